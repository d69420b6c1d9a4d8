/*
 * Shows a wizard page with a three-column table that tracks cloud storage server operations while
 * they run. initialize clears the table and resets the shared operation counter, then starts a
 * CSWizardHelper that reports back through ProgressListener. Each setOperationDescription call
 * appends a row with an arrow bullet. A later status event replaces the row whose index equals the
 * event's operation id, setting a success or failure icon and details. notifyNotBusy then sets
 * which buttons are enabled and which panel comes next.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.swing.table.VTableIconModel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.SharedUtil;

public class CSProgressReporterPanel extends CloudStorageServerWizardPanel implements LocalizedConstants {

	private IProgressStateListener listener;
	private ProgressTableModel m_progressTableModel;

	/**
	 * Static, so it is shared by every instance of this panel; initialize sets it back to 0, so
	 * ids start at 0 on each run.
	 */
	private static int operationId = 0;
	/**
	 * Returned by getNextPanel; notifyNotBusy sets it to 8 after a successful run and to -1 after
	 * a failed one.
	 */
	private int panelID = 8;

	public CSProgressReporterPanel(CloudStorageServerWizard stsWizard, CloudStorageServerWizardInfo storageServerInfo) {
		super(7, stsWizard, storageServerInfo,
				LB_SS_Progress_Page_Header, LB_SS_Progress_Page_SubHeader);
		// One listener is made per panel and passed to a new helper on every initialize.
		this.listener = new ProgressListener();
		setFooterText("");
	}

	/**
	 * Returns the current value, then increments it: after a reset the first call gives 0 and the
	 * second gives 1.
	 */
	public static int getNextOperationId() {
		int opid = operationId;
		operationId++;
		return opid;
	}

	/*
	 * Method to add the panels to be displayed on the widget
	 */
	protected Component createMainPanel() {
		JPanel panel = new JPanel(new GridBagLayout());

		JPanel textPanel = getTextPanel(LB_STS_Wizard_ProgressHeader, 45);
		JPanel tablePanel = getTablePanel();

		GUIHelper.addTo(panel, textPanel, 0, 0, 18, 2,
				new Insets(10, 0, 5, 10), 0.5, 0.0, 2, 1);

		GUIHelper.addTo(panel, tablePanel, 0, 1, 18, 1,
				new Insets(5, 0, 5, 10), 1.0, 1.0, 0, 1);

		return panel;
	}

	protected JPanel getTextPanel(String _text, int _columns) {
		JVLabel text = new JVLabel(_text);
		JPanel panel = new JPanel(new GridBagLayout());

		GUIHelper.addTo(panel, text, 0, 0, 18, 2, new Insets(0, 0, 0, 0),
				1.0, 0.1, 1, 1);

		return panel;
	}

	private JPanel getTablePanel() {
		JPanel tablePanel = new JPanel(new GridBagLayout());
		JVTablePane tablePane = getTablePane();

		GUIHelper.addTo(tablePanel, tablePane, 0, 0, 18, 1,
				new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);

		return tablePanel;
	}

	private JVTablePane getTablePane() {
		// The model is only created here, so createMainPanel must run before initialize or any
		// progress method touches m_progressTableModel.
		m_progressTableModel = new ProgressTableModel();
		JVTablePane tablePane = new JVTablePane(m_progressTableModel);
		tablePane.setSortable(false);
		tablePane.setPreferredSize(new Dimension(450, 130));
		JVTable table = tablePane.getTable();

		TableColumn col = table.getColumnModel().getColumn(0);
		// The status column ignores the cell value; IconRenderer draws the row's icon instead.
		col.setCellRenderer(new IconRenderer());
		col.setPreferredWidth(60);

		col = table.getColumnModel().getColumn(1);
		col.setPreferredWidth(300);

		col = table.getColumnModel().getColumn(2);
		col.setPreferredWidth(200);

		// With auto-resize off, the preferred widths 60, 300 and 200 (560 in total) are kept
		// rather than squeezed into the 450-wide preferred pane size.
		table.setAutoResizeMode(JVTable.AUTO_RESIZE_OFF);
		FocusedLineBorder focusBorder = new FocusedLineBorder(Color.GRAY, table, tablePane);
		tablePane.setBorder(new CompoundBorder(focusBorder, tablePane.getBorder()));
		return tablePane;
	}

	private void showErrorMessage(String message) {
		AttentionDialog.showMessageDialog(this, message, LocalizedConstants.DG_CloudStorageServer_wizard, JOptionPane.ERROR_MESSAGE);
	}

	/*
	 * Method to add new entry to progress report table.
	 * @param success : Status of operation
	 * @param String taskDescription : Operation Description
	 */

	public void addProgressEntry(boolean success, String taskDescription) {
		// A new row always starts with the arrow bullet and empty details. Its index in the table
		// is what later status updates use to find it.
		RowData rowData = new RowData(taskDescription, "", new ImageIcon(SharedUtil.getImage(URL_GF_ArrowBullet)));

		m_progressTableModel.addRow(rowData);

	}

	public int getNextPanel() {
		return panelID;
	}

	public int getPreviousPanel() {
		return 6;
	}

	public HelpTopicInfo getHelpTopicInfo() {
		String helpSet = "Cloud";
		String helpTopicID = "HZLIDD_CSS_STATUS_PAGE";
		// A new HelpTopicInfo is built on each call and also kept in the inherited field.
		m_helpTopicInfo = new HelpTopicInfo(helpSet, helpTopicID);
		return m_helpTopicInfo;
	}

	/*
	 * Display the next button only when the work is complete so that the user
	 * cannot move in between.
	 */
	public void initialize(Object _obj) {
		// The counter reset and the table clear both happen before the helper starts, so row
		// indices and operation ids begin together at 0. While work runs, only Cancel is enabled.
		operationId = 0;
		cancelButton.setEnabled(true);
		nextButton.setEnabled(false);
		backButton.setEnabled(false);
		m_progressTableModel.reset();
		CSWizardHelper helper = new CSWizardHelper(m_storageServerWizard, listener);
		helper.initiateOperations();
	}

	private class ProgressListener implements IProgressStateListener {

		public void credentialsVerificationOnMediaServerStatus(CSOperationStatusEvent event) {
			// Both branches do the same update; unlike the property and creation handlers, a
			// failure here shows no dialog.
			if (event.isSuccess()) {
				updateProgressEntry(event.getOperationId(), event.isSuccess(), event.getOperationDescription(),
						event.getErrorMessage());
			} else {
				updateProgressEntry(event.getOperationId(), event.isSuccess(), event.getOperationDescription(),
						event.getErrorMessage());
			}

		}

		public void setPropertiesStatus(CSOperationStatusEvent event) {
			if (event.isSuccess()) {
				updateProgressEntry(event.getOperationId(), event.isSuccess(), event.getOperationDescription(),
						event.getErrorMessage());
			} else {
				updateProgressEntry(event.getOperationId(), event.isSuccess(), event.getOperationDescription(),
						event.getErrorMessage());
				// The error dialog shows the operation description and the error message joined by
				// "-".
				showErrorMessage(event.getOperationDescription() + "-" + event.getErrorMessage());
			}
		}

		public void storageServerCreationStatus(CSOperationStatusEvent event) {
			if (event.isSuccess()) {
				m_storageServerInfo.setStorageServerCreationSuccessful(true);
				// The event's information is cast to StorageServerInfo; any other type would throw
				// ClassCastException here.
				m_storageServerInfo.setStorageServerInfo((StorageServerInfo) (event.getInformation()));
				updateProgressEntry(event.getOperationId(), event.isSuccess(), event.getOperationDescription(),
						event.getErrorMessage());
			} else {
				m_storageServerInfo.setStorageServerCreationSuccessful(false);
				updateProgressEntry(event.getOperationId(), event.isSuccess(), event.getOperationDescription(),
						event.getErrorMessage());
				showErrorMessage(event.getOperationDescription() + "-" + event.getErrorMessage());
			}
		}

		public void setOperationDescription(String msg) {
			// Each description reported by the helper adds a new row rather than updating one.
			addProgressEntry(false, msg);
		}

		public void notifyNotBusy(boolean isSuccess) {
			// On success only Next is enabled, leading to panel 8. On failure Cancel and Back are
			// enabled, Next stays disabled, and panelID becomes -1.
			if (isSuccess) {
				cancelButton.setEnabled(false);
				backButton.setEnabled(false);
				nextButton.setEnabled(true);
				panelID = 8;
			} else {
				cancelButton.setEnabled(true);
				backButton.setEnabled(true);
				nextButton.setEnabled(false);
				panelID = -1;

			}
		}

		@Override
		public void storageServerDeletionStatus(CSOperationStatusEvent event) {
			if (event.isSuccess()) {
				updateProgressEntry(event.getOperationId(), event.isSuccess(), event.getOperationDescription(),
						event.getErrorMessage());
			} else {
				updateProgressEntry(event.getOperationId(), event.isSuccess(), event.getOperationDescription(),
						event.getErrorMessage());
			}
			
			// The creation flag is cleared after a deletion event whether or not the deletion
			// succeeded.
			m_storageServerInfo.setStorageServerCreationSuccessful(false);
		}
	}// ProgressListener

	public void updateProgressEntry(int row, boolean success, String taskDescription, String errorDescription) {
		// The whole row object is replaced, not edited; success picks the checkmark icon and
		// failure the failed-job icon.
		ImageIcon icon = null;
		if (success) {
			icon = new ImageIcon(SharedUtil.getImage(URL_GF_Checkmark));
		} else {
			icon = new ImageIcon(SharedUtil.getImage(URL_Gs_Job_State_Failed));
		}

		RowData rowData = new RowData(taskDescription, errorDescription, icon);
		m_progressTableModel.setRowObject(row, rowData);
	}

	class ProgressTableModel extends AbstractTableModel implements VTableIconModel {
		public final static int COL_STATUS = 0;
		public final static int COL_TASK = 1;
		public final static int COL_ERROR_DESC = 2;
		private String[] m_columnNames = { vrts.nbu.LocalizedConstants.CH_Status, LocalizedConstants.LB_STS_Wizard_PerformingTask,
				LocalizedConstants.CH_Details };

		private Vector m_RowData = null;

		public ProgressTableModel() {
			m_RowData = new Vector();
		}

		public int getColumnCount() {
			return m_columnNames.length;
		}

		public int getRowCount() {
			return ((m_RowData == null) ? 0 : m_RowData.size());
		}

		public String getColumnName(int _column) {
			return (m_columnNames[_column]);
		}

		public void setRowObject(int _row, Object _obj) {
			// Vector.setElementAt needs 0 <= _row < size, otherwise it throws
			// ArrayIndexOutOfBoundsException. This means a status event must arrive after its
			// description row was added.
			m_RowData.setElementAt((RowData) _obj, _row);
			// Notifies listeners that all data changed, so the whole table repaints, not just one
			// row.
			fireTableDataChanged();
		}

		public void addRow(Object _obj) {
			if (_obj == null)
				return;
			m_RowData.addElement((RowData) _obj);
			fireTableDataChanged();
		}

		public Object getValueAt(int _row, int _column) {
			RowData obj = null;
			// Rows past the end return null; the status column returns a single space because its
			// icon comes from getIcon.
			if (_row < getRowCount()) {
				obj = (RowData) (m_RowData.elementAt(_row));
				switch (_column) {

					case COL_TASK:
						return obj.getTaskDescription();
					case COL_ERROR_DESC:
						return obj.getErrorDescription();
					default:
						return " ";
				}
			}
			return obj;
		}

		/**
		 * Only the task and details columns can be set; isCellEditable returns false for every
		 * cell, so the table never edits through this.
		 */
		public void setValueAt(Object _value, int _row, int _col) {
			switch (_col) {

			case COL_TASK:
				((RowData) (m_RowData.elementAt(_row))).setTaskDescription((String) _value);
				break;
			case COL_ERROR_DESC:
				((RowData) (m_RowData.elementAt(_row))).setErrorDescription((String) _value);
				break;
			}
		}

		public Class getColumnClass(int col) {
			return CollatableString.class;
		}

		public boolean isCellEditable(int row, int column) {

			return false;

		}

		/**
		 * Private but reachable from the enclosing panel, which calls it at the start of each
		 * initialize.
		 */
		private void reset() {
			m_RowData.clear();
			fireTableDataChanged();
		}

		public javax.swing.Icon getIcon(int _rowIndex) {
			// Called by IconRenderer with the rendered row index; the row must exist.
			return ((RowData) (m_RowData.elementAt(_rowIndex))).getIcon();
		}

		public void setIconAt(ImageIcon _icon, int _row) {
			((RowData) (m_RowData.elementAt(_row))).setIcon(_icon);
			fireTableDataChanged();
		}
	}// ProgressTableModel

	class RowData {

		private String m_taskDescription = "";
		private String m_errorDescription;
		private ImageIcon m_Icon = null;

		public RowData(String _desc, String errorDesc, ImageIcon _Icon) {
			this.m_errorDescription = errorDesc;
			this.m_taskDescription = _desc;
			this.m_Icon = _Icon;
		}

		protected Icon getIcon() {
			return m_Icon;
		}

		protected void setIcon(ImageIcon _icon) {
			m_Icon = _icon;
		}

		protected String getTaskDescription() {
			return m_taskDescription;
		}

		protected void setTaskDescription(String taskDescription) {
			this.m_taskDescription = taskDescription;
		}

		public String getErrorDescription() {
			return m_errorDescription;
		}

		public void setErrorDescription(String description) {
			this.m_errorDescription = description;
		}
	}// RowData

	private class IconRenderer implements TableCellRenderer {
		JVTable vTable = null;

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			// Casts to JVTable, so this renderer works only in a JVTable.
			vTable = (JVTable) table;
			TableCellRenderer renderer = new DefaultVTableCellRenderer();
			// The default renderer's label is built first and is kept when the model gives no
			// icons.
			Component component = renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			JLabel label = (JLabel) component;

			if (vTable.getDataModel() instanceof VTableIconModel) {
				Icon icon = ((VTableIconModel) vTable.getDataModel()).getIcon(row);
				// When the model supplies icons, a new centered label holding only the row's icon
				// replaces the default component.
				label = new JLabel(icon, JLabel.CENTER);
			}
			return label;
		}
	}// IconRenderer
}
