/*
 * Shows a one-line ticker that slides rows of text upward, each row with an optional level icon
 * and a bracketed label. Init_TickerBS builds a ViewFlipper holding two reusable row layouts and
 * seeds m_listTicker with three blank entries. AddTickerMsg then starts a Handler loop that calls
 * Ticker_RollingFlipper every 4000 ms. Each step flips to the other row, binds it to the head of
 * m_listTicker and moves that entry to the tail, so the list works as a rotating queue. Tapping a
 * row posts its entry to m_HandlerOnClickTicker, and attaching or detaching the view resumes or
 * cancels the loop.
 */
package com.calrinix.gcloud02.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.calrinix.gcloud02.R;

import java.util.ArrayList;
import java.util.Iterator;

public class CTickerBS extends RelativeLayout implements View.OnClickListener, View.OnKeyListener, TextWatcher{

	/**
	 * Message what value sent to m_HandlerOnClickTicker when a row is tapped; obj carries that
	 * row's CTickerBSData.
	 */
	public static final int TICKERBS_WM_ITEMCLICK				= 111;	
	
	public static final int CTRLID_IMG_LEFT 					= 77000;
	/**
	 * Every row gets its own children with these ids, so TickerLayout_Set looks them up with
	 * Layout.findViewById to reach only the row it is filling.
	 */
	public static final int CTRLID_LEVEL_ICON 					= 77001;
	public static final int CTRLID_BACK_MID 					= 77002;
	public static final int CTRLID_BACK_RIGHT 					= 77003;
	public static int CTRLID_SEARCHEDITTEXT 					= 77010;
	public static int CTRLID_TEXT_USERID 						= 77020;
	
	/**
	 * Ticker height in pixels from Init_TickerBS; TickerLayout_Create sizes the icon from it, so
	 * it must be set before rows are built.
	 */
	public  int m_iHeight;
	
	public  Button  m_btnSearch;
	public  Button  m_btnCancel;
	public  EditText m_textView;	
	
	public  ImageView  m_imgViewBackLeft;
	public  ImageView  m_imgViewBackMid;
	public  ImageView  m_imgViewBackRight;
	
	ViewFlipper m_Flipper;
	
	/**
	 * Message what 0 triggers one flip and then queues the next one 4000 ms later, so the loop
	 * continues until onDetachedFromWindow removes the pending message. The default constructor
	 * ties it to the looper of the thread that builds the view.
	 */
	Handler m_handlerRolling = new Handler(){
		public void handleMessage(Message msg){

			super.handleMessage(msg);
			Ticker_RollingFlipper();
			m_handlerRolling.sendEmptyMessageDelayed(0, 4000);
		}		
	};	
	
	public View.OnClickListener  m_OnClickListener = new View.OnClickListener(){
		public void onClick(View v){
			
			// Rows are plain RelativeLayouts like m_RollingLayoutCur, and the row's tag holds the
			// entry it shows at tap time.
			if( v.getClass().equals(m_RollingLayoutCur.getClass())){    
					
				CTickerBSData pTI = (CTickerBSData)v.getTag();
				if(pTI != null){ 
					if(m_HandlerOnClickTicker!=null){ 
	    				Message msg = Message.obtain();
	    				msg.what = TICKERBS_WM_ITEMCLICK;
						msg.obj = (Object) pTI;
	    				m_HandlerOnClickTicker.sendMessage(msg);  
					}
				}	
				
			} 
		}
		
	};	
	
	/**
	 * Rotating queue in which index 0 is the next entry to show; the rows' tags point at entries
	 * in it.
	 */
	public  ArrayList<CTickerBSData> m_listTicker = new  ArrayList<CTickerBSData>();
	
	int m_iRollingCount = 0;
	
	/**
	 * Set to the first row in Init_TickerBS and not updated on flips; the click listener uses only
	 * its class.
	 */
	RelativeLayout  m_RollingLayoutCur = null;	
    
