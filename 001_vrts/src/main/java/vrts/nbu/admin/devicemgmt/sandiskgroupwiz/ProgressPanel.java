package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.swing.table.VTableIconModel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonFormattedWizard;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDGEditableProperties;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.kms.adapter.KMSListener;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

/**
 * Panel to Display Progress panel for the wizard.
 */
public class ProgressPanel extends NBDGWizardPanel {

	private static int KEY_ROW = 0;
	private static int DG_ROW = 1;
	private final RowData KEY_ROW_DATA = new RowData(
			LocalizedConstants.LB_Creating_KG, new javax.swing.ImageIcon(
					SharedUtil.getImage(LocalizedConstants.URL_GF_ArrowBullet)));

	private final RowData DG_ROW_DATA = new RowData(
			LocalizedConstants.LB_Creating_NBDG,
			new javax.swing.ImageIcon(SharedUtil
					.getImage(LocalizedConstants.URL_GF_ArrowBullet)));

	/**
	 * Disk group created by the wizard
	 */
	private NBDiskGroupInfo m_diskGroup;

	/**
	 * Table model showing progress
	 */
	private ProgressTableModel m_progressTableModel;

	/**
	 * Text indicating progress
	 */
	
	private JVLabel statusLblNote;
	
	private MyKmsListener myKmsListener;
	
	private String diskGroupName;
	private NBDGEditableProperties editableProperties;
	private IDiskGroupDelegate dgPortal;
	private MyNBDGModelAdapter modelListener;
	
	private JVCheckBox createSTUChkbox;

	/**
	 * Local Text Panel containing progress Headers
	 */
	private JPanel progressTextPanel;

	/**
	 * Progress panel
	 * 
	 * @param winFrame
	 *            the wizard that will host this panel
	 * @param info
	 *            the wizard info
	 */
	public ProgressPanel(CommonFormattedWizard winFrame, NBDGWizardInfo info) {
		this(winFrame, info, false);
	}

	/**
	 * Progress panel
	 * 
	 * @param winFrame
	 *            the wizard that will host this panel
	 * @param info
	 *            the wizard info
	 * @param isSharedPanel
	 *            whether the panel is shared
	 */
	public ProgressPanel(CommonFormattedWizard winFrame, NBDGWizardInfo info,
			boolean isSharedPanel) {
		super(
				13,
				winFrame,
				info,
				LocalizedConstants.LB_NBDG_Wizard_ProgressTitle,
				LocalizedConstants.LB_NBDG_Wizard_ProgressSubTitle,
				isSharedPanel);
	}

	public int getNextPanel() {
		try {
			// The previous panel index comes from a fixed panel. The next one depends on whether
			// the connected server is the master: 14 if it is, 15 if not, and -1 when the master
			// name cannot be read.
			if (!HostnameValidator.isSameHost(this.getWizardInfo().getServerPortal().getServerName(), 
				this.getWizardInfo().getServerPortal().getServerObjectDelegate().getMasterServerName())) {
				return 15;
			}
		} catch (PortalException pe) {
				debugPrintln(1,
				"Encountered exception getting master server name. Moving to finish page");
			return -1;
		}
		return 14;
	}

	public int getPreviousPanel() {
		return 12;
	}

	/**
	 * Method to get Help Information Returns helpTopicInfo
	 */
	public HelpTopicInfo getHelpTopicInfo() {

		String helpSet = "Wizard";
		// The help topic is created on first use and reused afterwards.
		if (m_helpTopicInfo == null) {
			m_helpTopicInfo = new HelpTopicInfo(helpSet,
					"HSIDD_NBDG_PROGRESS_HELP");
		}
		return m_helpTopicInfo;
	}

