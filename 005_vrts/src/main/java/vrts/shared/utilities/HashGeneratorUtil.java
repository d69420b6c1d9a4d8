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
            return SharedUtil.toHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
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
