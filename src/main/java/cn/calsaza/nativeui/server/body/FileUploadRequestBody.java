/*
 * Streams a file into an OkHttp request body starting from a stored offset, reading 2048 bytes at
 * a time and reporting progress to an optional listener after each chunk. The offset moves forward
 * as chunks are written. When writing ends, it is set to the file pointer, so calling writeTo
 * again on the same instance resumes where reading stopped instead of at begin.
 */
package cn.calsaza.nativeui.server.body;

import androidx.annotation.NonNull;

import cn.calsaza.function.util.Logger;

import java.io.IOException;
import java.io.RandomAccessFile;

import javax.annotation.Nullable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

//从指定偏移处读取文件写入请求体，记录已写入位置以便继续传输
//此方式为把大文件切分2kb去做处理
public class FileUploadRequestBody extends RequestBody {
    private final String tag = FileUploadRequestBody.class.getSimpleName();
    private long offset, fileLength = 0;
    private String filePath;
    private ProgressListener listener;

    public FileUploadRequestBody(long begin, String filePath, ProgressListener listener) {
        offset = begin;
        this.filePath = filePath;
        this.listener = listener;
    }

    @Nullable
    @Override
    public MediaType contentType() {
        return MediaType.parse("multipart/form-data");
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(filePath, "r");
        // The length is read from the file on the first write and reused afterwards; zero means it
        // has not been read yet.
        if (fileLength == 0) {
            fileLength = raf.length();
        }
        if (offset != 0) {
            raf.seek(offset);
        }
        byte[] b = new byte[2048]; //每次读写2KB
        int len;
        boolean done;
        try {
            while ((len = raf.read(b)) != -1) {
                sink.write(b, 0, len);
                offset += len;
                if (null != listener) {
                    // done is true only when the offset reaches the file length. For example, a
                    // 5000-byte file from offset 0 reports 2048, 4096 and then 5000 with done
                    // true.
                    done = offset == fileLength;
                    listener.onProgress(offset, fileLength, done);
                }
            }
        } catch (Exception e) {
            Logger.i(tag + ", 上传中断, errMsg=" + e.getMessage());
            // Non-IO exceptions are wrapped so the method only throws IOException.
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        } finally {
            offset = raf.getFilePointer();
            raf.close();
            Logger.i(tag + ", 上传流关闭");
        }
    }
}
