/*
 * Shows ZFS user-defined properties as a two-column name/value table backed by
 * ZfsUserDefinedPropertiesTableModel. Only the value column gets a custom editor and renderer. The
 * editor is a trimmed text field capped at 50 characters that selects its text on focus, and the
 * renderer greys out values while the model reports read-only. updatePropertiesTable loads a
 * vector into the model. getProperties commits any edit in progress before it returns that vector
 * with the edits applied.
 */
package vrts.nbu.admin.bmr;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;

public class ZfsUserDefinedPropertiesPanel extends JPanel
{
    /**
     * The table taken from m_tablePane; its column 1 carries the custom editor and renderer.
     */
    private JVTable               m_table;
    private JVTablePane           m_tablePane;
    /**
     * Holds the properties vector and the read-only flag that the renderer consults.
     */
    private ZfsUserDefinedPropertiesTableModel       m_tableModel;

    public ZfsUserDefinedPropertiesPanel()
    {
        // Build the panel
        buildPanel();
    }

    public void buildPanel()
    {
        // Create the main panel
        createMainPanel();
    }

    private void createMainPanel()
    {
        // Set our layout
        setLayout(new GridBagLayout());

        // Must run before the addTo call below, because m_tablePane is null until
        // initializeTable() creates it.
        initializeTable();
        
        // Add the properties table pane
        GUIHelper.addTo( this,
                m_tablePane,
                0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets( 5, 5, 10, 5 ),
                1.0, 1.0,
                0, 1 );        

    }
    
    private void initializeTable() {
        // create the table model
        m_tableModel = new ZfsUserDefinedPropertiesTableModel();
        
        // create the pane 
        m_tablePane = new JVTablePane( m_tableModel );
        
        // Get the table
        m_table = m_tablePane.getTable();


        // property value column
        TableColumn col = m_table.getColumnModel().getColumn(1);
  	    // Column 1 matches the model's value column, so only property values get the text-field
  	    // editor and the read-only-aware renderer.
  	    col.setCellEditor(new PropertyCellEditor());
  	    col.setCellRenderer(new propertyCellRenderer());

        m_table.setAutoResizeMode(JVTable.AUTO_RESIZE_ALL_COLUMNS);
        
        Dimension dim = new Dimension(400,200);
        m_tablePane.setPreferredSize(dim);
        // Sorting is turned off, so the rows stay in the order of the vector given to
        // updatePropertiesTable.
        m_tablePane.setSortable( false );
        
        // setup the focus line border for the table, so that the user knows the table
        // has focus
        m_tablePane.setBorder( new CompoundBorder(
                new FocusedLineBorder( getBackground(), 1, m_table, m_tablePane ),
                m_tablePane.getBorder() ) );
    }
    
     /**
      * One CommonTextField is reused for every cell that is edited; the editor only resets its
      * text and length limit on each call.
      */
     class PropertyCellEditor extends AbstractCellEditor implements TableCellEditor,
     															    ActionListener,
																	FocusListener {
     	 public PropertyCellEditor() {
  	   		// Field initializers run before the constructor body, so textField already exists even
  	   		// though it is declared below.
  	   		textField.addFocusListener(this);
  	   	}
  	     private CommonTextField textField = new CommonTextField();
  	      	     
  	     public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
  	      // A null cell value starts the editor with empty text rather than "null".
  	      textField.setText((value != null) ? value.toString() : "");
  	      // Limits the typed value to 50 characters; the limit is applied again each time editing
  	      // starts.
  	      textField.setMaximumLength(50);
  	      return textField;
  	     }

  	     public Object getCellEditorValue() {
  	  	  // Returns the text with surrounding whitespace removed; for example, "  on  " is stored
  	  	  // as "on".
  	  	  String propVal = textField.getText();
  	  	  if(propVal != null)
  	  	  	return propVal.trim();
  	      return propVal;
  	     }
  	      
  	     /**
  	      * ActionListener implementation; stops editing.
  	      */
  	     public void actionPerformed(ActionEvent e) {
  	  	    stopCellEditing();
  	     }
  	     
  		// This method is called when this text component gets focus (from FocusListener)
  		public void focusGained (FocusEvent e)
  		{
  		    // The only component this listener is added to is textField, so the cast matches;
  		    // selecting all lets typing replace the old value.
  		    CommonTextField     currentTextField = (CommonTextField) e.getSource ();
  		    currentTextField.selectAll ();
  		}
  		

  		public void focusLost(FocusEvent e)
  		{
  		}
  	 }
  	 
  	class propertyCellRenderer implements TableCellRenderer {
  	    public propertyCellRenderer() {
  	        super();
  	    }
  	    
  	    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column){
  	        // Creates a new default renderer on each call, so the disabled state set below never
  	        // carries over to other cells.
  	        TableCellRenderer renderer = new DefaultVTableCellRenderer();
  	        Component component = renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
  	        // Read-only data is drawn disabled, but the component is still returned so the value
  	        // stays visible.
  	        if(m_tableModel.isReadOnly()){
  	            component.setEnabled(false);
  	        }
  	        return component;
  	    }
  	 }
     
     public void updatePropertiesTable(Vector properties, boolean readonly) {
         // The model keeps this vector itself rather than a copy, and fires a data-changed event
         // so the table reloads its rows.
         m_tableModel.setData(properties);
         m_tableModel.setReadOnly(! readonly);
     }
     
     public Vector getProperties() {
        // stop editing on the table
         TableColumn c = m_table.getColumnModel().getColumn(1);
         // Stopping the editor pushes any pending text through the table into the model's
         // setValueAt, so the returned data includes an edit that was not yet committed.
         c.getCellEditor().stopCellEditing(); 

         // This is the same vector passed to setData, with edited values written into its property
         // objects.
         return m_tableModel.getData();
     }
     
     public void setValueAt(Object val, int row) {
         // Writes straight to the value column; the model ignores null and stores
         // value.toString().
         m_tableModel.setValueAt(val, row, 1);
     }
}
