/*
 * Builds the opening page of the enable-log wizard: two stacked welcome text blocks, with Next
 * leading to panel 1 and no earlier page. When the page is constructed, it copies the case ID from
 * the wizard info into that info's summary object. Each call to initialize restores the Cancel
 * button's label and enables it.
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

        JPanel textPanel1 = getTextPanel (LB_EnableLog_Wizard_Welcome_Text, 45);
        JPanel textPanel2 = getTextPanel (LB_EnableLog_Wizard_Welcome_Text_Note, 45);

        GUIHelper.addTo(panel, textPanel1, 0,0,
                      GridBagConstraints.NORTHWEST,
                      GridBagConstraints.NONE, 
                      new Insets (0,0,0,0),
                      0.0, 0.0);
        // The 20-pixel top inset separates the note from the welcome text. Both blocks use no fill
        // and zero weights, so they keep their preferred size and stay anchored at the top-left.
        GUIHelper.addTo(panel, textPanel2, 0,1,
                      GridBagConstraints.NORTHWEST,
                      GridBagConstraints.NONE, 
                      new Insets (20,0,0,0),
                      0.0, 0.0);

        return panel; 
    }


    /**
     * Constructor
     * @param stsWizard	wizard
     * @param enableLogWizardInfo The info object for enableLog wizard.
     */
    public EnableLogWelcomePanel(
                                    EnableLogWizard stsWizard,
                                    EnableLogWizardInfo enableLogWizardInfo
                                   ) {

        super(0, stsWizard,  enableLogWizardInfo, LB_ENABLE_LOG_WELCOME_HEADER, null);
        setFooterText(vrts.nbu.LocalizedConstants.LB_To_begin_click_Next);
        // store the case ID in the summary info.
        String id = getEnableLogWizardInfo().getCaseId();
        getEnableLogWizardInfo().getSummaryInfo().setId(id);
    }

    
    /**
     * Returns the next logical panel.
     */
    public int getNextPanel() {
        return 1;
    }

     
    /**
     * Returns the previous logical panel.
     */
    public int getPreviousPanel() {
        // -1 means there is no earlier page, since this page passes 0 to its superclass and
        // getNextPanel points to 1.
        return -1;
    }

    /**
     * Initialize the panel.
     * @param _obj  argument object.
     */
    public void initialize(Object _obj) {
        // Runs on every initialize call, so Cancel's text and enabled state are set again whenever
        // this page is initialized.
        cancelButton.setText(BT_Cancel);
        cancelButton.setEnabled(true);  
    }
    

    /**
     *  Returns HelpTopicInfo for the this panel
     *  @return HelpTopicInfo
     */
    public HelpTopicInfo getHelpTopicInfo() {
        String helpSet = "LoggingAssistant";
        // Created on the first call and kept in the inherited field, so later calls return the
        // same object.
        if (m_helpTopicInfo == null){
            m_helpTopicInfo = new HelpTopicInfo(helpSet,"HZOIDD_INTRO_SETUPDEBUGLOGS");
        }

        return m_helpTopicInfo;
    }

}
