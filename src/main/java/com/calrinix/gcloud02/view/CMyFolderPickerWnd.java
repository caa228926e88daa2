/*
 * Shows a full-screen folder picker that hosts a CMyFolderWnd tree in its middle area, to choose
 * either an upload destination (type 0) or a copy destination (type 1). Init_CMyFolderPickerWnd
 * inflates the layout, sets up both navigation bars and the embedded folder window, and publishes
 * this picker and its folder window through theApp fields. Those fields are cleared again when the
 * picker leaves by the back key, by the upload select button, or on detach. In upload mode the
 * select button confirms with a dialog before handing the server path to m_pParentUpWnd. In copy
 * mode it calls the folder window's copy routine and returns.
 */
package com.calrinix.gcloud02.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrinix.gcloud02.CUIValue;
import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.storageproxy.DFolderItem;
import com.calrinix.gcloud02.storageproxy.DPacket;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.util.CUtilDrawable;
import com.calrinix.gcloud02.widget.CAlertDialogBS;
import com.calrinix.gcloud02.widget.CNavigationBarBS;
import com.calrinix.gcloud02.widget.CNavigationBarGCloud;
import com.calrinix.gcloud02.widget.CToolBarBSN;

public class CMyFolderPickerWnd extends FrameLayout
{
/**
 * These values match the literal 0 and 1 checks made on m_iPickerWndType throughout this class.
 */
public static final int PICKERWND_TYPE_UPLOAD = 0 ;
public static final int PICKERWND_TYPE_PASTE = 1 ;
/**
 * The confirmation handler for an upload selection dereferences this, so the caller must assign it
 * before the select button is used in upload mode.
 */
public CUpDownWnd m_pParentUpWnd ; 
public CMyFolderWnd m_MyFolderWnd ; 	

 public CNavigationBarBS 		m_NavigationBarBS ; 
 public CNavigationBarGCloud 	m_NavigationBarGCloud ;		
 public Button 					m_btnFileManage ;	

public RelativeLayout 			m_LayoutBottomToolBar ;	//화면 하단 툴바 레이아웃 
public LinearLayout 			m_LayoutBottomToolBarIn ;	//화면 하단 툴바 레이아웃 
FrameLayout 					m_LayoutMain ;		
public FrameLayout 				m_LayoutMid ;			
public TextView 				m_textFolderPath ;	
public Button 					m_btnSelect  ; 
public Button 					m_btnCancel ; 


public CMyFolderPickerWnd(Context context) {
	super(context);
	 
} 

public CMyFolderPickerWnd(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle); 
}

public CMyFolderPickerWnd(Context context, AttributeSet attrs) {
    super(context, attrs); 
}

@Override
protected void onDetachedFromWindow() {

	// The global references are cleared only when the main frame's view queue no longer holds this
	// picker, so a detach while it is still queued keeps them. After clearing, the main folder
	// window reloads its selected folder.
	if( !theApp.MainFrame_IsQueueExistView(this) )
	{
		theApp.m_pMyFolderWndPicker = null ; 
		theApp.m_pMyFolderPickerWndPopup = null ; 
		theApp.m_MyFolderWnd.FS_FOLDER_ReloadSelectedFolder();
	}
	super.onDetachedFromWindow(); 
}

/**
 * Set to 1 by the first Init call, so later calls return early instead of inflating and adding a
 * second layout.
 */
int m_iCreated = 0 ; 
int 					m_iPickerWndType = 0 ; //0물어보고 업로드하러 왔다. 1:복사하러 왔다 
/**
 * Copied into the folder window, where it decides which option menu is built: 1 builds the friend
 * menu, 0 the my-folder menu, and any other value builds none.
 */
int 					m_iPickerItemType = 0 ; 

