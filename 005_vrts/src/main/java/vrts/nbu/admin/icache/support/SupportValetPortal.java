/*
 * Implements ISupportValetPortal by handing each call, with its arguments unchanged, to a
 * BpjavaSupportValetAgent built in the constructor from the caller's Subject and server name.
 * Every method returns the agent's result directly and lets any PortalException from the agent
 * pass through, adding no checks, caching or conversion of its own. The agent reference is its
 * only working state and is assigned just once, in the constructor, so every call on one portal
 * reaches the same agent with the same Subject and server name.
 */
package vrts.nbu.admin.icache.support;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IBpjavaSupportValetAgent;
import vrts.nbu.admin.icache.intf.ISupportValetPortal;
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
 * This class routes all the requests from SupportValetDelegate to BpjavaSupportValetAgent
 */
public class SupportValetPortal implements ISupportValetPortal {

    private static final int DEFAULT_DEBUG_LEVEL = 262144;
    private static String debugHeader_ = "SupportValetPortal ->";

    /**
     * Assigned only in the constructor; every interface method reads it without a null check.
     */
    private IBpjavaSupportValetAgent bpjavaSupportValetAgent = null;

    /**
     * Creates the agent immediately, so one portal instance is tied to one Subject and one server
     * name for its whole life.
     */
    public SupportValetPortal(Subject subject, String serverName) {
        bpjavaSupportValetAgent = new BpjavaSupportValetAgent(subject, serverName);
    }

	@Override
	public SupportCasesInfo[] fetchSupportCasesInfo() throws PortalException {
		return bpjavaSupportValetAgent.fetchSupportCasesInfo();
	}

    @Override
    public ProblemCategory[] fetchProblemCategory() throws PortalException {
		return bpjavaSupportValetAgent.fetchProblemCategory();
	}

	/**
	 * The SummaryInfo goes to the agent as the same reference, so whatever the agent reads from it
	 * is what the caller built.
	 */
	@Override
	public ChangeLoggingStatus fireEnableLogging(SummaryInfo info) throws PortalException {
		return bpjavaSupportValetAgent.fireEnableLogging(info);
	}

    @Override
    public JobDetail fireJobDetails(int jobId) throws PortalException {
		return bpjavaSupportValetAgent.fireJobDetails(jobId);
	}

    @Override
    public SupportCaseDetail getCaseDetails(String caseId) throws PortalException {
		return bpjavaSupportValetAgent.getCaseDetails(caseId);
	}

    @Override
    public SupportValetOperationStatus createNewRecord(String caseId, String desc) throws PortalException {
		return bpjavaSupportValetAgent.createNewRecord(caseId, desc);
	}

    @Override
    public SupportValetOperationStatus deleteRecord(String caseId) throws PortalException {
		return bpjavaSupportValetAgent.deleteRecord(caseId);
	}

    @Override
    public CollectUploadStatus fireCollectUploadLog(CollectLogSummaryInfo info) throws PortalException {
		return bpjavaSupportValetAgent.fireCollectUploadLog(info);
	}

    @Override
    public CollectUploadStatus fireCollectUploadNbsu(NbsuSummaryInfo info) throws PortalException {
        return bpjavaSupportValetAgent.fireCollectUploadNbsu(info);
    }

    @Override
    public HostLogSizeList calculateLogSize(CollectLogSummaryInfo info) throws PortalException {
		return bpjavaSupportValetAgent.calculateLogSize(info);
	}

	/**
	 * The case id and the host location array are passed on as the same references, not copied.
	 */
	@Override
	public HostFreeSpaceList recalculateLogSizeForGivenHosts(String caseId, HostLogLocation hostLoc_arr[]) throws PortalException {
		return bpjavaSupportValetAgent.recalculateLogSizeForGivenHosts(caseId, hostLoc_arr);
	}

	@Override
	public FreeSpaceOnMountPointList checkFreeSpaceOnMountPoints() throws PortalException {
		return bpjavaSupportValetAgent.checkFreeSpaceOnMountPoints();
	}

    @Override
    public ChangeLoggingStatus fireDisableLogging(String caseId) throws PortalException {
		return bpjavaSupportValetAgent.fireDisableLogging(caseId);
	}

	@Override
	public ChangeLoggingStatus fireResetLogging(String caseId) throws PortalException {
		return bpjavaSupportValetAgent.fireResetLogging(caseId);
	}

	@Override
	public CollectUploadStatus fireUploadLogs(UploadEvidenceSummaryInfo info) throws PortalException {
		return bpjavaSupportValetAgent.fireUploadLogs(info);
	}

	/**
	 * The three arrays keep their order on the way to the agent: master servers first, then media
	 * servers, then clients.
	 */
	@Override
	public HostDetail fireHostDetails(String master_hostNames[], String mediaHostName[], String clientHostNames[]) throws PortalException 
	{
		return bpjavaSupportValetAgent.fireHostDetails(master_hostNames, mediaHostName, clientHostNames);
	}

	/**
	 * The record id goes to the agent as given; the returned status comes from the agent with no
	 * change.
	 */
	@Override
	public SupportValetOperationStatus cancelOperation( String recordID) throws PortalException 
	{
		return bpjavaSupportValetAgent.cancelOperation(recordID);
	}
}
