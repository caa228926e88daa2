/*
 * Keeps the upload or download queue for one transfer window as DFileListKey entries held in the
 * adapter's m_VectorUpDown, and answers lookups, counts and state changes over that vector.
 * InitControl must run first, because it copies the window's upload/download mode and prepares the
 * CUpDownListSave store used by saving and loading. The adapter is assigned from outside; until it
 * is, GetItemCount reports 0 and index lookups return null. Each inserted entry gets a fresh key
 * from m_dwFileID, and most methods find entries by that key or by a state number. Persisted
 * entries come back in two steps: List_LoadListKeySaved reads them into the store, then
 * List_LoadListKey inserts them into the table.
 */
package com.calrinix.gcloud02.view;

import com.calrinix.gcloud02.CTextRes;
import com.calrinix.gcloud02.storageproxy.DFileListKey;
import com.calrinix.gcloud02.storageproxy.DPacket;
import com.calrinix.gcloud02.util.CUtilBS;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.Vector;

public class CUpDownList {
	public static final int UDT_START = 0;
	public static final int UDT_STOP = 1;
	public static final int UDT_PAUSE = 2;
	public static final int UDT_RESUME = 3;
	public static final int UDT_RUNRUN = 4;
	public static final int UDT_CLEAR = 5;


	public int m_iUpDown;//1: upload, 2: download
	public CUpDownListSave m_UpDownListSave = new CUpDownListSave();
	public int m_iListSavedLast = 0;
	public int m_iListInsertedEx = 0;
	public CUpDownListAdapter m_pUpDownTableViewCnlr = null;
	public long m_i64TotalBytesTrans = 0;
	public long m_i64BytesTrans = 0;
	/**
	 * Next key handed to an inserted entry; it is incremented after each successful insert, so
	 * keys start at 100 and never repeat within this object.
	 */
	public int m_dwFileID = 100;
	public CUpDownWnd m_pDlgUpdown = null;
	public int m_iTransMode = 0;
	public int m_iTotalCount = 0;
	public int m_iRemainCount = 0;
	public int m_iCompleteCount = 0;
	public int m_iErrorCount = 0;
	public int m_iAddCount = 0;

	public int m_iListSortColumn = 0;
	public boolean m_iListSortOrder = false;

	/**
	 * Set once saved entries have been read into m_UpDownListSave; List_DeleteAllItems resets it
	 * and m_bUpdownListLoadInserted so a later load runs again.
	 */
	public int m_bUpdownListLoad = 0;
	public int m_bUpdownListLoadInserted = 0;

	public int m_iItemGetItemIndexFromKeyPrev = -1;//cached index of the last key lookup
	public int m_iDragItemDest = -1;
	public int m_iDragItemDestPrev = -1;
	public int m_iItemDraging = 0;

	/**
	 * Must run before any save or load, since List_SaveListKey uses m_pDlgUpdown and the store is
	 * told the mode here. Always returns 1.
	 */
	public int InitControl(CUpDownWnd pDlgUpDown)
	{
		m_pDlgUpdown = pDlgUpDown;
		m_iUpDown = pDlgUpDown.m_iUpDown;
		m_UpDownListSave.Init(m_iUpDown);

		return 1;
	}

	/**
	 * Returns null for a negative or too large index and when no adapter is attached, so callers
	 * can pass any index; loops elsewhere stay within GetItemCount and do not check for null.
	 */
	public DFileListKey GetItemData(int nItem)
	{
		if (nItem < 0 || m_pUpDownTableViewCnlr == null || nItem >= GetItemCount())
			return null;

		DFileListKey pFLK = m_pUpDownTableViewCnlr.m_VectorUpDown.get(nItem);
		return pFLK;
	}

	public int GetItemCount()
	{
		if (m_pUpDownTableViewCnlr == null)
			return 0;
		return m_pUpDownTableViewCnlr.m_VectorUpDown.size();
	}

	public void List_LoadPrgsBitmap(int iPrgsType, int iBitmapID)
	{
	}

	public void SetListProgress(int nItem, int iRate)
	{
		m_pUpDownTableViewCnlr.List_SetProgress(nItem, iRate);
	}

	public void DrawPrgs2(DFileListKey pFLK, Object rectItem, String sItem)
	{
	}

	public int DeleteItem(int nItem)
	{
		return 1;
	}

	public int List_DeleteItem(int dwFileID)
	{
		return 1;
	}

