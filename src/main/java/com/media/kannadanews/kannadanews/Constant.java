package com.media.kannadanews.kannadanews;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Values shared by the channel grid and the player screen.
 */
public class Constant {
    public static boolean IsAdmobBanner = false;
    /** Package of the older edition of this app, which users are asked to uninstall. */
    public static String DeletePackageName = "com.media.kannadanews";
    /** Stream of the chosen channel; an HLS playlist URL, or a YouTube video id. */
    public static String Stream_url = "";
    public static int position = 0;
    public static int LiveArray = 0;
    public static boolean stopyoutube = false;
    public static String developer_key = "";
    /** Entries of the "details" array of the youtube_embedded config value. */
    public static ArrayList<HashMap<String, String>> Youtube_Embedded = new ArrayList<>();
    public static int stop_ad = 0;
}
