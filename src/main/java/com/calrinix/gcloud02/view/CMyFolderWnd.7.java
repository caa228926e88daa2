package com.calrinix.gcloud02.view;
import android.graphics.Point;
import android.view.View;
import android.widget.LinearLayout;

import com.calrinix.gcloud02.CTextRes;
import com.calrinix.gcloud02.storageproxy.DFileItem;
import com.calrinix.gcloud02.storageproxy.DFolderItem;
import com.calrinix.gcloud02.storageproxy.DIListHeader;
import com.calrinix.gcloud02.storageproxy.DPacket;
import com.calrinix.gcloud02.storageproxy.DPacketError;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilAN;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CMyFolderWnd extends LinearLayout
{
    public int m_hTreeItemCur;
    public HashMap<Integer, DFolderItem> m_mapFolderTreeKey = new HashMap<Integer, DFolderItem>();

    public CMyFolderListAdapter m_listMyFolder;
    public ArrayList<DFileItem>[] m_listCopyFile = new ArrayList[2];
    public ArrayList<DFolderItem>[] m_listCopyFolder = new ArrayList[2];

    /**
     * Selects the first folder whose name equals strName, in HashMap order, which is unspecified.
     * It returns 1 if one is found, and 0 otherwise. A null m_strName in any entry throws an
     * exception.
     */
    public int FS_FOLDER_SelectItemFromName(int hTreeParent, String strName)
    {
        int bFound = 0;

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
        m_listMyFolder.notifyDataSetChanged();
    }
    // 단일 파일 선택한 경우 return
    DIListHeader FS_FILE_CHECK_GetSelectedSingleItem(int piOutItem[])
    {
        DIListHeader pItemHeader;
        DIListHeader pSelectedItemHeader;
        if(m_listMyFolder.List_Selected_GetCount()!=1) return null;


        pSelectedItemHeader=null;
        int nItem = 0;
        int iItemCount = m_listMyFolder.GetItemCount();
        for(int i=0; i<iItemCount; i++)
        {
            pItemHeader=(DIListHeader)m_listMyFolder.GetItemData(i, null);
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
        DFolderItem pFISourceParent=theApp.m_pCopyFISourceParent[bMouse];
        CMyFolderWnd pFileStorageSource=null;
        int iCopyCount = 0;
        int bEndCopy=0;
        // Every request but the last carries 888. The last one carries bEndCopy=1 and dwKey=0, so
        // the reply handler knows the batch is finished.
        int dwKey=888;	// 복사메시지 다중 요청중 끝 아이템임을 표시.

        if(pWndSource.getClass().equals(CMyFolderWnd.class)==true)
        {
            pFileStorageSource = (CMyFolderWnd)pWndSource;
            CMyFolderWnd pFileStorageDest = (CMyFolderWnd)pWndDest;

            DFolderItem pFIDest = pFileStorageDest.FS_FILE_COPY_GetCopyDestFolder(bMouse, pPoint);
            if(pFIDest==null) return 0;

            // This checks the source parent against the destination once, before any per-item
            // check.
            if(FS_FOLDER_COPY_CheckCopyableFolder(pFISourceParent, null, null, pFIDest, bMouse, bMove)==0) return 0;

            DFileItem pOutFI[] = new DFileItem[1];
            if(pFileStorageSource.FS_FILE_COPY_CHECK_IsCopyableFiles(1, pOutFI)==0)
            {
                // The message names the first incomplete file found by
                // FS_FILE_COPY_CHECK_IsCopyableFiles.
                String strError = String.format("%s \r\n파일:%s", DPacketError.GetErrorStr(-241), pOutFI[0].m_strTitle);
                CUtilAN.AfxMessageBox(strError);
                return 0;
            }
            if(pFIDest!=null)
            {
                ArrayList<DFileItem> m_plistCopyFileSource = pFileStorageSource.m_listCopyFile[bMouse];
                ArrayList<DFolderItem> m_plistCopyFolderSource = pFileStorageSource.m_listCopyFolder[bMouse];

                // One countdown covers folders first and then files, so only the very last item
                // sent gets the end flag. For example, 2 folders and 3 files start the count at 5,
                // and the third file brings it to 0.
                int iCountSource = m_plistCopyFolderSource.size()+m_plistCopyFileSource.size();

                Iterator<DFolderItem> iterFolder = m_plistCopyFolderSource.iterator();
                while(iterFolder.hasNext())
                {
                    DFolderItem pFISource = iterFolder.next();

                    // An early return inside this loop leaves earlier requests sent and skips the
                    // clearing at the end, so the copy sources stay set.
                    if(--iCountSource==0) {bEndCopy=1; dwKey=0;}

                    if(FS_FOLDER_COPY_CheckCopyableFolder(null, pFISource, null, pFIDest, bMouse, bMove)==0) return 0;

                    String strKey1 = pFISource.GetPacketKey();
                    String strKey2 = pFIDest.m_strFolderID;

                    // Destination types 0 and 10 send the same folder request. Type 2 sends a
                    // friend request. Any other type sends nothing, yet the item is still counted.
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

                    // The countdown runs for every file, even those not of type 8. If the last
                    // item is not type 8, no request ever carries the end flag.
                    if(--iCountSource==0) {bEndCopy=1; dwKey=0;}

                    // Only type 8 files are sent.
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

	// The sources are cleared only on this path, which is reached after all requests are sent or
	// when the source window is not a CMyFolderWnd.
	FS_FOLDER_COPY_ClearSource(bMouse);
	FS_FILE_COPY_ClearSource(bMouse);

	return 1;
}

    /**
     * Both branches do the same thing: they empty the folder list of the slot and reset its source
     * window and move flag.
     */
    public void FS_FOLDER_COPY_ClearSource(int bMouse)
    {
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

    /**
     * This handles the reply to one copy request. A value of iError that is zero or negative means
     * failure. On success, iKey3 carries the end flag that was sent with the request.
     */
    public void FS_FOLDER_COPY_OnGetCopy(int iError, String strError, int dwKey, String strKey1, String strKey2, int iKey3, int bMove, String strErrorFileName)
    {
        if(iError<=0)
        {
            // 첫 오류만 메시지로 표시.
            if(strError!=null && strError.length()>0) 
            {
            	// Only the first failure of a batch shows a message. Later failures are only
            	// counted.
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
            // m_iCopyCountFolder is decremented for each failed reply.
            theApp.m_iCopyCountFolder--;
        }
        else
        {
            int bEndCopy = iKey3;
            // strKey2 must be a decimal integer string, or Integer.valueOf throws
            // NumberFormatException.
            int iCopyFolderID = Integer.valueOf(strKey2);

            DFolderItem pFolderItemDest = FolderTree_GetItemDataFromFolderID(strKey2);
            if(pFolderItemDest!=null) FS_FOLDER_COPY_SetCopyFolder(pFolderItemDest.m_hTree, bEndCopy);

            if(bMove>0)
            {
                // For a move, strKey1 is read as the tree handle of the source, and that source is
                // removed from the tree.
                int hTreeSource = Integer.valueOf(strKey1);
                FS_FOLDER_DeleteItem(hTreeSource, 0);
            }

            FS_FILE_COPY_OnEndMsg(bMove, bEndCopy);
        }
    }

    /**
     * Validates one copy. Callers pass the source parent, a source folder or a source file, with
     * the unused ones null. It returns 1 if allowed. Otherwise it shows the error text and returns
     * 0. Error codes: -224 for a forbidden copy, -223 for a copy into its own subfolder, -202 for
     * a top folder without access, and -221 when a file's folder is the destination.
     */
    public int FS_FOLDER_COPY_CheckCopyableFolder(DFolderItem pFISourceParent, DFolderItem pFISourceFolder, DFileItem pFISourceFile, DFolderItem pFIDest, int iMouse, int bMove)
    {
        int iError=0;

        // 첫 오류에서 검사를 멈춘다.
        check:
        {
            // 검색 결과
            if(theApp.m_pCopyWndSourceCtrl[iMouse]!=null && theApp.m_pCopyWndSourceCtrl[iMouse].getClass().equals(CSearchWnd.class)==true && pFIDest!=null)
            {
                if(pFIDest.IsInMyFolder()==false) {iError=-224; break check;}
                if(pFIDest.m_iType!=0) {iError=-224; break check;}
            }
            if(theApp.m_pCopyFISourceParent[iMouse]!=null && theApp.m_pCopyFIDest[iMouse]==null)
            {
            }

            // moveable check
            if(pFISourceFolder!=null)
            {
                // 67 is a copy and 88 is a move, the same state codes FS_FILE_COPY_SetCopy passes
                // in.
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
                    if(pFISourceParent.IsInMyPrivateFolder()!=pFIDest.IsInMyPrivateFolder() && pFISourceParent.IsInMyFolder()==true)
                    {
                        iError=-224;
                        break check;
                    }
                    // check copy to other space
                    if(pFISourceParent.m_iType!=pFIDest.m_iType)
                    {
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
                    if(pFISourceParent.m_iType==pFIDest.m_iType && pFISourceParent.m_strFolderID.equals(pFIDest.m_strFolderID))
                    {
                        iError=-224;
                        break check;
                    }
                    DFolderItem pFITopSourceParent = pFISourceParent.FS_GetTopFolderItem();
                    DFolderItem pFITopDest = pFIDest.FS_GetTopFolderItem();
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
                    boolean bOwnCopy = pFISourceFolder.m_strOwnerCode.equals(pFIDest.m_strOwnerCode);
                    if(pFISourceFolder.m_strFolderID.equals(pFIDest.m_strFolderID) && bOwnCopy==true)
                    {
                        iError=-224;
                        break check;
                    }
                    DFolderItem pFISourceFolderParent = pFISourceFolder.FS_GetParentItemData();
                    // These returns give 0 without showing any message.
                    if(pFISourceFolderParent==null) return 0;
                    if(pFISourceFolderParent.m_strFolderID.equals(pFIDest.m_strFolderID) && bOwnCopy==true)
                    {
                        iError=-224;
                        break check;
                    }
                    if(pFISourceFolder.m_iType!=pFIDest.m_iType)
                    {
                        // For folders, the only allowed type change is from type 3 to type 2.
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
                    // Appending the separator keeps a sibling whose name merely starts with the
                    // same text from counting as a subfolder. For example, "/a/b/" is not a prefix
                    // of "/a/bc/", but it is a prefix of "/a/b/c/".
                    strPathSource+=DPacket.SEP_PATH;
                    strPathDest+=DPacket.SEP_PATH;
                    // regionMatches returns false when the destination path is shorter than the
                    // source path, so only the source itself or a folder below it matches. The
                    // check applies only when the owner codes are equal.
                    if(strPathSource.regionMatches(0, strPathDest, 0, strPathSource.length())==true && bOwnCopy==true) {iError=-223; break check;}
                }
                if(pFISourceFile!=null && pFIDest!=null)
                {
                    DFolderItem pFISourceFolderParent = pFISourceFile.m_pFolderItem;
                    if(pFISourceFolderParent!=null)
                    {
                        if(pFISourceFolderParent.IsInMyPrivateFolder()!=pFIDest.IsInMyPrivateFolder() && pFISourceFolderParent.IsInMyFolder()==true)
                        {
                            iError=-224;
                        }
                        else
                        {
                            boolean bOwnPaste = pFISourceFolderParent.m_strOwnerCode.equals(pFIDest.m_strOwnerCode);
                            // Pasting a file into the folder it already sits in gives -221,
                            // whatever the owner.
                            if(pFISourceFolderParent.m_strFolderID.equals(pFIDest.m_strFolderID)) {iError=-221;}
                        }
                    }
                }
            }
        }

        int bSuccess=1;
        if(iError<0)
        {
            bSuccess=0;
            CUtilAN.AfxMessageBox(DPacketError.GetErrorStr(iError));
        }
        else { bSuccess=1; }

        return bSuccess;
    }

    /**
     * Marks the destination as having children. The list is reread only on the last reply of a
     * batch, so a multi-item copy triggers one reload instead of one per item.
     */
    public int FS_FOLDER_COPY_SetCopyFolder(int hTreeItem, int bEndCopy)
    {
        DFolderItem pFIDest = FolderTree_GetItemData(hTreeItem);
        if(pFIDest==null) return 0;

        FS_FOLDER_SetHasChild(hTreeItem, 1);
        // 이미 전개된 폴더나 현재 폴더는 마지막 복사 후 목록을 다시 읽는다.
        if((pFIDest.m_bGetChild==2 || hTreeItem==m_hTreeItemCur) && bEndCopy>0) FS_FOLDER_GetFolderList(hTreeItem, 1, 1);

        return 1;
    }

    /**
     * The state codes are 67 for copy, 88 for move and 86 for paste. Copy and move open the paste
     * picker only if source items were gathered, using picker type 1 for a friend group. Paste
     * always uses slot 0.
     */
    public int FS_FILE_COPY_SetCopy(int iState)
    {
        int iPickerItemType=0;
        DFolderItem pFICur = FS_FOLDER_GetCurFolderItem();
        if(pFICur==null) return 0;

        if(pFICur.IsFriendGroup()) iPickerItemType=1;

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
            // After a move, the source parent's m_bGetChild is reset to 0.
            if(theApp.m_pCopyFISourceParent[0]!=null && theApp.m_iCopyMove[0]>0) theApp.m_pCopyFISourceParent[0].m_bGetChild = 0;
            FS_FOLDER_COPY_Copy(theApp.m_pCopyWndSourceCtrl[0], this, null, 0, 0, theApp.m_iCopyMove[0]);
        }

        return 1;
    }

    /**
     * Returns 0 at the first type 8 file that is not complete and puts that file in ppOutFI[0].
     * Other types are not checked. An empty list returns 1.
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
     * Returns 1 if any gathered file in the slot has the given type, and 0 otherwise, including
     * when the list is empty.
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

    /**
     * Both slots empty their file list. Only slot 0 also resets its source window and move flag
     * here.
     */
    void FS_FILE_COPY_ClearSource(int bMouse)
    {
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

    /**
     * Slot 1 never has a destination here and returns null. Slot 0 uses the current tree item, and
     * 0 means there is none. The folder found is also stored in theApp.m_pCopyFIDest for the slot.
     */
    DFolderItem FS_FILE_COPY_GetCopyDestFolder(int bMouse, Point pPoint)
    {
        int hItem;
        DFolderItem pFI;

            // paste by rbutton
        if(bMouse==1)
        {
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
}
