/*
 * Shows the final wizard page, which reports whether storage server creation succeeded and names
 * the storage server from the shared wizard info. initialize fills in the status text, disables
 * Back and shows the close button. nextClicked closes this wizard and opens an NBDGWizard for the
 * same storage server.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.devicemgmt.sandiskgroupwiz.NBDGWizard;
import vrts.shared.utilities.SharedUtil;

public class CSCreationStatusPanel extends CloudStorageServerWizardPanel implements IExecuteWizardPanel, LocalizedConstants
{
	//********************
	//Members
	//********************
	private JVLabel lblOperationStatus;

	public CSCreationStatusPanel(CloudStorageServerWizard stsWizard, CloudStorageServerWizardInfo storageServerInfo)
	{
		super(8, stsWizard, storageServerInfo, LB_SS_Creation_Status_Page_Header, LB_SS_Creation_Status_Page_SubHeader );
		setFooterComponent(makeFooterPanel());
	}

	/**
	 * Two static labels are stacked in one column, with the second placed 5 pixels below the
	 * first.
	 */
	private JPanel makeFooterPanel()
	{
		JPanel footerPanel = new JPanel(new GridBagLayout());
		JVLabel lblFinishWizard = new JVLabel(LBc_Close_Wizard);
		JVLabel lblDiskPoolConfig = new JVLabel(LB_Disk_Pool_Config);

		GUIHelper.addTo(footerPanel, lblFinishWizard, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0,0,0,0), 1.0, 1.0);
		GUIHelper.addTo(footerPanel, lblDiskPoolConfig, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 0, 0, 0), 1.0, 1.0);

		return footerPanel;
	}

	protected Component createMainPanel()
	{
        JPanel mainPanel = new JPanel(new GridBagLayout());

         // Starts without text; initialize sets it.
         lblOperationStatus = new JVLabel();
         
    	GUIHelper.addTo(mainPanel, lblOperationStatus, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(20,0,0,0), 1.0, 1.0);
        return mainPanel;
	}

	public int getNextPanel()
	{
		return 0;
	}

	public int getPreviousPanel()
	{
		return -1;
	}

	/**
	 * The argument is ignored. The creation result chooses which message the storage server name
	 * is formatted into, and Back is disabled so the user cannot go back from this page.
	 */
	public void initialize(Object _obj)
	{
		String strParameter = m_storageServerInfo.getStorageServerName();
		if (m_storageServerInfo.isStorageServerCreationSuccessful())
			lblOperationStatus.setText(SharedUtil.format(LB_Storage_Server_Creation_Successful, strParameter));
		else
			lblOperationStatus.setText(SharedUtil.format(LB_Storage_Server_Creation_UnSuccessful, strParameter));
		backButton.setEnabled(false);
        showCloseButton(true);
	}

	/**
	 * Hides and disposes this wizard, then builds the NBDGWizard from the same UI argument
	 * supplier and storage server info, places it relative to the supplier's frame, and opens it
	 * with startChildOperation.
	 */
	public boolean nextClicked()
	{
		m_storageServerWizard.setVisible(false);
		m_storageServerWizard.dispose();

	    NBDGWizard wizard = NBDGWizard.getNBDGWizard(getSSWizardInfo().getUIArgumentSupplier(), getSSWizardInfo().getStorageServerInfo());
		wizard.setLocationRelativeTo(getSSWizardInfo().getUIArgumentSupplier().getFrame());
		wizard.startChildOperation();
		return false;
	}

	/**
	 * The HelpTopicInfo is built on the first call and kept in m_helpTopicInfo, so later calls
	 * return the same object.
	 */
	public HelpTopicInfo getHelpTopicInfo()
    {
        String helpSet = "Cloud";
        if(m_helpTopicInfo == null)
            m_helpTopicInfo = new HelpTopicInfo(helpSet, "HZLIDD_CSS_CREATION_PAGE");
        return m_helpTopicInfo;
    }

}