public int Init_CMyFolderPickerWnd( int iPickerWndType, int iPickerItemType)
{
	// A repeated call reports success with 1 but keeps the picker and item types from the first
	// call.
	if( m_iCreated > 0 )
	{
		return 1 ; 
	}
	m_iCreated = 1 ; 
	
	m_iPickerWndType = iPickerWndType ; 
	m_iPickerItemType = iPickerItemType ; 
	
	
	// The inflated layout is added as a child first, because every findViewById below searches
	// this view's children.
	m_LayoutMain = (FrameLayout)View.inflate(getContext(), R.layout.myfolder_picker, null);
	addView( m_LayoutMain , FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT); 
	
	//타이틀바 설정 
	m_NavigationBarBS = (CNavigationBarBS)findViewById(R.id.MYFOLDERPICKER_NAVIGATIONBAR ) ; 
	m_NavigationBarBS.NB_Init() ;	
	
	// A type other than 0 or 1 leaves the title unset here and leaves the folder window's root
	// type at its default below.
	if( m_iPickerWndType == 0 )
	{
		m_NavigationBarBS.NB_SetNavigationText("업로드 폴더 선택");	
	}
	else if( m_iPickerWndType == 1 )
	{
		m_NavigationBarBS.NB_SetNavigationText("복사 위치 선택");

	}

	 

	m_NavigationBarGCloud = (CNavigationBarGCloud)findViewById(R.id.MYFOLDERPICKER_NAVIGATIONBAR_GCLOUD ) ; 
	m_NavigationBarGCloud.NB_Init() ;		
	

	m_textFolderPath = (TextView)findViewById(R.id.MYFOLDERPICKER_TEXTVIEW_UPFOLDERPATH ) ; 
	m_LayoutBottomToolBar = (RelativeLayout)findViewById( R.id.MYFOLDERPICKER_LAYOUT_BOTTOM ) ;	
	m_LayoutBottomToolBarIn = (LinearLayout)findViewById( R.id.MYFOLDERPICKER_LAYOUT_BOTTOM_TOOLBAR ) ;	
	
	//여기에 화일폴더 TOV 설정 
	m_MyFolderWnd = new CMyFolderWnd(getContext());
	if( m_iPickerWndType == 0 )
	{
		// Root folder type 2 is used for upload picking, and 3 for copy picking.
		m_MyFolderWnd.m_iRootFolderType = 2 ; 
	}
	else if( m_iPickerWndType == 1 )
	{
		m_MyFolderWnd.m_iRootFolderType = 3 ;	
	}
	
	m_MyFolderWnd.m_iPickerItemType = iPickerItemType ; 
	
	// Both global references are set before Init_MyFolderWnd and InitTree run, so they are already
	// in place during those calls.
	theApp.m_pMyFolderPickerWndPopup = this ; 
	theApp.m_pMyFolderWndPicker = m_MyFolderWnd ; 
	
	m_MyFolderWnd.m_pActivityMyFolderPicker = this ; 
	m_MyFolderWnd.Init_MyFolderWnd( m_NavigationBarGCloud) ;
	// This puts the folder window in the middle slot, and the argument 0 keeps the bottom select
	// and cancel bar visible.
	MainLayout_SetContentView( m_MyFolderWnd,0) ;	
	
	m_btnSelect = (Button)findViewById(R.id.MYFOLDERPICKER_ROOTVIEW_BUTTON_SELECT );
	m_btnCancel = (Button)findViewById(R.id.MYFOLDERPICKER_ROOTVIEW_BUTTON_CANCEL );
	
	m_btnSelect.setBackgroundDrawable( CUtilAN.StateListDrawable_Make(R.drawable.common_btn_white_normal, R.drawable.common_btn_white_touch ) );
	m_btnCancel.setBackgroundDrawable( CUtilAN.StateListDrawable_Make(R.drawable.common_btn_white_normal, R.drawable.common_btn_white_touch ) );
	
	m_btnSelect.setOnClickListener(m_OnBtnClickListener );
	m_btnCancel.setOnClickListener(m_OnBtnClickListener );	

	m_MyFolderWnd.InitTree();
	// This reads m_pFolderCur and m_pFolderMy of the folder window, so it must come after
	// InitTree.
	NavigationBar_SetItems();
	return 1; 
}

/**
 * Creates the right-hand file-manage button only on the first call, then rebuilds the breadcrumb
 * on every call. The breadcrumb always starts with the root folder name; when the current folder
 * is not the root it adds the current folder name, with "..." in between for deeper paths.
 */
