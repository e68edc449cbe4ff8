/*
 * Calls arrive on the main thread from MainPresenter and its consumers, each after a check that a
 * view is attached.
 */
package app.main;

import com.dalvivel.android.data.api.dto.RequestDTO;
import com.dalvivel.android.model.Group;
import com.dalvivel.android.model.User;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

/**
 * View contract for the main screen: the group switch progress, the shown group and user, the
 * unread notification count and the requests dialog.
 */
public interface MainView extends MvpView {
    void showLoading();
    void hideLoading();
    /**
     * MainPresenter passes true from the user refresh and false from ErrorConsumer.
     */
    void showError(Throwable t, boolean isLoadingFromCache);
    void showGroup(Group group);
    void showUnreadCount(int unreadCount);
    void showRequests(List<RequestDTO> requests);
    void showEmptyState();
    void showUser(User user);
}
