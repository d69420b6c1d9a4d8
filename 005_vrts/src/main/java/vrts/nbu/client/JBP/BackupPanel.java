package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeSupport;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import vrts.common.swing.AbstractVAction;
import vrts.common.swing.JVButton;
import vrts.common.utilities.CommonSplitterPane;

/**
 * Panel for selecting files and folders to back up. A directory tree on the
 * left shows the folders, a BackupTable on the right shows the contents of the
 * current folder. The backup button submits the selected files and folders as
 * a backup request.
 * 
 * @see BackupTree
 */

public class BackupPanel extends BaseJBPPanel
{
  /**
   * Kept so the tree can be handed this panel as its owner.
   */
  BackupPanel myself;

  /**
   * Guards against re-entry while doUpdate or doBackup runs. Both calls are synchronous, so the
   * flag only blocks calls made from inside them.
   */
  private boolean m_bDoingUpdate = false;
  private boolean m_bDoingBackup = false;
  BackupDialog backupDlg = null;

  public boolean treeLoaded = false;

  /**
   * Constructor.
   */
  public BackupPanel(JBPConfig config, PropertyChangeSupport propSupport) {
    super(config);

    myself = this;
    propChgSupt = propSupport;
    // //
    // Layout Manager
    // //
    GridBagLayout layout = new GridBagLayout();
    setLayout(layout);

    // Without a splitter the constructor stops here, and the tree, table and buttons stay null.
    try {
      splitterPane = CommonSplitterPane.getInstance(0, false);

    } catch (Exception e1) {
      splitterPane = null;
    }

    //
    // Cannot proceed without the splitpane
    //
    if (splitterPane == null) {
      return;
    }
    // handles for left/right panes of splitter pane
    topPanel = new JPanel();

    GridBagLayout layout0 = new GridBagLayout();
    topPanel.setLayout(layout0);

    // Refresh Icon button
    m_updateButton = new JVButton(config.getRefreshAction());
    // Text is cleared so the button shows only the action's icon.
    m_updateButton.setText("");
    m_updateButton.setToolTipText(TT_Update_Contents);
    m_updateButton.setMargin(new Insets(1, 1, 1, 1));

    // Layout Manager constraints for this button
    GridBagConstraints constraints0 = new GridBagConstraints();
    constraints0.gridx = 0;
    constraints0.gridy = 0;
    constraints0.weightx = 1.0;
    constraints0.anchor = GridBagConstraints.NORTHEAST;
    constraints0.fill = GridBagConstraints.NONE;
    constraints0.insets = new Insets(5, 5, 5, 5);
    ((GridBagLayout) topPanel.getLayout()).setConstraints(m_updateButton, constraints0);
    // Add the button to the panel for the top of the sliding menu
    topPanel.add(m_updateButton);

    // create a GridBagConstraints layout manager object and define it's
    // properties/behavior
    constraints0 = new GridBagConstraints();
    constraints0.gridx = 0;
    constraints0.gridy = 1;
    constraints0.weightx = 1.0;
    constraints0.weighty = 1.0;
    constraints0.anchor = GridBagConstraints.NORTHWEST;
    constraints0.fill = GridBagConstraints.BOTH;
    constraints0.insets = new Insets(5, 5, 5, 5);
    ((GridBagLayout) this.getLayout()).setConstraints(splitterPane.getPane(), constraints0);

    // Add the Horiz splitpane to the JSplitter pane
    add(splitterPane.getPane());

    // Tree pane is on left side of Horiz splitpane
    directoryTree = new BackupTree(config);
    directoryTree.setPropertyChangeSupport(propSupport);
    // Tree, table and panel refer to each other; resetPanel breaks these links.
    directoryTree.setPanel(myself);

    // File content table for right side of the Horiz splitpane
    fileTable = new BackupTable();
    directoryTree.setTable(fileTable);
    fileTable.setTree(directoryTree);

    // handles for left/right panes of splitter pane
    bottomPanel = new JPanel();

    GridBagLayout layout2 = new GridBagLayout();
    bottomPanel.setLayout(layout2);

    // Backup button in the bottom panel
    backupAction_ = new BackupAction();
    m_backupButton = new JVButton(backupAction_);

    // make backup button visible to the tree
    directoryTree.setBackupButton(m_backupButton);

    // Starts disabled; the tree is given the button so it can enable it once something is
    // selected.
    m_backupButton.setEnabled(false);

    // Layout Manager constraints for this button
    GridBagConstraints constraints2 = new GridBagConstraints();
    constraints2.gridx = 1;
    constraints2.gridy = 0;
    constraints2.weightx = 1.0;
    constraints2.anchor = GridBagConstraints.EAST;
    constraints2.fill = GridBagConstraints.NONE;
    constraints2.insets = new Insets(5, 5, 5, 5);
    ((GridBagLayout) bottomPanel.getLayout()).setConstraints(m_backupButton, constraints2);
    // Add the button to the bottom panel
    bottomPanel.add(m_backupButton);

    // The right side stacks the refresh bar, the file table and the backup bar.
    JPanel rightSplitterPane = new JPanel();
    rightSplitterPane.setLayout(new BorderLayout(0, 0));
    rightSplitterPane.add(topPanel, BorderLayout.NORTH);
    rightSplitterPane.add(fileTable, BorderLayout.CENTER);
    rightSplitterPane.add(bottomPanel, BorderLayout.SOUTH);

    splitterPane.setLeftComponent(directoryTree);
    splitterPane.setRightComponent(rightSplitterPane);
  }

