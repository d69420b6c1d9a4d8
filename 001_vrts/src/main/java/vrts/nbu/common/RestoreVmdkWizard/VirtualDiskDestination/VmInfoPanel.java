/*
 * Builds two read-only Swing info panels for a virtual-disk restore flow, each a GridBagLayout
 * grid of right-aligned captions paired with value labels, and lets callers fill in the values
 * later through per-field setters. Both builder methods store their labels in the same instance
 * fields, so a setter writes to whichever panel most recently created that label. Fields built by
 * only one panel keep pointing at that panel. Every setter checks its label for null first, so
 * calls made before the matching panel exists are ignored. The one exception is the restore
 * location, which is also kept as a string and used when the summary panel is built.
 */
package vrts.nbu.common.RestoreVmdkWizard.VirtualDiskDestination;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.common.RestoreVmdkWizard.LocalizedConstants;

/**
 * Implements both constant interfaces to reach their localized caption strings and LB_Yes/LB_No by
 * simple name. It declares no constructor, so every label starts null until a create method runs;
 * only the font is set up on construction.
 */
public class VmInfoPanel implements LocalizedConstants, vrts.nbu.common.vsphereRestoreWizard.LocalizedConstants
{
	
	/**
	 * Root of the four-column grid returned by createBackupInfoPanel; replaced with a new panel on
	 * every call.
	 */
	private JPanel backupInfoPanel;
	/**
	 * Root of the two-column grid returned by createSummaryInfoPanel; replaced with a new panel on
	 * every call.
	 */
	private JPanel summaryInfoPanel;
	
	/**
	 * Each pair below is a caption built from a localized constant plus a value label that starts
	 * empty until its setter runs. When a pair appears in both panels, the field holds the label
	 * from whichever create method ran last.
	 */
	private JVLabel vCenterLabel;
	private MultilineLabel vCenterValueLabel;
	
	private JVLabel vmNameLabel;
	private MultilineLabel vmNameValueLabel;
	
	private JVLabel transportModeLabel;
	private MultilineLabel transportModeValueLabel;
	
	private JVLabel esxServerLabel;
	private JVLabel esxServerValueLabel;
	
	private JVLabel vmBIOSUUIDLabel;
	private JVLabel vmBIOSUUIDValueLabel;
	
	private JVLabel virtualMachineHostNameLabel;
	private MultilineLabel virtualMachineHostNameValueLabel;
    
    /**
     * This field is the caption, even without a Label suffix; ipAddressValue holds the text passed
     * to setIpAddress.
     */
    private JVLabel ipAddress;
	private JVLabel ipAddressValue;	
	
	private JVLabel vmInstanceUUIDLabel;
	private JVLabel vmInstanceUUIDValueLabel;
	
	/**
	 * Only the backup panel builds this pair, so setPathValue keeps reaching it even after
	 * createSummaryInfoPanel runs.
	 */
	private JVLabel pathLabel;
	private MultilineLabel pathValueLabel;
	
	/**
	 * Datacenter, resource pool, folder, recovery host, media server, restore location and
	 * power-on are built only by createSummaryInfoPanel, along with vCenter and transport mode
	 * above. Their setters therefore do nothing until that method has run once.
	 */
	private JVLabel datacenterLabel;
	private MultilineLabel datacenterValueLabel;
	
	private JVLabel resourcepoolLabel;
	private MultilineLabel resourcepoolValueLabel;
	
	private JVLabel folderLabel;
	private MultilineLabel folderValueLabel;
	
	private JVLabel recoveryhostLabel;
	private MultilineLabel recoveryhostValueLabel;
	
	private JVLabel mediaserverLabel;
	private MultilineLabel mediaserverValueLabel;

	private JVLabel restorelocationLabel;
	private JVLabel restorelocationValueLabel;
	
	/**
	 * Last value passed to setRestoreLocation. createSummaryInfoPanel reads it to build the
	 * location label, so a location set before the panel exists still appears. It starts null, and
	 * that is what the label gets if no location was set first.
	 */
	private String restoreLocation = null;
	
	private JVLabel poweronLabel = null;
	private JVLabel poweronLabelValue= null;
    
