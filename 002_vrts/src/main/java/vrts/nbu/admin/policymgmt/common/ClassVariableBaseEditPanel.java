package vrts.nbu.admin.policymgmt.common;

import java.awt.Component;
import java.awt.Cursor;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortalFriend;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.FileNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.FileNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel;
import vrts.nbu.admin.policymgmt.dialogs.schedule.EditPanelDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesJPanel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.ClassAttributeRules;
import vrts.shared.utilities.Debug;

/**
 * Base implementaion of an views for editing class variable. All other
 * implementations should derive from this class.
 */
public class ClassVariableBaseEditPanel extends BackupPoliciesJPanel
                                        implements java.beans.PropertyChangeListener
{
    protected static int DEBUG_LEVEL = 8;

    public static final String CLASS_NODE_CHANGED = "classNode";

    protected ClassNode classNode = null;		// the class node being viewed / edited
    protected ClassAttributeRules rules = null;		// creation rules for different class types
    protected ClassAttributeRule rule = null;		// creation rules for "our" class type only
    protected BackupPoliciesView view = null;
    private EditPanelDialog parentDialog = null;
    protected Component lastErrorComponent = null;	// used to determine where to send focus on redisplay
    protected PropertyChangeSupport changes;
    EventListenerList eventListenerList = new EventListenerList();
    private ChangeEvent changeEvent = null;

    public ClassVariableBaseEditPanel(BackupPoliciesView parentView)
    {
	super();
	changes = new PropertyChangeSupport(this);
	view = parentView;
	// The panel listens to its own events, so a CLASS_NODE_CHANGED fired by setClassNode reaches
	// propertyChange and then classNodeChanged. Without this registration the rule would never be
	// looked up again for a new class.
	addPanelPropertyChangeListener(this);
    }

    /**
     * Clear the contents of this view. Default behavior is to pass
     * a null class node to setClassVariables.
     */
    public void reset()
    {
	setClassVariables(null);
    }

    /**
     * The add notify method is used to keep track of the dialog
     * this panel has been added to.
     */
    public void addNotify() {
	super.addNotify();
	Component p;

	// Walks up the containment chain to the nearest EditPanelDialog. If there is none,
	// parentDialog keeps its previous value, which is null until a dialog is found.
	for (p = getParent(); p != null && !(p instanceof EditPanelDialog);
	     p = p.getParent()) {
	    // nothing
	}
	if (p != null)
	    parentDialog = (EditPanelDialog)p;
    }

    /**
     * Descendants need access to the parent dialog ...
     */
    public EditPanelDialog getParentDialog() {
	return parentDialog;
    }

    /**
     * Descendants need access to the view..
     */
    protected BackupPoliciesView getView()
    {
	return view;
    }


    /**
     * Descendants can override this if they don't need the Apply button.
     */
    public boolean isApplyButtonAllowed()
    {
	return false;
    }


    /**
     * Pack the dialog owning this panel, if there is one.
     */
    public void packDialog()
    {
	if (parentDialog != null) {
	    parentDialog.pack();
	}
    }

    /**
     * Enables or disables this panel and updates the parent dialog's
     * buttons to match the given state.
     */
    public void setEnabled(boolean state)
    {
	if (parentDialog != null) {
	    // Read before super.setEnabled runs, so this is still the old state and the default button
	    // is switched only on a real transition.
	    boolean oldState = isEnabled();

	    parentDialog.setOkButtonEnabled(state);
	    int mode = parentDialog.getDialogMode();

	    // mode 0 is Add mode
	    if (mode == 0) {
		parentDialog.setAddButtonEnabled(state);
	    }

	    // don't do this unless the state has changed
	    if (state != oldState) {
		if (state) {
		    // if enabling and we are in Add mode make
		    // the Add button be default
		    if (mode == 0) {
			parentDialog.setAddButtonAsDefaultButton();
		    } else {
			parentDialog.setOkButtonAsDefaultButton();
		    }
		} else {	
		    // if disabling, make close be the default button
		    parentDialog.setCancelCloseButtonAsDefaultButton();
		}
	    }
	}
	super.setEnabled(state);
    }


    public void setRules(ClassAttributeRules newRules)
    {
	rules = newRules;
	// Cleared so that a rule taken from the previous rule set is not kept; classNodeChanged looks
	// it up again in the new rules.
	rule = null;
    }

    public void setRule(ClassAttributeRule newRule)
    {
	rule = newRule;
    }

    /**
     * When this method is called, the component which had the last input
     * error is forced to draw the focus.
     */
    public void requestLastErrorFocus()
    {
	if (lastErrorComponent != null) {
	    lastErrorComponent.requestFocus();
	    // Cleared so that focus is forced only once for each recorded error.
	    lastErrorComponent = null;
	}
    }


    /**
     *	Add PropertyChangeListener for our events.
     */
    protected void addPanelPropertyChangeListener(PropertyChangeListener pcl)
    {
	changes.addPropertyChangeListener(pcl);
    }

    /**
     *	Remove PropertyChangeListener for our events.
     */
    void removePanelPropertyChangeListener(PropertyChangeListener pcl)
    {
	changes.removePropertyChangeListener(pcl);
    }

    /**
     *	Fire property change events.
     */
    protected void firePanelPropertyChange(String propertyName,
					   Object oldValue,
					   Object newValue) {

	if (Debug.doDebug(DEBUG_LEVEL)) {
	    debugPrintln(DEBUG_LEVEL, 
			 "super.firePanelPropertyChange(): " +
			 propertyName + ", " +
			 "oldValue = " + oldValue + ", " +
			 "newValue = " + newValue);
	}

	changes.firePropertyChange(propertyName, oldValue, newValue);
    }


    public ClassNode getClassNode() {
	return classNode;
    }

    protected void setClassNode(ClassNode cn) {
	if (Debug.doDebug(DEBUG_LEVEL)) {
	    debugPrintln(DEBUG_LEVEL, "super.setClassNode(): class node = " +
			cn );
	}

	// only fire if the classnode has changed to a non-null node
	if (classNode == null || !classNode.equals(cn)) {
	    if (cn != null) {
		ClassNode oldClassNode = classNode;

		classNode = cn;

		firePanelPropertyChange(CLASS_NODE_CHANGED,
					oldClassNode,
					classNode);
	    }
	}
    }


    /**
     * This method allows sub-classes to recognize when certain events
     * take place and act upon them acccordingly.
     */
    public void propertyChange(PropertyChangeEvent evt) {
	// only handles one type for right now
	String s = evt.getPropertyName();
	if (s.equals(CLASS_NODE_CHANGED)) {
	    if (Debug.doDebug(DEBUG_LEVEL)) {
		debugPrintln(DEBUG_LEVEL, 
			     "received CLASS_NODE_CHANGED notification");
	    }
	    classNodeChanged();
	}
    }

    /**
     * When the class being viewed changes, enable the panel and look up
     * the rule for its class type; disable the panel if there is no rule.
     */
    protected void classNodeChanged() {
	// Since the class node is now always different,
	// enable the dialog
	if (!isEnabled()) {
	    // Enabled first so that the dialog buttons are turned on. If no rule is found below, the
	    // panel is disabled again, and a class type without a rule ends up disabled.
	    setEnabled(true);
	}

	if (classNode != null && rules != null) {
	    rule = rules.getRule(classNode.getClassType());
	} else {
	    rule = null;
	}

	// rule is null , we don't have a vaild class
	// so turn off all controls
	if (rule == null) {
	    setEnabled(false);
	}
    }


    /**
     * Descendants must implement setClassVariables, however the
     * base class can call this from setClassVariables
     */
    public void setClassVariables(ClassNode classNode)
    {
	setClassNode(classNode);
    }


    public void setCursor(Cursor cursor) {
	try {
	    // Delegates to the owning dialog. Before the panel is inside a dialog, parentDialog is
	    // null, the exception is swallowed and the call does nothing.
	    parentDialog.setCursor(cursor);
	} catch (Exception ex) {
	}
    }

    public Cursor getCursor() {

	try {
	    // Returns null when there is no dialog yet or the dialog call throws.
	    return parentDialog.getCursor();
	} catch (Exception ex) {
	}

	return null;
    }

    public void addChangeListener(ChangeListener l) {
	eventListenerList.add(ChangeListener.class, l);
    }

    public void removeChangeListener(ChangeListener l) {
	eventListenerList.remove(ChangeListener.class, l);
    }


    protected void fireStateChanged() {
	Object[] listeners = eventListenerList.getListenerList();

	// The listener list holds (class, listener) pairs, so it steps by 2 from the end and notifies
	// the most recently added listener first. One ChangeEvent is created lazily and reused for
	// every later notification.
	for (int i = listeners.length-2; i>=0; i-=2) {
	    if (listeners[i]==ChangeListener.class) {
		if (changeEvent == null)
		    changeEvent = new ChangeEvent(this);
		((ChangeListener)listeners[i+1]).stateChanged(changeEvent);
	    }
	}
    }


    /**
     * Debug print helper.
     */
    protected void debugPrintln(int mode, String out)
    {
	Debug.println(this, mode, out);
    }
    /**
     * Check to see if the previous "schedule selection type" of the Backup Selection 
     * is same as the selection type to which it needs to be changed to. Example, if 
     * the previous Selection Type of User had selected the "Data Only" selection
     * and now changes to "Databases/FileSystems" from "Class Attributes" Tab then no
     * action is required.
     * @param policyInfo the PolicyInfo object, on which the check is to be made
     * @param selType the current selection
     */
    protected boolean isPreviousSelectionSame(PolicyInfo policyInfo,int selType)
    {
        boolean isSame = false;
        // Requires that policyInfo has attributes. Returns true only when the stored selection
        // list type equals selType exactly.
        if(policyInfo.getAttributes().getSelectionListType() == selType )
            isSame = true;
        return isSame;
    }

    /**
     * Remove Backup Selections currently stored Icache.
     * @param policyInfo the PolicyInfo, from which the backup selections are to be removed
     * @param backupSelectionInfo the selections to be removed.
     * @param serverPortal the server portal
     */
    protected boolean removeAllBackupSelections(PolicyInfo policyInfo,
                                    BackupSelectionInfo[] backupSelectionInfo,
                                    ServerPortal serverPortal )
    {
        boolean ret = true;
        // Returns true when there is nothing to remove (null or empty), so callers treat that case
        // as a successful cleanup.
        if( null != backupSelectionInfo &&  backupSelectionInfo.length > 0)
        {
            Debug.print("Start of delete for Backup Selection");
            try
            {           
                // Remove the Backup Selection from Node
                FileNode[] children = null; 
                // File nodes are removed from the tree model first and then from the cache. If a
                // later step throws, the earlier removals are not undone.
                FileCollection fcol = getClassNode().getFiles();
                BackupPolicyNode[] oChildNodes = fcol.getChildren();
                if( oChildNodes.length > 0)
                {
                    children = new FileNode[ oChildNodes.length];
                    System.arraycopy(oChildNodes, 0, 
                        children, 
                        0,
                        children.length);

                    if (children != null)
                    {
                        if (children.length > 0)
                        {
                            BackupPoliciesModel policymodel =
                                BackupPoliciesModel.getModel(
                                    (getView().getUIArgumentSupplier()).getSubject(),
                                        getView().getUIArgumentSupplier(). getServerName());
                            policymodel.removeNodes(children);
                        }
                    }
                }

                // Now remove existing backupselections
                IPolicyDelegate policyDelegate = PortalControl.getServerPortal(
                                            getView().getUIArgumentSupplier().
                                                    getSubject(),
                                                            getView()
                                                            .getUIArgumentSupplier()
                                                            .getServerName()).
                    getPolicyDelegate();
                
                PolicyPortalFriend portalFriend = policyDelegate.
                    getPolicyPortalFriend();
                portalFriend.removeAllBackupSelectionsFromCache(policyInfo);

                ret = true;
            } catch (Exception ex)
            {
                ErrorDisplayUtil.showErrorMessage(getParentDialog(),
                    ex.getMessage() );
                // Any failure is shown to the user and reported as false, which stops
                // addDefaultBackupNodes from adding a default selection.
                ret = false;                    
            }
        }        
        return ret;
    }
    /**
     * Add the default backup selection.
     */
    public void addDefaultBackupNodes(int listType)
    {
        ClassNodeInfoModel classNodeinfoModel = (ClassNodeInfoModel)
                    getClassNode().getClassNode().getModel();
        PolicyInfo policyInfo = null;
        ServerPortal serverPortal =
            PortalControl.getServerPortal(getView().getUIArgumentSupplier());
        try
        {
            // On a PortalException, policyInfo stays null and the existing selections are not
            // inspected or removed.
            policyInfo = serverPortal.getPolicyDelegate().fetchPolicy(
                classNodeinfoModel.getInfo().getPolicyName(),false)[0];
        }
        catch (PortalException pe)
        {
            pe.printStackTrace();
        }
        //based on selection type, set default backup selection
        boolean cleanupDone = true;
        if( null != policyInfo)
        {
            BackupSelectionInfo[] backupSelInfos =
                policyInfo.getBackupSelections();
            if( null != backupSelInfos && backupSelInfos.length > 0 )
            {
                // Existing selections are removed only when the selection list type actually
                // changes; otherwise they are left in place.
                if( !isPreviousSelectionSame(policyInfo,listType))
                {
                    cleanupDone = removeAllBackupSelections(policyInfo,backupSelInfos,
                                                serverPortal);
                }
            }
        }
        // False only when removing the old selections failed. In that case no default is added, so
        // old and default selections are not mixed.
        if(cleanupDone)
        {
            String selItem = "WHOLE_DATABASE";
            // Example: listType 4 gives "FRA", 5 gives "ALL_DATABASE_BACKUP_SHARES", and any other
            // value keeps "WHOLE_DATABASE".
            switch(listType)
            {
                case 4:
                selItem = "FRA";
                break;
                case 5:
                selItem = "ALL_DATABASE_BACKUP_SHARES";
                break;
            }
            FileNode fileNode = new FileNode(selItem);
            BackupSelectionInfo[] backupSelectionInfo =
            new BackupSelectionInfo[1];
            backupSelectionInfo[0] = ((FileNodeInfoModel)fileNode.getModel()).
            getInfo();
            try
            {
                // Add the default backup selection to the cache
                IPolicyDelegate policyDelegate = PortalControl.getServerPortal(
                                            getView().getUIArgumentSupplier().
                                                    getSubject(),
                                                            getView()
                                                            .getUIArgumentSupplier()
                                                            .getServerName()).
                    getPolicyDelegate();
                
                PolicyPortalFriend portalFriend = policyDelegate.
                    getPolicyPortalFriend();
                // The cache is updated first. If that throws, policyInfo and the node model's
                // PolicyInfo keep their previous selections.
                portalFriend.addBackupSelectionToCache(policyInfo,
                    backupSelectionInfo);

                policyInfo.setBackupSelections(backupSelectionInfo);  
                // Both objects end up holding the same one-element selection array.
                classNodeinfoModel.getInfo().setBackupSelections(policyInfo.
                    getBackupSelections()); 

            }
            catch (Exception ex)
            {
                Debug.print("Expception in Reset " + ex.getLocalizedMessage());
                ErrorDisplayUtil.showErrorMessage(getParentDialog(),
                    ex.getMessage() );
            }
        }
    }
    /**
     * Removes existing clients from cache
     * This is required when resetting policies for
     * different client list types.
     */
    public void removeExistingClients()
    {
        ClassNodeInfoModel classNodeinfoModel = (ClassNodeInfoModel)
                                            getClassNode().getClassNode().getModel();
        PolicyInfo policyInfo = classNodeinfoModel.getInfo();
        ClientCollection clients = getClassNode().getClients();
        if(null != clients)
        {
                      
            // Every child must be a ClientNode, or the cast throws ClassCastException. Each
            // ClientInfo is built from the node's toString(). An empty collection still sends
            // empty arrays to both calls.
            BackupPolicyNode node[] = clients.getChildren();
            ClientInfo[] clientInfo = new ClientInfo[node.length];
            for( int i=0 ; i < node.length ; i++)
            {
                ClientNode clientNode = (ClientNode)node[i];
                clientInfo[i] = new ClientInfo(clientNode.toString());
            }
            try
            {
                IPolicyDelegate policyDelegate = PortalControl.getServerPortal(
                                                    getView().getUIArgumentSupplier().
                                                            getSubject(),
                                                                    getView()
                                                                    .getUIArgumentSupplier()
                                                                    .getServerName()).
                                                                            getPolicyDelegate();
                // The client is deleted through the delegate before the cache entry is removed. If
                // deleteClient throws, the cache is left unchanged.
                policyDelegate.deleteClient(policyInfo ,clientInfo);

                PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
                portalFriend.removeClientFromCache(policyInfo,clientInfo);
            }
            catch (PortalException ex)
            {
                Debug.print("Expception in removeExistingClients " + ex.getLocalizedMessage());
                ErrorDisplayUtil.showErrorMessage(getParentDialog(),ex.getMessage());
            }
        }
        
    }
}
