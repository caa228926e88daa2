/*
 * Builds a full-screen intro overlay and shows it in a dialog. Init_CLoginIntroView inflates the
 * login_intro layout into this frame once and sizes the logo margins from the screen width.
 * Dlg_Show then places this view in an untitled, non-cancelable Dialog sized to the main
 * activity's root frame, and Dlg_Dissmiss closes and forgets that dialog. Init must run before
 * Dlg_Show so the dialog has content. The click and checkbox listeners do nothing.
 */
package com.calrinix.gcloud02.login;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.theApp;

public class CLoginIntroView extends FrameLayout {

	public RelativeLayout	m_LayoutMain;

	public ImageView	m_ImgLogo;
	public Button		m_btnNavRight;
	
	View.OnClickListener	m_OnLayoutClickListener = new View.OnClickListener(){
	    @Override
	    public void onClick(View v) {
	    }
	};
	View.OnClickListener	m_OnBtnClickListner = new View.OnClickListener(){
	    @Override
	    public void onClick(View v) {
	    }
	};

 	public CLoginIntroView(Context context) {
		super(context);

	}
	public CLoginIntroView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}
	public CLoginIntroView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
 
	Dialog m_Dialog;
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		
	}
	/**
	 * Guard flag that becomes nonzero after the first Init call, so the layout is inflated and
	 * added only once.
	 */
	public int	m_iCreated = 0;

	public int		Init_CLoginIntroView() {
		
		// A repeated call returns 0 and leaves the existing children untouched, while the first
		// call returns 1.
		if (m_iCreated > 0) {
			return 0;
		}
		m_iCreated = 1;
		
	
		m_LayoutMain = (RelativeLayout)View.inflate(getContext(), R.layout.login_intro, null);
		// The two -1 values are MATCH_PARENT for width and height, so the inflated layout fills
		// this frame.
		this.addView(m_LayoutMain, -1, -1);



	
		//로고 이미지
		m_ImgLogo = (ImageView)this.findViewById(R.id.LOGIN_ROOTVIEW_BACKGROUND_LOGO);
		// The margin is one fifth of the screen width; for example, 1080 px gives 216 px left, top
		// and right, and 540 px below the logo.
		int iMarginLogo = theApp.m_DisplayMetrics.widthPixels/5;
		RelativeLayout.LayoutParams	lpLogo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lpLogo.setMargins(iMarginLogo, iMarginLogo, iMarginLogo, (int)(iMarginLogo*2.5f) );
		m_ImgLogo.setLayoutParams(lpLogo);
		
	
		return 1;
	}
	
	public void		Update_Ctrl() {
		
	}
	public void	Dlg_Show() {
	
		
		// Shows nothing when the main activity or its MAIN_ROOT_FRAME view is absent.
		if (theApp.m_pActivityMain == null) {
			return;
		}
		FrameLayout	rootFrame;	//MAIN_ROOT_FRAME
		rootFrame = (FrameLayout)theApp.m_pActivityMain.findViewById(R.id.MAIN_ROOT_FRAME);
		if (rootFrame == null) {
			return;
		}
		
		int		iWidth,iHeight;

		// The dialog content takes the root frame's current pixel size, which is 0 by 0 if that
		// frame has not been laid out yet.
		iWidth = rootFrame.getWidth();
		iHeight= rootFrame.getHeight();
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(iWidth, iHeight);
		
		
		// The dialog is built on theApp.m_pActivity, while its size comes from
		// theApp.m_pActivityMain.
		m_Dialog = new Dialog(theApp.m_pActivity); 
		m_Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		m_Dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		m_Dialog.setContentView(this, lp);
		// The back key cannot close the dialog, so only Dlg_Dissmiss removes it.
		m_Dialog.setCancelable(false);
		// The last background set wins, so color 0 (fully transparent) replaces the white set
		// above.
		m_Dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));				
		
		m_Dialog.show();
		
	}
	public void	Dlg_Dissmiss() {
		
		if (m_Dialog != null) {
			if (m_Dialog.isShowing()) {
				m_Dialog.dismiss();
			}
			// The reference is cleared even when the dialog was not showing, so the next Dlg_Show
			// builds a fresh dialog.
			m_Dialog = null;
		}
		
		
	}
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
	}

	public CompoundButton.OnCheckedChangeListener m_OnCheckBoxClick = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			
		}
	};
	
	
}
