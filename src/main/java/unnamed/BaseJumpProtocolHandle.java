/*
 * Declares the hook that receives a raw launch message string and returns whether it handled it.
 */
package unnamed;

import android.content.Context;

/**
 * Handles the launch messages ({"type":...,"param":...}) the ad SDK's pages send that the SDK
 * itself does not handle; true when handled.
 */
public abstract class BaseJumpProtocolHandle {

    public abstract boolean handle(Context context, String data);
}
