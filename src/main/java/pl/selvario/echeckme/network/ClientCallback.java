/*
 * Receives progress as a percentage from 0 to 100 while a response body is copied.
 */
package pl.selvario.echeckme.network;

public interface ClientCallback {

    public void onProgressUpdate(int progress);

}
