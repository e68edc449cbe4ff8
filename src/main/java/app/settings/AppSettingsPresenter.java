/*
 * Settings screen presenter that adds nothing to BasePresenter beyond passing the API service.
 */
package app.settings;

import com.dalvivel.android.data.api.DalvivelApiService;

import app.presenter.BasePresenter;

public class AppSettingsPresenter extends BasePresenter
{
	public AppSettingsPresenter(DalvivelApiService api)
	{
		super(api);
	}
}
