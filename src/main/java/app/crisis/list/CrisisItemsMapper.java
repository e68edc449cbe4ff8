package app.crisis.list;

import com.dalvivel.android.data.api.dto.Page;

import i.b.i0.n;
import i.b.r;

/**
 * Turns one page into a stream of its crisis items.
 */
public final class CrisisItemsMapper implements n {

	public static final CrisisItemsMapper INSTANCE = new CrisisItemsMapper();

	@Override
	public final Object d(Object obj) {
		return r.fromIterable(((Page) obj).getItems());
	}
}
