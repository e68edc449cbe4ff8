/*
 * Static helpers for building strings and log messages, creating and registering notification
 * channels, filling maps and bundles, and preparing Icepick injector helpers.
 */
package app.util.helpers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import app.bundler.ParcelableBundler;

import icepick.Injector;

import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

/**
 * A collection of convenience functions.
 */
public class AppUtils {
    /**
     * This returns (x - a) * b_minus_a + ratio. For example, x=3, a=1, b_minus_a=2 and ratio=5
     * give 2*2+5 = 9.
     */
    public static float lerp(float x, float a, float b_minus_a, float ratio) {
        return (x - a) * b_minus_a + ratio;
    }

    /**
     * String.valueOf turns null into "null", so a null text counts as length 4. For example, "abc"
     * with index 2 gives 5.
     */
    public static int offsetByLength(String text, int index) { return String.valueOf(text).length() + index; }

    /**
     * Java string concatenation turns any null argument into the text "null".
     */
    public static String concat3(String s1, String s2, String s3) { return s1 + s2 + s3; }

    /**
     * This appends to the caller's builder and returns its whole contents, not just the new part.
     * The same holds for the other append helpers that return a String.
     */
    public static String appendIntAndText(StringBuilder builder, int number, String text) {
        builder.append(number);
        builder.append(text);
        return builder.toString();
    }

    public static String appendTwo(StringBuilder builder, String text, String text1) {
        builder.append(text);
        builder.append(text1);
        return builder.toString();
    }

    public static String appendThree(StringBuilder builder, String text, String text1, String text2) {
        builder.append(text);
        builder.append(text1);
        builder.append(text2);
        return builder.toString();
    }

    /**
     * The parser's position text goes first and the suffix after it, so messages read as location
     * then detail.
     */
    public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder newBuilderWithInt(String text, int number, String suffix) {
        return new StringBuilder().append(text).append(number).append(suffix);
    }

    /**
     * Passing a null prefix to this StringBuilder constructor throws NullPointerException.
     */
    public static StringBuilder newBuilderFrom(String prefix, String text) {
        return new StringBuilder(prefix).append(text);
    }

    public static StringBuilder newBuilderWithText(String text, String text1) {
        return new StringBuilder().append(text).append(text1);
    }

    public static String concatInt(String s1, int n) { return s1 + n; }

    public static String concatLong(String s1, long n) { return s1 + n; }

    /**
     * The fragment appears through its toString, or as "null" when it is null.
     */
    public static String concatFragment(String prefix, Fragment f, String suffix) { return prefix + f + suffix; }

    public static String concat2(String s1, String s2) { return s1 + s2; }

    /**
     * The capacity only presizes the builder. The message is the two texts joined, logged at
     * warning level under the given tag.
     */
    public static void logWarning(int capacity, String text, String text1, String tag) {
        StringBuilder sb = new StringBuilder(capacity)
                .append(text)
                .append(text1);
        Log.w(tag, sb.toString());
    }
    public static void logWarningAll(int capacity, String text, String text1, String text2, String tag) {
        StringBuilder sb = new StringBuilder(capacity)
                .append(text)
                .append(text1)
                .append(text2);
        Log.w(tag, sb.toString());
    }

    /**
     * The channel is only built here; it is not registered until it reaches
     * NotificationManager.createNotificationChannel, as setupChannelSound does.
     */
    public static NotificationChannel createChannel(String channelId, String name, int importance, String description, boolean enableLights) {
        NotificationChannel channel = new NotificationChannel(channelId, name, importance);
        channel.setDescription(description);
        channel.enableLights(enableLights);
        return channel;
    }

    /**
     * The sound is set on mChannel, but channel is the one registered. Callers must pass the same
     * object for both, as NotificationChannelInitializer does, or the sound is never registered.
     */
    public static void setupChannelSound(int usage, NotificationChannel mChannel, Uri sound, NotificationManager notificationManager, NotificationChannel channel) {
        AudioAttributes mAudioAttributes = new AudioAttributes.Builder()
                .setUsage(usage)
                .build();
        mChannel.setSound(sound, mAudioAttributes);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Values are autoboxed to Integer. A repeated key keeps only the value put last, since later
     * puts overwrite.
     */
    public static void putIntEntries(int value, HashMap hashMap, String key, int value2, String key2, int value3, String key3, int value4, String key4) {
        hashMap.put(key, value);
        hashMap.put(key2, value2);
        hashMap.put(key3, value3);
        hashMap.put(key4, value4);
    }

    public static void appendFour(StringBuilder builder, String text, String text1, String text2, String text3) {
        builder.append(text);
        builder.append(text1);
        builder.append(text2);
        builder.append(text3);
    }

    /**
     * Returns a new Bundle holding only this one boolean entry.
     */
    public static Bundle bundleBoolean(String key, boolean value) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(key, value);
        return bundle;
    }

    /**
     * Registers a new ParcelableBundler under key in hashMap as a side effect, then returns a
     * helper built from the field name and the class-to-fields map.
     */
    public static Injector.Helper createInjectorHelper(HashMap hashMap, String key, String targetFieldFqcn, HashMap classToFieldsMap) {
        hashMap.put(key, new ParcelableBundler<>());
        return new Injector.Helper(targetFieldFqcn, classToFieldsMap);
    }

}
