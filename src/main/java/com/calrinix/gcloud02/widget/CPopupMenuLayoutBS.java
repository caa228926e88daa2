/*
 * Builds a scrollable list of clickable row layouts, each carrying caller data, and reports the
 * chosen row to a Handler. The list can be shown in a popup through CPopupViewBS or inside a
 * Dialog. PM_InitButton must run first to create the inner LinearLayout. TB_AddTextLayout and
 * TB_AddSortItemLayout build rows and pass them to TB_AddLayout, which gives each row an id equal
 * to its index, tags it with a CPopupMenuLayoutBSItem and attaches the shared click listener.
 * Header rows from TB_AddHeaderLayout bypass TB_AddLayout. A row click sends message what=0 with
 * the index in arg1 and the row's item data in obj, then closes both the popup and the dialog.
 */
package com.calrinix.gcloud02.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.util.CUtilRes;
import com.calrinix.gcloud02.util.CUtilView;

import java.util.Vector;

public class CPopupMenuLayoutBS extends RelativeLayout{

	CPopupViewBS m_pPopupView;	// 팝업윈도우 부분
	/**
	 * Set by Dlg_Show and cleared by Dlg_Dissmiss; null whenever no dialog is tracked.
	 */
	Dialog m_Dialog;

	LinearLayout m_LinearLayoutChild;
	public Handler m_Handler;
	public OnClickListener m_OnItemLayoutClickListener = new OnClickListener(){
		@Override
    	public void onClick( View v ){	// 메뉴 이벤트
			// The row id is its index from TB_AddLayout. OnClickItem already closes the popup and
			// dialog, so the two calls after it find null fields and do nothing.
			m_iSelectedButtonIndex = v.getId();
	    	OnClickItem(v);
	    	Popup_Dissmiss();
	    	Dlg_Dissmiss();
		}
	};

	/**
	 * Cancelling (back key or a touch outside, both enabled in Dlg_Show) and dismissing both lead
	 * to Dlg_Dissmiss, so m_Dialog is released however the dialog closes.
	 */
	public DialogInterface.OnCancelListener m_OnDlgCancelListener = new DialogInterface.OnCancelListener(){
		@Override
    	public void onCancel(DialogInterface dialog){
			Dlg_SetCancel();
		}
	};

	public DialogInterface.OnDismissListener m_OnDlgDismissListener = new DialogInterface.OnDismissListener(){
		@Override
	   	public void onDismiss(DialogInterface dialog){
			// When this fires, the dialog has already closed, so Dlg_Dissmiss skips dismiss() and
			// only clears the field.
			Dlg_Dissmiss();
		}
	};

	/**
	 * Holds only rows added through TB_AddLayout, in order; the index of each entry equals its
	 * row's view id.
	 */
	Vector<CPopupMenuLayoutBSItem> m_vectorButtonState = new Vector<CPopupMenuLayoutBSItem>();
	public int m_clrBack;
	public int m_iSelectedButtonIndex;
	public int m_iVertical;
	public boolean m_bAutoSelect;
	/**
	 * Static and shared by all instances; PM_InitButton fills it once with 20 slots set to -1.
	 */
	public static int[] m_iSelectedButtonIndexSave;

	public CPopupMenuLayoutBS(Context context) {
		super(context);

		m_clrBack				= 0;
		m_iSelectedButtonIndex 	= -1;
		m_iVertical				= 0;
		m_bAutoSelect			= true;
		m_pPopupView			= null;
		m_Dialog				= null;
	}

	public CPopupMenuLayoutBS(Context context, AttributeSet attrs) {
		super(context, attrs);

		m_clrBack				= 0;
		m_iSelectedButtonIndex 	= -1;
		m_iVertical				= 0;
		m_bAutoSelect			= true;
		m_pPopupView			= null;
		m_Dialog				= null;
	}

	/**
	 * Must be called before adding rows, because it creates m_LinearLayoutChild. iWidth and
	 * iHeight size the scroll view in pixels.
	 */
	public void PM_InitButton(int iVertical, int iWidth, int iHeight )
	{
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
			// -1 is RelativeLayout.TRUE, which turns the CENTER_HORIZONTAL rule on.
			param.addRule(CENTER_HORIZONTAL, -1);
			addView(sv, param);

			// Only vertical menus get this drawable, which replaces the transparent background set
			// above.
			setBackgroundResource( R.drawable.navigation_popupmenu_back );
			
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
		View btn = findViewById(iButtonIndex);
		btn.setVisibility( View.GONE );
	}

