package vrts.nbe;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.text.Caret;
import javax.swing.text.JTextComponent;

import vrts.CopyrightConstants;
import vrts.common.server.WinSSO;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.HostNameComboBox;
import vrts.common.utilities.HyperTextLabel;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.SystemStrings;
import vrts.common.utilities.Util;
import vrts.shared.server.LoginErrorCallback;

// Basic login panel for logins in the NBU environment.
//
// Fields:
//   Credentials
//     Master
//       Host name
//     Authentication
//       radio buttons
//       User name
//       Password
//   Buttons (supplied by the caller)
//   What's New
//
/**
 * The login panel, using the CyviRa resource bundle. There are combo
 * boxes provided for username and hostname. There is a password box to
 * enter the password. The user can choose any of the three login options:
 * password, activeDirectory or WebUI.
 * ______________________________________________
 *|   _____________________________  ________    |
 *|  |  CyviRa Host Name        | | Login  |  |
 *|  |  (combobox)                 |  --------   |
 *|   -----------------------------  ________    |
 *|   Login Using                   |  Cancel|   |
 *|   (o) User name / password       --------    |
 *|   () Active Directory            ________    |
 *|   () WebUI                      |  Help  |   |
 *|   _____________________________   --------   |
 *|  |  User name                  |             |
 *|  |  (combobox)                 |             |
 *|   -----------------------------              |
 *|   _____________________________              |
 *|  |  Password                   |             |
 *|  |  (textfield)                |             |
 *|   -----------------------------              |
 *|______________________________________________|
 */
