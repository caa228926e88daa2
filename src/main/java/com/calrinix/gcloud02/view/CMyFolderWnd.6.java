package com.calrinix.gcloud02.view;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.calrinix.gcloud02.CTextRes;
import com.calrinix.gcloud02.storageproxy.CCPContentManager;
import com.calrinix.gcloud02.storageproxy.DFileItem;
import com.calrinix.gcloud02.storageproxy.DFolderItem;
import com.calrinix.gcloud02.storageproxy.DIListHeader;
import com.calrinix.gcloud02.storageproxy.DPacket;
import com.calrinix.gcloud02.storageproxy.DPacketError;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.util.CUtilBS;
import com.calrinix.gcloud02.widget.CAlertDialogBS;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class CMyFolderWnd extends LinearLayout
{
	public CMyFolderListAdapter m_listMyFolder;
	public CCPContentManager	m_CPM = new CCPContentManager();

	public CMyFolderEdit_FileView			m_pEdit_FileView;
	public DFolderItem		m_pFolderCur;
	public int				m_hTreeItemCur;

	public int		m_iRootFolderType;
	public PopupWindow		m_pPopupEditView;
	public int		m_iFolderEditLabelIng;

	/**
	 * Does nothing while m_pPopupEditView is non-null.
	 */
	void List_EditFileView_Create( DFileItem pFileItem )
	{
		if( m_pPopupEditView == null )
		{
			CMyFolderEdit_FileView pEdit_FileView = new CMyFolderEdit_FileView( this.getContext() );
			m_pEdit_FileView = pEdit_FileView;
			m_pEdit_FileView.m_pRootWnd = this;
			m_pEdit_FileView.m_pViewParent = this;
			m_pEdit_FileView.m_iType = 8;
			m_pEdit_FileView.m_pFileItem = pFileItem;

			String[] strOutPath = new String[1];
			// The location shown comes from the list's current folder, not from the file item
			// itself.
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
		DIListHeader pItemHeader = m_listMyFolder.FS_FILE_CHECK_GetSelectedSingleItem( null );
		if( pItemHeader == null )
			return 0;
		// Returns 1 whenever an item is selected, even if its selection type is neither 1 nor 2.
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

	/**
	 * Returns 1 as soon as the dialog is shown, not when the deletion finishes. An empty list
	 * shows nothing and returns 0.
	 */
	public int FS_FOLDERFILE_DeleteList( final ArrayList<DIListHeader> listSelected )
	{
		if( listSelected.size() > 0 )
		{
			String strMsg;
			strMsg = String.format( "선택하신 %d개 항목을 삭제하시겠습니까?", listSelected.size() );
			if( listSelected.size() == 1 )
				strMsg = String.format( "선택하신 항목을 삭제하시겠습니까?" );

			CAlertDialogBS adlg = new CAlertDialogBS( getContext() );
			adlg.Init_CAlertDialogBS( this );
			adlg.SetHeaderTitle( "파일삭제확인" );
			adlg.SetButtonText( "삭제", "취소" );
			adlg.SetBodyText( strMsg );
			// Nothing is deleted until the dialog returns what == 1, so listSelected is captured
			// and read later. Each file's m_iCheckBoxItemIndex is treated as its current list row,
			// so the list must not be reordered while the dialog is open.
			adlg.m_HandlerReturn = new Handler()
            {
                @Override
                public void handleMessage(Message msg)
                {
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

                                // If the file being deleted is open in the top view, that view is
                                // popped so it does not keep showing removed content.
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
		if( m_hTreeItemCur == 0 )
			return 0;

		DFolderItem pFI = FolderTree_GetItemData( m_hTreeItemCur );
		// Root folders skip the top-folder checks. Any other folder needs a top folder that allows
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
				// The row index is stored on the item because FS_FILE_Delete later looks files up
				// by row rather than by object.
				pItemHeader.m_iCheckBoxItemIndex = i;
				myList.add( pItemHeader );
			}
		}

		// Returns 1 even when nothing is checked, so callers cannot tell an empty selection from a
		// started delete.
		if( myList.size() < 1 )
		{
			return 1;
		}
		FS_FOLDERFILE_DeleteList( myList );

		return 1;
	}

	public int FS_FOLDERFILE_SELECTED_Delete2()
	{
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
		// Items are deleted directly with no confirmation. The loop stops at the first failed
		// delete but still returns 1.
		for( int i = 0; i<iItemCount; i++ )
		{
			int[] iOutType = new int[1];
			Object pData = m_listMyFolder.GetItemData( i, iOutType );
			if( iOutType[0] == 1 )
			{
				DFolderItem pFISelected = (DFolderItem)pData;
				if( pFISelected.m_bCheckBoxStatus )
				{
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
		DFileItem pFI = (DFileItem)m_listMyFolder.GetItemData( iItem, null );
		if( pFI == null )
			return 0;

		ArrayList<DFileItem> listDelete = new ArrayList<DFileItem>();

		// A type 9 item is never sent itself; its m_plistCPContentFile children are deleted in its
		// place. If that list is null, nothing is sent and the method returns 0. If the list is
		// empty, nothing is sent, but the wait timer is still ended.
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
			// Type 11 children are skipped. Only type 8 children produce a delete request, and
			// every other type is silently ignored. They still count towards the batch, so if the
			// last child is not type 8, no request goes out with key 0.
			if( pFIChild.m_iType == 11 ) { }
			else if( pFIChild.m_iType == 8 )
			{
				theApp.m_ProxyFolder.SP_FILE_Delete( pFIChild.m_strContentID, 1, pFIChild.m_strContentID, dwKey );
			}
		}

		theApp.BeginWaitTimerSetEnd();
		return 1;
	}

	public int FS_FOLDER_Delete( int hTreeItem )
	{
		// Deletion is refused while a folder label is being edited, and for handle 0.
		if( m_iFolderEditLabelIng > 0 || hTreeItem == 0 )
			return 0;

		DFolderItem pFI = FolderTree_GetItemData( hTreeItem );
		if( pFI == null )
			return 0;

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

		// Type 2, 3 and 0 items each map to their own request. Any other type sends nothing but
		// still returns 1.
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

	/**
	 * Returns false when no checked item passes, including when nothing is checked at all.
	 * Messages are shown only on some failure paths, and iOutErrorNotified[0] is set to 1 whenever
	 * one is shown, so the caller can avoid a second message.
	 */
	public boolean FS_FILE_CHECK_SELECTED_IsAccessable( int iSelfGrade, int iUpDownable, int[] iOutErrorNotified )
	{
		int iCheckCount = 0;
		int iItemCount = m_listMyFolder.GetItemCount();
		for( int i=0; i<iItemCount; i++ )
		{
			DIListHeader pItemHeader = (DIListHeader)m_listMyFolder.GetItemData( i, null );
			if( pItemHeader.m_bCheckBoxStatus )
			{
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
					DFolderItem pFI = (DFolderItem)pItemHeader;
					if( pFI == null )
						break;

					// A folder with no parent fails without a message, so the caller shows its
					// generic error.
					if( pFI.m_hTreeParent == 0 )
						return false;

					DFolderItem pFITop = FS_GetTopFolderItem( pFI.m_hTree );
					// This compares references, not string contents, so it matches only the
					// identical DPacket.FOLDER_ID_TOTAL object.
					if( pFI.m_strFolderID == DPacket.FOLDER_ID_TOTAL )
					{
						CUtilAN.AfxMessageBox( DPacketError.GetErrorStr( -170 ) );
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
						// If the top folder is not readable at level 1, that is allowed inside the
						// user's private folder.
						if( pFITop.IsInMyPrivateFolder() == false )
						{
							CUtilAN.AfxMessageBox( DPacketError.GetErrorStr( -170 ) );
							if( iOutErrorNotified != null )
								iOutErrorNotified[0] = 1;
							return false;
						}
					}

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
		m_listDownload.clear();
	}

	ArrayList<DIListHeader>		m_listDownload = new ArrayList<DIListHeader>();
	/**
	 * When bPushBack is 0 the item is put at the front. FS_FILE_Download always passes 0, so the
	 * queue ends up in reverse list order.
	 */
	int FS_FILE_DownloadInsertItem( DIListHeader pFI, int bPushBack )
	{
		if( bPushBack > 0 )
			m_listDownload.add( pFI );
		else
			m_listDownload.add( 0, pFI );

		return 1;
	}

	public int FS_FILE_Download( int bFocusCheck, final String strDownLocation )
	{
		String strMsg;
		// A null location is accepted and skips the folder existence check.
		if( strDownLocation != null && CUtilBS.IsFolder( strDownLocation ) == false )
		{
			CUtilAN.AfxMessageBox( CTextRes.GetText( 5214 ) );
			return 0;
		}

		int iSelectedCount = m_listMyFolder.List_Selected_GetCount();
		if( iSelectedCount < 1 )
			return 0;

		ArrayList<DIListHeader> pLIF3 = new ArrayList<DIListHeader>();

		ArrayList<DIListHeader> pLIF = new ArrayList<DIListHeader>();
		DFolderItem pFolderItem;

		if( m_hTreeItemCur == 0 )
			return 0;

		pFolderItem = FolderTree_GetItemData( m_hTreeItemCur );
		// Access is checked twice, first with iUpDownable 0 and then with 1. The root folder skips
		// both checks.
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
				if( pFI.IsCompleteFile() == false )
					continue;

				i64CPContentID = pFI.CPContent_GetContentID();
				// Content items that are not free for this user are replaced by every file of
				// their content group.
				if( i64CPContentID > 0 && pFI.IsDownFreeFile( theApp.m_iUserCode ) == false )
				{
					strPathCPCID = m_CPM.Util_GetPathCPCID( pFI );
					// mapInsertedContent keys on the content path, so a group selected through
					// several of its files is queued only once.
					if( mapInsertedContent.containsKey( strPathCPCID ) )
						continue;

					// If a group cannot be found, scanning stops. Items queued before that point
					// are still downloaded.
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
				// An unreadable folder aborts the whole download only when it is the single
				// selected item. Otherwise it is skipped silently.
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

		// A confirmation is asked only when folders are included and the root type is 1. Because
		// the inner condition is then always true, the purchase wording is always the one shown.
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
			FS_FILE_DownloadSendUpDown( strDownLocation, null, 1 );
		}

		return 1;
	}

	/**
	 * Sends everything queued in m_listDownload. Folders are sent only when their type is 0; any
	 * other folder type is dropped.
	 */
	int FS_FILE_DownloadSendUpDown( String strDownLocation, DFolderItem pFolderOneItem, int iCopyFromType )
	{
		{
			ArrayList<DFileItem> pLIFICheck = new ArrayList<DFileItem>();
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
						// Folders inside the user's private folder are sent with search type 100,
						// and all others with 0.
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
			theApp.m_UpDownWnd.UD_AddDownloadCP( null, pLIFICheck, 0, 0, 1 );
			return 1;
		}
	}

	public int FSV_SelectItem( int hTreeItem, int bSetFocus  )
	{
		// Handle 1 is treated as already selected, and the list is left unchanged.
		if( 1 == hTreeItem )
			return 1;

		DFolderItem pParentItem = m_pFolderCur;
		Vector<DFolderItem>		plistFolder = pParentItem.m_listSubFolder;
		Vector<DFileItem>       m_listFile;
		m_listFile = pParentItem.m_listFile;

		// 하위 폴더 중에서 해당 항목을 찾아 선택
		DFolderItem pFI;
		int iItemCount = plistFolder.size();
		// The position in m_listSubFolder is used as the list row, so subfolders must occupy the
		// first rows in the same order.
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

}
