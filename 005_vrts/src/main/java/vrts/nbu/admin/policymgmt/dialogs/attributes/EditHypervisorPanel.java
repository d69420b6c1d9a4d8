/*
 * Builds the hypervisor tab of the policy-edit dialog: a hypervisor-type selector row on top and a
 * HypervisorPropertiesPanel below it, shown only for policies whose class type is 47. The combo
 * box writes the chosen type's number into the policy attributes, and change events from the
 * properties panel are re-fired as this panel's own state changes. showTab fetches FIM method info
 * and asks the snapshot portal for server snapshot methods through the inner adapter. The adapter
 * caches the returned SnapshotInfo entries by method name, notifies snapshot parameter listeners,
 * seeds the properties panel with values merged from the policy's stored snapshot arguments, then
 * deregisters itself and sets tabLoadComplete. Later, updateSnapShotMethodArgs and
 * hasHypervisorInfoChanged read the edited values back from the properties panel.
 */
package vrts.nbu.admin.policymgmt.dialogs.attributes;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.FrozenImageParameter;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.misc.adapter.ISnapshotDelegate;
import vrts.nbu.admin.icache.misc.adapter.SnapshotModelAdapter;
import vrts.nbu.admin.icache.misc.adapter.SnapshotModelEvent;
import vrts.nbu.admin.icache.misc.dto.SnapshotInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.ClassVariableBaseEditPanel;
import vrts.nbu.admin.policymgmt.common.EditClassOptionalTabPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.HypervisorPropertiesPanel;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterEvent;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterListener;
import vrts.nbu.admin.policymgmt.common.SnapshotParametersException;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.NBUConstants;
import vrts.shared.admin.FrozenImageLocalizedStrings;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Tab panel that pairs a type selector with the shared properties panel and loads server snapshot
 * parameters into it the first time its cache is empty.
 */
