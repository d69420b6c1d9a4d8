/*
 * Supplies the cell editor, the column renderer and the space-key toggle for a table whose
 * tri-state column holds HyperVRestoreSelectionsEntry values. install gives the table a default
 * editor for Object cells, a separate renderer for the tri-state column and a space-key action.
 * Every renderer asks the options panel for its restore option to choose icons. A mouse press on
 * the editor's component schedules fireEditingStopped, and the editor then returns the entry its
 * renderer last painted. The space action flips the selected editable rows between states 0 and 1
 * and writes each one back through the model's copyValueAt.
 */
package vrts.nbu.client.JBP;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractAction;
import javax.swing.AbstractCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import vrts.common.swing.JVTable;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.swing.table.TableMap;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.CompositeIcon;

/**
 * Cell renderer for the restore-selection table. The column renderer and the editor use
 * separate HyperTriStateRenderer instances, so an edited cell looks the same as a painted one.
 */
public class HyperVTriStateCellEditToolkit implements TableCellRenderer, LocalizedConstants {

	/**
	 * Set by install, or created on first use by getTableCellRendererComponent with whatever panel
	 * is stored at that time.
	 */
	private HyperTriStateEditor editor_;
	protected int triStateIconSize = 10;
	public RestoreHyperVMOptionsPanel restoreHyperVMOptionsPanel;

	public HyperVTriStateCellEditToolkit() {
	}

	public void install(JVTable table, RestoreHyperVMOptionsPanel restoreHyperVMOptionsPanel) {
		this.restoreHyperVMOptionsPanel = restoreHyperVMOptionsPanel;
		// Column 0 is the tri-state column when no column is given.
		install(table, 0, restoreHyperVMOptionsPanel);
	}

	public void install(JVTable table, int triStateColumn, RestoreHyperVMOptionsPanel restoreHyperVMOptionsPanel) {

		this.restoreHyperVMOptionsPanel = restoreHyperVMOptionsPanel;
		// Each call to install builds a new editor and replaces any earlier one.
		editor_ = createTableCellEditor(restoreHyperVMOptionsPanel);

		// JTable looks up default editors by column class and falls back along the superclass
		// chain, so this editor serves every column that has no more specific editor.
		table.setDefaultEditor(Object.class, editor_);

		// The renderer installed here is a separate instance, so painting a cell does not
		// change the entry that getCellEditorValue returns.
		HyperTriStateRenderer columnRenderer = createTableCellRenderer();
		columnRenderer.setHyperOptionsPanel(restoreHyperVMOptionsPanel);
		table.setColumnCellRenderer(triStateColumn, columnRenderer);

		table.bindSpaceKeyAction(new HyperToggleAction(restoreHyperVMOptionsPanel));

	}

	/**
	 * Runs when space is pressed in the table, using the selected rows as the rows to toggle.
	 */
	private class HyperToggleAction extends AbstractAction implements ClientConstants {

		public RestoreHyperVMOptionsPanel restoreHyperVMOptionsPanel;

		public HyperToggleAction(RestoreHyperVMOptionsPanel restoreHyperVMOptionsPanel) {

			this.restoreHyperVMOptionsPanel = restoreHyperVMOptionsPanel;

		}

		public void actionPerformed(ActionEvent e) {
			Object source = e.getSource();

			if (source instanceof JVTable) {

				JVTable table = (JVTable) source;

				TableModel model = table.getDataModel();

				if (model != null) {

					// The action always reads and writes model column 0.
					int triStateColumn = 0;

					int[] selection = table.getSelectedRows();

					if (selection != null && selection.length > 0) {

						Object selectionValue = null;

						for (int i = 0; i < selection.length; i++) {

							int row = selection[i];

							// Selected indexes are view rows, so each one is mapped to its model
							// row before the model is read.
							int modelRow = table.convertRowIndexToTableModel(row);

							if (model.isCellEditable(modelRow, triStateColumn)) {

								selectionValue = model.getValueAt(modelRow, triStateColumn);

								// Any editable column-0 value that is not a
								// HyperVRestoreSelectionsEntry throws ClassCastException here.
								HyperVRestoreSelectionsEntry hyperVRestoreSelectionsEntry = (HyperVRestoreSelectionsEntry) selectionValue;

								boolean changeSelection = false;

								if (restoreHyperVMOptionsPanel.getRestoreOption() == 1
										|| restoreHyperVMOptionsPanel.getRestoreOption() == 2) {

									// Lower-casing lets "Disk.VHDX" match the ".vhdx" test. Under
									// options 1 and 2, "config.xml" is not toggled.
									String originalFilePath = hyperVRestoreSelectionsEntry.getOriginalFilePath().toLowerCase();

									if (originalFilePath.endsWith(".vhd") || originalFilePath.endsWith(".vhdx"))
										changeSelection = true;

								} else if (restoreHyperVMOptionsPanel.getRestoreOption() == 3) {
									changeSelection = true;
								} // end else if

								if (changeSelection) {

									// State 0 becomes 1; any other state, including 2, becomes 0.
									if (hyperVRestoreSelectionsEntry.getRowSelectionState() == 0)
										hyperVRestoreSelectionsEntry.setRowSelectionState(1);
									else
										hyperVRestoreSelectionsEntry.setRowSelectionState(0);

								}

								((RestoreHyperVMOptionsPanel.RestoreSelectionsTableModel) model).copyValueAt(selectionValue,
										modelRow, triStateColumn);

							}
						}
					}
				}
			}
		}

	}

