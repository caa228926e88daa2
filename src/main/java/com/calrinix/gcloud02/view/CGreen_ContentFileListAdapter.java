/*
 * Adapter for a checkable list of DFileItem entries shown in m_VectorFileList order, with price
 * text taken from the owning CGreen_ContentView's item. getView binds each row to its item and
 * stores the position as the row id. The shared checkbox listener reads that id through the
 * checkbox's parent to store the checked state on the item, so the state is kept with the item
 * when rows are recycled. m_pGreenContentView must be set before rows are drawn, and
 * Init_ContentFileListView must run after m_pListView is set. List_SelectAll sets every item's
 * flag and redraws.
 */
package com.calrinix.gcloud02.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.storageproxy.DFileItem;
import com.calrinix.gcloud02.storageproxy.DSearchTabInfo;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilBS;

import java.util.Iterator;
import java.util.Vector;

public class CGreen_ContentFileListAdapter extends BaseAdapter {

	public Context m_pContext;
	public CContent_RecommandWnd m_pRootWnd;
	public LayoutInflater m_Inflater;
	public ListView m_pListView;
	public int m_iLayoutID;
	
	AdapterView.OnItemClickListener m_OnItemClickListener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
		{
			return;
		}	
	};
	
	/**
	 * Relies on the checkbox being a direct child of the row root, whose id getView set to the
	 * position; with deeper nesting the id of some other view would be read.
	 */
	public CompoundButton.OnCheckedChangeListener m_OnCheckBoxClick =  new CompoundButton.OnCheckedChangeListener() 
	{
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
		{
			ViewParent vParent = buttonView.getParent();
			View itemView = (View)vParent;
			int iItemIndex = itemView.getId();
			DFileItem pFI = m_VectorFileList.get(iItemIndex);
			pFI.m_bCheckBoxStatus = isChecked;
		}
	}; 
	
	AdapterView.OnItemSelectedListener m_ItemSelectedListener = new AdapterView.OnItemSelectedListener()
	{
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) 
		{ 

		}
		@Override
		public void onNothingSelected(AdapterView<?> parent) 
		{ 
			
		}
	};
		
	public Button m_pButtonSort = null;
	final String[] m_strSortItem = new String[4];
	final int[] m_iSortOrderList = new int[4]; 
	int m_iSortTypeIndex = 0;
	
	/**
	 * Items in display order; row ids and click positions index into it.
	 */
	Vector<DFileItem> m_VectorFileList = new Vector<DFileItem>();
	DSearchTabInfo m_pTabCur;
	int m_iTopTabIndex, m_iScrollLastItemIndex, m_iScrollLastItemNotified;
	
	CGreen_ContentView m_pGreenContentView;
	
	public void Init_ContentFileListView(Context pContext, int iLayoutID)
	{
		m_Inflater = (LayoutInflater)theApp.m_pActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		m_iLayoutID = iLayoutID;		
		m_pListView.setOnItemClickListener(m_OnItemClickListener);
		// Resets the list's scroll offset to the top left.
		m_pListView.scrollTo(0, 0);
		return;
	}
	
	@Override
	public int getCount() 
	{
		return m_VectorFileList.size();
	}
	@Override
	public Object getItem(int position) 
	{
		return m_VectorFileList.elementAt(position);
	}
	@Override
	public long getItemId(int position) 
	{
		return position;
	}
	
	void InvalidateChanged()
	{
		notifyDataSetChanged();
	}

	void List_DeleteAllItems()
	{
		m_VectorFileList.clear();
		m_iScrollLastItemIndex = 0;
		m_iScrollLastItemNotified = 0;
		InvalidateChanged();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View zItemRow;
		TextView pUILabelName;
		ImageView pImgViewIcon;
		TextView pUILabelFileInfo;
		ImageView pImgAdult;
		
		final int iItem = position;
		zItemRow = convertView;
		if(zItemRow == null) 
		{
			zItemRow = m_Inflater.inflate(m_iLayoutID, parent, false);
		}
		// The position is stored as the row id so the checkbox listener can find the item.
		zItemRow.setId(iItem);
				
		CheckBox pCheckBox = (CheckBox)zItemRow.findViewById(R.id.GREENCONTENT_LISTITEM_LEFT_CHECKBOX);
		pImgViewIcon      = (ImageView)zItemRow.findViewById(R.id.GREENCONTENT_LISTITEM_ICON);				
		pUILabelName = (TextView)zItemRow.findViewById(R.id.GREENCONTENT_LISTITEM_TITLE); 
		pUILabelFileInfo  = (TextView)zItemRow.findViewById(R.id.GREENCONTENT_LISTITEM_FILEINFO);
		pImgAdult	      = (ImageView)zItemRow.findViewById(R.id.GREENCONTENT_LISTITEM_ADULT_ICON);
		
		// 아이템을 설정한다.
		DFileItem pFI = m_VectorFileList.get(iItem);
		pFI.m_iRowTag = iItem;

		// 체크박스를 설정한다.
		if(pFI.m_bCheckBoxStatus) pCheckBox.setChecked(true);
		else pCheckBox.setChecked(false);
		

		pCheckBox.setOnCheckedChangeListener(m_OnCheckBoxClick);

		
		if(m_pGreenContentView.m_pGreenContentItem.IsAdultContent()) pImgAdult.setVisibility(View.GONE);
		else pImgAdult.setVisibility(View.GONE);
	
		
		// The icon comes from the app's file icon table by the item's icon index; incomplete files
		// are dimmed to alpha 100 out of 255.
		pImgViewIcon.setImageBitmap(theApp.FileIcon_GetImage(pFI.GetIconIndex()));
		if(pFI.IsCompleteFile() == false)
		{
			pImgViewIcon.setAlpha(100);
		}
		else pImgViewIcon.setAlpha(255);

		pUILabelName.setText(pFI.m_strTitle);
		String szPrice = "";
	
		
		String strFileSize;
		// Incomplete files get an empty "()" after the size, so a size text S becomes "S()".
		strFileSize = CUtilBS.GetByteToKBorMega(pFI.m_i64Size, 0, null);
		if(pFI.IsCompleteFile()) strFileSize = strFileSize;
		else strFileSize = String.format("%s(%s)", strFileSize, "");
		
		// m_strPrice must be non-null; an empty price leaves szPrice empty so the info line ends
		// after the size.
		if(m_pGreenContentView.m_pGreenContentItem.m_strPrice.length() > 0)// 가격이 있는 경우만 표시한다.
		{
			szPrice = String.format("| %s원", m_pGreenContentView.m_pGreenContentItem.m_strPrice);
		}
		
		// Produces " type | size | price원" when a price exists, or " type | size " otherwise.
		String strFileInfo = String.format(" %s | %s %s", pFI.GetFileTypeName(), strFileSize, szPrice);
		pUILabelFileInfo.setText(strFileInfo);
		
		return zItemRow;
	}
	
	/**
	 * Appends the item with image index 0 and always returns 1; notifying the list is left to the
	 * caller.
	 */
	int List_InsertItem(DFileItem pInFI)
	{
		int iIconIndex = 0;	// Get Index
		DFileItem pFLK;
		
		pFLK = pInFI;
		
		if(iIconIndex < 0)
		{
			iIconIndex = 0;
		}
    	pFLK.m_iImageIndex = iIconIndex;
    	int iVectorCount = m_VectorFileList.size();
    	    	
    	{
    		m_VectorFileList.add(pFLK);
    	}
		return 1;
	}
	
	/**
	 * Sets each item's flag and notifies once, so the visible checkboxes are rebound from the
	 * flags in getView.
	 */
	public void List_SelectAll(boolean bSelect)
    {
    	DFileItem pFI;
    	Iterator it = m_VectorFileList.iterator();
    	
    	for(int i = 0; it.hasNext(); i++)
    	{
    		pFI = (DFileItem)it.next();
    		
    		pFI.m_bCheckBoxStatus = bSelect;
    	}
    	notifyDataSetChanged();
    	return;
    }

}
