/*
 * Builds a Swing details view for one drive: 39 pairs of caption and value labels grouped into
 * titled property and status panels, plus a table of sharing hosts. The constructor registers the
 * panel as a listener on the DriveDetailsModel, creates all labels, then lays out three stacked
 * sections. When the model signals a change, detailsChanged reads each indexed property, turns it
 * into text for the matching value label, toggles the three optional group panels and reloads the
 * table rows from property 38. The same property index links the caption in getLabelText, the
 * panel ranges and the handling in detailsChanged.
 */
package vrts.nbu.admin.dmtr2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;
import vrts.shared.admin.DeviceMonitorConstants;
import vrts.shared.admin.DriveTypeProvider;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.ConfigTypeInf;

/**
 * Implements DetailsListener so the model can call detailsChanged; the constant interfaces supply
 * the captions, column headers and NO_INSETS used unqualified below.
 */
public class DriveDetailsPanel extends JPanel
	implements DeviceMonitorConstants,
			   vrts.nbu.admin.common.LocalizedConstants,
			   DetailsListener
{
    /**
     * Both label arrays are indexed by model property number, 0 through 38; fieldLabels_ hold
     * captions and displayLabels_ hold the values written in detailsChanged.
     */
    private	CommonLabel[]	displayLabels_ = null;
    private	CommonLabel[]	fieldLabels_ = null;
    private	DriveDetailsModel model = null;
	/**
	 * Optional groups for robotic library, ACS and vendor drive name, in that order; index j
	 * matches model.getGroupProperty(j) in detailsChanged.
	 */
	private JPanel[] 		propPanels_ = new JPanel[3];		

	private JPanel			sharingHostsStatusPanel_;
	private JVTable			sharingHostsStatusTable_;
	/**
	 * Created by createSharingHostsStatusPanel; setData and removeAllRows use it, so that panel
	 * must be built before rows are set.
	 */
	private MyTableModel	tableModel;

	private IHostAttrPortal hostAttrPortal_;
	private String hostname_;

    public DriveDetailsPanel(IHostAttrPortal hostAttrDelegate, String hostname,
							 DriveDetailsModel newModel)
    {
		super(new GridBagLayout());

		hostAttrPortal_ = hostAttrDelegate;
		hostname_ = hostname;

		model = newModel;
		model.addDetailsListener(this);
		// Labels must exist before addDetailPanels, because each property panel places the
		// existing label objects rather than creating its own.
		createLabels();
		addDetailPanels();
    }

    protected void addDetailPanels()
    {
		// Three rows stacked in column 0; only the sharing hosts row gets vertical weight 1.0, so
		// extra height goes to the table.
		GUIHelper.addTo(this, createDrivePropertiesPanel(),
						0, 0, GridBagConstraints.NORTHWEST,
						1, NO_INSETS, 1.0, 0.0);

		GUIHelper.addTo(this, createDriveStatusPanel(),
						0, 1, GridBagConstraints.NORTHWEST,
						1, NO_INSETS, 1.0, 0.0);

		GUIHelper.addTo(this, createSharingHostsStatusPanel(),
						0, 2, GridBagConstraints.NORTHWEST,
						1, NO_INSETS, 1.0, 1.0);
    }

    protected void createLabels()
    {
        // 39 slots cover property indexes 0 to 38; index 38 carries table data and has no caption
        // case, so its caption is the empty string.
        fieldLabels_ = new CommonLabel[39];
        displayLabels_ = new CommonLabel[39];
        for(int i=0; i<39; i++) {
            fieldLabels_[i] = new CommonLabel(getLabelText(i));
            displayLabels_[i] = new CommonLabel();
        }
    }

    /**
     * Maps a property index to its localized caption; any index outside 0 to 37 falls through to
     * an empty string.
     */
    protected String getLabelText(int property) {
		switch (property)
		{
			    case 0:
					return LBc_Drive_Name;
			    case 1:
					return LBc_Device_Host;
			    case 2:
					return LBc_World_Wide_ID;
			    case 3:
					return LBc_Serial_Number;
			    case 4:
					return LBc_Drive_Index;
			    case 5:
					return LBc_Drive_Path;
			    case 6:
					return LBc_Drive_Type;
			    case 7:
					return LBc_Drive_Comment;
			    case 8:
					return LBc_Inquiry_String;
			    case 9:
					return LBc_Cleaning_Frequency;
			    case 10:
					return LBc_Cleaning_Comment;
			    case 11:
					return LBc_TapeAlert_Enabled;
			    case 12:
					return LBc_Shared_Drive;
			    case 13:
					return LBc_Volume_Header_Device_Path;
			    case 14:
					return LBc_Port;
			    case 15:
					return LBc_Bus;
			    case 16:
					return LBc_Target;
			    case 17:
					return LBc_LUN;
			    case 18:
					return LBc_Robot_Number;
			    case 19:
					return LBc_Robot_Drive_Number;
			    case 20:
					return LBc_Robot_Type;
			    case 21:
					return LBc_NDMP_Host;
			    case 22:
					return LBc_ACS;
			    case 23:
					return LBc_LSM;
			    case 24:
					return LBc_Panel;
			    case 25:
					return LBc_Drive;
			    case 26:
					return LBc_Vendor_Drive_Name;
			    case 27:
					return LBc_EVSN;
			    case 28:
					return LBc_RVSN;
			    case 29:
					return LBc_Assigned_Host;
			    case 30:
					return LBc_Request_ID;
			    case 31:
					return LBc_Drive_Control;
			    case 32:
					return LBc_Last_Cleaning_Time;
			    case 33:
					return LBc_Mount_Time;
			    case 34:
					return LBc_Last_Mount;
			    case 35:
					return LBc_Label;
			    case 36:
					return LBc_Write_Enabled;
				case 37:
					return LBc_Ready;
			}
		return "";
    }

	private void addTitle(JPanel panel, String title)
	{
		EtchedBorder etchedBorder = new EtchedBorder(EtchedBorder.LOWERED);
		panel.setBorder(new TitledBorder(etchedBorder, title));
	}
		
	/**
	 * Places the general properties, indexes 0 to 17, on the left and the three optional group
	 * panels stacked on the right, all under one titled border.
	 */
	private JPanel createDrivePropertiesPanel()
	{
		// general drive properties: drive name through LUN
		JPanel generalPropPanel = createPropertyPanel(0, 17);

		JPanel addGeneralPropPanel = new JPanel(new GridBagLayout());

		// robot number through NDMP host
		propPanels_[0] = createPropertyPanel(18,
											 21,
											 LB_Robotic_Library);
		
		// ACS, LSM, panel and drive
		propPanels_[1] = createPropertyPanel(22,
											 25,
											 LB_ACS);
		
		// vendor drive name
		propPanels_[2] = createPropertyPanel(26,
											 26,
											 LB_TLM_TLH);
										 
		int gridy=0;
		GUIHelper.addTo(addGeneralPropPanel, propPanels_[0],
						0, gridy++,
						new Insets(0,18,0,0), 
						GridBagConstraints.HORIZONTAL);
		GUIHelper.addTo(addGeneralPropPanel, propPanels_[1],
						0, gridy, 
						NO_INSETS, 
						GridBagConstraints.HORIZONTAL);

		GUIHelper.addTo(addGeneralPropPanel, propPanels_[2],
						0, gridy++,
						NO_INSETS,
						GridBagConstraints.HORIZONTAL);
		// An empty filler panel with vertical weight 1.0 takes the leftover height so the group
		// panels stay at the top.
		GUIHelper.addTo(addGeneralPropPanel, new JPanel(),
						0, gridy, GridBagConstraints.NORTHWEST, 1, 
						NO_INSETS, 
						0.0, 1.0);
		

		JPanel propPanel = new JPanel(new GridBagLayout());
		int gridx=0;

		GUIHelper.addTo(propPanel, generalPropPanel,
						gridx++, 0,
						GridBagConstraints.NORTHWEST,
						1, NO_INSETS,
						1.0, 0.0);
		GUIHelper.addTo(propPanel, addGeneralPropPanel,
						gridx, 0, GridBagConstraints.NORTHWEST, 1,
						NO_INSETS,
						1.0, 0.0);

		addTitle(propPanel, LB_Drive_Properties);
		return propPanel;
	}

	private JPanel createDriveStatusPanel()
	{
		JPanel driveStatusPanel = new JPanel(new GridBagLayout());

		// Status properties from 27 up to 37 are split over two side-by-side columns, the right
		// one indented by 18 pixels.
		JPanel statusPropPanelLeft = createPropertyPanel(27, 32);
		JPanel statusPropPanelRight = createPropertyPanel(32, 37);

		addTitle(driveStatusPanel, LB_Drive_Status);
		int gridx=0;
		GUIHelper.addTo(driveStatusPanel, statusPropPanelLeft,
						gridx++, 0,
						GridBagConstraints.NORTHWEST,
						1, NO_INSETS,
						1.0, 0.0);

		GUIHelper.addTo(driveStatusPanel, statusPropPanelRight,
						gridx, 0, GridBagConstraints.NORTHWEST,
						1, new Insets(0,18,0,0),
						1.0, 0.0);

		return driveStatusPanel;
	}
	
	private JPanel createPropertyPanel(int firstControlIndex, int lastIndex)
	{
		return createPropertyPanel(firstControlIndex, lastIndex, null);
	}

	/**
	 * Adds one row per index from firstControlIndex to lastIndex inclusive, caption in column 0
	 * and value in column 1; only the last row gets weighty 1.0 so spare height sits below it,
	 * e.g. range 22 to 25 gives four rows with the weight on index 25. The border is added only
	 * for a non-blank title, so the two-argument form yields an untitled panel.
	 */
	private JPanel createPropertyPanel(int firstControlIndex, int lastIndex,
									  String title)
	{
		JPanel propPanel = new JPanel(new GridBagLayout());
		int gridy = 0;
		double weighty = 0.0;
		Insets middlePadding = new Insets(0,0,0,10);
		for(int i=firstControlIndex; i<=lastIndex; i++) {
			if(i==lastIndex) {
				weighty = 1.0;
			}
			GUIHelper.addTo(propPanel, fieldLabels_[i],
							0, gridy,
							GridBagConstraints.NONE,
							middlePadding,
							0.0, weighty);
			GUIHelper.addTo(propPanel, displayLabels_[i],
							1, gridy++,
							GridBagConstraints.HORIZONTAL,
							NO_INSETS,
							1.0, weighty);
		}

		if (!SharedUtil.isBlank(title)) {
			addTitle(propPanel, title);
		}

		return propPanel;
	}

	/**
	 * Builds the table panel on first use; the constructor already builds it through
	 * addDetailPanels, which stores it in sharingHostsStatusPanel_, so this normally returns that
	 * same panel.
	 */
	public JPanel getSharingHostsStatusPanel()
	{
		if(sharingHostsStatusPanel_ == null) {
			sharingHostsStatusPanel_ = createSharingHostsStatusPanel();
		}
		return sharingHostsStatusPanel_;
	}

    private JPanel createSharingHostsStatusPanel()
    {
		String[] columnHeaders = new String[] { CH_Device_Host,
												CH_Control,
												CH_Drive_Index,
												CH_Device_Path,
												CH_NDMP_Host,
												CH_Port, CH_Bus,
												CH_Target, CH_Lun };

		// Starts with zero rows; rows arrive only through setData.
		tableModel = new MyTableModel(columnHeaders, 0);
		JVTablePane tablePane = new JVTablePane(tableModel);
		tablePane.setPreferredSize(new Dimension(550,200));
		sharingHostsStatusTable_ = tablePane.getTable();
		sharingHostsStatusTable_.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		
		JPanel tablePanel = new JPanel(new BorderLayout());

		tablePanel.add(new CommonLabel(LBc_Shared_Drive_Hosts),
					   BorderLayout.NORTH);
		tablePanel.add(tablePane, BorderLayout.CENTER);
		sharingHostsStatusPanel_ = tablePanel;
		return tablePanel;
    }

	/**
	 * Read-only table model whose column class is taken from the value in the first row.
	 */
	class MyTableModel extends DefaultTableModel
	{
		public MyTableModel(Object[] columnNames, int row)
		{
			super(columnNames,row);
		}

		public Class getColumnClass(int c) {
			return getValueAt(0,c).getClass();
		}
								   
		public boolean isCellEditable(int row, int col)
		{
			return false;
		}
	}

	// Replaces the rows of the sharing hosts table with the given data.
	public void setData(Object[][] data)
	{
		// Old rows are cleared first so the table shows exactly the given data; rows are then
		// inserted at increasing indexes, keeping the order of data.
		removeAllRows();
		for (int i=0; i<data.length; i++) 
		{
			tableModel.insertRow(i, data[i]);
		}
	}

	private void removeAllRows()
	{
		int rowCount = tableModel.getRowCount();
		// Removes from the last row down so the indexes still to be removed stay valid during the
		// loop.
		for (int i = rowCount-1 ; i >= 0 ; i--)
		{
			tableModel.removeRow(i);
		}
	}

    /**
     * Refreshes the view from the model: group panel visibility first, then each of the 39
     * properties. A null property is skipped, leaving the previous text and visibility of its
     * labels in place.
     */
    public void detailsChanged()
    {
		for (int j=0; j<3; j++)
		{
			propPanels_[j].setVisible(model.getGroupProperty(j));
		}
		for (int i=0; i<39; i++)
		{
            Object prop = model.getProperty(i);
            String text = null;
            if(prop != null) {
                text = prop.toString();
                // Drive type and robot type show the full display name when the value is a
                // ConfigTypeInf, otherwise its toString text.
                if(i == 6			// drive type
				   || i == 20) {	// robot type
                if (prop instanceof ConfigTypeInf)
					text = ((ConfigTypeInf)prop).getFullDisplayName();
                } else if(i == 12) {	// shared drive
					// The shared drive flag both shows or hides the sharing hosts table and
					// displays as localized yes or no; the value must be a Boolean for the casts
					// to succeed.
					getSharingHostsStatusPanel().setVisible(((Boolean)prop).booleanValue());
					if(((Boolean)prop).booleanValue()) {
						text = LB_Yes;
					} else {
						text = LB_No;
					}						
				}
				else if(i == 18 ||
						i == 19) {
					// robot number and robot drive number are shown as is
				}
				else if(i == 13) {	// volume header device path
					// The volume header path row is shown only when the property is a DriveType
					// that DriveTypeProvider reports as having a volume header name for the
					// model's host type; any other value hides both labels.
					boolean b = false;
					if (prop instanceof DriveType) {
						b = DriveTypeProvider.
							hasVHDriveName(model.getHostType(),
										   (DriveType) prop);

					}
					displayLabels_[i].setVisible(b);
					fieldLabels_[i].setVisible(b);
				}
				else if (i == 38) {	// sharing hosts table data
					// Index 38 holds the table rows as Object[][]; its value label still receives
					// the array's toString text below, but that label is not placed in any panel.
					this.setData((Object[][])prop);
				}

                // Every non-null property overwrites its value label, including the cases handled
                // above.
                displayLabels_[i].setText(text);
            }
        }
    }
}
