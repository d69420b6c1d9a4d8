package vrts.nbu.admin.mediamgmt2.volwiz;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Stack;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.ScrolledMessageDialog;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.VolumeDelegate;
import vrts.nbu.admin.icache.mediadevices.builder.VmQueryCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;
import vrts.nbu.admin.icache.mediadevices.dto.MediaType;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;
import vrts.nbu.admin.icache.misc.dto.VolumePoolInfo;
import vrts.shared.admin.MediaManagerConstants;
import vrts.shared.admin.MediaTypeProvider;
import vrts.shared.utilities.SharedUtil;

/**
 *	The "Standalone Volumes" panel of the volume wizard
 */

class PanelStandalone extends VolumeWizardPanel implements ExecuteWizardPanel, LoopingWizardPanel, MediaManagerConstants 
{

    public PanelStandalone(IHostAttrPortal hostAttrDelegate)
    {
        super(5,
              LB_PanelStandalone_Title,
              FMT_PanelStandalone_SubTitle,
              SharedUtil.format(FMT_PanelStandalone_Text_Remote, dummySAtextargs),
              6,
              null, // passing null will cause alternate help text to be used
              true );
        
        hostAttrPortal_ = hostAttrDelegate;

        debugHeader_ = "VOLWIZ.PanelStandalone-> ";

        // Create and initialize the components
        setBody(createCenterPanel());
        
        // Media types stacks
        previousMediaTypes_ = new Stack();
        nextMediaTypes_ = new Stack();
     
    } // constructor
    
    /*=======================
     *  LoopingWizardPanel
     -----------------------*/

    /**
     * To be called from VolumeWizard
     *
     * Moves the current argument being processed onto the previous stack,
     * and the top argument on the nextStack_ to the currentArg_.
     * 
     * Assumption: Should be called when getNextPanel() returns getID()
     */
    public void advanceArgument()
    {
        previousMediaTypes_.push(currentMediaType_);
        // Precondition: nextMediaTypes_ must not be empty, or pop() throws EmptyStackException.
        // The old current type is pushed first so retreatArgument() can restore it.
        currentMediaType_ = (MediaType) nextMediaTypes_.pop();

        if (doDebug_)    // **** DEBUG ****
            debugPrintln("advanceArgument(): NEW arg is: " + currentMediaType_);

    } // advanceArgument


    /**
     * Initialize the panel.
     *
     * Set the number of tapes and media types
     *
     * @param  - initObj - A SADriveTypeInfo object
     */
    public void initialize(Object initObj)
    {

        numTapesField_.setCurrentValue(INITVAL_NUM_TAPES);
        
        // Get the valid media types from the device up front.
        // This method will call getValidMediaTypes(), creates an
        // array of all the media types that are valid and initializes
        // currentMediaType_:
        if (null != initObj)
        {
            // A wrong argument type leaves the labels and text from the previous call unchanged.
            if (!(initObj instanceof SADriveTypeInfo))
            {
                // **** ERROR ****
                errorPrintln("intialize(): ERROR - initObj not a SADriveTypeInfo object");
                currentMediaType_ = null;
                return;
            }

            currentSADriveTypeInfo_ = (SADriveTypeInfo) initObj;


            debugPrintln("initialize(): Setting Media Type set...");
            // Both stacks are emptied before refilling so that types from an earlier drive type do
            // not carry over.
            previousMediaTypes_.removeAllElements();
            nextMediaTypes_.removeAllElements();

            int n;
            MediaType[] mtypes = getValidMediaTypes();
            if (null == mtypes)
            {
                currentMediaType_ = null;
                return;
            }
    
            // Pushing from the last index down leaves mtypes[0] on top, so the types are processed
            // in array order. With [C, B, A], C becomes current first, then B, then A.
            for (n = mtypes.length-1; 0 <= n; n--)
                nextMediaTypes_.push(mtypes[n]);

            // Next argument becomes the current argument
            currentMediaType_ = (MediaType) nextMediaTypes_.pop();
        }

        if (doDebug_)    // **** DEBUG ****
            debugPrintln("initialize(): currentSADriveTypeInfo_ = " + currentSADriveTypeInfo_);

        // Set up the sub-header for the panel

        String mtype = "";
        // A null current type still updates the labels, using an empty media type name.
        if (currentMediaType_ == null)
        {
            // **** ERROR ****
            errorPrintln("initialize(): ERROR - null current media type");

            setSubHeader("");
        }
        else
        {
            mtype = currentMediaType_.getDisplayName();
            setSubHeader(SharedUtil.format(FMT_PanelStandalone_SubTitle, currentMediaType_.getFullDisplayName()));
        }

        howMany_.setText(SharedUtil.format(FMT_PanelStandalone_0, mtype));
        currentlyDefinedLabel_.setText(SharedUtil.format(FMT_PanelStandalone_1, mtype));

        // Set up the main text for the panel, and pass in the current media type.
        //
        String formatStr;
        String[] args;
        // The remote format takes three arguments (type, volume database host, drive type); the
        // other takes two.
        if (isAllowedRemoteMediaServers())
        {
            formatStr = FMT_PanelStandalone_Text_Remote;
            args = new String[] { mtype,
                                  getVolumeDatabaseHost(),
                                  currentSADriveTypeInfo_.getDriveTypeDisplayName() };
        }
        else
        {
            formatStr = FMT_PanelStandalone_Text_No_Remote;
            args = new String[] { mtype,
                                  currentSADriveTypeInfo_.getDriveTypeDisplayName() };
        }

        setMainText(SharedUtil.format(formatStr,args));
    } // initialize


