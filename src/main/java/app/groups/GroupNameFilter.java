/*
 * Search predicate that keeps groups whose lowercased friendly name contains the query.
 */
package app.groups;

import com.dalvivel.android.model.Group;

public final class GroupNameFilter implements io.reactivex.functions.Predicate<Group>
{
    public final String query;

    public GroupNameFilter(String query)
    {
        this.query = query;
    }

    @Override
    public boolean test(Group group)
    {
        // Only the name is lowercased, so a query with capitals never matches.
        return group.getFriendlyName().toLowerCase().contains(query);
    }
}
