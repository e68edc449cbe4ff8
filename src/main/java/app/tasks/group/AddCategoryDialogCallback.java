package app.tasks.group;

import android.widget.EditText;
import android.widget.RadioGroup;

import com.dalvivel.android.component.tasks.TasksFragment;
import com.dalvivel.android.data.api.dto.TaskCategoryDTO;
import com.dalvivel.android.model.Group;
import com.dalvivel.android.model.TaskCategory;
import com.rabbitsoft.s2bonline.R;

import f.a.a.b_2;
import f.a.a.h_2;

/**
 * Creates a task category from the dialog's name field and color choice.
 */
public final class AddCategoryDialogCallback implements h_2.f_2 {
    public final TasksFragment fragment;

    public AddCategoryDialogCallback(final TasksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(h_2 dialog, b_2 action) {
        final EditText nameText = (EditText) dialog.m.findViewById(R.id.editText);
        final RadioGroup colorGroup = (RadioGroup) dialog.m.findViewById(R.id.radio_group);
        final String name = nameText.getText().toString().trim();
        // A name that is empty after trimming creates nothing, and no progress is shown.
        if (!name.isEmpty()) {
            final int checkedId = colorGroup.getCheckedRadioButtonId();
            // The radio buttons color1..color9 map to the color indexes 1..9, none checked is 0
            final int colorIndex = checkedId == R.id.color1 ? 1
                    : checkedId == R.id.color2 ? 2
                    : checkedId == R.id.color3 ? 3
                    : checkedId == R.id.color4 ? 4
                    : checkedId == R.id.color5 ? 5
                    : checkedId == R.id.color6 ? 6
                    : checkedId == R.id.color7 ? 7
                    : checkedId == R.id.color8 ? 8
                    : checkedId == R.id.color9 ? 9 : 0;
            final TaskCategory category = new TaskCategory.Builder().name(name).colorIndex(colorIndex).build();
            final GroupTaskPresenter presenter = (GroupTaskPresenter) fragment.i0;
            final Group group = fragment.mGroup;
            presenter.c().showProgress();
            // The request body is copied from the built category's name and color index.
            final TaskCategoryDTO dto = new TaskCategoryDTO.Builder().name(category.getName())
                    .colorIndex(category.getColorIndex()).build();
            presenter.apiService.createGroupTaskCategory(group.getId(), dto)
                    .o(i.b.p0.a_2.b).k(i.b.e0.a.a_2.a()).b(new CreateCategoryObserver(presenter));
        }
    }
}
