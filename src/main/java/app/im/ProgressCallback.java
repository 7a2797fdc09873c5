/*
 * Reports progress updates, then success or an error code with message.
 */
package app.im;

import com.solrenor.lib.data.ProgressInfo;

public interface ProgressCallback {
    void onError(int code, String message);

    void onProgress(ProgressInfo progressInfo);

    void onSuccess();
}
