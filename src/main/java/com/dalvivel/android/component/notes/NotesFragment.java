/*
 * Shows the notes of one group as a paged list with a search box, an add button and a loading
 * dialog. The fragment is the NotesView of a NotesPresenter. loadData resets to page 1 and asks
 * the presenter for notes of mGroup, filtered by mNameSearchCondition. The presenter answers
 * through setData, appendResult, the loading and progress methods and setPaginationLocked. The
 * first setData after creation shows what it was given and then reloads once with true passed to
 * loadData. A note returned from EditNoteActivity is handed to the presenter to be created.
 */
package com.dalvivel.android.component.notes;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.component.notes.edit.EditNoteActivity;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.NoteDTO;
import com.dalvivel.android.model.Group;
import com.dalvivel.android.model.Note;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.rabbitsoft.s2bonline.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.ui.util.AvatarUrls;
import app.session.AnalyticsLogger;
import app.bundler.ParcelableBundler;
import app.bundler.args.GroupArgsBundler;
import app.notes.list.NoteMenuSheetCallback;
import app.notes.list.NoteOpenListener;
import app.notes.list.NotesLoadMoreListener;
import app.notes.list.NotesPresenter;
import app.notes.list.NotesView;
import app.notes.list.SearchCloseListener;
import app.ui.mvp.GroupLceFragment;

import icepick.State;

import org.parceler.Parcels;

import java.util.List;

@FragmentWithArgs
public class NotesFragment extends GroupLceFragment<List<Note>, NotesView, NotesPresenter> implements NotesView {
    
    @BindView(R.id.add_note)
    public FloatingActionButton mAddNoteFab;
    /**
     * Stays false until the first setData has started its one reload; because it is saved state, a
     * recreated fragment does not reload again.
     */
    @State
    public boolean mCacheRefreshed;
    /**
     * Set from the fragment arguments and from saved state, and replaced in onGroupLoaded before
     * notes load.
     */
    @Arg(bundler = GroupArgsBundler.class)
    @State(ParcelableBundler.class)
    public Group mGroup;
    /**
     * Null means no name filter; submitting an empty query stores null here.
     */
    @State
    public String mNameSearchCondition;
    /**
     * loadData sets it to 1, and each non-empty appended page adds 1, so after two further pages
     * it is 3.
     */
    @State
    public int mPage;
    @State
    public boolean mPaginationLocked;
    
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    public static final String TAG = NotesFragment.class.getName();
    public NotesAdapter adapter;
    public ProgressDialog progressDialog;
    public SearchView searchView;
    
    @Override
    public void animateEmptyView(boolean z) {
        if (z) {
            this.emptyText.setText(R.string.message_notes_empty);
        }
        super.animateEmptyView(z);
    }
    
    @Override
    public NotesPresenter createPresenter() {
        // The API service comes from the app's Retrofit instance and the scope from the app cache,
        // both looked up through the fragment's context.
        NotesPresenter presenter = new NotesPresenter(DalvivelApplication.getRetrofit(getContext()).create(DalvivelApiService.class));
        presenter.scope = DalvivelApplication.getCache(getContext());
        return presenter;
    }
    
    @Override
    public void appendResult(List<Note> obj) {
        List list = obj;
        // An empty page leaves both the list and mPage unchanged.
        if (!list.isEmpty()) {
            this.mPage++;
            this.adapter.addItems(list);
        }
    }
    
