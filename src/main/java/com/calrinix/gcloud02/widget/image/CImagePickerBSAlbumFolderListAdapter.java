/*
 * Feeds the folder list of the media picker: each row shows a folder's bucket name, file count,
 * folder path and a thumbnail, and tapping a row opens a CImagePickerBSAlbumView for that folder.
 * The owning CImagePickerBSAlbumFolderView builds the adapter through CRC_ListView_Create, which
 * binds it to that view's CTRL_IMAGEPICKER_FOLDER_LIST ListView; the owning view later fills
 * m_vectorListItem with folder entries and asks the list to refresh. getView stores each row's
 * position as the view id, and the item click listener reads it back to find the entry. The
 * parent's folder map and total count are handed on to each album view it opens.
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

import java.util.ArrayList;

public class CImagePickerBSAlbumFolderListAdapter extends CBaseAdapterBS<CImagePickerBSAlbumFolderView, CImagePickerBSAlbumFolderListAdapter, ListView, CImagePickerBSAlbumFolderListItem>
{
	View.OnClickListener				m_OnBtnClickListner		= new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			int					iItemID;

			iItemID = v.getId();
			switch(iItemID)
			{
			case R.id.IMGPICKER_ITEM_IMAGE:
				break;
			}
		}
	};

	/**
	 * Calls the base init with the row layout, then wires row taps; m_pListView must already be
	 * assigned, which CRC_ListView_Create does before calling this.
	 */
	void Init_CImagePickerBSGalleryListAdapter(Context context, int iItemLayoutID)
	{
		super.Init_CListSearchPageBS(context, iItemLayoutID);

		m_pListView.setOnItemClickListener(m_OnListItemClickListener);
	}

	/**
	 * The parent must already contain its inflated layout, or the findViewById below returns null
	 * and setAdapter fails.
	 */
	public static CImagePickerBSAlbumFolderListAdapter CRC_ListView_Create(CImagePickerBSAlbumFolderView pParentWnd)
	{
		CImagePickerBSAlbumFolderListAdapter	ToryListAdapter;

		ToryListAdapter = new CImagePickerBSAlbumFolderListAdapter();
		ToryListAdapter.m_pParentView = pParentWnd;
		ToryListAdapter.m_pListView = (ListView)pParentWnd.findViewById(R.id.CTRL_IMAGEPICKER_FOLDER_LIST);
		ToryListAdapter.m_pListView.setAdapter(ToryListAdapter);

		ToryListAdapter.Init_CImagePickerBSGalleryListAdapter(theApp.m_pActivity, R.layout.ctrl_image_pickerbs_album_folder_listitem);

		return ToryListAdapter;
	}

	public View.OnClickListener		m_OnItemClickListener	= new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			int									iItemIndex;
			CImagePickerBSAlbumFolderListItem	pGFI;

			iItemIndex = v.getId();
			pGFI = (CImagePickerBSAlbumFolderListItem)getItem(iItemIndex);
		}
	};

	public ArrayList<CImagePickerBSAlbumFolderListItem>	m_listSelectedListItem			= new ArrayList<CImagePickerBSAlbumFolderListItem>();
	public int							m_iScrollBusy					= 0;
	public int							m_iItemSelectInvalidating		= 0;

	public AdapterView.OnItemClickListener			m_OnListItemClickListener	= new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			View								itemView;
			int									iItemIndex;
			CImagePickerBSAlbumFolderListItem			pGFI;

			itemView = view;
			// getView stores the row's position as the view id, so this recovers the index of the
			// tapped entry.
			iItemIndex = itemView.getId();
			pGFI = (CImagePickerBSAlbumFolderListItem)getItem(iItemIndex);

			ImagePicker_AlbumViewCreate(pGFI);
		}
	};

	/**
	 * Rows are reused through convertView, so the id, tag, texts and thumbnail are all set again
	 * here for the current position.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		int									iItem;
		View								ItemView;
		ImageView							imgViewLeft;
		TextView							tvTitle, tvItemCount, tvFileInfo;
		CImagePickerBSAlbumFolderListItem			pGFI;

		iItem = position;
		ItemView = convertView;
		if(ItemView == null)
			ItemView = m_Inflater.inflate(m_iItemLayoutID, parent, false);
		// Read back as the entry index by the click listeners.
		ItemView.setId(iItem);
		CUtilView.View_SetClickColorRes(ItemView, 0);
		pGFI = (CImagePickerBSAlbumFolderListItem) getItem(position);

		ItemView.setTag(pGFI);
		imgViewLeft = (ImageView)ItemView.findViewById(R.id.FILEPICKER_FOLDER_LISTITEM_ICON);
		tvTitle = (TextView)ItemView.findViewById(R.id.FILEPICKER_FOLDER_LISTITEM_TITLE);
		tvItemCount = (TextView)ItemView.findViewById(R.id.FILEPICKER_FOLDER_LISTITEM_COUNT);
		tvFileInfo = (TextView)ItemView.findViewById(R.id.FILEPICKER_FOLDER_LISTITEM_FILEINFO);
		tvTitle.setText(pGFI.m_strBucketDisplayName);
		tvItemCount.setText("" + pGFI.m_iFileCount);
		tvFileInfo.setText(pGFI.m_strFolderPath);

		Bitmap						bitmap;
		BitmapFactory.Options		bo;

		bo = new BitmapFactory.Options();
		// Decodes the thumbnail at a reduced size through BitmapFactory's sample size.
		bo.inSampleSize = 6;

		bitmap = null;
		ContentResolver cr = theApp.m_pActivity.getContentResolver();
		// content type: 0 image, 1 video, 2 music
		if(pGFI.m_iContentType==0)
		{
	        bitmap = MediaStore.Images.Thumbnails.getThumbnail(cr, pGFI.m_i64GID, MediaStore.Images.Thumbnails.MICRO_KIND, bo);
		}
		else if(pGFI.m_iContentType==1)
		{
	        bitmap = MediaStore.Video.Thumbnails.getThumbnail(cr, pGFI.m_i64GID, MediaStore.Video.Thumbnails.MICRO_KIND, bo);
		}
		else if(pGFI.m_iContentType==2)
		{
			// Audio has no MediaStore thumbnail here; the album-art file path stored on the entry
			// is loaded through CUtilAN with a width of 300, and with no path the bitmap stays
			// null.
			if(pGFI.m_strAlbumArtURI!=null && pGFI.m_strAlbumArtURI.length()>0)
				bitmap = CUtilAN.Bitmap_LoadBitmapFromFile_ScaleWidth(pGFI.m_strAlbumArtURI, 300, false);
		}
		// Missing thumbnails and unknown content types fall back to the icon resource that
		// CImagePickerBSAlbumListItem gives for the type.
		if(bitmap == null)
		{
			int		iResID;
			iResID = CImagePickerBSAlbumListItem.GetContentImageResFromTypeS(pGFI.m_iContentType);
			bitmap = CUtilAN.Bitmap_LoadBitmapFromResource(iResID);
		}
		imgViewLeft.setImageBitmap(bitmap);

		return ItemView;
	}

	/***
	 * Opens the album view for the chosen folder.
	 * @param pGFI
	 */
	public void ImagePicker_AlbumViewCreate(CImagePickerBSAlbumFolderListItem pGFI)
	{
		CImagePickerBSAlbumView						pImagePickerBSGalleryView;

		pImagePickerBSGalleryView = new CImagePickerBSAlbumView(theApp.m_pActivity);
		// The map and total are object references shared with the parent, so the album view sees
		// the parent's grouping from its last full load.
		pImagePickerBSGalleryView.m_mapFolderPath = m_pParentView.m_mapFolderPath;
		pImagePickerBSGalleryView.m_iImgCountTotal = m_pParentView.m_iImgCountTotal;

		pImagePickerBSGalleryView.Init_ToryServierItemPicker(pGFI);
		pImagePickerBSGalleryView.Dlg_Show();
	}

	/**
	 * Returns the adapter's own list object rather than a copy.
	 */
	public ArrayList<CImagePickerBSAlbumFolderListItem>		List_Selected_GetSelectedList()
	{
		return m_listSelectedListItem;
	}
}
