/*
 * Wraps a WebView from an inflated layout and loads pages into it with HTTP POST. Init_WebViewBS
 * must run before Navigate_Post, since it looks up m_WebView and installs a client. That client
 * sends plain http: links to an outside app and keeps all other links in the view. The back key
 * closes m_PopupWindowViewer shortly after it is pressed.
 */
package com.calrinix.gcloud02.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.theApp;

import org.apache.http.util.EncodingUtils;

@SuppressLint("NewApi") 
public class CWebViewBSPost extends FrameLayout {

	public LinearLayout m_LayoutMain;
	public PopupWindow m_PopupWindowViewer;
	public WebView m_WebView;

	public CWebViewBSPost(Context context) {
		super(context);
	}

	public CWebViewBSPost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CWebViewBSPost(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void Init_WebViewBS() {
		m_LayoutMain = (LinearLayout) View.inflate(getContext(), R.layout.webviewbs_post, null);
		addView(m_LayoutMain, -1, -1);
		
		m_WebView = (WebView)findViewById(R.id.WEBVIEWBS_WEBVIEW);
	
		
		// LOAD_NO_CACHE is set, so every load goes to the network.
		// JavaScript and multiple windows are enabled.
		WebSettings ws = m_WebView.getSettings(); 

		ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
		ws.setJavaScriptEnabled(true);
		ws.setSupportMultipleWindows(true);

		m_WebView.setWebViewClient( new WebViewClient(){  
			@Override  
			public void onPageFinished(WebView view, String url) {  
				super.onPageFinished(view, url);
			}

			@Override  
			public boolean shouldOverrideUrlLoading(WebView view, String url) {  
				if (url.startsWith("http:")) {  
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));  
					theApp.m_pActivity.startActivity(intent);  
				} else {
					view.loadUrl(url);  
				}
				return true;  
			}  

			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
				return super.shouldInterceptRequest(view, url);
			}

		}); 
	}

	
	/**
	 * strPostData is turned into bytes by EncodingUtils and sent as the POST body to strURL.
	 */
	public void Navigate_Post(String strURL, String strPostData) {
		byte[] bytePost= EncodingUtils.getBytes(strPostData, "BASE64");
		m_WebView.postUrl(strURL, bytePost);
	}

	/**
	 * Clearing the field makes later calls do nothing.
	 */
	public void Viewer_Dissmiss() {
		if (m_PopupWindowViewer != null) {
			m_PopupWindowViewer.dismiss();
			m_PopupWindowViewer = null;

		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		// The down and up events of one back press each schedule the dismissal 200 ms later, and
		// the second run finds the field already null. The event still passes on to super.
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			postDelayed(new Runnable() {

				@Override
				public void run() {
					Log.i("CWebViewBS", "dispatchKeyEvent");
					Viewer_Dissmiss();

				}

			}, 200);
			break;

		default:
			break;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			Log.i("CWebViewBS", "onKeyDown");

			break;

		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

}
