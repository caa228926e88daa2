package com.calrinix.gcloud02;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrinix.gcloud02.login.CLoginIntroView;
import com.calrinix.gcloud02.login.CLoginWnd;
import com.calrinix.gcloud02.server.CServerConGCloud;
import com.calrinix.gcloud02.storageproxy.CContentInfo;
import com.calrinix.gcloud02.storageproxy.CMemPool;
import com.calrinix.gcloud02.storageproxy.CStorageProxy;
import com.calrinix.gcloud02.storageproxy.CStorageProxyDis;
import com.calrinix.gcloud02.storageproxy.CUpdate;
import com.calrinix.gcloud02.storageproxy.DAuth;
import com.calrinix.gcloud02.storageproxy.DCopyDataCapacity;
import com.calrinix.gcloud02.storageproxy.DCopyDataCoin;
import com.calrinix.gcloud02.storageproxy.DDisInfo;
import com.calrinix.gcloud02.storageproxy.DFileItem;
import com.calrinix.gcloud02.storageproxy.DFileListKey;
import com.calrinix.gcloud02.storageproxy.DFolderItem;
import com.calrinix.gcloud02.storageproxy.DKongiItem;
import com.calrinix.gcloud02.storageproxy.DMobileUpdateInfo;
import com.calrinix.gcloud02.storageproxy.DPacket;
import com.calrinix.gcloud02.storageproxy.DPacketError;
import com.calrinix.gcloud02.storageproxy.DPrivateuseInfo;
import com.calrinix.gcloud02.storageproxy.DServerInfo;
import com.calrinix.gcloud02.storageproxy.DServerInfoWeb;
import com.calrinix.gcloud02.storageproxy.DUserInfo;
import com.calrinix.gcloud02.util.CObjectMapSave;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.util.CUtilBS;
import com.calrinix.gcloud02.util.CUtilNet;
import com.calrinix.gcloud02.util.CUtilRes;
import com.calrinix.gcloud02.view.CActivityMainViewWnd;
import com.calrinix.gcloud02.view.CContent_RecommandWnd;
import com.calrinix.gcloud02.view.CMyFolderPickerWnd;
import com.calrinix.gcloud02.view.CMyFolderWnd;
import com.calrinix.gcloud02.view.CSearchWnd;
import com.calrinix.gcloud02.view.CSettingWnd;
import com.calrinix.gcloud02.view.CUpDownWnd;
import com.calrinix.gcloud02.view.CWebFrameWnd;
import com.calrinix.gcloud02.widget.CAlertDialogBS;
import com.calrinix.gcloud02.widget.CNavigationBarGCloud;
import com.calrinix.gcloud02.widget.CPopupViewBS;
import com.calrinix.gcloud02.widget.CSearchBarBSRes;
import com.calrinix.gcloud02.widget.CToolBarBSN;
import com.calrinix.gcloud02.widget.CWebViewBSPost;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;


/**
 * Every field and method is static, so an instance carries no state of its own; constructing one
 * only resets a set of static fields to their starting values.
 */
public class theApp
{
	/**
	 * Because these fields are static, building another instance mid-session would put
	 * m_iLoginStatus back to LOGIN_STATUS_LOGOUT and zero the wait and login counters for the
	 * whole app.
	 */
	public theApp()
	{
		// m_Auth is created by its static field initializer when the class loads, so it already
		// exists when this body runs.
		m_Auth.m_dwVersion= 1;
		m_iMobileServerVersion= 1;
		m_iLoginPWDType= 0;
		m_iCurCoinType= -1; //코인 타입
		m_bUseDIS= 1;
		m_iCLOSType= DPacket.CLIENT_OSTYPE_SMART_ANDROID;
	
		m_pDlgLogin= null; //로긴 다이얼로그
		m_iExecType= EXEC_TYPE_EXE; //실행 타입
		m_iUserCode= 0;
		m_iUserCodePrev= 0;
		m_iExitApped= 0;
		m_iKongJiReceived= 0;
		m_iLoginStatus= LOGIN_STATUS_LOGOUT;
		m_iServerCheck= 0;
		m_bServerShutdown= 0;
		m_iWait= 0;
		m_iWaitCursor= 0;
		m_iWaitEx= 0;
		m_iLoginCount= 0;
		m_iLoginErrorCount= 0;
		m_bEnableReconnectApp= 0;
		m_iLoginOKCount= 0;
		m_iCPContentCheckPriceIng= 0;
	}
	
	public static boolean m_DEBUG=false;

	public static boolean _TEST_CONNECTION= false; //실제 접속 테스트
	public static int m_iCLFileVersion= 5; //로컬 파일 버전 
	
	public static int m_bServerShutdown;
	public static int m_iWait;
	public static int m_iWaitCursor;
	public static int m_iWaitEx;
	public static int m_iLoginCount; //로그인 시도 횟수
	public static int m_iLoginErrorCount; //로그인 접속 에러 카운트
	public static int m_bEnableReconnectApp; //앱에서 다시 접속
	public static int m_iLoginOKCount; //로그인 성공한 카운트
	
	public static final int APP_VERSION= 1;
	
	public static boolean _TEST_INTRO= false; //앱 시작시에 인트로 테스트
	public static boolean _TEST_BANNER= false; //배너 테스트
	public static boolean _TEST_MYFOLDER= false; //마이폴더 
	public static boolean _TEST_MYFRIEND= false; //마이친구 
	public static boolean _TEST_SETTING= false; //설정 
	public static boolean _TEST_SEARCH= false; //검색 
	public static boolean _TEST_UPDOWN= false; //업다운 
	public static boolean _TEST_UPLOAD_NEW= false;
	
	public static final boolean _MYPRIVATE_FOLDER_USE= true; //나만의 개인폴더 
	public static final int _DOWN_MEMPOOL= 1; //다운로드시 지정된 메모리풀 사용
	public static final int _UP_MEMPOOL= 1; //업로드시 지정된 메모리풀 사용
	public static final int _UPLOAD_THREAD= 1; //업로드시 쓰레드를 사용
	public static final int _FOLDER_DEFTYPE_SHARE= 1; //폴더타입 없는 기본 폴더는 개인공유폴더이다.
	public static final int _LOCAL_SHELLOPERATION_USE= 1;
	public static final int _CPFRIEND_USE= 0;
	
	public static final int _TREE_HEADER_USE= 1; //tree 헤더
	public static final int _SEARCH_TAB_USE= 1; //검색의 seg 컨트롤 사용
	public static final int _FOLDER_CHECK_USE= 1; //폴더 정보 체크
	public static final int _FRIENTADD_GROUPSELECT_USE= 1; //친구추가할때 그룹선택 사용
	public static final int _FILEERROR_AUTONEXT= 1;
	public static final int _FILEERROR_AUTONEXT_EX= 1;

	public static final int GDIPLUS_USE= 1;
	public static final int MAINWEB_LOGIN_USE= 1;
	
	public static boolean _FOLDER_COPY_USE= true;
	public static boolean _FOLDER_MENUBOX_USE= true;
	public static boolean _ADULT_USE= true;
	public static boolean _MAINVIEW_USE= true; //메인뷰
	public static boolean _SEARCHBAR_MAIN= true;
	public static boolean _LIST_SORT_NEW= true;
	
	public static String APP_NAME= "G클라우드";
	public static String APP_NAME_KOR= "G클라우드";
	
	/**
	 * Static initializers run in textual order, so each APPTABINDEX_ takes the next counter value:
	 * MYFOLDER 0, MYFRIEND 1, FRIENDPR 2, SEARCH 3, DOWNLIST 4, USERINFOSETTING 5, COUNT 6,
	 * WEBFRAME 7, CONTENTRECOMMAND 8, leaving iTabBarCount at 9. Inserting a line here shifts
	 * every later index.
	 */
	public static int iTabBarCount= 0;
	public static int APPTABINDEX_MYFOLDER= iTabBarCount++; //나의 폴더
	public static int APPTABINDEX_MYFRIEND= iTabBarCount++; //친구 폴더
	public static int APPTABINDEX_FRIENDPR= iTabBarCount++; //친구초대 탭
	public static int APPTABINDEX_SEARCH= iTabBarCount++; //검색
	public static int APPTABINDEX_DOWNLIST= iTabBarCount++; //updown
	public static int APPTABINDEX_USERINFOSETTING= iTabBarCount++; //회원정보, 설정합침 
	/**
	 * COUNT is taken before WEBFRAME and CONTENTRECOMMAND, so those two indexes lie past the count
	 * and are reached only through MainLayout_SetContentViewFromViewIndex, not as ordinary
	 * bottom-bar positions.
	 */
	public static int APPTABINDEX_COUNT= iTabBarCount++;
	public static int APPTABINDEX_WEBFRAME= iTabBarCount++; //웹프레임 클릭시 인덱스
	public static int APPTABINDEX_CONTENTRECOMMAND= iTabBarCount++; //컨텐츠 추천 클릭시 인덱스
	public static int APPTABINDEX_DEFAULT= APPTABINDEX_MYFOLDER; 
	
	public static int NAVBAR_TYPE_NONE= 0;
	public static int NAVBAR_TYPE_MAIN= 1;
	public static int NAVBAR_TYPE_SUB= 2;

	public static final int EXEC_TYPE_EXE= 0;
	public static final int EXEC_TYPE_WEB= 1;
	public static final int EXEC_TYPE_WEBLINK= 2;

	public static final int CONTEXTMENUID_UPDOWNLIST_DELETE= 1101;
	public static final int OPTIONMENUID_MYFOLDER_ADDFOLDER= 11;
	public static final int OPTIONMENUID_MYFOLDER_SELECTITEM= 12;
	public static final int OPTIONMENUID_MYFOLDER_EDIT= 13;
	public static final int OPTIONMENUID_MYFOLDER_RELOAD= 14;
	public static final int OPTIONMENUID_MYFOLDER_UPLOAD= 15;
	public static final int OPTIONMENUID_MYFOLDER_UPLOADVIEW= 16;
	public static final int OPTIONMENUID_MYFRIEND_ADDFRIEND= 17;
	public static final int OPTIONMENUID_MYFRIEND_ADDGROUP= 18;
	public static final int OPTIONMENUID_SEARCHLIST_SELECTITEM= 51;
	public static final int OPTIONMENUID_UPDOWNLIST_SELECTITEM= 101;

	public static final int TIMERID_WININIT= 70;
	public static final int TIMERID_INIT_LOGIN= 72;
	public static final int TIMERID_INIT_BUTTON= 75;
	public static final int TIMERID_TIMEWAIT= 82;
	public static final int TIMERID_APPIDLETIMEOUT= 90;
	public static final int TIMERID_GETPOINTINFO= 100;
	public static final int TIMERID_GETTICKERMSG= 110;
	public static final int TIMER_ID_AUTOUPDOWN= 30;
	public static final int TIMER_ID_STARTBUTTONENABLE= 40;
	public static final int TIMER_ID_LINECHECK= 50;
	public static final int TIMER_ID_COPYRIGHTNOTIFYWND_RELEASE= 60;
	public static final int UPDOWN_TIMER_LINECHECK_INTERVAL= 30000;
	public static final int UPDOWN_TIMER_STARTBUTTONENABLE_INTERVAL= 1000;
	public static final int UPDOWN_TIMER_TRANSTIME= 10;
	public static final int UPDOWN_TIMER_TRANSTIME_INTERVAL= 1000;
	public static final int UPDOWN_TIMER_TRANSTIME_INTERVAL_FIRST= 200;
	
	public static DisplayMetrics m_DisplayMetrics; //디스플레이 메트릭스
	
	public static int m_iMobileServerVersion;
	
	/**
	 * InitApp forces 100, a web-link login sets 101, and a successful login that returns an
	 * app-encrypted hash sets 102; ZF_ConnectAndLogin sends this value whenever it is given a
	 * negative type.
	 */
	public static int m_iLoginPWDType; //로그인 패스워드 타입
	
	public static int m_iCurCoinType; //코인 타입
	
	public static final String MOBILE_DEVICE_TYPE= "ANDROID";
	
	public static int m_iServerCheck;
	
	public static final String SERVER_UPLOAD_URL= "up.cloudstore.example";
	public static final String SERVER_UPLOAD_IP= "192.168.1.103";
	public static final int SERVER_UPLOAD_PORT= 27100;
	
	public static final String SERVER_DOWNLOAD_URL_FASTEST= "down_fast.cloudstore.example";
	public static final String SERVER_DOWNLOAD_IP_FASTEST= "192.168.1.121";
	public static final String SERVER_DOWNLOAD_URL_NORMAL= "down_normal.cloudstore.example";
	public static final String SERVER_DOWNLOAD_IP_NORMAL= "192.168.1.121";
	public static final int SERVER_DOWNLOAD_PORT= 27200; 

	public static final int MAINFRAME_ADDANI_TOLEFT= 2;
	public static final int MAINFRAME_ADDANI_TORIGHT= 3;

	public static int m_bUseDIS; //이 프로그램은 DIS를 접속하여야함
	public static byte m_iCLOSType;
	
	/**
	 * Compared with each proxy's m_iSetAuthInfo; only AUTH_INFO_AUTHENTICATED stops
	 * ZF_ConnectAndLogin and KONGJI_GetList from sending their request.
	 */
	public static final int AUTH_INFO_NOTSETTING= 0; /* 인증정보가 설정되지 않은 상태 */
	public static final int AUTH_INFO_NOTAUTH= 1; /* 인증이 안된 상태 */
	public static final int AUTH_INFO_AUTH_PROGRESSING= 2; /* 인증이 진행중 상태 */
	public static final int AUTH_INFO_AUTHENTICATED= 3; /* 인증 완료된 상태 */

	public static final int SOCKET_RCVBUFSIZE= 4*1024; //소켓 버퍼 크기
	public static final int SOCKET_SNDBUFSIZE= 4*1024; //소켓 버퍼 크기

	public static final int SOCKET_RCVPOOLINGSIZE= 16*1024; //소켓 버퍼 크기
	public static final int SOCKET_SNDPOOLINGSIZE= 16*1024; //소켓 버퍼 크기
	
	public static CPopupViewBS m_pIntroPopup= null;
	public static CLoginIntroView m_IntroView= null;
	
	/**
	 * Intro_Show overwrites both limits each time it shows an intro; Intro_Dissmiss reads the
	 * minimum to decide how long the intro stays up.
	 */
	public static int m_iIntroStartAutoDissmissTickCountMin= 2000; //인트로 최소 표시 시간
	public static int m_iIntroStartAutoDissmissTickCountMax= 10000; //인트로 최대 표시 시간
	public static long m_lIntroStartTickCount= 0; //시작 tickcount

	public static CMemPool m_MemPool= new CMemPool();
	
	public static int m_iKongJiReceived;
	public static CSetting m_Setting= new CSetting();

	public static CObjectMapSave m_FileLimitDateExpiredSave= null;
		
	/**
	 * m_ProxyFolder carries the login session and most requests, while m_ProxyKongJI only fetches
	 * the KONGJI list; both are created in InitApp and released in Exit.
	 */
	public static CStorageProxy m_ProxyFolder; //접속을 위한 소켓
	public static CStorageProxy m_ProxyKongJI; //접속을 위한 소켓
	public static DServerInfo m_ServerInfo= new DServerInfo(); //서버의 정보를 저장한다

	public static DServerInfoWeb m_ServerInfoWeb= new DServerInfoWeb(); //서버의 정보를 저장한다(웹 내용)
	
	public static int m_iAppVersionCode= 0; //앱의 버전 코드
	public static DMobileUpdateInfo m_MUI= new DMobileUpdateInfo();

	/**
	 * Non-null only while the login view exists; MainKey_Prev ignores back presses and
	 * KONGJI_GetList writes its placeholder item only while it is set.
	 */
	public static CLoginWnd m_pDlgLogin;

	public static DAuth m_Auth= new DAuth();
	/**
	 * Credentials handed in from a web link; when m_bSetAuth is set and both ID and password are
	 * non-empty, Login_SetAuthInfo logs in with them directly and skips the login view.
	 */
	public static DAuth m_AuthWebLink= new DAuth();
	
	public static int m_iUserCode; //접속시 user 고유 code값
	public static String m_strUserCode;
	public static int m_iUserCodePrev;

	public static DUserInfo m_UserInfo= new DUserInfo();
	
	public static int m_iExitApped= 0;
	
	public static int m_iExecType; //실행 타입
	
