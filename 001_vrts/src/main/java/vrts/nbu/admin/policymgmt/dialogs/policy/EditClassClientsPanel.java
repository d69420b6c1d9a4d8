/*
 * Runs the Clients tab of the policy edit dialog. For policies without virtual machine attributes
 * it shows a client table with cut, copy, paste and drag support. For VMware or Hyper-V policies
 * it offers a choice between a manual client list and automatic selection through a query panel.
 * showTab stores the matching query panel in the shared queryPanel field and sets the radio
 * buttons, server type combo and vCloud check box from the cached PolicyInfo, which the change
 * checks and saveClientAdvanceoptions later compare against and write into the portal cache.
 * Snapshot method parameters arrive asynchronously, fill frozenImageAttributesHash and
 * mapFimParamsWithDefault, and supply default method arguments and the vCloud box state.
 */
package vrts.nbu.admin.policymgmt.dialogs.policy;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.event.EventListenerList;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.datatransfer.TransferExport;
import vrts.common.swing.datatransfer.TransferImport;
import vrts.common.swing.datatransfer.VTransferHandler;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.SwingWorker;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.icache.FrozenImageParameter;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.hostproperties.FimParamInfo;
import vrts.nbu.admin.icache.misc.adapter.ISnapshotDelegate;
import vrts.nbu.admin.icache.misc.adapter.SnapshotModelAdapter;
import vrts.nbu.admin.icache.misc.adapter.SnapshotModelEvent;
import vrts.nbu.admin.icache.misc.adapter.SnapshotModelListener;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalAttrInfo;
import vrts.nbu.admin.icache.misc.dto.SnapshotInfo;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortalFriend;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.BackupPoliciesManager;
import vrts.nbu.admin.policymgmt.BackupPolicyManagerHelper;
import vrts.nbu.admin.policymgmt.common.ClientRowSelectionListner;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.EditClassOptionalTabPanel;
import vrts.nbu.admin.policymgmt.common.HyperVQueryPanel;
import vrts.nbu.admin.policymgmt.common.QueryPanel;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterEvent;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterListener;
import vrts.nbu.admin.policymgmt.common.SnapshotParametersException;
import vrts.nbu.admin.policymgmt.common.adapter.ChangeAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.ChangePropertiesAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.DeleteAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.InstallSoftwareAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.NewAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.OperationAdapter;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyLeafNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.FileNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.FileNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel;
import vrts.nbu.admin.policymgmt.common.querybuilder.QueryObject;
import vrts.nbu.admin.policymgmt.common.table.DialogClientListColumnModel;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditAttributesPanel;
import vrts.nbu.admin.policymgmt.dialogs.attributes.ParamItem;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.nbu.admin.policymgmt.util.TransferObjectTransferable;
import vrts.nbu.admin.policymgmt.util.TransferableNode;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.NBUConstants;
import vrts.shared.admin.FrozenImageLocalizedStrings;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * The Clients tab panel of the Edit Class dialog.
 */
