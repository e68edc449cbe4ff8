/*
 * Turns server message codes for activity feed entries and notifications into display text from
 * string resources, and keeps a parallel table of icon resources per code. The constructor fills
 * both maps once. formatActivity and formatNotification then look the code up in stringIds and
 * fill numbered placeholders: {0} to {5} from the item's names and {10} to {14} from singular item
 * labels. A code with no string makes them return null. Only formatActivity takes custom labels;
 * notifications always get the default words.
 */
package app.session;

import android.content.Context;

import com.dalvivel.android.model.ActivityEntry;
import com.dalvivel.android.model.Notification;
import com.rabbitsoft.s2bonline.R;

import app.util.helpers.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class ActivityMessageFormatter {
    /**
     * Icon drawable per message code; several codes share one Integer, and codes ending in .notify
     * have no entry here.
     */
    public final Map<String, Integer> iconIds = new HashMap();
    /**
     * String resource per message code, covering both feed codes and the .notify variants; a code
     * missing here makes both format methods return null.
     */
    public final Map<String, Integer> stringIds = new HashMap();

    public ActivityMessageFormatter() {
        this.iconIds.put("update.organisation.create", Integer.valueOf((int) R.drawable.ic_activity_organisation_add));
        this.iconIds.put("update.organisation.enabled", Integer.valueOf((int) R.drawable.ic_activity_organisation_edit));
        // The mapN locals are only aliases of iconIds, and each valueOfN is reused for every code
        // that shares that drawable.
        Map<String, Integer> map = this.iconIds;
        Integer valueOf = Integer.valueOf((int) R.drawable.ic_activity_group_remove);
        map.put("update.trash.delete", valueOf);
        this.iconIds.put("update.space.remove", valueOf);
        Map<String, Integer> map2 = this.iconIds;
        Integer valueOf2 = Integer.valueOf((int) R.drawable.ic_activity_group_edit);
        map2.put("update.space.restore", valueOf2);
        this.iconIds.put("update.space.move", valueOf2);
        this.iconIds.put("update.space.rename", valueOf2);
        this.iconIds.put("update.space.create", Integer.valueOf((int) R.drawable.ic_activity_group_add));
        this.iconIds.put("update.space.join", Integer.valueOf((int) R.drawable.ic_activity_member_add));
        Map<String, Integer> map3 = this.iconIds;
        Integer valueOf3 = Integer.valueOf((int) R.drawable.ic_activity_comment_add);
        map3.put("update.comment.reply", valueOf3);
        this.iconIds.put("update.comment.create", valueOf3);
        this.iconIds.put("update.annotate.create", valueOf3);
        Map<String, Integer> map4 = this.iconIds;
        Integer valueOf4 = Integer.valueOf((int) R.drawable.ic_activity_comment_remove);
        map4.put("update.comment.delete", valueOf4);
        this.iconIds.put("update.annotate.delete", valueOf4);
        Map<String, Integer> map5 = this.iconIds;
        Integer valueOf5 = Integer.valueOf((int) R.drawable.ic_activity_note_remove);
        // Trash codes take the removal icon for create and delete and the edit icon for
        // attemptRestore, as with events, discussions and tasks below; filerecord has no
        // attemptRestore icon.
        map5.put("update.space.trash.page.create", valueOf5);
        Map<String, Integer> map6 = this.iconIds;
        Integer valueOf6 = Integer.valueOf((int) R.drawable.ic_activity_note_edit);
        map6.put("update.page.update", valueOf6);
        this.iconIds.put("update.page.restore", valueOf6);
        this.iconIds.put("update.page.renameandupdate", valueOf6);
        // Page creation alone gets the note add icon; update, restore, rename and trash restore
        // share the note edit icon.
        this.iconIds.put("update.page.create", Integer.valueOf((int) R.drawable.ic_activity_note_add));
        this.iconIds.put("update.space.trash.page.attemptRestore", valueOf6);
        this.iconIds.put("update.space.trash.page.delete", valueOf5);
        Map<String, Integer> map7 = this.iconIds;
        Integer valueOf7 = Integer.valueOf((int) R.drawable.ic_activity_file_remove);
        map7.put("update.space.trash.filerecord.create", valueOf7);
        Map<String, Integer> map8 = this.iconIds;
        Integer valueOf8 = Integer.valueOf((int) R.drawable.ic_activity_file_edit);
        map8.put("update.filestore.update", valueOf8);
        this.iconIds.put("update.attachment.update", valueOf8);
        // Folder creation has its own icon, while approval accept and reject share the file edit
        // icon with updates.
        this.iconIds.put("update.filestore.folder", Integer.valueOf((int) R.drawable.ic_activity_folder_add));
        this.iconIds.put("update.filestore.approval.reject", valueOf8);
        this.iconIds.put("update.filestore.approval.accept", valueOf8);
        this.iconIds.put("update.space.trash.filerecord.delete", valueOf7);
        Map<String, Integer> map9 = this.iconIds;
        Integer valueOf9 = Integer.valueOf((int) R.drawable.ic_activity_file_add);
        map9.put("update.attachment.create", valueOf9);
        this.iconIds.put("update.filestore.create", valueOf9);
        this.iconIds.put("update.filestore.copy", valueOf9);
        Map<String, Integer> map10 = this.iconIds;
        Integer valueOf10 = Integer.valueOf((int) R.drawable.ic_activity_events_edit);
        map10.put("update.event.updateandassign", valueOf10);
        this.iconIds.put("update.event.update", valueOf10);
        Map<String, Integer> map11 = this.iconIds;
        Integer valueOf11 = Integer.valueOf((int) R.drawable.ic_activity_events_add);
        map11.put("update.event.createandassign", valueOf11);
        this.iconIds.put("update.event.create", valueOf11);
        Map<String, Integer> map12 = this.iconIds;
        Integer valueOf12 = Integer.valueOf((int) R.drawable.ic_activity_events_remove);
        map12.put("update.space.trash.event.create", valueOf12);
        this.iconIds.put("update.space.trash.event.attemptRestore", valueOf10);
        this.iconIds.put("update.space.trash.event.delete", valueOf12);
        Integer valueOf13 = Integer.valueOf((int) R.drawable.ic_activity_discussion_remove);
        // A discussion reply takes the comment add icon, not a discussion icon.
        this.iconIds.put("update.discussion.createreply", valueOf3);
        this.iconIds.put("update.discussion.create", valueOf13);
        this.iconIds.put("update.space.trash.discussion.create", valueOf13);
        this.iconIds.put("update.space.trash.discussion.attemptRestore", Integer.valueOf((int) R.drawable.ic_activity_discussion_edit));
        this.iconIds.put("update.space.trash.discussion.delete", valueOf13);
        Map<String, Integer> map13 = this.iconIds;
        Integer valueOf14 = Integer.valueOf((int) R.drawable.ic_activity_task_add);
        map13.put("update.task.createandassign", valueOf14);
        this.iconIds.put("update.task.create", valueOf14);
        Map<String, Integer> map14 = this.iconIds;
        Integer valueOf15 = Integer.valueOf((int) R.drawable.ic_activity_task_edit);
        map14.put("update.task.complete", valueOf15);
        this.iconIds.put("update.task.reopen", valueOf15);
        this.iconIds.put("update.task.updateandassign", valueOf15);
        this.iconIds.put("update.task.update", valueOf15);
        this.iconIds.put("update.space.trash.task.attemptRestore", valueOf15);
        // Task trash delete and trash create each get their own Integer, built from the same task
        // removal drawable.
        this.iconIds.put("update.space.trash.task.delete", Integer.valueOf((int) R.drawable.ic_activity_task_remove));
        this.iconIds.put("update.space.trash.task.create", Integer.valueOf((int) R.drawable.ic_activity_task_remove));
        // Each call hands AppUtils.putIntEntries the stringIds map and four string resources, each
        // followed by its message code; the first resource comes before the map.
        AppUtils.putIntEntries(R.string.update_organisation_create, (HashMap) this.stringIds, "update.organisation.create", R.string.update_organisation_disable, "update.organisation.disable", R.string.update_organisation_enabled, "update.organisation.enabled", R.string.update_user_private, "update.user.private");
        AppUtils.putIntEntries(R.string.update_user_profile, (HashMap) this.stringIds, "update.user.profile", R.string.update_organisation_private, "update.organisation.private", R.string.update_organisation_join, "update.organisation.join", R.string.update_space_private, "update.space.private");
        AppUtils.putIntEntries(R.string.update_following_start, (HashMap) this.stringIds, "update.following.start", R.string.update_following_stop, "update.following.stop", R.string.update_discussion_create, "update.discussion.create", R.string.update_discussion_update, "update.discussion.update");
        AppUtils.putIntEntries(R.string.update_discussion_createreply, (HashMap) this.stringIds, "update.discussion.createreply", R.string.update_space_create, "update.space.create", R.string.update_space_join, "update.space.join", R.string.update_trash_remove, "update.trash.remove");
        AppUtils.putIntEntries(R.string.update_trash_restore, (HashMap) this.stringIds, "update.trash.restore", R.string.update_trash_delete, "update.trash.delete", R.string.update_filestore_create, "update.filestore.create", R.string.update_filestore_update, "update.filestore.update");
        AppUtils.putIntEntries(R.string.update_filestore_folder, (HashMap) this.stringIds, "update.filestore.folder", R.string.update_filestore_rename, "update.filestore.rename", R.string.update_filestore_move, "update.filestore.move", R.string.update_filestore_copy, "update.filestore.copy");
        AppUtils.putIntEntries(R.string.update_filestore_approval_accept, (HashMap) this.stringIds, "update.filestore.approval.accept", R.string.update_filestore_approval_reject, "update.filestore.approval.reject", R.string.update_event_create, "update.event.create", R.string.update_event_createandassign, "update.event.createandassign");
        AppUtils.putIntEntries(R.string.update_event_update, (HashMap) this.stringIds, "update.event.update", R.string.update_event_updateandassign, "update.event.updateandassign", R.string.update_task_create, "update.task.create", R.string.update_task_createandassign, "update.task.createandassign");
        AppUtils.putIntEntries(R.string.update_task_update, (HashMap) this.stringIds, "update.task.update", R.string.update_task_updateandassign, "update.task.updateandassign", R.string.update_task_complete, "update.task.complete", R.string.update_task_reopen, "update.task.reopen");
        AppUtils.putIntEntries(R.string.update_attachment_create, (HashMap) this.stringIds, "update.attachment.create", R.string.update_attachment_update, "update.attachment.update", R.string.update_page_create, "update.page.create", R.string.update_page_update, "update.page.update");
        AppUtils.putIntEntries(R.string.update_page_restore, (HashMap) this.stringIds, "update.page.restore", R.string.update_page_renameandupdate, "update.page.renameandupdate", R.string.update_comment_create, "update.comment.create", R.string.update_comment_delete, "update.comment.delete");
        AppUtils.putIntEntries(R.string.update_comment_reply, (HashMap) this.stringIds, "update.comment.reply", R.string.update_annotate_create, "update.annotate.create", R.string.update_annotate_delete, "update.annotate.delete", R.string.update_space_trash_filerecord_create, "update.space.trash.filerecord.create");
        AppUtils.putIntEntries(R.string.update_space_trash_filerecord_attemptRestore, (HashMap) this.stringIds, "update.space.trash.filerecord.attemptRestore", R.string.update_space_trash_filerecord_delete, "update.space.trash.filerecord.delete", R.string.update_space_trash_page_create, "update.space.trash.page.create", R.string.update_space_trash_page_attemptRestore, "update.space.trash.page.attemptRestore");
        AppUtils.putIntEntries(R.string.update_space_trash_page_delete, (HashMap) this.stringIds, "update.space.trash.page.delete", R.string.update_space_trash_discussion_create, "update.space.trash.discussion.create", R.string.update_space_trash_discussion_attemptRestore, "update.space.trash.discussion.attemptRestore", R.string.update_space_trash_discussion_delete, "update.space.trash.discussion.delete");
        AppUtils.putIntEntries(R.string.update_space_trash_event_create, (HashMap) this.stringIds, "update.space.trash.event.create", R.string.update_space_trash_event_attemptRestore, "update.space.trash.event.attemptRestore", R.string.update_space_trash_event_delete, "update.space.trash.event.delete", R.string.update_space_trash_task_create, "update.space.trash.task.create");
        AppUtils.putIntEntries(R.string.update_space_trash_task_attemptRestore, (HashMap) this.stringIds, "update.space.trash.task.attemptRestore", R.string.update_space_trash_task_delete, "update.space.trash.task.delete", R.string.update_space_rename, "update.space.rename", R.string.update_space_move, "update.space.move");
        // Codes ending in .notify start here; each has a string but no icon.
        AppUtils.putIntEntries(R.string.update_space_remove, (HashMap) this.stringIds, "update.space.remove", R.string.update_space_restore, "update.space.restore", R.string.update_attachment_create_notify, "update.attachment.create.notify", R.string.update_attachment_update_notify, "update.attachment.update.notify");
        AppUtils.putIntEntries(R.string.update_discussion_createreply_notify, (HashMap) this.stringIds, "update.discussion.createreply.notify", R.string.update_event_update_notify, "update.event.update.notify", R.string.update_event_updateandassign_notify, "update.event.updateandassign.notify", R.string.update_filestore_update_notify, "update.filestore.update.notify");
        AppUtils.putIntEntries(R.string.update_filestore_folder_notify, (HashMap) this.stringIds, "update.filestore.folder.notify", R.string.update_filestore_create_notify, "update.filestore.create.notify", R.string.update_page_update_notify, "update.page.update.notify", R.string.update_page_renameandupdate_notify, "update.page.renameandupdate.notify");
        AppUtils.putIntEntries(R.string.update_space_trash_discussion_create_notify, (HashMap) this.stringIds, "update.space.trash.discussion.create.notify", R.string.update_space_trash_event_create_notify, "update.space.trash.event.create.notify", R.string.update_space_trash_filerecord_create_notify, "update.space.trash.filerecord.create.notify", R.string.update_space_trash_page_create_notify, "update.space.trash.page.create.notify");
        AppUtils.putIntEntries(R.string.update_space_trash_task_create_notify, (HashMap) this.stringIds, "update.space.trash.task.create.notify", R.string.update_space_trash_discussion_attemptRestore_notify, "update.space.trash.discussion.attemptRestore.notify", R.string.update_space_trash_event_attemptRestore_notify, "update.space.trash.event.attemptRestore.notify", R.string.update_space_trash_filerecord_attemptRestore_notify, "update.space.trash.filerecord.attemptRestore.notify");
        AppUtils.putIntEntries(R.string.update_space_trash_page_attemptRestore_notify, (HashMap) this.stringIds, "update.space.trash.page.attemptRestore.notify", R.string.update_space_trash_task_attemptRestore_notify, "update.space.trash.task.attemptRestore.notify", R.string.update_task_complete_notify, "update.task.complete.notify", R.string.update_task_reopen_notify, "update.task.reopen.notify");
        AppUtils.putIntEntries(R.string.update_task_update_notify, (HashMap) this.stringIds, "update.task.update.notify", R.string.update_task_updateandassign_notify, "update.task.updateandassign.notify", R.string.update_comment_create_notify, "update.comment.create.notify", R.string.update_comment_reply_notify, "update.comment.reply.notify");
    }

    /**
     * Builds the feed line for an entry: looks up its message code, fills the name placeholders,
     * then the item labels.
     */
    public String formatActivity(Context context, ActivityEntry entry, Map<String, String> labels) {
        String formatted;
        String code = entry.getMessageCode();
        Integer id = this.stringIds.get(code);
        // An unknown or null code returns null; HashMap.get accepts a null key without throwing.
        if (id == null) {
            return null;
        }
        // Every name getter must return non-null, since String.replace throws NullPointerException
        // on a null replacement. {1} never matches inside {10} to {14}, because its closing brace
        // must follow the 1 directly.
        String result = context.getResources().getString(id.intValue()).replace("{0}", entry.getUserName()).replace("{1}", entry.getAccountName()).replace("{2}", entry.getGroupName()).replace("{3}", entry.getComponentName()).replace("{4}", entry.getTargetUserName()).replace("{5}", entry.getReservedName());
        // Example: labels mapping naming.tasks.singular to job turn {11} into job, while a missing
        // naming.events.singular leaves {10} as event; a null map uses every default.
        if (labels != null) {
            String eventLabel = labels.get("naming.events.singular");
            if (eventLabel == null) {
                eventLabel = "event";
            }
            String taskLabel = labels.get("naming.tasks.singular");
            if (taskLabel == null) {
                taskLabel = "task";
            }
            String fileLabel = labels.get("naming.files.singular");
            if (fileLabel == null) {
                fileLabel = "file";
            }
            String noteLabel = labels.get("naming.pages.singular");
            if (noteLabel == null) {
                noteLabel = "note";
            }
            String groupLabel = labels.get("naming.spaces.singular");
            if (groupLabel == null) {
                groupLabel = "group";
            }
            formatted = result.replace("{10}", eventLabel).replace("{11}", taskLabel).replace("{12}", fileLabel).replace("{13}", noteLabel).replace("{14}", groupLabel);
        } else {
            formatted = result.replace("{10}", "event").replace("{11}", "task").replace("{12}", "file").replace("{13}", "note").replace("{14}", "group");
        }
        // Only update.space.private appends the entry's own message after the formatted text.
        if (!entry.getMessageCode().equals("update.space.private")) {
            return formatted;
        }
        // The closing </i> appended below pairs with the " <i>" passed here, so the result carries
        // HTML markup around the message.
        StringBuilder builder = AppUtils.newBuilderWithText(formatted, " <i>");
        builder.append(entry.getMessage());
        builder.append("</i>");
        return builder.toString();
    }

    /**
     * Uses the notification's display name as the message code and returns null when no string is
     * mapped to it.
     */
    public String formatNotification(Context context, Notification value) {
        String code = value.getDisplayName();
        Integer id = this.stringIds.get(code);
        if (id == null) {
            return null;
        }
        // The leading space is removed together with {4} and {5}, so a template "A to {4}" becomes
        // "A to" with no trailing space. {0} comes from the source name, {10} to {14} always take
        // the default words, and each name getter must be non-null.
        return context.getResources().getString(id.intValue()).replace("{0}", value.getSourceName()).replace("{1}", value.getAccountName()).replace("{2}", value.getGroupName()).replace("{3}", value.getComponentName()).replace(" {4}", "").replace(" {5}", "").replace("{10}", "event").replace("{11}", "task").replace("{12}", "file").replace("{13}", "note").replace("{14}", "group");
    }
}
