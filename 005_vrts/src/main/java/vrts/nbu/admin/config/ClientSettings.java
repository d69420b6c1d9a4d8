/*
 * Builds a configuration panel for per-host client properties and keeps it in step with the
 * property manager `pm` that `ConfigObject` supplies. The properties cover log levels, the
 * archive-bit wait, the incremental method, change-journal use, time overlap, buffer size, the
 * error-message limit, status-log days, the user-directed timeout, the raw partition read buffer
 * and default search. `getMyDisplayComponent` must run first, because it creates every widget that
 * `refreshPanel`, `updateChangedProperties` and the listeners use. `refreshPanel` loads values
 * through the first selected host's name, but only where `pm.isPropertySame` says all hosts agree;
 * otherwise it shows a blank, hidden or tri-state "mixed" value. `updateChangedProperties` writes
 * back to every host, skipping any widget still in that indeterminate state so each host keeps its
 * own value. Which controls are visible depends on the OS and release numbers that
 * `enableSpecificFeaturesFor` inspects on every refresh.
 */
package vrts.nbu.admin.config;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.common.swing.TriStateSpinner;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.TriStateCheckBox;
import vrts.shared.HostGenderInfoProvider;

/**
 * Shares state with the base class through `pm`, `hpd` and `lastFocus`; the fields below are
 * widgets built once by `getMyDisplayComponent` plus flags derived from the selected hosts.
 */
class ClientSettings extends ConfigObject implements LocalizedConstants, ActionListener {

    JPanel displayComponent;

    /**
     * Bordered panel holding the two incremental-method radio buttons, so
     * `enableSpecificFeaturesFor` can hide the whole group at once.
     */
    JPanel jpIncr;

    /**
     * Returned by `getDisplayName` as the node's caption.
     */
    String title = SS_Client_Sets;

    CommonLabel clSec;

    CommonLabel clSec2;

    CommonLabel clKbytes;

    CommonLabel clDays;

    CommonLabel clMsgs;

    CommonLabel clKB;

    CommonLabel clMin;

    CommonLabel clTimeOverlap;

    CommonLabel clCommBufSize;

    CommonLabel clUserDirTimeOuts;

    CommonLabel clRawParReadBuffer;

    MultilineLabel clKeepStat1, clWaitTime;

    CommonLabel clGenLevel, clTcpLevel;

    /**
     * Each spinner can be in tri-state mode and show a blank, which `refreshPanel` uses when hosts
     * disagree and `updateChangedProperties` treats as "do not write".
     */
    TriStateSpinner tsWaitTime, tsTimeOverlap, tsCommBufSize, tsMaxErrors, tsKeepStat, tsUserDirTimeOuts,
            tsRawParReadBuffer;

    TriStateCheckBox tcbChgJournal, tcbPerDefSearch, tcbMaxErrors;

    /**
     * `rbhidden` is an invisible third member of the same button group; selecting it clears the
     * two visible buttons when hosts differ.
     */
    CommonRadioButton rbTimeStamp, rbArchiveBit, rbhidden;

    /**
     * The selected index of each combo box is the numeric level stored in the property, so item
     * order must match the level values.
     */
    LightComboBox lcGenLevel, lcTcpLevel;

    /**
     * Substring searched for in each host's OS string to detect this OS family.
     */
    private static final String WINNT = "NT";

    /**
     * Set by `checkOSTypeandVersion` when a host without the NT marker has release number 500000
     * or more; read only in `enableSpecificFeaturesFor`.
     */
    private boolean bExcep = false;

    /**
     * True when at least one selected host reports an NT OS; recomputed on each call to
     * `checkOSTypeandVersion`.
     */
    private boolean bNT = false;

    /**
     * Fixed at construction; it hides the raw partition buffer controls and stops
     * `SectorsPerBuffer` from being written when false.
     */
    private boolean is654compitible = false;

    ClientSettings(HPD hpd) {
        super(hpd);
        // Asks once, with the subject and server name from `hpd`, whether the host version is
        // compatible with "6.5.4"; the result is reused by layout and save.
        is654compitible = HostGenderInfoProvider.isHostVersionCompatible(hpd.getUIArgumentSupplier().getSubject(),
                hpd.getUIArgumentSupplier().getServerName(), "6.5.4");
    }

    @Override
    String getDisplayName() {
        return title;
    }

    @Override
    ImageIcon getImageIcon() {
        // A new icon object is created on every call.
        return new ImageIcon(URL_GF_ClientSettings);
    }

    /**
     * Scans every selected host and resets both flags first, so stale results from an earlier
     * selection never carry over. With no hosts, both flags stay false and false is returned.
     */
    private boolean checkOSTypeandVersion() {
        // update with selected hosts.
        ConfigArgsSupplier[] cArgs = pm.getHosts();

        int count = cArgs.length;
        bExcep = false;
        bNT = false;
        // An NT host never sets `bExcep`, even when its release number is 500000 or more, because
        // the two checks are exclusive branches.
        for (int i = 0; i < count; i++) {
            String os = cArgs[i].getOS().toString();
            int version = cArgs[i].getReleaseNumber();
            if (os.indexOf(WINNT) != -1) {
                // At least one NT host found.
                bNT = true;
            } else if (version >= 500000) {
                // Exceptional case

                bExcep = true;
            }
        }
        // Returns the same value it stored in `bNT`.
        return bNT;
    }

