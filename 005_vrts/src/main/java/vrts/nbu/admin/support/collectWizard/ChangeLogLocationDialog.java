/*
 * Modal dialog that lets the user replace the log location for one host and re-query that
 * location's free space before accepting it. The constructor builds the whole UI, filling the
 * fields from the given HostLogSize and enabling the check button only while the typed path passes
 * both validators. The check button runs the free-space query through the parent CalculateDialog's
 * delegate. OK writes the new location and free space back into the shared HostLogSize, flags the
 * summary as changed and hands the record to the parent dialog.
 */
package vrts.nbu.admin.support.collectWizard;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.swing.BusyWorker;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.support.dto.CollectLogSummaryInfo;
import vrts.nbu.admin.icache.support.dto.HostFreeSpace;
import vrts.nbu.admin.icache.support.dto.HostFreeSpaceList;
import vrts.nbu.admin.icache.support.dto.HostLogLocation;
import vrts.nbu.admin.icache.support.dto.HostLogSize;
import vrts.nbu.admin.support.common.DirPathValidator;
import vrts.nbu.admin.support.common.EmptyStringValidator;
import vrts.shared.utilities.InputTextValidator;

public class ChangeLogLocationDialog extends CommonBaseDialog implements LocalizedConstants
{			
	CommonLabel host;
	
	CommonLabel requiredSpace;
	
	CommonLabel logLocation;
	
	CommonLabel freeSpace;
	
	CommonTextField tfHost;
	
	CommonTextField tfRequiredSpace;
	
	CommonTextField tfLogLocation;
	
	CommonTextField tfFreeSpace;
	
	private final HostLogSize hostLogSize; 
	
	private final CollectLogSummaryInfo collectLogSummaryInfo;
	
	// Buttons
	private CommonImageButton btnCheckFreeSpace;
	
	//Dialog
	CalculateDialog calculateDialog;
	
	//Worker(Helper Class) to perform long lasting operations
	CheckFreeSpaceWorker m_LoadWorker = null;
	
	//TextField validators
	InputTextValidator emptyStringValidator;
	DirPathValidator dirPathValidator;
	
	
	/**
	 * The parent CalculateDialog is used three ways: as the dialog owner, for the free-space
	 * query, and for receiving the updated record on OK.
	 */
	public ChangeLogLocationDialog(CalculateDialog calcDialog, CollectLogSummaryInfo summaryInfo, HostLogSize info)
	{
		super(calcDialog, DG_Change_Log_Location, true, null);
		calculateDialog = calcDialog;
		hostLogSize = info;
		collectLogSummaryInfo = summaryInfo;
		// createGUI must run after the fields above are set, because building the components reads
		// hostLogSize to fill the text fields.
		createGUI();
	}
	

	private void initComponents()
	{
		host = new CommonLabel(LBc_Host);
		
		requiredSpace = new CommonLabel(LBc_RequiredSpace);
		
		logLocation = new CommonLabel(LBc_Alternate_Log_Location);
		
		freeSpace = new CommonLabel(LBc_FreeSpaceOn_Log_Location);
		
		tfHost = new CommonTextField(30);
		tfHost.setEditable(false);
		
		tfRequiredSpace = new CommonTextField(20);
		tfRequiredSpace.setEditable(false);
		
		tfLogLocation = new CommonTextField(30);
		// Each edit to the location resets the free-space field and re-evaluates the check button;
		// see TextChangeListener.
		tfLogLocation.addTextListener(new TextChangeListener());
		
		emptyStringValidator = new EmptyStringValidator();
		// Both validators are attached to the field and are also called directly by
		// isValidLogLocation, so the button state and the OK check use the same rules.
		tfLogLocation.addValidator(emptyStringValidator);
		
		dirPathValidator = new DirPathValidator();
		tfLogLocation.addValidator(dirPathValidator);
		
		tfFreeSpace = new CommonTextField(20);
		tfFreeSpace.setEditable(false);

		btnCheckFreeSpace = new CommonImageButton( BT_Check_Free_Space );
		btnCheckFreeSpace.addActionListener(new ActionListener()
		{
			public void actionPerformed (ActionEvent e)
			{
				// The worker is created on first click and reused; startWork is called directly,
				// so checkFreeSpace runs on the calling thread, the event thread of this click.
				if(m_LoadWorker == null) {
					m_LoadWorker = new CheckFreeSpaceWorker();
				}
				m_LoadWorker.startWork(this);
			}
		});
		
		populateComponents();
		// Runs after the fields are filled so the button starts enabled only if the pre-filled
		// location already validates.
		setButtonState();
	}

