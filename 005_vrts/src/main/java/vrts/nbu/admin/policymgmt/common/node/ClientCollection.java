package vrts.nbu.admin.policymgmt.common.node;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.StringReader;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.table.TableCellRenderer;

import vrts.common.utilities.framework.AbstractTableTransferable;
import vrts.nbu.admin.policymgmt.common.table.DialogClientListColumnModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector;
import vrts.nbu.admin.policymgmt.util.table.LazyTableValue;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableKey;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.shared.LocalizedConstants;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Tab panel node that holds the client nodes of one policy; its children are the rows of the
 * clients table.
 * @see ClientNode
 */
public class ClientCollection extends BackupPolicyTabPanelNode
		implements DetailPanelTableSelector, PolicyTableRowCollection {

	private static final String nodeName = TREE_HEADER_CLIENTS;

	public static Image smallImage = SharedUtil.getImage( URL_Gs_Clients );

	static Image largeImage = SharedUtil.getImage( URL_Gl_Clients );

	static Icon icon = new ImageIcon( smallImage );

	static Icon largeIcon = new ImageIcon( largeImage );

	/** Created on first use and reused; it reads the current children on each transfer. */
	private Transferable clientListTransferable;

	/** Gives column count, headers and view-to-model mapping for copied text. */
	private static DialogClientListColumnModel transferableColumnModel = new DialogClientListColumnModel();

	/**
	 * Constructs an empty ClientCollection.
	 */
	public ClientCollection() {
		super( nodeName );
	}

	public void addNewChild( OperationDelegate opDelegate, BackupPoliciesView view ) {
		opDelegate.addNewChildNode( this, view );
	}

	public void refresh( OperationDelegate opDelegate, BackupPoliciesView view ) {
		opDelegate.refreshNode( this, view );
	}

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

	//
	// Implementation of PolicyTableRowCollection interface methods.
	//

	public int getSize() {
		int size = 0;
		Vector childVector = getChildVectorRef();
		if ( childVector != null ) {
			size = childVector.size();
		}
		return size;
	}

	public PolicyTableRow getRow( int row ) {
		PolicyTableRow tableRow = null;
		Vector childVector = getChildVectorRef();
		if ( childVector != null ) {
			tableRow = ( PolicyTableRow ) childVector.elementAt( row );
		}
		return tableRow;
	}

	public boolean contains( PolicyTableRow tableRow ) {
		boolean contains = false;
		Vector childVector = getChildVectorRef();
		if ( childVector != null ) {
			contains = childVector.contains( tableRow );
		}
		return contains;
	}

	/**
	 * Format arguments: {0} total count, {1} policy name, {2} selected count.
	 */
	public String getTableTitle( int elementTotal, int elementSelected ) {
		return format( CLIENTS_TABLE_TITLE,
				new Object[] { Integer.valueOf( elementTotal ), getClassName(), Integer.valueOf( elementSelected ) } );
	}

	public boolean isMultipleSelectionAllowed() {
		return true;
	}

	/**
	 * Tells whether a client of this name is in the collection: first by (trimmed) name, then by
	 * a child whose address equals the address the name resolves to.
	 * @param clientName the client name to look for
	 * @return true if such a client exists
	 */
	public boolean clientExists( String clientName ) {
		boolean exists = false;
		if ( clientName != null ) {
			exists = findChildrenWithName( clientName.trim() ).hasMoreElements();
			if ( !exists ) {
				InetAddress newClientAddress = null;
				try {
					newClientAddress = InetAddress.getByName( clientName );
				} catch ( java.net.UnknownHostException e ) {
					Debug.println( e.getLocalizedMessage() );
				}
				for ( Enumeration e = children(); e.hasMoreElements(); ) {
					ClientNode node = ( ClientNode ) e.nextElement();
					InetAddress nodeAddress = node.getInetAddr();
					if ( nodeAddress != null && nodeAddress.equals( newClientAddress ) ) {
						exists = true;
						break;
					}
				}
			}
		}
		return exists;
	}

	/**
	 * @return the names of all client nodes; an empty array, never null, when there are none
	 */
	public String[] getClientNames() {
		BackupPolicyNode[] children = getChildren();
		String[] names = new String[children.length];
		for ( int i = 0; i < children.length; i++ ) {
			names[i] = children[i].toString();
		}
		return names;
	}

	/**
	 * @return the client node whose name equals clientName exactly, or null
	 */
	public ClientNode getClient( String clientName ) {
		BackupPolicyNode[] children = getChildren();
		for ( int i = 0; i < children.length; i++ ) {
			if ( children[i].toString().equals( clientName ) ) {
				return ( ClientNode ) children[i];
			}
		}
		return null;
	}

	public PolicyTableKey getPolicyTableToShow() {
		return PolicyTableKey.CLIENTS_TABLE;
	}

	/**
	 * Returns the policy tab panel self-reference enum index for this node.
	 */
	public int getTabType() {
		return CLIENT_TAB;
	}

	Transferable getChildListTransferable() {
		if ( clientListTransferable == null ) {
			clientListTransferable = new ClientListTransferable();
		}
		return clientListTransferable;
	}

	/**
	 * Exposes the children as a table for copying. The client list is read during
	 * getTransferData only.
	 */
	class ClientListTransferable extends AbstractTableTransferable {
		Vector clients;

		public Object getTransferData( DataFlavor flavor ) throws UnsupportedFlavorException, IOException {
			clients = ClientCollection.this.getChildVectorRef();
			Object data;
			if ( clients == null || clients.size() == 0 ) {
				if ( ( flavor == null ) || !flavor.equals( getDefaultTextDataFlavor() ) ) {
					throw new UnsupportedFlavorException( flavor );
				}
				StringBuilder buffer = new StringBuilder();
				buffer.append( System.lineSeparator() );
				buffer.append( getTitle() );
				buffer.append( System.lineSeparator() );
				buffer.append( System.lineSeparator() );
				buffer.append( "  " );
				buffer.append( NONE_DEFINED_LABEL );
				buffer.append( System.lineSeparator() );
				data = new StringReader( buffer.toString() );
			} else {
				data = super.getTransferData( flavor );
			}
			clients = null;
			return data;
		}

		public JComponent getFilterEditorComponent() {
			return null;
		}

		public String getTitle() {
			return SharedUtil.format( LocalizedConstants.FMT_Label, LocalizedString.TREE_HEADER_CLIENTS );
		}

		public int getColumnCount() {
			return transferableColumnModel.getNumberOfColumns();
		}

		public String getColumnName( int columnIndex ) {
			return transferableColumnModel.getColumnHeader( columnIndex );
		}

		public int getRowCount() {
			return ( clients != null ) ? clients.size() : 0;
		}

		public String getStringValueAt( int rowIndex, int columnIndex ) {
			if ( clients == null ) {
				return null;
			}
			ClientNode client = ( ClientNode ) clients.elementAt( rowIndex );
			int modelIndex = transferableColumnModel.convertViewIndexToModel( columnIndex );
			Object field = client.getDisplayValueAt( modelIndex );
			if ( field == null ) {
				return "";
			}
			if ( field instanceof LazyTableValue ) {
				TableCellRenderer tcr = ( ( LazyTableValue ) field ).getTableCellRenderer( null, false, false, rowIndex, modelIndex );
				if ( tcr instanceof PolicyTableCellRenderer ) {
					return ( ( PolicyTableCellRenderer ) tcr ).getStringValue( field );
				}
			}
			return field.toString();
		}

		public int[] getSelectedRows() {
			return new int[0];
		}
	}

	public DataFlavor[] getSupportedDataFlavorsForImport() {
		return ( new DataFlavor[] { ClientNode.clientDataFlavor } );
	}

	public boolean[] importTransferable( OperationDelegate opDelegate, BackupPoliciesView view,
			TransferObject[] importData ) {
		// Each pasted item must be a ClientNodeTransferObject; name, hardware and OS are copied.
		ClientNode[] newNodes = new ClientNode[importData.length];
		for ( int i = 0; i < importData.length; i++ ) {
			ClientNode.ClientNodeTransferObject o = ( ClientNode.ClientNodeTransferObject ) importData[i];
			ClientNode node = new ClientNode( o.getClientName() );
			node.setHardware( o.getHardware() );
			node.setOS( o.getOs() );
			newNodes[i] = node;
		}
		return opDelegate.processPasteClientNodes( this, newNodes, view );
	}
}
