package vrts.nbu.admin.support.uploadEvidenceWizard;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.support.dto.CollectUploadStatus;
import vrts.nbu.admin.icache.support.dto.UploadEvidenceSummaryInfo;
import vrts.shared.server.ServerRequest;
import vrts.shared.utilities.AuthenticationUtil;

/**
 * State shared by the wizard and all of its panels: case id, server name, the summary being built,
 * the upload status and the error message.
 */
public class UploadEvidenceWizardInfo {

	private final UIArgumentSupplier m_uiargs;

	private DefaultWizardPanelArgSupplier m_wizard;

	/**
	 * The constructor always replaces this with recordId, which may itself be null.
	 */
	private String caseId = "";

	private final String masterServer;

	private final UploadEvidenceSummaryInfo uploadEvidenceSummaryInfo;

	/**
	 * status and errorMessage stay null until a panel sets them.
	 */
	private CollectUploadStatus status;

	private String errorMessage;

	private ServerRequest serverRequest;

	/**
	 * Prepares the wizard - all info passed around
	 * 
	 * @param _uiargs
	 *            the UI argument supplier
	 * @param recordId
	 *            the case id
	 */
	public UploadEvidenceWizardInfo(final UIArgumentSupplier _uiargs,
			final String recordId) {

		m_uiargs = _uiargs;

		// The server name and the server request are read once here. Later changes to the supplier
		// are not picked up.
		masterServer = m_uiargs.getServerName();

		caseId = recordId;

		// One summary object per wizard, keyed by the case id. Panels cache this same instance.
		uploadEvidenceSummaryInfo = new UploadEvidenceSummaryInfo();
		uploadEvidenceSummaryInfo.setId(getCaseId());
		this.serverRequest = AuthenticationUtil.getServerRequest(m_uiargs
				.getSubject());
	}

	/**
	 * Gets the Wizard.
	 * 
	 * @return the Wizard
	 */
	public DefaultWizardPanelArgSupplier getWizard() {
		return m_wizard;
	}

	/**
	 * Sets the Wizard of this Wizard information.
	 */
	public void setWizard(
			final DefaultWizardPanelArgSupplier _wizardArgSupplier) {
		m_wizard = _wizardArgSupplier;
	}

	/**
	 * Gets the UIArgumentSupplier.
	 * 
	 * @return the UIArgumentSupplier
	 */
	public UIArgumentSupplier getUIArgumentSupplier() {
		return m_uiargs;
	}

	/**
	 * @return the caseId
	 */
	public String getCaseId() {
		return caseId;
	}

	/**
	 * @return the masterServer
	 */
	public String getMasterServer() {
		return masterServer;
	}

	/**
	 * @return the uploadEvidenceSummaryInfo
	 */
	public UploadEvidenceSummaryInfo getUploadEvidenceSummaryInfo() {
		return uploadEvidenceSummaryInfo;
	}

	/**
	 * @return the status
	 */
	public CollectUploadStatus getStatus() {
		return status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(final CollectUploadStatus status) {
		this.status = status;
	}

	/**
	 * @return the errorMessage
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * @param errorMessage
	 *            the errorMessage to set
	 */
	public void setErrorMessage(final String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public ServerRequest getServerRequest() {
		return serverRequest;
	}

}