public void NavigationBar_SetItems( )
{
	if( m_btnFileManage==null )
	{
		//우측버튼 
		m_btnFileManage = new Button(getContext()) ; 
		m_btnFileManage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);		
		m_btnFileManage.setTextColor( Color.BLACK);	
		m_btnFileManage.setGravity( Gravity.CENTER) ; 
		m_btnFileManage.setPadding(0, 0, 0, 0); 
		m_btnFileManage.setOnClickListener(m_OnBtnClickListener) ;	
	 	m_btnFileManage.setBackgroundDrawable( CUtilAN.StateListDrawable_Make(R.drawable.top_menu_filemanage_normal, R.drawable.top_menu_filemanage_touch ) ); 		
	  	
	}
    boolean bMyRoot = m_MyFolderWnd.m_pFolderCur.IsMyRootFolder() ; //루트이면 
    m_NavigationBarGCloud.NB_NavigationTextCategoryClear() ;
    m_NavigationBarGCloud.NB_AddNavigationTextCategory(m_MyFolderWnd.m_pFolderMy.m_strName, 0);  
    if( !bMyRoot  )
    {
    	String[] strLocation = new String[1] ;  
        m_MyFolderWnd.FS_GetFolderPath(m_MyFolderWnd.m_pFolderCur.m_hTree, 0, strLocation );
        	
        String strPath = strLocation[0]; 	//path알아내고 
        String arrPath[] = strPath.split(DPacket.SEP_PATH) ; 
        // For example, a path that splits into 3 parts shows root, "...", current, while one that
        // splits into 2 parts shows only root and current.
        if( arrPath.length> 2 )
        	m_NavigationBarGCloud.NB_AddNavigationTextCategory("...", 0);  	        
    	m_NavigationBarGCloud.NB_AddNavigationTextCategory(m_MyFolderWnd.m_pFolderCur.m_strName, 1);  
    }	
    m_NavigationBarGCloud.NB_AddNavigationTextCategoryEnd(); 
    m_NavigationBarGCloud.NB_SetNavigationIcon(R.drawable.navigationbar_icon_myfolder);   
	m_NavigationBarGCloud.setBackgroundDrawable( CUtilAN.StateListDrawable_Make(R.drawable.top_menu_filemanage_normal, R.drawable.top_menu_filemanage_touch ) );  
	m_NavigationBarGCloud.NBItem_AddRightButton( m_btnFileManage, CUIValue.LIST_SORTBTN_WIDTH_DP, CUIValue.LIST_SORTBTN_HEIGHT_DP, 0 ) ; 
    
} 

/**
 * Swaps the view at child index 2 of the main RelativeLayout for v and pins it between the top
 * layout and the bottom toolbar. A positive iHideLayoutBottom sets the bottom bar to GONE, and
 * zero or less shows it. The main layout must already have at least three children, or
 * removeViewAt fails.
 */
public void MainLayout_SetContentView( View v, int iHideLayoutBottom )
{ 
	// 가운데 영역(인덱스 2)의 뷰를 교체
	int iViewIndex = 2 ;
	RelativeLayout ll = (RelativeLayout)findViewById(R.id.MYFOLDERPICKER_LAYOUT_MAIN ) ;

	RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
			LayoutParams.MATCH_PARENT, 
			LayoutParams.WRAP_CONTENT 
	);			
	param.addRule( RelativeLayout.BELOW, R.id.MYFOLDERPICKER_TOP_LAYOUT );	
	param.addRule( RelativeLayout.ABOVE, R.id.MYFOLDERPICKER_LAYOUT_BOTTOM );	
	
	if( iHideLayoutBottom > 0 )
	{
		m_LayoutBottomToolBar.setVisibility( View.GONE);	
	}
	else
	{
		m_LayoutBottomToolBar.setVisibility( View.VISIBLE);			
	}
		ll.removeViewAt(iViewIndex );
		ll.addView( v,iViewIndex,param );
}	
/**
 * Keeps a single swappable last child in the bottom bar. If v is already that child nothing
 * changes; otherwise the last child is removed and v is appended, filling the bar. On an empty
 * bar, v is simply added.
 */
public void BottomToolBar_Add(View v)
{
	int iChildViewCount = m_LayoutBottomToolBar.getChildCount() ;
	if( iChildViewCount > 0 )
	{
		if( m_LayoutBottomToolBar.getChildAt(iChildViewCount-1 ) == v )
		{
			return ; 
		}
		
		m_LayoutBottomToolBar.removeViewAt(iChildViewCount-1) ;
	}
	
	
	RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
			LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
	);	
	
	m_LayoutBottomToolBar.addView(v, param);
} 

public void BottomToolBar_Dissmiss( )
{	
	// Puts the inner toolbar back in place of any tool menu, then takes the folder list out of
	// edit mode if that list exists.
	BottomToolBar_Add( m_LayoutBottomToolBarIn );
	if( m_MyFolderWnd != null )
	{
		if( m_MyFolderWnd.m_listMyFolder != null )
		{
			m_MyFolderWnd.m_listMyFolder.List_Edit_SetEditMode(0, 1);
		}
	}
} 
public boolean BottomToolBar_IsToolMenuShowing( )
{
	// Only the child at index 0 is checked, and equals on the class means only an exact
	// CToolBarBSN counts, not a subclass.
	View viewLast = m_LayoutBottomToolBar.getChildAt( 0 ) ; 
	if( viewLast!=null&&viewLast.getClass().equals(CToolBarBSN.class) )
		return true; 
	return false ; 
}	 

		
		
