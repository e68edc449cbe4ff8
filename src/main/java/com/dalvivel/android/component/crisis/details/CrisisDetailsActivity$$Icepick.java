/*
 * Saves and restores the activity's mCrisis field in a Bundle under the key mCrisis, using a
 * helper built over a shared bundler map.
 */
package com.dalvivel.android.component.crisis.details;

import android.os.Bundle;

import com.dalvivel.android.model.Crisis;

import app.util.helpers.AppUtils;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class CrisisDetailsActivity$$Icepick<T extends CrisisDetailsActivity> extends Injector.Object<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

    private static final Injector.Helper HELPER
            = AppUtils.createInjectorHelper((HashMap) BUNDLERS,
            "mCrisis",
            "com.dalvivel.android.component.crisis.details.CrisisDetailsActivity$$Icepick.", (HashMap) BUNDLERS);

    @Override public void restore(T target, Bundle state) {
        // A null state means nothing was saved, so mCrisis keeps its current value.
        if (state == null) {
            return;
        }
        target.mCrisis = (Crisis) HELPER.getWithBundler(state, "mCrisis");
        super.restore(target, state);
    }

    @Override public void save(T target, Bundle state) {
        // The superclass writes its state first, then mCrisis is added to the same bundle.
        super.save(target, state);
        HELPER.putWithBundler(state, "mCrisis", target.mCrisis);
    }

}
