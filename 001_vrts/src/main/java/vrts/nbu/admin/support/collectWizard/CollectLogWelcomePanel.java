/*
 * Shows the first page of the collect-logs wizard as two wrapped text blocks stacked in one
 * column, with the second block 20 pixels below the first. The constructor registers the page as
 * index 0. It also copies the case id from the shared wizard info into its summary info, so later
 * pages work with a summary already tagged with the case. Navigation goes forward to page 1 only.
 */
package vrts.nbu.admin.support.collectWizard;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;

public class CollectLogWelcomePanel extends CollectLogWizardPanel implements
        vrts.nbu.LocalizedConstants {
    private static final long serialVersionUID = 5164914863975756114L;

    protected Component createMainPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        JPanel textPanel = getTextPanel(LB_CollectLog_Wizard_Welcome_Text, 45);
        JPanel textPanel1 = getTextPanel(LB_CollectLog_Wizard_Welcome_Text_Note, 45);
        // Anchor 18 is GridBagConstraints.NORTHWEST and fill 0 is NONE; with zero weights, each
        // text block keeps its preferred size.
        GUIHelper.addTo(panel, textPanel, 0, 0, 18, 0, new Insets(0, 0, 0, 0), 0.0, 0.0);
        GUIHelper.addTo(panel, textPanel1, 0, 1, 18, 0, new Insets(20, 0, 0, 0), 0.0, 0.0);
        return panel;
    }

    public CollectLogWelcomePanel(CollectLogWizard stsWizard, CollectLogWizardInfo collectLogWizardInfo) {
        super(0, stsWizard, collectLogWizardInfo, LB_Collect_LOG_WELCOME_HEADER, null);
        setFooterText(vrts.nbu.LocalizedConstants.LB_To_begin_click_Next);

        String caseId = getCollectLogWizardInfo().getCaseId();
        getCollectLogWizardInfo().getCollectLogSummaryInfo().setId(caseId);
    }

    public int getNextPanel() {
        return 1;
    }

    public int getPreviousPanel() {
        return -1;
    }

    public void initialize(Object _obj) {
        cancelButton.setText(BT_Cancel);
        cancelButton.setEnabled(true);
    }

    public HelpTopicInfo getHelpTopicInfo() {
        String helpSet = "LoggingAssistant";
        if (m_helpTopicInfo == null)
            m_helpTopicInfo = new HelpTopicInfo(helpSet, "HZOIDD_INTRO_COLLECTUPLOAD");
        return m_helpTopicInfo;
    }

}
