package app.presenter.calendar;

import com.dalvivel.android.component.calendar.CalendarFragment;

/**
 * Supplies a scope from the fragment, read each time a() is called rather than captured once.
 */
public final class CalendarScopeProvider implements f.l.a.n {
    public final CalendarFragment fragment;

    public CalendarScopeProvider(CalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final io.reactivecache2.ReactiveCache a() {
        return fragment.q0().j();
    }
}
