package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

/**
 * <p>
 * ExchangeDAGNode class is derived from RestoreTreeNode. ExchangeDAGNode is
 * available for selection and deselection.
 *
 */
public class ExchangeDAGNode extends RestoreTreeNode {
	protected static ImageIcon image = null;
	static {
		try {
			image = new ImageIcon(URL_TR_DIR_EXCHANGE_DAG);
		} catch (Exception e) {
		}
	}

	public ExchangeDAGNode(String nodeName, RestoreTreeNodeArgSupplier argSupplier) {
		// The node can be selected and deselected.
		super(nodeName, -1, argSupplier);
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
}
