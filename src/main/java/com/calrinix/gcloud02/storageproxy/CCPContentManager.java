/*
 * Keeps in-memory indexes of CP content data and of the file items that belong to each content,
 * and decides which items may be checked (enabled). Static SP_ methods read content, extension,
 * element and file records from a DSocketBuffer into caller-owned maps and lists. The instance
 * methods then merge those maps into the fields. CPContent_InsertContentElement sorts each file
 * item into a content group keyed folder|contentid|packageid, or into the free-file index.
 * CPContent_CheckJoinFreeFile, CPContent_CheckContentComplete and
 * CPContent_SetContentFileCheckEnable then read and change those groups and the items'
 * m_iCheckEnable flags, so content info must be loaded before items are inserted.
 */
package com.calrinix.gcloud02.storageproxy;

import com.calrinix.gcloud02.util.CUtilBS;
import com.calrinix.gcloud02.util.CUtilText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Vector;

public class CCPContentManager {

    /**
     * Every item passed to CPContent_InsertContentElement is appended here, whichever branch it
     * takes, including items rejected early as incomplete.
     */
    public ArrayList<DFileItem> m_listFileSubPath;
    /**
     * Groups of file items that share a content key from Util_GetPathCPCID;
     * CPContent_CheckContentComplete drops groups that do not qualify, so its size afterwards
     * counts only the qualifying contents.
     */
    public HashMap<String, ArrayList<DFileItem>> m_mapCPContentFile;
    /**
     * Free-file index keyed by the lowercased name from CUtilBS.GetFileNameSplit; a later insert
     * with the same key replaces the earlier item.
     */
    public HashMap<String, DFileItem> m_mapCPContentFreeFilePath;

    public HashMap<Long, DCPContent> m_mapCPContentInfo; // Key : CPContentID
    public HashMap<Integer, HashMap<Long, DCPContentEx>> m_mapCPContentInfoEx; //Key: (int)CPContentEx Type, m_i64KeyID
    /**
     * Two-level index, content ID then element ID, read by the CPContent_Down_ lookups and emptied
     * by CPContent_Down_Clear.
     */
    public HashMap<Long, HashMap<Long, DCPContentDownload>> m_mapCPContentDownload;

    public HashMap<Long, DCPContentElement> m_mapCPContentElement;  // Key : CPContentElementID
    /**
     * Rebuilt from m_mapCPContentElement by CPContent_ElementPackage_Insert; the inner map is
     * keyed by content element ID.
     */
    public HashMap<Long, HashMap<Long, DCPContentElement>> m_mapCPElementPackageID;	// Key : PackageID
    /**
     * The values are the summed element sizes, recomputed from scratch by
     * CPContent_ElementPackage_CalcSize.
     */
    public HashMap<Long, HashMap<Long, Long>> m_mapCPElementPackageSize;	// Key : CPContentID, PackageID
    /**
     * Field separator used both when building group keys and when reading the content ID back out
     * of them.
     */
    public static final String CPCONTENTKEY_SEP = "|";

    /**
     * Starts with every index empty; nothing is loaded until the SP_ readers and the _Insert
     * methods are called.
     */
    public CCPContentManager() {
        m_listFileSubPath = new ArrayList<DFileItem>();
        m_mapCPContentFile = new HashMap<String, ArrayList<DFileItem>>();
        m_mapCPContentFreeFilePath = new HashMap<String, DFileItem>();

        m_mapCPContentInfo = new HashMap<Long, DCPContent>();
        m_mapCPContentInfoEx = new HashMap<Integer, HashMap<Long, DCPContentEx>>();  // (int)CPContentType=> MapCPContentEx
        m_mapCPContentDownload = new HashMap<Long, HashMap<Long, DCPContentDownload>>();

        m_mapCPContentElement = new HashMap<Long, DCPContentElement>();
        m_mapCPElementPackageID = new HashMap<Long, HashMap<Long, DCPContentElement>>();
        m_mapCPElementPackageSize = new HashMap<Long, HashMap<Long, Long>>();
    }

    @Override
    protected void finalize() {
        // Only the file-group, free-file, sub-path and download indexes are emptied here; content
        // info, extensions and elements are left as they are.
        CPContent_ClearList();

    }

    // Key 빌드하는 함수
    public String Util_GetPathCPCID(DFileItem pFI) {
        // pathcpcid   fold|contentid|packageid
        String strSep = CPCONTENTKEY_SEP;

        // Builds the group key as folder ID, content ID and package ID joined by "|", e.g. folder
        // "12", content 345, package 6 gives "12|345|6", so items of the same content in different
        // folders or packages form separate groups.
        long i64CPContentID = pFI.CPContent_GetContentID();
        String strPathCPCID = String.format("%s%s%d%s%d", pFI.m_strFolderID, strSep, i64CPContentID, strSep, pFI.m_i64CPContentElementPackageID);
        return strPathCPCID;
    }

    public int CPContent_InsertContentElement(DFileItem pFI, int iUserCode, int iOwnerFileContentInsert) {

        // The item is recorded before any check, so even items that end in the early return 1
        // below stay listed here.
        m_listFileSubPath.add(pFI);	    // add all items to m_listFileSubPath

        String strPathCPCID = Util_GetPathCPCID(pFI);
        long i64CPContentID = pFI.CPContent_GetContentID();

        // Set to 1 when the item counts as a free download for this user; it then decides whether
        // the item joins a content group.
        int iOwnerFile = 0;

        if (i64CPContentID > 0) // file is a CP Content
        {
            // The endless loop runs exactly once; it exists only so break can skip the grouping
            // step.
            for (; ; ) {
                // The content info comes from m_mapCPContentInfo, so CPContent_Content_Insert must
                // run first; otherwise m_pCPContent is set to null.
                DCPContent pCPC = CPContent_FindContentInfo(i64CPContentID);

                pFI.m_pCPContent = pCPC;

                // A free-download item is enabled at once, whatever happens to its grouping.
                if (pFI.IsDownFreeFile(iUserCode)) {
                    pFI.m_iCheckEnable = 1;
                    iOwnerFile = 1;
                }

                // With iOwnerFileContentInsert below 1, free-download items are enabled but kept
                // out of the groups, so they take no part in the completeness check.
                if (iOwnerFile > 0 && iOwnerFileContentInsert < 1)	// owner file not inserted into content list
                    break;

                // Creates the group on first use, so the first item of a key makes a one-item list
                // and later items of the same key are appended in arrival order.
                ArrayList<DFileItem> plistContentElement = m_mapCPContentFile.get(strPathCPCID);
                if (plistContentElement == null) {
                    ArrayList<DFileItem> plistElement = new ArrayList<DFileItem>();
                    if (plistElement == null)
                        return 0;

                    m_mapCPContentFile.put(strPathCPCID, plistElement);// not found CPCID
                    plistContentElement = plistElement;
                }

                plistContentElement.add(pFI);

                break;
            }
        } else {
            // Items without a positive content ID are either the user's own origin files or plain
            // files; neither is grouped.
            if (pFI.IsOwnerOriginFile(iUserCode))	// CPContent Origin File Insert
            {
                pFI.m_iCheckEnable = 1;

                // Origin files are always enabled; those whose free-check type test returns a
                // positive value are also indexed as free files so grouped items can be joined to
                // them.
                if (pFI.CPContent_IsFreeCheckFileType(1) > 0) {
                    CPContent_FreeFileInsert(pFI);
                }
            } else
            {
                // A plain file that is not complete is left untouched apart from its entry in
                // m_listFileSubPath; the caller can tell this case by the return value 1.
                if (pFI.IsCompleteFile() == false)
                    return 1;

                // Complete plain files either go into the free-file index, which also enables
                // them, or are enabled directly.
                if (pFI.CPContent_IsFreeCheckFileType(1) > 0)
                    CPContent_FreeFileInsert(pFI);
                else
                    pFI.m_iCheckEnable = 1;
            }
        }
        // Returns 2 whenever the item was handled, grouped or not.
        return 2;
    }


