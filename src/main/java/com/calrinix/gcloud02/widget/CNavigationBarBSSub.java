/*
 * Builds a title bar in code with a label at the left, which can be preceded by an icon and
 * followed by a second label. One swappable view sits at the right edge. NB_Init adds the icon
 * hidden and anchors the main label to its right. NB_SetNavigationIcon later sizes and reveals the
 * icon, and NB_SetNavigationTextExt appends the extension label. The two right-side setters share
 * m_btnRight, so whichever is called last decides the single view shown there. Their margins and
 * the icon's margin come from the bar's current height, so spacing differs before and after the
 * bar has been measured or laid out.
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

//--------------------------------------------------------------------------
public class CNavigationBarBSSub extends RelativeLayout
{
	//----------------------------------------------------------------------------------------
	public static final int CTRLID_ICON				= 77000;
	/**
	 * The main label's RIGHT_OF rule points at CTRLID_ICON and the extension label's at
	 * CTRLID_BARTEXT, so these IDs must stay distinct within the bar.
	 */
	public static int 		CTRLID_BARTEXT			= 77001;
	public static int 		CTRLID_BARTEXT_EX		= 77002;
	public static final int CTRLID_RIGHTBUTTON		= 77003;

	//----------------------------------------------------------------------------------------
	public CNavigationBarBSSub(Context context){						super(context);}
	public CNavigationBarBSSub(Context context, AttributeSet attrs){	super(context, attrs);	}
	public CNavigationBarBSSub(Context context, AttributeSet attrs, int defStyle){		super(context, attrs, defStyle);}

	//----------------------------------------------------------------------------------------
	public TextView	m_textView;
	public TextView	m_textViewEx;
	//------------
	
	public ImageView	m_imgView;
	
	

	//----------------------------------------------------------------------------------------
	public int  NB_Init()
	{
		//1) NAVIGATION BAR background color
		this.setBackgroundColor(CUtilRes.Color_GetColor(R.color.NAVIGATION_BACK_COLOR));
		
		//--------------------------------------------------
		//CTRLID_ICON (hidden until an icon is set)
		RelativeLayout.LayoutParams paramImgIcon = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		m_imgView = new ImageView(this.getContext());
		m_imgView.setId(CTRLID_ICON);
		m_imgView.setAdjustViewBounds(true);
	
		paramImgIcon.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		paramImgIcon.addRule(CENTER_VERTICAL, RelativeLayout.TRUE);
		addView(m_imgView, paramImgIcon);
		
		// The icon stays GONE until NB_SetNavigationIcon sets its size and makes it visible.
		m_imgView.setVisibility(View.GONE);
		
		//--------------------------------------------------
		//2) TEXT LABEL(right of the icon)
		RelativeLayout.LayoutParams paramText = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		m_textView = new TextView(this.getContext());
		m_textView.setId(CTRLID_BARTEXT);
		m_textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
		m_textView.setBackgroundColor(Color.TRANSPARENT);
		m_textView.setTextColor(Color.WHITE);
		m_textView.setText("Tory");
		m_textView.setSingleLine(true);
		m_textView.setGravity(Gravity.LEFT);
		m_textView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
		m_textView.setPadding(0, 0, 0, 0);
		paramText.addRule(CENTER_VERTICAL, RelativeLayout.TRUE);
		// Anchoring the label to the icon means the label shifts right once the icon is shown. The
		// 10 dp left margin separates the two.
		paramText.addRule(RelativeLayout.RIGHT_OF,CTRLID_ICON);
		paramText.leftMargin = CUtilAN.Dimen_DPToPixel(10);
		addView(m_textView, paramText);
		
		
		// Returns 1 on every call. Nothing guards against a second call adding another icon and
		// label.
		return 1;
	}
	//----------------------------------------------------------------------------------------
	
	public View  m_btnRight; 
	public static Button  m_btnRightSave; 
	
	public View  NBItem_SetRightButton(Button btn, int iWidth, int iHeight)
	{
		// Null removes the current right view, and passing the view already shown returns it
		// unchanged. Anything else replaces the current view. iWidth and iHeight go straight into
		// the layout params as given, with no dp conversion.
		View retBtn = null;
		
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
			if(m_btnRight==btn)
			{
				retBtn = m_btnRight;
				return retBtn;
			}
			if(m_btnRight!=null)
			{
				removeView(m_btnRight);
				m_btnRight=null;
			}
			
			// getMeasuredHeight is 0 until the bar has been measured, so a call before the first
			// measure pass gives a zero right margin. After measuring, a 120 px bar gives a margin
			// of 120/8 = 15 px.
			int iHeightNB = this.getMeasuredHeight();
			
			int iBtnHeight = CUtilAN.Dimen_DPToPixel(iHeightNB-iHeightNB/8);
			int iBtnWidth = CUtilAN.Dimen_DPToPixel(iHeightNB-iHeightNB/7);

			RelativeLayout.LayoutParams paramSearchBtn = new RelativeLayout.LayoutParams(iWidth,iHeight);
			m_btnRight = btn;
			paramSearchBtn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT); 
			paramSearchBtn.addRule(RelativeLayout.CENTER_VERTICAL); 	
			
			paramSearchBtn.rightMargin = iHeightNB/8;	//RIGHT EDGE MARGIN
			addView(m_btnRight,paramSearchBtn);
			
			retBtn = m_btnRight;
		}
		
		return retBtn;
	}
	
	public View  NBItem_SetRightView(View btn, int iWidth, int iHeight)
	{
		// Uses the same replace-or-remove steps as NBItem_SetRightButton but accepts any View.
		// Because m_btnRight is shared, it also replaces a button set there.
		View retBtn = null;
		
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
			if(m_btnRight==btn)
			{
				retBtn = m_btnRight;
				return retBtn;
			}
			if(m_btnRight!=null)
			{
				removeView(m_btnRight);
				m_btnRight=null;
			}
			
			// This variant reads getHeight, the laid-out height, and uses a third of it as the
			// right margin. A 120 px bar gives 40 px, and a bar not yet laid out gives 0.
			int iHeightNB = this.getHeight();
			int iBtnHeight = CUtilAN.Dimen_DPToPixel(iHeightNB-iHeightNB/8);
			int iBtnWidth = CUtilAN.Dimen_DPToPixel(iHeightNB-iHeightNB/7);

			RelativeLayout.LayoutParams paramSearchBtn = new RelativeLayout.LayoutParams(iWidth,iHeight);
			m_btnRight = btn;
			paramSearchBtn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT); 
			paramSearchBtn.addRule(RelativeLayout.CENTER_VERTICAL); 	
			
			paramSearchBtn.rightMargin = iHeightNB/3;
			addView(m_btnRight,paramSearchBtn);
			
			retBtn = m_btnRight;
		}
		
		return retBtn;
	}

	//----------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------



	public void NB_SetNavigationTextExt(String str)
	{
		RelativeLayout.LayoutParams paramText = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Each call replaces any earlier extension label with a new view next to the main label.
		if(m_textViewEx!=null)
			removeView(m_textViewEx);
		m_textViewEx = new TextView(this.getContext());
		// The previous view was removed just above, so only one child carries CTRLID_BARTEXT_EX at
		// a time. The new label sits right of the main label with a 5 dp gap and, unlike the main
		// label, has no 50-character filter.
		m_textViewEx.setId(CTRLID_BARTEXT_EX);
		m_textViewEx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
		m_textViewEx.setBackgroundColor(Color.TRANSPARENT);
		m_textViewEx.setTextColor(Color.parseColor("#F8FF71"));
		m_textViewEx.setText(str);
		m_textViewEx.setSingleLine(true);
		m_textViewEx.setGravity(Gravity.CENTER);
		m_textViewEx.setPadding(0, CUtilAN.Dimen_DPToPixel(2), 0, 0);
		paramText.addRule(CENTER_VERTICAL, RelativeLayout.TRUE);
		paramText.addRule(RelativeLayout.RIGHT_OF,CTRLID_BARTEXT);
		paramText.leftMargin = CUtilAN.Dimen_DPToPixel(5);
		addView(m_textViewEx, paramText);
	}

	public void NB_SetNavigationIcon(int iIconResource,int iWidth,int iHeight)
	{
		// The left margin is the bar's measured height minus the icon height. For example, a 120
		// px bar and an 80 px icon give 40 px. Before the bar is measured its height reads 0, so
		// the same icon gives -80 px.
		int iNBHeight = this.getMeasuredHeight();
		int iMarginLeft = iNBHeight-iHeight;
		
		m_imgView.setImageResource(iIconResource);
		
		// The params created in NB_Init are edited in place, so NB_Init must have run first.
		// iWidth and iHeight are used as pixels without conversion.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) m_imgView.getLayoutParams();
		  lp.width = iWidth;
		  lp.height = iHeight;
		  lp.setMargins(iMarginLeft, 0, 0, 0);
		  
		  m_imgView.setVisibility(View.VISIBLE);
	}
	public void NB_SetNavigationText(String strText)
	{
		m_textView.setText(strText);
	}
	

	
	//----------------------------------------------------------------------------------------
	//EVENT HANDLER - TOUCH(CLICK)
	//----------------------------------------------------------------------------------------
	public View.OnClickListener m_OnClickListener = new View.OnClickListener()
	{ 
		@Override
		public void onClick(View v) 
		{
			if(v.getId() == CTRLID_RIGHTBUTTON)
			{
			}
		}
	};
}
