/*
 * Shows the data of one group file and lets the user download it or open the copy saved on the
 * device. start packs the group and the file as extras. onCreate shows the passed file at once,
 * then asks the API for it again and lets FileDtoLoadObserver pass the result to the presenter.
 * The download and open buttons hand the work to FileDownloadPresenter, which reports back through
 * the FileDetailsView methods here.
 */
package com.dalvivel.android.component.files.details;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.model.File;
import com.dalvivel.android.model.Group;
import com.rabbitsoft.s2bonline.R;

import app.files.details.FileDetailsView;
import app.files.details.FileDownloadPresenter;
import app.files.details.FileDtoLoadObserver;
import app.files.details.MarketSearchCallback;
import app.ui.base.MvpToolbarActivity;
import app.ui.util.AvatarUrls;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.parceler.Parcels;

/**
 * Shows one file's data, downloads the file to the device and opens the copy kept offline.
 */
public class FileDetailsActivity extends MvpToolbarActivity<FileDetailsView, FileDownloadPresenter>
        implements FileDetailsView {

    public Group mGroup;
    public File mFile;
    public TextView mDetails;

    /**
     * Both extras are needed: the group supplies the account and group ids for the reload, and the
     * file supplies its id, name and content type.
     */
    public static void start(Context context, Group group, File file) {
        Intent intent = new Intent(context, FileDetailsActivity.class);
        intent.putExtra("extra_group", Parcels.wrap(group));
        intent.putExtra("extra_file", Parcels.wrap(file));
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The toolbar is looked up as the activity is created, so the layout goes in first.
        setContentView(getLayoutId());
        super.onCreate(savedInstanceState);
        setBackNavigationEnabled(true);
        mGroup = Parcels.unwrap(getIntent().getParcelableExtra("extra_group"));
        mFile = Parcels.unwrap(getIntent().getParcelableExtra("extra_file"));
        mDetails = findViewById(R.id.file_details);
        // Both buttons read mFile at click time; opening passes the content type so a matching
        // viewer can be looked for.
        findViewById(R.id.download_file).setOnClickListener(v -> presenter.download(mGroup, mFile));
        // The offline copy is where the files list keeps it: download/files/<id>/<name>.
        findViewById(R.id.open_file).setOnClickListener(v -> presenter.openFile(this, Uri.fromFile(new java.io.File(
                getFilesDir(), "download/files/" + mFile.getId() + "/" + mFile.getFriendlyName())), mFile.getContentType()));
        showDetails(mFile);

        // The passed file may be old, so its data is loaded again; a file that can't be loaded
        // closes the screen.
        presenter.apiService.getGroupFile(mGroup.getAccount().getId(), mGroup.getId(), mFile.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FileDtoLoadObserver(presenter));
    }

    public int getLayoutId() {
        return R.layout.activity_file_details;
    }

    @Override
    public FileDownloadPresenter createPresenter() {
        // The presenter gets a DalvivelApiService built by Retrofit; onCreate reuses that same
        // instance through presenter.apiService.
        return new FileDownloadPresenter(DalvivelApplication.getRetrofit(this).create(DalvivelApiService.class));
    }

    @Override
    public Context getContext() {
        // The view interface asks for a Context, and the activity serves as its own.
        return this;
    }

    @Override
    public void showDetails(File file) {
        // The title follows the file's name; the size is made readable by
        // AvatarUrls.humanReadableBytes, and the modified time is shown relative to now.
        setTitle(file.getFriendlyName());
        mDetails.setText(getString(R.string.text_file_details, file.getContentType(),
                AvatarUrls.humanReadableBytes(file.getSize()),
                DateUtils.getRelativeTimeSpanString(file.getLastModified()), file.getVersions()));
    }

    /**
     * No app on the device can view the file: offers to look for one.
     */
    @Override
    public void showFile(File file) {
        new MaterialDialog.Builder(this)
                .title(file.getFriendlyName())
                .content(R.string.error_message_no_viewer)
                .positiveText(R.string.action_find_app)
                .negativeText(android.R.string.cancel)
                .onPositive(new MarketSearchCallback(this, file))
                .show();
    }
}
