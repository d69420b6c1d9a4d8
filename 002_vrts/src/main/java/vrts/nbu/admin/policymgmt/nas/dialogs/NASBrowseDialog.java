/*
 * Builds a resizable dialog for picking NAS assets, with a browse tree on the left and a table on
 * the right inside a splitter, and a header row holding a browse label, a read-only last-update
 * field and a refresh button. The constructors store the inputs and call init, which lays out the
 * controls and starts the browse on the tree pane. Most public methods delegate to the two panes
 * by casting the JPanel fields back to their pane types. On OK, CLIENT mode only fires an "OK"
 * action event, while BACKUP_SELECTION mode turns the tree's selected and deleted assets into path
 * strings and passes them to the EditFileDialog set through setFileDialog.
 */
package vrts.nbu.admin.policymgmt.nas.dialogs;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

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

/**
 * This dialog is used to browse NAS asset in NDMP policies
 */
public class NASBrowseDialog extends CommonBaseDialog {

    /**
     * Passed to the tree pane in init; it has package access, unlike the other fields.
     */
    UIArgumentSupplier m_argSupplier = null;
    /**
     * init always assigns a NASBrowseTreePane here, and every delegating method relies on that
     * when it casts.
     */
    private JPanel leftPanel = null;
    /**
     * init always assigns a NASBrowseTablePane here; resetTable and its overload cast to that
     * type.
     */
    private JPanel rightPanel = null;
    private CommonLabel browseLbl = null;
    private CommonImageButton refreshButton = null;
    private CommonSplitterPane splitter = null;
    private CommonLabel nasSelectedCountLbl = null;
    private CommonLabel lastUpdateTimeLabel = null;
    private CommonTextField lastUpdatedText = null;
    private NASStorageInfo nasInfo = null;
    /**
     * Chooses the header label in init and the branch taken in okButton_clicked; a null value
     * makes that switch throw a NullPointerException.
     */
    private NASBrowseType nasBrowseType;
    private ClassNode classNode;
    /**
     * Receives backup selections on OK in BACKUP_SELECTION mode; while it is null, OK in that mode
     * does nothing and the dialog stays open.
     */
    private EditFileDialog fileDialog = null;

    /**
     * @param parent
     * @param dialogTitle
     * @param modal
     * @param argSupplier
     * @param nasInfo
     * @param classNode
     * @param nasBrowseType
     */
    public NASBrowseDialog(final Dialog parent, final String dialogTitle, final boolean modal,
            final UIArgumentSupplier argSupplier, final NASStorageInfo nasInfo, ClassNode classNode,
            final NASBrowseType nasBrowseType) {
        // The fields must be assigned before init runs, because init reads nasInfo, nasBrowseType
        // and m_argSupplier to build the tree pane.
        super(parent, dialogTitle, modal, null);
        m_argSupplier = argSupplier;
        this.nasInfo = nasInfo;
        this.nasBrowseType = nasBrowseType;
        this.classNode = classNode;

        init();
    }

    /**
     * @param parent
     * @param dialogTitle
     * @param modal
     * @param argSupplier
     * @param nasInfo
     * @param classNode
     * @param nasBrowseType
     */
    public NASBrowseDialog(final Frame parent, final String dialogTitle, final boolean modal,
            final UIArgumentSupplier argSupplier, final NASStorageInfo nasInfo, ClassNode classNode,
            final NASBrowseType nasBrowseType) {
        // Same sequence as the Dialog-parent constructor: store the fields first, then build the
        // UI.
        super(parent, dialogTitle, modal, null);
        m_argSupplier = argSupplier;
        this.nasInfo = nasInfo;
        this.nasBrowseType = nasBrowseType;
        this.classNode = classNode;

        init();
    }

