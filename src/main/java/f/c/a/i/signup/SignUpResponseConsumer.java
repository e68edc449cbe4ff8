package f.c.a.i.signup;

import com.google.gson.Gson;

import i.b.i0.f_2;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Forwards a sign-up response to the view, but only while the presenter reports a view through
 * d().
 */
public final class SignUpResponseConsumer implements f_2 {
    public final SignUpPresenter presenter;

    public SignUpResponseConsumer(final SignUpPresenter presenter) {
        this.presenter = presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void d(Object value) throws IOException {
        final Response<?> response = (Response<?>) value;
        if (presenter.d()) {
            if (response.isSuccessful()) {
                presenter.c().onSignUpSuccess();
            } else {
                // An error response with no body shows nothing. A body is parsed as JSON into a
                // field-to-message map.
                final ResponseBody errorBody = response.errorBody();

                if (errorBody != null) {
                    final String errorBodyString = errorBody.string();
                    final Map<String, String> errors = new Gson().fromJson(errorBodyString, Map.class);
                    presenter.c().showErrors(errors);
                }
            }
        }
    }
}
