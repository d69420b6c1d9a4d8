/*
 * First wizard page: it shows the welcome text with a footer telling the user to click Next. It
 * has no back target and leads to the host and process page. Its body is built by createMainPanel,
 * called from the superclass constructor.
 */
package vrts.nbu.admin.support.resetLogWizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;

public class ResetLogWelcomePanel extends ResetLogWizardPanel implements vrts.nbu.LocalizedConstants{
	
	
	private static final long serialVersionUID = 5164914863975756114L;

	@Override
	protected Component createMainPanel() {
		JPanel panel = new JPanel(new GridBagLayout());

		JPanel textPanel1 = getTextPanel(LB_ResetLog_Wizard_Welcome_Text, 45);
		

		GUIHelper
				.addTo(panel, textPanel1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0),
						0.0, 0.0);
		
		return panel;
	}

	public ResetLogWelcomePanel(ResetLogWizard stsWizard, ResetLogWizardInfo lWizInfo) {
		// Id 0 equals PANEL_WELCOME_PAGE, the page the wizard constructor shows first. Null is
		// passed as the subheader.
		super(0, stsWizard, lWizInfo, LB_ResetLog_WELCOME_HEADER, null);
		setFooterText(vrts.nbu.LocalizedConstants.LB_To_begin_click_Next);
		getResetLogWizardInfo().getCaseId();
	}

	public int getNextPanel() {
		return ResetLogWizardConstants.PANEL_HOST_PROCESS_DETAILS;
	}

	public int getPreviousPanel() {
		// -1 matches none of the panel ids in ResetLogWizardConstants.
		return -1;
	}

	public void initialize(Object _obj) {
		// Sets the cancel button's label back to BT_Cancel and enables it whenever this page is
		// initialized.
		cancelButton.setText(BT_Cancel);
		cancelButton.setEnabled(true);
	}

	
	  public HelpTopicInfo getHelpTopicInfo() 
	  { 
		  String helpSet	= "LoggingAssistant";
		  if ( m_helpTopicInfo == null )
			  m_helpTopicInfo = new HelpTopicInfo( helpSet, "HZOIDD_INTRO_RESETLOGGING" ); return m_helpTopicInfo;
	  }
	 
}
