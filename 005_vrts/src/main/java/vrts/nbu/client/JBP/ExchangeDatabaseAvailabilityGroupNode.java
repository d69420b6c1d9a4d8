package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

/**
 * <p>
 * ExchangeDatabaseAvailabilityGroupNode class is derived from RestoreTreeNode.
 * ExchangeDatabaseAvailabilityGroupNode is available for selection and
 * deselection.
 *
 */
public class ExchangeDatabaseAvailabilityGroupNode extends RestoreTreeNode {
	protected static ImageIcon image = null;
	static {
		try {
			image = new ImageIcon(URL_TR_DIR_EXCHANGE_DATABASE_AVAILABILITY_GRP);
		} catch (Exception e) {
		}
	}

	public ExchangeDatabaseAvailabilityGroupNode(String nodeName, RestoreTreeNodeArgSupplier argSupplier) {
		super(nodeName, -1, argSupplier);
		// The node can be selected and deselected.
		setSelectable(true);
	}

	/**
	 * Create a child tree node using this tree node as the parent, named after
	 * the display name of the given table object.
	 */
	protected SelectableTreeNode createChildNode(SelectableTableObject sto) {
		// Children are named by the table object's display name.
		return createChildNode(sto.getDisplayName());
	}

	public ImageIcon getImage() {
		return image;
	}

	/**
	 * Any nonzero selection state sets the flag, and deselecting to zero clears it.
	 */
	public void extraSelectionProcessing() {
		// Record an Exchange 2K selection whenever this node is selected.
		argSupplier.setDoingExchange2K(getSelectionState() != 0);
	}
}