    /**
     * Cleanup the panel
     * Set panel components to default state.
     * 
     * @param  - none
     */
    public void cleanup()
    {
        // This resets everything initialize() sets up, so the next initialize() call needs a
        // non-null initObj.
        currentSADriveTypeInfo_ = null;
        currentMediaType_ = null;
        previousMediaTypes_.removeAllElements();
        nextMediaTypes_.removeAllElements();

        volumeTableModel_.setData(new VolumeInfo[0]);
    } // cleanup
    
    public Object getNextArgument()
    {
        return null;    // Next panel (end) does not need the drive type object
    }

    /**
     * Do we want to show a help page for this panel? 
     * 
     * @return    True    
     */
    public boolean helpPageAvailableHere()
    {
        return true;
    } // helpPageAvailableHere()

    /**
     * Get the help topic info for this panel 
     *  
     */
    public HelpTopicInfo getHelpTopicInfo()
    {
        String helpSet = "Wizard";
        
        // Created on first request and reused afterwards.
        if ( helpTopicInfo_ == null )
            helpTopicInfo_ = new HelpTopicInfo( helpSet, "MMVolWizStandalone" );

        return helpTopicInfo_;
    } // getHelpTopicInfo

    public int getNextPanel()
    {   
        // While more media types remain, the panel is shown again once per remaining type. The
        // debug text names 6 as the end panel.
        if (!nextMediaTypes_.empty())
        {
            // Multiple media types to process, show this panel again
            //
            debugPrintln("getNextPanel(): Show this panel again b/c more mtypes");
            return id;
        }
        else
        {
            // Next media type stack is empty, so go to next panel
            //
            debugPrintln("getNextPanel(): Next panel is VOL_WIZ_PANEL_END");
            return 6;
        }

    } // getNextPanel


    public int getPreviousPanel()
    {
    // since LoopingWizardPanel we need to work out if this panel should be returned
    // or whether the PreviousPanel should be returned
    //
        if (previousMediaTypes_.empty())
            return super.getPreviousPanel();
        else
            {
            debugPrintln("getPreviousPanel(): Returning this panel.");
            return getID();
            }
    } // getPreviousPanel



    /**
     * User clicked on next so add the tapes
     * If user didn't enter an integer > 0 then do nothing
     * @returns true - all is ok
     */
    public boolean nextClicked()
    {
        int nVolumes = numTapesField_.getCurrentValue();
    
        // The spinner allows 0, which means no volumes are added. Every path returns true, so the
        // wizard proceeds even when nothing was added or the add failed.
        if (nVolumes < 1)
            return true;

        if (currentMediaType_ == null)
        {
            // **** ERROR ****
            errorPrintln("nextClicked(): ERROR - current media type is null");
            return true;
        }

        if (currentSADriveTypeInfo_ == null)
        {
            // **** ERROR  ****
            errorPrintln("nextClicked(): ERROR - current drive type info is null");
            return true;
        }

    // Now add the standalone volumes
    Cursor oldCursor = showWaitCursor(true);
    addNewVolumes(nVolumes);

    // The table is cleared after adding so stale rows are not shown. It is reloaded by the next
    // startExecution().
    volumeTableModel_.setData(new VolumeInfo[0]);
    setCursor(oldCursor);

    return true;

   } // nextClicked



