/*
 * A frame that inflates an empty-state panel into itself on first initialization and keeps
 * references to the panel's image, two text views, invite button and bottom button row. These
 * fields stay null until Init_CToryEmptyLayout runs, so it must be called before any of them is
 * used. Later calls return 0 and change nothing, which keeps the panel from being added twice.
 */
package com.calrinix.gcloud02.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.util.CUtilAN;

public class CEmptyLayout extends FrameLayout{
	
	public static final int LAYOUT_TYPE_NORMAL = 0;
	public static final int LAYOUT_TYPE_WEB = 1;
	
	public static final int EDITTEXT_ID = 1111;

	public RelativeLayout m_LayoutMain;
	public ImageView m_imgViewTop;
	public TextView m_textText01;
	public TextView m_textText02;
	public Button m_btnEmptyInvite;
	public LinearLayout m_LayoutEmtpy;
	
	/**
	 * Set to 1 by the first successful Init_CToryEmptyLayout call and checked on every later call.
	 */
	public int m_iCreated;
	
	public LinearLayout m_LayoutBottomButton;
	public ImageView m_LayoutBottomButtonImgView;
	public TextView m_LayoutBottomButtonText;
	
	public CEmptyLayout(Context context) 
	{
		super(context);

	}
	public CEmptyLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public CEmptyLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	
	}

	public int Init_CToryEmptyLayout(Context pContext, View.OnClickListener OnBtnClickListner)
	{
		// Returns 0 on a repeat call and 1 after the first setup.
		if(m_iCreated > 0) return 0;
		m_iCreated = 1;
		
		m_LayoutMain = (RelativeLayout) inflate(getContext(), R.layout.ctrl_empty_layout, null);
		// The panel is inflated without a parent and then added to fill this frame, so the
		// findViewById calls below find its views through this frame's children.
		addView(m_LayoutMain, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		
		// Get Controller	
		m_LayoutEmtpy = (LinearLayout) findViewById(R.id.EMPTY_LAYOUT_MAIN);
		m_imgViewTop = (ImageView) findViewById(R.id.EMPTY_IMAGE_TOP);
		m_textText01 = (TextView) findViewById(R.id.EMPTY_TEXT_01);
		m_textText02 = (TextView) findViewById(R.id.EMPTY_TEXT_02);
		m_btnEmptyInvite =  (Button) findViewById(R.id.EMPTY_BUTTON_FRIENDINVITE);
		m_LayoutBottomButton = (LinearLayout)findViewById(R.id.EMPTY_BUTTON_LAYOUT);
		m_LayoutBottomButtonText = (TextView)findViewById(R.id.EMPTY_BUTTON_LAYOUT_TEXT);
		m_LayoutBottomButtonImgView = (ImageView)findViewById(R.id.EMPTY_BUTTON_LAYOUT_IMG);
		
		// Set Click Listener
		m_btnEmptyInvite.setBackgroundDrawable(CUtilAN.StateListDrawable_Make(R.drawable.common_button_yellow_normal, R.drawable.common_button_yellow_touch));
		if(OnBtnClickListner != null) 
		{
			m_btnEmptyInvite.setOnClickListener(OnBtnClickListner);
		}

		return 1;
	}
	

	public void Layout_SetLayoutType(int iType, String strDescString)
	{
		switch(iType)
		{
		case LAYOUT_TYPE_NORMAL:
		{

		}
		break;
		case LAYOUT_TYPE_WEB:
		{

		}
		break;
		}
	}
}
