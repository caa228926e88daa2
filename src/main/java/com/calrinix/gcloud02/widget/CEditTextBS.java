/*
 * Builds a compound text field: a layout inflated from edittextbs_view holds an EditText created
 * in code and a cancel image, and the listener fields below tie them together. Typing changes
 * whether the cancel button shows, through the text watcher, and tapping the button empties the
 * text. Focus changes swap the outer box background, and an editor action hides the keyboard.
 * Every constructor runs Init_CEditTextBS, which must finish before any getter, setter or height
 * call, since those all use the child views it creates.
 */
package com.calrinix.gcloud02.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.util.CUtilBS;

public class CEditTextBS extends RelativeLayout
{
	/**
	 * Set to 1 by the first Init_CEditTextBS call, so a second call returns 0 without inflating
	 * and adding the children again.
	 */
	public int				m_iCreated;
	
	public RelativeLayout m_LayoutMain;
	public RelativeLayout m_LayoutEdit;
	public EditText		m_editText;

	public static final int EDITTEXT_ID = 1111;
	public ImageView		m_btnCancel;
	
	public Handler			m_handlerButton;
	
	public OnFocusChangeListener m_OnFocusChangeListener = new OnFocusChangeListener()
	{
		@Override
		public void onFocusChange(View previouslyFocused, boolean gainFocus)
		{
			// When focused, the touch image is passed for both states, so the box keeps the
			// touched look while the field has focus; losing focus restores the normal/touch pair
			// that Init_CEditTextBS first set.
			if (gainFocus) {
				m_LayoutMain.setBackgroundDrawable(CUtilAN.StateListDrawable_MakeEditView(R.drawable.common_input_box_touch, R.drawable.common_input_box_touch));
			} else {
				m_LayoutMain.setBackgroundDrawable(CUtilAN.StateListDrawable_MakeEditView(R.drawable.common_input_box_normal, R.drawable.common_input_box_touch));
			}
		}
	};

