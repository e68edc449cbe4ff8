/*
 * Wires SignUpActivity to its layout: the constructor assigns the ten view fields and the accent
 * colour, sends debounced sign-up clicks to onSignUpClick, and attaches a TextWatcher to each of
 * the six text fields that calls onEditorAction on every text change. The binding keeps its own
 * references to the clicked and watched views and to each watcher, because unbind needs them to
 * detach the listeners. unbind may run only once; afterwards the activity's view fields are null
 * and the views no longer call into the activity.
 */
package com.dalvivel.android.component.signup;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.rabbitsoft.s2bonline.R;

public class SignUpActivity_ViewBinding implements Unbinder {

	public SignUpActivity target;

	/**
	 * Views and watchers are kept in pairs so unbind can hand the same watcher instance back to
	 * removeTextChangedListener on the same view.
	 */
	public View signUpButton;
	public View nameView;
	public TextWatcher nameWatcher;
	public View emailView;
	public TextWatcher emailWatcher;
	public View passwordView;
	public TextWatcher passwordWatcher;
	public View usernameView;
	public TextWatcher usernameWatcher;
	public View orgFriendlyNameView;
	public TextWatcher orgFriendlyNameWatcher;
	public View orgNameView;
	public TextWatcher orgNameWatcher;

	public SignUpActivity_ViewBinding(SignUpActivity activity, View view) {
		this.target = activity;

		activity.mName = (EditText) view.findViewById(R.id.name);
		activity.mEmail = (EditText) view.findViewById(R.id.email);
		activity.mUsername = (EditText) view.findViewById(R.id.username);
		activity.mPassword = (EditText) view.findViewById(R.id.password);
		activity.mOrgFriendlyName = (EditText) view.findViewById(R.id.organisation_friendly_name);
		activity.mOrgName = (EditText) view.findViewById(R.id.organisation_name);

		// Looked up once and used both as the activity's typed button and as the plain view whose
		// click listener unbind clears.
		View rapClickIdleSignUpButtonView = view.findViewById(R.id.sign_up_button);
		activity.mSignUpButton = (Button) rapClickIdleSignUpButtonView;
		signUpButton = rapClickIdleSignUpButtonView;
		// The debouncing listener drops a click that arrives before the main thread has run the
		// reset posted by the previous click, so a fast double tap starts only one sign-up
		// request.
		rapClickIdleSignUpButtonView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				activity.onSignUpClick();
			}
		});

		activity.mOwnDomainCheckbox = (CheckBox) view.findViewById(R.id.checkbox_own_domain);
		activity.mBrandedAppCheckbox = (CheckBox) view.findViewById(R.id.checkbox_branded_app);
		activity.mSubscribeNewsCheckbox = (CheckBox) view.findViewById(R.id.checkbox_subscribe_news);

		// Looks up R.id.name a second time; findViewById returns the same EditText already stored
		// in mName, so the watcher attaches to that field.
		View rapClickIdleNameView = view.findViewById(R.id.name);
		nameView = rapClickIdleNameView;
		nameWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence rapClickIdleNameView, int start, int count, int after) {
				activity.onEditorAction();
			}

			@Override
			public void afterTextChanged(Editable editable) {}

			@Override
			public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
		};
		((TextView) rapClickIdleNameView).addTextChangedListener(nameWatcher);

		// The email, username, password and organisation watchers repeat the name pattern, each
		// calling the same onEditorAction, so the order in which they are attached does not
		// matter.
		View rapClickIdleEmailView = view.findViewById(R.id.email);
		emailView = rapClickIdleEmailView;
		emailWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence rapClickIdleEmailView, int start, int count, int after) {
				activity.onEditorAction();
			}

			@Override
			public void afterTextChanged(Editable editable) {}

			@Override
			public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
		};
		((TextView) rapClickIdleEmailView).addTextChangedListener(emailWatcher);

		View rapClickIdleUsernameView = view.findViewById(R.id.username);
		usernameView = rapClickIdleUsernameView;
		usernameWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence rapClickIdleUsernameView, int start, int count, int after) {
				activity.onEditorAction();
			}

			@Override
			public void afterTextChanged(Editable editable) {}

			@Override
			public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
		};
		((TextView) rapClickIdleUsernameView).addTextChangedListener(usernameWatcher);

		View rapClickIdlePasswordView = view.findViewById(R.id.password);
		passwordView = rapClickIdlePasswordView;
		passwordWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence rapClickIdlePasswordView, int start, int count, int after) {
				activity.onEditorAction();
			}

			@Override
			public void afterTextChanged(Editable editable) {}

			@Override
			public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
		};
		((TextView) rapClickIdlePasswordView).addTextChangedListener(passwordWatcher);

		View rapClickIdleOrgFriendlyNameView = view.findViewById(R.id.organisation_friendly_name);
		orgFriendlyNameView = rapClickIdleOrgFriendlyNameView;
		orgFriendlyNameWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence rapClickIdleOrgFriendlyNameView, int start, int count, int after) {
				activity.onEditorAction();
			}

			@Override
			public void afterTextChanged(Editable editable) {}

			@Override
			public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
		};
		((TextView) rapClickIdleOrgFriendlyNameView).addTextChangedListener(orgFriendlyNameWatcher);

		View rapClickIdleOrgNameView = view.findViewById(R.id.organisation_name);
		orgNameView = rapClickIdleOrgNameView;
		orgNameWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence rapClickIdleOrgNameView, int start, int count, int after) {
				activity.onEditorAction();
			}

			@Override
			public void afterTextChanged(Editable editable) {}

			@Override
			public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
		};
		((TextView) rapClickIdleOrgNameView).addTextChangedListener(orgNameWatcher);

		// Resolved from the view's context; showLoading and onSignUpSuccess tint their dialogs
		// with this colour.
		Context context = view.getContext();
		activity.mColorAccent = ContextCompat.getColor(context, R.color.colorAccent);
	}

	@Override
	public void unbind() {
		SignUpActivity activity = target;
		// Target is nulled before anything else, so a second call throws here instead of
		// dereferencing views already set to null below.
		if (activity == null) throw new IllegalStateException("Bindings already cleared.");

		target = null;

		// Also resets the button and checkboxes, so the activity must not use any of these fields
		// after unbind.
		activity.mName = null;
		activity.mEmail = null;
		activity.mUsername = null;
		activity.mPassword = null;
		activity.mOrgFriendlyName = null;
		activity.mOrgName = null;
		activity.mSignUpButton = null;
		activity.mOwnDomainCheckbox = null;
		activity.mBrandedAppCheckbox = null;
		activity.mSubscribeNewsCheckbox = null;

		// Listeners are removed before the references are dropped; otherwise the views would keep
		// calling onSignUpClick and onEditorAction on an activity whose fields are now null.
		signUpButton.setOnClickListener(null);
		signUpButton = null;

		((TextView) nameView).removeTextChangedListener(nameWatcher);
		// Nulled only after the removal above, since removeTextChangedListener needs the very
		// watcher object the constructor added.
		nameWatcher = null;
		nameView = null;

		((TextView) emailView).removeTextChangedListener(emailWatcher);
		emailWatcher = null;
		emailView = null;

		((TextView) usernameView).removeTextChangedListener(usernameWatcher);
		usernameWatcher = null;
		usernameView = null;

		((TextView) passwordView).removeTextChangedListener(passwordWatcher);
		passwordWatcher = null;
		passwordView = null;

		((TextView) orgFriendlyNameView).removeTextChangedListener(orgFriendlyNameWatcher);
		orgFriendlyNameWatcher = null;
		orgFriendlyNameView = null;

		((TextView) orgNameView).removeTextChangedListener(orgNameWatcher);
		orgNameWatcher = null;
		orgNameView = null;
	}
}
