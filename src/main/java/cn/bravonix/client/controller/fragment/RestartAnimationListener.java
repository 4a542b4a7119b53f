/*
 * Keeps the fragment's breathing animation looping: each time it ends, the view's animation is
 * cleared and the same Animation object is restarted. Start and repeat events are ignored.
 */
package cn.bravonix.client.controller.fragment;

import android.view.animation.Animation;

class RestartAnimationListener implements Animation.AnimationListener {
  final DispatchDriverFragment fragment;

  RestartAnimationListener(DispatchDriverFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onAnimationStart(Animation animation) {
  }

  @Override public void onAnimationEnd(Animation animation) {
    // Clearing first detaches the finished animation so startAnimation runs it again from the
    // beginning.
    fragment.mAnimV.clearAnimation();
    //重新呼吸动画
    fragment.mAnimV.startAnimation(animation);
  }

  @Override public void onAnimationRepeat(Animation animation) {
  }
}
