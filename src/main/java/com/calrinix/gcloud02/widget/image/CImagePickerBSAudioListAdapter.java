/*
 * Backs the album view's ListView of media items (images, videos and audio), drawing each row with
 * a title, an info line, a thumbnail and a checkbox that shows whether the row is selected. The
 * selection is kept in click order in m_listSelectedListItem. Each item's m_iSelectedNum is its
 * 1-based place in that list, or 0 when it is not selected. A row click toggles the item through
 * List_Selected_Add or List_Selected_Delete. Both update the parent's count label and refresh the
 * list. Build instances with CRC_ListView_Create, which sets the list view before Init uses it.
 */
package com.calrinix.gcloud02.widget.image;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.util.CUtilView;
import com.calrinix.gcloud02.view.common.CBaseAdapterBS;
import com.calrinix.gcloud02.widget.CCheckButtonBS;

import java.util.ArrayList;

public class CImagePickerBSAudioListAdapter extends CBaseAdapterBS<CImagePickerBSAlbumView, CImagePickerBSAudioListAdapter, ListView, CImagePickerBSAlbumListItem > {

	View.OnClickListener m_OnBtnClickListner = new View.OnClickListener(){
		public void onClick(View v){
			int ctrlID = v.getId();
			switch(ctrlID)
			{
			case R.id.IMGPICKER_ITEM_IMAGE:
				break;
			}
		}
	};
	public View.OnClickListener m_OnItemClickListener = new View.OnClickListener(){
		public void onClick(View v){
		}
	};	
	
	/**
	 * Runs the base init with the context and row layout, then registers the row click listener.
	 * m_pListView must already be set, as CRC_ListView_Create does before calling this.
	 */
	void Init_CImagePickerBSAudioListAdapter(Context context, int iItemLayoutID)
	{
		super.Init_CListSearchPageBS(context, iItemLayoutID);		

		m_pListView.setOnItemClickListener(m_OnListItemClickListener);
	}	
	
	/**
	 * Binds the new adapter to the parent's folder list view, makes that view visible and attaches
	 * the adapter before initialising it with the app's activity.
	 */
	public static CImagePickerBSAudioListAdapter  CRC_ListView_Create(CImagePickerBSAlbumView pParentWnd)
	{
		CImagePickerBSAudioListAdapter ToryListAdapter = new CImagePickerBSAudioListAdapter();
		ToryListAdapter.m_pParentView = pParentWnd;
		ToryListAdapter.m_pListView	= ((ListView)(pParentWnd.findViewById( R.id.CTRL_IMAGEPICKER_FOLDER_LIST)));
		ToryListAdapter.m_pListView.setVisibility(View.VISIBLE);
		ToryListAdapter.m_pListView.setAdapter(ToryListAdapter);		
		
		ToryListAdapter.Init_CImagePickerBSAudioListAdapter(theApp.m_pActivity, R.layout.ctrl_image_pickerbs_audio_listitem);
		return ToryListAdapter;
	}
	