    /**
     * To be called from VolumeWizard
     *
     * Moves the current argument being processed onto the next stack,
     * and the top argument on the previous stack to the currentArg_ 
     */
    public void retreatArgument()
    {
        nextMediaTypes_.push(currentMediaType_);
        // Precondition: previousMediaTypes_ must not be empty, or pop() throws
        // EmptyStackException. This is the mirror of advanceArgument().
        currentMediaType_ = (MediaType) previousMediaTypes_.pop();

        if (doDebug_)    // **** DEBUG ****
            debugPrintln("retreatArgument(): NEW arg is: " + currentMediaType_);
    } // retreatArgument



    /**
     * Call this method from the VolumeWizardDialog whenever this panel is the 
     * current panel in the card panel and the next button is clicked.
     * 
     * @return true if the volume list was loaded without interruption or error
     */
    public boolean startExecution()
    {
        boolean initialized = false;
        VolumeInfo[] volumes = null;
        setWaitCursor(true);

        if (doDebug_)    // **** DEBUG ****
            debugPrintln("startExecution(): currentMediaType_ = " + currentMediaType_);

        // A null current type or a blank volume database host returns false with the table left as
        // it was.
        if (currentMediaType_ == null)
        {
            debugPrintln("startExecution(): currentMediaType_ is null; returning false");
        }
        else
        {
            String volDBHost = getVolumeDatabaseHost();
            if (SharedUtil.isBlank(volDBHost))
            {
                // **** ERROR ****
                errorPrintln("startExecution(): ERROR - getVolumeDatabaseHost() returned null; currentSADriveTypeInfo_ = "
                             + currentSADriveTypeInfo_);
            }
            else
            {
                debugPrintln("startExecution(): getting volume list from " + volDBHost);

                // Get the volume entries from the VolumeDelegate
                //
                volumes = getVolumeInfo(true); // true = show error msg to user

                // The result counts as loaded only if the load was neither interrupted nor failed.
                // Only then is the table filled.
                initialized = (!getDataLoadInterrupted() && !getErrorDuringDataLoad());

                if (initialized)
                {
                    loadTable(volumes);
                }
            }
        }

        debugPrintln("startExecution(): initialized = " + initialized);

        setWaitCursor(false);
        return initialized;
    } // startExecution

    /**
     * Function to add new volumes of a specified type
     * The number to be added should be greater than zero
     *
     *
     * @return -1 if an error occurs, else 0
     */
    private int addNewVolumes(int nVolumes)
    {
        if (nVolumes < 1)
            return 0;

        VolumeDelegate volumeDelegate = getVolumePortal();

        if (doDebug_)
            debugPrintln("addNewVolumes(): Adding "
                         + nVolumes + " "
                         + currentMediaType_.getDisplayName() + " volumes...");

        // The first ID is derived from the rows currently in the table, so the table should hold
        // the volumes loaded by startExecution() for numbering to continue above them.
        String firstMediaID = createFirstMediaID(currentMediaType_);

        VolumePortalInfo newVolumeInfo = new VolumePortalInfo(nVolumes, // number of volumes to add
                                                              (Integer) null,
                                                              "",
                                                              "",
                                                              firstMediaID,
                                                              new Integer(VolumePoolInfo.getCyviRaPool().getPoolNumber()),
                                                              currentMediaType_,
                                                              (String) null,
                                                              0,
                                                              (RobotInfo) null,
                                                              3,
                                                              2,
                                                              true);

        String[] messages = null;

        try
        {
            // Both a rejected argument and a portal failure are shown to the user and reported as
            // -1. nextClicked() ignores this return value.
            String[] cmdlines = VmQueryCommandBuilder.addVolumeCommand(newVolumeInfo,
                                                                       getVolumeDatabaseHost());

            volumeDelegate.addVolumes(cmdlines);
        }
        catch (IllegalArgumentException e)
        {
            displayErrorMessage(e.getMessage());
            return -1;
        }
        catch (PortalException e)
        {
            displayErrorMessage(e.getMessage());
            return -1;
        }

        // A single message goes straight to an info dialog. Several messages are filtered into a
        // scrolled dialog instead.
        if (!isEmpty(messages))
        {
            if (messages.length == 1)
            {
                displayInfoMessage(messages[0]);
            }
            else
            {
                String summaryMsg = LB_Operation_results;
                int messageType   = 1;
    
                ScrolledMessageDialog dialog = new ScrolledMessageDialog(getParentDialog(), summaryMsg, messageType);
                dialog.setTitle(DG_NEW_VOLUME);

                int nonEmptyLineCount = 0;
                int i;

                for (i=0; i<messages.length; i++)
                {
                    String line = messages[i];

                    // Null lines, blank lines and the command output delimiter are skipped. The
                    // dialog appears only if at least one line remains.
                    if ((line != null) && (line.trim().length() > 0)
                        && (! line.equals(CMD_OUTPUT_DELIM)))
                    {
                        dialog.appendText(messages[i]);
                        dialog.appendText("\n");
                        nonEmptyLineCount++;
                    }
                }

                if (nonEmptyLineCount > 0)
                {
                    dialog.setVisible(true);
                }
            }
        }
        
        return 0;
    } // addNewVolumes


