/*
 * Extends Mosby's MvpActivity with a fixed order in onCreate: the Mosby base runs first, then the
 * layout from getLayoutId is set, then ButterKnife binds annotated fields.
 */
package app.ui.base;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Mosby activity that shows the layout from getLayoutId and binds its views, so subclasses can use
 * them right after super.onCreate.
 */
public abstract class MvpActivity<V extends MvpView, P extends MvpPresenter<V>> extends com.hannesdorfmann.mosby3.mvp.MvpActivity<V, P> {

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding has to follow setContentView, because the views it looks up exist only once the
        // layout has been set.
        ButterKnife.bind(this);
    }
}
