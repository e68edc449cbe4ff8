package app.login;

import android.os.Build;

import com.dalvivel.android.data.api.AuthenticationService;
import com.dalvivel.android.data.api.dto.AppAuthAccessToken;

import app.upload.Placeholder;
import app.util.helpers.AppUtils;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class LoginPresenter extends MvpBasePresenter<LoginView>
{
	public final AuthenticationService	authService;
	public final Placeholder			scheduler;
	public DisposableSingleObserver<AppAuthAccessToken> passwordCall;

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
	public void detachView(boolean retainInstance)
	{
		// Always drops the view reference; the in-flight call survives when the instance is
		// retained.
		super.detachView(retainInstance);

		// Disposes the pending call only when fully detaching, so a retained presenter keeps its
		// request.
		if(!retainInstance && passwordCall != null)
		{
			passwordCall.dispose();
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
		getView().showValidating();
		boolean validated = true;
		if(username == null || username.isEmpty())
		{
			validated = false;
			getView().showUsernameError();
		}

		if(password == null || password.isEmpty())
		{
			validated = false;
			getView().showPasswordError();
		}

        //If not all the data is valid return
		if(!validated) return;

		//Show loading view
		getView().showLoading();

		//Dispose of any previous call still in progress
		if(passwordCall != null)
		{
			passwordCall.dispose();
			passwordCall = null;
		}

		//handle the result with an anonymous observer
		passwordCall = new DisposableSingleObserver<AppAuthAccessToken>()
		{
			@Override
			public void onError(Throwable t)
			{
				// Results arriving after the view detached are dropped.
				if(!LoginPresenter.this.isViewAttached())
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
									LoginPresenter.this.getView().showTwoFactorPrompt(false);

								else if("missing_2fa_sms".equals(err))
									LoginPresenter.this.getView().showTwoFactorPrompt(true);

								else break;
								return;
							}
							catch(JSONException | IOException e) {}
						} break;
					}
				}

				LoginPresenter.this.getView().showError(t);
			}

			@Override
			public void onSuccess(AppAuthAccessToken value)
			{
				if(LoginPresenter.this.isViewAttached())
					LoginPresenter.this.getView().showLoggedIn(value);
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
		           .subscribeOn(Schedulers.io())
		           .flatMap(new RegisterAppFunction(this))
		           .flatMap(new AuthenticateAppFunction(this, username))
		           .observeOn(AndroidSchedulers.mainThread())
		           .subscribe(passwordCall);
	}
}