    /**
     * Decides control visibility from the named host's release number combined with the flags
     * gathered over all selected hosts. It must run before any values are loaded, because
     * `refreshPanel` and `updateChangedProperties` both check `tcbChgJournal.isVisible()`.
     */
    private void enableSpecificFeaturesFor(String host) {
        int relNum = pm.getHost(host).getReleaseNumber();
        // True for hosts whose release number is below 500000.
        boolean minflag = relNum < 500000;
        // Also refreshes `bExcep` as a side effect, which the `flag` computation below depends on.
        bNT = checkOSTypeandVersion();
        
        // The change-journal box shows only when no selected host is NT and this host's release is
        // 500000 or more.
        tcbChgJournal.setVisible(!bNT && !minflag);
        
        // `flag` equals `minflag` except when there is an NT host, this host is below 500000 and
        // some non-NT host is at 500000 or more; then it is forced to false.
        boolean flag = false;
        if (bNT) {
            if (minflag && bExcep) {
                flag = false;
            } else {
                flag = minflag;
            }
        } else {
            flag = minflag;
        }
        // `!(bNT ^ flag)` is true when the two are equal. Examples: NT present, old host, no
        // exceptional host gives true == true, so the controls are visible; no NT and new host
        // gives false == false, also visible; NT present with new host gives true != false, so
        // they are hidden.
        if (pm.getHostCount() > 1) {
            rbTimeStamp.setVisible(!(bNT ^ flag));
            rbArchiveBit.setVisible(!(bNT ^ flag));
            jpIncr.setVisible(!(bNT ^ flag));
        } else {
            rbTimeStamp.setVisible(true);
            rbArchiveBit.setVisible(true);
            jpIncr.setVisible(true);
        }

    }