    /**
     * Nothing shown resets this, so Clear leaves the loop running over whatever entries remain.
     */
    public boolean  m_bChangeStart = false;
	  
	public Handler  m_HandlerOnClickTicker = null;	
	
	public CTickerBS(Context context) {
		super(context);
	}

	public CTickerBS(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	public CTickerBS(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
	   super.onDraw(canvas);	      

	   // Draws a 2 px gray border along the clip bounds; this runs only because Init_TickerBS
	   // calls setWillNotDraw(false).
	   Paint p = new Paint();	
	   p.setColor(Color.GRAY);	   	   
	   p.setStyle(Style.STROKE);
	   p.setStrokeWidth(2);
	   
	   Rect rectRound = canvas.getClipBounds();	   

	   canvas.drawRect(rectRound, p);
	}	
	
	/**
	 * Must run once before AddTickerMsg, because it creates m_Flipper, which Ticker_RollingFlipper
	 * uses. Always returns 1.
	 */
	public int Init_TickerBS(int iHeight){
			
		this.setBackgroundColor(Color.WHITE);
		
		m_iHeight = iHeight;		
		
		m_Flipper = new ViewFlipper(this.getContext());
		RelativeLayout.LayoutParams paramFlipper	= new RelativeLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT );
		paramFlipper.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		paramFlipper.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// -1 is RelativeLayout.TRUE; aligning both left and right makes the flipper span the full
		// width despite WRAP_CONTENT.
		paramFlipper.addRule(RelativeLayout.CENTER_VERTICAL, -1);			 		
		this.addView( m_Flipper, paramFlipper );	 
    	
		CTickerBSData pTI;
		
		// The three blank entries have type 0 (TMTYPE_OUTSITE) and rotate along with real entries
		// until Clear(0) or a negative Clear removes them.
		pTI = new  CTickerBSData();
		pTI.m_strText = "";
		m_listTicker.add(pTI);
		
		pTI = new  CTickerBSData();
		pTI.m_strText = "";
		m_listTicker.add(pTI);
		
		pTI = new  CTickerBSData();
		pTI.m_strText = "";
		m_listTicker.add(pTI);
		
		// Both rows start bound to the third blank entry, so the ticker first shows nothing.
		RelativeLayout LayoutRolling1 = TickerLayout_Create(pTI);
		RelativeLayout LayoutRolling2 = TickerLayout_Create(pTI);
		
		RelativeLayout.LayoutParams paramRolling	= new RelativeLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
		paramRolling.addRule(RelativeLayout.RIGHT_OF, CTRLID_IMG_LEFT);
		paramRolling.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		paramRolling.addRule(RelativeLayout.CENTER_VERTICAL, -1);	
		paramRolling.setMargins(10, 0,  0,  0);
		
		m_Flipper.addView(LayoutRolling1);  
		m_Flipper.addView(LayoutRolling2);  
		m_RollingLayoutCur = LayoutRolling1;
		
		// A ViewGroup skips onDraw by default, so without this the border would not appear.
		this.setWillNotDraw(false);
		return 1;
	}	
	
