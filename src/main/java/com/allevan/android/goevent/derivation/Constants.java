package com.allevan.android.goevent.derivation;

public class Constants {

    public enum GOSchedulePeriod {
        Unknown,
        Before,
        During,
        After,
    }

    /**
     * Sort modes by their index in the discover_sortorder settings; Random stays last, as an index
     * past the others falls back to it.
     */
    public enum DiscoverSortMode {
        Alphabetical,
        Random,
    }
}
