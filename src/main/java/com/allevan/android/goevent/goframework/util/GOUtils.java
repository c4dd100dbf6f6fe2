/*
 * Holds the app's fixed vocabulary: integer codes for content kinds with their singular and plural
 * names, names of preference stores, and one getter per preference key. The static block fills two
 * SparseArrays from the BaseType, Name and PluralName constants when the class is first loaded.
 * The four lookup methods at the end read only those arrays, so the constants and the block must
 * be edited together. Most key getters return a literal ending in the same suffix, while a few
 * return a bare key. No getter reads or writes preferences itself.
 */
package com.allevan.android.goevent.goframework.util;

import android.util.SparseArray;

import com.allevan.android.goevent.goframework.manager.GOTutorialManager;

public class GOUtils {
    /**
     * Numeric codes for content kinds, also implemented by objects that report their own code
     * through getBaseType. The codes are not contiguous: 5 is unused, DATE is 6, and UNDEFINED
     * (-1) has no entry in either name map, so getNameForType(UNDEFINED) gives null.
     */
    public interface BaseType {
        int EVENT = 0;
        int SHOW = 1;
        int ARTIST = 2;
        int PERFORMANCE = 3;
        int VENUE = 4;
        int DATE = 6;
        int HTML = 7;
        int AD = 8;

        int UNDEFINED = -1;

        int getBaseType();
    }

    /**
     * Singular names paired with BaseType codes by the static block; each value must be distinct,
     * because getTypeForName returns the first match in key order.
     */
    public interface Name {
        String EVENT = "event";
        String SHOW = "show";
        String ARTIST = "artist";
        String PERFORMANCE = "performance";
        String VENUE = "venue";
        String HTML = "html";
        String DATE = "date";
        String AD = "ad";
    }

    /**
     * Plural forms matched only by getTypeForPluralName and getPluralNameForType; a singular name
     * such as "show" is not found here and falls back to EVENT.
     */
    public interface PluralName {
        String EVENT = "events";
        String SHOW = "shows";
        String ARTIST = "artists";
        String PERFORMANCE = "performances";
        String VENUE = "venues";
        String HTML = "htmls";
        String DATE = "dates";
        String AD = "ads";
    }

    /**
     * The default Shared Preferences name
     */
    public static final String SHARED_PREFS = "goevent";
    /**
     * These and SHARED_PREFS are plain constants rather than getters, and none of them carries the
     * suffix that most keys below end with.
     */
    public static final String NOTIFICATION_PREFS = "notifications";
    public static final String JOURNEY = "journey";
    public static final String BEACON_PREFS = "beacons";

    /**
     * Builds one key per tutorial type by placing tutorialType.toString() between a fixed prefix
     * and the shared suffix; a null type throws NullPointerException, and two types with the same
     * toString value would share one key.
     */
    public static String getTutorialKey(GOTutorialManager.Type tutorialType) {
        return "tutorial_displayed_" + tutorialType.toString() + "_hydroplaneracingleague-2019";
    }


    /**
     * Key to retrieve the last synced Application Version
     */
    public static String getApplicationVersionKey() {
        return "application_version_hydroplaneracingleague-2019";
    }

    /**
     * Key to retrieve the Language
     */
    public static String getLanguage() {
        return "language_hydroplaneracingleague-2019";
    }
    public static String getGcUser() {
        return "gc_user_hydroplaneracingleague-2019";
    }
    /**
     * Unlike getGcUser, this key has no suffix, so it is the same string whatever suffix the other
     * keys use.
     */
    public static String getGcUserIdKey() {
        return "gc_user_id";
    }

    /**
     * Key to retrieve whether the On-Boarding is finished
     */
    public static String getOnBoardingIsFinishedKey() {
        return "onboarding_is_finished_hydroplaneracingleague-2019";
    }

    public static String getStartingStateKey() {
        return "state_hydroplaneracingleague-2019";
    }

