/*
 * Maps a file DTO to the delete request for it, a Completable returned through an untyped
 * Function. Folders ("@folder") use deleteDirectoryFiles and everything else uses deleteGroupFile,
 * with the account and group ids taken from the DTO's own group.
 */
package app.files.actions;

import com.dalvivel.android.data.api.dto.FileDTO;

import io.reactivex.functions.Function;

public final class DeleteFileFunction implements Function {
    private final FilesPresenter presenter;

    public DeleteFileFunction(FilesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object object) {
        FilesPresenter presenter = this.presenter;
        FileDTO dto = (FileDTO) object;
        return "@folder".equals(dto.getContentType())
                ? presenter.deleteDirectoryFiles(dto.getGroup().getAccount().getId(), dto.getGroup().getId(), dto.getId())
                : presenter.apiService.deleteGroupFile(dto.getGroup().getAccount().getId(), dto.getGroup().getId(), dto.getId());
    }
}
