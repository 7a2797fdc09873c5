/*
 * Reports an operation's completion as success or an error code and message.
 */
package app.im;

public interface ResultCallback {
    void onError(int code, String message);

    void onSuccess();
}
