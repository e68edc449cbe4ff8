/*
 * Shows a group's crises in a paged list and lets the user search them by name, sort them and
 * filter them by status. createPresenter builds a crisis loader on the app's API service and
 * cache. When the group arrives, onGroupLoaded stores it and calls loadData. loadData resets to
 * page 1 and asks the loader for that page using the current sort, filter and search fields.
 * Results come back through setData, which refills the adapter's list. The menu's search view and
 * the sort and filter dialogs change those fields and hand control to listener objects that
 * receive this fragment.
 */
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
import com.afollestad.materialdialogs.MaterialDialog;

import app.ui.util.AvatarUrls;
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
public class CrisisListFragment extends GroupLceFragment<List<CrisisDto>, CrisisListService, DatabaseListLoader<CrisisListService, List<CrisisDto>>> implements CrisisListService {

    public static final String TAG = CrisisListFragment.class.getName();

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    /**
     * Kept so its listeners can be detached when the menu is rebuilt or the view is destroyed.
     */
    public SearchView searchView;

    /**
     * Created in onViewCreated, so setData and getData work only after the view exists.
     */
    public CrisisListAdapter adapter;

    /**
     * Arrives as a fragment argument and is also kept in saved state; onGroupLoaded replaces it.
     */
    @State(ParcelableBundler.class)
    @Arg(bundler = GroupArgsBundler.class)
    public Group mGroup;

    /**
     * Reset to 1 on every loadData call.
     */
    @State
    public int mPage;

    /**
     * Set by setLastPage when the loader reports that the last page has been reached.
     */
    @State
    public boolean mPaginationLocked;

    /**
     * Must be non-null, because the sort dialog switches on it; the default "name" checks the name
     * radio button.
     */
    @State
    public String mOrderBy = "name";

    @State
    public boolean mOrderAscending = true;

    /**
     * A null value selects the "all" option in the filter dialog; the default shows only active
     * crises.
     */
    @State
    public String mFilterStatus = "ACTIVE";

    @State
    public Date mFilterFromDate;

    @State
    public Date mFilterTillDate;

