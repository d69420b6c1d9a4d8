/*
 * Gives a nine-column variant of the backup image table that adds an intelligent archive text
 * column. That column sits at index 7, between policy and keyword, so keyword moves to index 8.
 * The constructor fills the inherited header and class arrays in COL_ order, and getValueAt reads
 * image fields at the same positions. Adding or moving a column means updating the constants, both
 * arrays and the switch together.
 */
package vrts.nbu.client.JBP;

import java.util.Date;

/**
*
*<p>This class provides a TableModel for backup images that includes an
*intelligent archive column<br>
*</p>
*
*/
class IntelligentArchiveImageTableModel extends BaseImageTableModel
{
    protected static final int COL_DATE = 0;
    protected static final int COL_EXPIRES = 1;
    protected static final int COL_FILES = 2;
    protected static final int COL_SIZE = 3;
    protected static final int COL_COMPRESSED = 4;
    protected static final int COL_SCHEDULE = 5;
    protected static final int COL_POLICY = 6;
    protected static final int COL_INTELLIGENT_ARCHIVE = 7;
    /**
     * From index 7 on, these indexes differ from ImageTableModel's, so a column index valid in one
     * model may name another column in this one.
     */
    protected static final int COL_KEYWORD = 8;

    /**
     * Must equal the nine header entries, since getColumnCount reports it and columnClasses is
     * sized by it.
     */
    protected static final int NUM_COLS = 9;
    public IntelligentArchiveImageTableModel()
    {
        // The eighth header (index 7) labels the intelligent archive column and the ninth labels
        // the keyword, matching COL_INTELLIGENT_ARCHIVE and COL_KEYWORD.
        columnHeaders = new String[]{ 
                LocalizedConstants.LAB_BDATE_C, 
                            LocalizedConstants.CH_Expires, 
                            vrts.nbu.LocalizedConstants.CH_Files, 
                            LocalizedConstants.CH_Size_KB, 
                            LocalizedConstants.CH_Compressed, 
                            LocalizedConstants.CH_Schedule_Type, 
                            vrts.nbu.LocalizedConstants.CH_Class, 
                LocalizedConstants.CH_Inteligent_Archive,              
                vrts.nbu.LocalizedConstants.CH_Keyword_Phrase 
                        }; 
        
        // The new column is typed as String because getValueAt returns the image's text form of
        // the intelligent archive setting.
        columnClasses = new Class[NUM_COLS];
        columnClasses[COL_DATE] = Date.class;
        columnClasses[COL_EXPIRES] = Date.class;
        columnClasses[COL_FILES] = Long.class;
        columnClasses[COL_SIZE] = Long.class;
        columnClasses[COL_COMPRESSED] = String.class;
        columnClasses[COL_SCHEDULE] = String.class;
        columnClasses[COL_POLICY] = String.class;
        columnClasses[COL_INTELLIGENT_ARCHIVE] = String.class;
        columnClasses[COL_KEYWORD] = String.class;
    }
    
    public int getColumnCount()
    {
        return NUM_COLS;
    }

    /**
     * Column 7 returns getIntelligentArchiveString() and column 8 returns getKeyword(). Any column
     * outside 0 to 8 falls to the default case and shows an empty string.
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
            case COL_INTELLIGENT_ARCHIVE:
                return images_[row].getIntelligentArchiveString();        
            case COL_KEYWORD:
                return images_[row].getKeyword();
            default:
                return "";
        }
        
    }
}
