/*
 * LCE fragment whose content view is a SwipeRefreshLayout. It registers itself as the refresh
 * listener once the views exist and turns a pull into loadData(true). It stops the refresh spinner
 * after content or an error is shown.
 */
package app.ui.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.rabbitsoft.s2bonline.R;

import app.presenter.BasePresenter;

public abstract class SwipeLceFragment
        <M, V extends MvpLceView<M>, P extends BasePresenter<V, M>>
        extends LceFragment<SwipeRefreshLayout, M, V, P>
        implements SwipeRefreshLayout.OnRefreshListener {

    @CallSuper
    @Override
    public void onDestroyView() {
        // The listener is cleared before super.onDestroyView, which drops the content view
        // reference.
        contentView.setOnRefreshListener(null);
        super.onDestroyView();
    }

    @Override
    public void showContent() {
        super.showContent();
        contentView.setRefreshing(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // super must run first because it looks up contentView.
        super.onViewCreated(view, savedInstanceState);
        contentView.setOnRefreshListener(this);
        contentView.setColorSchemeResources(R.color.blue_gray_dark);
    }

    @Override
    public void onRefresh() {
        // A pull reloads the data in place, keeping the content on screen.
        loadData(true);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        // The spinner stops after super for both outcomes, the light error shown after a pull and
        // the full error view.
        contentView.setRefreshing(false);
    }
}