	/**
	 * Builds one row: the level icon at the left, the label text to its right, then the message
	 * text reaching toward the right edge. It then fills the row from pTI.
	 */
	RelativeLayout TickerLayout_Create(CTickerBSData pTI){
			RelativeLayout LayoutText = new RelativeLayout(this.getContext());
		    
		    int iHeight = this.getHeight();		    
		    // The icon is a square half the ticker height: for m_iHeight 80, the height is 80/10*5
		    // = 40 and the width is 40/10*10 = 40.
		    int iLevelIconHeight = (int)(m_iHeight/10.0f*5);
		    int iLevelIconWidth  = (int)(iLevelIconHeight/10.0f*10);
		    
		    RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams( iLevelIconWidth, iLevelIconHeight );
		    param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		    param.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		    param.setMargins(3, 0, 0, 0);
		    
		    ImageView imgViewLeft = new ImageView( this.getContext() );    
		    imgViewLeft.setId(CTRLID_LEVEL_ICON);
		    imgViewLeft.setAdjustViewBounds(true);		    
		    LayoutText.addView( imgViewLeft, param );	
		    
		    TextView textViewUserID = new TextView( this.getContext() );
		    textViewUserID.setId(CTRLID_TEXT_USERID);
			textViewUserID.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
			textViewUserID.setTextColor(0xff333333);
			textViewUserID.setSingleLine(true);
			textViewUserID.setGravity(Gravity.CENTER_VERTICAL);
			RelativeLayout.LayoutParams paramTextViewUserID	= new RelativeLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
			paramTextViewUserID.addRule(RelativeLayout.RIGHT_OF, CTRLID_LEVEL_ICON);
			paramTextViewUserID.addRule(RelativeLayout.CENTER_VERTICAL, -1);
			paramTextViewUserID.setMargins(5, 0, 0, 0);
			
			LayoutText.addView( textViewUserID, paramTextViewUserID );			
		    
		    TextView textView = new TextView(this.getContext());
		    textView.setId(CTRLID_SEARCHEDITTEXT);
			textViewUserID.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);

			textView.setTextColor(0xff333333);
			textView.setSingleLine(true);
			textView.setGravity(Gravity.CENTER_VERTICAL);
			RelativeLayout.LayoutParams paramTextView	= new RelativeLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
			paramTextView.addRule(RelativeLayout.RIGHT_OF, CTRLID_TEXT_USERID);
			paramTextView.addRule(RelativeLayout.CENTER_VERTICAL, -1);
			paramTextView.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			paramTextView.setMargins(5, 0,  10, 0);
			
			LayoutText.addView(textView,paramTextView);

		    LayoutText.setOnClickListener(m_OnClickListener);
		    
		    TickerLayout_Set(LayoutText, pTI);
		    
