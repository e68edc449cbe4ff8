/*
 * Turns a page of file DTOs into a page of File models and keeps hasMore and the offset so paging
 * still works; the stateless INSTANCE can be shared.
 */
package app.dashboard.widget;

import com.dalvivel.android.data.api.dto.FileDTO;
import com.dalvivel.android.data.api.dto.Page;
import com.dalvivel.android.model.File;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

public final class FilePageMapper implements Function<Page<FileDTO>, Page<File>> {

    public static final FilePageMapper INSTANCE = new FilePageMapper();

    @Override
    public Page<File> apply(Page<FileDTO> filePage) {
        // The capacity of 5 only sets the first size of the list; larger pages still map fully as
        // the ArrayList grows.
        List<File> files = new ArrayList<>(5);

        for (FileDTO dto : filePage.getItems()) {
            files.add(new File(dto));
        }

        return new Page<>(files, filePage.hasMore(), filePage.getOffset());
    }

}
