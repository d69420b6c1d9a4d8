package vrts.nbu.admin.deploymentmgmt;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.EventListener;
import java.util.List;

import javax.security.auth.Subject;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import vrts.common.swing.JVDeleteDialog;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.NBAttributes;
import vrts.nbu.admin.deploymentmgmt.command.AddScheduleCommand;
import vrts.nbu.admin.deploymentmgmt.command.ListClassElementsCommand;
import vrts.nbu.admin.deploymentmgmt.command.ListClientsCommand;
import vrts.nbu.admin.deploymentmgmt.command.ListSchedulesCommand;
import vrts.nbu.admin.deploymentmgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.deploymentmgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.deploymentmgmt.common.node.AttributesNode;
import vrts.nbu.admin.deploymentmgmt.common.node.ClassCollection;
import vrts.nbu.admin.deploymentmgmt.common.node.ClassNode;
import vrts.nbu.admin.deploymentmgmt.common.node.ClientCollection;
import vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyLeafNode;
import vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyNode;
import vrts.nbu.admin.deploymentmgmt.common.node.OperationDelegate;
import vrts.nbu.admin.deploymentmgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.deploymentmgmt.common.node.ScheduleNode;
import vrts.nbu.admin.deploymentmgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.deploymentmgmt.common.node.model.ScheduleNodeInfoModel;
import vrts.nbu.admin.deploymentmgmt.dialogs.CopyScheduleDialog;
import vrts.nbu.admin.deploymentmgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.deploymentmgmt.shared.ScheduleObject;
import vrts.nbu.admin.deploymentmgmt.util.DeploymentPoliciesUtil;
import vrts.nbu.admin.deploymentmgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.DeploymentPolicyPortalFriend;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPolicyInfo;
import vrts.nbu.admin.icache.deploymentmgmt.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.command.ChangeScheduleWindowCommand;
import vrts.nbu.admin.policymgmt.command.DummyConfCommand;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.shared.NBUCommandExecutionException;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.Command;
import vrts.shared.admin.NBUCommandOutputException;
import vrts.shared.server.ServerException;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Manager class for Deployment Policies. Uses the portal APIs
 * and model classes to build and maintain the list of policies,
 * clients, and schedules.
 *
 */
