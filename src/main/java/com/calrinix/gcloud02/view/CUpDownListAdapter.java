/*
 * Adapts the vector m_VectorUpDown to a ListView of upload and download rows. Each row shows an
 * icon, name, size, progress and a start/stop button whose label follows the entry's transfer
 * state. The caller must assign m_pListView, m_pRootWnd and m_pUpDownList before UpDownList_Init
 * runs, because init attaches the scroll listener and later calls read status from those objects
 * and send start/stop and list-save requests to them. A tap opens the file through an ACTION_VIEW
 * intent, or toggles its check mark in edit mode. A press held still for one second enters edit
 * mode or opens a delete menu. A sort choice from a popup or dialog reorders the vector in place
 * and then refreshes the list.
 */
package com.calrinix.gcloud02.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrinix.gcloud02.CSetting;
import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.storageproxy.DFileItem;
import com.calrinix.gcloud02.storageproxy.DFileListKey;
import com.calrinix.gcloud02.storageproxy.DIListHeader;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.util.CUtilBS;
import com.calrinix.gcloud02.util.CUtilRes;
import com.calrinix.gcloud02.util.CUtilView;
import com.calrinix.gcloud02.viewer.CWebViewerBS;
import com.calrinix.gcloud02.widget.CPopupMenuLayoutBS;

import java.io.File;
import java.util.Iterator;
import java.util.Vector;

/**
 * Also registered as a context-menu creator, so the framework can call onCreateContextMenu for
 * list rows.
 */
public class CUpDownListAdapter extends BaseAdapter implements View.OnCreateContextMenuListener
{
	public Context			   			m_pContext;
	public LayoutInflater				m_Inflater;
	public ListView					 	m_pListView;
	public CUpDownWnd 					m_pRootWnd;
	public CUpDownList 					m_pUpDownList;

	public PopupWindow 					m_PopupWindowViewer;

	/**
	 * Rows backing the list. Adapter position equals vector index, and getView stores that index
	 * as the row view's id so listeners can map a view back to its entry.
	 */
	public Vector<DFileListKey>     	m_VectorUpDown = new Vector<DFileListKey>();
	public int                			m_iItemLayoutID;
	/**
	 * Counted up by List_SetTransSpeed and reset to 0 by UD_SetClear.
	 */
	public int                			m_iProgressTypeCount = 0;

	/**
	 * Kept equal to the list's first visible position by m_OnScrollListener.
	 */
	public int           				m_iItemVisibleCur = 0;

	public final int					SORT_ITEMCOUNT = 4;
	public RelativeLayout 				m_pButtonSort = null;
	final String[] 						m_strSortItem = new String[SORT_ITEMCOUNT];
	/**
	 * Sort direction per sort type: 0 is ascending, above 0 is descending. Only the entry for the
	 * current type is loaded from settings; the others start at 0.
	 */
	final int[] 						m_iSortOrderList = new int[SORT_ITEMCOUNT];
	int 								m_iSortTypeIndex = 0;	// 0 이름 1 수정일시 2 크기 3 종류		

	public int					        m_iEditMode = 0; 		//  편집모드 (0 일반, 1 멀티편집)
	public boolean						m_bSelectAll = false; 	// Select All

	/**
	 * Set to 1 while the delete menu is up and back to 0 when an item is picked or the menu is
	 * cancelled. The ACTION_UP handling only looks at the tap while this is 0.
	 */
	public int                      	m_iContextMenuShowing = 0;
	/**
	 * Stays -1 until a long press fires, then holds that row's view id; the delete dialog reads it
	 * to find its entry.
	 */
	public int              			m_iLongClickedItemIndex = -1;	

	/**
	 * Long-press arming flag: ACTION_DOWN sets it to 2, and movement, lifting, scrolling or any
	 * other action set it to 0. The delayed long-press message acts only while it is still 2 or
	 * more.
	 */
	public int                       	m_iLongClicking = 0;
	public int 							m_iLongClickDownItem = 0;
	public int 		  					m_iLongClickDownX = 0;
	public int 		  					m_iLongClickDownY = 0;

	/**
	 * Must run after m_pListView is assigned, because it installs the scroll listener and divider
	 * on that view and then builds the sort button.
	 */
	void UpDownList_Init( Context pContext, int iItemLayoutID )
	{
		// The inflater comes from the app's activity; getView later uses it with m_iItemLayoutID
		// to build new rows.
		m_Inflater			= (LayoutInflater)theApp.m_pActivity.getSystemService( Context.LAYOUT_INFLATER_SERVICE );

		m_iItemLayoutID = iItemLayoutID;

		m_pListView.setOnScrollListener(m_OnScrollListener);
		m_pListView.setDivider(new ColorDrawable( CUtilAN.Color_GetColorIntFromResource(R.color.LIST_DIVIDER_COLOR)));
		m_pListView.setDividerHeight(CUtilRes.Dimen_GetPixelSize(R.dimen.LIST_DIVIDER_HEIGHT));

		List_SortMenu_Init();
	}

	public void List_SortMenu_Init()
	{
		// Runs only while no sort button exists, so repeated calls do not reload settings or
		// inflate a second button.
		if (null == m_pButtonSort )
		{
	        String strSortType = theApp.m_Setting.GetValue( CSetting.KS_DOWN, 11 ,"0", 0);
			// Only strings of 1 to 3 characters are parsed, so "2" selects type 2; an empty value
			// leaves the index at 0.
			if (strSortType.length() > 0 && strSortType.length() < 4)
			{
				m_iSortTypeIndex = Integer.valueOf(strSortType);
			}

			// An out-of-range stored index returns before the button is inflated, so m_pButtonSort
			// stays null, later calls retry, and UpdateOrderIcon is never reached with a bad
			// index.
			if (m_iSortTypeIndex < 0 || m_iSortTypeIndex >= m_iSortOrderList.length
					|| m_iSortTypeIndex >= m_strSortItem.length)
			{
				return;
			}
			
			String strSortOrder = theApp.m_Setting.GetValue( CSetting.KS_DOWN, 12 ,"0", 0);
			int iSortOrder = 0;
			if (strSortOrder.length() > 0 && strSortOrder.length() < 4)
			{
				iSortOrder = Integer.valueOf(strSortOrder);
			}
			// Applies the stored direction only to the restored type; the other types keep their
			// default 0.
			m_iSortOrderList[m_iSortTypeIndex] = iSortOrder;
			
			m_strSortItem[0] = "이름순";
			m_strSortItem[1] = "수정일순";
			m_strSortItem[2] = "크기순";
			m_strSortItem[3] = "종류순";
			
			View	view = View.inflate( theApp.m_pActivity, R.layout.navigationbarbs_button_sort, null);
			m_pButtonSort = (RelativeLayout)(view);
			m_pButtonSort.setOnClickListener( m_btnSortOnClickListener );
	        // Must come after the labels are filled and the button is inflated, because it reads
	        // both.
	        List_SortMenu_UpdateOrderIcon();
		}
	}

