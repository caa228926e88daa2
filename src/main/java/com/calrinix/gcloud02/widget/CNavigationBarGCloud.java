/*
 * Hosts a title bar inflated from the navigationbar_gcloud layout and drives three regions: a
 * breadcrumb trail at the left, a middle caption, and a row of views at the right. NB_Init
 * inflates the layout and looks up the child views once, and the other methods assume it has run.
 * The breadcrumb has four category slots. NB_AddNavigationTextCategory fills them in order,
 * m_iCategoryCount counts them, and NB_NavigationTextCategoryClear resets them. The last category
 * can optionally be styled as selected. Right-side views are appended to m_LayoutRight, either
 * after clearing it or after the existing ones, sometimes behind a thin separator.
 * m_Right_btnRight holds the most recently added view.
 */
package com.calrinix.gcloud02.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilAN;

public class CNavigationBarGCloud  extends FrameLayout
{
	public CNavigationBarGCloud(Context context){						super(context);}
	public CNavigationBarGCloud(Context context, AttributeSet attrs){	super(context, attrs);	}
	public CNavigationBarGCloud(Context context, AttributeSet attrs, int defStyle){		super(context, attrs, defStyle);	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////////
	public final int ADDTYPE_SET = 0;
	public final int ADDTYPE_ADD = 1;
	public final int ADDTYPE_ADDWITHBAR = 2;
	
	/**
	 * Number of breadcrumb slots in use, from 0 to 4. It is also the index the next category
	 * fills.
	 */
	public int m_iCategoryCount = 0;
	public RelativeLayout 	m_LayoutMain;	
	public LinearLayout 	 m_LayoutLeft;
	public LinearLayout 	 m_LayoutMid;
	public LinearLayout 	m_LayoutRight;
	
	//WIDGET
	public TextView		m_Left_textHome;
	/**
	 * Both arrays have four slots indexed by breadcrumb position. NB_Init leaves m_LeftArrow[0]
	 * null, and the null checks in the category methods skip it.
	 */
	public ImageView[]		m_LeftArrow = new ImageView[4];
	public TextView[]		m_Left_textCategory = new TextView[4];
	
	public TextView		m_Mid_textMame;
	
	public View		m_Right_btnRight;
	
	//---------------------------
	View.OnClickListener m_OnLayoutClickListener = new View.OnClickListener()	{@Override public void onClick(View v) 	{ if(v == m_LayoutLeft) {} }};
	/**
	 * Tapping the home text calls theApp.MainView_Create(). NB_Init attaches this listener to
	 * m_Left_textHome only.
	 */
	View.OnClickListener m_OnBtnClickListner = new View.OnClickListener()	{@Override public void onClick(View v) 	{if(v == m_Left_textHome) {	theApp.MainView_Create(); }}};
	public CompoundButton.OnCheckedChangeListener m_OnCheckBoxClick 	= new CompoundButton.OnCheckedChangeListener() { @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {}};
	///////////////////////////////////////////////////////////////////////////////////////////////////

	public int m_iCreated = 0;
	////////////////////////////////////////////////////////////
	public int NB_Init()
	{
		// m_iCreated makes NB_Init run once. A repeat call returns 0 without inflating a second
		// copy of the layout.
		if( m_iCreated > 0 )
			return 0;
		m_iCreated = 1;

		///////////////////////////////////////////////////////////////////////////////////////////////////
		// VIEW
		m_LayoutMain = (RelativeLayout) RelativeLayout.inflate(this.getContext(),R.layout.navigationbar_gcloud, null);
		addView(m_LayoutMain,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);

		m_LayoutLeft = (LinearLayout) m_LayoutMain.findViewById(R.id.NAVBAR_LEFT_LAYOUT); 
		m_LayoutMid = (LinearLayout) m_LayoutMain.findViewById(R.id.NAVBAR_MID_LAYOUT);
		m_LayoutRight = (LinearLayout) m_LayoutMain.findViewById(R.id.NAVBAR_RIGHT_LAYOUT);
	
		m_Left_textHome = (TextView) m_LayoutMain.findViewById(R.id.NAVBAR_LEFT_TEXT_HOME);
		
		// the first category has no arrow in front of it
		m_Left_textCategory[0] = (TextView) m_LayoutMain.findViewById(R.id.NAVBAR_LEFT_TEXT_CATEGORY);
		m_LeftArrow[1] = (ImageView) m_LayoutMain.findViewById(R.id.NAVBAR_LEFT_ARROW_2);
		m_Left_textCategory[1] = (TextView) m_LayoutMain.findViewById(R.id.NAVBAR_LEFT_TEXT_CATEGORY_2);
		m_LeftArrow[2] = (ImageView) m_LayoutMain.findViewById(R.id.NAVBAR_LEFT_ARROW_3);
		m_Left_textCategory[2] = (TextView) m_LayoutMain.findViewById(R.id.NAVBAR_LEFT_TEXT_CATEGORY_3);
		m_LeftArrow[3] = (ImageView) m_LayoutMain.findViewById(R.id.NAVBAR_LEFT_ARROW_4);
		m_Left_textCategory[3] = (TextView) m_LayoutMain.findViewById(R.id.NAVBAR_LEFT_TEXT_CATEGORY_4);
		
		m_Mid_textMame = (TextView) m_LayoutMain.findViewById(R.id.NAVBAR_MID_TEXT);
		// The Button found in the layout is stored in a View field. NBItem_AddRightButton and
		// NBItem_AddRightButtonText later overwrite this field with whatever view they add.
		m_Right_btnRight = (Button) m_LayoutMain.findViewById(R.id.NAVBAR_RIGHT_BUTTON);
		
		m_Left_textHome.setOnClickListener(m_OnBtnClickListner);
		
		///////////////////////////////////////////////////////////////////////////////////////////////////
		return 1;
	}
	////////////////////////////////////////////////////////////////////////
	public void NB_SetNavigationIcon(int iIconResource)
	{
		
	}
	public void NB_NavigationTextCategoryClear()
	{
		// Hides every arrow and category and restores the normal text style. It then resets the
		// count so the next added category fills slot 0 again.
		for(int i = 0;i<m_LeftArrow.length;i++)
		{
			if(m_LeftArrow[i]!=  null)
			{
				m_LeftArrow[i].setVisibility(View.GONE);
			}
		}
		
		for(int i = 0;i<m_LeftArrow.length;i++)
		{
			if(m_Left_textCategory[i]!=null)
			{
				m_Left_textCategory[i].setVisibility(View.GONE);
				m_Left_textCategory[i].setTextAppearance(getContext(), R.style.CNavigationBarGCloud_CategoryText_Normal);
			}
		}
		
		m_iCategoryCount = 0;
	}
	
	public void NB_AddNavigationTextCategory(String strText,int iEnd)
	{
		// Adding a category always empties the middle caption first.
		NB_SetNavigationTextMid("");
		
		// Once four categories are shown, further calls change nothing except clearing the
		// caption. Example after a clear: adding "A" fills slot 0 with no arrow. Then adding "B"
		// with iEnd 1 shows arrow 1 and slot 1, raises the count to 2, and styles slot 1 as
		// selected.
		if(m_iCategoryCount < m_Left_textCategory.length)
		{
			if(m_LeftArrow[m_iCategoryCount]!=null)
			{
				m_LeftArrow[m_iCategoryCount].setVisibility(View.VISIBLE);
			}
			
			if(m_Left_textCategory[m_iCategoryCount]!=null)
			{
				m_Left_textCategory[m_iCategoryCount].setVisibility(View.VISIBLE);
				m_Left_textCategory[m_iCategoryCount].setText(strText);
			} 
			
			m_iCategoryCount++;
			
			if(iEnd>0)
			{
				NB_AddNavigationTextCategoryEnd();
			}
		}
	}
	
	public void NB_AddNavigationTextCategoryEnd()
	{
		// Styles only the most recently added category. With no categories the index is -1 and
		// nothing changes.
		int iEndIndex = m_iCategoryCount-1;
		
		if((iEndIndex >=0) && iEndIndex < m_Left_textCategory.length)
		{
			if(m_Left_textCategory[iEndIndex]!=null)
			{
				m_Left_textCategory[iEndIndex].setTextAppearance(getContext(), R.style.CNavigationBarGCloud_CategoryText_Selected);
			} 
		}
	}
	
	
	
	
	public void NB_SetNavigationTextMid(String strText)
	{
		this.m_Mid_textMame.setText(strText);
	}
	 
	public void NBItem_AddRightText(String strText)
	{
		// A new TextView is made on every call, so repeated calls stack several texts in the right
		// row.
		TextView m_textNavRight = new TextView(this.getContext());
		m_textNavRight.setText(strText);
		m_textNavRight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		m_textNavRight.setTextColor(Color.parseColor("#EDAC74"));
		
		NBItem_AddRightButtonText(m_textNavRight, LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, 0);
	}
	
	public View  NBItem_AddRightButtonText(View btn, int iWidth, int iHeight,int iAddBar)
	{
		View retBtn = null;
		
		if(btn==null)
		{

		}
		else
		{
			// Appends to m_LayoutRight with a right margin of 10 dp passed through
			// CUtilAN.Dimen_DPToPixel and never removes earlier views. A null view is ignored and
			// returns null.
			LinearLayout.LayoutParams paramBtn = new LinearLayout.LayoutParams(iWidth,iHeight);
			m_Right_btnRight = btn;
			
			int iMargin = CUtilAN.Dimen_DPToPixel(10);
			paramBtn.setMargins(0, 0, iMargin, 0);//LEFT,TOP,RIGHT,BOTTOM
			
			m_LayoutRight.addView(m_Right_btnRight,paramBtn);
			
			retBtn = m_Right_btnRight;
		}
		
		return retBtn;
	}
	
	public View  NBItem_AddRightButton(View btn, int iWidthDP, int iHeightDP, int iAddType)
	{
		View retBtn = null;
		
		if(btn==null)
		{
			// Null clears the whole right row, not just the last view added.
			m_LayoutRight.removeAllViewsInLayout();
			m_Right_btnRight = null;
		}
		else
		{
			// Passing the most recently added view again returns it without touching the row.
			if(m_Right_btnRight==btn)
			{
				retBtn = m_Right_btnRight;
				return retBtn;
			}
			// SET (0) clears the row before adding, while ADD and ADDWITHBAR keep the existing
			// views.
			if(iAddType < ADDTYPE_ADD )
			{
				m_LayoutRight.removeAllViewsInLayout();
			}
			
			// getHeight is 0 before the bar is laid out, so WRAP_CONTENT or MATCH_PARENT sizes
			// then come out as 0 px. After layout, a 56 px bar gives a 56 by 56 px view when both
			// are passed.
			int iHeightNB = this.getHeight();
			
			// WRAP_CONTENT / MATCH_PARENT fall back to the bar height
			int iBtnHeight = (iHeightDP==ViewGroup.LayoutParams.WRAP_CONTENT||iHeightDP==ViewGroup.LayoutParams.MATCH_PARENT)?iHeightNB:CUtilAN.Dimen_DPToPixel(iHeightDP);
			int iBtnWidth =  (iWidthDP==ViewGroup.LayoutParams.WRAP_CONTENT||iWidthDP==ViewGroup.LayoutParams.MATCH_PARENT)?iHeightNB:CUtilAN.Dimen_DPToPixel(iWidthDP);
			
			// ADDWITHBAR inserts a full-height separator image before the new view, 2 dp wide
			// after CUtilAN.Dimen_DPToPixel.
			if(2 == iAddType)
			{
				//SEPARATOR BAR
				ImageView imgBar = new ImageView(getContext());
				imgBar.setBackgroundResource(R.drawable.navigation_right_button_bar);
				LinearLayout.LayoutParams paramBar = new LinearLayout.LayoutParams(CUtilAN.Dimen_DPToPixel(2),LayoutParams.MATCH_PARENT);
				paramBar.gravity = Gravity.CENTER;
				int iMarginBar = 0;
				int iMarginBarRight = 0;
				paramBar.setMargins(0, iMarginBar, iMarginBarRight, iMarginBar);//LEFT,TOP,RIGHT,BOTTOM
				m_LayoutRight.addView(imgBar,paramBar);
			}
			
			LinearLayout.LayoutParams paramBtn = new LinearLayout.LayoutParams(iBtnWidth,iBtnHeight);
			m_Right_btnRight = btn;
			int iMargin = 0;
			paramBtn.setMargins(iMargin, iMargin, iMargin, iMargin);//LEFT,TOP,RIGHT,BOTTOM
			m_LayoutRight.addView(m_Right_btnRight,paramBtn);
			
			retBtn = m_Right_btnRight;
		}
		
		return retBtn;
	}
}
