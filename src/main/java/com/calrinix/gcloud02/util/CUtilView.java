/*
 * Static helpers for Android views. They cover press feedback through color-matrix filters, layout
 * sizing, text styling, fade and slide animations, view-to-bitmap capture and a full-window
 * dialog. Names in comment text are wrapped between the start and end markers below:
 * CommentText_Spann_GetWrapStringList finds each marked range, and the set and add methods rebuild
 * the whole text with one span per range on every call. The two touch listeners are single static
 * instances shared by every view they are attached to. Dlg_Show depends on the main activity held
 * in theApp.
 */
package com.calrinix.gcloud02.util;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.widget.spannable.CBorderSpanBS;

import java.util.ArrayList;

public class CUtilView
{
	/**
	 * Marker pair that brackets a name inside comment text, for example "<!|Ann|!>"; the span
	 * helpers and CommentText_Spann_GetPlainText all search for these exact strings.
	 */
	public static final String COMMENTSPAN_SEP_START = "<!|";
	public static final String COMMENTSPAN_SEP_END = "|!>";
	
	/**
	 * Shared listener that holds no state of its own; it only changes the background drawable of
	 * the view that is touched, so one instance can serve any number of views.
	 */
	public static View.OnTouchListener	m_OnViewTouchListener	= new View.OnTouchListener()
	{
		public boolean onTouch(View v, MotionEvent event)
		{
			int iTouchX = (int) event.getX();
			int iTouchY = (int) event.getY();
			switch (event.getAction())
			{
			// Press halves the background's RGB (see View_SetContrast); release, cancel and
			// outside all remove the filter again.
			case MotionEvent.ACTION_DOWN:
				View_SetContrast(v);
				break;
			case MotionEvent.ACTION_UP:
				if (v.getBackground() != null)
					v.getBackground().setColorFilter(null);
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_OUTSIDE:
				if (v.getBackground() != null)
					v.getBackground().setColorFilter(null);
				break;
			}

			// Returning false leaves the event to the view's own handling, so its click listeners
			// still fire.
			return false;
		}
	};

	/**
	 * Same press feedback applied to the image itself rather than the background; the cast means
	 * it may only be attached to ImageViews.
	 */
	public static View.OnTouchListener	m_OnImageViewTouchListener	= new View.OnTouchListener()
	{
		public boolean onTouch(View v, MotionEvent event)
		{
			ImageView imgView = (ImageView)v;

			int iTouchX = (int) event.getX();
			int iTouchY = (int) event.getY();
			switch (event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				// Scales RGB to 0.9, a lighter dimming than the background listener's 0.5.
				ImageView_SetContrast(imgView);
				break;
			case MotionEvent.ACTION_UP:
				imgView.setColorFilter(null);
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_OUTSIDE:
				imgView.setColorFilter(null);
				break;
			}

			return false;
		}
	};

