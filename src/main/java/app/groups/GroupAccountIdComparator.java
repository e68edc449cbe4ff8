/*
 * Orders groups by their account's numeric id, lower ids first; the shared instance holds no
 * state.
 */
package app.groups;

import com.dalvivel.android.model.Group;

import java.util.Comparator;

public final class GroupAccountIdComparator implements Comparator<Group>
{
    public static final GroupAccountIdComparator instance = new GroupAccountIdComparator();

    @Override
    public int compare(Group g1, Group g2)
    {
        return g1.getAccount().getId() - g2.getAccount().getId();
    }
}
