/*
 * Builds the advanced-settings view of a cloud storage server wizard: a general tab with SSL, CRL
 * and HTTP header controls, and a proxy tab handled by GenericProxyPanel. initialize must run
 * first, because populateControl and initializeHeaders use the controls and main panel that it
 * creates. populateControl copies the selected alias from the shared wizard info into the controls
 * and rebuilds the header table. populateInformation later writes the controls back into that same
 * alias object. Table rows are matched to alias headers by position, so both methods apply the
 * same skip rules to the header list.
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

import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.border.CompoundBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.config.ICloudServerEditSettings;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.HttpHeaderList;
import vrts.shared.utilities.Debug;

public class S3AdvancedPropertiesPanel implements ICloudServerEditSettings {

	/**
	 * Shared wizard state; the selected alias is read from it again at the start of each populate
	 * call.
	 */
	private CloudStorageServerWizardInfo m_storageServerInfo;
	private JDialog						 m_dialog = null;
	private JPanel						 m_mainPanel;
	private	JCheckBox					 ssl; 	
	private JCheckBox					 crl;
	private JRadioButton					 rdoAuthenticationOnly;
	private JRadioButton					 rdoDataTransfer;
	private JPanel							 headerTablePanel;
	private JPanel							 generalSettingsPanel;
	private JVTable							 tblHeader;
	private TableModel 						 headerTableModel;
	private Cloudstore.CloudInstanceAliasList.Alias alias;
	private JTabbedPane						 tabbedPane;
	private GenericProxyPanel				 proxyPanel;
	
	public static final String FALSE = "false";

	/*
	 *  Constructor 
	 */
	public S3AdvancedPropertiesPanel(CloudStorageServerWizardInfo storageServerInfo, JDialog dialog) {
		m_storageServerInfo = storageServerInfo;
		m_dialog = dialog;
		// The proxy panel shares the same wizard info and dialog, and this class forwards its own
		// initialize, populate and validate calls to it.
		proxyPanel = new GenericProxyPanel(storageServerInfo, dialog);
	}

	@Override
	public void setPreferredWidth(int width) {}

	/*
	 * This method initializes the main panel for the Advanced settings panel
	 */
	@Override
	public void initialize() {
		createMainPanel();
	}

	@Override
	public String getPanelName() {
		return LocalizedConstants.Advanced_Settings;
	}
	
	@Override
	public JPanel getPanel() {
		return m_mainPanel;
	}

	/*
	 * Populates the values from the credential to the panel
	 */
	@Override
	public void populateControl() {
		alias = m_storageServerInfo.getSelectedAlias();
		if (alias != null) {
			HttpHeaderList headerList = alias.getHttpHeaderList();
			Integer useSSL = 0;
			Integer useCRL = 0;
			
			// A null or blank flag leaves the control at its default. A non-numeric flag makes
			// Integer.parseInt throw NumberFormatException, which is not caught here.
			if (alias.getUseSSL() != null && alias.getUseSSL().isEmpty() != true) {
					useSSL = Integer.parseInt(alias.getUseSSL());
					setSSLState(useSSL);
			}
			if (alias.getUseCRL() != null && alias.getUseCRL().isEmpty() != true) {
				useCRL = Integer.parseInt(alias.getUseCRL());
				setCRLState(useCRL);
			}
			proxyPanel.populateControl();
			initializeHeaders(headerList);
		}
		// The SSL listener is attached after the initial state is set, so from then on user clicks
		// keep the radio buttons and the CRL box in step with the SSL box.
		proxyPanel.addCheckProxyServerListener();
		ssl.addActionListener(new SSLActionListener());
		return;
	}
	
	/**
	 * Only 0 and 1 change the box; any other number leaves the current selection as it is.
	 */
	private void setCRLState(Integer useCRL) {
		if (useCRL == 0) {
			crl.setSelected(false);
		} else if (useCRL == 1) {
			crl.setSelected(true);
		}
		return;
	}

	/*
	 * Validates the content set in the UI panel fields for checking whether any of the
	 * setting is incorrect
	 */
	@Override
	public boolean validatePanel() {
		
		// Only the proxy settings are checked; SSL, CRL and header values are accepted as entered.
		return proxyPanel.validatePanel();
	}

	/*
	 * Store the values set in UI control in the data model
	 */
	@Override
	public void populateInformation() {
		alias = m_storageServerInfo.getSelectedAlias();
		String sValue;
		if (alias != null) {
			try{

				proxyPanel.populateInformation();
				Debug.print("populated proxy information");
				alias.setUseSSL(getSSLState());
				// A checked CRL box that the SSL listener has disabled is still saved as "0".
				if (crl.isEnabled() && crl.isSelected()) 
					alias.setUseCRL("1");
				else
					alias.setUseCRL("0");
				Debug.print("populated CRL information");

				String httpKeyToOverride = "";
				int i = 0;
				// With no storage class info the key stays empty, so below only a header whose key
				// is empty would match it.
				if(m_storageServerInfo.getServiceProvider().getStorageClassInfoList() != null) {
					httpKeyToOverride = m_storageServerInfo.getServiceProvider().getStorageClassInfoList().getHttpKeyToOverride();
				}
				Debug.print("populated httpKeyToOverride information");
				HttpHeaderList headerList = alias.getHttpHeaderList();
				// Values are read from the table by position. i advances only for headers that
				// initializeHeaders puts in the table, so the same skip rules are used here.
				for(HttpHeaderList.HttpHeader header : headerList.getHttpHeader()) {
				 // Ignore fixed headers set them as default value and redirected headers as we have a separate control for it
					if(!Boolean.valueOf(header.getFixed()) && !(header.getRedirected() != null && 0 >= header.getRedirected().compareToIgnoreCase("2.8.1"))) {
						// Column 1 holds the value and column 0 the key.
						sValue = (String)tblHeader.getModel().getValueAt(i++, 1);
						header.setValue(sValue);
						Debug.print("Header value set to: "+sValue);
						if ( header.getKey().equalsIgnoreCase(httpKeyToOverride))
						{
							Cloudstore.CloudPlatformProvider.ServiceProvider.SelectedStorage selectedStorage = alias.getSelectedStorage();
							if ( selectedStorage != null) {
								// When the storage-class header changes from one name to another,
								// the config list for the new name is loaded before the new name
								// is recorded as the selected storage.
								if (!selectedStorage.getValue().equalsIgnoreCase(sValue)) {
									alias.setStorageClassConfigList(m_storageServerInfo.getServiceProvider().getStorageClassConfigList(sValue));
								}
								selectedStorage.setValue(sValue);
								Debug.print("selectedStorage value set to: "+sValue);
								//modifying the selected storage class
								alias.setSelectedStorage(selectedStorage);
							}
						}
					}
				}

			} catch(NullPointerException ex) {
				ex.printStackTrace();
				Debug.print(ex.getMessage());
				showErrorMessage(LocalizedConstants.ERROR_ADVANCED_SETTING);
			}
		} else {
			Debug.print("Got null value for alias.");
		}
		return;
	}

	/*
	 * Displays the error message as dialog box
	 */
	private void showErrorMessage(String errMsg){
		AttentionDialog.showMessageDialog(m_mainPanel,errMsg, LocalizedConstants.ERROR_ADVANCED_SETTING, JOptionPane.ERROR_MESSAGE);
		return;
	}

	/*
	 * Creates the main panel components
	 */	
	private void createMainPanel() {
		// Later calls reuse the existing panel and controls, so populate calls always work on the
		// same components.
		if (m_mainPanel != null) {
			return;
		}
		JPanel mainPanel = new JPanel(new GridBagLayout());
		
		generalSettingsPanel = new JPanel(new GridBagLayout());
		
		/*
		 * Initiliaze proxy panel
		 */
		proxyPanel.initialize();
		
		/*
		 * Create checkbox for use SSL for 
		 */
		ssl = new JCheckBox(LocalizedConstants.LB_CTS_WIZARD_USE_SSL_FOR);
		GUIHelper.addTo(generalSettingsPanel, ssl, 0, 1, 18, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 5), 0, 0, 1, 1);
		
		/*
		 * Create radio button for authentication and data transfer
		 */
		rdoAuthenticationOnly = new JRadioButton(LocalizedConstants.LB_CTS_WIZARD_AUTHENTICATION_ONLY);
		rdoDataTransfer = new JRadioButton(LocalizedConstants.LB_CTS_WIZARD_DATA_TRANSFER);
		ButtonGroup btngrp_CS = new ButtonGroup();
		btngrp_CS.add(rdoAuthenticationOnly);
		btngrp_CS.add(rdoDataTransfer);
		
		GUIHelper.addTo(generalSettingsPanel, rdoAuthenticationOnly, 0, 2, 18, GridBagConstraints.HORIZONTAL, new  Insets(10, 25, 0, 10), 0, 0, 1, 1);
		GUIHelper.addTo(generalSettingsPanel, rdoDataTransfer, 0, 3, 18, GridBagConstraints.HORIZONTAL, new  Insets(10, 25, 0, 10), 0, 0, 1, 1);
		
		/*
		 * Create checkbox for use CRL
		 */
		crl = new JVCheckBox(LocalizedConstants.LB_CTS_WIZARD_USE_CRL);

		
		GUIHelper.addTo(generalSettingsPanel, crl, 0, 4, 18, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 5), 0, 0, 1, 1);
		
		/*
		 * Create the Headers panel
		 */
		JVLabel http_header = new JVLabel(LocalizedConstants.LB_CTS_WIZARD_USE_HTTP_HEADERS);
		GUIHelper.addTo(generalSettingsPanel, http_header, 0, 6, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0, 1, 1);
		
		headerTablePanel = new JPanel(new GridBagLayout());
		// Placeholder table. initializeHeaders clears headerTablePanel and replaces this table
		// with a new one inside a scroll pane.
		tblHeader = new JVTable();
		
		GUIHelper.addTo(headerTablePanel, tblHeader, 0, 0, 18, GridBagConstraints.HORIZONTAL, new  Insets(5, 5, 10, 5), 0, 1, 0, 1);
		GUIHelper.addTo(generalSettingsPanel, headerTablePanel, 0, 8, 18, GridBagConstraints.BOTH, new  Insets(5, 5, 10, 5), 1, 1, 0, 1);

		/*
		 * Add tabs to the main panel
		 */
		tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		tabbedPane.addTab(LocalizedConstants.Cloud_General_Settings_Tab, generalSettingsPanel);
		tabbedPane.addTab(LocalizedConstants.Cloud_Proxy_Settings_Tab, proxyPanel.getPanel());
		GUIHelper.addTo(mainPanel, tabbedPane, 0, 2, 18, GridBagConstraints.BOTH, new  Insets(5, 5, 10, 5), 1, 1, 0, 1);
				
		m_mainPanel = mainPanel;		
		return;
	}

	/*
	 * Listener class for handling the ssl checkbox option
	 */
	private class SSLActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			rdoAuthenticationOnly.setEnabled(ssl.isSelected());
			rdoDataTransfer.setEnabled(ssl.isSelected());
			crl.setEnabled(ssl.isSelected());
		}
	}
	
	/**
	 * 0 unchecks SSL, disables the radios and clears CRL. 1 selects authentication only. Any other
	 * number, such as 2, selects data transfer. The CRL box's enabled state is not changed here.
	 */
	private void setSSLState(Integer useSSL) {
		if (useSSL == 0){
			ssl.setSelected(false);
			rdoAuthenticationOnly.setEnabled(false);
			rdoDataTransfer.setEnabled(false);
			rdoAuthenticationOnly.setSelected(true);
			crl.setSelected(false);
		} else if(useSSL == 1) {
			ssl.setSelected(true);
			rdoAuthenticationOnly.setEnabled(true);
			rdoDataTransfer.setEnabled(true);
			rdoAuthenticationOnly.setSelected(true);
		} else {
			ssl.setSelected(true);
			rdoAuthenticationOnly.setEnabled(true);
			rdoDataTransfer.setEnabled(true);
			rdoDataTransfer.setSelected(true);
		}
		return;
	}
	
	/*
	 * Function to get the ssl information from the UI controls
	 */
	private String getSSLState() {
		int sslState = 0;
		if (!ssl.isSelected()) {
			sslState = 0;
		} else if (rdoAuthenticationOnly.isSelected()) {
			sslState = 1;
		} else if (rdoDataTransfer.isSelected()) {
			sslState = 2;
		}
		return Integer.toString(sslState);
	}

	/*
	 * Create the HTTP header table
	 */
	private void initializeHeaders(final HttpHeaderList headerList) {
		if (headerList != null && headerList.getHttpHeader() != null) {
			// Sized for every header; the rows left empty by skipped headers are cut off by the
			// copy below.
			Object [][] dataEntries = new Object[headerList.getHttpHeader().size()][];
			final List<TableCellEditor> editors = new ArrayList<TableCellEditor>();
			int i = 0;
			for(HttpHeaderList.HttpHeader header : headerList.getHttpHeader()) {
				if(Boolean.valueOf(header.getFixed())) {
					continue;
				}
				// Case-insensitive lexicographic string comparison: a redirected value of "2.8.0"
				// or "2.8.1" is skipped, while "2.9" is kept.
				if(header.getRedirected() != null && 0 >= header.getRedirected().compareToIgnoreCase("2.8.1")) {
					continue;
				}
				Object [] obj = new Object[2];
				obj[0] = header.getKey();
				obj[1] = header.getValue();
				dataEntries[i] = obj;
				
				String possibleValues = header.getPossibleValues();
				// Without possible values, the combo box is editable and holds the current value.
				String []headerValues = new String[] {header.getValue()};
				if (possibleValues != null) {
					// For example, "A,B,C" gives three fixed choices and a combo box that cannot
					// be edited. Spaces next to the commas stay in the items.
					headerValues = possibleValues.split(",");
				}
				
				JComboBox<String> headerCombo = new JComboBox<String>(headerValues);
				headerCombo.setEditable(possibleValues == null);
				headerCombo.setBackground(Color.WHITE);
				headerCombo.setFont(m_mainPanel.getFont());
				DefaultCellEditor editor = new DefaultCellEditor(headerCombo);
				// editors stays index-aligned with the table rows, one editor per row.
				editors.add(editor);
				i++;
			}
			
			// For example, 5 headers with 2 skipped leave 3 rows, which matches the 3 entries in
			// editors.
			dataEntries = Arrays.copyOf(dataEntries, i);
			
			String[] columnTitles = {LocalizedConstants.Header_Label,LocalizedConstants.Header_Value_Label };
			
			headerTableModel = new EditableHeaderPanel(columnTitles, dataEntries);
			tblHeader = new JVTable(headerTableModel){

				private static final long serialVersionUID = -8479764780301397177L;

				@Override
				public TableCellEditor getCellEditor(int row, int column) {
					int modelColumn = this.convertColumnIndexToModel(column);
					// The row index is used directly against editors, so the rows must stay in the
					// order they were built.
					if (modelColumn == 1 && row < editors.size())
						return editors.get(row);
					else{
						return super.getCellEditor(row, column);
					}
				}
			};
			
			tblHeader.setAutoResizeMode(JVTable.AUTO_RESIZE_ALL_COLUMNS);
			// For example, a 16-pixel row becomes 26 pixels, and the scroll pane below is five
			// such rows, 130 pixels, tall.
			tblHeader.setRowHeight(tblHeader.getRowHeight() + 10);
			tblHeader.setFillsViewportHeight(true);
			tblHeader.setPreferredScrollableViewportSize(tblHeader.getPreferredSize());
		
			JVScrollPane jscrollPane = new JVScrollPane(tblHeader);
			
			Dimension d = tblHeader.getPreferredSize();
			jscrollPane.setPreferredSize(new Dimension(d.width, tblHeader.getRowHeight()*5));
			
			FocusedLineBorder focusedBorder = new FocusedLineBorder(m_dialog.getBackground(),tblHeader,jscrollPane);
			jscrollPane.setBorder(new CompoundBorder(focusedBorder,jscrollPane.getBorder()));
			
			// Removes the placeholder or an earlier table, so repeated populate calls do not stack
			// tables.
			headerTablePanel.removeAll();
			tblHeader.setSurrendersFocusOnKeystroke(true);
			tblHeader.setSize(new Dimension(100,100));
			GUIHelper.addTo(headerTablePanel,  jscrollPane, 0, 0, 18, GridBagConstraints.BOTH, new  Insets(5, 5, 10, 5), 1, 1, 0, 1);
		}
		return;
	}
	
	/**
	 * Backs the header table with the row arrays built in initializeHeaders. Edits change only
	 * these arrays; populateInformation copies them back to the alias headers.
	 */
	private static class EditableHeaderPanel extends AbstractTableModel {
			  
		private static final long serialVersionUID = 1520277924589465211L;
		String[] columnTitles;
		Object [][] dataEntries;
		public EditableHeaderPanel(String[] columnTitles, Object [][] dataEntries) {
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
	
		/**
		 * The column class is taken from the value in row 0, or String when that value is null.
		 */
		public Class getColumnClass(int column) {
			Object value = getValueAt(0, column);
			return value != null ? value.getClass() : String.class;
		}

		/**
		 * Keys in column 0 are read-only; only values can be edited.
		 */
		public boolean isCellEditable(int row, int column) {
			if(column == 0) {
				return false;
			}
			return true;
		}

		public void setValueAt(Object value, int row, int column) {
			dataEntries[row][column] = value;
		}
	}
}
