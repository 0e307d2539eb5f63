/*
 * Empty entry point whose main method takes arguments and does nothing.
 */
package www.youcku.com.youchebutler.bean;

public class Test {

    public static void main(String[] args) {
    }

}
