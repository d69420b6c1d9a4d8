/*
 * Builds a Swing login form with a host combo box, a user combo box, a password field, a
 * Windows-only Active Directory checkbox, the caller's button panel and footer labels. init loads
 * the host, user and Active Directory lists and their defaults from LoginPreferencesManager under
 * preferenceName. It stacks every row in one GridBagLayout column and gives the password field the
 * first focus. Selecting a host found in the Active Directory list, or ticking the checkbox, sets
 * the static isActiveDirectory flag. setComponentsForChangedAD then disables the credentials and
 * substitutes the system user name. Callers read the entries through the getters, move focus after
 * a failed login with resetFieldFocusOnError, and store the entries through the three save
 * methods.
 */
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

import vrts.AboutDialogConstants;
import vrts.CopyrightConstants;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.HostNameComboBox;
import vrts.common.utilities.HyperTextLabel;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.SystemStrings;
import vrts.common.utilities.Util;
import vrts.shared.server.LoginErrorCallback;

public class LoginPanel extends JPanel implements vrts.nbu.LocalizedConstants {

	/**
	 * The single GridBag column that holds every row; it is placed in the CENTER of this panel's
	 * BorderLayout.
	 */
	private JPanel loginPane = null;
    private String loginText = null;
    private HostNameComboBox hostComboBox;
    private CommonCheckBox activeDirectoryCheckBox;
    private LightComboBox usernameComboBox;
    private JPasswordField passwordTextfield;
    /**
     * The host given to the constructor; it is passed with preferenceName when host preferences
     * are loaded and when they are saved.
     */
    private String host = null;
    private JPopupMenu option;
    private JMenuItem copyMenuItem;
    private String[]  userList;
    /**
     * Holds the saved default user, or systemUsername when the saved value is empty;
     * saveUserListPreferences passes it back beside the current entry.
     */
    String defaultUser = "";
    /**
     * Holds the editor text saved when Active Directory mode is switched on, so it can be restored
     * when the mode is switched off; it stays null until the mode has been on once.
     */
    private String prevUsername;
    /**
     * Static, so every new LoginPanel overwrites it with the user name reported by SystemStrings.
     */
    private static String systemUsername;
    private static final Color PASSWD_BACKGRND_COLOR = Color.white;
   
    String defaultHost = "";
    boolean defaultActiveDirectory = false;
    /**
     * Hosts that were saved with Active Directory on; a host selection sets the mode only on an
     * exact string match with one of these entries.
     */
    private List<String> activeDirectoryList;
    
    /**
     * Static, so all LoginPanel instances share one flag, and the static isActiveDirectory() can
     * read it without a panel; the last panel to change it decides its value.
     */
    private static boolean isActiveDirectory = false;
    private CheckBoxAction lCheckBoxAction = new CheckBoxAction();
    private String preferenceName;
    private String[] hostList;
   
    /**
     * Used only to size the optional login text label.
     */
    private int panelWidth = 0;
    private JPanel buttonPanel = null;

    /**
     * Creates the LoginPanel. Layout:
     * 	loginText
     * 	host name   [ comboBox         ]
     *  username    [ comboBox         ]
     * 	password    [ field            ]
     *  buttonPanel
     *  
     * @param host is the host name
     * @param loginText is the text shown at the top of the panel
     */
    public LoginPanel(String host, String loginText,String preferenceName,int panelWidth,
                   JPanel buttonPanel) {
        this.host = host;
        this.loginText = loginText;
        this.panelWidth = panelWidth;    
        this.preferenceName = preferenceName;
        this.buttonPanel = buttonPanel;
        
        SystemStrings  systemStrings = new SystemStrings (true);
        // Must be set before init, which falls back to it for the default user and substitutes it
        // in Active Directory mode.
        systemUsername = systemStrings.getUser();
        
        // Runs after the fields above are assigned, because init reads preferenceName, host,
        // loginText, panelWidth and buttonPanel.
        init();
    }

