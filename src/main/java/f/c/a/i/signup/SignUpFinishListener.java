package f.c.a.i.signup;

import com.dalvivel.android.component.signup.SignUpActivity;

import f.a.a.b_2;
import f.a.a.h_2;

/**
 * Closes the sign-up activity when the dialog callback fires, whichever action was chosen.
 */
public final class SignUpFinishListener implements h_2.f_2 {
    public final SignUpActivity activity;

    public SignUpFinishListener(final SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(final h_2 dialog, b_2 action) {
        activity.finish();
    }
}
