/*
 * Loads the content of one dashboard widget when it is bound, and picks the API request by the
 * widget's name. Each branch subscribes on the computation scheduler, retries a failed request,
 * turns DTOs into model objects and delivers the result on the main thread. The result goes to a
 * success handler built from the presenter and the widget, and a failure goes to an error handler
 * built from the presenter. The widget's configuration map is the state shared with those
 * handlers: it carries the loaded flag, the lookup keys name and id, and the results they store. A
 * name with no branch, such as generalinfo, sends no request.
 */
package app.dashboard.widget;

import com.dalvivel.android.component.dashboard.GroupDashboardFragment;
import com.dalvivel.android.model.ActivityEntry;
import com.dalvivel.android.model.DashboardWidget;
import com.dalvivel.android.model.Discussion;
import com.dalvivel.android.model.Event;
import com.dalvivel.android.model.File;
import com.dalvivel.android.model.Note;
import com.dalvivel.android.model.Task;

import app.list.adapter.BaseListAdapter;

import java.util.Objects;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

public final class DashboardWidgetConsumer implements BaseListAdapter.ItemConsumer {
    public final GroupDashboardFragment fragment;

    public DashboardWidgetConsumer(GroupDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object t) {
        GroupDashboardFragment fragment = this.fragment;
        DashboardWidget widget = (DashboardWidget) t;
        // The fragment's presenter must be a ViewReference, because its API service sends every
        // request below and it is handed to each handler.
        ViewReference presenter = (ViewReference) fragment.getPresenter();
        // The account id is used only by the recent-list and folder requests; the note,
        // discussion, activity and task-category requests take the group id alone.
        int accountId = fragment.mGroup.getAccount().getId();
        int groupId = fragment.mGroup.getId();
        Objects.requireNonNull(presenter);
        // Each widget's content is requested only once.
        if (widget.getConfiguration().containsKey("loaded")) {
            return;
        }
        // The flag is set before the request is sent, so it stays set even when the request fails;
        // binding the same widget object again never sends a second request.
        widget.getConfiguration().put("loaded", Boolean.TRUE);
        if ("home_page".equals(widget.getName())) {
            // The home page widget always fetches the note named home_page. retry(3) resubscribes
            // up to three times, so a failing request is tried at most four times before the error
            // handler runs.
            presenter.apiService.getGroupNote(
                    groupId, "home_page")
                    .subscribeOn(Schedulers.computation())
                    .retry(3L)
                    .map(Note::new)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NoteWidgetContentRefresher(presenter, widget), new NotesLoadErrorHandler(presenter));
        } else if ("activity".equals(widget.getName())) {
            // Only the first activity entry is delivered, on the main thread.
            Maybe<ActivityEntry> firstEntry = presenter.apiService.getGroupActivity(groupId, null)
                    .subscribeOn(Schedulers.computation())
                    .retry(3L)
                    .toObservable()
                    .flatMap(ActivityFlattener.instance)
                    .map(ActivityEntry::new)
                    .firstElement();
            Scheduler scheduler = AndroidSchedulers.mainThread();
            Objects.requireNonNull(firstEntry);
            ActivityWidgetUpdater activityWidgetUpdater = new ActivityWidgetUpdater(presenter, widget);
            WidgetLoadErrorHandler loadErrorHandler = new WidgetLoadErrorHandler(presenter);
            // If the group has no activity, firstElement completes empty, and this empty
            // completion action leaves the widget unchanged.
            Action onComplete = Functions.EMPTY_ACTION;
            firstEntry.observeOn(scheduler).subscribe(activityWidgetUpdater, loadErrorHandler, onComplete);
        } else if ("recent_files".equals(widget.getName())) {
            // Each recent-list branch flattens the page into single DTOs, maps them to models and
            // collects them with toList, so its handler gets one List, which is empty when the
            // page has no items.
            presenter.apiService.getGroupRecentFiles(accountId, groupId)
                    .subscribeOn(Schedulers.computation())
                    .retry(3)
                    .flatMap(RecentFilesFlattener.instance)
                    .map(File::new)
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ListWidgetPopulator(presenter, widget), new RecentFilesErrorHandler(presenter));
        } else if ("recent_pages".equals(widget.getName())) {
            presenter.apiService
                    .getGroupRecentNotes(accountId, groupId)
                    .subscribeOn(Schedulers.computation())
                    .retry(3)
                    .flatMap(RecentNotesFlattener.instance)
                    .map(Note::new)
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ListWidgetRefresher(presenter, widget), new ActivityLoadErrorHandler(presenter));
        } else if ("recent_discussions".equals(widget.getName())) {
            presenter.apiService
                    .getGroupRecentDiscussions(accountId, groupId)
                    .subscribeOn(Schedulers.computation())
                    .retry(3)
                    .flatMap(PageItemsFlattener.INSTANCE)
                    .map(Discussion::new)
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ListWidgetBinder(presenter, widget), new RecentDiscussionsErrorHandler(presenter));
        } else if ("recent_events".equals(widget.getName())) {
            presenter.apiService.getGroupRecentEvents(accountId, groupId)
                    .subscribeOn(Schedulers.computation())
                    .retry(3)
                    .flatMap(PageItemsStreamer.INSTANCE)
                    .map(Event::new)
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RecentEventsItemsUpdater(presenter, widget), new DashboardErrorHandler(presenter));
        } else if ("recent_tasks".equals(widget.getName())) {
            presenter.apiService.getGroupRecentTasks(accountId, groupId)
                    .subscribeOn(Schedulers.computation())
                    .retry(3)
                    .flatMap(PageItemsEmitter.INSTANCE)
                    .map(Task::new)
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RecentTasksItemsUpdater(presenter, widget), new PaginationErrorHandler(presenter));
        } else if ("view_page".equals(widget.getName())) {
            // view_page and view_discussion read the target from the configuration key name;
            // without it no request is sent, yet the widget stays marked as loaded.
            Object fullName = widget.getConfiguration().get("name");
            if (fullName != null) {
                presenter.apiService.getGroupNote(groupId, (String) fullName)
                        .subscribeOn(Schedulers.computation())
                        .retry(3L)
                        .map(Note::new)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NoteWidgetViewContentUpdater(presenter, widget), new FeedErrorHandler(presenter));
            }
        } else if ("view_discussion".equals(widget.getName())) {
            Object fullName = widget.getConfiguration().get("name");
            if (fullName != null) {
                presenter.apiService.getGroupDiscussion(groupId, (String) fullName)
                        .subscribeOn(Schedulers.computation())
                        .retry(3L)
                        .map(Discussion::new)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DiscussionWidgetUpdater(presenter, widget), new GeneralErrorHandler(presenter));
            }
        } else if ("view_folder".equals(widget.getName())) {
            Object fullName = widget.getConfiguration().get("id");
            if (fullName != null) {
                // The folder id is stored as a String under id; a non-numeric value makes parseInt
                // throw on the calling thread before any request is sent.
                final int folderId = Integer.parseInt((String) fullName);
                // The whole page is mapped here, not flattened, and handed to
                // WidgetPageSubscriber, which stores both its items and its more flag.
                presenter.apiService.getGroupDirectoryFiles(accountId, groupId, folderId, 5)
                        .subscribeOn(Schedulers.computation())
                        .retry(3)
                        .map(FilePageMapper.INSTANCE)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new WidgetPageSubscriber(presenter, widget), new FolderErrorHandler(presenter));
            }
        } else if ("view_task_category".equals(widget.getName())) {
            Object fullName = widget.getConfiguration().get("id");
            if (fullName != null) {
                final int categoryId = Integer.parseInt((String) fullName);
                // The category result is flattened with fromIterable directly, with no page
                // wrapper, before the tasks are collected into one list.
                presenter.apiService.getCategoryTasks(groupId, categoryId)
                        .subscribeOn(Schedulers.computation())
                        .retry(3)
                        .flatMap(Observable::fromIterable)
                        .map(Task::new)
                        .toList()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ListWidgetItemsUpdater(presenter, widget), new TaskCategoryErrorHandler(presenter));
            }
        }
    }
}
