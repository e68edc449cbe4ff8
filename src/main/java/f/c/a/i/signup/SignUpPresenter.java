package f.c.a.i.signup;

import app.upload.Placeholder;

import com.dalvivel.android.data.api.DalvivelApiService;

/**
 * Presenter for the sign-up screen. It holds the API service that SignUpFunction uses for the
 * call.
 */
public class SignUpPresenter extends f.i.a.c.b_2<SignUpView> {
    public final DalvivelApiService apiService;
    public final Placeholder model = new Placeholder();

    public SignUpPresenter(final DalvivelApiService apiService) {
        this.apiService = apiService;
    }
}
