package vrts.nbu.admin.bmr;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.FileSystem;
import vrts.nbu.admin.bmr.db.WindowsVolume;

/**
 * Table model listing the LDM (Logical Disk Manager) volumes of a
 * configuration, i.e. the Windows volumes that have members.
 */
public class LdmVolumesTableModel extends BMRBaseTableModel {

	/** Column Names in the Table */
	private static final String   s_columnNames[] = {
		CH_Name, CH_Layout, CH_Type, CH_VolumeName, CH_FileSystem,
		CH_Size, CH_Used, CH_FreeSpace
	};

	/** Index of Name column in the Table model */
	private static final int COL_NAME = 0;

	/** Index of Layout column in the Table model */
	private static final int COL_LAYOUT = 1;

	/** Index of Type column in the Table model */
	private static final int COL_TYPE = 2;

	/** Index of Volume Name column in the Table model */
	private static final int COL_VOLUME_NAME = 3;

	/** Index of FileSystem column in the Table model */
	private static final int COL_FS = 4;

	/** Index of Size column in the Table model */
	private static final int COL_SIZE = 5;

	/** Index of Used column in the Table model */
	private static final int COL_USED = 6;

	/** Index of FreeSpace column in the Table model */
	private static final int COL_FREE_SPACE = 7;

	//identifiers

	/** Identifies the Name column in the JTable widget */
	private static final String COL_IDF_NAME = "LdmVolumeName";

	/** Identifies the Layout column in the JTable widget */
	private static final String COL_IDF_LAYOUT = "LdmVolumeLayout";

	/** Identifies the Type column in the JTable widget */
	private static final String COL_IDF_TYPE = "LdmVolumeType";

	/** Identifies the Volume Name column in the JTable widget */
	private static final String COL_IDF_VOL_NAME = "LdmVolumeVolName";

	/** Identifies the File System column in the JTable widget */
	private static final String COL_IDF_FS = "LdmVolumeFS";

	/** Identifies the Size column in the JTable widget */
	private static final String COL_IDF_SIZE = "LdmVolumeSize";

	/** Identifies the Used column in the JTable widget */
	private static final String COL_IDF_USED = "LdmVolumeUsed";

	/** Identifies the Free Space column in the JTable widget */
	private static final String COL_IDF_FREE_SPACE = "LdmVolumeFreeSpace";

	/** Identifier of the LdmVolumesTableModel. */
	private static final String   BMR_LDM_VOLUMES_TABLE_MODEL_IDENTIFIER =
					"BMRLdmVolumesTableModelIdentifier";

	/** Which owns this model */
	private Bmr                    m_bmrOwner = null;
	/**
	 * The configuration not shown in this pane. Only getSmallIcon reads it, to see whether a
	 * volume is mapped there.
	 */
	private Bmr                    m_bmrOther = null;
	/**
	 * 0 means this pane shows the read-only configuration. Any other value means it shows the
	 * editable one.
	 */
	private int                    m_pane = 0;
	
	/** Icons to be shown in the table */
	private ImageIcon m_coloredIcon;
	/**
	 * Used only in pane 0, for volumes that already have a mapped target in the editable
	 * configuration.
	 */
	private ImageIcon m_grayedIcon;

	/**
	 * Creates a new LDM volumes table model.
	 *
	 * @param	roConfig		read-only configuration
	 * @param	editableConfig	editable configuration
	 * @param	pane			0 shows the read-only configuration,
	 * 							otherwise the editable one
	 */
	public LdmVolumesTableModel(Bmr roConfig, Bmr editableConfig,
									int pane) {
		super();
		// intialize colored and gray icons
		m_coloredIcon = new ImageIcon(URL_GF_Volumes);
		m_grayedIcon =  new ImageIcon(URL_GF_VolumeGray);
		
		m_pane = pane;
		// The two configurations swap roles with the pane. Rows always come from m_bmrOwner, so
		// the other one never supplies rows.
		if(m_pane == 0) {
			m_bmrOwner = roConfig;
			m_bmrOther = editableConfig;
		}
		else {
			m_bmrOwner = editableConfig;
			m_bmrOther = roConfig;
		}
		updateModel();
	}

	/**
	 * Rebuilds the rows from scratch in the owner's order. Volumes with a member count of 0 are
	 * not LDM volumes and are left out, so an owner with none gives an empty table.
	 */
	public void updateModel(){
		Vector vec = new Vector();
		for(int i=0; i<m_bmrOwner.m_vWindowsVolume.size(); i++) {
			WindowsVolume winVol =
							(WindowsVolume) m_bmrOwner.m_vWindowsVolume.get(i);
			if(winVol.getMemberCount() != 0) {
				vec.add(winVol);
			}
		}
		updateModel(vec);
	}//updateModel

