package app.reader;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Reads lines ending in LF or CRLF, with the terminator removed. Bytes come through an 8192-byte
 * buffer, and all calls lock on the stream.
 */
class LineReader implements Closeable {

    /*
     * the source stream
     */
    private final InputStream in;

    /*
     * byte source buffer
     */
    private byte[] buf;

    /*
     * position of the next unread byte in the buffer
     */
    private int bufferPos;

    /*
     * end of the valid data in the buffer; -1 marks an unterminated line
     */
    private int bufferLen;

    /*
     * the encoding
     */
    private final Charset charset;

    public LineReader(InputStream in, Charset charset) {
        if (null == charset) {
            throw new NullPointerException();
        }

        // Only UTF-8 is accepted. Scanning raw bytes for LF and CR works because those bytes never
        // occur inside a multi-byte UTF-8 sequence.
        if (!charset.equals(StandardCharsets.UTF_8)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        this.in = in;
        this.charset = charset;
        this.buf = new byte[8192];
    }

    /**
     * On success, bufferPos is 0 and bufferLen is the byte count, at least 1. At end of stream
     * this throws EOFException and leaves both fields unchanged.
     */
    private void fillBuffer() throws IOException {
        int read = in.read(buf, 0, buf.length);
        if (read == -1) {
            throw new EOFException();
        }
        bufferPos = 0;
        bufferLen = read;
    }

    /**
     * Returns true if the stream ended inside an unterminated line.
     *
     * @return
     */
    public boolean hasReachedEnd() {
        return bufferLen == -1;
    }

    @Override
    public void close() throws IOException {
        // Locking on the stream keeps close and readLine from overlapping. A null buf marks the
        // reader closed, so a second close does nothing.
        synchronized (in) {
            if (buf != null) {
                buf = null;
                in.close();
            }
        }
    }

    public String readLine() throws IOException {
        synchronized (in) {
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }

            // Read more data if we are at the end of the buffered data.
            // Though it's an error to read after an exception, we will let {@code
            // fillBuffer()} throw again if that happens; thus we need to handle
            // bufferLen == -1 as well as bufferLen == bufferPos.
            if (bufferPos >= bufferLen) {
                fillBuffer();
            }
            // Try to find LF in the buffered data and return the line if successful.
            for (int lineEnd = bufferPos; lineEnd != bufferLen; lineEnd++) {
                if (buf[lineEnd] == '\n') {
                    int lineStart = bufferPos;
                    int lineLength = lineEnd - lineStart;

                    // The lineEnd != lineStart check stops a leading LF from looking at a byte
                    // before this line. For example, bytes "ab\r\n" give lineLength 3, then 2.
                    if (lineEnd != lineStart && buf[lineEnd - 1] == '\r') {
                        lineLength--;
                    }
                    String res = new String(buf, lineStart, lineLength, charset.name());
                    // Moves past the LF so the next call starts on the following line.
                    bufferPos = lineEnd + 1;
                    return res;
                }
            }

            // Let's anticipate up to 80 characters on top of those already read.
            ByteArrayOutputStream out = new ByteArrayOutputStream(bufferLen - bufferPos + 80) {
                @Override
                public String toString() {
                    // The CR is stripped here rather than per chunk, because the CR and the LF can
                    // land in different buffer fills.
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // Since we control the charset this will never happen.
                    }
                }
            };

            while (true) {
                out.write(buf, bufferPos, bufferLen - bufferPos);
                // Mark unterminated line in case fillBuffer throws EOFException or IOException.
                bufferLen = -1;
                // If this throws, the bytes already copied into out are dropped and bufferLen
                // stays -1, which hasReachedEnd then reports.
                fillBuffer();

                // Try to find LF in the buffered data and return the line if successful.
                for (int lineEnd = bufferPos; lineEnd != bufferLen; lineEnd++) {
                    if (buf[lineEnd] == '\n') {
                        int lineLength = lineEnd - bufferPos;
                        int lineStart = bufferPos;

                        // When the LF is the first byte of the new fill, nothing new is written. A
                        // CR left at the end of out is still removed by toString.
                        if (lineEnd != lineStart) {
                            out.write(buf, lineStart, lineLength);
                        }
                        bufferPos = lineEnd + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

}
