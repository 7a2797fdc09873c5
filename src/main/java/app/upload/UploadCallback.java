/*
 * Receives an upload's result, byte progress, or error text.
 */
package app.upload;

public interface UploadCallback<T> {
    void onResult(T bean);

    void onProgress(long written, long total);

    void onError(String e);

}
