/*
 * Builds and checks a Swing credential form whose layout depends on the parent panel's auth
 * version string. The form is plain user name and password, or that plus a tenant type and value
 * for V2, or user, user-domain, project and project-domain choices, each an ID/name radio pair
 * with a text field, for V3. createCredentialPanel stores the column widths and labels, then
 * createPanels picks a builder through getAuthType; the V2 and V3 builders reuse prepareV1Controls
 * for the user and password fields. Key, focus and radio listeners run isNextEnabled after each
 * edit and pass the result to the parent's setEnabled. getCredentialPanelValues and
 * validateCredentialPanel read the same fields back, again branching on the auth type.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.border.Border;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.shared.utilities.SharedUtil;

/**
 * Holds the widgets for every layout, but only the ones built for the current auth type are
 * non-null, so each reader of a V2 or V3 field must be reached only through a matching getAuthType
 * branch.
 */
public class SwiftCredentialPanel implements ICredentialPanel{
    private CommonTextField txtUserName;
	private JRadioButton rdoUserTypeId;
	private JRadioButton rdoUserTypeName;
	private ButtonGroup btnGroupUserType;
	private ButtonGroup btnGroupDomainType;
	private ButtonGroup btnGroupProjectType;
	private ButtonGroup btnGroupProjectDomainType;

	private JPasswordField txtPassword;
    private JVLabel lblUserName;
    private JVLabel lblPassword;
    
    /**
     * Set only when the panel passed to createCredentialPanel is a SwiftAuthenticationPanel;
     * getAuthType, prepareV1Controls and every listener read it, so the builders depend on it
     * being set.
     */
    private SwiftAuthenticationPanel parent;
	/**
	 * Text shown for the user field label, used again in the validation messages and as the first
	 * entry of the summary list.
	 */
	private String accessKeyLabel;
	private String accessTokenLabel;

	private LightComboBox lstTenantType;
	private CommonTextField txtTenantTypeValue;
	private DefaultArrayComboBoxModel tenantTypeModel;
	private JRadioButton rdoDomainTypeId;
	private JRadioButton rdoDomainTypeName;
	private CommonTextField txtDomainValue;
	private JRadioButton rdoProjectTypeId;
	private JRadioButton rdoProjectTypeName;
	private CommonTextField txtProjectValue;
	private JRadioButton rdoProjectDomainTypeId;
	private JRadioButton rdoProjectDomainTypeName;
	private CommonTextField txtProjectDomainValue;
	private JPanel projectDetailPanel;
	/**
	 * Fixed preferred height given to credentialPanel at the end of createV3Panel; the width there
	 * comes from the two column widths instead.
	 */
	private final int MAX_PANEL_HEIGHT = 282;

	private JPanel credentialPanel;

	private JPanel userDetailPanel;
	
	/**
	 * Sub-panels kept as fields so radioButtonActionListener can show or hide the domain rows
	 * after the layout is built.
	 */
	JPanel userTypePanel;
	JPanel userDomainPanel;
	JPanel projectTypePanel;
	JPanel projectDomainPanel;
	
	/**
	 * Copied in createCredentialPanel before any builder runs; every builder sizes its fields from
	 * these two widths.
	 */
	private int firstColumnWidth;
	private int secondColumnWidth;

   
    /**
     * Enum to list the auth types supported by Openstack
     */
    private enum authType{
    	UNKNOWN,         //used when the auth version is not recognized
    	NONE,
    	IDENTITY_V2,
    	IDENTITY_V3
    }

	@Override
	public Component createCredentialPanel(int firstColumnWidth, int secondColumnWidth, JPanel parent, String accessKeyLabel,
			String accessTokenLabel) {
		// The widths must be stored before createPanels, because prepareV1Controls and the V2 and
		// V3 builders read them while sizing fields.
		this.firstColumnWidth = firstColumnWidth;
		this.secondColumnWidth = secondColumnWidth;
		
		// A null or empty label falls back to the localized default, so later code that appends
		// ":" or formats messages always has a label to use.
		if(accessKeyLabel!=null && accessKeyLabel.length()>0)
			this.accessKeyLabel = accessKeyLabel;
		else
			this.accessKeyLabel = vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_AccessID_Summary;
		
		if(accessTokenLabel!=null && accessTokenLabel.length() >0)
			this.accessTokenLabel = accessTokenLabel;
		else
			this.accessTokenLabel = vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_SecureAccessToken;
		
		// Any other panel type leaves parent unchanged, and createPanels below reads parent
		// through getAuthType.
		if(parent instanceof SwiftAuthenticationPanel)
			this.parent =(SwiftAuthenticationPanel)parent;
		
		// A new GridBagLayout panel is made on each call, and every builder adds its rows to this
		// field.
		credentialPanel = new JPanel(new GridBagLayout());
        createPanels(); 
        return credentialPanel;
	}

