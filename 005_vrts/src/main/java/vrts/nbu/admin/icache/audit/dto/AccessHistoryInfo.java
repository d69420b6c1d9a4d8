/*
 * Pairs a list of access-history entries with a truncation flag, both set by callers; the list is
 * stored and returned by reference, and the flag defaults to false.
 */
package vrts.nbu.admin.icache.audit.dto;

import java.util.List;

public class AccessHistoryInfo {

    private List<AccessHistoryDetails> accessHistoryDetails;
    private boolean isDataTruncated;

    public List<AccessHistoryDetails> getAccessHistoryDetails() {
        return accessHistoryDetails;
    }

    public void setAccessHistoryDetails(List<AccessHistoryDetails> accessHistoryDetails) {
        this.accessHistoryDetails = accessHistoryDetails;
    }

    public boolean isDataTruncated() {
        return isDataTruncated;
    }

    public void setDataTruncated(boolean isDataTruncated) {
        this.isDataTruncated = isDataTruncated;
    }

}
