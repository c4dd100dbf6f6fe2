/*
 * Builds, once at class load, the fixed web service addresses and printf-style URL templates that
 * the app fills in with String.format. Each host group calls Build.isServerProductionMode() in its
 * own static initializer to pick a production or preproduction base, and paths are appended to
 * those bases by concatenation. All values are therefore frozen for the life of the process, and
 * changing the mode at runtime has no effect on them. Callers must pass format arguments in the
 * order and types of each template's placeholders.
 */
package com.allevan.android.goevent.goframework.util;

/**
 * URLs and URL formats for the Web Services.
 */
public class GOWebServiceUtils {
    /**
     * A regular expression for file names made by the format below:
     * String.format(OTA_FILE_SCHEDULE_SQLIT_FORMAT, 12) gives schedule_12.sqlite, which this
     * pattern matches through \d+.
     */
    public static final String OTA_FILE_SCHEDULE_SQLITE = "schedule_\\d+.sqlite";
    public static final String OTA_FILE_SCHEDULE_SQLIT_FORMAT = "schedule_%d.sqlite";

    public static final int PICTURE_AUTHOR_MAX_LENGTH = 50;
    public static final int PICTURE_TITLE_MAX_LENGTH = 200;

    private static final String s3Base = Build.isServerProductionMode() ? "https://data.vendor.example/" : "https://preprod-data.vendor.example/";
    private static final String eventDataBase = s3Base + "sampleleague/2019/";

    public static final String OTA_HOST = eventDataBase + "latest/";
    public static final String OTA_PATH_FILE_VERSION = OTA_HOST + "version";
    public static final String OTA_PATH_FILE_SCHEDULE_ZIP = OTA_HOST + "schedule.zip";
    /**
     * Takes one integer: with 3 it ends in data-v3.zip under OTA_HOST.
     */
    public static final String OTA_PATH_FILE_DATA_ZIP_FORMAT = OTA_HOST + "data-v%d.zip";

    public static final String TEASER_HOST = eventDataBase;
    public static final String MAP_HOST = eventDataBase + "maps/";
    public static final String MAP_PATH_FILE_DATA_ZIP_FORMAT = MAP_HOST + "map-%d.zip";

    public static final String PUSH_BASE_ROOT = Build.isServerProductionMode() ? "https://api2.vendor.example/" : "https://preprod-api2.vendor.example/";
    public static final String PUSH_API_BASE_PATH = PUSH_BASE_ROOT + "alerts/android/";
    public static final String PUSH_API_REGISTER_PATH = PUSH_API_BASE_PATH + "register.php";
    public static final String PUSH_API_UNREGISTER_PATH = PUSH_API_BASE_PATH + "unregister.php";

    private static final String api1Host = Build.isServerProductionMode() ? "https://api1.vendor.example/" : "https://preprod-api1.vendor.example/";
    private static final String photosBase = api1Host + "photos/sampleleague-2019/";
    /**
     * The placeholders are a %d language number and then a %s, so
     * String.format(PICTURE_PATH_GET_ALBUMS, 2, "x") ends in list/lang-2/x/. Passing a String
     * where %d stands throws IllegalFormatConversionException.
     */
    public static final String PICTURE_PATH_GET_ALBUMS = photosBase + "list/lang-%d/%s/";
    /**
     * The order differs from the album list: the album %s comes first, then the %d language
     * number, then a final %s.
     */
    public static final String PICTURE_PATH_GET_ALBUM_PICTURES = photosBase + "album-%s/pictures/list/lang-%d/%s/";
    public static final String PICTURE_PATH_POST_ALBUM_PICTURE = photosBase + "album-%s/pictures/add/%s/";

    private static final String videosBase = api1Host + "videos/sampleleague-2019/";
    public static final String VIDEOS_PATH_GET_VIDEOS = videosBase + "list/lang-%d/%s/";

    private static final String newslettersBase = api1Host + "newsletters/sampleleague-2019/";
    public static final String NEWSLETTER_PATH_ADD_EMAIL = newslettersBase + "add/%s/";

