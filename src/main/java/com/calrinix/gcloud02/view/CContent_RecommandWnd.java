/*
 * Shows recommended content in a list under a row of category tab buttons, and opens a detail view
 * for a chosen item. Init_ContentRecommandWnd builds the toolbar once and routes its button
 * presses to m_ToolBarHandler. The handler either reuses a tab already cached in
 * m_mapButtonCatagory or starts a request through CR_SearchNCIn. CR_OnGetFileSearchInTab takes a
 * search response: it pages and filters the items into a DSearchTabInfo, records page keys for
 * later paging, and caches the tab by category. CR_SearchNext and CR_SearchPrev page through the
 * current tab, while List_GreenContentView_Create, CR_OnGetFileListSubPathCP and OnBarButtonPrev
 * open, fill and close the detail view.
 */
package com.calrinix.gcloud02.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.calrinix.gcloud02.CTextRes;
import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.storageproxy.CCPContentManager;
import com.calrinix.gcloud02.storageproxy.DFileItem;
import com.calrinix.gcloud02.storageproxy.DFileSearchInfo;
import com.calrinix.gcloud02.storageproxy.DGreenContentItem;
import com.calrinix.gcloud02.storageproxy.DPacket;
import com.calrinix.gcloud02.storageproxy.DSearchTabInfo;
import com.calrinix.gcloud02.storageproxy.DUserInfo;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.util.CUtilBS;
import com.calrinix.gcloud02.widget.CToolBarBS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;

public class CContent_RecommandWnd extends RelativeLayout implements View.OnClickListener, View.OnKeyListener {
    /**
     * Toolbar positions of the four tabs, in the order the buttons are added. The handler compares
     * a pressed button's view id with these values, and CR_GetCategoryFromTabIndex maps them to
     * the categories 0, 10, 40 and 30.
     */
    public static final int TABINDEX_MOVIE = 0;
    public static final int TABINDEX_TV = 1;
    public static final int TABINDEX_LECTURE = 2;
    public static final int TABINDEX_ADULT = 3;
	/**
	 * Starting button count for the width calculation; Init_ContentRecommandWnd lowers it by one
	 * when the adult tab is hidden.
	 */
	public static final int TABINDEX_COUNT = 4;
	
	/**
	 * Stays 0 until the first Init_ContentRecommandWnd call builds the toolbar; later calls only
	 * reselect the remembered tab.
	 */
	public int m_bCreated;
	public CContent_RecommandListView m_pRecommandListView;
	Button m_btnTopRecture;
	Button m_btnTopAdult;
	/**
	 * Tab that was current before CR_SearchNCIn allocated a new one; Tab_SetSelectedTabToList puts
	 * it back when that search fails or finds nothing.
	 */
	public DSearchTabInfo m_pTabPrev;
	public ListView m_pListView;
	
	/**
	 * Handed to the detail view as its parent view index.
	 */
	public  int m_iToolBarIndex;
	/**
	 * Static, so every instance shares the toolbar most recently bound by
	 * Init_ContentRecommandWnd.
	 */
	public static CToolBarBS m_ToolBar;
	/**
	 * Collects file elements in CR_OnGetFileListSubPathCP and is cleared at the end of each call,
	 * so it holds nothing between calls.
	 */
	public CCPContentManager m_CPM;
	
