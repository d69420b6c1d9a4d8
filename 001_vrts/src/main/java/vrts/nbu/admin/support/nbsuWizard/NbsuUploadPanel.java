/*
 * Wizard page where the user enters a staging directory and, on leaving the page, fires the
 * collect-and-upload request through the wizard's support valet delegate. createMainPanel builds
 * the text field and attaches a DirPathValidator, and initialize prefills the field from the case
 * detail. validatePage checks the trimmed path against the server request before
 * populateInformation stores it in the summary info and runs NbsuWorker. The worker calls fireNbsu
 * directly in the calling thread. fireNbsu stores the returned status in the shared
 * NbsuWizardInfo, or on failure a null status and the error text.
 */
package vrts.nbu.admin.support.nbsuWizard;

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
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.support.dto.CollectUploadStatus;
import vrts.nbu.admin.icache.support.dto.NbsuSummaryInfo;
import vrts.nbu.admin.icache.support.dto.SupportCaseDetail;
import vrts.nbu.admin.support.common.DirPathValidator;

public class NbsuUploadPanel extends NbsuWizardPanel implements
		vrts.nbu.LocalizedConstants {

	private static final long serialVersionUID = 2205114278841346299L;

	/**
	 * Assigned only in getStagingLocationPanel, which createMainPanel reaches, so the main panel
	 * must be built before initialize, validatePage and populateInformation use this field.
	 */
	private CommonTextField tfStagingLoc;

	/**
	 * Created on first use and reused for every later run.
	 */
	private NbsuWorker m_LoadWorker;

	/*
	 * Validator for the staging directory pathname.
	 */
	private DirPathValidator dirPathValidator;

	public NbsuUploadPanel(NbsuWizard nbsuWizard,
			NbsuWizardInfo nbsuWizardInfo) {
		super(2, nbsuWizard, nbsuWizardInfo,
				LB_Nbsu_wizard_UploadPage_Header,
				LB_Nbsu_wizard_UploadPage_SubHeader);

		setFooterText(LB_To_CollectNbsu_click_Next);
		// Copies the case id into the shared summary info so the request sent by fireNbsu carries
		// it; the welcome page does the same.
		String caseId = getNbsuWizardInfo().getCaseId();
		getNbsuWizardInfo().getNbsuSummaryInfo().setId(caseId);
	}

	public int getNextPanel() {
		return 3;
	}

	public int getPreviousPanel() {
		return 1;
	}

	public void initialize(Object _obj) {
		/*
		 * Set the Staging location based on the latest case Detail info.
		 */
		SupportCaseDetail caseDetail = getNbsuWizardInfo().getCaseDetail();
		// Without case detail the field keeps whatever text it already holds.
		if (caseDetail != null) {
			tfStagingLoc.setText(caseDetail.getStagingDir());
		}
	}

	protected void populateInformation() {
		// Trimmed the same way as in validStagingLocation, so the stored path is the one that
		// passed validation, e.g. " /stage " becomes "/stage".
		getNbsuSummaryInfo().setTargetDirPath(tfStagingLoc.getText().trim());
		startWorkerToPerformOp();

	}

	private void startWorkerToPerformOp() {
		if (m_LoadWorker == null) {
			m_LoadWorker = new NbsuWorker();
		}
		// startWork runs to completion before returning, so the wait cursor covers the whole
		// delegate call and is reset only after it.
		setCursor(waitCursor);
		m_LoadWorker.startWork(this);
		setCursor(defaultCursor);
	}

	protected boolean validatePage() {

		if (!validStagingLocation()) {
			AttentionDialog.showMessageDialog(getNbsuWizard(),
					ERROR_Invalid_Location, ST_Invalid_Input,
					0);
			// Focus returns to the field so the user can correct the path.
			tfStagingLoc.requestFocus();
			return false;
		}
		return true;
	}

	private boolean validStagingLocation() {
		String location = tfStagingLoc.getText().trim();
		// The validator judges the path together with the value from the wizard's server request,
		// so the same text can pass or fail depending on that request.
		if (dirPathValidator.validPathname(location, getNbsuWizardInfo()
				.getServerRequest().getPC()))
			return true;
		else
			return false;
	}

	public HelpTopicInfo getHelpTopicInfo() {

		String helpSet = "LoggingAssistant";

		// Built once and cached in the inherited field for later calls.
		if (m_helpTopicInfo == null) {
			m_helpTopicInfo = new HelpTopicInfo(helpSet,
					"HZOIDD_UPLOAD_NBSU");
		}
		return m_helpTopicInfo;
	}

	protected Component createMainPanel() {

		JPanel panel = new JPanel(new GridBagLayout());
		JPanel stagingInfo = getTextPanel(LB_StagingLocationInfo, 45);

		// Row 0 holds the explanatory text with no vertical weight; row 1 has weighty 1.0, so
		// extra height goes to that row and the NORTHWEST anchor keeps the content at the top
		// left.
		GUIHelper.addTo(panel, stagingInfo,
				0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL,
				new Insets(15, 0, 5, 5), 1.0, 0.0, 1, 1);
		GUIHelper.addTo(panel, getStagingLocationPanel(),
				0, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL,
				new Insets(5, 0, 5, 5), 1.0, 1.0);
		return panel;
	}

	/**
	 * Create Staging location panel
	 * 
	 * @return JPanel
	 */
	private JPanel getStagingLocationPanel() {

		JPanel panel = new JPanel(new GridBagLayout());
		CommonLabel lblStagingLoc = new CommonLabel(
				LBc_StagingLocation);

		tfStagingLoc = new CommonTextField("", 25);

		// Instantiate a validator for the staging path name and add it to the
		// component
		// so it will check for valid entries there.
		dirPathValidator = new DirPathValidator();
		tfStagingLoc.addValidator(dirPathValidator);

		GUIHelper.addTo(panel, lblStagingLoc, 0, 0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0, 0, 0,
						0), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(panel, tfStagingLoc, 1, 0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(
						0, 5, 0, 0), 1.0, 0.0, 1, 1);
		return panel;
	}

	/**
	 * Interacts with the Support Valet Delegate to fire NBSU.
	 * 
	 * @param NbsuSummaryInfo
	 */
	private void fireNbsu(NbsuSummaryInfo NbsuSummaryInfo) {
		// Stays null when the delegate throws, so the catch branch stores a null status.
		CollectUploadStatus status = null;
		try {
			status = getNbsuWizard().getSupportValetDelegate()
					.fireCollectUploadNbsu(NbsuSummaryInfo);
			// A successful run clears any error message left from an earlier failed run.
			getNbsuWizardInfo().setStatus(status);
			getNbsuWizardInfo().setErrorMessage("");
		} catch (PortalException e) {
			// The text shown in the dialog is also stored in the wizard info, alongside a null
			// status.
			String errorMessage = ERROR_Collect_Nbsu + "\n\n"
					+ e.getMessage();
			NbsuWizard.debugPrint(errorMessage);
			AttentionDialog.showMessageDialog(getNbsuWizard(),
					errorMessage, DG_Collect_Upload_Nbsu,
					2);
			getNbsuWizardInfo().setStatus(status);
			getNbsuWizardInfo().setErrorMessage(errorMessage);
		}
	}

	class NbsuWorker implements BusyWorker {

		public void workFinished(Object returnValue) {

		}

		public void workInterrupted() {

		}

		public Object startWork(Object obj) {
			fireNbsu(getNbsuSummaryInfo());
			return null;
		}
	}
}
