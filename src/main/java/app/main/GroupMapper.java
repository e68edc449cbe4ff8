/*
 * RxJava mapping function that turns a GroupDTO into the owner presenter's API request for that
 * group, looked up again by its id.
 */
package app.main;

import com.dalvivel.android.data.api.dto.GroupDTO;

public final class GroupMapper implements io.reactivex.functions.Function {
    public final MainPresenter owner;

    public GroupMapper(MainPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object group) {
        return owner.apiService.getGroup(((GroupDTO) group).getId());
    }
}