	/**
	 * called by wizardinfo to initialize panel
	 */
	public void initialize(Object _obj) {
	  // DG_ROW is static and is reset to 1 on every initialize because the branch without a volume
	  // decrements it. Without the reset, a second run without a key would leave it at -1 and no
	  // completion would match the disk group row.
	  DG_ROW = 1;
	  // _obj must be the NBDGEditableProperties from the previous panel. Its name is captured now
	  // for the success and failure messages.
	  editableProperties = (NBDGEditableProperties) _obj;
      dgPortal = getWizardInfo().getDiskGroupPortal();
      modelListener = new MyNBDGModelAdapter();
      diskGroupName = editableProperties.getName();
	  setEnabled(8101, false);
	  m_progressTableModel.reset();
	  showBusy();

	  if (getWizardInfo().getVolume() != null) {
	    // The disk group row is added later, in keyAdded, so row 1 exists only after the key has
	    // been created. The disk group request is also made only from there.
	    m_progressTableModel.addRow(KEY_ROW_DATA);
	    myKmsListener = new MyKmsListener();
	    // One volume and one passphrase are passed as single element arrays, and the result
	    // arrives through myKmsListener.
	    getWizardInfo().getServerPortal().getKMSPortal().createKey(
	        getWizardInfo().getSelectedOpenStorageServer().getName(),
	        new String[] { getWizardInfo().getVolume() },
	        new vrts.shared.utilities.SecureString[] { getWizardInfo().getPassphrase() }, myKmsListener);
	  } else {
        // With no key row, the disk group row is the first and only row, so its index drops to 0
        // to match its position in the table.
        DG_ROW--;
	    m_progressTableModel.addRow(DG_ROW_DATA);
        if (getWizardInfo().isMultipleStorageServersAllowed()) {
            dgPortal.createDiskGroupBySTServers(getWizardInfo().getStorageServers(),
                    getWizardInfo().getSelectedDiskVolumeList(), editableProperties, modelListener);
        } else {
            dgPortal.createOpenStorageDiskGroup(getWizardInfo().getSelectedOpenStorageServer(),
                    getWizardInfo().getSelectedDiskVolumeList(), editableProperties, 
                    getWizardInfo().isSnapshotEnabled(), modelListener);
        }
	  }
	  progressTextPanel.setVisible(true);
	  // The checkbox is cleared on every run and enabled again only after a successful creation on
	  // the master server.
	  createSTUChkbox.setEnabled(false);
	  createSTUChkbox.setSelected(false);
	}

	/**
	 * Returns the next argument to the next panel.
	 * 
	 * @return Object the disk group name
	 */
	public Object getNextArgument() {
		// m_diskGroup is set only by diskGroupAdded, so calling this before a successful creation
		// throws NullPointerException.
		return m_diskGroup.getName();
	}

	public void setDiskGroup(NBDiskGroupInfo _diskGroup) {
		m_diskGroup = _diskGroup;
	}

	/**
	 * Throbs - Show that wizard will take a long time
	 */
	private void showBusy() {

		getWizard().startAnimation(true);
		statusLblNote.setText(LocalizedConstants.LB_NBDG_Long_Time);
		setEnabled(8102, false);
		setEnabled(8101, false);
		setEnabled(8103, false);

	}

	/**
	 * Displays Message and basicaly stops animation
	 * 
	 * @param rowindex
	 *            Row to stop animation upon
	 * @param _data
	 *            text to place on this row
	 * @param success
	 *            set Status and basic wraapup
	 */

