/*
 * Handles taps in the add-item bottom sheet of the files screen: the sheet is closed first, then
 * the tapped item id picks one of four flows. Uploading opens the system document picker for any
 * number of files of any type, and creating a directory shows a name dialog that hands the input
 * to CreateFolderAction. Taking a photo or video launches the camera with a FileProvider URI for a
 * new file in the app's external DCIM directory. Results come back to the fragment through request
 * code 1 for picked documents and 2 for either capture.
 */
package app.files.actions;

import android.content.Intent;
import android.os.Environment;
import android.view.MenuItem;
import android.widget.Toast;

import com.dalvivel.android.component.files.FilesFragment;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.rabbitsoft.s2bonline.R;

import androidx.core.content.FileProvider;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public final class AddItemMenuListener implements com.flipboard.bottomsheet.commons.MenuSheetView.OnMenuItemClickListener {
    public final FilesFragment fragment;
    public final BottomSheetLayout sheet;
    @Override public final boolean onMenuItemClick(MenuItem menuItem) {
        FilesFragment filesFragment = this.fragment;
        BottomSheetLayout bottomSheetLayout = this.sheet;
        // Only the fragment is checked for null, so a missing fragment fails here with a
        // NullPointerException; the sheet is used without such a check.
        Objects.requireNonNull(filesFragment);
        if (bottomSheetLayout.isSheetShowing()) {
            bottomSheetLayout.dismissSheet(null);
        }
        // An id that matches none of the branches below does nothing, yet the tap still counts as
        // handled.
        int itemId = menuItem.getItemId();

        if (itemId == R.id.upload_file) {
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
            // ALLOW_MULTIPLE lets the user pick several documents at once, and the OPENABLE
            // category limits results to content that can be opened as a stream.
            intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("*/*");
            Intent chooser = Intent.createChooser(intent, filesFragment.getString(
                    R.string.title_file_upload));
            // The chooser is started only when some activity resolves it; otherwise a short toast
            // tells the user that no file manager is available.
            if (chooser.resolveActivity(filesFragment.getContext().getPackageManager()) != null) {
                filesFragment.startActivityForResult(chooser, 1);
            } else {
                Toast.makeText(
                        filesFragment.getContext(), R.string.error_message_file_manager_missing,
                        Toast.LENGTH_SHORT).show();
            }
        } else if (itemId == R.id.create_directory) {
            MaterialDialog.Builder title = new MaterialDialog.Builder(filesFragment.getContext());
            title.title(R.string.title_directory_create);
            title.positiveText(R.string.action_create);
            MaterialDialog.Builder iconRes = title.negativeText(android.R.string.cancel);
            iconRes.iconRes(R.drawable.ic_activity_folder_add);
            iconRes.limitIconToDefaultSize();
            // The hint comes from a string resource, 0 leaves the field without prefilled text,
            // and false keeps an empty name from being submitted; the typed name goes to
            // CreateFolderAction.
            iconRes.input(R.string.title_directory_name, 0, false, new CreateFolderAction(filesFragment));
            iconRes.show();
        } else if (itemId == R.id.take_photo) {
            // The fixed root locale keeps the file name independent of the device language, and
            // hyphens stand in for colons in the time part. Names have one-second resolution, so
            // two captures in the same second map to the same file.
            DateFormat dateInstance = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.ROOT);
            String fileName = "Picture " + dateInstance.format(new Date()) + ".jpg";
            Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            // The output URI is stored on the fragment in pendingUploadUri before the camera
            // starts, and it stays set even when no camera app is found. The authority is the
            // package name plus .file.provider.
            captureIntent.putExtra("output",
                    filesFragment.pendingUploadUri = FileProvider.getUriForFile(
                            filesFragment.getContext(),
                            filesFragment.getContext().getApplicationContext().getPackageName()
                                    + ".file.provider",
                            new File(filesFragment.getContext().getExternalFilesDir(Environment.DIRECTORY_DCIM), fileName)));
            if (captureIntent.resolveActivity(filesFragment.getContext().getPackageManager()) != null) {
                filesFragment.startActivityForResult(captureIntent, 2);
            } else {
                Toast.makeText(
                        filesFragment.getContext(), R.string.error_message_camera_missing,
                        Toast.LENGTH_SHORT).show();
            }
        } else if (itemId == R.id.take_video) {
            DateFormat dateInstance = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.ROOT);
            String fileName = "Video " + dateInstance.format(new Date()) + ".mp4";
            Intent captureIntent = new Intent("android.media.action.VIDEO_CAPTURE");
            captureIntent.putExtra("output",
                    filesFragment.pendingUploadUri = FileProvider.getUriForFile(
                            filesFragment.getContext(),
                            filesFragment.getContext().getApplicationContext().getPackageName()
                                    + ".file.provider",
                            new File(filesFragment.getContext().getExternalFilesDir(Environment.DIRECTORY_DCIM), fileName)));
            // A quality value of 1 asks the camera app for high-quality video.
            captureIntent.putExtra("android.intent.extra.videoQuality",
                    1);
            if (captureIntent.resolveActivity(filesFragment.getContext().getPackageManager()) != null) {
                filesFragment.startActivityForResult(captureIntent, 2);
            } else {
                Toast.makeText(
                        filesFragment.getContext(), R.string.error_message_camera_missing,
                        Toast.LENGTH_SHORT).show();
            }
        }

        return true;
    }

    public AddItemMenuListener(FilesFragment fragment, BottomSheetLayout sheet) {
        this.fragment = fragment;
        this.sheet = sheet;
    }
}
