/*
 * Runs a device-discovery step in a wizard and shows its progress in a table of host rows.
 * initialize builds the host lists from the shared wizard info, and startExecution then sets the
 * page busy and starts a ScanWorker on its own thread. The worker first synchronizes changed hosts
 * with the global database host and then asks the drive portal to scan. It polls scan progress
 * every seven seconds, reads the device cache and turns each device path into a robot or drive
 * entry. It merges those entries into one device list stored in the wizard info. Every UI change
 * made from the worker goes through invokeLater or invokeAndWait, where HostRow finds its table
 * row by host name; cleanup clears the shared lists so that startExecution does nothing until
 * initialize runs again.
 */
package vrts.nbu.admin.devicemgmt.devwiz;

import Symantec.NetBackup.SL.DeviceMgmt.DiscoveryHostInfo;
import Symantec.NetBackup.SL.DeviceMgmt.DriveInfoSeqHolder;
import Symantec.NetBackup.SL.DeviceMgmt.RobotInfoSeqHolder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.VTableIconModel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAnimateImageButton;
import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonUIFactory;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.devicemgmt.ftpipe.SANClientLicenseVerifier;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceDiscoveryDelegate;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.misc.dto.DriveSharingHostInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalDeviceInfo;
import vrts.nbu.admin.icache.misc.dto.MultihostedDriveInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.nbu.admin.icache.misc.dto.WizardHostInfo;
import vrts.shared.NBUCommandExecutionException;
import vrts.shared.admin.NBUCommandOutputException;
import vrts.shared.admin.RobotTypeProvider;
import vrts.shared.server.ServerException;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

/**
 * Implements ExecuteWizardPanel through startExecution, which launches the background worker; all
 * scan state lives in this page's fields and in the shared DeviceWizardInfo.
 */
