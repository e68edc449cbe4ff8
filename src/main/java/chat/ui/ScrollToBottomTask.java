/*
 * Runnable that scrolls the given RecyclerView to the last item of the fragment's adapter.
 */
package chat.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvivel.android.component.chat.v2.ChatFragment;

public final class ScrollToBottomTask implements Runnable {
    public final ChatFragment fragment;
    public final View view;

    public ScrollToBottomTask(ChatFragment chatFragment, View view) {
        this.fragment = chatFragment;
        this.view = view;
    }

    /**
     * The position is the item count minus one: with 12 items it scrolls to index 11.
     */
    @Override
    public final void run() {
        ((RecyclerView) this.view).scrollToPosition(this.fragment.adapter.getItemCount() - 1);
    }
}
