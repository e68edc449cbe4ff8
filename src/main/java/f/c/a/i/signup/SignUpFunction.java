/*
 * Mapping step that runs the sign-up call synchronously with execute() and emits the raw Retrofit
 * response, so error status codes arrive as values rather than as stream errors. Only an
 * IOException from the call becomes an error, and the call blocks the thread it runs on.
 */
package f.c.a.i.signup;

import com.dalvivel.android.data.api.dto.SignUpDto;

import io.reactivex.functions.Function;

import java.io.IOException;

public final class SignUpFunction implements Function {
    public final SignUpPresenter presenter;

    public SignUpFunction(final SignUpPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object apply(Object s) throws IOException {
        return presenter.apiService.signUp((SignUpDto) s).execute();
    }
}
