/*
 * Modal, OK-only dialog that shows the disk space on a named master server as a table of mount
 * points. The constructor stores the given CheckFreeSpaceInfo and builds the UI; the info supplies
 * the master name for the heading and the per-mount-point list that is loaded into a
 * CheckFreeSpaceTableModel. A null info still produces a dialog, with empty text and an empty
 * table.
 */
package vrts.nbu.admin.support.collectWizard;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.shared.utilities.SharedUtil;

public class CheckFreeSpaceDialog extends CommonBaseDialog implements LocalizedConstants
{	
	private static final long serialVersionUID = 5297652412171787045L;
	
	CommonLabel totalSize;
	
	CommonLabel diskSpace;
	
	JVTable m_table;
	
	CheckFreeSpaceInfo checkFreeSpaceInfo;
	
    private CheckFreeSpaceTableModel m_model;
    private JVTablePane tablePane;
	
	public CheckFreeSpaceDialog(Dialog wizard, CheckFreeSpaceInfo info)
	{
		super(wizard, DG_Check_Free_Space_On_Master, true, null);
		checkFreeSpaceInfo = info;
		createGUI();
	}	
	
	
	private void initComponents()
	{
		// Empty defaults keep the formatted labels valid when no info was passed.
		String masterName = "";
		String size = "";
		if(checkFreeSpaceInfo != null) {
			masterName = checkFreeSpaceInfo.getMastername();
			size = checkFreeSpaceInfo.getTotalLogSize();
		}
		
		totalSize = new CommonLabel(SharedUtil.format(LBc_Total_Estimated_Log_Size, size));
		diskSpace = new CommonLabel(SharedUtil.format(LBc_Disk_Space_Info_On_Master, masterName));

		setTableProperties();
	}
	
	private void setTableProperties()
	{
		// populate things
		m_model = new CheckFreeSpaceTableModel();
		// Without info the model keeps no list and reports zero rows.
		if(checkFreeSpaceInfo != null) {
			m_model.setData(checkFreeSpaceInfo.getFreeSpaceOnMountPointList());
		}
		
		//Initialize the Table
		tablePane = new JVTablePane(m_model);
		// The table comes from the pane so that selection and resize settings apply to the
		// displayed table.
		m_table = tablePane.getTable();

		//Set the properties of the table
		m_table.setMultipleSelectionAllowed(false);
		m_table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		// The same 400 by 200 size is used for preferred and maximum, so the table area does not
		// grow past that size.
		Dimension dim = new Dimension(400, 200);
		tablePane.setPreferredSize(dim);
		tablePane.setMaximumSize(dim);
	}
	/**
	 * Create a dialog.  
	 */
	private void createGUI()
	{
		setLayout( new BorderLayout( 0, 0 ) );
		
		//Initialize main panel
		JPanel mainPanel = new JPanel( new BorderLayout( 0, 8 ) );
		mainPanel.setBorder( new EmptyBorder( 8, 8, 8, 8 ) );
				
		//add the components
		mainPanel.add(getContentPanel(), BorderLayout.CENTER);
		
		//add the buttons
		mainPanel.add(createButtonPanel(), BorderLayout.SOUTH);
				
		//Install the content pane
		setContentPane( mainPanel );
		
		//preferred size
		int preferredWidth = 500;
		int preferredHeight = 350;
		
		setSize( getInsets().left+getInsets().right+preferredWidth, 
				             getInsets().top+getInsets().bottom+preferredHeight );
				}
	
	/**
	 * Creates the panel with the OK button.
	 */
	protected JPanel createButtonPanel()
	{
		return super.createButtonPanel( 
				"OK",  // NOT LOCALIZED 
				"none",  // NOT LOCALIZED
				"none",  // NOT LOCALIZED
				"none",  // NOT LOCALIZED
				"none"  // NOT LOCALIZED
		); // NOT LOCALIZED
	}
	
	/**
	 * This routine adds the components to the dialog. 
	 */
	private JPanel getContentPanel()
	{
		JPanel panel = new JPanel(new GridBagLayout());
		
		//Initialize the Components
		initComponents();
		
		GUIHelper.addTo( panel, diskSpace, 0, 1, 
				GridBagConstraints.NORTHWEST, 
				GridBagConstraints.HORIZONTAL, 
				new Insets(10, 0, 10, 5),
				1, 0 , 
				1, 1);
		
		// Fill BOTH with both weights set to 1 lets the table take the space left under the
		// heading.
		GUIHelper.addTo( panel, tablePane, 0, 2, 
				GridBagConstraints.NORTHWEST, 
				GridBagConstraints.BOTH, 
				new Insets(10, 0, 10, 5),
				1, 1 , 
				2, 2 );
		
		return panel;
	}
	
	/**
	 * This is called when the OK button is clicked.  
	 */
	protected void  okButton_clicked()
	{
		// Closing only hides the dialog; nothing is read back from it.
		setVisible(false);
	}

}
