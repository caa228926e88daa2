/*
 * Runs one transfer queue screen, either uploads (m_iUpDown 1) or downloads (m_iUpDown 2), and
 * drives the files in it through a CStorageProxy connection. Init_UpDownWnd wires the list
 * adapter, the CUpDownList model and the proxies together. Files enter through UD_AddUpload or
 * UD_AddDownloadCP; downloads first pass a paid-content round trip on m_ProxyPresenceFile
 * (sub-path query, content info, pay) before CPContent_InsertList queues them. UD_StartStop and
 * UD_NextStartUpDown connect and start one file at a time, and the proxy callbacks
 * UD_FILE_OnStart, UD_SetPooling and UD_FILE_OnEnd report progress and chain to the next file.
 * Timing, speed and reconnect state sit in shared fields updated by Handler messages on the thread
 * that created the view.
 */
package com.calrinix.gcloud02.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.calrinix.gcloud02.CSetting;
import com.calrinix.gcloud02.CTextRes;
import com.calrinix.gcloud02.CUIValue;
import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.storageproxy.CCPContentManager;
import com.calrinix.gcloud02.storageproxy.CStorageProxy;
import com.calrinix.gcloud02.storageproxy.DCPContent;
import com.calrinix.gcloud02.storageproxy.DCPContentCoupon;
import com.calrinix.gcloud02.storageproxy.DCPContentDownload;
import com.calrinix.gcloud02.storageproxy.DCPContentEx;
import com.calrinix.gcloud02.storageproxy.DCopyDataContent;
import com.calrinix.gcloud02.storageproxy.DDisInfo;
import com.calrinix.gcloud02.storageproxy.DFileItem;
import com.calrinix.gcloud02.storageproxy.DFileListKey;
import com.calrinix.gcloud02.storageproxy.DFileUpProtectItem;
import com.calrinix.gcloud02.storageproxy.DPacket;
import com.calrinix.gcloud02.storageproxy.DPacketError;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.util.CUtilBS;
import com.calrinix.gcloud02.util.CUtilDrawable;
import com.calrinix.gcloud02.widget.CAlertDialogBS;
import com.calrinix.gcloud02.widget.CNavigationBarBS;
import com.calrinix.gcloud02.widget.CPopupMenuLayoutBS;
import com.calrinix.gcloud02.widget.CToolBarBSN;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;

public class CUpDownWnd extends RelativeLayout {
	RelativeLayout 					m_LayoutMain;
	public CNavigationBarBS			m_NavigationBarBSUpDown;
	public FrameLayout      		m_LayoutMid;
	public RelativeLayout			m_LayoutBottomToolBar;
	public LinearLayout				m_LayoutBottomToolBarIn;
	
    /**
     * m_Proxy carries the actual file transfer for both directions. The two presence proxies are
     * created only for downloads and stay null for uploads, so code that may run in an upload
     * window checks them for null, as UD_Exit does.
     */
    public CStorageProxy			m_Proxy;
    public CStorageProxy			m_ProxyPresenceFile;
    public CStorageProxy			m_ProxyPresenceLog;
	public CUpDownListAdapter 		m_UpDownListAdapter;
	public ListView					m_pListView;
	public CUpDownList 				m_listUpDown;
	public Button 					m_btnFileManage;
	public Button 					m_BtnUpFolderChange;
	public CUpDownEditView			m_pEditView;
	public PopupWindow				m_puEditView;
	/**
	 * Read only by UD_FILE_OnStart here: when both are set and the rule is above 7000, that
	 * remembered answer is reused for every later existing-file conflict.
	 */
	public int						m_bUpDownRuleApplyAllFile = 0;
	public int						m_iUpDownRule = 0;
	/**
	 * Speed and byte counters below are sampled and smoothed by UD_SetUpDownTime on each
	 * one-second tick and reset by UD_SetClear before each file.
	 */
	public int						m_dwTransBytePerSec = 0;
	public int						m_dwTransBytePerSecPre = 0;
	public long						m_i64TransBytesPre = 0;
	public long						m_i64BytesTransTotalCur = 0;
	public int 						m_iPoolingFileStart = 0;
	public long 						m_i64BytesTransTotalCurFile = 0;
	public long 						m_i64BytesTransCurFile = 0;
	public int 						m_iTransRateTotalPrev = 0;
	public int 						m_iLoginCount = 0;
	public int 						m_iLoginErrorCount = 0;
	public int 						m_bEnableReconnect = 0;
	public int 						m_bFileView = 0;
	public long 						m_dwPrevTime = 0;
	public int 						m_iHour = 0;
	public int 						m_iMin = 0;
	public int 						m_iSec = 0;
	public int 						m_iUpDown = 0;
	
	public String					m_strRemainTimeCur = "";
	public String					m_strRemainTimeTotal = "";
	public int 						m_iTransRateTotal = 0;
	/**
	 * Guards Init_UpDownWnd so the layout and proxies are built only once per window.
	 */
	public int 						m_bCreated;
	public int 						m_bUpDownTimerFirst;
	public int 						m_iAutoStartEnable;
	public int 						m_iSETTING_AutoStartEnable;
	public int 						m_iAutoStartTimerStart;
	/**
	 * When positive, UD_OnClose treats a dropped connection as a server shutdown and does not try
	 * to reconnect.
	 */
	public int 						m_bServerShutdown;
	public long 						m_iUpDownTimerCount;
	public int 						m_bCloseNotify;
	
	public long 						m_i64LastTickCountTotal;
	public long 						m_i64LastTickCountPre;
	
	public int 						m_iListSelectedAll;
	
	public int 						m_iSETTING_AskDownLocation = 0;
	public int 						m_iSETTING_AskDownLocationIng = 0;
	public int 						m_iSETTING_AskDownLocationCancel = 0;
	
	public int 						m_iUpDownloading = 0;
	public int 						m_iUpDownloadingCurNetwork = 0;
	/**
	 * Counts successful starts since the last cancel or end; UD_OnClose attempts a reconnect only
	 * when it is positive at the moment the connection drops.
	 */
	public int 						m_iCloseReconnect = 0;
	/**
	 * Together these track repeated -711 errors on the same file in UD_FILE_OnEnd, so that one
	 * file cannot cause endless retries.
	 */
	public int 						m_dwUploadGroupErrorFileIDPrev;
	public int 						m_iUploadGroupErrorCount;
	public int 						m_iExited;
	
	public String					m_strDownLocationCur;
	public String					m_strUpFolderPathCur;
	
	public String					m_strScanPath;
	public String					m_strScanFullFileName;
	
	/**
	 * Sub-path query bookkeeping: the count is the number of requests sent, and the type and
	 * WebLink/App flag decide whether an empty reply shows an error.
	 */
	public int 						m_iGetListSubPathType = 0;
	public int 						m_iGetListSubPathCount = 0;
	public int 						m_iGetListSubPathWebLinkORApp;
	
	public CCPContentManager			m_CPM = new CCPContentManager();
	public int						m_iCPContentPayYesAll = 0;
	public int						m_iUpDownLoginCount = 0;
	public int 						m_iUpDownErrorFileTryCount = 0;
	public int 						m_iNetworkStatusDownPrev = 0;
	
	/**
	 * Return values of UD_ConnectAndLogin; CLOSEWAITING means the previous socket has not yet
	 * signalled that its receive thread closed, so the start is deferred.
	 */
	public final static int 			UPDOWN_CONNECT_STATE_ERROR = 0;
	public final static int 			UPDOWN_CONNECT_STATE_OK = 1;
	public final static int 			UPDOWN_CONNECT_STATE_CLOSEWAITING = 111;
	
	
	public final static int 	CTRLID_UPDOWN_LAYOUT_BOTTOM = 10001;
	public final static int 	CTRLID_UPDOWN_BUTTON_UPFOLDERSELECT = 10002;
	
    

	
    public final static int 			EDITTOOLBAR_INDEX_SELECTALL = 0;
    public final static int 			EDITTOOLBAR_INDEX_DELETE = 1;
    
	public int						m_iToolBarIndex;
	CToolBarBSN 					m_pMenuToolBar;
	
	/**
	 * Holds the item whose start was deferred by CLOSEWAITING until m_HandlerOnTimerNextUpDown
	 * sees the close event and retries it.
	 */
	public DFileListKey 				m_FLKWait = new DFileListKey();
	
	/**
	 * Clears the global upload window reference only for an upload window that is no longer queued
	 * in the main frame, so a view merely re-parented inside that queue keeps being found through
	 * theApp.
	 */
	protected void onDetachedFromWindow() {
		if( false == theApp.MainFrame_IsQueueExistView(this) ){
			if( 1 == m_iUpDown ) {
				theApp.m_pUpWnd = null;
			}
		}
		super.onDetachedFromWindow();
	}
	
	

    /**
     * Only this constructor resets the transfer counters and marks the sub-path source as unknown
     * (-1); the XML constructor leaves every field at its Java default.
     */
    public CUpDownWnd(Context context) {
        super(context);
        UD_SetClear();
        m_iGetListSubPathWebLinkORApp = -1;
    }

    public CUpDownWnd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    //**********************************************************************************************
    // 업다운로드 유해파일 업로드 잠금 관련
    //**********************************************************************************************
    int[]						m_iProtectedFileNotified 				= new int[DFileItem.FILE_UPLOAD_PROTECT_TYPE_COUNT];
    int[]						m_iProtectedFileNotifiedZip 				= new int[DFileItem.FILE_UPLOAD_PROTECT_TYPE_COUNT];
    HashMap<String, DFileUpProtectItem>	m_mapProtectWordItem 					= new HashMap<String, DFileUpProtectItem>();
	/**
	 * While positive, UD_AddUpload refuses every file and returns 0 at once.
	 */
	int						m_iProtectedFileCanceled;
	
	/**
	 * Resets both notification arrays and the word map so the next batch of uploads reports each
	 * protected type and word again.
	 */
	public void UD_UpProtected_Clear() {
		for( int iI = 0; iI < DFileItem.FILE_UPLOAD_PROTECT_TYPE_COUNT; iI++ ) {
			m_iProtectedFileNotified[iI] = 0;
		}
		for( int iI = 0; iI < DFileItem.FILE_UPLOAD_PROTECT_TYPE_COUNT; iI++ ) {
			m_iProtectedFileNotifiedZip[iI] = 0;
		}
		m_mapProtectWordItem.clear();
		return;
	}

    
    /**
     * Returns 1 on the first call and 0 on any later one. Adapter and list point at each other and
     * at this window before InitControl runs, and the proxies are created last so their callbacks
     * find a fully wired list.
     */
    public int Init_UpDownWnd( int iUpDown ) {
    	if( m_bCreated > 0 )
    		return 0;
    	
    	m_bCreated = 1;
    	m_iUpDown = iUpDown;
    	
    	m_LayoutMain = (RelativeLayout)View.inflate(getContext(), R.layout.updown_mainwnd, null);
    	// Both -1 values are MATCH_PARENT, so the inflated layout fills this view.
    	addView(m_LayoutMain, -1, -1);
    	
        m_NavigationBarBSUpDown = (CNavigationBarBS)findViewById(R.id.MAIN_NAVIGATIONBAR);
        m_NavigationBarBSUpDown.NB_Init();
        // Kept hidden here; NavigationBar_SetItems shows it later, and only for uploads.
        m_NavigationBarBSUpDown.setVisibility(View.GONE);

    	m_UpDownListAdapter = new CUpDownListAdapter();
    	m_UpDownListAdapter.m_pRootWnd = this;
    	m_pListView = (ListView)findViewById(R.id.UPDOWN_LISTVIEW);
    	m_pListView.setAdapter(m_UpDownListAdapter);
    	
    	m_UpDownListAdapter.m_pListView = m_pListView;
    	m_UpDownListAdapter.m_pRootWnd = this;
    	m_UpDownListAdapter.UpDownList_Init(theApp.m_pActivity, R.layout.updown_listitem);
    	
    	
    	m_listUpDown = new CUpDownList();
    	m_listUpDown.m_pUpDownTableViewCnlr = m_UpDownListAdapter;
    	m_listUpDown.m_pDlgUpdown = this;
    	
    	m_UpDownListAdapter.m_pUpDownList = m_listUpDown;
    	

    	// Only uploads own a bottom toolbar and the upload-folder button; for downloads
    	// m_LayoutBottomToolBar stays null, which is why ToolBar_MenuBox_Create sends the download
    	// toolbar to the app-wide bar instead.
    	if( m_iUpDown == 1 ) {
    		m_LayoutBottomToolBar = (RelativeLayout)findViewById(R.id.UPDOWN_LAYOUT_BOTTOM);
    		m_LayoutBottomToolBar.setVisibility(VISIBLE);
    		m_LayoutBottomToolBarIn = (LinearLayout)findViewById(R.id.UPDOWN_LAYOUT_BOTTOM_TOOLBAR);
    		
    		m_BtnUpFolderChange = (Button)findViewById(R.id.UPDOWN_ROOTVIEW_BUTTON_UPFOLDERCHANGE);
    		m_BtnUpFolderChange.setOnClickListener(m_OnBtnClickListener);
    		
    		m_BtnUpFolderChange.setBackgroundDrawable(CUtilAN.StateListDrawable_Make(R.drawable.common_btn_white_normal, R.drawable.common_btn_white_touch));
    	}
    	
    	m_listUpDown.InitControl(this);
    	
    	m_Proxy = new CStorageProxy();
    	m_Proxy.m_pDlgUpDown = this;
    	m_Proxy.m_iUpDown = m_iUpDown;
    	// Every window gets the main proxy; the presence proxies below use server type 9 and exist
    	// only for downloads.
    	m_Proxy.Init(null, 5, m_Proxy);
    		
    	if( m_iUpDown == 1 ) {
    	} else if( m_iUpDown == 2 ) {
    		m_ProxyPresenceFile = new CStorageProxy();
    		m_ProxyPresenceFile.m_iServerType = 9;
    		m_ProxyPresenceFile.m_pDlgUpDown = this;
    		m_ProxyPresenceFile.Init(null, 3, m_ProxyPresenceFile);
    		
    		m_ProxyPresenceLog = new CStorageProxy();
    		m_ProxyPresenceLog.m_iServerType = 9;
    		m_ProxyPresenceLog.m_pDlgUpDown = this;
    		m_ProxyPresenceLog.Init(null, 4, m_ProxyPresenceLog);
    	}
    	

    	return 1;
    }
    
