/*
 * Backs a Swing table listing NAS storage entries. It has an empty, editable first column, the
 * entry itself and its upper-cased export protocols, and it can also show share-name and size
 * columns when a longer column list is installed. The row list, the column names and the row icon
 * are all static, so setModelInfo and setColumnNames affect every instance at once, and neither of
 * them fires a table change event. Editing column 0 flips the row's selected flag and reports the
 * row to the owning NASBrowseTablePane so it can mirror the change.
 */
package vrts.nbu.admin.policymgmt.nas.common.table;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Arrays;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.nbu.admin.icache.ism.dto.NASStorageInfo;
import vrts.nbu.admin.policymgmt.BaseVMInfo;
import vrts.nbu.admin.policymgmt.nas.common.NASBrowseTablePane;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.utilities.SharedUtil;

public class NASArrayTableModel extends AbstractTableModel
        implements VMultiViewIconModel, VMultiViewModel, LocalizedString {

    /**
     * Row icon shared by every instance; each constructor call clears it, and setModelInfo picks
     * it again from the first row's node type.
     */
    public static ImageIcon image;
    /**
     * Holds three columns by default; getValueAt also serves columns 3 and 4 when setColumnNames
     * installs a longer array, and setDefaultColums drops back to two.
     */
    private static String columnNames[] =
            {new String(""), CH_NAS_ASSET_NAME, CH_NAS_PROTOCOL_NAME};
    /**
     * Row list shared by all instances; null means zero rows in getRowCount and empty cells in
     * getValueAt.
     */
    private static List<NASStorageInfo> modelInfo = null;
    private NASBrowseTablePane parent = null;
    private static final Object modelInfoLock = new Object();
    /**
     * 2^20; the stored volume size divided by this is the value labelled GB.
     */
    private static final BigDecimal denominatorToConvertInGB =
            new BigDecimal("1048576");
    private static final BigDecimal KILO = new BigDecimal("1024");
    /**
     * Keeps two significant digits on every division, so each intermediate result is rounded
     * before the next unit step.
     */
    private static final MathContext MATH_CONTEXT = new MathContext(2);

    public NASArrayTableModel(NASBrowseTablePane parent) {
        this.parent = parent;
        // Clearing the shared icon lets the next non-empty setModelInfo choose it again, because
        // that method only picks an icon while image is null.
        image = null;
    }

    @Override
    public int getColumnCount() {
        return (columnNames.length);
    }

    @Override
    public int getRowCount() {
        return modelInfo != null ? modelInfo.size() : 0;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        // Only column 0 of a row that is not disabled is editable; with no row list, no cell is.
        return modelInfo == null ? false : col == 0 && !modelInfo.get(row).isDisable();
    }

    @Override
    // Through this method selected object set to VMultiTableModel
    public void setValueAt(Object aValue, int aRow, int aColumn) {
        // AbstractTableModel's own setValueAt does nothing, and aValue is never used, so each edit
        // simply toggles the row's selected flag.
        super.setValueAt(aValue, aRow, aColumn);
        Object value = getRowObject(aRow);
        if (value instanceof BaseVMInfo) {
            System.out.println("This is in the model "
                    + ((BaseVMInfo) value).isSelected());
            boolean selection = !((BaseVMInfo) value).isSelected();
            (((BaseVMInfo) value)).setSelected(selection);
            // Lets the pane reflect the toggled row outside the table.
            parent.setTreeNodeSelection(value);
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        if (modelInfo != null) {
            switch (columnIndex) {
                case 0:
                    return "";
                case 1:
                    // Returns the row object itself, so its text comes from whatever renders it.
                    return modelInfo.get(rowIndex);
                case 2:
                    return modelInfo.get(rowIndex).getExportProtocols()
                            .toString().toUpperCase();
                case 3:
                    // A missing or empty share list shows a dash.
                    if (modelInfo.get(rowIndex).getSmbShareNames() == null
                            || modelInfo.get(rowIndex).getSmbShareNames()
                                    .isEmpty())
                        return "-";
                    else
                        return modelInfo.get(rowIndex).getSmbShareNames()
                                .toString();
                case 4:
                    // A null or non-positive size shows an empty cell.
                    if (modelInfo.get(rowIndex).getCurrentVolumeSize() == null)
                        return "";
                    else if (modelInfo.get(rowIndex).getCurrentVolumeSize()
                            .compareTo(BigDecimal.ZERO) <= 0)
                        return "";
                    else {
                        // Steps up by 1024 and stops at the first unit below 1024. For example,
                        // 1572864 gives 1.5 GB. 3221225472 gives 3072, rounded to 3.1E+3, which is
                        // at least 1024 and so becomes 3.0 TB.
                        BigDecimal currentVolSizeInGB =
                                modelInfo.get(rowIndex).getCurrentVolumeSize()
                                        .divide(denominatorToConvertInGB,
                                                MATH_CONTEXT);
                        if (currentVolSizeInGB.compareTo(KILO) >= 0) {
                            // convert to TB
                            BigDecimal currentVolSizeInTB =
                                    currentVolSizeInGB.divide(KILO,
                                            MATH_CONTEXT);
                            if (currentVolSizeInTB.compareTo(KILO) >= 0) {
                                // convert to PB
                                BigDecimal currentVolSizeInPB =
                                        currentVolSizeInTB.divide(KILO,
                                                MATH_CONTEXT);
                                // toPlainString keeps exponent notation such as 3.1E+3 out of the
                                // label.
                                return currentVolSizeInPB.toPlainString()
                                        + " PB";
                            } else
                                return currentVolSizeInTB.toPlainString()
                                        + " TB";
                        } else {
                            return currentVolSizeInGB.toPlainString() + " GB";
                        }
                    }
            }
        }
        // With no row list, or a column index outside 0 to 4, the cell is an empty string.
        return "";
    }

    public Icon getLargeIcon(int rowIndex) {
        return null;
    }

    @Override
    public String getColumnName(int columnIndex) {
        return columnNames[columnIndex];
    }

    public Icon getSmallIcon(int rowIndex) {
        // -1 means no row; every other row gets the same shared icon, which may still be null.
        if (rowIndex == -1) {
            return null;
        }

        return image;
    }

    /**
     * Swaps the row list for all instances, with the write done under modelInfoLock.
     */
    public static void setModelInfo(List<NASStorageInfo> modelInfo) {
        synchronized (modelInfoLock) {
            NASArrayTableModel.modelInfo = modelInfo;
        }
        // Takes the icon from the first row's node type only, and only while none is set; any
        // other node type leaves it null.
        if (modelInfo != null && !modelInfo.isEmpty() && image == null) {
            switch (modelInfo.get(0).getNodeType()) {
                case ARRAY_HEAD:
                    image = new ImageIcon(
                            SharedUtil.getImage(SharedUtil.getURL(
                                    vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GFs_NAS_Array_Head)));
                    break;
                case VOLUME:
                    image = new ImageIcon(
                            SharedUtil.getImage(
                                    SharedUtil.getURL(
                                            vrts.nbu.client.JBP.LocalizedConstants.TR_DIR_EXCHANGE_2K_DB)));
                    break;
                default:
                    break;
            }
        }

    }

    public List<NASStorageInfo> getModelInfo() {
        return modelInfo;
    }

    public static String[] getColumnNames() {
        // Returns a copy, so changes to the result don't reach the shared array.
        return Arrays.copyOf(columnNames, columnNames.length);
    }

    public static void setColumnNames(String[] columnNames) {
        NASArrayTableModel.columnNames =
                Arrays.copyOf(columnNames, columnNames.length);
    }

    public Object getRowKey(int row) {
        // Keys each row by its own object; a row list must already be set.
        return modelInfo.get(row);
    }

    @Override
    public Object getRowObject(int row) {
        return modelInfo.get(row);
    }

    public String getColumnIdentifier(int columnIndex) {
        return columnNames[columnIndex];
    }

    public String getModelIdentifier() {
        return getClass().getName();
    }

    @Override
    public Class<?> getColumnClass(int col) {
        return super.getColumnClass(col);
    }

    public void setDefaultColums() {
        // Returns to the two-column layout without the protocol column.
        setColumnNames(new String[] {new String(""), CH_NAS_ASSET_NAME});
    }
}
