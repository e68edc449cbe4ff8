/*
 * Turns a group's list of dashboard widgets into RecyclerView rows. getItemViewType maps each
 * widget to one of thirteen view type constants: first by whether its configuration map holds
 * "loaded", then by its exact name. getLayoutRes and createViewHolder turn that type into a layout
 * and a matching holder, and onBindViewHolder passes the widget to the holder's bindWidget, which
 * reads values from the configuration map and fills its views. setItems filters the incoming
 * widgets and replaces the whole list. The holders for activity, lists, discussion, files and
 * tasks are inner classes that reach the adapter's context and group fields; the general info and
 * note holders are static.
 */
package com.dalvivel.android.component.dashboard;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.session.ActivityMessageFormatter;
import app.image.RoundedBitmapTransformation;
import app.list.adapter.BaseListAdapter;
import app.dashboard.widget.ActivityEntryClickListener;
import app.dashboard.widget.DashboardWidgetViewHolder;
import app.dashboard.widget.DiscussionWidgetClickListener;
import app.dashboard.widget.EventWidgetClickListener;
import app.dashboard.widget.FileWidgetClickListener;
import app.dashboard.widget.NoteWidgetClickListener;
import app.dashboard.widget.SimpleDiscussionClickListener;
import app.dashboard.widget.SimpleFileClickListener;
import app.dashboard.widget.TaskListClickListener;
import app.dashboard.widget.TaskWidgetClickListener;
import app.ui.util.AvatarUrls;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvivel.android.component.activity.GroupUpdatesActivity;
import com.dalvivel.android.model.ActivityEntry;
import com.dalvivel.android.model.DashboardWidget;
import com.dalvivel.android.model.Discussion;
import com.dalvivel.android.model.Event;
import com.dalvivel.android.model.File;
import com.dalvivel.android.model.Group;
import com.dalvivel.android.model.Note;
import com.dalvivel.android.model.Task;
import com.dalvivel.android.model.User;
import com.dalvivel.android.widget.HtmlTextView;
import com.rabbitsoft.s2bonline.R;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.parceler.Parcels;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Callers assign widgetCallback and group after construction. Only context is set by the
 * constructor.
 */
public class GroupDashboardAdapter extends BaseListAdapter<DashboardWidget, RecyclerView.ViewHolder> {

    /**
     * View type ids. getItemViewType returns them, and createViewHolder, getLayoutRes, getItemId
     * and SimpleListWidgetViewHolder switch on them, so each value must stay distinct.
     */
    private static final int GENERAL_INFO = 0;
    private static final int HOMEPAGE = 1;
    private static final int ACTIVITY = 2;
    private static final int RECENT_FILES = 3;
    private static final int RECENT_NOTES = 4;
    private static final int RECENT_DISCUSSIONS = 5;
    private static final int RECENT_EVENTS = 6;
    private static final int RECENT_TASKS = 7;
    private static final int VIEW_DISCUSSION = 8;
    private static final int VIEW_TASK_LIST = 9;
    private static final int VIEW_FOLDER = 10;
    private static final int VIEW_HOMEPAGE = 11;
    /**
     * Also the fallback type, used for a widget without "loaded" or one whose name matches none of
     * the checks.
     */
    private static final int LOADING = 12;

    /**
     * Used by the inner holders to format activity messages, read the current group's custom names
     * and start GroupUpdatesActivity.
     */
    public final Context context;
    public ItemConsumer<DashboardWidget> widgetCallback;
    /**
     * Read only when the activity widget's see-all link is clicked, so it must be assigned before
     * then.
     */
    public Group group;

    public GroupDashboardAdapter(Context context) {
        this.context = context;
    }

