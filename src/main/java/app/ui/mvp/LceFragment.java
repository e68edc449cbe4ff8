package app.ui.mvp;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.lce.LceAnimator;
import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.hannesdorfmann.mosby3.mvp.viewstate.lce.LceViewState;
import com.hannesdorfmann.mosby3.mvp.viewstate.lce.MvpLceViewStateFragment;
import com.hannesdorfmann.mosby3.mvp.viewstate.lce.data.RetainingLceViewState;
import com.rabbitsoft.s2bonline.R;

import icepick.Icepick;

import java.io.IOException;
import io.reactivex.exceptions.CompositeException;

import retrofit2.HttpException;

/**
 * Loading, content and error fragment that does the presenter and view state work in its own
 * overrides so it can add an error layout, a retry button and an optional empty-content view.
 */
public abstract class LceFragment
        <CV extends View, M, V extends MvpLceView<M>, P extends MvpBasePresenter<V>>
        extends MvpLceViewStateFragment<CV, M, V, P> {

    public Unbinder unbinder;
    public ViewGroup errorLayout;
    public Button retryButton;
    public ViewGroup emptyContentView;
    public ImageView emptyImage;
    public TextView emptyText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // the arguments go in first: Mosby creates the presenter in its onCreate, and some
        // presenters are chosen by an argument (CommentsFragment's target type)
        FragmentArgs.inject(this);
        super.onCreate(savedInstanceState);
    }

    @CallSuper
    @Override
    public View onCreateView(final LayoutInflater inflater,
                   final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        // Detaches the presenter, drops the cached view state unless the instance is kept, and
        // clears the loading, content and error view references.
        super.onDestroyView();

        // Unbinding comes before the bound fields are nulled; they belong to the same view.
        unbinder.unbind();
        errorLayout = null;
        retryButton = null;
        emptyContentView = null;
        emptyImage = null;
        emptyText = null;
    }

    @LayoutRes
    public abstract int getLayoutRes();

    @CallSuper
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The view id and a restorable view state are saved when the instance is kept.
        super.onSaveInstanceState(outState);
        // Annotated fields are saved after the view state so both land in the same bundle.
        Icepick.saveInstanceState(this, outState);
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Attaches a cached or new presenter and restores the view state; the layout must supply
        // loadingView, contentView and errorView ids, which are looked up here.
        super.onViewCreated(view, savedInstanceState);

        View loadingView = this.loadingView;
        // Tints the loading spinner only when it is a ProgressBar; other loading views are left as
        // they are.
        if (loadingView instanceof ProgressBar) {
            ((ProgressBar) loadingView).getIndeterminateDrawable().setColorFilter(0xFF7A8793, PorterDuff.Mode.MULTIPLY);
        }

        // Binding comes after the base view lookups, which use the same view.
        unbinder = ButterKnife.bind(this, view);
        errorLayout = view.findViewById(R.id.errorLayout);
        retryButton = view.findViewById(R.id.retryButton);
        // The empty-content view is optional and starts hidden, with alpha 0, so it can fade in
        // later.
        emptyContentView = view.findViewById(R.id.empty_content_view);
        emptyImage = view.findViewById(R.id.empty_image);
        emptyText = view.findViewById(R.id.empty_text);
        if (emptyContentView != null) {
            emptyContentView.setAlpha(0f);
        }

        // Retrying is done through the retry button, not the error text.
        errorView.setOnClickListener(null);
        retryButton.setOnClickListener(new RetryClickListener(this));
    }

    @CallSuper
    @Override
    public void onViewStateRestored(Bundle state) {
        super.onViewStateRestored(state);
        Icepick.restoreInstanceState(this, state);
    }

    @CallSuper
    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        // Unwraps a composite error to its first cause so the message and checks below see the
        // real error.
        if (e instanceof CompositeException) {
            // Unwrap it.
            e = ((CompositeException) e).getExceptions().get(0);
        }

        FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
        // Records the time as a crash-report key before reporting the error.
        crashReporter.setCustomKey("timestamp_millis", Long.toString(System.currentTimeMillis()));
        FirebaseCrashlytics.getInstance().recordException(e);
        Log.e(LceFragment.class.getName(), "Error occurred while loading or processing data.", e);

        String errorMessage = getErrorMessage(e, pullToRefresh);

        // A failed pull-to-refresh keeps the current content and only shows a message.
        if (pullToRefresh) {
            showLightError(errorMessage);
        } else {
            // Use that message in the error view and show the error view.
            errorView.setText(errorMessage);

            // Content is hidden at once while the error layout fades in and the loading view fades
            // out.
            LceAnimator.showErrorView(loadingView, contentView, errorLayout);
        }

        // Records the error in the view state so it is shown again after recreation.
        viewState.setStateShowError(e, pullToRefresh);
    }

    @Override
    public String getErrorMessage(Throwable e, boolean pullToRefresh) {
        String errorMessage;

        // Check for a specific exception.
        if (e instanceof IOException) {
            errorMessage = pullToRefresh ?
                    getString(R.string.error_message_network_light) :
                    getString(R.string.error_message_network);
        } else if (e instanceof HttpException) {
            // 401 and 403 get fixed text; other HTTP codes fall back to the generic message.
            switch (((HttpException) e).code()) {
                case 401:
                    errorMessage = "Authentication error";
                    break;
                case 403:
                    errorMessage = "Permission error";
                    break;
                default:
                    errorMessage = pullToRefresh ?
                            getString(R.string.error_message_generic_light) :
                            getString(R.string.error_message_generic);
                    break;
            }
        } else if (e.getLocalizedMessage() != null) {
            errorMessage = e.getLocalizedMessage();
        } else {
            errorMessage =
                    pullToRefresh ?
                            getString(R.string.error_message_generic_light) :
                            getString(R.string.error_message_generic);
        }

        return errorMessage;
    }

    @CallSuper
    @Override
    public void showLoading(boolean pullToRefresh) {
        // Pull-to-refresh leaves the content on screen; a full load hides content and error and
        // shows the loading view.
        if (pullToRefresh) {
            viewState.setStateShowLoading(true);
        } else {
            contentView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            viewState.setStateShowLoading(false);
            animateEmptyView(false);
        }
    }

    @Override
    public void animateContentViewIn() {
        // If the content is already visible no animation runs, which avoids a flicker on repeated
        // shows; otherwise content slides up while the loading view fades out.
        LceAnimator.showContent(loadingView, contentView, errorLayout);
    }

    @Override
    public LceViewState<M, V> createViewState() {
        // Mosby 3.0, which this code was built against, applied the view state to a new view only;
        // 3.1 applies it again on each start, handing setData the very data the view shows (often
        // the adapter's own list, which setData clears before adding), so that is left out.
        return new RetainingLceViewState<M, V>() {
            @Override
            public void apply(V view, boolean retained) {
                if (loadedData != ((LceFragment<?, ?, ?, ?>) view).getData()) {
                    super.apply(view, retained);
                }
            }
        };
    }

    /**
     * No-op when the layout has no empty-content view. Hiding cancels any running fade so a late
     * fade-in cannot show it again.
     */
    public void animateEmptyView(boolean visible) {
        if (emptyContentView == null) {
            return;
        }

        if (visible) {
            emptyContentView.animate()
                    .setDuration(300)
                    .alpha(1f)
                    .start();
        } else {
            emptyContentView.animate().cancel();
            emptyContentView.setAlpha(0f);
        }
    }
}
