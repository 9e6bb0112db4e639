/*
 * Gives each client subclass its own GingerbreadConnection as HTTP transport, created during field
 * initialization.
 */
package pl.selvario.echeckme.network;

public abstract class AbstractClient {

    protected HttpConnection connection = getConnection();

    private HttpConnection getConnection() {
        return new GingerbreadConnection();
    }

}
