/*
 * Shows a modal dialog with read-only details of a driver package and two per-configuration
 * options: force-install (use BMR discovered) and bootable in text mode. The constructor stores
 * the editor's configuration and the package objects, then builds both panels and the
 * OK/Cancel/Help button bar. On OK, the checkbox states are compared with the ConfigPackage. If
 * either differs, the dialog blocks input, starts the animation, and registers a
 * PackageChangeListener on the lazily fetched configuration portal before calling changePackage
 * with that same listener. The listener closes the dialog when the change for this package is
 * reported, or shows a portal error and unblocks input. dispose detaches the listener.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JPanel;

import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.bmr.db.ConfigPackage;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientConfigurationModelAdapter;
import vrts.nbu.admin.icache.bmr.adapter.BMRConfigChangeModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.IBMRClientConfigurationDelegate;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * The class is used to provide Advanced package properties for MSD drivers
 */

public class AdvancedDriverPropertiesDialog extends CommonDialog
    implements LocalizedConstants{

    protected Config m_config;
    protected vrts.nbu.admin.bmr.db.Package m_package;
    protected ConfigPackage m_configPackage;
    /**
     * Created only when allowEditingBootable is true; a checked box means text mode is not
     * skipped, the inverse of the skipTextMode flag.
     */
    private CommonCheckBox m_chkBootable;
    /**
     * Created only when allowEditingUseBmrDiscovered is true; while null,
     * isUseBmrDiscoveredPropertySelected reports false.
     */
    private CommonCheckBox m_chkUseBMRDiscovered;
    /**
     * Fetched on first use by getClientConfigPortal and cached for the dialog's lifetime.
     */
    private IBMRClientConfigurationDelegate  m_bmrClientConfigPortal;
    /**
     * One instance serves as the registered model listener, the changePackage callback and the
     * listener removed in dispose.
     */
    private PackageChangeListener m_packageChangeListener;
    private AnimationStatusButtonPanel m_animationButtonPanel;
    private CommandActionListener m_commandActionListener;
    private UIArgumentSupplier m_uiArgSup;
    

    /**
     * The constructor initializes the members and creates the dialog
     *
     * @param editConf the configuration editor dialog
     * @param pkg the BMR package object
     * @param configPkg the BMR config package object
     */

    public AdvancedDriverPropertiesDialog(EditConfigurationDialog editConf, vrts.nbu.admin.bmr.db.Package pkg, 
      ConfigPackage configPkg){

        // true makes the dialog modal over the configuration editor.
        super(editConf, true);
        
        m_uiArgSup = editConf.getArgSup();        
 
        m_config = editConf.getConfig();

        m_package = pkg;

        m_configPackage = configPkg;

        // constructDialog reads m_package and m_configPackage, so those fields must be assigned
        // first.
        constructDialog();

        pack();
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);


    }

    /**
     * This method constructs the dialog.
     *
     * @returns void
     */
    private void constructDialog(){

        setTitle(SharedUtil.format(DG_DriverProperties, m_package.getName()));

        // get the content pane, layout it and add it.
        setLayout(new BorderLayout());
        JPanel mainPanel = new JPanel(new GridBagLayout());
        // Incremented per row: the read-only panel goes in row 0 and the editable panel in row 1.
        int gridy = 0;

        Utilities.constrain(getReadOnlyPropertiesPanel(), mainPanel, 0, gridy++, 
                            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1.0, 1.0, 
                            GridBagConstraints.REMAINDER, 1);

        Utilities.constrain(getEditablePropertiesPanel(), mainPanel, 0, gridy++, 
                            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1.0, 1.0, 
                            GridBagConstraints.REMAINDER, 1);

        m_animationButtonPanel = new AnimationStatusButtonPanel();
        m_commandActionListener = new CommandActionListener();
        m_animationButtonPanel.addActionListener(m_commandActionListener);
        // Makes Enter act as the OK button.
        setDefaultButton(m_animationButtonPanel.getButtonReference(AnimationStatusButtonPanel.OK_BUTTON));        
        getContentPane().add(mainPanel, BorderLayout.CENTER);
        getContentPane().add(m_animationButtonPanel, BorderLayout.SOUTH);
    }

    /**
     * This method creates and returns the panel for read-only properties of the devices
     *
     * @returns JPanel The read-only properties panel.
    */
    private JPanel getReadOnlyPropertiesPanel(){
        Insets labelInsets = new Insets(10, 20, 2, 10);
        Insets valueInsets = new Insets(0, 20, 0, 30);

        JPanel readOnlyPropsPanel = new JPanel();
        readOnlyPropsPanel.setLayout(new GridBagLayout());
        int gridy = 0;
        CommonLabel lblpackageName = new CommonLabel(LBc_Name );
        Utilities.constrain(lblpackageName, readOnlyPropsPanel, 0, gridy, 
                            GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 1.0, 1.0, 
                            1, 1);
        DefaultTextField txtPackageNameVal = new DefaultTextField(m_package.getName());
        txtPackageNameVal.setEditable(false);
        gridy++;
        Utilities.constrain(txtPackageNameVal, readOnlyPropsPanel, 0, gridy, 
                            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets, 1.0, 1.0, 
                            1, 1);
        CommonLabel lblDescription = new CommonLabel(LBc_Description);
        gridy++;
        Utilities.constrain(lblDescription, readOnlyPropsPanel, 0, gridy, 
                            GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 1.0, 1.0, 
                            1, 1);
        DefaultTextField txtDescriptionVal = new DefaultTextField(m_package.getDescription());
        txtDescriptionVal.setEditable(false);
        gridy++;
        Utilities.constrain(txtDescriptionVal, readOnlyPropsPanel, 0, gridy, 
                            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets, 1.0, 1.0, 
                            1, 1);

        CommonLabel lblDate = new CommonLabel(LBc_Date);
        gridy++;
        Utilities.constrain(lblDate, readOnlyPropsPanel, 0, gridy, 
                            GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 1.0, 1.0, 
                            1, 1);
        String dateStr = null;
        // A driver date of 0 is treated as "no date", leaving the field empty. Otherwise the value
        // is taken as seconds and multiplied as a long to get milliseconds for Date, e.g. 1000
        // becomes 1,000,000 ms.
        if(m_package.getDriverDate() != 0L){
            dateStr = ResourceTranslator.formatDate(new Date(m_package.getDriverDate()*1000L));
        }  
        DefaultTextField txtDate = new DefaultTextField(dateStr);
        txtDate.setEditable(false);
        gridy++;
        Utilities.constrain(txtDate, readOnlyPropsPanel, 0, gridy, 
                            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets, 1.0, 1.0, 
                            1, 1);

        CommonLabel lblVersion = new CommonLabel(LBc_Version);
        gridy++;
        Utilities.constrain(lblVersion, readOnlyPropsPanel, 0, gridy, 
                            GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 1.0, 1.0, 
                            1, 1);
        DefaultTextField txtVersionVal = new DefaultTextField(m_package.getVersion());
        txtVersionVal.setEditable(false);
        gridy++;
        Utilities.constrain(txtVersionVal, readOnlyPropsPanel, 0, gridy, 
                            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets, 1.0, 1.0, 
                            1, 1);
        CommonLabel lblArchitecture = new CommonLabel(LBc_Architecture);
        gridy++;
        Utilities.constrain(lblArchitecture, readOnlyPropsPanel, 0, gridy, 
                            GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 1.0, 1.0, 
                            1, 1);
        DefaultTextField txtArchitectureVal = new DefaultTextField(m_package.getArchitecture());
        txtArchitectureVal.setEditable(false);
        gridy++;
        Utilities.constrain(txtArchitectureVal, readOnlyPropsPanel, 0, gridy, 
                            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets, 1.0, 1.0, 
                            1, 1);
        return readOnlyPropsPanel;
    }
    
    /**
     * This method creates and returns the panel for the properties which are editable
     *
     * @returns JPanel The editable properties panel
    */    
    protected JPanel getEditablePropertiesPanel(){
        
        JPanel editablePanel = new JPanel(new GridBagLayout());
        int gridy = 0;
        
        // Checkbox rows use ++gridy, so they start at row 1; the unused row 0 takes no space in
        // GridBagLayout.
        if(allowEditingUseBmrDiscovered()){       
            m_chkUseBMRDiscovered = new CommonCheckBox( RB_ForceInstallDriver);
            // With no ConfigPackage, the box starts unchecked.
            if(m_configPackage != null)
                m_chkUseBMRDiscovered.setSelected(m_configPackage.getUseBmrDiscovered());
            Utilities.constrain(m_chkUseBMRDiscovered, editablePanel, 0, ++gridy, 
                                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(20, 20, 0, 30), 1.0, 1.0, 
                                GridBagConstraints.REMAINDER, 1);
        }
        
        if(allowEditingBootable()){        
            m_chkBootable = new CommonCheckBox( RB_BootableDriverTextMode);
            // Inverted: skipTextMode true shows the box unchecked.
            if(m_configPackage != null)
                m_chkBootable.setSelected(!m_configPackage.getSkipTextMode());
            Utilities.constrain(m_chkBootable, editablePanel, 0, ++gridy, 
                                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 20, 5, 30), 1.0, 1.0, 
                                GridBagConstraints.REMAINDER, 1);
        }
        
        return editablePanel;
    }
    
    /**
    * This method should determine whether bootability can be changed for this driver.
    *
    */
    protected boolean allowEditingBootable(){
        // Only device classes "scsiadapter" and "hdc" are editable, compared without case. For
        // example, "SCSIAdapter" gives true and "net" gives false.
        if(!(m_package.getDeviceClass().equalsIgnoreCase("scsiadapter")) && !(m_package.getDeviceClass().equalsIgnoreCase("hdc"))  )
            return false;
        else
            return true;
    }

    /**
    * This method should determine whether Use-BMR-Discovered driver property is to be shown or not.
    *
    */
    protected boolean allowEditingUseBmrDiscovered(){
        // Always true here; being protected and non-final, a subclass can hide the checkbox by
        // overriding it.
        return true;
    }
    
    /**
    * This method return the bootability of this driver
    *
    */
    protected final boolean isBootablePropertySelected(){
        // An absent checkbox reads as unselected.
        if(m_chkBootable != null)
            return m_chkBootable.isSelected();
        else
            return false;
    }
    
    /**
    * This method returns Use-BMR-Driver property of this driver
    *
    */
    protected final boolean isUseBmrDiscoveredPropertySelected(){
        if(m_chkUseBMRDiscovered != null)
            return m_chkUseBMRDiscovered.isSelected();
        else
            return false;
    }

    /**
    * This method returns the portal to change configuration.
    *
    */
    protected IBMRClientConfigurationDelegate  getClientConfigPortal(){
        // Looked up through the server portal from the editor's argument supplier on the first
        // call only.
        if( m_bmrClientConfigPortal == null) {
            ServerPortal serverPortal = PortalControl.getServerPortal(m_uiArgSup);
            m_bmrClientConfigPortal = serverPortal.getBMRClientConfigurationPortal();
        }
        return m_bmrClientConfigPortal;
    
    }
    
    /**
    * This method returns the PackageChangeListener for listening the package changes.
    *
    */
    protected PackageChangeListener getPackageChangeListener(){
        if(m_packageChangeListener == null){
            m_packageChangeListener = new PackageChangeListener();
        }
        return m_packageChangeListener;
    
    }
    
    /**
    * This method changes the bootablility, Use-BMR-Driver properties.
    *
    */
    private void changeProperties(){
        // add listener
        getClientConfigPortal().addClientConfigurationModelListener( getPackageChangeListener());

        // issue the command
        triggerChange();
    }
    
    /**
    * This method asks the configuration portal to change the properties.
    *
    */
    protected void triggerChange(){
        
        // null is passed when bootability is not editable. Otherwise the skip-text-mode value is
        // passed, the negation of the checkbox: checked gives false.
        Boolean bootable = null;
        if( allowEditingBootable()){
            bootable = new Boolean(!isBootablePropertySelected());
        }
        // The listener passed here is the one already registered by changeProperties, and it
        // dismisses the dialog when the change comes back.
        getClientConfigPortal().changePackage( m_config, m_package, 
                bootable,
                new Boolean(isUseBmrDiscoveredPropertySelected()),
                getPackageChangeListener());

    }
    
    /**
    * This method returns true if user has change the bootability or Use-BMR-Driver property or both properties.
    *
    */
    protected boolean isPropertyChanged(){
        if(m_configPackage != null){
            // The checkbox is inverse to skipTextMode, so equal values mean the user flipped it.
            // Example: skip true and box checked means changed. The checkbox cannot be null here,
            // because the same allow method guarded its creation.
            if(allowEditingBootable() && m_configPackage.getSkipTextMode() == m_chkBootable.isSelected()){
                return true;
            }
            // The force-install checkbox mirrors its flag directly, so any difference means a
            // change.
            if(allowEditingUseBmrDiscovered() && m_configPackage.getUseBmrDiscovered() != m_chkUseBMRDiscovered.isSelected())
                return true;
        }else
            Debug.println("AdvancedDriverPropertiesDialog: isPropertyChanged(): m_configPackage is null");
        // A null ConfigPackage, or no difference, counts as unchanged, so OK just closes the
        // dialog.
        return false;
    }
    
    private void startProgressStatus(){
        // Input stays blocked while the portal request is outstanding; stopProgressStatus
        // re-enables it.
        this.blockInput(true);
        m_animationButtonPanel.start();
    }
    
    private void stopProgressStatus(){
        this.allowInput();
        m_animationButtonPanel.stop();
    }
    
    /**
     * Gives the inner listener classes a reference to the enclosing dialog.
     */
    private CommonDialog getDialog(){
        return this;
    }
    
    public void dispose(){
        // Detaches the package listener from the portal before disposing. Calling
        // getClientConfigPortal here fetches the portal if it was never used.
        if( getClientConfigPortal() != null)
            m_bmrClientConfigPortal.removeClientConfigurationModelListener(m_packageChangeListener);
        super.dispose();
    }
    
    // local classes
    
    private class PackageChangeListener extends BMRClientConfigurationModelAdapter{
    	/**
    	* This method handles the configuration changes notifications.
    	* This method stops the progress, and disposes the dialog
    	* 
    	*
    	*/
        public void clientConfigChanged( BMRConfigChangeModelEvent event )
        {
            // Identity comparison, so notifications about other packages are ignored.
            if( event.getTrigger() == m_package ) {

                stopProgressStatus();
                // dispose also removes this listener from the portal.
                dispose();

            }
        }
        
        public void portalException( PortalExceptionEvent portalEvent){
        
            // Shows the error, then leaves the dialog open and usable so the user can retry or
            // cancel.
            Utilities.handlePortalException(portalEvent, getDialog());
            stopProgressStatus();
            getDialog().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }
    
    private class CommandActionListener implements ActionListener{
    
        public void actionPerformed( ActionEvent e )
        {
        
             // Buttons are told apart by comparing the action command with the shared localized
             // button labels.
             if(e.getActionCommand().equals(vrts.shared.LocalizedConstants.BT_OK)){
                   okClicked();
             }
             else if ( e.getActionCommand().equals( vrts.shared.LocalizedConstants.BT_Cancel ) ) {
                        cancelClicked();
             }
             else if ( e.getActionCommand().equals( vrts.shared.LocalizedConstants.BT_Help ) ) {
                        helpClicked();
             }

        }
    }
    
    /**
    * This method handles the OK button event, If property is changed it will change the property else it dispose the dialog.
    *
    */
    protected void okClicked(){
        // An unchanged dialog closes without contacting the portal. A changed one stays open until
        // the listener reports success or an error.
        if(isPropertyChanged()){
            startProgressStatus();
            changeProperties();
        }else{
            dispose();
        }
       
    }
    
    /**
    * This method shows the help topic for Advanced Package Properties
    *
    */ 
    protected void helpClicked(){
        // Opens the help topic for this dialog, parented to the dialog.
        Util.showHelpTopic( "Bmr", "BMRAdvancedMSDDriverDialog", getDialog() );
    }
    
    /**
    * This method handles the cancel button events, It disposes the dialog.
    *
    */
    protected void cancelClicked(){
        // Discards edits; nothing was sent to the portal unless OK had already started a change.
        dispose();
    }

}
