/*
 * Outside-service keys, taken from the build's AppConfig; the class can't be instantiated.
 */
package unnamed;

/**
 * Keys of outside services.
 */
public final class AppConstants {

    /** The WeChat app id (the one the application hands the SDKs). */
    public static final String WX_APP_ID = com.quavafen.stepaward.AppConfig.WX_APP_ID;

    private AppConstants() {
    }
}
