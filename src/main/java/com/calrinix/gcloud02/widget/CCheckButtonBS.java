/*
 * Shows a check-box control whose background switches between an unchecked and a checked drawable,
 * with an optional text label. Init_CCheckButtonBS adds the box image and the label once.
 * setChecked and setCheckToggle change m_bChecked and redraw the background; when asked, they post
 * a Message to m_OnHandlerCheckChanged with this control in obj and 1 or 0 in arg1. Clicks toggle
 * the state only if touch checking was allowed at init.
 */
package com.calrinix.gcloud02.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrinix.gcloud02.util.CUtilAN;

public class CCheckButtonBS extends RelativeLayout{
	/**
	 * These values also serve as indexes into m_iResIDCheckBox and as the arg1 of change messages.
	 */
	public final static int		CHECK_UNCHECKED		= 0;
	public final static int		CHECK_CHECKED		= 1;
	
	public CCheckButtonBS(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public CCheckButtonBS(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public CCheckButtonBS(Context context) {
		super(context);
	}
	
	 boolean		m_bChecked;
	 ImageView		m_imgCheckBox;
	 TextView	 	m_textView;
	 
	 public static int	CTRLID_CHECKBOX	= 77010;
	 public static int	CTRLID_TEXTVIEW = 77020;
	 
	 int			m_iCreated = 0;
	 boolean		m_bTouchCheckAllowed = false;
	 /**
	  * Index 0 holds the unchecked drawable and index 1 the checked one.
	  */
	 int[]			m_iResIDCheckBox = new int[2];
	 /**
	  * Returns 1 whether or not it has already run; later calls change nothing.
	  */
	 public int Init_CCheckButtonBS(boolean bTouchCheckAllowed, int iCheckBoxHeight, int iResIDUnChecked, int iResIDChecked, String strText){
		if(m_iCreated > 0)
			return 1;
		
		m_iCreated = 1;
		m_bTouchCheckAllowed = bTouchCheckAllowed;
		setBackgroundColor(Color.TRANSPARENT);
		
		m_iResIDCheckBox[0] = iResIDUnChecked;
		m_iResIDCheckBox[1] = iResIDChecked;
		
		// a negative check box height means: use the control's own height
		int iContHeight = getHeight();
		if(iCheckBoxHeight < 0)
			iCheckBoxHeight = iContHeight;
		// The box is centred within a square the size of the control's height; for example, height
		// 60 and box 40 give a margin of 10 on each side. getHeight reports the laid-out height,
		// so this result depends on layout having happened before the call.
		int iMarginLeft = (iContHeight - iCheckBoxHeight)/2;
		
		ImageView imgCheck = new ImageView(getContext());
		imgCheck.setId(CTRLID_CHECKBOX);
		RelativeLayout.LayoutParams paramTextView = new RelativeLayout.LayoutParams(iCheckBoxHeight, iCheckBoxHeight);
		paramTextView.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		paramTextView.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		paramTextView.setMargins(iMarginLeft, 0, iMarginLeft, 0);
		addView(imgCheck, paramTextView);
		m_imgCheckBox = imgCheck;
		if(m_bTouchCheckAllowed)
			m_imgCheckBox.setOnClickListener(m_OnViewClickListener);
		
		// A null or empty text creates no label, and m_textView then stays null, which CB_SetText
		// checks for.
		if(strText != null && strText.length() > 0){
			iMarginLeft = CUtilAN.Dimen_DPToPixel(5);
			TextView textView = new TextView(getContext());
			textView.setId(CTRLID_TEXTVIEW);
			textView.setTextSize(1.0F);
			textView.setTextColor(Color.BLACK);
			textView.setSingleLine(true);
			textView.setGravity(Gravity.CENTER_VERTICAL);
			paramTextView = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			paramTextView.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			paramTextView.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			paramTextView.setMargins(iMarginLeft, 0, iMarginLeft, 0);
			addView(textView, paramTextView);
			m_textView = textView;
			
			CB_SetText(strText);
			if(bTouchCheckAllowed)
				m_textView.setOnClickListener(m_OnViewClickListener);
		}
		CB_UpdateCheckImg();
		if(bTouchCheckAllowed)
			setOnClickListener(m_OnViewClickListener);
		
		return 1;
	}
	
	/**
	 * Any bEvent above 0 notifies the handler, even when the state did not change.
	 */
	public void setChecked(boolean bChecked, int bEvent){
		m_bChecked = bChecked;
		CB_UpdateCheckImg();
		
		if(bEvent > 0){
			if(m_OnHandlerCheckChanged != null){
				Message msg = Message.obtain();
				msg.obj = this;
				msg.arg1 = m_bChecked?CHECK_CHECKED:CHECK_UNCHECKED;
				m_OnHandlerCheckChanged.sendMessage(msg);
			}
		}
	}
	public void setCheckToggle(int bEvent){
		m_bChecked = !m_bChecked;
		CB_UpdateCheckImg();
		
		if(bEvent > 0){
			if(m_OnHandlerCheckChanged != null){
				Message msg = Message.obtain();
				msg.obj = this;
				msg.arg1 = m_bChecked?CHECK_CHECKED:CHECK_UNCHECKED;
				m_OnHandlerCheckChanged.sendMessage(msg);
			}
		}
	}
	public boolean isChecked(){
		return m_bChecked;
	}
	View.OnClickListener		m_OnViewClickListener = new View.OnClickListener(){
		public void onClick(View v){
			if(m_bTouchCheckAllowed == false)
				return;
			
			if(v == CCheckButtonBS.this){
				// Each branch flips the state once. setChecked is then passed CHECK_CHECKED (1) as
				// bEvent, so every accepted click notifies the handler.
				m_bChecked = !m_bChecked?true:false;
			}
			else
			if(v == m_imgCheckBox){
				m_bChecked = !m_bChecked?true:false;
			}
			else
			if(v == m_textView){
				m_bChecked = !m_bChecked?true:false;
			}
			setChecked(m_bChecked, CHECK_CHECKED);
		}
	};
	public int CB_GetCheckResourceIDCur(){
		// The boolean selects index 1 or 0 through the CHECK constants, giving the drawable for
		// the current state.
		return m_iResIDCheckBox[m_bChecked?CHECK_CHECKED:CHECK_UNCHECKED];
	}
	public void CB_UpdateCheckImg(){
		int iBackResIDCur = CB_GetCheckResourceIDCur();
		setBackgroundResource(iBackResIDCur);
		
	}
	public void CB_SetText(String strText){
		if(m_textView != null)
			m_textView.setText(strText);
	}
	
	public Handler m_OnHandlerCheckChanged = null;
}
