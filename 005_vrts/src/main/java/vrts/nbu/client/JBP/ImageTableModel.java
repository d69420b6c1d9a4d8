/*
 * Defines an eight-column table model that lists each backup image's date, expiration, file count,
 * size, compression, schedule type, policy and keyword. The constructor fills the inherited header
 * and class arrays in the order of the COL_ constants, and getValueAt reads the image fields at
 * those same positions. All three must stay aligned, or a header would label another column's
 * data.
 */
package vrts.nbu.client.JBP;

import java.util.Date;

class ImageTableModel extends BaseImageTableModel
{
    protected static final int COL_DATE = 0;
    protected static final int COL_EXPIRES = 1;
    protected static final int COL_FILES = 2;
    protected static final int COL_SIZE = 3;
    protected static final int COL_COMPRESSED = 4;
    protected static final int COL_SCHEDULE = 5;
    protected static final int COL_POLICY = 6;
    protected static final int COL_KEYWORD = 7;
    /**
     * NUM_COLS sizes columnClasses and is returned by getColumnCount, so it must equal the header
     * count and be one more than the highest COL_ index.
     */
    protected static final int NUM_COLS = 8;

    public ImageTableModel()
    {
        // Entry order must follow the COL_ constants, so entry 0 is the backup date header and
        // entry 7 is the keyword header.
        columnHeaders = new String[]{ 
            LocalizedConstants.LAB_BDATE_C, 
            LocalizedConstants.CH_Expires, 
            vrts.nbu.LocalizedConstants.CH_Files, 
            LocalizedConstants.CH_Size_KB, 
            LocalizedConstants.CH_Compressed, 
            LocalizedConstants.CH_Schedule_Type, 
            vrts.nbu.LocalizedConstants.CH_Class, 
            vrts.nbu.LocalizedConstants.CH_Keyword_Phrase 
        };      

        // JTable picks its default cell renderer from these classes, so the date and count columns
        // get date and number formatting instead of plain text.
        columnClasses = new Class[NUM_COLS];
        columnClasses[COL_DATE] = Date.class;
        columnClasses[COL_EXPIRES] = Date.class;
        columnClasses[COL_FILES] = Long.class;
        columnClasses[COL_SIZE] = Long.class;
        columnClasses[COL_COMPRESSED] = String.class;
        columnClasses[COL_SCHEDULE] = String.class;
        columnClasses[COL_POLICY] = String.class;
        columnClasses[COL_KEYWORD] = String.class;
    }

    public int getColumnCount()
    {
        return NUM_COLS;
    }

    /**
     * An out-of-range column returns an empty string instead of throwing, but an out-of-range row
     * still throws. For example, column 3 returns getSizeInKB() of that row's image.
     */
    public Object getValueAt(int row,int column)
    {
        switch (column)
        {
            case COL_DATE:
                return images_[row].getBackupDate();
            case COL_EXPIRES:
                return images_[row].getExpireDate();
            case COL_FILES:
                return images_[row].getNumberOfFiles();
            case COL_SIZE:
                return images_[row].getSizeInKB();
            case COL_COMPRESSED:
                return images_[row].getCompressedString();
            case COL_SCHEDULE:
                return images_[row].getScheduleType();
            case COL_POLICY:
                return images_[row].getPolicyName();
            case COL_KEYWORD:
                return images_[row].getKeyword();
            default:
                return "";
        }
    }
}