	/**
	 * Has two modes. With iOnlyCheckWidth > 0, it only measures: the TextView is rendered to a
	 * bitmap, its pixel width is written to iOutWidth[0] when the array is given, and null is
	 * returned with nothing added to the list. Otherwise, the text is placed in a padded row
	 * iTextWidthPixel wide and added through TB_AddLayout.
	 */
	public RelativeLayout TB_AddTextLayout(String strText, int iTextSizeDP, int iAddLine, Object objItemData, int iTextWidthPixel, int iTextGravity, int iOnlyCheckWidth, int [] iOutWidth )
	{
		TextView tv = new TextView( getContext() );
		tv.setText(strText);
		tv.setSingleLine(true);
		tv.setTextColor(Color.BLACK);
		tv.setTextSize( TypedValue.COMPLEX_UNIT_DIP, iTextSizeDP);
		tv.setGravity( iTextGravity );
		
		if( iOnlyCheckWidth > 0 ) {
			BitmapDrawable bd = CUtilView.View_ToBitmapDrawable(tv);
			int iTextWidth = bd.getBitmap().getWidth();
			if( iOutWidth != null ) {
				iOutWidth[0] = iTextWidth;
			}
			return null;
		} else {
			int iMargin = CUtilAN.Dimen_DPToPixel(0);
			RelativeLayout LayoutItem = new RelativeLayout(getContext());
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams( iTextWidthPixel, LayoutParams.WRAP_CONTENT);	// lp은 텍스트뷰에 종속
			lp.setMargins(iMargin, iMargin, iMargin, iMargin);
			lp.addRule(RelativeLayout.CENTER_VERTICAL);
			LayoutItem.addView(tv, lp);
	
			int iPaddingLR = CUtilAN.Dimen_DPToPixel(12);
			int iPaddingTB = CUtilAN.Dimen_DPToPixel(10);
			// 12 dp on the sides and 10 dp top and bottom surround the text, so the touch area is
			// larger than the text itself.
			LayoutItem.setPadding(iPaddingLR, iPaddingTB, iPaddingLR, iPaddingTB);
	
			// WRAP_CONTENT is negative (-2), so TB_AddLayout passes it through without dp
			// conversion.
			return TB_AddLayout( LayoutItem, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, iAddLine, objItemData );
		}
	}

	
	
	// 추가적 세팅 (타이틀 구분자)
	public RelativeLayout TB_AddHeaderLayout( String strText, int iTextSizeDP )
	{
		// Header rows go straight into the list rather than through TB_AddLayout. They therefore
		// get no id, tag, click listener or m_vectorButtonState entry, and they do not shift row
		// indices.
		TextView tv = new TextView( getContext() );
		tv.setText(strText);
		tv.setSingleLine(true);
		tv.setTextColor(Color.WHITE);
		tv.setTextSize( TypedValue.COMPLEX_UNIT_DIP, iTextSizeDP );
		
		int iMargin = CUtilAN.Dimen_DPToPixel(0);
		RelativeLayout LayoutItem = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);	// lp은 텍스트뷰에 종속
		lp.setMargins(iMargin, iMargin, iMargin, iMargin);
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
			
		LayoutItem.addView(tv, lp);
		// White text is drawn over the header colour taken from resources.
		LayoutItem.setBackgroundColor(CUtilRes.Color_GetColor(R.color.CTRL_ALERTDLG_HEADER_COLOR));

		int iPaddingLR = CUtilAN.Dimen_DPToPixel(15);
		int iPaddingTB = CUtilAN.Dimen_DPToPixel(10);
		LayoutItem.setPadding(iPaddingLR, iPaddingTB, iPaddingLR, iPaddingTB);

