/*
 * Builds a Swing page of timeout settings in seconds and moves values between its controls and
 * per-host properties. getMyDisplayComponent creates and lays out every control and must run
 * before the other methods, since it is the only place those fields are assigned. refreshPanel
 * loads values and shows a blank spinner or a mixed checkbox when the selected hosts disagree. The
 * two checkbox handlers keep each linked spinner enabled or blank to match its checkbox.
 * updateChangedProperties writes every control that holds a concrete value to all hosts,
 * onValidatePage checks the client read timeout against both backup notify timeouts, and the media
 * mount controls take part only when getHostType returns 1.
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
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.TriStateCheckBox;

class Timeouts extends ConfigObject implements LocalizedConstants, ActionListener {

    JPanel displayComponent;

    CommonLabel clClientConnectTimeout;
    CommonLabel clClientReadTimeout;
    CommonLabel clBackupStartNotifyTimeout;
    CommonLabel clBackupEndNotifyTimeout;
    CommonLabel clFileBrowseTimeout;
    CommonLabel clMediaServerConnectTimeout;
    CommonLabel clEnforceMediaMountTimeoutAfter;

    /**
     * These checkboxes stand in for a special stored value: checked file browse stores -1, and
     * unchecked media mount stores 0. Their state 1 marks hosts that disagree.
     */
    TriStateCheckBox tcbFileBrowseTimeout;
    TriStateCheckBox tcbEnforceMediaMountTimeoutAfter;

    /**
     * One unit label per spinner, since a Swing component can sit in only one place in a
     * container. clSeconds4 and clSeconds6 are enabled and disabled together with their spinners.
     */
    CommonLabel clSeconds;
    CommonLabel clSeconds1;
    CommonLabel clSeconds2;
    CommonLabel clSeconds3;
    CommonLabel clSeconds4;
    CommonLabel clSeconds5;
    CommonLabel clSeconds6;

    /**
     * A spinner's tri-state (blank) mode marks a value that differs between hosts or does not
     * apply. updateChangedProperties skips blank spinners, so those keys keep their per-host
     * values.
     */
    TriStateSpinner tsClientConnectTimeout;
    TriStateSpinner tsClientReadTimeout;
    TriStateSpinner tsBackupStartNotifyTimeout;
    TriStateSpinner tsBackupEndNotifyTimeout;
    TriStateSpinner tsFileBrowseTimeout;
    TriStateSpinner tsMediaServerConnectTimeout;
    TriStateSpinner tsEnforceMediaMountTimeoutAfter;


    String title = SS_Timeout;

    Timeouts(HPD hpdObject) {
        super(hpdObject);
    }

    String getDisplayName() {
        return title;
    }

    ImageIcon getImageIcon() {
        // A new icon is built from URL_GF_Timeouts on every call.
        ImageIcon ii = new ImageIcon(URL_GF_Timeouts);
        return ii;
    }

    /**
     * Calling this again replaces every control field, so any panel returned earlier no longer
     * matches the fields that refresh and save use.
     */
    protected JPanel getMyDisplayComponent() {

        clClientConnectTimeout = new CommonLabel(LB_Clientconnecttimeout);
        clClientReadTimeout = new CommonLabel(LB_Clientreadtimeout);
        clBackupStartNotifyTimeout = new CommonLabel(LB_Backupstartnotify_timeout);
        clBackupEndNotifyTimeout = new CommonLabel(LB_Backupendnotify_timeout);
        clFileBrowseTimeout = new CommonLabel(LB_Filebrowse_timeout);
        clMediaServerConnectTimeout = new CommonLabel(LB_Mediaserverconnect_timeout);

        // Checkboxes start as plain two-state boxes, and refreshPanel switches one to tri-state
        // only to show that hosts differ. Registering this class as the listener routes clicks to
        // actionPerformed.
        tcbFileBrowseTimeout = new TriStateCheckBox(BT_Use_OS_Dependent_timeouts);
        tcbFileBrowseTimeout.setTriStateBehavior(false);
        tcbFileBrowseTimeout.addActionListener(this);

        tcbEnforceMediaMountTimeoutAfter = new TriStateCheckBox(LB_Enforcemediamounttimeoutafter);
        tcbEnforceMediaMountTimeoutAfter.setTriStateBehavior(false);
        tcbEnforceMediaMountTimeoutAfter.addActionListener(this);

        clSeconds = new CommonLabel(LB_seconds);
        clSeconds1 = new CommonLabel(LB_seconds);
        clSeconds2 = new CommonLabel(LB_seconds);
        clSeconds3 = new CommonLabel(LB_seconds);
        clSeconds4 = new CommonLabel(LB_seconds);
        clSeconds5 = new CommonLabel(LB_seconds);
        clSeconds6 = new CommonLabel(LB_seconds);

        // Each spinner starts at 0 and accepts 0 to Integer.MAX_VALUE in steps of 1. Negative
        // markers such as -1 therefore cannot be typed and are expressed through the checkboxes
        // instead.
        tsClientConnectTimeout = new TriStateSpinner(0, 0, Integer.MAX_VALUE, 1);
        tsClientReadTimeout = new TriStateSpinner(0, 0, Integer.MAX_VALUE, 1);
        tsBackupStartNotifyTimeout = new TriStateSpinner(0, 0, Integer.MAX_VALUE, 1);
        tsBackupEndNotifyTimeout = new TriStateSpinner(0, 0, Integer.MAX_VALUE, 1);
        tsFileBrowseTimeout = new TriStateSpinner(0, 0, Integer.MAX_VALUE, 1);
        tsMediaServerConnectTimeout = new TriStateSpinner(0, 0, Integer.MAX_VALUE, 1);
        tsEnforceMediaMountTimeoutAfter = new TriStateSpinner(0, 0, Integer.MAX_VALUE, 1);

        // Ties each caption to the spinner it describes; the two checkboxes carry their own text
        // and get no caption.
        clClientConnectTimeout.setLabelFor(tsClientConnectTimeout);
        clClientReadTimeout.setLabelFor(tsClientReadTimeout);
        clBackupStartNotifyTimeout.setLabelFor(tsBackupStartNotifyTimeout);
        clBackupEndNotifyTimeout.setLabelFor(tsBackupEndNotifyTimeout);
        clFileBrowseTimeout.setLabelFor(tsFileBrowseTimeout);
        clMediaServerConnectTimeout.setLabelFor(tsMediaServerConnectTimeout);

        // inset and uomIS leave a 5-pixel gap below a value row, and uomIS and lowUomIS put 5 or
        // 10 pixels before a seconds label. labelIS adds 10 pixels above and 25 to the right of
        // each caption, and tcbIS puts 25 pixels to the right of the browse checkbox.
        Insets inset = new Insets(0, 0, 5, 0);
        Insets highInset = new Insets(0, 0, 15, 0);
        Insets uomIS = new Insets(0, 5, 5, 0);
        Insets lowUomIS = new Insets(0, 10, 5, 0);
        Insets labelIS = new Insets(10, 0, 5, 25);
        Insets tcbIS = new Insets(0, 0, 0, 25);


        // jp is a grid of three caption rows, each followed by its value row. The left setting of
        // each pair uses columns 0 and 1 and the right setting uses columns 4 and 5, with every
        // caption spanning two columns so the pairs line up vertically.
        JPanel jp = new JPanel(new GridBagLayout());

        // Client connect and read timeouts
        GUIHelper.addTo(jp, clClientConnectTimeout, 0, 0, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, labelIS, 0, 0);
        GUIHelper.addTo(jp, clClientReadTimeout, 4, 0, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, labelIS, 0, 0);
        GUIHelper.addTo(jp, tsClientConnectTimeout, 0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0);
        GUIHelper.addTo(jp, clSeconds, 1, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, lowUomIS, 0, 0);
        GUIHelper.addTo(jp, tsClientReadTimeout, 4, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
        GUIHelper.addTo(jp, clSeconds1, 5, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, uomIS, 0, 0);

        // Backup Notify Timeouts
        GUIHelper.addTo(jp, clBackupStartNotifyTimeout, 0, 2, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, labelIS, 0, 0);
        GUIHelper.addTo(jp, clBackupEndNotifyTimeout, 4, 2, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, labelIS, 0, 0);
        int col = 0;
        GUIHelper.addTo(jp, tsBackupStartNotifyTimeout, 0, 3, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0);
        GUIHelper.addTo(jp, clSeconds2, 1, 3, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, lowUomIS, 0, 0);
        GUIHelper.addTo(jp, tsBackupEndNotifyTimeout, 4, 3, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
        GUIHelper.addTo(jp, clSeconds3, 5, 3, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, uomIS, 0, 0);

        // File browse and media server connect timeouts
        GUIHelper.addTo(jp, clFileBrowseTimeout, 0, 4, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, labelIS, 0, 0);
        GUIHelper.addTo(jp, clMediaServerConnectTimeout, 4, 4, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, labelIS, 0, 0);
        GUIHelper.addTo(jp, tsFileBrowseTimeout, 0, 5, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0);
        GUIHelper.addTo(jp, clSeconds4, 1, 5, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, lowUomIS, 0, 0);
        GUIHelper.addTo(jp, tsMediaServerConnectTimeout, 4, 5, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
        GUIHelper.addTo(jp, clSeconds5, 5, 5, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, uomIS, 0, 0);

        // The OS-dependent browse checkbox is placed below the whole grid, anchored north-west,
        // not beside its spinner.
        JPanel browsePanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(browsePanel, jp, 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, labelIS, 0, 0);
        GUIHelper.addTo(browsePanel, tcbFileBrowseTimeout, 0, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, tcbIS, 0, 0);

        // The media mount checkbox sits above its spinner and unit label, and the 10-pixel left
        // inset indents the spinner under the checkbox.
        JPanel mediaMountPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(mediaMountPanel, tcbEnforceMediaMountTimeoutAfter, 0, 0, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, labelIS, 0, 0);
        GUIHelper.addTo(mediaMountPanel, tsEnforceMediaMountTimeoutAfter, 0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,10,0,0), 0, 0);
        GUIHelper.addTo(mediaMountPanel, clSeconds6, 1, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, lowUomIS, 0, 0);

        // Stack the browse panel above the media mount panel
        JPanel jpanel3 = new JPanel(new GridBagLayout());
        GUIHelper.addTo(jpanel3, browsePanel, 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, labelIS, 0, 0);
        GUIHelper.addTo(jpanel3, mediaMountPanel, 0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, labelIS, 0, 0);

        return jpanel3;
    }

    /**
     * forceReset reloads every control; otherwise only the spinner that lastFocus points to is
     * reloaded, so edits in the other controls survive. selectedHosts feeds the per-host loops
     * used when values differ, and hName builds the key read when values match.
     */
    protected void refreshPanel(boolean forceReset) {
        // Names are split on commas only, so "a,b" yields the keys "a.LIST_FILES_TIMEOUT" and
        // "b.LIST_FILES_TIMEOUT" in the loops below.
        String[] selectedHosts = pm.getHostNames().split(",");
        String hName = pm.getFirstHostName();
        // When isPropertySame returns true, the first host's value is read under this trimmed
        // prefix. For example, first host "srv1" gives the key "srv1.CLIENT_CONNECT_TIMEOUT".
        String hNameDot = hName.trim() + ".";

        int nMasterServerHostType = hpd.getHostType();
        // The visibility set here later decides whether refresh, save and reset touch
        // CLI_GA_MEDIA_MNT_TIMEOUT at all.
        if ( nMasterServerHostType == 1)
        {
        	tsEnforceMediaMountTimeoutAfter.setVisible(true);
        	tcbEnforceMediaMountTimeoutAfter.setVisible(true);
        	clSeconds6.setVisible(true);
        }else
        {
        	tsEnforceMediaMountTimeoutAfter.setVisible(false);
        	tcbEnforceMediaMountTimeoutAfter.setVisible(false);
        	clSeconds6.setVisible(false);
        }

        // The same pattern repeats for each plain timeout: a matching value is shown in a
        // two-state spinner, and otherwise the spinner goes blank. A value that fails to parse
        // leaves the spinner at 300, or 30 for server connect.
        if (forceReset || (lastFocus == tsClientConnectTimeout) ) {
            try {
                if( pm.isPropertySame("CLIENT_CONNECT_TIMEOUT")){
                    tsClientConnectTimeout.setTriStateBehaviour(false);
                    tsClientConnectTimeout.setCurrentValue(Integer.parseInt(pm.getProperty(hNameDot + "CLIENT_CONNECT_TIMEOUT")));
                }
                else{
                    tsClientConnectTimeout.setTriStateBehaviour(true);
                }
            }
            catch(NumberFormatException e) {
                // Reached when parseInt throws. setTriStateBehaviour(false) has already run, so
                // the spinner shows a concrete 300, which a later save would write to all hosts.
                tsClientConnectTimeout.setCurrentValue(300);
            }

         }

        if (forceReset || (lastFocus == tsClientReadTimeout) ) {
            try {
                if( pm.isPropertySame("CLIENT_READ_TIMEOUT")){
                    tsClientReadTimeout.setTriStateBehaviour(false);
                    tsClientReadTimeout.setCurrentValue(Integer.parseInt(pm.getProperty(hNameDot+"CLIENT_READ_TIMEOUT")));
                }
                else{
                    tsClientReadTimeout.setTriStateBehaviour(true);
                }
            }
            catch(NumberFormatException e) {
                tsClientReadTimeout.setCurrentValue(300);
            }

        }

        if (forceReset || (lastFocus == tsBackupStartNotifyTimeout) ) {
            try {
                if( pm.isPropertySame("BPSTART_TIMEOUT")){
                    tsBackupStartNotifyTimeout.setTriStateBehaviour(false);
                    tsBackupStartNotifyTimeout.setCurrentValue(Integer.parseInt(pm.getProperty(hNameDot+"BPSTART_TIMEOUT")));
                }
                else{
                    tsBackupStartNotifyTimeout.setTriStateBehaviour(true);
                }
            }
            catch(NumberFormatException e) {
                tsBackupStartNotifyTimeout.setCurrentValue(300);
            }
        }

        if (forceReset || (lastFocus == tsBackupEndNotifyTimeout) ) {
            try {
                if( pm.isPropertySame("BPEND_TIMEOUT")){
                    tsBackupEndNotifyTimeout.setTriStateBehaviour(false);
                    tsBackupEndNotifyTimeout.setCurrentValue(Integer.parseInt(pm.getProperty(hNameDot + "BPEND_TIMEOUT")));
                }
                else{
                    tsBackupEndNotifyTimeout.setTriStateBehaviour(true);
                }
            }
            catch(NumberFormatException e) {
                tsBackupEndNotifyTimeout.setCurrentValue(300);
            }
        }

        // For file browse, -1 is the OS-dependent marker, and it is held by the checkbox, not the
        // spinner.
        if (forceReset || (lastFocus == tsFileBrowseTimeout) ) {
            try {
                // When hosts differ, each host's value is scanned until the first -1. Values 60
                // and 120 run the loop to the end (i == 2), so the box is cleared and the spinner
                // blanked. Values 60 and -1 stop at i == 1, so the box shows mixed state 1.
                if( !pm.isPropertySame("LIST_FILES_TIMEOUT")){
                    int i = 0;
                    for(i = 0; i < selectedHosts.length; i++) {
                        int intVal = Integer.parseInt(pm.getProperty(selectedHosts[i] + ".LIST_FILES_TIMEOUT"));
                        if (intVal == -1) {
                            break;
                        }
                    }

                    if (i == selectedHosts.length) {
                        tcbFileBrowseTimeout.setTriStateBehavior(false);
                        tcbFileBrowseTimeout.setSelected(false);
                        tsFileBrowseTimeout.setTriStateBehaviour(true);
                    }
                    else {
                        tcbFileBrowseTimeout.setTriStateBehavior(true);
                        tcbFileBrowseTimeout.setState(1);
                    }
                }
                else {
                    // When hosts match, -1 checks the box and leaves the spinner to
                    // onFileBrowseTimeout. Any other value unchecks the box and shows that value
                    // in the spinner.
                    int intVal = Integer.parseInt(pm.getProperty(hNameDot + "LIST_FILES_TIMEOUT"));
                    if ( intVal == -1 ) {
                        tcbFileBrowseTimeout.setTriStateBehavior(false);
                        tcbFileBrowseTimeout.setSelected(true);
                    }
                    else {
                        tcbFileBrowseTimeout.setTriStateBehavior(false);
                        tcbFileBrowseTimeout.setSelected(false);
                        tsFileBrowseTimeout.setTriStateBehaviour(false);
                        tsFileBrowseTimeout.setCurrentValue(intVal);
                    }
                }
            }
            catch(NumberFormatException e) {
                // An unparsable value is treated as OS-dependent by checking the box.
                tcbFileBrowseTimeout.setSelected(true);
            }
        }

        if (forceReset || (lastFocus == tsMediaServerConnectTimeout) ) {
            try {
                if( pm.isPropertySame("SERVER_CONNECT_TIMEOUT")){
                    tsMediaServerConnectTimeout.setTriStateBehaviour(false);
                    tsMediaServerConnectTimeout.setCurrentValue(Integer.parseInt(pm.getProperty(hNameDot + "SERVER_CONNECT_TIMEOUT")));
                }
                else{
                    tsMediaServerConnectTimeout.setTriStateBehaviour(true);
                }
            }
            catch(NumberFormatException e) {
                tsMediaServerConnectTimeout.setCurrentValue(30);
            }
        }

        // Skipped entirely while the controls are hidden, so their earlier contents stay.
        if (tsEnforceMediaMountTimeoutAfter.isVisible()) {
            if (forceReset || (lastFocus == tsEnforceMediaMountTimeoutAfter) ) {
                try {
                    // Mirrors the file browse case, with 0 as the marker for an unchecked box.
                    // Values 0 and 600 stop the loop at the 0 and give the mixed box. Values 300
                    // and 600 finish the loop, so the box is checked and the spinner left blank.
                    if( !pm.isPropertySame("CLI_GA_MEDIA_MNT_TIMEOUT")){
                        int i = 0;
                        for(i = 0; i < selectedHosts.length; i++) {
                            int intVal = Integer.parseInt(pm.getProperty(selectedHosts[i] + ".CLI_GA_MEDIA_MNT_TIMEOUT"));
                            if (intVal == 0) {
                                break;
                            }
                        }

                        if (i == selectedHosts.length) {
                            tcbEnforceMediaMountTimeoutAfter.setTriStateBehavior(false);
                            tcbEnforceMediaMountTimeoutAfter.setSelected(true);
                            tsEnforceMediaMountTimeoutAfter.setTriStateBehaviour(true);
                        }
                        else {
                            tcbEnforceMediaMountTimeoutAfter.setTriStateBehavior(true);
                            tcbEnforceMediaMountTimeoutAfter.setState(1);
                        }
                    }
                    else {
                        int intVal = Integer.parseInt(pm.getProperty(hNameDot + "CLI_GA_MEDIA_MNT_TIMEOUT"));
                        if ( intVal == 0 ) {
                            tcbEnforceMediaMountTimeoutAfter.setTriStateBehavior(false);
                            tcbEnforceMediaMountTimeoutAfter.setSelected(false);
                        }
                        else {
                            tcbEnforceMediaMountTimeoutAfter.setTriStateBehavior(false);
                            tcbEnforceMediaMountTimeoutAfter.setSelected(true);
                            tsEnforceMediaMountTimeoutAfter.setTriStateBehaviour(false);
                            tsEnforceMediaMountTimeoutAfter.setCurrentValue(intVal);
                        }
                    }
                }
                catch(NumberFormatException e) {
                    // On a parse failure the spinner is set to 0, while the checkbox keeps
                    // whatever state it already had.
                    tsEnforceMediaMountTimeoutAfter.setCurrentValue(0);
                }
            }
        }

        // Runs only after a full reload and syncs each spinner's enabled state to its checkbox.
        // Passing true keeps the loaded values instead of seeding 0.
        if( forceReset ){
            onFileBrowseTimeout(true);
            onEnforceMediaMountTimeoutAfter(true);
        }
    }


    /**
     * Calls the superclass handler first, then updates the spinner linked to whichever checkbox
     * fired.
     */
    public void actionPerformed(ActionEvent ae) {

        super.actionPerformed(ae);

        if(ae.getSource() == tcbFileBrowseTimeout) {
            onFileBrowseTimeout(false);
        }
        else if(ae.getSource() == tcbEnforceMediaMountTimeoutAfter) {
            onEnforceMediaMountTimeoutAfter(false);
        }
    }

    /**
     * Called with false on a click and with true from refreshPanel. A checked box (state 2)
     * enables the spinner, and a click that finds the spinner blank seeds 0 so there is a concrete
     * value to save. Any other state, mixed included, blanks and disables the spinner.
     */
    private void onEnforceMediaMountTimeoutAfter(boolean setValue) {

        // state 2: checked
        if(tcbEnforceMediaMountTimeoutAfter.getState() == 2) {
            if(!setValue && tsEnforceMediaMountTimeoutAfter.isTriState()){
                tsEnforceMediaMountTimeoutAfter.setTriStateBehaviour(false);
                tsEnforceMediaMountTimeoutAfter.setCurrentValue(0);
            }
            tsEnforceMediaMountTimeoutAfter.setEnabled(true);
            clSeconds6.setEnabled(true);
        }
        else {
            tsEnforceMediaMountTimeoutAfter.setTriStateBehaviour(true);
            tsEnforceMediaMountTimeoutAfter.setEnabled(false);
            clSeconds6.setEnabled(false);
        }
    }

    /**
     * Works the inverse way: the spinner is live when the box is unchecked (state 0), because a
     * checked box means -1 is stored instead. A click that finds the spinner blank seeds it with
     * 0.
     */
    private void onFileBrowseTimeout(boolean setValue) {

        // state 0: unchecked
        if(tcbFileBrowseTimeout.getState() == 0) {
            tsFileBrowseTimeout.setEnabled(true);
            clSeconds4.setEnabled(true);
            if(!setValue && tsFileBrowseTimeout.isTriState()){
                tsFileBrowseTimeout.setTriStateBehaviour(false);
                tsFileBrowseTimeout.setCurrentValue(0);
            }
        }
        else {
            tsFileBrowseTimeout.setTriStateBehaviour(true);
            tsFileBrowseTimeout.setEnabled(false);
            clSeconds4.setEnabled(false);
        }
    }

    /**
     * Writes every control holding a concrete value through setPropertyForAllHosts, turning ints
     * into decimal strings. Blank spinners are skipped, so hosts keep their differing values.
     * Always returns null.
     */
    String updateChangedProperties() {

        int intVal = 0;
        String strVal = null;

        if( !tsClientConnectTimeout.isBlank() ) {
            intVal = tsClientConnectTimeout.getCurrentValue();
            pm.setPropertyForAllHosts("CLIENT_CONNECT_TIMEOUT", (intVal + ""));
        }

        if( !tsClientReadTimeout.isBlank() ) {
            intVal = tsClientReadTimeout.getCurrentValue();
            pm.setPropertyForAllHosts("CLIENT_READ_TIMEOUT", (intVal + ""));
        }

        if( !tsBackupStartNotifyTimeout.isBlank() ) {
            intVal = tsBackupStartNotifyTimeout.getCurrentValue();
            pm.setPropertyForAllHosts("BPSTART_TIMEOUT", (intVal + ""));
        }

        if( !tsBackupEndNotifyTimeout.isBlank() ) {
            intVal = tsBackupEndNotifyTimeout.getCurrentValue();
            pm.setPropertyForAllHosts("BPEND_TIMEOUT", (intVal + ""));
        }

        // state 1: intermediate (hosts differ)
        if(tcbFileBrowseTimeout.getState() != 1) {
            if(!tcbFileBrowseTimeout.isSelected()) {
                if( !tsFileBrowseTimeout.isBlank() ) {
                    intVal = tsFileBrowseTimeout.getCurrentValue();
                    pm.setPropertyForAllHosts("LIST_FILES_TIMEOUT", (intVal + ""));
                }
            }
            else {
                intVal = -1;
                pm.setPropertyForAllHosts("LIST_FILES_TIMEOUT", (intVal + ""));
            }
        }

        if( !tsMediaServerConnectTimeout.isBlank() ) {
            intVal = tsMediaServerConnectTimeout.getCurrentValue();
            pm.setPropertyForAllHosts("SERVER_CONNECT_TIMEOUT", (intVal + ""));
        }

        // Skipped when the controls are hidden or the box is mixed. Checked writes the spinner
        // value and unchecked writes 0, the reverse of the file browse mapping.
        if(tsEnforceMediaMountTimeoutAfter.isVisible() && (tcbEnforceMediaMountTimeoutAfter.getState() != 1) ) {
            if(tcbEnforceMediaMountTimeoutAfter.isSelected()) {
                if( !tsEnforceMediaMountTimeoutAfter.isBlank() ) {
                    intVal = tsEnforceMediaMountTimeoutAfter.getCurrentValue();
                    pm.setPropertyForAllHosts("CLI_GA_MEDIA_MNT_TIMEOUT", (intVal + ""));
                }
            }
            else {
                intVal = 0;
                pm.setPropertyForAllHosts("CLI_GA_MEDIA_MNT_TIMEOUT", (intVal + ""));
            }
        }

        return null;
    }


    /**
     * Resets every key this page shows, and the media mount key only while its controls are
     * visible. The controls themselves are not reloaded here.
     */
    protected void resetToDefaults() {

        // For key CLIENT_CONNECT_TIMEOUT
        pm.resetToDefaultForAllHosts("CLIENT_CONNECT_TIMEOUT");

        // For key CLIENT_READ_TIMEOUT
        pm.resetToDefaultForAllHosts("CLIENT_READ_TIMEOUT");

        // For key BPSTART_TIMEOUT
        pm.resetToDefaultForAllHosts("BPSTART_TIMEOUT");

        // For key BPEND_TIMEOUT
        pm.resetToDefaultForAllHosts("BPEND_TIMEOUT");

        // For key LIST_FILES_TIMEOUT
        pm.resetToDefaultForAllHosts("LIST_FILES_TIMEOUT");

        // For key SERVER_CONNECT_TIMEOUT
        pm.resetToDefaultForAllHosts("SERVER_CONNECT_TIMEOUT");

        if ( tsEnforceMediaMountTimeoutAfter.isVisible() )
        {
        	// For key CLI_GA_MEDIA_MNT_TIMEOUT
        	pm.resetToDefaultForAllHosts("CLI_GA_MEDIA_MNT_TIMEOUT");
        }
    }

    protected int getNodeID() {
        return 10;
    }
    /**
     * Requires the client read timeout to be at least both backup notify timeouts, comparing only
     * spinners that hold a concrete value. Read 300 with start 600 fails: it shows
     * ERROR_CRT_Greater_Than_BSNT, focuses the read spinner and returns false. Read 300 with start
     * 300 passes. The start check runs first, so at most one message appears.
     */
    protected boolean onValidatePage()
    {
    	boolean isAllInformationEntered = true;
    	// A blank read spinner skips both checks, so mixed read values across hosts always pass.
    	if ( !tsClientReadTimeout.isTriState())
    	{
    		int nClientReadVal = tsClientReadTimeout.getCurrentValue();
    		if ( !tsBackupStartNotifyTimeout.isTriState())
    		{
    			int nBackupStartVal = tsBackupStartNotifyTimeout.getCurrentValue();
    			if( nClientReadVal <  nBackupStartVal)
    			{
    				isAllInformationEntered = false;
    				showErrorMessage (LocalizedConstants.ERROR_CRT_Greater_Than_BSNT);
    				tsClientReadTimeout.requestFocus();
            		return isAllInformationEntered;
    			}
    		}
    		if ( !tsBackupEndNotifyTimeout.isTriState())
    		{
    			int nBackupEndVal = tsBackupEndNotifyTimeout.getCurrentValue();
    			if( nClientReadVal < nBackupEndVal)
    			{
    				isAllInformationEntered = false;
    				showErrorMessage (LocalizedConstants.ERROR_CRT_Greater_Than_BENT);
    				tsClientReadTimeout.requestFocus();
            		return isAllInformationEntered;
    			}
    		}
    	}

    	return isAllInformationEntered;
    }

    /**
     * Shows the message in an AttentionDialog built with hpd and ERROR_Invalid_Input, then
     * disposes of it once setVisible returns.
     */
    private void showErrorMessage(String message)
    {

                AttentionDialog attnDlg = new AttentionDialog(hpd, message, LocalizedConstants.ERROR_Invalid_Input);
                attnDlg.setVisible(true);
                attnDlg.dispose();
    }
}