public class EditClassClientsPanel extends EditClassElementsPanel implements LocalizedString,
                                                                             NBUHelpConstants,
                                                                             NBUConstants,
                                                                             EditClassOptionalTabPanel {

   /**
    * Serves as both the import and the export side of the table's transfer handler.
    * createTransferable records the exported nodes in nodeData with one false flag each in
    * transferSuccess. transfer overwrites those flags when the data is imported while an export
    * from this table is still recorded. transferComplete then deletes only the flagged nodes, and
    * only for an action carrying bit value 2. A non-null transferSuccess therefore marks an export
    * from this table that has not yet completed.
    */
   class ClientsPanelTransfer implements TransferImport, TransferExport {

      /**
       * Nodes captured by the last createTransferable, index-aligned with transferSuccess; both
       * are cleared after a completed action with bit value 2.
       */
      private BackupPolicyNode[] nodeData;
      private boolean[] transferSuccess;

      @Override
	public boolean canTransfer(JComponent c, DataFlavor[] transferFlavors) {
         // Flavors the clients node accepts for import; a null array means the model takes no
         // imports at all.
         DataFlavor[] nodeFlavors = getParentNode().getSupportedDataFlavorsForImport();

         // if the policy model is not supported, cancel operation
         if (nodeFlavors == null) {
            return false;
         }

         // Accepts as soon as any offered flavor equals any accepted one; for offered {A, B}
         // against accepted {B}, the second outer pass returns true, and with no overlap the
         // method returns false.
         for (int i = 0; i < transferFlavors.length; i++) {
            for (int j = 0; j < nodeFlavors.length; j++) {
               if (transferFlavors[i].equals(nodeFlavors[j])) {
                  return true;
               }
            }
         }

         return false;
      }

      @Override
	public boolean canTransfer(JComponent c, Point p) {
         // The drop location is not checked; every point in the component is accepted once the
         // flavor test has passed.
         return true;
      }

      @Override
	public java.awt.datatransfer.Transferable createTransferable(JComponent c) {
         // Selected row objects are copied into a BackupPolicyNode array; with no selection the
         // array is empty and the method returns null, so no transfer starts.
         Object[] selected = table.getSelectedRowObjects();
         BackupPolicyNode[] nodes = new BackupPolicyNode[selected.length];
         if (nodes.length > 0) {
            System.arraycopy(selected, 0, nodes, 0, nodes.length);

            TransferableNode[] transferNodes = new TransferableNode[nodes.length];
            // The second copy into a TransferableNode array works as a type check: if any selected
            // node does not implement TransferableNode the array store fails and the transfer is
            // abandoned.
            try {
               System.arraycopy(nodes, 0, transferNodes, 0, nodes.length);
            } catch (ArrayStoreException e) {
               // one or more of the nodes are not Transferable; cancel
               return null;
            }

            // get an array of transfer objects to associate with
            // the transferable containing the nodes; also initialize
            // some information we need about the processing of the nodes
            // when import is called on the transferable
            TransferObject[] data = new TransferObject[nodes.length];
            // Remember the exported nodes and reset every success flag, so transferComplete can
            // later tell which of them the import accepted.
            nodeData = nodes;
            transferSuccess = new boolean[nodes.length];

            for (int i = 0; i < nodes.length; i++) {
               data[i] = transferNodes[i].getTransferObject();
               transferSuccess[i] = false;
            }

            // Only the first node's flavors are advertised for the whole bundle of transfer
            // objects built from all selected nodes.
            return new TransferObjectTransferable(transferNodes[0].getDataFlavors(), data);
         }
         return null;
      }

      @Override
	public int getTransferActions(JComponent c, boolean isDrag) {
         // A drag offers action 1, any other transfer offers 3. transferComplete deletes source
         // nodes only when the finished action has bit value 2, which 3 includes and 1 lacks.
         return (isDrag) ? 1 : 3;
      }

      @Override
	public boolean transfer(JComponent c, Transferable t, boolean isDrag) {

         BackupPolicyNode node = getParentNode();

         // Only the first supported import flavor is tried; if the transferable does not offer it,
         // or the node accepts none, the drop is refused.
         DataFlavor[] flavors = node.getSupportedDataFlavorsForImport();
         boolean worked;

         if (flavors == null || flavors.length == 0) {
            return false;
         }

         if (!t.isDataFlavorSupported(flavors[0])) {
            return false;
         }

         TransferObject[] data = null;

         try {
            // A flavor or I/O failure while reading the data refuses the transfer instead of
            // letting the exception leave the handler.
            data = (TransferObject[]) t.getTransferData(flavors[0]);
         } catch (UnsupportedFlavorException e) {
            return false;
         } catch (IOException e) {
            return false;
         }

         // Storing the import result in transferSuccess lets transferComplete delete exactly the
         // source nodes that were accepted; a null or empty result makes it delete none.
         if (transferSuccess != null) {
            // the transfer started from this table; keep the per-node
            // success array from importTransferable
            transferSuccess = node.importTransferable(getOperationDelegate(), getView(), data);
            worked = true;
         } else {
            // the transfer started elsewhere; it worked only if every
            // transfer object was imported

            boolean[] result = node.importTransferable(getOperationDelegate(), getView(), data);

            // A null or empty result counts as failure; otherwise a single false entry, for
            // example {true, false, true}, turns worked false.
            if (result == null || result.length == 0) {
               worked = false;
            } else {

               worked = true;
               for (int i = 0; i < result.length; i++) {
                  worked = worked && result[i];
               }
            }

         }

         // the represented model has changed
         insertNodes(null, null, getParentNode());
         // The table is refreshed from the clients node after the import, and the method returns
         // true whatever value worked ends with.
         return true;
      }

      @Override
	public void transferComplete(JComponent c, boolean success, int action) {

         // Only a completed action carrying bit value 2 removes anything; with action 3 that bit
         // is set, with action 1 it is not.
         if ((action & 2) != 0) {
            int rmCount = 0;

            // Without recorded flags there is nothing to remove, and the method returns before
            // touching nodeData.
            if (transferSuccess == null || transferSuccess.length == 0) {
               return;
            }

            // count how many transfers were successful
            for (int i = 0; i < transferSuccess.length; i++) {
               if (transferSuccess[i]) {
                  rmCount++;
               }
            }

            BackupPolicyNode[] successNodes = new BackupPolicyNode[rmCount];
            int counter = 0;

            // get only those nodes which were successfully transfered
            for (int i = 0; i < transferSuccess.length; i++) {
               if (transferSuccess[i]) {
                  successNodes[counter] = nodeData[i];
                  counter++;
               }
            }

            if (successNodes != null && successNodes.length > 0) {
               // delete is called on the first node but receives the whole array, so one call
               // removes every moved node; removeNodes then refreshes the table from the clients
               // node.
               successNodes[0].delete(getOperationDelegate(), successNodes, getView());
               removeNodes(null, getParentNode());
            }

            // clear contents; not needed any longer
            nodeData = null;
            transferSuccess = null;
         }
      }
   }

   /**
    * Snapshot method names handed to fetchFimParameters and to the attributes panel; the VMware
    * one is also written into the policy when the vCloud option is saved.
    */
   public final String VMWARE_SNAPSHOT_METHOD = "VMware_v2";
   public final String HYPERV_SNAPSHOT_METHOD = "Hyper-V_v2";
   public final String HYPERV_WMI_SNAPSHOT_METHOD = "HV";

   /**
    * Keys in the snapshot method argument Properties: the vCloud flag, stored as "1" or "0", and
    * the server list parameter, which always gets a single empty item.
    */
   public static final String  SNAPSHOT_ENABLED_vCLOUD_KEY = "enable_vCloud";
   public static final String  SNAPSHOT_SERVER_LIST_KEY = "serverlist";
   static int SNAPSHOT_BUTTON_INDEX = 4;

   protected CommonRadioButton automaticSelection = null;
   private EnableOptionActionListener enableOptionActionListener = null;
   protected CommonRadioButton manualSelection = null;
   protected JVCheckBox enablevCloudOptionChkBox;

   protected JVLabel serverType;
   protected LightComboBox serverTypeComboBox;

   /**
    * Items of the server type combo box; the selected item is compared with SCVMM to decide
    * whether the query targets that server type.
    */
   private static final String HYPERV = "Hyper-V Standalone/Cluster";
   private static final String SCVMM = "System Center Virtual Machine Manager";
   /**
    * Name of the backup selection added when a reset to manual selection leaves the policy with
    * none.
    */
   private static final String ALL_LOCAL_DRIVES = "ALL_LOCAL_DRIVES";
   /**
    * Hardware and OS strings given to the single discovery client that saving creates for VMware
    * or Hyper-V policies.
    */
   private static final String WM_WARE = "VMware";
   private static final String HYPER_V = "Windows";

   /**
    * Set by showTab to either vmwareQueryPanel or hypervQueryPanel and cast to QueryPanel wherever
    * query operations are needed; it stays null until showTab picks a panel.
    */
   private JPanel queryPanel = null;
   private QueryPanel vmwareQueryPanel = null;
   private HyperVQueryPanel hypervQueryPanel = null;
   private ButtonGroup radioGroup = null;
   private JPanel HyperVHostPanel = null;
   private JVLabel hyperVHostLabel = null;
   private JVLabel hyperVHostClientInstallLabel = null;
   private CommonTextField hyperVServer;

   /**
    * Built in the constructor around ClientsPanelTransfer; setPopupMenu reads its cut, copy and
    * paste actions for the table menu.
    */
   private VTransferHandler transferHandler;

   /*
   * Reference to policy attributes panel
   */
   private EditAttributesPanel editAttributesPanel;

   private JVLabel vmSelectionLabel = null;
   private JVLabel hipHelpLabel = null;

   // Set when the host name is edited; the name is validated when the field loses focus.
   private boolean hyperVServerChanged = true;
   /**
    * Fetched once by fetchFimParameters and reused by extractProviderTypes; stays null if that
    * fetch failed, in which case the next call tries again.
    */
   private FimMethodInfo[] fimMethodInfos;
   /**
    * Snapshot infos keyed by method name, filled by finishGetSnapshotParameters; while it is
    * empty, fetchFimParameters requests the server methods again.
    */
   private Hashtable frozenImageAttributesHash;
   /**
    * For each snapshot parameter key, the selectable items with their default;
    * getDefaultProperties turns it into default method arguments and the vCloud key is never
    * stored here.
    */
   protected HashMap<String, Vector<ParamItem>> mapFimParamsWithDefault = new HashMap<>();
   /**
    * Listeners for snapshot parameter results and failures, walked in reverse by
    * fireSnapshotParameterEvent.
    */
   private EventListenerList snapshotParamListeners_ = new EventListenerList();
   /**
    * Assigned by fetchFimParameters, which both show methods call; the background host name
    * validation on focus loss reads it.
    */
   private ServerPortal portal;
   private ISnapshotDelegate iSnapshotDelegate;
   /**
    * The adapter registered for the current method request; fetchFimParameters removes earlier
    * listeners from the delegate before adding a new one.
    */
   private SnapshotPortalModelAdapter listener;
   /**
    * Non-null while the busy overlay is shown; showBusy creates at most one overlay and
    * showNotBusy hides and drops it.
    */
   private BusyAnimation busyAnimation_ = null;

   /**
    * Constructor.
    *
    * @param op Operation that needs to be performed.
    * @param view Policy view object.
    * @param parentClassNodeProvider ClassNodeProvider.
    * @param editAttributesPanel Basic attributes panel
    */
   public EditClassClientsPanel(OperationDelegate op, BackupPoliciesView view,
			 ClassNodeProvider parentClassNodeProvider,
			 EditAttributesPanel editAttributesPanel) {

      // The base class receives the client column model; table and the other inherited components
      // are used right after this call.
      super(op, view, parentClassNodeProvider, new DialogClientListColumnModel());
      this.editAttributesPanel = editAttributesPanel;

      enableOptionActionListener = new EnableOptionActionListener();
      // The per-client snapshot properties action is added only when the global attributes allow
      // per-client snapshots; it stays off without a class node, collection or global attributes.
      boolean showSnapshotButton = false;
      java.util.List actionsList = new ArrayList();

  		// initialize the transfer handler for the table; a custom class is
		// required

      ClientsPanelTransfer transferer = new ClientsPanelTransfer();

		// One ClientsPanelTransfer instance serves as importer and exporter, which lets transfer
		// and transferComplete share nodeData and transferSuccess.
		transferHandler = new VTransferHandler(transferer, transferer);
      transferHandler.setDoneOnCut(false);
      table.setTransferHandler(transferHandler);
		table.setDragEnabled(true);

      // stretch the table to the viewport height
      table.setStretchToViewportHeight(true);

      // see ClientRowSelectionListner
		table.addListSelectionListener(new ClientRowSelectionListner(op, view, this));

      if (getClassNode() != null) {
         ClassCollection classCollection = getClassNode().getClassCollection();
         if (classCollection != null) {
            DefaultPolicyResources policyResources = (DefaultPolicyResources)classCollection.getPolicyResources();
            GlobalAttrInfo globalAttrInfo = policyResources.getGlobalAttributes();
            if(globalAttrInfo != null){
               showSnapshotButton = globalAttrInfo.allowPerClientSnapshot;
            }
         }
      }

      // New and Delete are always offered; Change, also bound to double-click, and Install
      // Software are added only when the policy does not use virtual machines, and the snapshot
      // action comes last.
      actionsList.add(new NewAdapter(this));
      actionsList.add(new DeleteAdapter(this));
      //enable double click for "Change" operation
      if (!getClassNode().getAttributes().isUseVirtualMachine()) {
         OperationAdapter changeAction = new ChangeAdapter(this);
         registerDoubleClickAction(changeAction);
         actionsList.add(changeAction);
         actionsList.add(new InstallSoftwareAdapter(this));
      }

		if (showSnapshotButton) {
			actionsList.add(new ChangePropertiesAdapter(this));
		}

      // The list is copied into a typed array in insertion order before being handed to
      // setActions; components are then built and laid out.
      OperationAdapter[] actions = new OperationAdapter[actionsList.size()];
      actionsList.toArray(actions);
      // set popup menu
      setActions(actions);
      // initialize components
      initializeComponents();
      // add components
      addComponents();

   }

   /**
    * Adds the inherited table panel and then the advanced options grid at cell 0,0, stretched in
    * both directions with a 5-pixel side inset.
    */
   private void addComponents() {

      // add the table to the center of this container
      addTablePanel();

      // Client selection panel
      GUIHelper.addTo(this, buildAdvanceOption(), 0, 0, 1, 1, 1, 1,
		      GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 5, 0, 5), 0, 0);
   }

   /**
    * The wait cursor is set on every call, but the overlay is created only when none is showing,
    * so a second call keeps the first message.
    */
   private void showBusy(String displayMessage) {
      getParentDialog().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      if (busyAnimation_ == null) {
         busyAnimation_ = new BusyAnimation();
         busyAnimation_.setText(displayMessage);
         busyAnimation_.showPane(getParentDialog());
      }

   }

   /**
    * Restores the default cursor and removes the overlay if one exists; with no overlay only the
    * cursor changes.
    */
   private void showNotBusy() {
      getParentDialog().setCursor(Cursor.getDefaultCursor());
      if (busyAnimation_ != null) {
         busyAnimation_.hidePane();
         busyAnimation_ = null;
      }
   }

   /**
    * Creates both query panels, the radio buttons, host field, server type combo and vCloud box,
    * taking initial states from the saved discovery flag; layout happens later in
    * buildAdvanceOption.
    */
   private void initializeComponents() {

      vmwareQueryPanel = new QueryPanel(view.getUIArgumentSupplier(),this);
      // When either query panel becomes visible, the listener clears the connector selection on
      // whichever panel queryPanel currently points to.
      vmwareQueryPanel.addComponentListener(new QueryPanelComponentListener());
      hypervQueryPanel = new HyperVQueryPanel(view.getUIArgumentSupplier(),this);
      hypervQueryPanel.addComponentListener(new QueryPanelComponentListener());

      radioGroup = new ButtonGroup();
      vmSelectionLabel = new JVLabel(VM_SELECTION_LABEL);
      hipHelpLabel = new JVLabel(HIP_HELP_LABEL);
      automaticSelection = new CommonRadioButton(LocalizedString.VM_AUTOMATIC_SELECTION_TITLE);
      manualSelection = new CommonRadioButton(LocalizedString.VM_MANUAL_SELECTION_TITLE);

      ManualAutoSelectionHandler selectionHandler = new ManualAutoSelectionHandler();
      automaticSelection.addActionListener(selectionHandler);
      manualSelection.addActionListener(selectionHandler);

      radioGroup.add(automaticSelection);
      radioGroup.add(manualSelection);

      // The radios mirror the saved discovery flag, and the help label is enabled only while
      // automatic selection applies.
      automaticSelection.setSelected(policyInfo.getAttributes().isDiscoverySupported());
      hipHelpLabel.setEnabled(policyInfo.getAttributes().isDiscoverySupported());

      manualSelection.setSelected(!policyInfo.getAttributes().isDiscoverySupported());

      hyperVHostLabel = new JVLabel(LocalizedString.HYPERV_HOST_NAME_TEXT);
      hyperVHostClientInstallLabel = new JVLabel(LocalizedString.HIP_INSTALL_CLIENT_LABEL);
      hyperVServer = new CommonTextField();
      hyperVHostLabel.setLabelFor(hyperVServer);
      hyperVHostClientInstallLabel.setLabelFor(hyperVServer);

      // Every edit pushes the text into the Hyper-V query panel as discovery host, marks the name
      // for validation on the next focus loss and notifies the dialog.
      hyperVServer.addTextListener(new TextListener() {

            @Override
				public void textValueChanged(TextEvent e) {

               hypervQueryPanel.setDiscoveryHost(hyperVServer.getText());
               hyperVServerChanged = true;
               fireStateChanged();
            }
         });

      hyperVServer.addFocusListener(new FocusListener() {

				@Override
				public void focusLost(FocusEvent e) {
					// Validation runs once per edit: the flag is cleared before the background
					// check, so further focus changes do nothing until the text changes again.
					if (hyperVServerChanged) {
						hyperVServerChanged = false;
						showBusy(LocalizedString.SCVMM_VALIDATION_MESSAGE);
						SwingWorker worker = new SwingWorker() {
							// The trimmed text is captured when the worker is created; construct
							// calls the portal in the background only for a non-empty name and
							// otherwise leaves resultIsValid false.
							String hyperVName = hyperVServer.getText().trim();
							boolean resultIsValid = false;

							@Override
							public Object construct() {
								if (hyperVName != null && !hyperVName.isEmpty()) {
									resultIsValid = portal.getPolicyDelegate()
											.validateHyperVMachines(hyperVName);
								}
								return null;
							}

							@Override
							public void finished() {
								// An empty name also ends in the error message, because
								// resultIsValid keeps its false start value.
								showNotBusy();
								if (!resultIsValid) {
									ErrorDisplayUtil.showErrorMessage(getParentDialog(), INVALID_HYPERVNAME);
								} else {
									// A valid host that fails the release check forces the combo
									// to Hyper-V, disables it and turns off SCVMM filtering; a
									// supported host re-enables the combo.
									if (!isScvmmSupported(portal, hyperVName)) {// disable SCVMM
										((QueryPanel) queryPanel).setEnableScvmmSelected(false);
										serverTypeComboBox.setSelectedItem(HYPERV);
										serverTypeComboBox.setEnabled(false);
										((QueryPanel) queryPanel).filterQueryPanel(false);
									} else {
										serverTypeComboBox.setEnabled(true);
									}
								}
							}
						};
						worker.start();

					}
				}

				@Override
				public void focusGained(FocusEvent event) {
				}

			});

      HyperVHostPanel = new JPanel();

      // Server type combo offering Hyper-V and SCVMM, usable only while discovery is on.
      serverType = new JVLabel(HYPERV_SERVER_TYPE_TEXT);
      serverTypeComboBox = new LightComboBox();
      serverTypeComboBox.addItem(HYPERV);
      serverTypeComboBox.addItem(SCVMM);
      serverTypeComboBox.addActionListener(new ServerTypeComboBoxListener());
      serverTypeComboBox.setEnabled(policyInfo.getAttributes().isDiscoverySupported());

      enablevCloudOptionChkBox = new JVCheckBox(ENABLE_vCLOUD_LABEL);
      enablevCloudOptionChkBox.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {

					// Missing method arguments are first filled with the defaults from the fetched
					// snapshot parameters and stored in the policy attributes.
					Properties properties = policyInfo.getAttributes().getSnapshotMethodArgs();
					if (properties == null) {
						properties = getDefaultProperties();
						policyInfo.getAttributes().setSnapshotMethodArgs(properties);
					}
					if (((QueryPanel) queryPanel).filterQueryPanel(enablevCloudOptionChkBox.isSelected())) {
					// If user has tried to select an enablevCloud option for unsupported query type
					// option will not be selected
						enablevCloudOptionChkBox.setSelected(!enablevCloudOptionChkBox.isSelected());
					}

					// A clone of the arguments gets the new flag, "1" or "0", and goes to the
					// query panel; the Properties object held by the policy is not modified here.
					Properties newProperties = (Properties) properties.clone();
					newProperties.put(SNAPSHOT_ENABLED_vCLOUD_KEY, enablevCloudOptionChkBox.isSelected() ? "1" : "0");
					((QueryPanel) queryPanel).setSnapshotMethodArgs(newProperties);
					fireStateChanged();
				}
			});
      enablevCloudOptionChkBox.setEnabled(policyInfo.getAttributes().isDiscoverySupported());
   }

	/**
	 * Reacts to each server type change by asking the current query panel to filter for SCVMM
	 * (true) or not (false), then chooses which radio buttons stay usable from the answer.
	 */
	private class ServerTypeComboBoxListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// A true answer from filterQueryPanel reverses the pick; a false answer keeps it, with
			// manual selection disabled for SCVMM and enabled for Hyper-V.
			if (serverTypeComboBox.getSelectedItem().equals(SCVMM)) {
				/* If user has tried to select scvmm for unsupported execution host,
				user will be prompted with a dialog box warning and
				scvmm option will not be selected */
				if (((QueryPanel) queryPanel).filterQueryPanel(true)) {
					// filtering warning dialog has been shown and Yes option has been selected
					// reset hyperv as server type for enabling manual selection
					serverTypeComboBox.setSelectedItem(HYPERV);
					manualSelection.setEnabled(true);
					fireStateChanged();
				} else {
					// filtering warning dialog has been shown and No option has been selected
					// disable manual selection and mark automatic as selected to avoid save
					// operation
					manualSelection.setEnabled(false);
					automaticSelection.setSelected(true);
				}
			} else {
				if (((QueryPanel) queryPanel).filterQueryPanel(false)) {
					// filtering warning dialog has been shown and Yes option has been selected
					// set server type as SCVMM and mark automatic as selected to avoid save
					// operation
					serverTypeComboBox.setSelectedItem(SCVMM);
					manualSelection.setEnabled(false);
					automaticSelection.setSelected(true);
					fireStateChanged();
				} else {
					manualSelection.setEnabled(true);
				}
			}
		}
	}

	/**
	 * Checks if the hyperVName passed supports SCVMM
	 * 
	 * @param serverPortal
	 * @param hyperVName
	 * @return true if SCVMM is supported, otherwise false
	 */
	private boolean isScvmmSupported(ServerPortal serverPortal, String hyperVName) {
		// The host qualifies only when its gender info can be fetched and its release string is
		// compatible with this base release; a null info or a portal failure both give false.
		final String NBU_SCVMM_HIP_SUPPORT_BASE_VERSION = "7.7.1";
		HostGenderInfo hostGenderInfo = null;
		try {
			hostGenderInfo = serverPortal.getHostGenderPortal().getHostGenderInfo(hyperVName, true);
			if (hostGenderInfo == null) {
				return false;
			}
			return HostGenderInfoProvider.isReleaseVersionCompatible(hostGenderInfo.getReleaseString(),
					NBU_SCVMM_HIP_SUPPORT_BASE_VERSION);
		} catch (PortalException e) {
			return false;
		}
	}

   /**
    * Looks only at the first backup selection: the part before the first '?' must contain
    * server_type=scvmm. For "x/server_type=scvmm?y" that part is "x/server_type=scvmm" and the
    * result is true; no selections give false.
    */
   public boolean checkIfQueryIsScvmm(){
	   BackupSelectionInfo[] backupInfo = policyInfo.getBackupSelections();
	   if (backupInfo.length != 0) {
   		String query = backupInfo[0].getSelectionName();
		String[] filter = query.split("\\?");
		if (filter[0].contains("server_type=scvmm")) {
			return true;
   	   	} else {
			return false;
   		}
	   }
	   return false;
   }


   /**
    * Row 0 holds the server type label and combo, row 1 the host label, field and install hint;
    * only the combo and field take extra width. buildAdvanceOption calls it once.
    */
   public JPanel createHyperVHostPanel() {

      int gridx = 0;
      int gridy = 0;

      HyperVHostPanel.setLayout(new GridBagLayout());

      GUIHelper.addTo(HyperVHostPanel, serverType,
		      gridx, gridy, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
		      GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 0, 0);

      GUIHelper.addTo(HyperVHostPanel, serverTypeComboBox,
		      gridx + 1, gridy, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
		      GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 100), 0, 0);

      GUIHelper.addTo(HyperVHostPanel, hyperVHostLabel,
		      gridx, gridy + 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
		      GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0);

      GUIHelper.addTo(HyperVHostPanel, hyperVServer,
		      gridx + 1, gridy + 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
		      GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0, 0);

      GUIHelper.addTo(HyperVHostPanel, hyperVHostClientInstallLabel,
		      gridx + 2, gridy + 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST,
		      GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0, 0);

      return HyperVHostPanel;
   }

   /**
    * Builds advance option panel
    * @return JPanel
    */
   public JPanel buildAdvanceOption() {

      // Column 0 holds, top to bottom, the options panel, a separator, and one shared row where
      // tablePanel and both query panels overlap, so visibility decides which one fills the space.
      JPanel infoPanel = new JPanel();
      infoPanel.setLayout(new GridBagLayout());

      int gridx = 0;
      int gridy = 0;

      int radiobuttongridx = 0;
      int radiobuttongridy = 0;

      JPanel panel = new JPanel(new GridBagLayout());
      // Each option row below is placed one row lower by pre-incrementing radiobuttongridy,
      // starting from the Hyper-V host panel at row 0.
      GUIHelper.addTo(panel, createHyperVHostPanel(), radiobuttongridx, radiobuttongridy, 1, 1, 1.0, 0.0,
		      GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0);

      GUIHelper.addTo(panel, vmSelectionLabel, radiobuttongridx, ++radiobuttongridy, 1, 1, 1.0, 0.0,
		      GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0);

      GUIHelper.addTo(panel, manualSelection, radiobuttongridx, ++radiobuttongridy, 1, 1, 0.0, 0.0,
		      GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(1, 1, 1, 1), 0, 0);

      GUIHelper.addTo(panel, automaticSelection, radiobuttongridx, ++radiobuttongridy, 1, 1, 1.0, 0.0,
		      GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(1, 1, 1, 1), 0, 0);

      GUIHelper.addTo(panel, hipHelpLabel, radiobuttongridx, ++radiobuttongridy, 1, 1, 1.0, 0.0,
		      GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0);

      GUIHelper.addTo(panel, enablevCloudOptionChkBox, radiobuttongridx, ++radiobuttongridy, 1, 1, 1.0, 0.0,
		      GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(1, 15, 1, 1), 0, 0);

      GUIHelper.addTo(infoPanel, panel, gridx, gridy, 1, 1, 1.0, 0.0,
		      GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 5), 0, 0);

      // The separator goes one row below the options panel; gridy is then incremented once more
      // and reused for all three overlapping panels.
      JSeparator separator = new JSeparator();
      GUIHelper.addTo(infoPanel, separator, 0, ++gridy, 1, 1, 1.0, 0.0,
		      GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 5), 0, 0);

      // Manual client selection panel
      GUIHelper.addTo(infoPanel, tablePanel, 0, ++gridy, 1, 1, 1, 1,
		      GridBagConstraints.NORTHWEST,
		      GridBagConstraints.BOTH,
		      new Insets(0, 5, 0, 5), 0, 0);
      // Automatic client selection using backup query
      GUIHelper.addTo(infoPanel, buildHyperVQueryPanel(view), 0, gridy, 1, 1, 1, 1,
		      GridBagConstraints.NORTHWEST,
		      GridBagConstraints.BOTH,
		      new Insets(0, 5, 0, 5), 0, 0);

      // Automatic client selection using backup query
      GUIHelper.addTo(infoPanel, buildVMWareQueryPanel(view), 0, gridy, 1, 1, 1, 1,
		      GridBagConstraints.NORTHWEST,
		      GridBagConstraints.BOTH,
		      new Insets(0, 5, 0, 5), 0, 0);

      return infoPanel;

   }

   /**
    * Builds the HyperV query panel
    * @return JPanel
    */
   private JPanel buildHyperVQueryPanel(BackupPoliciesView pView) {
      // Both query panels start visible only when automatic selection is on; showTab later hides
      // the one that does not match the policy.
      hypervQueryPanel.setPreferredSize(new Dimension(489, 429));
      hypervQueryPanel.setVisible(automaticSelection.isSelected());
      return hypervQueryPanel;
   }

   /**
    * Builds the query panel
    * @return JPanel
    */
   private JPanel buildVMWareQueryPanel(BackupPoliciesView pView) {
      vmwareQueryPanel.setPreferredSize(new Dimension(489, 429));
      vmwareQueryPanel.setVisible(automaticSelection.isSelected());
      return vmwareQueryPanel;
   }

   /**
    * Registered on both query panels; it always acts on queryPanel, not on the panel that fired
    * the event.
    */
   private class QueryPanelComponentListener extends ComponentAdapter {
      @Override
	  public void componentShown(ComponentEvent event) {
         ((QueryPanel)queryPanel).setEmptyConnectorSelection();
      }
   }

   /**
    * Compare class attributes with panel attributes
    *
    * @return true if the attributes match
    */
   private boolean compareAttributes() {

      // True only when the discovery flag matches the automatic radio and, for VMware policies,
      // the panel's retention time is non-zero and equal to the saved one, or for Hyper-V policies
      // the saved host name equals the field ignoring case. Null attributes give false.
      boolean foundmatch = false;

      PolicyAttrInfo attributes = this.policyInfo.getAttributes();

      if(attributes != null){

	 foundmatch = (attributes.isDiscoverySupported() == automaticSelection.isSelected() ? true : false);

	 if(getClassNode().getAttributes().isUseVirtualMachine()){

	    long recoveryTill = ((QueryPanel)queryPanel).getRetainDiscoveryTime();
	    // A zero retention time from the panel always counts as a mismatch, so saving treats the
	    // attributes as changed.
	    if(0 == recoveryTill){
	       foundmatch = false;

	    }else{
	       foundmatch &= (attributes.getRecoveryTill() == recoveryTill ? true : false);
	    }

	 }else if(getClassNode().getAttributes().isUseHyperV()){

	    String hypervMachineName = getClassNode().getAttributes().getHyperVMachineName();

	    foundmatch &= (hypervMachineName != null &&
	       (0 == hypervMachineName.compareToIgnoreCase(hyperVServer.getText())));
	 }
      }


      return foundmatch;
   }

   /**
    * Compare Backup Selection
    *
    * @param backupSelectionName
    * @return true if the backup selection matches
    */
   private boolean compareBackupSelection(String backupSelectionName) {

      // A match needs an equal selection name and, when the policy has clients, a first client
      // named like the panel's discovery host ignoring case; the loop stops at the first equal
      // name.
      boolean foundmatch = false;

      BackupSelectionInfo[] selections = this.policyInfo.getBackupSelections();
      if(selections != null){
	 for(int i = 0 ; i < selections.length; i++){

	    if(selections[i].getSelectionName().equals(backupSelectionName)){

	       foundmatch = true;

	       if(policyInfo.getClients().length > 0){
		  if(policyInfo.getClients()[0].getClientName().equalsIgnoreCase(((QueryPanel)queryPanel).getDiscoveryHost(false))){
		      foundmatch = true;
		   }else{
			  foundmatch = false;
		   }
	       }

	       break;
	    }
	 }
      }

      return foundmatch;
   }

   /**
    * Compare client names
    *
    * @return true if the client is found
    */
   private boolean compareClients() {

      // The name comes from the query panel for VMware, from the host field for Hyper-V, and stays
      // empty otherwise; an exact, case-sensitive match against any saved client returns true.
      boolean foundmatch = false;
      String clientName = "";

      if(getClassNode().getAttributes().isUseVirtualMachine()){
  	 clientName = ((QueryPanel)queryPanel).getDiscoveryHost(false);
      }else if(getClassNode().getAttributes().isUseHyperV()){
	 clientName = hyperVServer.getText();
      }

      ClientInfo[] clients = this.policyInfo.getClients();
      if(clients != null){
	 for(int i = 0 ; i < clients.length; i++){
	    if(clients[i].getClientName().equals(clientName)){
	       foundmatch = true;
	       break;
	    }
	 }
      }

      return foundmatch;
   }

   /**
    *
    * @return EnableOptionActionListener
    */
   public EnableOptionActionListener getEnableOptionActionListener() {
      return this.enableOptionActionListener;
   }

   /**
    * Returns the help id
    *
    * @return String
    */
   @Override
