package vrts.nbu.admin.utils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.icache.intf.IGenericErrorList;
import vrts.nbu.admin.icache.policy.PolicyClientUpdateError;
import vrts.shared.utilities.SharedUtil;

/**
 * This class set up GUI controls for ErrorMessageList Dialog
 */
public class ErrorMessageListDialog extends JDialog {

	private JVTablePane errorMsgTablePane_ = null;
	private MultiLineTableCellRenderer multiLineRenderer = null;
	private String title_ = null;
	private Dialog parentDialog_ = null;
	private Frame parentFrame_ = null;
	private String[] columnHeaders_ = null;
	private Class[] columnClass_ = null;
	private Vector<Object> errorMessages_ = null;

	/**
	 * Constructor
	 * 
	 * @param title
	 *            - Error message dialog title.
	 * @param columnHeaders
	 *            - Table column headers.
	 * @param columnClass
	 *            - Table column type.
	 * @param errorMessages
	 *            - Vector containing Error messages data.
	 * @param parent
	 *            - Parent JDialog.
	 */
	public ErrorMessageListDialog(String title, String[] columnHeaders, Class[] columnClass,
			Vector<Object> errorMessages, Dialog parent) {
		// Only one parent field is set per constructor. display() checks the dialog parent first.
		parentDialog_ = parent;
		prepareGUI(title, columnHeaders, columnClass, errorMessages);
	}

	/**
	 * Constructor
	 * 
	 * @param title
	 *            - Error message dialog title.
	 * @param columnHeaders
	 *            - Table column headers.
	 * @param columnClass
	 *            - Table column type.
	 * @param errorMessages
	 *            - Vector containing Error messages data.
	 * @param parent
	 *            - Parent JFrame.
	 */
	public ErrorMessageListDialog(String title, String[] columnHeaders, Class[] columnClass,
			Vector<Object> errorMessages, Frame parent) {
		parentFrame_ = parent;
		prepareGUI(title, columnHeaders, columnClass, errorMessages);
	}

	/**
	 * Function to set up layout for controls.
	 */
	private void prepareGUI(String title, String[] columnHeaders, Class[] columnClass, Vector<Object> errorMessages) {
		// These fields must be set before initializeTable(), because the table model reads them
		// directly.
		title_ = title;
		columnHeaders_ = columnHeaders;
		columnClass_ = columnClass;
		errorMessages_ = errorMessages;

		// Set the title
		this.setTitle(title_);

		// Set the dialog as Modal
		this.setModal(true);

		this.setIconImage(SharedUtil.getImage(SharedUtil.getURL(LocalizedConstants.GF_IconAdministration)));

		// Set up the table
		initializeTable();

		// enableMultiLineText() reads this size, so the size is set before that method can be
		// called.
		setSize(new Dimension(500, 250));

	}

	/**
	 * Method to set up Multi line text control. This should be called if text may span multiple lines.
	 * 
	 * @param column
	 *            - Specifies the table column, for whose cells Multi-line text to be enabled.
	 */
	public void enableMultiLineText(int column) {
		// One renderer instance is created lazily and shared by every column this method enables.
		// It is reused for every cell, so each render call must reset its text, colors, border and
		// rows.
		if (multiLineRenderer == null)
			multiLineRenderer = new MultiLineTableCellRenderer();
		int paddingWidth = 54; // total padding for scrollbars and table
		// cells
		errorMsgTablePane_.getTable().setColumnCellRenderer(column, multiLineRenderer);
		errorMsgTablePane_.getTable().getColumnModel().getColumn(column).setCellRenderer(multiLineRenderer);

		// Show the grid again after setting the column renderer
		errorMsgTablePane_.getTable().setShowGrid(true);

		// Resize the specified column manually
		errorMsgTablePane_.getTable().getColumnModel().getColumn(column)
				.setPreferredWidth(this.getSize().width - paddingWidth);
	}