	/**
	 * Builds the V3 layout: a user box (ID/name radios, user field, password, then a domain row)
	 * above a project box (ID/name radios, project field, then a project-domain row), followed by
	 * a note and disclaimer line.
	 */
	public void createV3Panel() {
		// Must run first: the user radios, txtUserName and lblPassword it creates are read below
		// to derive row heights.
		prepareV1Controls(true);

		rdoDomainTypeId = new JRadioButton(LocalizedConstants.LS_Swift_Domain_Id);
		// The action command is the button's own text; areV3DetailsValid compares against that
		// text, and getCredentialPanelValues looks it up in CloudConstants.uiXMLKeyMap.
		rdoDomainTypeId.setActionCommand(rdoDomainTypeId.getText());
		rdoDomainTypeName = new JRadioButton(LocalizedConstants.LS_Swift_Domain_Name);
		rdoDomainTypeName.setActionCommand(rdoDomainTypeName.getText());
		btnGroupDomainType = new ButtonGroup();
		btnGroupDomainType.add(rdoDomainTypeId);
		btnGroupDomainType.add(rdoDomainTypeName);
		// Each button gets its own listener instance; all of them share the one actionPerformed
		// that also re-checks the Next state.
		rdoDomainTypeId.addActionListener(new radioButtonActionListener());
		rdoDomainTypeName.addActionListener(new radioButtonActionListener());
		rdoDomainTypeId.setMnemonic(KeyEvent.VK_D);
		rdoDomainTypeName.setMnemonic(KeyEvent.VK_E);

		txtDomainValue = new CommonTextField();
		txtDomainValue.addKeyListener(new TextFieldKeyListener());
		txtDomainValue.addFocusListener(new TextFieldFocusListener());
		txtDomainValue.setText("");

		rdoProjectTypeName = new JRadioButton(LocalizedConstants.LS_Swift_Project_Name);
		rdoProjectTypeName.setActionCommand(rdoProjectTypeName.getText());
		rdoProjectTypeId = new JRadioButton(LocalizedConstants.LS_Swift_Project_Id);
		rdoProjectTypeId.setActionCommand(rdoProjectTypeId.getText());
		btnGroupProjectType = new ButtonGroup();
		btnGroupProjectType.add(rdoProjectTypeId);
		btnGroupProjectType.add(rdoProjectTypeName);
		rdoProjectTypeId.addActionListener(new radioButtonActionListener());
		rdoProjectTypeName.addActionListener(new radioButtonActionListener());
		rdoProjectTypeId.setMnemonic(KeyEvent.VK_J);
		rdoProjectTypeName.setMnemonic(KeyEvent.VK_A);

		txtProjectValue = new CommonTextField();
		txtProjectValue.addKeyListener(new TextFieldKeyListener());
		txtProjectValue.addFocusListener(new TextFieldFocusListener());
		txtProjectValue.setText("");

		// Unlike the other pairs, the project-domain radios get no action listener, so choosing
		// one does not re-check the Next state by itself.
		rdoProjectDomainTypeId = new JRadioButton(LocalizedConstants.LS_Swift_Project_Domain_Id);
		rdoProjectDomainTypeId.setActionCommand(rdoProjectDomainTypeId.getText());
		rdoProjectDomainTypeName = new JRadioButton(LocalizedConstants.LS_Swift_Project_Domain_Name);
		rdoProjectDomainTypeName.setActionCommand(rdoProjectDomainTypeName.getText());
		rdoProjectDomainTypeId.setMnemonic(KeyEvent.VK_O);
		rdoProjectDomainTypeName.setMnemonic(KeyEvent.VK_I);
		btnGroupProjectDomainType = new ButtonGroup();
		btnGroupProjectDomainType.add(rdoProjectDomainTypeId);
		btnGroupProjectDomainType.add(rdoProjectDomainTypeName);
		txtProjectDomainValue = new CommonTextField();
		txtProjectDomainValue.addKeyListener(new TextFieldKeyListener());
		txtProjectDomainValue.addFocusListener(new TextFieldFocusListener());
		txtProjectDomainValue.setText("");

		// The row is split into two equal radio columns and a text column that takes the rest. For
		// example, widths 150 and 300 give a total of 450, so the third column is 450 - 140*2 - 45
		// = 125 pixels.
		int totalWidth = this.firstColumnWidth + this.secondColumnWidth;
		
		//The column widths are hard coded.
		int nFirstandSecondColumnWidth = 140;
		int nTotalInsets = 45;
		int nThirdColumnWidth = totalWidth - (nFirstandSecondColumnWidth * 2) - nTotalInsets;

		// Heights are taken from each widget's own preferred size so that only the widths are
		// forced to the shared columns.
		Dimension dFirstandSecondColumn = new Dimension(nFirstandSecondColumnWidth, rdoUserTypeId.getPreferredSize().height);
		Dimension dThirdColumn = new Dimension(nThirdColumnWidth, txtUserName.getPreferredSize().height);
		Dimension dLabel = new Dimension(nFirstandSecondColumnWidth, lblPassword.getPreferredSize().height);

		rdoUserTypeId.setPreferredSize(dFirstandSecondColumn);
		rdoUserTypeName.setPreferredSize(dFirstandSecondColumn);
		txtUserName.setPreferredSize(dThirdColumn);
		lblPassword.setPreferredSize(dLabel);
		txtPassword.setPreferredSize(dThirdColumn);

		rdoDomainTypeId.setPreferredSize(dFirstandSecondColumn);
		rdoDomainTypeName.setPreferredSize(dFirstandSecondColumn);
		txtDomainValue.setPreferredSize(dThirdColumn);

		rdoProjectTypeId.setPreferredSize(dFirstandSecondColumn);
		rdoProjectTypeName.setPreferredSize(dFirstandSecondColumn);
		txtProjectValue.setPreferredSize(dThirdColumn);

		rdoProjectDomainTypeId.setPreferredSize(dFirstandSecondColumn);
		rdoProjectDomainTypeName.setPreferredSize(dFirstandSecondColumn);
		txtProjectDomainValue.setPreferredSize(dThirdColumn);

		JLabel lblNote = new JLabel(LocalizedConstants.LB_CTS_Note);
		MultilineLabel lblDisclaimer = new MultilineLabel(LocalizedConstants.LS_Swift_Disclaimer_Text);
        lblDisclaimer.setLineWrap(true);
        Font font = lblDisclaimer.getFont();
        lblDisclaimer.setFont(font.deriveFont(Font.PLAIN));

		userDetailPanel = new JPanel(new GridBagLayout());
		projectDetailPanel = new JPanel(new GridBagLayout());
		userTypePanel = new JPanel(new GridBagLayout());
		userDomainPanel = new JPanel(new GridBagLayout());
		Border border = BorderFactory.createEtchedBorder();
		
		userDetailPanel.setBorder(BorderFactory.createTitledBorder(border, LocalizedConstants.LS_Swift_User_Details_Title));
		// Sets the preferred size to what the panel reports now, with only its titled border and
		// before its rows are added; that value then stays fixed as rows are added.
		Dimension prefSize = new Dimension(userDetailPanel.getPreferredSize());
		userDetailPanel.setPreferredSize(prefSize);
		
		GUIHelper.addTo(userTypePanel, rdoUserTypeId, 0, 0, GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL , new Insets(5, 5, 5, 5), 1.0, 0.0, 1, 1);
		GUIHelper.addTo(userTypePanel, rdoUserTypeName, 1, 0, GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL , new Insets(5, 5, 5, 5), 1.0, 0.0, 1, 1);
		GUIHelper.addTo(userTypePanel, txtUserName, 2, 0, GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL , new Insets(5, 5, 5, 10), 1.0, 0.0, 1, 1);
		// The left border shifts the password label so it lines up under the user-name radio
		// column, next to the password field in column 2.
		lblPassword.setBorder(BorderFactory.createEmptyBorder(0, 22, 0, 0));
		GUIHelper.addTo(userTypePanel, lblPassword, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,new Insets(5, 5, 5, 5), 1.0, 0.0, 1, 1);
		GUIHelper.addTo(userTypePanel, txtPassword, 2, 1, GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL , new Insets(5, 5, 5, 10), 1.0, 0.0, 1, 1);

		// The user-domain row sits in its own sub-panel, so hiding userDomainPanel removes the
		// whole row at once.
		GUIHelper.addTo(userDetailPanel, userTypePanel, 0, 0, GridBagConstraints.NORTH,GridBagConstraints.BOTH , new Insets(0, 0, 3, 0), 1.0, 0.0, 1, 1);
		GUIHelper.addTo(userDomainPanel, rdoDomainTypeId, 0, 0, GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL , new Insets(5, 5, 5, 5), 1.0, 0.0, 1, 1);
		GUIHelper.addTo(userDomainPanel, rdoDomainTypeName, 1, 0, GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL , new Insets(5, 5, 5, 5), 1.0, 0.0, 1, 1);
		GUIHelper.addTo(userDomainPanel, txtDomainValue, 2, 0, GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL , new Insets(5, 5, 5, 10), 1.0, 0.0, 1, 1);
		GUIHelper.addTo(userDetailPanel, userDomainPanel, 0, 1, GridBagConstraints.NORTH,GridBagConstraints.BOTH , new Insets(0, 0, 0, 0), 1.0, 0.0, 1, 1);

		// Adds a stretching empty panel below both rows so the rows stay at the top of the box.
		addFillerPanel(userDetailPanel);
		userDetailPanel.revalidate();
		// A vertical weight of 1.3 against 1.0 for the project box gives the user box a larger
		// share of any extra height.
		GUIHelper.addTo(credentialPanel, userDetailPanel, 0, 0, GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(0, 0, 0, 0), 1.0,1.3, 1, 1);
		
		projectDetailPanel.setBorder(BorderFactory.createTitledBorder(border, LocalizedConstants.LS_Swift_Project_Details_Title));
		prefSize = new Dimension(projectDetailPanel.getPreferredSize());
		// Only the width is forced here; the height stays at what the panel reported before its
		// rows were added.
		prefSize.width = this.firstColumnWidth + this.secondColumnWidth;
		projectDetailPanel.setPreferredSize(prefSize);
		
		projectTypePanel = new JPanel(new GridBagLayout());
		projectDomainPanel = new JPanel(new GridBagLayout());
		
		GUIHelper.addTo(projectTypePanel, rdoProjectTypeId,
				0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL , new Insets(5, 5, 5, 5), 1.0, 0.0,
				1, 1);
		GUIHelper.addTo(projectTypePanel, rdoProjectTypeName,
				1, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL , new Insets(5, 5, 5, 5), 1.0, 0.0,
				1, 1);
		GUIHelper.addTo(projectTypePanel, txtProjectValue,
				2, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL , new Insets(5, 5, 5, 10), 1.0, 0.0,
				1, 1);
		
		GUIHelper.addTo(projectDetailPanel, projectTypePanel,
				0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 1.0, 0.0,
				1, 1);

		GUIHelper.addTo(projectDomainPanel, rdoProjectDomainTypeId,
				0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL , new Insets(5, 5, 5, 5), 1.0, 0.0,
				1, 1);
		GUIHelper.addTo(projectDomainPanel, rdoProjectDomainTypeName,
				1, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 1.0, 0.0,
				1, 1);
		GUIHelper.addTo(projectDomainPanel, txtProjectDomainValue,
				2, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL , new Insets(5, 5, 5, 10), 1.0, 0.0,
				1, 1);

		GUIHelper.addTo(projectDetailPanel, projectDomainPanel,
				0, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 1.0, 0.0,
				1, 1);
		addFillerPanel(projectDetailPanel);
		projectDetailPanel.revalidate();
		// Placed in the second grid row, under the user box, with a 3-pixel top gap.
		GUIHelper.addTo(credentialPanel, projectDetailPanel, 0, 1, GridBagConstraints.SOUTH, GridBagConstraints.BOTH,new Insets(3, 0, 0, 0),
				1.0, 1.0, 1, 1);
		
		JPanel jDisclaimerPanel =new JPanel(new GridBagLayout());
		// The note label does not stretch (weight 0), so the disclaimer in column 1 takes all of
		// the spare width and wraps within it.
		GUIHelper.addTo(jDisclaimerPanel, lblNote,
				0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(5, 0, 0,  0),0.0, 0.0,
				1, 0);
		GUIHelper.addTo(jDisclaimerPanel, lblDisclaimer,
				1, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0,  0),1.0, 0.0,
				1, 0);
		jDisclaimerPanel.revalidate();
		GUIHelper.addTo(credentialPanel, jDisclaimerPanel, 0, 2, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 
				1.0, 0.0, 1, 0);		
		
