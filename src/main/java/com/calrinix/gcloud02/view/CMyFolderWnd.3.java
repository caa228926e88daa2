package com.calrinix.gcloud02.view;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.calrinix.gcloud02.CTextRes;
import com.calrinix.gcloud02.CUIValue;
import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.storageproxy.CCPContentManager;
import com.calrinix.gcloud02.storageproxy.DCopyDataContent;
import com.calrinix.gcloud02.storageproxy.DFolderItem;
import com.calrinix.gcloud02.storageproxy.DPacket;
import com.calrinix.gcloud02.storageproxy.DPacketError;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.util.CUtilBS;
import com.calrinix.gcloud02.widget.CNavigationBarGCloud;
import com.calrinix.gcloud02.widget.CTickerBS;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Vector;

public class CMyFolderWnd extends LinearLayout
{
	public int m_iRootFolderType;
	public CMyFolderListAdapter m_listMyFolder;
	public DFolderItem m_pFolderMy, m_pFolderMyPrivate, m_pFolderFriend;
	public int m_hTreeMyPrivateFolder;
	CTickerBS m_Ticker;
	public Button m_btnFileManage;

	public int m_hTreeItemCur;
	public DFolderItem m_pFolderCur, m_pFINewParent;
	public String m_strNewFolderName,m_strNewFolderDescription;
	public int m_iGroupAdd;
	public int m_iNewFolderShareType = 0;

	public CMyFolderPickerWnd m_pActivityMyFolderPicker;
	public CNavigationBarGCloud m_NavigationBar;
	public CCPContentManager m_CPM = new CCPContentManager();
	public int m_iTreeItemID = 2;

	public long m_i64ReloadTickCount;

	public OnClickListener m_OnBtnClickListener = new OnClickListener()
	{
		public void onClick(View v)
		{
			if (m_btnFileManage == v)
			{
				OnPopupMenu_FileManage();
			}
		}
	};

	/**
	 * Handles start at 2 and only increase; synchronized so concurrent callers never get the same
	 * handle.
	 */
	public int GetTreeItemID()
	{
		synchronized (this)
		{
			return m_iTreeItemID++;
		}
	}
	public int FS_FOLDER_ReloadSelectedFolder()
	{
		int iRet = 0;
		long i64Cur = CUtilBS.GetTickCount64();
		// Reloads closer than 1000 ms apart are ignored and return 0, so repeated taps send one
		// request.
		if (i64Cur - m_i64ReloadTickCount >= 1000)
		{
			m_i64ReloadTickCount = i64Cur;
			if (m_hTreeItemCur != 0)
			{
				FS_FOLDER_GetFolderList(m_hTreeItemCur, 1, 1);
				iRet = 1;
			}
		}
		return iRet;
	}

