/*
 * Builds a horizontally scrolling row of buttons that acts as a tab bar with one selected tab.
 * TB_InitButton must run first to create the scroll view and its LinearLayout. TB_AddButton then
 * appends buttons whose view id equals their index in m_pButtonList. Taps arrive through onTouch,
 * and TB_SelectTab reports them to m_Handler and swaps each button's background between its normal
 * and selected resource. A static array shared by all instances keeps each toolbar's selected
 * index under m_iToolbarNum, so TB_Restore_Prev can reselect it later.
 */
package com.calrinix.gcloud02.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilAN;

import java.util.ArrayList;
import java.util.Vector;

public class CToolBarBS extends  RelativeLayout implements android.view.View.OnClickListener, android.view.View.OnTouchListener 
{
	public  Handler	m_Handler;

	LinearLayout m_LinearLayoutChild;

	/**
	 * Buttons in the order they were added; a button's index here is also its id, which
	 * TB_SelectTab and TB_HideTab pass to findViewById.
	 */
	Vector < Button > m_pButtonList = new Vector < Button >();
	/**
	 * Runs parallel to m_pButtonList: entry i holds button i's state and its backgrounds, index 0
	 * normal and index 1 selected.
	 */
	ArrayList < DToolBarBtnState > m_vectorButtonState = new ArrayList < DToolBarBtnState >();

	public int m_clrBack = 0;
	public int m_iSelectedButtonIndex = -1;
	/**
	 * Static, so every toolbar in the process shares it: slot m_iToolbarNum holds that toolbar's
	 * last selected index, or -1 for none.
	 */
	public static int[] m_iSelectedButtonIndexSave = null;
	public int m_iToolbarNum = 0;
	
	public boolean m_bAutoSelect = true;

	public CToolBarBS(Context context) {
		super(context);
	}
	
	public CToolBarBS(Context context,
			AttributeSet attrs) {
		super(context, attrs);
	}


	public void TB_InitButton(int iToolBarNum, int iResBackground){
		
		// The array is created once with 20 slots, so m_iToolbarNum must stay within 0 to 19.
		if(m_iSelectedButtonIndexSave == null){
			m_iSelectedButtonIndexSave = new int[20];
			for ( int i = 0 ; i < m_iSelectedButtonIndexSave.length ; i++ ) {
				m_iSelectedButtonIndexSave[i] = -1;
			}
		}
			if(iResBackground > 0){
				this.setBackgroundResource(iResBackground);
			}
			
			m_LinearLayoutChild = new LinearLayout( this.getContext() );

			HorizontalScrollView  sv = new HorizontalScrollView(this.getContext());
		
			LayoutParams paramScroll = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			sv.addView(m_LinearLayoutChild, paramScroll);
			
			LayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			param.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
			
			this.addView(sv, param);
			
			m_iToolbarNum =iToolBarNum;
	}
	
	public int TB_GetTabCount(){
		return m_pButtonList.size();
	}	
	
	/**
	 * iButtonIndex must be the index of an added button; otherwise findViewById returns null and
	 * setVisibility throws.
	 */
	public void TB_HideTab(int iButtonIndex){
		Button   btn = (Button)findViewById(iButtonIndex);
		btn.setVisibility(View.GONE);
	}

	/**
	 * The width is read as pixels when iBtnWidthUsePixel is above 0 and as dp otherwise; the
	 * height fills the bar. An iAddBar above 0 adds a 2 dp divider after the button.
	 */
	public Button TB_AddButton(int iResIDNomal, int iResIDSelected, int iBtnWidth, int iBtnWidthUsePixel, int iAddBar)
	{
		int iBtnHeight = LinearLayout.LayoutParams.MATCH_PARENT;
		
		int iWidthDisplay = theApp.m_DisplayMetrics.widthPixels;
		int iBtnAverateW = iWidthDisplay/(TB_GetTabCount() + 1);
		int  iBtnImgW = 0;
		if(iBtnWidthUsePixel > 0){
			iBtnImgW = iBtnWidth;
		}
		else{
		iBtnImgW = CUtilAN.Dimen_DPToPixel(iBtnWidth);
		}
		
		LinearLayout.LayoutParams paramButton = new LinearLayout.LayoutParams(iBtnImgW  , iBtnHeight);
		paramButton.gravity = Gravity.CENTER_HORIZONTAL;
		
		Button btn = new Button(this.getContext());
		btn.setBackgroundResource( iResIDNomal );
		btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		
		btn.setFocusableInTouchMode(true);
		
		m_LinearLayoutChild.addView( btn, paramButton );

		int iMarginBar = 0;
		if(iAddBar > 0){		
			
			ImageView imgBar = new ImageView(this.getContext());
			imgBar.setBackgroundResource(R.drawable.recom_btn_bar );
			
			LinearLayout.LayoutParams paramBar = new LinearLayout.LayoutParams( CUtilAN.Dimen_DPToPixel(2.0f) , LinearLayout.LayoutParams.MATCH_PARENT);
			paramBar.gravity = Gravity.CENTER_VERTICAL |  Gravity.CENTER_HORIZONTAL;
			
			paramBar.setMargins(0, iMarginBar, 0, iMarginBar);
			m_LinearLayoutChild.addView( imgBar, paramBar );
		}
		
		btn.setOnClickListener( this );
		btn.setOnTouchListener(this);
		// The id is the list size before the add, so the buttons get 0, 1, 2 and so on; dividers
		// get no id and do not shift this.
		btn.setId(m_pButtonList.size());
		
		int iButtonIndex = m_pButtonList.size();
		m_pButtonList.add(btn);
		
		// button상태.
		DToolBarBtnState   pTBS = new DToolBarBtnState();
		pTBS.m_pBtn = btn;
		pTBS.m_iState = 0;
		pTBS.m_iResID[0] = iResIDNomal;
		pTBS.m_iResID[1] = iResIDSelected;

		m_vectorButtonState.add( pTBS );
			
		return btn;
	}	
	
