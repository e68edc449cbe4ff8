/*
 * Predicate that matches a conversation whose lowercased name contains the query, so the query
 * must be lowercase: "team" matches "Team Chat", but "Team" does not.
 */
package app.chat.list;

import com.dalvivel.android.model.ChatConversation;

import io.reactivex.internal.util.AppendOnlyLinkedArrayList;

public final class ConversationNameFilter implements AppendOnlyLinkedArrayList.NonThrowingPredicate {

    public final String query;

    public ConversationNameFilter(String query) {
        this.query = query;
    }

    @Override public final boolean test(Object o) {
        return ((ChatConversation) o).getName().toLowerCase().contains(query);
    }
}