	/**
	 * Appends (iInsertAfter > 0) or prepends the entry unless an equal entry is already listed, in
	 * which case the existing one is selected and 0 is returned. The entry object itself is stored
	 * and changed, not a copy. Any mode other than 1 or 2 inserts nothing.
	 */
	public int List_InsertItem(DFileListKey pInFLK, int iMemAlloc, int iInsertAfter)
	{
		DFileListKey pFLK = pInFLK;

		// The key is written into the caller's entry, so an entry loaded from the store is rekeyed
		// on insert.
		pFLK.m_dwKey = m_dwFileID;

		if (pFLK.IsUpDownloading())
			pFLK.m_iState = 3;

		int iIconIndex = 0;
		int items[] = new int[1];
		items[0] = -1;

		if (m_iUpDown == 1)
		{
			// skip duplicates and select the existing entry
			if (List_IsExistContentFromFileListKey(pFLK, items) > 0)
			{
				if (items[0] >= 0)
					m_pUpDownTableViewCnlr.List_SelectItem(items[0]);
				return 0;
			}
		}
		else if (m_iUpDown == 2)
		{
			// skip duplicates and select the existing entry
			if (List_IsExistContentFromFileListKey(pFLK, items) > 0)
			{
				if (items[0] >= 0)
					m_pUpDownTableViewCnlr.List_SelectItem(items[0]);
				return 0;
			}
		}
		else
			return 0;

		pFLK.m_iImageIndex = iIconIndex;
		int iItem = GetItemCount();
		int iInsertIndex = iItem;

		// The caption position only affects the List_EnsureVisible call below; where the entry
		// goes in the vector is decided by iInsertAfter alone.
		if (pFLK.m_iUpDown == 2)
		{
			int iType = List_CheckMovieCaptionType(pFLK);
			if (iType >= 0)
				iInsertIndex = iType;
		}
		if (iInsertAfter > 0)
			m_pUpDownTableViewCnlr.m_VectorUpDown.add(pFLK);
		else
		{
			iInsertIndex = 0;
			m_pUpDownTableViewCnlr.m_VectorUpDown.add(0, pFLK);
		}

		m_pUpDownTableViewCnlr.InvalidateChanged();

		// This runs before m_dwFileID is incremented, so the key still equals the one just given
		// to the entry and the lookup finds it.
		List_SetUpDownState(m_dwFileID, pFLK.m_iState, null);

		m_dwFileID++;

		// With iItemSelect 0 this call selects nothing.
		List_EnsureVisible(iInsertIndex, 0);
		m_iAddCount++;

		m_iListInsertedEx = 1;
		return 1;
	}

	public void List_Invalidate()
	{
		if( m_pUpDownTableViewCnlr != null )
			m_pUpDownTableViewCnlr.InvalidateChanged();
	}

	/**
	 * Returns the first entry whose content ID equals strContentID, or null; each listed entry
	 * must have a non-null content ID because equals is called on it.
	 */
	public DFileListKey List_GetFileListKeyFromContentID(String strContentID)
	{
		DFileListKey pFLK = null;
		DFileListKey pFileKey = null;
		int iItemCount = GetItemCount();
		for (int i = 0; i < iItemCount; i++)
		{
			pFileKey = GetItemData(i);
			if (pFileKey.m_strContentID.equals(strContentID))
			{
				pFLK = pFileKey;
				break;
			}
		}
		return pFLK;
	}

	/**
	 * A positive dwKey decides the match and strContentID is ignored; only when dwKey is 0 or less
	 * is the content ID compared, and a null ID then finds nothing.
	 */
	public DFileListKey List_GetFileListKeyFromKey(int dwKey, String strContentID)
	{
		DFileListKey pFLK = null;
		DFileListKey pFileKey = null;
		int iItemCount = GetItemCount();
		for (int i = 0; i < iItemCount; i++)
		{
			pFileKey = GetItemData(i);
			if (dwKey > 0)
			{
				if (dwKey == pFileKey.m_dwKey)
				{
					pFLK = pFileKey;
					break;
				}
			}
			else
			{
				if (strContentID != null)
				{
					if (strContentID.equals(pFileKey.m_strContentID))
					{
						pFLK = pFileKey;
						break;
					}
				}
			}
		}
		return pFLK;
	}