/*// 옵션버튼 */ 
public void OptionMenu_MyFolderPicker( Menu menu)
{
	if( m_MyFolderWnd.m_iPickerItemType == 1 )
	{
		OptionMenu_MyFolderPicker_Friend( menu) ;
	}
	else if( m_MyFolderWnd.m_iPickerItemType == 0 )
	{
		OptionMenu_MyFolderPicker_MyFolder(menu);
	} 	
} 

/*// 옵션버튼 */ 
public void OptionMenu_MyFolderPicker_MyFolder( Menu menu)
{
	// Item ids 11, 12 and 14 are shared with the friend menu, which reuses 12 and 14 for
	// multi-select and refresh.
	MenuItem item1 = menu.add(0, 11 , 0, "폴더생성" );
	MenuItem item2 = menu.add(0, 12 , 0, "다중선택" );	
	MenuItem item3 = menu.add(0, 14 , 0, "새로고침" );	
	
	Resources r = getResources();
	BitmapDrawable bdr = (BitmapDrawable)r.getDrawable(R.drawable.optionmenu_folderadd);
	item1.setIcon( bdr );	
	BitmapDrawable bdr1 = (BitmapDrawable)r.getDrawable(R.drawable.optionmenu_selectitem);
	item2.setIcon( bdr1 );	
	BitmapDrawable bdr2 = (BitmapDrawable)r.getDrawable(R.drawable.optionmenu_reload);
	item3.setIcon( bdr2 );	
	
	BitmapDrawable drawable = (BitmapDrawable)r.getDrawable(R.drawable.optionmenu_upload);
	
} 
/*// 옵션버튼 */ 
public void OptionMenu_MyFolderPicker_Friend( Menu menu)
{
	MenuItem item1=null ; 
	DFolderItem pFI = m_MyFolderWnd.FolderTree_GetItemData( -1) ; 
	// The group-add item is offered only when the folder data returned for -1 is the friend root
	// folder; otherwise item1 stays null and gets no icon.
	if( pFI.IsFriendRootFolder()  )
	{
		item1 = menu.add(0, 18 , 0, "그룹추가" );	
	}	
	MenuItem item3 = menu.add(0, 12 , 0, "다중선택" );	
	MenuItem item4 = menu.add(0, 14 , 0, "새로고침" );	
	
	int iIconWidth= 0 ; 
	int iIconHeight= 0 ; 	
	iIconWidth = CUtilAN.Dimen_DPToPixel(CUIValue.OPTIONMENU_WIDTH_DP) ; 
	// Icons use a 5:3 shape, so for example a width of 100 px gives a height of 60 px.
	iIconHeight = (int)((double)iIconWidth * 0.6f ) ; 
			
	
	Resources r = getResources();

	
	BitmapDrawable bdr ;
	
	if( item1!=null )
	{
		bdr = (BitmapDrawable)r.getDrawable(R.drawable.bottom_menu_addgroup_normal);
		bdr = CUtilDrawable.BitmapDrawable_Resize(bdr, iIconWidth, iIconHeight) ;		
		item1.setIcon( bdr );	
	}
	bdr = (BitmapDrawable)r.getDrawable(R.drawable.bottom_menu_multiselect_normal);
	bdr = CUtilDrawable.BitmapDrawable_Resize(bdr, iIconWidth, iIconHeight) ;		
	item3.setIcon( bdr );	
	BitmapDrawable bdr1 = (BitmapDrawable)r.getDrawable(R.drawable.bottom_menu_reflash_normal);
	bdr1 = CUtilDrawable.BitmapDrawable_Resize(bdr1, iIconWidth, iIconHeight) ;
	item4.setIcon( bdr1 );	
	
}