    /**
     * Creates and initializes the center panel which contains the count
     * spinner and the table of currently defined volumes
     */
    private JPanel createCenterPanel()
    {
        JPanel panel;

        // The trailing spaces widen the label's initial text. The real text is set in
        // initialize().
        howMany_ = new CommonLabel(FMT_PanelStandalone_0 + "         ");

        // The placeholder media type is replaced in initialize() once the current type is known.
        currentlyDefinedLabel_ = new CommonLabel(SharedUtil.format(FMT_PanelStandalone_1,"WORM_OPT"));

        volumeTableModel_ = new StandaloneTableModel();
        volumeJVTablePane_ = new JVTablePane(volumeTableModel_);

        numTapesField_ = new CommonNumberSpinner(INITVAL_NUM_TAPES, 1, NUM_COLUMNS);
        // The minimum of 0 lets the user choose to add no volumes.
        numTapesField_.setMinimumValue(0);

        String[] args = {"WORM_OPT"};

        panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        // Top lines

        constrain(howMany_,
                  panel,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE,
                    new Insets(INSETTOP,INSETLEFT*4,INSETBOTTOM,INSETRIGHT),
                    0.0,
                    0.0,
                    1,
                    1);

        constrain(numTapesField_,
                  panel,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE,
                    new Insets(INSETTOP,0,INSETBOTTOM,0),
                    1.0,
                    0.0,
                    GridBagConstraints.REMAINDER,
                    1);

        constrain(currentlyDefinedLabel_,
                  panel,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE,
                    new Insets(1,INSETLEFT,0,INSETRIGHT),
                    1.0,
                    0.0,
                    GridBagConstraints.REMAINDER,
                    1);

            // Middle body
        constrain(volumeJVTablePane_,
                  panel,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.BOTH,
                    new Insets(0,INSETLEFT,0,INSETRIGHT),
                    1.0,
                    1.0,
                    GridBagConstraints.REMAINDER,
                    GridBagConstraints.REMAINDER);



        return panel;
    } // createCenterPanel()

    /**
     * Creates an MMI media id for a tape.
     *
     * @param mtype - The MediaType
     *
     * @return The mmi media id.
     */
    private String createFirstMediaID(MediaType mtype)
    {
        // A null media type yields this fixed ID and skips the table scan.
        if (mtype == null)
            return "AAA000";

        int n;
        String mediaID;
        VolumeInfo volume = null;
        StringBuffer mediaIdBuffer = new StringBuffer(10);

        // Prefix for media id is the three-character ID of the media type
        String prefix = MediaTypeProvider.get3CharID(mtype.getOrdinal());
            
        mediaIdBuffer.append(prefix);

        int highest = 0;
        int num = 0;
        int ordinal;
        int digit;

        // Only rows of the same media type whose ID starts with the prefix count toward the
        // highest number. Null rows are logged and skipped.
        n = volumeTableModel_.getRowCount();
        for (int row=0; row<n; row++)
        {
            volume = (VolumeInfo) volumeTableModel_.getRowObject(row);

            if (volume == null)
            {
                errorPrintln("createFirstMediaID(): ERROR - unable to get volume object @ row " + row);
                continue;
            }

            mediaID = volume.getMediaID();
            ordinal = (volume.getMediaType() == null) ? -1 : volume.getMediaType().getOrdinal();

            if ((mtype.getOrdinal() == ordinal) && mediaID.startsWith(prefix))
            {
                try
                {
                    // The numeric part is taken from index 3 onward, which matches the
                    // three-character prefix. IDs whose remainder is not an integer are logged and
                    // ignored.
                    digit = Integer.parseInt(mediaID.substring(3));
                    highest = Math.max(highest, digit);
                }
                catch (NumberFormatException e)
                {
                    errorPrintln("createFirstMediaID(): ERROR - Unable to parse integer from media ID: " + mediaID);
                }

            }  // end if - found same media type
        }  // end for - for each entry in the views

        // With existing IDs ending in 007 and 012, highest is 12 and the new first ID is the
        // prefix followed by 013. With no matching volumes the result is the prefix followed by
        // 001.
        num = highest + 1;

        // Add the appropriate number of zeroes
        if (num < 10)
            mediaIdBuffer.append("00");
        else if (num < 100)
            mediaIdBuffer.append("0");

        mediaIdBuffer.append(num);

        return mediaIdBuffer.toString();
    } // createFirstMediaID


