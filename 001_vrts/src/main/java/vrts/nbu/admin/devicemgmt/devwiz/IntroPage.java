/*
 * Shows the device configuration wizard's opening page and, when Next is pressed, loads the
 * information the later pages need. initialize fills in the label and footer once per cycle,
 * guarded by initialized_, and cleanup clears that guard. nextClicked either builds three sample
 * scan hosts in simulation mode or fetches a global info packet from the server. It records the
 * global database host and keeps the per-host result in nextArgument_, which the wizard reads back
 * through getNextArgument.
 */
package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.WizardHostInfo;
import vrts.shared.utilities.SharedUtil;

/**
 * Introduction panel of the Device configuration wizard
 */
public class IntroPage extends DeviceWizardPanel implements ExecuteWizardPanel {
    /**
     * Set at the end of initialize and cleared only by cleanup, so repeated visits to the page
     * skip the label and footer setup until cleanup runs.
     */
    private boolean initialized_ = false;
    /**
     * Stays null when the server load is interrupted in nextClicked. It also stays null until
     * nextClicked first runs.
     */
    private Object nextArgument_ = null; // calculated in nextClicked and returned in getNextArgument

    /**
     * Constructor
     */
    public IntroPage(DeviceWizardInfo deviceWizardInfo) {
        super(
                0,
                deviceWizardInfo,
                "",
                (String) null,
                LB_BS_DevIntroPage_0 + "\n\n" +
                        LB_DevIntroPage_1,
                LB_DC_DevIntroPage_3,
                true);
    }

    protected MultilineLabel label_;
    protected Component createMainPanel() {
        JPanel panel = new JPanel();
        // Kept in a field so that initialize can replace the text after the host lookup.
        label_ = new MultilineLabel(LB_DevIntroPage_2);
        // Sets the width to the page's preferred width and the height to 1, which gives the
        // multiline label a width to wrap its text against.
        label_.setSize(new Dimension(getPreferredWidth(), 1));

        panel.setLayout(new GridBagLayout());
        constrain(label_, panel, GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0,0,24,0), 1.0, 0.0, GridBagConstraints.REMAINDER, 1);

        return panel;
    }

    public void cleanup() {
        // Resetting both fields makes the next initialize run the full setup again and discards
        // the result of the previous Next.
        initialized_ = false;
        nextArgument_ = null;
    }

    public void initialize(Object nextArgument) {
        // Runs on every call, before the initialized_ check, so each visit to this page resets the
        // flag and the Cancel label.
        DeviceConfigWizard.flushCache_ = false;
        cancelButton.setText(BT_Cancel);
        if (initialized_) {
            return;
        }

        String hostname = getHostname();

        if (!SharedUtil.isBlank(hostname)) {
            // The value stays 99 when the lookup below throws. Simulation mode sets it to 2
            // without contacting the server.
            int hosttype = 99;
            if (completeSimulation_) {
                hosttype = 2;
            } else {
                IHostAttrPortal hostAttrDelegate = getDeviceWizardInfo().getServerPortal().getHostAttrDelegate();

                try { hosttype = hostAttrDelegate.getHostTypeInteger(hostname); }
                catch (PortalException e) {
                    // The error is shown to the user, but initialization carries on, so the label,
                    // footer and enable step below still run.
                    displayErrorMessage(e.getLocalizedMessage());
                }
            }

            String text = LB_DevIntroPage_2;

            label_.setText(text);

            setFooterText(LB_DC_DevIntroPage_3);
        } // if

        // Runs whether or not a hostname was found, so the page always finishes in the same
        // enabled state.
        setEnabled(8101, true);
        initialized_ = true;
    }

    public boolean nextClicked() {
        // Control 8102 stays disabled while the work below runs. Every return path enables it
        // again: the interrupted-load return and the normal end.
        setEnabled(8102, false);

        GlobalInfo globalInfo = null;
        // Cleared first so that an interrupted load leaves no stale result from an earlier click.
        nextArgument_ = null;
        boolean error = false;

        if (completeSimulation_) {
            // In simulation mode, three fixed sample hosts stand in for the server scan. The same
            // array becomes both the wizard's scan hosts and the next argument.
            WizardHostInfo[] foo={new WizardHostInfo("host1.example"), new WizardHostInfo("host2.example"),
                    new WizardHostInfo("host3.example")};
            getDeviceWizardInfo().setScanHosts(foo);
            nextArgument_ = foo;
        }
        else {
            // get global then host info.
            ServerPacket packet = getGlobalInfoPacket(true, false);

            // If the user interrupted the load, the page re-enables the control and returns false,
            // so the wizard stays on this page and nextArgument_ remains null.
            if (getDeviceWizardInfo().isLoadInterrupted()) // load was interrupted
            {
                setEnabled(8102, true);
                return false;
            }

            setCursor(WAIT_CURSOR);
            error = isError(packet);

            if (!error) {
                // get global info first.
                globalInfo = (GlobalInfo) packet.getObjects()[0];
                String globalDBHost = globalInfo.getGlobalDatabaseHost();

                getDeviceWizardInfo().setGlobalDBHostName(globalDBHost);
            }

            // This runs even when the packet was an error, so nextArgument_ holds whatever
            // getDeviceHostInfo returns for that packet.
            nextArgument_ = getDeviceHostInfo(packet);

            if (error) {
                // On error the wizard is cancelled, and the method still falls through to restore
                // the cursor and re-enable the control before returning false.
                clickCancelButton();
            }

            // restore the cursor
            setCursor(defaultCursor);
        }

        setEnabled(8102, true);

        return !error;
    }

    public Object getNextArgument() {
        return nextArgument_;
    }

    protected HelpTopicInfo helpTopicInfo_ = null;
    /**
     * Get the HelpTopicInfo passed to the help engine.
     * @return HelpTopicInfo, specified help set and help topic.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        String helpSet = "Wizard";
        // The help topic is created on first request and the same instance is returned afterwards.
        if (helpTopicInfo_ == null) {
            helpTopicInfo_ = new HelpTopicInfo(helpSet, "MMDevWizWelcome");
        }
        return helpTopicInfo_;
    }

    /**
     * Override helpPageAvailableHere() from super class to set it true
     */
    public boolean helpPageAvailableHere() {
        return true;
    }

    public int getNextPanel() {
        return (1);
    }

    public void startExecution() {
    }

    /******************************** NO PREVIOUS PANEL **********************************/
    public int getPreviousPanel() { return -1; }
}
