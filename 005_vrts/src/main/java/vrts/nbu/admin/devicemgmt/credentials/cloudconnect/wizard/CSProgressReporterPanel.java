/*
 * Shows the progress page of the cloud storage server wizard as a three-column table with one row
 * per operation, which fills in while a helper runs the operations and reports back through a
 * listener. initialize clears the table and the static operation counter, then starts
 * CSWizardHelper with the inner ProgressListener. setOperationDescription appends a pending row,
 * and each status callback overwrites the row whose index is the event's operation id with a check
 * or failure icon and error text. A successful key creation also reveals a read-only text pane of
 * key details, a copy button and an acknowledge checkbox. notifyNotBusy then settles the buttons
 * and the next panel; once the checkbox is showing, Next stays disabled until the server was
 * created and the box is ticked.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.font.FontRenderContext;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.ListIterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.border.CompoundBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.swing.table.VTableIconModel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.nbu.admin.icache.kms.dto.KMSKeyInfo;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

public class CSProgressReporterPanel extends CloudStorageServerWizardPanel implements LocalizedConstants {

	/**
	 * Callback sink handed to CSWizardHelper in initialize; every progress event for this page
	 * arrives through it.
	 */
	private IProgressStateListener listener;
	private ProgressTableModel m_progressTableModel;
	/**
	 * Static, so one counter is shared by every instance; initialize sets it back to zero so ids
	 * line up with the freshly cleared table rows.
	 */
	private static int operationId = 0;
	/**
	 * Returned by getNextPanel; notifyNotBusy sets it to 8 after success and -1 after failure.
	 */
	private int panelID = 8;
	/**
	 * A single space used to pad key labels to a common pixel width in getDocument.
	 */
	private static final String SEPERATOR = " ";
	private JTextPane m_textPane;
	
	private MultilineLabel lblNote;
	private JVButton copyButton;
	private JVCheckBox acknowledge;
	private JPanel keyInfoPanel;
	/**
	 * Set by notifyNotBusy and read by the acknowledge checkbox listener, so ticking the box can
	 * enable Next only after a successful run.
	 */
	private boolean isStorageServerCreated = false;

	public CSProgressReporterPanel(CloudStorageServerWizard stsWizard, CloudStorageServerWizardInfo storageServerInfo) {

		super(7, stsWizard, storageServerInfo,
				LB_SS_Progress_Page_Header, LB_SS_Progress_Page_SubHeader);

		listener = new ProgressListener();
		setFooterText("");

	}

	/**
	 * Returns the current value and then increments it, so the first call after initialize yields
	 * 0, the next 1, and so on.
	 */
	public static int getNextOperationId() {
		int opid = operationId;
		operationId++;
		return opid;
	}

	/**
	 * Stacks five GridBag rows: header text, progress table, note, key details pane, then copy
	 * button and acknowledge checkbox side by side.
	 */
	protected Component createMainPanel() {

		JPanel panel = new JPanel(new GridBagLayout());
		JPanel textPanel = getTextPanel(LB_STS_Wizard_ProgressHeader, 45);
		JPanel tablePanel = getTablePanel();
		GUIHelper.addTo(panel, textPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 5, 10), 0.5, 0.0, 2, 1);
		GUIHelper.addTo(panel, tablePanel, 0, 1, GridBagConstraints.NORTHWEST, 1, new Insets(5, 0, 5, 10), 1.0, 1.0, 0, 1);
		
		lblNote = new MultilineLabel(vrts.nbu.admin.icache.kms.constants.LocalizedConstants.LB_PROGRES_NOTE);
		GUIHelper.addTo(panel, lblNote, 0, 2,  GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(15, 0, 5, 10), 1.0, 0.0, 2, 1);
		
		keyInfoPanel = new JPanel(new GridBagLayout());
		// The pane fills the viewport while its content is narrower and keeps its own width once
		// wider, so a horizontal scroll bar appears only for long lines.
		m_textPane = new JTextPane() {

			@Override
			public boolean getScrollableTracksViewportWidth() {
				return getSize().width < getParent().getSize().width;
			}

			@Override
			public void setSize(Dimension d) {
				// Never let the pane shrink below the viewport width, which keeps the background
				// filling the scroll area.
				if (d.width < getParent().getSize().width) {
					d.width = getParent().getSize().width;
				}
				super.setSize(d);
			}
		};
		// Read-only and unfocusable; the copy button is the way to get the text out.
		m_textPane.setEditable(false);
		m_textPane.setFocusable(false);
				
		JVScrollPane scrollPane = new JVScrollPane(m_textPane);
		scrollPane.setVerticalScrollBarPolicy(JVScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setHorizontalScrollBarPolicy(JVScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setPreferredSize(new Dimension(350, 150));
		GUIHelper.addTo(keyInfoPanel, scrollPane, 0, 0,  GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1.0, 0.0);
		GUIHelper.addTo(panel, keyInfoPanel, 0, 3,  GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 10), 1.0, 0.0, 2, 1);
		
		copyButton = new JVButton(vrts.nbu.admin.icache.kms.constants.LocalizedConstants.Btn_Copy);
		// Places the whole pane text, all keys included, on the system clipboard as plain text.
		copyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Clipboard clipboard = Toolkit.getDefaultToolkit()
						.getSystemClipboard();
				StringSelection strSel = new StringSelection(m_textPane.getText());
				clipboard.setContents(strSel, null);
			}
		});
		GUIHelper.addTo(panel, copyButton, 0, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 10), 0.0, 0.0, 1, 1);	
	
		acknowledge = new JVCheckBox(vrts.nbu.admin.icache.kms.constants.LocalizedConstants.ChkBox_Acknowledge);
		acknowledge.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				// Both conditions are needed: unticking the box, or ticking it before
				// notifyNotBusy reported success, leaves Next disabled.
				if(isStorageServerCreated && e.getStateChange() == ItemEvent.SELECTED ) {
					nextButton.setEnabled(true);
				}
				else {
					nextButton.setEnabled(false);
				}
			}
		});
		GUIHelper.addTo(panel, acknowledge, 1, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 10), 1.0, 0.0, 1, 1);
		
		// The key details start hidden with an empty document until key creation succeeds.
		setKeyInfoPanel(false, new ArrayList<LinkedHashMap<String, String>>());
		return panel;
	}
	
	/**
	 * Shows or hides the note, pane, copy button and checkbox together and replaces the pane text;
	 * an empty list leaves the pane blank.
	 */
	public void setKeyInfoPanel(boolean visible, ArrayList<LinkedHashMap<String, String>> detailsMapList) {

		lblNote.setVisible(visible);
		keyInfoPanel.setVisible(visible);
		copyButton.setVisible(visible);
		acknowledge.setVisible(visible);
		m_textPane.setDocument(getDocument(detailsMapList));
	}

	/**
	 * Measures the rendered pixel width of the text in the pane's current font, with antialiasing
	 * off and fractional metrics on.
	 */
	private Double getStringWidth(String labelText) {
		FontRenderContext fontRenderContext = new FontRenderContext(
				m_textPane.getFont().getTransform(), false, true);
		Double maxTextWidth = m_textPane.getFont()
				.getStringBounds(labelText, fontRenderContext).getWidth();
		return maxTextWidth;
	}

	/**
	 * Turns each map into lines of bold key, space padding, a tab and a plain value, with a blank
	 * line after each map. Padding count is floor((widest key width − key width) / space width);
	 * e.g. widest 90 px, key 60 px, space 4 px gives floor(30/4) = 7 spaces. The widest key is
	 * taken from the first map only; a key wider than that gets a negative count and no spaces.
	 */
	private StyledDocument getDocument(ArrayList<LinkedHashMap<String, String>> detailsMapList) {
		
		
		StyledDocument doc = new DefaultStyledDocument();
		// Both styles derive from the default style; only "bold" gets the bold attribute, and stl
		// is reused for it.
		Style stl = doc.addStyle("plain", doc.getStyle("default"));
		stl = doc.addStyle("bold", doc.getStyle("default"));
		StyleConstants.setBold(stl, true);
		AttributeSet stlPlain = doc.getStyle("plain");
		AttributeSet stlBold = doc.getStyle("bold");
		Double maxLength = 0.0;
		String maxText = "";
		
		// An empty list returns the empty document before any font measuring; this is the path
		// used when the panel is hidden.
		if (detailsMapList.size() == 0)
			return doc;
		
		for (Map.Entry<String, String> detailsMapEntry : detailsMapList.get(0).entrySet()) {
			
			Double maxTextWidth = getStringWidth(detailsMapEntry.getKey());
			if (maxTextWidth > maxLength) {
				maxLength = maxTextWidth;
				maxText = detailsMapEntry.getKey();
			}
		}

		// insertString can throw BadLocationException; the message goes to Debug and whatever text
		// was already inserted is still returned.
		try {
			ListIterator<LinkedHashMap<String, String>> iterator = detailsMapList.listIterator();
			while (iterator.hasNext()) {
				LinkedHashMap<String, String> detailsMap = iterator.next();   
				for (Map.Entry<String, String> detailsMapEntry : detailsMap.entrySet()) {
					Double textWidth = getStringWidth(detailsMapEntry.getKey());
					Double spaceWidth = getStringWidth(SEPERATOR);
					Double maxTextWidth = getStringWidth(maxText);

					int noOfSpaces = (int) Math.floor((maxTextWidth - textWidth) / spaceWidth);
					doc.insertString(doc.getLength(), detailsMapEntry.getKey(), stlBold);

					for (int i = 0; i < noOfSpaces; i++)
						doc.insertString(doc.getLength(), SEPERATOR, stlBold);
					
					// The tab after the padding separates key and value, so the space padding gets
					// all values to start at the same tab stop.
					doc.insertString(doc.getLength(), "\t", stlPlain);
					doc.insertString(doc.getLength(), detailsMapEntry.getValue(), stlPlain);
					doc.insertString(doc.getLength(), "\n", stlPlain);
				}
				doc.insertString(doc.getLength(), "\n", stlPlain);
			}		
		} catch (Exception e) {
			Debug.print(e.getMessage());
		}

		return doc;
	}
	
	/**
	 * Wraps the label in its own GridBag panel so it stretches across the available width.
	 */
	protected JPanel getTextPanel(String _text,
			int _columns) {
		JVLabel text = new JVLabel(_text);

		JPanel panel = new JPanel(new GridBagLayout());
		GUIHelper.addTo(panel, text, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1.0, 0.1, 1, 1);

		return panel;
	}

	private JPanel getTablePanel() {
		JPanel tablePanel = new JPanel(new GridBagLayout());
		JVTablePane tablePane = getTablePane();
		GUIHelper.addTo(tablePanel, tablePane, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);

		return tablePanel;

	}

	/**
	 * Column widths are 60, 300 and 200 with auto-resize off, so they keep those widths and the
	 * pane scrolls instead. Sorting is disabled because rows must stay in operation-id order for
	 * updateProgressEntry to find them.
	 */
	private JVTablePane getTablePane() {
		m_progressTableModel = new ProgressTableModel();
		JVTablePane tablePane = new JVTablePane(m_progressTableModel);
		tablePane.setSortable(false);
		tablePane.setPreferredSize(new Dimension(450, 130));
		JVTable table = tablePane.getTable();
		TableColumn col = table.getColumnModel().getColumn(0);
		// The status column is drawn by IconRenderer, which shows the row's icon rather than the
		// cell text.
		col.setCellRenderer(new IconRenderer());
		col.setPreferredWidth(60);

		col = table.getColumnModel().getColumn(1);
		col.setPreferredWidth(300);

		col = table.getColumnModel().getColumn(2);
		col.setPreferredWidth(200);

		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// A gray focus line is wrapped around the pane's existing border rather than replacing it.
		FocusedLineBorder focusBorder = new FocusedLineBorder(Color.GRAY, table, tablePane);

		tablePane.setBorder(new CompoundBorder(focusBorder, tablePane.getBorder()));
		return tablePane;

	}

	private void showErrorMessage(String message) {

		AttentionDialog.showMessageDialog(this, message, LocalizedConstants.DG_CloudStorageServer_wizard,
				JOptionPane.ERROR_MESSAGE);

	}

	/**
	 * Appends a pending row with the arrow bullet icon and an empty details column;
	 * updateProgressEntry later replaces it in place.
	 */
	public void addProgressEntry(boolean success, String taskDescription) {

		RowData rowData = new RowData(taskDescription, "",
				new ImageIcon(SharedUtil.getImage(URL_GF_ArrowBullet)));
		// Add a row to java table
		m_progressTableModel.addRow(rowData);
	}

	public int getNextPanel() {
		return panelID;
	}

	public int getPreviousPanel() {
		return 6;
	}

	/**
	 * A new HelpTopicInfo is built on every call and also stored in m_helpTopicInfo.
	 */
	public HelpTopicInfo getHelpTopicInfo() {
		String helpSet = "Cloud";
		String helpTopicID = "HZLIDD_CSS_STATUS_PAGE";
		m_helpTopicInfo = new HelpTopicInfo(helpSet, helpTopicID);
		return m_helpTopicInfo;
	}

	/**
	 * Runs each time the page is entered. Counter, flag, key panel and table are all reset before
	 * the helper starts, so the first event's id maps to row 0. Next and Back stay disabled while
	 * operations run, and only Cancel is available.
	 */
	public void initialize(Object _obj) {
		operationId = 0;
		isStorageServerCreated = false;
		cancelButton.setEnabled(true);
		nextButton.setEnabled(false);
		backButton.setEnabled(false);
		setKeyInfoPanel(false, new ArrayList<LinkedHashMap<String, String>>());
		m_progressTableModel.reset();
		CSWizardHelper helper = new CSWizardHelper(m_storageServerWizard, listener);
		helper.initiateOperations();
	}

	/**
	 * Turns helper events into table and button updates. Failures of key creation, property
	 * setting and server creation also raise an error dialog; credential verification and deletion
	 * failures only update the row.
	 */
	private class ProgressListener implements IProgressStateListener {

		@Override
		public void credentialsVerificationOnMediaServerStatus(CSOperationStatusEvent event) {
			
			if (event.isSuccess()) {
				
				updateProgressEntry(event.getOperationId(), event.isSuccess(), event.getOperationDescription(),
						event.getErrorMessage());
				
			} else {
				updateProgressEntry(event.getOperationId(), event.isSuccess(), event.getOperationDescription(),
						event.getErrorMessage());
				
			}
			
		}
		@Override
		public void setKeyCreationStatus(CSOperationStatusEvent event) {
			if (event.isSuccess()) {
				
				// On success the event carries an array of KMSKeyInfo, one per key. Each becomes
				// an insertion-ordered map, so the pane lists group name, key name, tag, salt and
				// a fixed passphrase label in that order.
				KMSKeyInfo[] keyInfoList = (KMSKeyInfo[])(KMSKeyInfo[]) event.getInformation();
				ArrayList<LinkedHashMap<String, String>> detailsMapList = new ArrayList<LinkedHashMap<String, String>>();
				LinkedHashMap<String, String> detailsMap = null;

				for (int i = 0; i < keyInfoList.length; i++) {

					detailsMap = new LinkedHashMap<String, String>();
					detailsMap.put(vrts.nbu.admin.icache.kms.constants.LocalizedConstants.Key_Group_Name,
							keyInfoList[i].getKeyGroupName());
					detailsMap.put(vrts.nbu.admin.icache.kms.constants.LocalizedConstants.Key_Name,
							keyInfoList[i].getKeyName());
					detailsMap.put(vrts.nbu.admin.icache.kms.constants.LocalizedConstants.Key_Tag,
							keyInfoList[i].getKeyTag());
					detailsMap.put(vrts.nbu.admin.icache.kms.constants.LocalizedConstants.Salt,
							keyInfoList[i].getSalt());
					detailsMap.put(vrts.nbu.admin.icache.kms.constants.LocalizedConstants.Passphrase,
							vrts.nbu.admin.icache.kms.constants.LocalizedConstants.Passphrase_Provided);

					detailsMapList.add(detailsMap);
				}
				// The key panel is shown before the row is updated; from now on notifyNotBusy
				// waits for the checkbox before enabling Next.
				setKeyInfoPanel(true, detailsMapList);

				updateProgressEntry(event.getOperationId(), event.isSuccess(), event.getOperationDescription(),
						event.getErrorMessage());

			} else {
				updateProgressEntry(event.getOperationId(), event.isSuccess(), event.getOperationDescription(),
						event.getErrorMessage());
				showErrorMessage(event.getOperationDescription() + "-" + event.getErrorMessage());
				
			}
		}

		@Override
		public void setPropertiesStatus(CSOperationStatusEvent event) {

			if (event.isSuccess()) {
				updateProgressEntry(event.getOperationId(), event.isSuccess(), event.getOperationDescription(),
						event.getErrorMessage());

			} else {
				updateProgressEntry(event.getOperationId(), event.isSuccess(), event.getOperationDescription(),
						event.getErrorMessage());
				showErrorMessage(event.getOperationDescription() + "-" + event.getErrorMessage());
			}
		}

		@Override
		public void storageServerCreationStatus(CSOperationStatusEvent event) {

			if (event.isSuccess()) {
				// Records the outcome and the returned server details in the shared wizard info
				// for later pages.
				m_storageServerInfo.setStorageServerCreationSuccessful(true);
				m_storageServerInfo.setStorageServerInfo((StorageServerInfo) event.getInformation());

				updateProgressEntry(event.getOperationId(), event.isSuccess(), event.getOperationDescription(),
						event.getErrorMessage());

			} else {
				m_storageServerInfo.setStorageServerCreationSuccessful(false);
				updateProgressEntry(event.getOperationId(), event.isSuccess(), event.getOperationDescription(),
						event.getErrorMessage());
				showErrorMessage(event.getOperationDescription() + "-" + event.getErrorMessage());
			}

		}

		@Override
		public void setOperationDescription(String msg) {
			addProgressEntry(false, msg);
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
			// The creation flag is cleared whether or not the deletion itself succeeded.
			m_storageServerInfo.setStorageServerCreationSuccessful(false);
		}
		
		@Override
		public void notifyNotBusy(boolean isSuccess) {
			if (isSuccess) {
				cancelButton.setEnabled(false);
				backButton.setEnabled(false);
				if(!acknowledge.isVisible()) {
					nextButton.setEnabled(true);
				}
				else {
					if(acknowledge.isSelected()) {
						nextButton.setEnabled(true);
					}
					else {
						nextButton.setEnabled(false);
					}
				}
				panelID = 8;
			} else {
				cancelButton.setEnabled(true);
				backButton.setEnabled(true);
				nextButton.setEnabled(false);
				panelID = -1;
			}
			isStorageServerCreated = isSuccess;
		}
		
	}

	/**
	 * row must be an existing index, since Vector.setElementAt throws for anything else. The whole
	 * RowData is replaced, with the check icon on success or the failed-job icon otherwise.
	 */
	public void updateProgressEntry(int row, boolean success, String taskDescription, String errorDescription) {
		ImageIcon icon = null;
			if (success) {
				icon = new ImageIcon(SharedUtil.getImage(URL_GF_Checkmark));
			} else {
				icon = new ImageIcon(SharedUtil.getImage(URL_Gs_Job_State_Failed));
			}

		RowData rowData = new RowData(taskDescription, errorDescription, icon);
		m_progressTableModel.setRowObject(row, rowData);
	}

	/**
	 * Holds one RowData per row in a Vector. The status column returns blank text, and its icon
	 * comes through VTableIconModel.getIcon for the renderer.
	 */
	class ProgressTableModel extends AbstractTableModel implements VTableIconModel {

		public final static int COL_STATUS = 0;
		public final static int COL_TASK = 1;
		public final static int COL_ERROR_DESC = 2;
		private String m_columnNames[] = { vrts.nbu.LocalizedConstants.CH_Status,
				LocalizedConstants.LB_STS_Wizard_PerformingTask, LocalizedConstants.CH_Details };
		private Vector m_RowData = null;

		public ProgressTableModel() {
			m_RowData = new Vector();
		}

		public int getColumnCount() {
			return m_columnNames.length;
		}

		public int getRowCount() {
			// Guards against a missing vector by reporting zero rows.
			return m_RowData == null ? 0 : m_RowData.size();
		}

		public String getColumnName(int _column) {
			return m_columnNames[_column];
		}

		public void setRowObject(int _row, Object _obj) {
			// Fires a full data-changed event, so the whole table repaints rather than one row.
			m_RowData.setElementAt((RowData) _obj, _row);
			fireTableDataChanged();
		}

		public void addRow(Object _obj) {
			// A null row is ignored so the row count is unchanged.
			if (_obj == null) {
				return;
			}
			m_RowData.addElement((RowData) _obj);
			fireTableDataChanged();
		}

		public Object getValueAt(int _row, int _column) {

			RowData obj = null;
			// Rows past the end yield null instead of throwing.
			if (_row < getRowCount()) {
				obj = ((RowData) m_RowData.elementAt(_row));
				switch (_column) {

				case COL_TASK:
					return obj.getTaskDescription();
				case COL_ERROR_DESC:
					return obj.getErrorDescription();
				default:
					// The status column has no text; IconRenderer draws the icon over it.
					return " ";
				}
			}
			return obj;
		}

		public void setValueAt(Object _value, int _row, int _col) {

			switch (_col) {

			case COL_TASK:
				((RowData) m_RowData.elementAt(_row)).setTaskDescription((String) _value);
				break;
			case COL_ERROR_DESC:
				((RowData) m_RowData.elementAt(_row)).setErrorDescription((String) _value);
				break;
			default:
				break;
			}

		}

		@Override
		public Class getColumnClass(int col) {
			return CollatableString.class;
		}

		public boolean isCellEditable(int row, int column) {
			return false;
		}

		/**
		 * Private, yet still callable from initialize because the model is nested in the panel.
		 */
		private void reset() {
			m_RowData.clear();
			fireTableDataChanged();
		}

		/**
		 * Assumes a valid row index, as the renderer only asks for rows the table is drawing.
		 */
		public Icon getIcon(int _rowIndex) {
			return ((RowData) m_RowData.elementAt(_rowIndex)).getIcon();
		}

		public void setIconAt(ImageIcon _icon, int _row) {
			((RowData) m_RowData.elementAt(_row)).setIcon(_icon);
			fireTableDataChanged();
		}

	}

	/**
	 * One progress row: task text, details text and status icon.
	 */
	class RowData {

		private String m_taskDescription = "";
		private String m_errorDescription;
		private ImageIcon m_Icon = null;

		public RowData(String _desc, String errorDesc, ImageIcon _Icon) {
			this.m_errorDescription = errorDesc;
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
			this.m_taskDescription = taskDescription;
		}

		public String getErrorDescription() {
			return m_errorDescription;
		}

		public void setErrorDescription(String description) {
			this.m_errorDescription = description;
		}

	}

	/**
	 * Starts from a new DefaultVTableCellRenderer for the default look, then swaps in a centered
	 * icon-only label whenever the table's model supplies icons.
	 */
	private class IconRenderer implements TableCellRenderer {
		/**
		 * Overwritten with the table on each render call.
		 */
		JVTable vTable = null;

		public IconRenderer() {

		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
				int row, int column) {

			// Get the default renderer for this kind of object.
			vTable = (JVTable) table;
			TableCellRenderer renderer = new DefaultVTableCellRenderer();
			Component component = renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
					column);

			// Start from the default renderer's label; replaced by an icon-only label for icon models.
			JLabel label = (JLabel) component;

			if (vTable.getDataModel() instanceof VTableIconModel) {
				Icon icon = ((VTableIconModel) vTable.getDataModel()).getIcon(row);
				label = new JLabel(icon, JLabel.CENTER);
			}

			return label;
		}
	}
}