public class LoginPanel extends JPanel implements
    vrts.nbu.LocalizedConstants {

  private JPanel loginPane = null;
  private String loginText = null;
  private HostNameComboBox hostComboBox;
  private LightComboBox usernameComboBox;
  private JPasswordField passwordTextfield;
  private String host = null;
  private JPopupMenu option;
  private JMenuItem copyMenuItem;
  private JVRadioButton userNamePasswordRadioButton;
  private JVRadioButton activeDirectoryRadioButton;
  private JVRadioButton loginUsingWebUIRadioButton;
  private JVLabel loginOptions;
  private RadioButtonAction radioButtonActionListener = new RadioButtonAction();

  /**
   * Static, so it is shared by every LoginPanel. getLoginOption returns whatever any panel last
   * read from its radio buttons.
   */
  private static LoginOptionsEnum selectedLoginOption =
      LoginOptionsEnum.PASSWORD;
  private String[] userList;
  String defaultUser = "";
  /**
   * Static and overwritten by each constructor. It must be set before init, which falls back to it
   * when no default user is saved.
   */
  private static String systemUsername;
  private static final Color PASSWD_BACKGRND_COLOR = Color.white;
  String defaultHost = "";
  private List<String> loginOptionsList = null;
  private String preferenceName;
  private String[] hostList;
  private int panelWidth = 0;
  private JPanel buttonPanel = null;
  private String loginAppID;

  /**
   * LoginPanel Constructor
   * constructs the LoginPanel.java class 
   */
  public LoginPanel(String host, String loginText, String preferenceName,
      int panelWidth, JPanel buttonPanel, String loginAppID) {
    this.host = host;
    this.loginText = loginText;
    this.panelWidth = panelWidth;
    this.preferenceName = preferenceName;
    this.buttonPanel = buttonPanel;
    this.loginAppID = loginAppID;
    SystemStrings systemStrings = new SystemStrings(true);
    systemUsername = systemStrings.getUser();
    init();
  }

  /**
   * 
   * LoginPanel init method 
   * To create the gui for the login panel using the parameters passed
   */
  
  private void init() {
    // Load the host, user and login option preferences.
    hostList =
        LoginPreferencesManager.loadHostListPreferences(preferenceName, host);

    defaultHost =
        LoginPreferencesManager.loadDefaultHostPreferences(preferenceName, host);

    userList =
        LoginPreferencesManager.loadUserListPreferences(preferenceName);

    defaultUser = LoginPreferencesManager
        .loadDefaultUserPreferences(preferenceName);

    // An empty saved default falls back to the operating system user name.
    if ("".equals(defaultUser))
      defaultUser = systemUsername;
    
    boolean defaultActiveDirectory = LoginPreferencesManager
    .loadDefaultActiveDirectoryPreferences(preferenceName);
    
    // Retrieve all login options for a particular application from preference file
    loginOptionsList = LoginPreferencesManager
        .loadLoginOptionPreferenceList(preferenceName);
    
    // Retrieve the login option for the preselected host
    LoginOptionsEnum loginOption = LoginPreferencesManager
        .loadLoginOptionPreference(preferenceName, defaultHost);

    // Preselect active directory if last login was using ad on supported platform
    if (defaultActiveDirectory && Util.isWindowsPlatform() && loginOption == null)
      loginOption = LoginOptionsEnum.ACTIVEDIR;
    
    if(loginOption == null)
      loginOption = LoginOptionsEnum.PASSWORD;

    // gridBagLayout is used to position the components in the panel.
    super.setLayout(new BorderLayout());
    loginPane = new JPanel(new GridBagLayout());
    
    int y = 0;
    int x = 0;

    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = x;
    // Row 0 is reserved for the optional text. If loginText is null the row stays empty and
    // GridBagLayout gives it no height.
    gbc.gridy = y++;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    final Insets textFieldInsets = new Insets(5, 5, 5, 5);
    final Insets comboBoxInsets = new Insets(1, 5, 1, 5);

    // The optional introductory text.
    if (loginText != null) {
      MultilineLabel text = new MultilineLabel(loginText);
      text.setSize(panelWidth,1);
      gbc.insets = new Insets(15, 20, 5, 40);
      gbc.fill = GridBagConstraints.HORIZONTAL;
      loginPane.add(text, gbc);
     }

    // gbc is reused for every row, so insets, fill and anchor carry over until they are reset.
    gbc.weightx = 0.0;
    
    gbc.gridy = y++;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets(10, 20, 0, 40);
    final JVLabel hostLabel = new JVLabel(LBc_Login_Host_name);
    loginPane.add(hostLabel, gbc);

    gbc.gridy = y++;
    gbc.insets = new Insets(2, 20, 0, 40);
    hostComboBox = new HostNameComboBox(hostList);
    hostComboBox.setEditable(true);
    final Component hnEditor = hostComboBox.getEditor()
        .getEditorComponent();
    hostLabel.setLabelFor(hnEditor);
    // Selected before the item listener is added, so the initial host does not trigger a login
    // option lookup. The option is applied once, at the end of init.
    hostComboBox.setSelectedItem(defaultHost);
    hostComboBox.setToolTipText(TT_Login_Host);
    hostComboBox.setAutocompleteEnabled(true);
    hostComboBox.addItemListener(new LoginPanel.ComboBoxItem());
    if(hnEditor instanceof JTextComponent)
    {
      final JTextComponent hostEditor = (JTextComponent)hnEditor;
      // The margin border draws the component's margin, so the setMargin call below takes effect
      // inside the existing border.
      hostEditor.setBorder(new CompoundBorder(
                             hostEditor.getBorder(),
                             new BasicBorders.MarginBorder()));
      hostEditor.setFont(UIManager.getFont("TextField.font"));
      hostEditor.setMargin(comboBoxInsets);
      // Focuser keeps press and focus state per field, so each text component gets its own
      // instance.
      Focuser focuser = new Focuser() ;
      hostEditor.addFocusListener(focuser); 
      hostEditor.addMouseListener(focuser);
    }
    loginPane.add(hostComboBox, gbc);
    
    loginOptions = new JVLabel(LBc_Login_Using);
    gbc.gridy = y++;
    gbc.insets = new Insets(10, 20, 0, 40);
    loginPane.add(loginOptions, gbc);

    userNamePasswordRadioButton = new JVRadioButton();
    userNamePasswordRadioButton
        .setText(LBc_Login_Using_Username_Password);
    gbc.gridy = y++;
    gbc.insets = new Insets(2, 20, 0, 40);
    loginPane.add(userNamePasswordRadioButton, gbc);

    activeDirectoryRadioButton = new JVRadioButton();
    activeDirectoryRadioButton.setText(LBc_Active_Directory);
    gbc.gridy = y++;
    gbc.insets = new Insets(2, 20, 0, 40);
    loginPane.add(activeDirectoryRadioButton, gbc);

    loginUsingWebUIRadioButton = new JVRadioButton();
    loginUsingWebUIRadioButton.setText(LBc_Login_Using_WebUI);
    gbc.gridy = y++;
    gbc.insets = new Insets(2, 20, 0, 40);
    loginPane.add(loginUsingWebUIRadioButton, gbc);

    ButtonGroup loginsOptionsButtonGroup = new ButtonGroup();
    loginsOptionsButtonGroup.add(userNamePasswordRadioButton);
    loginsOptionsButtonGroup.add(activeDirectoryRadioButton);
    loginsOptionsButtonGroup.add(loginUsingWebUIRadioButton);
    
    userNamePasswordRadioButton.addItemListener(radioButtonActionListener);
    activeDirectoryRadioButton.addItemListener(radioButtonActionListener);
    loginUsingWebUIRadioButton.addItemListener(radioButtonActionListener);

    gbc.gridy = y++;
    gbc.insets = new Insets(10, 20, 0, 40);
    JVLabel userLabel = new JVLabel(LBc_Login_User_name);
    loginPane.add(userLabel, gbc);

    gbc.gridy = y++;
    gbc.insets = new Insets(2, 20, 0, 40);
    usernameComboBox = new LightComboBox(userList);
    usernameComboBox.setIgnoreCase(false);
    usernameComboBox.setEditable(true);
    final Component unEditor = usernameComboBox.getEditor()
        .getEditorComponent();
    userLabel.setLabelFor(unEditor);
    usernameComboBox.setSelectedItem(defaultUser);
    usernameComboBox.setToolTipText(TT_Login_User);
    usernameComboBox.setAutocompleteEnabled(true);
    usernameComboBox.addItemListener(new LoginPanel.ComboBoxItem());
    if(unEditor instanceof JTextComponent)
    {
      final JTextComponent usernameEditor = (JTextComponent)unEditor;
      usernameEditor.setBorder(new CompoundBorder(
                                 usernameEditor.getBorder(),
                                 new BasicBorders.MarginBorder()));
      usernameEditor.setFont(UIManager.getFont("TextField.font"));
      usernameEditor.setMargin(comboBoxInsets);
      Focuser focuser = new Focuser() ;
      usernameEditor.addFocusListener(focuser); 
      usernameEditor.addMouseListener(focuser);
    }
    loginPane.add(usernameComboBox, gbc);
    
    gbc.gridy = y++;
    gbc.insets = new Insets(5, 20, 0, 40);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    MultilineLabel helpLabel = new MultilineLabel(
        vrts.nbu.admin.config.LocalizedConstants.LB_TrustedMasterServer_Domain_Name_Help);
    Font currFont = helpLabel.getFont();
    currFont  = currFont.deriveFont(currFont.getSize2D() - 1);
    helpLabel.setFont(new Font(currFont.getFamily(), Font.PLAIN, currFont.getSize()));
    loginPane.add(helpLabel, gbc);

    gbc.gridy = y++;
    gbc.insets = new Insets(10, 20, 0, 40);
    final JVLabel passwordLabel = new JVLabel(LBc_Login_Password);
    loginPane.add(passwordLabel, gbc);

    gbc.gridy = y++;
    gbc.insets = new Insets(2, 20, 0, 40);
    passwordTextfield = new JPasswordField(20);
    passwordLabel.setLabelFor(this.passwordTextfield);
    this.passwordTextfield.setBackground(PASSWD_BACKGRND_COLOR);
    this.passwordTextfield.setMargin(textFieldInsets);
    this.passwordTextfield.setEchoChar('*');
    this.passwordTextfield.setToolTipText(TT_Login_Password);
    Focuser passwordFocuser = new Focuser();
    passwordTextfield.addFocusListener(passwordFocuser); 
    passwordTextfield.addMouseListener(passwordFocuser);
    loginPane.add(passwordTextfield, gbc);
    
    gbc.gridy = y++;
    // The caller's button panel keeps its preferred size and sits at the right edge.
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.EAST;
    gbc.insets = new Insets(20, 20, 5, 40);
    loginPane.add(buttonPanel, gbc);
    
    //
    // The "What's New" label
    //
    HyperTextLabel whatsNewLabel =
        new HyperTextLabel(
            vrts.shared.LocalizedConstants.WHATS_NEW_VERITAS_CYVIRA);
    whatsNewLabel.setToolTipText(vrts.shared.LocalizedConstants.WHATS_NEW_VERITAS_CYVIRA_URL);
    whatsNewLabel.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        // Only the right mouse button opens the copy menu. option is read when the event fires, so
        // creating it below is in time.
        if ((e.getButton() == MouseEvent.BUTTON3)) {
          option.show(e.getComponent(), e.getX(), e.getY());
        }// if
      }// mousePressed
      }); // addMouseListener
    option = new JPopupMenu();
    copyMenuItem = new JMenuItem(vrts.nbu.admin.config.LocalizedConstants.MN_Copy);
    option.add(copyMenuItem);
      
    copyMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ev) {
        StringSelection stringSelection =new 
            StringSelection(vrts.shared.LocalizedConstants.WHATS_NEW_VERITAS_CYVIRA_URL);
        Clipboard clpbrd = Toolkit.getDefaultToolkit().getSystemClipboard();
        // Puts the URL from the tooltip on the system clipboard; no owner is notified when the
        // contents are replaced.
        clpbrd.setContents(stringSelection,null);
      }// actionPerformed
     }); // addActionListener
    // y is no longer used from here on, so the row is advanced on gbc directly.
    gbc.gridy++;
    gbc.anchor = GridBagConstraints.EAST;
    gbc.fill  = GridBagConstraints.HORIZONTAL;
    gbc.weightx = 0.0;
    gbc.weighty = 0.0;
    gbc.insets = new Insets(5, 20, 5, 40);
    loginPane.add(whatsNewLabel, gbc); 
    
     //
     // add copyright and third party license message  
     // Get the copyright string.
    gbc.gridy++;
    gbc.gridx = 0;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.fill  =  GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets(5, 20, 5, 40);
    String copyrightString = CopyrightConstants.getCopyrightString();
    MultilineLabel copyrightStr = new MultilineLabel(copyrightString);
    copyrightStr.setFont(currFont);
    loginPane.add(copyrightStr , gbc);
    
    // Get the third party license messages
    gbc.gridy++;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets(5, 20, 20, 40);
    HyperTextLabel tpcopyrightStr = new HyperTextLabel(vrts.shared.LocalizedConstants.THIRD_PARTY_CLAIM);
    tpcopyrightStr.setFont(new Font(currFont.getFamily(), currFont.getStyle(), currFont.getSize() - 2));
    loginPane.add(tpcopyrightStr, gbc);
    
    add(loginPane, BorderLayout.CENTER);   
    
    // The radio listeners are already attached, so selecting the initial option also fills and
    // enables or disables the user name and password fields.
    setDefaultFocus();
    setSelectedLoginOptionRadioButton(loginOption);
  }

  /**
   * setUserNamecomboEditable(boolean isEditable) method 
   * @param isEditable specifies the combolist is editable or not
   */
  public void setUserNamecomboEditable(boolean isEditable) {
    usernameComboBox.setEditable(isEditable);
  }

  /**
   * setUserName(String userName) method 
   * Sets the username to the combo box 
   * @param userName specifies username to be added
   */
  public void setUserName(String userName) {
    usernameComboBox.setSelectedItem(userName);
  }
  
  /**
   * getPassword() method 
   * returns the password characters from the passwordTextField
   */
  public char[] getPassword() {
    return passwordTextfield.getPassword();
  }

  /**
   * clearPassword() method 
   * clears the password field
   */
  public void clearPassword() {
    passwordTextfield.setText("");
  }

  /**
   * getSelectedHostName() method 
   * returns the selected hostname from the host combo list box
   * @return String
   */
  public String getSelectedHostName() {
    Object item = hostComboBox.getEditorItem();
    // An empty host field yields "" rather than null.
    return (item != null ? item.toString() : "");
  }

  /**
   * getSelectedUserName() method 
   * Returns selected username 
   * @return String
   */
  public String getSelectedUserName() {
    Object item = null;
    // When editable, the text typed in the editor counts even if it was never committed as a
    // selection. When locked for WebUI or Active Directory, the selected item is used.
    if (usernameComboBox.isEditable()) 
    {
      item = usernameComboBox.getEditorItem();
    } else {
      item = usernameComboBox.getSelectedItem();
    }
    return (item != null ? item.toString() : "");
  }

  /**
   * setDefaultFocus() method 
   * Sets the default Focus to the dialog 
   */
  private void setDefaultFocus() {
    if (passwordTextfield != null)
      passwordTextfield.requestFocus();
  }
  
  //Returns login type like Windows Active Directory/ User Name Password/WebUI
    public LoginOptionsEnum getSelectedLoginOption(){
        // If no button is selected, the previously recorded static value is returned unchanged.
        if(userNamePasswordRadioButton.isSelected())
            selectedLoginOption = LoginOptionsEnum.PASSWORD;
        else if(activeDirectoryRadioButton.isSelected())
            selectedLoginOption = LoginOptionsEnum.ACTIVEDIR;
        else if(loginUsingWebUIRadioButton.isSelected())
            selectedLoginOption = LoginOptionsEnum.WEBUI;
       
        return selectedLoginOption;
    }

    /**
     * Get the last selected login Option
     * @return LoginOptionsEnum
     */
    public static LoginOptionsEnum getLoginOption() {
      return selectedLoginOption;
    }

    /**
     * Request the focus of the field appropriate to the type of error.
     * @param errorType Error type.
     */
    public void resetFieldFocusOnError(int errorType) {
        if (errorType == LoginErrorCallback.HOST_NAME_ERROR) {
            requestFocusInField(hostComboBox);
        } else if (errorType == LoginErrorCallback.USER_NAME_ERROR) {
            requestFocusInField(usernameComboBox);
        } else if (errorType == LoginErrorCallback.PASSWORD_ERROR) {
            // After a password error the old password is cleared before focus returns to the
            // field.
            clearPassword();
            // JPasswordField is a JTextField, so this resolves to the text field overload.
            requestFocusInField(passwordTextfield);
        }
    }

    /**
     * method 
     * Request the focus and select the text in the specified field.
     * @param field JTextField field to set the focus in.
     */
    public void requestFocusInField(final JTextField field) {
        // Focus is requested within the window only and is not forced onto another window.
        field.requestFocusInWindow();
        field.selectAll();
    }

    /**
     * method 
     * Request the focus and select the text in the specified field.
     * @param field JComboBox field to set the focus in.
     */
    private void requestFocusInField(final JComboBox field) {
        field.requestFocusInWindow();
        field.getEditor().selectAll();
    }

    /**
     * Save UserNameList
     */
    public void saveUserListPreferences() {
      String curUser = getSelectedUserName();
      // Saves using the current field value together with the default loaded at init.
      LoginPreferencesManager.saveUserListPreferences(
                preferenceName, curUser, defaultUser);
    }

  /**
   * save hostNameList
   */
  public void saveHostListPreferences() {
    String curHost = getSelectedHostName();
    LoginPreferencesManager.saveHostListPreferences(
        preferenceName, curHost, defaultHost, host);
  }

  /**
   * save loginOption preference 
   */
  public void saveLoginOptionPreferences(){
    String curHost = getSelectedHostName();
    LoginPreferencesManager.saveLoginOptionPreference(
        preferenceName, curHost, getSelectedLoginOption());
  }
  
  /** Select the login option radio box.
   *  @param loginOption login option
   */
  private void setSelectedLoginOptionRadioButton(LoginOptionsEnum loginOption) {
    // Null is expected from a host with no remembered option.
    if(loginOption == null)
      loginOption = LoginOptionsEnum.PASSWORD;
    
    if(loginOption == LoginOptionsEnum.PASSWORD)
      userNamePasswordRadioButton.setSelected(true);
    else if(loginOption == LoginOptionsEnum.ACTIVEDIR)
      activeDirectoryRadioButton.setSelected(true);
    else if(loginOption == LoginOptionsEnum.WEBUI)
      loginUsingWebUIRadioButton.setSelected(true);
    
    // Off Windows the Active Directory choice can never be picked by the user.
    if(!Util.isWindowsPlatform()) {
      activeDirectoryRadioButton.setEnabled(false);
      activeDirectoryRadioButton.setSelected(false);
    }

    // Guarantees that one option is always selected, falling back to user name / password when no
    // other option is selected.
    if(!(loginUsingWebUIRadioButton.isSelected() || activeDirectoryRadioButton.isSelected())) {
      userNamePasswordRadioButton.setSelected(true);
    }
  }

  /** Respond to changes in a combo box. If a host name is selected,
   *  select the login option remembered for that host.
   */
  class ComboBoxItem implements ItemListener 
  {
    public void itemStateChanged(ItemEvent event) {

      Object object = event.getSource();
      // Only host selections act; events from the user name combo box are ignored. Empty or
      // deselected entries are skipped.
      if (object == hostComboBox) 
      {
        Object item = event.getItem();
        String entry = (item != null ? item.toString() : "");
        if ((event.getStateChange() == ItemEvent.SELECTED)
            && !entry.equals("")) 
        {
          // Uses the option list loaded in init, so options saved after construction are not seen
          // here.
          setSelectedLoginOptionRadioButton(LoginPreferencesManager.getLoginOptionForHost(entry, loginOptionsList));
        }
      }
    }
  }

  /**
   * Disables/Enables user name password fields.
   * Text fields could be disabled either when user selects WEBUI option 
   * or ACTIVEDIR options.
   */	
  private void enableDisableUserNamePasswordFields(boolean isEnabled){
    usernameComboBox.setEnabled(isEnabled);
    passwordTextfield.setEnabled(isEnabled);
  }
  
  /**
   * setComponentsForLoginWithWebUI() method 
   * This method sets the password field to "" and 
   * the username combo fields are cleared and set its editable property to false.
   * And the background of the passwordTextField and usernameComboBox is set to same
   */
  private void setComponentsForLoginWithWebUI(){
    passwordTextfield.setText("");
    
    // The editor item can only be set while the combo box is editable. It is then locked, so
    // getSelectedUserName reads the empty selected item.
    usernameComboBox.setEditable(true);
    usernameComboBox.getEditor().setItem("");
    usernameComboBox.setSelectedItem("");
    usernameComboBox.setEditable(false);
    enableDisableUserNamePasswordFields(false);
    
    // Matching the combo box background makes the password field look disabled like the user name.
    passwordTextfield.setBackground(usernameComboBox.getBackground());
  }

  /**
   * setComponentsForUserNamePassword() method 
   * set the defaults fields for if User Name/Password 
   * login option is selected 
   */
  private void setComponentsForUserNamePassword(){
    enableDisableUserNamePasswordFields(true);
    usernameComboBox.setEditable(true);
    passwordTextfield.setBackground(PASSWD_BACKGRND_COLOR);
    passwordTextfield.setEditable(true);
    // defaultUser can be null when no saved user exists and the system user name is null.
    if(this.defaultUser != null){
      usernameComboBox.setSelectedItem(this.defaultUser);
    } 
  }
  
  /**
   * setComponentsForChangedAD() method 
   * set the default fields for if Active Directory login
   * Option is selected
   */
  private void setComponentsForChangedAD(){
    enableDisableUserNamePasswordFields(false);
    passwordTextfield.setText("");
  
    usernameComboBox.setEditable(true);
    // In case of Windows it will get logged in user name.
    WinSSO.init();
    final String username = WinSSO.getloggedInUsername();
    usernameComboBox.getEditor().setItem(username);
    usernameComboBox.setSelectedItem(username);
    usernameComboBox.setEditable(false);
    passwordTextfield.setBackground(usernameComboBox.getBackground());
  }
  
  /**
   *Helper class to manually 
   *  set the highlites for the text components in the login dialog
   */
  private static class Focuser implements FocusListener, MouseListener {
    /**
     * A focus gained during a mouse press is kept here instead of selecting at once. The selection
     * is made after release, so the caret placed by the click does not undo it.
     */
    private MouseEvent press_ = null;
    private FocusEvent focus_ = null;
    public void focusGained(final FocusEvent e) {
        // Click within a text control and it should get focus and have its text highlighted.
        if (press_ != null) {
            // Save arguments to be used later.
            focus_ = e;
        } else {
            // Caret changes must run on the event dispatch thread; from any other thread the same
            // handler is queued there instead.
            if (SwingUtilities.isEventDispatchThread()) {                
                final Component c = e.getComponent();
                if (c instanceof JTextComponent) {
                    final JTextComponent t = (JTextComponent)c;
                    final String text = t.getText();
                    if ((text != null) && (text.length() > 0)) {
                        Caret caret = t.getCaret();
                        caret.setDot(0);
                        caret.moveDot(text.length());
                    }
                }
            } else {
                SwingUtilities.invokeLater
                    (
                     new Runnable() {
                            public void run() {
                                focusGained(e);
                            }
                        }
                     );
            }
        }
    }
    
    public void focusLost(final FocusEvent e) {
        if (SwingUtilities.isEventDispatchThread()) {
            final Component c = e.getComponent();
            if (c instanceof JTextComponent) {
                final JTextComponent t = (JTextComponent)c;
                Caret caret = t.getCaret();
                // Setting the dot to its own position drops the selection mark, so a field that
                // loses focus shows no highlight.
                caret.setDot(caret.getDot());
            }
        } else {
            SwingUtilities.invokeLater
                (
                 new Runnable() {
                        public void run() {
                            focusLost(e);
                        }
                    }
                 );
        }
    }

    public void mouseClicked(MouseEvent e){
        press_ = null;
        focus_ = null;
    }

    public void mousePressed(MouseEvent e) {
        press_ = e;
    }
        
    public void mouseReleased(MouseEvent e) {
        // Selects all only when focus arrived during this press. It is deferred with invokeLater
        // so it runs after the caret has handled the release.
        if ((press_ != null) && (focus_ != null)) {
            SwingUtilities.invokeLater
                (
                 new Runnable(){public void run(){
                    Object o = e.getSource();
                    if (o instanceof JTextComponent) {
                        JTextComponent t = (JTextComponent)o;
                        String text = t.getText();
                        if ((text != null) && (text.length() > 0)) {
                            Caret caret = t.getCaret();
                            caret.setDot(0);
                            caret.moveDot(text.length());
                        }
                    }
                 }}
                );
        }
        press_ = null;
        focus_ = null;
    }

    public void mouseEntered(MouseEvent e){
        press_ = null;
        focus_ = null;
    }
    
    public void mouseExited(MouseEvent e){
        press_ = null;
        focus_ = null;
    }
  }

  /** Handle enabling/disabling user name/password fields on radio button clicks.
   */	
  class RadioButtonAction implements ItemListener{
    /**
     * Fires for deselection as well as selection, since the state change is not checked. The group
     * deselects the old button before the new one reports, so the setup for the newly selected
     * option runs last and decides the final field state.
     */
    public void itemStateChanged(ItemEvent event) {    
      if (event.getSource() == userNamePasswordRadioButton){
        LoginPanel.this.setComponentsForUserNamePassword();
      }else if (event.getSource() == activeDirectoryRadioButton){
        LoginPanel.this.setComponentsForChangedAD();
      }else if (event.getSource() == loginUsingWebUIRadioButton){
        LoginPanel.this.setComponentsForLoginWithWebUI();   
      }
    }
  }
}
