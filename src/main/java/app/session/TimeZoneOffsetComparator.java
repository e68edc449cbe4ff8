package app.session;

import java.util.Comparator;
import java.util.TimeZone;

/**
 * Orders pairs holding a time zone by that zone's offset at the given instant.
 */
public final class TimeZoneOffsetComparator implements Comparator {
    public final long timestamp;

    public TimeZoneOffsetComparator(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Offsets are in milliseconds at the stored instant, so daylight saving at that instant
     * counts. UTC+1 sorts before UTC+2 because 3600000 - 7200000 is negative, and such differences
     * stay far inside int range.
     */
    @Override
    public final int compare(Object first, Object second) {
        long timestamp = this.timestamp;
        return ((TimeZone) ((androidx.core.util.Pair) first).first).getOffset(timestamp) - ((TimeZone) ((androidx.core.util.Pair) second).first).getOffset(timestamp);
    }
}
