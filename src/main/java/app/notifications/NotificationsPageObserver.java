package app.notifications;

import com.dalvivel.android.data.api.dto.NotificationsPageDTO;

import i.b.i0.f_2;

/**
 * Passes each page's offset to the attached view so the next page can be requested; ignored with
 * no view.
 */
public final class NotificationsPageObserver implements f_2<NotificationsPageDTO> {
    public final NotificationsPresenter presenter;

    public NotificationsPageObserver(NotificationsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void d(NotificationsPageDTO dalvivelPageDTO) {
        if (presenter.d()) {
            ((NotificationsView) presenter.c()).setOffset(dalvivelPageDTO.getOffset());
        }
    }
}
