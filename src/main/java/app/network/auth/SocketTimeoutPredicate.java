package app.network.auth;

import i.b.i0.p;

import java.net.SocketTimeoutException;

/**
 * Retry predicate: the refresh call is retried only on socket timeouts.
 */
public final class SocketTimeoutPredicate implements p {
    public static final SocketTimeoutPredicate instance = new SocketTimeoutPredicate();

    @Override
    public boolean a(Object throwable) {
        return throwable instanceof SocketTimeoutException;
    }
}
