package vrts.nbu.admin.bmr;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.ZFSPOOL_DEVICE_TYPE;
import vrts.nbu.admin.bmr.db.ZfsStoragePool;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRConfigChangeModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRDDRLayoutsModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRDDRLayoutsModelListener;
import vrts.nbu.admin.icache.bmr.adapter.IBMRClientConfigurationDelegate;
import vrts.shared.utilities.SharedUtil;

/**
 * Wizard that maps a ZFS storage pool onto disks and slices of the editable configuration. The
 * viable layouts are fetched before the wizard is shown.
 */
public class ZfsStoragePoolMapWizard extends BMRBaseFormattedWizard
{
     /**
     * Constructor
     * @param editConf reference to the parent dialog
     * @param vg the ZFS storage pool to be mapped
     */
    public ZfsStoragePoolMapWizard(EditConfigurationDialog editConf, ZfsStoragePool vg)
    {   
        // NUM_PANELS must equal the number of panels added in addWizardPanels.
        super(editConf,
	      SharedUtil.getImage(URL_GF_WaterDGMapping), 
              NUM_PANELS,
              ZFS_StoragePoolMappingWizard,
              vg);
    }
    
    /**
     * Override of the abstract method from BaseFormattedWizard;
     * responsible for adding each wizard panel (in proper order).
     */
    protected void addWizardPanels()
    {
        // The order matters: getDDRWizArgSup reads panel 1 as ZfsPoolLayoutPanel and panel 2 as
        // ZfsDiskSlicesPanel.
        addWizardPanel(new DDRWizardIntro (this, WIZ_ZfsPoolMapHeader));
        addWizardPanel(new ZfsPoolLayoutPanel (this));
        addWizardPanel(new ZfsDiskSlicesPanel(this));
    }

    /**
     * Build the argument supplier used to list the layouts.
     */
    protected DDRVolWizArgSup getDDRWizArgSupForListLayout()
    {
        DDRVolWizArgSup argSup = new DDRVolWizArgSup();
        argSup.setResourceLabel(VolFind.getResourceLabel(getSourceObject(), null));
        argSup.setListLayouts (true);
        argSup.setResource(getSourceObject());
        argSup.setEditableConfigObj(getEditableConfigObj());
        return argSup;
    }

    /**
     * Build the argument supplier; unless listing layouts, it also carries
     * the disks and layout selected in the wizard panels.
     */
    protected DDRVolWizArgSup getDDRWizArgSup(boolean listLayout) 
    {
        DDRVolWizArgSup argSup = new DDRVolWizArgSup();
        argSup.setResourceLabel(VolFind.getResourceLabel(getSourceObject(), null));
        argSup.setResource(getSourceObject());
        argSup.setEditableConfigObj(getEditableConfigObj());

	// When only listing layouts, this returns before any panel is read. That lets showWizard call
	// it before the panels have been shown.
	if(listLayout)
	{
	    argSup.setListLayouts (true);
	    return argSup;
	}

	argSup.setListLayouts (listLayout);

    	// The cache, spare, log and selected disks all come from the disk slices panel at index 2.
    	argSup.setCacheDisks(((ZfsDiskSlicesPanel)
                                  ((ZfsDiskSlicesPanel)getWizard().
                                      getPanel(2)))
                                      .getSelectedCacheDisks());
    	argSup.setSpareDisks(((ZfsDiskSlicesPanel)
                                  ((ZfsDiskSlicesPanel)getWizard().
                                      getPanel(2)))
                                      .getSelectedSpareDisks());
    	argSup.setLogDisks(((ZfsDiskSlicesPanel)
                                  ((ZfsDiskSlicesPanel)getWizard().
                                      getPanel(2)))
                                      .getSelectedLogDisks());
   	argSup.setSelDisks(((ZfsDiskSlicesPanel)
                                  ((ZfsDiskSlicesPanel)getWizard().
                                      getPanel(2)))
                                      .getSelectedDisks());
	
        // The layout string is built from the integer chosen in panel 1.
        int layoutInt = ((ZfsPoolLayoutPanel)getWizard().getPanel(1))
                                      .getSelectedLayoutInt();
        argSup.setLayoutString(DDRWizardHelper.getLayoutString(getSourceObject(), layoutInt));
	// setCopies is called only for layout value 2. For every other layout the copy count is left
	// unset.
	if(layoutInt == 2)
	{ // this layout takes a number of copies
	    argSup.setCopies(((ZfsDiskSlicesPanel)
                                  ((ZfsDiskSlicesPanel)getWizard().
                                      getPanel(2)))
                                      .getNumCopies());
	}
	return argSup;
    }
    
