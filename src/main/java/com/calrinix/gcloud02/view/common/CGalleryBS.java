package com.calrinix.gcloud02.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Gallery of the project's list views; CBaseAdapterBS selects its items by class.
 */
public class CGalleryBS extends Gallery {

	/**
	 * This is used when building in code; the two-argument constructor is used when inflating XML.
	 */
	public CGalleryBS(Context context) {
		super(context);
	}

	public CGalleryBS(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
