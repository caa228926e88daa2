/*
 * Builds a scrolling strip of image buttons that is shown as a popup and reports the pressed
 * button to a Handler. PM_InitButton must run first, because it creates the inner LinearLayout
 * that TB_AddButton fills, inside a vertical or horizontal scroll view chosen by m_iVertical. Each
 * button's view id equals its position in m_vectorButtonState. That index is what the click
 * listener, TB_SelectTab and the Handler message carry. A click stores the index, sends message
 * what=0 with the index in arg1 and the button in obj, and closes the popup that Popup_Show opened
 * through CPopupViewBS.
 */
package com.calrinix.gcloud02.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilAN;

import java.util.Vector;

public class CPopupMenuBS extends RelativeLayout implements OnTouchListener{

	/**
	 * Set only while a popup opened by Popup_Show is tracked; Popup_Dissmiss sets it back to null,
	 * so repeated dismiss calls do nothing.
	 */
	CPopupViewBS m_pPopupView;
	LinearLayout m_LinearLayoutChild;
	/**
	 * Optional receiver; when null, a click still records the index and closes the popup, but no
	 * message is sent.
	 */
	public Handler m_Handler;
	public OnClickListener m_OnItemLayoutClickListener = new OnClickListener(){
		@Override
    	public void onClick( View v ){	// 메뉴 이벤트
			// The view id was set to the item's index in TB_AddButton, so this stores the clicked
			// position; the second dismiss below finds the popup already cleared by OnClickItem.
			m_iSelectedButtonIndex = v.getId();
	    	OnClickItem(v);
	    	Popup_Dissmiss();
		}
	};

	/**
	 * One entry per added button in insertion order, so the entry's index equals its button's view
	 * id.
	 */
	Vector<DPopupMenuBSItem> m_vectorButtonState = new Vector<DPopupMenuBSItem>();
	public int m_clrBack;
	public int m_iSelectedButtonIndex;
	/**
	 * A value above zero gives a vertical list in a ScrollView; zero or less gives a horizontal
	 * list in a HorizontalScrollView.
	 */
	public int m_iVertical;
	/**
	 * When true, TB_SelectTab moves the highlight on every call; when false, only calls with
	 * bForceSelect >= 1 move it.
	 */
	public boolean m_bAutoSelect;
	/**
	 * Static, so it is shared by every instance and outlives any one menu.
	 */
	public static int[] m_iSelectedButtonIndexSave;

	public CPopupMenuBS(Context context) {
		super(context);

		m_clrBack			= 0;
		m_iSelectedButtonIndex = -1;
		m_iVertical				= 0;
		m_bAutoSelect			= true;
	}

	public CPopupMenuBS(Context context, AttributeSet attrs) {
		super(context, attrs);

		m_clrBack			= 0;
		m_iSelectedButtonIndex = -1;
		m_iVertical				= 0;
		m_bAutoSelect			= true;
	}

	public void PM_InitButton(int iVertical, int iWidth, int iHeight )
	{
		// Allocated only on first use, with 20 slots set to -1; later menus reuse the existing
		// array and its values.
		if( m_iSelectedButtonIndexSave == null ) {
			m_iSelectedButtonIndexSave = new int[20];
			for ( int i = 0 ; i < m_iSelectedButtonIndexSave.length; i++){
				m_iSelectedButtonIndexSave[i] = -1;
			}
		}
		m_iVertical = iVertical;
		setBackgroundColor(Color.TRANSPARENT);

		m_LinearLayoutChild = new  LinearLayout(getContext());
		if ( m_iVertical > 0 ){
			m_LinearLayoutChild.setOrientation( LinearLayout.VERTICAL );
			ScrollView sv = new ScrollView(getContext());
			RelativeLayout.LayoutParams paramScroll = new RelativeLayout.LayoutParams(iWidth, iHeight);
			sv.addView(m_LinearLayoutChild,  paramScroll);
			
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(iWidth, iHeight);
			// -1 is RelativeLayout.TRUE, the value that switches a rule like CENTER_HORIZONTAL on.
			param.addRule(CENTER_HORIZONTAL, -1);
			addView(sv, param);
		}else{
			m_LinearLayoutChild.setOrientation( LinearLayout.HORIZONTAL );
			HorizontalScrollView sv = new HorizontalScrollView(getContext());
			RelativeLayout.LayoutParams paramScroll = new RelativeLayout.LayoutParams(iWidth, iHeight);
			sv.addView(m_LinearLayoutChild,  paramScroll);
			
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(iWidth, iHeight);
			param.addRule(CENTER_HORIZONTAL, -1);
			addView(sv, param);
		}
	}

