/*
 * Keeps an in-memory folder tree of DFolderItem nodes keyed by integer handles in
 * m_mapFolderTreeKey, shows the current node's children and files through CMyFolderListAdapter,
 * and sends folder, file, friend and copy requests through theApp.m_ProxyFolder. The FS_On*
 * methods are the reply side: most of them parse the packet key back into a tree handle, update
 * the tree and list, and repeat the change in the app's main folder or friend window through
 * FS_GetEventMainFolderWnd. Init_MyFolderWnd must run before InitTree, which builds the fixed
 * nodes and selects a start folder from m_iRootFolderType. SetCurFolder is the single switch point
 * for the current folder; FS_OnGetFolderList calls it again once a requested listing arrives.
 * Copy, cut and paste keep their state in two-slot arrays here and in theApp, indexed by a bMouse
 * or iMouse slot number.
 */
package com.calrinix.gcloud02.view;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.calrinix.gcloud02.CTextRes;
import com.calrinix.gcloud02.CUIValue;
import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.storageproxy.CCPContentManager;
import com.calrinix.gcloud02.storageproxy.DCPContent;
import com.calrinix.gcloud02.storageproxy.DCPContentEx;
import com.calrinix.gcloud02.storageproxy.DCopyDataContent;
import com.calrinix.gcloud02.storageproxy.DFileItem;
import com.calrinix.gcloud02.storageproxy.DFolderItem;
import com.calrinix.gcloud02.storageproxy.DIListHeader;
import com.calrinix.gcloud02.storageproxy.DPacket;
import com.calrinix.gcloud02.storageproxy.DPacketError;
import com.calrinix.gcloud02.storageproxy.DUserInfo;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.util.CUtilBS;
import com.calrinix.gcloud02.util.CUtilDrawable;
import com.calrinix.gcloud02.widget.CAlertDialogBS;
import com.calrinix.gcloud02.widget.CFilePickerBSActivity;
import com.calrinix.gcloud02.widget.CNavigationBarGCloud;
import com.calrinix.gcloud02.widget.CPopupMenuLayoutBS;
import com.calrinix.gcloud02.widget.CTickerBS;
import com.calrinix.gcloud02.widget.CTickerBSData;
import com.calrinix.gcloud02.widget.CToolBarBSN;
import com.calrinix.gcloud02.widget.image.CImagePickerBSAlbumFolderView;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Vector;

/**
 * A view that is also the controller: adapters, dialogs and picker activities reach its public
 * fields directly, so the fields below are shared state rather than private details.
 */
public class CMyFolderWnd extends LinearLayout{

	//	======================================================================================================================
	// data
	static public final int EDITTOOLBAR_INDEX_SELECTALL = 0;
	/**
	 * Toolbar button positions; they are compared with the tapped view's id in
	 * m_OnHandlerPopupMenuToolBar and used as indices into iMenuToolBarEnable in
	 * ToolBar_MenuBox_CheckEnable, in the order ToolBar_MenuBox_Create adds the buttons.
	 */
	static public final int EDITTOOLBAR_INDEX_DELETE = 1;
	static public final int EDITTOOLBAR_INDEX_PROPERTIES = 2;
	static public final int EDITTOOLBAR_INDEX_DOWNLOAD = 3;
	static public final int EDITTOOLBAR_INDEX_COPY = 4;
	static public final int EDITTOOLBAR_INDEX_CUT = 5;
	static public final int EDITTOOLBAR_INDEX_PASTE = 6;

	/**
	 * Window kinds held in m_iRootFolderType; they choose the start folder in InitTree, the
	 * navigation bar layout and the content host, and values 2 and 3 are the ones IsPickerType
	 * accepts.
	 */
	static public final int FOLDER_ROOTTYPE_MY = 0;
	static public final int FOLDER_ROOTTYPE_FRIEND = 1;
	static public final int FOLDER_ROOTTYPE_MY_PICKER = 2;
	static public final int FOLDER_ROOTTYPE_MY_PASTE = 3;

	/**
	 * Values for m_iPickerItemType; with PICKERITEM_TYPE_FRIEND (1) FS_FOLDER_GetFolderList
	 * refuses to open anything that is not a friend group.
	 */
	static public final int PICKERITEM_TYPE_FOLDERFILE = 0;
	static public final int PICKERITEM_TYPE_FRIEND = 1;

	/**
	 * Handle of the hidden root node; GetTreeItemID starts at 2, so no inserted node can reuse it,
	 * and SetParentFolder and FSV_SelectItem compare against the literal 1.
	 */
	static public final int TVI_ROOT = 1;

	//FS
	public int                                                     m_iRootFolderType;              // 0 : my folder, 1 : my friend

	/**
	 * Handed to CMyFolderFileView as m_iParentViewIndex when a file is opened.
	 */
	public int m_iToolBarIndex;
	
    public LinearLayout m_LayoutMain;
    
    public CNavigationBarGCloud m_NavigationBar;
    
	public RelativeLayout m_LayoutStorageCapacityBackground;
	public RelativeLayout m_LayoutStorageCapacityBar;
	public RelativeLayout m_LayoutStorageCapacityBarLeft;
	public TextView m_textStorageCapacityCur;
	
	CTickerBS m_Ticker;
	/**
	 * Last ticker version applied; only a strictly higher version clears slots 0 and 10 in
	 * ZF_TICKER_OnGetTickerMsg.
	 */
	long m_i64TickerVersion = 0L;
	
    /**
     * Set to 1 at the end of the first Init_MyFolderWnd; while it is 0, Init_MyFolderWnd builds
     * the layout and InitTree refuses to run.
     */
    public int m_iLoadViewEnded;
    /**
     * Tick count of the last accepted reload; FS_FOLDER_ReloadSelectedFolder ignores calls less
     * than 1000 ticks after it.
     */
    public long m_i64ReloadTickCount;
	
    //Folder Tree
    public DFolderItem m_pFolderRoot;
    /**
     * Fixed nodes created by InitTree; m_pFolderMyPrivate is filled later, when a listing of the
     * My root brings in the private folder.
     */
    public DFolderItem m_pFolderMy;
    public DFolderItem m_pFolderTotal;
    public DFolderItem m_pFolderFriend;
    public DFolderItem m_pFolderMyPrivate;
    /**
     * Group picked in the friend-add dialog; FS_FOLDER_NewAdd uses its folder ID as the target
     * group and then clears it.
     */
    public DFolderItem		m_pFINewParent; //새 항목추가 부모
    //Treeview Item Handle ----------
    public int m_hTreeItemCur;
    /**
     * Group handle targeted by a pending friend or group add; the group dialog's confirm handler
     * reads it as the parent.
     */
    public int m_hTreeItemCurFriendAdd;
    public int m_hTreeTotal;
    public int m_hTreeFriend;
    public int m_hTreeClub;
    public int m_hTreeMyPrivateFolder;
    public int m_hSelectedItemR;
    /**
     * 1 once InitTree has built the fixed nodes; ExitFolderWnd or a change of logged-in user sets
     * it back to 0 so the next InitTree rebuilds.
     */
    public int m_iInitTree;
    // 현재 폴더 선택 구조
    public DFolderItem m_pFolderCur;
    // Folder View 데이터
    public CCPContentManager m_CPM = new CCPContentManager();
    /**
     * Every tree node reachable by handle, the root included; FS_FOLDER_DeleteItem removes
     * entries, and a handle missing here makes FolderTree_GetItemData return null.
     */
    public HashMap<Integer,DFolderItem> m_mapFolderTreeKey = new HashMap<Integer,DFolderItem>();
    public HashMap<Integer,DFolderItem> m_mapMyFolderItemMenu = new HashMap<Integer,DFolderItem>();
    public HashMap<Integer,Integer> m_mapTreeListTopID = new HashMap<Integer,Integer>();
    public HashMap<Integer,Integer> m_mapTreeListScrollPos = new HashMap<Integer,Integer>();
	public int m_hTreeLButtonDown;

	//Setting
	public CMyFolderPwd m_pMyFolderPwd;
	
	public CMyFolderFileView m_pFolderFileView;

	public ListView m_pListView;
	// 폴더 리스트
	public CMyFolderListAdapter m_listMyFolder;
	/**
	 * Read and cleared at the start of FS_OnGetFolderAdd, so it never survives past one add reply.
	 */
	public int m_iFolderEdit;
	public int m_iDragEnter;
	
	/**
	 * While positive, FS_FOLDER_Delete refuses every delete and returns 0.
	 */
	public int m_iFolderEditLabelIng;
	/**
	 * Chooses between a group add (positive) and a friend add (0) when FS_FOLDER_NewAdd targets
	 * the friend root.
	 */
	public int m_iGroupAdd;
	/**
	 * 1 only while FS_FOLDER_DeleteChildItems is walking a child list.
	 */
	public int m_iDeleteStart;

	public PopupWindow m_pPopupEditView;
	public CMyFolderEdit_FolderView m_pEdit_FolderView;
	public CMyFolderEdit_FileView m_pEdit_FileView;
	public CMyFriendAdd m_pMyFriendEdit;
	public CMyFriendAdd m_pMyFriendAdd;
	public CMyFriendGroupAdd m_pMyFriendGroupEdit;
	public CMyFriendGroupAdd m_pMyFriendGroupAdd;
	public CMyFolderEdit_FolderView m_pEditNewFolderView;
	/**
	 * Share type used when FS_OnGetFolderList follows a refresh with a pending new-folder add.
	 */
	public int m_iNewFolderShareType = 0;
	// 친구추가
	public String m_strNewFolderName;
	public String m_strNewFolderDescription;
	
	// EditView용 컨트롤러
	public CMyFolderEditView m_pEditView;
	/**
	 * Read and reset by FS_OnGetFolderAdd; at 1 or more the duplicate-friend error does not select
	 * the existing entry in this window.
	 */
	public int m_iFriendAddInOtherView = 0;

	public CImagePickerBSAlbumFolderView m_pImagePickerBSAlbumFolderView;
	public CMyFolderPickerWnd m_pActivityMyFolderPicker;

	CToolBarBSN m_pMenuToolBar;

	/**
	 * Two copy slots indexed by bMouse or iMouse; the arrays hold null until Init_MyFolderWnd
	 * allocates both lists.
	 */
	public ArrayList<DFileItem>[] m_listCopyFile = new ArrayList[2];
	public ArrayList<DFolderItem>[] m_listCopyFolder = new ArrayList[2];
	/**
	 * Items queued by FS_FILE_Download and turned into a download request by
	 * FS_FILE_DownloadSendUpDown; cleared at the start of each download.
	 */
	ArrayList<DIListHeader> m_listDownload = new ArrayList<DIListHeader>();
	
	/**
	 * Set to PICKERITEM_TYPE_FRIEND (1) when only groups may be opened; also selects the friend
	 * root as start folder for the paste picker in InitTree.
	 */
	public int	m_iPickerItemType;	//1-그룹만 선택

	/**
	 * Both constructors leave the view empty; Init_MyFolderWnd inflates and wires it.
	 */
	public CMyFolderWnd(Context context)
	{
		super(context);
	}

