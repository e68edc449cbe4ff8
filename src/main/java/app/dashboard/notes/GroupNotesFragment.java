/*
 * Shows a group's notes by giving the shared NotesFragment a GroupNotesSource presenter, which is
 * built around an API service made from the Retrofit instance for the hosting activity.
 */
package app.dashboard.notes;

import android.os.Bundle;
import android.view.View;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.component.notes.NotesFragment;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

import app.notes.list.NotesPresenter;

@FragmentWithArgs
public class GroupNotesFragment extends NotesFragment {

    public static final String TAG = GroupNotesFragment.class.getName();

    @Override
    public NotesPresenter createPresenter() {
        // getActivity() returns null once the fragment is detached, so the presenter should only
        // be created while the fragment is attached.
        DalvivelApiService apiService = DalvivelApplication.getRetrofit(getActivity()).create(DalvivelApiService.class);
        return new GroupNotesSource(apiService);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