public String getHelpID() {
      // The help topic follows the radio: the rule builder topic while automatic selection is
      // chosen, the clients topic otherwise.
      if (automaticSelection != null && automaticSelection.isSelected()) {
         return "POLICY_RULE_BUILDER";
      }
      return "BPMClientsTabHelp";
   }

   /**
    * @return the clients node
    */
   @Override
public BackupPolicyLeafNode getParentNode() {
      // Returns the clients node of the class node, or null when there is no class node.
      if (getClassNode() != null) {
	 return getClassNode().getClients();
      }
      return null;
   }

   /**
    * Returns whether the automatic selection settings shown in the panel
    * differ from those saved in the policy.
    */
   public boolean hasClientAttributesChanged() {

      // Only VMware or Hyper-V policies with a visible query panel can report a change; then any
      // of five checks flags it: vCloud box, server type, query string, attributes, or a vCloud
      // query with the box cleared.
      boolean retValue = false;

      if((getClassNode().getAttributes().isUseVirtualMachine() ||
          getClassNode().getAttributes().isUseHyperV()) && ((QueryPanel)queryPanel).isVisible() &&
         (hasEnableVCloudOptionChanged() || hasScvmmOptionChanged() ||
          !compareBackupSelection(((QueryPanel)queryPanel).getQueryURIString()) || !compareAttributes() || isVcloudQueryInconsistent())){
	       retValue = true;
      }

      return retValue;
   }


   private boolean hasScvmmOptionChanged(){
      // Changed when the saved query's SCVMM marker and the combo's current item disagree, for
      // example an scvmm query while Hyper-V is selected.
      boolean isScvmmQuery = checkIfQueryIsScvmm();
      if (isScvmmQuery != (serverTypeComboBox.getSelectedItem() == SCVMM)) {
		return true;
	  }
	  return false;
   }

   private boolean hasEnableVCloudOptionChanged() {
      // Class type 29 never reports a vCloud change. Otherwise a missing value counts as 0 and the
      // box maps to 1 or 0; a stored "1" with the box cleared compares 1 with 0 and returns true.
      if( getClassNode().getClassType()!=29){
	 Properties args = policyInfo.getAttributes().getSnapshotMethodArgs();
	 if(args != null){

	    String value = args.getProperty(SNAPSHOT_ENABLED_vCLOUD_KEY);
	    int response = value == null ? 0 : Integer.parseInt(value);
	    if(response != (enablevCloudOptionChkBox.isSelected() ? 1 : 0)){
	       return true;
	    }

	 }else{

	    // no snapshot method arguments yet; changed if the option is checked
	    return enablevCloudOptionChkBox.isSelected();
	 }
      }else{
	 return false;
      }
      return false;
   }

   /**
    * Returns whether Apply button or not
    *
    * @return boolean
    */
   @Override
