/*
 * Base for Mosby MVP screens: subclasses give their layout through getLayoutRes, and Icepick
 * writes their saved-state fields to the bundle and reads them back when the screen is created
 * again.
 */
package app.core.shared.base.activity;

import android.os.Bundle;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import app.ui.base.MvpToolbarActivity;
import icepick.Icepick;

/**
 * Mvp toolbar activity whose layout is getLayoutRes and whose saved fields are restored as it is
 * created.
 */
public abstract class BaseMvpActivity<V extends MvpView, P extends MvpPresenter<V>> extends MvpToolbarActivity<V, P> {

    public abstract int getLayoutRes();

    @Override
    public int getLayoutId() {
        return getLayoutRes();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so saved fields still hold their initial values while the
        // base class sets up the screen.
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }
}
