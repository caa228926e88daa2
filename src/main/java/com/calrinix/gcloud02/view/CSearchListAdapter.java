/*
 * Backs the search-result list: it holds the matched file items, draws each row, sorts the rows by
 * one of four columns and loads further result pages as the user scrolls to the end.
 * SearchListList_Init wires the list view's click, long-click and scroll listeners to this
 * adapter, and Tab_SetTab fills the list from a DSearchTabInfo through List_InsertItem, which
 * filters content items. The sort button, the sort popup or dialog and m_HandlerPopupSortFile all
 * share m_iSortTypeIndex and m_iSortOrderList, then re-sort and refresh the list. Edit mode,
 * entered by a long click, turns row clicks into checkbox toggles and reports the selection to the
 * owning CSearchWnd.
 */
package com.calrinix.gcloud02.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.storageproxy.DCPContent;
import com.calrinix.gcloud02.storageproxy.DCPContentEx;
import com.calrinix.gcloud02.storageproxy.DFileItem;
import com.calrinix.gcloud02.storageproxy.DIListHeader;
import com.calrinix.gcloud02.storageproxy.DSearchTabInfo;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.util.CUtilBS;
import com.calrinix.gcloud02.util.CUtilRes;
import com.calrinix.gcloud02.util.CUtilView;
import com.calrinix.gcloud02.widget.CPopupMenuLayoutBS;

import java.util.Iterator;
import java.util.Vector;

