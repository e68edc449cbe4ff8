package app.notes.list;

import com.dalvivel.android.data.api.dto.NoteDTO;

import i.b.f0.b_2;
import i.b.y;

/**
 * Only errors have an effect: they are shown if a view is attached; items and completion are
 * ignored.
 */
public class NotesSubscriber implements y
{

    public final NotesPresenter presenter;

    public NotesSubscriber(NotesPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(b_2 b) {

    }

    @Override
    public void onNext(Object o) {
        NoteDTO noteDTO = (NoteDTO) o;
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.d()) {
            presenter.c().showError(e, true);
        }
    }

    @Override
    public void onComplete() {

    }
}
