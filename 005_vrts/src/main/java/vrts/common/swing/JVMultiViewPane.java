/*
 * Adds row icons to the first model column of the inherited table. installIconRenderer wraps that
 * column's current renderer. The inner renderer, or the default one, draws the cell, and the row's
 * small icon is then set on the result when it is a JLabel. The wrapping runs at construction and
 * again whenever the table's model property changes.
 */
package vrts.common.swing;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * The table pane of the console's list views. Besides what a {@link JVTablePane} does, it shows
 * the row icons of a {@link VMultiViewIconModel} in the first column.
 */
public class JVMultiViewPane extends JVTablePane {

    public JVMultiViewPane() {
        super();
        installIconRenderer();
        // Re-installs after a model swap, since JTable can rebuild its columns from a new model
        // and drop the wrapping renderer.
        getTable().addPropertyChangeListener("model", e -> installIconRenderer());
    }

    public JVMultiViewPane(TableModel model) {
        super(model);
        installIconRenderer();
        getTable().addPropertyChangeListener("model", e -> installIconRenderer());
    }

    private void installIconRenderer() {
        final JVTable table = getTable();
        if (!(table.getModel() instanceof VMultiViewIconModel) || table.getColumnCount() == 0) {
            return;
        }
        // Model column 0 is found by its view index because columns may have been moved; -1 means
        // it is not shown.
        final int viewColumn = table.convertColumnIndexToView(0);
        if (viewColumn < 0) {
            return;
        }
        javax.swing.table.TableColumn column = table.getColumnModel().getColumn(viewColumn);
        // Kept so the column's own formatting survives; when it is null, the default label
        // renderer draws the cell.
        final TableCellRenderer inner = column.getCellRenderer();
        column.setCellRenderer(new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable t, Object value, boolean selected,
                                                           boolean focus, int row, int col) {
                Component c = inner != null
                        ? inner.getTableCellRendererComponent(t, value, selected, focus, row, col)
                        : super.getTableCellRendererComponent(t, value, selected, focus, row, col);
                if (c instanceof JLabel && row >= 0) {
                    TableModel m = t.getModel();
                    // The row is a view index, and converting it maps through any sorting or
                    // filtering to the model row that owns the icon.
                    int modelRow = t.convertRowIndexToModel(row);
                    // The model is read again on each paint and the row is checked against its
                    // size, so a model replaced since installation is not asked for an
                    // out-of-range row.
                    if (m instanceof VMultiViewIconModel && modelRow < m.getRowCount()) {
                        Icon icon;
                        // A per-cell icon for column 0 wins; the row icon is used when it is null.
                        if (m instanceof VCellMultiViewIconModel) {
                            icon = ((VCellMultiViewIconModel) m).getSmallIcon(modelRow, 0);
                            if (icon == null) {
                                icon = ((VMultiViewIconModel) m).getSmallIcon(modelRow);
                            }
                        } else {
                            icon = ((VMultiViewIconModel) m).getSmallIcon(modelRow);
                        }
                        ((JLabel) c).setIcon(icon);
                    }
                }
                return c;
            }
        });
    }
}
