/*
 * Holds the tree of backup-policy nodes for one server, rooted at a ClassCollection, and tells
 * registered listeners about every change made through it. Callers get an instance with getModel,
 * which reuses a model cached per model class, Subject and server name, or with
 * createScratchModel, which builds an uncached one. Every mutation method first changes the node
 * tree by asking each node to attach to, insert into or detach from its parent, then fires a
 * matching BackupPoliciesModelEvent unless modelAdjusting is set. Tree listeners and operation
 * callbacks sit in two separate EventListenerLists; only the first decides when the model closes.
 * Changes to the load state go out as bound property changes under MODEL_STATE_PROPERTY.
 */
package vrts.nbu.admin.policymgmt.common.policymodel;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.EventListener;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyEndNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyLeafNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyParentNode;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.common.node.CompositeNode;
import vrts.nbu.admin.policymgmt.common.node.ExcludeFileCollection;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlAvailabilityGrpCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.nas.common.node.NASStorageCollection;
import vrts.nbu.admin.policymgmt.util.AbstractDataModel;
import vrts.nbu.admin.policymgmt.util.PolicyResources;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;

/**
 * This class contains other BackupPolicyNodes as data; it also knows how to notify
 * listeners that its data has changed via the BackupPoliciesModelListener interface.
 *
 * See BackupPoliciesModelEvent and BackupPoliciesModelListener.
 */
public class BackupPoliciesModel extends AbstractDataModel {

    /**
     * ClassCollection root of the data model
     */
    private ClassCollection rootNode = null;

    /**
     * Created in the constructor with this model as its argument, so every model, cached or
     * scratch, owns exactly one portal listener for its whole life; getPortalListener hands it
     * out.
     */
    private PolicyModelPortalListener portalListener_ = null;

    /**
     * While true, every tree mutation still happens but its listener event is skipped, and the
     * same flag is pushed into the root node. fireNodeStructureChanged and fireSetRoot are not
     * gated by it.
     */
    private boolean modelAdjusting = false;

    /**
     * Static and not final, so one value is shared by all models; it is read again on each
     * Debug.doDebug check, so changing it takes effect at once for every instance.
     */
    public static int DEBUG_LEVEL = 0x00000100;

    // model states
    public static final int MODEL_NEVER_LOADED = 0;
    public static final int MODEL_LOAD_PENDING = 1;
    public static final int MODEL_LOADED = 2;
    public static final int MODEL_LOAD_FAILED = 3;
    public static final int MODEL_CLOSED = 4;
    /**
     * One more than the highest state code, so valid states are 0 through 4.
     */
    public static final int MAX_MODEL_STATES = 5;
    /**
     * Starts as MODEL_NEVER_LOADED; only setModelState changes it, and removeListener sets
     * MODEL_CLOSED when the last listener goes away.
     */
    private int modelState = MODEL_NEVER_LOADED;
    /**
     * Property name used for every modelState change event sent through the PropertyChangeSupport.
     */
    public static final String MODEL_STATE_PROPERTY = "modelState";

    /**
     * Holds both typed tree listeners and observers keyed by their runtime class; its total count
     * decides whether the model stays open.
     */
    private EventListenerList listenerList = new EventListenerList();

    /**
     * Kept apart from listenerList so that callbacks receive only operation and log notices and
     * never keep the model open or make it close.
     */
    private EventListenerList callbackList = new EventListenerList();

    /**
     * Set from outside with setPolicyResources; findServer reads its "server.name" entry, so it
     * must be set before findServer runs on a model that has a root.
     */
    private PolicyResources policyResources_;

    /**
     * Created lazily by the first addPropertyChangeListener call; until then it stays null and
     * state changes are reported to nobody.
     */
    private java.beans.PropertyChangeSupport changes;

    /**
     * Same as getModel.
     */
    public static BackupPoliciesModel getPoliciesModel(Subject user, String serverName) {
        // Uses the same per-class, per-user, per-server cache as getModel, so both names return
        // the same instance for the same arguments.
        return BackupPoliciesModel.getModel(user, serverName);
    }
    
    /**
     * Returns the cached model for this Subject and server when one exists; otherwise builds a
     * fresh one, stores it, and returns it, so later calls with the same pair share it until it
     * closes.
     */
    public static BackupPoliciesModel getModel(Subject user, String serverName) {
        // The lookup is keyed by BackupPoliciesModel.class, so subclasses cached under their own
        // class never clash with it.
        BackupPoliciesModel model =
            (BackupPoliciesModel) BackupPoliciesModel.getCachedModel(BackupPoliciesModel.class, user, serverName); 
        // A model that closed when its last listener left was removed from the cache, so this
        // branch also builds a new one after that happens.
        if (model == null) {
            // create a standard model
            model = BackupPoliciesModel.createNewModel(serverName);
            // add it to the cache
            BackupPoliciesModel.cacheModel(model, BackupPoliciesModel.class, user, serverName);
        }
        return model;
    }

    /**
     * Builds a model that never enters the cache; closing it through removeListener still calls
     * removeCachedModel on it, which the caller should keep in mind when mixing scratch and cached
     * models.
     */
    public static BackupPoliciesModel createScratchModel(String serverName) {
        return BackupPoliciesModel.createNewModel(serverName);
    }

    /**
     * Shared by getModel and createScratchModel; the model starts in MODEL_NEVER_LOADED with a
     * fresh, childless root for the given server name.
     */
    private static BackupPoliciesModel createNewModel(String serverName) {
        BackupPoliciesModel model = new BackupPoliciesModel();

        ClassCollection root = new ClassCollection(serverName);
        // setRootNode fires setRoot here, but the model is brand new and has no listeners yet, so
        // the event reaches nobody; the old root is null, so nothing is cleared.
        model.setRootNode(root);

        return model;
    }

