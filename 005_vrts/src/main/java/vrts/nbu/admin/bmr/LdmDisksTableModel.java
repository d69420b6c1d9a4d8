/*
 * A table model that shows Windows disks from a Bmr record in seven columns. updateModel stores
 * the Bmr and converts its disks through VolFind into the base model's rows. getValueAt reads
 * those rows and computes used and free space from the stored Bmr. The three size columns return
 * SizeInUnits and are right-aligned, and each column also has a fixed identifier string apart from
 * its localized header.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.WindowsDisk;

/**
 * It stores LDM disks information and provides an interface for that data.
 */
public class LdmDisksTableModel extends BMRBaseTableModel
{
    /**
     * Order must match the COL_ indexes below, since getColumnName indexes this array directly.
     */
    private static final String[] m_columnNames = { CH_Name,
                                        CH_Type,
                                        CH_Size,
										CH_Used,
										CH_FreeSpace,
										CH_Adapter,
										CH_Vendor};

    private  static final int COL_NAME     = 0;
    private  static final int COL_TYPE     = 1;
    private  static final int COL_SIZE     = 2;
    private  static final int COL_USED     = 3;
    private  static final int COL_FREE_SPACE     = 4;
    private  static final int COL_ADAPTER     = 5;
    private  static final int COL_VENDOR     = 6;

	// column identifiers
	private final static String COL_IDF_NAME = "LdmDiskName";
	private final static String COL_IDF_TYPE = "LdmDiskType";
	private final static String COL_IDF_SIZE = "LdmDiskSize";
	private final static String COL_IDF_USED = "LdmDiskUsed";
	private final static String COL_IDF_FREE_SPACE = "LdmDiskFreeSpace";
	private final static String COL_IDF_ADAPTER = "LdmDiskAdapter";
	private final static String COL_IDF_VENDOR = "LdmDiskVendor";

	private final static String BMR_LDM_DISK_TABLE_MODEL_IDENTIFIER = "BMRLdmDiskTableModelIdentifier";

	private Bmr m_bmr = null ;
    private ImageIcon m_diskIcon = new ImageIcon(LdmDisksTableModel.URL_GF_Disk) ;
    private ImageIcon m_restrictedIcon = new ImageIcon(LdmDisksTableModel.URL_GF_DiskGray) ;


    /**
     * Reads disks from bmr.m_vWindowsDisk, so bmr must not be null; m_bmr is set first because the
     * used and free columns read it.
     */
    public void updateModel(Bmr bmr){
		m_bmr = bmr ;
		this.updateModel(VolFind.getWindowsDisks(bmr.m_vWindowsDisk)) ;
    }
    
    /**
     * Same as above but with a caller-chosen disk list, while used space is still computed against
     * the whole Bmr.
     */
    public void updateModel(Vector disks, Bmr bmr)
    {
		m_bmr = bmr ;
		this.updateModel(VolFind.getWindowsDisks(disks));
	}

    public Object getValueAt(int row, int col){
		
		// Rows that are not WindowsDisk objects give null in every column.
		if(!(m_label.elementAt(row) instanceof WindowsDisk))
		{
			return null ;
		}

		WindowsDisk disk = (WindowsDisk)m_label.elementAt(row);
		switch(col)
		{
			case COL_NAME:
				return disk.getName() ;
			case COL_TYPE:
				return BMRConstants.getWindowsDiskDeviceTypeString(disk.getDeviceType());
			case COL_SIZE:
				//pass the SizeInUnit object
				return new SizeInUnits(disk.getLength());
			case COL_USED:
				//pass the SizeInUnit object
				return new SizeInUnits(VolCalculations.getWindowsDiskUsedSpace(m_bmr, disk.getId()));
			case COL_FREE_SPACE:
			{
				// Free space is length minus used, clamped at zero: length 100 with used 120 gives
				// 0 rather than -20.
				long free = disk.getLength() - VolCalculations.getWindowsDiskUsedSpace(m_bmr, disk.getId());
				if(free < 0)
					free = 0;
				return new SizeInUnits(free);
			}
			case COL_ADAPTER:
				return disk.getAdapterName();
			case COL_VENDOR:
				return disk.getVendor();
			default:
				return null;
		}
	}

    public Integer[] getColumnIndexesForRightAlignment()
    {
       return new Integer[] { new Integer(COL_SIZE),
			   new Integer(COL_USED),
			   new Integer(COL_FREE_SPACE)
        };
    }

    public int getColumnCount(){ return m_columnNames.length ; }

    public String getColumnName(int columnIndex)
    {
        return m_columnNames[columnIndex] ;
    }

    /**
     * Assumes the row holds a WindowsDisk; restricted disks get the gray icon.
     */
    public Icon getSmallIcon(int rowIndex)
    {
		WindowsDisk obj = (WindowsDisk)getRowObject(rowIndex) ;
		if (obj.getRestricted())
			return m_restrictedIcon ;
        return m_diskIcon;
    }

	public String getColumnIdentifier(int idx)
	{
		switch (idx)
		{
			case COL_NAME:
				return COL_IDF_NAME;
			case COL_TYPE:
				return COL_IDF_TYPE;
			case COL_SIZE:
				return COL_IDF_SIZE;
			case COL_USED:
				return COL_IDF_USED;
			case COL_FREE_SPACE:
				return COL_IDF_FREE_SPACE;
			case COL_ADAPTER:
				return COL_IDF_ADAPTER;
			case COL_VENDOR:
				return COL_IDF_VENDOR;
			default :
				return null;
		}
	}

	public String getModelIdentifier()
	{
		return BMR_LDM_DISK_TABLE_MODEL_IDENTIFIER;
    }

    /**
     * Reports SizeInUnits for the three size columns, matching what getValueAt returns; other
     * columns defer to the base class.
     */
    public Class getColumnClass(int col)
    {
        if (col == COL_SIZE || col == COL_USED || col == COL_FREE_SPACE)
                return SizeInUnits.class;
        return super.getColumnClass(col);
    }
}
