/*
 * Wraps a string in a SpannableString with one foreground color span covering its full length, so
 * all of the text shows in the given color.
 */
package com.calrinix.gcloud02.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

public class CSpannableBS {

    public SpannableString Spannable_Color_GetString(String strText, int iColor)
    {
        SpannableString ss = new SpannableString(strText);
        ForegroundColorSpan flash = new ForegroundColorSpan(iColor);
        ss.setSpan(flash, 0, strText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