	public View getView(int iItem, View ItemView, ViewGroup parent)
	{
		if(ItemView == null){
			ItemView = m_Inflater.inflate(m_iItemLayoutID, parent,false);
		}
		// The view id carries the item position for the click listener
		ItemView.setId(iItem);
		CUtilView.View_SetClickColorRes( ItemView, 0);	
		
		CImagePickerBSAlbumListItem  tag = (CImagePickerBSAlbumListItem)ItemView.getTag();
		CImagePickerBSAlbumListItem  pGI = (CImagePickerBSAlbumListItem)this.getItem(iItem);
		ItemView.setTag(pGI);
	 
	        ImageView    imgViewLeft = (ImageView)    ItemView.findViewById (R.id.FILEPICKER_LISTITEM_ICON);
	        TextView     tvTitle = (TextView)   ItemView.findViewById (R.id.FILEPICKER_LISTITEM_TITLE);
	        TextView     tvFileInfo = (TextView)   ItemView.findViewById (R.id.FILEPICKER_LISTITEM_FILEINFO);
			CCheckButtonBS  pCheckBox = (CCheckButtonBS)   ItemView.findViewById (R.id.FILEPICKER_LISTITEM_CHECKBOX);
			pCheckBox.Init_CCheckButtonBS( false, -1, R.drawable.common_checkbox_uncheck, R.drawable.common_checkbox_checked, "aaaaa" );
			// An item is checked exactly when it holds a place in the selection list, that is,
			// when its number is above 0.
			if( pGI.m_iSelectedNum > 0){
				pCheckBox.setChecked(true,0);
			}
			else{
				pCheckBox.setChecked(false,0);
			}			
			tvTitle.setText(pGI.m_strFileName);
			// The info line starts with the size and adds "  |  duration" and "  |  artist" only
			// when each is non-empty. With both present it reads size, duration, artist.
			String strFileInfo = pGI.GetContentSizeStr();
			if( pGI.GetDurationStr().length()   > 0 ){
				strFileInfo += "  |  " + pGI.GetDurationStr();
			}		
			if( pGI.m_strAlbumArtist != null && pGI.m_strAlbumArtist.length() > 0 ){
				strFileInfo += "  |  " + pGI.m_strAlbumArtist;
			}				
			tvFileInfo.setText( strFileInfo );

			BitmapFactory.Options bo = null;
			Bitmap	m_bmReSize = null;	
			bo = new BitmapFactory.Options();
			// Asks the decoder to subsample when decoding the image and video thumbnails.
			bo.inSampleSize = 6;	
			ContentResolver cr = theApp.m_pActivity.getContentResolver();	
			// Type 0 loads an image thumbnail and type 1 a video thumbnail, both by m_i64GID. Type
			// 2 loads album art scaled to width 300 when a path is set.
			if( pGI.m_iContentType == 0 ){
				m_bmReSize = MediaStore.Images.Thumbnails.getThumbnail(cr, pGI.m_i64GID, MediaStore.Images.Thumbnails.MICRO_KIND, bo);
			}
			else if( pGI.m_iContentType == 1 ){
				m_bmReSize = MediaStore.Video.Thumbnails.getThumbnail(cr, pGI.m_i64GID, MediaStore.Video.Thumbnails.MICRO_KIND, bo);
			}
			else{
				// Album cover image for audio items
				if(pGI.m_iContentType == 2 ){
					if( pGI.m_strAlbumArtURI != null && pGI.m_strAlbumArtURI.length() > 0 ){
						m_bmReSize = CUtilAN.Bitmap_LoadBitmapFromFile_ScaleWidth(pGI.m_strAlbumArtURI, 300, false);
					}
				}
			}
			// When no thumbnail was found, or for any other type, the row shows a resource icon
			// chosen by content type.
			if( m_bmReSize == null ){
				int iResID = CImagePickerBSAlbumListItem.GetContentImageResFromTypeS(pGI.m_iContentType);
				m_bmReSize = CUtilAN.Bitmap_LoadBitmapFromResource( iResID );
			}
			imgViewLeft.setImageBitmap(m_bmReSize);

		return ItemView;
	}	
	
	/**
	 * Selected items in the order they were picked; an item's index plus 1 equals its
	 * m_iSelectedNum.
	 */
	public ArrayList<CImagePickerBSAlbumListItem> m_listSelectedListItem = new ArrayList<CImagePickerBSAlbumListItem>();
	/**
	 * Scans every adapter item, so the result follows list order, not the order of selection.
	 */
	public ArrayList<CImagePickerBSAlbumListItem> List_Selected_GetSelectedList(){
		ArrayList<CImagePickerBSAlbumListItem> listSelectedListItem = new ArrayList<CImagePickerBSAlbumListItem>();
		
		int iItemCount = getCount();
		for(int i = 0; i <  iItemCount; i++){
			CImagePickerBSAlbumListItem pGIItem  = (CImagePickerBSAlbumListItem)this.getItem(i);
			if( pGIItem.m_iSelectedNum>= 1){
				listSelectedListItem.add(pGIItem);
			}
		}
		return listSelectedListItem;
	}
	/**
	 * Appends each unselected item in list order, and numbering continues from the current count.
	 * With 5 items where item 2 is already number 1, items 0, 1, 3 and 4 get 2, 3, 4 and 5.
	 * Passing false to Add skips a refresh per item, so the list refreshes once at the end.
	 */
	public void List_SelectAll(boolean bSelect){
		
		if(bSelect == true)
		{
			int iItemCount = m_vectorListItem.size();
			for(int i = 0; i <  iItemCount; i++){
				CImagePickerBSAlbumListItem pGIItem  = m_vectorListItem.get(i);
				if( pGIItem.m_iSelectedNum > 0 )
					continue;
				List_Selected_Add(pGIItem, false);
			}
		}
		else
		{
			List_Selected_DeleteAll();
		}
		List_InvalidateChanged();
	}	
	
