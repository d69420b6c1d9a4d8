/*
 * Builds and drives a Swing settings panel for Lotus Notes values that are read from and written
 * to the selected hosts. getMyDisplayComponent lays out label and field pairs in one column.
 * refreshPanel first calls showHideFields, which uses host release numbers and machine type to
 * choose which version-dependent rows are visible, and then fills the fields from property names
 * prefixed with the first host's name. A field whose isPropertySame check fails is put in
 * tri-state mode instead of being given a value. updateChangedProperties and resetToDefaults act
 * only on visible fields, so both depend on the visibility set by the latest refresh.
 */
package vrts.nbu.admin.config;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusListener;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import vrts.common.swing.TriStateSpinner;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.TriStateTextField;

class LotusNotes extends ConfigObject implements HPConstants, LocalizedConstants, FocusListener {

  JPanel displayComponent;
  String title = SS_Lotus_Notes;

  // Panel components
  CommonLabel clPath, clINIFile, clExecDir;
  CommonLabel m_clLogCachePath, m_clLogRestore;
  TriStateTextField ctfPath, ctfINIFile, ctfExecDir, m_logCachePathField;
  TriStateSpinner m_logRestoreSpinner;
  /**
   * The first host's name, and that name with a trailing dot; the dotted form prefixes keys on
   * reads, so host "a" reads "a.LOTUS_NOTES_PATH".
   */
  String hName, hNameDot;

  LotusNotes(HPD hpd) {
    super(hpd);
  }

  protected int getNodeID() {
    return 29;
  }

  String getDisplayName() {
    return title;
  }

  ImageIcon getImageIcon() {
    return new ImageIcon(URL_GF_LotusNotes);
  }

  /**
   * Format the panel
   * @return JPanel instance
   */
  protected JPanel getMyDisplayComponent() {
    clPath = new CommonLabel(LB_Path);
    clINIFile = new CommonLabel(LB_INIPath);
    ctfPath = new TriStateTextField("", 40);
    ctfINIFile = new TriStateTextField("", 40);
    clExecDir = new CommonLabel(LB_ExecDir);
    ctfExecDir = new TriStateTextField("", 40);

    m_clLogCachePath = new CommonLabel(LB_LogCachePath);
    m_clLogRestore = new CommonLabel(LB_LogRestore);
    m_logCachePathField = new TriStateTextField("", 40);
    // Starts at 0 and allows 0 through Integer.MAX_VALUE in steps of 1, so the spinner cannot set
    // a negative size.
    m_logRestoreSpinner = new TriStateSpinner(0, 0, Integer.MAX_VALUE, 1);

    // Ties each label to its field, so mnemonics and accessibility tools refer to the right
    // component.
    m_clLogCachePath.setLabelFor(m_logCachePathField);
    m_clLogRestore.setLabelFor(m_logRestoreSpinner);
    clExecDir.setLabelFor(ctfExecDir);
    clINIFile.setLabelFor(ctfINIFile);
    clPath.setLabelFor(ctfPath);

    Insets labelInsets = new Insets(5, 5, 0, 5);
    Insets fieldInsets = new Insets(5, 5, 10, 0);

    // All components share column 0, with each label on an even row and its field on the next odd
    // row, log restore first and exec dir last; label insets leave no bottom gap and field insets
    // add 10 below to space the pairs apart.
    JPanel lotus = new JPanel(new GridBagLayout());
    GUIHelper.addTo(lotus, m_clLogRestore,    0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 0, 0);
    GUIHelper.addTo(lotus, m_logRestoreSpinner, 0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, fieldInsets, 0, 5);
    
    GUIHelper.addTo(lotus, m_clLogCachePath,   0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 0, 0);
    GUIHelper.addTo(lotus, m_logCachePathField, 0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, fieldInsets, 0, 5);

    GUIHelper.addTo(lotus, clINIFile, 0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 0, 0);
    GUIHelper.addTo(lotus, ctfINIFile, 0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, fieldInsets, 0, 5);
    GUIHelper.addTo(lotus, clPath, 0, 6, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 0, 0);
    GUIHelper.addTo(lotus, ctfPath, 0, 7, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, fieldInsets, 0, 5);
    GUIHelper.addTo(lotus, clExecDir, 0, 8, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 0, 0);
    GUIHelper.addTo(lotus, ctfExecDir, 0, 9, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, fieldInsets, 0, 5);
    
    return lotus;
  }