    /**
     * Null means no name filter; both query callbacks store an empty query as null.
     */
    @State
    public String mNameSearchCondition;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_crisis_list;
    }

    @Override
    public DatabaseListLoader<CrisisListService, List<CrisisDto>> createPresenter() {

        // Get DalvivelApiService to be used by the crisis list loader
        DalvivelApiService service = DalvivelApplication.getRetrofit(getActivity())
                .create(DalvivelApiService.class);
        DatabaseListLoader<CrisisListService, List<CrisisDto>> loader = new CrisisListLoader(service);
        // The loader is given the application cache as its scope before it is returned to the base
        // fragment.
        loader.scope = DalvivelApplication.getCache(getActivity());
        return loader;
    }

    @Override
    public void setData(List<CrisisDto> cached) {

        // update crisis adapter with new data and notify recycler view
        List<CrisisDto> crises = cached;
        // This local copy shadows the field with the same name.
        CrisisListAdapter adapter = this.adapter;
        // The list is cleared and refilled in place because the adapter and getData share this same
        // list instance.
        adapter.items.clear();
        adapter.items.addAll(crises);
        // A full data-set change redraws every visible row, since no finer change is computed.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // remove listeners once more
        if (searchView != null) {
            searchView.setOnQueryTextListener(null);
            searchView.setOnCloseListener(null);
        }
        searchView = null;
        inflater.inflate(R.menu.menu_crisis_list, menu);

        // register search listener
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The menu resource must give action_search a SearchView action view, or this cast fails.
        searchView = (SearchView) searchItem.getActionView();
        searchView.setOnCloseListener(new CrisisSearchCloseListener(this));

        // set listeners for search view
        SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String query) {
                // Typing reloads while the list stays on screen, whereas submitting below hides the
                // keyboard and does a full load.
                mNameSearchCondition = query.isEmpty() ? null : query;

                // do full query
                loadData(true);

                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String newText) {
                // Submitting stores the query the same way as typing, but then hides the keyboard
                // and calls loadData with false.
                mNameSearchCondition = newText.isEmpty() ? null : newText;

                // Called when the query is submitted; the keyboard is hidden before reloading.
                AvatarUrls.hideKeyboard(requireActivity());

                loadData(false);
                return true;
            }
        };
        searchView.setOnQueryTextListener(queryTextListener);

    }

    @Override
    public void onDestroyView() {
        // Search listeners are removed here as well, so the search view does not keep calling a
        // fragment whose view is gone.
        super.onDestroyView();

        // remove listeners
        if (searchView != null) {
            searchView.setOnQueryTextListener(null);
            searchView.setOnCloseListener(null);
        }
        searchView = null;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_sort) {

            final View view = requireActivity().getLayoutInflater()
                    .inflate(R.layout.dialog_crisis_sort, null);
            final RadioGroup groupBy = (RadioGroup) view.findViewById(R.id.radio_group_sorting);
            final RadioGroup orderBy = (RadioGroup) view.findViewById(R.id.radio_group_order);

            // select by; unknown values fall back to name
            int checkId = R.id.radio_name;
            // Any value other than the three cases leaves the name radio button checked.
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
            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(getActivity());
            dialogBuilder.title(R.string.title_sort_by);
            dialogBuilder.customView(view, true);
            dialogBuilder.positiveText(android.R.string.ok);
            // negativeText returns the same builder, so onPositive and build below still configure
            // this one dialog.
            MaterialDialog.Builder cancelBuilder = dialogBuilder.negativeText(android.R.string.cancel);
            // Only the OK button gets a callback, which reads the two radio groups; Cancel just
            // closes the dialog with no change.
            cancelBuilder.onPositive(new CrisisSortListener(this, groupBy, orderBy));
            cancelBuilder.build().show();
            return true;

        } else if (item.getItemId() == R.id.action_filter) {

            final View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_crisis_filter, null);
            final RadioGroup groupBy = (RadioGroup) view.findViewById(R.id.radio_group_status);

            // select by
            int checkId = 0;
            // Null selects "all" and RESOLVED or EVALUATION select their own buttons; every other
            // value, including ACTIVE, checks the active button.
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
            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(getActivity());
            dialogBuilder.title(R.string.title_filter);
            dialogBuilder.customView(view, true);
            dialogBuilder.positiveText(android.R.string.ok);
            MaterialDialog.Builder cancelBuilder = dialogBuilder.negativeText(android.R.string.cancel);
            cancelBuilder.onPositive(new CrisisStatusFilterListener(this, groupBy));
            cancelBuilder.build().show();
            return true;

        } else {
            // Returning false leaves items other than sort and filter to other handlers.
            return false;
        }
    }

    @Override
    public void onGroupLoaded(Group group) {
        // The group must be stored before loadData, because the loader request reads mGroup.
        mGroup = group;

        // load data
        loadData(false);

    }

    @Override
    public void loadData(boolean fullQuery) {
        // Every new query starts again from the first page, numbered from 1.
        mPage = 1;
        CrisisListLoader loader = (CrisisListLoader) presenter;
        // The presenter must be the CrisisListLoader built in createPresenter, or this cast fails.
        loader.loadCrises(mGroup, 1, mOrderBy, mOrderAscending, mFilterStatus, mNameSearchCondition, fullQuery);
    }

    @Override
    public void setLastPage(boolean lastPageReached) {
        mPaginationLocked = lastPageReached;
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // Without this call onCreateOptionsMenu is not invoked and the search, sort and filter
        // actions do not appear.
        setHasOptionsMenu(true);
        // A new adapter is made each time the view is created, so rows from an earlier view are
        // not reused.
        adapter = new CrisisListAdapter(mRecyclerView);
        adapter.loadMoreListener = new CrisisListPaginationListener(this);
        adapter.itemListener = new CrisisOpenListener(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new SlowScrollLinearLayoutManager(getActivity()));
    }

    @Override
    public List<CrisisDto> getData() {
        // Returns the adapter's own list rather than a copy, which is why setData refills it in
        // place.
        return adapter.items;
    }

}
