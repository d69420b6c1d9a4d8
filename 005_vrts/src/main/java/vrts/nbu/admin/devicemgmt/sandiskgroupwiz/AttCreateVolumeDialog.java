/*
 * Lets the user list new cloud volume names for one storage server in a checkbox table, then
 * submits all of them in a single create request. Names come from a field limited in length and
 * characters, are checked against the table model and the existing-volume array, and are added as
 * rows. Checked rows can be removed. Every model or checkbox change goes through
 * processTableModelChange, which keeps Create and Remove in step with the table. Create disables
 * the dialog behind a busy animation and calls the disk group delegate. The inner
 * DiskVolumePropertyListener receives the outcome, re-enables the dialog, and either moves the
 * owning NBDGWizard on or shows the error.
 */
package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.text.Document;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.CheckBoxTableMap;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.common.NonModalDialog;
import vrts.nbu.admin.devicemgmt.CloudVolumesTableModel;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.OpenStorageFetchListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.shared.utilities.CharValidator;
import vrts.shared.utilities.SharedUtil;

public class AttCreateVolumeDialog extends NonModalDialog
        implements vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants
{
	
	private UIComponent animationPanel_ = null;
	
	private JVLabel     lblStoragePoolName;
	private JVLabel     lblCloudVolumeName;
	private JVLabel     lblCapacity;
	private JVLabel     lblMsg1, lblMsg2, lblMsg3, lblInfo, lblSpace;
	
	private CommonTextField txtVolumeName;
	private CommonTextField txtCapacity;
	
	private CommonImageButton addButton;
	private CommonImageButton removeButton;
	
	private CloudVolumesTableModel m_tableModel;
    private CheckBoxTableMap       m_checkBoxMap;
    private JVTable                m_table;
    private JVTablePane            m_tablePane;
    
    /**
     * Volumes the server already has; isExistingVolume compares typed names against it, and a null
     * array means no name is treated as taken.
     */
    private DiskVolumeInfo[]	existingVolumeList;
    private StorageServerInfo	storageServerInfo;
    private DiskVolumePropertyListener    propertiesListener;
    private IDiskGroupDelegate                    m_diskGroupDelegate;
    /**
     * Brought to the front whenever this dialog hides itself, after Cancel or after a successful
     * create.
     */
    private JDialog				parent_;
    
    /**
     * Allowed characters for volume names; space is not among them.
     */
    private static final String VALID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789`#$_-\',";
	
	public AttCreateVolumeDialog(ServerPortal serverPortal,
	        JDialog dialog, DiskVolumeInfo[] existingVolumeList, StorageServerInfo storageServerInfo)
	{
		super(serverPortal, dialog, LB_CreateCloudStorageVolume, true);

		m_diskGroupDelegate = serverPortal.getDiskGroupDelegate();
		propertiesListener = new DiskVolumePropertyListener();
		this.existingVolumeList = existingVolumeList;
		this.storageServerInfo  = storageServerInfo;
		parent_           = dialog;

		JPanel mainPanel   = createMainPanel();
		// The UIComponent wraps the whole content so showBusyAnimation can cover it while a
		// request is in progress.
		animationPanel_ = new UIComponent();
		animationPanel_.setContent(mainPanel);
        this.setContentPane(animationPanel_);
	 }
	
	/**
	 * Replaces the array used by isExistingVolume; Cancel and success only hide the dialog, so the
	 * same instance can be shown again with a fresh list.
	 */
	public void setExistingVolumeList(DiskVolumeInfo[] existingVolumeList) {
		this.existingVolumeList = existingVolumeList;
	}

	/**
	 * Prepares the dialog for a showing: sets the heading from the cloud provider name, packs to a
	 * fixed size and empties the table. The busy state entered here is cleared by finishInitialize
	 * at the end.
	 */
	public void initialize() {
		
		animationPanel_.showBusyAnimation();
		setEnabled(false);

		lblStoragePoolName.setText(LB_ConfigureCloudVolumesFor + storageServerInfo.getCloudProviderName());

		pack();
		setResizable(false); 

        // Starting from an empty list drops any rows left from an earlier showing.
        m_tableModel.setData(new ArrayList());
        resetCheckBoxMap();

		finishInitialize();
    }

    public void finishInitialize() {
	animationPanel_.hideBusyAnimation();
	setEnabled(true);
    }

	private JPanel createMainPanel() {
		
		JPanel mainPanel = new JPanel(new GridBagLayout());
		mainPanel.setBounds(0,0,400,400);
		lblStoragePoolName = new JVLabel(LB_DefaultConfigureCloudVolumesFor);

		// The table is built before okButton_ and removeButton exist, yet its listeners call
		// processTableModelChange, which uses both, so the model must not change until
		// createMainPanel has returned.
		initializeTable();

		GUIHelper.addTo( mainPanel, lblStoragePoolName,
				0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(10,10,0,0), 0.0, 0.0, 1, 1);

		JPanel innerPanel = new JPanel(new GridBagLayout());
		innerPanel.setBorder(BorderFactory.createLineBorder(Color.gray));
		
		lblInfo = new JVLabel("", new ImageIcon(SharedUtil.getImage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.URL_GF_infobubble)), javax.swing.SwingConstants.LEFT);
		lblSpace = new JVLabel("");
		lblMsg1 = new JVLabel(LB_CTS_Wizard_AttRule1);
		// Both rule messages use a plain variant of the label's default font.
		Font font = lblMsg1.getFont();
		lblMsg1.setFont(font.deriveFont(Font.PLAIN));
		
		lblMsg2 = new JVLabel(LB_CTS_Wizard_AttRule2);
		lblMsg2.setFont(font.deriveFont(Font.PLAIN));
		
		GUIHelper.addTo( innerPanel, lblInfo, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5,5,5,5), 0.0, 0.0, 1, 2 );
		
		GUIHelper.addTo( innerPanel, lblMsg2, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,0,0,5), 0.0, 0.0, 1, 1 );
		
		GUIHelper.addTo( innerPanel, lblMsg1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5,0,0,0), 0.0, 0.0, 1, 1 );
		innerPanel.revalidate();

		GUIHelper.addTo( mainPanel, innerPanel, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10,10,0,10), 0.0, 0.0, 1, 2 );
		
		//Panel to Add Volume Name & size
		JPanel addPanel = new JPanel(new GridBagLayout());
		lblCloudVolumeName = new JVLabel(LB_CTS_Wizard_CloudVolumeName);
		lblCapacity = new JVLabel(LB_CTS_Wizard_Capacity);

		GUIHelper.addTo( addPanel, lblCloudVolumeName, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0.0, 0.0, 1, 1 );
		GUIHelper.addTo( addPanel, lblCapacity, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0.0, 0.0, 1, 1 );

		txtVolumeName = new CommonTextField();
		lblCloudVolumeName.setLabelFor(txtVolumeName);
		
		txtVolumeName.setMaximumLength(50);
		txtVolumeName.addValidator( new CharValidator( VALID_CHARS, VALID_CHARS));
		// Add is enabled whenever the field holds any character, spaces included; whitespace-only
		// names are still refused by the Add handler because it trims. changedUpdate is empty
		// because attribute changes do not change the text length.
		txtVolumeName.getDocument().addDocumentListener( 
		    new DocumentListener() {
			public void insertUpdate( DocumentEvent e ) {
				updateLog( e );
			}
			public void removeUpdate( DocumentEvent e ) {
				updateLog( e );
			}
			public void changedUpdate( DocumentEvent e ) {
			}
				
			public void updateLog( DocumentEvent e ) {
				Document doc = e.getDocument();
				if ( doc.getLength() > 0 ) {
					addButton.setEnabled( true );
				} else {
					addButton.setEnabled( false );
				}
			}
		    });
		// Only the width is forced; the height keeps the field's own preferred value.
		Dimension prefSize = new Dimension(txtVolumeName.getPreferredSize());
		prefSize.width = 250;
		txtVolumeName.setPreferredSize(prefSize);
		GUIHelper.addTo( addPanel, txtVolumeName, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5,0,0,0), 0.0, 0.0, 1, 1 );
		
		txtCapacity = new CommonTextField();
		lblCapacity.setLabelFor(txtCapacity);
		
		// Capacity is fixed at the read-only placeholder ---, and that is the only value the Add
		// checks accept.
		txtCapacity.setText("---");
		txtCapacity.setEditable(false);
		prefSize = new Dimension(txtCapacity.getPreferredSize());
		prefSize.width = 75;
		txtCapacity.setPreferredSize(prefSize);
		GUIHelper.addTo( addPanel, txtCapacity, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5,10,0,0), 0.0, 0.0, 1, 1 );
		
		addButton = new CommonImageButton( Btn_Add );
		addButton.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) { 
				// Checks run in order and only the first failure is shown. Both a non-numeric
				// capacity and a numeric one other than --- are rejected, so a row can be added
				// only when capacity is exactly --- in any case. For example, name vol1 with
				// capacity --- reaches the uniqueness test, while capacity 10 shows
				// ERR_SelectCapacitySize.
				boolean isAllInformationEntered = true;
				if(txtVolumeName.getText().trim().length() == 0) {
					isAllInformationEntered = false;
					showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_ProvideCloudVolumename);
				} 
				else if (txtCapacity.getText().trim().length() == 0) {
					isAllInformationEntered = false;
					showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_ProvideCapacity);

				}
				else if(! txtCapacity.getText().trim().equalsIgnoreCase("---") && ! isNumeric(txtCapacity.getText().trim())){
					isAllInformationEntered = false;
					showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_ProvideNumericCapacity);

				}
				else if (! txtCapacity.getText().trim().equalsIgnoreCase("---") && isNumeric(txtCapacity.getText().trim())) {
					isAllInformationEntered = false;
					showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_SelectCapacitySize);

				}
				else if (!m_tableModel.isValidName(txtVolumeName.getText().trim()) || isExistingVolume(txtVolumeName.getText().trim())) {
					isAllInformationEntered = false;
					showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_ProvideUniqueVolumeName);
				}
				
				// After a successful add the form returns to its starting state, and Add is
				// disabled because the name field is now empty.
				if(isAllInformationEntered) {
					m_tableModel.addRow(txtVolumeName.getText().trim(), txtCapacity.getText().trim(), "");
					txtVolumeName.setText("");
					txtCapacity.setText("---");
					addButton.setEnabled(false);
				}
			}
		});
		addButton.setEnabled( false );
		GUIHelper.addTo( addPanel, addButton, 3, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,10,0,0), 0.0, 0.0, 1, 1 );
		GUIHelper.addTo( mainPanel, addPanel, 0, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10,10,0,10), 0.0, 0.0, 1, 2 );

		// Add Table
		GUIHelper.addTo( mainPanel, m_tablePane, 0, 6, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 1, 0, 1, 1);
		
		removeButton = new CommonImageButton( Btn_Remove );
		removeButton.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				// Row objects are gathered first, so the removal works on objects rather than on
				// indices that would shift as rows go.
				ArrayList removeRows = new ArrayList();
				for (int row = 0; row < m_checkBoxMap.getRowCount(); row++)
				{
					if (m_checkBoxMap.isSelected(row)){
						DiskVolumeInfo dvObj =
						(DiskVolumeInfo)m_tableModel.getRowObject(row);
						removeRows.add(dvObj);
					}
				}
				if (removeRows.size() > 0)
				{
					// Checks are cleared before the rows are removed, while every index still
					// refers to the row it was set on.
					resetCheckBoxMap();
					m_tableModel.removeRows(removeRows);
				}
			}
		});
		GUIHelper.addTo( mainPanel, removeButton, 0, 7, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10,10,0,0), 0.0, 0.0, 1, 1 );

		JSeparator separator = new JSeparator(JSeparator.HORIZONTAL);
		GUIHelper.addTo( mainPanel, separator, 0, 8, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets( 20, 10, 10, 10 ), 1.0, 0.0, 1, 1 );

		// No apply listener is passed, so only Create, Cancel and Help buttons are built.
		JPanel buttonPanel = createButtonPanel(new OkAction(), null, new CancelAction(), new HelpAction());
		
		GUIHelper.addTo( mainPanel, buttonPanel, 0, 9, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets( 0, 10, 10, 10 ), 0.0, 0.0, 1, 1 );
		// Create stays disabled until processTableModelChange sees at least one row.
		okButton_.setEnabled(false);
		
		return mainPanel;
	}

	/**
	 * Shows a message box owned by this dialog under the wizard title; used for both validation
	 * errors and server errors.
	 */
	private void showErrorMessage(String message) {
		AttentionDialog.showMessageDialog(this, 
				message, vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.DG_CloudStorageServer_wizard, 0);
	}
	
	/**
	 * Creates a button, and sets its field, only for each non-null listener; the OK slot is
	 * labelled Create. A GridLayout with zero columns puts the buttons in one row of equal widths
	 * with 10-pixel gaps, and the EAST slot right-aligns them.
	 */
	protected JPanel createButtonPanel( ActionListener ok, ActionListener apply, ActionListener cancel, ActionListener help )
	{
		Vector vec = new Vector();
		if( ok != null ) {
			okButton_ = new CommonImageButton( Btn_Create );
			okButton_.addActionListener( ok );
			vec.addElement( okButton_ );
		}
		if( apply != null ) {
			applyButton_ = new CommonImageButton( BT_Apply );
			applyButton_.addActionListener( apply );
			vec.addElement( applyButton_ );
		}
		if( cancel != null ) {
			cancelButton_ = new CommonImageButton( BT_Cancel );
			cancelButton_.addActionListener( cancel );
			vec.addElement( cancelButton_ );
		}
		if( help != null ) {
			helpButton_ = new CommonImageButton( BT_Help );
			helpButton_.addActionListener( help );
			vec.addElement( helpButton_ );
		}
		int i;
		int nButtons = vec.size();
		JPanel innerPanel = new JPanel();
		innerPanel.setLayout( new GridLayout( 1, 0, 10, 0 ) );
		for( i = 0; i < nButtons; i++) {
			innerPanel.add( (CommonImageButton)vec.elementAt(i) );
		}

		JPanel outerPanel = new JPanel( new BorderLayout() );
		outerPanel.add( innerPanel, BorderLayout.EAST );
		return outerPanel;
	}

    /**
     * Submits every row in the table, not only checked ones, after stamping each row with this
     * storage server's name and type. The dialog stays disabled and busy until
     * DiskVolumePropertyListener is called back.
     */
    private class OkAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {

        	animationPanel_.showBusyAnimation();
        	setEnabled(false);

        	int rowCount = m_tableModel.getRowCount();
        	DiskVolumeInfo[] diskVolumeInfoList = new DiskVolumeInfo[rowCount];
        	for(int i = 0; i < rowCount; i++) {
        		diskVolumeInfoList[i] = (DiskVolumeInfo)m_tableModel.getRowObject(i);
        		diskVolumeInfoList[i].setStorageServerName(storageServerInfo.getName());
        		diskVolumeInfoList[i].setStorageServerType(storageServerInfo.getStsType());
        	}
        	m_diskGroupDelegate.createDiskVolume(diskVolumeInfoList, "", propertiesListener);

        }
    }
    /**
     * Hides rather than disposes the dialog, so it can be shown again, and brings the parent
     * dialog to the front.
     */
    private class CancelAction implements ActionListener {
        public void actionPerformed( ActionEvent e ) {
        	AttCreateVolumeDialog.this.setVisible(false);
        	parent_.toFront();
        }
    }
    
    /**
     * Opens this dialog's topic in the Cloud help set, anchored to the dialog's owner window.
     */
    private class HelpAction implements ActionListener {
    	public void actionPerformed( ActionEvent e ) {
    		String helpSet = "Cloud";
    		String helpTag = "HZHIDD_ATT_CREATE_VOLUME";
    		Window window = AttCreateVolumeDialog.this.getOwner();
    		Util.showHelpTopic(helpSet, helpTag, window);
    	}
    }

    /**
     * Unchecks every row; used before a removal and after the model is emptied.
     */
    private void resetCheckBoxMap()
    {
	for (int row = 0; row < m_tableModel.getRowCount(); row++)
	{
	    m_checkBoxMap.setSelected(false, row);
	}
    }

    /**
     * The model is wrapped in a CheckBoxTableMap, and the table shows the map rather than the
     * model, with column 0 edited as a checkbox. Both the model and the map notify
     * processTableModelChange, so adding or removing rows and ticking boxes all refresh the
     * buttons.
     */
    private void initializeTable()
    {
        m_tableModel = new CloudVolumesTableModel();
        m_tableModel.addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                processTableModelChange();
            }
        });

        m_checkBoxMap = new CheckBoxTableMap(m_tableModel);
        m_checkBoxMap.addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                processTableModelChange();
            }
        });

        m_tablePane = new JVTablePane(m_checkBoxMap);
        m_table = m_tablePane.getTable();
        m_table.setMultipleSelectionAllowed(false);
        m_table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        Dimension dim = new Dimension(400, 150);
        m_tablePane.setPreferredSize(dim);
        m_tablePane.setMaximumSize(dim);

        CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit();
        cbToolkit.install(m_table, 0);
    }

    /**
     * Recomputes both button states from scratch: Create needs at least one row, Remove needs at
     * least one checked row. For example, two rows with none checked leave Create on and Remove
     * off.
     */
    void processTableModelChange()
    {
	    int rowCount = m_tableModel.getRowCount();
	    if(rowCount > 0) {
		okButton_.setEnabled(true);
	    }
	    else {
		okButton_.setEnabled(false);
	    }
	    boolean enableRemove = false;
	    for (int i = 0; i < rowCount; i++)
	    {
		if (m_checkBoxMap.isSelected(i))
		{
		    enableRemove = true;
		    break;
		}
	    }
	    if(enableRemove) {
		removeButton.setEnabled(true);
	    }
	    else {
		removeButton.setEnabled(false);
	    }
    }

    /**
     * Returns the row objects of checked rows in table order, or an empty array when none are
     * checked.
     */
    private DiskVolumeInfo[] getSelectedVolumes()
    {
    	DiskVolumeInfo[] diskVolumes = null;
    	ArrayList list = new ArrayList();
    	for (int i = 0; i < m_checkBoxMap.getRowCount(); i++) {
    		if (m_checkBoxMap.isSelected(i)){
    			list.add(m_tableModel.getRowObject(i));
    		}
    	}
    	diskVolumes = new DiskVolumeInfo[list.size()];
    	list.toArray(diskVolumes);
    	return diskVolumes;
    }
    
    /**
     * Every character must satisfy Character.isDigit, which also accepts non-ASCII digits; an
     * empty string has no characters and so returns true.
     */
    public boolean isNumeric(String s)
    {
        char []c = s.toCharArray();
        for(int i=0, j=c.length;i<j;i++)
        {
            if(!Character.isDigit(c[i]))
            {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Exact, case-sensitive match on volume name.
     */
    public boolean isExistingVolume(String volumeName) {
    	if(existingVolumeList != null) {
	    	for(int i = 0; i < existingVolumeList.length; i++) {
	    		if(((DiskVolumeInfo)existingVolumeList[i]).getName().equals(volumeName))
	    			return true;
	    	}
    	}
    	return false;
    }
    
    //inner listener classes
    class DiskVolumePropertyListener implements OpenStorageFetchListener
    {
	/**
	 * Left empty; this dialog acts only on volume results and errors.
	 */
	public void openStorageServerListFetched(StorageServerInfo[] storageServes) {
	}

	/**
	 * Success path: ends the busy state and switches the owning wizard's panel, then hides this
	 * dialog and brings parent_ forward. getParent() must return an NBDGWizard, or the cast throws
	 * ClassCastException.
	 */
	public void openStorageServerVolumesFetched(DiskVolumeInfo[] diskVolumes) {
		animationPanel_.hideBusyAnimation();
		setEnabled(true);
	    ((NBDGWizard)AttCreateVolumeDialog.this.getParent()).showWizardPanel(7, null);
	    AttCreateVolumeDialog.this.setVisible(false);
	    parent_.toFront();
	}

	/**
	 * Failure path: re-enables the dialog and shows the server's message, and leaves the table
	 * untouched so Create can be tried again.
	 */
	public void portalException(PortalExceptionEvent e){
		animationPanel_.hideBusyAnimation();
		setEnabled(true);
		showErrorMessage(e.getPortalException().getMessage());
	}
    }
}
