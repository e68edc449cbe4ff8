/*
 * Mosby view contract for the sign-up screen covering success, a loading state, and a map of
 * errors parsed from the server's error body.
 */
package f.c.a.i.signup;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.Map;

public interface SignUpView extends MvpView {
    void onSignUpSuccess();

    void showLoading();

    void showErrors(final Map<String, String> errors);
}
