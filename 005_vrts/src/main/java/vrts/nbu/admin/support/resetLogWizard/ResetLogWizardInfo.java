package vrts.nbu.admin.support.resetLogWizard;

import java.util.Date;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.support.dto.ChangeLoggingStatus;
import vrts.nbu.admin.icache.support.dto.SupportCaseDetail;
import vrts.nbu.admin.support.common.ProblemCategoryProcessObject;

/**
 * State shared by all pages of one wizard run. The wizard sets itself here, and the host panel
 * stores the reset status here.
 */
public class ResetLogWizardInfo {

	/**
	 * UIArgumentSupplier.
	 */
	private final UIArgumentSupplier
	m_uiargs;

	/**
	 * Wizard argument supplier class.
	 */
	private DefaultWizardPanelArgSupplier m_wizard;

	/**
	 * Case-Id.
	 */
	private String caseId = "";

	/**
	 * Master-Server.
	 */
	private String masterServer;

	/**
	 * Time the logging was enabled.
	 */
	private Date enableLogTime;
	
	/**
	 * SupportCaseDetail object
	 */
	private SupportCaseDetail caseDetail;

	/**
	 * ProblemCategoryProcessObject object
	 */
	private ProblemCategoryProcessObject problemCategoryProcessObject;
	
	/**
	 * ChangeLoggingStatus object
	 */
	private ChangeLoggingStatus status;
	
	
	/**
	 * @return the caseId
	 */
	public String getCaseId() {
		return caseId;
	}

	/**
	 * @param caseId the caseId to set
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
	 * @param masterServer the masterServer to set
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
	 * @param enableLogTime the enableLogTime to set
	 */
	public void setEnableLogTime(Date enableLogTime) {
		this.enableLogTime = enableLogTime;
	}

	/**
	 * @return the problemCategoryProcessObject
	 */
	public ProblemCategoryProcessObject getProblemCategoryProcessObject() {
		return problemCategoryProcessObject;
	}

	/**
	 * @param problemCategoryProcessObject the problemCategoryProcessObject to set
	 */
	public void setProblemCategoryProcessObject(
			ProblemCategoryProcessObject problemCategoryProcessObject) {
		this.problemCategoryProcessObject = problemCategoryProcessObject;
	}

	/**
	 * Constructor.
	 * 
	 * @param _uiargs uiargs
	 * @param _serverPortal serverPortal
	 * @param caseDetail SupportCaseDetail object
	 * @param problemCategoryProcessObject ProblemCategoryProcessObject object
	 */
	public ResetLogWizardInfo(
			UIArgumentSupplier _uiargs, ServerPortal _serverPortal,
			SupportCaseDetail caseDetail,
			ProblemCategoryProcessObject problemCategoryProcessObject) {
		m_uiargs = _uiargs;
		// The server name is read once here, so _uiargs must not be null.
		this.masterServer = m_uiargs.getServerName();

		this.setCaseDetail(caseDetail);
		// A null caseDetail leaves caseId as "" and enableLogTime as null.
		if (caseDetail != null) {
			this.setCaseId(caseDetail.getSupportCaseID());
			this.setEnableLogTime(caseDetail.getLogEnableTime());
		}

		this.setProblemCategoryProcessObject(problemCategoryProcessObject);

	}

	/**
	 * Retrieves  DefaultWizardPanelArgSupplier.
	 * 
	 * @return DefaultWizardPanelArgSupplier.
	 */
	public DefaultWizardPanelArgSupplier getWizard() {
		return m_wizard;
	}

	/**
	 *  Sets DefaultWizardPanelArgSupplier.
	 * 
	 * @param _wizardArgSupplier -
	 *            DefaultWizardPanelArgSupplier
	 */
	public void setWizard(DefaultWizardPanelArgSupplier _wizardArgSupplier) {
		// ResetLogWizard passes itself here from its constructor.
		m_wizard = _wizardArgSupplier;
	}

	/**
	 * Retrieves uiargs.
	 * 
	 * @return UIArgumentSupplier
	 */
	public UIArgumentSupplier getUIArgumentSupplier() {
		return m_uiargs;
	}

	/**
	 * Sets the SupportCaseDetail.
	 * 
	 * @param caseDetail -
	 *            SupportCaseDetail for the case selected for resetting log
	 *            details.
	 */
	public void setCaseDetail(SupportCaseDetail caseDetail) {
		this.caseDetail = caseDetail;
	}

	/**
	 * Gets the SupportCaseDetail.
	 * 
	 * @return SupportCaseDetail for the case selected for resetting log
	 *         details.
	 */
	public SupportCaseDetail getCaseDetail() {
		return caseDetail;
	}

	public ChangeLoggingStatus getStatus() {
		return status;
	}

	/**
	 * Set by the host panel after the reset request. It stays null until then, or if the request
	 * throws.
	 */
	public void setStatus(ChangeLoggingStatus status) {
		this.status = status;
	}

}
