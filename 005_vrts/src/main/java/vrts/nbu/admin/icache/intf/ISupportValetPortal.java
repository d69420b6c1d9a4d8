/*
 * Support case operations: listing cases and problem categories, creating, inspecting, deleting
 * and cancelling case records, switching logging on, resetting it or switching it off, sizing,
 * collecting and uploading logs, checking free space on mount points, and querying job and host
 * details; every method declares PortalException.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.support.dto.ChangeLoggingStatus;
import vrts.nbu.admin.icache.support.dto.CollectLogSummaryInfo;
import vrts.nbu.admin.icache.support.dto.CollectUploadStatus;
import vrts.nbu.admin.icache.support.dto.FreeSpaceOnMountPointList;
import vrts.nbu.admin.icache.support.dto.HostDetail;
import vrts.nbu.admin.icache.support.dto.HostFreeSpaceList;
import vrts.nbu.admin.icache.support.dto.HostLogLocation;
import vrts.nbu.admin.icache.support.dto.HostLogSizeList;
import vrts.nbu.admin.icache.support.dto.JobDetail;
import vrts.nbu.admin.icache.support.dto.NbsuSummaryInfo;
import vrts.nbu.admin.icache.support.dto.ProblemCategory;
import vrts.nbu.admin.icache.support.dto.SummaryInfo;
import vrts.nbu.admin.icache.support.dto.SupportCaseDetail;
import vrts.nbu.admin.icache.support.dto.SupportCasesInfo;
import vrts.nbu.admin.icache.support.dto.SupportValetOperationStatus;
import vrts.nbu.admin.icache.support.dto.UploadEvidenceSummaryInfo;

/**
 * The interface to Support Valet service
 */

public interface ISupportValetPortal  {

    public SupportCasesInfo[] fetchSupportCasesInfo() throws PortalException;

    public ProblemCategory[] fetchProblemCategory() throws PortalException;

    /**
     * Enabling takes a whole SummaryInfo, while reset and disable below take only a job id string;
     * all three return a ChangeLoggingStatus.
     */
    public ChangeLoggingStatus fireEnableLogging(SummaryInfo summaryInfo) throws PortalException;

    public ChangeLoggingStatus fireResetLogging(String jobId) throws PortalException;

    public ChangeLoggingStatus fireDisableLogging(String jobId) throws PortalException;

    /**
     * Takes an int timeout and no job id, unlike the logging calls above.
     */
    public JobDetail fireJobDetails(int timeout) throws PortalException;

    public SupportValetOperationStatus createNewRecord(String caseId, String summary) throws PortalException;

    public SupportValetOperationStatus deleteRecord(String caseId) throws PortalException;

    /**
     * Log collection, the NbsuSummaryInfo-driven collection and fireUploadLogs all share the
     * CollectUploadStatus result type.
     */
    public CollectUploadStatus fireCollectUploadLog(CollectLogSummaryInfo collectLogSummaryInfo) throws PortalException;

    public CollectUploadStatus fireCollectUploadNbsu(NbsuSummaryInfo nbsuSummaryInfo) throws PortalException;

    public SupportCaseDetail getCaseDetails(String CaseId) throws PortalException;

    /**
     * Sizes logs from the same CollectLogSummaryInfo used for collection. The recalculation below
     * instead takes a case id with host log locations and returns a HostFreeSpaceList.
     */
    public HostLogSizeList calculateLogSize(CollectLogSummaryInfo collectLogSummaryInfo) throws PortalException;

    public HostFreeSpaceList recalculateLogSizeForGivenHosts(String caseId, HostLogLocation[] hostLogLocation)
            throws PortalException;

    public FreeSpaceOnMountPointList checkFreeSpaceOnMountPoints() throws PortalException;

    public CollectUploadStatus fireUploadLogs(UploadEvidenceSummaryInfo uploadEvidenceSummaryInfo)
            throws PortalException;

    /**
     * Host details are requested for three separate arrays, master servers, media servers and host
     * names, in one call.
     */
    public HostDetail fireHostDetails(String []masterServers, String[] mediaServers, String[] hostNames) throws PortalException;

    /**
     * Cancels by case id and reports through the same SupportValetOperationStatus type as
     * createNewRecord and deleteRecord.
     */
    public SupportValetOperationStatus cancelOperation(String caseId) throws PortalException;

}
