/*
 * Builds a Swing form of Lotus Notes restore settings and turns the current selections into
 * "LOTUS_NOTES key value" strings. The constructor calls addNotesPanel, which calls getNotesPanel.
 * That method lays out a wait-time section in row 0 and a restore-options section in row 1, and it
 * is the only place the component fields are created. It then attaches one shared LotusItem
 * listener to eight controls and sets the starting selections. From then on the listener keeps the
 * controls consistent: each text field follows its checkbox, and the retain-original-ID button and
 * the date spinner follow the recovery radios. getLotusNotesOptions only reads those fields, so it
 * relies on construction having finished.
 */
package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DateTimeSpinner;
import vrts.common.utilities.GUIHelper;

/**
 *   Panel for Lotus Notes restore options
 */
public class RestoreLotusNotesPanel extends JPanel implements LocalizedConstants {
  
  /**
   * COLUMNS, VALUE, MIN and MAX are passed in this order to the AutoNumberSpinner built in
   * getSpinnerPanel for the wait time.
   */
  private final static int COLUMNS = 4;
  private final static int VALUE   = 0;
  private final static int MIN     = 0;
  private final static int MAX     = 3600;
  /**
   * Capacity of the scratch array in getLotusNotesOptions: at most 1 NoRecovery, 2 ID, 1
   * PointInTime, 1 WaitTime, 1 RecoveryWait, 1 NotesIniPath and 1 LotusInstallPath entry, 8 in
   * all; a new option needs this raised or the array index overflows.
   */
  private final static int NUM_LOTUS_OPTIONS = 8;
  
  private AutoNumberSpinner m_nsWaitTime;
  private JCheckBox         m_dbrecover_wait_CB;
  private JRadioButton      m_retain_original_DB_ID_RB;
  private JCheckBox         m_dbrecover_point_in_timeCB;
  /**
   * Enabled by LotusItem only while the point-in-time radio is selected.
   */
  private DateTimeSpinner   m_RecoveryDTS;
  private JRadioButton      m_new_Replica_ID_RB;
  private JRadioButton      m_new_DB_ID_RB;
  private JCheckBox         m_specifyPartitionServer_CB;
  private CommonTextField   m_partitionServerTF;
  private JCheckBox         m_specifyLotusInstallCB;
  private CommonTextField   m_lotusInstallPathTF;
  private JVRadioButton     m_RestoreDBToCurrentRadio;
  private JVRadioButton     m_RestoreDBToSpecifiedRadio;
  private JVRadioButton     m_NoRecovery;
  
  public RestoreLotusNotesPanel()
  {    
    addNotesPanel();
  }
  
