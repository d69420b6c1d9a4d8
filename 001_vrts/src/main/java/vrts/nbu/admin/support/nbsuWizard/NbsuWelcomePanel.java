/*
 * First page of the collect-and-upload wizard: shows two blocks of welcome text, stacked with a
 * 20-pixel gap, and leads to page 1. Its constructor copies the case id into the shared summary
 * info. initialize sets the cancel button's label and enables it each time the page is prepared.
 */
package vrts.nbu.admin.support.nbsuWizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;

public class NbsuWelcomePanel extends NbsuWizardPanel implements
		vrts.nbu.LocalizedConstants {

	private static final long serialVersionUID = 5164914863975756114L;

	protected Component createMainPanel() {
		JPanel panel = new JPanel(new GridBagLayout());
		JPanel textPanel1 = getTextPanel(LB_Nbsu_Wizard_Welcome_Text, 45);
		JPanel textPanel2 = getTextPanel(LB_Nbsu_Wizard_Welcome_Text_Note, 45);

		GUIHelper.addTo(panel, textPanel1, 0, 0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0.0, 0.0);
		GUIHelper.addTo(panel, textPanel2, 0, 1,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(
						20, 0, 0, 0), 0.0, 0.0);
		return panel;
	}

	public NbsuWelcomePanel(NbsuWizard stsWizard,
			NbsuWizardInfo nbsuWizardInfo) {
		super(0, stsWizard, nbsuWizardInfo,
				LB_Nbsu_WELCOME_HEADER, null);
		setFooterText(vrts.nbu.LocalizedConstants.LB_To_begin_click_Next);
		String caseId = getNbsuWizardInfo().getCaseId();
		getNbsuWizardInfo().getNbsuSummaryInfo().setId(caseId);
	}

	public int getNextPanel() {
		return 1;
	}

	public int getPreviousPanel() {
		// Returns -1 because this is the first page.
		return -1;
	}

	public void initialize(Object _obj) {
		// Label and state are set on every call rather than once at construction.
		cancelButton.setText(BT_Cancel);
		cancelButton.setEnabled(true);
	}

	public HelpTopicInfo getHelpTopicInfo() {

		String helpSet = "LoggingAssistant";

		if (m_helpTopicInfo == null) {
			// Created only on the first call and cached in the inherited field.
			m_helpTopicInfo = new HelpTopicInfo(helpSet,
					"HZOIDD_INTRO_COLLECTUPLOAD_NBSU");
		}

		return m_helpTopicInfo;
	}
}