	/**
	 * With bPrevValueUse the index found by the last cached lookup is tried first, and is replaced
	 * by the new index or -1. Example: if the cache holds 4 and entry 4 has key 107, asking for
	 * 107 returns 4 without scanning.
	 */
	int List_GetItemIndexFromKey(int dwKey, boolean bPrevValueUse)
	{
		int iItemCount = GetItemCount();

		int iIndex = 0;
		if (bPrevValueUse
			&& (m_iItemGetItemIndexFromKeyPrev >= 0 && m_iItemGetItemIndexFromKeyPrev < iItemCount))
		{
			DFileListKey pFLKPrev = GetItemData(m_iItemGetItemIndexFromKeyPrev);
			if ((dwKey == pFLKPrev.m_dwKey))
			{
				return m_iItemGetItemIndexFromKeyPrev;
			}
		}

		boolean bFind = false;
		// i and iIndex advance together, so iIndex is the position of the match when the loop
		// breaks.
		for (int i = 0; i < iItemCount; i++,iIndex++)
		{
			DFileListKey pFileKey = GetItemData(iIndex);
			if ((dwKey == pFileKey.m_dwKey))
			{
				if (bPrevValueUse)
				{
					m_iItemGetItemIndexFromKeyPrev = iIndex;
				}
				bFind = true;
				break;
			}
		}
		if (!bFind)
		{
			if (bPrevValueUse)
				m_iItemGetItemIndexFromKeyPrev = -1;
			return -1;
		}
		return iIndex;
	}

	/**
	 * Returns 1 on a match. Storage type 1 compares file names only; type 2 requires every listed
	 * field to be equal; any other type counts the first listed entry as a match, so such an entry
	 * is reported as existing whenever the list is not empty.
	 */
	int List_IsExistContentFromFileListKey(DFileListKey pFLK, int piOutItemIndex[])
	{
		int iReturn = 0;
		int iItemCount = GetItemCount();
		for (int iIndex = 0; iIndex < iItemCount; iIndex++)
		{
			DFileListKey pFileKey = GetItemData(iIndex);
			if (pFLK.m_iStorageType == 1)
			{
				if (pFileKey.m_strFileName.equals(pFLK.m_strFileName))
				{
					iReturn = 1;
					if (piOutItemIndex != null)
						piOutItemIndex[0] = iIndex;
					break;
				}
			}
			else if (pFLK.m_iStorageType != 2
					|| ((pFileKey.m_strSiteID.equals(pFLK.m_strSiteID))
						&& (pFileKey.m_iStorageType == pFLK.m_iStorageType)
						&& (pFileKey.m_strCafeID.equals(pFLK.m_strCafeID))
						&& (pFileKey.m_strBoardCategoryID.equals(pFLK.m_strBoardCategoryID))
						&& (pFileKey.m_strBoardID.equals(pFLK.m_strBoardID))
						&& (pFileKey.m_strDocID.equals(pFLK.m_strDocID))
						&& (pFileKey.m_strFileName.equals(pFLK.m_strFileName))
						&& (pFileKey.m_strContentID.equals(pFLK.m_strContentID))))
			{
				iReturn = 1;
				break;
			}
		}
		return iReturn;
	}

