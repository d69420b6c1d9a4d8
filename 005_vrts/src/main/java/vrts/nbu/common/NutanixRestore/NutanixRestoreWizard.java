/*
 * Builds the Nutanix AHV restore wizard dialog. The constructor copies VM, server and disk details
 * from the BigDataServerData and the arg supplier into one NutanixRestoreWizardInfo. It then
 * registers the destination, configuration and summary panels, all sharing that object, and opens
 * panel 1. Finish marks the restore as fired and hides the dialog, and cancel first asks the user
 * to confirm.
 */
package vrts.nbu.common.NutanixRestore;

import java.awt.Dimension;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FormattedWizard;
import vrts.nbu.admin.icache.bar.dto.BigDataServerData;
import vrts.nbu.client.JBP.RestoreDialog;
import vrts.nbu.client.JBP.RestoreInfoObject;
import vrts.nbu.client.JBP.RestoreTreeNodeArgSupplier;

public class NutanixRestoreWizard extends FormattedWizard implements vrts.nbu.client.JBP.LocalizedConstants {

    private final static int NUM_PANELS = 4;
    private final static int WIZARD_HEIGHT = 700;
    private final static int WIZARD_WIDTH = 1000;
    private NutanixRestoreWizardInfo nutanixWizardInfo = new NutanixRestoreWizardInfo();
    private RestoreTreeNodeArgSupplier argSup;
    
    public NutanixRestoreWizard(RestoreDialog restoreDialog, Frame parent, boolean modal, RestoreTreeNodeArgSupplier argSup, BigDataServerData bigDataServerInfo) {
        
    	super(parent, true, null, NUM_PANELS, WIZARD_WIDTH, WIZARD_HEIGHT, true,
                vrts.nbu.client.JBP.LocalizedConstants.LAB_NUTANIX_AHV_RESTORE_DIALOG_TITLE);
    	nutanixWizardInfo.setWizard(this);
    	this.argSup = argSup;
    	// The info object is filled before addPanels, so every panel is constructed around an
    	// already populated object.
    	initWizardInfo(bigDataServerInfo, argSup);
        addPanels();
        super.setPreferredSize(new Dimension(
                WIZARD_WIDTH, WIZARD_HEIGHT));
        pack();
        setLocationRelativeTo(getParent());
        setResizable(true);
        // Initialize
        showWizardPanel(1, null);
	}

	private void initWizardInfo(BigDataServerData bigDataServerInfo, RestoreTreeNodeArgSupplier argSup) {
	    	// Only new images supply a VM UUID and disk container sizes. For any other image the
	    	// UUID is set to empty, which the destination panel shows as a fallback label.
	    	if (bigDataServerInfo.isNewImage())
	    		{
	    			nutanixWizardInfo.setVmUUID(bigDataServerInfo.getVmUUID());
		            nutanixWizardInfo.setDisksContainerSize(bigDataServerInfo.getDiskContainerSize());
	    		}
	    	else
	    		nutanixWizardInfo.setVmUUID("");
	        
	        nutanixWizardInfo.setVmDisplayName(argSup.getJBPConfig().getSourceClient());
            nutanixWizardInfo.setSourceApplicationServer(
                    bigDataServerInfo.getApplicationServer());
            nutanixWizardInfo.setUVM(
            		bigDataServerInfo.getUVM());
	        nutanixWizardInfo.setPolicyType(argSup.getJBPConfig().getTypeOfClient());
	        List<String> containers = NutanixRestoreWizardUtils.getBackupContainerList(bigDataServerInfo.getVmConatinerNameListRIO());
	        nutanixWizardInfo.setBkpContainerList(containers);
	        nutanixWizardInfo.setBackupHost(argSup.getJBPConfig().getRestoreTo());
	        nutanixWizardInfo.setVmMacAddresses(bigDataServerInfo.getVmMacAddr());
	        nutanixWizardInfo.setVmNetworkUUIDs(bigDataServerInfo.getVmNetworkUUID());
	        
	        // Each restore entry's file name is split on "/", and only names with exactly three
	        // parts are used, part 1 being the container and part 2 the disk id. For example,
	        // "/ctrA/d1" splits into "", "ctrA", "d1". Names with more or fewer levels are
	        // skipped.
	        for (int i=0; i<bigDataServerInfo.getVmConatinerNameListRIO().size(); i++)
	        {	
	        	String tempData =  ((RestoreInfoObject) bigDataServerInfo.getVmConatinerNameListRIO().get(i)).m_fileName;
		        String []diskInfo = tempData.split("/");
		        // expected form: <prefix>/<container>/<diskId>
		        if (diskInfo != null && diskInfo.length == 3)
		        {
		        	String containerName = diskInfo[1];
		        	String diskId = diskInfo[2];
		        	// Disk ids are grouped per container. A new list is created for a container's
		        	// first disk and the put stores it; for later disks the put re-stores the same
		        	// list.
		        	List<String> diskIds = nutanixWizardInfo.getContainerDisksMap().get(containerName);
		        	if (diskIds == null)
		        		diskIds = new ArrayList<String>();
		        	diskIds.add(diskId);
		        	nutanixWizardInfo.getContainerDisksMap().put(containerName, diskIds);
		        	long actualDiskSize = ((RestoreInfoObject) bigDataServerInfo.getVmConatinerNameListRIO().get(i)).m_displayFileSize.getSize();
		        	// Sizes are summed per container, so entries ctrA/d1 of size 10 and ctrA/d2 of
		        	// size 20 leave ctrA mapped to 30, with d1 and d2 in its disk list.
		        	actualDiskSize = nutanixWizardInfo.getDisksActualSize().containsKey(containerName)?nutanixWizardInfo.getDisksActualSize().get(containerName) + actualDiskSize:actualDiskSize;
		        	nutanixWizardInfo.getDisksActualSize().put(containerName, actualDiskSize);
		        }
	        }
	        
	}

	private void addPanels() {
	    	// Panels are added in page order: destination, then configuration, then summary.
	    	this.addWizardPanel(new NutanixRestoreDestinationPanel(nutanixWizardInfo, argSup));
	        this.addWizardPanel(new NutanixRestoreConfigPanel(nutanixWizardInfo, argSup));
	        this.addWizardPanel(new NutanixSummaryPanel(nutanixWizardInfo, argSup));
	    }

	 @Override
	 public void showWizardPanel(int id, Object initObject) {
	        super.showWizardPanel(id, initObject);
	    }

	 public NutanixRestoreWizardInfo getNutanixWizardInfo() {
		return nutanixWizardInfo;
	 }

	public boolean isBusy() {
		return false;
	}
	
	@Override
	public void finishButton_clicked() {
        // The success flag is set before the dialog is hidden, so it is already true once the
        // dialog stops being visible. The dialog is only hidden here, not disposed.
        nutanixWizardInfo.setRestoreFiredSuccessfully(true);
		setVisible(false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see vrts.common.utilities.FormattedWizard#cancelButton_clicked()
     */
    @Override
    public void cancelButton_clicked() {
        
        // Answering no returns at once and keeps the wizard open with its state unchanged. Only a
        // yes answer reaches the base class cancel handling.
        if (!AttentionDialog.showYesNoDialog(this,
                LB_Wizard_ConfirmCancelMsg,
                vrts.nbu.client.JBP.LocalizedConstants.Vsphere_popupDialogTitle,
                JOptionPane.YES_NO_OPTION, JOptionPane.NO_OPTION)) {
            return;
        }
        super.cancelButton_clicked();
    }

}
