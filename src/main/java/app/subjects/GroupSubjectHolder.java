/*
 * Holds one process-wide PublishSubject of Group. Subscribers receive only the groups emitted
 * after they subscribe; earlier ones are not replayed.
 */
package app.subjects;

import com.dalvivel.android.model.Group;

import io.reactivex.subjects.PublishSubject;

/**
 * Carries each newly chosen group to the screens that listen while in the foreground.
 */
public final class GroupSubjectHolder {
    private static final PublishSubject<Group> subject = PublishSubject.create();

    public static PublishSubject<Group> getSubject() {
        return subject;
    }
}
