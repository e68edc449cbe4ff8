/*
 * Dialog button callback that finishes the sign-up activity whenever it is invoked, whatever
 * button action is passed in.
 */
package f.c.a.i.signup;

import com.dalvivel.android.component.signup.SignUpActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class SignUpFinishListener implements MaterialDialog.SingleButtonCallback {
    public final SignUpActivity activity;

    public SignUpFinishListener(final SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final MaterialDialog dialog, DialogAction action) {
        activity.finish();
    }
}
