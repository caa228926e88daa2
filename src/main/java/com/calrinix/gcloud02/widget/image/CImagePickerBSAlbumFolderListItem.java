/*
 * Holds one folder row for the picker: bucket name, folder path, bucket id, file count, content
 * type, a media id used for the thumbnail and an optional album-art path.
 */
package com.calrinix.gcloud02.widget.image;

import android.graphics.Bitmap;

import com.calrinix.gcloud02.util.CUtilAN;

public class CImagePickerBSAlbumFolderListItem extends Object
{
	public long 	m_i64GID;
	public String	m_strFileName;				// 파일명
	public String	m_strFullFileName;

	String	m_strFolderPath;
	String	m_strBucketDisplayName;
	String	m_strBucketID;
	Integer	m_iFileCount				= 0;
	String	m_strMenuText				= "";
	
	public String m_strAlbumArtURI;
	public int	m_iContentType;

	/**
	 * Loads the file as a bitmap through CUtilAN at the given width.
	 */
	public Bitmap	GetBitmapFromFilePath(String strFilePath, int iWidth)
	{
		Bitmap						bmp;
		bmp = CUtilAN.Bitmap_LoadBitmapFromFile_ScaleWidth(strFilePath, iWidth, false);
		return bmp;
	}
}
