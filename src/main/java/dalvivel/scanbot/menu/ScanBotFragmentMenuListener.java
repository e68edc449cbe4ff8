/*
 * Handles clicks in a fragment's bottom-sheet menu and dismisses the sheet first if it is showing.
 * The upload-file item opens a chooser for images and PDFs with request code 1. The take-photo
 * item names a timestamped JPEG under the app's external DCIM folder, keeps its content URI in the
 * fragment's photoUri, and starts the camera with request code 2. If no installed app can handle
 * the intent, a short toast is shown instead. Other item ids do nothing, and every click is
 * reported as handled.
 */
package dalvivel.scanbot.menu;

import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.dalvivel.android.component.scanbot.ScanBotFragment;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.rabbitsoft.s2bonline.R;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ScanBotFragmentMenuListener implements com.flipboard.bottomsheet.commons.MenuSheetView.OnMenuItemClickListener {
    public final ScanBotFragment fragment;
    public final BottomSheetLayout bottomSheet;

    public ScanBotFragmentMenuListener(ScanBotFragment fragment, BottomSheetLayout bottomSheet) {
        this.fragment = fragment;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        final ScanBotFragment fragment = this.fragment;
        final BottomSheetLayout bottomSheet = this.bottomSheet;

        // Close the sheet if open
        if (bottomSheet.isSheetShowing()) {
            bottomSheet.dismissSheet(null);
        }
        final int id = item.getItemId();
        if (id == R.id.upload_file) {
            Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
            String[] mimeTypes = { "image/*", "application/pdf" };
            // The type is the wildcard because setType takes a single type; EXTRA_MIME_TYPES then
            // narrows the picker to images and PDFs.
            fileIntent.setType("*/*");
            fileIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

            Intent chooserIntent = Intent.createChooser(fileIntent, fragment.getString(R.string.title_file_upload));
            // resolveActivity returns null when no app can handle the chooser, and starting it
            // anyway would throw ActivityNotFoundException.
            if (chooserIntent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
                // Open the file manager:
                fragment.startActivityForResult(chooserIntent, 1);
            } else {
                Toast.makeText(fragment.getActivity(), R.string.error_message_file_manager_missing, Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.take_photo) {
            // Locale.ROOT keeps the digits ASCII whatever the device locale, and the hyphens keep
            // colons out of the file name. Two photos taken in the same second get the same name
            // and so the same file.
            final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.ROOT);

            final String title = new StringBuilder()
                    .append("Picture ")
                    .append(dateFormat.format(new Date()))
                    .append(".jpg")
                    .toString();

            Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // This is the target file, not a folder; the camera app creates it when it writes the
            // photo.
            File storageDir = new File(fragment.getActivity().getExternalFilesDir(Environment.DIRECTORY_DCIM), title);
            // getUriForFile throws IllegalArgumentException if no provider with this authority
            // covers the path.
            fragment.photoUri = FileProvider.getUriForFile(
                    fragment.getActivity(),
                    fragment.getActivity().getApplicationContext().getPackageName() + ".file.provider",
                    storageDir);
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, fragment.photoUri);
            if (takePhotoIntent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
                // Open the camera
                fragment.startActivityForResult(takePhotoIntent, 2);
            } else {
                Toast.makeText(fragment.getActivity(), R.string.error_message_camera_missing, Toast.LENGTH_SHORT).show();
            }
        }
        return true;
    }
}