    /**
     * Returns the number of content groups, not a 0/1 flag, so callers can test it for being
     * greater than zero.
     */
    public int CPContent_IsExistCPContent() {

        int iCPContentCount = m_mapCPContentFile.size();
        return iCPContentCount;
    }

    /**
     * Reads the content ID from a group key laid out as by Util_GetPathCPCID, using the separator
     * on both sides of the middle field.
     */
    public static long Util_GetI64CPContentIDFromPathCPCIDS(String strPathCPCID) {
        //				 folder | contentid | packageid
        String strSep = CPCONTENTKEY_SEP;

        String strCPContentIDRight = CUtilText.Text_GetRightFromSep(strPathCPCID, strSep, 0, null);
        String strCPContentID = CUtilText.Text_GetLeftFromSep(strCPContentIDRight, strSep, 0, null);

        // Long.valueOf throws NumberFormatException when the extracted text is not a decimal
        // number, for example for a key that lacks the separators.
        long i64CPContentID = Long.valueOf(strCPContentID);

        return i64CPContentID;
    }

    // pathcpcid   folder | contentid | packageid
    public int CPContent_CheckContentComplete(int iUserCode, int iIfCompleteEnable) {

        // Checks each content group in turn, keeps the groups that qualify and removes the rest;
        // the instance state is the only output and the return value is always 1.
        int iContentCount = m_mapCPContentFile.size();


        // With no groups there is nothing to check or remove.
        if (iContentCount == 0)
            return 1;

        Iterator<Map.Entry<String, ArrayList<DFileItem>>> iterMap = null;

        // An explicit iterator is kept so a failed group can be removed with iterMap.remove()
        // during the walk without a ConcurrentModificationException.
        for (iterMap = m_mapCPContentFile.entrySet().iterator(); iterMap.hasNext(); ) {
            Map.Entry<String, ArrayList<DFileItem>> ent = iterMap.next();

            String strPathCPCID = ent.getKey();
            // Collects the element IDs already seen in this group, so the second and later items
            // with the same element ID can be flagged.
            HashSet<Long> setMultiCheckElementID = new HashSet<Long>();
            HashSet<Long> setCheckElementID = new HashSet<Long>();

            // 1 means the group qualifies; the walk below can set it and reset it.
            int iCompleteContent = 0;
            ArrayList<DFileItem> plistContentElement = ent.getValue();    // danh sach cac file can check

            //Sort
            int iSortOrder = 0;
            DFileItem pFI1;
            DFileItem pFI2;
            // Bubble sort by title, case-insensitive; iSortOrder stays 0 here, so the order is
            // ascending and items with equal titles keep their relative order.
            int iItemCount = plistContentElement.size();

            // Each pass compares the neighbours j and j+1 for j from 0 to n-2; n passes are enough
            // for any list of n items.
            for (int i = 0; i < iItemCount; i++) {
                for (int j = 0; j < iItemCount; j++) {
                    if (j == iItemCount - 1)
                        break;

                    pFI1 = plistContentElement.get(j);
                    pFI2 = plistContentElement.get(j + 1);
                    int iChangeItem = 0;

                    if (iSortOrder == 0) {
                        if (pFI1.m_strTitle.compareToIgnoreCase(pFI2.m_strTitle) > 0)
                            iChangeItem = 1;
                    } else {
                        if (pFI1.m_strTitle.compareToIgnoreCase(pFI2.m_strTitle) < 0)
                            iChangeItem = 1;
                    }
                    if (iChangeItem > 0) {
                        plistContentElement.set(j, pFI2);
                        plistContentElement.set(j + 1, pFI1);
                    }
                }
            }

            Iterator<DFileItem> iterList = null;

            // The walk runs in the sorted order, so which item triggers a break depends on the
            // titles.
            for (iterList = plistContentElement.iterator(); iterList.hasNext(); ) {
                DFileItem pFI = iterList.next();
                int iOwnerFile = 0;

                // An origin file of this user settles the group as complete at once; items after
                // it are not inspected.
                if (pFI.IsOwnerOriginFile(iUserCode)) {
                    iCompleteContent = 1;
                    break;
                }

                // An incomplete item fails the group, even if an earlier main-content item had
                // already set it to complete.
                if (pFI.IsCompleteFile() == false)  // file not complete yet
                {
                    iCompleteContent = 0;
                    break;
                }

                // A main-content item marks the group complete unless a later item fails it;
                // iOwnerFile is still 0 here, so the inner test always passes.
                if (pFI.CPContent_IsMainContent()) {
                    if (iOwnerFile < 1)
                        iCompleteContent = 1;
                }

                // For items whose free-check type test returns 0, duplicates of an element ID are
                // flagged: e.g. element IDs 9, 9, 9 give flags unset, 1, 1.
                if (pFI.CPContent_IsFreeCheckFileType(0) == 0) {
                    if (iOwnerFile < 1) {
                        if (setMultiCheckElementID.contains(pFI.m_i64CPContentElementID))
                            pFI.m_iCheckMultiFileInFolder = 1;

                        setMultiCheckElementID.add(pFI.m_i64CPContentElementID);
                    }
                }
            }	// end for

            // A group only counts as complete through an origin file or a main-content item; a
            // group of complete items without either fails.
            if (iCompleteContent > 0)	// cp content complete
            {
                // With iIfCompleteEnable at 0, a qualifying group keeps whatever check flags its
                // items already had.
                if (iIfCompleteEnable > 0) {
                    Iterator<DFileItem> iterListCC = null;

                    for (iterListCC = plistContentElement.iterator(); iterListCC.hasNext(); ) {
                        DFileItem pFI = iterListCC.next();
                        pFI.m_iCheckEnable = 1;
                    }
                }
            } else {
                // The group's items and their free-file matches are disabled first, because this
                // call looks the group up by key and must run before the entry is removed.
                CPContent_SetContentFileCheckEnable(strPathCPCID, 0);
                iterMap.remove();
            }

        }	// end for

        return 1;
    }


    /**
     * Indexes an item by its lowercased server file name and enables it; CPContent_FreeFileFind
     * must derive the key the same way or lookups miss.
     */
    int CPContent_FreeFileInsert(DFileItem pFI){
        String strFreeFilePathExt = pFI.GetServerFullFileName();
        String strFreeFilePath = CUtilBS.GetFileNameSplit(strFreeFilePathExt);

        // Lowercasing makes names that differ only in letter case share one key, so the last one
        // inserted wins.
        strFreeFilePath = strFreeFilePath.toLowerCase();
        this.m_mapCPContentFreeFilePath.put(strFreeFilePath, pFI);

        pFI.m_iCheckEnable = 1;

        return 1;
    }

    /**
     * Returns the free-file item whose name key matches this item's server file name, or null when
     * there is none.
     */
    public DFileItem CPContent_FreeFileFind(DFileItem pFIIn){
        String strFreeFilePathExt = pFIIn.GetServerFullFileName();
        String strFreeFilePath = CUtilBS.GetFileNameSplit(strFreeFilePathExt);

        strFreeFilePath = strFreeFilePath.toLowerCase();
        DFileItem pFIFreeFile = this.m_mapCPContentFreeFilePath.get(strFreeFilePath);
        if (pFIFreeFile == null)
            pFIFreeFile = null;

        return pFIFreeFile;
    }


