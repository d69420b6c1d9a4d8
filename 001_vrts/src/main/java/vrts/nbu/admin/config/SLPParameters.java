/*
 * Builds the SLP parameter page of the host properties dialog: a three-column table (name, value,
 * unit) with an info panel below it that explains the selected row. getMyDisplayComponent must run
 * first, because it creates the model, table, editor and label that the other methods use.
 * refreshPanel reads each host's "host.SLP.*" properties from pm, splits each value into a number
 * and a unit, and loads the rows into paramsModel, which is also handed to pm.
 * updateChangedProperties reverses that path: it joins each row's value and unit and writes them
 * back for every host.
 */
package vrts.nbu.admin.config;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.icache.hostproperties.dto.SLPParameterInfo;
import vrts.shared.utilities.SharedUtil;

// SLP Settings Parameters class
public class SLPParameters extends ConfigObject implements vrts.common.swing.LocalizedConstants {
	private String title = SS_SLPParameters;
	private SLPParamsModel paramsModel;
	private SLPParamsTable paramsTable;
	private MultilineLabel paramInfoLabel;
	/**
	 * Static, and replaced with a new icon on each createInfoPanel call.
	 */
	public static Icon  infoIcon;
	private SLPParamsCellEditor cellEditor;
	private SLPParamsTableRenderer cellRenderer;

	SLPParameters(HPD parentHPD) {
		super(parentHPD);
	}

	protected int getNodeID() {
		return 61;
	}

	String getDisplayName() {
		return title;
	}

	ImageIcon getImageIcon() {
		return new ImageIcon(URL_Gs_SLP);
	}

	/**
	 * Each call creates a new model, table and editor and replaces the fields, so later refreshes
	 * work on the most recently built table.
	 */
	protected JPanel getMyDisplayComponent() {
		paramsModel = new SLPParamsModel();
		paramsTable = new SLPParamsTable(paramsModel);
		
		// fall back to the default focus traversal keys
        paramsTable.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
        paramsTable.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);
        
        paramsTable.autoAdjustColumnsToViewportSize();
        cellEditor = new SLPParamsCellEditor();
        // One shared editor serves every Object-typed column; the editor chooses its widget from
        // the column index and the row's type.
        paramsTable.setDefaultEditor(Object.class, cellEditor);

