package vrts.nbu.admin.policymgmt.common.node;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import vrts.nbu.admin.icache.ism.dto.NASStorageInfo;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.policymgmt.common.node.model.FileNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.FileNodeModel;
import vrts.nbu.admin.policymgmt.common.querybuilder.QueryBuilderUtil;
import vrts.nbu.admin.policymgmt.nas.NASDataProtectionPolicyHelper;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.nbu.admin.policymgmt.util.TransferableNode;
import vrts.nbu.admin.policymgmt.util.table.LazyTableValue;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.SharedUtil;

/**
 * Maintains information about a selection for Server FileNode. FileNodes are
 * objects for Directories and files.
 *
 */

public class FileNode extends BackupPolicyEndNode implements LazyTableValue, PolicyTableRow, TransferableNode {

      /**
       * Never null once a constructor has run: every constructor assigns it and setFileNodeModel
       * rejects null.
       */
      private FileNodeModel model_;

      private static Image smallImage = SharedUtil.getImage(URL_Gs_File);
      private static Image largeImage = SharedUtil.getImage(URL_Gl_File);
      private static Icon smallIcon = new ImageIcon(smallImage);
      private static Icon largeIcon = new ImageIcon(largeImage);

      /** Special file name for the Exchange information store. */
      public static final String EX_INFORMATION_STORE_FILE = "Microsoft Exchange Server:\\Information Store"; // NOI18N

      /** Special file name for the Exchange directory. */
      public static final String EX_DIRECTORY_FILE = "Microsoft Exchange Server:\\Directory"; // NOI18N

      /**
       * Slot 0, the name column, and slot 2, the array name column of NAS (class type 49)
       * selections, stay null; slot 1 holds the class-name renderer.
       */
      private static final TableCellRenderer[] renderers = new TableCellRenderer[3];
      static {
            renderers[1] = new ClassNameTableCellRenderer();
      }

      /**
       * Constructs a new FileNode used to represent a selection on a 
       * server for FileNodes.
       *
       * @param       selectionName the name of the file selection.
       */
      public FileNode(String selectionName) {
            super();
            // The model must exist before setSelectionName, which writes into it.
            // createFileNodeModel is overridable and runs during construction, before subclass
            // fields are initialized.
            model_ = createFileNodeModel();
            setSelectionName(selectionName);
      }

      /**
       * Constructs a new FileNode using the given FileNodeModel used to represent
       * a selection on a server for FileNodes.
       *
       * @param    model the model that provides storage of the data for this node
       */
      public FileNode(FileNodeModel model) {
            if (model == null) {
                  model_ = createFileNodeModel();
            } else {
                  model_ = model;
            }
            // Re-applying the model's own name brings the tree label in line with the model.
            setSelectionName(model_.getSelectionName());
      }
      
      /**
       * Constructs a new FileNode using the given BackupSelectionInfo used to 
       * represent a selection on a server for FileNodes.
       *
       * @param    info the DTO that holds the data for this node
       */
      public FileNode(BackupSelectionInfo info) {
            // Always a FileNodeInfoModel here; createFileNodeModel is not consulted.
            model_ = new FileNodeInfoModel(info);
            setSelectionName(model_.getSelectionName());
      }

      /**
       * Create a new FileNodeModel used to store the data for this kind of node.
       * By default, a FileNodeInfoModel instance is returned. This method must be 
       * overridden if another FileNodeModel implementation is to be used.
       *
       * @return    the FileNodeModel for this node.
       */
      protected FileNodeModel createFileNodeModel() {
            return new FileNodeInfoModel();
      }

      /**
       * Get the model that encapsulates the model for this node.
       * 
       * @return the FileNodeModel for this node
       */
      public FileNodeModel getModel() {
            return model_;
      }

      /**
       * Sets model that encapsulates the data for this node.
       *
       * @param       model the non-null model to set.
       * @throws      NullPointerException if the provided model is null.
       */
      public void setFileNodeModel(FileNodeModel model) {
            if (model == null) throw new NullPointerException("FileNodeModel cannot be null");
            // Only the model is replaced; the tree label keeps its previous string until
            // setSelectionName is called.
            model_ = model;
      }

      /**
       * Gets the smallImage icon.
       *
       * @return      the smallImage
       * @see         #java.awt.Image
      */
      public Image getSmallImage() {
            return smallImage;
      }

      /**
       * Gets the largeImage icon.
       *
       * @return      the largeImage
       * @see         #java.awt.Image
      */
      public Image getLargeImage() {
            return largeImage;
      }

      /**
       * Adds this node to the parent and indicates that the
       * ServerFileCollection needs to be healed.
       *
       * @see         vrts.nbu.admin.policymgmt.common.node.ServerFileCollection#setStaleData(boolean)
      */
      public void addToParent(BackupPolicyParentNode parent) {
            // The server file collection is found through the new parent and flagged stale before
            // the node is attached.
            ServerFileCollection composite = parent.getServerFileCollection();
            if (composite != null) {
                  composite.setStaleData(true);
            }
            super.addToParent(parent);
      }

