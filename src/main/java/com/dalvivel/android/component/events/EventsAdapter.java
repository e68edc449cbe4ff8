/*
 * Feeds a list of events and tasks into a RecyclerView, using one row layout for both. Each
 * EventItem holds either an event or a task, and onBindViewHolder picks the matching binding.
 * Events get the accent indicator, a time range or all-day label, and an options menu; tasks get
 * the orange indicator, their due time and no menu. A single Formatter, alive only while the
 * adapter is attached to a list, is reused for every event's time range. The constructor also
 * loads a set of ids from the "offline_events" preference.
 */
package com.dalvivel.android.component.events;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.events.ui.EventOptionsClickListener;
import app.events.ui.EventRowActionClickListener;
import app.events.ui.EventRowClickListener;
import app.list.adapter.BaseListAdapter;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvivel.android.model.Event;
import com.dalvivel.android.model.Task;
import com.rabbitsoft.s2bonline.R;

import app.ui.util.AvatarUrls;

import java.util.Formatter;
import java.util.Locale;
import java.util.Set;

public class EventsAdapter extends BaseListAdapter<EventsAdapter.EventItem, RecyclerView.ViewHolder> {
    public final Context context;

    /**
     * Created in onAttachedToRecyclerView and closed and nulled on detach, so event rows can only
     * be bound while the adapter is attached.
     */
    public Formatter formatter;

    public OnEventActionListener listener;

    /**
     * Read from preferences only in the constructor.
     */
    public Set<Integer> offlineEventIds;

    public EventsAdapter(Context context) {
        this.context = context;

        final SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(context);
        String savedString = preferences.getString("offline_events", "");
        offlineEventIds = AvatarUrls.parseIdSet(savedString);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // 50 is the starting capacity of the buffer that receives formatted time ranges; it grows
        // if a range needs more.
        StringBuilder formatBuilder = new StringBuilder(50);
        formatter = new Formatter(formatBuilder, Locale.getDefault());
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.list_item_event;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new EventViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EventViewHolder holder = (EventViewHolder) viewHolder;
        // An item with neither an event nor a task binds nothing, so a recycled row keeps showing
        // its previous content.
        EventItem item = items.get(position);

        Event event = item.event;
        if (event != null) {
            holder.bindEvent(item);
        } else {
            Task task = item.task;
            if (task != null) {
                holder.bindTask(task, item);
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Relies on onAttachedToRecyclerView having created the formatter first.
        formatter.close();
        formatter = null;
    }

    public interface OnEventActionListener {
    }

    /**
     * Each constructor sets one of event or task and leaves the other null; onBindViewHolder
     * checks event first.
     */
    public static class EventItem {
        public final Event event;
        public final Task task;

        public EventItem(Event event) {
            this.event = event;
            this.task = null;
        }

        public EventItem(Task task) {
            this.event = null;
            this.task = task;
        }
    }

    /**
     * View holder for event list item
     */
    public class EventViewHolder extends RecyclerView.ViewHolder {
        /**
         * The outer adapter, whose formatter and context the bind methods use.
         */
        public final EventsAdapter adapter = EventsAdapter.this;

        @BindColor(R.color.colorAccent)
        public int colorEvent;

        @BindColor(R.color.orange)
        public int colorTask;

        @BindView(R.id.root)
        public View mRoot;

        @BindView(R.id.view)
        public View mIndicator;

        @BindView(R.id.event_name)
        public TextView mName;

        @BindView(R.id.event_time)
        public TextView mTime;

        @BindView(R.id.menu)
        public View mMenu;

        /**
         * ButterKnife.bind fills the annotated views and colours through the matching view-binding
         * class.
         */
        public EventViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindEvent(EventItem item) {
            // The shared formatter buffer is emptied next. DateUtils.formatDateRange appends to it
            // and every row reuses it, so without the reset each time label would carry earlier
            // rows' text.
            Event event = item.event;

            ((StringBuilder) formatter.out()).setLength(0);

            mName.setText(event.getFriendlyName());
            mIndicator.setBackgroundColor(colorEvent);

            // all-day label or real time
            if (event.isAllDay()) {
                mTime.setText(R.string.event_full_day);
            } else {
                // DateUtils takes start and end as epoch milliseconds, and FORMAT_SHOW_TIME adds
                // the clock times to the range text.
                mTime.setText(DateUtils.formatDateRange(context, formatter, event.getStartDate(),
                        event.getEndDate(), DateUtils.FORMAT_SHOW_TIME).toString());
            }

            mMenu.setOnClickListener(new EventOptionsClickListener(this, event));
            mMenu.setVisibility(View.VISIBLE);

            // The row click listener is attached only when the adapter has an item listener.
            if (itemListener != null) {
                mRoot.setOnClickListener(new EventRowClickListener(this, item));
            }
        }

        public void bindTask(Task task, EventItem item) {
            mName.setText(task.getFriendlyName());
            // Task rows show a single due time, formatted without the shared formatter.
            mTime.setText(DateUtils.formatDateTime(context,
                    task.getDueDate(), DateUtils.FORMAT_SHOW_TIME));
            mIndicator.setBackgroundColor(colorTask);
            // Tasks have no options menu, so on a recycled row that last showed an event, the menu
            // listener is removed and the menu is hidden.
            mMenu.setOnClickListener(null);
            mMenu.setVisibility(View.GONE);

            if (itemListener != null) {
                mRoot.setOnClickListener(new EventRowActionClickListener(this, item));
            }
        }
    }

}
