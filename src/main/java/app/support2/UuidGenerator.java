/*
 * Builds a UUID in the version 5 layout by hashing, with SHA-1, a namespace followed by the string
 * of a fresh random UUID. The name is random, so each call returns a different UUID rather than a
 * reproducible one. toBytes and fromBytes turn a long into eight bytes and back, in either byte
 * order.
 */
package app.support2;

import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;
import java.util.UUID;

public class UuidGenerator {
    static byte[] toBytes(long value, ByteOrder byteOrder) {
        byte[] result = new byte[8];
        int i;
        if (byteOrder == ByteOrder.BIG_ENDIAN) {
            for (i = 7; i >= 0; --i) {
                // In big-endian order the lowest byte is written last, so 0x0102 ends as 01 02 at
                // indexes 6 and 7.
                result[i] = (byte) (255L & value);
                value >>= 8;
            }
        } else {
            for (i = 0; i < 8; ++i) {
                result[i] = (byte) (255L & value);
                value >>= 8;
            }
        }

        return result;
    }

    public static UUID createNameUuid(UUID namespace) {
        UUID uuid = UUID.randomUUID();

        String name = uuid.toString();

        byte[] nameBytes = name.getBytes(Charset.forName("UTF-8"));

        Objects.requireNonNull(nameBytes, "name == null");

        byte[] sha1Digest;
        try {
            MessageDigest DIGEST = MessageDigest.getInstance("SHA-1");
            if (namespace == null) {
                byte[] bytes = new byte[16];
                // With no namespace, sixteen zero bytes take its place, keeping the hashed prefix
                // 16 bytes long.
                DIGEST.update(bytes);
            } else {
                DIGEST.update(toBytes(namespace.getMostSignificantBits(), ByteOrder.BIG_ENDIAN));
                DIGEST.update(toBytes(namespace.getLeastSignificantBits(), ByteOrder.BIG_ENDIAN));
            }

            sha1Digest = DIGEST.digest(nameBytes);
            // Only the first 16 of the 20 digest bytes are used, and the last 4 are dropped.
            long msb = fromBytes(sha1Digest, 0, ByteOrder.BIG_ENDIAN);
            long lsb = fromBytes(sha1Digest, 8, ByteOrder.BIG_ENDIAN);
            // version 5, IETF variant
            msb &= -61441L;
            msb |= 20480L;
            // This mask clears the top two bits, and MIN_VALUE then sets the top bit, leaving the
            // bit pattern 10.
            lsb &= 4611686018427387903L;
            lsb |= Long.MIN_VALUE;
            return new UUID(msb, lsb);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-1, so this path is not expected to run.
            throw new AssertionError(e);
        }
    }

    static long fromBytes(byte[] bytes, int offset, ByteOrder byteOrder) {
        long result = 0L;
        int i;
        if (byteOrder == ByteOrder.BIG_ENDIAN) {
            for (i = offset; i < offset + 8; ++i) {
                // The & 255 stops sign extension, since without it a byte of -1 would set every
                // higher bit.
                result = result << 8 | (bytes[i] & 255);
            }
        } else {
            for (i = offset + 7; i >= offset; --i) {
                result = result << 8 | (bytes[i] & 255);
            }
        }

        return result;
    }
}