    /**
     * The "loaded" check runs before every name check, so an unloaded widget of any name, even
     * "generalinfo", gets LOADING. A loaded widget is then matched by exact, case-sensitive name.
     * For example, a loaded widget named "recent_pages" yields RECENT_NOTES, which becomes a
     * SimpleListWidgetViewHolder on the list_with_more layout.
     */
    @Override
    public int getItemViewType(int position) {

        DashboardWidget widget = items.get(position);

        // Widgets whose content has not been fetched yet show the loading layout
        if (!widget.getConfiguration().containsKey("loaded")) {
            return LOADING;
        }

        // Calling equals on the constant keeps a null name from throwing; such a widget falls
        // through to LOADING.
        if ("generalinfo".equals(widget.getName())) {
            return GENERAL_INFO;
        }

        if ("home_page".equals(widget.getName())) {
            return HOMEPAGE;
        }

        if ("activity".equals(widget.getName())) {
            return ACTIVITY;
        }

        if ("recent_files".equals(widget.getName())) {
            return RECENT_FILES;
        }

        // The "recent_pages" name maps to the notes type, so these items appear under the
        // recent-notes title.
        if ("recent_pages".equals(widget.getName())) {
            return RECENT_NOTES;
        }

        if ("recent_discussions".equals(widget.getName())) {
            return RECENT_DISCUSSIONS;
        }

        if ("recent_events".equals(widget.getName())) {
            return RECENT_EVENTS;
        }

        if ("recent_tasks".equals(widget.getName())) {
            return RECENT_TASKS;
        }

        // "view_page" gets its own type but is drawn exactly like "home_page", with the same
        // layout and NoteWidgetViewHolder.
        if ("view_page".equals(widget.getName())) {
            return VIEW_HOMEPAGE;
        }

        if ("view_discussion".equals(widget.getName())) {
            return VIEW_DISCUSSION;
        }

        if ("view_folder".equals(widget.getName())) {
            return VIEW_FOLDER;
        }

        if ("view_task_category".equals(widget.getName())) {
            return VIEW_TASK_LIST;
        }

        return LOADING;
    }

    /**
     * The cast requires every holder that createViewHolder returns, the loading one included, to
     * extend BaseWidgetViewHolder. Each holder then reads only the configuration keys it needs.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((BaseWidgetViewHolder) viewHolder).bindWidget(items.get(position));
    }

    /**
     * The view must be inflated from getLayoutRes for the same viewType, since each holder binds
     * its views by id from that layout. HOMEPAGE and VIEW_HOMEPAGE share NoteWidgetViewHolder, and
     * the five recent-list types share SimpleListWidgetViewHolder, which picks its title from its
     * own view type.
     */
    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {

        switch (viewType) {
            case GENERAL_INFO:
                return new GeneralInfoWidgetViewHolder(view);
            case ACTIVITY:
                return new ActivityWidgetViewHolder(view);
            case HOMEPAGE:
                return new NoteWidgetViewHolder(view);
            case VIEW_HOMEPAGE:
                return new NoteWidgetViewHolder(view);
            case RECENT_FILES:
            case RECENT_NOTES:
            case RECENT_DISCUSSIONS:
            case RECENT_EVENTS:
            case RECENT_TASKS:
                return new SimpleListWidgetViewHolder(view);
            case VIEW_DISCUSSION:
                return new DiscussionWidgetViewHolder(view);
            case VIEW_TASK_LIST:
                return new TaskListWidgetViewHolder(view);
            case VIEW_FOLDER:
                return new FileListWidgetViewHolder(view);
            case LOADING:
            default:
                // LOADING and any unknown type get a DashboardWidgetViewHolder, the only holder
                // that is given the adapter itself.
                return new DashboardWidgetViewHolder(this, view);
        }
    }

