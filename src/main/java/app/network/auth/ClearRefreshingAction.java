/*
 * Runs through doFinally when the token refresh ends, whether it succeeded or failed. It clears
 * the interceptor's refreshing flag, which releases threads polling it.
 */
package app.network.auth;

import io.reactivex.functions.Action;

public final class ClearRefreshingAction implements Action {

    public final HttpClientFactory.RefreshTokenInterceptor interceptor;

    public ClearRefreshingAction(HttpClientFactory.RefreshTokenInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public void run() {
        interceptor.refreshing = false;
    }
}
