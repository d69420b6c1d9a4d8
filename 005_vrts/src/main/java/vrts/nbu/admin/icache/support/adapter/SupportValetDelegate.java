/*
 * Gives callers one entry point for support case operations: each public method forwards its
 * arguments to an ISupportValetPortal and returns that portal's result, with any PortalException
 * passed up unchanged. The constructor builds a SupportValetPortal from the Subject and name it
 * receives, and keeps it in a final field, so every call made through one delegate reaches the
 * same portal. The delegate adds no validation or conversion, so null or empty arguments reach the
 * portal as they are.
 */
package vrts.nbu.admin.icache.support.adapter;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.ISupportValetPortal;
import vrts.nbu.admin.icache.support.SupportValetPortal;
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
import vrts.shared.utilities.Debug;

public class SupportValetDelegate
{

    private static final int DEFAULT_DEBUG_LEVEL = 262144;
    private static String debugHeader = "SupportValetDelegate->";
    /**
     * Final and set once in the constructor, so one delegate can never switch to another portal.
     */
    private final ISupportValetPortal supportValetPortal;
    private final EventListenerList m_listeners;
    private final Object m_listenersLock;

    /**
     * Creates the listener list and its lock before the portal, and passes the Subject and name
     * straight to the SupportValetPortal constructor.
     */
    public SupportValetDelegate(Subject subject, String name) 
    {
        m_listeners = new EventListenerList();
        m_listenersLock = new Object();
        supportValetPortal = new SupportValetPortal(subject, name);
    }

    /**
     * Prefixes the message with the class header and writes it through Debug.println at level
     * 262144.
     */
    private void debugPrint(String msg)
    {
        Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader + msg, true);
    }

    public SupportCasesInfo[] fetchSupportCasesInfo() throws PortalException {    	
        return supportValetPortal.fetchSupportCasesInfo();
    }

    public ProblemCategory[] fetchProblemCategory() throws PortalException {    	
        return supportValetPortal.fetchProblemCategory();
    }

    /**
     * The SummaryInfo reaches the portal as the same reference the caller passed.
     */
    public ChangeLoggingStatus fireEnableLogging(SummaryInfo summaryInfo) throws PortalException {    	
        return supportValetPortal.fireEnableLogging(summaryInfo);
    }

    public ChangeLoggingStatus fireResetLogging(String caseId) throws PortalException {
        return supportValetPortal.fireResetLogging(caseId);
    }

    public ChangeLoggingStatus fireDisableLogging(String caseId) throws PortalException {
        return supportValetPortal.fireDisableLogging(caseId);
    }

    public JobDetail fireJobDetails(int jobId) throws PortalException {
        return supportValetPortal.fireJobDetails(jobId);
    }

    /**
     * Argument order matters: master servers, then media servers, then client names, matching the
     * portal's parameter order.
     */
    public HostDetail fireHostDetails(String masterservers[], String mediaservers[], String clientNames[]) throws PortalException {
        return supportValetPortal.fireHostDetails(masterservers, mediaservers, clientNames);
    }

    /**
     * The record id is forwarded as given, and the portal's status object is returned unchanged.
     */
    public SupportValetOperationStatus cancelOperation( String recordID) throws PortalException {
        return supportValetPortal.cancelOperation(recordID);
    }

    public SupportValetOperationStatus createNewRecord(String caseId, String desc) throws PortalException {
        return supportValetPortal.createNewRecord(caseId, desc);
    }

    public SupportValetOperationStatus deleteRecord(String caseId) throws PortalException {
        return supportValetPortal.deleteRecord(caseId);
    }

    /**
     * The same CollectLogSummaryInfo type is also taken by calculateLogSize, so one object built
     * by the caller can serve both calls.
     */
    public CollectUploadStatus fireCollectUploadLog(CollectLogSummaryInfo info) throws PortalException {
        return supportValetPortal.fireCollectUploadLog(info);
    }

    public CollectUploadStatus fireCollectUploadNbsu(NbsuSummaryInfo info) throws PortalException {
        return supportValetPortal.fireCollectUploadNbsu(info);
    }

    public CollectUploadStatus fireUploadLogs(UploadEvidenceSummaryInfo info) throws PortalException {
        return supportValetPortal.fireUploadLogs(info);
    }

    public SupportCaseDetail getCaseDetails(String caseId) throws PortalException {
        return supportValetPortal.getCaseDetails(caseId);
    }

    public HostLogSizeList calculateLogSize(CollectLogSummaryInfo info) throws PortalException {
        return supportValetPortal.calculateLogSize(info);
    }

    /**
     * The host location array is passed by reference, not copied, together with the case id.
     */
    public HostFreeSpaceList recalculateLogSizeForGivenHosts(String caseId, HostLogLocation hostLoc_arr[]) throws PortalException {
        return supportValetPortal.recalculateLogSizeForGivenHosts(caseId, hostLoc_arr);
    }

    /**
     * Takes no arguments, so the result depends only on the portal this delegate was built with.
     */
    public FreeSpaceOnMountPointList checkFreeSpaceOnMountPoints() throws PortalException {
        return supportValetPortal.checkFreeSpaceOnMountPoints();
    }
}
