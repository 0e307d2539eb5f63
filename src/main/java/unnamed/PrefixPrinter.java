/*
 * Printer subclass whose print joins the stored prefix and the text with a colon.
 */
package unnamed;

public class PrefixPrinter extends Printer {

    public String prefix;

    public PrefixPrinter(String p) {
        prefix = p;
    }

    @Override
    public void print(String x) {
        // For example, a prefix of "net" and the text "up" produce "net:up".
        String t = prefix + ":" + x;
    }

}
