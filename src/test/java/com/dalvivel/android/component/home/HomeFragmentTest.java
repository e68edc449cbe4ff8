/*
 * Hosts HomeFragment in a bare activity, signed in as Anna against seeded data, and checks that
 * the fragment loads the note of group 7 named "home_page" and shows its content. The fragment is
 * added with only a "groupId" argument and loads its note asynchronously, so the test polls until
 * both the note and its content view are ready before asserting.
 */
package com.dalvivel.android.component.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.rabbitsoft.s2bonline.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.SignedIn;

/**
 * Group 7's home page against the server stand-in: its "home_page" note is shown. No screen of the
 * app opens HomeFragment (the main screen's home section is the dashboard), so it is hosted here
 * with the argument its FragmentArgs builder gives it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Group 7 holds two notes, and only note 5 carries the name "home_page", so the test fails if
     * the fragment shows "Minutes" instead.
     */
    private static final String SEED = "{\"users\": [{\"id\": 1, \"username\": \"anna\", \"password\": \"pw\", \"name\": \"Anna\"}],"
            + "\"accounts\": [{\"id\": 3, \"name\": \"acme\", \"friendlyName\": \"Acme\", \"branding\": {}}],"
            + "\"groups\": [{\"id\": 7, \"account\": 3, \"friendlyName\": \"Board\", \"members\": [1], \"branding\": {}}],"
            + "\"notes\": [{\"id\": 5, \"group\": 7, \"name\": \"home_page\", \"friendlyName\": \"Home\", \"editContent\": \"<p>Welcome to the board</p>\"},"
            + "{\"id\": 6, \"group\": 7, \"friendlyName\": \"Minutes\", \"editContent\": \"<p>Minutes</p>\"}]}";

    /**
     * Takes the seed and Anna's credentials, so the fragment's requests are made as a signed-in
     * member of group 7.
     */
    @Rule public SignedIn signedIn = new SignedIn(SEED, "anna", "pw");

    /**
     * Its only view is an empty container with the fragment_container id, giving the fragment a
     * place to be added.
     */
    public static class HostActivity extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme has to be set before super.onCreate, because AppCompatActivity needs an
            // AppCompat theme in place when it starts.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.fragment_container);
            // A fixed 4000-pixel height, rather than wrap content, gives the fragment's views a
            // definite size to lay out in.
            setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 4000));
        }
    }

    @Test
    public void showsTheGroupsHomeNote() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        // Group 7 is the seeded group whose home note is expected.
        args.putInt("groupId", 7);
        fragment.setArguments(args);
        // commitNow attaches the fragment at once, so getView() is not null when the wait below
        // first runs.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitNow();
        // The note arrives from the server asynchronously, so the content view is checked only
        // once the note is set.
        SignedIn.waitFor(() -> fragment.note != null && fragment.getView().findViewById(R.id.contentView).getVisibility() == View.VISIBLE);

        assertEquals("Home", fragment.note.getFriendlyName());
        // Only the end of the view content is compared, since the stored markup is expected to
        // close the view content rather than be all of it.
        assertTrue(fragment.note.getViewContent().endsWith("<p>Welcome to the board</p>"));
    }
}
