/*
 * Formats a message body for display as HTML.
 */
package f.d.a.a;

import android.text.TextUtils;

/**
 * Turns a chat message body into the HTML that the chat rows show: the text is escaped, markdown
 * links such as "[Minutes](https://host/notes/1)" become anchors and line breaks are kept.
 */
public class MessageFormatter {

    public static String format(String body) {
        String html = TextUtils.htmlEncode(body);
        // This runs on the escaped text, and escaping leaves brackets and parentheses alone. The
        // label may not contain ']', and the target may not contain ')' or whitespace, so "[a](b
        // c)" stays as plain text.
        html = html.replaceAll("\\[([^\\]]+)\\]\\(([^)\\s]+)\\)", "<a href=\"$2\">$1</a>");
        return html.replace("\n", "<br>");
    }
}