    /**
     * Before actually laying out wizard... fetch the data for all of the
     * wizard panels. Once this data is returned via callbacks to the
     * MyBMRDDRLayoutsModelListener class, super.showWizard()
     * should be called.
     */
    public void showWizard()
    {
        // Get the portal
        IBMRClientConfigurationDelegate clientPortal =
            getClientConfigPortal();
        
        // Only the layout list is requested here, so no panel selections are needed yet.
        DDRVolWizArgSup argsup = getDDRWizArgSup(true);
        
        // only interested in viable layouts for now
        // (not viable disks...)
        MyBMRDDRLayoutsModelListener layoutsListener =
            new MyBMRDDRLayoutsModelListener();
            
        // The listener is registered before the fetch so the reply cannot be missed. It removes
        // itself on every completion path.
        clientPortal.addDDRLayoutsModelListener(layoutsListener);
        
        // Request the viable layouts
        clientPortal.fetchViableLayouts(argsup, layoutsListener);
        
        // The progress status is stopped in fetchedLayouts or portalException.
        m_editConf.startProgressStatus(LB_ConstructingMapWizard, true);
    }
    
    /**
     * Invoked when finish button is clicked. Responds by dispatching
     * the mapZfsStoragePool Portal API.
     */
    public void finishButton_clicked()
    {
        // Nothing is sent unless the current panel validates, and in that case the wizard stays
        // open.
        if(( (BMRBaseFormattedWizardPanel)
          getCurrentPanel()).validateOnFinish ())
        {
            // Initiate the portal command
            IBMRClientConfigurationDelegate portal =
                getClientConfigPortal();
            
            // Each finish creates and registers a fresh adapter, which removes itself once its
            // matching event arrives.
            m_bmrConfigModelAdapter = 
              new ZfsBMRClientConfigurationModelAdapter();
            
            portal.addClientConfigurationModelListener(
                m_bmrConfigModelAdapter);
            
            // disable wizard
            setWizBusy(true);

            // The wizard stays busy and the progress status stays shown until clientConfigChanged
            // receives the event for this source object.
            startProgressStatus(LB_Saving_Changes, true);
            
            sendCommand();
        }        
    }
    
    /**
     * This method is called after the layouts are fetched. It is responsible
     * for transferring control back to the wizard superclass.
     */
    private void layoutsFetched()
    {
        // This is the only place the wizard is actually displayed, and it runs only after
        // m_viableLayouts has been filled and sorted.
        super.showWizard();
    }
    
    /**
     * Getter for the layouts fetched. This method is called from the 
     * wizard panel's to get the potential layouts
     */
    public int[] getViableLayouts()
    {
        // Null until the layouts are fetched, then sorted in ascending order.
        return m_viableLayouts;
    }
    
    /**
     * Get the ZFS storage pool object being mapped
     */
    public ZfsStoragePool getZFSPoolObject()
    {
        return (ZfsStoragePool)m_sourceObj;
    }

    /**
     * Retrieve a compatible vector of disks that can be used in 
     * the mapping
     */
    protected Vector getDisksVector()
    {
        Vector vector = new Vector();
        // Disks are listed first, then slices.
        vector.addAll(getEditableConfig().m_vSolarisDisk);
        vector.addAll(getEditableConfig().m_vSolarisSlice);
        return vector;
    }

    /**
     * Perform the command of sending the map operation to the portal
     */
    protected void sendCommand()
    {
        
        // Passing false makes the argument supplier carry the disk and layout selections from the
        // panels.
        m_bmrClientConfigPortal.mapZfsStoragePool(getDDRWizArgSup(false),
            m_bmrConfigModelAdapter);
    }
       