	// Returns the list index of the movie matching a caption file, or -1
	public int List_CheckMovieCaptionType(DFileListKey pFLKIns)
	{
		// Both names are reduced with CUtilBS.GetFileNameSplit before comparison, so entries match
		// when the split names are equal, not the full names.
		String strFileName = CUtilBS.GetFileNameSplit(pFLKIns.m_strFileName);
		boolean iCaptionTypeIns = pFLKIns.IsCaptionType();
		boolean iCaptionMovieTypeIns = pFLKIns.IsCaptionMovieType();

		if (iCaptionTypeIns == false && iCaptionMovieTypeIns == false)
			return -1;

		// Only a caption-type entry that is not also caption-movie type searches for a partner;
		// everything else keeps the default position.
		if (iCaptionMovieTypeIns)
			return -1;

		int iItemCount = GetItemCount();

		for (int i = 0; i < iItemCount; i++)
		{
			boolean iCaptionType = false;
			boolean iCaptionMovieType = false;
			DFileListKey pFileKey = GetItemData(i);

			String strFileName2 = CUtilBS.GetFileNameSplit(pFileKey.m_strFileName);
			if (!Objects.equals(strFileName, strFileName2))
				continue;

			iCaptionType = pFileKey.IsCaptionType();
			iCaptionMovieType = pFileKey.IsCaptionMovieType();
			// The first entry with the same split name that is neither kind ends the search with
			// -1.
			if (iCaptionType == false && iCaptionMovieType == false)
				break;

			if (!pFLKIns.m_strDownLocation.equals(pFileKey.m_strDownLocation))
				continue;

			DFileListKey pFileKeyNext = null;
			boolean iCaptionTypeNext = false;
			boolean iCaptionMovieTypeNext = false;
			if (i < iItemCount - 1)
			{
				pFileKeyNext = GetItemData(i + 1);
				if (pFileKeyNext == null)
					break;

				iCaptionTypeNext = pFileKeyNext.IsCaptionType();
				iCaptionMovieTypeNext = pFileKeyNext.IsCaptionMovieType();
			}

			// Found an entry of the caption-movie kind with the same name and location: its index
			// is returned as the insert position.
			if (iCaptionTypeIns && iCaptionMovieType)
				return i;
			// a caption followed by its movie: skip past the movie and keep searching
			if (iCaptionTypeIns)
			{
				if (iCaptionType && pFileKeyNext != null)
				{
					// This condition reduces to the next entry being caption-movie type. Example:
					// entries 2 (caption) and 3 (movie) with the same name; i++ plus the loop step
					// moves to 4, past the pair.
					if ((iCaptionTypeNext || iCaptionMovieTypeNext)
							&& iCaptionMovieTypeNext)
					{
						i++;
						continue;
					}
				}
			}
			break;
		}
		return -1;
	}

	/**
	 * Recomputes m_i64TotalBytesTrans from scratch as the sum of every entry's m_i64FileSize and
	 * returns it.
	 */
	public long UDS_CalcTotalBytes()
	{
		int ItemCount = GetItemCount();

		m_i64TotalBytesTrans = 0;

		for (int i = 0; i < ItemCount; i++)
		{
			DFileListKey pFLK = GetItemData(i);
			if (pFLK != null)
				m_i64TotalBytesTrans += pFLK.m_i64FileSize;
		}
		return m_i64TotalBytesTrans;
	}

	public long UDS_CalcTransBytes()
	{
		return m_i64BytesTrans;
	}

	public int UDS_GetTotalItemCount()
	{
		return 0;
	}

	/**
	 * Counts states 5 and 7 together, unlike List_GetCompleteCount (5 only) and List_GetErrorCount
	 * (7 only).
	 */
	public int UDS_GetCompleteItemCount()
	{
		int Count = 0;
		int ItemCount = GetItemCount();
		for (int i = 0; i < ItemCount; i++)
		{
			DFileListKey pFLK = GetItemData(i);
			if ((pFLK.m_iState == 5)
				|| (pFLK.m_iState == 7))
				Count++;
		}
		return Count;
	}

	DFileListKey UDS_GetItemDataFromKey(int dwKey)
	{
		DFileListKey pFLK = null;
		int iItemCount = GetItemCount();
		for (int i = 0; i < iItemCount; i++)
		{
			DFileListKey pFileKey = GetItemData(i);
			if (pFileKey.m_dwKey == dwKey)
			{
				pFLK = pFileKey;
				break;
			}
		}
		return pFLK;
	}

	DFileListKey List_GetFirstItemFromState(int iState)
	{
		DFileListKey pFLK = null;
		int iItemCount = GetItemCount();

		for (int i = 0; i < iItemCount; i++)
		{
			DFileListKey pFileKey = GetItemData(i);
			if (pFileKey.m_iState == iState)
			{
				pFLK = pFileKey;
				break;
			}
		}
		return pFLK;
	}

	/**
	 * Moves entries in state 11 back to 0 and those in 13 back to 3, the two states that
	 * List_GetNextUpDownItem(-1) picks up, and returns how many were moved.
	 */
	public int List_CheckErrorFileEnd()
	{
		int iFindCount = 0;
		int iItemCount = GetItemCount();
		for (int i = 0; i < iItemCount; i++)
		{
			DFileListKey pFLK = GetItemData(i);
			if (pFLK.m_iState == 11)
			{
				pFLK.m_iState = 0;
				iFindCount++;
			}
			else if( pFLK.m_iState == 13 )
			{
				pFLK.m_iState = 3;
				iFindCount++;
			}
		}
		return iFindCount;
	}

