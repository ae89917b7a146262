/*
 * Streams a header block's payload into a sink, frame by frame. Each read call copies from the
 * current frame's remaining bytes. Once they run out, it skips pendingSkip bytes and stops at
 * END_HEADERS. Otherwise it reads the next frame header and accepts it only as a CONTINUATION,
 * type 9, on the same stream.
 */
package unnamed;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.internal._UtilCommonKt;
import okhttp3.internal.http2.Http2;
import okhttp3.internal.http2.Http2Reader;

import okio.Buffer;
import okio.BufferedSource;
import okio.Source;
import okio.Timeout;

/**
 * Reads a header block that continues across CONTINUATION frames of the same stream.
 */
public final class Http2FrameSource implements Source {
    public int bytesRemaining;
    public int flags;
    public int pendingSkip;
    public final BufferedSource source;
    public int streamId;

    public Http2FrameSource(BufferedSource source) {
        this.source = source;
    }

    @Override
    public final Timeout timeout() {
        return source.timeout();
    }

    @Override
    public final void close() {
    }

    @Override
    public final long read(Buffer sink, long byteCount) {
        try {
            int type;
            while (true) {
                int remaining = this.bytesRemaining;
                BufferedSource source = this.source;
                if (remaining != 0) {
                    // At most byteCount bytes are requested per call; asked for 8192 with 20000 left, a full read
                    // leaves 11808 for later calls.
                    long read = source.read(sink, Math.min(byteCount, remaining));
                    if (read != -1L) {
                        this.bytesRemaining -= (int) read;
                        return read;
                    }
                    // If the underlying source ends inside a frame, this source ends as well.
                    return -1L;
                }
                // The pendingSkip bytes after the payload are discarded before the next header is
                // read, and the field is zeroed so they are skipped only once.
                source.skip(pendingSkip);
                pendingSkip = 0;
                // END_HEADERS flag: the header block is complete.
                if ((flags & 4) != 0) {
                    return -1L;
                }
                // Kept so the next frame can be checked to continue the same stream.
                int previousStreamId = this.streamId;
                int length = this.bytesRemaining = _UtilCommonKt.readMedium(source);
                type = source.readByte() & 0xff;
                flags = source.readByte() & 0xff;
                Logger frameLog = Http2Reader.Companion.getLogger();
                if (frameLog.isLoggable(Level.FINE)) {
                    frameLog.fine(Http2.INSTANCE.frameLog(true, this.streamId, length, type, flags));
                }
                // The mask drops the reserved top bit of the 32-bit stream identifier.
                int newStreamId = this.streamId = source.readInt() & 0x7fffffff;
                if (type != 9) {
                    break;
                }
                if (newStreamId != previousStreamId) {
                    c.v("TYPE_CONTINUATION streamId changed");
                    return 0L;
                }
            }
            throw new IOException(type + " != TYPE_CONTINUATION");
        } catch (Throwable t) {
            // Rethrows IOException and other checked errors unchanged, since read declares none.
            throw sneakyThrow(t);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
