/*
 * Static helpers that read strings, colors and dimensions from the resources of one shared
 * Context, m_pContext, which must be assigned before any call. Dimensions can be read as whole
 * pixels or as float pixels, or converted from pixels to dp through CUtilAN.
 */
package com.calrinix.gcloud02.util;

import android.content.Context;
import android.content.res.Resources;

public class CUtilRes {

    public static Context m_pContext;

    public static String   String_GetString(int iResID)
    {
        Resources res = m_pContext.getResources();
        String str = res.getString(iResID);
        // Callers always get a non-null string.
        if(str == null)
            str = "";
        return str;
    }
    public static String String_GetStringFormat(int iResID, Object... objFormatArray)
    {
        Resources res = m_pContext.getResources();
        // The arguments are applied to the resource text as format arguments, as String.format
        // does.
        String str = res.getString(iResID, objFormatArray);
        if(str == null)
            str = "";
        return str;
    }
    public static int Color_GetColor(int iResColor)
    {
        Resources res = m_pContext.getResources();
        int iColor = res.getColor(iResColor);
        return iColor;
    }

/////////////////////////////////////////////////////////
// DIMEN
/////////////////////////////////////////////////////////
    public static int Dimen_GetPixelSize(int iResDimen)
    {
        Resources res = m_pContext.getResources();
        // The value is rounded to whole pixels, and a non-zero dimension gives at least 1 pixel.
        int iSize = res.getDimensionPixelSize(iResDimen);
        return iSize;
    }
    public static float Dimen_GetPixelSizeF(int iResDimen)
    {
        Resources res = m_pContext.getResources();
        float fSize = res.getDimension(iResDimen);
        return fSize;
    }
    public static float Dimen_GetPixelSizeToDP(int iResDimen)
    {
        float fPixel = Dimen_GetPixelSizeF(iResDimen);
        float fDP = CUtilAN.Dimen_PixelToDP(fPixel);
        return fDP;
    }

}
