/*
 * RxJava function that turns one received page into a stream of its crises; the crisis list loader
 * applies it with flatMap to flatten pages into single items.
 */
package app.crisis.list;

import com.dalvivel.android.data.api.dto.CrisisDto;
import com.dalvivel.android.data.api.dto.Page;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public final class CrisisItemsMapper implements Function<Object, ObservableSource<CrisisDto>> {

	public static final CrisisItemsMapper INSTANCE = new CrisisItemsMapper();

	@Override
	public final ObservableSource<CrisisDto> apply(Object obj) {
		// Any value that is not a Page fails here with a ClassCastException.
		return Observable.fromIterable(((Page) obj).getItems());
	}
}
