package com.calrinix.gcloud02.view;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calrinix.gcloud02.CTextRes;
import com.calrinix.gcloud02.CUIValue;
import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.storageproxy.DFileItem;
import com.calrinix.gcloud02.storageproxy.DFolderItem;
import com.calrinix.gcloud02.storageproxy.DIListHeader;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.widget.CNavigationBarGCloud;
import com.calrinix.gcloud02.widget.CPopupMenuLayoutBS;
import com.calrinix.gcloud02.widget.CToolBarBSN;
import java.util.ArrayList;

public class CMyFolderWnd extends LinearLayout
{

	//FS
	public DFolderItem			m_pFolderCur						= null;
	public int					m_iRootFolderType					= 0;
	public int					m_iPickerItemType					= 0;
	
	public CNavigationBarGCloud m_NavigationBar     	            = null;
	public CMyFolderListAdapter m_listMyFolder         	            = null;
	CToolBarBSN					m_pMenuToolBar						= null;

	public ArrayList<DFolderItem>[] m_listCopyFolder = new ArrayList[2];
	public CMyFolderPickerWnd m_pActivityMyFolderPicker	        = null;

	/**
	 * Shows the summary toast once the copy reports its end. The wording depends on which of the
	 * folder and file counters are above zero, and both being zero gives an empty message.
	 */
	public void FS_FILE_COPY_OnEndMsg(int bMove, int bEndCopy)
	{
		if( bEndCopy > 0 ) {
			DFolderItem pFICur = FS_FOLDER_GetCurFolderItem();
			if(pFICur != null) {
			    // Inside a friend group, the folder count is reported as friends.
			    String strFolderFriend = "폴더";
			    if(pFICur.IsFriendGroup())
			        strFolderFriend = "친구";
    			String strCopyMove = "복사";
    			if( bMove > 0 )
    				strCopyMove = "이동";
    			
    			String strMsg = "";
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
	
	/**
	 * Collects the checked list items into the copy source slot iMouse and returns 1 on success or
	 * 0 to abort. iMouse indexes two-element arrays, so only 0 and 1 are valid.
	 */
	int FS_FILE_COPY_GetCopySource(int iMouse, int iState, int bMove)
	{
		// The source parent is stored before any check, so even an aborted call overwrites the
		// slot's parent.
		theApp.m_pCopyFISourceParent[iMouse] = FS_GetCurFolderItem();
		if(theApp.m_pCopyFISourceParent[iMouse] == null)
			return 0;

		int iSelectedCount = m_listMyFolder.FS_FILE_CHECK_GetSelectedCount();
		if(iSelectedCount == 0)
			return 0;

		// Both source lists are cleared and the counters reset before filling, so a new selection
		// never mixes with a previous one.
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
				// Records each checked item's list position so later steps can map source items
				// back to rows.
				pItemHeader.m_iCheckBoxItemIndex = iItem;
				if(1 == iOutSelectedType[0])	//folder
				{
					DFolderItem pFI = (DFolderItem)pItemHeader;
					if(pFI == null)
						return 1;

					// For slot 1, folders are added without the copyable check, and no message is
					// shown.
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
							// State 88 aborts without a message box, while every other state
							// explains why the folder cannot be copied.
							if(iState != 88)
							{
								if(pFI.IsTopFolder() && pFI.IsInMyFriend())
									CUtilAN.AfxMessageBox(CTextRes.GetText(5313));
								else
									CUtilAN.AfxMessageBox(CTextRes.GetText(5314));
							}
							// One uncopyable folder aborts the whole selection, but the folders
							// already added stay in the list.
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

					// For slot 1, files are inserted without the parent check, and
					// m_iCopyCountFile is not increased.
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
							// iError starts at 0 here, so the check always runs and the checks
							// below decide whether to block the file.
							if( iError == 0 ) {
								if(pFI.m_pFolderItem.IsMyRootFolder()) {
									// Files in my root folder are blocked only for state 67, and
									// only outside debug builds.
									if(iState == 67 && !theApp.m_DEBUG) {
										CUtilAN.AfxMessageBox(CTextRes.GetText(5215));
										iError = 1;
									}
								}
								else {
									if( pFI.m_pFolderItem != null && pFI.m_pFolderItem.IsInMyFriend()) {
										if(iState == 88) {
											iError = 1;
										}
										else {
											// Files directly in a top friend folder are blocked
											// unless the file is of type 8, has a content ID, or
											// the user is an admin or a debug user.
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
							// A blocked file clears only the file source list, and the message has
							// already been shown.
							FS_FILE_COPY_ClearSource(iMouse);
							return 0;
						}

						if(FS_FILE_COPY_CopySourceListInsert(pFI, iMouse) == 0)
							return 0;
						// Counted only after a successful insert, so the count matches what was
						// queued.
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
		// A value of 0 or less is a failure. Only the first failure opens a message box, so a
		// batch of failures shows one dialog.
		if( iError <= 0 )
		{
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
			// The failed file is taken off the file count, so the end toast reports only
			// successful files.
			theApp.m_iCopyCountFile--;
		}
		else
		{
			// On success, iKey3 is the end-of-copy flag and strKey2 is the destination folder ID.
			int bEndCopy = iKey3;
			String strDestFolderID = strKey2;	
			DFolderItem pFolderItemDest = FolderTree_GetItemDataFromFolderID(strDestFolderID);
		
			if(pFolderItemDest != null)
				FS_FOLDER_COPY_SetCopyFolder(pFolderItemDest.m_hTree, bEndCopy);
			
			// For a move, the source entry named by strKey1 is removed from the list after the
			// copy is done.
			if(bMove > 0)
	        	FS_FILE_DeleteItem(8, strKey1);
			
			FS_FILE_COPY_OnEndMsg(bMove, bEndCopy);
		}
	}
	
	public boolean IsPickerType() { return(m_iRootFolderType == 2 || m_iRootFolderType == 3); }	
	/**
	 * Array slots follow the button order in ToolBar_MenuBox_Create: 0 select all, 1 delete, 2
	 * edit, 3 download, 4 copy, 5 cut or move. Value 0 hides a button, 1 shows it disabled, and 2
	 * enables it. Slots left unset stay 0, which means hidden.
	 */
	public void ToolBar_MenuBox_CheckEnable()
	{
		if(m_pMenuToolBar != null)
		{
			int iMenuToolBarEnable[] = new int[20];
			DFolderItem pFIParent = FS_FOLDER_GetCurFolderItem();
			FS_GetTopFolderItem(pFIParent.m_hTree);
			DIListHeader pFISingle = FS_FILE_CHECK_GetSelectedSingleItem(null);
			int iSelectedCount = m_listMyFolder.FS_FILE_CHECK_GetSelectedCount();			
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
					// A selected private folder blocks delete and cut even when the selection
					// count would allow them.
					if(iSelectedMyPrivateFolder > 0)
					{
						iMenuToolBarEnable[1] = 1;	//삭제
						iMenuToolBarEnable[5] = 1;	//잘라내기
					}
				}
				else if( pFIParent.IsInMyFriend())
				{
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
					// Edit is offered only for a single selection that is a group or friend item,
					// with type 2 or 3.
					if(pFISingle != null)
					{
						DFolderItem pFISingleFriendGroup = (DFolderItem)pFISingle;
						if(pFISingleFriendGroup.m_iType == 2 || pFISingleFriendGroup.m_iType == 3)
							iMenuToolBarEnable[2] = 2;		//속성&편집
					}
				}				
				int iExistSelectedGroup = m_listMyFolder.FS_FILE_CHECK_SELECTED_IsExistType(2, 0);	
				int iExistSelectedFriend = m_listMyFolder.FS_FILE_CHECK_SELECTED_IsExistType(3, 0);	
				// Copy and move need at least one friend selected and no group selected.
				if(iExistSelectedGroup > 0 || iExistSelectedFriend < 1)
				{
					iMenuToolBarEnable[4] = 1;	//복사
					iMenuToolBarEnable[5] = 1;	//이동				
				}
			}
			else if(pFIParent.m_iType == 3)
			{
				iMenuToolBarEnable[0] = 2;		//전체선택
				iMenuToolBarEnable[3] = 2;
				if(iSelectedCount == 0)
				{
					iMenuToolBarEnable[3] = 1;	//다운로드
				}
			}			
			
			// Picker windows never show download, copy or move, whatever the folder allows.
			if(IsPickerType()) {
				iMenuToolBarEnable[3] = 0;
				iMenuToolBarEnable[4] = 0;
				iMenuToolBarEnable[5] = 0;
			}
			
			if( theApp._FOLDER_COPY_USE ) {
				
			}
			
			// Loops over the tab count, so slots 4 and 5 are applied only when the copy buttons
			// were added.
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
	    // The icon width is capped at a quarter of the screen, then raised to at least the height,
	    // so the floor wins. For example, a 200 px wide screen gives a cap of 50, so 70 becomes 50
	    // and then 55.
	    int iToolBarIconWidthDefault = theApp.m_DisplayMetrics.widthPixels / 4;	//최대 너비
	    int iToolBarIconWidth = 70;
	    int iToolBarIconHeight = 55;
	    if(iToolBarIconWidth  > iToolBarIconWidthDefault)
	        iToolBarIconWidth = iToolBarIconWidthDefault;
	    if(iToolBarIconWidth < iToolBarIconHeight)
	        iToolBarIconWidth = iToolBarIconHeight;
	    
	    int iClrToolBarBack = 0xFF333333;
		int iItemIndexInsert = 0;
		CToolBarBSN pm = new CToolBarBSN(getContext());
		pm.Init_CToolBarBSN(0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		pm.m_Handler = m_OnHandlerPopupMenuToolBar;
		pm.m_bTabBar = false;
		pm.setBackgroundColor(iClrToolBarBack);
		pm.m_iBackColorNormal = iClrToolBarBack;
		pm.m_iBackColorTouch = iClrToolBarBack;
		// Every button starts hidden, and ToolBar_MenuBox_CheckEnable reveals the ones that apply.
		pm.TB_AddButton(R.drawable.bottom_menu_allselect_normal, R.drawable.bottom_menu_allselect_touch, 		"전체선택", iToolBarIconWidth, iToolBarIconHeight, 0); iItemIndexInsert++; 	pm.TB_SetVisible(iItemIndexInsert-1, View.GONE); 
		pm.TB_AddButton(R.drawable.bottom_menu_delete_normal, R.drawable.bottom_menu_delete_touch, 			"삭제", iToolBarIconWidth, iToolBarIconHeight, 0); iItemIndexInsert++; 	pm.TB_SetVisible(iItemIndexInsert-1, View.GONE); //삭제
		pm.TB_AddButton(R.drawable.bottom_menu_editt_normal, R.drawable.bottom_menu_editt_touch, 			"속성&편집", iToolBarIconWidth, iToolBarIconHeight, 0); iItemIndexInsert++; 	pm.TB_SetVisible(iItemIndexInsert-1, View.GONE); //속성&편집
		pm.TB_AddButton(R.drawable.bottom_menu_download_normal, R.drawable.bottom_menu_download_touch, 		"다운로드", iToolBarIconWidth, iToolBarIconHeight, 0); iItemIndexInsert++; 	pm.TB_SetVisible(iItemIndexInsert-1, View.GONE);//다운로드
		
		if( theApp._FOLDER_COPY_USE ) {
			// 복사
			pm.TB_AddButton(R.drawable.bottom_menu_copy_normal, R.drawable.bottom_menu_copy_touch, 		"복사", iToolBarIconWidth, iToolBarIconHeight, 0); iItemIndexInsert++; 	pm.TB_SetVisible(iItemIndexInsert-1, View.GONE);
			// 잘라내기
			pm.TB_AddButton(R.drawable.bottom_menu_cut_normal, R.drawable.bottom_menu_cut_normal, 		"잘라내기", iToolBarIconWidth, iToolBarIconHeight, 0); iItemIndexInsert++; 	pm.TB_SetVisible(iItemIndexInsert-1, View.GONE); 		//이동 button
		}
		
		// Must be assigned before ToolBar_MenuBox_CheckEnable, which does nothing while
		// m_pMenuToolBar is null.
		m_pMenuToolBar = pm;
		
		ToolBar_MenuBox_CheckEnable();
	    	    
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
		CPopupMenuLayoutBS pm = new CPopupMenuLayoutBS(getContext());
		pm.PM_InitButton(1, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		pm.m_Handler = m_HandlerPopupMenuFileManage;

		int      iItemTextSize = 15;
		int      iFlags = Gravity.CENTER;
		int      iMinWidth = CUtilAN.Dimen_DPToPixel(CUIValue.LIST_SORTBTN_WIDTH_DP) - CUtilAN.Dimen_DPToPixel(24.0F);
		
		pm.TB_AddTextLayout("다중선택", iItemTextSize, 1, null, iMinWidth, iFlags, 0, null);	//다중선택
		// iFileManage 0 switches the sort and manage labels to the friend wording.
		int iFileManage = 1;
		if(m_iRootFolderType == 0 || m_iRootFolderType == 2) {
			iFileManage = 1;
		}
		else if(m_iRootFolderType == 3) {
		    if(m_iPickerItemType == 1)
		        iFileManage = 0;
		}
		else if(m_iRootFolderType == 1) {
			// Root type 1 reads m_pFolderCur, so a current folder must be set before this menu
			// opens.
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
		// Right-aligns the popup with the main frame. The y position sits 7 dp above the
		// navigation bar's bottom edge, so the popup slightly overlaps the bar.
		int iSX = theApp.m_LayoutMainFrame.getRight() - iMinWidth;	//전체 화면의 가장 오른쪽에서 정렬버튼 크기 만큼
		int iSY = location[1] + m_NavigationBar.getHeight() - CUtilAN.Dimen_DPToPixel(7.0F);
		pm.Popup_Show(this, iSX, iSY, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);
		return 1;
	}
}
