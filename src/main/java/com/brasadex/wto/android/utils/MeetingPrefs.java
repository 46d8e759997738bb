/*
 * Keeps meeting records in one private preferences file: the set of user ids seen for each
 * meeting, the set of meeting ids for each child id, and one remote file string per meeting. The
 * file name and every key embed MEETING_DATE, so changing it switches to a new file and new keys
 * and leaves earlier entries unread.
 */
package com.brasadex.wto.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class MeetingPrefs {
    private static final String MEETING_FILE_PREFIX = "MEETING_FILE";
    private static final String MEETING_USER_ID_PREFIX = "MEETING_USER_ID";
    private static final String MEETING_MEETING_ID_PREFIX = "MEETING_MEETING_ID";
    private static String MEETING_DATE = "_2020_06_22_15_24";
    private static String MEETING_FILE = (MEETING_FILE_PREFIX+MEETING_DATE);
    /**
     * The trailing underscore separates this prefix from the id that the user id methods append.
     */
    private static String MEETING_USER_ID_KEY = (MEETING_USER_ID_PREFIX+MEETING_DATE)+"_";
    private static String MEETING_MEETING_ID_KEY = (MEETING_MEETING_ID_PREFIX+MEETING_DATE)+"_";
    private static String MEETING_FILE_KEY_PREFIX = "MEETING_FILE_KEY_PREFIX";

    /**
     * Returns a new empty set when nothing is stored for the meeting.
     */
    public static Set<String> getMeetingUserIds(Context mContext,String meetingId) {
        SharedPreferences spf = mContext.getSharedPreferences(MEETING_FILE, Context.MODE_PRIVATE);
        return spf.getStringSet(MEETING_USER_ID_KEY+meetingId, new HashSet<>());
    }

    /**
     * Adding an id that is already present leaves the set as it was; adding "u1" twice stores only
     * {"u1"}.
     */
    public static void addMeetingUserId(Context mContext,String meetingId,String newUserId) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(MEETING_FILE, Context.MODE_PRIVATE).edit();
        SharedPreferences spf = mContext.getSharedPreferences(MEETING_FILE, Context.MODE_PRIVATE);
        // Copy the stored set: changing the instance returned by SharedPreferences is not persisted
        Set<String> userIds = new HashSet<>(spf.getStringSet(MEETING_USER_ID_KEY+meetingId, new HashSet<>()));
        userIds.add(newUserId);
        editor.putStringSet(MEETING_USER_ID_KEY+meetingId, userIds);
        editor.commit();
    }

    /**
     * Returns an empty string when no file is stored for the meeting.
     */
    public static String getMeetingFile(Context mContext,String meetingId) {
        SharedPreferences spf = mContext.getSharedPreferences(MEETING_FILE, Context.MODE_PRIVATE);
        return spf.getString(MEETING_FILE_KEY_PREFIX+MEETING_DATE+"_"+meetingId, "");
    }

    public static void removeMeetingFile(Context mContext,String meetingId) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(MEETING_FILE, Context.MODE_PRIVATE).edit();
        editor.remove(MEETING_FILE_KEY_PREFIX+MEETING_DATE+"_"+meetingId);
        editor.commit();
    }

    /**
     * Uses the same read, copy, add and write steps as addMeetingUserId, but keyed by child id, so
     * one child can collect many meeting ids.
     */
    public static void addMeetingId(Context mContext,String childId, String meetingId) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(MEETING_FILE, Context.MODE_PRIVATE).edit();
        SharedPreferences spf = mContext.getSharedPreferences(MEETING_FILE, Context.MODE_PRIVATE);
        // Copy the stored set: changing the instance returned by SharedPreferences is not persisted
        Set<String> meetingIds = new HashSet<>(spf.getStringSet(MEETING_MEETING_ID_KEY+childId, new HashSet<>()));
        meetingIds.add(meetingId);
        editor.putStringSet(MEETING_MEETING_ID_KEY+childId, meetingIds);
        editor.commit();
    }

    /**
     * Overwrites any file already stored for the meeting; removeMeetingFile deletes the same key.
     */
    public static void putMeetingFile(Context mContext,String meetingId,String remoteFile) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(MEETING_FILE, Context.MODE_PRIVATE).edit();
        editor.putString(MEETING_FILE_KEY_PREFIX+MEETING_DATE+"_"+meetingId, remoteFile);
        editor.commit();
    }

    public static Set<String> getMeetingIds(Context mContext,String childId) {
        SharedPreferences spf = mContext.getSharedPreferences(MEETING_FILE, Context.MODE_PRIVATE);
        return spf.getStringSet(MEETING_MEETING_ID_KEY+childId, new HashSet<>());
    }
}