	/**
	 * Five fixed slots; the only slot this class writes itself is index 1, as a placeholder when
	 * the KONGJI connection fails.
	 */
	public static DKongiItem []m_listKongji= new DKongiItem[5];
	public static DCopyDataCoin m_Coin= new DCopyDataCoin(); //코인 정보 
	public static DCopyDataCoin m_CoinPrev= new DCopyDataCoin();
	/**
	 * Replaced as a whole object, not merged, by UD_POINT_OnGetPointAnd0uRGInfo when a full copy
	 * (type 0) arrives with a map.
	 */
	public static HashMap <Long, DCopyDataCoin>m_mapFlatLimitCoin=new HashMap <Long, DCopyDataCoin> ();
	public static DCopyDataCapacity m_pStorageCapacity;

	public static final int LOGIN_STATUS_LOGOUT= 0;
	public static final int LOGIN_STATUS_RECONNECTING= 1; //재접속중
	public static final int LOGIN_STATUS_OK= 2;
	/**
	 * Goes from LOGOUT to OK in ZF_OnGetLoginResult, from OK to RECONNECTING in ZF_OnClose, and
	 * back to LOGOUT after failed reconnects or in Exit; Login_IsLogined counts RECONNECTING as
	 * not logged in.
	 */
	public static int m_iLoginStatus;
	
	public static int m_iCPContentCheckPriceIng;

	public static final int COPY_KEYBOARD= 0;
	public static final int COPY_MOUSE= 1;
	public static final int COPY_COUNT= 2; //COPY_KEYBOARD ~ END

	public static int m_iCopyErrorCount= 0;
	public static int m_iCopyCountFile= 0;
	public static int m_iCopyCountFolder= 0;
	/**
	 * Each copy array has COPY_COUNT slots, indexed by COPY_KEYBOARD or COPY_MOUSE.
	 */
	public static View []m_pCopyWndSourceCtrl= new View[COPY_COUNT];
	public static View []m_pCopyWndDestCtrl= new View[COPY_COUNT];
	public static DFolderItem []m_pCopyFISourceParent= new DFolderItem[COPY_COUNT];
	public static DFolderItem []m_pCopyFIDest= new DFolderItem[COPY_COUNT];
	public static int []m_iCopyMove= new int[COPY_COUNT];
	
	public static DPrivateuseInfo m_PrivateuseInfo= new DPrivateuseInfo(); //나만의 공유폴더

	public static CMyFolderWnd m_MyFolderWnd; //폴더사용의 개체
	public static CMyFolderWnd m_MyFriendWnd;

	/**
	 * While m_pMyFolderWndPicker is set, ZF_GetCurFolderWnd and ZF_GetCurFriendWnd return it
	 * instead of the tab windows, and MainFrame_Prev sends back presses to it first.
	 */
	public static CMyFolderPickerWnd m_pMyFolderPickerWndPopup= null;
	public static CMyFolderWnd m_pMyFolderWndPicker= null;
	
	/**
	 * m_UpWnd is created once and kept; m_pUpWnd points to it only while the upload screen is
	 * open, and UpWnd_IsVisible, MainFrame_Prev and BottomToolBar_IsToolMenuShowing test m_pUpWnd,
	 * not m_UpWnd.
	 */
	public static CUpDownWnd m_UpDownWnd; //updown 사용의 개체
	public static CUpDownWnd m_UpWnd; //업로드상태 보여줄 개체
	public static CUpDownWnd m_pUpWnd; //업로드상태 보여줄 개체
	public static CSearchWnd m_SearchWnd; //search 사용의 개체
	public static CToolBarBSN m_ToolBarBottom;
	public static CSearchBarBSRes m_SearchBar;
	public static CNavigationBarGCloud m_NavigationBar;
	public static CSettingWnd m_SettingWnd;
	public static CWebFrameWnd m_WebFrameWnd;
	public static CContent_RecommandWnd m_ContentRecWnd;
	public static CServerConGCloud m_ServerCon;
	
	/**
	 * Holds the view whose slide-in animation started last; the end listener set in MainFrame_Add
	 * clears the animation on whatever this field holds at the moment an animation ends.
	 */
	public static View m_ViewAddLast; //애니메이션이 걸린 마지막 뷰

	public static Bitmap m_listImageAccessoryNext; //img
	public static Bitmap m_listImageChecked; //img
	public static Bitmap m_listImageUnChecked; //img
	
	/**
	 * Filled in a fixed order by FolderIcon_Load and FileIcon_Load; a position in these vectors is
	 * the icon index callers pass to the GetImage methods.
	 */
	public static Vector <Bitmap>m_ArrayFolderIcon;
	public static Vector <Bitmap>m_ArrayFileIcon;
	
	public static CUpdate m_Update= new CUpdate(); //업데이트 
	
	public static String m_pstrAppName= ""; //프로그램 명
	public static String m_strModuleFileName= ""; //프로그램 경로
		
	public static int m_iReConnectTrying= 0; //다시접속중 
	public static int m_iReConnected;

	public static String m_strNormalID;
	public static String m_strNormalPWD= "";
	
	public static int m_iLoginIntroNo= 0;
	public static int m_iGetUserLevelInfo= 0;
	
	/**
	 * Read in ZF_OnClose: a drop within 3000 ticks of this value counts as a resume and shortens
	 * the reconnect delays.
	 */
	public static long m_lLastResumeTickCount;
	public static int m_iResumeReconnect; //재접속
	public static TextView m_MyInfo_textUserID;
	public static TextView m_MyInfo_textCoin; //coin 금액
	public static Button m_MyInfo_btnCoinCharge; //coin 충전
	public static Button m_btnFriendAdd; //친구추가
	
	public static int m_iNetworkStatusLogin; //로그인 당시의 네트워크 상태
	public static int m_iNetworkStatusUpDownLogin; //로그인 당시의 네트워크 상태

	public static GFileMainActivity m_pActivity= null; //main activity 핸들	
	public static GFileMainActivity m_pActivityMain= null; //main activity 핸들	
	public static CAndroidShareActivity m_pActivityShare= null;
	
	public static FrameLayout m_LayoutMainFrame;
	public static FrameLayout m_LastMainFrame;
	public static RelativeLayout m_LayoutBottomToolBar; //m_ToolBarBottom이 들어갈 뷰
	public static RelativeLayout m_LayoutMainLayout; //tab 뷰의 최외곽 레이아웃.
	public static FrameLayout m_LayoutMainMidFrame; //main 나뉘어지는 tab뷰들이 붙어있는 공간

	/**
	 * Back stack of views shown in m_LayoutMainFrame, top last. MainFrame_Add appends and
	 * MainFrame_Prev pops, while MainFrame_RemoveQueue and MainFrame_RemoveLast drop entries
	 * without touching the displayed view.
	 */
	public static ArrayList<View> m_listViewQueue= new ArrayList<View>(); //메인프레임 뷰 큐
	/**
	 * Set by the first AppVersionCheck, so the version prompt appears at most once per process.
	 */
	public static short m_iAppVersionNotified= 0;
	public static int m_iFriendPRTabShowed= 0;
	public static ArrayList<String> m_listAndroidShareUp= new ArrayList<String>();
	public static ArrayList<DFileItem> m_ListWebLinkFI= new ArrayList<DFileItem>();
	public static long m_i64ExitCheckLastTickCount= 0;

    public static int m_iInitedApp= 0;
    
	/**
	 * Resource_Load sets both entries to blue.
	 */
	public static int []m_clrList= new int[2];

	/**
	 * Copies the activity handles into the util classes first, because CUtilRes, the icon loaders
	 * and Resource_Load all reach resources through m_pActivity, so m_pActivity must be set before
	 * this call. The while(true) with a trailing break is a block that IsInitApp can leave early;
	 * the method returns 1 whether or not setup ran.
	 */
	public static int InitApp() {
		CUtilBS.m_pActivity= m_pActivity;
		CUtilBS.m_pActivityMain= m_pActivityMain;
		
		CUtilAN.m_pActivity= m_pActivity;
		CUtilAN.m_pActivityMain= m_pActivityMain;

		CUtilRes.m_pContext= m_pActivity;


		while (true) {
			if (IsInitApp()) break;
			
			m_iAppVersionCode= CUtilAN.Version_GetVersionCode();
			
			DPacket packet= new DPacket();
			DPacketError packetError= new DPacketError();
			DPacketError.InitDPacketError();

			CTextRes.Init(); 
			
			CContentInfo.Init();
			DFileItem.UploadProtectTypeInit();
			
			CUIValue UIValue= new CUIValue();
			
			m_MemPool.Init(2098176, 2, 0, 1, 1);
			
			// Overrides the constructor's 0; later logins change it to 101 or 102.
			m_iLoginPWDType= 100; //강제한다.

			//theApp 설정 읽기
			m_Setting.InitSetting();
			m_Setting.SaveSetting();

			m_FileLimitDateExpiredSave= new CObjectMapSave(1, "fldex.dat");
   
			m_ProxyFolder= new CStorageProxy();
			m_ProxyKongJI= new CStorageProxy();
			
			m_ProxyFolder.Init(0, 1, m_ProxyFolder); 
			m_ProxyKongJI.Init(0, 6, m_ProxyKongJI);
			
			FolderIcon_Load();
			FileIcon_Load();
			Resource_Load();
			
			break;
		}

		return( 1 );
	}
	
	/**
	 * Reads only m_iInitedApp; InitApp consults it before doing any setup.
	 */
	public static boolean IsInitApp() {
		return (m_iInitedApp > 0);
	}
	
	public static ProgressDialog m_AIV;
	/**
	 * Shows a shared ProgressDialog lazily: it is created hidden and only shown by m_HandlerWait
	 * one second later, so a wait that ends within a second never appears on screen. iEx > 0 sets
	 * m_iWaitEx instead of m_iWait, and only the plain wait can arm the 15-second auto-release.
	 */
	public static void BeginWait( int iEx, int bEndTimerStart ) 
	{
		if (m_AIV == null) {
			m_AIV= ProgressDialog.show(m_pActivity, null, "로딩중 입니다.....", true);

			m_AIV.hide(); //최초 생성시 hide된다.
			m_HandlerWait.sendEmptyMessageDelayed(0, 1000); //1초 후에 표시한다.
		}
		
		if( iEx > 0 ) {
			m_iWaitEx= 1;
		} else {
			m_iWait= 1;
			
			if( bEndTimerStart > 0 ) {
				// Removing any pending TIMERID_TIMEWAIT first means repeated calls restart the
				// 15-second window instead of stacking releases; when it fires, OnTimerWait calls
				// EndWait(0).
				m_HandlerTimerWait.removeMessages( TIMERID_TIMEWAIT );
				m_HandlerTimerWait.sendEmptyMessageDelayed( TIMERID_TIMEWAIT, 15 * 1000 ); //15초후 강제 해제
			}
		}
	}

	/**
	 * Dismisses and drops the dialog whichever kind of wait ends; once m_AIV is null, a delayed
	 * m_HandlerWait message finds nothing to show. Only the flag matching iEx is cleared.
	 */
	public static void EndWait(int iEx) 
	{
		if (m_AIV != null) {
			m_AIV.dismiss();
			m_AIV= null;
		}
		
		if (iEx > 0) {
			m_iWaitEx= 0;
		} else {
			m_iWait= 0;
		}
	}

	public static boolean IsAdminDev() {
		return( false );
	}
	
	public static void BeginWaitTimerSetEnd() 
	{
	}
	