    /**
     * Places each complete free file right after the grouped item with the same name key, makes it
     * carry that item's content identity, and disables it.
     */
    public int CPContent_CheckJoinFreeFile(){

        int iContentCount = this.m_mapCPContentFile.size();

        // Runs over every content group; groups are changed only by insertions, never removed
        // here.
        Iterator<Map.Entry<String, ArrayList<DFileItem>>> iterMap = this.m_mapCPContentFile.entrySet().iterator();  // for package file

        while (iterMap.hasNext()) {
            Map.Entry<String, ArrayList<DFileItem>> e = iterMap.next();
            String key = e.getKey();

            ArrayList<DFileItem> plistContentElement = e.getValue();

            int iListSize = plistContentElement.size();
            ListIterator<DFileItem> iterList = plistContentElement.listIterator();

            // iListSize is tracked by hand because the list grows inside the loop.
            for (int i = 0; i < iListSize; i++) {    // for files in pkg of iterMap
                DFileItem pFI = plistContentElement.get(i);
                // The free file may be the same object as the grouped item, since both come from
                // the same inserts; that case is skipped so an item is never joined to itself.
                DFileItem pFIFree = CPContent_FreeFileFind(pFI);
                if (pFIFree == null)
                    continue;

                if (pFIFree == pFI) // same item
                    continue;

                // Incomplete free files are not joined and keep their own identity.
                if (pFIFree.IsCompleteFile() == false)
                    continue;

                // The free file takes over content type, IDs and the duplicate flag, so later
                // checks treat it as part of the same content element.
                pFIFree.m_iCPContentType = pFI.m_iCPContentType;

                pFIFree.m_i64CPContentID = pFI.m_i64CPContentID;
                pFIFree.m_i64CPContentElementID = pFI.m_i64CPContentElementID;
                pFIFree.m_i64CPContentElementPackageID = pFI.m_i64CPContentElementPackageID;

                pFIFree.m_iCheckMultiFileInFolder = pFI.m_iCheckMultiFileInFolder;

                // The joined free file starts disabled; CPContent_SetContentFileCheckEnable or
                // CPContent_CheckContentComplete set it later together with its group.
                pFIFree.m_iCheckEnable = 0;

                // After inserting, i and the size are both bumped so the next pass skips the
                // inserted item: for [A, B] with A matching F, the list becomes [A, F, B] and the
                // next item looked at is B.
                int iIndexAfter = i + 1;
                plistContentElement.add(iIndexAfter, pFIFree);
                i++;
                iListSize++;
            }
        }

        return 1;
    }

    public void CPContent_Element_Clear() {
        this.m_mapCPContentElement.clear();
    }

    /**
     * Inner maps are cleared before the outer one, so any caller still holding an inner map sees
     * it emptied too.
     */
    public void CPContent_ElementPackage_Clear() {
        Iterator<Map.Entry<Long, HashMap<Long, DCPContentElement>>> iterMap = m_mapCPElementPackageID.entrySet().iterator();
        HashMap<Long, DCPContentElement> pMapCPElement;

        while (iterMap.hasNext()) {
            Map.Entry<Long, HashMap<Long, DCPContentElement>> e = iterMap.next();

            pMapCPElement = e.getValue();
            if (pMapCPElement != null)
                pMapCPElement.clear();
        }

        this.m_mapCPElementPackageID.clear();
    }

    /**
     * Empties each per-content download map and then the outer index; an inner value must not be
     * null here, or clear() throws NullPointerException.
     */
    void CPContent_Down_Clear() {
        Iterator<Map.Entry<Long, HashMap<Long, DCPContentDownload>>> iterMap = m_mapCPContentDownload.entrySet().iterator();
        HashMap<Long, DCPContentDownload> pMapContentDownload;

        while (iterMap.hasNext()) {
            Map.Entry<Long, HashMap<Long, DCPContentDownload>> e = iterMap.next();
            pMapContentDownload = e.getValue();
            pMapContentDownload.clear();
        }
        m_mapCPContentDownload.clear();
    }

    /**
     * Once this is cleared, CPContent_InsertContentElement attaches null content info until new
     * content is inserted.
     */
    public void CPContent_Content_Clear() {
        m_mapCPContentInfo.clear();
    }

    /**
     * Resets the file-related state for a new listing: groups, free-file index, sub-path list and
     * download index.
     */
    public void CPContent_ClearList() {
        Iterator<Map.Entry<String, ArrayList<DFileItem>>> iterMap = m_mapCPContentFile.entrySet().iterator();
        ArrayList<DFileItem> plistFI;

        // Inner lists are cleared too, so lists handed out earlier by CPContent_FindContentFile
        // become empty.
        while (iterMap.hasNext()) {
            Map.Entry<String, ArrayList<DFileItem>> e = iterMap.next();
            plistFI = e.getValue();
            if (plistFI != null)
                plistFI.clear();
        }
        m_mapCPContentFile.clear();
        m_mapCPContentFreeFilePath.clear();
        m_listFileSubPath.clear();

        // Content info, extensions, elements and package data survive this reset.
        CPContent_Down_Clear();
    }

    /**
     * Sets the check flag on every item of one group and on each item's free-file match; returns 0
     * if the key is not present and 1 otherwise.
     */
    public int CPContent_SetContentFileCheckEnable(String strPathCPContentID, int iCheckEnable) {
        // set check enable on items of content and their free files
        ArrayList<DFileItem> plistFI = this.m_mapCPContentFile.get(strPathCPContentID);

        if (plistFI == null)
            return 0;

        Iterator<DFileItem> iterList = plistFI.listIterator();
        DFileItem pFI;

        while (iterList.hasNext()) {
            pFI = iterList.next();
            // The int is narrowed to byte, so only values in the byte range are kept as given;
            // 256, for example, becomes 0.
            pFI.m_iCheckEnable = (byte)iCheckEnable;

            // The match is found by name key, so a free file that was not joined into the group
            // still follows the group's setting.
            DFileItem pFIFree = CPContent_FreeFileFind(pFI);
            if (pFIFree != null)
                pFIFree.m_iCheckEnable = (byte)iCheckEnable;
        }

        return  1;
    }

    /**
     * Removes a group by key and empties its list; returns 0 when the key is absent and 1 once the
     * group is gone.
     */
    public int CPContent_EraseContent(String strPathCPContentID) {

        ArrayList<DFileItem> plistFI = this.m_mapCPContentFile.get(strPathCPContentID);
        DFileItem pFI;

        if (plistFI == null)
            return 0;

        this.m_mapCPContentFile.remove(strPathCPContentID);

        ListIterator<DFileItem> iterList;
        for (iterList = plistFI.listIterator(); iterList.hasNext(); ) {
            pFI = iterList.next();
        }

        // Clearing the removed list also empties it for any caller that still holds a reference
        // from CPContent_FindContentFile.
        plistFI.clear();

        return 1;
    }

    /**
     * Results come back through one-element arrays; pass null for an output that is not needed.
     */
    public int CPContent_FindContentFile(String strPathCPContentID, long i64CPContentID,
                                         ArrayList<DFileItem>[] pOutFIList, DFileItem[] pOutMainFI) {

        int iRet = 0;
        DFileItem pFI;
        ArrayList<DFileItem> plistFI = this.m_mapCPContentFile.get(strPathCPContentID); // key is pathcpcid

        // An unknown key returns 0 and leaves both outputs untouched.
        if (plistFI == null)
            return iRet;

        if (pOutFIList != null) {
            pOutFIList[0] = plistFI;
            // When only the list is requested, a found group is enough to return 1.
            if (pOutMainFI == null)
                return 1;
        }

        // When the main item is requested, the return value depends only on finding it: 0 means no
        // main-content item, even if the list output was already filled.
        if (pOutMainFI != null){
            ListIterator<DFileItem> iterList;
            for (iterList = plistFI.listIterator(); iterList.hasNext(); ) {
                pFI = iterList.next();

                // The first main-content item in list order is returned; after
                // CPContent_CheckContentComplete that order is by title.
                if (pFI.CPContent_IsMainContent()) {
                    pOutMainFI[0] = pFI;
                    iRet = 1;
                    break;
                }
            }
        }

        return iRet;
    }

