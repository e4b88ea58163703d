package app.callbacks;

/**
 * Marks the screen that receives the version check; the client calls it as SplashActivity.
 */
public interface AppVersionListener {
}
