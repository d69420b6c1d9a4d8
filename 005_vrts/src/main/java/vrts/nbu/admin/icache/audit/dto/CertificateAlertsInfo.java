/*
 * Pairs a list of certificate alert entries with a truncation flag; the list stays null and the
 * flag false until their setters run, and the list is returned by reference.
 */
package vrts.nbu.admin.icache.audit.dto;

import java.util.List;

public class CertificateAlertsInfo {

    private List<CertificateAlertDetails> certificateAlertsList;
    private boolean isDataTruncated;

    public List<CertificateAlertDetails> getCertificateAlertsList() {
        return certificateAlertsList;
    }

    public void setCertificateAlertsList(List<CertificateAlertDetails> certificateAlertsList) {
        this.certificateAlertsList = certificateAlertsList;
    }

    public boolean isDataTruncated() {
        return isDataTruncated;
    }

    public void setDataTruncated(boolean isDataTruncated) {
        this.isDataTruncated = isDataTruncated;
    }

}
