package app.login;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dalvivel.android.data.api.dto.ApplicationDTO;
import com.dalvivel.android.data.api.dto.PasswordAuthAccessToken;

import i.b.a0;

public final class RegisterAppFunction implements i.b.i0.n<PasswordAuthAccessToken, a0<ApplicationDTO>>
{
    public final LoginPresenter presenter;

    public RegisterAppFunction(LoginPresenter presenter) { this.presenter = presenter; }

    /**
     * Registers this install as an application, authorised by the password token as "type token",
     * e.g. "Bearer abc".
     */
    @Override
    public a0<ApplicationDTO> d(PasswordAuthAccessToken passwordAuthAccessToken) throws PackageManager.NameNotFoundException
    {
        // Throws NameNotFoundException if package info is unavailable, failing the login chain.
        final PackageInfo pinfo = presenter.c().getPackageInfo2();
        final ApplicationDTO dto = new ApplicationDTO.Builder()
            .setName(presenter.c().getAppName() + " on " + LoginPresenter.getDeviceName())
            .setDescription(presenter.c().getAppName() + " for Android")
            .setAppVersion(pinfo.versionName)
            .setDeviceModel(LoginPresenter.getDeviceName())
            .setDeviceToken(presenter.c().getDeviceToken())
            .setDeviceType(presenter.c().isTablet() ? "Tablet" : "Phone")
            .setBundleId(pinfo.packageName)
            .build();
        final String type = passwordAuthAccessToken.getTokenType();
        final String tok = passwordAuthAccessToken.getAccessToken();
        return presenter.authService.registerApplication(dto, type + " " + tok);
    }
}