    public static final String NEWS_BASE = api1Host + "news/sampleleague-2019/rss/lang-%d/%s/";

    public static final String FORM_URL = api1Host + "forms/%s/form-0/lang-%d/%s/";

    private static final String twitterBase = api1Host + "twitter/sampleleague-2019/list/";
    /**
     * Both templates fix the limit at 30 in the path and take two %s values, the user id or search
     * text first.
     */
    public static final String TWITTER_USER_TIMELINE = twitterBase + "userId-%s/limit-30/%s/";
    public static final String TWITTER_SEARCH = twitterBase + "search-%s/limit-30/%s/";

    private static final String api3Host = Build.isServerProductionMode() ? "https://api3.vendor.example/" : "https://preprod-api3.vendor.example/";
    /**
     * accountBase has no trailing slash, so every path built on it starts with "/"; each favorites
     * template takes one %s user value.
     */
    private static final String accountBase = api3Host + "account/sampleleague-2019";
    public static final String GC_ACCOUNT_LOGIN_BASE = accountBase + "/user/";
    public static final String GC_ACCOUNT_FAVORITES_LIST = accountBase + "/user-%s/favorites/list/";
    public static final String GC_ACCOUNT_FAVORITES_UPDATE = accountBase + "/user-%s/favorites/update/";
    public static final String GC_ACCOUNT_FRIENDS_FAVORITES = accountBase + "/user-%s/favorites/friends/";

    public static final String MR_BASE_URL = api3Host + "musicrecommender/sampleleague-2019";
    /**
     * The user is a %d here, unlike the %s user in the account and friend-finder templates, so a
     * numeric argument is required.
     */
    public static final String MR_FB_LIKES = MR_BASE_URL + "/user-%d/likes/";
    public static final String MR_USER_RECOMMENDATIONS = MR_BASE_URL + "/user-%d/recommendations/";
    public static final String MR_RECOMMENDATIONS = MR_BASE_URL + "/recommendations/";

    /**
     * The user %s sits inside the base, so FF_FRIENDS_LIST and FF_UPDATE_LOCATION each still take
     * that one argument.
     */
    public static final String FF_BASE_URL = api3Host + "friendfinder/sampleleague-2019/user/%s/";
    public static final String FF_FRIENDS_LIST = FF_BASE_URL + "friends/";
    public static final String FF_UPDATE_LOCATION = FF_BASE_URL + "location/";

    private static final String spotifyBase = api3Host + "spotify/";
    public static final String SPOTIFY_TOKEN_SWAP_FORMAT = spotifyBase + "swap/%s";
    public static final String SPOTIFY_TOKEN_REFRESH_FORMAT = spotifyBase + "refresh/%s";

    public static final String RATING_UPDATE_URL = api3Host + "ratings/sampleleague-2019/";
    public static final String RATING_ADD_URL = RATING_UPDATE_URL + "add/";

    public static final String S3_IMAGES_BASE = Build.isServerProductionMode() ? "https://images.vendor.example/" : "https://preprod-images.vendor.example/";
    public static final String S3_IMAGES = S3_IMAGES_BASE + "sampleleague-2019/2646681d/";
    public static final String S3_IMAGE_SCHEDULE = S3_IMAGES + "mobile/%s.jpg";

    /**
     * In non-production mode this resolves to the same preproduction host as api1Host, so alerts
     * and photos share a host there.
     */
    private static final String cdnApi1Host = Build.isServerProductionMode() ? "https://cdn-api1.vendor.example/" : "https://preprod-api1.vendor.example/";
    private static final String alertsBase = cdnApi1Host + "alerts/sampleleague-2019/";
    public static final String ALERT_PATH_GET_LIST = alertsBase + "list/lang-%d/%s/";
    public static final String ALERT_PATH_GET_ITEM = alertsBase + "alert-%s/lang-%d/%s/";

    /**
     * The only address here not chosen by Build.isServerProductionMode(); it takes two %s values.
     */
    public static final String USER_STATE_ENDPOINT = "https://user-state.vendor.example/%s/states/%s";
}
