/*
 * Booking view that is told when a value of some integer type changes.
 */
package unnamed;

public interface NewCarBookingView  extends BaseView {
    void onValueChanged(int type, Object o);
}