	/**
	 * With -1 the first entry in state 0 or 3 is returned; otherwise the first entry in exactly
	 * iState. Entries are scanned in list order, so the earliest one wins.
	 */
	public DFileListKey List_GetNextUpDownItem(int iState)
	{
		int iItemCount = GetItemCount();
		for (int i = 0; i < iItemCount; i++)
		{
			DFileListKey pFLK = GetItemData(i);
			boolean bCondition = false;
			if (iState == -1)
				bCondition = (pFLK.m_iState == 0) || (pFLK.m_iState == 3);
			else
				bCondition = (pFLK.m_iState == iState);
			if (bCondition)
				return pFLK;
		}

		return null;
	}

	public int List_SetUpDownStateSub(int dwFileID, int iState)
	{
		int iItemCount = GetItemCount();
		for (int i = 0; i < iItemCount; i++)
		{
			DFileListKey pFileKey = GetItemData(i);
			if (pFileKey.m_dwKey == dwFileID)
			{
				pFileKey.m_iStateSub = iState;
				break;
			}
		}
		return 1;
	}

	/**
	 * Only the first entry with the key is updated; the return value is 1 whether or not a match
	 * was found.
	 */
	public int List_SetUpDownState(int dwFileID, int iState, String strTextEx)
	{
		int iItemCount = GetItemCount();
		for (int i = 0; i < iItemCount; i++)
		{
			DFileListKey pFileKey = GetItemData(i);
			if (pFileKey.m_dwKey == dwFileID)
			{
				List_SetUpDownStateFromIndex(i, iState, strTextEx);
				break;
			}
		}
		return 1;
	}

	/**
	 * States outside 0 to 25 give an empty string. States 0 and 2 share one text resource, as do 5
	 * and 6.
	 */
	public String List_GetUpDownStateText(int iState)
	{
		String strText = "";

		switch (iState)
		{
		case 0:		strText = CTextRes.GetText(	7051);	break;
		case 1:		strText = CTextRes.GetText(	7052);	break;
		case 2:		strText = CTextRes.GetText(	7051);	break;
		case 3:		strText = CTextRes.GetText(	7053);	break;
		case 4:		strText = CTextRes.GetText(	7054);	break;
		case 5:		strText = CTextRes.GetText(	7055);	break;
		case 6:		strText = CTextRes.GetText(	7055);	break;
		case 7:		strText = CTextRes.GetText(	7056);	break;
		case 8:		strText = CTextRes.GetText(	7057);	break;
		case 9:		strText = CTextRes.GetText(	7058);	break;
		case 10:	strText = CTextRes.GetText(	7059);	break;
		case 11:	strText = CTextRes.GetText(	7060);	break;
		case 12:	strText = CTextRes.GetText(	7061);	break;
		case 13:	strText = CTextRes.GetText(	7062);	break;
		case 14:	strText = CTextRes.GetText(	7063);	break;
		case 15:	strText = CTextRes.GetText(	7064);	break;
		case 16:	strText = CTextRes.GetText(	7065);	break;
		case 17:	strText = CTextRes.GetText(	7066);	break;
		case 18:	strText = CTextRes.GetText(	7067);	break;
		case 19:	strText = CTextRes.GetText(	7068);	break;
		case 20:	strText = CTextRes.GetText(	7069);	break;
		case 21:	strText = CTextRes.GetText(	7070);	break;
		case 22:	strText = CTextRes.GetText(	7071);	break;
		case 23:	strText = CTextRes.GetText(	7072);	break;
		case 24:	strText = CTextRes.GetText(	7073);	break;
		case 25:	strText = CTextRes.GetText(	7074);	break;

		default:break;
		}
		return strText;
	}

	public int List_SetUpDownStateFromIndex(int nItem, int iState,
			String strTextEx)
	{
		boolean iReturn = false;
		DFileListKey pFileKey = GetItemData(nItem);

		// The state is stored even when it has no text; the adapter is told only when text exists,
		// and the return value is then 1.
		pFileKey.m_iState = iState;
		String strText = List_GetUpDownStateText(iState);
		if (strText.length() == 0)
		{
			iReturn = false;
		}
		else
		{
			if( strTextEx != null )
				strText += strTextEx;
			m_pUpDownTableViewCnlr.List_SetItemState(nItem, iState);
			iReturn = true;
		}

		return iReturn ? 1 : 0;
	}

	public int List_IsRemainCount()
	{
		return 0;
	}

