/*
 * Shows the details of one file item and offers download, sharing, add-friend, rename and delete
 * actions for it. m_pFileItem, m_iParentType and m_strLocation must be set before
 * MyFolderView_Init, because it and UpdateData read them at once. MyFolderView_Init inflates the
 * layout, binds the widgets, attaches one shared click listener and then calls UpdateData, which
 * fills the labels and hides rows and buttons according to the parent type. Clicks go either to
 * app-wide objects on theApp or to the owning m_pMyFolderWnd.
 */
package com.calrinix.gcloud02.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.extern.CAppShare;
import com.calrinix.gcloud02.extern.KakaoLinkG;
import com.calrinix.gcloud02.storageproxy.DFileItem;
import com.calrinix.gcloud02.storageproxy.DIListHeader;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.util.CUtilBS;
import com.calrinix.gcloud02.widget.CNavigationBarBSSub;

import java.util.ArrayList;

public class CMyFolderFileView extends RelativeLayout {

	/**
	 * The three parent types decide which rows and buttons UpdateData shows. A value outside them
	 * leaves the location label unset and skips the final visibility block.
	 */
	public static final int FILEVIEW_TYPE_MYFOLDER = 1;
	public static final int FILEVIEW_TYPE_MYFRIEND = 2;
	public static final int FILEVIEW_TYPE_SEARCH = 3;

	public View m_pParentView;
	public CNavigationBarBSSub m_NavBar;	// Widget Navigation Bar
	public RelativeLayout m_LayoutMain;		// Main Layout
	/**
	 * The owning window. Rename and delete are handed to it, and onDetachedFromWindow clears its
	 * m_pFolderFileView link back to this view.
	 */
	public CMyFolderWnd m_pMyFolderWnd;

	ImageView m_imageViewIcon;
    TextView m_labelTitle;
    TextView m_labelDescription;
    RelativeLayout m_ItemLayoutUserID;
    TextView m_textUserID;
    RelativeLayout m_ItemLayoutType;
    TextView m_labelType;
    RelativeLayout m_ItemLayoutLocation;
    TextView m_labelLocation;
    RelativeLayout m_ItemLayoutSize;
    TextView m_labelSize;
    RelativeLayout m_ItemLayoutCreateDate;
    TextView m_labelCreateDate;
    RelativeLayout m_ItemLayoutRemainDate;
    TextView m_labelRemainDate;
    RelativeLayout m_ItemLayoutFileStatus;
    TextView m_labelFileStatus;
    RelativeLayout m_ItemLayoutFileDownCount;
    TextView m_labelDownCount;
    RelativeLayout m_ItemLayoutPrice;
    TextView m_labelPrice;
    
    Button m_btnSendSNSKakaoTalk;
    Button m_btnSendSNSKakaoStory;
    Button m_btnSendSNSFaceBook;
    Button m_btnSendSNSTwitor;
    Button m_btnSendSNSLine;
    Button m_btnSendSNSEtc;
    Button m_btnDownload;
    Button m_btnFriendAdd;
    Button m_btnRename;
    Button m_btnDelete;
    
    public Button m_btnNavRight;
    int m_iParentViewIndex;
	/**
	 * Holds one of the FILEVIEW_TYPE_* constants and is read only by UpdateData.
	 */
	int m_iParentType;
	/**
	 * Shown as the location only for the my-folder and friend types; for search results the
	 * location is built from the item's own folder path instead.
	 */
	String m_strLocation;
	
	@Override
	protected void onDetachedFromWindow() {
		// 참조해제
		if(theApp.MainFrame_IsQueueExistView(this)==false) {
			if(m_FriendAddHandler!=null) {
				// Removing message 0 ends the 300 ms re-posting loop, which would otherwise keep
				// running after the view is gone.
				m_FriendAddHandler.removeMessages(0);
			}
			if(m_pMyFolderWnd!=null) {
				m_pMyFolderWnd.m_pFolderFileView=null;
			}
		}
		super.onDetachedFromWindow();
	}

	
    // 생성자
    public CMyFolderFileView(Context context) {
        super(context);
    }
    public CMyFolderFileView(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
    }
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
    