  /**
   *   Creates array of String representing selected Lotus Notes options,
   *   one option per entry, using this format :
   *       LOTUS_NOTES<space><option key><space><option value>
   */
  public String[] getLotusNotesOptions()
  {
    // Six entries are written unconditionally, so the result holds 6 to 8 strings.
    String[] retVal = null;
    
    String notes = "LOTUS_NOTES";
    String[] temp = new String[NUM_LOTUS_OPTIONS];
    int index = 0;
    
    // NoRecovery
    if (m_NoRecovery.isSelected())
      temp[index++] = notes + " NoRecovery YES";
    else
      temp[index++] = notes + " NoRecovery NO";
    
    // Retain orig DB/Replica ID
    if (m_retain_original_DB_ID_RB.isSelected()) { // Retain Original DB/Replica ID
      // Keeping the original ID means neither the database ID nor the replica ID is reset.
      temp[index++] = notes + " ZapId NO";
      temp[index++] = notes + " ZapReplicaID NO";
    }
    else {   // New DB/New or Original Replica ID
      // ZapId is YES for both non-retain choices; ZapReplicaID is YES only for the new-replica
      // button, so "new database ID" yields ZapId YES, ZapReplicaID NO.
      temp[index++] = notes + " ZapId YES";
      temp[index++] = notes + " ZapReplicaID " +
                      (m_new_Replica_ID_RB.isSelected() ? "YES" : "NO");
    }
    
    // Stays 0 for current-time and no-recovery restores, so only the point-in-time choice sends
    // the spinner's UTC value.
    long utcTime = 0;
    // Use UTC format for time
    if (m_RestoreDBToSpecifiedRadio.isSelected()) {
      utcTime = m_RecoveryDTS.getUTCTime();
    }
    temp[index++] = notes + " PointInTime " + String.valueOf(utcTime);
    
    // Time to wait
    int waitTime = m_nsWaitTime.getCurrentValue();
    
    temp[index++] = notes + " WaitTime "+ String.valueOf(waitTime);
    
    // Are we waiting for databases to become available
    temp[index++] = notes + " RecoveryWait " +
                    (m_dbrecover_wait_CB.isSelected() ? "YES" : "NO");
    
    // Partition Server
    if (m_specifyPartitionServer_CB.isSelected()) {  // Specify Partition Server
      // A ticked box with blank or all-space text adds no entry, so the path entries are optional;
      // the server text is sent under the NotesIniPath key.
      String partServer = m_partitionServerTF.getText().trim();
      
      if (partServer.length() > 0) {
        temp[index++] = notes + " NotesIniPath " + partServer;
      }
    }
    
    // Lotus Install Path
    if (m_specifyLotusInstallCB.isSelected()) {   // Specify Lotus Installation Path
      String installPath = m_lotusInstallPathTF.getText().trim();
      
      if (installPath != null && installPath.length() > 0) {
        temp[index++] = notes + " LotusInstallPath " + installPath;
      }
    }
    
    // Create and reduce array
    if (index > 0) {
      // Trims the scratch array to the filled prefix, e.g. 6 entries when neither path entry is
      // added.
      retVal = new String[index];
      System.arraycopy(temp, 0, retVal, 0, index);
    }
    
    return retVal;
  }
  
  
  /**
   *   Panel for Lotus Notes
   */
  private JPanel getNotesPanel()
  {
    // Build Panel for Lotus Notes Options
    JPanel notesPnl  = new JPanel();
    GridBagLayout gbl = new GridBagLayout();
    
    notesPnl.setLayout(gbl);
    addTimeToWaitSpinner(notesPnl);
    // Must run before the listener registration below, because getRestorePanel and its helpers
    // create every button the listener is attached to.
    addRestorePanel(notesPnl);
    
    // Register event handlers
    LotusItem lotusItem = new LotusItem();
    m_new_DB_ID_RB.addItemListener(lotusItem);
    m_new_Replica_ID_RB.addItemListener(lotusItem);
    m_retain_original_DB_ID_RB.addItemListener(lotusItem);
    m_specifyPartitionServer_CB.addItemListener(lotusItem);
    m_specifyLotusInstallCB.addItemListener(lotusItem);
    m_NoRecovery.addItemListener(lotusItem);
    m_RestoreDBToCurrentRadio.addItemListener(lotusItem);
    m_RestoreDBToSpecifiedRadio.addItemListener(lotusItem);
    
    // Because LotusItem handles any event from m_NoRecovery, deselecting it when current time is
    // chosen can move the ID choice to a new database ID and disable the retain button. The
    // current-time event then re-enables that button, and the following line makes retain the
    // selected default again.
    m_specifyPartitionServer_CB.setSelected(false);
    m_RestoreDBToCurrentRadio.setSelected(true);
    m_retain_original_DB_ID_RB.setSelected(true);
    // Point in time is not the starting choice, so the date spinner starts disabled.
    m_RecoveryDTS.setEnabled(false);
    
    return notesPnl;
  }
  
  /*
   * Panel for Recovery options, wait for DB to become available,
   * database identification, lotus install path, and partition server
   */
  private void addRestorePanel(JPanel _notesPnl) {
    GridBagConstraints gbc = new GridBagConstraints();
    JPanel restoreGB = getRestorePanel();
    
    gbc.gridx = 0; gbc.gridy = 1;
    gbc.weightx = 1.0;
    gbc.insets = new Insets(10,10,10,10);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    
    // Anchor is left at the GridBagConstraints default; weightx 1.0 with horizontal fill lets the
    // restore box stretch across the column.
    add(_notesPnl, restoreGB, gbc);
  }
  
  private JPanel getRestorePanel() {
    
    // The wait checkbox starts ticked. Both text fields start disabled and are enabled only by
    // LotusItem when their checkboxes are ticked.
    m_dbrecover_wait_CB = new JCheckBox(LAB_WAIT_AVAILABLE, true);
    m_specifyPartitionServer_CB = new JCheckBox(LAB_SPEC_PART_SERVER, false);
    m_partitionServerTF = new CommonTextField();
    m_specifyLotusInstallCB = new JCheckBox(LABc_SPEC_LOTUS_INSTALL, false);
    m_lotusInstallPathTF = new CommonTextField();
    m_lotusInstallPathTF.setEnabled(false);
    m_partitionServerTF.setEnabled(false);
    
    JPanel restoreGB = new JPanel(new GridBagLayout());
    restoreGB.setBorder(new TitledBorder(LAB_RESTORE_OPTIONS));
    
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.weightx = 1.0;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets(10,10,0,10);
    
    gbc.gridx = 0; gbc.gridy = 0;
    JPanel recoveryOptPanel = getRecoveryOptionsPanel();
    // Rows run top to bottom: recovery options, database identification, wait checkbox, then each
    // path checkbox directly above its text field.
    add(restoreGB, recoveryOptPanel, gbc);
    
    gbc.gridx = 0; gbc.gridy = 1;
    JPanel dbPanel = getDBPanel();
    add(restoreGB, dbPanel, gbc);
    
    gbc.gridy = 2;
    gbc.insets = new Insets(20,10,10,0);
    add(restoreGB, m_dbrecover_wait_CB, gbc);
    
    gbc.gridy = 3;
    gbc.insets = new Insets(0,10,0,0);
    add(restoreGB, m_specifyPartitionServer_CB, gbc);
    
    gbc.gridy = 4;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets(0,10,10,10);
    add(restoreGB, m_partitionServerTF, gbc);
    
    gbc.gridy = 5;
    gbc.insets = new Insets(0,10,0,0);
    add(restoreGB, m_specifyLotusInstallCB, gbc);
    
    gbc.gridy = 6;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets(0,10,10,10);
    add(restoreGB, m_lotusInstallPathTF, gbc);
    
    return restoreGB;
  }
  