	private void showNotBusy(int rowindex, RowData _data, boolean success) {

		// The row is replaced with a new RowData rather than edited. KEY_ROW_DATA and DG_ROW_DATA
		// keep their original text and icon for the next initialize.
		m_progressTableModel.setRowObject(rowindex, _data);

		if (!success) {
		 progressTextPanel.setVisible(false);
		 getWizard().stopAnimation();
		 setEnabled(8102, false);
		 setEnabled(8103, true);
		 setEnabled(8101, true);
		 createSTUChkbox.setEnabled(false);
		 statusLblNote.setText(SharedUtil.format(LocalizedConstants.LB_NBDG_wizard_DiskPoolCreationUnsuccessfull,
		      "'" + diskGroupName + "'") );
		 getWizard().setDefaultButton();
		} else if (rowindex == DG_ROW) {

		  progressTextPanel.setVisible(false);
		  getWizard().stopAnimation();
		  setEnabled(8103, false);
	
		  setEnabled(8102, true);
		  statusLblNote.setText(SharedUtil.format(
		      LocalizedConstants.LB_NBDG_Wizard_Success_Msg,
		      "\"" + diskGroupName + "\""));
	    
		  /**
	       * Footer text once all tasks have completed successfully.
	       */
	    
	    setFooterText(LocalizedConstants.LB_NBDG_Close_Wizard);
	    
	    try {
		    // The same host test as getNextPanel decides here whether the storage unit checkbox is
		    // offered. A PortalException skips both branches, leaving the checkbox disabled.
		    if (HostnameValidator.isSameHost(this.getWizardInfo().getServerPortal().getServerName(), 
			    this.getWizardInfo().getServerPortal().getServerObjectDelegate().getMasterServerName())) {
		    	createSTUChkbox.setEnabled(true);
		    	createSTUChkbox.setSelected(true);
		    	showToggleCancelCloseFinishButton(true, vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard.LocalizedConstants.BT_Close);
		   	 } else {
		   		 setEnabled(8102, true);
		   		 cancelButton.setEnabled(true);
		   		 createSTUChkbox.setEnabled(false);
		   	 }
	    } catch (PortalException pe) {
	    	debugPrintln(1, "Encountered exception getting master server name. Moving to finish page");
	    }
		  getWizard().setDefaultButton();
		}

	}

	/**
	 * the Panel to create the wizard panel.
	 * 
	 * @return java.awt.Component
	 */
	protected Component createMainPanel() {
		JPanel pan = new JPanel(new GridBagLayout());
		GUIHelper.addTo(pan, (createInnerPanel()), 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new java.awt.Insets(5, 0, 0, 0), 1, 1);
		return pan;
	}

	/**
	 * the Panel to create the wizard panel.
	 * 
	 * @return java.awt.Component
	 */
	private Component createInnerPanel() {
		JPanel mainPanel = new JPanel(new GridBagLayout());
		progressTextPanel = getTextPanel(LocalizedConstants.LB_NBDG_Wizard_ProgressHeader);
		JVTablePane tablePanel = getTablePanel();
		statusLblNote = new JVLabel("");
		int gridy = 0;
		GUIHelper.addTo(mainPanel, progressTextPanel, 0, gridy++, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new java.awt.Insets(5, 0, 0, 0), 1, 0);

		GUIHelper.addTo(mainPanel, tablePanel, 0, gridy++, GridBagConstraints.NORTHWEST, 
				GridBagConstraints.BOTH, new java.awt.Insets(5, 0, 0, 5), 1, 1, 1, 2);
		// The extra increment leaves grid row 2 empty, so the status label lands at row 3 and the
		// checkbox at row 4.
		gridy++;
		GUIHelper.addTo(mainPanel, statusLblNote, 0, gridy++, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new java.awt.Insets(5, 0, 0, 0), 1, 0);

		
		createSTUChkbox = new JVCheckBox(LocalizedConstants.LB_NBDG_Wizard_STUCreate);
		createSTUChkbox.addActionListener(new CheckboxListener());
		createSTUChkbox.setEnabled(false);
		GUIHelper.addTo(mainPanel, createSTUChkbox, 0, gridy++, GridBagConstraints.NORTHWEST,
						GridBagConstraints.HORIZONTAL, new java.awt.Insets(15, 0, 60, 10), 1, 0);
		return mainPanel;
	}
	
	
	/**
	 * the Panel to create the wizard panel.
	 * 
	 * @return java.awt.Component
	 */
	private JVTablePane getTablePanel() {
		JVTablePane tablePane = getTablePane();
		return tablePane;
	}	