    /**
     * Work is posted to the navigation bar so it runs on its thread after layout. The file-manage
     * button is created once and reused; uploads show it on this window's own bar, downloads clear
     * and refill the shared app navigation bar.
     */
    public void NavigationBar_SetItems() {
    	if( m_NavigationBarBSUpDown != null ) {
    		m_NavigationBarBSUpDown.post(new Runnable() {
    			public void run() {
    		    	//**********************************************************************
    		    	// 파일관리버튼
    		    	//**********************************************************************
    		    	if( m_btnFileManage == null ) {
    		    		m_btnFileManage = new Button(getContext());
    		    		m_btnFileManage.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 12f);
    		    		m_btnFileManage.setTextColor(Color.BLACK);
    		    		m_btnFileManage.setGravity(Gravity.CENTER);
    		    		m_btnFileManage.setPadding(0, 0, 0, 0);
    		    		m_btnFileManage.setOnClickListener(m_OnBtnClickListener);
    		    		
    					m_btnFileManage.setBackgroundDrawable(CUtilAN.StateListDrawable_Make(R.drawable.top_menu_filemanage_normal, R.drawable.top_menu_filemanage_touch));
    		    	}

    		    	if( 1 == m_iUpDown ) {
    		    		m_NavigationBarBSUpDown.setVisibility(VISIBLE);
    		    		m_NavigationBarBSUpDown.NB_SetNavigationText("업로드");
    		    		m_NavigationBarBSUpDown.NBItem_SetRightButton(m_btnFileManage, CUIValue.LIST_SORTBTN_WIDTH_DP, CUIValue.LIST_SORTBTN_HEIGHT_DP);
    		    	} else {
    		    		theApp.m_NavigationBar.NB_NavigationTextCategoryClear();
    		    		theApp.m_NavigationBar.NB_AddNavigationTextCategory("다운로드", 1);
    		    		theApp.m_NavigationBar.NBItem_AddRightButton(m_btnFileManage, CUIValue.LIST_SORTBTN_WIDTH_DP, CUIValue.LIST_SORTBTN_HEIGHT_DP, 0);
    		    	}
    			}
    		});
    	}
    }

    
    /**
     * Shows the empty-state layout when the adapter has no rows and the list otherwise.
     */
    public void EmptyLayout_SetEmptyCheck() {
    	if( m_UpDownListAdapter.getCount() == 0 ) {
    		EmptyLayout_SetEmpty(1);
    	} else {
    		EmptyLayout_SetEmpty(0);
    	}
    }

    /**
     * Views are looked up on every call. With 1 the list and body are hidden, the empty layout is
     * initialised and its text depends on direction, and both secondary controls are hidden; with
     * 0 the list is shown. Always returns 1.
     */
    int EmptyLayout_SetEmpty( int iEmpty ) {
    	CEmptyLayout m_LayoutEmpty = (CEmptyLayout)findViewById(R.id.EMPTY_LAYOUT);
    	LinearLayout m_LayoutBody = (LinearLayout)findViewById(R.id.BODY_LAYOUT);
    	
        if( iEmpty == 0 ) {
        	m_LayoutBody.setVisibility(VISIBLE);
        	m_UpDownListAdapter.m_pListView.setVisibility(View.VISIBLE);
            m_LayoutEmpty.setVisibility(View.GONE);
        }
        else {
        	m_LayoutBody.setVisibility(View.GONE);
        	m_UpDownListAdapter.m_pListView.setVisibility(View.GONE);
            
            m_LayoutEmpty.setVisibility(View.VISIBLE);
            m_LayoutEmpty.Init_CToryEmptyLayout(getContext(), null);
            
            String	strMsg ="다운로드된 파일이 없습니다";
            if( m_iUpDown == 1 ) {
                strMsg ="업로드중인 파일이 없습니다";
            }
            m_LayoutEmpty.m_textText01.setText(strMsg);
            m_LayoutEmpty.m_textText02.setVisibility(View.GONE);
            m_LayoutEmpty.m_btnEmptyInvite.setVisibility(View.GONE);
        }
        return 1;
    }
    
    public void UPLOAD_ChooseFile() {
		CUtilAN.Activity_GetOpenFileName(null);
    }

    public void OnBarButtonEdit() {
    }
    
    public void OnButtonDownLoadingList() {
    }
    public void OnButtonDownCompletedList() {
    }
    
    
    
	/**
	 * Resets per-file counters, elapsed time and the remaining-time strings to "00:00:00". The
	 * null checks are needed because the constructor calls this before Init_UpDownWnd creates the
	 * adapter and list. The list keys are saved with 0, the non-final save.
	 */
	public void UD_SetClear() {
		
		m_i64TransBytesPre = 0;
		m_i64BytesTransTotalCurFile = 0;
		m_i64BytesTransCurFile = 0;
		m_dwTransBytePerSec = 0;
		m_dwTransBytePerSecPre = 0;
		m_iTransRateTotalPrev = 0;
		m_iPoolingFileStart = 0;
	    if( m_UpDownListAdapter != null )
	        m_UpDownListAdapter.UD_SetClear();
	    
		m_bUpDownTimerFirst = 0;
		m_iHour = 0;
		m_iMin = 0;
		m_iSec = 0;
		m_dwPrevTime = 0;
		m_bFileView = 0;
		m_strRemainTimeCur = "00:00:00";
		m_strRemainTimeTotal = "00:00:00";
		
		if( m_listUpDown != null )
			m_listUpDown.List_SaveListKey(0);
	}
	
	public int UD_IsUpDownloading() {
		return m_iUpDownloading;
	}

	
	public int UD_IsUpDownloadingCurNetwork() {
		return m_iUpDownloadingCurNetwork;
	}
	
    /**
     * On failure (iError <= 0) reconnect is disabled and the error shown; once more than 10
     * failures have been counted, each further one first sleeps 2 s, so the 12th failure is the
     * first to wait. The count is never reset on success.
     */
    public int UD_OnGetLoginResult(int iError, String strError, int dwKey, String strUserCode, String strHashPassword, Object pServerST) {
        if( iError <= 0 ) {
            if( m_iLoginErrorCount > 10 ) {
                CUtilBS.Sleep(2000);
            }
            m_iLoginErrorCount++;
            m_bEnableReconnect = 0;
            CUtilBS.AfxMessageBox(strError);
            return 0;
        }
        m_bEnableReconnect = 1;
        return 1;
    }
	
	/**
	 * Called when the server answers a start request. Success marks the item active and returns 1.
	 * Error -1 means the file already exists, and the direction's setting picks the reply: "0"
	 * reuses a remembered rule or stops the timer and answers 7002, "1" gives 7002, "2" gives
	 * 7001, anything else cancels, removes the item and returns 7004. Any other error cancels and
	 * returns 7004.
	 */
	public int UD_FILE_OnStart( int iError, String strError, int isUpDown, int iDNALogType, int dwKey, String strFileName, String strServerFileSize, String strServerModifiedDate, String strLocalFileSize, String strLocalModifiedDate ) {
		int ir = 0;
		if( iError <= 0 ) {
			if( -1 == iError ) {
				String strExistFileRule;
				if( isUpDown == 2 ) {
					strExistFileRule = theApp.m_Setting.GetValue(CSetting.KS_DOWN, 5, "0", 0);
				}
				else if( isUpDown == 1 ){
					strExistFileRule = theApp.m_Setting.GetValue(CSetting.KS_UP, 1, "0", 0);
				} else {
					UD_SetCancel(0, 0);
					return 7004;
				}

				if( strExistFileRule.equals("0") ) {
					if( m_bUpDownRuleApplyAllFile > 0 && m_iUpDownRule > 7000 ) {
						ir = m_iUpDownRule;
					} else {
						UD_SetUpDownTime(0x02);
						ir = 7002;
					}
				} else if( strExistFileRule.equals("1") ) {
					ir = 7002;
				} else if( strExistFileRule.equals("2") ) {
					ir = 7001;
				} else {
					UD_SetCancel(0, 0);
					m_listUpDown.List_DeleteItem(dwKey);
					return 7004;
				}
			}
			else {
				UD_SetCancel(0, 0);
				return 7004;
			}
		}
		else {
			// State 1 plus sub-state 1 records that the transfer really began; UD_SetCancel later
			// uses the sub-state to decide whether the item restarts from scratch or resumes.
			m_listUpDown.List_SetUpDownState(dwKey, 1, null);
			m_listUpDown.List_SetUpDownStateSub(dwKey, 1);

			UD_SetFileTransStatus(1);
			
			// Mode 0 starts the one-second tick, first firing 200 ms from now.
			UD_SetUpDownTime(0);
			UD_SetStartButtonText( 0, 1 );

			
			UD_LineCheckTimerStart(1);
			
			// The finished download's path is stored in fields because the media scan is posted to
			// run 3 s later.
			if( isUpDown == 2 ) {
				DFileListKey pFLK = m_Proxy.m_FLK;
				m_strScanPath = pFLK.m_strDownLocation;
				m_strScanFullFileName = pFLK.ToFullFileName();
				postDelayed(new Runnable() {
					public void run() {
						CUtilAN.MediaScanFile_Start(m_strScanFullFileName);
					}
				}, 3000);
			}

			// A positive count lets UD_OnClose attempt a reconnect if this transfer's connection
			// drops.
			m_iCloseReconnect++;
			ir = 1;
		}
		return ir;
	}
	
	
	
	    
	    /**
	     * Marks the item cancelled (state 3) so UD_NextStartUpDown can resume it later with rule
	     * 7002.
	     */
	    public void UD_OnCancel( int iError, String strError, int isUpDown, int dwKey, String strFullFileName ) {
	    	m_listUpDown.List_SetUpDownState( dwKey, 3, null );
	    	UD_SetStartButtonText( 1, 1 );
	    }
	    
	    
	    /**
	     * Single end-of-file handler. Errors -3, -101, -10 and unknown codes end the whole queue;
	     * -101 also opens point charging. Per-file errors mark the item with a list state and move
	     * on, ending the queue only if no next item starts: -50→8, -52→9, -2001/-2002→17 for
	     * upload or 18 for download, -3502→23, -3503→24, -31→14, -30→11, -34→12, -33→13, -32→15.
	     * Success marks state 5 and starts the next item unless the proxy was cancelled.
	     */
	    public void UD_FILE_OnEnd( int iError, String strError, int isUpDown, int dwFileID, String strFullFileName ) {
	    	// The line-check timer is stopped first for every outcome.
	    	UD_LineCheckTimerStart( 0 );
	    	if( iError <= 0 ) {

	    		if( -3 == iError ) {
	    			UD_SetEndLast(iError, strError, dwFileID);
	    			CUtilBS.AfxMessageBox(strError);
	    		}
	    		else if( -101 == iError ) {
	    			UD_SetEndLast(iError, strError, dwFileID);
	    			CUtilBS.AfxMessageBox(strError);
					theApp.UD_POINT_ChargeBrowse();
				}
	    		else if( -10 == iError ) {
	    			UD_SetEndLast(iError, strError, dwFileID);
	    			CUtilBS.AfxMessageBox(strError);
				}
				else if( -50 == iError || -52 == iError ) {
					int iListState = 0;
					if( -50 == iError ) {
						iListState = 8;
					} else if( -52 == iError ) {
						iListState = 9;
					}
					
					m_listUpDown.List_SetUpDownState(dwFileID, iListState, null);
					UD_SetClear();
					if( 0 == UD_NextStartUpDown(0, null, 1) )  {
						UD_SetEndLast(iError, strError, dwFileID);
					}
					CUtilBS.AfxMessageBox(strError);
				}
				else if( -2001 == iError || -2002 == iError ) {
					int iErrorState;
					if( 1 == isUpDown )
						iErrorState = 17;
					else {
						iErrorState = 18;
					}
					m_listUpDown.List_SetUpDownState(dwFileID, iErrorState, null);
					UD_SetClear();
					if( 0 == UD_NextStartUpDown(0, null, 1) )  {
						UD_SetEndLast(iError, strError, dwFileID);
					}
					CUtilBS.AfxMessageBox(strError);
				}
				else if( -3502 == iError || -3503 == iError ) {
					int iErrorState;
					if( -3502 == iError )
						iErrorState = 23;
					else
						iErrorState = 24;
					m_listUpDown.List_SetUpDownState(dwFileID, iErrorState, null);
					UD_SetClear();
					if( 0 == UD_NextStartUpDown(0, null, 1) )  {
						UD_SetEndLast(iError, strError, dwFileID);
					}
					CUtilBS.AfxMessageBox(strError);
				}
	    		else if( -31 == iError )
	    		{
	    			m_listUpDown.List_SetUpDownState(dwFileID, 14, null);
	    			UD_SetClear();
	    			if( 0 == UD_NextStartUpDown(0, null, 1) )  {
	    				UD_SetEndLast(iError, strError, dwFileID);
	    			}
	    			CUtilBS.AfxMessageBox(strError);
	    		}
				else if( -30 == iError || -34 == iError || -33 == iError || -32 == iError ) {
					int iErrorState = 7;
					if( -30 == iError )
						iErrorState = 11;
					else if( -34 == iError )
						iErrorState = 12;
					else if( -33 == iError )
						iErrorState = 13;
					else if( -32 == iError )
						iErrorState = 15;
					m_listUpDown.List_SetUpDownState(dwFileID, iErrorState, null);
					UD_SetClear();
					if( 0 == UD_NextStartUpDown(0, null, 1) )  {
						UD_SetEndLast(iError, strError, dwFileID);
					}
					CUtilBS.AfxMessageBox(strError);
				}
				else if( -711 == iError ) {
					UD_SetCancel(0, 0);
					if( m_dwUploadGroupErrorFileIDPrev == dwFileID ) {
						m_iUploadGroupErrorCount++;
					}
					else {
						m_iUploadGroupErrorCount = 0;
					}
					m_dwUploadGroupErrorFileIDPrev = dwFileID;
					if( m_iUploadGroupErrorCount >= 3 ) {
						UD_SetEndLast(iError, strError, dwFileID);
						CUtilBS.AfxMessageBox(strError);
					}
					else {
						if( 0 == UD_NextStartUpDown(0, null, 1) )  {
							UD_SetEndLast(iError, strError, dwFileID);
						}
						CUtilBS.AfxMessageBox(strError);
					}
				}
	    		else
	    		{
	    			UD_SetEndLast(iError, strError, dwFileID);
	    			CUtilBS.AfxMessageBox(strError);
	    		}
	        }
	        else
	        {
				if( 2 == m_iUpDown )
				{
					if( m_bFileView > 0 ) {
						if( strFullFileName != null && strFullFileName.length() > 0 ) {
							m_listUpDown.List_GetFileListKeyFromKey( dwFileID, null );
						}
					}
					
					// Downloads and uploads both finish with list state 5.
					m_listUpDown.List_SetUpDownState(dwFileID, 5, null);
					if( theApp.m_Setting.GetValue(CSetting.KS_DOWN, 7, "0", 0).equals("1") ) {
						m_listUpDown.List_GetFileListKeyFromKey( dwFileID, null );
					}
					
				}
				else if( 1 == m_iUpDown )
					m_listUpDown.List_SetUpDownState( dwFileID, 5, null );

	            // Counters are cleared before the next start so speed and remaining time are
	            // measured per file.
	            UD_SetClear();

	            // Scrolls the finished row into view before moving on.
	            m_listUpDown.List_EnsureVisibleFromListKey(dwFileID, 1);
	    		// A cancelled proxy stops the chain; otherwise the next file starts, and if none
	    		// can start the queue ends.
	    		if( m_Proxy.IsCanceled() <= 0 ) {
	    			if( 0 == UD_NextStartUpDown(0, null, 1) )  {
	    				UD_SetEndLast(iError, strError, dwFileID);
	    			}
	    		}
	        }
	        
	    	return;
	    }
	    


	/**
	 * Progress callback for one file. The file percent is computed only when the item's size is
	 * positive: 512 of 2048 bytes gives 25. The running total adds the list's finished bytes to
	 * this file's bytes.
	 */
	public void UD_SetPooling(int m_iUpDown, long dwBytesTrans, long dwBytesTotal, int dwKey ) {
		int iPercent = 0;
		int nItem = m_listUpDown.List_GetItemIndexFromKey(dwKey, true);
		if( nItem >= 0 ) {
			DFileListKey pFLK = m_listUpDown.GetItemData(nItem);
			if( pFLK != null ) {
				m_i64BytesTransTotalCurFile = dwBytesTotal;
				m_i64BytesTransCurFile = dwBytesTrans;
				m_i64BytesTransTotalCur = m_listUpDown.m_i64BytesTrans + dwBytesTrans;
				m_iPoolingFileStart = 1;
				if( pFLK.m_i64FileSize > 0 ) {
					iPercent = (int)(((double)dwBytesTrans / dwBytesTotal) * 100.);
				}
				pFLK.m_iTransRate = iPercent;
				pFLK.m_i64TranByte = dwBytesTrans;

				int iTransRateTotal = (int)(((double)m_i64BytesTransTotalCur / m_listUpDown.m_i64TotalBytesTrans) * 100.);

				String strTransCur;
				double iTransCur[] = new double[1];
				String strTransTotal = "";
				strTransTotal = CUtilBS.GetByteToKBorMega(dwBytesTotal, 0, null);
				strTransCur = CUtilBS.GetByteToKBorMega(dwBytesTrans, 0, iTransCur);

				String strTemp;

				strTemp = String.format("%d%%", iPercent);
				strTemp = String.format("%s/%s", strTransCur, strTransTotal);

				// The row's progress and the status bars redraw only when the value left in
				// iTransCur by GetByteToKBorMega differs from the last one stored, or on the first
				// callback, which limits redraws.
				if( pFLK.m_i64TransBytePre != iTransCur[0] || pFLK.m_i64TransBytePre == 0 ) {
					m_listUpDown.SetListProgress(nItem, iPercent);
					pFLK.m_i64TransBytePre = (long)iTransCur[0];

					UD_SetFileTransStatus( 0 );
					UD_SetFileTransTotalPrgs( 0 );
				}

				// Zero bytes means the file just began: the speed baseline is reset and the row is
				// set to state 1.
				if( dwBytesTrans == 0 ) {
					m_i64TransBytesPre = 0;
					m_listUpDown.List_SetUpDownState(dwKey, 1, null);
				}

				// When the file completes, its size joins the list's finished bytes and the row
				// becomes state 5; if nothing remains in the list the queue stops.
				if( dwBytesTrans == dwBytesTotal ) {
					m_i64TransBytesPre = 0;
					m_listUpDown.m_i64BytesTrans += dwBytesTotal;
					m_listUpDown.List_SetUpDownState(dwKey, 5, null);

					UD_SetFileTransTotalPrgs( 0 );
					UD_SetFileTransStatus( 1 );
					
					if( m_listUpDown.List_IsRemainCount() == 0 ) {
						UD_SetStop();
					}
				}
			}
		}
	}

	/**
	 * Returns 0 on failure, 1 once connected or already usable, or CLOSEWAITING. A network-check
	 * result of 2 fails silently and any result <= 0 fails with a message when iFailNotify is
	 * positive. Uploads use server type 7; downloads use type 8 for transfer modes 2 and 3 and
	 * fail for any other mode.
	 */
	public int UD_ConnectAndLogin( int iPWDType, int iTransMode, DFileListKey pFLK, int iFailNotify ) {
		int iOutNetworkStatus[] = new int[1];
		int Ret = theApp.Network_IsChangedCheck( 1, iOutNetworkStatus );
		if( Ret == 2 ) {
			return 0;
		} else if( Ret <= 0 ) {
			if( iFailNotify > 0 )
				CUtilBS.AfxMessageBox("네트워크가 연결되어 있지 않습니다. 연결을 확인해 주십시오.");
			return 0;
		} else if( iPWDType < 0 ) {
			iPWDType = theApp.m_iLoginPWDType;
		}
		
		int ir = 0;
		int iServerType;
		if( theApp.m_Auth.m_bSetAuth == 0 ) {
			if( iFailNotify > 0 )
				CUtilBS.AfxMessageBox(CTextRes.GetText(5710));
			return 0;
		} else {
	    	// Records in theApp the network status seen at this login.
	    	theApp.m_iNetworkStatusUpDownLogin = iOutNetworkStatus[0];

			DDisInfo DI = new DDisInfo();
	    	if( 1 == m_iUpDown ) {
	    		iServerType = 7;
	    	}
	    	else if( 2 == m_iUpDown )  {
	    		if( iTransMode == 2 ) {
	    			iServerType = 8;
	    		}
	    		else if( iTransMode == 3 ) {
	    			iServerType = 8;
	    		}
	    		else {
	    			return 0;
	    		}
	    	}
	    	else {
	    		return 0;
	    	}

	        // Always -1 here, so for downloads the reuse test below never passes and an existing
	        // connection is released and reopened; uploads reuse any live connection.
	        int iStorageGroupID = -1;
			// After this any later UD_ConnectAndLoginFile call also asks the distribution server
			// instead of using its preset address.
			theApp.m_bUseDIS = 1;
			String strServerIP;
			int iServerPort ;

			m_bCloseNotify = 1;
			if( m_Proxy.IsConnected() == true )  {
				if( m_iUpDown == 1 ) {
	    			return 1;
				} else if( m_iUpDown == 2 ){
					if( m_Proxy.m_iTransMode == iTransMode && m_Proxy.m_iStorageGroupIDCurFile == iStorageGroupID && iStorageGroupID >= 0 ) {
						return 1;
					}
					// Reconnect and close notification are switched off before releasing, so
					// UD_OnClose does not treat this deliberate close as a dropped transfer.
					m_bCloseNotify = 0;
					m_iCloseReconnect = 0;
					m_Proxy.ReleaseProxy();
				}
			}
			
			// The old socket's receive thread has not signalled close yet: the item is parked in
			// m_FLKWait and polled every 100 ms, and UD_NextStartUpDown treats the returned
			// CLOSEWAITING as a successful start.
			if( m_Proxy.m_iCloseRecvThreadEventRecved == 0 ) {
				m_FLKWait = pFLK;
				UD_StartNextUpDownTimer();
				return UPDOWN_CONNECT_STATE_CLOSEWAITING;
			}

			ir = theApp.SP_DIS_GetUsableServerIP( iServerType, pFLK, DI, null, null, m_Proxy.m_iStorageGroupIDCurFile, iFailNotify );
			if( ir > 0 ) {
				strServerIP = DI.m_strServerIP;
				iServerPort = DI.m_iServerPort;
				
				// Test builds replace the looked-up address with a fixed one, with separate ports
				// for download and upload.
				if( theApp._TEST_CONNECTION ) {
					if( m_iUpDown == 2 ) {
						strServerIP = "203.0.113.10";
						iServerPort = 13203;
					} else {
						strServerIP = "203.0.113.10";
						iServerPort = 13202;
					}
				}
				
				Log.v("******", "##############################################################################################");
				Log.v("******", strServerIP);
				Log.v("******", "##############################################################################################");
				
				// Up to three connect attempts; each failure sleeps 1 s and pumps messages, so
				// three failures cost about 3 s before giving up.
				for ( int c = 0; c < 3; c++ ) {
					m_Proxy.m_iServerType = iServerType;
					ir = m_Proxy.Connect(strServerIP, iServerPort, null, 0x07, 1, 0);
					if( ir > 0 ) {
						m_Proxy.InitSocketOpt();
						m_Proxy.m_iStorageGroupIDCurFile = iStorageGroupID;
						break;
					}
					CUtilBS.Sleep(1000);
					CUtilBS.PumpMessagePeek();
				}
				
	            // Clearing the storage group ID makes the next attempt look up a server without
	            // group affinity.
	            if( ir == 0 )  {
	            	m_Proxy.m_iStorageGroupIDCurFile = -1;
	                if( iFailNotify > 0 )
	                    CUtilBS.AfxMessageBox(CTextRes.GetText(6044));
	                return 0;
	            }
	            
				// Login is sent only when the socket becomes writable within the wait and auth
				// info is not 3; the method returns 1 once connected whichever of these branches
				// ran.
				if( true == m_Proxy.IsConnected() ) {
	            	if( m_Proxy.m_Socket.IsWritable(10) ) {
	                	if( m_Proxy.m_iSetAuthInfo != 3 ) 	
	                	{
	                		m_iUpDownLoginCount++;
	                		if(0 == m_Proxy.SP_GetLoginResult(DPacket.APP_SITEID,  theApp.m_Auth.m_strUserID, theApp.m_Auth.m_strPWD, iPWDType, iTransMode, 1, 1, iServerType, theApp.m_iCLFileVersion, m_iUpDownLoginCount) ) {
	                			if( iFailNotify > 0 )
	                				CUtilBS.AfxMessageBox(CTextRes.GetText(6045));
	                		}
	                	}
	                	else {
	                        if( iFailNotify > 0 )
	                            CUtilBS.AfxMessageBox(CTextRes.GetText(6044));
	                	}
	                }
					return 1;
				}
				return 1;
			}
		}
		return ir;
	}	    

	/**
	 * Logs the presence-file proxy in with the default password type and no message boxes; adult
	 * users pass 0 for the user-info flag and everyone else 1.
	 */
	public int UD_ConnectAndLoginFileCPContent() {
		return UD_ConnectAndLoginFile( 3, 1, -1, theApp.m_UserInfo.m_iAdultUser>0?0:1, 0 );
	}
	/**
	 * Only proxy types 3 and 4 are accepted. Without auth the process is exited. An already
	 * connected proxy returns 1 at once; otherwise the preset address is replaced by a lookup when
	 * m_bUseDIS is set, three connects are tried without delay, and login (transfer mode 2) is
	 * sent unless bLogin is 0.
	 */
	public int UD_ConnectAndLoginFile( int iProxyType, int bLogin, int iPWDType, int bGetUserInfo, int bMsgBox ) {
		CStorageProxy pProxy = null;
		if( iProxyType == 3 )
			pProxy = m_ProxyPresenceFile;
		else if( iProxyType == 4 )
			pProxy = m_ProxyPresenceLog;
		else
			return 0;

		int ir = 0;
		if( iPWDType < 0 ) {
			iPWDType = theApp.m_iLoginPWDType;
		}
		if( theApp.m_Auth.m_bSetAuth == 0 ) {
			if( bMsgBox > 0 ) {
				CUtilBS.AfxMessageBox(CTextRes.GetText(6132));
			}
			CUtilAN.ExitProcessAndroid(1);
			return 0;
		} else {
			if( false == pProxy.IsConnected() ) {
				
				DDisInfo DI = new DDisInfo();
				DI.m_strServerIP = "192.168.1.121";
				DI.m_iServerPort = 13200;
	
				int iServerType = 9;
				if( theApp.m_bUseDIS > 0 ) {
					ir = theApp.SP_DIS_GetUsableServerIP( iServerType, null, DI, null, null, -1, bMsgBox );
					if( ir <=0 ) {
						return 0;
					}
				}
				String strServerIP = DI.m_strServerIP;
				int iServerPort = DI.m_iServerPort;
				if( theApp._TEST_CONNECTION ) {
					strServerIP = "203.0.113.10";
					iServerPort = 13200;
				}
				for ( int c = 0; c < 3; c++ ) {
					pProxy.m_iServerType = 9;
					ir = pProxy.Connect(strServerIP, iServerPort, null, 0x07, 1, 0);
					if( ir > 0 ) {
						pProxy.InitSocketOpt();
						break;
					}
				}
				if( ir == 0 ) {
					if( bMsgBox > 0 ) {
						CUtilBS.AfxMessageBox(CTextRes.GetText(6133));
					}
					return 0;
				}
				if( true == pProxy.IsConnected() ) {
					if( pProxy.m_Socket.IsWritable(10) == false ) {
						if( bMsgBox > 0 ) {
							CUtilBS.AfxMessageBox(CTextRes.GetText(6133));
						}
					}
					else {
						if( pProxy.m_iSetAuthInfo != 3 ) {
							if( bLogin == 0 ) {
								return 1;
							}
			           		pProxy.SP_GetLoginResult(DPacket.APP_SITEID,  theApp.m_Auth.m_strUserID, theApp.m_Auth.m_strPWD, iPWDType, 2, bGetUserInfo, 1, iServerType, theApp.m_iCLFileVersion, 0);
						}
					}
					return 1;
				}
			
			}
			else {
				return 1;
			}
		}
		return 1;
	}	
	
	
	/**
	 * Posting any message here runs UD_SetCancel(0, 0) on the thread that owns the handler.
	 */
	public Handler m_HandlerUpDownCancel = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			UD_SetCancel(0, 0);
		}
	};
	