  private JPanel getDBPanel() {
    
    JPanel dbPanel = new JPanel();
    dbPanel.setLayout(new BorderLayout(0,0));
    
    JPanel dbIDGB = new JPanel(new GridBagLayout());
    dbIDGB.setBorder(new TitledBorder(LAB_DATABASE_IDENTIFICATION));
    dbPanel.add("Center", dbIDGB);
    
    
    // A local group makes the three ID radios mutually exclusive, which is what lets LotusItem
    // switch away from retain by selecting the new-database-ID button.
    ButtonGroup   m_DB_ID_Group = new ButtonGroup();
    
    m_new_DB_ID_RB = new JRadioButton(LAB_NEW_DATABASE_ID, false);
    m_DB_ID_Group.add(m_new_DB_ID_RB);
    
    m_new_Replica_ID_RB = new JRadioButton(LAB_NEW_REPLICA_ID, false);
    m_DB_ID_Group.add(m_new_Replica_ID_RB);
    
    m_retain_original_DB_ID_RB = new JRadioButton(LAB_RETAIN_ORIGINAL_ID, true);
    m_DB_ID_Group.add(m_retain_original_DB_ID_RB);
    
    // Add components to panel
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0; gbc.gridy = 0;
    gbc.weightx = 1.0;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(5,10,5,0);
    add(dbIDGB, m_new_DB_ID_RB, gbc);
    
    gbc.gridy = 1;
    add(dbIDGB, m_new_Replica_ID_RB, gbc);
    
    gbc.gridy = 2;
    add(dbIDGB, m_retain_original_DB_ID_RB, gbc);
    
    return dbPanel;
  }
  
  private JPanel getRecoveryOptionsPanel() {
    JPanel recoveryOptionsPanel = new JPanel(new GridBagLayout());
    recoveryOptionsPanel.setBorder(new TitledBorder(LAB_RECOVERY_OPTIONS));
    
    ButtonGroup   m_RecoveryOptionsButtonGrp = new ButtonGroup();
    
    // m_NoRecovery is created selected; getNotesPanel later changes the starting choice to current
    // time.
    m_RestoreDBToCurrentRadio = new JVRadioButton(LAB_CURRENT_TIME, false);
    m_RecoveryOptionsButtonGrp.add(m_RestoreDBToCurrentRadio);
    
    m_RestoreDBToSpecifiedRadio = new JVRadioButton(LAB_POINT_IN_TIME, false);
    m_RecoveryOptionsButtonGrp.add(m_RestoreDBToSpecifiedRadio);
    
    m_NoRecovery = new JVRadioButton(LAB_NO_RECOVERY, true);
    m_RecoveryOptionsButtonGrp.add(m_NoRecovery);
    
    // Add components to Recovery panel
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0; gbc.gridy = 0;
    gbc.weightx = 1.0;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(5,10,5,0);
    add(recoveryOptionsPanel, m_RestoreDBToCurrentRadio, gbc);
    
    gbc.gridy = 1;
    add(recoveryOptionsPanel, m_RestoreDBToSpecifiedRadio, gbc);
    
    // A 32-pixel left inset indents the date spinner under the point-in-time radio it belongs to.
    gbc.insets = new Insets(0,32,0,0);
    gbc.gridy = 2;
    m_RecoveryDTS = new DateTimeSpinner(new Date(), false);
    add(recoveryOptionsPanel, m_RecoveryDTS, gbc);
    
    gbc.gridy = 3;
    gbc.insets = new Insets(5,10,5,0);
    add(recoveryOptionsPanel, m_NoRecovery, gbc);
    return  recoveryOptionsPanel;
  }
  
  /*
   * Add actual TimeToWait Spinner
   */
  private void addTimeToWaitSpinner(JPanel _notesPnl) {
    GridBagConstraints gbc = new GridBagConstraints();
    
    gbc.gridx = 0; gbc.gridy = 0;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(0,0,0,0);
    add(_notesPnl, getTimeToWaitPanel(), gbc);
  }
  
