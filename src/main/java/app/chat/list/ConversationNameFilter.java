package app.chat.list;

import com.dalvivel.android.model.ChatConversation;

import i.b.j0.j.a_2;

/**
 * Matches a conversation whose name contains the query, which must already be lowercase.
 */
public final class ConversationNameFilter implements a_2.a_3 {

    public final String query;

    public ConversationNameFilter(String query) {
        this.query = query;
    }

    @Override public final boolean a(Object o) {
        return ((ChatConversation) o).getName().toLowerCase().contains(query);
    }
}
