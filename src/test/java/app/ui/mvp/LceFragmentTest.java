/*
 * Drives SwipeLceFragment through loading, error, retry, content and a failed refresh under
 * Robolectric. NoteFragment builds its loading, content, error and retry views in code, using the
 * ids the base fragment looks up. NotePresenter starts every load on a fresh PublishSubject, which
 * the test then completes or fails by hand. The presenter subscribes off the main thread, so the
 * test first waits for a subscriber with listening. It then idles the main looper with settle so
 * the result reaches the views.
 */
package app.ui.mvp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.presenter.BasePresenter;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.rabbitsoft.s2bonline.R;

import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LceFragmentTest {

    /**
     * Fixes the fragment's LCE content type to String, the note text.
     */
    public interface NoteView extends MvpLceView<String> {
    }

    /** Presenter whose every load waits on a source that the test completes. */
    public static class NotePresenter extends BasePresenter<NoteView, String> {
        /**
         * Counts load calls, so the test can show that a retry or a refresh really started a new
         * load.
         */
        int loads;
        /**
         * Replaced on every load, so the test always reads it after triggering the load it means
         * to finish.
         */
        PublishSubject<String> source;

        NotePresenter() {
            super(null);
        }

        void load(boolean pullToRefresh) {
            loads++;
            source = PublishSubject.create();
            // pullToRefresh is forwarded because the test expects a failed refresh to give a short
            // message instead of the error layout.
            subscribe(source, pullToRefresh, false);
        }
    }

    /** Smallest screen on SwipeLceFragment: one text in the refresh layout, the retry layout as error view. */
    public static class NoteFragment extends SwipeLceFragment<String, NoteView, NotePresenter> implements NoteView {
        TextView text;

        @Override
        public int getLayoutRes() {
            // No layout resource is used, because onCreateView builds the views itself.
            return 0;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The ids must be loadingView, contentView, errorLayout, errorView and retryButton,
            // since the base fragment finds its views by these. The retry button sits inside
            // errorLayout, so it is hidden along with it.
            FrameLayout root = new FrameLayout(getContext());
            ProgressBar loading = new ProgressBar(getContext());
            loading.setId(R.id.loadingView);
            // The content view is the SwipeRefreshLayout itself, so the test can set and read its
            // refreshing state.
            SwipeRefreshLayout content = new SwipeRefreshLayout(getContext());
            content.setId(R.id.contentView);
            text = new TextView(getContext());
            content.addView(text);
            LinearLayout errorLayout = new LinearLayout(getContext());
            errorLayout.setId(R.id.errorLayout);
            TextView error = new TextView(getContext());
            error.setId(R.id.errorView);
            Button retry = new Button(getContext());
            retry.setId(R.id.retryButton);
            errorLayout.addView(error);
            errorLayout.addView(retry);
            root.addView(loading);
            root.addView(content);
            root.addView(errorLayout);
            return root;
        }

        @Override
        public NotePresenter createPresenter() {
            return new NotePresenter();
        }

        @Override
        public void setData(String note) {
            text.setText(note);
        }

        @Override
        public void loadData(boolean pullToRefresh) {
            // Goes through the presenter, so each call raises the load count and creates a new
            // source.
            presenter.load(pullToRefresh);
        }

        @Override
        public String getData() {
            return text.getText().toString();
        }

        @Override
        public void onRefresh() {
            // A swipe reloads with pullToRefresh set to true.
            loadData(true);
        }
    }

    /** The presenter subscribes on the io scheduler; waits until the load listens. */
    private static PublishSubject<String> listening(NotePresenter presenter) throws InterruptedException {
        // Polls every 5 ms. A PublishSubject drops onNext and onError when it has no observer, so
        // emitting earlier would lose the event.
        while (!presenter.source.hasObservers()) {
            Thread.sleep(5);
        }
        return presenter.source;
    }

    private static void settle() {
        // Runs whatever is posted to the main looper over the next two seconds, so results and
        // visibility changes reach the views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void showsLoadingThenErrorWithRetryThenContent() throws InterruptedException {
        // setup runs create, start and resume, so the activity can host a fragment at once.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        NoteFragment fragment = new NoteFragment();
        // commitNow attaches the fragment synchronously, so its view and presenter exist when the
        // call returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();

        NotePresenter presenter = fragment.getPresenter();
        View loading = fragment.getView().findViewById(R.id.loadingView);
        SwipeRefreshLayout content = fragment.getView().findViewById(R.id.contentView);
        TextView error = fragment.getView().findViewById(R.id.errorView);

        // A new view state starts the first load, which shows only the loading view.
        assertEquals(1, presenter.loads);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(View.GONE, fragment.errorLayout.getVisibility());

        // A network failure shows the error layout with the network message.
        listening(presenter).onError(new IOException("timeout"));
        settle();
        assertEquals(View.VISIBLE, fragment.errorLayout.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(activity.getString(R.string.error_message_network), error.getText().toString());

        // Retry reloads from scratch, then the delivered data shows as content.
        fragment.retryButton.performClick();
        // A retry is load number 2 with a new source, and listening waits on that new source.
        assertEquals(2, presenter.loads);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, fragment.errorLayout.getVisibility());
        listening(presenter).onNext("Agenda for Monday");
        settle();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals("Agenda for Monday", fragment.text.getText().toString());

        // A failed pull-to-refresh keeps the content, stops the spinner and only shows a short
        // message.
        content.setRefreshing(true);
        fragment.onRefresh();
        // This is the third load, started as a pull-to-refresh.
        assertEquals(3, presenter.loads);
        listening(presenter).onError(new IOException("timeout"));
        settle();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, fragment.errorLayout.getVisibility());
        // The spinner was turned on by hand above, so it being off shows the error handling reset
        // it.
        assertEquals(false, content.isRefreshing());
        // The short message is a toast, read from Robolectric's record of the latest one.
        assertEquals(activity.getString(R.string.error_message_network_light), ShadowToast.getTextOfLatestToast());
    }
}
