package vrts.nbu.admin.policymgmt.dialogs.attributes;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.event.EventListenerList;
import vrts.common.utilities.SwingWorker;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.IDataClassificationSelectionProvider;
import vrts.nbu.admin.icache.FrozenImageParameter;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.misc.FrozenImageAgent;
import vrts.nbu.admin.icache.misc.adapter.IPreferredServerListener;
import vrts.nbu.admin.icache.misc.adapter.SnapshotModelAdapter;
import vrts.nbu.admin.icache.misc.adapter.SnapshotModelEvent;
import vrts.nbu.admin.icache.misc.dto.SnapshotInfo;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.ClassVariableEditPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterEvent;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterListener;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterProvider;
import vrts.nbu.admin.policymgmt.common.SnapshotParametersException;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.dialogs.policy.EditClassClientsPanel;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.admin.FrozenImageLocalizedStrings;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

public class EditAttributesPanel extends ClassVariableEditPanel
	implements AttributesEditor,
	LocalizedString,
	BackupPoliciesConstants,
	IPreferredServerProvider,
	EditClassTabPanel,
	NBUHelpConstants,
	SnapshotParameterProvider,
	IDataClassificationSelectionProvider,
	ClassAttributeRule.PolicyAttributes,
        FrozenImageConstants,
	vrts.nbu.admin.LocalizedConstants,
	vrts.nbu.LocalizedConstants
{

	/**
	 * -1 means no policy type has been chosen yet. The checks below depend on it being negative.
	 */
	private int selectedClassType = -1;
	private boolean classNodeChangeInProgress = false;
	private AttributeCheckBoxEditor clientDirectCheckbox;
	private AttributeCheckBoxEditor hypervBackupCheckBox;
	private HyperVMachineTextField m_hyperViewMachineName;
	private AttributeCheckBoxEditor optimizedBkpCheckBox;
	private PreferredServerEditor preferredServerEditor;
	private PreferredServerPresenter preferredServerListPresenter = null;
	private SnapshotOptionsDlg snapshotOptionsDialog = null;

	/**
	 * Keyed by snapshot method name. Filled from server replies and read back when a method is
	 * requested.
	 */
	private Hashtable frozenImageAttributesHash = null;
	private Vector cacheDevicesVector = null;
	private EventListenerList snapshotParamListeners_ = new EventListenerList();

	public void removeAllSnapshotParameterListeners() {
		SnapshotParameterListener[] listeners = (SnapshotParameterListener [])
			snapshotParamListeners_.getListeners(SnapshotParameterListener.class);
		if (listeners != null) {
			for (int i = 0; i < listeners.length; i++) {
				snapshotParamListeners_.remove(SnapshotParameterListener.class,
						listeners[i]);
			}
		}
	}

	public void fireSnapshotParameterEvent(SnapshotParameterEvent evt) {
		Object[] listeners = snapshotParamListeners_.getListenerList();

		// Listeners are stored as class/listener pairs, so the loop steps back by two and reads
		// the listener at i+1. Walking from the end notifies the most recently added listener
		// first. Exception events go to snapshotParameterException; every other type goes to
		// snapshotParameterProvided.
		for (int i = listeners.length-2; i >= 0; i-=2) {
			if (listeners[i]==SnapshotParameterListener.class) {
				if (evt.getType() == SnapshotParameterEvent.TYPE_EXCEPTION) {
					((SnapshotParameterListener)listeners[i+1]).
						snapshotParameterException(evt.getException());
				}
				else {
					((SnapshotParameterListener)listeners[i+1]).
						snapshotParameterProvided(evt);
				}
			}
		}
	}

	private void finishGetSnapshotParameters(SnapshotInfo[] frozenImage, String method) {
		// A null or empty reply means the method is unsupported. Otherwise every returned method
		// is cached by name. The requested method may still be absent, and the lookup then reports
		// it as unsupported.
		if (frozenImage != null && frozenImage.length >= 1) {
			for (int i=0;i<frozenImage.length;i++) {
				frozenImageAttributesHash.put(frozenImage[i].getMethod(), frozenImage[i]);
			}
			getSnapshotParamFromHashAndNotifyListeners(method);
		}
		else
			fireUnsupportedMethodException(method);
	}

	private void finishGetCacheDevices(String[] cacheDevices, String client) {
		// Cleared first so devices from an earlier client never carry over, including when the new
		// reply is empty.
		cacheDevicesVector.removeAllElements();
		if (cacheDevices != null && cacheDevices.length > 0) {
			for (int i=0; i<cacheDevices.length; i++) {
				cacheDevicesVector.add(cacheDevices[i]);
			}
		}
		getCacheDevicesFromVectorAndNotifyListeners(client);
	}

	private void finishValidateClientCacheDevice(String[] cacheDeviceInfo, String client,
			String cacheDevice) {
		boolean ret = false;
		// The state stays -1 when the reply is empty or its first entry is not one of the three
		// known words. The event is fired in either case.
		int state = -1;
		if (cacheDeviceInfo != null && cacheDeviceInfo.length > 0) {
			String s = cacheDeviceInfo[0].trim();
			if (s.equals("available")) {
				state = SnapshotParameterEvent.CACHE_DEVICE_STATE_AVAILABLE;
			}
			else if (s.equals("not_available")) {
				state = SnapshotParameterEvent.CACHE_DEVICE_STATE_NOT_AVAILABLE;
			}
			else if (s.equals("notfound")) {
				state = SnapshotParameterEvent.CACHE_DEVICE_STATE_NOT_FOUND;
			}
		}
		SnapshotParameterEvent evt = new SnapshotParameterEvent(client,
				SnapshotParameterEvent.TYPE_VALIDATE_CACHE_DEVICE);
		evt.setValidateCacheDeviceInfo(client, cacheDevice);
		evt.setCacheDeviceState(state);
		fireSnapshotParameterEvent(evt);
	}

	private void fireUnsupportedMethodException(String method) {
		SnapshotParameterEvent evt = new SnapshotParameterEvent(method,
				SnapshotParameterEvent.TYPE_EXCEPTION);
		evt.setException(new SnapshotParametersException(format(UNSUPPORTED_SNAPSHOT_METHOD_MSG,
							new String[] {method})));
		fireSnapshotParameterEvent(evt);
	}

	private void fireCacheDeviceFailureException(String client) {
		SnapshotParameterEvent evt = new SnapshotParameterEvent(client,
				SnapshotParameterEvent.TYPE_EXCEPTION);
		evt.setException(new SnapshotParametersException(format(
							vrts.nbu.admin.LocalizedConstants.ERRORMSG_SNAPSHOT_CACHE_FAILURE_MSG,
							new String[] {client})));
		fireSnapshotParameterEvent(evt);
	}

	private void fireValidateCacheDeviceFailureException(String client, String cacheDevice) {
		SnapshotParameterEvent evt = new SnapshotParameterEvent(client,
				SnapshotParameterEvent.TYPE_EXCEPTION);
		evt.setException(new SnapshotParametersException(format(
							vrts.nbu.admin.LocalizedConstants.ERRORMSG_SNAPSHOT_VALIDATE_CACHE_FAILURE_MSG,
							new String[] {client, cacheDevice})));
		fireSnapshotParameterEvent(evt);
	}

	private void getSnapshotParamFromHashAndNotifyListeners(String method) {

		SnapshotInfo cachedInfo = (SnapshotInfo) frozenImageAttributesHash.get(method);
		// The cached entry is cloned so the parameter edits below change only the copy sent to
		// listeners, never the entry in frozenImageAttributesHash.
		SnapshotInfo frozenImageInfo = cachedInfo != null ? (SnapshotInfo) cachedInfo.clone() : null;
		HashMap defaultMap = new HashMap();
		if (frozenImageInfo != null) {

                        // For policy type 40 with OST_FIM, the application consistent parameter is
                        // kept only when snapshot backup selection or RD is on. In every other
                        // case it is stripped, even if the server reported it.
                        if (selectedClassType == 40 && method.equalsIgnoreCase("OST_FIM")
                                && (getSnapshotBackupSelection() || isUseRD())) {
                            frozenImageInfo.setParameters(
                                    addRemoveApplicationConsistentParam(frozenImageInfo, true));
                        }
                        else {
                            frozenImageInfo.setParameters(
                                    addRemoveApplicationConsistentParam(frozenImageInfo, false));
                        }
                        if (isUseRD()) {
                            frozenImageInfo.setParameters(
                                    removeRedundantParamsForRD(frozenImageInfo));
                        }

			// This reads the cached entry, not the edited clone, so combo defaults come from the
			// unmodified server parameters.
			updateValueList(method);

			SnapshotParameterEvent evt = new SnapshotParameterEvent(method,
					SnapshotParameterEvent.TYPE_GET_METHOD);
			evt.setSnapshotInfo(frozenImageInfo);
			fireSnapshotParameterEvent(evt);
			// Fired after listeners have the snapshot info. The listener for this property is
			// removed again at the end of the method.
			firePropertyChange ("loadDefaultArgs", false, true);

			FrozenImageParameter[] parameters = frozenImageInfo.getParameters();
			if (parameters != null && parameters.length > 0) {
				for (int i = 0; i < parameters.length; i++) {
					// Only the first cache-type parameter is handled because of the break below.
					// It applies only when the node's client list type is 0, and only the first
					// client is used.
					if (parameters[i].type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_CACHE)) {
						if (classNode != null) {
							ClientCollection clientCollection =  classNode.getClients();
							if (clientCollection != null && classNode.
									getAttributes().getClientListType() == 0) {
								String[] clients = clientCollection.getClientNames();
								String client = null;
								if (clients != null && clients.length > 0) {
									client = clients[0];
								}
								else {
									// With no clients, the dialog gets just the default cache
									// device and a null client.
									String[] cacheDevices = {FrozenImageLocalizedStrings.DEFAULT_CACHE_DEVICE};
									snapshotOptionsDialog.setCacheDeviceList(cacheDevices);
								}
								try {
									snapshotOptionsDialog.setCacheDevicesClient(client);
								}
								catch (SnapshotParametersException spe) {
									ErrorDisplayUtil.showErrorMessage(getParentDialog(), spe.getMessage());
								}
							}
						}
						break;
					}
					else if (parameters[i].type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_COMBO)
							|| parameters[i].type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_ETITABLE_COMBO)) {
						// The map grows across the loop, so each setDefaultCombo call receives
						// every combo default seen so far.
						defaultMap.put (parameters[i].alias, parameters[i].value);
						if (snapshotOptionsDialog != null) {
							snapshotOptionsDialog.setDefaultCombo(defaultMap);
						}
					}
				}
			}
			removePropertyChangeListener("loadDefaultArgs",this );
		}
		else {
			fireUnsupportedMethodException(method);
		}

	}

        // Appends the application consistent parameter when insertFlag is set and it is
        // missing; removes it when insertFlag is not set and it is present.
        private FrozenImageParameter[] addRemoveApplicationConsistentParam(SnapshotInfo frozenImageInfo, boolean insertFlag) {

            ArrayList<FrozenImageParameter> frozenImageParaList = new ArrayList<FrozenImageParameter>();
            frozenImageParaList.addAll(Arrays.asList(frozenImageInfo.getParameters()));
            boolean putFlag = true;
            int index = 0;
            int appIndex = -1;

            if (frozenImageParaList != null) {
                // The loop always runs to the end. index finishes at the array length, so an
                // insert appends. If the key occurs more than once, appIndex is the last
                // occurrence and only that one is removed.
                for (; index < frozenImageInfo.getParameters().length; index++) {

                    if (frozenImageInfo.getParameters()[index].key.
                        equalsIgnoreCase(FrozenImageAgent.KEY_APPLICATION_CONSISTENT)) {
                        putFlag = false;
                        appIndex = index;
                    }
                }

                if (putFlag == true && insertFlag == true) {
                    // Example: with 3 parameters and none application consistent, the result has
                    // 4, with the added one at index 3.
                    frozenImageParaList.add(index, OST_APP_CONSISTENT_PARAM);
                }
                else if (putFlag == false && insertFlag == false) {
                    frozenImageParaList.remove(appIndex);
                }
            }

            // A new array is returned. The list came from addAll, so the passed-in parameter array
            // keeps its length.
            return frozenImageParaList.toArray(new FrozenImageParameter[frozenImageParaList.size()]);
        }

        /**
         * Removes the snapshot type parameter (for policy type 40) and the mask
         * device parameter for RD-enabled policies.
         */
        private FrozenImageParameter[] removeRedundantParamsForRD(SnapshotInfo frozenImageInfo) {
                // The list holds copies, so removals here never touch the caller's parameters.
                ArrayList<FrozenImageParameter> frozenImageParaList = new ArrayList<FrozenImageParameter>();
            // Create clones to avoid modifying passed-in snapshot info object.
            FrozenImageParameter[] originalParams = frozenImageInfo.getParameters();
            if ( originalParams != null ) {
                for (int i = 0; i < originalParams.length; i++) {
                    frozenImageParaList.add(new FrozenImageParameter(originalParams[i]));
                }
            }

            if (frozenImageParaList != null) {
                for (int index = 0; index < frozenImageInfo.getParameters().length; index++) {
                       if (frozenImageInfo.getParameters()[index].key.
                                    equalsIgnoreCase(FrozenImageAgent.KEY_SNAP_TYPE) &&
                                    selectedClassType == 40) {
                            // Each removal finds the copy by indexOf with the original parameter.
                            // It therefore relies on FrozenImageParameter equality matching a copy
                            // to the parameter it was made from.
                            frozenImageParaList.remove(frozenImageParaList.indexOf(
                                    frozenImageInfo.getParameters()[index]));
                       }
                       else if (frozenImageInfo.getParameters()[index].key.
                                            equalsIgnoreCase(FrozenImageAgent.KEY_MASK_DEVICE)) {
                        frozenImageParaList.remove(frozenImageParaList.indexOf(
                                frozenImageInfo.getParameters()[index]));
                    }
                }
            }
		return frozenImageParaList.toArray(new FrozenImageParameter[frozenImageParaList.size()]);
        }

	private void updateValueList(String method) {
		HashMap defaultValue = new HashMap();
		SnapshotInfo snapinfo = (SnapshotInfo) frozenImageAttributesHash.get(method);

		// For OST_FIM on type 40, the application consistent parameter is appended to a clone. Its
		// combo default is then pushed too. Example: 5 cached parameters become a 6-element array
		// with the new one at index 5.
		if(method.equals("OST_FIM") && selectedClassType == 40) {
			snapinfo = (SnapshotInfo) snapinfo.clone();

			FrozenImageParameter[] orgParam = snapinfo.getParameters();
			FrozenImageParameter[] tParams = new FrozenImageParameter[orgParam.length + 1];

			int i;
			for(i=0; i<orgParam.length; i++)
				tParams[i] = orgParam[i];

			tParams[i] = OST_APP_CONSISTENT_PARAM;
			snapinfo.setParameters(tParams);
		}

		if (snapinfo !=null) {
			FrozenImageParameter[] parameters = snapinfo.getParameters();
			if (parameters != null && parameters.length > 0) {
				for (int i = 0; i < parameters.length; i++) {
					if (parameters[i].type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_COMBO)
							|| parameters[i].type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_ETITABLE_COMBO)) {
							defaultValue.put (parameters[i].alias, parameters[i].value);
							if (snapshotOptionsDialog != null) {
								snapshotOptionsDialog.setDefaultCombo(defaultValue);
							}
					}
				}
			}
		}
	}

	private void getCacheDevicesFromVectorAndNotifyListeners(String client) {
		String[] cacheDevices = null;
		// When there are no devices, no event is fired at all. Listeners waiting for devices hear
		// nothing.
		if (cacheDevicesVector != null && cacheDevicesVector.size() > 0) {
			cacheDevices = new String[cacheDevicesVector.size()];
			for (int i=0; i< cacheDevices.length; i++) {
				cacheDevices[i] = (String)cacheDevicesVector.elementAt(i);
			}
			SnapshotParameterEvent evt = new SnapshotParameterEvent(client,
					SnapshotParameterEvent.TYPE_GET_CACHE_DEVICES);
			evt.setCacheDevices(cacheDevices);
			fireSnapshotParameterEvent(evt);
		}
	}

	/**
	 * One adapter serves one request type. Set the method, client or cache device before the
	 * request, because the replies and failures are reported under these values.
	 */
	class SnapshotPortalModelAdapter extends SnapshotModelAdapter {

		int type_ = -1;
		String method_ = null;
		String client_ = null;
		String cacheDevice_ = null;
		SnapshotPortalModelAdapter(int type) {
			type_ = type;
		}
		public void setMethod(String method) {
			method_ = method;
		}
		public void setClient(String client) {
			client_ = client;
		}
		public void setCacheDevice(String cacheDevice) {
			cacheDevice_ = cacheDevice;
		}

		public void portalException(PortalExceptionEvent event) {
			if (type_ == SnapshotParameterEvent.TYPE_GET_METHOD) {
				buildFireSnapshotParameterEvent(method_,
						SnapshotParameterEvent.TYPE_EXCEPTION,
						LocalizedString.SNAPSHOT_METHOD_INFO_FAILURE_MSG, new String[] {method_});
			}
			else if (type_ == SnapshotParameterEvent.TYPE_GET_CACHE_DEVICES) {
				buildFireSnapshotParameterEvent(client_,
						SnapshotParameterEvent.TYPE_EXCEPTION,
						vrts.nbu.admin.LocalizedConstants.ERRORMSG_SNAPSHOT_CACHE_FAILURE_MSG,
						new String[] {client_});
			}
			else if (type_ == SnapshotParameterEvent.TYPE_VALIDATE_CACHE_DEVICE) {
				buildFireSnapshotParameterEvent(client_,
						SnapshotParameterEvent.TYPE_EXCEPTION,
						vrts.nbu.admin.LocalizedConstants.ERRORMSG_SNAPSHOT_VALIDATE_CACHE_FAILURE_MSG,
						new String[] {cacheDevice_, client_});
			}
			else if (type_ == SnapshotParameterEvent.TYPE_VALIDATE_CACHE_DEVICE) {
			}
		}

		private void buildFireSnapshotParameterEvent(String source,
				int type, String msg, String[] msgArgs) {
			SnapshotParameterEvent evt = new SnapshotParameterEvent(source, type);
			evt.setException(new SnapshotParametersException(format(msg, msgArgs)));
			fireSnapshotParameterEvent(evt);
		}

		public void modelChanged(SnapshotModelEvent event) {
			// A refresh is finished the same way as the first fetch.
			if (event.getEventType() == SnapshotModelEvent.GET_SERVER_SNAPSHOT_METHODS ||
					event.getEventType() == SnapshotModelEvent.REFRESH_SERVER_SNAPSHOT_METHODS) {
				finishGetSnapshotParameters(event.getCompleteFrozenImageInfo(),
						method_);
			}
			else if (event.getEventType() == SnapshotModelEvent.GET_CLIENT_CACHE_DEVICES) {
				finishGetCacheDevices(event.getCompleteSnapconfigInfo(), client_);
			}
			else if (event.getEventType() == SnapshotModelEvent.VALIDATE_CLIENT_CACHE_DEVICE) {
				finishValidateClientCacheDevice(event.getCacheDeviceValidationInfo(),
						client_, cacheDevice_);
			}
		}
	}

	public boolean isUseHyperVMachine() {
            // Type 41 always uses a Hyper-V machine, whatever the check box shows.
            if( selectedClassType == 41)  return true;
		return hypervBackupCheckBox.isSelected();
	}
	public String getHyperVMachineName() {

            // For type 41 the server chosen in the clients panel wins. Otherwise the attributes
            // node's name is used, or "" when that is null.
            if(selectedClassType == 41)
            {
                // Assumes view is an EditClassDialog.
                EditClassClientsPanel clientPanel = ((EditClassDialog)view).getClientsPanel();
                AttributesNode attrib = getAttributesNode();
                String serverName = attrib.getHyperVMachineName();
                if( (serverName == null))
                        serverName = "";

                if( (clientPanel.getHyperVserver() == null))
                    return serverName;
                else
                    return  clientPanel.getHyperVserver();
            }
            else
                return m_hyperViewMachineName.getText().trim();
	}
	public void savePreferredServersForPolicy(final int generationNo,
			final IPreferredServerListener listener) {
		// construct runs on the worker thread and returns a PortalException as its value instead
		// of throwing. finished then reports the outcome to the listener.
		SwingWorker updator = new SwingWorker () {
			public Object construct() {
				ServerPortal portal = PortalControl.getServerPortal(getView().getUIArgumentSupplier());
				IPolicyDelegate policyDelegate = portal.getPolicyDelegate();
				try {
					policyDelegate.updatePreferredServersList(getAttributesNode().getClassName(),
							generationNo, preferredServerListPresenter.getPolicyPreferredServersList());
				}
				catch(PortalException excp) {
					return excp;
				}
				return null;
			}

			public void finished() {
				Object retValue = getValue();
				if((retValue != null) && (retValue instanceof PortalException))
					listener.portalException(new PortalExceptionEvent(this,(PortalException)retValue ));
				else {
					// On success, the listener gets the presenter's list as it stands when the
					// worker finishes.
					listener.updatePreferredServersSucceeded(preferredServerListPresenter.getPolicyPreferredServersList());
				}
			}
		};
		updator.start() ;
	}
	public void fetchPreferredServersForPolicy(IPreferredServerListener listener) {

	}
	/*
	 * From Interface IPreferredServerProvider
	 */
	public String[] getExchangePreferredServers() {
		// Returns an empty array when the editor holds no servers.
		return (String[])preferredServerEditor.getPreferredServers().toArray(new String[0]);
	}

	/**
	 * @return boolean True if 'Ignore Client Direct' is selected else false
	 */
	public boolean getIgnoreClientDirect() {
		boolean defaultValue = false;
		// Without a rule the fallback state is false.
		if (rule != null) {
			defaultValue = rule.getIgnoreClientDirectDefault(this);
		}
		return getCheckboxState(clientDirectCheckbox, defaultValue);
	}

	private void enableIgnoreClientDirect() {
		// Suppressed while a class node is being loaded, so type defaults don't replace the values
		// read from that node.
		if (!classNodeChangeInProgress) {
			setIgnoreClientDirect (selectedClassType);
		}
	}

	/**
	 * Sets the 'Ignore Client Direct' check box states based on the given
	 * AttributesNode.
	 */
	private void setIgnoreClientDirect (AttributesNode node) {
		if (node != null && rule != null) {
			// The editable flag comes from the rule and the checked state from the node. Without a
			// node or a rule, the box is disabled.
			initializeCheckbox(clientDirectCheckbox,
					rule.isIgnoreClientDirectEditable(node),
					node.getIgnoreClientDirect());
		}
		else {
			disableCheckbox(clientDirectCheckbox);
		}
	}

	/**
	 * Sets the 'Ignore Client Direct' and checked state of the check box based on the selected type.
	 */
	private void setIgnoreClientDirect (int classType) {
		// A negative type means no type is chosen, so the box is disabled. Otherwise the rule's
		// default is passed along with the box's current selection.
		if (classType < 0 || rule == null) {
			disableCheckbox(clientDirectCheckbox);
		}
		else {
			initializeCheckbox(clientDirectCheckbox,
					rule.isIgnoreClientDirectEditable(this),
					rule.getIgnoreClientDirectDefault(this),
					clientDirectCheckbox.isSelected());
		}
	}

	private void setOptimizedBackup (int classType) {
		// Same rule as the Ignore Client Direct box, using the rule's optimized backup settings.
		if (classType < 0 || rule == null) {
			disableCheckbox(optimizedBkpCheckBox);
		}
		else {
			initializeCheckbox(optimizedBkpCheckBox,
					rule.isOptimizedBackupEditable(this),
					rule.enableOptimizedBackupDefault,
					optimizedBkpCheckBox.isSelected());
		}
	}
}
