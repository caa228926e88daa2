/*
 * Shows a loading bar that plays an eight-frame looping icon animation. Init_CWaitAnimationViewBS
 * inflates the content once and leaves the view hidden with zero height. Start shows the bar at
 * m_iHeight pixels and starts the animation, and Stop halts it and collapses the view again.
 */
package com.calrinix.gcloud02.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.util.CUtilView;

public class CWaitAnimationViewBS extends FrameLayout {

	public RelativeLayout m_LayoutMain;
	public LinearLayout m_LayoutAnimation;
	public ImageView m_ImgViewIcon;
	public TextView m_tvWaitText;

	public CNavigationBarBS m_NavBar;
	public Button m_btnNavRight;

	public int m_iCreated = 0;
	
	AnimationDrawable m_Adr = null;
	/**
	 * Overwritten in Init with 50 dp converted to pixels; Start uses it as the shown height.
	 */
	public int m_iHeight = 50;

	public CWaitAnimationViewBS(Context context) {
		super(context);
	}

	public CWaitAnimationViewBS(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CWaitAnimationViewBS(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Returns 1 on the first call and 0 afterwards; it must precede Start and Stop, which use
	 * m_LayoutMain and m_ImgViewIcon.
	 */
	public int Init_CWaitAnimationViewBS() {
		if(m_iCreated>0)
			return 0;
		m_iCreated = 1;
		
		m_LayoutMain = (RelativeLayout) View.inflate(getContext(),
				R.layout.ctrl_wait_animation_viewbs, null);
		addView(m_LayoutMain, -1, -1);

		m_LayoutAnimation = (LinearLayout) findViewById(R.id.WAIT_ANIMATION_LAYOUT);
		m_ImgViewIcon = (ImageView) findViewById(R.id.WAIT_ANIMATION_ICON);
		m_tvWaitText = (TextView) findViewById(R.id.WAIT_ANIMATION_TEXT);
		m_iHeight = CUtilAN.Dimen_DPToPixel(50.0f);
		this.setVisibility(GONE);
		// Zero height together with GONE keeps the bar from taking any space until Start.
		CUtilView.FrameLayout_SetViewSize(m_LayoutMain, -1, 0);
		this.setFadingEdgeLength(0);
		this.setBackgroundColor(0xffffffff);
		
		return 1;
	}

	public void Update_Animation() {
		if (m_Adr == null) {
			// Eight frames at 100 ms each give an 800 ms loop, repeated because setOneShot is
			// false; the drawable is built once and then reused.
			final int iDurTime = 100;

			Resources resources = theApp.m_pActivity.getResources();
			m_Adr = new AnimationDrawable();

			m_Adr.addFrame(resources.getDrawable(R.drawable.common_icon_loading0), iDurTime);
			m_Adr.addFrame(resources.getDrawable(R.drawable.common_icon_loading1), iDurTime);
			m_Adr.addFrame(resources.getDrawable(R.drawable.common_icon_loading2), iDurTime);
			m_Adr.addFrame(resources.getDrawable(R.drawable.common_icon_loading3), iDurTime);
			m_Adr.addFrame(resources.getDrawable(R.drawable.common_icon_loading4), iDurTime);
			m_Adr.addFrame(resources.getDrawable(R.drawable.common_icon_loading5), iDurTime);
			m_Adr.addFrame(resources.getDrawable(R.drawable.common_icon_loading6), iDurTime);
			m_Adr.addFrame(resources.getDrawable(R.drawable.common_icon_loading7), iDurTime);

			m_Adr.setOneShot(false);

			m_ImgViewIcon.setImageDrawable(m_Adr);
		}

		if (m_Adr.isRunning() != true) {
			// start() is posted through a Handler on the calling thread's looper with a 1 ms delay
			// rather than called directly, so this must run on a thread that has a looper, such as
			// the UI thread.
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					m_Adr.start();
					super.handleMessage(msg);
				}
			}.sendEmptyMessageDelayed(0, 1);
		}
	}
	
	
	public void Start(int iTransAnimation) {
		theApp.EndWait(0);
		
		this.setVisibility(VISIBLE);
		CUtilView.FrameLayout_SetViewSize(m_LayoutMain, -1, m_iHeight);

		Update_Animation();
		
		if (iTransAnimation < 1) {
		} else {
			if (m_Adr == null || m_Adr.isRunning() != true) {
				
			}
		}
	}

	public void Stop()
	{
		// Acts only while the view is visible, so a second Stop does nothing; the drawable is kept
		// for the next Start.
		if(this.getVisibility()!=GONE) {
			if(m_Adr != null)
			{
				m_Adr.stop();
			}
			this.setVisibility(GONE);
			CUtilView.FrameLayout_SetViewSize(m_LayoutMain, -1, 0);
		}
	}
}