	/**
	 * This method set up basic layout and does interconnection.
	 */
	private void initializeTable() {
		ErrorTableModel tableModel_ = new ErrorTableModel();

		// box a jtable pane around it
		errorMsgTablePane_ = new JVTablePane(tableModel_);

		// Set adjust column width
		errorMsgTablePane_.getTable().adjustColumnWidthsToPreferredSize();

		// Every column starts with the default renderer. enableMultiLineText() replaces it per
		// column.
		for (int index = 0; index < columnHeaders_.length; index++) {
			errorMsgTablePane_.getTable().setColumnCellRenderer(index, new DefaultVTableCellRenderer());
		}

		// Get content pane of the dialog.
		Container contentPane = getContentPane();

		// The "South" and "Center" strings used below are BorderLayout region names.
		contentPane.setLayout(new BorderLayout());

		// Initialize OK button.
		JVButton okButton_ = new JVButton(vrts.nbu.admin.devicemgmt.credentials.openstorage.LocalizedConstants.BT_OK);
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(okButton_);

		okButton_.setPreferredSize(new Dimension(80, 30));

		// Add JVPane and OK Button
		contentPane.add("South", buttonPanel);
		contentPane.add("Center", errorMsgTablePane_);

		okButton_.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				ErrorMessageListDialog.this.dispose();
			}
		});

	}

	/**
	 * Inner class inherited from DefaultTableModel.
	 * 
	 */
	private class ErrorTableModel extends DefaultTableModel implements VMultiViewIconModel {

		/**
		 * The inherited DefaultTableModel storage stays empty. Every read goes to the dialog's own
		 * fields.
		 */
		ErrorTableModel() {
		}

		@Override
		public int getRowCount() {
			int rowCount = 0;
			// A null message vector yields an empty table instead of an exception.
			if (errorMessages_ != null)
				rowCount = errorMessages_.size();

			return rowCount;
		}

		@Override
		public boolean isCellEditable(int row, int col) {
			return false;
		}

		@Override
		public int getColumnCount() {
			// columnClass_ must hold at least as many entries as columnHeaders_, or getColumnClass
			// throws ArrayIndexOutOfBoundsException.
			return columnHeaders_.length;
		}

		@Override
		public Object getValueAt(int row, int column) {
			if (row < getRowCount() && column >= 0) {
				// Every element of errorMessages_ must implement IGenericErrorList, or this cast
				// throws ClassCastException.
				return ((IGenericErrorList) errorMessages_.elementAt(row)).getColumnValue(column);
			} else
				return null;
		}

		@Override
		public Class getColumnClass(int column) {
			return columnClass_[column];
		}

		@Override
		public String getColumnName(int iColumnIndex) {
			return columnHeaders_[iColumnIndex];
		}

		/**
		 * Returns the icon (for cell level)
		 * 
		 * @param rowIndex
		 *            row number
		 * @return Icon to be shown for cell
		 */
		public Icon getSmallIcon(int rowIndex) {
			// The row must be in range and the element's getIcon() must return an Icon, or this
			// throws.
			IGenericErrorList error = (IGenericErrorList) errorMessages_.get(rowIndex);
			return (Icon) error.getIcon();
		}

		/**
		 * Returns the icon to be used in icon mode
		 * 
		 * @param rowIndex
		 *            row number
		 * @return Icon to be shown at icon view for cell
		 */
		public Icon getLargeIcon(int rowIndex) {
			IGenericErrorList error = (IGenericErrorList) errorMessages_.get(rowIndex);
			return (Icon) error.getIcon();
		}
	}

	/**
	 * Positions the dialog relative to its parent and shows it.
	 */
	public void display() {
		// If neither parent is set, the dialog keeps its default location.
		if (parentDialog_ != null)
			setLocationRelativeTo(parentDialog_);
		else if (parentFrame_ != null)
			setLocationRelativeTo(parentFrame_);

		// The dialog is modal, so this call blocks until the OK button disposes it.
		setVisible(true);
	}

	/**
	 * A basic JTextArea based cell renderer.
	 */
	static class MultiLineTableCellRenderer extends JTextArea implements TableCellRenderer {

		/**
		 * The same width serves as the text area's column count and as the line-estimate divisor.
		 */
		private static final int NUM_COLUMNS_FOR_MULTI_LINE = 60; // maximum number of characters to fit in a line

		MultiLineTableCellRenderer() {
			setLineWrap(true);
			setWrapStyleWord(true);
			// The component is opaque so the selection and table backgrounds actually paint.
			setOpaque(true);
			setColumns(NUM_COLUMNS_FOR_MULTI_LINE);
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column) {
			// A null value renders as empty text, and surrounding whitespace is trimmed.
			setText((value == null) ? "" : value.toString().trim()); // $NON-NLS-1$
			if (isSelected) {
				setForeground(table.getSelectionForeground());
				setBackground(table.getSelectionBackground());
			} else {
				setForeground(table.getForeground());
				setBackground(table.getBackground());
			}

			// Use the focus border only for the focused cell; reset the
			// border of every other cell to the default one.
			if (hasFocus) {
				setBorder(UIManager.getBorder("Table.focusCellHighlightBorder")); // $NON-NLS-1$
				// ErrorTableModel makes every cell read-only, so in this dialog this branch does
				// not run.
				if (table.isCellEditable(row, column)) {
					setForeground(UIManager.getColor("Table.focusCellForeground")); // $NON-NLS-1$
					setBackground(UIManager.getColor("Table.focusCellBackground")); // $NON-NLS-1$
				}
			} else {
				// This reset is needed because the renderer is reused. Without it, a border from a
				// previously focused cell would stay.
				setBorder(new EmptyBorder(1, 2, 1, 2));// set to default border
			}

			// dynamic row height
			int lines = numLinesForText(value);
			// The row takes the largest estimate among all columns that share this renderer.
			for (int c = 0; c < table.getColumnCount(); c++) {
				if (c != column && table.getColumnModel().getColumn(c).getCellRenderer() == this)
					lines = Math.max(lines, numLinesForText(table.getValueAt(row, c)));
			}
			// The row height is the line count times the font height plus 6 pixels of padding. For
			// example, 3 lines at a 16-pixel font give 54.
			int rowHeightForText = lines * getFontMetrics(getFont()).getHeight() + 6;
			// The height is changed only when it differs. Setting a row height makes the table
			// resize and repaint, which would otherwise happen on every render.
			if (table.getRowHeight(row) != rowHeightForText) {
				table.setRowHeight(row, rowHeightForText);
			}
			// Matching the rows to the estimate keeps the text area's preferred height in step
			// with the row height set above.
			setRows(lines);
			return this;
		}

		private int numLinesForText(Object value) {
			if (value == null)
				return 1;
			// Estimate the number of lines from the string length
			int textLength = value.toString().length();
			// A value over 60 characters gets its quotient plus one extra line when the length
			// divides evenly, or plus two otherwise. So 120 characters give 3 lines, 121 give 4,
			// and anything up to 60 gives 1. The estimate always leaves at least one spare line
			// for word wrap.
			return (textLength > NUM_COLUMNS_FOR_MULTI_LINE) ? (textLength / NUM_COLUMNS_FOR_MULTI_LINE)
					+ ((textLength % NUM_COLUMNS_FOR_MULTI_LINE == 0) ? 1 : 2) : 1;
		}
	}

	public static void main(String args[]) {

		Vector<Object> errorMsg = new Vector<Object>();

		errorMsg.add(new PolicyClientUpdateError(1, "Column1_Value: Error1"));
		errorMsg.add(new PolicyClientUpdateError(2, "Column2_Value: Error2"));
		errorMsg.add(new PolicyClientUpdateError(1, "Column3_Value: Error3"));
		errorMsg.add(new PolicyClientUpdateError(2, "Column4_Value: Error4"));
		errorMsg
				.add(new PolicyClientUpdateError(1, "Column5_Value: " + "Error5"
						));
		errorMsg
				.add(new PolicyClientUpdateError(2, "Column6_Value: " + "Error6"
						));

		String[] colName = new String[2];
		colName[0] = "Column2";
		colName[1] = colName[0];

		Class[] classname = new Class[2];
		classname[0] = String.class;
		classname[1] = String.class;
		// A parentless JDialog serves as owner only to give display() something to center on.
		JDialog dlg = new JDialog();

		new ErrorMessageListDialog(LocalizedStrings.ERROR_ImageExpireError, colName, classname, errorMsg, dlg).display();
	}
}
