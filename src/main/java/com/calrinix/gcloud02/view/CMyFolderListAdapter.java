/*
 * Adapts one folder's contents for a ListView: the current folder's subfolders come first and its
 * files follow, as one flat list of positions. GetItemIndexFromIndex turns a position into a type
 * (1 folder, 2 file) and an index within m_plistFolder or m_plistFile, and nearly every other
 * method depends on that mapping. A sort type and a per-type order are shared by the sort button,
 * the sort dialog or popup, and two in-place bubble sorts that reorder the folder's own vectors.
 * Edit mode shows checkboxes whose flags live on the items. Long clicks either start edit mode or
 * open a delete menu. Callers must set m_pListView and m_pRootWnd before MyFolderList_Init and
 * call List_SetList before any row is read.
 */
package com.calrinix.gcloud02.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrinix.gcloud02.CSetting;
import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.storageproxy.DFileItem;
import com.calrinix.gcloud02.storageproxy.DFolderItem;
import com.calrinix.gcloud02.storageproxy.DIListHeader;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.util.CUtilBS;
import com.calrinix.gcloud02.util.CUtilRes;
import com.calrinix.gcloud02.util.CUtilView;
import com.calrinix.gcloud02.widget.CPopupMenuLayoutBS;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

/**
 * The vectors shown here are the current folder item's own vectors, since List_SetList assigns
 * references and makes no copies, so sorting, clearing and deleting here change that folder item's
 * data directly. Most fields are public and are written or read by the owning window as well.
 */
public class CMyFolderListAdapter extends BaseAdapter 
{
final private static String TAG = "CMyFolderListAdapter";

	/**
	 * Must be assigned before MyFolderList_Init, which attaches the listeners and divider to it.
	 */
	public ListView 		m_pListView;
	/**
	 * Same object as m_pFolderItemCur.m_listSubFolder. Its entries occupy positions 0 to size-1 of
	 * the list.
	 */
	public Vector<DFolderItem> m_plistFolder; 
	public DFolderItem		m_pFolderItemCur; 
	/**
	 * Same object as m_pFolderItemCur.m_listFile. Its entries follow the folders, so file k sits
	 * at position folderCount + k.
	 */
	public Vector<DFileItem> 	m_plistFile;
	public CMyFolderWnd		m_pRootWnd;

	public LayoutInflater 	m_Inflater;
	public Context 			m_pContext; 
	public int				m_iLayoutID;
	
	/**
	 * Kept up to date by onScroll with the first visible position.
	 */
	public int m_iItemVisibleCur = 0;
	
	/**
	 * Sizes both sort arrays. The sort popup treats index SORT_ITEMCOUNT-1 as the last entry and
	 * gives it no separator.
	 */
	public final int SORT_ITEMCOUNT = 4;
	public RelativeLayout m_pButtonSort = null;
	
	/**
	 * Sort labels, indexed by the same sort-type index as m_iSortOrderList and m_iSortTypeIndex.
	 */
	final String[] m_strSortItem = new String[SORT_ITEMCOUNT];					// 폴더 정령
	/**
	 * Order per sort type. With 0, the sort loops swap a pair when the first key compares greater;
	 * any value above 0 reverses the test.
	 */
	final int[] m_iSortOrderList = new int[SORT_ITEMCOUNT];
	/**
	 * Current sort type. It indexes both m_strSortItem and m_iSortOrderList and must stay below
	 * SORT_ITEMCOUNT.
	 */
	int m_iSortTypeIndex = 0;
	/**
	 * Above 0, rows show checkboxes and a tap toggles the row's check instead of opening the item.
	 */
	public int m_iEditMode = 0;
	/**
	 * Flipped by each List_Selected_SelectAll call and reset to false whenever the edit mode
	 * changes.
	 */
	public boolean m_bSelectAll = false;
	
	
	/**
	 * Set to 1 while the delete context menu is open and cleared on a choice or on cancel. The
	 * touch listener skips its ACTION_UP tap test while it is set.
	 */
	public int				m_iContextMenuShowing = 0;		
	
	/**
	 * List position of the last long-pressed row. The delete confirmation reads it again when the
	 * user confirms. Below 0 means there is nothing to delete.
	 */
	public int m_iLongClickedItemIndex = -1;
	/**
	 * Set to 2 on touch down. Cleared on up, on moving out of range, on any other action, on any
	 * scroll-state change, or one second after the down.
	 */
	public int	m_iLongClicking = 0;
	/**
	 * Row id captured on touch down. getView sets each row's id to its position, so this is the
	 * pressed position.
	 */
	public int	m_iLongClickDownItem = 0;
	public int	m_iLongClickDownX = 0;
	public int	m_iLongClickDownY = 0;
	
	public CMyFolderListAdapter()
	{
		
	}
	
	
	/**
	 * Requires m_pListView and m_pRootWnd to be set already, because List_SortMenu_Init reads
	 * m_pRootWnd. The inflater comes from theApp.m_pActivity, not from the passed context.
	 */
	void MyFolderList_Init(Context context, int iLayoutID)
	{
		m_pContext 		= context;
		m_Inflater 		= (LayoutInflater)theApp.m_pActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		m_iLayoutID 	= iLayoutID;
		
		m_pListView.setOnItemClickListener(m_OnItemClickListener);			
		m_pListView.setOnItemLongClickListener(m_OnItemLongClickListener);	
		m_pListView.setOnScrollListener(m_OnScrollListener);
		
		m_pListView.setDivider(new ColorDrawable(CUtilAN.Color_GetColorIntFromResource(R.color.LIST_DIVIDER_COLOR)));
		m_pListView.setDividerHeight(CUtilRes.Dimen_GetPixelSize(R.dimen.LIST_DIVIDER_HEIGHT));
		
		Log.v( TAG, "MyFolderList_Init" );
		
		// Builds the sort button once. Later calls do nothing because m_pButtonSort is no longer
		// null.
		List_SortMenu_Init();
	}
	
	/**
	 * The null check on m_pButtonSort makes this run only once. The range check keeps the starting
	 * sort type a valid index into both arrays before the order is reset to 0 and the labels are
	 * filled in.
	 */
	public void List_SortMenu_Init()
	{
		if(m_pButtonSort == null)
		{
			m_iSortTypeIndex = DFileItem.FILE_SORT_TITLE;			//초기 정렬 값
			if(m_iSortTypeIndex >= 0 && m_iSortTypeIndex < m_iSortOrderList.length  && m_iSortTypeIndex <  m_strSortItem.length )
			{
				m_iSortOrderList[m_iSortTypeIndex] = 0; 		//초기 정렬 값
				m_strSortItem[0] = "이름순";
				m_strSortItem[1] = "수정일순";
				m_strSortItem[2] = "크기순";
				m_strSortItem[3] = "종류순";
				
				if(m_pRootWnd.m_iRootFolderType == 1) 
				{
				}
	
				
				// Inflated with a null parent, so this adapter only creates the button and exposes
				// it through m_pButtonSort.
				m_pButtonSort  = (RelativeLayout)View.inflate(theApp.m_pActivity, R.layout.navigationbarbs_button_sort, null);
				m_pButtonSort.setOnClickListener(m_btnSortOnClickListener);
				
				List_SortMenu_UpdateOrderIcon();
			}             	
		}
	}
	
	/**
	 * INVISIBLE rather than GONE, so the hidden button still keeps its space in the layout.
	 */
	public void List_SortMenu_Enable( boolean  bEnable )
	{
		if(m_pButtonSort != null) 
		{
			if(bEnable) 	m_pButtonSort.setVisibility(View.VISIBLE);
			else 			m_pButtonSort.setVisibility(View.INVISIBLE);
		}
	}
	
	
	/**
	 * Needs m_pButtonSort to be inflated first. Order 0 shows the up arrow and any positive order
	 * shows the down arrow, next to the label of the current sort type.
	 */
	public void List_SortMenu_UpdateOrderIcon()
	{
		int iBackgroundResourceID;
		int iSortOrder = m_iSortOrderList[m_iSortTypeIndex];
		
		
		iBackgroundResourceID = R.drawable.common_icon_arrow_up;
		if(iSortOrder > 0) 
		{
			iBackgroundResourceID = R.drawable.common_icon_arrow_down;
		}
		TextView		textSort 		= (TextView)(m_pButtonSort.findViewById(R.id.NAVBARBS_BUTTON_SORT));
		ImageView		imgOrderArrow	= (ImageView)(m_pButtonSort.findViewById(R.id.NAVBARBS_IMG_ORDER_ARROW));
				
		textSort.setText(m_strSortItem[m_iSortTypeIndex]);
		imgOrderArrow.setBackgroundResource(iBackgroundResourceID);
	}
	
