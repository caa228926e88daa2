/*
 * Wraps an Android PopupWindow that is anchored to a parent view. The constructor creates the
 * window and makes touches outside it close it. ShowPopup then runs the remaining steps in order:
 * it sets the content view, applies background, size and touch flags through Init_Popupview, and
 * places the window at screen coordinates. When iFitParent is positive, a FILL_PARENT size becomes
 * the space left in theApp.m_LayoutMainFrame and the content slides in from the right.
 * PopWindow_Dismiss drops the window, after which IsInited is false and ShowPopup does nothing.
 */
package com.calrinix.gcloud02.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

import com.calrinix.gcloud02.theApp;

public class CPopupViewBS
{
	/**
	 * Supplies the context, its own screen location for offsets and sizes, and the anchor passed
	 * to showAtLocation.
	 */
	public View 							m_ViewParent;
	private Context 						m_Context;
	public PopupWindow 					m_PopupWindow;
	
	private View							m_ViewPopup;
	
	private Drawable						m_Background = null;

	public CPopupViewBS(View viewParent) 
	{
        super();
        m_ViewParent = viewParent;
        m_Context = m_ViewParent.getContext();
   		
	    m_PopupWindow = new PopupWindow(m_Context);
	    // Outside touches close the window and are consumed. This dismiss keeps m_PopupWindow, so
	    // the popup can be shown again, unlike PopWindow_Dismiss.
	    m_PopupWindow.setTouchInterceptor(new View.OnTouchListener() 
	    {
	    	public boolean onTouch(View v, MotionEvent event) 
	    	{
	    		boolean ret = false;
	    		if(event.getAction() == MotionEvent.ACTION_OUTSIDE)
	    		{
	    			m_PopupWindow.dismiss();
	    			ret = true;
	    		}
	    		return ret;
	    	}
	    });
	}
	
	/**
	 * Does nothing until a content view has been set. It falls back to an empty BitmapDrawable, so
	 * the window gets a background either way. The WRAP_CONTENT size set here is replaced by the
	 * explicit size in ShowPopup.
	 */
	protected void Init_Popupview()
	{
	    if(m_ViewPopup!=null)
	    {
		    if(m_Background == null) 
		    {
		    	m_PopupWindow.setBackgroundDrawable(new BitmapDrawable());
			} 
			else
			{
				m_PopupWindow.setBackgroundDrawable(m_Background);
			}
		    
	        m_PopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
	        m_PopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
	        m_PopupWindow.setTouchable(true);
	        m_PopupWindow.setFocusable(true);
	        m_PopupWindow.setOutsideTouchable(true);
	        
	        m_PopupWindow.setContentView(m_ViewPopup);	    	
	    }
	}
	
    /**
     * True from construction until PopWindow_Dismiss nulls the window.
     */
    public boolean IsInited() 
    {
    	boolean ret = false;
		if(m_PopupWindow!=null)
		{
			ret = true;
		}
    	return ret;
    }
    
    public void setBackgroundDrawable(Drawable bg) 
	{
		m_Background = bg;
	}
	
	public void setContentView(View v) 
	{
		m_ViewPopup = v;
		m_PopupWindow.setContentView(m_ViewPopup);
	}
	
	public void setContentView(int layoutResID) 
	{
		// Inflated with no root, so the root's layout_* attributes are not applied; ShowPopup sets
		// fresh layout params before showing.
		LayoutInflater Inflate = (LayoutInflater)m_ViewParent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View viewPopup = Inflate.inflate(layoutResID, null);

		setContentView(viewPopup);
	}
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener)
    {
		if(m_PopupWindow != null) 
		{
			m_PopupWindow.setOnDismissListener(onDismissListener);
		} 
    }
    
    
    
	public void PopWindow_Dismiss()
	{
		// The window is only nulled when it was showing; a hidden window is kept.
		if(	m_PopupWindow != null && 
			m_PopupWindow.isShowing()
			) 
		{
			m_PopupWindow.dismiss();
			// With the window gone, IsInited is false and later ShowPopup calls are skipped, so a
			// new CPopupViewBS is needed to show again.
			m_PopupWindow = null;
		}
	}

    public void ShowPopup(View v, int iSX, int iSY, int iWidth, int iHeight, int iFitParent, int iOffsetParentXY)
    {
       	if(IsInited()) 
    	{
        	// Content must be set first, because Init_Popupview skips everything while m_ViewPopup
        	// is null.
        	setContentView(v);
    		Init_Popupview();
    		
    		int [] location = new int [2];
    		
    		m_ViewParent.getLocationOnScreen(location);
    		int iScreenX = location[0];
    		int iScreenY = location[1];    
    		
    		// A positive iOffsetParentXY makes iSX and iSY relative to the parent's top-left on
    		// screen. For example, a parent at (200, 300) with (10, 20) shows at (210, 320).
    		if(iOffsetParentXY > 0)
            {
            	iSX += iScreenX;
            	iSY += iScreenY;
            }
            
            if(iFitParent > 0)
            {
            	// Only FILL_PARENT sizes are changed; explicit sizes pass through. The width
            	// becomes the main frame width minus the parent's screen x, for example 1080 - 200
            	// = 880.
            	if(iWidth == ViewGroup.LayoutParams.FILL_PARENT)
                {
            		iWidth = theApp.m_LayoutMainFrame.getWidth() - iScreenX;
                }
                if(iHeight == ViewGroup.LayoutParams.FILL_PARENT)
                {
                	iHeight = theApp.m_LayoutMainFrame.getHeight() - iScreenY;
                }
            }
    		
            ViewGroup.LayoutParams paramLayout = new ViewGroup.LayoutParams(iWidth, iHeight);
    		
    		m_ViewPopup.setLayoutParams(paramLayout);
            // These override the WRAP_CONTENT sizes set in Init_Popupview.
            m_PopupWindow.setWidth(iWidth);
            m_PopupWindow.setHeight(iHeight);
                       
    		m_PopupWindow.showAtLocation(m_ViewParent, Gravity.NO_GRAVITY, iSX, iSY);
    		
    		if(iFitParent > 0)
            {
            	long lAniDuration = 500;
                
                // Starts one parent width to the right and slides to its final place over 500 ms,
                // with no vertical motion.
                TranslateAnimation translation 	= new TranslateAnimation(	Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                					                           		Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
                translation.setDuration(lAniDuration);	            
 	            AnimationSet animationSet = new AnimationSet(false);
 	            
	            animationSet.addAnimation(translation);
 	 
 	 			m_ViewPopup.setAnimation(animationSet);
 	 			m_ViewPopup.startAnimation(animationSet);
 	 	    
 	 			// Clears the animation 100 ms after its nominal end.
 	 			m_ViewPopup.postDelayed(new Runnable() 
 	 			{
 	 				public void run() 
 	 				{
 	 					m_ViewPopup.clearAnimation();
 	 				}
                    }, lAniDuration + 100);
            }    		
            
    	}    	
    }

}