	/**
	 * Its editor component is its own renderer instance, so what is painted while editing matches
	 * the column renderer.
	 */
	public class HyperTriStateEditor extends AbstractCellEditor implements TableCellEditor {
		/**
		 * Pixel gap between the cell's left edge and the check box, used by isWithinTriStateBox.
		 */
		private static final int TRI_STATE_INSET = 3;
		protected int triStateIconSize = 10;
		protected int clickCountToStart = 1;
		protected Object value_ = null;

		HyperTriStateRenderer renderer = new HyperTriStateRenderer();

		public HyperTriStateEditor(RestoreHyperVMOptionsPanel restoreHyperVMOptionsPanel) {

			renderer.setHyperOptionsPanel(restoreHyperVMOptionsPanel);

			renderer.addMouseListener(new MouseAdapter() {

				public void mousePressed(MouseEvent e) {
					// fireEditingStopped is passed to CommonUtil.invokeLater rather than called
					// from inside mousePressed.
					CommonUtil.invokeLater(new Runnable() {
						public void run() {
							fireEditingStopped();
						}
					});
				}
			});

		}

		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
			// Painting with hasFocus false also stores the value in the renderer's entry field,
			// which getCellEditorValue returns.
			return renderer.getTableCellRendererComponent(table, value, isSelected, false, row, column);
		}

		public Object getCellEditorValue() {

			// Null until this editor's renderer has painted a HyperVRestoreSelectionsEntry.
			return renderer.getHyperVRestoreSelectionsEntry();
		}

		public void setCellEditorValue(Object value) {

			value_ = value;
		}

		/**
		 * Non-mouse events keep the base result. A mouse event starts editing only when its point
		 * lies inside the check-box square.
		 */
		public boolean isCellEditable(EventObject e) {
			boolean editable = super.isCellEditable(e);
			if (editable && e instanceof MouseEvent) {
				editable = false;
				Point p = ((MouseEvent) e).getPoint();
				Object source = e.getSource();
				if (source instanceof JTable) {
					JTable table = (JTable) source;
					int row = table.rowAtPoint(p);
					int col = table.columnAtPoint(p);
					// includeSpacing false gives the cell's bounds without the intercell gap.
					Rectangle r = table.getCellRect(row, col, false);
					editable = isWithinTriStateBox(p, r);
				} // end if
			} // end if
			return editable;
		} // end isCellEditable