    /**
     * Creates every widget, wires the two checkbox listeners, and lays out three stacked sections:
     * log levels at the top, the archive-bit group below it, then the remaining numeric controls.
     * Returns the root panel.
     */
    @Override
    protected JPanel getMyDisplayComponent() {
        // Item 0 to 2 correspond to `Debug_Level` values 0 to 2, because load and save both use
        // the selected index.
        lcGenLevel = new LightComboBox();
        lcGenLevel.addItem(LB_VERBOSE_MIN);
        lcGenLevel.addItem(LB_FirstGenLevel);
        lcGenLevel.addItem(LB_MaxGenLogLevel);
        
        ///// TCP Log Levels
        lcTcpLevel = new LightComboBox();        
        // Four entries map to `Debug_TCP` values 0 to 3 in the same index-based way.
        lcTcpLevel.addItem(LB_TcpLevel1);
        lcTcpLevel.addItem(LB_TcpLevel2);
        lcTcpLevel.addItem(LB_TcpLevel3);
        lcTcpLevel.addItem(LB_TcpLevel4);
        clGenLevel = new CommonLabel(LB_Gen_Level1);
        clGenLevel.setLabelFor(lcGenLevel);
        clTcpLevel = new CommonLabel(LB_Tcp_Level1);
        clTcpLevel.setLabelFor(lcTcpLevel);
        
        clWaitTime = new MultilineLabel(LB_Wait_Time, 2, 15);
        // The raw partition read buffer spinner below is the only one built with 4096 in place of
        // `Integer.MAX_VALUE`.
        tsWaitTime = new TriStateSpinner(300, 300, Integer.MAX_VALUE, 1);
        tsTimeOverlap = new TriStateSpinner(0, 0, Integer.MAX_VALUE, 1);
        tsCommBufSize = new TriStateSpinner(0, 0, Integer.MAX_VALUE, 1);
        tsMaxErrors = new TriStateSpinner(1, 1, Integer.MAX_VALUE, 1);
        tsKeepStat = new TriStateSpinner(0, 0, Integer.MAX_VALUE, 1);
        tsUserDirTimeOuts = new TriStateSpinner(0, 0, Integer.MAX_VALUE, 1);
        tsRawParReadBuffer = new TriStateSpinner(32, 32 , 4096, 1);

        tcbChgJournal = new TriStateCheckBox(BT_ChangeJournal);
        // Starts as a plain two-state box; `refreshPanel` switches tri-state on only when hosts
        // disagree.
        tcbChgJournal.setTriStateBehavior(false);
        // Clicks go to `actionPerformed`, which shows the confirmation dialog and then updates the
        // incremental options.
        tcbChgJournal.addActionListener(this);
        tcbPerDefSearch = new TriStateCheckBox(BT_Perform_Def_Search);
        clTimeOverlap = new CommonLabel(LB_Time_Overlap);
        clCommBufSize = new CommonLabel(LB_Comm_Buffer_Size);
        clTimeOverlap.setLabelFor(tsTimeOverlap);
        clCommBufSize.setLabelFor(tsCommBufSize);

        clMin = new CommonLabel(LB_minutes);
        clSec2 = new CommonLabel(LB_seconds);

        tcbMaxErrors = new TriStateCheckBox(LB_Max_Err);
        tcbMaxErrors.setTriStateBehavior(false);
        tcbMaxErrors.addActionListener(this);
        clKeepStat1 = new MultilineLabel(LB_Keep_Status, 2, 20);
        clMsgs = new CommonLabel(LB_Messages);
        clDays = new CommonLabel(LB_days);
        clKB = new CommonLabel(LB_KB);
        clUserDirTimeOuts = new CommonLabel(LB_UserDir_Timeouts);
        clUserDirTimeOuts.setLabelFor(tsUserDirTimeOuts);
        clSec = new CommonLabel(LB_seconds);
        clRawParReadBuffer = new CommonLabel(LB_Raw_partition_read_buffer_size);
        clRawParReadBuffer.setLabelFor(tsRawParReadBuffer);
        clKbytes = new CommonLabel(LB_KB);
        rbTimeStamp = new CommonRadioButton(LB_TimeStamp);
        rbArchiveBit = new CommonRadioButton(LB_ArchiveBit);
        // Invisible placeholder so that `refreshPanel` can leave neither visible choice selected:
        // a `ButtonGroup` cannot otherwise return to an all-deselected state.
        rbhidden = new CommonRadioButton("");
        rbhidden.setVisible(false);

        // Grouping radio buttons
        ButtonGroup bg = new ButtonGroup();
        bg.add(rbTimeStamp);
        bg.add(rbArchiveBit);
        bg.add(rbhidden);

        Insets medIS = new Insets(0, 5, 0, 5);
        Insets rmedIS = new Insets(0, 5, 15, 5);
        Insets lmedIS = new Insets(0, 15, 0, 5);
        Insets lrmedIS = new Insets(0, 15, 15, 5);
        Insets ulrmedIS = new Insets(0, 5, 15, 5);
        Insets sublIS = new Insets(3, 15, 0, 5);
        Insets lineIS1 = new Insets(0, 5, 0, 5);
        Insets lineIS2 = new Insets(5, 5, 0, 5);
        Insets midIS = new Insets(1, 5, 1, 20);
        Insets uIS = new Insets(1, 10, 5, 5);
        Insets inset = new Insets(0, 1, 0, 1);

        // Root panel returned to the caller; the sections are added to it at the end of this
        // method.
        JPanel client = new JPanel(new GridBagLayout());
        // Must be assigned to the field, not a local, because `enableSpecificFeaturesFor` toggles
        // its visibility later.
        jpIncr = new JPanel(new GridBagLayout());
        jpIncr.setBorder(new TitledBorder(LB_Incrementals));

        GUIHelper.addTo(jpIncr, rbTimeStamp, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                inset, 0, 0);
        GUIHelper.addTo(jpIncr, rbArchiveBit, 0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL, inset, 50, 0);

        JPanel sp1 = new JPanel(new GridBagLayout());
        sp1.setBorder(new TitledBorder(SS_Archive_Bit));

        JPanel jpWaitTime = new JPanel(new GridBagLayout());

        GUIHelper.addTo(jpWaitTime, clWaitTime, 0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.NONE, medIS, 0, 0);
        GUIHelper
                .addTo(jpWaitTime, tsWaitTime, 0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                        medIS, 0, 0);
        GUIHelper.addTo(jpWaitTime, clSec, 1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        medIS, 0, 0);
        GUIHelper
                .addTo(sp1, jpWaitTime, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, medIS,
                        0, 0);
        // The incremental group sits in column 2 of the archive-bit section, next to the wait-time
        // block; the change-journal box goes on the row beneath the wait time.
        GUIHelper.addTo(sp1, jpIncr, 2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, medIS, 0,
                0);

        GUIHelper.addTo(sp1, tcbChgJournal, 0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                medIS, 0, 0);
       
        JPanel jpTmp1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        jpTmp1.add(sp1);
        JPanel sp3 =   new JPanel(new GridBagLayout());
        sp3.setBorder(new TitledBorder(SS_AdditionalLogLevel));
        GUIHelper.addTo(sp3, clGenLevel , 0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, medIS, 0, 0);
        GUIHelper.addTo(sp3, clTcpLevel , 2, 0, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, lineIS1, 0, 0);
        GUIHelper.addTo(sp3, lcGenLevel, 0, 1, 2, 1, 0.5, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, rmedIS, 0, 0);
        GUIHelper.addTo(sp3, lcTcpLevel, 2, 1, 2, 1, 0.5, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, rmedIS, 0, 0);

        JPanel jpTmp2 = new JPanel(new GridBagLayout());
        GUIHelper.addTo(jpTmp2, sp3, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, medIS, 0, 0);

        // other control
        JPanel sp2 = new JPanel(new GridBagLayout());

        // Two-column grid of label-over-value pairs: the left pair uses columns 0 to 1 and the
        // right pair columns 2 to 3, with the unit label beside each spinner.
        GUIHelper.addTo(sp2, clTimeOverlap, 0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                medIS, 0, 0);
        GUIHelper.addTo(sp2, tcbMaxErrors, 2, 0, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                lineIS1, 0, 0);

        GUIHelper.addTo(sp2, tsTimeOverlap, 0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                rmedIS, 0, 0);
        GUIHelper.addTo(sp2, clMin, 1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, rmedIS, 0,
                0);

        GUIHelper.addTo(sp2, tsMaxErrors, 2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                lrmedIS, 0, 0);
        GUIHelper.addTo(sp2, clMsgs, 3, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, rmedIS, 0,
                0);

        GUIHelper.addTo(sp2, clCommBufSize, 0, 3, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                medIS, 0, 0);
        GUIHelper.addTo(sp2, clKeepStat1, 2, 3, 4, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                lineIS1, 0, 0);

        GUIHelper.addTo(sp2, tsCommBufSize, 0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                rmedIS, 0, 0);
        GUIHelper.addTo(sp2, clKB, 1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, ulrmedIS, 0,
                0);

        GUIHelper.addTo(sp2, tsKeepStat, 2, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                rmedIS, 0, 0);
        GUIHelper.addTo(sp2, clDays, 3, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, rmedIS, 0,
                0);

        GUIHelper.addTo(sp2, clUserDirTimeOuts, 0, 6, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, 
                        GridBagConstraints.NONE, medIS, 0, 0);
        GUIHelper.addTo(sp2, tsUserDirTimeOuts, 0, 7, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
                        GridBagConstraints.NONE, rmedIS, 0, 0);
        GUIHelper.addTo(sp2, clSec2, 1, 7, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
                        GridBagConstraints.NONE, rmedIS, 0, 0);

        
        GUIHelper.addTo(sp2, clRawParReadBuffer, 2, 6, 4, 1, 0.0, 0.0, GridBagConstraints.WEST, 
                        GridBagConstraints.NONE, lineIS1, 0, 0);
        GUIHelper.addTo(sp2, tsRawParReadBuffer, 2, 7, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.NONE, rmedIS, 0, 0);
        GUIHelper.addTo(sp2, clKbytes, 3, 7, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, rmedIS, 0, 0); 
        
        // hide the UI for raw partition, if host version is less than 6.5.4
        if (!is654compitible) {
        	// Only visibility changes: the widgets keep their grid cells, and `refreshPanel` still
        	// loads `SectorsPerBuffer` into them; saving is separately gated on the same flag.
        	clRawParReadBuffer.setVisible(false);
        	tsRawParReadBuffer.setVisible(false);
        	clKbytes.setVisible(false);
        }
        
        // Default-search box spans five columns on its own final row, below all value pairs.
        GUIHelper.addTo(sp2, tcbPerDefSearch, 0, 8, 5, 1, 0.0, 0.0, GridBagConstraints.WEST, 
                        GridBagConstraints.NONE, inset, 0, 0);

        // Log-level section goes in row 0, the archive-bit section in row 1, and the other
        // controls in row 3 of the root panel.
        GUIHelper.addTo(client, jpTmp2, 0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, inset, 0, 0);
       
        GUIHelper.addTo(client, jpTmp1, 0, 1, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, inset, 0, 0);
        
        GUIHelper.addTo(client, sp2, 0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, inset, 0, 0);

        return client;
    }

