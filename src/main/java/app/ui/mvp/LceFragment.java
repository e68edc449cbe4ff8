package app.ui.mvp;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.Resources;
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

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.rabbitsoft.s2bonline.R;

import f.h.b.l.i_2;

import icepick.Icepick;

import java.io.IOException;
import java.util.Objects;

import retrofit2.HttpException;

/**
 * Loading, content and error fragment that does the presenter and view state work in its own
 * overrides so it can add an error layout, a retry button and an optional empty-content view.
 */
public abstract class LceFragment
        <CV extends View, M, V extends f.i.a.c.g.d_2<M>, P extends f.i.a.c.b_2<V>>
        extends f.i.a.c.h.c.c_2<CV, M, V, P> {

    public Unbinder unbinder;
    public ViewGroup errorLayout;
    public Button retryButton;
    public ViewGroup emptyContentView;
    public ImageView emptyImage;
    public TextView emptyText;

    @Override
    public void E1(@Nullable Bundle savedInstanceState) {
        super.E1(savedInstanceState);
        FragmentArgs.inject(this);
    }

    @CallSuper
    @Override
    public View I1(final LayoutInflater inflater,
                   final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @CallSuper
    @Override
    public void K1() {
        // The framework's own implementation only marks the call as made.
        Q = true;

        // Detach the presenter and drop the cached view state unless the instance is kept.
        f.i.a.c.f.d_2 delegate = (f.i.a.c.f.d_2) w2();
        // Marks the delegate detached before the presenter is told, mirroring the true set when
        // the view is created.
        delegate.e = false;
        Activity activity = delegate.b();
        boolean keepInstance = delegate.d();
        f.i.a.c.d_2 presenter = delegate.a.r0();
        Objects.requireNonNull(presenter, "Presenter returned from getPresenter() is null");
        // Passes whether the instance is kept so the presenter can stay alive across a
        // configuration change.
        presenter.a(keepInstance);
        // Only a final teardown removes the cached view state; a kept instance needs it when the
        // view is recreated.
        if (!keepInstance) {
            String viewId = delegate.f_4;
            if (viewId != null) {
                f.i.a.a_2 cache = f.i.a.b_2.a(activity);
                if (cache != null) {
                    cache.a.remove(viewId);
                }
            }
        }

        // Clears view references so the destroyed view hierarchy is not held past this call.
        j0 = null;
        k0 = null;
        l0_2.setOnClickListener(null);
        l0_2 = null;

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
    public void Z1(Bundle outState) {
        f.i.a.c.f.e_2 delegate = (f.i.a.c.f.e_2) w2();
        // The view id is saved only when the presenter or view state is retained, so a recreated
        // view can find its cached presenter.
        if ((delegate.c || delegate.d) && outState != null) {
            outState.putString("com.hannesdorfmann.mosby3.fragment.mvp.id", delegate.f_4);
        }
        boolean keepInstance = delegate.d();
        f.i.a.c.h.c.b_2 viewState = ((f.i.a.c.h.c.c_2) delegate.g).m0;
        // A missing view state is a setup error and fails loudly instead of saving a partial
        // state.
        if (viewState == null) {
            f.i.a.c.c_2 mvpView = (f.i.a.c.c_2) delegate.g;
            throw new NullPointerException("ViewState returned from getViewState() is null! The MvpView that has returned null in getViewState() is " + mvpView);
        }
        // Only a parcelable view state can go into the bundle, and only when the instance is kept.
        if (keepInstance && viewState instanceof f.i.a.c.h.a_2) {
            ((f.i.a.c.h.a_2) viewState).a(outState);
        }
        // Annotated fields are saved after the view state so both land in the same bundle.
        Icepick.saveInstanceState(this, outState);
    }

    @CallSuper
    @Override
    public void c2(View view, @Nullable Bundle savedInstanceState) {
        f.i.a.c.f.e_2 delegate = (f.i.a.c.f.e_2) w2();

        // Reuse a cached presenter for the saved view id, or create a new one.
        f.i.a.c.d_2 presenter;
        // A saved id with no cached presenter, for example after process death, falls back to a
        // new presenter.
        if (savedInstanceState != null && delegate.c) {
            if ((delegate.f_4 = savedInstanceState.getString("com.hannesdorfmann.mosby3.fragment.mvp.id")) != null) {
                presenter = (f.i.a.c.d_2) f.i.a.b_2.c(delegate.b(), delegate.f_4);
                if (presenter == null) {
                    presenter = delegate.a();
                }
            } else {
                presenter = delegate.a();
            }
        } else {
            presenter = delegate.a();
        }
        delegate.a.D(presenter);
        f.i.a.c.d_2 attachedPresenter = delegate.a.r0();
        Objects.requireNonNull(attachedPresenter, "Presenter returned from getPresenter() is null");
        // The presenter is attached to the view before the view state is restored, matching the
        // superclass order.
        attachedPresenter.b(delegate.c());
        delegate.e = true;
        if (savedInstanceState != null && delegate.c) {
            // Reads the id again because a new presenter does not set it.
            delegate.f_4 = savedInstanceState.getString("com.hannesdorfmann.mosby3.fragment.mvp.id");
        }

        // Restore the view state from the cache, from the bundle, or start with a new one.
        restoreViewState:
        {
            // A view state cached in memory for this id wins over the bundle and is marked as
            // retained from memory.
            if (delegate.f_4 != null) {
                b.m.a.d_2 activity = delegate.b.Z0();
                String viewId = delegate.f_4;
                Objects.requireNonNull(activity, "Activity is null");
                Objects.requireNonNull(viewId, "View id is null");
                f.i.a.a_2 cache = f.i.a.b_2.a(activity);
                f.i.a.a_2.a_3 entry;
                Object cachedViewState;
                if (cache != null && (entry = cache.a.get(viewId)) != null) {
                    cachedViewState = entry.b;
                } else {
                    cachedViewState = null;
                }
                f.i.a.c.h.b_2 retainedViewState = (f.i.a.c.h.b_2) cachedViewState;
                if (retainedViewState != null) {
                    ((f.i.a.c.h.c.c_2) delegate.g).m0 = (f.i.a.c.h.c.b_2) retainedViewState;
                    delegate.h = true;
                    delegate.i = true;
                    break restoreViewState;
                }
            }
            // With no cached state, a state read from the bundle is used and cached under the view
            // id for the next recreation.
            f.i.a.c.h.c.d.a_2 newViewState = new f.i.a.c.h.c.d.a_2<>();
            f.i.a.c.h.a_2 restoredViewState;
            if (savedInstanceState != null && newViewState instanceof f.i.a.c.h.a_2
                    && (restoredViewState = ((f.i.a.c.h.a_2) newViewState).e(savedInstanceState)) != null) {
                ((f.i.a.c.h.c.c_2) delegate.g).m0 = (f.i.a.c.h.c.b_2) restoredViewState;
                delegate.h = true;
                delegate.i = false;
                if (delegate.c) {
                    if (delegate.f_4 == null) {
                        throw new IllegalStateException("The (internal) Mosby View id is null although bundle is not null. This should never happen. This seems to be a Mosby internal error. Please report this issue at https://github.com/sockeqwe/mosby/issues");
                    }
                    f.i.a.b_2.e(delegate.b.Z0(), delegate.f_4, restoredViewState);
                }
            } else {
                // With neither source, a new empty state is cached and flagged as not restored, so
                // the first load runs normally.
                if (delegate.c) {
                    if (delegate.f_4 == null) {
                        throw new IllegalStateException("The (internal) Mosby View id is null. This should never happen. This seems to be a Mosby internal error. Please report this issue at https://github.com/sockeqwe/mosby/issues");
                    }
                    f.i.a.b_2.e(delegate.b.Z0(), delegate.f_4, newViewState);
                }
                ((f.i.a.c.h.c.c_2) delegate.g).m0 = newViewState;
                delegate.h = false;
                delegate.i = false;
            }
        }

        // The layout must supply loadingView, contentView and errorView ids; the checks below fail
        // fast otherwise.
        this.j0 = view.findViewById(R.id.loadingView);
        k0 = view.findViewById(R.id.contentView);
        TextView errorView = view.findViewById(R.id.errorView);
        l0_2 = errorView;
        Objects.requireNonNull(this.j0,
                "Loading view is null! Have you specified a loading view in your layout xml file? You have to give your loading View the id R.id.loadingView");
        Objects.requireNonNull(k0,
                "Content view is null! Have you specified a content view in your layout xml file? You have to give your content View the id R.id.contentView");
        Objects.requireNonNull(errorView,
                "Error view is null! Have you specified a content view in your layout xml file? You have to give your error View the id R.id.errorView");
        errorView.setOnClickListener(new f.i.a.c.g.c_2$a(this));

        View loadingView = this.j0;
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
        l0_2.setOnClickListener(null);
        retryButton.setOnClickListener(new RetryClickListener(this));
    }

    @CallSuper
    @Override
    public void d2(Bundle state) {
        super.d2(state);
        Icepick.restoreInstanceState(this, state);
    }

    @CallSuper
    @Override
    public void t(Throwable e, boolean pullToRefresh) {
        // Unwraps a composite error to its first cause so the message and checks below see the
        // real error.
        if (e instanceof i.b.g0.a_2) {
            // Unwrap it.
            e = ((i.b.g0.a_2) e).m.get(0);
        }

        i_2 crashReporter = i_2.a();
        // Records the time as a crash-report key before reporting the error.
        crashReporter.a.d("timestamp_millis", Long.toString(System.currentTimeMillis()));
        i_2.a().b(e);
        Log.e(LceFragment.class.getName(), "Error occurred while loading or processing data.", e);

        String errorMessage;

        // Check for a specific exception.
        if (e instanceof IOException) {
            errorMessage = pullToRefresh ?
                    r1(R.string.error_message_network_light) :
                    r1(R.string.error_message_network);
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
                            r1(R.string.error_message_generic_light) :
                            r1(R.string.error_message_generic);
                    break;
            }
        } else if (e.getLocalizedMessage() != null) {
            errorMessage = e.getLocalizedMessage();
        } else {
            errorMessage =
                    pullToRefresh ?
                            r1(R.string.error_message_generic_light) :
                            r1(R.string.error_message_generic);
        }

        // A failed pull-to-refresh keeps the current content and only shows a message.
        if (pullToRefresh) {
            z2(errorMessage);
        } else {
            // Use that message in the error view and show the error view.
            l0_2.setText(errorMessage);

            View loadingView = j0;
            CV contentView = k0;
            ViewGroup errorView = errorLayout;

            // Content is hidden at once while the error layout fades in and the loading view fades
            // out.
            contentView.setVisibility(View.GONE);

            Resources res = loadingView.getResources();

            AnimatorSet as = new AnimatorSet();
            as.playTogether(
                    ObjectAnimator.ofFloat(errorView, View.ALPHA, 1f),
                    ObjectAnimator.ofFloat(loadingView, View.ALPHA, 0f)
            );
            as.setDuration(
                    res.getInteger(R.integer.lce_error_view_show_animation_time)
            );
            as.addListener(new f.i.a.c.g.a_2(errorView, loadingView));
            as.start();
        }

        // Records the error in the view state so it is shown again after recreation.
        m0.b(e, pullToRefresh);
    }

    @CallSuper
    @Override
    public void w0(boolean pullToRefresh) {
        // Pull-to-refresh leaves the content on screen; a full load hides content and error and
        // shows the loading view.
        if (pullToRefresh) {
            m0.c(true);
        } else {
            k0.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            j0.setVisibility(View.VISIBLE);
            m0.c(false);
            animateEmptyView(false);
        }
    }

    @Override
    public void x2() {
        View loadingView = j0;
        CV contentView = k0;
        View errorView = errorLayout;

        // If the content is already visible no animation runs, which avoids a flicker on repeated
        // shows.
        if (contentView.getVisibility() == View.VISIBLE) {
            errorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
        } else {
            errorView.setVisibility(View.GONE);

            Resources res = loadingView.getResources();
            // Content slides up from translateY while the loading view slides up by the same
            // distance as it fades out.
            int translateY = res.getDimensionPixelSize(R.dimen.lce_content_view_animation_translate_y);

            AnimatorSet as = new AnimatorSet();
            as.playTogether(
                    ObjectAnimator.ofFloat(contentView, View.ALPHA, 0f, 1f),
                    ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, translateY, 0),
                    ObjectAnimator.ofFloat(loadingView, View.ALPHA, 1f, 0f),
                    ObjectAnimator.ofFloat(loadingView, View.TRANSLATION_Y, 0, -translateY)
            );
            as.setDuration(
                    res.getInteger(R.integer.lce_content_view_show_animation_time)
            );
            as.addListener(new f.i.a.c.g.b_2(contentView, loadingView));
            as.start();
        }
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