	// ************************************************************************
	// Define User Interface
	// ************************************************************************
	DFileItem m_pFileItem;
	/**
	 * Created anew on each friend-add click and holds the polling loop until the friend tree has
	 * loaded.
	 */
	Handler m_FriendAddHandler;
	/**
	 * One listener serves all ten buttons. Download and friend-add are matched by view id, the
	 * rest by comparing against the button fields, so those fields must be bound by
	 * MyFolderView_Init before any click.
	 */
	View.OnClickListener m_ButtonOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.MYFOLDERFILE_BUTTON_DOWNLOAD) {
				// 다운로드 전송정보창으로 다운로드 정보추가
				int iMode = 0;
				int iAutoSendTransInfo=1;
				int iOpenTrans=1;	// 전송창 열기
				// The call returns how many files were queued. Only a positive count pops this
				// screen through MainFrame_Prev(0), so when nothing was added the user stays on
				// the details.
				int iFileCount = theApp.m_UpDownWnd.UD_AddDownloadCP(m_pFileItem, null, iMode, iAutoSendTransInfo, iOpenTrans);
				// 다운로드 창 닫기
				if (iFileCount>0) {
					theApp.MainFrame_Prev(0);
				}
			}
			else if(v.getId() == R.id.MYFOLDERFILE_BUTTON_FRIENDADD) {
				// InitTree reloads the friend tree, so the add cannot run right away and is
				// deferred to the handler below.
				theApp.m_MyFriendWnd.InitTree();
				// 친구 목록을 받을 때까지 기다린 뒤 FS_FRIEND_Add 호출
				if(m_FriendAddHandler!=null) {
					// A repeated tap cancels the earlier handler's pending message, so only the
					// newest handler keeps polling.
					m_FriendAddHandler.removeMessages(0);
				}
				m_FriendAddHandler = new Handler() {
					@Override
					public void dispatchMessage(Message msg) {
						// The handler polls every 300 ms until the friend folder reports children
						// (m_bGetChild above zero), so FS_FRIEND_Add only runs once the tree
						// requested by InitTree has loaded; if it never loads, the polling stops
						// only when the view is released.
						if(theApp.m_MyFriendWnd.m_pFolderFriend.m_bGetChild <=0) {
							sendEmptyMessageDelayed(0, 300);
						}
						else {
							// The flag is set before FS_FRIEND_Add so that call runs with it
							// already in place; the owner ID of the shown file is the friend being
							// added.
							theApp.m_MyFriendWnd.m_iFriendAddInOtherView = 1;
							theApp.m_MyFriendWnd.FS_FRIEND_Add(1, -1, m_pFileItem.m_strOwnerID, 
									1, (short)2200);
							// The message is forwarded only on this branch; while waiting it is
							// just re-posted.
							super.dispatchMessage(msg);
						}
					}					
				};
				// The first check runs after 300 ms rather than at once, giving InitTree at least
				// one delay to start loading.
				m_FriendAddHandler.sendEmptyMessageDelayed(0, 300);
			} 
			else if(m_btnRename==v) {
				DFileItem pFISelected = m_pFileItem;
				// Editing is delegated to the owner window, which builds its own edit view for
				// this item.
				m_pMyFolderWnd.List_EditFileView_Create(pFISelected);
			}
			else if (m_btnDelete==v) {
				OnBtnDeleteFile();
			}
			// SNS Send GCloud 이외의 어플 관련
			else if(m_btnSendSNSKakaoTalk==v) {
				// Each share button fetches the web link key on the click itself and sends it with
				// the title through its own channel; the last one opens a generic share chooser.
				String strWebLinkKey = m_pFileItem._GetWebLinkKey();
				KakaoLinkG.KakaoTalk_WebLinkSend(theApp.m_pActivityMain, m_pFileItem.m_strTitle, strWebLinkKey);
			}
			else if(m_btnSendSNSKakaoStory==v) {
				String strWebLinkKey = m_pFileItem._GetWebLinkKey();
				KakaoLinkG.KakaoStory_WebLinkSend(theApp.m_pActivityMain, m_pFileItem.m_strTitle, strWebLinkKey);
			}
			else if(m_btnSendSNSFaceBook==v) {
				String strWebLinkKey = m_pFileItem._GetWebLinkKey();
				CAppShare.FaceBook_Web_Send(m_pFileItem.m_strTitle, strWebLinkKey);
			}
			else if(m_btnSendSNSTwitor==v) {
				String strWebLinkKey = m_pFileItem._GetWebLinkKey();
				CAppShare.Twitter_Web_Send(m_pFileItem.m_strTitle, strWebLinkKey);				
			}
			else if(m_btnSendSNSLine==v) {
				String strWebLinkKey = m_pFileItem._GetWebLinkKey();
				CAppShare.Line_Web_Send(m_pFileItem.m_strTitle, strWebLinkKey);
			}
			else if(m_btnSendSNSEtc==v) {
				String strWebLinkKey = m_pFileItem._GetWebLinkKey();
				CAppShare.Activity_Share_SendChooser(m_pFileItem.m_strTitle, strWebLinkKey);
			}
		}
	};

	// 화면 초기화
	void MyFolderView_Init() {
		// Inflated without a root, then added with -1, -1, which is MATCH_PARENT for both width
		// and height.
		m_LayoutMain = (RelativeLayout)View.inflate(getContext(), R.layout.myfolderfileview, null);
		addView(m_LayoutMain, -1,-1);

		// findViewById searches this view's children, so these lookups work only after the addView
		// above.
		m_NavBar = (CNavigationBarBSSub)findViewById(R.id.MAIN_NAVIGATIONBAR);
		m_NavBar.NB_Init();
		m_NavBar.NB_SetNavigationText(" 파일 다운로드");

		// Navigation bar Right Button 만들기
		m_btnNavRight = new Button(getContext());
		
        m_imageViewIcon = (ImageView)findViewById(R.id.MYFOLDERFILE_ICON);
        m_labelTitle = (TextView)findViewById(R.id.MYFOLDERFILE_TITLE);
        m_labelDescription = (TextView)findViewById(R.id.MYFOLDERFILE_DESCRIPTION);
        m_ItemLayoutUserID = (RelativeLayout)findViewById(R.id.MYFOLDERFILE_ITEMLAYOUT_USERID);
        m_ItemLayoutType = (RelativeLayout)findViewById(R.id.MYFOLDERFILE_ITEMLAYOUT_TYPE);
        m_ItemLayoutLocation = (RelativeLayout)findViewById(R.id.MYFOLDERFILE_ITEMLAYOUT_LOCATION);
        m_ItemLayoutSize = (RelativeLayout)findViewById(R.id.MYFOLDERFILE_ITEMLAYOUT_SIZE);
        m_ItemLayoutCreateDate = (RelativeLayout)findViewById(R.id.MYFOLDERFILE_ITEMLAYOUT_CREATEDATE);
        m_ItemLayoutRemainDate = (RelativeLayout)findViewById(R.id.MYFOLDERFILE_ITEMLAYOUT_REMAINDATE);
        m_ItemLayoutFileStatus = (RelativeLayout)findViewById(R.id.MYFOLDERFILE_ITEMLAYOUT_STATE);
        m_ItemLayoutFileDownCount = (RelativeLayout)findViewById(R.id.MYFOLDERFILE_ITEMLAYOUT_DOWNCOUNT);
        m_ItemLayoutPrice = (RelativeLayout)findViewById(R.id.MYFOLDERFILE_ITEMLAYOUT_PRICE);

        m_labelType = (TextView)findViewById(R.id.MYFOLDERFILE_TYPE);
        m_labelLocation = (TextView)findViewById(R.id.MYFOLDERFILE_LOCATION);
        m_labelSize = (TextView)findViewById(R.id.MYFOLDERFILE_SIZE);
        m_labelCreateDate = (TextView)findViewById(R.id.MYFOLDERFILE_CREATEDATE);
        m_labelRemainDate = (TextView)findViewById(R.id.MYFOLDERFILE_REMAINDATE);
        m_labelFileStatus = (TextView)findViewById(R.id.MYFOLDERFILE_FILESTATUS);
        m_labelDownCount = (TextView)findViewById(R.id.MYFOLDERFILE_DOWNCOUNT);
        m_labelPrice = (TextView)findViewById(R.id.MYFOLDERFILE_PRICE);
        m_textUserID = (TextView)findViewById(R.id.MYFOLDERFILE_USERID);
        
        m_btnSendSNSKakaoTalk = (Button)findViewById(R.id.MYFOLDERFILE_BUTTON_SEND_SNS_KAKAOTALK);
        m_btnSendSNSKakaoStory = (Button)findViewById(R.id.MYFOLDERFILE_BUTTON_SEND_SNS_KAKAOSTORY);
        m_btnSendSNSFaceBook = (Button)findViewById(R.id.MYFOLDERFILE_BUTTON_SEND_SNS_FACEBOOK);
        m_btnSendSNSTwitor = (Button)findViewById(R.id.MYFOLDERFILE_BUTTON_SEND_SNS_TWITTER);
        m_btnSendSNSLine = (Button)findViewById(R.id.MYFOLDERFILE_BUTTON_SEND_SNS_LINE);
        m_btnSendSNSEtc = (Button)findViewById(R.id.MYFOLDERFILE_BUTTON_SEND_SNS_ETC);
        m_btnDownload = (Button)findViewById(R.id.MYFOLDERFILE_BUTTON_DOWNLOAD);
        m_btnFriendAdd = (Button)findViewById(R.id.MYFOLDERFILE_BUTTON_FRIENDADD);
        m_btnRename = (Button)findViewById(R.id.MYFOLDERFILE_BUTTON_RENAME);
        m_btnDelete = (Button)findViewById(R.id.MYFOLDERFILE_BUTTON_DELETE);
        
        m_btnSendSNSKakaoTalk.setOnClickListener(m_ButtonOnClickListener);
        m_btnSendSNSKakaoStory.setOnClickListener(m_ButtonOnClickListener);
        m_btnSendSNSFaceBook.setOnClickListener(m_ButtonOnClickListener);
        m_btnSendSNSTwitor.setOnClickListener(m_ButtonOnClickListener);
        m_btnSendSNSLine.setOnClickListener(m_ButtonOnClickListener);
        m_btnSendSNSEtc.setOnClickListener(m_ButtonOnClickListener);
        m_btnDownload.setOnClickListener(m_ButtonOnClickListener);
        m_btnFriendAdd.setOnClickListener(m_ButtonOnClickListener);
        m_btnRename.setOnClickListener(m_ButtonOnClickListener);
        m_btnDelete.setOnClickListener(m_ButtonOnClickListener);
        
        // The icon comes from the item's icon index, which is the first use of m_pFileItem during
        // init.
        m_imageViewIcon.setImageBitmap(theApp.FileIcon_GetImage(m_pFileItem.GetIconIndex()));
		m_btnDownload.setBackgroundDrawable(CUtilAN.StateListDrawable_Make(R.drawable.common_btn_gray_normal ,
				R.drawable.common_btn_gray_touch));
		m_btnFriendAdd.setBackgroundDrawable(CUtilAN.StateListDrawable_Make(R.drawable.common_btn_white_normal ,
				R.drawable.common_btn_white_touch));
		m_btnRename.setBackgroundDrawable(CUtilAN.StateListDrawable_Make(R.drawable.common_button_ivory_normal ,
				R.drawable.common_button_ivory_touch));
		m_btnDelete.setBackgroundDrawable(CUtilAN.StateListDrawable_Make(R.drawable.common_button_ivory_normal ,
				R.drawable.common_button_ivory_touch));

        // Runs last, after every label and layout row it touches has been bound.
        UpdateData();
	}
	
	
	// 파일 정보 표시
	void UpdateData() {
		m_labelTitle.setText(m_pFileItem.m_strTitle);
		m_labelDescription.setText(m_pFileItem.m_strDescription);
		// UpdateData only hides this label and never makes it visible again, so its state carries
		// over between calls.
		if(m_pFileItem.m_strDescription.length()<1) {
			m_labelDescription.setVisibility(View.GONE);
		}
		// The file-type row is always hidden.
		m_ItemLayoutType.setVisibility(View.GONE);		// 파일 유형
		// 위치 or 소유자 ID
		if(m_iParentType==FILEVIEW_TYPE_MYFOLDER || m_iParentType==FILEVIEW_TYPE_MYFRIEND) {
			m_ItemLayoutUserID.setVisibility(View.GONE);
			m_labelLocation.setText(m_strLocation);
		}
		else if(m_iParentType==FILEVIEW_TYPE_SEARCH) {
			m_ItemLayoutUserID.setVisibility(View.VISIBLE);
			m_textUserID.setText(m_pFileItem.m_strOwnerID);
			// 위치
			String strFolderPath = m_pFileItem.m_strFolderPath.replace(":", "");	// "My:/folder/folder2' ==> 'My/folder/folder2'
			// Every colon is removed from the path, and the folder name is appended with no
			// separator. For example, "My:/docs/" with the name "work" gives "My/docs/work".
			strFolderPath += m_pFileItem.m_strFolderName;
			m_labelLocation.setText(strFolderPath);
		}
		
		// Two size forms are built: a readable size from GetByteToKBorMega, and the decimal byte
		// count passed through Number_GetNumberString.
		String strSizeKG = CUtilBS.GetByteToKBorMega(m_pFileItem.m_i64Size, 0, null);
		String strBuf = String.format("%d", m_pFileItem.m_i64Size);
		String strSizeBytes = CUtilBS.Number_GetNumberString(strBuf);
		String strSize="";
		String strFileStatus="";
		// For type 8 the current size is compared with the total. When they are equal the display
		// matches the other types and the status is 정상. Otherwise both byte counts are shown, for
		// example total 5000 and current 1200 gives the formatted 5000, then the formatted 1200 in
		// parentheses, then "Bytes", with the status 불완전파일.
		if(m_pFileItem.m_iType==8) {
			if(m_pFileItem.m_i64CurSize==m_pFileItem.m_i64Size) {
				strSize=String.format("%s (%s Bytes)", strSizeKG, strSizeBytes);
			}
			else {
				String strSizeCurBytes=CUtilBS.Number_GetNumberString(String.format("%d", m_pFileItem.m_i64CurSize));
				strSize=String.format("%s (%s) Bytes", strSizeBytes,strSizeCurBytes);
			}
			if(m_pFileItem.m_i64CurSize==m_pFileItem.m_i64Size) {
				strFileStatus="정상";
			}
			else {
				strFileStatus="불완전파일";
			}
		}
		else if(m_pFileItem.m_iType==9) {
			strSize=String.format("%s (%s Bytes)", strSizeKG, strSizeBytes);
			strFileStatus="정상";
		}
		else if(m_pFileItem.m_pFolderItem!=null && m_pFileItem.m_pFolderItem.IsFolderType()>0) {
			strSize=String.format("%s (%s Bytes)", strSizeKG, strSizeBytes);
			strFileStatus="정상";
		}
		m_labelSize.setText(strSize);

		// The date is cut to its first 19 characters. A shorter string leaves the label with
		// whatever text it already had.
		if(m_pFileItem.m_strCreateDate.length()>=19) {
			m_labelCreateDate.setText(m_pFileItem.m_strCreateDate.substring(0, 19));
		}
		m_labelRemainDate.setText(String.format("%d 일",m_pFileItem.m_iRemainDate));
		m_labelFileStatus.setText(strFileStatus);
		m_labelDownCount.setText(String.valueOf(m_pFileItem.m_iDownCount));
		
		String strPrice = m_pFileItem.GetPriceStr();
		// An empty price string hides the price row; the my-folder type hides that row anyway
		// further down.
		if(strPrice.length() < 1) {
			m_ItemLayoutPrice.setVisibility(View.GONE);
		}
		else {
			m_labelPrice.setText(strPrice);
		}
		// 검색 결과
		if(m_iParentType==FILEVIEW_TYPE_SEARCH) {
			m_ItemLayoutCreateDate.setVisibility(View.GONE);
			m_ItemLayoutFileStatus.setVisibility(View.GONE);
			m_ItemLayoutFileDownCount.setVisibility(View.GONE);
			m_btnRename.setVisibility(View.GONE);
			m_btnDelete.setVisibility(View.GONE);
			m_btnFriendAdd.setVisibility(View.VISIBLE);
		}
		// 친구 폴더
		else if(m_iParentType==FILEVIEW_TYPE_MYFRIEND) {
			m_ItemLayoutFileDownCount.setVisibility(View.GONE);
			m_btnRename.setVisibility(View.GONE);
			m_btnDelete.setVisibility(View.GONE);
		}
		// 내 폴더
		else if(m_iParentType==FILEVIEW_TYPE_MYFOLDER) {
			m_ItemLayoutPrice.setVisibility(View.GONE);
		}
	}
	void OnBtnDeleteFile() {
		// The owner's delete call takes a list of DIListHeader, so the single item is wrapped in a
		// one-element list.
		ArrayList<DIListHeader> listSelected = new ArrayList<DIListHeader>();
		listSelected.add(m_pFileItem);
		m_pMyFolderWnd.FS_FOLDERFILE_DeleteList(listSelected);
	}

}
