/*
 * Base thread for per-row thumbnail loading that holds the row position, the icon view and the
 * item, which are set before start(). Its Handler shows a message's Bitmap on the icon if visible
 * and resets m_iImgThreadStart.
 */
package com.calrinix.gcloud02.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.calrinix.gcloud02.storageproxy.DGreenContentItem;

class CContent_RecommandListViewThread extends Thread
{
	int m_iItemIndex;
	ImageView m_pImgViewIcon;
	
	DGreenContentItem m_pFI;
	
	Handler m_HandlerSetImage = new Handler()
	{
        @Override
        public void handleMessage(Message msg) 
        {
                super.handleMessage(msg);
                Bitmap bm = (Bitmap)msg.obj;
                if(m_pImgViewIcon  != null && m_pImgViewIcon.isShown() == true) m_pImgViewIcon.setImageBitmap(bm);
                m_pFI.m_iImgThreadStart = 0;
        }
	};
}