    /**
     * Must stay in step with createViewHolder. VIEW_FOLDER and VIEW_TASK_LIST share the
     * list_simple layout but get different holders, and both holders need an R.id.list
     * LinearLayout in it.
     */
    @Override
    public int getLayoutRes(int viewType) {

        switch (viewType) {
            case GENERAL_INFO:
                return R.layout.dashboard_widget_generalinfo;
            case ACTIVITY:
                return R.layout.dashboard_widget_activity;
            case HOMEPAGE:
            case VIEW_HOMEPAGE:
                return R.layout.dashboard_widget_home_page;
            case RECENT_FILES:
            case RECENT_NOTES:
            case RECENT_DISCUSSIONS:
            case RECENT_EVENTS:
            case RECENT_TASKS:
                return R.layout.dashboard_widget_list_with_more;
            case VIEW_DISCUSSION:
                return R.layout.dashboard_widget_discussion;
            case VIEW_FOLDER:
            case VIEW_TASK_LIST:
                return R.layout.dashboard_widget_list_simple;
        }

        // Reached for LOADING and for any type not listed, matching the default branch in
        // createViewHolder.
        return R.layout.dashboard_widget_loading;
    }

    /**
     * Only home page widgets get an id, and it equals their position. For example, a loaded
     * "home_page" widget at position 3 gets id 3, while an unloaded one or any other widget gets
     * NO_ID.
     */
    @Override
    public long getItemId(int position) {
        int viewType = getItemViewType(position);

        return viewType == HOMEPAGE || viewType == VIEW_HOMEPAGE ? position : RecyclerView.NO_ID;
    }

    /**
     * Changes the caller's collection: the first "activity" widget whose configuration lacks the
     * "lastUpdate" key is removed from newItems before the rest are copied in, so newItems must
     * support remove. An activity widget whose key is present but maps to null is kept, and
     * ActivityWidgetViewHolder hides it when binding.
     */
    @Override
    public void setItems(Collection<DashboardWidget> newItems) {

        // The activity widget is dropped when there is no last update to show
        for (DashboardWidget widget : newItems) {
            if (widget.getName().equals("activity")) {
                if (!widget.getConfiguration().containsKey("lastUpdate")) {
                    // Leaving the loop right after remove means the for-each iterator is never
                    // advanced over the changed collection, which would throw
                    // ConcurrentModificationException for the standard fail-fast collections. It
                    // also limits the removal to one widget.
                    newItems.remove(widget);
                    break;
                }
            }
        }

        // The list is replaced as a whole and every row rebinds through notifyDataSetChanged; no
        // per-item change events are sent.
        items.clear();
        items.addAll(newItems);

        notifyDataSetChanged();
    }

    /**
     * ButterKnife fills the subclass's annotated fields inside this constructor, before the
     * subclass constructor body runs. Subclass field initializers run only after this super
     * constructor returns, so a bound field must not get an initializer, or it would overwrite the
     * view that ButterKnife just set.
     */
    public static abstract class BaseWidgetViewHolder extends RecyclerView.ViewHolder {
        public BaseWidgetViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        /**
         * Called from onBindViewHolder on every bind, so a recycled holder receives a different
         * widget than the one it was built for. Any view a given implementation does not touch
         * keeps its earlier content.
         */
        public abstract void bindWidget(DashboardWidget widget);
    }

    /**
     * Shows a coloured notice card built from the configuration's "title", "body" and "colour"
     * strings. The row collapses entirely when the title or the body is missing.
     */
    public static class GeneralInfoWidgetViewHolder extends BaseWidgetViewHolder {

        /**
         * Card backgrounds for the four colour names. The matching *Text colour below is applied
         * to both the title and the body of that card.
         */
        @BindColor(R.color.generalinfo_danger) public int mColorDanger;
        @BindColor(R.color.generalinfo_info) public int mColorInfo;
        @BindColor(R.color.generalinfo_success) public int mColorSuccess;
        @BindColor(R.color.generalinfo_warning) public int mColorWarning;

        @BindColor(R.color.generalinfo_danger_text) public int mColorDangerText;
        @BindColor(R.color.generalinfo_info_text) public int mColorInfoText;
        @BindColor(R.color.generalinfo_success_text) public int mColorSuccessText;
        @BindColor(R.color.generalinfo_warning_text) public int mColorWarningText;

        @BindView(R.id.card) public CardView mCard;
        @BindView(R.id.title) public TextView mTitle;
        @BindView(R.id.body) public TextView mBody;

