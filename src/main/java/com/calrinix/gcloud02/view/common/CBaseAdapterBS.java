/*
 * Generic list adapter base that keeps its rows in a Vector and exposes them through BaseAdapter's
 * count, item and id callbacks; subclasses still supply getView. Init_CListSearchPageBS must run
 * first to store the context, the layout id and an inflater taken from theApp.m_pActivity.
 * m_pListView must be assigned before List_EnsureVisible is called. The insert methods change the
 * Vector without notifying, so callers follow them with List_InvalidateChanged or its delayed
 * form.
 */
package com.calrinix.gcloud02.view.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;

import com.calrinix.gcloud02.theApp;

import java.util.Vector;

public abstract class CBaseAdapterBS<PT, CT, LT, DT>   extends BaseAdapter{
	public Context m_pContext;
	public LayoutInflater  m_Inflater;
	public LT m_pListView;
	public int m_iItemWidth = 50;
	public int m_iItemHeight = 50;	
	public int m_iItemLayoutID;
	

	public  PT  m_pParentView;	

	public  Vector<DT> m_vectorListItem = new Vector<DT>();	

	
	public void  Init_CListSearchPageBS(Context pContext, int iItemLayoutID)
	{				
		m_pContext = pContext;
		m_Inflater = (LayoutInflater)theApp.m_pActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
		m_iItemLayoutID = iItemLayoutID;
	}
	
	
	public int getCount() {
		return m_vectorListItem.size();
	}

	
	public Object getItem(int position) {
		return m_vectorListItem.get( position);
	}

	
	public long getItemId(int position) {
		return position;
	}
	
	public void List_InvalidateChanged()
	{
		notifyDataSetChanged();
	}
	
	public void List_InvalidateChangedDelay(int iDelayTime)
	{
		// The Handler is created on the calling thread, so this must be called from a thread with
		// a Looper. The refresh then runs on that thread after iDelayTime milliseconds.
		Handler handlerInvalidate = new Handler() 
		{
			@Override
			public void handleMessage(Message msg) 
			{
				List_InvalidateChanged();             
				super.handleMessage(msg);
			}
		};
		
		handlerInvalidate.sendEmptyMessageDelayed(0, iDelayTime);
	}
	
		
	public void List_DeleteAllItems()
	{
		m_vectorListItem.clear();
		List_InvalidateChanged();
	}
	
	public void List_EnsureVisible(int iItem)
	{	
		if (iItem >= 0)
		{
			// getClass().equals matches the exact class only, so a subclass of ListView falls
			// through every branch. The GridView branch does nothing.
			if (m_pListView.getClass().equals(ListView.class) ) 
			{
				((ListView)m_pListView).setSelectionFromTop(iItem, 0);
			}
			else if (m_pListView.getClass().equals(GridView.class) )
			{
				
			}
			else if (m_pListView.getClass().equals(CGalleryBS.class) )
			{
				((CGalleryBS)m_pListView).setSelection(iItem);
			}
			else if (m_pListView.getClass().equals(ViewPager.class) )
			{
				((ViewPager)m_pListView).setCurrentItem(iItem);
			}
		}
	}	
	
	public void FS_SortItems()
	{
	}

	public void List_SearchClear()
	{
	}


	public int List_InsertItem(DT TI)
	{
		m_vectorListItem.add(TI);
		
		return 1;
	}
	
	/**
	 * A negative iLocation appends. An index past the current size makes Vector.add throw
	 * ArrayIndexOutOfBoundsException. Both overloads return 1.
	 */
	public int List_InsertItem(int iLocation, DT TI)
	{
		if (iLocation >= 0)
		{
			m_vectorListItem.add(iLocation, TI);
		}
		else
		{
			m_vectorListItem.add(TI);
		}
		
		return 1;
	}	
}
