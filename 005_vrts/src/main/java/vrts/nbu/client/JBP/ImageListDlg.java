/*
 * Modal dialog that lists backup images and preselects the rows whose backup date falls within a
 * start/end range. When OK is pressed it narrows that range to the dates of the selected rows.
 * Callers set the start and end dates before setData, because the preselection compares each row
 * against both dates. After the dialog closes they read getReturn and then getStartDate and
 * getEndDate. ImageTableModel maps BackupImage fields onto eight read-only columns. By default the
 * selection is one contiguous interval; setSingleSelection(true) limits it to one row.
 */
package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.DefaultVTableDateTimeRenderer;
import vrts.common.utilities.CommonDialog;
import vrts.nbu.admin.icache.bar.dto.BackupImage;

public class ImageListDlg extends CommonDialog implements LocalizedConstants, ListSelectionListener {

	/**
	 * Values returned by getReturn. iReturn starts as CANCEL, and only the OK button sets it to
	 * OK.
	 */
	public static final int OK = 0;
	public static final int CANCEL = 1;

	private static final int NBR_INCRS = 10;

	private boolean singleSelection = false;
	private int iReturn = CANCEL;

	JVButton okBTN;
	JVButton cancelBTN;

	boolean m_archive = false;
	boolean m_tir = false;
	String m_keyword = null;

	Date m_startDate;
	Date m_endDate;

	private JVTable table_;
	private JVTablePane tablePane_;
	private ImageTableModel imageTableModel_;

	public ImageListDlg(Frame parent) {
		super(parent, true);

		setLayout(new BorderLayout(10, 10));
		setVisible(false);
		setSize(800, 460);

		imageTableModel_ = new ImageTableModel();

		// pane around table
		tablePane_ = new JVTablePane(imageTableModel_, false);
		tablePane_.setTableTitleText(LAB_IMAGE_TABLE_TITLE);
		table_ = tablePane_.getTable();
		// Only contiguous rows can be selected. processSelections still scans every selected row
		// for the earliest and latest date.
		table_.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		// Column 1 is the expiry date, shown through MyDateRenderer.
		table_.setColumnCellRenderer(1, new MyDateRenderer());
		table_.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
		table_.getColumnModel().getColumn(0).setMinWidth(120);
		add("Center", tablePane_);

		// buttons panel
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		add("South", panel);

		// ok button
		okBTN = new JVButton(BT_OK);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.SOUTHEAST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(20, 10, 10, 10);
		((GridBagLayout) panel.getLayout()).setConstraints(okBTN, gbc);
		panel.add(okBTN);
		// Pressing the default action key triggers OK.
		setDefaultButton(okBTN);

		// cancel button
		cancelBTN = new JVButton(BT_Cancel);
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.anchor = GridBagConstraints.SOUTHEAST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(20, 10, 10, 10);
		((GridBagLayout) panel.getLayout()).setConstraints(cancelBTN, gbc);
		panel.add(cancelBTN);

		SymWindow aSymWindow = new SymWindow();
		addWindowListener(aSymWindow);

		SymAction lSymAction = new SymAction();
		okBTN.addActionListener(lSymAction);
		cancelBTN.addActionListener(lSymAction);

		table_.addListSelectionListener(this);
	}