public class CSearchListAdapter extends BaseAdapter {
	/**
	 * Last item index for which the scroll listener already requested the next page; it stops
	 * repeated requests until the list grows. List_DeleteAllItems resets it to 0.
	 */
	int m_iScrollLastItemIndex; 		
	/**
	 * Set to 1 once the scroll listener sees the last page has been reached.
	 */
	int m_iScrollLastItemNotified; 	
	public Context  m_pContext;
	public ListView m_pListView;
	public LayoutInflater 	m_Inflater;
	public int				m_iLayoutID;
	/**
	 * Receives the popup's sort choice in msg.arg1. Picking the column already active flips its
	 * order between 0 and 1; picking another column keeps that column's stored order. The list is
	 * then re-sorted and redrawn.
	 */
	public Handler m_HandlerPopupSortFile =new Handler(){public void handleMessage(Message msg){	super.handleMessage(msg);int iToolBarIndex=msg.arg1;if(m_iSortTypeIndex==iToolBarIndex){m_iSortOrderList[iToolBarIndex]=m_iSortOrderList[iToolBarIndex]>0?0:1;}	m_iSortTypeIndex=iToolBarIndex;List_SortMenu_UpdateOrderIcon();List_SortItemFile(-1, -1);notifyDataSetChanged();};};  
	public CSearchWnd		m_pRootWnd;
	public RelativeLayout	m_pButtonSort;
	/**
	 * Starts with a saved scroll index of 0, whereas List_DeleteAllItems sets it to -1, which
	 * makes the restore a no-op.
	 */
	public CSearchListAdapter() {m_pButtonSort=null;	m_iSortTypeIndex=0;m_VectorSearchList = new Vector<DFileItem>(); m_iLongClicking=0;
		m_iScrollFirstVisibleItemIndexLast	= 0;
		m_iEditMode = 0;
		m_bSelectAll =false;
		m_iContextMenuShowing = 0;
		m_iLongClickedItemIndex = -1;
		m_iLongClicking = 0;
		m_iLongClickDownItem= 0;
		m_iLongClickDownX =0;
		m_iLongClickDownY= 0;
	}
	/**
	 * m_pListView must already be assigned, because it is dereferenced at once. The inflater comes
	 * from the application activity, not from pContext.
	 */
	void SearchListList_Init(Context pContext,int iLayoutID) {
		m_Inflater = (LayoutInflater)theApp.m_pActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		m_iLayoutID = iLayoutID;
		m_pListView.setOnItemClickListener(m_ItemClickListener);
		m_pListView.setOnItemLongClickListener(m_OnItemLongClickListener);
		m_pListView.setOnScrollListener(m_OnScrollListener);
		m_pListView.setDivider(new ColorDrawable(CUtilAN.Color_GetColorIntFromResource(R.color.LIST_DIVIDER_COLOR)));
		m_pListView.setDividerHeight(CUtilRes.Dimen_GetPixelSize(R.dimen.LIST_DIVIDER_HEIGHT));
		List_SortMenu_Init();
		m_pListView.setFadingEdgeLength(0);
		m_pListView.setBackgroundColor(Color.WHITE);
	}
	/**
	 * Sizes m_strSortItem and m_iSortOrderList; indexes 0 to 3 must match the
	 * DFileItem.FILE_SORT_* values used in List_SortItemFile.
	 */
	public final int	SORT_ITEMCOUNT	= 4; 
	public void List_SortMenu_Init() { 
        // Runs only on the first call, because the button is created here; later calls keep the
        // current sort state.
        if (m_pButtonSort == null) {
        	m_iSortTypeIndex = DFileItem.FILE_SORT_MODIFIEDDATE;
        	// Guards the array writes below in case FILE_SORT_MODIFIEDDATE is out of range; the
        	// button then stays null.
        	if ((m_iSortTypeIndex < 0) || (m_iSortTypeIndex >= m_iSortOrderList.length) || (m_iSortTypeIndex >= m_strSortItem.length)) { 
        		return;
        	} 
        	
        	// The default column starts with order 1, which List_SortItemFile treats as
        	// descending.
        	m_iSortOrderList[m_iSortTypeIndex] = 1;
        	m_strSortItem[0] = "이름순"; 	
        	m_strSortItem[1] = "등록일순"; 	
        	m_strSortItem[2] = "크기순"; 	
        	m_strSortItem[3] = "종류순"; 	
        	m_pButtonSort	= (RelativeLayout) View.inflate(theApp.m_pActivity, R.layout.navigationbarbs_button_sort, null);
        	m_pButtonSort.setBackgroundDrawable(CUtilAN.StateListDrawable_Make(R.drawable.common_btn_darkgray_normal, R.drawable.common_btn_darkgray_touch));
        	m_pButtonSort.setOnClickListener(m_btnSortOnClickListener);
        	List_SortMenu_UpdateOrderIcon();
        } 
	}
	public void List_SortMenu_Enable(boolean bEnable) {
		if (m_pButtonSort != null) {
			if (bEnable) {
				m_pButtonSort.setVisibility(View.VISIBLE);
			}else {
				m_pButtonSort.setVisibility(View.INVISIBLE);
			}
		}
		
	}
	/**
	 * Order above 0 shows the down arrow and 0 shows the up arrow; the label shows the active
	 * column name. m_pButtonSort must be non-null.
	 */
	public void List_SortMenu_UpdateOrderIcon() 
	{
		int iBackgroundResourceID 					= R.drawable.common_icon_alignarrow_up;
		if (m_iSortOrderList[m_iSortTypeIndex] > 0) {
			iBackgroundResourceID 					= R.drawable.common_icon_alignarrow_down;
		}
		TextView textSort							= (TextView) m_pButtonSort.findViewById(R.id.NAVBARBS_BUTTON_SORT);
		ImageView	imgOrderArrow					= (ImageView) m_pButtonSort.findViewById(R.id.NAVBARBS_IMG_ORDER_ARROW);
		textSort.setText(m_strSortItem[m_iSortTypeIndex]);
		imgOrderArrow.setBackgroundResource(iBackgroundResourceID);
	}
	final String[] m_strSortItem=new String[SORT_ITEMCOUNT];
	final int[]    m_iSortOrderList=new int[SORT_ITEMCOUNT];
	int    m_iSortTypeIndex ;
	/**
	 * Builds the dialog labels, each a column name plus an arrow. For the active column the arrow
	 * is inverted, because choosing it again flips its order. Example: active column 1 with order
	 * 1 is labeled with "▲", the order that reselecting it will produce, while an inactive column
	 * with order 0 also shows "▲".
	 */
	public String[] List_SortMenu_GetOptionMenuTextList() 
	{
	    final String[]	strOrderMark										= new String[2];
	    	strOrderMark[0] = "▲";	
	    	strOrderMark[1] = "▼";	
	    	
	    String[]	strSortItem												= new String[SORT_ITEMCOUNT];
	       for (int ii = 0; ii < SORT_ITEMCOUNT; ii++) {
	    	int		iSelectedOrder = m_iSortOrderList[ii];
	    	       if (iSelectedOrder  > 0) {
	            iSelectedOrder = 1;
	    	           } else {
	    	        iSelectedOrder = 0;
	    	           }
	    	   if (m_iSortTypeIndex == ii) {
	    	          if (iSelectedOrder  > 0) {
	    	            iSelectedOrder = 0;
	    	           } else {
	    	            iSelectedOrder = 1;
	    	          }
	    	   }

	    	   strSortItem[ii] = m_strSortItem[ii] + " " + strOrderMark[iSelectedOrder];
	       }
	    return strSortItem;
	} 
	public void List_SortMenu_CreateContextMenu() 
	{
		// The application flag chooses between the custom popup, which reports its choice through
		// m_HandlerPopupSortFile, and a plain AlertDialog.
		if (theApp._LIST_SORT_NEW) {
			int				ii					= 0;
	        final int       ITEM_HEIGHT         = CUtilAN.Dimen_DPToPixel(24);
	        final int       EDGE_WIDTH			= 30;

			CPopupMenuLayoutBS pm = new CPopupMenuLayoutBS(theApp.m_pActivity);
			pm.PM_InitButton(1, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			pm.m_Handler = m_HandlerPopupSortFile;
			pm.TB_AddHeaderLayout("정렬선택", Gravity.CENTER);
	        final int sort_text_padding         = EDGE_WIDTH - ITEM_HEIGHT;
			for (ii = 0; ii < SORT_ITEMCOUNT; ii++) {
				// Same arrow inversion as List_SortMenu_GetOptionMenuTextList: the active column
				// shows the order that choosing it again would give.
				int		iSelectedOrder = m_iSortOrderList[ii];
				if (iSelectedOrder  > 0) {
					iSelectedOrder = 1;
				} else {
					iSelectedOrder = 0;
				}
				if (m_iSortTypeIndex == ii) {
					if (iSelectedOrder  > 0) {
						iSelectedOrder = 0;
					} else {
						iSelectedOrder = 1;
					}
				}
                // Every row except the last gets a separator below it.
                int bAddSep = 1;
                if (ii >= SORT_ITEMCOUNT - 1) {
                    bAddSep = 0;
                }

				pm.TB_AddSortItemLayout(m_strSortItem[ii], null, iSelectedOrder, bAddSep);
			}

			final int[] location = new int[2];
			theApp.m_NavigationBar.getLocationOnScreen(location);
			int   iPosX = theApp.m_LayoutMainFrame.getRight() - sort_text_padding;
			int   iPosY = location[1] + theApp.m_NavigationBar.getHeight() - CUtilAN.Dimen_DPToPixel(7);
			pm.Dlg_Show();

		} else {
			String[]        strItem = List_SortMenu_GetOptionMenuTextList();
			AlertDialog.Builder abld = new AlertDialog.Builder(theApp.m_pActivity);
			abld.setTitle("정렬선택");

			// No item is preselected (-1). The choice applies the same toggle rule as the popup
			// handler, then the dialog closes itself.
			abld.setSingleChoiceItems(strItem, -1, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
					if (m_iSortTypeIndex == which) {
						m_iSortOrderList[which] = (m_iSortOrderList[which]>0 ?0 : 1); 
					} 
					m_iSortTypeIndex = which;
					List_SortMenu_UpdateOrderIcon();
					List_SortItemFile(-1, -1);
					notifyDataSetChanged();
					
                   dialog.dismiss();
			}
			});
				AlertDialog alert = abld.show();
				// A touch outside the dialog dismisses it without changing the sort.
				alert.setCanceledOnTouchOutside(true);
		}
	} 

	OnClickListener					 m_btnSortOnClickListener		= new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Reacts only to the sort button this adapter created.
			if (v == m_pButtonSort) {
				List_SortMenu_CreateContextMenu();
			}
		}
	};
	
	@Override
	public int getCount() {
		return m_VectorSearchList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return m_VectorSearchList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Uses the position as the id, so ids are not stable across sorting.
		return arg0;
	}
	void InvalidateChanged() {
		notifyDataSetChanged();
	}

	void List_SearchClear() {
	}
	/**
	 * Only drops the reference to the current tab; the list contents stay unchanged.
	 */
	public int			Tab_DeleteTabLast() {
		if (m_pTabCur != null) {
			m_pTabCur = null;
		} 
		m_pTabCur = null;
		return 1;
	}
	public void List_SetSelection(int iItemIndex) {
		m_pListView.setSelection(iItemIndex);
	}
	/**
	 * Resets both paging markers and sets the saved first-visible index to -1, so
	 * Scroll_LastDissmissRestoreScrollIndex will not restore a stale position.
	 */
	public void List_DeleteAllItems() {
		m_VectorSearchList.clear();
		m_iScrollLastItemIndex = 0;
		m_iScrollLastItemNotified = 0;
		m_iScrollFirstVisibleItemIndexLast = -1;
		InvalidateChanged();
	}
	Vector<DFileItem> m_VectorSearchList;
	DSearchTabInfo m_pTabCur		;
	/**
	 * Stores pSTI as the current tab and returns it. With bReloadList nonzero, items are appended
	 * to whatever the list already holds, so callers clear it first with List_DeleteAllItems when
	 * needed.
	 */
	DSearchTabInfo	Tab_SetTab(DSearchTabInfo pSTI, int bReloadList							) {
		m_pTabCur = pSTI;
		if (m_pTabCur == null) {
			pSTI = null;
		} else {
			if (bReloadList != 0) {
				Iterator			it				= m_pTabCur.m_listFile.iterator();
				while (it.hasNext())
        	{
					DFileItem				pFI					= (DFileItem)it.next();
        	    // Only complete files are listed; List_InsertItem may still reject content items.
        	    if (pFI.IsCompleteFile()) {
            	List_InsertItem(pFI						);
        	    }
        	}
        // The new rows are sorted by the current column and order before the search window checks
        // the tab's page count.
        FS_SortItems(																					);
        	if (m_pTabCur.m_FSIPrev.m_iSearchProtextWord > 0) { 
        	} 
        	theApp.m_SearchWnd.SC_Check_PageCount(m_pTabCur);
				InvalidateChanged();
			} 
		} 
		return pSTI;
	} 
	DSearchTabInfo	Tab_GetTab() {
		return m_pTabCur;
	} 
    DSearchTabInfo	Tab_AllocTab() {
    	m_pTabCur = new DSearchTabInfo();
		return m_pTabCur;
	} 

	/**
	 * Appends pInFI and returns 1, or returns 0 without adding it. Main-content items are rejected
	 * when their content info is unknown or not visible, when blinded for the item's owner code,
	 * or when they are forward content whose extended type is a blind type.
	 */
	int List_InsertItem(DFileItem pInFI) 
	{
		DFileItem				pFI					= pInFI;
		DFileItem				pFLK				= pFI;
		if (pInFI.CPContent_IsMainContent()) {
			int bAdd = 0;
			DCPContent pCPC = theApp.m_SearchWnd.m_CPM.CPContent_FindContentInfo(pInFI.CPContent_GetContentID());
			if (pCPC == null) {
				return 0;
			}
			if (pCPC.CPContent_IsVisibleStatus() == 0) {
				return 0;
			}
			// The owner code string is parsed with Integer.valueOf, so a non-numeric value throws
			// NumberFormatException and no item is added.
			int	iCPFileOwnerCode = Integer.valueOf(pFLK.m_strOwnerCode);
			if (pCPC.CPContent_IsUserEncBlind(iCPFileOwnerCode)	) {
				return 0;
			}
			if (pCPC.CPContent_IsForwardContent()) {
				DCPContentEx pCPCEx = theApp.m_SearchWnd.m_CPM.CPContent_ContentEx_Find(pCPC.m_iCPContentType, pCPC.m_iCPContentTypeEx);
				if (pCPCEx != null && pCPCEx.IsBlindType()) {
					return 0;
				}
			}
			bAdd = 1;
			if (pCPC != null && bAdd != 0) {
				// Accepted content items are marked type 9 and linked to their content info, which
				// getView later reads for the adult flag.
				pFLK.m_iType = 9;
				if (pCPC.CPContent_IsForwardContent()) {
				} 
				pFLK.m_pCPContent = pCPC;
				// For element package IDs below 1000000000, the size starts as the content's total
				// size and is replaced by the package size when the lookup returns above 0.
				if (pFLK.m_i64CPContentElementPackageID < 1000000000L) {
					long[]			i64ElementPackageSize = new long[1];
					pFLK.m_i64Size = pCPC.m_i64TotalSize;
					if (theApp.m_SearchWnd.m_CPM.CPContent_ElementPackage_GetSize(pFLK.m_i64CPContentID, pFLK.m_i64CPContentElementPackageID, i64ElementPackageSize) > 0) {
						pFLK.m_i64Size = i64ElementPackageSize[0];
					} 
				} 
			} 
		} 
		// Every branch here leaves the icon index at 0; getView draws the icon from GetIconIndex
		// instead.
		int		iIconIndex	= 0;
		if (pFLK.m_iType == 8) {
			iIconIndex = 0;
		} else if (pFLK.m_iType == 9) {
			iIconIndex = 0;
		}
		if (iIconIndex	< 0)						 {
			iIconIndex = 0;
		}
		pFLK.m_iImageIndex = iIconIndex;
		m_VectorSearchList.add(pFLK);
		return 1;
	} 	
	public void			FS_SortItems() {
		List_SortItemFile(-1, -1);
		InvalidateChanged();
	} 
	int GetItemCount() {
		return m_VectorSearchList.size();
	}
	/**
	 * Writes to the item as well: it sets checkbox type 2 and records the item's index. The
	 * select-all and count methods both go through it.
	 */
	DFileItem GetItemData(int iIndex) {
		DFileItem	pFileItem = m_VectorSearchList.get(iIndex);
		pFileItem.m_iCheckBoxSelectedType = 2;
		pFileItem.m_iCheckBoxItemIndex = iIndex;
		return pFileItem;
	}
	/**
	 * Toggles select-all and applies that state to every item. Example: with all unchecked and
	 * m_bSelectAll false, a call checks all items, and a second call unchecks all items.
	 */
	public void List_Selected_SelectAll() {
		m_bSelectAll = !m_bSelectAll;
		int		iItemCount = GetItemCount();
		for (int ii = 0; ii < iItemCount; ii++) {
			DIListHeader	pItemHeader = GetItemData(ii);
			pItemHeader.m_bCheckBoxStatus = m_bSelectAll;
			pItemHeader.m_iCheckBoxItemIndex = ii;
		}
		List_Invalidate();
	}
	public int List_Selected_GetCount() {
		int		iSelectedCount = 0;
		int		iItemCount = GetItemCount();
		for (int ii = 0; ii < iItemCount; ii++) {
			DIListHeader	pItemHeader = GetItemData(ii);
			if (pItemHeader.m_bCheckBoxStatus) {
				iSelectedCount++;
			}
		}
		return iSelectedCount;
	}
	public int GetSelectedCount() {
		return List_Selected_GetCount();
	}
	public int FS_FILE_CHECK_GetSelectedCount() {
		return List_Selected_GetCount();
	}

	/**
	 * Recycles convertView when given and overwrites every field it shows, so no state from an
	 * earlier row remains. The view id is set to the row position.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		final int iItem= position;
		View convertViewCur = convertView;
		if (convertViewCur == null) {
			convertViewCur = m_Inflater.inflate(m_iLayoutID, parent, false);
		}
		{
		convertViewCur.setId(iItem);
		CUtilView.View_SetClickColorRes(convertViewCur, 0);
		ImageView			pImgViewIcon			= (ImageView) convertViewCur.findViewById(R.id.MYFOLDER_LISTITEM_ICON);
       TextView	pUILabelName			= (TextView)convertViewCur.findViewById(R.id.MYFOLDER_LISTITEM_TITLE);
       TextView	pUILabelFileInfo		= (TextView)convertViewCur.findViewById(R.id.MYFOLDER_LISTITEM_FILEINFO);
       TextView	pUILabelFileInfoEx		= (TextView)convertViewCur.findViewById(R.id.MYFOLDER_LISTITEM_FILEINFO_EX);
		ImageView	pImgViewAccessory		= (ImageView)convertViewCur.findViewById(R.id.MYFOLDER_LISTITEM_ACCESSORY);
		ImageView	pImgCheckBox			= (ImageView)convertViewCur.findViewById(R.id.MYFOLDER_LISTITEM_CHECKBOX);
		ImageView   pImgAdult               = (ImageView)convertViewCur.findViewById(R.id.MYFOLDER_LISTITEM_ADULT_ICON);
		// The adult icon is hidden first because recycled rows may still show it; it is shown
		// again below only when the linked content has m_iAdult above 0.
		pImgAdult.setVisibility(View.GONE);

		String  	strFileInfo;
		boolean		bCPContetUsable = false;
		
		DFileItem	pFI;
        	pFI = m_VectorSearchList.get(iItem);
        pFI.m_iRowTag = iItem;
		// Checkboxes appear only in edit mode, drawn from each item's m_bCheckBoxStatus.
		if (List_Edit_IsEditMode()) {		
			pImgCheckBox.setVisibility(View.VISIBLE);
		if (pFI.m_bCheckBoxStatus) {
			pImgCheckBox.setBackgroundDrawable(CUtilAN.StateListDrawable_Make(R.drawable.common_checkbox_checked, R.drawable.common_checkbox_checked));
		}else
		{
			pImgCheckBox.setBackgroundDrawable(CUtilAN.StateListDrawable_Make(R.drawable.common_checkbox_uncheck, R.drawable.common_checkbox_uncheck));	
		}
		}else
		{
			pImgCheckBox.setVisibility(View.GONE);
		}
		
		pImgViewIcon.setImageBitmap(theApp.FileIcon_GetImage(pFI.GetIconIndex())); 
			// Incomplete files get a faded icon (alpha 100 of 255).
			if (pFI.IsCompleteFile() == false) {
				pImgViewIcon.setAlpha(100);
			} else {
				pImgViewIcon.setAlpha(255);
			}
		String				strArgUnitDisk			= "";
		String				strArgUnitTotal			= "";
		pUILabelName.setText(pFI.m_strTitle);
		strArgUnitTotal = CUtilBS.GetByteToKBorMega(pFI.m_i64Size		,0,null);
		String		strFileSizeA	= strArgUnitTotal;
		// Incomplete files show the total size followed by the downloaded size, such as
		// "total(current)".
		if (pFI.IsCompleteFile()) {
		} else {
			strArgUnitDisk = CUtilBS.GetByteToKBorMega(pFI.m_i64CurSize		,0,null);
			strFileSizeA	= String.format("%s(%s)", strArgUnitTotal, strArgUnitDisk);
		} 
        String strPricInfo = pFI.GetPriceStr();
        String strPriceText = "";
        // The price part, "| " plus the price, is added only when GetPriceStr is not empty.
        if(strPricInfo.length() > 0) {
            strPriceText = String.format("| %s", strPricInfo);
        }

        if (pFI.m_pCPContent != null && pFI.m_pCPContent.m_iAdult > 0) {
            pImgAdult.setVisibility(View.VISIBLE);
        }

		bCPContetUsable															= pFI.CPContent_IsSmartPhoneUsable();
		// Both branches build the same fields, differing only in spacing, and both keep the extra
		// info label hidden; the first branch also sets that label's text.
		if(pFI.CPContent_IsCPContentID() && bCPContetUsable == false) {
		strFileInfo	= String.format(" %s | %s | %d일 %s ", pFI.GetFileTypeName(), strFileSizeA, pFI.m_iRemainDate, strPriceText);
		pUILabelFileInfoEx.setVisibility(View.GONE);  
		String strFileInfoEx		= String.format(" 제휴 컨텐츠는 PC전용프로그램을 통해서만 다운로드 가능합니다. ");
		pUILabelFileInfoEx.setText(strFileInfoEx);
		} else {
			strFileInfo			= String.format(" %s | %s | %d일  %s ", pFI.GetFileTypeName(), strFileSizeA, pFI.m_iRemainDate, strPriceText);
			pUILabelFileInfoEx.setVisibility(View.GONE);  
		}
       pUILabelFileInfo.setText(strFileInfo);
		}
		return convertViewCur;
	} 
	
	/**
	 * Unchecks every item, then lets the root window update its toolbar for the empty selection.
	 */
	public void List_CheckClear() {
		Vector<DFileItem>			plistFile					= m_VectorSearchList;
		Iterator 			iterFolderList		= plistFile.iterator();				
		while (iterFolderList.hasNext())													
		{
			DFileItem				pFI					= (DFileItem)iterFolderList.next();
			pFI.m_bCheckBoxStatus = false;
        }
		m_pRootWnd.ToolBar_MenuBox_CheckEnable();
	}
	public void List_Invalidate() {
		notifyDataSetChanged();
	}
	public int m_iEditMode;
	public boolean m_bSelectAll ;
	public int  m_iContextMenuShowing;
	public int  m_iLongClickedItemIndex;
	public int  m_iLongClicking;
	public int m_iLongClickDownItem;
	public int m_iLongClickDownX, m_iLongClickDownY;
	/**
	 * Acts only when the mode actually changes. Entering edit mode (value above 0) creates the
	 * toolbar menu box. Any change resets select-all, and iCheckClear above 0 unchecks all items.
	 */
	public void List_Edit_SetEditMode(int iEditMode, int iCheckClear) {
		if (m_iEditMode != iEditMode) {
			m_iEditMode = iEditMode;
			if (m_iEditMode > 0) {
				m_pRootWnd.ToolBar_MenuBox_Create();
			}
			m_bSelectAll = false;
			if (iCheckClear > 0) {
				List_CheckClear();
			}
    		List_Invalidate();
		}
	}
	public boolean List_Edit_IsEditMode() {
		return m_iEditMode > 0 ? true:false;
	}
	AdapterView.OnItemClickListener m_ItemClickListener = new AdapterView.OnItemClickListener() {
		@Override 
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
		long arg3)
		{
			DFileItem pFileItem;
			pFileItem = (DFileItem)getItem(arg2);
			// In edit mode a click toggles the row's checkbox instead of opening the file.
			if (List_Edit_IsEditMode()				) {
				pFileItem.m_bCheckBoxStatus = !pFileItem.m_bCheckBoxStatus;
				{
					List_Invalidate();
					m_pRootWnd.ToolBar_MenuBox_CheckEnable();
				}
				return;
			}
			m_pRootWnd.List_FileView_Create(pFileItem);
			}
	};//end onItemClickListener
	/**
	 * Returning true consumes the long click, so no ordinary item click follows it.
	 */
	AdapterView.OnItemLongClickListener 	m_OnItemLongClickListener			= new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
			DFileItem pFileItem;
			boolean b = false;
			m_iLongClickedItemIndex = position;
			pFileItem = (DFileItem)getItem(position);
			if (pFileItem != null) {
				b = true;
				if (theApp._FOLDER_MENUBOX_USE) {			
					// Outside edit mode, the long-pressed row becomes the only checked item. Edit
					// mode is then entered with iCheckClear 0, so that single check is kept.
					if (List_Edit_IsEditMode() == false) {
                        List_CheckClear();
						pFileItem.m_bCheckBoxStatus = true;
						List_Edit_SetEditMode( 1, 0);
					}
				}
			}
			return b;
		}
	};// end onListItemLongClickListener
	AdapterView.OnItemSelectedListener m_ItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
		}

		@Override
		public void onNothingSelected(AdapterView<?> adapterView) {
		}
	};
    /**
     * Stores the first visible position for Scroll_LastDissmissRestoreScrollIndex.
     */
    public void Scroll_LastDissmissSaveScrollIndex() {
    	final ListView				pListView			= m_pListView;
    	m_iScrollFirstVisibleItemIndexLast	= pListView.getFirstVisiblePosition();
    } 
	public int m_iScrollFirstVisibleItemIndexLast	;
    public void Scroll_LastDissmissRestoreScrollIndex() {
    	final ListView				pListView			= m_pListView;
		// The selection is applied 100 ms later through a Handler, not during this call; a saved
		// index of -1 skips it.
		final Handler Handler1 = new Handler() {
			@Override
			public void handleMessage(Message msg)
			{
				pListView.setSelection(m_iScrollFirstVisibleItemIndexLast);
				super.handleMessage(msg);
			}
		};
		if(m_iScrollFirstVisibleItemIndexLast >= 0)
			Handler1.sendEmptyMessageDelayed(0, 100);
    	} 
    /**
     * Restores both the row and its pixel offset saved by List_ScrollPos_Save into the current
     * tab.
     */
    public void List_ScrollPos_Restore() {
    	if (m_pTabCur != null) {
    		m_pListView.setSelectionFromTop(m_pTabCur.m_iListScrollRestoreIndex, m_pTabCur.m_iListScrollRestoreTop											);
    	} 
    } 
    /**
     * Saves into pFolderItem the first child row whose top is at or below the list's top edge,
     * with that top offset. Example: first visible position 12, first child top -30 and second
     * child top 50 give index 13 and top 50. An empty adapter saves 0 and 0.
     */
    public void List_ScrollPos_Save(DSearchTabInfo pFolderItem								) {
    	if (pFolderItem != null) {
    		final int				iFirstVisibleItem		= m_pListView.getFirstVisiblePosition();				
    		View					v						= null;				
    		final int				iChildCountFake			= getCount();
    		if (iChildCountFake > 0) {											
    			int					iScrollTop				= 0;
    		int					iScrollVisibleIndex		= iFirstVisibleItem;		
    		int					iChildViewCount			= 0;
    		while(true) {
    			v = m_pListView.getChildAt(iChildViewCount);
    			if (v == null) {
    				break; 
    			}
    			iScrollTop = v.getTop();												
    			if (iScrollTop >= 0) {
    				break;
    			} 
    			iScrollVisibleIndex++;
    			iChildViewCount++;
    		} 
    		pFolderItem.m_iListScrollRestoreTop			= iScrollTop;
    		pFolderItem.m_iListScrollRestoreIndex		= iScrollVisibleIndex;
    		} else {
    			pFolderItem.m_iListScrollRestoreTop			= 0;
            pFolderItem.m_iListScrollRestoreIndex		= 0;
    		} 
    	} 
    } 
	/**
	 * Bubble-sorts the list in place using iCount passes over neighboring pairs. An argument of -1
	 * means the current column or that column's stored order. Order 0 swaps when A is greater,
	 * giving ascending order; any other value gives descending order. Checks are cleared first.
	 */
	public void List_SortItemFile(final int iSortOrder, final int iSortColumn) {
		DFileItem				pFI					= null;
		DFileItem				pFI2				= null;
		List_CheckClear();
		Vector<DFileItem>			plistFile						= m_VectorSearchList;
		DFileItem				pFileItemA			= null;
		DFileItem				pFileItemB			= null;
		int					iSwap				= 0;
		int					iColumn				= iSortColumn;
		if (iSortColumn < 0) {
			iColumn = m_iSortTypeIndex	;
		}
		int					iOrder				= iSortOrder;
		if (iOrder < 0) {
			iOrder = m_iSortOrderList[iColumn];
		}
		String strCMPString1;
		String strCMPString2;
		long i64ID1, i64ID2;
		final int iCount				= plistFile.size();
		for (int ii = 0; ii < iCount; ii++) {	
			for (int jj = 0; jj < iCount; jj++) {
				// Stops at the last index, so jj + 1 never runs past the end.
				if (jj != iCount - 1) {	
					pFI		= plistFile.get(jj);
					pFI2	= plistFile.get(jj + 1);
				} else {
					break;
				}
							
				pFileItemA	= pFI;
				pFileItemB	= pFI2;
				strCMPString1 = pFileItemA.m_strTitle;
				strCMPString2 = pFileItemB.m_strTitle;
				// Title and size keep the title strings, type compares GetFileType, and modified
				// date loads the date strings, though its ordering below uses content IDs instead.
				if (DFileItem.FILE_SORT_TITLE == iColumn) {
				} else if (DFileItem.FILE_SORT_MODIFIEDDATE == iColumn) {
				strCMPString1 = pFileItemA.m_strModifiedDate;
				strCMPString2 = pFileItemB.m_strModifiedDate;
				} else if (DFileItem.FILE_SORT_SIZE == iColumn) {
				} else if (DFileItem.FILE_SORT_TYPE == iColumn) { 
					strCMPString1 = pFileItemA.GetFileType();						
				strCMPString2 = pFileItemB.GetFileType();
				} 
				iSwap = 0;
				if (iOrder == 0) {
					if(DFileItem.FILE_SORT_SIZE == iColumn) 														{
						if (pFileItemA.m_i64Size > pFileItemB.m_i64Size) {
							iSwap = 1;
						} 
					} else if (DFileItem.FILE_SORT_MODIFIEDDATE == iColumn) {
						// The modified-date column is ordered by m_strContentID converted to a
						// 64-bit number, not by the date strings.
						i64ID1 = CUtilBS.Number_ToInt64(pFileItemA.m_strContentID);
						i64ID2 = CUtilBS.Number_ToInt64(pFileItemB.m_strContentID);
						if(i64ID1 > i64ID2) {
						iSwap = 1;
						}
					}
					else if (strCMPString1.compareToIgnoreCase(strCMPString2) > 0) {
						iSwap = 1;
					}
				} else {
					if(DFileItem.FILE_SORT_SIZE == iColumn) {
						if (pFileItemA.m_i64Size < pFileItemB.m_i64Size) {
							iSwap = 1;
						} 
					} else if (DFileItem.FILE_SORT_MODIFIEDDATE == iColumn) {
						i64ID1 = CUtilBS.Number_ToInt64(pFileItemA.m_strContentID);
						i64ID2 = CUtilBS.Number_ToInt64(pFileItemB.m_strContentID);
						if(i64ID1 < i64ID2) {
							iSwap = 1;
						}
					} else if (strCMPString1.compareToIgnoreCase(strCMPString2) < 0) { 
						iSwap = 1;
					}
				} 
				if (iSwap > 0) {
					plistFile.set(jj, pFileItemB);
					plistFile.set(jj + 1, pFileItemA);
				} 
			} 
		} 
	} 

    OnScrollListener 										m_OnScrollListener				= new OnScrollListener() {
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        	}

        // Pages in more results when the last row becomes visible. Example: 20 rows with first
        // visible 12 and 8 visible give current index 19, equal to the last index 19, so
        // SC_SearchNext is called and 19 is recorded. Further scroll events skip this block until
        // a new page raises the total.
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        	int				iItemTotalCount			        = totalItemCount;
        	if (iItemTotalCount > 0) {
        		int				iLastItemIndex				= iItemTotalCount - 1;					
        		int				iItemIndexCur				= firstVisibleItem + visibleItemCount - 1;
        		if (iLastItemIndex != m_iScrollLastItemIndex) {
        			// On the last page no request is made; the notified flag is set once, and the
        			// last index is not recorded.
        			if (m_pRootWnd.SC_SearchIsLastPage()	> 0) {
        				if (m_iScrollLastItemNotified <= 0) {
        					m_iScrollLastItemNotified = 1;
                      }
                  } else {
        				if (iItemIndexCur >= iLastItemIndex) {
        					m_pRootWnd.SC_SearchNext(0);  
        					m_iScrollLastItemIndex = iLastItemIndex;
                  } 
                  // The current tab's scroll position is saved on each pass through this branch,
                  // whether or not a page was requested.
                  List_ScrollPos_Save(m_pTabCur);
                  }
        		} 
        	} else {
        	} 
        } 
        
    };//m_OnScrollListener
}
