/*
 * Stateless filter shared through one instance; a null value throws NullPointerException when it
 * is unboxed.
 */
package app.main;

import io.reactivex.functions.Predicate;

/**
 * Lets only true values through, so counting what passes counts the enabled features.
 */
public final class BooleanPredicate implements Predicate<Boolean> {
    public static final BooleanPredicate instance = new BooleanPredicate();

    @Override
    public boolean test(Boolean value) {
        return value;
    }
}
