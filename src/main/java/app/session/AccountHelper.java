/*
 * Reads and removes the device accounts of this app's account type. logout works in two passes.
 * Without skipServer it shows a progress dialog and asks the server to delete each account's
 * application id, then calls itself with skipServer true on success or on an HTTP error. The local
 * pass removes the account, clears the saved current group and active notifications, evicts the
 * app cache in the background and opens the login screen on a fresh task.
 */
package app.session;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.component.login.LoginActivity;
import com.dalvivel.android.data.api.AuthenticationService;
import com.rabbitsoft.s2bonline.R;

import com.afollestad.materialdialogs.MaterialDialog;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.schedulers.Schedulers;

import retrofit2.HttpException;

public final class AccountHelper {
    public static final String TAG = "f.c.a.r.e";

    /**
     * Returns null when no account of the type exists; with several, the first in the order
     * AccountManager gives is used.
     */
    public static Account getAccount(Context context) {
        Account[] accounts = AccountManager.get(context).getAccountsByType(context.getString(R.string.account_type));
        if (accounts.length >= 1) {
            return accounts[0];
        }
        return null;
    }

    public static String getApplicationId(Context context) {
        AccountManager accountManager = AccountManager.get(context);
        // Reads element zero without a length check, so at least one account of the type must
        // exist.
        return accountManager.getUserData(accountManager.getAccountsByType(context.getString(R.string.account_type))[0], "application_id");
    }

    @SuppressLint("CheckResult")
    public static void logout(Context context, boolean skipServer) {
        AuthenticationService service = DalvivelApplication.getRetrofit(context).create(AuthenticationService.class);
        AccountManager accountManager = AccountManager.get(context);
        for (Account account : accountManager.getAccountsByType(context.getString(R.string.account_type))) {
            String applicationId = accountManager.getUserData(account, "application_id");
            if (skipServer) {
                accountManager.removeAccount(account, null, null);
                PreferenceManager.getDefaultSharedPreferences(context).edit().remove("current_group").apply();
                app.ui.util.AvatarUrls.clearActiveNotifications(context);
                Observable observable = ((DalvivelApplication) context.getApplicationContext()).cache.evictAll();
                // Eviction runs on the io scheduler and logout does not wait for it; the two
                // callbacks only log success or failure.
                Completable.fromObservable(observable).subscribeOn(Schedulers.io()).subscribe(EvictAllAction.INSTANCE, EvictAllErrorConsumer.INSTANCE);
                // NEW_TASK lets a non-activity context start the screen, and CLEAR_TASK drops
                // every activity already in the task.
                context.startActivity(new Intent(context, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            } else {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
                builder.title(R.string.title_logging_out);
                builder.progress(true, 0);
                MaterialDialog dialog = builder.show();
                // Results are observed on the main thread so the dialog and toast touch the UI
                // there; doFinally closes the dialog on success and on error alike.
                service.deleteApplication(applicationId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
                    dialog.dismiss();
                }).subscribe(new DisposableCompletableObserver() {

                    @Override
                    public void onComplete() {
                        // The nested call loops over every account of the type again, not just
                        // this one.
                        AccountHelper.logout(context, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An HTTP error still logs out locally; any other failure, such as no
                        // network, only shows a toast and keeps the account.
                        if (e instanceof HttpException) {
                            AccountHelper.logout(context, true);
                        } else {
                            Toast.makeText(context, R.string.error_message_generic_light, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
    }
}