        /**
         * The item's own layout params, held while the row is collapsed to 0x0 so a later bind
         * with content can restore them. Null until the first collapse.
         */
        public ViewGroup.LayoutParams savedLayoutParams;

        public GeneralInfoWidgetViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindWidget(DashboardWidget widget) {

            // Each value is cast to String, so a value of any other type under these keys throws
            // ClassCastException.
            String title = (String) widget.getConfiguration().get("title");
            String body = (String) widget.getConfiguration().get("body");
            String colour = (String) widget.getConfiguration().get("colour");

            // Collapse the card to zero size when there is nothing to show, restoring it later
            if (title == null || body == null) {
                this.itemView.setVisibility(View.GONE);

                // Saved before the 0x0 params are set, and only once, so a second collapse keeps
                // the real ones.
                if (savedLayoutParams == null) {
                    savedLayoutParams = this.itemView.getLayoutParams();
                }
                this.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            }
            else {
                this.itemView.setVisibility(View.VISIBLE);

                // Null here means the row has never been collapsed, so its original params are
                // still in place.
                if (savedLayoutParams != null) {
                    this.itemView.setLayoutParams(savedLayoutParams);
                }
            }

            mTitle.setText(title == null ? widget.getName() : title);
            // Html.fromHtml followed by toString keeps only the text, dropping markup and spans.
            // trim then removes the trailing newlines that block tags leave, so "<p>Hello</p>"
            // becomes "Hello".
            mBody.setText(body == null ? null : Html.fromHtml(body).toString().trim());

            // A null colour, or a name other than the four cases, changes no colours, so the card
            // keeps whatever colours it had before this bind.
            if (colour != null) {
                switch(colour) {
                    case "success":
                        mCard.setCardBackgroundColor(mColorSuccess);
                        mTitle.setTextColor(mColorSuccessText);
                        mBody.setTextColor(mColorSuccessText);
                        break;
                    case "info":
                        mCard.setCardBackgroundColor(mColorInfo);
                        mTitle.setTextColor(mColorInfoText);
                        mBody.setTextColor(mColorInfoText);
                        break;
                    case "danger":
                        mCard.setCardBackgroundColor(mColorDanger);
                        mTitle.setTextColor(mColorDangerText);
                        mBody.setTextColor(mColorDangerText);
                        break;
                    case "warning":
                        mCard.setCardBackgroundColor(mColorWarning);
                        mTitle.setTextColor(mColorWarningText);
                        mBody.setTextColor(mColorWarningText);
                        break;
                }
            }
        }
    }

    /**
     * Shows the latest group activity entry from the "lastUpdate" value, with its relative date,
     * formatted message and either a message-code icon or the author's avatar. It also offers a
     * see-all link to GroupUpdatesActivity.
     */
    public class ActivityWidgetViewHolder extends BaseWidgetViewHolder {
        /**
         * Gives any code that holds only this holder a reference to the enclosing adapter.
         */
        public final GroupDashboardAdapter adapter = GroupDashboardAdapter.this;
        @BindView(R.id.root) public View mRoot;
        @BindView(R.id.widget_title) public TextView mWidgetTitle;
        @BindView(R.id.image) public ImageView mImage;
        @BindView(R.id.message) public TextView mMessage;
        @BindView(R.id.date) public TextView mDate;
        @BindView(R.id.activity_root) public View mActivityRoot;

        /**
         * One formatter per holder. Its iconIds map also supplies the icon for each message code.
         */
        public final ActivityMessageFormatter messageFormatter;
        public final Map<String, String> customNames;

        public ActivityWidgetViewHolder(View itemView) {
            super(itemView);

            messageFormatter = new ActivityMessageFormatter();
            // Read once, when the holder is built, so later changes to the current group's custom
            // names reach only holders created afterwards.
            customNames = AvatarUrls.getCurrentGroup(context).getCustomNames();
        }

