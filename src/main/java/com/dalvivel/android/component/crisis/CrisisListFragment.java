package com.dalvivel.android.component.crisis;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.component.chat.SlowScrollLinearLayoutManager;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.CrisisDto;
import com.dalvivel.android.model.Group;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.rabbitsoft.s2bonline.R;

import f.a.a.h_2;
import app.ui.util.AvatarUrls;
import f.i.a.c.d_2;
import app.ui.mvp.GroupLceFragment;
import app.main.core.ui.loader.DatabaseListLoader;
import app.bundler.args.GroupArgsBundler;
import app.bundler.ParcelableBundler;
import app.crisis.list.CrisisListLoader;
import app.crisis.list.CrisisListPaginationListener;
import app.crisis.list.CrisisListService;
import app.crisis.list.CrisisOpenListener;
import app.crisis.list.CrisisSearchCloseListener;
import app.crisis.list.CrisisSortListener;
import app.crisis.list.CrisisStatusFilterListener;

import icepick.State;

import java.util.Date;
import java.util.List;

/**
 * Crisis list fragment; loads crises through {@link CrisisListLoader}.
 */
@FragmentWithArgs
public class CrisisListFragment extends GroupLceFragment implements CrisisListService {

    public static final String TAG = CrisisListFragment.class.getName();

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    public SearchView searchView;

    public CrisisListAdapter adapter;

    @State(ParcelableBundler.class)
    @Arg(bundler = GroupArgsBundler.class)
    public Group mGroup;

    @State
    public int mPage;

    @State
    public boolean mPaginationLocked;

    /**
     * Defaults: sorted by name ascending and showing only ACTIVE crises until the user changes
     * sort or filter.
     */
    @State
    public String mOrderBy = "name";

    @State
    public boolean mOrderAscending = true;

    @State
    public String mFilterStatus = "ACTIVE";

    @State
    public Date mFilterFromDate;

    @State
    public Date mFilterTillDate;

