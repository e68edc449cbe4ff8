/*
 * Declares the arguments an event's details page takes, all optional, which the FragmentArgs
 * annotations let generated code fill in.
 */
package com.dalvivel.android.component.events.details;

import androidx.fragment.app.Fragment;
import com.dalvivel.android.model.Event;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

/**
 * The arguments of an event's details page, as AutoFragmentArgInjector fills them: the event's id, its group and
 * name, and the event itself when the caller has it.
 */
@FragmentWithArgs
public class EventDetailsFragment extends Fragment {

    /**
     * An argument left out keeps the Java default, so the ids stay 0 and the name and event stay
     * null.
     */
    @Arg(required = false) public int mEventId;
    @Arg(required = false) public int mEventGroupId;
    @Arg(required = false) public String mEventName;
    @Arg(required = false) public Event mEvent;
}