	public int List_GetTotalCount()
	{
		m_iTotalCount = GetItemCount();
		return m_iTotalCount;
	}

	/**
	 * Counts state 0 only, caching the result in m_iRemainCount.
	 */
	public int List_GetRemainCount()
	{
		m_iRemainCount = 0;
		int iItemCount = GetItemCount();
		for (int i = 0; i < iItemCount; i++)
		{
			DFileListKey pFileKey = GetItemData(i);
			if ((pFileKey.m_iState == 0))
			{
				++m_iRemainCount;
			}
		}
		return m_iRemainCount;
	}

	public int List_GetItemCountFromState(int iState)
	{
		int iItemCount = 0;
		int iAllItemCount = GetItemCount();
		for (int i = 0; i < iAllItemCount; i++)
		{
			DFileListKey pFileKey = GetItemData(i);
			if (pFileKey.m_iState == iState)
				iItemCount++;
		}
		return iItemCount;
	}

	public int List_GetItemWaitCount()
	{
		int iItemCount = 0;
		int iAllItemCount = GetItemCount();
		for (int i = 0; i < iAllItemCount; i++)
		{
			DFileListKey pFileKey = GetItemData(i);
			if (pFileKey.IsWaitableStatus())
				iItemCount++;
		}
		return iItemCount;
	}

	public int List_GetErrorCount()
	{
		m_iErrorCount = 0;
		int iItemCount = GetItemCount();

		for (int i = 0; i < iItemCount; i++)
		{
			DFileListKey pFileKey = GetItemData(i);
			if (pFileKey.m_iState == 7)
			{
				++m_iErrorCount;
			}
		}
		return m_iErrorCount;
	}

	public int List_GetCompleteCount()
	{
		m_iCompleteCount = 0;
		int iItemCount = GetItemCount();
		for (int i = 0; i < iItemCount; i++)
		{
			DFileListKey pFileKey = GetItemData(i);
			if (pFileKey.m_iState == 5)
			{
				++m_iCompleteCount;
			}
		}
		return m_iCompleteCount;
	}

	int List_Menu_IsExecutableStatus()
	{
		return 0;
	}

	void List_Selected_OpenFolder()
	{
	}

	void List_Selected_Execute()
	{
	}

	public void List_Selected_CheckPlayButton()
	{
		
	}

	public void List_Selected_Execute_Player(int i64LastPlayPosition)
	{
		
	}

	/**
	 * Only entries in state 0 get a new destination, built as strDestFolderPath followed by their
	 * own m_strFolderPath.
	 */
	public int List_Selected_UpLocationChange(String strDestFolderPath)
	{
		int iItemCount = GetItemCount();

		for (int i = 0; i < iItemCount; i++)
		{
			DFileListKey pFLK = GetItemData(i);
			if (pFLK.m_iState == 0)
			{
				String strFolderPath = pFLK.m_strFolderPath;
				pFLK.m_strDestFolderPath = String.format("%s%s", strDestFolderPath, strFolderPath);
			}
		}
		return 1;
	}

	public DFileListKey List_Select_GetOneSelectedItemData()
	{
		return null;
	}

	public void List_SelectAllItems(int bSelect)
	{

	}

	/**
	 * Walks from the last index down so that removing an entry at i cannot shift entries not yet
	 * visited; counters and the saved list are refreshed afterwards.
	 */
	public void List_DeleteCompletedItem()
	{
		int iItemCount = 0;
		int iCount = GetItemCount();
		iItemCount = iCount - 1;
		for (; iItemCount >= 0; iItemCount--)
		{
			DFileListKey pFileKey = GetItemData(iItemCount);
			if (pFileKey.m_iState == 5)
			{
				DeleteItem(iItemCount);
			}
		}
		UDS_CalcAll();
		List_SaveListKey(0);
	}

	public void List_DeleteSelectedItem()
	{
		List_GetFirstItemFromState(1);
		UDS_CalcAll();
		List_SaveListKey(0);
	}

	/**
	 * Refreshes the cached totals and counters; m_i64BytesTrans is only read here, not recomputed.
	 */
	public void UDS_CalcAll()
	{
		UDS_CalcTotalBytes();
		UDS_CalcTransBytes();
		List_GetTotalCount();
		List_GetCompleteCount();
		List_GetErrorCount();
		List_GetRemainCount();
	}

	public void List_Selected_ToUpDown(int iUpDown, int bTopBottom)
	{

	}

