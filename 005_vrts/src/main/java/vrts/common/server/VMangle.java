package vrts.common.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hides a secret (a password put into a command line) so that it does not appear in clear text;
 * the receiving side reverses it with the same two keys. The result is lowercase hex of
 * (UTF-8 bytes of the text) XOR a key stream, where key block n (n = 0, 1, ...) is
 * MD5(key + ":" + salt + ":" + n). {@link #mangle} takes texts shorter than
 * {@link #MD5_MAX_PLAIN_TEXT} characters; {@link #manglevar} takes longer ones and prefixes the
 * hex with the text's byte count as four hex digits.
 */
public class VMangle {

    /** Texts of this many characters or more must use {@link #manglevar}. */
    public static final int MD5_MAX_PLAIN_TEXT = 16;

    private VMangle() {
    }

    /** Checks that the digest the mangling needs is available. */
    public static void init() {
        md5();
    }

    /**
     * Mangles a text shorter than {@link #MD5_MAX_PLAIN_TEXT} characters.
     *
     * @param key the shared key
     * @param salt the per-use key sent along with the result
     * @param text the text
     */
    public static String mangle(String key, String salt, String text) {
        if (text.length() >= MD5_MAX_PLAIN_TEXT) {
            throw new IllegalArgumentException("text too long for mangle; use manglevar");
        }
        return hex(xor(key, salt, text.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Mangles a text of up to maxLength bytes.
     *
     * @param maxLength the longest text (in UTF-8 bytes) accepted
     */
    public static String manglevar(String key, String salt, String text, int maxLength) {
        byte[] plain = text.getBytes(StandardCharsets.UTF_8);
        if (plain.length > maxLength || plain.length > 0xFFFF) {
            throw new IllegalArgumentException("text longer than " + maxLength + " bytes");
        }
        return String.format("%04x", plain.length) + hex(xor(key, salt, plain));
    }

    private static byte[] xor(String key, String salt, byte[] data) {
        MessageDigest md = md5();
        byte[] out = new byte[data.length];
        byte[] block = null;
        for (int i = 0; i < data.length; i++) {
            if (i % 16 == 0) {
                md.reset();
                block = md.digest((key + ":" + salt + ":" + (i / 16)).getBytes(StandardCharsets.UTF_8));
            }
            out[i] = (byte) (data[i] ^ block[i % 16]);
        }
        return out;
    }

    private static String hex(byte[] bytes) {
        StringBuilder b = new StringBuilder(bytes.length * 2);
        for (byte x : bytes) {
            b.append(String.format("%02x", x & 0xff));
        }
        return b.toString();
    }

    private static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("MD5 digest not available", e);
        }
    }
}
