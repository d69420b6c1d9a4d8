package vrts.nbu.admin.policymgmt.dialogs.attributes;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import javax.swing.event.EventListenerList;

import vrts.common.swing.JVButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.Util;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.IDataClassificationSelectionProvider;
import vrts.nbu.admin.icache.misc.FrozenImageAgent;
import vrts.nbu.admin.icache.policy.dto.SecondarySnapshotMethod;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.ClassVariableEditPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterProvider;
import vrts.nbu.admin.policymgmt.common.SnapshotParametersException;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.model.AttributesNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.util.AttributeChange;
import vrts.nbu.admin.policymgmt.util.AttributeChangeListener;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.admin.FrozenImageLocalizedStrings;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

/**
 * Attributes tab of the policy dialog. It also owns the preferred server list editor and the
 * advanced snapshot options editor, which both share this panel's snapshot state.
 */
public class EditAttributesPanel extends ClassVariableEditPanel implements AttributesEditor,
LocalizedString, BackupPoliciesConstants, IPreferredServerProvider, EditClassTabPanel,
NBUHelpConstants, SnapshotParameterProvider,
IDataClassificationSelectionProvider, ClassAttributeRule.PolicyAttributes, FrozenImageConstants, vrts.nbu.admin.LocalizedConstants,
vrts.nbu.LocalizedConstants
{
    
    private AttributesNode   attributesNode = null;
       
    
    private int selectedClassType = -1;

    /**
     * Starts at 1. For class type 40 it is replaced by the application consistent value returned
     * from the snapshot options dialog.
     */
    private int appConsistant = 1;
    private int autoDiscovery;

    protected AttributeCheckBoxEditor enableAcceleratorCheckbox;
    private AttributeCheckBoxEditor blockLevelIncrCheckbox;

    private List<SecondarySnapshotMethod> secondarySnapshotMethods;
   
    // Preferred Servers class and variables
    private PreferredServerPresenter preferredServerListPresenter = null;
     
    private SnapshotOptionsDlg snapshotOptionsDialog = null;        
    private boolean    blockLevelIncr = false;

    /*
     * Host names of array providers
     */
    private String[] cp_hostnames = null;

	

    /**
     * This is the private class for handling preferred server list actionevents and attributechage
     * events.
     */
    class PreferredServerEditor implements AttributeChange, ActionListener {
        private EventListenerList attributeListeners = new EventListenerList();
        private JVButton preferredServersBtn;
        private Vector prefServersList = new Vector();

        public PreferredServerEditor() {
            preferredServersBtn = new JVButton(
                    vrts.nbu.LocalizedConstants.LAB_PREFERRED_SERVER_LIST);
            preferredServersBtn.addActionListener(this);

        }// PreferredServerEditor()

        public void actionPerformed(ActionEvent e) {

            // Built once and reused. The title is set on every press so it follows the current
            // class name.
            if (preferredServerListPresenter == null) {
                preferredServerListPresenter = new PreferredServerPresenter(getParentDialog().getFrame(),
                        EditAttributesPanel.this, true);
            }//if()

            preferredServerListPresenter.setTitle(SharedUtil.format(LocalizedString.PREFERRED_SERVERLIST_TITLE,
                    getAttributesNode().getClassName()));
                                
            // The panel's own Vector instance is passed, not a copy.
            preferredServerListPresenter.showView(prefServersList);

        }//actionPerformed()

        public JVButton getButton() {
            return preferredServersBtn;
        }

        public void addAttributeChangeListener(AttributeChangeListener listener) {
            attributeListeners.add(AttributeChangeListener.class, listener);
        }//addAttributeChangeListener()

        void setEnabled(boolean enabled) {
            preferredServersBtn.setEnabled(enabled);
        }

        void fireAttributeChanged() {
            BackupPoliciesUtil.fireAttributeChanged(attributeListeners);
        }//fireAttributeChanged

        /**
         * Gets the Vector of Preferred Server List - implementation of
         * IPreferredServerProvider
         * 
         * @return Vector Returns the Vector object that contains all the
         *         Preferred Servers for this Policy
         */
        public Vector getPreferredServers() {
            return prefServersList;
        }// getPreferredServers()

        /**
         * Sets the Vector of Preferred Server List - implementation of
         * IPreferredServerProvider
         * 
         * @param vect
         *                Vector object containing Preferred Servers for this
         *                Policy
         */
        public void setPreferredServers(Vector vect) {
            prefServersList = vect;
        }// setPreferredServers()

        /**
         * Sets the Vector of Preferred Server List
         * 
         * @param prefVector
         *                Vector object containing Preferred Servers for this
         *                Policy
         */
        public void setChangedServers(Vector prefVector) {
            // The list is replaced only when its contents differ, ignoring case, but listeners are
            // notified in both cases.
            if (!compareVectors(prefVector, prefServersList)) {
                prefServersList = prefVector;
            }
            fireAttributeChanged();
        }// setChangedServers()

    }// class PreferredServerEditor

    /**
     * Compares two server lists element by element, ignoring case.
     */
    private static boolean compareVectors(Vector vectPreferredServers1, Vector vectPreferredServers2) {
        boolean matched = true;
        int size_1 = vectPreferredServers1.size();
        int size_2 = vectPreferredServers2.size();
        if (size_1 == size_2) {
            for (int cnt = 0; cnt < size_1; cnt++) {
                if (!((String) vectPreferredServers1.elementAt(cnt))
                        .equalsIgnoreCase((String) vectPreferredServers2.elementAt(cnt))) {
                    matched = false;
                    return matched;
                }
            }
            return matched;
        }
        matched = false;
        return matched;
    }// compareVectors()

    /**
     * This is the private class for handling advanced snapshot options button
     * action events and attributechage events.
     */
    class AdvancedSnapshotOptionsEditor implements AttributePropertyEditor, ActionListener {
        private EventListenerList attributeListeners = new EventListenerList();
        private String            attributeChangeMethod = null;

        private JVButton          advancedSnapshotButton = new JVButton(LocalizedString.ADVANCED_SNAPSHOT_OPTIONS_LABEL);

        AdvancedSnapshotOptionsEditor(String attributeChangeMethod) {
            // Stays disabled until setEnabled(true) is called from outside.
            advancedSnapshotButton.setEnabled(false);// enable only if
            // some value is
            // checked
            this.attributeChangeMethod = attributeChangeMethod;
            advancedSnapshotButton.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            processButtonAction();
                        }

                    });

        }

        void processButtonAction() {
            String snapshotDialogLabel = LocalizedString.SNAPSHOT_OPTIONS_TITLE;
            // Bit flags passed to the dialog: 1 for fixed retention and 2 for EAC retention, so
            // both together give 3.
            int slpSnapshotRetention = 0;
            if (snapshotOptionsDialog == null) {
                boolean fixMethod = false;
                // Each later condition overwrites the label, so class type 49 takes precedence
                // over the Replication Director and VMware labels. Any one of them locks the
                // method.
                if(isReplicationDirectorEditable(EditAttributesPanel.this.selectedClassType,argumentSupplier) && isUseRD()) {
                    fixMethod=true;
                    snapshotDialogLabel = LocalizedString.RD_SNAPSHOT_OPTIONS_TITLE;
                }
                if (FeatureToggle.isFeatureEnabled(0, argumentSupplier.getServerName()) &&
                        isVMwareFrozenImageSelected()) {
                    fixMethod=true;
                    snapshotDialogLabel =     SharedUtil.format(LocalizedString.SNAPSHOT_OPTIONS_TITLE,
                            getAttributesNode().getClassName());
                }
                if(selectedClassType == 49) {
                	fixMethod=true;
                	snapshotDialogLabel =     SharedUtil.format(LocalizedString.SNAPSHOT_OPTIONS_TITLE,
                            getAttributesNode().getClassName());
                }
                
                if(isFixedRetentionSetForSnapshotSLP()){
                	slpSnapshotRetention |= 1;
                }
                
                if(isEACRetentionSetForSnapshotSLP()){
                	slpSnapshotRetention |= 2;
                }
                       
                snapshotOptionsDialog = new SnapshotOptionsDlg(getParentDialog(),
                        EditAttributesPanel.this, SharedUtil.format(snapshotDialogLabel, getAttributesNode().getClassName()),
                        true,fixMethod,slpSnapshotRetention);
                snapshotOptionsDialog.addActionListener(this);
                snapshotOptionsDialog.setShowAppConsistentWarning(true);
                snapshotOptionsDialog.setPolicyClientListType(
                        ((AttributesNodeInfoModel) attributesNode.getModel()).getInfo().getClientListType());                        
            } else {
                snapshotOptionsDialog.setTitle(SharedUtil.format(LocalizedString.SNAPSHOT_OPTIONS_TITLE, getAttributesNode()
                        .getClassName()));
            }

            String[] methods;

            // Replication Director offers only OST_FIM and VMware offers only VSO. Otherwise the
            // policy's methods are offered with those two filtered out.
            if(isUseRD()) {
                methods = new String[] { "OST_FIM" };
            }
            else if (isVMwareFrozenImageSelected()) {
                methods = new String[] { "VSO" };
            }
            else {
                String[] allSnapshotMethods = getPolicySnapshotMethods();
				methods = updateValidSnapshotMethods(allSnapshotMethods);
            }

            
            // With no methods the dialog is never shown, but a newly built dialog stays cached.
            if (methods != null && methods.length > 0) {
                snapshotOptionsDialog.setSnapshotList(methods);
                try {
                	 // Uses the first OST_FIM secondary method that has arguments, and writes the
                	 // current application consistent value into those arguments first. If none
                	 // matches, null name and null arguments are passed.
                	 if(isReplicationDirectorEditable(EditAttributesPanel.this.selectedClassType,argumentSupplier) && isUseRD() &&
                    		 selectedClassType == 40) {
                    	if(secondarySnapshotMethods !=null && secondarySnapshotMethods.size() > 0){					
                   			List<SecondarySnapshotMethod> tempMethods = secondarySnapshotMethods;
						String vmMethodname = null;
						Properties vmMethodArgs = null;
						SecondarySnapshotMethod tsMethod = null;
			
						if (tempMethods != null || tempMethods.size() > 0) {
							for (int i = 0; i < tempMethods.size(); i++) {
								tsMethod = tempMethods.get(i);
								
								if (tsMethod.getMethodName().equalsIgnoreCase("OST_FIM")) {
									vmMethodArgs = tsMethod.getMethodArgs();
									
									if (vmMethodArgs != null) {
										vmMethodArgs.setProperty(
											FrozenImageAgent.KEY_APPLICATION_CONSISTENT, String.valueOf(
												getApplicationConsistent()));
										
										vmMethodname = tsMethod.getMethodName();
										break;
								}
							}
						}
					}				
					snapshotOptionsDialog.setSelectedSnapshot(vmMethodname, vmMethodArgs);
				} else {
					snapshotOptionsDialog.setSelectedSnapshot("OST_FIM");
				}
				// The method choice is fixed in these modes, so the combo is locked.
				snapshotOptionsDialog.disableFimCombo();
			} else if (isVMwareFrozenImageSelected()) {
				// Without feature 0 the primary snapshot method is shown. With it, the secondary
				// methods are searched for VSO the same way as OST_FIM above.
				if(!FeatureToggle.isFeatureEnabled(0, argumentSupplier.getServerName())){
					snapshotOptionsDialog.setSelectedSnapshot(getSnapshotMethod(), getSnapshotMethodArgs());
				}else {
					if(secondarySnapshotMethods !=null && secondarySnapshotMethods.size() > 0){					
						List<SecondarySnapshotMethod> tempMethods = secondarySnapshotMethods;
						
						String vmMethodname = null;
						Properties vmMethodArgs = null;
						
						SecondarySnapshotMethod tsMethod = null;
						
						if (tempMethods != null || tempMethods.size() > 0) {
							for (int i = 0; i < tempMethods.size(); i++) {
								tsMethod = tempMethods.get(i);
								
								if (tsMethod.getMethodName().equalsIgnoreCase(
										"VSO")) {
									vmMethodArgs = tsMethod.getMethodArgs();
									
									if (vmMethodArgs != null) {
										vmMethodArgs.setProperty(
												FrozenImageAgent.KEY_APPLICATION_CONSISTENT, String.valueOf(
														getApplicationConsistent()));
										
										vmMethodname = tsMethod.getMethodName();
										break;
									}
								}
							}
						}				
						snapshotOptionsDialog.setSelectedSnapshot(vmMethodname, vmMethodArgs);
					} else {
						snapshotOptionsDialog.setSelectedSnapshot("VSO");
					}
					snapshotOptionsDialog.disableFimCombo();
				}
			} else {
				snapshotOptionsDialog.setSelectedSnapshot(getSnapshotMethod(),
						getSnapshotMethodArgs());
			}
                } catch (SnapshotParametersException spe) {
                    // The error is reported but the dialog is still shown.
                    ErrorDisplayUtil.showErrorMessage(getParentDialog(), spe
                            .getMessage());
                }
                snapshotOptionsDialog.setVisible(true);// call this at the end
            }

        }//processButtonAction()

	 /**
	  * Drops OST_FIM and VSS_OST with a case-sensitive match. For example
	  * {"VSO","OST_FIM","VSS_OST"} gives {"VSO"}.
	  */
	 private String[] updateValidSnapshotMethods( String[] methods ){
		List<String> snapshotMethods = new ArrayList();
		for(String method:methods){
			if( !method.equals( "OST_FIM" ) && !method.equals("VSS_OST")){
				snapshotMethods.add( method );
			}
		}
		return snapshotMethods.toArray(new String[0]);
	}

        void setEnabled(boolean enabled) {
            advancedSnapshotButton.setEnabled(enabled);
        }

        JVButton getButton() {
            return advancedSnapshotButton;
        }

        public void addAttributeChangeListener(AttributeChangeListener listener) {
            attributeListeners.add(AttributeChangeListener.class, listener);
        }

        void fireAttributeChanged() {
            BackupPoliciesUtil.fireAttributeChanged(attributeListeners);
        }

        public AttributeKey getKey() {
            return AttributeKey.SNAPSHOT_OPTIONS;
        }

        public String getAttributeChangeMethod() {
            return attributeChangeMethod;
        }
       
        /** ActionListener for snapshot options */
        public void actionPerformed(ActionEvent ae) {
            // 0 applies the values, 1 discards the dialog, and 2 shows help with the dialog left
            // open. Any other result is ignored.
            switch (snapshotOptionsDialog.getResult()) {
                case 0:
                    okClickedOnSnapshotOptionsDlg();
                    break;
                case 1:
                    snapshotOptionsDialog.setVisible(false);
                    snapshotOptionsDialog.dispose();
                    snapshotOptionsDialog = null;
                    break;
                case 2:
                    // display help
                    Util.showHelpTopic("AdvancedClient",
                            "SnapshotOptionshelp", snapshotOptionsDialog);
                    break;
                default:
                    // do nothing
                    break;
            }
        }

        /**
         * handles the scenario when user clicks 'Ok' on SnapshotOptionsDlg.
         *  
         */
        private void okClickedOnSnapshotOptionsDlg() {

            //If the advanced parameter has invalid value, then validateParameter
            // will return the error message to be displayed.
            String errMsg = snapshotOptionsDialog.validateParameterValues();
            // On a validation error nothing is stored and the dialog stays open.
            if (errMsg != null) {
                AttentionDialog.showMessageDialog(getParentDialog(), errMsg,
                        vrts.nbu.LocalizedConstants.ST_Backup_Policy_Management,
                        javax.swing.JOptionPane.ERROR_MESSAGE);
                return;
            }

            Properties properties = snapshotOptionsDialog.getSelectedSnapshot();
            // For class type 13 with virtual machine backup, Virtual_machine_backup defaults to 1
            // when absent and must be 0. Otherwise the values are rejected and the dialog stays
            // open.
            if (isUseVirtualMachine()
			&& getClassType() == 13) {
                int virtualBackupType = 1;
                if (properties != null) {
                    String prop = properties.getProperty("Virtual_machine_backup");
                    if (prop != null) {
                        virtualBackupType = Integer.parseInt(prop);
                    }
                }
                if (virtualBackupType != 0) {
                    AttentionDialog.showMessageDialog(getParentDialog(),
                            FrozenImageLocalizedStrings.INVALID_VIRTUAL_BACKUP_TYPE,
                            vrts.nbu.LocalizedConstants.ST_Backup_Policy_Management,
                            javax.swing.JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }

           if (properties.getProperty("method").equals("VSO") && 
                cp_hostnames != null)
           {
                String host_name = properties.getProperty("snapshot_host");
                if (host_name == null || host_name.isEmpty())
                {
                     AttentionDialog.showMessageDialog(getParentDialog(),
							FrozenImageLocalizedStrings.INVALID_VSO_CPHOST_WARNING_STRING,
                            vrts.nbu.LocalizedConstants.ST_Backup_Policy_Management,
                            javax.swing.JOptionPane.ERROR_MESSAGE);
                     return;       
                }
                else
                {
                    // Replaces the index with the host name in place, so "2" becomes
                    // cp_hostnames[2]. A non-numeric value throws NumberFormatException and an
                    // out-of-range one throws ArrayIndexOutOfBoundsException.
                    properties.setProperty("snapshot_host",
                        cp_hostnames[Integer.parseInt(host_name)]);
                }
           }



		// Class type 40 stores the choice as a one-element secondary method list. The "method" key
		// is removed so the arguments hold only parameters. The application consistent argument
		// must be present and numeric, or parseInt throws.
		if ((getClassType() == 40)) {
			SecondarySnapshotMethod snpMethod = new SecondarySnapshotMethod();
			snpMethod.setMethodName(properties.getProperty("method"));
			properties.remove("method");
			snpMethod.setMethodArgs(properties);
			
			String value = (String) properties.get( FrozenImageAgent.KEY_APPLICATION_CONSISTENT);
	        
		    int testInt = Integer.parseInt(value);
		    appConsistant = testInt;
		    autoDiscovery = 1;

			List<SecondarySnapshotMethod> aList = new ArrayList<SecondarySnapshotMethod>();
			
			aList.add(snpMethod);
			
			setSecondarySnapshotMethods(aList);
			
			if ("VSO".equals(snpMethod.getMethodName())) {
				// For VSO, zero turns off block-level incremental and the accelerator and disables
				// the accelerator checkbox. Any other value only re-enables the accelerator
				// checkbox and leaves it unselected.
				if (appConsistant == 0) {  
				     blockLevelIncr = false;
				         
					//Set the application consistent value to zero
					getAttributesNode().setApplicationConsistent(appConsistant);
					
					blockLevelIncrCheckbox.setSelected(blockLevelIncr);
					enableAcceleratorCheckbox.setSelected(false);

					disableCheckbox(enableAcceleratorCheckbox);
					
				} else {
					enableAcceleratorCheckbox.setEnabled(true);
				}
			}
		} else {
			// Other class types store the primary method. Here the "method" key stays in the
			// arguments.
			setSnapshotMethod(properties.getProperty("method"));
			setSnapshotMethodArgs(properties);
		}
	

			// Discarded after OK so the next press rebuilds the dialog from the values just
			// stored.
			snapshotOptionsDialog.setVisible(false);
			snapshotOptionsDialog.dispose();
			snapshotOptionsDialog = null;
			fireAttributeChanged();
           
            // Class type 49 also passes the chosen snapshot host to the NAS array panel, but only
            // when the view is an EditClassDialog.
            if(getClassType() == 49 && (view instanceof EditClassDialog))
            {
                 ((EditClassDialog)view).getNASArrayPanel().setSnapshotHost(properties.getProperty(FrozenImageAgent.KEY_CP_HOST));
            }

        }//okClickedOnSnapshotOptionsDlg

    }// class AdvancedSnapshotOptionsEditor

   
	
}//EditAttributesPanel