     /**
      * Adds a PropertyChangeListener.
      */
     public void addPropertyChangeListener(PropertyChangeListener listener) {
         // Lazy creation means a model nobody watches never allocates the support object.
         if (changes == null) {
             changes = new java.beans.PropertyChangeSupport(this);
         }
         changes.addPropertyChangeListener(listener);
     }

    /**
     * Removes a PropertyChangeListener.
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        // Safe to call before any listener was added, because the support object may not exist
        // yet.
        if (changes != null) {
            changes.removePropertyChangeListener(listener);
        }
    }

    /**
     * Reports a bound property update to listeners
     */
    private void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        // With no support object nothing is sent, which is why state changes before any
        // addPropertyChangeListener are never reported.
        if (changes != null) {
            changes.firePropertyChange(propertyName, oldValue, newValue);
        }
    }

    // maybe this should be private - only if all children use addProperty or other interface
    public void setModelState(int newState) {
        // The old value is captured before the assignment so the event can carry both values.
        int oldState = this.modelState;
        this.modelState = newState;
        // PropertyChangeSupport sends nothing when old and new values are equal and non-null, so
        // setting the state it already holds, for example MODEL_LOADED twice, notifies no one.
        firePropertyChange(MODEL_STATE_PROPERTY, new Integer(oldState), new Integer(newState));
    }

    /**
     * True only for MODEL_LOADED; a pending, failed, closed or never-loaded model all return
     * false.
     */
    public boolean isModelLoaded() {
        return (modelState == MODEL_LOADED);
    }

    public int getModelState() {
        return modelState;
    }

    // prevent the default constructor
    protected BackupPoliciesModel() {
        // add the portal event handler to this model
        portalListener_ = new PolicyModelPortalListener(this);
    }

    // listeners
    private void addListener(Class listenerType, EventListener listener) {
        // EventListenerList stores the listener together with its type key; the fire methods later
        // match on that key by identity.
        listenerList.add(listenerType, listener);
    }

    private void removeListener(Class listenerType, EventListener listener) {
        // Removing a listener that is not registered leaves the list unchanged, but the close
        // check below still runs, so a stray remove on an empty list closes the model again.
        listenerList.remove(listenerType, listener);
    	
        // is this the end?
        if (listenerList.getListenerCount() == 0)  {
            // The close steps run together under the model's monitor so that state, root and cache
            // entry change as one unit with respect to other code that synchronizes on this model.
            synchronized (this) {
                // Set first, so property listeners see MODEL_CLOSED before the tree is torn down.
                setModelState(MODEL_CLOSED);
                // Going through setRootNode clears the old root's children, marks its resources as
                // not loaded and fires setRoot with null; by now no tree listeners remain, so that
                // event reaches nobody.
                setRootNode(null);
                // After this, getModel with the same user and server builds a new model rather
                // than returning this closed one.
                removeCachedModel(this, this.getClass());
            }
        }
    }

    /**
     * Add one of these.
     */
    public void addModelObserver(EventListener observer) {
        // Registered under its own runtime class, not BackupPoliciesModelListener.class, so no
        // fire method ever delivers tree events to it; it only counts toward the listeners that
        // keep the model open.
        addListener(observer.getClass(), observer);
    }

    /**
     * Remove one of these.
     */
    public void removeModelObserver(EventListener observer) {
        // Must be given the same object, since the key is again taken from its runtime class;
        // removing the last one closes the model just like removing the last model listener.
        removeListener(observer.getClass(), observer);
    }

    /**
     * Add one of these.
     */
    public void addModelListener(BackupPoliciesModelListener listener) {
        // Only listeners added here receive the tree events sent by the fire methods.
        addListener(BackupPoliciesModelListener.class, listener);
    }

    /**
     * Remove one of these.
     */
    public void removeModelListener(BackupPoliciesModelListener listener) {
        // When this leaves no listener of any kind, the model closes and drops out of the cache.
        removeListener(BackupPoliciesModelListener.class, listener);
    }

    // callbacks
    /**
     * Add a model callback.
     */
    public void addCallback(BackupPoliciesModelCallback callback) {
        // Callbacks live in their own list and never affect whether the model closes.
        callbackList.add(BackupPoliciesModelCallback.class, callback);
    }

    /**
     * Remove a model callback.
     */
    void removeCallback(BackupPoliciesModelCallback callback) {
        // Package-private; outside code clears callbacks only through removeAllCallbacks.
        callbackList.remove(BackupPoliciesModelCallback.class, callback);
    }

    /**
     * Takes a typed snapshot first and removes from that, so the removals do not shift the array
     * being walked.
     */
    public void removeAllCallbacks() {
        EventListener[] listeners = callbackList.getListeners(BackupPoliciesModelCallback.class);

        if (listeners != null && listeners.length > 0) {
            // Walks from last to first; with three callbacks it removes indexes 2, 1, then 0.
            for (int i = listeners.length - 1; i >= 0; i--) {
                removeCallback((BackupPoliciesModelCallback) listeners[i]);
            }
        }
    }

    /**
     * Turning this on lets a batch of mutations run without one event each; turning it off sends
     * nothing for the changes already made.
     */
    public void setModelAdjusting(boolean modelAdjusting) {
        this.modelAdjusting = modelAdjusting;
        // The flag reaches only the root current at this call; a root installed later through
        // setRootNode does not get it from here.
        if (rootNode != null) {
            rootNode.setAdjusting(modelAdjusting);
        } 
    }

    public boolean isModelAdjusting() {
        return modelAdjusting;
    }

    /**
     * Expected to hold at least the "server.name" entry that findServer reads.
     */
    public void setPolicyResources(PolicyResources policyResources) {
        policyResources_ = policyResources;
    }

    public PolicyResources getPolicyResources() {
        return policyResources_;
    }

    /**
     * Same instance each time, created once in the constructor.
     */
    public PolicyModelPortalListener getPortalListener() {
        return portalListener_;
    };

    /**
     * Sets the server to be the root node and fires setRoot.
     */
    public void setRootNode(ClassCollection newRootNode) {
        // Accepts null, which empties the model; the close path in removeListener relies on that.
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println(this, DEBUG_LEVEL,"setRootNode: " + newRootNode);
        }

        // remove the tree entries also, if old root node was non-null
        ClassCollection oldRootNode = rootNode;
        // Compared by identity, so passing the current root again does nothing and fires no
        // setRoot event.
        if (oldRootNode != newRootNode) {
            if (oldRootNode != null) {
                if (Debug.doDebug(DEBUG_LEVEL)) {
                    Debug.println(this, DEBUG_LEVEL,"setRootNode: removing all children");
                }
                // The outgoing root is emptied before it is dropped, so code still holding it sees
                // no children afterwards.
                oldRootNode.removeAllChildren();
                if (oldRootNode.getPolicyResources() != null) {
                    // Marks the outgoing root's resources as not loaded; skipped when that root
                    // has no resources.
                    oldRootNode.getPolicyResources().put("server.policymodel.loaded", Boolean.FALSE);
                }
            }
            // The field is replaced before the event, so a listener calling getRootNode from
            // setRoot already sees the new root.
            rootNode = newRootNode;
            // Not gated by modelAdjusting; every real root change is reported, including a change
            // to null.
            fireSetRoot(rootNode); // notify listeners
        }
    }

    /**
     * Returns the root of the tree.
     * @return ClassCollection
     */
    public ClassCollection getRootNode() {
        return rootNode;
    }

    /**
     * Returns the ClassCollection for the server name if it
     * is the root node; null otherwise
     * @param serverName
     * @return ClassCollection
     */
    ClassCollection findServer(String serverName) {
        // Returns the root only when the root exists and its server matches, else null.
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println(this, DEBUG_LEVEL,"findServer(" + serverName + ")");
        }
        // instanceof is false for null, so an empty model returns null without touching
        // policyResources_.
        if (rootNode instanceof ClassCollection) {
            // The comparison is left to HostnameValidator.isSameHost rather than plain string
            // equality, so the given name need not match "server.name" character for character.
            if (HostnameValidator.isSameHost(serverName, (String) policyResources_.get("server.name"))) {
            	if (Debug.doDebug(DEBUG_LEVEL)) {
            		Debug.println(this, DEBUG_LEVEL,"findServer() returning " + rootNode);
            	}
                return rootNode;
            }
        }
        if (Debug.doDebug(DEBUG_LEVEL)) {
        	Debug.println(this, DEBUG_LEVEL,"findServer() returning null");
        }
        return null;
    }

    /**
     * Wraps the single node in a one-element array so one code path serves both methods.
     */
    public void changeNode(BackupPolicyNode node) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println(this, DEBUG_LEVEL,"changeNode(): " + node);
        }
        changeNodes(new BackupPolicyNode[] {node});
    }

    /**
     * Nothing in the tree is modified here; it only reports nodes the caller already changed, and
     * reports nothing while adjusting.
     */
    public void changeNodes(BackupPolicyNode[] nodes) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println(this, DEBUG_LEVEL,"changeNodes()");
        }
        // The event is sent with id 5, no parent and no sibling.
        if (!modelAdjusting) {
            fireNodesChanged(nodes);
        }
    }

    // "namespace virtualized" interface
    public void addNode(BackupPolicyParentNode parent, CompositeNode child) {
        // Used for any composite child whose static type is not matched by a more specific
        // overload below.
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println(this, DEBUG_LEVEL,"addNode(BackupPolicyParentNode, CompositeNode): "
              + "parent = " + parent + ", child = " + child);
        }
        // The child attaches itself to the parent; the event goes out only after the tree already
        // holds it.
        addTheNode(parent, child);
        // Which fire method runs depends on the overload chosen from the arguments' static types,
        // so a node passed as a broader type reaches a broader listener method.
        if (!modelAdjusting) {
            fireCompositeNodeAdded(parent, child);
        }
    }

    /**
     * Adds a policy node under the root collection and reports it through classNodeAdded.
     */
    public void addNode(ClassCollection classCollection, ClassNode classNode) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println(this, DEBUG_LEVEL,"addNode(ClassCollection, ClassNode): "
              + "parent = " + classCollection + ", child = " + classNode);
        }
        addTheNode(classCollection, classNode);
        if (!modelAdjusting) {
            fireClassNodeAdded(classCollection, classNode);
        }

        // The child dump runs only at this debug level and shows the collection after the add.
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println(this, DEBUG_LEVEL,"class collection enumeration:");
            for (Enumeration e = classCollection.children(); e.hasMoreElements(); ) {
                Debug.println(this, DEBUG_LEVEL,e.nextElement().toString());
            }
        }
    }

    /**
     * The overloads from here down to the NAS one all follow the same order: attach the child to
     * the class node, then call the listener method for that child type, every one with event id
     * 1.
     */
    public void addNode(ClassNode classNode, AttributesNode attributesNode) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println(this, DEBUG_LEVEL,"addNode(ClassNode, AttributesNode): "
              + "parent = " + classNode + ", child = " + attributesNode);
        }
        addTheNode(classNode, attributesNode);
        if (!modelAdjusting) {
            fireAttributesNodeAdded(classNode, attributesNode);
        }
    }

    public void addNode(ClassNode classNode, ScheduleCollection scheduleCollection) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println(this, DEBUG_LEVEL,"addNode(ClassNode, ScheduleCollection): "
              + "parent = " + classNode + ", child = " + scheduleCollection);
        }
        addTheNode(classNode, scheduleCollection);
        if (!modelAdjusting) {
            fireScheduleCollectionAdded(classNode, scheduleCollection);
        }
    }

    public void addNode(ClassNode classNode, FileCollection fileCollection) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println(this, DEBUG_LEVEL,"addNode(ClassNode, FileCollection): "
              + "parent = " + classNode + ", child = " + fileCollection);
        }
        addTheNode(classNode, fileCollection);
        if (!modelAdjusting) {
            fireFileCollectionAdded(classNode, fileCollection);
        }
    }

    public void addNode(ClassNode classNode, ExcludeFileCollection excludeFileCollection) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println(this, DEBUG_LEVEL,"addNode(ClassNode, ExcludeFileCollection): "
              + "parent = " + classNode + ", child = " + excludeFileCollection);
        }
        addTheNode(classNode, excludeFileCollection);
        if (!modelAdjusting) {
            fireExcludeFileCollectionAdded(classNode, excludeFileCollection);
        }
    }

    public void addNode(ClassNode classNode, ClientCollection clientCollection) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println(this, DEBUG_LEVEL,"addNode(ClassNode, ClientCollection): "
              + "parent = " + classNode + ", child = " + clientCollection);
        }
        addTheNode(classNode, clientCollection);
        if (!modelAdjusting) {
            fireClientCollectionAdded(classNode, clientCollection);
        }
    }

    /**
     * Delegates to the array form so single and batch adds share one event shape.
     */
    public void addNode(BackupPolicyLeafNode parent, BackupPolicyEndNode child) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println(this, DEBUG_LEVEL,"addNode(BackupPolicyLeafNode, BackupPolicyEndNode): "
              + "parent = " + parent + ", child = " + child);
        }
        addNodes(parent, new BackupPolicyEndNode[] {child});
    }

    /**
     * Adds end nodes in array order and reports them all in one event rather than one per node.
     */
    public void addNodes(BackupPolicyLeafNode parent, BackupPolicyEndNode[] nodes) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println(this, DEBUG_LEVEL,"addNodes(BackupPolicyLeafNode, BackupPolicyEndNode[]): "
              + "parent = " + parent);
        }
        // An empty array attaches nothing, but the event below still fires with an empty node
        // array.
        addTheNodes(parent, nodes);
        // One endNodesAdded event covers the whole batch.
        if (!modelAdjusting) {
            fireEndNodesAdded(parent, nodes);
        }
    }

    /**
     * The debug text names OracleInstanceNode while the child is the collection; only the log
     * wording differs.
     */
    public void addNode(ClassNode classNode, OracleInstanceCollection instanceCollection) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println(this, DEBUG_LEVEL,"addNode(ClassNode, OracleInstanceNode): "
              + "parent = " + classNode + ", child = " + instanceCollection);
        }
        addTheNode(classNode, instanceCollection);
        if (!modelAdjusting) {
            fireOracleInstanceCollectionAdded(classNode, instanceCollection);
        }
    }

    public void addNode(ClassNode classNode, OracleInstanceGroupCollection instGroupCollection) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println(this, DEBUG_LEVEL,"addNode(ClassNode, OracleInstanceGroupCollection): "
              + "parent = " + classNode + ", child = " + instGroupCollection);
        }
        addTheNode(classNode, instGroupCollection);
        if (!modelAdjusting) {
            fireOracleInstanceGroupCollectionAdded(classNode, instGroupCollection);
        }
    }

    public void addNode(ClassNode classNode, SqlInstanceCollection instanceCollection) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println(this, DEBUG_LEVEL,"addNode(ClassNode, SqlInstanceNode): "
              + "parent = " + classNode + ", child = " + instanceCollection);
        }
        addTheNode(classNode, instanceCollection);
        if (!modelAdjusting) {
            fireSqlInstanceCollectionAdded(classNode, instanceCollection);
        }
    }

    public void addNode(ClassNode classNode, SqlInstanceGroupCollection instGroupCollection) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println(this, DEBUG_LEVEL,"addNode(ClassNode, SqlInstanceGroupCollection): "
                          + "parent = " + classNode + ", child = " + instGroupCollection);
        }
        addTheNode(classNode, instGroupCollection);
        if (!modelAdjusting) {
            fireSqlInstanceGroupCollectionAdded(classNode, instGroupCollection);
        }
    }

    public void addNode(ClassNode classNode, SqlAvailabilityGrpCollection agCollection) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println(this, DEBUG_LEVEL,"addNode(ClassNode, SqlAvailabilityGrpNode): "
                          + "parent = " + classNode + ", child = " + agCollection);
        }
        addTheNode(classNode, agCollection);
        if (!modelAdjusting) {
            fireSqlAvailabilityGrpCollectionAdded(classNode, agCollection);
        }
    }
 
    
    /**
     * Reported through nasArrayCollectionAdded, the only event here for a collection type from the
     * NAS package.
     */
    public void addNode(ClassNode classNode, NASStorageCollection nasArrayCollection) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println(this, DEBUG_LEVEL,"addNode(ClassNode, NASStorageCollection): "
                          + "parent = " + classNode + ", child = " + nasArrayCollection);
        }
        addTheNode(classNode, nasArrayCollection);
        if (!modelAdjusting) {
            fireNASArrayCollectionAdded(classNode, nasArrayCollection);
        }
    }

    /**
     * Wraps the single child so attaching always goes through one loop.
     */
    private void addTheNode(BackupPolicyParentNode parent, BackupPolicyNode child) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println(this, DEBUG_LEVEL,"addTheNode(): parent = " + parent + ", child = " + child);
        }
        BackupPolicyNode children[] = { child };
        addTheNodes(parent, children);
    }

    /**
     * Each child attaches itself through addToParent; the model never edits the parent's child
     * list directly.
     */
    private void addTheNodes(BackupPolicyParentNode parent, BackupPolicyNode[] children) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println(this, DEBUG_LEVEL,"addTheNodes(): parent = " + parent + ", children[] as follows:");
        }
        for (int i = 0; i < children.length; i++) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                Debug.println(this, DEBUG_LEVEL,"adding " + children[i]);
            }
            // Attached one at a time in array order; an exception here stops the loop, leaving
            // earlier children attached and no event sent.
            children[i].addToParent(parent);
        }
    }

    // do we need to have a heterogeneous way of saying "insert after this node"?
    // create an InsertBackupPolicyNode class? :-(  or a flag in the node itself?
    void insertNode(BackupPolicyParentNode parent, BackupPolicyParentNode node, BackupPolicyParentNode sibling) {
        // Package-private; places one parent-type node before a given sibling and reports it
        // through parentNodesInserted.
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println(this, DEBUG_LEVEL,"insertNode(BackupPolicyParentNode,BackupPolicyParentNode,BackupPolicyParentNode): "
              + "parent = " + parent + ", new node = " + node + ", sibling = " + sibling);
        }
        // The tree is changed before the event so listeners see the node already in place.
        insertTheNode(parent, node, sibling);
        // The single node is wrapped in an array because the event always carries an array; id 2
        // marks an insertion.
        if (!modelAdjusting) {
            fireParentNodesInserted(parent, new BackupPolicyParentNode[] { node }, sibling);
        }
    }

    /**
     * Batch form for end nodes; every node is placed relative to the same sibling and one event
     * covers them all.
     */
    public void insertNodes(BackupPolicyLeafNode parent, BackupPolicyEndNode[] nodes, BackupPolicyEndNode sibling) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println(this, DEBUG_LEVEL,"insertNode(BackupPolicyLeafNode,BackupPolicyEndNode[],BackupPolicyEndNode): "
              + "parent = " + parent + ", sibling = " + sibling);
        }
        insertTheNodes(parent, nodes, sibling);
        if (!modelAdjusting) {
            fireEndNodesInserted(parent, nodes, sibling);
        }
    }

    /**
     * Wraps the single node so parent and end nodes share the same insert loop.
     */
    private void insertTheNode(BackupPolicyParentNode parent, BackupPolicyNode node, BackupPolicyNode sibling) {
        insertTheNodes(parent, new BackupPolicyNode[] { node }, sibling);
    }

    /**
     * An empty node array inserts nothing; the callers still fire their event with that empty
     * array when not adjusting.
     */
    private void insertTheNodes(BackupPolicyParentNode parent, BackupPolicyNode[] nodes, BackupPolicyNode sibling) {
        for (int i = 0; i < nodes.length; i++) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                Debug.println(this, DEBUG_LEVEL,"inserting " + nodes[i] + " before " + sibling);
            }
            // Each node is given the same sibling reference, not the node inserted before it.
            nodes[i].addToParentBefore(parent, sibling);
        }
    }

    /**
     * The node must already have a parent, because that parent is read before removal.
     */
    public void removeNode(BackupPolicyParentNode node) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println(this, DEBUG_LEVEL,"removeNode(BackupPolicyParentNode): node = " + node);
        }
        BackupPolicyParentNode nodes[] = new BackupPolicyParentNode[] { node };
        // Read before removeTheNodes runs, because the event needs the parent the node is about to
        // leave.
        BackupPolicyParentNode parentOfParent = node.getParent();
        // The index is also taken before removal; afterwards the node no longer holds that
        // position, and listeners need it to know which row went away.
        int nodeIndexes[] = new int[] { parentOfParent.getIndexOfChild(node) };
        // The node detaches itself from its parent.
        removeTheNodes(nodes);
        // Only this remove path fills in nodeIndexes on the event.
        if (!modelAdjusting) {
            fireParentNodesRemoved(parentOfParent, nodes, nodeIndexes);
        }
    }

    /**
     * Delegates to the array form with a single node.
     */
    public void removeNode(BackupPolicyEndNode node) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println(this, DEBUG_LEVEL,"removeNode(BackupPolicyEndNode): node = " + node);
        }
        removeNodes(new BackupPolicyEndNode[] { node });
    }

    /**
     * Assumes every node shares the parent of the first one; only that parent is reported.
     */
    public void removeNodes(BackupPolicyEndNode[] nodes) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println(this, DEBUG_LEVEL,"removeNodes(BackupPolicyEndNode[])");
        }
        // An empty array does nothing and fires nothing.
        if (nodes.length > 0) {
            // Read before removal; the cast fails with ClassCastException if that parent is not a
            // BackupPolicyLeafNode.
            BackupPolicyLeafNode parent = (BackupPolicyLeafNode) nodes[0].getParent();
            removeTheNodes(nodes);
            if (!modelAdjusting) {
                fireEndNodesRemoved(parent, nodes);
            }
        } 
    }

    /**
     * Same as the one-argument form, except the caller supplies the parent, so no node's parent is
     * read.
     */
    public void removeNodes(BackupPolicyLeafNode parent, BackupPolicyEndNode[] nodes) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println(this, DEBUG_LEVEL,"removeNodes(BackupPolicyEndNode[]");
        }
        if (nodes.length > 0) {
            removeTheNodes(nodes);
            if (!modelAdjusting) {
                fireEndNodesRemoved(parent, nodes);
            }
        } 
    }

    /**
     * Each node detaches itself in array order; the model keeps no child list of its own.
     */
    private void removeTheNodes(BackupPolicyNode[] nodes) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println(this, DEBUG_LEVEL,"removeTheNodes(BackupPolicyNode[])");
        }
        for (int i = 0; i < nodes.length; i++) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                Debug.println(this, DEBUG_LEVEL,"removing " + nodes[i]);
            }
            nodes[i].removeFromParent();
        }
    }

    /**
     * A null parent is ignored with no event.
     */
    public void removeNodeChildren(BackupPolicyParentNode parent) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println(this, DEBUG_LEVEL,"removeNodeChildren(BackupPolicyParentNode");
        }
        if (parent != null) {
            // All children go at once, and the event below reports the parent only, not which
            // nodes were removed.
            parent.removeAllChildren();
            if (!modelAdjusting) {
                fireNodeChildrenRemoved(parent);
            }
        }
    }

    /**
     * Wraps the single node in a one-element array so every event carries nodes as an array.
     */
    private BackupPoliciesModelEvent getEvent(BackupPolicyParentNode parent, BackupPolicyNode node,
      BackupPolicyNode sibling, int id) {
        return getEvent(parent, new BackupPolicyNode[] { node }, sibling, id);
    }

    private BackupPoliciesModelEvent getEvent(BackupPolicyParentNode parent, BackupPolicyNode[] nodes,
      BackupPolicyNode sibling, int id) {
        return getEvent(parent, nodes, sibling, null, id);
    }

    /**
     * All the fire methods except fireSetRoot build their event through here; nodeIndexes is
     * non-null only for parent-node removal.
     */
    private BackupPoliciesModelEvent getEvent(BackupPolicyParentNode parent, BackupPolicyNode[] nodes,
      BackupPolicyNode sibling, int[] nodeIndexes, int id) {

        // The id passed here is what listeners see: 1 added, 2 inserted, 3 removed, 4 children
        // removed, 5 changed, 6 structure changed.
        BackupPoliciesModelEvent e = new BackupPoliciesModelEvent(this, id);
        e.parent = parent;
        e.nodes = nodes;
        e.sibling = sibling;
        e.nodeIndexes = nodeIndexes;

        return e;
    }

    /**
     * Send one to the listeners.
     * @param node ClassCollection - can be null
     */
    void fireSetRoot(ClassCollection node) {

        // The array holds pairs, the type key at an even index and the listener right after it.
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent e = null;

        // Starting at length minus 2 and stepping by 2 visits each pair from the last registered
        // to the first, so newer listeners hear first.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == BackupPoliciesModelListener.class) {
                // The event is built lazily and shared, so none is made when no model listener
                // exists and all listeners receive the same object.
                if (e == null) {
                    // Built directly with id 0 rather than through getEvent; parent carries the
                    // new root, which may be null.
                    e = new BackupPoliciesModelEvent(this, 0);
                    e.parent = node;
                    e.nodes = null;
                    e.sibling = null;
                }
                ((BackupPoliciesModelListener) listeners[i + 1]).setRoot(e);
            }
        }
    }

    /**
     * Send one to the listeners.
     * @param parent BackupPolicyParentNode
     */
    public void fireNodeStructureChanged(BackupPolicyParentNode parent) {

        // Public and not gated by modelAdjusting, so callers can announce a whole subtree change
        // after a batch of silent edits.
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent e = null;

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == BackupPoliciesModelListener.class) {
                if (e == null) {
                    // The cast on null picks the array overload of getEvent; the event has id 6
                    // and no nodes.
                    e = getEvent(parent, (BackupPolicyNode []) null, null, 6);
                }
                ((BackupPoliciesModelListener) listeners[i + 1]).nodeStructureChanged(e);
            }
        }
    }

    /**
     * Send one to the listeners.
     * @param nodes BackupPolicyNode[]
     */
    void fireNodesChanged(BackupPolicyNode[] nodes) {

        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent e = null;

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == BackupPoliciesModelListener.class) {
                if (e == null) {
                    // Id 5 with a null parent; listeners find the changed nodes only in the nodes
                    // array.
                    e = getEvent(null, nodes, null, 5);
                }
                ((BackupPoliciesModelListener) listeners[i + 1]).nodesChanged(e);
            }
        }
    }

    /**
     * Send one to the listeners.
     * @param parent BackupPolicyParentNode
     * @param node CompositeNode
     */
    void fireCompositeNodeAdded(BackupPolicyParentNode parent, CompositeNode node) {

        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent e = null;

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == BackupPoliciesModelListener.class) {
                if (e == null) {
                    // Every add event uses id 1; the listener method called, not the id, tells
                    // which kind of child was added.
                    e = getEvent(parent, node, null, 1);
                }
                ((BackupPoliciesModelListener) listeners[i + 1]).compositeNodeAdded(e);
            }
        }
    }

    /**
     * Send one to the listeners.
     * @param parent ClassCollection
     * @param node ClassNode
     */
    void fireClassNodeAdded(ClassCollection parent, ClassNode node) {

        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent e = null;

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == BackupPoliciesModelListener.class) {
                if (e == null) {
                    e = getEvent(parent, node, null, 1);
                }
                ((BackupPoliciesModelListener) listeners[i + 1]).classNodeAdded(e);
            }
        }
    }

    /**
     * Send one to the listeners.
     * @param parent ClassNode
     * @param node AttributesNode
     */
    void fireAttributesNodeAdded(ClassNode parent, AttributesNode node) {

        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent e = null;

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == BackupPoliciesModelListener.class) {
                if (e == null) {
                    e = getEvent(parent, node, null, 1);
                }
                ((BackupPoliciesModelListener) listeners[i + 1]).attributesNodeAdded(e);
            }
        }
    }

    /**
     * Send one to the listeners.
     * @param parent ClassNode
     * @param node ScheduleCollection
     */
    void fireScheduleCollectionAdded(ClassNode parent, ScheduleCollection node) {

        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent e = null;

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == BackupPoliciesModelListener.class) {
                if (e == null) {
                    e = getEvent(parent, node, null, 1);
                }
                ((BackupPoliciesModelListener) listeners[i + 1]).scheduleCollectionAdded(e);
            }
        }
    }

    /**
     * Send one to the listeners.
     * @param parent ClassNode
     * @param node FileCollection
     */
    void fireFileCollectionAdded(ClassNode parent, FileCollection node) {

        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent e = null;

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == BackupPoliciesModelListener.class) {
                if (e == null) {
                    e = getEvent(parent, node, null, 1);
                }
                ((BackupPoliciesModelListener) listeners[i + 1]).fileCollectionAdded(e);
            }
        }
    }

    /**
     * Send one to the listeners.
     * @param parent ClassNode
     * @param node ExcludeFileCollection
     */
    void fireExcludeFileCollectionAdded(ClassNode parent, ExcludeFileCollection node) {

        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent e = null;

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == BackupPoliciesModelListener.class) {
                if (e == null) {
                    e = getEvent(parent, node, null, 1);
                }
                ((BackupPoliciesModelListener) listeners[i + 1]).excludeFileCollectionAdded(e);
            }
        }
    }

    /**
     * Send one to the listeners.
     * @param parent ClassNode
     * @param node ClientCollection
     */
    void fireClientCollectionAdded(ClassNode parent, ClientCollection node) {

        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent e = null;

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == BackupPoliciesModelListener.class) {
                if (e == null) {
                    e = getEvent(parent, node, null, 1);
                }
                ((BackupPoliciesModelListener) listeners[i + 1]).clientCollectionAdded(e);
            }
        }
    }

    /**
     * Send one to the listeners.
     * @param parent BackupPolicyLeafNode
     * @param nodes BackupPolicyEndNode[]
     */
    void fireEndNodesAdded(BackupPolicyLeafNode parent, BackupPolicyEndNode[] nodes) {

        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent e = null;

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == BackupPoliciesModelListener.class) {
                if (e == null) {
                    // The whole batch goes into one event, so listeners get all added end nodes
                    // together.
                    e = getEvent(parent, nodes, null, 1);
                }
                ((BackupPoliciesModelListener) listeners[i + 1]).endNodesAdded(e);
            }
        }
    }

    /**
     * Send one to the listeners.
     * @param parent ClassNode
     * @param node OracleInstanceCollection
     */
    void fireOracleInstanceCollectionAdded(ClassNode parent, OracleInstanceCollection node) {

        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent e = null;

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == BackupPoliciesModelListener.class) {
                if (e == null) {
                    e = getEvent(parent, node, null, 1);
                }
                ((BackupPoliciesModelListener) listeners[i + 1]).oracleInstanceCollectionAdded(e);
            }
        }
    }

    /**
     * Send one to the listeners.
     * @param parent ClassNode
     * @param node OracleInstanceGroupCollection
     */
    void fireOracleInstanceGroupCollectionAdded(ClassNode parent, OracleInstanceGroupCollection node) {

        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent e = null;

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == BackupPoliciesModelListener.class) {
                if (e == null) {
                    e = getEvent(parent, node, null, 1);
                }
                ((BackupPoliciesModelListener) listeners[i + 1]).oracleInstanceGroupCollectionAdded(e);
            }
        }
    }

    /**
     * Send one to the listeners.
     * @param parent ClassNode
     * @param node SqlInstanceCollection
     */
    void fireSqlInstanceCollectionAdded(ClassNode parent, SqlInstanceCollection node) {

        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent e = null;

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == BackupPoliciesModelListener.class) {
                if (e == null) {
                    e = getEvent(parent, node, null, 1);
                }
                ((BackupPoliciesModelListener) listeners[i + 1]).sqlInstanceCollectionAdded(e);
            }
        }
    }

    /**
     * Send one to the listeners.
     * @param parent ClassNode
     * @param node SqlAvailabilityGrpCollection
     */
    void fireSqlAvailabilityGrpCollectionAdded(ClassNode parent, SqlAvailabilityGrpCollection node) {

        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent e = null;

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == BackupPoliciesModelListener.class) {
                if (e == null) {
                    e = getEvent(parent, node, null, 1);
                }
                ((BackupPoliciesModelListener) listeners[i + 1]).sqlAvailabilityGrpCollectionAdded(e);
            }
        }
    }
 

    /**
     * Send one to the listeners.
     * @param parent ClassNode
     * @param node SqlInstanceGroupCollection
     */
    void fireSqlInstanceGroupCollectionAdded(ClassNode parent, SqlInstanceGroupCollection node) {

        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent e = null;

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == BackupPoliciesModelListener.class) {
                if (e == null) {
                    e = getEvent(parent, node, null, 1);
                }
                ((BackupPoliciesModelListener) listeners[i + 1]).sqlInstanceGroupCollectionAdded(e);
            }
        }
    }

    /**
     * Send one to the listeners.
     * @param parent BackupPolicyParentNode
     * @param nodes BackupPolicyParentNode[]
     * @param sibling BackupPolicyParentNode
     */
    void fireParentNodesInserted(BackupPolicyParentNode parent, BackupPolicyParentNode[] nodes, BackupPolicyParentNode sibling) {

        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent e = null;

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == BackupPoliciesModelListener.class) {
                if (e == null) {
                    // Id 2 with the sibling set, so listeners know the new nodes sit before that
                    // sibling.
                    e = getEvent(parent, nodes, sibling, 2);
                }
                ((BackupPoliciesModelListener) listeners[i + 1]).parentNodesInserted(e);
            }
        }
    }

    /**
     * Send one to the listeners.
     * @param parent BackupPolicyLeafNode
     * @param nodes BackupPolicyEndNode[]
     * @param sibling BackupPolicyEndNode
     */
    void fireEndNodesInserted(BackupPolicyLeafNode parent, BackupPolicyEndNode[] nodes, BackupPolicyEndNode sibling) {

        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent e = null;

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == BackupPoliciesModelListener.class) {
                if (e == null) {
                    e = getEvent(parent, nodes, sibling, 2);
                }
                ((BackupPoliciesModelListener) listeners[i + 1]).endNodesInserted(e);
            }
        }
    }

    /**
     * Carries the old parent and the indexes the nodes held before removal, since the nodes no
     * longer hold them.
     */
    void fireParentNodesRemoved(BackupPolicyParentNode parentOfParents, BackupPolicyParentNode[] nodes, int[] nodeIndexes) {

        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent e = null;

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == BackupPoliciesModelListener.class) {
                if (e == null) {
                    // The only event built with nodeIndexes; id 3 marks a removal.
                    e = getEvent(parentOfParents, nodes, null, nodeIndexes, 3);
                }
                ((BackupPoliciesModelListener) listeners[i + 1]).parentNodesRemoved(e);
            }
        }
    }

    void fireNASArrayCollectionAdded(ClassNode parent, NASStorageCollection node) {

        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent e = null;

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == BackupPoliciesModelListener.class) {
                if (e == null) {
                    e = getEvent(parent, node, null, 1);
                }
                ((BackupPoliciesModelListener) listeners[i + 1]).nasArrayCollectionAdded(e);
            }
        }
    }

    /**
     * Reports end-node removal with the same id 3 but no indexes, so listeners get the nodes and
     * their former parent only.
     */
    void fireEndNodesRemoved(BackupPolicyLeafNode parent, BackupPolicyEndNode[] nodes) {

        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent e = null;

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == BackupPoliciesModelListener.class) {
                if (e == null) {
                    e = getEvent(parent, nodes, null, 3);
                }
                ((BackupPoliciesModelListener) listeners[i + 1]).endNodesRemoved(e);
            }
        }
    }

    /**
     * Tells listeners that every child of the parent is gone, without listing them.
     */
    void fireNodeChildrenRemoved(BackupPolicyParentNode parent) {

        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent e = null;

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == BackupPoliciesModelListener.class) {
                if (e == null) {
                    // Id 4, no nodes; listeners must treat the parent as now empty.
                    e = getEvent(parent, (BackupPolicyNode []) null, null, 4);
                }
                ((BackupPoliciesModelListener) listeners[i + 1]).nodeChildrenRemoved(e);
            }
        }
    }

    /**
     * Callback notices carry no event object and ignore modelAdjusting; they go to every callback,
     * newest first.
     */
    public void notifyOperationSucceeded() {

        // Reads callbackList, never listenerList, so tree listeners never receive operation
        // notices.
        Object[] listeners = callbackList.getListenerList();

        // Same pairwise reverse walk as the tree events; with no callbacks the array is empty and
        // the loop does not run.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == BackupPoliciesModelCallback.class) {
                ((BackupPoliciesModelCallback) listeners[i + 1]).operationSucceeded();
            }
        }
    };

    /**
     * Same delivery as the success notice, calling operationFailed instead.
     */
    public void notifyOperationFailed() {

        Object[] listeners = callbackList.getListenerList();

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == BackupPoliciesModelCallback.class) {
                ((BackupPoliciesModelCallback) listeners[i + 1]).operationFailed();
            }
        }
    };

    /**
     * Same delivery, calling operationInterrupted.
     */
    public void notifyOperationInterrupted() {

        Object[] listeners = callbackList.getListenerList();

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == BackupPoliciesModelCallback.class) {
                ((BackupPoliciesModelCallback) listeners[i + 1]).operationInterrupted();
            }
        }
    };

    /**
     * Passes the message type and text to each callback unchanged; the model does not read them.
     */
    public void notifyLogMessage(int messageType, String message) {

        Object[] listeners = callbackList.getListenerList();

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == BackupPoliciesModelCallback.class) {
                ((BackupPoliciesModelCallback) listeners[i + 1]).logMessage(messageType, message);
            }
        }
    };

    /**
     * Hands the same exception object to every callback.
     */
    public void notifyLogPortalException(PortalException ex) {

        Object[] listeners = callbackList.getListenerList();

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == BackupPoliciesModelCallback.class) {
                ((BackupPoliciesModelCallback) listeners[i + 1]).logPortalException(ex);
            }
        }
    };

    /**
     * Hands the same throwable to every callback; the model neither logs nor rethrows it.
     */
    public void notifyLogThrowable(Throwable throwable) {

        Object[] listeners = callbackList.getListenerList();

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == BackupPoliciesModelCallback.class) {
                ((BackupPoliciesModelCallback) listeners[i + 1]).logThrowable(throwable);
            }
        }
    };
}
