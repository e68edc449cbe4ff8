package app.login;

import com.dalvivel.android.data.api.dto.AppAuthAccessToken;
import com.dalvivel.android.data.api.dto.ApplicationDTO;

import i.b.a0;

public final class AuthenticateAppFunction implements i.b.i0.n<ApplicationDTO, a0<AppAuthAccessToken>>
{
    public final LoginPresenter presenter;
    public final String username;

    public AuthenticateAppFunction(LoginPresenter presenter, String username)
    {
        this.presenter = presenter;
        this.username = username;
    }

    /**
     * Credentials are saved before the app authentication call, so they persist even if that call
     * fails.
     */
    @Override
    public a0<AppAuthAccessToken> d(ApplicationDTO application)
    {
        presenter.c()
                 .saveCredentials(username,
                                  application.getClientId(),
                                  application.getClientSecret());

        return presenter.authService.authenticateApplication(application.getClientId(),
                                                             application
                                                                 .getClientSecret());
    }
}