		    return LayoutText;		
	}	   	
	
	/**
	 * Levels 1 to 4 map to their own icons; any other value, such as 7, gets the level 1 icon.
	 */
	int GetLevelResourceIDFromLevel(int iLevel){

		int iResourceID = R.drawable.main_level_1;
		if(iLevel == 1){
			iResourceID = R.drawable.main_level_1;
		}
		else if(iLevel == 2){
			iResourceID = R.drawable.main_level_2;
		}		
		else if(iLevel == 3){
			iResourceID = R.drawable.main_level_3;
		}	
		else if(iLevel == 4){
			iResourceID = R.drawable.main_level_4;
		}
		return iResourceID;
	}		
	
	void Ticker_RollingFlipper()	{
		long     lAniDuration = 1000;

		// The new row slides in from one parent height below (Y 1.0 to 0.0) while the old row
		// leaves upward (0.0 to -1.0), each over 1000 ms.
		TranslateAnimation  taIn   = new  TranslateAnimation (Animation.RELATIVE_TO_PARENT,0.0f, Animation.RELATIVE_TO_PARENT,0.0f, Animation.RELATIVE_TO_PARENT,1.0f, Animation.RELATIVE_TO_PARENT,0.0f );
		taIn.setDuration(lAniDuration);

		TranslateAnimation  taOut  = new  TranslateAnimation (Animation.RELATIVE_TO_PARENT,0.0f, Animation.RELATIVE_TO_PARENT,0.0f, Animation.RELATIVE_TO_PARENT,0.0f, Animation.RELATIVE_TO_PARENT,-1.0f );
		taOut.setDuration(lAniDuration);

		m_Flipper.setInAnimation(taIn);
		m_Flipper.setOutAnimation(taOut);   

		// With two children, showNext alternates between the rows, so the newly current row is the
		// one that was hidden and is refilled here.
		m_Flipper.showNext();
		
		RelativeLayout LayoutRollingCur = (RelativeLayout)m_Flipper.getCurrentView();		
		
		// the list may have been emptied by Clear() while rolling is running
		CTickerBSData pTI = m_listTicker.isEmpty() ? null : m_listTicker.get(0);
		if(pTI != null){

			LayoutRollingCur.setTag(pTI);

			TickerLayout_Set(LayoutRollingCur, pTI);
			
			// Moving the head to the tail rotates the queue: entries A, B, C are shown as A, B, C,
			// A and so on. remove(Object) drops the first match, which is index 0 here.
			m_listTicker.remove(pTI);
			m_listTicker.add(pTI);

		}
		
	}		
	
	/**
	 * Stores pTI as the row's tag for the click listener, then updates the icon and both texts.
	 */
	void TickerLayout_Set(RelativeLayout Layout, CTickerBSData pTI){

		Layout.setTag( (Object)pTI);	 
		
		ImageView imgViewLevel = (ImageView) Layout.findViewById(CTRLID_LEVEL_ICON);
		TextView textUserID = (TextView) Layout.findViewById( CTRLID_TEXT_USERID);
		TextView textMsg = (TextView) Layout.findViewById( CTRLID_SEARCHEDITTEXT);	
	    
        String strTextUserID = "";
        // A non-empty m_strURL becomes a bracketed label, so "abc" shows as "[ abc ]"; an empty
        // one clears the label.
        if(pTI.m_strURL.length() > 0){
        	strTextUserID = String.format("[ %s ]", pTI.m_strURL);
        } 
	
        // String.format turns a null m_strText into the text "null".
        String strText = String.format("%s", pTI.m_strText);
        
        // When m_iKey1 is 0 or less, the icon is left as it is, so the row keeps the icon of the
        // entry it showed before.
        if(pTI.m_iKey1 > 0){   
        	imgViewLevel.setBackgroundResource( GetLevelResourceIDFromLevel(pTI.m_iKey1));
        }	
        
        textUserID.setText(strTextUserID);
        textMsg.setText(strText);	
	}    

	@Override
	public void afterTextChanged(Editable arg0) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public boolean onKey(View arg0, int arg1, KeyEvent arg2) {
		// Returning false leaves key events unconsumed.
		return false;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The hasMessages check stops a second loop from starting on reattach, which would double
		// the flip rate.
		if(m_bChangeStart && !m_handlerRolling.hasMessages(0)){
			m_handlerRolling.sendEmptyMessageDelayed(0, 100);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Dropping the pending message stops the self-rescheduling loop while the view is off
		// screen.
		m_handlerRolling.removeMessages(0);
		super.onDetachedFromWindow();
	}

	@Override
	public void onClick(View v) {
		
	}   
	
	/**
	 * Rolling starts only when an add brings the list to at least two entries and no loop is
	 * running yet. The first step follows 100 ms later.
	 */
	public int AddTickerMsg(CTickerBSData pTI){
		
		m_listTicker.add(pTI);
		
		// After Init_TickerBS the list already holds three entries, so the first add starts
		// rolling.
		if( (m_listTicker.size() >= 2) && (!m_bChangeStart) ){
			Ticker_ChangeStart();	
		}
		
		return 1;
	}	
	
	/**
	 * Each call queues one more message, and each message requeues itself, so a call while a loop
	 * is pending runs two loops.
	 */
	public int Ticker_ChangeStart(){
		
		m_bChangeStart = true;
		m_handlerRolling.sendEmptyMessageDelayed(0, 100);
		
		return 1;
	}		
	
	/**
	 * A negative iType empties the list; any other value removes only the entries whose m_iType
	 * equals it. The iterator's remove avoids a ConcurrentModificationException, and the loop
	 * skips binding while the list is empty.
	 */
	public void Clear(int iType){
		
		if(iType < 0){
			m_listTicker.clear();
		}
		else{
			Iterator<CTickerBSData>	iterTK;
			
			iterTK = m_listTicker.iterator();
			while(iterTK.hasNext()){
				CTickerBSData pTK = iterTK.next();
				if(pTK.m_iType == iType){
					iterTK.remove();
				}
			}		
		}
	}
	
	
}
