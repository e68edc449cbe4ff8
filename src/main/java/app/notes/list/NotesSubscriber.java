/*
 * Observer for the note create call; only errors have an effect, and they are shown on the
 * attached view.
 */
package app.notes.list;

import com.dalvivel.android.data.api.dto.NoteDTO;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class NotesSubscriber implements Observer
{

    public final NotesPresenter presenter;

    public NotesSubscriber(NotesPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable b) {

    }

    @Override
    public void onNext(Object o) {
        NoteDTO noteDTO = (NoteDTO) o;
    }

    @Override
    public void onError(Throwable e) {
        // An error that arrives after the view is detached is dropped without being reported.
        if (presenter.isViewAttached()) {
            presenter.getView().showError(e, true);
        }
    }

    @Override
    public void onComplete() {

    }
}
