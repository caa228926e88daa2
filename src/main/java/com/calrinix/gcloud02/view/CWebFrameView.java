/*
 * Hosts a WebView in a FrameLayout that can sit in the main frame or be shown as a full-size
 * dialog. Init_CWebFrameView inflates the layout, stores the URL and optional post data, and posts
 * a delayed message so that WebView_Show loads the page about 100 ms later. The WebViewClient
 * records the first page started before any link click, takes over every link to trigger app
 * actions or close the view, and starts and stops the wait animation. Dialog views share a static
 * queue, and only the view at its head gets a dialog; dismissing it removes it from the queue and
 * shows the next one. OnBarButtonPrev goes back in history unless the current page matches the
 * first page, the check URL, a login page or the file host pages.
 */
package com.calrinix.gcloud02.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilText;
import com.calrinix.gcloud02.widget.CWaitAnimationViewBS;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.util.EncodingUtils;

//===========================================================================================
// CWebFrameView
//===========================================================================================
public class CWebFrameView  extends FrameLayout {

	//===================================================================
	//변수
	//===================================================================
	//System
	public static ArrayList<CWebFrameView>  m_listWebMainViewQueue     = new ArrayList<CWebFrameView>();  
	
	//Main
	public LinearLayout m_LayoutMain;
	/**
	 * Non-null only while this view is shown through Dlg_Show; WebView_Dissmiss uses it to choose
	 * between closing the dialog and returning to the previous view in the main frame.
	 */
	public Dialog		m_Dialog;
	public Button m_btnNavRight;
	
	//WaitView
	public CWaitAnimationViewBS    m_WaitViewBS;
	
	
	/**
	 * Set to 1 by the first Init_CWebFrameView call so that later calls do nothing.
	 */
	public int m_iCreated;
	public WebView m_WebView;
	public String	m_strWebURL;
	public String m_strPostData;
	
	/**
	 * Set by the first intercepted link and not reset in this class; from then on onPageStarted
	 * stops updating m_strWebURLMainFirstOnPageStarted.
	 */
	public boolean m_bWebClicked;
	/**
	 * Lower-cased URL of the latest page started before any link click, so redirects of the first
	 * load replace it; OnBarButtonPrev refuses to go back from this page.
	 */
	public String m_strWebURLMainFirstOnPageStarted;
	public String m_strWebURLMainFirstCheck;
	/**
	 * Above zero, intercepted http links open in another activity through an ACTION_VIEW intent
	 * instead of in this view.
	 */
	public int	m_iNewViewSubURL;
	
	//Function
	public boolean m_bWaitViewEnable;
	
	
	//===================================================================
	//생성자
	//===================================================================
	
    public CWebFrameView(Context context) {
        super(context);

        // All three constructors set the same defaults; nothing is inflated until
        // Init_CWebFrameView runs.
        m_iCreated = 0;
        m_WebView = null;
        m_strWebURL = "";
        m_strPostData = "";
        m_bWebClicked = false;
        m_strWebURLMainFirstOnPageStarted = "";
        m_strWebURLMainFirstCheck = "";
        m_iNewViewSubURL = 0;
        
        m_bWaitViewEnable = true;
    }
    
