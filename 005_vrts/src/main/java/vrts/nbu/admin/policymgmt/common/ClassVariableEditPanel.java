package vrts.nbu.admin.policymgmt.common;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.EventListenerList;

import vrts.common.swing.JVButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.ABOLicenseVerifier;
import vrts.nbu.admin.BackupCopyDestinationDialog;
import vrts.nbu.admin.BackupCopyDestinationValidator;
import vrts.nbu.admin.IDataClassificationSelectionProvider;
import vrts.nbu.admin.StorageUnitDataEnumeration;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.StorageUnitSelectionProvider;
import vrts.nbu.admin.VolumePoolFilter;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.misc.dto.AnyAvailableStorageUnitData;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitGroup;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.BackupCopyTypeStrings;
import vrts.shared.NBUConstants;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Provides a standard implementation for data class, storage unit and volume
 * pool selection for the *SelectionPanel variants of edit panels.
 */
public abstract class ClassVariableEditPanel extends ClassVariableBaseEditPanel
    implements NBUConstants,
               PropertyChangeListener,
               StorageUnitDataProvider,
               VolumePoolListProvider,
               LocalizedString,
               StorageUnitSelectionProvider,
               IStorageServiceListProvider
{

    /**
     * Property names passed to firePanelPropertyChange and matched in propertyChange(). Renaming
     * one breaks that dispatch.
     */
    public static final String SELECTED_STORAGE_UNIT_CHANGED  = "selectedStorageUnit";
    public static final String SELECTED_DATA_CLASS_CHANGED    = "selectedDataclassification";
    public final static String MULTIPLE_COPIES_SELECTION_CHANGED = "multipleCopies";

    /** any available storage unit data */
    protected final static AnyAvailableStorageUnitData ANY_AVAILABLE_DATA =
                                         new AnyAvailableStorageUnitData();


    /** multiple copies enabled indicator */
    protected JCheckBox  multipleCopiesCheckbox;
    protected JVButton copiesConfigurationButton;

    private BackupCopyDestinationDialog copyDestinationDialog = null;

    private BackupCopyDestinationDialog initializedCopyDestinationDialog = null;

    /**
     * The NBU argument supplier.
     */
    protected UIArgumentSupplier argumentSupplier;

    // local variables
    private IStorageUnitData selectedStorageUnit = null;
    private String selectedDataClass = null;
    private int copyCount = 0;
    /**
     * Copy count held while multiple copies is off; -1 when none is held.
     */
    private int saveCopyCount = -1;
    private String[] storageUnits = null;
    private String[] volumePools = null;
    private String[] shareGroups = null;
    private boolean[] failOnError = null;

    // declared data providers
    /** storage unit data provider */
    protected StorageUnitDataProvider storageUnitProvider = null;

    /** volume pool list provider */
    private VolumePoolListProvider volumePoolProvider = null;

    /** storage service data provider */
    protected IStorageServiceListProvider m_StorageServiceListProvider = null;


    /** listens to buttons */
    protected ActionListener actionListener = null;


    /**
     * Create a <code>ClassVariableEditPanel</code> object.
     *
     * @param  boPanel the back up policies view
     * @param  volProvider the provider of volume pool lists for selected
     * storage units
     * @param  ssProvider the provider of storage service lists
     */
    public ClassVariableEditPanel(
        BackupPoliciesView         boPanel,
        VolumePoolListProvider     volProvider,
        IStorageServiceListProvider     ssProvider)
    {
        super(boPanel);
        argumentSupplier = boPanel.getUIArgumentSupplier();
        volumePoolProvider = volProvider;
        m_StorageServiceListProvider = ssProvider;
    }


    /**
     * Reset all settings to their defaults.
     */
    public void reset() {
        debugPrintln(DEBUG_LEVEL,"super.reset()");
        super.reset();

        // Only the initialization marker is cleared. The dialog object is kept, but the next
        // Configure click runs init() on it again instead of resetToDefaults().
        initializedCopyDestinationDialog = null;
        storageUnits = null;
        volumePools = null;
        failOnError = null;
        // -1 means no copy count is saved, so multipleCopiesSelectionChanged() has nothing to
        // restore.
        saveCopyCount = -1;
    }


    /**
     * Get the failOnError settings.
     *
     * @return  an array of booleans indicating if failure is acceptable
     * for the corresponding copy.
     */
    public boolean[] getFailOnError()
    {
        // While multiple copies is not selected the per-copy failure settings are hidden: callers
        // get null even if an array was stored.
        if (!isMultipleCopiesSelected()) {
            return null;
        }
        return failOnError;
    }


    /**
     * Set the array of booleans with the fail on error values for copies.
     *
     * @param			fail
     */
    public void setFailOnError(boolean[] fail)
    {
        // Stored as a clone, so later changes to the caller's array do not reach this panel.
        failOnError = BackupPoliciesUtil.cloneArray(fail);
    }

    /**
     * Get an array of booleans where <code>true</code> indicates continued
     * operation if the corresponding copy fails and <code>false</code>
     * indicates that a failure of that copy terminates the backup.
     *
     */
    protected boolean[] getContinueOnFailure()
    {
        // Each entry is the inverse of failOnError. For example, {true, false} becomes {false,
        // true}.
        return BackupPoliciesUtil.invertArray(failOnError);
    }


    protected String format(String pattern, String[] args)
    {
        return SharedUtil.format(pattern, args);
    }


    /**
     * Get all storage units for all copies.
     *
     */
    public String[] getStorageUnits()
    {
        return storageUnits;
    }


    /**
     * Set the array of storage units to the specified values.
     *
     * @param			storageUnits
     */
    protected void setStorageUnits(String[] storageUnits)
    {
        this.storageUnits = BackupPoliciesUtil.cloneArray(storageUnits);
    }



    /**
     * Set the array of volume pools to the specified values.
     *
     * @param			pools
     */
    public void setVolumePools(String[] pools)
    {
        volumePools = BackupPoliciesUtil.cloneArray(pools);
    }


    /**
     * Get all volume pools for all copies.
     *
     */
    public String[] getVolumePools()
    {
        return volumePools;
    }


    /**
     * Set the array of share groups to the specified values.
     *
     * @param			groups
     */
    public void setShareGroups(String[] groups)
    {
        shareGroups = BackupPoliciesUtil.cloneArray(groups);
    }


    /**
     * Get all share groups for all copies.
     *
     */
    public String[] getShareGroups()
    {
        return shareGroups;
    }


    /**
     * Get the total number of copies.
     *
     */
    public int getCopyCount()
    {
        return copyCount;
    }


    /**
     * Set the total number of copies. If this method is called, the
     * caller must ensure that appropriate single-copy attributes get set
     * (e.g., storage unit and volume pool).
     *
     */
    public void setCopyCount(int copyCount)
    {
        this.copyCount = copyCount;
        // Also saving the count lets a later deselect and reselect of multiple copies restore this
        // value rather than an older one.
        this.saveCopyCount = copyCount;
    }


    /** 
     * Implements common components for a backup destination panel.
     * This includes the multiple copies checkbox, configuration button
     * (when needed) and a content pane.  The content pane should be used
     * in place of adding directly to the panel itself.
     */
    public class CopyDestinationPanel extends JPanel
                                   implements BackupCopyDestinationValidator
    {

        private JPanel contentPane;
        private int leftMargin = 5;
        private int rightMargin = 5;
        private Boolean multipleCopiesSelected = Boolean.FALSE;
        private String validatorErrorString = null;
        private EventListenerList attributeListeners = null;

        // Set once the Configure button has been clicked, so callers can
        // tell that the multiple copies configuration was opened.
        private boolean configurationEnabled = false;


        /**
         * With a consumer, row 0 holds the checkbox (column 0) and the Configure button (column
         * 1), and the content pane goes in row 1 across both columns. Without one, the content
         * pane alone fills row 0 in a single column.
         */
        CopyDestinationPanel(int leftMargin,
                             int rightMargin,
                             MultipleCopiesConfigurationConsumer consumer)
        {
            // default args for GridbagConstraints
            final double xWeight = 0.5;
            final double yWeight = 0.0;
            final int    rowSpan = 1;
            final int    gapSize = 0;

            setBorder(new TitledBorder (new EtchedBorder(), /* style */
                                      DESTINATION_LABEL, /* title */
                                      TitledBorder.LEFT, /* left border*/
                                      TitledBorder.TOP /* top border */ ));

            setLayout(new GridBagLayout());

            int startRow = 0;
            int panelColSpan = 1;

            this.leftMargin = leftMargin;
            this.rightMargin = rightMargin;

            // put in the multiple copies configuration button and checkbox
            if (consumer != null) {
                // configure multiple copies checkbox
                multipleCopiesCheckbox = consumer.getMultipleCopiesCheckbox(MULTIPLE_COPIES_LABEL);
                if ( multipleCopiesCheckbox == null)
                    multipleCopiesCheckbox = new JCheckBox(MULTIPLE_COPIES_LABEL);
                // Starts unchecked, and the button starts disabled. The button is only enabled
                // after the checkbox is selected.
                multipleCopiesCheckbox.setSelected(false);

                GUIHelper.addTo(this, multipleCopiesCheckbox, 0, startRow,
                        1, rowSpan, xWeight, yWeight,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                        new Insets(5, leftMargin, 0, 0), gapSize);

                // configure button
                copiesConfigurationButton = consumer.getConfigureButton(CONFIGURE_BUTTON);
                if ( copiesConfigurationButton == null)
                    copiesConfigurationButton = new JVButton(CONFIGURE_BUTTON);
                copiesConfigurationButton.setEnabled(false);

                GUIHelper.addTo(this, copiesConfigurationButton, 1, startRow++,
                        1, rowSpan, xWeight, yWeight,
                        GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
                        new Insets(5, leftMargin, 0, rightMargin), gapSize);

                // add listeners
                addMultipleCopiesListeners(consumer);

                panelColSpan = 2;
            }

            contentPane = new JPanel();
            contentPane.setLayout(new BorderLayout());

            GUIHelper.addTo(this, contentPane, 0, startRow++,
                    panelColSpan, rowSpan, 1.0, 1.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), gapSize);
        }


        /**
         * From BackupCopyDestinationValidator.
         *
         * @param argType The parameter type code (0 = storage unit, 1 = volume pool)
         * @param copyIndex The index of the copy being validated
         * @return <code>true</code> if no incorrect parameter configuration
         *         was found.
         */
        public boolean isParameterValid( int argType,  int copyIndex)
        {
            // Cleared first so an error from an earlier call is never reported for this one.
            validatorErrorString = null;

            if (copyDestinationDialog != null)
            {
                // Only type 0 (storage unit) and 1 (volume pool) are checked. Any other type, or a
                // missing dialog, counts as valid.
                if (argType == 0)
                {
                    String selectedStorageUnit =
                            copyDestinationDialog.getSelectedStorageUnit(copyIndex);

                    validatorErrorString = validateStorageUnit(selectedStorageUnit, copyIndex);
                }
                else if (argType == 1)
                {
                    String selectedVolumePool =
                            copyDestinationDialog.getSelectedVolumePool(copyIndex);
                    String selectedStorageUnit =
                            copyDestinationDialog.getSelectedStorageUnit(copyIndex);

                    validatorErrorString =
                            validateVolumePool(selectedVolumePool, getStorageUnit(selectedStorageUnit));
                }
            }

            if (validatorErrorString != null)
                return false;
            else return true;
        }


        /**
         * From BackupCopyDestinationValidator.
         *
         * @return the last validation error, which is cleared by this call
         */
        public String getConfigurationError()
        {
            // Reading the error also clears it, so a second call returns null.
            String temp = validatorErrorString;
            validatorErrorString = null;
            return temp;
        }



        /** Creates listeners for multiple copies widgets */
        public void addMultipleCopiesListeners(final MultipleCopiesConfigurationConsumer multipleCopiesConsumer)
        {
            if (multipleCopiesConsumer != null)
            {
                // add item listener for multiple copies checkbox
                multipleCopiesCheckbox.addItemListener(new ItemListener()
                {
                    public void itemStateChanged(ItemEvent e)
                    {
                        processMultipleCopiesStateChange();
                    }
                });

                // add action listener for configuration button
                copiesConfigurationButton.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        processCopiesConfigurationButtonAction(multipleCopiesConsumer);
                    }
                });
            }
        }



        /**
         * Updates the UI based of the multiple copies active state.
         */
        protected void processMultipleCopiesStateChange()
        {
            boolean isValue =  multipleCopiesCheckbox.isSelected();
            // The event is fired before the field is updated, so listeners receive the previous
            // state as the old value.
            Boolean oldValue = multipleCopiesSelected;
            Boolean newValue = (isValue ? Boolean.TRUE : Boolean.FALSE);

            firePanelPropertyChange(MULTIPLE_COPIES_SELECTION_CHANGED, oldValue, newValue);
            multipleCopiesSelected = newValue;

            // The button follows the checkbox: it is usable only when multiple copies is both
            // checked and editable.
            boolean configButtonEnabled = isValue && multipleCopiesCheckbox.isEnabled();

            // set the default button to OK if multiple copy button was previously default
            if (!configButtonEnabled && copiesConfigurationButton.isDefaultButton())
                getParentDialog().setDefaultButton();

            copiesConfigurationButton.setEnabled(configButtonEnabled);
        }



        /** Handles the user clicking on the copy configuration button */
        private void processCopiesConfigurationButtonAction(
                                     MultipleCopiesConfigurationConsumer consumer)
        {
            configurationEnabled = true;

            // The dialog is built only once and then reused. init() runs on the first click and
            // again after reset(); any other click only restores its defaults.
            if (initializedCopyDestinationDialog == null)
            {
                if (copyDestinationDialog == null)
                {
                    copyDestinationDialog =
                            new BackupCopyDestinationDialog(getParentDialog(),
                                              consumer.getCopyDestinationDialogTitle(),
                                              true,
                                              consumer.getCopyDestinationDialogMode(),
                                              classNode.getClassType());
                    copyDestinationDialog.setValidator(this);
                    copyDestinationDialog.setStorageUnitDataProvider(ClassVariableEditPanel.this);
                }
                DefaultPolicyResources policyResources =
                                  (DefaultPolicyResources)classNode.getPolicyResources();
                copyDestinationDialog.init(policyResources.getServerName(), argumentSupplier);
                initializedCopyDestinationDialog = copyDestinationDialog;
            }
            else
                copyDestinationDialog.resetToDefaults();

            // initialize the dialog's parameters
            consumer.initializeCopyDestinationDialog(initializedCopyDestinationDialog);

            // register a listener with the dialog
            initializedCopyDestinationDialog.registerListeners(actionListener);

            // show the copy destination dialog
            initializedCopyDestinationDialog.setVisible(true);

            // process the results of the dialog's completion
            processCopyDestinationDialogResults(initializedCopyDestinationDialog);

            if (attributeListeners != null)
                BackupPoliciesUtil.fireAttributeChanged(attributeListeners);
        }


        public boolean isConfigurationEnabled() {
            return configurationEnabled;
        }


        /**
         * Returns the leftMargin.
         * @return int
         */
        int getLeftMargin() {
            return leftMargin;
        }


        /**
         * Returns the rightMargin.
         * @return int
         */
        int getRightMargin() {
            return rightMargin;
        }


        public void setContentPane(JComponent pane)
        {
            contentPane.add(pane, BorderLayout.CENTER);
        }
    }

    public interface MultipleCopiesConfigurationConsumer
    {
        public JCheckBox getMultipleCopiesCheckbox(String label);
        public JVButton getConfigureButton(String label);
        public String getCopyDestinationDialogTitle();
        public int getCopyDestinationDialogMode();
        public boolean isMultipleCopiesEditable();
        public void initializeCopyDestinationDialog(BackupCopyDestinationDialog dialog);
    }


    protected CopyDestinationPanel getDestinationPanel(int leftMargin,
                                                       int rightMargin,
                                           MultipleCopiesConfigurationConsumer consumer)
    {
        return new CopyDestinationPanel(leftMargin, rightMargin, consumer);
    }

    protected CopyDestinationPanel getDestinationPanel(int leftMargin,
                                                       int rightMargin)

    {
        return getDestinationPanel(leftMargin, rightMargin, null);
    }

    /**
     * Performed when the copy destination dialog is dismissed. Processes user
     * selections.
     */
    protected void processCopyDestinationDialogResults(BackupCopyDestinationDialog dialog)
    {
        if (dialog != null)
        {
            // if user pressed ok, set variables
            int resultCode = dialog.getResult();
            // Only result code 0 (OK) applies the dialog's values; any other result leaves the
            // current copy settings unchanged.
            if (resultCode == 0)
            {
                copyCount = dialog.getNumberOfCopies();
                storageUnits = dialog.getSelectedStorageUnits();
                volumePools = dialog.getSelectedVolumePools();
                shareGroups = dialog.getSelectedMediaOwners();
                boolean[] copyContinue = dialog.getContinueOnFailure();
                // The dialog reports continue-on-failure, and this panel stores the inverse. For
                // example, continue {true, false} is stored as failOnError {false, true}.
                failOnError = BackupPoliciesUtil.invertArray(copyContinue);
            }
        }
    }


    /** 
     * Sets the state of the multiple copies checkbox. 
     */
    protected void setMultipleCopiesSelected(boolean selected)
    {
        // Changing the selection here fires the checkbox item listener, so the multiple-copies
        // property change is fired as well.
        if (multipleCopiesCheckbox != null)
            multipleCopiesCheckbox.setSelected(selected);
    }


    protected boolean isStorageServiceAllowed() {
    	return ABOLicenseVerifier.isABOLicensed(argumentSupplier);
    }
    
    /**
     * Determines if multiple copies are currently enabled.
     *
     * @return  a <code>boolean</code> indicating whether multiple copies are
     * currently enabled.
     */
    protected boolean isMultipleCopiesSelected()
    {

        if (multipleCopiesCheckbox != null)
            return multipleCopiesCheckbox.isSelected();

        return false;
    }



    /** 
     * Enables or disables the multiple copies checkbox depending on whether
     * the consumer allows multiple copies to be edited.
     */
    protected void setEnabledMultipleCopies(
                     MultipleCopiesConfigurationConsumer consumer)
    {
        setEnabledMultipleCopies(consumer.isMultipleCopiesEditable());
    }

    protected void setEnabledMultipleCopies(boolean  enable)
    {
        if (multipleCopiesCheckbox != null)
        {
            // un-select multiple copies if it is not currently enabled
            if (!enable && multipleCopiesCheckbox.isSelected())
                multipleCopiesCheckbox.setSelected(false);

            multipleCopiesCheckbox.setEnabled(enable);
        }
    }


    public String[] getVolumePoolList(StorageUnitSelectionProvider selectionPanel, BackupPoliciesView boView, VolumePoolFilter vf)
    {
        // A null provider, or a NullPointerException raised inside the provider, gives an empty
        // list instead of an error.
        try
        {
            return volumePoolProvider.getVolumePoolList(selectionPanel, boView, vf);
        }
        catch (NullPointerException npe)
        {
        }

        return new String[0];
    }


    public Vector<StorageServiceInfo> fetchStorageServiceList(BackupPoliciesView boview, IDataClassificationSelectionProvider dataClassificationProvider)
    {
        return m_StorageServiceListProvider.fetchStorageServiceList(boview, dataClassificationProvider);
    }




    /**
     * Implement StorageUnitSelectionListProvider.
     *
     */
    public IStorageUnitData getSelectedStorageUnit()
    {
        String[] units = getStorageUnits();
        // Copy 1's storage unit stands for the selection. A null or empty array looks up a null
        // name.
        String storageUnit = ((units != null && units.length > 0) ? units[0] : null);
        IStorageUnitData info = (IStorageUnitData)getStorageUnit(storageUnit);
        return info;
    }



    /**
     * Implement StorageUnitDataProvider.
     *
     */
    public StorageUnitDataEnumeration enumerateStorageUnits()
    {
        StorageUnitDataEnumeration enumeration = null;
        try
        {
          // A null provider gives an empty enumeration instead of an error.
          enumeration = storageUnitProvider.enumerateStorageUnits();
        }
        catch (NullPointerException e)
        {
          // no provider: return an empty enumeration
          enumeration = new StorageUnitDataEnumeration()
          {
             public boolean hasMoreElements()
             {
               return false;
             }


             public IStorageUnitData nextElement() throws NoSuchElementException
             {
               throw new NoSuchElementException();
             }
           };
        }

        return enumeration;
    }



    public int getStorageUnitCount()
    {
        int result = 0;
        try
        {
            // A null provider reports 0 storage units.
            result = storageUnitProvider.getStorageUnitCount();
        }
        catch (NullPointerException e)
        {
        }

        return result;
    }



    public IStorageUnitData getStorageUnit(String name)
    {
        IStorageUnitData info = null;

        // With no provider, every name resolves to null.
        if (storageUnitProvider != null)
            info = storageUnitProvider.getStorageUnit(name);

        return info;
    }


    public IStorageUnitData getStorageService(String name)
    {
        IStorageUnitData info = null;

        if (m_StorageServiceListProvider != null)
            info = m_StorageServiceListProvider.getStorageService(name);

        return info;
    }

    protected void setSelectedStorageUnit(IStorageUnitData storageUnit)
    {
        if ( Debug.doDebug(DEBUG_LEVEL))
            debugPrintln(DEBUG_LEVEL,"super.setSelectedStorageUnit(): storage unit = "+storageUnit);
        
        // we must keep track of the initial selected storage unit
        if ( selectedStorageUnit == null)
            selectedStorageUnit = storageUnit;

        if ( storageUnit != null)
        {
            IStorageUnitData oldStorageUnit = selectedStorageUnit;
            selectedStorageUnit = storageUnit;
            firePanelPropertyChange(SELECTED_STORAGE_UNIT_CHANGED, 
                                    oldStorageUnit,
                                    selectedStorageUnit);
        }
    }

    protected void setSelectedDataClassification(String dataClass)
    {

        if ( Debug.doDebug(DEBUG_LEVEL))
            debugPrintln(DEBUG_LEVEL,"super.setSelectedDataClassification(): data class = "+dataClass);

        // An event fires only when the value really changes, with null treated as a value of its
        // own. Going from "x" to null fires; going from null to null does not.
        if ((selectedDataClass == null && dataClass != null) ||
                (selectedDataClass != null && !selectedDataClass.equals(dataClass)))
        {
            String oldDataClass = selectedDataClass;
            selectedDataClass = dataClass;
            firePanelPropertyChange(SELECTED_DATA_CLASS_CHANGED, 
                                    oldDataClass,
                                    selectedDataClass);
        }

    }



    /**
     * Validates a user specified volume pool name.
     *
     * @param    volPool The volume pool name.
     * @param    storageData The storage unit the volume pool is used with.
     * @return   String if error, otherwise null.
     */
    protected String validateVolumePool(String volPool, IStorageUnitData storageData)
    {
        String stuName = null;
        VolumePoolNameValidator validator = VolumePoolNameValidator.getInstance();

        // When there is no storage unit data, the name stays null and storageUnitIsDisk() returns
        // false, so the pool is validated as non-disk.
        if (storageData != null) {
            stuName = storageData.getLabel();
        }

        return validator.validate(volPool, storageUnitIsDisk(stuName));
    }

    private String validateStorageUnit(String stuName, int copyIndex)
    {
        // A non-null but blank name gets its own message with a one-based copy number: copyIndex 0
        // is reported as copy 1. A null name goes on to the normal check.
        if (stuName != null && stuName.trim().length() == 0)
            return SharedUtil.format(MULTIPLE_COPIES_BLANK_STORAGE_UNIT_NAME_MSG,
                                             new Integer(copyIndex+1));
        return validateStorageUnit(stuName);
    }


    protected String validateStorageUnit(String stuName)
    {
        IStorageUnitData stuData = null;

        // Any exception from the lookup is treated like an unknown unit, so the check runs with
        // null data.
        try {
            stuData = getStorageUnit(stuName);
        } catch (Exception ex) {}

        return validateStorageUnit(stuData);
    }


    /** 
     * Validates a storage unit for the policy that has this panel as a part.
     *
     * @param stuData The storage unit data object to be validated
     * @return errorMessage only returned if there was an error
     */
    protected abstract String validateStorageUnit( IStorageUnitData stuData);


    /** 
     * Validates a storage unit for some policy.
     *
     * @param stuData The storage unit descriptor.
     * @param performOffhostBackup The type of policy.
     * @param retainSnapshots The retain snapshots setting.
     * @param dataMoverType The appropriate data mover type setting.
     * @return Null if no error, otherwise a localized string error.
     */
    protected String validateStorageUnit( IStorageUnitData stuData,
                                          boolean performOffhostBackup,
                                          boolean retainSnapshots,
                                          boolean useDataMover,
                                          int     dataMoverType,
                                          boolean isRes,
                                          String  dataClass)
    {
        int transformedDMType = 0;

        // The data mover type is applied only for an offhost backup that uses a data mover.
        // Otherwise type 0 is checked.
        if (performOffhostBackup && useDataMover)
            transformedDMType = dataMoverType;

        // checks whether the storage unit is valid
        // for the given data mover type.

        boolean isValid =
            BackupCopyTypeStrings.isValidStorageUnit(
                stuData,
                transformedDMType
                );

        String errorMessage = null;

        if (!isValid) {
            String stuName = null;

            if (stuData != null) {
                stuName = stuData.getLabel();
            }

            // The message shows the requested dataMoverType, not the transformed one. A null label
            // is shown as the any-available text.
            errorMessage =
                SharedUtil.format(STORAGE_UNIT_NOT_ALLOWED_MSG,
                                  new Object[] { stuName != null ?
                                      stuName : ANY_AVAILABLE_STRING,
                                                       BackupCopyTypeStrings
                                      .getBackupCopyTypeString(dataMoverType),
                                                       new Integer(dataMoverType)
                });
        }

        return errorMessage;
    }


    /** 
     * Ensures that the storage unit controls are set to the proper enable state
     * depending upon whether or not the currently selected primary and/or
     * data class allows manual selection.
     */
    protected abstract void setEnabledStorageUnit();



    /**
     * Ensures that the volume pool controls are set to the proper enable state
     * depending upon whether or not the currently selected primary and/or
     * data class allows volume pool selection.
     */
    protected abstract void  setEnabledVolumePool();


    protected abstract void setEnabledShareGroup();




    public void setStorageUnitProvider(StorageUnitDataProvider provider)
    {
        storageUnitProvider = provider;
    }



    // PropertyChangeListener
    public void propertyChange(PropertyChangeEvent event)
    {

        // call the base class method to ensure any overrides are processed
        super.propertyChange(event);

        String propertyName = event.getPropertyName();

        // when a different storage unit has been selected
        if (propertyName.equals(SELECTED_STORAGE_UNIT_CHANGED))
            storageUnitChanged(event);
        // when multiple copies has changed
        else if (propertyName.equals(MULTIPLE_COPIES_SELECTION_CHANGED))
            multipleCopiesSelectionChanged();
        else if ( propertyName.equals(SELECTED_DATA_CLASS_CHANGED))
            dataClassChanged(event);
    }


    protected abstract void storageUnitChanged(PropertyChangeEvent event);

    protected abstract void dataClassChanged(PropertyChangeEvent event);

    protected void multipleCopiesSelectionChanged()
    {
        // For example, with 3 copies, deselecting saves 3 and drops the count to 1; reselecting
        // restores 3. With nothing saved (-1) and only one copy, the count is left alone.
        if (!isMultipleCopiesSelected() &&
            (copyCount > getDefaultSingleCopyCount())) {
            // Set the copy count to the single copy default and maintain
            // the original copy count so it may be restored.
            saveCopyCount = copyCount;
            copyCount = getDefaultSingleCopyCount();

        } else if (isMultipleCopiesSelected() && saveCopyCount >= 0) {
            // Restore the copy count.
            copyCount = saveCopyCount;
        }

        // Enable states are refreshed after the count changes, since they depend on the
        // multiple-copies state.
        setEnabledStorageUnit();

        setEnabledVolumePool();

        setEnabledShareGroup();
    }

    /**
     * Subclasses may override this to set the copy count used when multiple copies is off.
     */
    protected int getDefaultSingleCopyCount()
    {
        return 1;
    }

    /**
     * Returns a flag indicating if a given storage unit is a disk.
     */
    protected boolean storageUnitIsDisk(String storageUnit)
    {
        IStorageUnitData stuData;
        int selectedSUDataType;
        String members[];
        boolean isDisk = false;
        int count;

        // Returns false for a null name, a missing provider, an unknown unit, an empty group, or a
        // NullPointerException during lookup.
        if (storageUnit != null && storageUnitProvider != null) {
            try {
                stuData = storageUnitProvider.getStorageUnit(storageUnit);

                if (stuData != null) {
                    selectedSUDataType = stuData.getSUDataTypeID();

                    // -2 identifies a storage unit group
                    if (-2 == selectedSUDataType) {
                        members = ((StorageUnitGroup)stuData).getMembers();

                        // A group counts as disk only if every member does. Members are checked
                        // recursively, and the loop stops at the first non-disk member.
                        if (members != null && members.length > 0) {
                            // assume its a logical AND
                            // for disk of ALL members.

                            isDisk = true;

                            for(count = 0;
                                isDisk && count < members.length;
                                count++) {
                                isDisk = storageUnitIsDisk(members[count]);
                            }
                        }
                    } else {
                        // assumes a NON group storage unit; 0 and 6 are the disk types
                        isDisk =
                            selectedSUDataType == 0 ||
                            selectedSUDataType == 6;
                    }
                }
            } catch (NullPointerException ignore) {}
        }

        return isDisk;
    }
}