      /**
       * Adds this node to the parent and indicates that the
       * ServerFileCollection needs to be healed.
       *
       * @see         vrts.nbu.admin.policymgmt.common.node.ServerFileCollection#setStaleData(boolean)
      */
      public void addToParentBefore(BackupPolicyParentNode parent, BackupPolicyNode sibling) {
            ServerFileCollection composite = parent.getServerFileCollection();
            if (composite != null) {
                  composite.setStaleData(true);
            }
            super.addToParentBefore(parent, sibling);
      }

      /**
       * Removes this node from the parent and indicates that the
       * ServerFileCollection needs to be healed.
       *
       * @see         vrts.nbu.admin.policymgmt.common.node.ServerFileCollection#setStaleData(boolean)
      */
      public void removeFromParent() {
            // The lookup runs before super.removeFromParent, while this node is still attached.
            ServerFileCollection composite = getServerFileCollection();
            if (composite != null) {
                  composite.setStaleData(true);
            }
            super.removeFromParent();
      }

      // implements LazyTableValue
      /**
       * Compare the specified Object o to this Node.
       * Returns a negative integer, zero, or a positive integer as this object is 
       * less than, equal to, or greater than the specified object.
       *
       * @param   table       the table in which we're sorting.
       * @param   o           the object to compare with this object for order.
       * @param   column      index of column to use for comparison.
       * @return  negative integer, zero, or a positive integer as this object is 
       *          less than, equal to, or greater than the specified object.
       */
      public int compareTo(JTable table, Object o, int column) {
            // The column picks the renderer passed to the comparison; columns 0 and 2 pass null.
            return BackupPoliciesUtil.compareTableRowObjects(table, renderers[column], this, o);
      }

      /**
       * Get a special tablecell renderer to be used to render this node.
       *
       * @return the TableCellRenderer for the given column.
       *
       * @param   table       the table being drawn
       * @param   isSelected  true if the row is currently selected
       * @param   hasFocus    true if the row has focus
       * @param   row         the row index
       * @param   col         the column index
       */
      public TableCellRenderer getTableCellRenderer(JTable table, boolean isSelected, boolean hasFocus, int row, int col) {
            return renderers[col];
      }

      /**
       * Get the current display string or object for this lazy node using the fastest
       * method available. This method is intended for use when displaying information
       * in a table or image + text format.
       *
       * @param columnIndex (0=name, 1=class)
       * @return the display value for the given column.
       */
      public Object getDisplayValueAt(int columnIndex) {
            Object ret;

            // NAS selections ("nfs:...") show volume, array head and array columns
            if (getClassType() == 49) {
                // Class type 49 returns early, skipping the auto-discovery check and the parent
                // cast below; the collatable node string is its default for every column.
                ret = getCollatableNodeString();

                // Only names starting with "nfs:" are parsed; other type-49 names show the node
                // string in every column.
                if (getNodeString().startsWith("nfs:")) {
                    NASDataProtectionPolicyHelper helper = NASDataProtectionPolicyHelper.INSTANCE;
                    NASStorageInfo nasInfo = helper.convertFromBackupSelection(getNodeString());
    
                    // Columns 0, 1 and 2 show volume, array head and array; any other column keeps
                    // the node string.
                    switch (columnIndex) {
                        case 0:
                            ret = new CollatableString(nasInfo.getNasVolumeName());
                            break;
                        case 1:
                            ret = new CollatableString(nasInfo.getNasArrayHeadName());
                            break;
                        case 2:
                            ret = new CollatableString(nasInfo.getNasArrayName());
                            break;
                    }
                }

                return ret;
            }

            switch (columnIndex) {
                  case 0:
                  	// The parent must be a FileCollection or the cast throws. With auto-discovery
                  	// on, the name is shown URI-decoded, except for class type 47, which keeps the
                  	// collatable string.
                  	if( ((FileCollection)getParent()).getAttributes().isAutoDiscoveryEnabled()
                  	    && getClassType() != 47 )
 
                  		ret = QueryBuilderUtil.decodeURI( getNodeString() );
                  	else
                        ret = getCollatableNodeString();
                    // dynamic node strings not implemented
                  break;
                  default:
                  // Every column other than 0 returns the node itself, which the class-name
                  // renderer in slot 1 draws.
                  ret = (Object) this;
                  break;
            }
            return ret;
      }

      /**
       * Gets the smallIcon icon.
       *
       * @return      the icon
       * @see         #javax.swing.ImageIcon
      */
      public Icon getSmallIcon() {
            return smallIcon;
      }

      /**
       * Gets the largeIcon icon.
       *
       * @return      the icon
       * @see         #javax.swing.ImageIcon
      */
      public Icon getLargeIcon () {
            return largeIcon;
      }

      /**
       * Get a string that's likely to be used to separate this node from
       * its siblings in a GUI view.
       *
       * @return the selection name.
       */
      public String getRowLabel() {
            return toString();
      }

