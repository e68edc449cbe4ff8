/*
 * Presenter for the mentions screen. It adds only a log tag to the base presenter. The helper
 * callbacks in this package use its API service and its view checks.
 */
package app.discussions.mentions;

import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.model.Discussion;

import app.presenter.BasePresenter;

public class MentionsPresenter extends BasePresenter<MentionsView, Discussion> {

    public static final String TAG;
    static {
        // MentionsErrorLogger logs under this tag.
        TAG = "f.c.a.i.k0.t.l";
    }

    public MentionsPresenter(DalvivelApiService apiService) {
        super(apiService);
    }
}
