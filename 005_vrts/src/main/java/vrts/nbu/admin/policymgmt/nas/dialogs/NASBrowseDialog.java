/*
 * Hosts a split view for browsing NAS storage, with a tree pane on the left that runs the browse
 * and holds the selection and a table pane on the right that resetTable fills. Both constructors
 * store their arguments and then call init, which builds the layout, packs and then starts the
 * tree pane's browse. On OK, a client browse only fires an "OK" action event. A backup-selection
 * browse instead turns the selected and removed assets into path strings and passes them to the
 * attached EditFileDialog. Refresh asks a yes/no question and, on yes, resets the tree and empties
 * the shared table model.
 */
package vrts.nbu.admin.policymgmt.nas.dialogs;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonSplitterPane;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.ism.dto.NASBrowseType;
import vrts.nbu.admin.icache.ism.dto.NASStorageInfo;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.dialogs.EditFileDialog;
import vrts.nbu.admin.policymgmt.nas.NASDataProtectionPolicyHelper;
import vrts.nbu.admin.policymgmt.nas.common.NASBrowseTablePane;
import vrts.nbu.admin.policymgmt.nas.common.NASBrowseTreePane;
import vrts.nbu.admin.policymgmt.nas.common.table.NASArrayTableModel;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.utilities.SharedUtil;

public class NASBrowseDialog extends CommonBaseDialog {
    /**
     * Passed straight to the tree pane in init.
     */
    UIArgumentSupplier m_argSupplier = null;

    private JPanel leftPanel = null;
    private JPanel rightPanel = null;
    private CommonLabel browseLbl = null;
    private CommonImageButton refreshButton = null;
    private CommonSplitterPane splitter = null;
    private CommonLabel nasSelectedCountLbl = null;
    private CommonLabel lastUpdateTimeLabel = null;
    private CommonTextField lastUpdatedText = null;
    private NASStorageInfo nasInfo = null;
    /**
     * Chooses the header label in init and the behaviour of okButton_clicked.
     */
    private NASBrowseType nasBrowseType;
    private ClassNode classNode;
    /**
     * Target for backup selections; it must be set with setFileDialog before OK does anything in
     * backup-selection mode.
     */
    private EditFileDialog fileDialog = null;

    public NASBrowseDialog(Dialog parent, String dialogTitle, boolean modal,
            UIArgumentSupplier argSupplier, NASStorageInfo nasInfo,
            ClassNode classNode, NASBrowseType nasBrowseType) {
        // init runs last because it reads nasInfo, nasBrowseType and classNode.
        super(parent, dialogTitle, modal, null);
        m_argSupplier = argSupplier;
        this.nasInfo = nasInfo;
        this.nasBrowseType = nasBrowseType;
        this.classNode = classNode;
        init();
    }

    public NASBrowseDialog(Frame parent, String dialogTitle, boolean modal,
            UIArgumentSupplier argSupplier, NASStorageInfo nasInfo,
            ClassNode classNode, NASBrowseType nasBrowseType) {
        // Same as the Dialog-owned constructor, but for a Frame owner.
        super(parent, dialogTitle, modal, null);
        m_argSupplier = argSupplier;
        this.nasInfo = nasInfo;
        this.nasBrowseType = nasBrowseType;
        this.classNode = classNode;
        init();
    }

