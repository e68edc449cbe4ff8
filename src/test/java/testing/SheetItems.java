/*
 * Finds the first ListView inside the bottom sheet by depth-first search and clicks the entry
 * whose menu item title matches, failing the test when none does.
 */
package testing;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.rabbitsoft.s2bonline.R;

/** Taps an item of the menu list the screen shows in its bottom sheet (R.id.bottom_sheet). */
public final class SheetItems {
    private SheetItems() {}

    public static void tap(Activity activity, String title) {
        ListView items = findList(activity.findViewById(R.id.bottom_sheet));
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Each adapter item is taken to be a MenuItem, and its title must match exactly, case
            // included.
            if (title.equals(((MenuItem) items.getAdapter().getItem(i)).getTitle().toString())) {
                // performItemClick with a null view still calls the list's item click listener
                // with this position and id.
                items.performItemClick(null, i, items.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no sheet item " + title);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
