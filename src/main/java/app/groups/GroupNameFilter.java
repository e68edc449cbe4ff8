package app.groups;

import com.dalvivel.android.model.Group;

public final class GroupNameFilter implements i.b.j0.j.a_2.a_3<Group>
{
    public final String query;

    public GroupNameFilter(String query)
    {
        this.query = query;
    }

    /**
     * Matches case-insensitively only if query is already lower case; a null friendly name throws.
     */
    @Override
    public boolean a(Group group)
    {
        return group.getFriendlyName().toLowerCase().contains(query);
    }
}