    /**
     * One shared plain 12-point Dialog font, applied only to value labels; captions keep their
     * default font.
     */
    private Font valuefont = new Font("Dialog", Font.PLAIN, 12);

	
	/**
	 * Builds a fresh four-column grid. Columns 0 and 1 hold VM name, BIOS UUID, instance UUID and
	 * path in rows 0 to 3. Columns 2 and 3 hold host name, IP address and ESX server in rows 0 to
	 * 2, leaving the right half of row 3 empty. Every call creates new labels and overwrites the
	 * shared fields, so a previously built panel stops receiving setter updates for those pairs.
	 */
	public JPanel createBackupInfoPanel(String title){

		// Top 3, left 7, bottom 3 and right 3 pixels around each cell; this one Insets object is
		// given to every cell of the panel.
		Insets insets = new Insets(3, 7, 3, 3);
		
		backupInfoPanel = new JPanel(new GridBagLayout());
		
		// Every cell uses fill HORIZONTAL, so the caption stretches across its column, and RIGHT
		// alignment pushes its text against the value cell beside it.
		vmNameLabel = new JVLabel(VmdkRestore_VmName,SwingConstants.RIGHT);
		vmNameValueLabel = new MultilineLabel("");
		
		esxServerLabel= new JVLabel(Vsphere_esxServerLabel,SwingConstants.RIGHT);
		esxServerValueLabel= new JVLabel("");
		
		vmBIOSUUIDLabel = new JVLabel(Vsphere_biosUuidLabel,SwingConstants.RIGHT);
		vmBIOSUUIDValueLabel= new JVLabel("");
		
		vmInstanceUUIDLabel = new JVLabel(Vsphere_instanceUuidLabel,SwingConstants.RIGHT);
		vmInstanceUUIDValueLabel = new JVLabel("");
		
		virtualMachineHostNameLabel = new JVLabel(Vsphere_hostNameLabel,SwingConstants.RIGHT);
		virtualMachineHostNameValueLabel= new MultilineLabel("");


        ipAddress = new JVLabel(VmdkRestore_IPAddress, SwingConstants.RIGHT);
        ipAddressValue= new JVLabel("");	

        
        pathLabel = new JVLabel(VmdkRestore_Path,SwingConstants.RIGHT);
        pathValueLabel = new MultilineLabel("");
		
		
		GridBagConstraints gridBagConstraints = new GridBagConstraints ();
		
		// Each cell gets its own constraints object. Anchor NORTHWEST keeps a cell at the top-left
		// when another cell in the same row is taller. Because weightx is 1.0 in every column,
		// spare width is shared equally among the four columns.
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		backupInfoPanel.add(vmNameLabel, gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		backupInfoPanel.add(vmNameValueLabel, gridBagConstraints);
		vmNameValueLabel.setFont(valuefont);
		
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		backupInfoPanel.add(vmBIOSUUIDLabel, gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		backupInfoPanel.add(vmBIOSUUIDValueLabel, gridBagConstraints);
		vmBIOSUUIDValueLabel.setFont(valuefont);
		
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		backupInfoPanel.add(vmInstanceUUIDLabel, gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		backupInfoPanel.add(vmInstanceUUIDValueLabel, gridBagConstraints);
		vmInstanceUUIDValueLabel.setFont(valuefont);
		
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		// Row 3 of the left half is the path, which only this panel shows.
		backupInfoPanel.add(pathLabel, gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		backupInfoPanel.add(pathValueLabel, gridBagConstraints);
		pathValueLabel.setFont(valuefont);
		
			
		// The right-hand pairs start again at row 0 in columns 2 and 3, so each row shows two
		// pairs side by side. For example, row 1 holds BIOS UUID on the left and IP address on the
		// right.
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		backupInfoPanel.add(virtualMachineHostNameLabel, gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		backupInfoPanel.add(virtualMachineHostNameValueLabel, gridBagConstraints);
		virtualMachineHostNameValueLabel.setFont(valuefont);


		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		backupInfoPanel.add(ipAddress, gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		backupInfoPanel.add(ipAddressValue, gridBagConstraints);
		ipAddressValue.setFont(valuefont);
									

		
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		// ESX server closes the right half at row 2, one row shorter than the left half.
		backupInfoPanel.add(esxServerLabel, gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		backupInfoPanel.add(esxServerValueLabel, gridBagConstraints);				
		esxServerValueLabel.setFont(valuefont);
		
		// The same panel is kept in backupInfoPanel; its values stay empty until the setters are
		// called.
		return backupInfoPanel;
	}
	
	/**
	 * Builds a fresh two-column grid with one caption-value pair per row, in order: restore
	 * location, VM name, BIOS UUID, instance UUID, host name, IP address, transport mode, recovery
	 * host, media server, vCenter, datacenter, folder, ESX server, resource pool and power-on.
	 * That gives rows 0 through 14. Like createBackupInfoPanel, it overwrites the shared label
	 * fields, so setters then update this panel for those pairs. The restore location label is
	 * seeded from restoreLocation instead of starting empty.
	 */
	public JPanel createSummaryInfoPanel(){
		// Same cell padding as the backup panel: 3 above, 7 on the left, 3 below and 3 on the
		// right.
		Insets insets = new Insets(3, 7, 3, 3);		
		summaryInfoPanel = new JPanel(new GridBagLayout());
		
		vCenterLabel= new JVLabel(VmdkRestore_SumVirtServer,SwingConstants.RIGHT);
		vCenterValueLabel= new MultilineLabel("");
		
		vmNameLabel = new JVLabel(VmdkRestore_VmName,SwingConstants.RIGHT);
		vmNameValueLabel = new MultilineLabel("");
		
		esxServerLabel= new JVLabel(Vsphere_esxServerLabel,SwingConstants.RIGHT);
		esxServerValueLabel= new JVLabel("");
		
		vmBIOSUUIDLabel = new JVLabel(Vsphere_biosUuidLabel,SwingConstants.RIGHT);
		vmBIOSUUIDValueLabel= new JVLabel("");
		
		vmInstanceUUIDLabel = new JVLabel(Vsphere_instanceUuidLabel,SwingConstants.RIGHT);
		vmInstanceUUIDValueLabel = new JVLabel("");
		
		virtualMachineHostNameLabel = new JVLabel(Vsphere_hostNameLabel,SwingConstants.RIGHT);
		virtualMachineHostNameValueLabel= new MultilineLabel("");


        ipAddress = new JVLabel(VmdkRestore_IPAddress, SwingConstants.RIGHT);
        ipAddressValue= new JVLabel("");	
        
        transportModeLabel = new JVLabel(VmdkRestore_TransferMode,SwingConstants.RIGHT);
		transportModeValueLabel = new MultilineLabel("");
		
		folderLabel = new JVLabel(VmdkRestore_Folder,SwingConstants.RIGHT);
		folderValueLabel = new MultilineLabel("");
		
		datacenterLabel = new JVLabel(VmdkRestore_SumDataCenter,SwingConstants.RIGHT);
		datacenterValueLabel = new MultilineLabel("");
		
		resourcepoolLabel = new JVLabel(VmdkRestore_SumResourcePool,SwingConstants.RIGHT);
		resourcepoolValueLabel = new MultilineLabel("");
		
		recoveryhostLabel = new JVLabel(VmdkRestore_RecoveryHost,SwingConstants.RIGHT);
		recoveryhostValueLabel = new MultilineLabel("");
		
		mediaserverLabel = new JVLabel(VmdkRestore_MediaServer,SwingConstants.RIGHT);
		mediaserverValueLabel = new MultilineLabel("");
		
		restorelocationLabel = new JVLabel(VmdkRestore_Location,SwingConstants.RIGHT);
		
		poweronLabel= new JVLabel(VmdkRestore_SumPoweron);
		poweronLabelValue = new JVLabel("");
		
		
		GridBagConstraints gridBagConstraints = new GridBagConstraints ();
		
		// Row counter. Each caption is placed at gridbagy and its value at gridbagy++, so the two
		// share a row and the counter then advances. For example, restore location uses row 0 and
		// leaves gridbagy at 1 for the VM name pair. When inserting a pair, keep the
		// caption-then-value order, or rows will shift or overlap.
		int gridbagy=0;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridbagy;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		summaryInfoPanel.add(restorelocationLabel, gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = gridbagy++;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		// This label is built here rather than with the other labels, so it picks up any
		// restoreLocation stored by an earlier setRestoreLocation call.
		restorelocationValueLabel= new JVLabel(restoreLocation);
		summaryInfoPanel.add(this.restorelocationValueLabel, gridBagConstraints);		
		this.restorelocationValueLabel.setFont(valuefont);
		
		// This reuses the value cell's constraints object instead of creating a new one.
		// GridBagLayout copies the constraints when a component is added, so overwriting each
		// field here does not move the location value placed above.
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridbagy;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		summaryInfoPanel.add(vmNameLabel, gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = gridbagy++;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		summaryInfoPanel.add(vmNameValueLabel, gridBagConstraints);
		vmNameValueLabel.setFont(valuefont);
		
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridbagy;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		summaryInfoPanel.add(vmBIOSUUIDLabel, gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = gridbagy++;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		summaryInfoPanel.add(vmBIOSUUIDValueLabel, gridBagConstraints);
		vmBIOSUUIDValueLabel.setFont(valuefont);
		
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridbagy;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		summaryInfoPanel.add(vmInstanceUUIDLabel, gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = gridbagy++;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		summaryInfoPanel.add(vmInstanceUUIDValueLabel, gridBagConstraints);
		vmInstanceUUIDValueLabel.setFont(valuefont);
			
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridbagy;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		summaryInfoPanel.add(virtualMachineHostNameLabel, gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = gridbagy++;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		summaryInfoPanel.add(virtualMachineHostNameValueLabel, gridBagConstraints);
		virtualMachineHostNameValueLabel.setFont(valuefont);


		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridbagy;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		summaryInfoPanel.add(ipAddress, gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = gridbagy++;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		summaryInfoPanel.add(ipAddressValue, gridBagConstraints);
		ipAddressValue.setFont(valuefont);
									
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridbagy;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		// Transport mode, recovery host and media server are summary-only pairs; their setters
		// have no target until this method has run.
		summaryInfoPanel.add(transportModeLabel, gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = gridbagy++;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		summaryInfoPanel.add(transportModeValueLabel, gridBagConstraints);
		transportModeValueLabel.setFont(valuefont);
		
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridbagy;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		summaryInfoPanel.add(recoveryhostLabel, gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = gridbagy++;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		summaryInfoPanel.add(recoveryhostValueLabel, gridBagConstraints);		
		recoveryhostValueLabel.setFont(valuefont);
		
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridbagy;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		summaryInfoPanel.add(mediaserverLabel, gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = gridbagy++;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		summaryInfoPanel.add(mediaserverValueLabel, gridBagConstraints);
		mediaserverValueLabel.setFont(valuefont);
		
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridbagy;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		// vCenter lands in row 9, after nine pairs have each advanced the counter once.
		summaryInfoPanel.add(vCenterLabel, gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = gridbagy++;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		summaryInfoPanel.add(vCenterValueLabel, gridBagConstraints);
		
		vCenterValueLabel.setFont(valuefont);
		
		
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridbagy;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		summaryInfoPanel.add(datacenterLabel, gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = gridbagy++;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		summaryInfoPanel.add(datacenterValueLabel, gridBagConstraints);
		datacenterValueLabel.setFont(valuefont);
		
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridbagy;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		summaryInfoPanel.add(folderLabel, gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = gridbagy++;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		summaryInfoPanel.add(folderValueLabel, gridBagConstraints);
		folderValueLabel.setFont(valuefont);
		
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridbagy;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		// Here ESX server sits near the end at row 12, whereas the backup panel puts it in the
		// right half at row 2.
		summaryInfoPanel.add(esxServerLabel, gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = gridbagy++;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		summaryInfoPanel.add(esxServerValueLabel, gridBagConstraints);
		esxServerValueLabel.setFont(valuefont);
		
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridbagy;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		summaryInfoPanel.add(resourcepoolLabel, gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = gridbagy++;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		summaryInfoPanel.add(resourcepoolValueLabel, gridBagConstraints);
		resourcepoolValueLabel.setFont(valuefont);
		
		
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridbagy;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		// Power-on is the last row, 14; after its value cell is placed, gridbagy is 15, one past
		// the final row.
		summaryInfoPanel.add(poweronLabel, gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = gridbagy++;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		summaryInfoPanel.add(poweronLabelValue, gridBagConstraints);
		
		poweronLabelValue.setFont(valuefont);
		
		// The same panel is kept in summaryInfoPanel; values other than the restore location stay
		// empty until their setters run.
		return summaryInfoPanel;
	}
	
	/**
	 * Both panels have this pair, so the text goes to whichever panel last created
	 * vmNameValueLabel. The call does nothing before either create method has run.
	 */
	public void setVmName(String vmname){
		if (vmNameValueLabel!=null){
			vmNameValueLabel.setText(vmname);
		}
	}

	/**
	 * Shows the localized unknown text in place of a host name. A later setHostName call replaces
	 * it, because the last call wins.
	 */
	public void setHostNameUnknown(){
		if (virtualMachineHostNameValueLabel!=null){
			virtualMachineHostNameValueLabel.setText(VmdkRestore_Unknown);
		}
	}

	
	/**
	 * Overwrites any unknown marker set earlier. The text goes to the host-name value of whichever
	 * panel was built last.
	 */
	public void setHostName(String hostname){
		if (virtualMachineHostNameValueLabel!=null){
			virtualMachineHostNameValueLabel.setText(hostname);
		}
	}

	
	/**
	 * The ESX server value exists in both panels, but only the most recently built one is updated.
	 */
	public void setEsxName(String esxname){
		if (esxServerValueLabel!=null){
			esxServerValueLabel.setText(esxname);
		}
	}
		
	/**
	 * The BIOS UUID is shown exactly as passed, with no formatting or checking.
	 */
	public void setBiosId(String biosid){
		if (vmBIOSUUIDValueLabel!=null){
			vmBIOSUUIDValueLabel.setText(biosid);
		}
	}
	
	/**
	 * The instance UUID is shown exactly as passed; like the BIOS UUID, it reaches only the panel
	 * built last.
	 */
	public void setInstanceId(String instanceid){
		if (vmInstanceUUIDValueLabel!=null){
			vmInstanceUUIDValueLabel.setText(instanceid);
		}
	}
	

    /**
     * Same pattern as setHostNameUnknown, for the IP address that both panels show.
     */
    public void setIpAddressUnknown(){
        if (ipAddressValue != null) {
            ipAddressValue.setText(VmdkRestore_Unknown);
        }
    }

    /**
     * A later setIpAddressUnknown call replaces this address with the unknown text.
     */
    public void setIpAddress(String ipaddr) {
        if (ipAddressValue != null) {
            ipAddressValue.setText(ipaddr);
        }
    }

	/**
	 * The path value exists only in the backup panel. This call is a no-op until
	 * createBackupInfoPanel has run, and createSummaryInfoPanel does not redirect it.
	 */
	public void setPathValue(String path){
	    if (pathValueLabel != null) {
           pathValueLabel.setText(path);
        }
    }

       

	/**
	 * Summary-only; the call is ignored unless createSummaryInfoPanel has run at least once.
	 */
	public void setvCenterServer(String vcenter){
		if (vCenterValueLabel!=null){
			vCenterValueLabel.setText(vcenter);
		}
	}	
	
	/**
	 * Folder, datacenter and resource pool follow the same rule: summary-only, and silently
	 * ignored before that panel exists.
	 */
	public void setFolder(String folder){
		if (folderValueLabel!=null){
			folderValueLabel.setText(folder);
		}
	}
	
	public void setDataCenter(String datacenter){
		if (datacenterValueLabel!=null){
			datacenterValueLabel.setText(datacenter);
		}
	}
	
	public void setResourcePool(String resourcepool){
		if (this.resourcepoolValueLabel!=null){
			this.resourcepoolValueLabel.setText(resourcepool);
		}
	}

	/**
	 * Also summary-only. The string is shown as passed, so any mapping from an internal mode to
	 * display text has to happen in the caller.
	 */
	public void setTransportMode(String transportmode){
		if (this.transportModeValueLabel!=null){
			this.transportModeValueLabel.setText(transportmode);
		}
	}
	
	/**
	 * Recovery host and media server, like the setters above, write only into the summary panel's
	 * labels.
	 */
	public void setRecoveryHost(String rechost){
		if (this.recoveryhostValueLabel!=null){
			this.recoveryhostValueLabel.setText(rechost);
		}
	}
	
	public void setMediaServer(String mediaserver){
		if (this.mediaserverValueLabel!=null){
			this.mediaserverValueLabel.setText(mediaserver);
		}
	}
	
	/**
	 * Unlike the other setters, this one also records the value, so its order relative to
	 * createSummaryInfoPanel does not matter. If called before, the value seeds the new label; if
	 * called after, it updates the label directly. A later rebuild shows the most recent value.
	 */
	public void setRestoreLocation(String restorelocation){
		if (this.restorelocationValueLabel!=null){
			this.restorelocationValueLabel.setText(restorelocation);
			
		}
		// The value is stored even when the label is null, which is what lets a call made before
		// the panel is built take effect.
		restoreLocation= restorelocation;
	}
	
	/**
	 * Maps the flag to the localized LB_Yes or LB_No text. Until this is called, the power-on
	 * value stays blank, because its label starts with empty text.
	 */
	public void setPowerOn(boolean poweron){
		if (this.poweronLabelValue!=null){
			if (poweron){
			this.poweronLabelValue.setText(LB_Yes);
			}else{
				this.poweronLabelValue.setText(LB_No);
			}
		}
	}

}
