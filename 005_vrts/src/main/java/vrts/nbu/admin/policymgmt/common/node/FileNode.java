/*
 * Models one backup selection entry (a file or path string) as a draggable table row under a
 * FileCollection in the policy tree. The selection name lives in a FileNodeModel and is copied
 * into the inherited node string, so every rename goes through setSelectionName. Adding, inserting
 * or removing the node first flags the affected ServerFileCollection as stale, then lets the
 * superclass change the tree. Add, insert, change and delete requests go to an OperationDelegate,
 * with the parent cast to FileCollection and node arrays converted to FileNode arrays.
 */
package vrts.nbu.admin.policymgmt.common.node;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.policymgmt.common.node.model.FileNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.FileNodeModel;
import vrts.nbu.admin.policymgmt.common.querybuilder.QueryBuilderUtil;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.nbu.admin.policymgmt.util.TransferableNode;
import vrts.nbu.admin.policymgmt.util.table.LazyTableValue;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.shared.utilities.SharedUtil;

public class FileNode extends BackupPolicyEndNode
    implements LazyTableValue, PolicyTableRow, TransferableNode
{
    /**
     * Holds the selection name and is never null after construction, because every constructor
     * assigns it and setFileNodeModel rejects null.
     */
    private FileNodeModel model_;
    private static Image smallImage = SharedUtil.getImage(URL_Gs_File);
    private static Image largeImage = SharedUtil.getImage(URL_Gl_File);
    private static Icon smallIcon = new ImageIcon(smallImage);
    private static Icon largeIcon = new ImageIcon(largeImage);
    public static final String EX_INFORMATION_STORE_FILE =
        "Microsoft Exchange Server:\\Information Store";
    public static final String EX_DIRECTORY_FILE =
        "Microsoft Exchange Server:\\Directory";
    /**
     * Indexed by table column: slot 0 stays null and only slot 1 is filled, by the static block
     * below.
     */
    private static final TableCellRenderer[] renderers =
        new TableCellRenderer[2];
    static
    {
        renderers[1] = new ClassNameTableCellRenderer();
    }
    /**
     * Flavor whose representation class is TransferObject[]; getDataFlavors offers only this one,
     * so a drop target has to accept it to take a FileNode.
     */
    static DataFlavor fileDataFlavor =
        new DataFlavor(TransferObject[].class,
                       "application/vrts-bpmgmt-filenode");

    public FileNode(String selectionName)
    {
        this.model_ = createFileNodeModel();
        setSelectionName(selectionName);
    }

    /**
     * A null model is replaced by a fresh one from createFileNodeModel, so the node never runs
     * without a model.
     */
    public FileNode(FileNodeModel model)
    {
        if (model == null)
        {
            model_ = createFileNodeModel();
        }
        else
        {
            model_ = model;
        }
        setSelectionName(model_.getSelectionName());
    }

    /**
     * Wraps the given info directly in an info model and takes the selection name from it.
     */
    public FileNode(BackupSelectionInfo info)
    {
        this.model_ = new FileNodeInfoModel(info);
        setSelectionName(model_.getSelectionName());
    }

    /**
     * Subclasses can override this to supply another model type; the constructors call it before
     * any subclass constructor body runs.
     */
    protected FileNodeModel createFileNodeModel()
    {
        return new FileNodeInfoModel();
    }

    public FileNodeModel getModel()
    {
        return model_;
    }

    /**
     * Unlike setSelectionName, this swaps the model without touching the inherited node string, so
     * the shown string can differ from the new model's name until setSelectionName is called.
     */
    public void setFileNodeModel(FileNodeModel model)
    {
        if (model == null)
        {
            throw new NullPointerException("FileNodeModel cannot be null");
        }
        model_ = model;
    }

    public Image getSmallImage()
    {
        return smallImage;
    }

    public Image getLargeImage()
    {
        return largeImage;
    }

    /**
     * Marks the new parent's server file collection stale before linking; addToParentBefore does
     * the same, and removeFromParent uses this node's own collection because it has no new parent.
     */
    public void addToParent(BackupPolicyParentNode parent)
    {
        ServerFileCollection composite = parent.getServerFileCollection();
        if (composite != null)
        {
            composite.setStaleData(true);
        }
        super.addToParent(parent);
    }

    public void addToParentBefore(BackupPolicyParentNode parent,
                                  BackupPolicyNode sibling)
    {
        ServerFileCollection composite = parent.getServerFileCollection();
        if (composite != null)
        {
            composite.setStaleData(true);
        }
        super.addToParentBefore(parent, sibling);
    }

    public void removeFromParent()
    {
        ServerFileCollection composite = getServerFileCollection();
        if (composite != null)
        {
            composite.setStaleData(true);
        }
        super.removeFromParent();
    }

    /**
     * Passes the renderer of the compared column, so comparing on column 0 hands a null renderer
     * to the utility.
     */
    public int compareTo(JTable table, Object o, int column)
    {
        return BackupPoliciesUtil.compareTableRowObjects(
            table, renderers[column], this, o);
    }

    public TableCellRenderer getTableCellRenderer(JTable table,
                                                  boolean isSelected,
                                                  boolean hasFocus,
                                                  int row, int col)
    {
        return renderers[col];
    }

    public Object getDisplayValueAt(int columnIndex)
    {
        Object displayValue;
        switch (columnIndex)
        {
        case 0:
            // With auto discovery enabled the selection is shown URI-decoded.
            FileCollection fileCollection = (FileCollection) this.getParent();
            if (fileCollection.getAttributes().isAutoDiscoveryEnabled())
            {
                displayValue = QueryBuilderUtil.decodeURI(getNodeString());
            }
            else
            {
                displayValue = getCollatableNodeString();
            }
            break;

        default:
            // Other columns return the node itself, which the renderer from getTableCellRenderer
            // for that column turns into text.
            displayValue = this;
        }
        return displayValue;
    }

    public Icon getSmallIcon()
    {
        return smallIcon;
    }

    public Icon getLargeIcon()
    {
        return largeIcon;
    }

    public String getRowLabel()
    {
        return toString();
    }

    public void addNewChild(OperationDelegate opDelegate,
                            BackupPoliciesView view)
    {
        // Only this operation catches a bad parent cast and logs it; insert lets the
        // ClassCastException propagate.
        try
        {
            opDelegate.addNewChildNode((FileCollection) getParent(), view);
        }
        catch (ClassCastException e)
        {
            errorPrintln("addNewChild(): exception casting parent of " +
                         "FileNode to FileCollection, this node = " + this);
        }
    }

    public void insert(OperationDelegate opDelegate,
                       BackupPolicyNode[] nodes,
                       BackupPoliciesView view)
    {
        opDelegate.insertNode((FileCollection) getParent(),
                              castToFileNodeArray(nodes), view);
    }

    public void change(OperationDelegate opDelegate, BackupPoliciesView view)
    {
        opDelegate.changeNode(this, view);
    }

    public void delete(OperationDelegate opDelegate,
                       BackupPolicyNode[] nodes,
                       BackupPoliciesView view)
    {
        opDelegate.deleteNode(castToFileNodeArray(nodes), view);
    }

    public String getSelectionName()
    {
        return model_.getSelectionName();
    }

    /**
     * Calls super.setNodeString directly because setNodeString is overridden to call back into
     * this method; going through the override would recurse without end.
     */
    public void setSelectionName(String selectionName)
    {
        model_.setSelectionName(selectionName);
        super.setNodeString(selectionName);
    }

    /**
     * Routes every node-string change through setSelectionName, so the model and the node string
     * stay equal.
     */
    public void setNodeString(String nodeString)
    {
        setSelectionName(nodeString);
    }

    /**
     * Builds a node for one of the two fixed selection names declared as constants above.
     */
    public static FileNode getNewExchangeInformationStoreNode()
    {
        return new FileNode(EX_INFORMATION_STORE_FILE);
    }

    public static FileNode getNewExchangeDirectoryNode()
    {
        return new FileNode(EX_DIRECTORY_FILE);
    }

    /**
     * Copies element by element into a new FileNode array; an element that is not a FileNode makes
     * System.arraycopy throw ArrayStoreException, and an empty input gives an empty array.
     */
    public static FileNode[] castToFileNodeArray(BackupPolicyNode[] nodes)
    {
        FileNode[] fileNodes = new FileNode[nodes.length];
        System.arraycopy(nodes, 0, fileNodes, 0, nodes.length);
        return fileNodes;
    }

    public DataFlavor[] getDataFlavors()
    {
        return new DataFlavor[] { FileNode.fileDataFlavor };
    }

    /**
     * Carries only the node string, so any other data held in the model is not part of the
     * transfer.
     */
    public TransferObject getTransferObject()
    {
        FileNodeTransferObject val = new FileNodeTransferObject();
        val.selectionName = getNodeString();
        return val;
    }

    public static class FileNodeTransferObject implements TransferObject
    {
        String selectionName;

        public String toString()
        {
            return selectionName;
        }
    }
}
