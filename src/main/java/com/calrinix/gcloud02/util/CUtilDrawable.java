package com.calrinix.gcloud02.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Drawable helpers. All sizes are in pixels.
 */
public class CUtilDrawable
{
	/** A new drawable of the bitmap scaled to iWidth x iHeight pixels. */
	static public BitmapDrawable BitmapDrawable_Resize(BitmapDrawable bdr, int iWidth, int iHeight)
	{
		Bitmap bm = Bitmap.createScaledBitmap(bdr.getBitmap(), iWidth, iHeight, true);
		// The activity's resources give the drawable the screen density, so it is not scaled again
		// when drawn.
		return new BitmapDrawable(CUtilAN.m_pActivity.getResources(), bm);
	}

	/** A rectangle with corners of iRadius px, filled with iClrFill and framed iBorderWidth px wide in iClrBorder. */
	static public Drawable ShapeDrawable_RoundRect(int iRadius, int iClrFill, int iClrBorder, int iBorderWidth)
	{
		GradientDrawable gd = new GradientDrawable();
		gd.setShape(GradientDrawable.RECTANGLE);
		// The radius is in pixels; convert dp with CUtilAN.Dimen_DPToPixel.
		gd.setCornerRadius(iRadius);
		gd.setColor(iClrFill);
		gd.setStroke(iBorderWidth, iClrBorder);
		return gd;
	}
}
