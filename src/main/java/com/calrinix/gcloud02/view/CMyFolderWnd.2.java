package com.calrinix.gcloud02.view;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.storageproxy.DFolderItem;
import com.calrinix.gcloud02.storageproxy.DPacket;
import com.calrinix.gcloud02.storageproxy.DUserInfo;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.widget.CAlertDialogBS;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * Folder tree view that keeps every node in m_mapFolderTreeKey under an int handle; 0 means "no
 * item", and parent/child links are stored on the DFolderItem itself.
 */
public class CMyFolderWnd extends LinearLayout {

	public int m_iGroupAdd;
	public CMyFolderListAdapter m_listMyFolder;
	//Treeview Item Handle ----------
	public int m_hTreeItemCur;
	public int m_hTreeFriend;
	public DFolderItem m_pFolderFriend;
	public HashMap<Integer,DFolderItem>  m_mapFolderTreeKey= new HashMap<Integer, DFolderItem>();

	public int FS_FRIEND_GROUP_Add(int hTreeItem, String strGroupName, String strGroupDescription, int bFolderEdit){
		// Marks the pending add as a group before FS_FOLDER_NewAdd runs; the caller's return value
		// is always 1.
		m_iGroupAdd=1;
		FS_FOLDER_NewAdd(hTreeItem, strGroupName, strGroupDescription, 0,(short)0);
		return 1;
	}
	public int m_hTreeItemCurFriendAdd;
	//친구추가 버튼 처리
	public CMyFriendAdd		m_pMyFriendAdd;
	public String				m_strNewFolderName;
	public String				m_strNewFolderDescription;
	public DFolderItem		m_pFINewParent; //새 항목추가 부모
	public int FS_FRIEND_Add(int bFocusCheck, int hTreeItem, String strFriendID, int bInputBox, short iAddFromType){
		// hTreeItem 0 means the current item and -1 means the friend root; any other value is used
		// as given.
		if(hTreeItem==0){
			hTreeItem=m_hTreeItemCur;
		}else if(hTreeItem==-1){
			hTreeItem=m_pFolderFriend.m_hTree;
		}
		DFolderItem pFI=FolderTree_GetItemData(hTreeItem);
		// If the chosen item is not a friend group, the friend root becomes the parent instead.
		// pFI is not null-checked here, so an unknown handle throws.
		if(pFI.IsFriendGroup()==false){
			hTreeItem=m_pFolderFriend.m_hTree;
		}
		m_hTreeItemCurFriendAdd=hTreeItem;
		DFolderItem pFIParent=FolderTree_GetItemData(hTreeItem);
		if(pFIParent==null){
			return 0;
		}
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
			adlg.m_HandlerReturn=new Handler(){
				public void handleMessage(android.os.Message msg){
					// what 1 is the add button, 2 is cancel. On add, an ID that fails
					// Check_Edit_ID returns early and leaves the dialog open.
					if(msg.what==1){
						int ar=m_pMyFriendAdd.Check_Edit_ID();
						if(ar<1)
							return;
						m_strNewFolderName=m_pMyFriendAdd.m_strFriendID;
						m_strNewFolderDescription=m_pMyFriendAdd.m_strFriendDescription;
						m_pFINewParent=m_pMyFriendAdd.m_pGroupParent;
						int hTreeItemParent=m_pFINewParent.m_hTree;
						m_iGroupAdd=0;
						// m_iGroupAdd is set to 0 just before the call so FS_FOLDER_NewAdd treats
						// this as a friend entry, not a group.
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
			// Without the input box, only the pending name and an empty description are stored;
			// nothing is added here.
			m_strNewFolderName=strFriendID;
			m_strNewFolderDescription="";
		}
		return 1;
	}

	//팟/동호회 추가 CMyFriendGroupAdd 
	public int	m_iPickerItemType;	//1-그룹만 선택
	public CMyFriendGroupAdd	m_pMyFriendGroupAdd=null;
	public void OnMenu_NewFriendGroup_Create(int iFriendGroupType){
		//iFriendGroupType: 1-친구추가/2-그룹추가
		int hTreeItem=m_hTreeItemCur;
		DFolderItem pFI=FolderTree_GetItemData(hTreeItem);
		if(pFI.IsFriendGroup()==false){
			hTreeItem=m_pFolderFriend.m_hTree;
		}
		m_hTreeItemCurFriendAdd=hTreeItem;
		if(iFriendGroupType==1){
			// Friend add always goes through the input dialog here, with add source type 0x834.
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
			adlg.m_HandlerReturn=new Handler(){
				public void handleMessage(android.os.Message msg){
					if(msg.what==1){
						int ar=m_pMyFriendGroupAdd.Check_Edit_ID();
						if(ar<1)
							return;
						String	strFriendGroupName=m_pMyFriendGroupAdd.m_strFriendGroupName;
						String strFriendGroupDescription=m_pMyFriendGroupAdd.m_strFriendGroupDescription;
						// The parent comes from the field set when the dialog opened, so it
						// reflects the selection at that moment.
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
	public int FS_GetParentItem(int hTreeItem){
		DFolderItem pFI=FolderTree_GetItemData(hTreeItem);
		return (pFI==null)?0:pFI.m_hTreeParent;
	}
	public DFolderItem FS_GetParentItemData(int hTreeItem){
		int hTreeParent=FS_GetParentItem(hTreeItem);
		return (hTreeParent==0)?null:FolderTree_GetItemData(hTreeParent);
	}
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
		// A negative iInsertIndex appends; a non-negative index must lie within 0..size or
		// Vector.add throws.
		if(iInsertIndex>=0){
			pFIParent.m_listSubFolder.add(iInsertIndex, pFolderItem);
		}else{
			pFIParent.m_listSubFolder.add(pFolderItem);
		}
		// The handle comes from GetTreeItemID; any entry already under it is replaced so the map
		// keeps one node per handle.
		m_mapFolderTreeKey.remove(newid);
		m_mapFolderTreeKey.put(newid,  pFolderItem);
		return newid;
	}
	public DFolderItem FolderTree_GetItemData(int hTree) {
		DFolderItem pNodeCur;
		// A negative handle means "the current item", so -1 and any other negative value resolve
		// to m_hTreeItemCur.
		if (hTree < 0)
			hTree = m_hTreeItemCur;
		pNodeCur = m_mapFolderTreeKey.get(hTree);
		pNodeCur = (pNodeCur == null) ? null : pNodeCur;
		return pNodeCur;
	}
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
			pNodeCur = (DFolderItem) entry.getValue();
			if (pNodeCur.m_strFolderID.equals(strFolderID) == true) {
				return pNodeCur;
			}
		}
		return null;
	}
	public DFolderItem FS_GetCurFolderItem() {
		return (m_hTreeItemCur == 0) ? null : FolderTree_GetItemData(m_hTreeItemCur);
	}

	//iParentListDelete>0이면 부모 Vector에서 아이템제거
	public int FS_FOLDER_DeleteItem(int hTree, int iParentListDelete) {
		DFolderItem pFI = FolderTree_GetItemData(hTree);
		if (pFI == null)
			return 0;

		if (iParentListDelete > 0) {
			DFolderItem pFIParent = FolderTree_GetItemData(pFI.m_hTreeParent);
			if (pFIParent != null) {
				Vector<DFolderItem> plistFolder = pFIParent.m_listSubFolder;
				Iterator<DFolderItem> iterFolder = plistFolder.iterator();
				DFolderItem pFICur;
				while (iterFolder.hasNext()) {
					pFICur = iterFolder.next();
					// Only the first child with this handle is removed from the parent's list.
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
			iterFolderSub.remove();
			// Recursion depth equals subtree depth; every descendant handle leaves the map.
			FS_FOLDER_DeleteItem(pFIChild.m_hTree, 0);
		}

		m_mapFolderTreeKey.remove(pFI.m_hTree);
		pFI = null;
		return 1;
	}
	public int m_iDeleteStart;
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
			// iType < 0 deletes every child; otherwise only children whose m_iType equals iType,
			// and the rest stay in the list.
			if (iType < 0) {
				FS_FOLDER_DeleteItem(pFIChild.m_hTree, 0);
			} else {
				if (pFIChild.m_iType != iType)
					continue;
				FS_FOLDER_DeleteItem(pFIChild.m_hTree, 0);
			}
			// Removal goes through the iterator, so the Vector changes without a
			// ConcurrentModificationException.
			iterFolder.remove();
		}
		m_iDeleteStart = 0;

		if (bFileListDelete > 0) {
			// The file list shown is only the current folder's, so it is cleared only when hTree
			// is the current item.
			if (hTree == m_hTreeItemCur) {
				m_listMyFolder.File_DeleteAllItems();
			}
		}
		//Vector 아이템 삭제하고 Scrollview 처리해주기
		pFI.m_iListScrollRestoreIndex = 0;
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
		int hTree=0, hTreeParent;
		DFolderItem pFICur=null, pFIParent=null;
		pFI1=FolderTree_GetItemData(hTreeItem);
		if(pFI1==null)
			return null;
		String strFolderID=pFI1.m_strName;
		hTree=hTreeItem;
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

			// This test runs only after a parent exists, so an item with no parent never matches.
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
		DFolderItem pFI;
		pFI=FS_GetFriendRootItem();
		if(pFI==null)
			return 0;
		String strKey;
		// A clear resets m_bGetChild to 0 so the requests below are always sent again.
		if(bClear>0){
			pFI.m_bGetChild=0;
			FS_FOLDER_DeleteChildItems(m_hTreeFriend, -1,1);
		}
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
		if(m_iPickerItemType==1){
			if(pFIParent.IsFriendGroup()==false){
				CUtilAN.ToastShort("그룹만 선택하실 수 있습니다.");
				return 1;
			}
		}

		//bClear하려면 서버폴더
		boolean bServerFolder=pFIParent.IsServerFolder();
		// Only server folders are cleared and refetched; for others the cached children stay.
		if(bClear>0&& bServerFolder){
			pFIParent.m_bGetChild=0;
			FS_FOLDER_DeleteChildItems(hTree, -1,1);
		}

		// An empty folder ID stops here and returns 0, after any clear above has run.
		if(pFIParent.m_strFolderID.length()==0){
			return 0;
		}
		DFolderItem pFITop;
		int ar;
		//서버에서 폴더리스트 가져오기

		if(pFIParent.m_bGetChild==0&& bServerFolder){
			//Get Folder List
			String strKey = pFIParent.GetPacketKey();
			if(pFIParent.IsInMyFolder()==true){
				theApp.m_ProxyFolder.SP_FOLDER_GetFolderList(pFIParent.m_strOwnerCode, pFIParent.m_strFolderID,
						(pFIParent.m_strFolderID.equals(pFIParent.m_strTopFolderID)==true)?1:0,"",0,strKey);
			}else if(pFIParent.IsInMyFriend()==true){

				if(pFIParent.IsFriendRootFolder()==true){
					FS_FRIENDGROUP_GetList(0);
					// Each branch that has already sent a request sets bGetFileList to 0 so the
					// file list is not fetched a second time below.
					bGetFileList=0;
				}else if(pFIParent.m_iType==2){
					//친구업데이트 처리
					theApp.m_ProxyFolder.SP_FRIEND_GetList(pFIParent.m_strFolderID,strKey);
					bGetFileList=0;
				}else if(pFIParent.m_iType==3){
					//동호회
					if(pFIParent.Friend_IsSanctionUser()==false){
						//동호회처리
						String strRootFolder=DFolderItem.GetRootFolderIDS(pFIParent.m_strOwnerCode);
						theApp.m_ProxyFolder.SP_FOLDER_GetFolderList(pFIParent.m_strOwnerCode, strRootFolder,
								(pFIParent.m_strFolderID.equals(pFIParent.m_strTopFolderID)==true)?1:0,"",0,strKey);
						bGetFileList=0;
					}
				}else if(pFIParent.Friend_IsSanctionUser()==true){
					bGetFileList=0;
				}else {
					//성인인증 체크
					pFITop=FS_GetTopFolderItem(hTree);
					if(pFITop==null)
						return 0;
					ar=FS_FOLDER_AdultPWDCheck(pFITop.m_hTree, pFIParent);
					// 0 aborts with 0; 2 means the password dialog was shown and its handler sends
					// the request, so this returns 1 without sending.
					if(ar==0)
						return 0;
					else if(ar==2)
						return 1;
					theApp.m_ProxyFolder.SP_FOLDER_GetFolderList(pFIParent.m_strOwnerCode, pFIParent.m_strFolderID,
							(pFIParent.m_strFolderID.equals(pFIParent.m_strTopFolderID)==true)?1:0,pFITop.m_strPassword,bGetFileList,strKey);
					bGetFileList=0;
				}
			}else if(pFIParent.IsInCPFriend()==true){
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
				return 0;
			}
		}

		if(pFIParent.m_bGetChild==2)
		{
		}
		//파일목록 가져오기
		if(bGetFileList>0 && bServerFolder){
			if (pFIParent.m_iType == 0) {
				FS_FILE_GetFileList(pFIParent.m_hTree);
			}
			else {
				// In the CLUB root, only the CLUB folder itself or types 6 and 7 return 1; other
				// folders return 0.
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
	public CMyFolderPwd		m_pMyFolderPwd;
	/**
	 * Returns 0 when the top item is missing, 2 when the password dialog is shown, and 1
	 * otherwise. Only type 0 items under My Friend are checked.
	 */
	public int FS_FOLDER_AdultPWDCheck(int hTreeTop, final DFolderItem pFIParent){
		//0-취소, 1-이제 수신작업진행가능, 2-패스워드 입력대화창
		final DFolderItem pFITop=FolderTree_GetItemData(hTreeTop);
		if(pFITop==null)
			return 0;
		if(pFITop.IsInMyFriend()==false)
			return 1;
		if(pFITop.m_iType!=0)
			return 1;
		// An adult folder seen by a non-adult user counts each try, and reports the count to the
		// server from the second try on. It still returns 1.
		if(pFITop.m_iAdult>0){
			if(DUserInfo.m_iAdultUser==0){
				if(theApp.m_UserInfo.m_iAdultTry>0){
					theApp.m_ProxyFolder.SP_ADULT_AuthTryCheck(theApp.m_UserInfo.m_iAdultTry);
				}
				theApp.m_UserInfo.m_iAdultTry++;
				return 1;
			}
		}
		// The password is asked only while the folder is locked and no child result has been
		// received yet.
		if(pFITop.m_iPasswordEnable>0 && pFITop.m_bGetChildResult==0){
			//패스워드대화창 입력
			m_pMyFolderPwd=(CMyFolderPwd)View.inflate(getContext(), R.layout.myfolder_pwdview, null);
			m_pMyFolderPwd.m_pFolderItem=pFITop;
			m_pMyFolderPwd.MyFolderPwd_Init();

			//대화상자 띄우기
			final CAlertDialogBS adlg=new CAlertDialogBS(getContext());
			adlg.Init_CAlertDialogBS(this);
			adlg.SetHeaderTitle("폴더 암호 입력");
			adlg.SetBodyLayout(m_pMyFolderPwd, false);
			adlg.SetButtonText("확인", "취소");
			adlg.m_HandlerReturn=new Handler(){
				public void handleMessage(android.os.Message msg){
					if(msg.what==1){
						//확인
						int ar=m_pMyFolderPwd.Check_Edit_PWD();
						if(ar<1)
							return;

						// The password is stored on the top item, so later requests for folders
						// under it reuse it.
						pFITop.m_strPassword=m_pMyFolderPwd.m_strPassword;
						String strKey;
						//서버에서 폴더리스트 가져오기
						strKey = pFIParent.GetPacketKey();

						//파일 가져오기 포함해야함
						theApp.m_ProxyFolder.SP_FOLDER_GetFolderList(pFIParent.m_strOwnerCode, pFIParent.m_strFolderID,
								(pFIParent.m_strFolderID.equals(pFIParent.m_strTopFolderID)==true)?1:0,pFITop.m_strPassword,1,strKey);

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
	
}
