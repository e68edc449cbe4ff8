/*
 * Handles clicks in the add-document activity's bottom-sheet menu and closes the sheet first if it
 * is showing. The upload-file item opens a chooser for images and PDFs with request code 1. The
 * take-photo item builds a timestamped JPEG location in the app's external DCIM folder, keeps its
 * content URI in mCurrentPhotoUri, and starts the camera with request code 2. If no app can handle
 * the intent, a short toast is shown instead. Unknown ids fall through, and every click returns
 * true.
 */
package dalvivel.scanbot.upload;

import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.dalvivel.android.component.scanbot.add.ScanBotAddActivity;
import com.rabbitsoft.s2bonline.R;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Class that listens for clicks to the BottomSheetMenu Components.
 */
public final class ScanBotAddMenuListener implements com.flipboard.bottomsheet.commons.MenuSheetView.OnMenuItemClickListener {
    public final ScanBotAddActivity activity;

    public ScanBotAddMenuListener(ScanBotAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        final ScanBotAddActivity activity = this.activity;

        // Close the sheet if open
        if (activity.mBottomSheetLayout.isSheetShowing()) {
            activity.mBottomSheetLayout.dismissSheet(null);
        }
        int id = item.getItemId();
        if (id == R.id.upload_file) {
            Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
            String[] mimeTypes = { "image/*", "application/pdf" };
            // setType accepts a single type, so the wildcard is set here and EXTRA_MIME_TYPES
            // limits the picker to images and PDFs.
            fileIntent.setType("*/*");
            fileIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

            Intent chooserIntent = Intent.createChooser(fileIntent, activity.getString(R.string.title_file_upload));
            // resolveActivity returns null when nothing can handle the chooser, and starting it
            // anyway would throw ActivityNotFoundException.
            if (chooserIntent.resolveActivity(activity.getPackageManager()) != null) {
                // Open the file manager:
                activity.startActivityForResult(chooserIntent, 1);
            } else {
                Toast.makeText(activity, R.string.error_message_file_manager_missing, Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.take_photo) {
            // Locale.ROOT gives ASCII digits on any device, and the hyphenated time keeps colons
            // out of the name. Photos taken within the same second share one name and so one file.
            final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.ROOT);

            final String title = new StringBuilder()
                    .append("Picture ")
                    .append(dateFormat.format(new Date()))
                    .append(".jpg")
                    .toString();

            Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // This names the photo file itself, not a folder; the camera app writes it.
            File storageDir = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DCIM), title);

            // The camera app writes to this URI from another process, so it is built through the
            // package's ".file.provider" authority, as the fragment's menu does. The activity keeps
            // it so it can read the photo when request code 2 returns.
            activity.mCurrentPhotoUri = FileProvider.getUriForFile(
                    activity, activity.getApplicationContext().getPackageName() + ".file.provider", storageDir);

            // With EXTRA_OUTPUT set, the camera saves the full-size image to this URI.
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, activity.mCurrentPhotoUri);
            if (takePhotoIntent.resolveActivity(activity.getPackageManager()) != null) {
                // Open the camera
                activity.startActivityForResult(takePhotoIntent, 2);
            } else {
                Toast.makeText(activity, R.string.error_message_camera_missing, Toast.LENGTH_SHORT).show();
            }
        }
        return true;
    }
}