    public static String getRootStateKey() {
        return "root_state_hydroplaneracingleague-2019";
    }

    /**
     * Key to retrieve the value used for the timer of Alert Notifications.
     */
    public static String getAlertTimeKey() {
        return "alert_time_before_hydroplaneracingleague-2019";
    }

    /**
     * Despite the name, this returns a key string, not an identifier of the device; getLanguage,
     * getGcUser and getConsent likewise return key names, not stored values.
     */
    public static String getDeviceId() {
        return "device_id_hydroplaneracingleague-2019";
    }

    /* MAP */

    public static String getMapPersonalMarkersKey() {
        return "map_personal_markers_hydroplaneracingleague-2019";
    }

    public static String getMapSearchResultTypeKey() {
        return "map_search_result_type_hydroplaneracingleague-2019";
    }

    public static String getMapSearchResultIdKey() {
        return "map_search_result_id_hydroplaneracingleague-2019";
    }

    public static String getPrivacyAcceptedKey() {
        return "privacy_accepted_hydroplaneracingleague-2019";
    }

    public static String getColocatorDisable() {
        return "colocatorDisable_hydroplaneracingleague-2019";
    }

    public static String getFbPlacesOnMapKey() {
        return "fb_places_first_time_hydroplaneracingleague-2019";
    }

    /* RATINGS */

    public static String getRatingsKey() {
        return "rating_hydroplaneracingleague-2019";
    }

    /* GC ACCOUNT */

    public static String getMetricsFacebookIdKey() { return "metrics_facebook_id_hydroplaneracingleague-2019"; }

    public static String getMetricsFacebookIdentityTimeKey() { return "metrics_facebook_identity_time_hydroplaneracingleague-2019"; }

    public static String getFavoriteKey() {
        return "favorites_hydroplaneracingleague-2019";
    }

    public static String getShareFavoritesKey() {
        return "share_favorites_hydroplaneracingleague-2019";
    }

    public static String getFiendsFavoritePrefsKey() {
        return "friends_favorites_prefs_key_hydroplaneracingleague-2019";
    }

    /* GCM PREFS */

    public static String getMessagingRegisteringBackoffKey() {
        return "registering_backoff";
    }

    public static String getMessagingRegistrationIdKey() {
        return "registration_id";
    }

    public static String getMessagingRegistrationLangKey() {
        return "registration_lang";
    }

    public static String getMessagingUnregisteringBackoffKey() {
        return "unregistering_backoff";
    }

    public static String getMessagingRegistrationStateKey() { return "state"; }

    public static String getMessagingPrefs() {
        return "gcm_hydroplaneracingleague-2019";
    }
    public static String getFacebookPrefId() {
        return "facebook_hydroplaneracingleague-2019";
    }
    public static String getPushTargetKey() {
        return "pushTarget_hydroplaneracingleague-2019";
    }

    public static String getMetricsKey() {
        return "metrics_hydroplaneracingleague-2019";
    }

    public static String getTermOfUseKey() {
        return "termsofuse_hydroplaneracingleague-2019";
    }

    public static String getConsent() {
        return "consent_hydroplaneracingleague-2019";
    }

    /* JOURNEY NOTIFICATION PREFS */

    public static String getFanjourneySubscribeKey() {
        return "fanjourney_subscribe_hydroplaneracingleague-2019";
    }

    public static String getBluetoothIsSetKey() {
        return "bluetooth_is_set_hydroplaneracingleague-2019";
    }

    public static String getBluetoothActivatedKey() {
        return "bluetooth_activated_hydroplaneracingleague-2019";
    }

    public static String getCameraIsSetKey() {
        return "photo_permission_is_set_hydroplaneracingleague-2019";
    }

    public static String getCameraPermissionKey() {
        return "photo_permission_hydroplaneracingleague-2019";
    }

    public static String getLocationIsSetKey() {
        return "location_permission_is_set_hydroplaneracingleague-2019";
    }

