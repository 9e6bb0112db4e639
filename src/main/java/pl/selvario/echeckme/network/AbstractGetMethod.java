/*
 * Marks a request as GET; it keeps the parent's host-and-path URL unchanged.
 */
package pl.selvario.echeckme.network;

public abstract class AbstractGetMethod extends AbstractMethod {

    protected AbstractGetMethod(String host, String url) {
        super(host, url);
    }

}
