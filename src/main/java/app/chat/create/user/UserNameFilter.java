/*
 * Predicate that matches a user when the name, email, job title or organisation contains the
 * query.
 */
package app.chat.create.user;

import com.dalvivel.android.model.User;

import io.reactivex.internal.util.AppendOnlyLinkedArrayList;

public final class UserNameFilter implements AppendOnlyLinkedArrayList.NonThrowingPredicate {

     public final String query;

     public UserNameFilter(String query) {
         this.query = query;
     }

    @Override
    public final boolean test(Object o) {
        User user = (User) o;
        // Name and email are lowercased with no null check, while a null job title or organisation
        // just fails its clause. The query must be lowercase: "eng" matches the job title
        // "Engineer".
        return user.getName().toLowerCase().contains(query)
                || user.getEmail().toLowerCase().contains(query)
                || (user.getJobTitle() != null && user.getJobTitle().toLowerCase().contains(query))
                || (user.getOrganisation() != null && user.getOrganisation().toLowerCase().contains(query));
    }
}