    // return : 1 : mapCPContentDownload has non-empty entry for i64CPContentID , 0 : otherwise
    public int CPContent_Down_IsExistCPDownLoad(long i64CPContentID) {
        HashMap<Long, DCPContentDownload> pMapContentDownload;
        pMapContentDownload = this.m_mapCPContentDownload.get(i64CPContentID);

        // An entry with an empty inner map counts as no download, the same as a missing entry.
        if (pMapContentDownload == null || pMapContentDownload.size() == 0)
            return 0;

        return 1;
    }

    /**
     * Two lookups, by content ID and then by element ID; a miss at either level gives null.
     */
    public DCPContentDownload CPContent_Down_FindCPContentDownload(long i64CPContentID, long i64CPElementID) {
        HashMap<Long, DCPContentDownload> pMapContentDownload;
        pMapContentDownload = this.m_mapCPContentDownload.get(i64CPContentID);
        if (pMapContentDownload == null)
            return null;

        DCPContentDownload pCPContent = pMapContentDownload.get(i64CPElementID);
        if (pCPContent == null)
            return null;

        return pCPContent;
    }

    /**
     * Returns the content info for the ID, or null when CPContent_Content_Insert has not supplied
     * it.
     */
    public DCPContent CPContent_FindContentInfo(long i64CPContentID) {

        DCPContent pCPC = null;
        pCPC = m_mapCPContentInfo.get(i64CPContentID);

        if (pCPC == null)	// not found
            pCPC = null;

        return pCPC;
    }

    /**
     * Merges a freshly read element map into m_mapCPContentElement; an element with an existing ID
     * is replaced by the new object.
     */
    public int CPContent_Element_Insert(HashMap<Long, DCPContentElement> pmapCPContentElement) {
        HashMap<Long, DCPContentElement> mapCPContentElement = m_mapCPContentElement;
        Iterator<Map.Entry<Long, DCPContentElement>> iterMap = pmapCPContentElement.entrySet().iterator();
        while (iterMap.hasNext()) {
            Map.Entry<Long, DCPContentElement> e = iterMap.next();
            Long i64CPContentElementID = e.getKey();

            DCPContentElement pCPContentElement = e.getValue();
            DCPContentElement pCPContentElementExist = mapCPContentElement.get(i64CPContentElementID);

            if (pCPContentElementExist != null) {
                mapCPContentElement.remove(i64CPContentElementID);
            }

            // The package grouping is not updated here; CPContent_ElementPackage_Insert must be
            // called afterwards to rebuild it.
            mapCPContentElement.put(i64CPContentElementID, pCPContentElement); // key is i64CPContentElementID  = Content element id
        }

        return 1;
    }

    // group elements by PackageID
    public int CPContent_ElementPackage_Insert() {

        // The grouping is rebuilt from scratch each time, so elements dropped from
        // m_mapCPContentElement also disappear from their packages.
        CPContent_ElementPackage_Clear();

        HashMap<Long, DCPContentElement> pmapCPContentElement = m_mapCPContentElement;
        Iterator<Map.Entry<Long, DCPContentElement>> iterMap = pmapCPContentElement.entrySet().iterator();

        while (iterMap.hasNext()) {
            Map.Entry<Long, DCPContentElement> e = iterMap.next();
            long i64CPContentElementID = e.getKey();

            DCPContentElement pCPElement = e.getValue();
            long i64CPContentElementPackageID = pCPElement.m_i64CPContentElementPackageID;

            // Package groups are created on first use; package ID 0 also gets a group, even though
            // CPContent_ElementPackage_CalcSize ignores it.
            HashMap<Long, DCPContentElement> pMapCPElement = m_mapCPElementPackageID.get(i64CPContentElementPackageID);
            if (pMapCPElement == null) {
                pMapCPElement = new HashMap<Long, DCPContentElement>();

                m_mapCPElementPackageID.put(i64CPContentElementPackageID, pMapCPElement);
            }

            DCPContentElement pCPContentElement = pMapCPElement.get(i64CPContentElementID);

            if (pCPContentElement != null)
                pMapCPElement.remove(i64CPContentElementID);

            // The source map is keyed by element ID, so each element lands in exactly one package
            // group.
            pMapCPElement.put(i64CPContentElementID, pCPElement);
        }

        return 1;
    }

    /**
     * Recomputes the total size of each package per content from the package grouping; it needs
     * CPContent_ElementPackage_Insert to have run first.
     */
    public int CPContent_ElementPackage_CalcSize() {

        // The old totals are emptied first so that sizes are never added on top of an earlier
        // result.
        for (Iterator<Map.Entry<Long, HashMap<Long, Long>>> iterMapSizeElement = m_mapCPElementPackageSize.entrySet().iterator(); iterMapSizeElement.hasNext(); ) {
            Map.Entry<Long, HashMap<Long, Long>> e = iterMapSizeElement.next();
            HashMap<Long, Long> pMapPackageSize = e.getValue();
            pMapPackageSize.clear();
        }
        m_mapCPElementPackageSize.clear();

        for (Iterator<Map.Entry<Long, HashMap<Long, DCPContentElement>>> iterMapPackageID = m_mapCPElementPackageID.entrySet().iterator(); iterMapPackageID.hasNext(); ) {
            Map.Entry<Long, HashMap<Long, DCPContentElement>> e = iterMapPackageID.next();

            long i64CPContentElementPackageID = e.getKey(); // package
            HashMap<Long, DCPContentElement> pMapCPElement = e.getValue();

            // Only positive package IDs are summed; elements with package ID 0 or below get no
            // size entry.
            if (i64CPContentElementPackageID > 0) {
                for (Iterator<Map.Entry<Long, DCPContentElement>> iterMapCPElement = pMapCPElement.entrySet().iterator(); iterMapCPElement.hasNext(); ) {
                    Map.Entry<Long, DCPContentElement> eCE = iterMapCPElement.next();
                    DCPContentElement pCPE = eCE.getValue();
                    // Totals are keyed by the element's own content ID, so one package ID can hold
                    // totals for several contents.
                    HashMap<Long, Long> pMapPackageSize = m_mapCPElementPackageSize.get(pCPE.m_i64CPContentID);
                    if (pMapPackageSize == null) {
                        pMapPackageSize = new HashMap<Long, Long>();
                        m_mapCPElementPackageSize.put(pCPE.m_i64CPContentID, pMapPackageSize);
                    }

                    Long lPackageSizeExist;

                    lPackageSizeExist = pMapPackageSize.get(i64CPContentElementPackageID);

                    // The first element of a package starts its total at zero.
                    if (lPackageSizeExist == null) {
                        pMapPackageSize.put(i64CPContentElementPackageID, 0L);
                        lPackageSizeExist = 0L;
                    }

                    Long lPackageSizeNew = lPackageSizeExist;
                    // Adds the element size: e.g. content 5, package 7, elements of 100 and 250
                    // give a total of 350.
                    lPackageSizeNew += pCPE.m_i64Size;

                    pMapPackageSize.remove(i64CPContentElementPackageID);
                    pMapPackageSize.put(i64CPContentElementPackageID, lPackageSizeNew);
                }
            }
        }

        return 1;
    }

