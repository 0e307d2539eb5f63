/*
 * An abstract generic base type that declares no members.
 */
package unnamed;

public abstract class Task<TResult> {
}
