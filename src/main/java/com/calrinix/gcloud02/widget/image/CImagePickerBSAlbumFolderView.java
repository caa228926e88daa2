/*
 * Lists the device's media folders for one content type (0 images, 1 video, 2 audio) and shows the
 * list as a full-screen dialog. Init_CImagePickerBSAlbumFolderView builds the layout once, creates
 * the list adapter and loads every item. GridView_InsertImageList runs Gallery_getThumbInfo, which
 * queries MediaStore newest first, groups files by folder into m_mapFolderPath and
 * m_iImgCountTotal, and hands the adapter an all-items entry followed by one entry per folder; the
 * popup-menu handler reloads for a chosen bucket. Dlg_Show, called after initialization, places
 * the view inside a Dialog sized to the main activity's root frame, and Dlg_Dissmiss closes it.
 */
package com.calrinix.gcloud02.widget.image;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.util.CUtilBS;
import com.calrinix.gcloud02.util.CUtilText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class CImagePickerBSAlbumFolderView extends RelativeLayout
{
	/**
	 * Each queried row's id is logged verbosely under this tag.
	 */
	private static final String	TAG								= CImagePickerBSAlbumFolderView.class.getSimpleName();

	/**
	 * Picks the MediaStore table and thumbnail kind: 0 images, 1 video, 2 audio; set only by the
	 * first Init call.
	 */
	public int					m_iContentType;
	
	Activity					m_pActivityParent;
	CImagePickerBSAlbumFolderListAdapter		m_AlbumGridAdapter;

	public RelativeLayout		m_NavBar;
	public Button				m_btnNavRight;
	RelativeLayout				m_LayoutMain;
	Button						m_btnNext;

	public TextView				m_textNavLeft;
	TextView					m_tvSelectCount;
	Dialog						m_Dialog;

	/**
	 * Expects msg.obj to be a CImagePickerBSAlbumFolderListItem whose bucket id picks the folder
	 * to reload; a null obj reloads everything.
	 */
	public Handler				m_HandlerPopupMenuImgaeFolderPath					= new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			int					iMenuIndex;
			CImagePickerBSAlbumFolderListItem		pMI;
			
			iMenuIndex = msg.arg1;
			pMI = (CImagePickerBSAlbumFolderListItem)msg.obj;
			GridView_InsertImageList(pMI);
		}
	};

	public Handler												m_OnHandlerImagePickerActivityCheck	= new Handler() {
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
		}
	};

	View.OnClickListener								m_OnBtnClickListener			= new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			if(v == m_btnNext)
			{
				OnNext();
			}
			else if(v == m_textNavLeft)
			{
			}
		}
	};

	public void OnNext()
	{
	}

	/**
	 * Builds the view only on the first call, guarded by m_iCreated; returns 1 when it built the
	 * view and 0 on any later call, which leaves the content type unchanged.
	 */
	public int Init_CImagePickerBSAlbumFolderView(int iContentType)
	{
		int							rValue;

		rValue = 0;
		if(m_iCreated > 0)
		{
		}
		else
		{
			m_iCreated = 1;
			m_iContentType = iContentType;

			// The layout must be added before the findViewById calls and before the adapter is
			// created, since CRC_ListView_Create looks up the list inside it.
			m_LayoutMain = (RelativeLayout) RelativeLayout.inflate(getContext(), R.layout.ctrl_image_pickerbs_album_folder_view, null);
			addView(m_LayoutMain, -1, -1);

			m_btnNavRight = new Button(getContext());
			m_btnNavRight.setBackgroundResource(R.drawable.navigationbar_icon_myfolder);

			getContext().getResources();
			StateListDrawable	sld;
			sld = CUtilAN.StateListDrawable_Make(R.drawable.navigationbar_icon_search, R.drawable.navigationbar_icon_down);
			m_btnNavRight.setBackgroundDrawable(sld);

			m_NavBar = (RelativeLayout)findViewById(R.id.TORY_NAVIGATIONBAR);
			m_textNavLeft = (TextView)findViewById(R.id.NAVBAR_LEFT_TEXT);
			m_tvSelectCount = (TextView)findViewById(R.id.CTRL_IMAGEPICKER_TEXT_SELECTCOUNT);
			m_btnNext = (Button)findViewById(R.id.CTRL_IMAGEPICKER_BTN_NEXT);
			m_AlbumGridAdapter = CImagePickerBSAlbumFolderListAdapter.CRC_ListView_Create(this);
			
			m_textNavLeft.setOnClickListener(m_OnBtnClickListener);

			m_btnNext.setBackgroundDrawable(CUtilAN.StateListDrawable_Make(R.drawable.common_button_mint_normal, R.drawable.common_button_mint_touch));
			m_btnNext.setOnClickListener(m_OnBtnClickListener);

			// A null item means no bucket filter, so this first load fills the folder map and the
			// total count.
			GridView_InsertImageList(null);

			rValue = 1;
		}
		return rValue;
	}

	/**
	 * A null item or one with an empty bucket id queries all media and rebuilds m_mapFolderPath
	 * and m_iImgCountTotal; a bucket id only narrows the query, and the list is then built from
	 * the map kept from the last full load.
	 */
	public void GridView_InsertImageList(CImagePickerBSAlbumFolderListItem pMI)
	{
		String								strBucketID;
		ArrayList<Long>						listID;
		Vector<CImagePickerBSAlbumFolderListItem>	listGalleryItem;
		Handler								handler;

		if(pMI!=null)
			strBucketID = pMI.m_strBucketID;
		else
			strBucketID = null;

		listID = new ArrayList<Long>();
		listGalleryItem = new Vector<CImagePickerBSAlbumFolderListItem>();
		Gallery_getThumbInfo(strBucketID, listID, listGalleryItem);
		m_AlbumGridAdapter.m_vectorListItem = listGalleryItem;
		m_AlbumGridAdapter.List_InvalidateChanged();

		// Posting the scroll with no delay runs it on a later pass of the message loop, after this
		// method returns, so the refreshed list opens at its first row.
		handler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				m_AlbumGridAdapter.m_pListView.setSelection(0);
				super.handleMessage(msg);
			}
		};

		handler.sendEmptyMessageDelayed(0, 0);

		// The caption joins the content-type label from CImagePickerBSAlbumListItem with the total
		// count, so a total of 42 ends in (42).
		String strMenuTextAll = String.format("%s 앨범 (%d)", CImagePickerBSAlbumListItem.GetContentStrFromTypeS(m_iContentType), m_iImgCountTotal);
		m_textNavLeft.setText(strMenuTextAll);
	}

	/**
	 * Looks up one row of the image table by _ID and returns its DATA column, the file path, or
	 * null when no row matches; the id goes inside a quoted selection string.
	 */
	private String getImageInfo(String ImageData, String Location, String thumbID)
	{
		String imageDataPath = null;

		String[] strColumns =
				{ MediaStore.Images.Media._ID,
				MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.DISPLAY_NAME,
				MediaStore.Images.Media.SIZE };

		Cursor imageCursor = theApp.m_pActivityMain.managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, strColumns, "_ID='" + thumbID + "'", null, null);
		if(imageCursor != null && imageCursor.moveToFirst() && imageCursor.getCount() > 0)
		{
			int imgData = imageCursor.getColumnIndex(MediaStore.Images.Media.DATA);
			imageDataPath = imageCursor.getString(imgData);
		}
		imageCursor.close();

		return imageDataPath;
	}

	/**
	 * Fills listOutID with the id of each row that has a file name and listOutData with folder
	 * entries; when the query yields no rows, listOutData stays empty.
	 */
	private void Gallery_getThumbInfo(String strBucketID, ArrayList<Long> listOutID, Vector<CImagePickerBSAlbumFolderListItem> listOutData)
	{
		Cursor											imageCursor;
		CImagePickerBSAlbumFolderListItem					pGFI;
		String											strID;
		Uri												ContentURI;
		int												iColID, iColFullPath, iColFileName, iColImgSize, iColBucketDisplayName, iColBucketID, iAlbumID;
		String											strDisplayName, strFolderPath;
		long											i64GIDFirst;

		// content type: 0 image, 1 video, 2 music
		ContentURI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		if(m_iContentType==0)
		{
			ContentURI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		}
		else if(m_iContentType==1)
		{
			ContentURI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		}
		else if(m_iContentType==2)
		{
			ContentURI = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		}

		String[] strCol = null;
		strCol = new String[6];
		strCol[0] = MediaStore.MediaColumns._ID;
		strCol[1] = MediaStore.MediaColumns.DATA;
		strCol[2] = MediaStore.MediaColumns.DISPLAY_NAME;
		strCol[3] = MediaStore.MediaColumns.SIZE;
		strCol[4] = MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME;
		strCol[5] = MediaStore.Images.ImageColumns.BUCKET_ID;
		// Audio adds ALBUM_ID as a seventh column so each row's album art can be looked up.
		if(m_iContentType==2)
		{
			strCol = new String[7];
			strCol[0] = MediaStore.MediaColumns._ID;
			strCol[1] = MediaStore.MediaColumns.DATA;
			strCol[2] = MediaStore.MediaColumns.DISPLAY_NAME;
			strCol[3] = MediaStore.MediaColumns.SIZE;
			strCol[4] = MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME;
			strCol[5] = MediaStore.Images.ImageColumns.BUCKET_ID;
			strCol[6] = MediaStore.Audio.AudioColumns.ALBUM_ID;
		}
 
		boolean bQueryTotal;

		bQueryTotal = false;
		// A null or empty bucket id means the whole table is read.
		if(strBucketID==null || strBucketID.length()<=0)
		{
			bQueryTotal = true;
		}

		imageCursor = null;
		// Sorted by modification date descending, so the first row read is the most recent item.
		if(bQueryTotal)
			imageCursor = theApp.m_pActivity.getContentResolver().query(ContentURI, strCol, null, null, MediaStore.MediaColumns.DATE_MODIFIED + " desc ");
		else
		{
			strDisplayName = String.format("%s='%s'", MediaStore.Images.ImageColumns.BUCKET_ID, strBucketID);
			imageCursor = theApp.m_pActivity.getContentResolver().query(ContentURI, strCol, strDisplayName, null, MediaStore.MediaColumns.DATE_MODIFIED + " desc ");
		}

		// Only a full query resets the folder map and total; a bucket query keeps the ones from
		// the last full load.
		if(bQueryTotal)
		{
			m_iImgCountTotal = 0;
			m_mapFolderPath.clear();
		}
		i64GIDFirst = 0;
		int					iCount;
		if(imageCursor!=null && imageCursor.moveToFirst())
		{
			iCount = 0;
			CImagePickerBSAlbumListItem			pGI;
			iColID = imageCursor.getColumnIndex(MediaStore.MediaColumns._ID);
			iColFullPath = imageCursor.getColumnIndex(MediaStore.MediaColumns.DATA);
			iColFileName = imageCursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
			iColImgSize = imageCursor.getColumnIndex(MediaStore.MediaColumns.SIZE);
			iColBucketDisplayName = imageCursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
			iColBucketID = imageCursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID);
			// getColumnIndex returns -1 for a column not in the projection, so for images and
			// video iAlbumID is -1 and the album-art lookup is skipped; in the audio projection
			// ALBUM_ID sits at index 6.
			iAlbumID = imageCursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM_ID);

			do
			{
				strID = imageCursor.getString(iColID);
				if(strID != null)
				{
					Log.v(TAG, strID);
					pGI = new CImagePickerBSAlbumListItem();
					
					pGI.m_i64GID = Integer.valueOf(strID);
					pGI.m_strFullFileName = imageCursor.getString(iColFullPath);
					pGI.m_strFileName = imageCursor.getString(iColFileName);
					pGI.m_imgSize = imageCursor.getString(iColImgSize);
					pGI.m_strBucketDisplayName = imageCursor.getString(iColBucketDisplayName);
					pGI.m_strBucketID = imageCursor.getString(iColBucketID);
					pGI.m_iContentType = m_iContentType;
					// Keeps the id of the first, newest row as the thumbnail source of the
					// all-items entry.
					if(i64GIDFirst<=0)
					{
						i64GIDFirst = pGI.m_i64GID;
					}

					if(iAlbumID>0)
					{
						String[] sArtQuery = {MediaStore.Audio.Albums.ALBUM_ART};
						// Reads ALBUM_ART for this row's album from the Albums table; when no
						// album row matches, m_strAlbumArtURI stays null and getView falls back to
						// a resource icon.
						Cursor c2 = theApp.m_pActivity.getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, sArtQuery, MediaStore.Audio.Albums._ID+ " = ?", new String[] {imageCursor.getString(iAlbumID)}, null);
				        if(c2.getCount()!=0)
				        {
				            c2.moveToFirst();
				        	int				iAlbumArt;
				            iAlbumArt = c2.getColumnIndex(MediaStore.Audio.Albums.ALBUM_ART);
				            pGI.m_strAlbumArtURI = c2.getString(iAlbumArt);
				        }
				        c2.close();
				        c2 = null;
					}

					// Rows without a display name are neither listed nor counted.
					if(pGI.m_strFileName != null)
					{
						listOutID.add(pGI.m_i64GID);
						if(bQueryTotal)
						{
							// Files are grouped by the folder part of their full path: three files
							// in one folder give one entry with m_iFileCount 3, whose id, bucket
							// and album art come from the first, newest file seen.
							strFolderPath = CUtilBS.Folder_GetPathInFileName(pGI.m_strFullFileName);
							CUtilText.Text_GetRightFromSep(strFolderPath, "/", 1, null);
							if(m_mapFolderPath.containsKey(strFolderPath))
							{
								pGFI = m_mapFolderPath.get(strFolderPath);
								pGFI.m_iFileCount = pGFI.m_iFileCount + 1;
							}
							else
							{
								pGFI = new CImagePickerBSAlbumFolderListItem();
								pGFI.m_iFileCount = 1;
								pGFI.m_strFolderPath = strFolderPath;
								pGFI.m_i64GID = pGI.m_i64GID;
								pGFI.m_strBucketDisplayName = pGI.m_strBucketDisplayName;
								pGFI.m_strBucketID = pGI.m_strBucketID;
								pGFI.m_iContentType = pGI.m_iContentType;
								pGFI.m_strAlbumArtURI = pGI.m_strAlbumArtURI;
								m_mapFolderPath.put(strFolderPath, pGFI);
							}
							m_iImgCountTotal = m_iImgCountTotal + 1;
						}
						iCount++;
					}
				}
			} while(imageCursor.moveToNext());

			imageCursor.close();

			// The all-items entry has no bucket id, so passing it to GridView_InsertImageList
			// reloads everything; its count is the total and its thumbnail the newest item.
			pGFI = new CImagePickerBSAlbumFolderListItem();
			pGFI.m_strBucketDisplayName = "전체보기";
			pGFI.m_strFolderPath = null;
			pGFI.m_strBucketID = null;
			pGFI.m_iFileCount = m_iImgCountTotal;
			pGFI.m_i64GID = i64GIDFirst;
			pGFI.m_iContentType = m_iContentType;
			
			// It goes first; folder entries follow in HashMap iteration order, which is not sorted
			// by name or date.
			listOutData.add(pGFI);

			Map.Entry<String, CImagePickerBSAlbumFolderListItem>		e;
			String												strFolderPathColume;
			String												strPathKey = null;

	        Iterator<Map.Entry<String, CImagePickerBSAlbumFolderListItem>>	ie = m_mapFolderPath.entrySet().iterator();
	        while(ie.hasNext())
	        {
	            e= ie.next();
	            strPathKey = e.getKey();
	            pGFI = e.getValue();

	            strFolderPathColume = pGFI.m_strBucketDisplayName;
	            
				listOutData.add(pGFI);
	        }
		}

		return;
	}

	public CImagePickerBSAlbumFolderView(Context context)
	{
		super(context);
	}

	public CImagePickerBSAlbumFolderView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public CImagePickerBSAlbumFolderView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * Does nothing unless the main activity and its MAIN_ROOT_FRAME exist; the dialog takes that
	 * frame's current size, which is 0 by 0 if it has not been laid out yet.
	 */
	public void Dlg_Show()
	{
		if(theApp.m_pActivityMain!=null)
		{
			FrameLayout							fl;
			
			fl = (FrameLayout)theApp.m_pActivityMain.findViewById(R.id.MAIN_ROOT_FRAME);
			if(fl!=null)
			{
				int							iWidth, iHeight;
				ViewGroup.LayoutParams		lp;
				
				iWidth = fl.getWidth();
				iHeight = fl.getHeight();
				lp = new ViewGroup.LayoutParams(iWidth, iHeight);
				
				// A view can have only one parent, so it is detached before becoming the dialog's
				// content.
				if(getParent() instanceof ViewGroup)
					((ViewGroup)getParent()).removeView(this);
				m_Dialog = new Dialog(getContext());
				m_Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				m_Dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0xffffffff));
				m_Dialog.setContentView(this, lp);
				// Lets the back key cancel the dialog.
				m_Dialog.setCancelable(true);
				m_Dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
				m_Dialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
				m_Dialog.show();
			}
		}
	}

	/**
	 * Closes the dialog if shown and drops the reference, so the next Dlg_Show creates a new one.
	 */
	public void Dlg_Dissmiss()
	{
		if(m_Dialog!=null)
		{
			if(m_Dialog.isShowing())
				m_Dialog.dismiss();
			m_Dialog = null;
		}
	}

	/**
	 * Set to 1 by the first Init call so later calls skip building.
	 */
	public int					m_iCreated						= 0;

	/**
	 * Folder path to folder entry, rebuilt by each full query; the adapter passes this same map
	 * object to each album view it opens.
	 */
	HashMap<String, CImagePickerBSAlbumFolderListItem>			m_mapFolderPath			= new HashMap<String, CImagePickerBSAlbumFolderListItem>();
	public int					m_iContextMenuShowing			= 0;
	/**
	 * Number of named rows from the last full query, shown in the caption and on the all-items
	 * entry.
	 */
	public int					m_iImgCountTotal				= 0;
}
