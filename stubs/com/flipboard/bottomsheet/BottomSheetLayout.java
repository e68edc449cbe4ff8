// Stand-in for com.flipboard.bottomsheet.BottomSheetLayout (flipboard bottomsheet, no jar served):
// a FrameLayout that shows a view as a sheet at its bottom over a dimmed content view.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetLayout extends FrameLayout {

    public enum State { HIDDEN, EXPANDED }

    public interface OnSheetStateChangeListener {
        void onSheetStateChanged(State state);
    }

    /** The project passes no transformer (always null), so the sheet is shown untransformed. */
    public interface ViewTransformer {
    }

    private final List<OnSheetStateChangeListener> listeners = new ArrayList<>();
    private State state = State.HIDDEN;
    private View dim;
    private View sheetView;

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showWithSheetView(View sheetView, ViewTransformer transformer) {
        if (isSheetShowing()) {
            removeSheet();
        }
        dim = new View(getContext());
        dim.setBackgroundColor(Color.argb(128, 0, 0, 0));
        // A tap outside the sheet dismisses it
        dim.setOnClickListener(v -> dismissSheet());
        addView(dim, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.sheetView = sheetView;
        addView(sheetView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // The stub adds the sheet and goes straight to EXPANDED with no slide-in animation, unlike
        // the library, which animates the sheet up from the bottom.
        setState(State.EXPANDED);
    }

    public void dismissSheet() {
        dismissSheet(null);
    }

    /** As once the library's dismiss animation ends: the sheet goes, and HIDDEN is told, after the caller's own handling. */
    public void dismissSheet(Runnable runAfterDismiss) {
        View dismissed = sheetView;
        post(() -> {
            // a sheet shown in the meantime stays
            if (isSheetShowing() && sheetView == dismissed) {
                removeSheet();
                setState(State.HIDDEN);
            }
            if (runAfterDismiss != null) {
                runAfterDismiss.run();
            }
        });
    }

    public boolean isSheetShowing() {
        return state != State.HIDDEN;
    }

    public void addOnSheetStateChangeListener(OnSheetStateChangeListener listener) {
        listeners.add(listener);
    }

    private void removeSheet() {
        removeView(dim);
        removeView(sheetView);
        dim = null;
        sheetView = null;
    }

    private void setState(State state) {
        this.state = state;
        for (OnSheetStateChangeListener listener : new ArrayList<>(listeners)) {
            listener.onSheetStateChanged(state);
        }
    }
}
