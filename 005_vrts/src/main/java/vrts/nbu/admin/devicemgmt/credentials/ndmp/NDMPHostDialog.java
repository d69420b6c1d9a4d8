/*
 * Swing modal dialog for adding or changing an NDMP host and choosing how its credentials are
 * supplied: one global credential, a user name and password for this host, or per-media-server
 * credentials edited in a lazily created AdvancedCredentialDialog. The constructor builds every
 * widget once; callers then call reset, optionally initialize with the host's existing entries,
 * and read results after OK. Radio-button actions, caret moves and key presses all feed
 * updateOKButton and shared state (selected credential type, caret positions, m_dataChanged).
 * getAddNDMPInfoList and getDeleteNDMPInfoList diff the advanced dialog's entries against
 * origList, the snapshot taken by initialize.
 */
package vrts.nbu.admin.devicemgmt.credentials.ndmp;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.table.DefaultTableModel;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.misc.dto.NDMPServerInfo;
import vrts.shared.NBUConstants;
import vrts.shared.utilities.SharedUtil;

/**
 * Dialog used for creating a new NDMP Host and configuring NDMP
 * host credentials.<br>
 *
 */
public class NDMPHostDialog extends CommonBaseDialog implements LocalizedConstants, ActionListener, CaretListener, 
		    NBUConstants, NBUHelpConstants {

    /**
     * Credential type - used to indicate that the NDMP host does not require
     * user credentials to be entered. 
     */
    public static final int GLOB_CRED = 1;

	/**
     * Credential type - used to indicate that user credentials to be entered
     * for a specific NDMP host.
     */    
    public static final int FILER_CRED = 2;

    /**
     * Credential type - used to indicate that user credentials to be entered
     * individually for each NDMP host for which the jobs are run on this
     * particular media host.
     */
    public static final int USER_CRED = 3;

	/**
	 * Inset sizes in pixels used throughout the GridBag layouts: Indent for normal gaps, S_Indent
	 * for the small gap between a label and its field.
	 */
	static final int  Indent = 10;
    static final int  S_Indent = 2;
    /**
     * Placeholder written into both password fields when an existing host-specific credential is
     * shown, so the stored password is never displayed; the first key typed clears it.
     */
    public static final String DEFAULT_PASSWORD = "*******";

	/**
	 * Media host names handed to addCredAction; they are re-sent each time the advanced dialog is
	 * opened, so a later setHostNames call takes effect then.
	 */
	String[] hostnames = null;
    /**
     * When null, reset hides the discovery host label and combo box.
     */
    String[] deviceDiscHostNames = null;

	String ndmpHostName = null;
	JLabel ndmpHostLabel = null;
    JPanel ndmpHostPanel = null;
    CommonLabel devDiscoveryHostsLabel = null;
    LightComboBox devDiscoveryHostsComboBox = null;

    CommonRadioButton globCredRadioButton = null;
    CommonRadioButton filerCredRadioButton = null;
    CommonRadioButton userCredRadioButton = null;
    /**
     * origCredType records the type loaded by initialize, selectedCredType the one currently
     * chosen; reset sets both back to GLOB_CRED.
     */
    private int origCredType = GLOB_CRED;
    private int selectedCredType = GLOB_CRED;

    CommonLabel usrLabel = null;
    String origUserId = null;
    CommonTextField usrField = null;
    CommonLabel pswdLabel = null;
    JPasswordField pswdField = null;
    CommonLabel confirmPswdLabel = null;
    JPasswordField confirmPswdField = null;
    CommonImageButton advConfButton = null;
    
    /**
     * Created on first use by actionPerformed; while null, the add and delete lists are null and
     * hasUserCredentials returns false.
     */
    AdvancedCredentialDialog advCredDialog = null;
    Color backgroundColor = Color.lightGray;
    CommonImageButton okButton = null;
    
    /**
     * Last caret position in each credential field, updated by caretUpdate; updateOKButton treats
     * a position above 0 as a sign that the field holds text.
     */
    int usrnameCaret = 0;
    int pswdCaret = 0;
    int confirmPswdCaret = 0;
    /**
     * Password captured by okButton_clicked when the host-specific option is confirmed; reset
     * clears it.
     */
    char[] pswd = null;

	String mediaServer = null;
	Frame parent = null;
    
    AddCredentialAction addCredAction = null;
    NDMPServerInfo[] ndmpHosts_ = null;
	/**
	 * Snapshot of the entries passed to initialize, used as the baseline by getAddNDMPInfoList and
	 * getDeleteNDMPInfoList.
	 */
	Vector origList = new Vector();
	/**
	 * Set by the first key typed in any of the three credential fields and reported through
	 * hasFilerCredChanged; reset clears it.
	 */
	private boolean m_dataChanged = false;

	/**
     * Constructor for the NDMPHostDialog
     * @param parent The parent window where the dialog is invoked from.
     * @param actionListener The listener that provides implementation for 
     * the actions launched from this dialog.
     * @param hostnames An array of strings denoting the media host names. 
     */
    public NDMPHostDialog(Frame parent, ActionListener actionListener,
			  				String[] hostnames)  {
		// All widgets are built here, so every widget field used by the other methods is non-null
		// once construction returns.
		super(parent, DG_NEW_NDMP_HOST, true, 
			  actionListener);
		this.hostnames = hostnames;
		this.parent = parent;
		constructMainPanel();
	}

	/**
     * Constructor for the NDMPHostDialog
     * @param parent The parent window where the dialog is invoked from.
     * @param actionListener The listener that provides implementation for 
     * the actions launched from this dialog.
     * @param hostnames An array of strings denoting the media host names. 
     */
    public NDMPHostDialog(Dialog parent, ActionListener actionListener,
			  				String[] hostnames)  {
		// Same as the Frame constructor except that the parent field is left null.
		super(parent, DG_NEW_NDMP_HOST, true, 
			  actionListener);
		this.hostnames = hostnames;
		constructMainPanel();
	}

	/**
	 * Must be called before the advanced button is pressed, because actionPerformed uses
	 * addCredAction without a null check.
	 */
	public void setAddCredentialAction(AddCredentialAction addCredAction) {
		this.addCredAction = addCredAction;
		addCredAction.setMediaHostNames(getHostNames());
	}
    
    /**
     * Sets the list of media host names to the <code>hostnames</code> property.
     * @param hostNames An array of strings denoting the media host names.
     */
    public void setHostNames(String[] hostNames) {
        hostnames = hostNames;
    }

    /**
     * Returns an array of string containing the media host names. 
     * @return An array of string containing the media host names.
     */
    public String[] getHostNames() {
        return hostnames;
    }
    
    /**
     * Sets the list of host names to the <code>deviceDiscHostNames</code> property. 
     * @param deviceDiscHostNames An array of strings denoting the host names on which
     * the device discovery can be performed.
     */
    public void setDeviceDiscHostNames(String[] deviceDiscHostNames) {
		this.deviceDiscHostNames = deviceDiscHostNames;
    }
    
    /**
     * Returns the string denoting the host name on which device discovery can be performed.
     * @return The string denoting the host name on which device discovery can be performed.
     */
    public String getDeviceDiscHostName() {
		// Returns null when nothing is selected; after reset loads a non-empty host list, the
		// model starts with its first name selected.
		return (String)devDiscoveryHostsComboBox.getSelectedItem();
    }

    private void constructMainPanel() {
            setLayout(new GridBagLayout());
            GUIHelper.addTo(this,
                        createMainPanel(), 0, 0, 10, 1,
                        new Insets(20, Indent, Indent, Indent), 1.0, 0.0);
        GUIHelper.addTo(this,
                        createButtonPanel(true, false), 0, 1, 10, 1,
                        new Insets(0, 0, 20, Indent), 1.0, 0.0);

        // The OK button comes from the panel built by createButtonPanel, so this lookup must
        // follow that call; updateOKButton later toggles it.
        okButton = getButton("OK");
    	setDefaultButton(okButton);
        pack();
    }

    private JPanel createMainPanel()
    {
        JPanel mainPanel = new JPanel();
        // Remembers the panel's default background colour.
        backgroundColor = mainPanel.getBackground();
        mainPanel.setLayout(new GridBagLayout());

        // Starts with an empty host name; setNDMPHostName fills it in.
        ndmpHostLabel = new JLabel(SharedUtil.format(FMT_NDMP_HOST, new String()));
		ndmpHostPanel = new JPanel(new GridBagLayout());
		ndmpHostPanel.setBorder(BorderFactory.createLineBorder(Color.gray));
		GUIHelper.addTo(ndmpHostPanel, ndmpHostLabel, 0, 0, 18, 1,
				new Insets(S_Indent, Indent, S_Indent, Indent),
				1.0D, 1.0D);

		devDiscoveryHostsLabel = new CommonLabel(LBc_Host_Perform_Device_Discovery);
		devDiscoveryHostsComboBox = new LightComboBox();

		GUIHelper.addTo(mainPanel, ndmpHostPanel, 0, 0, 18, 1,
				new Insets(0, 0, Indent, 0), 0, 0);
		GUIHelper.addTo(mainPanel, devDiscoveryHostsLabel, 0, 1, 18,
				GridBagConstraints.NONE, new Insets(0, 0,
						S_Indent, 0), 0, 0);
		GUIHelper.addTo(mainPanel, devDiscoveryHostsComboBox, 0, 2, 18,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, Indent, 100),
				0.0D, 0.0D);

		GUIHelper.addTo(mainPanel, createCredentialPanel(), 0, 3, 18,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 1,
				0);

        return mainPanel;
    }

    /**
     * Loads an existing host's entries, one per media server; the array must be non-empty, since
     * element 0 supplies the media server, original user id and host name. The credential shown is
     * picked by priority: the first FILER_CRED entry, else the first GLOB_CRED entry, else element
     * 0. For example, entries typed [USER, GLOB, FILER] select the host-specific option with the
     * third entry's user name.
     */
    public void initialize(NDMPServerInfo[] ndmpHosts)
    {
		// Queued on the event thread; when initialize itself runs there, this runs after
		// setNDMPHostName below, so the change-host title replaces the new-host one.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				setTitle(DG_CHANGE_NDMP_HOST + " - " + ndmpHosts[0].getNDMPServerName());
			} 
		});
		
        ndmpHosts_ = ndmpHosts;

		// Media server of the first entry; getNDMPInfo uses it for the host-specific credential.
		mediaServer = ndmpHosts[0].getMediaServerName();
		origUserId = ndmpHosts[0].getUserName();
		setNDMPHostName(ndmpHosts[0].getNDMPServerName());
		// Selected up front because setCredential selects no radio for USER_CRED, while for the
		// other two types it switches the selection.
		userCredRadioButton.setSelected(true);
		boolean credentialSet = false;
		
        for (int i = 0; i < ndmpHosts.length; i++) 
		{
	    	if (ndmpHosts[i].isCredTypeFiler())
	    	{
	    		setCredential(ndmpHosts[i]);
				credentialSet = true;
				break;
	    	}
		}
		
		if (!credentialSet)
		{
	        for (int i = 0; i < ndmpHosts.length; i++) 
			{
	    		if (ndmpHosts[i].isCredTypeGlobal())
	    		{
		    		setCredential(ndmpHosts[i]);
					credentialSet = true;
					break;
	    		}
			}
		}

		if (!credentialSet)
		{
			setCredential(ndmpHosts[0]);
		}
            
        // Rebuilt on every initialize, so the diff baseline always matches the host loaded last.
        origList.clear();
        for (int i = 0; i < ndmpHosts.length ; i++ )
			origList.add(ndmpHosts[i]);
		// An advanced dialog that already exists is re-seeded with the connection entries and
		// empty passwords, the same seeding actionPerformed does when it creates the dialog.
		if (advCredDialog != null) {
			for (int i = 0; i < ndmpHosts.length; i++) {
				if (ndmpHosts[i].isCredTypeConnection()) {
					advCredDialog.setCredentials(ndmpHosts[i].getMediaServerName(), ndmpHosts[i].getUserName(), new char[0]);
				}
			}
		}
            		
	}
		
	/**
	 * True only when the host-specific option is selected and a key was typed in one of its
	 * fields, meaning the placeholder password was replaced.
	 */
	public boolean hasFilerCredChanged()
	{
		if(getSelectedCredType() == FILER_CRED)
			return m_dataChanged;
		else
			return false;
	}
	
    /**
     * Mirrors one entry's type into the radio buttons, field enablement and both type fields; a
     * type value outside the three constants leaves everything unchanged.
     */
    private void setCredential(NDMPServerInfo host) {
		switch(host.getCredType())
		{
            case GLOB_CRED:
            	globCredRadioButton.setSelected(true);
				origCredType = GLOB_CRED;
				selectedCredType = GLOB_CRED;
				setSinglePanelEnabled(false);
				advConfButton.setEnabled(false);
				break;
            
            case FILER_CRED:
            	filerCredRadioButton.setSelected(true);
				origCredType = FILER_CRED;
				selectedCredType = FILER_CRED;
                setSinglePanelEnabled(true);
                usrField.setText(host.getUserName());
                // Both fields get the same placeholder, so the match check in okButton_clicked
                // passes if the user changes nothing.
                pswdField.setText(DEFAULT_PASSWORD);
                confirmPswdField.setText(DEFAULT_PASSWORD);
				advConfButton.setEnabled(false);
				break;

            case USER_CRED:
				origCredType = USER_CRED;
				selectedCredType = USER_CRED;
				advConfButton.setEnabled(true);
				break;
		}
    }


    /**
     * Builds the four sub-panels in order; the radio buttons they create must exist before the
     * ButtonGroup below makes them mutually exclusive.
     */
    private JPanel createCredentialPanel() 
    {
        JPanel credentialPanel = new JPanel();
        credentialPanel.setLayout(new GridBagLayout());
        EtchedBorder eBorder = new EtchedBorder(EtchedBorder.LOWERED );
        credentialPanel.setBorder(new TitledBorder(eBorder, LB_NDMP_Host_Credentials));

        GUIHelper.addTo(credentialPanel,
                        createGlobNDMPCredentialPanel(), 0, 0 , 18,
                        GridBagConstraints.NONE,
                        new Insets(Indent, 0, 0, 0), 0.0, 0.0);

        GUIHelper.addTo(credentialPanel,
                        createFilerCredentialPanel(), 0, 1, 18,
                        GridBagConstraints.NONE,
                        new Insets(Indent, 0, 0, 0), 0.0, 0.0);
        
        GUIHelper.addTo(credentialPanel,
                        createIndividualCredentialPanel(), 0, 2 , 18,
                        GridBagConstraints.NONE,
                        new Insets(Indent, 0, 0, 0), 0.0, 0.0);
        
        GUIHelper.addTo(credentialPanel,
                        createAdvancedConfig(), 0, 3 , 18, 
                        GridBagConstraints.BOTH, 
                        new Insets(Indent, Indent, S_Indent, Indent), 
                        1.0, 1.0);
        
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(globCredRadioButton);
        buttonGroup.add(filerCredRadioButton);
        buttonGroup.add(userCredRadioButton);
        
        // Matches the default global selection, which needs no user name or password.
        setSinglePanelEnabled(false);
                                        
        return credentialPanel;
    }
    
    private JPanel createGlobNDMPCredentialPanel() 
    {
		JPanel globCredPanel = new JPanel(new GridBagLayout());
		
		globCredRadioButton = new CommonRadioButton(LB_Global_NDMP_Credential);
		globCredRadioButton.addActionListener(this);
		globCredRadioButton.setSelected(true);

        GUIHelper.addTo(globCredPanel,
                        globCredRadioButton, 0, 0 , 18,
                        GridBagConstraints.NONE,
                        new Insets(Indent,Indent,0,0), 0.0, 0.0);

		return globCredPanel;
	}
    
    private JPanel createFilerCredentialPanel() 
    {
		JPanel singleCredPanel = new JPanel(new GridBagLayout());

		filerCredRadioButton = new CommonRadioButton(LB_Filer_Credential);
		filerCredRadioButton.addActionListener(this);

		usrLabel = new CommonLabel(LBc_User_Name);
		usrField = new CommonTextField();
		usrLabel.setLabelFor(usrField);

		pswdLabel = new CommonLabel(LBc_Password);
		pswdField = new JPasswordField();
		pswdLabel.setLabelFor(pswdField);
		
		confirmPswdLabel = new CommonLabel(LBc_Confirm_Password);
		confirmPswdField = new JPasswordField();
		confirmPswdLabel.setLabelFor(confirmPswdField);

		usrField.addCaretListener(this);
		pswdField.addCaretListener(this);
		confirmPswdField.addCaretListener(this);
		
		// One shared listener on all three fields, so typing in the user name also wipes the
		// placeholder passwords.
		MyKeyListener clearDefaultPasswordListener = new MyKeyListener();
		usrField.addKeyListener(clearDefaultPasswordListener);
		pswdField.addKeyListener(clearDefaultPasswordListener);
		confirmPswdField.addKeyListener(clearDefaultPasswordListener);

        GUIHelper.addTo(singleCredPanel,
                        filerCredRadioButton, 0, 0 , 18,
                        GridBagConstraints.NONE,
                        new Insets(0,Indent,0,0), 0.0, 0.0);

		GUIHelper.addTo(singleCredPanel,
				        usrLabel, 0, 2, 18,
						GridBagConstraints.NONE,
						new Insets(Indent,Indent*2,S_Indent, 0), 0.0, 0.0);
		GUIHelper.addTo(singleCredPanel,
				        usrField, 0, 3, 18,
						GridBagConstraints.BOTH,
						new Insets(0,Indent*2,Indent,Indent*8), 0.0, 0.0);

		GUIHelper.addTo(singleCredPanel,
				        pswdLabel, 0, 4, 18,
						GridBagConstraints.NONE,
						new Insets(0,Indent*2,S_Indent, 0), 0.0, 0.0);
		GUIHelper.addTo(singleCredPanel,
				        pswdField, 0, 5, 18,
						GridBagConstraints.BOTH,
						new Insets(0,Indent*2,Indent,Indent*8), 0.0, 0.0);

		GUIHelper.addTo(singleCredPanel,
				        confirmPswdLabel, 0, 6, 18,
						GridBagConstraints.NONE,
						new Insets(0,Indent*2,S_Indent, 0), 0.0, 0.0);
		GUIHelper.addTo(singleCredPanel,
				        confirmPswdField, 0, 7, 18,
						GridBagConstraints.BOTH,
						new Insets(0,Indent*2,Indent,Indent*8), 0.0, 0.0);

		return singleCredPanel;
	}

    private JPanel createIndividualCredentialPanel() 
    {
		JPanel individualCredPanel = new JPanel(new GridBagLayout());

		userCredRadioButton = new CommonRadioButton(LB_User_Credential);
		userCredRadioButton.addActionListener(this);

        MultilineLabel label = new MultilineLabel(LB_User_Credential_NOTE);
		
        GUIHelper.addTo(individualCredPanel,
                        userCredRadioButton, 0, 0 , 18,
                        GridBagConstraints.BOTH,
                        new Insets(0,Indent,0,0), 1.0, 0.0);

        GUIHelper.addTo(individualCredPanel,
                        label, 0, 1 , 18,
                        GridBagConstraints.BOTH,
                        new Insets(0,Indent*3,S_Indent,0), 1.0, 1.0);

		return individualCredPanel;
	}

    private JPanel createAdvancedConfig() 
    {
 		JPanel advancedPanel = new JPanel(new GridBagLayout());

        MultilineLabel label = new MultilineLabel(LB_NDMP_Advanced_Config_Note);

        advConfButton = new CommonImageButton(LBe_Advanced_Config);
	    advConfButton.setActionCommand("new");
  	    advConfButton.addActionListener(this);
      	// Enabled only while the per-media-server option is active, by setCredential or
      	// updateOKButton.
      	advConfButton.setEnabled(false);

		GUIHelper.addTo(advancedPanel, label,
						0, 0, 18, GridBagConstraints.BOTH,
						new Insets(0,0, Indent, Indent), 1.0, 1.0);

		GUIHelper.addTo(advancedPanel, advConfButton,
						0, 1, 18, GridBagConstraints.NONE,
						new Insets(0,0, Indent, 0), 1.0, 1.0);

		return advancedPanel;

    }
    
    /**
     * Returns the dialog to the new-host state for reuse; setDeviceDiscHostNames must be called
     * first for its list to appear, and pack resizes for the shown or hidden combo box.
     */
    public void reset()
    {
		ndmpHosts_ = null;
        origCredType = GLOB_CRED;
        selectedCredType = GLOB_CRED;        
        if (advCredDialog != null) {
	        // The advanced dialog is kept and reset rather than recreated.
	        advCredDialog.reset();
        }
        globCredRadioButton.setSelected(true);
        advConfButton.setEnabled(false);
        pswd = null;
        m_dataChanged = false;
        ndmpHostLabel.setText("");
        usrField.setText("");
        pswdField.setText("");
        confirmPswdField.setText("");
        setSinglePanelEnabled(false);

        if (deviceDiscHostNames == null) {
			devDiscoveryHostsComboBox.setVisible(false);
			devDiscoveryHostsLabel.setVisible(false);
        }
        else {
			devDiscoveryHostsComboBox.setVisible(true);
			devDiscoveryHostsLabel.setVisible(true);
			DefaultComboBoxModel model = new DefaultComboBoxModel(deviceDiscHostNames);
			devDiscoveryHostsComboBox.setModel(model);
        }
        pack();
    }
    
    /**
     * Builds the host-specific credential from the form; if no key was typed the password is still
     * DEFAULT_PASSWORD, which callers can detect with hasFilerCredChanged.
     */
    public NDMPServerInfo getNDMPInfo() 
    {
    	return new NDMPServerInfo(mediaServer, 
								ndmpHostName, 
								usrField.getText().trim(), 
								new String (pswdField.getPassword()));
    }
    
    public void setNDMPHostName(String ndmpHostname)
    {
    	// Sets the new-host title; initialize replaces it with the change-host title.
    	setTitle(DG_NEW_NDMP_HOST + " - " + ndmpHostname);
    	ndmpHostLabel.setText(SharedUtil.format(FMT_NDMP_HOST, ndmpHostname));
		ndmpHostName = ndmpHostname;
	}
	
	public String getNDMPHostName()
	{
		return ndmpHostName;
	}
	
	public String getOrigUserId()
	{
		return origUserId;
	}
	
	public int getOrigCredType()
	{
		return origCredType;
	}
	
	public int getSelectedCredType()
	{
		return selectedCredType;
	}

	/**
	 * Returns null until the advanced dialog has been opened. With compare false, every advanced
	 * entry is returned. With compare true, an entry is dropped only when some origList entry has
	 * the same media server and user name and the entry's password is empty, the mark of an
	 * unchanged seeded entry. Example with origList holding (m1, root): (m1, root, empty) is
	 * dropped, while (m1, root, secret) and (m2, root, empty) are returned.
	 */
	public Vector getAddNDMPInfoList(boolean compare) {
        if (advCredDialog != null) {
			NDMPServerInfo[] list = advCredDialog.getNDMPInfoList();
			Vector newList = new Vector();
			NDMPServerInfo orig = null;
			if (compare) {
				for (int i = 0; i < list.length ; i++ ) {
					boolean isNew = true;
					for (int j = 0; j < origList.size(); j++) {
						orig = (NDMPServerInfo)origList.elementAt(j);
						// The following if is the body of this one, so the password test runs only
						// on a name match.
						if ((list[i].getMediaServerName()).equals(orig.getMediaServerName()) &&
							(list[i].getUserName()).equals(orig.getUserName()))
						if (list[i].getPassword().length() == 0)
						{
							isNew = false;
							break;
						}
					}
					if (isNew) {
						newList.add(list[i]);
					}
				}
				return newList;
			}
			else {
				for (int i = 0; i < list.length ; i++ ) {
					newList.add(list[i]);
				}
				return newList;
			}
		}
		return null;
	}

	/**
	 * Returns null until the advanced dialog has been opened. Otherwise returns each
	 * connection-type origList entry that no longer appears in the advanced dialog with the same
	 * media server, the same user name and an empty password. Example: original (m1, root) now
	 * shown as (m1, root, secret) is returned here and also by getAddNDMPInfoList, so a changed
	 * password shows up as one deletion plus one addition.
	 */
	public Vector getDeleteNDMPInfoList() {
        if (advCredDialog != null) {
			NDMPServerInfo[] list = advCredDialog.getNDMPInfoList();
			Vector newList = new Vector();
			NDMPServerInfo orig = null;
			for (int i = 0; i < origList.size(); i++) {
				boolean hasDeleted = true;
				orig =(NDMPServerInfo) origList.elementAt(i);
				// Only per-media-server entries are candidates; global and host-specific entries
				// are never reported as deleted.
				if (orig.isCredTypeConnection()) {
					for (int j = 0; j < list.length ; j++ ) {
						if ((orig.getMediaServerName()).equals (list[j].getMediaServerName()) &&
							(orig.getUserName()).equals(list[j].getUserName()))
						if (list[j].getPassword().length() == 0)
						{
							hasDeleted = false;
	 						break;
						}
	  				}
					if (hasDeleted) {
						newList.add(orig);
					}
				}
			}
			return newList;
		}
		return null;
	}

	public boolean hasUserCredentials()
	{
		if (advCredDialog != null) 	{
			return advCredDialog.hasUserCredentials();
		}
		return false;
	}
	  
    /**
     * Routes each click by comparing the event source with the stored widgets.
     */
    public void actionPerformed (ActionEvent ae) 
    {
    	Object source = ae.getSource();
        if (source == advConfButton) {
            // Created on first use and then reused; seeded with the loaded connection entries
            // using empty passwords, which the add and delete diffs treat as unchanged.
            if (advCredDialog == null) {
	    		advCredDialog = new AdvancedCredentialDialog(this, addCredAction, getNDMPHostName());
				if (ndmpHosts_ != null) {
					for (int i = 0; i < ndmpHosts_.length; i++) {
						if (ndmpHosts_[i].isCredTypeConnection()) {
							advCredDialog.setCredentials(ndmpHosts_[i].getMediaServerName(), ndmpHosts_[i].getUserName(), new char[0]);
						}
					}
				}
		    }
			// Refreshed on every open so the action sees the current host name, host list and
			// dialog.
			addCredAction.setNDMPHostName(getNDMPHostName());
			addCredAction.setMediaHostNames(getHostNames());
			addCredAction.setAdvanceCredentialDialog(advCredDialog);
			advCredDialog.setVisible(true);
       	}
        else if (source == globCredRadioButton) {
            selectedCredType = GLOB_CRED;
            setSinglePanelEnabled(false);
    		updateOKButton();
    	}
    	else if (source == filerCredRadioButton) {
            selectedCredType = FILER_CRED;
            setSinglePanelEnabled(true);
    		updateOKButton();
    	}   
    	else if (source == userCredRadioButton) {
            selectedCredType = USER_CRED; 
            setSinglePanelEnabled(false);
            updateOKButton();
    	}
    }

    /**
     * Enables or disables the user name and password widgets together; the password fields copy
     * usrField's background so both field kinds look alike in either state.
     */
    private void setSinglePanelEnabled(boolean enabled) {
        usrLabel.setEnabled(enabled);
        usrField.setEnabled(enabled);
        
        pswdLabel.setEnabled(enabled);
        pswdField.setEnabled(enabled);
        pswdField.setBackground(usrField.getBackground());
        
        confirmPswdLabel.setEnabled(enabled);
        confirmPswdField.setEnabled(enabled);
        confirmPswdField.setBackground(usrField.getBackground());

    }
    
	/**
	 * Stores the caret position of whichever field moved, then re-evaluates the OK button.
	 */
	public void caretUpdate(CaretEvent ce) {
		Object source = ce.getSource();
		if (source == usrField) {
			usrnameCaret = ce.getDot();
		}
		if (source == pswdField) {
			pswdCaret = ce.getDot();
		}
		if (source == confirmPswdField) {
			confirmPswdCaret = ce.getDot();
		}
		updateOKButton();
	}
	
	/**
	 * Per-media-server option: OK needs the advanced dialog to exist and report user credentials.
	 * Host-specific option: OK needs all three caret positions above 0, so a typed user name and
	 * password with an empty confirmation leaves OK disabled. Global option: OK is always enabled.
	 */
	public void updateOKButton() {
	    if (userCredRadioButton.isSelected()) {
			advConfButton.setEnabled(true);
			if (advCredDialog == null) {
				okButton.setEnabled(false);				
			}
			else {
				if (advCredDialog.hasUserCredentials()) {
					okButton.setEnabled(true);
				}
				else {
					okButton.setEnabled(false);
				}
			}
	    }
	    else if (filerCredRadioButton.isSelected()) {
			advConfButton.setEnabled(false);
			if ((usrnameCaret > 0) && (pswdCaret > 0) && (confirmPswdCaret > 0)) {
			    okButton.setEnabled(true);
			}
			else {
			    okButton.setEnabled(false);
			}
	    }
	    else {
	    	okButton.setEnabled(true);
	    	advConfButton.setEnabled(false);
	    }
	}

	public void helpButton_clicked() {
		Util.showHelpTopic("Main", "HAIDD_ADD_NDMP_HOST", Util.getWindow(this));
    }
    
    /**
     * Only the host-specific option is checked: the two passwords must match in length and in
     * every character, otherwise an error is shown and the method returns without firing, leaving
     * the dialog open.
     */
    public void okButton_clicked() {
		if(filerCredRadioButton.isSelected()) {
			pswd=pswdField.getPassword();
			char[] pd=pswdField.getPassword();
			char[] cPd=confirmPswdField.getPassword();

			if(pd.length != cPd.length)  {
				displayNBUErrorMessage(this,DG_Media_and_Device_Management_CyviRa, 0, 
									new String[] {ERRORMSG_PASSWORDS_DIDNT_MATCH});
				return;
			}
			for(int i=0;i<pd.length;i++) {
				if(pd[i]!=cPd[i])  {
					displayNBUErrorMessage(this,DG_Media_and_Device_Management_CyviRa, 0, 
									new String[] {ERRORMSG_PASSWORDS_DIDNT_MATCH});
					return;
				}
			}
			pswd=pd;
		}
		fireOkButtonClicked();
		// Hides the dialog only when the title is exactly DG_NEW_NDMP_HOST; setNDMPHostName and
		// initialize both append a host name, so after either call this line does not hide it.
		if (getTitle().equals(DG_NEW_NDMP_HOST))
			setVisible(false);
    }
    

  	/**
  	 * Table model whose cells can never be edited.
  	 */
  	class MyTableModel extends DefaultTableModel
    {
        public MyTableModel(Object[] columnNames, int row)
        {
        	super(columnNames,row);
        }

        public boolean isCellEditable(int row, int col)
        {
            return false;			
    	}

        public void removeAllRows()
        {
        	// Removes from the last row down so each remaining row index stays valid.
        	for (int i = getRowCount(); i > 0;i--)
        	{
				removeRow(i - 1);
            }
        }
    }
    
    class MyKeyListener implements KeyListener
	{

		public void keyPressed(KeyEvent e) 
		{
		}

		public void keyReleased(KeyEvent e) 
		{
		}

		/**
		 * Only the first keystroke since reset acts: it marks the data changed and clears both
		 * password fields, so the placeholder is not kept alongside the typed characters.
		 */
		public void keyTyped(KeyEvent e) 
		{
			if (!m_dataChanged)
			{
				m_dataChanged = true;
				pswdField.setText("");
				confirmPswdField.setText("");
			}
		} 
	}
}
