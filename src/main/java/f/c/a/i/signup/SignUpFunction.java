package f.c.a.i.signup;

import com.dalvivel.android.data.api.dto.SignUpDto;

import i.b.i0.n;

import java.io.IOException;

/**
 * Runs the sign-up call synchronously with execute(), so it must be used on a background
 * scheduler.
 */
public final class SignUpFunction implements n {
    public final SignUpPresenter presenter;

    public SignUpFunction(final SignUpPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object d(Object s) throws IOException {
        return presenter.apiService.signUp((SignUpDto) s).execute();
    }
}
