/*
 * Builds and runs the home screen: a one-time init inflates the grid layout, skins and wires the
 * menu buttons, sizes the button grid from the display metrics and schedules delayed work, and
 * onDraw paints a stretched background image beneath the children. Three Handlers order that
 * delayed work on the thread that built the view: one checks every 100 ms until the server info is
 * set and then calls MainBanner_Show, one runs the share check once after 500 ms, and one reveals
 * the banner WebView 100 ms after its page finishes. All seven buttons share one click listener
 * that either switches the bottom tab through theApp or sends an encrypted-password request with a
 * packet key. MainBanner_Show finds its WebView inside the inflated layout, so it depends on the
 * init having run first.
 */
package com.calrinix.gcloud02.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.storageproxy.DPacket;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CMemDCIMG;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.util.CUtilRes;
import com.calrinix.gcloud02.util.CUtilView;

public class CActivityMainViewWnd extends FrameLayout{
	public RelativeLayout m_LayoutMain;
	public LinearLayout m_LayoutMenuButton;
	public Button m_btnNavRight;

	/**
	 * Scheduled once, 500 ms after init, so the share check runs after the banner polling has
	 * already started at 100 ms.
	 */
	Handler		m_handlerInit = new Handler()
	{
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			theApp.m_pActivityMain.Android_ShareCheck_All();
		}
	};

	/**
	 * Re-posts itself every 100 ms for as long as the server info is unset, with no retry limit,
	 * and shows the banner only on the first pass that finds it set.
	 */
	Handler		m_handlerInitBanner = new Handler()
	{
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			// Wait until the server info has arrived before showing the banner
			if (theApp.m_ServerInfo.IsSetted() == false)
			{
				m_handlerInitBanner.sendEmptyMessageDelayed(0,100);
			}else
			{
				Log.v("asdlfkjas;ldfjasldjf;asldjf;alskdjf", "!@#$!@#$!@#$!@#$!@#$!@#$!@#$!@#$!@#$");
				MainBanner_Show();
			}
		}

	};

	/**
	 * Posted from onPageFinished, so the banner becomes visible only after its page has loaded,
	 * never while it is blank.
	 */
	Handler		m_handlerInitWebSetting = new Handler()
	{
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			Log.v("asdlfkjas;ldfjasldjf;asldjf;alskdjf", "Message : "+msg.toString());
			m_webBanner.setVisibility(View.VISIBLE);
			Log.v("asdlfkjas;ldfjasldjf;asldjf;alskdjf", "web view is visible ? "+m_webBanner.getVisibility());
			WebSettings ws = m_webBanner.getSettings();
		}

	};

	/**
	 * One listener serves every button, keyed on the view id. The header button and the guide item
	 * do not change tabs; each sends SP_AUTH_GetEncPassword with its own packet key and two empty
	 * strings. The other items call ToolBarBottom_Select, and only the recommend item passes 1 as
	 * the last argument.
	 */
	View.OnClickListener	m_OnClickListnerBtn = new OnClickListener()
	{
		public void onClick(View v)
		{
			int		iBtnID = v.getId();
			switch(iBtnID)
			{
				case R.id.MAINVIEW_HEADER_RIGHTBUTTON :			// 용량충전 버튼
					theApp.m_ProxyFolder.SP_AUTH_GetEncPassword(DPacket.PACKET_KEY_STR_GETENCPWD_COIN_GOCHARGE, "", "");
				break;
				case R.id.MAINVIEW_MENUITEM_MYFOLDER :			// My Folder 버튼
					theApp.ToolBarBottom_Select(theApp.APPTABINDEX_MYFOLDER, 1,1,0);
				break;
				case R.id.MAINVIEW_MENUITEM_MYFRIEND :			// My Friend 버튼
					theApp.ToolBarBottom_Select(theApp.APPTABINDEX_MYFRIEND, 1,1,0);
				break;
				case R.id.MAINVIEW_MENUITEM_RECOMMAND :			// 파일추천 버튼
					theApp.ToolBarBottom_Select(theApp.APPTABINDEX_CONTENTRECOMMAND, 1,1,1);
					theApp.m_ToolBarBottom.m_iSelectedButtonIndex= theApp.APPTABINDEX_CONTENTRECOMMAND;	// no tab button holds this index
				break;
				case R.id.MAINVIEW_MENUITEM_DOWNLOAD :			// 다운로드함 버튼
					theApp.ToolBarBottom_Select(theApp.APPTABINDEX_DOWNLIST, 1,1,0);
				break;
				case R.id.MAINVIEW_MENUITEM_GUIDE :			// 사용도구 버튼
					theApp.m_ProxyFolder.SP_AUTH_GetEncPassword(DPacket.PACKET_KEY_STR_GETENCPWD_GOHELP, "", "");
				break;
				case R.id.MAINVIEW_MENUITEM_SETTING :			// 설정 버튼
					theApp.ToolBarBottom_Select(theApp.APPTABINDEX_USERINFOSETTING, 1,1,0);
				break;
			}
		}
	};

	/**
	 * Stays null until MainBanner_Show first runs, and MainBanner_Show treats a non-null value as
	 * meaning the banner is already set up.
	 */
	WebView m_webBanner = null;
	public CActivityMainViewWnd(Context context) {
		super(context);
	}

	public CActivityMainViewWnd(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CActivityMainViewWnd(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	/**
	 * Guard for the init below: a second call returns 0 and changes nothing, and the first call
	 * returns 1. Setting this back to 0 would inflate and add a second layout.
	 */
	public int m_iCreated = 0;
	public int Init_CActivityMainViewView() {
		if (m_iCreated > 0) return 0;
		m_iCreated = 1;
		// Inflated with no parent and then added with MATCH_PARENT on both axes, so the grid fills
		// this FrameLayout.
		m_LayoutMain = (RelativeLayout) View.inflate(getContext(), R.layout.mainview_layoutgrid, null);
		addView(m_LayoutMain, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

		// The background image is loaded once, from the resources of the activity held in theApp.
		if (m_mdcBack == null)
		{
			Resources	r = theApp.m_pActivity.getResources();
			m_mdcBack = new CMemDCIMG();
			m_mdcBack.SetImage(r, R.drawable.mainview_back_width);
		}
		// A ViewGroup skips onDraw by default. Without this call the background in onDraw would
		// never be painted.
		this.setWillNotDraw(false);

		m_LayoutMenuButton = (LinearLayout)findViewById(R.id.MAINVIEW_LAYOUT_MENUBUTTON);
		Button	btnHeaderRightBtn = (Button)findViewById(R.id.MAINVIEW_HEADER_RIGHTBUTTON);
		Button	btnMenuMyFolder = (Button)findViewById(R.id.MAINVIEW_MENUITEM_MYFOLDER);
		Button	btnMenuMyFriend = (Button)findViewById(R.id.MAINVIEW_MENUITEM_MYFRIEND);
		Button	btnMenuRecommand = (Button)findViewById(R.id.MAINVIEW_MENUITEM_RECOMMAND);
		Button	btnMenuDownload = (Button)findViewById(R.id.MAINVIEW_MENUITEM_DOWNLOAD);
		Button	btnMenuGuide = (Button)findViewById(R.id.MAINVIEW_MENUITEM_GUIDE);
		Button	btnMenuSetting = (Button)findViewById(R.id.MAINVIEW_MENUITEM_SETTING);

		btnMenuMyFolder.setBackgroundDrawable(CUtilAN.StateListDrawable_Make(R.drawable.index_button_myfolder_normal, R.drawable.index_button_myfolder_touch));
		btnMenuMyFriend.setBackgroundDrawable(CUtilAN.StateListDrawable_Make(R.drawable.index_button_myfriend_normal, R.drawable.index_button_myfriend_touch));
		btnMenuRecommand.setBackgroundDrawable(CUtilAN.StateListDrawable_Make(R.drawable.index_button_recommend_normal, R.drawable.index_button_recommend_touch));
		btnMenuDownload.setBackgroundDrawable(CUtilAN.StateListDrawable_Make(R.drawable.index_button_download_normal, R.drawable.index_button_download_touch));
		btnMenuGuide.setBackgroundDrawable(CUtilAN.StateListDrawable_Make(R.drawable.index_button_guide_normal, R.drawable.index_button_guide_touch));
		btnMenuSetting.setBackgroundDrawable(CUtilAN.StateListDrawable_Make(R.drawable.index_button_setting_normal, R.drawable.index_button_setting_touch));

		btnHeaderRightBtn.setOnClickListener(m_OnClickListnerBtn);
		btnMenuMyFolder.setOnClickListener(m_OnClickListnerBtn);
		btnMenuMyFriend.setOnClickListener(m_OnClickListnerBtn);
		btnMenuRecommand.setOnClickListener(m_OnClickListnerBtn);
		btnMenuDownload.setOnClickListener(m_OnClickListnerBtn);
		btnMenuGuide.setOnClickListener(m_OnClickListnerBtn);
		btnMenuSetting.setOnClickListener(m_OnClickListnerBtn);

		btnHeaderRightBtn.setBackgroundDrawable(CUtilAN.StateListDrawable_Make(R.drawable.common_info_btn_charge_normal, R.drawable.common_info_btn_charge_touch));

		m_iBannerWidth = theApp.m_DisplayMetrics.widthPixels;
		// The banner keeps a 350:170 aspect ratio with integer division. For example, a width of
		// 1080 gives 1080*170/350 = 524.
		m_iBannerHeight = m_iBannerWidth * 170 / 350;

		// Vertical pixels already used by the search bar and the top user-info strip.
		int		iHeightTopDown = CUtilRes.Dimen_GetPixelSize(R.dimen.SEARCHBAR_HEIGHT)+CUtilRes.Dimen_GetPixelSize(R.dimen.TOP_USERINFO_HEIGHT);
		int		iBtnLayoutWidth,iBtnLayoutHeight,iBtnLayoutHeightFixed;
		iBtnLayoutWidth = theApp.m_DisplayMetrics.widthPixels;
		// Height left for the grid is the screen height minus the top bars and the banner. The
		// wanted height is width*550/640, so a width of 1080 wants 928.
		iBtnLayoutHeight = theApp.m_DisplayMetrics.heightPixels - iHeightTopDown - m_iBannerHeight;
		iBtnLayoutHeightFixed = iBtnLayoutWidth * 550 / 640;
		// Not enough height for the button grid: pad it horizontally and shrink it to fit
		if (iBtnLayoutHeight < iBtnLayoutHeightFixed)
		{
			int		iPaddingLR, iPaddingTBCur, iPaddingLRCur;
			iPaddingTBCur = m_LayoutMenuButton.getPaddingTop();

			iPaddingLRCur = m_LayoutMenuButton.getPaddingLeft();
			// Each side gains half the height shortfall as extra padding, so the grid narrows as
			// it shrinks. For example, with 1920 high, top bars of 500 and a banner of 524, 896 px
			// are free. That is 32 short of 928, so each side gets 16 px and the grid height
			// becomes 896.
			iPaddingLR = iPaddingLRCur + (iBtnLayoutHeightFixed - iBtnLayoutHeight) / 2;
			m_LayoutMenuButton.setPadding(iPaddingLR, iPaddingTBCur, iPaddingLR, iPaddingTBCur);

			iBtnLayoutHeightFixed = iBtnLayoutHeight;
		}

		// Applies the final size: full display width, and either the fixed height or the reduced
		// one.
		CUtilView.RelativeLayout_SetViewSize(m_LayoutMenuButton, iBtnLayoutWidth, iBtnLayoutHeightFixed);




		// Starts the banner polling. The banner cannot load before the server supplies its URL.
		m_handlerInitBanner.sendEmptyMessageDelayed(0, 100);


		m_handlerInit.sendEmptyMessageDelayed(0, 500);

		return 1;
	}

	/**
	 * Both are set in init from the display width, not from the laid-out size of the banner view.
	 */
	public int		m_iBannerWidth = 0;
	public int		m_iBannerHeight = 0;

	public CMemDCIMG	m_mdcBack = null;
    /**
     * Runs before the children are drawn, so the background is stretched over the current clip
     * bounds and sits beneath the grid and the banner.
     */
    public void onDraw(Canvas canvas)
    {
    	Rect rectView = canvas.getClipBounds();
    	if (m_mdcBack != null)
		{
    		m_mdcBack.ShowStretch(canvas, rectView, 0, 0, 1,1,1);
		}
    	super.onDraw(canvas);
    }

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	/**
	 * Does its work only on the first call. That call finds the WebView and either hides it, when
	 * the URL is empty, or loads the URL with caching off and JavaScript on. Every later call only
	 * logs, so an empty URL is never tried again. The method returns 1 in every case.
	 */
	public int MainBanner_Show()
	{
		Log.v("asdlfkjas;ldfjasldjf;asldjf;alskdjf", "!@#$!@#$!@#$!@#$!@#$!@#$!@#$!@#$!@#$");
		if (m_webBanner != null)
		{
			Log.v("asdlfkjas;ldfjasldjf;asldjf;alskdjf", "------------------------------------------------");
		}else
		{
			m_webBanner = (WebView)findViewById(R.id.MAINVIEW_BANNER);

			if (theApp.m_ServerInfo.m_strMainBannerURL.length() < 1)
			{
				Log.v("asdlfkjas;ldfjasldjf;asldjf;alskdjf", "123412341238740128734098172309487102938740918237409182734098172340981723094871029837410928374091823748192734");
				m_webBanner.setVisibility(View.INVISIBLE);
			}else
			{
				Log.v("asdlfkjas;ldfjasldjf;asldjf;alskdjf", "asdlfkjas;ldfjasldjf;asldjf;alskdjf");
				// The test flag replaces the server-supplied URL with a fixed test page and writes
				// it back into the shared server info.
				if (theApp._TEST_BANNER == true)
				{
					theApp.m_ServerInfo.m_strMainBannerURL = "http://banner.example/index_banner.html";
				}

				// Stays hidden until the page has finished loading
				m_webBanner.setVisibility(View.INVISIBLE);
				m_webBanner.loadUrl(theApp.m_ServerInfo.m_strMainBannerURL);
				WebSettings ws = m_webBanner.getSettings();

				Log.v("asdlfkjas;ldfjasldjf;asldjf;alskdjf", "WS : "+ws.toString());

				// LOAD_NO_CACHE makes every load fetch the banner from the network instead of
				// reusing a cached copy.
				ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
				ws.setJavaScriptEnabled(true);


				Log.v("asdlfkjas;ldfjasldjf;asldjf;alskdjf", "web view width : "+m_webBanner.getWidth()+", height : "+m_webBanner.getHeight());
				Log.v("asdlfkjas;ldfjasldjf;asldjf;alskdjf", "web view is visible ? "+m_webBanner.getVisibility());

				m_webBanner.setWebViewClient(new WebViewClient(){

					public void onPageFinished(WebView view, String url) {
						super.onPageFinished(view, url);
						// onPageFinished can fire again after later loads, and each firing posts
						// one more reveal.
						m_handlerInitWebSetting.sendEmptyMessageDelayed(0, 100);
					}

					// Returns true, so the WebView never follows a link by itself: links go to an
					// external activity, and a scheme no activity handles is loaded here by hand.
					public boolean shouldOverrideUrlLoading(WebView view,
							String url) {
						// links open in the external browser or the app for their scheme
						try
						{
							Intent i = new Intent(Intent.ACTION_VIEW,  Uri.parse(url));
							theApp.m_pActivity.startActivity(i);
						}catch (ActivityNotFoundException e)
						{
							view.loadUrl(url);
						}

						return true;

					}


				});

			}
		}

		return 1;
	}

}
