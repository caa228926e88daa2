/*
 * Hosts a WebView in a frame and closes a popup viewer when Back is pressed. Init_WebViewBS must
 * run first, since it inflates the webviewer layout into this frame and looks up the WebView. Back
 * key events schedule Viewer_Dissmiss after a 200 ms delay, and the event still continues through
 * normal dispatch.
 */
package com.calrinix.gcloud02.viewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.calrinix.gcloud02.R;

public class CWebViewerBS extends FrameLayout{
	public LinearLayout		m_LayoutMain;
	public PopupWindow		m_PopupWindowViewer;
	/**
	 * Null until Init_WebViewBS finds it in the inflated layout.
	 */
	public WebView			m_WebView;
	
	public CWebViewerBS(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public CWebViewerBS(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public CWebViewerBS(Context context) {
		super(context);
	}
	
	public void Init_WebViewBS(){
		m_LayoutMain = (LinearLayout)View.inflate(getContext(), R.layout.webviewer, null);
		addView(m_LayoutMain, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		
		m_WebView = (WebView)findViewById(R.id.WEBVIEWBS_WEBVIEW);
	}
	public void Viewer_Dissmiss(){
		   // Clearing the reference makes repeat calls do nothing. This matters because the press
		   // and the release of Back each pass through dispatchKeyEvent, so two dismissals are
		   // posted.
		   if(m_PopupWindowViewer != null){
			   m_PopupWindowViewer.dismiss();
			   m_PopupWindowViewer = null;
		   }
	   }
	   
	   @Override
	   public boolean dispatchKeyEvent(KeyEvent event) {
		   switch(event.getKeyCode()){
		   	case KeyEvent.KEYCODE_BACK:
		   		// close the popup viewer shortly after the back key
		   		postDelayed(new Runnable() {
					public void run() {
						Log.i("CWebViewBS", "dispatchKeyEvent");
						Viewer_Dissmiss();
					}
				 }, 200);
		   		break;
		   }
		   
		   // Returning the super result, rather than consuming Back, lets the normal handling
		   // still run.
		   return super.dispatchKeyEvent(event);
	   }
	   
	   @Override
	   public boolean onKeyDown(int keyCode, KeyEvent event) {
		   switch(event.getKeyCode()){
		   	case KeyEvent.KEYCODE_BACK:
		   		Log.i("CWebViewBS", "onKeyDown");
		   		break;
		   }
		   return super.onKeyDown(keyCode, event);
	   }
}
