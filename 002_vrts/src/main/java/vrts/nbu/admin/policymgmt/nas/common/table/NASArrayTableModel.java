/*
 * Swing table model listing NASStorageInfo rows for a NASBrowseTablePane. The rows live in a
 * static list shared by every instance and are replaced only through setModelInfo, which also
 * picks the row icon from the first row's node type. Cells come from the list: column 0 is an
 * empty placeholder, column 1 the info object, column 2 its export protocols in upper case.
 * Editing a cell flips the row's selection flag when the row is a BaseVMInfo and asks the parent
 * pane to mirror it on its tree node.
 */
package vrts.nbu.admin.policymgmt.nas.common.table;

import java.util.Arrays;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants;
import vrts.nbu.admin.icache.ism.dto.NASStorageInfo;
import vrts.nbu.admin.policymgmt.BaseVMInfo;
import vrts.nbu.admin.policymgmt.nas.common.NASBrowseTablePane;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.utilities.SharedUtil;

public class NASArrayTableModel
extends AbstractTableModel
implements
VMultiViewIconModel,
VMultiViewModel,
LocalizedString{

	public static  ImageIcon  image = null;


	/**
	 * Static, so setColumnNames changes the headers of every instance; getColumnCount follows this
	 * array's length.
	 */
	private static String[] columnNames = { new String(""),
		CH_NAS_ASSET_NAME, CH_NAS_PROTOCOL_NAME };
	/**
	 * Null until setModelInfo runs; then every instance shows the same rows.
	 */
	private static List<NASStorageInfo> modelInfo = null;
	private NASBrowseTablePane parent = null;

	private static final Object modelInfoLock = new Object();

	public NASArrayTableModel( NASBrowseTablePane parent)
	{
		this.parent = parent;
		// Clearing the shared icon lets the next setModelInfo choose it again.
		image   = null;
	}

	public int getColumnCount()
	{
		return columnNames.length;//a checkbox , array and protocol
	}

	public int getRowCount()
	{
		if(modelInfo!=null)
			return modelInfo.size();
		else
			return 0;

	}


	/**
	 * aValue is not stored, because AbstractTableModel.setValueAt does nothing; each call instead
	 * inverts the row's selected flag, so two edits restore it.
	 */
	public void setValueAt(Object aValue, int aRow, int aColumn)
	{
		super.setValueAt(aValue, aRow, aColumn);
		Object value = getRowObject(aRow);
		if(value instanceof BaseVMInfo)
		{
			System.out.println("This is in the model "+ ((BaseVMInfo)value).isSelected());
			boolean selection= !((BaseVMInfo)value).isSelected();
			((BaseVMInfo)value).setSelected(selection);
			parent.setTreeNodeSelection(value);
		}
	}

	/**
	 * Any cell gives "" while the list is null, and column indexes past 2 also give "".
	 */
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		if(modelInfo!=null)
		{
			switch(columnIndex)
			{
			case 0:
				return "";
			case 1:
				return modelInfo.get(rowIndex);
			case 2:
				return modelInfo.get(rowIndex).getExportProtocols().toString().toUpperCase();
			}
		}
		return"";
	}
	public Icon getLargeIcon(int rowIndex) {
		return null;
	}

	public String getColumnName(int columnIndex)
	{
		return columnNames[columnIndex];
	}


	/**
	 * Row -1 gets null; any other row gets the one shared icon, which stays null if no list has
	 * set it.
	 */
	public Icon getSmallIcon(int rowIndex ) {
		if(rowIndex != -1) {
			return image;
		}
		return null;
	}



	/**
	 * @param modelInfo the modelInfo to set
	 */
	public static void setModelInfo(List<NASStorageInfo> modelInfo) {
		// The lock covers only swapping the list reference, not the icon choice below.
		synchronized ( modelInfoLock ) {
			NASArrayTableModel.modelInfo = modelInfo;
		}
		// The icon is picked only while none is set, from the first row alone; node types other
		// than ARRAY_HEAD and VOLUME leave it null.
		if (modelInfo != null && !modelInfo.isEmpty() && image == null) {
			switch (modelInfo.get(0).getNodeType()) {
			case ARRAY_HEAD:
				image = new ImageIcon(SharedUtil.getImage(SharedUtil
						.getURL(LocalizedConstants.GFs_NAS_Array_Head)));
				break;
			case VOLUME:
				image = new ImageIcon(SharedUtil.getImage(SharedUtil
						.getURL(vrts.nbu.client.JBP.LocalizedConstants.TR_DIR_EXCHANGE_2K_DB)));
				break;
			}
		}
	}

	/**
	 * @return the modelInfo
	 */
	public List<NASStorageInfo> getModelInfo() {
		return modelInfo;
	}

	/**
	 * To retrieve the column names attributed to the model
	 * @return array of column names
	 */
	public static  String[] getColumnNames() {
		// Returns a copy so callers cannot edit the shared header array in place.
		return Arrays.copyOf(columnNames, columnNames.length);
	}

	/**
	 * Set the column names
	 * @param columnNames
	 */
	public static  void setColumnNames(String[] columnNames) {
		NASArrayTableModel.columnNames = Arrays.copyOf(columnNames, columnNames.length);
	}


    /**
     * Both row lookups need setModelInfo to have supplied a list; with none, get is called on null
     * and throws NullPointerException.
     */
    public Object getRowKey ( int row ) {
    	return modelInfo.get(row);
    }


	public Object getRowObject(int row) {
		return modelInfo.get(row);
	}

	public String getColumnIdentifier(int columnIndex) {
		return columnNames[columnIndex];
	}

	public String getModelIdentifier() {
		return this.getClass().getName();
	}

	/**
	 * AbstractTableModel answers Object.class for every column.
	 */
	public Class<?> getColumnClass(int col) {
		return super.getColumnClass(col);
	}

	/**
	 * Sets the Array Browser columns to default ones.
	 */
	public void setDefaultColums() {
		// Two names instead of three, so getColumnCount falls to 2 for every instance and the
		// protocol column leaves the view.
		setColumnNames(new String[]{ new String(""), CH_NAS_ASSET_NAME });
	}

}
