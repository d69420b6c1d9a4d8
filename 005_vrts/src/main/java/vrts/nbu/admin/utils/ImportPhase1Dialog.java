/*
 * Shows the first step of a backup image import as a dialog, collecting the master server (display
 * only), a media server, and either a tape media ID or a disk location. For disk, the location is
 * a path, a storage server type, or a disk group and volume. The constructor builds every row up
 * front, and the image-type and disk-type combo listeners then show or hide rows as choices
 * change. Media server names and disk groups arrive asynchronously through server portal delegates
 * into the DiskListener and DiskGroupListener inner classes. A caller shows the dialog with
 * setVisible(CommandArguments), then reads getStatus and getPhase1ImportInfo once it is hidden.
 */
package vrts.nbu.admin.utils;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.VectorComboBox;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.StorageServerType;
import vrts.nbu.admin.StorageServerTypeProvider;
import vrts.nbu.admin.common.browse.BrowseDialog;
import vrts.nbu.admin.common.browse.BrowseInterface;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.catalog.dto.CommandArguments;
import vrts.nbu.admin.icache.catalog.dto.Phase1ImportInfo;
import vrts.nbu.admin.icache.common.ServerObjectUtilities;
import vrts.nbu.admin.icache.common.adapter.IServerObjectDelegate;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.DGPortalClientHelper;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.shared.NBUConstants;
import vrts.shared.admin.MediaManagerConstants;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.VSNValidator;

/**
 * The constant interfaces supply the LB_, BT_ and BD_ strings used below, and BrowseInterface lets
 * BrowseDialog call back into this dialog for the client host, starting directory and chosen path.
 */
