/*
 * Shows a group's files as a list or a two-column grid and lets the user open folders and go back,
 * sort, search, load further pages, upload and download. Navigation is a stack of opened folders
 * whose last element is the parent sent to the presenter on every load and upload, with an empty
 * stack meaning the group root. loadData sets the page to 1 and asks the presenter for files; the
 * presenter answers through the FilesView callbacks such as setData, appendResult, the upload
 * dialog methods and showError. Fields marked @State survive recreation through the companion
 * injector, and mThumbnailView is also kept in shared preferences. A single upload dialog is built
 * on first use, updated after that, and cleared by showLoadingDone.
 */
package com.dalvivel.android.component.files;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.component.files.details.FileDetailsActivity;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.model.File;
import com.dalvivel.android.model.Group;
import com.dalvivel.android.preview.GalleryViewerActivity;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.rabbitsoft.s2bonline.R;

import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.util.AvatarUrls;
import com.flipboard.bottomsheet.commons.MenuSheetView;
import app.bundler.ParcelableBundler;
import app.bundler.args.GroupArgsBundler;
import app.files.actions.AddItemMenuListener;
import app.files.actions.ApplySortOptionsAction;
import app.files.actions.FileActionMenuListener;
import app.files.actions.FilesPresenter;
import app.files.actions.FilesSearchCloseListener;
import app.files.actions.FilesView;
import app.files.actions.FinishLoadingAction;
import app.files.actions.LoadMoreAction;
import app.files.actions.RefreshFilesAction;
import app.files.actions.ResolveFileUriFunction;
import app.files.actions.RetryUploadAction;
import app.files.actions.ShowCreatedFileConsumer;
import app.files.actions.ShowErrorConsumer;
import app.files.actions.UploadFunction;
import app.files.actions.UriPairFunction;
import app.session.AnalyticsLogger;
import app.session.LinkHandler;
import app.ui.mvp.GroupLceFragment;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import icepick.State;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.NoRouteToHostException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.internal.http2.StreamResetException;

@FragmentWithArgs
public class FilesFragment extends GroupLceFragment<List<File>, FilesView, FilesPresenter> implements FilesView
{
    public static final String TAG = FilesFragment.class.getName();

    /**
     * Arrives as a fragment argument and is also saved state; onGroupLoaded replaces it and resets
     * the folder stack.
     */
    @Arg(bundler = GroupArgsBundler.class)
    @State(ParcelableBundler.class)
    public Group mGroup;

    /**
     * Stack of opened folders; removeLast goes up one level, and getLast is the parent for loads
     * and uploads.
     */
    @State(ParcelableBundler.class)
    public LinkedList<File> mCurrentPath = new LinkedList<>();

    /**
     * Sort key as read by the sort dialog: 1 selects name, 3 size, and any other value, including
     * the default 2, last modified.
     */
    @State
    public int mOrderBy = 2;

    /**
     * The sort dialog checks ascending only for exactly "ASC"; any other value shows descending.
     */
    @State
    public String mOrderDirection = "DESC";

    /**
     * Null when no search is active; an empty submit also stores null, and a non-empty value
     * switches the empty view to the no-results text.
     */
    @State
    public String mNameSearchCondition;

    /**
     * Reset to 1 by loadData and advanced by appendResult once for each non-empty page.
     */
    @State
    public int mPage;

    @State
    public boolean mPaginationLocked;

    /**
     * Set once setData has run its one extra refresh load; saved so a restored fragment does not
     * repeat it.
     */
    @State
    public boolean mCacheRefreshed;

    /**
     * When true, a single folder on the stack still counts as the root when setData picks the
     * parent name.
     */
    @State
    @Arg(required = false)
    public boolean mRootOffset;

    /**
     * When true, the add button is hidden, row menus are hidden and no scroll listener is added.
     */
    @State
    @Arg(required = false)
    public boolean mDisableActions;

