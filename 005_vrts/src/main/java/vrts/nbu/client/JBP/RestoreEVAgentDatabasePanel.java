/*
 * Builds a restore-options tab for an Enterprise Vault SQL database and exposes each choice
 * through a getter that reads the control's current state, so callers get whatever is on screen
 * when they ask. The constructor stacks five rows into one grid column with addRow: a titled group
 * of three exclusive radio buttons, a titled group holding the consistency-check combo, a
 * point-in-time check box beside a date spinner, an alternate-path check box above a label, a text
 * field and an example, and an offline check box. Each check box that has a dependent control
 * enables that control through an item listener, and the dependent control starts disabled.
 */
package vrts.nbu.client.JBP;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.CommonTextField;

/**
 * The "Enterprise Vault Database Settings" tab of the restore dialog: the
 * state the SQL database is left in after the restore, the consistency check
 * run after it, an optional point in time to recover to, an optional
 * redirection of the SQL restore to another path, and whether the database is
 * taken offline.
 */
public class RestoreEVAgentDatabasePanel extends JPanel implements LocalizedConstants, ClientConstants {

    /**
     * Operational starts selected, and once the three buttons are grouped, clicks cannot clear the
     * selection. No getter reads the read-only button, so callers see that choice as both
     * operational and non-operational returning false.
     */
    private final CommonRadioButton operationalRadio = new CommonRadioButton(LAB_EVAGENT_LEAVE_DATABASE_OPERATIONAL, true);
    private final CommonRadioButton nonOperationalRadio = new CommonRadioButton(LAB_EVAGENT_LEAVE_DATABASE_NONOPERATIONAL);
    private final CommonRadioButton readOnlyRadio = new CommonRadioButton(LAB_EVAGENT_LEAVE_DATABASE_READONLY);

    /**
     * The order of these four options fixes the index returned by
     * getSelectedConsistencyCheckAfterRestoreOptionIndex, so reordering them changes the numbers
     * callers receive. A combo built from an array selects its first item at the start.
     */
    private final JComboBox consistencyCheckCombo = new JComboBox(new String[] {
            LAB_EVAGENT_CONSISTENCY_CHECK_AFTER_RESTORE_OP1, LAB_EVAGENT_CONSISTENCY_CHECK_AFTER_RESTORE_OP2,
            LAB_EVAGENT_CONSISTENCY_CHECK_AFTER_RESTORE_OP3, LAB_EVAGENT_CONSISTENCY_CHECK_AFTER_RESTORE_OP4 });

    private final CommonCheckBox recoverUptoPITCheckBox = new CommonCheckBox(LAB_EVAGENT_RECOVERUPTO_PIT);
    /**
     * SpinnerDateModel with no arguments starts at the current date and time and has no bounds, so
     * the point in time defaults to the moment the tab was built.
     */
    private final JSpinner pitSpinner = new JSpinner(new SpinnerDateModel());

    private final CommonCheckBox alternateSQLPathCheckBox = new CommonCheckBox(LAB_EVAGENT_CHECK_ALTERNATE_SQLPATH);
    /**
     * Starts empty, and getAlternateSQLPath trims it, so a field that holds only blanks yields an
     * empty string.
     */
    private final CommonTextField alternateSQLPathField = new CommonTextField("");

    private final CommonCheckBox offlineCheckBox = new CommonCheckBox(LAB_EVAGENT_OFFLINE);

