// Stand-in for StompProtocolAndroid's frame (ua.naiksoftware.stomp.dto.StompMessage), not served by
// any registry: a STOMP command with headers and a body, written and read in the STOMP 1.2 text form.
package ua.naiksoftware.stomp.dto;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class StompMessage {
    private static final Pattern BLANK_LINE = Pattern.compile("\r?\n\r?\n");

    private final String stompCommand;
    private final List<StompHeader> stompHeaders;
    private final String payload;

    public StompMessage(String stompCommand, List<StompHeader> stompHeaders, String payload) {
        this.stompCommand = stompCommand;
        this.stompHeaders = stompHeaders;
        this.payload = payload;
    }

    public String getStompCommand() {
        return stompCommand;
    }

    public List<StompHeader> getStompHeaders() {
        return stompHeaders;
    }

    public String getPayload() {
        return payload;
    }

    /** The value of the first header with the key, or null. */
    public String findHeader(String key) {
        for (StompHeader header : stompHeaders) {
            if (header.getKey().equals(key)) {
                return header.getValue();
            }
        }
        return null;
    }

    /** The frame as sent: command, headers, a blank line, the body and NUL. */
    public String compile() {
        StringBuilder frame = new StringBuilder(stompCommand).append('\n');
        for (StompHeader header : stompHeaders) {
            frame.append(header).append('\n');
        }
        frame.append('\n');
        if (payload != null) {
            frame.append(payload);
        }
        return frame.append('\u0000').toString();
    }

    public static StompMessage from(String data) {
        int end = data.indexOf('\u0000');
        String frame = (end < 0 ? data : data.substring(0, end)).replaceFirst("^[\r\n]+", "");
        String[] parts = BLANK_LINE.split(frame, 2);
        String[] lines = parts[0].split("\r?\n");
        List<StompHeader> headers = new ArrayList<>();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            headers.add(new StompHeader(lines[i].substring(0, colon), lines[i].substring(colon + 1)));
        }
        return new StompMessage(lines[0], headers, parts.length > 1 ? parts[1] : null);
    }

    @Override
    public String toString() {
        return "StompMessage{command=" + stompCommand + ", headers=" + stompHeaders + ", payload=" + payload + "}";
    }
}
