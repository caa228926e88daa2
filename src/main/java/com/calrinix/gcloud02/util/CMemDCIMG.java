/*
 * Holds one bitmap and its bounds and draws it onto a Canvas in three ways: unscaled at a point,
 * scaled from a source rectangle into a destination, or as a three-part strip along one axis. In
 * the strip, both end edges keep their pixel length while the middle is stretched or tiled. Show,
 * ShowStretchBlt and ShowStretch draw nothing while m_Bitmap is null. The stretch methods read
 * m_Rect, which SetImage fills, for the source size.
 */
package com.calrinix.gcloud02.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

public class CMemDCIMG {
	public Bitmap m_Bitmap;
	/**
	 * Image bounds with origin (0,0) and the decoded width and height; the stretch code uses it as
	 * the source size.
	 */
	public Rect m_Rect;
	
	public boolean IsCreated()
	{
		return m_Bitmap != null;
	}
	
	/**
	 * Decodes the resource and returns 1, or 0 when decoding yields null. A failed decode also
	 * clears any earlier bitmap, so IsCreated turns false.
	 */
	public int SetImage(Resources r, int iResID )
	{
		int iRet = 0;
		
		m_Bitmap = BitmapFactory.decodeResource( r, iResID );
		if( m_Bitmap != null )
		{
			m_Rect = new Rect(0,0, m_Bitmap.getWidth(), m_Bitmap.getHeight() );
			iRet = 1;
		}
		
		return iRet;
	}	
	
	public int SetRect( Rect rectImg )
	{
		return CreateMemoryBitmap( rectImg );
	}
	
	/**
	 * Replaces m_Bitmap with a blank ARGB_8888 bitmap of the rectangle's width and height and
	 * always returns 1; m_Rect is not changed here.
	 */
	public int CreateMemoryBitmap( Rect rectImg )
	{
		// 주어진 크기의 메모리 비트맵 생성
		m_Bitmap = Bitmap.createBitmap( rectImg.width(), rectImg.height(), Bitmap.Config.ARGB_8888 );
		new Canvas( m_Bitmap );
		
		
		return 1;
	}
	
	public void Show(Canvas pDC, Rect pRectDest)
	{
		if( IsCreated() ) {
			Rect rectDest;
			if( pRectDest != null )
			{
				rectDest = pRectDest;
			}
			else
			{
				rectDest = m_Rect; //dest 가 source와 동일함을 의미합니다.
			}
			// Draws unscaled, using only the destination's top-left corner; the rest of the
			// rectangle is ignored.
			pDC.drawBitmap(m_Bitmap, rectDest.left, rectDest.top, null);
		}
	}
	
	public void ShowStretchBlt(Canvas pDC, Rect pRecSource, Rect pRectDest) 
	{
		if( IsCreated() ) {
			Rect rectSrc;
			if( pRecSource != null )
			{
				rectSrc = pRecSource;
			}
			else
			{
				rectSrc = m_Rect;
			}
			
			// Scales the source part to fill pRectDest; a null source means the whole image.
			pDC.drawBitmap( m_Bitmap, rectSrc, pRectDest, null );
			
		}
	}

	/**
	 * The edge fractions are applied along the stretch axis: image height when iVertical > 0,
	 * otherwise width. For example, a width of 40 with fEdgeLeft 0.25 gives a 10 px edge.
	 */
	public void ShowStretchPercent( Canvas pDC, Rect pRectDest, float fEdgeLeft, float fEdgeRight, int bDash, int iVertical, int iDestFit) //iDestFit 은 양끝이 다 맞아야 한다는 의미. 좌측으로만 붙이는 형태는 0임.
	{
		int iEdgeLeft;
		int iEdgeRight;
		
		if( iVertical > 0 )
		{
			iEdgeLeft = (int)( m_Rect.height()*fEdgeLeft );
			iEdgeRight = (int)( m_Rect.height()*fEdgeRight );
		}
		else
		{
			// The cast truncates, so a width of 40 with fEdgeLeft 0.33 gives 13, not 13.2.
			iEdgeLeft = (int)( m_Rect.width()*fEdgeLeft );
			iEdgeRight = (int)( m_Rect.width()*fEdgeRight );
		}
		
		ShowStretch( pDC, pRectDest, iEdgeLeft, iEdgeRight, bDash, iVertical, iDestFit);
	}
	
