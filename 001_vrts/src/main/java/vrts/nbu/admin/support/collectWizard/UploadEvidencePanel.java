/*
 * Builds the upload page (index 3) of the collect-logs wizard, where the user names a staging
 * directory and can check free disk space before the collect-and-upload job starts.
 * createMainPanel must run before initialize or validatePage, because it creates the text field
 * and the path validator they use. initialize fills the field from the case detail, and
 * validatePage checks the trimmed path. populateInformation then writes that path into the shared
 * summary and calls the delegate's fireCollectUploadLog in-line. The resulting status and any
 * error message are stored in the wizard info, where later pages can read them.
 */
package vrts.nbu.admin.support.collectWizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import vrts.common.swing.BusyWorker;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.support.dto.CollectLogSummaryInfo;
import vrts.nbu.admin.icache.support.dto.CollectUploadStatus;
import vrts.nbu.admin.icache.support.dto.FreeSpaceOnMountPointList;
import vrts.nbu.admin.icache.support.dto.SupportCaseDetail;
import vrts.nbu.admin.support.common.DirPathValidator;

public class UploadEvidencePanel extends CollectLogWizardPanel implements
        vrts.nbu.LocalizedConstants {
    private static final long serialVersionUID = 2205114278841346299L;
    private CommonTextField tfStagingLoc;
    private CommonImageButton btnCheckFreeSpace;
    /**
     * Both workers are created on first use and reused afterwards.
     */
    private CheckFreeSpaceWorker m_CheckFSWorker;
    private CollectLogWorker m_LoadWorker;
    private DirPathValidator dirPathValidator;

    public UploadEvidencePanel(CollectLogWizard collectWizard,
            CollectLogWizardInfo collectLogWizardInfo) {
        super(3, collectWizard,
                collectLogWizardInfo,
                LB_CollectLog_wizard_UploadPage_Header,
                LB_CollectLog_wizard_UploadPage_SubHeader);
        setFooterText(LB_To_Collect_Logging_click_Finish);

        // Tags the shared summary with the case id, so the request sent later carries it.
        String caseId = getCollectLogWizardInfo().getCaseId();
        getCollectLogWizardInfo().getCollectLogSummaryInfo().setId(caseId);
    }

    public int getNextPanel() {
        return 4;
    }

    public int getPreviousPanel() {
        return 2;
    }

    public void initialize(Object _obj) {
        SupportCaseDetail caseDetail = getCollectLogWizardInfo().getCaseDetail();
        // Without a case detail, the field keeps whatever text it already had, which is empty the
        // first time.
        if (caseDetail != null)
            tfStagingLoc.setText(caseDetail.getStagingDir());
    }

    protected void populateInformation() {
        // The path is trimmed here as well as in validStagingLocation, so surrounding spaces are
        // not stored in the summary.
        getCollectLogSummaryInfo().setTargetDirPath(
                tfStagingLoc.getText().trim());
        startWorkerToPerformOp();
    }

    private void startWorkerToPerformOp() {
        if (m_LoadWorker == null)
            m_LoadWorker = new CollectLogWorker();

        // startWork runs on the calling thread, so the wait cursor stays up for the whole remote
        // call and is reset only after it returns.
        setCursor(waitCursor);
        m_LoadWorker.startWork(this);
        setCursor(defaultCursor);
    }

    /**
     * Wraps fireCollectLog so it can be launched through the BusyWorker interface; startWork
     * always returns null.
     */
    class CollectLogWorker implements BusyWorker {
        public void workFinished(Object returnValue) {
        }

        public void workInterrupted() {
        }

        public Object startWork(Object obj) {
            fireCollectLog(getCollectLogSummaryInfo());
            return null;
        }

    }

    protected boolean validatePage() {
        // On failure, an error dialog appears and focus returns to the staging field before the
        // method reports the page as invalid.
        if (!validStagingLocation()) {
            AttentionDialog.showMessageDialog(
                    getCollectLogWizard(), ERROR_Invalid_Location,
                    ST_Invalid_Input, 0);
            tfStagingLoc.requestFocus();
            return false;
        }
        return true;
    }

    private boolean validStagingLocation() {
        String location = tfStagingLoc.getText().trim();
        // Validation goes through the same DirPathValidator that is attached to the field, passing
        // getServerRequest().getPC() along with the trimmed text.
        if (dirPathValidator.validPathname(location,
                getCollectLogWizardInfo().getServerRequest().getPC()))
            return true;
        return false;
    }

    public HelpTopicInfo getHelpTopicInfo() {
        String helpSet = "LoggingAssistant";
        if (m_helpTopicInfo == null)
            m_helpTopicInfo = new HelpTopicInfo(helpSet, "HZOIDD_UPLOAD_LOGS");
        return m_helpTopicInfo;
    }

    private void initComponents() {
        tfStagingLoc = new CommonTextField("", 25);
        dirPathValidator = new DirPathValidator();
        tfStagingLoc.addValidator(dirPathValidator);
        btnCheckFreeSpace = new CommonImageButton(BT_CheckFreeSpace);
        // Each click runs the free-space check synchronously on the event thread; the listener
        // itself is passed as the startWork argument, which startWork does not read.
        btnCheckFreeSpace.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                if (m_CheckFSWorker == null)
                    m_CheckFSWorker = new CheckFreeSpaceWorker();
                m_CheckFSWorker.startWork(this);
            }
        });
    }

    protected Component createMainPanel() {
        initComponents();

        JPanel panel = new JPanel(new GridBagLayout());
        JPanel stagingInfo = getTextPanel(LB_StagingLocationInfo, 45);
        // Lays out three rows in one column: the explanatory text, the free-space button, then the
        // label-and-field row, which alone takes extra vertical space (weighty 1.0).
        GUIHelper.addTo(panel, stagingInfo, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(15, 0, 5, 5), 1.0, 0.0,
                1, 1);
        GUIHelper.addTo(panel, btnCheckFreeSpace, 0, 1,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
                        5, 0, 5, 5), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, getStagingLocationPanel(), 0, 2,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(
                        5, 0, 5, 5), 1.0, 1.0);

        return panel;
    }

    private JPanel getStagingLocationPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        CommonLabel lblStagingLoc = new CommonLabel(LBc_StagingLocation);

        // The label sits in column 0 at its natural width; the field in column 1 takes all extra
        // width (weightx 1.0) and keeps a 5-pixel gap to the left.
        GUIHelper.addTo(panel, lblStagingLoc, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, tfStagingLoc, 1, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 5, 0, 0), 1.0, 0.0, 1, 1);

        return panel;
    }

    class CheckFreeSpaceWorker implements BusyWorker {
        public void workFinished(Object returnValue) {
        }

        public void workInterrupted() {
        }

        public Object startWork(Object obj) {
            getCheckFreeSpaceInfo();
            return null;
        }
    }

    private void getCheckFreeSpaceInfo() {
        try {
            setWaitCursor(true);
            // Asks the wizard's delegate for free space on the mount points, then shows the
            // returned disk-space list in a dialog together with the master server from the wizard
            // info.
            FreeSpaceOnMountPointList freeSpaceOnMountPointList = getCollectLogWizard().getSupportValetDelegate().checkFreeSpaceOnMountPoints();
            setWaitCursor(false);
            CheckFreeSpaceInfo info = new CheckFreeSpaceInfo(
                    getCollectLogWizardInfo().getMasterServer(), "Unknown",
                    freeSpaceOnMountPointList.getDiskspace());
            CheckFreeSpaceDialog dlg = new CheckFreeSpaceDialog(
                    getCollectLogWizard(), info);
            dlg.setVisible(true);

        } catch (PortalException e) {
            e.printStackTrace();
            AttentionDialog.showMessageDialog(
                    getCollectLogWizard(), e.getMessage(), ERROR_Check_Free_Space,
                    0);
        }
    }

    private void fireCollectLog(CollectLogSummaryInfo collectLogSummaryInfo) {
        // Stays null when the remote call throws, so the catch block records a null status.
        CollectUploadStatus status = null;

        try {
            status = getCollectLogWizard().getSupportValetDelegate().fireCollectUploadLog(collectLogSummaryInfo);
            getCollectLogWizardInfo().setStatus(status);
            // Clearing the message after a successful call replaces any error left by an earlier
            // attempt.
            getCollectLogWizardInfo().setErrorMessage("");
        } catch (PortalException e) {
            // For example, with exception text "timeout" the message is ERROR_Collect_Logs, a
            // blank line, then "timeout"; that same string is logged, shown in a dialog and saved
            // in the wizard info.
            String errorMessage = ERROR_Collect_Logs + "\n\n" + e.getMessage();
            CollectLogWizard.debugPrint(errorMessage);
            AttentionDialog.showMessageDialog(
                    getCollectLogWizard(), errorMessage, DG_Collect_Upload_Logs,
                    2);
            getCollectLogWizardInfo().setStatus(status);
            getCollectLogWizardInfo().setErrorMessage(errorMessage);
        }
    }

}
