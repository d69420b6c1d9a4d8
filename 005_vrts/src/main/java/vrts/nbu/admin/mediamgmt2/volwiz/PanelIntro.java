/*
 * Builds the volume wizard's opening step. The constructor lays out a fixed body: an intro label,
 * three bulleted items indented by LEFT_INSET, and a closing label, all stacked top to bottom.
 * initialize then replaces the main text with one formatted with the media manager host. The help
 * topic is created on first request and reused afterwards.
 */
package vrts.nbu.admin.mediamgmt2.volwiz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.BulletedLabel;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
* This class is the introductory panel of the volume wizard.
**/
class PanelIntro extends VolumeWizardPanel {

    private final static int LEFT_INSET	= 40;

    // help info
    protected HelpTopicInfo helpTopicInfo_ = null;

    /**
    * Creates this panel.
    */
    public PanelIntro () {
        // The raw format string is only an initial main text; initialize overwrites it with the
        // host-formatted version each time the panel is shown.
        super (0, "", null, FMT_PanelIntro_Text,
	    1, null, LB_To_begin_click_Next, true);

	debugHeader_ = "VOLWIZ.PanelIntro-> ";

	setBody (createCenterPanel());
    }

    /* end PanelIntro constructor */

    /**
    * nothing to do
    */
    public void cleanup() { }

    /**
    * Initialized the panel.
    * @param initObj initialization object -- this parameter is ignored
    */
    public void initialize(Object initObj) {
        // Rereads the debug switch on every initialize, so a change in debug level 4 takes effect
        // on the next visit.
        doDebug_ = Debug.doDebug(4);

	setMainText (SharedUtil.format (FMT_PanelIntro_Text, getMMHost()));

        // PanelEnd.initialize disables control 8101, so this call turns it back on when the wizard
        // returns to the intro.
        setEnabled(8101, true);
    }

    /**
    * Creates the center panel for this panel.
    */
    private JPanel createCenterPanel() {
	BulletedLabel[] labels;
	JPanel panel;
	MultilineLabel	mlabel;
	int width;

	labels = new BulletedLabel[3];

	panel = new JPanel (new GridBagLayout());

	mlabel = new MultilineLabel (FMT_PanelIntro_0);
	mlabel.setSize (getPreferredWidth(), 1);
	constrain (mlabel, panel, GridBagConstraints.NORTHWEST,
	    GridBagConstraints.HORIZONTAL, new Insets (0, 0, 0, 0), 1.0, 0.0,
	    0, 1);

	// Bullets get the preferred width minus their left inset so their right edge lines up with the
	// unindented labels, e.g. 400 wide gives 360-wide bullets starting at offset 40.
	width = getPreferredWidth();

	labels [0] = new BulletedLabel (FMT_PanelIntro_1, width - LEFT_INSET);
	constrain (labels [0], panel, GridBagConstraints.NORTHWEST,
	    GridBagConstraints.HORIZONTAL, new Insets (0, LEFT_INSET, 0, 0),
	    1.0, 0.0, 0, 1);

	labels [1] = new BulletedLabel (FMT_PanelIntro_2, width - LEFT_INSET);
	constrain (labels [1], panel, GridBagConstraints.NORTHWEST,
	    GridBagConstraints.HORIZONTAL, new Insets (0, LEFT_INSET, 0, 0),
	    1.0, 0.0, 0, 1);

	labels [2] = new BulletedLabel (FMT_PanelIntro_3, width - LEFT_INSET);
	constrain (labels [2], panel, GridBagConstraints.NORTHWEST,
	    GridBagConstraints.HORIZONTAL, new Insets (0, LEFT_INSET, 0, 0),
	    1.0, 0.0, 0, 1);

	mlabel = new MultilineLabel (FMT_PanelIntro_cont);
	mlabel.setSize (getPreferredWidth(), 1);
	constrain (mlabel, panel, GridBagConstraints.NORTHWEST,
	    GridBagConstraints.HORIZONTAL, new Insets (0, 0, 0, 0), 1.0, 0.0,
	    0, 1);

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
        // Built lazily once; later calls return the same object.
        if (helpTopicInfo_ == null) {
            helpTopicInfo_ = new HelpTopicInfo(helpSet, "MMVolWizWelcome");
        }
        return helpTopicInfo_;
    }

}
