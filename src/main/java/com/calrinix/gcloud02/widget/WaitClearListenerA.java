/*
 * Animation listener that clears any animation on its CWaitAnimationViewBS once an animation ends;
 * the start and repeat callbacks are ignored.
 */
package com.calrinix.gcloud02.widget;

import android.view.animation.Animation;

class WaitClearListenerA implements Animation.AnimationListener {
	final CWaitAnimationViewBS owner;

	WaitClearListenerA(CWaitAnimationViewBS owner) {
		this.owner = owner;
	}

	public void onAnimationEnd(Animation arg0) {
		this.owner.clearAnimation();
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public void onAnimationStart(Animation arg0) {
	}
}
