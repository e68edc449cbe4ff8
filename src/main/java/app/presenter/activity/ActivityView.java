/*
 * View contract for the activity list: the standard load, content and error callbacks, plus
 * setOffset for the offset of the last loaded page.
 */
package app.presenter.activity;

import com.dalvivel.android.model.ActivityEntry;

import app.view.MvpView;

import java.util.List;

public interface ActivityView extends com.hannesdorfmann.mosby3.mvp.lce.MvpLceView<List<ActivityEntry>>, MvpView<List<ActivityEntry>> {
    void setOffset(String offset);
}
