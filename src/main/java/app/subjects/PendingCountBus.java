/*
 * A single static PublishSubject relays each posted count to current subscribers. A count posted
 * while nobody is subscribed is lost.
 */
package app.subjects;

import io.reactivex.subjects.PublishSubject;

/**
 * Carries the pending notification count to whoever listens.
 */
public final class PendingCountBus {
    private static final PublishSubject<Integer> subject = PublishSubject.create();

    public static PublishSubject<Integer> getSubject() {
        return subject;
    }

    public static void post(int count) {
        subject.onNext(count);
    }
}