	private void populateComponents()
	{
		// With a null record the fields stay blank, but getOldLogLocation and okButton_clicked
		// still read hostLogSize later.
		if(hostLogSize != null) {
			tfHost.setText(hostLogSize.getHostName());
			tfRequiredSpace.setText(hostLogSize.getRequiredSpace());
			tfLogLocation.setText(getOldLogLocation());
			tfFreeSpace.setText(hostLogSize.getFreeSpace());
		}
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
		int preferredHeight = 300;

		setSize( getInsets().left+getInsets().right+preferredWidth, 
				getInsets().top+getInsets().bottom+preferredHeight );
		// pack sizes the window from the preferred sizes of the panels built above.
		pack();
	}

	/**
	 * Creates the panel with the OK and Cancel buttons.
	 */
	protected JPanel createButtonPanel()
	{
		// Only OK and Cancel are shown; "none" leaves the other three button slots unused.
		return super.createButtonPanel( 
				"OK",  // NOT LOCALIZED 
				"CANCEL",  // NOT LOCALIZED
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

		GUIHelper.addTo( panel, host, 0, 0, 
				GridBagConstraints.NORTHWEST, 
				GridBagConstraints.HORIZONTAL, 
				new Insets(8, 8, 8, 8),
				0, 0 , 
				1, 1);

		GUIHelper.addTo( panel, tfHost, 1, 0, 
				GridBagConstraints.NORTHWEST, 
				GridBagConstraints.HORIZONTAL, 
				new Insets(8, 8, 8, 8),
				1, 0,
				2, 1 );

		GUIHelper.addTo( panel, requiredSpace, 0, 1, 
				GridBagConstraints.NORTHWEST, 
				GridBagConstraints.HORIZONTAL, 
				new Insets(8, 8, 8, 8),
				0, 0,
				1, 1);

		GUIHelper.addTo( panel, tfRequiredSpace, 1, 1, 
				GridBagConstraints.NORTHWEST, 
				GridBagConstraints.HORIZONTAL, 
				new Insets(8, 8, 8, 8),
				1, 0,
				2, 1);

		GUIHelper.addTo( panel, logLocation, 0, 2, 
				GridBagConstraints.NORTHWEST, 
				GridBagConstraints.HORIZONTAL, 
				new Insets(8, 8, 8, 8),
				0, 0,
				1, 1);

		GUIHelper.addTo( panel, tfLogLocation, 1, 2, 
				GridBagConstraints.NORTHWEST, 
				GridBagConstraints.HORIZONTAL, 
				new Insets(8, 8, 8, 8),
				1, 0,
				2, 1);

		GUIHelper.addTo( panel, freeSpace, 0, 3, 
				GridBagConstraints.NORTHWEST, 
				GridBagConstraints.HORIZONTAL, 
				new Insets(8, 8, 8, 8),
				0, 0,
				1, 1);

		GUIHelper.addTo( panel, tfFreeSpace, 1, 3, 
				GridBagConstraints.NORTHWEST, 
				GridBagConstraints.HORIZONTAL, 
				new Insets(8, 8, 8, 8),
				1, 0,
				1, 1);

		GUIHelper.addTo( panel, btnCheckFreeSpace, 2, 3,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, 
				new Insets(8, 8, 8, 8), 
				0, 0,
				1, 1);

		return panel;
	}

	private String getNewLogLocation() {
		return tfLogLocation.getText().trim();
	}
	
	/**
	 * Both checks run on the trimmed text, so leading or trailing spaces never make a path
	 * invalid.
	 */
	private boolean isValidLogLocation()
	{
		String logLocation = getNewLogLocation();
		if(emptyStringValidator.isValid(logLocation) && dirPathValidator.isValid(logLocation)) {
			return true;
		}
		return false;
	}
	
	private String getOldLogLocation() {
		return hostLogSize.getLogLocation().trim();
	}
	
	/**
	 * Compares trimmed strings, so "/var/logs " against a stored "/var/logs" counts as unchanged.
	 */
	public boolean isLogLocationChanged() {
		return !(getNewLogLocation().equals(getOldLogLocation()));
	}
	
	
	public HostLogSize getHostLogSize() {
		return hostLogSize;
	}
	
	
	/**
	 * Builds a fresh request object from the trimmed new location and the read-only host field.
	 */
	public HostLogLocation getHostLogLocation() {
		HostLogLocation hostLogLocation = new HostLogLocation();
		hostLogLocation.setLogLocation(getNewLogLocation());
		hostLogLocation.setHost(tfHost.getText());
		return hostLogLocation;
	}
	
	/**
	 * The delegate takes an array, so the single host is wrapped in a one-element array.
	 */
	private HostLogLocation[] getHostLogLocationList() {
		HostLogLocation[] hostLogLocationList = new HostLogLocation[1];
		hostLogLocationList[0] = getHostLogLocation();
		return hostLogLocationList;
	}

	/**
	 * This is called when the OK button is clicked.  
	 */
	protected void  okButton_clicked()
	{
		// An invalid location shows an error and keeps the dialog open.
		if(!isValidLogLocation()) {
			AttentionDialog.showMessageDialog(this, ERROR_Enter_Valid_Location, ERROR_DG_Invalid_Location, 0);
			tfLogLocation.requestFocus();
		}
		// The dialog closes only when the location is both valid and different from the stored
		// one; OK with an unchanged valid location leaves it open. The free space saved is
		// whatever the field shows, which is the LB_Unknown text if no check ran after the last
		// edit.
		if(isLogLocationChanged() && isValidLogLocation()) {
			hostLogSize.setLogLocation(getNewLogLocation());
			hostLogSize.setFreeSpace(getFreeSpace());
			collectLogSummaryInfo.setLogLocationChanged(true);
			calculateDialog.updateHostLogLocation(getHostLogSize());
			setVisible(false);
		}
	}
	
	private String getFreeSpace() {
		return tfFreeSpace.getText().trim();
	}
	

	private void checkFreeSpace() 
	{
			String recordId = collectLogSummaryInfo.getId();
			// Without a record id there is nothing to query, so the method returns without
			// changing the cursor or the field.
			if(recordId == null || recordId.trim().equals("")) {
				return;
			}
			
			try {
				// show busy cursor
				setWaitCursor( true );
				
				//Calculate free space for the given host
				HostFreeSpaceList hostFreeSpaceList = calculateDialog.getSupportValetDelegate().recalculateLogSizeForGivenHosts(recordId, getHostLogLocationList());
				// Only the first returned entry is used, matching the single host sent; a null or
				// empty reply leaves the free-space field unchanged.
				if(hostFreeSpaceList != null) {
					HostFreeSpace[] arr = hostFreeSpaceList.getHostFreeSpaceArr();
					if((arr != null) && (arr.length > 0)) {
						// Update free space on the text box
						updateFreeSpaceText(arr[0].getFreeSpace());
					}
				} 
				
				// restore normal cursor
				setWaitCursor(false);
				
			} catch (PortalException e) {
				// The portal error message is shown over the parent dialog, and focus goes back to
				// the location field so the user can correct the path.
				AttentionDialog.showMessageDialog(calculateDialog, 
						e.getMessage(),
						ERROR_Calculate_Disk_Space, 
						0);
				tfLogLocation.requestFocus();
				setWaitCursor(false);
			}
	}
		
	private void updateFreeSpaceText(String newFreeSpace)
	{
		tfFreeSpace.setText(newFreeSpace);
	}
	
	private void setButtonState()
	{
		if(isValidLogLocation()) {
			btnCheckFreeSpace.setEnabled(true);
		} else { 
			btnCheckFreeSpace.setEnabled(false);
		}
	}
	
	/**
	 * Listens only to the location field; any change marks the old free-space figure as stale.
	 */
	class TextChangeListener implements TextListener 
	{
		public void textValueChanged(TextEvent event) 
		{
			if(event.getSource() == tfLogLocation) {
				//Reset free space text
				tfFreeSpace.setText(LocalizedConstants.LB_Unknown);
				setButtonState();
			}
		}
	}
	
	/* 
	 * Worker to perform longer lasting operations
	 */
	class CheckFreeSpaceWorker implements BusyWorker {
		
		//perform the free space check
		public Object startWork(Object sender) 
		{
			checkFreeSpace();
			return null;
		}
		
		/* 
		 * @see vrts.common.swing.BusyWorker#workFinished(java.lang.Object)
		 */
		public void workFinished(Object returnValue) {
		}
		/*
		 * @see vrts.common.swing.BusyWorker#workInterrupted()
		 */
		public void workInterrupted() {
		}
		
	}

}