	/**
	 * INVISIBLE rather than GONE keeps the button's space in the layout while it is hidden.
	 */
	public void List_SortMenu_Enable( boolean isEnable )
	{
		if (null != m_pButtonSort)
		{
			if (isEnable)
				m_pButtonSort.setVisibility(View.VISIBLE);
			else
				m_pButtonSort.setVisibility(View.INVISIBLE);
		}
	}

	public void List_SortMenu_UpdateOrderIcon()
	{
		final int []  ResList= {	R.drawable.common_icon_arrow_up,
									R.drawable.common_icon_arrow_down
								};
		
		// A direction above 0 shows the down arrow and anything else shows the up arrow, so a
		// stored 1 on the current type gives a down arrow.
		int iSortOrder = m_iSortOrderList[m_iSortTypeIndex];
		int iIconRes = ( iSortOrder > 0 ? ResList[1] : ResList[0] );
		TextView textSort = (TextView)m_pButtonSort.findViewById(R.id.NAVBARBS_BUTTON_SORT);
		ImageView imgOrderArrow = (ImageView)m_pButtonSort.findViewById(R.id.NAVBARBS_IMG_ORDER_ARROW);
		textSort.setText(m_strSortItem[m_iSortTypeIndex]);
		imgOrderArrow.setBackgroundResource(iIconRes);
	}

	/**
	 * Builds one label per sort type with a mark showing the direction a tap on that entry would
	 * pick.
	 */
	public String[] List_SortMenu_GetOptionMenuTextList()
	{
		final String[] strOrderMark = {"▲", "▼"};
		String[] 	strSortItem 	= new String[SORT_ITEMCOUNT];
		
		for( int i = 0; i < SORT_ITEMCOUNT; i++ ) {
			
			int iOder = m_iSortOrderList[i];
			iOder = ( iOder > 0 ? 1 : 0 );
			// Flips the mark only for the current type, because choosing it again reverses its
			// order. Example: current type 1 with order 0 shows ▼ on item 1, while the other items
			// show ▲ when their stored order is 0.
			if ( m_iSortTypeIndex == i ) { iOder = ( iOder > 0 ? 0 : 1 ); }
			
			strSortItem[i] 	=  m_strSortItem[i] + " " + strOrderMark[iOder];
		}
		
		return strSortItem;
	}
	
