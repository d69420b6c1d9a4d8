package vrts.nbu.admin.icache.bar.dto;

/**
 * A SharePoint object chosen for restore: its full path and the backup
 * date range to restore from.
 */
public class SharepointRestoreFileInfo {

    private String fullPath;
    private long startDate;
    private long endDate;

    public SharepointRestoreFileInfo(String fullPath, long startDate, long endDate) {
        this.fullPath = fullPath;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public String getFullPath() {
        return fullPath;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }

} // SharepointRestoreFileInfo
