/*
 * Backs an encryption properties page that edits the same crypt settings for one or more selected
 * hosts at once. getMyDisplayComponent builds the widgets and must run before refreshPanel, which
 * dereferences them. refreshPanel reads each host-qualified property through pm, uses the first
 * host's value when all hosts agree, and otherwise shows a hidden radio button, a tri-state field
 * or a blank combo entry. The listeners and the two enable helpers turn sub-panels on and off as
 * choices change. updateChangedProperties writes back only settings that are definite, and
 * onValidatePage blocks "Required" without encryption enabled.
 */
package vrts.nbu.admin.config;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.TriStateCheckBox;
import vrts.common.utilities.TriStateTextField;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.adapter.HostGenderDelegate;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;

// this class implements the Encryption properties panel
class Encrypt extends ConfigObject implements LocalizedConstants, FocusListener {
  JPanel displayComponent;
  String title = LB_Encryption;

  CommonLabel clCipher;
  CommonLabel clEncLibs;
  CommonLabel clEncKey;
  /**
   * Switched to tri-state by refreshPanel when hosts hold different values;
   * updateChangedProperties skips writing a field while it is tri-state, so per-host values
   * survive.
   */
  TriStateTextField ctfEncLibs;
  TriStateTextField ctfEncKey;
  CommonImageButton cbEncLibs;
  CommonImageButton cbEncKey;
  CommonRadioButton rbNA;
  CommonRadioButton rbA;
  CommonRadioButton rbR;
  CommonRadioButton rbDes40;
  CommonRadioButton rbDes56;
  CommonRadioButton rb_hideEncPer;
  CommonRadioButton rb_hideEncStr;

  CommonRadioButton rbLegacy;
  CommonRadioButton rbCipher;
  /**
   * Selected when hosts mix STANDARD and LEGACY kinds, so neither visible kind button shows; while
   * it is selected, updateChangedProperties leaves CRYPT_KIND untouched.
   */
  CommonRadioButton rb_hidden1;

  /**
   * Becomes tri-state only when some but not all selected hosts have CRYPT_KIND NONE.
   */
  TriStateCheckBox tcbEncryption;

  LightComboBox lcCiphers;
  DefaultVectorComboBoxModel model;
  /**
   * Union of cipher names from every host in first-seen order; it backs lcCiphers through
   * model.changeModel and may carry a trailing "" entry when hosts differ on CRYPT_CIPHER.
   */
  Vector cipherVector;

  HostGenderDelegate hostGenderDelegate;

  JPanel enc, enc1, enc2, enc21;
  ButtonGroup btngrpEncPer, btngrpEncStr, btngrpEncType;

  /**
   * hNameDot prefixes property keys with the first host, e.g. host "a" reads "a.CRYPT_OPTION";
   * that host stands for all hosts when isPropertySame holds.
   */
  String hName;
  String hNameDot;

  /**
   * Created once and reused if the display component is built again.
   */
  private JFileChooser m_FileChooser = null;
  private JFileChooser key_FileChooser = null;

  /**
   * The three CRYPT_KIND values this page reads and writes.
   */
  private String legacy = "LEGACY";
  private String standard = "STANDARD";
  private String none = "NONE";
  /**
   * Set by enableSpecificFeaturesFor; true only when the lowest release number across all hosts is
   * strictly above 500000.
   */
  private boolean anyPost50Clients;

  Encrypt(HPD hpd) {
    super(hpd);
  }

  String getDisplayName() {
    return title;
  }

  ImageIcon getImageIcon() {
    ImageIcon ii = new ImageIcon(URL_GF_Encryption);
    return ii;
  }