public class DeploymentPoliciesManager
    extends BackupPolicyObject
    implements BackupPolicyDialogConstants,NBUConstants,LocalizedConstants,
        AttributesEditorAgent, EventListener, NBUHelpConstants, OperationDelegate {
                                          
    /**
     * These commands are used by copySchedule and cleaned up after each copy.
     */
    private AddScheduleCommand addSchedule = null;
    private ChangeScheduleWindowCommand changeScheduleWindow = null;
    
    // cursors
    static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    CopyScheduleDialog copyScheduleDialog = null;
    
    @Override
    public void copyNode(ScheduleNode node, BackupPoliciesView activeView)
    {
        if( Debug.doDebug(16) )
        {
            debugPrintln(16, "copyNode(ScheduleNode): " + node);
        }
        
        // A dialog that is still open blocks new copies. Any call made while the field is non-null
        // does nothing.
        if( copyScheduleDialog == null )
        {
            // display change dialog, then process selections
            String args[] = {node.toString()};
            String title = format(COPY_SCHEDULE_TITLE, args);
            copyScheduleDialog = new CopyScheduleDialog(activeView.getFrame(), title);
            copyScheduleDialog.initialize(node); // set window contents
            
            // add action listener to process node change according to new settings
            copyScheduleDialog.addActionListener(new ButtonAdapter() {
                public void buttonClicked( ActionEvent event ) {
                        try {
                                processCopyScheduleNodeResults(copyScheduleDialog, node, activeView);
                        } catch( PortalException pException ) {
                                ErrorDisplayUtil.showErrorMessage( copyScheduleDialog, pException.getLocalizedMessage() );
                                pException.printStackTrace();
                        }                        
                }
            });
            
            copyScheduleDialog.setSize(new Dimension(350,200));
            copyScheduleDialog.setVisible(true);
            
            // For a modal dialog, setVisible returns only after the dialog closes. Disposing and
            // clearing the field lets the next call build a fresh dialog for the newly chosen
            // node.
            if( copyScheduleDialog.isModal() )
            {
                copyScheduleDialog.dispose();
                copyScheduleDialog = null;
            }
            
        }
    }
    
    void processCopyScheduleNodeResults(CopyScheduleDialog scheduleDialog,
                                        ScheduleNode node,
                                        BackupPoliciesView activeView) throws PortalException
    {
        int result = scheduleDialog.getResult();
        
        // Result 0 means the copy should go ahead. Result 2 leaves the dialog shown, and any other
        // result hides it.
        if( result == 0 )
        {
            String newScheduleName = scheduleDialog.getNewScheduleName();
            if( Debug.doDebug(16) )
            {
                debugPrintln(16, "new schedule name: " + newScheduleName);
            }
            
            if( scheduleDialog.validateInput() )
            {
                // The name is trimmed only after validation. The duplicate check and the copy both
                // use the trimmed form, so " a " and "a" collide.
                newScheduleName = newScheduleName.trim();

                String className = scheduleDialog.getClassChoice();

                // Check collection for schedule

                ClassNode classNode = node.getClassCollection().findClass(className);
                ScheduleCollection schedules = classNode.getSchedules();
                
                // check if we will break EEB
                if( node.getScheduleType() == 6 ) {
                    // The target policy's info may be null, and in that case the check is skipped.
                    DeploymentPolicyInfo policyInfo = ((ClassNodeInfoModel)classNode.getModel()).getInfo();
                    if (policyInfo != null && DeploymentPoliciesUtil.packageNameStartsWithEEBType(policyInfo.getAttributes().getPackageName())) {
                        invalidScheduleNameError(scheduleDialog, ERR_DEPLOYMENT_EEB_PRECHECK);
                        return;
                    }
                }
                
                // The copy goes ahead only when no schedule in the target policy already has this
                // name.
                if( ! schedules.findChildrenWithName(newScheduleName).hasMoreElements() )
                {
                    ScheduleNode newNode = new ScheduleNode(newScheduleName);
                    if( Debug.doDebug(8) )
                    {
                        debugPrintln(8, "processCopyScheduleNodeResults(): newNode = " + newNode);
                    }
                
                    Cursor saveDialogCursor = scheduleDialog.getCursor();
                    scheduleDialog.setCursor(WAIT_CURSOR);
                    
                    boolean success = copySchedule(scheduleDialog, node, newNode, schedules, className, newScheduleName, activeView);
                    
                    // The node is looked up again in the collection after the copy because the
                    // collection's node is the one to open. If it is not found, the change step is
                    // skipped.
                    newNode = (ScheduleNode)(schedules.findFirstChildWithName(newScheduleName));
        
                    // The cursor is restored whether or not the copy worked. On failure the dialog
                    // stays visible so the user can try another name.
                    scheduleDialog.setCursor(saveDialogCursor);
                    if( success ) {
                        scheduleDialog.setVisible(false);
                        if( newNode != null ) {
                            changeNode(newNode, activeView);
                        }
                    }
                }
                else
                {
                    String args[] = {newScheduleName};
                    invalidScheduleNameError(scheduleDialog, format(DUPLICATE_SCHEDULE_NAME_MSG, args));
                }
            }
        }
        else if( result != 2 )
        {
            scheduleDialog.setVisible(false);
        }
        
    }
    
    private static void invalidScheduleNameError(CopyScheduleDialog copyScheduleDialog, String errorString)
    {
        ErrorDisplayUtil.showErrorMessage(copyScheduleDialog, errorString);
        
        // put the focus and selection in the name text box
        copyScheduleDialog.requestNewScheduleFieldFocus();
    }
    
    private boolean copySchedule( Dialog parentDialog, ScheduleNode oldSchedule, ScheduleNode newSchedule,
                                  ScheduleCollection newParentNode, // this is the schedule collection for the parent node
                                  String className, String newScheduleName,
                                  BackupPoliciesView activeView ) throws PortalException
    {
        if( Debug.doDebug(8) )
        {
            debugPrintln(8, "copySchedule(): " + oldSchedule + " to " + newSchedule);
        }
        boolean success = false;

        DefaultPolicyResources policyResources = (DefaultPolicyResources)newParentNode.getPolicyResources();
        String serverName = policyResources.getServerName();
        ClassNode classNode = newParentNode.getClassNode();
        ClassAttributeRule rule = classNode.getRule();
        AttributesNode attributesNode = classNode.getAttributes();
        
        // First add
        if( execAddOrChangeSchedule( new ScheduleObject(addSchedule, null, serverName, className, newScheduleName,
                                     oldSchedule.getScheduleType(), oldSchedule.getIncludeDates(),
                                     activeView, attributesNode, rule), policyResources, true, false) )
        {
            // Then change window parameters
            if( execChangeScheduleWindow(serverName,
                                         className, newScheduleName, 
                                         oldSchedule.getStartTimes(), oldSchedule.getDurations(),
                                         activeView, attributesNode) )
            {
                success = true;
                oldSchedule.copySchedule(newSchedule);
                
                // The new schedule's info comes from the node after copySchedule has filled it in
                // from the old one.
                DeploymentPolicyInfo policy = ((ClassNodeInfoModel)newParentNode.getClassNode().getModel()).getInfo();
                ScheduleInfo schedule = ((ScheduleNodeInfoModel)newSchedule.getModel()).getInfo();
                getPolicyFriend(policyResources).addScheduleToCache( policy, schedule );
            }
            else
            {
                // added but window change failed, so delete the schedule at this point ...
                try
                {
                    // The add has already happened on the server, so the new schedule is deleted
                    // again to avoid leaving a schedule with no windows. A failure here is only
                    // logged, and the add-failed message below is still shown.
                    execDeleteSchedule( newScheduleName, newSchedule.getClassNode().getAttributes() );
                }
                catch( PortalException ex )
                {
                    logThrowable(activeView, ex);
                }
                
                changeScheduleError(parentDialog, ADD_SCHEDULE_FAILED_MSG, changeScheduleWindow);
                
            }
        }
        else
        {
            changeScheduleError(parentDialog, ADD_SCHEDULE_FAILED_MSG, addSchedule);
        }
            
        // Both commands are cleaned up on every path: success, failed add, or failed window
        // change.
        addSchedule.doCleanup();
        changeScheduleWindow.doCleanup();
        
        return success;
    }

    // handling of different node refresh operations ...

    // Do nothing, since most nodes not supposed to have a refresh option.
    @Override
    public void refreshNode( DeploymentPolicyNode node, BackupPoliciesView activeView )
    {
        // This is the fallback for node types with no refresh of their own. It only logs.
        debugPrintln(16, "refreshNode() called. Node doesn't support refresh: " + node.getClass().getName());
    }

    @Override
    public void refreshNode( ClassCollection node, BackupPoliciesView activeView, boolean isInitialLoad )
    {
        DefaultPolicyResources policyResources = (DefaultPolicyResources)node.getPolicyResources();

        // Existing children are cleared first so the reload does not add to stale entries.
        policyResources.getPolicyModel().removeNodeChildren(node);
        
        loadData(node, activeView, isInitialLoad);
    }
    
    @Override
    public void refreshNode( ClassNode node, BackupPoliciesView activeView )
    {
        DefaultPolicyResources policyResources = (DefaultPolicyResources)node.getPolicyResources();
        // The node's label is used as the policy name for the configuration read.
        String className = node.toString();
                                        
        Window parentWindow = activeView.getParentWindow();
        Cursor saveCursor = parentWindow.getCursor();
        parentWindow.setCursor( WAIT_CURSOR );
        
        DeploymentPolicyInfo policy = ((ClassNodeInfoModel)node.getModel()).getInfo();
        DeploymentPolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
        // Attributes survive this removal, so they are replaced below only when a new
        // configuration is actually read. A null result keeps the old attributes in the policy.
        portalFriend.removeAll( policy ); // remove all children and sub children, but not ClassAttributes
        
        ListSchedulesCommand listSchedules = new ListSchedulesCommand();
        ListClientsCommand listClients = new ListClientsCommand();
        
        // The inner catch handles portal failures, and the outer one handles anything else. Either
        // way the finally block restores the cursor.
        try{
            try {
                // add models and info down through clients, schedules, backup_policy attributes
                   AttributesNode attributesNode = loadClassConfiguration(className);
                   if (attributesNode != null) {
                        PolicyAttrInfo attributes = attributesNode.getModel().getInfo();
                        policy.setAttributes(attributes); // store the attributes info in the policy
                   }
                addClassChildrenToView( node, listSchedules, listClients, activeView.getMessageLogger() ); 
            } catch (PortalException ex) {
                ErrorDisplayUtil.handleException( ex, activeView );
            }
        } catch (Exception e){
            e.printStackTrace();
            ErrorDisplayUtil.handleException( e, activeView );
        } finally {
            // A null saved cursor is not put back, so the wait cursor stays in that case.
            if( saveCursor != null ) {
                parentWindow.setCursor( saveCursor );
            }
        }
    
    }

    @Override
    public void refreshNode( AttributesNode node, BackupPoliciesView activeView )
    {
        DefaultPolicyResources policyResources = (DefaultPolicyResources)node.getPolicyResources();

        Window parentWindow = activeView.getParentWindow();
        Cursor saveCursor = parentWindow.getCursor();
        parentWindow.setCursor(WAIT_CURSOR);
        // The repaint is asked for so the wait cursor shows up before the blocking portal call.
        parentWindow.repaint();
        
        try {
            // A portal failure is only logged to the view and the model is not changed. The cursor
            // reset after the catch still runs in that case.
            getPolicyPortal(policyResources).getDeploymentPolicy(node.getClassName());
            ClassNode classNode = node.getClassNode();
            if( classNode != null) {
                // class node should be passed to model and let model handle the changes to itself
                policyResources.getPolicyModel().changeNode(classNode);
            }
        } catch (PortalException e){
            logMessage(activeView, 0,
                            format(READ_CLASS_SERVER_ERROR_MSG, new String[] {node.getClassName(), e.getLocalizedMessage()}));
        }
        parentWindow.setCursor(saveCursor);
    }
    
    @Override
    public void refreshNode( ScheduleCollection parentNode, BackupPoliciesView activeView )
    {
        DefaultPolicyResources policyResources = (DefaultPolicyResources)parentNode.getPolicyResources();
        
        // remove schedules from policy object and parent node
        DeploymentPolicyInfo policy = ((ClassNodeInfoModel)parentNode.getClassNode().getModel()).getInfo();
        DeploymentPolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
        // Each current schedule is queued for deletion before it is dropped from the policy. An
        // empty collection skips both the queueing and the removal.
        if( parentNode.getSize() != 0 ) {
            List<ScheduleInfo> scheduleInfo = policy.getSchedules();
            for (ScheduleInfo info : scheduleInfo) {
                DeploymentPolicyManagerHelper.INSTANCE.addScheduleToDeleteList(
                        policyResources, policy, info);
            }
            portalFriend.removeAllSchedules( policy );
        }
        
        // Inside an EditClassDialog the schedules are reloaded only after OK has been pressed for
        // this policy. Before that, the list stays cleared and the queued deletions remain
        // pending.
        if (DeploymentPolicyManagerHelper.INSTANCE.isOkPressed(policy.getPolicyName())
                || !(activeView instanceof EditClassDialog)) {
            refreshNode(parentNode, new ListSchedulesCommand(), activeView);
        }
    }
    
    @Override
    public void refreshNode( ClientCollection parentNode, BackupPoliciesView activeView )
    {
        DefaultPolicyResources policyResources = (DefaultPolicyResources)parentNode.getPolicyResources();
        // remove clients from model and parent info
        DeploymentPolicyInfo policy = ((ClassNodeInfoModel)parentNode.getClassNode().getModel()).getInfo();
        DeploymentPolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
        // Unlike schedules, clients are dropped from the policy with no deletion queueing and are
        // always reloaded.
        portalFriend.removeAllClients( policy );
        refreshNode(parentNode, new ListClientsCommand(), activeView);
    }
    
    private void refreshNode( DeploymentPolicyLeafNode parentNode, ListClassElementsCommand command, BackupPoliciesView activeView )
    {
        Window parentWindow = activeView.getParentWindow();
        Cursor saveCursor = parentWindow.getCursor();
        parentWindow.setCursor( WAIT_CURSOR );

        DefaultPolicyResources policyResources = (DefaultPolicyResources)parentNode.getPolicyResources();
        String className = parentNode.getClassName();
        // The command targets this node's server and policy, and it must be set up before it runs.
        command.serverName = policyResources.getServerName();
        command.className = className;
        
        execCommand( command, activeView );
        
        // Nodes are added only on a zero return code. Any other code leaves the collection empty
        // after the earlier removal.
        if( command.returnCode == 0 )
        {
            addNodesToCollection(command, parentNode, activeView.getMessageLogger() );
        }
        else if( command.returnCode != 227 ) // don't print msg if no schedules for this class
        {
            activeView.getMessageLogger().logMessage(0,
                        format(READ_CLASS_CONFIG_FAILED_MSG, new String[] {className,
                                                                         String.valueOf(command.returnCode),
                                                                         command.commandErrorMessage}));
        }
        
        parentWindow.setCursor(saveCursor);
    }
    
    /**
     * Confirm delete operation.
     * 
     * @param nodes nodes to be deleted
     * @param activeView source view
     * @return true if operation confirmed
     */
    private static boolean deleteConfirmed( DeploymentPolicyNode[] nodes,
                                     BackupPoliciesView activeView)
    {
        // Every delete prompt carries the deployment policy management title.
        return confirmDeleteOperation( activeView, nodes, LocalizedConstants.ST_DEPLOYMENT_POLICY_MANAGEMENT );
    }
    
    private static boolean confirmDeleteOperation(BackupPoliciesView activeView, DeploymentPolicyNode[] nodes, String title) {
        boolean confirmed = false;
        
        Window parentWindow = activeView.getParentWindow();
        // The frame is the fallback owner. If both are null, no dialog is shown and the delete
        // counts as not confirmed.
        if( parentWindow == null ) {
            parentWindow = activeView.getFrame();
        }
        if( parentWindow != null ) {
            confirmed = confirmDeleteOperationImpl( parentWindow, nodes, title );
        }
        
        return confirmed;
    }

    public boolean confirmOperation(BackupPoliciesView activeView, String message, String title) {
        boolean confirmed = false;
        
        Window parentWindow = activeView.getParentWindow();
        // As with deletes, a view with neither window nor frame gets false without any prompt.
        if( parentWindow == null ) {
            parentWindow = activeView.getFrame();
        }
        if( parentWindow != null ) {
            confirmed = confirmOperationImpl(parentWindow, message, title);
        }
        
        return confirmed;
    }
    
    private static boolean confirmOperationImpl(Window parent, String message, String title) {
        // Yes comes first, so button index 0 is the only answer that confirms.
        String[] labels = { BT_Yes, BT_No };
        boolean confirmed = false;
        JComponent repaintComponent = null;
        AttentionDialog attentionDialog;
        
        // An owner that is not a Dialog is taken to be a Frame. Any other Window type fails the
        // cast.
        if( parent instanceof Dialog ) {
                attentionDialog = new AttentionDialog( (Dialog)parent, message, labels, title );
                if( parent instanceof JDialog ) {
                        repaintComponent = (JComponent)((JDialog)parent).getContentPane();
                }
        }
        else {
                attentionDialog = new AttentionDialog( (Frame)parent, message, labels, title );
                if( parent instanceof JFrame ) {
                        repaintComponent = (JComponent)((JFrame)parent).getContentPane();
                }
        }
        AttentionDialog.resizeDialog( attentionDialog );
        attentionDialog.setVisible(true);
        confirmed = ( attentionDialog.getSelectedButtonIndex() == 0 );
        // this should cause the dialog to lose it's peer and memory
        attentionDialog.dispose();
        // Only Swing owners have a content pane to repaint. Plain AWT owners are left to repaint
        // normally.
        if( repaintComponent != null ) {
                // this is to repaint the disposed dialog model
                repaintComponent.paintImmediately(repaintComponent.getBounds());
        }
        
        return confirmed;
    }
    
    private static boolean confirmDeleteOperationImpl( Window parent,  DeploymentPolicyNode[] nodes, String title )
    {
            
        boolean confirmed = false;
        JComponent repaintComponent = null;
        JVDeleteDialog deleteDialog;
        DeleteObjectNameProvider deleteObjectNameProvider = new DeleteObjectNameProvider(nodes);
        
        if( parent instanceof Dialog )
        {
            deleteDialog = new JVDeleteDialog((JDialog)parent, deleteObjectNameProvider);
            if( parent instanceof JDialog )
            {
                repaintComponent = (JComponent)((JDialog)parent).getContentPane();
            }
        }
        else
        {
            deleteDialog = new JVDeleteDialog((Frame)parent, deleteObjectNameProvider );
            if( parent instanceof JFrame )
            {
                repaintComponent = (JComponent)((JFrame)parent).getContentPane();
            }
        }
        
        deleteDialog.setTitle( title );
        deleteDialog.setVisible(true);
        
        // The choice is read before dispose, while the dialog still holds it.
        confirmed = deleteDialog.getDeleteChoice();
        
        // this should cause the dialog to lose it's peer and memory
        deleteDialog.dispose();
        
        if( repaintComponent != null )
        {
            // this is to repaint the disposed dialog model
            repaintComponent.paintImmediately(repaintComponent.getBounds());
        }
        
        return confirmed;
    }
    
    /**
     * Create and populate a set of default resources needed for manipulating 
     * the CyviRa server: server name, subject and CyviRa attributes.
     * 
     * @param serverName name of CyviRa server
     * @param subject subject of authenticated user
     * @param parent parent window for error messages
     * @return non-null default policy resources
     * @throws NBUCommandOutputException
     * @throws InterruptedException
     * @throws ServerException
     */
    public DefaultPolicyResources createPolicyResources( String serverName, Subject subject, Window parent)
            throws NBUCommandOutputException, InterruptedException, ServerException {
        DefaultPolicyResources policyResources = new DefaultPolicyResources();
            
        /*
         *  set immutable server name and Subject recording which we expect
         *  to remain basically unchanged. Also set the NB_Attributes that remain
         *  unchanged during the policy management session 
         */
        policyResources.setServerName(serverName);
        policyResources.setSubject(subject);
        
        // A failure to read server attributes does not stop creation. The error is shown when a
        // parent exists, and the resources are returned without server attributes.
        try{
            policyResources.setServerAttributes(getNBAttributes(serverName, subject));
        }catch( NBUCommandOutputException e ){
            e.printStackTrace();
            if (parent != null) {
                ErrorDisplayUtil.showErrorMessage(parent, e.getMessage());
            }
        }
    
        return policyResources;
    }

    // Returns the server attributes or throws an exception
    // if there's a problem getting the info
    NBAttributes getNBAttributes( String serverName, Subject subject ) throws InterruptedException, NBUCommandOutputException
    {
        NBAttributes attributes = null;
        
        // Every failure is turned into an NBUCommandOutputException whose message names the
        // server. InterruptedException passes through unchanged.
        try{
            attributes = NBAttributes.getInstance(subject, serverName);
        }catch( NBUCommandOutputException attrEx ){
            Debug.println(attrEx.getLocalizedMessage());
            String text = SharedUtil.format(CANT_GET_CLASS_ATT_DEFS_INFO_MSG, new String[]{ CANT_PARSE_CLASS_ATT_DEFS_MSG, serverName });
            throw new NBUCommandOutputException(text);
        }catch( NBUCommandExecutionException execEx ){
            // Status 25 with no message of its own gets the socket-connect message. Other statuses
            // with an empty message are formatted as they are.
            if( (execEx.errorMessage == null || execEx.errorMessage.length() == 0) && execEx.statusCode == 25 ){ 
                execEx.errorMessage = CANNOT_CONNECT_ON_SOCKET_MSG;
            }
            String text = SharedUtil.format(CANT_GET_CLASS_ATT_DEFS_INFO_MSG, new String[] {execEx.errorMessage, serverName});
            throw new NBUCommandOutputException(text);
        }catch( ServerException serverEx){
            // The detailed form of the server message goes to the error log, and the plain form
            // goes to the user.
            errorPrintln("getNBAttributes(): ServerException while getting Class_att_defs info: " +
                          serverEx.getErrorMsg(true));
            String text = SharedUtil.format(CANT_GET_CLASS_ATT_DEFS_INFO_MSG, new String[] {serverEx.getErrorMsg(), serverName});
            throw new NBUCommandOutputException(text);
        }
        
    return attributes;
    }
    
    DummyConfCommand getCyviRaConfiguration(String serverName, UIArgumentSupplier argumentSupplier)
        throws PortalException,InterruptedException, Exception
    {
        // The command is returned after it runs so the caller can read its results.
        DummyConfCommand dummyConfCommand = new DummyConfCommand(serverName);

        dummyConfCommand.execCommand(argumentSupplier);
        return dummyConfCommand;
    }
    
    private void execCommand( Command command, BackupPoliciesView activeView )
    {
        // Results are fetched by default.
        execCommand(command, activeView, true);
    }
    
    private void execCommand( Command command, BackupPoliciesView activeView, boolean getResults )
    {
        try
        {
            // A ServerException is printed and dropped here. Callers of this overload see failures
            // only through the command's own state.
            execCommand( command, activeView, getResults, false );
        }
        catch( ServerException exception )
        {
            exception.printStackTrace();
        }
    }

    private void execCommand( Command command, BackupPoliciesView activeView, boolean getResults, boolean throwServerException ) throws ServerException
    {
        // The fifth argument is always true from this overload.
        execCommand( command, activeView, getResults, throwServerException, true );
    }
    
}
