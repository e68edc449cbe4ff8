package app.session;

import android.util.Log;

import com.dalvivel.android.model.User;
import com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView;
import com.hendraanggrian.appcompat.widget.SocialTextView;

import com.hendraanggrian.appcompat.widget.SocialEditText;
import com.hendraanggrian.appcompat.widget.SocialView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helper class for working with @mentions.
 */
public final class MentionUtils {

    public static final String LOG_TAG = "f.c.a.r.j";

    public static final Pattern MENTION_PATTERN =
            Pattern.compile("@([^.][\\p{L}\\p{N}.]+[^._\\s])");

    /**
     * Replace the parsing pattern for @mentions of a social view through reflection.
     */
    public static void setMentionPattern(SocialView view) {
        try {
            Field socialViewField;
            if (view instanceof SocialAutoCompleteTextView) {
                // Each supported view keeps its inner social view in a private field with a
                // different name, so the field is looked up on the exact class checked.
                socialViewField = SocialAutoCompleteTextView.class.getDeclaredField("p");
            } else if (view instanceof SocialEditText) {
                socialViewField = SocialEditText.class.getDeclaredField("p");
            } else if (view instanceof SocialTextView) {
                socialViewField = SocialTextView.class.getDeclaredField("q");
            } else {
                // This is thrown inside the try but is not among the caught types, so it reaches
                // the caller.
                throw new IllegalArgumentException("View is unsupported by this method");
            }

            // Get the SocialView object.
            socialViewField.setAccessible(true);
            SocialView socialView = (SocialView) socialViewField.get(view);

            // Get its parsing pattern for @ occurrences.
            Field mentionPatternField = com.hendraanggrian.appcompat.widget.SocialViewImpl.class.getDeclaredField("k");
            mentionPatternField.setAccessible(true);
            // The replacement is made on the inner object, so it affects every later parse that
            // object performs.
            mentionPatternField.set(socialView, MENTION_PATTERN);

        } catch (NoSuchFieldException | IllegalAccessException | ClassCastException e) {
            // A failed lookup or cast only logs, leaving the view with its default pattern.
            Log.e(LOG_TAG, "Failed to change mention pattern", e);
        }
    }

    /**
     * Filter and combine a list of users to a string for the API.
     *
     * @param mentions The list of usernames to mention.
     * @param users    The map of usernames to user objects.
     */
    public static String joinMentionUsers(
            Collection<String> mentions, Map<String, User> users) {
        // An empty collection gives null, while a non-empty one with no known users gives "".
        if (mentions.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (String mention : mentions) {
            // A null map means no filtering, so every mention is kept.
            if (null == users || users.containsKey(mention)) {
                sb.append(mention).append(',');
            }
        }
        if (sb.length() > 0) {
            // Drops the trailing comma, so ["a","b"] becomes "a,b".
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Replace all user mention handles with links to the user page.
     *
     * @param text     The Html text with user handles.
     * @param mentions The list of all possible mentions to replace.
     * @param users    The map of usernames to user objects.
     */
    public static String linkifyMentions(
            String text, Collection<String> mentions, Map<String, User> users) {
        // A set means each handle is wrapped once even if listed twice.
        Set<String> unique = null == users ? new HashSet<>(mentions) : new HashSet<>();
        if (null != users) {
            for (String mention : mentions) {
                if (users.containsKey(mention)) {
                    unique.add(mention);
                }
            }
        }

        if (unique.isEmpty()) {
            return text;
        }
        // Longer handles come first, so a handle that is a prefix of another does not match
        // inside it.
        List<String> ordered = new ArrayList<>(unique);
        Collections.sort(ordered, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return b.length() - a.length();
            }
        });
        StringBuilder alternatives = new StringBuilder();
        for (String mention : ordered) {
            if (alternatives.length() > 0) {
                alternatives.append('|');
            }
            alternatives.append(Pattern.quote(mention));
        }
        Matcher matcher = Pattern.compile("@(" + alternatives + ")").matcher(text);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            String mention = matcher.group(1);
            String handleWrapper = "<a class=\"person-mention\" "
                    + "href=\"/people/" + mention + "\" "
                    + "rel=\"" + mention + "\" "
                    + "style=\"text-decoration: none; "
                    + "color: rgb(0, 0, 0); background-color: rgb(239, 239, 239);\"" + ">"
                    + "@" + mention + "</a>";
            // Quoting treats the handle and the anchor as literal text. All handles are replaced
            // in one pass, so inserted anchors are not scanned again.
            matcher.appendReplacement(result, Matcher.quoteReplacement(handleWrapper));
        }
        matcher.appendTail(result);

        return result.toString();
    }
}
