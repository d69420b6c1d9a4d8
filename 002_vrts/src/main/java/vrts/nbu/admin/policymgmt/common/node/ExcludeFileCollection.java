package vrts.nbu.admin.policymgmt.common.node;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;

import vrts.common.utilities.framework.AbstractListTransferable;
import vrts.nbu.admin.policymgmt.common.node.model.ExcludeFileNodeInfoModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableKey;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.nbu.admin.utils.LocalizedStrings;
import vrts.shared.LocalizedConstants;
import vrts.shared.utilities.SharedUtil;

/**
 * Maintains a collection of ExcludeFileNode objects. This collection of Nodes
 * is displayed in a detail panel table.
 * 
 */
public class ExcludeFileCollection extends BackupPolicyTabPanelNode implements DetailPanelTableSelector,
		PolicyTableRowCollection {

	private static final String nodeName = TREE_HEADER_EXCLUDE_SELECTIONS;
	/* Images for small and large displays */
	public static Image smallImage = SharedUtil.getImage(LocalizedStrings.URL_NAS_EXCLUDE_VOLUMES);
	/**
	 * One icon built from the small image is shared by every instance and serves as both the small
	 * and the large icon.
	 */
	static Icon icon = new ImageIcon(smallImage);
	private static Icon disabledIcon = null;

	/**
	 * Constructs a new ExcludeFileCollection container.
	 */
	public ExcludeFileCollection() {
		super(nodeName);
	}

	/**
	 * Adds a new child node to this container.
	 * 
	 * @param opDelegate
	 *            the opDelegate
	 * @param view
	 *            the policy managment view
	 */
	public void addNewChild(OperationDelegate opDelegate, BackupPoliciesView view) {
		opDelegate.addNewChildNode(this, view);
	}

	/**
	 * Refresh this collection
	 * 
	 * @param opDelegate
	 *            the opDelegate
	 * @param view
	 *            the policy managment view
	 */
	public void refresh(OperationDelegate opDelegate, BackupPoliciesView view) {
		opDelegate.refreshNode(this, view);
	}

	/**
	 * Method to Browse and Add new child nodes to this collection.
	 * 
	 * @param opDelegate
	 *            the opDelegate
	 * @param view
	 *            the policy managment view
	 */
	public void browseNAddNewChild(OperationDelegate opDelegate, BackupPoliciesView view) {
		opDelegate.browseAddNewChildNode(this, view);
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
		// The collection has a single image, so the large image is the same object as the small
		// one.
		return smallImage;
	}

	/**
	 * Gets the smallIcon icon.
	 * 
	 * @return the icon
	 * @see #javax.swing.ImageIcon
	 */
	public Icon getSmallIcon() {
		return icon;
	}

	/**
	 * Gets the largeIcon icon.
	 * 
	 * @return the icon
	 * @see #javax.swing.ImageIcon
	 */
	public Icon getLargeIcon() {
		return icon;
	}

	/**
	 * Get the disabled icon for this node
	 * 
	 * @return the disabled icon for this node
	 * @see #javax.swing.ImageIcon#getDisabledIcon
	 */
	static Icon getDisabledIcon() {
		// Built on the first call and then kept in a static field, so all collections share one
		// disabled icon.
		if (disabledIcon == null) {
			disabledIcon = createDisabledIcon(smallImage);
		}
		return disabledIcon;
	}

	/**
	 * Gets the number of selections in this selection collection.
	 * 
	 * @return the number of selections in this selection collection.
	 */
	public int getSize() {
		// Zero when no child vector exists yet, so an empty collection does not throw here.
		int size = 0;
		Vector childVector = getChildVectorRef();

		if (childVector != null) {
			size = childVector.size();
		}
		return size;
	}

	// implements PolicyTableRowCollection
	/**
	 * Gets the PolicyTableRow found at the indicated position in the parent
	 * collection. Index values start at 0 and match the index values generated
	 * when iterating over the collection's child nodes. Use getSize() to find
	 * out how many elements are in the collection.
	 * 
	 * @param row
	 *            The index of the PolicyTableRow to retrieve.
	 */
	public PolicyTableRow getRow(int row) {
		PolicyTableRow tableRow = null;
		Vector childVector = getChildVectorRef();

		// Returns null when there is no child vector; otherwise an index outside 0..getSize()-1
		// throws from Vector.elementAt, and a child that is not a PolicyTableRow fails the cast.
		if (childVector != null) {
			tableRow = (PolicyTableRow) childVector.elementAt(row);
		}
		return tableRow;
	}

	/**
	 * Returns true iff this collection contains the indicated PolicyTableRow.
	 */
	public boolean contains(PolicyTableRow tableRow) {
		boolean contains = false;
		Vector childVector = getChildVectorRef();

		if (childVector != null) {
			contains = childVector.contains(tableRow);
		}
		return contains;
	}

	// implements DetailPanelTableSelector interface
	/**
	 * Gets the title of this table for the given element counts.
	 * 
	 * @return the title of this table
	 */
	public String getTableTitle(int elementTotal, int elementSelected) {
		// The arguments are total, class name, selected, in the order the title format expects;
		// for 5 rows with 2 selected they are {5, className, 2}.
		return format(EXCLUDE_SELECTIONS_TABLE_TITLE, new Object[] { new Integer(elementTotal), getClassName(),
				new Integer(elementSelected) });
	}

	/**
	 * Returns true iff multiple elements may be selected in the detail panel
	 * table at the same time; otherwise, returns false.
	 */
	public boolean isMultipleSelectionAllowed() {
		return true;
	}

	/**
	 * Gets the type of policy table to show when this selector is selected.
	 * This will indicate the type of table columns and editors to be used. The
	 * data from getChildNodes() will be used to populate the table.
	 * 
	 * @return PolicyTableKey.NAS_EXCLUDE_SELECTIONS_TABLE
	 */
	public PolicyTableKey getPolicyTableToShow() {
		return PolicyTableKey.NAS_EXCLUDE_SELECTIONS_TABLE;
	}

	/**
	 * Get the tab type of this node.
	 * 
	 * @return the tab type of this node
	 */
	public int getTabType() {
		return 4;
	}

	private Transferable fileListTransferable;

	/**
	 * Created once per collection and reused; it reads the children afresh on each transfer
	 * instead of keeping a copy.
	 */
	Transferable getChildListTransferable() {
		if (fileListTransferable == null) {
			fileListTransferable = new FileListTransferable();
		}
		return fileListTransferable;
	}

	class FileListTransferable extends AbstractListTransferable {
		Vector files;

		public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
			// The child vector is visible to getSize and getStringElementAt only while the
			// superclass builds the data; at any other time the inner getSize reports 0.
			files = getChildVectorRef();
			Object data = super.getTransferData(flavor);
			files = null; // don't really need to keep this reference
			return data;
		}

		public JComponent getFilterEditorComponent() {
			return null;
		}

		public String getTitle() {
			StringBuilder title = new StringBuilder(SharedUtil.format(LocalizedConstants.FMT_Label,
					LocalizedString.TREE_HEADER_SELECTIONS));
			// This getSize is the inner class's own, so outside getTransferData it is 0 and the
			// title gets a blank line and an indented none-defined line.
			if (getSize() == 0) {
				// create a multi-line title with
				// the "none defined" line
				title.append(java.lang.System.lineSeparator());
				title.append(java.lang.System.lineSeparator());
				title.append("  ");
				title.append(LocalizedString.NONE_DEFINED_LABEL);
			}
			return title.toString();
		}

		public int getSize() {
			if (files != null)
				return files.size();
			else
				return 0;
		}

		public String getStringElementAt(int index) {
			// Needs files to be set, which holds only during getTransferData; each entry is the
			// child's toString.
			return files.elementAt(index).toString();
		}

		public int[] getSelectedIndices() {
			// no current selections in the model
			return null;
		}
	}

	/**
	 * This method will return an ArrayList which contains the list of selected
	 * selections in the ExcludeFileCollection
	 */
	public ArrayList<String> getSelectedFiles() {
		ArrayList<String> selectedList = new ArrayList<String>();
		BackupPolicyNode[] children = getChildren(); // get the list of nodes
		ExcludeFileNode tempFileNode = null;
		for (int i = 0; i < children.length; i++) {
			tempFileNode = null;
			// Children of other types are skipped; each exclude node's model must be an
			// ExcludeFileNodeInfoModel or the cast throws.
			if (children[i] instanceof ExcludeFileNode) {
				tempFileNode = (ExcludeFileNode)children[i];
				selectedList.add(((ExcludeFileNodeInfoModel) (tempFileNode.getModel())).getSelectionName());
			}
		}
		selectedList.trimToSize();
		return selectedList;
	}
 
	// implements TransferableNode.
	public DataFlavor[] getSupportedDataFlavorsForImport() {
		// Only the exclude-node flavor is accepted, so data carrying the plain file-node MIME type
		// is not imported here.
		return new DataFlavor[] { ExcludeFileNode.fileDataFlavor };
	}

	// implements TransferableNode
	public boolean[] importTransferable(OperationDelegate opDelegate, BackupPoliciesView view, TransferObject[] importData) {
		ExcludeFileNode[] newNodes;
		newNodes = new ExcludeFileNode[importData.length];
		for (int i = 0; i < importData.length; i++) {
			// Every element must be an ExcludeFileNode.FileNodeTransferObject; only its selection
			// name reaches the new node.
			ExcludeFileNode.FileNodeTransferObject o = (ExcludeFileNode.FileNodeTransferObject) importData[i];
			ExcludeFileNode node = new ExcludeFileNode(o.selectionName);
			newNodes[i] = node;
		}
		// One result covers the whole batch, whatever the number of imported items.
		return new boolean[] { opDelegate.processPasteExcludeFileNodes(this, newNodes, view) };
	}

}
