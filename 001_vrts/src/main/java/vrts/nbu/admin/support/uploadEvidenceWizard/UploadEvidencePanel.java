/*
 * Builds the wizard page (index 1) that gathers a staging directory, support case id, server
 * choice and comment, checks them and then starts the evidence upload. The constructor copies the
 * case id from the shared wizard info into the summary info. validatePage checks the staging path
 * and then the case id. populateInformation copies the field values into that summary info and
 * runs the worker, whose startWork calls fireUploadEvidence. That method leaves either the
 * returned status or an error message in the wizard info for the result page to read. The fields
 * exist only after createMainPanel has built them, so it must run before validation or population.
 */
package vrts.nbu.admin.support.uploadEvidenceWizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.swing.BusyWorker;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.support.dto.CollectUploadStatus;
import vrts.nbu.admin.icache.support.dto.UploadEvidenceSummaryInfo;
import vrts.nbu.admin.support.SupportCaseIdValidator;
import vrts.nbu.admin.support.common.DefaultTextValidator;
import vrts.nbu.admin.support.common.DirPathValidator;
import vrts.nbu.admin.support.common.StringLengthCheckValidator;

public class UploadEvidencePanel extends UploadEvidenceWizardPanel implements
		vrts.nbu.LocalizedConstants {

	private static final long serialVersionUID = 2205114278841346299L;
	private CommonTextField tfStagingLoc;
	private CommonLabel lblSupportCaseId;
	private CommonTextField tfSupportCaseId;
	private CommonLabel lblServer;
	private LightComboBox serverCombo;
	private CommonLabel lblComment;
	private CommonTextField tfComment;

	/**
	 * Created on first use in startWorkerToPerformOp and reused for every later upload from this
	 * page.
	 */
	private UploadEvidenceWorker m_LoadWorker;

	/**
	 * The same validator instances are registered on their text fields and also called directly by
	 * validStagingLocation and validSupportCaseId.
	 */
	private DirPathValidator dirPathValidator;
	private SupportCaseIdValidator caseIDValidator;

	// Max 256 chars for Comment.
	private static final int MAX_COMMENT_LENGTH = 256;

	public UploadEvidencePanel(UploadEvidenceWizard wizard,
			UploadEvidenceWizardInfo wizardInfo) {
		super(1, wizard,
				wizardInfo, LB_UploadEvidence_wizard_UploadPage_Header,
				LB_UploadEvidence_wizard_UploadPage_SubHeader);
		setFooterText(LB_To_UploadEvidence_click_Finish);
		// Seeds the summary id from the wizard info's case id; the welcome panel's constructor
		// performs the same copy.
		String supportCaseId = getUploadEvidenceWizardInfo().getCaseId();
		getUploadEvidenceWizardInfo().getUploadEvidenceSummaryInfo().setId(
				supportCaseId);
	}

	/**
	 * Page indices: next is the result page (2) and previous is the welcome page (0).
	 */
	public int getNextPanel() {
		return 2;
	}

	public int getPreviousPanel() {
		return 0;
	}

	public void initialize(Object _obj) {
	}

	/**
	 * The staging path and case id are stored trimmed, but the comment is stored exactly as typed.
	 */
	protected void populateInformation() {

		getUploadEvidenceSummaryInfo().setTargetDirPath(
				tfStagingLoc.getText().trim());
		this.uploadEvidenceSummaryInfo.setTitanCaseId(tfSupportCaseId.getText()
				.trim());
		// The server is sent as the selected index in text form, so "USA" gives "0" and "UK" gives
		// "1"; reordering the items added in getUploadPanel changes the value sent.
		this.uploadEvidenceSummaryInfo.setServerLocation(serverCombo
				.getSelectedIndex()
				+ "");
		this.uploadEvidenceSummaryInfo.setUploadComment(tfComment.getText());

		startWorkerToPerformOp();
	}

	private void startWorkerToPerformOp() {
		if (m_LoadWorker == null) {
			m_LoadWorker = new UploadEvidenceWorker();
		}
		setCursor(waitCursor);
		// startWork is called directly, so the upload runs on the calling thread and the wait
		// cursor stays up for its whole duration; workFinished is not invoked here.
		m_LoadWorker.startWork(this);
		setCursor(defaultCursor);
	}

	class UploadEvidenceWorker implements BusyWorker {
		public void workFinished(Object returnValue) {
		}

		public Object startWork(Object obj) {
			fireUploadEvidence(getUploadEvidenceSummaryInfo());
			return null;
		}

		public void workInterrupted() {
		}
	}

	/**
	 * Only the first failing check is reported: a bad staging path stops the check before the case
	 * id is looked at, and the offending field receives focus.
	 */
	protected boolean validatePage() {
		if (!validStagingLocation()) {
			AttentionDialog.showMessageDialog(getUploadEvidenceWizard(),
					ERROR_Invalid_Location, ST_Invalid_Input,
					0);

			tfStagingLoc.requestFocus();
			return false;
		} else if (!validSupportCaseId()) {
			AttentionDialog.showMessageDialog(getUploadEvidenceWizard(),
					ERROR_Support_Case_Id, ST_Invalid_Input,
					0);
			tfSupportCaseId.requestFocus();
			return false;
		}
		return true;
	}

	/**
	 * Method to check if staging location is valid
	 */
	private boolean validStagingLocation() {
		String stageDir = tfStagingLoc.getText().trim();
		// The path is judged against the PC from the wizard's server request, so the same text may
		// pass or fail depending on that request.
		if (dirPathValidator.validPathname(stageDir, getUploadEvidenceWizardInfo().getServerRequest().getPC())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns true if the entered support case id is valid, false otherwise.
	 */
	private boolean validSupportCaseId() {
		return caseIDValidator.validSupportCaseId(tfSupportCaseId.getText().trim());
	}

	public HelpTopicInfo getHelpTopicInfo() {
		String helpset = "LoggingAssistant";
		// The help topic is built once and cached in the inherited field; later calls return the
		// same instance.
		if (m_helpTopicInfo == null) {
			m_helpTopicInfo = new HelpTopicInfo("LoggingAssistant",
					"HZOIDD_UPLOAD_EVIDENCE");
		}
		return m_helpTopicInfo;
	}

	protected Component createMainPanel() {
		JPanel mainPanel = new JPanel(new GridBagLayout());

		JPanel stagingInfo = getTextPanel(LB_StagingLocationInfo, 45);

		GUIHelper.addTo(mainPanel, stagingInfo, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(15, 0, 5, 5), 1, 0, 1,
				1);

		GUIHelper.addTo(mainPanel, getUploadPanel(), 0, 1,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 0, 5, 5), 1, 1);

		return mainPanel;
	}

	/**
	 * Creates every input field and validator that the rest of the page uses. The comment label
	 * and field sit on their own rows with a grid width of 2, so the comment spans both columns
	 * beneath its label.
	 */
	private JPanel getUploadPanel() {
		JPanel mainPanel = new JPanel(new GridBagLayout());

		CommonLabel lblStagingLoc = new CommonLabel(LBc_StagingLocation);
		tfStagingLoc = new CommonTextField("", 25);
		dirPathValidator = new DirPathValidator();
		tfStagingLoc.addValidator(dirPathValidator);

		lblSupportCaseId = new CommonLabel(LBc_SupportCaseID);
		tfSupportCaseId = new CommonTextField("", 8);
		caseIDValidator = new SupportCaseIdValidator();
		tfSupportCaseId.addValidator(caseIDValidator);

		lblServer = new CommonLabel(LBc_SymantecServer);
		serverCombo = new LightComboBox();
		serverCombo.addItem("USA");
		serverCombo.addItem("UK");

		lblComment = new CommonLabel(LBc_BriefComment);
		tfComment = new CommonTextField();
		// The comment must pass both the 256-character length check and the default text
		// validator.
		tfComment.addValidator(new StringLengthCheckValidator(
				MAX_COMMENT_LENGTH));
		tfComment.addValidator(new DefaultTextValidator());

		GUIHelper.addTo(mainPanel, lblStagingLoc, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(5, 0, 5, 5), 0, 0, 1, 1);
		GUIHelper.addTo(mainPanel, tfStagingLoc, 1, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 5), 1, 0, 1,
				1);
		GUIHelper.addTo(mainPanel, lblSupportCaseId, 0, 2,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5,
						0, 5, 5), 0, 0, 1, 1);
		GUIHelper.addTo(mainPanel, tfSupportCaseId, 1, 2,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5,
						0, 5, 5), 0, 0, 1, 1);
		GUIHelper.addTo(mainPanel, lblServer, 0, 3, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(5, 0, 5, 5), 0, 0, 1, 1);
		GUIHelper.addTo(mainPanel, serverCombo, 1, 3, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 5), 1, 0, 1,
				1);
		GUIHelper.addTo(mainPanel, lblComment, 0, 4, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 5), 1, 0, 2,
				1);
		GUIHelper.addTo(mainPanel, tfComment, 0, 5, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 5), 1, 0, 2,
				1);

		return mainPanel;

	}

	/**
	 * On success it stores the returned status and clears the error message. On PortalException it
	 * logs the message, shows a dialog and stores the message with a null status, which the result
	 * page treats as failure.
	 */
	private void fireUploadEvidence(UploadEvidenceSummaryInfo collectSummaryInfo) {
		CollectUploadStatus status = null;
		try {
			status = getUploadEvidenceWizard().getSupportValetDelegate().fireUploadLogs(
					collectSummaryInfo);
			getUploadEvidenceWizardInfo().setStatus(status);
			getUploadEvidenceWizardInfo().setErrorMessage("");
		} catch (PortalException eCollect) {
			String errMessage = ERROR_UploadEvidence + "\n\n"
					+ eCollect.getMessage();
			UploadEvidenceWizard.debugPrint(errMessage);
			AttentionDialog.showMessageDialog(getUploadEvidenceWizard(),
					errMessage, DG_Upload_Evidence, 2);
			// status is still null here because the exception is thrown before the assignment
			// completes.
			getUploadEvidenceWizardInfo().setStatus(status);
			getUploadEvidenceWizardInfo().setErrorMessage(errMessage);
		}
	}

}
