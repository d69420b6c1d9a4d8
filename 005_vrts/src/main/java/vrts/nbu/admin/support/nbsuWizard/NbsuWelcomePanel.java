/*
 * First wizard page, which shows a welcome text and a note. It copies the case id into the shared
 * summary info and leads to the host-details page. It reports -1 as its previous page because it
 * is page 0. Each time the framework initializes it, the cancel button is relabelled and
 * re-enabled.
 */
package vrts.nbu.admin.support.nbsuWizard;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;

public class NbsuWelcomePanel extends NbsuWizardPanel implements vrts.nbu.LocalizedConstants {

    private static final long serialVersionUID = 5164914863975756114L;
    
	@Override
	protected Component createMainPanel() {
		
		JPanel panel = new JPanel(new GridBagLayout());
		// Both text blocks use 45 columns, the same width as the upload page's text.
		JPanel textPanel1 = getTextPanel(LB_Nbsu_Wizard_Welcome_Text, 45);
		JPanel textPanel2 = getTextPanel(LB_Nbsu_Wizard_Welcome_Text_Note, 45);
		Insets insets = new Insets(0, 0, 0, 0);
        GUIHelper.addTo(panel, textPanel1, 0, 0, 18, 0,
                insets, 0.0, 0.0);
        insets = new Insets(20, 0, 0, 0);
        // The top inset of 20 separates the note from the welcome text.
        GUIHelper.addTo(panel, textPanel2, 0, 1, 18, 0,
                insets, 0.0, 0.0);
		return panel;
	}
	
	public NbsuWelcomePanel(NbsuWizard stsWizard, NbsuWizardInfo nbsuWizardInfo) {
		super(NbsuWizardConstants.PANEL_WELCOME_PAGE, stsWizard, nbsuWizardInfo, LB_Nbsu_WELCOME_HEADER,null);
		setFooterText(vrts.nbu.LocalizedConstants.LB_To_begin_click_Next);
        String caseId = getNbsuWizardInfo().getCaseId();
        getNbsuWizardInfo().getNbsuSummaryInfo().setId(caseId);
	}

	@Override
	public int getNextPanel() {
		return NbsuWizardConstants.PANEL_HOST_DETAILS;
	}

	@Override
	public int getPreviousPanel() {
		return -1;
	}

	public void initialize(Object _obj) {
		// Restoring the label and enabled state here keeps Cancel usable whenever this page is
		// initialized again.
		cancelButton.setText(BT_Cancel);
		cancelButton.setEnabled(true);
	}
	
    public HelpTopicInfo getHelpTopicInfo() {
    	 String helpSet = "LoggingAssistant";
    	 
         // Created on first request and cached in the inherited field.
         if (m_helpTopicInfo == null) {
 			m_helpTopicInfo = new HelpTopicInfo(helpSet,
 					"HZOIDD_INTRO_COLLECTUPLOAD_NBSU");
         }
         return m_helpTopicInfo;
    }
}
