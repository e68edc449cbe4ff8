/*
 * Saves and restores GalleryViewerActivity's mCurrentItem in a Bundle through the Helper H, whose
 * keys carry this class's name as a prefix. restore reads the field before delegating to super,
 * while save delegates first.
 */
package com.dalvivel.android.preview;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class GalleryViewerActivity$$Icepick<T extends GalleryViewerActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.dalvivel.android.preview.GalleryViewerActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // With no saved state the field keeps its current value.
    if (state == null) return;
    target.mCurrentItem = H.getInt(state, "mCurrentItem");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "mCurrentItem", target.mCurrentItem);
  }
}