	/**
	 * Built in a static initializer, so it binds to the looper of the thread that first loads
	 * theApp; it only shows a dialog that still exists when the one-second message arrives.
	 */
	public static Handler m_HandlerWait= new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (m_AIV != null) {
				m_AIV.show();
			}
		}
	};

	/**
	 * Replaces m_UserInfo with the received object and stamps it with the session's user code, so
	 * later checks against m_UserInfo.m_iUserCode, such as in UD_POINT_OnGetPointAnd0uRGInfo, see
	 * this login's user.
	 */
	public static void ZF_USER_OnGetLevelInfo( int iError, String strError, int dwKey, DUserInfo pUI ) {
		m_UserInfo= pUI;
		m_UserInfo.m_iUserCode= m_iUserCode;
		m_UserInfo.m_strUserCode= m_strUserCode; 
		
		while (true) {
			if( m_UserInfo.IsSuperUser() ) break; //관리자의 계정인가?
			
			if( m_iLoginOKCount == 1 ) break;

			break;
		}
	}
	
	/**
	 * Bound the same way as m_HandlerWait; any message, whatever its what value, ends the plain
	 * wait through OnTimerWait.
	 */
	public static Handler m_HandlerTimerWait= new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			theApp.OnTimerWait();
		}
	};
	
	public static void OnTimerWait() {
		EndWait( 0 );
	}

	public static boolean IsService() {
		return false;
	}

	//업로드할 리스트 추가
	public static void UpWnd_Upload(ArrayList<String> plistFile, final int iAutoStart){
		//업로드 창 추가
		UpWnd_Create();
		// UpWnd_Create runs first so m_UpWnd exists before its protected list is cleared. The
		// files are queued through m_MyFolderWnd.FS_FILE_Upload, the protected list is cleared
		// again after queuing, and the list key is saved. A positive iAutoStart starts the auto
		// up/down timer at once; otherwise the flag is only stored.
		m_UpWnd.UD_UpProtected_Clear();
		
		m_MyFolderWnd.FS_FILE_Upload(0, plistFile);

		m_UpWnd.UD_UpProtected_Clear();
		m_UpWnd.m_listUpDown.List_SaveListKey(0);
		
		m_UpWnd.m_iAutoStartEnable= iAutoStart; 
		if( iAutoStart > 0 ) {
			m_UpWnd.UD_AutoUpDownTimerStart();
		}
	}
	
	//업로드창 생성
	public static void UpWnd_Create() {
		// Created and loaded from its saved list once; later calls only bring the same window back
		// on top of the main frame.
		if (m_UpWnd == null ) {
			m_UpWnd= new CUpDownWnd( m_pActivity );
			m_UpWnd.Init_UpDownWnd( 1 );
			m_UpWnd.UD_LoadUpDownListSaved( 1 );
			m_UpWnd.NavigationBar_SetItems();
		}
		
		//editview가 visible일때는 dissmiss해야한다.
		m_MyFolderWnd.SubView_EditView_DissMiss( 1 );
		
		// Setting m_pUpWnd is what marks the upload screen as open for UpWnd_IsVisible,
		// MainFrame_Prev and the bottom-bar checks.
		m_pUpWnd= m_UpWnd;
		MainFrame_Add( m_UpWnd, 1 ); //메인프레임 뷰 추가
	}
	
	public static boolean UpWnd_IsVisible() {
		boolean bResult= false;
		if( m_pUpWnd != null ) bResult= true;
		return( bResult );
	}
	
	/**
	 * Keeps m_UpWnd and its list for the next UpWnd_Create and only clears the open marker, then
	 * shows the my-folder tab, which puts the main layout back on top of the frame.
	 */
	public static void UpWnd_Dismiss() {
		if (m_UpWnd != null  ){
			m_pUpWnd= null;
			
			MainLayout_SetContentViewFromViewIndex( theApp.APPTABINDEX_MYFOLDER);
		}
	}
	
	//업로드 폴더선택
	public static void MyFolderPickerUpload_Create(){
		// Does nothing unless the upload window exists, since the picker records m_UpWnd as its
		// parent; the picker is built in mode 0 and pushed on the back stack.
		CMyFolderPickerWnd pMyFolderPicekrWnd;

		while (true) {
			if (m_UpWnd == null) break;
			pMyFolderPicekrWnd= new CMyFolderPickerWnd( m_pActivity );
			pMyFolderPicekrWnd.m_pParentUpWnd= m_UpWnd;
			
			pMyFolderPicekrWnd.Init_CMyFolderPickerWnd( 0, 0 );
			
			MainFrame_Add( pMyFolderPicekrWnd, 1 ); //메인프레임 뷰 추가
			
			break;
		}
	}
	
	//붙여넣기 폴더선택
	public static void MyFolderPickerPaste_Create( int iPickerItemType )
	{
		// Same as the upload picker but in mode 1 with the caller's item type, and it needs no
		// upload window.
		CMyFolderPickerWnd pMyFolderPicekrWnd;

		while (true) {
			pMyFolderPicekrWnd= new CMyFolderPickerWnd( m_pActivity );
			pMyFolderPicekrWnd.Init_CMyFolderPickerWnd( 1, iPickerItemType );
			
			MainFrame_Add( pMyFolderPicekrWnd, 1 ); //메인프레임 뷰 추가
			
			break;
		}
	}
	
	/**
	 * Returns 0 only when DMobileUpdateInfo.m_strMobileAppUpdateURL is empty, and 1 once an update
	 * path ran. Types of 30 or more try a direct APK install; 5 to 29 open the update URL; 0 to 4
	 * open the site URL when one is set, else the update URL; a negative type opens nothing but
	 * still exits. Each taken path ends in ExitApp(1).
	 */
	public static int AppVersion_Update( int iUpdateType ) {
		int bUpdateDo= 0;
		final String strUpdateURL= DMobileUpdateInfo.m_strMobileAppUpdateURL;
		
		while( true ) {
			if( strUpdateURL.length() < 1 ) break;

			int iUpdateResult; 
			if( iUpdateType >= 30 ) { //apk 직접 설치, 실패하면 사이트로 이동
				iUpdateResult= CUtilAN.APK_Install_FromWeb( strUpdateURL );
				// A failed install falls back to type 0 by recursion; the inner call opens the
				// site and exits, so this call breaks without a second ExitApp. Example: type 30
				// with an install result of 0 ends up opening the site URL.
				if( iUpdateResult <= 0 ) {
					AppVersion_Update( 0 );
					bUpdateDo= 1;
					break;
				}
			} else 				
			if( iUpdateType >= 5 ) {
				Intent intent= new Intent( "android.intent.action.VIEW" );
				Uri uri= Uri.parse( strUpdateURL );
			    intent.setData( uri );
			    m_pActivity.startActivity( intent );
			} else 
			if( iUpdateType >= 0 ) { 
				//다운로드 사이트 url이 지정되어 있으면 우선으로 사용한다
				String strUpdateURLFinal= strUpdateURL;
				if( DMobileUpdateInfo.m_strMobileAppUpdateURLSite.length() > 0 ) strUpdateURLFinal= DMobileUpdateInfo.m_strMobileAppUpdateURLSite;
				Intent intent= new Intent( "android.intent.action.VIEW" );
				Uri uri= Uri.parse( strUpdateURLFinal );
			    intent.setData( uri );
			    m_pActivity.startActivity( intent );
			} 
				
			ExitApp( 1 ); //앱을 종료한다
			bUpdateDo= 1;
			break;
		}
		return( bUpdateDo );
	}
	
	/**
	 * Returns 0 to run on, -1 when a forced-update dialog is up and startup must stop, and 1 when
	 * nothing was decided, which includes every call after the first. The store supply-limit rule
	 * is tested before the regular store version; e.g. with installed code 12, store version 15,
	 * no supply limit and update rule 5, the regular path hands off to
	 * AppVersionCheck_NotifyLastVersion.
	 */
	public static int AppVersionCheck( Context pActivity ) {
		int iCheckStatus= 1; // 0:그대로 실행, -1:바로 종료
		// With no context available either way, -1 is returned before the check is marked done.
		if( pActivity == null ) pActivity= m_pActivity; 
		if( pActivity == null ) return( -1 );
		if( m_iAppVersionNotified > 0 ) return( iCheckStatus );
		
		// Marked before any dialog is built, so a call made while the prompt is up returns 1 at
		// once.
		m_iAppVersionNotified= 1;
		while( true ) {
			//공급 제한 버전 대응 처리
			if( m_iAppVersionCode < DMobileUpdateInfo.m_iMobileAppStoreSupplyLimitVersion &&
				m_iAppVersionCode > 0  &&
				DMobileUpdateInfo.m_iMobileAppStoreSupplyLimitVersion > 0  &&
				DMobileUpdateInfo.m_iMobileAppStoreSupplyLimitUpdateRule != 0 
				) {
				iCheckStatus= AppVersionCheck_NotifyLastVersion( pActivity, DMobileUpdateInfo.m_iMobileAppStoreSupplyLimitUpdateRule, DMobileUpdateInfo.m_iMobileAppStoreSupplyLimitUpdateType, DMobileUpdateInfo.m_lMobileAppStoreUpdateNitifyTimeDiff );
				break;
			}
			
			//일반적인 앱 업데이트 대응 처리
			if( m_iAppVersionCode <= 0  || DMobileUpdateInfo.m_iMobileAppStoreVersion <= 0 ) {
				// A zero or negative version on either side cannot be compared, so the app runs
				// on.
				iCheckStatus= 0;
				break; 
			}
			if( m_iAppVersionCode >= DMobileUpdateInfo.m_iMobileAppStoreVersion ) {
				iCheckStatus= 0;
				break; 
			}
			// Rule 0 leaves the status at 1 rather than 0; KONGJI_Update only treats a negative
			// result as a stop.
			if( DMobileUpdateInfo.m_iMobileAppStoreUpdateRule == 0 ) break; 
			
			iCheckStatus= AppVersionCheck_NotifyLastVersion( pActivity, DMobileUpdateInfo.m_iMobileAppStoreUpdateRule, DMobileUpdateInfo.m_iMobileAppStoreUpdateType, DMobileUpdateInfo.m_lMobileAppStoreUpdateNitifyTimeDiff );
			break;
		}
		return( iCheckStatus );
	}
	
	/**
	 * Rule 5 asks at most once per interval and returns 1 so startup continues while the dialog is
	 * up; rule 10 shows a non-cancelable dialog whose second button exits the app, and returns -1;
	 * any other rule returns 1 with no dialog. Times are whole seconds since the epoch.
	 */
	public static int AppVersionCheck_NotifyLastVersion( final Context pActivity, final int iUpdateRule, final int iUpdateType, final long iNotifyTimeDiff  ) {
		int bResult= 1;
		
		final long lTimeCur= new Date().getTime() / 1000;  

		while( true ) {
			if( iUpdateRule == 5 ) { // 5:새 버전앱이 나왔을때 업그레이드 유도
				String strLastUpdateNotifiedDate; 
				// Setting KS_APP key 1 holds the seconds value saved when the user last chose to
				// be reminded later; no saved value means the dialog is due.
				strLastUpdateNotifiedDate= m_Setting.GetValue( CSetting.KS_APP, 1, "", 1 );
				int iCheckNotify= 0;
				while( true ) {
					if( strLastUpdateNotifiedDate == null || strLastUpdateNotifiedDate.length() == 0  ) {
						iCheckNotify= 1; 
						break; 
					}
					
					long lTimeLastModified;
					// Long.valueOf throws NumberFormatException if the stored text is not a
					// decimal integer.
					lTimeLastModified= Long.valueOf(strLastUpdateNotifiedDate);

					long iTimeDiff= lTimeCur - lTimeLastModified;
		
					// The interval compared is
					// DMobileUpdateInfo.m_lMobileAppStoreUpdateNitifyTimeDiff. Example: saved
					// 1000, now 1600, interval 3600 gives a difference of 600, which is smaller,
					// so no dialog appears and 1 is returned.
					if( iTimeDiff >= DMobileUpdateInfo.m_lMobileAppStoreUpdateNitifyTimeDiff ) iCheckNotify= 1;
					
					break; 
				} 
				
				if( iCheckNotify < 1 ) {
					bResult= 1; //알림 간격이 지나지 않았으면 업데이트 다이얼로그 생성하지 않는다.
					break;
				}
	
				final String strMsg= String.format( "새로운 버전의 앱이 있습니다. 업데이트 하시겠습니까?" );
				CAlertDialogBS adlg= new CAlertDialogBS( pActivity );
				adlg.Init_CAlertDialogBS( m_LayoutMainFrame );
				adlg.SetHeaderTitle( "알림" );
				adlg.SetBodyText( strMsg );
				adlg.SetButtonText( "업데이트", "다음에 알림" );
				// Button 1 runs the update with the caller's type; button 2 saves the current
				// seconds, restarting the reminder interval. Choosing update saves no time, so the
				// next launch still measures from the older value.
				adlg.m_HandlerReturn= new Handler() {
					@Override
					public void handleMessage(Message msg) {
						if( msg.what == 1 ) {		    			
							AppVersion_Update( iUpdateType );
						} 
						else if( msg.what == 2 ) {
							//다음에 알림 처리
							final String strCurDate= String.format( "%d", lTimeCur );
							m_Setting.SetValue( CSetting.KS_APP, 1, strCurDate, 1 );  
						}
					
						super.handleMessage(msg);
					}};			
				adlg.Dlg_Show();
			} else
			if( iUpdateRule == 10 ) {  // 10:강제 업데이트
				final String strMsg= String.format( "새로운 버전의 앱이 있습니다. 업데이트 하신후 프로그램을 실행해 주시기 바랍니다." );
				CAlertDialogBS adlg= new CAlertDialogBS( pActivity );
				adlg.Init_CAlertDialogBS( m_LayoutMainFrame );
				adlg.SetHeaderTitle( "알림" );
				adlg.SetBodyText( strMsg );
				adlg.Dlg_SetCancelable( false );
				adlg.SetButtonText( "업데이트", "종료" );
				adlg.m_HandlerReturn= new Handler() {
					@Override
					public void handleMessage(Message msg) {
						if( msg.what == 1 ) {		    			
							AppVersion_Update( iUpdateType );
						} 
						else if( msg.what == 2 ) {
							ExitApp( 1 ); 
						}
					
						super.handleMessage(msg);
					}};			
				adlg.Dlg_Show();
				bResult= -1; //바로 종료 처리
			} else { //0:무시
				bResult= 1; //업데이트 다이얼로그 생성하지 않고 실행한다.	
			}
			
			break;
		}
		return( bResult );
	}
	
	/**
	 * Chooses orientation 1 when the login view tops the back stack or the main view fills the tab
	 * area, and -1 otherwise, then hands it to CUtilAN.Activity_SetOrientation. Call it after
	 * either of those changes, as the screen-switching methods here do.
	 */
	public static void Activity_SetOrientationAutoCheck() {
		int iOrientation= -1;
		
		while( true ) {
			if( theApp.MainFrame_IsTopView( CLoginWnd.class ) ) { //로그인 화면은 세로
				iOrientation= 1;
				break;
			}
			
			if( MainView_IsVisible() ) { //main view는 세로 
				iOrientation= 1;
				break;
			}

			break;
		}

		CUtilAN.SystemSetting_GetAutoRotationState();
		
		CUtilAN.Activity_SetOrientation( iOrientation );			
	}
	
	//검색바 화면 다시 띄우기
	public static void SearchBar_Invalidate(){
		// Posted to a new Handler with a 100 ms delay, so the invalidate runs after the current
		// message finishes; a search bar that is null by then is skipped.
		new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if(m_SearchBar != null){
					m_SearchBar.invalidate();
				}
				super.handleMessage(msg);
			}
		}.sendEmptyMessageDelayed(0, 100);
	}

	
	/**
	 * Builds a new main view on each call and puts it in the tab area with the bottom bar and
	 * navigation bar hidden; orientation is rechecked afterwards because MainView_IsVisible now
	 * returns true.
	 */
	public static void MainView_Create() {
		if( _MAINVIEW_USE == false ) return;
		
		CActivityMainViewWnd m_pActivityMainView;
		
		m_pActivityMainView= new CActivityMainViewWnd( m_pActivity ); 
		m_pActivityMainView.Init_CActivityMainViewView();

		MainLayout_SetContentView( m_pActivityMainView, 1 );
		
		Activity_SetOrientationAutoCheck();

		SearchBar_Invalidate();
	}
	
	/**
	 * Even with zero delay the removal is posted and runs after the current message. It drops
	 * every CActivityMainViewWnd from the back stack but leaves the tab area's content as it is;
	 * the next MainLayout_SetContentView replaces that content.
	 */
	public static void MainView_Dismiss( int iDelayTime ) {
		Handler handlerDelay= new Handler() {
			@Override
			public void handleMessage(Message msg) {
				theApp.MainFrame_RemoveQueue( CActivityMainViewWnd.class );
				theApp.Activity_SetOrientationAutoCheck();
				
				super.handleMessage(msg);
			}
		};

		handlerDelay.sendEmptyMessageDelayed( 0, iDelayTime );
	}
	
	/**
	 * Exact class match on the tab area's content, so a subclass of CActivityMainViewWnd would not
	 * count.
	 */
	public static boolean MainView_IsVisible() {
		return( theApp.MainLayout_IsTopViewVisible( CActivityMainViewWnd.class ) );
	}
	
	//하단 바 버튼 선택
	public static void ToolBarBottom_Select( int iButtonIndex, int iEvent, int bForceSelect, int iNoDelay ) {
		// Dismisses any main view first. With iNoDelay > 0 the tab is selected with event 0 and
		// forced, then shown directly rather than through the toolbar's event. A negative index
		// falls back to the toolbar's current tab, and to APPTABINDEX_DEFAULT when that is
		// negative too.
		MainView_Dismiss( 0 );
		
		if( iNoDelay > 0 ) {
			iEvent= 0;
			bForceSelect= 1;
		}
		
		if( iButtonIndex < 0 ) iButtonIndex= m_ToolBarBottom.TB_GetTabIndex(); 
		if( iButtonIndex < 0 ) iButtonIndex= APPTABINDEX_DEFAULT;
		
		m_ToolBarBottom.TB_SelectTab( iButtonIndex, iEvent, bForceSelect );

		if( iNoDelay > 0 ) {
			MainLayout_SetContentViewFromViewIndex( iButtonIndex );
		}
	}

	/**
	 * Clearing the back stack first makes MainLayout_SetContentView find the main layout missing
	 * and push it as the only entry.
	 */
	public static void MainWnd_InitShow() {
		MainFrame_ClearQueue(); //큐삭제
		
		MainLayout_SetContentViewFromViewIndex( theApp.APPTABINDEX_DEFAULT );
	}
	
	/**
	 * Looks only at child 0, which works because MainLayout_SetContentView keeps at most one child
	 * in m_LayoutMainMidFrame. Returns false for a null class, an empty or non-visible frame, or a
	 * different class.
	 */
	public static boolean MainLayout_IsTopViewVisible( Class<?> v ) {
		boolean bVisibled= false;
		
		while (true) {
			if( v == null ) break;
			FrameLayout tlp= m_LayoutMainMidFrame;
			if( tlp.getChildCount() == 0 ) break;
			if( tlp.getVisibility() != View.VISIBLE ) break;
			
			View vLast;
			vLast= tlp.getChildAt( 0 );
			if( vLast == null ) break;
			if( v.equals(vLast.getClass()) == false ) break;
			bVisibled= true;
			break;
		}
		
		return( bVisibled );
	}
	
	/**
	 * Makes the main layout the frame's view and swaps the single tab view inside it. The main
	 * layout is pushed on the back stack only while it is not already in it; otherwise
	 * MainFrame_Add redisplays it with queue flag 0, so it never appears twice. iHideTabBar > 0
	 * hides both the bottom bar container and the navigation bar, and 0 shows them again.
	 */
	public static void MainLayout_SetContentView( View v, int iHideTabBar ) {
		boolean bMainLayoutInsertOnSide= false;
		
		if( theApp.MainFrame_IsQueueExistView( m_LayoutMainLayout ) == false ) bMainLayoutInsertOnSide= true; //MainFrame에 포함이 안되었다면 추가한다.
		
		if( bMainLayoutInsertOnSide ) MainFrame_Add( m_LayoutMainLayout, 1 ); //MainFrame에 추가한다.
		else MainFrame_Add( m_LayoutMainLayout, 0 );

		m_LayoutMainLayout.setVisibility( View.VISIBLE );  
		FrameLayout fl= m_LayoutMainMidFrame;

		FrameLayout.LayoutParams param= new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);

		if( iHideTabBar > 0 ) {
			m_LayoutBottomToolBar.setVisibility( View.GONE );
			m_NavigationBar.setVisibility( View.GONE );
		} 
		else {
			m_LayoutBottomToolBar.setVisibility( View.VISIBLE );
			m_NavigationBar.setVisibility( View.VISIBLE );
		}
		
		int iChildViewCount;
		iChildViewCount= fl.getChildCount();
		// Removing the last child before adding keeps exactly one tab view in the middle frame,
		// which MainLayout_IsTopViewVisible relies on.
		if( iChildViewCount > 0 ) fl.removeViewAt( iChildViewCount - 1 );
		fl.addView( v, param );
	}
	
	/**
	 * The APPTABINDEX_ values are non-final statics, so they cannot be switch labels and are
	 * matched with an if chain; an unknown index changes nothing but still rechecks orientation.
	 * The friend-invite tab shows no content here: it only sets the navigation bar and requests an
	 * encrypted password, and SP_AUTH_OnGetEncPassword opens the web frame when the reply with key
	 * GOFRIENDPR arrives.
	 */
	public static void MainLayout_SetContentViewFromViewIndex( int iToolBarIndex ) {
		if( iToolBarIndex == APPTABINDEX_MYFOLDER ) 
		{
			MainLayout_SetContentView( m_MyFolderWnd, 0 );
			m_MyFolderWnd.m_iToolBarIndex= iToolBarIndex;
			m_MyFolderWnd.InitTree();
			m_MyFolderWnd.NavigationBar_SetItems();
		} 
		else if( iToolBarIndex == APPTABINDEX_MYFRIEND ) 
		{
			MainLayout_SetContentView( m_MyFriendWnd, 0 );
			m_MyFriendWnd.m_iToolBarIndex= iToolBarIndex;
			m_MyFriendWnd.InitTree();
			m_MyFriendWnd.NavigationBar_SetItems();
		} 
		else if( iToolBarIndex == APPTABINDEX_FRIENDPR ) 
		{
			m_NavigationBar.NB_NavigationTextCategoryClear();
			m_NavigationBar.NB_AddNavigationTextCategory( "친구추천", 1 );
			m_NavigationBar.NB_SetNavigationIcon( R.drawable.navigationbar_icon_recommand );
			m_NavigationBar.NBItem_AddRightButton( null, 0, 0, 0 );
			m_iFriendPRTabShowed= 1;
			m_ProxyFolder.SP_AUTH_GetEncPassword( DPacket.PACKET_KEY_STR_GETENCPWD_GOFRIENDPR, "", "" );
		} 
		else if(iToolBarIndex == APPTABINDEX_CONTENTRECOMMAND){
			MainLayout_SetContentView( m_ContentRecWnd, 0 );
			m_ContentRecWnd.m_iToolBarIndex= iToolBarIndex;
			m_ContentRecWnd.Init_ContentRecommandWnd();

			m_NavigationBar.NB_NavigationTextCategoryClear();
			m_NavigationBar.NB_AddNavigationTextCategory( "추천컨텐츠", 1 );
			m_NavigationBar.NB_SetNavigationIcon( R.drawable.navigationbar_icon_recommand );
			m_NavigationBar.NBItem_AddRightButton( null, 0, 0, 0 );
		}
		else if( iToolBarIndex == APPTABINDEX_SEARCH ) 
		{
			MainLayout_SetContentView( m_SearchWnd, 0 );
			m_SearchWnd.m_iToolBarIndex= iToolBarIndex;
			m_SearchWnd.Init_SearchWnd();
			m_SearchWnd.ZF_Search_Edit_KillFocus();
			m_SearchWnd.List_Scroll_LastDissmissRestoreScrollIndex(); 
			m_SearchWnd.NavigationBar_SetItems();
		} 
		else if( iToolBarIndex == APPTABINDEX_DOWNLIST ) 
		{
			MainLayout_SetContentView( m_UpDownWnd, 0 );
			m_UpDownWnd.m_iToolBarIndex= iToolBarIndex;
			m_NavigationBar.NB_NavigationTextCategoryClear();
			m_NavigationBar.NB_AddNavigationTextCategory( "다운로드", 1 );
			m_NavigationBar.NB_SetNavigationIcon( R.drawable.navigationbar_icon_down );
			m_UpDownWnd.NavigationBar_SetItems();
		} 
		else if( iToolBarIndex == APPTABINDEX_USERINFOSETTING ) 
		{
			MainLayout_SetContentView( m_SettingWnd, 0 );
			m_SettingWnd.Init_Setting();
			m_SettingWnd.UpdateSetting(); //최신 설정정보로 업데이트

			m_NavigationBar.NB_NavigationTextCategoryClear();
			m_NavigationBar.NB_AddNavigationTextCategory( "환경설정", 1 );
			m_NavigationBar.NB_SetNavigationIcon( R.drawable.navigationbar_icon_setting );
			m_NavigationBar.NBItem_AddRightButton( null, 0, 0, 0 );
		}
		else if( iToolBarIndex == APPTABINDEX_WEBFRAME ) 
		{
			// The web frame tab opens with an empty URL, post body and check URL.
			String strPostValue= "";
			String strURL= "";
			String strWebURLMainFirstCheck= "";
			MainLayout_WebFrame_Create( strURL, strPostValue, strWebURLMainFirstCheck );
		}
		Activity_SetOrientationAutoCheck();
	}
	
	/**
	 * Creates a new web frame on every call and records it in m_WebFrameWnd, which MainKey_Prev
	 * uses for the friend-invite tab's back handling.
	 */
	public static CWebFrameWnd MainLayout_WebFrame_Create(
			String strURL, 
			String strPostValue, 
			String strWebURLMainFirstCheck 
			) {
			CWebFrameWnd pView;
			
			pView= new CWebFrameWnd( m_pActivity ); 
			m_WebFrameWnd= pView;
			MainLayout_SetContentView( pView, 0 );
			pView.Init_CWebFrameWnd( NAVBAR_TYPE_NONE, "", strURL, strPostValue, strWebURLMainFirstCheck, 0 );
			return( pView );
	}
	
	/**
	 * Adds each ID in a colon-separated list as a friend and returns 2 when the list was longer
	 * than three characters, else 1. Pieces are trimmed and empty ones dropped, so "ab: cd ::ef"
	 * gives ab, cd and ef. The friend tree is reloaded before the adds.
	 */
	public static int WebShare_FriendAdd( String strFriendUserIDList, String strAddFromType ) 
	{
		int iCheckExist= 0;
		
		int iAddFromTypeSub= 0;
		// A non-numeric type counts as 0; the value is offset by 2300 and narrowed to short, so
		// "5" becomes 2305.
		if( CUtilBS.Number_IsNumberString( strAddFromType ) ) iAddFromTypeSub= CUtilBS.Number_ToInt( strAddFromType );
		short iAddFromType= (short)( iAddFromTypeSub + 2300 );
		
		if( strFriendUserIDList != null ) {
			if( strFriendUserIDList.length() > 3 ) {
				final String strSeparate= ":";
				final String []listFileID= strFriendUserIDList.split( strSeparate );
				if (listFileID != null) {
					ArrayList<String> ListFriendID= new ArrayList<String>();

					for (int i= 0; i < listFileID.length; i++) {
						String strFriendUserID= listFileID[i];
						strFriendUserID= strFriendUserID.trim();
						if (strFriendUserID.length() >= 1) ListFriendID.add(strFriendUserID);
					}

					//myfriend 폴더 리스트 다시 읽기
					m_MyFriendWnd.InitTree();
					
					for (String strFriendUserID : ListFriendID) {
						m_MyFriendWnd.FS_FRIEND_Add( 1, -1, strFriendUserID, 1, iAddFromType );
					}
				}		
				
				iCheckExist= 1;
			}
		}
		
		int iResultCode; 
		if( iCheckExist > 0 ) {
			iResultCode= 2;
		} else {
			iResultCode= 1;
		}
		
		return( iResultCode );
	}
	
	/**
	 * Handles back on the tab layout and returns 1 when the key was consumed. An open login view
	 * returns 0 untouched; otherwise an open bottom menu is closed first, then the upload screen,
	 * and only then the current tab's own back step runs. With _MAINVIEW_USE on, a tab that did
	 * not consume the key brings up the main view, and 1 is returned either way.
	 */
	public static int MainKey_Prev(int iDissmissForce) {
		int iUseEnd= 0;
		
		while (true) {
			// 로긴창이 열려 있는가?
			if( m_pDlgLogin != null ) break; 
			
			//하단 메뉴가 열려있으면 메뉴를 닫는다.
			if ( BottomToolBar_IsToolMenuShowing() ) {
				BottomToolBar_Dissmiss( );
				iUseEnd= 1;
				break;
			}
			
			//업로드 창을 닫고 첫화면으로 돌아간다.
			if ( UpWnd_IsVisible() ) {
				UpWnd_Dismiss( );
				iUseEnd= 1;
				break;
			}

			// The settings tab and any unknown index leave iUseEnd at 0 here.
			final int iToolBarIndex= m_ToolBarBottom.m_iSelectedButtonIndex; 
				
			while( true ) {
				if( iToolBarIndex == APPTABINDEX_MYFOLDER ) {
					iUseEnd= m_MyFolderWnd.OnBarButtonPrev( 1 );
					break;
				}
	
				if( iToolBarIndex == APPTABINDEX_MYFRIEND ) {
					iUseEnd= m_MyFriendWnd.OnBarButtonPrev( 1 );
					break;
				}
	
				if( iToolBarIndex == APPTABINDEX_FRIENDPR ) {
					iUseEnd= m_WebFrameWnd.OnBarButtonPrev();
					break;
				}
				
				if(	iToolBarIndex == APPTABINDEX_CONTENTRECOMMAND ) {
					iUseEnd= m_ContentRecWnd.OnBarButtonPrev();
					break;
				}
					
				if( iToolBarIndex == APPTABINDEX_SEARCH ) {
					iUseEnd= m_SearchWnd.OnBarButtonPrev();
					break;
				}
					
				if( iToolBarIndex == APPTABINDEX_DOWNLIST ) {
					iUseEnd= m_UpDownWnd.OnBarButtonPrev();
					break;
				}
				
				if( iToolBarIndex == APPTABINDEX_USERINFOSETTING ) {
					break;
				}
					
				break;
			}
			
			if( _MAINVIEW_USE ) {
				if( iUseEnd <= 0 ) MainView_Create();
				iUseEnd=1;
				break; 
			}

			break;
		}
		
		return( iUseEnd ); 
	}

	/**
	 * Reads only the back stack, not what the FrameLayout shows; null when the stack is empty.
	 */
	public static View MainFrame_GetTopView() {
		View v= null;
		
		while( true ) {
			final int iListCount= theApp.m_listViewQueue.size();
			if( iListCount < 1 ) break;
			int iIndexLast= iListCount - 1;
			
			v= theApp.m_listViewQueue.get( iIndexLast );
			
			break; 
		}
		
		return( v );
	}
	
	/**
	 * Identity comparison with the stack top; a null argument or an empty stack gives false.
	 */
	public static boolean MainFrame_IsTopView( View v ) {
		 boolean bResult= false;
		 
		 while (true) {
			if( v == null ) break;
			View vLast;
			vLast= MainFrame_GetTopView();
			if( vLast == null ) break;
				
			if( v == vLast ) bResult= true;

			break;
		}
		return( bResult );
	}
	
	/**
	 * Matches the top entry's exact runtime class, not instanceof.
	 */
	public static boolean MainFrame_IsTopView( Class<?> v ) {
		 boolean bResult= false;
		 
		 while (true) {
			if( v == null ) break;
			View vLast;
			vLast= MainFrame_GetTopView();
			if( vLast == null ) break;
				
			if( v.equals( vLast.getClass() ) ) bResult= true;
			break;
		}
		return( bResult );
	}
	
	/**
	 * Identity search through the whole stack; null gives false.
	 */
	public static boolean MainFrame_IsQueueExistView( View v ) {
		 boolean bResult= false;
		 
		 while (true) {
			if( v == null ) break;
			for (View vExist: m_listViewQueue) {
				if( v == vExist ) {
					bResult= true;
					break;
				}
			}
			break;
		}
		return( bResult );
	}


	/**
	 * Removes every occurrence of v through the iterator, which avoids the
	 * ConcurrentModificationException a for-each removal would throw, and returns how many went.
	 * The FrameLayout is not touched.
	 */
	public static int MainFrame_RemoveQueue(View v) {
		int iRemoveCount= 0;
		int iListCount;
		Iterator<View> iterList;
		
		while( true ) {
			if( v == null ) return( 0 );
			
			iListCount= m_listViewQueue.size();
			if( iListCount < 1 ) return( 0 );
			
			iterList= m_listViewQueue.iterator();
			while( iterList.hasNext() ) {
				View vExist= iterList.next();
				if( v != vExist ) continue;
				iterList.remove();
				iRemoveCount++; 
			}

			break;
		}
		return( iRemoveCount );
	}
	
	/**
	 * Like the View overload but matches each entry's exact class, so one call can drop several
	 * instances.
	 */
	public static int MainFrame_RemoveQueue(Class<?> v) {
		int iRemoveCount= 0;
		int iListCount;
		Iterator<View> iterList;
		
		while( true ) {
			if( v == null ) return( 0 );
			
			iListCount= m_listViewQueue.size();
			if( iListCount < 1 ) return( 0 );
			
			iterList= m_listViewQueue.iterator();
			while( iterList.hasNext() ) {
				View vExist= iterList.next();
				if( vExist.getClass().equals( v ) == false ) continue;
				iterList.remove();
				iRemoveCount++; 
			}

			break;
		}
		return( iRemoveCount );
	}

	/**
	 * Empties only the stack; the view on screen stays until the next MainFrame_Add.
	 */
	public static void MainFrame_ClearQueue() {
		m_listViewQueue.clear();
	}

	/**
	 * Performs one back step across the stacked screens and returns 1 when something was closed or
	 * popped. Unless iDissmissForce is 1 or more, the upload screen and the folder picker first
	 * get to close their menus or step back inside their folders. After that, a top entry equal to
	 * the main layout defers to MainKey_Prev; any other top is removed and the entry below is
	 * redisplayed with queue flag 0, so it is not pushed again.
	 */
	public static int MainFrame_Prev( int iDissmissForce ) {
 
		int iResult= 0;
		
		while( true ) {
			if( MainView_IsVisible() ) break; //메인화면이 visible 되어있으면 처리하지 않는다.
			
			if( iDissmissForce < 1 ) {
				if( m_pUpWnd != null && ( MainFrame_IsTopView( m_pUpWnd ) || MainFrame_IsTopView( m_pMyFolderPickerWndPopup ) ) ) { 
					if( m_pUpWnd.BottomToolBar_IsToolMenuShowing() ) {
						m_pUpWnd.BottomToolBar_Dissmiss(); //메뉴바 디스미스
						iResult= 1;
						break; //상위로 이동하지 않고 중단
					}
					if( m_pMyFolderWndPicker != null ) {
						int bUse= m_pMyFolderWndPicker.OnBarButtonPrev( 0 );
						if( bUse > 0 ) {
							iResult= 1;
							break; //상위로 이동하지 않고 중단
						}
					}
				}
				
				if( m_pMyFolderWndPicker != null && MainFrame_IsTopView( m_pMyFolderPickerWndPopup ) ) { 
					if( m_pMyFolderPickerWndPopup.BottomToolBar_IsToolMenuShowing() ) {
						m_pMyFolderPickerWndPopup.BottomToolBar_Dissmiss(); //메뉴바 디스미스
						iResult= 1;
						break; //상위로 이동하지 않고 중단
					}
					int bUse= m_pMyFolderWndPicker.OnBarButtonPrev( 0 );
					if( bUse > 0 ) {
						iResult= 1;
						break; //상위로 이동하지 않고 중단
					}
				}
			}

			final int iListCount= theApp.m_listViewQueue.size();
			// With one entry only the main layout is handled; a single other view or an empty
			// stack returns 0.
			if( iListCount < 2 ) {
				int iIndexLast= iListCount - 1;
				View viewLast= null; 
				if( iIndexLast >= 0 ) {
					viewLast= theApp.m_listViewQueue.get( iIndexLast );
					if( viewLast == m_LayoutMainLayout ) { //바텀 툴바가 있는 화면
						iResult= MainKey_Prev(iDissmissForce);
					}
				}
			}else {
				int iIndexLast= iListCount - 1;
				int iIndexPerv= iListCount - 2;
				final View viewLast= theApp.m_listViewQueue.get( iIndexLast );
				final View viewPrev= theApp.m_listViewQueue.get( iIndexPerv );
				if( viewLast == m_LayoutMainLayout ) {
					iResult= MainKey_Prev(iDissmissForce);
				} else {
					// Example: stack [main layout, upload window] becomes [main layout] and the
					// main layout is shown again, returning 1.
					theApp.m_listViewQueue.remove( iIndexLast );
					MainFrame_Add(viewPrev, 0 ); //메인프레임 뷰 추가
					iResult= 1;
				}
			}

			break; 
		}
		
		return( iResult );
	}
	
	/**
	 * Steps back only when v is the stack top, so a view that is not in front cannot pop another
	 * screen.
	 */
	public static int MainFrame_PrevView( View v ) {
		int bResult= 0;
		while (true) {
			if( MainFrame_IsTopView( v ) == false ) break;
			MainFrame_Prev( 0 );
			bResult= 1;
			break;
		}
		return( bResult );
	}
	
	/**
	 * Drops the top stack entry only; the view stays on screen.
	 */
	public static int MainFrame_RemoveLast() {
		int bResult= 0;
		while (true) {
			final int iListCount= theApp.m_listViewQueue.size();
			if( iListCount < 1 ) break;
			
			int iIndexLast= iListCount - 1;
			m_listViewQueue.remove( iIndexLast );
			bResult= 1;
			break;
		}
		return( bResult );
	}

	/**
	 * Reports whether at least two views are stacked and changes nothing.
	 */
	public static int MainFrame_PrevAuto() {
		int bResult= 0;
		
		while( true ) {
			final int iListCount= theApp.m_listViewQueue.size();
			if( iListCount < 2 ) break;
			
			int iIndexLast= iListCount - 1;
			final View viewLast= theApp.m_listViewQueue.get( iIndexLast );
			
			bResult= 1;
			break;
		}
		
		return( bResult );
	}
	
	/**
	 * Shows v as the only child of m_LayoutMainFrame and, for iInsertQueue > 0, pushes it on the
	 * stack. Values 2 and 3 also slide it in over 170 ms: 2 from the right edge, 3 from the left,
	 * and any other value above 1 from the right. Nothing happens while the frame is not set.
	 */
	public static void MainFrame_Add(View v, int iInsertQueue ) {
		final FrameLayout fl= theApp.m_LayoutMainFrame;
		if( fl == null ) return;
		while (true) {
			int iChildViewCount;
			iChildViewCount= fl.getChildCount();
			if( iChildViewCount > 0 ) {
				View viewChild= fl.getChildAt( iChildViewCount - 1 );
				// Skipped only when v is both the visible child and the stack top; a view on
				// screen but not on top is removed and re-added so the push still happens.
				if( viewChild == v && viewChild == MainFrame_GetTopView() ) break; //이미 맨 마지막에 같은 뷰가 들어있었다면 생략합니다.
			}
			
			// MainFrame_Clear removes only the last child; since this method keeps one child in
			// the frame, that empties it.
			MainFrame_Clear();
			
			FrameLayout.LayoutParams param= new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
			fl.addView( v, param );

			if( iInsertQueue > 1 ) {
				Animation aniFrame;

				long lAniDuration= 170;
				
				aniFrame= null;
				if( iInsertQueue == MAINFRAME_ADDANI_TOLEFT ) { //오른쪽에서 왼쪽으로 이동
					aniFrame= new TranslateAnimation( 
						Animation.RELATIVE_TO_PARENT, + 1.0f, Animation.RELATIVE_TO_PARENT, + 0.0f, //x이동
						Animation.RELATIVE_TO_PARENT, + 0.0f, Animation.RELATIVE_TO_PARENT, + 0.0f); //y이동 
				} else
				if( iInsertQueue == MAINFRAME_ADDANI_TORIGHT ) { //왼쪽에서 오른쪽으로 이동
					aniFrame= new TranslateAnimation( 
						Animation.RELATIVE_TO_PARENT, + -1.0f, Animation.RELATIVE_TO_PARENT, + 0.0f, //x이동
						Animation.RELATIVE_TO_PARENT, + 0.0f, Animation.RELATIVE_TO_PARENT, + 0.0f); //y이동 
				} else
				aniFrame= new TranslateAnimation( 
					Animation.RELATIVE_TO_PARENT, + 1.0f, Animation.RELATIVE_TO_PARENT, + 0.0f, //x이동
					Animation.RELATIVE_TO_PARENT, + 0.0f, Animation.RELATIVE_TO_PARENT, + 0.0f); //y이동 

				aniFrame.setDuration( lAniDuration );

				AnimationSet aniset= new AnimationSet( false );
				aniset.addAnimation( aniFrame );
				
				v.setAnimation( aniset );
				v.startAnimation( aniset );
				m_ViewAddLast= v; 
				
				aniset.setAnimationListener( new Animation.AnimationListener() {
					@Override
					public void onAnimationEnd( Animation arg0 ) {
						m_ViewAddLast.clearAnimation();
					}
			
					@Override
					public void onAnimationRepeat( Animation arg0 ) { }
			
					@Override
					public void onAnimationStart( Animation arg0 ) { }
				} );
			}
			
			// Value 1 pushes without animation, 0 only displays.
			if( iInsertQueue > 0 ) theApp.m_listViewQueue.add(v);

			break;
		}
	}

	/**
	 * Removes the last child, if any.
	 */
	public static void MainFrame_Clear() {
		FrameLayout fl= theApp.m_LayoutMainFrame;
		if( fl == null ) return;
		while (true) {
			int iChildViewCount;
			iChildViewCount= fl.getChildCount();
			if( iChildViewCount < 1 ) break;
			
			fl.removeViewAt( iChildViewCount - 1 ); //뷰 제거
			break;
		}
	}
	
	/**
	 * The login view is pushed on the stack but set invisible; Login_SetAuthInfo then calls
	 * viewDidLoad on it.
	 */
	public static void LoginView_Add() {
		MainFrame_Add(m_pDlgLogin, 1);
		m_pDlgLogin.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Clearing the stack drops the login view and everything under it, so the next
	 * MainLayout_SetContentView pushes the main layout as the only entry.
	 */
	public static void LoginView_Clear() {
		m_pDlgLogin= null;
		MainFrame_ClearQueue();
	}
	
	//로그인 실행 1회 실행 부분
	public static void Login_Init() {
		// Shows the intro with default timing, then fetches the KONGJI list with message boxes on.
		// If host lookup or connection fails, KONGJI_Update runs at once with no connect retry and
		// a delay of 300; otherwise KONGJI_OnGetList continues with KONGJI_Update(1, 0) on
		// success.
		Intro_Show(-1, -1);
		//	kongji정보 가져오기
		
	    int r= KONGJI_GetList(1);
	    if( r <= 0 ) KONGJI_Update(0, 300);
	}
	
	/**
	 * Only LOGIN_STATUS_OK passes; RECONNECTING counts as logged out.
	 */
	public static boolean Login_IsLogined() {
		return( m_iLoginStatus >= LOGIN_STATUS_OK );
	}
	

	/**
	 * Either logs in straight away with web-link credentials or builds the login view. The direct
	 * path needs m_bSetAuth and a non-empty ID and password, uses password type 101, and clears
	 * the web-link flag after ZF_ConnectAndLogin so those credentials are used once. Otherwise a
	 * new login view is inflated, and it is shown only when m_ProxyFolder is not yet connected.
	 */
	public static void Login_SetAuthInfo( int iLoginType, int iIntroShow, int iConnectTry, int iConnectDelayTime ){
	 	
		if( m_AuthWebLink.m_bSetAuth > 0 ) {
			if( m_AuthWebLink.m_strUserID.length() > 0 )
			if( m_AuthWebLink.m_strPWD.length() > 0 ) {
				m_iLoginPWDType= 101; 
				m_Auth.m_bSetAuth= 1;
				m_Auth.m_strUserID= m_AuthWebLink.m_strUserID;
				m_Auth.m_strPWD= m_AuthWebLink.m_strPWD;
	
				//로그인 진행
				ZF_ConnectAndLogin(101, 1, 1);
				m_AuthWebLink.m_bSetAuth= 0;
				return;
			}
		}
		
	 	// The new view replaces any earlier one in m_pDlgLogin even when the method returns below
	 	// without showing it.
	 	m_pDlgLogin= (CLoginWnd)View.inflate(m_pActivity, R.layout.login_view, null);
	 	m_pDlgLogin.DL_InitView(iLoginType);
	 	
	 	//이미 접속되어 있으면 넘어간다.
		if( m_ProxyFolder.IsConnected() ) return;
	 	
	 	LoginView_Add();
	 	
	 	Activity_SetOrientationAutoCheck();

	 	m_pDlgLogin.viewDidLoad( iConnectTry, iConnectDelayTime ); 
	}
	
	/**
	 * Resolves the KONGJI host, connects m_ProxyKongJI and sends the list request; returns 0 when
	 * resolution or connection fails and 1 otherwise, even if the socket was not writable. With
	 * MAX_CONNECT at 1, the sleep and message pump still run once after a failed attempt.
	 */
	public static int KONGJI_GetList( int bMessageBox ) {
		String psIP;
	    int r, c;
		final int MAX_CONNECT= 1;

	    short iServerPort= 13709;
	    
	    String pszDisIP= CUtilNet.Net_GetHostByName( "update.cloudstore.example", 3);
	    if( pszDisIP == null ) pszDisIP= "";
	    if( pszDisIP.length() < 1 ) {
	    	if (bMessageBox>0) CUtilBS.AfxMessageBox( "서버에 연결할 수 없습니다." ); 
	    	return( 0 );
	    }
		
	    psIP= pszDisIP;
		
		r= 0;
		for( c=0; c<MAX_CONNECT; c++ ) {
			m_ProxyKongJI.m_iServerType= 10;
			r= m_ProxyKongJI.Connect( psIP, iServerPort, null, 5, 1, 0 );
			if( r > 0 ) break;
			CUtilBS.Sleep( 300 );
			CUtilBS.PumpMessagePeek();
		}
		
		if( r <= 0 ) {  
			if( bMessageBox > 0 ) CUtilBS.AfxMessageBox( "서버에 연결할 수 없습니다." ); 
			
			//앱 시작 에러를 위하여 리스트 1번에 강제로 공지사항이 나오도록 처리해 놓음.
			if( m_pDlgLogin != null ) {
				m_listKongji[1]= new DKongiItem();
				m_listKongji[1].m_iType= 1;
				m_listKongji[1].m_strSN= "0";
				m_listKongji[1].m_strSubject= CTextRes.GetText( 5708 );
			}

			return( 0 );
		}
		
		if( m_ProxyKongJI.IsConnected() ) {
			m_ProxyKongJI.m_iServerType= 10;
			// A proxy already marked authenticated gets no request, yet the method still returns
			// 1.
			if( m_ProxyKongJI.m_iSetAuthInfo != theApp.AUTH_INFO_AUTHENTICATED ) {
				if (m_ProxyKongJI.m_Socket.IsWritable(10)) {
					  m_ProxyKongJI.SP_KONGJI_GetListMobile("");
				} else {
					CUtilBS.AfxMessageBox( "서버에 연결할 수 없습니다..." ); 
				}
			}
			return( 1 );
		}

		return( 1 );
	}
	
	/**
	 * An error (iError of 0 or less) shows a non-cancelable dialog whose confirm button exits the
	 * app without restart, and dismisses the intro; -811 also sets m_iServerCheck. Success counts
	 * the reply and moves on to the version check and login through KONGJI_Update(1, 0).
	 */
	public static void KONGJI_OnGetList(
			int iError,
			String strError,
			int dwKey,
			String strKey,
			ArrayList<DKongiItem> plistKongji
	) {
		if(iError <= 0){
				if(iError == -811) m_iServerCheck= 1;
				final String strMsg= String.format( strError );
				CAlertDialogBS adlg= new CAlertDialogBS( m_pActivity );
				adlg.Init_CAlertDialogBS( m_LayoutMainFrame );
				adlg.SetHeaderTitle( "알림" );
				adlg.SetBodyText( strMsg );
				adlg.Dlg_SetCancelable( false );
				adlg.SetButtonText( "확인", null );
				adlg.m_HandlerReturn= new Handler() {
					@Override
					public void handleMessage(Message msg) {
						if( msg.what == 1 ) {						
							ExitApp( 0 );
						}
						
						super.handleMessage(msg);
					}};			
				adlg.Dlg_Show();

				theApp.Intro_Dissmiss();
		} else {
			m_iKongJiReceived++;

			theApp.KONGJI_Update(1, 0);
		}
	}
	
	/**
	 * Runs the one-time version check; -1 means a forced-update dialog is up, so only the intro is
	 * dismissed and no login starts. Otherwise Login_SetAuthInfo runs, passing the connect-retry
	 * and delay values on to the login view.
	 */
	public static void KONGJI_Update(int iConnectTry, int iConnectDelayTime )
	{
		int vr= 0;

		vr= theApp.AppVersionCheck( null );
		if( vr < 0 ) {
			theApp.Intro_Dissmiss();
		} else {
		    String strLoginID= theApp.m_Setting.GetValue(CSetting.KS_LOGIN, 3, "", 1);
				
		    String strAutoLoginCheck= theApp.m_Setting.GetValue(CSetting.KS_LOGIN, 2, "0", 1);
			int iAutoLoginCheck= CUtilBS.Number_ToInt( strAutoLoginCheck );
			if( iAutoLoginCheck > 0 ) {
				theApp.Login_SetAuthInfo( 0, 0, iConnectTry, iConnectDelayTime ); 
			} else {
				theApp.Login_SetAuthInfo( 0, 0, iConnectTry, iConnectDelayTime );
			}
		}
	}
	
	/**
	 * Reacts to a dropped folder connection: ends the wait, closes the socket and, unless the
	 * server announced a shutdown or reconnecting is disabled, schedules reconnect attempts. A
	 * connection that failed the duration test below is not retried and the session is logged out.
	 */
	public static void ZF_OnClose() {
			//-- 로그아웃 안한 경우 앱 재 접속 -- //
			EndWait( 0 );
			
			Log.i( "theApp", "ZF_OnClose()" );
			
			if( m_iLoginStatus > 0 ) {
				if( m_UserInfo.IsAdminDev() ) CUtilAN.ToastShort( "네트워크 연결이 끊겼습니다." ); 
			}

			theApp.m_ProxyFolder.CloseSocket();

			if( theApp.m_bServerShutdown == 0 && theApp.m_bEnableReconnectApp > 0 ) {
				
					m_iLoginStatus= LOGIN_STATUS_RECONNECTING;  

					//접속후 3초 이내에 끊긴 경우는 다시 연결시도하지 않음
				  	long dwTickCount= CUtilBS.GetTickCount64(); 
					// Integer division truncates: 3999 ticks gives 3 and no retry, 4000 gives 4
					// and a retry.
					if( ( dwTickCount - theApp.m_ProxyFolder.m_dwConnectTickCount )/1000 > 3 ) {
					
					theApp.m_iReConnectTrying= 1;
					theApp.m_iResumeReconnect= 0;
					
					int iReconnectIntervalTimeFirst= 10000; 
					// A drop within 3000 ticks of the last resume starts after 1 second and
					// retries every 3 seconds instead of 10.
					if( dwTickCount - theApp.m_lLastResumeTickCount < 3000 ) {
						m_iResumeReconnect= 1;
						iReconnectIntervalTimeFirst= 1000; 
					}
					// The counters live in this one handler, so one reconnect run makes at most 10
					// failed attempts. A successful ZF_ConnectAndLogin stops rescheduling and the
					// login reply sets the status; an already connected proxy or a disabled
					// reconnect also ends the chain.
					Handler handlerReConnectApp= new Handler() { 
						public int iTryTotalCount= 10; 
						public int iTryCount= 0;
						
						@Override
						public void handleMessage(Message msg) {
							while( true ) {
								if( m_ProxyFolder.IsConnected() ) break;	
								if( theApp.m_bEnableReconnectApp == 0 ) break; //접속을 중지
								
								Log.i( "theApp", "Try Connect... " + iTryCount );
								if( m_UserInfo.IsAdminDev() ) CUtilAN.ToastShort( "재접속 시도중... "  + iTryCount ); 
								int r= ZF_ConnectAndLogin( -1, 0, 0 );
								if( r <= 0 ) {
									iTryCount++;
									
									// After the tenth failure the chain stops, the status returns
									// to LOGOUT and the user is told the connection ended.
									if( iTryCount >= iTryTotalCount ) {
										m_iLoginStatus= LOGIN_STATUS_LOGOUT;  
										theApp.m_iReConnectTrying= 0;
										CUtilAN.AfxMessageBox( "네트워크 연결이 종료되었습니다..." );
										
									} else {
										int iReconnectIntervalTime= 10000; 
										if( theApp.m_iResumeReconnect > 0 ) iReconnectIntervalTime= 3000; 
										sendEmptyMessageDelayed( 0, iReconnectIntervalTime);
									}
								}
								
								break;
							}
						
							super.handleMessage(msg);
						}};			
					
					handlerReConnectApp.sendEmptyMessageDelayed( 0, iReconnectIntervalTimeFirst);
				} else {
					m_iLoginStatus= LOGIN_STATUS_LOGOUT;  
					theApp.m_iReConnectTrying= 0;
					CUtilAN.AfxMessageBox( "네트워크 연결이 종료되었습니다." );
				}
			} 
			// The shutdown case skips the reconnect branch above, so it always ends here as logged
			// out.
			if (theApp.m_bServerShutdown>0) m_iLoginStatus= LOGIN_STATUS_LOGOUT;  
	}
	
	/**
	 * Clears the in-memory auth flag and blanks the saved login settings, so auto-login is off and
	 * no remembered ID or password remains for the next start.
	 */
	public static void LogOut_Setting_Clear()
	{
		m_Auth.m_bSetAuth= 0;
		m_Setting.SetValue(CSetting.KS_LOGIN, 0, "0", 1); //아이디 기억하기 true/false만 기억
		m_Setting.SetValue(CSetting.KS_LOGIN, 3, "", 1); //아이디 기억하기 아이디만 기억
		m_Setting.SetValue(CSetting.KS_LOGIN, 1, "0", 1); //사용하려면 true/false만 기억
		m_Setting.SetValue(CSetting.KS_LOGIN, 4, "", 1); //패스워드 기억
		m_Setting.SetValue(CSetting.KS_LOGIN, 2, "0", 1); //자동로그인 하기
	}
	
	public static void LogOut(int iReLoginType) {
		// Disabled before Exit so any ZF_OnClose during teardown does not start reconnecting; Exit
		// clears it again.
		m_bEnableReconnectApp= 0;
		
		theApp.Exit();
		
		MainFrame_ClearQueue();
		
		LogOut_Setting_Clear();
		
		// A positive type reopens the login view with delay 100 and no connect retry.
		if( iReLoginType > 0 ) {
			Login_SetAuthInfo( iReLoginType, 0, 0, 100 );
		}
	}
	
	/**
	 * Releases both proxies, the up/down windows and both folder windows, resets login and
	 * reconnect state, and stops the mobile server. m_UpDownWnd, m_MyFolderWnd and m_MyFriendWnd
	 * are called without null checks, so they must exist before this runs; the upload window is
	 * dropped, so UpWnd_Create builds a new one next time.
	 */
	public static void Exit()
	{
		if( m_ProxyFolder != null ) m_ProxyFolder.ReleaseProxy();
		if( m_ProxyKongJI != null ) m_ProxyKongJI.ReleaseProxy();
		m_UpDownWnd.UD_Exit();
		if( m_UpWnd != null ) m_UpWnd.UD_Exit();
		m_UpWnd= null; //업로드 창 닫기
		m_pUpWnd= null; //업로드 창 닫기
		m_MyFolderWnd.ExitFolderWnd(); 
		m_MyFriendWnd.ExitFolderWnd(); 
		
		m_iLoginStatus= LOGIN_STATUS_LOGOUT;  
		m_bEnableReconnectApp= 0;
		m_iReConnectTrying= 0;
		
		theApp.ZF_Mobile_ServerStop(); //모바일 서버 세션을 종료시킨다.
	}
	
	/**
	 * Tears down the session, finishes the activity and clears its handle, then ends the process,
	 * restarting the package when iRestartPackage > 0.
	 */
	public static void ExitApp( int iRestartPackage ) {
		Exit();

        if ( theApp.m_pActivity != null ) {
        	theApp.m_pActivity.ExitActivity();
        	theApp.m_pActivity = null;
		}

        if( iRestartPackage > 0 ) {
    	    CUtilAN.ExitProcessRestartPackage();
        } else {
	        CUtilAN.ExitProcessAndroid( 1 );
        }
	}

	/**
	 * Returns 1 once the login request is sent or the proxy is already authenticated; the outcome
	 * arrives later through ZF_OnGetLoginResult. Without auth info it shows text 5710 when asked
	 * and ends the process. The server address comes from the DIS lookup, which starts from the
	 * defaults placed in DI.
	 */
	public static int ZF_ConnectAndLogin( int iPWDType, int bMsgBox, int ifFailExitProcess ) {
		if (theApp.m_Auth.m_bSetAuth == 0) {
			if (bMsgBox > 0) CUtilBS.AfxMessageBox( CTextRes.GetText( 5710 ) );
			CUtilAN.ExitProcessAndroid( 1 );
			return( 0 );
		} 
		
		// A negative type means the session's current type, 100, 101 or 102 depending on how the
		// credentials were set.
		if( iPWDType < 0 ) iPWDType= m_iLoginPWDType;
		
	    int r;

	    DDisInfo DI= new DDisInfo();
	    DI.m_strServerIP= "203.0.113.54";
	    DI.m_iServerPort= 13200;
	    int iServerType= 6;
		r= SP_DIS_GetUsableServerIP(iServerType, null, DI, null, null, -1, bMsgBox);

	    // Only a result of 0 stops here; a negative DIS result continues with whatever DI holds.
	    if( r == 0 ) return( 0 );
	    
		String strIP= DI.m_strServerIP;
	    int iServerPort= DI.m_iServerPort;

	    if( _TEST_CONNECTION ) {
	    	strIP= "203.0.113.156";
	    	iServerPort= 13200;
	    }
		
	    // Two attempts, each inside a wait dialog with the 15-second auto-release, one second
	    // apart with messages pumped between.
	    final int MAX_CONNECT= 2; 
		for( int c=0; c<MAX_CONNECT; c++ ) {
			m_ProxyFolder.m_iServerType= 6;
			BeginWait( 0, 1 );
			r= m_ProxyFolder.Connect( strIP, iServerPort, null, 5, 1, 0 );
			EndWait( 0 );
			if( r > 0 ) {
				m_ProxyFolder.InitSocketOpt();
				break;
			}
			CUtilBS.Sleep( 1000 );
			CUtilBS.PumpMessagePeek();
		}
		
		// Zero after both tries is a failure; ifFailExitProcess > 0 also ends the process.
		if( r == 0 ) {
			if (bMsgBox > 0) CUtilBS.AfxMessageBox( CTextRes.GetText( 5709 ) );
			if( ifFailExitProcess > 0 ) CUtilAN.ExitProcessAndroid( 1 );
			return( 0 );
		}
		
		// Yields the thread 100 times before checking the connection again.
		for( int iSC= 0; iSC<100; iSC++ ) {
			CUtilBS.Sleep(0);
		}
		
		if( m_ProxyFolder.IsConnected() == false ) {
			if( bMsgBox > 0 ) CUtilBS.AfxMessageBox( CTextRes.GetText( 5709 ) ); 
			if( ifFailExitProcess > 0 ) CUtilAN.ExitProcessAndroid( 1 );
			return( 0 );
		}
		
		m_ProxyFolder.m_iServerType= 6;
		if( m_ProxyFolder.m_iSetAuthInfo != AUTH_INFO_AUTHENTICATED ) {
			if (m_ProxyFolder.m_Socket.IsWritable(10)) {
				m_iLoginCount++;
				// m_iLoginCount is raised before sending and goes out as the request's sequence
				// number, so every attempt in the session carries a new one.
				m_ProxyFolder.SP_GetLoginResult( DPacket.APP_SITEID, m_Auth.m_strUserID, m_Auth.m_strPWD, iPWDType, 2, 1, 1, 6, m_iCLFileVersion, m_iLoginCount ); //로그인 시도 횟수를 시퀀스번호로 보낸다
			} else {
				if( bMsgBox > 0 ) CUtilBS.AfxMessageBox( CTextRes.GetText( 5709 ) );
				return( 0 );
			}
		}		
		
		return( 1 );
	}


	/**
	 * Returns 1 after any successful login and 0 after a failure. On failure it shows the error,
	 * re-enables the login view and dismisses the intro. On success it records the user, closes
	 * the login view, shows the default tab and reloads saved transfer lists only on a fresh
	 * login, and marks the session OK. The LOGOUT tests must run before m_iLoginStatus becomes OK,
	 * so a reconnect keeps the current screen and lists.
	 */
	public static int ZF_OnGetLoginResult( int iError, String strError, int dwKey, int iUserCode, String strHashPWDAppEnc, Object pServerST ) {
			boolean bResult= false;
			
			if( iError <= 0 ) { //로그인 실패 상태 처리
				// The test precedes the increment, so the 12th failure is the first to wait 2
				// seconds.
				if( m_iLoginErrorCount > 10 ) { //너무 자주 시도하는 경우 2초 대기
					CUtilBS.Sleep( 2000 );
				}
				
				m_iLoginErrorCount++;
			
				CUtilBS.AfxMessageBox( strError );
				
				if( m_pDlgLogin != null ) {
					m_pDlgLogin.DL_SetLoginResult( 0 ); //실패후 클릭 다시할 수 있게 함.
					// Errors -6 and -5 move the login view's selection to different positions
					// through DL_SetSel.
					if( -6 == iError ) {
						m_pDlgLogin.DL_SetSel( 1, 0 ); 
					} else if( -5 == iError ) {
						m_pDlgLogin.DL_SetSel( 0, 1 );
					}
				}

				Intro_Dissmiss();
			} else { //로그인 성공 상태 처리
				
				m_iUserCode= iUserCode;
				if( strHashPWDAppEnc != null )
				if( strHashPWDAppEnc.length() > 0 ) {
					// Later reconnects send this hash with type 102 instead of the typed password.
					m_iLoginPWDType= 102;
					m_Auth.m_strPWD= strHashPWDAppEnc; //변경
				}

				int iUILogin= 0;
				// iUILogin records that this login came from the login view; only then is the main
				// view created at the end.
				if( m_pDlgLogin != null ) {
					m_pDlgLogin.DL_SetLoginResult( 1 );
					m_pDlgLogin= null;
					iUILogin= 1;
					LoginView_Clear();
				}
				
				if( m_iLoginStatus == LOGIN_STATUS_LOGOUT ) {
					MainWnd_InitShow();
				}

				Intro_Dissmiss();

				m_bEnableReconnectApp= 1;

	        	Activity_SetOrientationAutoCheck();
					
				m_bEnableReconnectApp= 1;
				m_UpDownWnd.m_listUpDown.m_iListSavedLast= 0;
				if( m_pUpWnd != null ) m_UpWnd.m_listUpDown.m_iListSavedLast= 0;
				// Both lists have m_iListSavedLast reset first; saved lists reload only on a fresh
				// login with nothing transferring and no reconnect in progress.
				if( m_UpDownWnd.UD_IsUpDownloading() == 0 &&
					m_iReConnectTrying == 0 &&
					m_iLoginStatus == LOGIN_STATUS_LOGOUT ) {
					m_UpDownWnd.UD_LoadUpDownListSaved( 2 );
					if( m_pUpWnd != null ) m_UpWnd.UD_LoadUpDownListSaved( 1 ); //업로드 정보
				}
				
				// Search results are cleared only when the user code differs from the previous
				// login's.
				if( theApp.m_iUserCodePrev != theApp.m_iUserCode ) m_SearchWnd.Search_ClearView(); //다른 사용자면 검색화면 초기화
				m_iUserCodePrev= m_iUserCode;
				
				m_iReConnectTrying= 0;
				
				m_iLoginStatus= LOGIN_STATUS_OK;
				m_iLoginOKCount++;
				
				ZF_OnGetLoginResultEnd();

				// Without the main view feature the default tab is selected right away.
				if( _MAINVIEW_USE == false )
				ToolBarBottom_Select( theApp.APPTABINDEX_DEFAULT, 1, 1, 0 );
				
				if( _TEST_MYFOLDER ) {
					ToolBarBottom_Select( theApp.APPTABINDEX_MYFOLDER, 1, 1, 0 );
					bResult= true;
				} else
				if( _TEST_MYFRIEND ) {
					ToolBarBottom_Select( theApp.APPTABINDEX_MYFRIEND, 1, 1, 0 );
					bResult= true;
				} else
				if( _TEST_SEARCH ) {
					ToolBarBottom_Select( theApp.APPTABINDEX_SEARCH, 1, 1, 0 );
					bResult= true;
				} else
				if( _TEST_SETTING ) {
					ToolBarBottom_Select( theApp.APPTABINDEX_USERINFOSETTING, 1, 1, 0 );
					bResult= true;
				} else
				if( _TEST_UPDOWN ) {
					ToolBarBottom_Select( theApp.APPTABINDEX_DOWNLIST, 1, 1, 0 );
					bResult= true;
				} else
				{
					m_pActivityMain.Android_ShareCheck_All();	
		
					if( iUILogin > 0 ) MainView_Create();
					
					bResult= true;
				}
				
			}

			return bResult?1:0;
	}
	
	/**
	 * Shows the user ID, warns about mobile data, and starts the local mobile server subject to
	 * its setting. The warning appears only when Network_IsUsableNetwork returns 1, that is a
	 * network other than status 3 with the network setting not "0", and only on the first
	 * successful login, since m_iLoginOKCount is already 1 here. The first button writes "0" to
	 * that setting, which makes Network_IsUsableNetwork return 2 and keeps the warning away.
	 */
	public static int ZF_OnGetLoginResultEnd()
	{
		int bResult= 1;
		
      	// m_MyInfo_textUserID must be set before the first login completes.
      	m_MyInfo_textUserID.setText( theApp.m_Auth.m_strUserID );

      	final int []iNetworkStatus= new int[1]; 
		int iNetUsable= theApp.Network_IsUsableNetwork( 0, iNetworkStatus );
		m_iNetworkStatusLogin= iNetworkStatus[0];
		if( iNetUsable == 1 ) { //모바일망일때만 메세지가 뜬다
			if (m_iLoginOKCount < 2) {
				String strNetworkName= CUtilAN.NETWORK_GetNetworkNameStrFromType( iNetworkStatus[0] );
				final String strMsg= String.format( "모바일망으로 네트워크가 연결됩니다.\n 회원님의 이통사 데이터요금제에 따라 패킷요금이 과금될 수 있습니다.", strNetworkName );
				CAlertDialogBS adlg= new CAlertDialogBS( m_pActivity );
				adlg.Init_CAlertDialogBS( m_LayoutMainFrame );
				adlg.SetHeaderTitle( "알림" );
				adlg.SetBodyText( strMsg );
				adlg.SetButtonText( "다시보지않기", "확인" );
				adlg.m_HandlerReturn= new Handler() {
					@Override
					public void handleMessage(Message msg) {
						if( msg.what == 1 ) {		    			
							theApp.m_Setting.SetValue( CSetting.KS_NETWORK, 0, "0", 1 );
						} 
						else if( msg.what == 2 ) {
						}
					
						super.handleMessage(msg);
					}};			
				adlg.Dlg_Show();
			}
		} 
		
		// Passing 1 starts the server only when the PC-connect setting is on.
		ZF_Mobile_ServerStart( 1, 0 );

		return( bResult );
	}

	
	/**
	 * Shows the intro once; a call while one is up returns 1 without touching timers, and so does
	 * a failure while building the view. Negative limits default to 2000 and 10000, and m_DEBUG
	 * cuts the minimum to 1000. Once shown, a handler closes it after the maximum whether or not
	 * Intro_Dissmiss ran earlier.
	 */
	public static int	 Intro_Show(int iDissmissTickCountMin, int iDissmissTickCountMax) {
		if( m_pIntroPopup != null ) return( 1 ); //중복 진입 불가.
		if( m_IntroView != null ) return( 1 ); //중복 진입 불가.

		try {
			CUtilAN.Activity_SetOrientation( 1 );			

			m_IntroView= new CLoginIntroView(theApp.m_pActivity);
			m_IntroView.Init_CLoginIntroView();
			m_IntroView.Dlg_Show();
		} catch( Exception e ) { 
			return( 1 );
		}

		if( iDissmissTickCountMin < 0 ) iDissmissTickCountMin= 2000; 
		if( iDissmissTickCountMax < 0 ) iDissmissTickCountMax= 10000;
		if( m_DEBUG ) iDissmissTickCountMin= 1 * 1000;
		m_lIntroStartTickCount= CUtilBS.GetTickCount64();
		m_iIntroStartAutoDissmissTickCountMax= iDissmissTickCountMax;
		m_iIntroStartAutoDissmissTickCountMin= iDissmissTickCountMin; //시작후 보여줘야 할 최소시간
		Handler handler= new Handler() { 
			
			@Override
			public void handleMessage(Message msg) {
				theApp.Intro_DissmissView();
				
				super.handleMessage(msg);
			}};			
		
		handler.sendEmptyMessageDelayed( 0, m_iIntroStartAutoDissmissTickCountMax);
		
		return( 1 );
	}

	public static void Intro_Dissmiss() {
		int iDelayTickCountMin= m_iIntroStartAutoDissmissTickCountMin;
		
		// Example with minimum 2000: 800 elapsed gives 2000 - 800 + 500 = 1700; if 2000 or more
		// has elapsed, the delay stays 2000.
		int iTickCountDiff= (int) (CUtilBS.GetTickCount64() - m_lIntroStartTickCount);
		if( iTickCountDiff < iDelayTickCountMin ) {
			iDelayTickCountMin= iDelayTickCountMin - iTickCountDiff + 500;
		}
		if( iDelayTickCountMin < 0 ) iDelayTickCountMin= 0;
		
		Handler handler= new Handler() { 
			
			@Override
			public void handleMessage(Message msg) {
				theApp.Intro_DissmissView();
				
				super.handleMessage(msg);
			}};			
		
		handler.sendEmptyMessageDelayed( 0, iDelayTickCountMin);
	}
	
	/**
	 * True while m_IntroView exists; m_pIntroPopup is not considered.
	 */
	public static boolean Intro_IsShowing() {
		boolean bResult= false;
		if( theApp.m_IntroView != null ) bResult= true;
		
		return( bResult );
	}

	/**
	 * Can run twice, from the maximum timer and from Intro_Dissmiss; the second call finds both
	 * fields null and only rechecks orientation. With _TEST_INTRO set nothing is dismissed.
	 */
	public static void Intro_DissmissView() {
			if( _TEST_INTRO ) return;

			if( m_pIntroPopup != null ) {
				m_pIntroPopup.PopWindow_Dismiss();
				m_pIntroPopup= null;
			}
			
			if( m_IntroView != null ) {
				m_IntroView.Dlg_Dissmiss();
				m_IntroView= null;
			}

			Activity_SetOrientationAutoCheck();
	}
	
	/**
	 * Starts a new CServerConGCloud after stopping any previous one, so only one listens, then
	 * registers the device; returns 1 on success. With iCheckSetting > 0 a PC-connect setting of
	 * "0", its default, skips everything and returns 0. A login network status other than 3 only
	 * shows the message when iCheckMsgShow > 0; the server starts anyway.
	 */
	public static int ZF_Mobile_ServerStart(int iCheckSetting, int iCheckMsgShow) {
		int bResult= 0;
		
		while( true ) {
			if (iCheckSetting > 0) 
			if( m_Setting.GetValue(CSetting.KS_PCCONNECT, 0, "0", 1).equals( "0" ) ) break;
			
			if (m_iNetworkStatusLogin != 3) { //wifi가 아니면 안내한다
				if( iCheckMsgShow > 0 ) CUtilAN.AfxMessageBox( "WIFI 네트워크 환경에서만 사용이 가능합니다." );
			}
			
			ZF_Mobile_ServerStop();
			
			theApp.m_ServerCon= new CServerConGCloud();
			final int sr= theApp.m_ServerCon.Init_ServerCon();
			// A failed Init_ServerCon leaves the new object in m_ServerCon; ZF_Mobile_ServerStop
			// releases it later.
			if( sr <= 0 ) {
				CUtilAN.AfxMessageBox( "PC전용프로그램 접속포트를 여는중 오류가 발생했습니다." );
				break;
			}
			
			ZF_Mobile_SetDeviceInfo();

			bResult= 1;
			break;
		}
		return( bResult );
	}
	
	public static int ZF_Mobile_ServerStop(){

		if( theApp.m_ServerCon != null ) {
			theApp.m_ServerCon.ReleaseServerCon();
			theApp.m_ServerCon= null;
		}
		return( 1 );
	}

	/**
	 * Needs m_ServerCon, whose bind port is reported with the device data, and then starts the
	 * line-check chain after 1000*60*10 = 600000 ms, ten minutes.
	 */
	public static void ZF_Mobile_SetDeviceInfo(){
		String strDeviceLocalIP= CUtilNet.Net_GetLocalIP(); 
		
		String strDeviceID= CUtilAN.Device_GetDeviceIDUnique();
		String strDeviceType= theApp.MOBILE_DEVICE_TYPE;
		String strDeviceName= CUtilAN.Device_GetDeviceModel();
		String strDeviceNameEx= CUtilAN.Device_GetDeviceBrandModel();
		
    	int iBindPort= m_ServerCon.GetLocalBindPort();

		m_ProxyFolder.SP_MOBILE_SetDeviceInfo( m_iAppVersionCode, strDeviceID, strDeviceType, strDeviceName, strDeviceNameEx, strDeviceLocalIP, iBindPort );

		m_HandlerMobileLineCheck.sendEmptyMessageDelayed( 0, m_iHandlerMobileLineCheckTimeInterval );
	}

	public static int m_iHandlerMobileLineCheckCount= 0;
	public static int m_iHandlerMobileLineCheckTimeInterval= 1000 * 60 * 10;
	/**
	 * Static, so it binds to the looper of the thread that loads theApp. Each tick removes other
	 * pending messages with the same what value so one chain runs, sends a line check while the
	 * server and the folder connection both exist, and reschedules itself; the chain ends once
	 * either is gone.
	 */
	public static Handler m_HandlerMobileLineCheck= new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			m_HandlerMobileLineCheck.removeMessages( msg.what );
			
			while( true ) {
				if( m_ServerCon == null ) break;
				if( m_ProxyFolder.IsConnected() == false ) break;
				
				int bUpdateDB= 0; //db 업데이트 여부
				// Any int modulo 1 is 0, so every tick asks for a DB update.
				if( m_iHandlerMobileLineCheckCount % 1 == 0 ) bUpdateDB= 1;
				
				m_ProxyFolder.SP_MOBILE_LineCheck( bUpdateDB );
				
				m_iHandlerMobileLineCheckCount++;
			
				m_HandlerMobileLineCheck.sendEmptyMessageDelayed( 0, m_iHandlerMobileLineCheckTimeInterval ); 
				
				break;
			}
		}
	};

	/**
	 * Sends one line check with DB update immediately, outside the timer, when the proxy, its
	 * connection and the server all exist.
	 */
	public static void ZF_Mobile_SendLineCheck(){
		while( true ) {
			if( m_ProxyFolder == null ) break;
			if( m_ProxyFolder.IsConnected() == false ) break;
			if( m_ServerCon == null ) break;
			
			int bUpdateDB= 1; //db 업데이트 여부
				
			m_ProxyFolder.SP_MOBILE_LineCheck( bUpdateDB );
				
			break;
		}
	}

	
	/**
	 * Only resets the login view's selection when that view exists.
	 */
	public static void ZF_RestoreWindow() {
		while( true ) {
			if( m_pDlgLogin != null ) {
				m_pDlgLogin.DL_SetSelInit();
			}

			break;
		}
	}

	/**
	 * Asks the DIS server which server of iServerType to use and fills pOutDI. Returns 1 on
	 * success, 0 when the host cannot be resolved or reached or the query returns 0, and the
	 * negative query result otherwise. The host-lookup message shows even when iFailNotify is 0.
	 * Error details land in local one-element arrays.
	 */
	public static int SP_DIS_GetUsableServerIP(int iServerType, DFileListKey pFLK, DDisInfo pOutDI, int []piOutError, String []pstrOutError, int iCurFileGroupID, int iFailNotify) {
	    int r, c;
	    String pszDisIP;
		final int MAX_TRY_COUNT= 3;

	    short iDisPort= 13800;

	    pszDisIP= CUtilNet.Net_GetHostByName( "dis.cloudstore.example", 3 );
	    if( pszDisIP == null ) pszDisIP= "";
	    if( pszDisIP.length() < 1 ) {
	    	CUtilBS.AfxMessageBox( "서버에 접속할 수 없습니다." );
	    	return( 0 );
	    }    	

	    int []iDisError= new int[1]; 
	    String []strDisError= new String[1];
	    
		CStorageProxyDis ProxyDis= new CStorageProxyDis();
		
			r= 0;
			// Up to three rounds: a socket that cannot be created waits 5 seconds, a failed
			// connect waits 1 second and pumps messages, so socket failures alone can sleep 15
			// seconds.
			for( c=0; c<MAX_TRY_COUNT; c++ ) {
				r= ProxyDis.CreateSocket( null, 0 );
				if( r <= 0 ) {
					CUtilBS.Sleep( 5000 );
					continue;
				}
				
				r= ProxyDis.Connect(pszDisIP, iDisPort, null, 7);
				if( r > 0 ) {
					ProxyDis.SetTransUnitBytes( 1024 );
					break;
				}
				
				CUtilBS.Sleep( 1000 );
				CUtilBS.PumpMessagePeek();
			} // end for

			if( r <= 0 ) {  
				if( iFailNotify > 0 ) CUtilBS.AfxMessageBox( "서버에 접속할 수 없습니다..." ); 
				return( 0 );
			}

			ProxyDis.IsWritable(10);
					
			r= ProxyDis.SP_DIS_GetUsableServerIP(iServerType, pFLK, pOutDI, iDisError, strDisError, iCurFileGroupID);
				
			// The DIS socket is closed after its single query whatever the result.
			ProxyDis.CloseSocket();
			
			if( r == 0 ) {
				if( iFailNotify > 0 ) CUtilBS.AfxMessageBox( "서버에 연결할 수 없습니다.." );
				return( 0 );
			} 
			if( r < 0 ) {
				
				if( pFLK != null ) {
					// With a file key, -19 comes back without a message so the caller can handle
					// it; other errors name the file in the message.
					if( -19 == iDisError[0] ) {
						r= iDisError[0];
						return( r );
					}
					
					final String strMsg= String.format( "%s \r\n 파일: %s", strDisError[0], pFLK.m_strFileName );
					if( iFailNotify > 0 ) CUtilBS.AfxMessageBox( strMsg );
				} else {
					if( iFailNotify > 0 ) CUtilBS.AfxMessageBox( strDisError[0] );
				}
				return( r );
			}
		return( 1 );
	}


	/**
	 * Writes the formatted coin total to m_MyInfo_textCoin, which must exist whenever bCoin is
	 * true.
	 */
	public static void CoinPoint_Update( boolean bCoin, boolean bPoint ) {
		
		if (bCoin ) {
			String strCoinNumber= CUtilBS.Number_GetNumberStringInt( m_Coin.m_iCoinTotal );
			m_MyInfo_textCoin.setText( strCoinNumber );
		}
		
		if (bPoint) {
			CUtilBS.Number_GetNumberStringInt( m_Coin.m_iPoint );
		}
		
	}
	
	/**
	 * Applies a coin and point update for the current user. Copy type 0 is a full replacement:
	 * m_Coin becomes pCoin, the flat-limit map is swapped in when given, and every value counts as
	 * changed. Copy type 1 updates totals and points only where they differ from m_CoinPrev. Other
	 * copy types only recompute the coin type and become the new previous value.
	 */
	public static void UD_POINT_OnGetPointAnd0uRGInfo( int iError, String strError, int dwKey, DCopyDataCoin pCoin, int bQueryedResult, HashMap <Long, DCopyDataCoin> pmapFlatLimitCoin ) {

		if( iError <= 0 ) {
			CUtilAN.AfxMessageBox( strError );
			return;
		}
		
		// An update for a different user code is dropped before any state changes.
		if( pCoin.m_iUserCode != m_UserInfo.m_iUserCode ) return; //app의 유저와 다르면 화면갱신하지 않는다.
		
		if( pCoin.m_iCoinCopyType == 0 ) {
			m_Coin= pCoin;
			
			if( pmapFlatLimitCoin != null ) {
				m_mapFlatLimitCoin.clear();
				m_mapFlatLimitCoin= pmapFlatLimitCoin; 
			}
		}
		
		// Coin type 3 when a flat-limit coin exists, else 1; the static m_iCurCoinType mirrors it.
		if( m_Coin.FlatLimitCoin_IsExist() > 0 ) {
				m_Coin.m_iCurCoinType= 3;
			
		} else { 
			m_Coin.m_iCurCoinType= 1;
		}
		
		if( m_iCurCoinType != m_Coin.m_iCurCoinType ) {
			m_iCurCoinType= m_Coin.m_iCurCoinType;
		}
		
		boolean bForce= false;
		if( pCoin.m_iCoinCopyType == 0 ) bForce= true; 
		boolean bChangeNotifyCoin = false;
		boolean bChangeNotifyPoint = false;
		
		if( 1 == pCoin.m_iCoinCopyType || bForce ) {
			int iCoinTotal= pCoin.m_iCoinTotal;
			// Example: previous total 100 and a type-1 update with total 80: totals and coin parts
			// are copied, and the coin text is refreshed only while the coin type is 1.
			if ( m_CoinPrev.m_iCoinTotal != pCoin.m_iCoinTotal || bForce) {
				m_Coin.m_iCoinTotal= pCoin.m_iCoinTotal;
				m_Coin.m_iCoinCoin= pCoin.m_iCoinCoin;
				m_Coin.m_iCoinBonus= pCoin.m_iCoinBonus;
				bChangeNotifyCoin = true;
				if( m_Coin.m_iCurCoinType == 1 ) {
					if( m_SettingWnd.IsCreated() ) m_SettingWnd.CoinPoint_Update( true, false );
					CoinPoint_Update( true, false );
				}
			}

			if ( m_CoinPrev.m_iPoint != pCoin.m_iPoint || bForce) {
				m_Coin.m_iPoint= pCoin.m_iPoint;
				bChangeNotifyPoint = true;
				
				if( m_SettingWnd.IsCreated() ) m_SettingWnd.CoinPoint_Update( false, true );
				CoinPoint_Update( false, true );
			}

			// Decimal coin values are taken only from updates not marked as downloading.
			if( pCoin.m_iDownloading == 0 ) {
				m_Coin.m_dCoin= pCoin.m_dCoin;
				m_Coin.m_dCoinBonus= pCoin.m_dCoinBonus;
			}
		} 
		
		// m_CoinPrev keeps the pCoin object itself; after a type-0 update m_Coin is that same
		// object, so the flag set next shows on both.
		m_CoinPrev= pCoin;
		if( bChangeNotifyCoin || bChangeNotifyPoint ) pCoin.m_iDownloading= 1;
		
	}

	
	/**
	 * Uses the encrypted password returned for a request key to open a signed-in web page. strKey1
	 * picks the page: the charge and help pages open in an external browser as a GET with the id,
	 * pwd and url parameters appended, the friend-invite page opens in the in-app web frame with
	 * those parameters as a POST body, and the adult key only builds a string. Other keys do
	 * nothing.
	 */
	public static void SP_AUTH_OnGetEncPassword(
			int iError,
			String strError,
			int dwKey,
			String strKey1,
			String strKey2,
		    String strEncPassword
			) {
		Intent intent;
		Uri uri;
		String strURLPost= String.format( "%s/AutoAppLogin.php", "http://m.cloudstore.example" );
		// Every page shares this id/pwd/url prefix; the page name is appended as the url value.
		String strSubParamPostLeft= String.format( "id=%s&pwd=%s&url=", m_Auth.m_strUserID, strEncPassword );
	
		while( true ) {
				//충전사이트	
				if( DPacket.PACKET_KEY_STR_GETENCPWD_COIN_GOCHARGE.equals(strKey1) ) {
					String strURL= strURLPost;
					String strSubParam= String.format( "%s%s", strSubParamPostLeft, "charge.html" );
					
					String strGetURL= strURL + "?" + strSubParam;
				    intent = new Intent( "android.intent.action.VIEW" );
			    	uri= Uri.parse( strGetURL );
			    	intent.setData( uri );
			    	m_pActivity.startActivity( intent );
					break;
				}
				if( DPacket.PACKET_KEY_STR_GETENCPWD_ADULTAUTH.equals(strKey1) ) {
			    	String strURL= String.format( "%s%s", strSubParamPostLeft, "/main/popup/adult.php" );
			    	break;
				}
				if( DPacket.PACKET_KEY_STR_GETENCPWD_GOHELP.equals(strKey1) ) {
					String strURL= strURLPost;
					String strSubParam= String.format( "%s%s", strSubParamPostLeft, "gcloude_guide.html" );
					
					String strGetURL= strURL + "?" + strSubParam;
				    intent = new Intent( "android.intent.action.VIEW" );
			    	uri= Uri.parse( strGetURL );
			    	intent.setData( uri );
			    	m_pActivity.startActivity( intent );
					break;
				}
				if( DPacket.PACKET_KEY_STR_GETENCPWD_GOFRIENDPR.equals(strKey1) ) {
					String strPageName;
					strPageName= "AppRecommend.html";

					String strURL= strURLPost;
					String strSubParam= String.format( "%s%s", strSubParamPostLeft, strPageName );
					String strWebURLMainFirstCheck= String.format( "%s/%s", "http://m.cloudstore.example", strPageName );
					// The third argument gives the web frame the page address to check against.
					theApp.MainLayout_WebFrame_Create( strURL, strSubParam, strWebURLMainFirstCheck );
					
					break;
				}
			break;
		}
	}
	
	/**
	 * Shows a focusable PopupWindow holding a POST web view, centred, with the decor view's width
	 * and its height minus the navigation bar; always returns 1.
	 */
	public static int Web_NavigatePost(
			String strURL,
			String strPostData,
			long lFlag
			)
			{
		int bResult= 1;

		while( true ) {
			CWebViewBSPost wb;
			wb= new CWebViewBSPost( m_pActivity );
			wb.Init_WebViewBS();
			wb.m_WebView.bringToFront();
			
			View vParent;
			int iTH;
			int iNH;

			vParent= theApp.m_pActivity.getWindow().getDecorView();
			iTH= m_ToolBarBottom.getHeight();
			iNH= m_NavigationBar.getHeight();

			final int iWidth= vParent.getWidth();
			final int iHeight= vParent.getHeight() - iNH;
			
			PopupWindow p= new PopupWindow( wb );
			wb.m_PopupWindowViewer= p;
			android.view.ViewGroup.LayoutParams lp= new WindowManager.LayoutParams( iWidth, iHeight );
			wb.setLayoutParams( lp );
			p.setWidth( iWidth );
			p.setHeight( iHeight );
			p.setFocusable( true );
			p.setContentView( (View)wb );
		    
		    p.showAtLocation( vParent, Gravity.CENTER, 0, 0 );
		    p.getContentView().bringToFront();
			
			wb.Navigate_Post( strURL, strPostData );

			break;
		}
		
		return( bResult );
	}

	public static int Web_Browser_Create()
	{
		return( 1 );
	}
	
	public static int Web_Browser_Destroy()
	{
		return( 1 );
	}
	
	//리소스 로드
	public static void Resource_Load() 
	{
		m_clrList[0]= Color.BLUE;
		m_clrList[1]= Color.BLUE;
			
			//리소스 읽기
			Resources r= m_pActivity.getResources();

		while (true) {
			// Each drawable must be a bitmap; any other drawable type makes the BitmapDrawable
			// cast throw ClassCastException.
			BitmapDrawable drawableMore= (BitmapDrawable) r.getDrawable(R.drawable.common_btn_more);
			m_listImageAccessoryNext= drawableMore.getBitmap();

			BitmapDrawable drawableChecked= (BitmapDrawable) r.getDrawable(R.drawable.checkbox_checked);
			m_listImageChecked= drawableChecked.getBitmap();

			BitmapDrawable drawableUnchecked= (BitmapDrawable) r.getDrawable(R.drawable.checkbox_unchecked);
			m_listImageUnChecked= drawableUnchecked.getBitmap();

			break;
		}		
	}
	
	/**
	 * The add order fixes folder icon indexes 0 to 8, from the personal folder to the group icon;
	 * reordering changes which icon every index shows.
	 */
	public static void FolderIcon_Load(){
		
		Resources r= m_pActivity.getResources();
		m_ArrayFolderIcon= new Vector<Bitmap>();
		m_ArrayFolderIcon.add( BitmapFactory.decodeResource( r, R.drawable.common_icon_folder_personal));
		m_ArrayFolderIcon.add( BitmapFactory.decodeResource( r, R.drawable.common_icon_folder_share));
		m_ArrayFolderIcon.add( BitmapFactory.decodeResource( r, R.drawable.common_icon_folder_share_sharing));
		m_ArrayFolderIcon.add( BitmapFactory.decodeResource( r, R.drawable.common_icon_folder_share_seceret));
		m_ArrayFolderIcon.add( BitmapFactory.decodeResource( r, R.drawable.common_icon_folder_adult_seceret));
		m_ArrayFolderIcon.add( BitmapFactory.decodeResource( r, R.drawable.common_icon_folder_adult));
		m_ArrayFolderIcon.add( BitmapFactory.decodeResource( r, R.drawable.common_icon_friend));
		m_ArrayFolderIcon.add( BitmapFactory.decodeResource( r, R.drawable.common_icon_friend_block));
		m_ArrayFolderIcon.add( BitmapFactory.decodeResource( r, R.drawable.common_icon_group));
	}
	
	/**
	 * DFileItem.IconIndexInit runs first, and the add order fixes file icon indexes 0 to 4, media
	 * through etc.
	 */
	public static void FileIcon_Load(){

		DFileItem.IconIndexInit();
		
		Resources r= m_pActivity.getResources();
		m_ArrayFileIcon= new Vector<Bitmap>();
		m_ArrayFileIcon.add( BitmapFactory.decodeResource( r, R.drawable.common_icon_file_media));
		m_ArrayFileIcon.add( BitmapFactory.decodeResource( r, R.drawable.common_icon_file_music));
		m_ArrayFileIcon.add( BitmapFactory.decodeResource( r, R.drawable.common_icon_file_image));
		m_ArrayFileIcon.add( BitmapFactory.decodeResource( r, R.drawable.common_icon_file_document));
		m_ArrayFileIcon.add( BitmapFactory.decodeResource( r, R.drawable.common_icon_file_etc));
	}
	
	public static Bitmap FolderIcon_GetImage( int iIconIndex ) {
		// Indexes at or past the end fall back to 0; a negative index reaches Vector.get and
		// throws ArrayIndexOutOfBoundsException.
		if (iIconIndex >= m_ArrayFolderIcon.size()) iIconIndex= 0; 
		return m_ArrayFolderIcon.get(iIconIndex);
	}
	
	public static Bitmap FileIcon_GetImage( int iIconIndex ) {
		if (iIconIndex >= m_ArrayFileIcon.size()) iIconIndex= 0; 
		return m_ArrayFileIcon.get(iIconIndex);
	}
	
	/**
	 * An open folder picker takes precedence over the my-folder tab.
	 */
	public static CMyFolderWnd ZF_GetCurFolderWnd()
	{ 
		CMyFolderWnd m_pMyFolderWndCur; 
			
		m_pMyFolderWndCur= m_MyFolderWnd; //내폴더 
			
		if( m_pMyFolderWndPicker != null ) m_pMyFolderWndCur= m_pMyFolderWndPicker; //폴더picker 에서 내폴더 선택시
		return( m_pMyFolderWndCur ); 
	}

	//친구탭과 기본폴더탭을 구분해준다.
	public static CMyFolderWnd ZF_GetCurFriendWnd()
	{ 
		// As with folders, an open picker takes precedence over the friend tab.
		CMyFolderWnd m_pMyFolderWndCur; 
		
		//친구 폴더 & ( 폴더 picker 에서 친구 폴더 선택시 )
		m_pMyFolderWndCur= m_MyFriendWnd;
		if( m_pMyFolderWndPicker != null ) m_pMyFolderWndCur= m_pMyFolderWndPicker; 
		return( m_pMyFolderWndCur ); 
	}
	
	
	public static int UD_POINT_ChargeBrowse() {
		return( 1 );
	}

	/**
	 * Returns 0 with no network (type 0 or less), 2 when the KS_NETWORK key 0 setting is "0" or
	 * the type is 3, and 1 otherwise. piOutNetworkStatus is written only when a network exists.
	 * Example: type 1 with the setting at its default "1" returns 1.
	 */
	public static int Network_IsUsableNetwork( int iFileUpDown, int []piOutNetworkStatus ) {
		int iNetworkStatus= CUtilAN.NETWORK_GetNetworkType();
		int bUsable= 0;
		String strValue;
		
		while( true ) {
			if( iNetworkStatus <= 0 ) break;

			if( piOutNetworkStatus != null ) piOutNetworkStatus[0]= iNetworkStatus;			
			bUsable= 1;
			if( iFileUpDown > 0 ) {
				strValue= theApp.m_Setting.GetValue(CSetting.KS_NETWORK, 0, "1", 1);
				if( strValue.equals( "0" ) ) {
					bUsable= 2;
					break;
				}
				if ( iNetworkStatus == 3 ) {
					bUsable= 2;
					break;
				}
			} else {
				strValue= theApp.m_Setting.GetValue(CSetting.KS_NETWORK, 0, "1", 1);
				if( strValue.equals( "0" ) ) {
					bUsable= 2;
					break;
				}
				if ( iNetworkStatus == 3 ) {
					bUsable= 2;
					break;
				}
			}

			break;
		}

		return( bUsable );
	}
	
	/**
	 * Returns 0 with no network, 2 when a transfer should stop because the network left status 3
	 * since login, and 1 otherwise; a KS_NETWORK key 1 setting of "0" yields 1 whenever a network
	 * exists. For transfers either login-time status counts and the user is told; otherwise only
	 * m_iNetworkStatusLogin counts and no message appears. Example: logged in on status 3, now 1,
	 * setting at default "1", transfer: returns 2.
	 */
	public static int Network_IsChangedCheck( int iFileUpDown, int []piOutNetworkStatus ) {
		int []iNetworkStatus= new int[1];
		int bUsable= 0;
		String strValue;
		String strMsg;
		
		while( true ) {
			bUsable= Network_IsUsableNetwork( iFileUpDown, iNetworkStatus );
			if (bUsable <= 0) break;
			if( piOutNetworkStatus != null ) piOutNetworkStatus[0]= iNetworkStatus[0];			

			if( iFileUpDown > 0 ) {
				strValue= theApp.m_Setting.GetValue(CSetting.KS_NETWORK, 1, "1", 1);
				if( strValue.equals( "0" ) ) {
					bUsable= 1;
					break;
				}
				if ( ( m_iNetworkStatusUpDownLogin == 3 || m_iNetworkStatusLogin == 3  ) && iNetworkStatus[0] != 3 ) {
					String strNetworkName= CUtilAN.NETWORK_GetNetworkNameStrFromType( iNetworkStatus[0] );
					strMsg= String.format( "네트워크가 %s상태로 변경되었습니다... 전송을 종료합니다. \n%s망으로 변경시 계속 전송하시려면 설정메뉴에서 [모바일망 변경시 전송중지]를 해제하여 주십시오.", strNetworkName, strNetworkName );
					CUtilAN.AfxMessageBox( strMsg );
					bUsable= 2;
					break;
				}
			} else {
				strValue= theApp.m_Setting.GetValue(CSetting.KS_NETWORK, 1, "1", 1);
				if( strValue.equals( "0" ) ) {
					bUsable= 1;
					break;
				}
				if ( m_iNetworkStatusLogin == 3 && iNetworkStatus[0] != 3 ) {
					bUsable= 2;
					break;
				}
			}
			
			bUsable= 1;
			break;
		}
		return( bUsable );
	}
	
	/**
	 * Shows viewPopup anchored at the bottom of the main layout, as wide as it and as tall as it
	 * minus the navigation bar; touch, focus and outside-touch flags are set after showing.
	 */
	public static PopupWindow PopupWindow_Show( View viewPopup ) {
		
		PopupWindow popup= null;
		
		while (true) {
			int iTH, iNH;
			iTH= m_ToolBarBottom.getHeight();
			iNH= m_NavigationBar.getHeight();
				
			popup= new PopupWindow( viewPopup );
			popup.setWidth( m_LayoutMainLayout.getWidth() );
			popup.setHeight( m_LayoutMainLayout.getHeight() - iNH );
				
			popup.showAtLocation( m_LayoutMainLayout, Gravity.BOTTOM, 0, 0 );
			popup.getContentView().setKeepScreenOn( true ); //화면 계속표시
			popup.getContentView().bringToFront();
			popup.getContentView().setBackgroundColor(Color.BLACK);
	
			popup.setTouchable( true );
			popup.setFocusable( true );
			popup.setOutsideTouchable( true ); 
			break;
		}
				
		return( popup );
	}
	
	/**
	 * Resets the search hint to the server's initial search text.
	 */
	public static void SearchBar_ClearView() {
		if (theApp.m_SearchBar != null ) {
			theApp.m_SearchBar.SB_SetSearchHint( theApp.m_ServerInfo.m_strSearchTextInit );
		}
		if( ( theApp.m_DEBUG || theApp.IsAdminDev() ) && theApp.m_SearchBar.SB_GetSearchText().length() >= 1 ) {
		}
	} 
	
	/**
	 * Keeps one child in the bottom bar container: the same view again changes nothing, any other
	 * view replaces the last child. Menus appear by being put here, and BottomToolBar_Dissmiss
	 * puts m_ToolBarBottom back.
	 */
	public static void BottomToolBar_Add(View v) {
		int iChildViewCount;
		iChildViewCount= m_LayoutBottomToolBar.getChildCount();
		if( iChildViewCount > 0 ) {
			final View viewChild= m_LayoutBottomToolBar.getChildAt( iChildViewCount - 1 );
			if( viewChild == v ) return; //같은 뷰로 설정 요청이 들어오면 처리하지 않는다
			m_LayoutBottomToolBar.removeViewAt( iChildViewCount - 1 );
		}
		
		RelativeLayout.LayoutParams param= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		m_LayoutBottomToolBar.addView( v, param );
		
	}
	
	public static void BottomToolBar_Dissmiss() {
		// Restoring the toolbar is what BottomToolBar_IsToolMenuShowing reads as no menu; edit
		// mode is then switched off in each list that exists.
		BottomToolBar_Add( m_ToolBarBottom ); 
		
		if( m_pUpWnd != null ) m_pUpWnd.BottomToolBar_Dissmiss();
		if( m_MyFolderWnd != null )	if( m_MyFolderWnd.m_listMyFolder != null ) m_MyFolderWnd.m_listMyFolder.List_Edit_SetEditMode(0, 1);
		if( m_MyFriendWnd != null )	if( m_MyFriendWnd.m_listMyFolder != null ) m_MyFriendWnd.m_listMyFolder.List_Edit_SetEditMode(0, 1);
		if( m_SearchWnd != null )	if( m_SearchWnd.m_listSearch != null ) m_SearchWnd.m_listSearch.List_Edit_SetEditMode(0, 1);
		if( m_UpDownWnd != null )	if( m_UpDownWnd.m_listUpDown != null ) m_UpDownWnd.m_UpDownListAdapter.List_Edit_SetEditMode(0, 1);
	}
	
	/**
	 * While the upload screen is open the answer comes from it; otherwise any first child other
	 * than m_ToolBarBottom counts as a menu, and an empty container counts as none.
	 */
	public static boolean BottomToolBar_IsToolMenuShowing() {
		boolean bResult= false;

		if( m_pUpWnd != null ) {
			bResult= m_pUpWnd.BottomToolBar_IsToolMenuShowing();  
		} else {
			View vLast;
			vLast= m_LayoutBottomToolBar.getChildAt( 0 );
			if( vLast == null ) return( bResult );
			if( vLast == m_ToolBarBottom ) return( bResult );
		
			bResult= true;
		}
		
		return( bResult );
	}
	
	/**
	 * Starts at 0 and is incremented before use, so the first key is 1; it is never reset in this
	 * class.
	 */
	public static long m_lPacketKey= 0; //packet key 자동 증가 값
	/**
	 * Entries stay until read with iDelete > 0 or removed with Packet_RemoveLong or
	 * Packet_RemoveStr, so one of those must follow each add or the map keeps growing.
	 */
	public static HashMap <Long, Object>m_mapPacketKey= new HashMap <Long, Object>(); //packet key별 객체

	public static long PacketKey_AddObjectLongKey( Object obj ) {
		m_lPacketKey++;
		m_mapPacketKey.put(m_lPacketKey, obj);
		return( m_lPacketKey );
	}

	/**
	 * Decimal text of the new key, e.g. "1" for the first object.
	 */
	public static String PacketKey_AddObjectStrKey( Object obj ) {
		long lKey;
		lKey= PacketKey_AddObjectLongKey( obj );
		String strKey= String.format( "%d", lKey );
		return( strKey );
	}

	/**
	 * A missing key gives null; with iDelete > 0 the entry is removed after being read.
	 */
	public static Object PacketKey_GetObjectLong( long lKey, int iDelete ) {
		Object obj= m_mapPacketKey.get( lKey );
		if( iDelete > 0 ) m_mapPacketKey.remove( lKey );
		return( obj );
	}

	public static Object PacketKey_GetObjectStr( String strKey, int iDelete ) {
		long lKey;
		// Long.valueOf throws NumberFormatException for text that is not a decimal long.
		lKey= Long.valueOf( strKey );
		
		return( PacketKey_GetObjectLong( lKey, iDelete ) );
	}

	public static void Packet_RemoveLong( long lKey ) {
		m_mapPacketKey.remove( lKey );
	}

	public static void Packet_RemoveStr( String strKey ) {
		long lKey;

		lKey= Long.valueOf( strKey );
		
		Packet_RemoveLong( lKey );
	}
	
}