	/**
	 * hTreeItem 0 means the current folder. Returns 1 on success, 0 if any check fails or the
	 * upload queue rejects a file.
	 */
	public int FS_FILE_Upload(int hTreeItem, ArrayList<String>plistFile)
	{
		int iRet = 0;
		if (hTreeItem == 0)
			hTreeItem = m_hTreeItemCur;

		if (hTreeItem == 0)
			return iRet;
		DFolderItem pFI = FolderTree_GetItemData(hTreeItem);
		if (pFI == null)
			return iRet;
		DFolderItem pFITop = FS_GetTopFolderItem(pFI.m_hTree);
		// The folder itself is checked first, then its top folder, so each case gets its own error
		// message.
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
		// First pass rejects the whole batch if any path is neither a file nor a directory, before
		// anything is queued.
		if (plistFile != null)
		{
			ListIterator<String> iterFile = plistFile.listIterator();
			for (; iterFile.hasNext();)
			{
				String strFullFileName = (String)iterFile.next();
				File file = new File(strFullFileName);
				if (!file.isFile() && !file.isDirectory())
				{
					CUtilAN.AfxMessageBox(CTextRes.GetText(5207));
					return iRet;
				}
			}
		}
		String[] strOutPath = new String[1]; 
		if (FS_GetFolderPath(pFI.m_hTree, 0, strOutPath) == 0)
			return iRet;
		String strPath= strOutPath[0];
		int iSearchType = 0;
		// Adds 100 as a flag for items inside the private folder.
		if (pFI.IsInMyPrivateFolder())
			iSearchType |= 100;

		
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
			// The same copyData is reused for every file; only the file name and extension change
			// per iteration.
			theApp.m_UpWnd.m_strUpFolderPathCur = strPath;
		}
		if (plistFile != null)
		{
			ListIterator<String> iterFile = plistFile.listIterator();
			for (; iterFile.hasNext();)
			{
				String strFullFileName = (String)iterFile.next();
				File file = new File(strFullFileName);
				if (!file.isFile() && !file.isDirectory())
				{
					continue;
				}
				copyData.m_strExt = "";
				copyData.m_strFileName = strFullFileName;

				// Names shorter than 4 characters stop the loop, but files queued earlier stay
				// queued and the method still returns 1.
				if (copyData.m_strFileName.length() < 4)
				{
					CUtilAN.AfxMessageBox(CTextRes.GetText(5207));
					break;
				}
				iRet = theApp.m_UpWnd.UD_AddUpload(copyData);
				if (iRet <= 0)
				{
					return 0;
				}
			}
		}
		iRet = 1;
		return iRet;
	}
	public int SetParentFolder()
	{
		// 상위 폴더 재설정
		int iRet = 0;
		if (m_pFolderCur == null)
			return 0;
		// Handle 1 is the tree root; neither it nor its direct children can go up.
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
			if (pFI.m_strFolderID.equals(DPacket.FOLDER_ID_TOTAL))
			{
				return iRet;
			}
		}
		// If the parent's children are not loaded (m_bGetChild != 2) the list is fetched and
		// FS_OnGetFolderList switches folders when the reply arrives; otherwise the switch is
		// immediate.
		if (pFI.m_bGetChild != 2)// ok,업데이트완료, 1=업데이트중
		{
			FS_FOLDER_GetFolderList(pFI.m_hTree, 1, 1);
			iRet = 1;
		}
		else
		{
			SetCurFolder(pFI, 1, 1);
			iRet = 1;
		}
		return iRet;
	}
	/**
	 * pFI must not be null. The scroll position of the folder being left is saved under its item
	 * before m_pFolderCur changes.
	 */
	public int SetCurFolder(DFolderItem pFI, int iReloadList,int iSetPrevFirstItem)
	{
		// 현재 선택 폴더 재설정
		if (m_hTreeItemCur > 0)
		{
			m_listMyFolder.List_ScrollPos_Save(m_pFolderCur);// 폴더열기 전 현재 상태 저장
		}
		m_hTreeItemCur = pFI.m_hTree;
		m_pFolderCur = pFI;
		// 상위 폴더
		FolderTree_GetItemData(pFI.m_hTreeParent);
		// List 초기화
		if (m_listMyFolder != null)
		{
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
			if (m_iRootFolderType == 1 && pFI.IsFriendGroup())
			{
				m_Ticker.setVisibility(View.VISIBLE);
			}
			else
			{
				m_Ticker.setVisibility(View.GONE);
				
			}
		}
		// Restore is requested twice, now and after 300 ms, so it also applies once the list has
		// finished laying out.
		m_listMyFolder.List_ScrollPos_RestoreDelay(0);// 이전상태 복원
		
		m_listMyFolder.List_ScrollPos_RestoreDelay(300);// 이전상태 복원

		postDelayed(new Runnable() 
		{
			
			@Override
			public void run()
			{
			}
		}, 10);
		

		// The empty-list message is shown only after loading has completed; for type 0 folders it
		// also requires m_bGetChildResult == 2.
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
					// More than two path segments collapse the middle into "..." so only the root
					// and current names are shown.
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
			if (!theApp.UpWnd_IsVisible())
			{
				boolean bFriendRoot = m_pFolderCur.IsFriendRootFolder();
				// Types 2 and 3 are friend groups; they show no folder path and use the friend
				// icon.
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

				if (m_pFolderCur.m_iType == 3 || m_pFolderCur.m_iType == 2)
				{
					m_NavigationBar.NB_SetNavigationIcon(R.drawable.navigationbar_icon_myfriend);
				}
				else
				{
					// 친구폴더와 다르게 설정
					m_NavigationBar.NB_SetNavigationIcon(R.drawable.navigationbar_icon_myfolder);
				}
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
		// Zero or negative codes are errors; only -203 uses a fixed text, the others show the
		// server string, and nothing is shown when strError is null.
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
			int hParent = Integer.valueOf(strKey);
			DFolderItem pFIParent = FolderTree_GetItemData(hParent);
			if (pFIParent == null)
				return;
			int iFolderCount = 0;
			pFIParent.m_bGetChildResult = 1;  // result
			DFolderItem pFI;
			{
				// Existing children are cleared before the new list is merged; items still present
				// in m_listSubFolder after this are kept and skipped below by folder ID, so they
				// are not inserted twice.
				FS_FOLDER_DeleteChildItems(pFIParent.m_hTree, 0, 0);  // 삭제

				if (bGetFileList > 0)
				{
					FS_FILE_GetFileList(hParent);
				}
			}
			Vector<DFolderItem> listSubFolder = pFIParent.m_listSubFolder;
			HashMap<String, DFolderItem> mapListTree = new HashMap<String, DFolderItem>();
			for (Iterator<DFolderItem> iter = listSubFolder.iterator(); iter.hasNext();)
			{
				pFI = iter.next();
				// A null entry ends the scan, so any folders after it are not recorded and may be
				// inserted again.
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
					DFolderItem pFINew = new DFolderItem();  // 가상 기본 폴더 추가
					pFINew.m_iType = 0;
					pFINew.m_strOwnerID = theApp.m_Auth.m_strUserID;
					pFINew.m_strOwnerCode = theApp.m_strUserCode;
					pFINew.m_strFolderID = pFINew.GetMyPrivateFolderID();
					pFINew.m_strRootFolderID = pFINew.GetRootFolderID();
					pFINew.m_strTopFolderID = pFINew.m_strFolderID;
					pFINew.m_strName = DPacket.FOLDER_MYPRIVATE_NAME_UI;
					DFolderItem.m_strMyPrivateFolderIDS = pFINew.GetMyPrivateFolderID();
					// The virtual private folder is added after sorting and at index 0, so it
					// always heads the root list; sorting after this would move it.
					plistFolder.add(0, pFINew);
				}
			}

			// 현재 폴더에 해당 리스트 UI add
			for (Iterator<DFolderItem> iter = plistFolder.iterator(); iter.hasNext();)
			{
				pFI = iter.next();
				// Counted before the duplicate check, so a list of only already-present folders
				// still marks the parent as having children.
				iFolderCount++;
				if (mapListTree.containsKey(pFI.m_strFolderID))
					continue;

				DFolderItem pFINew = new DFolderItem();
				// The new DFolderItem is discarded; the received item itself is inserted into the
				// tree and its fields are overwritten in place.
				pFINew = pFI;
				pFINew.m_hTreeParent = hParent;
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
					if (pFINew.m_i64Size < 0 && !theApp.m_UserInfo.IsAdminDev())
						pFINew.m_i64Size = 0;
				}
				int hTItem = InsertItem2(hParent, pFINew.m_strName, 0, 0, pFINew.GetIconIndex(), pFINew, -1);
				// The handle returned by InsertItem2 is the key later lookups use, so it must be
				// stored before the item is used by handle.
				pFINew.m_hTree = hTItem;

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

			// m_bGetChild == 1 means a new folder was requested while the list was loading; the
			// add runs only now so the generated name is checked against the fresh children.
			if (pFIParent.m_bGetChild == 1)  // 목록 갱신 후 새 항목 추가
			{
				FS_FOLDER_NewAdd(hParent, null, null, m_iNewFolderShareType, (short) 2100);
			}
			// Must be set before SetCurFolder, which only runs the empty-list check when
			// m_bGetChild is 2.
			pFIParent.m_bGetChild = 2;  // ok,업데이트완료
			SetCurFolder(pFIParent, 1,0);  // 화면 재 초기화

		}
	}

	/**
	 * Returns 1 once a request is sent or the parent matches no branch; 0 if the parent is missing
	 * or not writable. The result arrives asynchronously.
	 */
	public int FS_FOLDER_NewAdd(int hTreeParent, String strName, String strDescription, int iShareType,short iAddFromType)
	{
		int iRet = 0;
		// 폴더 신규생성
		DFolderItem pFIParent = FolderTree_GetItemData(hTreeParent);
		if (pFIParent == null)
			return iRet;

		// 쓰기 가능한 폴더가 아닌 경우 수정불가
		if (pFIParent.IsWritableFolder(0) == false)
			return iRet;

		String strNewName;
		if (strName != null)
			strNewName = strName;
		else
			strNewName = FS_GetFolderNewName(hTreeParent, 0);
		String strKey = pFIParent.GetPacketKey();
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
				// m_iGroupAdd > 0 adds a group; otherwise a friend is added under m_pFINewParent
				// if set, else under the root, using m_strNewFolderName rather than strNewName.
				if (m_iGroupAdd > 0)
					theApp.m_ProxyFolder.SP_FRIEND_GROUP_Add(strNewName, strDescription, strKey);
				else
				{
					String strGroupID = pFIParent.m_strFolderID;
					{
						if (m_pFINewParent != null)
							strGroupID = m_pFINewParent.m_strFolderID;
						theApp.m_ProxyFolder.SP_FRIEND_Add(strGroupID, m_strNewFolderName, m_strNewFolderDescription, strKey,iAddFromType);  // Friend Add
					}
				}
				// Cleared after each friend-root add so a later add does not reuse a stale parent.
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
	/**
	 * Returns the base name, or "name (n)" with the lowest n from 1 not already used; hTreeExcept
	 * is left out so a folder being renamed does not collide with itself. Example: if "X" and "X
	 * (1)" exist, the result is "X (2)".
	 */
	public String FS_GetFolderNewName(int hTreeItem, int hTreeExcept)
	{
		DFolderItem pFIParent= FolderTree_GetItemData(hTreeItem);
		if (pFIParent != null)
		{
			HashMap<String, String> mapChildItem = new HashMap<String, String>();  // 중복 검사용
			Vector<DFolderItem> listSubFolder = pFIParent.m_listSubFolder;
			for (Iterator<DFolderItem> iter = listSubFolder.iterator(); iter.hasNext();)
			{
				DFolderItem pFI = (DFolderItem) iter.next();
				// A null entry in the child list yields an empty name.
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
		if (hTreeItem == 0)
			return iRet;
		// The picker lists folders only, so no file request is sent there.
		if (IsPickerType())
		{
			iRet = 1;
			return iRet;
		}
		// Existing file entries of the folder are removed before requesting a new file list so the
		// reply does not duplicate them.
		FS_FOLDER_DeleteChildItems(hTreeItem, 8, 1);

		DFolderItem pFI = FolderTree_GetItemData(hTreeItem);
		if (pFI == null)
			return iRet;
		String strKey = pFI.GetPacketKey();
		theApp.m_ProxyFolder.SP_FILE_GetFileList(pFI.m_strOwnerCode, pFI.m_strFolderID, strKey);
		iRet = 1;
		return iRet;
	}
}
