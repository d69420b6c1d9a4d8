/*
 * Modal dialog that shows a Windows device's description and its hardware, compatible and
 * plug-and-play ids, and lets the user switch the device on or off. On construction it builds the
 * layout, then asks the client configuration portal for the device's id list in the background; a
 * refresh listener fills the two id fields when the answer comes and then removes itself. OK sends
 * a change-attributes request only when the checkbox differs from the device's active flag, and
 * shows a busy animation. A config-change listener closes the dialog once the portal reports a
 * change triggered by this device, or unblocks it on an exception. The portal and both listeners
 * are created lazily and cached in fields, so the same instance that is added can later be
 * removed.
 */
package vrts.nbu.admin.bmr;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.WindowConstants;

import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.bmr.db.DeviceIds;
import vrts.nbu.admin.bmr.db.WindowsDevice;
import vrts.nbu.admin.common.AnimationImagePanel;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientConfigurationModelAdapter;
import vrts.nbu.admin.icache.bmr.adapter.BMRConfigChangeModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRDeviceIDRefreshedEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRDeviceIdsRefreshListener;
import vrts.nbu.admin.icache.bmr.adapter.IBMRClientConfigurationDelegate;
import vrts.shared.utilities.SharedUtil;

public class WindowsDevicePropertiesDialog extends BaseDialog
        implements LocalizedConstants {

    private WindowsDevice m_windowsDevice = null;
    /**
     * Joins several ids in one text field, e.g. ids A and B become "A; B".
     */
    private static final String SEPARATOR = "; ";
    private Bmr m_bmr = null;
    private UIArgumentSupplier m_uiArgSup;
    private AnimationImagePanel m_animationButtonPanel;
    private CommonTextField m_hardwareIds = null;
    private CommonTextField m_compatibleIds = null;
    private CommonTextField m_pnpIds = null;
    private CommonCheckBox m_chkEnable = null;
    /**
     * Set only by getClientConfigPortal; the inner listeners read this field directly, which works
     * because it is filled before any listener is registered.
     */
    private IBMRClientConfigurationDelegate m_bmrClientConfigPortal = null;

    private BMRClientConfigurationModelListener m_configChangeListener = null;    
    private BMRDeviceIdsRefreshListener m_deviceIdsRefreshListener = null;


    /**
     * constructDialog must run before initPropertyFields, which writes into the text field and
     * checkbox that getPropertiesPanel creates; pack comes after the fields are filled.
     */
    public WindowsDevicePropertiesDialog(EditConfigurationDialog editConf, 
            WindowsDevice device, Bmr bmr) {
        super(editConf, true);
        m_windowsDevice = device;
        m_bmr = bmr;
        m_uiArgSup = editConf.getArgSup();
        constructDialog();
        initPropertyFields();
        pack();
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    }

    /**
     * If the checkbox still matches the device's active flag, nothing is sent and the click is
     * handled like cancel.
     */
    public void okButton_clicked() {
        //Update only if user has changed the state of the device
        if (m_windowsDevice.getActive() != m_chkEnable.isSelected()) {
            // The dialog stays blocked until a listener calls setDialogBusy(false).
            setDialogBusy(true);
            updateProperties();
        } else 
            cancelButton_clicked();
    }
    
    //Enables the UI elements needed to -
    //indicate something's going on.
    public void setDialogBusy(boolean isBusy) {
        // Busy blocks input, then shows and starts the animation; not busy reverses those steps in
        // the opposite order, and the cursor follows the flag either way.
        if (isBusy) {
            //animation background visible
            blockInput(true);
            m_animationButtonPanel.setVisible(true);
            m_animationButtonPanel.start();
        } else {
            //animation background invisible
            allowInput();
            m_animationButtonPanel.stop();
            m_animationButtonPanel.setVisible(false);
        }       
        setWaitCursor(isBusy);
    }    

    
    /**
     * Sets all the required parameters and sends it the portal to 
     * update the properties of the device
     */
    private void updateProperties() {
        // The editable config is the first Config in m_bmr.m_vConfig, and the resource name is
        // "Device" plus the device id, e.g. id 7 gives "Device7".
        DDRChangePropertiesArgSupplier changePropArgSupplier = new DDRChangePropertiesArgSupplier();
        //set the editable config object
        changePropArgSupplier.setEditableConfig((Config)Utilities.findFirstinVector(m_bmr.m_vConfig));
        //set the Windows device object
        changePropArgSupplier.setResource(m_windowsDevice);
        //set the resource name
        changePropArgSupplier.setResourceName("Device" +
                m_windowsDevice.getId());
        //set the resource type
        changePropArgSupplier.setResourceType(
                "device");
        //set the attributes
        Vector vecAttributes = new Vector();
        // A checked box yields the attribute text  "enabled=true"  with the quotes and the
        // surrounding spaces included.
        vecAttributes.add(new String(" \"" + 
                "enabled=" 
                + m_chkEnable.isSelected() + "\" "));
        changePropArgSupplier.setAttributes(vecAttributes);
        
        // The listener is registered before the request so it can receive the change event, and
        // the same cached instance is passed to the call.
        getClientConfigPortal().addClientConfigurationModelListener(
                getConfigChangeListener());

        
        getClientConfigPortal().changeResourceAttributes(changePropArgSupplier,
                getConfigChangeListener());

    }
 
    /**
     * Gets an instance of the 
     * IBMRClientConfigurationDelegate
     * @return IBMRClientConfigurationDelegate
     */
    private IBMRClientConfigurationDelegate getClientConfigPortal() {
	    // Looked up once from the server portal that belongs to the argument supplier taken from
	    // the parent dialog.
	    if (m_bmrClientConfigPortal == null) {
	
		ServerPortal serverPortal = (ServerPortal) PortalControl
						.getServerPortal(m_uiArgSup);
	
		m_bmrClientConfigPortal = serverPortal
						.getBMRClientConfigurationPortal();
	    }
	    return m_bmrClientConfigPortal;

    }
    
    /**
     * Gets the BMRClientConfigurationModelListener
     * @return BMRClientConfigurationModelListener
     */
   private BMRClientConfigurationModelListener getConfigChangeListener() {
       // One cached instance lets the inner class remove exactly the listener that
       // updateProperties added.
       if (m_configChangeListener == null) {
           m_configChangeListener = new BMRClientConfigurationModelListener();
       }
       return m_configChangeListener;
   } 
   
   private BMRDeviceIdsRefreshListener getDeviceIdsRefreshListener() {
       if (m_deviceIdsRefreshListener == null) {
           m_deviceIdsRefreshListener = new BMRDeviceIdsRefreshListenerImpl();
       }
       return m_deviceIdsRefreshListener;
   } 
      
    private class BMRClientConfigurationModelListener 
        extends BMRClientConfigurationModelAdapter {

        public void clientConfigChanged(BMRConfigChangeModelEvent  event) {

            // Only events triggered by this dialog's own device object (identity compare) end the
            // wait; other events are ignored and the listener stays registered.
            if (event.getTrigger() == m_windowsDevice) {
                setDialogBusy(false);
                m_bmrClientConfigPortal.removeClientConfigurationModelListener(
                        m_configChangeListener);
                dispose();
            }
        }
        
        /**
         * On failure the error is reported, input is unblocked and the listener removed, but the
         * dialog stays open.
         */
        public void portalException(PortalExceptionEvent event) {
            
            Utilities.handlePortalException(event, getDialog());
            setDialogBusy(false);

            m_bmrClientConfigPortal.removeClientConfigurationModelListener(
                    m_configChangeListener);

        }        
        
    }

    
    private class BMRDeviceIdsRefreshListenerImpl implements BMRDeviceIdsRefreshListener {
        
        /**
         * Splits the returned DeviceIds by getIsHardware into two SEPARATOR-joined strings, e.g.
         * hardware X and Y plus compatible Z give "X; Y" and "Z"; a null array leaves both fields
         * empty.
         */
        public void deviceIdsRefreshed(BMRDeviceIDRefreshedEvent event) {
            StringBuffer hardwareIds = new StringBuffer();
            StringBuffer compatibleIds = new StringBuffer();

            DeviceIds[] deviceIds = (DeviceIds[]) event.getSource();
            
            if (deviceIds != null) {
                for (int i = 0; i < deviceIds.length; i++) {
                    DeviceIds devId = deviceIds[i];
                    if (devId.getIsHardware()) {
                        if (hardwareIds.length() != 0) {
                            hardwareIds.append(SEPARATOR);
                        }
                        hardwareIds.append(devId.getDeviceId());
                    } else {
                        if (compatibleIds.length() != 0) {
                            compatibleIds.append(SEPARATOR);
                        }
                        compatibleIds.append(devId.getDeviceId());                      
                    }
                }
            }
            
            m_hardwareIds.setText(hardwareIds.toString());
            m_compatibleIds.setText(compatibleIds.toString());
            // Restores the cursor that initPropertyFields set to wait, then unregisters so the
            // listener handles a single answer.
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            m_bmrClientConfigPortal.removeDeviceIdsRefreshListener(
                    m_deviceIdsRefreshListener);
        }

        /**
         * On failure the error is reported, the cursor restored and the listener removed; the two
         * id fields keep their previous text.
         */
        public void portalException(PortalExceptionEvent e) {

            Utilities.handlePortalException(e, getDialog());
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            m_bmrClientConfigPortal.removeDeviceIdsRefreshListener(
                    m_deviceIdsRefreshListener);

        }

   }    
    
    /**
     * The title is formatted with the device description; the properties panel fills row 0 across
     * two columns, and row 1 holds the animation in column 0 and the buttons in column 1.
     */
    private void constructDialog () {
        setTitle(SharedUtil.format(DG_Device_Properties, 
                m_windowsDevice.getDescription()));
        Container pane = getContentPane();
        pane.setLayout(new GridBagLayout());
        int gridY = 0;
        Utilities.constrain(getPropertiesPanel(), pane, 0, gridY++,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(0,0,20,0), 1.0, 1.0, 2, 1);
        //create the progress bar
        m_animationButtonPanel = new AnimationImagePanel();
        // Hidden until setDialogBusy(true) shows it.
        m_animationButtonPanel.setVisible(false);
        Utilities.constrain(m_animationButtonPanel, pane, 0, gridY,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0,20,20,30), 1.0, 1.0, 1, 1);
        Utilities.constrain(createButtonPanel("OK", "CANCEL", "none",
                "none", "none"), pane, 1, gridY++,
                GridBagConstraints.LAST_LINE_END, GridBagConstraints.HORIZONTAL,
                new Insets(0,0,20,30), 1.0, 1.0, GridBagConstraints.REMAINDER, 1);
    }

    /**
     * Stacks label and value pairs in one column, one per row; every text field is read-only, so
     * the enable checkbox is the only input.
     */
    private JPanel getPropertiesPanel() {
        int gridY = 0;
        Insets labelInsets = new Insets(10, 20, 2, 140);
        Insets valueInsets = new Insets(0, 20, 0, 30);
        JPanel pane = new JPanel(new GridBagLayout());
        Utilities.constrain(new CommonLabel(LBc_Description), pane, 0, gridY++,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                labelInsets, 1.0, 1.0, 0, 1);
        CommonTextField descriptionVal = new CommonTextField(m_windowsDevice.
                getDescription());
        descriptionVal.setEditable(false);        
        Utilities.constrain(descriptionVal, pane, 0, gridY++,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                valueInsets, 1.0, 1.0, 0, 1);
        Utilities.constrain(new CommonLabel(LBc_Hardware_Ids), pane, 0, gridY++,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                labelInsets, 1.0, 1.0, 0, 1);
        m_hardwareIds = new CommonTextField();
        m_hardwareIds.setEditable(false);
        Utilities.constrain(m_hardwareIds, pane, 0, gridY++,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                valueInsets, 1.0, 1.0, 0, 1);
        Utilities.constrain(new CommonLabel(LBc_Compatible_Ids), pane, 0, gridY++,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                labelInsets, 1.0, 1.0, 0, 1);
        m_compatibleIds = new CommonTextField();
        m_compatibleIds.setEditable(false);
        Utilities.constrain(m_compatibleIds, pane, 0, gridY++,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                valueInsets, 1.0, 1.0, 0, 1);
        Utilities.constrain(new CommonLabel(LBc_Plug_And_Play_Ids), pane, 0, gridY++,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                labelInsets, 1.0, 1.0, 0, 1);
        m_pnpIds =new CommonTextField();
        m_pnpIds.setEditable(false);
        Utilities.constrain(m_pnpIds, pane, 0, gridY++,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                valueInsets, 1.0, 1.0, 0, 1);
        m_chkEnable = new CommonCheckBox(LB_EnableThisDevice);
        Utilities.constrain(m_chkEnable, pane, 0, gridY++,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                labelInsets, 1.0, 1.0, 0, 1);
        return pane;
    }
    
    /**
     * The pnp id and checkbox come straight from the device object, while the hardware and
     * compatible ids arrive later through the refresh listener; the checkbox state set here is
     * what okButton_clicked compares against.
     */
    private void initPropertyFields() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        getClientConfigPortal().addDeviceIdsRefreshListener(getDeviceIdsRefreshListener());
        getClientConfigPortal().fetchDeviceIdList(
                m_windowsDevice.getId(), getDeviceIdsRefreshListener());
                        
        m_pnpIds.setText(m_windowsDevice.getPnPInstanceId());
        m_chkEnable.setSelected(m_windowsDevice.getActive());
    }

    /**
     * Lets the inner listeners pass the outer dialog, since this inside them means the listener.
     */
    private BaseDialog getDialog() {
        return this;
    }
}
