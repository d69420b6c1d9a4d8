/*
 * Shows the opening page (index 0) of the disable-logging wizard, a single wrapped text block at
 * the top left, with navigation forward to page 1 only. Each call to initialize sets the cancel
 * button's label and enables the button.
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

    protected Component createMainPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        JPanel textPanel = getTextPanel(LB_DisableLog_Wizard_Welcome_Text, 45);
        // Zero weights keep the text at its preferred size, anchored to the top-left corner.
        GUIHelper.addTo(panel, textPanel, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0.0, 0.0);
        return panel;
    }

    public DisableLogWelcomePanel(DisableLogWizard stsWizard,
            DisableLogWizardInfo disableLogWizardInfo) {
        super(0, stsWizard, disableLogWizardInfo,
                LB_DisableLog_WELCOME_HEADER, null);
        setFooterText(vrts.nbu.LocalizedConstants.LB_To_begin_click_Next);

        getDisableLogWizardInfo().getCaseId();
    }

    public int getNextPanel() {
        return 1;
    }

    public int getPreviousPanel() {
        // Returns -1 rather than a page index, since this page is index 0.
        return -1;
    }

    public void initialize(Object _obj) {
        cancelButton.setText(BT_Cancel);
        cancelButton.setEnabled(true);
    }

    public HelpTopicInfo getHelpTopicInfo() {
        String helpSet = "LoggingAssistant";
        if (m_helpTopicInfo == null)
            m_helpTopicInfo = new HelpTopicInfo(helpSet, "HZOIDD_INTRO_DISABLELOGGING");
        return m_helpTopicInfo;
    }

}
