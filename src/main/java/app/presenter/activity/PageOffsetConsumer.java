package app.presenter.activity;

import com.dalvivel.android.data.api.dto.Page;

/**
 * Passes each page's offset to the view before the items are flattened, so the next load-more
 * request can continue from it.
 */
public final class PageOffsetConsumer implements i.b.i0.f_2 {
    public final ActivityPresenter presenter;

    public PageOffsetConsumer(ActivityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void d(Object page) {
        ActivityPresenter p = presenter;
        Page f1 = (Page) page;
        if (p.d()) {
            ((ActivityView) p.c()).setOffset(f1.getOffset());
        }
    }
}
