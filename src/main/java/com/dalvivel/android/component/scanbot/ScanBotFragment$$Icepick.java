/*
 * Saves the fragment's mGroup field into a Bundle under the key "mGroup" and reads it back, using
 * the shared bundler map. restore returns at once on a null state, so a fresh fragment keeps its
 * current group. Each method calls the superclass injector so that inherited state is handled too.
 */
package com.dalvivel.android.component.scanbot;

import android.os.Bundle;

import com.dalvivel.android.model.Group;

import app.util.helpers.AppUtils;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ScanBotFragment$$Icepick<T extends ScanBotFragment> extends Injector.Object<T>
{
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
    /**
     * Built once per class load; both the bundler map and the key prefix are passed to the helper
     * that reads and writes the bundle.
     */
    private static final Injector.Helper HELPER = AppUtils.createInjectorHelper((HashMap) ScanBotFragment$$Icepick.BUNDLERS, "mGroup", "com.dalvivel.android.component.scanbot.ScanBotFragment$$Icepick.", (HashMap) ScanBotFragment$$Icepick.BUNDLERS);
    
    
    @Override
    public void restore(T target, Bundle state) {
        if(state == null) {
            return;
        }
        target.mGroup = (Group) ScanBotFragment$$Icepick.HELPER.getWithBundler(state, "mGroup");
        super.restore(target, state);
    }
    
    @Override
    public void save(T target, Bundle state) {
        super.save(target, state);
        ScanBotFragment$$Icepick.HELPER.putWithBundler(state, "mGroup", target.mGroup);
    }
}
