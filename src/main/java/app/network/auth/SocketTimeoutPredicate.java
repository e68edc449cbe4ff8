/*
 * Retry predicate for the refresh call. It is true only for a SocketTimeoutException, so only
 * timeouts resubscribe and every other error reaches the error handler.
 */
package app.network.auth;

import io.reactivex.functions.Predicate;

import java.net.SocketTimeoutException;

public final class SocketTimeoutPredicate implements Predicate {
    public static final SocketTimeoutPredicate instance = new SocketTimeoutPredicate();

    @Override
    public boolean test(Object throwable) {
        return throwable instanceof SocketTimeoutException;
    }
}
