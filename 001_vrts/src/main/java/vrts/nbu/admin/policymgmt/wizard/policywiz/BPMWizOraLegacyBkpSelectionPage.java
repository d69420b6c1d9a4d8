package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;

public class BPMWizOraLegacyBkpSelectionPage extends BackupPoliciesWizardPage {

    /**
     * Used both as the right inset of the rows and as the value returned by getIndent.
     */
    private static final int INDENT = 15;

    private HelpTopicInfo helpTopicInfo = null;  // HelpTopicInfo, for displaying help from this panel
    private DefaultTextField scriptPathField = null; // The name of the script file
    private static final String EMPTY = "";

    /**
     *  Creates a new BPMWizOraLegacyBkpSelectionPage and does the initialization
     *
     *  @param panelID the id of this panel
     *  @param wizard
     */
    public BPMWizOraLegacyBkpSelectionPage(int panelID, BackupPoliciesWizard wizard) {
        super(panelID, wizard);
        // The labels below are given this width so their text wraps within it.
        int wrapLabelWidth = getPreferredTextWidth();

        int headergridy = addHeader(WIZ_BACKUP_TYPE_HEADER,
                WIZ_BACKUP_TYPE_SUB_HEADER);

        Insets insets = new Insets(0, 0, 0, 0);

        insets.top = 10;
        insets.bottom = 0;
        insets.left = 10;
        insets.right = INDENT;

        JPanel mainPanel = new JPanel(new GridBagLayout());
        int gridy = 0;

        //Label for the script path
        MultilineLabel scriptPathInstructions = new MultilineLabel(WIZ_DB_BACKUP_TYPE_SPECIFY_SCRIPT_PATH);
        // The height of 1 is a placeholder. Only the width matters for wrapping.
        scriptPathInstructions.setSize(wrapLabelWidth, 1);

        addTo( mainPanel, scriptPathInstructions, 0, gridy++, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, insets, 0 );



        scriptPathField = new DefaultTextField();

        // The same Insets object is changed between addTo calls. Only the top changes for the
        // field, and left and right stay as set above.
        insets.top = 3;
        addTo(mainPanel, scriptPathField,
                0, gridy++, 1, 1, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);
        
        insets.top = 10;
        insets.bottom=20;
        MultilineLabel moreInfo = new MultilineLabel(WIZ_DB_BACKUP_TYPE_MORE_INFO );
        moreInfo.setSize( wrapLabelWidth, 1 );
        // gridy is not advanced because this is the last row of mainPanel.
        addTo( mainPanel, moreInfo, 0, gridy, 1, 1, 0, 1, GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, insets, 0 );

        addTo(this, mainPanel, 0, headergridy++, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0);
    }

    @Override
    int getIndent() {
        // Return the desired indent for this panel
        return INDENT;
    }

    /**
     * Initialize the page by clearing the script path.
     *
     * @param destination
     * @param rsrc
     */
    @Override
    protected void initializePage(String destination, DefaultPolicyResources rsrc) {
        // The path is cleared on both initialize and reset, so earlier input never carries over.
        scriptPathField.setText(EMPTY);
    }

    /**
     * Reset the page by clearing the script path.
     *
     * @param source
     */
    @Override
    protected void resetPage(String source) {
        scriptPathField.setText(EMPTY);
    }

    /**
     *  Returns the identifier of the next panel to be displayed,
     *  depending on the selected backup type and the available snapshot features.
     *
     *  @return the identifier of the next panel to be displayed
     */
    public int getNextPanel() {
        // Used for every option other than SNAPSHOT.
        int index = 16;

        if (wizard.getSelectedOption() == BackupPoliciesWizard.POLICY_CONFIGURED.SNAPSHOT) {
            // Instant recovery is checked first and wins over off-host. A snapshot with neither
            // available goes to 18.
            if (wizard.instantRecoveryAvailable()) {
                index = 16;
            } else if (wizard.offHostAvailable()) {
                //use offhost backup page
                index = 17;
            } else {
                index = 18;
            }
        }
        return index;
    }

    @Override
    public int getPreviousPanel() {
        return super.getPreviousPanel();
    }

    //This method needs to be called before movement to next page is allowed (on Next button being clicked)
    @Override
    protected boolean canShowNext() {
        String text;

        // A null or empty path leaves backupSelections unchanged, and a non-empty path replaces it
        // with that single entry. The method always returns true, so this page never blocks Next.
        if ((text = scriptPathField.getText()) != null && text.length() > 0) {
              wizard.policyInfo.backupSelections = new String[]{text};
        }
        return true;
    }
// canShowNext()

    @Override
    protected void pageShown() {
    }

    @Override
    public HelpTopicInfo getHelpTopicInfo() {
        if (helpTopicInfo == null) {
            // Created on the first call and reused after that.
            helpTopicInfo = new HelpTopicInfo("Wizard", "HJIDD_ORACLE_LEGACY_BKUP_SELECTION_PANEL");
        }

        return helpTopicInfo;
    }
}