      /**
       * Performs an Add operation on this node
       *
       * @param       opDelegate the opDelegate
       * @param       view the policy managment view
       */
      public void addNewChild(OperationDelegate opDelegate, BackupPoliciesView view) {
            try {
                  // A parent that is not a FileCollection is only logged; nothing is added and no
                  // exception reaches the caller.
                  opDelegate.addNewChildNode((FileCollection)getParent(), view);
            } catch (ClassCastException e) {
                  errorPrintln("addNewChild(): exception casting parent of " + "FileNode to FileCollection, " + "this node = " + this);
            }
      }

      /**
       * Performs an insert operation on the indicated server FileNodes.
       *
       * @param opDelegate the opDelegate object
       * @param nodes the array of FileNode nodes to be inserted
       * @param view the policy managment view
       */
      public void insert(OperationDelegate opDelegate, BackupPolicyNode[] nodes, BackupPoliciesView view) {
            // Unlike addNewChild, a parent that is not a FileCollection throws here, as does any
            // element of nodes that is not a FileNode.
            opDelegate.insertNode((FileCollection) getParent(), castToFileNodeArray(nodes), view);
      }

      /**
       * Performs an Change operation on this node
       *
       * @param       opDelegate the opDelegate
       * @param       view the policy managment view
       */
      public void change(OperationDelegate opDelegate, BackupPoliciesView view) {
            opDelegate.changeNode(this, view);
      }

      /**
       * Performs a Delete operation on selected FileNodes
       *
       * @param opDelegate the opDelegate object
       * @param nodes the array of FileNodes to be deleted
       * @param view the policy managment view
       */
      public void delete(OperationDelegate opDelegate, BackupPolicyNode[] nodes, BackupPoliciesView view) {
            opDelegate.deleteNode(FileNode.castToFileNodeArray(nodes), view);
      }

      /**
       * Gets the selection name represented by this node.
       *
       * @return       the selection name.
       */
      public String getSelectionName() {
            return model_.getSelectionName();
      }

      /**
       * Sets the selection name for this node to the indicated value.
       *
       * @param selectionName the selection name.
      */
      public void setSelectionName(String selectionName) {
            // The model is updated first; super.setNodeString is called directly because this
            // class's setNodeString routes back here and would recurse.
            model_.setSelectionName(selectionName);
            // also set user-visible node name in tree:

            super.setNodeString(selectionName);
      }

      /**
       * Set the node string (which in this case is 
       * <code>selectionName</code>) to the value specified.
       * This method is not supposed to be called by clients if they
       * wish to change/set the selectionName. Instead, they should
       * call #setSelectionName(String) as it performs additional
       * operations on the backend model.
       *
       * @param nodeString the nodeString to set
       * @see #setSelectionName(java.lang.String)
       * @see #getNodeString
       */
      public void setNodeString(String nodeString) {
            // Tree edits go through setSelectionName so the model and the label stay in step.
            setSelectionName( nodeString);
      }

      /**
       * Get a new FileNode corresponding to the Exchange Information Store.
       *
       * @return a new FileNode object with the magic exchange information store name
       */
      public static FileNode getNewExchangeInformationStoreNode() {
            // Each call builds a new node named by the fixed constant; no instance is shared
            // between callers.
            return new FileNode(EX_INFORMATION_STORE_FILE);
      }

      /**
       * Get a new FileNode corresponding to the Exchange Directory.
       *
       * @return a new FileNode object with the magic exchange directory name
       */
      public static FileNode getNewExchangeDirectoryNode() {
            return new FileNode(EX_DIRECTORY_FILE);
      }

      /**
       * Return an array of FileNode given an array of BackupPolicyNode.
       * Throws an ArrayStoreException if an element is not a FileNode.
       *
       * @param    nodes object array of policy nodes
       * @return   object array of FileNodes
       */
      public static FileNode[] castToFileNodeArray(BackupPolicyNode[] nodes) {
            FileNode[] fileNodes = new FileNode[nodes.length];
            // System.arraycopy checks each element: the first one that is not a FileNode throws
            // ArrayStoreException, nulls are copied as nulls, and a null array throws
            // NullPointerException.
            System.arraycopy(nodes, 0, fileNodes, 0, nodes.length);

            return fileNodes;
      }
      /**
       * The MIME subtype differs from ExcludeFileNode's, so the two node kinds do not match each
       * other's import flavor.
       */
      static DataFlavor fileDataFlavor = new DataFlavor(TransferObject[].class,
            "application/vrts-bpmgmt-filenode");
      public static class FileNodeTransferObject implements TransferObject {
            String selectionName;
            public String toString() {
                  return selectionName;
            }
      }

      public DataFlavor[] getDataFlavors() {
            return new DataFlavor[] { fileDataFlavor };
      }

      public TransferObject getTransferObject() {
            FileNodeTransferObject val = new FileNodeTransferObject();
            // Only the node string travels; any other data in the model is not part of the
            // transfer.
            val.selectionName = getNodeString();
            return val;
      }
}