	/**
	 * the Panel to create the JVtable wizard panel.
	 * 
	 * @return JVTablePane
	 */
	private JVTablePane getTablePane() {
		m_progressTableModel = new ProgressTableModel();
		JVTablePane tablePane = new JVTablePane(m_progressTableModel);
		tablePane.setPreferredSize(new Dimension(450, 250));
		tablePane.setMinimumSize(new Dimension(450, 250));
		JVTable table = (JVTable) tablePane.getTable();
		TableColumn col = table.getColumnModel().getColumn(
				ProgressTableModel.COL_STATUS);
		col.setCellRenderer(new IconRenderer());
		col.setPreferredWidth(60);
		col = table.getColumnModel().getColumn(ProgressTableModel.COL_TASK);
		col.setPreferredWidth(360);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		FocusedLineBorder focusBorder = new FocusedLineBorder(Color.GRAY, table, tablePane);
		tablePane.setBorder(new javax.swing.border.CompoundBorder(focusBorder,
				tablePane.getBorder()));
		return tablePane;
	}
	
	/**
	 * the Panel to create the footer for the last page.
	 * 
	 * @return JPanel
	 */
	private JPanel getFooterPanel() {
		JPanel footerPanel = new JPanel(new GridBagLayout());
		JVLabel lblFinishWizard = new JVLabel(LocalizedConstants.LB_NBDG_Close_Wizard);
		JVLabel lblDiskPoolConfig = new JVLabel(LocalizedConstants.LB_NBDG_Wizard_NextToCreateSTU);
		GUIHelper.addTo(footerPanel, lblFinishWizard, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new java.awt.Insets(0, 0, 0, 0), 1, 1);
		GUIHelper.addTo(footerPanel, lblDiskPoolConfig, 0, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new java.awt.Insets(5, 0, 0, 0), 1, 1);
		return footerPanel;
	}

