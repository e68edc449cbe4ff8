/*
 * Adds an optional loading footer row and scroll-driven paging to the list adapter. A scroll
 * listener on the given RecyclerView calls loadMoreListener when the last visible row comes near
 * the end of the list. footerVisible adds one extra row after the data and also stops the listener
 * from requesting more. Setting it true while a page loads keeps each scroll event from firing
 * another load until it is set false.
 */
package app.list.adapter;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rabbitsoft.s2bonline.R;

import app.util.callback.ActionCallback;

public abstract class PagingListAdapter<T>
        extends BaseListAdapter<T, RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_DEFAULT = 0;
    private static final int VIEW_TYPE_FOOTER = 1000;

    public final RecyclerView recyclerView;
    public ActionCallback loadMoreListener;
    public boolean footerVisible;

    /**
     * The listener is registered once, here, and reads loadMoreListener and footerVisible on every
     * scroll, so later changes to those fields take effect without registering again.
     */
    public PagingListAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (loadMoreListener == null) {
                    return;
                }

                // The RecyclerView must use a LinearLayoutManager or a subclass of it, or this
                // cast throws.
                final LinearLayoutManager layoutManager =
                        (LinearLayoutManager) PagingListAdapter.this.recyclerView.getLayoutManager();

                if (layoutManager == null) {
                    return;
                }

                // This count comes from the layout manager and so includes the footer row when it
                // is shown.
                int totalItemCount = layoutManager.getItemCount();
                // Threshold of five rows: with 40 items and the last visible row at 35, 40 <= 35
                // + 5 triggers a load.
                int visibleItemCount = 5;
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (!footerVisible && totalItemCount <= lastVisibleItemPosition + visibleItemCount) {
                    loadMoreListener.perform();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The footer is one row past the data, so with 20 items and the footer shown the count is
        // 21.
        return footerVisible ? super.getItemCount() + 1 : super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer: with 20 items and the footer shown, position 20
        // gets the footer type and positions 0 to 19 get the default type.
        return footerVisible && position == getItemCount() - 1 ?
                VIEW_TYPE_FOOTER :
                VIEW_TYPE_DEFAULT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer is built here without asking the subclass; every other type goes to the base
        // class, which uses the subclass's layout.
        if (viewType == VIEW_TYPE_FOOTER) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_page_loading, parent, false);
            ProgressBar loadingView = itemView.findViewById(R.id.loadingView);
            loadingView.getIndeterminateDrawable().setColorFilter(0xFF7A8793, PorterDuff.Mode.MULTIPLY);
            // ViewHolder is abstract, so an empty anonymous subclass wraps the footer view.
            return new RecyclerView.ViewHolder(itemView) {
            };
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Notifies only when the value actually changes; calling it with the current value does
     * nothing.
     */
    public void setFooterVisible(boolean footerVisible) {
        if (!this.footerVisible && footerVisible) {
            this.footerVisible = true;
            notifyDataSetChanged();
        } else if (this.footerVisible && !footerVisible) {
            this.footerVisible = false;
            notifyDataSetChanged();
        }
    }
}
