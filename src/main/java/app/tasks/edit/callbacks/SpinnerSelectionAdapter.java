/*
 * Array adapter for a spinner whose closed view always shows the spinner's current selection,
 * using the platform's one-line list item layout.
 */
package app.tasks.edit.callbacks;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

@SuppressWarnings({"FieldCanBeLocal", "WeakerAccess"})
public class SpinnerSelectionAdapter extends ArrayAdapter<String> {
    public final Spinner spinner;

    public SpinnerSelectionAdapter(Context context, String[] items, Spinner spinner) {
        super(context, android.R.layout.simple_list_item_1, items);
        this.spinner = spinner;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The requested position is replaced by the selected one, so with item 2 selected,
        // getView(0) renders items[2]; drop-down rows keep ArrayAdapter's default.
        return super.getView(spinner.getSelectedItemPosition(), convertView, parent);
    }
}