        // Keeps the info text in step with the selected row.
        paramsTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				updateParameterInfo();
			}
        });
        cellRenderer = new SLPParamsTableRenderer ();
        // Columns 0 to 2 share one renderer; the unit column is capped at 100 pixels so the name
        // and value columns get the remaining width.
        paramsTable.getColumnModel().getColumn(0).setCellRenderer(cellRenderer);
        paramsTable.getColumnModel().getColumn(1).setCellRenderer(cellRenderer);
        paramsTable.getColumnModel().getColumn(2).setCellRenderer(cellRenderer);
        paramsTable.getColumnModel().getColumn(2).setMaxWidth(100);
		
		JScrollPane paramsScrollPane = new JScrollPane(paramsTable, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		
		JPanel mainPanel = new JPanel(new GridBagLayout());
		
		GUIHelper.addTo(mainPanel, paramsScrollPane, 0, 0, 10, 1, new Insets(10, 5, 5, 5), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(mainPanel, createInfoPanel(), 0, 1, 10, 1, new Insets(0, 5, 5, 5), 0.0, 0.0, 1, 1);
		
		return mainPanel;
	}
	
    public JPanel createInfoPanel() {
    	infoIcon = new ImageIcon(vrts.common.swing.LocalizedConstants.URL_GF_large_info);
        paramInfoLabel = new MultilineLabel(2, 50);
        paramInfoLabel.setText(LB_SLP_Parameter_Info_Default_Txt);
        
        JPanel infoPanel = new JPanel(new GridBagLayout());
        infoPanel.setBorder(new EtchedBorder());
        GUIHelper.addTo(infoPanel, new JVLabel(infoIcon), 0, 0, 10, 1, new Insets(5, 5, 5, 5), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(infoPanel, paramInfoLabel, 1, 0, 10, 1, new Insets(10, 10, 5, 5), 1.0, 1.0, 1, 1);
        return infoPanel;
    }

	/**
	 * If the table had focus, the model is cleared and any open editor is cancelled before
	 * reloading, so stale rows or an open widget do not survive the refresh.
	 */
	protected void refreshPanel(boolean full) {
		if (lastFocus == paramsTable) {// re-initialize model
			paramsModel.reset();
			cellEditor.cancelCellEditing();
		}
		
		if (full) {
			//Get all the hostnames from pm
			for (Enumeration e = pm.getHostNamesEnum(); e.hasMoreElements();) {
				// Prefix for per-host keys, e.g. host "srv1" gives
				// "srv1.SLP.JOB_SUBMISSION_INTERVAL".
				String hNameDot = (String) e.nextElement() + ".";
				
				//Prepare parameterInfo data for the table
				ArrayList<SLPParameterInfo> data = new ArrayList<SLPParameterInfo>();
				
				for (Iterator attributes = SLPParamConstants.getAttributeList (); attributes.hasNext();) {
					
					String unit = "";
					String paramKey = (String)attributes.next();
					// Calls contains on the result below, so pm is expected to return a value for
					// every listed attribute key.
					String paramValue = pm.getProperty(hNameDot + paramKey);
					
					// Splits on spaces: "10 MB" gives value "10" and unit "MB", "1 2 3" gives
					// value "1" and unit "2", and "5" keeps value "5" with an empty unit.
					if (paramValue.contains(" ")) {
						StringTokenizer paramTokens = new StringTokenizer (paramValue, " ");
						
						if (paramTokens != null && paramTokens.countTokens() > 0) {
							paramValue = paramTokens.nextToken();
							if (paramTokens.hasMoreTokens()) {
								unit = paramTokens.nextToken();
							}
						}
					}
					// Positional metadata whose elements must be Integer, Integer, Long and
					// Integer, or the casts below throw ClassCastException.
					Object []paramInfo = SLPParamConstants.getAttibuteInfo(paramKey);
					
					SLPParameterInfo info = new SLPParameterInfo(paramKey, getLocalizedPropertyName(paramKey), paramValue, 
							SLPParamConstants.convertCoreUnitToGuiUnit(unit),
																 (Integer)paramInfo[0], (Integer)paramInfo[1], (Long)paramInfo[2], (Integer)paramInfo[3]);
					data.add (info);
				}
				// Runs once per host inside the loop, so the model and pm receive a fresh row list
				// for each host in turn.
				if (data.size () > 0) {
					paramsModel.updateTableData(data);
					pm.setSLPParameters(paramsModel.getModel());
					if (paramsTable.getRowCount() > 0) {
						paramsTable.invalidate();
						// In JTable, each editCellAt first stops the editor that is already open.
						// That passes every value and unit cell through
						// getTableCellEditorComponent and writes it back via getCellEditorValue.
						// The final stopCellEditing closes the editor left open on the last row.
						for (int i = 0; i < paramsTable.getRowCount (); i++) {
							paramsTable.editCellAt(i, 1);
							paramsTable.editCellAt(i, 2);
						}
						cellEditor.stopCellEditing();
					}
				}
			}
		}
	}
	
	/**
	 * The defaults button stays enabled on this page whatever the table contents.
	 */
	protected void setBtnsState() {
		btn_defaults.setEnabled(true);
	}

	/******************************************************************************************************************
	 * Method Name : updateChangedProperties
	 * @return : error String
	 *****************************************************************************************************************/
	String updateChangedProperties() {
		// Must come first so that a value still in an open editor is committed to the model before
		// the rows are read.
		saveTableDataChanges ();
		
		for (Enumeration e = pm.getHostNamesEnum(); e.hasMoreElements();) {
			String hName = (String) e.nextElement();
			
			//Prepare parameterInfo data for the table
			ArrayList<SLPParameterInfo> data = paramsModel.getModel();
			if (data != null && data.size () > 0) {
				for (int i = 0; i < data.size (); i ++) {
					
					// The inverse of the split in refreshPanel: value "10" with unit "MB" becomes
					// "10 " plus the converted core unit, while a null or empty unit leaves just
					// "10".
					String paramValue = data.get(i).getValue() + ((data.get(i).getSelectedUnit() == null || "".equals(data.get(i).getSelectedUnit())) ? "" : " " + SLPParamConstants.convertGuiUnitToCoreUnit(data.get(i).getSelectedUnit ()));
					pm.setProperty(hName + "." + data.get(i).getId (), paramValue);
				}
			}
		}
		// Returns null on every path; no error string is produced here.
		return null;
	}
	
	/**
	 * Commits an open editor only when it sits on a valid row in the value or unit column; other
	 * editing states are left alone.
	 */
	public void saveTableDataChanges () {
		//Stop cell editing (if the table had focus, before 'ok' was clicked)
		 if (paramsTable.isEditing ()) {
			 int row = paramsTable.getEditingRow ();
			 int column = paramsTable.getEditingColumn ();

			 if (row >= 0 && column >= 0 && (row < paramsTable.getRowCount ()) &&
					 		(column == 1 || column == 2)) {
				 TableCellEditor tableCellEditor = paramsTable.getCellEditor (row, column);
				 if (tableCellEditor != null) {
					 tableCellEditor.stopCellEditing ();
				 }
			 }
		 }
	}
	/**
	 * Resets each listed SLP attribute across all hosts through pm; the table shows the result
	 * only after a later refresh.
	 */
	protected void resetToDefaults() {
		for (Iterator attributes = SLPParamConstants.getAttributeList (); attributes.hasNext();) {
			pm.resetToDefaultForAllHosts((String)attributes.next());
		}
	}
	
	public void updateParameterInfo () {
		// The selected view row is mapped to the model row so that the correct row is read when
		// the view order differs; with no selection, -1 leads to the default text.
		int rowIndex = paramsTable.convertRowIndexToModel(paramsTable.getSelectedRow ());
		if (rowIndex > -1) {
			SLPParameterInfo info = (SLPParameterInfo) paramsModel.getRowObject (rowIndex);
			paramInfoLabel.setText(getParamInfoText (info.getId ()));
			
		} else {
			paramInfoLabel.setText(LB_SLP_Parameter_Info_Default_Txt);
		}
	}
	
	/**
	 * Maps each known attribute id to its display label; an unknown id gives an empty name.
	 */
	public String getLocalizedPropertyName (String id) {
		if (id.equals ("SLP.MIN_SIZE_PER_DUPLICATION_JOB")) return LB_SLP_ATTR_MIN_DUP_SIZE;
		else if (id.equals ("SLP.MAX_SIZE_PER_DUPLICATION_JOB")) return LB_SLP_ATTR_MAX_DUP_SIZE;
		else if (id.equals ("SLP.MAX_SIZE_PER_BACKUP_REPLICATION_JOB")) return LB_SLP_ATTR_MAX_AIRREP_SIZE;
		else if (id.equals ("SLP.MAX_IMAGES_PER_SNAPSHOT_REPLICATION_JOB")) return LB_SLP_ATTR_MAX_SNAPREP_SIZE;
		else if (id.equals ("SLP.MIN_IMAGES_PER_IMPORT_JOB")) return LB_SLP_ATTR_MIN_AIRIMP_IMG;
		else if (id.equals ("SLP.MAX_IMAGES_PER_IMPORT_JOB")) return LB_SLP_ATTR_MAX_AIRIMP_IMG;
		else if (id.equals ("SLP.MAX_TIME_TIL_FORCE_SMALL_DUPLICATION_JOB")) return LB_SLP_ATTR_FORCE_INTR;
		else if (id.equals ("SLP.JOB_SUBMISSION_INTERVAL")) return LB_SLP_ATTR_INTR_JOB_SUB;
		else if (id.equals ("SLP.IMAGE_PROCESSING_INTERVAL")) return LB_SLP_ATTR_IMG_PROC_INTR;
		else if (id.equals ("SLP.CLEANUP_SESSION_INTERVAL")) return LB_SLP_ATTR_CLEANUP_INTR;
		else if (id.equals ("SLP.IMAGE_EXTENDED_RETRY_PERIOD")) return LB_SLP_ATTR_IMG_RETRY_INTR;
		else if (id.equals ("SLP.VERSION_CLEANUP_DELAY")) return LB_SLP_ATTR_VER_CLEANUP_DELAY;
		else if (id.equals ("SLP.TAPE_RESOURCE_MULTIPLIER")) return LB_SLP_ATTR_TAPE_RES_MULT;
		else if (id.equals ("SLP.DISK_RESOURCE_MULTIPLIER")) return LB_SLP_ATTR_DISK_RES_MULT;
		else if (id.equals ("SLP.DUPLICATION_GROUP_CRITERIA")) return LB_SLP_ATTR_GROUP_CRITERIA;
		else if (id.equals ("SLP.WINDOW_CLOSE_BUFFER_TIME")) return LB_SLP_ATTR_WIN_CLOSE_TIME;
		else if (id.equals ("SLP.DEFERRED_DUPLICATION_OFFSET_TIME")) return LB_SLP_ATTR_DEF_DUP_OFFSET;
		else if (id.equals ("SLP.AUTO_CREATE_IMPORT_SLP")) return LB_SLP_ATTR_AUTO_IMPORT_SLP;
		else if (id.equals ("SLP.REPLICA_METADATA_CLEANUP_TIMER")) return LB_SLP_ATTR_IMPORT_JOBS_RETRY;
		else if (id.equals ("SLP.PENDING_IMPORT_THRESHOLD")) return LB_SLP_ATTR_PENDING_IMPORT_THRESHOLD;
		else if (id.equals ("SLP.NOTIFICATIONS_ADDRESS")) return LB_SLP_ATTR_NOTIFICATIONS_ADDRESS;
		else return "";
	}
	
	/**
	 * Most ids fill their help template with the default value from HPDManager. The group
	 * criteria, auto-import and notification ids return fixed text, and an unknown id returns "".
	 */
	public String getParamInfoText (String id) {
		String defaultValue = HPDManager.getDefaultProperty (id);
		
		if (id.equals ("SLP.MIN_SIZE_PER_DUPLICATION_JOB")) return SharedUtil.format(LB_SLP_ATTR_MIN_DUP_SIZE_INFO, defaultValue);
		else if (id.equals ("SLP.MAX_SIZE_PER_DUPLICATION_JOB")) return SharedUtil.format(LB_SLP_ATTR_MAX_DUP_SIZE_INFO, defaultValue);
		else if (id.equals ("SLP.MAX_SIZE_PER_BACKUP_REPLICATION_JOB")) return SharedUtil.format(LB_SLP_ATTR_MAX_AIRREP_SIZE_INFO, defaultValue);
		else if (id.equals ("SLP.MAX_IMAGES_PER_SNAPSHOT_REPLICATION_JOB")) return SharedUtil.format(LB_SLP_ATTR_MAX_SNAPREP_SIZE_INFO, defaultValue);
		else if (id.equals ("SLP.MIN_IMAGES_PER_IMPORT_JOB")) return SharedUtil.format(LB_SLP_ATTR_MIN_AIRIMP_IMG_INFO, defaultValue);
		else if (id.equals ("SLP.MAX_IMAGES_PER_IMPORT_JOB")) return SharedUtil.format(LB_SLP_ATTR_MAX_AIRIMP_IMG_INFO, defaultValue);
		else if (id.equals ("SLP.MAX_TIME_TIL_FORCE_SMALL_DUPLICATION_JOB")) return SharedUtil.format(LB_SLP_ATTR_FORCE_INTR_INFO, defaultValue);
		else if (id.equals ("SLP.JOB_SUBMISSION_INTERVAL")) return SharedUtil.format(LB_SLP_ATTR_INTR_JOB_SUB_INFO, defaultValue);
		else if (id.equals ("SLP.IMAGE_PROCESSING_INTERVAL")) return SharedUtil.format(LB_SLP_ATTR_IMG_PROC_INTR_INFO, defaultValue);
		else if (id.equals ("SLP.CLEANUP_SESSION_INTERVAL")) return SharedUtil.format(LB_SLP_ATTR_CLEANUP_INTR_INFO, defaultValue);
		else if (id.equals ("SLP.IMAGE_EXTENDED_RETRY_PERIOD")) return SharedUtil.format(LB_SLP_ATTR_IMG_RETRY_INTR_INFO, defaultValue);
		else if (id.equals ("SLP.VERSION_CLEANUP_DELAY")) return SharedUtil.format(LB_SLP_ATTR_VER_CLEANUP_DELAY_INFO, defaultValue);
		else if (id.equals ("SLP.TAPE_RESOURCE_MULTIPLIER")) return SharedUtil.format(LB_SLP_ATTR_TAPE_RES_MULT_INFO, defaultValue);
		else if (id.equals ("SLP.DISK_RESOURCE_MULTIPLIER")) return SharedUtil.format(LB_SLP_ATTR_DISK_RES_MULT_INFO, defaultValue);
		else if (id.equals ("SLP.DUPLICATION_GROUP_CRITERIA")) return LB_SLP_ATTR_GROUP_CRITERIA_INFO;
		else if (id.equals ("SLP.WINDOW_CLOSE_BUFFER_TIME")) return SharedUtil.format(LB_SLP_ATTR_WIN_CLOSE_TIME_INFO, defaultValue) ;
		else if (id.equals ("SLP.DEFERRED_DUPLICATION_OFFSET_TIME")) return SharedUtil.format(LB_SLP_ATTR_DEF_DUP_OFFSET_INFO, defaultValue);
		else if (id.equals ("SLP.AUTO_CREATE_IMPORT_SLP")) return LB_SLP_ATTR_AUTO_IMPORT_SLP_INFO;
		else if (id.equals ("SLP.REPLICA_METADATA_CLEANUP_TIMER")) return SharedUtil.format(LB_SLP_ATTR_IMPORT_JOBS_RETRY_INFO, defaultValue);
		else if (id.equals ("SLP.PENDING_IMPORT_THRESHOLD")) return SharedUtil.format(LB_SLP_ATTR_PENDING_IMPORT_THRESHOLD_INFO, defaultValue);
		else if (id.equals ("SLP.NOTIFICATIONS_ADDRESS")) return LB_SLP_ATTR_NOTIFICATIONS_ADDRESS_INFO;
		else return "";
	}
	
    /**
     * DefaultTableCellRenderer reuses one component for every cell, so both branches set both
     * colours. Without that, a selected row's colours would carry over to unselected rows, which
     * always get a white background.
     */
    public class SLPParamsTableRenderer extends DefaultTableCellRenderer {
		public SLPParamsTableRenderer() {
		}
				
		public Component getTableCellRendererComponent( JTable table, Object o, boolean isSelected, boolean hasFocus, int row, int column) {
			Component c = super.getTableCellRendererComponent( table, o, isSelected, hasFocus, row, column);
			if (isSelected) {
				c.setBackground(table.getSelectionBackground());
				c.setForeground(table.getSelectionForeground());
			} else {
				c.setBackground(Color.white);
				c.setForeground(table.getForeground());
			}
			return c;
		}
	}
}
