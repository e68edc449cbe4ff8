/*
 * When the user picks an entry in a single-choice dialog, this passes the activity's adapter
 * items, the picked entry's text as the name, and the fixed document type to the presenter's
 * upload. Returning true lets the dialog accept the selection.
 */
package dalvivel.scanbot.upload;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import com.dalvivel.android.component.scanbot.add.ScanBotAddActivity;

public final class DocumentTypeListener implements MaterialDialog.ListCallbackSingleChoice {
    public final ScanBotAddActivity activity;
    public final String documentType;

    public DocumentTypeListener(ScanBotAddActivity activity, String documentType) {
        this.activity = activity;
        this.documentType = documentType;
    }

    @Override
    public final boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        final ScanBotAddActivity activity = this.activity;
        final String documentType = this.documentType;

        ((UploadPresenter) activity.getPresenter()).upload(activity.adapter.items, text.toString(), documentType);
        return true;
    }
}
