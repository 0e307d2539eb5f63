/*
 * View callback that receives an event as an integer code plus an object payload.
 */
package unnamed;

public interface ObjectEventListener extends BaseView {
	void onEvent(int code, Object object);
}
