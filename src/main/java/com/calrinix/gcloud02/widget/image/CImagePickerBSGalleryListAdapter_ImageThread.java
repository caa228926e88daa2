/*
 * Loads one list item's thumbnail on a worker thread and posts it into that row's ImageView on the
 * UI thread. The caller fills the public fields, then calls StartThread to run in the background
 * or RunDirect to run on the current thread. The post still goes through the view's queue either
 * way. Before setting the bitmap, IsItemViewUsable checks that the view is still shown, when
 * required, and still shows the same position.
 */
package com.calrinix.gcloud02.widget.image;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilAN;

class CImagePickerBSGalleryListAdapter_ImageThread extends Thread {
	public CImagePickerBSAlbumListItem m_pGI;	
	public ImageView m_pImgViewIcon;
	public View		m_pItemView;
	public int		m_iItemIndex;
	
	public Bitmap	m_bmReSize = null;
	
	public int m_iImgResBackgruondDefault = 0;
	public int m_iImgResImgDefault = 0;
	public int		m_iRoundType = 1;
	public int		m_iMaxWidth = 300;
	public ImageView.ScaleType m_iScaleType = null;
	public boolean m_bSetImageOnlyVisible = true;
	public BaseAdapter m_pListAdapter = null; 

	@Override
	public void run() {
		super.run();
		
		BitmapFactory.Options bo = null;
		bo = new BitmapFactory.Options();
		// Uses the same subsampling and content-type rules as the audio list adapter's getView:
		// type 0 images, type 1 videos, type 2 album art, else a type icon.
		bo.inSampleSize = 6;

		ContentResolver cr = theApp.m_pActivity.getContentResolver();
		m_bmReSize = null;

		if (m_pGI.m_iContentType == 0) 
		{
			m_bmReSize = MediaStore.Images.Thumbnails.getThumbnail(cr,
					m_pGI.m_i64GID,
					MediaStore.Images.Thumbnails.MICRO_KIND, 
					bo);
		} else if (m_pGI.m_iContentType == 1) {
			m_bmReSize = MediaStore.Video.Thumbnails.getThumbnail(cr,
					m_pGI.m_i64GID,
					MediaStore.Video.Thumbnails.MICRO_KIND, 
					bo);
		} else {
			// Album cover image for audio items
			if (m_pGI.m_iContentType == 2) {
				if (m_pGI.m_strAlbumArtURI != null
						&& m_pGI.m_strAlbumArtURI.length() > 0) {
					m_bmReSize = CUtilAN
							.Bitmap_LoadBitmapFromFile_ScaleWidth(
									m_pGI.m_strAlbumArtURI, 300, false);
				}
			}
		}

		if( m_bmReSize == null ){
			int iResID = CImagePickerBSAlbumListItem.GetContentImageResFromTypeS(m_pGI.m_iContentType);
			m_bmReSize = CUtilAN.Bitmap_LoadBitmapFromResource( iResID );
		}

		
		// View changes must happen on the UI thread, so the finished bitmap is handed over through
		// the view's message queue.
		m_pImgViewIcon.post( new Runnable(){
			public void run(){
				if( IsItemViewUsable() == true ){
					if( m_iScaleType != null ){
						m_pImgViewIcon.setScaleType( m_iScaleType );
					}
					m_pImgViewIcon.setImageBitmap( m_bmReSize);
				}
			}
		});
	}

	/**
	 * Runs the loading synchronously on the calling thread; the image is still set later through
	 * the post.
	 */
	public void RunDirect(){
		run();
	}	
	
	/**
	 * Returns false when there is no view, or when the view is hidden and m_bSetImageOnlyVisible
	 * is set.
	 */
	public boolean IsItemViewUsable(){
		if( m_pImgViewIcon == null )
			return false;
		if( m_bSetImageOnlyVisible == true && m_pImgViewIcon.isShown() == false )
			return false;

		// A recycled item view now showing another position no longer wants this image
		if( m_pItemView != null ){
			int iIDFromView = m_pItemView.getId();
			if( iIDFromView != m_iItemIndex )
				return false;
		}		
		return true;
	}

	public void StartThread(){
		if( m_pImgViewIcon != null )
		{
			// Clears the previous bitmap so a recycled row does not show an old image while
			// loading. With no ImageView set, the thread is never started.
			m_pImgViewIcon.setImageBitmap(null);
			setPriority(Thread.MAX_PRIORITY);  
			start();
		}
	}
}
