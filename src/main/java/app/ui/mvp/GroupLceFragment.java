/*
 * Swipe-refresh LCE fragment that listens to the shared group subject only while it is started.
 * onStart subscribes onGroupLoaded, and onStop disposes that subscription.
 */
package app.ui.mvp;

import androidx.annotation.CallSuper;

import com.dalvivel.android.model.Group;
import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;

import app.presenter.BasePresenter;
import app.subjects.GroupSubjectHolder;

import io.reactivex.disposables.Disposable;

public abstract class GroupLceFragment
        <M, V extends MvpLceView<M>, P extends BasePresenter<V, M>>
        extends SwipeLceFragment<M, V, P> {

    public Disposable subscription;

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        // Any leftover subscription is disposed before a new one is made, so only one is active
        // and onGroupLoaded runs once per emission.
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
        subscription = GroupSubjectHolder.getSubject().subscribe(this::onGroupLoaded);
    }

    @CallSuper
    @Override
    public void onStop() {
        super.onStop();
        // Nulling the field after disposing lets the next onStart see that nothing is left to
        // dispose.
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }

    /**
     * Called for each group emitted by {@link GroupSubjectHolder#getSubject()}.
     * @param group Current group.
     */
    public abstract void onGroupLoaded(Group group);
}
