package app.discussions;

import com.dalvivel.android.component.discussions.DiscussionsFragment;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.model.Discussion;

import app.presenter.BasePresenter;

import io.reactivecache2.ProviderGroup;
import io.reactivecache2.ReactiveCache;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;

import java.util.List;

public class DiscussionsPresenter extends BasePresenter<DiscussionsView, List<Discussion>> {

    public DiscussionsPresenter(DalvivelApiService apiService) {
        super(apiService);
    }

    public void loadDiscussions(boolean fromCache, int groupId, int page) {
        final ReactiveCache scope = this.scope;
        // With no scope, no paging callback exists and the request runs without a transformer.
        final ProviderGroup pagingCallback = (scope != null) ? scope.providerGroup().withKey("discussions2") : null;
        final Single request = apiService.getGroupDiscussions(groupId, page)
                .doOnNext(new PageLoadedConsumer(this, pagingCallback, fromCache, page))
                .flatMap(PageItemsFunction.INSTANCE)
                .map(Discussion::new)
                .toList();
        final Single operation;
        if (pagingCallback != null) {
            // Requests are keyed as "page@groupId"
            SingleTransformer pagingTransformer = (fromCache && page == 1)
                    ? pagingCallback.replace(page + "@" + groupId)
                    : pagingCallback.readWithLoader(page + "@" + groupId);
            operation = request.compose(pagingTransformer);
        } else {
            operation = request;
        }
        // Passing page > 1 marks every page after the first as a load-more request.
        subscribe(operation.toObservable(), fromCache, page > 1);
    }

    /**
     * The fragment keeps the last page it shows: a page with rows advances it, so the next request
     * asks for the page after it and a page that did not arrive is asked for again.
     */
    @Override
    public void showPage(List<Discussion> data) {
        super.showPage(data);
        if (!data.isEmpty() && getView() instanceof DiscussionsFragment) {
            ((DiscussionsFragment) getView()).mPage++;
        }
    }
}
