/*
 * Builds and drives the Advanced Settings page for an S3-style cloud storage server. The page has
 * a General tab with an SSL checkbox, two SSL-mode radio buttons and an editable HTTP header
 * table, plus a Proxy tab supplied by a GenericProxyPanel. The selected alias in the shared
 * CloudStorageServerWizardInfo is the state both directions work on: populateControl copies the
 * alias's SSL setting and headers into the controls, and populateInformation writes the edited
 * values back into that same alias. initialize must run before populateControl, because the
 * controls and the main panel, whose font the header editors use, are created there.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Color;
import java.awt.Dimension;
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.config.ICloudServerEditSettings;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.HttpHeaderList;

public class S3AdvancedPropertiesPanel implements ICloudServerEditSettings {
   
    /**
     * Shared wizard state; its selected alias is read when the controls are filled and updated
     * when they are saved.
     */
    private CloudStorageServerWizardInfo m_storageServerInfo; 
    private JDialog m_dialog;
    private JPanel m_mainPanel;
    private JCheckBox ssl;
    private JRadioButton rdoAuthenticationOnly;
    private JRadioButton rdoDataTransfer;
    private JPanel headerTablePanel;
    private JPanel generalSettingsPanel;
    /**
     * initializeHeaders replaces this with a table bound to headerTableModel, and
     * populateInformation reads edited values from whichever table the field holds last.
     */
    private JVTable tblHeader;
    private TableModel headerTableModel;

    /**
     * Captured by populateControl; populateInformation does nothing while it is null, so a page
     * filled without a selected alias never writes back.
     */
    private Cloudstore.CloudInstanceAliasList.Alias alias;
    private JTabbedPane tabbedPane;
    private GenericProxyPanel proxyPanel;
    
    public S3AdvancedPropertiesPanel(final CloudStorageServerWizardInfo k_storageServerInfo, final JDialog k_dialog) {
        m_storageServerInfo = k_storageServerInfo;
        m_dialog = k_dialog;
        // Created here so that one proxy panel instance goes through this panel's initialize,
        // populate, validate and save steps.
        proxyPanel = new GenericProxyPanel(k_storageServerInfo, k_dialog);
    }

    @Override
    public void setPreferredWidth(int width) {
        //Do nothing.
    }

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

    @Override
    public void populateControl() { 
        // The alias is read afresh on each call, so a different alias chosen earlier in the wizard
        // is picked up.
        alias = m_storageServerInfo.getSelectedAlias();
        // Initialize General Panel 
        if (alias != null) {
            final HttpHeaderList headerList = alias.getHttpHeaderList();
            // When useSSL is null or empty, the controls stay as created: checkbox unchecked, both
            // radio buttons enabled and neither one selected.
            Integer useSSL = 0;
            if ((alias.getUseSSL() != null) && (!alias.getUseSSL().isEmpty())) {
                // A non-numeric value makes Integer.parseInt throw NumberFormatException, which is
                // not caught here.
                useSSL = Integer.parseInt(alias.getUseSSL());
                setSSLState(useSSL);
            }         
            proxyPanel.populateControl();
            initializeHeaders(headerList);
        }
        // These listeners are attached whether or not an alias exists.
        proxyPanel.addCheckProxyServerListener();
        ssl.addActionListener(new SSLActionListener());
    }

    @Override
    public boolean validatePanel() {
       // Only the proxy settings are validated; the SSL and header controls accept any state.
       return proxyPanel.validatePanel();
    }

    @Override
    public void populateInformation() {
    	if (alias != null) {
    		// Re-reads the selected alias so the values below go into the alias the wizard
    		// currently holds.
    		alias = m_storageServerInfo.getSelectedAlias();
    		try {
    		proxyPanel.populateInformation();
            //SSL state
            alias.setUseSSL(getSSLState());
            int i = 0;
            String httpKeyToOverride = "";
            // httpKeyToOverride stays empty when the provider has no storage class list; header
            // keys are compared against it below.
            if (m_storageServerInfo.getServiceProvider().getStorageClassInfoList() != null) {
                httpKeyToOverride = m_storageServerInfo.getServiceProvider().getStorageClassInfoList().getHttpKeyToOverride();
            }
            HttpHeaderList headerList = alias.getHttpHeaderList();
            // Table rows are read by position. Each header that initializeHeaders shows
            // takes the next row, so the rows must follow the order of the header list.
            if ((headerList != null) && (headerList.getHttpHeader() != null))
            for (HttpHeaderList.HttpHeader header : headerList.getHttpHeader()) {
               // Uses the same filter as initializeHeaders: non-fixed headers with no redirected
               // version, or one greater than "2.5.0" by case-insensitive string comparison, so
               // "2.6.0" passes and "2.5.0" does not. Keeping the two filters identical keeps row
               // index i aligned with the header.
               if (!Boolean.valueOf(header.getFixed())
                       && ((header.getRedirected() == null) || (header.getRedirected().compareToIgnoreCase("2.5.0") > 0))) {
                   // Objects.toString keeps a null cell as null rather than turning it into the
                   // text "null".
                   String sValue = Objects.toString(tblHeader.getModel().getValueAt(i++, 1), null);
                   header.setValue(sValue);
                   // The header named by the provider's override key sets the storage class, and
                   // the alias's selected storage follows its value.
                   if (header.getKey().equalsIgnoreCase(httpKeyToOverride)) {
                       Cloudstore.CloudPlatformProvider.ServiceProvider.SelectedStorage selectedStorage = alias.getSelectedStorage();
                       if (selectedStorage != null) {
                           // The storage class config list is reloaded for the new value only when
                           // that value differs, ignoring case, from the current selection.
                           if (!selectedStorage.getValue().equalsIgnoreCase(sValue)) {
                               alias.setStorageClassConfigList(m_storageServerInfo.getServiceProvider().getStorageClassConfigList(sValue));
                           }
                           selectedStorage.setValue(sValue);
                           alias.setSelectedStorage(selectedStorage);
                       }
                   }
               }
            }
            } catch (NullPointerException ex) {
              showErrorMessage(LocalizedConstants.ERROR_ADVANCED_SETTING);
            }
    	}
    }
    
    private void showErrorMessage(String errMsg) {
        AttentionDialog.showMessageDialog(m_mainPanel,
                errMsg,
                LocalizedConstants.ERROR_ADVANCED_SETTING,
                JOptionPane.ERROR_MESSAGE);
    }

    private void createMainPanel() {
        // m_mainPanel is assigned only at the end of this method, so later calls return here
        // without building a second set of controls.
        if (m_mainPanel != null) {
            return ;
        }

        final JPanel mainPanel = new JPanel(new GridBagLayout());

        generalSettingsPanel = new JPanel(new GridBagLayout());

        // The proxy panel must be initialized before its panel is added as a tab below.
        proxyPanel.initialize();
        
        ssl = new JCheckBox(LocalizedConstants.LB_CTS_WIZARD_USE_SSL_FOR);
        GUIHelper.addTo(generalSettingsPanel,
        		ssl,
                0, 1,
                18, 2,
                new Insets(10, 5, 0, 5),
                0.0, 0.0,
                1, 1);

        rdoAuthenticationOnly = new JRadioButton(LocalizedConstants.LB_CTS_WIZARD_AUTHENTICATION_ONLY);
        rdoDataTransfer = new JRadioButton(LocalizedConstants.LB_CTS_WIZARD_DATA_TRANSFER);
        // Grouping the two buttons makes the SSL modes mutually exclusive.
        final ButtonGroup btngrp_CS = new ButtonGroup();
        btngrp_CS.add(rdoAuthenticationOnly);
        btngrp_CS.add(rdoDataTransfer);
       
        GUIHelper.addTo(generalSettingsPanel,
        		rdoAuthenticationOnly,
                0, 2,
                18, 2,
                new Insets(10, 25, 0, 10),
                0.0, 0.0,
                1, 1);

        GUIHelper.addTo(generalSettingsPanel,
        		rdoDataTransfer,
                0, 3,
                18, 2,
                new Insets(10, 25, 0, 10),
                0.0, 0.0,
                1, 1);
        
        JVLabel http_header = new JVLabel(LocalizedConstants.LB_CTS_WIZARD_USE_HTTP_HEADERS);
        GUIHelper.addTo(generalSettingsPanel,
        		http_header,
                0, 5,
                17, 0,
                new Insets(5, 5, 0, 5),
                0.0, 0.0,
                1, 1);
        
        headerTablePanel = new JPanel(new GridBagLayout());
        
        // This is a placeholder; initializeHeaders replaces both the table and the contents of
        // headerTablePanel once header data is known.
        tblHeader = new JVTable();
        GUIHelper.addTo(headerTablePanel,
        		tblHeader,
                0, 0,
                18, 2,
                new Insets(5, 5, 10, 5),
                0.0, 1.0,
                0, 1);
        
        GUIHelper.addTo(generalSettingsPanel,
        		headerTablePanel,
                0, 8,
                18, 1,
                new Insets(5, 5, 10, 5),
                1.0, 1.0,
                0, 1);        
        
        tabbedPane = new JTabbedPane(JTabbedPane.TOP);
        tabbedPane.addTab(LocalizedConstants.Cloud_General_Settings_Tab, generalSettingsPanel);
  
        tabbedPane.addTab(LocalizedConstants.Cloud_Proxy_Settings_Tab, proxyPanel.getPanel());
        
        GUIHelper.addTo(mainPanel,
        		tabbedPane,
                0, 2,
                18, 1,
                new Insets(5, 5, 10, 5),
                1.0, 1.0,
                0, 1);
        
        m_mainPanel = mainPanel;        
    }
    
    /**
     * Maps the stored integer to control state: 0 unchecks SSL, disables both modes and preselects
     * authentication only; 1 checks SSL with authentication only; any other value, e.g. 2, checks
     * SSL with data transfer.
     */
    private void setSSLState(Integer useSSL) {
        if (useSSL == 0) {
        	ssl.setSelected(false);
        	rdoAuthenticationOnly.setEnabled(false);
        	rdoDataTransfer.setEnabled(false);
        	rdoAuthenticationOnly.setSelected(true);
        	
        } else if (useSSL == 1) {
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
    }

    /**
     * Inverse of setSSLState, returned as text "0", "1" or "2". If SSL is checked but neither
     * button is selected, the result is "1".
     */
    private String getSSLState() {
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
     * Keeps the mode buttons enabled only while SSL is checked; their selection is kept, and
     * getSSLState ignores it when SSL is off.
     */
    private class SSLActionListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
        	rdoAuthenticationOnly.setEnabled(ssl.isSelected());
        	rdoDataTransfer.setEnabled(ssl.isSelected());            
        }
    }
    public static final String FALSE = "false";
    
    /**
     * Builds one row per shown header, each with a matching combo-box editor, then swaps a new
     * table into headerTablePanel. For example, headers A (fixed), B (possible values "x,y") and C
     * (no possible values, value "v") give two rows: B gets a non-editable combo of x and y, and C
     * gets an editable combo preset to v.
     */
    private void initializeHeaders(HttpHeaderList headerList) {
        if ((headerList != null) && (headerList.getHttpHeader() != null)) {
            String[] possibleValues = null;         
            // Sized for every header; slots for skipped headers stay null until the array is
            // trimmed to the i rows actually filled.
            Object[][] dataEntries = new Object[headerList.getHttpHeader().size()][];
            JComboBox<String> headerCombo = null;
            List<TableCellEditor> editors = new ArrayList<>();
            int i = 0;
            for (HttpHeaderList.HttpHeader header : headerList.getHttpHeader()) {
                if (!Boolean.valueOf(header.getFixed())) {
                    if ((header.getRedirected() == null) || (header.getRedirected().compareToIgnoreCase("2.5.0") > 0)) {
                        
                         Object[] obj = new Object[2];
                         obj[0] = header.getKey();
                         obj[1] = header.getValue();
                         dataEntries[i] = obj;
                         String possibleValuesStr = header.getPossibleValues();
                         // Without possible values the combo is editable and holds the header's value.
                         possibleValues = new String[] { header.getValue() };
                         if (possibleValuesStr != null) {
                             possibleValues = possibleValuesStr.split(",");
                         } 
                         headerCombo = new JComboBox<String>(possibleValues);
                         // Only free-text headers can be typed into; a value list restricts the
                         // input to that list.
                         headerCombo.setEditable(possibleValuesStr == null);
                         headerCombo.setBackground(Color.WHITE);
                         // Needs m_mainPanel, so initialize must have run first.
                         headerCombo.setFont(m_mainPanel.getFont());
                         DefaultCellEditor editor = new DefaultCellEditor(headerCombo);
                         // Editors are kept in row order, so model row n uses editors.get(n).
                         editors.add(editor);
                         i++;                        
                    }
                }
            } 
            Object[][] newDataEntries = Arrays.copyOf(dataEntries, i);
            String[] columnTitles = {LocalizedConstants.Header_Label,  LocalizedConstants.Header_Value_Label}; 
            headerTableModel = new EditableHeaderPanel(columnTitles, newDataEntries);
            tblHeader = new JVTable(headerTableModel) {
                private static final long serialVersionUID = -8479764780301397177L;
                @Override
                public TableCellEditor getCellEditor(int row, int column) {
                       // The column index is converted to the model column, so the value editor
                       // stays with the value column if columns are reordered; all other cells use
                       // the default editor.
                       int modelColumn = convertColumnIndexToModel(column);
                       if (modelColumn == 1 && row < editors.size()) {
                           return editors.get(row);
                       } else {   
                            return super.getCellEditor(row, column);
                        }
                    }               
                };
                tblHeader.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
                tblHeader.setRowHeight(tblHeader.getRowHeight() + 10);
                tblHeader.setFillsViewportHeight(true);
                tblHeader.setPreferredScrollableViewportSize(tblHeader.getPreferredSize());
                JVScrollPane jscrollPane = new JVScrollPane(tblHeader);
                Dimension d = tblHeader.getPreferredSize();
                // The viewport is fixed at a height of five rows, and further rows scroll.
                jscrollPane.setPreferredSize(new Dimension(d.width, tblHeader.getRowHeight()*5));
                FocusedLineBorder focusedBorder = new FocusedLineBorder(m_dialog.getBackground(), tblHeader, jscrollPane);
                jscrollPane.setBorder(new CompoundBorder(focusedBorder, jscrollPane.getBorder()));
                // Removes the placeholder or a previously built table so that only one table is
                // shown.
                headerTablePanel.removeAll();
                tblHeader.setSurrendersFocusOnKeystroke(true);
                tblHeader.setSize(new Dimension(100, 100));
                GUIHelper.addTo(headerTablePanel, jscrollPane,
                    0, 0,
                    18, 1,
                    new Insets(5, 5, 10, 5),
                    1.0, 1.0,
                    0, 1);
        }
    }
            
    /**
     * Table model over a fixed array of key/value rows; edits are written straight into the array
     * that populateInformation later reads by row.
     */
    private static class EditableHeaderPanel extends AbstractTableModel {

        private static final long serialVersionUID = 1520277924589465211L;
        String[] columnTitles;
        Object[][] dataEntries;       

        public EditableHeaderPanel(String[] columnTitles, Object[][] dataEntries) {
            this.columnTitles = columnTitles;
            this.dataEntries = dataEntries;
        }

        @Override
        public int getRowCount() {
            return dataEntries.length;
        }

        @Override
        public int getColumnCount() {
            return columnTitles.length;
        }

        @Override
        public Object getValueAt(int row, int column) {
            return dataEntries[row][column];
        }

        @Override
        public String getColumnName(int column) {
            return columnTitles[column];
        }

        @Override
        @SuppressWarnings({ "unchecked", "rawtypes" })
        public Class getColumnClass(int column) {
            // The column type is taken from the value in the first row, or Object when there is none.
            Object value = (getRowCount() > 0) ? getValueAt(0, column) : null;
            return (value != null) ? value.getClass() : Object.class;
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            // Header keys in column 0 are read-only; only values can be edited.
            return (column != 0);
        }

        @Override
        public void setValueAt(Object value, int row, int column) {
            dataEntries[row][column] = value;
        }
    }
}
