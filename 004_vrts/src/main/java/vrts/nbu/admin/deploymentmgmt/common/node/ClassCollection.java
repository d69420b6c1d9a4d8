/*
 * Serves as the tree node for one server's policy nodes and as the table model over them. The
 * first child is not a table row, so getSize and getRow shift indices by one against the child
 * vector. While setAdjusting(true) is in effect, getSize and getChildCount report zero. The icon
 * starts as unconnected and setLoaded switches it to connected or connection-failed by rebuilding
 * the icons. Enumerations and finders walk the ClassNode children, and greatGrandchildren flattens
 * one chosen collection under each class into a single stream.
 */
package vrts.nbu.admin.deploymentmgmt.common.node;

import java.awt.Image;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.NoSuchElementException;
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

public class ClassCollection extends DeploymentPolicyParentNode
        implements DetailPanelTableSelector, PolicyTableRowCollection {

  /**
   * These images are loaded once per class load and shared by every instance; each instance only
   * changes which one it points at.
   */
  private static Image UNCONNECTED_IMAGE = SharedUtil
          .getImage(URLs.MASTER_SERVER_UNCONNECTED_GIF);
  private static Image CONNECTED_IMAGE = SharedUtil
          .getImage(URLs.MASTER_SERVER_CONNECTED_GIF);
  private static Image CONNECTION_FAILED_IMAGE = SharedUtil
          .getImage(URLs.MASTER_SERVER_CONNECTION_FAILED_GIF);

  /**
   * Every instance starts with the unconnected image, and only setLoaded changes it.
   */
  private Image smallImage = UNCONNECTED_IMAGE;
  private Image largeImage = UNCONNECTED_IMAGE;

  private Icon icon = new ImageIcon(smallImage);
  private Icon largeIcon = new ImageIcon(largeImage);

  private PolicyResources policyResources_;
  /**
   * While true, getSize and getChildCount return 0, so views see no children for as long as it
   * stays set.
   */
  private boolean adjusting_ = false;

  public ClassCollection(String serverName) {
    // The node string is the server name inserted into the MASTER_SERVER_NAME_FMT pattern.
    super(SharedUtil.format(MASTER_SERVER_NAME_FMT, serverName));
  }

  @Override
  public int predictChildCount() {
    return 30;
  }

  @Override
  public Image getSmallImage() {
    return smallImage;
  }

  @Override
  public Image getLargeImage() {
    return largeImage;
  }

  @Override
  public Icon getSmallIcon() {
    return icon;
  }

  public Icon getLargeIcon() {
    return largeIcon;
  }

  /**
   * Each icon wraps a fixed image, so both are rebuilt here; without this, getSmallIcon and
   * getLargeIcon would keep the old image.
   */
  private void changeImage(Image smallImg, Image largeImg) {
    smallImage = smallImg;
    largeImage = largeImg;
    icon = new ImageIcon(smallImg);
    largeIcon = new ImageIcon(largeImg);
  }

  @Override
  public int getSize() {
    int size = 0;

    // Reports 0 while adjusting, so a table built on this collection shows no rows.
    if (!adjusting_) {
      Vector childVector = getChildVectorRef();

      if (childVector != null) {
        size = childVector.size();

        // The guard keeps an empty child vector at 0 rather than -1; for example, 4 children give
        // 3 rows.
        if (size > 0) {
          size--; // the first child is not a table row
        }
      }
    }

    return size;
  }

  @Override
  public PolicyTableRow getRow(int row) {
    PolicyTableRow tableRow = null;
    Vector childVector = getChildVectorRef();

    if (childVector != null) {
      // Row indices are shifted past the first child, so row 0 reads element 1. The element must
      // be a PolicyTableRow or the cast throws, and a row at or past getSize() makes elementAt
      // throw.
      tableRow = (PolicyTableRow) childVector.elementAt(row + 1);
    }

    return tableRow;
  }

  @Override
  public boolean contains(PolicyTableRow tableRow) {
    boolean contains = false;
    Vector childVector = getChildVectorRef();

    if (childVector != null) {
      // Checks every child, including the first child, which is not a row.
      contains = childVector.contains(tableRow);
    }

    return contains;
  }

  @Override
  public String getTableTitle(int elementTotal, int elementSelected) {
    // The total comes first and the selected count second, matching the positional arguments of
    // CLASSES_TABLE_TITLE.
    Object[] args = { elementTotal, elementSelected };

    return format(CLASSES_TABLE_TITLE, args);
  }

  @Override
  public boolean isMultipleSelectionAllowed() {
    return true;
  }

  @Override
  public PolicyResources getPolicyResources() {
    return policyResources_;
  }

  public void setPolicyResources(PolicyResources policyResources) {
    this.policyResources_ = policyResources;
  }

  public void setAdjusting(boolean adjusting) {
    this.adjusting_ = adjusting;
  }

  /**
   * Changes the node image to show whether or not the classes have been
   * loaded.
   */
  public void setLoaded(boolean loaded) {
    Image newImage;

    // A false value shows the failure image rather than the initial unconnected one, so the
    // unconnected image appears only until the first setLoaded call.
    if (loaded) {
      newImage = CONNECTED_IMAGE;
    } else {
      newImage = CONNECTION_FAILED_IMAGE;
    }

    changeImage(newImage, newImage);
  }

  /**
   * ClassCollection overrides getFirstChildOfType in DeploymentPolicyNode to
   * get the first child directly without searching when the supplied classType
   * is equal to ServerCompositeCollection.
   */
  @Override
  public DeploymentPolicyNode getFirstChildOfType(Class classType) {
    DeploymentPolicyNode firstChild;

    if (classType == ServerCompositeCollection.class) {
      firstChild = getFirstChild();

      // Only the first child is inspected; if it is another type, the result is null even when a
      // ServerCompositeCollection sits further down.
      if (!(firstChild instanceof ServerCompositeCollection)) {
        firstChild = null;
      }
    } else {
      firstChild = super.getFirstChildOfType(classType);
    }

    return firstChild;
  }

  @Override
  public void removeAllChildren() {
    super.removeAllChildren();
  }

  /**
   * No children are reported whenever adjusting_ is true.
   */
  @Override
  public int getChildCount() {
    if (adjusting_) {
      return 0;
    } else {
      return super.getChildCount();
    }
  }

  public Enumeration classNodes() {
    return children(getChildType());
  }

  public Enumeration attributeNodes() {
    return new Enumeration() {
      // Each element is the AttributesNode of the next class, or null for a class that has none
      // yet.
      Enumeration classNodes = classNodes();

      @Override
      public boolean hasMoreElements() {
        return classNodes.hasMoreElements();
      }

      @Override
      public Object nextElement() throws NoSuchElementException {
        return ((ClassNode) classNodes.nextElement()).getAttributes();
      }
    };
  }

  /**
   * Enumerates, class by class, the children of each class's first child of
   * the given type.
   */
  protected synchronized Enumeration greatGrandchildren(Class parentClassType) {
    return new Enumeration() {
      // Field initializers run in declaration order, so classes must come before grandchildren,
      // whose initializer already consumes classes up to the first one that has a matching
      // collection.
      Enumeration classes = children(ClassNode.class);
      Enumeration grandchildren = getGrandchildrenForNextClass();

      private Enumeration getGrandchildrenForNextClass() {
        Enumeration e = null;
        ClassNode classNode;
        DeploymentPolicyParentNode collection;

        // Classes with no child of parentClassType are skipped; when none remain, null is returned
        // and the enumeration is finished.
        while (classes.hasMoreElements()) {
          classNode = (ClassNode) classes.nextElement();
          collection = (DeploymentPolicyParentNode) classNode
                  .getFirstChildOfType(parentClassType);

          if (collection != null) {
            e = collection.children(collection.getChildType());

            break;
          }
        }

        return e;
      }

      @Override
      public boolean hasMoreElements() {
        boolean hasMoreElements = false;

        // If grandchildren is null then that means that there are no more
        // children in
        // the system, and so just return false.
        if (grandchildren != null) {
          hasMoreElements = grandchildren.hasMoreElements();

          // Moves past classes whose collection is empty, so a true result means nextElement will
          // succeed.
          while (!hasMoreElements && classes.hasMoreElements()) {
            grandchildren = getGrandchildrenForNextClass();

            if (grandchildren != null) {
              hasMoreElements = grandchildren.hasMoreElements();
            }
          }
        } else {
          hasMoreElements = false;
        }

        return hasMoreElements;
      }

      @Override
      public Object nextElement() throws NoSuchElementException {
        DeploymentPolicyNode next = null;

        if (grandchildren != null) {
          // Repeats the advance done in hasMoreElements so nextElement also works without it; once
          // grandchildren is null the loop is skipped and NoSuchElementException follows.
          while ((grandchildren == null || !grandchildren.hasMoreElements())
                  && classes.hasMoreElements()) {
            grandchildren = getGrandchildrenForNextClass();
          }

          if (grandchildren != null) {
            next = (DeploymentPolicyNode) grandchildren.nextElement();
          }
        }

        if (next == null) {
          throw new NoSuchElementException();
        }

        return next;
      }
    };
  }

  public ClassNode findClass(String name) {
    if (Debug.doDebug(16)) {
      debugPrintln(16, "findClass(): " + name);
    }

    Enumeration e;
    ClassNode classNode = null;

    // Linear search in child order, where the first class whose toString equals name wins; a null
    // name throws NullPointerException.
    e = children(ClassNode.class);

    while (e.hasMoreElements()) {
      ClassNode nextClass = (ClassNode) e.nextElement();

      if (name.equals(nextClass.toString())) {
        classNode = nextClass;

        break;
      }
    }

    if (Debug.doDebug(16)) {
      debugPrintln(16, "findClass() returning " + classNode);
    }

    return classNode;
  }

  public Collection getUniqueClientList() {
    ServerClientCollection serverClients = getServerClientCollection();

    if (serverClients != null) {
      return serverClients.getUniqueClientList(true);
    } else {
      // Collections.EMPTY_LIST is immutable, so callers cannot add to the result.
      return Collections.EMPTY_LIST;
    }
  }

  public String[] getUniqueClientNames() {
    ServerClientCollection serverClients = getServerClientCollection();

    if (serverClients != null) {
      return serverClients.getUniqueClientNames(true);
    } else {
      // Returns an empty array instead of null when no server client collection is found.
      return new String[0];
    }
  }

  public String[] getClassNames() {
    return getNamesOfChildrenOfType(ClassNode.class);
  }

  /**
   * Count of the number of classes.
   */
  int getClassCount() {
    // Shares getSize, so it reads 0 while adjusting and leaves out the first child.
    return getSize();
  }

  public Collection getScheduleList() {
    ServerScheduleCollection serverSchedules = getServerScheduleCollection();

    if (serverSchedules != null) {
      return serverSchedules.getScheduleList();
    } else {
      return Collections.EMPTY_LIST;
    }
  }

  @Override
  public void manualDeployment(OperationDelegate opDelegate,
          BackupPoliciesView view) {
    // The delegate carries out the operation using this node and the view; addNewChild and refresh
    // follow the same pattern.
    opDelegate.manualDeploymentNode(this, view);
  }

  @Override
  public void addNewChild(OperationDelegate opDelegate,
          BackupPoliciesView view) {
    opDelegate.addNewChildNode(this, view);
  }

  @Override
  public OperationKey getDoubleClickOperation() {
    // Null means double-clicking this node starts no operation.
    return null;
  }

  @Override
  public void refresh(OperationDelegate opDelegate, BackupPoliciesView view,
          boolean initialLoad) {
    opDelegate.refreshNode(this, view, initialLoad);
  }

  @Override
  public Class getChildType() {
    return ClassNode.class;
  }

  public ListModel getClassNodeListModel() {
    // Each call builds a new model, and the flag makes its first getSize or getElementAt count the
    // classes.
    ClassNodeListModel classNodeListModel = new ClassNodeListModel();

    // The size is calculated lazily on first use.
    classNodeListModel.timeToRecalculateSize = true;

    return classNodeListModel;
  }

  /**
   * Read-only Swing list over the shared child vector that hides the leading children that are not
   * ClassNodes.
   */
  class ClassNodeListModel extends AbstractListModel {
    private static final long serialVersionUID = 1L;
    boolean timeToRecalculateSize = false;
    private int size = 0;
    /**
     * Number of leading children that are not classes; it is added to every index in getElementAt.
     */
    private int indexAdjustment = 0;

    @Override
    public int getSize() {
      if (timeToRecalculateSize) {
        Object o;
        Vector v = getChildVectorRef();

        size = v.size();

        /*
         * Skip the leading children that are not ClassNodes so
         * getElementAt(int) indexes only the classes.
         */
        for (int i = 0; i < size; i++) {
          // Counting stops at the first ClassNode. For example, children [X, A, B] give size 2 and
          // indexAdjustment 1, so index 0 reads A.
          o = v.elementAt(i);

          if (o instanceof ClassNode) {
            break;
          } else {
            indexAdjustment++;
            size--;
          }
        }

        timeToRecalculateSize = false;
      }

      return size;
    }

    @Override
    public Object getElementAt(int index) {
      try {
        if (timeToRecalculateSize) {
          getSize();
        }

        // Any failure, such as an index past the end, is logged and yields null instead of
        // throwing.
        return getChildVectorRef().elementAt(index + indexAdjustment);
      } catch (Exception ex) {
        Debug.println(ex.getLocalizedMessage());

        return null;
      }
    }
  }

  @Override
  public PolicyTableKey getPolicyTableToShow() {
    return PolicyTableKey.ATTRIBUTES_TABLE;
  }
}
