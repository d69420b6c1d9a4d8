package vrts.nbu.admin.devicemgmt.diskgroup;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.common.MediaServersCheckBoxList;

/**
 * The view for changing the properties of a Disk Group and for
 * adding/removing Media Servers to it.
 * The "Add" button can be enabled or disabled through enableAddButton.
 * The actual portion of adding/removing media servers will be handled from
 * presenter.
 */

public class ChangeDiskGroupDialog extends BaseDialog implements LocalizedConstants
{

	private CommonLabel m_lblDiskGroupName;
	private CommonTextField m_txtDiskGroupName;

	private MediaServersCheckBoxList m_mediaServerList;
	

	private CommonLabel m_lblUsableSize;
	private CommonTextField m_txtUsableSize;

	private CommonLabel m_lblRawSize;
	private CommonTextField m_txtRawSize;

	private CommonLabel m_lblNumberOfVols;
	private CommonTextField m_txtNumberOfVols;

	private CommonLabel m_lblComments;
	private JTextArea m_txtComments;
        private JScrollPane commentsScrollPane;

	private CommonLabel m_lblLowWaterMark;
	private JVNumberSpinner m_spnLowWaterMark;

	private CommonLabel m_lblHighWaterMark;
	private JVNumberSpinner m_spnHighWaterMark;
	private CommonImageButton btnAdd;
	/**
	 * Passed as the insets of every cell added through GUIHelper.addTo, so changing it changes the
	 * spacing throughout the dialog.
	 */
	final Insets insets = new Insets(1, 5, 1, 5);
    /**
     * Defaults to false. It is read only when packAndShow calls showHideObjects, so
     * setSnapshotEnabled must be called before packAndShow.
     */
    private boolean isSnapShotEnabled;
    
    //Name of constants
 private static final int STEPSIZE = 1;
 /**
  * Width given to both watermark spinner fields.
  */
 private static final int FIELD_WIDTH = 5;
 /**
  * The low watermark column uses twice this (20) as its left inset, which separates it from the
  * high watermark's percent sign.
  */
 private static final int MARGIN_INSET = 10;
 private static final int LABEL_TOP_INSET = 5;
 private static final int TOP_INSET = 0;
 /**
  * Null until addComponents runs createWaterMarksPanel. showHideObjects dereferences it, so it
  * must never be called before addComponents.
  */
 private JPanel waterMarksPanel;
 
