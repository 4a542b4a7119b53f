/*
 * Sets the fragment's location text view to addressText, styled through MTextUtils.getColorSpan
 * with the color #999999 over the range from index 4 to the text's end. LocationRunnable posts it
 * to the fragment's handler.
 */
package cn.bravonix.client.controller.fragment;

import cn.bravonix.client.utils.MTextUtils;

class SelectAddressFragment$LocationRunnable$1 implements Runnable {
   final SelectAddressFragment$LocationRunnable runnable;
   final String addressText;

   SelectAddressFragment$LocationRunnable$1(final SelectAddressFragment$LocationRunnable runnable, final String addressText) {
      this.runnable = runnable;
      this.addressText = addressText;
   }

   @Override
   public void run() {
      this.runnable.fragment.mLocationAddressView.setText(MTextUtils.getColorSpan(this.addressText, "#999999", 4, this.addressText.length()));
   }
}
