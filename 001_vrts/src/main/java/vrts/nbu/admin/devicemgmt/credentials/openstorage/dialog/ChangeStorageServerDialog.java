/*
 * Builds a modal dialog for changing a storage server. It has a read-only name and type header, a
 * tabbed pane with media-server credentials, properties and, for some server kinds, replication,
 * and a row of OK, Cancel, Apply and Help buttons. The presenters for the first two tabs come from
 * ChangeSTSDialogManager, keyed by server name, so opening the dialog again for the same server
 * reuses them. Callers set the name and type, run initAndShow, then attach listeners; the listener
 * and tab methods need the components to exist first.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.event.ChangeListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.devicemgmt.credentials.openstorage.ChangeSTSDialogManager;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

public class ChangeStorageServerDialog extends BaseDialog {

  private JVLabel severName;
  private JVLabel severType;
  private CommonTextField txtServerType;
  private CommonTextField txtServerName;
  /**
   * These are read only when initComponents builds the header, so they must be set before that.
   */
  private String serverName = null;
  private String serverType = null;
  /**
   * btnOk and btnApply are made in initComponents, btnCancel and btnHelp in
   * createOkCancelButtonPanel; all four are null until initComponents has run.
   */
  private JVButton btnOk, btnCancel, btnHelp, btnApply;
  private CommonTabbedPane tabbedPane;
  private StorageServerInfo storageServerInfo;
  private UIArgumentSupplier uIArgumentSupplier;
  public static final String BTN_CANCEL = "Cancel";
  public static final String BTN_OK = "Ok";
  public static final String BTN_HELP = "Help";
  public static final String BTN_APPLY = "Apply";
  private STSReplicationPanel replicationPanel = null;

  /**
   * Only stores the server info and argument supplier; no components exist until initAndShow runs.
   */
  public ChangeStorageServerDialog(Frame frame, StorageServerInfo stsInfo, UIArgumentSupplier argSup) {
    super(frame, LocalizedConstants.DG_Change_Storage_Server, true, null);
    this.storageServerInfo = stsInfo;
    this.uIArgumentSupplier = argSup;
  }

  /**
   * Builds the components only; it does not make the dialog visible.
   */
  public void initAndShow() {
    initComponents();
  }

  public void initComponents() {
    setLayout(new GridBagLayout());

    tabbedPane = new CommonTabbedPane();
    btnOk = new JVButton(LocalizedConstants.BT_OK);
    btnApply = new JVButton(LocalizedConstants.BT_Apply);

    // Setting the MediaServer Tab first
    STSCredentialPanelPresenter presenter = ChangeSTSDialogManager.getSTSCredentialPanelPresenter(storageServerInfo.getName());
    // A cached presenter is reused as is; only a newly made one gets init with the server info
    // before it is cached under the server name.
    if (presenter == null) {
      presenter = new STSCredentialPanelPresenter(storageServerInfo, uIArgumentSupplier);
      presenter.init(storageServerInfo);
      ChangeSTSDialogManager.addSTSCredentialPanelPresenter(storageServerInfo.getName(), presenter);
    }
    JPanel stsCredentialPanel = presenter.getView();
    tabbedPane.add(LocalizedConstants.CH_Media_Servers, stsCredentialPanel);

    // Setting the Properties Tab next
    STSPropertiesPanelPresenter propPresenter = ChangeSTSDialogManager.getSTSPropertiesPanelPresenter(storageServerInfo.
            getName());
    // Cached the same way, but no init call is made on a new properties presenter here.
    if (propPresenter == null) {
      propPresenter = new STSPropertiesPanelPresenter(storageServerInfo, uIArgumentSupplier);
      ChangeSTSDialogManager.addSTSPropertiesPanelPresenter(storageServerInfo.getName(), propPresenter);
    }

    JPanel stsPropertiesPanel = propPresenter.getView();
    tabbedPane.add(LocalizedConstants.DG_Properties_tab_title, stsPropertiesPanel);
    // The type must equal "PureDisk" exactly, or be a scalable dedup type, and snapshots must be
    // off. For example, PureDisk with snapshots enabled gets only two tabs. A null type throws
    // here.
    if (((storageServerInfo.getStsType().equals("PureDisk"))||(storageServerInfo.isScalableDedupType()))
            && !storageServerInfo.isSnapshotEnabled()) {
      // Setting the Replication Tab next
      replicationPanel = new STSReplicationPanel(this, storageServerInfo, uIArgumentSupplier);
      tabbedPane.add(LocalizedConstants.DG_Replication_tab_title, replicationPanel);

    }

    // Index 1 is always the Properties tab because it is added second; it stays disabled until
    // enablePropertiesTab.
    tabbedPane.setEnabledAt(1, false);
    // Adding the tabbedPane to the Dialog box
    GUIHelper.addTo(this, getServerNameServerTypePanel(), 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets(5, 0, 5, 0), 1.0, 0.0, 1, 1);
    // Only this row has vertical weight 1.0, so the tabbed pane takes any extra space when the
    // dialog grows.
    GUIHelper.addTo(this, tabbedPane, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 10, 10, 10), 1.0,
            1.0, 1, 1);
    GUIHelper.addTo(this, createOkCancelButtonPanel(), 0, 2, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
            new Insets(10, 10, 10, 10), 0.5, 0.1, 1, 1);
    pack();
  }

  /**
   * Must run after btnOk and btnApply exist, since it sets their action commands.
   */
  private Component createOkCancelButtonPanel() {
    JPanel panel = new JPanel(new GridBagLayout());
    btnOk.setActionCommand(BTN_OK);
    btnCancel = new JVButton(LocalizedConstants.BT_Cancel);
    btnCancel.setActionCommand(BTN_CANCEL);
    btnHelp = new JVButton(LocalizedConstants.BT_Help);
    btnHelp.setActionCommand(BTN_HELP);
    btnApply.setActionCommand(BTN_APPLY);
    // Keeps OK's preferred height but fixes its width at 80; the other buttons keep their own
    // sizes.
    Dimension prefSize = new Dimension(btnOk.getPreferredSize());
    prefSize.width = 80;
    btnOk.setPreferredSize(prefSize);
    btnOk.setPreferredSize(prefSize);
    GUIHelper.addTo(panel, btnOk, 0, 0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
            new Insets(0, 0, 5, 0), 0.0, 0.0, 1, 1);
    GUIHelper.addTo(panel, btnCancel, 1, 0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
            new Insets(0, 10, 5, 0), 0.0, 0.0, 1, 1);
    // Grid columns, not the order of the add calls, set the visual order OK, Cancel, Apply, Help.
    GUIHelper.addTo(panel, btnHelp, 3, 0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
            new Insets(0, 10, 5, 0), 0.0, 0.0, 1, 1);
    GUIHelper.addTo(panel, btnApply, 2, 0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
            new Insets(0, 10, 5, 0), 0.0, 0.0, 1, 1);
    return panel;
  }

  /**
   * A null name or type shows as empty text. The fields are read-only and borderless, so they read
   * like labels.
   */
  private JPanel getServerNameServerTypePanel() {
    JPanel panel = new JPanel(new GridBagLayout());
    severName = new JVLabel(LocalizedConstants.LBc_Server_Name);
    severType = new JVLabel(LocalizedConstants.LBc_Server_Type);
    if (serverName != null) {
      txtServerName = new CommonTextField(serverName);
    } else {
      txtServerName = new CommonTextField("");
    }
    txtServerName.setEditable(false);
    txtServerName.setBorder(BorderFactory.createEmptyBorder());
    if (serverType != null) {
      txtServerType = new CommonTextField(serverType);
    } else {
      txtServerType = new CommonTextField("");
    }
    txtServerType.setEditable(false);
    txtServerType.setBorder(BorderFactory.createEmptyBorder());

    GUIHelper.addTo(panel, severName, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 5, 0, 0), 0.0, 0.0, 1, 1);
    GUIHelper.addTo(panel, txtServerName, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 1.0, 0.0, 1, 1);
    GUIHelper.addTo(panel, severType, 2, 0, GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 15, 0, 0), 0.0, 0.0, 1, 1);
    GUIHelper.addTo(panel, txtServerType, 3, 0, GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 5), 1.0, 0.0, 1, 1);
    return panel;
  }

  /**
   * Each call appends to the current title, so calls with "a" then "b" give "…- a- b".
   */
  public void setStorageServerNameAndType(String storageServerName, String storageServerType) {
    setServerType(storageServerType);
    setServerName(storageServerName);
    setTitle(this.getTitle() + "- " + storageServerName);
  }

  public void setServerName(String serverName) {
    this.serverName = serverName;
  }

  public void setServerType(String serverType) {
    this.serverType = serverType;
  }

  /**
   * One listener serves all four buttons, and the BTN_ action commands tell them apart. Calling
   * this before initComponents throws because the buttons are still null.
   */
  @Override
  public void addActionListener(ActionListener actionListener) {
    btnCancel.addActionListener(actionListener);
    btnOk.addActionListener(actionListener);
    btnHelp.addActionListener(actionListener);
    btnApply.addActionListener(actionListener);
  }

  /**
   * tabbedPane exists only after initComponents.
   */
  public void addChangeListener(ChangeListener changeListener) {
    tabbedPane.addChangeListener(changeListener);
  }

  /**
   * true shows Save on the OK button; false restores OK.
   */
  public void setSaveLabelOnButton(boolean isDirty) {
    if (isDirty) {
      btnOk.setText(LocalizedConstants.BT_Save);
    } else {
      btnOk.setText(LocalizedConstants.BT_OK);
    }
  }

  /**
   * Toggles OK and Apply together. The null checks make it a no-op before the buttons are built.
   */
  public void enableOkButton(boolean isEnabled) {
    if (btnOk != null) {
      btnOk.setEnabled(isEnabled);
    }
    if (btnApply != null) {
      btnApply.setEnabled(isEnabled);
    }
  }
  /**
   * Touches Apply only, leaving OK as it is.
   */
  public void enableApplyButton(boolean isEnabled) {
    if (btnApply != null) {
      btnApply.setEnabled(isEnabled);
    }
  }
  // enable properties tab
  public void enablePropertiesTab() {
     // Re-enables the Properties tab disabled in initComponents.
     tabbedPane.setEnabledAt(1, true);
  }
  
    /**
     * Valid only when the replication tab was added; otherwise replicationPanel is null.
     */
    public void fetchReplicationTargets(){ 
        replicationPanel.fetchReplicationTargets();
    }

}
