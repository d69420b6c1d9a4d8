/*
 * First page of the upload-evidence wizard (index 0). It shows only the welcome text; Next leads
 * to page 1 and there is no previous page. Its constructor copies the case id from the wizard info
 * into the summary info, and initialize relabels Cancel and enables it on each visit.
 */
package vrts.nbu.admin.support.uploadEvidenceWizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;

public class UploadEvidenceWelcomePanel extends UploadEvidenceWizardPanel
		implements vrts.nbu.LocalizedConstants {
	private static final long serialVersionUID = 5164914863975756114L;

	protected Component createMainPanel() {
		JPanel content = new JPanel(new GridBagLayout());

		JPanel textPanel = getTextPanel(LB_UploadEvidence_Wizard_Welcome_Text,
				45);
		GUIHelper.addTo(content, textPanel, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);

		return content;
	}

	public UploadEvidenceWelcomePanel(UploadEvidenceWizard wizard,
			UploadEvidenceWizardInfo wizardInfo) {
		super(0, wizard,
				wizardInfo, LB_UploadEvidence_WELCOME_HEADER, null);
		setFooterText(vrts.nbu.LocalizedConstants.LB_To_begin_click_Next);
		String supportCaseId = getUploadEvidenceWizardInfo().getCaseId();
		getUploadEvidenceWizardInfo().getUploadEvidenceSummaryInfo().setId(
				supportCaseId);
	}

	public int getNextPanel() {
		return 1;
	}

	public int getPreviousPanel() {
		return -1;
	}

	/**
	 * Restores the Cancel button's text and enabled state every time this page is initialized.
	 */
	public void initialize(Object _obj) {
		cancelButton.setText(BT_Cancel);
		cancelButton.setEnabled(true);
	}

	public HelpTopicInfo getHelpTopicInfo() {
		String helpset = "LoggingAssistant";
		if (m_helpTopicInfo == null) {
			m_helpTopicInfo = new HelpTopicInfo("LoggingAssistant",
					"HZOIDD_INTRO_UPLOAD_EVIDENCE");
		}
		return m_helpTopicInfo;
	}
}
