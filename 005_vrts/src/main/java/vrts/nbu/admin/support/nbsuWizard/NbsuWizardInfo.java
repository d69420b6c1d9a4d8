/*
 * Shared state handed to the wizard and to every page. It holds the case id and detail, and a
 * summary DTO whose id and target path the pages fill in. It also keeps the status and error
 * message from the upload call, a server request built from the user's subject, and a reference
 * back to the wizard. The constructor reads the server name, takes the case id from the detail
 * when one is given, and creates a fresh summary carrying that id.
 */
package vrts.nbu.admin.support.nbsuWizard;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.support.dto.CollectUploadStatus;
import vrts.nbu.admin.icache.support.dto.HostDetail;
import vrts.nbu.admin.icache.support.dto.NbsuSummaryInfo;
import vrts.nbu.admin.icache.support.dto.SupportCaseDetail;
import vrts.shared.server.ServerRequest;
import vrts.shared.utilities.AuthenticationUtil;

public class NbsuWizardInfo
{
    private final UIArgumentSupplier m_uiargs;
    private DefaultWizardPanelArgSupplier m_wizard;
    /**
     * Stays "" when the constructor gets a null case detail.
     */
    private String caseId = "";
    private NbsuSummaryInfo nbsuSummaryInfo;
    private SupportCaseDetail caseDetail;
    private String masterServer;
    /**
     * Both stay null until the upload page's call. After a call, a successful upload leaves
     * errorMessage as "" and a failed one leaves a null status with the message.
     */
    private CollectUploadStatus status;
    private String errorMessage;
	/**
	 * Fixed at construction. The upload page validates staging paths against this request.
	 */
	private final ServerRequest serverRequest;
	private HostDetail hostDetail;
	/**
	 * Stored and returned as the same array reference, so callers share any changes to it.
	 */
	private String[] allMediaServer;
	
	public String[] getAllMediaServer() {
		return allMediaServer;
	}

	public void setAllMediaServer(String[] allMediaServer) {
		this.allMediaServer = allMediaServer;
	}

	public NbsuWizardInfo(UIArgumentSupplier _uiargs, ServerPortal _serverPortal, SupportCaseDetail caseDetail)
    {
        m_uiargs = _uiargs;
        masterServer = m_uiargs.getServerName();
        this.setCaseDetail(caseDetail);
        if (caseDetail != null) {
            this.setCaseId(caseDetail.getSupportCaseID());
        }
        // A new summary is created for every info, so pages that cache it at their own
        // construction share this object.
        this.nbsuSummaryInfo = new NbsuSummaryInfo();
        this.nbsuSummaryInfo.setId(getCaseId());
        this.serverRequest = AuthenticationUtil.getServerRequest(m_uiargs.getSubject());
    }

    public DefaultWizardPanelArgSupplier getWizard()
    {
        return m_wizard;
    }

    public void setWizard(DefaultWizardPanelArgSupplier _wizardArgSupplier)
    {
        m_wizard = _wizardArgSupplier;
    }


    public UIArgumentSupplier getUIArgumentSupplier()
    {
        return m_uiargs;
    }

	public String getCaseId() {
		return caseId;
	}

	public void setCaseId(String caseId) {
		this.caseId = caseId;
	}

	public NbsuSummaryInfo getNbsuSummaryInfo() {
		return nbsuSummaryInfo;
	}

	public void setNbsuSummaryInfo(NbsuSummaryInfo nbsuSummaryInfo) {
		this.nbsuSummaryInfo = nbsuSummaryInfo;
	}

	public SupportCaseDetail getCaseDetail() {
		return caseDetail;
	}

	public void setCaseDetail(SupportCaseDetail caseDetail) {
		this.caseDetail = caseDetail;
	}

	public String getMasterServer() {
		return masterServer;
	}

	public void setMasterServer(String masterServer) {
		this.masterServer = masterServer;
	} 

	public CollectUploadStatus getStatus() {
		return status;
	}

	public void setStatus(CollectUploadStatus status) {
		this.status = status;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public ServerRequest getServerRequest() {
		return serverRequest;
	}

	public HostDetail getHostDetail() {
		return hostDetail;
	}

	public void setHostDetail(HostDetail hostDetail) {
		this.hostDetail = hostDetail;
	}
}