    private void init() {

    	hostList = LoginPreferencesManager.loadHostListPreferences(preferenceName, host);
    	defaultHost = LoginPreferencesManager.loadDefaultHostPreferences(preferenceName, host);

        userList = LoginPreferencesManager.loadUserListPreferences(preferenceName);
        defaultUser = LoginPreferencesManager.loadDefaultUserPreferences(preferenceName);
        // An empty saved default falls back to the system user, so the user box is never left
        // showing an empty default.
        if ("".equals(defaultUser)) {
            defaultUser = systemUsername;
        }
        activeDirectoryList = LoginPreferencesManager.loadActiveDirectoryPreferences(preferenceName);
        defaultActiveDirectory = LoginPreferencesManager.loadDefaultActiveDirectoryPreferences(preferenceName);
       
        setLayout(new BorderLayout());

        // layout welcome text, username/password fields, and button pane
        loginPane = new JPanel(new GridBagLayout());
        // y counts rows. Each component takes gridy = y++ in column 0, so each one sits on its own
        // row.
        int y = 0;
        int x = 0;
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = x;
        gbc.gridy = y++;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        
        Insets textFieldInsets = new Insets(5, 5, 5, 5);
        Insets comboBoxInsets = new Insets(1, 5, 1, 5);

        // -- text for login panel
        if (loginText != null) {
            MultilineLabel text = new MultilineLabel(loginText);
            text.setSize(panelWidth, 1);
            gbc.insets = new Insets(5, 20, 5, 40);
            gbc.fill = GridBagConstraints.HORIZONTAL;
            loginPane.add(text, gbc);
        }
        
        // -- host name
        gbc.weightx = 0;
        gbc.gridy = y++;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(10, 20, 0, 40);
        JVLabel hostLabel = new JVLabel(LBc_Login_Host_name);
        loginPane.add(hostLabel, gbc);

        gbc.gridy = y++;
        gbc.insets = new Insets(2, 20, 0, 40);
        hostComboBox = new HostNameComboBox(hostList); 
        hostComboBox.setEditable(true);
        // The label is bound to the editor component rather than the combo box, so its mnemonic
        // focuses the editable text.
        Component hnEditor = hostComboBox.getEditor().getEditorComponent();
        hostLabel.setLabelFor(hnEditor);
        // The box is editable, so a default host that is missing from hostList still appears as
        // the editor text.
        hostComboBox.setSelectedItem(defaultHost);
        hostComboBox.setToolTipText(TT_Login_Host);
        hostComboBox.setAutocompleteEnabled(true);
        // The same listener class is also added to the user box, but its handler only acts on
        // events from hostComboBox.
        hostComboBox.addItemListener(new ComboBoxItem());
        		
        // The editor is styled and given a Focuser only when the look and feel supplies a text
        // component; any other editor keeps its default look.
        if (hnEditor instanceof JTextComponent) {
            JTextComponent hostEditor = (JTextComponent)hnEditor;
            // Keeps the look and feel border and adds a MarginBorder, which draws the component's
            // margin, so the setMargin insets below take effect.
            hostEditor.setBorder(new CompoundBorder(hostEditor.getBorder(), new BasicBorders.MarginBorder()));
            hostEditor.setFont(UIManager.getFont("TextField.font"));
            hostEditor.setMargin(comboBoxInsets);
            // Each field gets its own Focuser, because a Focuser keeps mouse-press state for a
            // single component.
            Focuser focuser = new Focuser();
            hostEditor.addFocusListener(focuser);
            hostEditor.addMouseListener(focuser);
        }
        loginPane.add(hostComboBox, gbc);

        // -- username
        gbc.gridy = y++;
        gbc.insets = new Insets(10, 20, 0, 40);
        JVLabel userLabel = new JVLabel(LBc_Login_User_name);
        loginPane.add(userLabel, gbc);

        gbc.gridy = y++;
        gbc.insets = new Insets(2, 20, 0, 40);               
        
        usernameComboBox = new LightComboBox(userList);
        usernameComboBox.setIgnoreCase(false);
        usernameComboBox.setEditable(true);
        Component unEditor = usernameComboBox.getEditor().getEditorComponent();
        userLabel.setLabelFor(unEditor);
        usernameComboBox.setSelectedItem(defaultUser);
        usernameComboBox.setToolTipText(TT_Login_User);
        usernameComboBox.setAutocompleteEnabled(true);
        usernameComboBox.addItemListener(new ComboBoxItem());
                
       if (unEditor instanceof JTextComponent) {
            JTextComponent usernameEditor = (JTextComponent) unEditor;
            usernameEditor.setBorder(new CompoundBorder(usernameEditor.getBorder(), new BasicBorders.MarginBorder()));
            usernameEditor.setFont(UIManager.getFont("TextField.font"));
            usernameEditor.setMargin(comboBoxInsets);
            Focuser focuser = new Focuser();
            usernameEditor.addFocusListener(focuser);
            usernameEditor.addMouseListener(focuser);
        }
        loginPane.add(usernameComboBox, gbc);
        
        
        //-- help Label
        gbc.gridy = y++;
        gbc.insets = new Insets(5, 20, 0, 40);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        MultilineLabel helpLabel = new MultilineLabel(vrts.nbu.admin.config.LocalizedConstants.LB_TrustedMasterServer_Domain_Name_Help);
        Font currFont = helpLabel.getFont();
        currFont = currFont.deriveFont(currFont.getSize2D() - 1);
        helpLabel.setFont(new Font(currFont.getFamily(), Font.PLAIN, currFont.getSize()));
        loginPane.add(helpLabel, gbc);
        
       
        // -- password
        gbc.gridy = y++;
        gbc.insets = new Insets(10, 20, 0, 40);
        JVLabel passwordLabel = new JVLabel(LBc_Login_Password);
        loginPane.add(passwordLabel, gbc);

        gbc.gridy = y++;
        gbc.insets = new Insets(2, 20, 0, 40);               
        // Twenty columns set the field's preferred width.
        passwordTextfield = new JPasswordField(20);
        passwordLabel.setLabelFor(passwordTextfield);
        // The explicit white background is what setComponentsForChangedAD restores after Active
        // Directory mode greys the field.
        passwordTextfield.setBackground(PASSWD_BACKGRND_COLOR);
        passwordTextfield.setMargin(textFieldInsets);
        passwordTextfield.setEchoChar('*');
        passwordTextfield.setToolTipText(TT_Login_Password);
        Focuser passwordFocuser = new Focuser();
        passwordTextfield.addFocusListener(passwordFocuser);
        passwordTextfield.addMouseListener(passwordFocuser);
        loginPane.add(passwordTextfield, gbc);
         
        // The row index advances on every platform. Off Windows the checkbox row is skipped, the
        // button panel takes this row, and activeDirectoryCheckBox stays null.
        gbc.gridy = y++;
        
        if (Util.isWindowsPlatform()) {
	        gbc.insets = new Insets(10, 20, 0, 40);
	        activeDirectoryCheckBox = new CommonCheckBox(LBc_Active_Directory);     
	        activeDirectoryCheckBox.setSelected(defaultActiveDirectory);
	        // Seeds the shared flag from the saved default before the fields are synced to it.
	        isActiveDirectory = defaultActiveDirectory;
	        activeDirectoryCheckBox.addActionListener(lCheckBoxAction);
	        activeDirectoryCheckBox.setToolTipText(TT_Active_Directory);
	        loginPane.add(activeDirectoryCheckBox, gbc);
	        
	        gbc.gridy = y++;
	        
	        // Applies the saved Active Directory state at once, so the credentials start disabled
	        // when it is on. This also clears the password field.
	        setComponentsForChangedAD();
        }
       
        // -- button panel    	
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.insets = new Insets(20, 20, 5, 40);
        loginPane.add(buttonPanel, gbc);
       

        // From here rows advance through gbc.gridy directly, and y is no longer read.
        gbc.gridy++;
        
       //whatsnew link
         
        HyperTextLabel whatsNewLabel = new HyperTextLabel(AboutDialogConstants.WHATS_NEW_VERITAS_CYVIRA);
        whatsNewLabel.setToolTipText("http://go.vendor.example/whats-new-cyvira");
        // A right click (BUTTON3) opens the copy popup. option is assigned a few lines later, but
        // before any mouse event can reach this listener.
        whatsNewLabel.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				if(e.getButton() == MouseEvent.BUTTON3){           	                    
					option.show(e.getComponent(), e.getX(), e.getY());
				}
			}

		});
        
        option = new JPopupMenu();
        copyMenuItem = new JMenuItem(vrts.nbu.admin.config.LocalizedConstants.MN_Copy);
        option.add(copyMenuItem);
        copyMenuItem.addActionListener(new ActionListener() {
			   public void actionPerformed(ActionEvent ev) {                
		          // Copies the link text to the system clipboard with no clipboard owner.
		          StringSelection stringSelection = new StringSelection ("http://go.vendor.example/whats-new-cyvira");
		          Clipboard clpbrd = Toolkit.getDefaultToolkit ().getSystemClipboard ();
		           clpbrd.setContents (stringSelection, null);
			   }
        });
         
        gbc.anchor = GridBagConstraints.EAST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx=0.0;
        gbc.weighty=0.0;        
        gbc.insets = new Insets(5, 20, 5, 40); 
        loginPane.add(whatsNewLabel, gbc);
       
        gbc.gridy++;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(5, 20, 5, 40);         
       
        //Adding CopyrightMessage
         
        String copyrightString = CopyrightConstants.getCopyrightString();
        MultilineLabel copyrightStr = new MultilineLabel(copyrightString);
        // Uses the font reduced by one point, with its style kept.
        copyrightStr.setFont(currFont);
        
        loginPane.add(copyrightStr, gbc);
        
        
        // Add TPcopyright msg
        gbc.gridy++;
        // NONE keeps the third-party label at its preferred size instead of stretching it across
        // the column.
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(5, 20, 10, 10);
        
        String tpinfo = "This Example product may contain open source and other third party materials that are subject to a separate license. Please see the applicable Third Party Notice at <a href='https://www.vendor.example/about/legal/license-agreements.jsp'> https://www.vendor.example/about/legal/license-agreements.jsp</a>";
        HyperTextLabel tpcopyrightStr = new HyperTextLabel(tpinfo);
        // Two points smaller than currFont, for example 11 becomes 9.
        tpcopyrightStr.setFont(new Font(currFont.getFamily(), currFont.getStyle(), currFont.getSize() - 2));
        loginPane.add(tpcopyrightStr, gbc);
        
        add(loginPane, BorderLayout.CENTER);

        // passwordTextfield is always set by this point, so the initial focus request goes to the
        // password field.
        setDefaultFocus();
    }

    /**
     * Set the editable-ness of the user name combo box.
     */
    public void setUserNamecomboEditable(boolean isEditable) {
       
    	// Switching editability also changes whether getSelectedUserName reads the editor or the
    	// selected item.
    	usernameComboBox.setEditable(isEditable);
    }

    /** Get the password. */
    public char[] getPassword() {
        // JPasswordField returns a new array on each call, so the caller can wipe it without
        // touching the field.
        return passwordTextfield.getPassword();
    }

    /** Clear the password. */
    public void clearPassword() {
       
    	passwordTextfield.setText("");
    }

    
    
    /** Get the name of the host to which the user wishes to connect. */
    public String getSelectedHostName() {
    	Object item = hostComboBox.getEditorItem();
        // Never returns null; a null item becomes an empty string.
        return item != null ? item.toString() : "";
    }
    
    
    
    
    /** Get the user name. */
    public String getSelectedUserName() {
        Object item = null;
        // When the box is editable the typed editor text is used. When it is not editable, as in
        // Active Directory mode, the selected item is used, which setComponentsForChangedAD set to
        // systemUsername.
        if (usernameComboBox.isEditable()){
        	item = usernameComboBox.getEditorItem();
        }
        else {
        	item = usernameComboBox.getSelectedItem();
        }
        
        return item != null ? item.toString() : "";
    }

    private void setDefaultFocus() {
          
		if (passwordTextfield != null) {
			passwordTextfield.requestFocus();
		}  
    }
    
    /**
     * Returns the shared static flag, whichever panel last changed it.
     */
    public static boolean isActiveDirectory(){
        return isActiveDirectory;
    }
    
    
    /**
     * Maps LoginErrorCallback codes to a field; any other code leaves focus unchanged. A password
     * error also clears the old password before focusing the field.
     */
    public void resetFieldFocusOnError(int errorType) {
        
        if (errorType == LoginErrorCallback.HOST_NAME_ERROR) {
            requestFocusInField(hostComboBox);
        }
        else if (errorType == LoginErrorCallback.USER_NAME_ERROR) {
            requestFocusInField(usernameComboBox);
        }
        else if (errorType == LoginErrorCallback.PASSWORD_ERROR) {
            clearPassword();
            requestFocusInField(passwordTextfield);
        }
    }
    
    /**
     * The password field is a JPasswordField, which is a JTextField, so it uses this overload;
     * selectAll highlights its current text.
     */
    public void requestFocusInField(JTextField field) {
        field.requestFocusInWindow();
        field.selectAll();
    }
    
    /**
     * Combo boxes select their text through the editor, because the box itself has no text
     * selection.
     */
    private void requestFocusInField(JComboBox box) {
    	box.requestFocusInWindow();
    	box.getEditor().selectAll();
    }
    
    public void saveUserListPreferences() {
        String curUser = getSelectedUserName();
        // Passes both the current entry and the loaded default, so the manager can compare the
        // two.
        LoginPreferencesManager.saveUserListPreferences(preferenceName,
                            curUser, defaultUser);
    }
    
    
    public void saveActiveDirectoryPreferences() {
       
    	boolean curAD = isActiveDirectory();
       	String curHost = getSelectedHostName();
       	// Stores the current flag against the current host text, along with the loaded default.
       	LoginPreferencesManager.saveActiveDirectoryPreferences(preferenceName,
                curAD, curHost, defaultActiveDirectory);
      
    }
    
    public void saveHostListPreferences() {
    	 
    	String curHost = getSelectedHostName();
    	// Also passes the constructor's host along with the current and default hosts.
    	LoginPreferencesManager.saveHostListPreferences(preferenceName,
                curHost, defaultHost , host);
       
    }

    /**
     * Only Windows host changes are handled, and only the SELECTED half of each change;
     * activeDirectoryCheckBox exists on Windows, so it is never null here.
     */
    class ComboBoxItem implements ItemListener{
       
        public void itemStateChanged(ItemEvent event) {    
            Object object = event.getSource();
            if (Util.isWindowsPlatform() && object == hostComboBox) {
            	Object item = event.getItem();            	
                if (event.getStateChange() == ItemEvent.SELECTED) {
                  	String entry = item.toString();
                    // Exact, case-sensitive list lookup. The checkbox is updated through
                    // setSelected, which does not fire CheckBoxAction, so the components are
                    // synced explicitly on the next line.
                    isActiveDirectory = activeDirectoryList.contains(entry);
                    activeDirectoryCheckBox.setSelected(isActiveDirectory);
                    setComponentsForChangedAD();
                }	
            }
        }
    }
    
    /**
     * Order matters: the box is made editable before its editor item is replaced, and in Active
     * Directory mode it is made non-editable only after systemUsername is selected.
     */
    private void setComponentsForChangedAD() {
    	// Disable username and password fields and set default system username
    	// if AD is selected
    	// Enable these fields if AD is deselected
    	usernameComboBox.setEnabled(!isActiveDirectory);
    	passwordTextfield.setEnabled(!isActiveDirectory);
    	// set password field to be empty
    	passwordTextfield.setText("");
    	// make username editable before changing its item
        usernameComboBox.setEditable(true);
    	if (isActiveDirectory) {    		
    		// Saves the typed name first. For example, if the editor shows "ops" when the mode is
    		// switched on, prevUsername becomes "ops" and the box shows the system user; switching
    		// the mode off selects "ops" again.
    		prevUsername = usernameComboBox.getEditor().getItem().toString();
      		usernameComboBox.getEditor().setItem(systemUsername);
      		usernameComboBox.setSelectedItem(systemUsername);
      		// usernameComboBox is not editable in AD mode
      		usernameComboBox.setEditable(false);
      		// Matches the password field to the disabled combo box's background.
      		passwordTextfield.setBackground(usernameComboBox.getBackground());
      	} else {
      		passwordTextfield.setBackground(PASSWD_BACKGRND_COLOR);
      		// The box stays editable here because it was set editable above.
      		if (prevUsername != null) {
      			usernameComboBox.setSelectedItem(prevUsername);
      		}
      	}
    } 
    
    /**
     * When the component gets focus, the current contents are selected.
     * Contents are also selected when a mouse press that gave focus is released.
     * <p>
     * All contents are deselected when the component loses focus.
     */
    private static class Focuser implements FocusListener, MouseListener {

    	/**
    	 * The most recent mouse press event.
    	 */
    	private MouseEvent press_ = null;
    	
    	/**
    	 * The focus gained event corresponding to the current mouse event.
    	 * This value is <code>null</code> except within a mouse processing
    	 * sequence.
    	 */
    	private FocusEvent focus_ = null;
    	
    	/**
    	 * Selects the contents, on the event dispatching thread.
    	 */
    	public void focusGained(FocusEvent e) {
    		
    		// During a mouse press the selection is deferred to mouseReleased
    		if (press_ != null) {
    			focus_ = e;
    			return;
    		}
    		
        	// Swing text must be changed on the event dispatch thread, so a call from any other
        	// thread reposts itself there with the same event.
        	if (SwingUtilities.isEventDispatchThread()) {
        		Component c = e.getComponent();
        		if (c instanceof JTextComponent) {
        			JTextComponent t = (JTextComponent)c;
        			String text = t.getText();
        			if (text != null && text.length() > 0) {
        				Caret caret = t.getCaret();
        				// Putting the dot at 0 and moving it to the end selects the whole text,
        				// with the caret at the end.
        				caret.setDot(0);
        				caret.moveDot(text.length());
        			}
        		}
        	} else {
        		SwingUtilities.invokeLater(new Runnable() {
        			public void run() {
                    	focusGained(e);
        			}
        		});
        	}
    	}
    	
    	/**
    	 * Deselects the contents, on the event dispatching thread.
    	 */
    	public void focusLost(FocusEvent e) {
    		
    		if (SwingUtilities.isEventDispatchThread()) {
        		Component c = e.getComponent();
        		if (c instanceof JTextComponent) {
        			JTextComponent t = (JTextComponent)c;
        			Caret caret = t.getCaret();
    				// Setting the dot to its current position collapses the selection and leaves
    				// the caret where it was.
    				caret.setDot(caret.getDot());
        		}
    		} else {
        		SwingUtilities.invokeLater(new Runnable() {
        			public void run() {
        		    	focusLost(e);
        			}
        		});
    		}
    	}	
    	
    	/**
    	 * Records mouse events for mouse processing.
    	 */
    	public void mouseClicked(MouseEvent e) {
    		
    		// A click follows the release, so any pending state is cleared.
    		press_ = null;
    		focus_ = null;
    	}
    	
    	/**
    	 * Records mouse events for mouse processing.
    	 */
    	public void mousePressed(MouseEvent e) {
    		this.press_ = e;
    	}
    	
    	/**
    	 * Records mouse events for mouse processing.
    	 */
    	public void mouseReleased(MouseEvent e) {
    		
    		if (press_ != null && focus_ != null) {
    			// Queued with invokeLater so the selection is made after every listener for this
    			// release, including the text component's own caret handling, has run.
    			SwingUtilities.invokeLater(new Runnable() {
    				public void run() {
    					Object o = e.getSource();
    					if (o instanceof JTextComponent) {
    						JTextComponent t = (JTextComponent)o;
    						String text = t.getText();
    						if (text != null && text.length() > 0) {
    							Caret caret = t.getCaret();
    							caret.setDot(0);
        						caret.moveDot(text.length());
    						}
    					}
    				}
    			});
    		}

    		// Clearing the state lets a later keyboard focus select the text at once instead of
    		// waiting for a mouse release.
    		press_ = null;
    		focus_ = null;
    	}
    	
    	/**
    	 * Records mouse events for mouse processing.
    	 */
    	public void mouseEntered(MouseEvent e) {
    		
    		// Clears any stale press, so a press that ended outside the field cannot delay a later
    		// selection.
    		press_ = null;
    		focus_ = null;
    	}
    	
    	/**
    	 * Records mouse events for mouse processing.
    	 */
    	public void mouseExited(MouseEvent e) {
    		
    		press_ = null;
    		focus_ = null;
    	}
    }
    
    /**
     * Reacts only to the Active Directory checkbox: it copies the checkbox state into the shared
     * flag and re-syncs the credential fields.
     */
    class CheckBoxAction implements ActionListener {   
    	public void actionPerformed(ActionEvent event) {    
    		Object object = event.getSource();
    		if (object == activeDirectoryCheckBox){
    			CommonCheckBox chkBox = (CommonCheckBox) object;
    			isActiveDirectory = chkBox.isSelected();
    			setComponentsForChangedAD();
    		}
    	}
     }
}
