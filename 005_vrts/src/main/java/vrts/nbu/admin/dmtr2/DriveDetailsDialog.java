/*
 * Builds a frame that shows one drive's details in a DriveDetailsPanel, with a right-aligned Close
 * button below it. The constructor gets the server portal from the argument supplier and passes
 * its host attribute delegate, the server name and a new DriveDetailsModel to the panel, so the
 * panel and the frame share one model. setDriveDetailsInfo stores the record and pushes it into
 * that model, which notifies its listeners. The frame is then repacked to fit the new content.
 */
package vrts.nbu.admin.dmtr2;

import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;

public class DriveDetailsDialog extends CommonFrame implements vrts.nbu.admin.common.LocalizedConstants
{
	DriveDetailsInfo details = null;
    DriveDetailsModel detailsModel = null;
    DriveDetailsPanel detailsPanel = null;


    public DriveDetailsDialog(UIArgumentSupplier argSupplier)
    {
        super(DG_Drive_Details);

        setLayout(new GridBagLayout());

        // The portal is resolved once here, and only its host attribute delegate is kept, inside
        // the panel.
        ServerPortal sP = PortalControl.getServerPortal(argSupplier);

        IHostAttrPortal iHostAttrPortal = sP.getHostAttrDelegate();
			
		 detailsModel = new DriveDetailsModel();
		 detailsPanel = new DriveDetailsPanel(iHostAttrPortal, argSupplier.getServerName(), detailsModel);
		
	     GUIHelper.addTo(this, detailsPanel, 0, 0, 18, 1, new Insets(14, 10, 10, 10), 1.0, 0.0);

	     
        CommonImageButton closeButton = new CommonImageButton(BT_Close);
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        buttonPanel.add(closeButton);
        GUIHelper.addTo(this, buttonPanel, 0, 1, 13, 1, new Insets(3, 0, 10, 10),
        		1.0, 1.0);
        // Close only hides the frame and does not dispose it, so the instance and its model stay
        // alive.
        closeButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                setVisible(false);
            }
        });
        
        setDefaultButton(closeButton);
        
        pack();
    }
    
    public DriveDetailsInfo getDetails()
    {
    	return details;
    }
    
    /**
     * Needs setDriveDetailsInfo to have run first, because details starts as null.
     */
    public String getDriveName()
    {
    	return details.getDriveName();
    }

    public DriveInfo getDriveInfo()
    {
    	return details.getDriveInfo();
    }

        
    /**
     * The model is told on every call, even when the same record is passed again, as
     * setSharingHostsStatus does.
     */
    public void setDriveDetailsInfo(DriveDetailsInfo details)
    {
    	this.details = details;
    	detailsModel.setData(details);
    	
    	pack();
    }

    /**
     * Replaces the sharing-host rows inside the held record and pushes it to the model again so
     * that its listeners are told. With no record yet, only the frame is repacked.
     */
    public void setSharingHostsStatus(String[][] sharingHostsStatus)
    {
    	if (details != null) 
    	{
        	details.setSharingHostsStatus(sharingHostsStatus);
        	setDriveDetailsInfo(details);   		
    	}
    	pack();
    }
}