		/**
		 * Example: a cell at x=100, y=40 with height 20 and icon size 10 puts the box at x 103–112
		 * and y 45–54. A click at (105,50) gives relX 2 and relY 5, so it is inside. A click at
		 * (113,50) gives relX 10, so it is outside.
		 */
		boolean isWithinTriStateBox(Point mousePoint, Rectangle cellRect) {
			int relativeX = mousePoint.x - cellRect.x - TRI_STATE_INSET;
			int relativeY = mousePoint.y - cellRect.y - (cellRect.height - triStateIconSize) / 2;
			boolean within = (relativeX >= 0 && relativeX < triStateIconSize && relativeY >= 0 && relativeY < triStateIconSize);
			return within;
		}

	} // ************ end class HyperTriStateEditor ************

	/**
	 * A special table cell renderer for tri-state check boxes.
	 */
	public static class HyperTriStateRenderer extends DefaultVTableCellRenderer
			implements vrts.nbu.LocalizedConstants, ClientConstants {
		/**
		 * Index 0 is the unmarked icon, 1 partly marked and 2 marked. selIcons is used for rows
		 * that can be toggled and unselIcons for rows that cannot.
		 */
		protected static ImageIcon selIcons[] = new ImageIcon[3];
		protected static ImageIcon unselIcons[] = new ImageIcon[3];

		/**
		 * One icon per renderer is reused for every cell. If no branch below sets it, the first
		 * icon from the previous cell stays.
		 */
		CompositeIcon reusableIcon = new CompositeIcon();

		/**
		 * Last entry painted by this renderer. The editor returns it as its value.
		 */
		HyperVRestoreSelectionsEntry hyperVRestoreSelectionsEntry = null;

		private Color selectionBackground = null;

		private Color selectionForeground = null;

		private RestoreHyperVMOptionsPanel restoreHyperVMOptionsPanel;

		static {
			// If loading fails, the remaining array slots stay null.
			try {
				selIcons[0] = new ImageIcon(URL_GF_UNMARK);
				selIcons[1] = new ImageIcon(URL_GF_PARTMARK);
				selIcons[2] = new ImageIcon(URL_GF_MARK);
				unselIcons[0] = new ImageIcon(URL_GF_NOSEL_UNMARK);
				unselIcons[1] = new ImageIcon(URL_GF_NOSEL_PARTMARK);
				unselIcons[2] = new ImageIcon(URL_GF_NOSEL_MARK);
			} catch (Exception e) {
				// No icon may result.
			}
		}

		public HyperVRestoreSelectionsEntry getHyperVRestoreSelectionsEntry() {

			return hyperVRestoreSelectionsEntry;
		}

		/**
		 * Store the RestoreHyperVMOptionsPanel for later access.
		 * 
		 * @param restoreHyperVMOptionsPanel
		 */
		public void setHyperOptionsPanel(RestoreHyperVMOptionsPanel restoreHyperVMOptionsPanel) {
			this.restoreHyperVMOptionsPanel = restoreHyperVMOptionsPanel;
		} // end setHyperOptionsPanel

		public RestoreHyperVMOptionsPanel getHyperOptionsPanel() {
			return restoreHyperVMOptionsPanel;
		} // end getHyperOptionsPanel

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {

			Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

			// Unselected cells only get their foreground reset and keep the background set by the
			// superclass.
			if (isSelected) {
				c.setForeground(table.getSelectionForeground());
				c.setBackground(table.getSelectionBackground());
			} else {
				c.setForeground(table.getForeground());
			}

			// Values that are not entries keep the superclass text and get no icon.
			if (value != null && value instanceof HyperVRestoreSelectionsEntry) {

				hyperVRestoreSelectionsEntry = (HyperVRestoreSelectionsEntry) value;

				setText(hyperVRestoreSelectionsEntry.getOriginalFilePath());

				int state = hyperVRestoreSelectionsEntry.getRowSelectionState();

				// Requires setHyperOptionsPanel to have been called, or getRestoreOption is
				// invoked on null.
				int selectedOption = getHyperOptionsPanel().getRestoreOption();

				// Options 1 and 2 use the selectable icons only for .vhd and .vhdx paths. Other
				// paths get the unselectable icons.
				if (selectedOption == 1 || selectedOption == 2) {

					String originalFilePath = hyperVRestoreSelectionsEntry.getOriginalFilePath().toLowerCase();

					if (state == 0) {
						if (originalFilePath.endsWith(".vhd") || originalFilePath.endsWith(".vhdx"))
							reusableIcon.setFirstIcon(selIcons[0]);
						else
							reusableIcon.setFirstIcon(unselIcons[0]);

					} else if (state == 1) {
						if (originalFilePath.endsWith(".vhd") || originalFilePath.endsWith(".vhdx"))
							reusableIcon.setFirstIcon(selIcons[2]);
						else
							reusableIcon.setFirstIcon(unselIcons[2]);

					} // end else if

				} else if (selectedOption == 3) {

					// Under option 3 every row is selectable, and any non-zero state shows as
					// marked.
					if (state == 0)
						reusableIcon.setFirstIcon(selIcons[0]);
					else
						reusableIcon.setFirstIcon(selIcons[2]);

				} // end else if

				((JLabel) c).setIcon(reusableIcon);

			} // end if (value != null && value instanceof HyperVRestoreSelectionsEntry)

			return c;
		} // end getTableCellRendererComponent
	} // end HyperTriStateRenderer

	/**
	 * Create a table cell editor.
	 *
	 */
	protected HyperTriStateEditor createTableCellEditor(RestoreHyperVMOptionsPanel restoreHyperVMOptionsPanel) {

		// Subclasses can override this to supply a different editor.
		return new HyperTriStateEditor(restoreHyperVMOptionsPanel);
	}

	/**
	 * Create a table cell renderer.
	 *
	 */
	protected HyperTriStateRenderer createTableCellRenderer() {
		// Subclasses can override this to supply a different column renderer.
		return new HyperTriStateRenderer();
	}

	/**
	 * Used as a renderer, the toolkit delegates to the editor's component, so the entry painted
	 * here becomes the editor's value.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {
		if (editor_ == null) {
			editor_ = createTableCellEditor(restoreHyperVMOptionsPanel);
		}
		return editor_.getTableCellEditorComponent(table, value, isSelected, row, column);
	}

	/**
	 * Find a RestoreTableModel in the Model delegate chain, or null.
	 **/
	private RestoreTableModel findRestoreTableModel(JTable table) {
		TableModel model = table.getModel();
		// Walks down the TableMap wrappers and stops at the first RestoreTableModel or the first
		// model that is not a TableMap.
		while ((model instanceof TableMap) && !(model instanceof RestoreTableModel)) {
			model = ((TableMap) model).getModel();
		}
		if (model instanceof RestoreTableModel) {
			return (RestoreTableModel) model;
		}
		return null;
	}

} // end public class HyperVTriStateCellEditToolkit