    /**
     * Listens to the fetched ZFS storage pool layouts. Handles a 
     * few additional UI interactions to display errors and
     * remove this class from the ClientConfigurationDelegate.
     */
    class MyBMRDDRLayoutsModelListener
       implements BMRDDRLayoutsModelListener
    {
        MyBMRDDRLayoutsModelListener()
        {
        }
        
        public void fetchedLayouts( BMRDDRLayoutsModelEvent event )
        {
            // Bail if unrelated event. Do not remove listener, however,
            //  since there may be an outstanding event for which we 
            // are waiting.

            if ( event.getTrigger() != getSourceObject() )
            {
                return;
            }

            // Progress is stopped only for the event triggered by this wizard's source object.
            m_editConf.stopProgressStatus();
            String[] viableLayouts = event.getViableLayouts();
          
            // The layout strings issued by the server are stored as
            // integers for sorting and easy identification
            if ( viableLayouts.length == 0 )
            {
                // An empty layout list means the pool cannot be mapped. The error is reported and
                // the wizard is disposed without ever being shown.
                AttentionDialog.showMessageDialog(
                                                     m_editConf,
                                                     ERROR_NotEnoughDisksForMapOp,
                                                     DG_BMRMgt,
                                                     JOptionPane.ERROR_MESSAGE
                                                 );
                removeListener();
                dispose();
                    
                return;
            }
          
            m_viableLayouts = new int[viableLayouts.length];
            
            try
            {
                for ( int i = 0; i <  viableLayouts.length ; i++ )
                {
                    // Each layout string from the server is converted to its integer value. One
                    // failure aborts the whole wizard.
                    Integer val = new Integer(ZFSPOOL_DEVICE_TYPE.getIntVal(viableLayouts[i]));
                        
                    m_viableLayouts[i]=val.intValue();
                }
            }
            catch ( Exception e )
            {
                e.printStackTrace(); 
                AttentionDialog.showMessageDialog(
                                                 m_editConf,
                                                 vrts.shared.LocalizedConstants.ERR_Exception_Occurred_Check_Log,
                                                 DG_BMRMgt,
                                                 JOptionPane.ERROR_MESSAGE
                                              );
                removeListener();
                dispose();
                    
                return;
            }
        
            // Sorting gives the panels the layouts in ascending numeric order.
            Arrays.sort(m_viableLayouts);
            // The listener is removed before the wizard is shown, so later layout events are
            // ignored.
            removeListener();
            layoutsFetched();
        }
    
        public void portalException(PortalExceptionEvent exceptionEvent)
        {
            // On a portal error the wizard reports it, removes its listener, stops progress and is
            // disposed without being shown.
            Utilities.handlePortalException( exceptionEvent,
                                   m_editConf );
  
            removeListener();
            m_editConf.stopProgressStatus();
            dispose();
        }

        private void removeListener()
        {
            getClientConfigPortal().removeDDRLayoutsModelListener( this );
        }
    }
    
    class ZfsBMRClientConfigurationModelAdapter extends
                            MyBMRClientConfigurationModelAdapter
    {
        ZfsBMRClientConfigurationModelAdapter ()
        {
            super();
        }
            
        public void clientConfigChanged( BMRConfigChangeModelEvent event )
        {
            // make sure it's the correct trigger
            if (event.getTrigger() != m_sourceObj)
                return;
            
            // enable wizard
            setWizBusy(false);
            
            // The listener is removed on the first matching event, whether or not a configuration
            // came back.
            stopProgressStatus();
            
            m_bmrClientConfigPortal.removeClientConfigurationModelListener(
                m_bmrConfigModelAdapter);

            // The wizard is cleaned up only when the event carries a refreshed configuration.
            // Otherwise it stays open and is enabled again.
            Bmr refrConfig = event .getConfigQueryTree();
            
            if(refrConfig != null)
                ZfsStoragePoolMapWizard.this.cleanup();
        }
    }
    
    /**
     * Specifies the number of panels (or steps) that will be
     * involved in the wizard process.
     */
    private static final int NUM_PANELS                     = 3;

    /**
     * Layout integers sorted ascending, or null before the fetch completes.
     */
    private int[] m_viableLayouts;
}