    public void init() {
        setResizable(true);

        setLayout(new GridBagLayout());
        // classNode must be non-null here, because its attributes supply the volume access
        // protocol passed to the tree pane.
        leftPanel = new NASBrowseTreePane(m_argSupplier, this, nasInfo,
                nasBrowseType,
                classNode.getAttributes().getVolumeAccessProtocol());
        rightPanel = new NASBrowseTablePane(this);

        // Only CLIENT and BACKUP_SELECTION create a label; any other type leaves browseLbl null
        // when buildInformationPanel runs.
        if (nasBrowseType == NASBrowseType.CLIENT)
            browseLbl = new CommonLabel(LocalizedString.LB_NAS_BROWSE_CLIENT);

        else if (nasBrowseType == NASBrowseType.BACKUP_SELECTION) {
            browseLbl = new CommonLabel(LocalizedString.LB_NAS_BROWSE_VOLUME);
        }
        // Must exist before setNASSelectedCount, which writes into it and reads the tree pane
        // built above.
        nasSelectedCountLbl = new CommonLabel();

        // Set the count of total number of array selected by default.
        setNASSelectedCount();

        refreshButton =
                new CommonImageButton(LocalizedConstants.URL_GF_refreshs);
        lastUpdateTimeLabel = new CommonLabel(LocalizedString.LBc_VM_LAST_UPDATE);
        lastUpdatedText = new CommonTextField(20);
        lastUpdatedText.setBackground(Color.LIGHT_GRAY);
        lastUpdatedText.setEditable(false);
        refreshButton.setPadding(new Insets(1, 1, 1, 1));
        refreshButton.setBorderStyle(9);
        refreshButton.setBorderVisibility(4);
        refreshButton.setToolTipText(LocalizedString.BT_REFRESH_LIST_TOOLTIP);
        refreshButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Refresh throws away the current browse state, so it asks first and resets only
                // on a yes answer.
                boolean shouldContinue = AttentionDialog.showYesNoDialog(
                        NASBrowseDialog.this,
                        LocalizedString.LB_VM_REFRESH_CONTINUE,
                        NASBrowseDialog.this.getTitle(),
                        1, 0);
                if (shouldContinue) {
                    reset();
                }
            }
        });
        splitter = new CommonSplitterPane(JSplitPane.HORIZONTAL_SPLIT,
                leftPanel, rightPanel);

        // Preferred size 850x400 with the divider 200 pixels from the left; the one-touch arrows
        // let either side be collapsed.
        splitter.setPreferredSize(new Dimension(850, 400));
        splitter.setDividerLocation(200);
        splitter.setOneTouchExpandable(true);
        JPanel splitPanel = new JPanel();
        splitPanel.add(splitter);

        GUIHelper.addTo(this, buildInformationPanel(), 0, 1, 2, 1, 1.0, 0.0,
                18, 1, new Insets(0, 5, 0, 5), 0, 0);
        GUIHelper.addTo(this, splitter, 0, 2, 2, 1, 1.0, 1.0, 18, 1,
                new Insets(5, 5, 5, 5), 1, 1);
        GUIHelper.addTo(this, nasSelectedCountLbl, 0, 3, 1, 1, 1.0, 0.0, 18, 2,
                new Insets(0, 5, 0, 5), 0, 0);

        GUIHelper.addTo(this, createButtonPanel(true, false), 0, 4, 2, 1, 1.0,
                0.0, 12, 2, new Insets(5, 5, 5, 5), 0, 0);
        // Packing first lays out the dialog before performBrowse starts loading the tree.
        pack();
        ((NASBrowseTreePane) leftPanel).performBrowse();
    }

    public ClassNode getClassNode() {
        return classNode;
    }

    public void setClassNode(ClassNode classNode) {
        this.classNode = classNode;
    }

    /**
     * @return the fileDialog
     */
    public EditFileDialog getFileDialog() {
        return fileDialog;
    }

    /**
     * @param fileDialog the fileDialog to set
     */
    public void setFileDialog(EditFileDialog fileDialog) {
        this.fileDialog = fileDialog;
    }

    @Override
    protected void okButton_clicked() {
        switch (nasBrowseType) {
            case CLIENT:
                // Client mode leaves the result to listeners of the "OK" action; this branch does
                // not hide the dialog.
                fireActionPerformed("OK");
                break;
            case BACKUP_SELECTION:
                // With no file dialog set, OK in this mode does nothing and the dialog stays open.
                if (fileDialog != null) {
                    List<String> backupSelections = NASDataProtectionPolicyHelper.INSTANCE
                            .convertToBackupSelection(getSelectedAssets(),
                                    classNode);
                    List<String> deletedSelections = NASDataProtectionPolicyHelper.INSTANCE
                            .convertToBackupSelection(getDeletedAssets(),
                                    classNode);

                    // Empties the file dialog's absolute path before the new and removed paths are
                    // added and finishProcessing runs.
                    fileDialog.setAbsolutePath("");

                    fileDialog.addToAllPaths(backupSelections
                            .toArray(new String[backupSelections.size()]));
                    fileDialog.addToRemovedPaths(deletedSelections.toArray(
                            new String[deletedSelections.size()]));
                    fileDialog.finishProcessing();
                    this.setVisible(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void cancelButton_clicked() {
        // Cancel only hides the dialog and leaves the tree's selections unchanged.
        this.setVisible(false);
    }

    public List<NASStorageInfo> getSelectedAssets() {
        return ((NASBrowseTreePane) leftPanel).getSelectedItems();
    }

    public List<NASStorageInfo> getAllSelectedItems() {
        return ((NASBrowseTreePane) leftPanel).getAllSelectedItems();
    }

    public List<NASStorageInfo> getDeletedAssets() {
        return ((NASBrowseTreePane) leftPanel).getDeletedItems();
    }

    /**
     * Marks previously saved assets in the tree.
     */
    public void setSelectedArrays(List<NASStorageInfo> savedClients) {
        ((NASBrowseTreePane) leftPanel).setSavedAssets(savedClients);
    }

    /**
     * Saved backup selections arrive as strings and are turned back into storage entries, the
     * reverse of the conversion in okButton_clicked.
     */
    public void setSelectedVolumes(List<String> savedVolumes) {
        ((NASBrowseTreePane) leftPanel).setSavedAssets(
                NASDataProtectionPolicyHelper.INSTANCE
                        .convertFromBackupSelection(savedVolumes));
    }

    /**
     * Lays out a single row of browse label, last-update caption, read-only timestamp field and
     * refresh button; init must have created these components first.
     */
    public JPanel buildInformationPanel() {
        JPanel infoPanel = new JPanel();
        infoPanel.setLayout(new GridBagLayout());
        GUIHelper.addTo(infoPanel, browseLbl, 0, 0, 1, 1, 1.0, 1.0, 17, 13,
                new Insets(5, 0, 0, 0), 0, 0);
        GUIHelper.addTo(infoPanel, lastUpdateTimeLabel, 1, 0, 1, 1, 1.0, 0.0,
                13, 13, new Insets(5, 0, 0, 5), 0, 0);
        GUIHelper.addTo(infoPanel, lastUpdatedText, 2, 0, 1, 1, 1.0, 0.0, 17, 2,
                new Insets(5, 0, 0, 5), 0, 0);
        GUIHelper.addTo(infoPanel, refreshButton, 3, 0, 1, 1, 0.0, 0.0, 17, 1,
                new Insets(5, 0, 0, 5), 0, 0);
        return infoPanel;
    }

    // Synchronizes the tree selection with the table checkboxes.
    public void setTreeSelection(Object value) {
        ((NASBrowseTreePane) leftPanel).setTreeNodeSelection(value);
    }

    /**
     * Forwards a new row list to the table pane.
     */
    public void resetTable(List<NASStorageInfo> nasList) {
        ((NASBrowseTablePane) rightPanel).resetTable(nasList);
    }

    /**
     * Shows the total of all selected items from the tree pane, or 0 when the pane returns null;
     * for example, 3 items formats LBc_NAS_BROWSE_COUNT with 3.
     */
    public void setNASSelectedCount() {
        String count = "";
        if (getAllSelectedItems() != null) {
            count = SharedUtil.format(LocalizedString.LBc_NAS_BROWSE_COUNT,
                    new Integer[] {getAllSelectedItems().size()});
        } else
            count = SharedUtil.format(LocalizedString.LBc_NAS_BROWSE_COUNT,
                    new Integer[] {0});

        nasSelectedCountLbl.setText(count);
    }

    /**
     * The caller supplies the formatted timestamp; the field is read-only to the user.
     */
    public void setLastUpdatedText(String text) {
        lastUpdatedText.setText(text);

    }

    /**
     * Resets the tree first, then the table, both back to their initial state.
     */
    public void reset() {
        resetTree();
        resetTable();
    }

    public void resetTree() {
        ((NASBrowseTreePane) leftPanel).reset();

    }

    /**
     * Restores the two default columns, clears the selections and installs an empty list. Because
     * the row list is static, this empties it for every instance, and the icon is kept since
     * setModelInfo only picks one from a non-empty list.
     */
    public void resetTable() {
        ((NASBrowseTablePane) rightPanel).nas_tableModel.setDefaultColums();
        ((NASBrowseTablePane) rightPanel).clearSelections();
        NASArrayTableModel nas_tableModel = ((NASBrowseTablePane) rightPanel).nas_tableModel;
        NASArrayTableModel.setModelInfo(new ArrayList<NASStorageInfo>());
    }

}
