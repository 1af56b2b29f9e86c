/*
 * Wraps another RequestBody so its bytes pass through a forwarding sink that counts them and
 * reports progress; length and content type come straight from the delegate. writeTo builds the
 * counting sink on the first non-Buffer sink, keeps it in a field, and flushes it after each
 * delegate write. Writes into an in-memory Buffer skip the counter and report no progress.
 */
package cn.calsaza.nativeui.server.body;

import androidx.annotation.NonNull;

import cn.calsaza.function.util.Logger;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * <p>Description: 上传大文件时，带进度监听，可统一采用此方法<p>
 */
public class ProgressRequestBody extends RequestBody {
    private final String tag = ProgressRequestBody.class.getSimpleName();
    private RequestBody delegate;
    private ProgressListener listener;
    private BufferedSink bufferedSink;

    public ProgressRequestBody(RequestBody delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    private Sink wrapSink(Sink sink) {

        return new ForwardingSink(sink) {
            //当前写入字节数
            long bytesWritten = 0L;
            //总字节长度，避免多次调用contentLength()方法
            long totalLength = 0L;

            @Override
            public void write(@NonNull Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                if (totalLength == 0L) {
                    // The delegate's length is fetched on the first write and reused; totalLength
                    // of zero means it has not been fetched yet.
                    totalLength = contentLength();
                }
                bytesWritten += byteCount;
                // Float division keeps the fraction. For example, 512 of 2048 bytes gives 0.25 *
                // 100 = 25, where long division would give 0.
                int percentage = (int) (bytesWritten / (float) totalLength * 100);
                Logger.i(tag + "，sink progress" + "=" + percentage);
                //回调
                if (null != listener) {
                    // done turns true once the counted bytes equal the delegate's length.
                    boolean done = bytesWritten == totalLength;
                    listener.onProgress(bytesWritten, totalLength, done);
                }
            }
        };
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        if (sink instanceof Buffer) {
            //Dont wrap a buffer.
            delegate.writeTo(sink);
        } else {
            if (null == bufferedSink) {
                // The wrapped sink is built once and reused on later calls, so its byte count
                // carries on from earlier writes.
                bufferedSink = Okio.buffer(wrapSink(sink));
            }
            //写入
            delegate.writeTo(bufferedSink);
            //必须调用flush，否则最后一部分数据可能不会被写入
            bufferedSink.flush();
        }
    }
}