	/**
	 * Sends what 0, arg1 the button index and obj the button, so m_Handler must be set before any
	 * selection with iEvent above 0.
	 */
	void OnClickItem(View v){
		
		Button btn = (Button)v;
		Message msg = Message.obtain();
		msg.what  = 0; 
		msg.arg1 = btn.getId();
		msg.arg2 = 0;
		msg.obj = (Object)btn;
		
		m_Handler.sendMessage(msg);		
	}
	
	/**
	 * Without force (bForceSelect below 1), picking the current tab again does nothing. When
	 * m_bAutoSelect is also false, only the message is sent and the backgrounds stay.
	 */
	public void TB_SelectTab(int iButtonIndex, int iEvent, int bForceSelect)
	{
		if(      bForceSelect < 1 
				 && m_iSelectedButtonIndex == iButtonIndex)
		{
			return;
		}
		
		if(iButtonIndex < 0){
			return;
		}
		
		Button  btn = (Button)findViewById(iButtonIndex);
		
		if(btn == null)	return;
		
		if( iEvent > 0 ){
			
			OnClickItem((View)btn);
		}
		
		if( bForceSelect < 1 && !m_bAutoSelect ) return;
		
		btn.requestFocus();
		
		m_iSelectedButtonIndex = iButtonIndex;

		TB_Save_Prev();
		
		// Ids equal indices, so btn is button i here; it gets m_iResID[1], and every other button
		// gets m_iResID[0].
		for ( int i = 0 ; i < m_vectorButtonState.size() ; i++ ) {
			DToolBarBtnState   pTBS = m_vectorButtonState.get(i);

			if( iButtonIndex == i ){

				pTBS.m_iState = 1;
				btn.setBackgroundResource( pTBS.m_iResID[pTBS.m_iState] );
			}
			else{

				Button  btn2 = m_pButtonList.get(i);
				pTBS.m_iState = 0;
				btn2.setBackgroundResource(pTBS.m_iResID[pTBS.m_iState]);
			}
		}   			
	}
	
	public int TB_GetTabIndex()
	{
		return m_iSelectedButtonIndex;
	}
	
	// Button 이 OnClickListener 가 drag 된후에는 작동되지 않아, onTouchListener에서 처리해준다
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		int  iSelectedButtonIndex =0;
		
		// The event's coordinates are relative to the button, so comparing them with the hit
		// rect's width and height checks whether the finger was lifted inside it.
		if ( event.getAction() == MotionEvent.ACTION_UP ) {			
			Button btn = (Button)v;
			iSelectedButtonIndex = btn.getId();
	 	
			Rect    rectHitBtn = new Rect();   
 
			btn.getHitRect(rectHitBtn);		
		
			float iX = event.getX();
			float iY = event.getY();
			if (iX >= 0 && iX<= rectHitBtn.width() && iY >= 0 && iY <= rectHitBtn.height() ) {
				TB_SelectTab(iSelectedButtonIndex, 1, 0);
 			}
			else{
				
				post(new Runnable() {  
					
					public void run() {
						
						TB_SelectTab(m_iSelectedButtonIndex, 1, 0);
					}
				});
			}  
		}
		// Returning false lets the button keep its own touch handling, such as its pressed state.
		return false;
	}
	
	@Override
	public boolean onTouchEvent ( MotionEvent event) {

		
		return super.onTouchEvent( event );
	}
	
	@Override
	public void onClick(View arg0) {
		
	}
	
	public void TB_Save_Prev(){
	
		if(m_iSelectedButtonIndexSave != null){
			m_iSelectedButtonIndexSave[m_iToolbarNum] = m_iSelectedButtonIndex;
		}
	}
	
	/**
	 * Reselects the saved tab with force and an event, so m_Handler is notified even when that tab
	 * is already selected; nothing happens while the slot holds -1.
	 */
	public void TB_Restore_Prev(){
		
		if(m_iSelectedButtonIndexSave != null){
			if(m_iSelectedButtonIndexSave[m_iToolbarNum] >= 0){
				TB_SelectTab(m_iSelectedButtonIndexSave[m_iToolbarNum], 1, 1);
			}	
		}
		
	}
}