    /**
     * Returns 1 and the total when a size is stored for this content and package, otherwise 0; the
     * output is reset to 0 first, so a miss never leaves an old value.
     */
    public int CPContent_ElementPackage_GetSize(long i64CPContentID
            , long i64CPContentElementPackageID, long[] i64OutSize) {

        int iRet = 0;
        if (i64OutSize != null)
            i64OutSize[0] = 0;

        // Package IDs of 0 or below always miss, matching the sizes skipped in
        // CPContent_ElementPackage_CalcSize.
        if (i64CPContentElementPackageID > 0) {
            HashMap<Long, Long> pMapPackageSize = m_mapCPElementPackageSize.get(i64CPContentID);

            if (pMapPackageSize != null) {
                Long lPackageSize = pMapPackageSize.get(i64CPContentElementPackageID);
                if (lPackageSize != null) {
                    if (i64OutSize != null)
                        i64OutSize[0] = lPackageSize;
                    iRet = 1;
                }
            }
        }

        return iRet;
    }

    /**
     * Merges freshly read content info into m_mapCPContentInfo; an entry with an existing ID is
     * replaced, so later data wins.
     */
    public int CPContent_Content_Insert(HashMap<Long, DCPContent> pmapCPContent) {
        HashMap<Long, DCPContent> mapCPContent = m_mapCPContentInfo;
        Iterator<Map.Entry<Long, DCPContent>> iterMap = pmapCPContent.entrySet().iterator();
        while (iterMap.hasNext()) {
            Map.Entry<Long, DCPContent> e = iterMap.next();
            long i64CPContentID = e.getKey().longValue();

            DCPContent pCPContent = e.getValue();

            DCPContent pCPContentExist = mapCPContent.get(i64CPContentID);
            if (pCPContentExist != null)
                mapCPContent.remove(i64CPContentID);

            mapCPContent.put(i64CPContentID, pCPContent);
        }

        return 1;
    }

    /**
     * Merges extension records per content type, keeping entries already stored and adding only
     * keywords not yet present; unlike the other merges, existing entries are not replaced.
     */
    public int CPContent_ContentEx_Insert(HashMap<Integer, HashMap<Long, DCPContentEx>> pmapCPContentExList){
        Iterator<Map.Entry<Integer, HashMap<Long, DCPContentEx>>> iterTypeServer = pmapCPContentExList.entrySet().iterator();

        while (iterTypeServer.hasNext()) {
            Map.Entry<Integer, HashMap<Long, DCPContentEx>> e = iterTypeServer.next();
            // (int)CPContentType
            int iCPContentType = e.getKey();
            HashMap<Long, DCPContentEx> pMapCPContentExServer = e.getValue();

            // A null inner map or record stops the merge with 0, but the types merged before it
            // stay merged.
            if (pMapCPContentExServer == null)
                return 0;

            HashMap<Long, DCPContentEx> pMapCPContentEx;
            pMapCPContentEx = m_mapCPContentInfoEx.get(iCPContentType);

            // A content type seen for the first time gets a new empty map before its records are
            // added.
            if (pMapCPContentEx == null) {
                pMapCPContentEx = new HashMap<Long, DCPContentEx>();
                if (pMapCPContentEx == null)
                    return 0;

                m_mapCPContentInfoEx.put(iCPContentType, pMapCPContentEx);
            }

            Iterator<Map.Entry<Long, DCPContentEx>> iterContentExServer = pMapCPContentExServer.entrySet().iterator();
            //ServerContentEx
            while (iterContentExServer.hasNext()) {
                Map.Entry<Long, DCPContentEx> eCEXS = iterContentExServer.next();
                long i64Keword = eCEXS.getKey();
                DCPContentEx pCPCExServer = eCEXS.getValue();
                if (pCPCExServer == null)
                    return 0;

                DCPContentEx pCPCEx = pMapCPContentEx.get(i64Keword);
                if (pCPCEx == null) {
                    DCPContentEx pCPCEx1 = new DCPContentEx();
                    if (pCPCEx1 == null)
                        return 0;

                    // The stored value is the same object as in the source map, not a copy, so
                    // later changes to it show up here too.
                    pCPCEx1 = pCPCExServer;
                    pMapCPContentEx.put(i64Keword, pCPCEx1);
                }
            }

        }

        return 1;
    }

    /**
     * Empties each inner map of the given map but keeps its type keys, so the outer map still
     * lists the types with empty maps.
     */
    public static int CPContent_ContentEx_DeleteMap(HashMap<Integer, HashMap<Long, DCPContentEx>> pmapCPContentExList){

        Iterator<Map.Entry<Integer, HashMap<Long, DCPContentEx>>> iterTypeServer = pmapCPContentExList.entrySet().iterator();

        while (iterTypeServer.hasNext()) {
            Map.Entry<Integer, HashMap<Long, DCPContentEx>> e = iterTypeServer.next();
            // (int)CPContentType
            int iCPContentType = e.getKey();
            HashMap<Long, DCPContentEx> pMapCPContentExServer = e.getValue();

            if (pMapCPContentExServer != null)
                pMapCPContentExServer.clear();
        }

        return 1;
    }

    /**
     * Two-level lookup, by content type and then by keyword ID; a miss at either level gives null.
     */
    public DCPContentEx CPContent_ContentEx_Find(int iCPContentType, long i64KeywordID){

        DCPContentEx pCPCEx = null;

        HashMap<Long, DCPContentEx> pMapCPContentEx;
        pMapCPContentEx = m_mapCPContentInfoEx.get(iCPContentType);

        if (pMapCPContentEx == null)
            return null;

        pCPCEx = pMapCPContentEx.get(i64KeywordID);
        if (pCPCEx == null)
            pCPCEx = null;

        return pCPCEx;
    }


    /**
     * Reads a free-file list from the buffer into new DFileItems appended to listFreeFile; returns
     * 0 without reading when fewer than 8 bytes remain.
     */
    public static int SP_CPContent_FreeFileInsert(DSocketBuffer SB, ArrayList<DFileItem> listFreeFile, int iFileLiveDate)
            throws DSocketBufferException {
        int iRet =  1;

        // The 8-byte check covers only the header; a record cut short still fails inside the loop,
        // in the buffer's Get calls.
        if (SB.GetGetRemainLength() < 8)
            iRet =  0;
        else
        {
            int i;

            // The header is a record count followed by a word that is read only to move past it.
            int iFreeFileCount = SB.GetInt();
            int iDummy = SB.GetUInt();


            // Fields must be read in exactly this order and width, since the buffer is read one
            // field after another; one wrong width shifts every field after it.
            for (i = 0; i < iFreeFileCount; i++) {

                long i64ID = SB.GetInt64();        //	LONG
                int iID1 = SB.GetInt();
                int iOriginUserCode = SB.GetInt();
                long i64FileID = SB.GetInt64();        //	LONG
                long i64FolderID = SB.GetInt64();    //	LONG

                String strTitle = SB.GetString();
                int iRemainDate = SB.GetInt();
                long i64Size = SB.GetInt64();
                long i64SizeCur = SB.GetInt64();

                int iNativeFileType = SB.GetInt();
                String strNativeFileID = SB.GetString();

                int iCPContentType = SB.GetInt();
                long i64CPContentID = SB.GetInt64();
                long i64CPContentElementID = SB.GetInt64();

                // Records already appended stay in listFreeFile if a later read throws
                // DSocketBufferException.
                DFileItem pFI = new DFileItem();
                pFI.m_iType = 8;

                // Numeric IDs are also stored as decimal strings, e.g. folder ID 42 becomes "42",
                // because the item keeps them as text.
                pFI.m_strContentID = String.format("%d", i64ID);
                pFI.m_strOwnerCode = String.format("%d", iID1);
                pFI.m_iOriginUserCode      =    iOriginUserCode;
                pFI.m_strFileID = String.format("%d", i64FileID);
                pFI.m_strFolderID = String.format("%d", i64FolderID);
                pFI.m_strTitle = strTitle;

                pFI.m_strSize = String.format("%d", i64Size);
                pFI.m_strCurSize = String.format("%d", i64SizeCur);

                pFI.m_iNativeFileType = iNativeFileType;
                pFI.m_strNativeFileID = strNativeFileID;

                pFI.m_iCPContentType = iCPContentType;
                pFI.m_i64CPContentID = i64CPContentID;
                pFI.m_i64CPContentElementID = i64CPContentElementID;

                // The live date comes from the caller, not from the buffer, and is the same for
                // every item.
                pFI.m_iFileLiveDate = iFileLiveDate;
                pFI.m_iRemainDate = iRemainDate;

                pFI.m_i64Size = i64Size;
                pFI.m_i64CurSize = i64SizeCur;

                listFreeFile.add(pFI);
            }
        }

        return iRet;
    }

