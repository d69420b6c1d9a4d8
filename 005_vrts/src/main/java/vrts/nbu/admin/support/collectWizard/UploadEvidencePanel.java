/*
 * Wizard page that asks for a staging directory for collected logs, checks free space on request
 * and, when the user moves on, sends the collect-and-upload request. createMainPanel runs
 * initComponents, which creates the text field and its DirPathValidator. initialize, validatePage
 * and populateInformation therefore rely on the main panel having been built first. On leaving the
 * page, validatePage checks the path against the server's PC flag. populateInformation then writes
 * the trimmed path into the shared summary info and runs CollectLogWorker, whose status and error
 * message go back into CollectLogWizardInfo for later pages.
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

public class UploadEvidencePanel extends CollectLogWizardPanel implements vrts.nbu.LocalizedConstants {

	private static final long serialVersionUID = 2205114278841346299L;
	private CommonTextField tfStagingLoc;
    private CommonImageButton btnCheckFreeSpace;
    private CheckFreeSpaceWorker m_CheckFSWorker;
    private CollectLogWorker m_LoadWorker;
    /**
     * Same instance that filters typing in tfStagingLoc; validStagingLocation reuses it for the
     * whole-path check.
     */
    private DirPathValidator dirPathValidator;

    /**
     *
     * @param collectWizard CollectLogWizard
     * @param collectLogWizardInfo CollectLogWizardInfo
     */
    public UploadEvidencePanel(
        CollectLogWizard collectWizard,
        CollectLogWizardInfo collectLogWizardInfo
    ) {
        // Registers this page as index 3, which matches getPreviousPanel returning 2 and
        // getNextPanel returning 4.
        super(
            3,
            collectWizard,
            collectLogWizardInfo,
            LB_CollectLog_wizard_UploadPage_Header,
            LB_CollectLog_wizard_UploadPage_SubHeader
        );
        setFooterText(LB_To_Collect_Logging_click_Finish);
        // Copies the case id into the summary info once, at construction, so the object later sent
        // by fireCollectLog already carries it.
        String caseId = getCollectLogWizardInfo().getCaseId();
		this.getCollectLogWizardInfo().getCollectLogSummaryInfo().setId(caseId);
    }

    /**
     * Returns the panel shown after this one.
     * @return int
     */
    public int getNextPanel() {
        return 4;
    }

    /**
     * Returns the panel shown before this one.
     * @return int
     */
    public int getPreviousPanel() {
        return 2;
    }

    /**
     * Prefills the staging field from the case detail; with no case detail the field keeps
     * whatever text it already holds.
     */
    public void initialize(Object _obj) {
        SupportCaseDetail caseDetail = getCollectLogWizardInfo().getCaseDetail();
        if (caseDetail != null) {
            tfStagingLoc.setText(caseDetail.getStagingDir());
        }
    }

    protected void populateInformation() {
        // Trimmed the same way as in validStagingLocation, so the stored path is the text that
        // passed validation.
        getCollectLogSummaryInfo().setTargetDirPath(tfStagingLoc.getText().trim());
        startWorkerToPerformOp();
    }

	private void startWorkerToPerformOp() {
		if (null == m_LoadWorker) {
		    m_LoadWorker = new CollectLogWorker();
		}

		// startWork is a direct call, so the collect request runs on this thread and the wait
		// cursor stays until fireCollectLog returns, including after its error dialog closes.
		setCursor(waitCursor);
		m_LoadWorker.startWork(this);
		setCursor(defaultCursor);
	}


	/**
	 * Returning false and moving focus to the staging field keeps the user on this page until the
	 * path passes.
	 */
	protected boolean validatePage() {

		if (!validStagingLocation()) {
			AttentionDialog.showMessageDialog(getCollectLogWizard(),
					ERROR_Invalid_Location, ST_Invalid_Input,
					0);
			tfStagingLoc.requestFocus();
			return false;
		}
		return true;
	}

    private boolean validStagingLocation() 
    {
		String location = tfStagingLoc.getText().trim();
		// The PC flag from the server request chooses the rule: on a PC the path needs a colon at
		// index 1, as in C:\logs; otherwise it must start with a slash, as in /tmp/logs.
		if (dirPathValidator.validPathname(location, getCollectLogWizardInfo().getServerRequest().getPC()))
			return true;
		return false;
	}

	/**
     * @return HelpTopicInfo
     */
    public HelpTopicInfo getHelpTopicInfo() {
        String helpSet = "LoggingAssistant";
        if (m_helpTopicInfo == null) {

            m_helpTopicInfo = new HelpTopicInfo(helpSet, "HZOIDD_UPLOAD_LOGS");
        }
        return (m_helpTopicInfo);
    }

    /**

     * @return Component
     */
    protected Component createMainPanel() {
        initComponents();

        JPanel panel = new JPanel(new GridBagLayout());

        // Row 0 holds the explanatory text, row 1 the free-space button and row 2 the label and
        // field; only row 2 has vertical weight, so it takes any extra height.
        JPanel stagingInfo = getTextPanel(LB_StagingLocationInfo, 45);
        GUIHelper.addTo(panel, stagingInfo, 0, 0,
        			GridBagConstraints.NORTHWEST,
        			GridBagConstraints.HORIZONTAL,
        			new Insets(15,0,5,5),
        			1.0, 0, 1, 1);
        GUIHelper.addTo(panel, btnCheckFreeSpace, 0, 1,
        			GridBagConstraints.WEST,
        			GridBagConstraints.NONE,
        			new Insets(5,0,5,5),
        			1.0, 0, 1, 1);
        GUIHelper.addTo(panel, getStagingLocationPanel(), 0, 2,
        			GridBagConstraints.NORTHWEST,
        			GridBagConstraints.HORIZONTAL,
        			new Insets(5,0,5,5),
        			1.0, 1.0);
        return panel;
    }

	private void initComponents() {
		tfStagingLoc = new CommonTextField("",25);
		dirPathValidator = new DirPathValidator();
		tfStagingLoc.addValidator(dirPathValidator);

		btnCheckFreeSpace = new CommonImageButton(BT_CheckFreeSpace);
		btnCheckFreeSpace.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
			    if (null == m_CheckFSWorker) {
			        m_CheckFSWorker = new CheckFreeSpaceWorker();
			    }
			    m_CheckFSWorker.startWork(this);
			}
		});
	}

	private JPanel getStagingLocationPanel() {
		JPanel panel = new JPanel(new GridBagLayout());
		CommonLabel lblStagingLoc = new CommonLabel(LBc_StagingLocation);
		GUIHelper.addTo(panel, lblStagingLoc, 0, 0,
    			GridBagConstraints.NORTHWEST,
    			GridBagConstraints.NONE,
    			new Insets(0,0,0,0),
    			0, 0, 1, 1);
		GUIHelper.addTo(panel, tfStagingLoc, 1, 0,
    			GridBagConstraints.NORTHWEST,
    			GridBagConstraints.HORIZONTAL,
    			new Insets(0,5,0,0),
    			1.0, 0, 1, 1);
		return panel;
	}

	/**
	 * startWork only calls getCheckFreeSpaceInfo and returns null; workFinished and
	 * workInterrupted do nothing.
	 */
	class CheckFreeSpaceWorker implements BusyWorker {
		public CheckFreeSpaceWorker() {}
		/**
		 * @see vrts.common.swing.BusyWorker#startWork(Object)
		 */
		public Object startWork(Object obj) {
			getCheckFreeSpaceInfo();
			return null;
	    }
		/**
		 * @see vrts.common.swing.BusyWorker#workFinished(Object)
		 */
		public void workFinished(Object returnValue) {
		}

		/**
		 * @see vrts.common.swing.BusyWorker#workInterrupted()
		 */
		public void workInterrupted() {
		}
	}

	private void getCheckFreeSpaceInfo() {
        try {
                    // The wait cursor covers only the server call and is cleared before the dialog
                    // is built; the catch clears it as well.
                    setWaitCursor(true);
                    FreeSpaceOnMountPointList freeSpaceOnMountPointList =
                            getCollectLogWizard().getSupportValetDelegate().checkFreeSpaceOnMountPoints();
                    setWaitCursor(false);

                    // The host name comes from the wizard info, the second argument is the fixed
                    // text Unknown and the disk-space list comes from the server reply.
                    CheckFreeSpaceInfo info = new CheckFreeSpaceInfo(
                            getCollectLogWizardInfo().getMasterServer(), "Unknown", freeSpaceOnMountPointList.getDiskspace()
                            );

                    CheckFreeSpaceDialog dlg = new CheckFreeSpaceDialog( getCollectLogWizard(), info );
                    dlg.setVisible(true);

        } catch (PortalException e) {
                    setWaitCursor(false);
                    e.printStackTrace();
                    AttentionDialog.showMessageDialog(getCollectLogWizard(),
                            e.getMessage(), ERROR_Check_Free_Space, 0);
        }

	}


	/**
	 * Lets populateInformation start fireCollectLog through the BusyWorker interface; startWork
	 * returns null and the finish and interrupt callbacks do nothing.
	 */
	class CollectLogWorker implements BusyWorker {
		public CollectLogWorker() {}
		/**
		 * @see vrts.common.swing.BusyWorker#startWork(Object)
		 */
		public Object startWork(Object obj) {
	
			fireCollectLog(getCollectLogSummaryInfo());
			return null;
	    }
		/**
		 * @see vrts.common.swing.BusyWorker#workFinished(Object)
		 */
		public void workFinished(Object returnValue) {
		}

		/**
		 * @see vrts.common.swing.BusyWorker#workInterrupted()
		 */
		public void workInterrupted() {
		}
	}	

	/**
	 * On success the returned status is stored and the error message is cleared to an empty
	 * string. On PortalException the status stays null, and the message is shown in a dialog and
	 * stored, so later pages can tell the outcome from these two fields.
	 */
	private void fireCollectLog(CollectLogSummaryInfo collectLogSummaryInfo) {
		CollectUploadStatus status = null;
		String errorMessage = null;
	    try {
	
	        status =
	                getCollectLogWizard().getSupportValetDelegate().fireCollectUploadLog(collectLogSummaryInfo);
	        getCollectLogWizardInfo().setStatus(status);
			getCollectLogWizardInfo().setErrorMessage("");
	
	    } catch (PortalException e) {
	    	// A server error text E becomes ERROR_Collect_Logs, a blank line, then E.
	    	errorMessage = ERROR_Collect_Logs + "\n\n" + e.getMessage();
	    	CollectLogWizard.debugPrint(errorMessage);

	        AttentionDialog.showMessageDialog(getCollectLogWizard(),
	        					errorMessage, DG_Collect_Upload_Logs, 2 );
	
			getCollectLogWizardInfo().setStatus(status);
			getCollectLogWizardInfo().setErrorMessage(errorMessage);
	    }
	}

}
