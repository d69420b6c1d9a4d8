/*
 * Builds a wizard page of three check boxes for choosing which database backup types a policy
 * gets: full, differential incremental and transaction log. The constructor stacks the instruction
 * label and the check boxes in one grid column. initializePage puts them back to a default of full
 * only each time it runs, and the three is...Selected accessors let the wizard read the choices
 * later. The page offers no file paths and creates its help topic on first request.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JLabel;

import vrts.common.swing.JVCheckBox;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.wizard.BPMWizAbstractFileSelector;

public class BPMWizSql_5_SchedSelect extends BPMWizAbstractBackupType
        implements BPMWizAbstractFileSelector
{

    /** Used to describe the help topic associated with this panel */
    protected HelpTopicInfo helpTopicInfo = null;


    private JVCheckBox fullBackupCheckbox =
        new JVCheckBox(LocalizedString.WIZ_DB_BACKUP_TYPE_AUTO_FULL_BACKUP);
    private JVCheckBox differentialBackupCheckbox =
        new JVCheckBox(LocalizedString.WIZ_DB_BACKUP_TYPE_DIFFERENTIAL_INCR_BACKUP);
    private JVCheckBox transactionLogBackupCheckbox =
        new JVCheckBox(LocalizedString.WIZ_DB_BACKUP_TYPE_TRANSACTION_LOG);


    /**
     * constructor
     */
    public BPMWizSql_5_SchedSelect(final int panelId, final BackupPoliciesWizard bpw)
    {
        super(panelId, bpw);

        // y holds the next free grid row; addHeader's result becomes the first row below the
        // header, and each addTo then takes y++ so rows follow in call order.
        int y = 0;
        y = addHeader(WIZ_BACKUP_TYPE_HEADER, WIZ_DB_BACKUP_TYPE_SUB_HEADER);

        // One Insets object is handed to every addTo call and changed between calls; the top gap
        // of 10 separates the instruction label from the header.
        final Insets normalInsets = new Insets(0, 0, 0, 0);
        normalInsets.top = 10;
        normalInsets.bottom = 0;

        // Specify that one or more schedules must be defined
        addTo(this,
            new JLabel(WIZ_DB_BACKUP_TYPE_SPECIFY_SCHEDULES),
            0, y++, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            normalInsets, 0);

        // The check boxes sit with a 3 pixel top gap, closer together than the label above them.
        normalInsets.top = 3;
        // Full backup check box
        addTo(this, fullBackupCheckbox,
            0, y++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
            normalInsets, 0);

        addTo(this, differentialBackupCheckbox,
            0, y++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
            normalInsets, 0);

        addTo(this, transactionLogBackupCheckbox,
            0, y++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
            normalInsets, 0);

        // Vertical glue in the row after the last check box takes the remaining height so the
        // controls stay at the top of the page.
        addTo(this, Box.createVerticalGlue(), 0, y++, normalInsets);

        // Add listener that processes full backups selection/de-selection
        fullBackupCheckbox.addActionListener(new ActionListener() {

            public void actionPerformed(final ActionEvent e)
            {
                processFullBackupCheckboxStateChange();
            }
        });

    }   // end of c'tor


    /**
     * initializePage ...
     */
    protected void initializePage(final String policyName,
        final DefaultPolicyResources resources)
    {
        // The superclass initializes first; the defaults below then override whatever state the
        // check boxes had from an earlier pass.
        super.initializePage(policyName, resources);

        // Defaults after initialization: full selected, differential cleared, transaction log
        // cleared, so a fresh page reports true, false, false from the three accessors.
        fullBackupCheckbox.setEnabled(true);
        fullBackupCheckbox.setVisible(true);
        fullBackupCheckbox.setSelected(true);

        differentialBackupCheckbox.setEnabled(true);
        differentialBackupCheckbox.setVisible(true);
        differentialBackupCheckbox.setSelected(false);

        transactionLogBackupCheckbox.setEnabled(true);
        transactionLogBackupCheckbox.setSelected(true);
        // Transaction log backups are off by default
        transactionLogBackupCheckbox.setSelected(false);
    }


    /**
     * initializeWidgets ...
     */
    void initializeWidgets()
    {
        // Each check box is marked invalid and the panel is validated once at the end, so layout
        // is redone a single time rather than per component.
        fullBackupCheckbox.setVisible(true);
        fullBackupCheckbox.invalidate();

        differentialBackupCheckbox.setVisible(true);
        differentialBackupCheckbox.invalidate();

        transactionLogBackupCheckbox.setVisible(true);
        transactionLogBackupCheckbox.invalidate();

        validate();
    }


    /**
     * pageShown ...
     *
     */
    protected void pageShown()
    {
        super.pageShown();

    }   // end of pageShown()



    /**
     * Nothing is reset here; the check box defaults are restored only by initializePage.
     */
    protected void resetPage(String defaultClientName)
    {

    }


    /**
     * Each accessor reads the check box live at call time; no selection is cached on the page.
     */
    boolean isFullBackupSelected()
    {
        return fullBackupCheckbox.isSelected();
    }

    boolean isDifferentialBackupSelected()
    {
        return differentialBackupCheckbox.isSelected();
    }

    boolean isTxnLogBackupSelected()
    {
        return transactionLogBackupCheckbox.isSelected();
    }

    ////////////////////////////////////////////////
    // Private Methods
    ////////////////////////////////////////////////
    /**
     * processFullBackupCheckboxStateChange ... Called when the full backup
     * check box is toggled; currently does nothing.
     *
     */
    private void processFullBackupCheckboxStateChange()
    {
    }   // end of processFullBackupCheckboxStateChange()


    /**
     * An empty array rather than null, since this page selects backup types, not files.
     */
    public String[] getAbsolutePaths()
    {
        return new String[0];
    }

    /**
     * Returns the help topic information for this panel
     *
     * @return  HelpTopicInfo   Container object to describe the help topic
     * information associated with this panel
     */
    public HelpTopicInfo getHelpTopicInfo()
    {
        // Created on first call and reused afterwards, so every caller gets the same instance.
        if (helpTopicInfo == null) {

            helpTopicInfo = new HelpTopicInfo("Wizard", "HJIDD_SQL_SCHED_TYPE");
        }

        return helpTopicInfo;
    }


}   // end of class