        /**
         * ButterKnife binds this method to R.id.see_all. The adapter's group is wrapped at click
         * time, so the new screen gets whatever group is set at that moment under "extra_group".
         */
        @OnClick(R.id.see_all)
        public void onSeeAllClick() {
            Intent intent = new Intent(context, GroupUpdatesActivity.class);
            intent.putExtra("extra_group", Parcels.wrap(group));
            context.startActivity(intent);
        }

        @Override
        public void bindWidget(DashboardWidget widget) {

            // The cast expects an ActivityEntry under "lastUpdate".
            ActivityEntry activity = (ActivityEntry) widget.getConfiguration().get("lastUpdate");

            // A null entry, whether the key is absent or maps to null, hides the row's root view
            // and skips the rest of the bind.
            if (activity == null) {
                mRoot.setVisibility(View.GONE);
                return;
            }

            mWidgetTitle.setText(R.string.title_recent_activity);
            mDate.setText(DateUtils.getRelativeTimeSpanString(activity.getLastModified()));
            // A null result is shown as empty text rather than being passed to Html.fromHtml.
            String message = messageFormatter.formatActivity(context, activity, customNames);

            if (message == null) {
                mMessage.setText("");
            }
            else {
                // Entries with attachments go through AvatarUrls.setHtmlWithLinks, which receives
                // the TextView itself. All other entries are converted with Html.fromHtml.
                if (activity.isContainsAttachments()) {
                    AvatarUrls.setHtmlWithLinks(mMessage, message);
                }
                else {
                    mMessage.setText(Html.fromHtml(message));
                }
            }

            // An icon registered in iconIds for the entry's message code takes precedence. Only
            // codes without one fall back to the author's picture, which is loaded by user id and
            // rounded by RoundedBitmapTransformation.
            Integer imageResId = messageFormatter.iconIds.get(activity.getMessageCode());

            if (imageResId != null) {
                Picasso.get().load(imageResId).into(mImage, null);
            }
            else {
                final RequestCreator creator = Picasso.get().load(AvatarUrls.getUserPictureUrl(activity.getUser().getId()));

                creator.transform(new RoundedBitmapTransformation(50, 0));
                creator.into(mImage, null);
            }

            // A new listener replaces the previous one on each bind that gets this far, so clicks
            // act on the entry currently shown.
            mActivityRoot.setOnClickListener(new ActivityEntryClickListener(this, activity));
        }
    }

    /**
     * Renders the "viewContent" HTML for both home_page and view_page widgets. It is static
     * because it needs nothing from the adapter.
     */
    public static class NoteWidgetViewHolder extends BaseWidgetViewHolder {
        @BindView(R.id.content) public HtmlTextView mContent;

        public NoteWidgetViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindWidget(DashboardWidget widget) {

            String content = (String) widget.getConfiguration().get("viewContent");

            mContent.setHtml(content);
        }
    }

    /**
     * Serves all five recent-* widgets with one layout: a title chosen from the holder's own view
     * type, and one text row per supported item in the "items" list.
     */
    public class SimpleListWidgetViewHolder extends BaseWidgetViewHolder {
        public final GroupDashboardAdapter adapter = GroupDashboardAdapter.this;

        @BindView(R.id.widget_title) public TextView mWidgetTitle;
        @BindView(R.id.list) public LinearLayout mList;

