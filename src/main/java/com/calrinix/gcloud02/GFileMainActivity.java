/*
 * Runs the app's main screen. On first creation it builds the shared UI into static fields of
 * theApp: navigation bar, search bar, user info panel, a six-button bottom tab bar and the per-tab
 * windows. It then schedules login 200 ms later. Files shared in through ACTION_SEND or
 * ACTION_SEND_MULTIPLE are resolved to local paths in theApp.m_listAndroidShareUp, and a delayed
 * check posted from onCreate and every onResume uploads them once theApp.m_iLoginStatus is 2.
 * Menus go to whichever window is on top, and onPause and onResume swap the root frame's content,
 * so those two must stay paired.
 */
package com.calrinix.gcloud02;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrinix.gcloud02.storageproxy.CStorageProxy;
import com.calrinix.gcloud02.storageproxy.CSyncSocketManager;
import com.calrinix.gcloud02.storageproxy.DPacket;
import com.calrinix.gcloud02.storageproxy.DSocketEventData;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.util.CUtilBS;
import com.calrinix.gcloud02.util.CUtilRes;
import com.calrinix.gcloud02.view.CContent_RecommandWnd;
import com.calrinix.gcloud02.view.CMyFolderWnd;
import com.calrinix.gcloud02.view.CSearchWnd;
import com.calrinix.gcloud02.view.CSettingWnd;
import com.calrinix.gcloud02.view.CUpDownWnd;
import com.calrinix.gcloud02.widget.CNavigationBarGCloud;
import com.calrinix.gcloud02.widget.CSearchBarBSRes;
import com.calrinix.gcloud02.widget.CToolBarBSN;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class GFileMainActivity extends Activity {

	public static final float LAYOUT_WEIGHT_MAIN = 10;
	public static final float LAYOUT_WEIGHT_TOOLBAR = 1;

	public static final int TIMERID_INIT_LOGIN = 1;
	public static final int TIMERID_ANDROIDSHARE_CHECK = 2;
	public static final int TIMERID_WEBLINK_CHECK = 3;


	/**
	 * Created lazily by Power_Lock on first use and released by Power_UnLock; both stay null until
	 * Power_Lock runs.
	 */
	PowerManager.WakeLock m_WakeLock;
	WifiManager.WifiLock m_WifiLock;
	/**
	 * Registered for connectivity changes in InitMainActivity and unregistered in onDestroy, one
	 * registration per activity instance.
	 */
	CNetStatusReceiver m_NetStatusReceiver = new CNetStatusReceiver();

	/**
	 * Static, so socket code can post to it without an activity reference. msg.obj must be a
	 * DSocketEventData whose m_pSocketManager is a CSyncSocketManager, and the event goes back to
	 * that manager with its m_iMsg code on this handler's thread.
	 */
	public static Handler m_HandlerSocket = new Handler() {
		public void handleMessage(Message msg) {
			DSocketEventData pED = (DSocketEventData)msg.obj;
			CSyncSocketManager pSocketManager = (CSyncSocketManager)pED.m_pSocketManager;
			pSocketManager.OnSocketMessage(pED.m_iMsg, pED);
		}
	};

	/**
	 * Switches to the search tab, then polls every 1000 ms, starting 100 ms after the tap, until
	 * theApp.m_SearchWnd exists. If the window already exists, the search fires about 100 ms after
	 * the button.
	 */
	Handler m_SearchBarHandler = new Handler() {//SearchBar 버튼 핸들러
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			theApp.ToolBarBottom_Select(theApp.APPTABINDEX_SEARCH, 1, 1, 0);
			
			new Handler() {
				public void handleMessage(Message msg) {
					
					if(theApp.m_SearchWnd == null) {
						
						// Re-posts this same handler, so it keeps retrying until the search window
						// appears.
						sendEmptyMessageDelayed(0, 1000);
						
					} else {
						
						theApp.m_SearchWnd.SearchBar_SearchButtonClicked();
						super.handleMessage(msg);
					}
				}
			}.sendEmptyMessageDelayed(0, 100);
		}
	};

	View.OnClickListener m_BtnOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Only the coin-charge button is handled; any other view passed here does nothing.
			if(v == theApp.m_MyInfo_btnCoinCharge) {
				theApp.m_ProxyFolder.SP_AUTH_GetEncPassword(DPacket.PACKET_KEY_STR_GETENCPWD_COIN_GOCHARGE, "", "");
			}
		}
	};

	public Handler m_handlerInit = new Handler() {
		public void handleMessage(Message msg) {
			// Only TIMERID_INIT_LOGIN is acted on; other message codes are ignored.
			if(TIMERID_INIT_LOGIN==msg.what) {
				theApp.Login_Init();
			}
		}
	};

	
	Handler m_OnHandlerToolBar = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			// The tapped toolbar view's id is used directly as the content view index. Button ids
			// therefore have to match the indices MainLayout_SetContentViewFromViewIndex
			// understands.
			View v = (View)msg.obj;
			int iToolBarIndex = v.getId();

			theApp.MainLayout_SetContentViewFromViewIndex(iToolBarIndex);
		}
	};

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
        Log.i("MainActivity", "onCreate");

		CUtilAN.APK_Install_Clear();

		InitMainActivity();

		// A debug build without the test-connection flag ends the process before any UI is built.
		if( theApp.m_DEBUG && theApp._TEST_CONNECTION == false ) {
			CUtilAN.ExitProcessJava(1);
			return;
		}

		// Screen metrics are stored first because the toolbar button width below is derived from
		// widthPixels.
		theApp.m_DisplayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(theApp.m_DisplayMetrics);

		// A fresh empty frame on each creation; RootFrameLayout_Save puts it into the root frame
		// in place of the main frame while the activity is paused.
		theApp.m_LastMainFrame = new FrameLayout(this);
		
		//Main Layout Inflate
		if(theApp.IsInitApp() == false) {
			// Runs only while theApp.IsInitApp() is false; a recreated activity reuses the views
			// already held in theApp's static fields.
			theApp.m_LayoutMainFrame = (FrameLayout)findViewById(R.id.MAIN_FRAME);
			theApp.m_LayoutMainLayout = (RelativeLayout)findViewById(R.id.MAIN_LAYOUT);
			theApp.m_LayoutMainMidFrame = (FrameLayout)findViewById(R.id.MAIN_FRAME_MID);
			theApp.m_LayoutMainLayout.setVisibility(View.INVISIBLE);
			
			theApp.m_NavigationBar = (CNavigationBarGCloud)findViewById(R.id.MAIN_LAYOUT_NAVIGATIONBAR);
			theApp.m_NavigationBar.NB_Init();

			theApp.m_LayoutBottomToolBar = (RelativeLayout)findViewById(R.id.MAIN_BOTTOM_TOOLBAR_LAYOUT);

			//Display Matrix를 구한다.
			CUtilAN.Display_GetDisplayMatrix();

			int iSearchBarHeight = CUtilRes.Dimen_GetPixelSize(R.dimen.SEARCHBAR_HEIGHT);
			theApp.m_SearchBar = (CSearchBarBSRes)findViewById(R.id.MAIN_SEARCHBAR);
			theApp.m_SearchBar.InitSearchBar(iSearchBarHeight);
			theApp.m_SearchBar.m_handlerButton = m_SearchBarHandler;
			theApp.SearchBar_ClearView();
			
			theApp.m_MyInfo_textUserID = (TextView)findViewById(R.id.MAIN_MYINFO_USERID);
			theApp.m_MyInfo_textCoin = (TextView)findViewById(R.id.MAIN_MYINFO_COIN);
			theApp.m_MyInfo_btnCoinCharge = (Button)findViewById(R.id.MAIN_MYINFO_BUTTON_COIN_CHARGE);
			theApp.m_MyInfo_btnCoinCharge.setBackgroundDrawable(CUtilAN.StateListDrawable_Make(R.drawable.common_info_btn_charge_normal, R.drawable.common_info_btn_charge_touch));
			theApp.m_MyInfo_btnCoinCharge.setOnClickListener(m_BtnOnClickListener);

			// Button width starts at 60, is capped at an equal share of the screen width, then
			// raised to at least the toolbar height. For example, 480 px over 6 tabs gives 80, so
			// 60 stays; a 70 px height would lift it to 70. The height floor is applied last, so
			// it wins over the screen cap.
			int iToolBarIconWidthDefault = theApp.m_DisplayMetrics.widthPixels / theApp.APPTABINDEX_COUNT;
			int iToolBarIconWidth = 60;
			int iToolBarIconHeight = (int)CUtilRes.Dimen_GetPixelSizeToDP(R.dimen.BOTTOM_TOOLBAR_HEIGHT);

			if(iToolBarIconWidth > iToolBarIconWidthDefault) iToolBarIconWidth = iToolBarIconWidthDefault;
			if(iToolBarIconWidth < iToolBarIconHeight) iToolBarIconWidth = iToolBarIconHeight;
			
			int iClrToolBarBack = 0xFF333333;

			theApp.m_ToolBarBottom = (CToolBarBSN)findViewById(R.id.MAIN_TOOLBAR);
			theApp.m_ToolBarBottom.Init_CToolBarBSN(0, -2, -2);
			theApp.m_ToolBarBottom.m_Handler = m_OnHandlerToolBar;
			theApp.m_ToolBarBottom.m_bTabBar = true;

			CToolBarBSN pm = theApp.m_ToolBarBottom;
			pm.setBackgroundColor(iClrToolBarBack);
			pm.m_iBackColorNormal = iClrToolBarBack;
			pm.m_iBackColorTouch = iClrToolBarBack;
			pm.m_dImgHeightRate = 0.6;

			// Six tabs are added in order: my folder, my friends, friend recommendation, search,
			// download, settings.
			pm.TB_AddButton(R.drawable.bottom_menu_myfolder_normal, R.drawable.bottom_menu_myfolder_touch, "내폴더", iToolBarIconWidth, iToolBarIconHeight, 0);
			pm.TB_AddButton(R.drawable.bottom_menu_myfriend_normal, R.drawable.bottom_menu_myfriend_touch, "내친구", iToolBarIconWidth, iToolBarIconHeight, 0);
			pm.TB_AddButton(R.drawable.bottom_menu_addfriend_normal, R.drawable.bottom_menu_addfriend_touch, "친구추천", iToolBarIconWidth, iToolBarIconHeight, 0);
			pm.TB_AddButton(R.drawable.bottom_menu_search_normal, R.drawable.bottom_menu_search_touch, "검색", iToolBarIconWidth, iToolBarIconHeight, 0);
			pm.TB_AddButton(R.drawable.bottom_menu_download_normal, R.drawable.bottom_menu_download_touch, "다운로드", iToolBarIconWidth, iToolBarIconHeight, 0);
			pm.TB_AddButton(R.drawable.bottom_menu_set_normal, R.drawable.bottom_menu_set_touch, "설정", iToolBarIconWidth, iToolBarIconHeight, 0);

			// The folder and friend tabs use the same window class and differ only in
			// m_iRootFolderType, 0 for folders and 1 for friends; it is set before
			// Init_MyFolderWnd.
			theApp.m_MyFolderWnd = new CMyFolderWnd(this);
			theApp.m_MyFolderWnd.m_iRootFolderType = 0;
			theApp.m_MyFolderWnd.Init_MyFolderWnd(null);
			theApp.m_MyFriendWnd = new CMyFolderWnd(this);
			theApp.m_MyFriendWnd.m_iRootFolderType = 1;
			theApp.m_MyFriendWnd.Init_MyFolderWnd(null);

			theApp.m_ContentRecWnd = (CContent_RecommandWnd)View.inflate(theApp.m_pActivity, R.layout.content_recommand_main, null);
			
			theApp.m_SearchWnd = new CSearchWnd(this);

			theApp.m_UpDownWnd = new CUpDownWnd(this);
			theApp.m_UpDownWnd.Init_UpDownWnd(2);

			theApp.m_SettingWnd = (CSettingWnd)View.inflate(this, R.layout.setting_main, null);

		}
		
		// On first start, login is always scheduled. On a later creation it is rescheduled only
		// when a login dialog reference was still held, and that stale reference is cleared first.
		if (theApp.IsInitApp() == false) {//앱초기화가 안된경우에만 !
		
			m_handlerInit.sendEmptyMessageDelayed(TIMERID_INIT_LOGIN, 200);
			
		} else {
			if(theApp.m_pDlgLogin != null) {
				theApp.m_pDlgLogin = null;
				m_handlerInit.sendEmptyMessageDelayed(TIMERID_INIT_LOGIN, 200);
			}
		}
		
		theApp.m_iInitedApp++;
		
		// Reads the launching intent into the share list now; the delayed check 300 ms later does
		// the upload once login is complete.
		AND_Share_Check();
		Android_ShareCheck_All();

	}
	
	/////////////////// Share
	public int AND_Share_Check()
	{
		Intent in = getIntent(); //getIntent() is a method from the started activity
		if(in == null) return 0;

		if(in.hasExtra(Intent.EXTRA_STREAM)) {

			ArrayList<Parcelable> listParcelable;

			if (Intent.ACTION_SEND_MULTIPLE.equals(in.getAction())) {
				listParcelable = in.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
			} else if (Intent.ACTION_SEND.equals(in.getAction())) {

				listParcelable = new ArrayList<Parcelable>();

				Bundle bndl = in.getExtras();
				if( bndl == null ) return 0;
				Parcelable p = bndl.getParcelable(Intent.EXTRA_STREAM);
				if( p == null ) return 0;
				listParcelable.add(p);

			} else {
				return 0;
			}

			// The list is cleared only after the action is known to be a send, so an unrelated
			// intent leaves earlier entries alone.
			theApp.m_listAndroidShareUp.clear();

			Iterator<Parcelable> iterParcel = listParcelable.iterator();
			while (iterParcel.hasNext()) {
				Uri uri = (Uri)iterParcel.next();
				String strURIString = uri.toString();
				String strURIPath = uri.getPath();

				// Stops the loop but still returns 1, keeping the paths gathered so far.
				if( strURIString == null || strURIPath == null )
					break;

				if( strURIString.substring(0, 10).equals("content://") ) {
					Cursor c = getContentResolver().query(Uri.parse(uri.toString()), null, null, null, null);
					if( c == null )
						return 0;

					int iDataCol = c.getColumnIndex(MediaStore.MediaColumns.DATA);
					if( iDataCol < 0 || !c.moveToNext() )
						return 0;
					String absolutePath = c.getString(iDataCol);
					if( absolutePath == null ) return 0;
					strURIPath = absolutePath;
				}
				else if( strURIString.substring(0, 7).equals("file://") ) {
					//ok
				}
				else
					return 0;

				if( strURIPath.length() == 0 )
					return 0;

				File file = new File(strURIPath);
				if( file == null || !file.isFile() || file.length() <= 0 )
					return 0;

				int iSelectOK = 1;
				if( iSelectOK <= 0 ) {
					String strMsg = String.format("업로드 가능한 파일이 아닙니다.");
					return 0;
				}

				theApp.m_listAndroidShareUp.add(strURIPath);
			}

			return 1;
		}
		
		return 0;
	}
	
	public int ShareUpActivity_Check()
	{
		// Both conditions are needed: login status 2 and at least one pending shared path.
		if( theApp.m_iLoginStatus == 2 && theApp.m_listAndroidShareUp.size() >= 1 ) {
			return 1;
		}

		return 0;
	}
	
	public int ShareActivity_Check()
	{
		// When a separate share activity is registered, its own check runs and the main view is
		// dismissed.
		if( theApp.m_pActivityShare != null ) {
			theApp.m_pActivityShare.ShareCheckAll();
			
			theApp.MainView_Dismiss(0);
			
			return 1;
		}
		
		return 0;
	}
	
	public int Android_ShareCheck_All() { return Android_ShareCheck_AllDelayed(300); }
	public int Android_ShareCheck_AllDelayed(int iDelayTime) {
		// One-shot handler that fires once after iDelayTime ms. The pending paths are copied and
		// the shared list is cleared before uploading, so a later check (for example on the next
		// onResume) cannot send the same files again. It switches to the my-folder tab first.
		Handler handShareCheck = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				ShareActivity_Check();
				if( ShareUpActivity_Check() > 0 ) {
					ArrayList<String> listShareUp = new ArrayList<String>(theApp.m_listAndroidShareUp);
					theApp.m_listAndroidShareUp.clear();
					theApp.ToolBarBottom_Select(theApp.APPTABINDEX_MYFOLDER, 1, 1, 1);
					theApp.UpWnd_Upload(listShareUp, 1);
				}
				
				super.handleMessage(msg);
			}
		};
		handShareCheck.sendEmptyMessageDelayed(0, iDelayTime);
		
		return 0;
	}

	public void InitMainActivity() {
		if(theApp.IsInitApp() == false) {
			CStorageProxy proxyFolder = new CStorageProxy();
			theApp mainApp = new theApp();
		}
	
		// Both activity references point at this instance before theApp.InitApp runs.
		theApp.m_pActivity = this;
		theApp.m_pActivityMain = this;

		theApp.InitApp();

		// Registered on every call; the matching unregisterReceiver is in onDestroy.
		registerReceiver(m_NetStatusReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	
	
	
	/**
	 * Removing index 0 once per counted child empties the root frame. The placeholder then takes
	 * its place, taking the shared main frame off the window while paused.
	 */
	public void RootFrameLayout_Save()
	{
		FrameLayout fl = (FrameLayout)findViewById(R.id.MAIN_ROOT_FRAME);
		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

		int iChildViewCount = fl.getChildCount();
		for(int i=0; i<iChildViewCount; i++) {
			fl.removeViewAt(0);
		}
		fl.addView(theApp.m_LastMainFrame, 0, param);
	}



	/**
	 * Counterpart of RootFrameLayout_Save, called from onResume. It empties the root frame, puts
	 * theApp.m_LayoutMainFrame back with the MAIN_FRAME id, then refreshes the lists that depend
	 * on it.
	 */
	public void RootFrameLayout_Restore()
	{
		FrameLayout fl = (FrameLayout)findViewById(R.id.MAIN_ROOT_FRAME);
		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

		theApp.m_LayoutMainFrame.setId(R.id.MAIN_FRAME);

		int iChildViewCount = fl.getChildCount();
		fl.removeAllViews();
		fl.addView(theApp.m_LayoutMainFrame, 0, param);
		theApp.m_UpDownWnd.m_listUpDown.List_Invalidate();	// rows queued while the frame was off the window

		theApp.SearchBar_Invalidate();
	}





	/////////////////// Menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// The menu is rebuilt from scratch on each open. Priority: the upload window (or the
		// folder picker over it), then the folder picker alone, then the selected tab. Returning
		// false means no menu is shown.
		menu.clear();

		// No options menu while the bottom tool menu or the main view is showing.
		if( theApp.BottomToolBar_IsToolMenuShowing() ) return false;
		if( theApp.MainView_IsVisible() ) return false;

		if( theApp.m_pUpWnd != null ) {
			
			if(theApp.m_pMyFolderPickerWndPopup != null) {
				theApp.m_pMyFolderPickerWndPopup.OptionMenu_MyFolderPicker(menu);
			}else
				theApp.m_pUpWnd.OptionMenu_UpDownList(menu);
			
			return true;
		}
		
		if(theApp.m_pMyFolderPickerWndPopup != null) {
			theApp.m_pMyFolderPickerWndPopup.OptionMenu_MyFolderPicker(menu);
			return true;
		}
		
		int iToolBarIndex = theApp.m_ToolBarBottom.m_iSelectedButtonIndex;
		if(iToolBarIndex == theApp.APPTABINDEX_MYFOLDER) {//MAIN_FRAME_MYFOLDER

			theApp.m_MyFolderWnd.OptionMenu_MyFolder(menu);
			return true;
			
		}else if(iToolBarIndex == theApp.APPTABINDEX_MYFRIEND) {
			
			theApp.m_MyFriendWnd.OptionMenu_MyFriend(menu);
			return true;

		}else if(iToolBarIndex == theApp.APPTABINDEX_SEARCH) {
			
			theApp.m_SearchWnd.OptionMenu_SearchList(menu);
			return true;
			
		}else if(iToolBarIndex == theApp.APPTABINDEX_DOWNLIST) {
			
			// The download tab shows a menu only once its window exists; the settings tab never
			// shows one.
			if(theApp.m_UpDownWnd != null) {
				theApp.m_UpDownWnd.OptionMenu_UpDownList(menu);
				return true;
			}

		}else if(iToolBarIndex == theApp.APPTABINDEX_USERINFOSETTING) {
			
		}
		
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		boolean bRet = false;
		
		int iMenuItemID = item.getItemId();

		// Items are dispatched only when the main view is hidden, in the same priority order as
		// onPrepareOptionsMenu. Only the upload-window and picker branches report the item as
		// handled; the tab branches dispatch but still return false.
		if(!theApp.MainView_IsVisible()) {
			if(theApp.m_pUpWnd != null) {
				
				if(theApp.m_pMyFolderPickerWndPopup != null) {
					theApp.m_pMyFolderPickerWndPopup.m_MyFolderWnd.OnOptionMenu(iMenuItemID);
				}else
					theApp.m_pUpWnd.OnOptionMenu(iMenuItemID);
				bRet = true;
			
			}else if(theApp.m_pMyFolderPickerWndPopup != null) {
				theApp.m_pMyFolderPickerWndPopup.m_MyFolderWnd.OnOptionMenu(iMenuItemID);
				bRet = true;
				
			}else {
			
				int iToolBarIndex = theApp.m_ToolBarBottom.m_iSelectedButtonIndex;
				if(iToolBarIndex == theApp.APPTABINDEX_MYFOLDER) {//MAIN_FRAME_MYFOLDER
					theApp.m_MyFolderWnd.OnOptionMenu(iMenuItemID);
					
				}else if(iToolBarIndex == theApp.APPTABINDEX_MYFRIEND) {
					theApp.m_MyFriendWnd.OnOptionMenu(iMenuItemID);
					
				}else if(iToolBarIndex == theApp.APPTABINDEX_SEARCH) {
					theApp.m_SearchWnd.OnOptionMenu(iMenuItemID);

				}else if(iToolBarIndex == theApp.APPTABINDEX_DOWNLIST) {
					theApp.m_UpDownWnd.OnOptionMenu(iMenuItemID);
	
				}else if(iToolBarIndex == theApp.APPTABINDEX_USERINFOSETTING) {

				}
			}
		}
		return bRet;
	}

	
	
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		
		// Item 1101 deletes the item the context menu was opened on, in the upload window's list
		// when m_pUpWnd is set and in the main up/down list otherwise.
		if(item.getItemId() == 1101) {
			
			if(theApp.m_pUpWnd != null) {
				
				theApp.m_UpWnd.m_UpDownListAdapter.List_ContextMenuMenu_DeleteItem();
				
			}else
				theApp.m_UpDownWnd.m_UpDownListAdapter.List_ContextMenuMenu_DeleteItem();
			
		}
		
		return super.onContextItemSelected(item);
	}

	
	@Override
	public void onContextMenuClosed(Menu menu) {
		super.onContextMenuClosed(menu);
		// Item 1101 in the closing menu marks it as the up/down delete menu, so the adapter's
		// showing flag is reset.
		if(menu.findItem(1101) != null) {
			
			theApp.m_UpDownWnd.m_UpDownListAdapter.m_iContextMenuShowing = 0;
		}
	}

	
	////////// onConfig Change //////////
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		theApp.Activity_SetOrientationAutoCheck();

		switch(newConfig.orientation) {
		case Configuration.ORIENTATION_LANDSCAPE:
			break;

		case Configuration.ORIENTATION_PORTRAIT:
			break;
		}
	}

	
	///////////////// Key
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		switch(keyCode) {
		case KeyEvent.KEYCODE_BACK:

			// Runs only when MainFrame_Prev returns 0 or less. A second Back within 2000 ms exits.
			// For example, presses at 10000 and 11500 ms (1500 apart) exit; a second press at
			// 12500 (2500 apart) shows the toast again and restarts the window. Back is always
			// consumed by returning true.
			if(theApp.MainFrame_Prev(0) <= 0) {
				long i64ExitCheckLastTickCount = CUtilBS.GetTickCount64();

				if(i64ExitCheckLastTickCount - theApp.m_i64ExitCheckLastTickCount < 2000) {
					theApp.ExitApp(0);			

				}else {

					theApp.m_i64ExitCheckLastTickCount = CUtilBS.GetTickCount64();			
					CUtilAN.ToastShort("'뒤로' 버튼을 한번 더 누르시면 종료됩니다.");
				}
			}
				
			return true;

		}

		return super.onKeyUp(keyCode, event);
	}

	
	
	/////////// onTouchEvent
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return super.onTouchEvent(event);
	}
	
	
	
	
	
	////////////////////// Activity Runtime
	@Override
	protected void onRestart()
	{
		super.onRestart();
        Log.i("MainActivity", "onRestart");
	}

	@Override
	protected void onStart()
	{
		super.onStart();
   		Log.i("MainActivity", "onStart");
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
   		Log.i("MainActivity", "onStop");
	}


	@Override
	protected void onResume()
	{
		super.onResume();
   		Log.i("MainActivity", "onResume");

   		// The resume time is stored in theApp before the line check and frame restore run.
   		theApp.m_lLastResumeTickCount = CUtilBS.GetTickCount64();
   		theApp.ZF_Mobile_SendLineCheck();
   		
   		RootFrameLayout_Restore();
		
		// Picks up shared files still pending, for example those left while login was not
		// finished.
		Android_ShareCheck_All();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
   		Log.i("MainActivity", "onPause");

		// Must stay paired with RootFrameLayout_Restore in onResume, which puts the main frame
		// back.
		RootFrameLayout_Save();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
   		Log.i("MainActivity", "onSaveInstanceState");
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
   		Log.i("MainActivity", "onRestoreInstanceState");
	}

	@Override //콜백
	protected void onDestroy()
	{
		super.onDestroy();
		// Destroying this activity also exits the whole app through theApp.ExitApp.
		unregisterReceiver(m_NetStatusReceiver);
		
		theApp.ExitApp(0);
	}

	public void ExitActivity()
	{
		this.finish();
	}



	
	
	///////////////////////////// Power
	public void Power_Lock()
	{
		// PARTIAL_WAKE_LOCK keeps the CPU running with the screen off. Each lock is created once
		// and acquired only when not held, so repeated calls hold each lock once even though the
		// Wi-Fi lock is reference counted.
		if( m_WakeLock == null ) {
			PowerManager pm = (PowerManager)getSystemService( Context.POWER_SERVICE );
			m_WakeLock = pm.newWakeLock( PowerManager.PARTIAL_WAKE_LOCK, "GCloud_PowerLock" );
		}
		if( !m_WakeLock.isHeld() ) {
			m_WakeLock.acquire();
		}

		if( m_WifiLock == null ) {
			WifiManager wm = (WifiManager)getSystemService( Context.WIFI_SERVICE );
			m_WifiLock = wm.createWifiLock("GCloud_WifiLock");
			m_WifiLock.setReferenceCounted(true);
		}
		if( !m_WifiLock.isHeld() ) {
			m_WifiLock.acquire();
		}
	}

	public void Power_UnLock()
	{
		// Releases each lock once if held, which matches the single acquire in Power_Lock.
		if( m_WakeLock != null ) {
			if( m_WakeLock.isHeld() ) {
				m_WakeLock.release();
			}
		}
		
		if( m_WifiLock != null ) {
			if( m_WifiLock.isHeld() ) {
				m_WifiLock.release();
			}
		}
	}
	
	public int Power_UnLockCheck()
	{
		// Locks are released only when no users are connected (or there is no server connection),
		// the main up/down window is idle, and the upload window is absent or idle. Returns 1 when
		// released, 0 when locks are kept.
		if(		(theApp.m_ServerCon == null || theApp.m_ServerCon.Server_GetConnectedUserCount() <= 0)
			&&	theApp.m_UpDownWnd.UD_IsUpDownloading() <= 0
			&&	(theApp.m_UpWnd == null || theApp.m_UpWnd.UD_IsUpDownloading() <= 0) ) {
			Power_UnLock();
			return 1;
		}

		return 0;
	}


	
	protected void onActivityResult (int requestCode, int resultCode, Intent data)
	{		
		super.onActivityResult(requestCode, resultCode, data);
		
		// Handles the result of a file pick. The do/while(false) lets the file check break out to
		// the error message, while every other failure returns silently.
		if(data == null) {
			return;
		}

		int iSelectOK = 0;
		String strURIString;
		String strURIPath = "";
		
		do {
            // A result code of 0 is RESULT_CANCELED, so a cancelled pick does nothing.
            if(resultCode == 0) {
        		return;                    		
            }

            Uri uri = data.getData();
            if(uri == null) {
        		return;      
            }
            
			strURIString = uri.toString();
            strURIPath = uri.getPath();
           
            if(strURIString == null || strURIPath == null)                      		
            	return;         
            
            // A content URI is resolved by querying its _ID and DATA columns and taking DATA from
            // the first row as the local file path.
            if(strURIString.substring(0, 10).equals("content://"))
			{
            	String[] strCol = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
				Cursor c = getContentResolver().query(uri, strCol, null, null, null);
				
				if(c== null) 
					return;
						
				if(!c.moveToFirst())
					return;
                int iColumnIndex = c.getColumnIndex (MediaStore.Images.Media.DATA);                            
				if(iColumnIndex < 0)
					return;
				String absolutePath = c.getString(iColumnIndex);
				if(absolutePath== null) 
					return;

				strURIPath= absolutePath;
			}     
            else if(strURIString.substring(0, 7).equals("file://"))
			{

			}
			else {
				return;         
			}
            
			if( strURIPath.length() == 0 )
				return;
			
			File file = new File(strURIPath);
			// A missing, non-regular or empty file is the only case that shows the "not an
			// uploadable file" message.
			if( file == null || !file.isFile() || file.length() <= 0 )
				break;
					
			iSelectOK = 1;
			
		} while(false);

		if( iSelectOK <= 0 ) {
			String strMsg = String.format("업로드 가능한 파일이 아닙니다.");
			CUtilAN.AfxMessageBox(strMsg);
			return;
		}
		
		

		//File Upload Process
		ArrayList<String> listFile = new ArrayList<String>();
		// Exactly one picked file is uploaded, through the same UpWnd_Upload call that shared
		// files use.
		listFile.add(strURIPath);
		theApp.UpWnd_Upload(listFile, 1);
	}
	
}
