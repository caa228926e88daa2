/*
 * Gallery-oriented adapter base whose rows live in a Vector reported through the BaseAdapter
 * callbacks. Init_CListSearchPageBS must run first to set the context, the layout id and an
 * inflater from theApp.m_pActivity. getView returns null here, so subclasses override it to build
 * each row; m_pTabCur is carried for their use.
 */
package com.calrinix.gcloud02.view.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.calrinix.gcloud02.storageproxy.DSearchTabInfo;
import com.calrinix.gcloud02.theApp;

import java.util.Vector;

public abstract class CGalleryBSAdapter<PT, CT, LT, DT>   extends BaseAdapter{
	public Context m_pContext;
	public LayoutInflater  m_Inflater;
	public LT m_pListView;
	public int m_iItemLayoutID;
	
	public  PT  m_pParentView;	
	public  Vector<DT> m_vectorListItem = new Vector<DT>();	
	
	public int m_iItemHeight;	
	
	public  DSearchTabInfo  m_pTabCur;
	
	public void  Init_CListSearchPageBS(Context pContext, int iItemLayoutID)
	{				
		m_pContext = pContext;
		m_Inflater = (LayoutInflater)theApp.m_pActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
		m_iItemLayoutID = iItemLayoutID;
	}
	
	
	
	@Override
	public int getCount() {
		return m_vectorListItem.size();
	}

	
	@Override
	public Object getItem(int position) {
		return m_vectorListItem.get( position);
	}

	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}
	
	public void List_InvalidateChanged()
	{
		notifyDataSetChanged();
	}
	
		
	public void List_DeleteAllItems()
	{
		m_vectorListItem.clear();
		List_InvalidateChanged();
	}
	

	public void List_EnsureVisible(int iItem)
	{		
		// Only an exact Gallery instance is scrolled. iItem is passed through without a range
		// check, and m_pListView must be set or this throws.
		if (m_pListView.getClass().equals(Gallery.class) ) 
		{
			((Gallery)m_pListView).setSelection(iItem);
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
	 * A negative iLocation appends to the end. Neither insert refreshes the view.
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