	public int TB_GetTabCount()
	{
		return m_vectorButtonState.size();
	}

	public void TB_HideTab( int iButtonIndex )
	{
		Button btn = (Button)findViewById(iButtonIndex);
		btn.setVisibility( View.GONE );
	}

	/**
	 * iUsePixel > 0 means iWidth and iHeight are already pixels; otherwise they are treated as dp
	 * and converted with CUtilAN.Dimen_DPToPixel. Returns the wrapper layout holding the new
	 * button.
	 */
	public RelativeLayout TB_AddButton(int iResIDNomal, int iResIDSelected, String strText, int iWidth, int iHeight, int iUsePixel )
	{
		int iWidthDisplay = theApp.m_DisplayMetrics.widthPixels;
		int iBtnAverateW = iWidthDisplay / (TB_GetTabCount()+1);
		int iBtnImgW = 0;
		int iBtnImgH = 0;
		if( iUsePixel > 0 ) {
			iBtnImgW = iWidth;
			iBtnImgH = iHeight;
		}else{
			iBtnImgW = CUtilAN.Dimen_DPToPixel(iWidth);
			iBtnImgH = CUtilAN.Dimen_DPToPixel(iHeight);
		}
		
		// 버튼 만들기

		Button btn = new Button( getContext() );
		btn.setOnClickListener( m_OnItemLayoutClickListener );
		// Uses the count before adding, so the first button gets id 0 and the second id 1,
		// matching its index in m_vectorButtonState.
		btn.setId(m_vectorButtonState.size());
		btn.setBackgroundDrawable( CUtilAN.StateListDrawable_Make(iResIDNomal, iResIDSelected) );
		// Caption styling is applied only to non-empty text: black 11 dp text, bottom-centred,
		// raised 5 dp from the bottom edge.
		if( strText != null && strText.length() > 0 ){
			btn.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
			btn.setText(strText);
			btn.setTextColor(Color.BLACK);
			btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
			btn.setPadding(0, 0, 0, CUtilAN.Dimen_DPToPixel(5));
		}

		int iSortIndex = m_vectorButtonState.size();
		RelativeLayout ItemLayout = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams paramButton = new RelativeLayout.LayoutParams( iBtnImgW, iBtnImgH );
		// Each button sits alone in its own RelativeLayout, which lets TB_SelectTab reach it later
		// as child 0 of m_BtnLayout.
		ItemLayout.addView(btn, paramButton);
		
		// 버튼 추가

		LinearLayout.LayoutParams paramLinearLayout = new LinearLayout.LayoutParams(iBtnImgW, LinearLayout.LayoutParams.WRAP_CONTENT );
		if ( m_iVertical > 0 )
			paramLinearLayout.gravity = Gravity.CENTER_VERTICAL;
		else
			paramLinearLayout.gravity = Gravity.CENTER_HORIZONTAL;
		m_LinearLayoutChild.addView(ItemLayout, paramLinearLayout);

		DPopupMenuBSItem pTBS = new DPopupMenuBSItem();
		pTBS.m_BtnLayout = ItemLayout;
		pTBS.m_iState = 0;
		// Slot 0 holds the normal image and slot 1 the selected one; m_iState picks between them.
		pTBS.m_iResID[0] = iResIDNomal;
		pTBS.m_iResID[1] = iResIDSelected;
		m_vectorButtonState.add( pTBS );
		return pTBS.m_BtnLayout;
	}

