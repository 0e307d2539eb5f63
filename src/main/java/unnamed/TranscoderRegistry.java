/*
 * Keeps an ordered list of transcoders and looks them up by a data class and a resource class.
 * register appends, and get returns the first entry whose types fit, so earlier registrations win
 * over later ones. When the data class already is the resource type, both lookups skip the list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains all registered transcoders keyed by the classes that can be transcoded.
 */
public class TranscoderRegistry {
  public final List<TranscoderEntry<?, ?>> transcoders = new ArrayList<>();

  public synchronized <Z, R> void register(Class<Z> transformedClass,
      Class<R> resourceClass, ec2<Z, R> transcoder) {
    transcoders.add(new TranscoderEntry<>(transformedClass, resourceClass, transcoder));
  }

  public synchronized <Z, R> ec2<Z, R> get(Class<Z> dataClass,
      Class<R> resourceClass) {
    // If the data class is already a subtype of the resource class, ix2.b() is returned instead of
    // a registered entry.
    if (resourceClass.isAssignableFrom(dataClass)) {
      return ix2.b();
    }
    for (TranscoderEntry<?, ?> entry : transcoders) {
      if (entry.matches(dataClass, resourceClass)) {
        @SuppressWarnings("unchecked") ec2<Z, R> result =
            (ec2<Z, R>) entry.transcoder;
        return result;
      }
    }
    // When nothing fits, get throws rather than returning null.
    throw new IllegalArgumentException("No transcoder registered to transcode from " + dataClass
        + " to " + resourceClass);
  }

  /**
   * Returns a list of all resource classes that can be transcoded from the given data class.
   */
  @SuppressWarnings({"unchecked"})
  public synchronized <Z, R> List<Class<R>> getResourceClasses(
      Class<Z> dataClass, Class<R> resourceClass) {
    List<Class<R>> result = new ArrayList<>();
    if (resourceClass.isAssignableFrom(dataClass)) {
      result.add(resourceClass);
      return result;
    }
    for (TranscoderEntry<?, ?> entry : transcoders) {
      if (entry.matches(dataClass, resourceClass)) {
        // Adds the requested resourceClass once per matching entry, so two matches yield two equal
        // items and no match yields an empty list.
        result.add(resourceClass);
      }
    }
    return result;
  }

  public static final class TranscoderEntry<Z, R>  {
    public final Class<Z> dataClass;
    public final Class<R> resourceClass;
    public final ec2<Z, R> transcoder;

    public TranscoderEntry(
        Class<Z> dataClass, Class<R> resourceClass,
        ec2<Z, R> transcoder) {
      this.dataClass = dataClass;
      this.resourceClass = resourceClass;
      this.transcoder = transcoder;
    }

    public boolean matches(Class<?> dataClass, Class<?> resourceClass) {
      // The entry's data type must be a supertype of the requested one, and its output a subtype
      // of the wanted resource. An entry from Bitmap to BitmapDrawable serves a request for
      // Drawable.
      return this.dataClass.isAssignableFrom(dataClass)
          && resourceClass.isAssignableFrom(this.resourceClass);
    }
  }
}
