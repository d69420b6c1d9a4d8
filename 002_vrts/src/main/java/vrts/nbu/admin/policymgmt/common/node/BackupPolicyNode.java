package vrts.nbu.admin.policymgmt.common.node;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.CollationKey;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.swing.tree.EnabledStateTreeValue;
import vrts.common.utilities.DissolveFilter;
import vrts.common.utilities.framework.Exportable;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.PolicyResources;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.admin.CommandOutputException;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.Debug;

/**
 * Base class for backup policy nodes.
 * 
 */
public abstract class BackupPolicyNode extends BackupPolicyObject
		implements
			LocalizedString,
			Exportable,
			EnabledStateTreeValue {
	/**
	 * Debug level used for parent/child tracing. It is public and not final, so it can be changed
	 * at runtime.
	 */
	public static int	DEBUG_LEVEL		= 16;

	/**
	 * Starts as an empty string, but setNodeString accepts null, so every reader must tolerate
	 * null.
	 */
	private String		nodeString		= ""; 						// default to empty string
	/**
	 * Cache built lazily from nodeString and cleared whenever setNodeString runs. It is null
	 * whenever nodeString is null.
	 */
	private CollatableString collatableNodeString ;

	private boolean		expandOnDoubleClick = true;

	/**
	 * In this class, listeners added here are only told about NODE_STRING_PROPERTY changes.
	 */
	private PropertyChangeSupport changes		= new PropertyChangeSupport(this);

	public static final String NODE_STRING_PROPERTY = "nodeString";

	// strings used for Yes and No
	static final CollatableString COLLATABLE_Yes			= new CollatableString(LABEL_YES);
	/**
	 * Shared static instances, so every node hands back the same objects for yes, no and dashes.
	 * Callers must not modify them.
	 */
	static final CollatableString COLLATABLE_No				= new CollatableString(LABEL_NO);
	/**
	 * Dashes stand in for values of disabled nodes.
	 */
	static final CollatableString COLLATABLE_DASHES		 	= new CollatableString(LABEL_DASHES);
	static final CollatableString COLLATABLE_ANY_STRING		= new CollatableString(ANY_STRING);

	/**
	 * Constructor
	 */
	public BackupPolicyNode() {
		// Uses an empty string rather than null, so a node made this way has a non-null string
		// until setNodeString is called.
		this( "" );
	}

	/**
	 * Constructor
	 * 
	 * @param nodeString the string that will be displayed in the nav panel on this node
	 */
	public BackupPolicyNode( final String nodeString ) {
		this.nodeString = nodeString;
	}

	/**
	 * Returns a node for displaying to user properties.
	 * 
	 * @param opKey operation which will be performed on the node.
	 */
	public BackupPolicyNode getDisplayProxyNode( final OperationKey opKey ) {
		// Returns null for every other operation key, so callers must handle null.
		BackupPolicyNode node = null;

		// the new-node operations display this node itself
		if ( opKey.equals( OperationKey.NEW ) || opKey.equals( OperationKey.NEW_POLICY ) || opKey.equals( OperationKey.NEW_SCHEDULE )
				|| opKey.equals( OperationKey.NEW_CLIENT ) || opKey.equals( OperationKey.NEW_BACKUP_SELECTION ) ) {
			node = this;
		}

		return node;
	}

	/**
	 * Gets the node string property.
	 * 
	 * @return the node string property
	 */
	public String getNodeString() {
		return nodeString;
	}

	/**
	 * Accessor for the node string. Clears the cached collatable version of it, notifies the parent of the name change and fires
	 * a NODE_STRING_PROPERTY property change event if the string changed.
	 * 
	 * @param nodeString the new string to display in the management app
	 */
	public void setNodeString( final String nodeString ) {
		// The old value is kept so it can be passed both to the parent and to the property change
		// event.
		final String oldString = this.nodeString;
		this.nodeString = nodeString;
		// Cleared before the parent is notified. That way, any collation key requested during
		// childNameChanged is built from the new string.
		collatableNodeString = null; // clear old collatable string

		// The parent is told even when the string did not change; only the property event is
		// filtered. A detached node notifies nobody.
		if ( parent != null ) {
			parent.childNameChanged( this, oldString, nodeString );
		}

		// Fires for any real change, including to or from null. Null-to-null and equal strings
		// fire nothing.
		if ( ( oldString != null && !oldString.equals( nodeString ) ) || ( oldString == null && nodeString != null ) ) {
			changes.firePropertyChange( NODE_STRING_PROPERTY, oldString, nodeString );
		}
	}


	/**
	 * This method, when called the first time on a BackupPolicyNode, will create and store an equivalent CollatableString, based on
	 * the current node string, on this BackupPolicyNode. All subsequent invocations will not recreate the CollatableString
	 * object--instead, the saved copy will be returned.
	 * 
	 * @return CollatableString that is equivalent to the node string of this BackupPolicyNode.
	 */
	public CollatableString getCollatableNodeString() {
		// Shares its cache with getNodeStringCollationKey. A null node string leaves the cache
		// empty and returns null.
		if ( collatableNodeString == null && nodeString != null ) {
			collatableNodeString = new CollatableString( nodeString );
		}
		return collatableNodeString;
	}


	/*-----------------------------------------------
	 * Set of methods which deal with node "collatability"
	 * ----------------------------------------------*/

	public CollationKey getNodeStringCollationKey() {
		// Fills the same cache as getCollatableNodeString, so both methods stay consistent.
		if ( collatableNodeString == null && nodeString != null ) {
			collatableNodeString = new CollatableString( nodeString );
		}
		if ( collatableNodeString != null ) {
			return collatableNodeString.getCollationKey();
		}
		return null;
	}

	/**
	 * Returns a string represention of the node
	 * 
	 * @return String representation of the node
	 */
	public String toString() {
		// Can be null if setNodeString(null) was called.
		return nodeString;
	}

	
	
	public void setExpandOnDoubleClick(boolean expand){
		expandOnDoubleClick = expand;
	}


	/**
	 * Does this node expand on double click
	 */
	public boolean expandOnDoubleClick() {
		return expandOnDoubleClick;
	}

	/*-----------------------------------------------
	 * Policy specific methods which would be used by
	 * child nodes
	 *-----------------------------------------------*/

	/**
	 * Get the class collection for this node.
	 * 
	 * @return ClassCollection of this node
	 */
	public ClassCollection getClassCollection() {
		// Starts at this node itself and walks up through the parents. Returns null if no ancestor
		// is a ClassCollection.
		BackupPolicyNode thisOne = this;

		while ( thisOne != null && !( thisOne instanceof ClassCollection ) ) {
			thisOne = thisOne.getParent();
		}

		return (ClassCollection) thisOne;
	}

	/**
	 * Get the Server Composite Colletion for this node.
	 * 
	 * @return ServerCompositeCollection for this node
	 */
	public ServerCompositeCollection getServerCompositeCollection() {
		ServerCompositeCollection serverCompoCollectionNode = null;

		// The composite collection is looked up as a direct child of the class collection, and
		// only the first match of that type is used. Null at any step gives null.
		ClassCollection rootNode = getClassCollection();

		if ( rootNode != null ) {
			serverCompoCollectionNode = (ServerCompositeCollection) rootNode
					.getFirstChildOfType( ServerCompositeCollection.class );
		}

		return serverCompoCollectionNode;
	}

	/**
	 * Get the Server Schedule Collection for this Node
	 * 
	 * @return ServerScheduleCollection for this node
	 */
	public ServerScheduleCollection getServerScheduleCollection() {

		ServerScheduleCollection serverTransportCollectionNode = null;
		ServerCompositeCollection serverCompoCol = this
				.getServerCompositeCollection();
		if ( serverCompoCol != null ) {

			serverTransportCollectionNode = (ServerScheduleCollection) serverCompoCol
					.getFirstChildOfType( ServerScheduleCollection.class );
		}
		return serverTransportCollectionNode;
	}

	/**
	 * Get the Server File Collection for this Node
	 * 
	 * @return ServerFileCollection for this node
	 */
	public ServerFileCollection getServerFileCollection() {

		ServerFileCollection serverFileCol = null;
		ServerCompositeCollection serverCompoCol = this
				.getServerCompositeCollection();
		if ( serverCompoCol != null ) {

			serverFileCol = (ServerFileCollection) serverCompoCol
					.getFirstChildOfType( ServerFileCollection.class );
		}
		return serverFileCol;
	}

	/**
	 * Get the Server Client Collection for this Node
	 * 
	 * @return ServerClientCollection for this node
	 */
	public ServerClientCollection getServerClientCollection() {

		ServerClientCollection serverClientCol = null;
		ServerCompositeCollection serverCompoCol = this
				.getServerCompositeCollection();
		if ( serverCompoCol != null ) {

			serverClientCol = (ServerClientCollection) serverCompoCol
					.getFirstChildOfType( ServerClientCollection.class );
		}
		return serverClientCol;
	}


	/**
	 * Get the Server Exclude File Collection for this Node
	 * 
	 * @return ServerExcludeFileCollection for this node
	 */
	public ServerExcludeFileCollection getServerExcludeFileCollection() {

		ServerExcludeFileCollection serverExcludeFileCol = null;
		ServerCompositeCollection serverCompoCol = this
				.getServerCompositeCollection();
		if ( serverCompoCol != null ) {

			serverExcludeFileCol = (ServerExcludeFileCollection) serverCompoCol
					.getFirstChildOfType( ServerExcludeFileCollection.class );
		}
		return serverExcludeFileCol;
	}
	
	public ServerInstanceCollection getServerInstancesCollection() {
	    ServerInstanceCollection serverInstances = null;
	    ServerCompositeCollection serverCompoCol = getServerCompositeCollection();
	    
	    if (serverCompoCol != null) {
		serverInstances = (ServerInstanceCollection) serverCompoCol.getFirstChildOfType(ServerInstanceCollection.class);
	    }
	    return serverInstances;
	}
	
	public ServerInstanceGroupCollection getServerInstanceGroupsCollection() {
	    ServerInstanceGroupCollection serverInstances = null;
	    ServerCompositeCollection serverCompoCol = getServerCompositeCollection();
	    
	    if (serverCompoCol != null) {
		serverInstances = (ServerInstanceGroupCollection) serverCompoCol.getFirstChildOfType(ServerInstanceGroupCollection.class);
	    }
	    return serverInstances;
	}
	
	public ServerAvailabilityGrpCollection getServerAvailabilityGrpCollection() {
	    ServerAvailabilityGrpCollection serverInstances = null;
	    ServerCompositeCollection serverCompoCol = getServerCompositeCollection();
	    if (serverCompoCol != null) {
		serverInstances = (ServerAvailabilityGrpCollection) serverCompoCol.getFirstChildOfType(ServerAvailabilityGrpCollection.class);		
	    }
	    return serverInstances;	    
	}
	
	
	/**
	 * Get the Class Node for this Node
	 * 
	 * @return ClassNode for this node
	 */
	public ClassNode getClassNode() {
		// Returns this node when it is itself a ClassNode, and null when the node is not under any
		// policy.
		BackupPolicyNode thisOne = this;

		while ( thisOne != null && !( thisOne instanceof ClassNode ) ) {
			thisOne = thisOne.getParent();
		}

		return (ClassNode) thisOne;
	}

	/**
	 * Get the Class Name collation key for this node.
	 * 
	 * @return CollationKey for this node
	 */
	public CollationKey getClassNameCollationKey() {
		ClassNode node = getClassNode();
		// A node outside any policy has a null class node, and the resulting NullPointerException
		// is turned into a null key. Any other NullPointerException raised during the lookup is
		// also turned into null.
		try {
			return node.getNodeStringCollationKey();
		} catch ( NullPointerException ex ) { //guard NPE...
			return null;
		}
	}

	/**
	 * Get the Class Name for this Node
	 * 
	 * @return Policy name for this node
	 */
	public String getClassName() {
		String name = null;
		ClassNode classNode = getClassNode();
		if ( classNode != null ) {
			name = classNode.toString();
		}
		return name;
	}

	/**
	 * Get the Class Type for this Node
	 * 
	 * @return Policy type for this node
	 */
	public int getClassType() {
		// -1 means the node has no owning policy.
		int classType = -1;
		ClassNode classNode = getClassNode();
		if ( classNode != null ) {
			classType = classNode.getClassType();
		}

		return classType;
	}

	/**
	 * Get the Attributes Node for this Node
	 * 
	 * @return AttributesNode for this node
	 */
	public AttributesNode getAttributes() {
		AttributesNode attributes = null;
		ClassNode classNode = getClassNode();
		if ( classNode != null ) {
			attributes = classNode.getAttributes();
		}
		return attributes;
	}

	/**
	 * Get the policy resources associated with this class node name
	 * 
	 * @return PolicyResources for this classNode
	 */
	public PolicyResources getPolicyResources() {
		PolicyResources policyResources = null;

		ClassCollection classCollection = getClassCollection();
		if ( classCollection != null ) {
			policyResources = classCollection.getPolicyResources();
		}
		return policyResources;
	}

	/**
	 * Get an icon for this node.
	 * 
	 * @return an image icon used to visually represent this node.
	 */
	public Icon getIcon() {
		// By default the tree icon is the small icon.
		return getSmallIcon();
	}

	public abstract Image getSmallImage();


	public abstract Image getLargeImage();

	public abstract Icon getSmallIcon();

	public abstract Icon getLargeIcon();

	/**
	 * Creates a disabled looking icon for a given image.
	 * 
	 * @param image for which a disabled looking icon should be created
	 * @return disabled icon for the image
	 */
	protected static Icon createDisabledIcon( final Image image ) {
		// A new disabled image is built on every call; nothing is cached.
		return new ImageIcon( DissolveFilter.createDisabledImage( image ) );
	}

	/**
	 * When a node is disabled, its columns of information are displayed for informational purposes only. In this case, the
	 * display string should be a more generic, valueless string representing the abilities of the column. This typically will
	 * look like the following:
	 * <p>
	 * getDisplayString( null, false ) returns
	 * <p>
	 * "---"
	 * <p>
	 * Otherwise, the node will just return the actualString it was passed.
	 * 
	 * @param actualString - the actual String for this record
	 * @param enabled - the enables state of the node to which this record belongs
	 * @return the actualString, or "---" if this record is being represented for informational purposes only
	 */
	String getDisplayString(final String actualString, final boolean enabled){
		// A disabled node shows dashes whatever the value is, including null.
		String infoString = LABEL_DASHES;

		//if enabled, actualString. otherwise, information string
		if ( enabled ) {
			infoString = getDisplayString(actualString);
		}
		return infoString;
	}

	/**
	 * A more simple method than the getDisplayString(String, boolean) counterpart.
	 * @param actualString
	 * @return the actualString, or an empty string for null
	 */
	String getDisplayString(final String actualString){
		// allow user to pass null
		String infoString = actualString;
		// Null becomes an empty string, so the display never receives null from here.
		if(actualString == null)
			infoString = "";

		return infoString;
	}


	/**
	 * Returns a string representation of some int information.
	 * @param actualInt
	 * @return
	 */
	String getDisplayString(final int actualInt){
		return String.valueOf(actualInt);
	}


	/**
	 * The int counterpart to the getDisplayString(String actualString, boolean enabled) method.
	 * @param actualInt
	 * @param enabled
	 * @return DASHES if the node is disabled, the actualInt as a string otherwise
	 */
	String getDisplayString(final int actualInt, final boolean enabled){
		// For example, (5, true) gives "5" and (5, false) gives dashes.
		String infoString = getDisplayString( String.valueOf( actualInt ), enabled );
		return infoString;
	}

	/**
	 * See the other getDisplayString methods.
	 * 
	 * @param actualBoolean - the actual boolean value represented to the user
	 * @param enabled - whether the column is enabled or not
	 * @return the appropriate column info
	 */
	String getDisplayString(final boolean actualBoolean, final boolean enabled){
		String infoString = LABEL_DASHES;

		// show the value either if it's enabled, or if it is true--this ensures
		// that all true values are shown, even on disabled parents
		if ( enabled || actualBoolean ) {
			// For example, (true, false) gives yes, (false, true) gives no, and (false, false)
			// gives dashes.
			infoString = getDisplayString(actualBoolean);
		}
		return infoString;
	}

	/**
	 * Return a localized string explaining the boolean value.
	 * 
	 * @param actualBoolean - the actual boolean value represented to the user
	 * @return the appropriate column info
	 */
	String getDisplayString(final boolean actualBoolean){
		String infoString = LABEL_NO;

		if(actualBoolean)
			infoString = LABEL_YES;

		return infoString;
	}

	 
	/*------ Collatable return methods-------- */

	/**
	 * This method returns the right CollatableString for boolean column information. If the boolean param is false and enabled is
	 * true, a No collatable will be returned. If enabled is false AND boolean is false, a dashes collatable will be returned in its
	 * place.
	 * 
	 * @param param - a boolean parameter to display
	 * @param enabled - whether the column for this property should be enabled
	 * @return the appropriate column info
	 */
	CollatableString getCollatableString(final boolean param, final boolean enabled){
		CollatableString collatableRetVal ;

		// show the value either if it's enabled, or if it is true--this ensures
		// that all true values are shown, even on disabled parents
		if ( enabled || param ) {
			collatableRetVal = getCollatableString(param);
		} else {
			collatableRetVal = COLLATABLE_DASHES;
		}

		return collatableRetVal;
	}

	/**
	 * returns a collatable version of the passed boolean
	 * @param param
	 * @return
	 */
	CollatableString getCollatableString(final boolean param){
		CollatableString collatableRetVal ;

		if ( param ) {
			collatableRetVal = COLLATABLE_Yes;
		} else {
			collatableRetVal = COLLATABLE_No;
		}

		return collatableRetVal;
	}

	/**
	 * Return a CollatableString given another CollatableString and the enabled value of this node
	 * @param actual
	 * @param enabled
	 * @return
	 */
	CollatableString getDisplayCollatableString(final CollatableString actual, final boolean enabled){
		CollatableString infoString = COLLATABLE_DASHES; // not ANY_STRING

		// if enabled, show the actual collatable
		if ( enabled ) {
			// When enabled the given instance is returned as is, including null.
			infoString = actual;
		}

		return infoString;
	}

	/**
	 * This method returns a string representation of the values in the list.
	 */
	String getListDisplayString(final String[] values, final String pastListString){
		// Formatting is left entirely to BackupPoliciesUtil.
		return BackupPoliciesUtil.getListDisplayString(values, pastListString);
	}


	/**
	 * Convert a string from a command output to a boolean.
	 * 
	 * @param commandResultString string from command output
	 * @param conversion a string which describes the type of conversion for the exception message
	 * @exception CommandOutputException thrown if the string does not convert
	 * @return boolean value
	 */
	boolean convertCommandStringToBoolean( final String commandResultString, final String conversion )
			throws CommandOutputException {
		boolean value = false;

		// "0" and "-1" both mean false and only "1" means true. Any other value, including null,
		// throws. For example, ("2", "Active") throws with the message "Active = 2".
		if ( "0".equals( commandResultString ) || "-1".equals( commandResultString ) ) {
			value = false;
		} else if ( "1".equals( commandResultString ) ) {
			value = true;
		} else {
			throw new CommandOutputException( conversion + " = " + commandResultString );
		}

		return value;
	}

	/*-----------------------------------------------
	 * Set of methods which manage the property change
	 * listeners.
	 *-----------------------------------------------*/
	/**
	 * Adds a listener to the beans collection of listeners. These listeners will be notified when beans change properties.
	 * 
	 * @param who - the PropertyChangeListener whom to notify of any changes
	 */
	public void addPropertyChangeListener( final PropertyChangeListener who ) {
		changes.addPropertyChangeListener( who );
	}

	/**
	 * Removes a listener from the beans collection of listeners.
	 * 
	 * @param who - the PropertyChangeListener to be removed
	 */
	public void removePropertyChangeListener( final PropertyChangeListener who ) {
		changes.removePropertyChangeListener( who );
	}

	/*-----------------------------------------------
	 * Set of methods which manage the various view
	 * operations that can be performed on a node.
	 *-----------------------------------------------*/

	/**
	 * Allow the node to perform a manual backup with the appropriate view. Subclasses should override this method to ensure that
	 * the correct view operation is performed.
	 * 
	 * @param view - the view fom which the manual backup is being performed
	 */
	public void manualBackup( final OperationDelegate opDelegate, final BackupPoliciesView view ) {
		// Default behaviour; subclasses override this to choose a different view operation.
		opDelegate.manualBackupNode( this, view );
	}

	/**
	 * Allow the node to perform a manual backup with the appropriate view. Subclasses should override this method to ensure that
	 * the correct view operation is performed.
	 * 
	 * @param nodes - a set of BackupPolicyNode objects that are selected, one of
	 *            which can be this node.
	 * @param view - the view from which the manual backup is being performed
	 */
	public void manualBackup( final OperationDelegate delgate, final BackupPolicyNode nodes[], final BackupPoliciesView view ) {
		// The selection array is ignored, and only this node is passed to the delegate.
		delgate.manualBackupNode( this, view );
	}


	/**
	 * Allow the node to perform an activation with the appropriate view. Subclasses should override this method to ensure that the
	 * correct view operation is performed.
	 * 
	 * @param view - the view from which the activation is being performed
	 */
	public void activate( final OperationDelegate opDelegate, final BackupPoliciesView view ) {
		opDelegate.activateNode( this, view );
	}

	/**
	 * Allow the node to perform an activation with the appropriate view. Subclasses should override this method to ensure that the
	 * correct view operation is performed.
	 * 
	 * @param nodes - a set of BackupPolicyNode objects that are selected, one of
	 *            which can be this node.
	 * @param view - the view from which the activation is being performed
	 */
	public void activate( final OperationDelegate delegate, final BackupPolicyNode nodes[], final BackupPoliciesView view ) {
		// Every default array overload, like this one, falls back to the single-node form. A
		// subclass that overrides only the single-node form therefore changes both paths.
		activate( delegate, view );
	}


	/**
	 * Allow the node to perform an deactivation with the appropriate view. Subclasses should override this method to ensure that
	 * the correct view operation is performed.
	 * 
	 * @param view - the view from which the deactivation is being performed
	 */
	public void deactivate( final OperationDelegate delegate, final BackupPoliciesView view ) {
		delegate.deactivateNode( this, view );
	}

	/**
	 * Allow the node to perform an deactivation with the appropriate view. Subclasses should override this method to ensure that
	 * the correct view operation is performed.
	 * 
	 * @param nodes - a set of BackupPolicyNode objects that are selected, one of
	 *            which can be this node.
	 * @param view - the view from which the deactivation is being performed
	 */
	public void deactivate( final OperationDelegate delegate, final BackupPolicyNode nodes[], final BackupPoliciesView view ) {
		deactivate( delegate, view );
	}

	/**
	 * Allow the node to perform an addition of a child node with the appropriate view. Subclasses should override this method to
	 * ensure that the correct view operation is performed.
	 * 
	 * @param view - the view from which the new child is being added to this node
	 */
	public void addNewChild( final OperationDelegate delegate, final BackupPoliciesView view ) {
		delegate.addNewChildNode( this, view );
	}

	/**
	 * Allow the node to perform an addition of a child node with the appropriate view. Subclasses should override this method to
	 * ensure that the correct view operation is performed.
	 * 
	 * @param nodes - a set of BackupPolicyNode objects that are selected, one of
	 *            which can be this node.
	 * @param view - the view from which the new child is being added to this node
	 */
	public void addNewChild( final OperationDelegate delegate, final BackupPolicyNode nodes[], final BackupPoliciesView view ) {
		addNewChild( delegate, view );
	}

	/**
	 * Allow the node to perform an additional browsing progression before addition to add the new node to the tree.
	 * 
	 * @param view - the view from which the new child is being added to this node
	 */
	public void browseNAddNewChild( final OperationDelegate delegate, final BackupPoliciesView view ) {
		delegate.browseAddNewChildNode( this, view );
	}


	/**
	 * Allow the node to perform an insert of this node. Subclasses should override this method to ensure that the correct view
	 * operation is performed.
	 * 
	 * @param view - the view from which this node is being inserted
	 */
	public void insert( final OperationDelegate delegate, final BackupPoliciesView view ) {
		// Passes the current parent, which is null for a detached node.
		delegate.insertNode( getParent(), this, view );
	}

	/**
	 * Allow the node to perform an insert of this node. Subclasses should override this method to ensure that the correct view
	 * operation is performed.
	 * 
	 * @param nodes - a set of BackupPolicyNode objects that are selected, one of
	 *            which can be this node.
	 * @param view - the view from which the new child is being added to this node
	 */
	public void insert( final OperationDelegate delegate, final BackupPolicyNode nodes[], final BackupPoliciesView view ) {
		insert( delegate, view );
	}

    
    /**
     * Allow the node to remove itself from the view. Subclasses should override this method to ensure that the correct view
     * operation is performed.
     * 
     * @param delegate the delegate
     * @param view the view from which this node is being removed
     */
    public void delete(final OperationDelegate delegate, final BackupPoliciesView view) {
        delegate.deleteNode(this, view);
    }
    
    /**
     * Allow the node to remove itself from the view. Subclasses should override this method to ensure that the correct view
     * operation is performed.
     * 
     * @param delegate the delegate
     * @param nodes - a set of BackupPolicyNode objects that are selected, one of
     *            which can be this node.
     * @param view the view from which this node is being removed
     */
    public void delete(final OperationDelegate delegate, final BackupPolicyNode[] nodes, final BackupPoliciesView view) {
        delete(delegate, view);
    }

	/**
	 * Allow the node to change its state with the appropriate view. Subclasses should override this method to ensure that the
	 * correct view operation is performed.
	 * 
	 * @param view - the view from which this node's state is being changed to this node
	 */
	public void change( final OperationDelegate delegate, final BackupPoliciesView view ) {
		delegate.changeNode( this, view );
	}

	/**
	 * Allow the node to change its state with the appropriate view. Subclasses should override this method to ensure that the
	 * correct view operation is performed.
	 * 
	 * @param view - the view from which this node's state is being changed to this node
	 */
	public void change( final OperationDelegate delegate, final BackupPolicyNode nodes[], final BackupPoliciesView view ) {
		change( delegate, view );
	}

	public void change( final OperationDelegate delegate, final BackupPolicyNode nodes[], final BackupPoliciesView view , boolean flag) {
		// The flag is ignored here; only subclass overrides can act on it. NewClientAdapter passes
		// true.
		change( delegate, nodes, view );
	}
	
	/**
	 * provide operation to be performed on double-click on a policy node.
	 * 
	 * @return OperationKey.CHANGE
	 */
	public OperationKey getDoubleClickOperation() {
		// Double-click runs the change operation unless a subclass overrides this.
		return OperationKey.CHANGE;
	}


	/**
	 * Allow the node to copy itself to another view. Subclasses should override this method to ensure that the correct view
	 * operation is performed.
	 * 
	 * @param view - the view from which this node is being copied
	 */
	public void copy( final OperationDelegate delegate, final BackupPoliciesView view ) {
		delegate.copyNode( this, view );
	}

	/**
	 * Allow the node to copy itself to another view. Subclasses should override this method to ensure that the correct view
	 * operation is performed.
	 * 
	 * @param nodes - a set of BackupPolicyNode objects that are selected, one of
	 *            which can be this node.
	 * @param view - the view from which this node is being copied
	 */
	public void copy( final OperationDelegate delegate, final BackupPolicyNode nodes[], final BackupPoliciesView view ) {
		copy( delegate, view );
	}

	/**
	 * Allow the node to update itself with the appropriate view. Subclasses with hierarchical children should override this method
	 * to ensure that the correct view operation is performed.
	 * 
	 * @param view - the view from which this node's children are being updated
	 * @param initialLoad - is this node being refreshed for the initial load
	 */
	public void refresh( final OperationDelegate delegate, final BackupPoliciesView view, final boolean initialLoad ) {
		// initialLoad is not used by this default.
		delegate.refreshNode( this, view );
	}

	/**
	 * Allow the node to update itself with the appropriate view. Subclasses with hierarchical children should override this method
	 * to ensure that the correct view operation is performed.
	 * 
	 * @param nodes - a set of BackupPolicyNode objects that are selected, one of
	 *            which can be this node.
	 * @param view - the view from which this node's children are being updated
	 * @param initialLoad - is this node being refreshed for the initial load
	 */
	public void refresh( final OperationDelegate delegate, final BackupPolicyNode nodes[], final BackupPoliciesView view, final boolean initialLoad ) {
		refresh( delegate, view, initialLoad );
	}


	/**
	 * Allow the node to install software with the appropriate view.
	 * 
	 * @param delegate
	 * @param view
	 */
	public void installSoftware( final OperationDelegate delegate, final BackupPoliciesView view ) {
		// Default install hands this node to the delegate, and the array overload below ignores
		// the selection.
		delegate.installNodeSoftware( this, view );
	}


	/**
	 * Allow the node to install software with the appropriate view.
	 * 
	 * @param nodes - a set of BackupPolicyNode objects that are selected, one of
	 *            which can be this node.
	 */
	public void installSoftware( final OperationDelegate delegate, final BackupPolicyNode nodes[], final BackupPoliciesView view ) {
		installSoftware( delegate, view );
	}


	/**
	 * allows the user to get a detailed view of what a policy instance most closely resembles.
	 * 
	 */
	public void previewInstance( final OperationDelegate delegate, final BackupPoliciesView view ) {
		delegate.previewInstance( this, view );
	}


	/**
	 * Allow the node to change its properties with the appropriate view. Subclasses should override this method to ensure that the
	 * correct view operation is performed.
	 * 
	 * @param view - the view from which this node's properties are being changed to this node
	 */
	public void changeProperties( final OperationDelegate delegate, final BackupPoliciesView view ) {
		delegate.changeNodeProperties( this, view );
	}

	/**
	 * Allow the node to change its properties with the appropriate view. Subclasses should override this method to ensure that the
	 * correct view operation is performed.
	 * 
	 * @param view - the view from which this node's properties are being changed to this node
	 */
	public void changeProperties( final OperationDelegate delegate, final BackupPolicyNode nodes[], final BackupPoliciesView view ) {
		changeProperties( delegate, view );
	}
    
        /*-----------------------------------------------
         * Methods which maintain parent/child related
         * information.
         *-----------------------------------------------*/

    /**
     * parentNode to set as the parent of this node
     */
    private BackupPolicyParentNode parent = null;

    /**
     * Add a child node to the parent node specified.
     *
     * @param parentNode to set as the parent of this node
     */
    public void addToParent(BackupPolicyParentNode parentNode) {

        // Debug output is built only when this level is on.
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "addToParent(): parentNode " + parentNode);
        }

            // finally, add this node to the child parent's list of children.
        parentNode.add(this);
        // Set after add, so getParent still returns the old value while add runs. This method does
        // not detach the node from an earlier parent.
        parent = parentNode;
    }

    public void addToParentBefore(BackupPolicyParentNode parentNode, BackupPolicyNode sibling) {

        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "addToParentBefore(): parentNode " + parentNode + ", sibling " + sibling);
        }

            // finally, add this node to the child parent's list of children.
        parentNode.insertBefore(this, sibling);
        // Same order as addToParent, but the node is placed before the sibling in the parent's
        // child list.
        parent = parentNode;
    }

    /**
     * Removes a child's parent and removes the child node from its parent.
     */
    public void removeFromParent() {

        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "removeFromParent(parent): parent " + parent);
        }

        // only detach when a parent is set
        if (parent != null) {
            parent.remove(this);
            // Cleared after remove, so during remove getParent still returns the parent.
            parent = null;
        }
    }

    /**
     * Gets the child parent for this node.
     *
     * @return The node child parent.
     */
    public BackupPolicyParentNode getParent() {
        return parent;
    }

        /**
         * Sets the parent of this child
         *
         * @param parent the parent of this child
         */
        public void setParent(BackupPolicyParentNode parent) {
                // Only the back-reference changes. The parent's child list is not touched, so the
                // two can disagree.
                this.parent = parent;
        }

	/**
	 * By default not exportable and not dragable.
	 * 
	 */
	public boolean isExportable() {
		// Subclasses that support export override this together with getTransferable.
		return false;
	}

	public Transferable getTransferable() {
		return null;
	}

	public DataFlavor[] getSupportedDataFlavorsForImport() {
		// Null means this node accepts no imports by default.
		return null;
	}

	public boolean[] importTransferable( final OperationDelegate delegate, final BackupPoliciesView view, final TransferObject[] objects ) {
		// Default import handles nothing and returns null instead of one result per object.
		return null;
	}

	public Icon getSmallDisabledIcon() {
		// A new disabled icon is created on each call from the small image.
		return createDisabledIcon( getSmallImage() );
	}

	public Icon getLargeDisabledIcon() {
		return createDisabledIcon( getLargeImage() );
	}


	/**
	 * To be overridden by subclasses. Allows them to control their own enabled state.
	 */
	public boolean isEnabled() {
		// Subclasses override this to control their own enabled state. The display helpers above
		// take enabled as a parameter rather than reading it here.
		return true; // by default, always enabled
	}



}
