package app.ui.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rabbitsoft.s2bonline.R;

import app.presenter.BasePresenter;

/**
 * Loading, content and error fragment whose content view is a SwipeRefreshLayout that triggers
 * pull-to-refresh.
 */
public abstract class SwipeLceFragment
        <M, V extends f.i.a.c.g.d_2<M>, P extends BasePresenter<V, M>>
        extends LceFragment<SwipeRefreshLayout, M, V, P>
        implements SwipeRefreshLayout.h_2 {

    @CallSuper
    @Override
    public void K1() {
        // The listener is removed before the superclass clears the content view reference.
        k0.setOnRefreshListener(null);
        super.K1();
    }

    @Override
    public void O0() {
        super.O0();
        // Stops the spinner so it is not left showing over content.
        k0.setRefreshing(false);
    }

    @Override
    public void c2(View view, @Nullable Bundle savedInstanceState) {
        super.c2(view, savedInstanceState);
        k0.setOnRefreshListener(this);
        k0.setColorSchemeResources(R.color.blue_gray_dark);
    }

    @Override
    public void t(Throwable e, boolean pullToRefresh) {
        super.t(e, pullToRefresh);
        // Stops the refresh spinner after an error, whether or not this was a pull-to-refresh.
        k0.setRefreshing(false);
    }
}