	public void showBackButton(boolean show) {
		backButton.setEnabled(show);
		backButton.setVisible(show);
	}
	
	
	/**
	 * ProgressTableModel - internal class
	 * 
	 */
	class ProgressTableModel extends AbstractTableModel implements
			VTableIconModel {
		public static final int COL_STATUS = 0;
		public static final int COL_TASK = 1;

		public static final String COL_IDF_STATUS = "Status";
		public static final String COL_IDF_TASK = "PerformingTasks";

		// beware these are strings and the appropriate funtion getColumnClass
		// should be updated in case of modification of Order (0,1) of columns.
		private String m_columnNames[] = { vrts.nbu.LocalizedConstants.CH_Status,
				LocalizedConstants.LB_NBDG_Wizard_PerformingTasks };

		// Rows of the table
		private Vector m_RowData = null;

		/**
		 * Constructor
		 */
		public ProgressTableModel() {
			m_RowData = new Vector();
			// reset needs m_RowData to be non-null, so it must run after the vector is created.
			reset();
		}

		/**
		 * Returns The number of coumns
		 * 
		 * @return int
		 */
		public int getColumnCount() {
			return (m_columnNames.length);
		}

		/**
		 * Returns the number of rows
		 * 
		 * @return int
		 */
		public int getRowCount() {
			// The null check covers the window before the constructor has assigned m_RowData.
			return ((m_RowData == null) ? 0 : m_RowData.size());
		}

		/**
		 * Returns the name of the specified column
		 * 
		 * @param _column
		 * @return String
		 */
		public String getColumnName(int _column) {
			return (m_columnNames[_column]);
		}

		/**
		 * Replaces the row data at the given row.
		 * 
		 * @param _row
		 * @param _obj
		 */
		public void setRowObject(int _row, Object _obj) {
			// The cast throws ClassCastException for anything but RowData, and _row must already
			// exist, or setElementAt throws.
			m_RowData.setElementAt((RowData) _obj, _row);
			 fireTableDataChanged();
		}

		/**
		 * Return an data element for this particular Row and column.
		 * 
		 * @param _row
		 * @param _column
		 * @return Object
		 */
		public Object getValueAt(int _row, int _column) {
			RowData obj = null;
			// A row past the end or a null row yields null. The status column yields " " because
			// its icon comes from getIcon, not from this value.
			if ((_row < getRowCount()) && ((m_RowData.elementAt(_row)) != null)) {
				obj = (RowData) m_RowData.elementAt(_row);
				switch (_column) {
				case COL_TASK:

					return (obj.getTaskDescription());
				}

			} else {
				return obj;
			}
			return " ";
		}

		/**
		 * SetValueAt (If ever used) will update a single element in our data
		 * struct.
		 * 
		 * @param _value
		 * @param _row
		 * @param _col
		 */
		public void setValueAt(Object _value, int _row, int _col) {
			switch (_col) {
			case COL_STATUS:
				break;
			case COL_TASK:

				((RowData) m_RowData.elementAt(_row))
						.setTaskDescription((String) _value);
				break;
			}
		}

		/**
		 * Place a Data Row into this table model.
		 * 
		 */
		public void addRow(Object _obj) {
			// No type check is made here. getIcon and getValueAt later cast each element to
			// RowData.
			m_RowData.addElement(_obj);
			fireTableDataChanged();
		}

		/**
		 * getColumnClass(int)
		 * 
		 * @see javax.swing.table.AbstractTableModel#getColumnClass(int)
		 */
		public Class getColumnClass(int col) {
			// Every column reports CollatableString even though the task column returns a plain
			// String. See the ordering note on m_columnNames.
			return CollatableString.class;
		}

		/**
		 * Is this cell editable ? Always returns false (read-only).
		 * 
		 * @param row
		 *            int
		 * @param column
		 *            int
		 * @return boolean
		 */
		public boolean isCellEditable(int row, int column) {
			return (false);
		}

		/**
		 * Resets the table contents.
		 */
		private void reset() {

			m_RowData.clear();
			fireTableDataChanged();
		}

		/**
		 * Return the icon to be shown at a row.
		 * 
		 * @param _rowIndex
		 * @return Icon
		 */
		public Icon getIcon(int _rowIndex) {
			// A null element gives no icon instead of a NullPointerException.
			if (m_RowData.elementAt(_rowIndex) != null) {
				return (((RowData) m_RowData.elementAt(_rowIndex)).getIcon());
			} else {
				return null;
			}
		}

		public void setIconAt(ImageIcon _icon, int _row) {
			((RowData) m_RowData.elementAt(_row)).setIcon(_icon);
			fireTableDataChanged();
		}

	}

	/**
	 * This is an internal class to store in a vector. Each element will hold
	 * the row data for our table.
	 */
	class RowData {

		private String m_taskDescription = "";
		private ImageIcon m_Icon = null;

		/**
		 * Constructor
		 */
		public RowData(String _desc, ImageIcon _Icon) {
			this.m_taskDescription = _desc;
			m_Icon = _Icon;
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
			m_taskDescription = taskDescription;
		}

	}

	/**
	 * Class to route model messages to the wizard window
	 * 
	 */
	class MyNBDGModelAdapter extends vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelAdapter {
		public MyNBDGModelAdapter() {
			super();
		}

		public void diskGroupAdded(final NBDGModelEvent event) {
			showNotBusy(DG_ROW, new RowData(LocalizedConstants.LB_NBDG_Wizard_Created,
					new javax.swing.ImageIcon(SharedUtil.getImage(vrts.nbu.admin.LocalizedConstants.URL_GF_Checkmark))), true);
			// Only the first changed disk group is kept. An empty array throws
			// ArrayIndexOutOfBoundsException here, after the row has already been marked created.
			NBDiskGroupInfo diskGroupInfo[] = event.getChangedDGs();
			setDiskGroup(diskGroupInfo[0]);
			
			getWizardInfo().setSelectedMediaServers(
		    		diskGroupInfo[0].getMediaServerList());
		}	

