package app.ui.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.fragmentargs.FragmentArgs;

import icepick.Icepick;

/**
 * Base fragment that inflates getLayoutRes(), injects arguments, binds views and saves and
 * restores annotated state.
 */
public abstract class BaseFragment
        extends Fragment {

    public Unbinder unbinder;

    @Override
    public void E1(@Nullable Bundle savedInstanceState) {
        super.E1(savedInstanceState);
        // Arguments are injected in creation, before any view exists, so view setup can read them.
        FragmentArgs.inject(this);
    }

    @CallSuper
    @Override
    public View I1(final LayoutInflater inflater,
                   final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @CallSuper
    @Override
    public void K1() {
        super.K1();
        // Assumes a view was created; unbinder is set only in the view-created callback.
        unbinder.unbind();
    }

    @LayoutRes
    public abstract int getLayoutRes();

    @CallSuper
    @Override
    public void Z1(Bundle outState) {
        super.Z1(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @CallSuper
    @Override
    public void c2(View view, @Nullable Bundle savedInstanceState) {
        super.c2(view, savedInstanceState);
        // Binding comes after the superclass call, once the view passed here is final.
        unbinder = ButterKnife.bind(this, view);
    }

    @CallSuper
    @Override
    public void d2(Bundle state) {
        super.d2(state);
        Icepick.restoreInstanceState(this, state);
    }
}
