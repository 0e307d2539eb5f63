/*
 * Contract for objects that can be registered and later unregistered.
 */
package unnamed;

public interface Registrable {
    void register();

    void unRegister();
}
