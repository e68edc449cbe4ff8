// Stand-in for com.flipboard.bottomsheet.commons.MenuSheetView (flipboard bottomsheet commons, no jar
// served): a sheet view that shows the visible items of a menu as a list or a grid and reports taps.
package com.flipboard.bottomsheet.commons;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import java.util.ArrayList;
import java.util.List;

public class MenuSheetView extends LinearLayout {

    public enum MenuType { LIST, GRID }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    private final MenuType menuType;
    private final Menu menu;
    private final AbsListView itemsView;
    private final List<MenuItem> items = new ArrayList<>();
    private final Adapter adapter = new Adapter();

    @SuppressLint("RestrictedApi")
    public MenuSheetView(Context context, MenuType menuType, CharSequence title, OnMenuItemClickListener listener) {
        super(context);
        this.menuType = menuType;
        this.menu = new MenuBuilder(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            titleView.setPadding(dp(16), dp(16), dp(16), dp(8));
            addView(titleView);
        }
        if (menuType == MenuType.GRID) {
            GridView grid = new GridView(context);
            grid.setNumColumns(GridView.AUTO_FIT);
            itemsView = grid;
        } else {
            itemsView = new ListView(context);
        }
        itemsView.setAdapter(adapter);
        itemsView.setOnItemClickListener((parent, view, position, id) -> listener.onMenuItemClick(items.get(position)));
        addView(itemsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void inflateMenu(int menuRes) {
        new MenuInflater(getContext()).inflate(menuRes, menu);
        updateMenu();
    }

    public Menu getMenu() {
        return menu;
    }

    /** Shows the menu's visible items as they are now. */
    public void updateMenu() {
        items.clear();
        // Only top-level visible items are listed here; the library also shows the items of
        // submenus under a header and separators between groups.
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                items.add(menu.getItem(i));
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void setColumnWidthDp(int columnWidthDp) {
        if (itemsView instanceof GridView) {
            ((GridView) itemsView).setColumnWidth(dp(columnWidthDp));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Items changed after inflateMenu (removed or retitled) are shown as the sheet opens
        updateMenu();
    }

    private int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    private final class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return items.get(position).getItemId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(parent.getContext());
                row.setPadding(dp(16), dp(12), dp(16), dp(12));
                ImageView icon = new ImageView(parent.getContext());
                TextView title = new TextView(parent.getContext());
                if (menuType == MenuType.GRID) {
                    row.setOrientation(VERTICAL);
                    row.setGravity(Gravity.CENTER_HORIZONTAL);
                    title.setGravity(Gravity.CENTER_HORIZONTAL);
                    row.addView(icon, new LayoutParams(dp(24), dp(24)));
                } else {
                    row.setGravity(Gravity.CENTER_VERTICAL);
                    LayoutParams iconParams = new LayoutParams(dp(24), dp(24));
                    iconParams.rightMargin = dp(32);
                    row.addView(icon, iconParams);
                }
                row.addView(title);
            }
            MenuItem item = items.get(position);
            ((ImageView) row.getChildAt(0)).setImageDrawable(item.getIcon());
            ((TextView) row.getChildAt(1)).setText(item.getTitle());
            return row;
        }
    }
}
