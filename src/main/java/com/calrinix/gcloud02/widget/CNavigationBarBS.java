/*
 * Builds a solid-colour title bar in code. NB_Init adds a centred single-line label and an icon
 * placed just to the label's left. A right-aligned button can be swapped in or out later. NB_Init
 * must run before NB_SetNavigationIcon or NB_SetNavigationText, because both use the views it
 * creates. The right button is tracked in m_btnRight, so each new button replaces the previous one
 * rather than stacking.
 */
package com.calrinix.gcloud02.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.util.CUtilRes;

//----------------------------------------------------------------------------------------
public class CNavigationBarBS extends RelativeLayout implements  View.OnClickListener
{
	//----------------------------------------------------------------------------------------
	public static final int CTRLID_ICON							= 77000;
	/**
	 * Child IDs let RelativeLayout rules refer to siblings. The icon's LEFT_OF rule in NB_Init
	 * anchors on CTRLID_BARTEXT, so the label must carry this ID before the icon is added.
	 */
	public static int 		CTRLID_BARTEXT						= 77001;
	public static final int CTRLID_RIGHTBUTTON					= 77002;

	//----------------------------------------------------------------------------------------
	public CNavigationBarBS(Context context){						super(context);}
	public CNavigationBarBS(Context context, AttributeSet attrs){		super(context, attrs);	}
	public CNavigationBarBS(Context context, AttributeSet attrs, int defStyle){		super(context, attrs, defStyle);	}

	//----------------------------------------------------------------------------------------
	public TextView	m_textView;
	public ImageView	m_imgView;
	public Button		m_btnRight;
	//----------------------------------------------------------------------------------------
	public int  NB_Init()
	{
		//1) NAVIGATION BAR background color
		this.setBackgroundColor(CUtilRes.Color_GetColor(R.color.NAVIGATION_BACK_COLOR));
		
		//2) TEXT LABEL(Center)
		RelativeLayout.LayoutParams paramText = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		m_textView = new TextView(this.getContext());
		m_textView.setId(CTRLID_BARTEXT);
		m_textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
		m_textView.setBackgroundColor(Color.TRANSPARENT);
		m_textView.setTextColor(Color.WHITE);
		m_textView.setText("지파일");
		m_textView.setSingleLine(true);
		m_textView.setGravity(Gravity.CENTER);
		// The length filter also applies to text passed to setText, so a title longer than 50
		// characters is cut to its first 50.
		m_textView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
		m_textView.setPadding(0, 0, 0, 0);
		// The label is centred on both axes and the icon hangs off its left side, so the pair
		// stays together and a longer title pushes the icon further left.
		paramText.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		paramText.addRule(CENTER_VERTICAL, RelativeLayout.TRUE);
		addView(m_textView, paramText);

		//3) NAVIGATION ICON(left of the text)
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(CUtilAN.Dimen_DPToPixel(50), CUtilAN.Dimen_DPToPixel(40));
		m_imgView = new ImageView(this.getContext());
		m_imgView.setId(CTRLID_ICON);
		m_imgView.setImageResource(R.drawable.navigationbar_icon_myfolder);
		m_imgView.setAdjustViewBounds(true);
		param.addRule(RelativeLayout.LEFT_OF, CTRLID_BARTEXT);
		param.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		
		addView(m_imgView, param);

		// Returns 1 on every call. Nothing checks for an earlier call, so each call adds another
		// label and icon.
		return 1;
	}
	//----------------------------------------------------------------------------------------
	public Button  NBItem_SetRightButton(Button btn, int iWidthDP, int iHeightDP)
	{
		// Handles three cases. Null removes the current right button, passing the button already
		// shown returns it untouched, and any other button replaces the current one. Returns the
		// button now shown, or null after a removal.
		Button retBtn = null;
		if(btn==null)
		{
			if(m_btnRight!=null)
			{
				removeView(m_btnRight);
				m_btnRight=null;
			}
		}
		else
		{
			// Checking identity first avoids removing and re-adding the same view with fresh
			// layout params.
			if(m_btnRight==btn)
			{
				retBtn = m_btnRight;
				return retBtn;
			}
			
			if(m_btnRight!=null)
			{
				removeView(m_btnRight);
			}

			// The width and height arguments are passed through CUtilAN.Dimen_DPToPixel. The
			// button is pinned to the right edge and vertically centred, with a right margin of 5
			// dp passed through the same conversion.
			int iBtnHeight = CUtilAN.Dimen_DPToPixel(iHeightDP);
			int iBtnWidth = CUtilAN.Dimen_DPToPixel(iWidthDP);
			RelativeLayout.LayoutParams paramSearchBtn = new RelativeLayout.LayoutParams(iBtnWidth,iBtnHeight);
			m_btnRight = btn;
			paramSearchBtn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT); 
			paramSearchBtn.addRule(RelativeLayout.CENTER_VERTICAL); 	
			int iHeightTmp = getHeight();
			int iMarginR = CUtilAN.Dimen_DPToPixel(5);
			paramSearchBtn.rightMargin = iMarginR;
			
			addView(m_btnRight,paramSearchBtn);
			
			retBtn = m_btnRight;
		}
		
		return retBtn;
	}
	
	//----------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------
	public void NB_SetNavigationIcon(int iIconResource)
	{
		// Throws a NullPointerException if NB_Init has not run, since m_imgView is only created
		// there.
		m_imgView.setImageResource(iIconResource);
	}
	public void NB_SetNavigationText(String strText)
	{
		m_textView.setText(strText);
	}
	//----------------------------------------------------------------------------------------
	//EVENT HANDLER - TOUCH(CLICK)
	//----------------------------------------------------------------------------------------
	@Override
	public void onClick(View v)
	{
		if(v.getId() == CTRLID_RIGHTBUTTON)
		{
		}
	}
}