    // ActionListener interface method
    @Override
    public void actionPerformed(ActionEvent ae) {
        // Base-class handling runs first for every event; only the two checkboxes registered here
        // get extra handling.
        super.actionPerformed(ae);

        // Only an unchecked-to-checked click needs special seeding, so this passes `false` to
        // allow `onMaxErrorsClick` to replace a blank spinner with 1.
        if (ae.getSource() == tcbMaxErrors) {
            onMaxErrorsClick(false);
        } else if (ae.getSource() == tcbChgJournal) {
            showChgJournalNote();
        }
    }


    /**
     * Keeps the incremental method consistent with change-journal use. Any non-zero state,
     * including the mixed state 1 that `refreshPanel` sets, disables the archive-bit choice and
     * forces time stamps; otherwise the archive-bit choice is enabled again.
     */
    private void onChgJournal() {
        // enable/disable the incremental backup options
        if (tcbChgJournal.isVisible() && tcbChgJournal.getState() != 0) {
            rbArchiveBit.setEnabled(false);
            rbTimeStamp.setSelected(true);

        } else {
            rbArchiveBit.setEnabled(true);
        }
    }

    /**
     * Asks for confirmation only while the box is visible and non-zero. Yes keeps it checked and
     * No unchecks it; either way `onChgJournal` then adjusts the radio buttons to the final state.
     */
    private void showChgJournalNote() {
        if (tcbChgJournal.isVisible() && tcbChgJournal.getState() != 0) {
            boolean retVal = AttentionDialog.showYesNoDialog(hpd, // parent
                    LB_ChangeJournalWarning, // message
                    DG_ChangeJournal, // title
                    0,
                    0);
            if (retVal) {
                tcbChgJournal.setSelected(true);
            } else {
                tcbChgJournal.setSelected(false);
            }
        }
        onChgJournal();
    }

