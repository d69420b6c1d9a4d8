/*
 * Builds a modal properties dialog that subclasses fill with an entity name, icon and properties
 * panel, and optionally sends an attribute change to the server. The constructor stores the
 * arguments, calls initialize, then constructDialog, which stacks a header, the subclass panel and
 * a button row. On OK, if the dialog is editable and the subclass supplies change arguments with
 * attributes, it validates, shows a saving animation, registers a listener with the configuration
 * portal taken from the parent EditConfigurationDialog, and sends the change. The listener closes
 * the dialog when a change event for the same resource arrives, or restores input on a portal
 * exception. Helper methods build read-only size, free-space, file-system and mount-point panels.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.nbu.admin.bmr.db.FileSystem;
import vrts.nbu.admin.bmr.db.MountPoint;
import vrts.nbu.admin.common.AnimationImagePanel;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientConfigurationModelAdapter;
import vrts.nbu.admin.icache.bmr.adapter.BMRConfigChangeModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.IBMRClientConfigurationDelegate;
import vrts.shared.utilities.SharedUtil;

/*
 * Base class for the following properties dialogs in BMR
 * 1. Disk properties
 * 2. Partition Properties dialog
 * 3. File System properties
 */

public abstract class BaseDDRPropertiesDialog 
		extends CommonDialog 
		implements LocalizedConstants, ActionListener
{
	/**
	 * Construction arguments: the parent window, the pane index and the editable flag; read by the
	 * constructor, the header, the button row and the update path.
	 */
	protected DDRPropertiesArgsSupplier m_propArgs;
	
        /**
         * A property operation to be performed
         * and further used to call server and fire
         * notification as a source of change.
         */
        protected DDRChangePropertiesArgSupplier m_DDRChangePropertiesArgSupplier = null;
        
	/**
	 * Title format, set to DG_Properties_Title before constructDialog fills in the entity name.
	 */
	protected String 
		m_DG_Title;
	/**
	 * Created in getButtonPanel; m_btnCancel stays null when the dialog is not editable, and
	 * actionPerformed matches event sources against these references.
	 */
	protected CommonImageButton 
		m_btnOK,
		m_btnCancel,
		m_btnHelp;
			
	/**
	 * Read-only value fields used by the panel helpers below.
	 */
	protected DefaultTextField 
		m_txtSize, 
		m_txtFreeSpace,
		m_txtFSType,
		m_txtMountPt;
	
	/**
	 * Package-private, and it runs initialize and the panel getters from the superclass
	 * constructor, so subclass field initializers have not yet run when those overrides execute.
	 */
	BaseDDRPropertiesDialog(DDRPropertiesArgsSupplier propArgs)
	{
	    super(propArgs.parent, true);
		
            // Must be stored before initialize and constructDialog, because getTopIconPanel and
            // getButtonPanel read m_propArgs.
            this.m_propArgs = propArgs;
            this.m_DG_Title = DG_Properties_Title;
            
            initialize();
            constructDialog();
            
            setLocationRelativeTo(propArgs.parent);
            pack();
				
            // Closing from the window frame goes through dispose, which also unregisters any
            // portal listener.
            addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    dispose();
                }
            });
	}
	
	// Builds the title of dialog
	protected String getTitle(String titleConst, String name) 
	{
        // Fills the entity name into the title format string.
        return SharedUtil.format(titleConst, name);		
	}
	
	protected void constructDialog() 
	{	
            setTitle(getTitle(m_DG_Title, getEntityName()));
            
            // Three grid rows: row 0 is the icon header, row 1 the subclass panel, which stretches
            // both ways, and row 2 the button row.
            JPanel mainPanel = new JPanel(new GridBagLayout());
            mainPanel.setBorder(BorderFactory.createEmptyBorder(10,20,10,20));

            JPanel topIconPanel = getTopIconPanel(getIconURL(), getEntityName());
            
            // The default getTopIconPanel never returns null, so this check only matters for an
            // override that returns null to drop the header.
            if (topIconPanel != null) {
                Utilities.constrain(topIconPanel, mainPanel, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 1, 1, 1, 1);
            }

           Utilities.constrain(getPropertiesPanel(), mainPanel, 0, 1,
                    GridBagConstraints.WEST, GridBagConstraints.BOTH, 
                    new Insets(0, 0, 0, 0), 
                    1, 1, 2, 1);

            JPanel jp = getButtonPanel();
            Utilities.constrain(jp, mainPanel, 0, 2,
                    GridBagConstraints.SOUTH, 
                    GridBagConstraints.HORIZONTAL, 
                    new Insets(0, 0, 0, 0), 
                    1, 0, 2, 1);
            
            getContentPane().add(mainPanel, BorderLayout.CENTER);
	}	
		
	/**
	 * Package-private abstract, so concrete dialogs must live in this package; it runs before
	 * constructDialog, so state the getters need can be prepared here.
	 */
	abstract void initialize();
	
	protected abstract String getEntityName();
	protected abstract URL getIconURL();
	protected abstract JPanel getPropertiesPanel();
	/**
	 * Header layout: icon in column 0, the name in column 1 of row 0, and the Source or Mapped
	 * label under the name in row 1.
	 */
	protected JPanel getTopIconPanel(URL url, String name)
	{
            JPanel topPanel = new JPanel(new GridBagLayout());
            
            CommonLabel 
                lblIcon = new CommonLabel(new ImageIcon(url));
           
            Utilities.constrain(lblIcon, topPanel, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10,0,0,0), 1, 1, 1, 1);
            
            CommonLabel 
                lblName = new CommonLabel(name);           

            Utilities.constrain(lblName, topPanel, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10,15,0,0), 1, 1, 1, 1);
            
            CommonLabel 
                lblSourceOrMapped = new CommonLabel();
            
            // pane 0 is the source pane
            if (m_propArgs.pane == 0) 
            {
                lblSourceOrMapped.setText(LB_Source);
            }
            else 
            {
                lblSourceOrMapped.setText(LB_Mapped);
            }

            Utilities.constrain(lblSourceOrMapped, topPanel, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(7,15,10,0), 1, 1, 1, 1);
            return topPanel;
	}
	
	protected JPanel getButtonPanel()
	{        
            // One row with as many columns as buttons added, all the same width; the order is OK,
            // Cancel when editable, then Help.
            JPanel jp = new JPanel(new GridLayout(1, 0, 3, 3));
            JPanel bottomButtonPanel = new JPanel(new GridBagLayout());
            
            m_btnOK = new CommonImageButton(BT_OK);
            
            m_btnOK.setActionCommand(BT_OK);
            m_btnOK.addActionListener(this);
            m_btnHelp = new CommonImageButton(BT_Help);

            m_btnHelp.setActionCommand(BT_Help);
            m_btnHelp.addActionListener(this);
            
            jp.add(m_btnOK);
            
            // only if property is editable, cancel button will be 
            // added
            if ( m_propArgs.editable ) {
            
                m_btnCancel = new CommonImageButton(BT_Cancel);
                
                m_btnCancel.setActionCommand(BT_Cancel);
                m_btnCancel.addActionListener(this);
                jp.add(m_btnCancel);
            }
            
            jp.add(m_btnHelp);
            // Pressing Enter activates OK.
            setDefaultButton(m_btnOK);

            // The animation and status label start hidden and empty, and they are created only
            // here, so start/stopProgressStatus rely on constructDialog having built this panel.
            animationPanel = new AnimationImagePanel();
            animationPanel.setVisible(false);
                        
            lblStatus = new CommonLabel();
            
            Utilities.constrain(animationPanel, bottomButtonPanel, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0, 1, 1);
            Utilities.constrain(lblStatus, bottomButtonPanel, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0,10,0,0), 1, 0, 1, 1);
            Utilities.constrain(jp, bottomButtonPanel, 2, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0, 1, 1);
            bottomButtonPanel.setBorder(BorderFactory.createEmptyBorder(20, 0, 10 , 0));
            
            return bottomButtonPanel;
	}
	
        // gives the operation pending status
        public boolean isUpdateNeeded() {
            
            // Cached in the field because updateValues and the listener read the same supplier
            // later. Returns false for a null supplier, null attributes or an empty attribute
            // collection, and in each case OK just closes the dialog.
            m_DDRChangePropertiesArgSupplier = this.getDDRChangePropertiesArgSupplier();
            
            // update attributes required if
            // m_DDRChangePropertiesArgSupplier is not null and
            // has attributes to change.
            if(m_DDRChangePropertiesArgSupplier != null
                    &&
               m_DDRChangePropertiesArgSupplier.getAttributes() != null
                    && 
               !m_DDRChangePropertiesArgSupplier.getAttributes().isEmpty()) {
                
                    return true;
                
            }
            
            return false;
        }
        
	/**
	 * OK and Cancel are matched by source reference, Help by its action command.
	 */
	public void actionPerformed(ActionEvent e) {
		
            // okay button pressed
            if (e.getSource().equals(this.m_btnOK)) {

                // Is it editable & Does the property have operation perform?
                //      yes->     validate and send the changes to the server,        
                //      no->      just dispose dialog as no need to call to server
                if(m_propArgs.editable && isUpdateNeeded())
                {
                    // try to validate data, only if ok after validation 
                    // start calling for server

                    if(validateOnFinish()) {
                        // Progress starts and the listener is registered before the request is
                        // sent, so it is in place before a change event can be fired.
                        startProgressStatus();
                        createClientConfigPortalAndAddListener();
                        updateValues();
                    }
                }
                else dispose();
            }
            
            // cancel button pressed
            else if (e.getSource().equals(this.m_btnCancel)) {
                // Closes without sending anything to the server.
                dispose();
            }
            
            // help button pressed
            else if ((e.getActionCommand()).equals(BT_Help)) {
                showHelpTopic();
            }
	}
	
        /**
         * Hook for subclasses; returning false keeps the dialog open and sends nothing.
         */
        protected boolean validateOnFinish() {return true;}
	
	/**
	 * Paired with stopProgressStatus, which the listener calls on success or on a portal
	 * exception; input stays blocked until then.
	 */
	protected void startProgressStatus()
	{
            animationPanel.setVisible(true);
            animationPanel.start();         
            lblStatus.setText(LB_Saving_Changes);
	    blockInput(true);
	}
	
	protected void stopProgressStatus()
	{
            animationPanel.setVisible(false);
            animationPanel.stop();
            lblStatus.setText("");
	    allowInput();
        }
	
	/**
	 * Both created in getButtonPanel and used only by the progress methods.
	 */
	private CommonLabel lblStatus;
	private AnimationImagePanel animationPanel;
        
	/**
	* The specific derived class must have to return 
	* DDRChangePropertiesArgSupplier
	*/
        protected DDRChangePropertiesArgSupplier getDDRChangePropertiesArgSupplier() {
            // The default null turns off updates, so OK only disposes.
            return null;
        }
        
        //property operation pending
	protected void updateValues() {
            
            // Requires createClientConfigPortalAndAddListener to have run so the portal is set;
            // sends the supplier cached by isUpdateNeeded and passes the adapter that receives the
            // outcome.
            m_bmrConfigPortal.changeResourceAttributes(
                                          m_DDRChangePropertiesArgSupplier, 
                                          isConfigRefreshNeeded(), 
                                          m_bmrConfigModelAdapter);
	}
        
        /**
        *   - Derived class must have to decide whether its calling a server 
        *     involves configuration refresh.
        *   - The call to server for update properties requires refreshing 
        *     of configuration for dirty attributes or dirty DDR. As the 
        *     specific derived class knows the conscious dirty attributes
        *     which neccessiates the need for refereshing the configuration,
        *     which by default will not.
        *
        **/
        protected boolean isConfigRefreshNeeded() {
            // By default no configuration refresh is requested with the change.
            return false;
        }

	/**
	 * Null until the first OK that needs an update; dispose uses this null check to know whether a
	 * listener was added.
	 */
	private IBMRClientConfigurationDelegate 
		m_bmrConfigPortal = null;
	private MyBMRClientConfigModelAdapter 
		m_bmrConfigModelAdapter = null;
	
	private void createClientConfigPortalAndAddListener()
	{
            // Fetched and registered only once, so a second OK press after a portal exception
            // reuses the same listener instead of adding a duplicate.
            if(m_bmrConfigPortal == null ) {
                    // The update path requires the parent window to be an EditConfigurationDialog.
                    m_bmrConfigPortal = ((EditConfigurationDialog)m_propArgs.parent).getConfigPortal();
                    m_bmrConfigModelAdapter = new MyBMRClientConfigModelAdapter();
                    m_bmrConfigPortal.addClientConfigurationModelListener(m_bmrConfigModelAdapter);
            }
	}
    
	/**
	 * Inner class, so it reads and calls the enclosing dialog's fields and methods.
	 */
	class MyBMRClientConfigModelAdapter 
		extends BMRClientConfigurationModelAdapter
	{
		public void clientConfigChanged(BMRConfigChangeModelEvent event) {

                    System.out.println("Changed");

                    // Reacts only when the event's trigger is the same object as the resource
                    // being changed; any other configuration change leaves the dialog open and
                    // busy.
                    if(m_DDRChangePropertiesArgSupplier != null &&
                       event.getTrigger() == m_DDRChangePropertiesArgSupplier.getResource()) {
			
                        // call update data for derived classes to set the data in 
                        // corresponding object it works on, if any.
                        updateCache();                            

                        EditConfigurationDialog editConf = (EditConfigurationDialog) m_propArgs.parent;

                        // Just only call to Master, which in turn should call to 
                        // its particular DDR treetable object to update connection
                        // of currently active view to ddr object, for which already
                        // set from tree selection but not updated since then.          
                        editConf.getECVolumesObject().updateCurrentView(editConf.getSelectedNodeInTree());
                        
                        // Restores input before closing; dispose also removes this listener from
                        // the portal.
                        stopProgressStatus();
                        dispose();
                    }
		}
		
		/**
		 * On failure the dialog stays open with input restored, so the user can edit and press OK
		 * again.
		 */
		public void portalException(PortalExceptionEvent event) {
                    Utilities.handlePortalException(event, getDialog());                 
                    stopProgressStatus();
                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));           
		}		
	}	
	
	/**
	 * Hook called before the parent's current view is refreshed; empty by default.
	 */
	protected void updateCache() {
	    // might have to update corresponding Drives, Partitions or 
	    // Filesystems objects in terms of name & size changes         
	}
	
        /**
         * Unregisters only if a portal was obtained, then closes the window.
         */
        public void dispose() {
            if(m_bmrConfigPortal != null ) {
                m_bmrConfigPortal.removeClientConfigurationModelListener(m_bmrConfigModelAdapter);
            }
            super.dispose();
        }
        
        /**
         * Gives the inner listener the dialog itself, since this inside the adapter refers to the
         * adapter.
         */
        public CommonDialog getDialog() {return this;}
        
	/**
	 * No help topic by default; subclasses override.
	 */
	protected void showHelpTopic() {}

	/**
	 * Stacks four rows: size label, size value, free-space label, free-space value. Negative
	 * inputs are clamped first, so a size of -1 is shown as Utilities.sizeToString(0).
	 */
	protected JPanel getSizeFreeSpacePanel(long size, long freeSpace)
	{
            Insets labelInsets = new Insets(10,0,0,0);
            Insets valueInsets = new Insets(0,0,0,0);
                    
            JPanel jp = new JPanel();
            jp.setLayout(new GridBagLayout());
            
            int gridy = 0;
            
            if(size < 0)
                size = 0;
            
            if(freeSpace < 0)
                freeSpace = 0;
            
            CommonLabel 
                lblSize = new CommonLabel(LBc_Size);
            
            Dimension
                prefSize = new Dimension(lblSize.getPreferredSize());
            
            // Widens the first label to 250 pixels, which sets the minimum width of the single
            // column.
            prefSize.width = 250;
            lblSize.setPreferredSize(prefSize);
            
            Utilities.constrain(lblSize, jp, 0, gridy, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 1, 1, 1, 1);
			
            m_txtSize = new DefaultTextField();
            m_txtSize.setText(Utilities.sizeToString(size));
            
            m_txtSize.setEditable(false);
            Utilities.constrain(m_txtSize, jp, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets, 1, 1, 1, 1);

            CommonLabel 
                lblFreeSpace = new CommonLabel(LBc_Free_Space);
            
            Utilities.constrain(lblFreeSpace, jp, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 1, 1, 1, 1);

            DefaultTextField 
                m_txtFreeSpace = new DefaultTextField();
            m_txtFreeSpace.setText(Utilities.sizeToString(freeSpace));
            m_txtFreeSpace.setEditable(false);
            
            Utilities.constrain(m_txtFreeSpace, jp, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets, 1, 1, 1, 1);

            return jp;
	}
	
	/**
	 * A null file system or mount point shows LB_None in its field instead.
	 */
	protected JPanel getFSMountPointPanel(FileSystem fs , MountPoint mountPt) 
	{
	    Insets labelInsets = new Insets(10,0,0,0);
	    Insets valueInsets = new Insets(0,0,0,0);
	            
	    JPanel jp = new JPanel();
	    jp.setLayout(new GridBagLayout());
	    
	    int gridy = 0;

            String fsTypeStr = LB_None;

            if ( fs != null ) {
                // Turns the file system's type code into its display string.
                fsTypeStr = BMRConstants.getFSTypeString(fs.getType());
            }

            String mountPtLocation = LB_None;

            if ( mountPt != null ) {
                mountPtLocation = mountPt.getLocation();
            }
	    
	    CommonLabel 
	    	lblFS = new CommonLabel(LBc_File_System);
	    
	    Dimension
	    	prefSize = new Dimension(lblFS.getPreferredSize());
	    
	    // Same 250-pixel label width as the size panel, so both panels line up at the same column
	    // width.
	    prefSize.width = 250;
	    lblFS.setPreferredSize(prefSize);
	    
	    Utilities.constrain(lblFS, jp, 0, gridy, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 1, 1, 1, 1);
				
	    m_txtFSType = new DefaultTextField();
	    m_txtFSType.setText(fsTypeStr);
	    m_txtFSType.setEditable(false);

	    Utilities.constrain(m_txtFSType, jp, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets, 1, 1, 1, 1);

	    CommonLabel 
	    	lblMountPt = new CommonLabel(LBc_Mount_Point);
	    
	    Utilities.constrain(lblMountPt, jp, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 1, 1, 1, 1);

	    DefaultTextField m_txtMountPt = new DefaultTextField();
	    
	    m_txtMountPt.setText(mountPtLocation);
	    m_txtMountPt.setEditable(false);
	    
	    Utilities.constrain(m_txtMountPt, jp, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets, 1, 1, 1, 1);

	    return jp;

	}
}
