/*
 * Implements a modal Swing dialog where the user builds the list of backup selections for a
 * policy. Entries can come from template entries, keyword entries, a file or NAS volume browser,
 * or direct typing into an editable path combo box. The constructors store their context and then
 * call commonConstructor, which lays out the controls according to dialogMode, classType and
 * selListType; mode 1 gives a single-entry layout with no add buttons and no visible list area. An
 * initialize overload must run before showing: it fills either the template combo or the keyword
 * entries, and choosing a template reloads the path drop-down. Add actions and browse callbacks
 * (addPathsToList, addToAllPaths) append to the allPaths text area, and getAbsolutePaths reads it
 * back line by line, falling back to the combo entry when it is empty. OK handling in
 * processActionEvent offers to keep an unsaved typed path and ignores reentrant clicks.
 */
package vrts.nbu.admin.policymgmt.dialogs;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.security.auth.Subject;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorComboBox;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.common.browse.BrowseDialog;
import vrts.nbu.admin.common.browse.BrowseInterface;
import vrts.nbu.admin.icache.ism.dto.NASBrowseType;
import vrts.nbu.admin.icache.ism.dto.NASObjectType;
import vrts.nbu.admin.icache.ism.dto.NASStorageInfo;
import vrts.nbu.admin.icache.misc.FrozenImageAgent;
import vrts.nbu.admin.icache.policy.dto.ClassTemplate;
import vrts.nbu.admin.icache.policy.dto.TemplatesList;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.FileNode;
import vrts.nbu.admin.policymgmt.nas.NASDataProtectionPolicyHelper;
import vrts.nbu.admin.policymgmt.nas.common.node.NASStorageCollection;
import vrts.nbu.admin.policymgmt.nas.dialogs.NASBrowseDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyEditDialog;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.ClassTypeStrings;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.VectorSorter;

/**
 * A dialog for editing the list of files selected for backup.
 */

public class EditFileDialog extends BackupPolicyEditDialog implements BrowseInterface {

    /**
     * Gates the debug output in getMinimumWidth, getMinimumHeight and focusGained; it is public
     * and non-final, so other code can change it at runtime.
     */
    public static int DEBUG_LEVEL = 16;

    /**
     * Base minimum width; getMinimumWidth adds 50 outside mode 1, so the dialog reports 495 in
     * mode 1 and 545 otherwise.
     */
    private static int minimumWidth = 495;

    /**
     * Minimum height, returned unchanged in every mode.
     */
    private static int minimumHeight = 106;

    /**
     * Backing data for absolutePathComboBox, passed into its constructor; code clears or fills
     * this vector and then calls vectorContentsChanged so the drop-down shows either template
     * entries or keyword entries.
     */
    private Vector<String> absolutePathVector = new Vector<String>(20);

    // templates list
    private TemplatesList templatesList = null;

    // class type
    private final int classType;

    /**
     * File entries of the currently chosen template, rebuilt on every template selection; the
     * add-template button appends these to the list area.
     */
    private String[] selectedTemplates = null;

    /**
     * One Runnable instance, queued again on every edit of the path text instead of creating a new
     * one each time.
     */
    private PathTextChangeHandler pathTextChangeHandler = new PathTextChangeHandler();

    /**
     * Label for the NDMP browse row; hidden until setNDMPBrowseVolumeDialog makes it visible.
     */
    private JVLabel browseLabel = null;

    /**
     * NDMP browse button; it is only shown once newNDMPClientBrowseDialog exists, which its action
     * depends on.
     */
    private JVButton browseButton = null;

    /**
     * Layout mode; value 1 omits the hints label, add buttons and the visible list area, and turns
     * on NAS conversion of entries for classType 49.
     */
    private int dialogMode;

    /**
     * Created only in setNDMPBrowseVolumeDialog, so it stays null unless the first template name
     * is "NDMP" outside mode 1.
     */
    private NewNDMPClientBrowseDialog newNDMPClientBrowseDialog;
    
    /**
     * Client names of the policy, captured in setNDMPBrowseVolumeDialog and handed to the NDMP
     * browse dialog on each button press.
     */
    private String[] ndmpHostList;

    /**
     * Set only by the client-list constructors; the NAS constructors leave it null, and
     * getUIArgumentSupplier returns it as is.
     */
    private UIArgumentSupplier uiArgs;

    /**
     * Set only by the NAS constructors; the browse action uses it for owner frames, the snapshot
     * arguments and the UI argument supplier.
     */
    private BackupPoliciesView activeView;

    /**
     * Decides whether the generic browse dialog may open: it needs at least one client name,
     * otherwise an error message is shown.
     */
    private ClientCollection clientList;

    /**
     * When non-null and classType is 49, the browse button opens the NAS volume browser instead of
     * the generic one.
     */
    private NASStorageCollection nasArrayClient;

    /**
     * Parsed from an "nfs:" selection in initialize(FileNode); mode 1 uses it to rebuild a full
     * selection string from a bare volume name.
     */
    private NASStorageInfo currentNASPath;

    /**
     * Forwarded to BrowseDialog; it stays false for dialogs built by the NAS constructors.
     */
    private boolean isGranularRestore;

    /**
     * Selection list kind; 0 is the default list, any other value hides templates and relabels the
     * dialog, and values 2, 3 and 5 turn on duplicate checks when adding.
     */
    private int selListType;

    /**
     * Starts as an empty list at the end of commonConstructor; addToRemovedPaths replaces it
     * wholesale.
     */
    private List<String> removedPaths;

    /**
     * Fields must be assigned before commonConstructor runs, because the layout and the listeners
     * it creates read dialogMode, classType and selListType.
     */
    public EditFileDialog(Frame parent, String title, int classType, boolean isGranularRestore, int dialogMode,
            String path, int selListType, UIArgumentSupplier uiArgs, ClientCollection clientList) {
        super(parent, true, 1, 1, "");
        this.uiArgs = uiArgs;
        this.clientList = clientList;
        this.dialogMode = dialogMode;
        this.classType = classType;
        this.isGranularRestore = isGranularRestore;
        this.selListType = selListType;
        // Runs last so the layout sees the stored settings; the listeners it installs capture this
        // instance and read these fields later.
        commonConstructor(title, path);
    }

