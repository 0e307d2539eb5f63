package unnamed;

/**
 * The four error correction levels, each with its bit value.
 */
public enum ErrorCorrectionLevel {

  L(0x01),
  M(0x00),
  Q(0x03),
  H(0x02);

  public final int bits;

  ErrorCorrectionLevel(int bits) {
    this.bits = bits;
  }

  /**
   * @return the bits of the error correction level
   */
  public int getBits() {
    return bits;
  }

  /**
   * Indexed by the bits value, so FOR_BITS[b].bits == b; for example, FOR_BITS[3] is Q. The order
   * must match the constants above.
   */
  public static final ErrorCorrectionLevel[] FOR_BITS = {M, L, H, Q};

}