    private MediaType[] getAllMediaTypes()
    {
        // Get the list of all of the media types
        //
        MediaType[] mediaTypes = null;


        try
        {
            mediaTypes = hostAttrPortal_.getValidMediaTypes(getMMHost());
        }
        catch (Exception e)
        {
            errorPrintln("getAllMediaTypes(): ERROR - Unable to get list of valid media types - "
                         + e.getMessage());

            mediaTypes = null;
        }

        return mediaTypes;
    } // getAllMediaTypes


    /**
     * Returns the array of valid media types for this panel.
     *
     * The array will be all of the valid media types for the drive type of the
     * device host in the current standalone drive type info.
     *
     * Optical and cleaning tapes are excluded from the list.
     *
     * @return - null on errors, else the array of valid MediaType objects.
     *
     */
    private MediaType[] getValidMediaTypes()
    {
        // Null is returned when the drive type info is missing, the drive type cannot be resolved,
        // the media type list is unavailable, or no type fits the drive type.
        if (null == currentSADriveTypeInfo_)
        {
            errorPrintln("getValidMediaTypes(): ERROR - null currentSADriveTypeInfo_");
            return null;
        }

        String devHost = currentSADriveTypeInfo_.getDeviceHostname();
        int driveTypeOrd = currentSADriveTypeInfo_.getDriveTypeOrd();
        DriveType driveType = null;
 
        try
        {
            driveType = hostAttrPortal_.getDriveType(devHost,
                                                     driveTypeOrd);
        }
        catch (PortalException e)
        {
            errorPrintln("getDriveType(): ERROR - " + e.getMessage());
        }


        // A portal failure above also leaves driveType null, so it ends here.
        if (null == driveType)
        {
            errorPrintln("getValidMediaTypes(): ERROR - null drive type");
            return null;
        }

        if (doDebug_)
            debugPrintln("getValidMediaTypes(): drive type = " + driveType);

        MediaType[] allMediaTypes, tmp;

        if (null == (allMediaTypes = getAllMediaTypes()))
            return null;

        //
        // Create a list of all the valid types for this drive type
        // skipping cleaning and optical types.

        int nMTypes = allMediaTypes.length;
        boolean[] use = new boolean[nMTypes];
        MediaType mediaType;
        int m, count = 0;

        Vector v = new Vector(10);

        for (m=0; m<nMTypes; m++)
        {
            use[m] = false;
            mediaType = allMediaTypes[m];
            if (mediaType == null)
                continue;

            // If media type is cleaning or optical, skip it
            if (MediaTypeProvider.isCleaningTape(mediaType))
                continue;
            else if (MediaTypeProvider.isOptical(mediaType))
                continue;

            if (!use[m] && MediaTypeProvider.isValidDriveType(driveType, mediaType))
            {

                use[m] = true;
                count++;

                if (doDebug_)
                    debugPrintln("getValidMediaTypes(): valid media type: " + mediaType);
            }
        }  // end for


        // Zero valid types is reported as null rather than as an empty array. initialize() then
        // has no current type.
        if (count < 1)
        {
            errorPrintln("getValidMediaTypes(): ERROR - no valid media types for drive type: "
                         + driveType);
            return null;
        }


        // Must be at least one valid type.
        // Copy valid media types from allMediaTypes to a new MediaType array:
        //
        tmp = new MediaType[count];
        // Valid entries are copied from the end of tmp backwards, so the result is in reverse
        // order of allMediaTypes. With valid types A, B, C (in that order) tmp becomes [C, B, A].
        for (m=0; m<nMTypes; m++)
        {
            if (0 < count)
            {
                if (use[m])
                    tmp[--count] = allMediaTypes[m];
            }
            else
                break;
        }

        return tmp;
    } // getValidMediaTypes


