/*
 * Shows one crisis: its name, its start date, a status label tinted by status, a list of its
 * assignees and a list of files from its folder. The crisis arrives as a fragment argument.
 * onViewCreated fills the text views and builds both adapters. loadData then asks the files
 * presenter for the folder contents, and setData hands the result to the files adapter. setData
 * and getData both use mFilesAdapter, so onViewCreated must run before either of them.
 */
package com.dalvivel.android.component.crisis.dashboard;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bundler.args.CrisisArgsBundler;
import app.crisis.CrisisFileClickListener;
import app.crisis.CrisisFilesPresenter;
import app.crisis.CrisisItemsFlattener;
import app.presenter.BasePresenter;
import app.ui.mvp.SwipeLceFragment;

import butterknife.BindColor;
import butterknife.BindView;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.component.files.FilesAdapter;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.model.Crisis;
import com.dalvivel.android.model.File;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.rabbitsoft.s2bonline.R;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

@FragmentWithArgs
public class CrisisDashboardFragment extends SwipeLceFragment
        implements MvpLceView
{

    /**
     * Read from the fragment arguments through the crisis bundler; onViewCreated and loadData both
     * dereference it, so it must be present.
     */
    @Arg(bundler = CrisisArgsBundler.class) public Crisis crisis;

    @BindView(R.id.filesRecyclerView) public RecyclerView mFilesRecyclerView;
    @BindView(R.id.usersRecyclerView) public RecyclerView mUsersRecyclerView;

    @BindView(R.id.name) public TextView mNameView;
    @BindView(R.id.date) public TextView mDateView;
    @BindView(R.id.status) public TextView mStatusView;

    @BindColor(R.color.green) public int mColorGreen;
    @BindColor(R.color.orange) public int mColorOrange;
    @BindColor(R.color.red) public int mColorRed;
    @BindColor(R.color.gray_dark) public int mColorGray;

    public FilesAdapter mFilesAdapter;
    public CrisisAssigneesAdapter mAssigneesAdapter;

    // this no-arg ctr required for @FragmentWithArgs functionality
    public CrisisDashboardFragment() {
        super();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_crisis_dashboard;
    }

    @Override
    public BasePresenter createPresenter() {
        // The presenter gets its own API service, built from the application's Retrofit instance.
        DalvivelApiService apiService = DalvivelApplication.getRetrofit(getActivity())
                .create(DalvivelApiService.class);
        return new CrisisFilesPresenter(apiService);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mNameView.setText(crisis.getFriendlyName());
        // getStartDate is taken as milliseconds since the epoch and shown in the default locale's
        // date-time format.
        mDateView.setText(DateFormat.getDateTimeInstance().format(new Date(crisis.getStartDate())));

        mStatusView.setText(crisis.getStatus());
        // Status strings are compared constant-first, so a null status falls through to gray
        // instead of throwing: ACTIVE is red, EVALUATION orange, RESOLVED green, anything else
        // gray.
        if ("ACTIVE".equals(crisis.getStatus())) {
            mStatusView.setBackgroundTintList(ColorStateList.valueOf(mColorRed));
        } else if ("EVALUATION".equals(crisis.getStatus())) {
            mStatusView.setBackgroundTintList(ColorStateList.valueOf(mColorOrange));
        } else if ("RESOLVED".equals(crisis.getStatus())) {
            mStatusView.setBackgroundTintList(ColorStateList.valueOf(mColorGreen));
        } else {
            mStatusView.setBackgroundTintList(ColorStateList.valueOf(mColorGray));
        }

        // The files adapter starts out without loaded files and is filled later by setData; file
        // clicks go to a listener that holds this fragment.
        mFilesAdapter = new FilesAdapter(mFilesRecyclerView, getActivity());
        mFilesAdapter.itemListener = new CrisisFileClickListener(this);
        mFilesRecyclerView.setAdapter(mFilesAdapter);

        mAssigneesAdapter = new CrisisAssigneesAdapter();
        // Assignees come straight from the crisis object; loadData fetches only files.
        mAssigneesAdapter.setItems(crisis.getAssignees());
        mUsersRecyclerView.setAdapter(mAssigneesAdapter);
    }

    @Override public void setData(Object data) {
        // Unchecked cast: data is expected to be the list of File built in loadData.
        List files = (List) data;
        mFilesAdapter.setItems(files);
    }

    // Loads the files of the crisis folder and converts each entry into a File
    @Override public void loadData(boolean pullToRefresh) {
        BasePresenter filesPresenter = (CrisisFilesPresenter) presenter;
        File folder = crisis.getFolder();
        // Passes null for the five trailing query arguments; the flattener expands each response
        // entry, each result becomes a File, and toList gathers them into one list emitted as a
        // single Observable.
        filesPresenter.subscribe(filesPresenter.apiService.getGroupDirectoryFiles(folder.getAccountId(), folder.getGroupId(),
                folder.getId(), null, null, null, null, null)
                .flatMap(CrisisItemsFlattener.INSTANCE).map(File::new).toList().toObservable(), pullToRefresh, false);
    }

    @Override public Object getData() {
        // Returns the files adapter's current items, which setData replaces.
        return mFilesAdapter.items;
    }
}