	/**
	 * A negative index, or one equal to the current selection, is ignored. When a button with that
	 * id exists, OnClickItem always runs, notifying the Handler and closing the popup. The
	 * highlight then changes only if auto-select is on or bForceSelect >= 1.
	 */
	public void TB_SelectTab(int iButtonIndex, int bForceSelect)
	{
		// 같은 것은 선택하지 않습니다.

		if( m_iSelectedButtonIndex != iButtonIndex && iButtonIndex >= 0 )
		{
			// Returns null when no button has this id, for example an index past the last added
			// button; the null check then skips everything.
			Button btn = (Button)findViewById(iButtonIndex);
			if( btn != null )
			{
				OnClickItem(btn);

				if( m_bAutoSelect || bForceSelect >= 1 )
				{
					btn.requestFocus();
					m_iSelectedButtonIndex = iButtonIndex;
					// Example: with three items and index 1, item 1 gets state 1 and its selected
					// image, while items 0 and 2 get state 0 and their normal images.
					for (int i = 0; i < m_vectorButtonState.size(); i++)
					{
						DPopupMenuBSItem pTBS = m_vectorButtonState.get(i);

						if( iButtonIndex == i )
						{
							pTBS.m_iState = 1;
							// The selected button gets the selected image; every other item's
							// button gets the normal one.
							btn.setBackgroundResource( pTBS.m_iResID[pTBS.m_iState] );
						}
						else
						{
							View btn2 = pTBS.m_BtnLayout.getChildAt(0);
							pTBS.m_iState = 0;
							btn2.setBackgroundResource( pTBS.m_iResID[pTBS.m_iState] );
						}
					}
				}
			}
		}
	}

	/**
	 * Acts only on finger-up. Returning false leaves the event to the button's own handling, so
	 * its click listener can still run.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			final Button btn = (Button)v;
			final int iSelectedButtonIndex = btn.getId();
			
			Rect rectHitBtn = new Rect();
			btn.getHitRect(rectHitBtn);
			float iX = event.getX();
			float iY = event.getY();
			// Touch coordinates are relative to the button, so only width and height are compared.
			// For example, on a 100×60 button, a release at (120, 30) counts as outside.
			if( iX >= 0 && iX <= rectHitBtn.width() && iY >= 0 && iY <= rectHitBtn.height() ) {
				TB_SelectTab( iSelectedButtonIndex, 0 );
			} else {
				// The post defers the call to a later pass of the UI message queue, after the
				// current touch handling ends.
				post(new Runnable() {
	                public void run() {
	                	TB_SelectTab( m_iSelectedButtonIndex, 0 );
	                }
	            });
			}
		}
		return false;
	}

	
	/**
	 * Closes the popup first. Then, if a Handler is set, it queues message what=0, arg1 = view id
	 * (the item index), arg2 = 0, obj = the clicked view; the Handler runs after this method
	 * returns.
	 */
	void OnClickItem(View v) {
		Popup_Dissmiss();

		if (m_Handler != null) {
			Message msg = Message.obtain();
			msg.what = 0;
			msg.arg1 = v.getId();
			msg.arg2 = 0;
			msg.obj = v;
			m_Handler.sendMessage(msg);
		}
	}

	
	public void Popup_Show(View viewParent, int iSX, int iSY, int iWidth, int iHeight, int iFitScreen)
	{
		// Closing any open popup first means at most one CPopupViewBS is tracked per menu.
		Popup_Dissmiss();

		m_pPopupView = new CPopupViewBS( viewParent );
		// The final argument is fixed at 1 here, whereas the layout-based menu lets its caller
		// pass it.
		m_pPopupView.ShowPopup(this, iSX, iSY, iWidth, iHeight, iFitScreen, 1 );
	}

	public void Popup_Dissmiss()
	{
		if( m_pPopupView != null )
		{
			m_pPopupView.PopWindow_Dismiss();
			m_pPopupView = null;
		}
	}
}