    /**
     * Initialize the NAS Browse Dialog
     */
    public void init() {

        setResizable(true);

        setLayout(new GridBagLayout());

        // The tree pane must exist before setNASSelectedCount below, which reads the selected
        // items from it.
        leftPanel = new NASBrowseTreePane(m_argSupplier, this, nasInfo, nasBrowseType);
        rightPanel = new NASBrowseTablePane(this);

        // A browse type other than CLIENT or BACKUP_SELECTION leaves browseLbl null, and
        // buildInformationPanel then adds that null label.
        if (nasBrowseType == NASBrowseType.CLIENT) {
            browseLbl = new CommonLabel(LocalizedString.LB_NAS_BROWSE_CLIENT);
        } else if (nasBrowseType == NASBrowseType.BACKUP_SELECTION) {
            browseLbl = new CommonLabel(LocalizedString.LB_NAS_BROWSE_VOLUME);
        }

        nasSelectedCountLbl = new CommonLabel();

        // Runs only after both leftPanel and nasSelectedCountLbl exist, since it queries the tree
        // and writes to the label.
        setNASSelectedCount();

        refreshButton = new CommonImageButton(LocalizedConstants.URL_GF_refreshs);

        lastUpdateTimeLabel = new CommonLabel(LocalizedString.LBc_VM_LAST_UPDATE);

        // Holds 20 columns and is read-only; its text comes only from callers through
        // setLastUpdatedText.
        lastUpdatedText = new CommonTextField(20);
        lastUpdatedText.setBackground(Color.LIGHT_GRAY);
        lastUpdatedText.setEditable(false);
        
        refreshButton.setPadding(new Insets(1, 1, 1, 1));
        refreshButton.setBorderStyle(9);
        refreshButton.setBorderVisibility(4);
        refreshButton.setToolTipText(LocalizedString.BT_REFRESH_LIST_TOOLTIP);
        refreshButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                // here we will just confirm that User is OK to refresh
                // operation
                boolean shouldContinue = AttentionDialog.showYesNoDialog(NASBrowseDialog.this,
                        LocalizedString.LB_VM_REFRESH_CONTINUE, NASBrowseDialog.this.getTitle(),
                        1, 0);

                if (shouldContinue) {
                    // Let's reset the tree and table
                    reset();
                }
            }
        });

        // The preferred width is 700 px and the divider sits at 200 px, so the tree starts with
        // about 200 px and the table with the remaining 500.
        splitter = new CommonSplitterPane(1, leftPanel, rightPanel);
        splitter.setPreferredSize(new Dimension(700, 300));
        splitter.setDividerLocation(200);
        splitter.setOneTouchExpandable(true);

        final JPanel splitPanel = new JPanel();
        splitPanel.add(splitter);

        // add information panel
        GUIHelper.addTo(this, buildInformationPanel(), 0, 1, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0, 5, 0, 5), 0, 0);

        // The splitter is the only row with a vertical weight of 1.0, so it takes all extra height
        // on resize; the info panel sits in row 1, the count label in row 3 and the buttons in row
        // 4.
        GUIHelper.addTo(this, splitter, 0, 2, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(5, 5, 5, 5), 1, 1);

        GUIHelper.addTo(this, nasSelectedCountLbl, 0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0);

        GUIHelper.addTo(this, createButtonPanel(true, false), 0, 4, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHEAST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);

        // pack runs before the browse starts, so the layout is sized before the tree pane begins
        // loading.
        pack();

        ((NASBrowseTreePane) leftPanel).performBrowse();
    }

    public ClassNode getClassNode() {
        return classNode;
    }

    public void setClassNode(final ClassNode classNode) {
        this.classNode = classNode;
    }

    public EditFileDialog getFileDialog() {
        return fileDialog;
    }

    /**
     * Must be called before OK is pressed in BACKUP_SELECTION mode, or the selections have nowhere
     * to go.
     */
    public void setFileDialog(final EditFileDialog fileDialog) {
        this.fileDialog = fileDialog;
    }

    /**
     * Overridden method to set the selected NAS Assets as per their types.
     */
    @Override
    protected void okButton_clicked() {
        switch (nasBrowseType) {
            case CLIENT:
                // Only notifies listeners with the command "OK"; it does not hide the dialog, so
                // the listener reads the choices, for example through getSelectedAssets.
                fireActionPerformed("OK");
                break;
            case BACKUP_SELECTION:
                if (fileDialog != null) {
                    // Both the kept and the deleted assets go through the same helper conversion,
                    // so added and removed paths share one string format.
                    List<String> backupSelections = NASDataProtectionPolicyHelper.INSTANCE
                            .convertToBackupSelection(getSelectedAssets());
                    List<String> deletedSelections = NASDataProtectionPolicyHelper.INSTANCE
                            .convertToBackupSelection(getDeletedAssets());
                    fileDialog.setAbsolutePath("");// clear parent path
                    fileDialog.addToAllPaths(backupSelections.toArray(new String[backupSelections.size()]));
                    fileDialog.addToRemovedPaths(deletedSelections.toArray(new String[deletedSelections.size()]));
                    // Called after the parent path is cleared and both path lists are added, so
                    // the file dialog processes the complete change set.
                    fileDialog.finishProcessing();
                    // The dialog hides only once the file dialog has taken the selections.
                    setVisible(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Overridden method that hides the dialog when Cancel is clicked.
     */
    @Override
    protected void cancelButton_clicked() {
        // Hides the dialog without passing any selection on; the tree's state is kept, so showing
        // the dialog again shows the earlier choices.
        setVisible(false);
    }

    /**
     * Get Assets that are selected for a backup.
     * 
     * @return a list of Assets
     */
    public List<NASStorageInfo> getSelectedAssets() {
        return ((NASBrowseTreePane) leftPanel).getSelectedItems();
    }

    /**
     * Get All Assets that are selected for a backup.
     * 
     * @return a list of Assets
     */
    public List<NASStorageInfo> getAllSelectedItems() {
        return ((NASBrowseTreePane) leftPanel).getAllSelectedItems();
    }

    /**
     * Get Assets that are deleted from a backup.
     * 
     * @return a list of deleted Assets
     */
    public List<NASStorageInfo> getDeletedAssets() {
        // okButton_clicked passes these assets to the file dialog as removed paths.
        return ((NASBrowseTreePane) leftPanel).getDeletedItems();
    }

    /**
     * Sets the selected Arrays.
     * 
     * @param savedClients
     */
    public void setSelectedArrays(final List<NASStorageInfo> savedClients) {
        ((NASBrowseTreePane) leftPanel).setSavedAssets(savedClients);
    }

    /**
     * Sets the selected Volumes.
     * 
     * @param savedVolumes
     */
    public void setSelectedVolumes(final List<String> savedVolumes) {
        ((NASBrowseTreePane) leftPanel)
                .setSavedAssets(NASDataProtectionPolicyHelper.INSTANCE.convertFromBackupSelection(savedVolumes));
    }

    /**
     * This method returns information panel object
     * 
     * @return information panel
     */
    public JPanel buildInformationPanel() {

        // One row of four columns: the browse label, the last-update label, the read-only text
        // field, and the refresh button, whose zero weight keeps it at its natural width.
        final JPanel infoPanel = new JPanel();

        infoPanel.setLayout(new GridBagLayout());

        GUIHelper.addTo(infoPanel, browseLbl, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, 13,
                new Insets(5, 0, 0, 0), 0, 0);

        GUIHelper.addTo(infoPanel, lastUpdateTimeLabel, 1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.EAST,
                13, new Insets(5, 0, 0, 5), 0, 0);

        GUIHelper.addTo(infoPanel, lastUpdatedText, 2, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 5), 0, 0);

        GUIHelper.addTo(infoPanel, refreshButton, 3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(5, 0, 0, 5), 0, 0);

        return infoPanel;
    }

    /**
     * Sets the tree selection.
     * 
     * @param value
     */
    public void setTreeSelection(final Object value) {
        ((NASBrowseTreePane) leftPanel).setTreeNodeSelection(value);
    }

    /**
     * Reloads the table with the given NAS list.
     * 
     * @param nasList
     */
    public void resetTable(final List<NASStorageInfo> nasList) {
        ((NASBrowseTablePane) rightPanel).resetTable(nasList);
    }

    /**
     * Sets the NAS Selected count.
     */
    public void setNASSelectedCount() {
        // Starts empty, and is overwritten by one of the two branches below.
        String count = "";
        // The tree is queried twice, once for the null check and once for the size; a null result
        // is shown as a count of 0, the same as an empty list.
        if (getAllSelectedItems() != null) {
            // For example, with 3 items selected the localized count pattern is formatted with the
            // Integer 3.
            count = SharedUtil.format(LocalizedString.LBc_NAS_BROWSE_COUNT,
                    new Integer[]{Integer.valueOf(getAllSelectedItems().size())});
        } else {
            count = SharedUtil.format(LocalizedString.LBc_NAS_BROWSE_COUNT, new Integer[]{Integer.valueOf(0)});
        }
        // The label shows only what was computed at the time of this call; it is recomputed only
        // when this method runs again.
        nasSelectedCountLbl.setText(count);
    }

    /**
     * Sets the last updated time text.
     * 
     * @param text
     */
    public void setLastUpdatedText(final String text) {
        // The dialog never computes the time itself; callers supply the text, already formatted.
        lastUpdatedText.setText(text);
    }

    /*
     * Reset the whole tree and table
     */
    public void reset() {
        // The tree is cleared before the table, then the table's columns, selections and model
        // data are reset.
        resetTree();
        resetTable();
    }

    /**
     * Reset the tree.
     */
    public void resetTree() {
        ((NASBrowseTreePane) leftPanel).reset();
    }

    /**
     * Reset the table.
     */
    public void resetTable() {
        ((NASBrowseTablePane) rightPanel).nas_tableModel.setDefaultColums();
        ((NASBrowseTablePane) rightPanel).clearSelections();
        final NASArrayTableModel nas_tableModel = ((NASBrowseTablePane) rightPanel).nas_tableModel;
        // Called on the model class itself, not on the pane's instance, with a new empty list,
        // after the default columns are restored and the selections cleared.
        NASArrayTableModel.setModelInfo(new ArrayList<NASStorageInfo>());
    }
}
