/*
 * Shows a modal dialog that lists the possible values of one query-builder rule field as a
 * check-box table and returns the checked values as one quoted, comma-separated string. The
 * constructor builds the layout first, which creates the table model, and then init fills that
 * model. It fills it either straight from values passed in, or through an asynchronous
 * server-portal request whose listener hides the busy pane, hands the result to the
 * QueryBuilderPanel's cache and loads the table. The check-box map wraps the model and allows
 * several checked rows only when isMultiple is true. After the dialog closes, the caller reads
 * getButtonValue and getSelectedValues.
 */
package vrts.nbu.admin.policymgmt.common.querybuilder;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.VMultiViewModel;
import vrts.common.swing.table.CheckBoxTableMap;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.ncf.adapter.NCFModelAdapter;
import vrts.nbu.admin.icache.ncf.adapter.NCFRefreshOperandValuesEvent;
import vrts.nbu.admin.icache.ncf.dto.RuleFieldDTO;
import vrts.nbu.admin.icache.ncf.dto.RuleValueDTO;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.utilities.SharedUtil;

public class QueryBuilderListValuesDialog extends CommonBaseDialog 
                                  implements LocalizedString
{
    private RuleFieldDTO field = null;
	private String operator = null;
	private JVLabel ruleLabel = null; 
	private FieldValuesTableModel fieldValuesTableModel = null;
	
	private JVTablePane valuesTablePane = null;
	private JVTable valuesTable = null;
	private CheckBoxTableMap tableMap;
	
	private BusyAnimation busyAnimation_ = null;
	
	private UIArgumentSupplier m_argSupplier = null;
	private String schemeName;
	/**
	 * Stays "OK" unless cancelButton_clicked runs, so callers must compare it with "CANCEL" to
	 * detect a cancel.
	 */
	private String buttonClicked = "OK";
	private boolean isMultiple;
	/**
	 * Values supplied by the caller; when non-null, init loads them directly and sends no server
	 * request.
	 */
	private RuleValueDTO values;
	private QueryBuilderPanel queryBuilder;
	
	/**
	 * Matched case-insensitively against schemeName in init, and also used in lowercase as the
	 * scheme part of the request URI.
	 */
	private static final String VMWARE = "vmware";
	private static final String HYPERV = "hyperv";
	
	 /**
	  * Appended only for the hyperv scheme, and only when the query builder has SCVMM enabled.
	  */
	 private final static String SCVMMSERVER_KEYWORD =
     	";server_type=scvmm";
	 
	 private final static String DISCOVERYSERVER_KEYWORD =
     	"/;discovery_server=";
	 private final static String VMSERVER_KEYWORD = "://@";
	 
	public QueryBuilderListValuesDialog(Dialog parent, 
					  UIArgumentSupplier argSupplier, String schemeName, 
					  RuleFieldDTO field, String operator, boolean isMultiple, RuleValueDTO values, QueryBuilderPanel queryBuilder)
    {
        // The title is built by passing the field object itself to SharedUtil.format, not its
        // field name.
        super(parent, SharedUtil.format(QUERYBUILDER_LISTVALUE_DIALOG_TITLE, field), true, null);

        this.field = field;
        this.operator = operator;
        this.schemeName = schemeName;
		this.isMultiple = isMultiple;
        m_argSupplier = argSupplier;
        this.queryBuilder = queryBuilder;
        this.values = values;
              
        // Must run before init, because createFieldValuesTable, called from here, creates
        // fieldValuesTableModel, which init writes into.
        addComponents();
        init();
    }
    
    private void init()
	{
        if (values != null) {
            fieldValuesTableModel.updateModel(values.getValues());
        } else {
            // The busy pane stays up until a listener callback calls showNotBusy.
            showBusy(QUERYBUILDER_LISTVALUE_DIALOG_PROGRESSMESG);
            ServerPortal serverPortal = PortalControl.getServerPortal(m_argSupplier);
            if (schemeName.equalsIgnoreCase(VMWARE)) {
                StringBuffer buff = new StringBuffer();
                buff.append(VMWARE);
                buff.append(VMSERVER_KEYWORD);
                buff.append(queryBuilder.discoveryHost);
                buff.append(DISCOVERYSERVER_KEYWORD);
                buff.append(queryBuilder.discoveryHost);
                // The request is passed a one-element URI array, and its result arrives later
                // through one of the two listener methods.
                serverPortal.getNCFDelegate().getPossibleValuesForFieldUsingUri(schemeName, field.getFieldName(),
                        new String[] { buff.toString() }, new NCFModelAdapter() {
                            @Override
                            public void operandValueInfoUpdated(NCFRefreshOperandValuesEvent event) {
                                showNotBusy();
                                // With a null result, the busy pane is still hidden but the table
                                // keeps whatever rows it already had.
                                if(event.getOperandValues() != null) {
                                    // Hands the field and the fetched result to the panel's cache
                                    // before loading the table.
                                    queryBuilder.updateValuesCache(field, event.getOperandValues());
                                    fieldValuesTableModel.updateModel( event.getOperandValues().getValues());
                                }
                            }

                            @Override
                            public void portalException(PortalExceptionEvent e) {

                                showNotBusy();

                                // Shows the portal exception's message under the same title as
                                // this dialog.
                                AttentionDialog.showMessageDialog(QueryBuilderListValuesDialog.this, e.getPortalException()
                                        .getMessage(), SharedUtil.format(QUERYBUILDER_LISTVALUE_DIALOG_TITLE, field),
                                        64);
                            }
                        });
            } else if (schemeName.equalsIgnoreCase(HYPERV)) {

                StringBuffer buff = new StringBuffer();
                buff.append(HYPERV);
                buff.append(VMSERVER_KEYWORD);
                buff.append(queryBuilder.discoveryHost);
                buff.append(DISCOVERYSERVER_KEYWORD);
                buff.append(queryBuilder.discoveryHost);
                // Append scvmm tag
                if(queryBuilder.getEnableScvmmSelected()){
                    buff.append(SCVMMSERVER_KEYWORD);
                }
                // request the possible values for the field
                serverPortal.getNCFDelegate().getPossibleValuesForFieldUsingUri(schemeName, field.getFieldName(),
                        new String[] { buff.toString() }, new NCFModelAdapter() {
                            @Override
                            public void operandValueInfoUpdated(NCFRefreshOperandValuesEvent event) {
                                showNotBusy();
                                if (event.getOperandValues() != null) {
                                    queryBuilder.updateValuesCache(field, event.getOperandValues());
                                    fieldValuesTableModel.updateModel(event.getOperandValues().getValues());
                                }
                            }

                            @Override
                            public void portalException(PortalExceptionEvent e) {

                                showNotBusy();

                                AttentionDialog.showMessageDialog(QueryBuilderListValuesDialog.this, e.getPortalException()
                                        .getMessage(), SharedUtil.format(QUERYBUILDER_LISTVALUE_DIALOG_TITLE, field),
                                        64);
                            }
                        });
            }
        }
	}
	
	/**
	 * Lays out three grid rows: a header spanning two columns, the table, which has weight 1.0 in
	 * both directions so it takes all resize space, and the button panel anchored to the right.
	 * pack runs last so it sizes the dialog around the finished content.
	 */
	private void addComponents()
	{		
		setLayout(new GridBagLayout());
		
		GUIHelper.addTo(this, createTextHeaderPanel(), 0, 0,
						GridBagConstraints.NORTHWEST,
						GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5),
						0.5, 0.0, 2, 1);
		
		GUIHelper.addTo(this, createFieldValuesTable(), 0, 1,
						GridBagConstraints.NORTHWEST,
						GridBagConstraints.BOTH, new Insets(5, 5, 5, 5),
						1.0, 1.0, 1, 1);
		
		GUIHelper.addTo(this, createButtonPanel(false, false), 0, 2,
						GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
						new Insets(5, 5, 5, 5), 0.0, 0.0, 1, 1);
		
		// Makes Enter trigger the OK button.
		setDefaultButton(getButton("OK"));
		setResizable(true);
		setLocationRelativeTo(getParent());
		pack();
	}

	/**
	 * Restore the default cursor and hide the busy animation pane.
	 */
	private void showNotBusy() {
		// Can be called more than once; after the first call the pane reference is null, so later
		// calls only reset the cursor.
		setCursor(Cursor.getDefaultCursor());
		if (busyAnimation_ != null) {
			busyAnimation_.hidePane();
			busyAnimation_ = null;
		}
	}
	
	/**
	 * Bring up the busy cursor in a busy animation pane.
	 */
	private void showBusy(String displayMessage)
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// A pane is created only if none is showing, so a second call keeps the first message.
		if (busyAnimation_ == null)
		{
			busyAnimation_ = new BusyAnimation();
			busyAnimation_.setText(displayMessage);
			busyAnimation_.showPane(this);
		}
	}
	
	/**
	 * Builds the result from the checked rows. For example, if rows "a" and "b" are checked, it
	 * returns "\"a\",\"b\""; with nothing checked, it returns an empty string.
	 */
	public String getSelectedValues()
	{
		StringBuffer buffer = new StringBuffer();
		
		// Column 0 of the check-box map holds the check state, and the value is read from the
		// model at the same row index.
		for(int row = 0;row<tableMap.getRowCount();row++)
		{
			if(tableMap.isSelected(row,0))
			{
				buffer.append("\"");
				buffer.append((String)fieldValuesTableModel.getRowObject(row));
				buffer.append("\",");
			}
		}
		
		if(buffer.length()>0)
		{
			// Removes only the final trailing comma left by the loop.
			buffer.deleteCharAt(buffer.lastIndexOf(","));	
		}
        
		return buffer.toString();
	}
	
	/**
	 * Cancel button was clicked.
	 */
	protected void cancelButton_clicked() { 
		buttonClicked = "CANCEL";
		dispose(); 
	}
	
	/**
	 * OK button was clicked.
	 */
	protected void okButton_clicked() {
		buttonClicked = "OK";
        // Passes "OK" to fireActionPerformed while the dialog still exists, and only then disposes
        // it.
        fireActionPerformed(buttonClicked);
		dispose();
	}
	
	public String getButtonValue()
	{
		return buttonClicked;
	}
	
    private JPanel createTextHeaderPanel() 
	{             
		// The header text is formatted from the field name and the operator chosen in the rule.
		ruleLabel = new JVLabel(SharedUtil.format(QUERYBUILDER_LISTVALUE_DIALOG_TABLE_HEADER_LABEL, new String[]{field.getFieldName(), operator}));
									
		JPanel panel = new JPanel(new GridBagLayout());
		
        GUIHelper.addTo(panel, ruleLabel, 0, 0,
						GridBagConstraints.NORTHWEST,
						GridBagConstraints.HORIZONTAL,  // fill horizontally
						new Insets(0, 0, 0, 0),         // no insets
						1.0, 0.0, 1, 1);

        return panel;
    }
    
    /**
     * The check-box map wraps the model, and the pane and table are built on the map, so checks
     * and sorting go through it.
     */
    protected JVTablePane createFieldValuesTable()
    {	
		fieldValuesTableModel = new FieldValuesTableModel();
		tableMap = new CheckBoxTableMap(fieldValuesTableModel);
		// When isMultiple is false, the map is told not to allow more than one checked row.
		tableMap.setMultiSelectAllowed(isMultiple);
		
        valuesTablePane = new JVTablePane(tableMap);        
        valuesTable = valuesTablePane.getTable();
        
        FocusedLineBorder focusedBorder = new FocusedLineBorder(getBackground(), valuesTable, valuesTablePane);
        // Puts the focus-aware border outside the pane's own existing border rather than replacing
        // it.
        valuesTablePane.setBorder(new CompoundBorder(focusedBorder, valuesTablePane.getBorder()));
        valuesTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        valuesTablePane.setSortable(true);

        CheckBoxCellEditToolkit cbToolKit = new CheckBoxCellEditToolkit();
        // Installs check-box cell editing on the table so that rows can be checked in place.
        cbToolKit.install(valuesTable);
        
        return valuesTablePane;
    }
    
	/**
	 * Data model for Table within this panel.
	 */
	private class FieldValuesTableModel extends AbstractTableModel 
                                   implements VMultiViewModel
	{
		private final String[] COLUMN_NAMES = 
					{
						QUERYBUILDER_LISTVALUE_DIALOG_TABLE_COLUMN_HEADER
					};

		private final String TABLE_MODEL_IDENTIFIER = "FieldValuesTableModel";
		private final String[] COLUMN_IDENTIFIERS = {"0"};    
		
		private String[] values = null;

		/**
         * Return the key for the specified row.
         *
         * @param   row  Row index
         *
         * @return  Row key
         */
        public Object getRowKey(int row)
        {
			// The key is the value string itself, so two equal values give the same key.
			return getValueAt(row,0);
		}
		
        public Object getRowObject(int row)
        {
			// Returns null for any row at or beyond the array length instead of indexing past it.
			if(values != null && values.length > row)
			{
				return values[row];
			}
			return null;	
		}
		
		public String getColumnIdentifier(int columnIndex)
        {
            return COLUMN_IDENTIFIERS[columnIndex];
        }

        /**
         * Implementation of VMultiViewModel interface method.
         *
         * @return  Model identifier
         */
        public String getModelIdentifier()
        {
            return TABLE_MODEL_IDENTIFIER;
        }

        /**
         * Ruturn the number of columns in this table.
         *
         * @return  Number of columns
         */
        public int getColumnCount()
        {
            return COLUMN_NAMES.length; 
        }

        /**
         * Return name for the specified column.
         *
         * @param   col  Column index
         *
         * @return  Column name
         */
        public String getColumnName(int col)
        {
            return COLUMN_NAMES[col];
        }

        /**
         * Return the number of rows in this table.
         *
         * @return  Table row count
         */
        public int getRowCount()
        {
			if(values != null)
			{
				return values.length;
			}    
			return 0;
        }

        /**
         * Return the data for the specified row and column.
         *
         * @param   rowIndex     Row index
         * @param   columnIndex  Column index
         *
         * @return  Table data
         */
        public Object getValueAt(int rowIndex, int columnIndex)
		{
			if(values == null)
			{
				return null;
			}
			// The column index is ignored because the model has only one column.
			return values[rowIndex];
		}
				
		/**
		 * On the first call, it allocates an array sized to the list; later calls write into that
		 * same array starting at index 0.
		 */
		public void updateModel(String[] list)
		{
			if(values == null)
			{
				values = new String[list.length];
			}
			
			for(int i =0;i<list.length;i++)
			{
				values[i] = list[i];
			}
            
			// Notifies the wrapping map and the table that all rows may have changed, so the view
			// refreshes.
			fireTableDataChanged();
		}
	}
	
}
