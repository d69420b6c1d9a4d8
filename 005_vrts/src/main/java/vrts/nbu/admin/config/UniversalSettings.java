/*
 * Builds a settings page of check boxes, spinners, text fields and radio buttons that edits a
 * fixed set of per-host properties through pm for one or more selected hosts.
 * getMyDisplayComponent creates the controls. refreshPanel then loads them from the first host's
 * keys, and switches a control to its tri-state form when pm.isPropertySame reports that the hosts
 * disagree. updateChangedProperties writes back to all hosts each control that holds a definite
 * value. The time frame box, the last-backup box and the search limit spinner share the single key
 * INITIAL_BROWSE_SEARCH_LIMIT, and onRestoreTimeFrame and onLastBackup keep their enabled states
 * in step.
 */
package vrts.nbu.admin.config;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.common.swing.TriStateSpinner;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.TriStateCheckBox;
import vrts.common.utilities.TriStateTextField;
import vrts.shared.utilities.SharedUtil;

// class for Universal settings
class UniversalSettings extends ConfigObject implements FocusListener,LocalizedConstants
{
    CommonLabel lb_restoreRetries;
    CommonLabel clDays;
    /**
     * refreshPanel puts each spinner into tri-state form when the selected hosts hold different
     * values. updateChangedProperties skips a spinner that isBlank.
     */
    TriStateSpinner tsRestoreRetries;
    TriStateSpinner tsInitialBrowseSearchLimit;
    TriStateCheckBox tcb_allowServerFileWrites;
    TriStateCheckBox tcb_allowNonReservedPorts;
    CommonLabel lb_NetworkInterface;
    TriStateTextField tf_NetworkInterface;
    CommonRadioButton rb_serverSendsMail;
    CommonRadioButton rb_clientSendsMail;
    /**
     * Invisible third member of the mail button group. Selecting it clears both visible buttons
     * when hosts disagree on SERVER_SENDS_MAIL. updateChangedProperties writes that key only while
     * a visible button is selected, so the differing values are then left alone.
     */
    CommonRadioButton rb_hidden;
    ButtonGroup btngrp_clientServerSendsMail;
    MultilineLabel lb_emailAddr;
    TriStateTextField tf_emailAddr;
    TriStateCheckBox tcbRestoreTimeFrame;
    TriStateCheckBox tcbLastBackup;

    // Variables required to build this panel
    JPanel displayComponent;
    /**
     * Kept as a field because hideIrrelevantCtrlsOnNetware hides the whole titled mail panel, so
     * getLowerLeftPanel must have run before refreshPanel is called.
     */
    JPanel lowerLeftPanel;

    // Other Variables.
    String title = SS_UniversalSettings;
    /**
     * Set from pm.getFirstHostName in refreshPanel. hNameDot is the key prefix built from it: host
     * "alpha" gives "alpha.", and so the key "alpha.RESTORE_RETRIES". onValidatePage overwrites
     * hNameDot while it scans hosts, and the next refreshPanel sets it again.
     */
    String hName;
    String hNameDot;
    private static int NOBUTTON = 1;

    UniversalSettings(HPD hpd)
    {
        super(hpd);
    }

    String getDisplayName()
    {
        return title;
    }

    ImageIcon getImageIcon()
    {
        // A new ImageIcon is built from URL_GF_UniversalSettings on every call; nothing is cached.
        ImageIcon ii = new ImageIcon(URL_GF_UniversalSettings);
        return ii;
    }

    /**
     * Stacks three sub-panels in one GridBagLayout. clDays is created first because
     * getUpperLeftPanel places it beside the spinner. getUpperLeftPanel must also run before
     * getMiddlePanel, since it creates the two check boxes that getMiddlePanel only lays out.
     */
    protected JPanel getMyDisplayComponent()
    {
        clDays = new CommonLabel(LB_days);
        JPanel panel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(panel, getUpperLeftPanel(), 0, 0, 1, 1,
                                0.0, 0.0, GridBagConstraints.WEST, 0, new Insets(4,2,2,2), 0, 0);
        GUIHelper.addTo(panel, getMiddlePanel(), 0, 1, 3, 1,
                                0.0, 0.0, GridBagConstraints.WEST, 0, new Insets(4,2,2,2), 0, 0);
        GUIHelper.addTo(panel, getLowerLeftPanel(), 0, 2, 1, 1,
                                0.0, 0.0, GridBagConstraints.WEST, 0, new Insets(4,2,2,2), 0, 0);
        return panel;
    }

