package vrts.common.swing.table;

/**
 * A table model that supplies tool tip text for its cells.
 */
public interface ToolTipProvider {

    /**
     * Returns the tool tip of the cell at the given model row and column, or null for none.
     */
    String getToolTip(int rowIndex, int columnIndex);
}