	/**
	 * Renumbers the selection 1..n in list order so the numbers stay contiguous. Removing the
	 * middle one of three leaves the other two as 1 and 2.
	 */
	public void List_Selected_ReCalcNum(){
		int iItemCount = m_listSelectedListItem.size();
		for(int i = 0; i <  iItemCount; i++){
			CImagePickerBSAlbumListItem pGIItem  = m_listSelectedListItem.get(i);
			pGIItem.m_iSelectedNum = i+1;
		}
	}
	
	public void List_Selected_SetCount(){
		int iSelectCountCur = m_listSelectedListItem.size();
		String strCount = String.format("%d",iSelectCountCur );		
		m_pParentView.m_tvSelectCount.setText(strCount);		
	}
	
	/**
	 * The new item's number is the list size after the append, so it comes last.
	 */
	public void List_Selected_Add(CImagePickerBSAlbumListItem pGI, boolean bInvalidate){
		int iSelectCount = m_listSelectedListItem.size();		
		m_listSelectedListItem.add( pGI );
		pGI.m_iSelectedNum = m_listSelectedListItem.size();
		List_Selected_SetCount();
		
		m_iItemSelectInvalidating = 1;
		if( bInvalidate == true ){
			List_InvalidateChanged();
		}
	}
	
	/**
	 * Removes only the first entry that is the same object as pGI. If pGI is not in the list,
	 * nothing is removed, but the item is still set to 0 and the rest renumbered.
	 */
	public void List_Selected_Delete(CImagePickerBSAlbumListItem pGI){
		pGI.m_iSelectedNum = 0;
		
		int iItemCount = m_listSelectedListItem.size();
		for(int i = 0; i <  iItemCount; i++)
		{
			CImagePickerBSAlbumListItem pGIItem  = m_listSelectedListItem.get(i);
			if (pGIItem == pGI )
			{
				m_listSelectedListItem.remove(i);
				break;
			}
		}
		List_Selected_ReCalcNum();
		List_Selected_SetCount();
		m_iItemSelectInvalidating = 1;
		List_InvalidateChanged();	
	}
	
	/**
	 * Numbers are zeroed before the clear, since the list no longer reaches those items
	 * afterwards.
	 */
	public void List_Selected_DeleteAll(){
		int iItemCount = m_listSelectedListItem.size();
		for(int i = 0; i <  iItemCount; i++){
			CImagePickerBSAlbumListItem pGIItem  = m_listSelectedListItem.get(i);
			pGIItem.m_iSelectedNum = 0;
		}
		m_listSelectedListItem.clear();
		List_Selected_ReCalcNum();
		List_Selected_SetCount();	
		m_iItemSelectInvalidating = 1;
		List_InvalidateChanged();
	}
	
	public int m_iScrollBusy = 0;
	public int m_iItemSelectInvalidating = 0;
	// Toggles the selection of the clicked item
	public AdapterView.OnItemClickListener m_OnListItemClickListener = new AdapterView.OnItemClickListener(){
		 public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			 // The index comes from the view id that getView set to the row position, not from the
			 // position argument.
			 int iItemIndex = view.getId();

			 CImagePickerBSAlbumListItem pGI = (CImagePickerBSAlbumListItem)getItem(iItemIndex);
						
				if( pGI.m_iSelectedNum > 0 )
				{
					List_Selected_Delete( pGI );
				}
				else{
					List_Selected_Add( pGI  , true );
				}			 
		 }
	};		
}
