/*
 * Holds shared UI sizes and a background color as static fields; constructing an instance fills in
 * the pixel heights and the color, which stay 0 until then.
 */
package com.calrinix.gcloud02;

import com.calrinix.gcloud02.util.CUtilAN;

public class CUIValue {

    public static int LIST_HEADER_HEIGHT;
    public static int LIST_ITEM_HEIGHT;
    public static int LIST_SORTBTN_WIDTH_DP = 88;
    public static int LIST_SORTBTN_HEIGHT_DP = 30;
    public static int OPTIONMENU_WIDTH_DP = 80;
    public static int PROFILE_BITMAP_WIDTH = 200;
    public static int PROFILE_BITMAP_WIDTH_BIG = 500;
    public static int TORYIMG_DEFAULT_WIDTH = 800;
    public static int TORYIMG_THUMBNAIL_WIDTH = 300;
    public static int MAIN_COLOR_BACK;

    public CUIValue() {
        Init_CUIValue();
    }

    public void Init_CUIValue() {
        // CUtilAN converts 25 dp and 50 dp to pixels, so the results depend on screen density.
        LIST_HEADER_HEIGHT = CUtilAN.Dimen_DPToPixel(25.0F);
        LIST_ITEM_HEIGHT = CUtilAN.Dimen_DPToPixel(50.0F);

        MAIN_COLOR_BACK = CUtilAN.Color_GetColorIntFromResource(R.color.MAIN_COLOR_BACK);
    }
}
