package com.calrinix.gcloud02.view;
import android.util.Log;
import android.widget.LinearLayout;

import com.calrinix.gcloud02.CTextRes;
import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.storageproxy.CCPContentManager;
import com.calrinix.gcloud02.storageproxy.DCPContent;
import com.calrinix.gcloud02.storageproxy.DCPContentEx;
import com.calrinix.gcloud02.storageproxy.DFileItem;
import com.calrinix.gcloud02.storageproxy.DFolderItem;
import com.calrinix.gcloud02.storageproxy.DPacket;
import com.calrinix.gcloud02.storageproxy.DPacketError;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilBS;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class CMyFolderWnd extends LinearLayout{

	public int											m_iInitTree;
	
	// 현재 폴더 선택 구조
	public int											m_hTreeItemCur;
	public DFolderItem									m_pFolderCur;
	
	// Folder View 데이터
	public CCPContentManager							m_CPM = new CCPContentManager();
	
	// 폴더 리스트
	public CMyFolderListAdapter							m_listMyFolder;
	
	// EditView용 컨트롤러
	public CMyFolderEditView							m_pEditView;

	public void						ExitFolderWnd() {
	m_iInitTree = 0;
	}
	
	
	//Rename
	public int						FS_FOLDER_IsValidNameLen(int iType, String strNewName, String strNewDescription) {
	
	int[] iFailError = new int[1];
	
	//________________________________________________________
	//MYFOLDER
	if (iType == 0) {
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
	// Items without a folder ID cannot be renamed, so the request fails before any validation
	// message is shown.
	if (pFI == null || pFI.m_strFolderID.length() == 0) {
		return 0;
	}
	
	int iValidError = FS_FOLDER_IsValidNameLen(pFI.m_iType, strNewName, strNewDescription);
	if (iValidError == 0) {
		return 0;
	}
	
	// A positive bValidCheckOnly stops after validation and returns 1 without sending anything to
	// the server.
	if (bValidCheckOnly > 0) {
		return 1;
	}

	// The packet key is echoed back with the server's reply and is used to find the item again.
	String strKey = pFI.GetPacketKey();
	
	if (pFI.m_iType == 0) {
	// For a folder the -1 arguments leave share type, access type and adult flag unchanged;
	// FS_FOLDER_Rename treats negative values the same way.
	theApp.m_ProxyFolder.SP_FOLDER_Rename(pFI.m_strFolderID, strNewName, strNewDescription, -1, -1, -1, null, strKey);
	}
	
	else if (pFI.m_iType == 2) {
	theApp.m_ProxyFolder.SP_FRIEND_GROUP_Rename(pFI.m_strFolderID, strNewName, strNewDescription, strKey);
	}
	
	else if (pFI.m_iType == 3) {
	// A friend rename only sends the description; the name passed here is still checked by type 3
	// validation (4 to 20 characters).
	theApp.m_ProxyFolder.SP_FRIEND_Rename(pFI.m_strFolderID, strNewDescription, strKey);
	}

return 1;
	}

	public int						FS_FILE_Rename_Req(String strFolderID, String strFolderName, String strContentID, 
	                     String strNewName, String strNewDescription, int bValidCheckOnly) {
	
	int[] iValidError = new int[1];
	iValidError = new int[1];
	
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
			// strOutWord is passed as the whole array, so the single found word becomes the
			// format's one argument through varargs.
			strMsg = String.format(strFormat, strOutWord);
			CUtilBS.AfxMessageBox(strMsg);
			return 0;
		}
	}
	
	if (bValidCheckOnly > 0) {
		return 1;
	}

//서버로 전송
	String strKey = strContentID;
	theApp.m_ProxyFolder.SP_FILE_Rename(strFolderID, strFolderName, strContentID, strNewName, strNewDescription, strKey);
	
	return 1;
	}
	
	public int					FS_GetHTreeItemFromStrKey(String strKey) {
	// Reply keys carry the tree item handle as decimal text; a non-numeric key throws
	// NumberFormatException.
	int hTreeItem = Integer.valueOf(strKey);
	return hTreeItem;
	}

	public int					FS_FILE_Rename(String strContentID, String strNewName, String strNewDescription) {
	
	int iItemCount = m_listMyFolder.GetItemCount();
	int iFolderItemCount = m_listMyFolder.Folder_GetItemCount();
	int iSubItemCount = m_listMyFolder.File_GetItemCount();
	
	// Files sit after all folders in the list, so the scan starts at the folder count.
	for (int iIndex = iFolderItemCount; iIndex < iItemCount; iIndex++) {
		
		DFileItem pFI = (DFileItem) m_listMyFolder.GetItemData(iIndex, null);
		
		// Only plain files (type 8) are matched; merged entries are skipped here.
		if (pFI.m_iType != 8 || !pFI.m_strContentID.equals(strContentID)) {
			continue;
		}
			
		if (strNewName != null) {
			
			Log.i("FS_FILE_Rename", strNewName);
			
			m_listMyFolder.List_SetItemText(iIndex, R.id.MYFOLDER_LISTITEM_TITLE, strNewName);
			
			pFI.m_strTitle = strNewName;
			}
		
		if (strNewDescription != null) {
		pFI.m_strDescription = strNewDescription;
		}
		
		if (m_pEditView != null) {
		m_pEditView.m_pEditListViewCnlr.List_SetItemChanged(pFI.m_iRowTag);
		}
		
		
		CMyFolderFileView pFileView = null;
		if (theApp.MainFrame_IsTopView(CMyFolderFileView.class)) {
			pFileView = (CMyFolderFileView) theApp.MainFrame_GetTopView();
		}
		
		if (pFileView != null) {
			pFileView.UpdateData();
		}
		
		// Content IDs are expected to be unique in the list, so the first match ends the scan.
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
		
		// The parent is read before the item is changed so the parent's list can be re-sorted
		// after the new name is set.
		int hTreeItemParent = FS_GetParentItem(hTreeItem);
		
		if (strNewName != null) {
		pFI.m_strName = strNewName;
		//리스트 이름 표시
		m_listMyFolder.List_SetItemText(pFI.m_iRowTag, R.id.MYFOLDER_LISTITEM_TITLE, strNewName);
		}
		
		if (strNewDescription != null) {
		pFI.m_strDescription = strNewDescription;
		}
		
		if (iNewShareType >= 0) {
		// Negative values mean "unchanged"; accepted values are narrowed to byte.
		pFI.m_iShareType = (byte)iNewShareType;
		}
		if (iNewAccessType >= 0) {
		pFI.m_iAccessType = (byte)iNewAccessType;
		}
		if (iNewAdult >= 0) {
		pFI.m_iAdult = (byte)iNewAdult;
		}
		
		if (strNewPasswd != null) {
		// An empty password string turns the password off; null leaves both the flag and the
		// password as they were.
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
			FS_SortItems(hTreeItemParent);
		}
		
		return 1;
	}
	

	public int 				FS_FILE_DeleteItem(int iDelType, String strDeleteID) {

		// The first match is removed and the method returns at once, so removing while iterating
		// never skips an index.
		for (int iIndex = 0, iItemCount = m_listMyFolder.GetItemCount(); iIndex < iItemCount; iIndex++) {
			// 리스트뷰 타입 (폴더/파일)
			int[] iOutType = new int[1];
			Object pItemData = m_listMyFolder.GetItemData(iIndex, iOutType);
			
			// 폴더인 경우
			if (iOutType[0] == 1) {
				DFolderItem pLFI = (DFolderItem)pItemData;
				if (pLFI.m_iType == iDelType && pLFI.m_strFolderID.equals(strDeleteID)) {
				m_listMyFolder.List_DeleteItem(iIndex);
				return 1;
			}
		}
			
			// 파일인 경우
			else if (iOutType[0] == 2) {
			DFileItem pLFK = (DFileItem)pItemData;
			if (pLFK.m_iType == 9) {
				// 병합형 파일: 하위 파일 목록에서 삭제하고, 비면 리스트에서도 삭제
				if (pLFK.m_plistCPContentFile == null) {
					return 0;
				}
				Iterator<DFileItem> it1 = (pLFK.m_plistCPContentFile).iterator();
				while (it1.hasNext()) {
					 
						DFileItem pFIChild = (DFileItem)(it1.next());
						if (pFIChild.m_iType == iDelType) {
							if (pFIChild.m_strContentID.equals(strDeleteID)) {
								// The iterator's remove is used so the child list can shrink
								// during the loop without ConcurrentModificationException.
								it1.remove();
								
								// The merged row stays while it still has children and is deleted
								// only when its last child is gone.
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
				if (pLFK.m_iType == iDelType && pLFK.m_strContentID.equals(strDeleteID)) {
					m_listMyFolder.List_DeleteItem(iIndex);
					return 1;
					}
				}
			}
			}
		
		// Returns 1 even when nothing matched, so callers cannot tell a miss from a deletion.
		return 1;
		}
	
////////////////////////////////////////////////////////////////////////////////////////////
// Tree Layer
	
	public CMyFolderWnd FS_GetEventMainFolderWnd(DFolderItem pFI) {
		if (pFI == null) {
			return null;
		}
		
		if (pFI.IsInMyFolder() == true) {
			// Returns the other window that shows the same tree, never this one; a folder that is
			// in neither yields null.
			if (theApp.m_MyFolderWnd != null && theApp.m_MyFolderWnd != this) {
				return (CMyFolderWnd)theApp.m_MyFolderWnd;
		}
		}
			// 내친구
			if (pFI.IsInMyFriend() == true) {
			if (theApp.m_MyFriendWnd != null && theApp.m_MyFriendWnd != this) {
				return (CMyFolderWnd)theApp.m_MyFriendWnd;
		}
		}
			
			return null;
		}

	public void		FS_OnGetFileList(int iError, String strError, int dwKey,
		      String strKey, 
		      ArrayList<DFileItem> plistFile, HashMap<Long, DCPContent> pmapCPContent, HashMap<Integer, HashMap<Long, DCPContentEx>> pmapCPContentEx) {
	
	if (plistFile == null) {
		return;
	}
	
	// key -> treeItem - 폴더 트리 선택 아이템
	int hTreeItem = Integer.valueOf(strKey);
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
	m_CPM.CPContent_Content_Insert(pmapCPContent);
	// The content map is cleared after copying, so the caller's map is empty when this returns.
	pmapCPContent.clear();
	// CPContentEx
	m_CPM.CPContent_ContentEx_Insert(pmapCPContentEx);
	
	// Regist FileList
	Iterator<DFileItem> it1 = (plistFile).iterator();
	while (it1.hasNext()) {
		
		DFileItem pFI = (DFileItem)(it1.next());
		pFI.m_pFolderItem = pFolderItem;
		pFI.m_strOwnerCode = pFolderItem.m_strOwnerCode;
		
		// Content elements have to be inserted before CPContent_CheckContentComplete runs, because
		// the completeness check works on them.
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

	public int 		CPContent_InsertList(DFolderItem pFolderItem) {

		// 1. 컨텐츠 리스트 등록
		Iterator<Map.Entry<String, ArrayList<DFileItem>>> iterMap = m_CPM.m_mapCPContentFile.entrySet().iterator();
		while (iterMap.hasNext()) {
			Map.Entry<String, ArrayList<DFileItem>> e = (Map.Entry<String, ArrayList<DFileItem>>) iterMap.next();

		String strPathCPCID = (String)(e.getKey());
		ArrayList<DFileItem> plistFileArray = (ArrayList<DFileItem>)(e.getValue());
	
		long i64CPContentID = CCPContentManager.Util_GetI64CPContentIDFromPathCPCIDS(strPathCPCID);
		
		DCPContent pCPC = m_CPM.CPContent_FindContentInfo(i64CPContentID);
		if (pCPC == null) {
			continue;
		}
		
		// 공개 상태인 경우만
		if (pCPC.CPContent_IsVisibleStatus() == 0) {
			continue;
		}
		
		// 자신이 암호화 대상
		int iCPFileOwnerCode = Integer.valueOf(pFolderItem.m_strOwnerCode);
		if (pCPC.CPContent_IsUserEncBlind(iCPFileOwnerCode) == true) {
			continue;
			}
		
		// 유료파일인 경우 내부 컨텐츠 정보
		if (pCPC.CPContent_IsForwardContent() == true) {
			// 변신 컨텐츠 정보 (암호화 타입)
			DCPContentEx pCPCEx = m_CPM.CPContent_ContentEx_Find(pCPC.m_iCPContentType, pCPC.m_iCPContentTypeEx);
			if (pCPCEx != null && pCPCEx.IsBlindType() == true) {
				continue;
			}
		}
		
		//---------------------------------------------------------------------------------
		// 블라인드 아닌경우 폴더 리스트에 등록
		Iterator<DFileItem> iterList = plistFileArray.iterator();
		while (iterList.hasNext()) {
			DFileItem pFIChild = (DFileItem)(iterList.next());
			// content 정보
			pFIChild.m_pCPContent = pCPC;
			// m_iCheckEnable 2 marks files already added here, so the sub-path pass below skips
			// them and adds nothing twice.
			pFIChild.m_iCheckEnable = 2;
					
			FS_InsertItem(pFIChild, -1);
		}
	
		}
		
		int iInsertCount = 0;
	
		Iterator<DFileItem> iterList = m_CPM.m_listFileSubPath.iterator();
		while (iterList.hasNext()) {
		DFileItem pFI = (DFileItem)(iterList.next());
		// Sub-path files with m_iCheckEnable 0 or 2 are skipped; only other values are added.
		if (pFI.m_iCheckEnable == 0) {
			continue;
		}
		
		else if (2 == pFI.m_iCheckEnable) {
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
	// Handle 0 means the current tree selection.
	if (hTreeItem == 0) {
		hTreeItem = m_hTreeItemCur;
	}
	
	// A handle that resolves to no folder makes the next line throw NullPointerException.
	DFolderItem pFolderItem = FolderTree_GetItemData(hTreeItem);

	Vector<DFolderItem> plistFolder = pFolderItem.m_listSubFolder;
	Vector<DFileItem> m_listFile = pFolderItem.m_listFile;

		// 정렬 (메모리)
	CCPContentManager.Util_SortItemFolder(plistFolder, 0);
	
		
	// Item Sort
	m_listMyFolder .List_SortItemFile(-1, -1);
	m_listMyFolder .List_SortItemFolder(-1, -1);
	
	// 리스트뷰
	m_listMyFolder.InvalidateChanged();
	}
	
	public int 						FS_InsertItem(DFileItem pInFLK, int iInsertIndex) {
	DFolderItem pFolderItem = m_pFolderCur;
	if (pFolderItem == null) {
		return 0;
	}
	
	DFileItem pFLK = new DFileItem();
	// The new instance is replaced at once; the caller's object itself is stored and changed.
	pFLK = pInFLK;

	// Image
	int iImageIndex = 0;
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
		return 1;
	}

	if (pFLK.m_iType == 0) {
		
	// 최상위 폴더가 아닌경우 FILE 리스트에서 제외한다.
	if (pFLK.m_pFolderItem != null) {
		
		// Type 0 entries are listed only for top folders, and My Folder entries only for admin
		// users.
		if (pFLK.m_pFolderItem.IsTopFolder() == false) {
		return 1;
		}

		// 내 폴더는 관리자가 아니면 제외
		else if (pFLK.m_pFolderItem.IsInMyFolder() && theApp.m_UserInfo.IsAdminDev() == false) {
		return 1;
		}

		else if (pFLK.m_pFolderItem.Friend_IsSanctionUser() == true) {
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
			
		// Only type 8 reaches this point, so the type 3 check above never matches here.
		pFolderItem.m_listFile .add(pFLK);
			
			// 리스트에 추가
		if (pFLK.m_iType == 8) {
			
			// 삭제남은시간
			int iDeleteRemainDays = 0;
			if (pFLK.m_iRemainDate >= 0) {
				iDeleteRemainDays = pFLK.m_iRemainDate;
			}
			
			// A negative remaining-date is shown as 0, for example -1 gives "0 일".
			strLabel = String.format("%d 일", iDeleteRemainDays);
			
			// 수정일에서 '.' 이후 제거
			int iPos = pFLK.m_strModifiedDate.indexOf(".");
			// Everything from the first '.' is cut off, for example "2020-01-02 10:11:12.345"
			// becomes "2020-01-02 10:11:12".
			if (iPos >= 0) {
				pFLK.m_strModifiedDate = pFLK.m_strModifiedDate.substring(0, iPos);
			}
		}
		
		// Listed files return 0 and skipped types return 1.
		return 0;
		}
	
	return 1;
	}
	
	public int 						FS_GetFolderPath(int hTreeItem, int bLocalName, String[] strOutPath) {
	
	DFolderItem pFI;
	
	// Zero or a negative handle means the current selection.
	if (hTreeItem <= 0) {
		hTreeItem = m_hTreeItemCur;
	}
	
	pFI = FolderTree_GetItemData(hTreeItem);
	if (pFI == null) {
		return 0;
	}
	
	String strFolderPath = "";
	String strRootName = "";
	
	// 부모트리를 따라 올라가며 경로를 만든다.
	strFolderPath = pFI.GetName(bLocalName);
	
	int hTreeItemParent, hTreeTemp = hTreeItem;
	DFolderItem pFICheck, pFIParent;
	// The walk goes up toward the root and puts each parent name in front, for example sub "b"
	// under "a" gives "a" + SEP_PATH + "b".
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
			// A path that runs through the total folder gives no path, and strOutPath is left
			// unset.
			return 0;
		}
		
		// If the start item is itself a root folder the relative path is emptied, so the output is
		// just the root name.
		if (pFICheck.IsMyRootFolder() || pFICheck.IsFriendRootFolder() || pFICheck.m_strFolderID.equals(DPacket.FOLDER_ID_TOTAL)) {
			strFolderPath = "";
			break;
		}
		
		if (pFIParent.IsMyRootFolder() || pFIParent.IsFriendRootFolder() 
				|| pFIParent.m_strFolderID.equals(DPacket.FOLDER_ID_TOTAL) || pFICheck.m_strFolderID.equals(pFICheck.m_strTopFolderID)) {
			break;
		}

		
		String strFolderName = pFIParent.GetName(bLocalName);
		String strTPath = strFolderPath;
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
		
		// strOutPath must have at least one element; only element 0 is written.
		strOutPath[0] = String.format("%s", strRootName);
	}
	else {
		strOutPath[0] = String.format("%s%s%s", strRootName, DPacket.SEP_PATH, strFolderPath);
	}
	
	
	
	return 1;
	}

	public String 						FS_GetRootFolderNameFromID(DFolderItem pFI) {

	String strRootName = "";

	// When a folder is in neither tree an empty root name is returned, and the path then starts
	// with the separator.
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
}