/**
 * With iSendEnd set and a transfer running, a cancel packet is sent and the code waits 20 x 10 ms
 * = 200 ms before closing the socket. Then counters and flags reset, and the first active item
 * (state 1) goes to state 3 if its sub-state shows it had started, otherwise back to 0. Returns 1
 * only when such an item existed.
 */
public int UD_SetCancel( int iStartButtonTimerUse, int iSendEnd )
{
	UD_LineCheckTimerStart( 0 );
	
	m_iCloseReconnect = 0;
	
    int Ret=0;
    if( iSendEnd > 0 && UD_IsUpDownloading() > 0 )
    {
		if( 2 == m_iUpDown )
		{
			m_Proxy.SPV_DOWN_SetCancel( m_Proxy.m_FLK.m_dwKey );
			for(int iS=0; iS < 20; iS++) CUtilBS.Sleep(10);
		}
		else if( 1 == m_iUpDown )
		{
			m_Proxy.SPV_UP_SetCancel( m_Proxy.m_FLK.m_dwKey );
			for(int iS=0; iS < 20; iS++) CUtilBS.Sleep(10);
		}
    }
    
    m_Proxy.CloseSocket();
    
    UD_SetClear();
    UD_SetStop();
    
    DFileListKey pFLK = m_listUpDown.List_GetFirstItemFromState( 1 );
    if( pFLK != null )
    {
        if( pFLK.m_iStateSub == 1 )
        {
        	m_listUpDown.List_SetUpDownState( pFLK.m_dwKey, 3, null );
        	m_listUpDown.List_SetUpDownStateSub( pFLK.m_dwKey, 3 );
        }
        else
        {
        	m_listUpDown.List_SetUpDownState( pFLK.m_dwKey, 0, null );
        	m_listUpDown.List_SetUpDownStateSub( pFLK.m_dwKey, 0 );
        }
        
        Ret = 1;
    }
    return Ret;
}
	
	/**
	 * Adds one local file to the upload list. Protected file types and words are skipped outside
	 * the private folder, and each protect type or word is reported at most once until
	 * UD_UpProtected_Clear. An empty file name leaves plistFile empty.
	 */
	int UD_AddUpload( DCopyDataContent pDC ) {
		// A canceled protect batch refuses every further file.
		if( m_iProtectedFileCanceled > 0 )
			return 0;
		
		// A null argument falls back to a freshly constructed DCopyDataContent.
		DCopyDataContent DC;
		if( pDC != null ) {
			DC = pDC;
		} else {
			DC = new DCopyDataContent();
		}

		ArrayList<String> listFileTotal;
		ArrayList<String> listFolder;
		ArrayList<String> listFile;
		ArrayList<String> plistFolder = new ArrayList<String>();
		ArrayList<String> plistFile = new ArrayList<String>();
		String strChooseFolderPath = "";
		listFileTotal = new ArrayList<String>();
		listFolder = new ArrayList<String>();
		listFile = new ArrayList<String>();
		// A single path is handled: a folder is collected, a file becomes the only candidate, and
		// a path that is neither returns 0. The chosen folder path is the parent of the given
		// path.
		if( DC.m_strFileName.length() > 0 ) {
		    if( CUtilBS.IsFolder(DC.m_strFileName) ) {
		    	listFolder.add(DC.m_strFileName);
		    }
		    else if( CUtilBS.IsFile(DC.m_strFileName) ) {
		    	listFile.add(DC.m_strFileName);
		    }
		    else {
		    	return 0;
		    }
			plistFolder = listFolder;
			plistFile = listFile;
			
			
			String strFileNameTemp = DC.m_strFileName;
			String strFolderPath = CUtilBS.Folder_GetPathInFileName(strFileNameTemp);
			strChooseFolderPath = strFolderPath;
		}

		// Checked once for the whole batch; files inside the private folder skip all protect
		// checks.
		boolean IsInMyPrivateFolder = DC.IsInMyPrivateFolder();
		
	    int iProtectFileCount[] = new int[DFileItem.FILE_UPLOAD_PROTECT_TYPE_COUNT];
	    String strProtectFileFirst[] = new String[DFileItem.FILE_UPLOAD_PROTECT_TYPE_COUNT];
	    int iProtectFileCountZip[] = new int[DFileItem.FILE_UPLOAD_PROTECT_TYPE_COUNT];
	    String strProtectFileFirstZip[] = new String[DFileItem.FILE_UPLOAD_PROTECT_TYPE_COUNT];
		ListIterator<String> iterFolder = plistFolder.listIterator();
		while( iterFolder.hasNext() ) {
			String strFolderName = iterFolder.next();
		}
		
		ListIterator<String> iterFile = plistFile.listIterator();
		while( iterFile.hasNext() ) {
			String strFileName = iterFile.next();
			// Outside the private folder, files caught by a protected type or word are counted and
			// left out of listFileTotal.
			if( IsInMyPrivateFolder == false ) {
				int iInProteted = UP_CHECK_UpProtectedType( strFileName, iProtectFileCount, strProtectFileFirst, iProtectFileCountZip, strProtectFileFirstZip, m_mapProtectWordItem );
				if( iInProteted > 0 )
					continue;
			}
			listFileTotal.add(strFileName);
		}


		// For each protect type a plain-file and a zip warning are each shown once, naming the
		// first file caught, and then flagged as notified.
		for( int iPT = 0; iPT < DFileItem.FILE_UPLOAD_PROTECT_TYPE_COUNT; iPT ++ ) {			// 업로드 유해파일 업로드 잠금
			if( m_iProtectedFileNotified[iPT] == 0 ) {
				if( iProtectFileCount[iPT] > 0 ) {
					String strExtType = DFileItem.GetUploadProtectTypeName(iPT);
					String strError = String.format(CTextRes.GetText(6049), strExtType, strProtectFileFirst[iPT]);
			        CUtilAN.AfxMessageBox(strError);
			        m_iProtectedFileNotified[iPT] = 1;
				}
			}
			
			if( m_iProtectedFileNotifiedZip[iPT] == 0 ) {
				if( iProtectFileCountZip[iPT] > 0 ) {
					String strExtType = DFileItem.GetUploadProtectTypeName(iPT);
					String strError = String.format(CTextRes.GetText(6050), strExtType, strProtectFileFirstZip[iPT]);
			        CUtilAN.AfxMessageBox(strError);
			        m_iProtectedFileNotifiedZip[iPT] = 1;
				}
			}
		}
		
		// The word map accumulates across calls until UD_UpProtected_Clear, and each word is
		// reported once with the first file that matched it.
		Iterator<Map.Entry<String, DFileUpProtectItem>> iterMapProtectWordItem = m_mapProtectWordItem.entrySet().iterator();
		while( iterMapProtectWordItem.hasNext() ) {								// 유해 단어 체크
			Map.Entry<String, DFileUpProtectItem> e = iterMapProtectWordItem.next();
			String strWord = e.getKey();
			DFileUpProtectItem pUPI = e.getValue();
			if( pUPI.m_iNotified == 0 ) {
				if( pUPI.m_iCount > 0 ) {
					String strFileName = pUPI.m_strFirstFileName;
					String strError = String.format(CTextRes.GetText(6051), strWord, strFileName);
			        CUtilAN.AfxMessageBox(strError);
			        pUPI.m_iNotified = 1;
				}
			}
		}

		
		ListIterator<String> iterFileTotal = listFileTotal.listIterator();
		while( iterFileTotal.hasNext() ) {
			String strFileName = iterFileTotal.next();

			DFileListKey FLK = new DFileListKey();
			// A path without '/' aborts with 0; items inserted earlier in the loop stay in the
			// list.
			int iLastIndex = strFileName.lastIndexOf('/');
			if( iLastIndex < 0 ) {
				return 0;
			}
			int iTotalPathLen = strFileName.length();
			int iChooseFolderLen = strChooseFolderPath.length();
			int iFileLen = iTotalPathLen - iLastIndex;
			// Length of the sub-folder part between the chosen folder and the file name. With path
			// "/sd/x/f.txt" (11) and chosen folder "/sd/x" (5), the last slash is at 5, the file
			// part is 6, and 11 - 5 - 6 = 0, so the sub-path stays empty.
			int iFolderLength = iTotalPathLen - iChooseFolderLen - iFileLen;
			
			String strFolderPathSub = "";
			if( iFolderLength > 0 ) {
				strFolderPathSub = strFileName.substring(iChooseFolderLen, iFolderLength);
			}
			// Backslashes become DPacket.SEP_PATH so the server receives one separator style.
			strFolderPathSub = strFolderPathSub.replace("\\", DPacket.SEP_PATH);
			
			FLK.m_strOwnerCode = DC.m_strOwnerCode;
			FLK.m_strOwnerID = DC.m_strOwnerID;
			FLK.m_strFolderID = DC.m_strFolderID;
			FLK.m_strFolderPath = strFolderPathSub;
			FLK.m_strDestFolderPath = String.format("%s%s", DC.m_strDestFolderPath, strFolderPathSub);
			
			FLK.m_strSiteID = theApp.m_Auth.m_strSiteID;
	
			// The copy source key is carried in the cafe ID field.
			FLK.m_strCafeID = DC.m_strCopyFromKey;
			FLK.m_strBoardCategoryID = DC.m_strBoardCategoryID;
			FLK.m_strBoardID = DC.m_strBoardID;
			FLK.m_strDocID = DC.m_strDocID;
			
			FLK.m_strContentID = DC.m_strContentID;
			FLK.m_iContentType = (byte)DC.m_iContentType;
			FLK.m_iStorageType = (short)DC.m_iStorageType;
			
			FLK.m_i64FileSize = 0;
			FLK.m_iUpDown = 1;
			FLK.m_iTransMode = DC.m_iTransMode;
			// Rule 7000 is the same rule UD_NextStartUpDown uses for items in state 0.
			FLK.m_iUpDownRule = 7000;
			FLK.m_iSearchType = (short)DC.m_iSearchType;
			FLK.m_strFullFileName = strFileName;
			// A name the key cannot be built from shows an error and aborts the batch with 0.
			int sr = FLK.SetListKeyFromFullFileName( strFileName );
			if( sr == 0 ) {
				String strError = String.format(CTextRes.GetText(6052), strFileName);
		        CUtilAN.AfxMessageBox(strError);
		        return 0;
			}
			m_listUpDown.List_InsertItem(FLK, 0, 0);
			// Pumping messages between inserts keeps the UI responsive for large batches.
			CUtilBS.PumpMessagePeek();
		}
		
		UD_SetFileTransStatus(1);

		return 1;
	}
	
	
    
	/**
	 * Returns 1 when the file must be skipped. CP users are never filtered. A protected file type
	 * increments that type's counter and records the first file; otherwise a protected word
	 * increments its map entry, created on first hit with this file as its first name.
	 */
	public int UP_CHECK_UpProtectedType( String strFullFileName, int[] iProtectFileCount, String[] strProtectFileFirst, int[] iProtectFileCountZip, String[] strProtectFileFirstZip,
											HashMap<String, DFileUpProtectItem> mapProtectWordItem ) {
		if( theApp.m_UserInfo.CPContent_IsCPUser() == false ) {
			int[] iOutType = new int[1];
			String[] strOutType = new String[1];
			if( DFileItem.IsUpProtectedType(strFullFileName, iOutType, strOutType) == true ) {
				if( iProtectFileCount[iOutType[0]] == 0 )
					strProtectFileFirst[iOutType[0]] = strFullFileName;

				iProtectFileCount[iOutType[0]]++;
				return 1;
			}

			String[] strOutExistWord = new String[1];
			if( DFileItem.IsUpProtectedWord(strFullFileName, strOutExistWord) == true ) {
				DFileUpProtectItem pUPI;
				if( mapProtectWordItem.containsKey(strOutExistWord[0]) == false ) {
					pUPI = new DFileUpProtectItem();
					if( pUPI == null )
						return 0;

					if( pUPI.m_strFirstFileName.length() == 0 )
						pUPI.m_strFirstFileName = strFullFileName;
					pUPI.m_iCount++;

					mapProtectWordItem.put(strOutExistWord[0], pUPI);
				} else {
					pUPI = mapProtectWordItem.get(strOutExistWord[0]);
					if( pUPI.m_strFirstFileName.length() == 0 )
						pUPI.m_strFirstFileName = strFullFileName;
					pUPI.m_iCount++;
				}
				
				return 1;
			}
		}
		
		return 0;
	}

	
	/**
	 * Exactly one of pFIOne and listFile must be given; both or neither, or an empty list, returns
	 * 0. Items are staged in m_listFolder and m_CPM, which are cleared first; with iAutoStart
	 * positive the sub-path fetch starts at the end.
	 */
	public int UD_AddDownloadCP(DFileItem pFIOne, ArrayList<DFileItem> listFile, int iCopyType, int iCPContentCheck, int iAutoStart) {
		if( pFIOne == null && listFile != null ) {
			if( listFile.size() == 0 )
				return 0;
			
			pFIOne = listFile.get(0);
		} else if( pFIOne != null && listFile == null ) {
			listFile = new ArrayList<DFileItem>();
			listFile.add(pFIOne);
		} else {
			return 0;
		}
		
		// Switches the app's bottom tab to the download list before queuing.
		theApp.ToolBarBottom_Select(theApp.APPTABINDEX_DOWNLIST, 1, 1, 0);
		
		m_iAutoStartEnable = iAutoStart;
		m_iSETTING_AskDownLocationCancel = 0;

		UD_FOLDER_Clear();
		m_CPM.CPContent_ClearList();
		
		DFileItem pFI;
		ArrayList<DFileItem> plistCPCFile;
		ListIterator<DFileItem> iterList = listFile.listIterator();
		while( iterList.hasNext() ) {
			pFI = iterList.next();
			// With the check on, a partner-content item whose content is missing or not a
			// smartphone type, not owned by this user, for a user below level 5 who is neither
			// super user nor admin-dev, is skipped with a message naming its title.
			if( iCPContentCheck > 0 && (pFI.m_iType == 9 || pFI.CPContent_IsCPContentID()) ) {
				if( pFI.m_pCPContent == null || pFI.m_pCPContent.IsSMARTPhoneType() == false ) {
					if( pFI.IsOwnerOriginFile(theApp.m_iUserCode) == false ) {
				    	if( theApp.m_UserInfo.m_iUserLevel < 5 &&
				    			theApp.m_UserInfo.IsSuperUser() == false && 
				    			theApp.m_UserInfo.IsAdminDev() == false
				    			) 
				    	{
							String strMsg = String.format("제휴파일은 다운로드 하실 수 없습니다.\nPC 전용프로그램을 이용해 주십시오.\n[파일명: %s] ", pFI.m_strTitle);
							CUtilBS.AfxMessageBox(strMsg);
							continue;
				    	}
					}
				}
			}

			if( iCopyType == 1 ) {
				UD_AddDownload( pFI, iCopyType );
			}
			else if( iCopyType == 0 ) {
				// For copy type 0, file types 8 and 9 must be complete; an incomplete one returns
				// 0 at once, leaving anything staged earlier in place. Type 9 without a content ID
				// is expanded into its complete child files only.
				if( pFI.m_iType == 8 ) {
					if( pFI.IsCompleteFile() == false )
						return 0;
					UD_AddDownload( pFI, iCopyType );
				}
				else if( pFI.m_iType == 0 ) {
					UD_AddDownload( pFI, iCopyType );
				}
				else if( pFI.m_iType == 9 ) {
					if( pFI.m_strContentID.length() > 0 ) {
						if( pFI.IsCompleteFile() == false )
							return 0;
				
						UD_AddDownload( pFI, iCopyType );
					}
					else {
						plistCPCFile = pFI.m_plistCPContentFile;
						if( plistCPCFile == null )
							return 0;
						
						ListIterator<DFileItem> iterListFile = plistCPCFile.listIterator();
						while( iterListFile.hasNext() ) {
							DFileItem pFIChild = iterListFile.next();
							if( pFIChild.IsCompleteFile() == true ) {
								UD_AddDownload( pFIChild, iCopyType );
							}
						}
						
						
					}
				}
			}
		}
		

		m_iSETTING_AskDownLocationCancel = 0;
		if( iAutoStart > 0 ) {
			CPContent_GetFileListSubPath();
		}
		return 1;
	}
	
	
	
	/**
	 * Returns 0 when the declared size differs from the current size. Weblink items (copy type 1)
	 * and folder or type-9 items (copy type 0) become keys in m_listFolder for sub-path queries;
	 * every other item is copied into a new DFileItem and registered directly with m_CPM.
	 */
	public int UD_AddDownload( DFileItem pDC, int iCopyType) {
		DFileListKey FLK;

		pDC.m_strFolderPath = "";
		if( pDC.m_strSize.equals(pDC.m_strCurSize) == false )
			return 0;
		

		FLK = new DFileListKey();
		
		FLK.m_iType = pDC.m_iType;
		FLK.m_strOwnerCode = pDC.m_strOwnerCode;
		FLK.m_strOwnerID = pDC.m_strOwnerID;
		FLK.m_strSiteID = theApp.m_Auth.m_strSiteID;

		FLK.m_strCafeID = "0";
		FLK.m_strFolderID = pDC.m_strFolderID;
		FLK.m_strContentID = pDC.m_strContentID;
		FLK.m_iContentType = 1;
		FLK.m_iStorageType = 1;

		FLK.m_iNativeFileType = pDC.m_iNativeFileType;
		FLK.m_strNativeFileID = pDC.m_strNativeFileID;
		FLK.m_iCPContentType = pDC.m_iCPContentType;
		FLK.m_i64CPContentID = pDC.m_i64CPContentID;
		FLK.m_i64CPContentElementID = pDC.m_i64CPContentElementID;
		FLK.m_i64CPContentElementPackageID = pDC.m_i64CPContentElementPackageID;
		
		FLK.m_strFolderPath = pDC.m_strFolderPath;
		FLK.m_strFileName = pDC.m_strTitle;
		FLK.m_i64FileSize = pDC.m_i64Size;
		FLK.m_iUpDown = 2;

		
		FLK.m_iTransMode = 3;
		FLK.m_iUpDownRule = 7000;
		

		FLK.m_iFromWeblink = pDC.m_iFromWeblink;
		FLK.m_strWeblinkSiteKey = pDC.m_strWeblinkSiteKey;
	
		// The download folder comes from the current setting field, or from the KS_DOWN key 0
		// value when that field is empty, and is made absolute.
		m_strDownLocationCur = theApp.m_Setting.m_strDownLoaction;
		
		String DownLocation;
		if( m_strDownLocationCur.length() == 0 ) {
			DownLocation = theApp.m_Setting.GetValue(CSetting.KS_DOWN, 0, "", 0);
		} else {
			DownLocation = m_strDownLocationCur;
		}
		
		DownLocation = CUtilBS.Folder_GetAbsoluteFolderName(DownLocation);
		FLK.SetFolderPathToLocalDownPath("");
		FLK.m_strDownLocation = String.format("%s%s", DownLocation, FLK.m_strFolderPath);
		
		
		if( iCopyType == 1 ) {
			m_iGetListSubPathWebLinkORApp = 1;
			m_iGetListSubPathType = pDC.m_iType;
			
			DFileListKey FLK_Key = FLK;
			String[] strOutContentID = new String[1];
			int iOutFType[] = new int[1];
			// The weblink key is decoded into a content ID and a type: folders become type 0,
			// files type 8, and any other result rejects the item.
			int sr = DFileItem._GetContentIDFromWebLinkKey(pDC.m_strContentID, strOutContentID, iOutFType);
			if( sr <= 0 )
				return 0;
			if( iOutFType[0] == DFileItem.WEBLINK_KEY_TYPE_FOLDER ) {
				FLK_Key.m_iType = 0;
				FLK_Key.m_strContentID = strOutContentID[0];
			} else if( iOutFType[0] == DFileItem.WEBLINK_KEY_TYPE_FILE ) {
				FLK_Key.m_iType = 8;
				FLK_Key.m_strContentID = strOutContentID[0];
			} else {
				return 0;
			}
			
			m_listFolder.add(FLK_Key);
		} else {
			if( iCopyType == 0 ) {
				if( pDC.m_iType == 0 ) {
					DFileListKey pFLK = FLK;
					m_listFolder.add(pFLK);
					return 1;
				} else if( pDC.m_iType == 9 ) {
					DFileListKey pFLK = FLK;
					// Type-9 items are queried as files (type 8).
					pFLK.m_iType = 8;
					m_listFolder.add(pFLK);
					return 1;
				}
			}
			
			DFileItem pFI = new DFileItem();
			pFI.m_iType = pDC.m_iType;
			pFI.m_strOwnerCode = pDC.m_strOwnerCode;
			pFI.m_strOwnerID = pDC.m_strOwnerID;
			pFI.m_iOriginUserCode = pDC.m_iOriginUserCode;
			
			pFI.m_strFileID = pDC.m_strFileID;
			pFI.m_strFolderID = pDC.m_strFolderID;
			pFI.m_strContentID = pDC.m_strContentID;
			pFI.m_strTitle = pDC.m_strTitle;
			pFI.m_strSize = pDC.m_strSize;
			pFI.m_strCurSize = pDC.m_strCurSize;
			
			pFI.m_strFolderPath = pDC.m_strFolderPath; 
			pFI.m_iFromWeblink = pDC.m_iFromWeblink;
			pFI.m_strWeblinkSiteKey = pDC.m_strWeblinkSiteKey;
			
			pFI.m_iNativeFileType = pDC.m_iNativeFileType;
			pFI.m_strNativeFileID = pDC.m_strNativeFileID;
			pFI.m_iCPContentType = pDC.m_iCPContentType;
			pFI.m_i64CPContentID = pDC.m_i64CPContentID;
			pFI.m_i64CPContentElementID = pDC.m_i64CPContentElementID;
			pFI.m_i64CPContentElementPackageID = pDC.m_i64CPContentElementPackageID;
			pFI.m_i64Size = pDC.m_i64Size;
			
			m_CPM.CPContent_InsertContentElement( pFI, theApp.m_iUserCode, 0 );
		}
		
		return 1;
	}
	
	
	
	/**
	 * Callback for one sub-path request. An empty file list for a weblink or type-9 source shows
	 * error -19. Otherwise files are sorted by title, tagged with folder path and key, registered
	 * with m_CPM, and the free files follow.
	 */
	public void FS_OnGetFileListSubPathCP( int iError, String strError, int dwKey, String strKey, int iKey, String strFolderPath, ArrayList<DFileItem> plistFile, ArrayList<DFileItem> plistFreeFile ) {
		if( plistFile.size() == 0 && (m_iGetListSubPathWebLinkORApp == 1 || m_iGetListSubPathType == 9) ) {
			CUtilBS.AfxMessageBox( DPacketError.GetErrorStr(-19) );
		}
		else {
			CCPContentManager.Util_SortItemFile(plistFile, 1, DFileItem.FILE_SORT_TITLE);
			
			Iterator<DFileItem> iter = plistFile.iterator();
			DFileItem pFI;
			while( iter.hasNext() ) {
				pFI = iter.next();
				pFI.m_strGetListSubPathPath = strFolderPath;
				pFI.m_strWeblinkSiteKey = strKey;
				m_CPM.CPContent_InsertContentElement( pFI, theApp.m_iUserCode, 0 );
			}

			// Both caller lists are cleared after their items were handed to m_CPM.
			plistFile.clear();
			
			// 무료업로드용 파일리스트
			iter = plistFreeFile.iterator();
			while( iter.hasNext() ) {
				pFI = iter.next();
				pFI.m_strGetListSubPathPath = strFolderPath;
				m_CPM.CPContent_InsertContentElement( pFI, theApp.m_iUserCode, 0 );
			}
			plistFreeFile.clear();
			
			// iKey is the 1-based send number from CPContent_GetFileListSubPath, so only the reply
			// numbered like the last request starts checking: with 3 folders sent, only the reply
			// with key 3 calls CPContent_CheckStart(0).
			if( iKey == m_iGetListSubPathCount ) {
				m_iGetListSubPathCount = 0;
				CPContent_CheckStart(0);
			}
		}
		return;
	}

	
	
	
	/**
	 * Completes content grouping and joins free files, connects the presence proxy only when asked
	 * and content exists, then starts the price loop. Always returns 1.
	 */
	public int CPContent_CheckStart( int bConnect ) {
		m_CPM.CPContent_CheckContentComplete( theApp.m_iUserCode, 0 );
		m_CPM.CPContent_CheckJoinFreeFile();
		
		if( bConnect > 0 && m_CPM.CPContent_IsExistCPContent() > 0 ) {
			UD_ConnectAndLoginFileCPContent();
		}

		CPContent_CheckPrice( );
		
		return 1;
	}
	
	
	/**
	 * Price loop, one content per round trip: with nothing pending the collected files are
	 * inserted; otherwise a content-info query goes out for the main element of the first map
	 * entry, and its reply removes that entry and calls back here. If the first entry has no main
	 * element, checking ends without inserting.
	 */
	public int CPContent_CheckPrice( ) {
		int iContentCount = m_CPM.m_mapCPContentFile.size();
		if( iContentCount == 0 ) {
			CPContent_InsertList(0);
		} else {
			int iCheckCount = 0;
			
			// Raised while checking and cleared by CPContent_CheckPriceSetEnd.
			theApp.m_iCPContentCheckPriceIng = 1;
			Iterator<Map.Entry<String, ArrayList<DFileItem>>> iterMap = m_CPM.m_mapCPContentFile.entrySet().iterator();
			// 맨 앞의 콘텐츠 하나만 확인한다
			if( iterMap.hasNext() ) {
				Map.Entry<String, ArrayList<DFileItem>> e = iterMap.next();
				String strPathCPCID = e.getKey();
				ArrayList<DFileItem> plistContentElement = e.getValue();
				
				Iterator<DFileItem> iterList = plistContentElement.iterator();
				while( iterList.hasNext() ) {
					DFileItem pFI = iterList.next();
					 if( pFI.CPContent_IsMainContent() == true ) {
						 m_ProxyPresenceFile.SP_CPContent_CheckContentInfo(iContentCount, strPathCPCID, pFI, pFI.CPContent_GetContentID(), pFI.m_i64CPContentElementID, pFI.m_i64CPContentElementPackageID);
						 iCheckCount++;
						 break;
					 }
				}
			}
			
			if( iCheckCount == 0 ) {
				CPContent_CheckPriceSetEnd();
			}
		}
		
		return 1;
	}
	
	/**
	 * Waits 10 x 10 ms, shuts the presence proxy down, then clears m_CPM. Callers must read m_CPM
	 * first, as CPContent_InsertList does.
	 */
	public void CPContent_CheckPriceSetEnd() {
		for(int i = 0; i < 10; i++) CUtilBS.Sleep(10);
		m_ProxyPresenceFile.ShutDown();
		
		m_CPM.CPContent_ClearList();
		theApp.m_iCPContentCheckPriceIng = 0;
		UD_SetFileTransStatus(1);
	}
	
	/**
	 * Builds download keys from m_CPM.m_listFileSubPath. Items with check state 0 or 2, or
	 * multi-content folders, are skipped.
	 */
	public int CPContent_InsertList( int bCancel ) {
		String DownLocation;
		if( m_strDownLocationCur == null || m_strDownLocationCur.length() == 0 ) {
			DownLocation = theApp.m_Setting.GetValue(CSetting.KS_DOWN, 0, "", 0);
		} else {
			DownLocation = m_strDownLocationCur;
		}
		DownLocation = CUtilBS.Folder_GetAbsoluteFolderName(DownLocation);
		
		boolean bFromWebLinkCID = false;
		int iInsertCount = 0;
		DFileListKey pFLK;
		Iterator<DFileItem> iterList = m_CPM.m_listFileSubPath.iterator();
		while( iterList.hasNext() ) {
			DFileItem pFI = iterList.next();
			if( pFI.m_iCheckEnable == 0 )
				continue;
			if( pFI.IsMultiContentInFolder() > 0 )
				continue;
			
			if( 2 == pFI.m_iCheckEnable )
				continue;
			
			pFLK = new DFileListKey();
			if( pFLK == null )
				return 0;
			
			pFLK.m_iOriginUserCode = pFI.m_iOriginUserCode;
			pFLK.m_strOwnerCode = pFI.m_strOwnerCode;
			pFLK.m_strOwnerID = pFI.m_strOwnerID;
			pFLK.m_strSiteID = theApp.m_Auth.m_strSiteID;
			pFLK.m_strContentID = pFI.m_strContentID;
			pFLK.m_iContentType = 1;
			pFLK.m_iStorageType = 1;

			pFLK.m_strFolderPath = pFI.m_strFolderPath; 
			pFLK.m_strFileName = pFI.m_strTitle;
			// m_strSize must hold a decimal number; otherwise Long.valueOf throws
			// NumberFormatException.
			pFLK.m_i64FileSize = Long.valueOf(pFI.m_strSize);
			pFLK.m_iUpDown = 2;

			
			pFLK.m_iTransMode = 3;
			pFLK.m_iUpDownRule = 7000;


			pFLK.m_iNativeFileType = pFI.m_iNativeFileType;
			pFLK.m_strNativeFileID = pFI.m_strNativeFileID;
			pFLK.m_iMurekaCheckState = pFI.m_iMurekaCheckState;
			pFLK.m_iCPContentType = pFI.m_iCPContentType;
			pFLK.m_i64CPContentID = pFI.m_i64CPContentID;
			pFLK.m_i64CPContentElementID = pFI.m_i64CPContentElementID;
			pFLK.m_i64CPContentElementPackageID = pFI.m_i64CPContentElementPackageID;
			pFLK.m_iCPContentDownCount = pFI.m_iCPContentDownCount;
			
			pFLK.SetFolderPathToLocalDownPath(pFI.m_strGetListSubPathPath);
			pFLK.m_strDownLocation = String.format("%s%s", DownLocation, pFLK.m_strFolderPath);
			pFLK.m_strDownLocation = String.format("%s", DownLocation);

			pFLK.m_iFromWeblink = pFI.m_iFromWeblink;
			pFLK.m_strWeblinkSiteKey = pFI.m_strWeblinkSiteKey;
			
			// A missing weblink key defaults to "ANDROID"; a key starting with "ANDROID_WLNK"
			// marks the batch as weblink-sourced, and such a batch does not auto-start.
			if( pFLK.m_strWeblinkSiteKey == null || pFLK.m_strWeblinkSiteKey.length() == 0) {
				pFLK.m_strWeblinkSiteKey = "ANDROID";
			}
			
			if( pFLK.m_strWeblinkSiteKey.indexOf("ANDROID_WLNK") == 0 ) {
				bFromWebLinkCID = true;
			}
			
			m_listUpDown.List_InsertItem( pFLK, 0, 0 );					// 다운로드리스트 파일 목록 추가함수
			iInsertCount++;
		}
		
		// Order matters: redraw, end checking (clears m_CPM), save, then auto-start only if
		// something was inserted.
		m_listUpDown.List_Invalidate();
		CPContent_CheckPriceSetEnd();
		m_listUpDown.List_SaveListKey( 0 );
		
		if( iInsertCount > 0 ) {
			if( bFromWebLinkCID == false )
				UD_AutoUpDownTimerStart();
		}
		
		return 1;
	}
	
	
	/**
	 * Reply to a content-info query; errors other than -3504 show a message and end checking. An
	 * empty reply drops that content and continues the loop. Otherwise info, extensions and a copy
	 * of the download map are stored, and the caller's map is cleared.
	 */
	public int CPContent_OnGetContentInfo( int iError, String strError, int dwKey, int iKey, String strKey, HashMap<Long, DCPContent> pmapCPContent, 
				HashMap<Integer, HashMap<Long, DCPContentEx>> pmapCPContentEx, HashMap<Long, DCPContentDownload> pmapContentDownload, HashMap<Long, DCPContentCoupon> pmapCPContentCoupon ) {
		if( -3504 == iError || iError > 0 ) {
			DCPContent pCPC;
			DCPContentDownload pCPDownload;
			DCPContent pCPCNew;
			HashMap<Long, DCPContentDownload> pMapContentDownloadNew;
		    int iContentEnableStatus;
		    ArrayList<DFileItem>[] plistOutFI;
		    ArrayList<DFileItem> plistFI;
		    String strPathCPCID = strKey;
		    
			if( pmapCPContent.size() == 0 ) {
				m_CPM.CPContent_SetContentFileCheckEnable(strPathCPCID, 0);
				m_CPM.CPContent_EraseContent(strPathCPCID);
				CPContent_CheckPrice();
				return 1;
				
			}
			else {
				pCPC = pmapCPContent.entrySet().iterator().next().getValue();
				pCPCNew = pCPC;
				m_CPM.m_mapCPContentInfo.put(pCPCNew.m_i64CPContentID, pCPCNew);
				
				m_CPM.CPContent_ContentEx_Insert(pmapCPContentEx);
						
				pMapContentDownloadNew = new HashMap<Long, DCPContentDownload>(pmapContentDownload);
				pmapContentDownload.clear();
				
				m_CPM.m_mapCPContentDownload.put(pCPC.m_i64CPContentID, pMapContentDownloadNew);
				
				
				plistOutFI = new ArrayList[1];
				// The file list for this content must exist in m_CPM; otherwise 0 is returned and
				// no further query is sent.
				if( 0 == m_CPM.CPContent_FindContentFile(strPathCPCID, pCPC.m_i64CPContentID, plistOutFI, null) ) {
					return 0;
				}
				
	        	plistFI = plistOutFI[0];
	        	
	    		String strFileNameFirst = "";
	    		int iCPDownUsableCount = 0;
	    		DFileItem pFIMain = null;
	    		ListIterator<DFileItem> iterList = plistFI.listIterator();
				while( iterList.hasNext() ) {
					DFileItem pFI = iterList.next();
					
					// Per file: free-check types are skipped. A download record marks the file
					// usable and the content paid unless its limit is reached, in which case down
					// state 9 keeps it disabled later. The main element and first title are
					// remembered.
					if( pFI.CPContent_IsFreeCheckFileType(1) > 0 )
						continue;
						
					pCPDownload = m_CPM.CPContent_Down_FindCPContentDownload( pFI.CPContent_GetContentID(), pFI.m_i64CPContentElementID);
					if( pCPDownload != null ) {
						if( pCPDownload.CPDown_IsDownCountUnLimit() == false ) {
							if( pCPDownload.m_iDownCount >= pCPDownload.m_iDownLimitCount )
								pFI.m_iCPContentDownState = 9;
							else {
								iCPDownUsableCount++;
								pCPCNew.m_iPayedContent = 1;
							}
						} else {
							iCPDownUsableCount++;
							pCPCNew.m_iPayedContent = 1;
						}
						pFI.m_iCPContentDownCount = pCPDownload.m_iDownCount;
					}
					
					if( pFI.CPContent_IsMainContent() == true )
						pFIMain = pFI;
					
					if( strFileNameFirst.length() == 0 )
						strFileNameFirst = pFI.m_strTitle;
				}
				
				// Content is dropped when not visible, without a main element, or blinded for the
				// main file's owner; forward content is also dropped for non admin-dev users.
				// Dropping erases the entry and continues the loop.
				iContentEnableStatus = 1;
				if( pCPC.CPContent_IsVisibleStatus() == 0 || pFIMain == null ) {
					iContentEnableStatus = 0;
				}
				
				if( pFIMain != null ) {
					// m_strOwnerCode must be a decimal integer or Integer.valueOf throws
					// NumberFormatException.
					int iCPFileOwnerCode = Integer.valueOf(pFIMain.m_strOwnerCode).intValue();
					if( pCPC.CPContent_IsUserEncBlind(iCPFileOwnerCode) == true ) {
						iContentEnableStatus = 0;
					}
				}
				
				
				if( iContentEnableStatus == 0 ) {
					m_CPM.CPContent_SetContentFileCheckEnable(strPathCPCID, 0);
					m_CPM.CPContent_EraseContent(strPathCPCID);
					CPContent_CheckPrice();
					return 1;
				} else if( pCPC.CPContent_IsForwardContent() == true && theApp.m_UserInfo.IsAdminDev() == false ) {
					String strURL = "";
					String strCPContentKey = pCPC.m_strCPContentKey;
					
					if( pCPC.m_iCPContentType == 300100 ) {
						
					} else if( pCPC.m_iCPContentType == 300200 ) {
						strURL = String.format("http://vod.example/movie/index.php?movie_id=%s&WH_CP_ID=%s&WH_USER_ID=%s&WH_USER_EMAIL=%s ", strCPContentKey, "YOUR_CP_ID", theApp.m_Auth.m_strUserID, theApp.m_UserInfo.m_strEmail);
					}
					m_CPM.CPContent_SetContentFileCheckEnable(strPathCPCID, 0);
					m_CPM.CPContent_EraseContent(strPathCPCID);
					CPContent_CheckPrice();
					return 1;
				} else {
					if( pFIMain == null )
						return 0;
					
					// No coupon is used; the pay reply arrives in CPContent_OnPay.
					long i64CPContentCouponID = 0;
					if( pCPC.CPContent_IsFreePriceContent() == true ) {		// 무료다운로드
						m_ProxyPresenceFile.SP_CPContent_Pay( pCPC.m_i64CPContentID, pFIMain.m_i64CPContentElementID, pFIMain.m_i64CPContentElementPackageID, pFIMain.m_strContentID, pFIMain.m_iOriginUserCode, i64CPContentCouponID, pFIMain.m_strWeblinkSiteKey, "", 0, strPathCPCID, plistFI, 0 );
					} else {
						m_ProxyPresenceFile.SP_CPContent_Pay( pCPC.m_i64CPContentID, pFIMain.m_i64CPContentElementID, pFIMain.m_i64CPContentElementPackageID, pFIMain.m_strContentID, pFIMain.m_iOriginUserCode, i64CPContentCouponID, pFIMain.m_strWeblinkSiteKey, "", 0, strPathCPCID, plistFI, 0 );
					}
				}
			}
		}
		else {
			CUtilBS.AfxMessageBox(strError);	
			CPContent_CheckPriceSetEnd();
			return 0;
		}
		return 1;
	}
	
	
	
	/**
	 * On -101, files already enabled are inserted before the message, which names coins for price
	 * state 2 or coupons for state 5. Other errors show the message and end checking. Success
	 * removes the content and enables only files whose down state is 0, so limit-reached files
	 * (state 9) stay out, then continues the price loop.
	 */
	public int CPContent_OnPay( int iError, String strError, int dwKey, int iKey, String strKey, long i64CPContentID, int iPriceCoinState, double dCoin, double dCoinBonus, long i64CPContentCouponID, long i64PayLogID, String strPayLogTime ) {
		if( iError <= 0 ) {
			if( -101 == iError ) {
				CPContent_InsertList(1);
				String strErrorMsg;
				if( 2 == iPriceCoinState ) {
					strErrorMsg = String.format("코인이 부족합니다. 충전 후 이용해 주시기 바랍니다.\r\n\r\n( 저작권 등록파일은 보너스코인을 사용할 수 없습니다. [ 남은코인:%d  남은보너스코인:%d ] )", (int)dCoin, (int)dCoinBonus);
				} else if( 5 == iPriceCoinState ) {
					strErrorMsg = String.format("보유 쿠폰이 없습니다. 확인 후 이용해 주시기 바랍니다.");
				} else {
					strErrorMsg = strError;
				}
				CUtilBS.AfxMessageBox(strErrorMsg);
			} else {
				CUtilBS.AfxMessageBox(strError);
				CPContent_CheckPriceSetEnd();
			}
			return 0;
		} else {
			DCPContent pCPC;
			ArrayList<DFileItem>[] plistFI;
			
			String strPathCPCID = strKey;
			pCPC = m_CPM.CPContent_FindContentInfo(i64CPContentID);
			if( pCPC == null )
				return 0;
	 		
	 		plistFI = new ArrayList[1];
			if( m_CPM.CPContent_FindContentFile(strPathCPCID, i64CPContentID, plistFI, null) == 0 ) {
				return 0;
	    	}
			
			if( plistFI == null ) {
				return 0;
			} else {
				m_CPM.m_mapCPContentFile.remove(strPathCPCID);
				Iterator<DFileItem> iterListCheck = plistFI[0].iterator();
				while( iterListCheck.hasNext() ) {
					DFileItem pFI = iterListCheck.next();
					if( pFI.m_iCPContentDownState == 0 ) {
						pFI.m_iCheckEnable = 1;
					}
				}

				CPContent_CheckPrice();
				return 1;
			}
		}
	}
	

    /**
     * Pending folder and file keys for sub-path queries: filled by UD_AddDownload, drained and
     * cleared by CPContent_GetFileListSubPath.
     */
    public ArrayList<DFileListKey> m_listFolder = new ArrayList<DFileListKey>();

	public void UD_FOLDER_Clear() {
		m_listFolder.clear();
	}

	/*====================================================== *
	* 하위폴더를 내려가면서 모두 다운로드 항목에 추가한다.
	*========================================================*/
	public void CPContent_GetFileListSubPath() {
		DFileListKey pFLK;
		int iListCount = m_listFolder.size();
		
		m_iCPContentPayYesAll = 0;
		
		// The expected reply count equals the number of requests. An empty list skips the queries
		// and checks at once with a connect; otherwise one query per key is sent with a 1-based
		// number, type 0 passing the content ID as the folder argument and type 8 as the file
		// argument.
		m_iGetListSubPathCount = iListCount;
		if( iListCount == 0 ){
			UD_FOLDER_Clear();
			CPContent_CheckStart(1);
		} else {
			UD_ConnectAndLoginFileCPContent();
			int iSendCount = 0;
			Iterator<DFileListKey> iter = m_listFolder.iterator();
			while( iter.hasNext() ) {
				pFLK = iter.next();
				iSendCount++;
	         	if( pFLK.m_iType == 0 )
	         		m_ProxyPresenceFile.SP_FILE_GetFileListSubPathCP( pFLK.m_strOwnerCode, pFLK.m_strContentID, "", pFLK.m_strWeblinkSiteKey, iSendCount, 0);
	         	else if( pFLK.m_iType == 8 )
	         		m_ProxyPresenceFile.SP_FILE_GetFileListSubPathCP( pFLK.m_strOwnerCode, "", pFLK.m_strContentID, pFLK.m_strWeblinkSiteKey, iSendCount, 0);
	         	
			}
	        UD_FOLDER_Clear();
		}
	}
    
    
    public void UD_SetStartButtonText( int iStartStop, int iEnable ) {
    }

	/**
	 * Requires login and auto-start. UD_AutoStartUpDown is scheduled 300 ms later only when the
	 * list reports newly inserted items, and that flag is then reset.
	 */
	public void UD_AutoUpDownTimerStart() {
		if( theApp.m_iLoginStatus == 0 )
			return;
		if( m_iAutoStartTimerStart > 0 )
			return;
		
		if( m_iAutoStartEnable >= 1 ) {
			m_iAutoStartTimerStart = 1;
			
			if( m_listUpDown.m_iListInsertedEx > 0 ) {
				m_HandlerAutoStartTimer.sendEmptyMessageDelayed(0, 300);
				
				m_listUpDown.m_iListInsertedEx = 0;
			}
			
			m_iAutoStartTimerStart = 0;
		}
	}
    
	public Handler m_HandlerAutoStartTimer = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			UD_AutoStartUpDown();
		}
	};
	
	
	/**
	 * Starts the queue only when no transfer is running, no item is active, and at least one item
	 * waits in state 0; returns 1 in that case.
	 */
	public int UD_AutoStartUpDown() {
		int ir = 0;
		if( theApp.m_iLoginStatus == 0 )
			return 0;

		DFileListKey pFLK = m_listUpDown.List_GetFirstItemFromState( 1 );
		if( UD_IsUpDownloading() == 0 && pFLK == null ) {
			if( m_listUpDown.List_GetFirstItemFromState( 0 ) != null ) {
				if( m_iUpDown == 2 ) {
					UD_StartStop(0, null, 1);
				} else if( m_iUpDown == 1 ){
					UD_StartStop(0, null, 1);
				}
				ir = 1;
			}
		}
		return ir;
	}

    
    
    /**
     * Toggles: an active item or running transfer is cancelled with an end packet; otherwise the
     * next item is started, or a message is shown when none exists. Returns 1 only for a start.
     */
    public int UD_StartStop( int dwKey, String strContentID, int iFailNotify ) {
        int Ret = 0;
        if( m_listUpDown.List_GetFirstItemFromState( 1 ) != null || UD_IsUpDownloading() > 0 ) {
            UD_SetCancel( 0, 1 );
        }
        else {
            if( m_listUpDown.List_GetNextUpDownItem(-1) == null )  {
                if( iFailNotify > 0 )
                    CUtilBS.AfxMessageBox(CTextRes.GetText(6053));
            }
            else {
                int ir = UD_FirstStartUpDown( dwKey, strContentID, iFailNotify );
                if( ir != 0 ) Ret = 1;
            }
        }
        return Ret;
    }

    /**
     * Collapses every positive result of UD_NextStartUpDown to 1.
     */
    int UD_FirstStartUpDown( int dwKey, String strContentID, int iFailNotify ) {
		int ir = UD_NextStartUpDown( dwKey, strContentID, iFailNotify );
		if( ir > 0 ) 
			return 1;
		return 0;
	}

	
	/**
	 * Without key and content ID the list's next item is taken, otherwise the item is looked up.
	 * State 0 starts fresh with rule 7000, state 3 resumes with 7002, any other state returns 0.
	 */
	public int UD_NextStartUpDown( int dwKey, String strContentID, int iFailNotify ) {
		DFileListKey pFLK;
		int iUpDownRule;
		
		if( dwKey == 0 && strContentID == null )
		{
			pFLK = m_listUpDown.List_GetNextUpDownItem(-1);
		}
		else
		{
			pFLK = m_listUpDown.List_GetFileListKeyFromKey( dwKey, strContentID );
		}
		
		if( pFLK == null ) return 0;
		
		if( pFLK.m_iState == 0 )
			iUpDownRule = 7000;
		else if( pFLK.m_iState == 3 )
			iUpDownRule = 7002;
		else
			return 0;
		
		int ir;
		ir = UD_ConnectAndLogin( theApp.m_iLoginPWDType, pFLK.m_iTransMode, pFLK, iFailNotify );
		if( ir <= 0 ) {
			if( m_iUpDown == 1 ) {
				return 0;
			} else if( m_iUpDown == 2 ) {
				// For downloads, -19 marks the item with state 16, clears counters and recurses to
				// the next item.
				if( -19 == ir ) {
					m_listUpDown.List_SetUpDownState( pFLK.m_dwKey, 16, null );
					UD_SetClear();
					ir = UD_NextStartUpDown(0, strContentID, iFailNotify);
					return ir;
				}
			}
			return 0;
		} else {
			// A deferred start counts as success; the wait handler will retry it.
			if( ir == UPDOWN_CONNECT_STATE_CLOSEWAITING ) {
				return 1;
			} else {
				if( 1 == m_iUpDown )
				{
					int iFolderShareType = m_Proxy.SP_FOLDER_GetShareType();
					// Only an accepted start request sets state 1 and calls UD_SetStart; 1 is
					// returned once either direction's request was sent, accepted or not.
					if( m_Proxy.SP_FILE_StartUpload(pFLK, null, null, pFLK.m_iContentType, pFLK.m_iStorageType, pFLK.m_strFolderID, null, iFolderShareType, pFLK.m_strFullFileName, pFLK.m_dwKey, iUpDownRule, 0) > 0 )
					{
						pFLK.m_iState = 1;
						UD_SetStart(pFLK.m_dwKey);
					}
				}
				else if( 2 == m_iUpDown ) {
	                if( m_Proxy.SP_FILE_StartDownload(pFLK, pFLK.m_strCafeID, pFLK.m_strBoardCategoryID, pFLK.m_strBoardID, pFLK.m_strDocID, pFLK.m_iContentType, pFLK.m_strContentID, pFLK.m_strFileName, pFLK.m_strDownLocation, pFLK.m_iStorageType, pFLK.m_dwKey, iUpDownRule) > 0 ) {
	                    pFLK.m_iState = 1;
	                    UD_SetStart(pFLK.m_dwKey);
	                }
				}else {
					return 0;
				}
				return 1;
			}
		}
	}
    
    
    
    
    public void UD_SetFileTransStatus( int bStartEnd ) {
    	
    }
    
    public void UD_SetFileTransTotalPrgs( int bStop ) {
    	
    }
    
    
	/**
	 * While positive, each handled tick schedules the next one 1000 ms later; each tick runs
	 * OnTimer(10), which calls UD_SetUpDownTime(4).
	 */
	int 						m_iHandlerTimerUpDownTransTimeRepeat = 0;
	public Handler 					m_HandlerTimerUpDownTransTime = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			OnTimer(10);
			
			if( m_iHandlerTimerUpDownTransTimeRepeat > 0 ) {
				m_HandlerTimerUpDownTransTime.sendEmptyMessageDelayed(10, 1000);
			}
		}
	};
	
	/**
	 * Modes: 0 starts the tick, 1 and 2 stop it, 5 zeroes the clock, and 4 advances it. The speed
	 * and remaining-time part runs for every mode other than 0, 1, 2 and 5.
	 */
	public void UD_SetUpDownTime( int bStart ) {

		if( bStart == 0x00 ) {
			m_iHandlerTimerUpDownTransTimeRepeat = 0;
			m_HandlerTimerUpDownTransTime.removeMessages(10);
			m_HandlerTimerUpDownTransTime.sendEmptyMessageDelayed(10, 200);
			
			m_iHandlerTimerUpDownTransTimeRepeat = 1;
			m_bUpDownTimerFirst = 1;
		}
		else if( bStart == 0x01 || bStart == 0x02 ) {
			m_iHandlerTimerUpDownTransTimeRepeat = 0;
			m_HandlerTimerUpDownTransTime.removeMessages(10);
		}
		else if( bStart == 0x05 ) {
			m_iHour = 0;
			m_iMin = 0;
			m_iSec = 0;
		}
		else {
			if( bStart == 0x04 ) {
				m_iSec++;
				if( m_iSec >= 60 ) {
					m_iSec = 0;	
					m_iMin++;
				}
				if( m_iMin >= 60 ) {
					m_iMin = 0;	
					m_iHour++;
				}

				// After a start the first-flag counts ticks; once it exceeds 5 (the sixth tick)
				// the tick is re-armed at 1000 ms and the flag cleared.
				if( m_bUpDownTimerFirst > 0 ) {
					if( m_bUpDownTimerFirst > 5 ) {		// 타이머를 5초뒤부터 체크하고
						m_iHandlerTimerUpDownTransTimeRepeat = 0;
						m_HandlerTimerUpDownTransTime.removeMessages(10);
						m_HandlerTimerUpDownTransTime.sendEmptyMessageDelayed(10, 1000);
						
						m_iHandlerTimerUpDownTransTimeRepeat = 1;
						m_bUpDownTimerFirst = 0;
					}
					else {
						m_bUpDownTimerFirst++;
					}
				}

				long dwCurTickCount;
				dwCurTickCount = CUtilBS.GetTickCount64();
				// Elapsed time is rebuilt from summed tick differences: 3,725,000 ms gives 1 h,
				// 3,725,000 / 60,000 = 62 % 60 = 2 min, and 3725 % 60 = 5 s.
				if( m_i64LastTickCountPre > 0 ) {
					long dwTickCur;
					dwTickCur = dwCurTickCount - m_i64LastTickCountPre;
					m_i64LastTickCountTotal += dwTickCur;
					
					m_iHour = (int) (m_i64LastTickCountTotal / (60 * 60 * 1000));
					m_iMin  = (int) (m_i64LastTickCountTotal / (     60 * 1000) % 60);
					m_iSec  = (int) (m_i64LastTickCountTotal / (          1000) % 60);

					String strTime = String.format("%02d:%02d:%02d", m_iHour, m_iMin, m_iSec);
				}
				m_i64LastTickCountPre = dwCurTickCount;
			}
			
			long i64TransBytesPerSec;
			int i64RemainBytes = (int)(m_listUpDown.m_i64TotalBytesTrans - m_i64BytesTransTotalCur);
			
			// Bytes since the last tick come from the proxy's running total; the first sample, or
			// any sample before the first progress callback, counts as zero.
			i64TransBytesPerSec = m_Proxy.m_i64TransBytes - m_i64TransBytesPre;
			if( 0 == m_i64TransBytesPre || m_iPoolingFileStart == 0 ) {
				i64TransBytesPerSec = 0;
			}
			
			m_i64TransBytesPre = m_Proxy.m_i64TransBytes;
	
			long dwTime;
			dwTime = CUtilBS.GetTickCount64();
			// The first call only stores the time; later calls divide the bytes by the seconds
			// elapsed, and only when bytes moved.
			if( m_dwPrevTime > 0 ) {
				long dwTransTime;
				dwTransTime = dwTime - m_dwPrevTime;
				m_dwPrevTime = dwTime;
				if( 0 != i64TransBytesPerSec ) {
					double TransSec = (double)dwTransTime / 1000.;
					m_dwTransBytePerSec = (int) ((double)i64TransBytesPerSec / TransSec);
					
					int iTransBytePerSec = m_dwTransBytePerSec;
					// A falling speed is smoothed toward the previous value; a rise is taken as
					// measured because its factor is 0. Example: previous 1000, current 200, drop
					// 800 > 3 x 200, factor 0.7, result 200 + 800 x 0.7 = 760.
					if( iTransBytePerSec < m_dwTransBytePerSecPre ) {
						double dDownLate = 0.9;
						if( (m_dwTransBytePerSecPre - iTransBytePerSec) > iTransBytePerSec * 3 ) {
							
							dDownLate = 0.7;
						} else if( (m_dwTransBytePerSecPre - iTransBytePerSec) > iTransBytePerSec * 2 ) {
							
							dDownLate = 0.9;
						} else if( (m_dwTransBytePerSecPre - iTransBytePerSec) > iTransBytePerSec * 1 ) {
							
							dDownLate = 0.9;
						}
						
						iTransBytePerSec = (int) ( iTransBytePerSec + (((double)m_dwTransBytePerSecPre - iTransBytePerSec) * dDownLate) );
					} else if( iTransBytePerSec > m_dwTransBytePerSecPre ) {
						double dDownLate = 0.0;
						iTransBytePerSec = (int) ( iTransBytePerSec - (((double)iTransBytePerSec - m_dwTransBytePerSecPre) * dDownLate) );
					}
					m_dwTransBytePerSec = iTransBytePerSec;
					m_dwTransBytePerSecPre = m_dwTransBytePerSec;
					
					if( 0 == m_iUpDownTimerCount % 1 ) {

						// Socket pooling size becomes a fifth of the speed for speeds of 1024 B/s
						// or more, otherwise 1024: 500,000 B/s gives 100,000.
						if( iTransBytePerSec > ((1024 * 1024) / 1) ) {
							m_Proxy.m_Socket.SetPoolingSize( iTransBytePerSec / 5 );
						} else if( iTransBytePerSec > ((512 * 1024) / 1) ) {
							m_Proxy.m_Socket.SetPoolingSize( iTransBytePerSec / 5 );
						} else if( iTransBytePerSec > ((256 * 1024) / 1) ) {
							m_Proxy.m_Socket.SetPoolingSize( iTransBytePerSec / 5 );
						} else if( iTransBytePerSec >=((1 * 1024) / 1) ) {
							m_Proxy.m_Socket.SetPoolingSize( iTransBytePerSec / 5 );
						} else {
							m_Proxy.m_Socket.SetPoolingSize( 1024 );
						}
					}
					
					m_iUpDownTimerCount++;
					
					long TH, TM, TS;
					long dwTransByteRemain;
					// Remaining seconds are remaining bytes divided by speed: 7,200,000 bytes at
					// 2,000 B/s is 3600 s, shown as "01:00:00". The per-file figure uses the same
					// formula on the current file.
					dwTransByteRemain = m_listUpDown.m_i64TotalBytesTrans - m_i64BytesTransTotalCur;
					long i64RemainSec = (long) ((double)dwTransByteRemain / (double)m_dwTransBytePerSec);
					
					TS  = (i64RemainSec         % 60);
					TM  = (i64RemainSec /    60 % 60);
					TH  = (i64RemainSec / 3600     );
					m_strRemainTimeTotal = String.format("%02d:%02d:%02d", TH, TM, TS);

					
					dwTransByteRemain = m_i64BytesTransTotalCurFile - m_i64BytesTransCurFile;
					i64RemainSec = (long) ((double)dwTransByteRemain / (double)m_dwTransBytePerSec);
					
					TS  = (i64RemainSec         % 60);
					TM  = (i64RemainSec /    60 % 60);
					TH  = (i64RemainSec / 3600     );		
					m_strRemainTimeCur = String.format("%02d:%02d:%02d", TH, TM, TS);
					
					if( m_listUpDown.m_i64TotalBytesTrans > 0 ) {
						
						int iKBytePerSec, dwTransBytePerSec;
						
						dwTransBytePerSec = m_dwTransBytePerSec;
						iKBytePerSec = dwTransBytePerSec / 1024;			// 초당전송 KB(킬로바이트): KB/S
						
						String strTemp = String.format("%d KB/S", iKBytePerSec);
						UD_SetFileTransTotalPrgs( 0x00 );
						
						// Refreshes the speed shown on the row of the file the proxy is
						// transferring.
						int nItem = m_listUpDown.List_GetItemIndexFromKey( m_Proxy.m_FLK.m_dwKey, true );
						if( nItem >= 0 ) {
							m_UpDownListAdapter.List_SetTransSpeed( nItem );
						}
					}

				}
			}
			else {
				m_dwPrevTime = dwTime;
			}
		}
	}
	
	public void UD_BUTTON_SetStartEnd( int bStart ) {
	}
	
	
	/**
	 * Always returns 1 here, so callers' line-check starts and stops have no effect.
	 */
	public int UD_LineCheckTimerStart( int bStart ) {
		return 1;
	}

	
	public int UD_PlayEndSound( int iUpDown, int iSound ) {
		return 1;
	}
	


	/**
	 * Clears counters, recalculates list totals, raises both transferring flags, scrolls to the
	 * row, marks it active and takes the activity's power lock, which UD_SetEndLast releases
	 * through Power_UnLockCheck.
	 */
	public void UD_SetStart(int dwKey) {
		UD_BUTTON_SetStartEnd(1);
		UD_SetClear();
		m_listUpDown.UDS_CalcAll();
		
		UD_SetStartButtonText( 0, 0 );
		m_iUpDownloading = 1;
		m_iUpDownloadingCurNetwork = 1;
	    
		m_listUpDown.List_EnsureVisibleFromListKey(dwKey, 1);
		m_listUpDown.List_SetUpDownState(dwKey, 1, null);
		theApp.m_pActivity.Power_Lock();
	}

	
	/**
	 * Stops the elapsed-time tick (mode 1) and lowers both transferring flags; the list itself is
	 * left as is.
	 */
	public void UD_SetStop() {
		UD_SetFileTransTotalPrgs( 0x01 );
		
	    int bUpDowning;
	    bUpDowning = 0;

		m_iCloseReconnect = 0;
	    
	    UD_SetUpDownTime(1);
	    m_listUpDown.List_GetCompleteCount();
	    m_listUpDown.List_GetErrorCount();
	    int iRemainCount = m_listUpDown.List_GetRemainCount();
	    
	    UD_BUTTON_SetStartEnd( bUpDowning );
	    m_iUpDownloading = 0;
	    m_iUpDownloadingCurNetwork = 0;
	}

	/**
	 * Ends the queue: closes the socket, resets counters and flags, plays the end sound only for a
	 * positive iError, reloads the selected folder after uploads, lets the list handle error
	 * files, and releases the power lock.
	 */
	public void UD_SetEndLast( int iError, String strError, int dwKey ) {

		UD_LineCheckTimerStart( 0 );
		
		m_iCloseReconnect = 0;
		
	    m_Proxy.CloseSocket();
	    UD_SetClear();
	    UD_SetStop();
	    UD_SetStartButtonText( 1, 0 );
	    UD_SetStartButtonText( 1, 1 );
		if( iError > 0 ) {
			UD_PlayEndSound( m_iUpDown, -1 );
		}

	    UD_BUTTON_SetStartEnd( 0 );
	    
	    m_iUpDownloading = 0;
	    m_iUpDownloadingCurNetwork = 0;
	    
	    if( 1 == m_iUpDown ) {
	        theApp.m_MyFolderWnd.FS_FOLDER_ReloadSelectedFolder();
	    }
		
		UD_CheckErrorFileEnd();
		
		theApp.m_pActivity.Power_UnLockCheck();
		return;
	}


	/**
	 * At most three times per window, since the counter is never reset here, the list is asked to
	 * handle files that ended in error; returns 2 when it reported any, else 1.
	 */
	public int UD_CheckErrorFileEnd() {
		int ir = 1;
		if( m_iUpDownErrorFileTryCount < 3 ) {
			int iFileErrorCount = m_listUpDown.List_CheckErrorFileEnd();
			if( iFileErrorCount > 0 ) {
				m_iUpDownErrorFileTryCount++;
				ir = 2;
			}
		}
		return ir;
	}
	
	/**
	 * Event 50 runs a line check and stops the line-check timer when it fails; event 10 is the
	 * one-second transfer tick.
	 */
	public void OnTimer( int nIDEvent ) {
		
		if( nIDEvent == 50 ) {
			int r = m_Proxy.SP_LineCheck();
			if( r <= 0 ) {
				UD_LineCheckTimerStart( 0 );
			}
		}
		else if( nIDEvent == 40 ) {
			
		}
		else if( nIDEvent == 10 ) {
			UD_SetUpDownTime(4);
		}
		
	}
	
	/**
	 * Called when the connection closes. The reconnect count and transferring flags are read
	 * before UD_SetCancel resets them. A reconnect is tried only for a transfer that was running,
	 * not during server shutdown, with a successful start since the last reset.
	 */
	public void UD_OnClose() {
		int bReconn = m_iCloseReconnect;
    	
		int iCurUpDownloading = UD_IsUpDownloading();
		int iCurUpDownloadingNetwork = m_iUpDownloadingCurNetwork;

	    UD_SetCancel( 0, 0 );
	    
		if( iCurUpDownloading > 0 && m_bServerShutdown == 0 ) {
			if( bReconn > 0 ) {
				m_iCloseReconnect = 0;
				// Marking the close event received keeps the coming UD_ConnectAndLogin from
				// deferring with CLOSEWAITING.
				m_Proxy.m_iCloseRecvThreadEventRecved = 1;
    			CUtilAN.ToastShort("전송중 네트워크 연결이 끊겼습니다.");
				long dwTickCount = CUtilBS.GetTickCount64();
				// Only connections older than 5 whole seconds (at least 6000 ms) are retried, so a
				// link that drops right after connecting is not retried in a loop.
				if( ((dwTickCount - m_Proxy.m_dwConnectTickCount)/1000) > 5 ) {
					
					m_iUpDownloadingCurNetwork = 1;
					// Retries every 10 s: network status 2 stops retrying, and status 1 with a
					// closed proxy restarts through UD_StartStop. Failures at 10, 20 and 30 s
					// reach three tries and show the final message; a success shows a toast and
					// schedules nothing more.
					new Handler() {
						int iTryTotalCount = 3;
						int iTryCount = 0;
						
						public void handleMessage(Message msg) {
							if( m_iUpDown == 1 )
	        					CUtilAN.ToastShow("업로드 재접속 시도중... " + iTryCount);
	        				else
	        					CUtilAN.ToastShow("다운로드 재접속 시도중... " + iTryCount);
	            			int iNetChangeStatus = theApp.Network_IsChangedCheck(1, null);
	            			if( iNetChangeStatus == 2 ) {
	            				
	            			}
	            			else if( iNetChangeStatus == 1 ) {
		            			if( m_Proxy.IsConnected() == false ) {
		    	            		if( UD_StartStop(0, m_Proxy.m_RECON_strContentIDLast, 0) <= 0 ) {
		    	            			iTryCount++;
		    	            			if( iTryCount >= iTryTotalCount ) {
		    	            				CUtilAN.AfxMessageBox("파일전송중 네트워크 연결이 종료되었습니다...");
		    	            			} else {
		    	            				sendEmptyMessageDelayed(0, 10000);
		    	            			}
		    	            		} else { 																	/////// 재접속 성공
		    	            			CUtilAN.ToastShort("파일 재전송을 시작합니다.");
		    	            		}
		            			}
	            			}
						}
					}.sendEmptyMessageDelayed(0, 10000);
				}
			}
		}
		
	    if( m_bServerShutdown > 0 ) {
	    	UD_SetStartButtonText( 1, -1 );
	    }
	    else if( m_iUpDown == 1 ) {
	    }
	    else if( m_iUpDown == 2 ) {
	    }
	    
	    if( m_Proxy.m_iLoginCount > 0 ) {
	    }

	    if( m_bCloseNotify > 0 ) {
	    }
	}
    
    
    
    /**
     * Acts only when a transfer was running on the current network and the proxy is disconnected;
     * 3 s later it cancels and restarts from the last content ID.
     */
    public void UD_UpDownResume() {
		if( UD_IsUpDownloadingCurNetwork() <= 0 || m_Proxy.IsConnected() == true )
			return;
		postDelayed(new Runnable() {
			public void run() {
				CUtilAN.ToastShort("파일 재전송을 시작합니다.");
				UD_SetCancel(0, 0);
				UD_StartStop(0, m_Proxy.m_RECON_strContentIDLast, 0);
			}
		}, 3000);
	}
    
    /**
     * Closing the presence-file connection ends any running price check and clears m_CPM.
     */
    public void UD_OnClose_PresenceFile() {
    	CPContent_CheckPriceSetEnd();
    	return;
    }
        
   
    
    
	public void UD_ListSave( int bLast ) {
		m_listUpDown.List_SaveListKey( bLast );
	}
   
   
    

	/**
	 * Empties the list, reads the saved keys into memory only on the first load, fills the list
	 * from them, then updates the status bar and empty view. Always returns 1.
	 */
	public int UD_LoadUpDownListSaved(int iUpDown) {
        m_listUpDown.List_DeleteAllItems();             // 업다운로드 전체 목록 삭제함수
        
        if( m_listUpDown.List_LoadListKey_IsLoad() == 0 ) {
        	m_listUpDown.List_LoadListKeySaved();
        	m_listUpDown.List_LoadListKeyCount();
        }
        
        m_listUpDown.List_LoadListKey();
        UD_SetFileTransStatus(1);
		
        EmptyLayout_SetEmptyCheck();
        
		return 1;
	}
	

    /**
     * Order: reconnect off, cancel with end packet, release proxies (presence ones may be null for
     * uploads), then the final save, so cancelled items are saved in state 0 or 3.
     */
    public void UD_Exit() {
        m_bEnableReconnect = 0;
        UD_SetCancel( 0, 1 );
        
    	m_Proxy.ReleaseProxy();
    	
    	if( m_ProxyPresenceFile != null ) {
    		m_ProxyPresenceFile.ReleaseProxy();
    	}
    	
    	if( m_ProxyPresenceLog != null ) {
    		m_ProxyPresenceLog.ReleaseProxy();
    	}
        UD_ListSave( 1 );
        m_listUpDown.List_Exit();
    }
    
    
    
    
    
    
    /**
     * States are 0 hidden, 1 visible but disabled, 2 enabled. Select-all is always enabled and
     * delete is disabled with no selection; every other index stays 0, so the edit and download
     * buttons added by ToolBar_MenuBox_Create stay hidden.
     */
    public void ToolBar_MenuBox_CheckEnable()
    {
    	int iToolBarState, iSelectedCount, iTBI;
    	if( m_pMenuToolBar != null ) 
    	{
    		iSelectedCount = m_UpDownListAdapter.GetSelectedCount();
    		int[] iMenuToolBarEnable = new int[20];
    		iMenuToolBarEnable[EDITTOOLBAR_INDEX_SELECTALL]  = 2;		// 전체선택
    		iMenuToolBarEnable[EDITTOOLBAR_INDEX_DELETE] 	 = 2;		// 삭제
    		if( iSelectedCount == 0 )
    		{
    			iMenuToolBarEnable[EDITTOOLBAR_INDEX_DELETE] = 1;
    		}
    		
    		for( iTBI=0; iTBI < m_pMenuToolBar.TB_GetTabCount(); iTBI++ ) 
    		{
    			iToolBarState = iMenuToolBarEnable[iTBI];
    			if( iToolBarState == 0 )			// 숨김
    			{
    				m_pMenuToolBar.TB_SetVisible(iTBI, View.GONE);
    			}
    			else if( iToolBarState == 1 )			// 비활성화
    			{
    				m_pMenuToolBar.TB_SetVisible(iTBI, View.VISIBLE);
    				m_pMenuToolBar.TB_SetEnable(iTBI, false);
    			}
    			else if( iToolBarState == 2 )			// 활성화
    			{
    				m_pMenuToolBar.TB_SetVisible(iTBI, View.VISIBLE);
    				m_pMenuToolBar.TB_SetEnable(iTBI, true);
    			}
    		}
    	}
    }
	
	public Handler 	m_OnHandlerPopupMenuImgaePicker = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			View m_pView = (View)msg.obj;
			// The clicked view's ID is compared with the tab indices, so select-all and delete are
			// told apart by IDs 0 and 1.
			int iToolBarIndex = m_pView.getId();
			if( iToolBarIndex == EDITTOOLBAR_INDEX_SELECTALL ) {
				m_UpDownListAdapter.List_Selected_SelectAll();
				ToolBar_MenuBox_CheckEnable();
			} else if( EDITTOOLBAR_INDEX_DELETE == iToolBarIndex ) {
				FS_FILE_SELECTED_Delete();
			}
			return;
		}
	};
	/*===================================== **
	* 툴바, 하단 바 팝업메뉴를 보여준다.
	**===================================== */
	public int ToolBar_MenuBox_Create(){
		int iClrToolBarBack;
		// Fixed background colour used for the bar and for both touch states.
		iClrToolBarBack = -13421773;
		
	    int iWidthDP, iHeightDP;
	    
	    // Button width starts at 70, is capped at a quarter of the screen width in pixels and
	    // never drops below the 55 height: a 240-pixel-wide screen gives a cap of 60, so width 60.
	    int iToolBarIconWidthDefault = theApp.m_DisplayMetrics.widthPixels / 4;	//				아이콘가로를 일정길이 이하로 제한한다
    	iWidthDP = 70;
		iHeightDP = 55;
	    if( iWidthDP > iToolBarIconWidthDefault )
	    	iWidthDP = iToolBarIconWidthDefault;
	    if( iWidthDP < iHeightDP )
	    	iWidthDP = iHeightDP;
	    
	    int iMarginRight = 3;
	    
		int iX = theApp.m_LayoutMainFrame.getRight() - CUtilAN.Dimen_DPToPixel( iWidthDP + iMarginRight );
		
		CToolBarBSN pm = new CToolBarBSN( getContext() );
		pm.Init_CToolBarBSN(0, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		pm.m_Handler = m_OnHandlerPopupMenuImgaePicker;
		pm.m_bTabBar = false;
		pm.setBackgroundColor(iClrToolBarBack);
		pm.m_iBackColorNormal = iClrToolBarBack;
		pm.m_iBackColorTouch = iClrToolBarBack;

		int iItem = 0;
		// Four buttons are added hidden; ToolBar_MenuBox_CheckEnable then decides which ones show.
		pm.TB_AddButton( R.drawable.bottom_menu_allselect_normal, R.drawable.bottom_menu_allselect_touch, "전체선택", iWidthDP, iHeightDP, 0 );
		pm.TB_SetVisible(iItem++, View.GONE);
		
		pm.TB_AddButton( R.drawable.bottom_menu_delete_normal, R.drawable.bottom_menu_delete_touch, "삭제", iWidthDP, iHeightDP, 0 );
		pm.TB_SetVisible(iItem++, View.GONE);
		
		pm.TB_AddButton( R.drawable.bottom_menu_editt_normal, R.drawable.bottom_menu_editt_touch, "속성&편집", iWidthDP, iHeightDP, 0 );
		pm.TB_SetVisible(iItem++, View.GONE);
		
		pm.TB_AddButton( R.drawable.bottom_menu_download_normal, R.drawable.bottom_menu_download_touch, "다운로드", iWidthDP, iHeightDP, 0 );
		pm.TB_SetVisible(iItem++, View.GONE);

		m_pMenuToolBar = pm;
		ToolBar_MenuBox_CheckEnable();
		
		// Downloads use the app's bottom bar; uploads use this window's own bar, which only upload
		// windows have.
		if( 2 == m_iUpDown ) {
			theApp.BottomToolBar_Add( pm );
		}
		else if( 1 == m_iUpDown ) {
			BottomToolBar_Add( pm );
		}
		return 1;
	}
	
	
	
	 /**
	  * Swaps the bar's last child for v, or does nothing when v is already last, so repeated calls
	  * never stack toolbars.
	  */
	 public void BottomToolBar_Add( View v ) {
		 int iChildViewCount = m_LayoutBottomToolBar.getChildCount();
		 if( iChildViewCount > 0 ) {
			 if( m_LayoutBottomToolBar.getChildAt(iChildViewCount - 1) == v )
				 return;
			 m_LayoutBottomToolBar.removeViewAt(iChildViewCount - 1);
		 }
		 
		 LayoutParams param = new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT );
		 m_LayoutBottomToolBar.addView(v, param);
		 return;
	 }
	 
	 /**
	  * Closes any folder-picker popup's toolbar, restores the inner toolbar layout, and leaves
	  * edit mode.
	  */
	 public void BottomToolBar_Dissmiss() {
		 if( theApp.m_pMyFolderPickerWndPopup != null ) {
			 theApp.m_pMyFolderPickerWndPopup.BottomToolBar_Dissmiss();
		 }

		 
		 BottomToolBar_Add( m_LayoutBottomToolBarIn );
		 
		 m_UpDownListAdapter.List_Edit_SetEditMode(0, 1);						// 편집모드에서 빠져나온다
	 }
	 
	 /**
	  * An open folder picker decides; otherwise the bar counts as showing only when its first
	  * child is exactly CToolBarBSN, so subclasses do not count.
	  */
	 public boolean BottomToolBar_IsToolMenuShowing() {
		 boolean bToolBar = false;
		 
		 if( theApp.m_pMyFolderPickerWndPopup != null ) {
			 bToolBar = theApp.m_pMyFolderPickerWndPopup.BottomToolBar_IsToolMenuShowing();
		 } else {
			 View viewLast = m_LayoutBottomToolBar.getChildAt(0);
			 if( viewLast != null ) {
				 if( viewLast.getClass().equals(CToolBarBSN.class) ) {
					 bToolBar = true;
				 }
			 }
		 }
		 
		 return bToolBar;
	 }
	 
	 

	/**
	 * Does nothing without a selection. A dialog asks for confirmation, and a reply with what == 1
	 * deletes the selected rows and refreshes the toolbar. Always returns 1.
	 */
	public int FS_FILE_SELECTED_Delete() {
	    String strTitle, strMsg;
	
	    int iSelectedCount = m_UpDownListAdapter.List_Selected_GetCount();						// 선택개수
	    if( iSelectedCount >= 1 ) {
			strMsg = String.format("선택하신 %d개 항목을 삭제하시겠습니까?", iSelectedCount);
	    	strTitle = "파일삭제확인";
	    	
			CAlertDialogBS adlg = new CAlertDialogBS(getContext());
	    	adlg.Init_CAlertDialogBS(CUpDownWnd.this);
	    	adlg.SetHeaderTitle(strTitle);
	    	adlg.SetBodyText(strMsg);
			adlg.SetButtonText("삭제", "취소");
			adlg.m_HandlerReturn = new Handler() {
				public void handleMessage(Message msg) {
					if( msg.what == 1 ) {
						m_UpDownListAdapter.List_Selected_DeleteItem();
						ToolBar_MenuBox_CheckEnable();
					}
					super.handleMessage(msg);
				}
			};
			adlg.Dlg_Show();
	    }
	    return 1;
	}

	/*----------------------------------------------------------------------------------*/
	/*                            옵션메뉴 생성															*/
	/*----------------------------------------------------------------------------------*/
	
	public void OptionMenu_UpDownList( Menu menu )
	{
		MenuItem mi;
		
		int iIconWidth;
		int iIconHeight;
		// Icon height is 60% of the width: 100 pixels wide gives 60 high. Item ID 101 is the one
		// OnOptionMenu handles.
		iIconWidth = CUtilAN.Dimen_DPToPixel( CUIValue.OPTIONMENU_WIDTH_DP );
		iIconHeight = (int)((double)iIconWidth * 0.6f);
		
		mi = menu.add(0, 101, 0, "다중선택");
		
		BitmapDrawable bdr;
		bdr = (BitmapDrawable)getResources().getDrawable(R.drawable.bottom_menu_multiselect_normal);
		bdr = CUtilDrawable.BitmapDrawable_Resize(bdr, iIconWidth, iIconHeight);
		mi.setIcon(bdr);
	}
	
	public void OnOptionMenu( int iMenuItemID ) 
	{
		if( iMenuItemID == 101 ) 	
		{
			OnOptionMenu_Edit();              			// 편집모드로 전환한다
		}
		return;
	}
	
	
	
	public void OnOptionMenu_Edit() 
	{
		m_UpDownListAdapter.List_Edit_StartEditModeCheck(null);
	}
	
	

    /**
     * With no edit view returns 0. Otherwise the edit view is asked to dismiss; without force a
     * positive answer keeps it and returns 1, while any other case puts this window back as
     * content, drops the edit view and returns 0.
     */
    public int SubView_EditView_DissMiss( int bForce )
    {
    	int iEnableDismiss = 0;
		if( m_pEditView != null ) 
		{
			iEnableDismiss = m_pEditView.EditView_Dismiss();
			if( bForce == 0 && iEnableDismiss > 0 )
			{
				iEnableDismiss = 1;
			}
			else
			{
				theApp.MainLayout_SetContentView(this, 0);
				m_pEditView = null;
				iEnableDismiss = 0;
			}
		}
		return iEnableDismiss;
    }
    
    /**
     * Returns 1 when an edit view was open and the back press was used to close it, 0 when the
     * caller should handle back itself.
     */
    public int OnBarButtonPrev() {
    	int iEnablePrev = 1;
    	if( m_pEditView != null ) {
    		SubView_EditView_DissMiss(0);
    	} else {
    		iEnablePrev = 0;
    	}
    	
    	return iEnablePrev;
    }
    
    
    
    
    
  
    /**
     * Starts polling the close event every 100 ms for a deferred start.
     */
    public void UD_StartNextUpDownTimer() {
    	m_HandlerOnTimerNextUpDown.sendEmptyMessageDelayed(0, 100);
    }

    public Handler m_HandlerOnTimerNextUpDown = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Keeps re-arming until the old receive thread's close is seen, then retries the
			// parked item.
			if( m_Proxy.m_iCloseRecvThreadEventRecved == 0 ) {
				m_HandlerOnTimerNextUpDown.sendEmptyMessageDelayed(0, 100);
			} 
			else {
				UD_OnTimerNextUpDown();
			}
		}
    };

    /**
     * Starts the item parked in m_FLKWait; failure ends the queue with iError 1, which also plays
     * the end sound.
     */
    public void UD_OnTimerNextUpDown() {
    	int dwKey = m_FLKWait.m_dwKey;
    	int ir = UD_NextStartUpDown( dwKey, null, 1 );
    	if( ir <= 0 ) {
			UD_SetEndLast( 1, "", dwKey );
    	}
    }
    
	     
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}
	
	
	public Handler m_HandlerPopupMenuFileManage = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// arg1 picks the action: 0 edit mode, 1 sort menu, 2 the activity's options menu.
			int iToolBarIndex = msg.arg1;
			if( 0 == iToolBarIndex ) {
				m_UpDownListAdapter.List_Edit_StartEditModeCheck(null);
			}
			else if( 1 == iToolBarIndex ) {
				m_UpDownListAdapter.List_SortMenu_CreateContextMenu();
			} 
			else if( 2 == iToolBarIndex ) {
				theApp.m_pActivityMain.openOptionsMenu();
			}
		}
	};
	
	
	public int OnPopupMenu_FileManage() {
		CPopupMenuLayoutBS pm = new CPopupMenuLayoutBS(getContext());
		pm.PM_InitButton(1, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		pm.m_Handler = m_HandlerPopupMenuFileManage;
		
		int iTextSizeDP = 15;
		int iTextGravity = Gravity.CENTER;
		

		// Menu text width is the button width less 24 dp, and the popup's right edge lines up with
		// the main frame's right edge.
		int iTextWidthMin = m_btnFileManage.getWidth() - CUtilAN.Dimen_DPToPixel(24.0f);
		pm.TB_AddTextLayout("다중선택", iTextSizeDP, 1, null, iTextWidthMin, iTextGravity, 0, null);
		pm.TB_AddTextLayout("파일정렬", iTextSizeDP, 1, null, iTextWidthMin, iTextGravity, 0, null);
		pm.TB_AddTextLayout("파일관리", iTextSizeDP, 0, null, iTextWidthMin, iTextGravity, 0, null);
		

		int iSX, iSY;
		int location[] = new int[2];
		theApp.m_NavigationBar.getLocationOnScreen(location);
		iSX = theApp.m_LayoutMainFrame.getRight() - iTextWidthMin;
		// The popup sits just under the app navigation bar, 7 dp up; uploads use this window's own
		// bar, 9 dp up.
		iSY = location[1] + theApp.m_NavigationBar.getHeight() - CUtilAN.Dimen_DPToPixel(7.0f);
		if( 1 == m_iUpDown ) {
			m_NavigationBarBSUpDown.getLocationOnScreen(location);
			iSY = location[1] + m_NavigationBarBSUpDown.getHeight() - CUtilAN.Dimen_DPToPixel(9.0f);
		}
		
		pm.Popup_Show( CUpDownWnd.this, iSX, iSY, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0 );
		return 1;
	}
	
	
	

	/**
	 * Applies the new upload folder to the selected rows and remembers it as the current one.
	 */
	public void UPLOAD_SetUpFolderPathChange( String strFolderPath ) {
		m_listUpDown.List_Selected_UpLocationChange( strFolderPath );
		m_strUpFolderPathCur = strFolderPath;
		
		return;
	}
	
	/**
	 * One listener serves both buttons: the folder-change button opens the upload folder picker,
	 * and the file-manage button opens its popup.
	 */
	View.OnClickListener m_OnBtnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if( v.getId() == R.id.UPDOWN_ROOTVIEW_BUTTON_UPFOLDERCHANGE ) {
				theApp.MyFolderPickerUpload_Create();
			} else if( m_btnFileManage == v ) {
				OnPopupMenu_FileManage();
			}
			
		}
	};
	
  
}
