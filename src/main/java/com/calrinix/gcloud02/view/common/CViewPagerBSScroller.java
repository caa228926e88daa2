/*
 * Lengthens or shortens scrolls: startScroll multiplies each requested duration by a factor before
 * Scroller runs it. The factor is 1 until setScrollDurationFactor changes it.
 */
package com.calrinix.gcloud02.view.common;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller for CViewPagerBS whose scroll durations are multiplied by a factor.
 */
public class CViewPagerBSScroller extends Scroller {

	private double m_dScrollFactor = 1;

	public CViewPagerBSScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	public void setScrollDurationFactor(double scrollFactor) {
		m_dScrollFactor = scrollFactor;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// A factor of 2.5 turns 200 ms into 500 ms. The cast truncates, so 5 ms at a factor of 0.1
		// becomes 0.
		super.startScroll(startX, startY, dx, dy, (int) (duration * m_dScrollFactor));
	}
}
