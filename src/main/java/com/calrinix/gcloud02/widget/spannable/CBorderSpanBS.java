/*
 * Renders a text label into a bitmap and supplies it as the image of an inline text span.
 * getDrawable picks one of two TextView builders by m_iBorder, then convertViewToDrawable measures
 * the view at its natural size, lays it out, draws it and copies its drawing cache into a
 * BitmapDrawable. The drawable's bounds are set to the bitmap size, so the span is exactly as wide
 * and tall as the rendered label.
 */
package com.calrinix.gcloud02.widget.spannable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.util.CUtilAN;

/**
 * <p> 
 * Span. <br>
 * <br>
 * 
 */
public class CBorderSpanBS extends DynamicDrawableSpan
{
	/**
	 * Needed to build a fresh TextView on every getDrawable call.
	 */
	private Context context;
	
	public String	m_strText;
	public int		m_iTextSizeDP;	// dp 크기
	public int		m_iBorder;			// border 여부. 해당값 0 보다 크면 적용. 안크면 미적용
	
	public int	m_iTextColor;
	public int	m_iBorderBackColor;
	public int	m_iBorderRoundColor;
	
	public CBorderSpanBS(Context context, String text, int iTextSizeDP, int iBorder)
	{
		this.context = context;
		
		this.m_strText		= text;
		this.m_iTextSizeDP	= iTextSizeDP;
		this.m_iBorder		= iBorder;
	}

	/**
	 * Builds a new TextView and bitmap on each call, so text or size fields changed after
	 * construction show up the next time a drawable is requested.
	 */
	@Override
	public Drawable getDrawable()
	{
		BitmapDrawable drawable = null;
		
		// Zero or a negative value takes the no-border path.
		if(m_iBorder > 0)
		{
			TextView tv = createContactTextView(m_strText);
	        drawable = (BitmapDrawable) convertViewToDrawable(tv); 
	        Bitmap bitmap = drawable.getBitmap(); 
	        // Bounds come from the bitmap, so a 60 by 24 pixel label yields bounds 0,0,60,24 and
	        // the span is sized to match.
	        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
		}
		else
		{
			TextView tv = createContactTextViewNoBorder(m_strText);
	        drawable = (BitmapDrawable) convertViewToDrawable(tv); 
	        Bitmap bitmap = drawable.getBitmap(); 
	        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
		}
		
        return drawable;

	}

	/**
	 * <p> 
	 * Drawable 에 적용될 TextView 를 생성한다.<br>
	 * <br>
	 * 
	 * @param text 표시될 text.
	 * @return drablbe 에 적용될 TextView.
	 */
	public TextView createContactTextViewNoBorder(String text)
	{
		TextView tv = new TextView(this.context);
		
		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,m_iTextSizeDP);		// 크기
        // Only this builder sets a bottom padding; text colour and size match the bordered
        // variant.
        tv.setBackgroundResource(R.drawable.ctrl_shape_borderspanbs_noborder);
        tv.setTextColor(0xFF018ED0); // 글자색
        tv.setText(text); // 텍스트 .
        // Integer division, so the value is the pixel size of 1 dp divided by 3 and rounded down:
        // 3 px gives 1, but 2 px gives 0 and no change.
        int iPadding = CUtilAN.Dimen_DPToPixel(1.0f) / 3;
        // A negative bottom padding trims that many pixels from the measured height and pulls the
        // background up toward the text.
        tv.setPadding(0, 0, 0, -iPadding);

        return tv;
	}
	
	/**
	 * <p> 
	 * Drawable 에 적용될 TextView 를 생성한다.<br>
	 * <br>
	 * 
	 * @param text 표시될 text.
	 * @return drablbe 에 적용될 TextView.
	 */
	public TextView createContactTextView(String text)
	{
		TextView tv = new TextView(this.context);
		
		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,m_iTextSizeDP);		// 크기
        tv.setBackgroundResource(R.drawable.ctrl_shape_borderspanbs);
        tv.setTextColor(0xFF018ED0); // 글자색
        tv.setText(text); // 텍스트 .

        return tv;
	}
	
	/**
	 * Returns Object, so callers cast the result to BitmapDrawable as getDrawable does.
	 */
	public static Object convertViewToDrawable(View view)   
	{   
	    // UNSPECIFIED with size 0 lets the view report its full desired size with no limit from a
	    // parent.
	    int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
	    view.measure(spec, spec);   
	    // Layout must follow measure, or the drawing cache would have zero width and height.
	    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
	    Bitmap b = Bitmap.createBitmap(view.getMeasuredWidth() + 0, view.getMeasuredHeight() + 0, Bitmap.Config.ARGB_8888);
	    Canvas c = new Canvas(b);
	    c.translate(-view.getScrollX(), -view.getScrollY());
	    view.draw(c);
	    view.setDrawingCacheEnabled(true);
	    Bitmap cacheBmp = view.getDrawingCache();
	    // The mutable copy keeps the pixels after destroyDrawingCache releases the cache bitmap on
	    // the next line.
	    Bitmap viewBmp = cacheBmp.copy(Bitmap.Config.ARGB_8888, true);
	    view.destroyDrawingCache();
	    return new BitmapDrawable(viewBmp);   
	}
	
}