    private JPanel getUpperLeftPanel()
    {
        /* Allow Server File Writes */
        tcb_allowServerFileWrites = new TriStateCheckBox(BT_AllowServer_FileWrites);
        tcb_allowServerFileWrites.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ae)
            {
                // Only a change into state 0 asks for confirmation. The Yes button, index 0 in
                // buttonLabels, keeps the box cleared; any other index sets the box again, undoing
                // the change.
                if (tcb_allowServerFileWrites.getState() == 0)
                {
                    String[] buttonLabels = { vrts.shared.LocalizedConstants.BT_Yes, vrts.shared.LocalizedConstants.BT_No};
                    AttentionDialog attnDlg = new AttentionDialog(hpd,ERROR_DisallowServerFileWrites,
                                        buttonLabels, ERROR_Information);

                    attnDlg.setVisible(true); //wait for the dialog to get dismissed

                    if (attnDlg.getSelectedButtonIndex() == 0)
                        tcb_allowServerFileWrites.setSelected(false);
                    else
                        tcb_allowServerFileWrites.setSelected(true);
                    attnDlg.dispose();
                }
            }
        });
        /* Accept connections on non-reserved ports */
        tcb_allowNonReservedPorts = new TriStateCheckBox(LB_Accept_Conn_NR_Ports);

        /* Use Network Interface */
        lb_NetworkInterface = new CommonLabel(LB_Use_Network_Interface);
        tf_NetworkInterface = new TriStateTextField(30);
        // Blank is accepted, so an empty interface can be saved; updateChangedProperties writes
        // the trimmed text even when it is empty.
        tf_NetworkInterface.setAllowedBlank(true);
        lb_NetworkInterface.setLabelFor(tf_NetworkInterface);

        /* Restore retries */
        lb_restoreRetries = new CommonLabel(LB_RestoreRetries);
        tsRestoreRetries = new TriStateSpinner(0,0,3,1);
        lb_restoreRetries.setLabelFor(tsRestoreRetries);

        /* Restore Time Frame */
        tcbRestoreTimeFrame = new TriStateCheckBox(LB_Browse_TimeFrame);
        // Both browse check boxes start as plain two-state boxes, and refreshPanel turns tri-state
        // on only when hosts disagree. Their clicks go through CheckBoxActionListener, which
        // re-runs the enable chain of onRestoreTimeFrame and onLastBackup.
        tcbRestoreTimeFrame.setTriStateBehavior(false);
        tcbRestoreTimeFrame.addActionListener( new CheckBoxActionListener());

        tsInitialBrowseSearchLimit = new TriStateSpinner(1,1,Integer.MAX_VALUE,1);
        tcbLastBackup = new TriStateCheckBox(LB_Last_FBackup);
        tcbLastBackup.setTriStateBehavior(false);
        tcbLastBackup.addActionListener( new CheckBoxActionListener());
        // Only this spinner registers this class as focus listener here; focusGained hands the
        // event to the base class first.
        tsInitialBrowseSearchLimit.addFocusListener(this);

        JPanel TopPanel = new JPanel(new GridBagLayout());
        new Insets(0,0,0,0);
        JPanel jpCBX = new JPanel(new GridBagLayout());

        // Groups the search limit spinner with its days label, so the pair is placed in TopPanel
        // as one component.
        JPanel jpanel1 = new JPanel( new GridBagLayout());
        GUIHelper.addTo(jpanel1, tsInitialBrowseSearchLimit, 0, 0, 1, 1,
                        0.0, 0.0, GridBagConstraints.WEST, 0, new Insets(3,10,0,1), 0, 0);
        GUIHelper.addTo(jpanel1, clDays, 1, 0, 1, 1,
                        0.0, 0.0, GridBagConstraints.WEST, 0, new Insets(3,1,1,1), 0, 0);

        // Left insets of 80, 90 and 100 on the time frame box, the spinner group and the
        // last-backup box shift each of the three browse controls further right than the one
        // before.
        GUIHelper.addTo(TopPanel, lb_restoreRetries, 0, 0, 1, 1,
                        0.0, 0.0, GridBagConstraints.WEST, 0, new Insets(3,10,0,1), 0, 0);
        GUIHelper.addTo(TopPanel, tcbRestoreTimeFrame,  6, 0, 8, 1,
                        0.0, 0.0, GridBagConstraints.WEST, 0, new Insets(3,80,0,0), 0, 0);
        GUIHelper.addTo(TopPanel, tsRestoreRetries, 0, 1, 2, 1,
                        0.0, 0.0, GridBagConstraints.WEST, 0, new Insets(3,10,0,1), 0, 0);
        GUIHelper.addTo(TopPanel, jpanel1, 6, 1, 3, 1,
                        0.0, 0.0, GridBagConstraints.WEST, 0, new Insets(3,90,1,1), 0, 0);
        GUIHelper.addTo(TopPanel, tcbLastBackup,  6, 2, 2, 1,
                        0.0, 0.0, GridBagConstraints.WEST, 0, new Insets(3,100,0,0), 0, 0);

        GUIHelper.addTo(jpCBX, TopPanel, 0, 0, 3, 1,
                        0.0, 0.0, GridBagConstraints.WEST, 0, new Insets(0,2,1,1), 0, 0);

        JPanel nextPanel = new JPanel(new GridBagLayout());

        GUIHelper.addTo(nextPanel, lb_NetworkInterface, 0, 1, 1, 1,
                                0.0, 0.0, GridBagConstraints.WEST, 0, new Insets(3,10,0,1), 0, 0);
        GUIHelper.addTo(nextPanel, tf_NetworkInterface, 0, 2, 1, 1,
                                0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                 new Insets(0,10,0,1), 150, 0);
        GUIHelper.addTo(jpCBX, nextPanel, 0, 1, 3, 1,
                        0.0, 0.0, GridBagConstraints.WEST, 0, new Insets(0,2,1,1), 0, 0);
        return jpCBX;
    }

    /**
     * Only lays out the two check boxes that getUpperLeftPanel already created, with zero insets
     * on each.
     */
    private JPanel getMiddlePanel()
    {
        Insets inset = new Insets(0,0,0,0);
        JPanel jp1 = new JPanel( new GridBagLayout());

        GUIHelper.addTo(jp1, tcb_allowServerFileWrites, 0, 0, 1, 1,
                        0.0, 0.0, GridBagConstraints.WEST, 0, inset, 0, 0);
        GUIHelper.addTo(jp1, tcb_allowNonReservedPorts, 0, 1, 1, 1,
                        0.0, 0.0, GridBagConstraints.WEST, 0, inset, 0, 0);
        return jp1;
    }

    private JPanel getLowerLeftPanel()
    {
        //Buttons on left side
        lowerLeftPanel = new JPanel(new GridBagLayout());
        lowerLeftPanel.setBorder(new TitledBorder(SS_Admin));
        rb_serverSendsMail  = new CommonRadioButton(BT_ServerSendsMail);
        rb_clientSendsMail = new CommonRadioButton(BT_ClientSendsMail);

        rb_hidden = new CommonRadioButton();
        rb_hidden.setVisible(false);

        // The group allows one selected button at a time, which is what lets rb_hidden clear the
        // two visible buttons.
        btngrp_clientServerSendsMail = new ButtonGroup();
        btngrp_clientServerSendsMail.add(rb_serverSendsMail);
        btngrp_clientServerSendsMail.add(rb_clientSendsMail);
        btngrp_clientServerSendsMail.add(rb_hidden);
        lb_emailAddr = new MultilineLabel(LB_Emailaddressfortheadministrator_ofthis_NetBackupclient,2,30);
        tf_emailAddr = new TriStateTextField(40);
        // Pinning the minimum to the preferred size keeps GridBagLayout from shrinking the
        // 40-column field when space is short.
        tf_emailAddr.setMinimumSize(tf_emailAddr.getPreferredSize());
        tf_emailAddr.setAllowedBlank(true);

        GUIHelper.addTo(lowerLeftPanel, rb_serverSendsMail, 0, 0, 2, 1,
                        0.0, 0.0, GridBagConstraints.WEST, 0,
                        new Insets(1, 2, 1, 1), 0, 0);
        GUIHelper.addTo(lowerLeftPanel, rb_clientSendsMail, 0, 1, 2, 1,
                        0.0, 0.0, GridBagConstraints.WEST, 0,
                        new Insets(1, 2, 1, 1), 0, 0);
        GUIHelper.addTo(lowerLeftPanel, lb_emailAddr, 0, 2, 1, 1,
                        0.0, 0.0, GridBagConstraints.WEST, 0,
                        new Insets(5, 2, 1, 2), 0, 0);
        GUIHelper.addTo(lowerLeftPanel, tf_emailAddr, 0, 3, 1, 1,
                        0.0, 0.0,GridBagConstraints.WEST, 0,
                        new Insets(1, 2, 1, 2), 0, 0);
        return lowerLeftPanel;
    }


    // This function pulls data, saved in PM, and sets various GUI
    // Components. Full Refresh if refreshAll is true, partial if false
    protected void refreshPanel(boolean refreshAll)
    {
        // The visibility set here also gates the browse limit load below, its write in
        // updateChangedProperties and its reset in resetToDefaults. Once hidden for host type 3,
        // INITIAL_BROWSE_SEARCH_LIMIT is left untouched by this page.
        int hostTp = hpd.getHostType();
        if(hostTp == 3)
        {
            // Browse time frame controls are hidden for this host type
            tcbRestoreTimeFrame.setVisible(false);
            tsInitialBrowseSearchLimit.setVisible(false);
            tcbLastBackup.setVisible(false);
            clDays.setVisible(false);
        }
        else
        {
            tcbRestoreTimeFrame.setVisible(true);
            tsInitialBrowseSearchLimit.setVisible(true);
            clDays.setVisible(true);
            tcbLastBackup.setVisible(true);
        }
        if(pm.checkIfNetwareClients())	// NetWare hosts not allowed any of this
        {
            // The argument is the visibility, so a true result from checkIfNetwareClients hides
            // the mail controls.
            hideIrrelevantCtrlsOnNetware(false);
        }
        else
            hideIrrelevantCtrlsOnNetware(true);
        // find first host
        hName = pm.getFirstHostName();
        // Single-value branches below read only the first host's key. That is representative only
        // because each branch first checks isPropertySame.
        hNameDot = hName + ".";

        // Initial Browse search limit
        if(tsInitialBrowseSearchLimit.isVisible() &&
                (refreshAll || lastFocus == tsInitialBrowseSearchLimit) )
                {
            try
            {
                int intVal;
                String[] selectedHosts = pm.getHostNames().split(",");
                intVal = Integer.parseInt(pm.getProperty(hNameDot + "INITIAL_BROWSE_SEARCH_LIMIT"));

                // -1 clears the time frame box, and 0 checks both the time frame and last-backup
                // boxes. Any other number, say 7, checks the time frame box, clears last-backup
                // and puts 7 into the spinner with tri-state off.
                if (pm.isPropertySame("INITIAL_BROWSE_SEARCH_LIMIT"))
                {
                    if( intVal == -1 )
                    {
                        tcbRestoreTimeFrame.setTriStateBehavior(false);
                        tcbRestoreTimeFrame.setSelected(false);
                    }
                    else if( intVal == 0)
                    {
                        tcbRestoreTimeFrame.setTriStateBehavior(false);
                        tcbRestoreTimeFrame.setSelected(true);
                        tcbLastBackup.setTriStateBehavior(false);
                        tcbLastBackup.setSelected(true);
                    }
                    else
                    {
                        tcbLastBackup.setTriStateBehavior(false);
                        tcbRestoreTimeFrame.setTriStateBehavior(false);
                        tcbRestoreTimeFrame.setSelected(true);
                        tcbLastBackup.setSelected(false);
                        tsInitialBrowseSearchLimit.setTriStateBehaviour(false);
                        tsInitialBrowseSearchLimit.setCurrentValue(Integer.parseInt(intVal+""));
                    }
                }
                else
                {
                    // Hosts disagree, so each host's value is read to see whether 0 and -1 occur.
                    // For example, values 0, 14 and 0 set only lastBackup. That gives a tri-state
                    // last-backup box in state 1 under a checked time frame box.
                    boolean lastBackup = false;
                    boolean NoTimeout = false;

                    for(int i=0;i<selectedHosts.length;i++)
                    {
                        intVal = Integer.parseInt(pm.getProperty(selectedHosts[i]+"."+"INITIAL_BROWSE_SEARCH_LIMIT"));

                        if(intVal == 0 )
                            lastBackup = true;
                        if(intVal == -1 )
                            NoTimeout = true;
                    }

                    if (!NoTimeout && lastBackup )
                    {
                        tcbLastBackup.setTriStateBehavior(true);
                        tcbLastBackup.setState(1);

                        tcbRestoreTimeFrame.setTriStateBehavior(false);
                        tcbRestoreTimeFrame.setSelected(true);
                    }
                    else if (NoTimeout && !lastBackup )
                    {
                        tcbRestoreTimeFrame.setTriStateBehavior(true);
                        tcbRestoreTimeFrame.setState(1);

                        tcbLastBackup.setTriStateBehavior(false);
                        tcbLastBackup.setSelected(false);
                    }
                    else if( NoTimeout && lastBackup )
                    {
                        tcbRestoreTimeFrame.setTriStateBehavior(true);
                        tcbLastBackup.setTriStateBehavior(true);
                        tcbLastBackup.setState(1);
                        tcbRestoreTimeFrame.setState(1);
                    }
                    else
                    {
                        // Only values other than 0 and -1 occur, e.g. 7 and 30. The boxes show a
                        // checked time frame and a cleared last-backup, and only the spinner goes
                        // tri-state.
                        tsInitialBrowseSearchLimit.setTriStateBehaviour(true);
                        tcbRestoreTimeFrame.setTriStateBehavior(false);
                        tcbLastBackup.setTriStateBehavior(false);

                        tcbRestoreTimeFrame.setSelected(true);
                        tcbLastBackup.setSelected(false);
                    }
                }

            }
            catch (NumberFormatException e)
            {
                // A non-numeric value on any host lands here before either box is changed, so the
                // boxes keep their previous states and the spinner is set to 0.
                tsInitialBrowseSearchLimit.setCurrentValue(0);
            }
            // Re-derives the enabled state of the spinner, label and last-backup box from the
            // loaded boxes. Passing true keeps onLastBackup from replacing a loaded spinner value
            // with 1.
            onRestoreTimeFrame(true);
        }

        // Restore retries
        if(refreshAll || lastFocus == tsRestoreRetries)
        {
            try
            {
                // When the first host's value is not a number, HPDManager.getDefaultProperty is
                // tried. If that also fails to parse, the spinner shows 0. When hosts differ, the
                // spinner goes tri-state and no value is set.
                if(pm.isPropertySame("RESTORE_RETRIES"))
                {
                    tsRestoreRetries.setTriStateBehaviour(false);
                    tsRestoreRetries.setCurrentValue(Integer.parseInt(pm.getProperty(hNameDot + "RESTORE_RETRIES")));
                }
                else
                    tsRestoreRetries.setTriStateBehaviour(true);
            }
            catch (NumberFormatException ne)
            {
                try
                {
                    tsRestoreRetries.setCurrentValue(Integer.parseInt(HPDManager.getDefaultProperty("RESTORE_RETRIES")));
                }
                catch (NumberFormatException nfe)
                {
                    tsRestoreRetries.setCurrentValue(0);
                }
            }
            // On a partial refresh only the block for the focused control runs, so the method
            // returns once that block is done.
            if (!refreshAll) return;
        }

        // allow Server File Writes
        if(refreshAll || lastFocus == tcb_allowServerFileWrites)
        {
            if (pm.isPropertySame("DISALLOW_SERVER_FILE_WRITES"))
            {
                tcb_allowServerFileWrites.setTriStateBehavior(false);
                // The key stores the negation: "YES" clears the allow box, and any other value
                // checks it.
                tcb_allowServerFileWrites.setSelected(!pm.getProperty(hNameDot + "DISALLOW_SERVER_FILE_WRITES").equals("YES"));
            }
            else
            {
                tcb_allowServerFileWrites.setTriStateBehavior(true);
                tcb_allowServerFileWrites.setState(1);
            }
            if (!refreshAll) return;
        }

        //Allow Non Reserved Ports
        if(refreshAll || lastFocus == tcb_allowNonReservedPorts)
        {
            if (pm.isPropertySame("ALLOW_NON_RESERVED_PORTS"))
            {
                tcb_allowNonReservedPorts.setTriStateBehavior(false);
                // Only an exact "YES" checks the box; String.equals is case-sensitive, so "yes"
                // clears it.
                tcb_allowNonReservedPorts.setSelected(pm.getProperty(hNameDot + "ALLOW_NON_RESERVED_PORTS").equals("YES"));
            }
            else
            {
                tcb_allowNonReservedPorts.setTriStateBehavior(true);
                tcb_allowNonReservedPorts.setState(1);
            }
            if (!refreshAll) return;
        }
        // Use Network Interface
        if(refreshAll || lastFocus == tf_NetworkInterface)
        {
            if (pm.isPropertySame("REQUIRED_INTERFACE"))
            {
                tf_NetworkInterface.setTriStateBehavior(false);
                tf_NetworkInterface.setText(pm.getProperty(hNameDot + "REQUIRED_INTERFACE"));
            }
            else
                tf_NetworkInterface.setTriStateBehavior(true);

            if (!refreshAll) return;
        }
        // Use server/client settings
        if((refreshAll) ||
                (lastFocus == rb_serverSendsMail)||
                (lastFocus == rb_clientSendsMail))
        {
            if (pm.isPropertySame("SERVER_SENDS_MAIL"))
            {
                // Any value other than "YES" selects client sends mail. When hosts differ, the
                // hidden button takes the selection, so neither visible button appears chosen.
                if (pm.getProperty(hNameDot + "SERVER_SENDS_MAIL").equals("YES"))
                    rb_serverSendsMail.setSelected(true);
                else
                    rb_clientSendsMail.setSelected(true);
            }
            else{
                rb_hidden.setSelected(true);
            }
            if (!refreshAll) return;
        }

        //USEMAIL or Email address
        if(refreshAll || lastFocus == tf_emailAddr)
        {
            if (pm.isPropertySame("USEMAIL"))
            {
                tf_emailAddr.setTriStateBehavior(false);
                tf_emailAddr.setText(pm.getProperty(hNameDot + "USEMAIL"));
            }
            else
                tf_emailAddr.setTriStateBehavior(true);

            if (!refreshAll) return;
        }
    } //refreshPanel

    /**
     * Shows or hides the two mail radio buttons, the titled panel that holds them, and the email
     * label and field together; flag true shows them.
     */
    private void hideIrrelevantCtrlsOnNetware(boolean flag)
    {
        rb_serverSendsMail.setVisible(flag);
        rb_clientSendsMail.setVisible(flag);
        lowerLeftPanel.setVisible(flag);
        lb_emailAddr.setVisible(flag);
        tf_emailAddr.setVisible(flag);
    }
    // This function saves values into PM based on user choices
    String updateChangedProperties()
    {
        int intVal = 0;
        String strVal = null;

        if (!tsRestoreRetries.isBlank())
        {
            intVal = tsRestoreRetries.getCurrentValue();
            pm.setPropertyForAllHosts("RESTORE_RETRIES", intVal+"");
        }

        strVal = tf_NetworkInterface.getText().trim();
        if (!tf_NetworkInterface.isTriState())
            pm.setPropertyForAllHosts("REQUIRED_INTERFACE", strVal);

        if (!tf_emailAddr.isTriState())
        {
            // " ann , bob,,cy " is saved as "ann,bob,cy". Each comma-separated piece is trimmed,
            // StringTokenizer drops empty pieces, and an all-blank field stores an empty string.
            StringTokenizer st = new StringTokenizer(tf_emailAddr.getText().trim(),",");
            strVal = "";
            while(st.hasMoreTokens())
            {
                strVal = strVal + st.nextToken().trim();
                if(st.hasMoreTokens())
                    strVal = strVal + ",";
            }
            pm.setPropertyForAllHosts("USEMAIL", strVal);
        }

        // Mirrors the mapping in refreshPanel. A cleared time frame box saves -1. A checked one
        // with last-backup checked saves 0, and with last-backup cleared saves the spinner value,
        // e.g. 7. A box in state 1 writes nothing, so hosts that differ keep their values.
        if(tcbRestoreTimeFrame.isVisible() && tcbRestoreTimeFrame.getState() != 1)
        {
            if(tcbRestoreTimeFrame.isSelected())
            {
                if(tcbLastBackup.getState() != 1)
                {
                    if(!tcbLastBackup.isSelected())
                    {
                        if(tsInitialBrowseSearchLimit.isVisible() && !tsInitialBrowseSearchLimit.isBlank())
                            pm.setPropertyForAllHosts("INITIAL_BROWSE_SEARCH_LIMIT", tsInitialBrowseSearchLimit.getCurrentValue()+"");
                    }
                    else
                        pm.setPropertyForAllHosts("INITIAL_BROWSE_SEARCH_LIMIT", "0");
                }
            }
            else
                pm.setPropertyForAllHosts("INITIAL_BROWSE_SEARCH_LIMIT", "-1");
        }

        if(tcb_allowServerFileWrites.getState() != 1)
        {
            // getYesNo is given the negation of the box because the key stores the opposite of
            // what the box shows.
            pm.setPropertyForAllHosts("DISALLOW_SERVER_FILE_WRITES",getYesNo(!tcb_allowServerFileWrites.isSelected()));
        }

        if(tcb_allowNonReservedPorts.getState() != 1)
        {
            pm.setPropertyForAllHosts("ALLOW_NON_RESERVED_PORTS",getYesNo(tcb_allowNonReservedPorts.isSelected()));
        }

        // Skipped while rb_hidden holds the selection, so differing SERVER_SENDS_MAIL values
        // survive a save.
        if( rb_serverSendsMail.isSelected() || rb_clientSendsMail.isSelected())
            pm.setPropertyForAllHosts("SERVER_SENDS_MAIL", getYesNo(rb_serverSendsMail.isSelected()));

        return null; // no error
    }


    // Reset all properties to default values
    protected void resetToDefaults()
    {
        // Resets every key this page edits for all hosts. INITIAL_BROWSE_SEARCH_LIMIT is reset
        // only while its spinner is visible, which refreshPanel ties to the host type. The
        // controls themselves are not reloaded here.
        pm.resetToDefaultForAllHosts("RESTORE_RETRIES");
        pm.resetToDefaultForAllHosts("DISALLOW_SERVER_FILE_WRITES");
        pm.resetToDefaultForAllHosts("ALLOW_NON_RESERVED_PORTS");
        pm.resetToDefaultForAllHosts("REQUIRED_INTERFACE");
        pm.resetToDefaultForAllHosts("SERVER_SENDS_MAIL");
        pm.resetToDefaultForAllHosts("USEMAIL");
        if(tsInitialBrowseSearchLimit.isVisible())
            pm.resetToDefaultForAllHosts("INITIAL_BROWSE_SEARCH_LIMIT");
    }

    /**
     * Always returns true, so validation never blocks. When the allow box is in state 2, it scans
     * each selected host's stored DISALLOW_SERVER_FILE_WRITES value. If any is "YES", one
     * informational dialog names those hosts through SharedUtil.format. The hNameDot field serves
     * as the loop's key prefix and is left holding the last host scanned.
     */
    protected boolean onValidatePage()
    {
        boolean bShow = false;
        String[] selectedHosts = pm.getHostNames().split(",");
        StringBuffer sb = new StringBuffer() ;
        if (tcb_allowServerFileWrites.getState() == 2)
        {
            for(int i=0;i<selectedHosts.length;i++)
            {
                hNameDot = selectedHosts[i].trim() + ".";
                String val = pm.getProperty(hNameDot+"DISALLOW_SERVER_FILE_WRITES");
                if(val.equals("YES"))
                {
                    if (i != 0) sb.append(",");
                    sb.append(selectedHosts[i]);
                    bShow =  true;
                }
            }
            if(bShow)
            {
                AttentionDialog attnDlg = new AttentionDialog(hpd, SharedUtil.format(ERROR_NoServerFileRights, sb.toString()),
                                                                    	ERROR_Information);
                attnDlg.setVisible(true); //wait for the dialog to get dismissed
                attnDlg.dispose();
            }
        }
        return true;
    }
    protected int getNodeID()
    {
        return 2;
    }

    /**
     * After the base class handles the event, and only while status text is on, focus on any
     * CommonRadioButton updates the status line. It shows LB_DIFFERENT if hosts disagree on
     * SERVER_SENDS_MAIL and an empty string otherwise; other sources leave the status text
     * unchanged.
     */
    public void focusGained(FocusEvent fe)
    {
        // Delegates to base class
        super.focusGained(fe);
        if(hpd.getShowStatusText())
        {
            Object obj = fe.getSource();
            String statusMsg = "";
            if(obj instanceof CommonRadioButton)
            {
                if ( !pm.isPropertySame("SERVER_SENDS_MAIL") )
                    statusMsg = LB_DIFFERENT;
                hpd.setStatusText(statusMsg);
            }
        }
    }
    /**
     * Shared by both browse check boxes. It routes by source identity and passes false, so a user
     * click may seed the spinner with 1.
     */
    private class CheckBoxActionListener implements ActionListener
    {
        public void actionPerformed(ActionEvent ae)
        {
            TriStateCheckBox tcb = (TriStateCheckBox) ae.getSource();
            if( tcb == tcbRestoreTimeFrame)
                onRestoreTimeFrame(false);
            if( tcb == tcbLastBackup)
                onLastBackup(false);
        }
    }

    /**
     * Only state 2 of the time frame box enables the spinner, the days label and the last-backup
     * box; any other state disables all three. It always ends with onLastBackup, which may enable
     * or disable the spinner again based on the last-backup box.
     */
    private void onRestoreTimeFrame(boolean bRefresh)
    {
        tcbRestoreTimeFrame.isSelected();

        if( tcbRestoreTimeFrame.getState() == 2 )
        {
            tsInitialBrowseSearchLimit.setEnabled(true);
            clDays.setEnabled(true);
            tcbLastBackup.setEnabled(true);
        }
        else
        {
            tsInitialBrowseSearchLimit.setEnabled(false);
            clDays.setEnabled(false);
            tcbLastBackup.setEnabled(false);
        }
        onLastBackup(bRefresh);
    }
    private void onLastBackup(boolean bRefresh)
    {
        // The spinner is live only when the last-backup box is enabled and in state 0. In that
        // case a user action, bRefresh false, that finds the spinner in tri-state form gives it
        // the definite value 1, while a refresh keeps the loaded value.
        boolean bSelected = tcbLastBackup.isEnabled() && (tcbLastBackup.getState()==0);

        if(bSelected)
        {
            if(!bRefresh && tsInitialBrowseSearchLimit.isTriState())
            {
                tsInitialBrowseSearchLimit.setTriStateBehaviour(false);
                tsInitialBrowseSearchLimit.setCurrentValue(1);
            }
            tsInitialBrowseSearchLimit.setEnabled(true);
            clDays.setEnabled(true);
        }
        else
        {
            // Every other case puts the spinner into tri-state form and disables it along with the
            // days label.
            tsInitialBrowseSearchLimit.setTriStateBehaviour(true);
            tsInitialBrowseSearchLimit.setEnabled(false);
            clDays.setEnabled(false);
        }
    }
}  //Universal Settings
