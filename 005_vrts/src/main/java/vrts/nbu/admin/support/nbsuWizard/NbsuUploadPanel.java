/*
 * Wizard page that asks for a staging directory, checks it and then starts the collect-and-upload
 * request. initialize fills the field from the case detail's staging directory. On Next or Finish,
 * NbsuWizard calls validatePage and then populateInformation. validatePage rejects a bad path with
 * a dialog. populateInformation stores the trimmed path in the shared summary info and runs a
 * worker that calls the support delegate. That call's status and error message are written back
 * into the shared NbsuWizardInfo so later pages can read them.
 */
package vrts.nbu.admin.support.nbsuWizard;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.swing.BusyWorker;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.support.dto.CollectUploadStatus;
import vrts.nbu.admin.icache.support.dto.NbsuSummaryInfo;
import vrts.nbu.admin.icache.support.dto.SupportCaseDetail;
import vrts.nbu.admin.support.common.DirPathValidator;

public class NbsuUploadPanel extends NbsuWizardPanel implements vrts.nbu.LocalizedConstants
{
    private static final long serialVersionUID = 2205114278841346299L;
    /**
     * Both this field and dirPathValidator are assigned in createMainPanel, which the base
     * constructor calls before this class's constructor body runs. Giving either field an
     * initializer would overwrite the built value with null after super returns.
     */
    private CommonTextField tfStagingLoc;
    private NbsuWorker m_LoadWorker;
    private DirPathValidator dirPathValidator;

    public NbsuUploadPanel(NbsuWizard nbsuWizard, NbsuWizardInfo nbsuWizardInfo) {
        super(NbsuWizardConstants.PANEL_UPLOAD_LOGS, nbsuWizard, nbsuWizardInfo, LB_Nbsu_wizard_UploadPage_Header, LB_Nbsu_wizard_UploadPage_SubHeader);
        setFooterText(LB_To_CollectNbsu_click_Next);
        String caseId = getNbsuWizardInfo().getCaseId();
        // Writes into the same summary object the info and the base class hold, so the id travels
        // with the target path set later.
        getNbsuWizardInfo().getNbsuSummaryInfo().setId(caseId);
    }

    public int getNextPanel()
    {
        return NbsuWizardConstants.PANEL_RESULT;
    }

    public int getPreviousPanel()
    {
        return NbsuWizardConstants.PANEL_HOST_DETAILS;
    }

    public void initialize(Object _obj) {
        // The field stays empty when no case detail was supplied.
        SupportCaseDetail caseDetail = getNbsuWizardInfo().getCaseDetail();
        if (caseDetail != null) {
        	tfStagingLoc.setText(caseDetail.getStagingDir());
        }
    }

    protected void populateInformation() {
    	// Trimmed here and in validStagingLocation, so surrounding spaces neither fail validation
    	// nor reach the upload request.
    	getNbsuSummaryInfo().setTargetDirPath(tfStagingLoc.getText().trim());
    	startWorkerToPerformOp();
    }

    private void startWorkerToPerformOp() {
		// One worker is created on first use and reused on later passes through this page.
		if (m_LoadWorker == null) {
		    m_LoadWorker = new NbsuWorker();
		}
	this.setCursor(waitCursor);
    // startWork is called directly, so the upload runs on this thread and the wait cursor stays up
    // until fireNbsu returns.
    m_LoadWorker.startWork(this);
    this.setCursor(defaultCursor);
    }
    
    protected boolean validatePage() {
    	if (!validStagingLocation()) {
    		AttentionDialog.showMessageDialog(getNbsuWizard(), ERROR_Invalid_Location,
                    ST_Invalid_Input, 0);
    		tfStagingLoc.requestFocus();
    		return false;
    	}
		return true;
    }

	private boolean validStagingLocation() {
		String location = tfStagingLoc.getText().trim();
		// path rules depend on the server's platform
        if (dirPathValidator.validPathname(location, getNbsuWizardInfo().getServerRequest().getPC()) ) {
			return true;
		}
		return false;
	}

    public HelpTopicInfo getHelpTopicInfo() {
        String helpSet = "LoggingAssistant";
        
        // Built once and cached in the inherited field, so later calls return the same object.
        if (m_helpTopicInfo == null) {
			m_helpTopicInfo = new HelpTopicInfo(helpSet,
					"HZOIDD_UPLOAD_NBSU");
        }
        return m_helpTopicInfo;
    }

	@Override
	protected Component createMainPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        JPanel stagingInfo = getTextPanel(LB_StagingLocationInfo, 45 );
		
        Insets insets = new Insets(15, 0, 5, 5);
        GUIHelper.addTo(panel, stagingInfo, 0, 0, 18, 2, insets, 1.0, 0.0, 1, 1);
        insets = new Insets(5, 0, 5, 5);
        GUIHelper.addTo(panel, getStagingLocationPanel(), 0, 1, 18, 2, insets, 1.0, 1.0);
		return panel;		
	}

	private JPanel getStagingLocationPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
		CommonLabel lblStagingLoc = new CommonLabel(LBc_StagingLocation);
        tfStagingLoc = new CommonTextField("", 25);
		// The same validator instance is attached to the text field and reused by
		// validStagingLocation.
		dirPathValidator = new DirPathValidator();
		tfStagingLoc.addValidator(dirPathValidator);
		
        GUIHelper.addTo(panel, lblStagingLoc, 0, 0, 18,
                0, new Insets(0, 0, 0, 0), 0.0,
                0.0, 1, 1);
		
        Insets insets = new Insets(0, 5, 0, 0);
        GUIHelper.addTo(panel, tfStagingLoc, 1, 0, 18, 2,
                insets, 1.0, 0.0, 1, 1);
		return panel;
	}
	
    /**
     * On success, stores the returned status and sets the error message to "". On PortalException,
     * it logs and shows the failure, stores a null status and keeps the composed message, so a
     * non-empty message marks a failed call. The exception is not rethrown, so the wizard still
     * moves on.
     */
    private void fireNbsu(NbsuSummaryInfo NbsuSummaryInfo)
    {
        CollectUploadStatus status = null;
        try {
            status = getNbsuWizard().getSupportValetDelegate().fireCollectUploadNbsu(NbsuSummaryInfo);
            getNbsuWizardInfo().setStatus(status);
            getNbsuWizardInfo().setErrorMessage("");
        }
        catch (PortalException e) {
            String errorMessage = ERROR_Collect_Nbsu + "\n\n"
                    + e.getMessage();
            NbsuWizard.debugPrint(errorMessage);
            AttentionDialog.showMessageDialog(getNbsuWizard(), errorMessage,
                    DG_Collect_Upload_Nbsu,
                    2);
            getNbsuWizardInfo().setStatus(status);
            getNbsuWizardInfo().setErrorMessage(errorMessage);
        }
    }
	
    /**
     * Only startWork does anything. It always returns null and leaves the finish and interrupt
     * callbacks empty.
     */
    class NbsuWorker
	implements BusyWorker
{

    public void workFinished(Object returnValue)
    {
    }

    public void workInterrupted()
    {
    }

    public Object startWork(Object obj)
    {
    	NbsuUploadPanel.this.fireNbsu(NbsuUploadPanel.this.getNbsuSummaryInfo());
        return null;
    }
}
}
