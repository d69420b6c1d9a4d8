package vrts.nbu.admin.utils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.xml.bind.DatatypeConverter;

import vrts.shared.server.VxATSocket;

/**
 * Static helpers for base64 certificates. Both methods are synchronized static, so calls to either
 * never run at the same time.
 */
public class CertificateHandler {
    /**
     * Method to get X509Certificate from a base64 encoded certificate
     * 
     * @param encodedCert
     * @return X509Certificate
     * @throws CertificateException
     */
    public static synchronized X509Certificate getX509Certificate(String encodedCert) throws CertificateException {
        CertificateFactory certFactory = CertificateFactory.getInstance("X509");
        // The text is decoded in full before parsing. Bytes that do not form a certificate make
        // generateCertificate throw CertificateException.
        InputStream in = new ByteArrayInputStream(DatatypeConverter.parseBase64Binary(encodedCert));
        return (X509Certificate) certFactory.generateCertificate(in);
    }

    /**
     * Method to calculate the thumbprint of a given certificate
     * 
     * @param cert
     * @return SHA-1 thumbprint as a hex string
     * @throws NoSuchAlgorithmException
     * @throws CertificateEncodingException
     */
    public static synchronized String getThumbPrint(X509Certificate cert)
        throws NoSuchAlgorithmException, CertificateEncodingException {
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        // The digest covers the DER encoding from getEncoded, so it does not depend on how the
        // base64 text was wrapped.
        md.update(cert.getEncoded());
        // SHA-1 yields 20 digest bytes, which become the hex string.
        return VxATSocket.byteArray2HexString(md.digest(), true);
    }
}
