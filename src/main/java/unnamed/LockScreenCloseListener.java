/*
 * Callback fired when the lock screen is closed with Home or recents.
 */
package unnamed;

/**
 * Told when the lock screen is left with the Home or recents key.
 */
public interface LockScreenCloseListener {
    void onClose();
}
