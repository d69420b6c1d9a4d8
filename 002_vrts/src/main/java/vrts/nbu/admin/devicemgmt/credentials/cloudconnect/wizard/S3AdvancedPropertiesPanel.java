/*
 * Builds and runs the advanced settings tabs for a cloud storage server. The general tab holds the
 * SSL mode, the CRL option and editable HTTP header values; the proxy tab is delegated to
 * GenericProxyPanel. initialize builds the widgets once. populateControl copies the selected
 * alias's SSL, CRL and header values into them. populateInformation writes the edited values back
 * into the alias and switches its storage class configuration when the storage-class header
 * changes. Both header passes use the same filter, so table rows line up with the editable headers
 * in alias order. initialize must run before populateControl, which uses the checkboxes and the
 * main panel's font.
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
import javax.swing.JTable;
import javax.swing.SwingConstants;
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
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore.CloudInstanceAliasList.Alias;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore.CloudPlatformProvider.ServiceProvider.SelectedStorage;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.HttpHeaderList;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.HttpHeaderList.HttpHeader;

public class S3AdvancedPropertiesPanel implements ICloudServerEditSettings {

    private CloudStorageServerWizardInfo m_storageServerInfo;
    private JDialog m_dialog;

    private JPanel m_mainPanel;
    private JCheckBox ssl;
    private JCheckBox crl;
    private JRadioButton rdoAuthenticationOnly;
    private JRadioButton rdoDataTransfer;
    private JPanel headerTablePanel;
    private JPanel generalSettingsPanel;
    /**
     * Replaced by a new table in initializeHeaders. The one created in createMainPanel is removed
     * from headerTablePanel at that point.
     */
    private JVTable tblHeader;
    private TableModel headerTableModel;
    /**
     * Taken from the storage server info in populateControl; populateInformation does nothing
     * while it is still null.
     */
    private Alias alias;
    private JTabbedPane tabbedPane;

    private GenericProxyPanel proxyPanel;

    public S3AdvancedPropertiesPanel(CloudStorageServerWizardInfo storageServerInfo,
            JDialog dialog) {
        m_storageServerInfo = storageServerInfo;
        m_dialog = dialog;
        // The proxy panel exists from construction, and createMainPanel initializes it before
        // adding its panel as the second tab.
        proxyPanel = new GenericProxyPanel(storageServerInfo, dialog);
    }

    /**
     * The width argument is ignored.
     */
    public void setPreferredWidth(int width) {
    }

    /**
     * Repeated calls keep the first panel, because createMainPanel returns early once m_mainPanel
     * is set.
     */
    public void initialize() {
        createMainPanel();
    }

    public String getPanelName() {
        return LocalizedConstants.Advanced_Settings;
    }

    public JPanel getPanel() {
        return m_mainPanel;
    }

    public void populateControl() {
        alias = m_storageServerInfo.getSelectedAlias();
        if (alias != null) {
            HttpHeaderList headerList = alias.getHttpHeaderList();
            Integer useSSL = 0, useCRL = 0;
            // SSL and CRL flags are parsed only when present and non-empty; a missing flag leaves
            // the control as built. A non-numeric flag makes Integer.parseInt throw
            // NumberFormatException.
            if (alias.getUseSSL() != null && !alias.getUseSSL().isEmpty()) {
                useSSL = Integer.parseInt(alias.getUseSSL());
                setSSLState(useSSL);
            }

            if (alias.getUseCRL() != null && !alias.getUseCRL().isEmpty()) {
                useCRL = Integer.parseInt(alias.getUseCRL());
                setCRLState(useCRL);
            }
            proxyPanel.populateControl();
            initializeHeaders(headerList);
        }

        // Both listeners are attached on every call, even when no alias is selected.
        proxyPanel.addCheckProxyServerListener();

        ssl.addActionListener(new SSLActionListener());
    }

    /**
     * Values other than 0 and 1 leave the CRL checkbox as it was.
     */
    private void setCRLState(Integer useCRL) {
        if (useCRL == 0) {
            crl.setSelected(false);
        } else if (useCRL == 1) {
            crl.setSelected(true);
        }
    }

    /**
     * Only the proxy settings are validated; the general tab's values are not checked.
     */
    public boolean validatePanel() {
        return proxyPanel.validatePanel();
    }

    /**
     * Writes back only if populateControl found an alias, then re-reads the selected alias. A
     * NullPointerException anywhere inside shows the ERROR_ADVANCED_SETTING dialog instead of
     * propagating, for example from a null header key or a null cell value. Headers already
     * processed keep their new values.
     */
    public void populateInformation() {
        if (alias != null) {
            alias = m_storageServerInfo.getSelectedAlias();
            try {
                proxyPanel.populateInformation();

                alias.setUseSSL(getSSLState());
                // CRL is saved as "1" only when the box is both enabled and checked. A checked box
                // that was disabled by clearing SSL saves "0".
                if (crl.isEnabled() && crl.isSelected()) {
                    alias.setUseCRL("1");
                } else {
                    alias.setUseCRL("0");
                }

                // i counts only headers that pass the same filter as initializeHeaders, so table
                // row i holds this header's value. Changing one filter without the other would put
                // values on the wrong headers.
                int i = 0;
                // Stays empty when the provider has no storage class info list, so only a header
                // with an empty key could match.
                String httpKeyToOverride = "";
                if (m_storageServerInfo.getServiceProvider()
                        .getStorageClassInfoList() != null) {
                    httpKeyToOverride = m_storageServerInfo.getServiceProvider()
                            .getStorageClassInfoList().getHttpKeyToOverride();
                }
                HttpHeaderList headerList = alias.getHttpHeaderList();
                for (HttpHeader header : headerList.getHttpHeader()) {
                    // Boolean.valueOf is true only for "true" in any case, so a null or other
                    // fixed value counts as editable. The redirected value is compared as text,
                    // ignoring case: "2.8.0" passes, while "2.7.0" and "2.6.1" are skipped.
                    if (!(Boolean.valueOf(header.getFixed())) && (header.getRedirected() == null
                            || header.getRedirected().compareToIgnoreCase("2.7.0") > 0)) {
                        String sValue = tblHeader.getModel().getValueAt(i++, 1)
                                .toString();
                        header.setValue(sValue);
                        if (header.getKey().equalsIgnoreCase(httpKeyToOverride)) {
                            SelectedStorage selectedStorage = alias
                                    .getSelectedStorage();

                            if (selectedStorage != null) {
                                // The storage class config list is reloaded only when the header
                                // value differs from the selected storage; the selected storage
                                // value is set either way.
                                if (!selectedStorage.getValue()
                                        .equalsIgnoreCase(sValue)) {
                                    alias.setStorageClassConfigList(
                                            m_storageServerInfo.getServiceProvider()
                                                    .getStorageClassConfigList(sValue));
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
        AttentionDialog.showMessageDialog(m_mainPanel, errMsg,
                LocalizedConstants.ERROR_ADVANCED_SETTING,
                JOptionPane.ERROR_MESSAGE);
    }

    /**
     * The grid puts SSL in row 1, the two radios in rows 2 and 3 (indented by a left inset of 25
     * instead of 5), CRL in row 4, the header label in row 6 and the header table in row 8.
     */
    private void createMainPanel() {
        if (m_mainPanel != null)
            return;
        JPanel mainPanel = new JPanel(new GridBagLayout());

        generalSettingsPanel = new JPanel(new GridBagLayout());
        proxyPanel.initialize();
        ssl = new JCheckBox(LocalizedConstants.LB_CTS_WIZARD_USE_SSL_FOR);
        GUIHelper.addTo(generalSettingsPanel, ssl, 0, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 5), 0, 0, 1, 1);

        rdoAuthenticationOnly = new JRadioButton(LocalizedConstants.LB_CTS_WIZARD_AUTHENTICATION_ONLY);
        rdoDataTransfer = new JRadioButton(LocalizedConstants.LB_CTS_WIZARD_DATA_TRANSFER);
        // The button group makes the two SSL modes mutually exclusive.
        ButtonGroup btngrp_CS = new ButtonGroup();
        btngrp_CS.add(rdoAuthenticationOnly);
        btngrp_CS.add(rdoDataTransfer);
        GUIHelper.addTo(generalSettingsPanel, rdoAuthenticationOnly, 0, 2,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 25, 0, 10), 0, 0, 1, 1);
        GUIHelper.addTo(generalSettingsPanel, rdoDataTransfer, 0, 3,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 25, 0, 10), 0, 0, 1, 1);

        crl = new JVCheckBox(LocalizedConstants.LB_CTS_WIZARD_USE_CRL);
        GUIHelper.addTo(generalSettingsPanel, crl, 0, 4, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 5), 0, 0, 1, 1);

        // Http Headers
        JVLabel http_header = new JVLabel(LocalizedConstants.LB_CTS_WIZARD_USE_HTTP_HEADERS);
        GUIHelper.addTo(generalSettingsPanel, http_header, 0, 6,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(5, 5, 0, 5), 0, 0, 1, 1);

        headerTablePanel = new JPanel(new GridBagLayout());
        // This table is discarded when initializeHeaders clears headerTablePanel and puts a
        // scrolled table built from the alias in its place.
        tblHeader = new JVTable();
        GUIHelper.addTo(headerTablePanel, tblHeader, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 10, 5), 0, 1, 0, 1);
        GUIHelper.addTo(generalSettingsPanel, headerTablePanel, 0, 8,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(5, 5, 10, 5), 1, 1, 0, 1);

        tabbedPane = new JTabbedPane(SwingConstants.TOP);
        tabbedPane.addTab(LocalizedConstants.Cloud_General_Settings_Tab, generalSettingsPanel);

        tabbedPane.addTab(LocalizedConstants.Cloud_Proxy_Settings_Tab, proxyPanel.getPanel());

        GUIHelper.addTo(mainPanel, tabbedPane, 0, 2, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(5, 5, 10, 5), 1, 1, 0, 1);
        m_mainPanel = mainPanel;
    }

    /**
     * 0 unchecks SSL, disables both radios, preselects authentication only and clears CRL. 1
     * selects authentication only, and any other number selects data transfer. The CRL box's
     * enabled state is left alone here; only SSLActionListener changes it.
     */
    private void setSSLState(Integer useSSL) {
        if (useSSL == 0) {
            ssl.setSelected(false);
            rdoAuthenticationOnly.setEnabled(false);
            rdoDataTransfer.setEnabled(false);
            rdoAuthenticationOnly.setSelected(true);
            crl.setSelected(false);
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
     * This is the inverse of setSSLState. For example, SSL checked with data transfer selected
     * gives "2". A checked box with neither radio selected still gives "0".
     */
    private String getSSLState() {
        // 0 :- No SSL
        // 1 :- Authentication Only
        // 2 :- Encrypt data
        int sslState = 0;

        if (ssl.isSelected() == false) {
            sslState = 0;
        } else if (rdoAuthenticationOnly.isSelected()) {
            sslState = 1;
        } else if (rdoDataTransfer.isSelected()) {
            sslState = 2;
        }

        return Integer.toString(sslState);
    }

    /**
     * A null list or null header collection changes nothing, so the table built in createMainPanel
     * stays in place.
     */
    private void initializeHeaders(HttpHeaderList headerList) {
        if (headerList != null && headerList.getHttpHeader() != null) {
            // The array is sized for every header and then trimmed. For example, 5 headers with 2
            // fixed fill rows 0 to 2, and Arrays.copyOf keeps those 3.
            Object[][] dataEntries = new Object[headerList.getHttpHeader().size()][];
            List<TableCellEditor> editors = new ArrayList<>();
            int i = 0;
            for (HttpHeader header : headerList.getHttpHeader()) {
                if (!(Boolean.valueOf(header.getFixed())) && (header.getRedirected() == null
                        || header.getRedirected().compareToIgnoreCase("2.7.0") > 0)) {
                    Object[] obj = new Object[2];
                    obj[0] = header.getKey();
                    obj[1] = header.getValue();
                    dataEntries[i] = obj;
                    // The combo choices come from the comma-separated possible values, split
                    // without trimming, so "a,b" gives a and b. Without possible values, the
                    // current value is the only choice.
                    String possibleValues = header.getPossibleValues();
                    String headerValues[] = { header.getValue() };
                    if (possibleValues != null) {
                        headerValues = possibleValues.split(",");
                    }
                    JComboBox<String> headerCombo = new JComboBox<String>(headerValues);
                    headerCombo.setBackground(Color.WHITE);
                    // Reads the main panel's font, so initialize must have built m_mainPanel
                    // before this runs.
                    headerCombo.setFont(m_mainPanel.getFont());
                    DefaultCellEditor editor = new DefaultCellEditor(headerCombo);
                    editors.add(editor);
                    i++;
                }
            }

            Object[][] newDataEntries = Arrays.copyOf(dataEntries, i);

            String[] columnTitles = { LocalizedConstants.Header_Label, LocalizedConstants.Header_Value_Label };
            headerTableModel = new EditableHeaderPanel(columnTitles, newDataEntries);

            tblHeader = new JVTable(headerTableModel) {

                private static final long serialVersionUID = -8479764780301397177L;

                @Override
                public TableCellEditor getCellEditor(int row, int column) {
                    // One editor was added per shown row, so each value cell gets its own combo.
                    // The column is mapped to the model index so reordered columns still match,
                    // while row is used as given.
                    int modelColumn = convertColumnIndexToModel(column);
                    if (modelColumn == 1 && row < editors.size())
                        return editors.get(row);
                    else
                        return super.getCellEditor(row, column);
                }
            };

            tblHeader.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
            tblHeader.setRowHeight(tblHeader.getRowHeight() + 10);
            tblHeader.setFillsViewportHeight(true);
            tblHeader.setPreferredScrollableViewportSize(tblHeader.getPreferredSize());
            JVScrollPane jscrollPane = new JVScrollPane(tblHeader);
            Dimension d = tblHeader.getPreferredSize();
            // The viewport is five rows tall. With a 16-pixel row height, the +10 above makes 26,
            // giving 130 pixels.
            jscrollPane.setPreferredSize(
                    new Dimension(d.width, tblHeader.getRowHeight() * 5));

            FocusedLineBorder focusedBorder = new FocusedLineBorder(
                    m_dialog.getBackground(), tblHeader, jscrollPane);
            jscrollPane.setBorder(
                    new CompoundBorder(focusedBorder, jscrollPane.getBorder()));
            // Removes the table that was there before, whether from createMainPanel or an earlier
            // call, so only the new scroll pane remains.
            headerTablePanel.removeAll();
            tblHeader.setSurrendersFocusOnKeystroke(true);
            tblHeader.setSize(new Dimension(100, 100));

            GUIHelper.addTo(headerTablePanel, jscrollPane, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                    new Insets(5, 5, 10, 5), 1, 1, 0, 1);
        }
    }

    private class SSLActionListener implements ActionListener {

        /**
         * The radios and the CRL box follow the SSL checkbox's enabled state; their selections are
         * not changed.
         */
        public void actionPerformed(ActionEvent e) {
            rdoAuthenticationOnly.setEnabled(ssl.isSelected());
            rdoDataTransfer.setEnabled(ssl.isSelected());
            crl.setEnabled(ssl.isSelected());
        }

    }

    /**
     * Two-column table model over the array it is given. Edits are written into that array, and
     * populateInformation reads them back through tblHeader.getModel().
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

        @Override
        public String getColumnName(int column) {
            return columnTitles[column];
        }

        @Override
        @SuppressWarnings({ "unchecked", "rawtypes" })
        public Class getColumnClass(int column) {
            // The column class is taken from row 0's value; a null value gives Object.
            Object value = getValueAt(0, column);
            return value != null ? value.getClass() : Object.class;
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            // Only the value column is editable; the header key column stays read-only.
            if (column == 0)
                return false;
            else
                return true;
        }

        @Override
        public void setValueAt(Object value, int row, int column) {
            dataEntries[row][column] = value;
        }
    }

}
