/*
 * Shows a single spinner from the spinnerbs layout, filled with three fixed text items.
 */
package com.calrinix.gcloud02.widget;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.calrinix.gcloud02.R;

import java.util.ArrayList;
import java.util.List;

public class CSpinnerBSActivity extends Activity 
{
	ArrayAdapter<CharSequence> 			m_ArraySpinner;
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spinnerbs);

        Spinner spin = (Spinner) findViewById(R.id.SPINNERBS_SPINNER);
        // Title shown at the top of the choice dialog when the spinner opens in dialog mode.
        spin.setPrompt("SELECT TEST");
        
        List<CharSequence> listItems = new ArrayList<CharSequence>(); 
        
        listItems.add("사과"); 
        listItems.add("포도"); 
        listItems.add("딸기"); 
        
        // Uses the platform's stock layouts for the closed spinner row and for each dropdown row.
        m_ArraySpinner = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, listItems);  
        m_ArraySpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  
        spin.setAdapter(m_ArraySpinner);
    }  

}