    public static String getLocationPermissionKey() {
        return "location_permission_hydroplaneracingleague-2019";
    }

    public static String getJourneyEventsKey() {
        return "journey_events_hydroplaneracingleague-2019";
    }

    public static String getJourneyIsRunningKey() {
        return "journey_is_running_hydroplaneracingleague-2019";
    }

    public static String getJourneyIsEnabledKey() {
        return "journey_is_enabled_hydroplaneracingleague-2019";
    }

    public static String getNotifcationIsSetKey() {
        return "notification_is_set_hydroplaneracingleague-2019";
    }

    public static String getNotificationPermissionKey() {
        return "notification_permission_hydroplaneracingleague-2019";
    }

    public static String getJourneyShowsIds() {
        return "journey_shows_hydroplaneracingleague-2019";
    }

    public static String getJourneyShowsRemovedKey() {
        return "journey_shows_removed_hydroplaneracingleague-2019";
    }

    /* NOTIFICATION*/

    public static String getDeezer(){
        return "deezer_hydroplaneracingleague-2019";
    }

    public static String getDeezerPopupShown(){
        return "deezer_popup_shown_hydroplaneracingleague-2019";
    }

    public static String getDeezerVipLoungeFormCompleted(){
        return "deezerVipLoungeFormCompleted_hydroplaneracingleague-2019";
    }

    public static String getNotification() {
        return "notification_hydroplaneracingleague-2019";
    }

    public static String getSound() {
        return "sound_hydroplaneracingleague-2019";
    }

    public static String getNotificationSound() {
        return "notification_sound_hydroplaneracingleague-2019";
    }

    public static String getNotificationVibration() {
        return "notification_vibration_hydroplaneracingleague-2019";
    }

    /* SPOTIFY */
    public static String getSpotifyClientTokenExpiration() {
        return "spotifyClientTokenExpiration_hydroplaneracingleague-2019";
    }

    public static String getSpotifyAccessToken() {
        return "spotifyAccessToken_hydroplaneracingleague-2019";
    }

    public static String getSpotifyTokenExpiration() {
        return "spotifyTokenExpiration_hydroplaneracingleague-2019";
    }

    public static String getSpotifyIsPremium() { return "spotifyIsPremium_hydroplaneracingleague-2019"; }

    public static String getSpotifyRefreshToken() {
        return "spotifyRefreshToken_hydroplaneracingleague-2019";
    }

    public static String getSpotifyClientAccessToken() {
        return "spotifyClientAccessToken_hydroplaneracingleague-2019";
    }


    /* METRICS */

    public static String getNewBasicMetrics() {
        return "new_basic_metrics_hydroplaneracingleague-2019";
    }
    public static String getNewPushMetrics() {
        return "new_push_metrics_hydroplaneracingleague-2019";
    }

    /* AUDIO QUIZ */
    public static String getAudioQuizBestScore() {
        return "audio_quiz_best_score_hydroplaneracingleague-2019";
    }

    /** Battery Notification **/

    public static String getBatteryLastAlertDate() {
        return "last_alert_date_hydroplaneracingleague-2019";
    }

    /** Music Recommender **/

    public static String getMusicRecommenderHasBeenUsed() {
        return "music_recommender_has_been_used_hydroplaneracingleague-2019";
    }

    public static String getMusicRecommenderHasResults() {
        return "music_recommender_has_results_hydroplaneracingleague-2019";
    }

    public static String getTeaserKey() {
        return "teaser_displayed_hydroplaneracingleague-2019";
    }

    /**
     * Bare key without the shared suffix, unlike the permission keys above it.
     */
    public static String getLocationNeverAskAgain() {
        return "location_never_ask_again";
    }

    public static String getFirstFavoriteAnimationPerformed() { return "favorite_reminder_animation_performed_hydroplaneracingleague-2019";}

