package dalvivel.scanbot.upload;

import android.view.View;

import com.dalvivel.android.component.scanbot.add.ScanBotAddActivity;

public final class DocumentTypeListener implements f.a.a.h_2.e_2 {
    public final ScanBotAddActivity activity;
    public final String documentType;

    public DocumentTypeListener(ScanBotAddActivity activity, String documentType) {
        this.activity = activity;
        this.documentType = documentType;
    }

    @Override
    public final boolean a(f.a.a.h_2 dialog, View itemView, int which, CharSequence text) {
        final ScanBotAddActivity activity = this.activity;
        final String documentType = this.documentType;

        ((UploadPresenter) activity.presenter).upload(activity.adapter.items, text.toString(), documentType);
        return true;
    }
}
