/*
 * Holds one media entry for the picker, with its id, paths, names, size, duration, content type
 * and selection number. It also formats the size and duration strings and maps a content type to a
 * label and an icon resource.
 */
package com.calrinix.gcloud02.widget.image;

import android.graphics.Bitmap;

import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.util.CUtilBS;

public class CImagePickerBSAlbumListItem {
    public long m_i64GID;
    public String	m_strFullFileName;
    public String    m_strFileName;
    public String	m_strTitle;
    public String	m_imgSize;
    public String	m_strBucketID;
    public String	m_strBucketDisplayName;
    public String	m_strDuration;
    public String    m_strAlbumArtist;
    public String    m_strAlbumArtURI;

    public int m_iContentType;
    /**
     * 0 means not selected, and any other value is the item's 1-based place in the adapter's
     * selection list.
     */
    public int    m_iSelectedNum = 0;

    /**
     * These are the accepted values for m_iContentType.
     */
    public static final int  TYPE_IMAGE       =  0;
    public static final int  TYPE_VIDEO       =  1;
    public static final int  TYPE_AUDIO       =  2;

    public Bitmap GetBitmapFromFilePath(String strFilePath, int iWidth){
        Bitmap bmp = CUtilAN.Bitmap_LoadBitmapFromFile_ScaleWidth(strFilePath, iWidth, false);

        return bmp;
    }

    public String GetContentSizeStr(){
        // A missing or non-numeric size gives an empty string instead of a parse failure.
        if ( ! CUtilBS.Number_IsNumberString(m_imgSize)){ return "";}
        return CUtilBS.GetByteToKBorMega(CUtilBS.Number_ToInt64(m_imgSize),0, null);
    }

    public String GetDurationStr(){
        if ( ! CUtilBS.Number_IsNumberString(m_strDuration)){ return "";}
        // The duration string is read as milliseconds. For example, "3725000" becomes 3725 s,
        // which is 1 hour, 2 minutes and 5 seconds, formatted as "1:02:05".
        long lTimeSec = CUtilBS.Number_ToInt64(m_strDuration) / 1000;
        int iHour = (int)(lTimeSec / 3600);
        // Taking the result modulo 60 keeps minutes below 60 once whole hours are split off, and
        // hours are not wrapped.
        int iMin = (int)(lTimeSec / 60) % 60;
        int iSec = (int)(lTimeSec % 60);
        String strTime = String.format("%d:%02d:%02d", iHour, iMin, iSec);
        return strTime;
    }


    /**
     * A type outside the three constants gives an empty string.
     */
    public static String GetContentStrFromTypeS(int iContentType){
        String strContentType = "";
        if(iContentType ==  TYPE_IMAGE){
            strContentType = "이미지";
        }else if(CImagePickerBSAlbumListItem.TYPE_VIDEO == iContentType){
            strContentType = "동영상";
        }else if(CImagePickerBSAlbumListItem.TYPE_AUDIO == iContentType){
            strContentType = "음악";
        }
        return strContentType;
    }

    /**
     * A type outside the three constants gives resource id 0.
     */
    public static int GetContentImageResFromTypeS(int iContentType){
        int iResID = 0;
        if(iContentType ==  TYPE_IMAGE){
            iResID = R.drawable.common_icon_file_image;
        }else if(CImagePickerBSAlbumListItem.TYPE_VIDEO == iContentType){
            iResID = R.drawable.common_icon_file_media;
        }else if(CImagePickerBSAlbumListItem.TYPE_AUDIO == iContentType){
            iResID = R.drawable.common_icon_file_music;
        }
        return iResID;
    }

}
