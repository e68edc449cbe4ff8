/*
 * Click listener that reloads its fragment's data with pullToRefresh false, which takes the full
 * loading path instead of a swipe refresh.
 */
package app.ui.mvp;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {

    public final LceFragment fragment;

    public RetryClickListener(LceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.loadData(false);
    }
}
