/*
 * Puts the server's status message from a dispatch response into the wait label; the fragment
 * posts it with runOnUiThread while no driver has accepted.
 */
package cn.bravonix.client.controller.fragment;

import cn.bravonix.client.mode.DispatchDriverMode;

class DispatchMessageRunnable implements Runnable {
  final DispatchDriverFragment fragment;
  final DispatchDriverMode mode;

  DispatchMessageRunnable(DispatchDriverFragment fragment, DispatchDriverMode mode) {
    this.fragment = fragment;
    this.mode = mode;
  }

  @Override public void run() {
    fragment.mWaitTimeTextView.setText(mode.getMessage());
  }
}
