package vrts.nbu.admin.utils;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVTable;
import vrts.common.swing.LocalizedConstants;
import vrts.common.swing.VMultiViewModel;
import vrts.common.swing.table.TimeCell;
import vrts.nbu.admin.icache.catalog.dto.ImageMetadataInfo;
import vrts.shared.utilities.CollatableString;

/**
 * Table model for displaying images selected in search panel.
 *
 * @see vrts.common.swing.JVTable
 */
public class SearchImagesTableModel extends AbstractTableModel
	implements VMultiViewModel, LocalizedStrings, ImagesConstants {
		
	/**
	 * Column order here must match the case numbers in getValueAt, getColumnClass and
	 * getColumnIdentifier, and getColumnCount is taken from this array's length. A name added here
	 * without matching cases shows null cells of class Object.
	 */
	private static String [] columnNames =
	{
		CH_Backup_ID,
		CH_Date,
		CH_Class,
		CH_Schedule,
		CH_Media_Server,
		CH_Media_ID,
		CH_Copy_No,
		CH_Primary,
		CH_Mirror,
		CH_Mount_Host,
		CH_Hold,
		CH_Has_Dependee,
		CH_Has_Dependent
	};

	/** The table that shows this model */
	private JVTable table = null;

	/** Holds values for each ImageMetadataInfo while we browse for them*/
	private List<ImageMetadataInfo> imageVector = new ArrayList<>();
	
	// UniqueIdentifier for this Table Model.
	private static final String IMAGES_TABLE_MODEL_IDENTIFIER = "ImagesTable";

	// Column identifiers
	private static final String COL_IDF_IMAGEID     = "ImageID";
 	private static final String COL_IDF_DATE        = "Date";
 	private static final String COL_IDF_CLASS       = "ClassName";
 	private static final String COL_IDF_SCHEDULE    = "Schedule";
 	private static final String COL_IDF_MEDIA_SERVER= "MediaServer";
 	private static final String COL_IDF_MEDIA_ID    = "MediaID";
 	private static final String COL_IDF_COPY_NO     = "CopyNo";
 	private static final String COL_IDF_PRIMARY     = "Primary";
 	private static final String COL_IDF_MIRROR      = "Mirror";
	private static final String COL_IDF_MOUNT_HOST  = "MountHost";
    private static final String COL_IDF_HAS_DEPENDEE= "HasDependee";
    private static final String COL_IDF_HAS_DEPENDENT= "HasDependent";
    /**
     * One shared instance is returned for every row whose media server is null, rather than a new
     * wrapper each time.
     */
    private static final CollatableString spaceString = new CollatableString("");
	private static final String COL_IDF_HOLD_DATE   = "HoldDate";	

	/**
	 * Clears the Table
	 */
	public void reset() {
		// Only the list is cleared and no table change event is fired, so the caller must notify
		// the table. addRow works the same way.
		imageVector.clear();
	}

	/**
	 * Sets the table that shows this Model
	 */
	public void setTable(JVTable jtable) {
		this.table = jtable;
	}

	/**
	 * Returns the image shown at the given row.
	 *
	 * @return  Object
	 */
	public Object getRowObject(int rowIndex){
		return imageVector.get(rowIndex);
	}

	/**
	 * Adds an image to the table.
	 *
	 * @param  rowObj  Image ResultSet
	 */
	public void addRow(ImageMetadataInfo rowObj){
		imageVector.add(rowObj);
	}

	/**
	 * Returns the number of rows for the images table.
	 *
	 * @return  int
	 */
	public int getRowCount(){
		return(imageVector == null ? 0: imageVector.size());
	}

	/**
	 * Returns value at a given row, col for the images table.
	 *
	 * @param   row  row to get value for
	 * @param   col  col to get value for
	 * @return       Object
	 */
	public Object getValueAt(int row, int col){
		try {
			// A row at or past the end gives null instead of throwing. A negative row throws
			// inside the try and also ends as null.
			if (row >= getRowCount()) {
				return null;
			}
			ImageMetadataInfo obj = (ImageMetadataInfo)imageVector.get(row);
			switch(col) {				
                case 0:
					return new CollatableString(obj.getImageID());
                case 1:
                    return new TimeCell(obj.getBackupDate());
                case 2:
                    return new CollatableString(obj.getPolicy());
                case 3:
                    return new CollatableString(obj.getSchedule());
                case 4:
                    // Only the media server is checked for null here. The other string columns are
                    // wrapped as they are.
                    if(obj.getMediaServer() == null){
                        return spaceString;
                    }else{
                        return new CollatableString(obj.getMediaServer());
                    }
                case 5:
                    return new CollatableString(obj.getMediaID());
                case 6:
                    // This value is boxed to Integer so the type matches Integer.class for column
                    // 6 in getColumnClass.
                    return new Integer(obj.getCopyNum());
                case 7:
                    return new CollatableString(obj.isPrimaryCopy()? LocalizedConstants.LB_Yes : LocalizedConstants.LB_No);
                case 8:
                    return new CollatableString(obj.isMirrorCopy()? LocalizedConstants.LB_Yes : LocalizedConstants.LB_No);
                case 9:
                    return new CollatableString(obj.getMountHost());
                case 10:
                    return new CollatableString(obj.isOnHold()? LocalizedConstants.LB_Yes : LocalizedConstants.LB_No);
				case 11:
					return new CollatableString(obj.hasDependee()? LocalizedConstants.LB_Yes : LocalizedConstants.LB_No);
				case 12:
					return new CollatableString(obj.hasDependents()? LocalizedConstants.LB_Yes : LocalizedConstants.LB_No);
			}
		}
		catch(Exception e) {
			// Any failure while building a cell is printed and the cell gets null. The exception
			// does not reach the table.
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Method that is used by JTable/JVTable to determine the number of columns.
	 *
	 * @return  int
	 *
	 * @see javax.swing.JTable
	 * @see vrts.common.swing.JVTable
	 */
	public int getColumnCount(){
		return columnNames.length;
	}

	/**
	 * Method that is used by JTable/JVTable to determine the name of each of the columns.
	 *
	 * @param   idx  index of the column for which the name is returned.
	 * @return       String
	 *
	 * @see javax.swing.JTable
	 * @see vrts.common.swing.JVTable
	 */
	public String getColumnName(int idx){
		// An index outside 0..12 throws ArrayIndexOutOfBoundsException.
		return columnNames[idx];
	}

	/**
	 * Method that is used by JTable/JVTable to determine the names of the column class.
	 *
	 * @param   col  index of the column for which the name is returned.
	 * @return       Class
	 *
	 * @see javax.swing.JTable
	 * @see vrts.common.swing.JVTable
	 */
	public Class getColumnClass(int col){
		// The class for each column must match the object getValueAt returns for it. Unknown
		// columns report Object.
		switch(col){
            case 0 :
                return CollatableString.class;
            case 1:
                return TimeCell.class;
            case 2:
                return CollatableString.class;
            case 3:
                return CollatableString.class;
            case 4:
                return CollatableString.class;
            case 5:
                return CollatableString.class;
            case 6:
                return Integer.class;
            case 7:
                return CollatableString.class;
            case 8:
                return CollatableString.class;
            case 9:
                return CollatableString.class;
            case 10:
                return CollatableString.class;
            case 11:
                return CollatableString.class;
            case 12:
                return CollatableString.class;
			default:
				return Object.class;
		}
	}

	/**
	 * Determines whether a given cell is editable or not.
	 *
	 * @param   row     row whose editability is returned.
	 * @param   column  column whose editability is returned.
	 * @return          boolean
	 */
	public boolean isCellEditable(int row,int column ){
		return false;
	}

	/**
	 * Method that is used by JVTable to ascertain the identity of a row. This
	 * implementation simply returns an Integer with the value of the row index.
	 *
	 * @param   row  row number
	 * @return       Object
	 *
	 * @see vrts.common.swing.JVTable
	 */
	public Object getRowKey(int row){
		// The key is the row position, not the image, so it refers to a different image after
		// reset or re-adding rows.
		return (Object) new Integer(row);
	}

	/**
	 * Method that is used by JVTable to ascertain the identity of a column. 
	 *
	 * @param   col Column Index
	 * @return      Identifier of the Column
	 */
	public String getColumnIdentifier(int col) {
		// Identifiers follow the same column order. An index outside 0..12 returns null.
		switch(col) {            
            case 0:
                return COL_IDF_IMAGEID;
            case 1:
                return COL_IDF_DATE;
            case 2:
                return COL_IDF_CLASS;
            case 3:
                return COL_IDF_SCHEDULE;
            case 4:
                return COL_IDF_MEDIA_SERVER;
            case 5:
                return COL_IDF_MEDIA_ID;
            case 6:
                return COL_IDF_COPY_NO;
            case 7:
                return COL_IDF_PRIMARY;
            case 8:
                return COL_IDF_MIRROR;
			case 9:
                return COL_IDF_MOUNT_HOST;
			case 10:
				return COL_IDF_HOLD_DATE;
			case 11:
				return COL_IDF_HAS_DEPENDEE;
			case 12:
				return COL_IDF_HAS_DEPENDENT;

		}
		return null;
	}

	/**
	 * Method that is used by JVTable to uniquely identify this ViewModel.
	 *
	 * @return      Unique Identifier of the ViewModel
	 */
	public String getModelIdentifier() {
		return IMAGES_TABLE_MODEL_IDENTIFIER;
	}
}
