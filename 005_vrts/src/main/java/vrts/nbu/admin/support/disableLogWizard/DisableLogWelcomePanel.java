/*
 * Builds the wizard's first page: one wrapped welcome text, a footer asking the user to click
 * Next, no page before it, and the same help topic as the host page. Its body comes from
 * createMainPanel, which the base class constructor calls.
 */
package vrts.nbu.admin.support.disableLogWizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;

public class DisableLogWelcomePanel extends DisableLogWizardPanel implements
		vrts.nbu.LocalizedConstants {

	private static final long serialVersionUID = 5164914863975756114L;

	@Override
	protected Component createMainPanel() {
		// Create a panel so that layout manager gives desired results
		JPanel panel = new JPanel(new GridBagLayout());

		// The 45 is the label's column count, the same width the host page uses for its text.
		JPanel textPanel1 = getTextPanel(
				LocalizedConstants.LB_DisableLog_Wizard_Welcome_Text, 45);
		GUIHelper.addTo(panel, textPanel1, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);

		return panel;
	}

	public DisableLogWelcomePanel(DisableLogWizard stsWizard,
			DisableLogWizardInfo disableLogWizardInfo) {
		super(DisableLogWizardConstants.PANEL_WELCOME_PAGE, stsWizard,
				disableLogWizardInfo,
				LocalizedConstants.LB_DisableLog_WELCOME_HEADER, null);
		
		// Replaces the "continue" footer that the base constructor sets.
		setFooterText(LB_To_begin_click_Next);
		String caseId = getDisableLogWizardInfo().getCaseId();
	}

	public int getNextPanel() {
		return DisableLogWizardConstants.PANEL_HOST_PROCESS_DETAILS;
	}

	public int getPreviousPanel() {
		// -1 matches none of the panel ids in DisableLogWizardConstants (0 to 2), so no page comes
		// before this one.
		return -1;
	}

	public void initialize(Object _obj) {
		// Sets the Cancel label and re-enables the button whenever this page is initialized.
		cancelButton.setText(BT_Cancel);
		cancelButton.setEnabled(true);
	}

	public HelpTopicInfo getHelpTopicInfo() {
		// The help topic is built on the first request and then kept in the inherited field.
		if (null == m_helpTopicInfo) {
			m_helpTopicInfo = new HelpTopicInfo("LoggingAssistant",
					"HZOIDD_INTRO_DISABLELOGGING");
		}
		return m_helpTopicInfo;
	}

}
