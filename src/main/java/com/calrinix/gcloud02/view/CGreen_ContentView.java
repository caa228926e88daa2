/*
 * Builds the detail screen for one content item from a RelativeLayout that has been inflated with
 * the matching child IDs. The host must call Init_GreenContentView to fill the header labels and
 * thumbnail from m_pGreenContentItem. It then calls GC_SetContentInfo, which adds a file list, two
 * download buttons and a description WebView in code and loads the files into the list adapter.
 * When either download button is pressed, onClick gathers the files whose checkboxes are ticked
 * and passes them to the app-wide download window.
 */
package com.calrinix.gcloud02.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.storageproxy.DFileItem;
import com.calrinix.gcloud02.storageproxy.DGreenContentItem;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilAN;

import java.util.ArrayList;
import java.util.Iterator;

public class CGreen_ContentView extends RelativeLayout implements View.OnClickListener {

	/**
	 * Item shown by this view; it must be non-null before Init_GreenContentView, GC_SetContentInfo
	 * or onClick runs, because all three read it without a check.
	 */
	DGreenContentItem m_pGreenContentItem;

	public CGreen_ContentFileListAdapter m_pContentFileListView;
	public View m_pParentView;
	int m_iParentType, m_iParentViewIndex;
	public CContent_RecommandWnd	m_pRootWnd;
	TextView	m_labelTitle, m_labelFileInfo1, m_labelFileInfo2, m_labelFileInfo3;
	ImageView  m_imageViewIcon, m_imageMain, m_imageAdult;
	Button m_btnDownload;
	CheckBox m_checkSelectAll;

	/**
	 * IDs assigned to the views created in code, so that RelativeLayout BELOW rules can chain them
	 * and onClick can tell the two download buttons apart.
	 */
	public static final int CTRLID_CONTENT_FILELISTVIEW = 100;
	public static final int CTRLID_CONTENT_BUTTON_DOWNLOAD = 101;
	public static final int CTRLID_CONTENT_BUTTON_DOWNLOAD2 = 102;
	public static final int CTRLID_CONTENT_WEB_DESCRIPTION = 103;


	public CGreen_ContentView(Context context) {
		super(context);
	}

