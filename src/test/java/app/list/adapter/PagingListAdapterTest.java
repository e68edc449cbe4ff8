/*
 * Puts a PagingListAdapter subclass over thirty text rows in a 480 by 200 RecyclerView, scrolls it
 * by hand and counts how often the adapter calls loadMoreListener. The listener shows the footer,
 * as a real page load would. No second request may follow until the footer is hidden and the next
 * page is added.
 */
package app.list.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PagingListAdapterTest {

    static class TextAdapter extends PagingListAdapter<String> {
        TextAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        public int getLayoutRes(int viewType) {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only view type 0 rows are text; the footer row, type 1000, is left as inflated.
            if (getItemViewType(position) == 0) {
                ((TextView) holder.itemView).setText(items.get(position));
            }
        }
    }

    /**
     * Measures and lays out at exactly 480 by 200, so rows exist and move without waiting for a
     * drawn frame.
     */
    private static void layout(RecyclerView recyclerView) {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 200);
    }

    @Test
    public void asksForTheNextPageOnceNearTheEndWhileTheFooterShows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(recyclerView, new FrameLayout.LayoutParams(480, 200));
        TextAdapter adapter = new TextAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
        List<String> page = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            page.add("item " + i);
        }
        adapter.setItems(page);
        // A one-element array lets the lambda below change the count, since a captured local must
        // stay effectively final.
        int[] requests = {0};
        adapter.loadMoreListener = () -> {
            requests[0]++;
            adapter.setFooterVisible(true);
        };
        layout(recyclerView);

        // Four rows show at a time: a load is asked for once the first visible row is within five
        // of the end, and not again while the footer shows.
        recyclerView.scrollBy(0, 100);
        // One scroll of 100 leaves the first visible row far from the end of thirty rows.
        assertEquals(0, requests[0]);
        for (int i = 0; i < 20; i++) {
            recyclerView.scrollBy(0, 100);
            // Laying out again after each scroll lets the new positions take effect before the
            // next scroll.
            layout(recyclerView);
        }
        assertEquals(1, requests[0]);
        // 30 items plus the footer row.
        assertEquals(31, adapter.getItemCount());
        assertEquals(1000, adapter.getItemViewType(30));

        adapter.setFooterVisible(false);
        adapter.addItems(page);
        assertEquals(60, adapter.getItemCount());
        // With the footer hidden, position 30 now holds the first row of the second page.
        assertEquals(0, adapter.getItemViewType(30));
    }
}
