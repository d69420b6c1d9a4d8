package vrts.shared.utilities;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import vrts.nbe.HashGenerationException;

/**
 * Hashes of texts such as certificate revocation lists, to tell whether two copies are the same.
 */
public final class HashGeneratorUtil {

    private HashGeneratorUtil() {
    }

    /** The SHA-256 hash of text as lower-case hex ("" for null). */
    public static String generateHash(String text) throws HashGenerationException {
        if (text == null) {
            return "";
        }
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(d.length * 2);
            for (byte b : d) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new HashGenerationException(e.getMessage());
        }
    }

    /** True if both CRLs have the same hash (both null counts as the same). */
    public static boolean compareCRLHashString(String crl1, String crl2)
            throws HashGenerationException {
        if (crl1 == null || crl2 == null) {
            return crl1 == crl2;
        }
        return generateHash(crl1).equals(generateHash(crl2));
    }
}
