/*
 * Resolver that produces a string from a target object, a key and arguments.
 */
package unnamed;

public interface StringResolver extends Resolver {

    String resolve(Object target, String key, Object args);
}
