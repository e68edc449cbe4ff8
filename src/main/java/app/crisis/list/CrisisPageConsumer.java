package app.crisis.list;

import com.dalvivel.android.data.api.dto.Page;

/**
 * Runs for each page fetched by the crisis loader.
 */
public final class CrisisPageConsumer implements i.b.i0.f_2 {

	public final CrisisListLoader loader;

	public CrisisPageConsumer(CrisisListLoader loader) {
		this.loader = loader;
	}

	// Tells an attached view whether the received page is the last one
	@Override
	public final void d(Object obj) {
		f.i.a.c.b_2 view = this.loader;
		Page page = (Page) obj;
		// Without an attached view the last-page flag is dropped; a page with no more items marks
		// the end.
		if (view.d()) {
			((CrisisListService) view.c()).setLastPage(!page.hasMore());
		}
	}
}