public class ImportPhase1Dialog extends CommonDialog
        implements ActionListener, ImagesConstants, LocalizedStrings, MediaManagerConstants, NBUConstants, BrowseInterface {

    static final int NBR_FILE_ATTRS = 6;

    /**
     * Derived from NBR_FILE_ATTRS, so with 6 attributes this index is 4.
     */
    static final int LAST_UPDATE_INDEX = (NBR_FILE_ATTRS - 2);

    /**
     * Order matters: ImageTypeActionListener treats index 0 as tape and index 1 as disk, so
     * reordering these entries swaps which rows each choice shows.
     */
    private static final String[] allImageTypes = { LB_Tape, LB_Disk };

    // gridbag layout
    JPanel panel1;

    /**
     * Holds the import location rows: image type, disk type or media ID, path or disk group, and
     * volume.
     */
    JPanel panel2;

    /**
     * Holds the OK and Cancel buttons side by side.
     */
    JPanel panel3;

    private LightComboBox m_ImageType;

    private VectorComboBox m_DiskType;

    private StorageServerTypeProvider m_DiskTypeProvider;

    /**
     * Last index chosen in m_ImageType, written only by ImageTypeActionListener.
     */
    private int m_ImageTypeIndex;

    private CommonLabel m_lbMediaID;

    private CommonLabel m_lbImagePath;

    private CommonLabel m_lbMediaHost;

    private CommonLabel m_lbMasterServer;

    private CommonLabel m_lbImageType;

    private CommonLabel m_lbDiskType;

    private LightComboBox m_mediaHost;

    private CommonTextField m_tfMediaID;

    private CommonTextField m_tfDiskPath;

    private CommonImageButton okButton;

    private CommonImageButton cancelButton;

    private ServerPortal srvPortal;

    /**
     * Receives the server object list from the portal and caches the media server names, which
     * addMediaServers(false) reuses without a new request.
     */
    private DiskListener m_DiskListener;

    /**
     * Shared by the media ID field and the path field, so typing in either one enables OK.
     */
    private PathListener m_PathListener;

    private DiskGroupListener m_diskGroupListener;

    private IServerObjectDelegate m_ServerObjectPortal;

    private UIArgumentSupplier uiarg;

    private DefaultArrayComboBoxModel m_mediaServerModel;

    private CommonLabel m_diskGroupLabel;

    private CommonLabel m_DiskVolumeLabel;

    private LightComboBox diskGroupChoice;

    private LightComboBox diskVolumeChoice;

    /**
     * Disk groups of the currently selected storage server type, sorted before they fill
     * diskGroupModel.
     */
    private NBDiskGroupInfo[] m_diskGroups;

    private DefaultArrayComboBoxModel diskGroupModel;

    private DefaultVectorComboBoxModel diskVolumeModel;

    /**
     * Volume IDs of the selected disk group, refreshed each time a group is picked.
     */
    private String[] m_VolumeIds;

    private IDiskGroupDelegate diskGroupDelegate;

    static final int TAPE = 0;

    /**
     * DISK is compared with the device type from getDiskType in validateFields, so it matches
     * device type 1, the plain disk case in DiskTypeActionListener.
     */
    static final int DISK = 1;

    private CommonImageButton browseFileButton;

    /**
     * Holds the browse dialog only while it is open; for a modal browser it is disposed and
     * cleared as soon as setVisible returns.
     */
    private BrowseDialog browseDialog = null;

    /**
     * Copies the frame, UI arguments, server name and command paths before building the
     * components, because createDialogFrame reads currentServer and uiarg.
     */
    public ImportPhase1Dialog(CommandArgumentSupplier argSource) {
        super(argSource.getFrame(), true);
        myFrame = argSource.getFrame();
        uiarg = argSource.getUIArgumentSupplier();
        currentServer = argSource.getCurrentServer();
        NB_ADMINCMD_PATH = argSource.getNBAdmincmdPath();
        FILE_SEPARATOR = argSource.getFileSeparator();

        createDialogFrame();
    }

    /**
     * Builds three stacked panels, registers the portal listeners, and starts the media server
     * fetch. Every component is created before the image type selection near the end, because that
     * selection's listener touches the tape, disk and OST rows.
     */
    private void createDialogFrame() {
        // set up dialog error handler
        errHandler = new ErrorHandler(this);

        GridBagLayout gridBagLayout = new GridBagLayout();
        setLayout(gridBagLayout);

        panel1 = new JPanel();
        gridBagLayout = new GridBagLayout();
        panel1.setLayout(gridBagLayout);
        m_lbMasterServer = new CommonLabel(LBc_Master_server);
        GUIHelper.addTo(panel1, m_lbMasterServer, 0, 0, 18, 2, new Insets(5, 5, 5, 5), 1.0, 0.5);

        // The master server is shown disabled, so getMasterServer returns currentServer rather
        // than this field's text.
        CommonTextField m_tfMasterServer = new CommonTextField();
        m_tfMasterServer.setText(currentServer);
        GUIHelper.addTo(panel1, m_tfMasterServer, 0, 1, 18, 2, new Insets(0, 5, 5, 5), 1.0, 0.5);
        m_tfMasterServer.setEnabled(false);

        m_lbMediaHost = new CommonLabel(LBc_Media_server);
        GUIHelper.addTo(panel1, m_lbMediaHost, 0, 2, 18, 2, new Insets(5, 5, 5, 5), 1.0, 0.5);
        m_mediaHost = new LightComboBox();

        // One portal for this UI context supplies both delegates: server objects for the media
        // server list and disk groups for OST imports.
        srvPortal = PortalControl.getServerPortal(uiarg);
        m_ServerObjectPortal = srvPortal.getServerObjectDelegate();
        diskGroupDelegate = srvPortal.getDiskGroupDelegate();

        m_DiskListener = new DiskListener();
        m_PathListener = new PathListener();
        // Editable so a host missing from the list can be typed; getMediaHost reads the editor,
        // not the selection.
        m_mediaHost.setEditable(true);
        m_mediaServerModel = new DefaultArrayComboBoxModel();

        m_diskGroupListener = new DiskGroupListener();
        // Registered once here, so every later fetchNBDGList result is delivered to
        // DiskGroupListener.
        diskGroupDelegate.addNBDGModelListener(m_diskGroupListener);

        GUIHelper.addTo(panel1, m_mediaHost, 0, 3, 18, 2, new Insets(0, 5, 5, 5), 1.0, 0.5);

        // add panel 1 to this dialog
        GUIHelper.addTo(this, panel1, 0, 0, 18, 1, new Insets(0, 0, 0, 0), 1.0, 0.5);

        // panel2
        panel2 = new JPanel();

        panel2.setLayout(new GridBagLayout());
        m_lbImageType = new CommonLabel(LBc_Image_Type);
        GUIHelper.addTo(panel2, m_lbImageType, 0, 0, 18, 2, new Insets(5, 5, 5, 5), 1.0, 0.5);
        m_ImageType = new LightComboBox(allImageTypes);
        // Only the width is forced to 300 pixels; the combo keeps its own preferred height.
        Dimension prefSize = m_ImageType.getPreferredSize();
        prefSize.width = 300;
        m_ImageType.setPreferredSize(prefSize);
        m_ImageType.addActionListener(new ImageTypeActionListener());
        GUIHelper.addTo(panel2, m_ImageType, 0, 1, 18, 2, new Insets(0, 5, 5, 5), 1.0, 0.5);

        m_lbDiskType = new CommonLabel(LBc_Disk_Type);
        GUIHelper.addTo(panel2, m_lbDiskType, 0, 2, 18, 2, new Insets(5, 5, 5, 5), 1.0, 0.5);

        m_DiskTypeProvider = StorageServerTypeProvider.getStorageServerTypeProvider(uiarg.getSubject(), uiarg.getServerName());
        m_DiskType = new VectorComboBox(this, m_DiskTypeProvider.getStorageServerTypesWithoutLicense());
        // The provider records a portal failure instead of throwing; it is shown as a warning and
        // then reset so the same message is not shown again.
        String message = m_DiskTypeProvider.getPortalException();
        if (message != null) {
            errHandler.showMessage(message, LB_Warning_Title);
            m_DiskTypeProvider.resetPortalException();
        }

        // Starts an asynchronous server object request; the names reach m_mediaHost later, through
        // DiskListener.serverObjectRefreshed.
        addMediaServers(true);
        prefSize = m_DiskType.getPreferredSize();
        prefSize.width = 300;
        // The first disk type is selected before the action listener is added, so this call does
        // not run DiskTypeActionListener.
        m_DiskType.setSelectedIndex(0);
        m_DiskType.setPreferredSize(prefSize);
        m_DiskType.addActionListener(new DiskTypeActionListener());

        GUIHelper.addTo(panel2, m_DiskType, 0, 3, 18, 2, new Insets(0, 5, 5, 5), 1.0, 0.5);
        m_lbMediaID = new CommonLabel(LBc_Media_ID_to_import);
        // The media ID label and field use the same grid cells as the disk type row, and the disk
        // group row shares cells with the path row. Only one of each pair is visible at a time,
        // chosen by the set...Component methods.
        GUIHelper.addTo(panel2, m_lbMediaID, 0, 2, 18, 2, new Insets(5, 5, 5, 5), 1.0, 0.5);
        // Media IDs are limited to six characters, and VSNValidator is attached to the field's
        // input.
        m_tfMediaID = new CommonTextField(6);
        m_tfMediaID.setMaximumLength(6);
        m_tfMediaID.addValidator(new VSNValidator());
        m_tfMediaID.getDocument().addDocumentListener(m_PathListener);
        GUIHelper.addTo(panel2, m_tfMediaID, 0, 3, 18, 2, new Insets(0, 5, 5, 5), 1.0, 0.5);

        m_lbImagePath = new CommonLabel(LBc_Path);
        GUIHelper.addTo(panel2, m_lbImagePath, 0, 4, 18, 2, new Insets(5, 5, 5, 5), 1.0, 0.5);
        m_tfDiskPath = new CommonTextField();
        GUIHelper.addTo(panel2, m_tfDiskPath, 0, 5, 18, 1, new Insets(0, 5, 5, 0), 1.0, 0.5);
        m_tfDiskPath.getDocument().addDocumentListener(m_PathListener);
        browseFileButton = new CommonImageButton(BTe_Browse_Button);
        browseFileButton.setMargin(new Insets(1, 1, 1, 1));
        browseFileButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                // Browsing needs a non-blank media host, because getClientList returns null when
                // the host text is null or blank.
                if (getClientList() == null || getClientList().length == 0) {
                    AttentionDialog.showMessageDialog(myFrame, LocalizedConstants.ERRORMSG_NO_HOST_DEFINED_MSG,
                            vrts.nbu.admin.LocalizedConstants.ST_Browse, JOptionPane.ERROR_MESSAGE);
                } else {

                    browseDialog = new BrowseDialog(ImportPhase1Dialog.this, myFrame);
                    browseDialog.loadBrowsePanel();
                    browseDialog.setVisible(true);
                    // A modal browser has already closed when setVisible returns, so it can be
                    // disposed here; a non-modal one stays referenced.
                    if (browseDialog.isModal()) {
                        browseDialog.dispose();
                        browseDialog = null;
                    }
                }
            }
        });
        GUIHelper.addTo(panel2, browseFileButton, 1, 5, 18, 2, new Insets(0, 5, 5, 5), 1.0, 0.5);

        m_diskGroupLabel = new CommonLabel(LB_DiskGroupColon);
        GUIHelper.addTo(panel2, m_diskGroupLabel, 0, 4, 18, 2, new Insets(5, 5, 5, 5), 1.0, 0.5);
        diskGroupModel = new DefaultArrayComboBoxModel();
        diskGroupChoice = new LightComboBox(diskGroupModel);
        diskGroupChoice.addActionListener(new DiskGroupActionListener());
        prefSize = diskGroupChoice.getPreferredSize();
        prefSize.width = 300;
        diskGroupChoice.setPreferredSize(prefSize);

        GUIHelper.addTo(panel2, diskGroupChoice, 0, 5, 18, 2, new Insets(0, 5, 5, 5), 1.0, 0.5);

        m_DiskVolumeLabel = new CommonLabel(LBc_Volume);
        GUIHelper.addTo(panel2, m_DiskVolumeLabel, 0, 6, 18, 2, new Insets(5, 5, 5, 5), 1.0, 0.5);

        diskVolumeModel = new DefaultVectorComboBoxModel();
        // Created without a model; DiskGroupActionListener sets diskVolumeModel on it when a group
        // is chosen.
        diskVolumeChoice = new LightComboBox();

        prefSize = diskVolumeChoice.getPreferredSize();
        prefSize.width = 300;
        diskVolumeChoice.setPreferredSize(prefSize);

        GUIHelper.addTo(panel2, diskVolumeChoice, 0, 7, 18, 2, new Insets(0, 5, 5, 5), 1.0, 0.5);

        TitledBorder titledBorder = new TitledBorder(BD_Import_Location);
        panel2.setBorder(titledBorder);

        GUIHelper.addTo(this, panel2, 0, 1, 18, 1, new Insets(5, 5, 5, 5), 1.0, 1.0);

        // panel3
        panel3 = new JPanel();
        // A single-row grid with a 10 pixel gap gives OK and Cancel equal widths.
        GridLayout gridLayout = new GridLayout();
        gridLayout.setHgap(10);
        panel3.setLayout(gridLayout);

        okButton = new CommonImageButton();
        okButton.setText(BT_OK);
        panel3.add(okButton);

        cancelButton = new CommonImageButton();
        cancelButton.setText(BT_Cancel);

        panel3.add(cancelButton);

        GUIHelper.addTo(this, panel3, 0, 2, 14, 0, new Insets(5, 5, 5, 5), 1.0, 0.0);

        setTitle(LB_Import_Step_1_Title);

        // allStr becomes the first entry of every volume list and is what getDiskVolumeID returns
        // for that entry.
        allStr = LocalizedConstants.LB_All;

        // Selecting the tape entry at this point lets ImageTypeActionListener set the starting
        // visibility: disk and OST rows hidden, media ID shown, and media servers requested again.
        m_ImageType.setSelectedIndex(0);

        SymWindow aSymWindow = new SymWindow();
        addWindowListener(aSymWindow);
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);

        setDefaultButton(okButton);
        pack();
    }

    /**
     * Pre-fills the dialog from the caller's arguments and shows it. An "All" media ID becomes an
     * empty field. An "All" media server selects the first list entry; any other name is selected
     * directly.
     */
    public void setVisible(CommandArguments src) {
        setLocationRelativeTo(getParent());

        // set media ID
        String mediaID = src.getMediaID();
        if (LocalizedConstants.LB_All.equals(mediaID)) {
            mediaID = "";
        }
        m_tfMediaID.setText(mediaID);

        // set media server
        String mediaServer = src.getMediaHostname();

        // The media server list arrives asynchronously; if it has not arrived yet, no server is
        // preselected here.
        if (m_mediaHost.getItemCount() > 0) {
            if (LocalizedConstants.LB_All.equals(mediaServer)) {
                m_mediaHost.setSelectedIndex(0);
            } else {
                m_mediaHost.setSelectedItem(mediaServer);
            }
        }

        setDefaultButton(okButton);

        // if multi-host not allowed, set to read-only mode
        m_mediaHost.setEnabled(src.isRemoteMediaServerAllowed());

        // display this dialog
        super.setVisible(true);
    }

    // Subclass of WindowAdapter for closing window
    class SymWindow extends WindowAdapter {
        @Override
        public void windowClosing(WindowEvent event) {
            Object object = event.getSource();
            // Reacts only to closing this dialog itself, not to other windows that share the
            // adapter.
            if (object == ImportPhase1Dialog.this)
                Import1WindowClosing(event);
        }
    }

    /**
     * Closing the window counts as Cancel.
     */
    void Import1WindowClosing(WindowEvent event) {
        setVisible(false);

        nStatus = STATUS_CANCEL;
    }

    public String getMasterServer() {
        return currentServer;
    }

    public String getMediaHost() {
        // Reading the editor item returns a typed host even when it is not in the list.
        String host = (String) m_mediaHost.getEditor().getItem();
        return host;
    }

    public String getMediaID() {
        String mediaID = m_tfMediaID.getText();
        return mediaID;
    }

    public String getMediaPath() {
        return m_tfDiskPath.getText().trim();
    }

    /**
     * Returns null unless the OST rows are showing, because only setOSTComponent(true) makes the
     * group choice visible.
     */
    public NBDiskGroupInfo getDiskGroupInfo() {
        if (diskGroupChoice.isVisible())
            return (NBDiskGroupInfo) diskGroupChoice.getSelectedItem();
        else
            return null;
    }

    /**
     * Returns null when the volume row is hidden or nothing is selected. The "All" entry, compared
     * ignoring case, returns allStr; any other volume is trimmed and passed through
     * SharedUtil.getShellSafeString.
     */
    public String getDiskVolumeID() {
        if (diskVolumeChoice.isVisible()) {
            String stg = (String) diskVolumeChoice.getSelectedItem();

            if (stg == null)
                return null;

            if (stg.equalsIgnoreCase(LocalizedConstants.LB_All))
                return allStr;
            else
                return SharedUtil.getShellSafeString(stg.trim());
        } else
            return null;
    }

    public String getImageType() {
        return (String) m_ImageType.getSelectedItem();
    }

    /**
     * Returns the storage server type string of the selected disk type, or null with no selection;
     * DiskGroupListener uses it to filter disk groups.
     */
    public String getSTSType() {
        StorageServerType diskType = (StorageServerType) m_DiskType.getSelectedItem();
        if (diskType != null)
            return diskType.getStorageServerType();
        else
            return null;
    }

    /**
     * Returns the selected disk type's device type, or -1 with no selection;
     * DiskTypeActionListener switches on the values 1, 2, 3 and 6.
     */
    public int getDiskType() {
        StorageServerType diskType = (StorageServerType) m_DiskType.getSelectedItem();
        if (diskType != null)
            return diskType.getDeviceType();
        else
            return -1;

    }

    /**
     * Shows an error and returns false on the first failing check. A tape image needs a non-blank
     * media ID accepted by fieldValidator.validMediaID, so a media ID of only spaces fails. The
     * path check applies only when the device type equals DISK. Other device types, such as OST,
     * pass without further checks.
     */
    boolean validateFields() {
        int deviceTypeSelected = getDiskType();
        boolean bMediaValid = false;
        // Validate MediaID or path
        if (getMediaID() != null && (getImageType().equals(LB_Tape)) && getMediaID().trim().length() > 0) {
            bMediaValid = fieldValidator.validMediaID(getMediaID());
        }

        if ((!bMediaValid) && (getImageType().equals(LB_Tape))) {
            errHandler.showMessage(LB_Valid_Media_ID_required, LB_Images_error_Title);
            return false;
        }
        boolean bMediaPathValid = false;
        if (getMediaPath() != null && (deviceTypeSelected == DISK)) {
            bMediaPathValid = true;
        }
        if ((!bMediaPathValid) && (deviceTypeSelected == DISK)) {
            errHandler.showMessage(LB_Valid_Media_Path_required, LB_Images_error_Title);
            return false;
        }
        return true;
    }

    public String getNBAdmincmdPath() {
        return NB_ADMINCMD_PATH;
    }

    public String getFileSeparator() {
        return FILE_SEPARATOR;
    }

    public void actionPerformed(ActionEvent event) {
        Object object = event.getSource();
        if (object == cancelButton)
            cancelButtonAction(event);
        else if (object == okButton)
            okButtonAction(event);
    }

    public void cancelButtonAction(ActionEvent event) {
        setVisible(false);
        nStatus = STATUS_CANCEL;
    }

    /**
     * The status is set to STATUS_ERROR first, so a failed validation leaves that status and keeps
     * the dialog open.
     */
    public void okButtonAction(ActionEvent event) {
        nStatus = STATUS_ERROR;
        if (validateFields()) {
            nStatus = STATUS_SUCCESS;
            setVisible(false);
        }
    }

    public String getError() {
        return sError;
    }

    public int getStatus() {
        return nStatus;
    }

    /**
     * Index 0 (tape) hides every disk row, shows the media ID, and fetches media servers from the
     * portal again. Index 1 (disk) shows the disk rows, resets the disk type to its first entry,
     * and reuses the cached media server names. setDiskComponents(true) runs last, because the
     * NearStore, SnapVault and OST hide calls also hide the disk type row it must show.
     */
    private class ImageTypeActionListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            m_ImageTypeIndex = m_ImageType.getSelectedIndex();
            switch (m_ImageTypeIndex) {
            case 0: // tape
                setDiskComponents(false);
                setSnapVaultComponent(false);
                setNearStoreComponent(false);
                setOSTComponent(false);
                setTapeComponents(true);
                addMediaServers(true);
                break;
            case 1: // Disk
                setSnapVaultComponent(false);
                setNearStoreComponent(false);
                setTapeComponents(false);
                setOSTComponent(false);
                setDiskComponents(true);
                // If the combo fires on this selection, DiskTypeActionListener then applies the
                // layout for that entry's device type.
                m_DiskType.setSelectedIndex(0);
                addMediaServers(false);
                break;
            default:
                break;
            }
        }
    }

    /**
     * Device types 1, 2, 3 and 6 follow the case comments: disk, NearStore, SnapVault and OST.
     * Each case hides the other groups before showing its own, because all four share the disk
     * type label and combo. Any other value, including -1, leaves the layout unchanged.
     */
    private class DiskTypeActionListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            int deviceType = getDiskType();
            switch (deviceType) {
            case 1: // Disk
                setSnapVaultComponent(false);
                setTapeComponents(false);
                setNearStoreComponent(false);
                setOSTComponent(false);
                setDiskComponents(true);
                addMediaServers(false);
                break;
            case 2: // nearstore
                setDiskComponents(false);
                setSnapVaultComponent(false);
                setTapeComponents(false);
                setOSTComponent(false);
                setNearStoreComponent(true);
                addMediaServers(false);
                break;
            case 3: // snapvault
                setDiskComponents(false);
                setNearStoreComponent(false);
                setTapeComponents(false);
                setOSTComponent(false);
                setSnapVaultComponent(true);
                addMediaServers(false);
                break;
            case 6: // ost
                setDiskComponents(false);
                setNearStoreComponent(false);
                setTapeComponents(false);
                setSnapVaultComponent(false);
                setOSTComponent(true);
                addMediaServers(false);
                // Groups are requested only for OST; the reply reaches DiskGroupListener and is
                // filtered by the storage server type selected when it arrives.
                diskGroupDelegate.fetchNBDGList(m_diskGroupListener);
                break;
            default:
                break;
            }
        }

    }

    /**
     * Showing or hiding, each call clears the path and disables OK. OK comes back through
     * PathListener on typing or through a disk group selection.
     */
    private void setDiskComponents(boolean visible) {
        m_lbDiskType.setVisible(visible);
        m_DiskType.setVisible(visible);
        m_lbImagePath.setVisible(visible);
        m_tfDiskPath.setVisible(visible);
        m_tfDiskPath.setText("");
        okButton.setEnabled(false);

        browseFileButton.setVisible(visible);
        pack();
    }

    /**
     * Clears the media ID whether showing or hiding, so switching image type discards a typed ID.
     */
    private void setTapeComponents(boolean visible) {
        m_lbMediaID.setVisible(visible);
        m_tfMediaID.setText("");
        m_tfMediaID.setVisible(visible);

        pack();
    }

    /**
     * Toggles only the disk type row, so a later hide call from another group can undo this show;
     * callers put the show call last.
     */
    private void setNearStoreComponent(boolean visible) {
        m_lbDiskType.setVisible(visible);
        m_DiskType.setVisible(visible);
        pack();
    }

    private void setSnapVaultComponent(boolean visible) {
        m_lbDiskType.setVisible(visible);
        m_DiskType.setVisible(visible);
        pack();
    }

    /**
     * OST adds the disk group and volume rows to the disk type row.
     */
    private void setOSTComponent(boolean visible) {
        m_lbDiskType.setVisible(visible);
        m_DiskType.setVisible(visible);
        diskVolumeChoice.setVisible(visible);
        diskGroupChoice.setVisible(visible);
        m_diskGroupLabel.setVisible(visible);
        m_DiskVolumeLabel.setVisible(visible);
        pack();
    }

    /**
     * With forceLoad, the names come asynchronously from the portal into DiskListener. Otherwise
     * the names DiskListener cached are reused, an empty array before its first reply, and the
     * earlier selection is kept when one exists. For example, cached names a and b with b selected
     * leave b selected after the model is replaced.
     */
    private void addMediaServers(boolean forceLoad) {
        if (forceLoad) {
            m_ServerObjectPortal.getServerObjects(m_DiskListener);
        } else {
            String[] hostList = m_DiskListener.getMediaServers();

            Object selectedObject = null;
            if (m_mediaHost.getItemCount() > 0) {
                selectedObject = m_mediaHost.getSelectedItem();
            }
            m_mediaServerModel.changeModel(hostList);
            if (hostList != null && hostList.length != 0) {
                m_mediaHost.setEnabled(true);
                if (selectedObject != null) {
                    m_mediaHost.setSelectedItem(selectedObject);
                } else {
                    m_mediaHost.setSelectedIndex(0);
                }
            }
        }
    }

    /**
     * Snapshots the current values: hidden group and volume rows contribute null, while the text
     * fields contribute whatever text they still hold.
     */
    public Phase1ImportInfo getPhase1ImportInfo() {
        Phase1ImportInfo phase1Data = new Phase1ImportInfo();
        phase1Data.setHost(getMediaHost());
        phase1Data.setMediaID(getMediaID());
        phase1Data.setDiskPath(getMediaPath());
        phase1Data.setDiskVolume(getDiskVolumeID());
        phase1Data.setMasterServer(getMasterServer());
        phase1Data.setImageType(getImageType());
        phase1Data.setDiskGroup(getDiskGroupInfo());
        phase1Data.setDiskType(getDiskType());
        return phase1Data;
    }

    /*
     * listener for the disk group choice
     */
    class DiskGroupActionListener implements ActionListener {
        /**
         * Rebuilds the volume list for the chosen group: allStr first, then each volume ID. A
         * group with volumes v1 and v2 gives [All, v1, v2], and a group with a null or empty list
         * gives only [All]. The first entry is then selected and OK enabled. With no selection
         * (index -1), the volume model is emptied instead.
         */
        public void actionPerformed(ActionEvent event) {
            int selected = diskGroupChoice.getSelectedIndex();
            Vector dgVector = new Vector();

            if (selected >= 0) {
                NBDiskGroupInfo selectedItem = null;
                selectedItem = (NBDiskGroupInfo) diskGroupChoice.getSelectedItem();
                if (selectedItem != null) {

                    // fill the volume list
                    dgVector.addElement(allStr);
                    m_VolumeIds = selectedItem.getVolumeList();

                    if (m_VolumeIds != null) {
                        if (m_VolumeIds.length != 0) {
                            for (int i = 0; i < m_VolumeIds.length; i++) {
                                dgVector.addElement(m_VolumeIds[i]);
                            }
                        }
                    }
                    diskVolumeModel.changeModel(dgVector);
                    diskVolumeChoice.setModel(diskVolumeModel);
                    diskVolumeChoice.setSelectedIndex(0);
                    okButton.setEnabled(true);
                } else {
                    diskVolumeChoice.setEnabled(false);
                }
            } else {
                diskVolumeModel.changeModel(dgVector);
            }
        }
    } // disk group choice

    /*
     * listener for disk group model updates
     */
    class DiskGroupListener extends NBDGModelAdapter {
        /*
         * method implementation for the NBDGModelListener interface
         * 
         * @param event The NBDGModelEvent which is being responded to
         */
        public void diskGroupModelUpdated(NBDGModelEvent event) {
            // Keeps only groups whose storage server type matches the disk type selected at the
            // moment the reply arrives.
            m_diskGroups = DGPortalClientHelper.filterNBDGsBySTSType(event.getNBDGModel(), getSTSType());
            updateModel();

        } // end of NBDGModelUpdated

        /**
         * method implemenation for the NBDGModelListender interface
         * 
         * @param event The PortalExceptionEvent which is being responded to
         */
        public void portalException(PortalExceptionEvent event) {
            // Shows the portal status code and messages under this dialog's title.
            errHandler.displayMessage(getTitle(), new Integer(event.getPortalException().getStatusCode()),
                    event.getPortalException().getMessages(), 0);

        } // end of portalException

        /**
         * Sorts the groups by their natural ordering before they replace the combo model.
         * Selecting index 0 runs DiskGroupActionListener, which fills the volume list. A null
         * result disables both the group and volume choices.
         */
        private void updateModel() {
            if (m_diskGroups != null) {
                Arrays.sort(m_diskGroups);
                diskGroupModel.changeModel(m_diskGroups);
                if (m_diskGroups.length > 0) {
                    diskGroupChoice.setSelectedIndex(0);
                    okButton.setEnabled(true);
                }
            } else {
                diskGroupChoice.setEnabled(false);
                diskVolumeChoice.setEnabled(false);
            }
        }
    } // End of Listener class

    /**
     * This class listens for a response from the server portal
     */
    class DiskListener extends ServerObjectModelAdapter {
        /**
         * Starts as an empty array, so addMediaServers(false) before the first reply gets an empty
         * list rather than null.
         */
        private String[] mediaServers = new String[0];

        public String[] getMediaServers() {
            return mediaServers;
        }

        /**
         * This method is called when an updated data model of the list of server objects arrives
         * 
         * @param event the ServerObjectModelEvent which kicked off this event
         */
        public void serverObjectRefreshed(ServerObjectModelEvent event) {
            // Keeps the current selection across the model replacement, falling back to the first
            // name when nothing was selected and the new list is not empty.
            Object selectedObject = null;

            if (m_mediaHost.getItemCount() > 0) {
                selectedObject = m_mediaHost.getSelectedItem();
            }
            mediaServers = ServerObjectUtilities.getMediaServerNames(event.getCompleteServerObjectInfo());

            m_mediaServerModel.changeModel(mediaServers);
            // This is where m_mediaServerModel is attached to m_mediaHost.
            m_mediaHost.setModel(m_mediaServerModel);

            if (selectedObject != null) {
                m_mediaHost.setSelectedItem(selectedObject);
            } else {
                if (m_mediaHost.getItemCount() > 0) {
                    m_mediaHost.setSelectedIndex(0);
                }
            }

            // The cursor is reset to the default on both the success and failure paths.
            ImportPhase1Dialog.this.setCursor(DEFAULT_CURSOR);
        }

        public void portalException(PortalExceptionEvent event) {
            // Display the error message
            errHandler.displayMessage(getTitle(), new Integer(event.getPortalException().getStatusCode()),
                    event.getPortalException().getMessages(), 0);
            ImportPhase1Dialog.this.setCursor(DEFAULT_CURSOR);
        }

    }

    /**
     * Insertions always enable OK. A removal enables OK only if the field still holds text, so
     * deleting the last character (length 0) disables it. Because both fields share this listener,
     * emptying either one disables OK. Attribute-only changes are ignored.
     */
    class PathListener implements DocumentListener {
        public void insertUpdate(DocumentEvent event) {
            okButton.setEnabled(true);
        }

        public void removeUpdate(DocumentEvent event) {
            int count = event.getDocument().getLength();
            if (count > 0) {
                okButton.setEnabled(true);

            } else {
                okButton.setEnabled(false);
            }
        }

        public void changedUpdate(DocumentEvent event) {
        }
    }

    /**
     * Called back by the browse dialog with the chosen path; setting the text runs PathListener
     * and enables OK.
     */
    public void setAbsolutePath(String path) {

        m_tfDiskPath.setText(path);
    }

    public void addPathsToList(Vector<String> paths) {

    }

    /**
     * The browser lists the media host only, and returns null for a null or blank host; the browse
     * button checks for that.
     */
    public String[] getClientList() {
        String mediaHost = getMediaHost();

        if (mediaHost != null && (!mediaHost.trim().isEmpty()))
            return new String[] { mediaHost };

        return null;
    }

    public UIArgumentSupplier getUIArgumentSupplier() {
        return uiarg;
    }

    /**
     * The browser is set up for a single selection, starting from the current path text, with
     * files shown as well as directories.
     */
    public boolean isMultipleSelectionAllowed() {
        return false;
    }

    public String getCurrentDirectory() {
        return m_tfDiskPath.getText().trim();
    }

    public boolean loadDirectoriesOnly() {
        return false;
    }

    FieldValidator fieldValidator = new FieldValidator();

    ErrorHandler errHandler;

    AttentionDialog errorDialog;

    String currentServer;

    String allStr;

    /**
     * Holds one of the STATUS_ constants. Java starts it at 0, equal to STATUS_SUCCESS, until a
     * button or window close sets it.
     */
    int nStatus;

    public static final int STATUS_SUCCESS = 0;

    public static final int STATUS_ERROR = 1;

    public static final int STATUS_CANCEL = -1;

    String sError;

    // Cursors
    Cursor DEFAULT_CURSOR = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);

    Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    /**
     * The default separator is replaced by the supplier's value in the constructor.
     */
    private String FILE_SEPARATOR = "/";

    private String NB_ADMINCMD_PATH;

    String logPath;

    Frame myFrame;

}