  /*
   * Panel Spinner and Seconds
   */
  private JPanel getSpinnerPanel() {
    JPanel spinnerPanel = new JPanel(new GridBagLayout());
    
    m_nsWaitTime = new AutoNumberSpinner(COLUMNS, VALUE, MIN, MAX);
    CommonLabel labelSec = new CommonLabel(LAB_WAIT_SECONDS);
    GridBagConstraints gbc = new GridBagConstraints();
    
    gbc.gridx = 0; gbc.gridy = 0;
    gbc.anchor = GridBagConstraints.WEST;
    add(spinnerPanel, m_nsWaitTime, gbc);
    
    gbc.gridx = 1; gbc.gridy = 0;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(0,10,0,0);
    add(spinnerPanel, labelSec, gbc);

    return spinnerPanel;
  }
  
  
  /*
   * Panel with label TimeToWait
   */
  private JPanel getTimeToWaitPanel() {
    JPanel timeToWaitPanel = new JPanel(new GridBagLayout());
    CommonLabel m_lbWaitTime = new CommonLabel(LAB_WAIT_TIME);
    GridBagConstraints gbc = new GridBagConstraints();
    
    gbc.gridx = 0; gbc.gridy = 0;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(10,10,0,0);
    add(timeToWaitPanel, m_lbWaitTime, gbc);
    
    gbc.gridx = 0; gbc.gridy = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(0,10,0,0);
    add(timeToWaitPanel, getSpinnerPanel(), gbc);
    
    return timeToWaitPanel;
  }
  
  /**
   * Add an object to the specified container with the specified constraints.
   */
  private void add(Container _container, Component _comp, GridBagConstraints _constraints)
  {
    // Only these seven constraint fields reach GUIHelper.addTo; gridwidth, gridheight and padding
    // set on a GridBagConstraints are not passed on.
    int gridx = _constraints.gridx;
    int gridy = _constraints.gridy;
    int anchor = _constraints.anchor;
    int fill = _constraints.fill;
    double weightx = _constraints.weightx;
    double weighty = _constraints.weighty;
    Insets insets = _constraints.insets;
    
    GUIHelper.addTo(_container, _comp, gridx, gridy, anchor, fill,
                    insets, weightx, weighty);
  }
  
  /*
   * Layout Lotus Notes panel
   */
  private void addNotesPanel() {
    GridBagConstraints gbConstraints = new GridBagConstraints();
    
    gbConstraints.anchor  = GridBagConstraints.NORTH;
    gbConstraints.fill    = GridBagConstraints.NONE;
    gbConstraints.gridx   = 0;
    gbConstraints.gridy   = 0;
    gbConstraints.insets  = new Insets(0,0,0,0);
    gbConstraints.weightx = 0.0;
    gbConstraints.weighty = 0.0;
    
    // The two-argument add is Container.add, not the private three-argument helper, so the notes
    // panel goes to this panel's own layout manager.
    add(getNotesPanel(), gbConstraints);
  }
  
  /*
   * Items listener for all objects
   */
  class LotusItem implements ItemListener
  {
    /**
     * One handler serves all eight registered controls and dispatches on the event source; it runs
     * for deselection as well as selection events.
     */
    public void itemStateChanged(ItemEvent event) {
      Object object = event.getSource();
      
      if(object == m_specifyPartitionServer_CB)
        m_partitionServerTF.setEnabled(m_specifyPartitionServer_CB.isSelected());
      else if(object == m_specifyLotusInstallCB)
        m_lotusInstallPathTF.setEnabled(m_specifyLotusInstallCB.isSelected());
      else if(object == m_RestoreDBToSpecifiedRadio) {
        // Point-in-time and no-recovery restores cannot keep the original ID. If retain is
        // selected, the choice moves to a new database ID, and the retain button is disabled.
        if (m_retain_original_DB_ID_RB.isSelected()) {
          m_new_DB_ID_RB.setSelected(true);
        }
        m_retain_original_DB_ID_RB.setEnabled(false);
      }
      else if (object == m_NoRecovery) {
        if (m_retain_original_DB_ID_RB.isSelected()) {
          m_new_DB_ID_RB.setSelected(true);
        }
        m_retain_original_DB_ID_RB.setEnabled(false);
      }
      else if (!m_retain_original_DB_ID_RB.isEnabled()){
        if (!m_RestoreDBToSpecifiedRadio.isSelected() &&
            !m_NoRecovery.isSelected()) {
          m_retain_original_DB_ID_RB.setEnabled(true);
        }
      }
      
      // Runs after every branch, so the date spinner is enabled exactly when the point-in-time
      // radio is selected.
      if (m_RestoreDBToSpecifiedRadio.isSelected())
        m_RecoveryDTS.setEnabled(true);
      else
        m_RecoveryDTS.setEnabled(false);
    }
  }
  
}