        public SimpleListWidgetViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindWidget(DashboardWidget widget) {

            // Stays 0 only for a type outside these five, and createViewHolder never gives this
            // holder such a type.
            int titleResId = 0;

            // This is the holder's own getItemViewType, which returns the type it was created for.
            // RecyclerView reuses a holder only for that type, so a RECENT_FILES holder always
            // shows the recent-files title.
            switch (getItemViewType()) {
                case RECENT_FILES:
                    titleResId = R.string.title_recent_files;
                    break;
                case RECENT_NOTES:
                    titleResId = R.string.title_recent_notes;
                    break;
                case RECENT_DISCUSSIONS:
                    titleResId = R.string.title_recent_discussions;
                    break;
                case RECENT_EVENTS:
                    titleResId = R.string.title_recent_events;
                    break;
                case RECENT_TASKS:
                    titleResId = R.string.title_recent_tasks;
                    break;
            }

            mWidgetTitle.setText(titleResId);

            // Unchecked cast. The list may hold any mix of File, Note, Task, Discussion and Event
            // items, and elements of any other type are skipped without adding a row.
            List<Object> objs = (List<Object>) widget.getConfiguration().get("items");

            // The previous rows are cleared first, so a recycled holder with no items shows no
            // stale entries.
            mList.removeAllViews();

            if (objs == null || objs.isEmpty()) {
                return;
            }

            LayoutInflater inflater = LayoutInflater.from(mList.getContext());

            // Every branch inflates the same list_item_simple row and shows the item's friendly
            // name. Only the click listener class differs by item type, and each listener gets
            // this holder and the item.
            for (Object obj : objs){

                if (obj instanceof File) {
                    View child = inflater.inflate(R.layout.list_item_simple, mList, false);

                    ((TextView) child.findViewById(R.id.text1)).setText(((File) obj).getFriendlyName());

                    mList.addView(child);
                    child.setOnClickListener(new SimpleFileClickListener(this, obj));
                }
                else if (obj instanceof Note) {
                    View child = inflater.inflate(R.layout.list_item_simple, mList, false);

                    ((TextView) child.findViewById(R.id.text1)).setText(((Note) obj).getFriendlyName());

                    mList.addView(child);
                    child.setOnClickListener(new NoteWidgetClickListener(this, obj));
                }
                else if (obj instanceof Task) {
                    View child = inflater.inflate(R.layout.list_item_simple, mList, false);

                    ((TextView) child.findViewById(R.id.text1)).setText(((Task) obj).getFriendlyName());

                    mList.addView(child);
                    child.setOnClickListener(new TaskWidgetClickListener(this, obj));
                }
                else if (obj instanceof Discussion) {
                    View child = inflater.inflate(R.layout.list_item_simple, mList, false);

                    ((TextView) child.findViewById(R.id.text1)).setText(((Discussion) obj).getFriendlyName());

                    mList.addView(child);
                    child.setOnClickListener(new SimpleDiscussionClickListener(this, obj));
                }
                else if (obj instanceof Event) {
                    View child = inflater.inflate(R.layout.list_item_simple, mList, false);

                    ((TextView) child.findViewById(R.id.text1)).setText(((Event) obj).getFriendlyName());

                    mList.addView(child);
                    child.setOnClickListener(new EventWidgetClickListener(this, obj));
                }
            }
        }
    }

    /**
     * Shows one discussion from the "discussion" value: the author's avatar and name, the relative
     * creation date, the HTML description and a link to its replies.
     */
    public class DiscussionWidgetViewHolder extends BaseWidgetViewHolder {
        public final GroupDashboardAdapter adapter = GroupDashboardAdapter.this;

        @BindView(R.id.avatar) public ImageView mAvatar;
        @BindView(R.id.username) public TextView mUsername;
        @BindView(R.id.date) public TextView mDate;
        @BindView(R.id.comment) public HtmlTextView mComment;
        @BindView(R.id.view_replies) public View mViewReplies;

        public DiscussionWidgetViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindWidget(DashboardWidget widget) {
            Discussion discussion = (Discussion) widget.getConfiguration().get("discussion");

            if (discussion == null) {
                return;
            }

            mComment.setHtml(discussion.getDescription());
            mUsername.setText(discussion.getAuthor().getName());
            mDate.setText(DateUtils.getRelativeTimeSpanString(discussion.getDateCreated()));

            User user = discussion.getAuthor();
            // isLogo chooses between the user's picture, loaded by user id, and the bundled
            // default avatar drawable.
            if (user.isLogo()) {
                Picasso.get().load(AvatarUrls.getUserPictureUrl(user.getId())).into(mAvatar, null);
            }
            else {
                Picasso.get().load(R.drawable.ic_user_default_avatar).into(mAvatar, null);
            }

            // The replies link gets a fresh listener for the discussion being shown, replacing the
            // one from any earlier bind.
            mViewReplies.setOnClickListener(new DiscussionWidgetClickListener(this, discussion));
        }
    }