	/**
	 * Chooses between the custom popup, whose choice comes back through m_HandlerPopupSortFile,
	 * and a plain single-choice AlertDialog whose listener handles the choice itself.
	 */
	public void List_SortMenu_CreateContextMenu()
	{
		if (theApp._LIST_SORT_NEW)
		{
			CPopupMenuLayoutBS pm = new CPopupMenuLayoutBS(theApp.m_pActivity);
			pm.PM_InitButton(1, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			pm.m_Handler = m_HandlerPopupSortFile;

			pm.TB_AddHeaderLayout("정렬선택", Gravity.CENTER);

			final int ICON_IMAGE_SIZE = 24;
			int iTextWidthMin = 30 - CUtilAN.Dimen_DPToPixel(ICON_IMAGE_SIZE);
			for(int i = 0; i < SORT_ITEMCOUNT; i++) 
			{
				int iOder = m_iSortOrderList[i];
				iOder = ( iOder > 0 ? 1 : 0 );
				// Same mark rule as List_SortMenu_GetOptionMenuTextList: only the current type
				// shows the reversed direction.
				if ( m_iSortTypeIndex == i ) { iOder = ( iOder > 0 ? 0 : 1 ); }

				// Adds a separator after every row but the last of the four.
				int iAddSep = ( i < 3 ? 1 : 0 );
				pm.TB_AddSortItemLayout(	m_strSortItem[i], null, 
											iOder, iAddSep);
			}

			int location[] = new int[2];
			theApp.m_NavigationBar.getLocationOnScreen(location);

			int iX = theApp.m_LayoutMainFrame.getRight() - iTextWidthMin;
			int iY = location[1] + theApp.m_NavigationBar.getHeight() - CUtilAN.Dimen_DPToPixel(7);

			pm.Dlg_Show();
		}
		else
		{
			String[] strItem = List_SortMenu_GetOptionMenuTextList();

			AlertDialog.Builder abld = new AlertDialog.Builder(theApp.m_pActivity);

			abld.setTitle("정렬선택");
			// -1 leaves no row preselected, so any tap, including one on the current type, reaches
			// the listener.
			abld.setSingleChoiceItems(strItem, -1, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

					// Choosing the already active type flips its direction between 0 and 1;
					// choosing another type keeps that type's last direction.
					if(m_iSortTypeIndex == which ) {
						m_iSortOrderList[which] = ( (0 < m_iSortOrderList[which]) ? 0 : 1);
					}

					m_iSortTypeIndex = which;
					int iSortOrder = m_iSortOrderList[m_iSortTypeIndex];

					// 정렬 설정 저장
					if (2 == m_pRootWnd.m_iUpDown)
					{
						String strValue = String.format( "%d", m_iSortTypeIndex );
						theApp.m_Setting.SetValue( CSetting.KS_DOWN, 11 , strValue, 1);
						theApp.m_Setting.SetValue( CSetting.KS_DOWN, 12,String.valueOf(iSortOrder), 1);
					}

					List_SortMenu_UpdateOrderIcon();
					// Passing -1 for both arguments makes the sort use m_iSortTypeIndex and its
					// stored direction.
					List_SortItemFile(-1, -1);
					notifyDataSetChanged();

					dialog.dismiss(); // dialog 닫기.
				}
			});

			AlertDialog adlg = abld.show(); // 화면이 표시됨
			adlg.setCanceledOnTouchOutside(true);
		}
	}

	/**
	 * Receives the popup's choice: it reads the chosen row from arg1 and applies the same
	 * flip-or-switch rule as the dialog path. It writes nothing to settings.
	 */
	public Handler m_HandlerPopupSortFile = new Handler()
	{
		@Override
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);

			int iToolBarIndex = msg.arg1;
			if(m_iSortTypeIndex == iToolBarIndex ) {
				m_iSortOrderList[iToolBarIndex] = ( (0 < m_iSortOrderList[iToolBarIndex]) ? 0 : 1);
			}

			m_iSortTypeIndex = iToolBarIndex;

			List_SortMenu_UpdateOrderIcon();
			List_SortItemFile(-1, -1);
			notifyDataSetChanged();
		}
	};

	@Override
    public int getCount()
    {
        return m_VectorUpDown.size();
    }

    @Override
    public Object getItem( int position )
    {
        return m_VectorUpDown.get(position);
    }

    @Override
    public long getItemId( int position )
    {
        // Row id is simply the position; no stable ids are kept.
        return position;
    }

	public void InvalidateChanged()
	{
		notifyDataSetChanged();
	}

	/**
	 * Fills a row for the entry at this position, reusing convertView when the list hands one
	 * back, and then lets List_SetItemButtonStateOneView set the button and progress visibility
	 * from the entry's state.
	 */
	@Override
	public View getView( int position, View convertView, ViewGroup parent )
	{
		int iItem = position;

		View itemLayout = convertView;
		if (itemLayout == null) {

			itemLayout = m_Inflater.inflate(m_iItemLayoutID, parent, false);

		}

		// The view id carries the position, so the click, touch and long-press code reads
		// v.getId() as the vector index.
		itemLayout.setId(iItem);

		CUtilView.View_SetClickColorRes(itemLayout, 0);// Set click color
		// Listeners are set on every bind because recycled views may come from another position.
		itemLayout.setOnClickListener(m_OnItemClickListener);
		itemLayout.setOnTouchListener(m_OnItemTouchListener);

		ImageView  	pImgViewIcon =
				(ImageView) itemLayout.findViewById(R.id.UPDOWN_LISTITEM_ICON);

		TextView  	pUILabelName =
				(TextView) itemLayout.findViewById(R.id.UPDOWN_LISTITEM_TITLE);

		TextView  	pUILabelFileInfo =
				(TextView)itemLayout.findViewById(R.id.UPDOWN_LISTITEM_FILEINFO);

		TextView  	pBtnStartStop =
				(TextView) itemLayout.findViewById(R.id.UPDOWN_LISTITEM_BUTTON);

		LinearLayout  LayoutProgressBar =
				(LinearLayout) itemLayout.findViewById(R.id.UPDOWN_LISTITEM_LINEARLAYOUT_PROGRESSTATUS);

		ProgressBar pProgressBar =
				(ProgressBar) itemLayout.findViewById(R.id.UPDOWN_LISTITEM_PROGRESSBAR);

		TextView pProgressTextCur =
				(TextView) itemLayout.findViewById(R.id.UPDOWN_LISTITEM_PROGRESSBAR_TEXT_CUR);

		TextView pProgressTextTotal =
				(TextView) itemLayout.findViewById(R.id.UPDOWN_LISTITEM_PROGRESSBAR_TEXT_TOTAL);

		TextView pProgressTextSpeed =
				(TextView) itemLayout.findViewById(R.id.UPDOWN_LISTITEM_PROGRESSBAR_TEXT_SPEED);


		// EditMode
		ImageView pImgCheckBox 
				= (ImageView) itemLayout.findViewById( R.id.LISTITEM_EDIT_CHECKBOX );


		pBtnStartStop.setOnClickListener(m_OnBtnClickListner);
		// Re-enables the button each bind, because a recycled row may still be disabled from
		// OnStartStop or from a waiting state.
		StartBtn_SetEnable( pBtnStartStop, true );

		DFileListKey pFI = m_VectorUpDown.get(iItem);
		// Records the row position on the entry itself.
		pFI.m_iRowTag = iItem;

		// In edit mode the check box replaces the button and shows the entry's check state.
		if ( m_iEditMode > 0 )
		{
			pBtnStartStop.setVisibility(View.GONE);
			pImgCheckBox.setVisibility( View.VISIBLE );

			if (pFI.m_bCheckBoxStatus)
				pImgCheckBox.setBackgroundDrawable(CUtilAN.StateListDrawable_Make(R.drawable.common_checkbox_checked, R.drawable.common_checkbox_checked));
			else
				pImgCheckBox.setBackgroundDrawable(CUtilAN.StateListDrawable_Make(R.drawable.common_checkbox_uncheck, R.drawable.common_checkbox_uncheck));

		} 
		else 
		{
			pBtnStartStop.setVisibility(View.VISIBLE);
			pImgCheckBox.setVisibility( View.GONE );
		}

		// Set Data
		pImgViewIcon.setImageBitmap(theApp.FileIcon_GetImage(pFI.GetIconIndex()));

		// Set Name
		pUILabelName.setText(pFI.m_strFileName);

		// Set FileInfo
		String strFileSize 
				= CUtilBS.GetByteToKBorMega(pFI.m_i64FileSize, 0 , null);
		String strFileInfo 
				= String.format(" %s | %s ", pFI.GetFileType(), strFileSize);
		pUILabelFileInfo.setText(strFileInfo);

		// Set ProgressText
		String strProgresTextCur = List_GetProgressTextCur(pFI);
		String strProgresTextTotal = List_GetProgressTextTotal(pFI);
		
		pProgressTextCur.setText(strProgresTextCur);
		pProgressTextTotal.setText(strProgresTextTotal);

		// Uses the entry's stored rate; live updates go through List_SetProgress instead.
		pProgressBar.setProgress(pFI.m_iTransRate);

		// Local files get the info line and no progress bar. The state call below runs afterwards,
		// so its branches override these visibilities for states it recognizes.
		if(pFI.IsLocalFile())
		{
			// local
			LayoutProgressBar.setVisibility(View.GONE);
			pUILabelFileInfo.setVisibility(View.VISIBLE);
			pBtnStartStop.setVisibility(View.GONE);
		}
		else
		{
			LayoutProgressBar.setVisibility(View.VISIBLE);
			pUILabelFileInfo.setVisibility(View.GONE);
			pBtnStartStop.setVisibility(View.VISIBLE);
		}

		// Passes 0 so the state update does not call notifyDataSetChanged from inside getView,
		// which would request another full rebind.
		List_SetItemButtonStateOneView(itemLayout, pFI, 0);

		return itemLayout;
	}

	/**
	 * The disabled look uses the touched drawable for both states and a light gray text;
	 * setEnabled stops clicks.
	 */
	void StartBtn_SetEnable(TextView tv, boolean bEnable)
	{
		if (bEnable)
		{
			tv.setBackgroundDrawable(CUtilAN.StateListDrawable_Make(R.drawable.common_btn_white_normal, R.drawable.common_btn_white_touch));
			tv.setTextColor(0xFF505050); // normal
		}
		else
		{
			tv.setBackgroundDrawable(CUtilAN.StateListDrawable_Make(R.drawable.common_btn_white_touch, R.drawable.common_btn_white_touch));
			tv.setTextColor(0xFFC7C7C7); // disabled
		}
		tv.setEnabled(bEnable);
	}

	// Event Add
	View.OnClickListener m_OnBtnClickListner = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			// Walks up from the button to the row view, whose id holds the position.
			if (v.getId() == R.id.UPDOWN_LISTITEM_BUTTON ) {

				View itemLayout = CUtilView.List_GetRootItem(CUpDownListAdapter.this, v);
				int iItemIndex = itemLayout.getId();
				OnStartStop(iItemIndex);
			}
		}
	};

	/**
	 * Disables the pressed button and every visible row's button first, then starts or stops the
	 * transfer 100 ms later on the handler's thread.
	 */
	void OnStartStop(int iItemIndex)
	{
		View itemLayout
			= m_pListView.getChildAt((iItemIndex) - m_pListView.getFirstVisiblePosition());
		if (null != itemLayout)
		{
			final TextView  pBtnStartStop = (TextView) itemLayout.findViewById(R.id.UPDOWN_LISTITEM_BUTTON);

			StartBtn_SetEnable( pBtnStartStop, false );
			List_SetItemButtonEnableAll( false );

			final int iItemIndexF = iItemIndex;
			new Handler()
			{
				@Override
				public void handleMessage(android.os.Message msg)
				{
					super.handleMessage(msg);

					// The entry is looked up again when the message runs, by the index captured at
					// press time.
					final DFileListKey pFI = m_VectorUpDown.get(iItemIndexF);
					if (null != pFI)
					{
						// Hands the entry's key to the root window, which starts or stops that
						// transfer.
						m_pRootWnd.UD_StartStop(pFI.m_dwKey, null, 0);

						pBtnStartStop.setEnabled(true);
					}
				}
			}.sendEmptyMessageDelayed(0, 100);
		}
	}

	/**
	 * Walks positions from 0 and stops at the first one with no attached view. Always returns 1.
	 */
	int List_SetItemButtonEnableAll( boolean bEnable )
	{
		int iRowCount = m_VectorUpDown.size();
		for (int iR=0; iR<iRowCount; iR++)
		{
			View itemLayout
				= m_pListView.getChildAt((iR) - m_pListView.getFirstVisiblePosition());
			if (null == itemLayout)
			{
				break;
			}

			final TextView pBtnStartStop = (TextView) itemLayout.findViewById(R.id.UPDOWN_LISTITEM_BUTTON);
			StartBtn_SetEnable( pBtnStartStop, bEnable );
		}

		return 1;
	}

	/**
	 * Updates one row only if it is on screen; otherwise the next getView applies the same state.
	 */
	void List_SetItemButtonStateOne(int indexPath, DFileListKey pFI, int iInvalidateView )
	{
		View itemLayout
				= m_pListView.getChildAt((indexPath) - m_pListView.getFirstVisiblePosition());
		if ( itemLayout != null )
		{
			List_SetItemButtonStateOneView(itemLayout, pFI, iInvalidateView);
		}
	}

	/**
	 * Sets the button label, its visibility and enable state, and which of the progress bar or
	 * info line shows, from the entry's state. The checks run in order, so the first match wins:
	 * startable, then completed, then transferring, then error.
	 */
	void List_SetItemButtonStateOneView( View itemLayout, DFileListKey pFI, int iInvalidateView )
	{
		if (null != itemLayout)
		{
			TextView  	pUILabelFileInfo =
					(TextView)itemLayout.findViewById(R.id.UPDOWN_LISTITEM_FILEINFO);

			TextView  	pBtnStartStop =
					(TextView) itemLayout.findViewById(R.id.UPDOWN_LISTITEM_BUTTON);

			LinearLayout LayoutProgressBar =
					(LinearLayout) itemLayout.findViewById(R.id.UPDOWN_LISTITEM_LINEARLAYOUT_PROGRESSTATUS);

			ProgressBar pProgressBar =
					(ProgressBar) itemLayout.findViewById(R.id.UPDOWN_LISTITEM_PROGRESSBAR);

			TextView pProgressTextCur =
					(TextView) itemLayout.findViewById(R.id.UPDOWN_LISTITEM_PROGRESSBAR_TEXT_CUR);

			TextView pProgressTextTotal =
					(TextView) itemLayout.findViewById(R.id.UPDOWN_LISTITEM_PROGRESSBAR_TEXT_TOTAL);

			TextView pProgressTextSpeed =
					(TextView) itemLayout.findViewById(R.id.UPDOWN_LISTITEM_PROGRESSBAR_TEXT_SPEED);

			if ( pFI.IsTransStartableStatus() )
			{
				// A startable entry shows as waiting and disabled while any transfer runs;
				// otherwise it shows the enabled send button.
				if ( m_pRootWnd.UD_IsUpDownloading() > 0 )
				{ // 대기
					pBtnStartStop.setText("대기");
					pBtnStartStop.setVisibility(View.VISIBLE);
					StartBtn_SetEnable(pBtnStartStop, false);
				}
				else
				{ // 전송
					pBtnStartStop.setText("전송");
					pBtnStartStop.setVisibility(View.VISIBLE);
					StartBtn_SetEnable(pBtnStartStop, true);
				}

				LayoutProgressBar.setVisibility(View.VISIBLE);
				pProgressTextSpeed.setText("");
				pUILabelFileInfo.setVisibility(View.GONE);
			}
			else if ( pFI.IsUpDownCompleted() )
			{ // 실행
				pBtnStartStop.setText("실행");
				pBtnStartStop.setVisibility(View.GONE);
				LayoutProgressBar.setVisibility(View.GONE);
				pUILabelFileInfo.setVisibility(View.VISIBLE);

			}
			else if ( pFI.IsUpDownloading() )
			{ // 중지
				// Stop
				pBtnStartStop.setText("중지");
				pBtnStartStop.setVisibility(View.VISIBLE);
				pBtnStartStop.setEnabled(true);
			}
			else if ( pFI.IsErrorState() )
			{ // 오류
				pBtnStartStop.setText("오류");
				pBtnStartStop.setVisibility(View.GONE);
				LayoutProgressBar.setVisibility(View.GONE);

				// Error rows show the list's text for the entry's state code in place of the size
				// info.
				String strStatus 
						= m_pUpDownList.List_GetUpDownStateText( pFI.m_iState );
				pUILabelFileInfo.setText(strStatus);
				pUILabelFileInfo.setVisibility(View.VISIBLE);
			}

			// Edit mode hides the button whatever the state set above.
			if ( m_iEditMode > 0 )
			{
				pBtnStartStop.setVisibility( View.GONE );
			}

			// Callers that pass above 0 trigger a full rebind of the list after the direct view
			// update.
			if (iInvalidateView > 0)
			{
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * Returns 0 if a null entry is found, stopping there, and 1 otherwise. Each visible row asks
	 * for a full refresh because it passes 1.
	 */
	int List_SetItemButtonStateAll()
	{
		int iQuit = 1;

		int iRow = 0;

		int iRowCount = m_VectorUpDown.size();

		for( iRow = 0; iRow < iRowCount; iRow++) 
		{
			DFileListKey pFI 
					= m_VectorUpDown.get(iRow);
			if (null == pFI) {iQuit = 0; break;}

			List_SetItemButtonStateOne(iRow, pFI, 1);

		}

		return iQuit ;
	}

	/**
	 * Only counts calls; the item index is not used.
	 */
	void List_SetTransSpeed(int iItemIndex)
	{
		m_iProgressTypeCount++;
	}

	String List_GetProgressTextCur(DFileListKey pFI)
	{
		// Below 1 GiB (1073741824 bytes) the short size form is used, and from 1 GiB up the longer
		// form. Example: 500 MB takes the short form, 2 GB the long one.
		String strCurTrans
				= (pFI.m_i64TranByte < 1024*1024*1024) ? CUtilBS.GetByteToKBorMegaShort( pFI.m_i64TranByte, 0 , null ) : CUtilBS.GetByteToKBorMega( pFI.m_i64TranByte, 0 , null );
		String strProgresText 
				= String.format( "%s", strCurTrans );
		return strProgresText;
	}

	String List_GetProgressTextTotal(DFileListKey pFI)
	{
		String strFileSize
				= CUtilBS.GetByteToKBorMegaShort( pFI.m_i64FileSize, 0 , null );
		String strProgresText 
				= String.format( " / %s", strFileSize );
		return strProgresText;
	}

	String List_GetProgressTextSpeed(DFileListKey pFI)
	{
		// The rate comes from the root window and is shared by all rows, not stored per entry.
		int dwTransBytePerSec = m_pRootWnd.m_dwTransBytePerSec;

		String strProgresText;
		if ( dwTransBytePerSec > 0 ) { 
		    // Integer division rounds down. Example: 250000 bytes per second gives "244 kb/s"; 0
		    // or a negative rate gives an empty string.
		    int iKBPerSec = ( dwTransBytePerSec/1024 );
			strProgresText = String.format( "%d kb/s", iKBPerSec );	
		} else {
			strProgresText = "";	
		}
		return strProgresText;
	}

	/**
	 * Live progress update for one row. It writes the views only when the row is on screen and all
	 * four views are found, and uses the passed rate rather than the entry's m_iTransRate.
	 */
	void List_SetProgress(int iItemIndex, int iRate)
	{
		DFileListKey pFI = m_VectorUpDown.get(iItemIndex);

		View itemLayout
			= m_pListView.getChildAt((iItemIndex) - m_pListView.getFirstVisiblePosition());
		if (null != itemLayout)
		{

			ProgressBar pProgressBar =
					(ProgressBar) itemLayout.findViewById(R.id.UPDOWN_LISTITEM_PROGRESSBAR);

			TextView pProgressTextCur =
					(TextView) itemLayout.findViewById(R.id.UPDOWN_LISTITEM_PROGRESSBAR_TEXT_CUR);

			TextView pProgressTextTotal =
					(TextView) itemLayout.findViewById(R.id.UPDOWN_LISTITEM_PROGRESSBAR_TEXT_TOTAL);

			TextView pProgressTextSpeed =
					(TextView) itemLayout.findViewById(R.id.UPDOWN_LISTITEM_PROGRESSBAR_TEXT_SPEED);

			if( null != pProgressBar && null != pProgressTextCur &&
					null != pProgressTextTotal && null != pProgressTextSpeed ) { 
				// 진행바 텍스트 설정 ( 전송 속도 )
				String strProgresTextCur = List_GetProgressTextCur(pFI);
				String strProgresTextTotal = List_GetProgressTextTotal(pFI);
				String strProgresTextSpeed = List_GetProgressTextSpeed(pFI);

				pProgressTextCur.setText(strProgresTextCur);
				pProgressTextTotal.setText(strProgresTextTotal);
				pProgressTextSpeed.setText(strProgresTextSpeed);

				// 진행바 설정
				pProgressBar.setProgress(iRate);
			}
		}
	}

	/**
	 * Refreshes the given row and then every visible row, because one entry's change can turn
	 * other rows' buttons between waiting and send.
	 */
	void List_SetItemState(int iItemIndex, int iState)
	{
		DFileListKey pFI = m_VectorUpDown.get(iItemIndex);

		if (null != pFI)
		{
			List_SetItemButtonStateOne(iItemIndex, pFI, 1);

			List_SetItemButtonStateAll();
		}
	}

	void List_SelectItem(int iItem)
	{
		// Scrolls so the given position sits at the top edge of the list.
		m_pListView.setSelectionFromTop(iItem, 0); //scroll
	}

	DFileListKey List_GetItemDataFromIndexPath(int indexPath) {

		return m_VectorUpDown.get(indexPath);
	}

	public void List_Invalidate() 
	{
		notifyDataSetChanged();
	}

	// Event Add
	// 리스트타입
	View.OnClickListener m_OnItemClickListener = new View.OnClickListener()  {

		public void onClick(View v) {

			// The row id is its position, so this runs the entry at that index.
			int iItemIndex =  v.getId();
			List_Execute( iItemIndex );
		}

	};



	/**
	 * Returning false leaves the event unconsumed; long presses are detected by the touch listener
	 * below instead.
	 */
	View.OnLongClickListener m_OnItemLongClickListener = new View.OnLongClickListener() 
	{
		@Override
		public boolean onLongClick(View v) 
		{
			return false;
		}
	};

	/**
	 * Handler for the pending long-press message. It is replaced on each ACTION_DOWN and cleared
	 * once the message has run.
	 */
	Handler m_handlerOnItemTouchDown		= null;

	View.OnTouchListener m_OnItemTouchListener
			= new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// Raw screen pixels allowed on each axis. Example: a press at (100,200) still counts
			// at (114,186) but not at (116,200).
			int iTolerantRange = 15; // 터치툴레런스

			if (event.getAction() == MotionEvent.ACTION_UP)
			{
				if ( m_iContextMenuShowing == 0)
				{
					int iLongClickUpItem = v.getId();

					int iActionUpX = (int)event.getRawX();
					int iActionUpY = (int)event.getRawY();

					if ( iActionUpX <= m_iLongClickDownX+iTolerantRange && iActionUpX >= m_iLongClickDownX - iTolerantRange
							&& iActionUpY <= m_iLongClickDownY+iTolerantRange && iActionUpY >= m_iLongClickDownY - iTolerantRange
							&& iLongClickUpItem == m_iLongClickDownItem ) {

						int iItemIndex =  v.getId();
					}
				}

				// Lifting the finger always disarms a pending long press.
				m_iLongClicking = 0;
			} else if ( event.getAction() == MotionEvent.ACTION_DOWN ) {

				// Records the row and raw position that later moves and the lift are compared
				// against.
				m_iLongClickDownItem = v.getId();
				m_iLongClickDownX = (int)event.getRawX();
				m_iLongClickDownY = (int)event.getRawY();

				m_iLongClicking = 2;
				// Drops the previous press's pending message so only the newest press can fire.
				if (m_handlerOnItemTouchDown != null) {
					m_handlerOnItemTouchDown.removeMessages(0);
				}
				m_handlerOnItemTouchDown = new Handler() {
					@Override
					public void handleMessage(Message msg)
					{
						super.handleMessage(msg);

						// Fires only if nothing disarmed the press during the one-second wait.
						if (m_iLongClicking >= 2) {

							View fvTouch = (View) msg.obj;
							m_iLongClickedItemIndex = fvTouch.getId();

							// 아이템데이터가져오기
							DIListHeader pItemHeader = GetItemData(m_iLongClickedItemIndex);
							// GetItemData also stores the row index on the entry as a side effect.
							if (pItemHeader == null) {return;} //에러

							// The app flag chooses between entering multi-select with this row
							// checked and showing the delete menu.
							if (theApp._FOLDER_MENUBOX_USE)
							{
								List_Edit_StartEditModeCheck( pItemHeader );
							}
							else
							{
								List_ContextMenu_Create();
							}
						}

						m_iLongClicking = 0;
						m_handlerOnItemTouchDown = null;
					}
				};

				// 1초 후 롱클릭 처리
				Message  msg_id = Message.obtain();
				msg_id.obj = v;
				msg_id.what = 0;
				// The touched view travels in msg.obj so the handler can read its position id
				// after the delay.
				m_handlerOnItemTouchDown.sendMessageDelayed( msg_id, 1000 );
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {

				int iLongClickMoveItem = v.getId();

				int iActionMoveX = (int)event.getRawX();
				int iActionMoveY = (int)event.getRawY();

				// Staying on the same row within the tolerance keeps the press armed; leaving the
				// box or the row disarms it.
				if ( iActionMoveX <= m_iLongClickDownX+iTolerantRange && iActionMoveX >= m_iLongClickDownX - iTolerantRange
						&& iActionMoveY <= m_iLongClickDownY+iTolerantRange && iActionMoveY >= m_iLongClickDownY - iTolerantRange
						&& iLongClickMoveItem == m_iLongClickDownItem ) {

					// 아무것도 안함.
				} else {

					// 롱클릭 취소함
					m_iLongClicking = 0;
				}
			} else {
				// Any other action, such as a cancel, disarms the press.
				m_iLongClicking = 0;
			}



			// Returning false lets the list and the row's click listener still receive the events.
			return false;
		}

	};

	// Event Add
	// 리스트타입
	public AbsListView.OnScrollListener m_OnScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged( AbsListView view, int scrollState )
		{
			// Any scroll state change disarms a pending long press.
			m_iLongClicking = 0; // long cancel
		}

		@Override
		public void onScroll( AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount )
		{
			m_iItemVisibleCur = firstVisibleItem;
		}
	};

	View.OnClickListener m_btnSortOnClickListener = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) {
			// The sort button opens whichever sort chooser List_SortMenu_CreateContextMenu
			// selects.
			List_SortMenu_CreateContextMenu();
		}
	};

	/**
	 * In edit mode a tap toggles the entry's check box and refreshes the toolbar; otherwise it
	 * opens the file with a viewer chosen by file type. Always returns 1.
	 */
	int List_Execute(int iItemIndex)
	{
		final DFileListKey pFLK = List_GetItemDataFromIndexPath(iItemIndex);

		if ( List_Edit_IsEditMode() )
		{
			pFLK.m_bCheckBoxStatus = !pFLK.m_bCheckBoxStatus;
			List_Invalidate();

			m_pRootWnd.ToolBar_MenuBox_CheckEnable();
		}
		else
		{
			try
			{
				// Type checks run in this order, so the first match picks the viewer; documents
				// and unknown types both use the generic open.
				if ( pFLK.IsPlayableType() )
				{
					List_Play(iItemIndex);
				}
				else if ( pFLK.IsAudioType() )
				{
					List_Audio_Show(iItemIndex);
				}
				else if ( pFLK.IsImageType() )
				{
					List_Image_Show(iItemIndex);
				}
				else if ( pFLK.IsDocumentType() )
				{
					List_Etc_Show(iItemIndex);
				}
				else
				{
					List_Etc_Show(iItemIndex);
				}
			}
			catch (Exception e)
			{
				CUtilAN.ToastShort("파일을 실행할 수 없습니다.");
			}
		}

		return 1;
	}

	int List_Play(int iItemIndex) throws Exception
	{

		DFileListKey pFLK = List_GetItemDataFromIndexPath(iItemIndex);
		if (!pFLK.IsPlayableStatus()) {
			return 0;
		}

		String strFullFileName = pFLK.ToFullFileName();


		Intent intent = null;

		intent = new Intent(Intent.ACTION_VIEW); 

		Uri uri = Uri.fromFile(new File(strFullFileName));
		intent.setDataAndType(uri, "video/*");

		// Extra asking the receiving player to follow the sensor orientation.
		intent.putExtra("android.intent.extra.screenOrientation" , 
				ActivityInfo.SCREEN_ORIENTATION_SENSOR);

		theApp.m_pActivity.startActivity(intent);

		return 1;
	}

	int List_Audio_Show(int iItemIndex) throws Exception
	{

		DFileListKey pFLK = List_GetItemDataFromIndexPath(iItemIndex);
		if (!pFLK.IsPlayableStatus()) {
			return 0;
		}

		String strFullFileName = pFLK.ToFullFileName();


		Intent intent = new Intent(Intent.ACTION_VIEW); 

		Uri uri = Uri.fromFile(new File(strFullFileName));
		intent.setDataAndType(uri, "audio/*");

		theApp.m_pActivity.startActivity(intent);

		return 1;
	}

	int List_Image_Show(int iItemIndex) throws Exception
	{

		DFileListKey pFLK = List_GetItemDataFromIndexPath(iItemIndex);
		if (!pFLK.IsPlayableStatus()) {
			return 0;
		}

		String strFullFileName = pFLK.ToFullFileName();


		Intent intent = new Intent(Intent.ACTION_VIEW); 

		Uri uri = Uri.fromFile(new File(strFullFileName));
		intent.setDataAndType(uri, "image/*");

		theApp.m_pActivity.startActivity(intent);

		return 1;
	}

	int List_Etc_Show(int iItemIndex) throws Exception
	{

		DFileListKey pFLK = List_GetItemDataFromIndexPath(iItemIndex);
		if (!pFLK.IsPlayableStatus()) {
			return 0;
		}

		String strFullFileName = pFLK.ToFullFileName();


		Intent intent = new Intent(Intent.ACTION_VIEW); 

		Uri uri = Uri.fromFile(new File(strFullFileName));
		// Only the URI is set, with no MIME type, so the system resolves a handler from the file
		// URI alone.
		intent.setData(uri);

		theApp.m_pActivity.startActivity(intent);

		return 1;
	}

	/**
	 * Shows the file inside an in-app web view in a focusable popup sized to the main layout minus
	 * the navigation bar and anchored to its bottom. The popup is stored in m_PopupWindowViewer so
	 * Viewer_Dissmiss can close it.
	 */
	int List_WebShow(int iItemIndex) throws Exception
	{

		DFileListKey pFLK = List_GetItemDataFromIndexPath(iItemIndex);
		if (!pFLK.IsPlayableStatus()) {
			return 0;
		}

		String strFullFileName = pFLK.ToFullFileName();

		CWebViewerBS m_WebViewer = new CWebViewerBS( theApp.m_pActivity );
		m_WebViewer.Init_WebViewBS();

		theApp.m_ToolBarBottom.getHeight();
		int iNavBarHeight = theApp.m_NavigationBar.getHeight();

		final PopupWindow p  = new PopupWindow( m_WebViewer );
		m_WebViewer.m_PopupWindowViewer = p;
		p.setWidth( theApp.m_LayoutMainLayout.getWidth() );
		p.setHeight( theApp.m_LayoutMainLayout.getHeight() - iNavBarHeight );
		p.setFocusable(true); //포커스는 항상 popuwindow 에
		p.showAtLocation( theApp.m_LayoutMainLayout, Gravity.BOTTOM, 0, 0 );

		p.getContentView().setKeepScreenOn(true); // KeepScreenOn
		p.getContentView().bringToFront();
		p.getContentView().setBackgroundColor( 0xFF000000 );

		m_PopupWindowViewer = p;

		Uri uri = Uri.fromFile(new File(strFullFileName));
		Log.i(strFullFileName, uri.toString());

		String strLocalURL = "file://" + strFullFileName;
		m_WebViewer.m_WebView.loadUrl( strLocalURL );

		return 1;

	}	

	/**
	 * Clears the field after dismissing, so calling it twice is harmless.
	 */
	public void Viewer_Dissmiss()
	{
		if( m_PopupWindowViewer != null ) {
			m_PopupWindowViewer.dismiss();
			m_PopupWindowViewer = null;
		}
	}

	/**
	 * Clears every check box and updates the toolbar's enabled state; redrawing the list is left
	 * to the caller.
	 */
	public void List_CheckClear()
	{
		Iterator<DFileListKey> iterList = m_VectorUpDown.iterator();
		while( iterList.hasNext() ) 
		{
			DFileListKey pFLK = iterList.next();
			pFLK.m_bCheckBoxStatus = false;
		}

		m_pRootWnd.ToolBar_MenuBox_CheckEnable();

	}

	/**
	 * Asks for confirmation before deleting the entry picked by the last long press.
	 */
	public void List_ContextMenuMenu_DeleteItem()
	{
		int iDeleteItemIndex = m_iLongClickedItemIndex;
		DFileListKey pFLK = m_VectorUpDown.get(iDeleteItemIndex);

		final String strMsg = String.format( "%s\n[%s]", "선택하신 항목을 삭제하시겠습니까?", pFLK.m_strFileName );

		AlertDialog.Builder adb = new AlertDialog.Builder(theApp.m_pActivity);
		adb.setTitle( "파일삭제확인"  );  
		adb.setMessage( strMsg );
		adb.setIcon(R.drawable.common_icon_gfile_color);
		adb.setPositiveButton( "예", new DialogInterface.OnClickListener() { 
			// 버튼이 눌러졌을 때 다음 실행될 리스너 객체를 지정
			public void onClick(DialogInterface dialog, int which)
			{

				// The index is read again when "yes" is pressed, so the entry is the one recorded
				// by the last long press at that moment.
				int iDeleteItemIndex = m_iLongClickedItemIndex;

				DFileListKey pFLK = m_VectorUpDown.get(iDeleteItemIndex);

				// Entries that are transferring are refused and left in the list.
				if (pFLK.IsUpDownloading())
				{
					CUtilAN.AfxMessageBox("전송중인 파일은 삭제할 수 없습니다.");
				}

				else
				{
					// Only in list mode 2, which the menu title code groups under the download
					// label, is the local file deleted along with the entry.
					if (2 == m_pUpDownList.m_iUpDown)
					{
						File file = new File(pFLK.ToFullFileName());
						boolean dr = file.delete();
						// A failed delete aborts only if the file still exists; if the file is
						// already gone, the entry is still removed.
						if (false == dr)
						{
							boolean iExistFile = file.isFile();
							if (true == iExistFile)
							{
								CUtilAN.AfxMessageBox("파일을 삭제할 수 없습니다. 파일이 사용중인지 확인해 주십시오.");
								return;
							}
						}

						// Tells the media store that the file path was removed.
						CUtilAN.MediaScanFile_Delete(file.getAbsolutePath());
					}

					m_VectorUpDown.remove(iDeleteItemIndex);
					notifyDataSetChanged();

					// Saves the changed key list through the root window's list.
					m_pRootWnd.m_listUpDown.List_SaveListKey(0);
				}
			}
		}
		);

		adb.setNegativeButton( "아니오",new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which)
			{
			}
		}
		);
		adb.setCancelable( true );

		adb.show();
	}

	int GetItemCount() 
	{
		return m_VectorUpDown.size();
	}

	/**
	 * Besides returning the entry, this writes its index into m_iCheckBoxItemIndex, which the
	 * selection code relies on.
	 */
	DFileListKey GetItemData(int iIndex) 
	{
		DFileListKey pFileItem = m_VectorUpDown.get( iIndex );
		pFileItem.m_iCheckBoxItemIndex = iIndex;

		return pFileItem;
	}

	public void List_Selected_SelectAll()
	{
		// Acts as a toggle: the first call checks every row, and the next call clears them all.
		m_bSelectAll = !m_bSelectAll;

		int iItemCount = GetItemCount();
		for (int i = 0; i < iItemCount;i++)
		{
			DIListHeader pItemHeader = GetItemData(i);
			pItemHeader.m_bCheckBoxStatus = m_bSelectAll;
			pItemHeader.m_iCheckBoxItemIndex = i;
		}

		List_Invalidate();
	}

	/**
	 * Counts the checked entries with a full pass; an empty list gives 0.
	 */
	public int List_Selected_GetCount()
	{
		int iSelectedCount = 0;
		int iItemCount = GetItemCount();
		for (int i = 0; i < iItemCount; i++)
		{
			DIListHeader pItemHeader = GetItemData(i);
			if( pItemHeader.m_bCheckBoxStatus )
			{
				iSelectedCount++;
			}
		}

		return iSelectedCount;
	}

	public int GetSelectedCount()
	{
		return List_Selected_GetCount();
	}

	/**
	 * Deletes every checked entry that is not transferring. In mode 2 the local file is removed as
	 * well; a file that cannot be deleted but still exists stays listed, with a message for each
	 * such file.
	 */
	void List_Selected_DeleteItem()
	{
		final int iItemCount = m_VectorUpDown.size();
		Iterator<DFileListKey> iterList = m_VectorUpDown.iterator();
		while( iterList.hasNext() ) 
		{
			DFileListKey pFLK = iterList.next();
			if (pFLK.m_bCheckBoxStatus)
			{
				if (pFLK.IsUpDownloading())
				{
					CUtilAN.AfxMessageBox("전송중인 파일은 삭제할 수 없습니다.");
				}
				else
				{
					if (2 == m_pUpDownList.m_iUpDown)
					{
						String strFilePath = pFLK.ToFullFileName();
						File file = new File(strFilePath);
						boolean dr = file.delete();
						if (false == dr)
						{
							boolean iExistFile = file.isFile();
							if (true == iExistFile)
							{
								CUtilAN.AfxMessageBox("파일을 삭제할 수 없습니다. 파일이 사용중인지 확인해 주십시오.");
								continue;
							}
						}

						CUtilAN.MediaScanFile_Delete(strFilePath);
					}

					// Removing through the iterator keeps the iteration valid while the vector
					// shrinks.
					iterList.remove();
				}
			}
		}

		notifyDataSetChanged();

		m_pRootWnd.m_listUpDown.List_SaveListKey(0);
	}

	// MenuBox
	public void List_Edit_StartEditModeCheck( DIListHeader pItemHeader )
	{
		// Acts only when not already in edit mode: it clears all checks, checks the long-pressed
		// row, then switches to mode 1.
		if ( !List_Edit_IsEditMode() )
		{
			List_CheckClear();
			if (null != pItemHeader)
			{
				pItemHeader.m_bCheckBoxStatus = true;
			}

			// Passes 0 for clearing so the check just set on the pressed row survives the mode
			// switch.
			List_Edit_SetEditMode( 1, 0 );
		}
	}

	public void List_Edit_SetEditMode( int iEditMode, int iCheckClear )
	{
		// Does nothing when the mode is unchanged. Entering a mode above 0 builds the toolbar menu
		// box, and every change resets the select-all toggle.
		if ( m_iEditMode != iEditMode )
		{
			m_iEditMode = iEditMode;

			if (m_iEditMode > 0)
			{
				m_pRootWnd.ToolBar_MenuBox_Create();
			}

			m_bSelectAll = false;
			if ( iCheckClear > 0 ) {
				List_CheckClear();
			}

			List_Invalidate();
		}

	}

	public boolean List_Edit_IsEditMode()
	{
		return (m_iEditMode > 0);
	}

	/**
	 * Resets the counter that List_SetTransSpeed increments.
	 */
	void UD_SetClear()
	{
		m_iProgressTypeCount = 0;

	}

	/**
	 * Shows a one-item menu whose only action is delete, titled by the list's upload or download
	 * mode. Always returns 1.
	 */
	int List_ContextMenu_Create()
	{
		// Raised so the touch listener ignores the lift while the menu is up.
		m_iContextMenuShowing = 1;
		final int CONTEXTMENU_INDEX_DELETE = 0;

		String strMenuTitle;
		if(1 == m_pUpDownList.m_iUpDown)
		{//업로드
			strMenuTitle = "업로드목록";
		}
		else
		{//다운로드
			strMenuTitle = "다운로드목록";
		}

		int iItemIC = CONTEXTMENU_INDEX_DELETE;

		// The array length is the delete index plus one, giving exactly one item.
		String[] strItem = new String[ iItemIC + 1 ];
		strItem[CONTEXTMENU_INDEX_DELETE]  = "삭제";

		AlertDialog.Builder abld = new AlertDialog.Builder(theApp.m_pActivity);
		abld.setTitle( strMenuTitle );
		abld.setItems(strItem, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				if( CONTEXTMENU_INDEX_DELETE == which ) {
					// 선택내역 삭제
					List_ContextMenuMenu_DeleteItem();

				}
				// The flag is cleared after any pick, so the list goes back to normal touch
				// handling.
				m_iContextMenuShowing = 0;
				dialog.dismiss(); // 다이얼로그를 닫음

			}
		});

		// Cancelling, including a touch outside allowed by setCanceledOnTouchOutside, also clears
		// the flag.
		abld.setOnCancelListener(new DialogInterface.OnCancelListener() {

			public void onCancel(DialogInterface dialog) {
				m_iContextMenuShowing = 0;
			}
		});


		AlertDialog adlg = abld.show(); // 화면이 표시됨
		adlg.setCanceledOnTouchOutside(true);

		return 1;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) 
	{
		// Marks the menu as showing, as List_ContextMenu_Create does.
		m_iContextMenuShowing = 1;

		if(1 == m_pUpDownList.m_iUpDown)
		{//업로드
			menu.setHeaderTitle("업로드목록");
		}
		else
		{//다운로드
			menu.setHeaderTitle("다운로드목록");
		}

		// Adds the delete entry under id 1101 in group 0.
		menu.add( 0, 1101, 0
				, "삭제" );

	}

	/**
	 * Sorts m_VectorUpDown in place by swapping neighbours over repeated passes, and clears all
	 * check boxes first. A negative argument falls back to the stored type and direction.
	 */
	public void List_SortItemFile(int iSortOrder, int iSortColumn)
	{
		List_CheckClear();

		Vector<DFileListKey> plistFile = m_VectorUpDown;
		int dwType = ( iSortColumn < 0 ? m_iSortTypeIndex : iSortColumn );
		// The direction is 0 for ascending; any other value sorts descending.
		int dwOder = ( iSortOrder < 0 ? m_iSortOrderList[dwType] : iSortOrder );

		int iItemCount = plistFile.size();
		// Makes iItemCount passes over the list, each comparing every adjacent pair. Example:
		// sizes [5,2,9] ascending swap to [2,5,9] on the first pass.
		for(int i=0; i < iItemCount; i++) {

			for(int j=0; j < iItemCount; j++) {

				if( j == iItemCount-1 ) break;

				DFileListKey pFI1 = plistFile.get(j);
				DFileListKey pFI2 = plistFile.get(j+1);

				// In root mode 2, a pair is left as it is when its first entry has not finished
				// transferring.
				if (2 == m_pRootWnd.m_iUpDown )
				{
					if ( !pFI1.IsUpDownCompleted())
					{
						continue;
					}
				}

				String strCMPString1 = pFI1.m_strFileName;
				String strCMPString2 = pFI2.m_strFileName;
				// The type is matched against DFileItem's sort constants: modified date and file
				// type compare those strings, size compares numbers below, and any other type
				// compares names.
				if ( DFileItem.FILE_SORT_TITLE != dwType ) 
				{
					if( DFileItem.FILE_SORT_MODIFIEDDATE == dwType ) {
						strCMPString1 = pFI1.m_strModifiedDate; strCMPString2 = pFI2.m_strModifiedDate;
					} else if( DFileItem.FILE_SORT_SIZE == dwType ) {

					} else if( DFileItem.FILE_SORT_TYPE == dwType ) {
						strCMPString1 = pFI1.GetFileType();
						strCMPString2 = pFI2.GetFileType();

					}

				}

				boolean bPatch = false;

				if( dwOder == 0 ) { // UP

					// Size compares the 64-bit byte counts; all other types compare strings
					// ignoring case.
					if( DFileItem.FILE_SORT_SIZE == dwType ) // 크기순
					{
						if (pFI1.m_i64FileSize > pFI2.m_i64FileSize)
						{
							bPatch = true;
						}
					}
					else
					if(strCMPString1.compareToIgnoreCase(strCMPString2) > 0) 
					{
						bPatch = true;
					}

				} else { // DOWN

					if( DFileItem.FILE_SORT_SIZE == dwType ) // 크기순
					{
						if (pFI1.m_i64FileSize < pFI2.m_i64FileSize)
						{
							bPatch = true;
						}
					}
					else
					if(strCMPString1.compareToIgnoreCase(strCMPString2) < 0) 
					{
						bPatch = true;
					}
				}

				if (bPatch) {
					// set returns the element it replaces, so pFI1 keeps the old first entry and
					// the two positions exchange entries.
					pFI1 = plistFile.set( j, pFI2 );
					pFI2 = plistFile.set( j+1, pFI1 );
				} 
			}

		}

	}


}
