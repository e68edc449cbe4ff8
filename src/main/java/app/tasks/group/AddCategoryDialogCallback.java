/*
 * Handles the confirm button of the add-category dialog by reading the typed name and the checked
 * color radio button, building a category, and sending it to the server as a new category of the
 * fragment's group. Progress is shown before the request. The network call runs on the io
 * scheduler, and CategoryLoadObserver receives the result on the main thread.
 */
package app.tasks.group;

import android.widget.EditText;
import android.widget.RadioGroup;

import com.dalvivel.android.component.tasks.TasksFragment;
import com.dalvivel.android.data.api.dto.TaskCategoryDTO;
import com.dalvivel.android.model.Group;
import com.dalvivel.android.model.TaskCategory;
import com.rabbitsoft.s2bonline.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class AddCategoryDialogCallback implements MaterialDialog.SingleButtonCallback {
    public final TasksFragment fragment;

    public AddCategoryDialogCallback(final TasksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        final EditText nameText = (EditText) dialog.findViewById(R.id.editText);
        final RadioGroup colorGroup = (RadioGroup) dialog.findViewById(R.id.radio_group);
        // Whitespace is trimmed first, so a name made only of spaces counts as empty and the click
        // does nothing.
        final String name = nameText.getText().toString().trim();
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
            // The fragment's presenter is cast to GroupTaskPresenter to reach its apiService, so a
            // presenter of any other type fails here with ClassCastException.
            final GroupTaskPresenter presenter = (GroupTaskPresenter) fragment.getPresenter();
            final Group group = fragment.mGroup;
            presenter.getView().showProgress();
            // The category model is copied field by field into the DTO the API takes. For example,
            // the name Work with color4 checked is sent as name Work with color index 4.
            final TaskCategoryDTO dto = new TaskCategoryDTO.Builder().name(category.getName())
                    .colorIndex(category.getColorIndex()).build();
            presenter.apiService.createGroupTaskCategory(group.getId(), dto)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CategoryLoadObserver(presenter));
        }
    }
}
