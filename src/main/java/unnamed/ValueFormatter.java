/*
 * Generic contract that turns a value of type T into display text.
 */
package unnamed;

public interface ValueFormatter<T>{
    String format(T value);
}
