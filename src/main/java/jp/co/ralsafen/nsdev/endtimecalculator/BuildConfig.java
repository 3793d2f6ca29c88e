package jp.co.ralsafen.nsdev.endtimecalculator;

public final class BuildConfig {
    public static final String APPLICATION_ID = "jp.co.ralsafen.nsdev.endtimecalculator";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final Boolean bDEBUG = false;
    public static final int VERSION_CODE = 10;
    public static final String VERSION_NAME = "1.1.1";
    public static final int iVideoRerwardTimerMillisec = 1000;
}
