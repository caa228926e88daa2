/*
 * A WebView subclass whose constructors only pass their arguments to WebView, so it behaves as
 * WebView and can be inflated from layouts.
 */
package com.calrinix.gcloud02.viewer;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class WebViewBanner extends WebView{
	public WebViewBanner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public WebViewBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public WebViewBanner(Context context) {
		super(context);
	}
}
