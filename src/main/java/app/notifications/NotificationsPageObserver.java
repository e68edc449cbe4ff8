/*
 * Passes a fetched page's offset to the notifications view when one is attached; if no view is
 * attached, the offset is dropped.
 */
package app.notifications;

import com.dalvivel.android.data.api.dto.NotificationsPageDTO;

import io.reactivex.functions.Consumer;

public final class NotificationsPageObserver implements Consumer<NotificationsPageDTO> {
    public final NotificationsPresenter presenter;

    public NotificationsPageObserver(NotificationsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(NotificationsPageDTO dalvivelPageDTO) {
        if (presenter.isViewAttached()) {
            ((NotificationsView) presenter.getView()).setOffset(dalvivelPageDTO.getOffset());
        }
    }
}