	/**
	 * Receives the pressed Button in msg.obj, and each tab takes the same path. The category is
	 * computed with the 100000 "all" offset. If a tab for it is cached, a fresh adapter is built,
	 * the cached tab is shown and the button is selected. Otherwise a new-tab search is requested
	 * with empty text, page size 30 and one page.
	 */
	Handler m_ToolBarHandler = new Handler()	{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			Button btn = (Button)msg.obj;
			int iToolBarIndex;
			
			int iSearchIn, iSearchType;
			int iCategory;
			DSearchTabInfo pSTI;
			// The button's view id is used directly as the tab index, so it must equal the
			// position constants.
			iToolBarIndex = btn.getId();
			if(TABINDEX_LECTURE == iToolBarIndex) {
				iSearchIn = 0; iSearchType = 0;
				// For the lecture tab this gives 100000 + 40 = 100040, the same key
				// CR_OnGetFileSearchInTab stores the tab under.
				iCategory = CR_GetCategoryFromTabIndex(iToolBarIndex, 1);
				pSTI = m_mapButtonCatagory.get(iCategory);
				if(pSTI != null) {
					m_pRecommandListView = ListView_Create(iToolBarIndex);
					m_pRecommandListView.Tab_SetTab(pSTI, 1, 1);
					m_pRecommandListView.Tab_SetTabIndexFromCategory(iCategory);
					m_ToolBar.TB_SelectTab(iToolBarIndex, 0, 1);
				}
				else {
					// Empty text is not null, so CR_SearchNCIn runs a fresh search; iNext of -1
					// makes it allocate a new tab and save the old one in m_pTabPrev.
					theApp.m_ContentRecWnd.CR_SearchNCIn(iCategory, "", iSearchIn, iSearchType, 0, -1, 30, 1);
				}
			}
			else if(TABINDEX_MOVIE == iToolBarIndex)	{
				iSearchIn = 0; iSearchType = 0;
				iCategory = CR_GetCategoryFromTabIndex(iToolBarIndex, 1);
				pSTI = m_mapButtonCatagory.get(iCategory);
				if(pSTI != null) {
					m_pRecommandListView = ListView_Create(iToolBarIndex);
					m_pRecommandListView.Tab_SetTab(pSTI, 1, 1);
					m_pRecommandListView.Tab_SetTabIndexFromCategory(iCategory);
					m_ToolBar.TB_SelectTab(iToolBarIndex, 0, 1);
				}
				else {
					theApp.m_ContentRecWnd.CR_SearchNCIn(iCategory, "", iSearchIn, iSearchType, 0, -1, 30, 1);
				}
			}
			else if(TABINDEX_ADULT == iToolBarIndex)	{
				// Without adult verification a message is shown and the lecture tab is selected
				// instead, so no adult search is sent.
				if(DUserInfo.m_iAdultUser == 0) {
					CUtilAN.AfxMessageBox("성인인증이 필요합니다.  예시서비스 홈페이지에서 성인인증 후 다시 시도해 주십시오.  [ http://www.sample-service.example ] ");
					m_ToolBar.TB_SelectTab(TABINDEX_LECTURE, 0, 1);
				}
				else	{
					iSearchIn = 0; iSearchType = 0;
					iCategory = CR_GetCategoryFromTabIndex(iToolBarIndex, 1);
					pSTI = m_mapButtonCatagory.get(iCategory);
					if(pSTI != null) {
						m_pRecommandListView = ListView_Create(iToolBarIndex);
						m_pRecommandListView.Tab_SetTab(pSTI, 1, 1);
						m_pRecommandListView.Tab_SetTabIndexFromCategory(iCategory);
						m_ToolBar.TB_SelectTab(iToolBarIndex, 0, 1);
					}
					else {
						theApp.m_ContentRecWnd.CR_SearchNCIn(iCategory, "", iSearchIn, iSearchType, 0, -1, 30, 1);
					}
				}
			}
			else	if(TABINDEX_TV == iToolBarIndex)	{
				iSearchIn = 0; iSearchType = 0;
				iCategory = CR_GetCategoryFromTabIndex(iToolBarIndex, 1);
				pSTI = m_mapButtonCatagory.get(iCategory);
				if(pSTI != null) {
					m_pRecommandListView = ListView_Create(iToolBarIndex);
					m_pRecommandListView.Tab_SetTab(pSTI, 1, 1);
					m_pRecommandListView.Tab_SetTabIndexFromCategory(iCategory);
					m_ToolBar.TB_SelectTab(iToolBarIndex, 0, 1);
				}
				else {
					theApp.m_ContentRecWnd.CR_SearchNCIn(iCategory, "", iSearchIn, iSearchType, 0, -1, 30, 1);
				}
			}
		}
	};
	
	/**
	 * Tab reselected when the window is entered again; it is updated when a fresh search returns
	 * results.
	 */
	public int m_iLastSelectedTabIndex;
	/**
	 * All three constructors set the same initial state: a new content manager, not yet built, and
	 * the movie tab remembered.
	 */
	public CContent_RecommandWnd(Context context) {
		super(context);
		m_CPM = new CCPContentManager();
		m_bCreated = 0;
		m_iLastSelectedTabIndex = TABINDEX_MOVIE;
	}

	public CContent_RecommandWnd(Context context, AttributeSet attrs) {
		super(context, attrs);
		m_CPM = new CCPContentManager();
		m_bCreated = 0;
		m_iLastSelectedTabIndex = TABINDEX_MOVIE;
	}

	public CContent_RecommandWnd(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		m_CPM = new CCPContentManager();
		m_bCreated = 0;
		m_iLastSelectedTabIndex = TABINDEX_MOVIE;
	}

	/**
	 * Returns false so key events are never consumed here and reach other handlers.
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		return false;
	}
	
	@Override
	public void onClick(View v) {
	}
	
	/**
	 * Builds a new adapter on every call and binds it to the layout's list view, replacing the
	 * previous adapter. The caller must store the result in m_pRecommandListView, or later tab
	 * calls act on a detached adapter.
	 */
	public CContent_RecommandListView ListView_Create(int iTabIndex)
	{
		CContent_RecommandListView pRecommandListView = new CContent_RecommandListView();
		pRecommandListView.m_pRootWnd = this;
		// Needs the layout already inflated with this child; findViewById returns null otherwise
		// and setAdapter then fails.
		m_pListView = (ListView)findViewById(R.id.CONTENT_RECOMMAND_LISTVIEW);
		m_pListView.setAdapter(pRecommandListView);
		pRecommandListView.m_pListView = m_pListView;
		pRecommandListView.Init_ContentRecommandList(theApp.m_pActivity, R.layout.content_recommand_listitem);
		return(pRecommandListView);
	}

	/**
	 * Returns 1 when the window is built for the first time and 0 when it only reselects the last
	 * tab.
	 */
	public int Init_ContentRecommandWnd()
	{
		int iResult;
		iResult = 1;
		
		if(m_bCreated > 0) {
			// 전에 했던 버튼을 누른다.
			m_ToolBar.TB_SelectTab(m_iLastSelectedTabIndex, 1, 1);
			iResult = 0;
		}
		else	{
			m_pRecommandListView = ListView_Create(0);

			theApp.m_NavigationBar.NBItem_AddRightButton(null, 0, 0, 0);
			
			int iToobBarCount = TABINDEX_COUNT, iAdultAdd;
			
			// The adult tab exists only when adult use is enabled or the user is a super user; in
			// every other case the bar has three buttons.
			if((theApp._ADULT_USE) || theApp.m_UserInfo.IsSuperUser() ) {
				iAdultAdd = 1;
			}
			else {
				iAdultAdd = 0;
			}
			
			if(iAdultAdd == 0)		{
				iToobBarCount--;		// 성인 카테고리 제거.
			}
			
			DisplayMetrics dm = CUtilAN.Display_GetDisplayMatrix();
			// Widths worked for 1080 pixels and 4 buttons: the cap is 1080/4 = 270, the base is
			// 1080/6 = 180, and 180 plus 180/7 = 205 stays under the cap. With 3 buttons the
			// result is 216 + 30 = 246 against a cap of 360.
			int iToolBarIconWidthMax = dm.widthPixels / iToobBarCount;
			int iToolBarIconWidth = dm.widthPixels / (iToobBarCount + 2);

			iToolBarIconWidth += (iToolBarIconWidth / 7);

			if(iToolBarIconWidth > iToolBarIconWidthMax) {
				iToolBarIconWidth = iToolBarIconWidthMax;
			}
			
			m_ToolBar = (CToolBarBS)findViewById(R.id.CONTENT_RECOMMAND_TOPTOOLBAR);
			m_ToolBar.m_Handler = m_ToolBarHandler;
			m_ToolBar.TB_InitButton(1, R.drawable.tabbar_background);

			// Automatic selection is off, so the highlighted button changes only through the
			// explicit TB_SelectTab calls in the handler and the result callback.
			m_ToolBar.m_bAutoSelect = false;
			m_ToolBar.TB_AddButton(R.drawable.recom_btn_back_normal, R.drawable.recom_btn_back_touch, iToolBarIconWidth, 1, 1).setText("영화");
			m_ToolBar.TB_AddButton(R.drawable.recom_btn_back_normal, R.drawable.recom_btn_back_touch, iToolBarIconWidth, 1, 1).setText("TV방송");
			// The final argument is 1 for inner buttons and 0 for whichever button ends the row:
			// lecture when the adult tab is hidden, adult otherwise.
			m_ToolBar.TB_AddButton(R.drawable.recom_btn_back_normal, R.drawable.recom_btn_back_touch, iToolBarIconWidth, 1, iAdultAdd).setText("토익강좌");
			
			if(iAdultAdd > 0)	{
				m_ToolBar.TB_AddButton(R.drawable.recom_btn_back_normal, R.drawable.recom_btn_back_touch, iToolBarIconWidth, 1, 0).setText("성인");
			}
			// Set before selecting, so a re-entry triggered by this selection takes the reselect
			// branch instead of rebuilding.
			m_bCreated = 1;
			m_ToolBar.TB_SelectTab(m_iLastSelectedTabIndex, 1, 1);
		}
		return(iResult);
	}

	/**
	 * Back handling: if the detail view is open, this window is shown again with the toolbar, the
	 * view reference is dropped and 1 reports the press as handled. Otherwise it returns 0 so the
	 * caller can act.
	 */
	public int OnBarButtonPrev()
	{
		int iResult = 0;
		int iHideToolBar = 0;
		if(m_pGreenContentView != null) {
			theApp.MainLayout_SetContentView(this, iHideToolBar);
			m_pGreenContentView = null;
			iResult = 1;
		}
		return(iResult);
	}

	/**
	 * Rolls back to the tab saved in m_pTabPrev, which may be null if no tab existed before the
	 * new search.
	 */
	public DSearchTabInfo Tab_SetSelectedTabToList()    {
		// 선택된 탭으로 리스트 설정함.
		DSearchTabInfo pSTI;

		pSTI = m_pTabPrev;
		
		// 현재 설정된 탭을 리스트로 업데이트 해둠.
		m_pRecommandListView.Tab_SetTab(pSTI, 0, 0);
		
		return(pSTI);
	}

    /**
     * Returns 1 when there is no current tab, or when the last page is known (0 or more) and the
     * current page has reached it. Example: last page 3 at page 3 gives 1; an unknown last page of
     * -1 gives 0.
     */
    public int CR_SearchIsLastPage()
    {
        int iResult = 0;
        DSearchTabInfo pSTI = m_pRecommandListView.m_pTabCur;
        if(pSTI != null) {
            if((pSTI.m_iSearchLastPageIndex >= 0) && (pSTI.m_FSIPrev.m_iPageIndex >= pSTI.m_iSearchLastPageIndex) ) {
                iResult = 1;
            }
        }
        else {
                iResult = 1;
        }
        return(iResult);
    }
	
    /**
     * Shows the end-of-list message instead of searching when the last page is reached. A fast
     * move asks for 10 pages of 30 at once, otherwise 1 page; a category of -1 and null text
     * continue the tab's previous search with iNext = 1.
     */
    public int CR_SearchNext(int iFastMove)     {
        int iResult = 0;
        if(CR_SearchIsLastPage() > 0)   {
            CUtilBS.AfxMessageBox(
                CTextRes.GetText(5072));
        }
        else	    {
            int iPageLowCount = 30, iPageFastCount = 1;
            if(iFastMove > 0)   {
                iPageLowCount = 30;
                iPageFastCount = 10;
            }
            CR_SearchNCIn(
                -1, null, 0, 0, 0,
                1, iPageLowCount, iPageFastCount);
            iResult = 1;
        }
        return(iResult);
    }
    /**
     * Does nothing and returns 0 when there is no current tab. At page 0 it only shows the
     * message; otherwise iNext = 0 moves back by the page count.
     */
    public int CR_SearchPrev(int iFastMove)     {
        int iResult = 0;
        DSearchTabInfo pSTI = m_pRecommandListView.m_pTabCur;
        if(pSTI != null)    {
            if(pSTI.m_FSIPrev.m_iPageIndex == 0)
            {
                CUtilBS.AfxMessageBox(
                    CTextRes.GetText(5072));
            }
            else	    {
                int iPageLowCount = 30, iPageFastCount = 1;
                if(iFastMove > 0)   {
                    iPageLowCount = 30;
                    iPageFastCount = 10;
                }
                CR_SearchNCIn(
                    -1, null, 0, 0, 0,
                    0, iPageLowCount, iPageFastCount);
                iResult = 1;
            }
        }
        return(iResult);
    }
    /**
     * The tab is chosen three ways: refining (iSearchIn > 0) uses the current tab and allocates
     * one if absent; iNext < 0 allocates a new tab after saving the old one; anything else needs
     * an existing tab. Non-null text starts a fresh search and null text pages the tab's last
     * search. Returns 1 when a request is sent or skipped as a repeat, and 0 when no tab is
     * available or the refine limit is hit.
     */
    public int CR_SearchNCIn(
            int iCategory, String strSearchText, int iSearchIn, int iSearchType, int iSearchProtectWord,
            int iNext, int iPageLowCount, int iPageNextFastCount)
    {
        int iSC;
        DSearchTabInfo pSTI;
        DFileSearchInfo m_FSINew = new DFileSearchInfo();
        int iGetTotalCount = 0;

        String strLastPrevKey = "";
        if(iSearchIn > 0)
        {
            pSTI = m_pRecommandListView.m_pTabCur;
            if(pSTI == null)    {
                m_pRecommandListView.Tab_AllocTab();
                pSTI = m_pRecommandListView.m_pTabCur;
                if(pSTI == null)    {
                    return(0);
                }
            }
        }
        else if(iNext < 0)    {
            m_pTabPrev = m_pRecommandListView.Tab_GetTab();

            pSTI = m_pRecommandListView.Tab_AllocTab();

            if(pSTI == null)    {
                return(0);
            }
        }
        else        {
            pSTI = m_pRecommandListView.m_pTabCur;
            if(pSTI == null)    {
                return(0);
            }
        }
        if(iSearchIn > 0)    {
            // Refinement stops once the accumulated refine text holds 5 or more separators, that
            // is, six terms.
            iSC = CUtilBS.GetSepCount(DPacket.SEARCH_SEP, pSTI.m_strFindTextInNext);
            if(iSC >= 5) {
                CUtilBS.AfxMessageBox(CTextRes.GetText(5713));
                return(0);
            }
        }
        if(strSearchText != null)        {
            if(strSearchText.length() > 0) {
                // A repeat of the same non-empty text (case-insensitive), type and refine flag
                // returns at once with no request; empty text always reaches the request.
                if(	(pSTI.m_strFindTextCur.equalsIgnoreCase(strSearchText)) &&
                        (pSTI.m_iSearchTypeCur == iSearchType) &&
                        (pSTI.m_iSearchInCur == iSearchIn)) {
                    return(1);
                }
            }
            m_pRecommandListView.List_SearchClear();

            m_FSINew.m_iSearchIn = iSearchIn;
            // A refine search sends the accumulated terms; a plain search resets the chain and its
            // count.
            if(iSearchIn > 0)	{
                pSTI.m_strFindTextInCur = pSTI.m_strFindTextInNext;
            }
            else	{
                pSTI.m_strFindTextInCur = "";
                pSTI.m_strFindTextInNext = "";
                pSTI.m_iSearchInCount = 0;
            }
            m_FSINew.m_iCategory = iCategory;
            m_FSINew.m_strFindText = strSearchText;
            m_FSINew.m_iSearchType = iSearchType;
            m_FSINew.m_iSearchProtextWord = (byte)iSearchProtectWord;
            m_FSINew.m_iPageLowCount = iPageLowCount;
            m_FSINew.m_iPageNextFastCount = iPageNextFastCount;

            // Only a fresh search asks for the total count, which is how the result callback tells
            // fresh results (count > 0) from paging results.
            iGetTotalCount = 1;
            pSTI.m_strFindTextCur = strSearchText;
            pSTI.m_iSearchTypeCur = iSearchType;
            pSTI.m_iSearchInCur = iSearchIn;
        }
        else  {
            // This aliases the tab's stored search object, so the page index changes below are
            // written straight into pSTI.m_FSIPrev.
            m_FSINew = pSTI.m_FSIPrev;
            // Paging only moves the page when a total count was ever received; otherwise the
            // request repeats the stored page.
            if(pSTI.m_iResultTotalCount >= 0)
            {
                // Next page: the key is the id of the last item shown, and the index goes up by
                // one.
                if(iNext == 1)         {
                    strLastPrevKey = pSTI.m_strLastKey;

                    m_FSINew.m_iPageIndex = pSTI.m_FSIPrev.m_iPageIndex + 1;
                    m_FSINew.m_iPageNextFastCount = iPageNextFastCount;
                }
                else if(iNext == 0)    {
                    // Back: from page 12 with a fast count of 10 the target is 2, clamped at 0.
                    // The key is the last key saved for page 1, the page before the target; if
                    // none is saved, the first item id of the current result is kept.
                    strLastPrevKey = pSTI.m_strPrevKey;

                    m_FSINew.m_iPageIndex = pSTI.m_FSIPrev.m_iPageIndex
                        - iPageNextFastCount;
                    if(m_FSINew.m_iPageIndex < 0)   {
                        m_FSINew.m_iPageIndex = 0;
                    }
                    m_FSINew.m_iPageNextFastCount = 1;

                    int iPageIndexDest = m_FSINew.m_iPageIndex - 1;
                    if(pSTI.m_mapLastKey.containsKey(iPageIndexDest)) {
                        strLastPrevKey = pSTI.m_mapLastKey.get(iPageIndexDest);
                    }
                }
            }
        }
        
        theApp.m_ProxyFolder.SP_MOBILE_GREEN_GetContentList
        (m_FSINew.m_iCategory, "", m_FSINew.m_strFindText, m_FSINew.m_iSearchIn, 
        		pSTI.m_strFindTextInCur, m_FSINew.m_iSearchType, iGetTotalCount, 
        		m_FSINew.m_iOrderColumn, m_FSINew.m_iOrderType, 
        		m_FSINew.m_iPageIndex, m_FSINew.m_iPageLowCount, m_FSINew.m_iPageNextFastCount, 
        		iNext, strLastPrevKey, m_FSINew);

        return(1);
    }

    /**
     * Handles a search response for the adapter's current tab. An error, or a count of 0, rolls
     * back a tab that was never confirmed. A positive count is a fresh result and resets the list
     * and toolbar selection. A negative count is a paging result, accepted only for the tab
     * currently on top.
     */
    public void CR_OnGetFileSearchInTab(
            int iError, String strError, int dwKey, String strKey, final DFileSearchInfo pFSI,
            int iResultOrder, int iResultTotalCount, final ArrayList<DGreenContentItem> plistFile) {
        DSearchTabInfo pSTI = m_pRecommandListView.Tab_GetTab();

        if(pSTI != null)   {
            // Zero or less counts as failure here.
            if(iError <= 0)     {
                if(pSTI.m_bTabBtnAdd <= 0)  {
                // 탭이 추가되어 있지 않으므로 삭제함.
                m_pRecommandListView.Tab_DeleteTabLast();
                // 선택탭 원상복구 및 리스트 설정함.
                Tab_SetSelectedTabToList();
            }
                return;
            }
            if(iResultTotalCount > 0)   {
                pSTI.m_FSIPrev = pFSI;

                m_pRecommandListView.List_DeleteAllItems();

                int iTabBarIndex = CR_GetTabIndexFromCategory(pFSI.m_iCategory);
                m_ToolBar.TB_SelectTab(iTabBarIndex, 0, 1);
                m_iLastSelectedTabIndex = iTabBarIndex;

                // A new adapter replaces the current one; pSTI is installed into it by Tab_SetTab
                // further down.
                m_pRecommandListView = ListView_Create(iTabBarIndex);
            }
            else if(iResultTotalCount == 0)    {
                String m_strFindText = pFSI.m_strFindText;
                int m_iSearchIn = pFSI.m_iSearchIn;
                if(plistFile.size() == 0) {
                    if(pSTI.m_bTabBtnAdd <= 0)  {
                        m_pRecommandListView.Tab_DeleteTabLast();
                        // 선택탭 원상복구 및 리스트 설정함.
                        Tab_SetSelectedTabToList();
                    }
                        CUtilBS.AfxMessageBox(
                            CTextRes.GetText(5073));
                        return;
                }
                else    {
                    if(pSTI.m_bTabBtnAdd <= 0)  {
                        m_pRecommandListView.Tab_DeleteTabLast();
                        // 선택탭 원상복구 및 리스트 설정함.
                        Tab_SetSelectedTabToList();
                    }
                    return;
                }
            }
            else    {
                int iTabBarIndex = CR_GetTabIndexFromCategory(pFSI.m_iCategory);
                // Paging replies for a category whose tab is no longer on top are dropped.
                if(iTabBarIndex == m_pRecommandListView.m_iTopTabIndex) {
                    pSTI.m_FSIPrev = pFSI;
                    if(plistFile.size() > 0)    {
                    }
                }
                else    {
                    // 엉뚱한 탭
                    return;
                }
            }
            // An empty page while paging steps the index back and marks it as the last page.
            // Example: an empty page 5 sets the last page index to 4.
            if((plistFile.size() == 0) &&	(iResultTotalCount < 0))     {
                DFileSearchInfo pFSIPrev;
                pFSIPrev = pSTI.m_FSIPrev;
                pFSIPrev.m_iPageIndex--;
                pSTI.m_iSearchLastPageIndex = pFSIPrev.m_iPageIndex;
                CUtilBS.AfxMessageBox(CTextRes.GetText(5072));
            }
            else    {
                // Example: 30 rows times 10 pages expects 300 items; receiving 95 puts the last
                // page at the page index plus 95/30 = 3. This is kept only if it is at least the
                // highest page seen.
                int iFastNext_PageLowCountTotal = pSTI.m_FSIPrev.m_iPageLowCount * pSTI.m_FSIPrev.m_iPageNextFastCount;
                if(plistFile.size() < iFastNext_PageLowCountTotal)   {
                    int iSearchLastPageIndex = pSTI.m_FSIPrev.m_iPageIndex + plistFile.size() / pSTI.m_FSIPrev.m_iPageLowCount;
                    if(iSearchLastPageIndex >= pSTI.m_iSearchMaxPageIndex)   {
                        pSTI.m_iSearchLastPageIndex = iSearchLastPageIndex;
                    }
                }
                DGreenContentItem pFI, pFINew;
                Iterator<DGreenContentItem> iter;
                ArrayList<DGreenContentItem> listFileTemp = new ArrayList<DGreenContentItem>();

                // Order 1 means the items came newest-last, so they are reversed in place through
                // a temporary list, for example a, b, c becoming c, b, a.
                if(iResultOrder == 1) {
                    for(iter=plistFile.iterator(); iter.hasNext();) {
                        pFI = iter.next();
                        listFileTemp.add(0, pFI);
                    }
                    plistFile.clear();
                    for(iter=listFileTemp.iterator(); iter.hasNext();) {
                        pFI = iter.next();
                        plistFile.add(pFI);
                    }
                }

                pSTI.List_Clear(0);
                int iSearchResultListCount = 0;
                int iSearchResultPageCount = 1;
                int iSearchResultFastNextPageCount = 0;
                int iPageIndexCur = pSTI.m_FSIPrev.m_iPageIndex;

                // Rounds up to whole pages: 95 items at 30 per page give 3 full pages plus 5
                // extra, so 4.
                int iUsableLastPageCount = plistFile.size() / pSTI.m_FSIPrev.m_iPageLowCount;
                int iUsableLastPageLowCount = plistFile.size() % pSTI.m_FSIPrev.m_iPageLowCount;
                if(iUsableLastPageLowCount > 0) {
                    iUsableLastPageCount++;
                }
                // Walks all items to record page keys. The first id becomes the previous key, the
                // running id the last key, and the id ending each full page is stored against its
                // page index. Items on pages before the final usable page are marked 10. With 95
                // items, items 0 to 89 sit on pages 1 to 3 and are marked, so only items 90 to 94
                // are listed.
                ListIterator<DGreenContentItem> iterPageCheck = plistFile.listIterator();
                for(; iterPageCheck.hasNext();) {
                    pFI = iterPageCheck.next();
                    if(iterPageCheck.previousIndex() == 0) {
                        pSTI.m_strPrevKey = pFI.m_strID;
                    }
                    pSTI.m_strLastKey = pFI.m_strID;

                    int iResultLowCountMod = iSearchResultListCount % pSTI.m_FSIPrev.m_iPageLowCount;
                    if(iResultLowCountMod
                        == pSTI.m_FSIPrev.m_iPageLowCount - 1) {
                        if((1 == pSTI.m_FSIPrev.m_iNext) ||
                                (iResultTotalCount >=  0)) {
                            pSTI.m_mapLastKey.remove(iPageIndexCur);
                            pSTI.m_mapLastKey.put(iPageIndexCur, pFI.m_strID);
                        }
                    }

                    if(iResultLowCountMod == 0) {
                    // 페이지 변동있음.
                        if((1==pSTI.m_FSIPrev.m_iNext) || (iResultTotalCount >= 0)) {
                            // The first item opens page 1 without advancing; each later page start
                            // moves the index on. This happens only when paging forward or when a
                            // total count exists.
                            if(iSearchResultFastNextPageCount > 0) {
                                iPageIndexCur++;
                                iSearchResultPageCount++;
                            }
                        }
                        iSearchResultFastNextPageCount++;
                    }
                    if(iSearchResultPageCount < iUsableLastPageCount) {
                        pFI.m_iCheckEnable = 10;
                    }
                    // Leaves the tab on the last page reached and keeps the highest page ever
                    // reached for the last-page check above.
                    pSTI.m_FSIPrev.m_iPageIndex = iPageIndexCur;
                    if(pSTI.m_iSearchMaxPageIndex < iPageIndexCur) {
                        pSTI.m_iSearchMaxPageIndex = iPageIndexCur;
                    }
                    iSearchResultListCount++;
                }

                // Lists an item only if it is unmarked, it is complete, and it is either not adult
                // content or adult use is allowed.
                for(iter = plistFile.iterator(); iter.hasNext();) {
                    pFI = iter.next();
                    if(10 == pFI.m_iCheckEnable)	{
                        continue;
                    }
                    // 성인콘텐츠인 경우 처리.
                    if((theApp._ADULT_USE) || theApp.m_UserInfo.IsSuperUser() || (!pFI.IsAdultContent())) {
                    }
                    else	{
                        continue;
                    }
                    // 완성된 파일만 처리함.
                    if(pFI.IsCompleteFile())        {
                        pFINew = pFI;
                        pSTI.List_Add(pFINew);
                    }
                }
                // A fresh search adds its text to the refine chain, for example "a" then "b" gives
                // "a", the separator, then "b"; CR_SearchNCIn caps this chain.
                if(iResultTotalCount > 0)   {
                    pSTI.m_iResultTotalCount = iResultTotalCount;
                    if(pSTI.m_strFindTextInNext.length() > 0) {
                        pSTI.m_strFindTextInNext += DPacket.SEARCH_SEP + pSTI.m_FSIPrev.m_strFindText;
                    }
                    else	{
                        pSTI.m_strFindTextInNext = pSTI.m_FSIPrev.m_strFindText;
                    }
                    pSTI.m_iSearchInCount++;
                }
                m_pRecommandListView.Tab_SetTab(pSTI, 0, 1);
                m_pRecommandListView.Tab_SetTabIndexFromCategory(pFSI.m_iCategory);

                if(iResultTotalCount > 0) {
                    // Confirms the tab, so later failures stop deleting it.
                    if(pSTI.m_bTabBtnAdd <= 0)  {
                        pSTI.m_bTabBtnAdd = 1;
                    }
                    else	{
                        String strTabText = pSTI.m_strFindTextInNext;
                        strTabText.replace(DPacket.SEARCH_SEP, "+");
                    }
                }
                // Caches the tab under its requested category, with the offset, so the next
                // toolbar press shows it without a request.
                m_mapButtonCatagory.put(pFSI.m_iCategory, pSTI);
            }
        }
    }
	/**
	 * Fills the detail view's file info. Each item is tagged with the folder path and key. The
	 * first item is the main one unless an item reports itself as main, in which case the last
	 * such item wins. Items the manager inserts with result 2 that carry a content id are passed
	 * to the view. The caller's lists are emptied, and the manager is cleared at the end.
	 */
	public void CR_OnGetFileListSubPathCP(
			int iError, String strError, int dwKey, String strKey, int iKey, 
			String strFolderPath, ArrayList<DFileItem> plistFile, ArrayList<DFileItem> plistFreeFile)			{
		// An empty list returns before the main item is chosen, so pFIMain is never null below.
		if(plistFile.size() == 0)   {
			return;
		}
		
		ArrayList<DFileItem> plistFIEnable = new ArrayList<DFileItem>();
		DFileItem pFIMain = null;
		DFileItem pFI;
		String strPathCPCID;
		Iterator<DFileItem> iter;
		for(iter = plistFile.iterator(); iter.hasNext();)	{
			pFI = iter.next();
			pFI.m_strGetListSubPathPath = strFolderPath;
			pFI.m_strWeblinkSiteKey = strKey;
			if(pFIMain == null) {
				pFIMain = pFI;
			}
			if(pFI.CPContent_IsMainContent())	{
				pFIMain = pFI;
			}
			
			if(m_CPM.CPContent_InsertContentElement(pFI, theApp.m_iUserCode, 1) == 2)	{
				if(pFI.CPContent_IsCPContentID()) {
					plistFIEnable.add(pFI);
				}
			}
		}
		plistFile.clear();
		for(iter = plistFreeFile.iterator(); iter.hasNext();)	{
			pFI = iter.next();
			pFI.m_strGetListSubPathPath = strFolderPath;
			m_CPM.CPContent_InsertContentElement(pFI, theApp.m_iUserCode, 1);
		}
		plistFreeFile.clear();
    	strPathCPCID = m_CPM.Util_GetPathCPCID(pFIMain);
    	// A one-slot array serves as the output parameter for the found file list.
    	ArrayList<DFileItem>[] plistOutFI = new ArrayList[1];
    	plistOutFI[0] = null;

    	if(m_CPM.CPContent_FindContentFile(strPathCPCID, pFIMain.m_i64CPContentID, plistOutFI, null) == 0)    {
    		plistOutFI[0] = new ArrayList<DFileItem>();
    	}
    	else    {
    		ArrayList<DFileItem> list = plistOutFI[0];
    	}
		// The info goes to the view only while it is open.
		if(m_pGreenContentView != null)   {
			m_pGreenContentView.GC_SetContentInfo(plistFIEnable);
		}
		m_CPM.CPContent_ClearList();
	}
	
	/**
	 * Non-null only while the detail view is shown; OnBarButtonPrev tests and clears it.
	 */
	CGreen_ContentView m_pGreenContentView;
	/**
	 * Opens the detail view at once, then requests its info using the item's link id as either a
	 * folder id or a file id. Any other link type returns with the view shown and no request sent.
	 */
	public void List_GreenContentView_Create(final DGreenContentItem pGreenContentItem)	{
		CGreen_ContentView pGreenContentView = (CGreen_ContentView)CGreen_ContentView.inflate(theApp.m_pActivity, R.layout.greencontent_contentview, null);
		m_pGreenContentView = pGreenContentView;
		m_pGreenContentView.m_iParentType = 2;
		m_pGreenContentView.m_pParentView = this;
		m_pGreenContentView.m_pRootWnd = this;
		m_pGreenContentView.m_iParentViewIndex = m_iToolBarIndex;
		m_pGreenContentView.m_pGreenContentItem = pGreenContentItem;
		m_pGreenContentView.Init_GreenContentView();
		
		theApp.MainLayout_SetContentView(pGreenContentView, 0);
		
		// Single-element arrays act as output parameters for the id and its type.
		String strOutContentID[] = new String[1];
		int iOutType[] = new int[1];
		
		pGreenContentItem.WebLink_GetContentID(strOutContentID, iOutType);
		String strFolderID = null, strContentID = null;
		
		if(iOutType[0] == DFileItem.WEBLINK_KEY_TYPE_FOLDER)	{
			// 폴더임
			strFolderID = strOutContentID[0];
		}
		else if(iOutType[0] == DFileItem.WEBLINK_KEY_TYPE_FILE)	{
			// 파일임
			strContentID = strOutContentID[0];
		}
		else	{
			return;
		}
		
        theApp.m_ProxyFolder.SP_MOBILE_GREEN_GetContentInfo
        (strFolderID, strContentID, "", 0, 0);
	}
	
    /**
     * Movie maps to 0, TV to 10, adult to 30 and lecture to 40, plus 100000 when iAll > 0. An
     * unknown index returns -1, without the offset.
     */
    public static int CR_GetCategoryFromTabIndex(int iTabIndex, int iAll) {
        int iAllOffset = 0;

        if(iAll > 0) {
            iAllOffset = 100000;
        }

        if(   TABINDEX_LECTURE == iTabIndex) {
            return (iAllOffset + 40);
        } else if(iTabIndex ==   TABINDEX_MOVIE) {
            return (iAllOffset + 0);
        } else if(   TABINDEX_ADULT== iTabIndex) {
            return (iAllOffset + 30);
        } else if(iTabIndex ==       TABINDEX_TV) {
            return (iAllOffset + 10);
        }
        return(-1);
    }

    /**
     * Inverse mapping that strips the offset first: 100010 becomes 10, which is TV. Any other
     * value gives -1.
     */
    public static int CR_GetTabIndexFromCategory(int iCategory) {
        if(iCategory >= 100000) {
            iCategory -= 100000;
        }

        if(40 == iCategory) {
            return(   TABINDEX_LECTURE);
        } else if(0 == iCategory) {
            return(   TABINDEX_MOVIE);
        } else if(30 == iCategory) {
            return(   TABINDEX_ADULT);
        } else if(10 == iCategory) {
            return(TABINDEX_TV);
        }
        return(-1);
    }

    /**
     * Keyed by the category sent with the request, which for toolbar searches includes the 100000
     * offset; filled by the result callback and read by the toolbar handler.
     */
    HashMap<Integer, DSearchTabInfo> m_mapButtonCatagory = new HashMap<Integer, DSearchTabInfo>();
};
