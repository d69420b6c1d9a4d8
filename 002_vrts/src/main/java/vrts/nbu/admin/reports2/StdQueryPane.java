/*
 * Builds and runs the query form for one standard report, chosen by the integer report ID given at
 * construction. createInnerQueryPane picks which sub-panels to build for that ID: date/time range,
 * server/client/job fields, media, disk or delegated DSU/disk-group panels. refreshModels reloads
 * combo contents from the ReportsDataManager on a new thread, and validateInputs checks the user's
 * entries. saveRunParameters then copies the widget values into plain fields, which the getRun*
 * getters and getTableHeaderString read afterwards. Every step branches on the same report ID, so
 * one ID has to be handled the same way in all of these methods.
 */
package vrts.nbu.admin.reports2;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.BorderUIResource;

import vrts.common.swing.JVButton;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DateTimeSpinner;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.TableLayout;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.DeviceType;
import vrts.nbu.admin.StorageServerType;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * The query form for the standard reports. Which widget fields are non-null depends on the report
 * ID, because each builder only creates the combos its report uses.
 */
public class StdQueryPane extends QueryPaneTemplate
    implements ReportsConstants, LocalizedConstants
{

    private int reportID; // ID of the report this pane queries for

    /**
     * Start and end of the reported time range. They are only created by createDateTimePane, so
     * only report IDs that build a date/time pane may touch them.
     */
    private DateTimeSpinner startSpinner;
    private DateTimeSpinner endSpinner;

    /**
     * The media-owner combo for IDs 10, 11 and 13 is also stored in lcMediaServer, so
     * validateMediaOwner and saveRunParameters read owner names through this same field.
     */
    private LightComboBox lcMediaServer;
    private LightComboBox lcClient;
    private LightComboBox lcMediaID;
    private LightComboBox lcDiskGroup;
    /**
     * Holds StorageServerType items for report ID 15 and DeviceType items for ID 16, so the cast
     * used on its selection depends on the report ID.
     */
    private LightComboBox lcDiskType;
    /**
     * Shares a layout cell with pathVol, and clVolume shares one with clPath; enablePanels toggles
     * visibility so that only one of each pair shows.
     */
    private LightComboBox lcDiskVolume;
    private CommonTextField ctfJob;
    private CommonTextField pathVol;
    private CommonLabel clDglabel;
    private CommonLabel clPath;
    private CommonLabel clVolume;


    /**
     * Checking either box disables the matching spinner, and saveRunParameters then substitutes a
     * fixed start or the current time for that spinner's value.
     */
    private CommonCheckBox cbCurrentTime;
    private CommonCheckBox cbEarliestAvailable;

    /**
     * Used for server and client names, and also for media IDs and volume pool names.
     */
    private HostnameValidator hostnameValidator = new HostnameValidator();

    /**
     * One instance is kept so that refreshModelsActual can detach it and re-attach it around a
     * model swap.
     */
    private DiskTypeActionListener listener = null;
    private LightComboBox lcVolumePool;
    private CommonCheckBox cbVerbose;
    private JVButton m_setDefaultsButton;

    /**
     * models backing the combo boxes
     **/
    DefaultArrayComboBoxModel volumePoolModel;
    /**
     * mediaServerModel backs lcMediaServer in the fields pane, while mediaOwnerModel backs the
     * same combo in the media panes; only one of them is created for a given report.
     */
    DefaultArrayComboBoxModel mediaServerModel;
    DefaultArrayComboBoxModel clientModel;
    DefaultArrayComboBoxModel mediaIDModel;
    DefaultArrayComboBoxModel mediaOwnerModel;
    DefaultArrayComboBoxModel diskTypeModel;
    DefaultArrayComboBoxModel diskGroupModel;

    /**
     * Run parameters captured by saveRunParameters. A null value means the "all" entry was chosen
     * or the field was left empty.
     */
    private String mediaServer;
    private String client;
    private String volumePool;
    private String jobID;
    private String mediaID;
    private String m_diskGroup;
    private String m_diskVolume;
    private String m_pathvol;
    private String m_diskTypeStr;

    /**
     * Device type number of the selected disk type. For report ID 15, a value of 0 skips loading
     * disk groups in refreshModelsActual.
     */
    private int m_diskType;

    /**
     * Seconds since the epoch, not milliseconds; -1 means no run has been saved, and
     * getTableHeaderString omits the bound in that case.
     */
    private long startTime = -1;
    private long endTime = -1;
    private boolean bEarliestAvailable;
    private boolean bCurrentTime;
    private boolean bVerbose;

    private UIArgumentSupplier uiArgSupplier;

    // used for sizes of panes
    private double b = 2.0;
    /**
     * Together with b, these values fill the column and row size arrays handed to TableLayout by
     * the pane builders below.
     */
    private double p = -2.0;
    private double f = -1.0;
    private double full = 2.0;
    private double hs = 5;
    private double vs = 5;
    private double hg = 2;
    private double vg = 2;

    /**
     * Panels that handle report IDs 17 and 18 on this pane's behalf for building, refreshing and
     * saving.
     */
    private DsuStatusReportQueryPanel dsuQueryPane = null;
    private DGStatusReportQueryPanel dgQueryPane = null;

    /**
     * Both delegate panels are built before createUI, so they exist whenever createInnerQueryPane
     * asks them for their panels for IDs 17 and 18.
     */
    public StdQueryPane(RunnableReport rr, ReportsManager reportsManager, int rID)
    {
        super(rr, reportsManager);
        who = "rpt2.StdQueryPane -> ";
        uiArgSupplier = reportsManager.getRDM().getUIArgs();
        reportID = rID;
        dsuQueryPane = new DsuStatusReportQueryPanel(rr, reportsManager);
        dgQueryPane = new DGStatusReportQueryPanel(rr, reportsManager);
        createUI();
    }

    @Override
    protected JPanel createInnerQueryPane()
    {
        JPanel jp1 = null;
        JPanel jp2 = null;

        debugPrint("creating QP for ID=" + reportID);

        // Sets jp1 as the left-hand panel and, for IDs that need it, jp2 as a second panel. For
        // example, ID 2 gets a date/time pane plus a client-only fields pane, while ID 5 gets a
        // single client pane.
        switch (reportID)
        {
            case 1:
            case 3:
            case 4:
                jp1 = createDateTimePane();
                jp2 = createFieldsPane(true, true, true, false);
                break;
            case 2:
                jp1 = createDateTimePane();
                jp2 = createFieldsPane(false, true, false, false);
                break;
            case 5:
                // The no-argument overload builds a client-only pane, unlike the boolean overload
                // used for IDs 8, 10 and 13.
                jp1 = createMediaReportPane();
                break;
            case 6:
            case 9:
            case 12:
                jp1 = createDateTimePane();
                jp2 = createFieldsPane(true, false, false, false);
                break;
            case 8:
                jp1 = createMediaReportPane(false);
                break;
            case 10:
                jp1 = createMediaReportPane(true);
                break;
            case 11:
                jp1 = createMediaSummaryPane();
                break;
            case 13:
                jp1 = createMediaReportPane(true);
                break;
            case 15:
                jp1 = createDiskReportPane();
                break;
            case 16: 
                jp1 = createDateTimePane();
                jp2 = createFieldsPane(true, false, false, true);
                break;
            case 17: 
                // IDs 17 and 18 take their whole panel from the delegate panes, so no widget
                // fields of this class are created for them.
                jp1 = dsuQueryPane.createInnerQueryPane();
                break;
            case 18: 
                jp1 = dgQueryPane.createInnerQueryPane();
                break;
            default:
                // shouldn't ever get here
                break;
        }

        JPanel jpInnerQP = new JPanel();
        // With one panel the layout has a single content column at cell 1,1. With two panels, a
        // spacer column of width hs separates cells 1,1 and 3,1.
        if (jp2 == null)
        {
            double[][] sizes =
            {
                {
                    b, f, b}, // columns
                {
                    b, p, b} // rows
            };
            jpInnerQP.setLayout(new TableLayout(sizes));
            jpInnerQP.add(jp1, "1,1");
        }
        else
        {
            double[][] sizes =
            {
                {
                    b, f, hs, f, b}, // columns
                {
                    b, p, b} // rows
            };
            jpInnerQP.setLayout(new TableLayout(sizes));
            jpInnerQP.add(jp1, "1,1");
            jpInnerQP.add(jp2, "3,1");
        }

        return jpInnerQP;
    }

    /**
     * Lays out the time range on a GridBag grid. The start spinner sits on row 0 beside its label,
     * the earliest-available box on row 1, the end spinner on row 2 and the current-time box on
     * row 3, with the Set Defaults button on row 4. Both spinners are created at the present
     * moment; refreshTimeSettings later sets them from the stored TimeSettings.
     */
    private JPanel createDateTimePane()
    {
        JPanel jpDateTime = new JPanel(new GridBagLayout());

        startSpinner = new DateTimeSpinner(new Date(), true);
        startSpinner.setFrame(reportsManager.getFrame());
        startSpinner.setDialogTitle(LB_Calendar);

        endSpinner = new DateTimeSpinner(new Date(), true);
        endSpinner.setFrame(reportsManager.getFrame());
        endSpinner.setDialogTitle(LB_Calendar);

        // this is used in all date/time reports, so we may add it in always
        cbCurrentTime = new CommonCheckBox(LB_CurrentTime);
        // Keeps the end spinner's enabled state the reverse of the checkbox, so a current-time run
        // ignores whatever date the spinner holds.
        cbCurrentTime.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                if (cbCurrentTime.isSelected())
                {
                    endSpinner.setEnabled(false);
                }
                else
                {
                    endSpinner.setEnabled(true);
                }
            }
        });

        // this is used in all date/time reports, so we may add it in always
        cbEarliestAvailable = new CommonCheckBox(LB_EarliestAvailable);
        // Mirrors the current-time box: while earliest-available is checked, the start spinner is
        // disabled and its value is not used.
        cbEarliestAvailable.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                if (cbEarliestAvailable.isSelected())
                {
                    startSpinner.setEnabled(false);
                }
                else
                {
                    startSpinner.setEnabled(true);
                }
            }
        });

        m_setDefaultsButton = new JVButton(BT_SetDefaults);
        // The button runs the manager's edit-time-settings action, which works on the same
        // per-report TimeSettings that storeTimeSettings and refreshTimeSettings use.
        m_setDefaultsButton.addActionListener(reportsManager.getEditTimeSettingsAction());

        // spinners are the same height, so use same for both of them 
        Dimension d = startSpinner.getPreferredSize();
        // Giving both spinners the start spinner's preferred size as their minimum keeps GridBag
        // from shrinking them below their preferred height.
        startSpinner.setMinimumSize(d);
        endSpinner.setMinimumSize(d);

        Insets insetsTF = new Insets(0, 5, 0, 5);
        Insets insetsb = new Insets(0, 15, 0, 25);

        GUIHelper.addTo(jpDateTime, new CommonLabel(LB_Between), 0, 0, 1, 1,
                        0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insetsTF, 0, 0);
        GUIHelper.addTo(jpDateTime, startSpinner, 1, 0, 2, 1,
                        0.5, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insetsTF, 0, 0);
        GUIHelper.addTo(jpDateTime, cbEarliestAvailable, 1, 1, 1, 1,
                        0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insetsTF, 0, 0);
        GUIHelper.addTo(jpDateTime, new CommonLabel(LB_and), 0, 2, 0, 1,
                        0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insetsTF, 0, 0);
        GUIHelper.addTo(jpDateTime, endSpinner, 1, 2, 2, 1,
                        0.5, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insetsTF, 0, 0);
        GUIHelper.addTo(jpDateTime, cbCurrentTime, 1, 3, 1, 1,
                        0.5, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insetsTF, 0, 0);
        GUIHelper.addTo(jpDateTime, m_setDefaultsButton, 2, 4, 4, 1,
                        0.5, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, insetsTF, 0, 0);

        jpDateTime.setBorder(new TitledBorder(DG_DateTimeRange));

        return jpDateTime;
    }
    
    /**
     * Used for report ID 11: the media-owner combo and the volume-pool combo sit in the two
     * columns, with the verbose checkbox spanning both columns on row 5.
     */
    private JPanel createMediaSummaryPane()
    {
        double[][] sizes =
        {
            {
                b, f, hs, f, b}, // columns
            {
                b, p, vg, f, vs, p, b} // rows
        };
        JPanel jpFields = new JPanel(new TableLayout(sizes));

        mediaOwnerModel = new DefaultArrayComboBoxModel();
        lcMediaServer = new LightComboBox(mediaOwnerModel);
        lcMediaServer.setEditable(true);
        Dimension prefSize = lcMediaServer.getPreferredSize();
        prefSize.width = 150;
        lcMediaServer.setPreferredSize(prefSize); // otherwise the combo is sized funny
        lcMediaServer.setUsingSteppedPopup(true);
        // Each combo gets a DropdownLoader with its own integer argument; DiskTypeActionListener
        // passes the disk-group combo's number, 6, to setUserInterestFlag.
        lcMediaServer.addPopupMenuListener(new DropdownLoader(7));

        volumePoolModel = new DefaultArrayComboBoxModel();
        lcVolumePool = new LightComboBox(volumePoolModel);
        lcVolumePool.setEditable(true);
        prefSize = lcVolumePool.getPreferredSize();
        prefSize.width = 150;
        lcVolumePool.setPreferredSize(prefSize); // otherwise the combo is sized funny
        lcVolumePool.setUsingSteppedPopup(true);
        lcVolumePool.addPopupMenuListener(new DropdownLoader(2));

        cbVerbose = new CommonCheckBox(LB_Verbose);

        jpFields.add(new CommonLabel(LB_Media_Owner), "1,1");
        jpFields.add(lcMediaServer, "1,3");
        jpFields.add(cbVerbose, "1,5,3,5");
        jpFields.add(new CommonLabel(LB_VolumePool), "3,1");
        jpFields.add(lcVolumePool, "3,3");

        return jpFields;
    }

    /**
     * With bMediaServer set (IDs 10 and 13) the left column holds the media-owner combo; otherwise
     * (ID 8) it holds the client combo. The media-ID combo always fills the right column.
     */
    private JPanel createMediaReportPane(boolean bMediaServer)
    {
        double[][] sizes =
        {
            {
                b, f, hs, f, b}, // columns
            {
                b, p, vg, f, b} // rows
        };
        JPanel jpFields = new JPanel(new TableLayout(sizes));

        if (bMediaServer)
        {
            mediaOwnerModel = new DefaultArrayComboBoxModel();
            lcMediaServer = new LightComboBox(mediaOwnerModel);
            lcMediaServer.setEditable(true);
            Dimension prefSize = lcMediaServer.getPreferredSize();
            prefSize.width = 150;
            lcMediaServer.setPreferredSize(prefSize); // otherwise the combo is sized funny
            lcMediaServer.setUsingSteppedPopup(true);
            lcMediaServer.addPopupMenuListener(new DropdownLoader(7));
        }
        else
        { //client for image report
            createClientCombo();
        }
        mediaIDModel = new DefaultArrayComboBoxModel();
        lcMediaID = new LightComboBox(mediaIDModel);
        lcMediaID.setEditable(true);
        Dimension prefSize = lcMediaID.getPreferredSize();
        prefSize.width = 150;
        lcMediaID.setPreferredSize(prefSize); // otherwise the combo is sized funny
        lcMediaID.setUsingSteppedPopup(true);
        lcMediaID.addPopupMenuListener(new DropdownLoader(3));

        if (bMediaServer)
        {
            jpFields.add(new CommonLabel(LB_Media_Owner), "1,1");
            jpFields.add(lcMediaServer, "1,3");
        }
        else
        {
            jpFields.add(new CommonLabel(LB_Client), "1,1");
            jpFields.add(lcClient, "1,3");
        }

        jpFields.add(new CommonLabel(LB_MediaID), "3,1");
        jpFields.add(lcMediaID, "3,3");

        return jpFields;
    }

    private JPanel createMediaReportPane()
    {
        double[][] sizes =
        {
            {
                b, f, hs, f, b}, // columns
            {
                b, p, vg, f, b} // rows
        };
        JPanel jpFields = new JPanel(new TableLayout(sizes));

        createClientCombo();

        jpFields.add(new CommonLabel(LB_Client), "1,1");
        jpFields.add(lcClient, "1,3");

        return jpFields;
    }

    /**
     * Fills lcClient and clientModel, which refreshModelsActual, validateClient and
     * saveRunParameters then read for the client-based reports.
     */
    private void createClientCombo()
    {
        clientModel = new DefaultArrayComboBoxModel();
        lcClient = new LightComboBox(clientModel);
        lcClient.setEditable(true);
        Dimension prefSize = lcClient.getPreferredSize();
        prefSize.width = 150;
        lcClient.setPreferredSize(prefSize); // otherwise the combo is sized funny
        lcClient.setUsingSteppedPopup(true);
        lcClient.addPopupMenuListener(new DropdownLoader(1));
    }

    /**
     * Used for report ID 15. The client and disk type go in the left column, and the disk group
     * goes in the right. Below the disk group, the path and volume widgets are stacked in the same
     * cells (3,5 and 3,7), so enablePanels decides which of each pair is visible. The volume
     * widgets start hidden, so the path label and field show first.
     */
    private JPanel createDiskReportPane()
    {
        double[][] sizes =
        {
            {
                b, f, hs, f, b}, // columns
            {
                b, p, vg, f, vs, p, vs, p, vs, p, b} // rows
        };
        JPanel jpFields = new JPanel(new TableLayout(sizes));

        clientModel = new DefaultArrayComboBoxModel();
        lcClient = new LightComboBox(clientModel);
        lcClient.setEditable(true);
        Dimension prefSize = lcClient.getPreferredSize();
        prefSize.width = 150;
        lcClient.setPreferredSize(prefSize); // otherwise the combo is sized funny
        lcClient.setUsingSteppedPopup(true);
        lcClient.addPopupMenuListener(new DropdownLoader(1));

        jpFields.add(new CommonLabel(LB_Client), "1,1");
        jpFields.add(lcClient, "1,3");

        createDiskTypeCombo(jpFields, 5);

        diskGroupModel = new DefaultArrayComboBoxModel();
        lcDiskGroup = new LightComboBox(diskGroupModel);
        prefSize = lcDiskGroup.getPreferredSize();
        prefSize.width = 150;
        lcDiskGroup.setPreferredSize(prefSize); // otherwise the combo is sized funny
        lcDiskGroup.setUsingSteppedPopup(true);
        // Selecting a group refills lcDiskVolume through DiskGroupActionListener; lcDiskVolume has
        // no model field of its own and is filled by addItem.
        lcDiskGroup.addActionListener(new DiskGroupActionListener());
        lcDiskGroup.addPopupMenuListener(new DropdownLoader(6));

        clDglabel = new CommonLabel(vrts.nbu.admin.LocalizedConstants.LB_DiskGroupColon);
        jpFields.add(clDglabel, "3,1");
        jpFields.add(lcDiskGroup, "3,3");
        
        pathVol = new CommonTextField();
        pathVol.setBorder(BorderUIResource.getLoweredBevelBorderUIResource());
        
        lcDiskVolume = new LightComboBox();
        prefSize = lcDiskVolume.getPreferredSize();
        prefSize.width = 150;
        lcDiskVolume.setPreferredSize(prefSize);
        lcDiskVolume.setUsingSteppedPopup(true);
        lcDiskVolume.setVisible(false);

        clPath = new CommonLabel(LBc_Path);
        clVolume = new CommonLabel(LBc_Volume);
        clVolume.setVisible(false);
        
        jpFields.add(clPath, "3,5");
        jpFields.add(pathVol, "3,7");
        jpFields.add(clVolume, "3,5");
        jpFields.add(lcDiskVolume, "3,7");

        return jpFields;
    }

    /**
     * Stacks the requested widgets down a single column, each as a label row followed two rows
     * later by its input. For example, IDs 1, 3 and 4 (server, client and job) put labels on rows
     * 1, 5 and 9 and inputs on rows 3, 7 and 11; ID 16 (server and disk) puts the disk-type label
     * on row 5 and its combo on row 7.
     */
    private JPanel createFieldsPane(boolean bMediaServer, boolean bClient, boolean bJob,
                                    boolean bDisk)
    {
        double[][] sizes =
        {
            {
                b, f, b}, // columns
            {
                b, p, vg, p, vs, p, vg, p, vs, p, vg, p, b} // rows
        };
        JPanel jpFields = new JPanel(new TableLayout(sizes));

        // Row indices step by 2 so that each widget lands on a content row and skips the spacer
        // rows (vg or vs) between them.
        int row = 1;

        if (bMediaServer)
        {
            mediaServerModel = new DefaultArrayComboBoxModel();
            lcMediaServer = new LightComboBox(mediaServerModel);
            lcMediaServer.setEditable(true);
            Dimension prefSize = lcMediaServer.getPreferredSize();
            prefSize.width = 150;
            lcMediaServer.setPreferredSize(prefSize); // otherwise the combo is sized funny
            lcMediaServer.setUsingSteppedPopup(true);
            lcMediaServer.addPopupMenuListener(new DropdownLoader(0));

            jpFields.add(new CommonLabel(LB_Server), "1," + row);
            row += 2;
            jpFields.add(lcMediaServer, "1," + row);
            row += 2;
        }

        if (bClient)
        {
            clientModel = new DefaultArrayComboBoxModel();
            lcClient = new LightComboBox(clientModel);
            lcClient.setEditable(true);
            Dimension prefSize = lcClient.getPreferredSize();
            prefSize.width = 150;
            lcClient.setPreferredSize(prefSize); // otherwise the combo is sized funny
            lcClient.setUsingSteppedPopup(true);
            lcClient.addPopupMenuListener(new DropdownLoader(1));

            jpFields.add(new CommonLabel(LB_Client), "1," + row);
            row += 2;
            jpFields.add(lcClient, "1," + row);
            row += 2;
        }

        if (bJob)
        {
            ctfJob = new CommonTextField(8);
            ctfJob.allowPositiveNumericOnly(true);
            ctfJob.setBorder(BorderUIResource.getLoweredBevelBorderUIResource());

            jpFields.add(new CommonLabel(LB_JobID), "1," + row);
            row += 2;
            jpFields.add(ctfJob, "1," + row);
        }

        if (bDisk)
        {
            // row already points past the last combo, so the disk-type label and combo take the
            // next two content rows.
            createDiskTypeCombo(jpFields, row);
        }

        return jpFields;
    }

    /**
     * Places the disk-type label at the given row and the combo two rows below it in column 1. The
     * row variable is a local copy, so the final increment does not move the caller's row. The
     * shared listener instance is stored in the listener field so refresh can detach it.
     */
    private void createDiskTypeCombo(JPanel _jPanel, int row)
    {
        diskTypeModel = new DefaultArrayComboBoxModel();
        lcDiskType = new LightComboBox(diskTypeModel);
        Dimension prefSize = lcDiskType.getPreferredSize();
        prefSize.width = 150;
        lcDiskType.setPreferredSize(prefSize); // otherwise the combo is sized funny
        lcDiskType.setUsingSteppedPopup(true);
        lcDiskType.addPopupMenuListener(new DropdownLoader(5));
        listener = new DiskTypeActionListener();
        lcDiskType.addActionListener(listener);

        _jPanel.add(new CommonLabel(LBc_Disk_Type), "1," + row);
        row += 2;
        _jPanel.add(lcDiskType, "1," + row);
        row += 2;
    }

    /**
     * Refresh combo model values in a background thread
     */
    @Override
    public void refreshModels()
    {
        // Runs the reload on a new Thread so that the caller does not wait on ReportsDataManager
        // fetches; any exception from starting that thread is discarded here.
        try {
            Runnable r = new Runnable()
            {
                public void run()
                {
                    debugPrint("---calling refreshModels from popup:" + Thread.currentThread() +
                                       (SwingUtilities.isEventDispatchThread() ? " EVD thread" :
                                                " worker thread"));
                    refreshModelsActual();
                    debugPrint("---returned from refreshModels:" + Thread.currentThread() +
                                       (SwingUtilities.isEventDispatchThread() ? " EVD thread" :
                                                " worker thread"));
                }
            };

            new Thread(r).start();

        } catch (Exception e1) {
        }
    }

    /**
     * Refresh combo model values in the calling thread
     */
    private void refreshModelsActual()
    {
        ReportsDataManager rdm = reportsManager.getRDM();

        switch (reportID)
        {
            case 1:
            case 3:
            case 4:
                {
                    Object obj = lcMediaServer.getSelectedItem();
                    // The false argument is passed to every ReportsDataManager getter in this
                    // method.
                    mediaServerModel.changeModel(rdm.getMediaServers(false));
                    if (obj == null)
                    {
                        lcMediaServer.setSelectedIndex(0);
                    }
                    else
                    {
                        lcMediaServer.setSelectedItem(obj);
                    }

                    obj = lcClient.getSelectedItem();
                    clientModel.changeModel(rdm.getClients(false));
                    if (obj == null)
                    {
                        lcClient.setSelectedIndex(0);
                    }
                    else
                    {
                        lcClient.setSelectedItem(obj);
                    }
                }
                break;

            case 2:
                {
                    Object obj = lcClient.getSelectedItem();
                    clientModel.changeModel(rdm.getClients(false));
                    if (obj == null)
                    {
                        lcClient.setSelectedIndex(0);
                    }
                    else
                    {
                        lcClient.setSelectedItem(obj);
                    }
                }
                break;
            case 5:
                {
                    Object obj = lcClient.getSelectedItem();
                    clientModel.changeModel(rdm.getClients(false));
                    if (obj == null)
                    {
                        lcClient.setSelectedIndex(0);
                    }
                    else
                    {
                        lcClient.setSelectedItem(obj);
                    }
                }
                break;
            case 6:
            case 9:
            case 12:
                {
                    Object obj = lcMediaServer.getSelectedItem();
                    mediaServerModel.changeModel(rdm.getMediaServers(false));
                    if (obj == null)
                    {
                        lcMediaServer.setSelectedIndex(0);
                    }
                    else
                    {
                        lcMediaServer.setSelectedItem(obj);
                    }
                }
                break;
            case 8:
                {
                    Object obj = lcClient.getSelectedItem();
                    clientModel.changeModel(rdm.getClients(false));
                    if (obj == null)
                    {
                        lcClient.setSelectedIndex(0);
                    }
                    else
                    {
                        lcClient.setSelectedItem(obj);
                    }

                    obj = lcMediaID.getSelectedItem();
                    mediaIDModel.changeModel(rdm.getMediaIDs(false));
                    if (obj == null)
                    {
                        lcMediaID.setSelectedIndex(0);
                    }
                    else
                    {
                        lcMediaID.setSelectedItem(obj);
                    }
                }
                break;
            case 10:
                {
                    Object obj = lcMediaServer.getSelectedItem();
                    // For IDs 10 the first entry of each fetched list is dropped by
                    // removeAllEntry, so the owner and media-ID combos offer no "all" choice here.
                    // This matches validateMediaOwner, which has no all-entry exception, and
                    // validateMediaID(false) for this ID.
                    String[] arr = rdm.getMediaOwners(false);
                    removeAllEntry(arr, mediaOwnerModel, obj, lcMediaServer);
                    obj = lcMediaID.getSelectedItem();
                    arr = rdm.getMediaIDs(false);
                    removeAllEntry(arr, mediaIDModel, obj, lcMediaID);
                }
                break;
            case 11:
                {
                    Object obj = lcMediaServer.getSelectedItem();
                    mediaOwnerModel.changeModel(rdm.getMediaOwners(false));
                    if (obj == null)
                    {
                        lcMediaServer.setSelectedIndex(0);
                    }
                    else
                    {
                        lcMediaServer.setSelectedItem(obj);
                    }
                    obj = lcVolumePool.getSelectedItem();
                    volumePoolModel.changeModel(rdm.getVMPoolsFromSU(false));
                    if (obj == null)
                    {
                        lcVolumePool.setSelectedIndex(0);
                    }
                    else
                    {
                        lcVolumePool.setSelectedItem(obj);
                    }
                }
                break;
            case 13:
                {
                    Object obj = lcMediaServer.getSelectedItem();
                    mediaOwnerModel.changeModel(rdm.getMediaOwners(false));
                    if (obj == null)
                    {
                        lcMediaServer.setSelectedIndex(0);
                    }
                    else
                    {
                        lcMediaServer.setSelectedItem(obj);
                    }

                    obj = lcMediaID.getSelectedItem();
                    mediaIDModel.changeModel(rdm.getMediaIDs(false));
                    if (obj == null)
                    {
                        lcMediaID.setSelectedIndex(0);
                    }
                    else
                    {
                        lcMediaID.setSelectedItem(obj);
                    }
                }
                break;
            case 15:
                {
                    Object obj = lcClient.getSelectedItem();
                    clientModel.changeModel(rdm.getClients(false));
                    if (obj == null)
                    {
                        lcClient.setSelectedIndex(0);
                    }
                    else
                    {
                        lcClient.setSelectedItem(obj);
                    }
                    
                    // keep the listener quiet while the model is replaced
                    lcDiskType.removeActionListener(listener);
                    // Replacing the model can fire the combo's action event; the listener is
                    // detached first, so this does not set the disk-type fields, trigger a
                    // disk-group reload or call enablePanels from inside the refresh.
                    StorageServerType objType = (StorageServerType) lcDiskType.getSelectedItem();
                    diskTypeModel.changeModel(rdm.getSTSTypes(false));
                    if (objType == null)
                    {
                        lcDiskType.setSelectedIndex(0);
                    }
                    else
                    {
                        lcDiskType.setSelectedItem(objType);
                    }
                    lcDiskType.addActionListener(listener);
                    
                    ArrayList<NBDiskGroupInfo> diskGroups = new ArrayList<NBDiskGroupInfo>();
                    // m_diskType is only non-zero after DiskTypeActionListener or
                    // saveRunParameters has stored a chosen type; until then the disk-group list
                    // stays empty.
                    if (m_diskType != 0)
                    {
                        diskGroups = rdm.getDiskGroups(false,m_diskTypeStr);
                    }
                    if (diskGroups != null && diskGroups.size() > 0)
                    {
                        diskGroupModel.changeModel(diskGroups.toArray());
                        // Selecting index 0 fires DiskGroupActionListener, which fills the volume
                        // combo for the first group.
                        lcDiskGroup.setSelectedIndex(0);    
                    }
                    else
                    {
                        diskGroupModel.changeModel(new Object[0]);
                        // With no groups, the path/volume widgets are reset to the layout for the
                        // current type string.
                        enablePanels(m_diskTypeStr);
                    }
                }
                break;
            case 16:
            {
                Object obj = lcMediaServer.getSelectedItem();
                mediaServerModel.changeModel(rdm.getMediaServers(false));
                if (obj == null)
                {
                    lcMediaServer.setSelectedIndex(0);
                }
                else
                {
                    lcMediaServer.setSelectedItem(obj);
                }
                diskTypeModel.changeModel(rdm.getDiskTypes(false));
                DeviceType objdiskType = (DeviceType) lcDiskType.getSelectedItem();
                if (objdiskType == null)
                {
                    lcDiskType.setSelectedIndex(0);
                }
                else
                {
                    lcDiskType.setSelectedItem(objdiskType);
                }
                break;
            }
            case 17:
                // ID 17 calls the delegate's in-thread refresh, because refreshModels has already
                // moved off the caller's thread; ID 18 calls the delegate's refreshModels instead.
                dsuQueryPane.refreshModelsActual();
                break;
            case 18:
                dgQueryPane.refreshModels();
                break;
            default:
                break;
        }
    }

    /**
     * Writes the checkbox states back into this report's TimeSettings. The end date is saved only
     * when the current-time box is unchecked, so a current-time run leaves the previously stored
     * timeOfDay untouched.
     */
    private void storeTimeSettings()
    {
        TimeSettings ts = reportsManager.getTimeSettings(reportID);
        ts.bEarliestAvailable = cbEarliestAvailable.isSelected();
        ts.bCurrentTime = cbCurrentTime.isSelected();
        if (!ts.bCurrentTime)
        {
            ts.timeOfDay = endSpinner.getDate();
        }
    }

    /**
     * Rebuilds the spinners from the stored TimeSettings. The end is either now or the stored
     * timeOfDay, and the start is that end moved back by value units. For example, unit 0 with
     * value 24 gives a start 24 hours before the end, and unit 1 with value 7 gives a start seven
     * days before it. Any other unit leaves the start equal to the end.
     */
    public void refreshTimeSettings()
    {
        TimeSettings ts = reportsManager.getTimeSettings(reportID);
        Date repEndTime;
        if (ts.bCurrentTime)
        {
            repEndTime = new Date();
        }
        else
        {
            repEndTime = ts.timeOfDay;
        }
        // The end date is set before the start is computed because the start is derived from
        // repEndTime.
        endSpinner.setDate(repEndTime);
        cbCurrentTime.setSelected(ts.bCurrentTime);

        // setup start time
        Calendar cal = Calendar.getInstance();
        cal.setTime(repEndTime);

        if (ts.unit == 0)
        {
            cal.add(Calendar.HOUR, 0 - ts.value);
        }
        else if (ts.unit == 1)
        {
            cal.add(Calendar.DAY_OF_MONTH, 0 - ts.value);
        }
        startSpinner.setDate(cal.getTime());
        cbEarliestAvailable.setSelected(ts.bEarliestAvailable);
    }

    @Override
    public boolean validateInputs()
    {
        // Runs the checks each report ID needs in order, and stops at the first failure, which has
        // already shown its own error message. IDs with no case here, such as 17 and 18, always
        // pass.
        switch (reportID)
        {
            case 1:
            case 3:
            case 4:
                if (!validateMediaServer())
                {
                    return false;
                }
                if (!validateClient())
                {
                    return false;
                }
                if (!validateJobID())
                {
                    return false;
                }
                break;
            case 2:
                if (!validateClient())
                {
                    return false;
                }
                break;

            case 5:
                if (!validateClient())
                {
                    return false;
                }
                break;
            case 6:
            case 9:
            case 12:
            case 16:
                if (!validateMediaServer())
                {
                    return false;
                }
                break;
            case 8:
                if (!validateClient())
                {
                    return false;
                }
                if (!validateMediaID(true))
                {
                    return false;
                }
                break;
            case 10:
                if (!validateMediaOwner())
                {
                    return false;
                }
                if (!validateMediaID(false))
                {
                    return false;
                }
                break;
            case 11:
                if (!validateMediaOwner())
                {
                    return false;
                }
                if (!validateVolumePool())
                {
                    return false;
                }
                break;
            case 13:
                if (!validateMediaOwner())
                {
                    return false;
                }
                if (!validateMediaID(true))
                {
                    return false;
                }
                break;
            case 15:
                if (!validateClient())
                {
                    return false;

                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Rejects a null entry. After trimming, the entry must equal the all-servers label or be a
     * non-empty name that HostnameValidator accepts. For example, "  host1 " is checked as
     * "host1", while a blank entry fails.
     */
    private boolean validateMediaServer()
    {
        String str = (String) lcMediaServer.getSelectedItem();
        if (str != null)
        {
            str = str.trim();
        }
        if (str == null || !(str.equals(LB_All_Media_Servers) ||
                (str.length() > 0 && hostnameValidator.isValid(str))))
        {
            reportsManager.showMessage(JOptionPane.ERROR_MESSAGE,
                                       ERROR_Error_invalid_server_name);
            return false;
        }
        return true;
    }

    /**
     * Only requires a non-blank trimmed entry; owner names are not passed through the hostname
     * validator.
     */
    private boolean validateMediaOwner()
    {
        String str = (String) lcMediaServer.getSelectedItem();
        if (str != null)
        {
            str = str.trim();
        }
        if (SharedUtil.isBlank(str))
        {
            reportsManager.showMessage(JOptionPane.ERROR_MESSAGE,
                                       ERROR_Error_invalid_media_owner_name);
            return false;
        }
        return true;
    }

    /**
     * Accepts the all-clients label, a non-empty name that HostnameValidator accepts, or any
     * string containing '@'. An empty entry matches none of these and shows the invalid-client
     * error.
     */
    private boolean validateClient()
    {
        String str = ((String) lcClient.getSelectedItem()).trim();
        if (!str.equals(LB_All_Clients) &&
                (!(str.length() > 0 && hostnameValidator.isValid(str))) && !str.contains("@"))
        {
            reportsManager.showMessage(JOptionPane.ERROR_MESSAGE,
                                       ERROR_Error_invalid_client_name);
            return false;
        }
        return true;
    }
    
    /**
     * Volume pool names are checked with the same hostname rules as servers, except for the
     * all-pools label.
     */
    private boolean validateVolumePool()
    {
        String str = ((String) lcVolumePool.getSelectedItem()).trim();
        if (!str.equals(LB_All_Volume_Pools) &&
                (!(str.length() > 0 && hostnameValidator.isValid(str))))
        {
            reportsManager.showMessage(JOptionPane.ERROR_MESSAGE,
                                       ERROR_Error_invalid_volumepool_name);
            return false;
        }
        return true;
    }

    /**
     * The all-media-IDs label is accepted only when bAllowAllMediaEntry is true (IDs 8 and 13).
     * Otherwise the trimmed entry must be non-empty, and the untrimmed entry is what goes to
     * HostnameValidator.
     */
    private boolean validateMediaID(boolean bAllowAllMediaEntry)
    {
        String str = (String) lcMediaID.getSelectedItem();
        if (str == null || !(bAllowAllMediaEntry && str.trim().equals(LB_All_Media_IDs)) &&
                !(str.trim().length() > 0 && hostnameValidator.isValid(str)))
        {
            reportsManager.showMessage(JOptionPane.ERROR_MESSAGE,
                                       ERROR_Error_invalid_media_id);
            return false;
        }
        return true;
    }

    /**
     * An empty job field passes. A non-empty one is parsed as an int and rejected only when it
     * equals 0, so "0" and "000" fail while "007" passes as 7. The trimmed text is left in jobID,
     * and saveRunParameters later replaces it.
     */
    private boolean validateJobID()
    {
        jobID = ctfJob.getText().trim();
        if (jobID != null && jobID.length() > 0)
        {
            int jobInt = Integer.parseInt(jobID);
            if (jobInt == 0)
            {
                reportsManager.showMessage(JOptionPane.ERROR_MESSAGE,
                                           ERROR_Error_invalid_job_ID);
                return false;
            }
        }
        return true;
    }

    /**
     * Copies the widget values for this report ID into the run fields, turning "all" choices and
     * empty text into null. It assumes validateInputs has passed, since the combo selections are
     * cast to String and trimmed without null checks.
     */
    @Override
    protected void saveRunParameters()
    {
        if (reportID == 1 || reportID == 3 ||
            reportID == 4 || reportID == 13 || reportID ==
            10 || reportID == 6 || reportID ==
            9 || reportID == 16 || reportID ==
            11 || reportID == 12)
        {
            // The combo may hold either the server list or the owner list, so both "all" labels
            // map to null.
            mediaServer = ((String) lcMediaServer.getSelectedItem()).trim();
            if (mediaServer.equals(LB_All_Media_Servers) || mediaServer.equals(
                    LB_All_Media_Owners))
            {
                mediaServer = null;
            }
        }

        if (reportID == 1 || reportID == 2 ||
            reportID == 3 || reportID == 4 ||
            reportID == 5 || reportID == 15 ||
            reportID == 8)
        {
            client = ((String) lcClient.getSelectedItem()).trim();
            if (client.equals(LB_All_Clients))
            {
                client = null;
            }
        }

        if (reportID == 1 || reportID == 3 ||
            reportID == 4)
        {
            jobID = ctfJob.getText().trim();
            if (jobID.length() <= 0)
            {
                jobID = null;
            }
        }

        if (reportID == 1 || reportID == 2 ||
            reportID == 3 || reportID == 4 || reportID ==
            6 || reportID == 9 ||
            reportID == 16 || reportID ==
            12)
        {
            bEarliestAvailable = cbEarliestAvailable.isSelected();
            if (bEarliestAvailable)
            {
                Calendar cal = Calendar.getInstance();
                // Earliest-available is sent as a fixed calendar instant in local time, converted
                // like the spinner values from milliseconds to seconds.
                cal.set(1970, Calendar.JANUARY, 3, 0, 0, 0);
                startTime = cal.getTimeInMillis() / 1000;
            }
            else
            {
                startTime = startSpinner.getDate().getTime() / 1000;
            }

            bCurrentTime = cbCurrentTime.isSelected();
            if (bCurrentTime)
            {
                // Current time is taken at save time, so it reflects when the run was started
                // rather than when the form was opened.
                endTime = new Date().getTime() / 1000;
            }
            else
            {
                endTime = endSpinner.getDate().getTime() / 1000;
            }

            // remember the chosen time settings
            storeTimeSettings();
        }

        if (reportID == 13 || reportID == 10 || reportID ==
            8)
        {
            mediaID = ((String) lcMediaID.getSelectedItem()).trim();
            if (mediaID.equals(LB_All_Media_IDs))
            {
                mediaID = null;
            }
        }

        if (reportID == 5)
        {
            // ID 5 has no media-ID combo, so any earlier value is cleared to keep
            // getTableHeaderString from printing it.
            mediaID = null;
        }
        
        if (reportID == 16)
        {
            DeviceType diskType = (DeviceType) lcDiskType.getSelectedItem();
            m_diskType = diskType.getDeviceType();
            // For ID 16 the type string is just the device type number in decimal, unlike ID 15,
            // which uses the storage server type name.
            m_diskTypeStr = String.valueOf(m_diskType);
        }
        
        if (reportID == 15)
        {
            StorageServerType stsType = (StorageServerType) lcDiskType.getSelectedItem();
            m_diskType = stsType.getDeviceType();
            m_diskTypeStr = stsType.getStorageServerType();
            // An empty type string stands for all disk types, matching what DiskTypeActionListener
            // stores for the same choice.
            if (m_diskTypeStr.equals(LB_All_Disk_Types))
                m_diskTypeStr = "";
            
            // A disabled or empty group combo means the current type has no groups, so both group
            // and volume are sent as null.
            if (lcDiskGroup.isEnabled() && diskGroupModel.getSize() > 0)
            {
                Object stg = lcDiskGroup.getSelectedItem();
                // A String item in the group combo is treated as no specific group, so both group
                // and volume are cleared.
                if (stg instanceof String)
                {
                    m_diskGroup = null;
                    m_diskVolume = null;
                }
                else
                {
                    m_diskGroup = ((NBDiskGroupInfo)stg).getName();
                    m_diskVolume = (String)lcDiskVolume.getSelectedItem();
                    if (m_diskVolume.equals(vrts.nbu.admin.icache.LocalizedConstants.LB_All))
                    {
                        m_diskVolume = null;
                    }
                }   
            }
            else
            {
                m_diskGroup = null;
                m_diskVolume = null;
            }

            // pathVol is visible only for types that enablePanels does not treat as OpenStorage,
            // so the path is null whenever the volume combo is shown.
            if (pathVol.isVisible())
                m_pathvol = pathVol.getText().trim();
            else
                m_pathvol = null;
        }

        if (reportID == 11)
        {
            volumePool = ((String) lcVolumePool.getSelectedItem()).trim();
            if (volumePool.equals(LB_All_Volume_Pools))
            {
                volumePool = null;
            }
            bVerbose = cbVerbose.isSelected();
        }
        
        if(reportID == 17) {
            // Let DsuQueryPanel store the run parameters
            dsuQueryPane.saveRunParameters();
        }
        if(reportID == 18) {
            // Let DGQueryPanel store the run parameters
            dgQueryPane.saveRunParameters();
        }

    }

    @Override
    protected String getTableHeaderString()
    {
        // Joins a formatted fragment for each parameter that is set and applies to this report ID,
        // and returns null rather than an empty string when nothing applies. Bounds replaced by
        // earliest-available or current time are left out. Times are multiplied back by 1000
        // because they are stored in seconds.
        StringBuffer sb = new StringBuffer();

        if (reportID == 1 || reportID == 2 ||
            reportID == 3 || reportID == 4 ||
            reportID == 6 || reportID ==
            9 || reportID == 16  ||
            reportID == 12)
        {
            if (!bEarliestAvailable && startTime != -1)
            {
                sb.append(SharedUtil.format(FMT_HDR_From,
                                            ResourceTranslator.getDateTimeFormatter().format(
                                                    new Date(startTime * 1000))));
            }
            if (!bCurrentTime && endTime != -1)
            {
                sb.append(SharedUtil.format(FMT_HDR_To,
                                            ResourceTranslator.getDateTimeFormatter().format(
                                                    new Date(endTime * 1000))));
            }
        }

        if ((reportID == 1 || reportID == 3 ||
             reportID == 4 || reportID ==
             6 ||
             reportID == 9  || reportID ==
             16 ||
             reportID == 12) && mediaServer != null)
        {
            sb.append(SharedUtil.format(FMT_HDR_MediaServer, mediaServer));
        }

        if ((reportID == 13 || reportID == 10 ||
             reportID == 11) && mediaServer != null)
        {
            // These IDs hold an owner rather than a server in mediaServer, so the same value is
            // labelled with the media-owner format.
            sb.append(SharedUtil.format(FMT_HDR_MediaOwner, mediaServer));
        }

        if ((reportID == 1 || reportID == 2 ||
             reportID == 3 || reportID ==
             4 || reportID == 5 ||
             reportID == 15 || reportID ==
             8) && client != null)
        {
            sb.append(SharedUtil.format(FMT_HDR_Client, client));
        }

        if ((reportID == 1 || reportID == 3 ||
             reportID == 4) && jobID != null)
        {
            sb.append(SharedUtil.format(FMT_HDR_JobID, jobID));
        }

        if ((reportID == 13 || reportID == 10 ||
             reportID == 5 || reportID ==
             15 || reportID ==
             8) && mediaID != null)
        {
            sb.append(SharedUtil.format(FMT_HDR_MediaID, mediaID));
        }

        if (reportID == 11)
        {
            if (volumePool != null)
            {
                sb.append(SharedUtil.format(FMT_HDR_VolumePool, volumePool));
            }
            if (bVerbose)
            {
                sb.append(LB_Verbose_listing);
            }
        }

        if (sb.length() > 0)
        {
            return sb.toString();
        }
        return null;
    }

    // values captured by saveRunParameters
    public String getRunMediaServer()
    {
        return mediaServer;
    }

    /**
     * Returns the same field as getRunMediaServer, because owner and server share lcMediaServer
     * and the mediaServer field.
     */
    public String getRunMediaOwner()
    {
        return mediaServer;
    }

    public String getRunClient()
    {
        return client;
    }

    public String getRunJobID()
    {
        return jobID;
    }

    public long getRunStartTime()
    {
        return startTime;
    }

    public long getRunEndTime()
    {
        return endTime;
    }

    public boolean isRunWithEarliestAvailable()
    {
        return bEarliestAvailable;
    }

    public boolean isRunWithCurrentTime()
    {
        return bCurrentTime;
    }

    public String getRunVolumePool()
    {
        return volumePool;
    }
    
    public boolean getRunVerbose()
    {
        return bVerbose;
    }
    
    public String getRunMediaID()
    {
        return mediaID;
    }
    
    /**
     * Set from the disk-type combo by DiskTypeActionListener and by saveRunParameters for IDs 15
     * and 16.
     */
    public int getDiskType()
    {
        return m_diskType;
    }
    public String getDiskTypeString()
    {
        return m_diskTypeStr;
    }
    public String getDiskGroup()
    {
        return m_diskGroup;
    }
    public String getDiskVolume()
    {
        return m_diskVolume;
    }
    public String getPathVol()
    {
        return m_pathvol;
    }
    
    // drops the first ("all") entry of the array before loading it into the model
    private void removeAllEntry(String[] _existingArray, DefaultArrayComboBoxModel _model, Object _selectedObj, LightComboBox _lc)
    {
        if (_existingArray.length > 1)
        {
            String[] newArray = new String[_existingArray.length-1];
            System.arraycopy(_existingArray, 1, newArray, 0, newArray.length);
            _model.changeModel(newArray);
            _lc.setSelectedItem(_selectedObj);
        }
    }

    /**
     * Updates the disk-type fields whenever the disk-type combo's selection changes. For ID 15 it
     * also reloads the disk groups and resets the path/volume widgets.
     */
    private class DiskTypeActionListener implements ActionListener
    {
        /**
         * Initialized when the listener is created, which happens inside createDiskTypeCombo after
         * the manager is already set.
         */
        ReportsDataManager rdm = reportsManager.getRDM();

        public void actionPerformed(ActionEvent e)
        {
            switch (reportID)
            {
                case 15:
                    StorageServerType stsType = (StorageServerType) lcDiskType.
                            getSelectedItem();
                    m_diskTypeStr = stsType.getStorageServerType();
                    m_diskType = stsType.getDeviceType();
                    if (m_diskTypeStr !=null && m_diskTypeStr.equals(vrts.nbu.admin.LocalizedConstants.LB_All_Disk_Types))
                        m_diskTypeStr = "";
                    // Clears interest flag 6, the same number given to the disk-group combo's
                    // DropdownLoader, and then fires that combo's popup-will-become-visible event.
                    // This makes its popup listeners, including the loader, run as if the user had
                    // opened the list.
                    rdm.setUserInterestFlag(6, false);
                    lcDiskGroup.firePopupMenuWillBecomeVisible();
                    enablePanels(m_diskTypeStr);
                    break;
                case 16:
                    DeviceType diskType = (DeviceType) lcDiskType.getSelectedItem();
                    if (diskType != null)
                    {
                        m_diskType = diskType.getDeviceType();
                        m_diskTypeStr = diskType.toString();
                        if (m_diskTypeStr !=null && m_diskTypeStr.equals(vrts.nbu.admin.LocalizedConstants.LB_All_Disk_Types))
                            m_diskTypeStr = "disk";
                    }
                    break;
                default:
                    break;
            }
        }
    }
    
    /**
     * Has three layouts. For an OpenStorage type, as rdm reports, the volume combo and label show
     * and the disk group is enabled. For "NearStore" or "SnapVault", the path field shows under
     * the Volume label and the disk group is disabled. For any other type, including null or an
     * empty string, the path field and Path label show and every group and volume control is
     * disabled.
     */
    private void enablePanels(String stsType)
    {
        ReportsDataManager rdm = reportsManager.getRDM();
        if (stsType != null && rdm.isOpenStorageType(stsType))
        {
            lcDiskVolume.setVisible(true);
            clVolume.setVisible(true);
            pathVol.setVisible(false);
            clPath.setVisible(false);
            clDglabel.setEnabled(true);
            lcDiskGroup.setEnabled(true);
            lcDiskVolume.setEnabled(true);  
            clVolume.setEnabled(true);
        }
        else if (stsType != null && (stsType.equals("NearStore")||stsType.equals("SnapVault")))
        {
            pathVol.setVisible(true);
            clPath.setVisible(false);
            lcDiskVolume.setVisible(false);
            clVolume.setVisible(true);
            clDglabel.setEnabled(false);
            lcDiskGroup.setEnabled(false);
            lcDiskVolume.setEnabled(false);    
            clVolume.setEnabled(true);
        }
        else
        {
            pathVol.setVisible(true);
            clPath.setVisible(true);
            lcDiskVolume.setVisible(false);
            clVolume.setVisible(false);
            clDglabel.setEnabled(false);
            lcDiskGroup.setEnabled(false);
            lcDiskVolume.setEnabled(false); 
            clVolume.setEnabled(false);
        }
    }
    
    /**
     * Rebuilds the volume list each time a disk group is picked. When the selection is an
     * NBDiskGroupInfo with a non-empty volume list, the "All" entry comes first and is followed by
     * each volume. For example, volumes {v1, v2} give All, v1, v2. Any other selection leaves the
     * combo empty.
     */
    class DiskGroupActionListener implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            lcDiskVolume.removeAllItems();
            Object selectedItem = lcDiskGroup.getSelectedItem();
            if (selectedItem instanceof NBDiskGroupInfo)
            {
                String[] m_VolumeIds = ((NBDiskGroupInfo)selectedItem).getVolumeList();
                if (m_VolumeIds != null && m_VolumeIds.length != 0)
                {
                    lcDiskVolume.addItem(vrts.nbu.admin.icache.LocalizedConstants.LB_All);
                    for (int i=0; i<m_VolumeIds.length; i++)
                    {
                        lcDiskVolume.addItem(m_VolumeIds[i]);
                    }
                }
            }
        }
    }
    
    //Std Query pane for Image Cleanup DSU Status panel
    public DsuStatusReportQueryPanel getDsuQueryPane() {
        // Exposes the delegate so callers can read the run parameters it saved for ID 17.
        return dsuQueryPane;
    }

    //Std Query pane for Image Cleanup DG Status panel
    public DGStatusReportQueryPanel getDGQueryPane() {
        // Exposes the delegate so callers can read the run parameters it saved for ID 18.
        return dgQueryPane;
    }
}
