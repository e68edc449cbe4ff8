package com.dalvivel.android.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvivel.android.component.tasks.TasksFragment;
import com.rabbitsoft.s2bonline.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.SignedIn;

/** The main screen of a signed-in user: the group, its sections, the group switcher and join requests. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String SEED = "{\"users\": [{\"id\": 1, \"username\": \"anna\", \"password\": \"pw\", \"name\": \"Anna\", \"email\": \"anna@example.org\"}],"
            + "\"accounts\": [{\"id\": 3, \"friendlyName\": \"Acme\", \"branding\": {}}],"
            + "\"groups\": [{\"id\": 4, \"account\": 3, \"friendlyName\": \"Team\", \"branding\": {}, \"members\": [1], \"components\": [\"tasks\", \"pages\", \"files\"]}],"
            + "\"tasks\": [{\"id\": 11, \"group\": 4, \"author\": 1, \"friendlyName\": \"Book the venue\", \"status\": \"NOT_STARTED\"}]}";

    @Rule public SignedIn signedIn = new SignedIn(SEED, "anna", "pw");

    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    private static List<String> titles(Menu menu) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            titles.add(menu.getItem(i).getTitle().toString());
        }
        return titles;
    }

    @Test
    public void showsTheGroupWithItsSectionsAndTheChosenSection() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignedIn.waitFor(() -> main.mCurrentGroup != null);

        assertEquals("Team", main.groupName.getText().toString());
        assertEquals("Home", main.getTitle().toString());
        assertEquals(List.of("Home", "Files", "Notes", "Tasks"), titles(main.mBottomNavigation.getMenu()));

        main.mBottomNavigation.setSelectedItemId(R.id.navigation_tasks);
        SignedIn.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(TasksFragment.TAG) != null
                && texts(main.getSupportFragmentManager().findFragmentByTag(TasksFragment.TAG).getView(), new ArrayList<>()).contains("Book the venue"));
        assertEquals("Tasks", main.getTitle().toString());
    }
}