    /**
     * Same layout as SP_CPContent_FreeFileInsert, except that it also reads a modified date and a
     * package ID and reads the remaining date as an unsigned short.
     */
    public static int SP_CPContent_FreeFileInsertCP(DSocketBuffer SB, ArrayList<DFileItem> listFreeFile, int iFileLiveDate)
            throws DSocketBufferException {
        int iRet =  1;

        if (SB.GetGetRemainLength() < 8)
            iRet =  0;
        else
        {
            int i;

            int iFreeFileCount = SB.GetInt();
            int iDummy = SB.GetUInt();

            for (i = 0; i < iFreeFileCount; i++) {

                long i64ID = SB.GetInt64();        //	LONG
                int iID1 = SB.GetInt();
                int iOriginUserCode = SB.GetInt();
                long i64FileID = SB.GetInt64();        //	LONG
                long i64FolderID = SB.GetInt64();    //	LONG

                String strTitle = SB.GetString();

                // The modified date comes before the remaining date in this layout, unlike the
                // layout read by SP_CPContent_FreeFileInsert.
                String strModifiedDate = SB.GetString();
                int iRemainDate = SB.GetUShort();

                long i64Size = SB.GetInt64();
                long i64SizeCur = SB.GetInt64();

                int iNativeFileType = SB.GetInt();
                String strNativeFileID = SB.GetString();

                int iCPContentType = SB.GetInt();
                long i64CPContentID = SB.GetInt64();
                long i64CPContentElementID = SB.GetInt64();
                // The package ID is read last, after the element ID; Util_GetPathCPCID uses it as
                // the last part of the group key.
                long i64CPContentElementPackageID = SB.GetInt64();

                DFileItem pFI = new DFileItem();
                pFI.m_iType = 8;

                pFI.m_strContentID = String.format("%d", i64ID);
                pFI.m_strOwnerCode = String.format("%d", iID1);
                pFI.m_iOriginUserCode      =    iOriginUserCode;
                pFI.m_strFileID = String.format("%d", i64FileID);
                pFI.m_strFolderID = String.format("%d", i64FolderID);
                pFI.m_strTitle = strTitle;

                pFI.m_strModifiedDate = strModifiedDate;
                pFI.m_iRemainDate = iRemainDate;

                pFI.m_i64Size = i64Size;
                pFI.m_i64CurSize = i64SizeCur;

                pFI.m_iNativeFileType = iNativeFileType;
                pFI.m_strNativeFileID = strNativeFileID;

                pFI.m_iCPContentType = iCPContentType;
                pFI.m_i64CPContentID = i64CPContentID;
                pFI.m_i64CPContentElementID = i64CPContentElementID;

                pFI.m_i64CPContentElementPackageID = i64CPContentElementPackageID;

                pFI.m_strSize = String.format("%d", i64Size);
                pFI.m_strCurSize = String.format("%d", i64SizeCur);

                pFI.m_iFileLiveDate = iFileLiveDate;

                listFreeFile.add(pFI);
            }
        }

        return iRet;
    }


    /**
     * Reads a sub-path file list into new items appended to listFile; there is no remaining-length
     * check, and the result is 1 unless a read throws.
     */
    public static int SP_CPContent_FileListSubPathCPInsert(DSocketBuffer SB, ArrayList<DFileItem> listFile, int iFileLiveDate) throws DSocketBufferException {

        int i, iFileCount;
        iFileCount = SB.GetInt();
        // The word after the count is read only to move past it.
        int iDummy = SB.GetUInt();
        for(i=0; i<iFileCount; i++) {
            String strContentID =  SB.GetString();
            int iID1 = SB.GetInt();
            int iOriginUserCode = SB.GetInt();
            long i64FileID = SB.GetInt64();
            long i64FolderID = SB.GetInt64();

            String strTitle =  SB.GetString();
            String strModifiedDate = SB.GetString();
            // The remaining date is read as an unsigned short, as in
            // SP_CPContent_FreeFileInsertCP.
            int iRemainDate = SB.GetUShort();
            long i64Size = SB.GetInt64();
            long i64CurSize = SB.GetInt64();
            // The search type is a short and the state an int that is later narrowed to byte.
            short iSearchType = SB.GetShort();
            int iState = SB.GetInt();

            int iNativeFileType = SB.GetInt();
            String strNativeFileID = SB.GetString();
            int iCPContentType = SB.GetInt();
            long i64CPContentID = SB.GetInt64();
            long i64CPContentElementID = SB.GetInt64();

            long i64CPContentElementPackageID = SB.GetInt64();
            String strFolderName = SB.GetString();
            String strPath = SB.GetString();

            DFileItem pFI = new DFileItem();
            pFI.m_iType = 8;

            pFI.m_strContentID = strContentID;
            pFI.m_strOwnerCode = String.format("%d", iID1);
            pFI.m_iOriginUserCode = iOriginUserCode;

            pFI.m_strFileID = String.format("%d", i64FileID);
            pFI.m_strFolderID = String.format("%d", i64FolderID);

            pFI.m_strTitle = strTitle;

            pFI.m_strModifiedDate =  strModifiedDate;
            pFI.m_iRemainDate = iRemainDate;

            pFI.m_i64Size = i64Size;
            pFI.m_i64CurSize = i64CurSize;

            pFI.m_iSearchType = iSearchType;
            pFI.m_iState = (byte)iState;

            pFI.m_iNativeFileType = iNativeFileType;
            pFI.m_strNativeFileID = strNativeFileID;


            pFI.m_iCPContentType = iCPContentType;
            pFI.m_i64CPContentID = i64CPContentID;
            pFI.m_i64CPContentElementID = i64CPContentElementID;
            pFI.m_i64CPContentElementPackageID = i64CPContentElementPackageID;

            pFI.m_strSize = String.format("%d", i64Size);
            pFI.m_strCurSize =  String.format("%d", i64CurSize);

            pFI.m_iFileLiveDate = iFileLiveDate;

            // The path and folder name are joined with no separator added, e.g. "a/b/" and "c"
            // give "a/b/c", so the path text must carry its own trailing separator.
            pFI.m_strFolderPath = String.format("%s%s",strPath,strFolderName);
            listFile.add(pFI);
        }

        return 1;
    }

