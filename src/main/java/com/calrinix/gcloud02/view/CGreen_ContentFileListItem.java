package com.calrinix.gcloud02.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Row of the recommended content list: root of layout content_recommand_listitem.
 */
public class CGreen_ContentFileListItem extends RelativeLayout {

	/**
	 * There is only the inflation constructor, so this row can only be built from layout XML.
	 */
	public CGreen_ContentFileListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