    /**
     * Lists the File entries of a folder widget's "items", each with a type icon, friendly name
     * and a date-or-size line. Other element types are skipped.
     */
    public class FileListWidgetViewHolder extends BaseWidgetViewHolder {
        public final GroupDashboardAdapter adapter = GroupDashboardAdapter.this;

        /**
         * The first format takes one argument, the relative update time. The second takes the size
         * and then the time, in that order.
         */
        @BindString(R.string.text_last_update) public String mStringLastUpdate;
        @BindString(R.string.text_last_update_with_size) public String mStringLastUpdateWithSize;

        @BindView(R.id.list) public LinearLayout mList;

        public FileListWidgetViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindWidget(DashboardWidget widget) {
            List<Object> objs = (List<Object>) widget.getConfiguration().get("items");

            // As in the other list holders, the rows from the last bind are cleared first.
            mList.removeAllViews();

            if (objs == null || objs.isEmpty()) {
                return;
            }

            LayoutInflater inflater = LayoutInflater.from(mList.getContext());

            for (Object obj : objs){

                if (obj instanceof File) {
                    File file = (File) obj;

                    View child = inflater.inflate(R.layout.list_item_file, mList, false);

                    //din't show menu button if file form dashboard
                    child.findViewById(R.id.file_menu).setVisibility(View.INVISIBLE);
                    // Set to GONE, unlike the INVISIBLE menu, so the indicator takes no space in
                    // the row.
                    child.findViewById(R.id.offline_indicator).setVisibility(View.GONE);

                    ImageView image = child.findViewById(R.id.image);
                    TextView name = child.findViewById(R.id.name);
                    TextView date = child.findViewById(R.id.date);

                    name.setText(file.getFriendlyName());

                    // Without a content type the icon is made INVISIBLE, so it stays blank but
                    // keeps its space.
                    if (file.getContentType() != null) {
                        image.setVisibility(View.VISIBLE);

                        Picasso.get().load(AvatarUrls.getFileTypeIcon(file.getContentType())).into(image, null);
                    } else {
                        image.setVisibility(View.INVISIBLE);
                    }

                    // Folders ("@folder") and content types starting with "glink" show only the
                    // update time. Other files show size and time when lastModified is positive,
                    // or size alone otherwise. For example, a document with lastModified 0 shows
                    // just its size, and a null content type fails the first test and is judged by
                    // lastModified.
                    if (file.getContentType() != null && (file.getContentType().equals("@folder") || file.getContentType().startsWith("glink"))) {
                        date.setText(String.format(mStringLastUpdate, DateUtils.getRelativeTimeSpanString(file.getLastModified())));
                    } else if (file.getLastModified() > 0) {
                        date.setText(String.format(mStringLastUpdateWithSize, AvatarUrls.humanReadableBytes(file.getSize()), DateUtils.getRelativeTimeSpanString(file.getLastModified())));
                    } else {
                        date.setText(AvatarUrls.humanReadableBytes(file.getSize()));
                    }

                    mList.addView(child);

                    // The click is taken by the row's R.id.root view, whose listener gets this
                    // holder and the file.
                    child.findViewById(R.id.root).setOnClickListener(new FileWidgetClickListener(this, file));
                }
            }
        }
    }

    /**
     * Lists the Task entries of a task category widget, each with a status label and icon, an
     * overdue marker and, for tasks in progress, a progress bar. Other element types are skipped.
     */
    public class TaskListWidgetViewHolder extends BaseWidgetViewHolder {
        public final GroupDashboardAdapter adapter = GroupDashboardAdapter.this;