    /**
     * Reads content info records into mapCPContentList and then the extension block into
     * pmapCPContentExList, both from the same buffer.
     */
    public static int SP_CPContent_CPContentListInsert(DSocketBuffer SB,
                                                       HashMap<Long, DCPContent> mapCPContentList,
                                                       HashMap<Integer, HashMap<Long, DCPContentEx>> pmapCPContentExList) throws DSocketBufferException {

        int i;
        int iRet=1;
        // Fewer than 8 bytes left gives 0 and reads nothing, including no extension block.
        if(SB.GetGetRemainLength() < 8)
            iRet=0;
        else
        {
            int iResultCountContentList = SB.GetInt();
            int iDummy = SB.GetUInt();

            for (i = 0; i<iResultCountContentList; i++) {
                DCPContent pCPC = new DCPContent();

                long i64CPContentID = SB.GetInt64();
                int iCPCode = SB.GetInt();
                int iCPUserCode = SB.GetInt();

                int iContentType = SB.GetInt();
                String strCPContentKey = SB.GetString();
                // Byte-wide fields are read with GetByte and kept as bytes on the content object.
                int iUserEncEnable = SB.GetByte();

                int iDRMType = SB.GetInt();
                String strName = SB.GetString();
                String strDescription = SB.GetString();
                long i64TotalSize = SB.GetInt64();

                int iPackageType = SB.GetInt();
                int iPriceType = SB.GetInt();

                int iPriceCoinType = SB.GetByte();
                int iPrice = SB.GetInt();
                int iDownLimitHour = SB.GetInt();
                int iDownCount = SB.GetInt();

                byte iState = SB.GetByte();
                byte iAdult = SB.GetByte();
                byte iOSType       =    SB.GetByte();
                String strCPName = SB.GetString();

                int iCPContentTypeEx = SB.GetInt();

                pCPC.m_i64CPContentID = i64CPContentID;
                pCPC.m_iCPCode        =    iCPCode;
                pCPC.m_iCPUserCode    =    iCPUserCode;
                pCPC.m_iCPContentType = iContentType;
                pCPC.m_strCPContentKey = strCPContentKey;
                pCPC.m_iUserEncEnable = (byte)iUserEncEnable;
                pCPC.m_iDRMType         =    iDRMType;
                pCPC.m_strName         =  strName;
                pCPC.m_strDescription =    strDescription;
                pCPC.m_i64TotalSize         =    i64TotalSize;
                pCPC.m_iPackageType    =    iPackageType;
                pCPC.m_iPriceType    =    iPriceType;
                pCPC.m_iPriceCoinType = (byte)    iPriceCoinType;
                pCPC.m_iPrice =    iPrice;
                pCPC.m_iDownLimitHour = iDownLimitHour;
                pCPC.m_iDownCount     =    iDownCount;
                pCPC.m_iState     =    iState;
                pCPC.m_iAdult         =    iAdult;
                pCPC.m_iCLOSType         =    iOSType;
                pCPC.m_strCPName     =    strCPName;
                pCPC.m_iCPContentTypeEx = iCPContentTypeEx;

                // A repeated content ID replaces the earlier record in the caller's map.
                mapCPContentList.put(i64CPContentID, pCPC);

            }

            // The extension block is read only when at least one content record was present; with
            // a count of 0 the block is left unread in the buffer.
            if (iResultCountContentList > 0)
                SP_CPContentEx_ListInsert(SB, pmapCPContentExList);
        }

        // The return value ignores the result of the extension read, so 1 does not mean the
        // extension map was filled.
        return iRet;

    }


    /**
     * Reads the extension block: a type count, then per type a record count and records of keyword
     * ID, key string and protect level.
     */
    public static int SP_CPContentEx_ListInsert(DSocketBuffer SB, HashMap<Integer, HashMap<Long, DCPContentEx>> pmapCPContentExList) throws DSocketBufferException {
        int iRet = 0;
        int i, j;

        // With a null map nothing is read and 0 is returned, leaving the block unread in the
        // buffer.
        if (pmapCPContentExList != null) {
            int iCPContentTypeCount = SB.GetInt();
            for (i = 0; i < iCPContentTypeCount; i++) {
                int iCPContentType = SB.GetInt();

                HashMap<Long, DCPContentEx> pMapContentEx = new HashMap<Long, DCPContentEx>();
                if (pMapContentEx == null)
                    return iRet;

                // Each type gets a new map filled only from this buffer.
                int iMapContentExSize = SB.GetInt();
                for (j = 0; j < iMapContentExSize; j++) {
                    long i64Keyword = SB.GetInt64();
                    String strKey = SB.GetString();
                    int iProtectLevel = SB.GetInt();

                    DCPContentEx pCPCEx = new DCPContentEx();
                    if (pCPCEx == null)
                        return iRet;

                    pCPCEx.m_iContentType = iCPContentType;
                    pCPCEx.m_i64KeyID = i64Keyword;
                    pCPCEx.m_strKey = strKey;
                    pCPCEx.m_iProtectLevel = iProtectLevel;

                    pMapContentEx.put(i64Keyword, pCPCEx);
                }

                // put replaces any map already stored for this type in the destination rather than
                // merging into it.
                pmapCPContentExList.put(iCPContentType, pMapContentEx);
            }

            // 1 only after every type has been read.
            iRet = 1;
        }

        return iRet;
    }

    /**
     * Reads content element records into the caller's map keyed by element ID; returns 0 without
     * reading when fewer than 8 bytes remain.
     */
    public static int SP_CPContent_CPContentElementListInsert(DSocketBuffer SB, HashMap<Long, DCPContentElement> mapCPContentElementList) throws DSocketBufferException {
        int iRet=0;
        int i;
        if(SB.GetGetRemainLength() < 8)
        {
            iRet=0;
        }
        else
        {
            // Same header layout as the other lists: a count, then a word read only to move past
            // it.
            int iResultCountContentList = SB.GetInt();
            int iDummy = SB.GetUInt();
            for (i = 0; i<iResultCountContentList; i++) {
                DCPContentElement pCPE = new DCPContentElement();

                long i64CPContentElementID = SB.GetInt64();
                long i64CPContentID = SB.GetInt64();

                int iElementType = SB.GetInt();
                long i64PackageID = SB.GetInt64();
                long i64CPUserFileID = SB.GetInt64();
                String strName = SB.GetString();
                long i64Size = SB.GetInt64();
                String strHash = SB.GetString();
                // The state is read as one byte and kept as a byte.
                int iState = SB.GetByte();

                pCPE.m_i64CPContentElementID = i64CPContentElementID;
                pCPE.m_i64CPContentID = i64CPContentID;
                pCPE.m_iElementType = iElementType;
                pCPE.m_i64CPContentElementPackageID = i64PackageID;
                pCPE.m_i64CPUserFileID = i64CPUserFileID;
                pCPE.m_strName = strName;
                pCPE.m_i64Size = i64Size;
                pCPE.m_strHash = strHash;
                pCPE.m_iState = (byte)iState;

                // A repeated element ID replaces the earlier record; CPContent_Element_Insert then
                // merges the map into the instance.
                mapCPContentElementList.put(i64CPContentElementID, pCPE);
            } // end for

            iRet=1;
        }

        return iRet;
    }

    //-----------------------------------------------------------------------------
    public static void Util_SortItemFolder(ArrayList<DFolderItem>	plistFile, int iSortOrder){
        //Sort
        DFolderItem pFI1;
        // Bubble sort of folders in place by name, ascending for order 0 and descending otherwise;
        // only neighbours of the same m_iType are swapped, so the type at each position never
        // changes and each run of one type is sorted within itself.
        DFolderItem pFI2;

        int iItemCount = plistFile.size();

        // n passes over n-1 neighbour pairs, so the cost grows with the square of the list size.
        for (int i = 0; i < iItemCount; i++) {
            for (int j = 0; j < iItemCount; j++) {
                if (j == iItemCount - 1) {
                    break;
                }
                pFI1 = plistFile.get(j);
                pFI2 = plistFile.get(j + 1);       // j+=1 to compare with next element
                int iChangeItem = 0;            // flag to decide change or not
                // A private folder in the left slot is never swapped, so it is never moved
                // rightward; it can still move left when it is in the right slot.
                if (pFI1.IsMyPrivateFolder() == true)
                    iChangeItem = 0;
                else if (pFI1.m_iType == pFI2.m_iType) {
                    if (iSortOrder == 0) {
                        if (pFI1.m_strName.compareToIgnoreCase(pFI2.m_strName) > 0)
                            iChangeItem = 1;
                    } else {
                        if (pFI1.m_strName.compareToIgnoreCase(pFI2.m_strName) < 0)
                            iChangeItem = 1;
                    }

                    // For type 3 a folder with a positive size goes ahead of one with size 0 or
                    // below whatever the names, e.g. sizes 0 and 10 swap; between two positive or
                    // two non-positive sizes the name result stays.
                    if (pFI1.m_iType == 3) {
                        if (pFI1.m_i64Size <= 0 && pFI2.m_i64Size > 0)
                            iChangeItem = 1;
                        else if (pFI1.m_i64Size > 0 && pFI2.m_i64Size <= 0)
                            iChangeItem = 0;
                    }
                } else
                    iChangeItem = 0;

                // Equal keys never swap, so items comparing equal keep their order.
                if (iChangeItem > 0) {            // if true then swap the element.
                    plistFile.set(j, pFI2);
                    plistFile.set(j + 1, pFI1);
                }

            }	// End sort
        }
    }

