/*
 * Wraps an InputStream and reports the running count of bytes read to a ProgressCallback after
 * every read call, along with the expected total and their ratio. A negative total means the size
 * is unknown, so each read then reports -1 for all three values.
 */
package com.dordatia.operator.okhttpprogress;

import java.io.IOException;
import java.io.InputStream;

/**
 * 输入流包装,以便对读操作增加进度监控.
 */
class ProgressInputStream extends InputStream {

    private final InputStream stream;
    private final ProgressCallback listener;
    /**
     * Running count of bytes returned so far; it is never reset, so one instance tracks one pass
     * over the stream.
     */
    private long totalRead;
    private long total;

    ProgressInputStream(final InputStream stream,
                        final ProgressCallback listener,
                        final long total) {
        this.stream = stream;
        this.listener = listener;
        this.total = total;
    }

    @Override
    public int read() throws IOException {
        final int read = this.stream.read();

        if (total < 0) {
            this.listener.onProgressChanged(-1, -1, -1);
        } else if (read >= 0) {
            totalRead += 1;
            this.listener.onProgressChanged(this.totalRead, this.total, totalRead*1f/total);
        }
        return read;
    }

    @Override
    public int read(byte[] buffer, int offset, int length)
            throws IOException {
        final int read = this.stream.read(buffer, offset, length);
        if (total < 0) {
            this.listener.onProgressChanged(-1, -1, -1);
        } else if (read >= 0) {
            totalRead += read;
            this.listener.onProgressChanged(this.totalRead, this.total, totalRead*1f/total);
        }
        return read;
    }

    @Override
    public void close() throws IOException {
        if (this.stream != null) {
            this.stream.close();
        }
    }
}
