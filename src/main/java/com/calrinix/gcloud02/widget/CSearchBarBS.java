/*
 * Builds a search bar in code: a logo on the left, a white single-line text field, a search button
 * on the right and a clear button laid over the field's right end. InitSearchBar must run once
 * before any method that touches the child views, and every child size is derived from the bar
 * height it takes in pixels. A search, from the button or the keyboard's search key, is posted as
 * a Message to m_handlerButton, which the owner must assign first. The text watcher shows the
 * clear button only while the field has text, and tapping the logo calls theApp.MainView_Create.
 */
package com.calrinix.gcloud02.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.util.CUtilRes;

public class CSearchBarBS extends RelativeLayout implements View.OnClickListener, EditText.OnEditorActionListener, View.OnKeyListener, TextWatcher
{
    /**
     * Fixed view ids serve three purposes: setId, the RelativeLayout rules that place siblings,
     * and onClick, which uses them to tell buttons apart.
     */
    public static 	final int 			CTRLID_ICON 			= 77000;
    public static 	final int 			CTRLID_BACK_MID 		= 77001;
    public static 	final int 			CTRLID_BACK_RIGHT 		= 77002;
    
    public static	int 				CTRLID_SEARCHEDITTEXT 	= 77010;
    public static 	final int 			CTRLID_CLEARBUTTON 		= 77011;
    public static 	final int 			CTRLID_SEARCHBUTTON 	= 77012;

    /**
     * Receives each search as what 0, arg1 the search button id and obj the button. It is not
     * assigned here, so the owner must set it before a search can be triggered.
     */
    public 			Handler						m_handlerButton;
    public			EditText					m_textView;
    /**
     * An empty listener is set on the text field, so taps on the field do nothing and never reach
     * this class's onClick.
     */
    public 			OnClickListener 			m_OnClickListener = new OnClickListener ()
             										{
														public void onClick(View v)
														{
														}
			 										};
    public			ImageView					m_imgViewBackLeft;
    public			ImageView					m_imgViewBackMid;
    public			ImageView					m_imgViewBackRight;

    public			ImageView					m_btnSearch;
    public			ImageView					m_btnCancel;

    RelativeLayout 				m_LayoutMain;
    
    /**
     * Set to 1 by the first InitSearchBar call, so later calls return 0 without adding the views a
     * second time.
     */
    public int					m_iCreated = 0;
    
    // Constructors
    public CSearchBarBS(Context context)
    {
        super(context);
    }

