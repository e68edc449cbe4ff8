/*
 * Second flatMap step of LoginPresenter.login. It receives the registered application, stores the
 * username and client credentials through the view, then returns the application authentication
 * call.
 */
package app.login;

import com.dalvivel.android.data.api.dto.AppAuthAccessToken;
import com.dalvivel.android.data.api.dto.ApplicationDTO;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class AuthenticateAppFunction implements Function<ApplicationDTO, Single<AppAuthAccessToken>>
{
    public final LoginPresenter presenter;
    public final String username;

    public AuthenticateAppFunction(LoginPresenter presenter, String username)
    {
        this.presenter = presenter;
        this.username = username;
    }

    @Override
    public Single<AppAuthAccessToken> apply(ApplicationDTO application)
    {
        // Credentials are saved before authentication runs, so they stay stored even if that call
        // then fails.
        presenter.getView()
                 .saveCredentials(username,
                                  application.getClientId(),
                                  application.getClientSecret());

        // The token from this call is what the login observer's onSuccess receives.
        return presenter.authService.authenticateApplication(application.getClientId(),
                                                             application
                                                                 .getClientSecret());
    }
}
