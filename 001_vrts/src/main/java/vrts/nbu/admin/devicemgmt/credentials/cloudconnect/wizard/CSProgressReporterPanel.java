package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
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

/**
 * Page 7: runs the storage server operations through CSWizardHelper and shows one table row per
 * operation. Listener callbacks later replace a row using the event's operation id.
 */
public class CSProgressReporterPanel extends CloudStorageServerWizardPanel implements LocalizedConstants {

	// Maintains information about the event generated and performs related
	// tasks created by storage server operations
	private IProgressStateListener listener;
	// m_progressTableModel - The progress table model
	private ProgressTableModel m_progressTableModel;

	/**
	 * Shared by all instances. Ids double as row indices in the progress table, so they must start
	 * at 0 in the same order that setOperationDescription adds rows.
	 */
	private static int operationId = 0;
	/**
	 * Next page index: 8, the creation status page, after success, and -1 after failure.
	 */
	private int panelID = 8;

	/**
	 * Constructor for CSProgressReporterPanel class
	 * 
	 * @param stsWizard
	 *            CloudStorageServerWizard object
	 * @param storageServerInfo
	 *            CloudStorageServerWizardInfo object
	 */
	public CSProgressReporterPanel(CloudStorageServerWizard stsWizard, CloudStorageServerWizardInfo storageServerInfo) {
		super(7, stsWizard, storageServerInfo, LB_SS_Progress_Page_Header, LB_SS_Progress_Page_SubHeader);
		listener = new ProgressListener();
		setFooterText("");
	}

	/**
	 * Returns the current id, then increments it. Starting from 0, calls yield 0, 1, 2 and so on.
	 */
	public static int getNextOperationId() {
		int opid = operationId;
		operationId++;
		return opid;
	}

	/**
	 * Creates the main panel for the wizard.
	 * 
	 * @return Component that represents the main panel for the wizard.
	 */
	protected Component createMainPanel() {
		JPanel panel = new JPanel(new GridBagLayout());
		JPanel textPanel = getTextPanel(LB_STS_Wizard_ProgressHeader, 45);
		JPanel tablePanel = getTablePanel();

		GUIHelper.addTo(panel, textPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 0, 5, 10), 0.5, 0, 2, 1);

