package app.login;

import android.os.Build;

import com.dalvivel.android.data.api.AuthenticationService;
import com.dalvivel.android.data.api.dto.AppAuthAccessToken;

import app.upload.Placeholder;
import app.util.helpers.AppUtils;

import i.b.l0.e_2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class LoginPresenter extends f.i.a.c.b_2<LoginView>
{
	public final AuthenticationService	authService;
	public final Placeholder			scheduler;
	public e_2<AppAuthAccessToken> passwordCall;

	public LoginPresenter(AuthenticationService authService)
	{
		this.authService = authService;
		scheduler = new Placeholder();
	}

	/**
	 * Prefixes the manufacturer unless the model already starts with it, e.g. "Acme" and "X1" give
	 * "Acme X1".
	 */
	public static String getDeviceName()
	{
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		if(model == null || !model.startsWith(manufacturer))
			model = AppUtils.concat3(manufacturer, " ", model);
		return model;
	}

    /**
     * Prepares and detaches presenter from the view
	 * @param retainInstance Useful flag for telling if the presenter should be detached completely
     */
	@Override
	public void a(boolean retainInstance)
	{
		// Always drops the view reference; the in-flight call survives when the instance is
		// retained.
		WeakReference<LoginView> viewRef = a;
		if(viewRef != null)
		{
			viewRef.clear();
			a = null;
		}

		// Disposes the pending call only when fully detaching, so a retained presenter keeps its
		// request.
		if(!retainInstance && passwordCall != null)
		{
			i.b.j0.a.c_2.d(passwordCall.m);
			passwordCall = null;
		}
	}

	/**
	 * Performs an authentication call to the API with the given [username] and
	 * [password]
	 *
	 * @param username The username to send to the API
	 * @param password The password to send to the API
	 */
	public void login(String username, String password, String tfa)
	{

        //Validate the input, reporting each missing field to the view
		c().showValidating();
		boolean validated = true;
		if(username == null || username.isEmpty())
		{
			validated = false;
			c().showUsernameError();
		}

		if(password == null || password.isEmpty())
		{
			validated = false;
			c().showPasswordError();
		}

        //If not all the data is valid return
		if(!validated) return;

		//Show loading view
		c().showLoading();

		//Dispose of any previous call still in progress
		if(passwordCall != null)
		{
			i.b.j0.a.c_2.d(passwordCall.m);
			passwordCall = null;
		}

		//handle the result with an anonymous observer
		passwordCall = new e_2<AppAuthAccessToken>()
		{
			@Override
			public void onError(Throwable t)
			{
				// Results arriving after the view detached are dropped.
				if(!LoginPresenter.this.d())
					return;

				if(t instanceof HttpException)
				{
					HttpException cause = (HttpException) t;
					int code = cause.code();
					switch(code)
					{
						// A 400 body whose "error" names a two-factor case opens the code prompt,
						// with SMS for "missing_2fa_sms"; any other or unreadable body falls
						// through to the generic error.
						case 400:
						{
							ResponseBody errBody = cause.response().errorBody();
							if(errBody == null)
								break;

							try
							{
								String err = (String) new JSONObject(errBody.string()).get("error");

								if("invalid_2fa".equals(err) || "missing_2fa".equals(err))
									LoginPresenter.this.c().showTwoFactorPrompt(false);

								else if("missing_2fa_sms".equals(err))
									LoginPresenter.this.c().showTwoFactorPrompt(true);

								else break;
								return;
							}
							catch(JSONException | IOException e) {}
						} break;
					}
				}

				LoginPresenter.this.c().showError(t);
			}

			@Override
			public void d(AppAuthAccessToken value)
			{
				if(LoginPresenter.this.d())
					LoginPresenter.this.c().showLoggedIn(value);
			}
		};

		// Falls back to the raw value if UTF-8 encoding fails; the unencoded username is what gets
		// saved.
		String encodedUser = username;
		try
		{
			encodedUser = URLEncoder.encode(username, "UTF-8");
		}
		catch(UnsupportedEncodingException e) {}

		String encodedPass = password;
		try
		{
			encodedPass = URLEncoder.encode(password, "UTF-8");
		}
		catch(UnsupportedEncodingException e) {}

		//Make the API call with the given username and password
		authService.authenticateWithPassword(encodedUser, encodedPass, tfa)
		           .o(i.b.p0.a_2.b)
		           .h(new RegisterAppFunction(this))
		           .h(new AuthenticateAppFunction(this, username))
		           .k(i.b.e0.a.a_2.a())
		           .b(passwordCall);
	}
}
