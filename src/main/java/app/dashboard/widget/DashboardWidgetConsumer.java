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

/**
 * Loads each widget's content by name when the widget is bound. Every request runs off the main
 * thread, is retried 3 times and delivers on the main thread.
 */
public final class DashboardWidgetConsumer implements BaseListAdapter.ItemConsumer {
    public final GroupDashboardFragment fragment;

    public DashboardWidgetConsumer(GroupDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object t) {
        GroupDashboardFragment fragment = this.fragment;
        DashboardWidget widget = (DashboardWidget) t;
        ViewReference presenter = (ViewReference) fragment.presenter;
        int accountId = fragment.mGroup.getAccount().getId();
        int groupId = fragment.mGroup.getId();
        // The presenter is required before anything is marked or requested.
        Objects.requireNonNull(presenter);
        // Each widget's content is requested only once.
        if (widget.getConfiguration().containsKey("loaded")) {
            return;
        }
        // The widget is marked before the request starts, so a failed load is not retried on a
        // later bind.
        widget.getConfiguration().put("loaded", Boolean.TRUE);
        // An unknown name matches no branch, stays marked loaded and never fetches anything.
        if ("home_page".equals(widget.getName())) {
            presenter.apiService.getGroupNote(
                    groupId, "home_page")
                    .o(i.b.p0.a_2.a)
                    .l(3L)
                    .j(Note::new)
                    .k(i.b.e0.a.a_2.a())
                    .m(new NoteWidgetContentRefresher(presenter, widget), new NotesLoadErrorHandler(presenter));
        } else if ("activity".equals(widget.getName())) {
            // Only the first activity entry is delivered, on the main thread.
            i.b.n firstEntry = presenter.apiService.getGroupActivity(groupId, null)
                    .o(i.b.p0.a_2.a)
                    .l(3L)
                    .q()
                    .flatMap(ActivityFlattener.instance)
                    .map(ActivityEntry::new)
                    .firstElement();
            // The main thread scheduler, on which the first entry is observed.
            i.b.z scheduler = i.b.e0.a.a_2.a();
            Objects.requireNonNull(firstEntry);
            ActivityWidgetUpdater activityWidgetUpdater = new ActivityWidgetUpdater(presenter, widget);
            WidgetLoadErrorHandler loadErrorHandler = new WidgetLoadErrorHandler(presenter);
            i.b.i0.a_2 onComplete = i.b.j0.b.a_2.c;
            // The observer gets the first entry, or the error; completing with no entry does
            // nothing.
            i.b.j0.e.c.a_2 observer = new i.b.j0.e.c.a_2<>(activityWidgetUpdater, loadErrorHandler, onComplete);
            try {
                // A failure while subscribing is rethrown as a NullPointerException that carries
                // the cause, while a NullPointerException itself passes through unchanged.
                firstEntry.b(new i.b.j0.e.c.c_2<>(observer, scheduler));
            } catch (NullPointerException npe) {
                throw npe;
            } catch (Throwable property) {
                g.a.b_2.v(property);
                NullPointerException npe = new NullPointerException("subscribeActual failed");
                npe.initCause(property);
                throw npe;
            }
        } else if ("recent_files".equals(widget.getName())) {
            presenter.apiService.getGroupRecentFiles(accountId, groupId)
                    .subscribeOn(i.b.p0.a_2.a)
                    .retry(3)
                    .flatMap(RecentFilesFlattener.instance)
                    .map(File::new)
                    .toList()
                    .k(i.b.e0.a.a_2.a())
                    .m(new ListWidgetPopulator(presenter, widget), new RecentFilesErrorHandler(presenter));
        } else if ("recent_pages".equals(widget.getName())) {
            presenter.apiService
                    .getGroupRecentNotes(accountId, groupId)
                    .subscribeOn(i.b.p0.a_2.a)
                    .retry(3)
                    .flatMap(RecentNotesFlattener.instance)
                    .map(Note::new)
                    .toList()
                    .k(i.b.e0.a.a_2.a())
                    .m(new ListWidgetRefresher(presenter, widget), new ActivityLoadErrorHandler(presenter));
        } else if ("recent_discussions".equals(widget.getName())) {
            presenter.apiService
                    .getGroupRecentDiscussions(accountId, groupId)
                    .subscribeOn(i.b.p0.a_2.a)
                    .retry(3)
                    .flatMap(PageItemsFlattener.INSTANCE)
                    .map(Discussion::new)
                    .toList()
                    .k(i.b.e0.a.a_2.a())
                    .m(new ListWidgetBinder(presenter, widget), new RecentDiscussionsErrorHandler(presenter));
        } else if ("recent_events".equals(widget.getName())) {
            presenter.apiService.getGroupRecentEvents(accountId, groupId)
                    .subscribeOn(i.b.p0.a_2.a)
                    .retry(3)
                    .flatMap(PageItemsStreamer.INSTANCE)
                    .map(Event::new)
                    .toList()
                    .k(i.b.e0.a.a_2.a())
                    .m(new RecentEventsItemsUpdater(presenter, widget), new DashboardErrorHandler(presenter));
        } else if ("recent_tasks".equals(widget.getName())) {
            presenter.apiService.getGroupRecentTasks(accountId, groupId)
                    .subscribeOn(i.b.p0.a_2.a)
                    .retry(3)
                    .flatMap(PageItemsEmitter.INSTANCE)
                    .map(Task::new)
                    .toList()
                    .k(i.b.e0.a.a_2.a())
                    .m(new RecentTasksItemsUpdater(presenter, widget), new PaginationErrorHandler(presenter));
        } else if ("view_page".equals(widget.getName())) {
            // Page widgets without a configured name are left empty, while still marked loaded.
            Object fullName = widget.getConfiguration().get("name");
            if (fullName != null) {
                presenter.apiService.getGroupNote(groupId, (String) fullName)
                        .o(i.b.p0.a_2.a)
                        .l(3L)
                        .j(Note::new)
                        .k(i.b.e0.a.a_2.a())
                        .m(new NoteWidgetViewContentUpdater(presenter, widget), new FeedErrorHandler(presenter));
            }
        } else if ("view_discussion".equals(widget.getName())) {
            Object fullName = widget.getConfiguration().get("name");
            if (fullName != null) {
                presenter.apiService.getGroupDiscussion(groupId, (String) fullName)
                        .o(i.b.p0.a_2.a)
                        .l(3L)
                        .j(Discussion::new)
                        .k(i.b.e0.a.a_2.a())
                        .m(new DiscussionWidgetUpdater(presenter, widget), new GeneralErrorHandler(presenter));
            }
        } else if ("view_folder".equals(widget.getName())) {
            Object fullName = widget.getConfiguration().get("id");
            if (fullName != null) {
                // The "id" value must be a numeric string; otherwise this throws
                // NumberFormatException on the bind call, outside the error handler.
                final int folderId = Integer.parseInt((String) fullName);
                // The folder widget asks for a page of size 5, and its page also feeds the "more"
                // flag.
                presenter.apiService.getGroupDirectoryFiles(accountId, groupId, folderId, 5)
                        .subscribeOn(i.b.p0.a_2.a)
                        .retry(3)
                        .map(FilePageMapper.INSTANCE)
                        .observeOn(i.b.e0.a.a_2.a())
                        .subscribe(new WidgetPageSubscriber(presenter, widget), new FolderErrorHandler(presenter));
            }
        } else if ("view_task_category".equals(widget.getName())) {
            Object fullName = widget.getConfiguration().get("id");
            if (fullName != null) {
                // Same numeric string rule as the folder id: a bad value throws on the calling
                // thread.
                final int categoryId = Integer.parseInt((String) fullName);
                presenter.apiService.getCategoryTasks(groupId, categoryId)
                        .subscribeOn(i.b.p0.a_2.a)
                        .retry(3)
                        .flatMap(i.b.r::fromIterable)
                        .map(Task::new)
                        .toList()
                        .k(i.b.e0.a.a_2.a())
                        .m(new ListWidgetItemsUpdater(presenter, widget), new TaskCategoryErrorHandler(presenter));
            }
        }
    }
}