		// FILL_PARENT stretches the header across the full list width.
		LinearLayout.LayoutParams paramLinearLayout = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT );
		if ( m_iVertical > 0 )
			paramLinearLayout.gravity = Gravity.CENTER_VERTICAL;
		else
			paramLinearLayout.gravity = Gravity.CENTER_HORIZONTAL;
		
		m_LinearLayoutChild.addView(LayoutItem, paramLinearLayout);
		return LayoutItem;
	}


	/**
	 * An iSortType of 0 shows the ascending arrow; any other value shows the descending arrow.
	 */
	public RelativeLayout TB_AddSortItemLayout(String strText, Object objItemData, int iSortType, int iAddLine)
	{
		RelativeLayout LayoutItem = null;
		// Inflated without a parent, so its layout params come from TB_AddLayout when it is added.
		LayoutItem = (RelativeLayout)View.inflate( getContext(), R.layout.ctrl_sortitem_layout, null);
		TextView tvTitle = (TextView)LayoutItem.findViewById(R.id.SORTITEM_TEXT_TITLE);
		tvTitle.setText(strText);
		TextView tvASC = (TextView)LayoutItem.findViewById(R.id.SORTITEM_ARROW_ASC);
		TextView tvDESC = (TextView)LayoutItem.findViewById(R.id.SORTITEM_ARROW_DESC);
		if( iSortType == 0 ) {
			tvASC.setVisibility( View.VISIBLE );
			tvDESC.setVisibility( View.GONE );
		} else {
			tvASC.setVisibility( View.GONE );
			tvDESC.setVisibility( View.VISIBLE );
		}
		
		return TB_AddLayout(LayoutItem, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, iAddLine, objItemData );
	}


	/**
	 * A width or height of zero or more is treated as dp and converted to pixels. Negative values
	 * such as FILL_PARENT (-1) or WRAP_CONTENT (-2) pass through as layout constants. Only the
	 * converted width reaches the row params; the row height is always WRAP_CONTENT.
	 */
	public RelativeLayout TB_AddLayout(RelativeLayout LayoutItem, int iWidthDP, int iHeightDP, int iAddLine, Object objItemData )
	{
		int iWidthDisplay = theApp.m_DisplayMetrics.widthPixels;
		int iBtnAverateW = iWidthDisplay / (TB_GetTabCount()+1);
		int iBtnImgW = iWidthDP;
		int iBtnImgH = iHeightDP;
		if( iWidthDP >= 0 )
			iBtnImgW = CUtilAN.Dimen_DPToPixel(iWidthDP);
		if( iHeightDP >= 0 )
			iBtnImgH = CUtilAN.Dimen_DPToPixel(iHeightDP);

		// 버튼 추가

		LinearLayout.LayoutParams paramLinearLayout = new LinearLayout.LayoutParams(iBtnImgW, LinearLayout.LayoutParams.WRAP_CONTENT );
		if ( m_iVertical > 0 )
			paramLinearLayout.gravity = Gravity.CENTER_VERTICAL;
		else
			paramLinearLayout.gravity = Gravity.CENTER_HORIZONTAL;
		m_LinearLayoutChild.addView(LayoutItem, paramLinearLayout);

		CPopupMenuLayoutBSItem pTBS = new CPopupMenuLayoutBSItem();
		pTBS.m_objItemData = objItemData;
		pTBS.m_LayoutItem = LayoutItem;
		pTBS.m_iState = 0;
		// Uses the size before adding, so ids run 0, 1, 2 in order. OnClickItem reads the id back
		// as the index and the tag as the item data.
		LayoutItem.setId(m_vectorButtonState.size());
		LayoutItem.setTag(pTBS);
		LayoutItem.setOnClickListener( m_OnItemLayoutClickListener );
		m_vectorButtonState.add( pTBS );
		// Only vertical lists get a divider: a 1 dp grey line with 5 dp side margins, added right
		// after the row. It is not stored in m_vectorButtonState, so indices are unaffected.
		if( iAddLine > 0 && m_iVertical > 0 ) {
			LinearLayout.LayoutParams paramLine = null;
			paramLine = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, CUtilAN.Dimen_DPToPixel(1) );
			paramLine.leftMargin = CUtilAN.Dimen_DPToPixel(5);
			paramLine.rightMargin = CUtilAN.Dimen_DPToPixel(5);
			ImageView imgLine = new ImageView(getContext());
			imgLine.setBackgroundColor(0xFFBBBBBB);
			m_LinearLayoutChild.addView(imgLine, paramLine );
		}
		
		String strColorBack = "#00FFFFFF";
		String strColorTouch = CUtilAN.Color_GetColorStrFromResource(R.color.SETTING_LIST_LAYOUT_TOUCH);
		// Transparent when idle, with the touch colour from resources when pressed. This replaces
		// any background the row had before.
		LayoutItem.setBackgroundDrawable( CUtilAN.StateListDrawable_Make_LayoutColor(strColorBack, strColorTouch) );

		return pTBS.m_LayoutItem;
	}
	
	/**
	 * Looks up the item view by id; TB_AddLayout registers RelativeLayout items with index ids.
	 */
	public void TB_SelectTab(int iButtonIndex, int bForceSelect)
	{
		// 같은 것은 선택하지 않습니다.

		if( m_iSelectedButtonIndex != iButtonIndex && iButtonIndex >= 0 )
		{
			View btn = findViewById(iButtonIndex);
			if( btn != null )
			{
				// Runs before the highlight check, so the Handler is notified and the popup and
				// dialog close even when the highlight is left unchanged.
				OnClickItem(btn);

				if( m_bAutoSelect || bForceSelect >= 1 )
				{
					btn.requestFocus();
					m_iSelectedButtonIndex = iButtonIndex;
					// Marks the chosen index with state 1 and every other row with state 0. Each
					// background comes from m_iResID at that state.
					for (int i = 0; i < m_vectorButtonState.size(); i++)
					{
						CPopupMenuLayoutBSItem pTBS = m_vectorButtonState.get(i);

						if( iButtonIndex == i )
						{
							pTBS.m_iState = 1;
							btn.setBackgroundResource( pTBS.m_iResID[pTBS.m_iState] );
						}
						else
						{
							RelativeLayout btn2 = pTBS.m_LayoutItem;
							pTBS.m_iState = 0;
							btn2.setBackgroundResource( pTBS.m_iResID[pTBS.m_iState] );
						}
					}
				}
			}
		}
	}

	// 선택된 항목의 데이터를 핸들러로 보냄
	void OnClickItem(View v) {
		// Both dismiss methods check for null first, so this works whether the menu was shown as a
		// popup, a dialog or neither.
		Popup_Dissmiss();
		Dlg_Dissmiss();

		if (m_Handler != null) {
			int iItemIndex = v.getId();
			// The tag set in TB_AddLayout supplies the caller's item data for msg.obj.
			CPopupMenuLayoutBSItem pTBS = (CPopupMenuLayoutBSItem)v.getTag();
			Message msg = Message.obtain();
			msg.what 	= 0;
			msg.arg1 	= iItemIndex;
			msg.arg2 	= 0;
			msg.obj 	= pTBS.m_objItemData;
			m_Handler.sendMessage(msg);
		}
	}

	
	public void Popup_Show(View viewParent, int iSX, int iSY, int iWidth, int iHeight, int iFitScreen, int iOffsetParentXY)
	{
		Popup_Dissmiss();

		m_pPopupView = new CPopupViewBS( viewParent );
		// iOffsetParentXY is passed through to CPopupViewBS unchanged.
		m_pPopupView.ShowPopup(this, iSX, iSY, iWidth, iHeight, iFitScreen, iOffsetParentXY);
	}

	public void Popup_Dissmiss()
	{
		if( m_pPopupView != null )
		{
			m_pPopupView.PopWindow_Dismiss();
			m_pPopupView = null;
		}
	}

	public void Dlg_Show()
	{
		// The dialog width is the main frame's current width minus 20 dp on each side. For
		// example, 1080 px minus 2 × 40 px gives 1000 px on a screen where 20 dp is 40 px.
		int iWidth = theApp.m_LayoutMainFrame.getWidth() - CUtilAN.Dimen_DPToPixel(20) * 2;
		int iHeight = LayoutParams.WRAP_CONTENT;
		
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams( iWidth, iHeight);
		m_Dialog = new Dialog(theApp.m_pActivity);
		m_Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		m_Dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		// Makes this view the dialog's content, so it must not already have a parent at this
		// point; Android throws IllegalStateException if it does.
		m_Dialog.setContentView(this, lp );
		m_Dialog.setCancelable(true);
		m_Dialog.setCanceledOnTouchOutside(true);
		// Set after the white background, so the transparent one is what remains and only this
		// view's own background shows.
		m_Dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		m_Dialog.setOnCancelListener(m_OnDlgCancelListener);
		m_Dialog.setOnDismissListener(m_OnDlgDismissListener);
		m_Dialog.show();
	
	}

	public void Dlg_Dissmiss()
	{
		// m_Dialog is cleared in every case, but dismiss() is called only while the dialog is
		// showing.
		if ( m_Dialog != null ) {
			if ( m_Dialog.isShowing() ) {
				m_Dialog.dismiss();
			}
			m_Dialog = null;
		}
	}

	public void Dlg_SetCancel()
	{
		// Cancelling is handled the same way as dismissing.
		Dlg_Dissmiss();
	}
}