		GUIHelper.addTo(panel, tablePanel, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 0, 5,
				10), 1, 1, 0, 1);

		return panel;
	}

	/**
	 * CSProgressReporterPanel - getTextPanel - gets the text panel
	 * 
	 * @param _text
	 * @param _columns
	 * @return panel - the text panel
	 */
	protected JPanel getTextPanel(String _text, int _columns) {
		JVLabel text = new JVLabel(_text);
		JPanel panel = new JPanel(new GridBagLayout());
		GUIHelper
				.addTo(panel, text, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
						new Insets(0, 0, 0, 0), 1, 0.1, 1, 1);
		return panel;
	}

	/**
	 * CSProgressReporterPanel - getTablePanel - gets the panel for table
	 * 
	 * @return tablePanel - The panel for table
	 */
	private JPanel getTablePanel() {
		JPanel tablePanel = new JPanel(new GridBagLayout());
		JVTablePane tablePane = getTablePane();

		GUIHelper.addTo(tablePanel, tablePane, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0,
				0, 0), 1, 1, 1, 1);

		return tablePanel;
	}

	/**
	 * getTablePane - gets the table pane
	 * 
	 * @return tablePane
	 */
	private JVTablePane getTablePane() {
		m_progressTableModel = new ProgressTableModel();
		JVTablePane tablePane = new JVTablePane(m_progressTableModel);
		// The column widths 60+300+200 = 560 exceed the 450 preferred width. With auto-resize off
		// they keep those widths instead of shrinking to fit.
		tablePane.setPreferredSize(new Dimension(450, 130));
		JVTable table = tablePane.getTable();
		TableColumn col = table.getColumnModel().getColumn(ProgressTableModel.COL_STATUS);
		// getValueAt returns " " for this column, so the status is shown only through the model
		// icon drawn by IconRenderer.
		col.setCellRenderer(new IconRenderer());
		col.setPreferredWidth(60);
		col = table.getColumnModel().getColumn(ProgressTableModel.COL_TASK);
		col.setPreferredWidth(300);
		col = table.getColumnModel().getColumn(ProgressTableModel.COL_ERROR_DESC);
		col.setPreferredWidth(200);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		FocusedLineBorder focusBorder = new FocusedLineBorder(Color.GRAY, table, tablePane);

		// Wraps the pane's existing border rather than replacing it.
		tablePane.setBorder(new CompoundBorder(focusBorder, tablePane.getBorder()));

		return tablePane;
	}

	private void showErrorMessage(String message) {
		AttentionDialog.showMessageDialog(this, message, DG_CloudStorageServer_wizard, JOptionPane.ERROR_MESSAGE);

	}

	/**
	 * addProgressEntry - adds the progress of operation
	 * 
	 * @param success
	 * @param taskDescription
	 */
	public void addProgressEntry(boolean success, String taskDescription) {
		// The success argument is ignored. Each new row starts with an arrow bullet and empty
		// details until updateProgressEntry replaces it.
		RowData rowData = new RowData(taskDescription, "", new ImageIcon(
				SharedUtil.getImage(URL_GF_ArrowBullet)));
		m_progressTableModel.addRow(rowData);
	}

	/**
	 * getNextPanel - Returns the next panel to be displayed for the wizard.
	 * 
	 * @return int that indicates the next panel to be displayed for the wizard.
	 */
	public int getNextPanel() {
		return panelID;
	}

	/**
	 * getPreviousPanel - Returns the previous panel to be displayed for the
	 * wizard.
	 * 
	 * @return int that indicates the previous panel to be displayed for the
	 *         wizard.
	 */
	public int getPreviousPanel() {

		return 6;
	}

	/**
	 * getHelpTopicInfo - returns the help topic info for this panel.
	 * 
	 * @return the helpTopicInfo.
	 */
	public HelpTopicInfo getHelpTopicInfo() {
		String helpSet = "Cloud";
		String helpTopicID = "HZLIDD_CSS_STATUS_PAGE";

		// A new HelpTopicInfo is built on every call.
		m_helpTopicInfo = new HelpTopicInfo(helpSet, helpTopicID);
		return m_helpTopicInfo;
	}

	/**
	 * initialize - initializes the progress reporter panel
	 * 
	 * @param _obj
	 */
	public void initialize(Object _obj) {
		// The counter and table are reset before the helper starts, so ids match rows again when
		// the page is shown a second time. Next and Back stay disabled until notifyNotBusy.
		operationId = 0;
		cancelButton.setEnabled(true);
		nextButton.setEnabled(false);
		backButton.setEnabled(false);
		m_progressTableModel.reset();

		CSWizardHelper helper = new CSWizardHelper(m_storageServerWizard, listener);
		helper.initiateOperations();
	}

	/**
	 * CSProgressReporterPanel.ProgressListener performs storage
	 * server creation related tasks generated in the operations.
	 */
	private class ProgressListener implements IProgressStateListener {

		/**
		 * Both branches only update the row. No dialog is shown here.
		 */
		public void credentialsVerificationOnMediaServerStatus(CSOperationStatusEvent event) {
			if (event.isSuccess()) {
				updateProgressEntry(event.getOperationId(), event.isSuccess(),
						event.getOperationDescription(), event.getErrorMessage());
			} else {
				updateProgressEntry(event.getOperationId(), event.isSuccess(),
						event.getOperationDescription(), event.getErrorMessage());
			}

		}

		public void setPropertiesStatus(CSOperationStatusEvent event) {
			if (event.isSuccess()) {
				updateProgressEntry(event.getOperationId(), event.isSuccess(),
						event.getOperationDescription(), event.getErrorMessage());
			} else {
				updateProgressEntry(event.getOperationId(), event.isSuccess(),
						event.getOperationDescription(), event.getErrorMessage());

				// On failure, an error dialog shows "description-error" after the row is updated.
				showErrorMessage(event.getOperationDescription() + "-"
						+ event.getErrorMessage());

			}

		}

		public void storageServerCreationStatus(CSOperationStatusEvent event) {
			if (event.isSuccess()) {
				// The flag and server info are stored before the row update. The status page reads
				// the flag in its initialize. The cast expects getInformation to return a
				// StorageServerInfo on success.
				m_storageServerInfo.setStorageServerCreationSuccessful(true);
				m_storageServerInfo.setStorageServerInfo((StorageServerInfo) event.getInformation());
				updateProgressEntry(event.getOperationId(), event.isSuccess(),
						event.getOperationDescription(), event.getErrorMessage());

			} else {
				m_storageServerInfo.setStorageServerCreationSuccessful(false);
				updateProgressEntry(event.getOperationId(), event.isSuccess(),
						event.getOperationDescription(), event.getErrorMessage());
				showErrorMessage(event.getOperationDescription() + "-"
						+ event.getErrorMessage());

			}

		}

		/**
		 * Adds a pending row for the next operation. Its position must equal that operation's id.
		 */
		public void setOperationDescription(String msg) {
			addProgressEntry(false, msg);

		}

		/**
		 * Success leaves only Next enabled, leading to page 8. Failure re-enables Cancel and Back
		 * and disables Next.
		 */
		public void notifyNotBusy(boolean isSuccess) {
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

		public void storageServerDeletionStatus(CSOperationStatusEvent event) {
			if (event.isSuccess()) {
				updateProgressEntry(event.getOperationId(), event.isSuccess(),
						event.getOperationDescription(), event.getErrorMessage());
			} else {
				updateProgressEntry(event.getOperationId(), event.isSuccess(),
						event.getOperationDescription(), event.getErrorMessage());
			}
			// Set in both outcomes, so the status page then reports creation as unsuccessful.
			m_storageServerInfo.setStorageServerCreationSuccessful(false);
		}

	}

	/**
	 * CSProgressReporterPanel.updateProgressEntry - updates
	 * progressEntry
	 * 
	 * @param row
	 * @param success
	 * @param taskDescription
	 * @param errorDescription
	 */
	public void updateProgressEntry(int row, boolean success, String taskDescription, String errorDescription) {
		ImageIcon icon = null;

		if (success) {
			icon = new ImageIcon(SharedUtil.getImage(URL_GF_Checkmark));
		} else {
			icon = new ImageIcon(SharedUtil.getImage(URL_Gs_Job_State_Failed));
		}

		RowData rowData = new RowData(taskDescription, errorDescription, icon);
		// Vector.setElementAt throws ArrayIndexOutOfBoundsException unless the row was already
		// added.
		m_progressTableModel.setRowObject(row, rowData);
	}

	/**
	 * CSProgressReporterPanel.ProgressTableModel - Provides the
	 * model for table used in this class
	 */
	class ProgressTableModel extends AbstractTableModel implements VTableIconModel {

		public static final int COL_STATUS = 0;
		public static final int COL_TASK = 1;
		public static final int COL_ERROR_DESC = 2;

		// the column names of the tableModel
		private String[] m_columnNames = { vrts.nbu.LocalizedConstants.CH_Status, LB_STS_Wizard_PerformingTask,
				CH_Details };

		private Vector m_RowData = null;

		/**
		 * CSProgressReporterPanel.ProgressTableModel no argument
		 * constructor for ProgressTableModel
		 */
		public ProgressTableModel() {
			m_RowData = new Vector();
		}

		public int getColumnCount() {
			return m_columnNames.length;
		}

		public int getRowCount() {
			return m_RowData == null ? 0 : m_RowData.size();
		}

		public String getColumnName(int _column) {
			return m_columnNames[_column];
		}

		/**
		 * setRowObject - replaces the object
		 * 
		 * @param _row
		 * @param _obj
		 */
		public void setRowObject(int _row, Object _obj) {
			m_RowData.setElementAt((RowData) _obj, _row);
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

			// A row past the end reads as null for every column.
			if (_row < getRowCount()) {
				obj = (RowData) m_RowData.elementAt(_row);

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
		 * setValueAt - sets the value of a particular field
		 * 
		 * @param _value
		 * @param _row
		 * @param _col
		 */
		public void setValueAt(Object _value, int _row, int _col) {

			// Reached only programmatically, since isCellEditable is always false. The status
			// column is ignored.
			switch (_col) {
			case COL_STATUS:

				break;
			case COL_TASK:

				((RowData) m_RowData.elementAt(_row)).setTaskDescription((String) _value);
				break;
			case COL_ERROR_DESC:
				((RowData) m_RowData.elementAt(_row)).setErrorDescription((String) _value);
				break;
			}

		}

		/**
		 * getColumnClass - gets the class of a particular column
		 * 
		 * @param col
		 * @return class of the column
		 */
		public Class getColumnClass(int col) {
			return CollatableString.class;
		}

		/**
		 * isCellEditable - identifies whether cell is editable or not
		 * 
		 * @param row
		 * @param column
		 * @return false - cell not editable
		 */
		public boolean isCellEditable(int row, int column) {
			return false;

		}

		/**
		 * reset - resets the table(removes all data from the table)
		 */
		private void reset() {
			m_RowData.clear();
			fireTableDataChanged();
		}

		public Icon getIcon(int _rowIndex) {
			return ((RowData) m_RowData.elementAt(_rowIndex)).getIcon();
		}

		/**
		 * setIconAt - sets the icon at the particular row index
		 * 
		 * @param _icon
		 * @param _row
		 */
		public void setIconAt(ImageIcon _icon, int _row) {
			((RowData) m_RowData.elementAt(_row)).setIcon(_icon);
			fireTableDataChanged();

		}
	}

	/**
	 * CSProgressReporterPanel.RowData - a row of the progress table
	 */
	class RowData {
		private String m_taskDescription = "";
		private String m_errorDescription;

		private ImageIcon m_Icon = null;

		/**
		 * CSProgressReporterPanel.RowData constructor for RowData
		 * 
		 * @param _desc
		 * @param errorDesc
		 * @param _Icon
		 */
		public RowData(String _desc, String errorDesc, ImageIcon _Icon) {

			m_errorDescription = errorDesc;
			m_taskDescription = _desc;
			m_Icon = _Icon;
		}

		/**
		 * getIcon - returns the icon
		 * 
		 * @return the icon
		 */
		protected Icon getIcon() {
			return m_Icon;
		}

		/**
		 * setIcon - sets the icon
		 * 
		 * @param _icon
		 */
		protected void setIcon(ImageIcon _icon) {
			m_Icon = _icon;
		}

		/**
		 * getTaskDescription - returns the task description
		 * 
		 * @return m_taskDescription
		 */
		protected String getTaskDescription() {
			return m_taskDescription;
		}

		protected void setTaskDescription(String taskDescription) {
			this.m_taskDescription = taskDescription;
		}

		/**
		 * getErrorDescription - returns the error description
		 * 
		 * @return m_errorDescription
		 */
		public String getErrorDescription() {
			return m_errorDescription;
		}

		/**
		 * setErrorDescription - sets the error description
		 * 
		 * @param description
		 */
		public void setErrorDescription(String description) {
			m_errorDescription = description;
		}

	}

	/**
	 * CSProgressReporterPanel.IconRenderer Class for the renderer of
	 * the icons
	 */

	private class IconRenderer implements TableCellRenderer {
		JVTable vTable = null;

		/**
		 * getTableCellRendererComponent - gets the cell renderer component
		 * 
		 * @param table
		 * @param value
		 * @param isSelected
		 * @param hasFocus
		 * @param row
		 * @param column
		 * @return TableCellRendererComponent
		 */
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column) {

			// The cast means this renderer only works on a JVTable.
			vTable = (JVTable) table;
			TableCellRenderer renderer = new DefaultVTableCellRenderer();
			Component component = renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
					column);
			JLabel label = (JLabel) component;
			if (vTable.getDataModel() instanceof VTableIconModel) {
				Icon icon = ((VTableIconModel) vTable.getDataModel()).getIcon(row);
				// This new centered icon label replaces the default one, so the selection and
				// focus styling computed above is not kept.
				label = new JLabel(icon, SwingConstants.CENTER);
			}
			return label;
		}
	}

}
