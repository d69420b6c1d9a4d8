package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.CommonFormattedWizard;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;

/**
 * Last panel of the wizard, shown once the configuration is done.
 *
 */
public class FinishPanel extends NBDGWizardPanel implements LocalizedConstants {

    /**
     * Constructor.
     *
     * @param parent
     *            parent wizard
     * @param wizardInfo
     *            has data
     */

    public FinishPanel(final CommonFormattedWizard parent, final NBDGWizardInfo wizardInfo) {
        // Same as the three-argument form with checkDevList set to false.
        this(parent, wizardInfo, false);
    }

    public FinishPanel(
            final CommonFormattedWizard parent,
            final NBDGWizardInfo wizardInfo,
            boolean checkDevList) {
        // The panel index and name are fixed here; only checkDevList varies between callers.
        super(15,  // wizard panel index
                parent, // parent wizard (passed in)
                wizardInfo, // has wizard data (passed in)
                LB_Finished, // name of panel
                null,
                checkDevList
                );
    }

    /**
     * Returns -1 for both directions, as no panel follows this one. This matches the navigation
     * buttons disabled in initialize.
     */
    public int getNextPanel() {
        return -1;
    }

    @Override
    public int getPreviousPanel() {
        return -1;
    }

    /**
     * Gets the HelpTopicInfo attribute of the FinishPanel object
     *
     * @return The HelpTopicInfo value
     */
    @Override
    public HelpTopicInfo getHelpTopicInfo() {
        final String baseFile = "Wizard";

        // if it hasn't been created yet...
        if (m_helpTopicInfo == null) {
            // Built on the first call and kept in m_helpTopicInfo, so later calls return the same
            // instance.
            m_helpTopicInfo = new HelpTopicInfo(baseFile, "HSIDD_NBDG_FINISH_HELP");
        }

        return m_helpTopicInfo;
    }

    /**
     * Initialize panel...
     *
     * @param arg
     *            this can be anything. The classes using this framework
     *            may have to do some casting and house keeping to use it
     *            properly.
     */
    @Override
    public void initialize(Object arg) {
        // Finish is shown in place of Close as the way to leave the wizard from its last panel.
        showCloseButton(false);
        showFinishButton(true);
        // disable the wizard's navigation buttons
        setEnabled(8103, false);
        setEnabled(8101, false);
    }

    /**
     * Creates the main content panel for this panel in the wizard.
     *
     * @return The MainPanel value
     */
    @Override
    protected Component createMainPanel() {
        final JPanel con = new JPanel(new GridBagLayout());

        // Weights of 1.0 let the inner panel take all spare room, anchored top left. The 30-pixel
        // top inset leaves space above the text.
        GUIHelper.addTo(con,
                createInnerPanel(),
                0,
                0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(30,0,0,0),
                1.0,
                1.0);

        return con;
    }

    /**
     * Creates the main panel for this panel in the wizard.
     *
     * @return The innerPanel value
     */
    private Component createInnerPanel() {
        final JPanel con = new JPanel(new GridBagLayout());

        final JPanel panel1 = getTextPanel(LB_NBDG_Wizard_FinishText1);
        final JPanel panel2 = getTextPanel(LB_NBDG_Wizard_FinishText2);

        // weighty 0.0 and fill NONE keep each text block at its preferred size. The 20-pixel
        // bottom inset here and the 20-pixel top inset below add up to a 40-pixel gap between the
        // two blocks.
        GUIHelper.addTo(con,
                panel1,
                0,
                0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(0, 0, 20, 0),
                1.0,
                0.0);
        GUIHelper.addTo(con,
                panel2,
                0,
                1,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(20, 0, 0, 0),
                1.0,
                0.0);

        return con;
    }


}
