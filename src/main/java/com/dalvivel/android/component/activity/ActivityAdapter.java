/*
 * RecyclerView adapter that renders each ActivityEntry as a row with a relative date, a formatted
 * message and either an icon or the user's avatar. PagingListAdapter supplies the item list, the
 * footer and the listener fields; this class supplies the row layout, the view holder and the
 * binding. A full bind goes through bindEvent, while a bind that carries payloads refreshes only
 * the date text.
 */
package com.dalvivel.android.component.activity;

import android.content.Context;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.AvatarUrls;
import app.list.adapter.PagingListAdapter;
import app.presenter.activity.ActivityClickListener;
import app.image.RoundedBitmapTransformation;
import app.session.ActivityMessageFormatter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvivel.android.model.ActivityEntry;
import com.rabbitsoft.s2bonline.R;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

public class ActivityAdapter extends PagingListAdapter<ActivityEntry> {

    public static class EventViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.root)
        public View mRoot;

        @BindView(R.id.image)
        public ImageView mImage;
        @BindView(R.id.message)
        public TextView mMessage;
        @BindView(R.id.date)
        public TextView mDate;

        public EventViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Produces the message HTML and maps message codes to icon resources for bindEvent.
     */
    public final ActivityMessageFormatter messageFormatter;
    public final Context context;
    /**
     * Name overrides passed to the formatter. The owning fragment sets this after construction, so
     * it is null until then.
     */
    public Map<String, String> customNames;

    public ActivityAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView);
        this.context = context;
        this.messageFormatter = new ActivityMessageFormatter();
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.list_item_activity;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder vh, final int position, List<Object> payloads) {
        // An empty payload list means a full rebind. A non-empty one only rewrites the date, for
        // example moving "5 minutes ago" to "6 minutes ago" without redrawing the message or
        // image.
        if (payloads.isEmpty()) {
            if (vh instanceof ActivityAdapter.EventViewHolder) {
                ActivityEntry entry = items.get(position);
                bindEvent((EventViewHolder) vh, entry);
            }
        } else {
            EventViewHolder viewHolder = (EventViewHolder) vh;
            ActivityEntry entry = items.get(position);
            if (payloads.isEmpty()) {
                bindEvent((EventViewHolder) vh, entry);
            } else {
                // bind partial payloads
                final long timestampMillis = entry.getLastModified();
                viewHolder.mDate.setText(DateUtils.getRelativeTimeSpanString(timestampMillis));
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, final int position) {
        if (vh instanceof EventViewHolder) {
            ActivityEntry entry = items.get(position);
            bindEvent((EventViewHolder) vh, entry);
        }
    }

    /**
     * Binds one row in full. The date is shown as a span relative to now, taken from
     * getLastModified. When the formatter returns null the text is set to empty, so a recycled row
     * does not keep the previous entry's message.
     */
    public final void bindEvent(EventViewHolder vh, final ActivityEntry entry) {
        final long timestampMillis = entry.getLastModified();
        vh.mDate.setText(DateUtils.getRelativeTimeSpanString(timestampMillis));
        String eventMessage = messageFormatter.formatActivity(context, entry, customNames);
        if (eventMessage != null) {
            if (entry.isContainsAttachments()) {
                AvatarUrls.setHtmlWithLinks(vh.mMessage, eventMessage);
            } else {
                vh.mMessage.setText(Html.fromHtml(eventMessage));
            }
        } else {
            vh.mMessage.setText("");
        }

        // A message code with a mapped icon shows that icon. Any other code loads the acting
        // user's avatar through RoundedBitmapTransformation.
        Integer resourceId = messageFormatter.iconIds.get(entry.getMessageCode());
        if (resourceId != null) {
            Picasso.get().load(resourceId).into(vh.mImage, null);
        } else {
            Picasso.get().load(AvatarUrls.getUserPictureUrl(entry.getUser().getId()))
                    .transform(new RoundedBitmapTransformation(50, 0))
                    .into(vh.mImage, null);
        }
        // No click handler is attached when itemListener is unset.
        if (itemListener != null) {
            vh.mRoot.setOnClickListener(new ActivityClickListener(this, entry));
        }
    }

    /**
     * Returns an EventViewHolder for any layoutRes, so the instanceof checks in the bind methods
     * pass for every holder created here.
     */
    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int layoutRes) {
        return new EventViewHolder(view);
    }
}
