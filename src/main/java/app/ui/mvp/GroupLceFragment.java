package app.ui.mvp;

import androidx.annotation.CallSuper;

import com.dalvivel.android.model.Group;

import app.presenter.BasePresenter;
import app.subjects.GroupSubjectHolder;

/**
 * Fragment that listens for group updates only while it is in the foreground.
 */
public abstract class GroupLceFragment
        <M, V extends f.i.a.c.g.d_2<M>, P extends BasePresenter<V, M>>
        extends SwipeLceFragment<M, V, P> {

    public i.b.f0.b_2 subscription;

    @CallSuper
    @Override
    public void a2() {
        // Any earlier subscription is disposed first, so repeated calls never leave two listeners.
        super.a2();
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
        subscription = GroupSubjectHolder.getSubject().subscribe(this::onGroupLoaded);
    }

    @CallSuper
    @Override
    public void b2() {
        // Disposing here stops group updates while the fragment is not in the foreground.
        super.b2();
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
