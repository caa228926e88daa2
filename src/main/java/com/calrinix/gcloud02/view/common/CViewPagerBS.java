/*
 * ViewPager subclass that can fetch the object backing the current page by reading the pager's
 * private state through reflection, and that offers a hook for a custom scroll speed. Both
 * constructors call InitViewPager. setScrollDurationFactor forwards to m_Scroller only when that
 * field is non-null. The touch, listener and canScroll overrides pass straight through to
 * ViewPager.
 */
package com.calrinix.gcloud02.view.common;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class CViewPagerBS extends ViewPager{
    
	private CViewPagerBSScroller m_Scroller = null;

    public CViewPagerBS(Context context) {
        super(context);
        InitViewPager();
    }

    public CViewPagerBS(Context context, AttributeSet attrs) {
        super(context, attrs);        
        InitViewPager();
    }
    
    

    public void InitViewPager() {
    }
    
    public void setScrollDurationFactor(double scrollFactor) {
    	if (m_Scroller != null)
    	{
    		m_Scroller.setScrollDurationFactor(scrollFactor);
    	}
    }
    
    // Reads the page object of the current item from ViewPager's private item list via reflection
    public Object ViewPager_GetCurrentObjectWithFindItemInfoClass(){
    	
    Object item = null;
    
    try{		                    
    	// Relies on ViewPager's private mItems list and its nested ItemInfo class with position
    	// and object fields. If any of these is missing, the exception is caught and null is
    	// returned.
    	Field items = ViewPager.class.getDeclaredField("mItems");
		items.setAccessible(true);
    	ArrayList<Object> arr = (ArrayList<Object>)items.get(this);
    	
    	int index = this.getCurrentItem();
    	// mItems holds only the pages currently kept alive, so the entry whose position equals
    	// getCurrentItem is looked up. If no kept page matches, null is returned.
    	Field pos = ViewPager_FindItemInfoClass(ViewPager.class.getDeclaredClasses()).getDeclaredField("position");
    	pos.setAccessible(true);
    	// The loop does not stop at a match, so if two entries share the position, the last one's
    	// object is returned.
    	for (Object info : arr)
    	if (pos.getInt(info) == index)
    	{
	        Field pi = ViewPager_FindItemInfoClass(ViewPager.class.getDeclaredClasses()).getDeclaredField("object");
	        pi.setAccessible(true);
	
	        item = pi.get(info);
    	}

        
    } catch (NoSuchFieldException e) {
    } catch (IllegalArgumentException e) {
    } catch (IllegalAccessException e) {
    }
    
           
    return item;
       }   
 
    @SuppressWarnings("rawtypes")
	private Class<?> ViewPager_FindItemInfoClass(Class[] declaredClasses) throws IllegalArgumentException {
        for (int i = 0; i < declaredClasses.length; i++)
            if (declaredClasses[i].getSimpleName().equals("ItemInfo"))
            {
                return declaredClasses[i];
            }
        throw new IllegalArgumentException("cannot find class ItemInfo");
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
    	return super.onTouchEvent(ev);
    }
    
    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
    	super.setOnPageChangeListener(listener);
    }
    
		@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		return super.canScroll(v, checkV, dx, x, y);
	}
}
