/*
 * Collects account and organisation details for sign-up and submits them. The sign-up button
 * starts disabled, and onEditorAction, run on each text change in the six text fields, enables it
 * only while every one of them has text. A click builds a SignUpDto, shows loading through the
 * presenter's view, and maps the DTO through SignUpFunction on an I/O thread;
 * SignUpResponseConsumer receives the result on the main thread. progressDialog is the shared
 * state: showLoading sets it, and onSignUpSuccess, showErrors and dismissProgressDialog close and
 * clear it.
 */
package com.dalvivel.android.component.signup;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.SignUpDto;
import com.rabbitsoft.s2bonline.R;

import app.ui.base.MvpToolbarActivity;
import f.c.a.i.signup.SignUpFinishListener;
import f.c.a.i.signup.SignUpFunction;
import f.c.a.i.signup.SignUpPresenter;
import f.c.a.i.signup.SignUpResponseConsumer;
import f.c.a.i.signup.SignUpView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class SignUpActivity extends MvpToolbarActivity implements SignUpView {

	@BindView(R.id.name) public EditText mName;
	@BindView(R.id.email) public EditText mEmail;
	@BindView(R.id.username) public EditText mUsername;
	@BindView(R.id.password) public EditText mPassword;
	@BindView(R.id.organisation_friendly_name) public EditText mOrgFriendlyName;
	@BindView(R.id.organisation_name) public EditText mOrgName;
	@BindView(R.id.sign_up_button) public Button mSignUpButton;
	@BindView(R.id.checkbox_own_domain) public CheckBox mOwnDomainCheckbox;
	@BindView(R.id.checkbox_branded_app) public CheckBox mBrandedAppCheckbox;
	@BindView(R.id.checkbox_subscribe_news) public CheckBox mSubscribeNewsCheckbox;

	@BindColor(R.color.colorAccent) public int mColorAccent;

	public MaterialDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(R.string.action_sign_up_button);
		setBackNavigationEnabled(true);

		// Starts disabled because onEditorAction runs only after some field's text changes.
		mSignUpButton.setEnabled(false);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_sign_up;
	}

	@Override
	public MvpPresenter createPresenter() {
		// Builds the API service from the application's Retrofit instance and hands it to the
		// presenter, which onSignUpClick later casts back to SignUpPresenter.
		DalvivelApiService dalvivelApiService = DalvivelApplication.getRetrofit(this).create(DalvivelApiService.class);
		return new SignUpPresenter(dalvivelApiService);
	}

	// region Validation

	@OnTextChanged({
			R.id.name, R.id.email, R.id.username,
			R.id.password, R.id.organisation_friendly_name, R.id.organisation_name})
	public void onEditorAction() {
		// Stops at the first empty field: with name and email filled but username empty, the
		// button stays disabled and the later fields are not checked.
		boolean allFieldsSet = hasText(mName) && hasText(mEmail) && hasText(mUsername) && hasText(mPassword) &&
				hasText(mOrgFriendlyName) && hasText(mOrgName);

		mSignUpButton.setEnabled(allFieldsSet);
	}

	/**
	 * Any character counts, so a field that holds only a space passes.
	 */
	public final boolean hasText(EditText editText) {
		return editText.getText().length() > 0;
	}

	// endregion

	@OnClick(R.id.sign_up_button)
	public void onSignUpClick() {
		// Locale contributes only its language code and the time zone only its ID, both read from
		// the device defaults at the moment of the click.
		SignUpDto signUpDto = new SignUpDto.Builder()
				.name(mName.getText().toString())
				.email(mEmail.getText().toString())
				.username(mUsername.getText().toString())
				.password(mPassword.getText().toString())
				.organisationFriendlyName(mOrgFriendlyName.getText().toString())
				.organisationName(mOrgName.getText().toString())
				.locale(Locale.getDefault().getLanguage())
				.timezone(TimeZone.getDefault().getID())
				.packageName("collaborate_trial")
				.brandedMobileApp(mBrandedAppCheckbox.isChecked())
				.useOwnDomain(mOwnDomainCheckbox.isChecked())
				.subscribeToNews(mSubscribeNewsCheckbox.isChecked())
				.build();

		// Show loading, then run the request through the presenter's reactive pipeline
		SignUpPresenter signUpPresenter = (SignUpPresenter) presenter;
		signUpPresenter.getView().showLoading();
		// The DTO is emitted and mapped by SignUpFunction on an I/O thread, then observed on the
		// main thread, so whatever the consumer does with the result happens on the UI thread.
		Observable source = Observable.just(signUpDto);
		Observable mapped = source.subscribeOn(Schedulers.io()).map(new SignUpFunction(signUpPresenter));
		mapped.observeOn(AndroidSchedulers.mainThread()).subscribe(new SignUpResponseConsumer(signUpPresenter));
	}

	// region Views
	@Override
	public void showLoading() {
		// Closes any dialog already open first, so a second call never leaves an earlier dialog on
		// screen with no reference left to dismiss it.
		dismissProgressDialog();
		// Loading dialog, kept so it can be dismissed later
		MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
		builder.title(R.string.message_loading);
		builder.content(R.string.message_loading);
		// Indeterminate spinner; the 0 maximum plays no part in that mode.
		builder.progress(true, 0);
		builder.widgetColor(mColorAccent);
		progressDialog = builder.show();
	}

	@Override
	public void onSignUpSuccess() {
		dismissProgressDialog();
		// Sign-up success dialog with an OK button
		MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
		builder.title(R.string.title_sign_up_success);
		builder.content(R.string.content_sign_up_success);
		builder.positiveText(android.R.string.ok);
		builder.positiveColor(mColorAccent);
		// SignUpFinishListener receives the activity and runs on any button action of this dialog.
		builder.onAny(new SignUpFinishListener(this));
		builder.show();
	}

	@Override
	public void showErrors(Map<String, String> errorMap) {
		dismissProgressDialog();
		// Each key present in the map marks its field; fields whose key is absent keep whatever
		// error they already show.
		if (errorMap.containsKey("name"))
			mName.setError(getString(R.string.error_message_validation_name));

		// For username, email and organisationName a null value selects the already-taken message
		// and any non-null value the general validation message, so a key present with null
		// differs from a missing key.
		if (errorMap.containsKey("username"))
			if (errorMap.get("username") == null)
				mUsername.setError(getString(R.string.error_message_validation_username_taken));
			else
				mUsername.setError(getString(R.string.error_message_validation_username));

		if (errorMap.containsKey("email"))
			if (errorMap.get("email") == null)
				mEmail.setError(getString(R.string.error_message_validation_email_taken));
			else
				mEmail.setError(getString(R.string.error_message_validation_email));

		if (errorMap.containsKey("password"))
			mPassword.setError(getString(R.string.error_message_validation_password));

		if (errorMap.containsKey("organisationFriendlyName"))
			mOrgFriendlyName.setError(getString(R.string.error_message_validation_org_friendly_name));

		if (errorMap.containsKey("organisationName"))
			if (errorMap.get("organisationName") == null)
				mOrgName.setError(getString(R.string.error_message_validation_org_name_taken));
			else
				mOrgName.setError(getString(R.string.error_message_validation_org_name));
	}

	/**
	 * Null-safe and repeatable: clearing the field turns later calls into no-ops.
	 */
	public final void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	// endregion
}