    /**
     * Same rules as the ArrayList overload, applied to a Vector.
     */
    public static void Util_SortItemFolder(Vector<DFolderItem> plistFile, int iSortOrder){
        DFolderItem pFI1;
        DFolderItem pFI2;

        int iItemCount = plistFile.size();

        for(int i=0; i<iItemCount; i++)
        {
            for (int j=0; j<iItemCount; j++)	// BubbleSort
            {
                if( j == iItemCount-1 )
                    break;

                pFI1 = plistFile.get(j);
                pFI2 = plistFile.get(j+1);	//j+=1 to compare with next element
                int iChangeItem = 0;			// flag to decide change or not

                // As in the ArrayList overload, a private folder in the left slot is never
                // swapped.
                if( pFI1.IsMyPrivateFolder() == true )
                    iChangeItem = 0;
                else if( pFI1.m_iType == pFI2.m_iType )
                {
                    if( iSortOrder == 0 )
                    {
                        if( pFI1.m_strName.compareToIgnoreCase(pFI2.m_strName) > 0 )
                            iChangeItem = 1;
                    }
                    else
                    {
                        if( pFI1.m_strName.compareToIgnoreCase(pFI2.m_strName) < 0 )
                            iChangeItem = 1;
                    }

                    // Type 3 again puts positive sizes ahead of sizes 0 or below, overriding the
                    // name order.
                    if( pFI1.m_iType == 3 ) {
                        if( pFI1.m_i64Size<=0 && pFI2.m_i64Size>0 )
                            iChangeItem = 1;
                        else if( pFI1.m_i64Size>0 && pFI2.m_i64Size<=0 )
                            iChangeItem = 0;
                    }
                }
                else
                    iChangeItem = 0;

                if( iChangeItem > 0 )			// if true then swap the elements
                {
                    plistFile.set(j, pFI2);
                    plistFile.set(j+1, pFI1);
                }

            }	//End sort
        }	//Sort

    }


    /**
     * Bubble sort of file items in place on one text column, compared case-insensitively,
     * ascending for order 0 and descending otherwise.
     */
    public static void Util_SortItemFile(ArrayList<DFileItem>	plistFile, int iSortOrder,int iSortColumn){

        // A negative column means sort by title; an unrecognised column also falls back to title,
        // since the title is loaded before the column test.
        if( iSortColumn<0 )
            iSortColumn = DFileItem.FILE_SORT_TITLE;


        DFileItem pFI1;
        DFileItem pFI2;

        int iItemCount = plistFile.size();

        // Neighbour swaps only, so items with equal keys keep their relative order.
        for(int i=0; i<iItemCount; i++)
        {
            for (int j=0; j<iItemCount; j++)	// Bubble Sort
            {
                if( j == iItemCount-1 )
                    break;

                pFI1 = plistFile.get(j);
                pFI2 = plistFile.get(j+1);

                String strCMPString1 = pFI1.m_strTitle;
                String strCMPString2 = pFI2.m_strTitle;

                // Every column is compared as text, so sizes sort by characters rather than value:
                // ascending, "10" comes before "9".
                if( DFileItem.FILE_SORT_TITLE == iSortColumn )
                {}
                else if( DFileItem.FILE_SORT_MODIFIEDDATE == iSortColumn )
                {
                    strCMPString1 = pFI1.m_strModifiedDate;
                    strCMPString2 = pFI2.m_strModifiedDate;
                }
                else if( DFileItem.FILE_SORT_SIZE == iSortColumn )
                {
                    strCMPString1 = pFI1.m_strSize;
                    strCMPString2 = pFI2.m_strSize;
                }
                else if( DFileItem.FILE_SORT_TYPE == iSortColumn ) {
                    strCMPString1 = pFI1.m_strType;
                    strCMPString2 = pFI2.m_strType;
                }

                // A null value in the compared field throws NullPointerException from
                // compareToIgnoreCase.
                int iChangeItem = 0;
                if( iSortOrder == 0 )
                {
                    if( strCMPString1.compareToIgnoreCase(strCMPString2) > 0 )
                        iChangeItem = 1;
                }
                else
                {
                    if( strCMPString1.compareToIgnoreCase(strCMPString2) < 0 )
                        iChangeItem = 1;
                }
                // Swapping with set keeps the list length and touches only the two positions.
                if( iChangeItem > 0 )		// Swap
                {
                    plistFile.set(j, pFI2);
                    plistFile.set(j+1, pFI1);
                }
            }	//End sort
        }	//Sort
    }

    /**
     * Same rules as the ArrayList overload, applied to a Vector.
     */
    public static void Util_SortItemFile(Vector<DFileItem>	plistFile, int iSortOrder,int iSortColumn){
        // Negative column values fall back to title, as do unrecognised ones.
        if( iSortColumn<0 )
            iSortColumn = DFileItem.FILE_SORT_TITLE;

        DFileItem pFI1;
        DFileItem pFI2;

        int iItemCount = plistFile.size();

        for(int i=0; i<iItemCount; i++)
        {
            for (int j=0; j<iItemCount; j++)	// Bubble Sort
            {
                if( j == iItemCount-1 )
                    break;

                pFI1 = plistFile.get(j);
                pFI2 = plistFile.get(j+1);

                String strCMPString1 = pFI1.m_strTitle;
                String strCMPString2 = pFI2.m_strTitle;

                // Column choice mirrors the ArrayList overload, so sizes are again compared as
                // text.
                if( DFileItem.FILE_SORT_TITLE == iSortColumn )
                {}
                else if( DFileItem.FILE_SORT_MODIFIEDDATE == iSortColumn )
                {
                    strCMPString1 = pFI1.m_strModifiedDate;
                    strCMPString2 = pFI2.m_strModifiedDate;
                }
                else if( DFileItem.FILE_SORT_SIZE == iSortColumn )
                {
                    strCMPString1 = pFI1.m_strSize;
                    strCMPString2 = pFI2.m_strSize;
                }
                else if( DFileItem.FILE_SORT_TYPE == iSortColumn ) {
                    strCMPString1 = pFI1.m_strType;
                    strCMPString2 = pFI2.m_strType;
                }

                int iChangeItem = 0;
                if( iSortOrder == 0 )
                {
                    if( strCMPString1.compareToIgnoreCase(strCMPString2) > 0 )
                        iChangeItem = 1;
                }
                else
                {
                    if( strCMPString1.compareToIgnoreCase(strCMPString2) < 0 )
                        iChangeItem = 1;
                }
                if( iChangeItem > 0 )		// Swap
                {
                    plistFile.set(j, pFI2);
                    plistFile.set(j+1, pFI1);
                }
            }	//End sort
        }	//Sort
    }
}
