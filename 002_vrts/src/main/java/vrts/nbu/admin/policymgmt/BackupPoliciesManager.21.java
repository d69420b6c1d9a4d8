package vrts.nbu.admin.policymgmt;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.EventListener;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.IDataClassificationSelectionProvider;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.dataclassification.adapter.DataClassificationEvent;
import vrts.nbu.admin.icache.dataclassification.adapter.DataClassificationModelAdapter;
import vrts.nbu.admin.icache.dataclassification.adapter.IDataClassificationDelegate;
import vrts.nbu.admin.icache.dataclassification.adapter.IDataClassificationModelListener;
import vrts.nbu.admin.icache.dataclassification.dto.DataClassificationInfo;
import vrts.nbu.admin.icache.dataclassification.dto.DataClassificationIterator;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.IServerGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupNameEvent;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupNameListener;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleWindowInfo;
import vrts.nbu.admin.icache.slp.adapter.SLPDelegate;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.IDataClassificationListProvider;
import vrts.nbu.admin.policymgmt.common.IShareGroupListProvider;
import vrts.nbu.admin.policymgmt.common.IStorageServiceListProvider;
import vrts.nbu.admin.policymgmt.common.OracleInstancesSelectionDialog;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.UniqueClientListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceNode;
import vrts.nbu.admin.policymgmt.dialogs.attributes.LocalizedConstants;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.nbu.admin.sumgmt2.StorageServiceData;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.utilities.Debug;

