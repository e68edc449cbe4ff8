/*
 * Predicate that matches a group when its name or its account's name contains the query.
 */
package app.chat.create.group;

import com.dalvivel.android.model.Group;

import io.reactivex.internal.util.AppendOnlyLinkedArrayList;

public final class GroupNameFilter implements AppendOnlyLinkedArrayList.NonThrowingPredicate {

    public final String query;

    public GroupNameFilter(String query) {
        this.query = query;
    }

    @Override
    public final boolean test(Object o) {
        Group group = (Group) o;
        // Only the names are lowercased, so the query must already be lowercase: query "ops"
        // matches a group named "DevOps", but "Ops" does not.
        return group.getFriendlyName().toLowerCase().contains(query)
                || group.getAccount().getFriendlyName().toLowerCase().contains(query);
    }
}
