/*
 * Handles the Retrofit response of a sign-up request. A successful response notifies the view. An
 * error response has its body parsed with Gson as a JSON object of error strings, which the view
 * then shows.
 */
package f.c.a.i.signup;

import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Forwards a sign-up response to the view, but only while the presenter reports a view through
 * isViewAttached().
 */
public final class SignUpResponseConsumer implements Consumer {
    public final SignUpPresenter presenter;

    public SignUpResponseConsumer(final SignUpPresenter presenter) {
        this.presenter = presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void accept(Object value) throws IOException {
        final Response<?> response = (Response<?>) value;
        if (presenter.isViewAttached()) {
            if (response.isSuccessful()) {
                presenter.getView().onSignUpSuccess();
            } else {
                final ResponseBody errorBody = response.errorBody();

                // An unsuccessful response without an error body leaves the view unchanged.
                if (errorBody != null) {
                    // string() reads and consumes the error body, so it can be read only once, and
                    // a failed read throws the IOException that accept declares.
                    final String errorBodyString = errorBody.string();
                    // Gson builds a raw Map from the JSON object, and the unchecked assignment to
                    // Map<String, String> is why the method suppresses unchecked warnings. An
                    // empty body gives null.
                    final Map<String, String> errors = new Gson().fromJson(errorBodyString, Map.class);
                    presenter.getView().showErrors(errors);
                }
            }
        }
    }
}
