/*
 * Wraps one Oracle instance record in a policy tree node that also acts as a table row and a
 * data-transfer source. Each getter and setter for name, database, state, host, OS, Oracle home,
 * instance group and registration time forwards to model_, and of these setters only
 * setInstanceName also rebuilds the node string. Table code reads cells through getDisplayValueAt,
 * which turns model values into CollatableString or Date objects, and sorts through compareTo
 * using the static renderers. Adding or removing the node marks the server instances collection
 * stale before the tree itself changes.
 */
package vrts.nbu.admin.policymgmt.common.node;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.text.CollationKey;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceNodeModel;
import vrts.nbu.admin.policymgmt.common.table.OracleInstanceAndDatabaseListColumnModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.nbu.admin.policymgmt.util.TransferableNode;
import vrts.nbu.admin.policymgmt.util.table.LazyTableValue;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.SharedUtil;

public class OracleInstanceNode extends BackupPolicyEndNode
		implements TransferableNode, LazyTableValue, PolicyTableRow {

	/**
	 * Holds all instance data for this node. The constructors never leave it null, and setModel
	 * rejects null.
	 */
	private OracleInstanceNodeModel model_;

	/**
	 * Cached label returned by getNodeString; it is kept in step with the superclass through both
	 * setNodeString overloads.
	 */
	private String nodeString_;

	private static Image smallImage = SharedUtil.getImage( URL_Oracle_Instance );

	private static Image largeImage = SharedUtil.getImage( URL_Oracle_Instance );

	private static Icon smallIcon = new ImageIcon( smallImage );

	private static Icon largeIcon = new ImageIcon( largeImage );

	/**
	 * Flavor listed by getDataFlavors; the transfer data it describes is an array of
	 * TransferObject.
	 */
	static DataFlavor instanceDataFlavor = new DataFlavor( TransferObject[].class,
			"application/vrts-bpmgmt-oracleInstanceNode" );

	/**
	 * One slot per column of the instance/database list. Only the first column's renderer is
	 * assigned in this block, and both compareTo and getTableCellRenderer index this array by
	 * column.
	 */
	private final static TableCellRenderer[] renderers = new TableCellRenderer[OracleInstanceAndDatabaseListColumnModel.NUMBER_OF_COLUMNS];
	static {
		renderers[0] = new PolicyTableCellRenderer() {
			public String getStringValue( Object tableCellValue ) {
				// Joins instance, host and database with no separator, so "orcl", "h1" and "PROD"
				// give "orclh1PROD"; this order differs from the node string's order.
				return ( ( OracleInstanceNode ) tableCellValue ).getInstanceName()
						+ ( ( OracleInstanceNode ) tableCellValue ).getHost()
						+ ( ( OracleInstanceNode ) tableCellValue ).getDatabaseName();
			}

			// Orders rows by each node's class-name collation key, not by the text built above;
			// when compareTo throws NullPointerException, the pair is reported as equal.
			public int compare( Object o1, Object o2 ) {
				CollationKey key1 = ( ( BackupPolicyNode ) o1 ).getClassNameCollationKey();
				CollationKey key2 = ( ( BackupPolicyNode ) o2 ).getClassNameCollationKey();
				int ret;
				try {
					ret = key1.compareTo( key2 );
				} catch ( NullPointerException ex ) {
					// Need to handle this error gracefully,
					// Since the collation key is not initailized properly in the "getClassNameCollationKey" method.
					// Hence exception is thrown from "compareTo"
					// Return a zero in this case. Its better than showing a NPE 
					ret = 0;
				}
				return ( ret );
			}
		};
	}

	public static final String BLANK_STRING = "";

	/**
	 * Starts from a default model, then sets the name, which also builds the node string from the
	 * default model's database and host.
	 */
	public OracleInstanceNode( String instanceName ) {
		super();
		model_ = createOracleInstanceNodeModel();
		setInstanceName( instanceName );
	}

	/**
	 * A null model is replaced by a default one, so model_ is set before setInstanceName reads
	 * from it.
	 */
	public OracleInstanceNode( OracleInstanceNodeModel model ) {
		super();
		if ( model == null )
			model_ = createOracleInstanceNodeModel();
		else
			model_ = model;
		setInstanceName( model_.getInstanceName() );
	}

	public OracleInstanceNode( OracleInstanceInfo info ) {
		super();
		model_ = new OracleInstanceNodeInfoModel( info );
		setInstanceName( model_.getInstanceName() );
	}

	protected OracleInstanceNodeModel createOracleInstanceNodeModel() {
		return new OracleInstanceNodeInfoModel();
	}

	public OracleInstanceNodeModel getModel() {
		return model_;
	}

	/**
	 * Unlike the constructor, this rejects null instead of substituting a default model; it does
	 * not rebuild the node string.
	 */
	public void setModel( OracleInstanceNodeModel model ) {
		if ( model == null )
			throw new NullPointerException( "OracleInstanceNodeModel cannot be null." );
		else
			model_ = model;
	}

	public Image getSmallImage() {
		return smallImage;
	}

	public Image getLargeImage() {
		return largeImage;
	}

	public Icon getSmallIcon() {
		return smallIcon;
	}

	public Icon getLargeIcon() {
		return largeIcon;
	}

	@Override
	public String getNodeString() {
		return nodeString_;
	}

	/**
	 * Builds "instance database host" with single spaces, e.g. "orcl PROD h1"; a null part shows
	 * as the text null through string concatenation.
	 */
	public void setNodeString( String instanceName, String databaseName, String host ) {
		this.nodeString_ = instanceName + " " + databaseName + " " + host;
		super.setNodeString( nodeString_ );
	}

	public void setNodeString( String instanceName ) {
		this.nodeString_ = instanceName;
		super.setNodeString( nodeString_ );
	}

	public String getInstanceName() {
		return model_.getInstanceName();
	}

	/**
	 * Writes the name to the model first, so the rebuilt node string uses the new name along with
	 * the model's current database and host. setDatabaseName and setHost do not rebuild it.
	 */
	public void setInstanceName( String instanceName ) {
		model_.setInstanceName( instanceName );
		setNodeString( instanceName, model_.getDatabaseName(), model_.getHost() );
	}

	public String getDatabaseName() {
		return model_.getDatabaseName();
	}

	public void setDatabaseName( String databaseName ) {
		model_.setDatabaseName( databaseName );
	}

	public String getState() {
		return model_.getState();
	}

	public void setState( int state ) {
		model_.setState( state );
	}

	public String getHost() {
		return model_.getHost();
	}

	public void setHost( String host ) {
		model_.setHost( host );
	}

	public String getOsType() {
		return model_.getOsType();
	}

	public void setOsType( int osType ) {
		model_.setOsType( osType );
	}

	public String getOracleHome() {
		return model_.getOracleHome();
	}

	public void setOracleHome( String oracleHome ) {
		model_.setOracleHome( oracleHome );
	}

	public String getInstanceGroup() {
		return model_.getInstanceGroup();
	}

	public void setInstanceGroup( String instanceGroup ) {
		model_.setInstanceGroup( instanceGroup );
	}

	public long getRegistered() {
		return model_.getRegistered();
	}

	public void setRegistered( long registered ) {
		model_.setRegistered( registered );
	}

	/**
	 * Marks the parent's server instances collection stale before attaching, so its cached
	 * contents get rebuilt; a parent without one is attached with no marking.
	 */
	public void addToParent( BackupPolicyParentNode parent ) {
		// Mark the server instances collection as stale data.
		ServerInstanceCollection composite = parent.getServerInstancesCollection();
		if ( composite != null ) {
			composite.setStaleData( true );
		}
		super.addToParent( parent );
	}

	public void addToParentBefore( BackupPolicyParentNode parent, BackupPolicyNode sibling ) {
		// Mark the server instances collection as stale data.
		ServerInstanceCollection composite = parent.getServerInstancesCollection();
		if ( composite != null ) {
			composite.setStaleData( true );
		}
		super.addToParentBefore( parent, sibling );
	}

	/**
	 * The collection is looked up on this node before super.removeFromParent detaches it.
	 */
	public void removeFromParent() {
		// Mark the server instances collection as stale data.
		ServerInstanceCollection composite = getServerInstancesCollection();
		if ( composite != null ) {
			composite.setStaleData( true );
		}
		super.removeFromParent();
	}

	/**
	 * Maps a column index to a cell value. Columns 0 to 6 give text, column 7 gives the
	 * registration time as a Date, and any other index returns the node itself.
	 */
	public Object getDisplayValueAt( int modelIndex ) {
		Object displayValue;
		switch ( modelIndex ) {
		case 0: {
			Object temp = getCollatableInstanceName();
			// Turns each "%20" into a space for display, e.g. "my%20inst" becomes "my inst"; the
			// pattern has no regex metacharacters.
			displayValue = temp.toString().replaceAll( "%20", " " );
			break;
		}
		case 1: {
			displayValue = getCollatableDatabaseName();
			break;
		}
		case 2: {
			displayValue = getCollatableState();
			break;
		}
		case 3: {
			displayValue = getCollatableHost();
			break;
		}
		case 4: {
			displayValue = getCollatableOS();
			break;
		}
		case 5: {
			displayValue = getCollatableOracleHome();
			break;
		}
		case 6: {
			displayValue = getCollatableInstanceGroup();
			break;
		}
		case 7: {
			long lgValue = getRegistered();
			// Zero or a negative value yields null, which gives an empty cell instead of a date
			// near the epoch.
			displayValue = ( lgValue > 0 ? new Date( lgValue ) : null );
			break;
		}
		default: {
			displayValue = this;
		}
		}
		return displayValue;
	}

	/**
	 * Returns the input unchanged, or BLANK_STRING when it is null, so each CollatableString below
	 * receives a non-null string.
	 */
	private String getValidString( String inputValue ) {
		String retString = BLANK_STRING;
		if ( null != inputValue && inputValue.length() >= 0 )
			retString = inputValue;
		return retString;
	}

	public CollatableString getCollatableDatabaseName() {
		return ( new CollatableString( getValidString( getDatabaseName() ) ) );
	}

	public CollatableString getCollatableInstanceName() {
		return ( new CollatableString( getValidString( getInstanceName() ) ) );
	}

	public CollatableString getCollatableState() {
		return ( new CollatableString( getValidString( getState() ) ) );
	}

	public CollatableString getCollatableHost() {
		return ( new CollatableString( getValidString( getHost() ) ) );
	}

	public CollatableString getCollatableOS() {
		// Concatenating the int with "" gives its decimal text, so this value is never null.
		return ( new CollatableString( getValidString( "" + getOsType() ) ) );
	}

	public CollatableString getCollatableOracleHome() {
		return ( new CollatableString( getValidString( getOracleHome() ) ) );
	}

	public CollatableString getCollatableInstanceGroup() {
		return ( new CollatableString( getValidString( getInstanceGroup() ) ) );
	}

	/**
	 * Sorts by the renderer for the given column; the column index must fall within the renderers
	 * array.
	 */
	public int compareTo( JTable table, Object otherObject, int columnIndex ) {
		return ( BackupPoliciesUtil.compareTableRowObjects( table, renderers[columnIndex], this, otherObject ) );
	}

	@Override
	public String getRowLabel() {
		return toString();
	}

	/**
	 * Returns the same shared renderer for every row of a column; selection and focus do not
	 * affect which renderer is chosen.
	 */
	@Override
	public TableCellRenderer getTableCellRenderer( JTable table, boolean isSelected, boolean hasFocus, int row,
			int col ) {
		return ( renderers[col] );
	}

	/**
	 * New instances are added to the parent collection, so the parent must be an
	 * OracleInstanceCollection; otherwise an error is logged and nothing is added.
	 */
	public void addNewChild( OperationDelegate opDelegate, BackupPoliciesView view ) {
		try {
			opDelegate.addNewChildNode( ( OracleInstanceCollection ) getParent(), view );
		} catch ( ClassCastException e ) {
			errorPrintln(
					"addNewChild(): " + "exception casting parent of InstanceNode to InstanceCollection, " + "this node = " + this );
		}
	}

	public void change( OperationDelegate opDelegate, BackupPoliciesView view ) {
		opDelegate.changeNode( this, view );
	}

	public void delete( OperationDelegate opDelegate, BackupPolicyNode[] nodes, BackupPoliciesView view ) {
		opDelegate.deleteNode( castNodeArray( nodes ), view );
	}

	public void changeProperties( OperationDelegate opDelegate, BackupPoliciesView view ) {
		opDelegate.changeNodeProperties( this, view );
	}

	/**
	 * Copies into a typed array of equal length; System.arraycopy throws ArrayStoreException if
	 * any element is not an OracleInstanceNode.
	 */
	public static OracleInstanceNode[] castNodeArray( BackupPolicyNode[] nodes ) {
		OracleInstanceNode[] instanceNodes = new OracleInstanceNode[nodes.length];
		System.arraycopy( nodes, 0, instanceNodes, 0, nodes.length );
		return instanceNodes;
	}

	public DataFlavor[] getDataFlavors() {
		return new DataFlavor[] { instanceDataFlavor };
	}

	/**
	 * Uses the model's info object as the payload for transfer and paste.
	 */
	@Override
	public TransferObject getTransferObject() {
		return model_.getInfo();
	}

	/**
	 * Copies the model, so the new node does not share model_ with this one.
	 */
	protected Object clone() {

		OracleInstanceNodeModel newModel = ( OracleInstanceNodeModel ) model_.clone();
		OracleInstanceNode newClient = new OracleInstanceNode( newModel );
		newClient.setModel( newModel );

		return newClient;
	}

}