	/**
	 * Draws along the height when iVertical > 0, else along the width, in order: leading edge,
	 * middle, trailing edge. Each edge is copied at its own length.
	 */
	public void ShowStretch( Canvas pDC, Rect pRectDest, int iEdgeLeft, int iEdgeRight, int bDash, int iVertical, int iDestFit) {
		if( IsCreated() )
		{
			int iDestWH;
			
			// iDestWH is the far coordinate on the cross axis. When iDestFit > 0 it is the
			// destination's right or bottom edge. Otherwise it is the near edge plus the image's
			// own thickness, so the strip keeps its natural thickness.
			if( iDestFit > 0) 
			{
				if( iVertical > 0 ) //세로방향인 경우 대상 영역의 오른쪽 끝을 쓴다.
				{
					iDestWH = pRectDest.right;
				}
				else
				{
					iDestWH = pRectDest.bottom;									
				}
			}
			else
			{
				if( iVertical > 0 ) //세로방향인 경우 이미지 폭만큼만 쓴다.
				{
					iDestWH = pRectDest.left + m_Rect.width();
				}
				else
				{
					iDestWH = pRectDest.top + m_Rect.height();									
				}
			}
			
			if( iEdgeLeft > 0 ) {
				Rect rectLeftSrc;
				Rect rectLeftDest;
				
				if( iVertical > 0 ) //세로방향이면 윗 가장자리를 그림
				{
					rectLeftSrc = new Rect( 0, 0, m_Rect.width(), iEdgeLeft );
					rectLeftDest = new Rect( pRectDest.left, pRectDest.top, iDestWH, pRectDest.top + iEdgeLeft );
					pDC.drawBitmap( m_Bitmap, rectLeftSrc, rectLeftDest, null );
				}
				else
				{
					rectLeftSrc = new Rect( 0, 0, iEdgeLeft, m_Rect.height() );
					rectLeftDest = new Rect( pRectDest.left, pRectDest.top, pRectDest.left + iEdgeLeft, iDestWH  );
					pDC.drawBitmap( m_Bitmap, rectLeftSrc, rectLeftDest, null );
				}
			}
			
			int iEdgeWidthSum = iEdgeLeft + iEdgeRight;
			// With bDash > 0 the middle is tiled at source size; otherwise it is scaled in one
			// draw.
			if( bDash > 0 ) {
				int iCenterImgWidth;
				int iCenterRectWidth;
				boolean bEnd = false;
				int iStartX = 0;
				int iW = 0;
				
				if( iVertical > 0 ) //회전하는 경우엔 세로로 계산
				{
					iCenterImgWidth = m_Rect.height() - iEdgeWidthSum;
					iCenterRectWidth = pRectDest.height() - iEdgeWidthSum;						
				}
				else
				{
					iCenterImgWidth = m_Rect.width() - iEdgeWidthSum;
					iCenterRectWidth = pRectDest.width() - iEdgeWidthSum;
				}
				
				//가운데 부분을 원본 크기 그대로 반복해서 채움
				iW = iCenterImgWidth;
				// Example: image width 40 with edges 10 and 10 gives a middle of 20. With a
				// destination width of 75 the space is 55, so pieces are drawn at 0–20 and 20–40,
				// then a final 15-pixel piece at 40–55.
				for(;;) {
					if( iW > 0 && iW < iCenterRectWidth - iStartX ) {
						//instead of goto statement
					} else {
						// The last piece, or the only one when the source middle is empty, is cut
						// to the remaining space and copies just the start of the source middle.
						iW = iCenterRectWidth - iStartX;
						bEnd = true;
					}
					
					Rect rectMidSrc;
					Rect rectMidDest;
					
					if( iVertical > 0 ) //회전하는 경우엔 세로로 계산
					{
						rectMidSrc = new Rect( m_Rect.left, m_Rect.top + iEdgeLeft, m_Rect.left + m_Rect.width(), m_Rect.top + iEdgeLeft + iW );
						rectMidDest = new Rect( pRectDest.left, pRectDest.top + iEdgeLeft + iStartX, iDestWH, pRectDest.top + iEdgeLeft + iStartX + iW );
						pDC.drawBitmap( m_Bitmap, rectMidSrc, rectMidDest, null );
					}
					else
					{
						rectMidSrc = new Rect( m_Rect.left + iEdgeLeft, m_Rect.top, m_Rect.left + iEdgeLeft + iW, m_Rect.top + m_Rect.height() );
						rectMidDest = new Rect( pRectDest.left + iEdgeLeft + iStartX, pRectDest.top, pRectDest.left + iEdgeLeft + iStartX + iW, iDestWH  );
						pDC.drawBitmap( m_Bitmap, rectMidSrc, rectMidDest, null );
					}
					if( bEnd ) { //instead of goto statement
						break;
					}						
					
					iStartX += iW;
				}
			}
			else
			{
				Rect rectLeftSrc;
				Rect rectLeftDest;
				
				if( iVertical > 0 )
				{
					// Source middle is the image minus both edges; destination middle is the
					// destination minus both edges, so only this part changes scale.
					rectLeftSrc = new Rect( m_Rect.left, m_Rect.top + iEdgeLeft, m_Rect.left + m_Rect.width(), m_Rect.top + iEdgeLeft + m_Rect.height() - iEdgeWidthSum );
					rectLeftDest = new Rect( pRectDest.left, pRectDest.top + iEdgeLeft, iDestWH, pRectDest.top + iEdgeLeft + pRectDest.height() - iEdgeWidthSum );
					pDC.drawBitmap( m_Bitmap, rectLeftSrc, rectLeftDest, null );
				}
				else
				{
					rectLeftSrc = new Rect( m_Rect.left + iEdgeLeft, m_Rect.top, m_Rect.left + iEdgeLeft + m_Rect.width() - iEdgeWidthSum, m_Rect.top + m_Rect.height() );
					rectLeftDest = new Rect( pRectDest.left + iEdgeLeft, pRectDest.top, pRectDest.left + iEdgeLeft + pRectDest.width() - iEdgeWidthSum, iDestWH  );
					pDC.drawBitmap( m_Bitmap, rectLeftSrc, rectLeftDest, null );
				}
			}
			
			// The trailing edge takes the last iEdgeRight pixels of the image and is drawn flush
			// against the destination's bottom or right edge.
			if( iEdgeRight > 0 ) {
				Rect rectLeftSrc;
				Rect rectLeftDest;
				
				if( iVertical > 0 ) //세로방향이면 아랫 가장자리를 그림
				{
					rectLeftSrc = new Rect( 0, m_Rect.bottom - iEdgeRight, m_Rect.width(), m_Rect.bottom );
					rectLeftDest = new Rect( pRectDest.left, pRectDest.bottom - iEdgeRight, iDestWH, pRectDest.bottom );
					pDC.drawBitmap( m_Bitmap, rectLeftSrc, rectLeftDest, null );					
				}
				else
				{
					rectLeftSrc = new Rect( m_Rect.right - iEdgeRight, 0, m_Rect.right, m_Rect.height() );
					rectLeftDest = new Rect( pRectDest.right - iEdgeRight, pRectDest.top, pRectDest.right, iDestWH  );
					pDC.drawBitmap( m_Bitmap, rectLeftSrc, rectLeftDest, null );
				}
			}
		}
	}	
}
