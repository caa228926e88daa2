/*
 * Supplies the rows of a list of recommended content items held in a Vector, and loads each row's
 * thumbnail in the background. Each getView call binds a DGreenContentItem to a row, stores the
 * position as the row id and the icon tag, and starts a thread that retries the URL download
 * before posting the bitmap to the UI thread. A Handler pass, once started, walks the visible
 * rows, fills blank icons from per-tab drawable caches and re-posts itself while thumbnails are
 * still missing. The scroll listener asks the owning window for the next page once the last row is
 * visible, and Tab_SetTab refills the Vector from a DSearchTabInfo. Init_ContentRecommandList must
 * run after m_pListView is set and before the Handler pass runs, because it attaches the listeners
 * and creates the cache maps.
 */
package com.calrinix.gcloud02.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.storageproxy.DGreenContentItem;
import com.calrinix.gcloud02.storageproxy.DSearchTabInfo;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.util.CUtilBS;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class CContent_RecommandListView extends BaseAdapter {

	public Context m_pContext;
	public CContent_RecommandWnd m_pRootWnd;
	public LayoutInflater m_Inflater;
	public ListView m_pListView;
	public int m_iLayoutID;
	
	// 그린 콘텐츠 섬네일 로딩
	public static int m_iHandlerThumbReloadCheckTimeInterval = 500;
	public static int m_iHandlerThumbReloadCheckIng = 0;		// Thumb Next Load 여부 확인 중
	public static int m_iHandlerThumbReloadCheckCount = 0;		// Thumb Next Load Count 를 증가
	/**
	 * One map per top tab, chosen by m_iTopTabIndex, so that index must stay within 0..2; keys are
	 * list positions and values count the passes a row has waited for its thumbnail.
	 */
	HashMap<Integer, Integer>[] m_mapThumbReloadCount = new HashMap[3];
	/**
	 * Per-tab cache of downloaded thumbnails keyed by list position, written only on the UI thread
	 * by the Runnable posted from the download thread below.
	 */
	HashMap<Integer, Drawable>[] m_mapThumbDrawable = new HashMap[3];
	Handler m_HandlerThumbReLoad = new Handler()
	{
		@Override
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);
			
			// Drops any queued message with the same code, so at most one further pass is pending
			// at a time.
			m_HandlerThumbReLoad.removeMessages(msg.what);
			m_iHandlerThumbReloadCheckCount++;
			m_iHandlerThumbReloadCheckIng = 1;
			
			View pItemRow;
			int iCountReload = 0;
			// Only child views currently attached to the ListView are visited; getChildAt returns
			// null past the last one, which ends the loop.
			for(int i = 0; ; i++)
			{
				pItemRow = m_pListView.getChildAt(i);
				if(pItemRow == null) break;
				
				int iItemIndex;
				ImageView pImgViewIcon = (ImageView)pItemRow.findViewById(R.id.GREENCONTENT_LISTITEM_ICON); 
								
				Drawable draw = pImgViewIcon.getDrawable();
				// getView clears the icon, so a null drawable means neither the bitmap thread nor
				// an earlier pass has filled this row yet.
				if(draw == null)
				{
					// The row id is the adapter position set in getView, so it indexes both the
					// Vector and the cache maps.
					iItemIndex = pItemRow.getId();
					DGreenContentItem pFI = m_VectorSearchList.get(iItemIndex);
					
					Drawable drawThumbnail = m_mapThumbDrawable[m_iTopTabIndex].get(iItemIndex);
					if(drawThumbnail == null)
					{   
						// The URL load runs on a worker thread and fills the map on the UI
						// thread, so a later pass picks it up.
						final int iTab = m_iTopTabIndex;
						final int iIndex = iItemIndex;
						final String strURL = pFI.m_strThumbnailURL;
						new Thread(new Runnable()
						{
							@Override
							public void run()
							{
								final Drawable drawLoaded = CUtilAN.Drawable_LoadDrawableFromURL(strURL);
								if(drawLoaded != null) m_pListView.post(new Runnable()
								{
									@Override
									public void run() { m_mapThumbDrawable[iTab].put(iIndex, drawLoaded); }
								});
							}
						}).start();
					}
					// A missing cache entry sets null here, which keeps the icon blank, so the
					// next pass visits the row again and starts another download.
					pImgViewIcon.setImageDrawable(drawThumbnail);
					
					Integer iCheckCount = m_mapThumbReloadCount[m_iTopTabIndex].get(iItemIndex);
					// A first sighting records 0 and counts the row as pending without
					// incrementing.
					if(iCheckCount == null)
					{
						m_mapThumbReloadCount[m_iTopTabIndex].put(iItemIndex, 0);
					}
					
					// Example: for a row whose download keeps failing, the first pass stores 0 and
					// counts it, later passes store 1 through 10 and count it, and from 11 on it
					// no longer keeps the pass alive, so at most 11 passes wait on one row.
					if(drawThumbnail == null)
					{
						if(iCheckCount == null)
						{
							iCountReload++;
						}   
						else
						{
							iCheckCount = iCheckCount + 1;
							m_mapThumbReloadCount[m_iTopTabIndex].put(iItemIndex, iCheckCount);
							
							if(iCheckCount <= 10) iCountReload++;	// 특정 횟수 이상 반복하지 않음
						}
					}
					else 
					{
						// A cached drawable resets the wait count, so a later blank spell starts
						// counting again.
						m_mapThumbReloadCount[m_iTopTabIndex].put(iItemIndex, 0);
					}
				}
			}
			// The pass repeats while any visible row is still pending; otherwise the in-progress
			// flag goes back to 0.
			if(iCountReload > 0)
			{
				m_HandlerThumbReLoad.sendEmptyMessageDelayed(0, m_iHandlerThumbReloadCheckTimeInterval/3);
			}
			else
			{
				m_iHandlerThumbReloadCheckIng = 0;
			}
		}
	};
	
	AdapterView.OnItemClickListener m_OnItemClickListener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
		{
			// The clicked position indexes the Vector directly, and the item is handed to the root
			// window's List_GreenContentView_Create.
			DGreenContentItem pGI = (DGreenContentItem) getItem(position);
			m_pRootWnd.List_GreenContentView_Create(pGI);
			return;
		}	
	};
	
	AdapterView.OnItemSelectedListener m_ItemSelectedListener = new AdapterView.OnItemSelectedListener()
	{
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) 
		{ 

		}
		@Override
		public void onNothingSelected(AdapterView<?> parent) 
		{ 
			
		}
	};
	
	AbsListView.OnScrollListener m_OnScrollListener = new AbsListView.OnScrollListener() 
	{
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) 
		{
			switch(scrollState)
			{
				case SCROLL_STATE_IDLE:			// 정지
				{
					
				}
				break;
				case SCROLL_STATE_FLING:		// 재빨리 간다.
				{
					
				}
				break;
				case SCROLL_STATE_TOUCH_SCROLL:	// 손으로 간.
				{
				
				}
				break;
				default:
				break;
			}
		}
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) 
		{
			// Requests the next page at most once per list length: m_iScrollLastItemIndex keeps
			// the last index a request was made at. Example: with 20 items, first 15 and 5
			// visible, the current index is 19, equal to the last, so CR_SearchNext(0) runs and 19
			// is kept; later events at 20 items are skipped until the list grows to, say, 40.
			if(totalItemCount > 0)
			{
				int iItemCount = totalItemCount;
				int iLastItemIndex = iItemCount-1;
				int iItemIndexCur = firstVisibleItem + visibleItemCount - 1;
				
				if(iLastItemIndex != m_iScrollLastItemIndex)
				{
					// On the last page only the notified flag is set; no request is made and the
					// visible position is not saved.
					int iIsLast = m_pRootWnd.CR_SearchIsLastPage();
					if(iIsLast > 0)
					{
						if(m_iScrollLastItemNotified <= 0)
						{
							m_iScrollLastItemNotified = 1;
						}
					}
					else
					{
						// 다음 페이지를 읽도록 한다.
						if(iItemIndexCur >= (iLastItemIndex))
						{
							m_pRootWnd.CR_SearchNext(0);
							m_iScrollLastItemIndex = iLastItemIndex;
						}
						// Saves the first visible position into the current tab so Tab_SetTab can
						// restore it later; m_pTabCur must be non-null here.
						m_pTabCur.m_iItemVisibleCur = firstVisibleItem;
					}
				}
			}
		}
	};
	
	public Button m_pButtonSort = null;
	final String[] m_strSortItem = new String[4];
	final int[] m_iSortOrderList = new int[4]; 
	int m_iSortTypeIndex = 0;
	
	/**
	 * Items backing the adapter, in insertion order; every list position indexes into it.
	 */
	Vector<DGreenContentItem> m_VectorSearchList = new Vector<DGreenContentItem>();
	DSearchTabInfo m_pTabCur;
	int m_iTopTabIndex, m_iScrollLastItemIndex, m_iScrollLastItemNotified;
    
	void Init_ContentRecommandList(Context pContext, int iLayoutID)
	{
		m_Inflater = (LayoutInflater)theApp.m_pActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		m_iLayoutID = iLayoutID;		
		m_pListView.setOnItemClickListener(m_OnItemClickListener);
		m_pListView.setOnScrollListener(m_OnScrollListener);
		
		// The Handler pass dereferences these maps, so they must exist before it runs.
		for(int i = 0; i < m_mapThumbReloadCount.length; i++)
		{
			m_mapThumbReloadCount[i] = new HashMap<Integer, Integer>();
			m_mapThumbDrawable[i] = new HashMap<Integer, Drawable>();
		}
		return;
	}
	
	@Override
	public int getCount() 
	{
		return m_VectorSearchList.size();
	}
	@Override
	public Object getItem(int position) 
	{
		return m_VectorSearchList.elementAt(position);
	}
	@Override
	public long getItemId(int position) 
	{
		// Ids are positions, so the same item gets a new id when items ahead of it change.
		return position;
	}
	
	void InvalidateChanged()
	{
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		CGreen_ContentFileListItem zItemRow;
		TextView pUILabelName;
		ImageView pImgViewIcon;
		TextView pUILabelFileInfo;
		ImageView pImgAdult;
		ImageView pImgViewAccessory;

		final int iItem = position;
		// The inflated layout must have a CGreen_ContentFileListItem as its root, or this cast
		// fails for new and recycled rows alike.
		zItemRow = (CGreen_ContentFileListItem)convertView;
		if(zItemRow == null) 
		{
			zItemRow = (CGreen_ContentFileListItem)m_Inflater.inflate(m_iLayoutID, parent, false);
		}
		// The row id and the icon tag carry the current position; the reload pass reads the id to
		// find the item, and the bitmap thread compares the tag to detect that the row was
		// recycled.
		zItemRow.setId(iItem);
		
		pImgViewIcon      = (ImageView)zItemRow.findViewById(R.id.GREENCONTENT_LISTITEM_ICON);				
		pUILabelName = (TextView)zItemRow.findViewById(R.id.GREENCONTENT_LISTITEM_TITLE); 
		pUILabelFileInfo  = (TextView)zItemRow.findViewById(R.id.GREENCONTENT_LISTITEM_FILEINFO);
		pImgAdult	      = (ImageView)zItemRow.findViewById(R.id.GREENCONTENT_LISTITEM_ADULT_ICON);
		pImgViewAccessory = (ImageView)zItemRow.findViewById(R.id.GREENCONTENT_LISTITEM_ACCESSORY);
		
		// 아이템을 설정한다.
		DGreenContentItem pFI = m_VectorSearchList.get(iItem);
		pFI.m_iRowTag = iItem;


		
		if(pFI.IsAdultContent()) pImgAdult.setVisibility(View.VISIBLE);
		else pImgAdult.setVisibility(View.GONE);
		
		pFI.m_iImgThreadStart = 1;
		// Clearing the icon keeps a recycled row from showing the previous item's thumbnail and
		// marks it as blank for the reload pass.
		pImgViewIcon.setImageDrawable(null);
		pImgViewIcon.setTag(Integer.valueOf(iItem));
		
		// 섬네일 쓰레드를 시작한다.
		class MyThread extends CContent_RecommandListViewThread
		{
			public Bitmap bmResize = null;
	        public void run()
	        {        	
	        	int i;
	        	int iSleepTime = 100;
	        	// Up to 30 attempts, sleeping 100 ms plus 50 ms per failed attempt: 100, 150, ...,
	        	// 1550 ms, or 24.75 s in total if every attempt fails.
	        	for(i = 0; i < 30; i++)
	        	{
	        		bmResize = CUtilAN.Bitmap_LoadmageFromURL_Resize(m_pFI.m_strThumbnailURL, 5);
		        	if(bmResize != null) break;
		        	
		        	// 읽을 수 없으면 대기한다.
		        	CUtilBS.Sleep(iSleepTime + (i * 50));
	        	}
	        	// If every attempt fails nothing is posted, so m_iImgThreadStart stays 1 for this
	        	// item.
	        	if(bmResize != null) 
	        	{
	        		m_pImgViewIcon.post(
		            		new Runnable()
		            		{
		            			@Override
		            			public void run() 
		            			{	
		            				// A recycled row may by now show another item, so the view's
		            				// tag must still match this item's position.
		            				if(m_pImgViewIcon != null && m_pImgViewIcon.isShown() == true && Integer.valueOf(m_iItemIndex).equals(m_pImgViewIcon.getTag())) m_pImgViewIcon.setImageBitmap(bmResize);
		            				
		            				m_pFI.m_iImgThreadStart = 0;

		            				return;
		            			}
		            		});
	        	}
	        }
	    }
		// A new thread starts on every getView call, including a rebind of the same position; the
		// fields must be set before start() because run() reads them.
		MyThread t = new MyThread();
		t.m_iItemIndex = iItem;
		t.m_pFI = pFI;
		t.m_pImgViewIcon = pImgViewIcon;
		t.start();		
		
		// Incomplete items are drawn at alpha 100 out of 255.
		if(pFI.IsCompleteFile() == false)
		{
			pImgViewIcon.setAlpha(100);
		}
		else pImgViewIcon.setAlpha(255);
		// 파일명을 입력한다.
		pUILabelName.setText(pFI.m_strTitle);
		
		// 추천컨텐츠
		String strFileSize = "추천컨텐츠", strFileSizeCur;
		strFileSizeCur = "";
		if(pFI.IsCompleteFile() == false)
		{
			strFileSizeCur = "";
			strFileSize = String.format("%s(%s)", strFileSize, strFileSizeCur);
		}
		// Only genre, price and actor reach the info label, in the form " genre | price원 |
		// actor".
		String strFileInfo = String.format(" %s | %s원 |  %s", pFI.m_strGenere, pFI.m_strPrice, pFI.m_strActor);
		
		pUILabelFileInfo.setText(strFileInfo);

		return zItemRow;
	}
	
	void List_SearchClear()
	{
		
	}
	
	void List_DeleteAllItems()
	{
		// Resetting both scroll markers lets the next fill trigger a fresh page request.
		m_VectorSearchList.clear();
		m_iScrollLastItemIndex = 0;
		m_iScrollLastItemNotified = 0;
		InvalidateChanged();
	}
	
	void List_EnsureVisible(int iItem)
	{
		m_pListView.setSelectionFromTop(iItem, 0);
	}
	
	/**
	 * Only drops the adapter's reference to the current tab and always returns 1.
	 */
	int Tab_DeleteTabLast()
	{
		if(m_pTabCur != null)
		{
			m_pTabCur = null;
		}
		m_pTabCur = null;
		return 1;
	}
	
	void Tab_SetTabIndexFromCategory(int iCategory)
	{
		// The index returned here selects one of the three cache maps, so it must fall within
		// 0..2.
		m_iTopTabIndex = CContent_RecommandWnd.CR_GetTabIndexFromCategory(iCategory);
	}
	
	/**
	 * Makes pSTI current, and when bReloadList is nonzero refills from it: with bDeleteList > 0
	 * the list is cleared and filled from m_listFileTotal, otherwise m_listFile is appended to the
	 * items already present. A null pSTI returns null after the optional clear.
	 */
	DSearchTabInfo Tab_SetTab(DSearchTabInfo pSTI, int bDeleteList, int bReloadList)
	{
		// 목록 구성
		m_pTabCur = pSTI;
		if(bDeleteList > 0)
		{
			List_DeleteAllItems();
		}
		
		if(pSTI == null)
		{
			pSTI = null;
		}
		else if(bReloadList != 0)
		{
			DGreenContentItem pFI;
			Iterator it;
			int i;
			if(bDeleteList > 0)
			{
				it = pSTI.m_listFileTotal.iterator();
			} 
			else
			{
				it = pSTI.m_listFile.iterator();
			}
			for(i = 0; it.hasNext(); i++)
			{
				pFI = (DGreenContentItem)it.next();
				
				List_InsertItem(pFI);
			}

			FS_SortItems();
			
			if(pSTI.m_FSIPrev.m_iSearchProtextWord > 0) 
			{
			}
			
			// The page count is checked before the adapter is notified, and the scroll position is
			// restored only after the rows are rebuilt.
			theApp.m_SearchWnd.SC_Check_PageCount(pSTI);
			InvalidateChanged();
			
			// 커서를 이동한다.
			List_EnsureVisible(pSTI.m_iItemVisibleCur);
		}
		
		return pSTI;
	}
	DSearchTabInfo Tab_GetTab()
	{
		return m_pTabCur;
	}
	DSearchTabInfo Tab_AllocTab()
	{
		// The previous tab is no longer referenced by the adapter once this returns.
		m_pTabCur = new DSearchTabInfo();
		return m_pTabCur;
	}
	
	/**
	 * Appends the item with image index 0 and always returns 1; notifying the list is left to the
	 * caller.
	 */
	int List_InsertItem(DGreenContentItem pInFI)
	{
		int iIconIndex = 0;	// Get Index
		DGreenContentItem pFLK;
		
		pFLK = pInFI;
		
		if(iIconIndex < 0)
		{
			iIconIndex = 0;
		}
    	pFLK.m_iImageIndex = iIconIndex;
    	int iVectorCount = m_VectorSearchList.size();
    	    	
    	{
    		m_VectorSearchList.add(pFLK);
    	}
		return 1;
	}
	
	void FS_SortItems()
	{
		
	}
}
