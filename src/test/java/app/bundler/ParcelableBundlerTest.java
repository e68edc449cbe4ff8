/*
 * Stores a Group and a null under two keys with ParcelableBundler, then sends the Bundle through a
 * Parcel and back, the way saved instance state travels. It checks that the group returns equal,
 * with its name and custom names intact, and that the null returns as null.
 */
package app.bundler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.os.Parcel;

import com.dalvivel.android.model.Group;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ParcelableBundlerTest {

    @Test
    public void groupSurvivesASavedStateParcelRoundTrip() {
        Group group = new Group();
        group.id = 42;
        group.friendlyName = "Board";
        group.name = "board";
        group.setCustomNames(Collections.singletonMap("tasks", "Actions"));
        ParcelableBundler<Group> bundler = new ParcelableBundler<>();
        Bundle state = new Bundle();
        bundler.put("mGroup", group, state);
        bundler.put("mOther", null, state);

        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Rewinding to zero lets createFromParcel read from the start of what was just written.
        parcel.setDataPosition(0);
        Bundle restored = Bundle.CREATOR.createFromParcel(parcel);
        // Gives the restored bundle a class loader that knows Group before any value is read from
        // it.
        restored.setClassLoader(Group.class.getClassLoader());
        parcel.recycle();

        Group back = bundler.get("mGroup", restored);
        assertEquals(group, back);
        assertEquals("board", back.getName());
        assertEquals("Actions", back.getCustomNames().get("tasks"));
        assertNull(bundler.get("mOther", restored));
    }
}
