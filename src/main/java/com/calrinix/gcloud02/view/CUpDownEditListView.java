/*
 * Adapter for the edit-mode transfer list, where each row shows a checkbox, an icon, a name and "
 * type | size " info. It works on the same Vector instance as the main transfer list, so checkbox
 * flags live in each DFileListKey and deletions show in both lists. getView stores the row
 * position in the row view's id, and onCheckedChanged reads that id back to update the matching
 * item. List_Check_SelectAll and List_Selected_DeleteItem act on those flags.
 */
package com.calrinix.gcloud02.view;

import android.content.Context;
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
import com.calrinix.gcloud02.storageproxy.DFileListKey;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.util.CUtilBS;

import java.io.File;
import java.util.Iterator;
import java.util.Vector;

public class CUpDownEditListView extends BaseAdapter implements View.OnClickListener, View.OnTouchListener, CompoundButton.OnCheckedChangeListener {
	public CUpDownWnd		 	m_pRootViewCnlr;
    public Vector<DFileListKey>	m_pVectorUpDown;
	
    public Context				m_pContext;
    public LayoutInflater		m_Inflater;
    public int					m_iLayoutID;
    
    public ListView			 	m_pListView;
    public CUpDownList          m_pUpDownList;
    /**
     * This flips on every List_Check_SelectAll call and does not follow checkboxes the user
     * changes one at a time.
     */
    boolean						m_iListItemSelectedAll = false;

    
	AdapterView.OnItemClickListener m_ItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		}
	};
  
    /**
     * m_pListView must be assigned before this call, because the item listener is registered on it
     * here.
     */
    void Init_UpDownEditListView(Context context, int iLayoutID) {
    	m_Inflater = (LayoutInflater) theApp.m_pActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	m_iLayoutID = iLayoutID;
    	
    	m_pListView.setOnItemClickListener(m_ItemClickListener);
    }

    
    @Override
    public int getCount() {
    	return m_pVectorUpDown.size();
    }

    @Override
    public Object getItem(int position) {
    	return m_pVectorUpDown.get(position);
    }

    @Override
    public long getItemId(int position) {
    	return position;
    }

    public void InvalidateChanged() {
    	this.notifyDataSetChanged();
    }
    
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		final int iItem = position;
        View itemView = convertView;
         
        if (itemView == null) {
        	itemView = m_Inflater.inflate(m_iLayoutID, parent, false);
        }
		// The id must be set before setChecked below, because on a recycled row setChecked can
		// fire onCheckedChanged, which reads this id. For example, a row reused from checked
		// position 3 for unchecked position 10 gets id 10 first. The callback then writes false to
		// item 10, and item 3 keeps its flag.
		itemView.setId(iItem);

		CheckBox pCheckBox;
		ImageView pImgViewIcon;
		TextView pUILabelName, pUILabelFileInfo;

		pCheckBox = (CheckBox)itemView.findViewById(R.id.UPDOWN_LISTITEM_CHECKBOX);
		pImgViewIcon = (ImageView)itemView.findViewById(R.id.UPDOWN_LISTITEM_ICON);
		pUILabelName = (TextView)itemView.findViewById(R.id.UPDOWN_LISTITEM_TITLE);
		pUILabelFileInfo = (TextView)itemView.findViewById(R.id.UPDOWN_LISTITEM_FILEINFO);

		pCheckBox.setOnCheckedChangeListener(this);
		
		DFileListKey pFI = m_pVectorUpDown.get(iItem);
		pFI.m_iRowTag = iItem;
		pCheckBox.setChecked(pFI.m_bCheckBoxStatus);

		pImgViewIcon.setImageBitmap(theApp.FileIcon_GetImage(pFI.GetIconIndex()));
		pUILabelName.setText(pFI.m_strFileName);
		String strFileSize = CUtilBS.GetByteToKBorMega(pFI.m_i64FileSize, 0, null);
		String strFileInfo = String.format(" %s | %s ", pFI.GetFileType(), strFileSize );
		pUILabelFileInfo.setText(strFileInfo);
		
		CUtilBS.GetByteToKBorMega(pFI.m_i64TranByte, 0, null);

		return itemView;
    }

	@Override
	public void onClick(View v) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	/**
	 * Assumes the checkbox's direct parent is the row root whose id getView set to the position.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// the row view's id holds the item position set in getView
		View itemView = (View)buttonView.getParent();
		int iItemIndex = itemView.getId();
		itemView.findViewById(R.id.UPDOWN_LISTITEM_CHECKBOX);
		DFileListKey pFI = m_pVectorUpDown.get(iItemIndex);
		pFI.m_bCheckBoxStatus = isChecked;
	}

	public boolean List_Check_SelectAll() {
		int iItemCountTotal = getCount();
		DFileListKey pFLK;
		View ViewItem;
		m_iListItemSelectedAll = !m_iListItemSelectedAll;
		
		for (int i = 0; i < iItemCountTotal; i++) {
			pFLK = (DFileListKey)getItem(i);
			pFLK.m_bCheckBoxStatus = m_iListItemSelectedAll;
			// Only visible rows exist as children, so the index is shifted by the first visible
			// position. With position 5 first on screen, item 7 maps to child 2. Item 2 maps to
			// -3, where getChildAt returns null, so only the item's flag is set.
			ViewItem = m_pListView.getChildAt(i - m_pListView.getFirstVisiblePosition());
			if (ViewItem != null) {
				CheckBox checkBox = (CheckBox)ViewItem.findViewById(R.id.UPDOWN_LISTITEM_CHECKBOX);
				checkBox.setChecked(m_iListItemSelectedAll);
			}
		}
		return m_iListItemSelectedAll;
	}

	public int List_Selected_GetSelectedCount() {
		int iItemCountTotal = getCount();
		int iSelectedCount = 0;
		DFileListKey pFLK;
		
		for (int i = 0; i < iItemCountTotal; i++) {
			pFLK = (DFileListKey)getItem(i);
			if( pFLK.m_bCheckBoxStatus == true )
				iSelectedCount++;
		}
		
		return iSelectedCount;
	}
	
	void List_Selected_DeleteItem() {
		m_pVectorUpDown.size();
		
		DFileListKey pFLK;
		// An explicit Iterator lets iterList.remove() drop entries during the loop without a
		// ConcurrentModificationException.
		Iterator<DFileListKey> iterList = m_pVectorUpDown.iterator();
		while(iterList.hasNext()) {
			pFLK = iterList.next();
			if(pFLK.m_bCheckBoxStatus == true) {
				// An entry that is still transferring is kept with its check left on, after a
				// message says a file in transfer can't be edited.
				if(pFLK.IsUpDownloading()) {
					CUtilAN.AfxMessageBox("전송중인 파일은 편집할 수 없습니다.");
					continue;
				}
				
				File file = new File(pFLK.ToFullFileName());
				boolean dr = file.delete();
				// A failed delete blocks removal only when a regular file still exists at the
				// path. If nothing is there, the entry is removed anyway.
				if(dr == false) {
					boolean iExistFile = file.isFile();
					if(iExistFile == true) {
						CUtilAN.AfxMessageBox("파일을 삭제할 수 없습니다. 파일이 사용중인지 확인해 주십시오.");
						continue;
					}
				}
				
				CUtilAN.MediaScanFile_Delete(file.getAbsolutePath());
				iterList.remove();
			}
		}

		// Both adapters are notified because they share this vector, and the shortened list is
		// then saved through List_SaveListKey(0).
		notifyDataSetChanged();
		m_pRootViewCnlr.m_UpDownListAdapter.notifyDataSetChanged();

		m_pRootViewCnlr.m_listUpDown.List_SaveListKey(0);
	}

}
