package vrts.nbu.admin.support.disableLogWizard;

import java.util.Date;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.support.dto.ChangeLoggingStatus;
import vrts.nbu.admin.icache.support.dto.SupportCaseDetail;
import vrts.nbu.admin.support.common.ProblemCategoryProcessObject;

/**
 * This holds the state shared by the wizard panels. The host panel stores the disable status here,
 * and DisableLogWizard sets the wizard reference.
 */
public class DisableLogWizardInfo {

	private final UIArgumentSupplier m_uiargs;

	private DefaultWizardPanelArgSupplier m_wizard;

	/**
	 * This stays empty when the info is built without case detail.
	 */
	private String caseId = "";

	private String masterServer;

	private Date enableLogTime;

	private SupportCaseDetail caseDetail;

	private ProblemCategoryProcessObject problemCategoryProcessObject;

	private ChangeLoggingStatus status;

	/**
	 * @return the caseId
	 */
	public String getCaseId() {
		return caseId;
	}

	/**
	 * @param caseId
	 *            the caseId to set
	 */
	public void setCaseId(String caseId) {
		this.caseId = caseId;
	}

	/**
	 * @return the masterServer
	 */
	public String getMasterServer() {
		return masterServer;
	}

	/**
	 * @param masterServer
	 *            the masterServer to set
	 */
	public void setMasterServer(String masterServer) {
		this.masterServer = masterServer;
	}

	/**
	 * @return the enableLogTime
	 */
	public Date getEnableLogTime() {
		return enableLogTime;
	}

	/**
	 * @param enableLogTime
	 *            the enableLogTime to set
	 */
	public void setEnableLogTime(Date enableLogTime) {
		this.enableLogTime = enableLogTime;
	}

	public ProblemCategoryProcessObject getProblemCategoryProcessObject() {
		return problemCategoryProcessObject;
	}

	public void setProblemCategoryProcessObject(
			ProblemCategoryProcessObject problemCategoryProcessObject) {
		this.problemCategoryProcessObject = problemCategoryProcessObject;
	}

	public DisableLogWizardInfo(UIArgumentSupplier _uiargs,
			ServerPortal _serverPortal, SupportCaseDetail caseDetail,
			ProblemCategoryProcessObject problemCategoryProcessObject) {
		m_uiargs = _uiargs;
		// _uiargs must be non-null. The server name is read once here.
		masterServer = m_uiargs.getServerName();
		setCaseDetail(caseDetail);
		// Without case detail, the case id stays empty and the enable time stays null.
		if (caseDetail != null) {
			this.setCaseId(caseDetail.getSupportCaseID());
			this.setEnableLogTime(caseDetail.getLogEnableTime());
		}
		this.setProblemCategoryProcessObject(problemCategoryProcessObject);
	}

	/**
	 * Reference to the wizard that we're part of
	 */
	public DefaultWizardPanelArgSupplier getWizard() {
		return (m_wizard);
	}

	/**
	 * Reference to the wizard that we're part of
	 */
	public void setWizard(DefaultWizardPanelArgSupplier _wizardArgSupplier) {
		m_wizard = _wizardArgSupplier;
	}

	/**
	 * The UI arguments of the current administration server.
	 */
	public UIArgumentSupplier getUIArgumentSupplier() {
		return (m_uiargs);
	}

	// Accessors for the SupportCaseDetail of the selected Case ID
	public void setCaseDetail(SupportCaseDetail caseDetail) {
		this.caseDetail = caseDetail;
	}

	public SupportCaseDetail getCaseDetail() {
		return caseDetail;
	}

	public ChangeLoggingStatus getStatus() {
		return status;
	}

	/**
	 * This stays null until a disable call returns.
	 */
	public void setStatus(ChangeLoggingStatus status) {
		this.status = status;
	}
}
