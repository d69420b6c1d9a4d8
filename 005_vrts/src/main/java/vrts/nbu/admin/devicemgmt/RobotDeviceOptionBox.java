package vrts.nbu.admin.devicemgmt;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.StackLayout;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * A read-only field with a browse button. The button opens a dialog that lists discovered robots
 * or takes port, bus, target, LUN and a path by hand.
 */
public class RobotDeviceOptionBox extends JPanel implements DeviceMgmtConstants, 
													   PropertyChangeListener,
													   ItemSelectable,
													   vrts.shared.LocalizedConstants,
													   FocusListener,
													   TextListener, LocalizedConstants
{
	private static final int					SCSI_INITVAL = 0;
    private static final int					SCSI_INCR = 1;
    private static final int					PORT_MIN = 0;
    private static final int					BUS_MIN = 0;
    private static final int					LUN_MIN = 0;
    private static final int					TARGET_MIN = 0;
    private static final int					SCSI_WIDTH = 3;
    private static final int					TEXTFIELD_WIDTH = 30;

	// Column mapping for the different platforms
	// -1 represents columns that are not used
	static final int							DEVICE_FILE		= 0;		// Platforms other than NT
	static final int							DEVICE_NAME		= 1;		// NT
	static final int							IDENTIFIER		= 2;		// Both
	static final int							PORT			= 3;		// NT
	static final int							BUS				= 4;		// NT
	static final int							TARGET			= 5;		// NT
	static final int							LUN				= 6;		// NT
	static final int							SERIAL_NUMBER	= 7;		// NT
	/**
	 * Length of columnMap_ and of every row returned by getSelectedScsiCoords.
	 */
	static final int							HEADER_COUNT	= 8;

	// This maps the above order to the column order of the table model.
	private int[] columnMap_ = new int[HEADER_COUNT];

	private static final String BROWSE_SYMBOL = BTe_Browse_Button;
	private static final String OK_LABEL = BT_OK;
	private static final String CANCEL_LABEL = BT_Cancel;
	public static final String SELECTION_PROPERTY = "selectionChanged";

	private CommonTextField					inputField_ = null;
	/**
	 * Null means the selection came from the scsi spinners rather than a path.
	 */
	private String							currentRobotPath_; // sometimes set to null
	CommonImageButton							browseButton_ = null;
	private JVTable							table_;
	private JVTablePane						tablePane_;
	OptionDialog								dialog_ = null;
	private String								dialogTitle_ = null;
	JLabel										dialogLabel_ = null;
	Window										parentWindow_ = null;
	RobotDeviceOptionBoxListener			optionBoxListener_ = null;
	private int									minimumWidth_ = 0;
	private String								longestItem_ = "";
	private ItemListener						itemListener = null;
	private ActionListener						actionListener = null;
	private FocusListener						focusListener = null;
	private TextListener						textListener = null;
	private TextListener						inputField_TextListener = null;
	private boolean								isNT = false;
    private boolean								isScsiEnabled = false;
    private boolean								isHeaderSet = false;
    /**
     * Set whenever the dialog shows its table card, cleared when it shows the input card.
     */
    private boolean								deviceDiscoveryWorked = false;
    private String								browsingFailed = LB_Browsing_for_devices_failed;
    private RobotDialog								robotDialog;
    
    // for RobotDialog which supports this differently
    private boolean								useDeviceDiscovery;
    private JPanel								robotControlPanel;
    private JTextArea							browsingTextArea;
    private CommonNumberSpinner					portSpinner;
    private CommonNumberSpinner					busSpinner;
    private CommonNumberSpinner					targetSpinner;
    private CommonNumberSpinner					lunSpinner;
    private CommonTextField						robotPathTextField;
    private JLabel								robotPathLabel;
    private JLabel								portLabel;
    private JLabel								targetLabel;
    private JLabel								lunLabel;
    private JLabel								busLabel;
    private JPanel								robotControlPanelAlt;
    private JTextArea							browsingTextAreaAlt;
    private CommonNumberSpinner					portSpinnerAlt;
    private CommonNumberSpinner					busSpinnerAlt;
    private CommonNumberSpinner					targetSpinnerAlt;
    private CommonNumberSpinner					lunSpinnerAlt;
    private CommonTextField						robotPathTextFieldAlt;
    private JLabel								robotPathLabelAlt;
    private JLabel								portLabelAlt;
    private JLabel								targetLabelAlt;
    private JLabel								lunLabelAlt;
    private JLabel								busLabelAlt;
    private boolean								alternate = false;
    
    private RobotOptionBoxModel tableModel_ = null;

	/**
	 * Creates a read-only text field with a browse button that opens a
	 * dialog for selecting a robot device.
	 */
	public RobotDeviceOptionBox()
	{
		//----------------------------------
		// Create the parent panel
		//----------------------------------
		GridBagLayout layout = new GridBagLayout();
		super.setLayout(layout);

		//----------------------------------
		// Create read-only text field used for selected item
		//----------------------------------
		inputField_ = new CommonTextField();
		inputField_.setEditable(false);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		layout.setConstraints(inputField_, gbc);
		this.add(inputField_);
		
		//----------------------------------
		// Create browse button and add listeners
		//----------------------------------
		browseButton_ = new CommonImageButton(BROWSE_SYMBOL);
		gbc.gridx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 0;
		gbc.ipadx = 7;
		layout.setConstraints(browseButton_, gbc);
		this.add(browseButton_);
		// Handle focus events and pass to registered listeners
		browseButton_.addFocusListener(this);
		inputField_.addFocusListener(this);

		// Forward action events from button
		browseButton_.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// The listener is notified before the dialog is built or shown, so it can
					// still prepare the robot dialog.
					if (optionBoxListener_ != null)
						optionBoxListener_.onSelect(RobotDeviceOptionBox.this);
					showDialog();
				}
			});

		// The browse button isn't assigned its size until adjustBrowseButton()
		// is called, so "remember" to call adjustBrowseButton() when the
		// button is first shown
		browseButton_.addComponentListener(new ComponentAdapter()
			{
				public void componentShown(ComponentEvent e)
				{
					// The listener removes itself first, so only the first show or resize triggers
					// the adjustment.
					browseButton_.removeComponentListener(this);
					adjustBrowseButton();
				}
				public void componentResized(ComponentEvent e)
				{
					browseButton_.removeComponentListener(this);
					adjustBrowseButton();
				}
			});

		// Forward action events from text field
		inputField_.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					sendActionEvent(e);
				}
			});

		//----------------------------------
		// Create table 
		//----------------------------------
		tableModel_ = new RobotOptionBoxModel();
		try
		{
			// On failure the error is logged and table_ stays null.
			tablePane_ = new JVTablePane(tableModel_);
			tablePane_.setPreferredSize(new Dimension(200, 50));
			// Set table to show no grid lines
			table_ = tablePane_.getTable();
			table_.setShowGrid(false);
			table_.setMultipleSelectionAllowed(false);
			table_.adjustColumnWidthsToPreferredSize();
		}
		catch(Exception e)
		{
			e.printStackTrace(Debug.out);
			Debug.println("CONSTRUCTOR: ERROR - Unable to create table_.");
		}

		//----------------------------------
		// Create the robot control card  
		//----------------------------------
		createRobotControlPanel();
		
		//----------------------------------
		// Create the alternate robot control card  
		//----------------------------------
		createRobotControlPanelAlt();
	} // RobotDeviceOptionBox constructor

	/**
	 * Creates the alternate panel that the spinners go on.
	 */
	private void createRobotControlPanelAlt()
	{
		// Outer panel
		robotControlPanelAlt = new JPanel();
	 	robotControlPanelAlt.setBorder(new TitledBorder(new EtchedBorder(), LB_Robot_control));
	 	robotControlPanelAlt.setLayout(new StackLayout(1, 0));
		 				
		// Create the fields
		portSpinnerAlt = new CommonNumberSpinner(SCSI_INITVAL, SCSI_INCR, SCSI_WIDTH);
		busSpinnerAlt = new CommonNumberSpinner(SCSI_INITVAL, SCSI_INCR, SCSI_WIDTH);
		targetSpinnerAlt = new CommonNumberSpinner(SCSI_INITVAL, SCSI_INCR, SCSI_WIDTH);
		lunSpinnerAlt = new CommonNumberSpinner(SCSI_INITVAL, SCSI_INCR, SCSI_WIDTH);
		
		// We never allow the scsi fields to go negative.
		portSpinnerAlt.setMinimumValue(PORT_MIN);
		busSpinnerAlt.setMinimumValue(BUS_MIN);
		lunSpinnerAlt.setMinimumValue(LUN_MIN);
		targetSpinnerAlt.setMinimumValue(TARGET_MIN);
		
		robotPathTextFieldAlt = new CommonTextField(TEXTFIELD_WIDTH);

		// Create the labels
		robotPathLabelAlt = new JLabel(LBc_Robotic_device_file_2, SwingConstants.LEFT);
	 	 
		portLabelAlt = new JLabel(LBc_Port_number, SwingConstants.LEFT);
		targetLabelAlt = new JLabel(LBc_Target_number, SwingConstants.LEFT);
		lunLabelAlt = new JLabel(LBc_LUN_number, SwingConstants.LEFT);
		busLabelAlt = new JLabel(LBc_Bus_number, SwingConstants.LEFT);
		
		JPanel spinnerPanel = new JPanel();
		spinnerPanel.setLayout(new GridLayout(2, 2, 12, 0));
		spinnerPanel.add(GenericDialog.createLabelWidgetPanel(portLabelAlt, portSpinnerAlt));
		spinnerPanel.add(GenericDialog.createLabelWidgetPanel(busLabelAlt, busSpinnerAlt));
		spinnerPanel.add(GenericDialog.createLabelWidgetPanel(targetLabelAlt, targetSpinnerAlt));
		spinnerPanel.add(GenericDialog.createLabelWidgetPanel(lunLabelAlt, lunSpinnerAlt));
		
		// Add the spinners
		robotControlPanelAlt.add(spinnerPanel, "Top Left Wide");
		// Add the robot path text field
		robotControlPanelAlt.add(GenericDialog.createLabelWidgetPanel(robotPathLabelAlt, robotPathTextFieldAlt), "Top Left Wide");
	}
	
	/**
	 * Creates the panel that the spinners go on.
	 */
	private void createRobotControlPanel()
	{
		// Outer panel
		robotControlPanel = new JPanel();
	 	robotControlPanel.setBorder(new TitledBorder(new EtchedBorder(), LB_Robot_control));
	 	robotControlPanel.setLayout(new StackLayout(1, 0));
		 				
		// Create the fields
		portSpinner = new CommonNumberSpinner(SCSI_INITVAL, SCSI_INCR, SCSI_WIDTH);
		busSpinner = new CommonNumberSpinner(SCSI_INITVAL, SCSI_INCR, SCSI_WIDTH);
		targetSpinner = new CommonNumberSpinner(SCSI_INITVAL, SCSI_INCR, SCSI_WIDTH);
		lunSpinner = new CommonNumberSpinner(SCSI_INITVAL, SCSI_INCR, SCSI_WIDTH);
		
		// We never allow the scsi fields to go negative.
		portSpinner.setMinimumValue(PORT_MIN);
		busSpinner.setMinimumValue(BUS_MIN);
		lunSpinner.setMinimumValue(LUN_MIN);
		targetSpinner.setMinimumValue(TARGET_MIN);
		
		robotPathTextField = new CommonTextField(TEXTFIELD_WIDTH);

		// Create the labels
		robotPathLabel = new JLabel(LBc_Robotic_device_file_2, SwingConstants.LEFT);
		portLabel = new JLabel(LBc_Port_number, SwingConstants.LEFT);
		targetLabel = new JLabel(LBc_Target_number, SwingConstants.LEFT);
		lunLabel = new JLabel(LBc_LUN_number, SwingConstants.LEFT);
		busLabel = new JLabel(LBc_Bus_number, SwingConstants.LEFT);
		
		JPanel spinnerPanel = new JPanel();
		spinnerPanel.setLayout(new GridLayout(2, 2, 12, 0));
		spinnerPanel.add(GenericDialog.createLabelWidgetPanel(portLabel, portSpinner));
		spinnerPanel.add(GenericDialog.createLabelWidgetPanel(busLabel, busSpinner));
		spinnerPanel.add(GenericDialog.createLabelWidgetPanel(targetLabel, targetSpinner));
		spinnerPanel.add(GenericDialog.createLabelWidgetPanel(lunLabel, lunSpinner));
		
		// Add the spinners
		robotControlPanel.add(spinnerPanel, "Top Left Wide");
		// Add the robot path text field
		robotControlPanel.add(GenericDialog.createLabelWidgetPanel(robotPathLabel, robotPathTextField), "Top Left Wide");
	}
	
	/**
	 *	This puts together the "scsi string" obtained from the
	 *	robot control panel. This will have to be
	 *	altered if the robot control panel is altered.
	 * @return scsi string
	 */
	public String createScsiString()
	{
		if(alternate)
		{
	    	// Result has the form "<CH_Port> 0, <CH_Bus> 1, <CH_Target> 3, <CH_LUN> 0", read from
	    	// whichever spinner set is active.
	    	return new String(
    			CH_Port + " " + portSpinnerAlt.getCurrentValue() +
				", " +
				CH_Bus + " " + busSpinnerAlt.getCurrentValue() +
				", " +
				CH_Target + " " + targetSpinnerAlt.getCurrentValue() +
				", " +
				CH_LUN + " " + lunSpinnerAlt.getCurrentValue());
		}
							
	    return new String(
    			CH_Port + " " + portSpinner.getCurrentValue() +
				", " +
				CH_Bus + " " + busSpinner.getCurrentValue() +
				", " +
				CH_Target + " " + targetSpinner.getCurrentValue() +
				", " +
				CH_LUN + " " + lunSpinner.getCurrentValue());
	}

	/**
	 *	This shuts off/activates all the user controls in the 
	 *	robot control panel. This is used by setIsNT.
	 * @param activate activate
	 */
	private void enableRobotControlPanel(boolean activate)
	{
		// The path text fields and labels stay enabled; only the scsi spinners and their labels
		// follow the flag.
		portSpinner.setEnabled(activate);
		busSpinner.setEnabled(activate);
		lunSpinner.setEnabled(activate);
		targetSpinner.setEnabled(activate);
			 
		portLabel.setEnabled(activate);
		targetLabel.setEnabled(activate);
		lunLabel.setEnabled(activate);
		busLabel.setEnabled(activate);
		
		portSpinnerAlt.setEnabled(activate);
		busSpinnerAlt.setEnabled(activate);
		lunSpinnerAlt.setEnabled(activate);
		targetSpinnerAlt.setEnabled(activate);
			 
		portLabelAlt.setEnabled	(activate);
		targetLabelAlt.setEnabled(activate);
		lunLabelAlt.setEnabled(activate);
		busLabelAlt.setEnabled(activate);
	}

	/**
	 * The isNT can change after the dialog has been constructed.
	 * This allows us to have a consistent text/scsi string method
	 * for a robot.
	 * @param isNT field
	 * @param validScsiName scsi level support
	 */
	public void setIsNT(boolean isNT, boolean validScsiName)
	{
		this.isNT = isNT;
		this.isScsiEnabled = validScsiName;
		enableRobotControlPanel(isScsiEnabled);
		
		try
		{
			// Set the labels and the column mapping for the platform.
			if (isNT)
			{
				// The model must switch platform before the structure change is fired, so the
				// table rebuilds its columns for the new layout.
				tableModel_.setIsNT(true);
				tableModel_.fireTableStructureChanged();
				robotPathLabel.setText(LBc_Robot_device_name);
				robotPathLabelAlt.setText(LBc_Robot_device_name);
				// NT table columns, in model order: device name 0, identifier 1, port 2, bus 3,
				// target 4, LUN 5, serial number 6. There is no device file column.
				columnMap_[DEVICE_FILE] = -1;
				columnMap_[DEVICE_NAME] = 0;
				columnMap_[IDENTIFIER] = 1;
				columnMap_[PORT] = 2;
				columnMap_[BUS] = 3;
				columnMap_[TARGET] = 4;
				columnMap_[LUN] = 5;
				columnMap_[SERIAL_NUMBER] = 6;
			}
			else
			{
				tableModel_.setIsNT(false);
				tableModel_.fireTableStructureChanged();
				robotPathLabel.setText(LBc_Robotic_device_file_2);
				robotPathLabelAlt.setText(LBc_Robotic_device_file_2);
				// Non-NT table columns: device file 0, identifier 1, serial number 2. The -1
				// entries are skipped when reading a row.
				columnMap_[DEVICE_FILE] = 0;
				columnMap_[DEVICE_NAME] = -1;
				columnMap_[IDENTIFIER] = 1;
				columnMap_[PORT] = -1;
				columnMap_[BUS] = -1;
				columnMap_[TARGET] = -1;
				columnMap_[LUN] = -1;
				columnMap_[SERIAL_NUMBER] = 2;
			}
		}
		catch(Exception e)
		{
			Debug.println("Row out of range.");
		}
	}

	/**
	 * Tells whether header is set or not.
	 * @return isHeaderSet field value
	 */
	public boolean isHeaderSet()
	{
		return isHeaderSet;
	}

	/**
	 * Request focus for the combo box.  This implementation causes the 
	 * inputField_ to request focus instead.
	 */
	public void requestFocus()
	{
		// The field is not editable by default, so this normally does nothing.
		if (inputField_.isEditable())
		{
			inputField_.requestFocus();
		}
	}

	/**
	 * The constructor calls super.setLayout, and adjustBrowseButton casts getLayout() to
	 * GridBagLayout, so the layout must stay fixed.
	 */
	public void setLayout(LayoutManager layout)
	{
		// Don't allow layout to change since it's used to keep track of the
		// inter-component constraints
	}

	/**
	 * Sets the title of the dialog; note that this title is actually set into
	 * the dialog when the dialog containing the table is next shown.
	 * @param title String
	 */
	public void setDialogTitle(String title)
	{
		dialogTitle_ = title;
	}

	/**
	 * Set description for the dialog window 
	 * @param description String
	 */
	public void setDescription(String description)
	{
	   this.browsingFailed = description;
	}

	/**
	 * Sets the label above the table in the dialog; note that this label is
	 * actually set into the dialog when the dialog containing the table is
	 * first shown.
	 * @param label String
	 */
	public void setDialogLabel(String label)
	{
		if (dialogLabel_ == null)
		{
			dialogLabel_ = new JLabel(label);
		}
		else
		{
			dialogLabel_.setText(label);
			dialogLabel_.invalidate();
		}
	}
	
	/**
	 * Gets called when the value is changed in the text field
	 * @param e TextEvent
	 */
	public void textValueChanged(TextEvent e)
	{
		if (textListener != null)
		{
			// Events are re-sourced so that listeners see the box, not the inner field.
			TextEvent newEvent = new TextEvent(this, e.getID());
			textListener.textValueChanged(newEvent);
		}
	}
	
	/**
	 * Focus gained event handling 
	 * @param e FocusEvent
	 */
	public void focusGained(FocusEvent e)
	{
		if (focusListener != null)
		{
			focusListener.focusGained(getNewFocusEvent(e));
		}
		
	}
	
	/**
	 * Focus lost event handling  
	 * @param e FocusEvent
	 */
	public void focusLost(FocusEvent e)
	{
		if (focusListener != null)
		{
			focusListener.focusLost(getNewFocusEvent(e));
		}
	}
	
	/**
	 * Creates new FocusEvent
	 * @param e FocusEvent
	 * @return Focus Event object
	 */
	private FocusEvent getNewFocusEvent(FocusEvent e)
	{
		// Keeps the id and the temporary flag; only the source changes.
		FocusEvent newEvent = new FocusEvent(this, e.getID(), e.isTemporary());
		return newEvent;
	}
	
	/**
	 * Fires item events when the selection changes in the dialog.
	 * @param e PropertyChangeEvent
	 */
	public void propertyChange(PropertyChangeEvent e)
	{
		// The selection values come from OK's property change: the old value is the text at show
		// time, the new one the selected text.
		debugPrintln(32, "propertyChange(): " + e);
		if (itemListener != null)
		{
			// Send the old value as "deselected" and the new one as "selected"
			itemListener.itemStateChanged(new ItemEvent(this,
				ItemEvent.ITEM_STATE_CHANGED, e.getOldValue(), ItemEvent.DESELECTED));
			itemListener.itemStateChanged(new ItemEvent(this,
				ItemEvent.ITEM_STATE_CHANGED, e.getNewValue(), ItemEvent.SELECTED));
		}
	}

	/**
	 * Returns an array (length 1) containing the currently selected item.
	 * @return selected item
	 */
	public Object[] getSelectedObjects()
	{
		// getText always returns an empty string, so the array holds a single empty string.
		Object[] objects = new Object[] { getSelectedItem() };
		return objects;
	}
	
	// Functions to set data in all of the robot control panels
	public void setPort(int newValue)
	{
		// Both spinner sets are kept in step, so either panel shows the same values.
		portSpinner.setCurrentValue(newValue);
		portSpinnerAlt.setCurrentValue(newValue);
	}
	public void setBus(int newValue)
	{
		busSpinner.setCurrentValue(newValue);
		busSpinnerAlt.setCurrentValue(newValue);
	}
	public void setTarget(int newValue)
	{
		targetSpinner.setCurrentValue(newValue);
		targetSpinnerAlt.setCurrentValue(newValue);
	}
	public void setLun(int newValue)
	{
		lunSpinner.setCurrentValue(newValue);
		lunSpinnerAlt.setCurrentValue(newValue);
	}

	/**
	 * Sets the robot dialog that supplies the robots and owns the option dialog.
	 * @param robotDialog
	 * @param useDeviceDiscovery flag if device discovery is used
	 */
	public void setRobotDialog(RobotDialog robotDialog, boolean useDeviceDiscovery)
	{
	    this.robotDialog = robotDialog;
	    this.useDeviceDiscovery = useDeviceDiscovery;
	}

	/**
	 * Builds a " (Vendor Product)" string from the first 24 characters
	 * of the identifier, to be put on the end of the selection.
	 * @param identifierPart 
	 * @return String
	 */
	String createIdentifierString(String identifierPart)
	{
		String substr = null;
		String vendorProduct = null;
		
		if(SharedUtil.isBlank(identifierPart))
			return new String("");

		try
	    {
			// Identifiers shorter than 24 characters throw here and fall into the catch, which
			// returns an empty string.
			substr = identifierPart.substring(0, 24);
	    			
			StringTokenizer stok = new StringTokenizer(substr);
	    	StringBuffer buffer = new StringBuffer(200);
	    			
			// Runs of whitespace collapse to single spaces. For example, "VEND    PROD    REV"
			// (padded to 24) becomes " (VEND PROD REV)".
			while(stok.hasMoreElements())
			{
				buffer.append(stok.nextToken() + " ");
			}
	    			
			vendorProduct = new String(" (" + (buffer.toString()).trim() + ")");
		}
		catch(Exception e)
		{
			vendorProduct = new String("");
		}
		
		return vendorProduct;
	}
		
	/**
	 * Sets the displayed text from the identifier only.
	 * @param identifier identifier
	 */
	public void setText(String identifier)
	{
		setText(null, identifier);
	}
		
	/**
	 * Sets the displayed text from the robot path and the identifier.
	 * An empty text resets the box; a null text on NT with scsi enabled
	 * uses the scsi string from the spinners.
	 * @param text robot path
	 * @param identifier identifier
	 */
	public void setText(String text, String identifier)
	{
        // An empty string resets the box state.
		if(text != null && text.equals(""))
        {
        	// An empty string clears the field and the stored path and skips the identifier.
        	inputField_.setText(text);
        	currentRobotPath_ = null;
			return;
        }
		
		String ident = createIdentifierString(identifier);
		
		if(isNT && isScsiEnabled)
		{
		    if(text == null)
		    {
		      	// A null path on NT with scsi shows the spinner string instead and keeps the
		      	// stored path null.
		      	inputField_.setText(createScsiString() + ident);
		    	currentRobotPath_ = null;
		    }
		    else
		    {
		    	inputField_.setText(text + ident);
		    	currentRobotPath_ = new String(text);
		    }
		}
		else
	    {
		    inputField_.setText((text == null ? "" : text) + ident);
		    currentRobotPath_ = (text == null) ? null : new String(text);
		}
	}

	/**
	 * Always returns an empty string.
	 * @return text
	 */
	public String getText()
	{
		return new String("");
	}
		
	/**
	 * Returns the current robot path - could be null!
	 * @return String
	 */
	public String getRobotPath()
	{
		// On NT with scsi, a null path is returned as an empty string. Elsewhere it can be null.
		if(isNT && isScsiEnabled)
		{
		  if(currentRobotPath_ != null)
		    return currentRobotPath_;
		  else
		    return new String("");
		}
			
		return currentRobotPath_;
	}

	/**
	 * Sets the font for the component, as well as for the contained 
	 * button, text field and dialog.
	 * @param font Font
	 */
	public void setFont(Font font)
	{
		Font oldFont = getFont();
		
		if (browseButton_ != null &&
			!font.equals(browseButton_.getFont()))
		{
			browseButton_.setFont(font);
		}
		if (inputField_ != null &&
			!font.equals(inputField_.getFont()))
		{
			inputField_.setFont(font);
		}
		if (dialog_ != null &&
			!font.equals(dialog_.getFont()))
		{
			dialog_.setFont(font);
		}
		super.setFont(font);
		// Font change does not come from adjustBrowseButton, we need to make
		// sure we adjust the button for the new font. This forces
		// adjustBrowseButton to adjust to the new font size
		if (buttonAdjusted)
		{
			if (!font.equals(oldFont))
			{
				buttonAdjusted = false;
				// Save the longest item in the vector since resetting the
				// minimum width will reset the item
				String longest = longestItem_;
				// resetMinimumWidth clears longestItem_ and the pending text list, so the longest
				// item is saved first and queued again to be measured with the new font.
				resetMinimumWidth();
				textVector.addElement(longest);
				adjustBrowseButton();
				browseButton_.invalidate();
				inputField_.invalidate();
				validate();
			}
		}
	}

	/**
	 * Returns <CODE>true</CODE> if the RobotDeviceOptionBox input field is editable, 
	 * <CODE>false</CODE> otherwise.
	 * @return <CODE>true</CODE> if the RobotDeviceOptionBox input field is editable, 
	 * <CODE>false</CODE> otherwise
	 */
	public boolean isEditable()
	{
		return inputField_.isEditable();
	}

	/**
	 * Determines whether or not the text field of this RobotDeviceOptionBox
	 * is editable. The text field is not editable by default.
	 * @param newValue flag 
	 */
	public void setEditable(boolean newValue)
	{
		inputField_.setEditable(newValue);
	}

	/**
	 * Returns <CODE>true</CODE> if the component is enabled, <CODE>false</CODE> otherwise.
	 * @return <CODE>true</CODE> if the component is enabled, <CODE>false</CODE> otherwise
	 */
	public boolean isEnabled()
	{
		return inputField_.isEnabled();
	}

	/**
	 * Enables the RobotDeviceOptionBox if <CODE>true</CODE> is specified,
	 * otherwise disables it.
	 * @param newValue flag
	 */
	public void setEnabled(boolean newValue)
	{
		// The field and the button are switched along with the panel. isEnabled reports only the
		// field's state.
		inputField_.setEnabled(newValue);
		browseButton_.setEnabled(newValue);
		super.setEnabled(newValue);
	}

	/**
	 * Adds the specified action listener to the RobotDeviceOptionBox.
	 * @param listener ActionListener
	 */
	public void addActionListener(ActionListener listener)
	{
		// The multicaster returns the new chain; a null chain means no listeners.
		actionListener = AWTEventMulticaster.add(actionListener, listener);
	}

	/**
	 * Removes the specified action listener from the RobotDeviceOptionBox.
	 * @param listener ActionListener
	 */
	public void removeActionListener(ActionListener listener)
	{
		actionListener = AWTEventMulticaster.remove(actionListener, listener);
	}

	/**
	 * Adds the specified item listener to the RobotDeviceOptionBox.
	 * @param listener ItemListener
	 */
	public void addItemListener(ItemListener listener)
	{
		itemListener = AWTEventMulticaster.add(itemListener, listener);
	}

	/**
	 * Removes the specified item listener from the RobotDeviceOptionBox.
	 * @param listener ItemListener 
	 */
	public void removeItemListener(ItemListener listener)
	{
		itemListener = AWTEventMulticaster.remove(itemListener, listener);
	}

	/**
	 * Adds the specified focus listener to the RobotDeviceOptionBox.
	 * @param listener FocusListener
	 */
	public void addFocusListener(FocusListener listener)
	{
		focusListener = AWTEventMulticaster.add(focusListener, listener);
	}

	/**
	 * Removes the specified focus listener from the RobotDeviceOptionBox.
	 * @param listener FocusListener
	 */
	public void removeFocusListener(FocusListener listener)
	{
		focusListener = AWTEventMulticaster.remove(focusListener, listener);
	}

	/**
	 * Adds a TextListener to RobotDeviceOptionBox
	 * @param listener TextListener
	 */
	public void addTextListener(TextListener listener)
	{
		// The box registers with the field only once, however many text listeners are added.
		if (inputField_TextListener == null)
		{
			inputField_.addTextListener(this);
			inputField_TextListener = this;
		}
		textListener = AWTEventMulticaster.add(textListener, listener);
	}

	/**
	 * Removes TextListener from RobotDeviceOptionBox
	*  @param listener TextListener
	 */
	public void removeTextListener(TextListener listener)
	{
		textListener = AWTEventMulticaster.remove(textListener, listener);
		// Unregisters from the field when the last text listener is gone.
		if (textListener == null && inputField_TextListener != null)
		{
			inputField_.removeTextListener(this);
			inputField_TextListener = null;
		}
	}	

	/**
	 * Tool-tips are unsupported on this component
	 */
	public void setToolTipText(String txt)
	{
	}

	/**
	 * Tool-tips are unsupported on this component
	 * @return empty string
	 */
	public String getToolTipText()
	{
		return new String("");
	}

	/**
	 * Returns the number of rows (elements) in the RobotDeviceOptionBox.
	 * @return row count
	 */
	public int getRowCount()
	{
        return table_.getRowCount();
	}

	/**
	 * Returns the scsi information (scsi coords) of the current selection,
	 * either from the selected table row or from the spinners.
	 * @return column contents
	 */
	public Object[] getSelectedScsiCoords()
	{
	  Object[] row = null;
	  // Every returned row is indexed by the DEVICE_FILE..SERIAL_NUMBER constants, not by table
	  // columns.
	  int columnCount = HEADER_COUNT;

	  // Nothing selected yet
	  if(SharedUtil.isBlank(inputField_.getText()))
	    return null;
	  
	  if(deviceDiscoveryWorked)
	  {
		// The table row is ignored while the manual entry panel is expanded, so the Alt spinners
		// are used instead.
		int selectedRow = -1;
		
		// Only use the table selection if the manual entry panel isn't shown
		if (!alternate)
		{
			selectedRow = table_.getSelectedRow();
		}

		// No row is selected. Either the table has no rows,
		// or the user entered the information manually.
		if(selectedRow < 0)
		{
                    Debug.println("No row selected in Robot Device table.");
		
			// The manual row always has HEADER_COUNT entries. Only port, bus, target and LUN carry
			// values, read from the Alt spinners.
			row = new String[HEADER_COUNT];
		
			// These aren't filled in if the user entered the scsi information manually.
			row[DEVICE_FILE] = new String("");
			row[DEVICE_NAME] = new String("");
			row[IDENTIFIER] = new String("");
			
			row[PORT] = new String("" + portSpinnerAlt.getCurrentValue());
			row[BUS] = new String("" + busSpinnerAlt.getCurrentValue());
			row[TARGET] = new String("" + targetSpinnerAlt.getCurrentValue());
			row[LUN] = new String("" + lunSpinnerAlt.getCurrentValue());

			// Again, empty since this shouldn't be a factor in deciding anything
			// later.
			row[SERIAL_NUMBER] = new String("");
		}
		else
		{
		
			// Entries whose mapping is -1, or whose cell read failed, stay null in this array.
			row = new String[columnCount];
		
			// Cycle through the columns, finding the mapped columns
			// -1 are not there, so skip them
			for(int i = 0; i < columnCount; i++)
			{
				try
				{
					if(columnMap_[i] != -1)
					{
						row[i] = "" + table_.getValueAt(selectedRow, columnMap_[i]);
					}
				}
				catch(Exception e)
				{
					Debug.println("Could not get selected cell in Robot Device table_.");
				}
			}
		}
	  }
	  else
	  {
		  // Without discovered devices the values come from the spinners in the input card, not
		  // the Alt ones.
		  row = new String[columnCount];
		
		  row[DEVICE_FILE] = new String("");
		  row[DEVICE_NAME] = new String("");
		  row[IDENTIFIER] = new String("");
		
		  row[PORT] = new String("" + portSpinner.getCurrentValue());
		  row[BUS] = new String("" + busSpinner.getCurrentValue());
		  row[TARGET] = new String("" + targetSpinner.getCurrentValue());
		  row[LUN] = new String("" + lunSpinner.getCurrentValue());
		
		  // Again, empty since this shouldn't be a factor in deciding anything
		  // later.
		  row[SERIAL_NUMBER] = new String("");
	  }

	  return row;
	}

	/**
	 * no-op
	 * @param string String 
	 */
	public void setSelectedItem(String string)
	{
	}

	/**
	 * Returns the item that is currently selected in the RobotDeviceOptionBox.
	 * @return returns currently selected text in the robot device option box 
	 */
	public String getSelectedItem()
	{
		return getText();
	}

	/**
	 * Removes all the elements in the Robot device list box.
	 */
    public void removeAllItems()
	{
        RobotInfo[] robots = new RobotInfo[0];				
		tableModel_.setData(robots);
        if (dialog_ != null)
        {
            // Clearing the model also switches an existing dialog to the manual input card.
            dialog_.showTableView(false);
        }
	}

	/**
	 * Adds RobotDeviceOptionBoxListener for RobotDeviceOptionBox event.
	 * @param listener RobotDeviceOptionBoxListener
	 */
	public void addRobotDeviceOptionBoxListener(RobotDeviceOptionBoxListener listener)
	{
		// Only one listener is kept; a second call replaces the first.
		optionBoxListener_ = listener;
	}

	/**
	 * Send action event to all action listeners.  
	 * @param e ActionEvent
	 */
	void sendActionEvent(ActionEvent e)
	{
            if (actionListener != null)
            {
                actionListener.actionPerformed(new ActionEvent(this, e.getID(), e.getActionCommand()));
            }
	}
	
	/**
	 * Causes a dialog containing the table to be displayed.
	 */
	protected void showDialog()
	{
        // setRobotDialog must have been called before the first browse. The robot dialog supplies
        // the rows and becomes the owner of the option dialog.
        RobotInfo[] robots = robotDialog.getRobots(useDeviceDiscovery);
        
        if(robots == null)
        {
            robots = new RobotInfo[0];  // an empty array
            tableModel_.setData(robots);
        }
        else
        {
            tableModel_.setData(robots);
        }
			
        // A dialog that already exists is switched to the table card on every browse. Only the
        // first construction picks the card from the row count.
        if (dialog_ != null)
        {
            dialog_.showTableView(robots.length > 0);
        }
        if (dialog_ == null)
	    {
			// The dialog is built after the model is filled, because its constructor picks the
			// table or input card from the current row count.
			dialog_ = new OptionDialog(robotDialog);
			dialog_.setTitle(" "); //$TMS_IGNORE_NLS$ //$NON-NLS-1$
			dialog_.addPropertyChangeListener(this);
	    }
			
	    if (!dialog_.isShowing())
	    {
	    	// The dialog is placed five field heights above the field. For example, a 20-pixel
	    	// field moves it up 100 pixels.
	    	Point where = inputField_.getLocationOnScreen();
	    	// Dialog display looks better when approximately centered on the
	    	// combo box
	    	where.y -= 5 * inputField_.getBounds().height;
				
	    	// If the dialog title is not null, set it into the dialog
	    	if (dialogTitle_ != null)
	    	{
	    		dialog_.setTitle(dialogTitle_);
	    		// The title is applied once and then cleared, so later shows keep the title
	    		// already set.
	    		dialogTitle_ = null;
	    	}
				
	    	setSelectedItem(new String("INITIAL"));
 			dialog_.setLocation(where.x, where.y);
			dialog_.setVisible(true);
	    }
	    else
	    {
			// A second browse while the dialog is showing hides it.
			dialog_.setVisible(false);
	    }
	}
	private boolean buttonAdjusted = false;
		
	/**
	 * Enlarges the browse button once so that it is as tall as the
	 * text field and about 1.25 times as wide as the field is high.
	 */
	private synchronized void adjustBrowseButton()
	{
	    if (!buttonAdjusted)
	    {
		// Set before measuring, so a button that is already tall enough is never measured again.
		// Only setFont clears this flag.
		buttonAdjusted = true;
		GridBagLayout layout = (GridBagLayout)getLayout();
		GridBagConstraints gbc = layout.getConstraints(browseButton_);
		Dimension d = browseButton_.getSize();
		debugPrintln(32, "adjustBrowseButton(): original size = " + d);
		Dimension dInputField = inputField_.getSize();
		// Adjust height so the button is as tall as the text field
		int extra = dInputField.height - d.height;
		debugPrintln(32, "adjustBrowseButton(): extra height = " + extra);
		if (extra > 0)
		{
		// GridBagLayout adds the internal padding on both sides, so half the missing height is
		// added and odd values round up. For example, a field 25 high and a button 20 high give
		// extra = 5, ipady grows by 3, and the button gets 6 pixels taller.
		gbc.ipady += (extra / 2) + (extra % 2);

		// Adjust width to match our new height
		extra = Math.max(d.width, ((5 * dInputField.height) / 4));
		// Target width is 5/4 of the field height. A 25-high field gives 31; a 20-wide button then
		// needs 11 more, so ipadx grows by 6, on top of the 7 set in the constructor. Width is
		// only adjusted when the height also had to grow.
		extra -= d.width;
		if (extra > 0)
		{
			debugPrintln(32, "adjustBrowseButton(): extra width = " + extra);
			gbc.ipadx += (extra / 2) + (extra % 2);
		}
		// remove() drops the button's stored constraints from the layout, so the new constraints
		// must be set after the remove and before the add, or the add falls back to default
		// constraints.
		remove(browseButton_);
		layout.setConstraints(browseButton_, gbc);
		add(browseButton_);
		browseButton_.invalidate();
		validate();
		// We no longer have the minimum size, so adjust it
		recalculateMinimumWidth();
		}
	    }
	}
		
	/* Text items whose width still has to be taken into account
	 * for the minimum width */
	private Vector textVector = new Vector();
	private static final String EXTRA_SPACE = "      "; //$TMS_IGNORE_NLS$
	/**
	 * Dynamically recalculates the widest string representation of any item in
	 * the RobotDeviceOptionBox. The minimum width of a RobotDeviceOptionBox
	 * depends on the widest displayed item and the width of the browse button.
	 * Both of these widths may change after construction since the RobotDeviceOptionBox
	 * can be added to a container created without regard for how large
	 * either the text field or the browse button will be.
	 */
	private void recalculateMinimumWidth()
	{
	    Font font = inputField_.getFont();
	    
	    if (font != null)
	    {
			int oldMinimum = minimumWidth_;
			
			FontMetrics metrics = inputField_.getFontMetrics(font);


			if (metrics != null)
			{
				// Before the button has a size, nothing is measured and the queued strings stay
				// for a later call.
				int buttonWidth = browseButton_.getSize().width;
				// Button not set up yet, return
				if (buttonWidth <= 0)
					return;

				String text = null;
				String s = null;
				// For each entry in the list, get the length of each string
				// representation and compare it to that of the longest known
				int size = textVector.size();
				for (int i = 0; i < size; i++)
				{
					text = (String)textVector.elementAt(i);
					// Tack on extra blank space
					s = text + EXTRA_SPACE;
					// For example, text plus six spaces measuring 120 pixels next to a 30-pixel
					// button gives a minimum width of 150.
					int stringWidth = metrics.stringWidth(s);
					// Set the minimumWidth to be the width of the button plus
					// the width of the largest known string representation
					minimumWidth_ = Math.max(minimumWidth_, stringWidth + buttonWidth);
					if (stringWidth > metrics.stringWidth(longestItem_ + EXTRA_SPACE))
						longestItem_ = text;
					debugPrintln(32, "recalculateMinimumWidth(): new minimum = " + minimumWidth_ + ", string width = " + stringWidth + ", button width = " + buttonWidth);
				}
				// Each queued string is measured once and then dropped. minimumWidth_ only grows
				// until resetMinimumWidth sets it back to 0.
				textVector.removeAllElements();
				
				if (oldMinimum != minimumWidth_)
				{
					debugPrintln(32, "recalculateMinimumWidth(): invalidating input field");
					inputField_.invalidate();
					Component parent = getParent();
					if (parent != null)
					parent.validate();
				}
			}
		}
	}
		
	/**
	 * Resets the min width to 0 for the longest item
	 ***/
	private void resetMinimumWidth()
	{
		textVector.removeAllElements();
		minimumWidth_ = 0;
		longestItem_ = "";
	}

	/**
	 * Determines the minimum size of this container. 
	 * @return minimum size of the container
	 */
	public Dimension getMinimumSize()
	{
		Dimension d;
			
		// Runs on every size query, so strings queued in textVector are counted the next time
		// layout asks for a size.
		recalculateMinimumWidth();
		d = super.getMinimumSize();
		debugPrintln(32, "getMinimumSize(): super minimum size = " + d);
			
		d.width = Math.max(d.width, minimumWidth_);
		debugPrintln(32, "getMinimumSize(): return size = " + d);
			
		return d;
	}

	/**
	 * Determines the preferred size of this container. 
	 * @return preferred size of the container
	 */
	public Dimension getPreferredSize()
	{
		Dimension d = super.getPreferredSize();
		Dimension minimumSize = getMinimumSize();
			
		// Make sure our preferred size is at least equal to the minimum size
		d.width = Math.max(d.width, minimumSize.width);
		d.height = Math.max(d.height, minimumSize.height);
			
		debugPrintln(32, "getPreferredSize(): return size = " + d);
			
		return d;
	}
	
	/**
	 * The selection dialog. It shows either the table of discovered robots
	 * or the input fields for entering the robot manually.
	 */
	class OptionDialog extends CommonDialog implements ActionListener
	{
		JPanel buttonPanel;
		JPanel innerButtonPanel;
		JPanel mainPanel;
		CardLayout mainPanelCardLayout;
		JPanel tablePanel;
		JPanel inputPanel;
		JPanel inputPanelAlt;
		CommonImageButton okButton;
		CommonImageButton cancelButton;
		private int preferredWidth = 250;
		private int preferredHeight = 150;
		int saveSelection;
		String saveSelectionString;
		CommonImageButton moreButton;
		JLabel moreExplanation;
			
		private PropertyChangeSupport changes = new PropertyChangeSupport(this);
			
		/**
		 * Creates a new dialog 
		 * @param owner parent dialog
		 */
		public OptionDialog(Dialog owner)
		{
			super(owner, false);
			setParentModal(true);
			setFont(RobotDeviceOptionBox.this.getFont());
			setBackground(RobotDeviceOptionBox.this.getBackground());
			Insets insets = getInsets();
			setSize(insets.left + insets.right + preferredWidth,
				insets.top + insets.bottom + preferredHeight);
		
			setLayout(new BorderLayout(8, 8));
			// Create the main panel used to hold the card layout panels
			// that display the table and the input elements
			mainPanel = new JPanel();
			mainPanelCardLayout = new CardLayout();
			mainPanel.setLayout(mainPanelCardLayout);
			
			// Create a panel containing the label and table
			tablePanel = new JPanel();
			tablePanel.setLayout(new BorderLayout());
			// The label from setDialogLabel has to exist before the dialog is first built. It is
			// placed above the table, and the More and Less handlers enable and disable it.
			tablePanel.setBorder(new EmptyBorder(8, 8, 8, 8));
			// Add in the label/description above the table
			tablePanel.add(dialogLabel_, BorderLayout.NORTH);
			tablePanel.add(tablePane_, BorderLayout.CENTER);
			
			JPanel morePanel = new JPanel();
			
			morePanel.setLayout(new BorderLayout());
			morePanel.setBorder(new EmptyBorder(5, 5, 5, 5));
			moreButton = new CommonImageButton(BT_More_expand);
			moreButton.setKey(BT_More_expand);
			moreButton.addActionListener(this);
			morePanel.add(moreButton, BorderLayout.WEST);
			moreExplanation = new JLabel(LB_Select_if_auto_discovery_failed);
			morePanel.add(moreExplanation, BorderLayout.CENTER);
			
			tablePanel.add(morePanel, BorderLayout.SOUTH);
			
			mainPanel.add(tablePanel, "table");
			
			// create a panel containing the input fields for
			// manually entering path and port/bus/target
			inputPanel = new JPanel();
			inputPanel.setLayout(new BorderLayout());
			inputPanel.setBorder(new EmptyBorder(8, 8, 8, 8));
			
			// Create a main panel and layout
			JPanel browsingPanel = new JPanel();
			browsingPanel.setLayout(new BorderLayout(8,8));
			browsingTextArea = createTextArea(browsingFailed);
			
			browsingPanel.add(browsingTextArea, BorderLayout.CENTER);
			
			// Get default toolkit and image
			Image image = Toolkit.getDefaultToolkit().getImage(URL_GF_infobubble);
			// Create a new image canvas with the image
			LightImageCanvas canvas = new LightImageCanvas(image, browsingPanel);
			// Add the image canvas to the left of the dialog
			browsingPanel.add(canvas, BorderLayout.WEST);

			// Add and place the text field
			inputPanel.add(browsingPanel, BorderLayout.NORTH);
			
			// A component can have only one parent. The input card and the expandable Alt panel
			// can be in the dialog at once, so each gets its own robot control panel.
			inputPanel.add(robotControlPanel, BorderLayout.CENTER);
				
			// add in your last card;
			mainPanel.add(inputPanel, "input");
			
			// create a panel containing the input fields for
			// manually entering path and port/bus/target
			inputPanelAlt = new JPanel();
			inputPanelAlt.setLayout(new BorderLayout());
			inputPanelAlt.setBorder(new EmptyBorder(8, 8, 8, 8));
			
			// Create a main panel and layout
			JPanel browsingPanelAlt = new JPanel();
			browsingPanelAlt.setLayout(new BorderLayout(8,8));
			browsingTextAreaAlt = createTextArea(LB_Browsing_for_devices_partial_failure);
			
			browsingPanelAlt.add(browsingTextAreaAlt, BorderLayout.CENTER);
			
			// Get default toolkit and image
			Image imageAlt = Toolkit.getDefaultToolkit().getImage(URL_GF_infobubble);
			// Create a new image canvas with the image
			LightImageCanvas canvasAlt = new LightImageCanvas(imageAlt, browsingPanelAlt);
			// Add the image canvas to the left of the dialog
			browsingPanelAlt.add(canvasAlt, BorderLayout.WEST);

			// Add and place the text field
			inputPanelAlt.add(browsingPanelAlt, BorderLayout.NORTH);
			
			inputPanelAlt.add(robotControlPanelAlt, BorderLayout.CENTER);
			
			// deviceDiscoveryWorked follows the visible card. The OK handler and
			// getSelectedScsiCoords read the table only when it is true.
			if (table_.getRowCount() > 0)
			{
				deviceDiscoveryWorked = true;
                mainPanelCardLayout.show(mainPanel, "table");
			}
			else
			{
				deviceDiscoveryWorked = false;
				mainPanelCardLayout.show(mainPanel, "input");
			}
			
			buttonPanel = new JPanel();
			buttonPanel.setLayout(new BorderLayout());
			add("East", buttonPanel); //$TMS_IGNORE_NLS$

			// The inner-most inner button panel
			innerButtonPanel = new JPanel();
			innerButtonPanel.setLayout(new GridBagLayout());
			
			GridBagConstraints gbc = null;
			// Create the ok button
			okButton = new CommonImageButton(OK_LABEL);
			gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.weightx = 1.0;
			gbc.weighty = 1.0;
			gbc.anchor = GridBagConstraints.NORTH;
			gbc.insets = new Insets(10, 10, 10, 10);
			gbc.fill = GridBagConstraints.HORIZONTAL;
			((GridBagLayout)innerButtonPanel.getLayout()).setConstraints(okButton, gbc);
			innerButtonPanel.add(okButton);
			// The cancel button
			cancelButton = new CommonImageButton(CANCEL_LABEL);
			gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 1;
			gbc.weightx = 1.0;
			gbc.weighty = 1.0;
			gbc.anchor = GridBagConstraints.NORTH;
			gbc.insets = new Insets(0, 10, 10, 10);
			gbc.fill = GridBagConstraints.HORIZONTAL;
			((GridBagLayout)innerButtonPanel.getLayout()).setConstraints(cancelButton, gbc);
			innerButtonPanel.add(cancelButton);
			
			buttonPanel.add("North", innerButtonPanel); //$TMS_IGNORE_NLS$
			// Add the button panel to the right
			add("East", buttonPanel); //$TMS_IGNORE_NLS$
			// Add the card panel to the center
			add("Center", mainPanel); //$TMS_IGNORE_NLS$

			// Add the ok button listener
			okButton.addActionListener(this);
			// Add the cancel button listener
			cancelButton.addActionListener(this);
			// pack() runs last, after both the card panel and the button column are added.
			pack();
		}

		/**
		 * Display the dialog 
		 * @param makeVisible flag indicating if the dialog should be made visible
		 */
		public void setVisible(boolean makeVisible)
		{
			if (makeVisible)
			{
				saveSelection = 0;
				// Snapshot of the field text. OK compares against it to decide whether the
				// selection really changed.
				saveSelectionString = inputField_.getText();
				if(alternate)
				{
					// Every show starts with the manual Alt panel collapsed.
					moreContractSelected();
					alternate = false;
				}
				mainPanel.validate();
				pack();
			}
			
			if (!makeVisible)
			{
				// Pause just a bit to allow leftover group events to be processed
				// before hiding this dialog
				try
				{
					// The sleep runs on the calling thread, normally the event thread, and delays
					// every hide by 100 ms.
					Thread.sleep(100);
				}
				catch (InterruptedException e)
				{
					// Ignored exception
				}
			}
			super.setVisible(makeVisible);
		}

		/**
		 * Sets the size of the dialog, overriding the default processing in java.awt.Component,
		 * guaranteeing the dialog will not be sized smaller than its default size.  We need
		 * this processing to ensure that the input dialog is not sized smaller than its
		 * containing RobotDeviceOptionBox.  We can't set a minimum size because there is
		 * no low-level access to the minimum size to be used by the window manager.
		 * @param d requested size 
		 */
		public void setSize(Dimension d)
		{
			Insets insets = getInsets();
			
			// Width is at least the default plus insets, the current field width, and the box's
			// preferred width plus the button column. Height is at least the default plus insets.
			d.width = Math.max(d.width, insets.left + insets.right + preferredWidth);
			
			// Size must be at least the current width of the text field
			Dimension inputFieldDimension = inputField_.getSize();
			if (inputFieldDimension != null)
				d.width = Math.max(d.width, inputFieldDimension.width);
			// Get preferred size of the RobotDeviceOptionBox - this shows the button now
			Dimension preferredD = RobotDeviceOptionBox.this.getPreferredSize();
			Dimension buttonPanelD = buttonPanel.getSize();
			if (preferredD != null &&
				buttonPanelD != null)
			{
				// For example, a box preferring 300 with an 80-wide button panel forces at least
				// 380.
				int adjustedWidth = preferredD.width + buttonPanelD.width;
				d.width = Math.max(d.width, adjustedWidth);
			}
			
			d.height = Math.max(d.height, insets.top + insets.bottom + preferredHeight);
			
			super.setSize(d);
		}

		/**
		 * Handles action from the OK, Cancel and More buttons in the dialog.
		 * @param e ActionEvent
		 */
		public void actionPerformed(ActionEvent e)
		{
			Object object = e.getSource();
			// An action from the table is handled the same as OK.
			if (object.equals(okButton) ||
				object.equals(table_))
			{
				okButtonSelected();
			}
			else if (object.equals(cancelButton))
			{
				cancelButtonSelected();
			}
			else if (object.equals(moreButton))
			{
	        	if(moreButton.getKey().equals(BT_More_expand))
	        	{
	            	moreExpandSelected();
	        	}
	        	else
				{
	        		moreContractSelected();
	        	}
			}
		}

		/**
		 * Handles the OK button: takes the selection either from the table
		 * row or from the manual input fields and updates the text field.
		 */
		void okButtonSelected()
		{
			if(isVisible())
			{
				setVisible(false);
		
				String selected = new String("");
				String identifier = null;
				
				// Table branch. The path text is the device name on NT and the device file
				// elsewhere, followed by the identifier string.
				if(deviceDiscoveryWorked && !alternate)
				{
					try
					{
					    int row = table_.getSelectedRow();
	
					    if(isNT)
						{
							// DEVICE_NAME is the text on NT
							identifier = (String) table_.getValueAt(row, columnMap_[IDENTIFIER]);
							identifier = createIdentifierString(identifier);
		


							// If the name is blank, use the scsi string
							// (followed by the identifier string)
							if(SharedUtil.isBlank((String)table_.getValueAt(row, columnMap_[DEVICE_NAME])))
							{
								// On NT the port, bus, target and LUN cells are read as Integer
								// values.
								selected = new String(
										CH_Port + " " + ((Integer)table_.getValueAt(row, columnMap_[PORT])).toString() +
										", " +
										CH_Bus + " " + ((Integer)table_.getValueAt(row, columnMap_[BUS])).toString() +
										", " +
										CH_Target + " " + ((Integer)table_.getValueAt(row, columnMap_[TARGET])).toString() +
										", " +
										CH_LUN + " " + ((Integer)table_.getValueAt(row, columnMap_[LUN])).toString() +
										identifier);
							
									// No robot path when the scsi string is used
									currentRobotPath_ = null;
							}
							else
							{
								// If the device name is okay, substitute it into the
								// selected robot name.
								selected = new String(table_.getValueAt(row, columnMap_[DEVICE_NAME]) + identifier);
								currentRobotPath_ = new String((String) table_.getValueAt(row, columnMap_[DEVICE_NAME]));
							}
						}
						else
						{
							// DEVICE_FILE is the text on all other platforms
							identifier = (String) table_.getValueAt(row, columnMap_[IDENTIFIER]);
							identifier = createIdentifierString(identifier);
				
							selected = new String(table_.getValueAt(row, columnMap_[DEVICE_FILE]) + identifier);
							// Save the current robot path
							currentRobotPath_ = new String((String)table_.getValueAt(row, columnMap_[DEVICE_FILE]));
						}
					}
					catch(Exception e)
					{
						// On a failed read the path is null and selected stays empty. If the field
						// had text, it is then cleared and a change is fired.
						currentRobotPath_ = null;
						Debug.println("RobotDeviceOptionBox - Could not get selected cell when OK pressed.");
					}
				}
				else
				{
				    // Take the values from the spinners and the text fields
				
				    String robotPath = null;
				    
					if(alternate)
						robotPath = robotPathTextFieldAlt.getText();
					else
						robotPath = robotPathTextField.getText();
								
				    // Manual branch. On NT with scsi, a blank path falls back to the spinner
				    // string and leaves the path null.
				    if(isNT && isScsiEnabled)
				    {
	    				if(SharedUtil.isBlank(robotPath))
						{
	    			        selected = createScsiString();
						    // Null tells that the value came
						    // from the hand-entered spinners. 
						    currentRobotPath_ = null;
				    		
						}
						else
	    				{
							// The text field is in play
							selected = new String(robotPath);
	    					currentRobotPath_ = new String(robotPath);
	    				}
					}
					else
					{
	    			    // Scsi is not enabled/non-NT
						selected = new String(robotPath);
						currentRobotPath_ = new String(robotPath);
					}
				}
				
				// Only change the text and send an event if something has really happened
				if (selected != null && !selected.equals(saveSelectionString))
				{
					inputField_.setText(selected);
					// The box registered itself as listener, so this reaches propertyChange and
					// becomes a deselect and select item event pair.
					changes.firePropertyChange(SELECTION_PROPERTY, saveSelectionString, selected);
				}
		    }
				
			requestFocus();
		}
			
		/**
		 * Handles action from the Cancel button by hiding the dialog.
		 */
		void cancelButtonSelected()
		{
			setVisible(false);

			requestFocus();
		}
		
		/**
		 * This is called when the user selects the "More" button.
		 * This shows the manual robot control panel.
		 */
		void moreExpandSelected()
		{

			// Setting alternate switches createScsiString and getSelectedScsiCoords to the Alt
			// spinners and makes OK read the manual fields.
			this.add("South", inputPanelAlt);
			moreButton.setKey(BT_More_contract);
			moreButton.setText(BT_More_contract);
			dialogLabel_.setEnabled(false);
			table_.setEnabled(false);
			alternate = true;
			
			// Make sure the dialog is large enough.
			setSize(getPreferredSize());
			// The size floor from setSize is applied first, then pack() fits the dialog to the
			// added or removed panel.
			pack();
			
			// Do this to "show" the changes 
			repaint();
		}
		
		/**
		 * This is called when the user selects the "Less" button.
	 	 * This hides the manual robot control panel.
		 */
		void moreContractSelected()
		{
			// Clears alternate, so the table selection is used again.
			this.remove(inputPanelAlt);
			moreButton.setKey(BT_More_expand);
			moreButton.setText(BT_More_expand);
			dialogLabel_.setEnabled(true);
			table_.setEnabled(true);
			alternate = false;
			
			// Make sure the dialog is large enough.
			setSize(getPreferredSize());
			pack();
			
			// Do this to "show" the changes 
			repaint();
		}

		/**
		 * Adds the specified listener to the OptionDialog.
		 * @param who PropertyChangeListener
		 */
		public void addPropertyChangeListener(PropertyChangeListener who)
		{
			changes.addPropertyChangeListener(who);
		}

		/**
		 * Removes the specified listener from the OptionDialog.
		 * @param who PropertyChangeListener
		 */
		public void removePropertyChangeListener(PropertyChangeListener who)
		{
			changes.removePropertyChangeListener(who);
		}
		
		/**
		 * Creates a read-only, and non-editable text area 
		 * @param text text in text area
		 * @return a new JTextArea
		 */
		private JTextArea createTextArea(String text)
		{
			JTextArea textArea = new JTextArea(text, 4, 30);
			textArea.setEditable(false);
			textArea.setLineWrap(true);
			textArea.setWrapStyleWord(true);
			textArea.setBorder(null);
			textArea.setFont(new Font("Dialog", Font.PLAIN, 12));
			// Reads mainPanel's background, so mainPanel must exist before any text area is
			// created.
			textArea.setBackground(mainPanel.getBackground());
			return textArea;
		}

        protected void showTableView(boolean show)
        {
            if (show)
            {
                // Keeps deviceDiscoveryWorked in step with the card being shown.
                deviceDiscoveryWorked = true;
                mainPanelCardLayout.show(mainPanel, "table");
            }
            else
            {
                deviceDiscoveryWorked = false;
				mainPanelCardLayout.show(mainPanel, "input");
            }
        }
	} // class OptionDialog
	
	/**
	 * Convenience routine to abstract out position of trace code. 
	 * @param debugLevel should this actually be printed...
	 * @param message optional message for the reason...
	 */
	public void debugPrintln(int debugLevel, String message)
	{
		// The class name is prefixed so trace lines can be told apart.
		Debug.println(debugLevel, getClass().getName() + "-> " + message);
	}
} // RobotDeviceOptionBox class
