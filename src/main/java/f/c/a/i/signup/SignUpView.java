package f.c.a.i.signup;

import java.util.Map;

/**
 * The screen contract the sign-up presenter and its consumers report to.
 */
public interface SignUpView extends f.i.a.c.e_2 {
    void onSignUpSuccess();

    void showLoading();

    void showErrors(final Map<String, String> errors);
}
