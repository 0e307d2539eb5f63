/*
 * Stores a width-by-height grid of bytes as bytes[y][x], although the accessors take x before y.
 * It can render cells holding 0 or 1 as a text grid.
 */
package unnamed;

import java.util.Arrays;

/**
 * 二维字节矩阵，每个单元格占一个字节。
 */

public final class ByteMatrix {

    public final byte[][] bytes;
    public final int width;
    public final int height;

    public ByteMatrix(int width, int height) {
        // Rows come first, so each of the height arrays holds width bytes. A negative size throws
        // NegativeArraySizeException.
        bytes = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public byte get(int x, int y) {
        return bytes[y][x];
    }

    public byte[][] getBytes() {
        return bytes;
    }

    /**
     * The cast keeps only the low eight bits, so 257 is stored as 1.
     */
    public void set(int x, int y, int value) {
        bytes[y][x] = (byte) value;
    }

    public void setBoolean(int x, int y, boolean value) {
        bytes[y][x] = (byte) (value ? 1 : 0);
    }

    public void fill(byte value) {
        for (byte[] row : bytes) {
            Arrays.fill(row, value);
        }
    }

    @Override
    public String toString() {
        // Each cell prints as two characters, so a 2x1 matrix holding 1 and 0 yields " 1 0" and a
        // newline. Any value other than 0 or 1 prints as two spaces.
        StringBuilder result = new StringBuilder(2 * width * height + 2);
        for (int y = 0; y < height; ++y) {
            byte[] bytesRow = bytes[y];
            for (int x = 0; x < width; ++x) {
                switch (bytesRow[x]) {
                    case 0:
                        result.append(" 0");
                        break;
                    case 1:
                        result.append(" 1");
                        break;
                    default:
                        result.append("  ");
                        break;
                }
            }
            result.append('\n');
        }
        return result.toString();
    }
}
