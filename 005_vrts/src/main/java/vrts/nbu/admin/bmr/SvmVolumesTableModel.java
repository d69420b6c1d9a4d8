/*
 * Provides the rows and cells for a six-column table of SVM volumes taken from one of two
 * configurations. The constructor uses the pane number to decide which configuration owns the rows
 * and which one is the other, then loads the owner's volumes into the base model. getValueAt
 * derives each cell from the row's volume, using the owner configuration for disk set names and
 * free space. getSmallIcon uses the other configuration to grey out top-pane volumes that already
 * have a mapped target.
 */
package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SvmDiskSet;
import vrts.nbu.admin.bmr.db.SvmVolume;

public class SvmVolumesTableModel extends BMRBaseTableModel {

	/**
	 * The order of these names must match the COL_ index constants below, because getValueAt,
	 * getColumnName and getColumnIdentifier all share the same indexes.
	 */
	private final static String m_columnNames[] = { CH_Name, CH_Layout, CH_DiskSet, CH_Size, CH_Used, CH_FreeSpace };
	// column indexes
	private final static int COL_NAME = 0;
	private final static int COL_LAYOUT = 1;
	private final static int COL_DISK_SET = 2;
	private final static int COL_SIZE = 3;
	private final static int COL_USED = 4;
	private final static int COL_FREE_SPACE = 5;
	//column identifiers
	private final static String COL_IDF_NAME = "SvmVolumeName";
	private final static String COL_IDF_LAYOUT = "SvmVolumeLayout";
	private final static String COL_IDF_DISK_SET = "SvmVolumeDiskSet";
	private final static String COL_IDF_SIZE = "SvmVolumeSize";
	private final static String COL_IDF_USED = "SvmVolumeUsed";
	private final static String COL_IDF_FREE_SPACE = "SvmVolumeFreeSpace";
	
	private static final String BMR_SVM_VOLUMES_TABLE_MODEL_IDENTIFIER = "BMRSvmVolumesTableModelIdentifier";

	private Bmr	m_bmrOwner = null;
	private Bmr m_bmrOther = null;
	private int m_pane = 0;
	private ImageIcon m_coloredIcon;
	private ImageIcon m_grayedIcon;

	public SvmVolumesTableModel( Bmr roConfig, Bmr editableConfig, int pane ) {
		super();
		// Both icons are built once here, and getSmallIcon returns the same instances for every
		// row.
		m_coloredIcon = new ImageIcon(URL_GF_Volumes);
		m_grayedIcon = new ImageIcon(URL_GF_VolumeGray);
		m_pane = pane;
		// the top pane (0) shows the read-only configuration
		if ( m_pane == 0 ) {
			m_bmrOwner = roConfig;
			m_bmrOther = editableConfig;
		} else {
			m_bmrOwner = editableConfig;
			m_bmrOther = roConfig;
		}

		// The owner's volumes become the rows, and getValueAt and getSmallIcon read them back by
		// row index.
		updateModel( VolFind.getSvmVolumes( m_bmrOwner ) );
	}

	/** returns the cell value for the volume in the given row */
	public Object getValueAt(int row, int col) {
		// A row holding anything other than an SvmVolume yields null in every column.
		if ( !(m_label.elementAt( row ) instanceof SvmVolume) ) return null;

		SvmVolume vol = (SvmVolume)(m_label.elementAt( row ));
		switch (col) {
		        case COL_NAME:
				return vol.getName();

			case COL_LAYOUT:
				return BMRConstants.getVolumeLayoutString( vol.getLayout() );

			case COL_DISK_SET: {
				Object obj = Bmr.getObjectById( m_bmrOwner.m_vSvmDiskSet, vol.getSvmDiskSetId() );
				// A disk set whose string form is "NONAME" is shown as LB_None, the same as a disk
				// set id with no match.
				if ( obj != null && !obj.toString().equals( "NONAME" ) ) {
					return ((SvmDiskSet)obj).getName();
				}

				return LB_None;
			}

		    case COL_SIZE:
				return new SizeInUnits( vol.getLength() );

		    case COL_USED: {
				// Used space is the length minus the free space, without clamping: a length of 100
				// with 30 free shows 70, and a negative free value makes the used space larger
				// than the length.
				return new SizeInUnits( vol.getLength() - VolCalculations.getFreeSpaceInVolume( m_bmrOwner, vol ) );
			}

		    case COL_FREE_SPACE: {
				long free = VolCalculations.getFreeSpaceInVolume( m_bmrOwner, vol );
				// A negative free space is shown as 0, so a free value of -5 displays as 0.
				if ( free < 0 ) free = 0;
				return new SizeInUnits( free );
			}
		}

		// Column indexes outside 0 to 5 fall through the switch and return null.
		return null;
	}
	  
	public Integer[] getColumnIndexesForRightAlignment() {
	  return new Integer[] { new Integer(COL_SIZE ), 
	                         new Integer(COL_USED ), 
	                         new Integer(COL_FREE_SPACE ) };
	}
	
	public int getColumnCount() {
		return m_columnNames.length;
    }

	public String getColumnName(int columnIndex) {
		return( m_columnNames[ columnIndex ] );
	}

	public Icon getSmallIcon(int rowIndex) {
		if(m_pane == 0){
			// a volume in the top pane that is already mapped gets the grayed icon
			SvmVolume obj = (SvmVolume) getRowObject(rowIndex);
			// In the top pane the other configuration is the editable one, so this tests whether
			// the volume's id is already mapped there.
			if(VolFind.findMappedTarget(obj.getId(), m_bmrOther.m_vSvmVolume) != null){
				return m_grayedIcon;
			}
		}
		return m_coloredIcon;
	}

	public String getColumnIdentifier(int idx) {
		switch (idx) {
		case COL_NAME:
			return COL_IDF_NAME;

		case COL_LAYOUT:
			return COL_IDF_LAYOUT;

		case COL_DISK_SET:
			return COL_IDF_DISK_SET;

		case COL_SIZE:
			return COL_IDF_SIZE;

		case COL_USED:
			return COL_IDF_USED;

		case COL_FREE_SPACE:
			return COL_IDF_FREE_SPACE;

		default:
			return null;
		}
	}
	
	public String getModelIdentifier() {
		return BMR_SVM_VOLUMES_TABLE_MODEL_IDENTIFIER;
	}
	
	public Class getColumnClass(int col) {
		switch (col) {
			// The literals 3, 5 and 4 are the size, free space and used columns, so those cells
			// report SizeInUnits as their class while every other column defers to the base model.
			case 3:
			case 5:
			case 4:
				  return SizeInUnits.class;
        }
		return super.getColumnClass(col);
	}
}