	public OnClickListener m_OnBtnClickListener = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// Clearing the text fires afterTextChanged with length 0, which then hides this
			// button.
			if (v == m_btnCancel) {
				m_editText.setText("");
			}
		}
	};
	
	// 아무런 반응이 없다...
	public OnKeyListener m_OnKeyListener = new OnKeyListener()
	{
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event)
		{
			CUtilAN.ToastShow("onKey");
	        Log.i("onKey", "event.getAction() :"+ event.getAction());
	        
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
	};

	public TextWatcher m_OnTextWatcher = new TextWatcher()
	{
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
		}

		public void afterTextChanged(Editable s)
		{
			int iTextLength = s.length();
			// INVISIBLE rather than GONE keeps the button's space in the layout, so an empty field
			// hides the button without removing its space.
			if (iTextLength == 0) {
				m_btnCancel.setVisibility(View.INVISIBLE);
			} else {
				m_btnCancel.setVisibility(View.VISIBLE);
			}
		}
	};

	public TextView.OnEditorActionListener m_OnEditerActionListener = new TextView.OnEditorActionListener()
	{
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
		{
			CUtilAN.KeyBoard_Hide(m_editText);
			// Returning false leaves the action unconsumed, so the EditText's own handling of it
			// still runs after the keyboard is hidden.
			return false;
		}
	};

	public CEditTextBS(Context context)
	{
		super(context);
		Init_CEditTextBS(context, null);
	}

	public CEditTextBS(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		Init_CEditTextBS(context, attrs);
	}

	public CEditTextBS(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		Init_CEditTextBS(context, attrs);
	}

	/**
	 * This view and the three children must already have layout params, as getLayoutParams() is
	 * dereferenced for each; the same height is set on all four so the inner field matches the
	 * outer box.
	 */
	public void EditBS_SetLayoutHeight(int iLayoutHeght)
	{
		getLayoutParams();
		getLayoutParams().height = iLayoutHeght;
		m_LayoutMain.getLayoutParams().height = iLayoutHeght;
		m_LayoutEdit.getLayoutParams().height = iLayoutHeght;
		m_editText.getLayoutParams().height = iLayoutHeght;
	}
	
	public int Init_CEditTextBS(Context context, AttributeSet attrs)
	{
		if (m_iCreated > 0) return 0;
		m_iCreated = 1;

		// Inflated with a null root, then added with -1, -1 (MATCH_PARENT both ways); the
		// findViewById calls below find its children only after this addView.
		m_LayoutMain = (RelativeLayout)inflate(getContext(), R.layout.edittextbs_view, null);
		addView(m_LayoutMain, -1, -1);
		
		m_LayoutEdit = (RelativeLayout)findViewById(R.id.EDITTEXTBS_EDITTEXT_LAYOUT);
		
		// Passing attrs lets attributes written for this widget in XML, such as a hint or input
		// type, also set up the inner field.
		m_editText = new EditText(context, attrs);
		// A generated id replaces any id read from attrs, so the inner field does not share this
		// view's id.
		m_editText.setId(View.generateViewId());
		m_editText.setBackgroundColor(Color.WHITE);
		m_editText.setGravity(0x0013);
		m_editText.setPadding(0,0,0,0);
		RelativeLayout.LayoutParams tRelativeLayoutParams = new RelativeLayout.LayoutParams(-1,-1);
		// -1 here is RelativeLayout.TRUE, which turns the vertical-centre rule on.
		tRelativeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		m_LayoutEdit.addView(m_editText, tRelativeLayoutParams);

		m_btnCancel = (ImageView)findViewById(R.id.EDITTEXTBS_BUTTON_CANCEL);
		
		m_LayoutMain.setBackgroundDrawable(CUtilAN.StateListDrawable_MakeEditView(R.drawable.common_input_box_normal, R.drawable.common_input_box_touch));
		m_btnCancel.setImageDrawable(CUtilAN.StateListDrawable_Make(R.drawable.common_input_txtdelete_normal, R.drawable.common_input_txtdelete_touch));

		m_btnCancel.setOnClickListener(m_OnBtnClickListener);
		m_editText.setOnEditorActionListener(m_OnEditerActionListener);
		m_editText.addTextChangedListener(m_OnTextWatcher);
		m_editText.setOnFocusChangeListener(m_OnFocusChangeListener);
		
		return 1;
	}

	/**
	 * Expects a string of the form "@<digits>" and returns CUtilBS.Number_ToInt of it after every
	 * '@' is removed; null or a string not starting with '@' gives 0, which Res_GetColor and
	 * Res_GetDimen treat as no resource and so return 0.
	 */
	public int Res_GetResID(String strValue)
	{
		if (strValue == null) return 0;
		if (strValue.charAt(0) != '@') return 0;

		return CUtilBS.Number_ToInt(strValue.replace("@", ""));
	}

	public int Res_GetColor(String strValue)
	{
		android.content.res.Resources r = getContext().getResources();
		int iResID = Res_GetResID(strValue);
		if (iResID == 0) return 0;

		return r.getColor(iResID);
	}

	public float Res_GetDimen(String strValue)
	{
		android.content.res.Resources r = getContext().getResources();
		int iResID = Res_GetResID(strValue);
		if (iResID == 0) return 0;

		return r.getDimension(iResID);
	}

	public void setInputType(int iType)
	{
		m_editText.setInputType(iType);
	}
	
	public String getText()
	{
		return m_editText.getText().toString();
	}
	
	public void setText(String strText)
	{
		m_editText.setText(strText);
	}

	public void setHint(String strText)
	{
		m_editText.setHint(strText);
	}

	/**
	 * Moves focus onto the cancel button so the edit field loses it, which runs the focus listener
	 * and restores the normal background.
	 */
	public void SB_Edit_KillFocus()
	{
		m_btnCancel.requestFocusFromTouch();
	}

	
	/**
	 * Same effect as setText.
	 */
	public void SB_SetSearchText(String strText)
	{
		m_editText.setText(strText);
	}

	/**
	 * Same result as getText.
	 */
	public String SB_GetSearchText()
	{
		return m_editText.getText().toString();
	}
	
	public void SB_SetSearchHint(String strHint)
	{
		m_editText.setHint(strHint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		Log.i("onTouchEvent", "onTouchEvent");
		return super.onTouchEvent(event);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		// Only logs; dispatch is still done by RelativeLayout, so children such as the EditText
		// still receive touches.
		Log.i("dispatchTouchEvent", "dispatchTouchEvent");
		return super.dispatchTouchEvent(ev);
	}
}