public class EditHypervisorPanel extends ClassVariableBaseEditPanel
    implements EditClassTabPanel, EditClassOptionalTabPanel, LocalizedString, NBUConstants, FrozenImageLocalizedStrings 
{

	private static final long serialVersionUID = 1L;
	/**
	 * Used as the server lookup method, as the key into frozenImageAttributesHash and as the
	 * method set on the attributes panel, so these three must agree.
	 */
	private static final String HYPERVISOR_SNAPSHOT_METHOD = "Hypervisor_snap";
    
    private ServerPortal portal;
    private HypervisorPropertiesPanel hypervisorPropertiesPanel;
    /**
     * Registered in showTab before the server request and removed once the results have been
     * processed.
     */
    private SnapshotPortalModelAdapter snapshotPortalModelListener;
    /**
     * Fetched at most once while non-null; a failed fetch or cleanupTab leaves it null, so the
     * next showTab tries again.
     */
    private FimMethodInfo [] fimMethodInfos;
    private ISnapshotDelegate iSnapshotDelegate;
    /**
     * Maps SnapshotInfo.getMethod() to its SnapshotInfo; showTab requests server data only while
     * this table is empty, so later shows reuse the cached entries.
     */
    private Hashtable              frozenImageAttributesHash;
    /**
     * Set true only at the end of the adapter's processing and reset by cleanupTab.
     */
    public boolean tabLoadComplete = false; 
    private PolicyInfo policyInfo;
    
    private EditAttributesPanel editAttributesPanel; 
    
    private JComboBox<String> hypervisorTypeComboBox;
	private DefaultArrayComboBoxModel hypervisorTypeModel;
	
	 /**
	  * Holds SnapshotParameterListener entries that the adapter notifies with either parameters or
	  * an exception.
	  */
	 private EventListenerList snapshotParamListeners_ = new EventListenerList();
	 
	 private HypervisorType selectedHypervisorType;
	 
   /**
    * Static, so each constructor overwrites it for all instances; the static
    * getHypervisorDefaultValue reads it and therefore needs at least one panel to have been
    * constructed first.
    */
   private static UIArgumentSupplier m_argSupplier;
   
   /**
    * Maps the numeric type stored in the policy attributes to the name shown in the combo box; the
    * combo box lists names in values() order, which setHypervisorType relies on when it converts a
    * constant to an index.
    */
   public enum HypervisorType {
	   NUTANIX_AHV(6,"Nutanix-AHV");
	    
	    private int type;
	    private String typeName;
	     
	    HypervisorType(int type, String typeName) {
	        this.type = type;
	        this.typeName = typeName;
	    }
	 
	    public int getType() {
	        return type;
	    }
	    
	    public String getTypeName() {
	        return typeName;
	    }
	    
	    /**
	     * Linear scan with exact, case-sensitive matching; returns null for an unknown or null
	     * name.
	     */
	    public static HypervisorType getByTypeName(String typeName) {
	        for (HypervisorType hypervisorType : HypervisorType.values()) {
	            if (hypervisorType.typeName.equals(typeName)) {
	                return hypervisorType;
	            }
	        }
	        return null;
	    }
	    
	    /**
	     * Returns null when no constant has this number, which the constructor replaces with the
	     * default type.
	     */
	    public static HypervisorType getByType(int type) {
	        for (HypervisorType hypervisorType : HypervisorType.values()) {
	            if (hypervisorType.type == type) {
	                return hypervisorType;
	            }
	        }
	        return null;
	    }
	    
	    /**
	     * Names come out in declaration order, so combo box index i corresponds to values()[i].
	     */
	    public static String[] getStringValues() {
	    	HypervisorType [] hypervisorTypes = values();
	    	int hypervisorTypeCount = values().length;
	    	
	    	 String [] values = new String [hypervisorTypeCount];
	    	 for (int index = 0; index < hypervisorTypeCount; index++) {
	    		 values [index] = hypervisorTypes [index].getTypeName();
	    	 }
	    	 return values;
	    }
	};
	
	 public static final String VM_ID_DISPLAYNAME = "DISPLAYNAME";
	 public static final String VM_ID_GUID = "GUID";
	 
	 /**
	  * Codes returned by getNameUseFromVMIdentifier for the two VM identifier values above.
	  */
	 public static final String NAMEUSE_DISPLAYNAME = "1";
	 public static final String NAMEUSE_GUID = "2";
	
    /**
     * Creates the tabbed pane for hypervisor information.
     * 
     */
    public EditHypervisorPanel(BackupPoliciesView view, PolicyInfo policy, EditAttributesPanel editAttributesPanelObj) 
    {
        super(view);
        policyInfo = policy;
        editAttributesPanel = editAttributesPanelObj;
        m_argSupplier = view.getUIArgumentSupplier();
        
        // The view is cast to JDialog, so a view that is not a dialog makes construction fail with
        // ClassCastException.
        hypervisorPropertiesPanel = new HypervisorPropertiesPanel((JDialog)view, m_argSupplier, policyInfo, editAttributesPanel, this);
        setLayout(new GridBagLayout());
        
        //Add hypervisor type controls into edit policy hypervisor tab.
        createHypervisorTypeControls();
        
        // Grid row 1 puts the properties panel under the type row (row 0), and its weights of 1.0
        // give it all extra space.
        GUIHelper.addTo(this, hypervisorPropertiesPanel,
                            0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                            GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);

        // Forwards every change in the properties panel so listeners of this tab see it as a
        // change of this tab.
        hypervisorPropertiesPanel.addChangeListener(new ChangeListener(){
            public void stateChanged(ChangeEvent changeEvent) 
            {
            	fireStateChanged();
            }
        });
        
        // Reads the stored type; a number with no matching constant falls back to the single
        // declared constant, which becomes index 0.
        int uvmValue = policyInfo.getAttributes().getUVMTypeForHypervisor();
        selectedHypervisorType = HypervisorType.getByType(uvmValue);
        if (selectedHypervisorType == null) {
        	selectedHypervisorType = HypervisorType.NUTANIX_AHV;
        }
        // Selecting through the combo box runs its action listener, which stores the selected
        // type's number back into the policy attributes.
        setHypervisorType(selectedHypervisorType);        
    }
    
    private JPanel createHypervisorTypeControls() {
    	setLayout(new GridBagLayout());
    	JPanel hypervisorTypePanel = new JPanel(new GridBagLayout());
    	
    	//Add label for hypervisor type.
        JVLabel hypervisorTypeLabel = new JVLabel(LocalizedString.HYPERVISOR_TYPE_NAME_TEXT);
        // Label in column 0 with weight 0; the combo box goes in column 1 and takes the horizontal
        // weight.
        GUIHelper.addTo(hypervisorTypePanel, hypervisorTypeLabel, 0, 0, 1, 1, 0, 1, GridBagConstraints.WEST, GridBagConstraints.NONE,
        		new Insets(10, 10, 5, 5), 1, 1);
        
        //Add combobox for hypervisor type.
        hypervisorTypeComboBox = new JComboBox<>();
        hypervisorTypeModel = new DefaultArrayComboBoxModel();
        hypervisorTypeComboBox.setModel(hypervisorTypeModel);
        // Fills the model from getStringValues so item order matches the enum order.
        hypervisorTypeModel.changeModel(HypervisorType.getStringValues());
        hypervisorTypeComboBox.addActionListener(new ActionListener( ) {
			public void actionPerformed( ActionEvent e ) {
				  JComboBox cb = ( JComboBox )e.getSource( );
				  String selectedHypervisorType = ( String )cb.getSelectedItem();
				  // Items that do not name a known type are ignored and leave the stored value
				  // unchanged.
				  if (HypervisorType.getByTypeName(selectedHypervisorType) != null) {
					  int uvmValue = HypervisorType.getByTypeName(selectedHypervisorType).getType();
					  policyInfo.getAttributes().setUVMTypeForHypervisor(uvmValue);
				  }
			}	
		});
        // The 400-pixel right inset keeps the horizontally filled combo box from stretching across
        // the whole row.
        GUIHelper.addTo(hypervisorTypePanel, hypervisorTypeComboBox, 1, 0, 1, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
        		new Insets(10, 10, 5, 400), 1, 1);
        
        // Places the type row at grid row 0 of this panel, above the properties panel.
        GUIHelper.addTo(this, hypervisorTypePanel, 0, 0, 1, 1,	1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
        		new Insets(0, 0, 0, 0), 100, 0);
        
        return hypervisorTypePanel;
    }
    
    public void setHypervisorType(HypervisorType type) {
    	if (type != null) {
    		// The index is the constant's position in values(), which equals its position in the
    		// combo model because both use the same order.
    		hypervisorTypeComboBox.setSelectedIndex(Arrays.asList(HypervisorType.values()).indexOf(type));
    	}
    }
    
    /**
     * Returns the default value for a hypervisor snapshot argument.
     *
     * @param key snapshot argument
     * @param strItemVal the default value for the field
     * @return the value to use for the argument
     */
    public static String getHypervisorDefaultValue(String key, String strItemVal){
    	 // Starts from the caller's value and overrides it only for specific argument keys,
    	 // compared case-insensitively.
    	 String strValue = strItemVal;
    	// When feature toggle 0 is off for the connected server, the file system optimization and
    	// swap exclusion arguments are forced to "0".
    	if (!FeatureToggle.isFeatureEnabled(0, m_argSupplier.getServerName()) ){
    		if (key.equalsIgnoreCase(HypervisorPropertiesPanel.SnapArgs.file_system_optimization.name())
    				|| key.equalsIgnoreCase(HypervisorPropertiesPanel.SnapArgs.exclude_swap.name()) ) {
    			return "0";
        	}        		
		}		    		
    	// The snapact argument is "0" whatever the toggle state or incoming value; any other key
    	// returns strItemVal unchanged.
    	if( key.equalsIgnoreCase(HypervisorPropertiesPanel.SnapArgs.snapact.name()) ){
    		return "0";
    	}
    	
    	return strValue;
    }
    
    public static String getNameUseFromVMIdentifier( String vmIdentifierValue ) {
    	// "DISPLAYNAME" gives "1", "GUID" gives "2" and any other value gives "0"; a null argument
    	// throws NullPointerException because equals is called on it.
    	String nameUseValue = "0";
    	if( vmIdentifierValue.equals(VM_ID_DISPLAYNAME)) {
    		nameUseValue = NAMEUSE_DISPLAYNAME;
    	} else if( vmIdentifierValue.equals(VM_ID_GUID)) {
    		nameUseValue = NAMEUSE_GUID;
    	}
    	return nameUseValue;
    }
    

    /**
     * Set if this EditClassTabPanel pertains to a particular class type
     * If not, then the tab for it will not be added to the tab collection.
     * 
     * Pre-Condition EditAttributesPanel involked with class type 
     * @return true if this panel is to be shown
     */
    public boolean isTabAllowed() {
    	// The tab is added only when the selected class type is 47.
    	return isHypervisorPolicyType();
    }
    
    /**
     * Call to this method for an instance of this class returns <code>true</code>.
     */
    public boolean isApplyButtonAllowed() {
        return true;
    }
    
    /**
     * Retrieve the tab index
     *
     * @return tab index for this panel
     */
    public int getTabIndex() {
        // Return the index of the tab that this class represents
        return 4;
    }
    
    /**
     * The tab will be shown.  It needs a local definition to prepopulate the fields as per
     * values set in attributes node or from database.
     */
    public void showTab(){
        if(Debug.doDebug(DEBUG_LEVEL)){
        	debugPrintln(DEBUG_LEVEL, "Policy Type : " + policyInfo.attributes_.getClass());
        }
                
        // The portal is looked up again on every show, using the view's argument supplier.
        portal = PortalControl.getServerPortal(getView().getUIArgumentSupplier());        

        //Retrieve list of snapshot method provided by server
        if(fimMethodInfos == null ){
        	try {
        		// On PortalException an error dialog is shown and fimMethodInfos stays null, so
        		// the properties panel later receives null method info.
        		fimMethodInfos = portal.getHostPropertiesDelegate().fetchFIMMethods();
			}catch(PortalException ex) {
				//Show the failure message.
				ErrorDisplayUtil.showErrorMessage(getParentDialog(),
                        SharedUtil.format(SNAPSHOT_PARAMETERS_EXCEPTION_MSG, new String[]{HYPERVISOR_SNAPSHOT_METHOD}));
			}
       }
        
      //retrieve server provided data   
        if(frozenImageAttributesHash == null){
        	// Created once; cleanupTab sets it back to null so the next show builds a new one.
        	frozenImageAttributesHash = new Hashtable(19);
        }
        
        // A non-empty cache skips the server request, so the properties panel is not initialized
        // again on later shows of the same load.
        if(frozenImageAttributesHash.size() == 0){        
            if(portal != null ){
            	iSnapshotDelegate = portal.getSnapshotPortal();     
            	// The adapter is told which method to look up before it is registered and before
            	// the request is sent, so the callback can find it.
            	snapshotPortalModelListener = new SnapshotPortalModelAdapter(SnapshotParameterEvent.TYPE_GET_METHOD);
        		snapshotPortalModelListener.setMethod(HYPERVISOR_SNAPSHOT_METHOD);
        		iSnapshotDelegate.addSnapInfoListModelListener(snapshotPortalModelListener);
        		iSnapshotDelegate.getServerSnapshotMethods(snapshotPortalModelListener);
            }
        }
    }
    
    /**
     * Tab is removed, clean up through local variable and object allocation to gracefully
     * enable for GC collection in future with no running threads if any.
     */
    public void cleanupTab(){
		// Dropping both caches forces the next showTab to fetch FIM methods and server snapshot
		// methods again.
		if (fimMethodInfos != null)
			fimMethodInfos = null;
		
		if (frozenImageAttributesHash != null)
			frozenImageAttributesHash = null;
		
		tabLoadComplete = false;
    }
    
    /**
     * Get the help ID for this tab. Returning null will disable the help button.
     *
     * @return help ID
     */
    public String getHelpID() {
        // Null disables the help button for this tab.
        return null;
    }
    /***
     * Sets the Snapshot method based on Policy Type and policy selected.
     */
    public void setSnapShotMethod(){
        // Both this method and updateSnapShotMethod always set the fixed hypervisor snapshot
        // method.
        editAttributesPanel.setSnapShotMethod(HYPERVISOR_SNAPSHOT_METHOD);
    }
    
    public void updateSnapShotMethod() {
    	editAttributesPanel.setSnapShotMethod(HYPERVISOR_SNAPSHOT_METHOD);
    }
    
    public void updateSnapShotMethodArgs() {
		// Arguments are pushed only while the tab is visible.
		if(isVisible()) {
			Properties methodArgs = hypervisorPropertiesPanel.fillHypervisorFrozenImageParameters(6);
			// A null or empty result leaves the snapshot arguments already on the attributes panel
			// unchanged.
			if (methodArgs != null && methodArgs.size() != 0) {
				editAttributesPanel.setSnapshotMethodArgs(methodArgs);
			}
		}
	}
    
	/***
	 * Detect if HypervisorPropertiesPanel has been changed or not.
	 * @return true or false.
	 */
	public boolean hasHypervisorInfoChanged() {
		 // Uses the inherited classNode; non-snapshot hypervisor attributes are checked before the
		 // snapshot arguments, and the first difference found returns true.
		 AttributesNode attributes = classNode.getAttributes();
		 
		 //Check Hypervisor props other than snap arguments, this includes policy client mapping and name use fields.
		 if(hypervisorPropertiesPanel.isHypervisorAttributesChanged(attributes)) {
			 return true;
		 }
		 
		 //Check Hypervisor snap arguments.
		 Properties methodArgs = attributes.getSnapshotMethodArgs();
		 if(hypervisorPropertiesPanel.isHypervisorParametersChanged(methodArgs)) {
			 return true;
	     }
		 
		 return false;
	}

    /**
     * Validates specific known fields in this tab
     *
     * @return error message to be emitted if any, null if no error
     */
    public String validateInput() {
        // No field is validated here, so this always returns null.
        String specificError = null;
        
    return specificError;
    }
    
    /**
     * Check if policy is of the hypervisor class type.
     */
    private boolean isHypervisorPolicyType(){
    	ClassNode classNode = getClassNode();
		// A missing class node yields -1, which never equals 47, so the tab is not allowed.
		int selectedClassType = (classNode != null) ? classNode.getClassType() : -1;
        return (selectedClassType == 47);
    }  

	/**
	 * Portal listener that turns the snapshot-method reply into cached SnapshotInfo, listener
	 * events and properties panel values for the method set by setMethod.
	 */
	class SnapshotPortalModelAdapter extends SnapshotModelAdapter {
		private int snapshotParameterEventType = -1;
		private String snapshotMethod = null;

		SnapshotPortalModelAdapter(int snapshotParameterEventType) {
			super();
			this.snapshotParameterEventType = snapshotParameterEventType;
			if (Debug.doDebug(EditHypervisorPanel.DEBUG_LEVEL))
				debugPrintln(DEBUG_LEVEL, "snapshotParameterEventType : " + snapshotParameterEventType);
		}

		public void setMethod(String method) {
			snapshotMethod = method;
		}

		/**
		 * Portal exceptions are ignored here: no listener is notified and tabLoadComplete is not
		 * set.
		 */
		public void portalException(PortalExceptionEvent event) {
		}

		public void modelChanged(SnapshotModelEvent event) {
			if (Debug.doDebug(EditHypervisorPanel.DEBUG_LEVEL))
				debugPrintln(DEBUG_LEVEL, "snapshotParameterEventType : " + snapshotParameterEventType);
			// Initial and refresh replies are handled the same way; other event types are ignored.
			if ((event.getEventType() == SnapshotModelEvent.GET_SERVER_SNAPSHOT_METHODS)
					|| (event.getEventType() == SnapshotModelEvent.REFRESH_SERVER_SNAPSHOT_METHODS)) {
				finishGetSnapshotParameters(event.getCompleteFrozenImageInfo());
			}
		}

		/**
		 * Fires snapshot parameter event to the registered listeners, depending
		 * on the event type that has occurred.
		 */
		public void fireSnapshotParameterEvent(SnapshotParameterEvent event) {
			Object[] listeners = snapshotParamListeners_.getListenerList();
			// EventListenerList stores pairs of class and listener, so the loop starts at the last
			// pair and steps by two, notifying the most recently added listener first.
			for (int index = (listeners.length - 2); index >= 0; index -= 2) {
				if (listeners[index] == SnapshotParameterListener.class) {
					// Exception events go to snapshotParameterException; all other types go to
					// snapshotParameterProvided.
					if (event.getType() == SnapshotParameterEvent.TYPE_EXCEPTION) {
						((SnapshotParameterListener) listeners[index + 1])
								.snapshotParameterException(event.getException());
					} else {
						((SnapshotParameterListener) listeners[index + 1]).snapshotParameterProvided(event);
					}
				}
			}
		}

		private void finishGetSnapshotParameters(SnapshotInfo[] snapshotInfo) {
			// An empty or null reply fires an unsupported-method exception; the lookup that
			// follows still runs, so the listener is removed and tabLoadComplete is set even then.
			if (snapshotInfo == null || snapshotInfo.length == 0) {
				// No snapshot info returned, the method is unsupported
				fireUnsupportedMethodException(snapshotMethod);

			} else {
				// GUI facing APIs return SnapshotInfo[] list
				for (int i = 0; i < snapshotInfo.length; i++) {
					// Entries with the same method name overwrite earlier ones, so the last one in
					// the array wins.
					frozenImageAttributesHash.put(snapshotInfo[i].getMethod(), snapshotInfo[i]);
				}
			}
			getSnapshotParamFromHashAndNotifyListeners(snapshotMethod);
		}

		private void fireUnsupportedMethodException(String method) {
			SnapshotParameterEvent event = new SnapshotParameterEvent(method,
					SnapshotParameterEvent.TYPE_EXCEPTION);
			event.setException(new SnapshotParametersException(
					SharedUtil.format(LocalizedString.UNSUPPORTED_SNAPSHOT_METHOD_MSG, new String[]{method})));
			fireSnapshotParameterEvent(event);
		}

		/**
		 * updateFrozenImageParametesValue creates a temporary fim attribute 
		 * object to update FrozenImageParameter values from fim property object
		 * */
		private SnapshotInfo updateFrozenImageParametesValue(SnapshotInfo fimAttr,
				Properties props) {
			if (fimAttr != null) {
				// Builds a copy with the same method and parameter keys, types and aliases but
				// with resolved values, leaving the cached SnapshotInfo unchanged.
				SnapshotInfo tempFIMAttr = new SnapshotInfo(fimAttr.getMethod(), null);
				tempFIMAttr.setParameters(new FrozenImageParameter[fimAttr.getParameters().length]);
				
				for (int i = 0; i < tempFIMAttr.getParameters().length; i++) {
					tempFIMAttr.setParameter(i, new FrozenImageParameter(fimAttr.getParameters()[i].key,
							fimAttr.getParameters()[i].type,
							fimAttr.getParameters()[i].alias,
							getValueFromProperties(props, fimAttr.getParameters()[i].key,
									fimAttr.getParameters()[i].type, fimAttr.getParameters()[i].value)));
				}
				return tempFIMAttr;
			} else
				return null;
		}
		
		private String getValueFromProperties(Properties props, String key,
				String type, String value) {
			String tempValue = value;
			// A key present in the policy's stored arguments wins; for example a stored value "1"
			// is kept even when the server default differs.
			if ((props != null) && props.containsKey(key)) {
				tempValue = props.getProperty(key, value); // properties method
															// to get string
															// values with key
															// names
			} else {
				// Without a stored value, the properties panel's current value for the key is used
				// and then passed through getHypervisorDefaultValue, so snapact becomes "0".
				tempValue = hypervisorPropertiesPanel.getValueforSnapArgs(key);
				tempValue = getHypervisorDefaultValue(key, tempValue);
			}
			return tempValue;
		}

		private void getSnapshotParamFromHashAndNotifyListeners(String method) {
			// Looks up only the method given to setMethod; other cached methods are not used here.
			SnapshotInfo snapshotInfo = (SnapshotInfo) frozenImageAttributesHash.get(method);
			if (snapshotInfo != null) {
				SnapshotParameterEvent event = new SnapshotParameterEvent(method,
						SnapshotParameterEvent.TYPE_GET_METHOD);
				event.setSnapshotInfo(snapshotInfo);
				fireSnapshotParameterEvent(event);
				if (hypervisorPropertiesPanel != null) {
					// Parameters are initialized before values are applied, and fimMethodInfos may
					// be null if its fetch failed.
					hypervisorPropertiesPanel.initializeHypervisorSnapFimParameters(snapshotInfo.getParameters(), fimMethodInfos);
					SnapshotInfo temp_FIM_Info = null;
					temp_FIM_Info = updateFrozenImageParametesValue(snapshotInfo,
							editAttributesPanel.getSnapshotMethodArgs());
					// The second argument is true when the policy has no stored snapshot
					// arguments.
					hypervisorPropertiesPanel.setHypervisorDefaultValues(temp_FIM_Info,
							editAttributesPanel.getSnapshotMethodArgs() == null);
					hypervisorPropertiesPanel.setSnapshotMethodValues( HYPERVISOR_SNAPSHOT_METHOD, new String[] { HYPERVISOR_SNAPSHOT_METHOD}, snapshotInfo);
					hypervisorPropertiesPanel.setSelectedSnapshotInfo(
							hypervisorPropertiesPanel.getFixedParameters(temp_FIM_Info));
				}
			}
			// Deregistering stops later server events from repopulating the panel; it runs whether
			// or not the method was found.
			if (iSnapshotDelegate != null && snapshotPortalModelListener != null)
				iSnapshotDelegate.removeSnapInfoListModelListener(snapshotPortalModelListener);
			// Marks the load complete even when no SnapshotInfo was found for the method.
			tabLoadComplete = true;
		}
	}  
}
