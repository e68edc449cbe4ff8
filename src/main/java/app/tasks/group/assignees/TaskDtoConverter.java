/*
 * Reduces a TaskDTO to a Task that carries only the DTO's id; one shared INSTANCE serves all
 * callers because the class holds no state.
 */
package app.tasks.group.assignees;

import com.dalvivel.android.data.api.dto.TaskDTO;
import com.dalvivel.android.model.Task;

import io.reactivex.functions.Function;

public final class TaskDtoConverter implements Function {
    public static final TaskDtoConverter INSTANCE = new TaskDtoConverter();

    @Override
    public final Object apply(Object obj) {
        TaskDTO dto = (TaskDTO) obj;
        return new Task.Builder().id(dto.getId()).build();
    }
}
