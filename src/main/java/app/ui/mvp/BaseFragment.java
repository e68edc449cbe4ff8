/*
 * Base fragment that inflates the layout a subclass chooses and injects FragmentArgs arguments
 * after super.onCreate. It binds ButterKnife views in onViewCreated and unbinds them in
 * onDestroyView. Icepick-annotated fields are saved with the instance state and restored.
 */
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

public abstract class BaseFragment
        extends Fragment {

    public Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentArgs.inject(this);
    }

    @CallSuper
    @Override
    public View onCreateView(final LayoutInflater inflater,
                   final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container.
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned only in onViewCreated, so this call depends on subclasses calling
        // super there.
        unbinder.unbind();
    }

    @LayoutRes
    public abstract int getLayoutRes();

    @CallSuper
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @CallSuper
    @Override
    public void onViewStateRestored(Bundle state) {
        super.onViewStateRestored(state);
        // onViewStateRestored runs after onViewCreated, so restored fields are set once the views
        // are already bound.
        Icepick.restoreInstanceState(this, state);
    }
}