    public CWebFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);

        m_iCreated = 0;
        m_WebView = null;
        m_strWebURL = "";
        m_strPostData = "";
        m_bWebClicked = false;
        m_strWebURLMainFirstOnPageStarted = "";
        m_strWebURLMainFirstCheck = "";
        m_iNewViewSubURL = 0;
        
        m_bWaitViewEnable = true;
    }
    
    public CWebFrameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        m_iCreated = 0;
        m_WebView = null;
        m_strWebURL = "";
        m_strPostData = "";
        m_bWebClicked = false;
        m_strWebURLMainFirstOnPageStarted = "";
        m_strWebURLMainFirstCheck = "";
        m_iNewViewSubURL = 0;
        
        m_bWaitViewEnable = true;
    }
    
    //===================================================================
    //초기화함수
    //===================================================================
	public int Init_CWebFrameView(int iNavBarType, String strTitle, String strURL, String strPostData, String strWebURLMainFirstCheck, int iNewViewSubURL)
	{
        //중복생성방지
        if( m_iCreated > 0 )  return 0;
		// A second call returns 0 and changes nothing, so the layout is never inflated twice into
		// this frame.
		m_iCreated = 1;
        
        m_iNewViewSubURL = iNewViewSubURL;
		
        //Main
        m_LayoutMain = (LinearLayout) View.inflate(getContext(), R.layout.webframe_webview, null);
        addView(m_LayoutMain, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        
        
        //WaitView
        m_WaitViewBS = (CWaitAnimationViewBS) findViewById(R.id.TORY_WEB_MAINVIEW_WAITVIEW);
        m_WaitViewBS.Init_CWaitAnimationViewBS();
        m_WaitViewBS.m_LayoutMain.setBackgroundColor(Color.WHITE);
        
        //웹주소
        m_strWebURL = strURL;
        m_strPostData = strPostData;
        m_strWebURLMainFirstCheck = strWebURLMainFirstCheck;
        // Loading is deferred by a 100 ms message to m_handlerInit rather than run here. The
        // Handler was created on the thread that built this view, so WebView_Show runs on that
        // thread's looper.
        m_handlerInit.sendEmptyMessageDelayed(0, 100);
        
		return 1;
	}
	//
    Handler m_handlerInit = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

    		//시트 보기
    		CWebFrameView.this.WebView_Show(CWebFrameView.this.m_strWebURL, CWebFrameView.this.m_strPostData);
        }
    };
    
    //===================================================================
    //웹뷰 관련함수
    //===================================================================
    //시트 보기
    public int WebView_Show(String strURL, String strPostData)
    {
        //대기뷰
        if( m_bWaitViewEnable )   m_WaitViewBS.Start(0);
        
        // The WebView comes from the layout inflated in Init_CWebFrameView, so this method depends
        // on that call having run first.
        m_WebView = (WebView)findViewById( R.id.TORY_WEB_MAINVIEW_WEBVIEW );
        m_WebView.setFocusableInTouchMode(false);
        m_WebView.setScrollBarStyle(android.view.View.SCROLLBARS_OUTSIDE_OVERLAY);
        m_WebView.setVisibility(View.VISIBLE);
        if (strPostData != null && strPostData.length()>0)
        {   
	    	// Non-empty post data is converted with EncodingUtils.getBytes and sent as the POST
	    	// body through postUrl; null or empty post data gives a plain loadUrl.
	    	byte[] bytePost = EncodingUtils.getBytes(strPostData, "BASE64");
        	m_WebView.postUrl(strURL, bytePost);	
        } else {
        	m_WebView.loadUrl(strURL);
        }
        
        //캐쉬 설정
        WebSettings ws = m_WebView.getSettings();
        // LOAD_NO_CACHE makes every page come from the network instead of the WebView cache.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //자바스크립트 가능하게
        ws.setJavaScriptEnabled(true);
        //
        m_WebView.setWebViewClient(new WebViewClient() {
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				if( false == m_bWebClicked )
					m_strWebURLMainFirstOnPageStarted = url.toLowerCase();
				super.onPageStarted(view, url, favicon);
			}
			
			//프레임 로딩이 완료되였을때
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                
                //대기뷰
                if( m_bWaitViewEnable )   m_WaitViewBS.Stop();
                
                m_WebView.getUrl();
            }
            
            //페지의 URL이 클릭되였을때
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Any intercepted link marks the view as clicked, which freezes the first-page URL
				// used by OnBarButtonPrev.
				m_bWebClicked = true;
				if( url.startsWith("gcloudweblinkf://gcloudweblinkf?fuseridlist=") )  //그룹웨어 친구등록안내
				{
			    	HashMap<String,String> mapOutList = new HashMap<String,String>();
					// URL_SplitParam fills the map from the link's query parameters; a key that is
					// absent gives null, which is passed to WebShare_FriendAdd as it is.
					CUtilText.URL_SplitParam(url, mapOutList);
					String strFriendUserIDList = mapOutList.get("fuseridlist");
					String strAddFromType = mapOutList.get("addfrom");
					
					theApp.WebShare_FriendAdd(strFriendUserIDList, strAddFromType);
				} else if( url.startsWith("http://events.example/closewindow") )
				{
					// Closing goes through WebView_Dissmiss, so it works both inside a dialog and
					// in the main frame.
					WebView_Dissmiss();
				} else if( url.startsWith("http://events.example/kongjiweb_closereview") )     //콩지화상강의리뷰추가창
				{
				} else if( url.startsWith("http://events.example/kongjieventweb_close_") )   //이벤트창 닫기
				{
					if( url.startsWith("http://events.example/kongjieventweb_close_once") )
					{					
					}
					WebView_Dissmiss();
				} else if( url.startsWith("http://events.example/menuexec/itemwrite") )   //아이템구매하기는 항목을 선택하였으면 앞창닫기.
				{					
					WebView_Dissmiss();
				} else if( m_iNewViewSubURL > 0 )
				{
					// The test is for the prefix http: only, so https links and other schemes fail
					// it and load in place, while plain http links leave the app.
					if( url.startsWith("http:") )
					{
						Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));   
						theApp.m_pActivity.startActivity(i);
					}
					else
					{
						view.loadUrl(url);
					}
				} else {
					if( url.startsWith("http:") )
					{
						// Both branches load into the same WebView, because view is the WebView
						// this client is attached to.
						CWebFrameView.this.m_WebView.loadUrl(url);
					}
					else
					{
						view.loadUrl(url);
					}
				}
				// Returning true tells the WebView that the app handled the link, so every
				// navigation goes through the branches above, and close links load nothing at all.
				return true;
			}
    	});
    
    	return 1;
    }
    
    //왼쪽버튼
    public int OnBarButtonPrev()
    {
    	// Returns 1 only when goBack was called, and 0 when the view stayed where it was.
    	int iResult = 0;
    	//뒤페지로 이동
        if( m_WebView.canGoBack() )
        {
        	// An empty first-page URL, meaning no page has started yet, blocks going back.
        	if( m_strWebURLMainFirstOnPageStarted.length() >= 1 )
        	{
        		String strURLCur = m_WebView.getUrl().toLowerCase();
        		// Going back is refused when the current URL equals the first page or the optional
        		// check URL, ignoring case, or contains the file host names or login.html.
        		// Example: first page index, current page list goes back; current page login.html
        		// stays.
        		if( false == m_strWebURLMainFirstOnPageStarted.equalsIgnoreCase(strURLCur) &&
    				( m_strWebURLMainFirstCheck == null || 
    				  false == m_strWebURLMainFirstCheck.equalsIgnoreCase(strURLCur) ) &&
        				strURLCur.indexOf("www.filehost.example") < 0 &&
        				strURLCur.indexOf("http://filehost.example") < 0 &&
        				strURLCur.indexOf("login.html") < 0 
        				)
        		{
        			m_WebView.goBack();
        			
        			iResult = 1;
        		}
        	}
        }
        
        return iResult;
    }
    public void WebView_Dissmiss()
    {
    	// Without a dialog the view was placed in the main frame, so the app is asked to return to
    	// the previous view there; otherwise the dialog is closed and the queue advances.
    	if( m_Dialog == null )
        {
    		theApp.MainFrame_PrevView(this);
        }
    	else
    	{
    		Dlg_Dissmiss();
    	}
    }
    
    
    //웹뷰를 Dialog 상태로 Show
    public void Dlg_Show()
    {
        //큐에 추가
        WebViewQueue_AddThis();
        
        //자기 뒤에 다른 큐가 존재할때 Show실패
        if( WebViewQueue_IsExistNextOtherView() ) return;
        
        // The dialog takes the main frame's current size, which is 0 by 0 if that layout has not
        // been measured yet.
        int iWidth = theApp.m_LayoutMainFrame.getWidth();
        int iHeight = theApp.m_LayoutMainFrame.getHeight();
        
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(iWidth, iHeight);
        m_Dialog = new Dialog(theApp.m_pActivity);
        // requestWindowFeature has to run before setContentView, or Android throws.
        m_Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);	//Title 없애기   
        m_Dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        m_Dialog.setContentView(this, lp);
        m_Dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); 
        // Cancel and dismiss both lead to Dlg_Dissmiss, whose null check on m_Dialog stops a
        // second call from updating the queue again.
        m_Dialog.setOnCancelListener(m_OnDlgCancelListener);
        m_Dialog.setOnDismissListener(m_OnDlgDismissListener);
        m_Dialog.show();
    }
    //
    public DialogInterface.OnCancelListener m_OnDlgCancelListener = new DialogInterface.OnCancelListener() {
		@Override
		public void onCancel(DialogInterface arg0) {
			Dlg_Dissmiss();
		}
	};
	//
    public DialogInterface.OnDismissListener m_OnDlgDismissListener = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			Dlg_Dissmiss();
		}
	};
   
    public void Dlg_Dissmiss()
    {
		// Cancel, dismiss and close links can all reach this method; once m_Dialog is null, any
		// later call does nothing.
		if( m_Dialog != null )
		{
			if( m_Dialog.isShowing() ) m_Dialog.dismiss();
	        
			// This view is taken off the queue before the next one is shown, so the next view
			// finds itself at the head and its Dlg_Show goes ahead.
			m_Dialog = null;
			
	        //큐에서 삭제
	        WebViewQueue_RemoveThis();
	        
	        //다음큐 보기
	        WebViewQueue_ShowNextQueue();
		}
    }
    
    //===================================================================
    //큐 함수들
    //===================================================================
    public void WebViewQueue_ShowNextQueue()
    {
    	// Shows whichever view is now at the head of the queue; an empty queue shows nothing.
    	int iItemCount = m_listWebMainViewQueue.size();
    	if( iItemCount >= 1 )
    	{
            CWebFrameView v = m_listWebMainViewQueue.get(0);
	        v.Dlg_Show();
    	}
    }
    
    public boolean WebViewQueue_IsExistNextOtherView()
    {
    	// True only when the head is a different view. An empty queue, or this view at the head,
    	// gives false, so Dlg_Show goes ahead. A view that is not at the head stays queued without
    	// a dialog until the views before it are dismissed.
    	boolean bResult = false;
    	
    	int iItemCount = m_listWebMainViewQueue.size();
    	if( iItemCount >= 1 )
    	{
    		CWebFrameView v = m_listWebMainViewQueue.get(0);
        	if( v != this )   bResult = true;
    	}
    	
    	return bResult;
    }
    
    public void WebViewQueue_AddThis()
    {
        //재겸증
    	int iFindCount = 0;
        // The check is on identity, so each instance appears at most once, and views are shown in
        // the order they were first added.
        int iItemCount = m_listWebMainViewQueue.size();
        int i=0 ;
        for(;i<iItemCount;i++)
        {
            CWebFrameView v = m_listWebMainViewQueue.get(i);
            if( v == this )
            {
                iFindCount++;
                break;
            }
        }
        
        //추가
        if( iFindCount <= 0 )
        {
        	m_listWebMainViewQueue.add(this); 
        }
    }
    //
    public void WebViewQueue_RemoveThis()
    {
        // Removes the first identical entry only; a view that is not in the queue leaves it
        // unchanged.
        int iItemCount = m_listWebMainViewQueue.size();
        int i=0 ;
        for(;i<iItemCount;i++)
        {
            CWebFrameView v = m_listWebMainViewQueue.get(i);
            if( v == this )
            {
            	m_listWebMainViewQueue.remove(i);
                break;
            }
        }
    }
    
}