    public EditFileDialog(Dialog parent, String title, int classType, boolean isGranularRestore, int dialogMode,
            String path, int selListType, UIArgumentSupplier uiArgs, ClientCollection clientList) {
        super(parent, true, 1, 1, "");
        this.uiArgs = uiArgs;
        this.clientList = clientList;
        this.dialogMode = dialogMode;
        this.classType = classType;
        this.isGranularRestore = isGranularRestore;
        this.selListType = selListType;
        commonConstructor(title, path);
    }

    /**
     * NAS variant: selListType and isGranularRestore keep their defaults of 0 and false, and
     * uiArgs and clientList stay null, so the browse action either opens the NAS browser or
     * reports that no host is defined.
     */
    public EditFileDialog(Dialog parent, String title, int classType, int dialogMode, String path,
            BackupPoliciesView activeView, NASStorageCollection nasArrayClient) {
        super(parent, true, 1, 1, "");
        this.activeView = activeView;
        this.dialogMode = dialogMode;
        this.nasArrayClient = nasArrayClient;
        this.classType = classType;
        commonConstructor(title, path);
    }

    public EditFileDialog(Frame parent, String title, int classType, int dialogMode, String path,
            BackupPoliciesView activeView, NASStorageCollection nasArrayClient) {
        super(parent, true, 1, 1, "");
        this.activeView = activeView;
        this.dialogMode = dialogMode;
        this.nasArrayClient = nasArrayClient;
        this.classType = classType;
        commonConstructor(title, path);
    }

