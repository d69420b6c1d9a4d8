package vrts.nbu.client.JBP;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.shared.utilities.SharedUtil;

// Shows the staging locations and sizes of the redirected restore elements.
public class StagingLocationDialog extends CommonBaseDialog implements LocalizedConstants {
	private CommonImageButton okButton = null;
	static final int Indent = 10;

	// References
	private RestoreDialog restoreDialog = null;
	private AltPaths[] altPath = null;
	private Vector redirectRestoreElements = null;

	private StagingLocationTableModel stagingLocationTableModel_ = null;

	/**
	 * Creates a modeless dialog.
	 */
	public StagingLocationDialog(RestoreDialog parent, AltPaths[] altPath, Vector redirectRestoreElements) {
		super(parent, LAB_STAGING_DIALOG_TITLE, false, null);
		GridBagConstraints gridBagConstraints = null;
		restoreDialog = parent;
		this.altPath = altPath;
		this.redirectRestoreElements = redirectRestoreElements;
		setLayout(new GridBagLayout());

		// Add explanatory message.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(10, 20, 5, 0);
		JVLabel topLabel = new JVLabel(LAB_STAGING_LABEL);
		add(topLabel, gridBagConstraints);

		// Add staging location panel
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(5, Indent, 5, 0);
		add(createStagingLocationPanel(), gridBagConstraints);

		// Add total size on staging location panel
		String totalSize = LAB_HYPERVRESTORE_TOTALSIZE;
		String[] args = new String[2];
		args = calculateTotalSize();
		totalSize = SharedUtil.format(totalSize, args);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(10, 20, 5, 0);
		MultilineLabel sizeLabel = new MultilineLabel(totalSize);
		add(sizeLabel, gridBagConstraints);

		// Add command buttons.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(Indent / 2, Indent, Indent / 2, 0);
		add(createButtonPanel("OK", "none", "none", "none", "none"), gridBagConstraints);

		// The button is looked up by the label given to createButtonPanel, so this must come after
		// that call.
		okButton = getButton("OK");
		setDefaultButton(okButton);
		// Sizes the dialog from its children's preferred sizes, including the 645x150 table,
		// before it is shown.
		pack();
		// The constructor shows the dialog itself, so the caller does not call setVisible.
		setVisible(true);
	}

	/**
	 * Sums the entry sizes in bytes. A bare number counts as bytes, and a KB, MB or GB suffix is
	 * scaled by powers of 1024. The total is returned as {value rounded to two decimals, unit}.
	 * For example, 1536 bytes gives {"1.5", "KB"}, and an empty list gives {"0.0", "bytes"}.
	 */
	private String[] calculateTotalSize() {
		double value = 0.0;
		for (int i = 0; i < redirectRestoreElements.size(); i++) {
			double tempValue = 0.0;
			String strValue = ((HyperVRestoreSelectionsEntry) redirectRestoreElements.elementAt(i)).getSize().toString();
			if (strValue.endsWith("KB")) {
				strValue = strValue.substring(0, strValue.length() - 2);
				// Text that Double cannot parse throws NumberFormatException, which propagates out
				// of the constructor.
				tempValue = new Double(strValue).doubleValue();
				tempValue *= 1024;
			} else if (strValue.endsWith("MB")) {
				strValue = strValue.substring(0, strValue.length() - 2);
				tempValue = new Double(strValue).doubleValue();
				tempValue *= (1024 * 1024);
			} else if (strValue.endsWith("GB")) {
				strValue = strValue.substring(0, strValue.length() - 2);
				tempValue = new Double(strValue).doubleValue();
				tempValue *= (1024 * 1024 * 1024);
			} else {
				tempValue = new Double(strValue).doubleValue();
			}

			// -1 is a sentinel value indicating that the size is UNKNOWN
			if (tempValue != -1) {
				value += tempValue;
			}
		}
		String[] args = new String[2];
		// Value is in bytes.  Convert to KB/MB/GB as appropriate.
		if (value >= (1024 * 1024 * 1024)) {
			args[0] = new Double((Math.round(value / (1024 * 1024 * 1024) * 100)) / 100.0).toString();
			args[1] = "GB";
		} else if (value >= (1024 * 1024)) {
			args[0] = new Double((Math.round(value / (1024 * 1024) * 100)) / 100.0).toString();
			args[1] = "MB";
		} else if (value >= 1024) {
			args[0] = new Double((Math.round(value / 1024 * 100)) / 100.0).toString();
			args[1] = "KB";
		} else {
			args[0] = new Double((Math.round(value * 100)) / 100.0).toString();
			args[1] = "bytes";
		}
		return args;
	}

