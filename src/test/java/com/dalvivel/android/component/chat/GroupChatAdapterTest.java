/*
 * Wires the group chat list as the chat screen does: a recycler view whose row adapter is wrapped
 * by a date-header adapter and drawn through a sticky header decoration. The test feeds four
 * messages, lays the list out so that rows are bound, and then checks each row's type, the text
 * bound into it and how rows are grouped under date headers.
 */
package com.dalvivel.android.component.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

import com.dalvivel.android.model.ChatMessage;
import com.rabbitsoft.s2bonline.R;
import com.squareup.picasso.Picasso;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The group chat list as GroupChatFragment sets it up: rows, follow-up rows and date headers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GroupChatAdapterTest {

    /**
     * The delivery id is built from the body, so each message in a test gets a different one;
     * passing a null id gives a message the adapter shows as still sending, as the last row shows.
     */
    private static ChatMessage message(String id, String sourceId, String date, String time, long timestamp, String body) {
        return new ChatMessage.Builder().id(id).deliveryId("ios:" + body).sourceId(sourceId).sourceName("Ben Ode")
                .dateStr(date).timeStr(time).timestamp(timestamp).body(body).build();
    }

    @Test
    public void followUpsShareARowStyleAndDaysGetTheirOwnHeader() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        try {
            // what PicassoProvider does when the app starts
            Picasso.setSingletonInstance(new Picasso.Builder(activity).build());
        } catch (IllegalStateException alreadySetUp) {
            // by another test
        }
        RecyclerView list = new RecyclerView(activity);
        // The header adapter below reads dates from this adapter by position, so both must see the
        // same item list.
        GroupChatAdapter adapter = new GroupChatAdapter(activity);
        GroupChatDateHeaderAdapter headers = new GroupChatDateHeaderAdapter(adapter);
        list.setAdapter(adapter);
        list.setLayoutManager(new SlowScrollLinearLayoutManager(activity));
        list.addItemDecoration(new StickyHeaderDecoration(headers));
        activity.setContentView(list);
        // Times in milliseconds are 0, 300_000 (5 min), 1_200_000 (20 min) and 86_400_000 (one
        // day); the first three share a sender and a date, and the last has another sender and the
        // next date.
        adapter.setItems(Arrays.asList(
                message("1", "2", "1.12.26", "10:00", 0, "morning"),
                message("2", "2", "1.12.26", "10:05", 300_000, "still [here](https://host/notes/1)"),
                message("3", "2", "1.12.26", "10:20", 1_200_000, "later"),
                message(null, "1", "2.12.26", "09:00", 86_400_000, "next day")));
        // Without a measure and layout pass no view holders are bound, and
        // findViewHolderForAdapterPosition would return null; 480 by 1600 is tall enough for all
        // four rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);

        // a message from the same sender on the same day within ten minutes is a follow-up row
        assertEquals(0, adapter.getItemViewType(0));
        // Type 1 is the follow-up row: 300_000 ms is 5 minutes after the first message, which is
        // under ten.
        assertEquals(1, adapter.getItemViewType(1));
        // 1_200_000 - 300_000 = 900_000 ms, which is 15 minutes, so the third message starts a
        // full row again.
        assertEquals(0, adapter.getItemViewType(2));
        assertEquals(0, adapter.getItemViewType(3));
        TextView followUp = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.message);
        // The markdown link is bound as its link text alone.
        assertEquals("still here", followUp.getText().toString());
        TextView time = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.time);
        assertEquals("10:20", time.getText().toString());
        // not yet confirmed by the server
        TextView sending = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.time);
        assertEquals(activity.getString(R.string.sending), sending.getText().toString());

        // Header ids are equal for the same day and differ across days, which is how the
        // decoration decides where a new header starts.
        assertEquals(headers.getHeaderId(0), headers.getHeaderId(2));
        assertNotEquals(headers.getHeaderId(2), headers.getHeaderId(3));
        // The header is created and bound directly at position 3 so its date text can be read.
        RecyclerView.ViewHolder header = headers.onCreateHeaderViewHolder(list);
        headers.onBindHeaderViewHolder(header, 3);
        assertEquals("2.12.26", ((TextView) header.itemView.findViewById(R.id.date)).getText().toString());
    }
}