public class ScanPage extends DeviceWizardPanel implements
        ExecuteWizardPanel, PortalConstants {

    /**
     * Result codes for the worker's synchronize and verify steps; run() cancels the wizard when
     * synchronizing gives FAILED and continues to the scan otherwise.
     */
    private static final int SUCCESSFUL = 0;
    private static final int BACKUP_FAILED_DO_CONTINUE = 1;
    private static final int FAILED = 2;

    /**
     * Progress table; rows are appended by HostRow.addTableRow and updated by displayOutcome, both
     * on the event thread.
     */
    private JVTable table_;

    private JVTablePane tablePane_;

    private MyTableModel myTableModel_;

    /**
     * Global database host read in initialize; every changed host is synchronized against it, and
     * startExecution does nothing while it is null.
     */
    private String globalDBHost_ = null;

    private CommonLabel label3_;

    private CommonLabel label4_;

    /**
     * Phase message that moves from preparing to synchronizing, scanning and finished; its width
     * comes from getLabel2_Width so the text can wrap.
     */
    private MultilineLabel label2_;

    /**
     * Holds one entry per non-blank host name of hostsToScan_, in the same order, and the polling
     * loop picks entries by the position of each progress record.
     */
    private ArrayList scanHosts_ = new ArrayList(); // instances of ScanHostObject
    /**
     * Hosts to back up, followed by each scanned host not already listed, compared by exact string
     * match.
     */
    private ArrayList prepareHosts_ = new ArrayList(); // each entry is a hostname String
    /**
     * Replaced in initialize by the wizard info's changed global-database hosts; an empty list
     * makes the worker skip synchronizing.
     */
    private ArrayList syncHosts_ = new ArrayList(); // each entry is a hostname String
    /**
     * Started by showBusy and stopped by showNotBusy, showScanFinished and cleanup.
     */
    private CommonAnimateImageButton animImage_;

    /**
     * Most recently started worker; startExecution raises its interrupt flag before replacing it.
     */
    private ScanWorker worker_ = null;

    /**
     * Column indexes of the progress table used by MyTableModel; NUM_COLS must match its three
     * column headers.
     */
    public static final int COL_HOST = 0;

    public static final int COL_TASK = 1;

    public static final int COL_STATUS = 2;

    public static final int NUM_COLS = 3;

    /**
     * Passed unchanged to scanHostList, while scanHosts_ keeps only the entries with non-blank
     * host names.
     */
    private WizardHostInfo[] hostsToScan_; // host-list from the previous wizard-panel

    /**
     * Created on first request by getHelpTopicInfo and reused afterwards.
     */
    protected HelpTopicInfo helpTopicInfo_ = null;

    /**
     * Background job for startExecution: it synchronizes first, then scans and builds the device
     * list, and it reaches Swing only through queued Runnables.
     */
    class ScanWorker implements Runnable, vrts.shared.LocalizedConstants {

        /**
         * Merged device list rebuilt at the end of scanHosts and handed to the wizard info.
         */
        private ArrayList devices_ = new ArrayList();

        /**
         * Raised by interrupt(); only the synchronize loop reads it, and it stops that loop before
         * the next host.
         */
        private boolean interrupted_ = false;

        public ScanWorker() {
            // Hands the page's completeSimulation_ setting to the discovery delegate when the
            // worker is created, before run() begins.
            DeviceDiscoveryDelegate.setCompleteSimulation(completeSimulation_);
        }

        public void interrupt() {
            interrupted_ = true;
        }

        /**
         * Queued on the event thread so that the busy state is undone before the wizard's Cancel
         * is pressed.
         */
        private void clickCancelButton() {
            CommonUtil.invokeLater(new Runnable() {
                public void run() {
                    showNotBusy();
                    getDeviceWizardInfo().getWizard().clickCancelButton();
                }
            });
        }

        /**
         * Synchronizing must finish before scanning; a FAILED synchronize cancels the wizard and
         * no scan is requested. In complete simulation the synchronize step is skipped.
         */
        public void run() {
            // first, do the device host prepare
            if (!completeSimulation_) {
                int prepareStatus = syncDeviceHosts();
                if (prepareStatus == FAILED) {
                    clickCancelButton();
                    return;
                }
            }

            // next, do the scanny thing
            scanHosts();
        }

        /**
         * Synchronizes the hosts of syncHosts_ in list order and stops at the first failure.
         * Example: with hosts A, B and C, if B fails then C is never tried and FAILED is returned
         * while the row stays unfinished.
         */
        private int syncDeviceHosts() {
            int nHosts = syncHosts_.size();
            if (nHosts == 0) {
                return SUCCESSFUL;
            }

            // Shows the synchronizing phase text on the event thread before the first server call.
            invokeAndWait(new Runnable() {
                public void run() {
                    label2_.setText(LocalizedConstants.LB_Synchronizing_GDB);
                }
            });

            int syncStatus = SUCCESSFUL;

            // The no-argument HostRow uses the all-hosts label, so a single table row stands for
            // every synchronized host.
            HostRow hostObject = new HostRow();
            hostObject.addRow(LocalizedConstants.LB_Synchronizing_GDB);

            // An interrupt ends the loop before the next host, and syncStatus keeps the last
            // result. If the interrupt arrives before the first host, the status is still
            // SUCCESSFUL.
            for (int i = 0; (i < nHosts) && !interrupted_; i++) {
                String hostname = (String) syncHosts_.get(i);

                syncStatus = syncGDBHost(hostname);
                if (syncStatus != SUCCESSFUL) {
                    break;
                }

            }



            // Only success updates the row. On failure the row keeps its arrow icon and empty
            // status, and a dialog appears only if the portal threw.
            if (syncStatus == SUCCESSFUL) {
                hostObject.setOutcome(LocalizedConstants.LB_Successful);
                hostObject.showOutcome();
            }

            return syncStatus;
        }

        /**
         * A non-GDB host that is the global database host is accepted without a call. Otherwise,
         * only an error packet with status 146 fails and shows its first message; any other error,
         * or no error, counts as SUCCESSFUL.
         */
        protected int verifyMMRelVersNum(String hostname, boolean gdbhost) {
            int status = SUCCESSFUL;


            if (!gdbhost
                    && HostnameValidator.isSameHost(hostname, globalDBHost_)) {
                return SUCCESSFUL;
            }

            ServerPacket packet = verifyMMReleaseVersion(hostname,
                    getHostPortal(), gdbhost);

            if (isError(packet)) {
                if (packet.getStatusCode() == 146) {
                    status = FAILED;
                    showDialog(packet.getMessages()[0]);
                } else {
                    status = SUCCESSFUL;
                }
            }
            return status;
        }


        /**
         * Asks the discovery portal to synchronize deviceHost with globalDBHost_. A nonzero
         * returned status gives FAILED without a dialog, while a PortalException shows a dialog
         * and then gives FAILED.
         */
        protected int syncGDBHost(final String deviceHost) {
            Exception exc = null;
            int statusCode = -1;

            // Skip when device discovery is being simulated.
            if (DeviceDiscoveryDelegate.isSimulating()) {
                return SUCCESSFUL;
            }

            try {
                statusCode = getDeviceWizardInfo().getServerPortal().getDeviceDiscoveryPortal().performSyncGDBHost(deviceHost, globalDBHost_);

                if (statusCode != SUCCESSFUL) {
                    return FAILED;
                }

                return SUCCESSFUL;
            } catch (PortalException e) {
                String[] args = new String[] { deviceHost, globalDBHost_ };
                String formatStr;

                if ((exc == null) && (statusCode == 5)) {
                    formatStr = LocalizedConstants.ERRORMSG_DEV_SYNC_FAILED1;
                } else {
                    formatStr = LocalizedConstants.ERRORMSG_DEV_SYNC_FAILED2;
                }

                // The dialog text is the formatted message naming both hosts, followed by a blank
                // line and the exception's localized text.
                String dialogMessage = SharedUtil.format(formatStr, args)
                        + "\n\n" + e.getLocalizedMessage();

                showDialog(dialogMessage);

                return FAILED;
            }
        }

        /**
         * A single Runnable, reused to switch the page to its finished state once the device list
         * has been stored.
         */
        private Runnable scanFinishedDisplayer_ = new Runnable() {
            public void run() {
                showScanFinished();
            }
        };

        /**
         * Removes all discovery output items whose device host matches the
         * given host.
         * 
         * @param output discovery output
         * @param masterServer host for which to remove discovery items
         */
        public void purgeScanOutput(ArrayList output, String masterServer) {
            if (SharedUtil.isBlank(masterServer)) {
                return;
            }

            if (output == null) {
                return;
            }

            int size = output.size();

            // Walks backwards so that removing index i does not shift the entries still to be
            // visited. Example: for hosts X, M, M and masterServer M, index 2 and then index 1 are
            // removed and X stays; null entries and other types are kept.
            for (int i=size - 1; 0 <= i; --i) {
                Object o = output.get(i);

                if ((o != null) && (o instanceof GlobalDeviceInfo)) {
                    GlobalDeviceInfo device = (GlobalDeviceInfo) o;
                    if (HostnameValidator.isSameHost(masterServer, device.getDeviceHostname())) {
                        output.remove(i);
                    }
                }
            }
        }

        /**
         * Requests the scan, polls until no host is waiting or running, then reads the device
         * cache and builds the merged device list. Each failure path returns early without storing
         * devices.
         */
        private void scanHosts() {
            invokeAndWait(new Runnable() {
                public void run() {
                    // In business-server mode the scanning message names the current host;
                    // otherwise a fixed text is shown.
                    if (getDeviceWizardInfo().isBusinesServer()) {
                        String[] args = { getHostname() };
                        label2_.setText(format(
                                LocalizedConstants.FMT_DevBS_ScanPage_1b, args));
                    } else {
                        label2_.setText(LocalizedConstants.LB_DevDC_ScanPage_1b);
                    }
                }
            });

            // Set before the scan request; the No answer of the prompt below sets it back to
            // false.
            DeviceConfigWizard.flushCache_ = true;

            try {
                // Start the device scan on the selected hosts.
                getDeviceWizardInfo().getServerPortal().getDrivePortal()
                        .scanHostList(hostsToScan_);
            } catch (PortalException e) {
                // Status 90 leads to a Yes/No prompt on the event thread. Yes flushes the drive
                // cache and calls startExecution again, which starts a fresh worker, while No
                // cancels the wizard. Any other status aborts and cancels.
                if (e.getStatusCode() == 90) {
                    CommonUtil.invokeLater(new Runnable() {
                        public void run() {
                            boolean yesNo = AttentionDialog
                                    .showYesNoDialog(
                                            ScanPage.this,
                                            vrts.nbu.admin.devicemgmt.LocalizedConstants.LB_Dev_Wiz_Config_In_Progress,
                                            vrts.nbu.LocalizedConstants.DG_Device_Configuration_Wizard,
                                            0,
                                            1);

                            // The worker has already returned by the time this runs, so the busy
                            // state is cleared here whatever the answer.
                            showNotBusy();

                            if (yesNo) {
                                String errMsg = null;

                                try {
                                    getDeviceWizardInfo().getServerPortal()
                                            .getDrivePortal().flushCache();
                                } catch (PortalException e) {
                                    errMsg = e
                                            .getLocalizedMessage();
                                }

                                // A failed flush leaves the page idle with the error shown, and no
                                // rescan is started.
                                if (errMsg != null) {
                                    displayErrorMessage(errMsg);
                                    showNotBusy();
                                } else {
                                    startExecution();
                                }
                            } else {
                                DeviceConfigWizard.flushCache_ = false;
                                clickCancelButton();
                            }
                        }
                    });
                } else {
                    ScanPage.this.abortOperation(e.getMessage());
                    clickCancelButton();
                }
                // Every failure branch ends this worker; a retry can only come from the event
                // thread through startExecution.
                return;
            }

            // start checking status of the scan
            int nHosts = scanHosts_.size();

            // Each host's scanning row is added only after the scan request was accepted, and the
            // rows are queued so they appear in list order.
            for (int i = 0; i < nHosts; i++) {
                ScanHostObject devHost = (ScanHostObject) scanHosts_.get(i);
                if (devHost != null) {
                    devHost.addScanRow();
                }
            }

            // Totals taken from finished hosts; if both are still zero after polling, the wizard
            // aborts before reading the cache.
            int totalRobotCount = 0;
            int totalDrivePathCount = 0;

            boolean inProgress = true;

            DiscoveryHostInfo[] hostsToScanNBSL_ = null;

            // Each pass sleeps and then fetches progress. inProgress turns true only when some
            // host reports 0 or 2. Example: states [1, 0] poll again, and [1, -1] end the loop.
            while (inProgress) {
                inProgress = false;

                try {
                    // The sleep comes before the first query, so even a quick scan waits seven
                    // seconds; an InterruptedException only shortens that wait.
                    Thread.sleep(7000);
                } catch (InterruptedException e) {
                }

                try {
                    hostsToScanNBSL_ = getDeviceWizardInfo().getServerPortal()
                            .getDrivePortal().scanProgress();
                } catch (PortalException e) {
                    // A progress failure calls abortOperation only, while the cache-read failure
                    // below also presses Cancel.
                    abortOperation(e.getMessage());
                    return;
                }

                // Progress records are matched to scanHosts_ by position, so the server's order
                // must follow the non-blank hosts of hostsToScan_.
                for (int i = 0; i < hostsToScanNBSL_.length; i++) {
                    ScanHostObject devHost = (ScanHostObject) scanHosts_.get(i);

                    if (devHost != null) {
                        switch (hostsToScanNBSL_[i].scanStatus) {
                            case
                                    -1 /* the device cache scan failed */:
                            {
                                // The per-host flag keeps a result from being shown again on later
                                // passes; for finished hosts it also keeps their counts from being
                                // added to the totals twice.
                                if (!devHost.isOutcomeSet()) {
                                    devHost.setOutcome(
                                            LocalizedConstants.ERRORMSG_DEVICE_DISCOVERY_FAILED,
                                            true);
                                    devHost.isOutcomeSet(true);
                                    devHost.showOutcome();
                                }
                                break;
                            }
                            case
                                    0 /* the device cache scan is in progress */:
                            {
                                inProgress = true;
                                break;
                            }
                            case
                                    1 /* the device cache scan is finished */:
                            {
                                if (!devHost.isOutcomeSet()) {
                                    int robots = hostsToScanNBSL_[i].robotCount;
                                    int drives = hostsToScanNBSL_[i].drivePathCount;

                                    totalRobotCount += robots;
                                    totalDrivePathCount += drives;

                                    String formatString = new String(
                                            LocalizedConstants.LB_No_devices_detected);
                                    // The message is chosen by which counts are nonzero. Example:
                                    // robots 1 and drives 4 give the combined text with arguments
                                    // "4" and "1", and 0 and 0 keep the no-devices text.
                                    if (robots > 0 && drives > 0) {
                                        formatString = SharedUtil.format(
                                                LocalizedConstants.FMT_Detected_n_drive_paths_and_n_robots,
                                                new Object[] { "" + drives,
                                                        "" + robots });
                                    } else if (robots > 0) {
                                        formatString = SharedUtil.format(LocalizedConstants.FMT_Detected_n_robots,
                                                "" + robots);
                                    } else if (drives > 0) {
                                        formatString = SharedUtil.format(
                                                LocalizedConstants.FMT_Detected_n_drive_paths,
                                                "" + drives);
                                    }

                                    // hosts with discovered devices need an ltid restart
                                    if ((robots > 0) || (drives > 0)) {
                                        getDeviceWizardInfo().getLtidActions().put(
                                                devHost.getHostname(),
                                                LTID_RESTART);
                                    }

                                    devHost.setOutcome(formatString, false);
                                    devHost.isOutcomeSet(true);
                                    devHost.showOutcome();
                                }
                                break;
                            }
                            case
                                    2 /* the device cache scan is waiting to start */:
                            {
                                inProgress = true;
                                break;
                            }
                            // Any other code is shown as unknown with a failure icon and does not
                            // keep the loop polling.
                            default:
                                if (!devHost.isOutcomeSet()) {
                                    devHost.setOutcome(MMLocalizedConstants.LB_Unknown, true);
                                    devHost.isOutcomeSet(true);
                                    devHost.showOutcome();
                                }
                                break;
                        }
                    }
                }
            }

            ///////////////
            // CACHE CONTENTS
            ///////////////
            DriveInfoSeqHolder dmDriveSeq = new DriveInfoSeqHolder();
            // listCache fills both holders, and their value fields are read again after that call.
            RobotInfoSeqHolder dmRobotSeq = new RobotInfoSeqHolder();

            Symantec.NetBackup.SL.DeviceMgmt.DriveInfo[] dmDriveInfo = dmDriveSeq.value;
            Symantec.NetBackup.SL.DeviceMgmt.RobotInfo[] dmRobotInfo = dmRobotSeq.value;

            try {
                // Decided from the polled counts, so an empty scan flushes the cache and aborts
                // without ever listing it.
                if ((totalRobotCount <= 0) && (totalDrivePathCount <= 0)) {
                    // We didn't have any devices.  Abort the wizard
                    //  after clearing the cache.
                    getDeviceWizardInfo().getServerPortal().getDrivePortal()
                            .flushCache();
                    getDeviceWizardInfo().setDevices(null);
                    abortOperation(LocalizedConstants.ERRORMSG_DC_NO_DEVICES_DISCOVERED);
                    return;
                }

                getDeviceWizardInfo().getServerPortal().getDrivePortal()
                        .listCache(dmDriveSeq, dmRobotSeq);

                dmDriveInfo = dmDriveSeq.value;
                dmRobotInfo = dmRobotSeq.value;

                // Make sure we have devices in the cache before moving ahead
                if (((dmRobotInfo == null) && (dmDriveInfo == null))
                        || ((dmRobotInfo.length < 1) && (dmDriveInfo.length < 1))) {
                    // There was nothing in the cache to speak of. Abort.
                    getDeviceWizardInfo().getServerPortal().getDrivePortal()
                            .flushCache();
                    getDeviceWizardInfo().setDevices(null);
                    abortOperation(LocalizedConstants.ERRORMSG_DC_NO_DEVICES_DISCOVERED);
                    return;
                }
            } catch (PortalException e) {
                // Presses Cancel and then aborts, unlike the progress-failure path.
                clickCancelButton();
                abortOperation(e.getMessage());
                return;
            }

            // expand each device path into its own device entry
            int robotInfoCount = 0;
            // Counts one entry per device path. Example: a robot seen through 2 paths and another
            // seen through 1 give robotInfoCount 3.
            for (int i = 0; i < dmRobotInfo.length; i++) {
                robotInfoCount += dmRobotInfo[i].devicePaths.length;
            }

            int driveInfoCount = 0;
            for (int i = 0; i < dmDriveInfo.length; i++) {
                driveInfoCount += dmDriveInfo[i].devicePaths.length;
            }

            // Sized to the path counts, so each pair of device and path index j gets its own
            // object.
            RobotInfo[] robots = new RobotInfo[robotInfoCount];
            DriveInfo[] drives = new DriveInfo[driveInfoCount];

            int len = 0;
            int count = 0;
            // The server name from the portal goes into every converted entry and into the type
            // lookups.
            ServerPortal serverPortal = getDeviceWizardInfo().getServerPortal();

            // Copy DM robot info to robots[] array
            for (int i = 0; i < dmRobotInfo.length; i++) {
                len = dmRobotInfo[i].devicePaths.length;
                for (int j = 0; j < len; j++) {
                    // Converts path j of this robot and resolves its type text through the
                    // host-attribute portal.
                    robots[count] = new RobotInfo(dmRobotInfo[i],
                            serverPortal.getServerName(),
                                    j);

                    setRobotType(robots[count], serverPortal.getHostAttrDelegate(),
                            serverPortal.getServerName());

                    count++;
                }
            }

            // Restarted because the drives fill their own array from index 0.
            count = 0;

            // Copy DM drive info to drives[] array
            for (int i = 0; i < dmDriveInfo.length; i++) {
                len = dmDriveInfo[i].devicePaths.length;
                for (int j = 0; j < len; j++) {
                    drives[count] = new DriveInfo(
                            dmDriveInfo[i],
                            serverPortal.getServerName(),
                            j);

                    setDriveType(drives[count],
                            serverPortal.getHostAttrDelegate(),
                            serverPortal.getServerName());


                    // A drive with more than one path is wrapped as MultihostedDriveInfo, and only
                    // wrapped drives are folded together by mergeSharedDrives.
                    if (len > 1) {
                        drives[count] = new MultihostedDriveInfo(drives[count]);
                    }

                    count++;
                }
            }

            devices_.clear();

            // merge the separate observations of shared drives
            drives = mergeSharedDrives(drives);

            // add robotic drives to their respective robots
            devices_ = matchRoboticDrives(drives, robots);
            // Shared drives are merged first so that each drive is attached to a robot once;
            // robots are merged last so that drives already attached to duplicates are combined as
            // well.
            devices_ = mergeRobotDefs(devices_);

            // The device list is stored before the finished state is queued on the event thread.
            getDeviceWizardInfo().setDevices(devices_);

            CommonUtil.invokeLater(scanFinishedDisplayer_);
        }

        /**
         * Builds the list in three groups: first standalone drives, then each robot with the
         * drives carrying its robot number, then leftover drives and robots. Placed entries are
         * set to null in the caller's arrays, which is how later passes skip them.
         */
        private ArrayList matchRoboticDrives(DriveInfo[] drives,
                RobotInfo[] robots) {
            int ndrives = ((drives == null) ? 0 : drives.length);
            int nrobots = ((robots == null) ? 0 : robots.length);

            // Sets only the starting capacity, which is at least 20.
            ArrayList list = new ArrayList(Math.max(ndrives, 20));



            // match robotic drives to their respective robots
            int driveIndex;
            int robotIndex;

            // move all standalone drives and undiscovered-robot drives to our device list
            for (driveIndex = 0; driveIndex < ndrives; driveIndex++) {
                if (drives[driveIndex] != null) {
                    boolean isStandaloneOrUnknownRobot;
                    String robotTypeID = drives[driveIndex].getRobotTypeIdentifier();

                    // A blank robot type means standalone, and tlh and tlm always count as
                    // robotic. Other types count as standalone when the robot drive number is
                    // blank, so such a drive is listed at once and never attached to a robot.
                    if (SharedUtil.isBlank(robotTypeID)) {
                        isStandaloneOrUnknownRobot = true;
                    } else if (robotTypeID.equalsIgnoreCase("tlh")
                            || robotTypeID.equalsIgnoreCase("tlm")) {
                        isStandaloneOrUnknownRobot = false;
                    } else {
                        isStandaloneOrUnknownRobot = SharedUtil.isBlank(drives[driveIndex].getRobotDriveNumberString());
                    }

                    if (isStandaloneOrUnknownRobot) {
                        list.add(drives[driveIndex]);
                        drives[driveIndex] = null;
                    }
                }
            }

            // the remaining drives are robotic components;
            // put together the robots and their drives
            for (robotIndex=0; robotIndex < nrobots; robotIndex++) {
                RobotInfo robot = robots[robotIndex];

                if (robot != null) {
                    // A drive joins the first robot in array order whose robot number matches;
                    // because it is then nulled, a later robot with the same number never gets it.
                    for (driveIndex=0; driveIndex < ndrives; driveIndex++) {
                        DriveInfo drive = drives[driveIndex];

                        if (drive != null) {
                            if (drive.getRobotNumber() == robot.getRobotNumber()) {
                                drive.setRobotInfo(robot);
                                robot.addDrive(drive);
                                drives[driveIndex] = null;
                            }
                        }
                    }

                    // A robot is listed even when no drive matched it.
                    list.add(robot);
                    robots[robotIndex] = null;
                }
            }

            // collect all remaining drives, if any
            for (driveIndex=0; driveIndex < ndrives; driveIndex++) {
                if (drives[driveIndex] != null) {
                    list.add(drives[driveIndex]);
                }
            }

            // collect all remaining robots, if any
            for (robotIndex=0; robotIndex < nrobots; robotIndex++) {
                if (robots[robotIndex] != null) {
                    list.add(robots[robotIndex]);
                }
            }

            return list;
        }

        /**
         * Called if an operation was aborted.
         *
         * @param errMsg
         *            localized string to describe cause of failure
         */
        private void showDialog(final String errMsg) {
            // Called from the worker thread by verifyMMRelVersNum and syncGDBHost, so the dialog
            // is shown on the event thread.
            invokeAndWait(new Runnable() {
                public void run() {
                    displayErrorMessage(errMsg);
                }
            });
        }

        /**
         * Chooses the MM error dialog, whose message is null when the packet is null, or the
         * general error dialog built from the packet.
         */
        private void showDialog(final ServerPacket packet,
                final boolean isMMstatus) {
            invokeAndWait(new Runnable() {
                public void run() {
                    if (isMMstatus) {
                        String errMsg = null;

                        if (packet != null) {
                            errMsg = packet.getLocalizedMMErrorMessage();
                        }

                        CommonBaseDialog
                                .displayMMErrorMessage(
                                        getDeviceWizardInfo().getWizard().getParentDialog(),
                                        vrts.nbu.LocalizedConstants.DG_Device_Configuration_Wizard, errMsg);
                    } else {
                        CommonBaseDialog
                                .displayNBUErrorMessage(
                                        getDeviceWizardInfo().getWizard().getParentDialog(),
                                        vrts.nbu.LocalizedConstants.DG_Device_Configuration_Wizard, packet);
                    }
                }
            });
        }
    }

    /**
     * Row for one scanned host: it adds the scanning row texts, a flag that keeps the polling loop
     * from reporting a host twice, and special handling for some MM status codes.
     */
    class ScanHostObject extends HostRow implements LocalizedConstants {
        private boolean isOutcomeSet = false;

        public ScanHostObject(String hostname) {
            super(hostname);
        }

        private void addScanRow() {
            addRow(LB_Scanning_for_devices);
        }

        private void addRescanRow() {
            addRow(LB_Rescanning_devices);
        }

        /**
         * Exceptions of types other than the two typed ones also get a verbose message, which
         * displayOutcome shows in a dialog.
         */
        public void setOutcome(Exception exception) {
            super.setOutcome(exception);

            if ((!(exception instanceof NBUCommandExecutionException))
                    && (!(exception instanceof ServerException))) {
                verboseMessage_ = ERRORMSG_DEVICE_DISCOVERY_FAILED;
            }
        }

        /**
         * Non-MM codes use the base handling. MM code 50 gets its own short and verbose formats,
         * and the verbose one names the host. Code 39 keeps the base status text and wraps it in a
         * verbose message.
         */
        public void setOutcome(int statusCode, String errorMessage,
                boolean isMMstatus) {
            if (!isMMstatus) {
                super.setOutcome(statusCode, errorMessage, isMMstatus);
                return;
            }

            image_ = getFailureImage();

            String formatStr;
            Object[] args = null;
            switch (statusCode) {
            case 50:
                args = new Object[] { new Integer(statusCode) };
                formatStr = FMT_Device_config_upgrade_required;
                // If formatting the verbose text fails, verboseMessage_ is left unchanged.
                try {
                    verboseMessage_ = SharedUtil.format(
                            FMT_Device_config_upgrade_required_verbose,
                            new Object[] { new Integer(statusCode),
                                    hostname_ });
                } catch (Exception e) {
                }
                statusString_ = SharedUtil.format(formatStr, args);
                break;
            default:
                super.setOutcome(statusCode, errorMessage, isMMstatus);
                if (statusCode == 39) {
                    verboseMessage_ = SharedUtil.format(FMT_Timeout_during_device_scan,
                            statusString_);
                }
                break;
            }
        }

        public void isOutcomeSet(boolean tf) {
            isOutcomeSet = tf;
        }

        public boolean isOutcomeSet() {
            return isOutcomeSet;
        }
    }

    /**
     * A progress-table row keyed by host name: addRow appends it, the setOutcome overloads set
     * status text, icon and an optional verbose message, and showOutcome pushes them to the table.
     */
    class HostRow implements LocalizedConstants {
        public final String hostname_;
        protected String statusString_ = "";
        protected Exception exception_ = null;
        protected Image image_ = null;
        protected String verboseMessage_ = null;

        /**
         * Chosen by showOutcome(boolean); false keeps the row's current icon.
         */
        private boolean updateImage_ = true;
        /**
         * Read by the queued Runnable when it runs, not at the moment addRow is called.
         */
        private String tableRowText_ = null;

        public HostRow() {
            hostname_ = LB_All_Hosts;
        }

        public HostRow(String hostname) {
            hostname_ = hostname;
        }

        /**
         * Queues the append on the event thread, so callers on the worker thread never change the
         * model directly.
         */
        public void addRow(final String text) {
            tableRowText_ = text;

            try {
                CommonUtil.invokeLater(new Runnable() {
                    public void run() {
                        addTableRow(hostname_, tableRowText_);
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        public String getHostname() {
            return hostname_;
        }

        /**
         * Success form: a null outcome becomes empty text and the icon becomes a checkmark.
         */
        public void setOutcome(String outcome) {
            statusString_ = SharedUtil.nullToEmptyString(outcome);
            image_ = getCheckmarkImage();
        }

        public void setOutcome(String outcome, boolean hasFailed) {
            statusString_ = SharedUtil.nullToEmptyString(outcome);
            if (hasFailed) {
                image_ = getFailureImage();
            } else {
                image_ = getCheckmarkImage();
            }
        }

        /**
         * Execution exceptions are formatted as MM status, while server exceptions below are
         * formatted as non-MM.
         */
        public void setOutcome(NBUCommandExecutionException exception) {
            setOutcome(exception.statusCode, exception.errorMessage, true);
        }

        public void setOutcome(ServerException exception) {
            setOutcome(exception.getErrorCode(), exception.getErrorMsg(), false);
        }

        public void setOutcome(ServerPacket packet, boolean isMMstatus) {
            if (packet.getException() instanceof NBUCommandOutputException) {
                // this method may be called with _packet_ data that contains
                // a nested exception; that nested exception may describe
                // an error condition which should be displayed to the user
                // this code checks for this possibility and processes the
                // specialized error if it exists
                setOutcome((NBUCommandOutputException) packet.getException());
            } else {
                // Without a nested parse exception, the packet's own localized MM or NBU message
                // becomes the status.
                image_ = getFailureImage();
                if (isMMstatus) {
                    statusString_ = packet.getLocalizedMMErrorMessage();
                } else {
                    statusString_ = packet.getLocalizedNBUErrorMessage();
                }
            }
        }

        /**
         * Status -1 shows the message as given; any other code is formatted together with the
         * message by getFormattedMMErrMsg.
         */
        public void setOutcome(int statusCode, String errorMessage,
                boolean isMMstatus) {
            image_ = getFailureImage();

            if (statusCode == -1) {
                statusString_ = errorMessage;
            } else {
                statusString_ = getFormattedMMErrMsg(errorMessage, statusCode);
            }
        }

        /**
         * The exception's details are not used, and this form always shows the cannot-parse
         * message.
         */
        public void setOutcome(NBUCommandOutputException exception) {
            setOutcome(-1, ERRORMSG_CANT_PARSE_DATA, true);
        }

        /**
         * Routes the two typed exceptions to their overloads, and any other exception gets the
         * default error text.
         */
        public void setOutcome(Exception exception) {
            if (exception instanceof NBUCommandExecutionException) {
                setOutcome((NBUCommandExecutionException) exception);
            } else if (exception instanceof ServerException) {
                setOutcome((ServerException) exception);
            } else {
                image_ = getFailureImage();
                statusString_ = ERRORMSG_DEFAULT;
            }
        }

        /**
         * The outcome fields must be set before this is called, because the queued Runnable reads
         * them only when it runs.
         */
        public final void showOutcome(boolean updateImage) {
            updateImage_ = updateImage;

            try {
                CommonUtil.invokeLater(new Runnable() {
                    public void run() {
                        displayOutcome();
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        public final void showOutcome() {
            showOutcome(true);
        }

        // this method must be run inside the AWT message thread
        private void displayOutcome() {


            // update the row
            for (int i = 0; i < myTableModel_.getRowCount(); i++) {
                // Only the first row whose host column equals hostname_ is updated. A host with no
                // row gets no update, but its verbose dialog below still appears.
                String host = (String) myTableModel_.getValueAt(i, COL_HOST);

                if (!host.equals(hostname_)) {
                    continue;
                }

                myTableModel_.setValueAt(statusString_, i, COL_STATUS);



                if (updateImage_) {
                    myTableModel_.setIconAt(new ImageIcon(image_), i);
                }

                break;
            }

            table_.adjustColumnWidthsToPreferredSize();
            if (!SharedUtil.isBlank(verboseMessage_)) {
                // A non-blank verbose message is also shown as an error dialog.
                displayErrorMessage(verboseMessage_);
            }
        }

        /**
         * A new row starts with an empty status and an arrow icon until an outcome replaces them.
         */
        protected void addTableRow(String host, String task) {
            myTableModel_.addRow(new RowData(host, task, "", new ImageIcon(
                    getArrowImage())));
            table_.adjustColumnWidthsToPreferredSize();
        }


    }

    /**
     * The host and description are fixed at creation, while the status and icon change as outcomes
     * arrive.
     */
    class RowData {
        private String hostName_ = null;
        private String desc_ = null;
        private String status_ = null;
        private Icon icon_ = null;

        public RowData(String host, String description, String status, Icon icon) {
            hostName_ = host;
            desc_ = description;
            status_ = status;
            icon_ = icon;
        }

        public String getHostName() {
            return hostName_;
        }

        public String getDescription() {
            return desc_;
        }

        public String getStatus() {
            return status_;
        }

        public void setStatus(String status) {
            status_ = status;
        }

        public Icon getIcon() {
            return icon_;
        }

        public void setIcon(Icon icon) {
            icon_ = icon;
        }
    }

    /*****************************************************************************
     * Table model for the table on the scan page
     ****************************************************************************/
    class MyTableModel extends AbstractTableModel implements VTableIconModel {

        /**
         * addRow replaces this array with a copy one element longer each time, so every append
         * costs time proportional to the row count.
         */
        private RowData rows_[] = new RowData[0];
        private String columnHeaders[] = {
                LocalizedConstants.CH_Host,
                LocalizedConstants.CH_Operation,
                vrts.nbu.LocalizedConstants.CH_Status};

        public MyTableModel() {
        }

        public int getColumnCount() {
            return NUM_COLS;
        }

        public int getRowCount() {
            return rows_.length;
        }

        public String getColumnName(int column) {
            return columnHeaders[column];
        }

        /**
         * An unknown column returns a single space rather than null.
         */
        public Object getValueAt(int row, int column) {


            switch (column) {
            case COL_HOST:
                return rows_[row].getHostName();

            case COL_TASK:
                return rows_[row].getDescription();

            case COL_STATUS:
                return rows_[row].getStatus();

            default:
                return " ";
            }

        }

        /**
         * Only the status column can change and other columns ignore the value, yet every call
         * still fires a full data-changed event.
         */
        public void setValueAt(Object value, int row, int col) {


            switch (col) {
            case COL_STATUS:
                rows_[row].setStatus((String) value);
                break;

            default:
                break;
            }
            fireTableDataChanged();
        }

        public void setIconAt(Icon icon, int row) {
            rows_[row].setIcon(icon);
            fireTableDataChanged();
        }

        /**
         * Keeps the given array itself; initialize and cleanup pass a new empty array to clear the
         * table.
         */
        public void setData(RowData[] hosts) {

            rows_ = hosts;
            fireTableDataChanged();
        }

        public void addRow(RowData host) {
            RowData[] temp = new RowData[rows_.length + 1];

            for (int i = 0; i < rows_.length; i++) {
                temp[i] = rows_[i];
            }

            temp[rows_.length] = host;
            rows_ = temp;
            fireTableDataChanged();
        }

        /**
         * Every column reports String; the icon is supplied separately through
         * VTableIconModel.getIcon.
         */
        public Class getColumnClass(int col) {
            return String.class;
        }

        public boolean isCellEditable(int row, int column) {
            return false;
        }

        public Icon getIcon(int rowIndex) {
            return rows_[rowIndex].getIcon();
        }

        public RowData getRowObject(int row) {
            return rows_[row];
        }


    }

    /*****************************************************************
     * Constructor.
     *
     * @param dwInfo
     *            the device wizard information
     ******************************************************************/
    public ScanPage(DeviceWizardInfo dwInfo) {
        super(
                5,
                dwInfo,
                vrts.nbu.admin.devicemgmt.LocalizedConstants.LB_Scanning_Hosts,
                vrts.nbu.admin.devicemgmt.LocalizedConstants.LB_DevDC_ScanPage_0,
                false);
    }

    /*****************************************************************
     * Creates the components of this page and places them in the given panel.
     ******************************************************************/
    protected Component createMainPanel() {

        JPanel panel = new JPanel();

        // Takes its background from the look and feel's option-pane color.
        panel.setBackground(UIManager.getColor("OptionPane.background"));
        label2_ = new MultilineLabel(LB_DevBS_ScanPage_Preparing);
        label3_ = new CommonLabel(LBc_Progress, 2);
        label4_ = new CommonLabel(LB_ScanPage_2, 2);

        myTableModel_ = new MyTableModel();
        tablePane_ = new JVTablePane(myTableModel_);

        table_ = tablePane_.getTable();

        animImage_ = new CommonAnimateImageButton(GF_mmcrawler,
                "", 52, 52, 56, 3);

        animImage_.setRepaint(true);

        // The multiline label needs a width before it can wrap text, so it gets one now.
        label2_.setSize(getLabel2_Width(), 1);

        panel.setLayout(new GridBagLayout());

        constrain(animImage_, panel, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(8, 0, 0, 8), 0, 0, 1, 1);

        constrain(label2_, panel, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0, 0, 1);

        constrain(label3_, panel, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(8, 0, 0, 0), 0, 0, 0,
                1);

        constrain(tablePane_, panel, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 1, .7, 0, 1);

        constrain(label4_, panel, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0, 0, 0);

        return panel;
    }

    /**
     * The width is the preferred panel width minus 20 and minus the animation width, and never
     * less than 200. Any exception keeps 200. Example: 600 - 20 - 52 gives 528, and a panel width
     * of 200 gives 200.
     */
    protected int getLabel2_Width() {
        int width = 200;

        try {
            width = ((getDeviceWizardInfo().getWizard().getPreferredPanelWidth() - 20) - (int) animImage_.getSize().getWidth());
        } catch (Exception e) {
        }

        width = Math.max(200, width);

        return width;
    }

    /**
     * Called when the program goes into this card.
     *
     * @param obj
     *            data object
     */
    public void initialize(Object obj) {
        // Clears what an earlier visit left behind and rebuilds the host lists; this must happen
        // before startExecution, which needs globalDBHost_ and at least one named host.
        getDeviceWizardInfo().setBackedUpDBHosts(null);

        myTableModel_.setData(new RowData[0]);
        scanHosts_.clear();
        syncHosts_.clear();

        getDeviceWizardInfo().setDevices(null);

        label4_.setVisible(false);
        label2_.setText(LB_DevBS_ScanPage_Preparing);

        hostsToScan_ = getDeviceWizardInfo().getScanHosts();

        globalDBHost_ = getGlobalDBHostname();

        // Starts from the hosts to back up, and each scanned host is then appended if it is
        // missing.
        prepareHosts_ = getHostsToBackUp();

        for (int i = 0, nHostsToScan = hostsToScan_.length; i < nHostsToScan; i++) {
            String hostname = hostsToScan_[i].getHostname();

            if (!SharedUtil.isBlank(hostname)) {
                scanHosts_.add(new ScanHostObject(hostname));

                // add this host to the prepareHosts_ list
                //  if it is not already there.
                if (!prepareHosts_.contains(hostname)) {
                    prepareHosts_.add(hostname);
                }
            }
        }

        // The worker synchronizes exactly the hosts in the list taken from the wizard info.
        syncHosts_ = getDeviceWizardInfo().getChangedGlobalDBHosts();
    }

    /*****************************************************************
     * Stops the animation and clears the collected scan data.
     *
     ******************************************************************/
    public void cleanup() {


        // Also clears globalDBHost_ and the backup state, so startExecution does nothing until
        // initialize runs again.
        animImage_.stop();
        getDeviceWizardInfo().setDevices(null);

        myTableModel_.setData(new RowData[0]);
        scanHosts_.clear();
        prepareHosts_.clear();
        syncHosts_.clear();
        getDeviceWizardInfo().setBackedUpDBHosts(null);
        getDeviceWizardInfo().setGlobalDBBackedUp(false);

        globalDBHost_ = null;
    }

    /*****************************************************************
     * Makes sure the user is ready to move on before allowing it.
     *
     * @return boolean returns true unless we refuse to let them move on
     ******************************************************************/
    public boolean nextClicked() { // nothing needs to be done because
                                    // this won't let the user go to the next
                                    // panel till the execution is done
        return true;
    }

    // these functions are used to block the ui from changing while the wizard
    // does it's processing
    protected void showBusy() {
        // Disables two wizard controls and sets the wait cursor. showNotBusy and showScanFinished
        // re-enable the same two controls.
        animImage_.start();
        setEnabled(8102, false);
        setEnabled(8101, false);
        setWaitCursor(true);
    }

    protected void showNotBusy() {
        animImage_.stop();
        setEnabled(8102, true);
        setEnabled(8101, true);
        setWaitCursor(false);
    }

    /**
     * Run on the event thread through scanFinishedDisplayer_. It sets the finished text, shows the
     * closing note, lays the page out again and undoes showBusy.
     */
    protected void showScanFinished() {
        if (getDeviceWizardInfo().isBusinesServer()) {
            label2_.setText(LB_DevBS_ScanPage_1c);
        } else {
            label2_.setText(LB_DevDC_ScanPage_1c);
        }

        // Resized because the new text may wrap differently.
        label2_.setSize(getLabel2_Width(), 1);
        label4_.setText(LB_ScanPage_2);

        label4_.setVisible(true);
        label4_.validate();
        validate();
        animImage_.stop();
        setEnabled(8102, true);
        setEnabled(8101, true);

        setWaitCursor(false);
    }

    /**
     * Needs initialize to have run first. An older worker only gets its flag raised, which stops
     * its synchronize loop but not a scan already requested. The busy state is applied before the
     * new thread starts.
     */
    public void startExecution() {
        if ((globalDBHost_ == null) || scanHosts_.isEmpty()) {
            return;
        }

        if (worker_ != null) {
            worker_.interrupt();
        }

        // change the ui while processing is going on
        Runnable runnable = new Runnable() {
            public void run() {
                showBusy();
            }
        };

        invokeAndWait(runnable);

        worker_ = new ScanWorker();
        new Thread(worker_).start();
    }

    /**
     * Used to determine the next panel depending on license installation
     *
     * @return the id of the next wizard panel to display
     */
    public int getNextPanel() {
        // Returns 6 when the SAN client license check passes and 7 otherwise.
        if (SANClientLicenseVerifier
                .isSANClientLicensed(getDeviceWizardInfo().getUiArgumentSupplier())) {
            return 6;
        } else {
            return 7;
        }
    }

    public boolean helpPageAvailableHere() {
        return true;
    }

    public HelpTopicInfo getHelpTopicInfo() {
        final String helpSet = "Wizard";

        if (helpTopicInfo_ == null) {
            helpTopicInfo_ = new HelpTopicInfo(helpSet,
                    "MMDevWizScaningHosts");
        }
        return helpTopicInfo_;
    }

    public int getPreviousPanel() {
        return -1;
    }

    public Object getNextArgument() {
        return null;
    }

    private ArrayList getHostsToBackUp() {
        String[] hosts = getDeviceWizardInfo().getHostsToBackUp();
        // A null array gives an empty list; blank names are dropped and the order is kept.
        int nHosts = (hosts == null) ? 0 : hosts.length;
        ArrayList hostsV = new ArrayList(nHosts);

        for (int i = 0; i < nHosts; i++) {
            if (!SharedUtil.isBlank(hosts[i])) {
                hostsV.add(hosts[i]);
            }
        }

        return hostsV;
    }

    /**
     * Each multihosted drive takes the sharing hosts of later multihosted drives with an equal
     * name, and those later entries become null in the same array. Example: A seen from host1 and
     * from host2 at indexes 0 and 2 becomes one A with both hosts and a null at index 2.
     */
    private DriveInfo[] mergeSharedDrives(DriveInfo[] drives) {
        if (drives == null) {
            return null;
        }

        final int n = drives.length;

        // fold the sharing hosts of drives with the same name into the
        // first occurrence and drop the duplicates
        for (int i = 0; i < n - 1; i++) {
            if (drives[i] != null) {
                if (drives[i] instanceof MultihostedDriveInfo) {
                    final MultihostedDriveInfo mhdrive = (MultihostedDriveInfo) drives[i];
                    MultihostedDriveInfo mhdrive2;

                    for (int j = i + 1; j < n; j++) {
                        if ((drives[j] != null)
                                && (drives[j] instanceof MultihostedDriveInfo)
                                && mhdrive.getDriveName().equals(
                                        drives[j].getDriveName())) {
                            mhdrive2 = (MultihostedDriveInfo) drives[j];

                            final DriveSharingHostInfo[] hosts = mhdrive2.getDriveSharingHosts();
                            final int nHosts = ((hosts == null) ? 0
                                    : hosts.length);

                            for (int h = 0; h < nHosts; h++) {
                                mhdrive.addSharingHost(hosts[h]);
                            }

                            drives[j] = null;
                        }
                    }
                }
            }
        }

        return drives;
    }

    /**
     * Detect duplicate robot definitions in the given list of scanned resources
     * and merge identical robot definitions.
     * 
     * @param list list of scanned resources
     * @return merged list
     */
    private ArrayList mergeRobotDefs(ArrayList list) {
        // Compares each robot with every later robot. When merge succeeds, the result replaces the
        // earlier entry, the later one is removed and comparison continues with the merged robot;
        // entries that are not robots are skipped.
        if (list == null) {
            return null;
        }

        final int n = list.size();

        // deleted counts the number of robot definitions that have been merged
        // into this index-based list;
        // This count is used to adjust list indexes once the duplicate-checker
        // merges two robots into a single definition.
        int deleted = 0;

        // Example: [R0, R1, D, R2] with R0 and R1 mergeable becomes [M, D, R2] with deleted 1. The
        // j loop still reaches index 2 because 2 + 1 < 4, and the i loop stops at 2 because 2 + 1
        // is not below 3.
        for (int i = 0; i+deleted < n - 1; i++) {
            Object dev1 = list.get(i);
            if ((dev1 != null) && (dev1 instanceof RobotInfo)) {
                RobotInfo rob1 = (RobotInfo)dev1;

                for (int j = i + 1; j+deleted < n; j++) {
                    Object dev2 = list.get(j);
                    if ((dev2 != null) && (dev2 instanceof RobotInfo)) {
                        RobotInfo rob2 = (RobotInfo)dev2;

                        final RobotInfo robot = merge(rob1, rob2);

                        if (robot != null) {
                            try {
                                list.set(i, robot);
                                rob1 = robot;
                                // once merged successfully, remove the second
                                // robot definition from the list.
                                list.remove(j);
                                // because we will keep comparing the same 'j'
                                // index to subsequent rob2 indexes, we decrement
                                // 'j' which will then be incremented by the
                                // for-loop itself.
                                j--;
                                deleted++;
                            } catch (ArrayIndexOutOfBoundsException e) {
                            }
                        }
                    }
                }
            }
        }

        return list;
    }

    protected boolean isLocalConfiguration(RobotInfo robot) {
        // A null robot gives false, and a blank name on either side skips the hostname comparison.
        if (robot == null) {
            return false;
        }

        // two cases to indicate a local configuration
        //
        // 1. the robot is marked as locally connected
        // 2. the drive and control hostnames are identical
        if (robot.isControlledLocally()
                || (!SharedUtil.isBlank(robot.getRobotControlHostname())
                        && !SharedUtil.isBlank(robot.getDeviceHostname()) && HostnameValidator
                        .isSameHost(robot.getRobotControlHostname(),
                                robot.getDeviceHostname()))) {
            return true;
        }
        return false;
    }

    /**
     * Verifies a match of two robots and returns back a new merged robot
     * instance.
     * 
     * Note that both robot instances must conform to the most basic merge
     * criteria for 'equality':
     * <ol>
     * <li>Both robot are non-null</li>
     * <li>Both robots indicate the same robot type</li>
     * <li>Both robots indicate the same robot number</li>
     * </ol>
     * 
     * Returns null if these basic criteria are not met.
     * 
     * @param rob1 first robot instance to be merged
     * @param rob2 second robot instance to be merged
     * @return A robot instance that represents a match of the input definitions.
     *         If no merge could take place, null is returned back.
     */
    private RobotInfo merge(RobotInfo rob1, RobotInfo rob2) {
        if ((rob1 == null) || (rob2 == null)) {
            return null;
        }

        final int t1 = rob1.getRobotNumber();

        if (t1 != rob2.getRobotNumber()) {
            return null;
        }

        RobotInfo robot = null;
        RobotInfo dupRobot = null;

        // The kept robot receives dupRobot's drives, dupRobot itself and every robot already
        // folded into dupRobot, so repeated merges keep the full set of source definitions.
        if (rob1.getRobotTypeOrdinal() == rob2.getRobotTypeOrdinal()) {
            if (rob1.getRobotNumber() == rob2.getRobotNumber()) {
                // the robot without a control hostname has priority
                if (rob1.getRobotControlHostname().length() == 0) {
                    // Example: if rob1's control hostname is empty, rob1 is kept; if both have
                    // one, or only rob2's is empty, rob2 is kept.
                    robot = rob1;
                    dupRobot = rob2;
                } else {
                    robot = rob2;
                    dupRobot = rob1;
                }
            }
        }

        if ((robot != null) && (dupRobot != null)) {
            DriveInfo[] drives = dupRobot.getDriveInfo();
            int d;

            if (drives != null) {
                for (d=0; d<drives.length; d++) {
                    if (drives[d] != null) {
                        robot.addDrive(drives[d]);
                    }
                }
            }

            robot.addRobotInfo(dupRobot);

            RobotInfo[] dupRobots = dupRobot.getRobotInfoList();

            for (int r=0; r<dupRobots.length; r++) {
                robot.addRobotInfo(dupRobots[r]);
            }

            return robot;
        }

        return null;
    }

    public void setRobotType(RobotInfo robotInfo,
            IHostAttrPortal hostAttrDelegate, String currentServer) {
        // get the robot type description
        if (robotInfo.robotTypeOrdinal_ != -1) {
            try {
                robotInfo.setRobotTypeIdentifier(RobotTypeProvider
                        .getCommandIdentifier(robotInfo.robotTypeOrdinal_));

                robotInfo.robotType_ = hostAttrDelegate.getRobotType(
                        robotInfo.getDeviceHostname(),
                        currentServer,
                        robotInfo.getRobotTypeIdentifier());
            } catch (PortalException e) {
                // The stack trace is printed only when Debug.doDebug(16) is true, and the warning
                // is logged either way.
                if (vrts.shared.utilities.Debug.doDebug(16)) {
                    e.printStackTrace(Debug.out);
                }

                robotInfo.debugPrint("<init>: WARNING - could not get robot type for this host - "
                        + e.getMessage());
            }
        }
    }

    public void setDriveType(DriveInfo driveInfo,
            IHostAttrPortal hostAttrDelegate, String currentServer) {
        // get the drive type description
        if (driveInfo.driveTypeOrdinal_ != -1) {
            try {
                driveInfo.driveType_ = hostAttrDelegate.getDriveType(
                        driveInfo.getDeviceHostname(),
                        currentServer,
                        driveInfo.driveTypeOrdinal_);
            } catch (PortalException e) {
                if (vrts.shared.utilities.Debug.doDebug(16)) {
                    e.printStackTrace(Debug.out);
                }

                driveInfo.debugPrint("<init>: WARNING - could not get drive type for this host - "
                        + e.getMessage());
            }
        }
    }

    // SAMPLE CODE BELOW

    public static void main(String args[]) {
        // Stand-alone harness: it shows the page in a frame with a stub wizard whose preferred
        // width is 200 and whose Cancel does nothing. initialize is never called, so globalDBHost_
        // stays null and startExecution would return at once.
        CommonUIFactory.setUIDefaults();

        Debug.debugLevel = 9;

        DeviceWizardInfo dwInfo = new DeviceWizardInfo();

        dwInfo.setWizard(new DefaultWizardPanelArgSupplier() {
            public boolean isWizardUsingCommonImage() {
                return false;
            }

            public int getPreferredPanelWidth() {
                return 200; // just something for now
            }

            public void clickCancelButton() {
            }

            public JDialog getParentDialog() {
               return null;
            }
        });

        final ScanPage panel_ = new ScanPage(dwInfo);
        CommonFrame frame = new CommonFrame("Testing ScanPage");

        frame.setSize(575, 450);
        frame.setLayout(new BorderLayout());
        frame.add(panel_, BorderLayout.CENTER);

        frame.setLocation(200, 200);
        frame.setVisible(true);
    }
}