		public void portalException(final PortalExceptionEvent e) {
			final ProgressPanel wiz = ProgressPanel.this;
			showNotBusy(DG_ROW, new RowData(
					LocalizedConstants.LB_NBDG_Wizard_CreationFailure,
					new javax.swing.ImageIcon(
							SharedUtil
									.getImage(vrts.nbu.LocalizedConstants.URL_Gs_Job_State_Failed))), false);

			// The dialog shows the message from the server exception after the row has been marked
			// failed and the buttons re-enabled.
			AttentionDialog.showMessageDialog(wiz.getParent(), e
					.getPortalException().getLocalizedMessage(),
					LocalizedConstants.LB_NBDG_Wizard_ProgressTitle,
					0);
		}
	}
	
	/**
	 * Internal class to get the Images from the table model. This will be installed in
	 * the Images Column.
	 */
	private class IconRenderer implements TableCellRenderer {

		JVTable vTable = null;

		/**
		 * Get table cell renderer component
		 */
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {

			vTable = (JVTable) table;
			TableCellRenderer renderer = new DefaultVTableCellRenderer();
			Component component = renderer.getTableCellRendererComponent(
					table, value, isSelected, hasFocus, row, column);
			JLabel label = (JLabel) component;

			// set the icon
			if (vTable.getDataModel() instanceof VTableIconModel) {
				// The icon is taken from the model for the row and the cell value is ignored. The
				// component built by the default renderer is used only when the model has no
				// icons.
				Icon icon = ((VTableIconModel) vTable.getDataModel())
						.getIcon(row);
				label = new JLabel(icon, JLabel.CENTER);
			}
			return label;
		}
	}
	
	/**
	 * Class to route model messages to the wizard window
	 * 
	 */
	private class MyKmsListener implements KMSListener {
		public void keyAdded(vrts.nbu.admin.icache.kms.dto.KMSKeyInfo[] details) {
			showNotBusy(KEY_ROW, new RowData(LocalizedConstants.LB_NBDG_Wizard_KGCreated,
					new javax.swing.ImageIcon(SharedUtil.getImage(vrts.nbu.admin.LocalizedConstants.URL_GF_Checkmark))), true);
			// Adding DG_ROW_DATA here makes it row 1, which matches DG_ROW as reset in initialize.
			// The two creation calls below must stay in step with the ones in initialize.
			m_progressTableModel.addRow(DG_ROW_DATA);
		    if(getWizardInfo().isMultipleStorageServersAllowed()){
	            dgPortal.createDiskGroupBySTServers(getWizardInfo().getStorageServers(),
	                    getWizardInfo().getSelectedDiskVolumeList(),editableProperties,modelListener);   
	        }else{
	            dgPortal.createOpenStorageDiskGroup(getWizardInfo().getSelectedOpenStorageServer(),
	                    getWizardInfo().getSelectedDiskVolumeList(),editableProperties,
	                    getWizardInfo().isSnapshotEnabled(),modelListener);
	        }
		}

		public void portalException(PortalExceptionEvent e) {
			showNotBusy(KEY_ROW, new RowData(
					LocalizedConstants.LB_NBDG_Wizard_KGCreationFailure,
					new javax.swing.ImageIcon(
							SharedUtil
									.getImage(vrts.nbu.LocalizedConstants.URL_Gs_Job_State_Failed))), false);

			AttentionDialog.showMessageDialog(getParent(), e
					.getPortalException().getLocalizedMessage(),
					LocalizedConstants.LB_NBDG_Wizard_ProgressTitle,
					0);
		}
		public void kmsServiceStarted(String[] feedbackString) {}
		public void kmsDatabaseCreated() {}
	}
	
	private class CheckboxListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (createSTUChkbox == e.getSource()) {
				// Next is enabled only while the checkbox is selected. Clearing it leaves Close as
				// the way out.
				nextButton.setEnabled(createSTUChkbox.isSelected());
				showToggleCancelCloseFinishButton(true, vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard.LocalizedConstants.BT_Close);	
			}
		}
	}

}
