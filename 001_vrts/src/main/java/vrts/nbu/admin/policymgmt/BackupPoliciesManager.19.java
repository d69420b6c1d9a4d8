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

import javax.security.auth.Subject;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.IDataClassificationSelectionProvider;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.StorageUnitSelectionProvider;
import vrts.nbu.admin.VolumePoolFilter;
import vrts.nbu.admin.VolumePoolListFactory;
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
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleWindowInfo;
import vrts.nbu.admin.icache.slp.adapter.SLPDelegate;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;
import vrts.nbu.admin.policymgmt.command.DummyConfCommand;
import vrts.nbu.admin.policymgmt.command.ListClassCommand;
import vrts.nbu.admin.policymgmt.command.ListClientsCommand;
import vrts.nbu.admin.policymgmt.command.ListIncludesCommand;
import vrts.nbu.admin.policymgmt.command.ListPolicySnapshotMethodsCommand;
import vrts.nbu.admin.policymgmt.command.ListSchedulesCommand;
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
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.VolumePoolListException;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.nbu.admin.sumgmt2.StorageServiceData;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.admin.Command;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.utilities.Debug;

/**
 * The BackupPoliciesManager class serves as delegate to provide
 * functionality for dialogs, node objects, etc.
 *
 */
public class BackupPoliciesManager extends BackupPolicyObject implements BackupPolicyDialogConstants,
                                          NBUConstants,
                                          LocalizedString,
                                          VolumePoolListProvider,
                                          AttributesEditorAgent,
                                          UniqueClientListProvider,
                                          EventListener,
                                          NBUHelpConstants,
                                          PolicySnapshotMethodProvider,
                                          OperationDelegate,
                                          WizardCommandProxy{


    // cursor shown while work is in progress
    static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    /*
     * Dialog used to select the Oracle instances of an OracleInstanceCollection
     */ 
    private OracleInstancesSelectionDialog oracleInstanceDlg = null;

   /**
    * Fetch (retrieve) the storage units used by the policyInfo dialog
    * @param serverName - the server name of the current master server
    * @param activeView - the currently active view (used to provide auth info)
    * @return - the storage unit data provider
    */
    StorageUnitDataProvider
    refreshStorageUnitList(String serverName, BackupPoliciesView activeView) {
    
    
        // This overload always shows an error message when the fetch fails.
        return refreshStorageUnitList( 
                                          true, /* show error message */
                                          serverName,
                                          activeView);
    
    }

    
    public StorageUnitDataProvider refreshStorageUnitList(
        final boolean showErrorMessage,
        String serverName,
        final BackupPoliciesView activeView) {

        return BackupPolicyManagerHelper
            .INSTANCE
            .refreshStorageUnitList(
                showErrorMessage, 
                serverName, 
                activeView);
    }
    
    
   /**
    * Fetch the array of volume pools
    * @param suInfoProvider - a provider for the currently selected storage unit
    * @param activeView - the currently active view (used to provide auth info)
    * @param volumePoolFilter - filter used to remove some pools from the list
    * @return an array containing the volume pool names, empty if there are no volume pools
    */
    public String[]
    getVolumePoolList(StorageUnitSelectionProvider suInfoProvider, BackupPoliciesView activeView, VolumePoolFilter volumePoolFilter)
    {
        // Starts empty so callers never get null: no selected storage unit and a failed fetch both
        // yield an empty array.
        String[] volumePool = new String[0];
        IStorageUnitData info = suInfoProvider.getSelectedStorageUnit();
        if (info != null) {
            StringBuffer errors = null;
            try {
                volumePool = getVolumePoolListImpl(info, activeView,volumePoolFilter);
            } catch (VolumePoolListException ex) {
                errors = new StringBuffer();
                errors.append(ex.getMessage());
            }
    
            // if there were retrieval errors, print them to standard output
            if (null != errors) {
                // A fetch failure only reaches standard output; the user sees no message and the
                // empty array is returned.
                System.out.println(errors.toString());
            }
        }
        return volumePool;
    }

    private String[]
    getVolumePoolListImpl(IStorageUnitData info, BackupPoliciesView activeView, VolumePoolFilter volumePoolFilter)
    throws VolumePoolListException
    {
        String[] results = new String[0];

        // a named storage unit of type 0 gets no volume pool list
        String storageUnitName = info.getLabel();
        // A storage unit with no label skips the type check and still goes on to fetch the pool
        // list from its master server.
        if (storageUnitName != null) {
            int storageUnitType = info.getSUDataTypeID();
            // Type 0 returns the empty array without contacting the server.
            if (storageUnitType == 0)
            {
                return results;
            }
        }

        
        //Get an instance of the volume pool list factory.
        VolumePoolListFactory factory = VolumePoolListFactory.getInstance();

        //Use it to create our volume pool list given valid 
        //     server name and user credentials.
        results = factory.createVolumePoolList(
            activeView.getUIArgumentSupplier().getSubject(),
            info.getMasterServerName(),
            volumePoolFilter,
            true);
        
        return results;
    }

    public String[]
    getPolicySnapshotMethods(AttributesNode attributesNode, AttributesEditor attributesEditor, BackupPoliciesView activeView)
    {
        // Stays null when the snapshot method list cannot be fetched, so callers must handle null
        // as well as an empty array.
        String[] results = null;

        // Both the frame cursor and the editor cursor are saved before the editor shows the wait
        // cursor, so each can be put back on its own.
        Cursor saveCursor = setWaitCursor(activeView);
        Cursor saveDialogCursor = attributesEditor.getCursor();
        attributesEditor.setCursor(WAIT_CURSOR);

        // This command is never executed here; it only carries the policy name, return code and
        // error message used in the warning text below.
        ListPolicySnapshotMethodsCommand listPolicySnapshotMethods = new ListPolicySnapshotMethodsCommand();
        PolicyInfo policyInfo = BackupPoliciesUtil.populatePolicyInfo(
            attributesNode,
            attributesEditor,
            attributesEditor.getClassType());

        listPolicySnapshotMethods.className = policyInfo.getPolicyName();
        UIArgumentSupplier argumentSupplier = activeView.getUIArgumentSupplier();
        Subject subject = argumentSupplier.getSubject();
        IPolicyDelegate policyDelegate =
            PortalControl
                .getServerPortal(subject, argumentSupplier.getServerName())
                .getPolicyDelegate();
        try {
            results = policyDelegate.fetchSnapshotMethodList(policyInfo);
        }  catch (PortalException e) {
            ErrorDisplayUtil.showErrorMessage(
                activeView,
                format(SNAPSHOT_METHODS_UNAVAILABLE_MSG,
                new String[] {
                listPolicySnapshotMethods.className,
                String.valueOf(listPolicySnapshotMethods.returnCode),
                listPolicySnapshotMethods.commandErrorMessage}),
                WARNING_TITLE);
        }

        // Only PortalException is caught, so after either a warning or a successful fetch both
        // cursors are restored here, the editor first and then the frame.
        attributesEditor.setCursor(saveDialogCursor);
        setCursor(activeView, saveCursor);

        return(results);
    }


    /**
     * Fetch the CyviRa configuration of the given master server.
     *
     * @param serverName - the name of the master server
     * @param argumentSupplier - the source of auth creds
     * @return the executed DummyConfCommand holding the configuration
     * @throws PortalException
     * @throws InterruptedException
     * @throws Exception
    */
    DummyConfCommand
    getCyviRaConfiguration(String serverName, UIArgumentSupplier argumentSupplier)
    throws PortalException, InterruptedException, Exception
    {
        DummyConfCommand dummyConfCommand = new DummyConfCommand(serverName);
        // Any failure during execution propagates to the caller; the command is returned only
        // after execCommand returns.
        dummyConfCommand.execCommand(argumentSupplier);

        return dummyConfCommand;
    }


////////// commands /////////////////////////////////////////////////////////////

    private void execCommand(
        BackupPoliciesView view,
        ListClassCommand listPolicyInfoCommand,
        String serverName,
        String className,
        ListSchedulesCommand listPolicySchedulesCommand,
        ListIncludesCommand listPolicyIncCommand,
        ListClientsCommand listPolicyClientCommand)
        throws ServerException {
        
        listPolicySchedulesCommand.serverName = serverName;
        listPolicySchedulesCommand.className = className;

        listPolicyIncCommand.serverName = serverName;
        listPolicyIncCommand.className = className;

        listPolicyClientCommand.serverName = serverName;
        listPolicyClientCommand.className = className;


        listPolicyInfoCommand.serverName = serverName;
        listPolicyInfoCommand.className = className;
        // Only the policy info command is run against the server. The schedule, include and client
        // commands just receive the same server and class names and, afterward, its return code.
        // If the run throws, the ServerException propagates and their return codes are left
        // unchanged.
        execCommand(listPolicyInfoCommand, view, true, true);

        // propagate the return code
        listPolicySchedulesCommand.returnCode = listPolicyInfoCommand.returnCode;
        listPolicyIncCommand.returnCode = listPolicyInfoCommand.returnCode;
        listPolicyClientCommand.returnCode = listPolicyInfoCommand.returnCode;
    }

 
   /**
     * Execute a command with a server and fetch its results.
     * @param command - the Command to execute
     * @param activeView - the currently active view, used to set the cursor
     */
    private void
    execCommand(Command command, BackupPoliciesView activeView) {
        // Fetches results and shows a ServerException to the user instead of throwing it.
        execCommand(command, activeView, true);
    }

   /**
     * Execute a command with a server; a ServerException is only printed.
     * @param command - the Command to execute
     * @param activeView - the currently active view, used to set the cursor
     * @param getResults - if true fetch the results from the master server
     */
    private void
    execCommand(
        Command command,
        BackupPoliciesView activeView,
        boolean getResults) {
        try {
            execCommand(command, activeView, getResults, false);
        }
        catch (ServerException exception) {
            // With throwServerException false, the callee already shows a ServerException raised
            // by the request to the user. This catch only sees what escapes that handling, and
            // only prints it.
            exception.printStackTrace();
        }
    }


   /**
     * Set the wait cursor, execute the command, reset the cursor,
     * post an error message if appropriate
     * @param command - the Command to execute
     * @param activeView - the currently active view, used to set the cursor
     * @param getResults - if true fetch the results from the master server
     * @param throwServerException - if true propagate the exception up the call stack,
     * if false display it as an error message
     */
    private void
    execCommand(
        Command command,
        BackupPoliciesView activeView,
        boolean getResults,
        boolean throwServerException)
        throws ServerException {
        // Delegates with the wait cursor shown.
        execCommand(command, activeView, getResults, throwServerException, true);
    }


   /**
     * Execute the command using the server request pool.
     * @param command - the Command to execute
     * @param activeView - the currently active view, used to set the cursor
     * @param getResults - if true fetch the results from the master server
     * @param throwServerException - if true propagate the exception up the call stack,
     * if false display it as an error message
     * @param showWaitCursor - if true change the cursor to a wait cursor while executing
     * the command
     */
    private void
    execCommand(
        Command command,
        BackupPoliciesView activeView,
        boolean getResults,
        boolean throwServerException,
        boolean showWaitCursor)
        throws ServerException {
        // The check keeps the message string from being built when this debug level is off.
        if (Debug.doDebug(8)) {
            debugPrintln(8, "executing command: " + command);
        }
        // Stays null when no wait cursor is shown, and setCursor ignores a null cursor, so the
        // restores below do nothing in that case.
        Cursor saveCursor = null;
        if (showWaitCursor) {
            saveCursor = setWaitCursor(activeView);
        }
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr = null;
        try {
            // The request is popped inside the try so that the finally block hands it back to the
            // pool in every case. If the pop itself throws, sr is still null when it is pushed
            // back.
            sr = pool.popServerRequest(activeView.getUIArgumentSupplier().getSubject());
            command.execCommand(sr, getResults);
        } catch (ServerException e) {
            debugPrintln(8, "execCommand(): received ServerException " + e);
            if (throwServerException) {
                debugPrintln(8, "execCommand(): throwing ServerException");
                if (showWaitCursor) {
                    // The cursor is restored before the rethrow; the finally block below sets the
                    // same cursor again.
                    setCursor(activeView, saveCursor);
                }
                throw e;
            } else {
                ErrorDisplayUtil.showErrorMessage(activeView, e.getErrorMsg());
                // Returning here still runs the finally block, which restores the cursor and
                // returns the request to the pool.
                return;
            }
        } finally {
            if (showWaitCursor) {
                setCursor(activeView, saveCursor);
            }
            pool.pushServerRequest(sr);
        }
    }


////////////////////////////////////////////////////////////////////////////////
////////////////////// cursor and message logger helpers ///////////////////////
////////////////////////////////////////////////////////////////////////////////

   /**
     * Set the cursor in the current main frame to wait cursor
     * @param activeView - the currently active view
     * @return the previous cursor, or null if there is no frame
     */
    private Cursor
    setWaitCursor(BackupPoliciesView activeView)
    {
        Frame parentFrame = activeView.getFrame();
        Cursor oldCursor = null;
        if (parentFrame != null) {
            oldCursor = parentFrame.getCursor();
            parentFrame.setCursor(WAIT_CURSOR);
        }
        return oldCursor;
    }
    
   /**
     * Set the cursor in the current main frame to cursor
     * @param activeView - the currently active view
     * @param cursor - the cursor to set the parent frame to
     */
    private void
    setCursor(BackupPoliciesView activeView, Cursor cursor)
    {
        Frame parentFrame = activeView.getFrame();
        // A null cursor is what setWaitCursor returns when there is no frame, so that pair of
        // calls leaves the frame untouched.
        if (cursor != null) {
            if (parentFrame != null) {
                parentFrame.setCursor(cursor);
            }
        }
    }

   /**
     * Checks to see if we are in the dispatch thread, or not.
     * If so it sends the message to the message logger;
     * if not it invokes the GUI thread and does the logging
     * asynchronously
     * @param activeView - the currently active view window
     * @param msgType - the type of message being posted
     * @param message - the text of the messsage being posted
     */
    static void
    logMessage(final BackupPoliciesView activeView, final int msgType, final String message)
    {
        // The message logger is only touched on the event dispatch thread. From any other thread
        // the call is re-posted with invokeLater, where this check passes and the message is
        // logged. Calls posted from one thread run in posting order. With no logger the message is
        // dropped.
        if (EventQueue.isDispatchThread()) {
            BackupPoliciesMessageLogger messageLogger = activeView.getMessageLogger();
            if (messageLogger != null) {
                messageLogger.logMessage(msgType, message);
            }
        } else {
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    logMessage(activeView, msgType, message);
                }
            });
        }
    }

   /**
     * Checks to see if we are in the dispatch thread, or not.
     * If so it sends the throwable to the message logger;
     * if not it invokes the GUI thread and does the logging
     * asynchronously
     * @param activeView - the currently active view window
     * @param throwable - the throwable object we're passing back
     */
    static void
    logThrowable(final BackupPoliciesView activeView, final Throwable throwable)
    {
        // Same thread rule as logMessage: the throwable reaches the logger only on the event
        // dispatch thread and is dropped when the view has no logger.
        if (EventQueue.isDispatchThread()) {
            BackupPoliciesMessageLogger messageLogger = activeView.getMessageLogger();
            if (messageLogger != null) {
                messageLogger.logThrowable(throwable);
            }
        } else {
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    logThrowable(activeView, throwable);
                }
            });
            
        }
    }

