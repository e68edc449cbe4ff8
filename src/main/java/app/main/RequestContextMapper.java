/*
 * flatMap step that turns each request into a one-item stream, emitted after its context lookup or
 * at once when its name needs none.
 */
package app.main;

import com.dalvivel.android.data.api.dto.RequestDTO;
import com.dalvivel.android.model.Group;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Loads the task, event or file a request is about from the group and sets it as the request's
 * context, so the dialog can name it; other requests pass through as they are.
 */
public final class RequestContextMapper implements Function<RequestDTO, ObservableSource<RequestDTO>> {
    public final MainPresenter owner;
    public final Group group;

    public RequestContextMapper(MainPresenter owner, Group group) {
        this.owner = owner;
        this.group = group;
    }

    @Override
    public ObservableSource<RequestDTO> apply(RequestDTO request) {
        // This is read before the name is checked, so every request needs a context key, even one
        // that passes through unchanged.
        final long objectId = request.getContextKey().getObjectId();
        // Names are matched exactly; calling equals on the constant also lets a null name fall
        // through.
        if ("requests.task".equals(request.getRequestName())) {
            return owner.apiService.getGroupTask(group.getId(), objectId)
                    .map(task -> { request.setContext(task); return request; }).toObservable();
        }
        if ("requests.event".equals(request.getRequestName())) {
            return owner.apiService.getGroupCalendarEvent(group.getId(), objectId)
                    .map(event -> { request.setContext(event); return request; }).toObservable();
        }
        if ("requests.filerecord".equals(request.getRequestName())) {
            // Files are looked up by the group's account id as well as the group id.
            return owner.apiService.getGroupFile(group.getAccount().getId(), group.getId(), objectId)
                    .map(file -> { request.setContext(file); return request; }).toObservable();
        }
        return Observable.just(request);
    }
}
