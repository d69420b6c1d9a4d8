/*
 * Builds and fills the advanced settings view for a cloud storage server in a wizard dialog. It
 * has a General tab with an SSL checkbox, two SSL-mode radio buttons and an editable table of HTTP
 * header values, and a Proxy tab supplied by a GenericProxyPanel. initialize() must run first,
 * because it creates the controls that populateControl() reads and changes. populateControl()
 * copies the selected alias's SSL mode and non-fixed headers into the controls, and
 * populateInformation() later writes the edited values back into that alias. The SSL mode travels
 * as a string code: 0 off, 1 authentication only, 2 data transfer.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.border.CompoundBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.config.ICloudServerEditSettings;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.HttpHeaderList;

public class S3AdvancedPropertiesPanel implements ICloudServerEditSettings {

	/**
	 * Shared with the proxy panel; it supplies the selected alias and the service provider whose
	 * storage class lists populateInformation consults.
	 */
	private CloudStorageServerWizardInfo m_storageServerInfo;
	private JDialog m_dialog;
	private JPanel m_mainPanel;
	
	private JCheckBox ssl;
	private JRadioButton rdoAuthenticationOnly;
	private JRadioButton rdoDataTransfer;
	private JPanel headerTablePanel;
	private JPanel generalSettingsPanel;
	private JVTable tblHeader;
	private TableModel headerTableModel;
	/**
	 * Alias cached by populateControl; populateInformation writes back only when this was non-null
	 * at populate time.
	 */
	private Cloudstore.CloudInstanceAliasList.Alias alias;
	private JTabbedPane tabbedPane;
	private GenericProxyPanel proxyPanel;

	public S3AdvancedPropertiesPanel(CloudStorageServerWizardInfo storageServerInfo, JDialog dialog) {
		this.m_storageServerInfo = storageServerInfo;
		this.m_dialog = dialog;
		// The proxy panel exists from construction, but its controls are built only when
		// createMainPanel calls its initialize.
		proxyPanel = new GenericProxyPanel(storageServerInfo, dialog);
	}

	@Override
	public void setPreferredWidth(int width) {
	}

	/**
	 * Initialize the panel
	 */
	public void initialize() {
		// Calling this again is harmless because createMainPanel returns early once the main panel
		// exists. It must run before populateControl, which uses the SSL controls and the main
		// panel's font.
		createMainPanel();
	}

	/**
	 * get the name of the panel
	 */
	public String getPanelName() {
		return LocalizedConstants.Advanced_Settings;
	}

	@Override
	public JPanel getPanel() {
		return m_mainPanel;
	}

	@Override
	public void populateControl() {
		alias = m_storageServerInfo.getSelectedAlias();
		if(alias !=null){
				HttpHeaderList headerList = alias.getHttpHeaderList();
				// A missing or empty UseSSL leaves the SSL controls in their initial state; a
				// non-numeric value makes parseInt throw NumberFormatException out of this method.
				Integer useSSL = 0;
				if(alias.getUseSSL()!=null && !alias.getUseSSL().isEmpty()) {
					useSSL = Integer.parseInt(alias.getUseSSL());
					setSSLState(useSSL);
			}
		
				proxyPanel.populateControl();
		
				initializeHeaders(headerList);
		}
		// Attached outside the alias check, so the listeners are added even when no alias is
		// selected.
		proxyPanel.addCheckProxyServerListener();
		
		// Keeps the two radio buttons enabled only while SSL is checked.
		ssl.addActionListener(new SSLActionListener());
	}

	@Override
	public boolean validatePanel() {
		return proxyPanel.validatePanel();
	}
	

	/**
	 * Writes the settings shown in the panel controls back into the
	 * selected alias of the storage server information
	 */
	public void populateInformation() {
		
		if(alias != null){
			// Re-reads the alias so the edits land on the currently selected one rather than the
			// one cached at populate time.
			alias= m_storageServerInfo.getSelectedAlias();
			
			proxyPanel.populateInformation();
			
			alias.setUseSSL(getSSLState());

			HttpHeaderList headerList;
			int i=0;
			Cloudstore.CloudPlatformProvider.ServiceProvider.SelectedStorage selectedStorage;
			String httpKeyToOverride = "";
			
			if(m_storageServerInfo.getServiceProvider().getStorageClassInfoList() != null){
				httpKeyToOverride = m_storageServerInfo.getServiceProvider().getStorageClassInfoList().getHttpKeyToOverride();
			}
			headerList = alias.getHttpHeaderList();
			
			
			if (headerList != null && headerList.getHttpHeader() != null)
			for (HttpHeaderList.HttpHeader header : headerList.getHttpHeader()) {

				// Counter i walks the table rows in step with the non-fixed headers in list order,
				// which matches how initializeHeaders built the rows. For example, headers A
				// (fixed), B, C give rows 0 = B and 1 = C. Objects.toString with a null default
				// keeps a null cell as null instead of the text "null".
				if (!Boolean.valueOf(header.getFixed())) {
					String sValue = Objects.toString(tblHeader.getModel().getValueAt(i++, 1), null);
					header.setValue(sValue);
					
					// For the header named by the provider's storage class info, a different value
					// swaps in that value's storage class config list before the new selected
					// storage is recorded. Because the comparison ignores case, a change of letter
					// case alone keeps the old list.
					if (header.getKey().equalsIgnoreCase(httpKeyToOverride)) {
						selectedStorage = alias.getSelectedStorage();
						if(selectedStorage != null){
							if(!selectedStorage.getValue().equalsIgnoreCase(sValue)){
								alias.setStorageClassConfigList(m_storageServerInfo.getServiceProvider().getStorageClassConfigList(sValue));
							}							
							selectedStorage.setValue(sValue);
							alias.setSelectedStorage(selectedStorage);
						}
					
					}
				}
			}
		
		}

	}

	private void createMainPanel() {
		

		// Guards against rebuilding the controls and replacing those that populateControl has
		// already filled.
		if (m_mainPanel != null) {
			return;
		}
		
		JPanel mainPanel = new JPanel(new GridBagLayout());
				
		generalSettingsPanel = new JPanel(new GridBagLayout());

		
		proxyPanel.initialize();
		
		ssl = new JCheckBox(LocalizedConstants.LB_CTS_WIZARD_USE_SSL_FOR);
		GUIHelper.addTo(generalSettingsPanel, ssl, 0, 1, 18, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 5),
				0.0, 0.0, 1, 1);

		rdoAuthenticationOnly = new JRadioButton(LocalizedConstants.LB_CTS_WIZARD_AUTHENTICATION_ONLY);
		rdoDataTransfer = new JRadioButton(LocalizedConstants.LB_CTS_WIZARD_DATA_TRANSFER);

		// Makes the two SSL mode buttons mutually exclusive.
		final ButtonGroup btngrp_CS = new ButtonGroup();
		btngrp_CS.add(rdoAuthenticationOnly);
		btngrp_CS.add(rdoDataTransfer);

		GUIHelper.addTo(generalSettingsPanel, rdoAuthenticationOnly, 0, 2, 18, GridBagConstraints.HORIZONTAL, new Insets(10, 25,
				0, 10), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(generalSettingsPanel, rdoDataTransfer, 0, 3, 18, GridBagConstraints.HORIZONTAL, new Insets(10, 25, 0, 10),
				0.0, 0.0, 1, 1);

		JVLabel http_header = new JVLabel(LocalizedConstants.LB_CTS_WIZARD_USE_HTTP_HEADERS);
		GUIHelper.addTo(generalSettingsPanel, http_header, 0, 5, 17, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0.0,
				0.0, 1, 1);

		headerTablePanel = new JPanel(new GridBagLayout());
		// Placeholder table. initializeHeaders replaces it and the panel's content when headers
		// exist; otherwise this empty table stays.
		tblHeader = new JVTable();

		GUIHelper.addTo(headerTablePanel, tblHeader, 0, 0, 18, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 10, 5), 0.0, 1.0, GridBagConstraints.NONE, 1);
		GUIHelper.addTo(generalSettingsPanel, headerTablePanel, 0, 8, 18,
				GridBagConstraints.BOTH, new Insets(5, 5, 10, 5), 1.0, 1.0,
				GridBagConstraints.NONE, 1);
		
		tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		tabbedPane.addTab(LocalizedConstants.Cloud_General_Settings_Tab, generalSettingsPanel);
		tabbedPane.addTab(LocalizedConstants.Cloud_Proxy_Settings_Tab, proxyPanel.getPanel());
		
		
		GUIHelper.addTo(mainPanel, tabbedPane, 0, 2, 18,GridBagConstraints.BOTH,
				new Insets(5, 5, 10, 5), 1.0, 1.0, GridBagConstraints.NONE, 1);

	
		m_mainPanel = mainPanel;
	}

	/**
	 * State the various radio buttons for the SSL based on the param passed
	 */
	private void setSSLState(Integer useSSL) {
		// Mode 0 disables both radio buttons but still selects authentication only, so checking
		// SSL again starts from mode 1. Any value other than 0 or 1, such as 2 or 7, falls to the
		// data transfer branch.
		if (useSSL == 0) {
			ssl.setSelected(false);
			rdoAuthenticationOnly.setEnabled(false);
			rdoDataTransfer.setEnabled(false);
			rdoAuthenticationOnly.setSelected(true);
		}
		// Authentication only
		else if (useSSL == 1) {
			ssl.setSelected(true);
			rdoAuthenticationOnly.setEnabled(true);
			rdoDataTransfer.setEnabled(true);
			rdoAuthenticationOnly.setSelected(true);
		}
		// Data Transfer
		else {
			ssl.setSelected(true);
			rdoAuthenticationOnly.setEnabled(true);
			rdoDataTransfer.setEnabled(true);
			rdoDataTransfer.setSelected(true);
		}
	}

	/**
	 * Gets the values of the UseSSL and its transfer mode
	 */
	private String getSSLState() {
		// For example, SSL checked with data transfer selected gives "2", while SSL unchecked
		// gives "0" whichever radio button is selected.
		int sslState = 0;
		if (!ssl.isSelected()) {
			sslState = 0;
		} else if (!rdoDataTransfer.isSelected()) {
			sslState = 1;
		} else {
			sslState = 2;
		}
		return Integer.toString(sslState);
	}

	/**
	 * Builds the header table from the headers that are not fixed,
	 * with a combo box editor for each header value
	 */
	private void initializeHeaders(HttpHeaderList headerList) {

		if(headerList !=null && headerList.getHttpHeader() !=null){
				
		// Sized for every header, then trimmed by Arrays.copyOf to the filled rows. Three headers
		// with one fixed leave two rows.
		Object[][] dataEntries = new Object[headerList.getHttpHeader().size()][];
		List<TableCellEditor> editors = new ArrayList<TableCellEditor>();
		int i = 0;
		for (HttpHeaderList.HttpHeader header : headerList.getHttpHeader()) {
			if (!Boolean.valueOf(header.getFixed())) {
				Object[] obj = new Object[2];
				obj[0] = header.getKey();
				obj[1] = header.getValue();
				dataEntries[i] = obj;
				String possibleValues = header.getPossibleValues();
				String[] headerValues = new String[1];

				if (possibleValues != null) {
					// Possible values arrive as one comma-separated string, so "a,b" gives two
					// combo choices; spaces around the commas are kept.
					headerValues = possibleValues.split(",");
				}

				final JComboBox<String> headerCombo = new JComboBox<String>(headerValues);
				headerCombo.setBackground(Color.WHITE);
				// Reads the main panel's font, which exists only after initialize has run.
				headerCombo.setFont(m_mainPanel.getFont());
				DefaultCellEditor editor = new DefaultCellEditor(headerCombo);
				// The index in editors equals the table row index, because both grow only for
				// non-fixed headers.
				editors.add(editor);
				i++;
			}
		}
		Object[][] newDataEntries = Arrays.copyOf(dataEntries, i);

		String[] columnTitles = { "Header", "Value" };
		headerTableModel = new EditableHeaderPanel(columnTitles, newDataEntries);

		tblHeader = new JVTable(headerTableModel) {

			private static final long serialVersionUID = -8479764780301397177L;

			// A value cell in a row that has a combo gets that row's combo editor; all other cells
			// use the default editor.
			public TableCellEditor getCellEditor(int row, int column) {
				int modelColumn = convertColumnIndexToModel(column);
				if (modelColumn == 1 && row < editors.size()) {
					return editors.get(row);
				} else
					return super.getCellEditor(row, column);
			}
		};

		tblHeader.setAutoResizeMode(JVTable.AUTO_RESIZE_ALL_COLUMNS);
		int rowHeight = tblHeader.getRowHeight();
		// Rows get 10 extra pixels, and the scroll pane below is sized to show five rows.
		tblHeader.setRowHeight(rowHeight + 10);
		tblHeader.setFillsViewportHeight(true);
		tblHeader.setPreferredScrollableViewportSize(tblHeader.getPreferredSize());
		JVScrollPane jscrollPane = new JVScrollPane(tblHeader);

		Dimension d = tblHeader.getPreferredSize();
		jscrollPane.setPreferredSize(new Dimension(d.width, tblHeader.getRowHeight() * 5));
		FocusedLineBorder focusedBorder = new FocusedLineBorder(m_dialog.getBackground(), tblHeader, jscrollPane);
		jscrollPane.setBorder(new CompoundBorder(focusedBorder, jscrollPane.getBorder()));

		// Clears the placeholder or an earlier table so that repeated calls do not stack tables.
		headerTablePanel.removeAll();

		tblHeader.setSurrendersFocusOnKeystroke(true);
		tblHeader.setSize(new Dimension(100, 100));

		GUIHelper.addTo(headerTablePanel, jscrollPane, 0, 0, 18, GridBagConstraints.BOTH,
				new Insets(5, 5, 10, 5), 1.0, 1.0, GridBagConstraints.NONE, 1);
		
		}
		
	}

	private class SSLActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {

			rdoAuthenticationOnly.setEnabled(ssl.isSelected());
			rdoDataTransfer.setEnabled(ssl.isSelected());
		}

	}

	/**
	 * Table model over a fixed array. Column 0 holds the header key and is read-only; column 1
	 * holds the value and is editable. Edits are stored in the row arrays that populateInformation
	 * reads through getValueAt.
	 */
	private static class EditableHeaderPanel extends AbstractTableModel {

		private static final long serialVersionUID = 1520277924589465211L;
		String[] columnTitles;
		Object[][] dataEntries;

		public EditableHeaderPanel(String[] columnTitles, Object[][] dataEntries) {
			this.columnTitles = columnTitles;
			this.dataEntries = dataEntries;
		}

		public int getRowCount() {
			return dataEntries.length;
		}

		public int getColumnCount() {
			return columnTitles.length;
		}

		public Object getValueAt(int row, int column) {
			return dataEntries[row][column];
		}

		public String getColumnName(int column) {
			return columnTitles[column];
		}

		public Class getColumnClass(int column) {
			// The column class is taken from the value in row 0.
			return getValueAt(0, column).getClass();
		}

		public boolean isCellEditable(int row, int column) {
			return (column != 0);
		}

		public void setValueAt(Object value, int row, int column) {
			dataEntries[row][column] = value;
		}
	}

}
