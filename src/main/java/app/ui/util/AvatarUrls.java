/*
 * Static helpers for an Android UI: reading theme attributes, building and applying tints,
 * formatting sizes and time zones, switching fragments, reading and writing shared preferences,
 * rendering HTML with clickable links, and opening the local Realm database. Each theme reader
 * obtains a one-entry TypedArray from the context's theme and recycles it in a finally block, so
 * the array is released even when a lookup throws. The color helpers (scaleAlpha, isLightColor,
 * createTintStateList, getContrastColor) feed the checkbox, radio button and edit text tinting
 * methods. The only shared state is the cached Realm configuration, which getRealm builds on first
 * use.
 */
package app.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.db.migration.MigrationModule;
import app.session.TimeZoneOffsetComparator;
import app.session.UrlClickSpan;

import com.dalvivel.android.model.Group;
import com.afollestad.materialdialogs.GravityEnum;
import com.google.gson.Gson;
import com.rabbitsoft.s2bonline.R;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.lang.reflect.Field;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class AvatarUrls {

    /**
     * Built lazily by getRealm and reused by every later call; because it is public, anything
     * assigned here replaces the configuration for later calls.
     */
    public static RealmConfiguration realmConfig;

    public static int getThemeColor(Context context, int id) {
        // Falls back to 0 (fully transparent) when the theme does not define the attribute.
        return getThemeColorOrDefault(context, id, 0);
    }

    public static Drawable getThemeDrawable(Context context, int id) {
        // Returns the theme's drawable for the attribute, or null if it is unset.
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[] {id});

        try {
            return a.getDrawable(0);
        } finally {
            a.recycle();
        }
    }

    public static GravityEnum readAlignment(Context context, int id, GravityEnum defaultValue) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[] {id});

        try {
            int ordinal = defaultValue.ordinal();
            // The default's ordinal is mapped to the same stored integer, so a missing attribute
            // round-trips to defaultValue. For example, CENTER has ordinal 1, so 1 is passed as
            // the fallback and case 1 returns CENTER again.
            int value = a.getInt(0, ordinal == 1 ? 1 : ordinal == 2 ? 2 : 0);
            switch (value) {
                case 1:
                    return GravityEnum.CENTER;
                case 2:
                    return GravityEnum.END;
                // Any other stored integer, including 0, resolves to START.
                default:
                    return GravityEnum.START;
            }
        } finally {
            a.recycle();
        }
    }

    public static boolean getThemeBoolean(Context context, int id, boolean defaultValue) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[] {id});

        try {
            return a.getBoolean(0, defaultValue);
        } finally {
            a.recycle();
        }
    }

    public static int getThemeColorOrDefault(Context context, int id, int defaultValue) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[] {id});

        try {
            return a.getColor(0, defaultValue);
        } finally {
            a.recycle();
        }
    }

    public static ColorStateList createTintStateList(Context context, int color) {
        // A color argument of 0 means "use the theme's primary text color", which is itself 0 when
        // that attribute is missing.
        int textColorPrimary = getThemeColorOrDefault(
                context, android.R.attr.textColorPrimary, 0);

        if (color == 0)
            color = textColorPrimary;

        // ColorStateList uses the first matching state set, so the disabled entry must come first;
        // the empty set matches every remaining state.
        int[][] states = new int[][] {
                new int[] {-android.R.attr.state_enabled},
                new int[] {},
        };

        int[] colors = new int[] {
                scaleAlpha(color, 0.4f),
                color,
        };

        return new ColorStateList(states, colors);
    }

    public static boolean isLightColor(int color) {
        // Weighted luma of the RGB channels, scaled to 0–1 and inverted. Alpha is ignored.
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) +
                0.114 * Color.blue(color)) / 255;
        return darkness >= 0.5;
    }

    public static int lighten(int color, double fraction) {
        // Works on a single 0–255 channel value rather than a packed color. For example, 200
        // lightened by 0.5 gives 300, which is clamped to 255.
        return (int) Math.min(color + (color * fraction), 255);
    }

    public static int darken(int color, double fraction) {
        // Also works on a single channel. For example, 100 darkened by 0.25 gives 75, and the
        // result never drops below 0.
        return (int) Math.max(color - (color * fraction), 0);
    }

    public static Integer getFileTypeIcon(String mimeType) {
        // Prefix checks run before the exact-match switch, so any image, video or text subtype
        // gets its family icon. Keys such as "@folder" and "glink" are app-specific type markers
        // rather than MIME types.
        if (mimeType.startsWith("image/"))
            return R.drawable.ic_filetype_image;
        else if (mimeType.startsWith("video/"))
            return R.drawable.ic_filetype_video;
        else if (mimeType.startsWith("text/"))
            return R.drawable.ic_filetype_text;

        switch (mimeType) {
            case "application/vnd.sun.xml.calc.template":
            case "application/vnd.openxmlformats-officedocument.spreadsheetml.template":
            case "application/vnd.sun.xml.calc":
            case "application/vnd.ms-excel":
            case "application/vnd.oasis.opendocument.spreadsheet-template":
            case "application/vnd.oasis.opendocument.spreadsheet":
            case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet":
                return R.drawable.ic_filetype_spreadsheet;

            case "@folder":
                return R.drawable.ic_filetype_folder;
            case "glink":
                return R.drawable.ic_filetype_glink;
            case "glink-folder":
                return R.drawable.ic_filetype_glink_folder;

            default:
                return R.drawable.ic_filetype_file;
        }
    }

    public static String humanReadableBytes(long bytes) {
        // Values strictly between -1000 and 1000 are printed as whole bytes with no unit prefix.
        if (-1000 < bytes && bytes < 1000) {
            return bytes + " B";
        }
        CharacterIterator ci = new StringCharacterIterator("KMGTPE");
        // The loop divides by 1000 and advances the unit letter until the value fits. The final
        // division by 1000.0 uses the letter it stopped on. For example, 1,500,000 becomes 1500
        // with "M", which prints as "2 MB" after %.0f rounding. For 5,000 the loop does not run
        // and the result is "5 KB". The 999,950 threshold is the point at which the rounded output
        // would reach 1000.
        while (bytes <= -999_950 || bytes >= 999_950) {
            bytes /= 1000;
            ci.next();
        }
        return String.format(Locale.getDefault(), "%.0f %cB", bytes / 1000.0, ci.current());
    }

    public static int scaleAlpha(int color, float scale) {
        // Alpha is rounded after scaling, so 255 × 0.3 gives 77.
        return Color.argb(
                Math.round(Color.alpha(color) * scale),
                Color.red(color),
                Color.green(color),
                Color.blue(color));
    }

    public static void setCheckBoxTint(CheckBox checkBox, ColorStateList tint) {
        // On API 22 and above the platform tint list is used. Older versions instead get the
        // AppCompat check drawable, wrapped with DrawableCompat so the tint can be applied to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            checkBox.setButtonTintList(tint);
        } else {
            Drawable drawable = checkBox.getContext().getDrawable(R.drawable.abc_btn_check_material);
            Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
            wrappedDrawable.setTintList(tint);
            checkBox.setButtonDrawable(wrappedDrawable);
        }
    }

    public static void setRadioButtonTint(RadioButton radioButton, ColorStateList tint) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            radioButton.setButtonTintList(tint);
        } else {
            // Same fallback path as the checkbox tint, using the AppCompat radio drawable.
            Drawable drawable = radioButton.getContext().getDrawable(R.drawable.abc_btn_radio_material);
            Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
            wrappedDrawable.setTintList(tint);
            radioButton.setButtonDrawable(wrappedDrawable);
        }
    }

    public static void setRippleColor(Drawable drawable, int color) {
        // Drawables that are not ripples are left untouched, so callers can pass any background.
        if (drawable instanceof RippleDrawable) {
            ((RippleDrawable) drawable).setColor(ColorStateList.valueOf(color));
        }
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // Does nothing when no view has focus, because there is no window token to hide the
        // keyboard from.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static SharedPreferences getUsersOnlinePreferences(Context context) {
        // Mode 0 is MODE_PRIVATE.
        return context.getSharedPreferences("users_online", 0);
    }

    public static void addFragment(FragmentManager fragmentManager, Fragment showFragment, @Nullable Fragment hideFragment) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment's class name is used as its tag, so a later lookup by tag finds it.
        fragmentTransaction.add(R.id.fragment_container, showFragment, showFragment.getClass().getName());
        if (hideFragment != null) {
            // onHiddenChanged is called directly because commit only schedules the transaction.
            // Listeners therefore hear about the change before it is actually applied.
            hideFragment.onHiddenChanged(true);
            fragmentTransaction.hide(hideFragment);
        }
        fragmentTransaction.commit();
        showFragment.onHiddenChanged(false);
    }

    public static void showFragment(FragmentManager fragmentManager, Fragment showFragment, @Nullable Fragment hideFragment) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Unlike addFragment, the fragment must already be added to the manager; here it is only
        // un-hidden.
        fragmentTransaction.show(showFragment);
        if (hideFragment != null) {
            hideFragment.onHiddenChanged(true);
            fragmentTransaction.hide(hideFragment);
        }
        fragmentTransaction.commit();
        showFragment.onHiddenChanged(false);
    }

    @Nullable
    public static Fragment getVisibleFragment(FragmentManager fragmentManager){
        List<Fragment> fragments = fragmentManager.getFragments();
        if(fragments != null && !fragments.isEmpty()){
            for(Fragment fragment : fragments){
                // Returns the first fragment, in getFragments order, that is added, not hidden,
                // and has a view that is attached to a window and set to VISIBLE.
                if(fragment != null && fragment.isAdded() && !fragment.isHidden() && fragment.getView() != null &&
                        fragment.getView().getWindowToken() != null &&
                        fragment.getView().getVisibility() == View.VISIBLE) return fragment;
            }
        }
        return null;
    }

    public static void removeHiddenFragments(FragmentManager fragmentManager) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // All hidden fragments are collected into a single transaction.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment.isHidden()) {
                fragmentTransaction.remove(fragment);
            }
        }
        // State loss is allowed so this can run after the activity has saved its state without
        // throwing.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public static ColorStateList resolveColorStateList(
            Context context, int id, ColorStateList defaultValue) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[] {id});

        try {
            // Returns defaultValue when the attribute is missing from the theme.
            TypedValue tv = a.peekValue(0);
            if (tv == null)
                return defaultValue;

            // A plain color integer is expanded into an enabled/disabled pair by
            // createTintStateList. A color-state-list resource is loaded as it is.
            if (tv.type >= TypedValue.TYPE_FIRST_COLOR_INT &&
                    tv.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return createTintStateList(context, tv.data);
            } else {
                ColorStateList stateList = a.getColorStateList(0);
                return stateList != null ? stateList : defaultValue;
            }
        } finally {
            a.recycle();
        }
    }

    public static String getUserPictureUrl(int userId) {
        return String.format(Locale.ROOT,
                "https://files.example/cdn/users/%d/picture",
                userId);
    }

    public static List<Pair<TimeZone, String>> getTimeZoneOptions() {
        List<Pair<TimeZone, String>> items = new ArrayList<>();
        for (String id : TimeZone.getAvailableIDs()) {
            // Only region-style IDs containing '/' are kept; the Etc/ and SystemV/ aliases are
            // skipped.
            if (id.indexOf('/') != -1 && !id.startsWith("Etc/") && !id.startsWith("SystemV/")) {
                TimeZone tz = TimeZone.getTimeZone(id);
                // The offset is taken at the current instant, so daylight saving time is included.
                // For -12,600,000 ms, hours is -3 and minutes is |−210 − (−180)| = 30, which gives
                // the label "(GMT-3:30)".
                int offset = tz.getOffset(System.currentTimeMillis());
                long hours = TimeUnit.MILLISECONDS.toHours(offset);
                long minutes = Math.abs(TimeUnit.MILLISECONDS.toMinutes(offset) -
                        TimeUnit.HOURS.toMinutes(hours));

                // The label uses only the part after the first '/', with underscores turned into
                // spaces. For example, "America/St_Johns" becomes "St Johns".
                String idPart = tz.getID().indexOf('/') > -1 ?
                        tz.getID().substring(tz.getID().indexOf('/') + 1) : tz.getID();

                String text = hours >= 0 ?
                        String.format("(GMT+%d:%02d) %s", hours, minutes, idPart.replace('_', ' ')) :
                        String.format("(GMT%d:%02d) %s", hours, minutes, idPart.replace('_', ' '));

                items.add(new Pair<>(tz, text));
            }
        }

        long currentTime = System.currentTimeMillis();
        // Sorted with TimeZoneOffsetComparator, which is given the current time.
        Collections.sort(items, new TimeZoneOffsetComparator(currentTime));
        return items;
    }

    public static int getContrastColor(Context context) {
        int textColorPrimary = getThemeColorOrDefault(
                context, android.R.attr.textColorPrimary, 0);
        // Chooses black or white based on isLightColor of the primary text color, then scales
        // alpha to 30%.
        int color = isLightColor(textColorPrimary) ? Color.BLACK : Color.WHITE;
        return AvatarUrls.scaleAlpha(color, 0.3f);
    }

    public static void tintCheckBox(CheckBox checkBox, int accentColor) {
        final int contrastColor = getContrastColor(checkBox.getContext());
        // Enabled and unchecked uses colorControlNormal, enabled and checked uses accentColor, and
        // both disabled states share the contrast color.
        AvatarUrls.setCheckBoxTint(checkBox, new ColorStateList(
                new int[][] {
                        new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
                        new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
                        new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked},
                        new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
                },
                new int[] {
                        getThemeColor(checkBox.getContext(), R.attr.colorControlNormal),
                        accentColor,
                        contrastColor, contrastColor
                }));
    }

    @SuppressWarnings("deprecation")
    public static void tintEditText(EditText editText, int color) {
        Context context = editText.getContext();
        // Disabled uses colorControlNormal, enabled but neither pressed nor focused also uses
        // colorControlNormal, and every other state (pressed or focused) uses the given color.
        ColorStateList editTextColorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_enabled},
                        new int[]{-android.R.attr.state_pressed, -android.R.attr.state_focused},
                        new int[]{}
                },
                new int[]{
                        getThemeColorOrDefault(context, R.attr.colorControlNormal, 0),
                        getThemeColorOrDefault(context, R.attr.colorControlNormal, 0),
                        color
                });
        // AppCompatEditText needs its support tint setter; other EditTexts use the platform
        // setter.
        if (editText instanceof AppCompatEditText) {
            ((AppCompatEditText) editText).setSupportBackgroundTintList(editTextColorStateList);
        } else {
            editText.setBackgroundTintList(editTextColorStateList);
        }
        try {
            // Cursor tint works through private TextView/Editor fields
            Field fCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            fCursorDrawableRes.setAccessible(true);
            int mCursorDrawableRes = fCursorDrawableRes.getInt(editText);
            Field mEditor = TextView.class.getDeclaredField("mEditor");
            mEditor.setAccessible(true);
            Object editor = mEditor.get(editText);
            Field mCursorDrawable = editor.getClass().getDeclaredField("mCursorDrawable");
            mCursorDrawable.setAccessible(true);
            // The editor field is given two drawables, both built from the same cursor resource
            // and both tinted with the given color.
            Drawable[] drawables = new Drawable[2];
            drawables[0] = editText.getContext().getDrawable(mCursorDrawableRes);
            drawables[1] = editText.getContext().getDrawable(mCursorDrawableRes);
            drawables[0].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            drawables[1].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            mCursorDrawable.set(editor, drawables);

        } catch (NoSuchFieldException e) {
            Log.d("MDTintHelper", "Device issue with cursor tinting: " + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean getPrefBoolean(SharedPreferences prefs, String key) {
        // Returns false when the key is absent.
        return prefs.getBoolean(key, false);
    }

    public static String getApiAccessToken(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns null when no token has been stored.
        return prefs.getString("api_access_token", null);
    }

    public static Group getCurrentGroup(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String json = prefs.getString("current_group", null);
        // The group is stored as Gson JSON under "current_group"; null is returned when nothing
        // has been saved.
        return json != null ? (Group) new Gson().fromJson(json, Group.class) : null;
    }

    public static void clearActiveNotifications(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The list and its count are removed in the same edit so they stay consistent.
        prefs.edit()
                .remove("active_notifications")
                .remove("active_notifications_count")
                .apply();
    }

    @Deprecated
    public static void clearGroupChatNotifications(Context context,
                                                   int groupId) {

        // The keys are suffixed with the group id. For example, group 42 uses
        // "active_group_chat_notifications42" and "active_group_chat_notifications_count42".
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit()
                .remove("active_group_chat_notifications" + groupId)
                .remove("active_group_chat_notifications_count" + groupId)
                .apply();
    }

    public static Set<Integer> parseIdSet(String str) {
        Set<Integer> set = new HashSet<>();
        // Empty tokens are skipped and duplicates collapse, so "3,,5,3" gives {3, 5} and "" gives
        // an empty set. A non-numeric token throws NumberFormatException.
        for (String token : str.split(",")) {
            if (token.isEmpty()) continue;

            set.add(Integer.valueOf(token));
        }
        return set;
    }

    /**
     * Inverse of parseIdSet. Each id is followed by a comma, and the trailing comma is then cut
     * off, so [3, 5] gives "3,5" and an empty input gives "".
     */
    public static String joinIds(Iterable<Integer> set) {
        StringBuilder commaList = new StringBuilder();
        for (Integer id : set) {
            commaList.append(id);
            commaList.append(",");
        }

        return commaList.length() > 0 ? commaList.substring(0,
                commaList.length() - 1) : "";
    }

    public static void saveOfflineFiles(Context context, Iterable<Integer> fileIds) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String fileIdString = joinIds(fileIds);
        // Overwrites the whole stored list rather than merging with it.
        prefs.edit()
                .putString("offline_files", fileIdString)
                .apply();
    }

    public static void setHtmlWithLinks(TextView textView, String html) {
        CharSequence body = Html.fromHtml(html);

        int start = 0;
        int end = body.length();

        // Leading and trailing whitespace, such as the newlines Html.fromHtml adds after
        // paragraphs, is trimmed from the rendered text while its spans are kept.
        while (start < end && Character.isWhitespace(body.charAt(start))) {
            start++;
        }

        while (end > start && Character.isWhitespace(body.charAt(end - 1))) {
            end--;
        }

        CharSequence trimmed = body.subSequence(start, end);

        SpannableStringBuilder builder = new SpannableStringBuilder(trimmed);
        URLSpan[] currentSpans = builder.getSpans(0, trimmed.length(), URLSpan.class);

        // Each URLSpan is replaced by a UrlClickSpan over the same range with the same flags. The
        // range is read before the original span is removed.
        for (URLSpan span : currentSpans) {
            int spanStart = builder.getSpanStart(span);
            int spanEnd = builder.getSpanEnd(span);
            int spanFlags = builder.getSpanFlags(span);

            UrlClickSpan myURLSpan = new UrlClickSpan(span);
            builder.setSpan(myURLSpan, spanStart, spanEnd, spanFlags);
            builder.removeSpan(span);
        }

        textView.setText(builder);
        // LinkMovementMethod is needed for the replaced spans to receive clicks.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static Realm getRealm() {
        // The configuration is built once, with schema version 16 and MigrationModule as its
        // migration, and then reused. Each call returns a new Realm instance that the caller must
        // close.
        if (realmConfig == null) {
            RealmConfiguration.Builder aBuilder = new RealmConfiguration.Builder();
            aBuilder.schemaVersion(16);
            aBuilder.migration(new MigrationModule());
            realmConfig = aBuilder.build();
        }
        return Realm.getInstance(realmConfig);
    }
}
