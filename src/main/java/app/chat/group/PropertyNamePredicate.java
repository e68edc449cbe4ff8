/*
 * Stream filter that passes a PropertyDto only when its name equals, case-sensitively, the name
 * given at construction.
 */
package app.chat.group;

import com.dalvivel.android.data.api.dto.PropertyDto;

import io.reactivex.functions.Predicate;

public final class PropertyNamePredicate implements Predicate {
    public final String propertyName;

    public PropertyNamePredicate(String str) {
        this.propertyName = str;
    }

    @Override
    public final boolean test(Object obj) {
        return this.propertyName.equals(((PropertyDto) obj).getName());
    }
}
