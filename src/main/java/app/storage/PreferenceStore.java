package app.storage;

/**
 * Instance view of PrefStore for callers that use getInstance().
 */
public class PreferenceStore {
    /**
     * This class holds no state of its own. Every call goes to PrefStore, so both classes see the
     * same values.
     */
    private static final PreferenceStore INSTANCE = new PreferenceStore();

    public static PreferenceStore getInstance() {
        return INSTANCE;
    }

    /**
     * Null when the key is absent.
     */
    public String getString(String key) {
        return PrefStore.getString(key, null);
    }

    public void put(String key, String value) {
        PrefStore.putString(key, value);
    }
}
