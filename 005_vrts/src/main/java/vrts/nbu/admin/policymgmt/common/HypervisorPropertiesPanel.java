/*
 * Builds a Swing panel for hypervisor snapshot options and converts between its controls and
 * frozen-image parameter sets. initializeHypervisorSnapFimParameters must run first: it resolves
 * each parameter's option list from the FimMethodInfo array, fills the consistency combo box,
 * applies provider defaults and keeps the option lists of other keys. setHypervisorDefaultValues
 * then applies a saved policy's values over those defaults. fillHypervisorFrozenImageParameters
 * reads everything back into Properties keyed by SnapArgs names. When the file-system optimization
 * feature toggle is on, two parameters live in check boxes that notify ChangeListeners; otherwise
 * they are held as plain strings.
 */
package vrts.nbu.admin.policymgmt.common;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.LocalizedParamName;
import vrts.nbu.admin.icache.FrozenImageParameter;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.hostproperties.FimParamInfo;
import vrts.nbu.admin.icache.misc.dto.SnapshotInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditAttributesPanel;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditHypervisorPanel;
import vrts.nbu.admin.policymgmt.dialogs.attributes.ParamItem;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.admin.FrozenImageLocalizedStrings;

public class HypervisorPropertiesPanel extends JPanel
    implements LocalizedString, FrozenImageConstants, FrozenImageLocalizedStrings, SnapshotParameterProvider, NBUHelpConstants
{

    private static final long serialVersionUID = 1L;
    /**
	 * Keys for dropdowns, check boxes and fields.
	 */
    public enum SnapArgs {
        vm_identifier, nameuse, Virtual_machine_backup, application_consistent, file_system_optimization, exclude_swap, snapact;
    }

    /**
     * Static, so every instance shares the supplier last passed to a constructor; the constructor
     * reads the server name from it for the feature toggle check.
     */
    private static UIArgumentSupplier m_argSupplier;

    private JPanel configurationsPanel = null;
    private JPanel optimizationPanel = null;
   
    /**
     * These two check boxes are created only when fsOptimizationFeatureOn is true, and stay null
     * otherwise, so every access to them is guarded by that flag.
     */
    private JVCheckBox   excludeDeletedBlocks ;
    private JVCheckBox   excludeSwapandPagingfiles;
    private LightComboBox vmConsistencyLevel = null;
    private DefaultArrayComboBoxModel vmConsistencyLevelModel;

    /**
     * Option list for application_consistent, set by initializeHypervisorSnapFimParameters; it
     * stays null until then, which makes setHypervisorDefaultValues skip that key and
     * getVmConsistencySelParamVal return null.
     */
    private Vector<ParamItem> vmConsistencyLevelSelParams;
    
    private FimMethodInfo[] fimMethods;
    
    private String[] snapshotMethods;
    private SnapshotInfo snapshotInfo;
   
    private SnapshotInfo selectedSnapshotInfo;
    /**
     * Decided once in the constructor; it picks whether file_system_optimization and exclude_swap
     * are held in the check boxes or in the string fields below, for both reading and writing.
     */
    private boolean fsOptimizationFeatureOn = false;
    public EditAttributesPanel editAttributesPanel;
    public EditHypervisorPanel editHypervisorPanel;
    /**
     * Option lists for parameter keys other than the six SnapArgs keys this panel handles, filled
     * by initializeHypervisorSnapFimParameters and consulted by setHypervisorDefaultValues for
     * existing policies.
     */
    private HashMap<String, Vector<ParamItem>> mapFimParamsWithDefault = new HashMap();
    /**
     * Raw parameter values kept without a control; file-system and swap values are kept here only
     * while the optimization feature is off.
     */
    private String snapActValue, vmBackupValue, vmIdentifierValue,
            fileSysOptimizationValue, excludeSwapValue;

    public HypervisorPropertiesPanel(JDialog view,
            UIArgumentSupplier uiArgumentSupplier, PolicyInfo policyInfo,
            EditAttributesPanel editAttributesPanel,
            EditHypervisorPanel editHypervisorPanel) {

        this.editAttributesPanel = editAttributesPanel;
        this.editHypervisorPanel = editHypervisorPanel;
        this.m_argSupplier = uiArgumentSupplier;

        // The flag must be known before addComponentsDialog runs, because that method builds the
        // optimization panel only when it is set.
        if (FeatureToggle.isFeatureEnabled(
                0,
                m_argSupplier.getServerName()))
            fsOptimizationFeatureOn = true;

        addComponentsDialog();

    }

    private void addComponentsDialog() {
        JPanel topPanel = new JPanel();

        setLayout(new GridBagLayout());

        topPanel.setLayout(new GridBagLayout());

        configurationsPanel = createConfigurationsPanel();

        // The configurations panel sits at grid row 1 and the optimization panel, when present, at
        // row 2 below it.
        GUIHelper.addTo(topPanel, configurationsPanel, 0, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 5, 5, 4), 1, 1);
        
        if (fsOptimizationFeatureOn)
        {
            optimizationPanel = createOptimizationPanel();
            GUIHelper.addTo(topPanel, optimizationPanel, 0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(8, 2, 2, 1), 0, 0);
        }

        GUIHelper.addTo(this, topPanel, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 1), 1, 1);

    }
    
    private JPanel createConfigurationsPanel() {
        final JPanel mainConfigurationsPanel = new JPanel(new GridBagLayout());
        final Border m_etchedBorder;
        m_etchedBorder = BorderFactory.createEtchedBorder();
        mainConfigurationsPanel.setBorder(BorderFactory.createTitledBorder(m_etchedBorder, LocalizedString.CONFIGURATIONS_LABEL));
        JVLabel vmConsistencyLabel = new JVLabel(LocalizedString.VM_CONSISTENCY_LEVEL);
        // The large bottom inset on the label and combo box, and the large right inset on the
        // combo box, hold the configurations box at a fixed visual size around a single row.
        GUIHelper.addTo(mainConfigurationsPanel, vmConsistencyLabel, 0, 0, 1, 1, 0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 100, 3), 5, 5);

        vmConsistencyLevel = new LightComboBox();
        
        // The model starts empty; its entries come later from setVmConsistencyLevel when provider
        // parameters are loaded.
        vmConsistencyLevelModel = new DefaultArrayComboBoxModel();

        vmConsistencyLevel.setModel(vmConsistencyLevelModel);
        vmConsistencyLabel.setLabelFor(vmConsistencyLevel);
        
        GUIHelper.addTo(mainConfigurationsPanel, vmConsistencyLevel, 1, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 100, 530), 2, 2);
                
         
        return mainConfigurationsPanel;
    }
    
    private JPanel createOptimizationPanel() {
        final JPanel optimizationsPanel = new JPanel(new GridBagLayout());
        final Border optimizationsBorder;
        optimizationsBorder = BorderFactory.createEtchedBorder();
        optimizationsPanel.setBorder(BorderFactory.createTitledBorder(optimizationsBorder, OPTIMIZATIONS_LABEL));
              
        
        final JPanel optimizationsInnerPanel = new JPanel(new GridBagLayout());
        
        excludeDeletedBlocks = new JVCheckBox(EXCLUDE_DELETED_BLOCKS_LABEL);
        excludeSwapandPagingfiles = new JVCheckBox(EXCLUDE_SWAP_PAGING_FILES_LABEL);
        excludeDeletedBlocks.setEnabled(true);
        excludeSwapandPagingfiles.setEnabled(true);
        GUIHelper.addTo(optimizationsInnerPanel, excludeDeletedBlocks, 0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 3, 8), 0, 0);
        // Each check box toggle is forwarded to registered ChangeListeners through
        // fireStateChanged so that the owner can track unsaved changes.
        excludeDeletedBlocks.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent e) {
                fireStateChanged();
            }
        });
        GUIHelper.addTo(optimizationsInnerPanel, excludeSwapandPagingfiles, 0, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10,10, 3, 8), 0, 0);
        excludeSwapandPagingfiles.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                fireStateChanged();
            }
        });
        
        GUIHelper.addTo(optimizationsPanel, optimizationsInnerPanel, 0, 0, 1, 1, 1,1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 2, 4 ,20), 0, 0);
        return optimizationsPanel;
    }
    
    /**
     * Registers on the listener list inherited from JComponent, which fireStateChanged walks.
     */
    public void addChangeListener(ChangeListener changelistener) {
        listenerList.add(ChangeListener.class, changelistener);
    }
    
    public void removeChangeListener(ChangeListener changelistener) {
        listenerList.remove(ChangeListener.class, changelistener);
    }
    
    protected void fireStateChanged() {
        // The listener list holds pairs of class and listener, so the loop steps by two from the
        // last pair and notifies in reverse order of registration; each matching listener gets its
        // own ChangeEvent sourced from this panel.
        Object listeners[] = listenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2)
            if (listeners[i] == ChangeListener.class) {
                ChangeEvent changeevent = new ChangeEvent(this);
                ((ChangeListener) listeners[i + 1]).stateChanged(changeevent);
            }
    
    }
    
    /**
     * The SnapshotParameterProvider callbacks below do nothing in this panel; hypervisor
     * parameters come in through initializeHypervisorSnapFimParameters and
     * setHypervisorDefaultValues and go out through fillHypervisorFrozenImageParameters.
     */
    @Override
    public void getCacheDevices(final String method) {
    
    }
    
    @Override
    public void validateClientCacheDevice(String phyCIName, String cacheDevice) {
    
    }
    
    @Override
    public void addSnapshotParameterListener(SnapshotParameterListener l) {
    
    }
    
    @Override
    public void removeAllSnapshotParameterListeners() {
    
    }
    
    @Override
    public void getSnapshotParameters(String method) {
    
    }
    
    @Override
    public void fireSnapshotParameterEvent(final SnapshotParameterEvent event) {
    
    }
    
    public void setSelectedSnapshotInfo(final SnapshotInfo selectedSnapInfo) {
        selectedSnapshotInfo = selectedSnapInfo;
    
    }
    
    /**
     * Stores the method list and snapshot info; selectedMethod is not kept.
     */
    public void setSnapshotMethodValues(String selectedMethod, String[] snapMethods, SnapshotInfo snapInfo) {
        snapshotMethods = snapMethods;
        snapshotInfo = snapInfo;
    
    }
    
    /**
     * Returns a new SnapshotInfo built from cmp's method and the array returned by
     * cmp.getParameters().
     */
    public SnapshotInfo getFixedParameters(SnapshotInfo cmp) {
        final FrozenImageParameter[] parameters = cmp.getParameters();
        return new SnapshotInfo(cmp.getMethod(), parameters);
    }
    
    /**
     * Maps a combo box display name to the stored parameter value by a case-insensitive match
     * against the option list. A null name selects the third option's value as fallback, since the
     * loop never matches null; for example options Disabled/0, Enabled/1 and Default/2 with null
     * selected give "2". An unmatched name gives null.
     */
    private String getVmConsistencySelParamVal(String selectedConsistencyLevel) {
        String selConsistencyLevelVal = null;
        ParamItem paramItem = null;
        if (null == vmConsistencyLevelSelParams || vmConsistencyLevelSelParams.isEmpty())
            return selConsistencyLevelVal;
        
        if (null == selectedConsistencyLevel) {
            paramItem = vmConsistencyLevelSelParams.get(2);
            selConsistencyLevelVal = paramItem.getValue();
        }
        
        int l_rulesize = vmConsistencyLevelSelParams.size();
        for (int option = 0; option < l_rulesize; ++option) {
            paramItem = vmConsistencyLevelSelParams.get(option);
            if (paramItem.getDisplayName().equalsIgnoreCase(selectedConsistencyLevel)) {
                selConsistencyLevelVal = paramItem.getValue();
                break;
            }
        }
        return selConsistencyLevelVal;
    }    
    
    /**
     * Builds the parameter set to save. snapact, Virtual_machine_backup and vm_identifier must
     * already be set, because Properties rejects null values; application_consistent is added only
     * when the combo selection resolves to a value.
     */
    public Properties fillHypervisorFrozenImageParameters(int providerType) {
        Properties localProperties = new Properties();

        localProperties.put(SnapArgs.snapact.name(), getSnapActValue());
        
        localProperties.put(SnapArgs.Virtual_machine_backup.name(),getVMBackupValue());

        localProperties.put(SnapArgs.vm_identifier.name(), getVMIdentifierValue());

        // nameuse is derived from the vm_identifier value rather than held separately.
        localProperties.put(SnapArgs.nameuse.name(), EditHypervisorPanel.getNameUseFromVMIdentifier(getVMIdentifierValue()));
        // Provider Specific parameters
      String consistencyVal = getVmConsistencySelParamVal(getVmConsistencyLevel());
        if (null != consistencyVal)
            localProperties.put(SnapArgs.application_consistent.toString(), consistencyVal);

         
        // With the feature on, the check boxes are the source and are encoded as "1" or "0";
        // otherwise the strings loaded earlier are passed through unchanged.
        if (fsOptimizationFeatureOn) {
            localProperties.put(SnapArgs.file_system_optimization.name(), convertBooleanToString(getExcludeDeletedBlocks()));
            localProperties.put(SnapArgs.exclude_swap.name(), convertBooleanToString(getExcludeSwapAndPagingFiles()));
        } else {
            localProperties.put(SnapArgs.file_system_optimization.name(), getFileSystemOptimizationValue());
            localProperties.put(SnapArgs.exclude_swap.name(), getExcludeSwapValue());
        }

        return localProperties;

    }
    
    /**
     * Encodes true as "1" and false as "0", matching the integer flags setExcludeDeletedBlocks and
     * setExcludeSwapAndPagingFiles parse.
     */
    private Object convertBooleanToString(boolean value) {
        String str = null;
        if (value)
            str = "1";
        else
            str = "0";
        return str;
    }

    /**
     * Returns false for any non-null attributes and true for null.
     */
    public boolean isHypervisorAttributesChanged(AttributesNode attributes) {
        try {
             
            if (attributes != null) {
                return false;
            }
          
        } catch (Exception ex) {
            return true;
        }
        return true;
    }
    
    /**
     * Compares the saved parameter set with the current controls. The stored
     * application_consistent value is parsed as an integer and compared with the combo box's
     * selected index, and the two flags are compared as 0 or 1 with their check boxes. For example
     * a saved "2" with the third option selected (index 2) counts as unchanged.
     */
    public boolean isHypervisorParametersChanged(Properties attributes) {
        boolean retVal = false;
        String paramValue;

        if (attributes != null) {
            paramValue = attributes.getProperty(SnapArgs.application_consistent.toString());

            // A missing consistency value becomes -1, which equals the index of an empty
            // selection; a non-numeric value throws NumberFormatException.
            int tempIndex = (null == paramValue) ? -1 : Integer
                    .parseInt(paramValue);
            int currentIndex = vmConsistencyLevel.getSelectedIndex();
            if ((tempIndex != currentIndex))
                retVal = true;

            if (fsOptimizationFeatureOn) {
                if (attributes.getProperty(SnapArgs.file_system_optimization.toString()) != null && Integer.parseInt(attributes.getProperty(SnapArgs.file_system_optimization.toString())) != (excludeDeletedBlocks.isSelected()?1:0)) 
                retVal = true;
            
                if (attributes.getProperty(SnapArgs.exclude_swap.toString())  != null && Integer.parseInt(attributes.getProperty(SnapArgs.exclude_swap.toString())) != (excludeSwapandPagingfiles.isSelected()?1:0))
                    retVal = true;
            }
        }
        // With no saved parameters, any selection past the first consistency option, or either
        // check box left unchecked, counts as a change from the defaults.
        if (attributes == null) {
            if (vmConsistencyLevel.getSelectedIndex() > 0) {
                return true;
            }
            if (fsOptimizationFeatureOn) {
                if (!excludeDeletedBlocks.isSelected())
                return true;
                if (!excludeSwapandPagingfiles.isSelected())
                return true;
            }
        }
        return retVal;
    }
    
    /**
     * Extracts only the display names, in the same order, so a combo box index lines up with the
     * index of its ParamItem.
     */
    private Vector<String> convertIntoVector(Vector<ParamItem> paramItems ) {
        int cnt = 0;
        int  l_size =0;
        ParamItem paramItem = null;
        Vector<String> displayItems = new Vector<String>();
       
        l_size = paramItems.size();
        for (cnt = 0; cnt < l_size; cnt++) {
            paramItem = paramItems.get(cnt);
            displayItems.add(paramItem.getDisplayName());
        }  
        return displayItems;
    }
    
    /**
     * Applies a saved policy's values over the defaults, dispatching on each key
     * case-insensitively. Initialization must come first: without it the consistency key is
     * skipped and other keys find no option list. Each parameter is copied into a new
     * FrozenImageParameter before use.
     */
    public void setHypervisorDefaultValues( SnapshotInfo selectedSnapInfo, final boolean isNewPolicy) {
        FrozenImageParameter newParam = null;
        for (int cntSnaps = 0; cntSnaps < selectedSnapInfo.getParameters().length; cntSnaps++) {
            newParam = new FrozenImageParameter(
                    selectedSnapInfo.getParameters()[cntSnaps].key,
                    selectedSnapInfo.getParameters()[cntSnaps].type,
                    selectedSnapInfo.getParameters()[cntSnaps].alias,
                    selectedSnapInfo.getParameters()[cntSnaps].value);

           
            if ( vmConsistencyLevelSelParams != null && newParam.key.equalsIgnoreCase(SnapArgs.application_consistent.toString())) {
                // The stored value is translated to its display name before selection; an unknown
                // value gives a null name, leaves nothing selected, and the next check falls back
                // to the third option.
                setVmConsistencyLevel(convertIntoVector(vmConsistencyLevelSelParams), getDisplayName(
                        vmConsistencyLevelSelParams, newParam.value));   
                if (vmConsistencyLevel.getSelectedIndex() == -1)
                   vmConsistencyLevel.setSelectedIndex(2);   
            }
            else if (newParam.key.equalsIgnoreCase(SnapArgs.file_system_optimization.toString())) {
                if (fsOptimizationFeatureOn) {
                    setExcludeDeletedBlocks(newParam.value);
                } else
                    setFileSystemOptmizationValue(newParam.value);
            } else if (newParam.key.equalsIgnoreCase(SnapArgs.exclude_swap.toString())) {
                if (fsOptimizationFeatureOn) {
                    setExcludeSwapAndPagingFiles(newParam.value);
                } else
                    setExcludeSwapValue(newParam.value);
            } else if (newParam.key.equalsIgnoreCase(SnapArgs.snapact.toString())) {
                setSnapActValue(newParam.value);
            } else if (newParam.key.equalsIgnoreCase(SnapArgs.Virtual_machine_backup.toString())) {
                setVMBackupValue(newParam.value);
            } else if (newParam.key.equalsIgnoreCase(SnapArgs.vm_identifier.toString())) {
                setVMIdentifierValue(newParam.value);
            }
            else if (!isNewPolicy){
                 final Vector<ParamItem> mapFim = mapFimParamsWithDefault.get(newParam.key);
                 if(null != mapFim && !mapFim.isEmpty()){
                 final ParamItem paramItem = mapFim.get(0);
                 paramItem.setDefaultValue(getDisplayName(mapFim, newParam.value) );
                 }
            }     
        
        }
    }
    
    /**
     * Linear search by exact, case-sensitive value; returns the first matching display name, or
     * null when no option carries that value.
     */
    private String getDisplayName(Vector<ParamItem> vmClientSelectionParams, String value) {
        int cntParams = 0, l_NoParams = 0;
        ParamItem objParam = null;
        String retVal = null;
        l_NoParams = vmClientSelectionParams.size();
        for (cntParams = 0; cntParams < l_NoParams; cntParams++) {
            objParam = vmClientSelectionParams.get(cntParams);
            if (objParam.getValue().equals(value)) {
                retVal = objParam.getDisplayName();
                break;
            }
        }
        return retVal;
    }
    
    /**
     * For each parameter, its value names a FimMethodInfo header whose options become the list for
     * its key; parameters with no matching header are skipped. Each option carries the method's
     * default as a display name, which is looked up to find the option value to apply. For example
     * options Enabled/1 and Disabled/0 with default "Enabled" set the file-system flag from "1",
     * checking the box when the feature is on.
     */
    public void initializeHypervisorSnapFimParameters(
            FrozenImageParameter[] newParameters, FimMethodInfo[] m_fimMethods) {
        fimMethods = m_fimMethods;
        FrozenImageParameter newParam = null;
        Vector<ParamItem> providerParams = null;
        final int l_rulesize = newParameters.length;
       
        for (int cntSnap = 0; cntSnap < l_rulesize; ++cntSnap) {
            newParam = newParameters[cntSnap];
            providerParams = null;
            providerParams = extractProviderTypes(newParam.value, m_fimMethods);
            if (!providerParams.isEmpty()) {

                if (newParam.key.equalsIgnoreCase(SnapArgs.application_consistent.toString())){
                    
                    // Kept so later lookups between display names and values, and
                    // setHypervisorDefaultValues, use the same list the combo box shows.
                    vmConsistencyLevelSelParams = providerParams;
                   
                    // The combo box starts on the provider default, taken from the first option
                    // since all options share the method's default.
                    setVmConsistencyLevel(convertIntoVector(providerParams), providerParams.get(0).getDefaultValue());
                }  
    
                else if (newParam.key.equalsIgnoreCase(SnapArgs.file_system_optimization.toString())) {
                    final String defValue = providerParams.get(0)
                            .getDefaultValue();
                    final int cntVectorSize = providerParams.size();
                    for (int cntVector = 0; cntVector < cntVectorSize; cntVector++) {
                        if (providerParams.get(cntVector).getDisplayName().equals(defValue)) {
                            if (fsOptimizationFeatureOn)
                                setExcludeDeletedBlocks(providerParams.get(cntVector).getValue());
                            else 
                            setFileSystemOptmizationValue(providerParams.get(cntVector).getValue());
                            break;
                        }
                    }
                } else if (newParam.key.equalsIgnoreCase(SnapArgs.exclude_swap.toString())) {
                    final String defValue = providerParams.get(0)
                            .getDefaultValue();
                    final int cntVectorSize = providerParams.size();
                    for (int cntVector = 0; cntVector < cntVectorSize; cntVector++) {
                        if (providerParams.get(cntVector).getDisplayName().equals(defValue)) {
                            if (fsOptimizationFeatureOn)
                                setExcludeSwapAndPagingFiles(providerParams.get(cntVector).getValue());
                            else
                            setExcludeSwapValue(providerParams.get(cntVector).getValue());
                            break;
                        }
                    }
                }
                else if (newParam.key.equalsIgnoreCase(SnapArgs.snapact.toString())) {
                    final String defValue = providerParams.get(0)
                            .getDefaultValue();
                    final int cntVectorSize = providerParams.size();
                    for (int cntVector = 0; cntVector < cntVectorSize; cntVector++) {
                        if (providerParams.get(cntVector).getDisplayName().equals(defValue)) {
                            setSnapActValue(providerParams.get(cntVector).getValue());
                            break;
                        }
                    }
                } else if (newParam.key.equalsIgnoreCase(SnapArgs.Virtual_machine_backup.toString())) {
                    final String defValue = providerParams.get(0)
                            .getDefaultValue();
                    final int cntVectorSize = providerParams.size();
                    for (int cntVector = 0; cntVector < cntVectorSize; cntVector++) {
                        if (providerParams.get(cntVector).getDisplayName().equals(defValue)) {
                            setVMBackupValue(providerParams.get(cntVector).getValue());
                            break;
                        }
                    }
                } else if (newParam.key.equalsIgnoreCase(SnapArgs.vm_identifier.toString())) {
                    final String defValue = providerParams.get(0)
                            .getDefaultValue();
                    final int cntVectorSize = providerParams.size();
                    for (int cntVector = 0; cntVector < cntVectorSize; cntVector++) {
                        if (providerParams.get(cntVector).getDisplayName().equals(defValue)) {
                            setVMIdentifierValue(providerParams.get(cntVector).getValue());
                            break;
                        }
                    }
                } else
                    mapFimParamsWithDefault.put(newParam.key, providerParams);
            }
        }
    }

    /**
     * Returns an empty vector when methodInfos is null or no header name matches key
     * case-insensitively. If several methods match, the vector is rebuilt for each, so the last
     * match wins.
     */
    private Vector<ParamItem> extractProviderTypes(final String key,
            final FimMethodInfo[] methodInfos) {
        Vector<ParamItem> providerParam = new Vector<ParamItem>();

        if (methodInfos != null) {

            for (int cntMethod = 0; cntMethod < methodInfos.length; cntMethod++) {
                if (methodInfos[cntMethod].getHeaderName().equalsIgnoreCase(
                        key)) {
                    FimParamInfo[] paramInfos = methodInfos[cntMethod]
                            .getFimParamInfos();
                    providerParam = new Vector<ParamItem>(paramInfos.length);
                    for (int cntParam = 0; cntParam < paramInfos.length; cntParam++)
                    {

                        // Each parameter's map may carry ID, Display and Value entries; ID is
                        // resolved to a localized name, while Display and Value are trimmed before
                        // storing.
                        final Map valueDetails = paramInfos[cntParam]
                                .getParamValues();
                        final Set<String> keyDetails = valueDetails.keySet();
                        final Iterator<String> iter = keyDetails.iterator();

                        ParamItem paramItem = new ParamItem();
                        while (iter.hasNext()) {
                            String value = null;
                            String k = iter.next().toString();
                            if (k.equals("ID")) {
                                value = getLoacalizedName(valueDetails.get(k)
                                        .toString());
                                paramItem.setLocalizedName(value);
                                paramItem.setLocalizedId(k);
                            }
                            if (k.equals("Display") && value == null) {
                                value = valueDetails.get(k).toString();
                                paramItem.setDisplayName(valueDetails.get(k)
                                        .toString().trim());
                            }
                            if (k.equals("Value")) {
                                value = valueDetails.get(k).toString();
                                paramItem.setValue(valueDetails.get(k)
                                        .toString().trim());
                            }

                        }

                        // Every option of a method receives the method's default, so any option
                        // can be read for it; callers read the first.
                        paramItem.setDefaultValue(methodInfos[cntMethod]
                                .getDefaultValue());

                        providerParam.addElement(paramItem);

                    }
                }
            }
        }
        return providerParam;
    }

    /**
     * Replaces all combo box entries, then selects selectedItem; a name not among the entries
     * leaves the selected index at -1, which callers check.
     */
    public void setVmConsistencyLevel(Vector<String> consistencyLevels, String selectedItem) {
        
        vmConsistencyLevelModel.changeModel(consistencyLevels.toArray(new String[0])); 
        vmConsistencyLevelModel.setSelectedItem(selectedItem);     
    }

    public String getVmConsistencyLevel() {
        // Returns the selected display name, not the stored value; getVmConsistencySelParamVal
        // converts it.
        return (String) vmConsistencyLevelModel.getSelectedItem();
    }

    /**
     * Checks the box only for an integer 1, unchecks it for any other integer, and ignores null; a
     * non-numeric string throws NumberFormatException.
     */
    public void setExcludeDeletedBlocks(final String enable) {
        if (enable != null) {
            Integer flag = Integer.parseInt(enable);
            boolean enableFlag = flag.intValue() == 1;
            excludeDeletedBlocks.setSelected(enableFlag);
        }

    }

    public boolean getExcludeDeletedBlocks() {
        return excludeDeletedBlocks.isSelected();
    }

    /**
     * Same parsing rule as setExcludeDeletedBlocks: 1 checks, other integers uncheck, null is
     * ignored.
     */
    public void setExcludeSwapAndPagingFiles(final String enable) {
        if (enable != null) {
            Integer flag = Integer.parseInt(enable);
            boolean enableFlag = flag.intValue() == 1;
            excludeSwapandPagingfiles.setSelected(enableFlag);
        }
        
    }

    public boolean getExcludeSwapAndPagingFiles() {
        return excludeSwapandPagingfiles.isSelected();
    }

    public String getSnapActValue() {
        return snapActValue;
    }

    public void setSnapActValue(String snapActValue) {
        this.snapActValue = snapActValue;
    }

    public String getVMBackupValue() {
        return vmBackupValue;
    }

    public void setVMBackupValue(String vmBackupValue) {
        this.vmBackupValue = vmBackupValue;
    }

    public String getVMIdentifierValue() {
        return vmIdentifierValue;
    }

    public void setVMIdentifierValue(String vmIdentifierValue) {
        this.vmIdentifierValue = vmIdentifierValue;
    }

    public String getFileSystemOptimizationValue() {
        return fileSysOptimizationValue;
    }

    public void setFileSystemOptmizationValue(String fileSysOptimizationValue) {
        this.fileSysOptimizationValue = fileSysOptimizationValue;
    }
    
    public String getExcludeSwapValue() {
        return excludeSwapValue;
    }

    public void setExcludeSwapValue(String excludeSwapValue) {
        this.excludeSwapValue = excludeSwapValue;
    }

    /**
     * Finds a public field of LocalizedParamName whose name matches the trimmed input ignoring
     * case, and returns the field's value as a string. The argument to get is ignored for static
     * fields. Returns null when no field matches or the read throws, since the exception is
     * dropped.
     */
    private String getLoacalizedName(String s) {
        String loacalizedname = null;
        final Class Constant = LocalizedParamName.class;
        final Field fieldlist[] = Constant.getFields();
        boolean isFound = false;
        for (int i = 0; i < fieldlist.length; i++) {
            if (!isFound
                    && fieldlist[i].getName().equalsIgnoreCase(s.trim())) {
                try {
                    isFound = true;
                    loacalizedname = fieldlist[i].get(fieldlist[i].getName())
                            .toString();
                    break;
                } catch (IllegalArgumentException | IllegalAccessException e) {

                }
            }

        }
        return loacalizedname;
    }

    /**
     * Returns the held value for a SnapArgs key, matched case-insensitively, except
     * application_consistent, which needs an exact match and yields the combo box display name
     * rather than the stored value. Unknown keys give null, and file-system and swap values come
     * from the string fields whether or not the feature is on.
     */
    public String getValueforSnapArgs(String key) {
        String retValue = null;
        if (key.equalsIgnoreCase(SnapArgs.file_system_optimization.toString()))
            retValue = getFileSystemOptimizationValue();
        else if (key.equalsIgnoreCase(SnapArgs.exclude_swap.toString()))
            retValue = getExcludeSwapValue();
        else if (key.equalsIgnoreCase(SnapArgs.snapact.toString()))
            retValue = getSnapActValue();
        else if (key.equalsIgnoreCase(SnapArgs.Virtual_machine_backup
                .toString()))
            retValue = getVMBackupValue();
        else if (key.equalsIgnoreCase(SnapArgs.vm_identifier.toString()))
            retValue = getVMIdentifierValue();
        else if (key.equals(SnapArgs.application_consistent.toString()))
            retValue = getVmConsistencyLevel();
        return retValue;
    }
}
