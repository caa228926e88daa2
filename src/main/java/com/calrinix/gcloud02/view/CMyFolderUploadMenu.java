/*
 * Builds an upload menu of five tappable rows and shows it as a dialog over the main frame.
 * Init_CMyFolderUploadMenu must run first: it inflates the layout, sets up the navigation bar and
 * wires every row and the background to one click listener. Dlg_Show then wraps this view in a new
 * Dialog sized to the root frame. A row tap hands off to m_pMyFolderWnd or CUtilAN and then
 * dismisses the dialog, while a tap on the background only dismisses it. m_Dialog is the shared
 * state and is held only while a dialog exists.
 */
package com.calrinix.gcloud02.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.storageproxy.DFileItem;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.util.CUtilRes;
import com.calrinix.gcloud02.util.CUtilView;
import com.calrinix.gcloud02.widget.CNavigationBarBSSub;

public class CMyFolderUploadMenu extends RelativeLayout
{
	public RelativeLayout	m_LayoutMain;

	// NavigationBar
	public CNavigationBarBSSub m_NavBar;
	public Button    	   m_btnNavRight;

	RelativeLayout		m_ItemLayoutImage;
	RelativeLayout		m_ItemLayoutVideo;
	RelativeLayout		m_ItemLayoutAudio;
	RelativeLayout		m_ItemLayoutExplorer;
	RelativeLayout		m_ItemLayoutOutExplorer;

	Dialog          	m_Dialog;

	/**
	 * Owner window that receives the picker requests; it must be assigned before the image, video,
	 * audio or explorer row is tapped, since the listener calls it without a null check.
	 */
	public CMyFolderWnd	m_pMyFolderWnd = null;

	int				m_iParentViewIndex;
	int				m_iParentType;

	DFileItem       m_pFileItem;

	public CMyFolderUploadMenu(Context context, AttributeSet attrs, int defStyle)
	{
	super(context, attrs, defStyle);
	}

	public CMyFolderUploadMenu(Context context, AttributeSet attrs)
	{
	super(context, attrs);
	}

	public CMyFolderUploadMenu (Context context)
	{
	super(context);
	}

	void Init_CMyFolderUploadMenu()
	{
		//--------------------------------------------------------------------
		//                  MainLayout
		m_LayoutMain = (RelativeLayout)View.inflate(getContext(), R.layout.myfolder_upload_menu, null);
		// The layout is inflated with no parent, so it fills this view only through the params
		// given here.
		addView(m_LayoutMain, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);


		//----------------------------------------- [ NavigationBar ] -----------------------------------------
		// set NavigatoinBar Region...
		m_NavBar = (CNavigationBarBSSub)findViewById(R.id.MAIN_NAVIGATIONBAR);
		m_NavBar.NB_Init();

		m_NavBar.NB_SetNavigationText("파일 업로드");
		m_NavBar.setBackgroundColor(CUtilRes.Color_GetColor(R.color.CTRL_ALERTDLG_HEADER_COLOR));

		// set Right Button
		m_btnNavRight     	    = new Button(getContext());

		m_ItemLayoutImage      = (RelativeLayout)findViewById(R.id.MYFOLDER_UPLOAD_MENUITEM_IMAGE);
		m_ItemLayoutVideo      = (RelativeLayout)findViewById(R.id.MYFOLDER_UPLOAD_MENUITEM_VIDEO);
		m_ItemLayoutAudio      = (RelativeLayout)findViewById(R.id.MYFOLDER_UPLOAD_MENUITEM_AUDIO);
		m_ItemLayoutExplorer   = (RelativeLayout)findViewById(R.id.MYFOLDER_UPLOAD_MENUITEM_EXPLORER);
		m_ItemLayoutOutExplorer   = (RelativeLayout)findViewById(R.id.MYFOLDER_UPLOAD_MENUITEM_OUTEXPLORER);

		m_ItemLayoutImage.setOnClickListener(m_OnLayoutClickListener);
		m_ItemLayoutVideo.setOnClickListener(m_OnLayoutClickListener);
		m_ItemLayoutAudio.setOnClickListener(m_OnLayoutClickListener);
		m_ItemLayoutExplorer.setOnClickListener(m_OnLayoutClickListener);
		m_ItemLayoutOutExplorer.setOnClickListener(m_OnLayoutClickListener);
		// The main layout shares the row listener so that a tap outside the rows closes the menu.
		m_LayoutMain.setOnClickListener(m_OnLayoutClickListener);


		CUtilView.View_SetClickColorInt(m_ItemLayoutImage, 0);
		CUtilView.View_SetClickColorInt(m_ItemLayoutVideo, 0);
		CUtilView.View_SetClickColorInt(m_ItemLayoutAudio, 0);
		CUtilView.View_SetClickColorInt(m_ItemLayoutExplorer, 0);
		CUtilView.View_SetClickColorInt(m_ItemLayoutOutExplorer, 0);
	}

