/*
 * Builds the policy tab that keeps a list of NAS volume names excluded from backup, and keeps that
 * list in step with the current policy's exclude selections in the server-portal cache. The
 * constructor calls createControls, which loads the names from the current policy node into a list
 * model, lays out the widgets and wires the listeners. The add, change and delete handlers each
 * edit the shared list model first. They then mirror that edit into the cache through
 * addEntriesToCache or cleanupEntriesFromCache. Both helpers look up the current node through the
 * stored provider each time they run, so the cache write goes to whichever node is current when
 * the button is clicked.
 */
package vrts.nbu.admin.policymgmt.nas.panels;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.InputTextDialog;
import vrts.nbu.admin.config.LocalizedConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.misc.dto.ExcludeSelectionInfo;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortalFriend;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.ClassVariableBaseEditPanel;
import vrts.nbu.admin.policymgmt.common.EditClassOptionalTabPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.policy.ClassNodeProvider;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.NBUConstants;
import vrts.shared.admin.FrozenImageLocalizedStrings;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

/***************************************************************************
 * EditNASExcludeVolumesPanel.java:
 * Policy tab for editing the list of NAS volumes excluded from backup.
 ***************************************************************************/
public class EditNASExcludeVolumesPanel extends ClassVariableBaseEditPanel implements EditClassTabPanel, EditClassOptionalTabPanel,
        LocalizedString, NBUConstants, FrozenImageLocalizedStrings, BackupPoliciesConstants
{

    private static final long serialVersionUID = 1L;
    /**
     * Shows excludeList; single-selection mode means the handlers only read the first selected
     * index.
     */
    private JList<String> excludeVolumeFileList;
    private CommonTextField excludeVolumesTextField;
    private JVButton addButton;
    private JVButton deleteButton;
    private JVButton changeButton;
    /**
     * The one model that the JList displays and that all three button handlers change; after each
     * edit its entries are mirrored into the policy cache.
     */
    private DefaultListModel<String> excludeList;

    /**
     * Queried on every cache write instead of holding a node reference, so edits follow whatever
     * node the provider reports as current.
     */
    private ClassNodeProvider classNodeProvider_;

    public EditNASExcludeVolumesPanel(OperationDelegate delegate, BackupPoliciesView view, ClassNodeProvider nodeProvider,
            PolicyInfo policyInfo)
    {
        super(view);

        // Must be stored before createControls runs, since createControls reads the current class
        // node through it.
        classNodeProvider_ = nodeProvider;

        setLayout(new GridBagLayout());
        createControls();
    }

    private void createControls()
    {
        setLayout(new GridBagLayout());
        JPanel nasexcludeVolumePanel = new JPanel(new GridBagLayout());
        JPanel buttonsPanel = new JPanel(new GridBagLayout());

        JLabel volumesToBeExcludedString = new JLabel(NAS_VOLUMES_TO_BE_EXCLUDED_TITLE);
        CommonLabel volumesToBeExcludedHintString = new CommonLabel(NAS_VOLUMES_TO_BE_EXCLUDED_HINT_STRING);

        if (volumesToBeExcludedHintString != null)
        {
            // The hint reuses the title label's font family, reduced to 10-point plain, and is
            // drawn in gray to set it apart from the title.
            Font hintStringFont = volumesToBeExcludedString.getFont();

            if (hintStringFont != null)
            {
                volumesToBeExcludedHintString.setFont(hintStringFont.deriveFont(Font.PLAIN, 10));
            }

            volumesToBeExcludedHintString.setForeground(Color.GRAY);
        }

        excludeVolumesTextField = new CommonTextField(30);
        // Add, Delete and Change all start disabled; only the text listener and SelectionHandler
        // turn them on.
        addButton = new JVButton(ADD_BUTTON);
        addButton.setEnabled(false);
        deleteButton = new JVButton(DELETE_BUTTON);
        deleteButton.setEnabled(false);
        changeButton = new JVButton(CHANGE_BUTTON);
        changeButton.setEnabled(false);
        JLabel listOfVolumesToExcludedString = new JLabel(NAS_LIST_OF_VOLUMES_TO_BE_EXCLUDED_STRING);
        // create a JList model with the excluded volume names
        excludeList = new DefaultListModel<>();
        // Precondition: the provider must return a non-null node whose model is a
        // ClassNodeInfoModel, otherwise this throws NullPointerException or ClassCastException
        // while the tab is being built.
        ClassNode currentClassNode = classNodeProvider_.getCurrentClassNode();
        PolicyInfo policy = ((ClassNodeInfoModel) currentClassNode.getModel()).getInfo();

        ExcludeSelectionInfo[] excludeSelectionInfos = policy.getExcludeSelections();
        // A null or empty exclude array leaves the list empty, and the tab then starts with no
        // entries.
        if (excludeSelectionInfos != null && excludeSelectionInfos.length > 0)
        {
            for (int i = 0; i < excludeSelectionInfos.length; i++)
            {
                excludeList.addElement(excludeSelectionInfos[i].getExcludeSelectionName());
            }
        }
        excludeVolumeFileList = new JList<>(excludeList);

        excludeVolumeFileList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Delete and Change are only usable while an entry is selected
        class SelectionHandler implements ListSelectionListener
        {
            @Override
            public void valueChanged(ListSelectionEvent e)
            {
                // Acts only once a selection gesture has settled, so dragging across rows does not
                // toggle the buttons repeatedly.
                if (!e.getValueIsAdjusting())
                {
                    int[] excludeVolIndexArr = excludeVolumeFileList.getSelectedIndices();

                    if (excludeVolIndexArr.length > 0)
                    {
                        deleteButton.setEnabled(true);
                        changeButton.setEnabled(true);
                    }
                    else
                    {
                        deleteButton.setEnabled(false);
                        changeButton.setEnabled(false);
                    }
                }
            }
        }

        excludeVolumeFileList.addListSelectionListener(new SelectionHandler());

        JVScrollPane listScrollPane = new JVScrollPane(excludeVolumeFileList, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

        excludeVolumesTextField.addTextListener(new TextListener()
        {
            @Override
            public void textValueChanged(TextEvent e)
            {
                // Any non-empty text enables Add, including text made only of spaces, because the
                // length is checked without trimming.
                addButton.setEnabled(excludeVolumesTextField.getText().length() == 0 ? false : true);
            }
        });

        // These register listeners that refer to the buttons and the text field, so they must run
        // after those fields are created above.
        addButtonProcessing();
        changeButtonProcessing();
        deleteButtonProcessing();

        // Column 0 holds rows 0 to 4: title, hint, text field, list caption and list; the Add
        // button sits in column 1 next to the text field.
        GUIHelper.addTo(nasexcludeVolumePanel, volumesToBeExcludedString, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(10, 8, 0, 0), 0, 0);

        GUIHelper.addTo(nasexcludeVolumePanel, volumesToBeExcludedHintString, 0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 8, 0, 0), 0, 0);

        GUIHelper.addTo(nasexcludeVolumePanel, excludeVolumesTextField, 0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.VERTICAL, new Insets(10, 8, 0, 0), 0, 0);

        GUIHelper.addTo(nasexcludeVolumePanel, addButton, 1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                new Insets(10, 8, 1, 0), 0, 0);

        GUIHelper.addTo(nasexcludeVolumePanel, listOfVolumesToExcludedString, 0, 3, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(10, 8, 0, 0), 0, 0);

        // Spans both columns so the list is as wide as the text field and Add button together.
        GUIHelper.addTo(nasexcludeVolumePanel, listScrollPane, 0, 4, 2, 1, 1.0, 1.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 8, 0, 0), 0, 0);

        GUIHelper.addTo(buttonsPanel, deleteButton, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(
                0, 8, 1, 0), 0, 0);
        GUIHelper.addTo(buttonsPanel, changeButton, 1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(
                0, 8, 1, 0), 0, 0);
        // Delete and Change share a nested panel placed in row 5, anchored east under the list.
        GUIHelper.addTo(nasexcludeVolumePanel, buttonsPanel, 0, 5, 2, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(10, 8, 1, 0), 0, 0);

        GUIHelper.addTo(this, nasexcludeVolumePanel, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(10, 8, 10, 0), 0, 0);

        // An empty filler with weight 1.0 in both directions takes the spare space, which keeps
        // the content panel pinned to the top-left.
        GUIHelper.addTo(this, new JPanel(), 0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0);

    }

    private void addButtonProcessing()
    {
        addButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                String excludeVolumeName = excludeVolumesTextField.getText();
                // The duplicate test is an exact, untrimmed match. If "vol1" is already listed,
                // typing "vol1" does nothing and leaves the text in the field, while " vol1" is
                // accepted as a separate entry.
                if (excludeVolumeName != null && !excludeList.contains(excludeVolumeName) && !excludeVolumeName.isEmpty())
                {
                    excludeList.addElement(excludeVolumeName);
                    addEntriesToCache(excludeVolumeName);
                    // Clearing the field fires the text listener, which disables Add again until
                    // new text is typed.
                    excludeVolumesTextField.setText("");
                    excludeVolumesTextField.grabFocus();
                }
            }
        });

    }

    private void changeButtonProcessing()
    {
        changeButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // Each click reads the live selection; with nothing selected the click does
                // nothing, though the button is normally disabled in that state.
                int changeSelIndex[] = excludeVolumeFileList.getSelectedIndices();
                if (changeSelIndex.length > 0)
                {
                    // The old name is kept so it can be removed from the cache once the model
                    // entry is gone.
                    String excludeVolSelName = (String) excludeList.getElementAt(changeSelIndex[0]);
                    InputTextDialog dlg = new InputTextDialog(view.getFrame(), LocalizedConstants.SS_ChangeVolumeName, " ", true);
                    dlg.setInputText(excludeVolSelName);
                    dlg.setSize(new Dimension(300, 140));
                    dlg.setOKButtonLabel(vrts.shared.LocalizedConstants.BT_Add);
                    dlg.setCancelButtonLabel(vrts.shared.LocalizedConstants.BT_Close);
                    dlg.setVisible(true);
                    // 0 is the dialog's OK result
                    if (dlg.getResult() == 0)
                    {
                        // The edited name is trimmed, and a blank result leaves both the list and
                        // the cache unchanged.
                        String changedVolumeName = dlg.getInputText().trim();
                        if (!changedVolumeName.isEmpty())
                        {
                            // The old entry is removed and the new one is appended, so a renamed
                            // entry moves to the end. For example, changing "a" in [a, b, c] to
                            // "d" gives [b, c, d], and the cache loses "a" and gains "d".
                            excludeList.removeElementAt(changeSelIndex[0]);
                            cleanupEntriesFromCache(excludeVolSelName);
                            excludeList.addElement(changedVolumeName);
                            addEntriesToCache(changedVolumeName);
                        }
                    }
                }
            }
        });

    }

    private void deleteButtonProcessing()
    {
        deleteButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                int delSelIndex[] = excludeVolumeFileList.getSelectedIndices();
                if (delSelIndex.length > 0)
                {
                    // The name has to be read before removal, since afterwards the index may point
                    // at another entry or past the end.
                    String excludeVolSelName = (String) excludeList.getElementAt(delSelIndex[0]);
                    excludeList.removeElementAt(delSelIndex[0]);
                    // Removing the selected row can clear the selection, and SelectionHandler then
                    // disables Delete and Change.
                    cleanupEntriesFromCache(excludeVolSelName);
                }
            }
        });
    }

    /*******************************************************************
     * addEntriesToCache
     * 
     * @param excludeVolumeName volume name to add to the current policy's
     *            exclude selections
     *******************************************************************
     */
    private void addEntriesToCache(String excludeVolumeName)
    {
        // Resolves the portal and policy on every call, so each single-name edit is written
        // straight into the cache without waiting for Apply.
        ServerPortal serverPortal = PortalControl.getServerPortal(getView().getUIArgumentSupplier());
        PolicyPortalFriend portalFriend = serverPortal.getPolicyDelegate().getPolicyPortalFriend();
        ClassNode currentClassNode = classNodeProvider_.getCurrentClassNode();
        PolicyInfo policy = ((ClassNodeInfoModel) currentClassNode.getModel()).getInfo();

        // The cache API takes an array, so the single name is wrapped in a one-element array.
        ExcludeSelectionInfo excludeSelections[] = new ExcludeSelectionInfo[1];
        excludeSelections[0] = new ExcludeSelectionInfo(excludeVolumeName);
        portalFriend.addExcludeSelectionToCache(policy, excludeSelections);
    }

    /*******************************************************************
     * cleanupEntriesFromCache
     * 
     * @param excludeVolSelName volume name to remove from the current
     *            policy's exclude selections
     *******************************************************************
     */
    private void cleanupEntriesFromCache(String excludeVolSelName)
    {
        ServerPortal serverPortal = PortalControl.getServerPortal(getView().getUIArgumentSupplier());
        PolicyPortalFriend portalFriend = serverPortal.getPolicyDelegate().getPolicyPortalFriend();
        ClassNode currentClassNode = classNodeProvider_.getCurrentClassNode();
        PolicyInfo policy = ((ClassNodeInfoModel) currentClassNode.getModel()).getInfo();

        // Removal passes a freshly built ExcludeSelectionInfo that holds only the name, not an
        // instance taken from the policy.
        ExcludeSelectionInfo excludeSelections[] = new ExcludeSelectionInfo[1];
        excludeSelections[0] = new ExcludeSelectionInfo(excludeVolSelName);
        portalFriend.removeExcludeSelectionFromCache(policy, excludeSelections);
    }

    @Override
    public String getHelpID()
    {
        return "";

    }

    @Override
    public void showTab()
    {
    }

    /***************************************************************
     * isBackupExcludeTabAllowed
     * 
     * The tab is only shown for policies of class type 49.
     ***************************************************************
     */
    private boolean isBackupExcludeTabAllowed()
    {
        boolean retval = false;

        // Uses the node from the base class rather than the provider; with no node the tab is
        // reported as not allowed.
        ClassNode classNode = this.getClassNode();
        if (classNode != null)
        {
            if (classNode.getClassType() == 49)
            {
                retval = true;
            }
        }
        return retval;
    }

    @Override
    public boolean isTabAllowed()
    {
        // Visibility of this optional tab depends entirely on the class-type check.
        return isBackupExcludeTabAllowed();
    }

    @Override
    public boolean isApplyButtonAllowed()
    {
        // Apply is allowed regardless of the list's contents.
        return true;
    }

    @Override
    public int getTabIndex()
    {
        // Fixed tab position reported to the tab container.
        return 4;
    }

    @Override
    public void cleanupTab()

    {
    }
}
