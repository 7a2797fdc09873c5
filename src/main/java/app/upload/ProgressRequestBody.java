/*
 * Wraps another request body so that writing it reports cumulative bytes sent against the total
 * length. writeTo routes the wrapped body through a CountingSink, which forwards each chunk and
 * then calls the listener.
 */
package app.upload;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {

    // 实际的待包装请求体
    public RequestBody body;
    // 进度回调接口
    public ProgressListener listener;
    /**
     * Zero means not yet read, so a body whose length is 0 is queried on every call; an
     * IOException returns -1 without caching.
     */
    public long cachedLength;

    public ProgressRequestBody(RequestBody requestBody, ProgressListener listener) {
        this.body = requestBody;
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        try {
            if (this.cachedLength == 0) {
                this.cachedLength = body.contentLength();
            }
            return this.cachedLength;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;

    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A new CountingSink per writeTo call restarts the count at zero, so a repeated write
        // reports progress from the beginning.
        BufferedSink bufferedSink = Okio.buffer(new CountingSink(sink));
        body.writeTo(bufferedSink);
        // Flushing pushes the buffered tail through the counting sink, so the last progress call
        // reaches the full length.
        bufferedSink.flush();
    }


    public interface ProgressListener {
        void onProgress(long written, long total);
    }

    /**
     * 获取listener
     */
    public static ProgressListener getListener(ProgressRequestBody progressRequestBody) {
        return progressRequestBody.listener;
    }

    /**
     * 由于要获知写入量，需要重写CountingSink
     */
    public final class CountingSink extends ForwardingSink {

        //当前写入字节数
        public long bytesWritten = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;
            //回调上传接口
            getListener(ProgressRequestBody.this).onProgress(bytesWritten, contentLength());
        }
    }
}