	public CMyFolderWnd(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * Builds the view once: allocates copy slots, inflates the main layout, finds the capacity and
	 * ticker views, and creates the list adapter; later calls do nothing because m_iLoadViewEnded
	 * is then 1.
	 */
	@SuppressWarnings("unchecked")
	public void Init_MyFolderWnd(CNavigationBarGCloud NavigationBarGCloud)
	{
		if(0>=m_iLoadViewEnded)
		{
	    	setOrientation(LinearLayout.VERTICAL);
	    	
	    	// Fills both copy slots; creating the generic arrays above is what needs the unchecked
	    	// suppression.
	    	for(int iAR=0;iAR<m_listCopyFile.length;iAR++)
	    	{
	    		m_listCopyFile[iAR] = new ArrayList<DFileItem>();
	    		m_listCopyFolder[iAR] = new ArrayList<DFolderItem>();
	    	}
	    	
	    	m_LayoutMain = (LinearLayout)View.inflate(getContext(), R.layout.myfolderwnd_mainview, null);
	    	// -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the inflated layout fills this view in
	    	// both directions.
	    	addView(m_LayoutMain,-1,-1);

	    	// A null argument falls back to the app-wide navigation bar, so the picker can pass
	    	// its own bar while the main windows share one.
	    	if(null==NavigationBarGCloud)
			{
				m_NavigationBar = theApp.m_NavigationBar;
			}
			else
			{
				m_NavigationBar = NavigationBarGCloud;
			}
			
			m_Ticker = (CTickerBS)findViewById(R.id.MYFOLDERWND_FRIENDADD_TICKER);
        	m_LayoutStorageCapacityBackground = (RelativeLayout)findViewById(R.id.MYFOLDERWND_STORAGECAPACITY_LAYOUT);
        	m_LayoutStorageCapacityBar = (RelativeLayout)findViewById(R.id.MYFOLDERWND_STORAGECAPACITY_BAR_BACKGROUND);
        	m_LayoutStorageCapacityBarLeft = (RelativeLayout)findViewById(R.id.MYFOLDERWND_STORAGECAPACITY_BAR_LEFT);
        	m_textStorageCapacityCur = (TextView)findViewById(R.id.MYFOLDERWND_STORAGECAPACITY_TEXT_CUR);

        	if(this.m_iRootFolderType==CMyFolderWnd.FOLDER_ROOTTYPE_MY)
        	{
        	}
        	else if(this.m_iRootFolderType==CMyFolderWnd.FOLDER_ROOTTYPE_FRIEND)
        	{
        	}
        	else if(this.m_iRootFolderType==CMyFolderWnd.FOLDER_ROOTTYPE_MY_PICKER)
        	{
        	}
        	
	        // The adapter keeps back-references to this window and the list view, and
	        // MyFolderList_Init runs after setAdapter so it works on the attached list.
	        m_listMyFolder = new CMyFolderListAdapter();
	        m_listMyFolder.m_pRootWnd = this;

	        m_pListView = (ListView)findViewById(R.id.MYFOLDERWND_LISTVIEW); 
	        m_pListView.setAdapter(m_listMyFolder);              
	        m_listMyFolder.m_pListView = m_pListView;
        	m_listMyFolder.MyFolderList_Init(getContext(), R.layout.myfolder_listitem);

        	m_listMyFolder.List_Invalidate();
        	
            // Set only after the adapter exists, because InitTree and SetCurFolder use
            // m_listMyFolder as soon as this flag lets them run.
            m_iLoadViewEnded = 1;

            if( this.m_iRootFolderType==CMyFolderWnd.FOLDER_ROOTTYPE_FRIEND )
            {
            	// The ticker is shown only in the friend window; 30 dp is converted to pixels for
            	// its height, and taps arrive in m_HandlerTickerOnClick.
            	int iTickerHeight = CUtilAN.Dimen_DPToPixel(30);
            	m_Ticker.Init_TickerBS(iTickerHeight);
            	m_Ticker.m_HandlerOnClickTicker = this.m_HandlerTickerOnClick;
            	m_Ticker.setVisibility(View.VISIBLE);
            }
            else if( this.m_iRootFolderType==CMyFolderWnd.FOLDER_ROOTTYPE_MY )
            {
            	
            }
		}
	}
	/**
	 * Clears the list checks, inflates the edit view, puts it in place of this view with the
	 * bottom area hidden (1), and stores it in m_pEditView, which SubView_EditView_IsVisible
	 * reads.
	 */
	public void OnMenu_EditView_Create()
	{
		m_listMyFolder.List_CheckClear();
		
		CMyFolderEditView EditViewCnlr = (CMyFolderEditView)View.inflate(getContext(), R.layout.myfolderedit_rootview, null);
    	EditViewCnlr.m_pMyFolderWnd = this;
    	EditViewCnlr.Init_MyFolderEditView();
    	MyFolderLayout_SetContentView(EditViewCnlr, 1);
    	m_pEditView = EditViewCnlr;
	}
	/**
	 * Ticker tap: message 111 carries a CTickerBSData whose m_strURL is put in the friend-add
	 * dialog as the friend ID, with add-from type 2200 and the current folder as target.
	 */
	Handler m_HandlerTickerOnClick = new Handler(){
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);
			if(msg.what==111)
        	{
        		CTickerBSData pTM = (CTickerBSData)msg.obj;
        		FS_FRIEND_Add(1,m_hTreeItemCur, pTM.m_strURL, 1, (short)2200);
        	}
		}
	};
	
	/**
	 * Returns 0 before the view is loaded; returns 1 at once if the tree is already built for the
	 * same user; otherwise it clears the root, rebuilds Root, Total, My and Friend, selects the
	 * start folder and requests its listing.
	 */
	public int InitTree()
	{
		if(this.m_iLoadViewEnded==0)
		{
			CUtilAN.ToastShort("if(0==m_iLoadViewEnded)");
			return 0;
		}
		
		if(this.m_iInitTree>0)
		{
			// A built tree without the My node cannot be compared against the login, so nothing is
			// done.
			if(null==this.m_pFolderMy) return 0;
			// A different user ID or user code since the last build forces a rebuild.
			if(false==this.m_pFolderMy.m_strOwnerID.equals(theApp.m_Auth.m_strUserID))
			{
				this.m_iInitTree = 0;
			}
			if(false==this.m_pFolderMy.m_strOwnerCode.equals(theApp.m_strUserCode))
			{
				this.m_iInitTree = 0;
			}
		}
		if(this.m_iInitTree>0)
		{
			return 1;
		}
		if(this.m_iInitTree==0)
		{
			// On a rebuild this drops every node under the root, and the file list too if the root
			// is current.
			this.FS_FOLDER_DeleteChildItems(TVI_ROOT, -1, 1);
		}
		int hTItem;
		Log.i("CMyFolderWnd", "InitTree()");

		// The root has no parent, so it cannot go through InsertItem2, which needs an existing
		// parent; it is put in the map by hand under TVI_ROOT.
		DFolderItem pFI = new DFolderItem();
		pFI.m_hTree = TVI_ROOT;
		m_pFolderRoot = pFI;
		m_mapFolderTreeKey.put(TVI_ROOT, pFI);

		pFI = new DFolderItem();
		pFI.m_iType = 1;
		pFI.m_strFolderID = DPacket.FOLDER_ID_TOTAL;
		pFI.m_strOwnerID = theApp.m_Auth.m_strUserID;
		pFI.m_strOwnerCode = theApp.m_strUserCode;
		pFI.m_strRootFolderID =DPacket.FOLDER_ID_TOTAL;
		pFI.m_hTreeParent = TVI_ROOT;
		pFI.m_strName = DPacket.FOLDER_NAME_TOTAL;
		// Total is marked loaded (m_bGetChild 2), so FS_FOLDER_GetFolderList never requests a
		// server listing for it.
		m_hTreeTotal = InsertItem2(TVI_ROOT,pFI.m_strName,0,1,pFI.GetIconIndex(),pFI,-1);
		pFI.m_hTree = m_hTreeTotal;
		pFI.m_bGetChild = 2;
		m_pFolderTotal = pFI;
		// Static IDs on DFolderItem are taken from these fresh nodes, so they follow the logged-in
		// user after each rebuild.
		DFolderItem.m_strMyFolderIDS = pFI.GetRootFolderID();
		
		pFI = new DFolderItem();
		pFI.m_iType = 0;
		pFI.m_strOwnerID = theApp.m_Auth.m_strUserID;
		pFI.m_strOwnerCode = theApp.m_strUserCode;
		pFI.m_strFolderID = pFI.GetRootFolderID();
		pFI.m_strRootFolderID = pFI.GetRootFolderID();
		pFI.m_hTreeParent = m_hTreeTotal;
		pFI.m_strName = DPacket.FOLDER_NAME_MY;
		// The owner fields are set before GetRootFolderID is called for this node's folder and
		// root IDs.
		hTItem = InsertItem2(m_hTreeTotal,pFI.m_strName,0,0,pFI.GetIconIndex(),pFI,-1);
		pFI.m_hTree = hTItem;
		m_pFolderMy = pFI;
		DFolderItem.m_strMyFriendIDS = pFI.GetRootFriendID();

		pFI = new DFolderItem();
		pFI.m_iType = 2;
		pFI.m_strOwnerID = theApp.m_Auth.m_strUserID;
		pFI.m_strOwnerCode = theApp.m_strUserCode;
		pFI.m_strFolderID = pFI.GetRootFriendID();
		pFI.m_strRootFolderID = pFI.GetRootFriendID();
		pFI.m_hTreeParent = m_hTreeTotal;
		pFI.m_strName = DPacket.FOLDER_NAME_FRIEND;
		hTItem = InsertItem2(m_hTreeTotal,pFI.m_strName,0,0,pFI.GetIconIndex(),pFI,-1);
		pFI.m_hTree = hTItem;
		m_pFolderFriend = pFI;
		this.m_hTreeFriend = hTItem;
		
		// Set before the start folder is chosen, so the tree counts as built while SetCurFolder
		// and the first request run.
		this.m_iInitTree = 1;

		// Start folder by window kind: My for 0 and 2, Friend for 1, Friend or My for 3 depending
		// on m_iPickerItemType, Total for any other value.
		DFolderItem pFolderCur = this.m_pFolderMy;
		if(this.m_iRootFolderType==FOLDER_ROOTTYPE_MY)
		{
			pFolderCur = this.m_pFolderMy;
		}
		else if(this.m_iRootFolderType==FOLDER_ROOTTYPE_FRIEND)
		{
			pFolderCur = this.m_pFolderFriend;
		}
		else if(this.m_iRootFolderType==FOLDER_ROOTTYPE_MY_PICKER)
		{
			pFolderCur = this.m_pFolderMy;
		}
		else if(this.m_iRootFolderType==FOLDER_ROOTTYPE_MY_PASTE)
		{
			if(this.m_iPickerItemType==PICKERITEM_TYPE_FRIEND)
			{
				pFolderCur = this.m_pFolderFriend;
			}
			else
			{
				pFolderCur = this.m_pFolderMy;
			}
		}
		else
		{
			pFolderCur = this.m_pFolderTotal;
		}
		// Reloads the list (1) without restoring a previous first item (0).
		SetCurFolder(pFolderCur, 1, 0);
		
		// A listing is requested for window kinds 0 to 3; for example kind 1 goes to the Friend
		// root, where FS_FOLDER_GetFolderList asks for groups and friends.
		if(this.m_iRootFolderType==CMyFolderWnd.FOLDER_ROOTTYPE_MY || this.m_iRootFolderType==CMyFolderWnd.FOLDER_ROOTTYPE_FRIEND 
				|| this.IsPickerType())
		{
			FS_FOLDER_GetFolderList(pFolderCur.m_hTree, 1, 1);
		}

		return 1;
	}
	
	public void BarItem_CreateRightMenu()
	{
	}

	/**
	 * Next handle to give out; starts at 2 so it never equals TVI_ROOT, and 0 is left for "no
	 * item" checks.
	 */
	public int m_iTreeItemID = 2;

	/**
	 * Opens a file detail view on top of the main frame; parent type 1 marks a file inside the
	 * user's own folders, 2 anything else.
	 */
	public void List_FileView_Create(DFileItem pFileItem)
	{
		CMyFolderFileView FolderFileView = new CMyFolderFileView(getContext());
		m_pFolderFileView = FolderFileView;
        m_pFolderFileView.m_iParentType = 2;
        if( this.m_pFolderCur.IsInMyFolder() )
            m_pFolderFileView.m_iParentType = 1;
        
		m_pFolderFileView.m_pParentView = this;
        m_pFolderFileView.m_pMyFolderWnd = this;
        m_pFolderFileView.m_iParentViewIndex = m_iToolBarIndex;
        
		m_pFolderFileView.m_pFileItem = pFileItem;
    	// The location shown is the local-name path of the folder the adapter is listing, not of
    	// the file's own folder item.
    	String[] strLocation = new String[1];
    	FS_GetFolderPath(this.m_listMyFolder.m_pFolderItemCur.m_hTree, 1, strLocation);
		m_pFolderFileView.m_strLocation = strLocation[0];
		FolderFileView.MyFolderView_Init();
		
		theApp.MainFrame_Add(m_pFolderFileView,1);
	}
	
	/**
	 * Shows the empty layout when the adapter has no rows and the normal list otherwise.
	 */
	public void EmptyLayout_SetEmptyCheck()
	{
		if(this.m_listMyFolder.getCount()==0)
		{
			EmptyLayout_SetEmpty(1);
		}
		else
		{
			EmptyLayout_SetEmpty(0);
		}
	}
	
	/**
	 * Swaps between list and empty layout; the empty layout is shown only when a current folder
	 * exists, with its message chosen by picker item type or by friend root or group.
	 */
	int EmptyLayout_SetEmpty(int iEmpty)
	{
		CEmptyLayout m_LayoutEmpty = (CEmptyLayout)findViewById(R.id.EMPTY_LAYOUT);
    	LinearLayout m_LayoutBody = (LinearLayout)findViewById(R.id.BODY_LAYOUT);
    	if(iEmpty==0)
    	{
    		m_LayoutBody.setVisibility(View.VISIBLE);
    		m_listMyFolder.m_pListView.setVisibility(View.VISIBLE);
        	m_LayoutEmpty.setVisibility(View.GONE);
    	}
    	else
    	{
    		// -1 makes FolderTree_GetItemData use the current folder handle.
    		DFolderItem pFI = this.FolderTree_GetItemData(-1);
    		if(pFI!=null)
    		{
	    		m_LayoutBody.setVisibility(View.GONE);
	    		m_listMyFolder.m_pListView.setVisibility(View.GONE);
	        	m_LayoutEmpty.setVisibility(View.VISIBLE);
				m_LayoutEmpty.Init_CToryEmptyLayout(getContext(),null);
				
				// Default message; picker windows and friend nodes replace it below.
				String strMsg = "파일이 없습니다";
				if(IsPickerType())
				{
					if(this.m_iPickerItemType==PICKERITEM_TYPE_FOLDERFILE) strMsg = "하위 폴더가 없습니다";
					else if(this.m_iPickerItemType==PICKERITEM_TYPE_FRIEND) strMsg = "하위그룹/친구가 없습니다";
				}
				else
				{
					if(pFI.IsFriendRootFolder()) strMsg = "그룹/친구가 없습니다";
					else if(pFI.IsFriendGroup()) strMsg = "친구가 없습니다";
				}
				m_LayoutEmpty.m_textText01.setText(strMsg);
				m_LayoutEmpty.m_textText02.setVisibility(View.GONE);
				m_LayoutEmpty.m_btnEmptyInvite.setVisibility(View.GONE);
    		}
    	}
		return 1;
	}

	/**
	 * Ignores failed replies, a missing ticker and a null message list; the friend-PR slot 30 is
	 * cleared and refilled on every accepted reply, whatever its version.
	 */
	public void ZF_TICKER_OnGetTickerMsg(int iError,String strError,int dwKey,long i64TickerVersion,
			ArrayList<CTickerBSData> plistTickerMsg,ArrayList<CTickerBSData> plistTickerFriendPR)
	{
		if(iError<=0 || m_Ticker==null || plistTickerMsg==null) return;

		//Messages are only reset when a newer ticker version arrives
		if(i64TickerVersion>m_i64TickerVersion)
		{
			// Slots 0 and 10 are cleared only here, when a newer version arrives.
			m_i64TickerVersion = i64TickerVersion;
			m_Ticker.Clear(0);
			m_Ticker.Clear(10);
			for( Iterator<CTickerBSData> iter=plistTickerMsg.iterator();iter.hasNext();)
			{
				iter.next();
				CTickerBSData pTMNew = new CTickerBSData();
				if(pTMNew==null) return;
			}
		}

		m_Ticker.Clear(30);
		for( Iterator<CTickerBSData> iter=plistTickerFriendPR.iterator();iter.hasNext();)
		{
			CTickerBSData pTM = iter.next();
			m_Ticker.AddTickerMsg(pTM);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return super.onTouchEvent(event);
	}
	
	/**
	 * The argument is not read; the result is SetParentFolder's, 0 when there is no parent to go
	 * to.
	 */
	public int OnBarButtonPrev(int iUpWndCheck)
	{
		return SetParentFolder();
	}

	/**
	 * Bottom toolbar taps: msg.obj is the tapped view and its id is matched against the
	 * EDITTOOLBAR indices; download, properties, copy, cut and paste close the toolbar when their
	 * action returns a positive value.
	 */
	public Handler m_OnHandlerPopupMenuToolBar = new Handler(){
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);

			// The view id is the toolbar index, so buttons must be created with ids that follow
			// the EDITTOOLBAR order.
			View v = (View)msg.obj;
			
			int iToolBarIndex = v.getId();
			if(0==iToolBarIndex)
			{
				//전체선택
				m_listMyFolder.List_Selected_SelectAll();
				ToolBar_MenuBox_CheckEnable();
			}
			else if(EDITTOOLBAR_INDEX_DELETE==iToolBarIndex)
			{
				FS_FOLDERFILE_SELECTED_Delete();
			}
			else if(EDITTOOLBAR_INDEX_DOWNLOAD==iToolBarIndex)
			{
				//다운로드
				int r = FS_FILE_Download(0,null);
				if(r>0)
				{
					theApp.BottomToolBar_Dissmiss();
				}
			}
			else if(EDITTOOLBAR_INDEX_PROPERTIES==iToolBarIndex)
			{
				//속성
				int r = FS_FOLDERFILE_SELECTED_Edit();
				if( r > 0 )
				{
					theApp.BottomToolBar_Dissmiss();
				}
			}
			else if(EDITTOOLBAR_INDEX_COPY==iToolBarIndex)
			{
				// 67, 88 and 86 are the copy, cut and paste states FS_FILE_COPY_SetCopy branches
				// on.
				int r = FS_FILE_COPY_SetCopy(67);
				if(r>0)
				{
					theApp.BottomToolBar_Dissmiss();
				}
			}
			else if(EDITTOOLBAR_INDEX_CUT==iToolBarIndex)
			{
				int r = FS_FILE_COPY_SetCopy(88);
				if(r>0)
				{
					theApp.BottomToolBar_Dissmiss();
				}
			}
			else if(EDITTOOLBAR_INDEX_PASTE==iToolBarIndex) //Paste
			{
				int r = FS_FILE_COPY_SetCopy(86);
				if(r>0)
				{
					theApp.BottomToolBar_Dissmiss();
				}
			}
		}
	};
	
	
	//@@Editor
	/**
	 * Method Name	_ MyFolderLayout_SetContentView()
	 * Parameter	_ View vView, int iHideLayoutBottom
	 * Return		_ void
	 * Desc			_ sets vView as the content of the main layout or of the picker
	 */
	public void MyFolderLayout_SetContentView(View vView, int iHideLayoutBottom)
	{
		 // Types 0 and 1 replace the app's main content; picker types replace the picker
		 // activity's content.
		 if ( this.m_iRootFolderType == FOLDER_ROOTTYPE_MY )
		  {
				theApp.MainLayout_SetContentView( vView, iHideLayoutBottom );
		  }
		  if ( this.m_iRootFolderType == FOLDER_ROOTTYPE_FRIEND )
		  {
				theApp.MainLayout_SetContentView( vView, iHideLayoutBottom );
		  }
		  else if ( this.IsPickerType() )
		  {
				m_pActivityMyFolderPicker.MainLayout_SetContentView( vView, iHideLayoutBottom );
		  }
	}
	
	/**
	 * Method Name	_ SubView_EditView_IsVisible()
	 * Parameter	_ void
	 * Return		_ boolean
	 * Desc			_ 자식서브뷰가 null인지 아닌지 반환.
	 */
	public boolean SubView_EditView_IsVisible()
	{
		// The edit view counts as visible exactly while m_pEditView holds a reference.
		if(this.m_pEditView==null) return false;
		else return true;
	}

	/**
	 * Method Name	_ SubView_EditView_DissMiss(int)
	 * Parameter	_ int bForce
	 * Return		_ int  //1 when the editor stays open, otherwise 0
	 * Desc			_ closes the editor unless it handled the dismiss itself and bForce is 0
	 */
	public int SubView_EditView_DissMiss(int bForce)
	{
		// Returns 1 when the editor handled the dismiss itself and bForce is 0; otherwise this
		// window is put back with the bottom area shown, m_pEditView is cleared and the navigation
		// bar rebuilt, and 0 is returned.
		if( this.m_pEditView==null ) return 0;

		int r = m_pEditView.EditView_Dismiss();
		if( bForce==0 && r>0 ) return 1;
		
		int iHideToolBar = 0;
		MyFolderLayout_SetContentView(CMyFolderWnd.this,iHideToolBar);
		m_pEditView = null;
		
		NavigationBar_SetItems();
		
		return 0;
	}
	
	public void OnBarButtonMenu()
	{
	}
	
	/**
	 * arg1 is the position in the popup built by OnPopupMenu_FileManage: 0 starts multi-select, 1
	 * opens the sort menu, 2 opens the activity options menu.
	 */
	public Handler m_HandlerPopupMenuFileManage = new Handler(){
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);

			int iToolBarIndex = msg.arg1;
			if(0==iToolBarIndex)
			{
				m_listMyFolder.List_Edit_StartEditModeCheck(null);
			}
			else if(1==iToolBarIndex)
			{
				m_listMyFolder.List_SortMenu_CreateContextMenu();
			}
			else if(2==iToolBarIndex)
			{
				theApp.m_pActivityMain.openOptionsMenu();
			}
		}
	};
	
	/**
	 * Created on first use by NavigationBar_SetItems and added as the right button of the
	 * navigation bar.
	 */
	public Button m_btnFileManage;
	/**
	 * The only click source handled is m_btnFileManage, which opens the file-manage popup.
	 */
	public View.OnClickListener m_OnBtnClickListener = new View.OnClickListener(){
		public void onClick(View v)
		{
			if(m_btnFileManage==v)
			{
				CMyFolderWnd.this.OnPopupMenu_FileManage();
			}
		}
	};

	/**
	 * Sets m_iGroupAdd so FS_FOLDER_NewAdd sends a group add; share type and add-from type are 0,
	 * and the result is 1 whether or not a request goes out.
	 */
	public int FS_FRIEND_GROUP_Add(int hTreeItem, String strGroupName, String strGroupDescription, int bFolderEdit){
		m_iGroupAdd=1;
		FS_FOLDER_NewAdd(hTreeItem, strGroupName, strGroupDescription, 0,(short)0);
		return 1;
	}
	//친구추가 버튼 처리
	public int FS_FRIEND_Add(int bFocusCheck, int hTreeItem, String strFriendID, int bInputBox, short iAddFromType){
		// 0 means the current folder and -1 the friend root; any target that is not a friend group
		// is then replaced by the friend root.
		if(hTreeItem==0){
			hTreeItem=m_hTreeItemCur;
		}else if(hTreeItem==-1){
			hTreeItem=m_pFolderFriend.m_hTree;
		}
		DFolderItem pFI=FolderTree_GetItemData(hTreeItem);
		if(pFI.IsFriendGroup()==false){
			hTreeItem=m_pFolderFriend.m_hTree;
		}
		// Remembered as the pending add target before the dialog opens.
		m_hTreeItemCurFriendAdd=hTreeItem;
		DFolderItem pFIParent=FolderTree_GetItemData(hTreeItem);
		if(pFIParent==null){
			return 0;
		}
		// With an input box the dialog collects ID and description and sends the add on confirm;
		// without one only m_strNewFolderName and an empty description are stored.
		if(bInputBox>0){
			m_pMyFriendAdd=new CMyFriendAdd(getContext());
			m_pMyFriendAdd.m_pGroupParent=pFIParent;
			m_pMyFriendAdd.CMyFriendAdd_Init(0, null, null);
			if(strFriendID!=null){
				EditText editID=(EditText)m_pMyFriendAdd.findViewById(R.id.MYFRIENDADD_EDIT_FRIENDID);
				editID.setText(strFriendID);
			}
			//대화상자 띄우기
			final CAlertDialogBS adlg=new CAlertDialogBS(getContext());
			adlg.Init_CAlertDialogBS(this);
			adlg.SetHeaderTitle("친구추가");
			adlg.SetBodyLayout(m_pMyFriendAdd, false);
			adlg.SetButtonText("추가", "취소");
			// Captured so the reply works on this dialog's form even if m_pMyFriendAdd was
			// replaced by another add in the meantime.
			final CMyFriendAdd pMyFriendAdd=m_pMyFriendAdd;
			adlg.m_HandlerReturn=new Handler(){
				public void handleMessage(android.os.Message msg){
					m_pMyFriendAdd=pMyFriendAdd;
					// The name and description fields feed FS_FOLDER_NewAdd's friend branch, and
					// m_iGroupAdd 0 keeps it from sending a group add.
					if(msg.what==1){
						int ar=m_pMyFriendAdd.Check_Edit_ID();
						if(ar<1)
							return;
						m_strNewFolderName=m_pMyFriendAdd.m_strFriendID;
						m_strNewFolderDescription=m_pMyFriendAdd.m_strFriendDescription;
						m_pFINewParent=m_pMyFriendAdd.m_pGroupParent;
						int hTreeItemParent=m_pFINewParent.m_hTree;
						m_iGroupAdd=0;
						FS_FOLDER_NewAdd(hTreeItemParent, m_pMyFriendAdd.m_strFriendID, m_pMyFriendAdd.m_strFriendDescription, 0,iAddFromType);
						m_pMyFriendAdd=null;
						adlg.Dlg_Dissmiss();
					}else if(msg.what==2){
						m_pMyFriendAdd=null;
					}
					super.handleMessage(msg);
				}
			};
			adlg.Dlg_Show();
		}else{
			m_strNewFolderName=strFriendID;
			m_strNewFolderDescription="";
		}
		return 1;
	}

	//팟/동호회 추가 CMyFriendGroupAdd 
	public void OnMenu_NewFriendGroup_Create(int iFriendGroupType){
		//iFriendGroupType: 1-친구추가/2-그룹추가
		int hTreeItem=m_hTreeItemCur;
		// Friend and group adds land in the current group if it is one, otherwise in the friend
		// root.
		DFolderItem pFI=FolderTree_GetItemData(hTreeItem);
		if(pFI.IsFriendGroup()==false){
			hTreeItem=m_pFolderFriend.m_hTree;
		}
		m_hTreeItemCurFriendAdd=hTreeItem;
		// 1 opens the friend dialog with add-from type 0x834 (2100), 2 opens the group dialog.
		if(iFriendGroupType==1){
			FS_FRIEND_Add(1, hTreeItem, null,1,(short)0x834);
		}else if(iFriendGroupType==2){
			m_pMyFriendGroupAdd=new CMyFriendGroupAdd(getContext());
			m_pMyFriendGroupAdd.CMyFriendGroupAdd_Init(0, null, null);
			//대화상자 띄우기
			final CAlertDialogBS adlg=new CAlertDialogBS(getContext());
			adlg.Init_CAlertDialogBS(this);
			adlg.SetHeaderTitle("그룹추가");
			adlg.SetBodyLayout(m_pMyFriendGroupAdd, false);
			adlg.SetButtonText("추가", "취소");
			// On confirm the group goes under m_hTreeItemCurFriendAdd, set just above.
			adlg.m_HandlerReturn=new Handler(){
				public void handleMessage(android.os.Message msg){
					if(msg.what==1){
						int ar=m_pMyFriendGroupAdd.Check_Edit_ID();
						if(ar<1)
							return;
						String	strFriendGroupName=m_pMyFriendGroupAdd.m_strFriendGroupName;
						String strFriendGroupDescription=m_pMyFriendGroupAdd.m_strFriendGroupDescription;
						int hTreeItemParent=m_hTreeItemCurFriendAdd;
						ar= FS_FRIEND_GROUP_Add(hTreeItemParent, strFriendGroupName,strFriendGroupDescription,1);
						m_pMyFriendGroupAdd=null;
						adlg.Dlg_Dissmiss();
					}else if(msg.what==2){
						m_pMyFriendGroupAdd=null;
					}
					super.handleMessage(msg);
				}
			};
			adlg.Dlg_Show();
		}
	}
	/**
	 * Returns 0 when the handle is unknown, which callers read as "no parent".
	 */
	public int FS_GetParentItem(int hTreeItem){
		DFolderItem pFI=FolderTree_GetItemData(hTreeItem);
		return (pFI==null)?0:pFI.m_hTreeParent;
	}
	/**
	 * Null when the item has no known parent.
	 */
	public DFolderItem FS_GetParentItemData(int hTreeItem){
		int hTreeParent=FS_GetParentItem(hTreeItem);
		return (hTreeParent==0)?null:FolderTree_GetItemData(hTreeParent);
	}
	/**
	 * Gives lParam a new handle, links it into the parent's m_listSubFolder at iInsertIndex or at
	 * the end when the index is negative, and registers it in the map; returns 0 without touching
	 * lParam when the parent is unknown.
	 */
	public int  InsertItem2(int hTreeParent,String str,int pos
			,int dontOffset,int ResourceID ,Object lParam,int iInsertIndex){
		int newid;
		DFolderItem pFIParent=FolderTree_GetItemData(hTreeParent);
		if(pFIParent==null)
			return 0;
		newid=GetTreeItemID();
		DFolderItem pFolderItem=(DFolderItem)lParam;
		pFolderItem.m_hTree=newid;
		pFolderItem.m_hTreeParent=hTreeParent;
		pFolderItem.m_pMyFolderWnd=this;
		// An index of 0 puts the item first, as FS_OnGetFolderAdd does for new groups.
		if(iInsertIndex>=0){
			pFIParent.m_listSubFolder.add(iInsertIndex, pFolderItem);
		}else{
			pFIParent.m_listSubFolder.add(pFolderItem);
		}
		m_mapFolderTreeKey.remove(newid);
		m_mapFolderTreeKey.put(newid,  pFolderItem);
		return newid;
	}
	public DFolderItem FolderTree_GetItemData(int hTree) {
		DFolderItem pNodeCur;
		// Negative handles mean the current folder, so -1 reads m_hTreeItemCur.
		if (hTree < 0)
			hTree = m_hTreeItemCur;
		pNodeCur = m_mapFolderTreeKey.get(hTree);
		pNodeCur = (pNodeCur == null) ? null : pNodeCur;
		return pNodeCur;
	}
	/**
	 * A null or empty ID returns the current folder; otherwise the first map entry with that
	 * folder ID is returned, and HashMap order decides which one when several nodes share an ID.
	 */
	public DFolderItem FolderTree_GetItemDataFromFolderID(String strFolderID) {
		DFolderItem item;
		if (strFolderID == null || strFolderID.length() < 1) {
			item = m_mapFolderTreeKey.get(m_hTreeItemCur);
			return item;
		}
		DFolderItem pNodeCur;
		Iterator<Map.Entry<Integer, DFolderItem>> iterMap = m_mapFolderTreeKey
				.entrySet().iterator();
		while (iterMap.hasNext()) {
			Map.Entry<Integer, DFolderItem> entry = iterMap.next();
			pNodeCur = entry.getValue();
			if (pNodeCur.m_strFolderID.equals(strFolderID) == true) {
				return pNodeCur;
			}
		}
		return null;
	}
	/**
	 * Null when no folder is current (handle 0).
	 */
	public DFolderItem FS_GetCurFolderItem() {
		return (m_hTreeItemCur == 0) ? null : FolderTree_GetItemData(m_hTreeItemCur);
	}

	//iParentListDelete>0이면 부모 Vector에서 아이템제거
	public int FS_FOLDER_DeleteItem(int hTree, int iParentListDelete) {
		// Removes a node and its whole subtree from the map; with iParentListDelete above 0 the
		// node is also taken out of its parent's child list.
		DFolderItem pFI = FolderTree_GetItemData(hTree);
		if (pFI == null)
			return 0;

		// The parent is searched by handle, so only this node is detached even when siblings share
		// a folder ID.
		if (iParentListDelete > 0) {
			DFolderItem pFIParent = FolderTree_GetItemData(pFI.m_hTreeParent);
			if (pFIParent != null) {
				Vector<DFolderItem> plistFolder = pFIParent.m_listSubFolder;
				Iterator<DFolderItem> iterFolder = plistFolder.iterator();
				DFolderItem pFICur;
				while (iterFolder.hasNext()) {
					pFICur = iterFolder.next();
					if (pFICur.m_hTree == hTree) {
						iterFolder.remove();
						break;
					}
				}
			}
		}

		Vector<DFolderItem> plistFolderSub = pFI.m_listSubFolder;
		Iterator<DFolderItem> iterFolderSub = plistFolderSub.iterator();
		DFolderItem pFIChild;
		while (iterFolderSub.hasNext()) {
			pFIChild = iterFolderSub.next();
			// Each child is detached here through the iterator and then deleted with 0, so the
			// recursion never edits the list being walked.
			iterFolderSub.remove();
			FS_FOLDER_DeleteItem(pFIChild.m_hTree, 0);
		}

		// After this the handle no longer resolves, and any later lookup of it returns null.
		m_mapFolderTreeKey.remove(pFI.m_hTree);
		pFI = null;
		return 1;
	}
	/**
	 * Deletes children of hTree: every child when iType is negative, otherwise only children whose
	 * m_iType equals iType; bFileListDelete above 0 also empties the list when hTree is current.
	 */
	public int FS_FOLDER_DeleteChildItems(int hTree, int iType,
			int bFileListDelete) {
		DFolderItem pFI = FolderTree_GetItemData(hTree);
		if (pFI == null)
			return 0;
		Vector<DFolderItem> plistFolder = pFI.m_listSubFolder;
		Iterator<DFolderItem> iterFolder = plistFolder.iterator();
		DFolderItem pFIChild;
		m_iDeleteStart = 1;
		while (iterFolder.hasNext()) {
			pFIChild = iterFolder.next();
			// Example: iType 8 drops only type-8 children, as FS_FILE_GetFileList does before
			// refetching; iType 0 drops only type-0 folders.
			if (iType < 0) {
				FS_FOLDER_DeleteItem(pFIChild.m_hTree, 0);
			} else {
				if (pFIChild.m_iType != iType)
					continue;
				FS_FOLDER_DeleteItem(pFIChild.m_hTree, 0);
			}
			iterFolder.remove();
		}
		m_iDeleteStart = 0;

		if (bFileListDelete > 0) {
			if (hTree == m_hTreeItemCur) {
				m_listMyFolder.File_DeleteAllItems();
			}
		}
		//Vector 아이템 삭제하고 Scrollview 처리해주기
		pFI.m_iListScrollRestoreIndex = 0;
		// The saved scroll position no longer fits the emptied list, so it is reset to the top.
		pFI.m_iListScrollRestoreTop = 0;
		return 1;
	}
	DFolderItem FS_GetFriendRootItem(){
		DFolderItem pFI=null;
		pFI=FolderTree_GetItemData(m_hTreeFriend);
		pFI=(pFI==null)?null:pFI;
		return pFI;
	}
	////////////////////////
	//최상단위 폴더 얻기(패스워드 입력용)
	public DFolderItem FS_GetTopFolderItem(int hTreeItem){
		//폴더ID 같은값을 가진 첫번째 폴더
		DFolderItem pFI1=null, pFIResult=null;
		// Walks up from hTreeItem and returns the first node whose folder ID equals its own
		// top-folder ID; null when Total, a missing parent, or the My or Friend root is reached
		// first.
		int hTree=0, hTreeParent;
		DFolderItem pFICur=null, pFIParent=null;
		pFI1=FolderTree_GetItemData(hTreeItem);
		if(pFI1==null)
			return null;
		String strFolderID=pFI1.m_strName;
		hTree=hTreeItem;
		// Example: for My/A/B with A as top, B is checked, then A matches and is returned; a node
		// directly under the My root that is not its own top gives null.
		while(true){
			pFICur=FolderTree_GetItemData(hTree);
			if(pFICur==null)
				break;

			if(pFICur.m_strFolderID.equals(DPacket.FOLDER_ID_TOTAL)==true)//TOTAL폴더면 실패
				break;

			hTreeParent=FS_GetParentItem(hTree);
			if(hTreeParent==0)
				break;
			pFIParent=FolderTree_GetItemData(hTreeParent);
			if(pFIParent==null)
				break;

			// This check comes before the parent checks, so a top folder right under a root is
			// still found.
			if(pFICur.m_strFolderID.equals(pFICur.m_strTopFolderID)==true){
				pFIResult=pFICur;
				break;
			}

			if(pFIParent.IsMyRootFolder()==true)
				break;
			if(pFIParent.IsFriendRootFolder()==true)
				break;
			hTree=hTreeParent;
		}
		return pFIResult;
	}
	//친구 동호회 그룹포함
	int FS_FRIENDGROUP_GetList(int bClear)
	{
		// Loads the friend root's groups and friends; bClear above 0 first drops its children and
		// marks it unloaded.
		DFolderItem pFI;
		pFI=FS_GetFriendRootItem();
		if(pFI==null)
			return 0;
		String strKey;
		if(bClear>0){
			pFI.m_bGetChild=0;
			FS_FOLDER_DeleteChildItems(m_hTreeFriend, -1,1);
		}
		// Two requests share the root's packet key, so both replies are matched to the friend
		// root.
		if(pFI.m_bGetChild==0){
			strKey = pFI.GetPacketKey();
			theApp.m_ProxyFolder.SP_FRIEND_GROUP_GetList(strKey);
			//친구가져오기
			strKey = pFI.GetPacketKey();
			theApp.m_ProxyFolder.SP_FRIEND_GetList(pFI.m_strFolderID,strKey);
		}
		return 1;
	}
	
	//bGetFileList: 파일목록도 가져올꺼냐
	public int FS_FOLDER_GetFolderList(int hTree, int bGetFileList, int bClear){
		DFolderItem pFIParent=FolderTree_GetItemData(hTree);
		if(pFIParent==null)
			return 0;
		// The group-only picker shows a toast and reports success without loading.
		if(m_iPickerItemType==1){
			if(pFIParent.IsFriendGroup()==false){
				CUtilAN.ToastShort("그룹만 선택하실 수 있습니다.");
				return 1;
			}
		}

		//bClear하려면 서버폴더
		boolean bServerFolder=pFIParent.IsServerFolder();
		// Only server folders are cleared, so local nodes such as Total keep their children.
		if(bClear>0&& bServerFolder){
			pFIParent.m_bGetChild=0;
			FS_FOLDER_DeleteChildItems(hTree, -1,1);
		}

		// A folder without an ID cannot be requested.
		if(pFIParent.m_strFolderID.length()==0){
			return 0;
		}
		DFolderItem pFITop;
		int ar;
		//서버에서 폴더리스트 가져오기

		if(pFIParent.m_bGetChild==0&& bServerFolder){
			//Get Folder List
			String strKey = pFIParent.GetPacketKey();
			// In My space the folder list is requested with a top-folder flag of 1 when the folder
			// is its own top; bGetFileList is kept, so files are fetched separately below.
			if(pFIParent.IsInMyFolder()==true){
				theApp.m_ProxyFolder.SP_FOLDER_GetFolderList(pFIParent.m_strOwnerCode, pFIParent.m_strFolderID,
						(pFIParent.m_strFolderID.equals(pFIParent.m_strTopFolderID)==true)?1:0,"",0,strKey);
			}else if(pFIParent.IsInMyFriend()==true){

				// Friend-space branches fold any file fetch into their own request or skip it, so
				// each sets bGetFileList to 0.
				if(pFIParent.IsFriendRootFolder()==true){
					FS_FRIENDGROUP_GetList(0);
					bGetFileList=0;
				}else if(pFIParent.m_iType==2){
					//친구업데이트 처리
					theApp.m_ProxyFolder.SP_FRIEND_GetList(pFIParent.m_strFolderID,strKey);
					// A group (type 2) refreshes its friend list only.
					bGetFileList=0;
				}else if(pFIParent.m_iType==3){
					//동호회
					if(pFIParent.Friend_IsSanctionUser()==false){
						//동호회처리
						String strRootFolder=DFolderItem.GetRootFolderIDS(pFIParent.m_strOwnerCode);
						// A club node (type 3) lists its owner's root folder, built from the owner
						// code, unless the owner is sanctioned.
						theApp.m_ProxyFolder.SP_FOLDER_GetFolderList(pFIParent.m_strOwnerCode, strRootFolder,
								(pFIParent.m_strFolderID.equals(pFIParent.m_strTopFolderID)==true)?1:0,"",0,strKey);
						bGetFileList=0;
					}
				}else if(pFIParent.Friend_IsSanctionUser()==true){
					// A sanctioned owner's folder gets no request at all.
					bGetFileList=0;
				}else {
					//성인인증 체크
					pFITop=FS_GetTopFolderItem(hTree);
					// Other friend folders must have a top folder for the adult and password
					// check; without one nothing is loaded.
					if(pFITop==null)
						return 0;
					// 0 cancels, 2 means a password dialog is open and will send the request
					// itself, 1 continues here.
					ar=FS_FOLDER_AdultPWDCheck(pFITop.m_hTree, pFIParent);
					if(ar==0)
						return 0;
					else if(ar==2)
						return 1;
					// The top folder's stored password is sent, and bGetFileList asks the server
					// to return files in the same reply.
					theApp.m_ProxyFolder.SP_FOLDER_GetFolderList(pFIParent.m_strOwnerCode, pFIParent.m_strFolderID,
							(pFIParent.m_strFolderID.equals(pFIParent.m_strTopFolderID)==true)?1:0,pFITop.m_strPassword,bGetFileList,strKey);
					bGetFileList=0;
				}
			}else if(pFIParent.IsInCPFriend()==true){
				// The CP-friend root requests the CP-friend list; other nodes follow the same club
				// and password rules as friend space.
				if(pFIParent.IsCPFriendRootFolder()==true){
					theApp.m_ProxyFolder.SP_CPFRIEND_GetList(strKey);
					bGetFileList=0;
				}else if(pFIParent.m_iType==3){
					if(pFIParent.Friend_IsSanctionUser()==true){
						bGetFileList=0;
					}else{
						//동호회처리
						String strRootFolder=DFolderItem.GetRootFolderIDS(pFIParent.m_strOwnerCode);
						theApp.m_ProxyFolder.SP_FOLDER_GetFolderList(pFIParent.m_strOwnerCode, strRootFolder,
								(pFIParent.m_strFolderID.equals(pFIParent.m_strTopFolderID)==true)?1:0,"",0,strKey);
						bGetFileList=0;
					}
				}else{
					pFITop=FS_GetTopFolderItem(hTree);
					if(pFITop==null)
						return 0;
					ar=FS_FOLDER_AdultPWDCheck(pFITop.m_hTree, pFIParent);
					if(ar==0)
						return 0;
					else if(ar==2)
						return 1;

					theApp.m_ProxyFolder.SP_FOLDER_GetFolderList(pFIParent.m_strOwnerCode, pFIParent.m_strFolderID,
							(pFIParent.m_strFolderID.equals(pFIParent.m_strTopFolderID)==true)?1:0,pFITop.m_strPassword,bGetFileList,strKey);
					bGetFileList=0;

				}
			}else{
				// A folder in none of the three spaces is not loaded.
				return 0;
			}
		}

		if(pFIParent.m_bGetChild==2)
		{
		}
		//파일목록 가져오기
		if(bGetFileList>0 && bServerFolder){
			// Only type-0 folders fetch a separate file list.
			if (pFIParent.m_iType == 0) {
				FS_FILE_GetFileList(pFIParent.m_hTree);
			}
			else {
				// Under the club root, other nodes return 0 unless they are the club root itself
				// or of type 6 or 7.
				if (pFIParent.m_strRootFolderID.equals(DPacket.FOLDER_ID_CLUB) == true) {
					pFIParent.GetTreeKey();
					if (pFIParent.m_strFolderID.equals(DPacket.FOLDER_ID_CLUB) == false
							&& pFIParent.m_iType!=6 && pFIParent.m_iType!=7) {
						return 0;
					}
				}
			}
		}
		return 1;
	}

	//////////////////////////////////////////
	public int FS_FOLDER_AdultPWDCheck(int hTreeTop, final DFolderItem pFIParent){
		//0-취소, 1-이제 수신작업진행가능, 2-패스워드 입력대화창
		final DFolderItem pFITop=FolderTree_GetItemData(hTreeTop);
		// Returns 0 when the top folder is unknown, 1 when loading may go on, and 2 after opening
		// a password dialog.
		if(pFITop==null)
			return 0;
		// Only type-0 top folders in friend space are checked; everything else passes.
		if(pFITop.IsInMyFriend()==false)
			return 1;
		if(pFITop.m_iType!=0)
			return 1;
		if(pFITop.m_iAdult>0){
			// A user without adult status is counted in m_iAdultTry; from the second try on the
			// server is told, and loading still continues with 1.
			if(DUserInfo.m_iAdultUser==0){
				if(theApp.m_UserInfo.m_iAdultTry>0){
					theApp.m_ProxyFolder.SP_ADULT_AuthTryCheck(theApp.m_UserInfo.m_iAdultTry);
				}
				theApp.m_UserInfo.m_iAdultTry++;
				return 1;
			}
		}
		// A password is asked for only while the top folder has a password and no listing result
		// yet (m_bGetChildResult 0).
		if(pFITop.m_iPasswordEnable>0 && pFITop.m_bGetChildResult==0){
			//패스워드대화창 입력
			m_pMyFolderPwd=(CMyFolderPwd)View.inflate(getContext(), R.layout.myfolder_pwdview, null);
			// The dialog edits the top folder, whose stored password is reused for later requests
			// in that subtree.
			m_pMyFolderPwd.m_pFolderItem=pFITop;
			m_pMyFolderPwd.MyFolderPwd_Init();

			//대화상자 띄우기
			final CAlertDialogBS adlg=new CAlertDialogBS(getContext());
			adlg.Init_CAlertDialogBS(this);
			adlg.SetHeaderTitle("폴더 암호 입력");
			adlg.SetBodyLayout(m_pMyFolderPwd, false);
			adlg.SetButtonText("확인", "취소");
			// Confirm stores the password on the top folder and sends the listing with files (1)
			// directly; a failed check keeps the dialog open, and cancel drops the form.
			adlg.m_HandlerReturn=new Handler(){
				public void handleMessage(android.os.Message msg){
					if(msg.what==1){
						//확인
						int ar=m_pMyFolderPwd.Check_Edit_PWD();
						if(ar<1)
							return;

						pFITop.m_strPassword=m_pMyFolderPwd.m_strPassword;
						String strKey;
						//서버에서 폴더리스트 가져오기
						strKey = pFIParent.GetPacketKey();

						//파일 가져오기 포함해야함
						theApp.m_ProxyFolder.SP_FOLDER_GetFolderList(pFIParent.m_strOwnerCode, pFIParent.m_strFolderID,
								(pFIParent.m_strFolderID.equals(pFIParent.m_strTopFolderID)==true)?1:0,pFITop.m_strPassword,1,strKey);

						// The form reference is cleared once the request is sent, so a later check
						// starts with a new form.
						m_pMyFolderPwd=null;
						adlg.Dlg_Dissmiss();
					}else if(msg.what==2){
						//취소
						m_pMyFolderPwd=null;
					}
					super.handleMessage(msg);
				}
			};
			adlg.Dlg_Show();
			return 2;
		}
		//패스워드 없어도 상관없음
		return 1;
	}

	public int GetTreeItemID()
	{
		// Synchronized so two callers never get the same handle; the post-increment returns 2 on
		// the first call.
		synchronized (this)
		{
			return m_iTreeItemID++;
		}
	}
	public int FS_FOLDER_ReloadSelectedFolder()
	{
		int iRet = 0;
		// Example: after an accepted reload at tick 5000, a call at 5600 returns 0, and one at
		// 6000 or later reloads.
		long i64Cur = CUtilBS.GetTickCount64();
		if (i64Cur - m_i64ReloadTickCount >= 1000)
		{
			m_i64ReloadTickCount = i64Cur;
			// A reload needs a current folder; the timestamp is updated even when there is none.
			if (m_hTreeItemCur != 0)
			{
				FS_FOLDER_GetFolderList(m_hTreeItemCur, 1, 1);
				iRet = 1;
			}
		}
		return iRet;
	}

	public int FS_FILE_Upload(int hTreeItem, ArrayList<String>plistFile)
	{
		int iRet = 0;
		// 0 means the current folder; with no current folder nothing is uploaded.
		if (hTreeItem == 0)
			hTreeItem = m_hTreeItemCur;

		if (hTreeItem == 0)
			return iRet;
		DFolderItem pFI = FolderTree_GetItemData(hTreeItem);
		if (pFI == null)
			return iRet;
		DFolderItem pFITop = FS_GetTopFolderItem(pFI.m_hTree);
		// The target and its top folder must both allow uploads; each failure shows its own error
		// and returns 0.
		if (!pFI.IsUploadableFolder())// 수정불가
		{
			CUtilAN.AfxMessageBox(DPacketError.GetErrorStr(-150));
			return iRet;
		}
		if (pFITop != null && !pFITop.IsUploadableFolder())// 수정불가
		{
			CUtilAN.AfxMessageBox(DPacketError.GetErrorStr(-202));
			return iRet;
		}
		// First pass: any path that is neither file nor directory stops the whole upload before
		// anything is queued.
		if (plistFile != null)
		{
			ListIterator<String> iterFile = plistFile.listIterator();
			for (; iterFile.hasNext();)
			{
				String strFullFileName = iterFile.next();
				File file = new File(strFullFileName);
				if (!file.isFile() && !file.isDirectory())
				{
					CUtilAN.AfxMessageBox(CTextRes.GetText(5207));
					return iRet;
				}
			}
		}
		// The destination path uses server names (0), which the upload window also shows as its
		// current path.
		String[] strOutPath = new String[1]; 
		if (FS_GetFolderPath(pFI.m_hTree, 0, strOutPath) == 0)
			return iRet;
		String strPath= strOutPath[0];
		// 100 marks a destination inside the private folder.
		int iSearchType = 0;
		if (pFI.IsInMyPrivateFolder())
			iSearchType |= 100;

		
		// One request object is filled once and passed for each file, with only m_strExt and
		// m_strFileName changed per file.
		DCopyDataContent copyData = new DCopyDataContent();
		{
			copyData.SetHeader((short) 103, 0); //K_DATA_COPY_(FILE_UPLOAD=0x67)	WM_COPYDATA
			copyData.m_iContentType = 1;
			copyData.m_iStorageType = 1;
			copyData.m_iSearchType = iSearchType;
			copyData.m_iCopyType = 0;
			copyData.m_strUserID = theApp.m_Auth.m_strUserID;
			copyData.m_strOwnerCode = pFI.m_strOwnerCode;
			copyData.m_strOwnerID = pFI.m_strOwnerID;
			copyData.m_strFolderID = pFI.m_strFolderID;
			copyData.m_strDestFolderPath = strPath;
			copyData.m_strBoardCategoryID = "0";
			copyData.m_strBoardID = "0";
			copyData.m_strDocID = "0";
			theApp.m_UpWnd.m_strUpFolderPathCur = strPath;
		}
		if (plistFile != null)
		{
			ListIterator<String> iterFile = plistFile.listIterator();
			for (; iterFile.hasNext();)
			{
				String strFullFileName = iterFile.next();
				File file = new File(strFullFileName);
				if (!file.isFile() && !file.isDirectory())
				{
					continue;
				}
				copyData.m_strExt = "";
				copyData.m_strFileName = strFullFileName;

				// A name shorter than 4 characters stops the loop after a message; files queued
				// before it stay queued.
				if (copyData.m_strFileName.length() < 4)
				{
					CUtilAN.AfxMessageBox(CTextRes.GetText(5207));
					break;
				}
				iRet = theApp.m_UpWnd.UD_AddUpload(copyData);
				// Any rejected file returns 0 at once; earlier files stay in the upload queue.
				if (iRet <= 0)
				{
					return 0;
				}
			}
		}
		// 1 is returned also when plistFile is null and nothing was queued.
		iRet = 1;
		return iRet;
	}
	public int SetParentFolder()
	{
		// 상위 폴더 재설정
		int iRet = 0;
		// Returns 0 when there is no current folder, at the root, or directly under the root.
		if (m_pFolderCur == null)
			return 0;
		if (m_pFolderCur.m_hTree == 1 ||
			m_pFolderCur.m_hTreeParent == 1)
		{
			return iRet;
		}
		DFolderItem pFI = FolderTree_GetItemData(m_pFolderCur.m_hTreeParent);
		if (pFI == null)
			return iRet;
		// 나의 콘텐츠/친구 루트나 Picker에서는 전체 폴더로 올라가지 않음
		if (m_iRootFolderType == 0 ||
			m_iRootFolderType == 1 ||
			IsPickerType()
			)
		{
			// The My, Friend and picker windows do not climb up to Total.
			if (pFI.m_strFolderID.equals(DPacket.FOLDER_ID_TOTAL))
			{
				return iRet;
			}
		}
		// An unloaded parent is requested first; its listing reply calls SetCurFolder, so the move
		// happens when the data arrives.
		if (pFI.m_bGetChild != 2)// ok,업데이트완료, 1=업데이트중
		{
			FS_FOLDER_GetFolderList(pFI.m_hTree, 1, 1);
			iRet = 1;
		}
		else
		{
			// A loaded parent is shown at once, restoring the list position saved when it was
			// left.
			SetCurFolder(pFI, 1, 1);
			iRet = 1;
		}
		return iRet;
	}
	public int SetCurFolder(DFolderItem pFI, int iReloadList,int iSetPrevFirstItem)
	{
		// 현재 선택 폴더 재설정
		if (m_hTreeItemCur > 0)
		{
			// The scroll state of the folder being left is saved first, so SetCurFolder back to it
			// can restore it.
			m_listMyFolder.List_ScrollPos_Save(m_pFolderCur);// 폴더열기 전 현재 상태 저장
		}
		// Handle and item are switched together; the rest of the window reads m_hTreeItemCur and
		// m_pFolderCur as one selection.
		m_hTreeItemCur = pFI.m_hTree;
		m_pFolderCur = pFI;
		// 상위 폴더
		FolderTree_GetItemData(pFI.m_hTreeParent);
		// List 초기화
		if (m_listMyFolder != null)
		{
			// The adapter rebuilds its rows from the new folder's children and files.
			m_listMyFolder.List_SetList(pFI, iReloadList);
		}
		// Navigator 업데이트
		NavigationBar_SetItems();
		if (pFI.IsMyRootFolder())
		{
		}
		else if (pFI.IsFriendRootFolder())
		{
		}
		else if (pFI.IsInMyFriend() && pFI.m_iType == 0)
		{
		}
		else
		{
		}
		// 친구 그룹에서만 공지사항 표시
		if (m_Ticker != null)
		{
			// The ticker is shown only in the friend window while a friend group is current.
			if (m_iRootFolderType == 1 && pFI.IsFriendGroup())
			{
				m_Ticker.setVisibility(View.VISIBLE);
			}
			else
			{
				m_Ticker.setVisibility(View.GONE);
				
			}
		}
		// The restore is asked for twice, with arguments 0 and 300, so a list that is still laying
		// out gets a second try.
		m_listMyFolder.List_ScrollPos_RestoreDelay(0);// 이전상태 복원
		
		m_listMyFolder.List_ScrollPos_RestoreDelay(300);// 이전상태 복원

		postDelayed(new Runnable() 
		{
			
			@Override
			public void run()
			{
			}
		}, 10);
		

		// A type-0 folder is checked for emptiness only after its file list arrived
		// (m_bGetChildResult 2); other types as soon as their children are loaded.
		if (pFI.m_bGetChild == 2)
		{
			if (pFI.m_iType == 0)
			{
				if (pFI.m_bGetChildResult == 2)
				{
					EmptyLayout_SetEmptyCheck();// 빈값세팅 및 메시지 세팅
				}
			}
			else
			{
				EmptyLayout_SetEmptyCheck();// 빈값세팅 및 메시지 세팅
			}
		}
		return 1;
	}
	public void NavigationBar_SetItems()
	{
		if (m_pFolderCur == null)
			return;
		// The file-manage button is built on first use and kept for later calls.
		if (m_btnFileManage == null)
		{
			// 사용시에만 생성
			m_btnFileManage = new Button(getContext());
			m_btnFileManage.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
			m_btnFileManage.setTextColor(Color.BLACK);
			m_btnFileManage.setGravity( Gravity.CENTER);
			m_btnFileManage.setPadding(0, 0,0, 0);
			m_btnFileManage.setOnClickListener(m_OnBtnClickListener);
			m_btnFileManage.setBackgroundDrawable(CUtilAN.StateListDrawable_Make(R.drawable.top_menu_filemanage_normal, R.drawable.top_menu_filemanage_touch));
		}
		// My window: the crumb shows the My name, then "..." for deeper paths, then the current
		// name; nothing changes while the upload window is visible.
		if (m_iRootFolderType == 0)
		{
			if (!theApp.UpWnd_IsVisible())
			{
				boolean bMyRoot = m_pFolderCur.IsMyRootFolder();
				m_NavigationBar.NB_NavigationTextCategoryClear();
				m_NavigationBar.NB_AddNavigationTextCategory(m_pFolderMy.m_strName, 0);
				if (!bMyRoot)
				{
					String[] strLocation=new String[1];  
					FS_GetFolderPath(m_pFolderCur.m_hTree, 0,strLocation);  // 경로표시
					// Example: a path of root, A and B split on SEP_PATH gives 3 parts, so "..."
					// is added before the current name.
					String[] arrPath = strLocation[0].split(DPacket.SEP_PATH);
				    if(arrPath.length>2)
				    	m_NavigationBar.NB_AddNavigationTextCategory("...",0);
					m_NavigationBar.NB_AddNavigationTextCategory(m_pFolderCur.m_strName, 1);
				}
				m_NavigationBar.NB_AddNavigationTextCategoryEnd();

				m_NavigationBar.NB_SetNavigationIcon(R.drawable.navigationbar_icon_myfolder);

				m_btnFileManage.setBackgroundDrawable(CUtilAN.StateListDrawable_Make(R.drawable.top_menu_filemanage_normal, R.drawable.top_menu_filemanage_touch));
				m_NavigationBar.NBItem_AddRightButton(m_btnFileManage, CUIValue.LIST_SORTBTN_WIDTH_DP , CUIValue.LIST_SORTBTN_HEIGHT_DP, 0);
			}
		}
		else if (m_iRootFolderType == 1)
		{
			// Friend window: friend root name, then the owner ID below the root, then a path crumb
			// only for nodes that are not groups or clubs.
			if (!theApp.UpWnd_IsVisible())
			{
				boolean bFriendRoot = m_pFolderCur.IsFriendRootFolder();
				boolean bFriendGroup = (m_pFolderCur.m_iType == 2 || m_pFolderCur.m_iType == 3);

				m_NavigationBar.NB_NavigationTextCategoryClear();
				m_NavigationBar.NB_AddNavigationTextCategory(m_pFolderFriend.m_strName, 0);
				if (!bFriendRoot)
				{
					m_NavigationBar.NB_AddNavigationTextCategory(m_pFolderCur.m_strOwnerID, 0);
				}
				if (!bFriendGroup)
				{
					String[] strLocation=new String[1]; 
					FS_GetFolderPath(m_pFolderCur.m_hTree, 0,strLocation);  // 경로표시
					String[] arrPath = strLocation[0].split(DPacket.SEP_PATH);
				    if(arrPath.length>2)
				    	m_NavigationBar.NB_AddNavigationTextCategory("...",0);					
					m_NavigationBar.NB_AddNavigationTextCategory(m_pFolderCur.m_strName, 0);
				}
				m_NavigationBar.NB_AddNavigationTextCategoryEnd();

				// Groups and clubs get the friend icon; folders inside a friend's storage use the
				// folder icon.
				if (m_pFolderCur.m_iType == 3 || m_pFolderCur.m_iType == 2)
				{
					m_NavigationBar.NB_SetNavigationIcon(R.drawable.navigationbar_icon_myfriend);
				}
				else
				{
					// 친구폴더와 다르게 설정
					m_NavigationBar.NB_SetNavigationIcon(R.drawable.navigationbar_icon_myfolder);
				}
				// A group shows the friend-manage button image instead of the file-manage one.
				if (m_pFolderCur.m_iType == 2)
				{
					m_btnFileManage.setBackgroundDrawable(CUtilAN.StateListDrawable_Make(R.drawable.top_menu_friendmanage_normal, R.drawable.top_menu_friendmanage_touch));
				}
				else
				{
					m_btnFileManage.setBackgroundDrawable(CUtilAN.StateListDrawable_Make(R.drawable.top_menu_filemanage_normal, R.drawable.top_menu_filemanage_touch));
				}
				m_NavigationBar.NBItem_AddRightButton(m_btnFileManage, CUIValue.LIST_SORTBTN_WIDTH_DP , CUIValue.LIST_SORTBTN_HEIGHT_DP, 0);
			}
		}
		else if(IsPickerType())
		{
			// Pickers show the local-name path in their own text view and build their own bar.
			String[] strOutFolderPath = new String[1]; 
			FS_GetFolderPath(m_pFolderCur.m_hTree,1, strOutFolderPath);
			m_pActivityMyFolderPicker.m_textFolderPath.setText(strOutFolderPath[0]);
			m_pActivityMyFolderPicker.NavigationBar_SetItems();
		}				
	}

	public void BarItem_SetLeftText(String strTitle)
	{
	}

	public void FS_OnGetFolderList(int iError, String strError, int dwKey, String strKey, ArrayList< DFolderItem > plistFolder, int bGetFileList)
	{
		// Each error code shows one message and leaves the tree unchanged.
		if (iError <= 0)
		{
			if (iError == -202)
			{
				CUtilBS.AfxMessageBox(strError);
			}
			else if (iError == -203)
			{
				CUtilAN.AfxMessageBox("성인인증이 필요합니다.  샘플파일 홈페이지에서 성인인증 후 다시 시도해 주십시오.  [ http://www.samplefile.example ] ");
			}
			else if (iError == -204)
			{
				CUtilBS.AfxMessageBox(strError);
			}
			else if (strError != null)
			{
				CUtilBS.AfxMessageBox(strError);
			}
		}
		else if(plistFolder != null)
		{
			// The key is the parent's handle; a parent deleted meanwhile ends the update silently.
			int hParent = Integer.valueOf(strKey);
			DFolderItem pFIParent = FolderTree_GetItemData(hParent);
			if (pFIParent == null)
				return;
			int iFolderCount = 0;
			// 1 marks a folder listing received; FS_OnGetFileList later sets 2, which SetCurFolder
			// uses to decide the empty state.
			pFIParent.m_bGetChildResult = 1;  // result
			DFolderItem pFI;
			{
				// Only type-0 children are dropped before the merge; groups, friends and other
				// kinds stay and are matched by folder ID below.
				FS_FOLDER_DeleteChildItems(pFIParent.m_hTree, 0, 0);  // 삭제

				// The file list is requested here, after the tree update has begun, when the reply
				// asked for it.
				if (bGetFileList > 0)
				{
					FS_FILE_GetFileList(hParent);
				}
			}
			// Folder IDs still under the parent are collected so received items with the same ID
			// are not inserted twice.
			Vector<DFolderItem> listSubFolder = pFIParent.m_listSubFolder;
			HashMap<String, DFolderItem> mapListTree = new HashMap<String, DFolderItem>();
			for (Iterator<DFolderItem> iter = listSubFolder.iterator(); iter.hasNext();)
			{
				pFI = iter.next();
				if (pFI == null)
					break;
				String strFolderID = pFI.m_strFolderID;

				mapListTree.put(strFolderID, pFI);
			}

			// CPM 에서 폴더 리스트 받고 여기서 현재 폴더에 해당 폴더 리스트 추가

			m_CPM.Util_SortItemFolder(plistFolder, 0);
			// 현재 폴더가 나의 콘텐츠 루트 폴더일 경우
			// 기본폴더가 가장 위에 추가가 되어야 한다.
			if (pFIParent.IsMyRootFolder())
			{
				{
					// A local private folder is put first in the sorted list so it is inserted
					// above the server folders on each My-root refresh.
					DFolderItem pFINew = new DFolderItem();  // 가상 기본 폴더 추가
					pFINew.m_iType = 0;
					pFINew.m_strOwnerID = theApp.m_Auth.m_strUserID;
					pFINew.m_strOwnerCode = theApp.m_strUserCode;
					pFINew.m_strFolderID = pFINew.GetMyPrivateFolderID();
					pFINew.m_strRootFolderID = pFINew.GetRootFolderID();
					pFINew.m_strTopFolderID = pFINew.m_strFolderID;
					pFINew.m_strName = DPacket.FOLDER_MYPRIVATE_NAME_UI;
					// The static private-folder ID is refreshed from this node on each refresh.
					DFolderItem.m_strMyPrivateFolderIDS = pFINew.GetMyPrivateFolderID();
					plistFolder.add(0, pFINew);
				}
			}

			// 현재 폴더에 해당 리스트 UI add
			for (Iterator<DFolderItem> iter = plistFolder.iterator(); iter.hasNext();)
			{
				pFI = iter.next();
				// Counted before the duplicate check, so a reply of only known folders still marks
				// the parent as having children.
				iFolderCount++;
				if (mapListTree.containsKey(pFI.m_strFolderID))
					continue;

				// The received item itself is inserted into the tree and its fields are overwritten
				// in place.
				DFolderItem pFINew = pFI;
				// The received item is inserted itself, so the reply's list must not be reused by
				// the caller.
				pFINew.m_hTreeParent = hParent;
				// Owner, top folder and friend state are inherited from the parent according to
				// its type; the root ID is always inherited.
				if (pFIParent.m_iType == 2)
				{
					// 나의 Friend 최상위
				}
				else if (pFIParent.m_iType == 4)
				{
					// 나의 Friend 최상위
					pFINew.m_iFriendState = pFIParent.m_iFriendState;
				}
				else if (pFIParent.m_iType == 5)
				{
				}
				else if (pFIParent.m_iType == 6)
				{
					pFINew.m_strOwnerID = pFIParent.m_strOwnerID;
					pFINew.m_strOwnerCode = pFIParent.m_strOwnerCode;
					pFINew.m_strTopFolderID = pFIParent.m_strFolderID;
				}
				else
				{
					pFINew.m_strOwnerID = pFIParent.m_strOwnerID;
					pFINew.m_strOwnerCode = pFIParent.m_strOwnerCode;
					pFINew.m_iFriendState = pFIParent.m_iFriendState;
				}
				pFINew.m_strRootFolderID = pFIParent.m_strRootFolderID;

				// 관리자가 아니면 음수 크기는 0으로 표시
				if (pFINew.m_iType == 3 ||
					pFINew.m_iType == 0)
				{
					// Negative sizes are shown as 0 unless the user is an admin or developer.
					if (pFINew.m_i64Size < 0 && !theApp.m_UserInfo.IsAdminDev())
						pFINew.m_i64Size = 0;
				}
				// InsertItem2 sets the handle and parent again, so the assignment after it only
				// repeats the returned value.
				int hTItem = InsertItem2(hParent, pFINew.m_strName, 0, 0, pFINew.GetIconIndex(), pFINew, -1);
				pFINew.m_hTree = hTItem;

				// The private folder's handle and item are remembered for later use.
				if (pFINew.IsMyPrivateFolder())
				{
					m_hTreeMyPrivateFolder = hTItem;
					m_pFolderMyPrivate = pFINew;
				}
			}

			if (iFolderCount > 0)
			{
				FS_FOLDER_SetHasChild(hParent, 1);// 하위폴더 표시
			}

			// m_bGetChild 1 means a new-folder add was waiting for this refresh; it is sent now
			// with a generated name.
			if (pFIParent.m_bGetChild == 1)  // 목록 갱신 후 새 항목 추가
			{
				FS_FOLDER_NewAdd(hParent, null, null, m_iNewFolderShareType, (short) 2100);
			}
			pFIParent.m_bGetChild = 2;  // ok,업데이트완료
			// The parent is made current again so the list shows the merged children.
			SetCurFolder(pFIParent, 1,0);  // 화면 재 초기화

		}
	}

	public int FS_FOLDER_NewAdd(int hTreeParent, String strName, String strDescription, int iShareType,short iAddFromType)
	{
		int iRet = 0;
		// 폴더 신규생성
		DFolderItem pFIParent = FolderTree_GetItemData(hTreeParent);
		// Returns 0 when the parent is unknown or not writable; otherwise 1, even when no branch
		// below sends anything.
		if (pFIParent == null)
			return iRet;

		// 쓰기 가능한 폴더가 아닌 경우 수정불가
		if (pFIParent.IsWritableFolder(0) == false)
			return iRet;

		String strNewName;
		// A null name gets a unique default such as "X (1)" from FS_GetFolderNewName.
		if (strName != null)
			strNewName = strName;
		else
			strNewName = FS_GetFolderNewName(hTreeParent, 0);
		String strKey = pFIParent.GetPacketKey();
		// My space and type-0 folders in friend space add a folder; the friend root adds a group
		// or a friend; a top friend folder adds a friend.
		if (pFIParent.IsInMyFolder())
		{
			theApp.m_ProxyFolder.SP_FOLDER_Add(pFIParent.m_strFolderID, strNewName, strDescription, iShareType, 0, strKey);  // Folder Add
		}
		else if (pFIParent.IsInMyFriend())
		{
			if (pFIParent.m_iType == 0)
			{
				theApp.m_ProxyFolder.SP_FOLDER_Add(pFIParent.m_strFolderID, strNewName, strDescription, iShareType, 0, strKey);  // Folder Add
			}
			else if (pFIParent.IsFriendRootFolder())
			{
				// m_iGroupAdd is set by FS_FRIEND_GROUP_Add and cleared by the friend-add confirm
				// handler.
				if (m_iGroupAdd > 0)
					theApp.m_ProxyFolder.SP_FRIEND_GROUP_Add(strNewName, strDescription, strKey);
				else
				{
					String strGroupID = pFIParent.m_strFolderID;
					{
						// The group picked in the dialog wins over the friend root, and the name
						// and description come from the dialog fields.
						if (m_pFINewParent != null)
							strGroupID = m_pFINewParent.m_strFolderID;
						theApp.m_ProxyFolder.SP_FRIEND_Add(strGroupID, m_strNewFolderName, m_strNewFolderDescription, strKey,iAddFromType);  // Friend Add
					}
				}
				// Cleared so a later add does not reuse a stale group.
				m_pFINewParent = null;
			}
			else if (pFIParent.m_strFolderID.equals(pFIParent.m_strTopFolderID))
			{
				theApp.m_ProxyFolder.SP_FRIEND_Add(pFIParent.m_strFolderID, m_strNewFolderName, m_strNewFolderDescription, strKey,iAddFromType);  // Friend Add
			}
		}
		iRet = 1;
		return iRet;
	}
	public String FS_GetFolderNewName(int hTreeItem, int hTreeExcept)
	{
		// Collects sibling names, except the one with handle hTreeExcept, and adds " (n)" to the
		// base text until the name is free.
		DFolderItem pFIParent= FolderTree_GetItemData(hTreeItem);
		if (pFIParent != null)
		{
			HashMap<String, String> mapChildItem = new HashMap<String, String>();  // 중복 검사용
			Vector<DFolderItem> listSubFolder = pFIParent.m_listSubFolder;
			for (Iterator<DFolderItem> iter = listSubFolder.iterator(); iter.hasNext();)
			{
				DFolderItem pFI = iter.next();
				// A null child makes the result empty.
				if (pFI == null)
					return "";
				if (hTreeExcept == pFI.m_hTree)
					continue;
				String strItem = pFI.m_strName;
				mapChildItem.put(strItem, strItem);
			}
			// "새폴더"
			int iFolderCount = 1;
			String strText;
			// The base text depends on the parent: folder text for type 0, friend text in friend
			// space, "NEW" otherwise.
			if (pFIParent.m_iType == 0)
			{
				strText = CTextRes.GetText(5301);
			}
			else if (pFIParent.IsInMyFriend())
			{
				strText = CTextRes.GetText(5302);
			}
			else
			{
				strText = "NEW";
			}
			String strTextNew = strText;
			while (mapChildItem.containsKey(strTextNew))
			{
				// Example: with siblings "X" and "X (1)" the loop tries "X", then "X (1)", then
				// returns "X (2)".
				strTextNew = String.format("%s (%d)",strText, iFolderCount++);  // 번호 붙임
			}
			return strTextNew;
		}
		return "NEW";
	}

	public int FS_FOLDER_SetHasChild(int hTreeItem, int bEnable)
	{
		int iRet = 0;
		iRet = 1;
		return iRet;
	}

	public int FS_FILE_GetFileList(int hTreeItem)
	{
		int iRet = 0;
		// Handle 0 is ignored and pickers never load files; both return without a request.
		if (hTreeItem == 0)
			return iRet;
		if (IsPickerType())
		{
			iRet = 1;
			return iRet;
		}
		// Old file nodes (type 8) are dropped before the request, so the reply starts from an
		// empty file set.
		FS_FOLDER_DeleteChildItems(hTreeItem, 8, 1);

		DFolderItem pFI = FolderTree_GetItemData(hTreeItem);
		if (pFI == null)
			return iRet;
		String strKey = pFI.GetPacketKey();
		// The reply arrives in FS_OnGetFileList, which ignores it unless this folder is still
		// current.
		theApp.m_ProxyFolder.SP_FILE_GetFileList(pFI.m_strOwnerCode, pFI.m_strFolderID, strKey);
		iRet = 1;
		return iRet;
	}

	public void						ExitFolderWnd() {
	// The next InitTree then rebuilds the tree.
	m_iInitTree = 0;
	}
	
	
	//Rename
	public int						FS_FOLDER_IsValidNameLen(int iType, String strNewName, String strNewDescription) {
	
	// Checks by item type (0 folder, 2 group, 3 friend); null arguments are skipped, the first
	// failure shows a message and returns 0, and other types pass.
	int[] iFailError = new int[1];
	
	//________________________________________________________
	//MYFOLDER
	if (iType == 0) {
		// Folder names are checked for length, then the description, then the characters.
		if (strNewName != null) {
			if (DFolderItem.IsValidNameLen(strNewName, iFailError) == false) {
				CUtilBS.AfxMessageBox(DPacketError.GetErrorStr(iFailError[0]));
				return 0;
			}
		}
		
		if (strNewDescription != null) {
			if (DFolderItem.IsValidDescriptionLen(strNewDescription) == false) {
				CUtilBS.AfxMessageBox(DPacketError.GetErrorStr(-211));
				return 0;
			}
		}

		if (strNewName != null) {
		
		iFailError = new int[1];
		// A fresh error holder for the character check.
		int iResult = DFileItem.IsValidName(0, strNewName, iFailError);
		if (iResult == 0) {
			CUtilBS.AfxMessageBox(DPacketError.GetErrorStr(iFailError[0]));
			return 0;
		}
		}
		}
	//_________________________________________________________
	//FRIEND GROUP
		else if (iType == 2) {
		// 친구그룹
		if (strNewName != null) {
			
			// Groups check only name and description lengths.
			if (DFolderItem.IsValidNameLenGroup(strNewName) == false) {
				CUtilBS.AfxMessageBox(CTextRes.GetText(5305));
				return 0;
			}
		}
		
		if (strNewDescription != null) {
			
			if (DFolderItem.IsValidNameLenGroupDescription(strNewDescription) == false) {
				CUtilBS.AfxMessageBox(CTextRes.GetText(5306));
				return 0;
			}
		}
		
		}
		//_________________________________________________________
		//FRIEND
		else if (iType == 3) {
		
		if (strNewName != null) {
			String strFriendID = strNewName;
			// A friend ID needs 4 to 20 characters; for example "abc" fails with text 5123 and 21
			// characters fail with 5124.
			if (strFriendID.length() == 0) {
				CUtilBS.AfxMessageBox(CTextRes.GetText(5122));
				return 0;
			}
			
			if (strFriendID.length() < 4) {
				CUtilBS.AfxMessageBox(CTextRes.GetText(5123));
				return 0;
			}
			
			if (strFriendID.length() > 20) {
				CUtilBS.AfxMessageBox(CTextRes.GetText(5124));
				return 0;
			}
			
		}
		
		if (strNewDescription != null) {
		
		if (DFolderItem.IsValidNameLenFriendDescription(strNewDescription) == false) {
			CUtilBS.AfxMessageBox(CTextRes.GetText(5307));
			return 0;
		}
		}
	}
	return 1;
	}

	public int						FS_FOLDER_Rename_Req(int hTreeItem, String strNewName, String strNewDescription, int bValidCheckOnly) {
	
	DFolderItem pFI = FolderTree_GetItemData(hTreeItem);
	// A node without a folder ID cannot be renamed.
	if (pFI == null || pFI.m_strFolderID.length() == 0) {
		return 0;
	}
	
	// The node's own type picks the rules.
	int iValidError = FS_FOLDER_IsValidNameLen(pFI.m_iType, strNewName, strNewDescription);
	if (iValidError == 0) {
		return 0;
	}
	
	// With bValidCheckOnly above 0 the input is only checked, so an editor can validate before
	// sending.
	if (bValidCheckOnly > 0) {
		return 1;
	}

	String strKey = pFI.GetPacketKey();
	
	// Folders send name and description, with -1 and null for fields left unchanged; groups send
	// name and description; friends send only the description.
	if (pFI.m_iType == 0) {
	theApp.m_ProxyFolder.SP_FOLDER_Rename(pFI.m_strFolderID, strNewName, strNewDescription, -1, -1, -1, null, strKey);
	}
	
	else if (pFI.m_iType == 2) {
	theApp.m_ProxyFolder.SP_FRIEND_GROUP_Rename(pFI.m_strFolderID, strNewName, strNewDescription, strKey);
	}
	
	else if (pFI.m_iType == 3) {
	theApp.m_ProxyFolder.SP_FRIEND_Rename(pFI.m_strFolderID, strNewDescription, strKey);
	}

return 1;
	}

	public int						FS_FILE_Rename_Req(String strFolderID, String strFolderName, String strContentID, 
	                     String strNewName, String strNewDescription, int bValidCheckOnly) {
	
	// Checks run in order: name length, description length, name characters with flag 8, forbidden
	// extension, forbidden word; the first failure shows a message and returns 0.
	int[] iValidError = new int[1];
	
	int iResult = 0;
	
	//________________________________________________________
	if (strNewName != null) {
		//길이
		iResult = DFileItem.IsValidNameLen(strNewName, iValidError);
		if (iResult == 0) {
			CUtilBS.AfxMessageBox(DPacketError.GetErrorStr(iValidError[0]));
			return 0;
		}
		}
	
	if (strNewDescription != null) {
		//길이
		iResult = DFileItem.IsValidDescriptionLen(strNewDescription);
		if (iResult == 0) {
			CUtilBS.AfxMessageBox(DPacketError.GetErrorStr(-211));
			return 0;
		}
	}
	
	if (strNewName != null) {
		//문자
		iResult = DFileItem.IsValidName(8, strNewName, iValidError);
		if (iResult == 0) {
			CUtilBS.AfxMessageBox(DPacketError.GetErrorStr(iValidError[0]));
			return 0;
		}
		
		//업로드 금지 확장자
		if (DFileItem.IsUpProtectedType(strNewName, iValidError, null)) {
			// The forbidden type's name is put into format text 5218.
			String strType = DFileItem.GetUploadProtectTypeName(iValidError[0]);
			String strFormat = CTextRes.GetText(5218);
			String strMsg = "";
			strMsg = String.format(strFormat, strType);
			CUtilBS.AfxMessageBox(strMsg);
			return 0;
		}
		
		//업로드 금지 단어
		String[] strOutWord = new String[1];
		if (DFileItem.IsUpProtectedWord(strNewName, strOutWord)) {
			String strFormat = CTextRes.GetText(5219);
			String strMsg = "";
			strMsg = String.format(strFormat, strOutWord);
			CUtilBS.AfxMessageBox(strMsg);
			return 0;
		}
	}
	
	// Stops after the checks when only validation was asked for.
	if (bValidCheckOnly > 0) {
		return 1;
	}

//서버로 전송
	String strKey = strContentID;
	// The content ID is the packet key, so FS_OnGetFileRename gets it back in strKey.
	theApp.m_ProxyFolder.SP_FILE_Rename(strFolderID, strFolderName, strContentID, strNewName, strNewDescription, strKey);
	
	return 1;
	}
	
	public int					FS_GetHTreeItemFromStrKey(String strKey) {
	// Integer.valueOf throws NumberFormatException when the key is not a decimal integer.
	int hTreeItem = Integer.valueOf(strKey);
	return hTreeItem;
	}

	public int					FS_FILE_Rename(String strContentID, String strNewName, String strNewDescription) {
	
	// Only file rows are scanned, from the first row after the folder rows to the end.
	int iItemCount = m_listMyFolder.GetItemCount();
	int iFolderItemCount = m_listMyFolder.Folder_GetItemCount();
	int iSubItemCount = m_listMyFolder.File_GetItemCount();
	
	for (int iIndex = iFolderItemCount; iIndex < iItemCount; iIndex++) {
		
		DFileItem pFI = (DFileItem) m_listMyFolder.GetItemData(iIndex, null);
		
		// Only type-8 rows with the given content ID match; the first match is updated and the
		// loop ends.
		if (pFI.m_iType != 8 || !pFI.m_strContentID.equals(strContentID)) {
			continue;
		}
			
		if (strNewName != null) {
			
			Log.i("FS_FILE_Rename", strNewName);
			
			// The row text and the item's title are both set, so a later rebuild of the list keeps
			// the new name.
			m_listMyFolder.List_SetItemText(iIndex, R.id.MYFOLDER_LISTITEM_TITLE, strNewName);
			
			pFI.m_strTitle = strNewName;
			}
		
		if (strNewDescription != null) {
		pFI.m_strDescription = strNewDescription;
		}
		
		// An open edit list refreshes its row for this item.
		if (m_pEditView != null) {
		m_pEditView.m_pEditListViewCnlr.List_SetItemChanged(pFI.m_iRowTag);
		}
		
		
		CMyFolderFileView pFileView = null;
		// A file detail view on top of the frame is refreshed.
		if (theApp.MainFrame_IsTopView(CMyFolderFileView.class)) {
			pFileView = (CMyFolderFileView) theApp.MainFrame_GetTopView();
		}
		
		if (pFileView != null) {
			pFileView.UpdateData();
		}
		
		// 1 is returned whether or not a row matched.
		break;
	
	}

	return 1;
	}

	public int FS_FOLDER_Rename(int hTreeItem, String strNewName, String strNewDescription, int iNewShareType, int iNewAccessType,
		int iNewAdult, String strNewPasswd) {

		
		DFolderItem pFI = FolderTree_GetItemData(hTreeItem);
		if (pFI == null) {
			return 0;
		}
		
		// The parent is read before any change, so its child list can be sorted afterwards.
		int hTreeItemParent = FS_GetParentItem(hTreeItem);
		
		// Null strings and negative numbers mean "unchanged"; each other value is written to the
		// node.
		if (strNewName != null) {
		pFI.m_strName = strNewName;
		//리스트 이름 표시
		m_listMyFolder.List_SetItemText(pFI.m_iRowTag, R.id.MYFOLDER_LISTITEM_TITLE, strNewName);
		}
		
		if (strNewDescription != null) {
		pFI.m_strDescription = strNewDescription;
		}
		
		// Share, access and adult values are stored as bytes.
		if (iNewShareType >= 0) {
		pFI.m_iShareType = (byte)iNewShareType;
		}
		if (iNewAccessType >= 0) {
		pFI.m_iAccessType = (byte)iNewAccessType;
		}
		if (iNewAdult >= 0) {
		pFI.m_iAdult = (byte)iNewAdult;
		}
		
		if (strNewPasswd != null) {
		// An empty password turns password protection off; any other password turns it on.
		if (strNewPasswd.length() > 0) {
		pFI.m_iPasswordEnable = 1;
		}
		else {
			pFI.m_iPasswordEnable = 0;
		}
		
		pFI.m_strPassword = strNewPasswd;
		}
		
		if (m_pEditView != null) {
			m_pEditView.m_pEditListViewCnlr.List_SetItemChanged(pFI.m_iRowTag);
		}
		
		// 부모 폴더 리스트 정렬
		if (hTreeItemParent > 0) {
			// The parent's children are sorted again so a renamed folder moves to its new
			// position.
			FS_SortItems(hTreeItemParent);
		}
		
		return 1;
	}
	

	public int 				FS_FILE_DeleteItem(int iDelType, String strDeleteID) {

		// GetItemData reports the row kind in iOutType: 1 folder, 2 file.
		for (int iIndex = 0, iItemCount = m_listMyFolder.GetItemCount(); iIndex < iItemCount; iIndex++) {
			// 리스트뷰 타입 (폴더/파일)
			int[] iOutType = new int[1];
			Object pItemData = m_listMyFolder.GetItemData(iIndex, iOutType);
			
			// 폴더인 경우
			if (iOutType[0] == 1) {
				DFolderItem pLFI = (DFolderItem)pItemData;
				// A folder row matches by type and folder ID and is removed.
				if (pLFI.m_iType == iDelType && pLFI.m_strFolderID.equals(strDeleteID)) {
				m_listMyFolder.List_DeleteItem(iIndex);
				return 1;
			}
		}
			
			// 파일인 경우
			else if (iOutType[0] == 2) {
			DFileItem pLFK = (DFileItem)pItemData;
			// A merged row (type 9) holds several files; a child matching type and content ID is
			// removed, and the row goes when its last child is gone.
			if (pLFK.m_iType == 9) {
				// 병합형 파일: 하위 파일 목록에서 삭제하고, 비면 리스트에서도 삭제
				if (pLFK.m_plistCPContentFile == null) {
					// A merged row without a child list ends the search.
					return 0;
				}
				Iterator<DFileItem> it1 = (pLFK.m_plistCPContentFile).iterator();
				while (it1.hasNext()) {
					 
						DFileItem pFIChild = it1.next();
						if (pFIChild.m_iType == iDelType) {
							if (pFIChild.m_strContentID.equals(strDeleteID)) {
								it1.remove();
								
								if (pLFK.m_plistCPContentFile.size() == 0) {
									m_listMyFolder.List_DeleteItem(iIndex);
								}
								
								return 1;
							}
						}
					}
				}
			
			// 일반 파일인 경우
			else {
				// A plain file row matches by type and content ID.
				if (pLFK.m_iType == iDelType && pLFK.m_strContentID.equals(strDeleteID)) {
					m_listMyFolder.List_DeleteItem(iIndex);
					return 1;
					}
				}
			}
			}
		
		// 1 is returned whether or not a row was found.
		return 1;
		}
	
