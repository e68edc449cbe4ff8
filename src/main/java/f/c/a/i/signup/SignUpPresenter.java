/*
 * Mosby presenter for the sign-up screen that holds the API service, which SignUpFunction uses for
 * the request, and a Placeholder model created with the presenter.
 */
package f.c.a.i.signup;

import app.upload.Placeholder;

import com.dalvivel.android.data.api.DalvivelApiService;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

public class SignUpPresenter extends MvpBasePresenter<SignUpView> {
    public final DalvivelApiService apiService;
    public final Placeholder model = new Placeholder();

    public SignUpPresenter(final DalvivelApiService apiService) {
        this.apiService = apiService;
    }
}
