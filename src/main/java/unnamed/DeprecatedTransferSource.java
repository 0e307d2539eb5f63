/*
 * A deprecated marker type that joins TransferSource and TransferListener into one type.
 */
package unnamed;

@Deprecated
public interface DeprecatedTransferSource extends TransferSource, TransferListener {

}
