/*
 * Builds the same search bar as CSearchBarBS, but takes its view tree from the searchbar layout
 * resource instead of building it in code. InitSearchBar inflates the layout and finds the logo,
 * text field, search button and clear button by resource id. It then adds the length cap, search
 * key, listeners and button drawables, while sizes and placement come from the layout. Searches
 * are posted to m_handlerButton, clicks are told apart by view reference rather than id, and the
 * clear button is shown only while the field holds text.
 */
package com.calrinix.gcloud02.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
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

public class CSearchBarBSRes extends RelativeLayout implements View.OnClickListener, EditText.OnEditorActionListener, View.OnKeyListener, TextWatcher
{
    /**
     * Must be assigned by the owner before any search. It receives what 0, arg1 the search
     * button's resource id and obj the button.
     */
    public 			Handler						m_handlerButton;
    public			EditText					m_textView;
    /**
     * An empty listener on the text field, so taps on the field never reach this class's onClick.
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
     * Set to 1 by the first InitSearchBar call; repeat calls return 0 and change nothing.
     */
    public int					m_iCreated = 0;
    
    // Constructors
    public CSearchBarBSRes(Context context)
    {
        super(context);
    }

    public CSearchBarBSRes(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CSearchBarBSRes(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    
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

	public int InitSearchBar(int iSearchBarHeight) 
	{
		int iResult = 0;
		
		if(m_iCreated > 0)
		{
			iResult = 0;
			return iResult;
		}
		m_iCreated = 1;

        // Inflated with no parent, so the root's layout_* attributes are not applied; the addView
        // below gives it full size instead.
        m_LayoutMain = (RelativeLayout)View.inflate(getContext(), R.layout.searchbar, null);
		this.addView(m_LayoutMain, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
         
        this.setBackgroundColor(CUtilRes.Color_GetColor(R.color.MAIN_SEARCHBAR_COLOR));
        this.getHeight();
        m_LayoutMain.setBackgroundColor(CUtilRes.Color_GetColor(R.color.MAIN_SEARCHBAR_COLOR));

        // These lookups work only because m_LayoutMain was added to this view first. Each id must
        // exist in the searchbar layout with the matching view type, or the cast fails or a later
        // call meets null.
        m_imgViewBackLeft = (ImageView)findViewById(R.id.SEARCHBAR_ICON);
        m_textView = (EditText)findViewById(R.id.SEARCHBAR_SEARCHTEXT);
        m_btnSearch = (ImageView)findViewById(R.id.SEARCHBAR_SEARCHBUTTON);
        m_btnCancel = (ImageView)findViewById(R.id.SEARCHBAR_CLEARBUTTON);
        
        
       	m_imgViewBackLeft.setOnClickListener(this);

        // Caps input at 50 characters on top of whatever the layout sets.
        m_textView.setFilters(new InputFilter[] 
                             { 
									new InputFilter.LengthFilter(50) 
                             } );

        // Gives the keyboard a search key, which is routed to onEditorAction.
        m_textView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        m_textView.setOnEditorActionListener(this);
        m_textView.setOnClickListener(m_OnClickListener);
        m_textView.addTextChangedListener(this);

       	m_btnSearch.setScaleType(ImageView.ScaleType.FIT_XY);
       	m_btnSearch.setOnClickListener(this);
       	
       	m_btnSearch.setBackgroundDrawable( CUtilAN.StateListDrawable_Make(R.drawable.common_search_btn_search_normal,R.drawable.common_search_btn_search_touch) );

       	m_btnCancel.setScaleType(ImageView.ScaleType.FIT_XY);
       	m_btnCancel.setOnClickListener(this);
       	m_btnCancel.setBackgroundDrawable( CUtilAN.StateListDrawable_Make(R.drawable.common_search_btn_delete_normal,R.drawable.common_search_btn_delete_touch) );

 
        // Returns 1 on the first build and 0 on repeat calls.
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
     * Moves focus off the text field onto the clear button; InitSearchBar must have run first.
     */
    public void SB_Edit_KillFocus()
    {
        m_btnCancel.requestFocusFromTouch();
    }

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
        // Branches compare view references, so they depend on the fields found in InitSearchBar.
        if( v == m_btnSearch )
        {
       		Message msg = Message.obtain();
       		msg.what = 0;
       		// arg1 carries the layout's resource id for the search button, not a fixed constant as
       		// in CSearchBarBS.
       		msg.arg1 = v.getId();
       		msg.arg2 = 0;
       		msg.obj = v;
       		m_handlerButton.sendMessage(msg);
       		CUtilAN.KeyBoard_Hide(m_textView);
        }
        else if( v == m_btnCancel)  //clear
        {
            // Clearing the field triggers afterTextChanged, which hides the clear button.
            m_textView.setText("");
        }
        else if( v == m_textView )
        {
        }
        else if( v == m_imgViewBackLeft)
        {
        	theApp.MainView_Create();
        }
    }

	/**
	 * Shows a toast and logs every call. It returns false, so the key event is not consumed.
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
       	// The clear button's visibility follows the field's length after every edit, including
       	// setText.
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
	 * The search key sends the same message as tapping the search button. The keyboard is hidden
	 * for any action, and returning false keeps the field's default handling.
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
