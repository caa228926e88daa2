package com.calrinix.gcloud02.view;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.storageproxy.CCPContentManager;
import com.calrinix.gcloud02.storageproxy.DFileItem;
import com.calrinix.gcloud02.storageproxy.DFolderItem;
import com.calrinix.gcloud02.storageproxy.DIListHeader;
import com.calrinix.gcloud02.storageproxy.DPacket;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.widget.CNavigationBarGCloud;
import com.calrinix.gcloud02.widget.CTickerBS;
import com.calrinix.gcloud02.widget.CTickerBSData;
import com.calrinix.gcloud02.widget.CToolBarBSN;
import com.calrinix.gcloud02.widget.image.CImagePickerBSAlbumFolderView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class CMyFolderWnd extends LinearLayout{

	static public final int EDITTOOLBAR_INDEX_SELECTALL = 0;
	static public final int EDITTOOLBAR_INDEX_DELETE = 1;
	static public final int EDITTOOLBAR_INDEX_PROPERTIES = 2;
	static public final int EDITTOOLBAR_INDEX_DOWNLOAD = 3;
	static public final int EDITTOOLBAR_INDEX_COPY = 4;
	static public final int EDITTOOLBAR_INDEX_CUT = 5;
	static public final int EDITTOOLBAR_INDEX_PASTE = 6;

	static public final int FOLDER_ROOTTYPE_MY = 0;
	static public final int FOLDER_ROOTTYPE_FRIEND = 1;
	static public final int FOLDER_ROOTTYPE_MY_PICKER = 2;
	static public final int FOLDER_ROOTTYPE_MY_PASTE = 3;

	static public final int PICKERITEM_TYPE_FOLDERFILE = 0;
	static public final int PICKERITEM_TYPE_FRIEND = 1;

	static public final int TVI_ROOT = 1;

	public int m_iRootFolderType;

	public int m_iToolBarIndex;
	
    public LinearLayout m_LayoutMain;
    
    public CNavigationBarGCloud m_NavigationBar;
    
	public RelativeLayout m_LayoutStorageCapacityBackground;
	public RelativeLayout m_LayoutStorageCapacityBar;
	public RelativeLayout m_LayoutStorageCapacityBarLeft;
	public TextView m_textStorageCapacityCur;
	
	CTickerBS m_Ticker;
	long m_i64TickerVersion = 0L;
	
    public int m_iLoadViewEnded;
    public long m_i64ReloadTickCount;
	
    //Folder Tree
    public DFolderItem m_pFolderRoot;
    public DFolderItem m_pFolderMy;
    public DFolderItem m_pFolderTotal;
    public DFolderItem m_pFolderFriend;
    public DFolderItem m_pFolderMyPrivate;
    public DFolderItem m_pFINewParent;
    public int m_hTreeItemCur;
    public int m_hTreeItemCurFriendAdd;
    public int m_hTreeTotal;
    public int m_hTreeFriend;
    public int m_hTreeClub;
    public int m_hTreeMyPrivateFolder;
    public int m_hSelectedItemR;
    public int m_iInitTree;
    public DFolderItem m_pFolderCur;
    public CCPContentManager m_CPM = new CCPContentManager();
    public HashMap<Integer,DFolderItem> m_mapFolderTreeKey = new HashMap<Integer,DFolderItem>();
    public HashMap<Integer,DFolderItem> m_mapMyFolderItemMenu = new HashMap<Integer,DFolderItem>();
    public HashMap<Integer,Integer> m_mapTreeListTopID = new HashMap<Integer,Integer>();
    public HashMap<Integer,Integer> m_mapTreeListScrollPos = new HashMap<Integer,Integer>();
	public int m_hTreeLButtonDown;

	//Setting
	public CMyFolderPwd m_pMyFolderPwd;
	
	public CMyFolderFileView m_pFolderFileView;

	public ListView m_pListView;
	public CMyFolderListAdapter m_listMyFolder;
	public int m_iFolderEdit;
	public int m_iDragEnter;
	
	public int m_iFolderEditLabelIng;
	public int m_iGroupAdd;
	public int m_iDeleteStart;

	public PopupWindow m_pPopupEditView;
	public CMyFolderEdit_FolderView m_pEdit_FolderView;
	public CMyFolderEdit_FileView m_pEdit_FileView;
	public CMyFriendAdd m_pMyFriendEdit;
	public CMyFriendAdd m_pMyFriendAdd;
	public CMyFriendGroupAdd m_pMyFriendGroupEdit;
	public CMyFriendGroupAdd m_pMyFriendGroupAdd;
	public CMyFolderEdit_FolderView m_pEditNewFolderView;
	public int m_iNewFolderShareType = 0;
	public String m_strNewFolderName;
	public String m_strNewFolderDescription;
	
	public CMyFolderEditView m_pEditView;
	public int m_iFriendAddInOtherView = 0;

	public CImagePickerBSAlbumFolderView m_pImagePickerBSAlbumFolderView;
	public CMyFolderPickerWnd m_pActivityMyFolderPicker;

	CToolBarBSN m_pMenuToolBar;

	public ArrayList<DFileItem>[] m_listCopyFile = new ArrayList[2];
	public ArrayList<DFolderItem>[] m_listCopyFolder = new ArrayList[2];
	ArrayList<DIListHeader> m_listDownload = new ArrayList<DIListHeader>();
	
	public int m_iPickerItemType;

	public CMyFolderWnd(Context context)
	{
		super(context);
	}

	public CMyFolderWnd(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@SuppressWarnings("unchecked")
	public void Init_MyFolderWnd(CNavigationBarGCloud NavigationBarGCloud)
	{
		// Guards against running setup twice. m_iLoadViewEnded is set to 1 only at the end of this
		// block, so a second call does nothing and keeps the views and copy lists already built.
		if(0>=m_iLoadViewEnded)
		{
	    	setOrientation(LinearLayout.VERTICAL);
	    	
	    	// Both copy buffers, files and folders, are built together with the same length (2),
	    	// so the same index works for m_listCopyFile and m_listCopyFolder.
	    	for(int iAR=0;iAR<m_listCopyFile.length;iAR++)
	    	{
	    		m_listCopyFile[iAR] = new ArrayList<DFileItem>();
	    		m_listCopyFolder[iAR] = new ArrayList<DFolderItem>();
	    	}
	    	
	    	m_LayoutMain = (LinearLayout)View.inflate(getContext(), R.layout.myfolderwnd_mainview, null);
	    	// -1, -1 are the width and height passed to addView, which lets the inflated main
	    	// layout fill this window.
	    	addView(m_LayoutMain,-1,-1);

	    	// With a null argument the window uses the app-wide navigation bar, so a caller only
	    	// needs to pass a bar when it has its own, such as a picker.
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
        	
	        m_listMyFolder = new CMyFolderListAdapter();
	        m_listMyFolder.m_pRootWnd = this;

	        m_pListView = (ListView)findViewById(R.id.MYFOLDERWND_LISTVIEW); 
	        // The adapter is attached to the list before MyFolderList_Init runs, and the adapter
	        // keeps a reference back to the ListView, so the adapter can reach the list during
	        // init.
	        m_pListView.setAdapter(m_listMyFolder);              
	        m_listMyFolder.m_pListView = m_pListView;
        	m_listMyFolder.MyFolderList_Init(getContext(), R.layout.myfolder_listitem);

        	m_listMyFolder.List_Invalidate();
        	
            // Marked as loaded before the friend ticker is set up. InitTree refuses to run while
            // this is still 0.
            m_iLoadViewEnded = 1;

            if( this.m_iRootFolderType==CMyFolderWnd.FOLDER_ROOTTYPE_FRIEND )
            {
            	// The ticker is only set up and shown for the friend root. Its height is 30 dp
            	// converted to pixels for the current screen.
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
	public void OnMenu_EditView_Create()
	{
		// Checked items are cleared before the edit view opens, so it starts with no selection.
		m_listMyFolder.List_CheckClear();
		
		CMyFolderEditView EditViewCnlr = (CMyFolderEditView)View.inflate(getContext(), R.layout.myfolderedit_rootview, null);
    	EditViewCnlr.m_pMyFolderWnd = this;
    	EditViewCnlr.Init_MyFolderEditView();
    	// The edit view replaces the current content. It is stored in m_pEditView, which
    	// SubView_EditView_IsVisible and SubView_EditView_DissMiss test against null.
    	MyFolderLayout_SetContentView(EditViewCnlr, 1);
    	m_pEditView = EditViewCnlr;
	}
	Handler m_HandlerTickerOnClick = new Handler(){
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);
			// Only message 111 from the ticker starts a friend add. It uses the URL of the tapped
			// ticker entry and the current tree item.
			if(msg.what==111)
        	{
        		CTickerBSData pTM = (CTickerBSData)msg.obj;
        		FS_FRIEND_Add(1,m_hTreeItemCur, pTM.m_strURL, 1, (short)2200);
        	}
		}
	};
	
	public int InitTree()
	{
		// Returns 0 until Init_MyFolderWnd has finished, because building the tree needs the
		// adapter and views it creates.
		if(this.m_iLoadViewEnded==0)
		{
			CUtilAN.ToastShort("if(0==m_iLoadViewEnded)");
			return 0;
		}
		
		// A tree built earlier is reused only if it still belongs to the signed-in user. A
		// different user ID or user code sets m_iInitTree back to 0, which forces a rebuild.
		if(this.m_iInitTree>0)
		{
			// If the tree was marked as built but has no "my" folder, this returns 0 without
			// rebuilding.
			if(null==this.m_pFolderMy) return 0;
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
		// On a rebuild, every child of TVI_ROOT is removed first, so nodes from the earlier user
		// are not mixed into the new tree.
		if(this.m_iInitTree==0)
		{
			this.FS_FOLDER_DeleteChildItems(TVI_ROOT, -1, 1);
		}
		int hTItem;
		Log.i("CMyFolderWnd", "InitTree()");

		// The tree is always rebuilt in this order: the root (handle TVI_ROOT = 1), then the total
		// folder under it, then the my folder and the friend folder under the total folder. Each
		// insert returns the handle that the next child uses as its parent.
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
		m_hTreeTotal = (int)InsertItem2(TVI_ROOT,pFI.m_strName,0,1,pFI.GetIconIndex(),pFI,-1);
		pFI.m_hTree = m_hTreeTotal;
		pFI.m_bGetChild = 2;
		m_pFolderTotal = pFI;
		// The static m_strMyFolderIDS is set from the total folder before the my folder is made.
		// The my folder's own GetRootFolderID() is taken right after, so this step has to stay
		// first.
		DFolderItem.m_strMyFolderIDS = pFI.GetRootFolderID();
		
		pFI = new DFolderItem();
		pFI.m_iType = 0;
		pFI.m_strOwnerID = theApp.m_Auth.m_strUserID;
		pFI.m_strOwnerCode = theApp.m_strUserCode;
		pFI.m_strFolderID = pFI.GetRootFolderID();
		pFI.m_strRootFolderID = pFI.GetRootFolderID();
		pFI.m_hTreeParent = m_hTreeTotal;
		pFI.m_strName = DPacket.FOLDER_NAME_MY;
		hTItem = (int)InsertItem2(m_hTreeTotal,pFI.m_strName,0,0,pFI.GetIconIndex(),pFI,-1);
		pFI.m_hTree = hTItem;
		m_pFolderMy = pFI;
		// Likewise, m_strMyFriendIDS is set here before the friend folder asks for
		// GetRootFriendID().
		DFolderItem.m_strMyFriendIDS = pFI.GetRootFriendID();

		pFI = new DFolderItem();
		pFI.m_iType = 2;
		pFI.m_strOwnerID = theApp.m_Auth.m_strUserID;
		pFI.m_strOwnerCode = theApp.m_strUserCode;
		pFI.m_strFolderID = pFI.GetRootFriendID();
		pFI.m_strRootFolderID = pFI.GetRootFriendID();
		pFI.m_hTreeParent = m_hTreeTotal;
		pFI.m_strName = DPacket.FOLDER_NAME_FRIEND;
		hTItem = (int)InsertItem2(m_hTreeTotal,pFI.m_strName,0,0,pFI.GetIconIndex(),pFI,-1);
		pFI.m_hTree = hTItem;
		m_pFolderFriend = pFI;
		this.m_hTreeFriend = hTItem;
		
		this.m_iInitTree = 1;

		// Picks the starting folder from the root type. For paste, the item type decides between
		// the friend folder and the my folder. Any unknown type starts at the total folder.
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
		SetCurFolder(pFolderCur, 1, 0);
		
		// The folder list is requested from the server only for my, friend and picker roots. Any
		// other root shows the current folder without loading it.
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

	public int m_iTreeItemID = 2;

	public void List_FileView_Create(DFileItem pFileItem)
	{
		CMyFolderFileView FolderFileView = new CMyFolderFileView(getContext());
		m_pFolderFileView = FolderFileView;
        m_pFolderFileView.m_iParentType = 2;
        // m_iParentType defaults to 2 and becomes 1 when the current folder lies inside the user's
        // own folders.
        if( this.m_pFolderCur.IsInMyFolder() )
            m_pFolderFileView.m_iParentType = 1;
        
		m_pFolderFileView.m_pParentView = this;
        m_pFolderFileView.m_pMyFolderWnd = this;
        m_pFolderFileView.m_iParentViewIndex = m_iToolBarIndex;
        
		m_pFolderFileView.m_pFileItem = pFileItem;
    	String[] strLocation = new String[1];
    	// The path is returned through a one-item array used as an output parameter.
    	// strLocation[0] is read right after the call.
    	FS_GetFolderPath(this.m_listMyFolder.m_pFolderItemCur.m_hTree, 1, strLocation);
		m_pFolderFileView.m_strLocation = strLocation[0];
		FolderFileView.MyFolderView_Init();
		
		theApp.MainFrame_Add(m_pFolderFileView,1);
	}
	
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
	
	int EmptyLayout_SetEmpty(int iEmpty)
	{
		CEmptyLayout m_LayoutEmpty = (CEmptyLayout)findViewById(R.id.EMPTY_LAYOUT);
    	LinearLayout m_LayoutBody = (LinearLayout)findViewById(R.id.BODY_LAYOUT);
    	// iEmpty 0 shows the list and hides the empty layout. Any other value shows the empty
    	// message instead, but only when FolderTree_GetItemData(-1) returns a folder. Otherwise
    	// the views stay as they are.
    	if(iEmpty==0)
    	{
    		m_LayoutBody.setVisibility(View.VISIBLE);
    		m_listMyFolder.m_pListView.setVisibility(View.VISIBLE);
        	m_LayoutEmpty.setVisibility(View.GONE);
    	}
    	else
    	{
    		DFolderItem pFI = this.FolderTree_GetItemData(-1);
    		if(pFI!=null)
    		{
	    		m_LayoutBody.setVisibility(View.GONE);
	    		m_listMyFolder.m_pListView.setVisibility(View.GONE);
	        	m_LayoutEmpty.setVisibility(View.VISIBLE);
				m_LayoutEmpty.Init_CToryEmptyLayout(getContext(),null);
				
				String strMsg = "파일이 없습니다";
				// The empty message depends on the context. Pickers word it by item type.
				// Otherwise friend roots and friend groups get friend wording, and all other
				// folders get the file wording.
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

	public void ZF_TICKER_OnGetTickerMsg(int iError,String strError,int dwKey,long i64TickerVersion,
			ArrayList<CTickerBSData> plistTickerMsg,ArrayList<CTickerBSData> plistTickerFriendPR)
	{
		// Ignores failed replies (iError <= 0), a missing ticker, and a null message list.
		if(iError<=0 || m_Ticker==null || plistTickerMsg==null) return;

		//Messages are only reset when a newer ticker version arrives
		if(i64TickerVersion>m_i64TickerVersion)
		{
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

		// The ticker slot cleared with 30 is cleared on every reply, whatever the version, and
		// refilled from plistTickerFriendPR.
		m_Ticker.Clear(30);
		for( Iterator<CTickerBSData> iter=plistTickerFriendPR.iterator();iter.hasNext();)
		{
			CTickerBSData pTM = iter.next();
			CTickerBSData pTMNew = new CTickerBSData();
			if(pTMNew==null) return;
			pTMNew = pTM;
			m_Ticker.AddTickerMsg(pTMNew);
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
	
	public int OnBarButtonPrev(int iUpWndCheck)
	{
		return SetParentFolder();
	}

	public Handler m_OnHandlerPopupMenuToolBar = new Handler(){
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);

			View v = (View)msg.obj;
			
			// The tool bar index comes from the id of the tapped view, so those ids must match the
			// EDITTOOLBAR_INDEX_* constants.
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
				// The bottom tool bar is dismissed only when the action reports success (r > 0).
				// After a failure it stays open so the user can try again.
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
		if( this.m_pEditView==null ) return 0;

		int r = m_pEditView.EditView_Dismiss();
		// Unless bForce is set, the editor may keep itself open by returning a positive value from
		// EditView_Dismiss. In that case this returns 1 and leaves the editor as it is.
		if( bForce==0 && r>0 ) return 1;
		
		int iHideToolBar = 0;
		// This window is put back as the content before m_pEditView is cleared, and the navigation
		// bar is then reset for this window.
		MyFolderLayout_SetContentView(CMyFolderWnd.this,iHideToolBar);
		m_pEditView = null;
		
		NavigationBar_SetItems();
		
		return 0;
	}
	
	public void OnBarButtonMenu()
	{
	}
	
	public Handler m_HandlerPopupMenuFileManage = new Handler(){
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);

			// This handler reads the menu index from arg1, unlike the edit tool bar, which reads
			// the id of the tapped view.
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
	
	public Button m_btnFileManage;
	public View.OnClickListener m_OnBtnClickListener = new View.OnClickListener(){
		public void onClick(View v)
		{
			if(m_btnFileManage==v)
			{
				CMyFolderWnd.this.OnPopupMenu_FileManage();
			}
		}
	};
}
