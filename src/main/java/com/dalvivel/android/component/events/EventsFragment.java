/*
 * Shows events and tasks in a list with a divider between rows, plus an empty-state view prepared
 * with its own image and text. Once the view exists, it builds an EventsAdapter and gives it two
 * handlers built around this fragment: one for row selection and one for adapter actions. The
 * fragment also holds an optional dialog that dismissDialog closes. It declares a callback through
 * which a host can be asked to refresh or told that the list is empty.
 */
package com.dalvivel.android.component.events;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.events.ui.EventSelectionHandler;
import app.events.ui.EventsAdapterListener;
import app.ui.mvp.BaseFragment;

import butterknife.BindView;

import com.rabbitsoft.s2bonline.R;

import com.afollestad.materialdialogs.MaterialDialog;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

/**
 * List for events.
 * Screen which shows events and tasks.
 */
public class EventsFragment extends BaseFragment {
    public final static String TAG = EventsFragment.class.getName();

    public MaterialDialog dialog;
    public EventsAdapter adapter;
    public EventsFragmentCallback callback;

    @BindView(R.id.recyclerView)
    public RecyclerView mEventList;

    @BindView(R.id.empty_content_view)
    public View mEmptyContentLayout;

    @BindView(R.id.empty_image)
    public ImageView mEmptyImage;

    @BindView(R.id.empty_text)
    public TextView mEmptyText;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_events;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Built in onViewCreated, so the adapter exists only once the view does, and a recreated
        // view gets a fresh adapter.
        adapter = new EventsAdapter(getActivity());
        adapter.itemListener = new EventSelectionHandler(this);
        adapter.listener = new EventsAdapterListener(this);
        mEventList.setAdapter(adapter);
        mEventList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Divider thickness, side margin and colour all come from resources.
        HorizontalDividerItemDecoration.Builder dividerBuilder = new HorizontalDividerItemDecoration.Builder(getActivity());
        dividerBuilder.sizeResId(R.dimen.list_divider_size);
        dividerBuilder.marginResId(R.dimen.activity_horizontal_margin);
        dividerBuilder.colorResId(R.color.colorListDivider);
        mEventList.addItemDecoration(new HorizontalDividerItemDecoration(dividerBuilder));

        // The empty-state layout starts fully transparent; it is laid out but stays invisible
        // until its alpha is raised.
        mEmptyContentLayout.setAlpha(0f);
        mEmptyImage.setImageResource(R.drawable.ic_navigation_events);
        mEmptyText.setText(R.string.text_events_empty);
    }

    public void dismissDialog() {
        // The null check makes repeated calls harmless, and clearing the field lets the next call
        // skip.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Methods a host implements; the callback field is typed to hold such a host.
     */
    public interface EventsFragmentCallback {
        void onEventTasksRefresh(boolean forceLoad);

        void onListEmpty();
    }
}
