/*
 * Single-method contract for anything able to hand out a Session.
 */
package unnamed;

public interface ProviderSource {

    Session getSession();
    
}
