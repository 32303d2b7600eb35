package sggs.android.witchhouse;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
