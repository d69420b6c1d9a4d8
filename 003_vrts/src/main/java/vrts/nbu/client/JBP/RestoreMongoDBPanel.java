/*
 * Builds a Swing panel for picking MongoDB restore and recovery options, then turns those picks
 * into option strings. The constructor lays out a restore group and a recovery group, each with
 * radio buttons in a ButtonGroup. The recovery group also holds a date-time spinner. Item
 * listeners enable the recovery controls only when they apply. getMongoDBOptions reads the current
 * selections and returns one "BIGDATA_MONGODB key value" entry per option.
 */
package vrts.nbu.client.JBP;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.DateTimeSpinner;
import vrts.common.utilities.GUIHelper;

public class RestoreMongoDBPanel
  extends JPanel implements LocalizedConstants {
  private static final long serialVersionUID = 1L;
  private static final String renameFileVariable = "BIGDATA_MONGODB";
  private static final String restoreOnly = "RestoreOnly";
  private static final String recoverOnly = "RecoverOnly";
  private static final String recoverPointInTime = "RecoverPointInTime";
  private static final String yes = "YES";
  private static final String no = "NO";
  private static final String space = " ";
  private static final String separator = ",";
  private JVRadioButton m_RecoverDBToCurrentRadio;
  private JVRadioButton m_RecoverDBToPITRadio;
  private DateTimeSpinner m_RecoveryDTS;
  private JVRadioButton m_RestoreAndRecoverRadio;
  private JVRadioButton m_RestoreOnlyRadio;

  public RestoreMongoDBPanel()
  {
    addMongoDbPanel();
  }

  private void addMongoDbPanel()
  {
    setLayout(new GridBagLayout());
    GUIHelper.addTo(this, getMongoDbPanel(), 0, 0, 18, 2, new Insets(10, 10, 10, 10), 1.0D, 1.0D, 0, 0);
  }

  private JPanel getMongoDbPanel()
  {
    JPanel mongoPnl = new JPanel(new GridBagLayout());
    // The restore group's listener uses the recovery controls, which are created in the next call.
    // This order works because the listener only runs on a later selection change, after both
    // groups exist.
    addRestorePanel(mongoPnl);
    addRecoveryPanel(mongoPnl);
    return mongoPnl;
  }

  private void addRestorePanel(JPanel _mongoPnl)
  {
    JPanel             restoreGB            = new JPanel(new GridBagLayout());
    restoreGB.setBorder(new TitledBorder(LAB_RESTORE_OPTIONS));
    ButtonGroup        m_RestoreOptionsButtonGrp = new ButtonGroup();
    m_RestoreAndRecoverRadio = new JVRadioButton(LAB_RESTORE_AND_RECOVER, true);
    m_RestoreOptionsButtonGrp.add(m_RestoreAndRecoverRadio);
    m_RestoreOnlyRadio = new JVRadioButton(LAB_RESTORE_ONLY, false);
    m_RestoreOptionsButtonGrp.add(m_RestoreOnlyRadio);
    // Choosing Restore only disables every recovery control. Leaving it re-enables both recovery
    // radios, but the spinner comes back only if point-in-time is the chosen recovery mode. This
    // keeps the spinner in step with the recovery listener below.
    m_RestoreOnlyRadio.addItemListener(e -> {
      if (m_RestoreOnlyRadio.isSelected())
      {
        m_RecoverDBToCurrentRadio.setEnabled(false);
        m_RecoverDBToPITRadio.setEnabled(false);
        m_RecoveryDTS.setEnabled(false);
      }
      else {
        m_RecoverDBToCurrentRadio.setEnabled(true);
        m_RecoverDBToPITRadio.setEnabled(true);
        if (m_RecoverDBToPITRadio.isSelected())
          m_RecoveryDTS.setEnabled(true);
      }
    });
    Insets             insets               = new Insets(5, 10, 5, 10);
    GUIHelper.addTo(restoreGB, m_RestoreAndRecoverRadio, 0, 0, 18, 2, insets, 1.0D, 0.0D);
    GUIHelper.addTo(restoreGB, m_RestoreOnlyRadio, 0, 1, 18, 2, insets, 1.0D, 0.0D);
    GUIHelper.addTo(_mongoPnl, restoreGB, 0, 0, 18, 2, insets, 1.0D, 0.0D);
  }

  private void addRecoveryPanel(JPanel _mongoPnl)
  {
    JPanel             recoveryGB           = new JPanel(new GridBagLayout());
    recoveryGB.setBorder(new TitledBorder(LAB_MONGODB_RECOVERY_OPTIONS));
    ButtonGroup        m_RecoverOptionsButtonGrp = new ButtonGroup();
    m_RecoverDBToCurrentRadio = new JVRadioButton(LAB_RECOVER_DB_CURRENT_TIME, true);
    m_RecoverOptionsButtonGrp.add(m_RecoverDBToCurrentRadio);
    m_RecoverDBToPITRadio = new JVRadioButton(LAB_RECOVER_DB_POINT_IN_TIME, false);
    m_RecoverOptionsButtonGrp.add(m_RecoverDBToPITRadio);
    m_RecoveryDTS = new DateTimeSpinner(new Date());
    m_RecoveryDTS.setPreferredSize(new Dimension(160, 23));
    // The spinner starts disabled because recovery to the current time is the default choice.
    m_RecoveryDTS.setEnabled(false);
    // The spinner is enabled exactly while the point-in-time radio is selected. This holds as long
    // as the radio itself is enabled.
    m_RecoverDBToPITRadio.addItemListener(e -> m_RecoveryDTS.setEnabled(m_RecoverDBToPITRadio.isSelected()));
    Insets             insets               = new Insets(5, 10, 5, 10);
    GUIHelper.addTo(recoveryGB, m_RecoverDBToCurrentRadio, 0, 0, 18, 2, insets, 1.0D, 0.0D);
    GUIHelper.addTo(recoveryGB, m_RecoverDBToPITRadio, 0, 1, 18, 2, insets, 1.0D, 0.0D);
    GUIHelper.addTo(recoveryGB, m_RecoveryDTS, 0, 2, 18, 0, new Insets(5, 20, 5, 10), 1.0D, 0.0D);
    GUIHelper.addTo(_mongoPnl, recoveryGB, 0, 1, 18, 2, insets, 1.0D, 0.0D);
  }

  public String[] getMongoDBOptions() {
    // Each entry ends with a comma and the text is split on commas at the end. String.split drops
    // the trailing empty piece, so three entries come back. For example, Restore and recover with
    // current time gives "BIGDATA_MONGODB RestoreOnly NO", "BIGDATA_MONGODB RecoverOnly NO" and
    // "BIGDATA_MONGODB RecoverPointInTime 0".
    StringBuilder      stringBuffer         = new StringBuilder();
    if (m_RestoreAndRecoverRadio.isSelected()) {
      stringBuffer.append("BIGDATA_MONGODB RestoreOnly NO,");
      stringBuffer.append("BIGDATA_MONGODB RecoverOnly NO,");
    }
    else if (m_RestoreOnlyRadio.isSelected()) {
      stringBuffer.append("BIGDATA_MONGODB RestoreOnly YES,");
      stringBuffer.append("BIGDATA_MONGODB RecoverOnly NO,");
    }
    // A value of 0 is sent unless point-in-time is selected. The check reads the radio's
    // selection, not whether it is enabled. So a point-in-time choice made before switching to
    // Restore only still sends the spinner's UTC time.
    long               utcTime              = 0L;
    if (m_RecoverDBToPITRadio.isSelected()) {
      utcTime = m_RecoveryDTS.getUTCTime();
    }
      stringBuffer.append("BIGDATA_MONGODB RecoverPointInTime " + String.valueOf(utcTime) + ",");
    return stringBuffer.toString().split(",");
  }

  /**
   * These getters return the live controls, so callers can read or change their state directly.
   */
  public JVRadioButton getRecoverDBToCurrentRadio() {
    return m_RecoverDBToCurrentRadio;
  }

  public JVRadioButton getRecoverDBToPITRadio() {
    return m_RecoverDBToPITRadio;
  }

  public DateTimeSpinner getRecoveryDTS() {
    return m_RecoveryDTS;
  }

  public JVRadioButton getRestoreAndRecoverRadio() {
    return m_RestoreAndRecoverRadio;
  }

  public JVRadioButton getRestoreOnlyRadio() {
    return m_RestoreOnlyRadio;
  }
}
