/*
 * Builds a settings page for an Enterprise Vault login and a pre-backup consistency check, and
 * moves its values to and from host-prefixed properties through the inherited pm object.
 * getMyDisplayComponent creates the controls and key listeners, refreshPanel loads stored values
 * into them, onValidatePage checks the user name, and updateChangedProperties writes edited values
 * back for all hosts. The login fields are loaded and saved only when pm.getHostCount() is 1. The
 * flags pFlag, firstKeyTyped and userNameChanged are set by the key listeners and cleared on save,
 * and they decide which login values are written.
 */
package vrts.nbu.admin.config;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import vrts.common.server.VMangle;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.TriStateCheckBox;
import vrts.common.utilities.TriStateTextField;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

public class EnterpriseVault extends ConfigObject implements
	LocalizedConstants, HPConstants {
    /**
     * Each config object must be capable of returning its icon, its name, and
     * its NodeID
     */

    private String title = SS_EnterpriseVault;
    private CommonLabel clUserID;
    private CommonLabel clPassword;
    private CommonLabel clConsistencyCheckBefore;
    TriStateTextField userNameTF;
    LightComboBox lcbConsistencyCheckBefore;
    JPasswordField passwordTF;
    TriStateCheckBox tcbContinueBkup;

    private String hName_;
    private String hNameDot_;

    /**
     * True once the user has typed into the password field since the last save. Only then is the
     * password stored, and while it is true, typing a user name no longer clears the password
     * field.
     */
    private boolean pFlag;
    /**
     * Set by any key event in the user name field, even one that does not edit text, and cleared
     * after the name is saved.
     */
    private boolean userNameChanged;
    public static char[] ch = {'\0'};
    /**
     * A one-character string built from ch, written as both the stored password and its key when
     * the user name is cleared.
     */
    public static String EMPTY_STRING = String.copyValueOf(ch);
    /**
     * False until the first key is typed into the password field. That key first clears whatever
     * the field showed, such as the "default" placeholder.
     */
    private boolean firstKeyTyped;
    public static final char[] invalidCharacters = { '@', '$', '\\', '/',
            '\"', ':', ';', '#', '*', ',', '|' };
    private HostnameValidator hostnameValidator = new HostnameValidator();

    EnterpriseVault(HPD hpdInstance) {
	super(hpdInstance);
    }

    /**
     * @override super class
     */
    protected JPanel getMyDisplayComponent() {
	clUserID = new CommonLabel(LBc_Login_User_name);
	clPassword = new CommonLabel(LBc_Password);
	userNameTF = new TriStateTextField("", 30);
	userNameTF.setMaximumLength(1024);
	clUserID.setLabelFor(userNameTF);
	userNameTF.setTriStateBehavior(false);

	// Typing a user name clears the password field unless pFlag shows a new password was already
	// typed; this clears only the field, not the stored value.
	userNameTF.addKeyListener(new KeyListener() {
	    public void keyPressed(KeyEvent evt) {
		userNameChanged = true;
	    }

	    public void keyReleased(KeyEvent evt) {
		userNameChanged = true;
	    }

	    public void keyTyped(KeyEvent evt) {
		if (!pFlag) {
		    passwordTF.setText("");
		}
		userNameChanged = true;
	    }
	});

	passwordTF = new JPasswordField("", 30);
	clPassword.setLabelFor(passwordTF);

	pFlag = false;
	firstKeyTyped = false;
	// The listener runs before the field inserts the typed character, so the first keyTyped
	// empties the field and the first character is kept.
	passwordTF.addKeyListener(new KeyListener() {
	    public void keyPressed(KeyEvent evt) {
		if (firstKeyTyped) pFlag = true;
	    }

	    public void keyReleased(KeyEvent evt) {
		if (firstKeyTyped) pFlag = true;
	    }

	    public void keyTyped(KeyEvent evt) {
		pFlag = true;
		if (!firstKeyTyped) {
		    passwordTF.setText("");
		    firstKeyTyped = true;
		}
	    }
	});

	clConsistencyCheckBefore = new CommonLabel(LBc_ConsistencyCheckBefore);
	// The selected index, not the label, is stored, so index 0 is LB_None and index 3 is
	// LB_Phycheck; refreshPanel may append a blank item after these four.
	lcbConsistencyCheckBefore = new LightComboBox();
	lcbConsistencyCheckBefore.addItem(LB_None);
	lcbConsistencyCheckBefore.addItem(LB_FullCheckWithOutIndexes);
	lcbConsistencyCheckBefore.addItem(LB_FullCheckWithIndexes);
	lcbConsistencyCheckBefore.addItem(LB_Phycheck);
	lcbConsistencyCheckBefore.setPreferredSize (new Dimension (30, 20));

	tcbContinueBkup = new TriStateCheckBox(BT_ContinueBkup);
	tcbContinueBkup.setTriStateBehavior(false);

	Insets insetLB = new Insets(25, 5, 2, 5);
	Insets insetsTF = new Insets(0, 5, 10, 5);
	Insets insetsCB = new Insets(0, 15, 0, 25);

	JPanel panel = new JPanel(new GridBagLayout());
	GUIHelper.addTo(panel, clUserID, 0, 0, 1, 1, 0.0, 0.0,
		GridBagConstraints.WEST, GridBagConstraints.NONE, insetLB, 0, 0);
	GUIHelper.addTo(panel, userNameTF, 0, 1, 1, 1, 0.0, 0.0,
		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
		insetsTF, 0, 0);

	GUIHelper
		.addTo(panel, clPassword, 0, 2, 1, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, insetLB,
			0, 0);
	GUIHelper.addTo(panel, passwordTF, 0, 3, 1, 1, 0.0, 0.0,
		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
		insetsTF, 0, 0);

	GUIHelper.addTo(panel, clConsistencyCheckBefore, 0, 4, 1, 1, 0.0, 0.0,
		GridBagConstraints.WEST, GridBagConstraints.NONE, insetLB, 0,
		0);
	GUIHelper.addTo(panel, lcbConsistencyCheckBefore, 0, 5, 1, 1, 0.0,
		0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
		insetsTF, 0, 0);
	GUIHelper.addTo(panel, tcbContinueBkup, 0, 6, 1, 1, 0.0, 0.0,
		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insetsCB,
		0, 0);

	return panel;
    }

    /**
     * @override super class
     */
    protected int getNodeID() {
	return 53;
    }

    /**
     * @override super class
     */
    String getDisplayName() {
	return title;
    }

    /**
     * @override super class
     */
    public ImageIcon getImageIcon() {

	return new ImageIcon(URL_GF_EnterpriseVault);
    }

    /**
     * @override super class
     */
    protected void refreshPanel(boolean refreshAll) {
	// With refreshAll false, only the control equal to lastFocus is reloaded, and the method
	// returns after that section; with refreshAll true every section runs in order.
	hName_ = pm.getFirstHostName();
	hNameDot_ = hName_ + ".";

	// With more than one host the login fields stay disabled, and control falls through to the
	// consistency-check section.
	if (pm.getHostCount() > 1) {
	    userNameTF.setEnabled(false);
	    passwordTF.setEnabled(false);
	} else {
	    if (refreshAll || lastFocus == userNameTF) {
		userNameTF.setText(pm.getProperty(hNameDot_
			+ "ENTERPRISE_VAULT_USERID"));

		if (!refreshAll) {
		    return;
		}
	    }

	    if (refreshAll || lastFocus == passwordTF) {
		// The stored password is never shown. If it differs from its default, the field shows the
		// placeholder "default"; otherwise the field is blank. pFlag stays false, so the
		// placeholder is not saved unless the user types.
		if (!pm.getProperty(hNameDot_ + "ENTERPRISE_VAULT_PASSWORD")
			.equals(
				HPDManager
					.getDefaultProperty(hNameDot_
						+ "ENTERPRISE_VAULT_PASSWORD"))) {
		    passwordTF.setText("default");
		} else {
		    passwordTF.setText("");
		}

		if (!refreshAll) {
		    return;
		}
	    }
	}

	if (refreshAll || lastFocus == lcbConsistencyCheckBefore) {
	    try {
		// When all hosts agree, a trailing blank item is removed and the stored number becomes the
		// index, so "2" selects LB_FullCheckWithIndexes. When the hosts differ, a blank item is
		// added and selected, which marks the value as unchanged.
		if (pm
			.isPropertySame("ENTERPRISE_VAULT_DBCC_CHK_PREBKUP")) {
		    // Remove if [System default] string optional option
		    // exists
		    String obj = (String) lcbConsistencyCheckBefore
			    .getItemAt(lcbConsistencyCheckBefore.getItemCount() - 1);
		    if (obj.trim().equals("")) {
			lcbConsistencyCheckBefore.removeItem(obj);
		    }
		    int val = Integer
			    .parseInt(pm
				    .getProperty(hNameDot_
					    + "ENTERPRISE_VAULT_DBCC_CHK_PREBKUP"));
		    lcbConsistencyCheckBefore.setSelectedIndex(val);
		}
	
	else
	{
	    // Add Optional option for [System default]
            lcbConsistencyCheckBefore.addItem("");
            lcbConsistencyCheckBefore.setSelectedItem(""); 
	}
	    } catch (NumberFormatException ne) {
		try {
		    lcbConsistencyCheckBefore
			    .setSelectedIndex(Integer
				    .parseInt(HPDManager
					    .getDefaultProperty("ENTERPRISE_VAULT_DBCC_CHK_PREBKUP")));
		} catch (NumberFormatException nfe) {
		    lcbConsistencyCheckBefore.setSelectedIndex(0);
		}

	    }

	    if (!refreshAll) {
		return;
	    }
	}

	if (refreshAll || lastFocus == tcbContinueBkup) {
	    // When hosts differ, the box switches to tri-state with state 1, which
	    // updateChangedProperties skips; otherwise the box is checked only when the value is "1".
	    if (pm.isPropertySame("ENTERPRISE_VAULT_DBCC_CONT_ONERR")) {
		tcbContinueBkup.setTriStateBehavior(false);
		tcbContinueBkup.setSelected(pm.getProperty(
			hNameDot_ + "ENTERPRISE_VAULT_DBCC_CONT_ONERR").equals(
			"1"));
	    } else {
		tcbContinueBkup.setTriStateBehavior(true);
		tcbContinueBkup.setState(1);
	    }

	    if (!refreshAll) {
		return;
	    }
	}
    }

    /**
     * @override super class
     */
    String updateChangedProperties() {

	int intVal = 0;
	String strVal = null;
	String mangledPasswd = null;
	// A new random hex key is made on each save and stored with the mangled password, so the two
	// are always written as a pair.
	String guiKey = SharedUtil.generateRandomNumInHex();
	if (pm.getHostCount() == 1) {
	    if (userNameChanged) {
		strVal = (userNameTF.getText()).trim();
		pm.setPropertyForAllHosts("ENTERPRISE_VAULT_USERID", strVal);
		// Clearing the user name writes EMPTY_STRING for both the password and the key and resets
		// the password flags, so the block below is skipped even if a password was typed.
		if (("").equals(strVal)) {
		    guiKey = EMPTY_STRING;
		    mangledPasswd = EMPTY_STRING;
		    pm.setPropertyForAllHosts(
			    "ENTERPRISE_VAULT_PASSWORD", mangledPasswd);
		    pm.setPropertyForAllHosts("ENTERPRISE_VAULT_PASSWORD_KEY",
			    guiKey);
		    pFlag = false;
		    firstKeyTyped = false;
		}
		userNameChanged = false;
	    }

	    if (pFlag) {
               char[] passwdArr = passwordTF.getPassword();
		strVal = String.copyValueOf(passwdArr);
		// The typed text is mangled with guiKey, both results are stored for all hosts, and the
		// flags are reset so the next edit is tracked afresh.
		mangledPasswd = VMangle.mangle(
			"PaSsWoRdEnCrYpTiOnKeY", guiKey, strVal);
		pm.setPropertyForAllHosts("ENTERPRISE_VAULT_PASSWORD",
			mangledPasswd);
		pm.setPropertyForAllHosts("ENTERPRISE_VAULT_PASSWORD_KEY",
			guiKey);
		pFlag = false;
		firstKeyTyped = false;
	    }
	}

	// DBCC before consistency check

	if (lcbConsistencyCheckBefore.getSelectedItem() != "") {
	    intVal = lcbConsistencyCheckBefore.getSelectedIndex();
	    pm
		    .setPropertyForAllHosts("ENTERPRISE_VAULT_DBCC_CHK_PREBKUP",
			    intVal + "");
	}

	// Continue backup if DBCC check fails continue.
	if (tcbContinueBkup.getState() != 1) {
	    if (getYesNo(tcbContinueBkup.isSelected()) == "YES")
		intVal = 1;
	    else
		intVal = 0;
	    pm.setPropertyForAllHosts("ENTERPRISE_VAULT_DBCC_CONT_ONERR",
		    intVal + "");
	}

	return null;
    }

    protected boolean onValidatePage() {
	String strVal = (userNameTF.getText()).trim();

	String strValFiltered = strVal.replace('*', 'a');
	String strValFinal = strValFiltered.replace('\\', 'a').replace('/', 'a');
	boolean b = hostnameValidator.isValid(strValFinal);

	if (!b && strVal.length() != 0) {

	    AttentionDialog d = new AttentionDialog(hpd,
		    ERROR_Invalid_user_name_Please_enter_again, DG_InvalidClientName);
	    d.setVisible(true);
	    d.dispose();
	    userNameTF.requestFocus();
	    return false;
	}
	return true;
    }

    /**
         * @override super class
         */
    protected void resetToDefaults() {
	// Resets the login, password, key and both consistency-check values for all hosts; the
	// controls keep their current contents until refreshPanel runs.
	pm.resetToDefaultForAllHosts("ENTERPRISE_VAULT_USERID");
	pm.resetToDefaultForAllHosts("ENTERPRISE_VAULT_PASSWORD");
	pm.resetToDefaultForAllHosts("ENTERPRISE_VAULT_PASSWORD_KEY");
	pm.resetToDefaultForAllHosts("ENTERPRISE_VAULT_DBCC_CONT_ONERR");
	pm.resetToDefaultForAllHosts("ENTERPRISE_VAULT_DBCC_CHK_PREBKUP");

    }
}
