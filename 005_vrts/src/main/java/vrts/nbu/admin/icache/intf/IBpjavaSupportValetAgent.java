/*
 * Declares the client calls for a support workflow. They list support cases and problem
 * categories, change logging levels, and read job and case details. They also size logs and check
 * free space, collect and upload logs, and cancel work. Every call returns a result object, or
 * reports failure by throwing the checked PortalException, so each step needs its own handling.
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
 * Provides the interface for support valet bpjava client network calls.
 */
public interface IBpjavaSupportValetAgent {

    SupportCasesInfo[] fetchSupportCasesInfo() throws PortalException;

    ProblemCategory[] fetchProblemCategory() throws PortalException;

    /**
     * Enabling takes a whole SummaryInfo, while reset and disable below take only a log level
     * string; all three report back through ChangeLoggingStatus.
     */
    ChangeLoggingStatus fireEnableLogging(SummaryInfo summaryInfo) throws PortalException;

    ChangeLoggingStatus fireResetLogging(String logLevel) throws PortalException;

    ChangeLoggingStatus fireDisableLogging(String logLevel) throws PortalException;

    JobDetail fireJobDetails(int jobId) throws PortalException;

    /**
     * Records are keyed by a timestamp string: createNewRecord also takes a user id, while
     * deleteRecord names the record by the timestamp alone.
     */
    SupportValetOperationStatus createNewRecord(String timestamp, String userId) throws PortalException;

    SupportValetOperationStatus deleteRecord(String timestamp) throws PortalException;

    /**
     * Log collection, NBSU collection and fireUploadLogs all return CollectUploadStatus, so
     * callers read the outcome of all three through one type.
     */
    CollectUploadStatus fireCollectUploadLog(CollectLogSummaryInfo collLog) throws PortalException;

    CollectUploadStatus fireCollectUploadNbsu(NbsuSummaryInfo nbsuLog) throws PortalException;

    SupportCaseDetail getCaseDetails(String caseId) throws PortalException;

    /**
     * calculateLogSize returns sizes per host for a collection request, while
     * recalculateLogSizeForGivenHosts takes an explicit host log location array and returns free
     * space instead.
     */
    HostLogSizeList calculateLogSize(CollectLogSummaryInfo collLog) throws PortalException;

    HostFreeSpaceList recalculateLogSizeForGivenHosts(String user, HostLogLocation[] hostLogLocationList) throws PortalException;

    FreeSpaceOnMountPointList checkFreeSpaceOnMountPoints() throws PortalException;

    CollectUploadStatus fireUploadLogs(UploadEvidenceSummaryInfo uploadLog) throws PortalException;

    /**
     * Takes three string arrays for logs, media servers and file names, and returns a single
     * HostDetail.
     */
    HostDetail fireHostDetails(String[] log, String[] mediaServer, String[] fileName) throws PortalException;

    /**
     * The job id is passed as a String here, whereas fireJobDetails takes an int.
     */
    SupportValetOperationStatus cancelOperation(String jobId) throws PortalException;

}
