/*
 * Collects images for one group and uploads them as a purchase, revenue or expense document. The
 * activity starts from an initial file passed in extras, and more images can be added from the
 * options menu. Each result is appended both to the saved URI list and to the preview grid.
 * Tapping send asks the API for entries related to the group. The presenter's consumers handle
 * that response, and showFiles is called back with the choices: a single choice uploads at once,
 * while several open a picker. Progress, errors and success are reported in dialogs.
 */
package com.dalvivel.android.component.scanbot.add;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.rabbitsoft.s2bonline.R;

import app.bundler.ParcelableBundler;
import app.files.actions.FilesView;
import dalvivel.scanbot.upload.DocumentTypeListener;
import dalvivel.scanbot.upload.ScanBotAddMenuListener;
import dalvivel.scanbot.upload.ScanBotFinishListener;
import dalvivel.scanbot.upload.UploadDoneConsumer;
import dalvivel.scanbot.upload.UploadPresenter;
import dalvivel.scanbot.upload.UploadResultConsumer;
import dalvivel.scanbot.upload.UploadView;
import app.ui.base.MvpToolbarActivity;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import icepick.State;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ScanBotAddActivity extends MvpToolbarActivity implements UploadView {
   public static final String TAG = ScanBotAddActivity.class.getName();
   /**
    * Hosts the add-source menu opened from the options menu.
    */
   @BindView(2258)
   public BottomSheetLayout mBottomSheetLayout;
   /**
    * URI of the photo expected when request 2 returns; kept in saved state so it survives
    * recreation.
    */
   @State(
           ParcelableBundler.class
   )
   public Uri mCurrentPhotoUri;
   public ImagePreviewsAdapter adapter;
   @State
   public String mGroupName;
   /**
    * Created empty in the constructor; onCreate hands it to the preview adapter.
    */
   @State(ParcelableBundler.class)
   public List<Uri> mImageUris;
   @BindView(2446)
   public RecyclerView mImagePreviews;
   public MaterialDialog progressDialog;
   @BindView(2623)
   public RadioGroup mTypeRadioGroup;

   public ScanBotAddActivity() {
      this.mImageUris = new ArrayList<>();
   }

   @Override
   public void showFiles(List<String> files) {
      String documentType;
      // Any checked id other than the purchase or revenue button, including none, gives "expense".
      int checkedId = this.mTypeRadioGroup.getCheckedRadioButtonId();
      if(checkedId == R.id.radio_purchase) {
         documentType = "purchase";
      } else if(checkedId == R.id.radio_revenue) {
         documentType = "revenue";
      } else {
         documentType = "expense";
      }

      // With one choice there is nothing to pick, so the adapter's current items are uploaded
      // straight to that file with the chosen type.
      if(files.size() == 1) {
         ((UploadPresenter) this.presenter).upload(this.adapter.items, files.get(0), documentType);
      } else {
         MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
         builder.title(R.string.title_scanbot_entity);
         // The items keep the files' order, so the picked index matches files.
         builder.items(files);

         // Index 0 is preselected; the listener carries the document type worked out above.
         builder.itemsCallbackSingleChoice(0, new DocumentTypeListener(this, documentType));
         builder.cancelable(true);
         builder.negativeText(android.R.string.cancel).positiveText(android.R.string.ok).show();
      }

   }

   @Override
   public void showProgress() {
      // Dismissing any open dialog first keeps repeated calls from stacking progress dialogs.
      this.hideProgress();
      MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
      builder.title(R.string.message_loading);
      builder.progress(true, 0);
      this.progressDialog = builder.show();
   }

   @Override
   public void hideProgress() {
      if(this.progressDialog != null) {
         this.progressDialog.dismiss();
         this.progressDialog = null;
      }

   }

   @Override
   public FilesView.FileMetadata getFileInfo(Uri uri) {
      // Returns null when the resolver gives no cursor or when any step throws, such as a missing
      // column giving index -1; the cursor is closed on both the success and failure paths.
      Cursor query = null;
      try {
         query = this.getContentResolver().query(uri, null, null, null, null);
         if(query == null) {
            Log.e(TAG, "Failed to get query cursor");
            return null;
         }

         final int nameIndex = query.getColumnIndex("_display_name");
         final int sizeIndex = query.getColumnIndex("_size");
         query.moveToFirst();
         // Name and size come from the first row, and the MIME type comes from the resolver.
         final FilesView.FileMetadata metadata = new FilesView.FileMetadata(query.getString(nameIndex), this.getContentResolver().getType(uri), query.getLong(sizeIndex));
         query.close();
         return metadata;
      } catch (Exception e) {
         Log.e(TAG, "Error occurred while querying content file data", e);
         if(query != null && !query.isClosed()) {
            query.close();
         }
      }

      return null;
   }

   @Override
   public void showError(Throwable t) {

      MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
      builder.title(R.string.error_message_generic_light);
      builder.content(t.getLocalizedMessage());
      builder.positiveText(android.R.string.ok).show();
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {

      // -1 is RESULT_OK. Request 1 takes the URI from the result intent, and request 2 uses
      // mCurrentPhotoUri.
      if(requestCode == 1) {
         if(resultCode == -1) {
            Uri imagePath = data.getData();
            this.mImageUris.add(imagePath);
            this.adapter.items.add(imagePath);
            // The insert is reported at the last index after the append, such as 2 when the grid
            // already held 2 images.
            this.adapter.notifyItemInserted(this.adapter.getItemCount() - 1);
         }
      } else if(requestCode == 2 && resultCode == -1) {
         this.mImageUris.add(this.mCurrentPhotoUri);
         this.adapter.items.add(this.mCurrentPhotoUri);
         this.adapter.notifyItemInserted(this.adapter.getItemCount() - 1);
      }

      super.onActivityResult(requestCode, resultCode, data);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {

      super.onCreate(savedInstanceState);
      this.setTitle(R.string.title_scanbot);
      this.setBackNavigationEnabled(true);
      Bundle extras = this.getIntent().getExtras();
      // Extras are read only on a fresh start, so a recreated activity doesn't add the initial
      // file a second time.
      if(extras!= null && savedInstanceState == null) {
         this.mImageUris.add(extras.getParcelable("extra_initial_file"));
         this.mGroupName = extras.getString("extra_group_name");
      }

      this.adapter = new ImagePreviewsAdapter();
      this.adapter.setItems(this.mImageUris);
      // Two columns, with each cell made square by the adapter.
      this.mImagePreviews.setLayoutManager(new GridLayoutManager(this, 2));
      this.mImagePreviews.setAdapter(this.adapter);
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {

      this.getMenuInflater().inflate(R.menu.menu_scanbot_add, menu);
      return true;
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {

      // action_add opens the same add-file menu as the fragment; ScanBotAddMenuListener handles
      // the chosen item.
      if(item.getItemId() == R.id.action_add) {
         com.flipboard.bottomsheet.commons.MenuSheetView menu = new com.flipboard.bottomsheet.commons.MenuSheetView(this, com.flipboard.bottomsheet.commons.MenuSheetView.MenuType.LIST, this.getString(R.string.title_file_add_scanbot), new ScanBotAddMenuListener(this));
         menu.inflateMenu(R.menu.menu_scanbot_add_file);
         this.mBottomSheetLayout.showWithSheetView(menu, null);
         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   /**
    * A URI that can't be opened gives null rather than an exception.
    */
   @Override
   public InputStream openStream(Uri uri) {

      try {
         return this.getContentResolver().openInputStream(uri);
      } catch (FileNotFoundException e) {
         return null;
      }
   }

   @OnClick({2388})
   public void sendDidClick() {

      UploadPresenter scanbotAddPresenter = (UploadPresenter)this.presenter;
      String mGroupName = this.mGroupName;
      scanbotAddPresenter.getView().showProgress();
      scanbotAddPresenter.apiService.getScanBotRelated(mGroupName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UploadResultConsumer(scanbotAddPresenter), new UploadDoneConsumer(scanbotAddPresenter));
   }

   @Override
   public void showSuccess() {

      MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
      builder.title(R.string.text_success);
      builder.content(R.string.text_success_scanbot);
      builder.positiveText(android.R.string.ok);
      // Runs for any dialog button.
      builder.onAny(new ScanBotFinishListener(this));
      builder.show();
   }

   @Override
   public MvpPresenter createPresenter() {
      // Each presenter gets its own API service built from the application's Retrofit instance.
      DalvivelApiService service = DalvivelApplication.getRetrofit(this).create(DalvivelApiService.class);
      return new UploadPresenter(service);
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_scanbot_add;
   }
}
