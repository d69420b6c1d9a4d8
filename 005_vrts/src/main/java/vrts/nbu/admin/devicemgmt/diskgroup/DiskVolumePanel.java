/*
 * Shows the disk volumes of one disk group in a table and offers a button that refreshes them.
 * Pressing that button sets the parent dialog's wait cursor and asks the delegate to sync the
 * group's volumes with EMM. The sync listener is called back later and takes care of both
 * outcomes. On success it clears the cursor and reloads the table model from the updated group. On
 * failure it clears the cursor and shows an error dialog. The fields set in the constructors are
 * shared by the layout code, the button actions and the listener.
 */
package vrts.nbu.admin.devicemgmt.diskgroup;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.devicemgmt.DiskVolumesTableModel;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.shared.HostGenderInfoProvider;

public class DiskVolumePanel extends JPanel {
    private JVButton btnUpdateReplication;
	private UIArgumentSupplier m_uiArgSup;
	private JVTablePane tablePane = null;
    private JVLabel lblDiskVolumes = null;
    private DiskVolumesTableModel m_volumesTableModel;
    private JVTable m_volumesTable;
    private NBDiskGroupInfo m_diskGroupObj;
    private IDiskGroupDelegate m_dgPortal;
    private BaseDialog parent;
	private JVButton btnCancel;
	private boolean showCancel;

    public DiskVolumePanel(UIArgumentSupplier uiArgSup, NBDiskGroupInfo diskGroupObj, IDiskGroupDelegate dgPortal, BaseDialog parent, boolean showCancel) {
		this.m_uiArgSup = uiArgSup;
    	this.m_dgPortal = dgPortal;
    	this.m_diskGroupObj = diskGroupObj;
    	this.parent = parent;   
    	this.showCancel=showCancel;
        // Must run after every field is assigned, because the layout code reads m_diskGroupObj,
        // m_uiArgSup, parent and showCancel.
        createTablePanel();
    }
	    
    
    public DiskVolumePanel(UIArgumentSupplier uiArgSup, NBDiskGroupInfo diskGroupObj, IDiskGroupDelegate dgPortal, BaseDialog parent, boolean showCancel, boolean showCreateCloudStoreVolumebtn) {
		this.m_uiArgSup = uiArgSup;
    	this.m_dgPortal = dgPortal;
    	this.m_diskGroupObj = diskGroupObj;
    	this.parent = parent;   
    	this.showCancel = showCancel;
        createTablePanel();
    }
    
    
    private void createTablePanel() {

    	   lblDiskVolumes = new JVLabel(vrts.nbu.admin.devicemgmt.LocalizedConstants.LBc_DiskVolumes);  
    	   m_volumesTableModel = new DiskVolumesTableModel(this); 
    	   tablePane = new JVTablePane(m_volumesTableModel);
           
    	   m_volumesTable = tablePane.getTable();
    	   // With auto-resize off, the columns keep their own widths instead of being squeezed to
    	   // fit the 400-pixel-wide pane.
    	   m_volumesTable.setAutoResizeMode(JVTable.AUTO_RESIZE_OFF);    	   
    	   Dimension dim  = new Dimension(400, 100);
    	   
           tablePane.setPreferredSize(dim);
           tablePane.setMaximumSize(dim);
           
           btnUpdateReplication = new JVButton(vrts.nbu.admin.devicemgmt.LocalizedConstants.LB_UpdateReplication_Button); 
           btnUpdateReplication.addActionListener(new UpdateReplicationAction());
           // Advanced-disk and cloud-enabled groups hide this button. It is still placed in the
           // button panel, but it stays invisible.
           if(m_diskGroupObj.isAdvancedDisk() || m_diskGroupObj.isCloudEnabled())
        	   btnUpdateReplication.setVisible(false);
           
           btnCancel = new JVButton(vrts.nbu.admin.devicemgmt.LocalizedConstants.BT_Cancel);
           btnCancel.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				// Cancel disposes the whole parent dialog, not just this panel.
				parent.dispose();
				
			}});
           
           setLayout(new GridBagLayout()); 
           GUIHelper.addTo(this, lblDiskVolumes, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,10,0,0), 0.0, 0.0, 1, 1);
           GUIHelper.addTo(this, tablePane, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5,10,0,10), 1.0, 1.0, 1, 1);
           JPanel buttonPanel = new JPanel(new GridBagLayout());
           // Both buttons are placed only when the host passes the version check against "7.0.1".
           // Otherwise the button panel stays empty, and Cancel is hidden even when showCancel is
           // true.
           if (HostGenderInfoProvider.isHostVersionCompatible(m_uiArgSup.getSubject(), m_uiArgSup.getServerName(), "7.0.1")) {
        	   GUIHelper.addTo(buttonPanel, btnUpdateReplication, 0, 0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(5,0,5,5), 0.0, 0.0, 1, 1);
        	   if(showCancel){
        		   GUIHelper.addTo(buttonPanel, btnCancel, 1, 0, GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5), 0.0, 0.0, 1, 1);
        	   }
           }
           GUIHelper.addTo(this, buttonPanel, 0, 2, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(0,0,0,5), 0.0, 0.0, 1, 1);
      
    }
    
    
    /**
     * Replaces all rows in the volume table. The sync listener calls this to show refreshed
     * volumes.
     */
    public void setTableModelData(DiskVolumeInfo[] diskVolumes) {
    	m_volumesTableModel.setData(diskVolumes);
    }
    
    private class UpdateReplicationAction implements ActionListener{

		@Override
		public void actionPerformed(ActionEvent e) {
			// The wait cursor is turned on before the call and is cleared only in a listener
			// callback. The call returns without waiting for the sync to finish.
			parent.setWaitCursor(true);
			m_dgPortal.syncDiskVolumeWithEMM(m_diskGroupObj, new SyncDiskGroupListener());
		} 
    } 
    
    private class SyncDiskGroupListener extends NBDGModelAdapter{
    	public void diskGroupUpdated(final NBDGModelEvent e){
			parent.setWaitCursor(false);
			// Only the first changed group in the event is read, so the event must carry at least
			// one group.
			setTableModelData(e.getChangedDGs()[0].getDiskVolumeInfoList());
    	}
    	
    	 public void portalException(final PortalExceptionEvent e) {
				parent.setWaitCursor(false);
    		 // The error dialog reuses the parent's title and shows the portal exception's status
    		 // code and messages.
    		 CommonBaseDialog.displayNBUErrorMessage(parent, parent.getTitle(),e.getPortalException().getStatusCode(), e.getPortalException().getMessages()	);
    	 }
    }
}