    // Friends Finder
    public static String getFriendsFinderSharingActivated() {
        return "friends_finder_sharing_activated_hydroplaneracingleague-2019";
    }

    public static String getFriendsFinderOnboardingStageKey() {
        return "friends_finder_onboarding_stage_hydroplaneracingleague-2019";
    }

    public static String getFriendsFinderMaxFiendsOnMapKey() {
        return "friends_finder_max_friends_on_map_hydroplaneracingleague-2019";
    }

    /**
     * Keyed by BaseType code; SparseArray keeps keys sorted, so index i in the scans below visits
     * codes 0, 1, 2, 3, 4, 6, 7, 8 in that order.
     */
    private static SparseArray<String> typeNames;
    private static SparseArray<String> pluralTypeNames;


    static {
        // Runs once at class load, before any lookup can happen. A code added to BaseType needs a
        // put in both arrays, or getNameForType returns null for it and its name falls back to
        // EVENT in the reverse lookups. A repeated put for the same code replaces the earlier
        // name.
        typeNames = new SparseArray<>();
        typeNames.put(BaseType.EVENT, Name.EVENT);
        typeNames.put(BaseType.SHOW, Name.SHOW);
        typeNames.put(BaseType.ARTIST, Name.ARTIST);
        typeNames.put(BaseType.PERFORMANCE, Name.PERFORMANCE);
        typeNames.put(BaseType.VENUE, Name.VENUE);
        typeNames.put(BaseType.DATE, Name.DATE);
        typeNames.put(BaseType.HTML, Name.HTML);
        typeNames.put(BaseType.AD, Name.AD);

        // Filled with the same eight codes as typeNames, so a code resolves in both maps or in
        // neither.
        pluralTypeNames = new SparseArray<>();
        pluralTypeNames.put(BaseType.EVENT, PluralName.EVENT);
        pluralTypeNames.put(BaseType.SHOW, PluralName.SHOW);
        pluralTypeNames.put(BaseType.ARTIST, PluralName.ARTIST);
        pluralTypeNames.put(BaseType.PERFORMANCE, PluralName.PERFORMANCE);
        pluralTypeNames.put(BaseType.VENUE, PluralName.VENUE);
        pluralTypeNames.put(BaseType.DATE, PluralName.DATE);
        pluralTypeNames.put(BaseType.HTML, PluralName.HTML);
        pluralTypeNames.put(BaseType.AD, PluralName.AD);
    }

    /**
     * Reverse lookup by linear scan, returning the lowest code whose name equals typeName. A name
     * not in the map, an empty string or null yields EVENT, not UNDEFINED.
     */
    public static int getTypeForName(String typeName) {
        int len = typeNames.size();
        for (int i = 0; i < len; i++) {
            if (typeNames.valueAt(i).equals(typeName)) {
                return typeNames.keyAt(i);
            }
        }
        return BaseType.EVENT;
    }

    /**
     * Same scan as getTypeForName, but over pluralTypeNames. "dates" is reached after keys 0 to 4
     * and returns 6, while "date", "", null or any unknown text falls through to EVENT (0). A
     * caller therefore cannot tell a failed lookup from a real "events".
     */
    public static int getTypeForPluralName(String typeName) {
        int len = pluralTypeNames.size();
        for (int i = 0; i < len; i++) {
            // The comparison is exact and case-sensitive, so "Shows" or "shows " does not match
            // and yields EVENT.
            if (pluralTypeNames.valueAt(i).equals(typeName)) {
                return pluralTypeNames.keyAt(i);
            }
        }
        return BaseType.EVENT;
    }

    /**
     * Returns null for any code not mapped, such as UNDEFINED (-1) or 5. DATE (6) returns "date".
     */
    public static String getNameForType(int baseType) {
        return typeNames.get(baseType);
    }

    /**
     * Returns null for unmapped codes. DATE (6) returns "dates".
     */
    public static String getPluralNameForType(int baseType) {
        return pluralTypeNames.get(baseType);
    }
}
