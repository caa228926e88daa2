/*
 * Supplies a fixed bubble-shaped drawable resource as an inline span, loaded on each getDrawable
 * call and always given bounds of 100 by 20 pixels, whatever the surrounding text.
 */
package com.calrinix.gcloud02.widget.spannable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import com.calrinix.gcloud02.R;

/**
 * <p> 
 *	Span. <br>
 * <br>
 * 
 */
public class CBubbleSpan extends DynamicDrawableSpan
{
	private Context context;
	
	public CBubbleSpan(Context context)
	{
		this.context = context;
	}

	@Override
	public Drawable getDrawable()
	{
        Drawable drawable = context.getResources().getDrawable(
                R.drawable.ctrl_shape_span_bubble);
        drawable.setBounds(0, 0, 100, 20);
        return drawable;
	}

}