    /**
     * Null means no name filter; empty search text is stored as null instead of an empty string.
     */
    @State
    public String mNameSearchCondition;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_crisis_list;
    }

    @Override
    public d_2 z() {

        // Get DalvivelApiService to be used by the crisis list loader
        DalvivelApiService service = DalvivelApplication.getRetrofit(h())
                .create(DalvivelApiService.class);
        DatabaseListLoader loader = new CrisisListLoader(service);
        // The loader reads and writes through the application cache scope, so it must be set
        // before the loader is used.
        loader.scope = DalvivelApplication.getCache(h());
        return loader;
    }

    @Override
    public void H0(Object cached) {

        // update crisis adapter with new data and notify recycler view
        List<CrisisDto> crises = (List<CrisisDto>) cached;
        CrisisListAdapter adapter = this.adapter;
        // The list is cleared and refilled in place because the adapter and y2 share this same
        // list instance.
        adapter.items.clear();
        adapter.items.addAll(crises);
        adapter.a.b();

    }

    @Override
    public void H1(Menu menu, MenuInflater inflater) {

        // remove listeners once more
        if (searchView != null) {
            searchView.setOnQueryTextListener(null);
            searchView.setOnCloseListener(null);
        }
        searchView = null;
        inflater.inflate(R.menu.menu_crisis_list, menu);

        // register search listener
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setOnCloseListener(new CrisisSearchCloseListener(this));

        // set listeners for search view
        SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {

            @Override
            public boolean q(String query) {
                // Submitting the query forces a full query, whereas typing below only requests a
                // partial one.
                mNameSearchCondition = query.isEmpty() ? null : query;

                // do full query
                T0(true);

                return true;
            }

            @Override
            public boolean r(String newText) {
                mNameSearchCondition = newText.isEmpty() ? null : newText;

                // Called on each keystroke before reloading, so every change of text triggers a
                // new load.
                AvatarUrls.hideKeyboard(Z0());

                T0(false);
                return true;
            }
        };
        searchView.setOnQueryTextListener(queryTextListener);

    }

    @Override
    public void K1() {
        super.K1();

        // remove listeners
        if (searchView != null) {
            searchView.setOnQueryTextListener(null);
            searchView.setOnCloseListener(null);
        }
        searchView = null;

    }

    @Override
    public boolean R1(MenuItem item) {
        if (item.getItemId() == R.id.action_sort) {

            final View view = Z0().getLayoutInflater()
                    .inflate(R.layout.dialog_crisis_sort, null);
            final RadioGroup groupBy = (RadioGroup) view.findViewById(R.id.radio_group_sorting);
            final RadioGroup orderBy = (RadioGroup) view.findViewById(R.id.radio_group_order);

            // select by; unknown values fall back to name
            int checkId = R.id.radio_name;
            // An order value that matches no case keeps the name radio checked.
            switch (mOrderBy) {
                case "name":
                    checkId = R.id.radio_name;
                    break;
                case "status":
                    checkId = R.id.radio_status;
                    break;
                case "startDate":
                    checkId = R.id.radio_start_date;
                    break;
            }
            RadioButton checkedRadio = (RadioButton) view.findViewById(checkId);
            checkedRadio.setChecked(true);

            // select order
            checkId = mOrderAscending ? R.id.radio_ascending : R.id.radio_descending;
            checkedRadio = (RadioButton) view.findViewById(checkId);
            checkedRadio.setChecked(true);

            // configure dialog
            h_2.a_2 dialogBuilder = new h_2.a_2(h());
            dialogBuilder.p(R.string.title_sort_by);
            dialogBuilder.d(view, true);
            dialogBuilder.m(android.R.string.ok);
            // The cancel call returns the builder that the listener is attached to and the dialog
            // is built from.
            h_2.a_2 cancelBuilder = dialogBuilder.k(android.R.string.cancel);
            cancelBuilder.v = new CrisisSortListener(this, groupBy, orderBy);
            new h_2(cancelBuilder).show();
            return true;

        } else if (item.getItemId() == R.id.action_filter) {

            final View view = Z0().getLayoutInflater().inflate(R.layout.dialog_crisis_filter, null);
            final RadioGroup groupBy = (RadioGroup) view.findViewById(R.id.radio_group_status);

            // select by
            int checkId = 0;
            if (mFilterStatus == null) {
                checkId = R.id.radio_status_all;
            } else if (mFilterStatus.equals("RESOLVED")) {
                checkId = R.id.radio_status_resolved;
            } else if (mFilterStatus.equals("EVALUATION")) {
                checkId = R.id.radio_status_evaluation;
            } else {
                checkId = R.id.radio_status_active;
            }
            RadioButton checkedRadio = (RadioButton) view.findViewById(checkId);
            checkedRadio.setChecked(true);

            // configure dialog
            h_2.a_2 dialogBuilder = new h_2.a_2(h());
            dialogBuilder.p(R.string.title_filter);
            dialogBuilder.d(view, true);
            dialogBuilder.m(android.R.string.ok);
            h_2.a_2 cancelBuilder = dialogBuilder.k(android.R.string.cancel);
            cancelBuilder.v = new CrisisStatusFilterListener(this, groupBy);
            new h_2(cancelBuilder).show();
            return true;

        } else {
            return false;
        }
    }

    @Override
    public void onGroupLoaded(Group group) {
        mGroup = group;

        // load data
        T0(false);

    }

    @Override
    public void T0(boolean fullQuery) {
        // Every reload starts from page 1; later pages are requested through the pagination
        // listener.
        CrisisListLoader loader = (CrisisListLoader) i0;
        loader.loadCrises(mGroup, 1, mOrderBy, mOrderAscending, mFilterStatus, mNameSearchCondition, fullQuery);
    }

    @Override
    public void setLastPage(boolean lastPageReached) {
        // Set by the loader when the last page arrives so pagination stops requesting further
        // pages.
        mPaginationLocked = lastPageReached;
    }

    @Override
    public void c2(View root, Bundle savedInstanceState) {
        super.c2(root, savedInstanceState);
        // Enables this fragment's options menu, without which the sort, filter and search items
        // never appear.
        o2(true);
        adapter = new CrisisListAdapter(mRecyclerView);
        // Listeners are set on the adapter before it is attached so the first bind already sees
        // them.
        adapter.loadMoreListener = new CrisisListPaginationListener(this);
        adapter.itemListener = new CrisisOpenListener(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new SlowScrollLinearLayoutManager(h()));
    }

    /**
     * Returns the live items list, not a copy, as the data to retain.
     */
    @Override
    public Object y2() {
        return adapter.items;
    }

}
