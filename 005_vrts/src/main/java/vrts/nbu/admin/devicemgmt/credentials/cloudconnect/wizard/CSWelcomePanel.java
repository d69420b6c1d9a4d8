/*
 * Builds the first page of the cloud storage server wizard: a stack of introductory paragraphs and
 * bullet points. The page has id 0 and no earlier page. Pressing Next writes device type option 1
 * into the shared wizard info, which later pages such as the summary read to choose their path.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;

/**
 * This is a panel which takes care of welcome page.
 *
 */
public class CSWelcomePanel extends CloudStorageServerWizardPanel
        implements
            LocalizedConstants {

    private static final long serialVersionUID = 7795958911205701082L;

    @Override
    protected Component createMainPanel() {
        // Each text block is its own panel, wrapped at width 45, and they are placed in one column
        // by row. The bullets land in the order Bullet6, Bullet3, Bullet5, not their variable
        // order.
        JPanel panel = new JPanel(new GridBagLayout());
        JPanel textPanel1 = getTextPanel(LB_CS_Wizard_Welcome_Text,
                45);
        JPanel textPanel2 = getTextPanel(LB_CS_Wizard_Welcome_Text_Instrn,
                45);
        JPanel textPanel5 = getTextPanel(LB_CS_Wizard_Welcome_Text_DiskSystems,
                45);

        JPanel textPanel6 = getBulletPanel(LB_CS_Wizard_Welcome_Text_Bullet3);
        JPanel textPanel8 = getBulletPanel(LB_CS_Wizard_Welcome_Text_Bullet5);
        JPanel textPanel9 = getBulletPanel(LB_CS_Wizard_Welcome_Text_Bullet6);

        GUIHelper.addTo(panel, textPanel1, 0, 0, 23, 3,
                new Insets(20, 0, 0, 0), 1.0, 0.0, 0, 1);

        GUIHelper.addTo(panel, textPanel5, 0, 2, 18, 0,
                new Insets(20, 0, 0, 0), 1.0, 0.0);
        GUIHelper.addTo(panel, textPanel2, 0, 3, 18, 0,
                new Insets(20, 0, 0, 0), 1.0, 0.0);

        GUIHelper.addTo(panel, textPanel9, 0, 4, 18, 0,
                new Insets(10, 0, 0, 0), 1.0, 0.0);
        GUIHelper.addTo(panel, textPanel6, 0, 5, 18, 0,
                new Insets(10, 0, 0, 0), 1.0, 0.0);
        GUIHelper.addTo(panel, textPanel8, 0, 6, 18, 0,
                new Insets(10, 0, 0, 0), 0.0, 1.0);
        // An empty panel in the last row takes spare vertical space below the text.
        GUIHelper.addTo(panel, new JPanel(new GridBagLayout()), 0, 7,
                25, 3, new Insets(10, 0, 0, 0), 0.0, 1.0,
                0, 1);
        return panel;
    }

    public CSWelcomePanel(CloudStorageServerWizard stsWizard,
            CloudStorageServerWizardInfo storageServerInfo) {
        super(0, stsWizard, storageServerInfo, LB_WELCOME_HEADER,
                null);
        setFooterText(vrts.nbu.LocalizedConstants.LB_To_begin_click_Next);
    }

    /**
     * Returns the id of the panel to be displayed when user clicks next button
     */
    @Override
    public int getNextPanel() {
        // A side effect on every Next: it resets the device type option to 1 before moving to
        // panel 2, so the later pages use the cloud storage path, not the option 0 path.
        m_storageServerInfo.setDeviceTypeOption(1);
        return 2;
    }

    /**
     * Returns the id of the panel to be displayed when user clicks back button
     */
    @Override
    public int getPreviousPanel() {
        // -1 instead of a panel id, because this is the first page.
        return -1;
    }

    /**
     * Initializes the panel before it is shown to the user
     */
    @Override
    public void initialize(Object obj) {
        // Only Cancel is set up here; the Next and Back buttons are left as they are.
        cancelButton.setText(BT_Cancel);
        cancelButton.setEnabled(true);
    }

    public HelpTopicInfo getHelpTopicInfo() {
        final String helpSet = "Cloud";
        // Created once and then cached in the inherited field for later calls.
        if (m_helpTopicInfo == null) {
            m_helpTopicInfo = new HelpTopicInfo(helpSet, "HZLIDD_WELCOME_PAGE");
        }
        return m_helpTopicInfo;
    }

}
