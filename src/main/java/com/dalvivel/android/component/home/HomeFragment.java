/*
 * Shows one group's home-page note as HTML on a pull-to-refresh screen with loading, content and
 * error states. loadData asks the API for the group's "home_page" note, passes it through the
 * reactive cache when a scope exists, and hands the stream to the presenter. The presenter's
 * result comes back through setData into showNote. The first note shown forces one reload, and a
 * note posted on EventBus for the same group replaces the view and arms that reload again. The
 * group id arrives as a fragment argument and, together with the reload flag, survives recreation
 * through Icepick.
 */
package com.dalvivel.android.component.home;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import butterknife.BindView;

import com.dalvivel.android.DalvivelApplication;
import app.chat.event.NoteEvent;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.model.Note;
import app.ui.mvp.SwipeLceFragment;
import app.presenter.BasePresenter;
import app.settings.AppSettingsPresenter;
import com.dalvivel.android.widget.HtmlTextView;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.rabbitsoft.s2bonline.R;

import icepick.State;

import io.reactivecache2.ProviderGroup;
import io.reactivecache2.ReactiveCache;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@FragmentWithArgs
public class HomeFragment extends SwipeLceFragment {

    /**
     * Once this is true, showNote stops forcing reloads, and because it is saved with state a
     * recreated fragment does not reload again.
     */
    @State public boolean mCacheRefreshed;
    @BindView(R.id.content) public HtmlTextView mContent;
    @Arg @State public int mGroupId;

    public Note note;

    public void showNote(Note note) {
        this.note = note;
        mContent.setHtml(note.getViewContent());
        showContent();

        // The first note shown may come from the cache, so one forced reload follows. Later
        // results, including that reload's own result, only update the view.
        if (!mCacheRefreshed) {
            mCacheRefreshed = true;
            loadData(true);
        }
    }

    @Override
    public void setData(Object data) {
        showNote((Note) data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The cast holds because createPresenter always builds an AppSettingsPresenter.
        AppSettingsPresenter settingsPresenter = (AppSettingsPresenter) presenter;
        int groupId = this.mGroupId;
        Single single = settingsPresenter.apiService.getGroupNote(groupId, "home_page").map(Note::new);
        ReactiveCache cache = settingsPresenter.scope;
        // Without a cache scope the request goes straight to the API with no caching.
        if (cache != null) {
            ProviderGroup section = cache.providerGroup().withKey("note2");
            SingleTransformer transformer;
            // pull-to-refresh goes through the refreshing transformer, otherwise the cached one is used
            if (pullToRefresh) {
                // Keys are per group inside the "note2" provider group; for example, group 7 uses
                // "home_page@7".
                String key = "home_page@" + groupId;
                transformer = section.replace(key);
            } else {
                String key = "home_page@" + groupId;
                transformer = section.readWithLoader(key);
            }
            single = single.compose(transformer);
        }
        settingsPresenter.subscribe(single.toObservable(), pullToRefresh, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContent.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Registered here and unregistered in onDestroyView, so events arrive only while the view,
        // and with it mContent, exists.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomePageUpdated(NoteEvent event) {
        // Notes for other groups are ignored. Clearing the flag makes showNote force a fresh load
        // after showing the posted note.
        if (event.note.getGroupId() != mGroupId) { return; }
        mCacheRefreshed = false;

        showNote(event.note);
    }

    @Override
    public Object getData() {
        return this.note;
    }

    @Override
    public MvpPresenter createPresenter() {
        DalvivelApiService service = DalvivelApplication.getRetrofit(getActivity()).create(DalvivelApiService.class);
        BasePresenter settingsPresenter = new AppSettingsPresenter(service);
        // loadData reads this scope, and when it is null no caching is applied.
        settingsPresenter.scope = DalvivelApplication.getCache(getActivity());
        return settingsPresenter;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_home;
    }
}
