/*
 * Zip combiner that sets an account's custom name map on a group, then returns that same mutated
 * group object.
 */
package app.groups;

import com.dalvivel.android.model.Group;

import java.util.Map;

import io.reactivex.functions.BiFunction;

public final class GroupCustomNamesMerger implements BiFunction<Group, Map<String, String>, Group>
{
    public static final GroupCustomNamesMerger instance = new GroupCustomNamesMerger();

    @Override
    public Group apply(Group group, Map<String, String> customNames)
    {
        group.setCustomNames(customNames);
        return group;
    }
}