  /**
   * @param refreshAll - refresh all fields in panel
   */
  protected void refreshPanel(boolean refreshAll) {
    // Values are read only from the first host, and only after isPropertySame returns true for
    // that key.
    hName = pm.getFirstHostName();
    hNameDot = hName + ".";

    // decide which version-dependent fields to show
    showHideFields();

    // With refreshAll false, only the block whose field equals lastFocus runs, and the method
    // returns right after it. When isPropertySame is true, the field gets the value and tri-state
    // is off; otherwise tri-state is on and the text is left unchanged.
    if (refreshAll || lastFocus == ctfPath) {
      if (pm.isPropertySame("LOTUS_NOTES_PATH")) {
        ctfPath.setTriStateBehavior(false);
        ctfPath.setText(pm.getProperty(hNameDot + "LOTUS_NOTES_PATH"));
      } else
        ctfPath.setTriStateBehavior(true);

      if (!refreshAll)
        return;
    }
    if (refreshAll || lastFocus == ctfINIFile) {
      if (pm.isPropertySame("LOTUS_NOTES_INI")) {
        ctfINIFile.setText(pm.getProperty(hNameDot + "LOTUS_NOTES_INI"));
        ctfINIFile.setTriStateBehavior(false);
      } else
        ctfINIFile.setTriStateBehavior(true);
      if (!refreshAll)
        return;
    }

    // isVisible is only current because showHideFields ran above, so hidden rows are never
    // refreshed.
    if (ctfExecDir.isVisible() && (refreshAll || lastFocus == ctfExecDir)) {
      if (pm.isPropertySame("LOTUS_NOTES_EXECDIR")) {
        ctfExecDir.setText(pm.getProperty(hNameDot + "LOTUS_NOTES_EXECDIR"));
        ctfExecDir.setTriStateBehavior(false);
      } else
        ctfExecDir.setTriStateBehavior(true);

      if (!refreshAll)
        return;
    }

    if (m_logCachePathField.isVisible() && (refreshAll || lastFocus == m_logCachePathField)) {
      if (pm.isPropertySame("LOTUS_NOTES_LOGCACHEPATH")) {
        m_logCachePathField.setText(pm.getProperty(hNameDot + "LOTUS_NOTES_LOGCACHEPATH"));
        m_logCachePathField.setTriStateBehavior(false);
      } else
        m_logCachePathField.setTriStateBehavior(true);

      if (!refreshAll)
        return;
    }

    if (m_logRestoreSpinner.isVisible() && (refreshAll || lastFocus == m_logRestoreSpinner)) {
      if (pm.isPropertySame("LOTUS_NOTES_LOGCACHESIZE")) {
        // Integer.valueOf throws NumberFormatException if the stored text is not a decimal
        // integer.
        m_logRestoreSpinner.setValue(Integer.valueOf(pm.getProperty(hNameDot + "LOTUS_NOTES_LOGCACHESIZE")));
        m_logRestoreSpinner.setTriStateBehaviour(false);
      } else
        m_logRestoreSpinner.setTriStateBehaviour(true);

      if (!refreshAll)
        return;
    }
  }
  
  private void showHideFields() {
    // Release numbers are compared as plain integers; 5*100000 is 500000 and 6*100000 is 600000.
    int minReleaseNum = pm.getMinReleaseNumberOfAllHosts();
    int maxReleaseNum = pm.getMaxReleaseNumberOfAllHosts();
    int type = pm.getMachineTypeForAllHosts();
    
    // decide whether or not to show execDir field
    if ((type == 5) && (minReleaseNum >= 5*100000) && (maxReleaseNum < 6*100000)) {
      clExecDir.setVisible(true);
      ctfExecDir.setVisible(true);
    } else {
      clExecDir.setVisible(false);
      ctfExecDir.setVisible(false);
    }
    
    // The log-cache rows depend only on the minimum release: 650000 shows them and 649999 hides
    // them, whatever the maximum.
    if (minReleaseNum >= 650000) {
      m_clLogCachePath.setVisible(true);
      m_clLogRestore.setVisible(true);
      m_logCachePathField.setVisible(true);
      m_logRestoreSpinner.setVisible(true);
    } else {
      m_clLogCachePath.setVisible(false);
      m_clLogRestore.setVisible(false);
      m_logCachePathField.setVisible(false);
      m_logRestoreSpinner.setVisible(false);
    }
  }

  protected String updateChangedProperties() {
    String strVal;

    // Values are trimmed, and only fields not in tri-state are written for all hosts.
    strVal = ctfPath.getText().trim();
    if (!ctfPath.isTriState())
      pm.setPropertyForAllHosts("LOTUS_NOTES_PATH", strVal);

    strVal = ctfINIFile.getText().trim();
    if (!ctfINIFile.isTriState())
      pm.setPropertyForAllHosts("LOTUS_NOTES_INI", strVal);

    // Hidden rows are skipped, so their properties are not written here.
    if (ctfExecDir.isVisible()) {
      strVal = ctfExecDir.getText().trim();
      if (!ctfExecDir.isTriState())
        pm.setPropertyForAllHosts("LOTUS_NOTES_EXECDIR", strVal);
    }


    if (m_logCachePathField.isVisible()) {
      strVal = m_logCachePathField.getText().trim();
      if (!m_logCachePathField.isTriState())
        pm.setPropertyForAllHosts("LOTUS_NOTES_LOGCACHEPATH", strVal);
    }

    if (m_logRestoreSpinner.isVisible() && !m_logRestoreSpinner.isTriState()) {
      // The spinner value becomes text by string concatenation, so 12 is stored as "12".
      pm.setPropertyForAllHosts("LOTUS_NOTES_LOGCACHESIZE", m_logRestoreSpinner.getCurrentValue() + "");
    }
    // Every path returns null.
    return null;
  }

  /**
   * Path and INI are always reset, and the other three only when their rows are visible, as set by
   * the last showHideFields call.
   */
  protected void resetToDefaults() {
    pm.resetToDefaultForAllHosts("LOTUS_NOTES_PATH");
    pm.resetToDefaultForAllHosts("LOTUS_NOTES_INI");
    if (ctfExecDir.isVisible()) {
      pm.resetToDefaultForAllHosts("LOTUS_NOTES_EXECDIR");
    }
    if (m_logCachePathField.isVisible()) {
      pm.resetToDefaultForAllHosts("LOTUS_NOTES_LOGCACHEPATH");
    }
    if (m_logRestoreSpinner.isVisible()) {
      pm.resetToDefaultForAllHosts("LOTUS_NOTES_LOGCACHESIZE");
    }
  }
}