////////////////////////////////////////////////////////////////////////////////
////////////////////// UI helpers //////////////////////////////////////////////
////////////////////////////////////////////////////////////////////////////////
   /**
     * A class that can provide the list of Share Groups as a Vector<String>
     * @see vrts.nbu.admin.policymgmt.common.IShareGroupListProvider
     */
    private static class ShareGroupListProvider implements IShareGroupListProvider{
        /*
         * Holds Server Group Names as Strings
         */ 
        private Vector<String> vSGNames = new Vector<String>();
        private ServerGroupNameListener listener = null;
    
        /**
         * Default constructor
         */
        public ShareGroupListProvider() {
        }
    
        /* (non-Javadoc)
         * @see vrts.nbu.admin.policymgmt.common.IShareGroupListProvider#fetchShareGroupList(UIArgumentSupplier)
         */
        public void fetchShareGroupList(UIArgumentSupplier argSupplier) {
            IServerGroupDelegate serverGroupDelegate = PortalControl.getServerPortal(
                                                            argSupplier.getSubject(),
                                                            argSupplier.getServerName()).getServerGroupDelegate();
            // The listener is created and registered with the delegate on the first fetch only,
            // and later fetches reuse it. Names therefore arrive through its callbacks rather than
            // as a return value.
            if (null == this.listener)  {
                this.listener = new ShareGroupListener();
                serverGroupDelegate.addServerGroupNamesModelListener(this.listener);
            }
            serverGroupDelegate.getServerGroupNames(this.listener);
        }
        
        /* (non-Javadoc)
         * @see vrts.nbu.admin.policymgmt.common.IShareGroupListProvider#provideShareGroupList()
         */
        public Vector<String> provideShareGroupList() {
            // An empty list is filled with the Any and None entries. The vector returned is the
            // provider's own field, which later listener callbacks clear and refill.
            if (this.vSGNames.size() == 0){
                vSGNames.add(vrts.nbu.LocalizedConstants.ANY_STRING);
                vSGNames.add(vrts.nbu.LocalizedConstants.NONE_STRING);
            }
            return this.vSGNames;
        }
        
        /**
         *  Handles receiving control back from ServerGroupDelegate on fetching all the SharedGroup Names
         */
        private class ShareGroupListener implements ServerGroupNameListener {
            /* (non-Javadoc)
             * @see vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupNameListener#serverGroupNamesFetched(vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupNameEvent)
             */
            public void serverGroupNamesFetched(ServerGroupNameEvent event) {
                populateVector(event);
            }
    
            public void portalException(PortalExceptionEvent e) {
                if (Debug.doDebug(8))   {
                    Debug.println(8, e.getPortalException().getMessage());
                }
            }
    
            /* (non-Javadoc)
             * @see vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupNameListener#serverGroupNamesUpdated(vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupNameEvent)
             */
            public void serverGroupNamesUpdated(ServerGroupNameEvent event) {
                populateVector(event);
            }
            
            private void populateVector(ServerGroupNameEvent event) {
                // The list is cleared first, so a null name array leaves it empty, and the next
                // provideShareGroupList call fills in only Any and None.
                vSGNames.clear();
                String sgNames[] = event.getServerGroupNames();
                if (sgNames != null){
                    // Any and None always come first, followed by the server group names in the
                    // order received.
                    vSGNames.add(vrts.nbu.LocalizedConstants.ANY_STRING);
                    vSGNames.add(vrts.nbu.LocalizedConstants.NONE_STRING);
                    
                    for (int i = 0; i < sgNames.length; i++){
                        vSGNames.add(sgNames[i]);
                    }
                }
            }    
        }
    }
    
    /**
     * A class that can provide the list of Data Classification as a Vector<String>
     * @see vrts.nbu.admin.policymgmt.common.IDataClassificationListProvider
     */
    private static class DataClassificationProvider implements IDataClassificationListProvider  {
        /*
         * Holds Data Classification Names as Strings
         */ 
        private Vector vDCNames = new Vector();
        private IDataClassificationModelListener listener = null;
        
        /**
        * Default constructor
        */
        public DataClassificationProvider(){
        }
        
        /* (non-Javadoc)
        * @see vrts.nbu.admin.policymgmt.common.IDataClassificationListProvider#getDataClassificationList(vrts.common.utilities.framework.UIArgumentSupplier, vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger)
        */
        public void getDataClassificationList(final UIArgumentSupplier argSupplier, final BackupPoliciesMessageLogger messageLogger) {
            IDataClassificationDelegate dataClassificationDelegate = PortalControl.getServerPortal(
                                                                         argSupplier.getSubject(),
                                                                         argSupplier.getServerName()).getDataClassificationDelegate();
            // The model listener is made and registered once per provider, with the logger of the
            // first call. Every call still issues a one-off fetch through its own adapter below.
            if (null == this.listener)  {
                this.listener = new DataClassificationListener(messageLogger);
                dataClassificationDelegate.addDCModelListener(this.listener);
            }
            //fetch the data classification list from the cache
            dataClassificationDelegate.fetchDataClassificationNameList(new DataClassificationModelAdapter(){
                //once all the data classification are fetched, call provideDataClassificationList() to get them in a Vector
                public void dataClassificationListFetched(DataClassificationEvent event) {
                    List dcNames = event.getDCNamesList();
                    vDCNames.clear();
                    //the first entry in the drop down list is "No Classification". Add that to the drop down list
                    vDCNames.add(vrts.nbu.LocalizedConstants.NO_CLASSIFICATION);
                    for (Iterator it = dcNames.iterator(); it.hasNext(); )    {
                        vDCNames.add(it.next());
                    }
                }
                public void portalException(PortalExceptionEvent e) {
                    // Fetch failures go to the message logger passed to this call, not to a
                    // dialog.
                    messageLogger.logMessage(0, e.getPortalException().getMessage());
                }
            });
        }
        
        /* (non-Javadoc)
        * @see vrts.nbu.admin.policymgmt.common.IDataClassificationListProvider#provideDataClassificationList()
        */
        public Vector provideDataClassificationList() {
            // Before any fetch has completed, the list holds just No Classification. The returned
            // vector is the provider's own field and is rebuilt in place by later events.
            if (this.vDCNames.size() == 0){
                vDCNames.add(vrts.nbu.LocalizedConstants.NO_CLASSIFICATION);
            }
            return this.vDCNames;
        }
        
        /**
         * Keeps the data classification names current as classifications
         * are added or updated.
         */
        private class DataClassificationListener extends DataClassificationModelAdapter    {
            //message logger given at construction
            private BackupPoliciesMessageLogger messageLogger_ = null;
            
            /**
             *  construct the listener with messageLogger
             * @param messageLogger - message logger for (runtime) messages/exceptions
             */
            DataClassificationListener(final BackupPoliciesMessageLogger messageLogger){
                this.messageLogger_ = messageLogger;
            }
            
            /* (non-Javadoc)
             * @see vrts.nbu.admin.icache.dataclassification.adapter.IDataClassificationModelListener#dataClassificationAdded(vrts.nbu.admin.icache.dataclassification.adapter.DataClassificationEvent)
             */
            public void dataClassificationAdded(final DataClassificationEvent event) {
                populateDataClassification(event);
            }
            
            public void dataClassificationUpdated(final DataClassificationEvent event) {
                populateDataClassification(event);
            }
            
            public void portalException(PortalExceptionEvent e) {
                if (Debug.doDebug(8))   {
                    Debug.println(8, e.getPortalException().getMessage());
                }
            }
            
            private void
            populateDataClassification(DataClassificationEvent event)
            {
                // The whole list is rebuilt on each add or update, with No Classification first,
                // so it always mirrors the full list carried by the event.
                vDCNames.clear();
                //the first entry in the drop down list is "No Classification". Add that to the drop down list
                vDCNames.add(vrts.nbu.LocalizedConstants.NO_CLASSIFICATION);
                DataClassificationIterator iterator = event.getDCListIterator();
                // Reset so the walk starts from the first entry whatever position the iterator was
                // left at.
                iterator.reset();
                while (iterator.hasNext()) {
                    final DataClassificationInfo dcInfo = iterator.nextDataClassificationInfo();
                    vDCNames.add(dcInfo.getName());
                }
            }
        }
    }
    
    /**
     * A class that can provide a list of matching Storange Service as a Vector<StorageServiceInfo>,
     * and can return any StorageServiceData with a name
     * @see vrts.nbu.admin.policymgmt.common.IStorageServiceListProvider
     */
    private static class StorageServiceListProvider implements IStorageServiceListProvider {
        
        Vector<StorageServiceInfo> vSSInfos = new Vector<StorageServiceInfo>();
        /**
         * Stays empty until the first fetch. Until then vSSInfos is empty too, so
         * getStorageService returns null.
         */
        String masterServer = "";
        
        /**
         * Default constructor
         */
        public StorageServiceListProvider(){
        }
        /* (non-Javadoc)
         * @see vrts.nbu.admin.policymgmt.common.IStorageServiceListProvider#fetchStorageServiceList(BackupPoliciesView, IDataClassificationSelectionProvider)
         */
        public Vector<StorageServiceInfo> fetchStorageServiceList(
            BackupPoliciesView view, 
            IDataClassificationSelectionProvider selectionProvider) {
            // The master server is recorded before the fetch, even when the fetch fails, and
            // getStorageService pairs every stored entry with it.
            this.masterServer = view.getUIArgumentSupplier().getServerName();
            try {
                SLPDelegate slpPortal = PortalControl.getServerPortal(
                    view.getUIArgumentSupplier().getSubject(), 
                    this.masterServer).getSLPPortal();
                List<StorageServiceInfo> ssInfos = slpPortal.fetchDCSLPList(selectionProvider.getSelectedDataClassification(), null);
                // The list is cleared only after a successful fetch. On a PortalException the
                // previous results are kept and returned after the error is shown.
                this.vSSInfos.clear();
                for(StorageServiceInfo ssInfo : ssInfos) {
                    this.vSSInfos.add(ssInfo);
                }
            } catch(PortalException e) {
                ErrorDisplayUtil.showErrorMessage(view, e.getLocalizedMessage());
            }
            
            return this.vSSInfos;
        }
        
        /* (non-Javadoc)
         * @see vrts.nbu.admin.policymgmt.common.IStorageServiceListProvider#getStorageService(String)
         */
        public IStorageUnitData getStorageService(String storageServiceName) {
            IStorageUnitData ssData = null;
            for(Iterator it = this.vSSInfos.iterator(); it.hasNext();) {
                StorageServiceInfo info = (StorageServiceInfo)it.next();
                // The first entry with a matching name wins; null is returned when none matches.
                if(info.getName().equals(storageServiceName)) {
                    ssData = new StorageServiceData(info, this.masterServer);
                    break;
                }
            }
            return ssData;
        }
    }

    /**
     * Change the backup window of a schedule to the given start times
     * and durations.
     *
     * @param serverName - the name of the master server
     * @param policyName - The name of the policy
     * @param scheduleName - the name of the schedule
     * @param startTimes - the start times of the window
     * @param durations - the durations of the window
     * @param activeView - the currently active view window
     * @param attributesNode - the currently active top level node
     * the user has been editing
     * @param policyInfo - an object containing information about the policy
     * @param policyResources - the policy resources
     *
     * @return the result of changing the schedule window
     */
    public boolean
    execChangeScheduleWindow(
        String serverName,
        String policyName,
        String scheduleName,
        long startTimes[],
        long durations[],
        BackupPoliciesView activeView,
        AttributesNode attributesNode,
        PolicyInfo policyInfo,
        DefaultPolicyResources policyResources) {
        
        return execChangeScheduleWindow(
            new ScheduleWindowInfo(
                serverName, policyName, scheduleName, startTimes, durations, false),
            attributesNode,
            policyInfo,
            policyResources);
    }

    /**
     * Virtual machine or Hyper-V backup must already be selected, so the extra check on type 29
     * always holds once it is reached. The result is therefore true exactly when the old type is
     * outside {40, 41, 29}, one of the two backups is selected, and the new type is 40, 41 or 29.
     * For example, old 0 to new 29 with virtual machine backup gives true, and old 29 to new 40
     * gives false whatever is selected.
     */
    private boolean isResetAllowed(int oldClassType, int newClassType, AttributesEditor attributeEditor) {
            /*
             * Reset is allowed when
             *      - the earlier policy type is not 40, 41 or 29
             *      - virtual machine or Hyper-V backup is selected
             *      - the new policy type is 40 or 41, or 29 with virtual machine or Hyper-V backup selected
             */
            return ((oldClassType != 40)
                        && (oldClassType != 41)
                        && (oldClassType != 29)
                        && (attributeEditor.isUseVirtualMachine() || attributeEditor.isUseHyperVMachine())
                        && ((newClassType == 40)
                        || (newClassType == 41)
                        || ((newClassType == 29) && (attributeEditor.isUseVirtualMachine() || attributeEditor.isUseHyperVMachine()))));
    }

    //////// UI listeners and helpers ////////////////////////////////////////////
    public void addNewChildNode(OracleInstanceCollection parentNode, 
                                 BackupPoliciesView activeView) {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "addNewChildNode(OracleInstanceCollection)");
        }
        
        Window parentWindow = activeView.getParentWindow();
        Cursor saveCursor = parentWindow.getCursor();
        parentWindow.setCursor(WAIT_CURSOR);
        
        String dialogTitle = ORACLE_BROWSE_INSTANCE_AND_DATABASE_TITLE;
        // The parent window must be a Frame or a Dialog; any other Window type fails the cast
        // below.
        if (parentWindow instanceof Frame)  {
            this.oracleInstanceDlg = new OracleInstancesSelectionDialog((Frame)parentWindow, activeView, dialogTitle, true,
                                                                null);
        } else {
            this.oracleInstanceDlg = new OracleInstancesSelectionDialog((Dialog)parentWindow, activeView, dialogTitle, true, null);
        }
        this.oracleInstanceDlg.setSelectedInstances( parentNode.getSelectedInstances() );
        this.oracleInstanceDlg.addActionListener(
            new ButtonAdapter() {
                // oracleInstanceDlg is read when the button is clicked, not when the listener is
                // made, so it refers to the dialog built above as long as the field has not been
                // cleared.
                public void buttonClicked(ActionEvent e) {
                    OraclePolicyHelper.INSTANCE.processAddOracleInstanceNodeResults( 
                                                                     oracleInstanceDlg,
                                                                     parentNode,
                                                                     e,
                                                                     activeView );
                }
            });

        this.oracleInstanceDlg.refreshPanel();
        this.oracleInstanceDlg.setVisible(true);
        // For a modal dialog, setVisible blocks until the dialog closes, and by then the button
        // listener has handed the results on. The dialog can therefore be disposed and the field
        // cleared here; a non-modal dialog stays held in oracleInstanceDlg.
        if (this.oracleInstanceDlg.isModal()) {
            this.oracleInstanceDlg.dispose();
            this.oracleInstanceDlg = null;
        }
        // The wait cursor set above stays on the parent window while a modal dialog is open and is
        // put back only after it closes.
        parentWindow.setCursor(saveCursor);
    }


    /**
     * Add a new child to the collection that holds the given node
     * @param node - an Oracle instance node of the collection
     * @param activeView - the currently active view
     */
    public void addNewChildNode(OracleInstanceNode node, BackupPoliciesView activeView) {
        // The node's parent must be an OracleInstanceCollection; the new child is added through
        // the collection's own path.
        OracleInstanceCollection oic = (OracleInstanceCollection)node.getParent();
        addNewChildNode( oic, activeView );
    }

    public void deleteNode(OracleInstanceNode[] nodes, BackupPoliciesView activeView) {
        // A null or empty selection does nothing, and nothing is deleted unless the user confirms.
        if ( nodes != null && nodes.length > 0 ) {
            if ( deleteConfirmed(nodes, activeView) ) {
                deleteInstances(nodes, activeView);
            }
        }
    }

    ////////////////////////////// end UI helpers //////////////////////////////
}
