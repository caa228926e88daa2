/*
 * Adapts a folder's sub-folder and file vectors into one edit-mode ListView, with folders first
 * and files after, each row carrying a checkbox. GetItemIndexFromIndex turns a row position into a
 * type (1 folder, 2 file, 0 none) plus an index into the matching vector. getView, the click
 * handlers, deletion, selection counting and select-all all resolve rows through it. Check state
 * is kept on the items themselves in m_bCheckBoxStatus, so it survives row recycling and is read
 * back when counting selections. The two vectors and the inflater must be in place before rows are
 * laid out; m_pRootViewCnlr and m_pListView are needed for clicks, select-all and per-row updates.
 */
package com.calrinix.gcloud02.view;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.storageproxy.DFileItem;
import com.calrinix.gcloud02.storageproxy.DFolderItem;
import com.calrinix.gcloud02.storageproxy.DIListHeader;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilBS;

import java.util.Vector;

public class CMyFolderEditListView extends BaseAdapter 
										implements View.OnClickListener, View.OnTouchListener, 
										CompoundButton.OnCheckedChangeListener 
{	
	// Layout이 Load되는 View Data 정보//////////////////////////////////////////
	public Context m_pContext; 
	/**
	 * Built from theApp.m_pActivity in Init_MyFolderEditListView; getView dereferences it, so it
	 * must be set before the first row is created.
	 */
	public LayoutInflater m_Inflater; 
	/**
	 * Layout resource inflated for each row; it must contain the MYFOLDER_LISTITEM_* views that
	 * getView looks up.
	 */
	public int m_iLayoutID;
	/**
	 * Needed by List_SetItemText, List_SetItemChanged and List_Check_SelectAll to reach the rows
	 * currently on screen.
	 */
	public ListView m_pListView;

	public CMyFolderEditView m_pRootViewCnlr; 
	public DFolderItem m_pFolderItemCur;		// 한폴더가 선택되었을경우 폴더정보를 가지는 포인터
	/**
	 * These are shared references, not copies: List_SetList points them at the folder's own
	 * vectors, so removing or clearing here changes that folder item too.
	 */
	public Vector<DFolderItem> m_plistFolder;		// 폴더 항목만 보여줄때 사용하는 정보
	public Vector<DFileItem> m_plistFile;			// 파일 항목만 보여줄때 사용하는 정보
	
	/**
	 * Toggled by List_Check_SelectAll and holds the value every item was last set to; checking or
	 * unchecking single rows does not change it.
	 */
	public boolean m_iListItemSelectedAll = false;
	
	//////////////////////////////////////////////////////////////////////////////
	// 항목을 터치하면 수정화면으로 이동한다. 
	//////////////////////////////////////////////////////////////////////////////
	View.OnClickListener m_OnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// getView sets each row's id to its position, so this id is the row index handed up to
			// the root view.
			int iItemIndex = v.getId(); 
			CMyFolderEditListView.this.m_pRootViewCnlr.OnListItemClick(iItemIndex);
		}
	};
	/**
	 * Returning false leaves the touch event unconsumed.
	 */
	@Override 
	public boolean onTouch(View v, MotionEvent event) { 
		return false; 
	} 
	@Override  
	public void onClick(View v) {	 
	} 
	/**
	 * Maps the position to a folder or file and opens the matching editor, the same routing as
	 * CMyFolderEditView.OnListItemClick.
	 */
	AdapterView.OnItemClickListener m_OnItemClickListener = 
			new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
		{
			// One-element array used as an out parameter for the index inside the chosen vector.
			int [] iOutItemIndex = new int[1];
			int iSelectedType = CMyFolderEditListView.this.GetItemIndexFromIndex(position, iOutItemIndex);
			int iItemIndex = iOutItemIndex[0];
			
			// Type 0 (a null vector, or both vectors empty) falls through and does nothing.
			if(iSelectedType == 1)
			{
				DFolderItem pFolderItem;
				pFolderItem = CMyFolderEditListView.this.m_plistFolder.get(iItemIndex);
				CMyFolderEditListView.this.m_pRootViewCnlr.List_EditFolderView_Create(pFolderItem);
			}
			else if(iSelectedType == 2)
			{
				DFileItem pFileItem;
				pFileItem = CMyFolderEditListView.this.m_plistFile.get(iItemIndex);
				CMyFolderEditListView.this.m_pRootViewCnlr.List_EditFileView_Create(pFileItem);
			}
		}			
	};
	
	/**
	 * The context argument is not used; the inflater is obtained from theApp.m_pActivity.
	 */
	void Init_MyFolderEditListView( Context context, int iLayoutID )
	{
		m_Inflater = (LayoutInflater)theApp.m_pActivity.getSystemService
				(
						Context.LAYOUT_INFLATER_SERVICE
				);
		m_iLayoutID = iLayoutID;
	}
	
    @Override    // getCount는 리스트의 크기 (아이템 개수)를 추출하기 위한 메서드이다.  
    public int getCount() { 
        // Total of both vectors, where a null vector counts as zero.
        return GetItemCount(); 
    }
    @Override 
    public Object getItem(int iIndex) { 
        // Returns the DFolderItem or DFileItem for the row, or null when the position resolves to
        // type 0.
        return GetItemData(iIndex, null);
    }
    @Override 
    public long getItemId(int iIndex) { 
        // The position is the id, so ids shift down for later rows after a deletion.
        return iIndex;
    }
    
    void InvalidateChanged() {
    	notifyDataSetChanged();
    }


	////////////////////////////////////////////// 
    @Override // getView는 Adapter의 핵심메서드로 리스트의 각 아이템을 어떻게 
    //       출력할 것인지 결정한다. 
    public View getView(int position, View convertView, ViewGroup parent) { 
    	int iItem = position;
    	View itemView = convertView; 
        // A recycled row may be passed in, so every field below must be set again for each
        // position; that is why both alpha and text are written on every branch.
        if (itemView == null) { 
            itemView = m_Inflater.inflate(m_iLayoutID, parent, false);
        } 
        // The row id is its position; m_OnClickListener and onCheckedChanged read it back to find
        // the item.
        itemView.setId(position);
	
        itemView.setOnClickListener(m_OnClickListener);
        
        CheckBox pCheckBox = (CheckBox) itemView.findViewById(R.id.MYFOLDER_LISTITEM_CHECKBOX);
        ImageView pImgViewIcon = (ImageView) itemView.findViewById(R.id.MYFOLDER_LISTITEM_ICON);
        TextView pUILabelName = (TextView) itemView.findViewById(R.id.MYFOLDER_LISTITEM_TITLE);
        TextView pUILabelFileInfo = (TextView) itemView.findViewById(R.id.MYFOLDER_LISTITEM_FILEINFO);
        ImageView pImgViewAccesory = (ImageView) itemView.findViewById(R.id.MYFOLDER_LISTITEM_ACCESSORY);
        
        // OnCheckedChange가 실행될때 Check상태를 확인할수 있게 한다.
    	pCheckBox.setOnCheckedChangeListener(this); 
        
        ////////////////////////////////////////////////////
        int [] iOutIndex = new int[1];
        int iSelectedType = GetItemIndexFromIndex(iItem, iOutIndex);
        if(iSelectedType == 1)
        {
        	DFolderItem pFI = m_plistFolder.get(iOutIndex[0]);
        	pFI.m_iRowTag = iItem;
        	// The check comes from the item, not from whatever the recycled view last showed.
        	pCheckBox.setChecked(pFI.m_bCheckBoxStatus); 
        	
        	pImgViewIcon.setImageBitmap( theApp.FolderIcon_GetImage( pFI.GetIconIndex() ) );
        							
        	// 제재된 사용자 폴더이면 아이콘을 흐리게 표시한다.
        	if( pFI.Friend_IsSanctionUser() )
			{
				// Alpha 100 out of 255 dims the icon; the else branch restores full opacity for
				// recycled rows.
				pImgViewIcon.setAlpha(100);
			}
        	else
        	{
        		pImgViewIcon.setAlpha(255);
        	}
        	
        	pUILabelName.setText(pFI.m_strName);
        	
        	String szLabel = CUtilBS.GetByteToKBorMega( pFI.m_i64Size, 0, null );
        	pUILabelFileInfo.setText("folder");
        	
			// 그룹인지 먼저 확인해야 함.
        	if(pFI.IsFriendGroup())
        	{
        		pUILabelFileInfo.setText("그룹");
        	}
			else	
			{
				// Any positive value from IsFriend marks a friend folder.
				if( pFI.IsFriend() > 0 )
				{
					pUILabelFileInfo.setText("친구");
				}
				else 
				{
					pUILabelFileInfo.setText("folder");
				}
			}
        }
        else if(iSelectedType == 2)
        {
        	DFileItem pFI = m_plistFile.get(iOutIndex[0]);
        	pFI.m_iRowTag = iItem;
        	pCheckBox.setChecked(pFI.m_bCheckBoxStatus); 
        	
        	pImgViewIcon.setImageBitmap( theApp.FileIcon_GetImage( pFI.GetIconIndex() ) );
        	// Incomplete files get the same dimmed icon as sanctioned folders.
        	if(pFI.IsCompleteFile()==false)	
        	{
        		pImgViewIcon.setAlpha(100);
        	}
        	else
        	{
        		pImgViewIcon.setAlpha(255);
        	}
        	
        	pUILabelName.setText(pFI.m_strTitle);
        	
        	// 파일 용량표시를 위한 문자열
        	String szFileVolume = CUtilBS.GetByteToKBorMega(pFI.m_i64Size, 0, null);
        	if( pFI.IsCompleteFile() )	// 완료 파일이면..
        	{
        	}
        	else
        	{											// 준비중이거나 다운로드 중이면..
        		String szCurVolume = CUtilBS.GetByteToKBorMega(pFI.m_i64CurSize, 0, null);
        		// Shows total(current), e.g. size strings 10MB and 3MB become 10MB(3MB).
        		szFileVolume = String.format("%s(%s)", szFileVolume, szCurVolume);
        	}
        	
        	// 휴대폰 가격
        	String szPrice= "";
        	// Without a content record the price part stays empty.
        	if(pFI.m_pCPContent != null)
        	{
        		if(pFI.m_pCPContent.CPContent_IsFreePriceContent())		// 가격 정책이 무료 콘텐츠용이면..
            	{
        			szPrice = "| 무료";
            	}
            	else if( pFI.m_pCPContent.CPContent_IsForwardContent( ) )	// 가격 정책이 전달용이면.. 
            	{
            		szPrice = "";
            	}
            	else 	// 전달용이 아니면...그리고, 
            	{											// 가격정책이 무료도 아니면...
            		// Paid content prints its integer price after a bar, e.g. 500 becomes "| 500".
            		szPrice = String.format( "| %d",pFI.m_pCPContent.m_iPrice);	// 유료 콘텐츠용이면, 
             	}
        	}
        	
        	// 파일종류 | 용량 | 남은 일수 | 가격
        	String szFileInfo = String.format(" %s | %s | %d일 %s", pFI.GetFileTypeName(), szFileVolume, pFI.m_iRemainDate, szPrice);
        	// Remaining days print with %d, e.g. 7 gives 7일.
        	pUILabelFileInfo.setText(szFileInfo);
        }
        
        return itemView;
    }
    
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
	{   
		// The checkbox's direct parent is taken as the row root whose id getView set to the
		// position.
		View itemView = (View)buttonView.getParent();
		int iItemIndex = itemView.getId(); 
	    CheckBox checkBox = (CheckBox)itemView.findViewById(R.id.UPDOWN_LISTITEM_CHECKBOX);
	    
	    int [] iOutIndex = new int[1];
	    int iSelectedType = GetItemIndexFromIndex(iItemIndex, iOutIndex);
	    if(iSelectedType == 1)
	    {
	    	DFolderItem pFI = m_plistFolder.get(iOutIndex[0]);
	    	// Only the item is updated; the selected count is computed on demand from these flags.
	    	pFI.m_bCheckBoxStatus = isChecked;
	    }
	    else if(iSelectedType == 2)
	    {
	    	DFileItem pFI = m_plistFile.get(iOutIndex[0]);
	    	pFI.m_bCheckBoxStatus = isChecked;
	    }
	}
	
	/**
	 * Removes the item from the shared vector, so later rows move up one position, and
	 * notifyDataSetInvalidated makes the list rebuild. It returns 1 in every case, and a type 0
	 * position removes nothing.
	 */
	int List_DeleteItem(int iItem)
	{
		int [] iOutItemIndex = new int[1];
		int iSelectedType = GetItemIndexFromIndex(iItem, iOutItemIndex);
		int iItemIndex = iOutItemIndex[0];
		
		if(iSelectedType == 1)
		{
			DFolderItem pFolderItem = m_plistFolder.get(iItemIndex);
			m_plistFolder.remove(iItemIndex);
		}
		else if(iSelectedType == 2)
		{
			DFileItem pFileItem = m_plistFile.get(iItemIndex);
			m_plistFile.remove(iItemIndex);
		}
		
		// ListButton Invalidate(에디트 상태에서? 체크상태 갱신을위해?) 
		notifyDataSetInvalidated();
		
		return 1;
	}
	
	void List_SelectItem(int iItem)
	{
	}
	
	/**
	 * Switches the adapter to the folder's own vectors; pFolderItem must not be null. Pass
	 * bReloadList > 0 to redraw now, otherwise the caller must notify later.
	 */
	int List_SetList(DFolderItem pFolderItem, int bReloadList)
	{
		m_pFolderItemCur = pFolderItem;
		m_plistFolder = pFolderItem.m_listSubFolder;
		m_plistFile = pFolderItem.m_listFile;
		
		if(bReloadList>0)
		{
			InvalidateChanged(); 
		}
		return 1;
	}
	
	void List_SetItemText(int iItem, int iColumn, String strText)
	{
		Log.i("List_SetItemText", iItem+":"+m_pListView.getFirstVisiblePosition());
		 
		// getChildAt counts from the first visible row, so position 12 with first visible 10 is
		// child 2; an off-screen row gives null and nothing is changed.
		View viewItem = m_pListView.getChildAt(iItem - m_pListView.getFirstVisiblePosition());
		
		if(viewItem != null)
		{
			// iColumn is a view id inside the row, not a column number.
			TextView pUILabel = (TextView)viewItem.findViewById(iColumn);
			pUILabel.setText(strText);
			
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Refreshes the title and icon of one visible row from its item; for a file only the title is
	 * updated.
	 */
	void List_SetItemChanged(int iItem)
	{
		Log.i("List_SetItemChanged", ""+iItem);
		
		View viewItem = m_pListView.getChildAt(iItem - m_pListView.getFirstVisiblePosition());
		if(viewItem != null)
		{
			TextView pUILabel = (TextView)viewItem.findViewById(R.id.MYFOLDER_LISTITEM_TITLE);
			ImageView pImgViewIcon = (ImageView)viewItem.findViewById(R.id.MYFOLDER_LISTITEM_ICON);
			
			int [] iItemIndex = new int[1];
			int iSelectedType = GetItemIndexFromIndex(iItem, iItemIndex);
			
			if(iSelectedType == 1)
			{
				DFolderItem pFolderItem = m_plistFolder.get(iItemIndex[0]);
				pUILabel.setText(pFolderItem.m_strName);
				pImgViewIcon.setImageBitmap( theApp.FolderIcon_GetImage( pFolderItem.GetIconIndex() ) );
			}
			else if(iSelectedType == 2)
			{
				DFileItem pFileItem = m_plistFile.get(iItemIndex[0]);
				pUILabel.setText(pFileItem.m_strTitle);
			}
			
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Returns 0 if there is no folder vector; otherwise it clears the shared vector, redraws and
	 * returns 1.
	 */
	int Folder_DeleteAllItems() 	// ! 각각 데이터 다 지우기
	{
		int bRet = 1; 
		if(m_plistFolder==null)
		{
			bRet = 0;
		} 
		else 
		{
			m_plistFolder.clear();
		    InvalidateChanged();
		}
		return bRet;
	}

	/**
	 * Same contract as Folder_DeleteAllItems, applied to the file vector.
	 */
	int File_DeleteAllItems() 	// ! 각각 데이터 다 지우기
	{
		int bRet = 1; 
		if(m_plistFile==null)
		{
			bRet = 0;
		} 
		else 
		{
			m_plistFile.clear();
		    notifyDataSetChanged();
		}
		return bRet;
	}
	
	int Folder_GetItemCount()
	{
		int iItemCount = 0;
		if(m_plistFolder != null)
		{
			iItemCount += m_plistFolder.size();
		}
		return iItemCount;
	}
	
	int File_GetItemCount()
	{
		int iItemCount = 0;
		if(m_plistFile != null)
		{
			iItemCount += m_plistFile.size();
		}
		return iItemCount;
	}
	
	int GetItemCount()	// ! 전체 Item 개수
	{
		int iItemCount = 0;
		if(m_plistFolder != null)
		{
			iItemCount += m_plistFolder.size();
		}
		if(m_plistFile != null)
		{
			iItemCount += m_plistFile.size();
		}
		return iItemCount;
	}
	
	DFolderItem Folder_GetItemData(int iItemIndex)
	{
		DFolderItem pFolderItem = m_plistFolder.get(iItemIndex);
		return pFolderItem;
	}
	
	DFileItem File_GetItemData(int iItemIndex)
	{
		DFileItem pFileItem = m_plistFile.get(iItemIndex);
		return pFileItem;
	}
	
	/**
	 * piOutType may be null; when given, it receives the type so callers know which class to cast
	 * the result to.
	 */
	Object GetItemData(int iIndex, int [] piOutType)
	{
		DIListHeader pHeader = null;
		int [] iItemIndex = new int[1];
		int iSelectedType = GetItemIndexFromIndex(iIndex, iItemIndex);
		if(piOutType != null)
		{
			piOutType[0] = iSelectedType; 
		}
		if(iSelectedType == 1)
		{
			DFolderItem pFolderItem = m_plistFolder.get(iItemIndex[0]);
			pHeader = pFolderItem;
		}
		else if(iSelectedType == 2)
		{
			DFileItem pFileItem = m_plistFile.get(iItemIndex[0]);
			pHeader = pFileItem;
		}
		return pHeader;
	}
	
	/**
	 * Folders occupy positions 0 to folderCount-1 and files follow. Example: with 3 folders and 2
	 * files, index 4 gives type 2 with file index 1, and index 2 gives type 1 with index 2.
	 * Returns 0 and leaves piOutIndex untouched when either vector is null or both are empty. No
	 * upper bound is checked, so callers must keep iIndex below GetItemCount().
	 */
	int GetItemIndexFromIndex(int iIndex, int [] piOutIndex)
	{
		int iSelectedType = 0;
		if(m_plistFolder == null) return 0;
		if(m_plistFile == null) return 0;
		
		int iFolderSize = m_plistFolder.size();
		int iFileSize = m_plistFile.size();
		if(iFolderSize==0 && iFileSize==0)
		{
		}
		else
		{
			if(iIndex < iFolderSize)
			{
				if(piOutIndex != null)
				{
					piOutIndex[0] = iIndex;
				}
				iSelectedType = 1;	// 폴더 선택 
			}
			else
			{
				if(piOutIndex != null)
				{
					piOutIndex[0] = iIndex-iFolderSize;
				}
				iSelectedType = 2;	// 파일 선택
			}
		}
		return iSelectedType;
	}
	
	////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////
	public int List_Selected_GetSelectedCount()
	{
		// Walks every position, including off-screen ones, and counts items whose flag is set.
		int iItemCountTotal = GetItemCount();
		int iSelectedCount = 0;
		for(int i = 0; i < iItemCountTotal; i++)
		{
			int [] iOutType = new int[1];
			Object pData = GetItemData(i, iOutType);
			if(iOutType[0] == 1)
			{
				DFolderItem pFI = (DFolderItem)pData;
				if(pFI.m_bCheckBoxStatus) iSelectedCount++;
			}
			else if(iOutType[0] == 2)
			{
				DFileItem pFI = (DFileItem)pData;
				if(pFI.m_bCheckBoxStatus) iSelectedCount++;
			}
			else
			{
			}
		}
		return iSelectedCount;
	}
	
	public boolean List_Check_SelectAll()
	{
		Log.i(" FS_FOLDERFILE_SelectAll()", " FS_FOLDERFILE_SelectAll()");
		
		int iItemCountTotal = GetItemCount();
		
		// The flag is flipped first, so the first call checks everything and the next one unchecks
		// everything.
		m_iListItemSelectedAll = !m_iListItemSelectedAll;
		for(int i = 0; i < iItemCountTotal; i++)
		{
			int [] iOutType = new int[1];
			Object pData = GetItemData(i, iOutType);
			if(iOutType[0] == 1)
			{
				DFolderItem pFI = (DFolderItem)pData;
				pFI.m_bCheckBoxStatus = m_iListItemSelectedAll;
			}
			else if(iOutType[0] == 2)
			{
				DFileItem pFI = (DFileItem)pData;
				pFI.m_bCheckBoxStatus = m_iListItemSelectedAll;
			}
		
			// Only rows on screen are touched; off-screen rows pick up the new state from the
			// items when getView rebinds them.
			View viewItem = m_pListView.getChildAt(i - m_pListView.getFirstVisiblePosition());
			if(viewItem != null)
			{
				CheckBox checkBox = (CheckBox)viewItem.findViewById(R.id.MYFOLDER_LISTITEM_CHECKBOX);
				// This triggers onCheckedChanged, which writes the same state back to the item.
				checkBox.setChecked(m_iListItemSelectedAll);
			}
		}
		
		// True means every item was just checked; the caller relabels its button from this value.
		return m_iListItemSelectedAll;
	}

}