	/**
	 * The size set in the constructor is treated as the content area. Once the native peer exists,
	 * the window is enlarged by its insets. For example, 800x460 with insets of 30 at the top and
	 * 4 on the other sides becomes 808x494. The fComponentsAdjusted flag stops this from happening
	 * twice.
	 */
	public void addNotify() {
		// Record the size of the window prior to calling parents addNotify.
		Dimension d = getSize();

		super.addNotify();

		if (fComponentsAdjusted)
			return;

		// Adjust components according to the insets
		Insets insets = getInsets();
		setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);
		Component[] components = getComponents();
		for (int i = 0; i < components.length; i++) {
			Point p = components[i].getLocation();
			p.translate(insets.left, insets.top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}

	// Used for addNotify check.
	boolean fComponentsAdjusted = false;

	public void setValues(boolean archive, boolean tir, String keyword) {
		m_archive = archive;
		m_tir = tir;
		m_keyword = keyword;
	}

	/* Center over the parent when shown. */
	public void setVisible(boolean b) {
		if (b) {
			// Centers the dialog on its parent. For example, a parent at x=0 with width 1000 and a
			// dialog width of 800 gives x=100.
			Rectangle bounds = getParent().getBounds();
			Rectangle abounds = getBounds();

			setLocation(bounds.x + (bounds.width - abounds.width) / 2, bounds.y + (bounds.height - abounds.height) / 2);
		}

		super.setVisible(b);
	}

	class SymWindow extends WindowAdapter {
		public void windowClosing(WindowEvent event) {
			Object object = event.getSource();
			if (object == ImageListDlg.this)
				ImageListDlg_WindowClosing(event);
		}
	}

	/**
	 * Closing the window only hides it, so getReturn keeps its current value.
	 */
	void ImageListDlg_WindowClosing(WindowEvent event) {
		setVisible(false);
	}

	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
			if (object == okBTN) {
				// ok button pressed
				processSelections();
				iReturn = OK;
				setVisible(false);
			} else if (object == cancelBTN) {
				// cancel button pressed
				setVisible(false);
			}
		}
	}

	public int getReturn() {
		return iReturn;
	}

	public void setStartDate(Date date) {
		m_startDate = date;
	}

	public void setEndDate(Date date) {
		m_endDate = date;
	}

	public Date getStartDate() {
		return m_startDate;
	}

	public Date getEndDate() {
		return m_endDate;
	}

	/**
	 * The start and end dates must be set before this call, or the range comparison dereferences
	 * null.
	 */
	public void setData(BackupImage[] backupImages) {
		imageTableModel_.setData(backupImages);

		setInitialRowSelections();
	}

	private void setInitialRowSelections() {
		Date startTime = getStartDate();
		Date endTime = getEndDate();
		Date backupImageDate;
		int firstIndex = -1;
		int lastIndex = -1;

		table_.getRowCount();

		// if item is within the date range, highlight it in the list..
		for (int i = 0; i < table_.getRowCount(); i++) {
			backupImageDate = (Date) table_.getModel().getValueAt(i, ImageTableModel.COL_DATE);
			// Both ends are inclusive. With a range of 1 to 5 March, images dated 1 and 5 March
			// both match.
			if (startTime.compareTo(backupImageDate) <= 0 && backupImageDate.compareTo(endTime) <= 0) {

				if (firstIndex == -1)
					firstIndex = i;

				lastIndex = i;
			}
		}
		if (firstIndex != -1) {
			// Rows between the first and last match are selected even if they fall outside the
			// range. For example, matches at rows 2 and 5 also select rows 3 and 4. In
			// SINGLE_SELECTION mode only the last match is selected.
			table_.setRowSelectionInterval(firstIndex, lastIndex);
			okBTN.setEnabled(true);
		} else
			okBTN.setEnabled(false);

	}

	private void processSelections() {
		// get the start and end dates for what is currently selected...
		int selected[] = table_.getSelectedRows();
		if (selected.length > 0) {
			// Sentinels at opposite extremes make the first selected date replace both. With no
			// selection, the stored dates are left unchanged.
			Date startDate = new Date(Long.MAX_VALUE);
			Date endDate = new Date(Long.MIN_VALUE);

			Date backupImageDate = null;
			for (int i = 0; i < selected.length; i++) {
				backupImageDate = (Date) table_.getModel().getValueAt(selected[i], ImageTableModel.COL_DATE);
				if (backupImageDate.after(endDate))
					endDate = backupImageDate;

				if (backupImageDate.before(startDate))
					startDate = backupImageDate;
			}

			// now set startDate and endDate for the dialog...
			setStartDate(startDate);
			setEndDate(endDate);

		} // end if
	} // end processSelections

	public void valueChanged(ListSelectionEvent lse) {
		// button should only be enabled when something is selected
		if (!lse.getValueIsAdjusting()) {
			// Updates are skipped while the selection is still adjusting, so the button changes
			// only once the selection settles.
			okBTN.setEnabled(table_.getSelectedRowCount() > 0);
		} // end if
	} // end valueChanged

	// ============ class ImageTableModel =============
	class ImageTableModel extends AbstractTableModel {

		/**
		 * Starts empty so the table has zero rows before setData is called.
		 */
		private BackupImage[] images_ = new BackupImage[0];

		/**
		 * The header order matches the COL_ indexes below.
		 */
		private String columnHeaders[] = { LocalizedConstants.LAB_BDATE_C, LocalizedConstants.CH_Expires,
				vrts.nbu.LocalizedConstants.CH_Files, LocalizedConstants.CH_Size_KB, LocalizedConstants.CH_Compressed,
				LocalizedConstants.CH_Schedule_Type, vrts.nbu.LocalizedConstants.CH_Class,
				vrts.nbu.LocalizedConstants.CH_Keyword_Phrase };

		protected static final int COL_DATE = 0;
		protected static final int COL_EXPIRES = 1;
		protected static final int COL_FILES = 2;
		protected static final int COL_SIZE = 3;
		protected static final int COL_COMPRESSED = 4;
		protected static final int COL_SCHEDULE = 5;
		protected static final int COL_POLICY = 6;
		protected static final int COL_KEYWORD = 7;
		protected static final int NUM_COLS = 8;

		/**
		 * Column classes guide sorting and the choice of renderer for each column.
		 */
		private Class[] columnClasses = new Class[NUM_COLS];

		public ImageTableModel() {
			// initialize table sort values
			columnClasses[COL_DATE] = java.util.Date.class;
			columnClasses[COL_EXPIRES] = java.util.Date.class;
			columnClasses[COL_FILES] = java.lang.Long.class;
			columnClasses[COL_SIZE] = java.lang.Long.class;
			columnClasses[COL_COMPRESSED] = java.lang.String.class;
			columnClasses[COL_SCHEDULE] = java.lang.String.class;
			columnClasses[COL_POLICY] = java.lang.String.class;
			columnClasses[COL_KEYWORD] = java.lang.String.class;
		}

		public int getColumnCount() {
			return NUM_COLS;
		}

		public int getRowCount() {
			return images_.length;
		}

		public String getColumnName(int column) {
			return columnHeaders[column];
		}

		public Object getValueAt(int row, int column) {

			switch (column) {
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
			case COL_KEYWORD:
				return images_[row].getKeyword();
			}

			// Column indexes outside the switch show as empty text.
			return "";
		}

		/**
		 * Nothing is stored. This only fires an update event, and cells are never editable anyway.
		 */
		public void setValueAt(Object value, int row, int col) {
			fireTableCellUpdated(row, col);
		}

		public void setData(BackupImage[] images) {
			images_ = images;
			fireTableDataChanged();
		}

		public void setIconAt(Icon icon, int row) {

		}

		public Icon getIcon(int rowIndex) {
			return null;
		}

		public Class getColumnClass(int column) {
			return columnClasses[column];
		}

		public boolean isCellEditable(int row, int column) {
			return false;
		}

		public BackupImage getRowObject(int row) {
			return images_[row];
		}
	}

	class MyDateRenderer extends DefaultVTableDateTimeRenderer {
		private AdjustingDateFormat formatter;

		public MyDateRenderer() {
			super();
			formatter = new AdjustingDateFormat();
		}

		protected void setValue(Object value) {
			// Null dates show as empty text instead of being formatted.
			setText((value == null || formatter == null) ? "" : formatter.format((Date) value));
		}
	}// MyDateRenderer

	public boolean isSingleSelection() {
		return singleSelection;
	}

	public void setSingleSelection(boolean singleSelection) {
		this.singleSelection = singleSelection;
		// Switching to single selection reruns the range preselection, so the dates must already
		// be set. Switching back leaves the current selection as it is.
		if (singleSelection) {
			table_.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			setInitialRowSelections();
		} else
			table_.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
	} // end setSingleSelection
} // end public class ImageListDlg