	/**
	 * Adds one row for each altPath entry whose m_restoreFrom equals an element's original path.
	 * An element with no match gets no row, and an element matched by several entries gets several
	 * rows. Each row carries the entry's m_restoreTo and the element's size.
	 */
	private JPanel createStagingLocationPanel() {
		JPanel stagingLocationPanel = new JPanel(new GridBagLayout());
		Vector showRedirectRestoreElements = new Vector(20);
		for (int i = 0; i < redirectRestoreElements.size(); ++i) {
			HyperVRestoreSelectionsEntry hyperVRestoreSelectionsEntry = (HyperVRestoreSelectionsEntry) redirectRestoreElements
					.elementAt(i);
			for (int j = 0; j < altPath.length; ++j) {
				String sourcePath = altPath[j].m_restoreFrom;
				if (sourcePath.equals(hyperVRestoreSelectionsEntry.getOriginalFilePath())) {
					HyperVRestoreSelectionsEntry tempHypSelEntry = new HyperVRestoreSelectionsEntry();
					tempHypSelEntry.setNewDestination(altPath[j].m_restoreTo);
					tempHypSelEntry.setSize(hyperVRestoreSelectionsEntry.getSize());
					showRedirectRestoreElements.add(tempHypSelEntry);
				}
			}
		}
		showRedirectRestoreElements.trimToSize();
		Vector data = new Vector(altPath.length);
		for (int i = 0; i < altPath.length; ++i) {
			data.add(altPath[i].m_restoreTo);
		}

		stagingLocationTableModel_ = new StagingLocationTableModel();
		JVTablePane table_pane = new JVTablePane(stagingLocationTableModel_, false);
		table_pane.setTableTitleText(" ");
		table_pane.setPreferredSize(new Dimension(645, 150));
		JVTable table = table_pane.getTable();
		table.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.CENTER;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(5, Indent, 5, Indent);

		stagingLocationPanel.add(table_pane, gridBagConstraints);

		stagingLocationTableModel_.setData(showRedirectRestoreElements);

		return stagingLocationPanel;
	}

	/**
	 * Called when the user selects the 'OK' button.
	 */
	protected void okButton_clicked() {
		// The dialog is hidden, not disposed, before the same altPath array is handed back to the
		// restore dialog.
		setVisible(false);
		restoreDialog.updateHyperVDestination(altPath);
	}

	/**
	 * Called when the user selects the 'Cancel' button.
	 */
	protected void cancelButton_clicked() {
		super.cancelButton_clicked();
	}

	private class StagingLocationTableModel extends AbstractTableModel {
		private Vector data_ = new Vector();
		private String[] columnHeaders = new String[] { LAB_NEWDEST, LAB_SIZE_NEW };

		protected static final int COL_NEWDEST = 0;

		protected static final int COL_SIZE = 1;

		protected static final int NUM_COLS = 2;
		private Class columnClasses[] = new Class[NUM_COLS];

		public StagingLocationTableModel() {
			columnClasses[COL_NEWDEST] = String.class;
			// getValueAt returns getSize() unchanged for this column.
			columnClasses[COL_SIZE] = FileSize.class;
		}

		/**
		 * Returns the number of columns.
		 * 
		 * @return The number of columns.
		 */
		public int getColumnCount() {
			return NUM_COLS;
		}

		/**
		 * Returns the number of rows.
		 * 
		 * @return The number of rows.
		 */
		public int getRowCount() {
			return data_.size();
		}

		/**
		 * Returns the name of the specified column.
		 * 
		 * @param column
		 *            The column number. Column numbering starts at 0.
		 * 
		 * @return The name of the column.
		 */
		public String getColumnName(int column) {
			return columnHeaders[column];
		}

		/**
		 * Returns the value of the cell identified by the specified row and
		 * column.
		 * 
		 * @param row
		 *            The row number. Row numbering starts at 0.
		 * @param column
		 *            The column number. Column numbering starts at 0.
		 * 
		 * @return The value of the cell.
		 */
		public Object getValueAt(int row, int column) {
			switch (column) {
			case COL_NEWDEST:
				return ((HyperVRestoreSelectionsEntry) data_.elementAt(row)).getNewDestination();
			case COL_SIZE:
				return (((HyperVRestoreSelectionsEntry) data_.elementAt(row)).getSize());
			}
			// This is reached only for a column other than COL_NEWDEST or COL_SIZE.
			return ""; // default return value, to avoid compiler warnings
		}

		/**
		 * Sets the data to display.
		 * 
		 * @param data
		 *            The data to display.
		 */
		public void setData(Vector data) {
			// The model keeps the given Vector itself, so later changes to it show in the table
			// only after another fire event.
			data_ = data;
			fireTableDataChanged();
		}

		/**
		 * Returns the Class of the specified column.
		 * 
		 * @param column
		 *            The column number. Column numbering starts at 0.
		 * 
		 * @return The Class of the column.
		 */
		public Class getColumnClass(int column) {
			return columnClasses[column];
		}

		/**
		 * Returns whether the specified cell is editable. All of the cells in
		 * this table model are not editable.
		 * 
		 * @param row
		 *            The row number. Row numbering starts at 0.
		 * @param column
		 *            The column number. Column numbering starts at 0.
		 * 
		 * @return True if this cell is editable.
		 */
		public boolean isCellEditable(int row, int column) {
			return false;
		}

		/**
		 * Get the object associated with the specified row.
		 * 
		 * @param row
		 *            The row number. Row numbering starts at 0.
		 * 
		 * @return The object associated with the specified row.
		 */
		public Object getRowObject(int row) {
			return data_.elementAt(row);
		}
	} // End of StagingLocationTableModel class
}
