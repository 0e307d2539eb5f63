/*
 * Accepts a value of any type stored under a string key.
 */
package unnamed;

public interface KeyValueSetter {
    void setKeyValue(String key, Object object);
}