    /**
     * Adds rows to mainPanel top to bottom; gridY is incremented only for rows actually added, so
     * rows skipped in mode 1 leave no empty grid cells.
     */
    private void commonConstructor(String title, String path) {
        int gridY = 0;

        GridBagLayout gridBagLayout = new GridBagLayout();

        mainPanel.setLayout(gridBagLayout);

        // The hints row exists only outside mode 1; hintsLabel stays null in mode 1, which is why
        // later uses sit behind the same test.
        if (dialogMode != 1) {
            hintsLabel = new MultilineLabel(
                    EditFileDialogStrings.getEditFileDialogStrings(0, classType, dialogMode));
            GUIHelper.addTo(mainPanel, hintsLabel, 0, gridY++, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(15, 10, 0, 10), 0);
        }

        templatesPanel = new JPanel(new GridBagLayout());

        JVLabel templatesLabel = new JVLabel(
                EditFileDialogStrings.getEditFileDialogStrings(1, classType, dialogMode));
        GUIHelper.addTo(templatesPanel, templatesLabel, 0, 0, new Insets(0, 0, 0, 0));

        // Choosing a template reloads the path drop-down with that template's entries through
        // processTemplateSelectionEvent.
        templatesComboBox = new VectorComboBox(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                processTemplateSelectionEvent();
            }
        });
        templatesComboBox.setUsingSteppedPopup(true);
        templatesLabel.setLabelFor(templatesComboBox);
        templatesComboBox.setEditable(false);
        GUIHelper.addTo(templatesPanel, templatesComboBox, 0, 1, 1, 1, 20.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(4, 0, 0, 0), 0);

        // The add-template button is created only outside mode 1 and stays null otherwise;
        // processTemplateSelectionEvent checks for that before using it.
        if (dialogMode != 1) {
            addTemplateButton = new CommonImageButton(ADD_TO_LIST_BUTTON1);

            // initialize button to disabled (user needs to select a template
            // first)
            // turn on and set as default when template is selected
            addTemplateButton.setEnabled(false);

            GUIHelper.addTo(templatesPanel, addTemplateButton, 1, 1, 1, 1, 0.0, 1.0, GridBagConstraints.NORTHEAST,
                    GridBagConstraints.VERTICAL, new Insets(4, 5, 0, 0), 5);
            addTemplateButton.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    processAddTemplateActionEvent(selListType);
                }
            });
        }

        GUIHelper.addTo(mainPanel, templatesPanel, 0, gridY++, 1, 1,
                1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(17, 10, 0, 10), 0);

        // Hidden until initialize finds templates, or until classType 4 forces it visible.
        templatesPanel.setVisible(false);

        absolutePathPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(mainPanel, absolutePathPanel, 0, gridY++,
                1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(17, 10, 3, 10), 0);

        absolutePathLabel = new JVLabel(
                EditFileDialogStrings.getEditFileDialogStrings(2, classType, dialogMode));
        GUIHelper.addTo(absolutePathPanel, absolutePathLabel, 0, 0, 1, 1, 20.0, 1.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0);

        // Picking an item from this drop-down selects the text after the first "=" in the editor,
        // through processPathSelectionEvent.
        absolutePathComboBox = new VectorComboBox(new java.awt.event.ActionListener() {
            // This will cause actionPerformed on any ActionEvent posted by
            // this component.
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                processPathSelectionEvent();
            }
        }, absolutePathVector);
        absolutePathComboBox.setUsingSteppedPopup(true);
        absolutePathLabel.setLabelFor(absolutePathComboBox);

        // This component should be editable.
        absolutePathComboBox.setEditable(true);
        // Seeds the editor with the path given to the constructor; the shorter constructors pass
        // "".
        absolutePathComboBox.setSelectedItem(path, false);

        GUIHelper.addTo(absolutePathPanel, absolutePathComboBox, 0, 1, 1, 1, 20.0, 1.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(4, 0, 0, 0), 0);

        // NDMP browse row; it starts hidden and is only shown by setNDMPBrowseVolumeDialog.
        browseLabel = new JVLabel(BROWSE_NDMP_CLIENT);
        GUIHelper.addTo(absolutePathPanel, browseLabel, 0, 2, 1, 1, 20.0, 1.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(4, 0, 0, 0), 0);

        browseButton = new JVButton(BROWSE_NDMP_CLIENT_STRING);
        browseLabel.setLabelFor(browseButton);

        GUIHelper.addTo(absolutePathPanel, browseButton, 1, 2, 1, 1, 0.0, 1.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(4, 5, 0, 0), 5);

        browseButton.setVisible(false);
        browseLabel.setVisible(false);

        // The host list is refreshed on every press before showing, under a wait cursor; the
        // action relies on newNDMPClientBrowseDialog, which exists whenever the button is visible.
        browseButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent arg0) {
                setWaitCursor(true);
                newNDMPClientBrowseDialog.setHostList(ndmpHostList);
                setWaitCursor(false);
                newNDMPClientBrowseDialog.show();
            }
        });

        // Created for every mode so that getAllPathTextContents, endCurrentEdit and the add
        // methods always have a text area; in mode 1 it is never placed in the layout and stays
        // empty, so getAbsolutePaths returns the combo entry.
        allPaths = new JTextArea(10, 50);

        JVLabel allPathsLabel = null;
        // Column for the add-to-list button: 1 when no browse button is present, moved to 2 when
        // the browse button takes column 1.
        int gridXaddToListButton = 1;

        // A browse button is offered unless classType is 19 or 39, and for classType 4 or 15 only
        // on the default list; e.g. classType 4 with selListType 2 makes the third condition
        // false, so no browse button.
        if (classType != 19
                && classType != 39 && (classType != 4
                        || classType == 4 && selListType == 0)
                && (classType != 15 || classType == 15
                        && selListType == 0)) {
            browseFileButton = new CommonImageButton(BROWSE_BUTTON);

            // For classType 44 and 47 the button is shown but disabled.
            if (classType == 44 || classType == 47) {
                browseFileButton.setEnabled(false);
            }
            browseFileButton.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {

                    // NAS path: a snapshot host under KEY_CP_HOST is required. Inside an
                    // EditClassDialog the live attributes panel is read and the user may open the
                    // snapshot options dialog to add it; otherwise the saved class attributes are
                    // read and a missing key ends the action with a message.
                    if (nasArrayClient != null && classType == 49) {
                        ClassNode classNode = nasArrayClient.getClassNode();
                        Properties snapMethods = classNode.getAttributes().getSnapshotMethodArgs();
                        if (activeView instanceof EditClassDialog) {
                            snapMethods = ((EditClassDialog) activeView)
                                    .getAttributesPanel().getSnapshotMethodArgs();
                            if (snapMethods == null || !snapMethods.containsKey(FrozenImageAgent.KEY_CP_HOST)) {
                                boolean result = AttentionDialog.showYesNoDialog(activeView.getFrame(),
                                        LocalizedString.NAS_RECONFIGURE_SNAPSHOT_HOST,
                                        LocalizedConstants.TR_Clients, 2, 0);
                                if (result == true) {
                                    ((EditClassDialog) activeView).getAttributesPanel().showSnapshotOptionsDialog();
                                    snapMethods = ((EditClassDialog) activeView)
                                            .getAttributesPanel().getSnapshotMethodArgs();
                                }
                            }
                        } else {
                            snapMethods = classNode.getAttributes().getSnapshotMethodArgs();
                            if (snapMethods == null || !snapMethods.containsKey(FrozenImageAgent.KEY_CP_HOST)) {
                                AttentionDialog.showMessageDialog(activeView.getFrame(),
                                        LocalizedString.NAS_NO_SNAPSHOT_HOST_CONFIGURED, title, 2);
                                return;
                            }
                        }
                        // If arguments are still absent after the user declines, nothing happens;
                        // a missing or empty host value is reported just below.
                        if (snapMethods == null)
                            return;
                        String snapshotHost = (String) snapMethods.get(FrozenImageAgent.KEY_CP_HOST);
                        if (snapshotHost == null || snapshotHost.isEmpty()) {
                            AttentionDialog.showMessageDialog(activeView.getFrame(),
                                    LocalizedString.NAS_NO_SNAPSHOT_HOST_CONFIGURED, title, 2);
                            return;
                        }

                        // The browse starts from a vendor-level node whose server is the
                        // configured snapshot host.
                        NASStorageInfo nasInfo = new NASStorageInfo();
                        nasInfo.setCloudPointServer(snapshotHost);
                        nasInfo.setVendorName("All Array Heads");
                        nasInfo.setNodeType(NASObjectType.VENDOR);

                        NASBrowseDialog nasBrowseDialog;
                        // NASBrowseDialog needs either a Dialog or a Frame owner, so the
                        // constructor is chosen by the type of activeView's parent window.
                        if (activeView.getParentWindow() instanceof Dialog) {
                            nasBrowseDialog = new NASBrowseDialog((Dialog) activeView.getParentWindow(), title, true,
                                    activeView.getUIArgumentSupplier(), nasInfo, classNode,
                                    NASBrowseType.BACKUP_SELECTION);
                        } else {
                            nasBrowseDialog = new NASBrowseDialog((Frame) activeView.getParentWindow(), title, true,
                                    activeView.getUIArgumentSupplier(), nasInfo, classNode,
                                    NASBrowseType.BACKUP_SELECTION);
                        }
                        // Pre-select the existing volumes in the browse dialog.
                        FileCollection files = classNode.getFiles();
                        // Existing selections of the class are passed in as pre-selected volumes
                        // only when the class has a file collection.
                        if (files != null) {
                            nasBrowseDialog.setSelectedVolumes(classNode.getFiles().getSelectedFiles());
                        }
                        nasBrowseDialog.setFileDialog(EditFileDialog.this);
                        nasBrowseDialog.setVisible(true);
                        nasBrowseDialog.dispose();
                        return;
                    } else if (clientList != null && clientList.getClientNames() != null
                            && clientList.getClientNames().length != 0) {
                        BrowseDialog browseDialog = new BrowseDialog(EditFileDialog.this,
                                Util.getFrame(EditFileDialog.this), classType, isGranularRestore);
                        browseDialog.loadBrowsePanel();
                        browseDialog.setVisible(true);
                        // Only a modal browse dialog is disposed here, once setVisible has
                        // returned.
                        if (browseDialog.isModal()) {
                            browseDialog.dispose();
                        }
                    } else {
                        AttentionDialog.showMessageDialog(Util.getFrame(EditFileDialog.this),
                                vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_NO_HOST_DEFINED_MSG,
                                vrts.nbu.admin.LocalizedConstants.ST_Browse, 0);
                    }
                }

            });
            GUIHelper.addTo(absolutePathPanel, browseFileButton, 1, 1, 1, 1, 0.0, 1.0, GridBagConstraints.EAST,
                    GridBagConstraints.VERTICAL, new Insets(4, 5, 0, 0), 5);
            gridXaddToListButton = 2;
        }

        // The list-building controls (add button, list label, scrolling list area) exist only
        // outside mode 1.
        if (dialogMode != 1) {
            // add text listener so we can enable/disable ADD TO LIST button
            addPathFieldTextListener();

            addToListButton = new CommonImageButton(ADD_TO_LIST_BUTTON2);
            addToListButton.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    processAddToListActionEvent(selListType);
                }
            });

            // initialize button to disabled (user needs to enter a path first)
            addToListButton.setEnabled(false);

            GUIHelper.addTo(absolutePathPanel, addToListButton, gridXaddToListButton,
                    1, 1, 1, 0.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.VERTICAL, new Insets(4, 5, 0, 0), 5);

            allPathsLabel = new JVLabel(
                    EditFileDialogStrings.getEditFileDialogStrings(3, classType, dialogMode));
            GUIHelper.addTo(mainPanel, allPathsLabel, 0, gridY++,
                    1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10),
                    0);

            allPaths = new JTextArea(10, 50);
            allPathsLabel.setLabelFor(allPaths);
            // Passing null makes the text area inherit the traversal keys of its parent, so Tab
            // moves focus out of the area instead of staying inside it.
            allPaths.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
            allPaths.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);
            allPaths.setBackground(Color.white);

            // Both scroll bars are always shown, so long paths and long lists stay reachable
            // without the layout changing size.
            JScrollPane scroller = new JScrollPane(allPaths, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                    JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
            GUIHelper.addTo(mainPanel, scroller, 0, gridY++,
                    1, 1, 1.0, 10.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(4, 10, 3, 10), 0);
        }
        setTitle(title);
        // For a non-default list, a display name is chosen from classType and selListType; any
        // combination not listed leaves hintStringPart null.
        if (selListType != 0) { // non-default selection list

            String hintStringPart = null;
            switch (classType) {
            case 4:
                switch (selListType) {

                case 2:
                    hintStringPart = LocalizedConstants.TR_Tablespace;
                    break;

                case 3:
                    hintStringPart = LocalizedConstants.TR_Datafiles;
                    break;

                case 5:
                    hintStringPart = LocalizedConstants.TR_DumpArea;
                    break;

                case 6:
                    hintStringPart = LocalizedConstants.TR_DFCopyArea;
                    break;
                default:
                    break;
                }
                break;

            case 15:
                switch (selListType) {

                case 3:
                    hintStringPart = LocalizedConstants.CH_Files;
                    break;
                case 7:
                    hintStringPart = LocalizedConstants.TR_Filegroups;
                    break;
                default:
                    break;
                }
                break;

            default:
                break;
            }

            // hintsLabel, allPathsLabel and addTemplateButton exist only outside mode 1, hence
            // this guard.
            if (dialogMode != 1) {
                hintsLabel.setText(SharedUtil.format(LocalizedString.INSERT_DB_HINT_STRING, hintStringPart));
                allPathsLabel.setText(SharedUtil.format(LocalizedString.LIST_DB_TO_ADD_LABEL, hintStringPart));
                addTemplateButton.setVisible(false);
            }

            // The path label becomes the list name followed by a colon.
            absolutePathLabel.setText(hintStringPart + ":"); // NOI18N
            templatesLabel.setVisible(false); // no templates for specific DB
                                              // lists
            templatesComboBox.setVisible(false);
        }

        // After we are satisfied with the component's content, then
        // listen for focus events...
        JTextField themCombo = getComboBoxTextField(absolutePathComboBox);
        // focusGained in this class selects the editable part of the path when the combo editor
        // gets focus.
        themCombo.addFocusListener(this);

        // Sizes the dialog first, then asks for focus on the path editor when the dialog opens.
        pack();
        setWantsFocusOnOpen(getComboBoxTextField(absolutePathComboBox));

        // Gives getRemovedPaths a non-null empty list until a browse dialog reports removals.
        removedPaths = new ArrayList<String>();

    } // end of commonConstructor

    /**
     * Convenience forms that start with an empty path.
     */
    public EditFileDialog(Frame parent, String title, int classType, boolean isGranularRestore, int dialogMode,
            int selListType, UIArgumentSupplier uiArgs, ClientCollection clientList) {
        this(parent, title, classType, isGranularRestore, dialogMode, "", selListType, uiArgs,
                clientList);
    }

    public EditFileDialog(Dialog parent, String title, int classType, boolean isGranularRestore, int dialogMode,
            int selListType, UIArgumentSupplier uiArgs, ClientCollection clientList) {
        this(parent, title, classType, isGranularRestore, dialogMode, "", selListType, uiArgs,
                clientList);

    }

    /**
     * Takes the server name and templates from the collection's policy resources, which must be a
     * DefaultPolicyResources or the cast fails.
     */
    public void initialize(FileCollection fileCollection) {
        DefaultPolicyResources policyResources = (DefaultPolicyResources) fileCollection.getPolicyResources();
        initialize(fileCollection, policyResources.getServerName(), policyResources.getTemplatesList());
    }

    /**
     * Resets the dialog for a collection each time it is called: clears the path entries, then
     * fills either the template combo or, when no templates qualify, the keyword entries.
     */
    public void initialize(FileCollection fileCollection, String serverName, TemplatesList templateList) {
        setServerName(serverName);
        // Re-enabled because an accepted OK outside mode 1 disables the button, so a dialog that
        // is used again is clickable.
        if (okButton != null)
            okButton.setEnabled(true);
        templatesPanel.setVisible(false);

        absolutePathVector.removeAllElements();
        Vector templateNames = new Vector();
        templatesList = templateList;

        // use server passed in. Don't use fileCollection.getClientNode() which
        // might be null
        // in case it has been removed from current policy clients list
        ClassNode classNode = fileCollection.getClassNode();
        AttributesNode attributes = classNode.getAttributes();

        // Templates are skipped for classType 4 on a non-default list; classType 4 and 15 keep
        // templates even with no file entries, other types need at least one, and names are
        // inserted in sorted order.
        if (templatesList != null && (classType != 4 || selListType == 0)) {
            Enumeration templates = templatesList.getTemplates(classType);
            while (templates.hasMoreElements()) {
                ClassTemplate template = (ClassTemplate) templates.nextElement();

                if (template.getFileCount() > 0 || classType == 4
                        || classType == 15) {
                    VectorSorter.addSortedElement(templateNames, template.getName(), true);
                }
            }
        }

        // need to continue here even if template count is 0 because of the
        // ALL_LOCAL_DRIVES
        // and ALL_VOLUMES keywords
        if (templateNames.size() > 0) {
            // init. with the Basic Backup Template as the default
            boolean basicTemplateFound = false;
            // Index 0 is the default when no name contains lowercase "basic"; the search is
            // case-sensitive and takes the first match, e.g. names [Alpha, basic_x] give index 1.
            int basicTemplateIndex = 0;

            // find the "Basic Backup Template" using "basic" because it may be
            // localized
            for (int i = 0; i < templateNames.size(); i++) {
                String name = (String) templateNames.elementAt(i);
                if (!basicTemplateFound && name.indexOf("basic") >= 0) {
                    basicTemplateFound = true;
                    basicTemplateIndex = i;
                    break;
                }
            }

            // set the list of templates
            templatesComboBox.changeData(templateNames, false);
            // The path entries are loaded by the explicit processTemplateSelectionEvent call at
            // the end of this branch.
            templatesComboBox.setSelectedIndex(basicTemplateIndex, false);

            // initialize the toggles for NDMP client nodes
            if ((null != templateNames) && (templateNames.get(0).equals("NDMP"))
                    && (dialogMode != 1)) {
                setNDMPBrowseVolumeDialog(classNode,
                        ((DefaultPolicyResources) fileCollection.getPolicyResources()).getSubject(), serverName);
            } // ndmp client ends

            processTemplateSelectionEvent();
        } else {
            // Without templates, non-database types get keyword entries; a
            // "Virtual_machine_backup" value of 1 plus virtual machine use marks a full VM backup,
            // and a non-numeric value makes parseInt throw NumberFormatException.
            if (ClassTypeStrings.isDataBase(classType) == false) {
                int value = 0;
                if (attributes.getSnapshotMethodArgs() != null) {
                    String val = attributes.getSnapshotMethodArgs().getProperty("Virtual_machine_backup");
                    if (val != null) {
                        value = Integer.parseInt(val);
                    }
                }
                boolean isFullVM = attributes.isUseVirtualMachine() && value == 1;

                if (ClassTypeStrings.allowAllLocalDrivesOption(classType, attributes.getConcurrentDataStreams(),
                        isFullVM)) {
                    absolutePathVector.addElement("ALL_LOCAL_DRIVES");
                }

                // Stream keywords are offered only when concurrent data streams are on and
                // multiple data stream selection is off.
                if (attributes.getConcurrentDataStreams() && !attributes.getMultipleDataStreamsSelection()) {
                    absolutePathVector.addElement("NEW_STREAM");
                    absolutePathVector.addElement("UNSET_ALL");
                    absolutePathVector.addElement("UNSET");
                }

                // ALL_VOLUMES is offered when the class attributes report class type 49.
                if (attributes.getClassType() == 49) {
                    absolutePathVector.addElement("ALL_VOLUMES");
                }

            }
            // Notifies the combo that the vector changed over index 0 to size-1; with no keywords
            // the range is 0 to -1.
            absolutePathComboBox.vectorContentsChanged(0, absolutePathVector.size() - 1, false);
        }

        // classType 4 always shows the template panel, even when empty; other types show it only
        // when at least one template qualified.
        if (classType == 4) {
            templatesPanel.setVisible(true);
        } else {
            templatesPanel.setVisible((templateNames.size()) > 0);
        }
        templatesPanel.invalidate();
        pack();
    }

    // setup HostList required by NewNDMPClientBrowseDialog constructor
    private void setNDMPBrowseVolumeDialog(ClassNode classNode, Subject subject, String serverName) {
        // Captures the policy's client names now, while the class node is at hand; the browse
        // button passes them on later.
        ndmpHostList = classNode.getClients().getClientNames();

        newNDMPClientBrowseDialog = new NewNDMPClientBrowseDialog(this, subject, serverName, true);
        browseButton.setVisible(true);
        browseLabel.setVisible(true);
        absolutePathPanel.repaint();
    }

    /**
     * The node's parent must be a FileCollection. For classType 49, an "nfs:" selection is parsed
     * so that only the volume name is edited, and getAbsolutePath rebuilds the full form in mode
     * 1.
     */
    public void initialize(FileNode fileNode) {
        String path = fileNode.toString();
        initialize((FileCollection) fileNode.getParent());
        if (classType == 49 && path.startsWith("nfs:")) {
            currentNASPath = NASDataProtectionPolicyHelper.INSTANCE.convertFromBackupSelection(path);
            path = currentNASPath.getNasVolumeName();
        }
        setAbsolutePath(path);
    }

    /**
     * No templates list is given, so initialize falls through to the keyword branch for
     * non-database types.
     */
    public void initialize(FileNode fileNode, String serverName) {
        String path = fileNode.toString();
        // no templates list is passed here
        initialize((FileCollection) fileNode.getParent(), serverName, null);
        setAbsolutePath(path);
    }

    /**
     * Returns the trimmed editor text, or null. In mode 1 with classType 49 and a known array
     * head, a bare volume name is stored into currentNASPath and converted back to a full
     * selection; text already starting with "nfs:" passes unchanged.
     */
    public String getAbsolutePath() {
        String absolutePath = (String) absolutePathComboBox.getEditorItem();

        if (absolutePath != null) {
            absolutePath = absolutePath.trim(); // don't send trailing blanks
                                                // back to the model!
            if (classType == 49 && dialogMode == 1) {
                if (currentNASPath != null && !currentNASPath.getNasArrayHeadName().isEmpty()
                        && !absolutePath.isEmpty() && !absolutePath.startsWith("nfs:")) {
                    currentNASPath.setNasVolumeName(absolutePath);
                    absolutePath = NASDataProtectionPolicyHelper.INSTANCE.convertToBackupSelection(currentNASPath);
                }
            }
        }

        return absolutePath;
    }

    /**
     * getAbsolutePaths
     * 
     * @return The contents of the AllPaths text area. If there are no strings
     *         in the AllPaths text area then return the entry in the
     *         AbsolutePath field.
     */
    public String[] getAbsolutePaths() {
        // With an empty list area the result is a one-element array holding the editor text, which
        // may be null or "".
        String[] paths = getAllPathTextContents();
        if (paths.length == 0) {
            paths = new String[] { getAbsolutePath() };
        }
        return paths;
    }

    /**
     * getAllPathsTextContents
     * 
     * @return An array of strings representing the non-whitespace contents of
     *         the "All Paths" text area. Returns a 0-length array, rather than
     *         null if there are no contents.
     */
    private String[] getAllPathTextContents() {
        // Splits on newlines, trims each line and drops blank ones, e.g. "a\n\n  b \n" gives
        // ["a","b"]; in mode 1 with classType 49 each line gets the same NAS conversion as
        // getAbsolutePath, reusing currentNASPath.
        String[] paths = new String[] {};

        if (this.allPaths != null) {
            String text = allPaths.getText();
            ArrayList<String> pathList = new ArrayList<String>();

            for (StringTokenizer t = new StringTokenizer(text, "\n"); //NON-NLS
                    t.hasMoreTokens();) {
                String path = t.nextToken().trim(); // whitespace trimming.

                if (path.length() > 0) {
                    if (classType == 49 && dialogMode == 1) {
                        if (currentNASPath != null && !currentNASPath.getNasArrayHeadName().isEmpty()
                                && !path.isEmpty() && !path.startsWith("nfs:")) {
                            currentNASPath.setNasVolumeName(path);
                            path = NASDataProtectionPolicyHelper.INSTANCE.convertToBackupSelection(currentNASPath);
                        }
                    }
                    pathList.add(path);
                }
            }
            paths = new String[pathList.size()];
            pathList.toArray(paths);
        }
        return paths;
    }

    @Override
    public void setAbsolutePath(String absolutePath) {
        // The selection is set through the combo's own method with a false argument, as in the
        // constructor.
        absolutePathComboBox.setSelectedItem(absolutePath, false);
    }

    @Override
    public int getMinimumWidth() {
        if (Debug.doDebug(DEBUG_LEVEL))
            debugPrintln(DEBUG_LEVEL, "getMinimumWidth(): returning " + minimumWidth);
        // Traced: mode 1 gives 495, any other mode gives 495 + 50 = 545.
        return minimumWidth + (dialogMode == 1 ? 0 : 50);
    }

    @Override
    public int getMinimumHeight() {
        if (Debug.doDebug(DEBUG_LEVEL))
            debugPrintln(DEBUG_LEVEL, "getMinimumHeight(): returning " + minimumHeight);
        return minimumHeight;
    }

    /**
     * Appends the typed path, then clears the editor and refocuses it so the next path can be
     * typed; clearing the editor also disables the add button through the document listener.
     */
    private void processAddToListActionEvent(int selectionListType) {
        // first, add the contents of the edit field to the text area
        addPathFieldToList(selectionListType);

        // then, clear bottom field edit box
        absolutePathComboBox.setSelectedItem("", false);
        getComboBoxTextField(absolutePathComboBox).requestFocus();

    }

    /**
     * Used by the OK prompt; list type 0 means the entry is added without a duplicate check.
     */
    private void addPathFieldToList() {
        addPathFieldToList(0);
    }

    /**
     * For list types 2, 3 and 5 a path already in the area (ignoring case) is dropped without a
     * message; endCurrentEdit puts the entry on its own line, and the editor text is appended as
     * typed except for the mode 1 NAS conversion.
     */
    private void addPathFieldToList(int selectionListType) {
        boolean isDuplicate = false;
        if (selectionListType == 3 || selectionListType == 5
                || selectionListType == 2) {
            isDuplicate = validateInputForDuplicate();
        }
        if (!isDuplicate) {
            this.endCurrentEdit();
            String path = (String) absolutePathComboBox.getEditorItem();
            if (dialogMode == 1 && !currentNASPath.getNasVolumeName().isEmpty()) {
                path = NASDataProtectionPolicyHelper.INSTANCE.convertToBackupSelection(currentNASPath);
            }
            this.allPaths.append(path + "\n");
        }
    }

    /*
     * Validate input string for duplicate entry.
     */
    private boolean validateInputForDuplicate() {
        // Compares the editor text as typed with the trimmed lines already in the list area.
        String inputString = (String) absolutePathComboBox.getEditorItem();
        return isDuplicatePath(inputString);
    }

    /*
     * Check the provided path already exist.
     */
    private boolean isDuplicatePath(String path) {
        boolean retValue = false;
        String[] exstingPaths = getAllPathTextContents();
        for (int i = 0; i < exstingPaths.length; i++) {
            if (path.equalsIgnoreCase(exstingPaths[i])) {
                retValue = true;
                break;
            }

        }
        return retValue;

    }

    /**
     * For list types 2, 3 and 5, a duplicate typed path blocks the whole action; otherwise each
     * template entry is appended unless already listed, and OK becomes the default button if
     * enabled.
     */
    private void processAddTemplateActionEvent(int selType) {
        // first, add all template elements to text area
        boolean isDuplicate = false;
        if (selType == 3 || selType == 2
                || selType == 5) {
            isDuplicate = validateInputForDuplicate();
        }
        if (!isDuplicate) {
            this.endCurrentEdit();
            for (int i = 0; i < selectedTemplates.length; i++) {
                if (!isDuplicatePath(selectedTemplates[i])) {
                    this.allPaths.append(selectedTemplates[i] + "\n");
                }
            }
            // then, make OK the default button if it is enabled
            if (okButton.isEnabled()) {
                setDefaultButton(okButton);
                okButton.requestFocus();
            }
        }
    }

    /** Populate the allPaths list with the Paths in the current allPaths list
     * and the volumesArray passed in
     * 
     * @param volumes */
    public void addToAllPaths(String[] volumes) {
        // Merges the current paths (the editor text when the list is empty) with the given
        // volumes, removes the first "" entry, joins with newlines and strips the leading one;
        // e.g. ["a"] plus ["v1","v2"] gives "a\nv1\nv2", replacing the text without a duplicate
        // check.
        List<String> selectedVolumesAndDirectives = new ArrayList<String>();
        Collections.addAll(selectedVolumesAndDirectives, getAbsolutePaths());
        Collections.addAll(selectedVolumesAndDirectives, volumes);
        StringBuilder stringBuffer = new StringBuilder();
        selectedVolumesAndDirectives.remove("");
        for (String volume : selectedVolumesAndDirectives) {
            stringBuffer.append("\n" + volume);
        }

        int indexNewLine = stringBuffer.indexOf("\n");
        if (indexNewLine != -1) {
            stringBuffer.replace(indexNewLine, indexNewLine + 1, "");
        }
        this.allPaths.setText(stringBuffer.toString());
    }

    /** Store removed paths.
     * 
     * @param paths */
    public void addToRemovedPaths(String[] paths) {
        // Replaces any earlier list rather than adding to it, so only the latest report of
        // removals is kept.
        removedPaths = new ArrayList<String>();
        Collections.addAll(removedPaths, paths);
    }

    /**
     * endCurrentEdit
     * 
     * Whenever we add something to the "all paths" textarea, we need to make
     * sure that the current text ends with a newline so that the new entry goes
     * on its own line, instead of being appended to the previous entry.
     */
    private void endCurrentEdit() {
        // Text that is empty or only whitespace is left as it is; otherwise a newline is added
        // unless the text already ends with one.
        String currentText = allPaths.getText();

        if (currentText != null && (currentText.trim().isEmpty() == false)) {
            if (!currentText.endsWith("\n")) {
                allPaths.append("\n");
            }
        }
    }

    /** getComboBoxTextField
     * <p>
     * GUI utility function that returns the JTextField contained within a
     * combo box.
     * <p>
     * 
     * @param comboBox
     *            The combo box from which you want the JTextField.
     *            <p>
     * @return Reference to the JTextField contained within the combo box.
     *         <p>
     */
    private JTextField getComboBoxTextField(LightComboBox comboBox) {
        // Assumes the combo's editor component is a JTextField; any other editor would make this
        // cast throw ClassCastException.
        JTextField editField = (JTextField) comboBox.getEditor().getEditorComponent();
        return editField;
    }

    /** addPathFieldTextListener
     * <p>
     * Add a DocumentListener to the TextField in the absolutePathComboBox. This
     * listener will be used to enable/disable the ADD TO LIST button based on
     * whether there is something in the text field.
     */
    private void addPathFieldTextListener() {
        // If attaching fails, the exception is printed to standard output and the add button
        // simply stays disabled.
        try {
            JTextField editField = getComboBoxTextField(absolutePathComboBox);

            // Add a DocumentListener to the user text entry field (editField).
            editField.getDocument().addDocumentListener(new DocumentListener() {
                @Override
                public void changedUpdate(DocumentEvent e) {
                    processPathTextEvent();
                }

                @Override
                public void insertUpdate(DocumentEvent e) {
                    processPathTextEvent();
                }

                @Override
                public void removeUpdate(DocumentEvent e) {
                    processPathTextEvent();
                }
            });
        } catch (Exception ex) {
            System.out.println(this.getClass().getName() + "-> addPathFieldTextListener() exception: " + ex);
            ex.printStackTrace(System.out);
        }
    }

    /** processPathTextEvent
     * <p>
     * This method gets called whenever the DocumentListener reports an event in
     * the PathTextField. This causes the ADD TO LIST button to be
     * enabled/disabled based on whether there is something in the PathTextField
     * and makes it the default button (so users can just hit enter) as
     * appropriate.
     */
    private void processPathTextEvent() {
        // Deferred with invokeLater so the handler reads the editor after the document change has
        // finished.
        SwingUtilities.invokeLater(pathTextChangeHandler);
    }

    /**
     * Enables the add button and makes it the default for non-blank text, otherwise makes OK the
     * default; the listener is registered only outside mode 1, where addToListButton exists.
     */
    class PathTextChangeHandler implements Runnable {
        @Override
        public void run() {
            // enable or disable button based on whether
            // we have a non-empty string in the path field.
            String text = "";
            try {
                text = (String) absolutePathComboBox.getEditor().getItem();
            } catch (Exception ignoreEx) {

            }
            if (text != null && text.trim().length() > 0) {
                addToListButton.setEnabled(true);
                setDefaultButton(addToListButton);
            } else {
                addToListButton.setEnabled(false);
                setDefaultButton(okButton);
            }
        }
    }

    /**
     * Item selection in the path combo gets the same text selection as focusing the editor.
     */
    private void processPathSelectionEvent() {
        selectPathText();
    }

    /**
     * processTemplateSelectionEvent
     * 
     * This method loads the values from the corresponding template into the
     * absolutePathComboBox so that user can use them.
     */
    private void processTemplateSelectionEvent() {
        // Rebuilds the path entries from the chosen template, which also drops any keyword
        // entries. The user's current text is kept if non-null, else the first entry is selected;
        // selectedTemplates and the add-template button follow whether any entries were found.
        ArrayList<String> pathList = new ArrayList<String>();
        String choice;
        String currentPath;

        currentPath = (String) absolutePathComboBox.getEditorItem();

        absolutePathVector.removeAllElements();
        choice = (String) templatesComboBox.getSelectedItem();

        boolean enableAddTemplate = false;
        // Entries are loaded only for a non-blank choice, a loaded templates list and a
        // non-negative classType; otherwise the drop-down is emptied.
        if (choice != null && choice.trim().length() > 0 && templatesList != null && classType >= 0) {

            Enumeration e = templatesList.getFileTemplates(classType, choice);
            while (e.hasMoreElements()) {
                String next = (String) e.nextElement();
                absolutePathVector.addElement(next);
                pathList.add(next);
            }

        }
        absolutePathComboBox.vectorContentsChanged(0, absolutePathVector.size() - 1, false);
        if (absolutePathVector.size() > 0) {
            enableAddTemplate = true;
            if (currentPath != null) {
                // Non-null text, including "", is put back, so switching templates does not
                // overwrite what the user typed.
                absolutePathComboBox.setSelectedItem(currentPath, false);
            } else {
                absolutePathComboBox.setSelectedIndex(0, false);
            }
        }

        selectedTemplates = new String[pathList.size()];
        if (selectedTemplates.length > 0) {
            pathList.toArray(selectedTemplates);
        }

        if (addTemplateButton != null) {
            addTemplateButton.setEnabled(enableAddTemplate);
            if (enableAddTemplate) {
                setDefaultButton(addTemplateButton);
            }
        }
    }

    @Override
    public void focusGained(FocusEvent e) {

        // debugPrintln is called here without a Debug.doDebug check first, unlike the minimum-size
        // getters.
        debugPrintln(DEBUG_LEVEL, "focusGained(): " + e);

        // First, make sure we have a focus event that was caused by
        // the combo box textfield
        if (getComboBoxTextField(absolutePathComboBox).equals(e.getSource())) {
            debugPrintln(DEBUG_LEVEL, "focusGained(): setting caret position");

            selectPathText();
        }
    }

    /**
     * Selects from just after the first "=" to the end; with no "=" indexOf gives -1, so the whole
     * text is selected, e.g. "KEY=val" selects "val" and "NEW_STREAM" selects everything, while
     * empty text selects nothing.
     */
    private void selectPathText() {
        String text = (String) absolutePathComboBox.getEditorItem();

        int startOffset = 0;
        if (text != null) {
            startOffset = text.indexOf("=") + 1; // NOI18N
            int endOffset = text.length();
            if (startOffset < endOffset) {
                JTextField textField = getComboBoxTextField(absolutePathComboBox);
                textField.select(startOffset, endOffset);
            }
        }
    }

    /**
     * okBusy is read and set under this lock so a second OK event that arrives while the first is
     * still being handled is recognised and ignored.
     */
    private Object okBusyLock = new Object();

    private boolean okBusy = false;

    /**
     * Null in mode 1; set only when the hints row is built.
     */
    MultilineLabel hintsLabel;

    JPanel templatesPanel;

    VectorComboBox templatesComboBox;

    /** This method is called when an event occurs in the dialog. We need to
     * override this method in order to give the user a chance to save any
     * pending changes to the list.
     * 
     * @param event
     *            the action event
     */
    @Override
    protected void processActionEvent(ActionEvent event) {

        // Only OK events get special handling; all other events go straight to the base class
        // unless consumed.
        boolean consumeEvent = false;

        Object button = event.getSource();
        if (button == okButton) {

            boolean alreadyBusy;
            // Test-and-set: only the first OK event proceeds, and any event that finds okBusy
            // already true is consumed.
            synchronized (okBusyLock) {
                alreadyBusy = okBusy;
                okBusy = true;
            }

            if (alreadyBusy == false) {
                // first, check to see if there are pending changes.
                // If so, provide a chance for the user to save them.
                if (pendingChanges()) {
                    // Yes adds the pending path and lets OK proceed, No proceeds without it, and
                    // Cancel or any index outside the buttons (such as closing the prompt)
                    // consumes the event and refocuses the editor.
                    String[] buttons = { YES_BUTTON, NO_BUTTON, CANCEL_BUTTON };
                    String message = SharedUtil.format(ABORT_FILE_CHANGE_MSG,
                            (String) absolutePathComboBox.getEditorItem());
                    AttentionDialog d = new AttentionDialog(this, message, buttons, DIALOG_TITLE);

                    AttentionDialog.resizeDialog(d);
                    d.setVisible(true);
                    int index = d.getSelectedButtonIndex();
                    d.dispose();

                    // take care of events that occur as a result of user
                    // clicking on one of the buttons on the dialog.
                    if ((0 <= index && index < buttons.length) && !buttons[index].equals(CANCEL_BUTTON)) {
                        // Yes => add the pending path to the list
                        if (buttons[index].equals(YES_BUTTON)) {
                            // Uses list type 0, so the pending path is appended without a
                            // duplicate check.
                            addPathFieldToList();
                        }
                    }

                    // Cancel => don't add the "changes" to the list
                    else {
                        // put the focus back in the user entry field.
                        getComboBoxTextField(absolutePathComboBox).requestFocus();
                        consumeEvent = true;
                    }
                }
                // Cleared in every case where processing started, including Cancel, so a later OK
                // click is handled again.
                synchronized (okBusyLock) {
                    okBusy = false; // not busy anymore!
                }
            } else {
                // reentrance problem - ignore this event.
                consumeEvent = true;
            }
            // After an accepted OK outside mode 1 the button is disabled against double clicks;
            // initialize re-enables it.
            if (!consumeEvent && dialogMode != 1) {
                okButton.setEnabled(false); // don't allow double clicks on the
                                            // OK button (causes reentrance
                                            // problem)
            }
        }
        if (!consumeEvent) {
            super.processActionEvent(event);
        }
    }

    /** Returns true if there are unsaved changes to the list, false otherwise */
    private boolean pendingChanges() {
        // Outside mode 1 only, changes count as pending when the list area and the editor are both
        // non-blank; with an empty list, getAbsolutePaths already returns the editor text, so no
        // prompt is needed.
        boolean pendingChanges = false;

        // If the list already has entries and there's
        // currently content being edited
        // (i.e. somethings in the absolute path field), then we probably have
        // unsaved changes
        if (dialogMode != 1) {
            String listData = this.allPaths.getText();
            if (listData != null && listData.trim().length() > 0) {
                String text = getAbsolutePath();
                if (text != null && text.trim().length() > 0) {
                    pendingChanges = true;
                }
            }
        }
        return pendingChanges;
    }

    /**
     * Null in mode 1; otherwise enabled only while the chosen template has entries.
     */
    CommonImageButton addTemplateButton = null;

    JPanel absolutePathPanel;

    JVLabel absolutePathLabel;

    VectorComboBox absolutePathComboBox;

    /**
     * Null in mode 1; PathTextChangeHandler uses it only when the document listener is registered,
     * which happens outside mode 1.
     */
    CommonImageButton addToListButton = null;

    /**
     * Null when the classType and selListType checks in commonConstructor rule out browsing.
     */
    CommonImageButton browseFileButton = null;

    /**
     * Holds one selection per line; it is read back by getAllPathTextContents and written by the
     * add methods and browse callbacks.
     */
    JTextArea allPaths = null;

    @Override
    public UIArgumentSupplier getUIArgumentSupplier() {
        return uiArgs;
    }

    @Override
    public String[] getClientList() {
        // Returns null for dialogs built by the NAS constructors, which leave clientList null.
        if (clientList != null) {
            return clientList.getClientNames();
        }
        return null;
    }

    @Override
    public void addPathsToList(Vector<String> paths) {

        // Each path is checked against the current text after earlier appends, so repeats within
        // the given vector are also skipped, ignoring case.
        for (String path : paths) {
            if (!isDuplicatePath(path)) {
                endCurrentEdit();
                allPaths.append(path + "\n");
            }
        }
    }

    @Override
    public boolean isMultipleSelectionAllowed() {
        // classType 4 or 15 on the default list allows a single pick; otherwise multiple picks are
        // allowed except in mode 1.
        if ((classType == 4 || classType == 15)
                && selListType == 0) {
            return false;
        } else {
            return (dialogMode != 1);
        }
    }

    @Override
    public String getCurrentDirectory() {
        // Reports the combo's selected item, which may differ from unconfirmed text typed in the
        // editor.
        return (String) absolutePathComboBox.getSelectedItem();
    }

    @Override
    public boolean loadDirectoriesOnly() {
        // Always false for this dialog, whatever the mode or class type.
        return false;
    }

    public void finishProcessing() {
        // Clicks OK programmatically, so the pending-change prompt and reentrance guard in
        // processActionEvent still apply.
        okButton.doClick();
    }

    public List<String> getRemovedPaths() {
        // Returns the stored list itself rather than a copy.
        return removedPaths;

    }

}
