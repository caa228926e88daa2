package com.calrinix.gcloud02.widget;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calrinix.gcloud02.theApp;

/**
 * Keeps links to one host inside the WebView and sends every other link to whatever app handles
 * ACTION_VIEW.
 */
class MyWebViewClient extends WebViewClient
{
	String m_strHostName;
	
	public MyWebViewClient(String strHostName)
	{
		super();
		m_strHostName = strHostName;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		boolean				rValue;
		
		rValue = true;
		Uri hostUri = Uri.parse(url);
		String strHostName = hostUri.getHost();
		// Links without a host (tel:, mailto:) are handed to other apps as well
		if (strHostName != null && strHostName.equals(m_strHostName)) {
			// Returning false lets the WebView load the page itself. A true return means the load
			// was handed to the started activity, or that no app could take it.
			rValue = false;
		} else {
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
			try {
				theApp.m_pActivity.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// No installed app handles this link; leave the current page as it is
			}
		}

		return rValue;
	}
}