        /**
         * Labels for the status strings matched below. NOT_STARTED's label also covers any unknown
         * status.
         */
        @BindString(R.string.task_status_not_started) public String mStringStatusNotStarted;
        @BindString(R.string.task_status_in_progress) public String mStringStatusInProgress;
        @BindString(R.string.task_status_deferred) public String mStringStatusDeffered;
        @BindString(R.string.task_status_waiting) public String mStringStatusWaiting;
        @BindString(R.string.task_status_completed) public String mStringStatusCompleted;

        @BindView(R.id.list) public LinearLayout mList;

        public TaskListWidgetViewHolder(View itemView) {
            super(itemView);
        }


        @Override
        public void bindWidget(DashboardWidget widget) {
            List<Object> objs = (List<Object>) widget.getConfiguration().get("items");

            mList.removeAllViews();

            if (objs == null || objs.isEmpty()) {
                return;
            }

            LayoutInflater inflater = LayoutInflater.from(mList.getContext());

            for (Object obj : objs){

                if (obj instanceof Task) {
                    Task task = (Task) obj;

                    View child = inflater.inflate(R.layout.list_item_task, mList, false);

                    ImageView statusImage = child.findViewById(R.id.status_image);
                    TextView title = child.findViewById(R.id.title);
                    TextView subtitle = child.findViewById(R.id.subtitle);
                    View overdueIndicator = child.findViewById(R.id.overdue_indicator);
                    ProgressBar progressBar = child.findViewById(R.id.progressBar);

                    // The actions menu is hidden but keeps its space; the offline indicator is
                    // removed from the layout.
                    child.findViewById(R.id.actions_menu).setVisibility(View.INVISIBLE);
                    child.findViewById(R.id.offline_indicator).setVisibility(View.GONE);
                    title.setText(task.getFriendlyName());

                    // The text and the icon are chosen in separate switches. COMPLETED gets its
                    // own label but the same regular icon as NOT_STARTED and unknown statuses.
                    switch (task.getStatus()) {
                        case "IN_PROGRESS":
                            subtitle.setText(mStringStatusInProgress);
                            break;
                        case "DEFERRED":
                            subtitle.setText(mStringStatusDeffered);
                            break;
                        case "WAITING":
                            subtitle.setText(mStringStatusWaiting);
                            break;
                        case "COMPLETED":
                            subtitle.setText(mStringStatusCompleted);
                            break;
                        case "NOT_STARTED":
                        default:
                            subtitle.setText(mStringStatusNotStarted);
                            break;
                    }

                    switch (task.getStatus()) {
                        case "IN_PROGRESS":
                            statusImage.setImageResource(R.drawable.ic_task_inprogress);
                            break;
                        case "DEFERRED":
                            statusImage.setImageResource(R.drawable.ic_task_deferred);
                            break;
                        case "WAITING":
                            statusImage.setImageResource(R.drawable.ic_task_waiting);
                            break;
                        case "COMPLETED":
                        case "NOT_STARTED":
                        default:
                            statusImage.setImageResource(R.drawable.ic_task_regular);
                            break;
                    }

                    // A due date of 0 or less counts as none and never marks the task overdue. For
                    // example, a due date one hour before now shows the marker, and one tomorrow
                    // hides it.
                    if (task.getDueDate() > 0 && task.getDueDate() < System.currentTimeMillis()) {
                        overdueIndicator.setVisibility(View.VISIBLE);
                    }
                    else {
                        overdueIndicator.setVisibility(View.GONE);
                    }

                    // This equals call throws on a null status, as the switches above already would.
                    if (task.getStatus().equals("IN_PROGRESS")) {
                        // The bar shows the task's progress, or 0 when the task has none.
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(task.getProgress() != null? task.getProgress().intValue(): 0);
                    }
                    else {
                        // INVISIBLE rather than GONE keeps the bar's space in rows that are not in
                        // progress.
                        progressBar.setVisibility(View.INVISIBLE);
                    }

                    mList.addView(child);

                    // The click is taken by the row's R.id.root view, whose listener gets this
                    // holder and the task.
                    child.findViewById(R.id.root).setOnClickListener(new TaskListClickListener(this, task));
                }

            }
        }
    }
}
