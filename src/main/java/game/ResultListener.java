/*
 * Callback with one method, which receives a result as an untyped object.
 */
package game;

public interface ResultListener {

    void onResult(Object data);
}