    @Override
    public void setData(List<Note> obj) {
        List list = obj;
        // The list is refilled in place, so the adapter keeps the same list object, which getData
        // returns.
        this.adapter.items.clear();
        this.adapter.items.addAll(list);
        this.adapter.notifyDataSetChanged();
        boolean isEmpty = list.isEmpty();
        if (isEmpty) {
            this.emptyText.setText(R.string.message_notes_empty);
        }
        super.animateEmptyView(isEmpty);
        // On the first delivery after creation, a non-empty list also fires the load-more
        // listener, and then a single loadData(true) follows.
        if (!this.mCacheRefreshed) {
            if (!list.isEmpty()) {
                this.adapter.loadMoreListener.perform();
            }
            this.mCacheRefreshed = true;
            // The flag is set before this call so the reloaded result that comes back into
            // setData does not start another refresh.
            loadData(true);
        }
    }
    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Listeners are taken off any earlier SearchView before the menu is inflated again, so an
        // old view no longer drives this fragment.
        SearchView searchView2 = this.searchView;
        if (searchView2 != null) {
            searchView2.setOnQueryTextListener(null);
            this.searchView.setOnCloseListener(null);
        }
        this.searchView = null;
        menuInflater.inflate(R.menu.menu_notes, menu);
        this.searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        this.searchView.setOnCloseListener(new SearchCloseListener(this));
        this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String str) {
                // Typing alone starts nothing; only a submit runs a search.
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String str) {
                // Submitting "" clears the filter, so the next load fetches all notes from page 1.
                NotesFragment.this.mNameSearchCondition = str.isEmpty() ? null : str;
                AvatarUrls.hideKeyboard(NotesFragment.this.getActivity());
                NotesFragment.this.loadData(false);
                return true;
            }
        });
    }
    
    @Override
    public void loadData(boolean z) {
        // Every full load starts again at page 1; mGroup must already be set, since its id is read
        // here.
        this.mPage = 1;
        ((NotesPresenter) this.presenter).loadNotes(z, this.mGroup.getId(), this.mPage, this.mNameSearchCondition);
    }
    
    @Override
    public void showLoading() {
        // Opens an indeterminate dialog with an empty title; hideLoading cancels it.
        this.progressDialog = ProgressDialog.show(getContext(), "", getString(R.string.message_loading), true);
    }
    
    @Override
    public void setPaginationLocked(boolean z) {
        this.mPaginationLocked = z;
    }
    
    @Override
    public void hideLoading() {
        ProgressDialog progressDialog2 = this.progressDialog;
        // The null check lets hideLoading run when no dialog is open, or twice in a row.
        if (progressDialog2 != null) {
            progressDialog2.cancel();
            this.progressDialog = null;
        }
    }
    
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        setHasOptionsMenu(true);
        // The adapter is created after the base class has set up the view, so mRecyclerView is
        // bound, and it gets all three of its listeners from this fragment.
        this.adapter = new NotesAdapter(this.mRecyclerView);
        this.adapter.itemListener = new NoteOpenListener(this);
        this.adapter.loadMoreListener = new NotesLoadMoreListener(this);
        this.adapter.actionsListener = new NoteMenuSheetCallback(this);
        this.mRecyclerView.setAdapter(this.adapter);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView recyclerView = this.mRecyclerView;
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(getContext());
        builder.sizeResId(R.dimen.list_divider_size);
        builder.marginResId(R.dimen.activity_horizontal_margin);
        builder.colorResId(R.color.colorListDivider);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration(builder));
        this.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolling down (dy > 0) hides the add button and scrolling up (dy < 0) shows it;
                // the visibility checks skip calls when the button is already in that state.
                if (dy > 0 && NotesFragment.this.mAddNoteFab.getVisibility() == View.VISIBLE) {
                    NotesFragment.this.mAddNoteFab.hide();
                } else if (dy < 0 && NotesFragment.this.mAddNoteFab.getVisibility() != View.VISIBLE) {
                    NotesFragment.this.mAddNoteFab.show();
                }
            }
        });
    }
    
    @Override
    public void showProgress(boolean z) {
        // The list footer shows that another page is loading.
        this.adapter.setFooterVisible(z);
    }
    
    @OnClick({R.id.add_note})
    public void showAddTaskDialog() {
        // Request code 0 marks a new note for onActivityResult.
        startActivityForResult(new Intent(getContext(), EditNoteActivity.class), 0);
    }
    
    @Override
    public int getLayoutRes() {
        return R.layout.fragment_notes;
    }
    
    @Override
    public void onGroupLoaded(Group group) {
        // The group delivered by the base class replaces mGroup, then the first page loads without
        // search changes.
        this.mGroup = group;
        loadData(false);
    }
    
    @Override
    public List<Note> getData() {
        return this.adapter.items;
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any open bottom sheet is dismissed when a result comes back from another activity.
        BottomSheetLayout bottomSheetLayout = (BottomSheetLayout) getView().findViewById(R.id.bottom_sheet);
        if (bottomSheetLayout != null) {
            bottomSheetLayout.dismissSheet();
        }
        // With no data intent, nothing happens beyond closing the sheet.
        if (intent != null) {
            Note note = (Note) Parcels.unwrap(intent.getExtras().getParcelable("result_note_data"));
            if (requestCode == 0) {
                ((NotesPresenter) this.presenter).createNote(this.mGroup, new NoteDTO.Builder().friendlyName(note.getFriendlyName()).content(note.getEditContent()).editContent(note.getEditContent()).build());
                AnalyticsLogger.logNoteEvent(getContext(), note, "create");
            }
        }
    }
}