    /**
     * Returns the hostname of the host that has the volume database for the
     * current standalone drive type info.
     *
     * @see #getVolumeInfo(boolean)
     */
    private String getVolumeDatabaseHost()
    {
        // Precondition: currentSADriveTypeInfo_ must be non-null.
        return currentSADriveTypeInfo_.getVolumeDBHost();
    } // getVolumeDatabaseHost


    /**
     * Fetches the volume list
     *
     * @param showErrMsg - flag to indicate whether the error dialog box
     * should be shown to the user if there's an error
     *
     * @see #getVolumeDatabaseHost()
     */
    private VolumeInfo[] getVolumeInfo(boolean showErrMsg)
    {
        VolumeInfo[] volumes;
        String volDBHost = getVolumeDatabaseHost();
        VolumeDelegate dsp = getVolumePortal();

        // A cached volume list for the host is reused. Otherwise the standalone volumes are
        // queried from that host.
        if (dsp.isVolumeListCached(volDBHost))
            volumes = getVolumeInfo(volDBHost, false, showErrMsg);
        else
            volumes = getStandaloneVolumes(volDBHost, showErrMsg);

        return volumes;
    } // getVolumeInfo


    /**
     * Load the standalone table with the volumes that match the
     * media type selected in the panel.
     *
     * @param volumes - The array of volume entries read from the server
     */
    private void loadTable(VolumeInfo[] volumes)
    {
        Vector matching = new Vector();

        int i, n, mediaTypeOrdinal;

        //  clear data
        volumeTableModel_.setData( new VolumeInfo[0] );

        // If volumes or the current type is null, the loop is skipped and the table stays empty
        // after the clear above.
        mediaTypeOrdinal = -2;  // Absurd value so nothing will match up...

        if ((volumes != null) && (currentMediaType_ != null))
        {

            mediaTypeOrdinal = currentMediaType_.getOrdinal();
            n = volumes.length;
            MediaType mediaType;
            Object[] columnValues = new Object[NUM_COLUMNS];

            for (i=0; i<n; i++)
            {
                if (volumes[i] != null)
                {
                    mediaType = volumes[i].getMediaType();
                    // Volumes without a media type are logged and skipped instead of being
                    // compared.
                    if (null == mediaType)
                    {
                        // **** ERROR ****
                        errorPrintln("loadTable(): ERROR - media type null for volume: " + volumes[i]);
                        continue;
                    }

                    // Only volumes of the current media type with no robot info are listed, which
                    // is what makes them standalone.
                    if ((mediaTypeOrdinal == mediaType.getOrdinal())
                        && ((VolumeInfo) volumes[i]).getRobotInfo() == null)
                    {
                        matching.add(volumes[i]);
                    }

                } // end if - non-null volume info
            } // end for - find matching standalone volumes

            VolumeInfo[] vols = new VolumeInfo[matching.size()];

            matching.copyInto(vols);
            volumeTableModel_.setData(vols);
        } // end if - non-null volume array and current media type
    } // loadTable


    /*
     * PANEL COMPONENTS
     */
    private CommonLabel howMany_;
    private CommonLabel currentlyDefinedLabel_;

    /*
     * Data
     */
    private MediaType currentMediaType_ = null;
    private SADriveTypeInfo currentSADriveTypeInfo_ = null;

    private CommonNumberSpinner numTapesField_;

    // Looping panel stuff
    private Stack previousMediaTypes_;
    private Stack nextMediaTypes_;

    private IHostAttrPortal hostAttrPortal_;

    private StandaloneTableModel volumeTableModel_ = null;
    private JVTablePane volumeJVTablePane_ = null;

    protected HelpTopicInfo helpTopicInfo_ = null;


    /*
     * Static constants
     */
    // Misc Constants
    public static final int INITVAL_NUM_TAPES = 1;

    // Insets for GridBagConstraints in the center_ panel
    private static final int INSETLEFT = 12;
    private static final int INSETRIGHT = 5;
    private static final int INSETTOP = 20;
    private static final int INSETBOTTOM = 20;
    private static final String CMD_OUTPUT_DELIM = "###EnD";

    private static final int NUM_COLUMNS = 3;
} // PanelStandalone
