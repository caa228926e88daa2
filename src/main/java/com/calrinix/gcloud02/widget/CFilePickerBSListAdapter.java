/*
 * Lists the entries of a directory as rows of a ListView and tracks which files the user picks.
 * FilePicker_SetFolder reads a path into m_plistFile, with folders placed ahead of files, sorts it
 * and invalidates the list. getView then draws each row with an icon, name, checkbox and info
 * text. Tapping a folder row opens it, and tapping a file row toggles its selection. Selections
 * are kept in m_listSelectedListItem, where each m_iSelectedNum is numbered 1..n in the order the
 * files were picked. m_pRootView and m_pListView must be assigned before FilePickerBS_Init and
 * FilePicker_SetFolder, because both use them.
 */
package com.calrinix.gcloud02.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.util.CUtilBS;
import com.calrinix.gcloud02.util.CUtilView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

/*******************************************************
 * @class			CFilePickerBSListAdapter
 * @brief			CFilePickerBSListAdapter
 *******************************************************/
public class CFilePickerBSListAdapter extends BaseAdapter
{
	public Context				m_pContext;
	public LayoutInflater		m_Inflater;
	public int					m_iItemLayoutID;
	/**
	 * Must be assigned before FilePickerBS_Init, which registers the item click listener on it.
	 */
	public ListView				m_pListView;
	public int					m_iScrollBusy		= 0;
	public int					m_iItemSelectInvalidating = 0;

	// 선택된 아이템 리스트
	public ArrayList<CFilePickerBSFileItem> 	m_listSelectedListItem = new ArrayList<CFilePickerBSFileItem>();

	/**
	 * Marks that a long press happened, so the touch listener's next ACTION_UP does not also open
	 * a folder; returning false leaves the long click unconsumed.
	 */
	public View.OnLongClickListener 	m_OnItemLongClickListener = new View.OnLongClickListener()
	{		
		@Override
		public boolean onLongClick(View v)
		{
			m_iLongClicking = 1;
			return false;
		}
	};
		
