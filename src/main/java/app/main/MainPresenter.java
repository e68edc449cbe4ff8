/*
 * Presenter for the main screen. loadGroup and openGroup both feed loadGroupAndUser, which pairs
 * the group, merged with its account's custom names, with the current user and hands the pair or
 * the error to ResultConsumer or ErrorConsumer. A refresh reloads only the user, and
 * loadUnreadCount runs on its own. Results come back on the main thread and reach the view only
 * while one is attached.
 */
package app.main;

import android.util.Log;

import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.GroupDTO;
import com.dalvivel.android.model.Group;
import com.dalvivel.android.model.User;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import app.groups.GroupCustomNamesMerger;

import io.reactivecache2.ReactiveCache;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the group the main screen shows, with the signed-in user, and the unread notification
 * count.
 */
public class MainPresenter extends MvpBasePresenter<MainView> {

    public final DalvivelApiService apiService;
    /**
     * Set by the activity from the application.
     */
    public ReactiveCache cache;

    public MainPresenter(DalvivelApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * A group with the user it was loaded for.
     */
    public static final class GroupUserPair {
        public final Group group;
        public final User user;

        public GroupUserPair(Group group, User user) {
            this.group = group;
            this.user = user;
        }
    }

    /**
     * Without a group the user's first group is loaded (none gives NoSuchElementException); a
     * group not yet shown is shown; a shown group (refresh) gets its user loaded.
     */
    @SuppressWarnings("unchecked")
    public void loadGroup(Group group, boolean refresh) {
        if (group == null) {
            if (isViewAttached()) {
                getView().showLoading();
            }
            // getGroups emits whole lists; flattening them and taking the first element picks the
            // first group of the first list, and an empty result fails through loadGroupAndUser
            // into ErrorConsumer.
            final Single<GroupDTO> first = apiService.getGroups()
                    .flatMap(Observable::fromIterable)
                    .firstOrError()
                    .flatMap(new GroupMapper(this));
            loadGroupAndUser(first);
        } else if (!refresh) {
            if (isViewAttached()) {
                getView().showGroup(group);
            }
        } else {
            // The group itself is not fetched again on refresh; the view keeps the one it shows.
            apiService.getCurrentUser()
                    .map(User::new)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(user -> {
                        if (isViewAttached()) {
                            getView().showUser(user);
                        }
                    }, error -> {
                        if (isViewAttached()) {
                            getView().showError(error, true);
                        }
                    });
        }
    }

    /**
     * Same path as a first load, but the group is fetched by its id; ErrorConsumer hides the
     * loading state if it fails.
     */
    public void openGroup(int groupId) {
        if (isViewAttached()) {
            getView().showLoading();
        }
        loadGroupAndUser(apiService.getGroup(groupId));
    }

    /**
     * The group comes with its account's custom names, as a group picked in the groups dialog does.
     */
    @SuppressWarnings("unchecked")
    public void loadGroupAndUser(Single<GroupDTO> group) {
        // The names request needs the group's account id, so it follows the group. zip emits one
        // pair only when both sides succeed, and the first failure goes to ErrorConsumer.
        Single.zip(group.map(Group::new).flatMap(g -> apiService.getAccountCustom(g.getAccount().getId())
                        .map(names -> GroupCustomNamesMerger.instance.apply(g, names))), apiService.getCurrentUser().map(User::new), GroupUserPair::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer(this), new ErrorConsumer(this));
    }

    public void loadUnreadCount() {
        // A failure here only goes to the log, and the view keeps its last count.
        apiService.getNotificationsUnreadCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(page -> {
                    if (isViewAttached()) {
                        getView().showUnreadCount(page.getNewCount());
                    }
                }, error -> Log.w("MainPresenter", "Failed to load the unread count", error));
    }
}
