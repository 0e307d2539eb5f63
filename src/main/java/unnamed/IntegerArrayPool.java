/*
 * Supplies the int[]-specific operations a primitive array pool needs: a pool size of 4, array
 * length, allocation and a log tag.
 */
package unnamed;

public final class IntegerArrayPool implements PrimitiveArrayAdapter<int[]> {
    @Override
    public int getPoolSize() {
        return 4;
    }

    @Override
    public int getArrayLength(int[] array) {
        return array.length;
    }

    @Override
    public int[] newArray(int size) {
        return new int[size];
    }

    @Override
    public String getTag() {
        return "IntegerArrayPool";
    }
}
