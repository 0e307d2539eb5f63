package unnamed;

import androidx.collection.SimpleArrayMap;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import androidx.collection.ArrayMap;

import java.security.MessageDigest;
import java.util.Map;

/**
 * Used as a cache key. Equality and hash depend only on the stored values, so option sets with
 * equal contents share cache entries.
 */
public final class GlideOptions implements Key {
  public final ArrayMap<Option<?>, Object> values = new ArrayMap<>();

  public void putAll(GlideOptions other) {
    values.putAll((SimpleArrayMap<Option<?>, Object>) other.values);
  }

  /** Puts the given value in the map overwriting any existing values for the given key. */
  public <T> GlideOptions set(Option<T> option, T value) {
    values.put(option, value);
    return this;
  }

  /**
   * Returns the value for the given key or if the key has not been set the default value associated
   * with the given key.
   *
   * @see Option#getDefaultValue()
   */
  @SuppressWarnings("unchecked")
  public <T> T get(Option<T> option) {
    // Checking containsKey lets an explicitly stored null be returned instead of the default.
    return values.containsKey(option) ? (T) values.get(option) : option.getDefaultValue();
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof GlideOptions) {
      GlideOptions other = (GlideOptions) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public void updateDiskCacheKey(MessageDigest md) {
    // Only options stored in the map enter the digest. An option left at its default contributes
    // nothing.
    for (Map.Entry<Option<?>, Object> entry : values.entrySet()) {
      updateDigest(entry.getKey(), entry.getValue(), md);
    }
  }

  @SuppressWarnings("unchecked")
  public static <T> void updateDigest(
      Option<T> key, Object value, MessageDigest md) {
    // The cast is unchecked. It relies on each stored value having the type of its Option, as
    // set() enforces.
    key.update((T) value, md);
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + values + '}';
  }
}
