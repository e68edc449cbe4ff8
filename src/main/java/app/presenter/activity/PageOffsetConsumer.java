/*
 * Side-effect step in the activity stream that passes each fetched page's offset to the
 * presenter's view, if one is still attached, before the page's items are flattened.
 */
package app.presenter.activity;

import com.dalvivel.android.data.api.dto.Page;

public final class PageOffsetConsumer implements io.reactivex.functions.Consumer<Page<?>> {
    public final ActivityPresenter presenter;

    public PageOffsetConsumer(ActivityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Page<?> page) {
        ActivityPresenter p = presenter;
        Page<?> f1 = page;
        if (p.isViewAttached()) {
            ((ActivityView) p.getView()).setOffset(f1.getOffset());
        }
    }
}
