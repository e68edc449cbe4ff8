package app.crisis.list;

import com.dalvivel.android.data.api.dto.Page;

/**
 * Runs for each page fetched by the crisis loader.
 */
public final class CrisisPageConsumer implements io.reactivex.functions.Consumer<Object> {

	public final CrisisListLoader loader;

	public CrisisPageConsumer(CrisisListLoader loader) {
		this.loader = loader;
	}

	// Tells an attached view whether the received page is the last one
	@Override
	public final void accept(Object obj) {
		com.hannesdorfmann.mosby3.mvp.MvpBasePresenter<CrisisListService> view = this.loader;
		Page page = (Page) obj;
		// Without an attached view the last-page flag is dropped; a page with no more items marks
		// the end.
		if (view.isViewAttached()) {
			((CrisisListService) view.getView()).setLastPage(!page.hasMore());
		}
	}
}
