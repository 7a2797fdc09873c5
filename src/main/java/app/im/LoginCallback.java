/*
 * Receives a login outcome: a result, or the failing action, code and message.
 */
package app.im;

public interface LoginCallback {
    void onError(String action, int code, String message);

    void onSuccess(Object result);
}
