package vrts.nbu.admin.mediamgmt2;

import java.util.Date;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;
import vrts.shared.utilities.SharedUtil;

/**
 * This class is the table model of the changed volumes list in the
 * change volume(s) dialog box.
 */

public class ChangeVolumeTableModel
        extends BaseInfoTableModel
        implements LocalizedConstants, MediaManagerMgmtConstants
{
    private VolumeInfo[] volumes_ = null;
    /**
     * One shared icon is used for every row, small and large.
     */
    public static final ImageIcon image_ = new ImageIcon(SharedUtil.
            getImage(SharedUtil.getURL(GF_volume)));
    /**
     * Index order is 0 media ID, 1 media type, 2 description, 3 max mounts, 4 expiration, 5 pool
     * and 6 cleanings. columnIDs and columnHeaders must stay aligned with getValueAt,
     * getColumnClass and the count of 7.
     */
    private static String[] columnIDs = new String[7];

    /**
     * a static block that defines columnIDs.
     */
    static 
	{
        columnIDs[0] = "CH_Media_ID";
        columnIDs[1] = "CH_Media_Type";
        columnIDs[5] = "CH_Pool";
        columnIDs[2] = "CH_Description";
        columnIDs[4] = "CH_Volume_Expiration";
        columnIDs[6] = "CH_Cleanings_Remaining";
        columnIDs[3] = "CH_Max_Mounts";
    } // static

    private static String[] columnHeaders = new String[7];

    /**
     * a static block that defines columnHeaders.
     */
    static 
	{
        columnHeaders[0] = CH_Media_ID;
        columnHeaders[1] = CH_Media_Type;
        columnHeaders[5] = CH_Pool;
        columnHeaders[2] = CH_Description;
        columnHeaders[4] = CH_Volume_Expiration;
        columnHeaders[6] = CH_Cleanings_Remaining;
        columnHeaders[3] = CH_Max_Mounts;
    } // static

    /**
     * set the data of the table
     * @param volumes the data to be set
     */

    public void setData(VolumeInfo[] volumes) 
	{
        // Keeps its own reference because the row count and cell values are read from volumes_,
        // not from the base class.
        volumes_ = volumes;
        super.setData(volumes);
    }

    /**
     * get the small icon of a volume in a row
     * @param row the row to get the small icon image
     * @return the volume icon
     */
    public Icon getSmallIcon(int row) 
	{
        return image_;
    }

    /**
     * get the large icon of a volume in a row
     * This function is the same as getSmallIcon. Just because
     * the function must be implemented declared in the base class
     * @param row the row to get the large icon image
     * @return the volume icon
     */
    public Icon getLargeIcon(int row) 
	{
        return getSmallIcon(row);
    }

    /**
     * get the class of a type in the table
     * @param i the column index
     * @return the class of the object in the table
     */

    @SuppressWarnings("unchecked")
	public Class getColumnClass(int i) 
	{
        // Columns 3 and 6 hold Integer values and column 4 holds a Date, so the table can treat
        // them as numbers and dates; the rest are plain objects.
        try 
		{
           switch (i) 
		   {
               case 3:
               case 6:
                   return java.lang.Integer.class;
               case 4:
                   return java.util.Date.class;
               default:
                   return java.lang.Object.class;
           }
        } // try
        catch (Exception exception) 
		{
            return java.lang.Object.class;
        } // catch
    } // getColumnClass

    /**
     * get the row count of the table
     * @return the row count
     */

    @Override
    public int getRowCount() 
	{
        // No data set, or a null array, gives an empty table.
        if (volumes_ == null)
            return 0;
        else
            return volumes_.length;
    } // getRowCount


    /**
     * get the column count of the table
     * @return the column count
     */

    public int getColumnCount() 
	{
        // Must equal the length of columnIDs and columnHeaders.
        return 7;
    } // getColumnCount

    /**
     * get the name of a column
     * @param i the index of column
     * @return name of the column
     */

    public String getColumnName(int i) 
	{
        return columnHeaders[i];
    } // getColumnName

    /**
     * get the value of a cell in a row/column
     * @param i the row index of cell
     * @param j the column index of cell
     * @return the value field to be set
     */

    public Object getValueAt(int i, int j) 
	{
        // Each row entry is dereferenced without a null check, so every element of volumes_ must
        // be non-null. A column outside 0 to 6 yields a single space.
        switch (j) 
		{
            case 0:
                return volumes_[i].getMediaID();
            case 1:
                return volumes_[i].getMediaTypeName();
            case 2:
                return volumes_[i].getDescription();
            case 3:
                return volumes_[i].getIntegerMaxMounts();
            case 4:
                return volumes_[i].getDateVolumeExpiration();
            case 5:
                return volumes_[i].getVolumePool();
            case 6:
                return volumes_[i].getIntegerCleaningCount();
            default:
                return " ";
        } // switch
    } // getValueAt

    /**
     * get the identifier of a component in the model class, which is used
     * to map a help topic.
     * @return identifier of the component in the model class
     */
    public String getModelIdentifier() 
	{
        return "ChangeVolumeTableModel";
    }

    /**
     * get the identifier of a column of the table, which is used
     * to map a help topic.
     * @param i index of the column to be checked
     * @return identifier of a column
     */
    public String getColumnIdentifier(int i) {
        return columnIDs[i];
    }

    /**
     * get the row key of a row in the table
     * @param index index of the row
     * @return the volume unique identifier
     */
    public Object getRowKey(int index) {
        // The key identifies the volume in a row independently of its position.
        return volumes_[index].getKey();
    }


	/**
     * get the object of a row in the table
     * @param index index of the row
     * @return the volume of the row
     */
	@Override
    public Object getRowObject(int index) {
        return volumes_[index];
    }


} // class ChangeVolumeTableModel
