/*
 * Handles taps in the per-file action sheet: after closing the sheet, the tapped item id chooses
 * what to do with the file this listener was built for. Sharing, deleting and renaming go through
 * MaterialDialogs whose positive button hands off to ShareFileAction, DeleteFileAction or
 * RenameFileAction. Sending to chat and viewing comments start other activities, and download goes
 * through the presenter's storage-permission request. Saving offline toggles the file's id in the
 * adapter's offlineFileIds set and updates the local Realm copy; a newly added file is also
 * downloaded in the background into app-private storage.
 */
package app.files.actions;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.component.chat.v2.list.ChatListActivity;
import com.dalvivel.android.component.comments.CommentsActivity;
import com.dalvivel.android.component.files.FilesFragment;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.model.File;
import com.dalvivel.android.model.Group;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.rabbitsoft.s2bonline.R;

import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.util.AvatarUrls;

import java.util.Objects;
import java.util.Set;

public final class FileActionMenuListener implements com.flipboard.bottomsheet.commons.MenuSheetView.OnMenuItemClickListener {
    public final FilesFragment fragment;
    public final BottomSheetLayout sheet;
    public final File file;
    @Override public final boolean onMenuItemClick(MenuItem menuItem) {
        FilesFragment filesFragment = this.fragment;
        BottomSheetLayout bottomSheetLayout = this.sheet;
        final File file = this.file;
        // Only the fragment is null-checked; the sheet and the file are used directly.
        Objects.requireNonNull(filesFragment);
        if (bottomSheetLayout.isSheetShowing()) {
            bottomSheetLayout.dismissSheet(null);
        }
        int itemId = menuItem.getItemId();

        if (itemId == R.id.action_share) {
            View inflate = filesFragment.getActivity().getLayoutInflater().inflate(
                    R.layout.dialog_share_file, null);
            EditText editText = inflate.findViewById(R.id.password);
            CheckBox checkBox = inflate.findViewById(R.id.password_enabled);
            // The password field starts unchecked, disabled and hidden, and
            // EditTextVisibilityListener receives the field so the checkbox can change it later.
            checkBox.setChecked(false);
            editText.setEnabled(false);
            editText.setVisibility(View.GONE);
            checkBox.setOnCheckedChangeListener(
                    new EditTextVisibilityListener(editText));
            // The allow-uploads option stays visible only for entries whose content type is the
            // folder marker @folder; for plain files it is hidden.
            if (!"@folder".equals(file.getContentType())) {
                inflate.findViewById(R.id.allow_uploads).setVisibility(View.GONE);
            }
            MaterialDialog.Builder builder = new MaterialDialog.Builder(filesFragment.getContext());
            builder.title(R.string.title_file_share);
            builder.customView(inflate, true);
            builder.positiveText(android.R.string.ok);
            MaterialDialog.Builder negativeButtonRes = builder.negativeText(android.R.string.cancel);
            // ShareFileAction gets the inflated view, the checkbox and the password field so it
            // can read the chosen options when OK is pressed.
            negativeButtonRes.onPositive(new ShareFileAction(
                    filesFragment, inflate, checkBox, editText, file));
            negativeButtonRes.build().show();
        } else if (itemId == R.id.action_send_chat) {
            ChatListActivity.start(filesFragment.getContext(), filesFragment.mGroup, file);
        } else if (itemId == R.id.action_download) {
            FilesPresenter filesPresenter = filesFragment.getPresenter();
            Group group = filesFragment.mGroup;
            // The access token is read at tap time and passed, along with the presenter, group and
            // file, to DownloadPermissionConsumer, which is the callback of the storage permission
            // request.
            String accessToken = AvatarUrls.getApiAccessToken(filesFragment.getContext());
            ((FilesView) filesPresenter.getView()).requestStoragePermission(
                    new DownloadPermissionConsumer(filesPresenter, group, file, accessToken));
        } else if (itemId == R.id.action_comments) {
            Context context = filesFragment.getContext();
            int id = filesFragment.mGroup.getId();
            int id2 = file.getId();

            // CommentsActivity receives the file id and the group id as int extras.
            Intent intent = new Intent(context, CommentsActivity.class);
            intent.putExtra("extra_file_id", id2);
            intent.putExtra("extra_group_id", id);
            context.startActivity(intent);
        } else if (itemId == R.id.action_save_offline) {
            DalvivelApiService dalvivelApiService = DalvivelApplication.getRetrofit(
                    filesFragment.getContext()).create(DalvivelApiService.class);
            // This is the adapter's own set of offline ids. It is changed in place and then saved
            // below, so the adapter and the stored list stay in step.
            Set<Integer> set = filesFragment.adapter.offlineFileIds;
            // If the id is already present, the tap turns offline saving off: the id is dropped
            // and every Realm row with that id is deleted.
            if (set.contains(file.getId())) {
                set.remove(file.getId());
                AvatarUrls.getRealm().executeTransaction(new FileByIdTransaction(file));
            } else {
                // Otherwise the id is added, and the file is written through the
                // ShowFileShareAction transaction before its content is fetched.
                set.add(file.getId());
                AvatarUrls.getRealm().executeTransaction(new ShowFileShareAction(file));
                // Content goes under the app's internal files directory at download/files/<id>;
                // for id 42 that is download/files/42.
                java.io.File file2 = new java.io.File(filesFragment.getContext().getFilesDir(),
                        "download/files/" + file.getId());
                // The chain starts on the io scheduler: EnsureDirectoryFunction prepares the
                // target, DownloadGroupFileFunction fetches the body, and
                // SaveResponseToFileFunction writes it to file2. Results return on the main
                // thread, where success is logged and DownloadOfflineErrorConsumer receives the
                // fragment, the set and the file.
                io.reactivex.Single.just(file2).subscribeOn(
                        io.reactivex.schedulers.Schedulers.io()).map(EnsureDirectoryFunction.INSTANCE).flatMap(
                        new DownloadGroupFileFunction(dalvivelApiService, file)).map(
                        new SaveResponseToFileFunction(file2, file)).observeOn(
                        io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(LogDownloadedConsumer.INSTANCE,
                        new DownloadOfflineErrorConsumer(filesFragment, set, file));
            }
            // These two steps run right after the tap, before any download finishes, so the
            // adapter shows the new offline state at once and the set is persisted.
            filesFragment.adapter.updateFile(file);
            AvatarUrls.saveOfflineFiles(filesFragment.getContext(), set);
        } else if (itemId == R.id.action_delete) {
            // Delete asks for confirmation in a dialog titled with the file's friendly name;
            // nothing is removed unless the positive button runs DeleteFileAction.
            MaterialDialog.Builder title = new MaterialDialog.Builder(filesFragment.getContext());
            title.title(file.getFriendlyName());
            title.content(R.string.file_delete_prompt);
            title.positiveText(R.string.action_delete);
            MaterialDialog.Builder iconRes = title.negativeText(android.R.string.cancel);
            iconRes.iconRes(R.drawable.ic_activity_file_remove);
            iconRes.limitIconToDefaultSize();
            iconRes.onPositive(new DeleteFileAction(filesFragment, file));
            iconRes.show();
        } else if (itemId == R.id.action_rename) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(filesFragment.getContext());
            builder.title(R.string.title_file_rename);
            builder.positiveText(android.R.string.ok);
            MaterialDialog.Builder positiveButtonRes = builder.negativeText(android.R.string.cancel);
            positiveButtonRes.iconRes(R.drawable.ic_activity_folder_edit);
            positiveButtonRes.limitIconToDefaultSize();
            // alwaysCallInputCallback makes the dialog call ValidateNameWatcher on every edit, not
            // only on submit, so the name is checked while it is typed.
            positiveButtonRes.alwaysCallInputCallback();
            // The field is prefilled with the current friendly name, and false keeps an empty name
            // from being accepted.
            positiveButtonRes.input(
                    filesFragment.getString(R.string.title_file_name),
                    file.getFriendlyName(), false, new ValidateNameWatcher(filesFragment));
            positiveButtonRes.onPositive(new RenameFileAction(filesFragment, file));
            positiveButtonRes.show();
        }

        // Every tap is reported as handled, including ids with no branch.
        return true;
    }

    public FileActionMenuListener(FilesFragment fragment, BottomSheetLayout sheet, File file) {
        this.fragment = fragment;
        this.sheet = sheet;
        this.file = file;
    }
}