	public CGreen_ContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Forwards the header checkbox state to the adapter, so GC_SetContentInfo must run first; the
	 * adapter is created there.
	 */
	public CompoundButton.OnCheckedChangeListener m_OnCheckBoxClick = new CompoundButton.OnCheckedChangeListener() {
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			m_pContentFileListView.List_SelectAll(isChecked);
		}
	};

	/**
	 * Reads only fields of m_pGreenContentItem and does not touch the file list, so it can run
	 * before or after GC_SetContentInfo.
	 */
	public void Init_GreenContentView()
	{
		m_labelTitle = (TextView) findViewById(R.id.GREENCONTENT_TITLE);
		m_labelFileInfo1 =  (TextView) findViewById(R.id.GREENCONTENT_FILEINFO1);
		m_labelFileInfo2 =  (TextView) findViewById(R.id.GREENCONTENT_FILEINFO2);
		m_labelFileInfo3 =  (TextView) findViewById(R.id.GREENCONTENT_FILEINFO3);
		m_imageMain = (ImageView) findViewById(R.id.GREENCONTENT_IMAGE_MAIN);
		m_imageAdult = (ImageView) findViewById(R.id.GREENCONTENT_FILEINFO_ADULT_ICON);
		m_checkSelectAll = (CheckBox) findViewById(R.id.GREENCONTENT_LISTHEADER_CHECKBOX);

		if (m_pGreenContentItem.IsAdultContent()) {
			m_imageAdult.setVisibility(View.VISIBLE);
		}
		else
			m_imageAdult.setVisibility(View.GONE);

		m_labelTitle.setText(m_pGreenContentItem.m_strTitle);
		// Genre and actor are always shown together, even when either is empty, e.g. " Drama | "
		// when there is no actor.
		String strFileInfo1 = String.format(" %s | %s ", m_pGreenContentItem.m_strGenere, m_pGreenContentItem.m_strActor);
		m_labelFileInfo1.setText(strFileInfo1);
		String strGrade = "";
		// Each part is formatted only when non-empty, so the separator appears only when there is
		// a screen time, e.g. grade "15" and time "120" give " 15 | 120 ".
		if (m_pGreenContentItem.m_strGrade.length()>0)
			strGrade = String.format("%s", m_pGreenContentItem.m_strGrade);
		String strScreenTime= "";
		if (m_pGreenContentItem.m_strScreenTime.length()>0)
			strScreenTime = String.format("| %s",m_pGreenContentItem.m_strScreenTime);

		String strFileInfo2 = String.format(" %s %s ", strGrade, strScreenTime);
		m_labelFileInfo2.setText(strFileInfo2);
		// With both parts empty the text is only spaces, so trimming leaves nothing and the line
		// is hidden instead of leaving a blank row.
		if (strFileInfo2.trim().length()==0)
			m_labelFileInfo2.setVisibility(View.GONE);
		else
			m_labelFileInfo2.setVisibility(View.VISIBLE);


		String strFileInfo3 = null;
		// Either the word for free or "0" is shown as free; any other value is shown as a coin
		// amount, e.g. "500" gives " 가격: 500 코인".
		if (m_pGreenContentItem.m_strPrice.equals("무료") || m_pGreenContentItem.m_strPrice.equals("0"))
		{
			strFileInfo3 = String.format(" 가격: 무료 ");
		}
		else
		{
			strFileInfo3 = String.format(" 가격: %s 코인", m_pGreenContentItem.m_strPrice);
		}

		m_labelFileInfo3.setText(strFileInfo3);

		m_checkSelectAll.setOnCheckedChangeListener(m_OnCheckBoxClick);

		// 메인이미지 로딩
		Bitmap bmResize = CUtilAN.Bitmap_LoadmageFromURL_Resize(m_pGreenContentItem.m_strThumbnailURL, 2);
		// The thumbnail is fetched by URL on the calling thread with a scale argument of 2; if
		// loading fails, the image from the layout stays.
		if (bmResize != null)
			m_imageMain.setImageBitmap(bmResize);
	}

	ArrayList<DFileItem> m_pListFI;
	public CGreen_ContentFileListView m_pListView;
	WebView m_webDescription;


	/**
	 * Each call adds a new list, two buttons and a WebView to the main layout and replaces the
	 * adapter, so it is meant to run once per view.
	 */
	public void	GC_SetContentInfo(ArrayList<DFileItem> plistFI)
	{
		m_pListFI 	= plistFI;

		int iFileListItemHeight = CUtilAN.Dimen_DPToPixel(42.0f);
		int iFileListItemCount = m_pListFI.size();

		RelativeLayout rl = (RelativeLayout) findViewById(R.id.GREENCONTENT_LAYOUT_MAIN);

		// The list is given a fixed height of one 42dp row per file, so every file shows inside
		// the outer layout without the list scrolling; three files give three times the pixel
		// value of 42dp.
		int iBackHeight = iFileListItemHeight * iFileListItemCount;
		RelativeLayout.LayoutParams  paramBackMid = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, iBackHeight);
		paramBackMid.addRule(RelativeLayout.BELOW,  R.id.GREENCONTENT_LAYOUT_LISTHEADER);
		CGreen_ContentFileListView m_pFileListView = new CGreen_ContentFileListView(getContext());
		m_pFileListView.setId(CTRLID_CONTENT_FILELISTVIEW);
		rl.addView(m_pFileListView, paramBackMid);
		m_pListView = m_pFileListView;
		m_pContentFileListView  = new CGreen_ContentFileListAdapter();
		m_pListView.setAdapter(m_pContentFileListView);
		// The adapter keeps references back to the list and to this view, and must get them before
		// Init_ContentFileListView and List_InsertItem are used.
		m_pContentFileListView.m_pListView = m_pListView;
		m_pContentFileListView.m_pGreenContentView = this;
		m_pContentFileListView.Init_ContentFileListView(theApp.m_pActivity, R.layout.greencontent_filelistitem);

		// Each new view gets its ID before it is added, so the next view's BELOW rule can find it:
		// list, then button, then description, then the second button.
		RelativeLayout.LayoutParams paramBackMid1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		paramBackMid1.addRule(RelativeLayout.BELOW,  CTRLID_CONTENT_FILELISTVIEW);
		paramBackMid1.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
		Button btn =  new Button(getContext());
		btn.setId(CTRLID_CONTENT_BUTTON_DOWNLOAD);
		rl.addView(btn, paramBackMid1);
		m_btnDownload = btn;
		m_btnDownload.setText("       다 운 로 드       ");
		m_btnDownload.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
		m_btnDownload.setOnClickListener(this);


		RelativeLayout.LayoutParams paramBackMid2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		paramBackMid2.addRule(RelativeLayout.BELOW,  CTRLID_CONTENT_BUTTON_DOWNLOAD);
		WebView pWebView =  new WebView(getContext());
		pWebView.setId(CTRLID_CONTENT_WEB_DESCRIPTION);
		rl.addView(pWebView, paramBackMid2);
		m_webDescription =  pWebView;



		// 파일 정보 설정
		for (Iterator<DFileItem> iterList = m_pListFI.iterator(); iterList.hasNext();) {
			DFileItem 	pFI =  iterList.next();
			m_pContentFileListView.List_InsertItem(pFI);
			// Each file that passes this check overwrites the main content ID, so the last such
			// file in the list decides it; if none passes, the ID keeps its earlier value.
			if (pFI.CPContent_IsFreeCheckFileType(0)==0)
			{
				m_pGreenContentItem.m_strMainContentID = pFI.m_strContentID;
			}
		}
		// Refreshes the list once, after all inserts.
		m_pContentFileListView.notifyDataSetChanged();

		// 그린 컨텐츠 뷰에서 해당 아이템 상세 정보를 보이게 한다.
		String 	strURL = String.format("http://m.contentsite.example/AppViewDetail.html?num=%s", m_pGreenContentItem.m_strID);
		// The description page is keyed by the item's ID and loads asynchronously into the
		// WebView.
		m_webDescription.loadUrl(strURL);

		RelativeLayout.LayoutParams paramBackMid3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		paramBackMid3.addRule(RelativeLayout.BELOW,  CTRLID_CONTENT_WEB_DESCRIPTION);
		paramBackMid3.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
		btn =  new Button(getContext());
		btn.setId(CTRLID_CONTENT_BUTTON_DOWNLOAD2);
		rl.addView(btn, paramBackMid3);
		// m_btnDownload now points at the second button; both buttons keep this view as their
		// click listener.
		m_btnDownload = btn;
		m_btnDownload.setText("       다 운 로 드       ");
		m_btnDownload.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
		m_btnDownload.setOnClickListener(this);

	}


	/**
	 * Handles both download buttons in the same way and ignores clicks from any other view.
	 */
	@Override

	public void onClick(View v) {
		String[] strOutContentID = new String[1];
		int[] iOutType = new int[1];
		int rst;
		int iButtonID = v.getId();

		if (iButtonID == CTRLID_CONTENT_BUTTON_DOWNLOAD || iButtonID == CTRLID_CONTENT_BUTTON_DOWNLOAD2) {

			// The result must be positive to go on; otherwise the click does nothing and shows no
			// message.
			rst = m_pGreenContentItem.WebLink_GetContentID(strOutContentID, iOutType);
			if (rst>0) {
				// Without a main content ID, set in GC_SetContentInfo, the user is told there is
				// nothing to download and no request is made.
				if (m_pGreenContentItem.m_strMainContentID == null || m_pGreenContentItem.m_strMainContentID.length()<1)
				{
					CUtilAN.AfxMessageBox("다운로드 할 컨텐츠 항목이 없습니다.");
					return;
				}

				DFileItem pFI = new DFileItem();

				pFI.m_iType = 9;
				pFI.m_strContentID = m_pGreenContentItem.m_strMainContentID;

				// Collects files in their original order whose checkbox flag is set; the flags are
				// read from the same DFileItem objects passed to the adapter.
				ArrayList<DFileItem> m_pListFICheck =  new ArrayList<DFileItem>();
				Iterator<DFileItem> iterList = m_pListFI.iterator();
				while (iterList.hasNext())
				{
					DFileItem 	pFICheck =  iterList.next();
					if (pFICheck.m_bCheckBoxStatus)
					{
						m_pListFICheck.add(pFICheck);
					}
				}

				// The selected list is passed on even when it is empty, for example when no
				// checkbox is ticked.
				theApp.m_UpDownWnd.UD_AddDownloadCP(null, m_pListFICheck, 0, 0, 1);
			}
		}
	}

}
