/*
 * Swing panel that shows storage server properties in a table whose column 1 is edited through a
 * per-row editor and drawn with a read-only-aware renderer. buildPanel creates the fields, so it
 * must run before any other public method. updatePropertiesTable loads a property array, first
 * rewriting replication target values and later clearing integer values that do not parse, and
 * switches the three heading labels that share one grid cell. The editor picks a text field,
 * number field or Yes/No combo from the row's data type. When a child account size is rejected, a
 * dialog is shown and the stored value is kept. getProperties commits any open edit before
 * returning the model's array.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractCellEditor;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerProperty;
import vrts.shared.utilities.CharValidator;
import vrts.shared.utilities.InputTextValidator;

/**
 * Table sits in grid row 1; the three labels share row 0, column 0, and only visibility decides
 * which one is seen.
 */
public class STSPropertiesPanel extends JPanel
{

    private JVTable m_table;
    private JVTablePane m_tablePane;
    private PropertiesTableModel m_tableModel;
    private JVLabel lblTableHeading;
    private JVLabel lblCannotChangeProperties;
    private MultilineLabel lblMultipleChangeProperties;

    // The maximum child account size in bytes
    private static final long maxCapacityInB = 9223372036853727232l;
    // The maximum child account size in MB
    private static final long maxCapacityInMB = 8796093022207l; 

    // The maximum child account size in GB
    private static final long maxCapacityInGB = 8589934591l; 

    // The maximum child account size in TB
    private static final int maxCapacityInTB = 8388607;

    /**
     * Must be called once before updatePropertiesTable, getProperties, setValueAt or the show
     * methods, since they all use fields that are only created here.
     */
    public void buildPanel()
    {
        createMainPanel();
    }

    private void createMainPanel()
    {
        setLayout(new GridBagLayout());

        // Runs first because m_tablePane, created here, is added to the layout at the end of this
        // method.
        initializeTable();

        lblTableHeading = new JVLabel(LocalizedConstants.NO_PROPERTIES_AVAILABLE);
        lblCannotChangeProperties = new JVLabel(LocalizedConstants.CANNOT_CHANGE_PROPERTIES);

        // Created before the call below because showNoPropertiesAvailableForDisplayLabel reads
        // this label's visibility and would fail on a null field.
        lblMultipleChangeProperties = new MultilineLabel(LocalizedConstants.MULTIPLE_CHANGE_PROPERTIES);

        // Start state: the "no properties" text is visible and the other two labels are hidden
        // until updatePropertiesTable or a caller changes them.
        showNoPropertiesAvailableForDisplayLabel(true);
        GUIHelper.addTo(this, lblTableHeading, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 5, 5, 10), 0.0, 0.0,
                1, 1);

