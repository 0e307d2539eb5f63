/*
 * Converts milliseconds to whole seconds, passing -1 through unchanged.
 */
package unnamed;

/**
 *
 * <h3>时间工具类</h3>
 */
public final class TimeConverter {

     /**
     *
     * <p>将毫秒化成秒，-1 原样返回</p>
     * @return 毫秒->秒
     */
      public static int toSeconds(int mills) {
          if (mills == -1) {
              return -1;
          }
          // Integer division truncates toward zero: 1999 gives 1, and -1500 gives -1.
          return mills / 1000;
      }

}
