package vrts.nbu.admin.policymgmt.common.node;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import vrts.nbu.admin.icache.misc.dto.ExcludeSelectionInfo;
import vrts.nbu.admin.policymgmt.common.node.model.ExcludeFileNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.FileNodeModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.nbu.admin.policymgmt.util.TransferableNode;
import vrts.nbu.admin.policymgmt.util.table.LazyTableValue;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.shared.utilities.SharedUtil;

/**
 * Maintains information about an exclude selection. ExcludeFileNodes are
 * objects for Directories and files.
 * 
 */
public class ExcludeFileNode extends BackupPolicyEndNode implements LazyTableValue, PolicyTableRow,
		TransferableNode {

	/**
	 * Never null once a constructor has run: every constructor assigns it and setFileNodeModel
	 * rejects null.
	 */
	private FileNodeModel model_;

	private static Image smallImage = SharedUtil.getImage(URL_Gs_File);
	private static Image largeImage = SharedUtil.getImage(URL_Gl_File);
	private static Icon smallIcon = new ImageIcon(smallImage);
	private static Icon largeIcon = new ImageIcon(largeImage);

	/**
	 * Slot 0, the name column, stays null; slot 1 holds the class-name renderer. A column index of
	 * 2 or more throws in compareTo and getTableCellRenderer.
	 */
	private static final TableCellRenderer[] renderers = new TableCellRenderer[2];
	static {
		renderers[1] = new ClassNameTableCellRenderer();
	}

	/**
	 * Constructs a new ExcludeFileNode used to represent an exclude
	 * selection.
	 * 
	 * @param selectionName
	 *            the name of the file selection.
	 */
	public ExcludeFileNode(String selectionName) {
		super();
		// The model must exist before setSelectionName, which writes into it. createFileNodeModel
		// is overridable and runs during construction, before subclass fields are initialized.
		model_ = createFileNodeModel();
		setSelectionName(selectionName);
	}

	/**
	 * Constructs a new ExcludeFileNode using the given FileNodeModel used to
	 * represent an exclude selection.
	 * 
	 * @param model
	 *            the model that provides storage of the data for this node
	 */
	public ExcludeFileNode(FileNodeModel model) {
		if (model == null) {
			model_ = createFileNodeModel();
		} else {
			model_ = model;
		}
		// Re-applying the model's own name brings the tree label in line with the model.
		setSelectionName(model_.getSelectionName());
	}

	/**
	 * Constructs a new ExcludeFileNode using the given ExcludeSelectionInfo
	 * used to represent an exclude selection.
	 * 
	 * @param info
	 *            the DTO that holds the data for this node
	 */
	public ExcludeFileNode(ExcludeSelectionInfo info) {
		// Always an ExcludeFileNodeInfoModel here; createFileNodeModel is not consulted.
		model_ = new ExcludeFileNodeInfoModel(info);
		setSelectionName(model_.getSelectionName());
	}

	/**
	 * Create a new FileNodeModel used to store the data for this kind of node.
	 * By default, an ExcludeFileNodeInfoModel instance is returned. This
	 * method must be overridden if another FileNodeModel implementation is to
	 * be used.
	 * 
	 * @return the FileNodeModel for this node.
	 */
	protected FileNodeModel createFileNodeModel() {
		return new ExcludeFileNodeInfoModel();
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
	 * @param model
	 *            the non-null model to set.
	 * @throws NullPointerException
	 *             if the provided model is null.
	 */
	public void setFileNodeModel(FileNodeModel model) {
		if (model == null)
			throw new NullPointerException("FileNodeModel cannot be null");
		// Only the model is replaced; the tree label keeps its previous string until
		// setSelectionName is called.
		model_ = model;
	}

	/**
	 * Gets the smallImage icon.
	 * 
	 * @return the smallImage
	 * @see #java.awt.Image
	 */
	public Image getSmallImage() {
		return smallImage;
	}

	/**
	 * Gets the largeImage icon.
	 * 
	 * @return the largeImage
	 * @see #java.awt.Image
	 */
	public Image getLargeImage() {
		return largeImage;
	}

	/**
	 * Adds this node to the parent and indicates that the
	 * ServerExcludeFileCollection needs to be healed.
	 * 
	 * @see vrts.nbu.admin.policymgmt.common.node.ServerExcludeFileCollection#setStaleData(boolean)
	 */
	public void addToParent(BackupPolicyParentNode parent) {
		// The server exclude collection is found through the new parent and flagged stale before
		// the node is attached.
		ServerExcludeFileCollection composite = parent.getServerExcludeFileCollection();
		if (composite != null) {
			composite.setStaleData(true);
		}
		super.addToParent(parent);
	}

	/**
	 * Adds this node to the parent and indicates that the
	 * ServerExcludeFileCollection needs to be healed.
	 * 
	 * @see vrts.nbu.admin.policymgmt.common.node.ServerExcludeFileCollection#setStaleData(boolean)
	 */
	public void addToParentBefore(BackupPolicyParentNode parent, BackupPolicyNode sibling) {
		ServerExcludeFileCollection composite = parent.getServerExcludeFileCollection();
		if (composite != null) {
			composite.setStaleData(true);
		}
		super.addToParentBefore(parent, sibling);
	}

	/**
	 * Removes this node from the parent and indicates that the
	 * ServerExcludeFileCollection needs to be healed.
	 * 
	 * @see vrts.nbu.admin.policymgmt.common.node.ServerExcludeFileCollection#setStaleData(boolean)
	 */
	public void removeFromParent() {
		// The lookup runs before super.removeFromParent, while this node is still attached.
		ServerExcludeFileCollection composite = getServerExcludeFileCollection();
		if (composite != null) {
			composite.setStaleData(true);
		}
		super.removeFromParent();
	}

	// implements LazyTableValue
	/**
	 * Compare the specified Object o to this Node. Returns a negative integer,
	 * zero, or a positive integer as this object is less than, equal to, or
	 * greater than the specified object.
	 * 
	 * @param table
	 *            the table in which we're sorting.
	 * @param o
	 *            the object to compare with this object for order.
	 * @param column
	 *            index of column to use for comparison.
	 * @return negative integer, zero, or a positive integer as this object is
	 *         less than, equal to, or greater than the specified object.
	 */
	public int compareTo(JTable table, Object o, int column) {
		// The column picks the renderer passed to the comparison; column 0 passes null.
		return BackupPoliciesUtil.compareTableRowObjects(table, renderers[column], this, o);
	}

	/**
	 * Get a special tablecell renderer to be used to render this node.
	 * 
	 * @param table
	 *            the table being drawn
	 * @param isSelected
	 *            true if the row is currently selected
	 * @param hasFocus
	 *            true if the row has focus
	 * @param row
	 *            the row index
	 * @param col
	 *            the column index
	 * @return the TableCellRenderer for the given column.
	 */
	public TableCellRenderer getTableCellRenderer(JTable table, boolean isSelected, boolean hasFocus, int row, int col) {
		return renderers[col];
	}

	/**
	 * Get the current display string or object for this lazy node using the
	 * fastest method available. This method is intended for use when displaying
	 * information in a table or image + text format.
	 * 
	 * @param columnIndex
	 *            (0=name, 1=class)
	 * @return the display value for the given column.
	 */
	public Object getDisplayValueAt(int columnIndex) {
		Object displayValue;
		switch (columnIndex) {
		case 0:
			displayValue = (Object) getCollatableNodeString();
			// dynamic node strings not implemented
			break;
		default:
			// Every column other than 0 returns the node itself, which the class-name renderer in
			// slot 1 draws.
			displayValue = (Object) this;
			break;
		}
		return displayValue;
	}

	/**
	 * Gets the smallIcon icon.
	 * 
	 * @return the icon
	 * @see #javax.swing.ImageIcon
	 */
	public Icon getSmallIcon() {
		return smallIcon;
	}

	/**
	 * Gets the largeIcon icon.
	 * 
	 * @return the icon
	 * @see #javax.swing.ImageIcon
	 */
	public Icon getLargeIcon() {
		return largeIcon;
	}

	/**
	 * Get a string that's likely to be used to separate this node from its
	 * siblings in a GUI view.
	 * 
	 * @return the selection name.
	 */
	public String getRowLabel() {
		return toString();
	}

	/**
	 * Performs an Add operation on this node
	 * 
	 * @param opDelegate
	 *            the opDelegate
	 * @param view
	 *            the policy managment view
	 */
	public void addNewChild(OperationDelegate opDelegate, BackupPoliciesView view) {
		try {
			// A parent that is not an ExcludeFileCollection is only logged; nothing is added and
			// no exception reaches the caller.
			opDelegate.addNewChildNode((ExcludeFileCollection) getParent(), view);
		} catch (ClassCastException e) {
			errorPrintln("addNewChild(): exception casting parent of " + "ExcludeFileNode to ExcludeFileCollection, " + "this node = " + this);
		}
	}

	/**
	 * Performs an Change operation on this node
	 * 
	 * @param opDelegate
	 *            the opDelegate
	 * @param view
	 *            the policy managment view
	 */
	public void change(OperationDelegate opDelegate, BackupPoliciesView view) {
		opDelegate.changeNode(this, view);
	}

	/**
	 * Performs a Delete operation on selected ExcludeFileNodes
	 * 
	 * @param opDelegate
	 *            the opDelegate object
	 * @param nodes
	 *            the array of ExcludeFileNodes to be deleted
	 * @param view
	 *            the policy managment view
	 */
	public void delete(OperationDelegate opDelegate, BackupPolicyNode[] nodes, BackupPoliciesView view) {
		opDelegate.deleteNode(ExcludeFileNode.castToFileNodeArray(nodes), view);
	}

	/**
	 * Gets the selection name represented by this node.
	 * 
	 * @return the selection name.
	 */
	public String getSelectionName() {
		return model_.getSelectionName();
	}

	/**
	 * Sets the selection name for this node to the indicated value.
	 * 
	 * @param selectionName
	 *            the selection name.
	 */
	public void setSelectionName(String selectionName) {
		// The model is updated first; super.setNodeString is called directly because this class's
		// setNodeString routes back here and would recurse.
		model_.setSelectionName(selectionName);
		// also set user-visible node name in tree:

		super.setNodeString(selectionName);
	}

	/**
	 * Set the node string (which in this case is <code>selectionName</code>) to
	 * the value specified. This method is not supposed to be called by clients
	 * if they wish to change/set the selectionName. Instead, they should call
	 * #setSelectionName(String) as it performs additional operations on the
	 * backend model.
	 * 
	 * @param nodeString
	 *            the nodeString to set
	 * @see #setSelectionName(java.lang.String)
	 * @see #getNodeString
	 */
	public void setNodeString(String nodeString) {
		// Tree edits go through setSelectionName so the model and the label stay in step.
		setSelectionName(nodeString);
	}

	/**
	 * Return an array of ExcludeFileNode given an array of BackupPolicyNode.
	 * Throws an ArrayStoreException if an element is not an ExcludeFileNode.
	 * 
	 * @param nodes
	 *            object array of policy nodes
	 * @return object array of ExcludeFileNodes
	 */
	public static ExcludeFileNode[] castToFileNodeArray(BackupPolicyNode[] nodes) {
		// System.arraycopy checks each element: the first one that is not an ExcludeFileNode
		// throws ArrayStoreException, nulls are copied as nulls, and a null array throws
		// NullPointerException.
		ExcludeFileNode[] fileNodes = new ExcludeFileNode[nodes.length];
		System.arraycopy(nodes, 0, fileNodes, 0, nodes.length);
		return fileNodes;
	}

	/**
	 * The MIME subtype differs from FileNode's, so exclude nodes and plain file nodes do not match
	 * each other's import flavor.
	 */
	static DataFlavor fileDataFlavor = new DataFlavor(TransferObject[].class, "application/vrts-bpmgmt-excludefilenode");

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
		// Only the node string travels; on import the node gets a fresh model holding just that
		// name.
		val.selectionName = getNodeString();
		return val;
	}
}
