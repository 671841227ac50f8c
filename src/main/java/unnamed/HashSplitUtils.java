/*
 * Splits text on '#'. Null or empty input yields a one-element array holding null.
 */
package unnamed;

import android.text.TextUtils;

/**
 * 以#为分隔符分割text
 */
public class HashSplitUtils {
    public static String[] splitByHash(String text) {
        if (text == null || TextUtils.isEmpty(text)) {
            return new String[1];
        }
        return text.split("#");
    }
}