	public int List_MoveItem(int nFromItem, int nToItem)
	{
		return 1;
	}

	/**
	 * Unlike the state setters this does not stop at the first match, so every entry with dwKey is
	 * passed on.
	 */
	public int List_SetTransMode(int dwKey, int iTransMode)
	{
		int iItemCount = GetItemCount();
		for (int i = 0; i < iItemCount; i++)
		{
			DFileListKey pFileKey = GetItemData(i);
			if (pFileKey.m_dwKey == dwKey)
			{
				List_SetTransModeFromIndex(i, iTransMode);
			}
		}
		return 1;
	}

	public int List_SetTransModeFromIndex(int nItem, int iTransMode)
	{
		return 1;
	}

	public int List_SetTransModeAll(int iTransMode)
	{
		return 1;
	}

	/**
	 * Once a call with bLast > 0 has run, every later call returns 0 at once until
	 * List_LoadListKey clears m_iListSavedLast.
	 */
	public int List_SaveListKey(int bLast)
	{
		int iReturn = 0;
		if( m_iListSavedLast > 0 ) return iReturn; //already saved for the last time
		if( bLast > 0 )
			m_iListSavedLast = 1;

		// The store is emptied first so it holds exactly the entries whose IsSaveableStatus is
		// true, in list order.
		m_UpDownListSave.Clear();

		int bEnableSave = 1;
		if( bEnableSave > 0 )
		{
			int iItemCount = GetItemCount();

			for( int i = 0; i < iItemCount; i++ )
			{
				DFileListKey pFLK = GetItemData(i);
				if( !( pFLK.IsSaveableStatus() ) )
					continue;
				m_UpDownListSave.AddListKey( pFLK );
			}
		}

		try {
			m_UpDownListSave.Save();
		}
		catch ( IOException e)
		{
			e.printStackTrace();
			// A failed save returns 0 and leaves the window's empty check untouched.
			return iReturn;
		}
		m_pDlgUpdown.EmptyLayout_SetEmptyCheck();

		iReturn = 1;
		return iReturn;
	}

	/**
	 * Number of entries waiting in the store for this mode: the upload list for 1, the download
	 * list for 2, and 0 for any other mode.
	 */
	public int List_LoadListKeyCount()
	{
		return( 1 == m_iUpDown
				? m_UpDownListSave.m_listUpListKey.size()
				: ( 2 == m_iUpDown
				? m_UpDownListSave.m_listDownListKey.size() : 0 ) );
	}

	public int List_LoadListKey_IsLoad()
	{
		return m_bUpdownListLoad;
	}

	/**
	 * Requires the adapter to be attached, since the vector is read from it directly.
	 */
	public int List_DeleteAllItems()
	{
		Vector<DFileListKey> VectorUpDown = m_pUpDownTableViewCnlr.m_VectorUpDown;
		VectorUpDown.clear();

		m_pUpDownTableViewCnlr.InvalidateChanged();

		// the list is empty again, so reset the load flags
		m_bUpdownListLoad = 0;
		m_bUpdownListLoadInserted = 0;

		return 1;
	}

	public void List_Exit()
	{
		List_DeleteAllItems();
	}

	public int List_LoadListKeySaved()
	{
		int iReturn = 0;
		if( m_bUpdownListLoad > 0 )
			;
		else
		{
			// List_DeleteAllItems clears both load flags, so m_bUpdownListLoad must be set after
			// it, not before.
			List_DeleteAllItems();
			m_bUpdownListLoad = 1;
			m_UpDownListSave.Clear();
			//Load List Key
			try {
				m_UpDownListSave.Load();
			} catch (IOException e) {e.printStackTrace();}
			if( m_iUpDown == 2 )
			{
				m_UpDownListSave.LoadExistFile();
			}
			iReturn = 1;
		}
		return iReturn;
	}

