/*
 * Generic RecyclerView adapter that keeps its rows in a public list. getItemCount reads the list
 * size. onCreateViewHolder inflates the layout a subclass picks for each view type and passes the
 * view to the subclass's createViewHolder. addItems and setItems change the list and notify the
 * RecyclerView.
 */
package app.list.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    public final List<T> items = new ArrayList<>();
    public ItemConsumer<T> itemListener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return createViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(viewType), parent, false),
                viewType
        );
    }

    /**
     * Appends at the current end and reports only the new range; with 10 rows and 3 added, it
     * notifies an insert of 3 at position 10.
     */
    public void addItems(Collection<T> items) {
        final int position = this.items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(position, this.items.size() - position);
    }

    /**
     * Replaces the whole list; every visible row is rebound because no finer change is reported.
     */
    public void setItems(Collection<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @LayoutRes
    public abstract int getLayoutRes(int viewType);

    public abstract VH createViewHolder(View view, int viewType);

    @FunctionalInterface
    public interface ItemConsumer<T> {

        void accept(T item);
    }
}
