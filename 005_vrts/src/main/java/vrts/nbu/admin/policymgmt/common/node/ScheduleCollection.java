/*
 * Tree node for a policy's schedules that also supplies the schedule table's rows. Rows, size and
 * membership are read directly from the child vector, and each query treats a null vector as an
 * empty list. Export builds a multi-part transferable: a title block followed by each schedule's
 * own transferable. Import turns ScheduleInfo objects into ScheduleNode objects and gives them to
 * the operation delegate, which decides what is pasted.
 */
package vrts.nbu.admin.policymgmt.common.node;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.framework.MultiExportTransferable;
import vrts.common.utilities.framework.StringExportTransferable;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableKey;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.shared.utilities.SharedUtil;

/*
 *  Holds the list of ScheduleNode objects belonging to a policy.
 */
public class ScheduleCollection extends BackupPolicyTabPanelNode
		implements DetailPanelTableSelector, PolicyTableRowCollection {

	/**
	 * Header text, passed to the superclass as this node's name.
	 */
	static final String nodeName = TREE_HEADER_SCHEDULES;

	public static Image smallImage = SharedUtil.getImage( URL_Gs_Schedules );

	static Image largeImage = SharedUtil.getImage( URL_Gl_Schedules );

	static Icon icon = new ImageIcon( smallImage );

	static Icon largeIcon = new ImageIcon( largeImage );

	/**
	 * Created on first request by getDisabledIcon and reused after that.
	 */
	private static Icon disabledIcon = null;

	public ScheduleCollection() {
		super( nodeName );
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

	static Icon getDisabledIcon() {
		if ( disabledIcon == null ) {
			disabledIcon = createDisabledIcon( smallImage );
		}

		return disabledIcon;
	}

	//
	// Implementation of PolicyTableRowCollection interface methods.
	//

	public int getSize() {
		// A missing child vector counts as zero rows.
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
			// An index outside the vector throws ArrayIndexOutOfBoundsException; a null vector
			// gives a null row.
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

	public String getTableTitle( int elementTotal, int elementSelected ) {
		// Format arguments, in order: total row count, the policy's class name, and selected row
		// count.
		return format( SCHEDULES_TABLE_TITLE,
				new Object[] { new Integer( elementTotal ), getClassName(), new Integer( elementSelected ) } );
	}

	public boolean isMultipleSelectionAllowed() {
		return true;
	}

	public void addNewChild( OperationDelegate opDelegate, BackupPoliciesView view ) {
		opDelegate.addNewChildNode( this, view );
	}

	public void refresh( OperationDelegate opDelegate, BackupPoliciesView view ) {
		opDelegate.refreshNode( this, view );
	}

	public String[] getAutomaticBackupScheduleNames() {
		// Stays empty when no schedule is automatic, so callers get a zero-length array, not null.
		String[] names = new String[0];
		Vector v = new Vector();
		BackupPolicyNode[] children = getChildren();

		for ( int i = 0; i < children.length; i++ ) {
			// Every child is cast to ScheduleNode; a child of any other type throws
			// ClassCastException.
			ScheduleNode node = ( ScheduleNode ) children[i];
			if ( node.isAutomatic() ) {
				v.addElement( node.toString() );
			}
		}

		if ( v.size() > 0 ) {
			names = new String[v.size()];
			v.copyInto( names );
		}

		return ( names );
	}

	public ArrayList<String> getBackupScheduleNames() {
		ArrayList<String> v = new ArrayList<String>();
		BackupPolicyNode[] children = getChildren();

		for ( int i = 0; i < children.length; i++ ) {
			ScheduleNode node = ( ScheduleNode ) children[i];
			v.add( node.toString() );
		}

		return ( v );
	}

	/**
	 * Returns the first child whose toString equals the argument exactly, or null when none
	 * matches.
	 */
	public ScheduleNode getBackupSchedule( String clientName ) {
		BackupPolicyNode[] children = getChildren();

		for ( int i = 0; i < children.length; i++ ) {
			if ( children[i].toString().equals( clientName ) ) {
				return ( ScheduleNode ) children[i];
			}
		}

		return null;
	}

	/**
	 * Returns the type of policy table detail panel to be used when this node is selected.
	 * 
	 * @return The policy table detail panel type.
	 */
	public PolicyTableKey getPolicyTableToShow() {
		return PolicyTableKey.SCHEDULES_TABLE;
	}

	/**
	 * Returns the policy tab panel self-reference enum index for this leaf node.
	 * 
	 * @return The policy tab panel self-reference enum index.
	 */
	public int getTabType() {
		return 3;
	}

	Transferable getChildListTransferable() {
		Vector schedules = getChildVectorRef();
		int scheduleCount = ( schedules != null ) ? schedules.size() : 0;
		// Slot 0 holds the title and slots 1 to n hold the schedules, so 2 schedules give an array
		// of length 3.
		Transferable[] transferables = new Transferable[scheduleCount + 1];
		StringBuilder title = new StringBuilder();
		title.append( System.lineSeparator() );
		title.append( SharedUtil.format( FMT_Label, TREE_HEADER_SCHEDULES ) );
		title.append( System.lineSeparator() );

		if ( scheduleCount > 0 ) {
			for ( int i = 0; i < scheduleCount; i++ ) {
				transferables[i + 1] = ( ( ScheduleNode ) schedules.elementAt( i ) ).getTransferable();
			}
		} else {
			// With no schedules, a "none defined" line is added under the title so the export is
			// never just a heading.
			title.append( System.lineSeparator() );
			title.append( "  " );
			title.append( NONE_DEFINED_LABEL );
			title.append( System.lineSeparator() );
		}

		transferables[0] = new StringExportTransferable( title.toString() );
		return new MultiExportTransferable( transferables );
	}

	public DataFlavor[] getSupportedDataFlavorsForImport() {
		return ( new DataFlavor[] { ScheduleNode.scheduleDataFlavor } );
	}

	public boolean[] importTransferable( OperationDelegate opDelegate, BackupPoliciesView view,
			TransferObject[] importData ) {

		// Each import element must be a ScheduleInfo; the delegate's result array is returned
		// unchanged.
		ScheduleNode[] newNodes = new ScheduleNode[importData.length];
		for ( int i = 0; i < importData.length; i++ ) {
			ScheduleInfo o = ( ScheduleInfo ) importData[i];
			ScheduleNode node = new ScheduleNode( o );
			newNodes[i] = node;

		}
		return ( opDelegate.processPasteScheduleNodes( this, newNodes, view ) );
	}
}