  /**
   * Creates every widget, wires listeners and nests the panels; the returned panel enc holds enc1
   * (permission) above enc2 (kind, cipher, legacy options).
   */
  protected JPanel getMyDisplayComponent() {
    clEncLibs = new CommonLabel(LB_EncLibs);
    clEncKey = new CommonLabel(LB_EncKey);
    ctfEncLibs = new TriStateTextField("", 30);
    ctfEncKey = new TriStateTextField("", 30);
    // allow the text fields to be left blank
    ctfEncLibs.setAllowedBlank(true);
    ctfEncKey.setAllowedBlank(true);

    cbEncLibs = new CommonImageButton(BT_ThreeDots);
    cbEncKey = new CommonImageButton(BT_ThreeDots);
    // inset1's bottom gap of 15 separates each text field from the next label; inset3's left gap
    // of 20 indents the nested controls.
    Insets inset = new Insets(5, 10, 1, 5);
    Insets inset1 = new Insets(5, 5, 15, 0);
    Insets inset2 = new Insets(5, 0, 5, 5);
    Insets inset3 = new Insets(5, 20, 5, 5);

    rbNA = new CommonRadioButton(BT_NA);
    rbA = new CommonRadioButton(BT_A);
    rbR = new CommonRadioButton(BT_Req);
    // we use this to generate a "scrubbed" radio button so that none of the
    // encryption options are highlighted
    rb_hideEncPer = new CommonRadioButton();
    rb_hideEncPer.setVisible(false);
    rbDes40 = new CommonRadioButton(BT_Des40);
    rbDes56 = new CommonRadioButton(BT_Des56);
    rbLegacy = new CommonRadioButton(BT_Legacy);
    rbCipher = new CommonRadioButton(BT_Cipher);
    // we use this to generate a "scrubbed" radio button so that none of the
    // encryption options are highlighted
    rb_hideEncStr = new CommonRadioButton();
    rb_hideEncStr.setVisible(false);
    // Hidden third member of the kind group, used the same way as the two hidden buttons above.
    rb_hidden1 = new CommonRadioButton();
    rb_hidden1.setVisible(false);

    btngrpEncStr = new ButtonGroup();
    btngrpEncPer = new ButtonGroup();
    btngrpEncType = new ButtonGroup();

    // Each group has one hidden member; because a ButtonGroup keeps a single selection, selecting
    // it clears the visible buttons.
    btngrpEncPer.add(rbNA);
    btngrpEncPer.add(rbA);
    btngrpEncPer.add(rbR);
    btngrpEncPer.add(rb_hideEncPer);

    btngrpEncStr.add(rbDes40);
    btngrpEncStr.add(rbDes56);
    btngrpEncStr.add(rb_hideEncStr);

    btngrpEncType.add(rbLegacy);
    btngrpEncType.add(rbCipher);
    btngrpEncType.add(rb_hidden1);

    tcbEncryption = new TriStateCheckBox(BT_EnableEncryption);
    // Starts as a two-state box; refreshPanel turns tri-state on only for mixed NONE settings.
    tcbEncryption.setTriStateBehavior(false);
    tcbEncryption.addActionListener(this);
    tcbEncryption.addFocusListener(this);

    clCipher = new CommonLabel(LB_ClientCipher);

    model = new DefaultVectorComboBoxModel();
    lcCiphers = new LightComboBox(model);
    lcCiphers.addFocusListener(this);
    cipherVector = new Vector();

    // Built from the subject and server name that HPDManager supplies; refreshPanel uses it to
    // fetch each host's cipher names.
    hostGenderDelegate = new HostGenderDelegate(HPDManager.getUIArgumentSupplier().getSubject(),
        HPDManager.getUIArgumentSupplier().getServerName());

    if (m_FileChooser == null) {
      m_FileChooser = new JFileChooser();
    }
    // A directory choice writes its path into ctfEncLibs; cancelling leaves the text as it was.
    m_FileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    m_FileChooser.setDialogTitle(LB_EncLibs);

    cbEncLibs.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        int retVal = m_FileChooser.showOpenDialog(hpd);
        if (retVal == JFileChooser.APPROVE_OPTION)
          ctfEncLibs.setText(m_FileChooser.getSelectedFile().getPath());
      }
    });

    if (key_FileChooser == null) {
      key_FileChooser = new JFileChooser();
    }
    // The key file field takes a single file, so directories are not selectable here.
    key_FileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    key_FileChooser.setDialogTitle(LB_EncKey);

    cbEncKey.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        int retVal = key_FileChooser.showOpenDialog(hpd);
        if (retVal == JFileChooser.APPROVE_OPTION)
          ctfEncKey.setText(key_FileChooser.getSelectedFile().getPath());
      }
    });

    // focusGained uses these registrations to show a status message when hosts differ.
    ctfEncKey.addFocusListener(this);
    ctfEncLibs.addFocusListener(this);
    // These route clicks to actionPerformed, which keeps the enabled state of dependent controls
    // in step.
    rbNA.addActionListener(this);
    rbA.addActionListener(this);
    rbR.addActionListener(this);
    rbLegacy.addActionListener(this);
    rbCipher.addActionListener(this);

    enc = new JPanel(new GridBagLayout());

    enc1 = new JPanel(new GridBagLayout());
    enc1.setBorder(new TitledBorder(SS_EncPer));
    GUIHelper.addTo(enc1, rbNA, 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 90, 0);
    GUIHelper.addTo(enc1, rbA, 0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 90, 0);
    GUIHelper.addTo(enc1, rbR, 0, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 90, 0);

    enc21 = new JPanel(new GridBagLayout());
    enc21.setBorder(new TitledBorder(SS_EncStr));
    GUIHelper.addTo(enc21, rbDes40, 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 100, 0);
    GUIHelper.addTo(enc21, rbDes56, 0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 100, 0);

    // enc22 holds the library path and key file rows; jpLegacy puts the strength group beside it
    // under a gray line border.
    JPanel enc22 = new JPanel(new GridBagLayout());
    GUIHelper.addTo(enc22, clEncLibs, 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
    GUIHelper.addTo(enc22, ctfEncLibs, 0, 1, 0, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, inset1,
        0, 0);
    GUIHelper.addTo(enc22, clEncKey, 0, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
    GUIHelper.addTo(enc22, ctfEncKey, 0, 3, 0, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, inset1, 0,
        0);

    JPanel jpLegacy = new JPanel(new GridBagLayout());
    jpLegacy.setBorder(BorderFactory.createLineBorder(Color.gray));
    GUIHelper.addTo(jpLegacy, enc21, 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
    GUIHelper.addTo(jpLegacy, enc22, 1, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);

    enc2 = new JPanel(new GridBagLayout());
    GUIHelper.addTo(enc2, tcbEncryption, 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset2, 0, 0);
    GUIHelper.addTo(enc2, rbCipher, 0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
    GUIHelper.addTo(enc2, clCipher, 0, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset3, 0, 0);
    GUIHelper.addTo(enc2, lcCiphers, 0, 3, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset3, 60, 0);
    GUIHelper.addTo(enc2, rbLegacy, 0, 5, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
    GUIHelper.addTo(enc2, jpLegacy, 0, 6, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset3, 0, 0);

    GUIHelper.addTo(enc, enc1, 0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH, inset3, 0, 0);
    GUIHelper.addTo(enc, enc2, 0, 3, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset3, 0, 0);

    return enc;
  }

  // if all the hosts are above 5.0 then only it will show the
  // the cipher components. Otherwise it will hide them
  private void enableSpecificFeaturesFor() {
    int minReleaseNum = pm.getMinReleaseNumberOfAllHosts();
    anyPost50Clients = (minReleaseNum > 500000);

    tcbEncryption.setVisible(anyPost50Clients);
    rbCipher.setVisible(anyPost50Clients);
    rbLegacy.setVisible(anyPost50Clients);
    clCipher.setVisible(anyPost50Clients);
    lcCiphers.setVisible(anyPost50Clients);
  }

  /**
   * refresh values
   */
  protected void refreshPanel(boolean refreshAll) {

    // Host names come comma-separated; each entry is trimmed before use as a key prefix.
    String selectedHosts[] = pm.getHostNames().split(",");

    hName = pm.getFirstHostName();
    hNameDot = hName + ".";

    // this is for radio buttons for Encryption Permissions
    if (refreshAll || lastFocus == rbNA || lastFocus == rbA || lastFocus == rbR) {
      if (pm.isPropertySame("CRYPT_OPTION")) {
        // Any value other than ALLOWED or DENIED shows as Required.
        if (pm.getProperty(hNameDot + "CRYPT_OPTION").equals("ALLOWED")) {
          rbA.setSelected(true);
        } else if (pm.getProperty(hNameDot + "CRYPT_OPTION").equals("DENIED")) {
          rbNA.setSelected(true);
        } else {
          rbR.setSelected(true);
        }
      } else {
        // Hosts differ, so no visible choice is selected; updateChangedProperties then writes no
        // CRYPT_OPTION.
        rb_hideEncPer.setSelected(true);
      }
      if (refreshAll == false) {
        return;
      }
    }

    if (refreshAll || lastFocus == rbDes40 || lastFocus == rbDes56) {
      if (pm.isPropertySame("CRYPT_STRENGTH")) {
        // Any value other than DES_40 shows as DES_56.
        if (pm.getProperty(hNameDot + "CRYPT_STRENGTH").equals("DES_40")) {
          rbDes40.setSelected(true);
        } else {
          rbDes56.setSelected(true);
        }
      } else {
        rb_hideEncStr.setSelected(true);
      }
      if (refreshAll == false) {
        return;
      }
    }

    if (refreshAll || lastFocus == ctfEncLibs) {
      if (pm.isPropertySame("CRYPT_LIBPATH")) {
        ctfEncLibs.setTriStateBehavior(false);
        ctfEncLibs.setText(pm.getProperty(hNameDot + "CRYPT_LIBPATH"));
      } else {
        // Values differ: the field goes tri-state and its text is not updated.
        ctfEncLibs.setTriStateBehavior(true);
      }
      if (refreshAll == false) {
        return;
      }
    }

    if (refreshAll || lastFocus == ctfEncKey) {
      if (pm.isPropertySame("CRYPT_KEYFILE")) {
        ctfEncKey.setTriStateBehavior(false);
        ctfEncKey.setText(pm.getProperty(hNameDot + "CRYPT_KEYFILE"));
      } else {
        ctfEncKey.setTriStateBehavior(true);
      }
      if (refreshAll == false) {
        return;
      }
    }

    // Reached on a full refresh or when lastFocus matched none of the four sections above; the
    // cipher list is rebuilt from scratch each time.
    cipherVector.clear();

    // Now handle the changes in panel for client properties visible after 5.0.
    // ask hostgender delegate for the cipher names list and set them in the
    // combo-box; if any host fails, only the default cipher is offered

    boolean bNoEncryption = false;

    // If the delegate were null the list would stay empty; getMyDisplayComponent always sets it.
    if (hostGenderDelegate != null)

    {
      // Merges every host's cipher names; the first failed lookup stops the loop and the list
      // falls back to the default cipher alone. Example: host A gives {X, Y} and host B {Y, Z},
      // giving [X, Y, Z]; if B fails, the list becomes [default].
      Enumeration e = pm.getHostNamesEnum();
      while (e.hasMoreElements()) {
        String hName = (String) e.nextElement();
        String[] ciphers = fetchCipherStrings(hostGenderDelegate, hName);
        if (ciphers == null) {
          bNoEncryption = true;
          break;
        }
        fillCipherVector(ciphers);
      }
      if (bNoEncryption) {
        cipherVector.clear();
        cipherVector.addElement(HPDManager.getDefaultProperty("CRYPT_CIPHER"));
      }
    }

    model.changeModel(cipherVector);

    // for radio buttons of DES, CIPHER and LEGACY
    enableSpecificFeaturesFor();
    if (rbCipher.isVisible()) {
      if (refreshAll || lastFocus == rbLegacy) {
        // The loop breaks at the first host whose kind is NONE; i equal to the host count means no
        // host has NONE. Example: STANDARD and LEGACY give a checked box with rb_hidden1 selected;
        // NONE and STANDARD give a tri-state box with rbCipher selected.
        if (pm.isPropertySame("CRYPT_KIND") == false) {
          int i;
          for (i = 0; i < selectedHosts.length; i++) {
            final String val = pm.getProperty(selectedHosts[i].trim() + "." + "CRYPT_KIND");
            if (val.equals(none)) {
              break;
            }
          }
          if (i == selectedHosts.length) {
            // as no hosts contain none.
            tcbEncryption.setTriStateBehavior(false);
            tcbEncryption.setSelected(true);
            rb_hidden1.setSelected(true);
          } else { // as atleast one of the clients has none
            tcbEncryption.setTriStateBehavior(true);
            tcbEncryption.setState(1);
            rbCipher.setSelected(true);
          }
        }

        else {
          // With one shared kind, NONE only unchecks the box and leaves the kind buttons as they
          // are.
          final String val = pm.getProperty(hNameDot + "CRYPT_KIND");

          tcbEncryption.setTriStateBehavior(false);
          if (val.equals(none)) {// none
            tcbEncryption.setSelected(false);
          }

          else if (val.equals(standard)) {
            tcbEncryption.setSelected(true);
            rbCipher.setSelected(true);
          } else if (val.equals(legacy)) {
            tcbEncryption.setSelected(true);
            rbLegacy.setSelected(true);
          }
        }
      }
    } else {
      // Cipher components are hidden, so legacy is forced as the only kind.
      rbLegacy.setEnabled(true);
      rbLegacy.setSelected(true);
    }

    if (lcCiphers.isVisible()) {
      if (refreshAll || lastFocus == lcCiphers) {
        if (pm.isPropertySame("CRYPT_CIPHER") == true) {
          // Hack, JCombobox seems to show "" as that user has typed in some
          // string data
          final String obj = (String) (cipherVector.elementAt(lcCiphers.getItemCount() - 1));
          if (obj.trim().equals("")) {
            cipherVector.removeElement(obj);
            model.changeModel(cipherVector);
          }
          final String item = pm.getProperty(hNameDot + "CRYPT_CIPHER");
          // A saved cipher that no host offers falls back to the default cipher.
          if (cipherVector.contains(item) == true) {
            lcCiphers.setSelectedItem(item);
          } else {
            lcCiphers.setSelectedItem(HPDManager.getDefaultProperty("CRYPT_CIPHER"));
          }
        }

        else {
          // the hosts differ, so show an empty entry
          cipherVector.addElement("");
          model.changeModel(cipherVector);

          // The blank entry stands for mixed values; updateChangedProperties does not write
          // CRYPT_CIPHER while it is selected.
          lcCiphers.setSelectedItem("");
        }
        if (refreshAll == false) {
          return;
        }
      }
    }
    // for Enable Encryption CHECK BOX
    if (!rbA.isSelected() && !rbR.isSelected()) {
      tcbEncryption.setEnabled(false);
      enableEncryptionPanel(false);
    }
    // Encryption Permission
    else {
      tcbEncryption.setEnabled(true);
      if (tcbEncryption.isVisible()) {
        // cipher components are shown only when all hosts are above 5.0
        if (tcbEncryption.isSelected()) {
          enableEncryptionPanel(true);
        } else {
          enableEncryptionPanel(false);
        }
      } else // cipher components are hidden, only legacy encryption applies
      {
        enableLegacyEncPanel(true);
      }
    }

    // This final pass sets the legacy panel and cipher combo from whichever kind button is both
    // enabled and selected; if enableEncryptionPanel(false) ran above, both buttons are disabled
    // and the last branch turns everything off.
    if (rbLegacy.isEnabled() && rbLegacy.isSelected())
    {
      enableLegacyEncPanel(true);
      lcCiphers.setEnabled(false);
      clCipher.setEnabled(false);
    } else if (rbCipher.isEnabled() && rbCipher.isSelected()) {
      enableLegacyEncPanel(false);
      lcCiphers.setEnabled(true);
      clCipher.setEnabled(true);
    } else {
      enableLegacyEncPanel(false);
      lcCiphers.setEnabled(false);
      clCipher.setEnabled(false);
    }

  }

  // adds the cipher names not yet in the vector
  private void fillCipherVector(String[] ciphers) {
    // contains keeps the first occurrence of each name, so the order follows the first host that
    // lists it.
    for (int i = 0; i < ciphers.length; i++) {
      if (!cipherVector.contains(ciphers[i])) {
        cipherVector.addElement(ciphers[i]);
      }
    }
  }

  // this method takes advantage of the isHostGenderCached variable to determine
  // if it should go across the wire to get the cipher names
  // if it doesn't then it will just read it from a cached copy on the
  // client side; returns null if the lookup fails
  private String[] fetchCipherStrings(HostGenderDelegate hostGenderDelegate, String hostName) {
    // The cache check uses the host name as given, while the lookup below may use the host's
    // access point instead.
    boolean bRefresh = hostGenderDelegate.isHostGenderCached(hostName);
    try {
      ConfigArgsSupplier cas = pm.getHost(hostName);
      if (cas.hasAccessPoint()) {
        hostName = cas.getAccessPoint();
      }
      HostGenderInfo hostGenderInfo = hostGenderDelegate.getHostGenderInfo(hostName, !bRefresh);
      String[] ciphers = hostGenderInfo.getCipherNames();

      return ciphers;
    } catch (PortalException e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * update internal data from changed GUI
   */
  String updateChangedProperties() {
    // CRYPT_OPTION is written only when a visible choice is selected; with the hidden button each
    // host keeps its own value.
    if (rbA.isSelected()) {
      pm.setPropertyForAllHosts("CRYPT_OPTION", "ALLOWED");
    } else if (rbNA.isSelected()) {
      pm.setPropertyForAllHosts("CRYPT_OPTION", "DENIED");
    } else if (rbR.isSelected()) {
      pm.setPropertyForAllHosts("CRYPT_OPTION", "REQUIRED");
    }

    // Strength, library path and key file are written only while legacy is enabled and selected;
    // getYesNo returning "YES" for rbDes40 maps to DES_40, otherwise DES_56.
    if (rbLegacy.isEnabled() && rbLegacy.isSelected()) {
      if (rbDes40.isSelected() || rbDes56.isSelected()) {
        pm.setPropertyForAllHosts("CRYPT_STRENGTH", getYesNo(rbDes40.isSelected()).equals("YES") ? "DES_40" : "DES_56");
      }
    }

    if (rbLegacy.isEnabled() && rbLegacy.isSelected()) {
      String strVal = ctfEncLibs.getText().trim();
      // A tri-state field means hosts differ, so it is not written.
      if (!ctfEncLibs.isTriState()) {
        pm.setPropertyForAllHosts("CRYPT_LIBPATH", strVal);
      }
    }

    if (rbLegacy.isEnabled() && rbLegacy.isSelected()) {
      String strVal = ctfEncKey.getText().trim();
      if (!ctfEncKey.isTriState()) {
        pm.setPropertyForAllHosts("CRYPT_KEYFILE", strVal);
      }
    }

    // The cipher is written only while the cipher kind is enabled and selected.
    if (rbCipher.isEnabled() && rbCipher.isSelected() && lcCiphers.getSelectedItem() != "") {
      String strVal = (String) lcCiphers.getSelectedItem();
      pm.setPropertyForAllHosts("CRYPT_CIPHER", strVal);
    }

    // CRYPT_KIND is written only when the checkbox is visible, enabled and two-state: checked
    // writes STANDARD or LEGACY from the kind buttons, and unchecked writes NONE.
    if (tcbEncryption.isVisible()) {
      if (tcbEncryption.isEnabled()) {
        if (!tcbEncryption.isTriState()) {
          if (tcbEncryption.isSelected()) {
            if (!rb_hidden1.isSelected()) { // in this case, just leave
              // thisfield
              // unchanged
              if (rbCipher.isEnabled() && rbCipher.isSelected()) {
                pm.setPropertyForAllHosts("CRYPT_KIND", standard);
              } else { // it will be legacy, since there's no 'other' choice
                pm.setPropertyForAllHosts("CRYPT_KIND", legacy);
              }
            }
          } else {
            pm.setPropertyForAllHosts("CRYPT_KIND", none);
          }
        }
      }
    }

    return null;
  }

  /**
   * Not Allowed disables everything; Allowed or Required follow the checkbox when cipher
   * components are visible and otherwise enable legacy directly. Checking the box also selects the
   * cipher kind.
   */
  public void actionPerformed(java.awt.event.ActionEvent ae) {
    super.actionPerformed(ae);
    Object obj = ae.getSource();

    if (obj == rbNA) {
      tcbEncryption.setEnabled(false);
      enableEncryptionPanel(false);
    } else if (obj == rbA || obj == rbR) {
      tcbEncryption.setEnabled(true);
      if (tcbEncryption.isVisible()) {
        if (tcbEncryption.isSelected()) {
          enableEncryptionPanel(true);
        } else {
          enableEncryptionPanel(false);
        }
      } else {
        rbLegacy.setEnabled(true);
        enableLegacyEncPanel(true);
      }

    } else if (obj == rbLegacy) {
      enableLegacyEncPanel(true);
      lcCiphers.setEnabled(false);
      clCipher.setEnabled(false);
    } else if (obj == rbCipher) {
      enableLegacyEncPanel(false);
      lcCiphers.setEnabled(true);
      clCipher.setEnabled(true);
    } else if (obj == tcbEncryption) {
      if (tcbEncryption.isSelected()) {
        rbCipher.setSelected(true);
        enableEncryptionPanel(true);

      } else {
        enableEncryptionPanel(false);
      }
    }

  }

  /**
   * With flag true and neither kind selected (rb_hidden1), the legacy panel and cipher combo are
   * left as they are.
   */
  private void enableEncryptionPanel(boolean flag) {
    rbLegacy.setEnabled(flag);
    rbCipher.setEnabled(flag);
    if (flag && rbLegacy.isSelected()) {
      enableLegacyEncPanel(true);
      lcCiphers.setEnabled(false);
      clCipher.setEnabled(false);
    } else if (flag && rbCipher.isSelected()) {
      enableLegacyEncPanel(false);
      clCipher.setEnabled(true);
      lcCiphers.setEnabled(true);
    } else if (!flag) {
      enableLegacyEncPanel(false);
      lcCiphers.setEnabled(false);
      clCipher.setEnabled(false);
    }

  }

  /**
   * Toggles the strength buttons, labels and path fields; the two browse buttons are not affected.
   */
  private void enableLegacyEncPanel(boolean flag) {
    rbDes40.setEnabled(flag);
    rbDes56.setEnabled(flag);
    clEncLibs.setEnabled(flag);
    clEncKey.setEnabled(flag);
    ctfEncLibs.setEnabled(flag);
    ctfEncKey.setEnabled(flag);
  }

  /**
   * Resets all six crypt properties for every host; the widgets change only when the panel is
   * refreshed.
   */
  protected void resetToDefaults() {
    pm.resetToDefaultForAllHosts("CRYPT_OPTION");
    pm.resetToDefaultForAllHosts("CRYPT_STRENGTH");
    pm.resetToDefaultForAllHosts("CRYPT_LIBPATH");
    pm.resetToDefaultForAllHosts("CRYPT_KEYFILE");
    pm.resetToDefaultForAllHosts("CRYPT_KIND");
    pm.resetToDefaultForAllHosts("CRYPT_CIPHER");
  }

  //
  // This method will validate the Encryption page
  //
  protected boolean onValidatePage() {
    AttentionDialog attnDlg = null;

    // rbR = required, tcbEncryption = enable encryption(cipher)
    if ((rbR.isSelected()) && (tcbEncryption.isVisible()) && (!tcbEncryption.isSelected())) {
      attnDlg = new AttentionDialog(hpd, ERROR_EncryptionNotProperlyConfigured, ERROR_Invalid_Input);

      AttentionDialog.resizeDialog(attnDlg);
      attnDlg.setVisible(true);
      attnDlg.dispose();
      return false;
    }

    return true;
  }

  protected int getNodeID() {
    return 17;
  }

  /**
   * Only the radio buttons set status text: LB_DIFFERENT when hosts differ on the related
   * property, otherwise an empty string that clears it; nothing happens when status text is turned
   * off.
   */
  public void focusGained(FocusEvent fe) {
    super.focusGained(fe);
    if (!hpd.getShowStatusText())
      return;
    Object obj = fe.getSource();
    String statusMsg = "";
    if (obj instanceof CommonRadioButton) {
      if (obj == rbNA || obj == rbA || obj == rbR) {
        if (!pm.isPropertySame("CRYPT_OPTION")) {
          statusMsg = LB_DIFFERENT;
        }
      }
      else if (obj == rbLegacy || obj == rbCipher) {
        if (!pm.isPropertySame("CRYPT_KIND")) {
          statusMsg = LB_DIFFERENT;
        }
      } else if (obj == rbDes40 || obj == rbDes56) {
        if (!pm.isPropertySame("CRYPT_STRENGTH")) {
          statusMsg = LB_DIFFERENT;
        }
      }
      hpd.setStatusText(statusMsg);
    }
  }

}// end class Encrypt
