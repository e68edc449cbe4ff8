/*
 * Turns the fetched file DTO into a create request that repeats all its fields and changes only
 * the friendly name. The result is a Single, so the caller can flatMap it straight into the chain.
 */
package app.files.actions;

import com.dalvivel.android.data.api.dto.FileDTO;

import io.reactivex.Single;
import io.reactivex.functions.Function;

// Store the file again under the new name, keeping its parent folder if it has one.
public final class RenameFileFunction implements Function<FileDTO, Single<FileDTO>> {
    private final FilesPresenter presenter;
    private final String newName;

    public RenameFileFunction(FilesPresenter presenter, String newName) {
        this.presenter = presenter;
        this.newName = newName;
    }

    @Override
    public final Single<FileDTO> apply(FileDTO dto) {
        FilesPresenter presenter = this.presenter;
        String newName = this.newName;
        // A parent of type "file" has its id passed so the entry stays in that folder. Any other
        // parent type uses the group-level request. getParent must not return null here.
        return "file".equals(dto.getParent().getType())
                ? presenter.apiService.createGroupFile(dto.getGroup().getAccount().getId(), dto.getGroup().getId(),
                Integer.valueOf(dto.getParent().getId()).intValue(),
                new FileDTO.Builder(dto).friendlyName(newName.trim()).build())
                : presenter.apiService.createGroupFile(dto.getGroup().getAccount().getId(), dto.getGroup().getId(),
                new FileDTO.Builder(dto).friendlyName(newName.trim()).build());
    }
}
