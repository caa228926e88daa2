/*
 * Implements a search screen that builds its layout once, takes text from a search bar and runs a
 * two-step search. The two steps are a protect-word check through theApp.m_ProxyFolder, then a
 * paged search whose results come back to SC_FILE_OnGetFileSearchInTab. That callback stores page
 * keys, page indexes and the result list in the adapter's current DSearchTabInfo, which
 * SC_SearchNext and SC_SearchPrev later read to build page-move requests. m_pTabPrev holds the tab
 * shown before a new search, so a failed search can put it back through Tab_SetSelectedTabToList.
 * The screen also owns a bottom toolbar (select all, download), a file-manage popup, an option
 * menu and the file detail view. Init_SearchWnd must run before the other methods, since
 * m_listSearch and m_listViewSearch stay null until then.
 */
package com.calrinix.gcloud02.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.calrinix.gcloud02.CTextRes;
import com.calrinix.gcloud02.CUIValue;
import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.storageproxy.CCPContentManager;
import com.calrinix.gcloud02.storageproxy.DCPContent;
import com.calrinix.gcloud02.storageproxy.DCPContentElement;
import com.calrinix.gcloud02.storageproxy.DCPContentEx;
import com.calrinix.gcloud02.storageproxy.DFileItem;
import com.calrinix.gcloud02.storageproxy.DFileSearchInfo;
import com.calrinix.gcloud02.storageproxy.DMSKeyword;
import com.calrinix.gcloud02.storageproxy.DPacket;
import com.calrinix.gcloud02.storageproxy.DSearchTabInfo;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.util.CUtilBS;
import com.calrinix.gcloud02.util.CUtilDrawable;
import com.calrinix.gcloud02.widget.CPopupMenuLayoutBS;
import com.calrinix.gcloud02.widget.CSearchBarBSRes;
import com.calrinix.gcloud02.widget.CToolBarBSN;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;

/**
 * Screen holding the search result list; most handlers dereference m_listSearch without a null
 * check, so they rely on Init_SearchWnd having run.
 */
public class CSearchWnd extends RelativeLayout
{
	// 메인화면
	public RelativeLayout m_LayoutMain;				// 전체 화면
	/**
	 * Created lazily in NavigationBar_SetItems and reused after that; OnPopupMenu_FileManage reads
	 * its width, so it must exist and be laid out before the popup opens.
	 */
	public Button m_btnFileManage;					// 제목표시부 파일관리버튼

	// 검색줄
	public CSearchBarBSRes m_SearchBar;				// 검색줄

	// 검색결과목록
	public ListView	m_listViewSearch;				// 검색결과목록
	/**
	 * Besides the rows, the adapter holds the tab state (m_pTabCur, Tab_GetTab) that all paging
	 * and search-in logic reads and updates.
	 */
	public CSearchListAdapter m_listSearch;			// 검색결과 목록
	
	// 파일항목선택
	public int m_iToolBarIndex;						// 툴바 인덱스