        showCannotChangePropertiesLabel(false);
        GUIHelper.addTo(this, lblCannotChangeProperties, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 5, 5, 10), 0.0, 0.0,
                1, 1);

        showMultipleChangePropertiesLabel(false);
        GUIHelper.addTo(this, lblMultipleChangeProperties, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 10), 0.0, 0.0,
                1, 1);

        GUIHelper.addTo(this, m_tablePane, 0, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(5, 5, 10, 5), 1.0, 1.0, 0,
                1);

    }

    private void initializeTable()
    {
        m_tableModel = new PropertiesTableModel();
        m_tablePane = new JVTablePane(m_tableModel);
        m_table = m_tablePane.getTable();

        // Column 1 holds the values; setValueAt and getProperties also address column 1.
        TableColumn col = m_table.getColumnModel().getColumn(1);
        col.setCellEditor(new PropertyCellEditor());
        col.setCellRenderer(new propertyCellRenderer());

        m_table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

        // Preferred size of 400 by 200 pixels for the scroll pane.
        Dimension dim = new Dimension(400, 200);
        m_tablePane.setPreferredSize(dim);

        // Sorting stays off because the editor and renderer use the view row as an index into
        // m_tableModel.getData(); a sorted view would make them read the wrong property.
        m_tablePane.setSortable(false);

        m_tablePane.setBorder(new CompoundBorder(new FocusedLineBorder(this
                .getBackground(), 1, m_table, m_tablePane), m_tablePane
                .getBorder()));
    }

    /**
     * One shared instance serves every row of column 1, so its widgets are reused from row to row.
     * dataType remembers the type of the row last opened and tells getCellEditorValue which widget
     * to read.
     */
    class PropertyCellEditor extends AbstractCellEditor
    implements TableCellEditor, ActionListener, FocusListener
    {
        private LightComboBox booleanComboBox;

        public PropertyCellEditor()
        {
            booleanComboBox = new LightComboBox();
            booleanComboBox.addItem(vrts.shared.LocalizedConstants.LB_Yes);
            booleanComboBox.addItem(vrts.shared.LocalizedConstants.LB_No);            
            // Field initializers run before this constructor body, so both text fields already
            // exist here even though they are declared below.
            numberField.addFocusListener(this);
            textField.addFocusListener(this);

            // injects a text field validator.
            txtValidatorAccountSize = new CharValidator( VALID_CHARS_CHILD_ACCOUNT_SIZE ); 
            txtValidatorPoolName = new CharValidator( VALID_CHARS_STORAGE_POOL_NAME , VALID_CHARS_STORAGE_POOL_NAME ) ;
            txtValidatorAccountName = new CharValidator( VALID_CHARS_CHILD_ACCOUNT_NAME , VALID_CHARS_CHILD_ACCOUNT_NAME );
        }

        /**
         * Shared by all string rows; the validators and length limit are reset each time an editor
         * is requested.
         */
        private CommonTextField textField = new CommonTextField();
        private CommonTextField numberField = new CommonTextField();

        // Characters allowed in the validated property fields
        private static final String VALID_CHARS_STORAGE_POOL_NAME = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789~`!@#$%^&()_-+={};',";
        private static final String VALID_CHARS_CHILD_ACCOUNT_NAME = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789`#$_-\',";
        private static final String VALID_CHARS_CHILD_ACCOUNT_SIZE = "0123456789MGTB" ;

        // Names of the properties that get a dedicated validator in the properties table.
        private static final String KEY_STORAGE_POOL_NAME = "NVX:STORAGE_POOL_NAME";
        private static final String KEY_CHILD_ACCOUNT_NAME = "NVX:CHILD_ACCOUNT_NAME";
        private static final String KEY_CHILD_ACCOUNT_SIZE = "NVX:CHILD_ACCOUNT_SIZE";

        /**
         * Stays 0 until a string, integer or boolean row is edited; for any other value
         * getCellEditorValue returns null.
         */
        int dataType = 0 ;

        private InputTextValidator  txtValidatorAccountSize = null;
        private InputTextValidator  txtValidatorPoolName = null;
        private InputTextValidator  txtValidatorAccountName = null;


        public Component getTableCellEditorComponent(JTable table,
                Object value, boolean isSelected, int row, int column)
        {
            // Row is used directly as a model index, which holds only while sorting is disabled.
            StorageServerProperty p = m_tableModel.getData()[row];

            if(p.getIntDataType() == StorageServerProperty.CDT_STRING)
            {
            	// Clears every validator a previous row may have added, so that only the one that
            	// matches the current property name is left on the shared field.
            	textField.removeValidator(txtValidatorAccountName);
            	textField.removeValidator(txtValidatorAccountSize);
            	textField.removeValidator(txtValidatorPoolName);
                dataType = p.getIntDataType();
                textField.setText(value != null ? value.toString() : "");
                if(p.getName().equals(KEY_STORAGE_POOL_NAME)){
                	// sets the char limitations
                	textField.setMaximumLength(50);
                	// injects a text field validator.
					textField.addValidator(txtValidatorPoolName);
                }else if(p.getName().equals(KEY_CHILD_ACCOUNT_NAME)){
                	textField.setMaximumLength(100);                	
                	textField.addValidator(txtValidatorAccountName);
                }else if (p.getName().equals(KEY_CHILD_ACCOUNT_SIZE)){
                	textField.setMaximumLength(-1);                	
                	textField.addValidator(txtValidatorAccountSize);
                } else{
                	// Any other string property gets a 50 character limit and no character
                	// validator.
                	textField.setMaximumLength(50);
                }
                
                return textField;
            }
            else if(p.getIntDataType() == StorageServerProperty.CDT_INTEGER)
            {
                dataType = p.getIntDataType();
                numberField.setText(value != null ? value.toString() : "");
                // Integer rows accept digits only, at most 15 of them.
                numberField.allowNumericOnly(true);
                numberField.setMaximumLength(15);
                return numberField;
            }
            else if(p.getIntDataType() == StorageServerProperty.CDT_BOOLEAN)
            {
                dataType = p.getIntDataType();
                // The cell value is cast to String, so a boolean cell must hold the Yes or No
                // label text, or null.
                booleanComboBox.setSelectedItem((String) value);
                return booleanComboBox;
            }
            else
            {
                // Other data types have no editor component.
                return null;
            }
        }

        public Object getCellEditorValue()
        {
            // The property is found from the table's selected row, not from the row passed to
            // getTableCellEditorComponent.
            int row = m_table.getSelectedRow();
            StorageServerProperty p = m_tableModel.getData()[row];
            if(dataType == StorageServerProperty.CDT_BOOLEAN)
                return booleanComboBox.getSelectedItem();
            else if (dataType == StorageServerProperty.CDT_STRING) {
                String propVal = textField.getText().trim();
                // Validates the child account size, a number with an optional unit
                if (p.getName().equals(KEY_CHILD_ACCOUNT_SIZE)) {
                	// An empty size is refused with an error dialog, and the old value is returned
                	// so the cell is unchanged.
                	if (propVal.equals("")) {
                		AttentionDialog.showMessageDialog(STSPropertiesPanel.this,LocalizedConstants.ERR_Size_Overflow,LocalizedConstants.DG_Properties_tab_title, JOptionPane.ERROR_MESSAGE);
                		return p.getValue();
                	}
                	try { 
                		long childAccountSize = 0;
                		// The whole trimmed text must be digits followed by an optional MB, GB, TB
                		// or B; for example "12 GB" or "1.5TB" fail here and reach the
                		// wrong-format branch.
                		Pattern sizePattern = Pattern.compile("^\\d+(MB|GB|TB|B)?$");
                		Matcher matcher = sizePattern.matcher(propVal);
                		String sizeUnit = " ";
                		String propSize = " ";                        
                		boolean isProperFormat = false;
                		boolean isSizeOverflow;

                		if (matcher.find()) {
                			isProperFormat = true;
                		}
                		if (isProperFormat) {
                			char ch = propVal.charAt(propVal.length()-1);
                			if (!(Character.isDigit(ch))) {
                				// The first index of the last character marks where the unit
                				// starts, because only digits come before it. For "100B", the 'B'
                				// is at index 3, giving unit "B" and size "100". For "5GB", the
                				// 'B' is at index 2, so the unit starts at 1 ("GB") and the size
                				// is "5".
                				if (propVal.matches("\\d+B")){
                					sizeUnit = propVal.substring(propVal.indexOf(ch));
                					propSize = propVal.substring(0,propVal.indexOf(ch));
                				}else {
                					sizeUnit = propVal.substring(propVal.indexOf(ch)-1);
                					propSize = propVal.substring(0,propVal.indexOf(ch)-1);
                				}
                			}else {
                				// No unit: sizeUnit stays " " and the value is checked against the
                				// byte limit in the final else.
                				propSize = propVal;
                			}
                			// Digit strings too large for a long throw NumberFormatException here,
                			// which the catch below reports as an overflow.
                			childAccountSize = Long.parseLong(propSize);
                			isSizeOverflow = false;
                			// Each limit is the largest whole count of that unit that fits below
                			// 2^63 bytes. For example, 8796093022207 MB times 1048576 equals
                			// maxCapacityInB, so "8796093022208MB" is refused.
                			if (sizeUnit.equals("MB")) {
                				if (childAccountSize > maxCapacityInMB)
                					isSizeOverflow = true;
                			}else if (sizeUnit.equals("GB")) {
                				if(childAccountSize > maxCapacityInGB)
                					isSizeOverflow = true;
                			}else if (sizeUnit.equals("TB")) {
                				if(childAccountSize > maxCapacityInTB)
                					isSizeOverflow = true;
                			}else if (sizeUnit.equals("B")) {
                				if( childAccountSize > maxCapacityInB )
                					isSizeOverflow = true;
                			}else {
                				if( childAccountSize > maxCapacityInB )
                					isSizeOverflow = true;                            	
                			}
                			if (isSizeOverflow) {
                				AttentionDialog.showMessageDialog(STSPropertiesPanel.this,LocalizedConstants.ERR_Size_Overflow,LocalizedConstants.DG_Properties_tab_title, JOptionPane.WARNING_MESSAGE);
                        		return p.getValue();
                			} else {                            	
                				// Accepted text is returned as typed after trimming; the unit is
                				// not converted to bytes.
                				return propVal;
                			}
                		}else {
                			AttentionDialog.showMessageDialog(STSPropertiesPanel.this,LocalizedConstants.ERR_Size_Wrong_Format,LocalizedConstants.DG_Properties_tab_title, JOptionPane.WARNING_MESSAGE);
                    		return p.getValue();
                		}

                	} catch (NumberFormatException e) {
                		AttentionDialog.showMessageDialog(STSPropertiesPanel.this,LocalizedConstants.ERR_Size_Overflow,LocalizedConstants.DG_Properties_tab_title, JOptionPane.WARNING_MESSAGE);
                		return p.getValue();
                	}                        
                }           	
                if(propVal != null)
                {
                    return propVal.trim();
                }
                else
                {
                    return propVal;
                }
            }
            else if (dataType == StorageServerProperty.CDT_INTEGER) {
                // Integer text is returned trimmed; digits-only entry is enforced by the field,
                // not here.
                String propVal = numberField.getText();
                if(propVal != null)
                {
                    return propVal.trim();
                }
                else
                {
                    return propVal; 
                }   
            }
            else
                return null;
        }

        /**
         * Ends the edit and commits the current widget value.
         */
        public void actionPerformed(ActionEvent e)
        {
            stopCellEditing();
        }

        public void focusGained(FocusEvent e)
        {
            // The focus listener is added only to the two CommonTextFields in the constructor, so
            // the cast holds. Selecting all text lets typing replace the old value.
            CommonTextField currentTextField = (CommonTextField) e.getSource();
            currentTextField.selectAll();        
        }

        public void focusLost(FocusEvent e) {             
        }
    }

    /**
     * Draws with the default renderer but greys out rows whose property is read-only, so they look
     * disabled even when selected.
     */
    class propertyCellRenderer implements TableCellRenderer
    {

        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected,
                boolean hasFocus,
                int row,
                int column)
        {

            StorageServerProperty p = m_tableModel.getData()[row];
            // A new default renderer is made for each cell painted.
            TableCellRenderer renderer = new DefaultVTableCellRenderer();

            Component component = renderer.getTableCellRendererComponent(table, value,
                    isSelected,
                    hasFocus,
                    row,
                    column);

            if(p.isReadOnly())
            {
                component.setEnabled(false);
            }
            return component;
        }
    }

    /**
     * Changes property objects in the passed array before handing it to the model, so the caller's
     * objects see the rewritten values. A null array is still given to the model, but the labels
     * are then left as they were.
     */
    public void updatePropertiesTable(StorageServerProperty[] properties)
    {
        // Replication targets are space separated; each target holding the
        // "-._" delimiter is shown as <middle part>(<part before the first delimiter>).
        final String MSDP_NONE="none";
        final String MSDP_DELIMITER=" ";
        final String SERVER_DELIMITER="-._";
        // Any property whose name contains this text is treated as a replication target list; the
        // value is cast to String.
        final String PROPERTY_MSDP_REPLICATION_TARGET="replication_target(s)";

        // check if this is a replication target property
        if (properties != null)
            for (int i = 0; i < properties.length; i++) {
                // Rewrites each replication target that holds the delimiter more than once. For
                // example, "abc-._host-._x" has the delimiter at 3 and 9, so it becomes "host(abc)".
                // Targets equal to "none" in any case, or holding the delimiter once or not at
                // all, are kept as they are.
                if(properties[i].getName().indexOf(PROPERTY_MSDP_REPLICATION_TARGET) != -1) {
                    // tokenize against space
                    String repTargets[] = ((String) properties[i].getValue()).split(MSDP_DELIMITER);
                    // Set when at least one target was rewritten; otherwise the original value is
                    // not touched.
                    boolean isTargetsChanged=false;
                    if (repTargets != null) {

                        for (int j = 0; j < repTargets.length; j++)
                            if (!MSDP_NONE.equalsIgnoreCase(repTargets[j].trim())) {
                                int firstIndex = repTargets[j].indexOf(SERVER_DELIMITER);
                                if (firstIndex != -1)
                                {
                                    int lastIndex = repTargets[j].lastIndexOf(SERVER_DELIMITER);
                                    if (lastIndex > firstIndex) {
                                        isTargetsChanged=true;
                                        // The host is the text between the end of the first
                                        // delimiter (firstIndex + 3) and the start of the last
                                        // one; the prefix before firstIndex goes in parentheses.
                                        repTargets[j]=repTargets[j].substring(firstIndex+SERVER_DELIMITER.length(),lastIndex)
                                            + "(" + repTargets[j].substring(0, firstIndex)+")";
                                    }
                                }
                            }
                        if (isTargetsChanged) {
                            // Joins the targets again with single spaces; the trim drops the
                            // trailing space added after the last target.
                            StringBuffer changedReplicationTargets=new StringBuffer();
                            for(int k=0;k<repTargets.length;k++)
                            {
                                changedReplicationTargets.append(repTargets[k]);
                                changedReplicationTargets.append(MSDP_DELIMITER);
                            }
                            properties[i].setValue(changedReplicationTargets.toString().trim());
                        }


                    }
                }
            }

        m_tableModel.setData(properties);


        // The label changes below run only for a non-empty array.
        if(properties != null && properties.length > 0)
        {
            // Hide the no properties label.
            showNoPropertiesAvailableForDisplayLabel(false);

            // Stays true only if no property is editable; one editable property is enough to end
            // the loop.
            boolean allPropertiesAreReadOnly = true;

            for(int count = 0; count < properties.length; count++)
            {
                StorageServerProperty prop = (StorageServerProperty) properties[count];
                if(!prop.isReadOnly())
                {
                    allPropertiesAreReadOnly = false;
                    break;
                }
            }

            showCannotChangePropertiesLabel(allPropertiesAreReadOnly);

            // Integer properties whose value does not parse as a long are set to "". For example,
            // "12abc" becomes "" while "42" is kept, so the number field never opens on text it
            // could not hold.
            for(int count = 0; count < properties.length; count++)
            {
                StorageServerProperty prop = (StorageServerProperty) properties[count];
                if(prop.getIntDataType() == StorageServerProperty.CDT_INTEGER)
                {
                    try{
                        Long.parseLong((prop.getValue()).toString());
                    }
                    catch(NumberFormatException e){
                        prop.setValue("");
                    }
                }
            }        
        }
    }

    /**
     * The "no properties" and "multiple change" labels share a cell, so showing this one hides the
     * other; hiding this one does not show the other again.
     */
    public void showNoPropertiesAvailableForDisplayLabel(boolean show)
    {
        if(show && lblMultipleChangeProperties.isVisible()) {
            lblMultipleChangeProperties.setVisible(false);
        }
        lblTableHeading.setVisible(show);
    }

    /**
     * Visible only when every loaded property is read-only.
     */
    private void showCannotChangePropertiesLabel(boolean allPropertiesAreReadOnly) {
        lblCannotChangeProperties.setVisible(allPropertiesAreReadOnly);
    }

    /**
     * Mirror of showNoPropertiesAvailableForDisplayLabel: showing this label hides the "no
     * properties" label, which stays hidden afterwards.
     */
    public void showMultipleChangePropertiesLabel(boolean show)
    {
        if(show && (lblTableHeading.isVisible()))
        {
            lblTableHeading.setVisible(false);
        }
        lblMultipleChangeProperties.setVisible(show);
    }

    public StorageServerProperty[] getProperties()
    {
        //explicitly save the editor's content
        TableColumn col = m_table.getColumnModel().getColumn(1);
        // Commits any value still held by the open editor, so the returned array includes the last
        // edit. This may show a size dialog and keep the old value.
        col.getCellEditor().stopCellEditing();
        return m_tableModel.getData();
    }

    /**
     * Writes to the value column of the given model row, bypassing the editor's checks.
     */
    public void setValueAt(Object value, int row)
    {
        m_tableModel.setValueAt(value,row,1);
    }

}