    /**
     * Enables or disables the max errors spinner according to the max errors checkbox.
     */
    private void onMaxErrorsClick(boolean bRefresh) {
        // State 2 is the only state that enables the spinner. On a user click (`bRefresh` false),
        // a spinner still in blank tri-state mode is switched to a concrete value of 1. On refresh
        // it keeps whatever `refreshPanel` loaded, which may be blank when hosts had different
        // non-zero limits.
        if (tcbMaxErrors.getState() == 2) {
            if (!bRefresh && tsMaxErrors.isTriState()) {
                tsMaxErrors.setTriStateBehaviour(false);
                tsMaxErrors.setCurrentValue(1);
            }
            tsMaxErrors.setEnabled(true);
            clMsgs.setEnabled(true);
        } else {
            // Any other state blanks and disables the spinner, so `updateChangedProperties` never
            // reads a number from it in that case.
            tsMaxErrors.setTriStateBehaviour(true);
            tsMaxErrors.setBlank();
            tsMaxErrors.setEnabled(false);
            clMsgs.setEnabled(false);
        }
    }

    /**
     * Reloads widgets from `pm`. With `refreshAll` true, every block runs in order and the two
     * dependent-state helpers run at the end. Otherwise only the block whose widget matches
     * `lastFocus` does anything, and most blocks return right after it.
     */
    @Override
    protected void refreshPanel(boolean refreshAll) {
        // All single-value reads use this first host's name as the key prefix, which is valid only
        // inside the `isPropertySame` branches where every host holds the same value.
        String hName = pm.getFirstHostName();
        // Visibility is settled before loading, because the change-journal block below is skipped
        // while the box is hidden.
        enableSpecificFeaturesFor(hName);
        // Keys are formed as host name, dot, property, for example "hostA.Debug_Level".
        String hNameDot = hName + ".";

        if (refreshAll || lastFocus == lcGenLevel) {
            try {
                int val;
                // When hosts agree, any trailing blank item left from an earlier mixed load is
                // removed before the stored level is selected by index; for example, "2" selects
                // the third entry.
                if (pm.isPropertySame("Debug_Level")) {
                    String obj = (String) lcGenLevel.getItemAt(lcGenLevel.getItemCount() - 1);

                    if (obj.trim().equals("")) {
                        lcGenLevel.removeItem(obj);
                    }

                    val = Integer.parseInt(pm.getProperty(hNameDot + "Debug_Level"));
                    lcGenLevel.setSelectedIndex(val);
                } else {
                    // Hosts disagree: a blank item is appended and selected, which
                    // `updateChangedProperties` recognises as "do not write".
                    lcGenLevel.addItem("");

                    lcGenLevel.setSelectedItem("");
                }
            } catch (NumberFormatException ne) {
                // The property was not a number, so the default level is used; if the default does
                // not parse either, index 0 is selected.
                try {
                    lcGenLevel.setSelectedIndex(Integer.parseInt(HPDManager.getDefaultProperty("Debug_Level")));
                } catch (NumberFormatException nfe) {
                    lcGenLevel.setSelectedIndex(0);
                }
            } catch (IllegalArgumentException iae) {
                // lc not set properly, so set to default
                try {
                    // Reached when the parsed index is outside the combo range, such as 5 for a
                    // three-item list. This catch must follow the `NumberFormatException` one,
                    // since that exception is a subclass of `IllegalArgumentException`.
                    lcGenLevel.setSelectedIndex(Integer.parseInt(HPDManager.getDefaultProperty("Debug_Level")));
                } catch (NumberFormatException nfe) {
                    lcGenLevel.setSelectedIndex(0);
                }
            }
            // Only the focused combo needed reloading, so the rest of the panel is left alone.
            if (!refreshAll) {
                return; // if not refreshing all, all done
            }
        }

        // Same add-or-remove-blank pattern as the general level, applied to the four TCP levels.
        if (refreshAll || lastFocus == lcTcpLevel) {
            try {
                if (pm.isPropertySame("Debug_TCP")) {
                    String obj = (String) lcTcpLevel.getItemAt(lcTcpLevel.getItemCount() - 1);

                    if (obj.trim().equals("")) {
                        lcTcpLevel.removeItem(obj);
                    }

                    lcTcpLevel.setSelectedIndex(Integer.parseInt(pm.getProperty(hNameDot + "Debug_TCP")));
                } else {
                    lcTcpLevel.addItem("");

                    lcTcpLevel.setSelectedItem("");
                }
            } catch (NumberFormatException ne) {
                try {
                    lcTcpLevel.setSelectedIndex(Integer.parseInt(HPDManager.getDefaultProperty("Debug_TCP")));
                } catch (NumberFormatException nfe) {
                    lcTcpLevel.setSelectedIndex(0);
                }
            } catch (IllegalArgumentException iae) {
                // lc not set properly, so set to default
                try {
                    lcTcpLevel.setSelectedIndex(Integer.parseInt(HPDManager.getDefaultProperty("Debug_TCP")));
                } catch (NumberFormatException nfe) {
                    lcTcpLevel.setSelectedIndex(0);
                }
            }

            if (!refreshAll) {
                return; // if not refreshing all, all done
            }
        }

        if (refreshAll || lastFocus == tsWaitTime) {
            try {
                int val;
                // When hosts agree the spinner leaves tri-state mode and shows the value;
                // otherwise it is blanked so the save step skips it.
                if (pm.isPropertySame("Clear_Archive_Bit_Incr_Wait")) {
                    tsWaitTime.setTriStateBehaviour(false);
                    val = Integer.parseInt(pm.getProperty(hNameDot + "Clear_Archive_Bit_Incr_Wait"));
                    tsWaitTime.setCurrentValue(val);
                } else {
                    tsWaitTime.setTriStateBehaviour(true); // Should
                    // 'clear' the
                    // value
                    tsWaitTime.setBlank();
                }
            } catch (NumberFormatException ne) {
                // Unparsable stored value falls back to the manager's default for the same key.
                tsWaitTime.setCurrentValue(Integer.parseInt(HPDManager.getDefaultProperty("Clear_Archive_Bit_Incr_Wait")));
            }
            if (!refreshAll) {
                return; // if not refreshing all, all done
            }
        }

        // This block has no early return; when a radio button had focus, the later blocks find no
        // match and the method ends with nothing else changed.
        if (refreshAll || lastFocus == rbTimeStamp || lastFocus == rbArchiveBit) {
            if (pm.isPropertySame("Use_Archive_Bit")) {
                String val = pm.getProperty(hNameDot + "Use_Archive_Bit");
                // "YES" selects archive bit and any other value selects time stamp; a null value
                // leaves the current selection as it was.
                if (val != null) {
                    if (val.equals("YES")) {
                        rbArchiveBit.setSelected(true);
                    } else {
                        rbTimeStamp.setSelected(true);
                    }
                }
            } else {
                // Hosts disagree, so the invisible button is selected; neither visible choice
                // stays selected and nothing is written on save.
                rbhidden.setSelected(true);
            }
        }

        // A hidden change-journal box is neither loaded here nor written by
        // `updateChangedProperties`.
        if (tcbChgJournal.isVisible()) {
            if (refreshAll || lastFocus == tcbChgJournal) {
                if (pm.isPropertySame("ChangeJournalUse")) {
                    tcbChgJournal.setTriStateBehavior(false);
                    tcbChgJournal.setSelected("YES".equals(pm.getProperty(hNameDot + "ChangeJournalUse")));
                } else {
                    tcbChgJournal.setTriStateBehavior(true);
                    // State 1 is the mixed state that `onChgJournal` treats as enabled and the
                    // save step skips.
                    tcbChgJournal.setState(1);
                }

                if (!refreshAll) {
                    return; // if not refreshing all, all done
                }
            }
        }

        if (refreshAll || lastFocus == tsTimeOverlap) {
            try {
                int val;
                if (pm.isPropertySame("Time_Overlap")) {
                    tsTimeOverlap.setTriStateBehaviour(false);
                    val = Integer.parseInt(pm.getProperty(hNameDot + "Time_Overlap"));
                    tsTimeOverlap.setCurrentValue(val);
                } else {
                    tsTimeOverlap.setTriStateBehaviour(true); // Should
                    // 'clear'
                    // the value
                    tsTimeOverlap.setBlank();
                }
            } catch (NumberFormatException ne) {
                tsTimeOverlap.setCurrentValue(Integer.parseInt(HPDManager.getDefaultProperty("Time_Overlap")));
            }
            if (!refreshAll) {
                return; // if not refreshing all, all done
            }
        }

        if (refreshAll || lastFocus == tsCommBufSize) {
            try {
                int val;
                if (pm.isPropertySame("Buffer_Size")) {
                    tsCommBufSize.setTriStateBehaviour(false);
                    val = Integer.parseInt(pm.getProperty(hNameDot + "Buffer_Size"));
                    tsCommBufSize.setCurrentValue(val);
                } else {
                    tsCommBufSize.setTriStateBehaviour(true); // Should
                    // 'clear'
                    // the value
                    tsCommBufSize.setBlank();
                }
            } catch (NumberFormatException ne) {
                tsCommBufSize.setCurrentValue(Integer.parseInt(HPDManager.getDefaultProperty("Buffer_Size")));
            }
            if (!refreshAll) {
                return; // if not refreshing all, all done
            }
        }

        // Error limit is shown with a checkbox plus spinner, where 0 stored on a host maps to an
        // unchecked box.
        if (refreshAll || lastFocus == tsMaxErrors) {
            int intVal;
            // Host names come as one comma-separated string; each piece is trimmed before being
            // used as a key prefix.
            String[] selectedHosts = pm.getHostNames().split(",");
            try {
                // Hosts disagree: the loop stops at the first host whose limit is 0. For example,
                // limits 10 and 20 finish the loop with `i` equal to the length, while 0 and 20
                // break at `i` 0.
                if (!pm.isPropertySame("Error_Messages_Max")) {
                    int i;
                    for (i = 0; i < selectedHosts.length; i++) {
                        intVal = Integer.parseInt(pm.getProperty(selectedHosts[i].trim() + "." + "Error_Messages_Max"));
                        if (intVal == 0) {
                            break;
                        }
                    }
                    // Every host has a non-zero limit but the limits differ: the box is checked
                    // and the spinner blanked, so saving writes nothing for the count.
                    if (i == selectedHosts.length) {
                        tcbMaxErrors.setTriStateBehavior(false);
                        tcbMaxErrors.setSelected(true);
                        tsMaxErrors.setTriStateBehaviour(true);
                        tsMaxErrors.setBlank();
                    } else {
                        // Some host has 0 and another does not, so the box itself is shown as
                        // mixed.
                        tcbMaxErrors.setTriStateBehavior(true);
                        tcbMaxErrors.setState(1);

                    }

                } else {
                    // Hosts agree: 0 gives an unchecked box, and any other value checks the box
                    // and shows that count. The spinner's enabled state is settled later by
                    // `onMaxErrorsClick(true)`.
                    int intVal1 = Integer.parseInt(pm.getProperty(hNameDot + "Error_Messages_Max"));
                    if (intVal1 == 0) {
                        tcbMaxErrors.setTriStateBehavior(false);
                        tcbMaxErrors.setSelected(false);
                    } else {
                        tcbMaxErrors.setTriStateBehavior(false);
                        tcbMaxErrors.setSelected(true);
                        tsMaxErrors.setTriStateBehaviour(false);
                        tsMaxErrors.setCurrentValue(intVal1);
                    }
                }
            } catch (NumberFormatException ne) {
                // A non-numeric limit on any host lands here and loads the default into the
                // spinner.
                tsMaxErrors.setCurrentValue(Integer.parseInt(HPDManager.getDefaultProperty("Error_Messages_Max")));
            }
            if (!refreshAll) {
                return; // if not refreshing all, all done
            }
        }

        if (refreshAll || lastFocus == tsKeepStat) {
            try {
                int val;
                if (pm.isPropertySame("KEEP_LOGS_DAYS")) {
                    tsKeepStat.setTriStateBehaviour(false);
                    val = Integer.parseInt(pm.getProperty(hNameDot + "KEEP_LOGS_DAYS"));
                    tsKeepStat.setCurrentValue(val);
                } else {
                    tsKeepStat.setTriStateBehaviour(true); // Should
                    // 'clear'
                    // the value
                    tsKeepStat.setBlank();
                }
            } catch (NumberFormatException ne) {
                tsKeepStat.setCurrentValue(Integer.parseInt(HPDManager.getDefaultProperty("KEEP_LOGS_DAYS")));
            }
            if (!refreshAll) {
                return; // if not refreshing all, all done
            }
        }

        if (refreshAll || lastFocus == tsUserDirTimeOuts) {
            try {
                int val;
                if (pm.isPropertySame("User_Directed_Timeout")) {
                    tsUserDirTimeOuts.setTriStateBehaviour(false);
                    val = Integer.parseInt(pm.getProperty(hNameDot + "User_Directed_Timeout"));
                    tsUserDirTimeOuts.setCurrentValue(val);
                } else {
                    tsUserDirTimeOuts.setTriStateBehaviour(true); // Should
                    // 'clear'
                    // the value
                    tsUserDirTimeOuts.setBlank();
                }
            } catch (NumberFormatException ne) {
                tsUserDirTimeOuts.setCurrentValue(Integer.parseInt(HPDManager.getDefaultProperty("User_Directed_Timeout")));
            }
            if (!refreshAll) {
                return; // if not refreshing all, all done
            }
        }

        // Loaded even when the raw partition controls are hidden; only saving is gated by the
        // compatibility flag.
        if (refreshAll || lastFocus == tsRawParReadBuffer) {
            try {
                int val;
                if (pm.isPropertySame("SectorsPerBuffer")) {
                    tsRawParReadBuffer.setTriStateBehaviour(false);
                    val = Integer.parseInt(pm.getProperty(hNameDot + "SectorsPerBuffer"));
                    tsRawParReadBuffer.setCurrentValue(val);
                } else {
                    tsRawParReadBuffer.setTriStateBehaviour(true); // Should
                    // 'clear'
                    // the value
                    tsRawParReadBuffer.setBlank();
                }
            } catch (NumberFormatException ne) {
            	tsRawParReadBuffer.setCurrentValue(Integer.parseInt(HPDManager.getDefaultProperty("SectorsPerBuffer")));
            }
            if (!refreshAll) {
                return; // if not refreshing all, all done
            }
        }
        
        if (refreshAll || lastFocus == tcbPerDefSearch) {
            if (pm.isPropertySame("Perform_Default_Search")) {
                tcbPerDefSearch.setTriStateBehavior(false);
                // Compares with "YES", so any other stored value unchecks the box.
                tcbPerDefSearch.setSelected(pm.getProperty(hNameDot + "Perform_Default_Search").equals("YES"));
            } else {
                tcbPerDefSearch.setTriStateBehavior(true);
                tcbPerDefSearch.setState(1);
            }

            if (!refreshAll) {
                return; // if not refreshing all, all done
            }
        }

        // Run after all values are loaded, so the max-errors spinner and the incremental options
        // reflect the final checkbox states; passing `true` keeps a blank spinner blank.
        if (refreshAll) {
            onMaxErrorsClick(true);
            onChgJournal();
        }

    }

