/*
 * Wraps an OutputStream and reports the running count of bytes written to a ProgressCallback after
 * each write. The inner write runs first, so the callback fires only after the wrapped stream
 * accepted the bytes, and a throwing write reports nothing. A negative total reports -1 for count,
 * total and ratio.
 */
package com.dordatia.operator.okhttpprogress;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 输出流包装,以便对写操作增加进度监控.
 */
class ProgressOutputStream extends OutputStream {

    private final OutputStream stream;

    private final ProgressCallback listener;

    /**
     * Running sum across all write calls; flush and close leave it unchanged.
     */
    private long totalWritten;
    private long total;

    ProgressOutputStream(OutputStream stream, ProgressCallback listener,long total) {
        this.stream = stream;
        this.listener = listener;
        this.total = total;
    }

    @Override
    public void write(byte[] buffer, int offset, int length)
            throws IOException {
        stream.write(buffer, offset, length);
        if (total < 0) {
            this.listener.onProgressChanged(-1, -1, -1);
        } else {
            // The amount added is the smaller of length and the array size, e.g., writing 512
            // bytes from a 1024-byte buffer adds 512.
            if (length < buffer.length) {
                totalWritten += length;
            } else {
                totalWritten += buffer.length;
            }
            this.listener.onProgressChanged(this.totalWritten, this.total, totalWritten*1f/total);
        }
    }

    @Override
    public void write(int oneByte) throws IOException {
        stream.write(oneByte);
        if (total < 0) {
            this.listener.onProgressChanged(-1, -1, -1);
        } else {
            totalWritten += 1;
            this.listener.onProgressChanged(this.totalWritten, this.total, totalWritten*1f/total);
        }
    }

    @Override
    public void close() throws IOException {
        if (this.stream != null) {
            this.stream.close();
        }
    }

    @Override
    public void flush() throws IOException {
        if (this.stream != null) {
            this.stream.flush();
        }
    }
}