	public View.OnTouchListener 		m_OnItemTouchListener = new View.OnTouchListener()
	{		
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			// Only a finger lift can open a folder, and only when no context menu is showing and
			// the press was not a long one; the row's view id holds its position, as set in
			// getView.
			if (event.getAction() == MotionEvent.ACTION_UP)
			{
				if (m_iContextMenuShowing == 0 && m_iLongClicking == 0)
				{
					int iItemIndex = v.getId();
					CFilePickerBSFileItem pFile = GetItemData(iItemIndex, null);
					if (pFile.IsFolder() == true)
					{
						CFilePickerBSFolderItem pFolder = (CFilePickerBSFolderItem)pFile;
						String strFullPath = pFolder.m_pFile.getAbsolutePath();
						FilePicker_SetFolder( strFullPath );
					}
				}
			}
			
			// Cleared after every touch event, so a long-press mark lasts only until the next
			// event; returning false lets the view handle the event as usual.
			m_iLongClicking = 0;
			return false;
		}
	};
	/**
	 * Registered on the ListView in FilePickerBS_Init. A folder row opens that folder; a file row
	 * with m_iSelectedNum above 0 is deselected, otherwise it is appended with the next number.
	 */
	public AdapterView.OnItemClickListener m_OnListItemClickListener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{			
			View itemView = view;
			// The position comes from the view id that getView assigned, not from the position
			// argument.
			int iItemIndex = itemView.getId();
			CFilePickerBSFileItem pFile = GetItemData(iItemIndex, null);
			if (pFile.IsFolder() == true)
			{
				CFilePickerBSFolderItem pFolder = (CFilePickerBSFolderItem)pFile;
				String strFullPath = pFolder.m_pFile.getAbsolutePath();
				FilePicker_SetFolder( strFullPath );
			}else{
				if (pFile.m_iSelectedNum > 0)
					List_Selected_Delete(pFile);
				else
					List_Selected_Add(pFile);
			}
		}
	};
	public AdapterView.OnItemLongClickListener m_OnListItemLongClickListener = new AdapterView.OnItemLongClickListener()
	{
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
		{	
			return false;
		}
	};	

	public Button 				m_pButtonSort				= null;
	final String[]				m_strSortItem				= new String[4];
	/**
	 * One order per sort column (0 ascending, anything else descending); m_iSortTypeIndex is the
	 * column used when List_SortItemFile gets a negative column.
	 */
	final int[]					m_iSortOrderList 			= new int[4];
	int							m_iSortTypeIndex			= 0;
	public CFilePickerBSView	m_pRootView 				= null;
	// 파일 리스트
	public Vector<CFilePickerBSFileItem> m_plistFile 		= new Vector<CFilePickerBSFileItem>();
	/**
	 * Replaced on each FilePicker_SetFolder call; its m_pFile is the directory shown, which the
	 * go-up methods read, so it is null until the first folder is opened.
	 */
	public CFilePickerBSFolderItem m_pFolderItemCur;
	/**
	 * While nonzero, a finger lift on a row does not open a folder.
	 */
	public int					m_iContextMenuShowing		= 0;
	public int					m_iLongClicking				= 0;
	/**
	 * State of the select-all toggle, flipped by each List_Check_SelectAll call.
	 */
	public boolean				m_iListItemSelectedAll 		= false;
	// 파일피커
	public CFilePickerBSActivity	m_pActivityMain;
	
	/**************************************************
	 * @function    CFilePickerBSListAdapter
	 * @brief
	 */
	public CFilePickerBSListAdapter()
	{
	}

	/**************************************************
	 * @function    FilePickerBS_Init
	 * @brief		FilePick 리스트 준비
	 * @return
	 */
	void FilePickerBS_Init(Context pContext, int iItemLayoutID)
	{
		// The pContext argument is not used; the inflater comes from theApp.m_pActivity.
		// m_pListView must already be set, or the listener registration below throws a
		// NullPointerException.
		m_Inflater = (LayoutInflater)theApp.m_pActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		m_iItemLayoutID = iItemLayoutID;
		
		m_pListView.setOnItemClickListener( m_OnListItemClickListener );
	}
	
	/**************************************************
	 * @function    getCount
	 * @brief
	 */
	@Override
	public int getCount()
	{
		return GetItemCount();
	}

	/**************************************************
	 * @function    getItem
	 * @brief
	 * @param		position
	 */
	@Override
	public Object getItem(int position)
	{
		return GetItemData(position, null);
	}

	/**************************************************
	 * @function    getItemId
	 * @brief
	 * @param		position
	 */
	@Override
	public long getItemId(int position)
	{
		// Ids are positions, so they change whenever the list is reloaded or sorted.
		return position;
	}

	/**************************************************
	 * @function    View getView
	 * @brief		아답터요 getView 는 리스트에 아이템이 나타날때마다 호출된다.
	 * @param		position		배열의 인덱스 값
	 * @param		ItemView		재사용할 뷰. null이면 새로 생성한다.
	 * @param		parent			ViewGroup
	 * @return		배열의 인덱스가 가리키는 아이템 뷰 반환
	 */
	@Override
	public View getView(int position, View ItemView, ViewGroup parent)
	{
		int iItem = position;

		// Recycled rows keep their old contents, so every field below is set again, including the
		// checkbox visibility in both branches.
		if(ItemView == null)
		{
			ItemView = m_Inflater.inflate(m_iItemLayoutID, parent, false);
		}
		// The position is stored as the view id; the click listeners read it back to find the
		// item.
		ItemView.setId(iItem);
		
		CUtilView.View_SetClickColorRes(ItemView, 0);
		
		ImageView pImgViewIcon	= (ImageView)ItemView.findViewById(R.id.FILEPICKER_LISTITEM_ICON);
		TextView pUILabelName = (TextView)ItemView.findViewById(R.id.FILEPICKER_LISTITEM_TITLE);
		TextView pUILabelFileInfo = (TextView)ItemView.findViewById(R.id.FILEPICKER_LISTITEM_FILEINFO);
		CCheckButtonBS pCheckBox = (CCheckButtonBS)ItemView.findViewById(R.id.FILEPICKER_LISTITEM_CHECKBOX);
		
		CUtilAN.Dimen_DPToPixel(22.0f);
		// The checkbox is initialized again on every bind, and its checked state is then set from
		// the item.
		pCheckBox.Init_CCheckButtonBS(false, -1, R.drawable.common_checkbox_uncheck, R.drawable.common_checkbox_checked, "aaaaa");

		CFilePickerBSFileItem pFI = m_plistFile.get(iItem);
		// Records the row the item was last drawn at.
		pFI.m_iRowTag = iItem;

		// Any positive selection number means checked; 0 means unchecked.
		if (pFI.m_iSelectedNum > 0)
			pCheckBox.setChecked(true, 0);
		else
			pCheckBox.setChecked(false, 0);
			
		if (pFI.IsFolder() == true)
			pImgViewIcon.setImageBitmap( theApp.FolderIcon_GetImage(pFI.GetIconIndex()) );
		else
			pImgViewIcon.setImageBitmap( theApp.FileIcon_GetImage(pFI.GetIconIndex()) );
			
		String strFileInfo;

		pUILabelName.setText(pFI.m_strName);
		
		// 파일사이즈 설정
		String strFileSize = CUtilBS.GetByteToKBorMega(pFI.m_i64Size, 0, null);
		
		// Folders hide the checkbox and show only "folder"; files show their type and formatted
		// size separated by a bar.
		if (pFI.IsFolder() == true)
		{
			pCheckBox.setVisibility(View.GONE);
			strFileInfo = String.format("folder");
			pUILabelFileInfo.setText(strFileInfo);
		}else{
			pCheckBox.setVisibility(View.VISIBLE);
			strFileInfo = String.format(" %s | %s ", pFI.GetFileType(), strFileSize);
			pUILabelFileInfo.setText(strFileInfo);
		}
		
		return ItemView;
	}

	/**************************************************
	 * @function    GetItemCount
	 * @brief
	 * @return		벡터리스트 아이템 갯수
	 */
	int GetItemCount()
	{
        int iItemCount	= 0;
        // Returns 0 when the list is null.
        if (m_plistFile != null)
        {
        	iItemCount += m_plistFile.size();
        }

		return iItemCount;
	}

	/**************************************************
	 * @function    GetItemData
	 * @brief		지정된 인덱스위치의 아이템을 반환한다.
	 * @param		iIndex			인덱스 값
	 * @param		piOutType		반환형 아이템의 구분 값
	 * @return		캐스팅 해서 사용하자
	 */
	CFilePickerBSFileItem GetItemData(int iIndex, int[] piOutType)
	{
		CFilePickerBSFileItem pFileItem;
		// piOutType is ignored; an index outside 0..size-1 makes Vector.get throw
		// ArrayIndexOutOfBoundsException.
		pFileItem = m_plistFile.get(iIndex);	
		return pFileItem;
	}
	
	/*
	 * 한단계 올라가자
	 */
	public int FilePicker_SetPrevCheck()
	{
		// 현재path 가져오기
		String strPathCur = this.m_pFolderItemCur.m_pFile.getAbsolutePath();
		
		// Stops at the current drive root: with root "/a", being in "/a/b" moves to "/a" and
		// returns 1, while being in "/a" returns 0. A null or empty drive root skips this limit.
		if ((this.m_pRootView.m_strDriveRoot != null && this.m_pRootView.m_strDriveRoot.length() > 0) && strPathCur.equals(this.m_pRootView.m_strDriveRoot))
			return 0;	// 루트드라이브면 더이상 위로갈 수 없음
		
		if (strPathCur.equals("/"))
			return 0;	// 리눅스 루트면 더이상 위로갈 수 없음
			
		return FilePicker_SetParent();
	}
	
	/*
	 * 한단계 올라가자
	 */
	public int FilePicker_SetParent()
	{
		// 현재path 가져오기
		String strPathCur = this.m_pFolderItemCur.m_pFile.getAbsolutePath();
		
		// Needed because File.getParent returns null for "/", which would otherwise be passed on
		// as the new folder path.
		if (strPathCur.equals("/"))
			return 0;
		
		// 부모폴더 가겨오기 (한단계 위로)
		String strParentPath = this.m_pFolderItemCur.m_pFile.getParent();
		
		// Rebuilds the whole list for the parent; the open's own result is ignored, so 1 is
		// returned even if the listing fails.
		FilePicker_SetFolder(strParentPath);
		
		return 1;
	}
	
	/*
	 * 파라메터의 폴더로 이동(새로운 폴더를 여는경우)
	 */
	public int FilePicker_SetFolder(String strPath)
	{
		// The status bar shows the requested path even when it cannot be listed.
		this.m_pRootView.m_textViewTopStatusBar.setText(strPath);
		
		m_plistFile.clear();
		
		CFilePickerBSFolderItem PFolder = new CFilePickerBSFolderItem();
		// The new folder item becomes current before listing, so a failed open still leaves the
		// requested path as the current folder for the go-up methods.
		this.m_pFolderItemCur = PFolder;
		Vector<CFilePickerBSFileItem> plistFolder = new Vector<CFilePickerBSFileItem>();
		
		int iResult = 0;
		
		File fileManager = new File(strPath);
		if (fileManager != null)
		{
			m_pFolderItemCur.m_pFile = fileManager;
			
			// 파일리스트...
			File[] arrayFiles = fileManager.listFiles();
			// listFiles() returns null when the path is not a readable directory; the list is then
			// left empty and invalidated, and 0 is returned.
			if (arrayFiles != null)
			{
				for (int iIndex = 0; iIndex < arrayFiles.length; iIndex++)
				{
					File file = arrayFiles[iIndex]; 
					
					CFilePickerBSFileItem pFile;
					
					// Entries that are neither directories nor regular files are skipped and get
					// no name or size.
					if (file.isDirectory() == true) {
						pFile = new CFilePickerBSFolderItem();
						pFile.m_pFile = file;
						plistFolder.add(pFile);
					} else if (file.isFile() == true) {
						pFile = new CFilePickerBSFileItem();
						pFile.m_pFile = file;
						m_plistFile.add(pFile);
					} else
						continue;
					
					pFile.m_strName = file.getName();
					pFile.m_i64Size = file.length();
				}
	
				// 제일위로 폴더 먼저...
				for (int iIndex = 0; iIndex < plistFolder.size(); iIndex++)
				{
					CFilePickerBSFileItem pFile = plistFolder.get(iIndex);
					
					// Inserting each folder at index 0 puts all folders ahead of the files, in
					// reverse listing order, before the sort runs.
					this.m_plistFile.add(0, pFile);
				}
				plistFolder.clear();
	
				// Negative arguments make the sort use the stored column and that column's stored
				// order.
				this.List_SortItemFile(-1, -1);
				
				// Only a successful listing returns 1; the list is invalidated either way so the
				// view redraws.
				iResult = 1;
			}
			this.notifyDataSetInvalidated();
		}
		
		return iResult;
	}
	
	/*
	 * 정렬하기
	 */
	public void List_SortItemFile(int iSortOrder, int iSortColumn )
	{
		// Sorts m_plistFile in place by bubble sort: each of size passes walks the adjacent pairs
		// and swaps those that are out of order. A pair is compared only when both items have the
		// same m_iType, so an item never moves past a neighbour of another type. Example,
		// ascending by size with 300, 100, 200: the first pass gives 100, 300, 200 and then 100,
		// 200, 300.
		Vector<CFilePickerBSFileItem> plistFile = m_plistFile;
		
		if (iSortColumn < 0)
		{
			// A negative column falls back to m_iSortTypeIndex, and a negative order falls back to
			// that column's entry in m_iSortOrderList.
			iSortColumn = m_iSortTypeIndex;
		}
		if (iSortOrder < 0)
		{
			iSortOrder = m_iSortOrderList[iSortColumn];
		}		
		int iItemCount = plistFile.size();
		for (int i = 0; i < iItemCount; i++)
		{
			for (int j = 0; j < iItemCount; j++)
			{
				// 뒤부분은 pass
				if (j == iItemCount - 1)
					break;
				
				CFilePickerBSFileItem pFI1 = plistFile.get(j);
				CFilePickerBSFileItem pFI2 = plistFile.get(j + 1);
				
				int iChangeItem = 0;
				
				if (pFI1.m_iType == pFI2.m_iType)
				{
					String strCMPString1 = pFI1.m_strName;
					String strCMPString2 = pFI2.m_strName;
					// Names are the default keys, so an unknown column sorts by name; the size
					// column compares m_i64Size below instead of these strings.
					if (CFilePickerBSFileItem.FILE_SORT_TITLE == iSortColumn)
					{
						strCMPString1 = pFI1.m_strName;
						strCMPString2 = pFI2.m_strName;
					}
					else if (CFilePickerBSFileItem.FILE_SORT_MODIFIEDDATE == iSortColumn)
					{
						// modified 시간으로 체크
						strCMPString1 = pFI1.m_strModifiedDate;
						strCMPString2 = pFI2.m_strModifiedDate;
					}
					else if (CFilePickerBSFileItem.FILE_SORT_SIZE == iSortColumn)
					{
						
					}
					else if (CFilePickerBSFileItem.FILE_SORT_TYPE == iSortColumn)
					{
						strCMPString1 = pFI1.GetFileType();
						strCMPString2 = pFI2.GetFileType();
					}
						
					// Order 0 swaps when the left item is greater, and any other order swaps when
					// it is smaller. Name comparisons ignore case, so "b" and "B" count as equal
					// and are never swapped.
					if (iSortOrder == 0)		// 오름차순
					{
						if (CFilePickerBSFileItem.FILE_SORT_SIZE == iSortColumn)
						{
							if (pFI1.m_i64Size > pFI2.m_i64Size)
								iChangeItem = 1;	
						}
						else if (strCMPString1.compareToIgnoreCase(strCMPString2) > 0)	// 대소문자 구분없이 정렬되도록...
						{
							iChangeItem = 1;	
						}
					}
					else	// 내림차순
					{
						if (CFilePickerBSFileItem.FILE_SORT_SIZE == iSortColumn)
						{
							if (pFI1.m_i64Size < pFI2.m_i64Size)
								iChangeItem = 1;	
						}
						else if (strCMPString1.compareToIgnoreCase(strCMPString2) < 0)	// 대소문자 구분없이 정렬되도록...
						{
							iChangeItem = 1;	
						}
					}
					
					if (iChangeItem > 0)
					{
						plistFile.set(j, pFI2);
						plistFile.set(j+1, pFI1);
					}
				}				
			}
		}
	}
	
	/*
	 * 파일 전체 선택/해제 토글
	 */
	public boolean List_Check_SelectAll()
	{
		// Each call flips the state: one call selects every file, the next clears them.
		m_iListItemSelectedAll = !m_iListItemSelectedAll;
		
		// Files are numbered 1, 2, 3... in list order; folders keep their value.
		// m_listSelectedListItem is rebuilt to match.
		m_listSelectedListItem.clear();
		int iSelectCountCur = 1;
		Iterator<CFilePickerBSFileItem> iterList = this.m_plistFile.iterator();
		while(iterList.hasNext())
		{
			CFilePickerBSFileItem pFI = iterList.next();
			if (pFI.IsFile() == true)
			{
				if (m_iListItemSelectedAll == true)
				{
					m_listSelectedListItem.add(pFI);
					pFI.m_iSelectedNum = iSelectCountCur++;
				} else {
					pFI.m_iSelectedNum = 0;
				}
			}
		}
		
		// Returns the new state so the caller can relabel its button.
		this.notifyDataSetChanged();
		return m_iListItemSelectedAll;
	}
	
	/**************************************************
	 * @function    FilePicker_GetSelectedFileList
	 * @brief
	 * @return		1
	 */
	public int FilePicker_GetSelectedFileList(ArrayList<String> listOutFile)
	{
		// 선택된 파일 리스트...
		String strSelectedFile = null;
		
		Iterator<CFilePickerBSFileItem> iterList;
		// Appends to the caller's list without clearing it, in list order rather than selection
		// order, and always returns 1.
		iterList = this.m_plistFile.iterator();
		while(iterList.hasNext())
		{
			CFilePickerBSFileItem pFI = iterList.next();
			if (pFI.IsFile() && (pFI.m_iSelectedNum > 0) )
			{
				strSelectedFile = pFI.GetFullFileName();
				listOutFile.add(strSelectedFile);
			}
		}
		
		return 1;
	}
	
	/***********************************************************************
	 * @function		List_Selected_GetSelectedList
	 * @brief			체크박스 선택된 녀석들 리스트에 담는다.
	 */
	public ArrayList<CFilePickerBSFileItem> List_Selected_GetSelectedList()
	{
		// Collects, in display order, every item of any type whose selection number is at least 1.
		ArrayList<CFilePickerBSFileItem> list = new ArrayList<CFilePickerBSFileItem>();
		
		final int iItemCount = getCount();

		for (int i = 0; i < iItemCount; i++)
		{
			CFilePickerBSFileItem pGIItem = (CFilePickerBSFileItem)this.getItem(i);
			if (pGIItem.m_iSelectedNum >= 1)
			{
				list.add(pGIItem);
			}
		}		
		
		return list;
	}
	
	/***********************************************************************
	 * @function		List_Selected_ReCalcNum
	 * @brief			선택개수 카운터 재계산
	 */
	public void List_Selected_ReCalcNum()
	{
		final int iItemCount = m_listSelectedListItem.size();

		for (int i = 0; i < iItemCount; i++)
		{
			CFilePickerBSFileItem pGIItem = m_listSelectedListItem.get(i);
			// Renumbers in selection order: with A=1, B=2, C=3 and B removed, A stays 1 and C
			// becomes 2.
			pGIItem.m_iSelectedNum = i+1;
		}		
	}
	
	/***********************************************************************
	 * @function		List_Selected_SetCount
	 * @brief			선택개수 카운터 설정
	 */
	public void List_Selected_SetCount()
	{
		int iSelectCountCur = m_listSelectedListItem.size();
	
		String.format("%d", iSelectCountCur);
	}
	
	
	/***********************************************************************
	 * @function		List_Selected_Add
	 * @brief			리스트 선택된 아이템 추가
	 */
	public void List_Selected_Add(CFilePickerBSFileItem pGI)
	{
		m_listSelectedListItem.size();
		// There is no duplicate check, so the caller must pass an item that is not already
		// selected; the click listener does this by checking m_iSelectedNum first.
		m_listSelectedListItem.add(pGI);
		// The new size becomes the item's number, so the latest pick always has the highest
		// number.
		pGI.m_iSelectedNum = m_listSelectedListItem.size();
		
		List_Selected_SetCount();
		m_iItemSelectInvalidating = 1;
		// Redraws the rows so the checkboxes reflect the new selection.
		notifyDataSetChanged();
	}

	/***********************************************************************
	 * @function		List_Selected_Delete
	 * @brief			리스트 선택된 아이템 삭제...
	 */
	public void List_Selected_Delete(CFilePickerBSFileItem pGI)
	{
		// Zeroed first, so the item shows as unchecked even if it is not in the selected list.
		pGI.m_iSelectedNum = 0;

		final int iItemCount = m_listSelectedListItem.size();

		for (int i = 0; i < iItemCount; i++)
		{
			CFilePickerBSFileItem pGIItem = m_listSelectedListItem.get(i);
			// Matches by reference and removes only the first occurrence.
			if (pGIItem == pGI)
			{
				m_listSelectedListItem.remove(i);
				break;
			}
		}
		// 선택개수 카운터 재계산
		List_Selected_ReCalcNum();
		// 선택개수 카운터 설정
		List_Selected_SetCount();
		this.m_iItemSelectInvalidating = 1;
		notifyDataSetChanged();
	}
	
	/***********************************************************************
	 * @function		List_Selected_DeleteAll
	 * @brief			리스트 선택된 아이템 삭제
	 */
	public void List_Selected_DeleteAll()
	{
		// Each listed item's m_iSelectedNum is reset before the list is emptied, and ReCalcNum then has
		// nothing to renumber.
		for (CFilePickerBSFileItem pGIItem : m_listSelectedListItem)
			pGIItem.m_iSelectedNum = 0;
		m_listSelectedListItem.clear();
		
		// 선택개수 카운터 재계산
		List_Selected_ReCalcNum();
		// 선택개수 카운터 설정
		List_Selected_SetCount();
		this.m_iItemSelectInvalidating = 1;
		notifyDataSetChanged();
	}
}
