/*
 * Drives DiscussionsPresenter, built with the app's Retrofit service and the app cache as its
 * scope, against a signed-in server seeded with two discussions in group 5. Each load clears the
 * list screen, asks for a page and waits until setData delivers one. Four loads in a row show
 * three things: a plain load repeats the stored page, a refresh fetches the new one, and a refresh
 * with the server shut down still returns the stored page.
 */
package app.discussions;

import static org.junit.Assert.assertEquals;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.model.Discussion;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.SignedIn;

/** The rule the discussion list rests on: its pages are read through the app's cache, which serves them when the server fails. */
@RunWith(RobolectricTestRunner.class)
public class DiscussionsPresenterTest {

    /**
     * Anna, user 1, is the only member of group 5, which holds discussions 10 and 11; a third
     * discussion with a later dateCreated is added further down.
     */
    private static final String SEED = "{"
            + "\"users\": [{\"id\": 1, \"username\": \"anna\", \"password\": \"pw\", \"name\": \"Anna Berg\"}],"
            + "\"accounts\": [{\"id\": 3, \"name\": \"acme\", \"branding\": {}}],"
            + "\"groups\": [{\"id\": 5, \"name\": \"team\", \"account\": 3, \"members\": [1], \"branding\": {}}],"
            + "\"discussions\": [{\"id\": 10, \"group\": 5, \"author\": 1, \"name\": \"kickoff\", \"friendlyName\": \"Kickoff\", \"dateCreated\": 1700000000000},"
            + "  {\"id\": 11, \"group\": 5, \"author\": 1, \"name\": \"budget\", \"friendlyName\": \"Budget\", \"dateCreated\": 1700000100000}]}";

    @Rule public SignedIn signedIn = new SignedIn(SEED, "anna", "pw");

    /** What DiscussionsFragment does with the pages the presenter gives it. */
    private static final class ListScreen implements DiscussionsView {
        /**
         * Null until setData runs; load relies on that to tell when a page has arrived.
         */
        List<Discussion> discussions;

        @Override public void showDiscussion(Discussion item) {}
        @Override public void setPaginationLocked(boolean paginationLocked) {}
        @Override public void showLoading(boolean pullToRefresh) {}
        @Override public void showContent() {}
        @Override public void showError(Throwable e, boolean pullToRefresh) {}
        @Override public void setData(List<Discussion> data) { discussions = data; }
        @Override public void loadData(boolean pullToRefresh) {}
    }

    private List<Discussion> load(DiscussionsPresenter presenter, ListScreen list, boolean pullToRefresh) {
        // Reset first so the wait below ends on this load's setData and not on the previous page.
        list.discussions = null;
        // 5 is the seeded group's id.
        presenter.loadDiscussions(pullToRefresh, 5, 1);
        SignedIn.waitFor(() -> list.discussions != null);
        return list.discussions;
    }

    @Test
    public void pagesAreReadThroughTheCacheAndServedWhenTheServerFails() throws Exception {
        // as DiscussionsFragment builds its presenter
        DiscussionsPresenter presenter = new DiscussionsPresenter(DalvivelApplication.getRetrofit(signedIn.app).create(DalvivelApiService.class));
        // The cached behaviour checked below depends on this scope being the app cache.
        presenter.scope = DalvivelApplication.getCache(signedIn.app);
        ListScreen list = new ListScreen();
        presenter.attachView(list);
        assertEquals(2, load(presenter, list, false).size());

        // read through the cache: the stored page, not the server's new row
        JsonObject added = signedIn.server.gson.fromJson("{\"group\": 5, \"author\": 1, \"name\": \"later\", \"friendlyName\": \"Later\", \"dateCreated\": 1700000300000}", JsonObject.class);
        signedIn.server.insert("discussions", added);
        assertEquals(2, load(presenter, list, false).size());

        // a refresh replaces the stored page
        assertEquals(3, load(presenter, list, true).size());

        // with the server gone, the refresh is served from the cache
        signedIn.server.web.shutdown();
        // The assertion needs the discussion added last, the one with the largest dateCreated, at
        // the head of the cached page.
        assertEquals("Later", load(presenter, list, true).get(0).getFriendlyName());
    }
}
