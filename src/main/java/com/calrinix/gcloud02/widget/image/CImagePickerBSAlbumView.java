/*
 * A media picker view that lists images, videos or audio from the device's MediaStore, lets the
 * user filter by folder and select items, and passes the chosen file paths to theApp.UpWnd_Upload.
 * Init_ToryServierItemPicker must run first: it inflates the layout, creates the adapter for the
 * content type and does the first load through GridView_InsertImageList. That method calls
 * Gallery_getThumbInfo and swaps the adapter's item vector. A load across all folders also
 * rebuilds m_mapFolderPath and m_iImgCountCurFolder, which the folder popup reads to build its
 * menu. The view can be shown inside its own Dialog through Dlg_Show, and the upload handler
 * dismisses that dialog before uploading.
 */
package com.calrinix.gcloud02.widget.image;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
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
import com.calrinix.gcloud02.view.common.CBaseAdapterBS;
import com.calrinix.gcloud02.widget.CPopupMenuLayoutBS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class CImagePickerBSAlbumView extends RelativeLayout
{
	private static final String TAG = CImagePickerBSAlbumView.class.getSimpleName() ;

	Activity m_pActivityParent;
	RelativeLayout m_LayoutMain ;
	public RelativeLayout m_NavBar ;

	public TextView 		m_textNavLeft ;
	Button				m_btnNext ;
	public Button		m_btnNavRight ;
	TextView 			m_tvSelectCount;
	public  Button		m_btnNavSelectAll ;


	CImagePickerBSAlbumListAdapter m_AlbumGridAdapter;
	/**
	 * Refers to the same object as whichever of m_AlbumGridAdapter or m_AudioListAdapter was
	 * created, so GridView_InsertImageList can replace the list data without checking the content
	 * type.
	 */
	CBaseAdapterBS m_BaseAdapterBS ;				// 어댑터 통합
	CImagePickerBSAlbumFolderListItem m_pPFI ;

	CImagePickerBSAudioListAdapter m_AudioListAdapter;

	/**
	 * 0 means images, 1 video and 2 audio; it picks the MediaStore table and column set in
	 * Gallery_getThumbInfo. 0 selects the grid adapter, and every other value uses the audio list
	 * adapter.
	 */
	public int m_iContentType ;
	/**
	 * Set to 1 by the first Init_ToryServierItemPicker call and never reset in this class, so
	 * later calls skip all setup and return 0.
	 */
	public int m_iCreated  = 0 ;		// 생성 되었는가 여부

	public boolean m_bSelectAll = false ;	// 전체 선택 여부

	/**
	 * Created by Dlg_Show and set back to null by Dlg_Dissmiss, so a later Dlg_Show builds a fresh
	 * dialog.
	 */
	Dialog m_Dialog ;
	/**
	 * Keyed by the folder part of each file's full path, and each value counts the files found
	 * there. It is cleared and refilled only when media are loaded for all folders, so choosing a
	 * single folder leaves the menu contents intact.
	 */
	HashMap<String, CImagePickerBSAlbumFolderListItem> m_mapFolderPath = new HashMap<String, CImagePickerBSAlbumFolderListItem >() ;


	public CImagePickerBSAlbumView(Context context)
	{	super(context);		}

	public CImagePickerBSAlbumView(Context context, AttributeSet attrs)
	{	super(context, attrs);			}

	public CImagePickerBSAlbumView(Context context, AttributeSet attrs,int defStyle)
	{	super(context,attrs,defStyle);}

	/**
	 * On first use this also stores pPFI's content type, so the type cannot change later. Returns
	 * 1 when setup ran and 0 when the view was already set up. pPFI must not be null, because its
	 * content type is read first; its bucket ID chooses the first folder shown.
	 */
	public int Init_ToryServierItemPicker(CImagePickerBSAlbumFolderListItem pPFI)
	{
		Log.v(TAG, "Init_ToryServierItemPicker()");
		int iRet = 0 ;
		if( m_iCreated > 0 )
		{
			iRet = 0 ;
		}
		else
		{
			m_iCreated = 1 ;
			m_iContentType = pPFI.m_iContentType ;
			m_pPFI = pPFI ;
			m_LayoutMain = (RelativeLayout)View.inflate(getContext(), R.layout.ctrl_image_pickerbs_album_view, null);

			// -1 is MATCH_PARENT for both width and height, so the inflated layout fills this
			// view. It is added before the findViewById calls below so those lookups can reach the
			// layout's children.
			addView(m_LayoutMain, -1, -1);

	        m_btnNavRight = new Button(getContext());
	        m_btnNavRight.setBackgroundResource(R.drawable.navigationbar_icon_myfolder);

			getContext().getResources();
			// This second background call replaces the myfolder icon set just above, leaving a
			// normal/pressed state list.
			m_btnNavRight.setBackgroundDrawable(CUtilAN.StateListDrawable_Make(R.drawable.navigationbar_icon_search, R.drawable.navigationbar_icon_down));

			m_NavBar = (RelativeLayout)findViewById(R.id.TORY_NAVIGATIONBAR);
			m_textNavLeft = (TextView) findViewById(R.id.NAVBAR_LEFT_TEXT);
			m_btnNavSelectAll = (Button) findViewById(R.id.NAVBAR_BTN_SELECTALL);
			m_tvSelectCount = (TextView) findViewById( R.id.CTRL_IMAGEPICKER_TEXT_SELECTCOUNT );
			m_btnNext = (Button)findViewById(R.id.CTRL_IMAGEPICKER_BTN_NEXT);


			// Only one adapter is created, so the other field stays null; SelectAllCheckToggle
			// relies on this by null-checking both.
			if( m_iContentType == 0 )
			{
				m_AlbumGridAdapter	= CImagePickerBSAlbumListAdapter.CRC_ListView_Create(this);
				m_BaseAdapterBS = m_AlbumGridAdapter ;
			}
			else
			{
				m_AudioListAdapter = CImagePickerBSAudioListAdapter.CRC_ListView_Create(this);
				m_BaseAdapterBS = m_AudioListAdapter ;
			}

			m_textNavLeft.setOnClickListener(m_OnBtnClickListener);
			m_btnNavSelectAll.setOnClickListener(m_OnBtnClickListener);

			m_btnNext.setBackgroundDrawable(CUtilAN.StateListDrawable_Make(R.drawable.common_btn_white_normal, R.drawable.common_btn_white_touch));


			m_btnNext.setOnClickListener(m_OnBtnClickListener);


			// 이미지데이터를 그리드뷰에 출력한다.
			GridView_InsertImageList(pPFI) ;
			// 전체선택/전체해제버튼 업데이트 한다.
			SelectAllUpdateBtn() ;
			iRet=1 ;
		}
		return iRet ;
	}

	/**
	 * Shows "전체해제" (clear all) when everything is selected and "전체선택" (select all) otherwise, and
	 * reapplies the gray normal/pressed background each time.
	 */
	public void SelectAllUpdateBtn()
	{
		if( m_bSelectAll == true )
		{
			m_btnNavSelectAll.setText("전체해제") ;
		}
		else
		{
			m_btnNavSelectAll.setText("전체선택") ;
		}
		m_btnNavSelectAll.setBackgroundDrawable(CUtilAN.StateListDrawable_Make(R.drawable.common_btn_gray_normal, R.drawable.common_btn_gray_touch));
	}


	// 전체선택 버튼 클릭...
	public void SelectAllCheckToggle()
	{
		// The flag flips before it is pushed to the adapter, so the adapter receives the new state
		// and the button label follows it.
		m_bSelectAll = !m_bSelectAll ;
		if( m_AlbumGridAdapter != null )
			m_AlbumGridAdapter.List_SelectAll(m_bSelectAll) ;
		if( m_AudioListAdapter != null )
			m_AudioListAdapter.List_SelectAll(m_bSelectAll) ;

		SelectAllUpdateBtn();
	}

	// -------------------------------------------------------------------------
	// 선택한 폴더(없으면 전체)의 미디어 파일정보를 읽어서 그리드뷰에 출력한다.
	// -------------------------------------------------------------------------
	public void GridView_InsertImageList(CImagePickerBSAlbumFolderListItem pMI)
	{
		// A null item, or one without a bucket ID, leads Gallery_getThumbInfo to query every
		// folder.
		String strBucketID = null ;
		if(pMI != null )
		{
			strBucketID = pMI.m_strBucketID ;
		}
		if( m_iContentType == 0 )
		{
			// Previous selections are dropped before the list is replaced, so checked items cannot
			// refer to rows from another folder.
			m_AlbumGridAdapter.List_Selected_DeleteAll() ;
		}
		else
		{
			m_AudioListAdapter.List_Selected_DeleteAll() ;
		}

		ArrayList<Long>	listID = new ArrayList<Long>();
		Vector<CImagePickerBSAlbumListItem> listGalleryItem = new Vector<CImagePickerBSAlbumListItem>();
		Gallery_getThumbInfo(strBucketID, listID, listGalleryItem );

		// The adapter's item vector is replaced outright rather than merged, then invalidated so
		// the list redraws with the new rows.
		m_BaseAdapterBS.m_vectorListItem = listGalleryItem ;
		m_BaseAdapterBS.List_InvalidateChanged() ;
		Handler handler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				if( m_iContentType == 0 )
				{
					m_AlbumGridAdapter.m_pListView.setSelection(0);
				}
				else
				{
					m_AudioListAdapter.m_pListView.setSelection(0);
				}
				super.handleMessage(msg);
			}
		};
		// Posting with zero delay still defers the scroll to the first row until the current
		// message finishes, after the list has taken the new data.
		handler.sendEmptyMessageDelayed(0, 0);  //즉시 실행

		// In the all-folders case m_iImgCountCurFolder was just recomputed by
		// Gallery_getThumbInfo, so 4 files give "전체보기 (4)". A folder selection shows that folder's
		// stored display name and file count instead.
		String strMenuTextAll = String.format("전체보기 (%d)", m_iImgCountCurFolder);
		if(pMI != null && strBucketID != null && strBucketID.length() > 0 )
		{
			strMenuTextAll = String.format("%s (%d)", pMI.m_strBucketDisplayName, pMI.m_iFileCount ) ;
		}
		Log.v(TAG, strMenuTextAll);
		m_textNavLeft.setText(strMenuTextAll);
	}


	/**
	 * Looks up one image by its MediaStore _ID and returns its DATA path, or null when no row
	 * matches; the ImageData and Location arguments are not read.
	 */
	private String getImageInfo(String ImageData, String Location, String thumbID)
	{
		String imageDataPath = null;

		String[] strCol = {MediaStore.Images.Media._ID,
				MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.DISPLAY_NAME,
				MediaStore.Images.Media.SIZE};

		// managedQuery ties the cursor to theApp.m_pActivityMain, so that activity must exist when
		// this runs.
		Cursor imageCursor = theApp.m_pActivityMain.managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				strCol,
				"_ID=?",
				new String[]{String.valueOf(thumbID)},
				null);

		if (imageCursor != null && imageCursor.moveToFirst()) {
			if (imageCursor.getCount() > 0) {
				int imgData = imageCursor.getColumnIndex(MediaStore.Images.Media.DATA);
				imageDataPath = imageCursor.getString(imgData);
			}
		}
		imageCursor.close();
		return imageDataPath;
	}


	//-----------------------------------------------------------------------
	// 갤러리 폴더의 미디어 파일 정보를 가져온다.
	//-----------------------------------------------------------------------
	private void Gallery_getThumbInfo( final String strBucketID, ArrayList<Long> listOutID, Vector<CImagePickerBSAlbumListItem> listOutData)
	{
		// Images is the default, so a content type other than 0, 1 or 2 still queries the image
		// table with the image columns.
		Uri ContentURI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI ;
		if( m_iContentType == 0 )
		{
			ContentURI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI ;
		}
		else
			if( m_iContentType == 1 )
		{
			ContentURI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		}
		else
			if( m_iContentType == 2 )
		{
			ContentURI = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI ;
		}

		String[] strCol = {
				MediaStore.Images.Media._ID,
				MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.DISPLAY_NAME,
				MediaStore.Images.Media.TITLE,
				MediaStore.Images.Media.SIZE,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
				MediaStore.Images.Media.BUCKET_ID};

		// Video adds DURATION, and audio adds DURATION and ALBUM_ID. The image projection has
		// neither, so their column indexes below come back as -1 and those reads are skipped.
		if( m_iContentType == 1 )
		{
			strCol = new String[]{
					MediaStore.Video.Media._ID,
					MediaStore.Video.Media.DATA,
					MediaStore.Video.Media.DISPLAY_NAME,
					MediaStore.Video.Media.TITLE,
					MediaStore.Video.Media.SIZE,
					MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
					MediaStore.Video.Media.BUCKET_ID,
					MediaStore.Video.Media.DURATION};
		}
		else
			if( m_iContentType == 2 )
		{
			strCol = new String[]{
					MediaStore.Audio.Media._ID,
					MediaStore.Audio.Media.DATA,
					MediaStore.Audio.Media.DISPLAY_NAME,
					MediaStore.Audio.Media.TITLE,
					MediaStore.Audio.Media.SIZE,
					MediaStore.Audio.Media.BUCKET_DISPLAY_NAME,
					MediaStore.Audio.Media.BUCKET_ID,
					MediaStore.Audio.Media.DURATION,
					MediaStore.Audio.Media.ALBUM_ID};
		}
		String strDisplayName ;

		Cursor imageCursor = null ;
		boolean bQueryTotal = false ;
		// A null or empty bucket ID means no folder filter; otherwise rows are limited with a
		// bound bucket_id parameter.
		if(strBucketID == null || strBucketID.length() <= 0 )
			bQueryTotal = true ;
		// 폴더가 지정되면 bucket_id로 조회 대상을 제한한다.
		if( bQueryTotal )
		{
			// Both queries sort newest first by DATE_MODIFIED.
			imageCursor = (theApp.m_pActivity).getContentResolver().query(
					ContentURI,
					strCol,
					null,
					null,
					MediaStore.Images.Media.DATE_MODIFIED + " desc ");
		}
		else
		{
			strDisplayName = "bucket_id=?";
			imageCursor = (theApp.m_pActivity).getContentResolver().query(
					ContentURI,
					strCol,
					strDisplayName,
					new String[]{strBucketID},
					MediaStore.Images.Media.DATE_MODIFIED + " desc ");
		}

		// Only a query across all folders resets the folder map and the running count, because
		// only that query sees every file needed to rebuild them.
		if( bQueryTotal )
		{
			m_iImgCountCurFolder = 0 ;
			m_mapFolderPath.clear() ;
		}


		int iCount = 0 ;
		if( imageCursor != null && imageCursor.moveToFirst())
		{
			// The Images column constants are used for every content type; the shared columns come
			// from MediaStore.MediaColumns, so they have the same names in the video and audio
			// tables.
			int iColID 					= imageCursor.getColumnIndex(MediaStore.Images.Media._ID);
			int iColFullPath 			= imageCursor.getColumnIndex(MediaStore.Images.Media.DATA);
			int iColFileName 			= imageCursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
			int iColTitle 				= imageCursor.getColumnIndex(MediaStore.Images.Media.TITLE);
			int iColImgSize 			= imageCursor.getColumnIndex(MediaStore.Images.Media.SIZE);
			int iColBucketDisplayName 	= imageCursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
			int iColBucketID 			= imageCursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);

			// getColumnIndex returns -1 for a column absent from the projection. The checks below
			// use > 0, which still works because index 0 is always _ID.
			int iAlbumID		= imageCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
			int iDurationID		= imageCursor.getColumnIndex(MediaStore.Audio.Media.DURATION);

			do
			{
				String strID = imageCursor.getString(iColID); // 컬럼 인덱스로 컬럼의 값을 스트링으로 얻는다.
				if( strID != null )
				{
					CImagePickerBSAlbumListItem pGI = new CImagePickerBSAlbumListItem() ;
					// The ID string is parsed with Integer.valueOf, so a non-numeric value throws
					// NumberFormatException and ends the load.
					pGI.m_i64GID 			= Integer.valueOf(strID);
					pGI.m_strFullFileName 	= imageCursor.getString(iColFullPath);
					pGI.m_strFileName 		= imageCursor.getString(iColFileName);
					pGI.m_strTitle 			= imageCursor.getString(iColTitle);
					pGI.m_imgSize 			= imageCursor.getString(iColImgSize);
					pGI.m_strBucketDisplayName = imageCursor.getString(iColBucketDisplayName);
					pGI.m_strBucketID 		= imageCursor.getString(iColBucketID);

					pGI.m_iContentType		= m_iContentType ;

					if( iDurationID > 0 )
						pGI.m_strDuration	= imageCursor.getString(iDurationID);

					if( iAlbumID > 0 )
					{
						String[] strColAlbum = {MediaStore.Audio.Albums.ALBUM_ART, MediaStore.Audio.Albums.ARTIST };
						// For audio rows a second query looks up the album by ALBUM_ID to fill the
						// album-art path and artist; when no album row matches, both stay unset.
						Cursor c2 = theApp.m_pActivity.getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
							strColAlbum,
							MediaStore.Audio.Albums._ID+ " = ?" ,
							new String[]{imageCursor.getString(iAlbumID)},
							null);
						if( c2.getCount() != 0 )
						{
							c2.moveToFirst();
							int iAlbumArtID 	= c2.getColumnIndex(MediaStore.Audio.Albums.ALBUM_ART);
							int iAlbumArtistID 	= c2.getColumnIndex(MediaStore.Audio.Albums.ARTIST);
							pGI.m_strAlbumArtURI 	= c2.getString(iAlbumArtID);
							pGI.m_strAlbumArtist	= c2.getString(iAlbumArtistID);
						}
						c2.close();
					}
					// Rows without a display name are dropped, and only rows that pass this check
					// count toward the folder totals.
					if( pGI.m_strFileName	!= null )
					{
						listOutID		.add(pGI.m_i64GID);
						listOutData		.add(pGI) ;
						if( bQueryTotal )
						{
							// The folder path becomes the map key. For example, three files in one
							// folder and one in another produce two entries with counts 3 and 1,
							// and raise m_iImgCountCurFolder to 4.
							String strFolderPath = CUtilBS.Folder_GetPathInFileName(pGI.m_strFullFileName) ;
							CUtilText.Text_GetRightFromSep(strFolderPath, "/", 1, null);
							if(m_mapFolderPath.containsKey(strFolderPath))
							{
								CImagePickerBSAlbumFolderListItem pMenuItem = m_mapFolderPath.get(strFolderPath) ;
								pMenuItem.m_iFileCount ++ ;
							}
							else
							{
								CImagePickerBSAlbumFolderListItem pMenuItem = new CImagePickerBSAlbumFolderListItem() ;
								pMenuItem.m_iFileCount = 1 ;
								pMenuItem.m_strFolderPath = strFolderPath ;
								// A new folder entry takes its bucket name and ID from the first
								// file seen there, which lets the popup reload that folder by
								// bucket_id later.
								pMenuItem.m_strBucketDisplayName	= pGI.m_strBucketDisplayName ;
								pMenuItem.m_strBucketID 			= pGI.m_strBucketID ;
								m_mapFolderPath.put(strFolderPath, pMenuItem) ;
							}
							m_iImgCountCurFolder ++ ;
						}
						iCount ++ ;
					}
				}
			}
			while(imageCursor.moveToNext());
			imageCursor.close();
		}
	}

	//=========================================================================
	// 액션 버튼 이벤트 처리
	//=========================================================================
	View.OnClickListener m_OnBtnClickListener = new View.OnClickListener() {
		// Listeners are matched by view identity, so only the Next button, the left nav text and
		// the select-all button react; any other view is ignored.
		public void onClick(View view) {
			if( view == m_btnNext )
				OnNext();
			else
			if( view == m_textNavLeft )
				OnPopupMenu_FolderSelectPopup() ;
			else
			if( view == m_btnNavSelectAll )
				SelectAllCheckToggle();
		}
	};

	public int m_iContextMenuShowing = 0 ;


	public int m_iImgCountTotal 	= 0 ;
	/**
	 * Total files found by the last all-folders load and shown in the nav text; a single-folder
	 * load leaves it unchanged.
	 */
	public int m_iImgCountCurFolder = 0 ;


	// 폴더 선택 팝업메뉴에서 선택된 폴더의 파일들을 출력한다.
	public Handler m_HandlerPopupMenuImgaeFolderPath = new Handler()
	{
		@Override
		public void handleMessage(Message pInMSG)
		{
			super.handleMessage(pInMSG);
			int nEventID = pInMSG.arg1 ;
			// The popup sends back the item object attached to the chosen row. The "all" entry
			// carries a null bucket ID, so picking it reloads every folder and rebuilds the folder
			// map.
			CImagePickerBSAlbumFolderListItem pMI = (CImagePickerBSAlbumFolderListItem) pInMSG.obj;
			GridView_InsertImageList(pMI) ;
		}
	};

	/**
	 * Builds the folder menu from m_mapFolderPath in two passes. The first adds each label with an
	 * output array to learn the widest text, and the second adds every entry again with that width
	 * so all rows line up. Returns 1.
	 */
	public int OnPopupMenu_FolderSelectPopup()
	{
		int[] location = new int[2] ;
		m_NavBar.getLocationOnScreen(location);
		// The popup is placed 2 dp right of the main frame's left edge and 4 dp above the bottom
		// of the navigation bar.
		int iSX = theApp.m_LayoutMainFrame.getLeft() + CUtilAN.Dimen_DPToPixel(2) ;
		int iSY = m_NavBar.getHeight() - CUtilAN.Dimen_DPToPixel(4) ;

		CPopupMenuLayoutBS pm = new CPopupMenuLayoutBS(getContext());
		pm.PM_InitButton(1, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) ;
		pm.m_Handler = m_HandlerPopupMenuImgaeFolderPath ;

		// A synthetic "all folders" entry with a null path and null bucket ID, attached to its row
		// so the selection handler loads everything.
		CImagePickerBSAlbumFolderListItem pMIAll = new CImagePickerBSAlbumFolderListItem() ;
		pMIAll.m_iFileCount = 1 ;
		pMIAll.m_strFolderPath = null ;
		pMIAll.m_strBucketID = null ;
		int iTextSizeDP = 14;
		int iButtonH	= ViewGroup.LayoutParams.WRAP_CONTENT ;
		int iTextGravity= Gravity.LEFT | Gravity.CENTER_VERTICAL ;

		int iTextWidthMin = 0 ;
		int[] iOutTextWidthMin = new int[1] ;
		CImagePickerBSAlbumFolderListItem pMenuItem = null ;
		CImagePickerBSAlbumFolderListItem pMenuItemLast = null ;

		// 1차: 메뉴 항목들의 최소 너비를 구한다.
		String strMenuTextAll = String.format("전체보기 (%d)", m_iImgCountTotal);
		pm.TB_AddTextLayout(strMenuTextAll, iTextSizeDP, 1, pMIAll, iButtonH, iTextGravity, 1, iOutTextWidthMin);
		if(iOutTextWidthMin[0] > iTextWidthMin )
			iTextWidthMin = iOutTextWidthMin[0] ;

		String strFolderName = null;
		for (Map.Entry<String, CImagePickerBSAlbumFolderListItem> e : m_mapFolderPath.entrySet()) {
			String key = e.getKey();
			pMenuItem = e.getValue();
			strFolderName = pMenuItem.m_strBucketDisplayName ;
			// Menu text is built once here and stored on the item, so the second pass reuses the
			// same string, for example "Camera (12)".
			pMenuItem.m_strMenuText = String.format("%s (%d)", strFolderName, pMenuItem.m_iFileCount);
			pm.TB_AddTextLayout(pMenuItem.m_strMenuText, iTextSizeDP, 1, pMenuItem, iButtonH, iTextGravity, 1, iOutTextWidthMin);
			if(iOutTextWidthMin[0] > iTextWidthMin )
				iTextWidthMin = iOutTextWidthMin[0] ;
			// Both loops walk the same unmodified HashMap, so they visit entries in the same
			// order; this records the entry that also comes last in the second loop.
			pMenuItemLast = pMenuItem ;
		}

		// 2차: 구한 너비로 메뉴 항목들을 추가한다.
		pm.TB_AddTextLayout(strMenuTextAll, iTextSizeDP, 1, pMIAll, iTextWidthMin, iTextGravity, 0, null);

		int iAddLine = 0 ;
		for (Map.Entry<String, CImagePickerBSAlbumFolderListItem> e : m_mapFolderPath.entrySet()) {
			iAddLine = 1 ;
			pMenuItem = e.getValue();
			// Every folder row gets 1 as the third argument except the last, which gets 0; the all
			// entry always gets 1. With an empty map only the all entry is added.
			if(pMenuItemLast == pMenuItem)
				iAddLine = 0 ;
			pm.TB_AddTextLayout(pMenuItem.m_strMenuText, iTextSizeDP, iAddLine, pMenuItem, iTextWidthMin, iTextGravity, 0, null);
		}
		pm.Popup_Show(this, iSX, iSY, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);

		return 1 ;
	}


	public final int m_iSelectCountMax	= 5 ;

	/**
	 * Checks the active adapter's selection. With nothing selected it shows a "no file selected"
	 * toast and stops; otherwise it posts the upload handler with a 300 ms delay.
	 */
	public void OnNext()
	{
		//-------------------------------------------------------------
		// 선택된 항목 목록을 얻는다.
		//-------------------------------------------------------------
		ArrayList<CImagePickerBSAlbumListItem> listSelected ;
		if( m_iContentType == 0 )
			listSelected = m_AlbumGridAdapter.List_Selected_GetSelectedList();
		else
			listSelected = m_AudioListAdapter.List_Selected_GetSelectedList();

		if( listSelected.size() == 0 )
		{
			CUtilAN.ToastShort("파일이 선택되지 않았습니다.");
		}
		else
		{
			// The handler reads the selection again when it runs, so changes made during the 300
			// ms delay are included.
			m_OnHandlerImagePickerActivityCheck.sendEmptyMessageDelayed(0, 300);
		}
	}

	//=========================================================================
	// 선택된 파일들을 업로드한다.
	//=========================================================================
	public Handler m_OnHandlerImagePickerActivityCheck = new Handler()
	{
		@Override
		public void handleMessage(Message pInMSG)
		{
			// This view's dialog and the folder view's dialog are both closed before uploading, so
			// theApp.m_MyFolderWnd and its picker folder view must be non-null here.
			Dlg_Dissmiss() ;	// 타입 다이얼로그를 종료시킨다.
			theApp.m_MyFolderWnd.m_pImagePickerBSAlbumFolderView.Dlg_Dissmiss() ;

			CImagePickerBSAlbumListItem pGI ;
			ArrayList<CImagePickerBSAlbumListItem> listSelected ;
			ArrayList<String> listFile = new ArrayList<String>() ;
			if( m_iContentType == 0 )
				listSelected = m_AlbumGridAdapter.List_Selected_GetSelectedList();
			else
				listSelected = m_AudioListAdapter.List_Selected_GetSelectedList();
			for (CImagePickerBSAlbumListItem item : listSelected)
			{
				pGI = item ;
				// Each path is inserted at index 0, so the upload list is in reverse selection
				// order: selecting A, B, C yields C, B, A.
				listFile.add(0, pGI.m_strFullFileName) ;
			}

			// The paths go to theApp.UpWnd_Upload with a fixed second argument of 1.
			theApp.UpWnd_Upload(listFile, 1) ;

			super.handleMessage(pInMSG);
		}
	};

	/**
	 * Does nothing when theApp.m_pActivityMain or its MAIN_ROOT_FRAME is missing. Otherwise this
	 * view becomes the dialog's content, so it must not already have a parent. It is sized from
	 * the frame's getWidth and getHeight, which are 0 before the frame is laid out.
	 */
	public void Dlg_Show()
	{
		if( theApp.m_pActivityMain != null)
		{
			FrameLayout fl = (FrameLayout) theApp.m_pActivityMain.findViewById(R.id.MAIN_ROOT_FRAME);
			if(fl != null )
			{
				int iWidth = fl.getWidth();
				int iHeight = fl.getHeight() ;
				ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(iWidth, iHeight);

		        m_Dialog= new Dialog(getContext());
		        // requestWindowFeature has to come before setContentView, or Android throws.
		        m_Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);  // 제목표시줄 없애는 명령
		        m_Dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		        m_Dialog.setContentView(this, lp);
		        m_Dialog.setCancelable(true);

		        // This transparent background replaces the white one set above before the dialog
		        // is shown.
		        m_Dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		        m_Dialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;  // R파일에 정의한 애니메이션 설정

		        m_Dialog.show();
			}
	    }
	}

	/**
	 * The dialog is dismissed only if it is still showing, and clearing the reference makes later
	 * calls do nothing until Dlg_Show runs again.
	 */
	public void Dlg_Dissmiss()
	{
		if( m_Dialog != null )
		{
			if( m_Dialog.isShowing() == true )
				m_Dialog.dismiss();
			m_Dialog = null ;
		}
	}
}
