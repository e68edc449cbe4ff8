/*
 * Handles a tapped activity entry: it first logs a view_item analytics event carrying the entry's
 * id, then opens the entry's URI through LinkHandler when it has one.
 */
package app.presenter.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import app.list.adapter.BaseListAdapter;
import app.session.AnalyticsLogger;
import app.session.LinkHandler;
import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.component.activity.ActivityFragment;
import com.dalvivel.android.model.ActivityEntry;

public final class ActivityEntryClickHandler implements BaseListAdapter.ItemConsumer {
    public final ActivityFragment fragment;

    public ActivityEntryClickHandler(ActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object item) {
        ActivityFragment f = fragment;
        ActivityEntry e = (ActivityEntry) item;
        Context c = f.getActivity();
        // Any exception while logging is caught and logged, so it does not stop the link below
        // from opening.
        try {
            Bundle bundle = new Bundle();
            // The id is sent as text, e.g. id 42 becomes "42".
            bundle.putString("item_id", String.valueOf(e.getId()));
            bundle.putString("content_type", "activtiy");
            ((DalvivelApplication) c.getApplicationContext()).firebaseAnalytics.logEvent("view_item", bundle);
        } catch (Exception ex) {
            Log.e(AnalyticsLogger.TAG, "Failed to log event", ex);
        }
        // An entry without a URI is still logged but opens nothing.
        if (e.getUri() != null) {
            LinkHandler.open(f.getActivity(), e.getUri());
        }
    }
}
