/*
 * Attributes node under a server that hands most table work to its class collection. Size and
 * title come from that collection. Each table row is the first row of a ClassNode child of the
 * collection. Membership checks refresh the child list first if it is marked stale. Only
 * AttributesNode children from the same class collection may be added.
 */
package vrts.nbu.admin.policymgmt.common.node;

import java.awt.Image;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;

import vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableKey;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;

public class ServerAttributesCollection extends CompositeLeafNode
		implements DetailPanelTableSelector, PolicyTableRowCollection {

	public ServerAttributesCollection( String serverName ) {
		// The label is the attributes header for every server, since serverName is not used.
		super( TREE_HEADER_ATTRIBUTES );
	}

	@Override
	public Image getSmallImage() {
		return AttributesNode.smallImage;
	}

	@Override
	public Image getLargeImage() {
		return AttributesNode.smallImage;
	}

	@Override
	public Icon getSmallIcon() {
		return AttributesNode.icon;
	}

	@Override
	public Icon getLargeIcon() {
		return AttributesNode.largeIcon;
	}

	//
	// Implementation of PolicyTableRowCollection interfance methods.
	//

	@Override
	public int getSize() {
		return getClassCollection().getSize();
	}

	@Override
	public PolicyTableRow getRow( int row ) {
		PolicyTableRow tableRow = null;
		// Offset by one, so table row 0 reads child 1 of the class collection; a missing or
		// non-ClassNode child gives a null row.
		BackupPolicyNode child = getClassCollection().getChild( row + 1 );
		if ( child != null && child instanceof ClassNode ) {
			tableRow = ( ( ClassNode ) child ).getRow( 0 );
		}

		return tableRow;
	}

	@Override
	public boolean contains( PolicyTableRow tableRow ) {
		// Rebuilds childList when it is stale, so membership is tested against current children.
		if ( isStaleData() ) {
			refreshList();
		}

		boolean contains = false;
		if ( childList != null ) {
			contains = childList.contains( tableRow );
		}

		return contains;
	}

	@Override
	public String getTableTitle( int elementTotal, int elementSelected ) {
		return getClassCollection().getTableTitle( elementTotal, elementSelected );
	}

	@Override
	public boolean isMultipleSelectionAllowed() {
		return true;
	}

	//
	// Implementation of DetailPanelTableSelector interface methods.
	//

	@Override
	public PolicyTableKey getPolicyTableToShow() {
		return PolicyTableKey.ATTRIBUTES_TABLE;
	}

	@Override
	public Enumeration getDisplayNodes() {
		// Falls back to an empty enumeration if getting the attribute nodes throws.
		Enumeration displayNodes = new Vector().elements();

		try {
			displayNodes = getClassCollection().attributeNodes();
		} catch ( Exception e ) {}

		return displayNodes;
	}

	@Override
	public boolean canAddNode( BackupPolicyNode child ) {
		// Both conditions must hold: the child is an AttributesNode, and its class collection
		// equals this node's.
		return ( ( child instanceof AttributesNode ) && getClassCollection().equals( child.getClassCollection() ) );
	}
}