////////////////////////////////////////////////////////////////////////////////////////////
// Tree Layer
	
	public CMyFolderWnd FS_GetEventMainFolderWnd(DFolderItem pFI) {
		// Returns the app's main My or Friend window when it is not this one, so a change made
		// here, for example in a picker, is repeated there; null when this is that window or the
		// item is in neither space.
		if (pFI == null) {
			return null;
		}
		
		if (pFI.IsInMyFolder() == true) {
			if (theApp.m_MyFolderWnd != null && theApp.m_MyFolderWnd != this) {
				return theApp.m_MyFolderWnd;
		}
		}
			// 내친구
			if (pFI.IsInMyFriend() == true) {
			if (theApp.m_MyFriendWnd != null && theApp.m_MyFriendWnd != this) {
				return theApp.m_MyFriendWnd;
		}
		}
			
			return null;
		}

	public void		FS_OnGetFileList(int iError, String strError, int dwKey,
		      String strKey, 
		      ArrayList<DFileItem> plistFile, HashMap<Long, DCPContent> pmapCPContent, HashMap<Integer, HashMap<Long, DCPContentEx>> pmapCPContentEx) {
	
	// A reply without a list is ignored.
	if (plistFile == null) {
		return;
	}
	
	// key -> treeItem - 폴더 트리 선택 아이템
	int hTreeItem = Integer.valueOf(strKey);
	// A reply for a folder that is no longer current is dropped, since its files would land in the
	// wrong list.
	if (hTreeItem != m_hTreeItemCur) {
		return;
	}
	
	DFolderItem pFolderItem = FolderTree_GetItemData(hTreeItem);
	if (pFolderItem == null) {
		return;
	}
	
	// 기존 데이터 있는 경우 제거
	FS_FOLDER_DeleteChildItems(hTreeItem, 8, 1);
	
	// 초기화 
	m_CPM.CPContent_ClearList();
	// The manager takes the content and content-ex maps after clearing its own lists, and the
	// caller's content map is emptied afterwards.
	m_CPM.CPContent_Content_Insert(pmapCPContent);
	pmapCPContent.clear();
	// CPContentEx
	m_CPM.CPContent_ContentEx_Insert(pmapCPContentEx);
	
	// Regist FileList
	Iterator<DFileItem> it1 = (plistFile).iterator();
	// Each file is tied to the current folder and its owner code before the manager sorts it into
	// content groups.
	while (it1.hasNext()) {
		
		DFileItem pFI = it1.next();
		// Setting the folder first lets CPContent_InsertList and FS_InsertItem read the folder's
		// state through the file.
		pFI.m_pFolderItem = pFolderItem;
		pFI.m_strOwnerCode = pFolderItem.m_strOwnerCode;
		
		m_CPM.CPContent_InsertContentElement(pFI, theApp.m_iUserCode, 1);
	}
	
	// clear
	plistFile.clear();
	
	// 컨텐츠 완성
	m_CPM.CPContent_CheckContentComplete(theApp.m_iUserCode, 0);
	
	// 유료파일 존재여부 체크
	m_CPM.CPContent_CheckJoinFreeFile();
	
	// 리스트에 추가
	CPContent_InsertList(pFolderItem);
	
	// 폴더의 조회완료 설정
	pFolderItem.m_bGetChildResult = 2;
	
	// 빈레이아웃 변경
	EmptyLayout_SetEmptyCheck();
	}

	/**
	 * Two passes: first each content group whose content is known, visible and not blind is
	 * inserted and its files marked with m_iCheckEnable 2; then files in m_listFileSubPath with
	 * m_iCheckEnable other than 0 and 2 are inserted; finally the current folder is sorted.
	 */
	public int 		CPContent_InsertList(DFolderItem pFolderItem) {

		// 1. 컨텐츠 리스트 등록
		Iterator<Map.Entry<String, ArrayList<DFileItem>>> iterMap = m_CPM.m_mapCPContentFile.entrySet().iterator();
		while (iterMap.hasNext()) {
			Map.Entry<String, ArrayList<DFileItem>> e = iterMap.next();

		String strPathCPCID = e.getKey();
		ArrayList<DFileItem> plistFileArray = e.getValue();
	
		// The map key is a path-plus-content-ID string; the numeric content ID is taken from it.
		long i64CPContentID = CCPContentManager.Util_GetI64CPContentIDFromPathCPCIDS(strPathCPCID);
		
		DCPContent pCPC = m_CPM.CPContent_FindContentInfo(i64CPContentID);
		if (pCPC == null) {
			continue;
		}
		
		// 공개 상태인 경우만
		if (pCPC.CPContent_IsVisibleStatus() == 0) {
			// Content whose status is not visible is left out of the list.
			continue;
		}
		
		// 자신이 암호화 대상
		int iCPFileOwnerCode = Integer.valueOf(pFolderItem.m_strOwnerCode);
		// The folder owner's code is parsed as an integer; content hidden for that owner is left
		// out.
		if (pCPC.CPContent_IsUserEncBlind(iCPFileOwnerCode) == true) {
			continue;
			}
		
		// 유료파일인 경우 내부 컨텐츠 정보
		if (pCPC.CPContent_IsForwardContent() == true) {
			// 변신 컨텐츠 정보 (암호화 타입)
			DCPContentEx pCPCEx = m_CPM.CPContent_ContentEx_Find(pCPC.m_iCPContentType, pCPC.m_iCPContentTypeEx);
			// Forward content is also left out when its extra info is of a blind type.
			if (pCPCEx != null && pCPCEx.IsBlindType() == true) {
				continue;
			}
		}
		
		//---------------------------------------------------------------------------------
		// 블라인드 아닌경우 폴더 리스트에 등록
		Iterator<DFileItem> iterList = plistFileArray.iterator();
		while (iterList.hasNext()) {
			DFileItem pFIChild = iterList.next();
			// content 정보
			pFIChild.m_pCPContent = pCPC;
			// The 2 marks the file as inserted, so the second pass skips it.
			pFIChild.m_iCheckEnable = 2;
					
			FS_InsertItem(pFIChild, -1);
		}
	
		}
		
		int iInsertCount = 0;
	
		// Second pass over files the manager kept outside content groups.
		Iterator<DFileItem> iterList = m_CPM.m_listFileSubPath.iterator();
		while (iterList.hasNext()) {
		DFileItem pFI = iterList.next();
		if (pFI.m_iCheckEnable == 0) {
			continue;
		}
		
		else if (2 == pFI.m_iCheckEnable) {
			// 0 marks files excluded, 2 files inserted in the first pass; both are skipped.
			continue;
		}
		
		// 현재 폴더에 추가
		FS_InsertItem(pFI, -1);
		
		iInsertCount++;
		}
		
		// 아이템 정렬 
		FS_SortItems(0);
		
		return 1;
	}
	
	// 아이템 정렬
	public void 					FS_SortItems(int hTreeItem) {
	// 0 means the current folder.
	if (hTreeItem == 0) {
		hTreeItem = m_hTreeItemCur;
	}
	
	DFolderItem pFolderItem = FolderTree_GetItemData(hTreeItem);

	Vector<DFolderItem> plistFolder = pFolderItem.m_listSubFolder;
	Vector<DFileItem> m_listFile = pFolderItem.m_listFile;

		// 정렬 (메모리)
	CCPContentManager.Util_SortItemFolder(plistFolder, 0);
	
		
	// Item Sort
	m_listMyFolder .List_SortItemFile(-1, -1);
	// Files and folders are sorted inside the adapter after the in-memory child list, then the
	// list is redrawn.
	m_listMyFolder .List_SortItemFolder(-1, -1);
	
	// 리스트뷰
	m_listMyFolder.InvalidateChanged();
	}
	
	public int 						FS_InsertItem(DFileItem pInFLK, int iInsertIndex) {
	// Files always go into the current folder, whatever folder the item refers to.
	DFolderItem pFolderItem = m_pFolderCur;
	if (pFolderItem == null) {
		return 0;
	}
	
	// The caller's object itself is stored and changed.
	DFileItem pFLK = pInFLK;

	// Image
	int iImageIndex = 0;
	// Image index: type 8 keeps 0, merged type 9 uses 0, other types take their folder's icon;
	// type 11 is forced to 30 and negatives become 0.
	if (pFLK.m_iType != 8) {
		if (pFLK.m_iType == 9) {
			// 병합형은 기본 이미지 사용
			iImageIndex = 0;
		}
		else if (pFLK.m_pFolderItem != null) {
			if (pFLK.m_pFolderItem.IsFolderType() > 0) {
			iImageIndex = pFLK.m_pFolderItem.GetIconIndex();
			}
		}
	}
	
	if (pFLK.m_iType == 11) {
		iImageIndex = 30;	
	}
	
	if (iImageIndex < 0) {
		iImageIndex = 0;
		}
	
	pFLK.m_iImageIndex = iImageIndex;
	
	/////////////////////////////////////////////////////////////////////////
	// 리스트에 등록하지 않는 타입
	if (pFLK.m_iType == 11 || pFLK.m_iType == 2) {
		// Types 11 and 2 get an image index but are not added to the folder's file list.
		return 1;
	}

	// Type-0 items are dropped unless their folder is a top folder, and in My space unless the
	// user is an admin or developer.
	if (pFLK.m_iType == 0) {
		
	// 최상위 폴더가 아닌경우 FILE 리스트에서 제외한다.
	if (pFLK.m_pFolderItem != null) {
		
		if (pFLK.m_pFolderItem.IsTopFolder() == false) {
		return 1;
		}

		// 내 폴더는 관리자가 아니면 제외
		else if (pFLK.m_pFolderItem.IsInMyFolder() && theApp.m_UserInfo.IsAdminDev() == false) {
		return 1;
		}

		else if (pFLK.m_pFolderItem.Friend_IsSanctionUser() == true) {
			// A sanctioned owner's sizes are shown as 0.
			pFLK.m_i64Size = 0;
			pFLK.m_i64CurSize = 0;
		}
	}
	
	}
	
	// 추가
	if (pFLK.m_iType == 8) {
		
		String strLabel;
		String strFormat = "";
		
		// 파일 사이즈 포맷
		String strTranSize = CUtilBS.GetByteToKBorMega(pFLK.m_i64Size, 0, null);
		
			// 전송 사이즈 포맷
		String strTranSizeCur = CUtilBS.GetByteToKBorMega(pFLK.m_i64CurSize, 0, null);
		
		// Download Progress
		if (pFLK.m_i64Size == pFLK.m_i64CurSize) {
		// A finished transfer shows only its size; an unfinished one shows "size(current)".
		strFormat = String.format("%s", strTranSize);
		}
		else {
		strFormat = String.format("%s(%s)", strTranSize, strTranSizeCur);
		}
			
			// 친구폴더 사이즈 숨김
		if (pFLK.m_iType == 3) {
			if (pFLK.m_pFolderItem != null) {
					if (pFLK.m_pFolderItem.Friend_IsSanctionUser() == true) {
					pFLK.m_i64Size = 0;
					pFLK.m_i64CurSize = 0;
					}
			}
		}
			
		// Only type-8 items reach the folder's file list, and for them the method returns 0.
		pFolderItem.m_listFile .add(pFLK);
			
			// 리스트에 추가
		if (pFLK.m_iType == 8) {
			
			// 삭제남은시간
			int iDeleteRemainDays = 0;
			// A negative remaining-days value is shown as 0.
			if (pFLK.m_iRemainDate >= 0) {
				iDeleteRemainDays = pFLK.m_iRemainDate;
			}
			
			strLabel = String.format("%d 일", iDeleteRemainDays);
			
			// 수정일에서 '.' 이후 제거
			int iPos = pFLK.m_strModifiedDate.indexOf(".");
			// The modified date is cut at its first '.', for example "10:20:30.5" becomes
			// "10:20:30".
			if (iPos >= 0) {
				pFLK.m_strModifiedDate = pFLK.m_strModifiedDate.substring(0, iPos);
			}
		}
		
		// 0 means added; 1 means the item was left out.
		return 0;
		}
	
	return 1;
	}
	
	public int 						FS_GetFolderPath(int hTreeItem, int bLocalName, String[] strOutPath) {
	
	DFolderItem pFI;
	
	// 0 or a negative handle means the current folder; 0 is returned when the folder is unknown or
	// the walk meets Total, and strOutPath is then left untouched.
	if (hTreeItem <= 0) {
		hTreeItem = m_hTreeItemCur;
	}
	
	pFI = FolderTree_GetItemData(hTreeItem);
	if (pFI == null) {
		return 0;
	}
	
	// bLocalName above 0 picks display names and the local root name; 0 picks server names and
	// FOLDER_ROOT_NAME.
	String strFolderPath = "";
	String strRootName = "";
	
	// 부모트리를 따라 올라가며 경로를 만든다.
	strFolderPath = pFI.GetName(bLocalName);
	
	// Walks up from the item and puts parent names in front until a root, Total or the top folder
	// is reached.
	int hTreeItemParent, hTreeTemp = hTreeItem;
	DFolderItem pFICheck, pFIParent;
	while (true) {
		
		pFICheck = FolderTree_GetItemData(hTreeTemp);
		
		hTreeItemParent = FS_GetParentItem(hTreeTemp);
		if (hTreeItemParent == 0) {
			break;
		}
		
		pFIParent = FolderTree_GetItemData(hTreeItemParent);
		if (pFIParent == null) {
			break;
		}
		
		// 전체폴더는 경로를 만들지 않는다.
		if (pFICheck.m_strFolderID.equals(DPacket.FOLDER_ID_TOTAL)) {
			// Total has no path.
			return 0;
		}
		
		// A root item has an empty folder part, so only the root name is output.
		if (pFICheck.IsMyRootFolder() || pFICheck.IsFriendRootFolder() || pFICheck.m_strFolderID.equals(DPacket.FOLDER_ID_TOTAL)) {
			strFolderPath = "";
			break;
		}
		
		// The walk stops below a root or at the top folder, so top folders begin the folder part.
		if (pFIParent.IsMyRootFolder() || pFIParent.IsFriendRootFolder() 
				|| pFIParent.m_strFolderID.equals(DPacket.FOLDER_ID_TOTAL) || pFICheck.m_strFolderID.equals(pFICheck.m_strTopFolderID)) {
			break;
		}

		
		String strFolderName = pFIParent.GetName(bLocalName);
		String strTPath = strFolderPath;
		// Example: for B under top folder A in My, the path becomes "A" SEP "B", and the output is
		// root name, SEP, "A", SEP, "B".
		strFolderPath = String.format("%s%s%s", strFolderName, DPacket.SEP_PATH, strTPath);
		
		hTreeTemp = hTreeItemParent;
	}
	
	if (bLocalName > 0) {
		strRootName = FS_GetRootFolderNameFromID(pFI);
	}
	else {
		strRootName = DPacket.FOLDER_ROOT_NAME;
	}
	
	// Path 생성
	if (strFolderPath.length() == 0) {
		
		// An empty folder part gives just the root name.
		strOutPath[0] = String.format("%s", strRootName);
	}
	else {
		strOutPath[0] = String.format("%s%s%s", strRootName, DPacket.SEP_PATH, strFolderPath);
	}
	
	
	
	return 1;
	}

	public String 						FS_GetRootFolderNameFromID(DFolderItem pFI) {

	String strRootName = "";

	// The root name follows the root folder ID or the space; other items give an empty string.
	if (pFI.m_strRootFolderID.equals(DPacket.FOLDER_ID_TOTAL)) {
	strRootName = DPacket.FOLDER_NAME_TOTAL;
	}
	else if (pFI.IsInMyFolder()) {
	strRootName = DPacket.FOLDER_NAME_MY;
	}
	else if (pFI.IsInMyFriend()) {
	strRootName = DPacket.FOLDER_NAME_FRIEND;
	}

	return strRootName;
}
	
	//	======================================================================================================================
	// method 

	//----------------------------------------------
	 public void FS_OnGetFolderRename(int iError,String strError, int dwKey, String strKey,
	            String strNewFolderName, String strNewDescription,
	            int iNewShareType, int iNewAccessType, int iNewAdult, String strNewPasswd, byte bChangedForce)
	{
		
		 // An error shows its message and stops, unless bChangedForce is nonzero, in which case
		 // the given values are still applied.
		 if (iError <= 0)
		    {
		        if (strError != null)
		        {
		        	CUtilBS.AfxMessageBox( strError);
		        }

		        if (bChangedForce == 0)
		            return;
		    }

		 // The key is the renamed node's handle.
		 int hItem = FS_GetHTreeItemFromStrKey(strKey);
		 FS_FOLDER_Rename(hItem, strNewFolderName, strNewDescription, iNewShareType, iNewAccessType, iNewAdult, strNewPasswd);

		 DFolderItem pFI = FolderTree_GetItemData(hItem);
		 if (pFI != null)
		 {
			 // The main window finds its own copy by folder ID, since handles differ between
			 // windows.
			 CMyFolderWnd pMyFolderWnd = FS_GetEventMainFolderWnd(pFI);

		     if (pMyFolderWnd != null)
		     {
		    	 DFolderItem pFIMy = pMyFolderWnd.FolderTree_GetItemDataFromFolderID(pFI.m_strFolderID);

		         if (pFIMy != null)
		             pMyFolderWnd.FS_FOLDER_Rename(pFIMy.m_hTree, strNewFolderName, strNewDescription, iNewShareType, iNewAccessType, iNewAdult, strNewPasswd);
		     }
		 }

	}
