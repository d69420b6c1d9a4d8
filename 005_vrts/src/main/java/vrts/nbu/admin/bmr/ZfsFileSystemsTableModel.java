package vrts.nbu.admin.bmr;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.ZfsFileSystem;
import vrts.nbu.admin.bmr.db.ZfsStoragePool;

/*
 * Table model for ZFS File Systems panel.
 */
public class ZfsFileSystemsTableModel extends BMRBaseTableModel
{
    private static final String m_columnNames[] = {
        CH_Name, CH_Storage_Pool, CH_Size, CH_Used, CH_FreeSpace, CH_MountPoint };

    /**
     * Indexes into m_columnNames, so they must follow its order; getValueAt, getColumnIdentifier
     * and getColumnClass all switch on them.
     */
    private static final int COL_NAME = 0;
    private static final int COL_STORAGEPOOL = 1;
    private static final int COL_SIZE = 2;
    private static final int COL_USED = 3;
    private static final int COL_FREE_SPACE = 4;
    private static final int COL_MOUNT_POINT = 5;

    /**
     * These identifiers are saved in the metafile, so renaming one drops the saved width of that
     * column.
     */
    private static final String COL_IDF_NAME = "ZfsFSName";
    private static final String COL_IDF_STORAGE_POOL = "ZfsFSStoragePool";
    private static final String COL_IDF_SIZE = "ZfsFSSize";
    private static final String COL_IDF_USED = "ZfsFSUsed";
    private static final String COL_IDF_FREE_SPACE = "ZfsFSFreeSpace";
    private static final String COL_IDF_MOUNT_POINT = "ZfsFSMountPoint";

    /**
     * Key for column preferences in the metafile; changing this string leaves preferences already
     * saved under the old key unused.
     */
    private static final String BMR_ZFS_FILE_SYSTEMS_TABLE_MODEL_IDENTIFIER="BMRFileSystemsTableModelIdentifier";

    private Bmr m_bmrOwner = null;
    private Bmr m_bmrOther = null;
    private int m_pane = 0;


    private ImageIcon m_coloredIcon;
    private ImageIcon m_grayedIcon;

    /*
     * Class constructor.
     */
    public ZfsFileSystemsTableModel(
            Bmr roConfig, Bmr editableConfig, int pane)
    {
        this(roConfig, editableConfig, null, pane);
    }


    /**
     * With a null modalVector the rows come from the owner config's ZFS file system list;
     * otherwise the given vector is shown instead.
     */
    public ZfsFileSystemsTableModel(
            Bmr roConfig, Bmr editableConfig, Vector modalVector, int pane)
    {
        m_coloredIcon = new ImageIcon(URL_GF_Volumes);
        m_grayedIcon = new ImageIcon(URL_GF_VolumeGray);
	m_pane = pane;

        // Set owner and other config objects depending on the pane
        if (m_pane == 0)
        {
            // Pane 0 shows the read-only config and checks it against the editable one; any other
            // pane value swaps the two roles.
            m_bmrOwner = roConfig;
            m_bmrOther = editableConfig;
        }
        else
        {
            m_bmrOwner = editableConfig;
            m_bmrOther = roConfig;
        }

        // Update model with elements from the vector
        if(modalVector == null)
	 updateModel(m_bmrOwner.m_vZfsFileSystem);
	else
	 updateModel(modalVector);
    } // ZfsFileSystemsTableModel

