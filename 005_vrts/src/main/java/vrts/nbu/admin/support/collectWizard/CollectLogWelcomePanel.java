/*
 * Shows the first page of the log collection wizard, two blocks of wrapped text placed one above
 * the other. The constructor copies the case ID from the wizard info into the shared summary info,
 * where later pages read it. The page is index 0, leads to page 1 and has no previous page.
 */
package vrts.nbu.admin.support.collectWizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;

/** Welcome page of the log collection wizard.
*/

public class CollectLogWelcomePanel extends CollectLogWizardPanel implements vrts.nbu.LocalizedConstants
{
	private static final long serialVersionUID = 5164914863975756114L;

	protected Component createMainPanel() {
	{

		JPanel panel = new JPanel(new GridBagLayout());
		JPanel textPanel1 = getTextPanel(LB_CollectLog_Wizard_Welcome_Text, 45);
		JPanel textPanel2 = getTextPanel(LB_CollectLog_Wizard_Welcome_Text_Note, 45);
		
		GUIHelper.addTo(	panel, 
					textPanel1,
					0,
					0,
					GridBagConstraints.NORTHWEST, 
					GridBagConstraints.NONE, 
					new Insets(0, 0, 0, 0),
					0.0, 
					0.0);
		
		// The second block sits 20 pixels below the first, and both keep their preferred size at
		// the top left.
		GUIHelper.addTo(	panel, 
					textPanel2,
					0,
					1,
					GridBagConstraints.NORTHWEST, 
					GridBagConstraints.NONE, 
					new Insets(20, 0, 0, 0),
					0.0, 
					0.0);

		return panel;
	}	
	
	}
    /**
     * Create the panel.
     */
    public CollectLogWelcomePanel( CollectLogWizard stsWizard, CollectLogWizardInfo collectLogWizardInfo )
    {	

		super( 0, 
			stsWizard,
			collectLogWizardInfo, 
			LB_Collect_LOG_WELCOME_HEADER,
			null );
	
		setFooterText( vrts.nbu.LocalizedConstants.LB_To_begin_click_Next );
	
		// Store the case ID in the summary info
		String id = getCollectLogWizardInfo().getCaseId();
		// This copy runs once, when the page is built; later changes to the case ID in the wizard
		// info are not picked up here.
		getCollectLogWizardInfo().getCollectLogSummaryInfo().setId(id);

    }
   
	public int getNextPanel()
    {
        return 1;
    }

    public int getPreviousPanel()
    {
        return -1;
    }
        
	public void initialize( Object obj ) {
	
		// Each time the page is shown, the Cancel button gets its label back and is enabled.
		cancelButton.setText(BT_Cancel);
		cancelButton.setEnabled(true);
		
	}
	
    public HelpTopicInfo getHelpTopicInfo() {
    
    	String helpSet = "LoggingAssistant";
		
		if ( m_helpTopicInfo == null) {
			// Created on the first request and cached in m_helpTopicInfo for later calls.
			m_helpTopicInfo = new HelpTopicInfo( helpSet, "HZOIDD_INTRO_COLLECTUPLOAD" );
		}
		return m_helpTopicInfo;

	}
}