		//The preferred height of the panel is capped at MAX_PANEL_HEIGHT.
		prefSize = new Dimension(credentialPanel.getPreferredSize());
		prefSize.width = this.firstColumnWidth + this.secondColumnWidth;
		// The height is fixed here but applied only after the clicks below, so the panel's
		// preferred height stays at this value whichever domain rows are shown.
		prefSize.height = MAX_PANEL_HEIGHT;
		
		//Clicking the default radio buttons triggers their listeners, which show or hide the domain panels.
		rdoProjectDomainTypeId.doClick();
		rdoProjectTypeId.doClick();
		rdoDomainTypeId.doClick();
		rdoUserTypeId.doClick();
		credentialPanel.setPreferredSize(prefSize);

	}
	
    /**
     * Sub-panel for the Identity V2 tenant type
     */
    public void createV2Panel() {
        tenantTypeModel = new DefaultArrayComboBoxModel();
        // The combo items come from CloudConstants.TENANT_TYPE, and index 0 is preselected, so
        // getCredentialPanelValues always has a selected item to read.
        tenantTypeModel.changeModel(CloudConstants.TENANT_TYPE);
        lstTenantType   = new LightComboBox(tenantTypeModel);
        lstTenantType.setSelectedIndex( 0);
        lstTenantType.setBackground( Color.WHITE );

        txtTenantTypeValue = new CommonTextField();
        Dimension prefSize = new Dimension(txtTenantTypeValue.getPreferredSize());
        // The value field starts at the first column's width, while its horizontal fill and weight
        // 1.0 let it grow into the rest of the row.
        prefSize.width = this.firstColumnWidth;
        txtTenantTypeValue.setPreferredSize(prefSize);
        txtTenantTypeValue.addKeyListener(new TextFieldKeyListener());
		txtTenantTypeValue.addFocusListener(new TextFieldFocusListener());
		txtTenantTypeValue.setText("");
	    GUIHelper.addTo(credentialPanel, lstTenantType, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
	    		new Insets(0, 0, 5, 0), 0.0, 0.0, 1, 1);
	    GUIHelper.addTo(credentialPanel, txtTenantTypeValue, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
	    		new Insets(0, 5, 5, 0), 1.0, 0.0, 1, 1);
	    // createV1Panel adds its rows at gridy 1 and 2, below the tenant row at gridy 0.
	    createV1Panel();
    }
	
	
	
	/**
	 * Creates the user-name and password widgets shared by all layouts; with bV3 false it makes
	 * plain labels for V1 and V2, with bV3 true it makes the user ID/name radio pair and a
	 * password label for V3.
	 */
	public void prepareV1Controls(boolean bV3){
		Dimension prefSize = new Dimension();
		if(false == bV3){
			lblUserName = new JVLabel(accessKeyLabel + ":");
			lblUserName.setToolTipText(accessKeyLabel);
			prefSize = lblUserName.getPreferredSize();
			// Label width is set to the first column. The same Dimension object is given to
			// lblPassword, so both labels keep the same preferred size.
			prefSize.width = this.firstColumnWidth;
			lblUserName.setPreferredSize(prefSize);
			lblPassword = new JVLabel(accessTokenLabel);
			lblPassword.setToolTipText(accessTokenLabel);
			lblPassword.setPreferredSize(prefSize);
		}
		else{
			lblPassword = new JVLabel(LocalizedConstants.LS_Swift_Password);

			rdoUserTypeId = new JRadioButton(LocalizedConstants.LS_Swift_User_Id);
			rdoUserTypeId.setActionCommand(rdoUserTypeId.getText());
			rdoUserTypeName = new JRadioButton(LocalizedConstants.LS_Swift_User_Name);
			rdoUserTypeName.setActionCommand(rdoUserTypeName.getText());
			btnGroupUserType = new ButtonGroup();
			btnGroupUserType.add(rdoUserTypeId);
			btnGroupUserType.add(rdoUserTypeName);
			rdoUserTypeId.addActionListener(new radioButtonActionListener());
			rdoUserTypeName.addActionListener(new radioButtonActionListener());
			rdoUserTypeId.setMnemonic(KeyEvent.VK_U);
			rdoUserTypeName.setMnemonic(KeyEvent.VK_M);
		}

		txtUserName = new CommonTextField();
		// Input is limited to 128 characters through CommonTextField's own length limit.
		txtUserName.setMaximumLength(128);
		prefSize = new Dimension(txtUserName.getPreferredSize());
		prefSize.width = this.secondColumnWidth;
		txtUserName.setPreferredSize(prefSize);

		txtPassword = new JPasswordField();
		// The password field reuses the user field's Dimension, so both share the second column's
		// width.
		txtPassword.setPreferredSize(prefSize);
		// In V3 there is no user-name label; the radio pair takes its place.
		if(false == bV3)
			lblUserName.setLabelFor(txtUserName);
		lblPassword.setLabelFor(txtPassword);
		
		// One listener instance serves the user field, the password field and the parent's
		// storage-server editor, so changing the server name also re-checks the Next state. This
		// line needs parent to be set.
		KeyListener tmp = new TextFieldKeyListener();			
		txtUserName.addKeyListener(tmp);
		txtPassword.addKeyListener(tmp);
		parent.getStorageServerName().getEditor().getEditorComponent().addKeyListener(tmp);
		
	    FocusListener focuslistener = new TextFieldFocusListener();
	    txtUserName.addFocusListener(focuslistener);
	    txtPassword.addFocusListener(focuslistener);
	    parent.getStorageServerName().getEditor().getEditorComponent().addFocusListener(focuslistener);		
	}
	
	/**
	 * Builds the plain layout: user label and field in row 1, password label and field in row 2,
	 * with row 0 left for V2's tenant row.
	 */
	public void createV1Panel(){
	    prepareV1Controls(false);

	    GUIHelper.addTo(credentialPanel, lblUserName, 0, 1, 
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
				new Insets(0, 5, 5, 0), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(credentialPanel, txtUserName, 1, 1, 
				GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, 
				new Insets(0, 5, 5, 0), 1.0, 0.0, 1, 1);
		GUIHelper.addTo(credentialPanel, lblPassword, 0, 2, 
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
				new Insets(0, 5, 5, 0), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(credentialPanel, txtPassword, 1, 2, 
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
				new Insets(0, 5, 10, 0), 1.0, 0.0, 1, 1);	    
	}
	
	/**
	 * Adds an empty panel at grid row 4 with vertical weight 1.0. It takes the spare height below
	 * the rows in use (rows 0 to 2 at most), which keeps them at the top.
	 */
	public void addFillerPanel(JPanel panel){
		JPanel panelFiller = new JPanel();
		GUIHelper.addTo(panel, panelFiller, 0, 4, 
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
				new Insets(0, 5, 5, 25), 0.0, 1.0, 1, 1);
	}
	
	
	/**
	 * Create sub-panels for the current authentication version
	 */
	public void createPanels()    {
		// NONE and V2 get a filler; V3 places its own fillers inside its boxes; UNKNOWN builds the
		// V1 rows without one, and isNextEnabled always returns false for it.
		switch ( getAuthType() ){

			case NONE:
				createV1Panel();
				addFillerPanel(credentialPanel);
				break;

			case IDENTITY_V2:
				createV2Panel();
				addFillerPanel(credentialPanel);
				break;

			case IDENTITY_V3:
				createV3Panel();
				break;

			case UNKNOWN:
			default:
				createV1Panel();
				break;
		}
		
	}
	
	/**
	 * Get the selected cloud provider authentication type
	 * @return the enum type representing the auth version of the parent panel
	 */
	public authType getAuthType()      {
		// Matching ignores case: null, "" or "identity_none" give NONE, "Identity_V3" gives
		// IDENTITY_V3, and any other text, such as "IDENTITY_V4", gives UNKNOWN.
		if (null == parent.getAuthVersion() || 0 == parent.getAuthVersion().length() || true == parent.getAuthVersion().equalsIgnoreCase("IDENTITY_NONE") )
			return authType.NONE;
		else if (true == parent.getAuthVersion().equalsIgnoreCase("IDENTITY_V2"))
			return authType.IDENTITY_V2;
		else if (true == parent.getAuthVersion().equalsIgnoreCase("IDENTITY_V3"))
			return authType.IDENTITY_V3;
		else return authType.UNKNOWN;
	}
	

	/**
	 * Only valid after createV3Panel has built txtProjectValue.
	 */
	public void setProject(String project)
	{
		txtProjectValue.setText(project);
	}
	
	
	@Override
	public String validateCredentialPanel() {
        // An empty string means the fields passed; otherwise the first failure found is formatted
        // with the matching label.
        String message = "";
        if (txtUserName.getText().trim().length() == 0 ) {
            message = SharedUtil.format(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LS_Swift_ERR_Select_Username, accessKeyLabel);
        }
        else if (   ( new String( txtPassword.getPassword() ) ).trim().length() == 0 ) {
            message = SharedUtil.format(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LS_Swift_ERR_Select_Password , 
            		accessTokenLabel);
        }
        return message;		
	}

	@Override
	public Properties getCredentialPanelValues() {
		
		// USER_NAME and PASSWORD are stored for every auth type; the switch then adds the fields
		// for the current version.
		Properties credentialPanelValues = new Properties();
		credentialPanelValues.put("USER_NAME", txtUserName.getText());
		credentialPanelValues.put("PASSWORD", new String(txtPassword.getPassword()));
        // extra fields for the selected auth versions
        switch ( getAuthType() ){

            case NONE:       // nothing extra
                break;

            case IDENTITY_V2:
                // The tenant type is the combo's selected item as text, stored next to the raw
                // text of the value field.
                credentialPanelValues.put( "Tenant Type",  new String( lstTenantType.getSelectedItem().toString()));
                credentialPanelValues.put( "Tenant Value", new String( txtTenantTypeValue.getText()));
                break;

            case IDENTITY_V3:
            	   // The selected button's action command, which is its label text, is mapped
            	   // through uiXMLKeyMap; the domain entries depend on whether that key equals
            	   // "name".
            	   credentialPanelValues.put( "User Type",  new String( CloudConstants.uiXMLKeyMap.get(btnGroupUserType.getSelection().getActionCommand())));
                   credentialPanelValues.put( "User Value", new String( txtUserName.getText()));
                   // Choosing by name needs a domain, so its type and value are stored. Choosing
                   // by ID stores the text "NONE" for both, so these keys are always present in
                   // V3.
                   if(credentialPanelValues.getProperty("User Type").toString().compareTo("name") == 0)
                   {
                	   credentialPanelValues.put( "User Domain Type",  new String( CloudConstants.uiXMLKeyMap.get(btnGroupDomainType.getSelection().getActionCommand())));
                       credentialPanelValues.put( "User Domain Value", new String( txtDomainValue.getText()));
                   }
                   else
                   {
                	   credentialPanelValues.put( "User Domain Type",  new String("NONE"));
                       credentialPanelValues.put( "User Domain Value", new String("NONE"));
                   }
                      	   
            	   credentialPanelValues.put( "Project Type",  new String( CloudConstants.uiXMLKeyMap.get(btnGroupProjectType.getSelection().getActionCommand())));
                   credentialPanelValues.put( "Project Value", new String( txtProjectValue.getText()));
                   // Same rule as the user domain: the project domain is stored only for the name
                   // choice, and "NONE" is stored otherwise.
                   if(credentialPanelValues.get("Project Type").toString().compareTo("name") == 0)
                   {
                	   credentialPanelValues.put( "Project Domain Type",  new String( CloudConstants.uiXMLKeyMap.get(btnGroupProjectDomainType.getSelection().getActionCommand())));
                       credentialPanelValues.put( "Project Domain Value", new String( txtProjectDomainValue.getText()));
                   }
                   else
                   {
                	   credentialPanelValues.put( "Project Domain Type",  new String("NONE"));
                       credentialPanelValues.put( "Project Domain Value",  new String("NONE"));
                   }
                      
                   break;

            case UNKNOWN:
            default:
                break;

        }
		return credentialPanelValues;
	}

	@Override
	public ArrayList<String> getCredentialSummaryList() {
		ArrayList<String> credentialSummaryList = new ArrayList<String>();
		// Returns a label entry, the access-key label followed by a colon and two tabs, and then
		// the typed user name as a second entry.
		credentialSummaryList.add( accessKeyLabel + ":\t\t" );
        credentialSummaryList.add(txtUserName.getText());
		return credentialSummaryList;
	}
	
	@Override
	public boolean IsStoragePoolNameFetched()
	{
		return true;
	}
    
    /**
     * Both key callbacks re-check; keyReleased also runs after the keystroke has been handled, so
     * the check there reads the field's updated text.
     */
    private class TextFieldKeyListener extends KeyAdapter {
        @Override
        public void keyTyped(KeyEvent ke) {
            // Pushes the current result of isNextEnabled to the parent, then asks the wizard to
            // refresh its default button.
            parent.setEnabled(8102, isNextEnabled());
            parent.getSSWizard().setDefaultButton();
        }
        @Override
        public void keyReleased(KeyEvent e)
        {
        	parent.setEnabled(8102, isNextEnabled());
            parent.getSSWizard().setDefaultButton();
        }
    }
    
    /**
     * Re-checks when focus leaves a field, which also covers edits that did not come from key
     * events.
     */
    private class TextFieldFocusListener extends FocusAdapter {	
		@Override
		public void focusLost(FocusEvent e) {
			parent.setEnabled(8102, isNextEnabled());
			parent.getSSWizard().setDefaultButton();
		}
    	
    }
    
	/**
	 * Needs a user name with non-blank text, a password of at least one character and a non-blank
	 * cloud storage name from the parent. The password length is checked without trimming, so
	 * spaces count here.
	 */
	public boolean areUserDetailsValid()
    {
    	boolean status = true;
    	
	   	if(		  (txtUserName.getText().trim().length() == 0)    ||
			      (txtPassword.getPassword().length == 0)         ||
			      (parent.getCloudStorageName() == null)          || 	
			      (parent.getCloudStorageName().trim().length() == 0)
		  )
	   	{
	   		status = false;
	   	}
	   	
    	return status;
    	
    }
    
    
    public boolean areV2DetailsValid()
    {
    	boolean status = true;
      	// The tenant value is required only while the field is visible; if it is hidden, this
      	// check passes.
      	if(txtTenantTypeValue.isVisible() && (txtTenantTypeValue.getText() == null || txtTenantTypeValue.getText().length() == 0))
       		status = false;
    	return status;
    	
    }
    
    public boolean areV3DetailsValid()
    {
    	boolean status = true;
    	// Compares the selected action command with the name button's text, which works because
    	// action commands were set to each button's label. If a group has no selection yet,
    	// getSelection returns null.
    	boolean userNameSelected = btnGroupUserType.getSelection().getActionCommand().equals(rdoUserTypeName.getText());
    	boolean projectNameSelected = btnGroupProjectType.getSelection().getActionCommand().equals(rdoProjectTypeName.getText());
      	
    	// The project value is always required. The user-domain and project-domain values are
    	// required only when the matching name radio is chosen, since the ID choice hides and
    	// clears those rows.
    	if( 
    			( userNameSelected && (txtDomainValue.getText() == null || txtDomainValue.getText().length() == 0)) ||
    			(txtProjectValue.getText() == null || txtProjectValue.getText().length() == 0) ||	
    		  	( projectNameSelected && (txtProjectDomainValue.getText() == null || txtProjectDomainValue.getText().length() == 0))
    		 
    	  )
       		status = false;
    	return status;
    }
    
    
    
    /**
     * Combines the shared user check with the version-specific check; UNKNOWN always gives false.
     */
    public synchronized boolean isNextEnabled(){
    	boolean status = true;
    	
    	switch ( getAuthType() )	{

        case NONE:       // nothing extra
        	// Runs only the shared user, password and storage-name check.
        	status = areUserDetailsValid();
        	break;

        case IDENTITY_V2:
         	status = areUserDetailsValid() && areV2DetailsValid();
            break;

        case IDENTITY_V3:
          	status = areUserDetailsValid() && areV3DetailsValid();
        	break;            

        case UNKNOWN:
        default:
        	status = false;
            break;

		    
		}          	
    	return status;
    }
    
	private class radioButtonActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			// Choosing ID clears and hides the matching domain row, so a stale domain value is not
			// kept. Choosing name shows it again. The domain-type radios match no branch and only
			// re-check.
			JRadioButton selectedItem = (JRadioButton)e.getSource();
			if(rdoUserTypeId.equals(selectedItem))
			{
				txtDomainValue.setText("");
				userDomainPanel.setVisible(false);				
			}
			else if(rdoUserTypeName.equals(selectedItem))
			{				
				userDomainPanel.setVisible(true);				
			}
			else if(rdoProjectTypeId.equals(selectedItem))
			{
				txtProjectDomainValue.setText("");
				projectDomainPanel.setVisible(false);
			}
			else if(rdoProjectTypeName.equals(selectedItem))
			{
				projectDomainPanel.setVisible(true);
			}
			// Runs after every radio change, including the initial clicks in createV3Panel.
			parent.setEnabled(8102, isNextEnabled());
            parent.getSSWizard().setDefaultButton();
		}
	}



}