    public CSearchBarBS(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CSearchBarBS(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    
    /**
     * Both loaders cast the drawable to BitmapDrawable, so the resource must be a plain bitmap;
     * any other drawable type throws ClassCastException.
     */
    public Bitmap LoadBitmapFromResource(int iResID)
    {
        Resources r = getContext().getResources();
        BitmapDrawable bdr = (BitmapDrawable)r.getDrawable(iResID);
        Bitmap bitmap = bdr.getBitmap();
    	
        return bitmap;
    }
    
    public BitmapDrawable LoadBitmapDrawableFromResource(int iResID)
    {
        Resources r = getContext().getResources();
        BitmapDrawable bdr = (BitmapDrawable)r.getDrawable(iResID);
    	return bdr;
    }

	/**
	 * Returns 1 when it built the bar and 0 when the bar was already built.
	 */
	public int InitSearchBar(int iSearchBarHeight) 
	{
		int iResult = 0;
		
		if(m_iCreated > 0)
		{
			iResult = 0;
			return iResult;
		}

		m_iCreated = 1;

   	 	RelativeLayout.LayoutParams param = null;

        m_LayoutMain = new RelativeLayout(getContext());
        // All children go into an inner layout that fills this view and has 5 dp of padding on
        // every side.
        this.addView(m_LayoutMain, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
         
        this.setBackgroundColor(CUtilRes.Color_GetColor(R.color.MAIN_SEARCHBAR_COLOR));
        this.getHeight();
        m_LayoutMain.setBackgroundColor(CUtilRes.Color_GetColor(R.color.MAIN_SEARCHBAR_COLOR));

        int iBackPadding = CUtilAN.Dimen_DPToPixel(5);
        m_LayoutMain.setPadding(iBackPadding, iBackPadding, iBackPadding, iBackPadding);

        int iBackHeight = iSearchBarHeight;

        // Integer division runs first, so the logo height is rounded down to a multiple of 4. A 70
        // px bar gives 70/7*4 = 40, and so does a 75 px bar; the width is 2.7 times that, 108 px.
        float fHeight = iSearchBarHeight/7*4;
        float fWidth = fHeight * 2.70f;

        int iMargin = CUtilAN.Dimen_DPToPixel(5);
        
        param = new RelativeLayout.LayoutParams((int)fWidth, (int)fHeight);
       	param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // -1 is RelativeLayout.TRUE, the value that turns on a rule that takes no anchor.
        param.addRule(RelativeLayout.CENTER_VERTICAL, -1);
       	param.setMargins(0, 0, iMargin, 0);

       	m_imgViewBackLeft = new ImageView(getContext());
       	m_imgViewBackLeft.setId(CTRLID_ICON);
       	m_imgViewBackLeft.setBackgroundResource(R.drawable.common_search_logo);
       	m_imgViewBackLeft.setAdjustViewBounds(true);
       	m_LayoutMain.addView(m_imgViewBackLeft, param);
       	m_imgViewBackLeft.setOnClickListener(this);

       	// The right background's width is the bar height /6*8 with integer division: 60 gives 80,
       	// and 70 gives 11*8 = 88.
       	int iWidth = 	iBackHeight/6*8;

       	param = new RelativeLayout.LayoutParams(iWidth, iBackHeight);
       	param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
       
       	m_imgViewBackRight = new ImageView(getContext());
       	m_imgViewBackRight.setId(CTRLID_BACK_RIGHT);
       	m_imgViewBackRight.setAdjustViewBounds(true);

       	m_LayoutMain.addView(m_imgViewBackRight, param);

       	// The middle background stretches between the logo and the right background at the full
       	// bar height.
       	param = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, iBackHeight);
       	param.addRule(RelativeLayout.RIGHT_OF, CTRLID_ICON);
       	param.addRule(RelativeLayout.LEFT_OF, CTRLID_BACK_RIGHT);
        
       	m_imgViewBackMid = new ImageView(getContext());
       	m_imgViewBackMid.setId(CTRLID_BACK_MID);

       	m_imgViewBackMid.setAdjustViewBounds(true);

       	m_LayoutMain.addView(m_imgViewBackMid, param);

       	// The field is 70% of the bar height, for example 49 px for a 70 px bar.
       	fHeight = iSearchBarHeight * 0.70f; 
       	param = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, (int)fHeight);
       
       	m_textView = new EditText(getContext());
       	m_textView.setId(CTRLID_SEARCHEDITTEXT);
       	m_textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
       	m_textView.setBackgroundColor(Color.WHITE);
       	m_textView.setTextColor(0xFF303030);
       
       	m_textView.setSingleLine(true);
       	m_textView.setGravity(Gravity.CENTER_VERTICAL);

       	// Caps input at 50 characters; longer pasted text is cut off.
       	m_textView.setFilters(new InputFilter[] 
       	                                     { 
													new InputFilter.LengthFilter(50) 
       	                                     } );

       	m_textView.setHint("");
       	m_textView.setHintTextColor(Color.argb(100, 150, 150, 150) );
       
       	m_textView.setPadding(CUtilAN.Dimen_DPToPixel(5), 0, 0, 0);
      	
       	// Gives the keyboard a search key, which arrives in onEditorAction as IME_ACTION_SEARCH.
       	m_textView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
       	m_textView.setOnEditorActionListener(this);
       	m_textView.setOnClickListener(m_OnClickListener);
       	m_textView.addTextChangedListener(this);

       	param.addRule(RelativeLayout.RIGHT_OF, CTRLID_ICON);
       	// RelativeLayout resolves these rules by sibling id, so the search button can bound the
       	// field on the right even though it is added after it.
       	param.addRule(RelativeLayout.LEFT_OF, CTRLID_SEARCHBUTTON);
       	param.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        
       	m_LayoutMain.addView(m_textView, param);
      
       	fHeight = iSearchBarHeight * 0.7f;
       	fWidth = fHeight;
       	param = new RelativeLayout.LayoutParams((int)fWidth, (int)fHeight);
       	m_btnSearch = new ImageView(getContext());

       	m_btnSearch.setId(CTRLID_SEARCHBUTTON);
       	m_btnSearch.setScaleType(ImageView.ScaleType.FIT_XY);
       	m_btnSearch.setOnClickListener(this);
       	m_btnSearch.setBackgroundDrawable( CUtilAN.StateListDrawable_Make(R.drawable.common_search_btn_search_normal,R.drawable.common_search_btn_search_touch) );

       	param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
       	param.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        
       	// The right margin is an eighth of the bar height, 8 px for a 70 px bar.
       	param.rightMargin = iBackHeight/8;
       	m_LayoutMain.addView(m_btnSearch, param);

       	// The clear button is a square half the bar height, 35 px for a 70 px bar.
       	int iCancelBtnW =  iBackHeight/2*1;
        
       	param = new RelativeLayout.LayoutParams(iCancelBtnW, iCancelBtnW);
       	m_btnCancel = new ImageView(getContext());
       	m_btnCancel.setId(CTRLID_CLEARBUTTON);
       	m_btnCancel.setScaleType(ImageView.ScaleType.FIT_XY);
       	m_btnCancel.setOnClickListener(this);
       	m_btnCancel.setBackgroundDrawable( CUtilAN.StateListDrawable_Make(R.drawable.common_search_btn_delete_normal,R.drawable.common_search_btn_delete_touch) );

       	// Hidden until afterTextChanged sees text; INVISIBLE keeps its space in the layout.
       	m_btnCancel.setVisibility(View.INVISIBLE);
       	{
       		// Aligned to the field's right edge, so it sits inside the field next to the search
       		// button, with margins of an eighth of the bar height.
       		param.addRule(RelativeLayout.ALIGN_RIGHT, CTRLID_SEARCHEDITTEXT);
       		param.addRule(RelativeLayout.CENTER_VERTICAL, -1);
       		param.rightMargin = iBackHeight/8;
       		param.leftMargin = iBackHeight/8;
       		m_LayoutMain.addView(m_btnCancel, param);
       	}

        iResult = 1;

        return iResult;
    }
	
	@Override
	protected void onFinishInflate() 
	{
		super.onFinishInflate();
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) 
	{
		super.onSizeChanged(w, h, oldw, oldh);
	}
	
    /**
     * Takes focus away from the text field by requesting it for the clear button; InitSearchBar
     * must have run first.
     */
    public void SB_Edit_KillFocus()
    {
        m_btnCancel.requestFocusFromTouch();
    }

    /**
     * Setting the text also runs afterTextChanged, which updates the clear button.
     */
    public void SB_SetSearchText(String strText)
    {
        m_textView.setText(strText);
	}
	
	public String SB_GetSearchText()
    {
        return m_textView.getText().toString();
	}

    public void SB_SetSearchHint(String strHint)
    {
        m_textView.setHint(strHint);
    }

    public void onClick(View v)
    {
        // Buttons are told apart by the fixed ids given in InitSearchBar.
        if(   v.getId() == CTRLID_SEARCHBUTTON )
        {
       		Message msg = Message.obtain();
       		msg.what = 0;
       		msg.arg1 = v.getId();
       		msg.arg2 = 0;
       		msg.obj = v;
       		m_handlerButton.sendMessage(msg);
       		// The message is only queued, so the handler runs it later on its own looper, after
       		// the keyboard has been hidden here.
       		CUtilAN.KeyBoard_Hide(m_textView);
        }
        else if( v.getId() == CTRLID_CLEARBUTTON )  //clear
        {
            // Emptying the field triggers afterTextChanged, which hides this button again.
            m_textView.setText("");
        }
        else if( v.getId() == CTRLID_SEARCHEDITTEXT )
        {
        }
        else if( v == m_imgViewBackLeft)
        {
        	theApp.MainView_Create();
        }
    }

	/**
	 * Shows a toast and logs every call and its action. It returns false, so the key event is not
	 * consumed.
	 */
	public boolean onKey(View v, int keyCode, KeyEvent event) 
	{
        CUtilAN.ToastShow("onKey");
        Log.i("onKey", "event.getAction() :"+event.getAction());
        
        if(event.getAction() == KeyEvent.ACTION_DOWN)
        {
            CUtilAN.ToastShow("onKey Down");
            Log.i("onKey", "onKey Down");
        }
        if(event.getAction() == KeyEvent.ACTION_UP)
        {
            CUtilAN.ToastShow("onKey Up");
            Log.i("onKey", "onKey Up");
        }
       	return false;
	}
	
	public void beforeTextChanged(CharSequence s, int start, int count, int after) 
	{
	}

	//----------------------------------------------------------------
    public void onTextChanged(CharSequence s, int start, int before, int count) 
    {
    }

	//----------------------------------------------------------------
	public void afterTextChanged(Editable s) 
	{
       	// Runs after every edit, including setText calls, so the clear button always matches
       	// whether the field is empty.
       	int iTextLength = s.length();
		
		if(iTextLength == 0)
		{
			m_btnCancel.setVisibility(View.INVISIBLE);
		}
		else
		{
			m_btnCancel.setVisibility(View.VISIBLE); 		
		}
	}

	/**
	 * Builds the same message as a search button click, so the handler cannot tell which of the
	 * two started the search.
	 */
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) 
	{         
        if ( actionId == EditorInfo.IME_ACTION_DONE )
        {
        }
		else 
		if ( actionId == EditorInfo.IME_ACTION_SEARCH )
        {
       		Message msg = Message.obtain();
       		msg.what = 0;
       		msg.arg1 = m_btnSearch.getId();
       		msg.arg2 = 0;
       		msg.obj = m_btnSearch;
       		
       		m_handlerButton.sendMessage(msg);
        }
        
        // The keyboard is hidden for every editor action, and returning false lets the field do
        // its default handling as well.
        CUtilAN.KeyBoard_Hide(m_textView);
        return false;
	}
	
	/**
	 * Both touch overrides only log, then defer to RelativeLayout.
	 */
	public boolean onTouchEvent(MotionEvent event) 
	{
		Log.i("onTouchEvent", "onTouchEvent");
		return super.onTouchEvent(event);
	}
	
	public boolean dispatchTouchEvent(MotionEvent ev) 
	{
		Log.i("dispatchTouchEvent", "dispatchTouchEvent");
		return super.dispatchTouchEvent(ev);
	}
}