	public Object getValueAt(int row, int col) {
		// A row that is not a WindowsVolume yields null in every column.
		if(! (m_label.elementAt(row) instanceof WindowsVolume)) return null;
			WindowsVolume winVol = (WindowsVolume) m_label.elementAt(row);

		switch (col) {
			case COL_NAME :
			{
				return VolFind.getWinVolString(winVol, m_bmrOwner);
			}

			case COL_LAYOUT :
			{
				return BMRConstants.getVolumeLayoutString(winVol.getLayout(),
															1);
			}

			case COL_TYPE :
			{
				return BMRConstants.getWindowsVolumeTypeString(winVol.getType());
			}

			case COL_VOLUME_NAME :
			{
				return winVol.getName();
			}

			// The file system is matched by volume id. A volume with no matching file system shows
			// ST_Unknown rather than null.
			case COL_FS :
			{
				FileSystem fs = VolFind.findFileSystemByVolumeId(
									     m_bmrOwner.m_vWindowsFileSystem,
										 winVol.getId());
				if(fs != null )
					return BMRConstants.getFSTypeString(fs.getType());
				return ST_Unknown;
			}

			case COL_SIZE :
			{
				return new SizeInUnits(winVol.getLength());
			}

			case COL_USED :
			{
				// The free space used here is not clamped, unlike in the Free Space column.
				return new SizeInUnits(winVol.getLength() -
					   VolCalculations.getFreeSpaceInVolume(m_bmrOwner,
					   								winVol) );
			}

			case COL_FREE_SPACE :
			{
				long temp = VolCalculations.getFreeSpaceInVolume(m_bmrOwner,
																	winVol);
				// A negative computed free space shows as 0. For example, -512 is displayed as 0.
				if(temp < 0) {
					temp = 0;
				}
				return new SizeInUnits(temp);
			}

			default :
			{
				return null;
			}
		}    //switch(col)
	}

	/**
	 * These are the three SizeInUnits columns, so sizes line up on their digits.
	 */
	public Integer[] getColumnIndexesForRightAlignment() {
		return new Integer[] {new Integer(COL_SIZE), new Integer (COL_USED),
							  new Integer(COL_FREE_SPACE) };
	}

	/**
	 * Returns the number of columns to be shown in the Table.
	 */
	public int getColumnCount() {
		return s_columnNames.length;
	}

	/**
	 * Returns the name of the column given its index in the table.
	 */
	public String getColumnName(int columnIndex) {
		// Indexes outside 0..7 throw ArrayIndexOutOfBoundsException.
		return s_columnNames[columnIndex];
	}

	/**
	 * Image to be used in front of the row label.
	 */
	public Icon getSmallIcon(int rowIndex){
		//object in the row
		if(m_pane == 0) {
			// The cast assumes every row is a WindowsVolume, which updateModel guarantees.
			WindowsVolume obj = (WindowsVolume) getRowObject(rowIndex);
			//see if mapped
			if(VolFind.findMappedTarget(obj.getId(),
										m_bmrOther.m_vWindowsVolume) != null) {
				return m_grayedIcon;
			}
		}
		return m_coloredIcon;
	}

	/**
	 * Returns the identifier of the column given its index.
	 */
	public String getColumnIdentifier(int idx){
		switch (idx) {
			case COL_NAME :
			{
				return COL_IDF_NAME;
			}

			case COL_LAYOUT :
			{
				return COL_IDF_LAYOUT;
			}

			case COL_TYPE :
			{
				return COL_IDF_TYPE;
			}

			case COL_VOLUME_NAME :
			{
				return COL_IDF_VOL_NAME;
			}

			case COL_FS :
			{
				return COL_IDF_FS;
			}

			case COL_SIZE :
			{
				return COL_IDF_SIZE;
			}

			case COL_USED :
			{
				return COL_IDF_USED;
			}

			case COL_FREE_SPACE :
			{
				return COL_IDF_FREE_SPACE;
			}

			default :
			{
				return null;
			}
		}    //switch
	}    //getColumnIdentifier


	/**
	 * Returns the identifier of the model(table) in the LdmVolumesTableModel
	 * object.
	 *
	 * @return String	identifies the table
	 */
	public String getModelIdentifier() {
		return BMR_LDM_VOLUMES_TABLE_MODEL_IDENTIFIER;
	}

	public Class getColumnClass(int col) {
		// 5, 6 and 7 are COL_SIZE, COL_USED and COL_FREE_SPACE. Keep these in step if the columns
		// are reordered.
		if(col == 5 || col == 6 || col == 7) {
			return SizeInUnits.class;
		}
		return super.getColumnClass(col);
	}
}