public class BackupPoliciesManager extends BackupPolicyObject 
                                   implements BackupPolicyDialogConstants, 
                                              NBUConstants, LocalizedString , 
                                              VolumePoolListProvider, AttributesEditorAgent,
                                              UniqueClientListProvider, EventListener,
                                              NBUHelpConstants, PolicySnapshotMethodProvider, OperationDelegate, WizardCommandProxy {

    final public static Cursor WAIT_CURSOR	= Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR);
    
    private OracleInstancesSelectionDialog oracleInstanceDlg = null;


    /**
     * Asks for confirmation only for auto-managed type 1 or 2, which get different messages. Any
     * other type needs no prompt and returns true. Otherwise the result is the user's yes/no
     * answer.
     */
    private boolean confirmModifyAutoManaged(Window parent, String title, AttributesNode attributes) {

        String[] argsAutoLabel = new String[] { attributes.getAutoManagedLabel() };        
        String autoMessage = ""; // NOI18N
        
        switch(attributes.getAutoManagedType()) {
            case 1:
                autoMessage = format(MODIFYING_SLO_ENGINE_MANAGED_SUBSCRIPTION, argsAutoLabel); 
                break;
            case 2:
                autoMessage = format(MODIFYING_SLO_ENGINE_MANAGED_TEMPLATE, argsAutoLabel); 
                break;
            default:
                break;                 
        }
        
        // An empty message means no auto-managed type matched, so no dialog is shown.
        if (!autoMessage.isEmpty())
            return AttentionDialog.showYesNoDialogEX(parent, autoMessage, title, 
                                                    0, 1);
        else 
            return true;
    }
    
    static void logMessage(final BackupPoliciesView activeView, final int msgType, final String message) {
        // Logger access happens only on the event dispatch thread. Calls from other threads repost
        // themselves with invokeLater and return before anything is logged. A view with no logger
        // drops the message silently.
        if(EventQueue.isDispatchThread()) {
            BackupPoliciesMessageLogger logger = activeView.getMessageLogger();
            if (logger != null)
                logger.logMessage(msgType, message);
        } else {
            EventQueue.invokeLater(new Runnable() {
                @Override
                public void run() {
                    logMessage(activeView, msgType, message);
                }
            });
        }
    }

    /**
     * Same thread rule as logMessage: the throwable reaches the logger only on the event dispatch
     * thread, and it is dropped when the view has no logger.
     */
    static void logThrowable(final BackupPoliciesView activeView, final Throwable throwable) {
        if(EventQueue.isDispatchThread()) {
            BackupPoliciesMessageLogger logger = activeView.getMessageLogger();
            if (logger != null)
                logger.logThrowable(throwable);
        } else {
            EventQueue.invokeLater(new Runnable() {
                @Override
                public void run() {
                    logThrowable(activeView, throwable);
                }
            });
        }
    }
    
    private static class ShareGroupListProvider implements IShareGroupListProvider {
        
        private Vector<String> vSGNames = new Vector<String>();
        private ServerGroupNameListener listener = null;
        
        public ShareGroupListProvider() {
        }
        
        @Override
		public void fetchShareGroupList(final UIArgumentSupplier argSupplier) {
            final IServerGroupDelegate serverGroupDelegate 
                = PortalControl.getServerPortal(argSupplier.getSubject(), argSupplier.getServerName()).getServerGroupDelegate();
            // The model listener is registered once per provider, so repeated fetches do not add
            // duplicate listeners that would each rebuild the list.
            if (listener == null) {
                listener = new ShareGroupListener();
                serverGroupDelegate.addServerGroupNamesModelListener(listener);
            }
            // The result arrives asynchronously through serverGroupNamesFetched on the same
            // listener.
            serverGroupDelegate.getServerGroupNames(listener);
        }

        @Override
		public Vector<String> provideShareGroupList() {
            // Callers get the live vector, which the listener later clears and refills. Before the
            // first fetch returns, or after an empty result, only Any and None are offered.
            if (vSGNames.size() == 0) {
                vSGNames.add(vrts.nbu.LocalizedConstants.ANY_STRING);
                vSGNames.add(vrts.nbu.LocalizedConstants.NONE_STRING);
            }
            return vSGNames;
        }
        
        private class ShareGroupListener implements ServerGroupNameListener  {
            
            ShareGroupListener() {
            }

            @Override
			public void serverGroupNamesFetched(ServerGroupNameEvent event){
                populateVector(event);
            }
            
            @Override
			public void portalException(PortalExceptionEvent e){
                // Portal errors from the model listener are printed only when debug level 8 is on;
                // the user sees nothing.
                if(Debug.doDebug(8)){
                    Debug.println(8, e.getPortalException().getMessage());
                }
            }
            
            @Override
			public void serverGroupNamesUpdated(ServerGroupNameEvent event){
                populateVector(event);
            }
            
            /**
             * The list is cleared first. When the event carries no names, the list stays empty and
             * the next provideShareGroupList call re-seeds Any and None. Otherwise Any and None
             * always come first, followed by the server's group names in event order.
             */
            private void populateVector(ServerGroupNameEvent event){
                vSGNames.clear();
                String [] sgNames = event.getServerGroupNames();
                if (sgNames != null) {
                    vSGNames.add(vrts.nbu.LocalizedConstants.ANY_STRING);
                    vSGNames.add(vrts.nbu.LocalizedConstants.NONE_STRING);
                    for(int i = 0; i < sgNames.length; i++){
                        vSGNames.add(sgNames[i]);
                    }
                }
            }
            
        }
    }
    
    private static class DataClassificationProvider implements IDataClassificationListProvider {
        
        private Vector vDCNames = new Vector();
        private IDataClassificationModelListener listener = null;
        
        public DataClassificationProvider() {
        }
        
        @Override
		public void getDataClassificationList(final UIArgumentSupplier argSupplier, final BackupPoliciesMessageLogger messageLogger) {
            final IDataClassificationDelegate dataClassificationDelegate = 
                PortalControl.getServerPortal(argSupplier.getSubject(), argSupplier.getServerName()).getDataClassificationDelegate();
            if (listener == null) {
                listener = new DataClassificationListener(messageLogger);
                dataClassificationDelegate.addDCModelListener(listener);
            }
            // Each fetch result rebuilds the list with NO_CLASSIFICATION always in the first slot,
            // ahead of the fetched names.
            dataClassificationDelegate.fetchDataClassificationNameList(new DataClassificationModelAdapter() {
                @Override
				public void dataClassificationListFetched(DataClassificationEvent event) {
                    List dcNames = event.getDCNamesList();
                    vDCNames.clear();
                    vDCNames.add(vrts.nbu.LocalizedConstants.NO_CLASSIFICATION);
                    for(Iterator it= dcNames.iterator(); it.hasNext(); ){
						vDCNames.add(it.next());
					}
                }
                @Override
				public void portalException(PortalExceptionEvent e){
                    // A failed fetch is reported through the message logger with message type 0,
                    // while model-listener failures only reach debug output.
                    messageLogger.logMessage(0, e.getPortalException().getMessage());
                }
            });
        }
        
        @Override
		public Vector provideDataClassificationList() {
            // With nothing fetched yet, the list still offers the single NO_CLASSIFICATION entry.
            if(vDCNames.size() == 0)
                vDCNames.add(vrts.nbu.LocalizedConstants.NO_CLASSIFICATION);
            return vDCNames;
        }
        
        private class DataClassificationListener extends DataClassificationModelAdapter {
            
            private BackupPoliciesMessageLogger messageLogger_ = null;
            
            DataClassificationListener(BackupPoliciesMessageLogger messageLogger) {
                messageLogger_ = messageLogger;
            }
            
            @Override
			public void dataClassificationAdded(DataClassificationEvent event){
                populateDataClassification(event);
            }
            
            @Override
			public void dataClassificationUpdated(DataClassificationEvent event){
                populateDataClassification(event);
            }
            
            @Override
			public void portalException(PortalExceptionEvent e){
                if(Debug.doDebug(8)){
                    Debug.println(8, e.getPortalException().getMessage());
                }
            }
            
            private void populateDataClassification(DataClassificationEvent event){
                vDCNames.clear();
                vDCNames.add(vrts.nbu.LocalizedConstants.NO_CLASSIFICATION);
                DataClassificationIterator iterator = event.getDCListIterator();
                // Resets the iterator so the walk starts from the first entry, whatever position
                // it was left at.
                iterator.reset();
                while(iterator.hasNext()){
                    DataClassificationInfo dcInfo = iterator.nextDataClassificationInfo();
                    vDCNames.add(dcInfo.getName());
                }
            }
        }
        
    }

    private static class StorageServiceListProvider implements IStorageServiceListProvider {
        Vector<StorageServiceInfo> vSSInfos = new Vector<StorageServiceInfo>();
        String masterServer = ""; // NOI18N

        public StorageServiceListProvider() {
        }

        @Override
		public Vector<StorageServiceInfo> fetchStorageServiceList(final BackupPoliciesView view,
                                                                    final IDataClassificationSelectionProvider selectionProvider) {
            // The server name is kept so getStorageService builds its data against the same server
            // the list came from.
            masterServer = view.getUIArgumentSupplier().getServerName();
            try {
                final SLPDelegate slpPortal = PortalControl.getServerPortal(view.getUIArgumentSupplier().getSubject(), 
                                                                            masterServer).getSLPPortal();
                List<StorageServiceInfo> ssInfos = slpPortal.fetchDCSLPList(selectionProvider.getSelectedDataClassification(),
                                                                            null);
                // The old list is cleared only after a successful fetch. On a PortalException the
                // error is shown and the previous list is returned unchanged.
                vSSInfos.clear();
                // Entries are copied into the same vector, so callers keep one instance across
                // fetches.
                for (StorageServiceInfo ssInfo : ssInfos) {
                    vSSInfos.add(ssInfo);
                }
                
            } catch (PortalException e){
                ErrorDisplayUtil.showErrorMessage(view, e.getLocalizedMessage());
            }
            
            return vSSInfos;
        }

        @Override
		public IStorageUnitData getStorageService(String storageServiceName) {
            IStorageUnitData ssData = null;
            // Exact, case-sensitive name match against the last fetched list. Returns null when
            // the name is absent or nothing has been fetched. A new StorageServiceData is created
            // on each call.
            for (Iterator it = vSSInfos.iterator(); it.hasNext(); ) {
                StorageServiceInfo info = (StorageServiceInfo) it.next();
                if (info.getName().equals(storageServiceName)) {
                    ssData = new StorageServiceData(info, masterServer);
                    break;
                }
            }
            return ssData;
        }        
    }
    
    @Override
    public boolean execChangeScheduleWindow(String serverName, String policyName,
                                            String scheduleName,
                                            long[] startTimes,
                                            long[] durations,
                                            BackupPoliciesView activeView,
                                            AttributesNode attributesNode,
                                            PolicyInfo policyInfo,
                                            DefaultPolicyResources policyResources) {
        // Wraps the separate arguments into one ScheduleWindowInfo with the flag set to false. The
        // view argument is not passed on.
        return execChangeScheduleWindow(new ScheduleWindowInfo(serverName,
            policyName, scheduleName, startTimes, durations, false),
            attributesNode, policyInfo, policyResources);
    }

    /**
     * True only when the old type is none of 40, 41 or 29, the editor uses a VMware or Hyper-V
     * machine, and the new type is 40, 41 or 29. For example, old 0 to new 41 with a virtual
     * machine gives true, while old 40 to new 41 gives false.
     */
    private boolean isResetAllowed(int oldClassType, int newClassType, AttributesEditor attributeEditor) {
        return (oldClassType != 40) && 
               (oldClassType != 41) && 
               (oldClassType != 29) && 
               (attributeEditor.isUseVirtualMachine() || attributeEditor.isUseHyperVMachine()) && 
               ((newClassType == 40) || (newClassType == 41) || 
               (newClassType == 29) && (attributeEditor.isUseVirtualMachine() || attributeEditor.isUseHyperVMachine()));
    }
    
    @Override
    public void addNewChildNode(final OracleInstanceCollection parentNode, final BackupPoliciesView activeView) {        
        if (Debug.doDebug(16))
            debugPrintln(16, "addNewChildNode(OracleInstanceCollection)");

        Window parentWindow = activeView.getParentWindow();        
        Cursor saveCursor = parentWindow.getCursor();

        // The wait cursor covers dialog construction and stays on until the dialog closes.
        parentWindow.setCursor(WAIT_CURSOR);

        // Create the dialog used to collect the user data
        final String dialogTitle = ORACLE_BROWSE_INSTANCE_AND_DATABASE_TITLE;

        // The dialog constructor has separate Frame and Dialog owner overloads, so the parent is
        // cast to match.
        if (parentWindow instanceof Frame) {                        
            oracleInstanceDlg = (new OracleInstancesSelectionDialog(
                (Frame) parentWindow, 
                activeView, 
                dialogTitle,
                true, null));
        } else {
            oracleInstanceDlg = (new OracleInstancesSelectionDialog(
                (Dialog) parentWindow, 
                activeView, 
                dialogTitle,
                true, null));
                
        }
                
        // Preselects the instances already in the collection, so the dialog opens showing the
        // current choice.
        oracleInstanceDlg.setSelectedInstances(parentNode.getSelectedInstances());

        // add an ActionListener to the dialog
        oracleInstanceDlg.addActionListener(
            new ButtonAdapter() {
                @Override
                public void buttonClicked(ActionEvent e) {

                    // process the results of the dialog
                    OraclePolicyHelper.INSTANCE.processAddOracleInstanceNodeResults(
                        BackupPoliciesManager.this.oracleInstanceDlg, parentNode, e, activeView);                    
                }
            }
        );


	    // Show the dialog and kick off the refresh() process.
        oracleInstanceDlg.refreshPanel();
        // The dialog is built modal, so setVisible blocks until it closes. The button listener
        // reads the oracleInstanceDlg field during that time, so the field must stay set until
        // this call returns.
        oracleInstanceDlg.setVisible(true);

        // A modal dialog is finished once setVisible returns, so it is disposed and the field
        // cleared. A non-modal dialog would stay open and keep the field.
        if (oracleInstanceDlg.isModal ()) {
            oracleInstanceDlg.dispose();
            oracleInstanceDlg = null;
        }

        // Restores the cursor saved before the wait cursor was set, after the dialog has closed.
        parentWindow.setCursor(saveCursor);
    }

    @Override
    public void addNewChildNode(final OracleInstanceNode node, final BackupPoliciesView activeView) {

        // The node's parent must be an OracleInstanceCollection. Adding beside an existing
        // instance means adding to its parent collection.
        OracleInstanceCollection oic = (OracleInstanceCollection) node.getParent();
        
        addNewChildNode(oic, activeView);
    }        

}
