/*
 * Subclass of the platform ListView that adds no behaviour; each constructor forwards its
 * arguments to the matching ListView constructor, so the class can be instantiated from code or
 * inflated from layout XML.
 */
package com.calrinix.gcloud02.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class CGreen_ContentFileListView extends ListView {


    public CGreen_ContentFileListView(Context context) {
        super(context);
    }

    public CGreen_ContentFileListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CGreen_ContentFileListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


}