  View.OnClickListener  m_ButtonOnClickListener = new View.OnClickListener()
  {
    public void onClick(View v)
    {
    }
  };

  View.OnClickListener  m_OnLayoutClickListener = new View.OnClickListener()
  {
    // Views are compared by reference against the stored fields, so only the five rows and the
    // main layout match a branch; any other view falls through to the dismiss at the end.
    public void onClick(View v)
    {
      // 0 = image, 1 = video, 2 = audio
      if (v == m_ItemLayoutImage)
      {
         m_pMyFolderWnd.FilePicker_AlbumFolderViewCreate( 0 );
      }
      else if (v == m_ItemLayoutVideo)
      {
         m_pMyFolderWnd.FilePicker_AlbumFolderViewCreate( 1 );
      }
      else if (v == m_ItemLayoutAudio)
      {
         m_pMyFolderWnd.FilePicker_AlbumFolderViewCreate( 2 );
      }
      else if (v == m_ItemLayoutExplorer)
      {
         m_pMyFolderWnd.FilePicker_FileViewCreate();
      }
      else if (v == m_ItemLayoutOutExplorer)
      {
    	  // This row does not use m_pMyFolderWnd, so it works even when the owner window is unset.
    	  CUtilAN.Activity_GetOpenFileName(null);
      }
      else if (v == m_LayoutMain)
      {
    		Dlg_Dissmiss();
            return;
      }

      // Every row branch reaches this single dismiss, so the menu closes after it hands off the
      // request.
      Dlg_Dissmiss();
    }
  };

  //-------------------------------------------------------------------------

  public void Dlg_Show()
  {
      // Nothing is shown if the main activity or its root frame is missing, and m_Dialog then
      // keeps its previous value.
      if (theApp.m_pActivityMain != null)
      {
        FrameLayout  fl = (FrameLayout)theApp.m_pActivityMain.findViewById(R.id.MAIN_ROOT_FRAME);
  	  if (fl != null)
  	  {
  		// These are the frame's current sizes, so they are 0 by 0 if the frame has not been laid
  		// out yet, and the content gets that size.
  		int iWidth  = fl.getWidth();
 		int iHeight = fl.getHeight();


		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(iWidth, iHeight);

	  	m_Dialog = new Dialog(getContext());
	  	m_Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    m_Dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0xffffffff));
	    // Each call builds a new Dialog around this same view, so the view first leaves the content
	    // of an earlier dialog.
	    if (getParent() instanceof ViewGroup)
	        ((ViewGroup)getParent()).removeView(this);
	    m_Dialog.setContentView(this, params);
	    m_Dialog.setCancelable(true);
	    m_Dialog.setCanceledOnTouchOutside(true);

	    // Replaces the white background set above with a fully transparent one (alpha 0) before
	    // the dialog is shown.
	    m_Dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00));

	    Window wnd = m_Dialog.getWindow();
	    WindowManager.LayoutParams wlp = wnd.getAttributes();

	    // The animation style is written into the window's attribute object before show is called.
	    wlp.windowAnimations = R.style.CustomDialogAnimation;

	    m_Dialog.show();

  	  }
      }
  }

  public void Dlg_Dissmiss()
  {
  	// Does nothing when no dialog exists; clearing m_Dialog makes the next Dlg_Show build a fresh
  	// one.
  	if (m_Dialog != null)
  	{
  		if (m_Dialog.isShowing())
  		    m_Dialog.dismiss();
  		m_Dialog = null;
  	}
  }


}