@Override
public boolean onKeyUp(int keyCode, KeyEvent event)
{
	// The back key is always reported as handled, while other keys go to the superclass.
	boolean bflag = true ; 
	switch(keyCode)
	{
	case KeyEvent.KEYCODE_BACK:
		if( BottomToolBar_IsToolMenuShowing() )
		{
			BottomToolBar_Dissmiss();
		}
		else
		{
				// A result of 0 or less means the tree could not go up any further. In that case
				// the picker drops its global references, reloads the main folder window and
				// returns to the previous frame.
				int r= m_MyFolderWnd.OnBarButtonPrev(0) ; //뒤로
				if( r<=0 ) //만약 폴더 최상단이면 나가기 
				{
					theApp.m_pMyFolderPickerWndPopup = null ; 
					theApp.m_pMyFolderWndPicker = null ; 
					theApp.m_MyFolderWnd.FS_FOLDER_ReloadSelectedFolder();
					theApp.MainFrame_Prev( 0) ;
				}
		}
		break; 
	default:
		bflag = super.onKeyUp(keyCode, event); 		
	} 
	return bflag ;
}

 
/**
 * One listener serves the select, cancel and file-manage buttons. The file-manage check stands
 * apart from the type branches, and after it the select and cancel branches still test the view's
 * id.
 */
View.OnClickListener m_OnBtnClickListener = 
	    new View.OnClickListener()
	    {
               public void onClick (View v)
               {
            	   int iButtonID = v.getId();
		            	   
            	   if( m_btnFileManage == v )
            	   {
            		   m_MyFolderWnd.OnPopupMenu_FileManage();
            	   }
            	        
            	         
		    	   if( m_iPickerWndType == 0 ) //업로드
		           {
		                if (  iButtonID == R.id.MYFOLDERPICKER_ROOTVIEW_BUTTON_SELECT )
		                {
		                	String strFolderPathLocalName[] = new String[1] ; 
		            		// The path shown in the message is fetched with second argument 1,
		            		// while the handler below fetches the path sent to the upload window
		            		// with 0.
		            		m_MyFolderWnd.FS_GetFolderPath( 0, 1 , strFolderPathLocalName );
		                	
		       				String strMsg = String.format( "대기중인 모든 파일의 업로드 경로가 변경됩니다.\n변경하시겠습니까?\n[ 선택경로: %s ]", 	strFolderPathLocalName[0]  ); 				 				
		       				 				
		       				CAlertDialogBS adlg = new CAlertDialogBS(theApp.m_pActivity) ; 				
		       				 		       				 
		       				adlg.Init_CAlertDialogBS(null) ; 
		       				adlg.SetHeaderTitle("업로드폴더 변경확인") ;
		       				adlg.SetBodyText(strMsg);
		       				adlg.SetButtonText( "예", "아니오");		       		
		       				adlg.m_HandlerReturn = new Handler() 
		       				{
		       					public void handleMessage(Message msg) 
		       					{
		       						// A message with what equal to 1 applies the new upload path,
		       						// and what equal to 2 does nothing.
		       						if( msg.what == 1 )
		       						{
		       						 	String strFolderPathLocalName1[] = new String[1] ;
		       							m_MyFolderWnd.FS_GetFolderPath(0,0, strFolderPathLocalName1);
		       							String strFolderPathServer = strFolderPathLocalName1[0] ;

		       							m_pParentUpWnd.UPLOAD_SetUpFolderPathChange( strFolderPathServer) ;
		       						}
		       						if( msg.what==2 )
		       						{				   		 		
		       						} 
		       						super.handleMessage(msg);
		       					}
		       				};
	 						adlg.Dlg_Show() ; 						
	 						
		       				// The picker leaves right after showing the dialog and does not wait
		       				// for the answer. The handler keeps working through this instance's
		       				// own m_MyFolderWnd and m_pParentUpWnd, not through the cleared
		       				// globals.
		       				theApp.m_pMyFolderWndPicker = null ; 
		       				theApp.m_pMyFolderPickerWndPopup = null ; 
		       				theApp.MainFrame_Prev(0 ) ;		                	
		                } 
		           	else if( iButtonID == R.id.MYFOLDERPICKER_ROOTVIEW_BUTTON_CANCEL  )
		           	{ 
		        		theApp.MainFrame_Prev(0 ) ;
		           	}
		           } 
		           else if( m_iPickerWndType == 1 ) //복사
		           {
		                if (  iButtonID == R.id.MYFOLDERPICKER_ROOTVIEW_BUTTON_SELECT )
		                { 
		                	// Copy mode returns with MainFrame_Prev(1) for both select and cancel,
		                	// while upload mode uses 0.
		                	m_MyFolderWnd.FS_FILE_COPY_SetCopy( 86 ) ; 
		    				theApp.MainFrame_Prev( 1) ;		    				
		                } 
		           	else if( iButtonID == R.id.MYFOLDERPICKER_ROOTVIEW_BUTTON_CANCEL  )
		           	{
		    			theApp.MainFrame_Prev( 1) ;		                		
		           	}
		           		
		           } 

			            
	          }
	    };

}
