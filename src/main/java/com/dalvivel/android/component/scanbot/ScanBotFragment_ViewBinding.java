/*
 * Connects the fragment's button_add view to addDalvivel. It keeps the fragment and the view so
 * that unbind can detach the click listener and drop both references.
 */
package com.dalvivel.android.component.scanbot;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.rabbitsoft.s2bonline.R;

/**
 * Binds the add button to addDalvivel with a debouncing listener so rapid double taps don't open
 * the menu twice.
 */
public class ScanBotFragment_ViewBinding implements Unbinder {
   public ScanBotFragment fragment;
   public View addButton;

   public ScanBotFragment_ViewBinding(ScanBotFragment fragment, View source) {
      this.fragment = fragment;
      View view = source.findViewById(R.id.button_add);
      this.addButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            fragment.addDalvivel();
         }
      });
   }

   @Override
   public void unbind() {
      // A second unbind throws because fragment is already null.
      if (this.fragment == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.fragment = null;
         // The listener is removed so the view can no longer call into a fragment that has been
         // unbound.
         this.addButton.setOnClickListener(null);
         this.addButton = null;
      }
   }
}