	/**
	 * AbsListView params are the type a list row needs; the width always fills the list and only
	 * the height is chosen.
	 */
	public static void List_SetItemViewHeight (View ItemView, int iHeight)
	{
		AbsListView.LayoutParams		lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, iHeight);
		ItemView.setLayoutParams(lp);
	}
	
	/**
	 * Climbs the ancestors of v, never testing v itself, and returns the first whose id lies in
	 * [0, adapter count). This relies on row roots having their position set as their id. With
	 * count 5, a parent with id -1 and a grandparent with id 3, the grandparent is returned. The
	 * result is null once the parent chain ends.
	 */
	public static View List_GetRootItem(BaseAdapter adapter, View v)
	{
		int iItemID = -1;
		View vReturn = v;
		int iItemCount = adapter.getCount();
		for (;;)
		{
			vReturn = (View)vReturn.getParent();
			if (vReturn == null) 
				return null;
			iItemID = vReturn.getId();
			if (iItemID >= 0 && iItemID < iItemCount)
				return vReturn;
		}

	}

	public static View List_GetRootItem(View v)
	{
		int iItemID = -1;
		View vReturn = v;
		// Fixed bound in place of an adapter count: any ancestor id from 0 to 999 counts as a row
		// root.
		int iItemCount = 1000;
		for (;;)
		{
			vReturn = (View)vReturn.getParent();
			if (vReturn == null) 
				return null;
			iItemID = vReturn.getId();
			if (iItemID >= 0 && iItemID < iItemCount)
				return vReturn;
		}
	}

	public static void View_SetVisible (View v, int iVisibility)
	{
		v.setVisibility(iVisibility);
	}
	
	/**
	 * Changes the view's existing params object in place and keeps its concrete type. A view with
	 * no params is left unchanged.
	 */
	public static void ViewGroup_SetViewSize(View v, int iWidth, int iHeight)
	{
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		if (lp != null)
		{
			lp.width = iWidth;
			lp.height = iHeight;
		}
	}

	/**
	 * Builds a fresh params object, which replaces any margins, gravity or weight the view had
	 * before.
	 */
	public static void LinearLayout_SetViewSize(View v, int iWidth, int iHeight)
	{
		LinearLayout.LayoutParams		lp = new LinearLayout.LayoutParams(iWidth,iHeight);
		v.setLayoutParams(lp);
	}

	/**
	 * A LinearLayout v gets LinearLayout params unless its parent is a RelativeLayout; any other
	 * view gets RelativeLayout params.
	 */
	public static void RelativeLayout_SetViewSize(View v, int iWidth, int iHeight)
	{
		if (v instanceof LinearLayout && !(v.getParent() instanceof RelativeLayout))
		{
			LinearLayout.LayoutParams		llp = new LinearLayout.LayoutParams(iWidth,iHeight);
			v.setLayoutParams(llp);
		} else
		{
			RelativeLayout.LayoutParams		lp = new RelativeLayout.LayoutParams(iWidth,iHeight);
			v.setLayoutParams(lp);
		}
	}

	public static void FrameLayout_SetViewSize(View v, int iWidth, int iHeight)
	{
		FrameLayout.LayoutParams		lp = new FrameLayout.LayoutParams(iWidth,iHeight);
		v.setLayoutParams(lp);
	}

	/**
	 * Underlines the whole string with a span, so the text is shown literally.
	 */
	public static void TextView_SetUnderLineText01(TextView v, String strText)
	{
		SpannableString spanString = new SpannableString(strText);
		spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
		v.setText(spanString);
	}

	public static void TextView_SetUnderLineText02(TextView v, String strText)
	{
		// The text is parsed as HTML, so tags or entities inside strText are interpreted rather
		// than shown.
		v.setText(Html.fromHtml("<u>" + strText + "</u>"));
	}

	public static void TextView_SetHtmlText(TextView v, String strText)
	{
		v.setText(Html.fromHtml(strText));
	}
	
	public static void TextView_SetLimitText(TextView v, int iLimitTextSize)
	{
		// Replaces every existing input filter on the view with a single cap of iLimitTextSize
		// characters.
		v.setFilters( new InputFilter[] { new InputFilter.LengthFilter(iLimitTextSize) });
	}
	
	public static void EditText_SetLimitText(EditText v, int iLimitTextSize)
	{
		v.setFilters( new InputFilter[] { new InputFilter.LengthFilter(iLimitTextSize) });
	}
	
	public static void TextView_SetTextShadow(TextView v, int iColorShadow)
	{
		// Shadow radius 1 with a 1 px offset to the right and down.
		v.setShadowLayer(1.0f,1.0f,1.0f,iColorShadow);
	}
	
	public static void TextView_SetBold(TextView v, int iColorShadow)
	{
		v.setTypeface(null,Typeface.BOLD);
	}
	
	/**
	 * The intrinsic size keeps the view's aspect ratio with the longer side set to 100. A 200x100
	 * view gives 100x50, and a 100x200 view gives 50x100. getWidth and getHeight are only non-zero
	 * after layout.
	 */
	public static void ImageView_SetRound (ImageView v)
	{
		int iIntrinsicWidth = 100;
		int iIntrinsicHeight = (int)(100.0f*v.getHeight()/v.getWidth());
		if (v.getWidth() < v.getHeight())
		{
			iIntrinsicWidth = (int)(100.0f*v.getWidth()/v.getHeight());
			iIntrinsicHeight = 100;
		}
		
	    float[] outerRadii = new float[] {0	,0,	0,	0,	0,	0,	0,	0};
	    // Square outer corners plus an 8 px inset with 16 px inner radii draw a white frame with a
	    // rounded-corner hole. That frame is then set as both the image and the background.
	    RectF insetRectangle = new RectF(8,8,8,8);
	    float[] innerRadii = new float[] {16,16,16,16,16,16,16,16,};
	
	    RoundRectShape rndRect = new RoundRectShape(outerRadii, insetRectangle, innerRadii);
	    ShapeDrawable rndrect = new ShapeDrawable(rndRect);
	    rndrect.setIntrinsicWidth(iIntrinsicWidth);
	    rndrect.setIntrinsicHeight(iIntrinsicHeight);
	    Paint paint = rndrect.getPaint();
	    paint.setColor(Color.WHITE);
	    v.setImageDrawable(rndrect);
	    v.setBackgroundDrawable(rndrect);
	}
	
	public static void View_SetClickColorInt(View v, int iColorNormal)
	{
		// The pressed colour always comes from the LIST_TOUCH_COLOR resource; only the normal
		// colour is chosen by the caller.
		int iColorTouch = CUtilAN.Color_GetColorIntFromResource(R.color.LIST_TOUCH_COLOR);	
		v.setBackgroundDrawable( CUtilAN.StateListDrawable_Make_LayoutColorInt(iColorNormal, iColorTouch) );
	}

	public static void View_SetClickColorRes(View v, int iResIDNormal)
	{
		View_SetClickColorRes(v,iResIDNormal,R.color.LIST_TOUCH_COLOR);
	}

	public static void View_SetClickColorRes(View v, int iResIDNormal, int iResIDPressed)
	{
		v.setBackgroundDrawable( CUtilAN.StateListDrawable_Make_LayoutColorRes(iResIDNormal, iResIDPressed) );
	}
	
	public static void View_SetClickColorInt(View v, int iClrNormal, int iClrPressed)
	{
		v.setBackgroundDrawable( CUtilAN.StateListDrawable_Make_LayoutColorInt(iClrNormal,iClrPressed) );
	}
	
	public static void View_SetClickDrawableAndColorRes(View v, int iResIDNormalDrawable)
	{
		v.setBackgroundDrawable( CUtilAN.StateListDrawable_Make_LayoutDrawableAndColor(iResIDNormalDrawable,R.color.LIST_TOUCH_COLOR) );
	}

	/**
	 * Disabling multiplies the background by the colour (180,180,250), darkening it with a blue
	 * cast. Enabling clears any filter on the background, including one set by the contrast or
	 * gray helpers.
	 */
	public static void View_Enable(View v, boolean bEnable)
	{
		v.setEnabled(bEnable);
		Drawable d = v.getBackground();
		if (bEnable)
		{
			d.setColorFilter(null);			
		} else
		{
			d.setColorFilter(	Color.argb(	200, 180, 180, 250) ,PorterDuff.Mode.MULTIPLY);			
		}
	}
	
	/**
	 * A multiply tint identical to the disabled look of View_Enable, not a desaturation;
	 * View_SetGrayScaleMatrix below removes colour instead.
	 */
	public static void View_SetGrayScale(View v)
	{
		Drawable d = v.getBackground();
		if (d != null)
		{
			d.setColorFilter(	Color.argb(	200, 180, 180, 250) ,PorterDuff.Mode.MULTIPLY);			
		}
	}
	
	public static void View_SetGrayScaleMatrix(View v)
	{
		ColorMatrix	matrix = new ColorMatrix();
		// Saturation 0 maps each pixel to its luminance, which gives true grayscale.
		matrix.setSaturation(0);
    	ColorMatrixColorFilter cf = new ColorMatrixColorFilter(matrix);
    	
    	Drawable d = v.getBackground();
		if (d != null)
		{
			d.setColorFilter(cf);			
		}		
	}
	
	public static void View_SetContrast(View v)
	{
		// Contrast -0.5 gives scale 0.5 with no offset, so each RGB channel is halved (200 becomes
		// 100) and alpha is unchanged.
		float contrast = -0.5f;
		ColorMatrix	matrix = new ColorMatrix();
		setContrastScaleOnly(matrix,contrast);
    	ColorMatrixColorFilter cf = new ColorMatrixColorFilter(matrix);
    	
    	Drawable d = v.getBackground();
		if (d != null)
		{
			d.setColorFilter(cf);			
		}		
	}
	
	public static void View_SetTouchColor (View v)
	{
		v.setOnTouchListener(m_OnViewTouchListener);
	}

	/**
	 * iAlpha runs from 0 (transparent) to 255 (opaque). Only the background is faded when one
	 * exists.
	 */
	public static void View_SetAlpha(View v, int iAlpha)
	{
		Drawable d = v.getBackground();
		if (d != null)
		{
			d.setAlpha(iAlpha);			
		}		
		// The exact class test means TextView subclasses such as Button or EditText without a
		// background are left untouched.
		if ( (d == null) && v.getClass().equals(TextView.class) )
		{
			TextView tv = (TextView)v;
			ColorStateList cs = tv.getTextColors();
			if (cs != null)
			{
				// withAlpha gives every state colour in the list the same alpha.
				tv.setTextColor(cs.withAlpha(iAlpha));
			}
		}		
	}

	public static void ImageView_SetGrayScale(ImageView v)
	{
		ColorMatrix	matrix = new ColorMatrix();
		matrix.setSaturation(0);
    	ColorMatrixColorFilter cf = new ColorMatrixColorFilter(matrix);
    	
		v.setColorFilter(cf);
	}
	
	public static void ImageView_SetContrast(ImageView v)
	{
		// Scale 0.9 with no offset: a channel value of 200 becomes 180.
		float contrast = -0.1f;
		ColorMatrix	matrix = new ColorMatrix();
		setContrastScaleOnly(matrix,contrast);
    	ColorMatrixColorFilter cf = new ColorMatrixColorFilter(matrix);    
    	v.setColorFilter(cf);		
	}
	
	public static void ImageView_SetContrastClear(ImageView v)
	{
		v.setColorFilter(null);
	}
	
	public static void ImageView_SetTouchColor (ImageView v)
	{
		v.setOnTouchListener(m_OnImageViewTouchListener);
	}	
	
	/**
	 * Doubles each RGB channel and then adds the given offsets. ColorMatrix clamps results to 0 to
	 * 255, so bright pixels saturate.
	 */
	private static void setTranslate( ColorMatrix cm, float dr, float dg, float db, float da ) 
	{
		cm.set(new float[] { 	2.0f,	0,	0,	0,	dr,
								0,	2.0f,	0,	0,	dg, 
								0,	0,	2.0f,	0,	db,
								0,	0,	0,	1.0f, da, });
	}
	
	private static void setContrast( ColorMatrix cm, float contrast )
	{
	    // Scale is contrast + 1, and the offset keeps mid-gray fixed. For contrast -0.5: scale
	    // 0.5, offset 63.75, so 200 becomes 163.75 and 127.5 stays 127.5.
	    float scale = contrast + 1.f;
	    float translate = (-.5f * scale + .5f) * 255.f;
	    cm.set(new float[] {	scale,	0,	0,	0,	translate,
	    						0,	scale,	0,	0,	translate, 
	    						0,	0,	scale,	0,	translate,
	    						0,	0,	0,	1.0f,	0, });
	}
	
	private static void setContrastTranslateOnly( ColorMatrix cm, float contrast )
	{
	    float scale = contrast + 1.f;
	    float translate = (-.5f * scale + .5f) * 255.f;
	    // Applies only the offset of setContrast, with no scaling. Contrast -0.5 adds 63.75 to
	    // every channel.
	    cm.set(new float[] {	1.0f,	0,	0,	0,	translate,
	    						0,	1.0f,	0,	0,	translate, 
	    						0,	0,	1.0f,	0,	translate,
	    						0,	0,	0,	1.0f,	0, });
	}
	
	private static void setContrastScaleOnly( ColorMatrix cm, float contrast )
	{
	    float scale = contrast + 1.f;
	    float translate = (-.5f * scale + .5f) * 255.f;
	    // The offset column is zero, so channels scale toward black instead of around mid-gray.
	    cm.set(new float[] {	scale,	0,	0,	0,	0,
	    						0,	scale,	0,	0,	0, 
	    						0,	0,	scale,	0,	0,
	    						0,	0,	0,	1.0f,	0, });
	}
	
	/**
	 * A duration of zero or less, or a null view, does nothing. setAnimation only schedules the
	 * fade; it runs when the view is next drawn.
	 */
	public static void Ani_FadeIn(View v, int iDurTime)
	{
	    if (iDurTime <= 0)    
	        return;
		if (v == null)
			return;
	    
	    Animation fadeIn = new AlphaAnimation(0, 1.0f);
	    fadeIn.setInterpolator(new DecelerateInterpolator());
	    fadeIn.setDuration(iDurTime);
	    v.setAnimation(fadeIn);
	}
	
	public static void Ani_FadeOut (View v, int iDurTime) 
	{
	    if (iDurTime <= 0)
	        return;

	    if (v == null)
			return;
	    
	    // No fill-after is set, so once the fade ends the view is drawn fully opaque again unless
	    // the caller hides it.
	    Animation fadeIn = new AlphaAnimation(1.0f, 0);
	    fadeIn.setInterpolator(new DecelerateInterpolator());
	    fadeIn.setDuration(iDurTime);
	    v.setAnimation(fadeIn);
	}
	
	public static void TextView_SetTextSize(TextView v, int iTextSize)
	{
		// Uses dip rather than sp, so the size does not follow the user's font-scale setting.
		v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, iTextSize);
	}
	
    public static BitmapDrawable View_ToBitmapDrawable(View view) 
    {
		// UNSPECIFIED lets the view report its natural size with no parent limit.
		int spec = View.MeasureSpec.makeMeasureSpec(0,
			 View.MeasureSpec.UNSPECIFIED);

		view.measure(spec, spec);
		
		// Lays the view out at the origin at that size, replacing its current position until its
		// parent lays it out again.
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		
		// A view that measures 0 wide or high makes createBitmap throw.
		Bitmap b = Bitmap.createBitmap(view.getMeasuredWidth(),
		view.getMeasuredHeight(),
		Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		c.translate(-view.getScrollX(), -view.getScrollY());
		view.draw(c);
		view.setDrawingCacheEnabled(true);
		Bitmap cacheBmp = view.getDrawingCache();
		// The copy is mutable and outlives the drawing cache, which is destroyed on the next line.
		Bitmap viewBmp = cacheBmp.copy(Bitmap.Config.ARGB_8888, true);
		view.destroyDrawingCache();
		return new BitmapDrawable(viewBmp);
    }
    
	/**
	 * Gives the view its natural size and a layout at the origin without a parent, so getWidth and
	 * getHeight are usable afterwards.
	 */
	public static void View_LayoutMeasure(View view)
    {
    	int spec = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
		view.measure(spec, spec);
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());    	
    }
    
	/**
	 * Finds each start marker, then the first end marker after it. Each complete pair, markers
	 * included, is added to listOutString, and its [start, end) range to listOutPoint. Either list
	 * may be null. Scanning stops at the first start with no end. For "hi <!|Ann|!> x" this yields
	 * "<!|Ann|!>" and Point(3,12).
	 */
	public static void CommentText_Spann_GetWrapStringList(String strText, String strStart, String strEnd, ArrayList<String> listOutString, ArrayList<Point> listOutPoint)
	{
		int iFindSepEnd = 0;
		int iFindSepStart = 0;
		for (;;)
		{
			iFindSepStart = strText.indexOf(strStart,iFindSepEnd);
			if (iFindSepStart < 0)
			{
				String strFind = strText.substring(iFindSepEnd, strText.length());
				if (strFind.length() > 0)
				{
				}
				break;
			}
			if (iFindSepStart > iFindSepEnd)
			{
				String strFind = strText.substring(iFindSepEnd, iFindSepStart);
			}
			if (iFindSepStart < 0) break;
			// The end search starts after the start marker, so a following start always lies past
			// the previous end and the loop moves forward.
			iFindSepEnd = strText.indexOf(strEnd,iFindSepStart + strStart.length());
			if (iFindSepEnd < 0)
			{
				String strFind = strText.substring(iFindSepStart, strText.length());
				if (strFind.length() > 0)
				{
				}
				break;
			}
			if (iFindSepEnd > iFindSepStart)
			{
				// Moves the end past the marker so the range is exclusive and the next search
				// resumes after it.
				iFindSepEnd = iFindSepEnd + strEnd.length();
				String strFind = strText.substring(iFindSepStart, iFindSepEnd);
				if (listOutString != null)
				{
					listOutString.add(strFind);
				}
				if (listOutPoint != null)
				{
					listOutPoint.add(new Point(iFindSepStart,iFindSepEnd));
				}
			}
		}
	}
	
	/**
	 * Removes every marker and keeps the names: "<!|Ann|!>, <!|Bo|!> hi" becomes "Ann, Bo hi".
	 */
	public static String CommentText_Spann_GetPlainText(String strText)
	{
		String strSepStart = COMMENTSPAN_SEP_START;
		String strSepEnd = COMMENTSPAN_SEP_END;
		String strPlainText = strText.replace(strSepStart, "");
		strPlainText = strPlainText.replace(strSepEnd, "");
		return strPlainText;
	}
	
	/**
	 * The selected text is replaced by the wrapped name plus a trailing space. If a name span ends
	 * right before the cursor, the new name is joined to it with ", ". The whole text is then
	 * re-spanned and the cursor is placed after the insertion.
	 */
	public static void CommentText_Spann_AddUserName(EditText v, String strUserName, int iBorder)
	{
		String strText = v.getText().toString();	// current
		int iStringLength = strText.length();
		int iSelectionStart = v.getSelectionStart();
		int iSelectionEnd = v.getSelectionEnd();
		
		String strSepStart = COMMENTSPAN_SEP_START;
		String strSepEnd = COMMENTSPAN_SEP_END;
		StringBuilder sb = new StringBuilder();
		sb.append(strText);
		if (iSelectionEnd - iSelectionStart > 0)
		{
			// Only text after iSelectionStart is removed, so positions before it are the same in
			// strText and sb, which the lookup below relies on.
			sb.delete(iSelectionStart, iSelectionEnd);
		}
		
		// a name span directly before the cursor gets joined with ", "
		int iSpanLastExist = 0;
		// Looks for an end marker finishing at or before the cursor. Example: with "<!|Ann|!> "
		// and the cursor at 10, the search from 7 finds 6, and the gap after the marker is the
		// single space at 9.
		int iIndexLast = strText.lastIndexOf(strSepEnd, iSelectionStart - strSepEnd.length());
		if (iIndexLast > 0)
		{
			iIndexLast = iIndexLast + strSepEnd.length();
			String strLastSub = sb.substring(iIndexLast, iSelectionStart);
			String strLastSubTrim = strLastSub.trim(); 
			
			// A join happens only when the gap is empty or one whitespace character. That
			// character is deleted so ", " takes its place; the example becomes "<!|Ann|!>,
			// <!|Bo|!> " with the cursor at 20.
			if (strLastSubTrim.length() == 0
			&&	strLastSub.length() <= 1)
			{
				iSpanLastExist = 1;
				if (strLastSub.length() == 1)
				{
					sb.deleteCharAt(iIndexLast);
					iSelectionStart -= 1;
				}
			}
		}
		
		String strUserNameWrap = strSepStart + strUserName + strSepEnd +" ";
		if (iSpanLastExist > 0)
		{
			strUserNameWrap = ", " + strUserNameWrap;
		}
		sb.insert(iSelectionStart, strUserNameWrap);
		
		strText = sb.toString();
		ArrayList<Point> listPoint = new ArrayList<Point>();
		ArrayList<String> listString = new ArrayList<String>();
		CommentText_Spann_GetWrapStringList(strText, strSepStart,strSepEnd,listString,listPoint);
		
		// Every marked range is re-spanned from scratch, so spans from earlier calls are not
		// carried over.
		SpannableStringBuilder spb = new SpannableStringBuilder();
		spb.append(strText);		
		for (int i=0; i<listPoint.size(); i++)
		{
			Point p = listPoint.get(i);
			String strSpanText = listString.get(i);
			strSpanText = strSpanText.replace(strSepStart, "");
			strSpanText = strSpanText.replace(strSepEnd, "");
			// The span covers the whole range including the markers, while the span object
			// receives only the bare name.
			spb.setSpan(new CBorderSpanBS(v.getContext(),strSpanText,13,iBorder), p.x,p.y, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		v.setText(spb,TextView.BufferType.EDITABLE);
		// iSelectionStart was already reduced when a space was removed, so the cursor lands right
		// after the inserted trailing space.
		int iSelection = iSelectionStart + strUserNameWrap.length();
		v.setFocusable(true);
		v.setFocusableInTouchMode(true);
		v.setSelected(true);
		v.setSelection(iSelection);
	}
	
	/**
	 * Display version of the same rendering: it spans each marked range but does not move any
	 * cursor.
	 */
	public static void CommentText_Spann_SetText(TextView v, String strText, int iBorder)
	{
		String strSepStart = COMMENTSPAN_SEP_START;
		String strSepEnd = COMMENTSPAN_SEP_END;
		ArrayList<Point> listPoint = new ArrayList<Point>();
		ArrayList<String> listString = new ArrayList<String>();
		CommentText_Spann_GetWrapStringList(strText, strSepStart,strSepEnd,listString,listPoint);
		
		SpannableStringBuilder spb = new SpannableStringBuilder();
		spb.append(strText);		
		for (int i=0; i<listPoint.size(); i++)
		{
			Point p = listPoint.get(i);
			String strSpanText = listString.get(i);
			strSpanText = strSpanText.replace(strSepStart, "");
			strSpanText = strSpanText.replace(strSepEnd, "");
			spb.setSpan(new CBorderSpanBS(v.getContext(),strSpanText,13,iBorder), p.x,p.y, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		v.setText(spb,TextView.BufferType.EDITABLE);
	}
	
	/**
	 * Colours each marked range with the fixed colour 0xFF018ED0. A colour span does not hide
	 * text, so the markers stay visible.
	 */
	public static void CommentText_Spann_SetTextColor(TextView v, String strText)
	{
		String strSepStart = COMMENTSPAN_SEP_START;
		String strSepEnd = COMMENTSPAN_SEP_END;
		ArrayList<Point> listPoint = new ArrayList<Point>();
		ArrayList<String> listString = new ArrayList<String>();
		CommentText_Spann_GetWrapStringList(strText, strSepStart,strSepEnd,listString,listPoint);
		
		SpannableStringBuilder spb = new SpannableStringBuilder();
		spb.append(strText);		
		for (int i=0; i<listPoint.size(); i++)
		{
			Point p = listPoint.get(i);
			String strSpanText = listString.get(i);
			strSpanText = strSpanText.replace(strSepStart, "");
			strSpanText = strSpanText.replace(strSepEnd, "");
			spb.setSpan(new ForegroundColorSpan(0xFF018ED0), p.x,p.y, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		v.setText(spb,TextView.BufferType.EDITABLE);
	}
	
	public static void Spannable_SetTextImageRes(TextView v, String strText, int iResID,int iX, int iY)
	{
		SpannableStringBuilder spb = new SpannableStringBuilder();
		spb.append(strText);		
		// The drawable replaces characters [iX, iY) of strText, aligned to the text baseline.
		// Bounds outside the string make setSpan throw.
		spb.setSpan(new ImageSpan(v.getContext(),iResID,ImageSpan.ALIGN_BASELINE), iX,iY, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		v.setText(spb,TextView.BufferType.EDITABLE);
	}
	/**
	 * -1 in iTextStyle or iTextColor skips that span. Any other value applies bold, respectively
	 * opaque black, to [iStart, iEnd).
	 */
	public static void Spannable_SetText(TextView v, String strText, int iStart, int iEnd, int iTextColor, int iTextStyle)
	{
		SpannableStringBuilder spb = new SpannableStringBuilder();
		spb.append(strText);		
		if (iTextStyle != -1)
		{
			spb.setSpan(new StyleSpan(Typeface.BOLD), iStart,iEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		if (iTextColor != -1)
		{
			spb.setSpan(new ForegroundColorSpan(0xFF000000), iStart,iEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		v.setText(spb,TextView.BufferType.EDITABLE);
	}
	private void View_Invalidate(View... views)
	{
		for (View v : views)
		{
			v.invalidate();
		}
	}
	
	public static Animation View_Animation_LoadResource(Context context, int iResID)
	{
		Animation animation = AnimationUtils.loadAnimation(context, iResID);
		return animation;
	}

	/**
	 * iAniTo 3 slides the view in from one parent width to the left. 2 and every other value slide
	 * it in from the right. A duration of zero or less becomes 200 ms.
	 */
	public static void View_AnimationFlipIn(final View vShow, final int iAniTo, long lDuration)
	{
		if (vShow == null) return;
		if (lDuration <= 0)	lDuration = 200;
		TranslateAnimation taIn = null;
		if (iAniTo == 2)
		{
			taIn  = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		} else
		if (iAniTo == 3)
		{
			taIn  = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		} else
		{
			taIn  = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		}
		
		
		taIn.setDuration(lDuration);
		AnimationSet anisetIn = new AnimationSet(false);
		if (taIn  != null)	anisetIn.addAnimation(taIn);
		
		// At the end the animation is detached and the view redrawn so no transform is left on it.
		anisetIn.setAnimationListener(new Animation.AnimationListener() 
		{
			public void onAnimationEnd(Animation animation) 
			{
				vShow.clearAnimation();
				vShow.invalidate();
			}
	
			public void onAnimationRepeat(Animation animation) 
			{
			}
	
			public void onAnimationStart(Animation animation)
			{
			}
		});
		vShow.setAnimation(anisetIn);
		vShow.startAnimation(anisetIn);
	}

	/**
	 * Offsets here are relative to the view's own width. 2 moves the view out to the left and 3
	 * out to the right; any other value moves it from one width to the right back to its place.
	 * The view is drawn in place again once the slide ends unless the caller hides it.
	 */
	public static void View_AnimationFlipOut(final View vShow, final int iAniTo, long lDuration)
	{
		if (vShow == null) return;
		if (lDuration <= 0)	lDuration = 200;
		TranslateAnimation taIn = null;
		if (iAniTo == 2)
		{
			taIn  = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		} else
		if (iAniTo == 3)
		{
			taIn  = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		} else
		{
			taIn  = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		}
		
		taIn.setDuration(lDuration);
		AnimationSet anisetIn = new AnimationSet(false);
		if (taIn  != null)	anisetIn.addAnimation(taIn);
		anisetIn.setAnimationListener(new Animation.AnimationListener() 
		{
			public void onAnimationEnd(Animation animation) 
			{
				vShow.clearAnimation();
				vShow.invalidate();
			}
			public void onAnimationRepeat(Animation animation) 
			{
			}
			public void onAnimationStart(Animation animation)
			{
			}
		});
		vShow.setAnimation(anisetIn);
		vShow.startAnimation(anisetIn);
	}

	/**
	 * The same iAniTo goes to both, so with 2 the old view leaves to the left while the new one
	 * enters from the right.
	 */
	public static void View_AnimationFlipInOut(final View vHide, final View vShow, final int iAniTo, long lDuration)
	{
		if (vHide != null)	CUtilView.View_AnimationFlipOut(vHide,iAniTo,lDuration);
		if (vShow != null)	CUtilView.View_AnimationFlipIn(vShow,iAniTo,lDuration);
	}
	
	/**
	 * Shows v in an untitled, cancelable dialog sized to the main root frame's current width and
	 * height. It returns null without showing anything when the main activity or that frame is
	 * missing.
	 */
	public static Dialog Dlg_Show(View v, int iAniType)
	{
		Dialog dlg = null;
		if (theApp.m_pActivityMain != null)
		{
			FrameLayout fl = (FrameLayout) theApp.m_pActivityMain.findViewById( R.id.MAIN_ROOT_FRAME );
			if (fl != null)
			{
			    int iWidth = fl.getWidth();
			    int iHeight = fl.getHeight();
				final android.view.ViewGroup.LayoutParams lp =  new android.view.ViewGroup.LayoutParams(iWidth,iHeight);
			    dlg = new Dialog(v.getContext());
				dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    		dlg.getWindow().setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF)); 
				dlg.setContentView(v,lp);
				dlg.setCancelable(true);
				dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				// Any positive iAniType applies the same window animation style.
				if (iAniType > 0)
				{
					dlg.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
				}
				dlg.show( );
			}
		}
		return dlg;
	}
	
	/**
	 * A null dialog, or one that is no longer showing, is left alone.
	 */
	public static void Dlg_Dissmiss(Dialog dlg, int iAniType)
	{
		if (dlg != null)
		{
			if (dlg.isShowing())
			{
				dlg.dismiss();
			}
		}
	}

	
	
}