    /**
     * @param restoreDialog the restore dialog the panel is a tab of
     * @param argSup        the restore tree's arguments
     * @param rios          the objects selected for restore
     */
    public RestoreEVAgentDatabasePanel(RestoreDialog restoreDialog, RestoreTreeNodeArgSupplier argSup, Vector rios) {
        setLayout(new GridBagLayout());

        // The group is held only in a local variable; it stays alive because adding a button
        // records the group in that button's model.
        ButtonGroup group = new ButtonGroup();
        group.add(operationalRadio);
        group.add(nonOperationalRadio);
        group.add(readOnlyRadio);
        JPanel statePanel = new JPanel(new GridBagLayout());
        statePanel.setBorder(BorderFactory.createTitledBorder(LAB_EVAGENT_RES_COMPLETITION_STATE_PANEL));
        addRow(statePanel, operationalRadio, 0);
        addRow(statePanel, nonOperationalRadio, 1);
        addRow(statePanel, readOnlyRadio, 2);

        JPanel checkPanel = new JPanel(new GridBagLayout());
        checkPanel.setBorder(BorderFactory.createTitledBorder(LAB_EVAGENT_CONSISTENCYCHECK_PANEL));
        addRow(checkPanel, consistencyCheckCombo, 0);

        // The DateEditor shows the value as a date and time. The spinner stays disabled until the
        // check box is ticked.
        pitSpinner.setEditor(new JSpinner.DateEditor(pitSpinner));
        pitSpinner.setEnabled(false);
        // The listener runs on each select and deselect, so the spinner's enabled state follows
        // the box. getRecoveryUptoPitDateTime still returns the spinner's value while it is
        // disabled.
        recoverUptoPITCheckBox.addItemListener(e -> pitSpinner.setEnabled(recoverUptoPITCheckBox.isSelected()));
        JPanel pitPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
        pitPanel.add(recoverUptoPITCheckBox);
        pitPanel.add(pitSpinner);

        alternateSQLPathField.setColumns(30);
        // getAlternateSQLPath does not look at the check box, so a caller that wants the path only
        // when redirection is on must test isAlternateSQLPathCheckboxSelected itself.
        alternateSQLPathField.setEnabled(false);
        alternateSQLPathCheckBox.addItemListener(
                e -> alternateSQLPathField.setEnabled(alternateSQLPathCheckBox.isSelected()));
        JPanel pathPanel = new JPanel(new GridBagLayout());
        addRow(pathPanel, alternateSQLPathCheckBox, 0);
        JPanel pathRow = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
        CommonLabel pathLabel = new CommonLabel(LAB_EVAGENT_ALTERNATE_SQLPATH);
        pathLabel.setLabelFor(alternateSQLPathField);
        pathRow.add(pathLabel);
        pathRow.add(alternateSQLPathField);
        pathRow.add(new CommonLabel(LAB_EVAGENT_ALT_SQLPATH_EXAMPLE));
        addRow(pathPanel, pathRow, 1);

        // Rows 0 to 4 hold the groups. Row 5 is an empty panel with weighty 1 that takes all the
        // extra height, which keeps the rows at the top.
        addRow(this, statePanel, 0);
        addRow(this, checkPanel, 1);
        addRow(this, pitPanel, 2);
        addRow(this, pathPanel, 3);
        addRow(this, offlineCheckBox, 4);
        GridBagConstraints filler = new GridBagConstraints();
        filler.gridy = 5;
        filler.weighty = 1.0;
        add(new JPanel(), filler);
    }

    /**
     * Puts one component in column 0 at the given row, stretched across the width by weightx 1 and
     * fill, anchored top-left, with 3-pixel top and bottom and 5-pixel side insets. It builds new
     * constraints on each call, so no setting carries over between rows, and it serves both this
     * panel and its inner panels.
     */
    private static void addRow(JPanel panel, java.awt.Component component, int row) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(3, 5, 3, 5);
        panel.add(component, gbc);
    }

    public boolean isRestoreDatabaseOperationalRadioSelected() {
        return operationalRadio.isSelected();
    }

    public boolean isRestoreDatabaseNonOperationalRadioSelected() {
        return nonOperationalRadio.isSelected();
    }

    /** 0 full check with index, 1 full check without index, 2 physical check only, 3 none. */
    public int getSelectedConsistencyCheckAfterRestoreOptionIndex() {
        // Gives -1 only when nothing is selected, which the combo's initial selection of its first
        // item rules out unless that selection is cleared elsewhere.
        return consistencyCheckCombo.getSelectedIndex();
    }

    public boolean isRecoveryUptoPITCheckBoxSelected() {
        return recoverUptoPITCheckBox.isSelected();
    }

    public Date getRecoveryUptoPitDateTime() {
        // The cast holds because a SpinnerDateModel's value is always a Date.
        return (Date) pitSpinner.getValue();
    }

    public boolean isAlternateSQLPathCheckboxSelected() {
        return alternateSQLPathCheckBox.isSelected();
    }

    /** The redirection path, without surrounding blanks. */
    public String getAlternateSQLPath() {
        // For example, the text "  data  " gives "data".
        return alternateSQLPathField.getText().trim();
    }

    public boolean isOfflineDatabaseSelected() {
        return offlineCheckBox.isSelected();
    }
}