    /*
     * JTable object requirement.
     */
    public Object  getValueAt(
            int row,
            int col) {
        // Check to see if the specified object is of the correct type
        if (!(m_label.elementAt(row) instanceof ZfsFileSystem))
            return null;

        // Reached only for ZfsFileSystem rows; any other row object yields null in every column.
        ZfsFileSystem zfsFileSystem = (ZfsFileSystem) m_label.elementAt(row);
        switch (col) {
            case COL_NAME:
                return zfsFileSystem.getName();
          	case COL_STORAGEPOOL:
            {
               	String storagePool ="";
                // The pool is looked up by id in the owner config only; an unknown id shows an
                // empty cell rather than null.
                Object obj = Bmr.getObjectById(m_bmrOwner.m_vZfsStoragePool, zfsFileSystem.getZfsStoragePoolId());
                if (obj != null)
                {
                    storagePool = ((ZfsStoragePool)obj).getName();
                }
                return storagePool;
            }
            case COL_SIZE:
            {
                return Utilities.sizeToString(zfsFileSystem.getLength());
            }
            case COL_USED:
            {
                // Used and free space are returned as SizeInUnits rather than strings so that
                // getColumnClass can report a non-String class and these cells are right-aligned.
                return new SizeInUnits(zfsFileSystem.getUsed());
            }
            case COL_FREE_SPACE:
            {
                return new SizeInUnits(zfsFileSystem.getAvailable());
            }
          	case COL_MOUNT_POINT:
          	{
              return zfsFileSystem.getMountPoint();
            }

           default:
                return null;
        }
    } // getValueAt

    /*
     * Returns specified columns that should be right-aligned, if any
     */
    public Integer[] getColumnIndexesForRightAlignment()
    {
        Integer[] toReturn = {new Integer(COL_SIZE), new Integer(COL_USED), new Integer(COL_FREE_SPACE)};
        return toReturn;
    }

    /*
     * JTable object requirement.
     */
    public int  getColumnCount()
    {
        return m_columnNames.length;
    } // getColumCount

    /*
     * JTable object requirement.
     */
    public String  getColumnName(
            int columnIndex)
    {
        // An index outside 0 to 5 throws ArrayIndexOutOfBoundsException.
        return m_columnNames[columnIndex];
    } // getColumnName

    /**
     *  Returns the grayed icon for left-pane rows already mapped in the
     *  other config, the colored icon otherwise
     */
    public Icon getSmallIcon(int row)
    {
        // Only pane 0 grays rows: a file system whose id already has a mapped target in the other
        // config's ZFS list is drawn gray. The cast assumes every row holds a ZfsFileSystem.
        if (m_pane == 0)
        {
            ZfsFileSystem obj = (ZfsFileSystem)getRowObject(row);
            if (VolFind.findMappedTarget(obj.getId(), m_bmrOther.m_vZfsFileSystem) != null)
                return m_grayedIcon;
        }
        return m_coloredIcon;
    }

    /**
       Implements abstract method</br>
       Each model manages columns differently. To be able to set preferred
       column sizes, we have unique identifiers (similar to column
       headers) for each table. These identifiers are saved in metafile.
       @param columnIndex specified column index
       @return column identifier for specified column index
     */
    public String getColumnIdentifier(int columnIndex) {
        switch (columnIndex) {
            case COL_NAME:
                return COL_IDF_NAME;
             case COL_STORAGEPOOL:
                return COL_IDF_STORAGE_POOL;
            case COL_SIZE:
                return COL_IDF_SIZE;
            case COL_USED:
                return COL_IDF_USED;
          	case COL_FREE_SPACE:
                return COL_IDF_FREE_SPACE;
            case COL_MOUNT_POINT:
              return COL_IDF_MOUNT_POINT;
            default:
                return null;
        }
    }

    /**
       Implements abstract method</br>
       Returns unique identifier for the model. This identifier
       is used to store model column preferences in meta file.
       @return unique model identifier, used as meta file key
     */
    public String getModelIdentifier() {
        return BMR_ZFS_FILE_SYSTEMS_TABLE_MODEL_IDENTIFIER;
    }
    
    public Class getColumnClass( int col )
  {
  	if( col == COL_FREE_SPACE || col == COL_USED )
  	{
  		// In order to make alignment work we need to provide class
  		// type for these columns. If column data is String - no issues,
  		// left alignment is used, if any other class is specified - right.
  		// That's why string value will be replaced by SizeInUnits object.
  		return SizeInUnits.class;
  	}
  	return super.getColumnClass( col );
  }
  



} // ZfsFileSystemsTableModel
