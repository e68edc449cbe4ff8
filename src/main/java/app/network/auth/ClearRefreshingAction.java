package app.network.auth;

import i.b.i0.a_2;

/**
 * Completion action that clears the refreshing flag so requests waiting on it can retry.
 */
public final class ClearRefreshingAction implements a_2 {

    public final HttpClientFactory.RefreshTokenInterceptor interceptor;

    public ClearRefreshingAction(HttpClientFactory.RefreshTokenInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public void run() {
        interceptor.refreshing = false;
    }
}