	/**
	 * Inserts the stored entries once, appending each (iInsertAfter 1) so the saved order is kept,
	 * then empties the store; it also reopens saving by clearing m_iListSavedLast.
	 */
	int List_LoadListKey()
	{
		m_iListSavedLast = 0;
		int iReturn = 0;
		if( m_bUpdownListLoadInserted > 0 )
			;
		else
		{
			m_bUpdownListLoadInserted = 1;
			if( 1 == m_iUpDown && m_UpDownListSave.m_listUpListKey.size() != 0 )
			{
				Iterator<DFileListKey> iter = m_UpDownListSave.m_listUpListKey.iterator();
				while( iter.hasNext() )
				{
					DFileListKey FLK = iter.next();
					List_InsertItem( FLK, 1, 1);
					// Called after each single insert, so a long list is inserted one entry at a
					// time.
					CUtilBS.PumpMessagePeek();
				}
			}
			if (2 == m_iUpDown && m_UpDownListSave.m_listDownListKey.size() != 0)
			{
				Iterator<DFileListKey> iter = m_UpDownListSave.m_listDownListKey.iterator();
				while( iter.hasNext() )
				{
					DFileListKey FLK = iter.next();
					List_InsertItem( FLK, 1, 1);
					CUtilBS.PumpMessagePeek();
				}

				// Only the download list is sorted after loading, through the adapter with -1 for
				// both arguments.
				m_pUpDownTableViewCnlr.List_SortItemFile( -1, -1 );
			}

			iReturn = 1;
			m_UpDownListSave.Clear();
		}
		return iReturn;
	}

	/**
	 * Entries in state 0, or all entries when iAllStateChangeForce > 0, get strDownLocation
	 * followed by their folder path, with DPacket.SEP_PATH turned into "/" and
	 * DPacket.FOLDER_ROOT_NAME removed.
	 */
	public int List_SetDownLocation(String strDownLocation, int iAllStateChangeForce)
	{
		String DownLocation = strDownLocation;
		int iItemCount = GetItemCount();
		if (iItemCount == 0) return 1;
		for (int i = 0; i < iItemCount; i++)
		{
			DFileListKey pFLK = GetItemData(i);
			if (iAllStateChangeForce > 0 || pFLK.m_iState == 0)
			{
				String strFolderPath = pFLK.m_strFolderPath;
				strFolderPath = strFolderPath.replace( DPacket.SEP_PATH, "/" );
				strFolderPath = strFolderPath.replace(DPacket.FOLDER_ROOT_NAME, "");
				pFLK.m_strDownLocation = String.format("%s%s", DownLocation, strFolderPath);
			}
		}
		return 1;
	}

	public int List_Selected_DownLocationChange()
	{
		return 1;
	}

	public int List_SetPrgs(int dwKey, long iTransCur, long iTransTotal)
	{
		return 1;
	}

	public int List_Sort_AVISMI()
	{
		return( 1 );
	}

	/**
	 * Picking a new column resets the order to false; picking the same column again flips it.
	 * Example: column 2 then 2 gives true, then 3 gives false.
	 */
	public int FS_SortColumnChange(int iColumn)
	{
		int iChangeColumn = 0;
		if (m_iListSortColumn != iColumn) iChangeColumn = 1;

		m_iListSortColumn = iColumn;

		if (iChangeColumn > 0)
			m_iListSortOrder = false;
		else
			m_iListSortOrder = m_iListSortOrder == false ? true : false;

		return 1;
	}

	public void FS_SortItems()
	{
	}

	public int List_Selected_ChangeBoardInfo()
	{
		if (1 == m_iUpDown)
		{
		}
		return 1;
	}

	public String List_Selected_GetUploadPathString()
	{
		return "";
	}

	public void List_EnsureVisible(int iItem, int iItemSelect)
	{
		if (iItemSelect > 0)
			m_pUpDownTableViewCnlr.List_SelectItem(iItem);
	}

	/**
	 * Uses the uncached lookup, so the cache kept for other callers is left as it is.
	 */
	public void List_EnsureVisibleFromListKey(int dwKey, int iItemSelect)
	{
		int iItem = List_GetItemIndexFromKey(dwKey, false);
		if (iItem >= 0)
			List_EnsureVisible(iItem, iItemSelect);
	}

	/**
	 * Returns 1 when some entry is in state 0 or 3, the same test List_GetNextUpDownItem(-1) uses.
	 */
	public int List_IsExistUpDownItem()
	{
		DFileListKey pFLK = List_GetNextUpDownItem(-1);
		if (pFLK == null)
			return 0;
		return 1;
	}

	public void List_SelectedMove_OnMouseUp( Object point )
	{
	}

	public void List_SelectedMove_OnMouseMove( Object point )
	{
	}

	public void List_SelectedMove_DrawSepLine(int bEnd)
	{
	}

	public int List_Selected_GetItemKeyList( ArrayList<Integer> listItem )
	{
		return 1;
	}

}