public boolean isApplyButtonAllowed() {
      return true;
   }

   /**
    * Returns whether the tab is client tab or not
    *
    * @return boolean
    */
public boolean isClientTab() {
      return true;
   }

   /**
    * Checks if client tab is allowed or not
    *
    * @return boolean
    */
   @Override
public boolean isTabAllowed() {
      // The tab is hidden for class types 35, 30, 4 and 15 and shown for every other class type.
      int selectedClassType = getClassNode().getClassType();
      return !(selectedClassType == 35 ||
		selectedClassType == 30 ||
		selectedClassType == 4 ||
		selectedClassType == 15);

   }

   /**
    * Resets the query only while its panel is visible, then reverts unsaved options: for class
    * type 41 an SCVMM pick over a saved scvmm query falls back to Hyper-V; for other types the
    * vCloud box and panel are flipped when they differ from the saved flag.
    */
   public void resetQueryPanel(){
      if(((QueryPanel)queryPanel).isVisible()){
	 ((QueryPanel)queryPanel).resetQuery();
      }
      // Class type 29, or a policy without method arguments, gets nothing beyond the query reset.
      if(getClassNode().getClassType()!=29){
         Properties args = policyInfo.getAttributes().getSnapshotMethodArgs();
         if(args != null){
            if(getClassNode().getClassType() == 41){
               if (checkIfQueryIsScvmm() && serverTypeComboBox.getSelectedItem() == SCVMM) {
                  ((QueryPanel)queryPanel).setEnableScvmmSelected(false);
                  serverTypeComboBox.setSelectedItem(HYPERV);
               }
            }else{
               String value = args.getProperty(SNAPSHOT_ENABLED_vCLOUD_KEY);
               int response = (value == null ? 0 : Integer.parseInt(value));
               if(response != (enablevCloudOptionChkBox.isSelected() ? 1 : 0)){
                  ((QueryPanel)queryPanel).setEnablevCloudSelected(!enablevCloudOptionChkBox.isSelected());
                   enablevCloudOptionChkBox.setSelected(!enablevCloudOptionChkBox.isSelected());
               }
            }
         }
      }
   }

   public String getHyperVserver(){

	  // A missing or disabled field yields an empty string, which saving treats as no client to
	  // add.
	  if(hyperVServer != null && hyperVServer.isEnabled()){
           return hyperVServer.getText().trim();
        }else{
           return "";
        }
   }

   /**
    * Keeps the host field and the Hyper-V query panel's discovery host in step; the text listener
    * also marks the name for validation.
    */
   public void setHyperVserver(String server){
	   hyperVServer.setText(server);
	   hypervQueryPanel.setDiscoveryHost(server);
   }

   /**
    * Removes saved clients and backup selections before new ones are written. Each flag gates its
    * part: clients go onto the delete list and out of the cache; selections leave the policies
    * model and the cache only when the files node has children. Any exception shows its message
    * and returns false, which stops the save.
    */
   protected boolean resetSelections(boolean shouldUpdateClients, boolean shouldUpdateBackupSelections) {

      Debug.print("Started with Reset");

      boolean success = true;
      FileNode[] fileNodes = null;
      ClientInfo[] clientInfos = this.policyInfo.getClients();
      BackupSelectionInfo[] selections =  this.policyInfo.getBackupSelections();
      FileCollection files = (FileCollection)getClassNode().getFiles();
      BackupPolicyNode[] childNodes = files.getChildren();

      // With no file children fileNodes stays null and the selection removal below is skipped even
      // if selections exist.
      if (childNodes.length > 0) {
	 fileNodes = new FileNode[childNodes.length];

	 System.arraycopy(childNodes, 0, fileNodes, 0, fileNodes.length);
      }

      try {

         if (clientInfos != null && clientInfos.length > 0 && shouldUpdateClients) {
            Debug.print("Start of delete client");
            for (ClientInfo cInfo : clientInfos) {
               // Each client is recorded for deletion under the policy name before its cache
               // entries are removed.
               BackupPolicyManagerHelper.INSTANCE.addClientToDeleteList(this.policyInfo.getPolicyName(), cInfo);
            }
            Debug.print("End of delete client");

            IPolicyDelegate policyDelegate = PortalControl.getServerPortal(view.getUIArgumentSupplier().
                    getSubject(), view.getUIArgumentSupplier().getServerName()).getPolicyDelegate();
            vrts.nbu.admin.icache.policy.adapter.PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
            portalFriend.removeClientFromCache(this.policyInfo, clientInfos);
         }


         if(selections != null  && selections.length > 0 && shouldUpdateBackupSelections){
            Debug.print("Start of delete for Backup Selection");


            if(fileNodes != null && fileNodes.length > 0){
            BackupPoliciesModel.getModel(view.getUIArgumentSupplier().getSubject(),
                                                                    view.getUIArgumentSupplier().getServerName()).removeNodes(fileNodes);
            IPolicyDelegate policyDelegate = PortalControl.getServerPortal(view.getUIArgumentSupplier().getSubject(),
                    view.getUIArgumentSupplier().getServerName()).getPolicyDelegate();
            vrts.nbu.admin.icache.policy.adapter.PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
            portalFriend.removeBackupSelectionFromCache(this.policyInfo, selections);
            }
         }
         Debug.print("END of delete for Backup Selection");

      } catch (Exception e) {
	 success = false;
	 ErrorDisplayUtil.showErrorMessage(getParentDialog(), e.getMessage());
      }

      return success;
   }

   /**
    * Switches the policy to manual selection in the background: discovery turns off, the retention
    * value is reset, attributes reach the server only once OK was pressed for this policy, and all
    * clients and backup selections are cleared from the cache. finished then restores the cursor
    * on the event thread.
    */
   private void resetToManualSelection(final PolicyInfo policy) {
   //Mark busy
      getParentDialog().setCursor(new Cursor(Cursor.WAIT_CURSOR));
      ServerPortal serverPortal = PortalControl.getServerPortal(view.getUIArgumentSupplier());

      // process the reset in the background and finish up on the
      // event dispatch thread
      SwingWorker worker = new SwingWorker() {

		@Override
		public Object construct() {

			FileNode[] fileNodes = null;
			FileCollection files = (FileCollection) getClassNode().getFiles();
			BackupPolicyNode[] childNodes = files.getChildren();

			if (childNodes.length > 0) {
				fileNodes = new FileNode[childNodes.length];

				System.arraycopy(childNodes, 0, fileNodes, 0, fileNodes.length);
			}

			Debug.print("Started with Reset");

			ClientInfo[] clientInfos = policy.getClients();
			BackupSelectionInfo[] selections = policy.getBackupSelections();

			try {
				policyInfo.getAttributes().setDiscoverySupported(false);

				// Hyper-V policies get a zero retention time, all others a fixed nonzero default.
				if (policyInfo.getAttributes().isUseHyperV()) {
					policyInfo.getAttributes().setRecoveryTill(0);
				} else {
					// keep recovery time default
					policyInfo.getAttributes().setRecoveryTill(28800000);
				}
				// Until OK has been pressed for this policy only the in-memory attributes change;
				// the server update waits.
				if (BackupPoliciesManager.sharedInstance().isOkPressed(policyInfo.getPolicyName())) {
					serverPortal.getPolicyDelegate().updatePolicyAttributes(policyInfo,
						view.getUIArgumentSupplier().getServerName(), true);
				}

				if (clientInfos != null && clientInfos.length > 0) {
					IPolicyDelegate policyDelegate = PortalControl
								.getServerPortal(view.getUIArgumentSupplier().getSubject(),
											view.getUIArgumentSupplier().getServerName())
								.getPolicyDelegate();
					vrts.nbu.admin.icache.policy.adapter.PolicyPortalFriend portalFriend = policyDelegate
								.getPolicyPortalFriend();
					// Clients are read again from the policy passed in and each is put on the
					// delete list before removeAllClients empties the cache.
					ClientInfo[] info = policy.getClients();
					String policyName = policy.getPolicyName();
					for (ClientInfo cInfo : info) {
						BackupPolicyManagerHelper.INSTANCE.addClientToDeleteList(policyName, cInfo);
					}

					portalFriend.removeAllClients(policy);

				}

				if (selections != null && selections.length > 0) {

					if (fileNodes != null && fileNodes.length > 0) {
						BackupPoliciesModel
									.getModel(view.getUIArgumentSupplier().getSubject(),
											view.getUIArgumentSupplier().getServerName())
									.removeNodes(fileNodes);
					}
					IPolicyDelegate policyDelegate = PortalControl
								.getServerPortal(view.getUIArgumentSupplier().getSubject(),
											view.getUIArgumentSupplier().getServerName())
								.getPolicyDelegate();
					vrts.nbu.admin.icache.policy.adapter.PolicyPortalFriend portalFriend = policyDelegate
								.getPolicyPortalFriend();
					portalFriend.removeAllBackupSelectionsFromCache(policy);
				}
				Debug.print("END of delete for Backup Selection");
			} catch (PortalException e) {
				// A portal failure is reported, but finished still runs and may add the default
				// selection.
				Debug.print("Expception in Reset " + e.getLocalizedMessage());
				ErrorDisplayUtil.showErrorMessage(getParentDialog(), e.getMessage());
			}

			return null;
		}

		@Override
		public void finished() {
			// Ensure at least single backupSelection
			BackupSelectionInfo[] selections = policy.getBackupSelections();
			if (selections == null || selections.length <= 0) {
				FileNode node = new FileNode(ALL_LOCAL_DRIVES);
				BackupSelectionInfo[] backupSelections = new BackupSelectionInfo[1];
				// The info of a new FileNode named ALL_LOCAL_DRIVES becomes the single backup
				// selection added to the cache.
				backupSelections[0] = ((FileNodeInfoModel) node.getModel()).getInfo();
				IPolicyDelegate policyDelegate = PortalControl
							.getServerPortal(view.getUIArgumentSupplier().getSubject(),
										view.getUIArgumentSupplier().getServerName())
							.getPolicyDelegate();
				vrts.nbu.admin.icache.policy.adapter.PolicyPortalFriend portalFriend = policyDelegate
							.getPolicyPortalFriend();
				portalFriend.addBackupSelectionToCache(policy, backupSelections);
			}
			Debug.print("End of Reset");
			getParentDialog().setCursor(Cursor.getDefaultCursor());
		}
	};

      worker.start();
   }


   /**
    * Save client advance options
    * @return false if the query is invalid or saving failed
    */
   public boolean saveClientAdvanceoptions() {

      // Saves automatic selection for VMware or Hyper-V policies; manual selection or other
      // policies change nothing and return true. An invalid query URI returns false before any
      // change. Otherwise it finds what differs, clears old entries through resetSelections, then
      // writes attributes, one backup selection per query line and the discovery client into the
      // cache.
      boolean success = true;
      // Reloads policyInfo from the class node's model so every comparison below uses the current
      // cached policy.
      policyInfo = ((ClassNodeInfoModel)getClassNode().getAttributes().getClassNode().getModel()).getInfo();
      if(automaticSelection.isSelected() &&
	 (getClassNode().getAttributes().isUseVirtualMachine() ||
	  getClassNode().getAttributes().isUseHyperVMachine())){

	 QueryObject queryObj = ((QueryPanel)queryPanel).getQueryURI();
	 // A null query object skips the whole save and the method still returns true.
	 if(queryObj != null){
	    if(!queryObj.isValidURI()){
                return false;
	    }

         boolean shouldUpdateAttributes = false;
         boolean shouldUpdateClients = false;
         boolean shouldUpdateBackupSelections = false;
         boolean shouldUpdatevCloud = false;

         if (!compareAttributes()) {
            shouldUpdateAttributes = true;
         }

         // Class types 29 and 41 never rewrite the vCloud option. For other types a stored flag
         // that differs from the box, a missing flag, or no arguments with the box ticked all
         // require an update.
         if (getClassNode().getClassType() != 29 && getClassNode().getClassType() != 41) {
            Properties args = policyInfo.getAttributes().getSnapshotMethodArgs();
            if (args != null) {
               String value = args.getProperty(SNAPSHOT_ENABLED_vCLOUD_KEY);
               if (value != null)  {
                  if (Integer.parseInt(value == null ? "0" : value) != (enablevCloudOptionChkBox.isSelected() ? 1 : 0)) {
                     shouldUpdatevCloud = true;
                  }
               } else {
                  shouldUpdatevCloud = true;
               }
            } else if (enablevCloudOptionChkBox.isSelected()) {
               shouldUpdatevCloud = true;
            }
         }
         // The snapshot method and arguments are rewritten when the vCloud option
         // differs.
         if (shouldUpdatevCloud) {
            // Updating the flag also sets the snapshot method to the VMware one and fills missing
            // arguments from the fetched defaults before storing them.
            policyInfo.getAttributes().setSnapshotMethod(VMWARE_SNAPSHOT_METHOD);
            Properties properties = policyInfo.getAttributes().getSnapshotMethodArgs();
            if (properties == null) {
               properties = getDefaultProperties();
            }
            properties.put(SNAPSHOT_ENABLED_vCLOUD_KEY, enablevCloudOptionChkBox.isSelected() ? "1" : "0");
            policyInfo.getAttributes().setSnapshotMethodArgs(properties);
         }

         if(!compareClients()){
            shouldUpdateClients = true;
         }

          if(!compareBackupSelection(queryObj.getQueryURI())){
            shouldUpdateBackupSelections = true;
         }

	    boolean isSuccess = true;


         // Old clients and selections are removed only for the parts that changed; a false result
         // skips every write below.
         isSuccess = resetSelections(shouldUpdateClients, shouldUpdateBackupSelections);

            if (isSuccess) {
	       ClientInfo client = new ClientInfo();

	       // The query text may hold several queries separated by newlines; each becomes one
	       // backup selection, so "q1\nq2" gives two.
	       String[] queries = queryObj.getQueryURI().split("\n");
	       BackupSelectionInfo[] backupSelectionInfoArray = new BackupSelectionInfo[queries.length];

               // For a vCD query this forces the vCloud flag to "1" in the method arguments before
               // the attributes are written.
               checkVcloudQuery(true);

         // Set discovery supported is selected
	    policyInfo.getAttributes().setDiscoverySupported(automaticSelection.isSelected());

	    // VMware policies take the retention time and discovery host from the query panel; Hyper-V
	    // policies get zero retention and the host field's name.
	    if(policyInfo.getAttributes().isUseVirtualMachine()){
	       policyInfo.getAttributes().setRecoveryTill(((QueryPanel)queryPanel).getRetainDiscoveryTime());

	       String clientName = ((QueryPanel)queryPanel).getDiscoveryHost(false);

	       client.setClientName(clientName);
	       client.setHardware(WM_WARE);
	       client.setOS(WM_WARE);

	    }else if (policyInfo.getAttributes().isUseHyperV()){
	       policyInfo.getAttributes().setRecoveryTill(0);

	       String clientName = getHyperVserver();

	       client.setClientName(clientName);
	       client.setHardware(HYPER_V);
	       client.setOS(HYPER_V);
	    }

	    ServerPortal serverPortal = PortalControl.getServerPortal(view.getUIArgumentSupplier());

	    try{

	      // When attributes or the vCloud flag changed, the host field text is stored, pushed to
	      // the server only after OK, and always copied into the cache.
	      if(shouldUpdateAttributes || shouldUpdatevCloud){
                policyInfo.attributes_.setHyperVMachineName(hyperVServer.getText());
	       if(BackupPoliciesManager.sharedInstance().isOkPressed(policyInfo.getPolicyName())){
		   serverPortal.getPolicyDelegate().updatePolicyAttributes(policyInfo,
										  view.getUIArgumentSupplier().getServerName(),
										  true);
		}

		PolicyPortalFriend portalFriend =   serverPortal.getPolicyDelegate().getPolicyPortalFriend();
		portalFriend.changePolicyAttributesToCache(policyInfo,policyInfo.getAttributes());
	     }

	      // The array was sized to the number of query lines, so each slot receives a new
	      // selection named after its line.
	      if(shouldUpdateBackupSelections){
		   for(int i = 0 ; i < backupSelectionInfoArray.length; i++){
		      backupSelectionInfoArray[i] = new BackupSelectionInfo();
		      backupSelectionInfoArray[i].setSelectionName(queries[i]);
                  }
                  IPolicyDelegate policyDelegate = PortalControl.getServerPortal(view.getUIArgumentSupplier().getSubject(),
                          view.getUIArgumentSupplier().getServerName()).getPolicyDelegate();
                  PolicyPortalFriend portalFriend =  policyDelegate.getPolicyPortalFriend();
                  portalFriend.addBackupSelectionToCache(policyInfo, backupSelectionInfoArray);

            }

	      // The client is recorded on the new list and in the cache only when the saved clients
	      // did not match and a name was set.
	      if(shouldUpdateClients && !client.clientName_.isEmpty()){
		      BackupPolicyManagerHelper.INSTANCE.addClientToNewList(policyInfo.getPolicyName(),client);
                  IPolicyDelegate policyDelegate = PortalControl.getServerPortal(view.getUIArgumentSupplier().getSubject(),
                          view.getUIArgumentSupplier().getServerName()).getPolicyDelegate();
                  PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
                  portalFriend.addClientsToCache(policyInfo, new ClientInfo[] {client});

            }

	    }catch(PortalException e){
	       success = false;
	       ErrorDisplayUtil.showErrorMessage(getParentDialog(), e.getMessage());
	    }
	 }

	 }


      }

      return success;
   }

   public boolean isVcloudQueryInconsistent() {
      return checkVcloudQuery(false);
   }

   /**
    * Reloads policyInfo, then applies one test in two modes: for a vCD query, saving forces the
    * vCloud flag to "1" in the arguments, while checking reports an inconsistency if the box is
    * cleared. Queries that are not for vCD always give false.
    */
   public boolean checkVcloudQuery(boolean saveOption) {
      boolean isInconsistent = false;
      policyInfo = ((ClassNodeInfoModel)getClassNode().getAttributes().getClassNode().getModel()).getInfo();

      if (((QueryPanel)queryPanel).checkQueryForvCD()) {
         if (saveOption) {
            Properties properties = policyInfo.getAttributes().getSnapshotMethodArgs();
            if (properties == null)
            {
               properties = getDefaultProperties();
            }
            properties.put(SNAPSHOT_ENABLED_vCLOUD_KEY, "1");
            policyInfo.getAttributes().setSnapshotMethodArgs(properties);

         } else if (!enablevCloudOptionChkBox.isSelected()) {
            isInconsistent = true;
         }
      }

      return isInconsistent;

   }

   /**
    * Modifies the popup menu on the table to add clipboard transfer actions
    */
   @Override
    void setPopupMenu(OperationAdapter[] actions) {
      // The array holds the actions plus four extras: separator, cut, copy and paste. With 3
      // actions it has 7 slots and the extras fill indexes 3 to 6.
      Object[] items = new Object[actions.length + 4];
      int idx = actions.length;
      System.arraycopy(actions, 0, items, 0, actions.length);
      items[idx++] = new JPopupMenu.Separator();
      items[idx++] = transferHandler.getVCutAction();
      items[idx++] = transferHandler.getVCopyAction();
      items[idx++] = transferHandler.getVPasteAction();
      tablePane.setCustomPopupMenuObjects(items);
   }

   /**
    * show the proper tab elements given the current class type
    */
   @Override
	public void showTab() {
      // Chooses the query panel by policy kind and configures it; for other policies every virtual
      // machine control is hidden and the plain client table with its buttons is shown.
      super.showTab();

      AttributesNode attrNode = getClassNode().getAttributes();

      if (attrNode.isUseVirtualMachine()) {
         queryPanel = vmwareQueryPanel;
         showForVMWarePolicy(attrNode);
      } else if (attrNode.isUseHyperVMachine()) {
         queryPanel = hypervQueryPanel;
         showForHyperVPolicy(attrNode);
      } else {
	 if(manualSelection != null && automaticSelection != null){
	    manualSelection.setVisible(false);
	    automaticSelection.setVisible(false);
	    vmSelectionLabel.setVisible(false);
	    hipHelpLabel.setVisible(false);
            enablevCloudOptionChkBox.setVisible(false);
            serverTypeComboBox.setVisible(false);
	 }

         if(vmwareQueryPanel != null){
	    vmwareQueryPanel.setVisible(false);
         }
         if(hypervQueryPanel != null){
            hypervQueryPanel.setVisible(false);
         }
         HyperVHostPanel.setVisible(false);
  	 if (tablePanel != null) {
	    tablePanel.setVisible(true);
	    tablePane.setVisible(true);
	    buttonPanel.setVisible(true);
	 }
      }
   }

   /**
    * Hides the Hyper-V controls, shows the radios with VMware titles, and lets the automatic radio
    * decide between query panel and client table.
    */
   public void showForVMWarePolicy(AttributesNode attrNode) {

      hypervQueryPanel.setVisible(false);
      hyperVHostLabel.setVisible(false);
      hyperVServer.setVisible(false);
      hyperVHostClientInstallLabel.setVisible(false);

      HyperVHostPanel.setVisible(false);
      serverTypeComboBox.setVisible(false);
      vmSelectionLabel.setVisible(true);

      manualSelection.setVisible(true);
      manualSelection.setText(LocalizedString.VM_MANUAL_SELECTION_TITLE);

      automaticSelection.setVisible(true);
      automaticSelection.setText(LocalizedString.VM_AUTOMATIC_SELECTION_TITLE);
      hipHelpLabel.setVisible(false);

      ClientInfo[] clients = this.policyInfo.getClients();

      // Class type 40 with no clients switches to automatic selection even if manual was saved.
      if( (clients == null || clients.length == 0) &&
	  (attrNode.getClassType() == 40) &&
	  (! automaticSelection.isSelected()) ) {
	 automaticSelection.setSelected(true);
	 manualSelection.setSelected(false);
      }
      // Class type 29 hides the vCloud box; other types show it, usable only with automatic
      // selection.
      if( (getClassNode().getClassType()) != 29 ){
         enablevCloudOptionChkBox.setVisible(true);
         enablevCloudOptionChkBox.setEnabled(automaticSelection.isSelected());
      }else{
         enablevCloudOptionChkBox.setVisible(false);
      }

      if(queryPanel != null && attrNode.isAutoDiscoveryEnabled()){

	 // With auto discovery on, a frozen image whose application consistency is not -1 locks the
	 // policy to automatic selection and enables the vCloud box.
	 if(attrNode.getFrozenImage() && (attrNode.getApplicationConsistent() != -1)){
	    manualSelection.setEnabled(false);
	    automaticSelection.setSelected(true);
         enablevCloudOptionChkBox.setEnabled(true);
      }
	 else{
	    manualSelection.setEnabled(true);
	    automaticSelection.setEnabled(true);
	 }
      }

      // Proxy server names and selection are refreshed before the query panel is shown.
      if(queryPanel != null){
         // updateVMProxy Selection before showing the Query Panel
         ((QueryPanel) queryPanel).updateVMProxyServerNames();
         ((QueryPanel) queryPanel).setVMPRoxySelection();
	 queryPanel.setVisible(automaticSelection.isSelected());
      }

      if(tablePanel != null){
         tablePanel.setVisible(!automaticSelection.isSelected());
         tablePane.setVisible(!automaticSelection.isSelected());
      }

      buttonPanel.setVisible(!automaticSelection.isSelected());
      // Requests the VMware snapshot parameters, which later set the vCloud box through the
      // adapter.
      fetchFimParameters(VMWARE_SNAPSHOT_METHOD);
   }

   /**
    * Shows the host panel, the radios with the query-based automatic title and the help label,
    * hides the vCloud box, and sets the server type from the saved query.
    */
   public void showForHyperVPolicy(AttributesNode attrNode) {

      vmwareQueryPanel.setVisible(false);
      hyperVHostLabel.setVisible(true);
      hyperVServer.setVisible(true);
      hyperVHostClientInstallLabel.setVisible(true);

      HyperVHostPanel.setVisible(true);
      vmSelectionLabel.setVisible(true);
      vmSelectionLabel.setEnabled(true);
      manualSelection.setVisible(true);
      manualSelection.setEnabled(true);
      manualSelection.setText(LocalizedString.VM_MANUAL_SELECTION_TITLE);

      automaticSelection.setVisible(true);
      automaticSelection.setEnabled(true);
      automaticSelection.setText(LocalizedString.VM_AUTOMATIC_USING_QUERY_TITLE);
      enablevCloudOptionChkBox.setVisible(false);
      hipHelpLabel.setVisible(true);

      ClientInfo[] clients = this.policyInfo.getClients();

      // No clients with manual selected flips to automatic; otherwise both radios stay usable.
      if( (clients == null || clients.length == 0) && (! automaticSelection.isSelected()) ) {
	 automaticSelection.setSelected(true);
	 manualSelection.setSelected(false);
      }else{
	 manualSelection.setEnabled(true);
	 automaticSelection.setEnabled(true);
      }
      // Except for class type 29, the combo shows the saved query's server type and is usable only
      // with automatic selection; type 29 locks it to Hyper-V.
      if(getClassNode().getClassType()!=29){
         serverTypeComboBox.setVisible(true);
         serverTypeComboBox.setEnabled(automaticSelection.isSelected());
         serverTypeComboBox.setSelectedItem(checkForServerType());
      } else{
         setServerTypeDefault();
      }

      if(queryPanel != null ){
         // The query panel shows unless auto discovery is off and manual is selected; when shown,
         // the combo is enabled and the discovery host refreshed from the field.
         if( !(attrNode.isAutoDiscoveryEnabled()) && !automaticSelection.isSelected()){
            queryPanel.setVisible(false);
            setServerTypeDefault();
         }else{
            queryPanel.setVisible(true);
            hypervQueryPanel.setDiscoveryHost(hyperVServer.getText());
            serverTypeComboBox.setEnabled(true);
            serverTypeComboBox.setSelectedItem(checkForServerType());
         }
      }

      if(tablePanel != null){
	 tablePanel.setVisible(!automaticSelection.isSelected());
	 tablePane.setVisible(!automaticSelection.isSelected());
      }

      hipHelpLabel.setEnabled(automaticSelection.isSelected());
      buttonPanel.setVisible(!automaticSelection.isSelected());
      // The snapshot method to fetch follows the attributes panel's WMI choice.
      if(editAttributesPanel.isHypervWMIFimSelected()) {
         fetchFimParameters(HYPERV_WMI_SNAPSHOT_METHOD);
      } else {
         fetchFimParameters(HYPERV_SNAPSHOT_METHOD);
      }
   }


   /**
    * Loads method infos once and, while the hash is empty, asks the snapshot portal for the server
    * methods; the answer arrives later through SnapshotPortalModelAdapter. Old listeners are
    * removed first so only the adapter for this method hears the reply.
    */
   private void fetchFimParameters(String method) {

		portal = PortalControl.getServerPortal(getView().getUIArgumentSupplier());
		// A failed fetch shows an error and leaves fimMethodInfos null, so the next call tries
		// again.
		if (fimMethodInfos == null) {
			try {
				fimMethodInfos = portal.getHostPropertiesDelegate().fetchFIMMethods();
			} catch (PortalException e) {
				ErrorDisplayUtil.showErrorMessage(getParentDialog(),
									SharedUtil.format(SNAPSHOT_PARAMETERS_EXCEPTION_MSG, new String[] { method }));
			}
		}
		if (frozenImageAttributesHash == null) {
			frozenImageAttributesHash = new Hashtable(19);
		}

		// Once the hash holds data, later calls send no request and therefore fire no new
		// parameter events.
		if (frozenImageAttributesHash.size() == 0 && portal != null) {
			iSnapshotDelegate = portal.getSnapshotPortal();
			removeSnapshotInfoPortalListeners(iSnapshotDelegate);
			listener = new SnapshotPortalModelAdapter(SnapshotParameterEvent.TYPE_GET_METHOD);
			listener.setMethod(method);
			iSnapshotDelegate.addSnapInfoListModelListener(listener);
			iSnapshotDelegate.getServerSnapshotMethods(listener);
		}
	}

	private void removeSnapshotInfoPortalListeners(ISnapshotDelegate iSnapshotDelegate) {
		SnapshotModelListener[] listeners = iSnapshotDelegate.getSnapInfoListModelListeners();
		if (listeners != null) {
			for (int i = 0; i < listeners.length; i++) {
				iSnapshotDelegate.removeSnapInfoListModelListener(listeners[i]);
			}
		}
	}


   /**
    * Clears the query panel's discovery host when a panel has been chosen, then calls
    * fireStateChanged.
    */
   public class EnableOptionActionListener implements ActionListener {

      @Override
	public void actionPerformed(ActionEvent e) {
	 if(queryPanel != null){
	    ((QueryPanel)queryPanel).setDiscoveryHost(null);
         }
	 fireStateChanged();
      }
   }

   /**
    * Confirms each radio switch with a yes/no dialog; without a parent dialog the switch counts as
    * confirmed. Declining reselects the other radio.
    */
   private class ManualAutoSelectionHandler implements ActionListener {

      @Override
	public void actionPerformed(ActionEvent e) {

         Object source = e.getSource();

         // Switching to automatic is handled only while the vCloud box or the server type combo is
         // disabled; otherwise only the help label is updated.
         if (source == automaticSelection &&
              (!enablevCloudOptionChkBox.isEnabled() || !serverTypeComboBox.isEnabled())){

            boolean confirmed = true;
            if(getParentDialog() != null){
               confirmed = AttentionDialog.showYesNoDialog(getParentDialog(),
                                                           LocalizedString.CONFIRM_SAVE_VM_SELECTION_CHANGE_TO_AUTOMATIC,
                                                           LocalizedString.DIALOG_TITLE,
                                                           1,
                                                           0);
            }

            if(confirmed){

               queryPanel.setVisible(true);
               tablePanel.setVisible(false);
               tablePane.setVisible(false);
               // Class type 41 enables the server type combo; every other type enables the vCloud
               // box.
               if(getClassNode().getClassType()==41){
                  serverTypeComboBox.setEnabled(true);
               }else{
                  enablevCloudOptionChkBox.setEnabled(true);
               }
               // Without a button panel the method returns before hiding it, firing the state
               // change or updating the help label.
               if (buttonPanel == null) {
                  return;
               }
               buttonPanel.setVisible(false);
               fireStateChanged();

            }else{
               manualSelection.setSelected(true);
            }

         } else if (source == manualSelection) {

            boolean confirmed = true;

            if (getParentDialog() != null) {
               confirmed = AttentionDialog.showYesNoDialog(getParentDialog(),
                     LocalizedString.CONFIRM_SAVE_VM_SELECTION_CHANGE_TO_MANUAL,
                     LocalizedString.DIALOG_TITLE,
                     1, 0);
            }
            if (confirmed) {
               // Reloads the cached policy, switches the visible panels, clears the SCVMM or
               // vCloud option, and starts the background reset.
               policyInfo = ((ClassNodeInfoModel)getClassNode().getAttributes().getClassNode().getModel()).getInfo();
               tablePanel.setVisible(true);
               tablePane.setVisible(true);
               queryPanel.setVisible(false);
               buttonPanel.setVisible(true);
               if(getClassNode().getClassType()==41){
                  setServerTypeDefault();
                  ((QueryPanel)queryPanel).setEnableScvmmSelected(false);
               }else{
                  enablevCloudOptionChkBox.setEnabled(false);
                  ((QueryPanel)queryPanel).setEnablevCloudSelected(false);
                  enablevCloudOptionChkBox.setSelected(false);
               }
               resetToManualSelection(policyInfo);
            } else {
              automaticSelection.setSelected(true);
            }

         }

         // The help label follows the automatic radio after every handled click.
         hipHelpLabel.setEnabled(automaticSelection.isSelected());
      }
   }

   @Override
	public int getTabIndex() {
      return 2;
   }

   /* Sets the snapshot method on the attributes panel based on the class type of the policy */
   public void updateSnapShotMethod(int selectedClassType) {
      // Class type 41 chooses between the two Hyper-V method names by the WMI choice; 40 and every
      // other type get the VMware method.
      switch (selectedClassType) {
      case 40:
         editAttributesPanel.setSnapShotMethod(VMWARE_SNAPSHOT_METHOD);
         break;
      case 41:
         if(editAttributesPanel.isHypervWMIFimSelected()){
            editAttributesPanel.setSnapShotMethod(HYPERV_WMI_SNAPSHOT_METHOD);
         }else{
            editAttributesPanel.setSnapShotMethod(HYPERV_SNAPSHOT_METHOD);
         }
         break;
      default:
         editAttributesPanel.setSnapShotMethod(VMWARE_SNAPSHOT_METHOD);
      }

   }


    /**
     * Receives the snapshot portal's reply to getServerSnapshotMethods. Only an adapter built with
     * TYPE_GET_METHOD turns a portal failure into an exception event; a fetched or refreshed
     * method list goes to finishGetSnapshotParameters with the method set by setMethod.
     */
    class SnapshotPortalModelAdapter extends SnapshotModelAdapter {

        private int type_ = -1;
        private String method_ = null;
        private String client_ = null;
        private String cacheDevice_ = null;

        SnapshotPortalModelAdapter(int type) {
            this.type_ = type;
        }

        public void setMethod(String method) {
            this.method_ = method;
        }

        public void setClient(String client) {
            this.client_ = client;
        }

        public void setCacheDevice(String cacheDevice) {
            this.cacheDevice_ = cacheDevice;
        }

        @Override
        public void portalException(PortalExceptionEvent event) {
            if (this.type_ == SnapshotParameterEvent.TYPE_GET_METHOD) {
                // get the snapshot info for the specific method
                // send an event of TYPE_EXCEPTION
                SnapshotParameterEvent snapshotEvent = new SnapshotParameterEvent(this.method_,
                        SnapshotParameterEvent.TYPE_EXCEPTION);
                snapshotEvent.setException(new SnapshotParametersException(
                        SharedUtil.format(SNAPSHOT_METHOD_INFO_FAILURE_MSG, new String[]{method_})));
                fireSnapshotParameterEvent(snapshotEvent);
            }
        }

        @Override
        public void modelChanged(SnapshotModelEvent event) {
            // if the SnapshotInfo fetch fails, we will never get this event, then we will get the
            // portalException for failure of the portal executor
            if ((event.getEventType() == SnapshotModelEvent.GET_SERVER_SNAPSHOT_METHODS)
                    || (event.getEventType() == SnapshotModelEvent.REFRESH_SERVER_SNAPSHOT_METHODS)) {
                finishGetSnapshotParameters(event.getCompleteFrozenImageInfo(), method_);
            }
        }
    }

    /**
     * EventListenerList keeps class and listener in pairs, so the loop walks backwards two at a
     * time from the last pair; each SnapshotParameterListener gets either the exception or the
     * provided event.
     */
    public void fireSnapshotParameterEvent(SnapshotParameterEvent event) {
        Object[] listeners = snapshotParamListeners_.getListenerList();

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == SnapshotParameterListener.class) {
                if (event.getType() == SnapshotParameterEvent.TYPE_EXCEPTION) {
                    ((SnapshotParameterListener) listeners[i + 1]).snapshotParameterException(event.getException());
                } else {
                    ((SnapshotParameterListener) listeners[i + 1]).snapshotParameterProvided(event);
                }
            }
        }
    }

    /**
     * A null or empty list fires an unsupported-method exception; either way the method is then
     * looked up, and a method absent from the hash sends no further event.
     */
    private void finishGetSnapshotParameters(SnapshotInfo[] snapshotInfos, String method) {
        // set the data into hash
        if ((snapshotInfos == null) || (snapshotInfos.length < 1)) {
            fireUnsupportedMethodException(method);
        } else {
            for (int i = 0; i < snapshotInfos.length; i++) {
                frozenImageAttributesHash.put(snapshotInfos[i].getMethod(), snapshotInfos[i]);
            }
        }

        // select the snapshot info for the specific method
        // send an event of TYPE_GET_METHOD
        getSnapshotParamFromHashAndNotifyListeners(method);
    }


    private void fireUnsupportedMethodException(String method) {
        SnapshotParameterEvent snapshotEvent = new SnapshotParameterEvent(method, SnapshotParameterEvent.TYPE_EXCEPTION);
        snapshotEvent.setException(new SnapshotParametersException(
                SharedUtil.format(UNSUPPORTED_SNAPSHOT_METHOD_MSG, new String[]{method})));
        fireSnapshotParameterEvent(snapshotEvent);
    }


    /**
     * For a stored method, notifies listeners, builds each parameter's items into
     * mapFimParamsWithDefault, sets the vCloud box from the defaults and then from the policy's
     * arguments, and pushes the vCloud and SCVMM state into the query panel.
     */
    private void getSnapshotParamFromHashAndNotifyListeners(String method) {
        SnapshotInfo defaultSnapShotInfo = null;
        SnapshotInfo selectedSnapShotInfo = null;

        // get the snapshot info for the specific method
        SnapshotInfo snapshotInfo = (SnapshotInfo) (frozenImageAttributesHash.get(method));

        if (snapshotInfo != null) {
            // send an event of TYPE_GET_METHOD
            SnapshotParameterEvent snapshotEvent = new SnapshotParameterEvent(method,
                    SnapshotParameterEvent.TYPE_GET_METHOD);
            snapshotEvent.setSnapshotInfo(snapshotInfo);

            fireSnapshotParameterEvent(snapshotEvent);
            FrozenImageParameter[] parameters = snapshotInfo.getParameters();
            for (int cnt = 0; cnt < parameters.length; cnt++) {

                FrozenImageParameter parameter = parameters[cnt];
                Vector<ParamItem> items = null;
                // The server list gets one empty item; integer parameters take the text after the
                // first ':' as default, so "x:5" gives "5" and text without ':' is kept whole;
                // booleans keep the full value; other types list the provider choices.
                if (parameter.key.equalsIgnoreCase(SNAPSHOT_SERVER_LIST_KEY)) {
                    items = new Vector<ParamItem>();
                    ParamItem paramItem = new ParamItem();
                    paramItem.setLocalizedId(parameter.key);
                    paramItem.setDefaultValue(""); // NO HTML encoding needed
                    paramItem.setValue(""); // NO HTML encoding needed
                    items.add(paramItem);

                }else if (parameter.type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_INTEGER)) {
                    items = new  Vector<ParamItem>();
                    ParamItem paramItem = new ParamItem();
                    paramItem.setLocalizedId(parameter.key);
                    paramItem.setValue(""); // NO HTML encoding needed
                    paramItem.setDefaultValue(parameter.value.substring(parameter.value.indexOf(':') + 1, parameter.value.length()));// NO HTML encoding needed
                    items.add(paramItem);
                }else if (parameter.type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_BOOLEAN)) {
                    items = new  Vector<ParamItem>();
                    ParamItem paramItem = new ParamItem();
                    paramItem.setLocalizedId(parameter.key);
                    paramItem.setValue(""); // NO HTML encoding needed
                    paramItem.setDefaultValue(parameter.value); // NO HTML encoding needed
                    items.add(paramItem);

                }else {
                    items = extractProviderTypes(parameter.value, fimMethodInfos);
                }

                // The vCloud parameter is not stored in the map; the item whose display name
                // equals the default sets the box from its numeric value, so "1" ticks it and "0"
                // clears it.
                if(parameter.key.equalsIgnoreCase(SNAPSHOT_ENABLED_vCLOUD_KEY)){
                    String defValue = items.get(0).getDefaultValue();
                    int cnt1 = 0, cntItems  = items.size();
                    for(cnt1 = 0; cnt1 < cntItems; cnt1++){
                        if(items.get(cnt1).getDisplayName().equals(defValue)){
                            Integer val = Integer.parseInt(items.get(cnt1).getValue());
                            enablevCloudOptionChkBox.setSelected(val > 0 ? true : false);
                            break;
                        }
                    }

                }else{
                   mapFimParamsWithDefault.put(parameter.key, items);
                }
            }

            // Overlaying the policy's saved arguments on the template lets a stored vCloud flag
            // override the default applied just above.
            SnapshotInfo newSnapshotInfo = updateFrozenImageParametesValue(snapshotInfo, this.policyInfo.getAttributes().getSnapshotMethodArgs());

            //Set vCloud check box according the policy attributes
            for (int i = 0; i < newSnapshotInfo.getParameters().length; i++) {
                FrozenImageParameter pam = new FrozenImageParameter(newSnapshotInfo.getParameters()[i].key,
                    newSnapshotInfo.getParameters()[i].type, newSnapshotInfo.getParameters()[i].alias,
                    newSnapshotInfo.getParameters()[i].value);
                if (pam.key.equalsIgnoreCase(SNAPSHOT_ENABLED_vCLOUD_KEY)) {
                    enablevCloudOptionChkBox.setSelected(pam.value.equalsIgnoreCase("1"));
                }
            }
            ((QueryPanel)queryPanel).setEnablevCloudSelected(enablevCloudOptionChkBox.isSelected());
            ((QueryPanel)queryPanel).setEnableScvmmSelected(serverTypeComboBox.getSelectedItem() == SCVMM);
        }
    }



    /**
     * Finds the method info whose header equals the value ignoring case and turns each parameter
     * info into an item with trimmed Display and Value entries and the method's default. A later
     * matching header replaces an earlier result; no fetched infos or no match give null.
     */
    protected Vector<ParamItem> extractProviderTypes(String value, FimMethodInfo[] fimMethods) {
        Vector<ParamItem> providers = null;
        if (fimMethods != null) {
            for (int i = 0; i < fimMethods.length; i++) {
                if (fimMethods[i].getHeaderName().equalsIgnoreCase(value)) {
                    FimParamInfo[] fimParamInfos = fimMethods[i].getFimParamInfos();
                    providers = new Vector<ParamItem>(fimParamInfos.length);
                    for (int j = 0; j < fimParamInfos.length; j++) {
                        Map params = fimParamInfos[j].getParamValues();
                        Set<String> keys = params.keySet();
                        Iterator<String> it = keys.iterator();
                        ParamItem paramItem = new ParamItem();
                        String item;
                        while (it.hasNext()) {
                            item = null;
                            String key = it.next().toString();

                            if (key.equals("Display") && (item == null)) {
                                item = params.get(key).toString(); // NO HTML encoding needed
                                paramItem.setDisplayName(params.get(key).toString().trim());// NO HTML encoding needed
                            }
                            if (key.equals("Value")) {
                                item = params.get(key).toString(); // NO HTML encoding needed
                                paramItem.setValue(params.get(key).toString().trim());// NO HTML encoding needed
                            }
                        }

                        paramItem.setDefaultValue(fimMethods[i].getDefaultValue());
                        providers.addElement(paramItem);
                    }
                }
            }
        }

        return providers;
    }


    /**
     * Method to update the snapshot parameters with the key-value hash received for either select/edit snapshot method
     *
     * @param SnapshotInfo, the snapshot info to modify parameter values
     * @param Properties, methodArgs
     * @return the snapshotInfo with modified parameters
     */
    private SnapshotInfo updateFrozenImageParametesValue(SnapshotInfo snapshotInfo, Properties methodArgs) {

        // Builds a new SnapshotInfo for the same method with one new parameter per template
        // parameter; each keeps key, type and alias and takes its value from methodArgs when
        // present, else from the template. A null template gives null.
        if (snapshotInfo != null) {

            SnapshotInfo tempFIMAttr = new SnapshotInfo(snapshotInfo.getMethod(), null); // NO HTML encoding needed

            // initialize the frozen image parameters in the object.
            // the number of parameters is same as the number of parameters
            // in the template object.
            tempFIMAttr.setParameters(new FrozenImageParameter[snapshotInfo.getParameters().length]);

            for (int i = 0; i < tempFIMAttr.getParameters().length; i++) {

                tempFIMAttr.setParameter(i,
                        new FrozenImageParameter(snapshotInfo.getParameters()[i].key,
                        snapshotInfo.getParameters()[i].type,
                        snapshotInfo.getParameters()[i].alias,
                        getValueFromProperties(methodArgs,
                        snapshotInfo.getParameters()[i].key, snapshotInfo.getParameters()[i].type,
                        snapshotInfo.getParameters()[i].value)));
            }
            return tempFIMAttr;
        }

        return null;
    }

   /**
    * Returns the value stored under the key in the properties, or the
    * default value if there are no properties or no such key.
    */
    private String getValueFromProperties(Properties properties, String key, String type, String defaultValue) {
        String value = defaultValue;

        if (properties != null) {
            value = properties.getProperty(key, defaultValue);
        }

        return value;
    }

    /**
     * For each parameter key, picks the item whose display name equals the first item's default
     * ignoring case and stores its value; keys with null items or no matching name are left out.
     * For items [Display "Yes", Value "1", default "Yes"] the key maps to "1"; an empty map gives
     * empty Properties.
     */
    protected Properties getDefaultProperties() {

        Properties properties = new Properties();
        String defValue = "";

        Iterator it = mapFimParamsWithDefault.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pairs = (Map.Entry) it.next();
            Vector<ParamItem> items = (Vector) pairs.getValue();
           if(items == null)
               continue;
            defValue = (items.get(0)).getDefaultValue();
            Iterator<ParamItem> fimParamIterator = items.iterator();
            while (fimParamIterator.hasNext()) {
                ParamItem itemm = fimParamIterator.next();
                if (itemm.getDisplayName().equalsIgnoreCase(defValue)) {
                    properties.put(pairs.getKey(), itemm.getValue());
                    break;
                }
            }

        }
        return properties;
    }

   /**
    * Locks the combo to Hyper-V and disables it.
    */
   private void setServerTypeDefault(){
      serverTypeComboBox.setSelectedItem(HYPERV);
      serverTypeComboBox.setEnabled(false);
   }

   /**
    * Maps the saved query's SCVMM marker to the matching combo item, Hyper-V when there is none.
    */
   private String checkForServerType(){
      if(checkIfQueryIsScvmm()){
               return SCVMM;
      }
      return HYPERV;
   }


}
