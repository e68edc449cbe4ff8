package app.events.attendees;

import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.RequestDTO;

import app.presenter.BasePresenter;

import java.util.List;

/**
 * Presenter for event attendee requests, backed by the API service.
 */
public class EventRequestPresenter extends BasePresenter<EventRequestView, List<RequestDTO>> {

    public EventRequestPresenter(DalvivelApiService apiService) {
        super(apiService);
    }

    /**
     * Saves an existing request by its own id; the call runs on i.b.p0.a_2.b and results are
     * delivered on i.b.e0.a.a_2.a().
     */
    public final void saveRequest(int groupId, int calendarId, final RequestDTO request) {
        apiService.saveGroupEventRequest(groupId, calendarId, request.getId(), request)
                .j(i.b.p0.a_2.b)
                .f(i.b.e0.a.a_2.a())
                .b(new i.b.l0.c_2() {
                    @Override
                    public void onComplete() {
                        // Both outcomes end with T0(true); an error is reported first.
                        if (EventRequestPresenter.this.d()) {
                            EventRequestPresenter.this.c().T0(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (EventRequestPresenter.this.d()) {
                            EventRequestPresenter.this.c().t(e, true);
                            EventRequestPresenter.this.c().T0(true);
                        }
                    }
                });
    }
}
