/*
 * Android Handler that holds its target only weakly; getReferent returns null once the target has
 * been collected.
 */
package com.bravonix.library.utils;

import android.os.Handler;

import java.lang.ref.WeakReference;

public class WeakHandler<T> extends Handler {
  private WeakReference<T> referent;

  public WeakHandler(T object) {
      referent = new WeakReference<T>(object);
  }

  public T getReferent() {
      return referent.get();
  }
}