//----------------------------------------------
	 public void FS_OnGetFolderDelete(int iError,String strError, int dwKey, String strKey)
	{
		 int hItem;
		 DFolderItem pFI;

		 if (iError <= 0)
		    {
			 if (strError != null)
			    		CUtilBS.AfxMessageBox(strError);
		    }
		    else
		    {
		         // The row is removed by type and ID first, then the node and its subtree, with
		         // the node taken out of its parent's list.
		         hItem = FS_GetHTreeItemFromStrKey(strKey);
		         pFI = FolderTree_GetItemData(hItem);
		        
		         if (pFI != null)
		         {
		             FS_FILE_DeleteItem(pFI.m_iType, pFI.m_strFolderID);
		             FS_FOLDER_DeleteItem(hItem, 1);
		            
		             // Toolbar states are recomputed because the selection may have lost items.
		             ToolBar_MenuBox_CheckEnable();
		     
		             CMyFolderWnd pMyFolderWnd = FS_GetEventMainFolderWnd(pFI);
		         	if (pMyFolderWnd != null)
		             {
		             	// The main window removes its copy by folder ID.
		             	DFolderItem pFIMy = pMyFolderWnd.FolderTree_GetItemDataFromFolderID(pFI.m_strFolderID);
		                 if (pFIMy != null)
		                 {                    
		                     pMyFolderWnd.FS_FILE_DeleteItem(pFIMy.m_iType, pFIMy.m_strFolderID);
		                     pMyFolderWnd.FS_FOLDER_DeleteItem(pFIMy.m_hTree, 1);
		                 }
		             }
		         // The empty layout is updated after the removals.
		         EmptyLayout_SetEmptyCheck();                
		         }
		     
		    }
	}
	
	 
	//----------------------------------------------
	 public void FS_OnGetFileRename(int iError,String strError, int dwKey, String strKey,	            String strNewFolderName, String strNewDescription)
	{
		 DFileItem pFileItem;

		 if (iError <= 0)
		    {
			 if (strError != null)
				 CUtilBS.AfxMessageBox(strError);
		    }
		    else
		    {
		    	Log.i("FS_OnGetFileRename", "FS_OnGetFileRename") ;
		         // The key is the content ID sent by FS_FILE_Rename_Req.
		         String strContentID = strKey;
		         FS_FILE_Rename(strContentID, strNewFolderName, strNewDescription);

		         // The item is looked up after the local rename to find its folder for the main
		         // window.
		         pFileItem = m_listMyFolder.File_GetItemDataFromContentID(strContentID);
		         if (pFileItem != null)
		         {
		        	CMyFolderWnd pMyFolderWnd = FS_GetEventMainFolderWnd(pFileItem.m_pFolderItem);
		        	
		             if (pMyFolderWnd != null)
		                 pMyFolderWnd.FS_FILE_Rename(strKey, strNewFolderName, strNewDescription);
		         }
		     
		    }
	}
	 //----------------------------------------------
	 public void FS_OnGetFileDelete(int iError,String strError, int dwKey, String strKey)
	{
		 String strContentID;
		 DFileItem pFileItem;
		 strContentID = strKey;
		 // The item is looked up before it is removed from the list.
		 pFileItem = m_listMyFolder.File_GetItemDataFromContentID(strContentID);
		 FS_FILE_DeleteItem(8, strContentID);
		
		ToolBar_MenuBox_CheckEnable();
		    
		// The lookup ran before the local delete; if it found nothing, the main folder window is
		// not updated and the empty-state check is skipped.
		if (pFileItem != null)
		{
    	CMyFolderWnd pMyFolderWnd = FS_GetEventMainFolderWnd(pFileItem.m_pFolderItem);
    	
			if (pMyFolderWnd != null)
				pMyFolderWnd.FS_FILE_DeleteItem(8, strContentID);

			EmptyLayout_SetEmptyCheck();
		}
	}
	 
	 
	    public int FS_OnGetFolderAdd(int iError,String strError, DFolderItem pFIParent, DFolderItem pFINew)
	{
		 int        hTAdded = 0;
		 // Both flags are read and cleared first, so they never carry over to the next add, even
		 // on error.
		 int iFolderEdit = m_iFolderEdit;

		 m_iFolderEdit = 0;
		 int iFriendAddInOtherView = m_iFriendAddInOtherView;
		 m_iFriendAddInOtherView = 0;

		 if (iError <= 0)
		 {
			 // -511 reports an entry that already exists; it is selected by name unless the add
			 // came from another view, and the message is shown as a toast.
			 if (iError == -511) //이미 추가된 그룹원/ 친구임.
			 {
				if (iFriendAddInOtherView < 1) {
					FS_FOLDER_SelectItemFromName(pFINew.m_hTreeParent, pFINew.m_strName);
				}
				CUtilAN.ToastShowUp(strError, 0, 0);
			 }
			 else{

				 if (strError != null)
					 CUtilBS.AfxMessageBox(strError);
			 }
		     
		 }
		 else
		 {
		     DFolderItem pFI = null;
			try {
				// A clone is inserted, so pFINew stays untouched for the main-window update below.
				pFI = pFINew.clone();
			} catch (CloneNotSupportedException e1) {
				e1.printStackTrace();
			}

		     // Folders (0) and groups (2) take the parent's owner; friends (3) keep the owner from
		     // the reply.
		     if ((pFI.m_iType == 0) || (pFI.m_iType == 2))
		     {
		         pFI.m_strOwnerID = pFIParent.m_strOwnerID;
		         pFI.m_strOwnerCode = pFIParent.m_strOwnerCode;
		     }
		     else if (pFI.m_iType == 3)
		     {
		         pFI.m_strOwnerID = pFINew.m_strOwnerID;
		         pFI.m_strOwnerCode = pFINew.m_strOwnerCode;
		     }
		     pFI.m_strRootFolderID = pFIParent.m_strRootFolderID;
		     pFI.m_strName = pFINew.m_strName;
		     pFI.m_strDescription = pFINew.m_strDescription;
		    
		     int insertAfter = -1;
		    // Groups are inserted at index 0, everything else at the end.
		    if(pFI.m_iType == 2) // for insert on head
		    	insertAfter = 0;
		    
		     hTAdded =InsertItem2(pFINew.m_hTreeParent, pFI.m_strName, 0, 0,
		    			pFI.GetIconIndex(),
		                 pFI,insertAfter);
		     
		     pFI.m_hTree = hTAdded;

		     // Sorting after insertion moves the new item to its place before it is selected.
		     FS_FOLDER_SetHasChild(pFI.m_hTreeParent, 1);

		     FS_SortItems(pFI.m_hTreeParent);
		     if (pFI.m_iType == 3)
		         FSV_SelectItem(hTAdded, 1);
		     else
		         FSV_SelectItem(hTAdded, 1);

		     // Friend, group and folder adds each show their own completion toast.
		     if (pFI.m_iType == 3) // 친구추가일 경우
		     {
		    	 CUtilAN.ToastShowUp("친구 추가가 완료 되었습니다.", 0,0);
		         
		     }
		     else if (pFI.m_iType == 2) // 그룹추가일 경우
		     {
		    	 CUtilAN.ToastShowUp("그룹이 생성 되었습니다.", 0,0);

		     }
		     else if (pFI.m_iType == 0) // 폴더추가일 경우
		     {
		         
		    		 CUtilAN.ToastShowUp("폴더가 생성 되었습니다.", 0,0);
		        
		     }

		     //update main folder wnd
		     CMyFolderWnd pMyFolderWnd = FS_GetEventMainFolderWnd(pFIParent);
		     // The main window gets its own clone, re-parented under its node with the same folder
		     // ID, and goes through this same method.
		     if (pMyFolderWnd != null)
		     {
		    	 DFolderItem pFIMain = null;
					try {
						pFIMain = pFINew.clone();
					} catch (CloneNotSupportedException e) {
						e.printStackTrace();
					}
					
		         DFolderItem pFIParentMain = pMyFolderWnd.FolderTree_GetItemDataFromFolderID(pFIParent.m_strFolderID);
		         if (pFIParentMain != null)
		         {
		             pFIMain.m_hTreeParent = pFIParentMain.m_hTree;
		             pMyFolderWnd.FS_OnGetFolderAdd(iError, strError, pFIParentMain, pFIMain);
		         }
		     }
		    
		     // A folder that was empty is no longer shown as empty.
		     EmptyLayout_SetEmptyCheck();
		     return 1;
		 }
		 return 0;
	}

	public DFolderItem FS_FOLDER_GetCurFolderItem()
	{
	    // Same lookup as FS_GetCurFolderItem.
	    return (m_hTreeItemCur == 0) ? null : FolderTree_GetItemData(m_hTreeItemCur);
	}
	////////////////////////////////////////////////////////// Option menu start
	
	public void OptionMenu_MyFolder(Menu menu){
		// Menu entries are added only while no edit view is open; ids 11, 12, 14, 15 and 16 are
		// handled by OnOptionMenu.
		if(SubView_EditView_IsVisible() == false){
			
			MenuItem menu_newFolder =menu.add(0, 11,0, "폴더생성");
			MenuItem menu_mutiSelect =menu.add(0,12 ,0, "다중선택");
			MenuItem menu_reflash = menu.add(0, 14, 0, "새로고침");
			MenuItem menu_upload = menu.add(0, 15, 0, "업로드");
			MenuItem menu_uploadView = menu.add(0, 16, 0, "업로드창보기");
				
			int 	dpWidth = CUtilAN.Dimen_DPToPixel(CUIValue.OPTIONMENU_WIDTH_DP);
			// Icons are 60 percent as tall as wide; for example 100 px wide gives 60 px high.
			int dpHeight = (int) (dpWidth * (double) 0.6f);
			
			Resources r = getResources();
			
	        BitmapDrawable bdr = (BitmapDrawable) r.getDrawable(R.drawable.bottom_menu_newfolder_normal);
	        bdr = CUtilDrawable.BitmapDrawable_Resize(bdr, dpWidth, dpHeight);
	        menu_newFolder.setIcon(bdr);
	        
	        bdr = (BitmapDrawable) r.getDrawable(R.drawable.bottom_menu_multiselect_normal);
	        bdr = CUtilDrawable.BitmapDrawable_Resize(bdr, dpWidth, dpHeight);
	         menu_mutiSelect.setIcon(bdr);
	       
	         bdr = (BitmapDrawable) r.getDrawable(R.drawable.bottom_menu_reflash_normal);
	         bdr = CUtilDrawable.BitmapDrawable_Resize(bdr, dpWidth, dpHeight);
	         menu_reflash.setIcon(bdr);
	         
	         bdr = (BitmapDrawable) r.getDrawable(R.drawable.bottom_menu_upload_normal);
	         bdr = CUtilDrawable.BitmapDrawable_Resize(bdr, dpWidth, dpHeight);
	         menu_upload.setIcon(bdr);
	         
	         bdr = (BitmapDrawable) r.getDrawable(R.drawable.bottom_menu_uploadview_normal);
	         bdr = CUtilDrawable.BitmapDrawable_Resize(bdr, dpWidth, dpHeight);
	         menu_uploadView.setIcon(bdr);
	         
		}
	}
	
	public void OptionMenu_MyFriend(Menu menu){
		if(SubView_EditView_IsVisible() == false){
			
			MenuItem menu_friend = null;
			// Friend add (17) is offered only while a group is current.
			if (m_pFolderCur.m_iType == 2) //menu_friend가 필요한 항목이 선택되었는가
		           {
				  menu_friend =menu.add(0,17  ,0, "친구추가");
		           }
		           
		           
			MenuItem menu_group = null;
		       // Group add (18) depends on the friend window's current node, read through
		       // theApp.m_MyFriendWnd.
		       CMyFolderWnd pMyFolderWnd2 = theApp.m_MyFriendWnd;
		       DFolderItem pFI2 = pMyFolderWnd2.FolderTree_GetItemData(-1);

		           if (pFI2.IsFriendRootFolder()) //menu_group이 필요한 항목이 선택되었는가
		           {
		        	   menu_group = menu.add(0, 18, 0, "그룹추가");
		           }
		    
		           // Multi-select and refresh are always offered here.
		           MenuItem menu_mutiSelect =menu.add(0,12 ,0, "다중선택");
		   		MenuItem menu_reflash = menu.add(0, 14, 0, "새로고침");
				
		   		int 	dpWidth = CUtilAN.Dimen_DPToPixel(CUIValue.OPTIONMENU_WIDTH_DP);
				int dpHeight = (int) (dpWidth * (double) 0.6f);
		   
		    	  Resources r = getResources();
			
		    	  if(menu_friend != null){
		    		  BitmapDrawable bdr = (BitmapDrawable) r.getDrawable(R.drawable.bottom_menu_addfriend_normal);
		    		  bdr = CUtilDrawable.BitmapDrawable_Resize(bdr, dpWidth, dpHeight);
		    		  menu_friend.setIcon(bdr);
		    	  }
		    	  if(menu_group != null){
		    		  BitmapDrawable bdr = (BitmapDrawable) r.getDrawable(R.drawable.bottom_menu_addgroup_normal);
		    		  bdr = CUtilDrawable.BitmapDrawable_Resize(bdr, dpWidth, dpHeight);
		    		  menu_group.setIcon(bdr);
		    	  }
		        
		    		  BitmapDrawable bdr = (BitmapDrawable) r.getDrawable(R.drawable.bottom_menu_multiselect_normal);
		    		  bdr = CUtilDrawable.BitmapDrawable_Resize(bdr, dpWidth, dpHeight);
		    		  menu_mutiSelect.setIcon(bdr);
		         
		    		  bdr = (BitmapDrawable) r.getDrawable(R.drawable.bottom_menu_reflash_normal);
		    		  bdr = CUtilDrawable.BitmapDrawable_Resize(bdr, dpWidth, dpHeight);
		    		  menu_reflash.setIcon(bdr);
		     
		}
	}
	
	/**
	 * Opens the image picker's album view for the given content type.
	 */
	public void FilePicker_AlbumFolderViewCreate(int contentType){
		m_pImagePickerBSAlbumFolderView  =new CImagePickerBSAlbumFolderView(theApp.m_pActivity);
		m_pImagePickerBSAlbumFolderView.Init_CImagePickerBSAlbumFolderView(contentType);
		m_pImagePickerBSAlbumFolderView.Dlg_Show();
	}
	
	/**
	 * Starts the file picker activity from the app's activity.
	 */
	public void FilePicker_FileViewCreate(){
		Intent in = new Intent(Intent.ACTION_VIEW);
		in.setComponent(new ComponentName(theApp.m_pActivity,CFilePickerBSActivity.class));
		
		theApp.m_pActivity.startActivity(in);
		
	}
	
	/**
	 * Opens the upload menu, which calls back into this window.
	 */
	public void UploadMenu_Create(){
				CMyFolderUploadMenu m_UploadMenu = new CMyFolderUploadMenu(this.getContext());
	            m_UploadMenu.m_pMyFolderWnd  = this;
	            m_UploadMenu.Init_CMyFolderUploadMenu();
	            m_UploadMenu.Dlg_Show();
	}
	
	
	
	public void		OnOptionMenu(int item){
		// The same menu id can mean different actions per window kind; for example 18 adds a group
		// in the friend window and in pickers.
		if(m_iRootFolderType == 0)
		{
				if(item == 11){ OnMenu_NewFolder_Create(); }//폴더생성
				else if(item == 12){ m_listMyFolder.List_Edit_StartEditModeCheck(null); }//다중선택
				else if(item == 13){ OnMenu_EditView_Create(); } //확인
				else if(item == 14){ FS_FOLDER_ReloadSelectedFolder(); } //새로고침
				else if(item == 15){ UploadMenu_Create(); } //업로드
				else if(item == 16){theApp.UpWnd_Create();}
		}
		else 
			if(m_iRootFolderType == 1){  // 친구개인보관함
				// The friend window handles 17, 18, 12, 13 and 14.
				if(item == 17){//친구추가 
					OnMenu_NewFriendGroup_Create(1);
				}
				else 
					if(item == 18){//그룹추가 
			    OnMenu_NewFriendGroup_Create(2);
				}
			   else 
				   if(item == 12) {// 다중선택
		            m_listMyFolder.List_Edit_StartEditModeCheck(null);
				   } 
				   else  
					   if(item == 13) {//확인
				   	OnMenu_EditView_Create();
				   	
				   } 
				   else 
					   if(item == 14) {// 새로고침
					   FS_FOLDER_ReloadSelectedFolder();
			    }
		    }
		    else 
		    	if(IsPickerType()){
		    		// Pickers accept folder creation and group creation as well as multi-select
		    		// and refresh.
		    		if(item == 11){  OnMenu_NewFolder_Create(); }//폴더생성
		    		else if(item ==12){ m_listMyFolder.List_Edit_StartEditModeCheck(null); }//다중선택
		    		else if(item == 13){ OnMenu_EditView_Create(); } //확인
		    		else if(item == 14){ FS_FOLDER_ReloadSelectedFolder(); } //새로고침
		    		else if(item == 18){ OnMenu_NewFriendGroup_Create(2);} //그룹생성
		    	}
	}

	
	public void OnMenu_NewFolder_Create()
	{
		// The editor works on a fresh, unattached type-0 item; the folder is created from its
		// input later.
		final CMyFolderEdit_FolderView EditFolderViewCnlr = new CMyFolderEdit_FolderView(this.getContext());

		// Mode 1 is create, 2 is edit.
		EditFolderViewCnlr.m_iCreateOrEditType = 1; // Create
		EditFolderViewCnlr.m_pMyFolderWnd = this;

		DFolderItem pFolderItem = new DFolderItem();

		pFolderItem.m_iType = 0;
		EditFolderViewCnlr.m_iType = pFolderItem.m_iType;
		EditFolderViewCnlr.m_pFolderItem = pFolderItem;

		this.m_pEditNewFolderView = EditFolderViewCnlr;
		m_pEditNewFolderView.Init_MyFolderEditFolderView();

		// The editor is pushed on the main frame over this window.
		theApp.MainFrame_Add(m_pEditNewFolderView, 1);
		
		// focus the title field and show the keyboard once the view is attached
		EditFolderViewCnlr.postDelayed(new Runnable(){
			@Override
			public void run() {
				// Runs 200 ms after the editor is added, so the title field exists on screen
				// before it takes focus and opens the keyboard.
				EditFolderViewCnlr.m_textTitle.requestFocusFromTouch();
				CUtilAN.KeyBoard_Show(EditFolderViewCnlr.m_textTitle);
			}
		}, 200);
	}


	void List_EditFolderView_Create( final DFolderItem pFolderItem)
	{		
		// Folders open an editor view; groups (2) and friends (3) open dialogs whose confirm sends
		// a rename request.
		if (pFolderItem.m_iType == 0)
		{
			CMyFolderEdit_FolderView EditFolderViewCnlr = new CMyFolderEdit_FolderView(this.getContext());
			EditFolderViewCnlr.m_iCreateOrEditType = 2; // Edit
			EditFolderViewCnlr.m_pMyFolderWnd = this;
			m_pEdit_FolderView = EditFolderViewCnlr;
			
			// Folders that cannot be renamed open nothing.
			if (pFolderItem.IsRenamebleFolder())
			{
				EditFolderViewCnlr.m_iType = pFolderItem.m_iType;
				EditFolderViewCnlr.m_pFolderItem = pFolderItem;

				String[] strFolderLocation= new String[1];
				FS_GetFolderPath(m_listMyFolder.m_pFolderItemCur.m_hTree, 1, strFolderLocation);

				m_pEdit_FolderView.Init_MyFolderEditFolderView();

				theApp.MainFrame_Add(m_pEdit_FolderView, 1);
			}
			
		}
		else if (pFolderItem.m_iType == 2) //그룹 수정
		{
			m_pMyFriendGroupEdit= new CMyFriendGroupAdd(this.getContext());


                   m_pMyFriendGroupEdit.CMyFriendGroupAdd_Init( 1, pFolderItem.m_strName, pFolderItem.m_strDescription); //친구수정일때

                   
                   final CAlertDialogBS adlg = new CAlertDialogBS(getContext() );
                   adlg.Init_CAlertDialogBS(this);
                   adlg.SetHeaderTitle("그룹이름편집");
                   adlg.SetBodyLayout(m_pMyFriendGroupEdit, false);
      				adlg.SetButtonText("확인","취소");

      				adlg.m_HandlerReturn = new Handler() {
      					public void handleMessage(Message msg) {
      							// Confirm validates first; a failure keeps the dialog open,
      							// otherwise the rename is sent and the form dropped.
      							if(msg.what ==1){
      								if(m_pMyFriendGroupEdit.Check_Edit_ID()<1) return;

                                       String strFriendGroupName = m_pMyFriendGroupEdit.m_strFriendGroupName;
                                       String strFriendGroupDescription = m_pMyFriendGroupEdit.m_strFriendGroupDescription;
                                       int hTreeItemEdit = pFolderItem.m_hTree ;
                                       
                                       FS_FOLDER_Rename_Req(hTreeItemEdit, strFriendGroupName, strFriendGroupDescription, 0);
                                       m_pMyFriendGroupEdit =null;
                                       adlg.Dlg_Dissmiss();
      							}else if(msg.what == 2){
      								m_pMyFriendGroupEdit =null;
      							}
      						super.handleMessage(msg);	
      					
                                       }
           					};
           			adlg.Dlg_Show();
			
		}
		else if (pFolderItem.m_iType == 3) //친구 수정
		{
			// The current folder serves as the friend's group in the dialog.
			DFolderItem pFIParent = FolderTree_GetItemData(m_hTreeItemCur);
			if (pFIParent != null)
			{
			    m_pMyFriendEdit = new CMyFriendAdd(this.getContext());

			    m_pMyFriendEdit.m_pGroupParent  = pFIParent;

			    m_pMyFriendEdit.CMyFriendAdd_Init( 1 , pFolderItem.m_strName, pFolderItem.m_strDescription); //친구수정일때
			       
			    final CAlertDialogBS adlg = new CAlertDialogBS(getContext() );
            adlg.Init_CAlertDialogBS(this);
            adlg.SetHeaderTitle("친구편집");
            adlg.SetBodyLayout(m_pMyFriendEdit, false);
				adlg.SetButtonText("확인","취소");

				adlg.m_HandlerReturn = new Handler() {
					public void handleMessage(Message msg) {
							if(msg.what ==1){
								// The friend's ID and description are copied into the shared
								// new-name fields before the rename request.
								if(m_pMyFriendEdit.Check_Edit_ID()<1) return;

								m_strNewFolderName = m_pMyFriendEdit.m_strFriendID;
                                 m_strNewFolderDescription = m_pMyFriendEdit.m_strFriendDescription;
                                 m_pFINewParent = m_pMyFriendEdit.m_pGroupParent;
                                 
                                 int hTreeItemEdit = pFolderItem.m_hTree ;
                                 
                                 FS_FOLDER_Rename_Req(hTreeItemEdit, m_strNewFolderName, m_strNewFolderDescription, 0);
                                 m_pMyFriendEdit =null;
                                 adlg.Dlg_Dissmiss();
							}else if(msg.what == 2){
								m_pMyFriendEdit =null;
							}
						super.handleMessage(msg);	
					
                                 }
     					};
     				
     				adlg.Dlg_Show();

			       
			}
		}
		}

	void List_EditFileView_Create( DFileItem pFileItem )
	{
		// Opens the file editor with the current listing's local path as location.
		if( m_pPopupEditView == null )
		{
			CMyFolderEdit_FileView pEdit_FileView = new CMyFolderEdit_FileView( this.getContext() );
			m_pEdit_FileView = pEdit_FileView;
			m_pEdit_FileView.m_pRootWnd = this;
			m_pEdit_FileView.m_pViewParent = this;
			m_pEdit_FileView.m_iType = 8;
			m_pEdit_FileView.m_pFileItem = pFileItem;

			String[] strOutPath = new String[1];
			// The path is taken from the adapter's current folder.
			FS_GetFolderPath( m_listMyFolder.m_pFolderItemCur.m_hTree, 1, strOutPath );
			m_pEdit_FileView.m_strLocation = strOutPath[0];
			Log.i( "", m_pEdit_FileView.m_strLocation );

			m_pEdit_FileView.Init_MyFolderEditFileView();
			theApp.MainFrame_Add( m_pEdit_FileView, 1 );
		}
	}

	public int FS_FOLDERFILE_SELECTED_Edit()
	{
		DFolderItem pFISelected;
		// Null unless exactly one row is checked.
		DIListHeader pItemHeader = m_listMyFolder.FS_FILE_CHECK_GetSelectedSingleItem( null );
		if( pItemHeader == null )
			return 0;
		// Selected type 1 is a folder, 2 a file.
		if( pItemHeader.m_iCheckBoxSelectedType == 1 )
		{
			pFISelected = (DFolderItem)pItemHeader;
			List_EditFolderView_Create( pFISelected );
		}
		else if( pItemHeader.m_iCheckBoxSelectedType == 2 )
		{
			DFileItem pFISelected2 = (DFileItem)pItemHeader;
			List_EditFileView_Create( pFISelected2 );
		}
		return 1;
	}

	public int FS_FOLDERFILE_DeleteList( final ArrayList<DIListHeader> listSelected )
	{
		// An empty selection returns 0 without a dialog.
		if( listSelected.size() > 0 )
		{
			String strMsg;
			strMsg = String.format( "선택하신 %d개 항목을 삭제하시겠습니까?", listSelected.size() );
			// The message names the count only for two or more items.
			if( listSelected.size() == 1 )
				strMsg = String.format( "선택하신 항목을 삭제하시겠습니까?" );

			CAlertDialogBS adlg = new CAlertDialogBS( getContext() );
			adlg.Init_CAlertDialogBS( this );
			adlg.SetHeaderTitle( "파일삭제확인" );
			adlg.SetButtonText( "삭제", "취소" );
			adlg.SetBodyText( strMsg );
			adlg.m_HandlerReturn = new Handler()
            {
                @Override
                public void handleMessage(Message msg)
                {
                    // Folders are deleted by handle, files by the row index stored when they were
                    // selected; rows go away when the replies arrive.
                    if( msg.what == 1 )
                    {
                        DFolderItem pFISelected;
    					DFileItem pFISelected2;
                        for( DIListHeader pItemHeader : listSelected )
                        {
                            if( pItemHeader.m_iCheckBoxSelectedType == 1 )
                            {
                                pFISelected = (DFolderItem)pItemHeader;
                                FS_FOLDER_Delete( pFISelected.m_hTree );
                            }
                            else if( pItemHeader.m_iCheckBoxSelectedType == 2 )
                            {
								pFISelected2 = (DFileItem)pItemHeader;
                                FS_FILE_Delete( pFISelected2.m_iCheckBoxItemIndex );

                                // A file detail view showing the deleted file is closed.
                                if( theApp.MainFrame_IsTopView( CMyFolderFileView.class ) )
    							{
    								CMyFolderFileView pFolderFileView = (CMyFolderFileView)theApp.MainFrame_GetTopView();
									if( pFolderFileView.m_pFileItem.m_strContentID.equals(pFISelected2.m_strContentID) )
										theApp.MainFrame_Prev( 0 );
    							}
                            }
                        }
                    }
                    super.handleMessage( msg );
                }
            };
            adlg.Dlg_Show();
			return 1;
		}
		return 0;
	}

	public int FS_FOLDERFILE_SELECTED_Delete()
	{
		// Without a current folder nothing happens.
		if( m_hTreeItemCur == 0 )
			return 0;

		DFolderItem pFI = FolderTree_GetItemData( m_hTreeItemCur );
		// Outside the My and Friend roots the current folder's top folder must exist and allow
		// deletion.
		if( pFI.IsMyRootFolder() == false && pFI.IsFriendRootFolder() == false )
		{
			DFolderItem pFITop = FS_GetTopFolderItem( m_hTreeItemCur );
			if( pFITop == null )
			{
				CUtilBS.AfxMessageBox( DPacketError.GetErrorStr( -190 ) );
				return 0;
			}

			// 삭제가능한 폴더가 아닙니다.
			if( pFITop.IsDeleteableFolder( 0 ) == false )
			{
				CUtilBS.AfxMessageBox( DPacketError.GetErrorStr( -202 ) );
				return 0;
			}
		}

		ArrayList<DIListHeader> myList = new ArrayList<DIListHeader>();
		int iItemCount = m_listMyFolder.GetItemCount();
		for( int i=0; i<iItemCount; i++ )
		{
			DIListHeader pItemHeader = (DIListHeader)m_listMyFolder.GetItemData( i, null );
			if( pItemHeader.m_bCheckBoxStatus )
			{
				// The row index is stored on the item so the confirm handler can pass it to
				// FS_FILE_Delete.
				pItemHeader.m_iCheckBoxItemIndex = i;
				myList.add( pItemHeader );
			}
		}

		// Nothing checked still counts as success.
		if( myList.size() < 1 )
		{
			return 1;
		}
		FS_FOLDERFILE_DeleteList( myList );

		return 1;
	}

	public int FS_FOLDERFILE_SELECTED_Delete2()
	{
		// Same checks as FS_FOLDERFILE_SELECTED_Delete, but deletes without a confirmation dialog.
		if( m_hTreeItemCur == 0 )
			return 0;

		DFolderItem pFI = FolderTree_GetItemData( m_hTreeItemCur );
		if( pFI.IsMyRootFolder() == false && pFI.IsFriendRootFolder() == false )
		{
			DFolderItem pFITop = FS_GetTopFolderItem( m_hTreeItemCur );
			if( pFITop == null )
			{
				CUtilBS.AfxMessageBox( DPacketError.GetErrorStr( -190 ) );
				return 0;
			}
			// 삭제가능한 폴더가 아닙니다.
			if( pFITop.IsDeleteableFolder( 0 ) == false )
			{
				CUtilBS.AfxMessageBox( DPacketError.GetErrorStr( -202 ) );
				return 0;
			}
		}

		String strName = "";
		String strMsg;
		if( pFI.m_iType == 2 )
		{
			strName = "친구(그룹)을";
		}
		else if( pFI.m_iType == 3 )
		{
			strName = "친구(그룹)을";
		}
		else if( pFI.m_iType == 0 )
		{
			strName = "파일(폴더)을";
		}

		strMsg = "선택된 " + strName + "삭제하시습니까?";

		int iItemCount;
		int r;

		iItemCount = m_listMyFolder.GetItemCount();
		for( int i = 0; i<iItemCount; i++ )
		{
			int[] iOutType = new int[1];
			Object pData = m_listMyFolder.GetItemData( i, iOutType );
			if( iOutType[0] == 1 )
			{
				DFolderItem pFISelected = (DFolderItem)pData;
				if( pFISelected.m_bCheckBoxStatus )
				{
					// The first refused delete ends the loop; the method still returns 1.
					r = FS_FOLDER_Delete( pFISelected.m_hTree );
					if( r == 0 )
						return 1;
				}
			}
			else if( iOutType[0] == 2 )
			{
				DFileItem pFISelected = (DFileItem)pData;
				if( pFISelected.m_bCheckBoxStatus )
				{
					r = FS_FILE_Delete( i );
					if( r == 0 )
						return 1;
				}
			}
		}

		return 1;
	}

	public int FS_FILE_Delete( int iItem )
	{
		// Returns 0 for a missing row or a merged row without children.
		DFileItem pFI = (DFileItem)m_listMyFolder.GetItemData( iItem, null );
		if( pFI == null )
			return 0;

		ArrayList<DFileItem> listDelete = new ArrayList<DFileItem>();

		// A merged row (type 9) is expanded into its child files.
		if( pFI.m_iType == 9 )
		{
			ArrayList<DFileItem> plistCPCFile = pFI.m_plistCPContentFile;
			if( plistCPCFile == null )
				return 0;

			DFileItem pFIChild;
			Iterator<DFileItem> iterList = plistCPCFile.iterator();
			while( iterList.hasNext() )
			{
				pFIChild = iterList.next();
				listDelete.add( pFIChild );
			}
		}
		else
			listDelete.add( pFI );

		// only the last delete request is sent with key 0
		int dwKey = 888;
		// Every request but the last carries key 888, the last carries 0; for example three files
		// send 888, 888, 0.
		int iDeleteCount = listDelete.size();
		int iDC = 0;
		DFileItem pFIChild;
		Iterator<DFileItem> iterDelete = listDelete.iterator();
		while( iterDelete.hasNext() )
		{
			++iDC;
			if( iDeleteCount == iDC )
				dwKey = 0;

			pFIChild = iterDelete.next();
			// Type 11 items are skipped, and only type 8 sends a delete request.
			if( pFIChild.m_iType == 11 ) { }
			else if( pFIChild.m_iType == 8 )
			{
				theApp.m_ProxyFolder.SP_FILE_Delete( pFIChild.m_strContentID, 1, pFIChild.m_strContentID, dwKey );
			}
		}

		// Starts the wait indicator until the replies arrive.
		theApp.BeginWaitTimerSetEnd();
		return 1;
	}

	public int FS_FOLDER_Delete( int hTreeItem )
	{
		// No deletes while a label is being edited or with handle 0.
		if( m_iFolderEditLabelIng > 0 || hTreeItem == 0 )
			return 0;

		DFolderItem pFI = FolderTree_GetItemData( hTreeItem );
		if( pFI == null )
			return 0;

		// The item itself must be deletable (check 1) and its top folder, if any, deletable (check
		// 0).
		DFolderItem pFITop = FS_GetTopFolderItem( pFI.m_hTree );
		// 삭제 가능한 Item(폴더 or Group) 아닙니다.
		if( pFI.IsDeleteableFolder( 1 ) == false )
		{
			CUtilBS.AfxMessageBox( DPacketError.GetErrorStr( -190 ) );
			return 0;
		}

		// 삭제 가능한 폴더 아닙니다.
		if( pFITop != null && pFITop.IsDeleteableFolder( 0 ) == false )
		{
			CUtilBS.AfxMessageBox( DPacketError.GetErrorStr( -202 ) );
			return 0;
		}

		String strName = "";
		String strMsg;
		if( pFI.m_iType == 2 )
			strName = "그룹을";
		else if( pFI.m_iType == 3 )
			strName = "친구를";
		else if( pFI.m_iType == 0 )
			strName = "폴더를";

		strMsg = "선택된 " + strName + "삭제하시습니까?";

		String strKey = pFI.GetPacketKey();

		// Groups, friends and folders each have their own delete request; replies go to
		// FS_OnGetFolderDelete.
		if( pFI.m_iType == 2 )
		{
			theApp.m_ProxyFolder.SP_FRIEND_GROUP_Delete( pFI.m_strFolderID, strKey, 0 );
		}
		else if( pFI.m_iType == 3 )
		{
			theApp.m_ProxyFolder.SP_FRIEND_Delete( pFI.m_strFolderID, strKey, 0 );
		}
		else if( pFI.m_iType == 0 )
		{
			theApp.m_ProxyFolder.SP_FOLDER_Delete( pFI.m_strFolderID, strKey, 0 );
		}

		return 1;
	}

	public boolean FS_FILE_CHECK_SELECTED_IsAccessable( int iSelfGrade, int iUpDownable, int[] iOutErrorNotified )
	{
		// Checks checked rows; false when no row passes, otherwise true only if every check
		// passes.
		int iCheckCount = 0;
		int iItemCount = m_listMyFolder.GetItemCount();
		for( int i=0; i<iItemCount; i++ )
		{
			DIListHeader pItemHeader = (DIListHeader)m_listMyFolder.GetItemData( i, null );
			if( pItemHeader.m_bCheckBoxStatus )
			{
				// Files other than type 8 are checked against their folder's access with the given
				// grade and direction.
				if( pItemHeader.m_iCheckBoxSelectedType == 2 )
				{
					DFileItem pFI = (DFileItem)pItemHeader;
					if( pFI == null )
						break;

					++iCheckCount;

					// 파일이 속한 폴더의 권한을 체크한다.
					if( pFI.m_iType != 8 )
					if( pFI.m_pFolderItem != null )
					{
						if( pFI.m_pFolderItem.IsAccessable( iSelfGrade, iUpDownable ) == false )
							return false;
					}
				}
				else if( pItemHeader.m_iCheckBoxSelectedType == 1 )
				{
					// Folders must have a parent, be readable under both checks, and have a
					// readable top folder.
					DFolderItem pFI = (DFolderItem)pItemHeader;
					if( pFI == null )
						break;

					// A folder without a parent is refused without a message.
					if( pFI.m_hTreeParent == 0 )
						return false;

					DFolderItem pFITop = FS_GetTopFolderItem( pFI.m_hTree );
					if( pFI.m_strFolderID == DPacket.FOLDER_ID_TOTAL )
					{
						CUtilAN.AfxMessageBox( DPacketError.GetErrorStr( -170 ) );
						// iOutErrorNotified is set when this method already showed a message, so
						// the caller does not show a second one.
						if( iOutErrorNotified != null )
							iOutErrorNotified[0] = 1;
						return false;
					}
					if( pFI.IsReadableFolder( 0 ) == false )
					{
						CUtilAN.AfxMessageBox( DPacketError.GetErrorStr( -202 ) );
						if( iOutErrorNotified != null )
							iOutErrorNotified[0] = 1;
						return false;
					}
					// 읽을 수 있는 권한 없는 폴더입니다
					if( pFI.IsReadableFolder( 1 ) == false )
					{
						CUtilAN.AfxMessageBox( DPacketError.GetErrorStr( -170 ) );
						if( iOutErrorNotified != null )
							iOutErrorNotified[0] = 1;
						return false;
					}
					if( pFITop != null && pFITop.IsReadableFolder( 0 ) == false )
					{
						CUtilAN.AfxMessageBox( DPacketError.GetErrorStr( -202 ) );
						if( iOutErrorNotified != null )
							iOutErrorNotified[0] = 1;
						return false;
					}
					if( pFITop != null && pFITop.IsReadableFolder( 1 ) == false )
					{
						// An unreadable top folder is accepted inside the private folder.
						if( pFITop.IsInMyPrivateFolder() == false )
						{
							CUtilAN.AfxMessageBox( DPacketError.GetErrorStr( -170 ) );
							if( iOutErrorNotified != null )
								iOutErrorNotified[0] = 1;
							return false;
						}
					}

					// Only folders that passed every check are counted.
					++iCheckCount;
				}
			}
		}

		if( iCheckCount == 0 )
			return false;

		return true;
	}

	void FS_FOLDERFILE_DownloadClearList()
	{
		// Called before each download so old entries are not sent again.
		m_listDownload.clear();
	}

	int FS_FILE_DownloadInsertItem( DIListHeader pFI, int bPushBack )
	{
		// A value of 0 puts the item first; FS_FILE_Download always passes 0, so rows A then B are
		// queued as B, A.
		if( bPushBack > 0 )
			m_listDownload.add( pFI );
		else
			m_listDownload.add( 0, pFI );

		return 1;
	}

	public int FS_FILE_Download( int bFocusCheck, final String strDownLocation )
	{
		String strMsg;
		// A given location must be an existing folder.
		if( strDownLocation != null && CUtilBS.IsFolder( strDownLocation ) == false )
		{
			CUtilAN.AfxMessageBox( CTextRes.GetText( 5214 ) );
			return 0;
		}

		// No selection, no download.
		int iSelectedCount = m_listMyFolder.List_Selected_GetCount();
		if( iSelectedCount < 1 )
			return 0;

		ArrayList<DIListHeader> pLIF3 = new ArrayList<DIListHeader>();

		ArrayList<DIListHeader> pLIF = new ArrayList<DIListHeader>();
		DFolderItem pFolderItem;

		if( m_hTreeItemCur == 0 )
			return 0;

		pFolderItem = FolderTree_GetItemData( m_hTreeItemCur );
		// Outside the My root the selection must pass both access checks (0 and 1); a default
		// message covers failures that showed none.
		if( pFolderItem.IsMyRootFolder() == false )
		{
			DFolderItem pFITop = FS_GetTopFolderItem( m_hTreeItemCur );

			int[] iOutErrorNotified = new int[1];
			if( FS_FILE_CHECK_SELECTED_IsAccessable( 0, 0, iOutErrorNotified ) == false )
			{
				if( iOutErrorNotified[0] < 1 )
					CUtilAN.AfxMessageBox( DPacketError.GetErrorStr( -202 ) );
				return 0;
			}
			if( FS_FILE_CHECK_SELECTED_IsAccessable( 0, 1, iOutErrorNotified ) == false )
			{
				if( iOutErrorNotified[0] < 1 )
					CUtilAN.AfxMessageBox( DPacketError.GetErrorStr( -170 ) );
				return 0;
			}
		}

		DIListHeader pItemHeader;
		DFileItem pFI;
		DFolderItem pFolderSelected;
		ArrayList<DFileItem>[] plistFI = new ArrayList[1];
		ArrayList<DFileItem> listFile = null;
		DFileItem[] pFIMain = new DFileItem[1];
		String strPathCPCID;
		int iFolderCountTotal = 0;
		// Paid content is expanded once per path and content ID, even when several of its files
		// are checked.
		HashMap<String,Integer> mapInsertedContent = new HashMap<String,Integer>();

		long i64CPContentID;

		FS_FOLDERFILE_DownloadClearList();

		int iItemCount = m_listMyFolder.GetItemCount();
		for( int i=0; i<iItemCount; i++ )
		{
			pItemHeader = (DIListHeader)m_listMyFolder.GetItemData( i, null );
			if( pItemHeader.m_bCheckBoxStatus == false )
				continue;

			if( pItemHeader.m_iCheckBoxSelectedType == 2 )
			{
				pFI = (DFileItem)pItemHeader;
				// Unfinished files are not downloaded.
				if( pFI.IsCompleteFile() == false )
					continue;

				i64CPContentID = pFI.CPContent_GetContentID();
				// Paid content the user cannot get for free is replaced by all files of its
				// content group, each marked with copy-from type 1.
				if( i64CPContentID > 0 && pFI.IsDownFreeFile( theApp.m_iUserCode ) == false )
				{
					strPathCPCID = m_CPM.Util_GetPathCPCID( pFI );
					if( mapInsertedContent.containsKey( strPathCPCID ) )
						continue;

					// A failed lookup stops collecting; what is already queued is still sent.
					if( m_CPM.CPContent_FindContentFile( strPathCPCID, i64CPContentID, plistFI, pFIMain ) == 0 )
						break;

					mapInsertedContent.put( strPathCPCID, 0 );

					listFile = plistFI[0];
					DFileItem pFISub;
					for( Iterator<DFileItem> iter = listFile.iterator(); iter.hasNext(); )
					{
						pFISub = iter.next();
						pFISub.m_iCopyFromType = 1;
						FS_FILE_DownloadInsertItem( pFISub, 0 );
					}
				}
				else
					FS_FILE_DownloadInsertItem( pFI, 0 );
			}
			else if( pItemHeader.m_iCheckBoxSelectedType == 1 )
			{
				pFolderSelected = (DFolderItem)pItemHeader;
				// An unreadable folder stops everything when it is the only selection and is
				// skipped otherwise.
				if( pFolderSelected.IsReadableFolder( 1 ) == false )
				{
					if( iSelectedCount == 1 )
					{
						CUtilAN.AfxMessageBox( DPacketError.GetErrorStr( -170 ) );
						return 0;
					}
					continue;
				}

				FS_FILE_DownloadInsertItem( pFolderSelected, 0 );
				++iFolderCountTotal;
			}
		}

		// The friend window asks for confirmation when folders are included; the request goes out
		// only on confirm.
		if( iFolderCountTotal > 0 && m_iRootFolderType == 1 )
		{
			strMsg = String.format( "선택하신 폴더와 하위폴더의 파일들을 모두 다운로드 하시겠습니까?" );
			if( m_iRootFolderType == 1 )
			{
				strMsg = String.format( "선택하신 폴더와 하위폴더의 파일들을 모두 구매 하시겠습니까?" );
			}
			CAlertDialogBS adlg = new CAlertDialogBS( this.getContext() );
			adlg.Init_CAlertDialogBS( this );
			adlg.SetHeaderTitle( "폴더 다운로드" );
			adlg.SetBodyText( strMsg );
			adlg.m_HandlerReturn = new Handler()
            {
                @Override
                public void handleMessage(Message msg)
                {
                    if( msg.what == 1 )
                    {
						FS_FILE_DownloadSendUpDown( strDownLocation, null, 1 );
                    }
                    super.handleMessage( msg );
                }
            };
            adlg.Dlg_Show();
			return 1;
		}
		else
		{
			// Without folders, or outside the friend window, the download is sent at once.
			FS_FILE_DownloadSendUpDown( strDownLocation, null, 1 );
		}

		return 1;
	}

	int FS_FILE_DownloadSendUpDown( String strDownLocation, DFolderItem pFolderOneItem, int iCopyFromType )
	{
		{
			ArrayList<DFileItem> pLIFICheck = new ArrayList<DFileItem>();
			// Files pass through; type-0 folders become file items carrying the folder ID as
			// content ID; other folders are left out.
			for( DIListHeader pFIHeader : m_listDownload )
			{
				if( pFIHeader.m_iCheckBoxSelectedType == 2 )
				{
					pLIFICheck.add( (DFileItem)pFIHeader );
				}
				else if( pFIHeader.m_iCheckBoxSelectedType == 1 )
				{
					DFolderItem pFolderItem = (DFolderItem)pFIHeader;
					if( pFolderItem.m_iType == 0 )
					{
						int iSearchType = 0;
						// 100 marks a folder inside the private folder.
						if( pFolderItem.IsInMyPrivateFolder() ) iSearchType = 100;

						// a folder is queued as a file item carrying the folder id
						DFileItem pFICP = new DFileItem();
						pFICP.m_iType = pFolderItem.m_iType;
						pFICP.m_strOwnerCode = pFolderItem.m_strOwnerCode;
						pFICP.m_strOwnerID = pFolderItem.m_strOwnerID;
						pFICP.m_strContentID = pFolderItem.m_strFolderID;
						pFICP.m_iSearchType = (short)iSearchType;
						pLIFICheck.add( pFICP );
					}
				}
			}
			// One request carries every queued item.
			theApp.m_UpDownWnd.UD_AddDownloadCP( null, pLIFICheck, 0, 0, 1 );
			return 1;
		}
	}

	public int FSV_SelectItem( int hTreeItem, int bSetFocus  )
	{
		// The root is never selected but counts as success.
		if( 1 == hTreeItem )
			return 1;

		// Only children of the current folder can be selected; their position in m_listSubFolder
		// is used as the row index.
		DFolderItem pParentItem = m_pFolderCur;
		Vector<DFolderItem>		plistFolder = pParentItem.m_listSubFolder;
		Vector<DFileItem>       m_listFile;
		m_listFile = pParentItem.m_listFile;

		// 하위 폴더 중에서 해당 항목을 찾아 선택
		DFolderItem pFI;
		int iItemCount = plistFolder.size();
		for( int i=0; i<iItemCount; i++ )
		{
			pFI = plistFolder.get( i );
			if( pFI.m_hTree == hTreeItem )
			{
				m_listMyFolder.List_SelectItem( i );
				return 1;
			}
		}

		return 0;
	}

    public int FS_FOLDER_SelectItemFromName(int hTreeParent, String strName)
    {
        int bFound = 0;

        // The first map entry with that name is taken, in HashMap order; it is selected only if it
        // is a child of the current folder.
        Iterator<Map.Entry<Integer, DFolderItem>> iterFolder = m_mapFolderTreeKey.entrySet().iterator();
        while(iterFolder.hasNext())
        {
            Map.Entry<Integer, DFolderItem> e = iterFolder.next();
            int hTreeChild = e.getKey().intValue();
            DFolderItem pFI = e.getValue();
            String strChildName = pFI.m_strName;
            if(strChildName.equals(strName)==true)
            {
                FSV_SelectItem(hTreeChild, 1);
                bFound = 1;
                break;
            }
        }
        return bFound;
    }
    ////////////////////////////////////////////////////////////////
    public void FS_OnGetPassword(int iError, String strError, int dwKey, String strKey, int iOutEnablePassword, String strOutPassword)
    {
    }

    public void FS_LIST_Invalidate()
    {
        // Redraws the list without changing its data.
        m_listMyFolder.notifyDataSetChanged();
    }
    // 단일 파일 선택한 경우 return
    DIListHeader FS_FILE_CHECK_GetSelectedSingleItem(int piOutItem[])
    {
        DIListHeader pItemHeader;
        DIListHeader pSelectedItemHeader;
        // Null unless exactly one row is checked.
        if(m_listMyFolder.List_Selected_GetCount()!=1) return null;


        pSelectedItemHeader=null;
        int nItem = 0;
        int iItemCount = m_listMyFolder.GetItemCount();
        for(int i=0; i<iItemCount; i++)
        {
            pItemHeader=(DIListHeader)m_listMyFolder.GetItemData(i, null);
            // The last checked row wins; its index goes to piOutItem when given.
            if(pItemHeader.m_bCheckBoxStatus)
            {
                nItem = i;
                pSelectedItemHeader=pItemHeader;
                if(piOutItem!=null) piOutItem[0]=nItem;
            }
        }
        pItemHeader=pSelectedItemHeader;
        return pItemHeader;
    }
    ////////////////////////////////////////////////////////////////
    public int FS_FOLDER_COPY_Copy(View pWndSource, View pWndDest, Point pPoint, int bMouse, int bRbuttonSelect, int bMove)
    {
        // Paste: the source window's copy slot is validated against the destination, one request
        // per folder and file is sent, and both slots are cleared afterwards.
        DFolderItem pFISourceParent=theApp.m_pCopyFISourceParent[bMouse];
        CMyFolderWnd pFileStorageSource=null;
        int iCopyCount = 0;
        int bEndCopy=0;
        // 888 marks requests that are not the last; the last carries 0 and bEndCopy 1.
        int dwKey=888;	// 복사메시지 다중 요청중 끝 아이템임을 표시.

        // Only a source window of exactly this class is handled; a search-window source sends
        // nothing.
        if(pWndSource.getClass().equals(CMyFolderWnd.class)==true)
        {
            pFileStorageSource = (CMyFolderWnd)pWndSource;
            CMyFolderWnd pFileStorageDest = (CMyFolderWnd)pWndDest;

            // The destination is the destination window's current folder.
            DFolderItem pFIDest = pFileStorageDest.FS_FILE_COPY_GetCopyDestFolder(bMouse, pPoint);
            if(pFIDest==null) return 0;

            if(FS_FOLDER_COPY_CheckCopyableFolder(pFISourceParent, null, null, pFIDest, bMouse, bMove)==0) return 0;

            DFileItem pOutFI[] = new DFileItem[1];
            // Any unfinished file stops the paste with its title in the message.
            if(pFileStorageSource.FS_FILE_COPY_CHECK_IsCopyableFiles(bMouse, pOutFI)==0)
            {
                String strError = String.format("%s \r\n파일:%s", DPacketError.GetErrorStr(-241), pOutFI[0].m_strTitle);
                CUtilAN.AfxMessageBox(strError);
                return 0;
            }
            if(pFIDest!=null)
            {
                ArrayList<DFileItem> m_plistCopyFileSource = pFileStorageSource.m_listCopyFile[bMouse];
                ArrayList<DFolderItem> m_plistCopyFolderSource = pFileStorageSource.m_listCopyFolder[bMouse];

                int iCountSource = m_plistCopyFolderSource.size()+m_plistCopyFileSource.size();

                Iterator<DFolderItem> iterFolder = m_plistCopyFolderSource.iterator();
                while(iterFolder.hasNext())
                {
                    DFolderItem pFISource = iterFolder.next();

                    // Example: two folders and one file give a count of 3; the folders leave 2 and
                    // 1, and the file reaches 0 and is sent as the last request.
                    if(--iCountSource==0) {bEndCopy=1; dwKey=0;}

                    if(FS_FOLDER_COPY_CheckCopyableFolder(null, pFISource, null, pFIDest, bMouse, bMove)==0) return 0;

                    String strKey1 = pFISource.GetPacketKey();
                    String strKey2 = pFIDest.m_strFolderID;

                    // Destination types 0 and 10 get a folder copy, type 2 a friend copy.
                    if(pFIDest.m_iType==0)
                    {
                        theApp.m_ProxyFolder.SP_FOLDER_Copy(strKey1, strKey2, bEndCopy, pFISource.m_strOwnerCode, pFISource.m_strFolderID, 1, 1, pFIDest.m_strOwnerCode, pFIDest.m_strOwnerID, pFIDest.m_strOwnerID, pFIDest.m_strFolderID, 1, 1, bMove, dwKey);
                    }
                    else if(pFIDest.m_iType==10)
                    {
                        theApp.m_ProxyFolder.SP_FOLDER_Copy(strKey1, strKey2, bEndCopy, pFISource.m_strOwnerCode, pFISource.m_strFolderID, 1, 1, pFIDest.m_strOwnerCode, pFIDest.m_strOwnerID, pFIDest.m_strOwnerID, pFIDest.m_strFolderID, 1, 1, bMove, dwKey);
                    }
                    else if(pFIDest.m_iType==2)
                    {
                        theApp.m_ProxyFolder.SP_FRIEND_Copy(strKey1, strKey2, bEndCopy, pFISource.m_strFolderID, pFIDest.m_strFolderID, bMove, dwKey);
                    }

                    iCopyCount++;
                }

                Iterator<DFileItem> iterFile = m_plistCopyFileSource.iterator();
                while(iterFile.hasNext())
                {
                    DFileItem pFileItemSource = iterFile.next();

                    if(--iCountSource==0) {bEndCopy=1; dwKey=0;}

                    // Only type-8 files are copied, and only to destination types 0 and 10.
                    if(pFileItemSource.m_iType==8)
                    {
                        DFileItem pFISource = pFileItemSource;
                        if(FS_FOLDER_COPY_CheckCopyableFolder(null, null, pFISource, pFIDest, bMouse, bMove)==0) return 0;

                        String strKey1 = pFISource.GetPacketKey();
                        String strKey2 = pFIDest.m_strFolderID;

                        if(pFIDest.m_iType==0)
                        {
                            theApp.m_ProxyFolder.SP_FILE_Copy(strKey1, strKey2, bEndCopy, pFISource.m_pFolderItem.m_strOwnerCode, pFISource.m_strFolderID, pFISource.m_strContentID, pFISource.m_strTitle, 1, 1, pFIDest.m_strOwnerCode, pFIDest.m_strOwnerID, pFIDest.m_strOwnerID, pFIDest.m_strFolderID, pFIDest.GetName(0), 1, 1, bMove, dwKey);
                        }
                        else if(pFIDest.m_iType==10)
                        {
                            theApp.m_ProxyFolder.SP_FILE_Copy(strKey1, strKey2, bEndCopy, pFISource.m_pFolderItem.m_strOwnerCode, pFISource.m_strFolderID, pFISource.m_strContentID, pFISource.m_strTitle, 1, 1, pFIDest.m_strOwnerCode, pFIDest.m_strOwnerID, pFIDest.m_strOwnerID, pFIDest.m_strFolderID, pFIDest.GetName(0), 1, 1, bMove, dwKey);
                        }
                    }	// file copy end

                    iCopyCount++;
                }	// for copy list file end
            }	// dest
        }
        else if(pWndSource == theApp.m_SearchWnd)
        {
        }	// search copy end

	// The source is cleared after sending, whatever the outcome, so a second paste sends nothing.
	FS_FOLDER_COPY_ClearSource(bMouse);
	FS_FILE_COPY_ClearSource(bMouse);

	return 1;
}

    public void FS_FOLDER_COPY_ClearSource(int bMouse)
    {
        // Clears the folder slot and the app's source window and move flag for that slot.
        if(bMouse==1)
        {
            m_listCopyFolder[bMouse].clear();
            theApp.m_pCopyWndSourceCtrl[bMouse]=null;
            theApp.m_iCopyMove[bMouse]=0;
        }
        else
        {
            m_listCopyFolder[bMouse].clear();
            theApp.m_pCopyWndSourceCtrl[bMouse]=null;
            theApp.m_iCopyMove[bMouse]=0;
        }
    }

    public void FS_FOLDER_COPY_OnGetCopy(int iError, String strError, int dwKey, String strKey1, String strKey2, int iKey3, int bMove, String strErrorFileName)
    {
        // Only the first error shows a message; each error lowers the folder count used in the end
        // toast.
        if(iError<=0)
        {
            // 첫 오류만 메시지로 표시.
            if(strError!=null && strError.length()>0) 
            {
            	if(theApp.m_iCopyErrorCount==0)
            	{
            		CUtilAN.AfxMessageBox(strError); 
            	}
            }
            else 
            {
            	if(theApp.m_iCopyErrorCount==0)
            	{
            		CUtilAN.AfxMessageBox(CTextRes.GetText(5315)); 
            	}
            }

            theApp.m_iCopyErrorCount++;
            theApp.m_iCopyCountFolder--;
        }
        else
        {
            int bEndCopy = iKey3;

            // strKey2 is the destination folder ID; the destination is refreshed after the last
            // copy.
            DFolderItem pFolderItemDest = FolderTree_GetItemDataFromFolderID(strKey2);
            if(pFolderItemDest!=null) FS_FOLDER_COPY_SetCopyFolder(pFolderItemDest.m_hTree, bEndCopy);

            if(bMove>0)
            {
                // For a move, strKey1 is read as the tree handle of the source, and that source is
                // removed from the list and the tree.
                int hTreeSource = Integer.valueOf(strKey1);
                DFolderItem pFISource = FolderTree_GetItemData(hTreeSource);
                if(pFISource!=null) FS_FILE_DeleteItem(pFISource.m_iType, pFISource.m_strFolderID);
                FS_FOLDER_DeleteItem(hTreeSource, 0);
            }

            // The end toast appears only when bEndCopy is set.
            FS_FILE_COPY_OnEndMsg(bMove, bEndCopy);
        }
    }

    public int FS_FOLDER_COPY_CheckCopyableFolder(DFolderItem pFISourceParent, DFolderItem pFISourceFolder, DFileItem pFISourceFile, DFolderItem pFIDest, int iMouse, int bMove)
    {
        // Checks one of three cases, chosen by which source argument is non-null; the first
        // failure ends the block, shows its message and returns 0, otherwise 1.
        int iError=0;

        // 첫 오류에서 검사를 멈춘다.
        check:
        {
            // 검색 결과
            if(theApp.m_pCopyWndSourceCtrl[iMouse]!=null && theApp.m_pCopyWndSourceCtrl[iMouse].getClass().equals(CSearchWnd.class)==true && pFIDest!=null)
            {
                // A search-result source may only be pasted into a type-0 folder in My space.
                if(pFIDest.IsInMyFolder()==false) {iError=-224; break check;}
                if(pFIDest.m_iType!=0) {iError=-224; break check;}
            }
            if(theApp.m_pCopyFISourceParent[iMouse]!=null && theApp.m_pCopyFIDest[iMouse]==null)
            {
            }

            // moveable check
            if(pFISourceFolder!=null)
            {
                // The folder must allow the copy (67) or, for a move, the cut (88).
                int iState = 67;
                if(bMove>0) iState = 88;

                if(pFISourceFolder.IsCopyableFolder(iState)==false)
                {
                    iError=-224;
                    break check;
                }
            }
            // destinatin check
            if(pFIDest!=null && pFIDest.IsWritableFolder(0)==false)
            {
                // The destination must be writable and the source folder readable.
                iError=-224;
            }
            else if(pFISourceFolder!=null && pFISourceFolder.IsReadableFolder(0)==false)
            {
                iError=-224;
            }
            else
            {
                if(pFISourceParent!=null && pFIDest!=null)
                {
                    // Inside My space, items may not cross between the private folder and the
                    // other folders.
                    if(pFISourceParent.IsInMyPrivateFolder()!=pFIDest.IsInMyPrivateFolder() && pFISourceParent.IsInMyFolder()==true)
                    {
                        iError=-224;
                        break check;
                    }
                    // check copy to other space
                    if(pFISourceParent.m_iType!=pFIDest.m_iType)
                    {
                        // Different types are allowed only from a club (3) to a folder (0), and
                        // only for admins or developers.
                        if(pFISourceParent.m_iType!=3 ||
                                pFIDest.m_iType!=0)
                        {
                            iError=-224;
                            break check;
                        }
                        if(theApp.m_UserInfo.IsAdminDev()==false)
                        {
                            iError=-224;
                            break check;
                        }
                    }
                    // Pasting into the folder the items came from is refused.
                    if(pFISourceParent.m_iType==pFIDest.m_iType && pFISourceParent.m_strFolderID.equals(pFIDest.m_strFolderID))
                    {
                        iError=-224;
                        break check;
                    }
                    DFolderItem pFITopSourceParent = pFISourceParent.FS_GetTopFolderItem();
                    DFolderItem pFITopDest = pFIDest.FS_GetTopFolderItem();
                    // Source top must be readable, destination top writable.
                    if(pFITopSourceParent!=null && pFITopSourceParent.IsReadableFolder(0)==false) {iError=-202; break check;}
                    if(pFITopDest!=null && pFITopDest.IsWritableFolder(0)==false) {iError=-202; break check;}
                }
                if(pFISourceFolder!=null && pFIDest!=null)
                {
                    if(pFISourceFolder.IsInMyPrivateFolder()!=pFIDest.IsInMyPrivateFolder() && pFISourceFolder.IsInMyFolder()==true)
                    {
                        iError=-224;
                        break check;
                    }
                    // The same-folder, parent and descendant checks below apply only when source
                    // and destination have the same owner.
                    boolean bOwnCopy = pFISourceFolder.m_strOwnerCode.equals(pFIDest.m_strOwnerCode);
                    if(pFISourceFolder.m_strFolderID.equals(pFIDest.m_strFolderID) && bOwnCopy==true)
                    {
                        iError=-224;
                        break check;
                    }
                    DFolderItem pFISourceFolderParent = pFISourceFolder.FS_GetParentItemData();
                    // A source folder without a parent fails with no message.
                    if(pFISourceFolderParent==null) return 0;
                    if(pFISourceFolderParent.m_strFolderID.equals(pFIDest.m_strFolderID) && bOwnCopy==true)
                    {
                        iError=-224;
                        break check;
                    }
                    // Different types are allowed only from a club (3) to a group (2).
                    if(pFISourceFolder.m_iType!=pFIDest.m_iType)
                    {
                        if(pFISourceFolder.m_iType!=3 ||
                                pFIDest.m_iType!=2) {iError=-224; break check;}
                    }
                    // 자기 하위 폴더로의 복사 확인
                    String strFolderPathSource[] = new String[1];
                    String strFolderPathDest[] = new String[1];
                    if(pFISourceFolder.FS_GetFolderPath(0, strFolderPathSource)==0) return 0;
                    if(pFIDest.FS_GetFolderPath(0, strFolderPathDest)==0) return 0;
                    String strPathSource = strFolderPathSource[0];
                    String strPathDest = strFolderPathDest[0];
                    // A separator is added to both paths, so "R/A" does not count as a prefix of
                    // "R/AB".
                    strPathSource+=DPacket.SEP_PATH;
                    strPathDest+=DPacket.SEP_PATH;
                    // Example: source "R/A/" is a prefix of destination "R/A/B/", so a folder
                    // cannot go into its own subfolder (-223).
                    if(strPathSource.regionMatches(0, strPathDest, 0, strPathSource.length())==true && bOwnCopy==true) {iError=-223; break check;}
                }
                if(pFISourceFile!=null && pFIDest!=null)
                {
                    DFolderItem pFISourceFolderParent = pFISourceFile.m_pFolderItem;
                    if(pFISourceFolderParent!=null)
                    {
                        // A file may not cross the private boundary in My space and may not be
                        // pasted into its own folder (-221).
                        if(pFISourceFolderParent.IsInMyPrivateFolder()!=pFIDest.IsInMyPrivateFolder() && pFISourceFolderParent.IsInMyFolder()==true)
                        {
                            iError=-224;
                        }
                        else
                        {
                            boolean bOwnPaste = pFISourceFolderParent.m_strOwnerCode.equals(pFIDest.m_strOwnerCode);
                            if(pFISourceFolderParent.m_strFolderID.equals(pFIDest.m_strFolderID)) {iError=-221;}
                        }
                    }
                }
            }
        }

        // The result is 1 unless an error was recorded above.
        int bSuccess=1;
        if(iError<0)
        {
            bSuccess=0;
            CUtilAN.AfxMessageBox(DPacketError.GetErrorStr(iError));
        }
        else { bSuccess=1; }

        return bSuccess;
    }

    public int FS_FOLDER_COPY_SetCopyFolder(int hTreeItem, int bEndCopy)
    {
        // Returns 0 for an unknown destination.
        DFolderItem pFIDest = FolderTree_GetItemData(hTreeItem);
        if(pFIDest==null) return 0;

        FS_FOLDER_SetHasChild(hTreeItem, 1);
        // 이미 전개된 폴더나 현재 폴더는 마지막 복사 후 목록을 다시 읽는다.
        if((pFIDest.m_bGetChild==2 || hTreeItem==m_hTreeItemCur) && bEndCopy>0) FS_FOLDER_GetFolderList(hTreeItem, 1, 1);

        // After the last copy the destination is refetched if it was loaded or is current.
        return 1;
    }

    public int FS_FILE_COPY_SetCopy(int iState)
    {
        // Inside a friend group the paste picker opens in group-only mode (1).
        int iPickerItemType=0;
        DFolderItem pFICur = FS_FOLDER_GetCurFolderItem();
        if(pFICur==null) return 0;

        if(pFICur.IsFriendGroup()) iPickerItemType=1;

        // Copy (67) and cut (88) collect the selection into slot 0 and open the paste picker; cut
        // also sets the move flag.
        if(iState==67)
        {
            if(FS_FILE_COPY_GetCopySource(0, iState, 0)>0)
            {
                theApp.MyFolderPickerPaste_Create(iPickerItemType);
            }
        }
        else if(iState==88)
        {
            if(FS_FILE_COPY_GetCopySource(0, iState, 1)>0)
            {
                theApp.MyFolderPickerPaste_Create(iPickerItemType);
            }
        }
        else if(iState==86 && theApp.m_pCopyWndSourceCtrl[0]!=null)
        {
            // Paste (86) needs a source window; after a move the source parent is marked unloaded
            // so it is fetched again.
            if(theApp.m_pCopyFISourceParent[0]!=null && theApp.m_iCopyMove[0]>0) theApp.m_pCopyFISourceParent[0].m_bGetChild = 0;
            FS_FOLDER_COPY_Copy(theApp.m_pCopyWndSourceCtrl[0], this, null, 0, 0, theApp.m_iCopyMove[0]);
        }

        return 1;
    }

    /**
     * Returns 0 and reports the first unfinished type-8 file; other types are not checked.
     */
    int FS_FILE_COPY_CHECK_IsCopyableFiles(int bMouse, DFileItem ppOutFI[])
    {
        int bSuccess=1;

        Iterator<DFileItem> iter = m_listCopyFile[bMouse].iterator();
        while(iter.hasNext())
        {
            DFileItem pFI = iter.next();
            if(pFI.m_iType==8)
            {
                if(pFI.IsCompleteFile()==false)
                {
                    bSuccess=0;
                    if(ppOutFI!=null) ppOutFI[0] = pFI;
                    break;
                }
            }
        }

        return bSuccess;
    }

    /**
     * 1 when the file slot holds an item of the given type.
     */
    int FS_FILE_COPY_CHECK_IsExistType(int bMouse, int iType)
    {
        int bSuccess=0;

        Iterator<DFileItem> iter = m_listCopyFile[bMouse].iterator();
        while(iter.hasNext())
        {
            DFileItem pFI = iter.next();
            if(pFI.m_iType==iType)
            {
                bSuccess=1;
                break;
            }
        }

        return bSuccess;
    }

    /**
     * 1 when the folder slot holds an item of the given type.
     */
    int FS_FOLDER_COPY_CHECK_IsExistType(int bMouse, int iType)
    {
        int bSuccess=0;

        Iterator<DFolderItem> iter = m_listCopyFolder[bMouse].iterator();
        while(iter.hasNext())
        {
            DFolderItem pFI = iter.next();
            if(pFI.m_iType==iType)
            {
                bSuccess=1;
                break;
            }
        }

        return bSuccess;
    }

    void FS_FILE_COPY_ClearSource(int bMouse)
    {
        // Slot 1 empties only its file list; slot 0 also resets the app's source window and move
        // flag.
        if(bMouse==1)
        {
            Iterator<DFileItem> iterFile = m_listCopyFile[bMouse].iterator();
            while(iterFile.hasNext())
            {
                DFileItem item = iterFile.next();
            }
            m_listCopyFile[bMouse].clear();
        }
        else
        {
            Iterator<DFileItem> iterFile = m_listCopyFile[bMouse].iterator();
            while(iterFile.hasNext())
            {
                DFileItem item = iterFile.next();
            }
            m_listCopyFile[bMouse].clear();

            theApp.m_pCopyWndSourceCtrl[bMouse]=null;
            theApp.m_iCopyMove[bMouse]=0;
        }
    }

    // 복사 소스 목록에 추가. 컨텐츠 폴더는 하위 파일들을 추가한다.
    int FS_FILE_COPY_CopySourceListInsert(DFileItem pFI, int iMouse)
    {
        // Merged rows (type 9) add their child files; returns 0 only when a merged row has no
        // child list.
        int iStatus=0;

        if(pFI.m_iType==9)
        {
            ArrayList<DFileItem> plistCPC = pFI.m_plistCPContentFile;
            if(plistCPC==null) return 0;
            Iterator<DFileItem> iterList = plistCPC.iterator();
            while(iterList.hasNext())
            {
                DFileItem pFIChild = iterList.next();
                DFileItem pFIIns = pFIChild;
                if(pFI.m_pFolderItem!=null) {}
                m_listCopyFile[iMouse].add(pFIIns);
            }
        }
        else
        {
            DFileItem pFIIns = pFI;
            if(pFI.m_pFolderItem!=null) {}
            m_listCopyFile[iMouse].add(pFIIns);
        }

        iStatus=1;

        return iStatus;
    }

    DFolderItem FS_FILE_COPY_GetCopyDestFolder(int bMouse, Point pPoint)
    {
        int hItem;
        DFolderItem pFI;

            // paste by rbutton
        if(bMouse==1)
        {
            // Slot 1 has no destination; slot 0 uses the current folder and records it in
            // theApp.m_pCopyFIDest.
            return null;
        }
        // paste by tree select
        else if(m_hTreeItemCur!=0)
        {
            hItem = m_hTreeItemCur;
        }
        else return null;

        pFI = FolderTree_GetItemData(hItem);
        if(pFI==null) return null;
        theApp.m_pCopyFIDest[bMouse]=pFI;

        return pFI;
    }

	public void FS_FILE_COPY_OnEndMsg(int bMove, int bEndCopy)
	{
		// Shown only after the last reply; the counts come from theApp, lowered by each failed
		// reply.
		if( bEndCopy > 0 ) {
			DFolderItem pFICur = FS_FOLDER_GetCurFolderItem();
			if(pFICur != null) {
			    // Inside a friend group the items are called friends, otherwise folders.
			    String strFolderFriend = "폴더";
			    if(pFICur.IsFriendGroup())
			        strFolderFriend = "친구";
    			String strCopyMove = "복사";
    			if( bMove > 0 )
    				strCopyMove = "이동";
    			
    			String strMsg = "";
    			// Example: 2 folders and 3 files copied give a message with both counts and the
    			// copy word.
    			if( theApp.m_iCopyCountFile > 0 && theApp.m_iCopyCountFolder > 0 ) {
    				strMsg = String.format("%d개의 %s, %d개의 파일이 %s 되었습니다.", theApp.m_iCopyCountFolder, strFolderFriend,
    				    theApp.m_iCopyCountFile, strCopyMove);
    			}
    			else if( theApp.m_iCopyCountFolder > 0 ) {
    				strMsg = String.format("%d개의 %s가 %s 되었습니다.", theApp.m_iCopyCountFolder, strFolderFriend, strCopyMove);
    			}
    			else if( theApp.m_iCopyCountFile > 0 ) {
    				strMsg = String.format("%d개의 파일이 %s 되었습니다.", theApp.m_iCopyCountFile, strCopyMove);
    			}
    			CUtilAN.ToastShowUp(strMsg, -1, 0);			
			}
		}
	}
	
	int FS_FILE_COPY_GetCopySource(int iMouse, int iState, int bMove)
	{
		// The current folder becomes the paste source parent; no current folder or no selection
		// returns 0.
		theApp.m_pCopyFISourceParent[iMouse] = FS_GetCurFolderItem();
		if(theApp.m_pCopyFISourceParent[iMouse] == null)
			return 0;

		int iSelectedCount = m_listMyFolder.FS_FILE_CHECK_GetSelectedCount();
		if(iSelectedCount == 0)
			return 0;

		// Both slots and the app counters are reset before collecting.
		FS_FILE_COPY_ClearSource(iMouse);
		FS_FOLDER_COPY_ClearSource(iMouse);
		theApp.m_pCopyWndSourceCtrl[iMouse] = this;
		theApp.m_iCopyMove[iMouse] = bMove;
		theApp.m_iCopyErrorCount = 0;
		theApp.m_iCopyCountFile = 0;
		theApp.m_iCopyCountFolder = 0;

		int iItem = 0;
		int iItemCount = m_listMyFolder.GetItemCount();
		while(iItem < iItemCount)
		{
			int[] iOutSelectedType = new int[1];
			DIListHeader pItemHeader = (DIListHeader)m_listMyFolder.GetItemData(iItem, iOutSelectedType);
			if(pItemHeader.m_bCheckBoxStatus)
			{
				// The row index is kept on the item, as in the delete path.
				pItemHeader.m_iCheckBoxItemIndex = iItem;
				if(1 == iOutSelectedType[0])	//folder
				{
					DFolderItem pFI = (DFolderItem)pItemHeader;
					if(pFI == null)
						return 1;

					// Slot 1 takes folders without checks; slot 0 requires IsCopyableFolder for
					// the state.
					if(iMouse == 1)
					{
					    DFolderItem pFIIns = pFI;
	                    m_listCopyFolder[iMouse].add(pFIIns);
	                    theApp.m_iCopyCountFolder++;		
					}
					else
					{
						if(pFI.IsCopyableFolder(iState) == false)
						{
							// A refused cut shows no message; a refused copy explains why, with
							// different text for top folders of friends.
							if(iState != 88)
							{
								if(pFI.IsTopFolder() && pFI.IsInMyFriend())
									CUtilAN.AfxMessageBox(CTextRes.GetText(5313));
								else
									CUtilAN.AfxMessageBox(CTextRes.GetText(5314));
							}
							return 0;
						}
						
					    DFolderItem pFIIns = pFI;
    					m_listCopyFolder[iMouse].add(pFIIns);
    					theApp.m_iCopyCountFolder++;
					}
				}
				else if(2 == iOutSelectedType[0])	//file
				{
					DFileItem pFI = (DFileItem)pItemHeader;
					if(pFI == null)
						return 1;

					// Slot 1 takes files without checks; slot 0 checks the file's folder first.
					if(iMouse > 0)
					{
						if(FS_FILE_COPY_CopySourceListInsert(pFI, iMouse) == 0)
							return 0;
					}
					else
					{
						int iError = 0;
						if(pFI.m_pFolderItem != null && pFI.m_pFolderItem.IsCopyableFolder(iState) == false)
						{
							if( iError == 0 ) {
								// Copying from the My root is refused unless in debug mode.
								if(pFI.m_pFolderItem.IsMyRootFolder()) {
									if(iState == 67 && !theApp.m_DEBUG) {
										CUtilAN.AfxMessageBox(CTextRes.GetText(5215));
										iError = 1;
									}
								}
								else {
									if( pFI.m_pFolderItem != null && pFI.m_pFolderItem.IsInMyFriend()) {
										// In friend space a cut is refused, and a copy is refused
										// for non-type-8, non-content files in a top folder unless
										// admin or debug.
										if(iState == 88) {
											iError = 1;
										}
										else {
											if( pFI.m_iType != 8 &&
											   	pFI.CPContent_IsCPContentID() == false &&
												pFI.m_pFolderItem != null && pFI.m_pFolderItem.IsTopFolder() &&
												theApp.m_UserInfo.IsAdminDev() == false && theApp.m_DEBUG == false) {
												 iError = 1;
												 CUtilAN.AfxMessageBox(CTextRes.GetText(5216));
											}
										}
									}
									else {
										iError = 1;
										CUtilAN.AfxMessageBox(CTextRes.GetText(5215));
									}
								}
							}
						}

						if(iError > 0)
						{
							// Any file error empties the file slot and ends collection with 0.
							FS_FILE_COPY_ClearSource(iMouse);
							return 0;
						}

						if(FS_FILE_COPY_CopySourceListInsert(pFI, iMouse) == 0)
							return 0;
						// Counts feed the end toast in FS_FILE_COPY_OnEndMsg.
						theApp.m_iCopyCountFile++;
					}
				}
			}
			iItem++;
		}
		
		return 1;
	}
	
	
	public void FS_FILE_COPY_OnGetCopy(int iError, String strError, int dwKey, String strKey1, String strKey2, int iKey3, int bMove, String strErrorFileName )
	{
		if( iError <= 0 )
		{
			// The wait indicator ends, only the first error shows a message, and each error lowers
			// the file count.
			theApp.EndWait(0);
			if(strError != null && strError.length() > 0)
			{
				if(theApp.m_iCopyErrorCount == 0)
					CUtilAN.AfxMessageBox(strError);
			}
			else
			{
				if(theApp.m_iCopyErrorCount == 0)
					CUtilAN.AfxMessageBox(CTextRes.GetText(5217));
			}
			
			theApp.m_iCopyErrorCount++;
			theApp.m_iCopyCountFile--;
		}
		else
		{
			int bEndCopy = iKey3;
			String strDestFolderID = strKey2;	
			// strKey2 is the destination folder ID; after the last reply that destination is
			// refreshed.
			DFolderItem pFolderItemDest = FolderTree_GetItemDataFromFolderID(strDestFolderID);
		
			if(pFolderItemDest != null)
				FS_FOLDER_COPY_SetCopyFolder(pFolderItemDest.m_hTree, bEndCopy);
			
			// After a move the source file row is removed by its content ID in strKey1.
			if(bMove > 0)
	        	FS_FILE_DeleteItem(8, strKey1);
			
			FS_FILE_COPY_OnEndMsg(bMove, bEndCopy);
		}
	}
	
	/**
	 * Window kinds 2 and 3 are pickers.
	 */
	public boolean IsPickerType() { return(m_iRootFolderType == 2 || m_iRootFolderType == 3); }	
	public void ToolBar_MenuBox_CheckEnable()
	{
		if(m_pMenuToolBar != null)
		{
			// State per button: 0 hidden, 1 shown but disabled, 2 shown and enabled; index matches
			// the EDITTOOLBAR constants.
			int iMenuToolBarEnable[] = new int[20];
			DFolderItem pFIParent = FS_FOLDER_GetCurFolderItem();
			FS_GetTopFolderItem(pFIParent.m_hTree);
			DIListHeader pFISingle = FS_FILE_CHECK_GetSelectedSingleItem(null);
			int iSelectedCount = m_listMyFolder.FS_FILE_CHECK_GetSelectedCount();			
			// My folders: select-all always on, delete, download, edit and cut off with no
			// selection, edit off with more than one; a selected private folder turns off delete
			// and cut.
			if(pFIParent.m_iType == 0)
			{
				if( pFIParent.IsInMyFolder())
				{
					int iSelectedMyPrivateFolder = m_listMyFolder.FS_FILE_CHECK_SELECTED_IsExistType(-1, 1);	
					iMenuToolBarEnable[0] = 2;		//전체선택
					iMenuToolBarEnable[1] = 2;		//삭제
					iMenuToolBarEnable[3] = 2;		//다운로드
					iMenuToolBarEnable[2] = 2;		//속성&편집
					iMenuToolBarEnable[5] = 2;		//잘라내기

					if(iSelectedCount == 0)
					{
						iMenuToolBarEnable[1] = 1;	//삭제
						iMenuToolBarEnable[3] = 1;	//다운로드
						iMenuToolBarEnable[2] = 1;	//속성&편집
						iMenuToolBarEnable[5] = 1;	//잘라내기
					}
					else if(1 == iSelectedCount)
					{
					}
					else
					{
						iMenuToolBarEnable[2] = 1;		//속성&편집
					}
					if(iSelectedMyPrivateFolder > 0)
					{
						iMenuToolBarEnable[1] = 1;	//삭제
						iMenuToolBarEnable[5] = 1;	//잘라내기
					}
				}
				else if( pFIParent.IsInMyFriend())
				{
					// A friend's type-0 folder offers select-all, download and copy, the last two
					// off with no selection.
					iMenuToolBarEnable[0] = 2;		//전체선택
					iMenuToolBarEnable[3] = 2;		//다운로드
					iMenuToolBarEnable[4] = 2;		//복사
					if(iSelectedCount == 0)
					{
						iMenuToolBarEnable[3] = 1;	//다운로드
						iMenuToolBarEnable[4] = 1;	//복사
					}
				}
			}
			else if(pFIParent.m_iType == 2)
			{
				// Groups offer select-all, delete, copy and move; edit only when a single group or
				// friend is checked.
				iMenuToolBarEnable[0] = 2;		//전체선택
				iMenuToolBarEnable[1] = 2;		//삭제
				iMenuToolBarEnable[4] = 2;		//복사
				iMenuToolBarEnable[5] = 2;		//이동				
				
				if(iSelectedCount == 0)
				{
					iMenuToolBarEnable[1] = 1;	//삭제
					iMenuToolBarEnable[4] = 1;	//복사
					iMenuToolBarEnable[5] = 1;	//이동				
				}
				else if(1 == iSelectedCount)
				{
					if(pFISingle != null)
					{
						DFolderItem pFISingleFriendGroup = (DFolderItem)pFISingle;
						if(pFISingleFriendGroup.m_iType == 2 || pFISingleFriendGroup.m_iType == 3)
							iMenuToolBarEnable[2] = 2;		//속성&편집
					}
				}				
				int iExistSelectedGroup = m_listMyFolder.FS_FILE_CHECK_SELECTED_IsExistType(2, 0);	
				int iExistSelectedFriend = m_listMyFolder.FS_FILE_CHECK_SELECTED_IsExistType(3, 0);	
				// Copy and move stay on only when the selection has at least one friend and no
				// group.
				if(iExistSelectedGroup > 0 || iExistSelectedFriend < 1)
				{
					iMenuToolBarEnable[4] = 1;	//복사
					iMenuToolBarEnable[5] = 1;	//이동				
				}
			}
			else if(pFIParent.m_iType == 3)
			{
				// A club offers select-all and download.
				iMenuToolBarEnable[0] = 2;		//전체선택
				iMenuToolBarEnable[3] = 2;
				if(iSelectedCount == 0)
				{
					iMenuToolBarEnable[3] = 1;	//다운로드
				}
			}			
			
			// Pickers hide download, copy and cut.
			if(IsPickerType()) {
				iMenuToolBarEnable[3] = 0;
				iMenuToolBarEnable[4] = 0;
				iMenuToolBarEnable[5] = 0;
			}
			
			if( theApp._FOLDER_COPY_USE ) {
				
			}
			
			// Only existing buttons are updated, so entries past TB_GetTabCount are ignored.
			for(int iTBI = 0; iTBI < m_pMenuToolBar.TB_GetTabCount(); iTBI++)
			{
				int iToolBarState = iMenuToolBarEnable[iTBI];
				switch(iToolBarState)
				{
				case 0:
					m_pMenuToolBar.TB_SetVisible(iTBI, View.GONE);
					break;
				case 1://disabled
					m_pMenuToolBar.TB_SetVisible(iTBI, View.VISIBLE);
					m_pMenuToolBar.TB_SetEnable(iTBI, false);
					break;
				case 2:
					m_pMenuToolBar.TB_SetVisible(iTBI, View.VISIBLE);
					m_pMenuToolBar.TB_SetEnable(iTBI, true);
					break;
				default:
					break;
				}
			}
		}
	}
	
	public int ToolBar_MenuBox_Create()
	{
	    // Icon width starts at 70 px, is capped at a quarter of the screen width, then raised to
	    // at least 55 px; for example a 240 px screen gives 60 px and a 200 px screen gives 55 px.
	    int iToolBarIconWidthDefault = theApp.m_DisplayMetrics.widthPixels / 4;	//최대 너비
	    int iToolBarIconWidth = 70;
	    int iToolBarIconHeight = 55;
	    if(iToolBarIconWidth  > iToolBarIconWidthDefault)
	        iToolBarIconWidth = iToolBarIconWidthDefault;
	    if(iToolBarIconWidth < iToolBarIconHeight)
	        iToolBarIconWidth = iToolBarIconHeight;
	    
	    // Normal and touch colors match the background, so tapping does not change the color.
	    int iClrToolBarBack = 0xFF333333;
		int iItemIndexInsert = 0;
		CToolBarBSN pm = new CToolBarBSN(getContext());
		pm.Init_CToolBarBSN(0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		pm.m_Handler = m_OnHandlerPopupMenuToolBar;
		pm.m_bTabBar = false;
		pm.setBackgroundColor(iClrToolBarBack);
		pm.m_iBackColorNormal = iClrToolBarBack;
		pm.m_iBackColorTouch = iClrToolBarBack;
		// Every button starts hidden; ToolBar_MenuBox_CheckEnable shows them according to the
		// current folder and selection.
		pm.TB_AddButton(R.drawable.bottom_menu_allselect_normal, R.drawable.bottom_menu_allselect_touch, 		"전체선택", iToolBarIconWidth, iToolBarIconHeight, 0); iItemIndexInsert++; 	pm.TB_SetVisible(iItemIndexInsert-1, View.GONE); 
		pm.TB_AddButton(R.drawable.bottom_menu_delete_normal, R.drawable.bottom_menu_delete_touch, 			"삭제", iToolBarIconWidth, iToolBarIconHeight, 0); iItemIndexInsert++; 	pm.TB_SetVisible(iItemIndexInsert-1, View.GONE); //삭제
		pm.TB_AddButton(R.drawable.bottom_menu_editt_normal, R.drawable.bottom_menu_editt_touch, 			"속성&편집", iToolBarIconWidth, iToolBarIconHeight, 0); iItemIndexInsert++; 	pm.TB_SetVisible(iItemIndexInsert-1, View.GONE); //속성&편집
		pm.TB_AddButton(R.drawable.bottom_menu_download_normal, R.drawable.bottom_menu_download_touch, 		"다운로드", iToolBarIconWidth, iToolBarIconHeight, 0); iItemIndexInsert++; 	pm.TB_SetVisible(iItemIndexInsert-1, View.GONE);//다운로드
		
		// Copy and cut buttons exist only when folder copy is turned on.
		if( theApp._FOLDER_COPY_USE ) {
			// 복사
			pm.TB_AddButton(R.drawable.bottom_menu_copy_normal, R.drawable.bottom_menu_copy_touch, 		"복사", iToolBarIconWidth, iToolBarIconHeight, 0); iItemIndexInsert++; 	pm.TB_SetVisible(iItemIndexInsert-1, View.GONE);
			// 잘라내기
			pm.TB_AddButton(R.drawable.bottom_menu_cut_normal, R.drawable.bottom_menu_cut_normal, 		"잘라내기", iToolBarIconWidth, iToolBarIconHeight, 0); iItemIndexInsert++; 	pm.TB_SetVisible(iItemIndexInsert-1, View.GONE); 		//이동 button
		}
		
		m_pMenuToolBar = pm;
		
		// States are set before the bar is attached, so it appears in its final state.
		ToolBar_MenuBox_CheckEnable();
	    	    
		// Pickers host the bar in their own activity, other windows in the app frame.
		if(IsPickerType()) {
			m_pActivityMyFolderPicker.BottomToolBar_Add(pm);
		}
		else {
			theApp.BottomToolBar_Add(pm);			
		}
		
		return 1;
	}
	
	public int OnPopupMenu_FileManage()
	{
		// The three entries are at positions 0, 1 and 2, matching arg1 in
		// m_HandlerPopupMenuFileManage.
		CPopupMenuLayoutBS pm = new CPopupMenuLayoutBS(getContext());
		pm.PM_InitButton(1, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		pm.m_Handler = m_HandlerPopupMenuFileManage;

		int      iItemTextSize = 15;
		int      iFlags = Gravity.CENTER;
		int      iMinWidth = CUtilAN.Dimen_DPToPixel(CUIValue.LIST_SORTBTN_WIDTH_DP) - CUtilAN.Dimen_DPToPixel(24.0F);
		
		pm.TB_AddTextLayout("다중선택", iItemTextSize, 1, null, iMinWidth, iFlags, 0, null);	//다중선택
		int iFileManage = 1;
		// Friend wording is used in the group-only paste picker and in the friend window while a
		// group is current.
		if(m_iRootFolderType == 0 || m_iRootFolderType == 2) {
			iFileManage = 1;
		}
		else if(m_iRootFolderType == 3) {
		    if(m_iPickerItemType == 1)
		        iFileManage = 0;
		}
		else if(m_iRootFolderType == 1) {
			if( m_pFolderCur.m_iType == 2)
				iFileManage = 0;
			else
				iFileManage = 1;
		}


		if(iFileManage > 0) {
	        pm.TB_AddTextLayout("파일정렬", iItemTextSize, 1, null, iMinWidth, iFlags, 0, null);  //정렬			
		}
		else {
	        pm.TB_AddTextLayout("친구정렬", iItemTextSize, 1, null, iMinWidth, iFlags, 0, null);  //정렬			
		}
				
		if(iFileManage > 0) {
		    pm.TB_AddTextLayout("파일관리", iItemTextSize, 0, null, iMinWidth, iFlags, 0, null);	//관리			
		}
		else {
	        pm.TB_AddTextLayout("친구관리", iItemTextSize, 0, null, iMinWidth, iFlags, 0, null);	      //관리
		}
		
		int[] location = new int[2];
		m_NavigationBar.getLocationOnScreen(location);
		// The popup's left edge is its minimum width away from the frame's right edge, and its top
		// is 7 dp above the navigation bar's bottom.
		int iSX = theApp.m_LayoutMainFrame.getRight() - iMinWidth;	//전체 화면의 가장 오른쪽에서 정렬버튼 크기 만큼
		int iSY = location[1] + m_NavigationBar.getHeight() - CUtilAN.Dimen_DPToPixel(7.0F);
		pm.Popup_Show(this, iSX, iSY, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);
		return 1;
	}
}