    /**
     * Writes every widget holding a determinate value to all selected hosts, and skips blank
     * spinners, the blank combo item, the hidden radio button and state-1 checkboxes so those
     * hosts keep their own values. Always returns null.
     */
    @Override
    String updateChangedProperties() {
        int intVal = 0;
        String strVal = null;

        // The blank item appended by `refreshPanel` marks mixed values; otherwise the selected
        // index is written as the level, for example index 1 gives "1".
        if (lcGenLevel.getSelectedItem() != "") {
            intVal = lcGenLevel.getSelectedIndex();
            pm.setPropertyForAllHosts("Debug_Level",intVal +"");
        }

        if (lcTcpLevel.getSelectedItem() != "") {
            intVal = lcTcpLevel.getSelectedIndex();
            pm.setPropertyForAllHosts("Debug_TCP", intVal + "");

        }

        if (!tsWaitTime.isBlank()) {
            intVal = tsWaitTime.getCurrentValue();
            pm.setPropertyForAllHosts("Clear_Archive_Bit_Incr_Wait", intVal + "");
        }

        // When the hidden button is selected, neither branch runs and `Use_Archive_Bit` is left
        // untouched.
        if (rbTimeStamp.isSelected()) {
            pm.setPropertyForAllHosts("Use_Archive_Bit", "NO");
        } else if (rbArchiveBit.isSelected()) {
            pm.setPropertyForAllHosts("Use_Archive_Bit", "YES");
        }

        // State 1 is the mixed state set in refreshPanel, and skipping the write lets each host
        // keep its own value. A hidden box is not loaded by refreshPanel, so it is not written.
        if (tcbChgJournal.isVisible() && tcbChgJournal.getState() != 1) {
            pm.setPropertyForAllHosts("ChangeJournalUse", getYesNo(tcbChgJournal.isSelected()));
        }

        if (!tsTimeOverlap.isBlank()) {
            intVal = tsTimeOverlap.getCurrentValue();
            pm.setPropertyForAllHosts("Time_Overlap", intVal + "");
        }

        if (!tsCommBufSize.isBlank()) {
            intVal = tsCommBufSize.getCurrentValue();
            pm.setPropertyForAllHosts("Buffer_Size", intVal + "");
        }

        // State 1 means hosts had mixed zero and non-zero limits, so nothing is written.
        if (tcbMaxErrors.getState() != 1) {
            // A checked box with a blank spinner, the case where hosts had different non-zero
            // limits, writes nothing and keeps each host's count.
            if (tcbMaxErrors.isSelected()) {
                if (!tsMaxErrors.isBlank()) {
                    intVal = tsMaxErrors.getCurrentValue();
                    pm.setPropertyForAllHosts("Error_Messages_Max",intVal+"");
                }
            } else {
                // An unchecked box is stored as 0, which `refreshPanel` reads back as unchecked.
                intVal = 0;
                pm.setPropertyForAllHosts("Error_Messages_Max", intVal+"");
            }
        }

        if (!tsKeepStat.isBlank()) {
            intVal = tsKeepStat.getCurrentValue();
            pm.setPropertyForAllHosts("KEEP_LOGS_DAYS", intVal+"");
        }

        if (!tsUserDirTimeOuts.isBlank()) {
            intVal = tsUserDirTimeOuts.getCurrentValue();
            pm.setPropertyForAllHosts("User_Directed_Timeout", intVal + "");
        }

        // Gated by the same compatibility flag that hid the controls, so the value is never
        // written for hosts where they were hidden.
        if (is654compitible && !tsRawParReadBuffer.isBlank()) {
        	intVal = tsRawParReadBuffer.getCurrentValue();
        	pm.setPropertyForAllHosts("SectorsPerBuffer", intVal + "");
        }
        
        // The flag is converted with `getYesNo`; `refreshPanel` reads it back by comparing with
        // "YES".
        if (tcbPerDefSearch.getState() != 1) {
            pm.setPropertyForAllHosts("Perform_Default_Search", getYesNo(tcbPerDefSearch.isSelected()));
        }

        return null;
    }

