/*
 * First page of the log-enabling wizard. It stacks two wrapped text blocks as its body, copies the
 * case id into the shared summary info, and sends Next to panel 1 since no page comes before it.
 */
package vrts.nbu.admin.support.wizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;

public class EnableLogWelcomePanel extends EnableLogWizardPanel implements vrts.nbu.LocalizedConstants {

	private static final long serialVersionUID = 5164914863975756114L;

	protected Component createMainPanel() {
		JPanel panel = new JPanel(new GridBagLayout());
		
		JPanel textPanel1 = getTextPanel(LB_EnableLog_Wizard_Welcome_Text,45);
		JPanel textPanel2 = getTextPanel(LB_EnableLog_Wizard_Welcome_Text_Note,45);
		
		GUIHelper.addTo(panel, textPanel1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0.0, 0.0);
		// The second block sits in row 1 under the welcome text, with a 20-pixel top inset to
		// separate the two.
		GUIHelper.addTo(panel, textPanel2, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(20,0,0,0), 0.0, 0.0);
				
		return panel;
	}

	public EnableLogWelcomePanel(EnableLogWizard stsWizard, EnableLogWizardInfo enableLogWizardInfo) {
		
		// Id 0 matches PANEL_WELCOME_PAGE; there is no subheader.
		super(0, stsWizard, enableLogWizardInfo, LB_ENABLE_LOG_WELCOME_HEADER, null);
		// This replaces the "continue" footer that the base constructor sets with a "begin"
		// prompt.
		setFooterText(vrts.nbu.LocalizedConstants.LB_To_begin_click_Next);
		
		// The info constructor already tagged the summary with the case id; doing it again keeps
		// them matched if the case id was set after the info was built.
		String caseId = getEnableLogWizardInfo().getCaseId();
		
		//Set summary info case id
		getEnableLogWizardInfo().getSummaryInfo().setId(caseId);	
		
	}

	public int getNextPanel() {
		// 1 is PANEL_JOB_SELECTION, the page that follows the welcome page.
		return 1;
	}

	public int getPreviousPanel() {
		// The result is -1, outside the 0 to 7 panel range, because no page comes before this one.
		return -1;
	}
	
	
	public void initialize(Object _obj) {
		cancelButton.setText(BT_Cancel);
		cancelButton.setEnabled(true);			
	}
	
	public HelpTopicInfo getHelpTopicInfo(){
    	
		String helpSet = "LoggingAssistant";

		// The help topic is built on the first call and cached in the inherited field for every
		// later call.
		if (m_helpTopicInfo == null)
				m_helpTopicInfo = new HelpTopicInfo(helpSet, "HZOIDD_INTRO_SETUPDEBUGLOGS"); 
		
		return m_helpTopicInfo;
    }	
}