	/**
	 * Appends an arrow to each label. For the current type the arrow is flipped, because choosing
	 * it again toggles the order. Example: the current type is 0 and every order is 0, so item 0
	 * shows "▼" and the others show "▲".
	 */
	public String[] List_SortMenu_GetOptionMenuTextList()
	{
		String[] 	strItem 		= new String[SORT_ITEMCOUNT];
		String[]	strOrderMark	= { "▲", "▼" };
		int iSortOrder;
		
		for(int i= 0; i < SORT_ITEMCOUNT; i++)
		{
			iSortOrder = m_iSortOrderList[i];
			if(iSortOrder > 0) 	iSortOrder = 1; 
			else 				iSortOrder = 0;
			
			if(m_iSortTypeIndex == i) 
			{
				if(iSortOrder > 0) 	iSortOrder = 0; 
				else 				iSortOrder = 1; 
			}
			
			strItem[i] = m_strSortItem[i] + " " + strOrderMark[iSortOrder];
		}
		
		return strItem;
	}
	
	/**
	 * theApp._LIST_SORT_NEW selects between a custom popup, whose choice arrives in
	 * m_HandlerPopupSortFile as msg.arg1, and an AlertDialog single-choice list. Only the dialog
	 * path writes the choice to theApp.m_Setting.
	 */
	public void List_SortMenu_CreateContextMenu()
	{
		if( theApp._LIST_SORT_NEW )
		{
			CPopupMenuLayoutBS pm = new CPopupMenuLayoutBS( theApp.m_pActivity );
			pm.PM_InitButton( 1, -2, -2 );
			pm.m_Handler = m_HandlerPopupSortFile;
			
			pm.TB_AddHeaderLayout( "정렬선택", Gravity.CENTER );
			
			int 	iTextWidthMin = 30-CUtilAN.Dimen_DPToPixel(24);
			
			int iSortOrder, iAddSep;
			for(int i= 0; i < SORT_ITEMCOUNT; i++)
			{
				// Same flipped-arrow rule as List_SortMenu_GetOptionMenuTextList: the current type
				// shows the order that a tap on it would switch to.
				iSortOrder = m_iSortOrderList[i];
				if(iSortOrder > 0) 	iSortOrder = 1; 
				else 				iSortOrder = 0;
				
				if(m_iSortTypeIndex == i) 
				{
					if(iSortOrder > 0) 	iSortOrder = 0; 
					else 				iSortOrder = 1; 
				}
				
				// Every entry but the last (index 3) gets a separator under it.
				iAddSep = 1; 
				if(i >= 3) iAddSep = 0; 
					
				pm.TB_AddSortItemLayout( m_strSortItem[i], null, iSortOrder, iAddSep );
			}
			
			int[] location = new int[2] ;
			int i,i1;
			theApp.m_NavigationBar.getLocationOnScreen( location ) ;
			i = theApp.m_LayoutMainFrame.getRight() - iTextWidthMin;
			i1 = location[1]+theApp.m_NavigationBar.getHeight() - CUtilAN.Dimen_DPToPixel(7) ;
			
			pm.Dlg_Show();
		}
		else
		{
			String[] strItem = this.List_SortMenu_GetOptionMenuTextList();	
			
			AlertDialog.Builder abld = new AlertDialog.Builder(theApp.m_pActivity);
			abld.setTitle("정렬선택");
		
			// Passing -1 leaves no entry preselected, so any tap, even on the current type,
			// reaches onClick.
			abld.setSingleChoiceItems(strItem, -1,
					new DialogInterface.OnClickListener() {
			          public void onClick(DialogInterface dialog, int which) {
			        	  // Tapping the current type toggles its order. Tapping another type
			        	  // switches to it and keeps that type's stored order.
			        	  if(m_iSortTypeIndex == which) m_iSortOrderList[which] = (m_iSortOrderList[which] > 0 ? 0 : 1);			// 순서 토글
			        	  m_iSortTypeIndex = which;
			        	  String strValue;
			        	  
			        	  	// Stores the type index and then its order under CSetting.KS_MYFOLDER,
			        	  	// with 0 and 1 as the second argument.
			        	  	strValue = String.format( "%d", m_iSortTypeIndex ); 
				            theApp.m_Setting.SetValue( CSetting.KS_MYFOLDER, 0, strValue, 1);
				            
				            int iSortOrder = m_iSortOrderList[m_iSortTypeIndex];
				            theApp.m_Setting.SetValue( CSetting.KS_MYFOLDER, 1, String.valueOf(iSortOrder), 1);
			        	  
			        	  List_SortMenu_UpdateOrderIcon();
			        	  // Files are sorted before folders. List_SortItemFile also clears every
			        	  // checkbox, and only then is the list redrawn.
			        	  List_SortItemFile(-1, -1);
			        	  List_SortItemFolder(-1, -1);
			        	  notifyDataSetChanged();
			        	  dialog.dismiss();
			          }	
			});
			
			abld.show().setCanceledOnTouchOutside(true);
		}
	}
	
	
	/**
	 * Receives the index the user picked in the sort popup as msg.arg1 and applies the same
	 * toggle-or-switch rule as the dialog path. It then updates the arrow, re-sorts both vectors
	 * and redraws. Nothing is saved to settings here.
	 */
	public Handler m_HandlerPopupSortFile = new Handler() {
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			
	   		int iToolBarIndex = msg.arg1;
			
	  		if(m_iSortTypeIndex == iToolBarIndex) 
	  			m_iSortOrderList[iToolBarIndex] = (m_iSortOrderList[iToolBarIndex] > 0 ? 0 : 1); 
    	  	m_iSortTypeIndex = iToolBarIndex;
    	  	List_SortMenu_UpdateOrderIcon();
    	  	List_SortItemFile(-1, -1);
			List_SortItemFolder(-1, -1);
			notifyDataSetChanged();
		}
	};
	
	
	/**
	 * Any change in scroll state, whatever its value, ends a long-press in progress.
	 */
	public AbsListView.OnScrollListener m_OnScrollListener = new AbsListView.OnScrollListener() 
	{
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState)
		{
			switch(scrollState)
			{
				default:
					m_iLongClicking = 0;
					break;
			}
		}
	
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
		{
			m_iItemVisibleCur = firstVisibleItem;
		}
	
	};

	/**
	 * Each tap goes through List_Execute, which decides between toggling a check, opening a folder
	 * and opening a file.
	 */
	AdapterView.OnItemClickListener m_OnItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent,
				View v, int position, long id) {

			List_Execute( position );
		}
	};		

	/**
	 * Returns true so the list does not also deliver a click for the same press. Nothing happens
	 * when the position maps to no item, which is the case when either vector is null or both are
	 * empty.
	 */
	AdapterView.OnItemLongClickListener m_OnItemLongClickListener = new AdapterView.OnItemLongClickListener() {
	 @Override
	 public boolean onItemLongClick(AdapterView<?> parent, 
			 					 View v,
	 					 		 int pos,
	 					 		 long id) {
		
		 m_iLongClickedItemIndex = pos;
		 
		 DIListHeader pItemHeader;
		 pItemHeader = (DIListHeader)GetItemData(m_iLongClickedItemIndex, null);
	    	
       	 if(pItemHeader != null)
       	 {
       		 // With theApp._FOLDER_MENUBOX_USE the long press starts edit mode with this row
       		 // already checked; otherwise a one-entry delete menu opens for
       		 // m_iLongClickedItemIndex.
       		 if(theApp._FOLDER_MENUBOX_USE)
       		 {
       			List_Edit_StartEditModeCheck(pItemHeader);
       		 }
       		 else 
       		 {
       			List_ContextMenu_Create();
       		 }
     	}

		 return true;
	 }
	};		
	
	/**
	 * Tracks a press on a row by its id, which is its position, and its raw screen coordinates. It
	 * returns false, so the ListView still handles the click and long click itself.
	 */
	View.OnTouchListener m_OnItemTouchListener = new View.OnTouchListener()
	{

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// Tolerance in raw pixels. Example: a press at (100,200) still counts at (110,190) but not
		// at (116,200).
		int iLongClickGap = 15; 
		
		if(event.getAction() == MotionEvent.ACTION_UP)
		{
			if(m_iContextMenuShowing == 0)
			{
		         int iLongClickUpItem;
		         int iActionUpX, iActionUpY;
		         iLongClickUpItem = v.getId();
		         
	    		 iActionUpX = (int) event.getRawX();  
	    		 iActionUpY = (int) event.getRawY();
	        	
	        	 if(iActionUpX <= m_iLongClickDownX+iLongClickGap &&
	        		iActionUpX >= m_iLongClickDownX-iLongClickGap &&
	        		iActionUpY <= m_iLongClickDownY+iLongClickGap &&
	        		iActionUpY >= m_iLongClickDownY-iLongClickGap &&
	        		iLongClickUpItem == m_iLongClickDownItem)
	        	 {
	        		 v.getId();
	        	 }
			}

			m_iLongClicking = 0;
		} 
		else if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			m_iLongClickDownItem = v.getId();
			m_iLongClickDownX = (int) event.getRawX();  
			m_iLongClickDownY = (int) event.getRawY();
			m_iLongClicking = 2;
			{
				// reset the long-click state after one second
				Handler handler = new Handler() {

					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						
						if(m_iLongClicking >= 2)
						{
						}
						m_iLongClicking = 0;
					}
				};
				handler.sendEmptyMessageDelayed(0, 1000);
			}
		}
		else if(event.getAction() == MotionEvent.ACTION_MOVE)
		{
	         int iLongClickMoveItem;
	         int iActionMoveX, iActionMoveY;
	         iLongClickMoveItem = v.getId();
	         
			 iActionMoveX = (int) event.getRawX();  
			 iActionMoveY = (int) event.getRawY();
			// Leaving the 15-pixel box, or moving onto another row, cancels the long-press state.
			if(iActionMoveX > m_iLongClickDownX+iLongClickGap ||
			   iActionMoveX < m_iLongClickDownX-iLongClickGap ||
			   iActionMoveY > m_iLongClickDownY+iLongClickGap ||
			   iActionMoveY < m_iLongClickDownY-iLongClickGap ||
			   iLongClickMoveItem != m_iLongClickDownItem)
			{
				m_iLongClicking = 0;
			}
		}
		else
		{
			// Any other action, such as a cancel, also clears the state.
			m_iLongClicking = 0;
		}
		
		return false;
	}
	};
	
	View.OnClickListener m_btnSortOnClickListener = new View.OnClickListener() 
	{
		public void onClick( View v)
		{
	    	List_SortMenu_CreateContextMenu();
		}
	}; 	

	 
	/**
	 * Total row count: folders plus files, with a null vector counting as 0.
	 */
	@Override
	public int getCount() 
	{
		return GetItemCount() ;
	}

	/**
	 * Goes through GetItemData, so every call also writes the position and type into the returned
	 * item.
	 */
	@Override
	public Object getItem(int arg0)
	{
		return GetItemData( arg0, null );
	}

	@Override
	public long getItemId(int arg0) 
	{
		return arg0;
	}

	void InvalidateChanged()
	{
		notifyDataSetChanged();
	}
	
	/**
	 * Reuses convertView when offered. Every element that only some rows show (checkbox, adult
	 * icon, private gauge, extra info line) is reset on each call, because recycled views keep the
	 * state of their previous row.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{	
		View 		itemView;
		int			iItem = position;
		
		TextView	pUILabelName;
		TextView	pUILabelFileInfo;
		TextView	pUILabelFileInfoEx;
		ImageView	pImgViewIcon;
		ImageView	pImgAccessory; 
		ImageView	pImgCheckBox;
		
		RelativeLayout 	pPrivateBase;
		LinearLayout	pPrivateInfoBtn;
		RelativeLayout 	pLayoutStorageCapacityBar;
		RelativeLayout	pLayoutStorageCapacityBarLeft;
		TextView 	pLayoutStorageCapacityText; 
		 
		
		itemView = convertView;
		if (itemView == null) 
		{
			itemView = m_Inflater.inflate(m_iLayoutID, parent, false);
		}		
		// The row id becomes the position, which the touch listener compares between down, move
		// and up.
		itemView.setId( iItem );
		CUtilView.View_SetClickColorRes(itemView, 0);
		
		pImgViewIcon	= (ImageView)itemView.findViewById(R.id.MYFOLDER_LISTITEM_ICON);
		pUILabelName 	= (TextView)itemView.findViewById(R.id.MYFOLDER_LISTITEM_TITLE); 
		pUILabelFileInfo = (TextView)itemView.findViewById(R.id.MYFOLDER_LISTITEM_FILEINFO);
		pUILabelFileInfoEx = (TextView)itemView.findViewById(R.id.MYFOLDER_LISTITEM_FILEINFO_EX);
		pImgAccessory	= (ImageView)itemView.findViewById(R.id.MYFOLDER_LISTITEM_ACCESSORY);
		pImgCheckBox	= (ImageView)itemView.findViewById(R.id.MYFOLDER_LISTITEM_CHECKBOX);
		
		// private folder
		pPrivateBase 				 = (RelativeLayout)itemView.findViewById(R.id.MYFOLDER_LISTITEM_LAYOUT_PRIVATE_BASE);
		pPrivateInfoBtn 			 = (LinearLayout)itemView.findViewById(R.id.MYFOLDER_LISTITEM_LAYOUT_PRIVATE_DETAIL);
		pLayoutStorageCapacityBar 	 = (RelativeLayout)itemView.findViewById(R.id.MYFOLDER_LISTITEM_LAYOUT_PRIVATE_GAUGE_BASE);
		pLayoutStorageCapacityBarLeft= (RelativeLayout)itemView.findViewById(R.id.MYFOLDER_LISTITEM_LAYOUT_PRIVATE_GAUGE_GRAPH);
		pLayoutStorageCapacityText 	 = (TextView)itemView.findViewById(R.id.MYFOLDER_LISTITEM_LAYOUT_PRIVATE_GAUGE_TEXT);
		
		///////////////////////////////////////////////////////////////////////////
		
		DIListHeader pItemHeader;
		// Also stamps m_iCheckBoxItemIndex and m_iCheckBoxSelectedType on the item. Later
		// selection checks read these stamps.
		pItemHeader = (DIListHeader)getItem(iItem);
		
		if(this.m_iEditMode > 0)
		{
			pImgCheckBox.setVisibility( View.VISIBLE );
			
			// The same drawable is used for both states, so the checked and unchecked looks differ
			// only by the chosen resource.
			if(pItemHeader.m_bCheckBoxStatus)	pImgCheckBox.setBackgroundDrawable(CUtilAN.StateListDrawable_Make(R.drawable.common_checkbox_checked, R.drawable.common_checkbox_checked));
			else								pImgCheckBox.setBackgroundDrawable(CUtilAN.StateListDrawable_Make(R.drawable.common_checkbox_uncheck, R.drawable.common_checkbox_uncheck));
		}
		else
		{
			pImgCheckBox.setVisibility( View.GONE );
		}
		
		ImageView	pImgAdult; 
		pImgAdult 		= (ImageView)itemView.findViewById(R.id.MYFOLDER_LISTITEM_ADULT_ICON);
		// Hidden on every bind; only file rows flagged as adult turn it back on.
		pImgAdult.setVisibility(View.GONE);
		
		/////////////////////////////////////////////////////////////////////////////////////
		int iItemIndex[] = new int[1];
		int iSelectedType = GetItemIndexFromIndex( iItem, iItemIndex);
		
		// Hidden first; only the top folder of the user's private folder shows it again below.
		pPrivateBase.setVisibility(View.GONE);
		
		if( iSelectedType == 1 )
		{
			DFolderItem pFI;
			pFI = m_plistFolder.get(iItemIndex[0]);
			// Records the position this folder was last drawn at.
			pFI.m_iRowTag = iItem;
			
			pImgViewIcon.setImageBitmap(theApp.FolderIcon_GetImage(pFI.GetIconIndex()));
			// Alpha 100 dims the icon for a sanctioned friend; 255 restores it on recycled views.
			if(pFI.Friend_IsSanctionUser())  	pImgViewIcon.setAlpha(100);
			else 					pImgViewIcon.setAlpha(255);
			
			pUILabelName.setText(pFI.m_strName);			

			String strFileInfo;
			
			strFileInfo = "";
			String strFileSizeCur = CUtilBS.GetByteToKBorMega(pFI.m_i64Size, 0, null);
			
			pUILabelFileInfoEx.setVisibility(View.GONE);
			
			String strFileSize = CUtilBS.GetByteToKBorMega(pFI.m_i64Size, 0, null);
			
			// Folder rows fall into three cases: group, friend, and plain folder. Only the plain
			// case can show the private-folder gauge.
			if(pFI.IsFriendGroup() == true) 
			{
				strFileInfo = String.format( "그룹" );
				if(pFI.m_strDescription.length() > 0)
				{
					strFileInfo +=  String.format(" | %s ", pFI.m_strDescription );
				}
				
				pUILabelFileInfo.setText(strFileInfo);
			}
			else if(pFI.IsFriend() > 0)
			{
				// The format uses only the size string. The description is appended separately,
				// and only when it is non-empty.
				strFileInfo = String.format( "친구  | %s ", strFileSizeCur, pFI.m_strDescription);
				if(pFI.m_strDescription.length() > 0)
				{
					strFileInfo +=  String.format( "| %s ", pFI.m_strDescription );
				}
				
				pUILabelFileInfo.setText(strFileInfo);
			}
			else
			{	
				Log.v("CMyFolderListAdapter" , "---------------------------------------" );
				
				// The top private folder shows a gauge. Its contents depend on the user's
				// private-folder level and, for the lower levels, on the days left until the
				// expire date.
				if( pFI.IsInMyPrivateFolder() && pFI.IsTopFolder() )
				{
					pPrivateBase.setVisibility(View.VISIBLE);
					pLayoutStorageCapacityBar.setBackgroundColor(0xFF626466);
					pLayoutStorageCapacityBarLeft.setBackgroundColor(0xFF4EC6F8);
					
					if( theApp.m_UserInfo.IsMyPrivateFolderUploadableLevelS() )
					{
						// Below these two level limits the gauge shows days remaining; otherwise
						// it shows the unlimited text with no filled part.
						if(theApp.m_UserInfo.m_iLevelUp < 4 &&
						   theApp.m_UserInfo.m_iLevelDown < 5)
						{
							pLayoutStorageCapacityBar.setBackgroundColor(0xFF626466);
							pLayoutStorageCapacityBar.setVisibility(View.VISIBLE);
							pLayoutStorageCapacityBarLeft.setVisibility(View.VISIBLE);
							
							getDate(theApp.m_PrivateuseInfo.m_strOpenDate, "yyyyMMddhhmmss");
							// getDate falls back to the current time when the string does not
							// parse.
							Date sEnd = getDate(theApp.m_PrivateuseInfo.m_strExpireDate, "yyyyMMddhhmmss");	
							Date today = new Date();

							Calendar calNow = Calendar.getInstance();
							calNow .setTime(today);
							Calendar cal2 = Calendar.getInstance();
							cal2.setTime(sEnd);

							// days left until the expire date
							int count = 0;
							// Counts how many one-day steps back from the expire date stay at or
							// after now. Example: an expiry 2 days and 1 hour ahead counts +2d1h,
							// +1d1h and +0d1h, giving 3. An expiry already past gives 0.
							while (!cal2.before(calNow)) 
							{
								count ++;
								cal2.add(Calendar.DATE, -1);
							}
							
							// The count is capped at 30 for the bar. Each day is worth
							// iBarWidth/30 pixels with integer division. Example: 196 px gives 6
							// px per day, so 12 days fill 72 px. When the result reaches the full
							// width, -1 is passed in its place.
							int iBarCount = count;
							if(iBarCount >= 30)  iBarCount = 30;
							int iBarWidth 			= CUtilAN.Dimen_DPToPixel(98);
							int iPrgsWidth 			= (iBarWidth / 30) * iBarCount;
							int iPrgsWidthMin 		= CUtilAN.Dimen_DPToPixel(35);
							if(iPrgsWidth >= iBarWidth) iPrgsWidth = -1;
							
							// When 10 or fewer days remain, the filled part switches to a
							// different color.
							if(count <= 10) pLayoutStorageCapacityBarLeft.setBackgroundColor(0xFFFF3333);
							
							float fWidth = CUtilAN.Dimen_PixelToDP( iBarWidth );
							pLayoutStorageCapacityText.setText("" + count + "일");
							
							Log.v("CMyFolderListAdapter" , "--------------------------------------- 크기 조정 [" + iPrgsWidth + ":" + fWidth + ":" + iPrgsWidthMin + ":" + iBarWidth +"] ---------------------------------------" );
							
							// The computed width goes to the helper together with a 35dp second
							// size.
							CUtilView.RelativeLayout_SetViewSize( pLayoutStorageCapacityBarLeft, iPrgsWidth, iPrgsWidthMin );
							
						}
						else
						{
							pLayoutStorageCapacityBar.setBackgroundColor(0xFF4EC6F8);
							pLayoutStorageCapacityBar.setVisibility(View.VISIBLE);
							pLayoutStorageCapacityBarLeft.setVisibility(View.GONE);
							pLayoutStorageCapacityText.setText("무제한");
						}
						
					}
					else
					{
						// Users without upload rights at levels 2, 3 or 4 get the suspended text.
						// Anyone else without upload rights sees zero days.
						if( theApp.m_UserInfo.GetPrivateUserLevel()== 2 ||
							theApp.m_UserInfo.GetPrivateUserLevel()== 3 ||
							theApp.m_UserInfo.GetPrivateUserLevel()== 4)
						{
							pLayoutStorageCapacityBar.setVisibility(View.VISIBLE);
							pLayoutStorageCapacityBarLeft.setVisibility(View.GONE);
							pLayoutStorageCapacityText.setText("이용정지");
						}
						else
						{
							pLayoutStorageCapacityBar.setVisibility(View.VISIBLE);
							pLayoutStorageCapacityBarLeft.setVisibility(View.GONE);
							pLayoutStorageCapacityText.setText("0일");
						}
					}
					
					// A new listener is set on every bind. It opens GPrivateFolderInfoActivity
					// from theApp.m_pActivity.
					pPrivateInfoBtn.setOnClickListener(new View.OnClickListener() 
					{
					    public void onClick( View v)
					    {
					    	Intent privateFolderViewIntent = new Intent(m_pContext, GPrivateFolderInfoActivity.class);
					    	theApp.m_pActivity.startActivity(privateFolderViewIntent);
					    }
					}); 		
				}
				
				// Only a top folder outside the user's own folder shows its size; every other
				// plain folder shows just the folder label.
				if(pFI.IsInMyFolder() == false && pFI.IsTopFolder())
				{
					strFileInfo = String.format("폴더  | %s ", strFileSizeCur);
					Log.v("CMyFolderListAdapter" , "top folder ---------------------------------------" );
					
				}
				else
				{
					strFileInfo = String.format("폴더");
					Log.v("CMyFolderListAdapter" , "sub folder [" + pFI.IsMyRootFolder() + ", " +pFI.IsInMyPrivateFolder() + ", " + pFI.IsTopFolder() + "]---------------------------------------" );
				}
				
				pUILabelFileInfo.setText(strFileInfo);
			}
			
			
		}
		else if( iSelectedType==2 )
		{	//item이 파일인 경우 
			DFileItem pFI;
			pFI = m_plistFile.get(iItemIndex[0]);
			pFI.m_iRowTag = iItem;
			
			pImgViewIcon.setImageBitmap(theApp.FileIcon_GetImage(pFI.GetIconIndex()));
			// Incomplete files are dimmed. The same dimming applies later to partner content that
			// cannot be used here.
			if(pFI.IsCompleteFile() == false) 	pImgViewIcon.setAlpha(100); 
			else 					pImgViewIcon.setAlpha(255);
			
			pUILabelName.setText(pFI.m_strTitle);
			
			///////////////////////////////////////////////////////////////////////////////////
			
			String strFileInfo = "";
			String strFileSize = CUtilBS.GetByteToKBorMega(pFI.m_i64Size, 0, null);
			String strFileSizeA;
			
			// A complete file shows its size. An incomplete one shows total(current), that is, the
			// two size strings joined as "A(B)".
			if(pFI.IsCompleteFile() == true)
			{
				strFileSizeA = strFileSize;
			}
			else
			{
				String strFileSizeCur = CUtilBS.GetByteToKBorMega(pFI.m_i64CurSize, 0, null);
				strFileSizeA = String.format("%s(%s)", strFileSize, strFileSizeCur);
			}
			
			String strPrice = pFI.GetPriceStr();
			
			String strPriceText = "";
			// The price part, with its leading separator, appears only when GetPriceStr returns a
			// non-empty string.
			if(strPrice.length() > 0)
			{
				strPriceText = String.format( "| %s", strPrice);
			}
			
			if(pFI.m_pCPContent != null && pFI.m_pCPContent.m_iAdult > 0) 
			{
				pImgAdult.setVisibility(View.VISIBLE);
			}
			
			boolean bCPContetUsable = pFI.CPContent_IsSmartPhoneUsable();
			
			// Partner content that is not usable on the phone and not owned by the current user
			// gets a second notice line. List_Execute uses the same three-part test to refuse
			// opening it.
			if(pFI.CPContent_IsCPContentID() == true && bCPContetUsable== false &&	pFI.IsOwnerOriginFile( theApp.m_iUserCode ) == false )
			{
				strFileInfo = String.format(" %s | %s | %d일 %s ", pFI.GetFileTypeName(), strFileSizeA, pFI.m_iRemainDate , strPriceText );
				
				pUILabelFileInfoEx.setVisibility( View.VISIBLE );
				String strFileInfoEx;
				strFileInfoEx = String.format( " 제휴 컨텐츠는 PC전용프로그램을 통해서만 다운로드 가능합니다. ");
				pUILabelFileInfoEx.setText( strFileInfoEx );
				
				pImgViewIcon.setAlpha(100);
			}
			else
			{
				strFileInfo = String.format( " %s | %s | %d일 %s ", pFI.GetFileTypeName(), strFileSizeA, pFI.m_iRemainDate, strPriceText );
				pUILabelFileInfoEx.setVisibility(View.GONE);
			}
			
			pUILabelFileInfo.setText(strFileInfo);
		}

		return itemView;
	}	

		
	void List_SelectItem(int iItem)
	{
		// Scrolls so that the given position sits at the top edge.
		m_pListView.setSelectionFromTop(iItem, 0);
	}
	
	/**
	 * Shares the folder's two vectors with no copy and remembers the folder for scroll restore. It
	 * redraws only when bReloadList is above 0 and returns 1 in every case.
	 */
	int List_SetList( DFolderItem pFolderItem, int bReloadList)
	{
		m_pFolderItemCur = pFolderItem;
    	m_plistFolder = pFolderItem.m_listSubFolder;
    	m_plistFile = pFolderItem.m_listFile;
    	
    	if(bReloadList > 0) InvalidateChanged();
    	return 1;
	}
	
	/**
	 * Only a row that is on screen can be updated: child index = position - first visible.
	 * Example: position 12 with first visible 10 updates child 2. Off-screen rows are skipped.
	 * iColumn is a view id inside the row.
	 */
	void List_SetItemText(int iItem, int iColumn, String strText)
	{
		Log.i("List_SetItemText0", iItem +":" + m_pListView.getFirstVisiblePosition());
		View viewItem = m_pListView.getChildAt(iItem - m_pListView.getFirstVisiblePosition() );
		
		if(viewItem == null) return;
		
		TextView pUILabel = (TextView)viewItem.findViewById(iColumn);
		pUILabel.setText(strText);
	}
	
	/**
	 * Clears the current folder's own subfolder vector, not a copy. Returns 0 only when there is
	 * no vector.
	 */
	int Folder_DeleteAllItems()
	{
		if(m_plistFolder == null) return 0;
    	m_plistFolder.clear();
    	InvalidateChanged();
		return 1;
	}
	int File_DeleteAllItems()
	{
		if(m_plistFile == null) return 0;
    	m_plistFile.clear();
    	InvalidateChanged();
		return 1;
	}
	/**
	 * Removes by list position after mapping it to a folder or file index. When the position maps
	 * to no item, nothing is removed, but both lists are still redrawn and 1 is returned.
	 */
	int List_DeleteItem(int iItem)
	{
		int iItemIndex[] = new int[1];
		int iSelectedType = GetItemIndexFromIndex( iItem , iItemIndex );
		
		if( iSelectedType ==1 )
		{	//item이 폴더인 경우 
			DFolderItem pFI;
			pFI = m_plistFolder.get(iItemIndex[0]);
			m_plistFolder.remove(iItemIndex[0]);
		}
		else if( iSelectedType==2 )
		{
			DFileItem pFI;
			pFI = m_plistFile.get(iItemIndex[0]);
			m_plistFile.remove(iItemIndex[0]);
		}
		
		notifyDataSetChanged();
		
		// The edit view's own adapter shares the same data, so it is told to redraw as well.
		if(m_pRootWnd.m_pEditView != null) 
		{
			m_pRootWnd.m_pEditView.m_pEditListViewCnlr.notifyDataSetChanged();
		}
		
		return 1;
	}	
	
	int Folder_GetItemCount()
	{
		int iItemCount = 0;
		if(m_plistFolder != null) iItemCount += m_plistFolder.size();
		return iItemCount;
	}

	int File_GetItemCount()
	{
		int iItemCount = 0;
		if(m_plistFile != null) iItemCount += m_plistFile.size();
		return iItemCount;
	}
	
	int GetItemCount()
	{
		int iItemCount = 0;
		if(m_plistFolder != null) iItemCount += m_plistFolder.size();
		if(m_plistFile != null) iItemCount += m_plistFile.size();
		return iItemCount;
	}
	
	/**
	 * Walks every position and counts folders and files whose m_iType equals iType.
	 */
	int List_GetItemCountFromType( int iType )
	{
		int iItemTypeCount = 0;
		int iItemCount = GetItemCount();
		DFolderItem pFolderItem;
		DFileItem	pFileItem;
		
		for(int i=0; i<iItemCount; i++)
		{
			int iItemIndex[] = new int[1];
			int iSelectedType = GetItemIndexFromIndex( i , iItemIndex );
			
			if( iSelectedType ==1 )
			{
				pFolderItem = m_plistFolder.get(iItemIndex[0]);
				
				if(pFolderItem.m_iType == iType)
				{
					iItemTypeCount++;
				}
			}
			else if( iSelectedType==2 )
			{
				pFileItem = m_plistFile.get(iItemIndex[0]);
				
				if(pFileItem.m_iType == iType)
				{
					iItemTypeCount++;
				}
			}
		}
		
		return iItemTypeCount;
	}
		
	
	DFolderItem Folder_GetItemData(int iItemIndex)
	{
		return m_plistFolder.get(iItemIndex);
	}
	
	/**
	 * Returns the first folder whose ID matches, or null. m_plistFolder must not be null.
	 */
	DFolderItem Folder_GetItemDataFromFolderID(String strFolderID)
	{
		Iterator<DFolderItem>   iter;
		iter = m_plistFolder.iterator();
			
		while(iter.hasNext())
		{
			DFolderItem pFLK;
			pFLK = iter.next();
				
			if(pFLK.m_strFolderID.equals(strFolderID)) return pFLK;
		}
			
		return null;
	}

	
	DFileItem File_GetItemData(int iItemIndex)
	{
		return m_plistFile.get(iItemIndex);
	}
	
	/**
	 * Returns the first file whose content ID matches, or null. m_plistFile must not be null.
	 */
	DFileItem File_GetItemDataFromContentID(String strContentID)
	{
		Iterator<DFileItem>   iter;
		iter = m_plistFile.iterator();
		
		while(iter.hasNext())
		{
			DFileItem pFLK;
			pFLK = iter.next();
			
			if(pFLK.m_strContentID.equals(strContentID)) return pFLK;
		}
		
		return null;
	}
	/**
	 * piOutType receives 0, 1 or 2. For a folder or file it also writes the position and type into
	 * the item, and those fields are read later by the selection checks. iIndex must be below
	 * GetItemCount, because Vector.get throws on a bad index.
	 */
	Object GetItemData(int iIndex, int[] piOutType)
	{
		int iItemIndex[] = new int[1];
		
		int iSelectedType = GetItemIndexFromIndex( iIndex, iItemIndex );
		
		if(piOutType != null) piOutType[0] = iSelectedType;
		if( iSelectedType ==1 )
		{	//item이 폴더인 경우 
			DFolderItem pFI;
			pFI = m_plistFolder.get(iItemIndex[0]);
			pFI.m_iCheckBoxItemIndex = iIndex;
			pFI.m_iCheckBoxSelectedType = iSelectedType;
			return (Object)pFI;
		}
		else if( iSelectedType==2 )
		{	//item이 파일인 경우 
			DFileItem pFI;
			pFI = m_plistFile.get(iItemIndex[0]);
			pFI.m_iCheckBoxItemIndex = iIndex;
			pFI.m_iCheckBoxSelectedType = iSelectedType;
			return (Object)pFI;
		}
		return null;
	}
	
	/**
	 * Returns 0 if either vector is null or both are empty. Example with 3 folders and 5 files:
	 * index 2 gives type 1 with index 2, and index 4 gives type 2 with index 1. There is no upper
	 * bound check, so any index past the folders is treated as a file.
	 */
	int GetItemIndexFromIndex( int iIndex, int[] piOutIndex )
	{
		if(m_plistFolder == null || m_plistFile == null) return 0;
    	int iFolderSize, iFileSize;
    	iFolderSize = m_plistFolder.size();
    	iFileSize = m_plistFile.size();
    	if(iFolderSize == 0 && iFileSize == 0) return 0;
		
		if( iIndex < (iFolderSize) )
    	{
    		if(piOutIndex != null) piOutIndex[0] = iIndex;
    		return 1;
    	}
    	else
    	{
    		if(piOutIndex != null) piOutIndex[0] = iIndex-iFolderSize;
    		return 2;
    	}
	}		
	
	/**
	 * Both vectors must be non-null. After clearing every check, the root window re-evaluates its
	 * menu box.
	 */
	public void List_CheckClear()
	{
		Iterator<DFolderItem>   iterFolderList;
		iterFolderList = m_plistFolder.iterator();
		
		while(iterFolderList.hasNext())
		{
			DFolderItem pFLK;
			pFLK = iterFolderList.next();
			pFLK.m_bCheckBoxStatus = false;
		}


		
		Iterator<DFileItem>   iterFileList;
		iterFileList = m_plistFile.iterator();
		
		while(iterFileList.hasNext())
		{
			DFileItem pFLK;
			pFLK = iterFileList.next();
			pFLK.m_bCheckBoxStatus = false;
		}	
		
		m_pRootWnd.ToolBar_MenuBox_CheckEnable();
	}
	
	public void List_Invalidate()
	{
		notifyDataSetChanged();
	}		

	///////////////////////////////////////////////////////////////	
	
	int List_Execute(int iItem)
	{
		int[] iOutSelectedType = new int[1];
		
		DIListHeader objItem = (DIListHeader)GetItemData(iItem, iOutSelectedType);
		
		if(List_Edit_IsEditMode() )
		{
			objItem.m_bCheckBoxStatus = (objItem.m_bCheckBoxStatus == false ? true : false);
			List_Invalidate();
			m_pRootWnd.ToolBar_MenuBox_CheckEnable();
		}
		else if(1 == iOutSelectedType[0])
		{
			DFolderItem pFolderItem = (DFolderItem)objItem;
			
			if(pFolderItem.IsInMyPrivateFolder() && pFolderItem.IsTopFolder() )
			{
				if(theApp.m_UserInfo.IsMyPrivateFolderUploadableLevelS() == false) 
				{
					CUtilAN.AfxMessageBox( "개인폴더 접근 권한이 없습니다." );
					return 0;
				}
			}
			
			m_pRootWnd.FS_FOLDER_GetFolderList(pFolderItem.m_hTree, 1, 1);
			
			
		}
		else if(2 == iOutSelectedType[0] && 
			    m_pRootWnd.m_iRootFolderType != 2)
		{
			DFileItem pFileItem = (DFileItem)objItem;
			
			boolean bCPContetUsable = pFileItem.CPContent_IsSmartPhoneUsable();
			if(pFileItem.CPContent_IsCPContentID() == true && bCPContetUsable== false &&	pFileItem.IsOwnerOriginFile( theApp.m_iUserCode ) == false )
			{
				CUtilAN.AfxMessageBox("제휴컨텐츠 다운로드는 PC전용프로그램을 이용하여 주십시오. ");
				return 0;
			}
			
			m_pRootWnd.List_FileView_Create(pFileItem);
			
		}

		return 1;
	}
	
	/**
	 * Posts to a fresh Handler and reads m_pFolderItemCur only when the message fires, so it
	 * restores the position saved for whichever folder is current after the delay.
	 */
	public void List_ScrollPos_RestoreDelay(int iDelayTime)
	{
		Handler handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if(m_pFolderItemCur != null)
				{
					m_pListView.setSelectionFromTop(m_pFolderItemCur.m_iListScrollRestoreIndex, m_pFolderItemCur.m_iListScrollRestoreTop);
				}
			}
		};
		handler.sendEmptyMessageDelayed(0, iDelayTime);
	}
	
	public void List_ScrollPos_Restore()
	{
		if(m_pFolderItemCur != null)
		{
			m_pListView.setSelectionFromTop(m_pFolderItemCur.m_iListScrollRestoreIndex, m_pFolderItemCur.m_iListScrollRestoreTop);
		}
	}
	
	/**
	 * Saves the first row whose top is at or below the list's top edge, together with that top
	 * offset. Example: first visible 5, child 0 at top -20, child 1 at top 40 gives index 6 and
	 * top 40. An empty list saves 0 and 0.
	 */
	public void List_ScrollPos_Save(DFolderItem pFolderItem)
	{
		if(pFolderItem != null) 
		{
			int iFirstVisibleItem = m_pListView.getFirstVisiblePosition();
			if(getCount() > 0)
			{
				View v;
				int iScrollTop = 0;
				int iScrollVisibleIndex = iFirstVisibleItem; 
				for(int i=0; ; i++)
				{
					v = m_pListView.getChildAt(i);
					if(v == null) 
						break;
					
					iScrollTop = v.getTop();
					if(iScrollTop >= 0) break;
					iScrollVisibleIndex++;
				}
				pFolderItem.m_iListScrollRestoreTop = iScrollTop;
				pFolderItem.m_iListScrollRestoreIndex = iScrollVisibleIndex;
			}
			else
			{
				pFolderItem.m_iListScrollRestoreTop = 0;
				pFolderItem.m_iListScrollRestoreIndex = 0;
			}
		}
	}
	
	//////////////////////////////////////////////////////////////
	
	public void List_Edit_StartEditModeCheck(DIListHeader pItemHeader)
	{
		if(List_Edit_IsEditMode() == false)
		{
		   List_CheckClear();
		   if(pItemHeader != null) pItemHeader.m_bCheckBoxStatus = true;
		   List_Edit_SetEditMode(1, 0);
		}
	}
	
	/**
	 * Does nothing when the mode is unchanged. Entering a mode above 0 builds the root window's
	 * menu box. Every change resets select-all and redraws, and clears the checks when iCheckClear
	 * is above 0.
	 */
	public void List_Edit_SetEditMode(int iEditMode, int iCheckClear)
	{
		if(m_iEditMode != iEditMode)
		{
			m_iEditMode = iEditMode;
			if(m_iEditMode > 0 ) m_pRootWnd.ToolBar_MenuBox_Create();
			
			this.m_bSelectAll = false;
			if(iCheckClear > 0) List_CheckClear();
			List_Invalidate();
		}
	}
	
	public boolean List_Edit_IsEditMode()
	{
		return m_iEditMode > 0;
	}
	
	
	
	/**
	 * Builds a one-entry menu whose delete index is taken from a running counter. The title
	 * depends on root folder type 0 or 1. m_iContextMenuShowing stays 1 until an entry is chosen
	 * or the dialog is cancelled.
	 */
	int List_ContextMenu_Create()
	{
		int CONTEXTMENU_INDEX_DELETE;
		
		this.m_iContextMenuShowing = 1; 
		
		// 여러개의 항목을 담을 문자열 배열 생성
		// -------------
		String strMenuTitle;
		strMenuTitle = "목록편집";
		if( m_pRootWnd.m_iRootFolderType == 0 ) strMenuTitle= "내폴더 목록편집";
		else if( 1 == m_pRootWnd.m_iRootFolderType) strMenuTitle= "내친구 목록편집";
		
		// -------------
		int iIC = 0;
		CONTEXTMENU_INDEX_DELETE = iIC++;

		// -------------
		String[] strItem = new String[iIC];
		strItem[CONTEXTMENU_INDEX_DELETE] = "삭제";
		// -------------
		
		 AlertDialog.Builder abld = new AlertDialog.Builder(theApp.m_pActivity);
		
		 // 다이얼로그 제목 설정
		 abld.setTitle(strMenuTitle);
		
		 // 목록 아이템과 이벤트 리스너 설정
		 abld.setItems(strItem,
		   new DialogInterface.OnClickListener() {
		   public void onClick(DialogInterface dialog, int which) {
			   if(CONTEXTMENU_INDEX_DELETE == which) 
			   {
				   List_ContextMenuMenu_DeleteItem();
			   }
			   
			   m_iContextMenuShowing = 0;
			   dialog.dismiss();
		   }
		 });
		
		 abld.setOnCancelListener(new DialogInterface.OnCancelListener()
		 {
			 @Override
			public void onCancel(DialogInterface dialog)
			 {
				 m_iContextMenuShowing = 0;
			 }
		 });

		 AlertDialog adlg = abld.show();
		 adlg.setCanceledOnTouchOutside(true);
		
		return 1;
	}
	
	
	
	
	/**
	 * Asks for confirmation using the item's name or title. On "yes" the listener resolves
	 * m_iLongClickedItemIndex again, then deletes a folder through its m_hTree or a file through
	 * its list position.
	 */
	public void List_ContextMenuMenu_DeleteItem()
	{
		int iDeleteItemIndex;
		
		iDeleteItemIndex = m_iLongClickedItemIndex;
		if(m_iLongClickedItemIndex < 0) return;
		
		String strItemName;
		
		int[] iOutSelectedType = new int[1];
		Object pData;
		
		pData = GetItemData(iDeleteItemIndex, iOutSelectedType);
		if(iOutSelectedType[0] == 1)
		{
			DFolderItem pFISelected = (DFolderItem)pData;
			strItemName = pFISelected.m_strName;
		}
		else if(iOutSelectedType[0] == 2)
		{
			DFileItem pFISelected = (DFileItem)pData;
			strItemName = pFISelected.m_strTitle;
		}
		else
		{
			return;
		}

		String strMsg = String.format("%s\n[%s]","선택하신 항목을 삭제하시겠습니까?",strItemName);
			
		AlertDialog.Builder adb = new AlertDialog.Builder(theApp.m_pActivity);
		adb.setTitle("파일삭제확인");
		adb.setMessage(strMsg);
		adb.setIcon(R.drawable.common_icon_gfile_color);
		
		DialogInterface.OnClickListener dialog_listener = new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which) {
				int iDeleteItemIndex;
				
				iDeleteItemIndex = m_iLongClickedItemIndex;
				if(m_iLongClickedItemIndex < 0) return;
				
				int[] iOutSelectedType = new int[1];
				Object pData;
				
				pData = GetItemData(iDeleteItemIndex, iOutSelectedType);
				if(iOutSelectedType[0] == 1)
				{
					DFolderItem pFISelected = (DFolderItem)pData;
					String strItemName = pFISelected.m_strName;
					
					m_pRootWnd.FS_FOLDER_Delete( pFISelected.m_hTree );
				}
				else if(iOutSelectedType[0] == 2)
				{
					DFileItem pFISelected = (DFileItem)pData;
					String strItemName = pFISelected.m_strTitle;
					m_pRootWnd.FS_FILE_Delete( iDeleteItemIndex );
				}
				else
				{
					return;
				}

			}
		};
		adb.setPositiveButton("예", dialog_listener);

		dialog_listener = new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which) {
				
			}	
		};
		// "No" only closes the dialog; nothing is deleted.
		adb.setNegativeButton("아니오" ,dialog_listener);
		
		adb.setCancelable(true);
		adb.show();
	}
	
	/**
	 * Flips m_bSelectAll and then writes it into every item, so calling this twice unchecks
	 * everything again. It also refreshes each item's position stamp.
	 */
	public void List_Selected_SelectAll()
	{
		m_bSelectAll = !m_bSelectAll;
		
		int iItemCount = GetItemCount();
		DIListHeader pItemHeader;
		
		for(int i=0; i<iItemCount; i++)
		{
			pItemHeader = (DIListHeader)GetItemData(i, null);
			pItemHeader.m_bCheckBoxStatus = m_bSelectAll;
			pItemHeader.m_iCheckBoxItemIndex = i;
		}
		
		List_Invalidate();
	}
	
	/**
	 * Counts checked items over all positions. Each GetItemData call also refreshes the item's
	 * stamps.
	 */
	public int List_Selected_GetCount()
	{
		int iSelectedCount = 0;
		int iItemCount = GetItemCount();
		DIListHeader pItemHeader;
		
		for(int i=0; i<iItemCount; i++)
		{
			pItemHeader = (DIListHeader)GetItemData(i, null);
			if(pItemHeader.m_bCheckBoxStatus) iSelectedCount++;
		}
		
		return iSelectedCount;
	}
	
	public int GetSelectedCount()
	{
		return List_Selected_GetCount();
	}
	
	public int FS_FILE_CHECK_GetSelectedCount()
	{
		return List_Selected_GetCount();
	}
	
	/**
	 * Returns 1 as soon as a checked item has m_iType equal to iType, or, when
	 * iCheckSelectedMyPrivateFolder is above 0, a checked folder is the private folder. It relies
	 * on the type stamp that GetItemData writes in the same loop.
	 */
	int FS_FILE_CHECK_SELECTED_IsExistType( int iType, int iCheckSelectedMyPrivateFolder )
	{
		if(GetSelectedCount() <= 0) return 0;
		
		int iItemCount = GetItemCount();
		DIListHeader pItemHeader;
		
		for(int i=0; i<iItemCount; i++)
		{
			pItemHeader = (DIListHeader)GetItemData(i, null);
			if(pItemHeader == null) return 0;
			
			if(pItemHeader.m_bCheckBoxStatus == false) continue;
			
			if(pItemHeader.m_iCheckBoxSelectedType == 1)
			{
				DFolderItem pFISelected = (DFolderItem)pItemHeader;
				if(pFISelected.m_iType == iType) return 1;
				if(iCheckSelectedMyPrivateFolder > 0 && pFISelected.IsMyPrivateFolder()) return 1;
			}
			else if(pItemHeader.m_iCheckBoxSelectedType == 2)
			{
				DFileItem pFISelected = (DFileItem)pItemHeader;
				if(pFISelected.m_iType == iType) return 1;
			}
		}
		
		return 0;
	}
	
	/**
	 * An in-place bubble sort: n passes over n-1 adjacent pairs. A pair is swapped only when both
	 * items share m_iType and the first is not the private folder, so an item never crosses a
	 * neighbour of another type. Example: types [1,1,3,1] keep the last 1 after the 3.
	 */
	public void List_SortItemFolder( int iSortOrder, int iSortColumn )
	{
		Vector<DFolderItem> plistFile = m_plistFolder;
		
		if(iSortColumn < 0) iSortColumn = m_iSortTypeIndex;
		if(iSortOrder < 0) iSortOrder = m_iSortOrderList[iSortColumn];
		
		int iItemCount = plistFile.size();
		DFolderItem pFI1, pFI2;
		
		for(int i=0; i<iItemCount; i++)
		{
			for(int j=0; j<iItemCount-1; j++)
			{
				pFI1 = plistFile.get(j);
				pFI2 = plistFile.get(j+1);
				
				if(pFI1.IsFolderType() > 0 && pFI1.IsMyPrivateFolder()) continue;
				if(pFI1.m_iType != pFI2.m_iType) continue;
				if(pFI1.m_iType == 2 && pFI2.m_iType == 3) continue;
				if(pFI1.m_iType == 3 && pFI2.m_iType == 2) continue;
				
				String strCMPString1 = pFI1.m_strName;
				String strCMPString2 = pFI2.m_strName;
				
				// When this condition holds, both keys become empty strings, so the name
				// comparison never asks for a swap.
				if(DFileItem.FILE_SORT_TITLE != iSortColumn && DFileItem.FILE_SORT_SIZE != iSortColumn && DFileItem.FILE_SORT_TYPE == iSortColumn)
				{
					strCMPString1 = "";
					strCMPString2 = "";
				}
				
				int iChangeItem = 0;
				if(iSortOrder == 0)
				{
					if(DFileItem.FILE_SORT_SIZE == iSortColumn)
					{
						if(pFI1.m_i64Size > pFI2.m_i64Size) iChangeItem = 1;
					}
					else if(DFileItem.FILE_SORT_MODIFIEDDATE == iSortColumn)
					{
						// For the modified-date type, order 0 puts larger m_iLastUpdateDiffMinute
						// values first, the reverse of the size rule.
						if(pFI1.m_iLastUpdateDiffMinute < pFI2.m_iLastUpdateDiffMinute) iChangeItem = 1;
					}
					else
					{
						if(strCMPString1.compareToIgnoreCase(strCMPString2) > 0) iChangeItem = 1;
					}
				}
				else
				{
					if(DFileItem.FILE_SORT_SIZE == iSortColumn)
					{
						if(pFI1.m_i64Size < pFI2.m_i64Size) iChangeItem = 1;
					}
					else if(DFileItem.FILE_SORT_MODIFIEDDATE == iSortColumn)
					{
						if(pFI1.m_iLastUpdateDiffMinute > pFI2.m_iLastUpdateDiffMinute) iChangeItem = 1;
					}
					else
					{
						if(strCMPString1.compareToIgnoreCase(strCMPString2) < 0) iChangeItem = 1;
					}
				}
				
				// empty items of type 3 go below the non-empty ones
				if(pFI1.m_iType == 3)
				{
					if(pFI1.m_i64Size <= 0 && pFI2.m_i64Size > 0) iChangeItem = 1;
					else if(pFI1.m_i64Size > 0 && pFI2.m_i64Size <= 0) iChangeItem = 0;
				}
				
				if(iChangeItem > 0)
				{
					plistFile.set(j, pFI2);
					plistFile.set(j+1, pFI1);
				}
			}
		}
	}
	
	/**
	 * Clears every checkbox first, which needs both vectors and the root window, and then
	 * bubble-sorts m_plistFile in place. Size compares numerically. Title, the m_strModifiedDate
	 * string and GetFileType compare as strings, ignoring case. Example: 100 files take 9900 pair
	 * checks.
	 */
	public void List_SortItemFile( int iSortOrder, int iSortColumn )
	{
		List_CheckClear();
		
		Vector<DFileItem> plistFile = m_plistFile;
		
		if(iSortColumn < 0) iSortColumn = m_iSortTypeIndex;
		if(iSortOrder < 0) iSortOrder = m_iSortOrderList[iSortColumn];
		
		int iItemCount = plistFile.size();
		DFileItem pFI1, pFI2;
		
		for(int i=0; i<iItemCount; i++)
		{
			for(int j=0; j<iItemCount-1; j++)
			{
				pFI1 = plistFile.get(j);
				pFI2 = plistFile.get(j+1);
				
				// A pair is left alone when its first item is a folder-type file whose folder is
				// the private folder.
				if(pFI1.IsFolderType() > 0 && pFI1.m_pFolderItem.IsMyPrivateFolder()) continue;
				
				String strCMPString1 = pFI1.m_strTitle;
				String strCMPString2 = pFI2.m_strTitle;
				
				if(DFileItem.FILE_SORT_TITLE != iSortColumn)
				{
					if(DFileItem.FILE_SORT_MODIFIEDDATE == iSortColumn)
					{
						strCMPString1 = pFI1.m_strModifiedDate;
						strCMPString2 = pFI2.m_strModifiedDate;
					}
					else if(DFileItem.FILE_SORT_SIZE != iSortColumn && DFileItem.FILE_SORT_TYPE == iSortColumn)
					{
						strCMPString1 = pFI1.GetFileType();
						strCMPString2 = pFI2.GetFileType();
					}
				}
				
				int iChangeItem = 0;
				if(iSortOrder == 0)
				{
					if(DFileItem.FILE_SORT_SIZE == iSortColumn)
					{
						if(pFI1.m_i64Size > pFI2.m_i64Size) iChangeItem = 1;
					}
					else
					{
						if(strCMPString1.compareToIgnoreCase(strCMPString2) > 0) iChangeItem = 1;
					}
				}
				else
				{
					if(DFileItem.FILE_SORT_SIZE == iSortColumn)
					{
						if(pFI1.m_i64Size < pFI2.m_i64Size) iChangeItem = 1;
					}
					else
					{
						if(strCMPString1.compareToIgnoreCase(strCMPString2) < 0) iChangeItem = 1;
					}
				}
				
				if(iChangeItem > 0)
				{
					plistFile.set(j, pFI2);
					plistFile.set(j+1, pFI1);
				}
			}
		}
	}
	
	/**
	 * Returns null unless exactly one item is checked. Otherwise it returns that item and, when
	 * piOutItem is given, writes its list position into it.
	 */
	DIListHeader FS_FILE_CHECK_GetSelectedSingleItem( int[] piOutItem )
	{
		if(GetSelectedCount() != 1) return null;
		
		int iItemCount = GetItemCount();
		DIListHeader pItemHeader;
		
		for(int i=0; i<iItemCount; i++)
		{
			pItemHeader = (DIListHeader)GetItemData(i, null);
			if(pItemHeader == null) return null;
			
			if(pItemHeader.m_bCheckBoxStatus)
			{
				if(piOutItem != null) piOutItem[0] = i;
				return pItemHeader;
			}
		}
		
		return null;
	}
	
	private int IsMyPrivateFolder()
	{
		return 0;
	}
	
	/**
	 * Parses with the US locale in the default time zone and prints with the Korean locale in
	 * Asia/Seoul. A string that does not parse is replaced by the current time.
	 */
	public static String formattedDate(String date, String fromFormatString, String toForamtString)
	{
		SimpleDateFormat fromFormat = new SimpleDateFormat(fromFormatString, Locale.US);
		SimpleDateFormat toFormat = new SimpleDateFormat(toForamtString, Locale.KOREA);
		TimeZone tz = TimeZone.getTimeZone("Asia/Seoul");
		toFormat.setTimeZone(tz);
		
		Date fromDate;
		try
		{
			fromDate = fromFormat.parse(date);
		}
		catch (ParseException e)
		{
			fromDate = new Date();
		}
		
		return toFormat.format(fromDate);
	}
	
	/**
	 * Parses in Asia/Seoul with the US locale. A ParseException gives the current time, which
	 * getView turns into zero or one remaining day.
	 */
	public static Date getDate(String date, String fromFormatString)
	{
		SimpleDateFormat fromFormat = new SimpleDateFormat(fromFormatString, Locale.US);
		TimeZone tz = TimeZone.getTimeZone("Asia/Seoul");
		fromFormat.setTimeZone(tz);
		
		Date fromDate;
		try
		{
			fromDate = fromFormat.parse(date);
		}
		catch (ParseException e)
		{
			fromDate = new Date();
		}
		
		return fromDate;
	}
    
}