    /**
     * Constructor
     * @param parent the parent frame for this component.
     */
    public ChangeDiskGroupDialog(Frame parent)
    {
        super(parent, DG_Change_Disk_Group, false, null);
        m_lblDiskGroupName = new CommonLabel(LBc_Name);
        m_lblUsableSize = new CommonLabel(LBc_Usable_Size);
        m_lblRawSize = new CommonLabel(LBc_Raw_Size) ;
        m_lblNumberOfVols = new CommonLabel(LBc_Number_Of_Volumes);
        m_lblComments = new CommonLabel(LBc_Comments);
        m_lblLowWaterMark = new CommonLabel(LBc_Low_Water_Mark);
        m_lblHighWaterMark = new CommonLabel(LBc_High_Water_Mark);
        // Labels are built above and the remaining components here. None is placed on the content
        // pane until packAndShow calls addComponents.
        initialize();

     // Dispose the dialog when the user closes the window.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    }

     /**
     * This method packs the dialog and displays it
     * @param None
     * @return None
     */
    public void packAndShow()
    {
        // The layout is built here rather than in the constructor. pack must follow it so the size
        // covers every component.
        addComponents();
        pack();
        // Show or hide the waterMarksPanel depending on the snapshot option.
        showHideObjects();
        setVisible(true);
    }
    
    /**
     * The watermark spinners are shown only when snapshot is disabled.
     */
    private void showHideObjects()
    {
    	if (isSnapShotEnabled)
    	{
    	    // The snapshot is enabled hence hiding the waterMarksPanel
    		waterMarksPanel.setVisible(false);
    	}
    	else
    	{
    		waterMarksPanel.setVisible(true);
    	}
    }

	/**
	* Create the components
	* @param None
	* @return None
	*/	
    private void initialize()
    {
        m_txtDiskGroupName = new CommonTextField();
        m_txtDiskGroupName.setEditable(false);

        m_mediaServerList = new MediaServersCheckBoxList();

	// By default Add button should be enabled
        btnAdd = new CommonImageButton(BTe_Add);
        btnAdd.setAlignment(2);

	// Pressing Enter triggers OK, which reaches the presenter through fireActionPerformed.
	setDefaultButton(getButton("OK"));

        m_txtUsableSize = new CommonTextField();
        m_txtUsableSize.setEditable(false);

        m_txtRawSize = new CommonTextField();
        m_txtRawSize.setEditable(false);

        m_txtNumberOfVols = new CommonTextField();
        m_txtNumberOfVols.setEditable(false);

        m_txtComments = new JTextArea();
        m_txtComments.setColumns(20);
        m_txtComments.setRows(5);
        commentsScrollPane = new JScrollPane();
        commentsScrollPane.setViewportView(m_txtComments);

        // The presenter overwrites these initial values with the disk group's own marks before
        // packAndShow, because init calls setDiskGroupInfo first.
        m_spnLowWaterMark = new JVNumberSpinner(80, 0, 100, 1);
        m_spnLowWaterMark.setFieldWidth(FIELD_WIDTH);
        m_spnLowWaterMark.setAllowblank(false);

        m_spnHighWaterMark = new JVNumberSpinner(98, 0, 100, 1);
        m_spnHighWaterMark.setFieldWidth(FIELD_WIDTH);
        m_spnHighWaterMark.setAllowblank(false);
    }

	/**
	* Disable or busy state.
	* @param  boolean
	* @return None
	*/	
    public void setDialogBusy(boolean isBusy)
    {
        // The presenter sets this to true before sending an update and back to false from its
        // listener on either success or failure.
        if (isBusy)
        {
            blockInput(true);
        }
        else
        {
            allowInput();        
        }        
        setWaitCursor(isBusy);
    }
    
    /**
	* Initializes the Add button
	* @param  ActionListener
	* @return None
	*/	
    public void addAddButtonListener(ActionListener l)
    {
        btnAdd.addActionListener(l);
    }

    /**
	* Sets the MediaServers list in the checkboxlist
	* @param String array for displaying MediaServer names
	* @return None
	*/
    public void setMediaServersNameList(String []mediaServers)
    {
        // The presenter calls this once with the disk group's servers on load, and again with any
        // servers picked in the Add dialog.
        m_mediaServerList.addToTable(mediaServers);
    }

    /**
	* Get't the selected media serverList. Checks the state of all checkboxes
	* @param None
	* @return ArrayList
	*/	
    public ArrayList getSelectedMediaServers()
    {
        return m_mediaServerList.getSelectedServers();
    }

    /**
	* Get't ALL the media serverList.
	* @param None
	* @return ArrayList
	*/	
    public ArrayList getAllMediaServers()
    {
        return m_mediaServerList.getAllMediaServerRows();
    }

    /**
	* Sets the Disk Group name value
	* @param  String
	* @return None
	*/
    public void setDiskGroupName(String name)
    {
        m_txtDiskGroupName.setText(name);
    }

    /**
	* Retrieves the Disk Group name value
	* @param
	* @return String
	*/
    public String getDiskGroupName()
    {
        return m_txtDiskGroupName.getText();
    }
    
    /**
	* Sets the usablesize value
	* @param  String
	* @return None
	*/
    public void setUsableSizeValue(String size)
    {
        m_txtUsableSize.setText(size);
    }

     /**
	* Sets the rawsize value
	* @param  String
	* @return None
	*/
    public void setRawSizeValue(String size)
    {
        m_txtRawSize.setText(size);
    }

    /**
	* Sets the number of volumes value
	* @param  int
	* @return None
	*/
    public void setNumberOfVolsValue(int numVols)
    {
        // Shown as plain decimal text, for example 12 becomes "12".
        m_txtNumberOfVols.setText(new Integer(numVols).toString());
    }


     /**
	* Sets the comments value
	* @param  String
	* @return None
	*/
    public void setCommentsValue(String comments)
    {
        m_txtComments.setText(comments);
    }

    /**
	* Gets the comments value
	* @param None
	* @return String
	*/
    public String getCommentsVal()
    {
        return m_txtComments.getText();
    }

     /**
	* Sets the Low WaterMark value
	* @param int
	* @return None
	*/
    public void setLowWaterMarkValue(int lowWaterMark)
    {
        m_spnLowWaterMark.setValue(new Integer(lowWaterMark));
    }

    /**
	* Retrives the Low WaterMark value
	* @param None
	* @return int
	*/
    public int getLowWaterMarkVal()
    {
        // Assumes the spinner value is an Integer; any other type throws ClassCastException.
        return ((Integer)(m_spnLowWaterMark.getValue())).intValue();
    }

     /**
	* Sets the High WaterMark value
	* @param int
	* @return None
	*/
    public void setHighWaterMarkValue(int highWaterMark)
    {
        m_spnHighWaterMark.setValue(new Integer(highWaterMark));
    }

    /**
	* Retrives the High WaterMark value
	* @param None
	* @return int
	*/
    public int getHighWaterMarkVal()
    {
        return ((Integer)(m_spnHighWaterMark.getValue())).intValue();
    }

    /**
	* Enables/disables AddButton
	* @param args true to enable the button
	* @return None
	*/
    public void enableAddButton(boolean args)
    {
        btnAdd.setEnabled(args);
    }

	/**
	* Add components to the dialog
	* @param  None
	*/
	private void addComponents(){

		Container pane = getContentPane();
		pane.setLayout(new GridBagLayout());

		// gridY is not reset between panels. mainPanel uses rows 0 to 2 inside itself, then sits
		// in row 3 of the content pane, with the buttons in row 4. Empty rows take no space in
		// GridBagLayout.
		int gridY = 0;		// start from the top
		// diskGroupNamePanel
		JPanel mainPanel = new JPanel(new GridBagLayout());
		GUIHelper.addTo(mainPanel, createDiskGroupNamePanel(), 0, gridY++, 1, 1, 0,
            1.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.HORIZONTAL, insets, 0, 0);

		// Media servers List Panel
		GUIHelper.addTo(mainPanel, createMediaServersListPanel(), 0, gridY++, 1, 1, 1.0,
		1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 0, 0);

		// Properties panel
		GUIHelper.addTo(mainPanel, createDGAttribsPanel(), 0, gridY++, 1, 1, 1.0,
		1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 0, 0);


		// set this panel as the center component for the pane
		mainPanel.setBorder(BorderFactory.createTitledBorder(LB_Properties));				

		// This takes the full weight in both directions, so resizing the dialog grows the
		// properties area.
		GUIHelper.addTo(pane, mainPanel, 0, gridY++, 1, 1, 1.0, 1.0,
		GridBagConstraints.LAST_LINE_END, GridBagConstraints.BOTH, insets, 0, 0);

		// create button panel
		GUIHelper.addTo(pane, createButtonPanel(), 0, gridY++, 1, 1, 1.0, 1.0,
		GridBagConstraints.LAST_LINE_END, GridBagConstraints.HORIZONTAL, insets, 0, 0);

	}

	/**
	* Creates diskgroup name panel
	* @param  None
	 * @return JPanel
	*/
	private JPanel createDiskGroupNamePanel(){
		int gridy = 0;
		JPanel pane = new JPanel(new GridBagLayout());

	   GUIHelper.addTo(pane, m_lblDiskGroupName, 0, gridy, 1, 1, 0.0, 1.0, GridBagConstraints.NORTHWEST,
		 GridBagConstraints.NONE, insets, 0, 0);

	   GUIHelper.addTo(pane, m_txtDiskGroupName, 1, gridy, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
		GridBagConstraints.HORIZONTAL, insets, 0, 0);
		return pane;
	}


	/**
	* Creates media servers List panel
	* @param  None
	 * @return JPanel
	*/
	private JPanel createMediaServersListPanel(){
		int gridy = 0;
	    JPanel pane = new JPanel(new GridBagLayout());
        JPanel addRemovePanel = null;

        GUIHelper.addTo(pane, m_mediaServerList, 0, gridy, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
		GridBagConstraints.BOTH, insets, 0, 0);

      gridy++;
        // Right-aligned flow plus an EAST anchor keeps the Add button at the right edge below the
        // list.
        addRemovePanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        addRemovePanel.add(btnAdd);
       
        GUIHelper.addTo(pane, addRemovePanel, 0, gridy, 1, 1, 0.0, 1.0, GridBagConstraints.EAST,
		GridBagConstraints.HORIZONTAL, insets, 0, 0);

		// set this panel border
        pane.setBorder(BorderFactory.createTitledBorder(LB_Media_Servers));

        return pane;
	}

	/**
	* Creates Properties panel
	* @param  None
	 * @return JPanel
	*/
	private JPanel createDGAttribsPanel(){
		int gridy = 0;
	    JPanel pane = new JPanel(new GridBagLayout());

		GUIHelper.addTo(pane, m_lblUsableSize, 0, gridy, 1, 1, 0.0, 1.0, GridBagConstraints.NORTHWEST,
		 GridBagConstraints.NONE, insets, 0, 0);

	   // Value fields span columns 1 and 2, and the comments rows span all three columns 0 to 2,
	   // so all rows share the same right edge.
	   GUIHelper.addTo(pane, m_txtUsableSize, 1, gridy++, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
		GridBagConstraints.HORIZONTAL, insets, 0, 0);

		GUIHelper.addTo(pane, m_lblRawSize, 0, gridy, 1, 1, 0.0, 1.0, GridBagConstraints.NORTHWEST,
		 GridBagConstraints.NONE, insets, 0, 0);

	   GUIHelper.addTo(pane, m_txtRawSize, 1, gridy++, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
		GridBagConstraints.HORIZONTAL, insets, 0, 0);

		GUIHelper.addTo(pane, m_lblNumberOfVols, 0, gridy, 1, 1, 0.0, 1.0, GridBagConstraints.NORTHWEST,
		 GridBagConstraints.NONE, insets, 0, 0);

	   GUIHelper.addTo(pane, m_txtNumberOfVols, 1, gridy++, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
		GridBagConstraints.HORIZONTAL, insets, 0, 0);

		GUIHelper.addTo(pane, m_lblComments, 0, gridy++, 3, 1, 0.0, 1.0, GridBagConstraints.NORTHWEST,
		 GridBagConstraints.NONE, insets, 0, 0);

	   GUIHelper.addTo(pane, commentsScrollPane, 0, gridy++, 3, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
		GridBagConstraints.HORIZONTAL, insets, 0, 0);

		//WaterMark MAIN PANEL
		GUIHelper.addTo(pane, createWaterMarksPanel(), 0, gridy, 1, 1, 0.0, 1.0, GridBagConstraints.NORTHWEST,
			 GridBagConstraints.NONE, insets, 0, 0);

		return pane;
	}


	// WaterMarks Panel
    private JPanel createWaterMarksPanel()
	{
	    // Stored in the field so showHideObjects can toggle this panel after pack.
	    waterMarksPanel = new JPanel(new GridBagLayout());
		waterMarksPanel.setBorder(BorderFactory.createTitledBorder(LB_Disk_Volume_Settings));

		JVLabel lblHWM = new JVLabel(LB_HWMark);
		JVLabel lblLWM = new JVLabel(LB_LWMark);

		lblHWM.setLabelFor(m_spnHighWaterMark);
		lblLWM.setLabelFor(m_spnLowWaterMark);

		// first liner for Labels
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(LABEL_TOP_INSET, MARGIN_INSET, TOP_INSET, MARGIN_INSET);
		waterMarksPanel.add(lblHWM, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		// The left inset is doubled (20) to match the low watermark spinner below it.
		gridBagConstraints.insets = new Insets(LABEL_TOP_INSET, 2*MARGIN_INSET, TOP_INSET, MARGIN_INSET);
		waterMarksPanel.add(lblLWM, gridBagConstraints);

		// watermarks spinners
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(TOP_INSET, MARGIN_INSET, LABEL_TOP_INSET, 5);
		waterMarksPanel.add(m_spnHighWaterMark, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(TOP_INSET, 2*MARGIN_INSET, LABEL_TOP_INSET, 5);
		waterMarksPanel.add(m_spnLowWaterMark, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(TOP_INSET, TOP_INSET, TOP_INSET, TOP_INSET);
		waterMarksPanel.add(new JVLabel(LB_Percent_sign), gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(TOP_INSET, TOP_INSET, TOP_INSET, TOP_INSET);
		waterMarksPanel.add(new JVLabel(LB_Percent_sign), gridBagConstraints);

		return waterMarksPanel; 
	}

    /**
     * disposes the dialog
     * @param None
     * @return None
     */
    public void dispose()
    {
        // The name field is not editable, so the key passed here is always the name given by
        // setDiskGroupName. DISPOSE_ON_CLOSE also routes window closing through this method, so
        // the presenter is unregistered on every close.
        ChangeDGDialogManager.removeChangeDGPresenter(m_txtDiskGroupName.getText());    
        super.dispose();
    }

    /**
	* handler for OKButtom
	* @param  None
	* @return None
	*/
    protected void okButton_clicked()
    {
        // The dialog is not closed here. SaveUpdate in the presenter decides whether to dispose
        // it, keep it open or send an update.
        fireActionPerformed("OK");
    }

    /**
    * handler for the Help button
    * @param  None
    * @return None
    */
	public void helpButton_clicked(){

	    String helpTopicId =  "HSIDD_CHANGE_DISK_GROUP";
	    String helpSet = "Main";
	    Util.showHelpTopic(helpSet, helpTopicId,  Util.getWindow(this));
	}
	
	/**
	 * Requests focus for the Low Watermarks field
	 */
	public void requestFocusonLWM()
	{
	    // Used after a failed watermark check, when the low mark is not below the high mark.
	    m_spnLowWaterMark.requestFocus();
	}
	
	/**
	 * Sets the enabled-snapshot status.
	 */
	public void setSnapshotEnabled(boolean snapShotEnabled)
	{
	    // Must be called before packAndShow, because the flag is read only while showing.
	    isSnapShotEnabled = snapShotEnabled;
	}
	
	public boolean isSnapshotEnabled()
	{
	    return isSnapShotEnabled;
	}

}
