package vrts.nbu.admin.mediamgmt2.volwiz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.HelpTopicInfo;

/**
* PanelEnd extends VolumeWizardPanel and displays instructions for the user
* to exit the wizard.
*/
class PanelEnd extends VolumeWizardPanel implements ExecuteWizardPanel {

    /**
     * Left indent in pixels for the button, passed as the left value of its Insets.
     */
    private final static int LEFT_INSET	= 20;

    // Finish button
    CommonImageButton button_;

    // help info
    protected HelpTopicInfo helpTopicInfo_ = null;

    /**
    * Creates this panel and registers the listener with its button.
    */
    public PanelEnd (ActionListener listener) {
	super	(6, LB_MedPanelEnd_Title, null, LB_MedPanelEnd_Text,
	    -1, null, LB_To_exit_click_Finish, true);

	debugHeader_ = "VOLWIZ.PanelEnd-> ";

	// createButtonPanel assigns button_, so startExecution can use it once construction has
	// finished.
	setBody (createButtonPanel (listener));
    }


    /**
     * This panel ends the wizard, so finishing here is always allowed.
     */
    public boolean canFinishHere() {
        return true;
    }

    /**
    * nothing to do
    */
    public void cleanup() {
        // nothing to cleanup
    }

    public int getPreviousPanel() {

        int prevPanel = super.getPreviousPanel();

        // no going back to panel 5 from here
        if (prevPanel == 5) {
            // A previous panel of 5 becomes -1. Any other value from the superclass is passed
            // through unchanged.
            return -1;
        }
        return prevPanel;
    }

    /**
    * There is no next panel after this one.
    *
    * @return	always false
    */
    public boolean nextClicked() {
	return false;
    }

    /**
    * Gives the button the focus and makes it the default button.
    *
    * @return	always true
    */
    public boolean startExecution() {
	// Focus goes to the button so the user can finish without moving the mouse.
	button_.requestFocus();

        setDefaultButton (button_);

	return true;
    }

    /**
    * Creates a panel holding the button.
    */
    private JPanel createButtonPanel (ActionListener listener) {
        JPanel panel;

	panel = new JPanel (new GridBagLayout());

	button_ = new CommonImageButton (LB_MedPanelEnd_0);
	button_.addActionListener (listener);

	// Fill NONE keeps the button at its own size. Anchor WEST and the full weights leave it at the
	// left edge, with the spare space around it.
	constrain (button_, panel, GridBagConstraints.WEST,
		GridBagConstraints.NONE, new Insets (0, LEFT_INSET, 0, 0),
		1.0, 1.0, 0, 0);

	return panel;
    }

    public boolean helpPageAvailableHere() {
        return true;
    }

    /**
    * Returns the help topic.
    * @return the help topic
    */
    public HelpTopicInfo getHelpTopicInfo() {
        String helpSet = "Wizard";
        // Built on first request and reused on every later call.
        if (helpTopicInfo_ == null) {
            helpTopicInfo_ = new HelpTopicInfo(helpSet, "MMVolWizFinished");
        }
        return helpTopicInfo_;
    }

    /**
     * Initialized the panel.
     * @param initObj initialization object -- ignored
     */

    public void initialize(Object initObj) {
        // disable wizard button 8101
        setEnabled(8101, false);

        // enable the Finish button
        updateNextButton(BT_Finish, true);
    }

}
