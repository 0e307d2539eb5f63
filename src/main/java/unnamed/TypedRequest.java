/*
 * Base request producing U that keeps a final RequestSource of type T.
 */
package unnamed;

public abstract class TypedRequest<T, U> extends BaseRequest<U> {

    public final RequestSource<T> request;

    public TypedRequest(RequestSource<T> request) {
        this.request = request;
    }
}