  /**
   * Shifts the components of this container by its insets, once.
   */
  public void addNotify() {
    // Size is read before super.addNotify. The inset shift is applied only once, so adding the
    // panel again does not move components twice.
    Dimension size = getSize();
    super.addNotify();
    if (fComponentsAdjusted)
      return;

    // Adjust components according to the insets
    setSize(getInsets().left + getInsets().right + size.width, getInsets().top
        + getInsets().bottom + size.height);
    Component components[] = getComponents();
    Point point;
    for (int i = 0; i < components.length; i++) {
      point = components[i].getLocation();
      point.translate(getInsets().left, getInsets().top);
      components[i].setLocation(point);
    }
    fComponentsAdjusted = true;
  }

  boolean fComponentsAdjusted = false;

  JPanel panel4;
  BackupTree directoryTree;
  JPanel panel5;
  JPanel topPanel;
  JPanel panel8;
  JPanel panel9;
  JVButton m_updateButton;
  BackupTable fileTable;
  JPanel bottomPanel;
  JPanel panel7;
  JPanel panel10;
  JVButton m_backupButton;
  CommonSplitterPane splitterPane;

  private BackupAction backupAction_ = null;

  class BackupAction extends AbstractVAction {

    public BackupAction() {
      super(LocalizedConstants.BT_BACKUP, new ImageIcon(LocalizedConstants.URL_Gs_BACKUP));
    }

    /**
     * Invoked when the backup button is clicked.
     * 
     * @param actionEvent standard ActionEvent
     */
    public void actionPerformed(ActionEvent actionEvent) {
      // Ignores clicks that arrive while a backup is already running.
      if (!m_bDoingBackup) {
        m_bDoingBackup = true;
        directoryTree.doBackup();
        m_bDoingBackup = false;
      }
    }
  }

  /**
   * Refresh button has been pushed - update the directory tree.
   */
  public void refresh() {
    if (!m_bDoingUpdate) {
      m_bDoingUpdate = true;
      directoryTree.doUpdate();
      m_bDoingUpdate = false;
    }
  }

  public void clearAllSelections() {
    directoryTree.clearAllSelections();
  }

  public void markDisplayed(boolean display) {
    fileTable.setSelection(display);
  }

  public int getDividerLocation() {
    return splitterPane.getDividerLocation();
  }

  public void setDividerLocation(int loc) {
    splitterPane.setDividerLocation(loc);
  }

  public Dimension getPreferredSize() {
    return super.getPreferredSize();
  }

  /**
   * Afterwards directoryTree and fileTable are null, so methods that use them must not be called
   * on this panel again.
   */
  public void resetPanel() {
    directoryTree.clearTree();
    fileTable.clearTable();
    m_backupButton.setEnabled(false);
    treeLoaded = false;

    // Clean up some of the possible memory leaks
    directoryTree.setTable(null);
    directoryTree.setBackupButton(null);
    directoryTree.setPanel(null);
    fileTable.setTree(null);

    directoryTree = null;
    fileTable = null;
  }

  public void refreshPanel() {
    // The tree is loaded only once; later calls do nothing while treeLoaded is true.
    if (!treeLoaded) {
      directoryTree.initTree();
      treeLoaded = true;
    }

  }

  public boolean setDefaultButton() {

    boolean anySelectsFlag = false;
    // Backup becomes the default button when anything is selected, otherwise Refresh does. The
    // result reports whether anything is selected.
    if ((anySelectsFlag = directoryTree.anySelected()) == true) {
      jbpConfig_.setDefaultButton(m_backupButton);
    } else {
      jbpConfig_.setDefaultButton(m_updateButton);
    }
    return anySelectsFlag;
  }

  public void enableActions(boolean active) {
    jbpConfig_.getRefreshAction().setEnabled(active);
    // When enabling, the tree decides the backup button from the current selection; when
    // disabling, backup is turned off directly.
    if (active) {
      // If there is something selected, enable the backup button
      directoryTree.updateButtons();
    } else {
      backupAction_.setEnabled(active);
    }
  }

  /**
   * @return Returns the fileTable.
   */
  public BackupTable getBackupTable() {
    return fileTable;
  }

  /**
   * @return Returns the backupAction_.
   */
  public AbstractVAction getBackupAction() {
    return backupAction_;
  }
}
