/*
 * Connects LoginActivity's view fields, color, string and click and editor handlers to the
 * inflated views, and undoes all of it in unbind. The four views that carry listeners are also
 * kept here, so unbind can detach those listeners after the activity's fields are cleared. Every
 * view is looked up from source, so the layout must already be inflated when this is constructed.
 */
package com.dalvivel.android.component.login;

import android.content.Context;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.rabbitsoft.s2bonline.R;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  /**
   * Kept so unbind can remove the editor listener even after target.mPassword has been set to
   * null.
   */
  public View passwordView;

  public View signUpView;

  public View forgotPasswordView;

  public View signInView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mUsername = (EditText) source.findViewById(R.id.username);
    view = source.findViewById(R.id.password);
    target.mPassword = (EditText) view;
    passwordView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onPasswordInputAction();
      }
    });
    target.mProgress = (ProgressBar) source.findViewById(R.id.login_progress);
    target.mLoginForm = source.findViewById(R.id.login_form);
    view = source.findViewById(R.id.sign_up_button);
    target.mSignUp = (Button) view;
    signUpView = view;
    // DebouncingOnClickListener forwards clicks to doClick and drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignUpClick();
      }
    });
    // The forgot-password button has no field on the activity, so only this binding holds a
    // reference to it.
    view = source.findViewById(R.id.forgot_password_button);
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgotPasswordClick();
      }
    });
    view = source.findViewById(R.id.sign_in_button);
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signInClicked();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor resolves the color consistently across API levels, and the string
    // comes from the same context's resources.
    target.mColorAccent = ContextCompat.getColor(context, R.color.colorAccent);
    target.mErrorFieldRequired = res.getString(R.string.error_message_field_required);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Throws on a second call, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUsername = null;
    target.mPassword = null;
    target.mProgress = null;
    target.mLoginForm = null;
    target.mSignUp = null;

    ((TextView) passwordView).setOnEditorActionListener(null);
    passwordView = null;
    // Detaching the listeners stops these views from calling into the activity after unbinding.
    signUpView.setOnClickListener(null);
    signUpView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    signInView.setOnClickListener(null);
    signInView = null;
  }
}
