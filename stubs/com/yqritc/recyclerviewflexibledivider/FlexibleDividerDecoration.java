// Stand-in for com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration (recyclerview-flexibledivider,
// no jar served): the base of the divider decorations, with the builder settings they share.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    public static class Builder<T extends Builder<T>> {
        final Context context;
        int color;
        /**
         * Zero unless sizeResId is called, which draws no divider; the library falls back to a
         * default size.
         */
        int size;
        boolean showLastDivider;

        public Builder(Context context) {
            this.context = context;
        }

        @SuppressWarnings("unchecked")
        public T colorResId(int colorId) {
            color = ContextCompat.getColor(context, colorId);
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T sizeResId(int sizeId) {
            size = context.getResources().getDimensionPixelSize(sizeId);
            return (T) this;
        }

        /** Draws a divider after the last item too. */
        @SuppressWarnings("unchecked")
        public T showLastDivider() {
            showLastDivider = true;
            return (T) this;
        }
    }
}