    /**
     * True for the two-column grid; onViewCreated overwrites any restored value with the stored
     * preference.
     */
    @State
    public boolean mThumbnailView;


    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.fab_add)
    public FloatingActionButton mAddFileFab;

    /**
     * Held from showLoadingDialog until hideLoading cancels it and clears the field.
     */
    public ProgressDialog progressDialog;

    /**
     * Replaced on each options-menu creation and cleared in onDestroyView; openFolder loads only
     * while it is set.
     */
    public SearchView searchView;

    /**
     * Created in onViewCreated; its items list backs getData and the image gallery.
     */
    public FilesAdapter adapter;

    /**
     * Counts the uploads started so far in a multi-file batch. It is reset by startUploadBatch and
     * advanced by advanceUploadCount.
     */
    public int uploadCounter;

    /**
     * Used as the maximum of the upload dialog when advanceUploadCount shows it.
     */
    public int uploadBatchSize;

    /**
     * Divider drawn only in list mode; updateLayoutManager adds or removes it.
     */
    public HorizontalDividerItemDecoration itemDecoration;

    /**
     * Null whenever no upload dialog is showing, which tells showUploadDialog to build a new one.
     */
    public MaterialDialog uploadDialog;

    /**
     * Set from a single picked file in the request-code-1 result and uploaded by the
     * request-code-2 branch.
     */
    public Uri pendingUploadUri;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_files;
    }

    /**
     * Reports whether storage writing is allowed: on API 23 and later a granted permission answers
     * true at once and otherwise RxPermissions asks the user and forwards the result; older
     * versions always answer true. Any exception, including one thrown by the consumer, ends the
     * call silently.
     */
    @Override
    public void requestStoragePermission(io.reactivex.functions.Consumer<? super Boolean> consumer) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (requireActivity().checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    consumer.accept(Boolean.TRUE);
                } else {
                    com.tbruyelle.rxpermissions2.RxPermissions permissions = new com.tbruyelle.rxpermissions2.RxPermissions(requireActivity());
                    String[] requested = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                    permissions.request(requested).subscribe(consumer);
                }
            } else {
                consumer.accept(Boolean.TRUE);
            }
        } catch (Exception e) {}
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setHasOptionsMenu(true);
        // The adapter must exist before updateLayoutManager, which sets its thumbnail mode and
        // notifies it.
        this.adapter = new FilesAdapter(mRecyclerView, getActivity());
        HorizontalDividerItemDecoration.Builder itemDecorationBuilder = new HorizontalDividerItemDecoration.Builder(getActivity());
        itemDecorationBuilder.showLastDivider();
        itemDecorationBuilder.sizeResId(R.dimen.list_divider_size);
        itemDecorationBuilder.marginResId(R.dimen.activity_horizontal_margin);
        itemDecorationBuilder.colorResId(R.color.colorListDivider);
        this.itemDecoration = new HorizontalDividerItemDecoration(itemDecorationBuilder);
        // The stored preference wins over any value restored by the injector, defaulting to the
        // list view.
        this.mThumbnailView = PreferenceManager.getDefaultSharedPreferences(this.getActivity())
                .getBoolean("files_thumbnail_view", false);
        this.updateLayoutManager();
        this.mRecyclerView.setAdapter(this.adapter);
        // The scroll listener only moves the add button, so it is skipped when actions are
        // disabled.
        if (!mDisableActions) {
            this.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
            {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy)
                {
                    // A positive dy is the list scrolling down, which hides the button; scrolling
                    // up shows it again.
                    if (dy > 0 && mAddFileFab.getVisibility() == View.VISIBLE) {
                        mAddFileFab.hide();
                    } else if (dy < 0 && mAddFileFab.getVisibility() != View.VISIBLE) {
                        mAddFileFab.show();
                    }
                }
            });
        }

        adapter.itemClickListener = new FileClickCallback()
        {
            @Override
            public void onFileClick(File file)
            {
                // An id of 0 marks the parent-folder row: tapping it drops the last opened folder
                // and reloads, and at the root nothing happens.
                if (file.getId() == 0) {
                    if (!mCurrentPath.isEmpty()) {
                        mCurrentPath.removeLast();
                        FilesFragment.this.loadData(false);
                    }

                } else if ("@folder".equals(file.getContentType())) {
                    FilesFragment.this.openFolder(file);

                } else if (file.getContentType() != null && file.getContentType().startsWith("glink") && file.getGlink() != null) {
                    Uri uri = Uri.parse(file.getGlink());
                    LinkHandler.open(FilesFragment.this.getActivity(), uri);

                } else if (file.getContentType() != null && file.getContentType().startsWith("image")) {
                    // Builds a gallery of only the image items in adapter order, with imageIndex
                    // the tapped item's position in that list; for items [folder, imgA, doc,
                    // imgB], tapping imgB gives [imgA, imgB] and index 1.
                    int imageIndex = 0;
                    ArrayList<File> imageList = new ArrayList<>();
                    int index = 0;
                    for (File current : adapter.items) {
                        if (current.getContentType() == null || !current.getContentType().startsWith("image")) continue;
                        if (current.getId() == file.getId()) {
                            imageIndex = index;
                        }
                        imageList.add(current);
                        index++;
                    }

                    Context context = FilesFragment.this.requireActivity();
                    Intent intent = new Intent(context, GalleryViewerActivity.class);
                    intent.putExtra("extra_gallery_items", org.parceler.Parcels.wrap(imageList));
                    intent.putExtra("extra_active_item", imageIndex);
                    context.startActivity(intent);

                } else {
                    // Any other file, including a glink without a link, opens the details screen
                    // for this group.
                    FileDetailsActivity.start(FilesFragment.this.getActivity(), mGroup, file);
                }
            }

            @Override
            public void onFileMenuClick(final File file)
            {
                // The bottom sheet lives in the hosting activity's layout; without it the menu
                // cannot be shown and the tap is only logged.
                BottomSheetLayout bottomSheetLayout = requireActivity()
                        .findViewById(R.id.bottom_sheet);
                if (bottomSheetLayout == null) {
                    Log.e(TAG, "No bottom sheet layout found");
                    return;
                }

                MenuSheetView menuSheet = new MenuSheetView(FilesFragment.this.getActivity(),
                        MenuSheetView.MenuType.LIST, file.getFriendlyName(),
                        new FileActionMenuListener(FilesFragment.this, bottomSheetLayout, file));

                int menuRes;
                // Only an exact "glink" content type gets the glink menu, while onFileClick tests
                // the "glink" prefix.
                if ("@folder".equals(file.getContentType())) {
                    menuRes = R.menu.menu_folder_options;

                } else if ("glink".equals(file.getContentType())) {
                    menuRes = R.menu.menu_glink_options;

                } else {
                    menuRes = R.menu.menu_file_options;
                }
                menuSheet.inflateMenu(menuRes);

                // Files larger than 80,000,000 bytes cannot be saved offline
                if (file.getSize() > 80_000_000) {
                    Menu menu = menuSheet.getMenu();
                    menu.removeItem(R.id.action_save_offline);

                } else {
                    // For a file already saved offline only the title changes to "remove"; the
                    // item keeps the action_save_offline id.
                    if (adapter.offlineFileIds.contains(file.getId())) {
                        MenuItem item = menuSheet.getMenu().findItem(R.id.action_save_offline);
                        item.setTitle(R.string.action_remove_offline);
                    }
                }
                bottomSheetLayout.showWithSheetView(menuSheet, null);
            }
        };
        // Copied to the adapter after the callback is set so rows hide their menu button when
        // actions are disabled.
        adapter.hideFileMenu = mDisableActions;
        adapter.loadMoreListener = new LoadMoreAction(this);
    }

    /**
     * Switches between a two-column grid, which has no divider, and a linear list, which has one,
     * then rebinds every row so it picks up the new thumbnail mode.
     */
    public final void updateLayoutManager()
    {
        if (mThumbnailView) {
            this.adapter.thumbnailMode = true;
            int spanCount = 2;
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
            ((GridLayoutManager)layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
            {
                @Override
                public int getSpanSize(int position)
                {
                    // Negative positions can reach the lookup and get a span of 0.
                    if (position < 0)
                        return 0;

                    List<File> items = adapter.items;
                    // Positions past the last item belong to the loading footer, which fills the
                    // row.
                    if (position >= items.size())
                        return spanCount; //Footer span

                    // The parent-folder row at position 0 fills the row.
                    if (position == 0 && items.get(position).getId() == 0) //Parent folder
                        return spanCount;

                    // A folder starting a row that is followed by a file takes the whole row
                    if ("@folder".equals(items.get(position).getContentType()) && position % spanCount == 0) {
                        // For items [folderA, folderB, folderC, file1], position 2 is a folder on
                        // an even position followed by a file, so folderC fills its row and file1
                        // starts a fresh one.
                        int nextPosition = position + 1;
                        if (nextPosition < items.size() && !"@folder".equals(items.get(nextPosition).getContentType())) {
                            return spanCount;
                        }
                    }
                    return 1;
                }
            });
            // Removing the divider first means grid rows never draw it.
            this.mRecyclerView.removeItemDecoration(this.itemDecoration);
            this.mRecyclerView.setLayoutManager(layoutManager);

        } else {
            this.adapter.thumbnailMode = false;
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
            this.mRecyclerView.setLayoutManager(layoutManager);
            // Removed before adding because addItemDecoration does not check for duplicates, and
            // this method runs again on each toggle.
            this.mRecyclerView.removeItemDecoration(this.itemDecoration);
            this.mRecyclerView.addItemDecoration(this.itemDecoration);
        }

        this.adapter.notifyDataSetChanged();
    }


    @Override
    public void onGroupLoaded(Group group)
    {
        // Folders on the stack belong to the previous group, so the view returns to the root
        // before loading.
        this.mGroup = group;
        mCurrentPath.clear();
        this.loadData(false);
    }

    @Override
    public void showLoadingDone()
    {
        // Clearing the field makes the next upload build a fresh dialog.
        if (uploadDialog != null) {
            uploadDialog.hide();
            this.uploadDialog = null;
        }
    }

    @Override
    public void advanceUploadCount()
    {
        // Pre-increments the count: after startUploadBatch(3), the first call passes 1 and only
        // builds the dialog with a maximum of 3, and each later call sets the progress to the new
        // count.
        this.showUploadDialog(++uploadCounter, uploadBatchSize, true);
    }

    @Override
    public void startUploadBatch(int batchSize)
    {
        // Must run before advanceUploadCount so the dialog gets the right maximum and counting
        // starts from 0.
        this.uploadBatchSize = batchSize;
        this.uploadCounter = 0;
    }

    @Override
    public void showUploadDialog(int progress, int max, boolean showMinMax)
    {
        // The first call only builds the dialog and does not apply the given progress. Later calls
        // update progress.
        if (uploadDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
            builder.title(R.string.title_dialog_uploading);
            // Determinate progress with the given maximum; showMinMax shows counts such as 2/3.
            builder.progress(false, max, showMinMax);
            // Only the Cancel button can close the dialog, and it runs RefreshFilesAction.
            builder.cancelable(false);
            MaterialDialog.Builder cancelBuilder = builder.negativeText(android.R.string.cancel);
            cancelBuilder.onNegative(new RefreshFilesAction(this));
            uploadDialog = cancelBuilder.show();

        } else {
            uploadDialog.setProgress(progress);
        }
    }

    @Override
    public void showUploadProgress(int progress)
    {
        // Single uploads report a percentage, so the maximum is 100 without min/max labels.
        showUploadDialog(progress, 100, false);
    }

    @Override
    public void showProgress(boolean loadProgress)
    {
        // The adapter's footer row shows the paging spinner.
        this.adapter.setFooterVisible(loadProgress);
    }


    @Override
    public void onFileDeleted(File file)
    {
        AnalyticsLogger.logFileEvent(getActivity(), file, "remove");
    }

    @Override
    public void onFileAdded(File file)
    {
        // A new folder is opened right away; other added files are only logged.
        if ("@folder".equals(file.getContentType())) {
            AnalyticsLogger.logFileEvent(getActivity(), file, "create");
            this.openFolder(file);

        } else {
            AnalyticsLogger.logFileEvent(getActivity(), file, "upload");
        }
    }

    @Override
    public void onFileRenamed(File file)
    {
        AnalyticsLogger.logFileEvent(getActivity(), file, "rename");
        // Updates the row in place instead of reloading the folder.
        adapter.updateFile(file);
    }

    @Override
    public void showDownloaded(File file)
    {
        AnalyticsLogger.logFileEvent(getActivity(), file, "download");
    }

    @Override
    public void showShareLink(File file)
    {
        AnalyticsLogger.logFileEvent(getActivity(), file, "share");
        Toast.makeText(getActivity(), R.string.message_file_shared, Toast.LENGTH_SHORT).show();
    }

    @Override
    public io.reactivex.Observable<Uri> enqueueDownload(DownloadManager.Request request)
    {
        // The application context lets the receiver outlive the fragment until the download
        // completes.
        Context context = getActivity().getApplicationContext();
        // The map is created on every call and is held by the completion receiver until the
        // download finishes.
        androidx.collection.LongSparseArray<io.reactivex.subjects.PublishSubject<Uri>> pendingDownloads = new androidx.collection.LongSparseArray<>();
        DownloadManager manager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
        long downloadId = manager.enqueue(request);

        // A PublishSubject only delivers to subscribers attached before the broadcast arrives.
        io.reactivex.subjects.PublishSubject<Uri> downloadObserver = io.reactivex.subjects.PublishSubject.create();
        pendingDownloads.put(downloadId, downloadObserver);
        context.registerReceiver(new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context receiverContext, Intent intent)
            {
                // A missing extra yields -1, which matches no entry, so broadcasts for other
                // downloads are ignored.
                long completedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
                io.reactivex.subjects.PublishSubject<Uri> observer = pendingDownloads.get(completedId);
                if (observer == null) return;
                // The entry is removed and the receiver unregistered before emitting, so each
                // download is reported once.
                pendingDownloads.remove(completedId);
                context.unregisterReceiver(this);
                // DownloadManager returns null when the download did not succeed, which becomes an
                // IOException error.
                Uri downloadedUri = manager.getUriForDownloadedFile(completedId);
                if (downloadedUri != null) {
                    observer.onNext(downloadedUri);
                    observer.onComplete();
                } else {
                    observer.onError(new java.io.IOException("Download failed"));
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        return downloadObserver;
    }


    @Override
    public void animateEmptyView(boolean empty)
    {
        if (empty) {
            // Chooses the no-results text during a search and the empty-folder text otherwise,
            // before the superclass animates the empty view.
            if (mNameSearchCondition != null && !mNameSearchCondition.isEmpty()) {
                this.emptyText.setText(R.string.message_search_results_empty);
                this.emptyImage.setImageResource(R.drawable.ic_no_search_results);
            } else {
                this.emptyText.setText(R.string.message_files_empty);
                this.emptyImage.setImageResource(R.drawable.ic_empty_folder);
            }
        }
        super.animateEmptyView(empty);
    }

    @Override
    public void showErrorState(boolean paginationLocked)
    {
        // Stores the presenter's pagination-lock flag so it is saved with the instance state.
        this.mPaginationLocked = paginationLocked;
    }


    @Override
    public void showLoadingDialog()
    {
        // Shows a modal indeterminate loading dialog. hideLoading dismisses
        // it.
        this.progressDialog = ProgressDialog.show(getActivity(), "", this.getString(R.string.message_loading), true);
    }

    public void showList()
    {
        // Shows the content directly and hides both the loading and the error views.
        this.loadingView.setVisibility(View.GONE);
        this.errorView.setVisibility(View.GONE);
        this.contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading()
    {
        // Cancelling and then clearing makes repeated calls harmless.
        if (this.progressDialog != null) {
            this.progressDialog.cancel();
            this.progressDialog = null;
        }
    }

    /**
     * Returns the display name, MIME type and size of a content Uri, or null when the query yields
     * no cursor or any step throws.
     */
    @Override
    public FilesView.FileMetadata queryFileData(Uri uri)
    {
        Cursor returnCursor = null;
        try {
            returnCursor = getActivity().getContentResolver().query(uri, null, null, null, null);
            if (returnCursor == null) {
                Log.e(TAG, "Failed to get query cursor");
                return null;
            }
            // A missing column or an empty cursor makes the following reads throw, which ends in
            // the catch block and a null result.
            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
            returnCursor.moveToFirst();
            long fileSize = returnCursor.getLong(sizeIndex);

            // Prefer the size reported by the file descriptor when one is available
            ParcelFileDescriptor descriptor = getActivity().getContentResolver().openFileDescriptor(uri, "r");
            if (descriptor != null) {
                fileSize = descriptor.getStatSize();
            }

            FilesView.FileMetadata result = new FilesView.FileMetadata(returnCursor.getString(nameIndex),
                    getActivity().getContentResolver().getType(uri), fileSize);
            returnCursor.close();
            return result;

        } catch (Exception e) {
            Log.e(TAG, "Error occurred while querying content file data", e);
            // The cursor is closed on the error path as well when it is still open.
            if (returnCursor != null && !returnCursor.isClosed()) {
                returnCursor.close();
            }
            return null;
        }
    }

    @Override
    public void appendResult(List<File> result)
    {
        List<File> items = result;
        // An empty page neither changes the page number nor touches the adapter; after loadData
        // sets 1, the first non-empty page moves it to 2.
        if (!items.isEmpty()) {
            this.mPage++;
            this.adapter.addItems(items);
        }
    }

    @Override
    public void setData(List<File> result)
    {
        List<File> files = result;
        String parentName;
        // With mRootOffset a stack of [A] gives no parent name and [A, B] gives "B"; without it
        // [A] already gives "A".
        if (mRootOffset) {
            if (mCurrentPath.size() > 1) {
                parentName = mCurrentPath.getLast().getFriendlyName();
            } else {
                parentName = null;
            }

        } else {
            if (!mCurrentPath.isEmpty()) {
                parentName = mCurrentPath.getLast().getFriendlyName();
            } else {
                parentName = null;
            }
        }
        // Set before setItems so the new items are bound with the current parent name.
        adapter.parentName = parentName;

        adapter.setItems(files);
        animateEmptyView(files.isEmpty());

        if (!mDisableActions) {
            if (mAddFileFab.getVisibility() != View.VISIBLE) {
                mAddFileFab.show();
            }
        } else {
            mAddFileFab.hide();
        }

        // The first display triggers one extra load with the pullToRefresh flag set to true. The flag
        // is saved in instance state, so this happens once per saved state rather than once per
        // view.
        if (!mCacheRefreshed) {
            // The refresh indicator shows while the extra load runs.
            contentView.setRefreshing(true);
            mCacheRefreshed = true;
            loadData(true);
        }
    }

    @Override
    public List<File> getData()
    {
        return adapter.items;
    }


    @Override
    public void loadData(boolean pullToRefresh)
    {
        // Every full load starts again from the first page, with the last opened folder as the
        // parent (null at the root) and the current sort and search.
        mPage = 1;
        presenter.loadFiles(pullToRefresh, mGroup,
                mCurrentPath.isEmpty() ? null : mCurrentPath.getLast(),
                new FilesPresenter.FileQuery(mOrderBy, mOrderDirection, mNameSearchCondition), mPage);
    }

    public void openFolder(File folder)
    {
        // The folder is pushed even when no load starts, which happens while the search view does
        // not exist yet.
        mCurrentPath.add(folder);
        if (this.searchView != null) {
            if (!searchView.isIconified()) {
                // With a query in the box, the first call clears the text and the second collapses
                // the view.
                searchView.setIconified(true);
                searchView.setIconified(true);
            }
            this.loadData(false);
        }
    }


    @Override
    public InputStream openInputStream(Uri fileUri) throws FileNotFoundException
    {
        return getActivity().getContentResolver().openInputStream(fileUri);
    }

    @Override
    public FilesPresenter createPresenter()
    {
        // Presenter built from the Retrofit API service and given the application cache as its
        // scope.
        DalvivelApiService apiService = DalvivelApplication.getRetrofit(getActivity()).create(DalvivelApiService.class);
        FilesPresenter filesPresenter = new FilesPresenter(apiService);
        filesPresenter.scope = DalvivelApplication.getCache(getActivity());
        return filesPresenter;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // The menu can be built again, so listeners are detached from the old search view before
        // it is replaced.
        if (searchView != null) {
            searchView.setOnQueryTextListener(null);
            searchView.setOnCloseListener(null);
        }
        searchView = null;

        inflater.inflate(R.menu.menu_files, menu);

        final MenuItem item = menu.findItem(R.id.action_search);
        searchView = (SearchView)item.getActionView();
        searchView.setOnCloseListener(new FilesSearchCloseListener(this));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextSubmit(String text)
            {
                // An empty submission clears the name filter; the keyboard is hidden before
                // reloading.
                mNameSearchCondition = text.isEmpty() ? null : text;
                AvatarUrls.hideKeyboard(FilesFragment.this.requireActivity());
                FilesFragment.this.loadData(false);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String text)
            {
                // Returning true on text changes means searching happens only on submit.
                return true;
            }
        });
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Releases the listeners, which hold this fragment, when the view goes away.
        if (searchView != null) {
            searchView.setOnQueryTextListener(null);
            searchView.setOnCloseListener(null);
        }
        searchView = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            case R.id.action_sort: {
                LayoutInflater inflater = requireActivity().getLayoutInflater();
                final View contentView = inflater.inflate(R.layout.dialog_sorting, null);

                final RadioGroup orderingRadio = contentView.findViewById(R.id.radio_group_sorting);
                final RadioGroup orderDirectionRadio = contentView.findViewById(R.id.radio_group_order);

                RadioButton checkedRadio = null;
                // Checks the radio button that matches the current sort key, following the mapping
                // noted on mOrderBy.
                switch (mOrderBy) {
                    case 1:
                        checkedRadio = contentView.findViewById(R.id.radio_name);
                        break;
                    case 3:
                        checkedRadio = contentView.findViewById(R.id.radio_size);
                        break;
                    default:
                        checkedRadio = contentView.findViewById(R.id.radio_last_modified);
                }
                checkedRadio.setChecked(true);

                checkedRadio = contentView.findViewById(mOrderDirection.equals("ASC") ? R.id.radio_ascending :
                        R.id.radio_descending);
                checkedRadio.setChecked(true);


                MaterialDialog.Builder sortDialogBuilder = new MaterialDialog.Builder(getActivity());
                sortDialogBuilder.title(R.string.title_sort_by);
                sortDialogBuilder.customView(contentView, true);
                sortDialogBuilder.positiveText(android.R.string.ok);

                MaterialDialog.Builder loadingBuilder = sortDialogBuilder.negativeText(android.R.string.cancel);
                // ApplySortOptionsAction reads both radio groups when OK is pressed; Cancel only
                // closes the dialog.
                loadingBuilder.onPositive(new ApplySortOptionsAction(this, orderingRadio, orderDirectionRadio));
                MaterialDialog alertDialog = loadingBuilder.build();
                alertDialog.show();
                return true;
            }
            case R.id.action_thumbnail_view: {
                // The toggle is written to the preference so the next onViewCreated starts in the
                // same mode.
                mThumbnailView = !mThumbnailView;
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                        .putBoolean("files_thumbnail_view", mThumbnailView)
                        .apply();
                updateLayoutManager();
                return true;
            }
        }
        // Items not handled here are left for other handlers.
        return false;
    }

    /**
     * Opens the add-item menu in the activity's bottom sheet, whose choices go to
     * AddItemMenuListener.
     */
    @OnClick(R.id.fab_add)
    public void showAddFileMenuSheet()
    {
        BottomSheetLayout bottomSheetLayout =
                requireActivity().findViewById(R.id.bottom_sheet);
        if (bottomSheetLayout == null) {
            Log.e(TAG, "No buttom sheet layout found");
            return;
        }
        MenuSheetView menuSheet = new MenuSheetView(this.getActivity(),
                MenuSheetView.MenuType.LIST, this.getString(R.string.title_file_add),
                new AddItemMenuListener(this, bottomSheetLayout));
        menuSheet.inflateMenu(R.menu.menu_create_file);
        bottomSheetLayout.showWithSheetView(menuSheet, null);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData)
    {
        // Request code 2 uploads the Uri kept in pendingUploadUri rather than anything in the
        // result intent.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            if (pendingUploadUri == null) {
                Log.wtf(TAG, "Failed to upload: file URI is null");
                this.showLightError(getString(R.string.error_message_generic_light));
                return;

            }
            presenter.uploadFile(mGroup, this.pendingUploadUri,
                    mCurrentPath.isEmpty() ? null : mCurrentPath.getLast());

        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (resultData == null) {
                Log.e(TAG, "data is null");
                return;
            }
            ClipData clipData = resultData.getClipData();
            // A multi-selection arrives as ClipData; each Uri goes one after another on the IO
            // scheduler through the three mapping steps, and results come back on the main thread.
            if (clipData != null) {
                List<Uri> files = new LinkedList<>();

                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    Log.i(TAG, "Selected file: " + item.toString());
                    files.add(item.getUri());
                }

                FilesPresenter filesPresenter = presenter;
                File parent = mCurrentPath.isEmpty() ? null : mCurrentPath.getLast();
                // The batch size is set and the dialog shown before any upload starts.
                filesPresenter.getView().startUploadBatch(files.size());
                filesPresenter.getView().advanceUploadCount();
                // Any earlier request is cancelled before pendingRequest is replaced.
                filesPresenter.cancelPending();
                io.reactivex.Observable uploads = io.reactivex.Observable.fromIterable(files)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .map(new UriPairFunction(filesPresenter))
                        .map(new ResolveFileUriFunction(filesPresenter))
                        .map(new UploadFunction(filesPresenter, mGroup, parent));
                filesPresenter.pendingRequest = uploads.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new ShowCreatedFileConsumer(filesPresenter), new ShowErrorConsumer(filesPresenter),
                                new FinishLoadingAction(filesPresenter));
                // Without this return the single-file branch below would also run.
                return;
            }

            Uri uri = resultData.getData();
            // Stored before the null check, so a null result also clears pendingUploadUri.
            this.pendingUploadUri = uri;
            if (uri == null) {
                Log.e(TAG, "URI data is null");
                return;
            }
            presenter.uploadFile(mGroup, pendingUploadUri,
                    mCurrentPath.isEmpty() ? null : mCurrentPath.getLast());
        }
    }

    @Override
    public void showError(Throwable throwable)
    {
        // Shows an error dialog with Retry, which runs RetryUploadAction, and Cancel.
        MaterialDialog.Builder errorDialogBuilder = new MaterialDialog.Builder(this.getActivity());
        errorDialogBuilder.title(R.string.error_message_generic_light);
        // Unwraps a RuntimeException's cause and then takes the first exception of a
        // CompositeException, so the message describes the underlying failure.
        if (throwable instanceof RuntimeException && throwable.getCause() != null) {
            throwable = throwable.getCause();
        }
        if (throwable instanceof io.reactivex.exceptions.CompositeException) {
            io.reactivex.exceptions.CompositeException aggregated = (io.reactivex.exceptions.CompositeException)throwable;
            throwable = aggregated.getExceptions().get(0);
        }
        String messsage;
        // The three specific types are all IOException subclasses, so they are tested before the
        // generic network branch.
        if (throwable instanceof StreamResetException) {
            messsage = this.getString(R.string.error_message_upload_slow);
        } else if (throwable instanceof UnknownHostException) {
            messsage = this.getString(R.string.error_message_upload_offline);
        } else if (throwable instanceof NoRouteToHostException) {
            messsage = this.getString(R.string.error_message_upload_blocking);
        } else if (throwable instanceof java.io.IOException) {
            messsage = this.getString(R.string.error_message_upload_network) + "\n\n" + throwable.getLocalizedMessage();
        } else {
            messsage = throwable.getLocalizedMessage();
        }
        errorDialogBuilder.content(messsage);

        MaterialDialog.Builder dialogBuilder = errorDialogBuilder.negativeText(android.R.string.cancel);
        dialogBuilder.positiveText(R.string.action_retry);
        dialogBuilder.onPositive(new RetryUploadAction(this));
        dialogBuilder.show();
    }

    /**
     * What the adapter's rows report: a tap opens the file, a long press or the menu button opens
     * its action sheet.
     */
    public interface FileClickCallback extends FilesAdapter.FileItemClickListener
    {
        /**
         * Also receives the id-0 parent row.
         */
        void onFileClick(File file);

        /**
         * Opens the file's action sheet.
         */
        void onFileMenuClick(File file);
    }
}
