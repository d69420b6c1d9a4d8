/*
 * Edits two per-host timeout properties, CLIENT_READ_TIMEOUT and LIST_FILES_TIMEOUT, for the hosts
 * held by the inherited pm object. getMyDisplayComponent builds the spinners and checkbox,
 * refreshPanel loads host values into them, and updateChangedProperties writes them back to every
 * selected host. A LIST_FILES_TIMEOUT of -1 is shown as the checked checkbox rather than as a
 * spinner number, and the checkbox's action listener keeps the file browse spinner enabled or
 * blanked to match. When the hosts disagree, controls are put into a tri-state (mixed) display,
 * and such mixed values are not written on save.
 */
package vrts.nbu.admin.config;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import vrts.common.swing.TriStateSpinner;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.TriStateCheckBox;

class ClientTimeouts extends ConfigObject implements LocalizedConstants,
        ActionListener {
    JPanel displayComponent;
    CommonLabel clFileBrowseTimeout, clClientReadTimeout;
    TriStateCheckBox tcbFileBrowseTimeout;
    CommonLabel clSeconds1, clSeconds2;
    TriStateSpinner tsFileBrowseTimeout, tsClientReadTimeout;
    String title = SS_Timeout;

    ClientTimeouts(HPD hpd) {
        super(hpd);
    }

    String getDisplayName() {
        return title;
    }

    ImageIcon getImageIcon() {
        ImageIcon ii = new ImageIcon(URL_GF_Timeouts);
        return ii;
    }

    protected JPanel getMyDisplayComponent() {

        tcbFileBrowseTimeout = new TriStateCheckBox(BT_Use_OS_Dependent_timeouts);
        clClientReadTimeout = new CommonLabel(LB_Clientreadtimeout);
        clFileBrowseTimeout = new CommonLabel(LB_Filebrowse_timeout);
        clSeconds1 = new CommonLabel(LB_seconds);
        clSeconds2 = new CommonLabel(LB_seconds);
        // Both spinners take whole seconds from 0 to Integer.MAX_VALUE in steps of 1, starting at
        // 0.
        tsFileBrowseTimeout = new TriStateSpinner(0, 0, Integer.MAX_VALUE, 1);
        tsClientReadTimeout = new TriStateSpinner(0, 0, Integer.MAX_VALUE, 1);
        clFileBrowseTimeout.setLabelFor(tsFileBrowseTimeout);
        clClientReadTimeout.setLabelFor(tsClientReadTimeout);
        // The panel itself receives checkbox clicks through actionPerformed, which enables or
        // blanks the file browse spinner.
        tcbFileBrowseTimeout.addActionListener(this);

        // Spinner rows get 15 pixels below them to separate the two groups, the seconds label sits
        // 5 pixels right of its spinner, and labels keep 5 pixels on their right.
        Insets tsIS = new Insets(0, 0, 15, 0);
        Insets uomIS = new Insets(0, 5, 15, 0);
        Insets labelIS = new Insets(0, 0, 0, 5);

        // The outer grid has one column and five rows: read timeout label (row 0), its spinner row
        // (1), file browse label (2), its spinner row (3) and the checkbox (4).
        JPanel jp = new JPanel(new GridBagLayout());
        int row = 0;
        int col = 0;

        // Client read timeout
        JPanel jpts2 = new JPanel(new GridBagLayout());
        col = 0;
        GUIHelper.addTo(jp, clClientReadTimeout, col, row, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, 0, labelIS, 0, 0);
        // Within each inner panel the spinner goes to column 0 and the seconds label to column 1,
        // because col++ passes the old value and then advances it; the row value 1 is local to the
        // inner panel.
        GUIHelper.addTo(jpts2, tsClientReadTimeout, col++, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, 0, tsIS, 0, 0);
        GUIHelper.addTo(jpts2, clSeconds2, col++, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, 0, uomIS, 0, 0);
        GUIHelper.addTo(jp, jpts2, 0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, 0, new Insets(0, 0, 0, 0), 0, 0);

        // File browse timeout
        col = 0;
        JPanel jpts1 = new JPanel(new GridBagLayout());
        GUIHelper.addTo(jp, clFileBrowseTimeout, 0, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, 0, labelIS, 0, 0);
        GUIHelper.addTo(jpts1, tsFileBrowseTimeout, col++, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, 0, tsIS, 0, 0);
        GUIHelper.addTo(jpts1, clSeconds1, col++, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, 0, uomIS, 0, 0);
        GUIHelper.addTo(jp, jpts1, 0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 0,
                new Insets(0, 0, 0, 0), 0, 0);

        GUIHelper.addTo(jp, tcbFileBrowseTimeout, 0, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, 0, labelIS, 0, 0);

        return jp;
    }

    protected int getNodeID() {
        return 18;
    }

    protected void refreshPanel(boolean refreshAll) {
        // The host list is comma separated, e.g. "hostA,hostB" gives two entries; per-host keys
        // are built as host + "." + property, and the first host's prefix "hostA." is used
        // whenever all hosts share a value.
        String[] selectedHosts = pm.getHostNames().split(",");
        String hName = pm.getFirstHostName();
        String hNameDot = hName + ".";
        int spacePos = 0;
        String strVal = null;

        // Client read timeout controls are hidden when checkIfNetwareClients reports true and
        // shown otherwise.
        if (pm.checkIfNetwareClients())
            hideIrrelevantCtrlsOnNetware(false);
        else
            hideIrrelevantCtrlsOnNetware(true);

        // On a partial refresh only the spinner held in lastFocus is reloaded; the other control
        // keeps what it shows.
        if ((refreshAll) || (lastFocus == tsFileBrowseTimeout)) {
            try {
                //If LIST_FILES_TIMEOUT is not same for all clients
                if (!pm.isPropertySame("LIST_FILES_TIMEOUT")) {
                    int i, intVal;
                    // The loop stops at the first host whose value is -1, so i equals the host
                    // count only when no host uses -1. Example: values 30 and 60 run to the end
                    // and give an unchecked checkbox with a mixed spinner; values -1 and 60 stop
                    // at index 0 and give a mixed checkbox.
                    for (i = 0; i < selectedHosts.length; i++) {
                        intVal = Integer.parseInt(pm.getProperty(selectedHosts[i] + "." + "LIST_FILES_TIMEOUT"));
                        if (intVal == -1)
                            break;
                    }
                    if (i == selectedHosts.length) {
                        tcbFileBrowseTimeout.setTriStateBehavior(false);
                        tcbFileBrowseTimeout.setSelected(false);
                        tsFileBrowseTimeout.setTriStateBehaviour(true);
                    } else {
                        tcbFileBrowseTimeout.setTriStateBehavior(true);
                        tcbFileBrowseTimeout.setState(1);
                    }
                } else {
                    // else the LIST_FILES_TIMEOUT is same for all clients, so
                    // show a uniform setting

                    strVal = pm.getProperty(hNameDot + "LIST_FILES_TIMEOUT");
                    int intVal = Integer.parseInt(strVal);
                    if (intVal == -1) {
                        tcbFileBrowseTimeout.setTriStateBehavior(false);
                        tcbFileBrowseTimeout.setSelected(true);
                    } else {
                        tcbFileBrowseTimeout.setTriStateBehavior(false);
                        tcbFileBrowseTimeout.setSelected(false);
                        tsFileBrowseTimeout.setTriStateBehaviour(false);
                        tsFileBrowseTimeout.setCurrentValue(intVal);
                    }
                }
            } catch (NumberFormatException e) {
                // Any value that does not parse as an integer, including a missing one, lands here
                // and the file browse spinner is set to -1.
                tsFileBrowseTimeout.setCurrentValue(-1);
            }
        }
        if ((refreshAll) || (lastFocus == tsClientReadTimeout)) {
            try {
                //If CLIENT_READ_TIMEOUT is same for all clients
                if (pm.isPropertySame("CLIENT_READ_TIMEOUT")) {
                    // show a uniform setting
                    tsClientReadTimeout.setTriStateBehaviour(false);
                    tsClientReadTimeout.setCurrentValue(Integer.parseInt(pm.getProperty(hNameDot
                            + "CLIENT_READ_TIMEOUT")));
                } else {
                    tsClientReadTimeout.setTriStateBehaviour(true);
                }
            } catch (NumberFormatException e) {
                // An unparsable client read timeout falls back to showing 300 seconds.
                tsClientReadTimeout.setCurrentValue(300);
            }
        }
        // A full refresh ends by syncing the file browse spinner to the checkbox state just set;
        // passing true keeps an already mixed spinner from being overwritten with 0.
        if (refreshAll)
            onFileBrowseTimeout(true);
    }

    private void hideIrrelevantCtrlsOnNetware(boolean flag) {
        clClientReadTimeout.setVisible(flag);
        tsClientReadTimeout.setVisible(flag);
        clSeconds2.setVisible(flag);
    }

    /**
     * The base class handles the event first; only clicks on the file browse checkbox then change
     * the spinner here.
     */
    public void actionPerformed(ActionEvent ae) {
        super.actionPerformed(ae);
        if (ae.getSource() == tcbFileBrowseTimeout)
            onFileBrowseTimeout(false);
    }

    /**
     * State 0 makes the spinner and its seconds label editable; any other state marks the spinner
     * mixed, blanks it and disables both. When the user clears the checkbox (bRefresh false) while
     * the spinner shows a mixed value, it is replaced by a concrete 0 so that a number is there to
     * save.
     */
    private void onFileBrowseTimeout(boolean bRefresh) {
        if (tcbFileBrowseTimeout.getState() == 0) {
            tsFileBrowseTimeout.setEnabled(true);
            clSeconds1.setEnabled(true);
            if ((!bRefresh)
                    && (tsFileBrowseTimeout.isTriState() == true)) {
                tsFileBrowseTimeout.setTriStateBehaviour(false);
                tsFileBrowseTimeout.setCurrentValue(0);
            }
        } else {
            tsFileBrowseTimeout.setTriStateBehaviour(true);
            tsFileBrowseTimeout.setBlank();
            tsFileBrowseTimeout.setEnabled(false);
            clSeconds1.setEnabled(false);
        }
    }

    String updateChangedProperties() {
        int intVal = 0;
        String strVal = null;

        // State 1 is the mixed state refreshPanel sets when some hosts use -1 and others do not,
        // so LIST_FILES_TIMEOUT is left as it is on every host then. Otherwise a checked box
        // writes -1 to all hosts, and an unchecked box writes the spinner value unless the spinner
        // is blank because the hosts hold differing numbers.
        if (tcbFileBrowseTimeout.getState() != 1) {
            if (!tcbFileBrowseTimeout.isSelected()) {
                if (!tsFileBrowseTimeout.isBlank()) {
                    intVal = tsFileBrowseTimeout.getCurrentValue();
                    pm.setPropertyForAllHosts("LIST_FILES_TIMEOUT",
                            intVal + "");
                } // end inner if : (!tsFileBrowseTimeout.isBlank())
            } else // else the checkbox is selected: -1 (use OS dependent timeouts)
            {
                intVal = -1;
                pm.setPropertyForAllHosts("LIST_FILES_TIMEOUT", intVal + "");
            }
        } // end outer if : tcbFileBrowseTimeout.getState()

        // A blank spinner means the hosts still hold differing read timeouts, so nothing is
        // written for that property.
        if (!tsClientReadTimeout.isBlank()) {
            intVal = tsClientReadTimeout.getCurrentValue();
            pm.setPropertyForAllHosts("CLIENT_READ_TIMEOUT", intVal + "");
        } // end if : (!tsClientReadTimeout.isBlank())

        return null;
    }

    /**
     * Both properties are reset for all hosts regardless of what the controls currently show.
     */
    protected void resetToDefaults() {
        pm.resetToDefaultForAllHosts("CLIENT_READ_TIMEOUT");
        pm.resetToDefaultForAllHosts("LIST_FILES_TIMEOUT");
    }
}
