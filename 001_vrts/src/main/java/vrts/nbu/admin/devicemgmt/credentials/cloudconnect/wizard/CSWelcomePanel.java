/*
 * Builds the wizard's first page: welcome text, disk-system text and instructions stacked in one
 * GridBagLayout column, then three bullet items and an empty filler row. There is no previous
 * step. Moving next sets the device type option in the shared wizard info to 1 and returns step 2.
 * That option later makes the summary panel show its cloud storage summary and pick its back step
 * from the option-dependent branches.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;

/**
 * CS_WelcomePanel
 * This Panel displays the welcome page of the Wizard
 */
public class CSWelcomePanel extends CloudStorageServerWizardPanel implements LocalizedConstants  {
    private static final long serialVersionUID = 7795958911205701082L;

    /**
     *  Displays the welcome message of the Wizard
     */
    protected Component createMainPanel() {
	JPanel panel = new JPanel(new GridBagLayout());

	JPanel textPanel1 = getTextPanel(LB_CS_Wizard_Welcome_Text, 45);
	JPanel textPanel2 = getTextPanel(LB_CS_Wizard_Welcome_Text_Instrn, 45);
	JPanel textPanel5 = getTextPanel(LB_CS_Wizard_Welcome_Text_DiskSystems, 45);
	JPanel textPanel6 = getBulletPanel(LB_CS_Wizard_Welcome_Text_Bullet3);
	JPanel textPanel8 = getBulletPanel(LB_CS_Wizard_Welcome_Text_Bullet5);
	JPanel textPanel9 = getBulletPanel(LB_CS_Wizard_Welcome_Text_Bullet6);

	// The first text block spans all remaining columns; row 1 is left empty.
	GUIHelper.addTo(panel, textPanel1, 0,0,
		GridBagConstraints.FIRST_LINE_START,
		GridBagConstraints.VERTICAL,
		new Insets(20, 0, 0, 0),
		1,
		0,
		GridBagConstraints.REMAINDER,
		1);

	GUIHelper.addTo(panel, textPanel5, 0,2,
		GridBagConstraints.NORTHWEST,
		GridBagConstraints.NONE,
		new Insets(20, 0, 0, 0),
		1, 0);
	GUIHelper.addTo(panel, textPanel2, 0,3,
		GridBagConstraints.NORTHWEST,
		GridBagConstraints.NONE,
		new Insets(20, 0, 0, 0),
		1, 0);
	
	// Placement follows row numbers, not variable names: Bullet6 at row 4 comes before Bullet3 and
	// Bullet5.
	GUIHelper.addTo(panel, textPanel9, 0, 4,
		GridBagConstraints.NORTHWEST,
		GridBagConstraints.NONE,
		new Insets(10, 0, 0, 0),
		1, 0);
	
	GUIHelper.addTo(panel, textPanel6, 0, 5,
		GridBagConstraints.NORTHWEST,
		GridBagConstraints.NONE,
		new Insets(10, 0, 0, 0),
		1, 0);
	
	GUIHelper.addTo(panel, textPanel8, 0, 6,
		GridBagConstraints.NORTHWEST,
		GridBagConstraints.NONE,
		new Insets(10, 0, 0, 0),
		0, 1);

	// An empty panel takes the last row, spanning the remaining columns with vertical fill.
	JPanel spacePanel = new JPanel(new GridBagLayout());

	GUIHelper.addTo(panel, spacePanel, 0, 7,
		GridBagConstraints.LAST_LINE_START,
		GridBagConstraints.VERTICAL,
		new Insets(10, 0, 0, 0),
		0, 1,
		GridBagConstraints.REMAINDER,
		1);

	return panel;
    }

    public CSWelcomePanel(CloudStorageServerWizard stsWizard,
	    CloudStorageServerWizardInfo storageServerInfo) {
	super(0,
	      stsWizard,
	      storageServerInfo,
	      LB_WELCOME_HEADER,
	      null);
        setFooterText(vrts.nbu.LocalizedConstants.LB_To_begin_click_Next);
    }

    public int getNextPanel() {
        // Side effect on shared info: a nonzero option sends the summary panel down its cloud
        // storage branch.
        m_storageServerInfo.setDeviceTypeOption(1);
	return 2;
    }

    public int getPreviousPanel() {
	// -1 marks that there is no earlier step.
	return -1;
    }

    public void initialize(Object _obj) {
        // Only the cancel button is reset here.
        cancelButton.setText(BT_Cancel);
	cancelButton.setEnabled(true);
    }
	@Override
	public HelpTopicInfo getHelpTopicInfo() {
                String helpSet = "Cloud";
                // Created on the first call and reused afterwards.
                if (m_helpTopicInfo == null) {
                       m_helpTopicInfo =  new HelpTopicInfo(helpSet, "HZLIDD_WELCOME_PAGE");
		}
		return m_helpTopicInfo;
	}
	
}
