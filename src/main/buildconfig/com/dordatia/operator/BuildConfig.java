package com.dordatia.operator;

/** Generated at build time from src/main/buildconfig (Maven resource filtering of the pom's properties). */
public final class BuildConfig {
    public static final boolean DEBUG = ${android.debug};
    public static final String APPLICATION_ID = "${android.applicationId}";
    public static final String BUILD_TYPE = "${android.buildType}";
    public static final String FLAVOR = "${android.flavor}";
    public static final int VERSION_CODE = ${android.versionCode};
    public static final String VERSION_NAME = "${android.versionName}";
    public static final String APP_NAME = "${app.name}";
    /** MQTT servers a flex gateway may report; the first is written to a gateway that has none. */
    public static final String[] MQTT_ADDRESS = new String[] {"${app.mqttAddress}"};

    private BuildConfig() {}
}
