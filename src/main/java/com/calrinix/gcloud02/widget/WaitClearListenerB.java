/*
 * When an animation ends, clears the animation set on the owning CWaitAnimationViewBS; the start
 * and repeat callbacks do nothing.
 */
package com.calrinix.gcloud02.widget;

import android.view.animation.Animation;

class WaitClearListenerB implements Animation.AnimationListener {
	final CWaitAnimationViewBS owner;

	WaitClearListenerB(CWaitAnimationViewBS owner) {
		this.owner = owner;
	}

	public void onAnimationEnd(Animation arg0) {
		this.owner.clearAnimation();
	}
	
	public void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public void onAnimationStart(Animation arg0) {
	}
}