	// 편집관리 - 하단메뉴
	CToolBarBSN m_pMenuToolBar;					// 파일관리 항목
	// 하단메뉴 - 항목 index
	public static final int EDITTOOLBAR_INDEX_SELECTALL = 0;
	/**
	 * ToolBar_MenuBox_CheckEnable uses these values as positions in its flag array and in the
	 * toolbar, so they must match the order in which ToolBar_MenuBox_Create adds the buttons.
	 */
	public static final int EDITTOOLBAR_INDEX_DOWNLOAD = 1;

	
	// 하단 메뉴박스 클릭 핸들러
	public Handler m_OnHandlerPopupMenuImgaePicker = new Handler() {		// 팝업메뉴 클릭 이벤트 핸들러
        // msg.obj is the clicked toolbar View, and its id selects the action.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            
            View w  = (View)msg.obj;
            int iToolBarIndex = w.getId();
            if ( iToolBarIndex == EDITTOOLBAR_INDEX_SELECTALL ) {					// 전체선택
				m_listSearch.List_Selected_SelectAll();
				
                // Refreshed after select all so that Download switches from shown-but-disabled to
                // enabled once rows are selected.
                ToolBar_MenuBox_CheckEnable();			// 메뉴 가능상태 갱신
            } else if ( EDITTOOLBAR_INDEX_DOWNLOAD == iToolBarIndex ) {				// 다운로드
                // A null location skips the folder check in FS_FILE_Download. The toolbar is
                // dismissed only when that method returns a positive value, which needs at least
                // one selected row.
                int nDownCount = FS_FILE_Download(null);
                if ( nDownCount > 0 )
                	theApp.BottomToolBar_Dissmiss();
            }
        };        
    };
    
    /**
     * Attached only when this window builds its own search bar; any message it receives starts the
     * search-button flow.
     */
    Handler m_SearchBarHandler = new Handler() {
    	public void handleMessage(Message msg) {
    		super.handleMessage(msg);
    		SearchBar_SearchButtonClicked();
    	}
    };
	
	//----------------------------------------------------------------------------------------------------------------
	// 생성자
	public CSearchWnd(Context context) {
		super(context);
	}

	public CSearchWnd(Context context, AttributeSet attrs) {
		super(context, attrs);
	}  

	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}
	
	/**
	 * Runs when the screen leaves the window and saves the list's scroll position so
	 * List_Scroll_LastDissmissRestoreScrollIndex can bring it back later.
	 */
	protected void onDetachedFromWindow()
	{
		if (theApp.MainFrame_IsQueueExistView(this)) {					// 폴더파일상세보기 윈도가 존재하는 경우
		} else {
			int iToolBarIndex = theApp.m_ToolBarBottom.m_iSelectedButtonIndex;
			if ( iToolBarIndex == theApp.APPTABINDEX_SEARCH ) {								// 선택된 버튼이 검색 버튼인 경우
			} else {									// 선택된 버튼이 다른 버튼인 경우
			}
		}

		// The backup is skipped if the adapter was never created, that is, if Init_SearchWnd never
		// ran.
		if ( m_listSearch != null ) {
			int iCurItem = m_listSearch.m_pListView.getFirstVisiblePosition();
			if ( iCurItem >= 0 ) {
				m_listSearch.Scroll_LastDissmissSaveScrollIndex();		// 현재 스크롤위치값 백업
			}
		}
		
		super.onDetachedFromWindow();
	}

	/**
	 * Counterpart of the backup in onDetachedFromWindow; it does nothing before Init_SearchWnd has
	 * created the adapter.
	 */
	public void List_Scroll_LastDissmissRestoreScrollIndex()
	{
		if ( m_listSearch != null ) {
			int iCurItem = m_listSearch.m_pListView.getFirstVisiblePosition();
			if ( iCurItem >= 0 ) {
				m_listSearch.Scroll_LastDissmissRestoreScrollIndex();		// 백업된 스크롤위치값 복원
			}
		}
	}

	//----------------------------------------------------------------------------------------------------------------
	// work
	public int m_iLoadedView = 0;											// 보기 로드여부

	/**
	 * Builds the UI only once. It returns 0 on a repeat call and 1 after the first build.
	 */
	public int Init_SearchWnd() {
		if (m_iLoadedView > 0)  // 0 - 윈도생성전, 1- 이미 윈도생성
			return (0);
		// The flag is set before Search_ClearView is called further down, because that method does
		// nothing while the flag is 0.
		m_iLoadedView = 1;
		
		//--------------------------------------------------------------------------------------------------------------------
		// UI 구성
		m_LayoutMain = (RelativeLayout)inflate(getContext(), R.layout.searchwnd_mainview, null);
		// The inflated main layout fills this RelativeLayout.
		addView(m_LayoutMain, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);		//바탕을 꽉채운다.

		// 검색결과 목록 처리
		m_listSearch = new CSearchListAdapter();
		// The adapter gets its back-reference and its ListView before SearchListList_Init, which
		// receives the row layout.
		m_listSearch.m_pRootWnd = this;
		
		m_listViewSearch = (ListView)findViewById(R.id.SEARCHWND_LISTVIEW);
		m_listViewSearch.setAdapter(m_listSearch);
		m_listSearch.m_pListView = m_listViewSearch;
		m_listSearch.SearchListList_Init(theApp.m_pActivity, R.layout.myfolder_listitem);

		//----------------
		if ( theApp._SEARCHBAR_MAIN )
			m_SearchBar = theApp.m_SearchBar;
		else {
			// 50 dp converted to pixels and used both to initialise the bar and as its layout
			// height.
			int _SEARCHBAR_HEIGHT = CUtilAN.Dimen_DPToPixel(50);

			// 검색줄
			m_SearchBar = new CSearchBarBSRes(getContext());
			m_SearchBar.InitSearchBar(_SEARCHBAR_HEIGHT);

			LinearLayout.LayoutParams paramSearchBar = new LinearLayout.LayoutParams
		    		(LinearLayout.LayoutParams.FILL_PARENT,
		    			_SEARCHBAR_HEIGHT);
	    	addView(m_SearchBar, paramSearchBar);
	    	// Wiring the handler makes the bar's search button reach
	    	// SearchBar_SearchButtonClicked.
	    	m_SearchBar.m_handlerButton = m_SearchBarHandler;
    	}
		
		m_iLoadedView = 1;
		
		// 기존의 검색자료를 지운다.
		Search_ClearView();
		
		// 목록에 데이타 없음
		EmptyLayout_SetEmptyCheck();
				
		return (1);
	}

	//---------------------------------------------------------------------------------------------------------------------
	// 네비게이션 바 표시
	public void NavigationBar_SetItems() {
		// 파일관리 메뉴
		if (m_btnFileManage == null) {
			// The button is built and styled only on the first call; later calls just register it
			// with the navigation bar again.
			m_btnFileManage = new Button(getContext());
			m_btnFileManage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			m_btnFileManage.setTextColor(Color.BLACK);
			m_btnFileManage.setGravity(Gravity.CENTER);
			m_btnFileManage.setPadding(0, 0, 0, 0);
			m_btnFileManage.setOnClickListener(m_OnBtnClickListener);
			
			Drawable btnIcon = CUtilAN.StateListDrawable_Make
					(R.drawable.top_menu_filemanage_normal, 
					 R.drawable.top_menu_filemanage_touch);
			m_btnFileManage.setBackgroundDrawable(btnIcon);
		}

		// The category is cleared before the title is added, so repeated calls do not stack
		// titles.
		theApp.m_NavigationBar.NB_NavigationTextCategoryClear();
		theApp.m_NavigationBar.NB_AddNavigationTextCategory("파일검색", Typeface.BOLD);
		theApp.m_NavigationBar.NB_SetNavigationIcon(R.drawable.navigationbar_icon_search);
		theApp.m_NavigationBar.NBItem_AddRightButton(m_btnFileManage, CUIValue.LIST_SORTBTN_WIDTH_DP, CUIValue.LIST_SORTBTN_HEIGHT_DP, 0);
	}

	//-----------------------------------------------------------------------------------------------------------
	public void EmptyLayout_SetEmptyCheck()				// 목록 개수에 따라 빈 화면 설정
	{
		// Shows the prompt layout when the adapter has no rows, otherwise the result body.
		if ( m_listSearch.getCount() == 0 )
			EmptyLayout_SetEmpty(1);			// 목록 전체가 공백이면 빈 메시지 표시
		else
			EmptyLayout_SetEmpty(0);			// 목록이 있으면 목록 표시
	}
	
	/**
	 * Any nonzero value shows the empty layout and hides the body; 0 does the reverse. The views
	 * are looked up by id on each call, and the method always returns 1.
	 */
	int EmptyLayout_SetEmpty(int bEmpty)			// 빈 뷰 설정
	{
		CEmptyLayout m_LayoutEmpty = (CEmptyLayout)findViewById(R.id.EMPTY_LAYOUT);
		RelativeLayout m_LayoutBody = (RelativeLayout)findViewById(R.id.BODY_LAYOUT);

		if ( bEmpty == 0 ) {
			m_LayoutBody.setVisibility(View.VISIBLE);
			m_LayoutEmpty.setVisibility(View.GONE);
		} else {
			m_LayoutBody.setVisibility(View.GONE);
			m_LayoutEmpty.setVisibility(View.VISIBLE);
			// The empty layout is re-initialised with defaults on every call, so the prompt text
			// and the hidden second line and invite button must be set after this.
			m_LayoutEmpty.Init_CToryEmptyLayout(getContext(), null); //기본값으로 초기화..
			m_LayoutEmpty.m_textText01.setText("검색어를 입력해 주세요");
			m_LayoutEmpty.m_textText02.setVisibility(View.GONE);
			m_LayoutEmpty.m_btnEmptyInvite.setVisibility(View.GONE);
		}
		return (1);
	}

	// 검색어 정리 - 검색어탭이 지워질 때 처리..
	public void Search_ClearView() {
		// Does nothing until Init_SearchWnd has run.
		if (m_iLoadedView > 0) {	// 0 - 윈도생성전, 1- 이미 윈도생성
			theApp.SearchBar_ClearView();		//<<현재 검색줄만 지운다.
			m_listSearch.List_DeleteAllItems();		// 기존리스트 지운다.
			// Removes the adapter's last tab and then makes m_pTabPrev, which may be null, the
			// current tab again.
			m_listSearch.Tab_DeleteTabLast();

			Tab_SetSelectedTabToList();
		}
	}

	// 이전화면버튼 처리
	public int OnBarButtonPrev()								// 이전화면버튼 처리(1-처리됨, 0-처리안됨)
	{
		// Returns 1 only when a detail view was open. It shows this screen again and drops the
		// reference so the next back press returns 0.
		if (m_pFolderFileView != null) {		// 파일 상세보기 창이 열려 있는 경우
			theApp.MainLayout_SetContentView(this, 0);		//<<현화면을 메인화면으로 보여준다.

			m_pFolderFileView = null;
			m_listViewSearch.requestFocus();
			return (1);
			
		} else {
			return (0);
		}
	}

	//---------------------------------------------------------------------------------------------------------------------
	public void ToolBar_MenuBox_CheckEnable()		// 메뉴박스 가능값 설정
	{
		// Flag meanings: 0 hides a button, 1 shows it disabled, 2 shows it enabled. Unset array
		// slots stay 0, so any button beyond the two known positions is hidden. Example: with 0
		// selected rows, Select all is 2 and Download is 1, so Download is shown greyed out.
		if ( m_pMenuToolBar != null ) {
			int iSelectedCount = m_listSearch.FS_FILE_CHECK_GetSelectedCount();
			
			// 메뉴 가능값 표시(0-보이지 않게, 1-보이게&불가능하게, 2-보이게&가능하게)
			int DATA_ENABLE_FLAG[] = new int [20];	
			// 기본설정값
			DATA_ENABLE_FLAG[EDITTOOLBAR_INDEX_SELECTALL] = 2;
			DATA_ENABLE_FLAG[EDITTOOLBAR_INDEX_DOWNLOAD] = 2;
			if ( iSelectedCount == 0 ) DATA_ENABLE_FLAG[EDITTOOLBAR_INDEX_DOWNLOAD] = 1;
			
			int iPos = 0;
			for ( iPos = 0; iPos < m_pMenuToolBar.TB_GetTabCount(); iPos++ ) {
				if ( DATA_ENABLE_FLAG[iPos] == 0 )	// 버튼지움
					m_pMenuToolBar.TB_SetVisible(iPos, View.GONE);
				else if ( DATA_ENABLE_FLAG[iPos] == 1 ) {
					m_pMenuToolBar.TB_SetVisible(iPos, View.VISIBLE);
					m_pMenuToolBar.TB_SetEnable(iPos, false);
				} else if ( DATA_ENABLE_FLAG[iPos] == 2 ) {
					m_pMenuToolBar.TB_SetVisible(iPos, View.VISIBLE);
					m_pMenuToolBar.TB_SetEnable(iPos, true);
				}
			}
		}
	}

	// 하단 메뉴박스(전체선택, 다운로드) 생성
	public int ToolBar_MenuBox_Create()
	{
		int iWidthDP = 80;
		int iHeightDP = 55;
		int iSX = theApp.m_LayoutMainFrame.getRight() - CUtilAN.Dimen_DPToPixel(83);
		int iClrToolBarBack = 0xFF333333;

		CToolBarBSN pm = new CToolBarBSN(getContext());
		pm.Init_CToolBarBSN(0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		pm.m_Handler = m_OnHandlerPopupMenuImgaePicker;
		pm.m_bTabBar = false;
		pm.setBackgroundColor(iClrToolBarBack);
		pm.m_iBackColorNormal = iClrToolBarBack;
		pm.m_iBackColorTouch = iClrToolBarBack;

		int iItemIndexInsert = 0;
		// Both buttons start hidden. ToolBar_MenuBox_CheckEnable, called below, then sets their
		// real visibility from the selection count.
		pm.TB_AddButton(R.drawable.menubox_btn_selectall, R.drawable.menubox_btn_selectall, "전체선택", iWidthDP, iHeightDP, 0);
		pm.TB_SetVisible(iItemIndexInsert++, View.GONE);
		pm.TB_AddButton(R.drawable.menubox_btn_download, R.drawable.menubox_btn_download, "다운로드", iWidthDP, iHeightDP, 0);
		pm.TB_SetVisible(iItemIndexInsert++, View.GONE);

		// Must be assigned before ToolBar_MenuBox_CheckEnable, which returns at once while the
		// field is null.
		m_pMenuToolBar = pm;
		ToolBar_MenuBox_CheckEnable();
		theApp.BottomToolBar_Add(pm);
		return (1);
	}

	/**
	 * First step of a search. The proxy's answer arrives in
	 * SC_FILE_OnGetFileSearchCheckProtectWord, and the method always returns 1.
	 */
	public int SC_SearchCheckProtectWord(String strSearchText, int iSearchIn, int iSearchType)
	{
		theApp.m_ProxyFolder.SP_FILE_GetFileSearchCheckProtectWord(
			strSearchText, strSearchText, iSearchIn, "", iSearchType);
		return (1);
	}

	public void SC_FILE_OnGetFileSearchCheckProtectWord(int iError, String strError,
		int dwKey, String strKey, final DFileSearchInfo pFSI, final ArrayList<DMSKeyword> plistMSKeyword)
	{
		// The category is kept so the later result callback can choose between its two
		// blocked-word messages.
		m_strSearchProtectWordCateLast = pFSI.m_strSearchProtectWordCate;

		// Starts a new search (iNext -1 opens a new tab) with 30 rows per page and one page per
		// request.
		SC_SearchNCIn(pFSI.m_strFindText, pFSI.m_iSearchIn, pFSI.m_iSearchType, pFSI.m_iSearchProtextWord, -1, 30, 1);
	}

	public void SC_FILE_OnGetFileSearchInTab(int iError, String strError, int dwKey, String strKey,
			DFileSearchInfo pFSI,
			int iResultOrder
			, int iResultTotalCount
			, ArrayList<DFileItem> plistFile
			, int iLastIDCount
			, ArrayList<Long> plistLastID
			, HashMap<Long, DCPContent> pmapCPContent
			, HashMap<Integer, HashMap<Long, DCPContentEx>> pmapCPContentEx
			, HashMap<Long, DCPContentElement> pmapCPContentElement)
	{
		// Results are applied to the adapter's current tab; with no tab the callback is ignored.
		final DSearchTabInfo pSTI = m_listSearch.Tab_GetTab();
		if ( pSTI == null )
			return;

		// An error value of 0 or less is handled as a blocked word. A tab that never got its tab
		// button is removed, and the message depends on whether the last category was "ADT".
		if ( iError <= 0 ) {
			if ( pSTI.m_bTabBtnAdd <= 0 ) {			// 탭이 추가된 상태가 아니면 탭 제거
				m_listSearch.Tab_DeleteTabLast();
				Tab_SetSelectedTabToList();
			}

			String strTemp = "";
			if ( "ADT".equals(m_strSearchProtectWordCateLast) )
				strTemp = "해당단어는 검색이 금지된 단어입니다.";
			else
				strTemp = "해당단어는 저작권사/위임사의 요청에 의해 검색이 금지된 단어입니다.";

			CUtilAN.ToastShowUp(strTemp, -30, 0);
			ZF_Search_Edit_SetFocus();

			return;
		} else {
			// 성공의 경우
		}

		// 개수별 처리
		if ( iResultTotalCount > 0 ) {
			// A positive total marks the first page of a fresh search, so the content cache and
			// list are cleared and pFSI becomes the tab's request state.
			m_CPM.CPContent_ClearList();
			pSTI.m_FSIPrev = pFSI;
			m_listSearch.List_DeleteAllItems();
		} else if ( iResultTotalCount == 0 ) {		// 데이타 없는 경우
			String strTemp = "";
			String strSearchText = pFSI.m_strFindText;
			int iSearchIn = pFSI.m_iSearchIn;
			if ( plistFile.size() == 0 ) {		// 검색된 데이타가 없음
				if ( pSTI.m_bTabBtnAdd <= 0 ) {			// 탭이 추가된 상태가 아니면 탭 제거
					m_listSearch.Tab_DeleteTabLast();
					Tab_SetSelectedTabToList();
				}

				strTemp = CTextRes.GetText(5073);
				CUtilAN.ToastShowUp(strTemp, -30, 0);
			} else {
				if ( pSTI.m_bTabBtnAdd <= 0 ) {			// 탭이 추가된 상태가 아니면 탭 제거
					m_listSearch.Tab_DeleteTabLast();
					Tab_SetSelectedTabToList();
				}

				if ( "ADT".equals(m_strSearchProtectWordCateLast) )
					strTemp = "해당단어는 검색이 금지된 단어입니다..";
				else
					strTemp = "해당단어는 저작권사/위임사의 요청에 의해 검색이 금지된 단어입니다..";
				CUtilAN.ToastShowUp(strTemp, -30, 0);
			}

			ZF_Search_Edit_SetFocus();
			return;
		} else {		// 페이지 요청(전체개수 없음)
			// A negative total marks a page move; the total was not requested and only the request
			// state is replaced.
			pSTI.m_FSIPrev = pFSI;
			if ( plistFile.size() > 0 ) {
			} else {
			}
		}

		// An empty page during paging means the end was passed. Example: a request for page index
		// 5 with no rows sets both the page index and the last page index to 4.
		if ( plistFile.size() == 0 && iResultTotalCount < 0 ) {		// 더 이상 페이지가 없는 경우
			pSTI.m_FSIPrev.m_iPageIndex = pSTI.m_iSearchLastPageIndex = pSTI.m_FSIPrev.m_iPageIndex - 1;
			String strTemp = CTextRes.GetText(5072);
			CUtilAN.ToastShowUp(strTemp, -30, 0);
			
			ZF_Search_Edit_SetFocus();
		} else {
			//-------------------------------------------------------------------------------
			int iFastNext_PageLowCountTotal = 	pSTI.m_FSIPrev.m_iPageLowCount
					* pSTI.m_FSIPrev.m_iPageNextFastCount;			// 요청한 전체 항목 개수
			// A short batch reveals the last page. Example: 30 rows times 10 pages asks for 300;
			// 75 rows at page index 4 give 4 + 75/30 = 6, which is stored as the last page if it
			// is not below the known maximum.
			if ( plistFile.size() < iFastNext_PageLowCountTotal ) {
				int iSearchLastPageIndex = pSTI.m_FSIPrev.m_iPageIndex
						+ plistFile.size() / pSTI.m_FSIPrev.m_iPageLowCount;
				// 요청 개수보다 적게 받은 경우의 마지막 페이지 처리
				if ( iSearchLastPageIndex >= pSTI.m_iSearchMaxPageIndex ) {
					pSTI.m_iSearchLastPageIndex = iSearchLastPageIndex;
				}
			}
			
			//-------------------------------------------------------------------------------
			ArrayList<DFileItem> listFileTemp = new ArrayList<DFileItem>();
			// With order 1 the rows arrive reversed. Each one is prepended to a temporary list,
			// and plistFile is then refilled in that order.
			if ( iResultOrder == 1 ) {		// 정렬방법이 거꾸로 된 경우에 대한 처리
				Iterator<DFileItem> iter = plistFile.iterator();
				while (iter.hasNext()) {
					listFileTemp.add(0, iter.next());
				}

				plistFile.clear();
				Iterator<DFileItem> iterTemp = listFileTemp.iterator();
				while (iterTemp.hasNext()) {
					plistFile.add(iterTemp.next());
				}
			}

			// Content, extended content and element maps are merged into m_CPM before the package
			// insert and size calculation, which come after them.
			m_CPM.CPContent_Content_Insert(pmapCPContent);
			pmapCPContent.clear();
			m_CPM.CPContent_ContentEx_Insert(pmapCPContentEx);
			m_CPM.CPContent_Element_Insert(pmapCPContentElement);
			pmapCPContentElement.clear();
			m_CPM.CPContent_ElementPackage_Insert();
			m_CPM.CPContent_ElementPackage_CalcSize();

			// List에 파일정보를 붙인다.
			pSTI.List_Clear(0);		// 최신 페이지의 자료이므로 지운다.
			
			// Per-batch counters for the page walk below; the current page index starts at the
			// request's page.
			int iSearchResultListCount = 0;							// 전체데이타 개수
			int iSearchResultPageCount = 1;							// 페이지개수
			int iSearchResultFastNextPageCount = 0;					// 패스트 페이지개수
			int iLastCPContentLastCountChecked = 0;					// 마지막 CPContent 정보 인식여부(0-미인식, 1-인식)
			int iPageIndexCur = pSTI.m_FSIPrev.m_iPageIndex;		// 현재페이지

			// Pages in this batch, rounded up. Example: 75 rows with 30 per page gives 2 remainder
			// 15, so 3.
			int iUsableLastPageCount = plistFile.size() / pSTI.m_FSIPrev.m_iPageLowCount;		// 최종페이지
			int iUsableLastPageLowCount = plistFile.size() % pSTI.m_FSIPrev.m_iPageLowCount;
			if ( iUsableLastPageLowCount > 0 ) {
				iUsableLastPageCount++;
			}
			
			// CPContentID개수
			int iCPContentCount = 0;
			// Count of rows carrying CP content ids, used below for the row count on the last CP
			// page.
			Iterator<DFileItem> iterPageCheck = plistFile.iterator();
			while (iterPageCheck.hasNext()) {
				DFileItem pFI = iterPageCheck.next();
				if ( pFI.CPContent_IsCPContentID() )
					iCPContentCount++;
			}

			ListIterator<DFileItem> iterPageCheck1 = plistFile.listIterator();
			while (iterPageCheck1.hasNext()) {
				DFileItem pFI = iterPageCheck1.next();

				// The batch's first row key becomes the key for a previous-page request.
				if ( iterPageCheck1.previousIndex() == 0 )
					pSTI.m_strPrevKey = pFI.m_strContentID;			// 이전페이지 요청 키

				// Overwritten on each row, so after the loop it holds the last row's key for a
				// next-page request.
				pSTI.m_strLastKey = pFI.m_strContentID;			// 다음페이지 요청 키

				// 페이지 처리
				int iResultLowCountMod = iSearchResultListCount % pSTI.m_FSIPrev.m_iPageLowCount;

				// 페이지 마지막 항목 키 저장
				if ( iResultLowCountMod == pSTI.m_FSIPrev.m_iPageLowCount - 1 ) {		// 다음데이타 요청이거나 총개수가 있는 경우에만 체크한다.
					// The last row of each page stores its key under that page index.
					// SC_SearchNCIn reads these keys to jump backwards to a given page.
					if ( 1 == pSTI.m_FSIPrev.m_iNext
							|| iResultTotalCount >= 0 ) {
						pSTI.m_mapLastKey.remove(iPageIndexCur);
						pSTI.m_mapLastKey.put(iPageIndexCur, pFI.m_strContentID);
					}
				}

				// At each page's first row after the first page, the page index and page count
				// advance, but only for forward requests or when a total is known.
				if ( iResultLowCountMod == 0 ) {		// 페이지 첫 항목
					if ( 1 == pSTI.m_FSIPrev.m_iNext
							|| iResultTotalCount >= 0 ) {
						if ( iSearchResultFastNextPageCount > 0 ) {
							iPageIndexCur++;
							iSearchResultPageCount++;
						}
					}
					iSearchResultFastNextPageCount++;
				}

				// 마지막 페이지 이전의 항목은 표시하지 않도록 표시
				if ( iSearchResultPageCount < iUsableLastPageCount ) {
					// Rows of every page before the last one are marked 10 and hidden. Example: 75
					// rows from page 4 fill pages 4, 5 and 6; pages 4 and 5 have counts 1 and 2,
					// below 3, so only page 6's 15 rows are listed.
					pFI.m_iCheckEnable = 10;
				}

				// After the loop the request state points at the last page reached in this batch.
				pSTI.m_FSIPrev.m_iPageIndex = iPageIndexCur;		// 마지막 페이지정보 갱신

				if ( pSTI.m_iSearchMaxPageIndex < iPageIndexCur )
					pSTI.m_iSearchMaxPageIndex = iPageIndexCur;

				// CPContent 마지막 위치 처리
				if ( iLastCPContentLastCountChecked == 0 ) {		// 한번만 수행된다.
					// Runs once per batch. It records where the first non-CP row falls, or on the
					// recorded page sets the row count to 0 when the CP row count is an exact
					// multiple of the page size.
					if (pSTI.m_FSIPrev.m_iCPSearch_LastPageIndex < 0 && pFI.CPContent_IsCPContentID() == false) {
						pSTI.m_FSIPrev.m_iCPSearch_LastPageIndex = iPageIndexCur;
						pSTI.m_FSIPrev.m_iCPSearch_LastPageLowCount = iResultLowCountMod;
						iLastCPContentLastCountChecked = 1;
					} else if ( pSTI.m_FSIPrev.m_iCPSearch_LastPageIndex == iPageIndexCur ) {
						int iCPSearchLastPageRowCount = iCPContentCount % pSTI.m_FSIPrev.m_iPageLowCount;

						if ( iCPSearchLastPageRowCount == 0 ) {
							pSTI.m_FSIPrev.m_iCPSearch_LastPageLowCount = iCPSearchLastPageRowCount;
						}
						iLastCPContentLastCountChecked = 1;
					}
				}

				// 전체데이타 개수
				iSearchResultListCount++;
			}

			//---------------------------------------------------
			// 표시할 항목만 탭 목록에 추가
			Iterator<DFileItem> iter = plistFile.iterator();
			// Only rows not marked 10 and with completed uploads go into the tab's list.
			while (iter.hasNext()) {
				DFileItem pFI = iter.next();
				if ( 10 == pFI.m_iCheckEnable							// 표시하지 않는 페이지의 항목
						|| !pFI.IsCompleteFile() )				// 업로드가 완료되지 않은 파일의 경우
					{
					} else {
					DFileItem pFINew = pFI;
					pSTI.m_listFile.add(pFINew);
					}
			}
			
			// 전체 목록 개수 저장
			if ( iResultTotalCount > 0 ) {
				// On a fresh search the total is kept and the search text is appended to a chain
				// joined with DPacket.SEARCH_SEP; SC_SearchNCIn and Tab_IsExistTabSearchText
				// compare against this chain.
				pSTI.m_iResultTotalCount = iResultTotalCount;
				if (pSTI.m_strFindTextInNext.length() > 0)
					pSTI.m_strFindTextInNext = pSTI.m_strFindTextInNext	// 결과내 검색의 경우 기존내용에 붙인다.
							+ DPacket.SEARCH_SEP
							+ pSTI.m_FSIPrev.m_strFindText;
				else pSTI.m_strFindTextInNext = pSTI.m_FSIPrev.m_strFindText;
				pSTI.m_iSearchInCount++;
			}
	
			// Hands the updated tab to the adapter for display.
			m_listSearch.Tab_SetTab(pSTI,1);
			
			// 입력후 포커스 다시 지정
			ZF_Search_Edit_SetFocus();

			// Fresh results then jump to the top row, while page moves restore the saved scroll
			// position.
			EmptyLayout_SetEmptyCheck();			// 빈 뷰처리

			//-------------------------------------------------------------------------------
			// 초기검색의 경우만 처음으로 선택
			if ( iResultTotalCount > 0 )
				m_listSearch.List_SetSelection(0);				// 목록 데이타가 변경되었으므로 맨 위로 선택한다.
			else m_listSearch.List_ScrollPos_Restore();		// 페이지 이동의 경우 스크롤 위치를 복원한다.
				
			//-------------------------------------------------------------------------------
			// 이전 탭 목록을 지운다.
			if (m_pTabPrev != null) {
				// Once the new tab is shown, the previous tab's rows are released.
				m_pTabPrev.List_Clear(1);
			}

			//-------------------------------------------------------------------------------
			// 탭이 추가된다..
			if ( iResultTotalCount > 0 ) {		// 검색결과가 있는 경우만 탭이 추가된다.
				// The first successful fresh search marks the tab as having its button. After
				// that, later failures no longer delete the tab.
				if ( pSTI.m_bTabBtnAdd <= 0 ) {
					pSTI.m_bTabBtnAdd = 1;
				} else {
					String strTabText = pSTI.m_strFindTextInNext;
					strTabText.replace(DPacket.SEARCH_SEP, "+");
				}
			} else {
			}
		}
	}

	// 이전 탭을 현재 목록 탭으로 설정
	public DSearchTabInfo Tab_SetSelectedTabToList() {
		// Makes m_pTabPrev, which may be null, the adapter's current tab and returns it; used to
		// roll back after a failed search removed the new tab.
		DSearchTabInfo pTab = m_pTabPrev;

		m_listSearch.Tab_SetTab(pTab,0);
		return (pTab);
	}


//...........................................................................................
	// 선택된 파일 다운로드
	public int FS_FILE_Download(String strDownLocation) {
		// A null location is allowed; a non-null one must be an existing folder, otherwise a
		// message is shown and 0 returned.
		if ( strDownLocation != null && !CUtilBS.IsFolder(strDownLocation) ) {
			CUtilAN.AfxMessageBox(CTextRes.GetText(5526));
			return (0);
		}
		
		CMyFolderWnd MyFolderWnd = theApp.m_MyFolderWnd;
		
		// The shared download list in CMyFolderWnd is cleared first, so only this selection is
		// queued.
		MyFolderWnd.FS_FOLDERFILE_DownloadClearList();		// 다운로드하기 전에 리스트를 정리한다.

		// 선택된 파일 처리
		int iSelectedCount = m_listSearch.GetSelectedCount();
		// Returns 1 whenever at least one row is selected, even if every selected row is skipped
		// below; returns 0 with no selection.
		if ( iSelectedCount >= 1 ) {
			int iItemCount = m_listSearch.GetItemCount();
			// The loop stops at the first null row and skips unchecked rows and incomplete
			// uploads.
			for ( int iItemIndex = 0; iItemIndex < iItemCount; iItemIndex++ ) {
				DFileItem pFI = m_listSearch.GetItemData(iItemIndex);
				if ( pFI == null ) {
					break;
				}
				
				if ( pFI.m_bCheckBoxStatus == false ) {
					continue;
				}
				
				if ( !pFI.IsCompleteFile() ) {
					continue;
				}
				// The folder path is blanked before the item is queued for download.
				pFI.m_strFolderPath = "";					// 다운로드시 공백으로 처리된다.
				MyFolderWnd.FS_FILE_DownloadInsertItem(pFI, 0);
			}
			
			MyFolderWnd.FS_FILE_DownloadSendUpDown(strDownLocation, null, 1);
			
			return (1);
		}
		
		return (0);
	}

	//----------------------------------------------------------------------------------------------------------------
	public void SC_Check_PageCount(final DSearchTabInfo pSTI) {
	}


	//----------------------------------------------------------------------------------------------------------------
	// 검색줄 처리
	public void ZF_Search_Edit_SetFocus()
	{
	}

	public void ZF_Search_Edit_KillFocus()
	{
		if ( m_SearchBar != null )
			m_SearchBar.SB_Edit_KillFocus();
	}

	public void SearchBar_SearchButtonClicked()
	{
		if ( m_SearchBar == null )
			return;
		
		// 검색어 처리
		String strText = m_SearchBar.SB_GetSearchText();
		strText = strText.trim();
		
		// 검색어 검사(공백 제외 2자 이상/50자 이내)
		int iSearchIn = 0;
		int iSearchType = 0;

		// 검색어 길이 체크
		int iSpaceCount = CUtilBS.GetSepCount(" ", strText);
		// Length without spaces. Example: "a b" has length 3 and 1 space, which gives 2 and passes
		// the minimum.
		int iSearchTextSize = strText.length() - iSpaceCount;
		boolean b_TextError = false;
		// Both checks can fail and show both messages. The 50-character maximum counts spaces in
		// the trimmed text.
		if ( iSearchTextSize < 2 ) {
			CUtilBS.AfxMessageBox(CTextRes.GetText(5711));
			b_TextError = true;
		}
		
		if ( strText.length() > 50 ) {
			CUtilBS.AfxMessageBox(CTextRes.GetText(5712));
			b_TextError = true;
		}
		
		if ( b_TextError ) {
			ZF_Search_Edit_SetFocus();
		} else {
			// 검색어 보호단어 검사
			SC_SearchCheckProtectWord(strText, iSearchIn, iSearchType);

			// 연속 클릭 방지를 위해 1.5초간 검색버튼 비활성화
			m_SearchBar.m_btnSearch.setEnabled(false);
	        // The button was just disabled; this handler enables it again 1500 ms later to block
	        // repeated searches.
	        Handler handler = new Handler() {
	            public void handleMessage(Message msg) {
	            	m_SearchBar.m_btnSearch.setEnabled(true);
	            	
	                super.handleMessage(msg);
	            }
	        };
            handler.sendEmptyMessageDelayed(0, 1500);
		}
	}

	//--------------------------------------------------------------------------------------------------------------------------
	// 파일 상세보기 처리
	CMyFolderFileView m_pFolderFileView;				// 현재 파일 상세보기
	/**
	 * Opens the file detail view. OnBarButtonPrev relies on m_pFolderFileView staying non-null
	 * until it closes the view.
	 */
	public void List_FileView_Create(DFileItem pFileItem)
	{
		// 파일 상세보기 창을 연다.
		m_pFolderFileView = new CMyFolderFileView(getContext());
		m_pFolderFileView.m_iParentType = 3;
		m_pFolderFileView.m_pParentView = this;
		m_pFolderFileView.m_iParentViewIndex = m_iToolBarIndex;
		m_pFolderFileView.m_pFileItem = pFileItem;

		// The view is initialised before it is added to the main frame.
		m_pFolderFileView.MyFolderView_Init();

		// 파일 상세보기 창 출력
		theApp.MainFrame_Add(m_pFolderFileView, 1);
	}
	
	//----------------------------------------------------------------------------------------------------------------
	// 하단 메뉴처리
	public void OptionMenu_SearchList(Menu menu) {
		// 다중선택
		int width = CUtilAN.Dimen_DPToPixel(CUIValue.OPTIONMENU_WIDTH_DP);
		// The icon height is 60% of its width. Example: 100 px wide gives 60 px high.
		int height = (int)(width * 0.60f);

		// Item id 51 is what OnOptionMenu matches to enter edit mode.
		MenuItem item1 = menu.add(0, 51, 0, "다중선택");
		BitmapDrawable bdr1 = (BitmapDrawable)this.getResources().getDrawable(R.drawable.bottom_menu_multiselect_normal);
		bdr1 = CUtilDrawable.BitmapDrawable_Resize(bdr1, width, height);
		item1.setIcon(bdr1);
	}
	
	public void OnOptionMenu(int iMenuItemID)
	{
		if ( iMenuItemID == 51 ) {			// 편집모드 설정
			OnOptionMenu_Edit();
		}
	}

	
	// 편집모드 들어가기
	public void OnOptionMenu_Edit() {
		// Same edit-mode call as the popup's multi-select entry.
		m_listSearch.List_Edit_SetEditMode(1, 0);
	}

	//----------------------------------------------------------------------------------------------------------------
	// 팝업메뉴 처리

	// 파일 목록의 우측상단 메뉴(다중선택, 파일정렬)
	public int OnPopupMenu_FileManage()
	{
		CPopupMenuLayoutBS pm = new CPopupMenuLayoutBS(getContext());
		pm.PM_InitButton(1, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		pm.m_Handler = m_HandlerPopupMenuFileManage;

		int iTextSizeDP = 15;
		int iTextGravity = Gravity.CENTER;
		
		//-----------------------------------------------------------------
		int iTextWidthMin = m_btnFileManage.getWidth() - CUtilAN.Dimen_DPToPixel(24);
		// Popup entries are as wide as the file-manage button minus 24 dp, so that button must
		// already be measured.
		pm.TB_AddTextLayout("다중선택", iTextSizeDP, 1, null, iTextWidthMin, iTextGravity, 0, null);
		pm.TB_AddTextLayout("파일정렬", iTextSizeDP, 1, null, iTextWidthMin, iTextGravity, 0, null);
		
		//-----------------------------------------------------------------
		// 팝업메뉴 위치 - 네비게이션 바 아래
		int containerItem1Location[] = new int[2];
		theApp.m_NavigationBar.getLocationOnScreen(containerItem1Location);

		// The popup's right edge is aligned with the main frame, and its top sits 7 dp above the
		// navigation bar's bottom edge.
		int SXPixel = theApp.m_LayoutMainFrame.getRight() - iTextWidthMin;
		int SYPixel = containerItem1Location[1] + theApp.m_NavigationBar.getHeight() - CUtilAN.Dimen_DPToPixel(7);
		pm.Popup_Show(this, SXPixel, SYPixel, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);

		return (1);
	}


	// 파일관리 팝업메뉴 클릭 핸들러(0-다중선택, 1-파일정렬)
	public Handler m_HandlerPopupMenuFileManage = new Handler() {
        // arg1 selects the entry: 0 enters edit mode, 1 opens the sort menu.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int iToolBarIndex = msg.arg1;
            if ( iToolBarIndex == 0 ) {					// 다중선택(편집모드)
				m_listSearch.List_Edit_SetEditMode(1, 0);
			} else if ( 1 == iToolBarIndex ) {			// 파일정렬
				// 정렬메뉴 보이기
				m_listSearch.List_SortMenu_CreateContextMenu();
			}
        };        
    };
    
    // 네비게이션 바 클릭 이벤트
    public View.OnClickListener m_OnBtnClickListener = new View.OnClickListener() {
        // Only the file-manage button is handled; other views are ignored.
        public void onClick(View v) {
            if ( m_btnFileManage == v ) {
            	OnPopupMenu_FileManage(); 
            }
        }
    };



    //================================================================================================================
	// CPContent 관리
	public CCPContentManager m_CPM = new CCPContentManager();
	
	/**
	 * Set by the protect-word callback and compared with "ADT" when a blocked-word message is
	 * chosen.
	 */
	public String m_strSearchProtectWordCateLast = "";				// 최근에 검색한 보호단어의 범주("ADT"-어덜트)

	// 다음 페이지 검색
	public int SC_SearchNext(int iFastMove) {
		
		// 마지막 페이지면 이동하지 않는다.
		if ( SC_SearchIsLastPage() > 0 ) {
			// Once the last page is known and reached, the move is refused and 0 returned.
			CUtilBS.AfxMessageBox(CTextRes.GetText(5072));
			return (0);
		}

		// Pages always hold 30 rows; a fast move asks for 10 pages in one request instead of 1.
		int iPageNextFastOffset = 30;
		int iNextFastPageCount = 1;
		if ( iFastMove > 0 ) {
			iPageNextFastOffset = 30;
			iNextFastPageCount = 10;
		}
		// A null text with iNext 1 tells SC_SearchNCIn to page forward from the tab's saved
		// request.
		SC_SearchNCIn(null, 0, 0, 0, 1, iPageNextFastOffset, iNextFastPageCount);

		return (1);
	}

	// 이전 페이지 검색
	public int SC_SearchPrev(int iFastMove) {

		// Needs a current tab, whose saved request gives the page index.
		DSearchTabInfo pSTI = m_listSearch.m_pTabCur;
		if (pSTI == null)
			return (0);
		
		// 첫 페이지면 이동하지 않는다.
		if ( pSTI.m_FSIPrev.m_iPageIndex == 0 ) {
			CUtilBS.AfxMessageBox(CTextRes.GetText(5072));
			return (0);
		}

		int iPageNextFastOffset = 30;
		int iNextFastPageCount = 1;
		if ( iFastMove > 0 ) {
			iPageNextFastOffset = 30;
			iNextFastPageCount = 10;
		}
		// iNext 0 pages backward; a fast move steps back 10 pages, stopping at page 0.
		SC_SearchNCIn(null, 0, 0, 0, 0, iPageNextFastOffset, iNextFastPageCount);

		return (1);
	}

	/**
	 * Returns 1 when there is no tab, or when a last page is known (index 0 or more) and the
	 * current page has reached it. Example: last 6, current 6 gives 1; last -1 always gives 0.
	 */
	public int SC_SearchIsLastPage() {
		DSearchTabInfo pSTI = m_listSearch.m_pTabCur;
		
		if ( pSTI == null )
			return (1);		// 탭 없음
		if ( 
			pSTI.m_iSearchLastPageIndex >= 0		// 실제 마지막 페이지
			&& 																				
				pSTI.m_FSIPrev.m_iPageIndex >= pSTI.m_iSearchLastPageIndex		// 마지막 페이지 위치
			) {
			return (1);
		} else {
			return (0);
		}
	}
	
	//-------
	public DSearchTabInfo m_pTabPrev;		// 이전탭

	/**
	 * Returns the current tab only if its accumulated search chain equals the text exactly
	 * (case-sensitive) and its search type matches; otherwise returns null.
	 */
	DSearchTabInfo Tab_IsExistTabSearchText(String strText, int iSearchType, int iSelectTab) {		// 현재 탭이 같은 검색어/검색속성이면 반환
		DSearchTabInfo pTab = m_listSearch.Tab_GetTab();
		if (pTab != null ) {
			if ( !pTab.m_strFindTextInNext.equals(strText)				// 키워드가 다르거나
				|| pTab.m_iSearchTypeCur != iSearchType ) 				// 검색속성이 다르면 다른 탭으로 인식한다.
			{
				pTab = null;
			}
		}
		return (pTab);
	}
	

	/**
	 * Builds and sends every search request. iNext -1 is a new search in a new tab, 1 pages
	 * forward and 0 pages back; iSearchIn above 0 filters within the current results. Returns 1
	 * when a request is sent or a repeat is skipped, 0 when nothing is sent.
	 */
	public int SC_SearchNCIn(String strSearchText, int iSearchIn, int iSearchType, int iSearchProtectWord, int iNext, int iPageLowCount, int iPageNextFastCount) {
		DSearchTabInfo pSTI;

		// TAB초기화 처리
		if ( iSearchIn > 0 ) {			// 결과내 검색
			// A search within results reuses the current tab and allocates one only if none
			// exists.
			pSTI = m_listSearch.m_pTabCur;
			if ( pSTI == null ) {
				m_listSearch.Tab_AllocTab();
				pSTI = m_listSearch.m_pTabCur;
				if ( pSTI == null )
					return (0);
			}
		} else {
			if ( iNext < 0 ) {
				// 같은 검색어/검색속성의 탭이 이미 있으면 검색하지 않는다.
				if ( Tab_IsExistTabSearchText(strSearchText, iSearchType, 1) != null ) {
					return (1);
				}
				
				// The tab shown before this search is kept so a failed search can bring it back.
				m_pTabPrev = m_listSearch.Tab_GetTab();

				pSTI = m_listSearch.Tab_AllocTab();
				if ( pSTI == null )
					return (0);
			} else {
				// Page moves need an existing tab, since its saved keys and indexes drive the
				// request.
				pSTI = m_listSearch.m_pTabCur;
				if ( pSTI == null ) {
					return (0);
				}
			}
		}

		// 결과내 검색어 최대 개수 체크
		if ( iSearchIn > 0 ) {
			// A search within results stops once the chain already holds 5 or more separators.
			int iSC = CUtilBS.GetSepCount(DPacket.SEARCH_SEP, pSTI.m_strFindTextInNext);
			if ( iSC >= 5 ) {
				CUtilBS.AfxMessageBox(CTextRes.GetText(5713));
				return (0);
			}
		}

		// 검색 정보(새 검색 또는 페이지 이동)
		DFileSearchInfo FSINew = new DFileSearchInfo();

		int iGetTotalCount = 0;		// 전체 개수 요청 여부
		String strLastPrevKey = "";
		
		if ( strSearchText != null ) {		// 새 검색(처음 페이지부터)
			// 기존검색과 동일한 조건이면 재검색하지 않는다.
			if ( pSTI.m_strFindTextCur.equalsIgnoreCase(strSearchText)			// 키워드가 같고
				&& pSTI.m_iSearchTypeCur == iSearchType 				// 검색속성이 같고
				&& pSTI.m_iSearchInCur == iSearchIn)					// 결과내 검색 여부가 같으면
				{
				return (1);
			}

			m_listSearch.List_SearchClear();
			
			FSINew.m_iSearchIn = iSearchIn;
			// A search within results filters by the current chain; a plain search resets the
			// chain and its count.
			if (iSearchIn > 0) {
				// 결과내 검색의 경우
				pSTI.m_strFindTextInCur = pSTI.m_strFindTextInNext;
			} else {
				pSTI.m_strFindTextInCur = "";
				pSTI.m_strFindTextInNext = "";
				pSTI.m_iSearchInCount = 0;
			}
			FSINew.m_strFindText = strSearchText;
			FSINew.m_iSearchType = iSearchType;

			FSINew.m_iSearchProtextWord = (byte)iSearchProtectWord;
			FSINew.m_iPageLowCount = iPageLowCount;
			FSINew.m_iPageNextFastCount = iPageNextFastCount;
				
			// Only new searches ask for the total, and the callback uses a positive total to tell
			// fresh results from page moves.
			iGetTotalCount = 1;

			//-------------------
			pSTI.m_strFindTextCur = strSearchText;
			pSTI.m_iSearchTypeCur = iSearchType;
			pSTI.m_iSearchInCur = iSearchIn;
		} else {
			// Page moves reuse the tab's saved request object itself, so the changes below apply
			// directly to m_FSIPrev.
			FSINew = pSTI.m_FSIPrev;		//기본설정부터 사용
			
			// Page keys are set only when the tab's stored total is 0 or more.
			if ( pSTI.m_iResultTotalCount >= 0 ) {
				if ( iNext == 1 ) {
					// Forward moves continue after the last row's key, one page past the current
					// index.
					strLastPrevKey = pSTI.m_strLastKey;
					
					FSINew.m_iPageIndex = pSTI.m_FSIPrev.m_iPageIndex + 1;
					FSINew.m_iPageNextFastCount = iPageNextFastCount;
				} else if ( iNext == 0 ) {
					strLastPrevKey = pSTI.m_strPrevKey;

					FSINew.m_iPageIndex = pSTI.m_FSIPrev.m_iPageIndex - 1;
					
					// iPageNextFastCount 단위로 이동
					FSINew.m_iPageIndex = pSTI.m_FSIPrev.m_iPageIndex - iPageNextFastCount;
					if ( FSINew.m_iPageIndex < 0 )
						FSINew.m_iPageIndex = 0;

					FSINew.m_iPageNextFastCount = 1;

					// 이동할 페이지 직전 페이지의 마지막 키
					int iPageIndexDest = FSINew.m_iPageIndex - 1;
					// The key is the last row of the page before the target. Example: target 2
					// uses the key stored for page 1; if that key is missing, the previous-page
					// key set just above is kept.
					if ( pSTI.m_mapLastKey.containsKey(iPageIndexDest) )
						strLastPrevKey = pSTI.m_mapLastKey.get(iPageIndexDest);
				}
			}
		}

		// 검색어 none체크
		if ( FSINew.m_strFindText.length() == 0 )
			return (0);
		
		// The search text goes in both text arguments along with the current filter chain; the
		// reply arrives in SC_FILE_OnGetFileSearchInTab.
		theApp.m_ProxyFolder.SP_FILE_GetFileSearchInTab(
				FSINew.m_strFindText,
				FSINew.m_strFindText,
				FSINew.m_iSearchIn,
				pSTI.m_strFindTextInCur,
				FSINew.m_iSearchType,
				iGetTotalCount,
				FSINew.m_iOrderColumn,
				FSINew.m_iOrderType,
				FSINew.m_iPageIndex,
				FSINew.m_iPageLowCount,
				FSINew.m_iPageNextFastCount,
				iNext, 
				strLastPrevKey, FSINew);

		return (1);
	}
}
