package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;

/**
 * This is the last page shown in the the Device Configuration Wizard.
 * It contains the image, text and buttons required to be displayed on the
 * last panel of a WizardDialog.
 */

public class FinishPage extends DeviceWizardPanel {

    /**
     * The help topic to display when the user requests help from this
     * panel.
     */
    protected HelpTopicInfo helpTopicInfo_ = null;

    /**
     * 12 is the identifier DiskStunitPage.getNextPanel returns. This page has no subtitle.
     */
    public FinishPage(DeviceWizardInfo deviceWizardInfo) {
        super(12, deviceWizardInfo, LB_Finished, (String) null, true);
    }

    /**
     * Initializes this instance during each Wizard invocation.  This
     * method is called immediately after this instance is displayed for
     * the first time, and immediately before this instance is redisplayed.
     *@param argument        The argument passed from the previous panel.  Subclasses
     *              may cast this to the type that is returned by the pervious panel's<CODE>getNextArgument()</CODE> method.  Can be <CODE>null</CODE> if this
     *panel is first
     */
    public void initialize(Object argument) {
        super.initialize(argument);
        // Control 8101 stays disabled on this page, and the Finish button replaces Next.
        setEnabled(8101, false);
        showFinishButton(true);
    }

    protected Component createMainPanel() {
        JPanel panel = new JPanel();
        MultilineLabel label1 = new MultilineLabel(LB_DevFinishPage_0);
        MultilineLabel label2 = new MultilineLabel(LB_DevFinishPage_1);
        panel.setLayout(new GridBagLayout());
        // Only the first label takes extra space (weights 1.0), so spare room falls below it
        // rather than below the second.
        constrain(label1, panel,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(20, 12, 0, 20),
                1.0, 1.0, 0, 1);
        constrain(label2, panel,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(20, 12, 0, 20),
                0.0, 0.0, 0, 0);
        return panel;
    }

    /**
     * Returns whether or not the wizard can be finished on this panel.
     * @return Whether or not this panel can be finished.
     */
    public boolean canFinishHere() {
        return true;
    }

    /**
     * Returns the wizard panel identifier of the next wizard panel to
     * display.
     * @return the wizard panel identifier, -1 as there is no next panel
     */
    public int getNextPanel() {
        // Not a pure query: each call disables 8101 and calls getGlobalInfoPacket(true, false)
        // before returning -1, which means there is no next panel.
        setEnabled(8101, false);
        getGlobalInfoPacket(true, false);
        return -1;
    }
    public int getPreviousPanel() {
        // -1 means there is no previous panel to go back to from the finish page.
        return -1;
    }
    public boolean helpPageAvailableHere() {
        return true;
    }
    public HelpTopicInfo getHelpTopicInfo() {
        String helpSet = "Wizard";
        if (helpTopicInfo_ == null)
            helpTopicInfo_ = new HelpTopicInfo(helpSet, "MMDevWizFinished");
        return helpTopicInfo_;
    }
}
