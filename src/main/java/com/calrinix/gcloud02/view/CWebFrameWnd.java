/*
 * Wraps a CWebFrameView in its own inflated layout and passes setup and the back action on to it.
 * Init_CWebFrameWnd runs only once: it inflates the window layout, finds the embedded
 * CWebFrameView by id and hands every argument to that view's Init_CWebFrameView, which schedules
 * the page load. OnBarButtonPrev returns the inner view's result, so it needs Init_CWebFrameWnd to
 * have run first.
 */
package com.calrinix.gcloud02.view;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.calrinix.gcloud02.R;

//===========================================================================================
// CWebFrameWnd
//===========================================================================================
public class CWebFrameWnd  extends FrameLayout {

	//===================================================================
	//변수
	//===================================================================
	//Main
	public LinearLayout m_LayoutMain;
	public Dialog		m_Dialog;
	public Button m_btnNavRight;
	
	
	/**
	 * Set to 1 on the first init so that repeated calls do nothing.
	 */
	public int m_iCreated;
	public CWebFrameView	m_WebView;
	public String	m_strWebURL;
	public String m_strPostData;
	
	public int	m_iNewViewSubURL;
	
	//Function
	public boolean m_bWaitViewEnable;
	
	
	//===================================================================
	//생성자
	//===================================================================
	
    public CWebFrameWnd(Context context) {
        super(context);

        m_iCreated = 0;
        m_WebView = null;
        m_strWebURL = "";
        m_strPostData = "";
        m_iNewViewSubURL = 0;
        
        m_bWaitViewEnable = true;
    }
    
    public CWebFrameWnd(Context context, AttributeSet attrs) {
        super(context, attrs);

        m_iCreated = 0;
        m_WebView = null;
        m_strWebURL = "";
        m_strPostData = "";
        m_iNewViewSubURL = 0;
        
        m_bWaitViewEnable = true;
    }
    
    public CWebFrameWnd(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        m_iCreated = 0;
        m_WebView = null;
        m_strWebURL = "";
        m_strPostData = "";
        m_iNewViewSubURL = 0;
        
        m_bWaitViewEnable = true;
    }
    
    //===================================================================
    //초기화함수
    //===================================================================
	public int Init_CWebFrameWnd(int iNavBarType, String strTitle, String strURL, String strPostData, String strWebURLMainFirstCheck, int iNewViewSubURL)
	{
        //중복생성방지
        if( m_iCreated > 0 )  return 0;
		// A second call returns 0 without inflating the layout again.
		m_iCreated = 1;
        
        m_iNewViewSubURL = iNewViewSubURL;
		
        //Main
        m_LayoutMain = (LinearLayout) View.inflate(getContext(), R.layout.webframewnd, null);
        addView(m_LayoutMain, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        
        //웹뷰
        m_strWebURL = strURL;
        m_strPostData = strPostData;
        // Despite its name, m_WebView is the wrapper CWebFrameView, not an Android WebView; it
        // exists only inside the layout inflated above.
        m_WebView = (CWebFrameView)findViewById( R.id.WEBFRAMEWND_WEBVIEW );
        m_WebView.Init_CWebFrameView(iNavBarType, strTitle, strURL, strPostData, strWebURLMainFirstCheck, iNewViewSubURL);
        
        
		return 1;
	}

    //왼쪽버튼
    public int OnBarButtonPrev()
    {
    	// Returns 1 when the inner view went back in its history and 0 when it did not.
    	return m_WebView.OnBarButtonPrev();
    }
    
    
}
