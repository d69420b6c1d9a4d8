package vrts.nbu.admin.policymgmt.common.node;

import java.awt.Image;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.ListModel;

import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.PolicyResources;
import vrts.nbu.admin.policymgmt.util.URLs;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableKey;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * ClassCollection is a cover class for a collection of Classes.
 * Besides the ClassNodes it may hold a ServerCompositeCollection as its
 * first child, which the table methods skip.
 */
public class ClassCollection 
    extends BackupPolicyParentNode 
    implements DetailPanelTableSelector, PolicyTableRowCollection
{
    /** Image values */
    private static Image UNCONNECTED_IMAGE = 
        SharedUtil.getImage( URLs.MASTER_SERVER_UNCONNECTED_GIF );
    private static Image CONNECTED_IMAGE = 
        SharedUtil.getImage( URLs.MASTER_SERVER_CONNECTED_GIF );
    private static Image CONNECTION_FAILED_IMAGE = 
        SharedUtil.getImage( URLs.MASTER_SERVER_CONNECTION_FAILED_GIF );
        
    private Image smallImage = UNCONNECTED_IMAGE;
    private Image largeImage = UNCONNECTED_IMAGE;
    /** Icons built from the current small and large images. */
    private Icon icon = new ImageIcon( smallImage );
    private Icon largeIcon = new ImageIcon( largeImage );
    
    /** private Fields */
    private PolicyResources policyResources_;
    private boolean adjusting_ = false;
    
    
    /** Instantiates this node with a name formatted from the server name.
     * @param serverName The name of the master server.
     */
    public ClassCollection(String serverName) {
        super(SharedUtil.format(MASTER_SERVER_NAME_FMT, serverName));
    }
    
    /** Preallocate 30 children.
     */
    public int predictChildCount() {
        // This only sizes the child storage in advance. More than 30 children can still be added.
        return 30;
    }
    
    /** 
     * Image and icon access methods.
     */ 
 
    public Image getSmallImage() {
        return smallImage;
    }
  
    public Image getLargeImage() {
        return largeImage;
    }
 
    public Icon getSmallIcon() {
        return icon;
    }
    
    public Icon getLargeIcon() {
        return largeIcon;
    }
  
    private void changeImage(Image smallImg, Image largeImg) {
        smallImage = smallImg;
        largeImage = largeImg;
        // New icons are built so that getSmallIcon() and getLargeIcon() show the new images.
        icon = new ImageIcon( smallImg );
        largeIcon = new ImageIcon( largeImg );
    }
    
    /** PolicyTableRowCollection Methods
     *  These are used to put content in the table.
     */
     
     public int getSize() {
        int size = 0;
        if (!adjusting_) {
            // While adjusting_ is set the table sees no rows. Otherwise child 0 (the
            // ServerCompositeCollection) is left out of the count, so three children give a size
            // of 2. An empty vector stays at 0.
            Vector childVector = getChildVectorRef();
            if (childVector != null) {
                //The first child will always be the ServerCompositeCollection
                size = childVector.size();
                if (size > 0) {
                    size--;
                }
            }
        }
        return size;
     }
     
     public PolicyTableRow getRow(int row) {
        PolicyTableRow tableRow = null;
        Vector childVector = getChildVectorRef();
        if (childVector != null) {
            //Add 1 to the incoming index to avoid the first node
            tableRow = (PolicyTableRow)childVector.elementAt(row+1);
        }
        return tableRow;
     }
     
     /** Returns whether the given row is one of the children of this node.
      */
     public boolean contains(PolicyTableRow tableRow) {
        boolean contains = false;
        Vector childVector = getChildVectorRef();
        if (childVector != null) {
            // This searches every child, including the first one that getSize() and getRow() leave
            // out.
            contains = childVector.contains(tableRow);
        }
        return contains;
     }
     
     
     /** Returns the title to be displayed on the table depending on the
     *   selection count.
     */
    public String getTableTitle(int elementTotal, int elementSelected) {
        // The arguments are passed as total, then selected, for CLASSES_TABLE_TITLE.
        Object[] args = {
            new Integer(elementTotal),
            new Integer(elementSelected)};
        return format(CLASSES_TABLE_TITLE, args);
    }

    /** @return true for all ClassCollections.
     *  @see DetailPanelTableSelector.
     */
    public boolean isMultipleSelectionAllowed() {
        return true;
    }


    /** Get the value of policyResources.
     * @return value of policyResources.
     */
    public PolicyResources getPolicyResources() {
        return policyResources_;
    }
    
    /** Set the value of policyResources.
     * @param policyResources  Value to assign to policyResources.
     */
    public void setPolicyResources(PolicyResources  policyResources) {
        this.policyResources_ = policyResources;
    }
    
    /** Set whether this Collection is being adjusted. While adjusting,
     *  getSize() and getChildCount() return 0.
     */
    public void setAdjusting(boolean adjusting) {
        this.adjusting_ = adjusting;
    }
    
    /** Set the image and icons according to whether the ClassCollection was 
     *  loaded successfully from the master server.
     *  If loaded is true then change it to the icon for a connected state.
     *  If false, change the image to show a connection failed icon.
     */
    public void setLoaded(boolean loaded) {
        Image newImage;
        if (loaded) {
            newImage = CONNECTED_IMAGE;
        } else {
            newImage = CONNECTION_FAILED_IMAGE;
        }
        // The same image is used for both the small and the large size.
        changeImage(newImage, newImage);
    }
    /** TreeView - For ServerCompositeCollection only the first child is
     *  checked; all other types use the superclass search.
     */
    public BackupPolicyNode getFirstChildOfType(Class classType) {
        if (classType != ServerCompositeCollection.class) {
            return super.getFirstChildOfType(classType);
        }
        // A ServerCompositeCollection is only looked for at child 0. One placed at any other
        // position is not found.
        BackupPolicyNode firstChild = getFirstChild();
        if (firstChild instanceof ServerCompositeCollection) {
            return firstChild;
        } 
        return null;
    }
        
    public void removeAllChildren() {
        super.removeAllChildren();
    }
        
    /** TreeView - Always return 0 if adjusting_ is set to true.
     */
    public int getChildCount() {
        // This hides all children from the tree while adjusting_ is set, matching getSize().
        if (adjusting_) {
            return 0;
        } else {
            return super.getChildCount();
        }
    }
    
    /** 
     *  Return an enumeration of the child nodes of type ClassNode only.
     *  Avoids casting Objects to ClassNode in the panels and dialogs.
     */
    public Enumeration classNodes() {
        // getChildType() is ClassNode, so the first, non-class child is left out.
        return children(getChildType());
    }
    /** 
     *  Return an enumeration of the AttributesNodes of all of the child 
     *  ClassNodes.
     */
    public Enumeration attributeNodes() {
        return new Enumeration() {
            Enumeration classNodes = classNodes();
            
            public boolean hasMoreElements() {
                return classNodes.hasMoreElements();
            }
            
            public Object nextElement() throws NoSuchElementException {
                // Each ClassNode is mapped to its attributes. Exhaustion is passed through as the
                // NoSuchElementException from classNodes.
                return ((ClassNode)classNodes.nextElement()).getAttributes();
            }
        };
    }
    
    /** gets an Enumeration of all the children of any and all of the
     *  children of all of the BackupPolicyParentNodes which are children
     *  of the classes of this ClassCollection that match type.
     *  Useful if you want to find every node in all of the children of 
     *  ClassNode matching the class by enumerating:
     *  1.) The children of ClassCollection.
     *  2.) The children of ClassNode of type
     *  3.) any and all of the children of the children
     */
    protected synchronized Enumeration greatGrandchildren(Class parentClassType) {
        // The lock covers only the building of the enumeration. Iteration runs later without it.
        return new Enumeration() {
            // classes must be declared before grandchildren. The grandchildren initializer reads
            // classes, and it would still be null if the order were swapped.
            Enumeration classes = children(ClassNode.class);
            // This already moves to the first class that has a child of parentClassType. If none
            // does, it stays null and the enumeration is empty.
            Enumeration grandchildren = getGrandchildrenForNextClass();
            
            /** Returns the Enumeration of the children of the next class's
             *  child of the given type, or null if no remaining class has one.
             */
            private Enumeration getGrandchildrenForNextClass() {
                Enumeration e = null;
                //cycle through the classes
                while ( classes.hasMoreElements() ) {
                    ClassNode classNode = (ClassNode)classes.nextElement();
                    //get the parent who is a child of the class
                    BackupPolicyParentNode collection = (BackupPolicyParentNode)
                        classNode.getFirstChildOfType(parentClassType);
                    if (collection != null) {
                        //if found chances are it has children...
                        e = collection.children(collection.getChildType());
                        break;
                    }
                }
                return e;
            }
            
            public boolean hasMoreElements() {
                boolean moreElements = false;
                if (grandchildren != null) {
                    moreElements = grandchildren.hasMoreElements();
                    // This skips classes whose matching child has no children of its own, so true
                    // means nextElement() will succeed.
                    while (!moreElements && classes.hasMoreElements()) {
                        grandchildren = getGrandchildrenForNextClass();
                        if (grandchildren != null) {
                            moreElements = grandchildren.hasMoreElements();
                        }
                    }
                } else {
                    moreElements = false;
                }
                return moreElements;
            }
            
            public Object nextElement() throws NoSuchElementException {
                BackupPolicyNode next = null;
                if (grandchildren != null) {
                    // This advances past exhausted or missing grandchild enumerations in the same
                    // way hasMoreElements() does.
                    while ((grandchildren == null || 
                        !grandchildren.hasMoreElements()) &&
                        classes.hasMoreElements()) {
                            grandchildren = getGrandchildrenForNextClass();
                        }
                    if (grandchildren != null) {
                        next = (BackupPolicyNode)grandchildren.nextElement();
                    }
                }
                if (next == null) {
                    // When nothing is left, this throws instead of returning null, as the
                    // Enumeration contract requires.
                    throw new NoSuchElementException();
                } else {
                    return next;
                }
            }
        };
    }
    
    /**
     * Finds the class with name name and
     * @return it, null if no class matches name.
     */
    public ClassNode findClass(String name) {
        if (Debug.doDebug(DEBUG_LEVEL)) { 
            debugPrintln(DEBUG_LEVEL, "findClass(): " + name);
        }
        ClassNode classNode = null;
        Enumeration e = children(ClassNode.class);
        while (e.hasMoreElements()) {
            ClassNode nextClass = (ClassNode) e.nextElement();
            // name must not be null. Classes are matched on their toString(), and the first match
            // wins.
            if (name.equals(nextClass.toString())) {
                classNode = nextClass;
                break;
            }
        }
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "findClass() returning " + classNode);
        }
        return classNode;
    }

    /** 
     *  Returns the unique clients of the ServerClientCollection, or an
     *  empty list if there is none.
     */
    public Collection getUniqueClientList() {
        ServerClientCollection serverClients = getServerClientCollection();
        if (serverClients != null) {
            return serverClients.getUniqueClientList(true);
        } else {
            // The shared immutable empty list is returned, so callers must not add to it.
            return Collections.EMPTY_LIST;
        }
    }

    /** 
     *  Returns the unique client names of the ServerClientCollection, or
     *  an empty array if there is none.
     */
    public String[] getUniqueClientNames() {
        ServerClientCollection serverClients = getServerClientCollection();
        if (serverClients != null) {
            return serverClients.getUniqueClientNames(true);
        } else {
            return new String[0];
        }
    }

    /** 
     *  Creates a sorted String[] of unique names of the VM proxy servers
     *  of all classes that use virtual machines.
     */
    public String[] getUniqueVMProxyServerNames() {
        // The TreeSet sorts and removes duplicates. Proxies "b", "a", "b" give {"a", "b"}.
        TreeSet serverNames = new TreeSet();
        AttributesNode node;
        String name;
        Enumeration nodes = attributeNodes();
        while (nodes.hasMoreElements()) {
            node = (AttributesNode)nodes.nextElement();
            if (node.isUseVirtualMachine()) {
                // Classes that use virtual machines but have no proxy name are skipped.
                if ((name = node.getVMProxyServerName()) != null) {
                    serverNames.add(name);
                }
            }
        }
        String [] val = new String[serverNames.size()];
        serverNames.toArray(val);
        return val;
    }
    /**
     * Gets the names of all Class nodes.
     * @return an array that contains the names of all Class nodes.
     */
    public String[] getClassNames() {
        return getNamesOfChildrenOfType(ClassNode.class);
    }

    /** Gets the number of Classes that this node contains.
    * @return the number of Classes that this node contains.
    */
    int getClassCount() {
        //We behave like a ListModel for a collection of Classes but there are
        //other kinds of children.
        return getSize();
    }

    /** 
     *  Returns the schedules of the ServerScheduleCollection, or an
     *  empty list if there is none.
     */
    public Collection getScheduleList() {
        ServerScheduleCollection serverSchedules = getServerScheduleCollection();
        if (serverSchedules != null) {
            return serverSchedules.getScheduleList();
        } else {
            return Collections.EMPTY_LIST;
        }
    }

    /** Finds all ScheduleNodes which match the specified retention.
     */
    public ScheduleNode[] findSchedulesWithRetention(int retentionLevel) {
        ScheduleNode[] schedules;
        ServerScheduleCollection serverSchedules = getServerScheduleCollection();

        if (serverSchedules != null) {
           schedules = serverSchedules.findSchedulesWithRetention(retentionLevel);
        } else {
           // With no schedule collection the result is an empty array, never null.
           schedules = new ScheduleNode[0];
        }
        return schedules;
    }

    public void manualBackup( OperationDelegate opDelegate,
        BackupPoliciesView view) {
        opDelegate.manualBackupNode(this, view);
    }     

    public void addNewChild( OperationDelegate opDelegate,
        BackupPoliciesView view) {
        opDelegate.addNewChildNode(this, view);
    }     

    public OperationKey getDoubleClickOperation() {
        return null;
    }     

    public void refresh( OperationDelegate opDelegate,
        BackupPoliciesView view, boolean initialLoad) {
        opDelegate.refreshNode(this, view, initialLoad);
    }

    public void installSoftware(OperationDelegate opDelegate,
        BackupPoliciesView view) {
        opDelegate.installNodeSoftware(this, view);
    }     

    public Class getChildType() {
        return ClassNode.class;
    }
    
    public ListModel getClassNodeListModel() {
        ClassNodeListModel classNodeListModel = new ClassNodeListModel();
        // The size is worked out on the first getSize() or getElementAt() call. It is not
        // recomputed when children change afterwards.
        classNodeListModel.recalculateSize = true;
        return classNodeListModel;
    }
    
    class ClassNodeListModel extends AbstractListModel {
        boolean recalculateSize = false;
        private int size = 0;
        private int indexAdjustment = 0;
        
        public ClassNodeListModel() {
        }
        
        public int getSize() {
            if (recalculateSize == true) {
                Vector v = getChildVectorRef();
                size = v.size();
                Object o;
                //Find the first ClassNode.
                for (int i = 0; i < size; i++) {
                    o = v.elementAt(i);
                    if (o instanceof ClassNode) {
                        break;
                    } else {
                        indexAdjustment++;
                        size--;
                    }
                }
                recalculateSize = false;
            }
            return size;
        }
        
        public Object getElementAt(int index) {
            try {
                if (recalculateSize == true) {
                    getSize();
                }
                // The index is shifted past the leading non-class children. Any failure, including
                // an index out of range, gives null.
                return getChildVectorRef().elementAt(index+indexAdjustment);
            } catch (Exception ex) {
                return null;
            }
        }
    }

    /** Which table to show on the details panel when this node is selected
     *  in the tree.
     */
    public PolicyTableKey getPolicyTableToShow() {
        return PolicyTableKey.ATTRIBUTES_TABLE;
    }
}
