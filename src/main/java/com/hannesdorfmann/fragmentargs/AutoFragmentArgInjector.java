/*
 * Copies a fragment's argument Bundle into its fields, choosing what to read by matching the
 * target's canonical class name against a fixed list of fragment classes. For a match, inject
 * reads getArguments(), assigns each argument it finds to the matching field, and returns. Plain
 * values come straight from the Bundle, while wrapped objects are passed through Parceler's
 * Parcels.unwrap. Missing required arguments throw IllegalStateException. Most listed types also
 * reject a null Bundle, and a type not in the list is left untouched.
 */
package com.hannesdorfmann.fragmentargs;

/**
 * Has no fields and keeps no state between calls, so one instance can serve any number of
 * fragments.
 */
public final class AutoFragmentArgInjector implements FragmentArgsInjector {


  /**
   * At most one branch runs, since each branch returns after its last assignment, and a target
   * matching none falls off the end with no exception and no change. The match is on the exact
   * class name, so a subclass of a listed fragment has its own name and gets nothing injected. A
   * null target throws NullPointerException at getClass(). Fields whose arguments are absent keep
   * whatever value they held before the call.
   */
  @Override public void inject(Object target) {
    // getCanonicalName() returns null for anonymous and local classes, and equals(null) is false
    // in every branch below, so such targets pass through without effect.
    String canonicalName = target.getClass().getCanonicalName();
    if (com.dalvivel.android.component.chat.v2.list.ChatListFragment.class.getName().equals(canonicalName)) {
      final com.dalvivel.android.component.chat.v2.list.ChatListFragment targetParam = (com.dalvivel.android.component.chat.v2.list.ChatListFragment) target;
      // Arguments are read from getArguments() on the fragment. For this type a null Bundle is an error,
      // because it has a required argument.
      android.os.Bundle extras = targetParam.getArguments();
      if (extras == null) {
        throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding "
            + "FragmentArgs Builder? ");
      }
      // sendName is optional and is written before the required group check, so when that check
      // throws, the fragment already holds the new sendName. A key mapped to a null String also
      // passes containsKey and clears the field.
      if (extras.containsKey("sendName")) {
        targetParam.mSendName = extras.getString("sendName");
      }
      // Required parcel arguments are checked through a separate marker key, but the value itself
      // is read from the plain "group" key. A Bundle that holds "group" without the marker still
      // throws. One that holds the marker without "group" passes the value from getParcelable,
      // which is null, on to Parcels.unwrap.
      if (!extras.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.group")) {
        throw new IllegalStateException("required argument group is not set");
      }
      // The raw Parcelable is passed through Parcels.unwrap before being assigned, so custom-bundled
      // arguments must be written with the same bundler under the same key.
      targetParam.mGroup = org.parceler.Parcels.unwrap(extras.getParcelable("group"));
      // sendUri is read only after the group marker check has passed. An empty Bundle fails at the
      // marker and never gets this far.
      if (extras.containsKey("sendUri")) {
        targetParam.mSendUri = extras.getString("sendUri");
      }
      return;
    }
    // The whole contract here is a non-null Bundle that carries the group marker. There are no
    // optional arguments to read first.
    if (com.dalvivel.android.component.tasks.TasksFragment.class.getName().equals(canonicalName)) {
      final com.dalvivel.android.component.tasks.TasksFragment targetParam = (com.dalvivel.android.component.tasks.TasksFragment) target;
      android.os.Bundle extras = targetParam.getArguments();
      if (extras == null) {
        throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding "
            + "FragmentArgs Builder? ");
      }
      if (!extras.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.group")) {
        throw new IllegalStateException("required argument group is not set");
      }
      targetParam.mGroup = org.parceler.Parcels.unwrap(extras.getParcelable("group"));
      return;
    }
    if (com.dalvivel.android.component.files.FilesFragment.class.getName().equals(canonicalName)) {
      final com.dalvivel.android.component.files.FilesFragment targetParam = (com.dalvivel.android.component.files.FilesFragment) target;
      android.os.Bundle extras = targetParam.getArguments();
      if (extras == null) {
        throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding "
            + "FragmentArgs Builder? ");
      }
      // Both booleans are optional and, as in the chat list branch, are assigned before the group
      // check, so a failing group check still leaves them written.
      if (extras.containsKey("disableActions")) {
        targetParam.mDisableActions = extras.getBoolean("disableActions");
      }
      if (extras.containsKey("rootOffset")) {
        targetParam.mRootOffset = extras.getBoolean("rootOffset");
      }
      if (!extras.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.group")) {
        throw new IllegalStateException("required argument group is not set");
      }
      targetParam.mGroup = org.parceler.Parcels.unwrap(extras.getParcelable("group"));
      return;
    }
    if (com.dalvivel.android.component.events.attendees.EventAttendeesFragment.class.getName().equals(canonicalName)) {
      final com.dalvivel.android.component.events.attendees.EventAttendeesFragment targetParam = (com.dalvivel.android.component.events.attendees.EventAttendeesFragment) target;
      // All three arguments are optional, so a null Bundle is accepted. Each check tests extras !=
      // null before containsKey, and a null or empty Bundle leaves every field as it was.
      android.os.Bundle extras = targetParam.getArguments();
      if (extras != null && extras.containsKey("eventId")) {
        // getInt is called only after containsKey succeeds, so an absent eventId never overwrites
        // the field with the default 0. A value stored under this key with a non-int type would
        // still read back as 0 from Bundle.getInt.
        targetParam.mEventId = extras.getInt("eventId");
      }
      if (extras != null && extras.containsKey("eventName")) {
        targetParam.mEventName = extras.getString("eventName");
      }
      if (extras != null && extras.containsKey("groupId")) {
        targetParam.mGroupId = extras.getInt("groupId");
      }
      return;
    }
    if (com.dalvivel.android.component.crisis.dashboard.CrisisDashboardFragment.class.getName().equals(canonicalName)) {
      final com.dalvivel.android.component.crisis.dashboard.CrisisDashboardFragment targetParam = (com.dalvivel.android.component.crisis.dashboard.CrisisDashboardFragment) target;
      android.os.Bundle extras = targetParam.getArguments();
      if (extras == null) {
        throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding "
            + "FragmentArgs Builder? ");
      }
      // The marker here ends in crisis rather than group. Both the marker and the plain "crisis"
      // key have to be written for crisis to end up non-null.
      if (!extras.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.crisis")) {
        throw new IllegalStateException("required argument crisis is not set");
      }
      // The field keeps no m prefix, unlike its neighbours. Only the key strings decide what is
      // read, so renaming the field would not change the Bundle contract.
      targetParam.crisis = org.parceler.Parcels.unwrap(extras.getParcelable("crisis"));
      return;
    }
    if (com.dalvivel.android.component.notes.NotesFragment.class.getName().equals(canonicalName)) {
      final com.dalvivel.android.component.notes.NotesFragment targetParam = (com.dalvivel.android.component.notes.NotesFragment) target;
      android.os.Bundle extras = targetParam.getArguments();
      if (extras == null) {
        throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding "
            + "FragmentArgs Builder? ");
      }
      if (!extras.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.group")) {
        throw new IllegalStateException("required argument group is not set");
      }
      targetParam.mGroup = org.parceler.Parcels.unwrap(extras.getParcelable("group"));
      return;
    }
    if (com.dalvivel.android.component.calendar.CalendarFragment.class.getName().equals(canonicalName)) {
      final com.dalvivel.android.component.calendar.CalendarFragment targetParam = (com.dalvivel.android.component.calendar.CalendarFragment) target;
      android.os.Bundle extras = targetParam.getArguments();
      if (extras == null) {
        throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding "
            + "FragmentArgs Builder? ");
      }
      // groupId is a primitive int, so it is required only by key presence. Without this
      // containsKey guard, getInt would quietly return 0 for a missing key.
      if (!extras.containsKey("groupId")) {
        throw new IllegalStateException("required argument groupId is not set");
      }
      targetParam.mGroupId = extras.getInt("groupId");
      return;
    }
    if (com.dalvivel.android.component.chat.v2.create.user.UserChoiceFragment.class.getName().equals(canonicalName)) {
      final com.dalvivel.android.component.chat.v2.create.user.UserChoiceFragment targetParam = (com.dalvivel.android.component.chat.v2.create.user.UserChoiceFragment) target;
      android.os.Bundle extras = targetParam.getArguments();
      if (extras == null) {
        throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding "
            + "FragmentArgs Builder? ");
      }
      // Same required-int rule as the calendar branch: a Bundle holding groupId 0 passes and sets
      // 0, while one lacking the key throws.
      if (!extras.containsKey("groupId")) {
        throw new IllegalStateException("required argument groupId is not set");
      }
      targetParam.mGroupId = extras.getInt("groupId");
      return;
    }
    // The scanner, activity, group dashboard, discussions, group notes, group chat and crisis list
    // branches all share this shape. Each needs a non-null Bundle and the group marker, then
    // unwraps "group" into mGroup.
    if (com.dalvivel.android.component.scanbot.ScanBotFragment.class.getName().equals(canonicalName)) {
      final com.dalvivel.android.component.scanbot.ScanBotFragment targetParam = (com.dalvivel.android.component.scanbot.ScanBotFragment) target;
      android.os.Bundle extras = targetParam.getArguments();
      if (extras == null) {
        throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding "
            + "FragmentArgs Builder? ");
      }
      if (!extras.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.group")) {
        throw new IllegalStateException("required argument group is not set");
      }
      targetParam.mGroup = org.parceler.Parcels.unwrap(extras.getParcelable("group"));
      return;
    }
    if (com.dalvivel.android.component.activity.ActivityFragment.class.getName().equals(canonicalName)) {
      final com.dalvivel.android.component.activity.ActivityFragment targetParam = (com.dalvivel.android.component.activity.ActivityFragment) target;
      android.os.Bundle extras = targetParam.getArguments();
      if (extras == null) {
        throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding "
            + "FragmentArgs Builder? ");
      }
      if (!extras.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.group")) {
        throw new IllegalStateException("required argument group is not set");
      }
      targetParam.mGroup = org.parceler.Parcels.unwrap(extras.getParcelable("group"));
      return;
    }
    if (com.dalvivel.android.component.dashboard.GroupDashboardFragment.class.getName().equals(canonicalName)) {
      final com.dalvivel.android.component.dashboard.GroupDashboardFragment targetParam = (com.dalvivel.android.component.dashboard.GroupDashboardFragment) target;
      android.os.Bundle extras = targetParam.getArguments();
      if (extras == null) {
        throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding "
            + "FragmentArgs Builder? ");
      }
      if (!extras.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.group")) {
        throw new IllegalStateException("required argument group is not set");
      }
      targetParam.mGroup = org.parceler.Parcels.unwrap(extras.getParcelable("group"));
      return;
    }
    if (com.dalvivel.android.component.home.HomeFragment.class.getName().equals(canonicalName)) {
      final com.dalvivel.android.component.home.HomeFragment targetParam = (com.dalvivel.android.component.home.HomeFragment) target;
      android.os.Bundle extras = targetParam.getArguments();
      if (extras == null) {
        throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding "
            + "FragmentArgs Builder? ");
      }
      // Same groupId check as the calendar and user choice branches. The home fragment receives
      // only an int, not a wrapped group.
      if (!extras.containsKey("groupId")) {
        throw new IllegalStateException("required argument groupId is not set");
      }
      targetParam.mGroupId = extras.getInt("groupId");
      return;
    }
    if (com.dalvivel.android.component.comments.CommentsFragment.class.getName().equals(canonicalName)) {
      final com.dalvivel.android.component.comments.CommentsFragment targetParam = (com.dalvivel.android.component.comments.CommentsFragment) target;
      android.os.Bundle extras = targetParam.getArguments();
      if (extras == null) {
        throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding "
            + "FragmentArgs Builder? ");
      }
      // Arguments are handled in the order targetName, groupId, targetType, targetId. targetName
      // is set before either required check, so it is already written when a later check fails.
      if (extras.containsKey("targetName")) {
        targetParam.mTargetName = extras.getString("targetName");
      }
      if (!extras.containsKey("groupId")) {
        throw new IllegalStateException("required argument groupId is not set");
      }
      targetParam.mGroupId = extras.getInt("groupId");
      // Example: a Bundle with targetName "a", groupId 7 and no targetType sets mTargetName = "a"
      // and mGroupId = 7, then throws here. The fragment is left half-filled and mTargetId is
      // untouched.
      if (!extras.containsKey("targetType")) {
        throw new IllegalStateException("required argument targetType is not set");
      }
      targetParam.mTargetType = extras.getInt("targetType");
      // targetId is optional even though targetType is required. Without it, mTargetId keeps its
      // previous value.
      if (extras.containsKey("targetId")) {
        targetParam.mTargetId = extras.getInt("targetId");
      }
      return;
    }
    if (com.dalvivel.android.component.tasks.list.TasksListFragment.class.getName().equals(canonicalName)) {
      final com.dalvivel.android.component.tasks.list.TasksListFragment targetParam = (com.dalvivel.android.component.tasks.list.TasksListFragment) target;
      android.os.Bundle extras = targetParam.getArguments();
      if (extras == null) {
        throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding "
            + "FragmentArgs Builder? ");
      }
      // Two required parcels are checked one after the other. taskCategory is unwrapped and
      // assigned before the group marker is tested, so a Bundle missing only the group marker
      // still sets taskCategory before throwing.
      if (!extras.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.taskCategory")) {
        throw new IllegalStateException("required argument taskCategory is not set");
      }
      targetParam.taskCategory = org.parceler.Parcels.unwrap(extras.getParcelable("taskCategory"));
      if (!extras.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.group")) {
        throw new IllegalStateException("required argument group is not set");
      }
      // Like the crisis branch, this writes to fields without the m prefix. The Bundle keys are
      // still "taskCategory" and "group".
      targetParam.group = org.parceler.Parcels.unwrap(extras.getParcelable("group"));
      return;
    }
    if (com.dalvivel.android.component.discussions.DiscussionsFragment.class.getName().equals(canonicalName)) {
      final com.dalvivel.android.component.discussions.DiscussionsFragment targetParam = (com.dalvivel.android.component.discussions.DiscussionsFragment) target;
      android.os.Bundle extras = targetParam.getArguments();
      if (extras == null) {
        throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding "
            + "FragmentArgs Builder? ");
      }
      if (!extras.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.group")) {
        throw new IllegalStateException("required argument group is not set");
      }
      targetParam.mGroup = org.parceler.Parcels.unwrap(extras.getParcelable("group"));
      return;
    }
    if (com.dalvivel.android.component.tasks.assignees.TaskAssigneesFragment.class.getName().equals(canonicalName)) {
      final com.dalvivel.android.component.tasks.assignees.TaskAssigneesFragment targetParam = (com.dalvivel.android.component.tasks.assignees.TaskAssigneesFragment) target;
      android.os.Bundle extras = targetParam.getArguments();
      // Optional-only branch, like the attendees one: a null or empty Bundle leaves mTaskName,
      // mTaskId and mGroupId as they were. Each int is read only when its key is present, so 0 is
      // never written by default.
      if (extras != null && extras.containsKey("taskName")) {
        targetParam.mTaskName = extras.getString("taskName");
      }
      if (extras != null && extras.containsKey("taskId")) {
        targetParam.mTaskId = extras.getInt("taskId");
      }
      if (extras != null && extras.containsKey("groupId")) {
        targetParam.mGroupId = extras.getInt("groupId");
      }
      return;
    }
    // This fragment lives outside the com.dalvivel package but follows the same required-group
    // rule.
    if (app.dashboard.notes.GroupNotesFragment.class.getName().equals(canonicalName)) {
      final app.dashboard.notes.GroupNotesFragment targetParam = (app.dashboard.notes.GroupNotesFragment) target;
      android.os.Bundle extras = targetParam.getArguments();
      if (extras == null) {
        throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding "
            + "FragmentArgs Builder? ");
      }
      if (!extras.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.group")) {
        throw new IllegalStateException("required argument group is not set");
      }
      targetParam.mGroup = org.parceler.Parcels.unwrap(extras.getParcelable("group"));
      return;
    }
    if (com.dalvivel.android.component.chat.v2.ChatFragment.class.getName().equals(canonicalName)) {
      final com.dalvivel.android.component.chat.v2.ChatFragment targetParam = (com.dalvivel.android.component.chat.v2.ChatFragment) target;
      android.os.Bundle extras = targetParam.getArguments();
      if (extras == null) {
        throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding "
            + "FragmentArgs Builder? ");
      }
      // chatId is required as a String, but containsKey checks only presence. A key mapped to null
      // passes, and mChatId becomes null.
      if (!extras.containsKey("chatId")) {
        throw new IllegalStateException("required argument chatId is not set");
      }
      targetParam.mChatId = extras.getString("chatId");
      // Unlike the chat list branch, the optional strings come after the required check here, so a
      // missing chatId throws before sendName or sendUri is touched.
      if (extras.containsKey("sendName")) {
        targetParam.mSendName = extras.getString("sendName");
      }
      if (extras.containsKey("sendUri")) {
        targetParam.mSendUri = extras.getString("sendUri");
      }
      return;
    }
    if (com.dalvivel.android.component.chat.GroupChatFragment.class.getName().equals(canonicalName)) {
      final com.dalvivel.android.component.chat.GroupChatFragment targetParam = (com.dalvivel.android.component.chat.GroupChatFragment) target;
      android.os.Bundle extras = targetParam.getArguments();
      if (extras == null) {
        throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding "
            + "FragmentArgs Builder? ");
      }
      if (!extras.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.group")) {
        throw new IllegalStateException("required argument group is not set");
      }
      targetParam.mGroup = org.parceler.Parcels.unwrap(extras.getParcelable("group"));
      return;
    }
    if (com.dalvivel.android.component.tasks.edit.EditTaskFragment.class.getName().equals(canonicalName)) {
      final com.dalvivel.android.component.tasks.edit.EditTaskFragment targetParam = (com.dalvivel.android.component.tasks.edit.EditTaskFragment) target;
      android.os.Bundle extras = targetParam.getArguments();
      // Every argument of this fragment is optional, so there is no null-Bundle check. Each
      // condition guards extras itself.
      if (extras != null && extras.containsKey("hideSaveButton")) {
        targetParam.hideSaveButton = extras.getBoolean("hideSaveButton");
      }
      // The parcel arguments here are gated by getBoolean on the marker key instead of
      // containsKey. getBoolean returns false when the key is absent or holds a non-boolean, so
      // mTask is replaced only when the marker is stored as true. Example: marker true with a
      // wrapped task under "task" assigns the unwrapped task, while an absent marker leaves mTask
      // unchanged even if "task" is present.
      if (extras != null && extras.getBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.task")) {
        targetParam.mTask = org.parceler.Parcels.unwrap(extras.getParcelable("task"));
      }
      // The group parcel follows the same marker-true rule, independent of the task marker, so
      // either, both or neither of mTask and mGroup may be set by one call.
      if (extras != null && extras.getBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.group")) {
        targetParam.mGroup = org.parceler.Parcels.unwrap(extras.getParcelable("group"));
      }
      return;
    }
    if (com.dalvivel.android.component.crisis.CrisisListFragment.class.getName().equals(canonicalName)) {
      final com.dalvivel.android.component.crisis.CrisisListFragment targetParam = (com.dalvivel.android.component.crisis.CrisisListFragment) target;
      android.os.Bundle extras = targetParam.getArguments();
      if (extras == null) {
        throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding "
            + "FragmentArgs Builder? ");
      }
      if (!extras.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.group")) {
        throw new IllegalStateException("required argument group is not set");
      }
      targetParam.mGroup = org.parceler.Parcels.unwrap(extras.getParcelable("group"));
      return;
    }
    if (com.dalvivel.android.component.events.details.EventDetailsFragment.class.getName().equals(canonicalName)) {
      final com.dalvivel.android.component.events.details.EventDetailsFragment targetParam = (com.dalvivel.android.component.events.details.EventDetailsFragment) target;
      android.os.Bundle extras = targetParam.getArguments();
      // As in the edit-task branch, a null Bundle is allowed and sets nothing. The ints and the
      // name are read on key presence, and the event parcel is read only when its marker is true.
      if (extras != null && extras.containsKey("eventId")) {
        targetParam.mEventId = extras.getInt("eventId");
      }
      if (extras != null && extras.containsKey("eventGroupId")) {
        targetParam.mEventGroupId = extras.getInt("eventGroupId");
      }
      if (extras != null && extras.containsKey("eventName")) {
        targetParam.mEventName = extras.getString("eventName");
      }
      // The ids and the unwrapped event are assigned independently. Nothing here checks that
      // mEventId or mEventGroupId agree with the values inside mEvent.
      if (extras != null && extras.getBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.event")) {
        targetParam.mEvent = org.parceler.Parcels.unwrap(extras.getParcelable("event"));
      }
      return;
    }
  }
}
