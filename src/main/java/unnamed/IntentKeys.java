/*
 * Holds the Intent extra keys used to pass a tab's id, name and url.
 */
package unnamed;

public class IntentKeys {
    public interface TabKeys {
        String ID = "key_tab_id";
        String NAME = "key_tab_name";
        String URL = "key_tab_url";
    }
}