    /**
     * Resets for all hosts the same twelve keys that `refreshPanel` loads, including
     * `SectorsPerBuffer` whatever the compatibility flag says; the widgets change only on the next
     * refresh.
     */
    @Override
    protected void resetToDefaults() {
        
        pm.resetToDefaultForAllHosts("Debug_Level");
        pm.resetToDefaultForAllHosts("Debug_TCP");
        pm.resetToDefaultForAllHosts("Clear_Archive_Bit_Incr_Wait");
        pm.resetToDefaultForAllHosts("Use_Archive_Bit");
        pm.resetToDefaultForAllHosts("ChangeJournalUse");
        pm.resetToDefaultForAllHosts("Time_Overlap");
        pm.resetToDefaultForAllHosts("Buffer_Size");
        pm.resetToDefaultForAllHosts("Error_Messages_Max");
        pm.resetToDefaultForAllHosts("KEEP_LOGS_DAYS");
        pm.resetToDefaultForAllHosts("User_Directed_Timeout");
        pm.resetToDefaultForAllHosts("Perform_Default_Search");
        pm.resetToDefaultForAllHosts("SectorsPerBuffer");
    }

    /***********************************************************************
     * id is unique for a node. returns 25 - ClientSettings
     **********************************************************************/
    @Override
    protected int getNodeID() {
        // Fixed identifier that the base class uses to tell this node apart from the other
        // configuration nodes.
        return 25;
    }

}
