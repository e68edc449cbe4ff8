package chat.ui;

import android.view.View;

import com.dalvivel.android.component.chat.v2.ChatFragment;

/**
 * Scrolls the chat list to its last item when a layout pass leaves it shorter.
 */
public final class ScrollOnLayoutChangeListener implements View.OnLayoutChangeListener {
    public final ChatFragment fragment;

    public ScrollOnLayoutChangeListener(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        // The list got shorter (e.g. the keyboard opened): keep the last message visible
        if (i4 < i8) {
            // Posted so the scroll runs after this layout pass has finished.
            view.post(new ScrollToBottomTask(this.fragment, view));
        }
    }
}
