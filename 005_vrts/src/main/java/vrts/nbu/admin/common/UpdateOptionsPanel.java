package vrts.nbu.admin.common;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import vrts.ImageLoader;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.common.HostAttrPortal;
import vrts.nbu.admin.icache.intf.IRobotInventoryPortal;
import vrts.nbu.admin.icache.mediadevices.dto.MediaType;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeGroupInfo;
import vrts.nbu.admin.icache.misc.dto.VolumePoolInfo;
import vrts.shared.VMConstants;
import vrts.shared.admin.MediaManagerConstants;
import vrts.shared.admin.MediaTypeProvider;
import vrts.shared.admin.RobotTypeProvider;
import vrts.shared.admin.UpdateOptions;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.StopWatch;

/**
 * The UpdateOptionsPanel class defines the GUI for media updating
 * options within an AdvancedRobotInvDialog dialog window.
 *
 */
@SuppressWarnings("serial")
final class
UpdateOptionsPanel
    extends JPanel
    implements MediaManagerConstants, LocalizedConstants, VMConstants
{
    private MediaType []            mediaTypes_ = null;
    private UpdateOptions           options_ = null;
    private VolumePoolInfo []       volumePools_ = null;

    private JCheckBox               useBarcodeRulesCheckbox_;
    private LightComboBox           inVolumeGroupChoice_;
    private LightComboBox           outVolumeGroupChoice_;
    private LightComboBox           mediaTypeChoice_;
    private MediaPrefixOptionBox    mediaIDPrefixChoice_;
    private LightComboBox           volumePoolChoice_;
    private JLabel                  mediaTypeLabel_;
    private CommonImageButton              resetButton_;
    private VolumeGroupInfo         volumeGroups_[] = null;
    private MediaManagerInfo        mediaManagerInfo_ = null;
    private ImageLoader             imageLoader_ = new ImageLoader();
    private IRobotInventoryPortal   robotInventoryDelegate_;
    private AdvancedRobotInvDialog  parent_;

    private JLabel                  labelOpticalMediaLabel_;
    private LightComboBox           labelOpticalMediaChoice_;
    private HostAttrPortal          hostAttrPortal;

    public 
    UpdateOptionsPanel(AdvancedRobotInvDialog parent, ServerDelegate serverPortal)
    {
        parent_ = parent;

        setBorder( BorderFactory.createEmptyBorder(8, 8, 8, 8) );

        // The key must match the stop call at the end of the constructor.
        StopWatch.start("CONSTRUCTOR-UpdateOptionsPanel");

        options_ = new UpdateOptions();
        hostAttrPortal = serverPortal.getHostAttrPortal();
        //
        // Construct GUI components.
        //

        outVolumeGroupChoice_ = new LightComboBox();
        outVolumeGroupChoice_.setEditable(false);
        // Heavyweight popups keep the list visible above heavyweight components.
        outVolumeGroupChoice_.setLightWeightPopupEnabled(false);
        outVolumeGroupChoice_.setPreferredSize(new Dimension(200,25));

        inVolumeGroupChoice_ = new LightComboBox();
        inVolumeGroupChoice_.setEditable(false);
        inVolumeGroupChoice_.setLightWeightPopupEnabled(false);
        inVolumeGroupChoice_.setPreferredSize(new Dimension(200,25));

        mediaTypeChoice_ = new LightComboBox();
        mediaTypeChoice_.setEditable(false);
        mediaTypeChoice_.setLightWeightPopupEnabled(false);

        mediaTypeLabel_ = new JLabel(LBc_Media_type, SwingConstants.LEFT);

        volumePoolChoice_ = new LightComboBox();
        volumePoolChoice_.setEditable(false);
        volumePoolChoice_.setLightWeightPopupEnabled(false);

        useBarcodeRulesCheckbox_ = new JCheckBox(LB_Use_barcode_rules);
    
        mediaIDPrefixChoice_ = new MediaPrefixOptionBox();
        mediaIDPrefixChoice_.setDialogTitle(DG_MEDIA_ID_PREFIX);
        mediaIDPrefixChoice_.setUpdateOptionsDialog(this);

        resetButton_ = new CommonImageButton(BT_Reset_to_Default);
        resetButton_.addActionListener 
        (			    new ActionListener()
                            {
                                public void actionPerformed(ActionEvent e)
                                {
                                    resetPanel();    
                                }
                            }
        );

        //
        // Assemble GUI components into "subpanels."
        //

        //To make the string word wrapable for NLS
        MultilineLabel mllabel1 = new MultilineLabel(LBc_Media_removed_from_robot_assign_to_volume_group);
        MultilineLabel mllabel2 = new MultilineLabel(LBc_Media_moved_into_robot_assign_to_volume_group);

        mllabel1.setSize(150,1);
        mllabel2.setSize(150,1);

        labelOpticalMediaLabel_ = new JLabel(LBc_Label_media_local_host,SwingConstants.LEFT);
        labelOpticalMediaChoice_ = new LightComboBox();
        // The item order fixes the index returned by getLabelOpticalMediaOption.
        labelOpticalMediaChoice_.addItem(LB_Yes_but_do_not_overwrite);
        labelOpticalMediaChoice_.addItem(LB_Yes_overwrite_as_needed);
        labelOpticalMediaChoice_.addItem(LB_No);
        labelOpticalMediaChoice_.setSelectedIndex(0);

        // One subpanel includes outVolumeGroupChoice_ and inVolumeGroupChoice_.
        JPanel section1 = new JPanel();
        section1.setLayout(new GridBagLayout());
        section1.setBorder( BorderFactory.createEmptyBorder(0, 8, 8, 8) );
        GUIHelper.addTo(section1, mllabel1,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,new Insets(0,0,0,8),0.5,0,0, 1); 
        GUIHelper.addTo(section1, outVolumeGroupChoice_, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,new Insets(0,0,0,8),0.5,0.0, 0, 1);

        JPanel section2 = new JPanel();
        section2.setLayout(new GridBagLayout());
        section2.setBorder( BorderFactory.createEmptyBorder(0, 8, 8, 8) );
        GUIHelper.addTo(section2, mllabel2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),1.0,0,0, 1);
        GUIHelper.addTo(section2, inVolumeGroupChoice_, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,0,0,0),1.0,0.0, 0, 1);

        JPanel section4  = new JPanel();
        section4 .setLayout(new GridBagLayout());
        section4 .setBorder( BorderFactory.createTitledBorder(new EtchedBorder(), LB_Existing_media) );
        GUIHelper.addTo(section4 , section1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,new Insets(0,0,0,8),0.5,0, 0, 1);
        GUIHelper.addTo(section4 , section2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0), 0.5, 0, 0, 1);

        // One subpanel includes mediaTypeChoice_ and volumePoolChoice_.
        JPanel ifSetSection = new JPanel();
        ifSetSection.setLayout(new GridBagLayout());
        ifSetSection.setBorder( BorderFactory.createTitledBorder(new EtchedBorder(), LB_If_set_options_override_barcode_rules) );
        GUIHelper.addTo(ifSetSection, mediaTypeLabel_, GridBagConstraints.WEST, GridBagConstraints.NONE,new Insets(0,8,0,8), 0.5, 0.0, 1, 1);
        GUIHelper.addTo(ifSetSection, new JLabel(LBc_Volume_pool, SwingConstants.LEFT), GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,0,0,0),0.5,0.0, 0,  1);
        GUIHelper.addTo(ifSetSection, mediaTypeChoice_, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0,8,0,8), 0.5, 0.0, 1, 1);
        GUIHelper.addTo(ifSetSection, volumePoolChoice_, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0.5, 0.0, 0,  1);

        // Another subpanel includes mediaIDPrefixChoice_, useBarcodeRulesCheckbox_, and the subpanel defined above.
        JPanel section3 = new JPanel();
        section3.setLayout(new GridBagLayout());
        GUIHelper.addTo(section3, new JLabel(LBc_Media_ID_prefix, SwingConstants.LEFT), GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,8,0,8), 0.5, 0.0, 1, 1);
        GUIHelper.addTo(section3, labelOpticalMediaLabel_, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,0,0,0),  0.5,  0.0,   0,  1);
        GUIHelper.addTo(section3, mediaIDPrefixChoice_, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0,8,0,8), 0.5, 0.0, 1, 1);
        GUIHelper.addTo(section3, labelOpticalMediaChoice_, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0.5, 0.0, 0,  1);
        GUIHelper.addTo(section3, useBarcodeRulesCheckbox_, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0.0, 0.0, 0, 1);
        GUIHelper.addTo(section3, ifSetSection, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(8,0,8,0), 0.0, 0.0, 0, 1);

        JPanel section5 = new JPanel();
        section5.setLayout(new GridBagLayout());
        section5.setBorder( BorderFactory.createTitledBorder(new EtchedBorder(), LB_New_media) );
        GUIHelper.addTo(section5,  section3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),1.0,0, 0, 1);

        //
        // Assemble the subpanels onto the UpdateOptionPanel.
        //
        setLayout(new GridBagLayout());            
        GUIHelper.addTo(this, section4, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),1.0,0, 0, 1);
        GUIHelper.addTo(this, section5, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),1.0,0, 0, 1);
        GUIHelper.addTo(this, resetButton_, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(0,0,0,0),0.0,1.0, 0, 1);

        // Editable so a volume group name not in the list can be typed; the getters read the
        // editor text for this reason.
        outVolumeGroupChoice_.setEditable(true);
        inVolumeGroupChoice_.setEditable(true);
        mediaTypeChoice_.setEditable(false);   // Only display robot's valid media types.
        volumePoolChoice_.setEditable(false);

        // With a null robot this leaves the media type list empty.
        mediaTypeChoiceInit(null);
        // With all arguments null, the group lists hold only their fixed entries, the pool list
        // only DEFAULT, and the optical labeling controls are disabled.
        initialize(null, null, null);

        StopWatch.stop("CONSTRUCTOR-UpdateOptionsPanel");
    }


    /**
     * Informs this panel of changes in which robot is selected.
     * @param  event   RobotSelectionEvent encapsulating robot which was 
     *                 selected.
     */
    public void
    robotSelectionChanged(RobotSelectionEvent event)
    {
        RobotInfo robot = event.getRobot();

        debugPrint("robotSelectionChanged() -> NEW ROBOT: " +robot);

        // Only the robot-dependent lists are rebuilt; the volume groups and pools from the last
        // MediaManagerInfo are kept.
        initialize(robot);
    }

    public void
    initialize(MediaManagerInfo mediaManagerInfo, 
              RobotInfo robot,
              IRobotInventoryPortal robotInventoryDelegate)
    {
    // Both fields are stored first because getMediaPrefixList, outVolGroupChoiceInit and the
    // prefix add and delete calls read them.
    mediaManagerInfo_ = mediaManagerInfo;
    robotInventoryDelegate_ = robotInventoryDelegate;
    // Each call resets the prefix list to DEFAULT only and re-checks barcode rules; server
    // prefixes are loaded only by getMediaPrefixList.
    mediaIdPrefixChoiceInit();
    useBarcodeRulesCheckbox_.setSelected(true);

    initialize(mediaManagerInfo, robot);
    }

    protected void 
    initialize(MediaManagerInfo mediaManagerInfo, 
              RobotInfo robot)
    {

    // If there's no MediaManagerInfo, nullify UpdateOptionsPanel contents.
    if ( mediaManagerInfo == null ) {

        volumeGroups_ = null;
    } else {
        volumeGroups_ = mediaManagerInfo.getVolumeGroups();
    }

    if ( mediaManagerInfo == null ) {
        volumePoolChoiceInit(null);
    } else {
        // Reset volume pool pick list, but do NOT change current selection.
        String volPool = (String)volumePoolChoice_.getSelectedItem();
        volumePoolChoiceInit(mediaManagerInfo.getVolumePools());
        volumePoolChoice_.setSelectedItem(volPool);
    }

    // The robot-dependent lists are rebuilt after volumeGroups_ is set because they read it.
    initialize(robot);
    }

    private void
    initialize(RobotInfo robot)
    {
    // Reset out-volume-group pick list, maintaining current selection.
    String outVolGrp = (String)outVolumeGroupChoice_.getSelectedItem();
    outVolGroupChoiceInit(volumeGroups_, robot);
    if ( outVolGrp!= null ) {
        outVolumeGroupChoice_.setSelectedItem(outVolGrp);
    }



    // Reset in-volume-group pick list, maintaining current selection.
    String inVolGrp = (String)inVolumeGroupChoice_.getSelectedItem();
    inVolGroupChoiceInit(volumeGroups_, robot);
    if ( inVolGrp != null ) {
        inVolumeGroupChoice_.setSelectedItem(inVolGrp);
    }

    // Reset media type pick list, maintaining current selection when the new list holds it.
    String currentType = (String)mediaTypeChoice_.getSelectedItem();
    mediaTypeChoiceInit(robot);
    if ( currentType != null )
        mediaTypeChoice_.setSelectedItem(currentType);

    // Optical labeling options apply only to robots whose type identifier is "odl". Disabling them
    // makes getLabelOpticalMediaOption return -1.
    if ( robot == null ) {
        labelOpticalMediaLabel_.setEnabled(false);
        labelOpticalMediaChoice_.setEnabled(false);
    } else {
        if ( robot.getRobotTypeIdentifier().equals("odl") ) {
            labelOpticalMediaLabel_.setEnabled(true);
            labelOpticalMediaChoice_.setEnabled(true);
        } else {
            labelOpticalMediaLabel_.setEnabled(false);
            labelOpticalMediaChoice_.setEnabled(false);
        }
    }
    }

    /**
     * Sets up UpdateOptionsPanel to default state.
     */
    protected void
    resetPanel()
    {
        // Note: DO NOT clear volumePoolChoice_ picklist !!
        inVolumeGroupChoice_.setSelectedItem(LB_DEFAULT);
        // Only selections change here, and the pool list keeps the server's pools. The optical
        // labeling choice is left as it is.
        outVolumeGroupChoice_.setSelectedItem(LB_DEFAULT);
        mediaIDPrefixChoice_.setSelectedItem(LB_DEFAULT);
        useBarcodeRulesCheckbox_.setSelected(true);
        // This finds the entry because mediaTypeChoiceInit shows the server's DEFAULT as
        // LB_DEFAULT.
        mediaTypeChoice_.setSelectedItem(LB_DEFAULT);
        volumePoolChoice_.setSelectedItem(LB_DEFAULT);
    }


    private void
    volumePoolChoiceInit(VolumePoolInfo []  pools)
    {
        volumePoolChoice_.removeAllItems();
        volumePools_ = null;

        // Index 0 is always DEFAULT; getVolumePool relies on this offset.
        volumePoolChoice_.addItem(LB_DEFAULT);  // at index of 0.
        
        if ( pools != null ) {
            volumePools_ = new VolumePoolInfo[pools.length];
            for (int i=0; i<pools.length; i++) {
                // Pools are stored in list order so getVolumePool can index them.
                volumePools_[i] = new VolumePoolInfo(pools[i]);
                volumePoolChoice_.addItem(volumePools_[i].getVolumePoolName());
            }
        }

        volumePoolChoice_.setSelectedIndex(0);

    }

    private VolumePoolInfo
    getVolumePool()
    {
        int           index = volumePoolChoice_.getSelectedIndex();
        VolumePoolInfo pool = null;

        if ( index == 0 )
            return null;  // since this index corresponds to "DEFAULT".

        try {
            // List item 0 is the DEFAULT entry added by volumePoolChoiceInit, so list item n maps
            // to volumePools_[n-1]. With three pools, picking list index 3 returns
            // volumePools_[2]. An index past the array is logged and yields null.
            pool = volumePools_[index-1];  // NOTE: minus 1 here!
        }
        catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace(Debug.out);
            debugPrint("getVolumePool() - ERROR - no volume pool at index="+index);
        }

        return pool;
    }
    private int
    getLabelOpticalMediaOption()
    {
        // Returns the position in the order added in the constructor: 0 for do-not-overwrite, 1
        // for overwrite as needed, 2 for no.
        if (labelOpticalMediaChoice_.isEnabled()) {
            return labelOpticalMediaChoice_.getSelectedIndex();
        }
        else {
            return -1;
        }
    }

    private void
    outVolGroupChoiceInit(VolumeGroupInfo [] groups, RobotInfo robot)
    {
    int i;
    outVolumeGroupChoice_.removeAllItems();

    // Populate GUI with list of volume groups.
    outVolumeGroupChoice_.addItem(LB_DEFAULT);               // index=0
    outVolumeGroupChoice_.addItem(LB_AUTO_GENERATE);         // index=1
    outVolumeGroupChoice_.addItem(LB_NO_VOLUME_GROUP);       // index=2

    if ( groups != null ) {
		RobotType robotType=null;
		String baseMediaType=null;
		MediaType mediaType=null;	
		MediaManagerInfo mm = mediaManagerInfo_;

         for (i=0; i<groups.length; i++) {
                /* Only volume groups whose robot number is blank are offered. */
		if(!SharedUtil.isBlank(groups[i].getRobotNumber())) {
		       continue;
		}

		// if no media type, then add it, otherwise, filter on robottype
		if (SharedUtil.isBlank(groups[i].getMediaType())) {
		       outVolumeGroupChoice_.addItem(groups[i].getVolumeGroupName());
		} else {

		    // if no group name then media type will determine group name, so add it
		    if (groups[i].getVolumeGroupName().equals("---")) {
		        outVolumeGroupChoice_.addItem(groups[i].getVolumeGroupName());
		    }


		    // if robot type and media match then add
		    else {
		      // Any failure in these lookups falls to the catches below, which still add the
		      // group. A null robot or a null mediaManagerInfo_ throws here too, so a failed
		      // lookup widens the list rather than hiding groups.
		      try {
                robotType = hostAttrPortal.getRobotType(robot.getActiveHost(), robot.getDeviceHostname(), robot.getRobotTypeIdentifier());
		        baseMediaType = MediaTypeProvider.getBaseIdentifier(groups[i].getMediaType());
				mediaType = hostAttrPortal.getMediaType(mm.getHostname(), baseMediaType);

				if (RobotTypeProvider.isValidMediaType(mediaType, robotType)) {
				    outVolumeGroupChoice_.addItem(groups[i].getVolumeGroupName());

				}

		      }
		      catch (PortalException exc) {

		          // unable to determie robot type, add it anyway
				    outVolumeGroupChoice_.addItem(groups[i].getVolumeGroupName());


		      }
		      catch (Exception exc) {

		          // unable to determie robot type, add it anyway
				    outVolumeGroupChoice_.addItem(groups[i].getVolumeGroupName());

		      }

	        }
	      
	    }
	}
      }

      // The rebuild always selects DEFAULT; initialize(RobotInfo) then puts the previous text
      // back.
      outVolumeGroupChoice_.setSelectedIndex(0);
    }

    /**
     * Returns String representing new out volume group name to use
     * during robotic inventory update operations.
     *
     * @return  String representing the out volume group name...
     *          A return value of null implies the default (also for a blank entry).
     *          A return value of "**********" implies automatic volume group assignment.
     *          A return value of "---" implies no volume group.
     *          Otherwise the trimmed entered name is returned.
     */
    private String
    getOutVolumeGroup()
    {
        // Reads the editor rather than the selection because the combo box is editable, so a typed
        // name counts even if it is not in the list. Surrounding spaces are dropped, and a null
        // editor item becomes empty and then the default.
        String    item = (String)outVolumeGroupChoice_.getEditor().getItem();

        item = SharedUtil.nullToEmptyString(item).trim();

        // Indication to use the default:
        if ( item.equals(LB_DEFAULT) )
            return null;

        // Indication to do automatic volume group assignment:
        if ( item.equals(LB_AUTO_GENERATE) ) 
            return "**********";

        // Indication of no volume group:
        if ( item.equals(LB_NO_VOLUME_GROUP) )
            return "---";

        // Return null if blank(ie., may have only spaces), else trimmed string.
        if ( item.length() < 1 )
            return null;
        else
            return item;
    }


    private void
    inVolGroupChoiceInit(VolumeGroupInfo [] groups, RobotInfo robot)
    {
    inVolumeGroupChoice_.removeAllItems();

    // Populate GUI with list of volume groups.
    inVolumeGroupChoice_.addItem(LB_DEFAULT);  // index=0
    inVolumeGroupChoice_.addItem(LB_AUTO_GENERATE);  // index=1

    // Populate GUI with list of volume groups.
    if ( groups != null ) {

	  for (int i=0; i<groups.length; i++) {
	    if (groups[i].getVolumeGroupName().equals("---")) {
		  inVolumeGroupChoice_.addItem(groups[i].getVolumeGroupName());
	    }
	   
	    else if ( robot != null && robot.getRobotNumberString().equals(groups[i].getRobotNumber()) && robot.getRobotTypeIdentifier().equals( groups[i].getRobotType().toLowerCase()) ) {
          inVolumeGroupChoice_.addItem(groups[i].getVolumeGroupName());

        }
	  }
      }

      inVolumeGroupChoice_.setSelectedIndex(0);
    }

    /**
     * Returns String representing new in volume group name to use
     * during robotic inventory update operations.
     *
     * @return  String representing the in volume group name...
     *          A return value of null implies the default (also for a blank entry).
     *          A return value of "**********" implies automatic volume group assignment.
     *          Otherwise the trimmed entered name is returned.
     */
    private String
    getInVolumeGroup()
    {
        // Read the same way as in getOutVolumeGroup. This list has no no-volume-group entry, so
        // "---" comes back only as a group name chosen or typed.
        String    item = (String)inVolumeGroupChoice_.getEditor().getItem();

        item = SharedUtil.nullToEmptyString(item).trim();

        // Indication to use the default:
        if ( item.equals(LB_DEFAULT) )
            return null;

        // Indication to do automatic volume group assignment:
        if ( item.equals(LB_AUTO_GENERATE) ) 
            return "**********";

        // Return null if blank(ie., may have only spaces), else trimmed string.
        if ( item.length() < 1 )
            return null;
        else
            return item;
    }

    private void
    mediaTypeChoiceInit(RobotInfo robot)
    {
    RobotType  robotType = null;
    int        i;
    String     mType=null;

    // With no robot, the old list and mediaTypes_ are both kept, so getMediaType stays consistent
    // with what is shown. At construction this leaves the list empty.
    if ( robot == null ) {
        debugPrint("mediaTypeChoiceInit(): WARNING - null RobotInfo arg; " +"leaving current picklist contents unchanged.");
        return;
    }

    mediaTypeChoice_.removeAllItems();
    mediaTypes_ = null;

    // Get robot type name for use in determining valid media types.
    try {
        robotType = hostAttrPortal.getRobotType(robot.getActiveHost(), robot.getDeviceHostname(), robot.getRobotTypeIdentifier());

        // Use RobotTypeProvider.getValidMediaTypes to get MediaType [].

        RobotTypeProvider rProvider = new RobotTypeProvider(hostAttrPortal);

        mediaTypes_ = rProvider.getValidMediaTypes(true,robotType);
    }
    catch (Exception e) {
        debugPrint("mediaTypeChoiceInit(RobotInfo=" + robot + "): ERROR - " + "Unable to retrieve valid media types for robot.");
    }

    if ( mediaTypes_ != null ) {
        for (i=0; i<mediaTypes_.length; i++) {
            if ( mediaTypes_[i] == null ) {
                debugPrint("mediaTypesChoice_init(MediaType[]) - WARNING: " +"index " + i + " contains NULL object.");
                // The placeholder keeps list positions aligned with mediaTypes_ for getMediaType.
                mediaTypeChoice_.addItem("  ");
            }
            else {
                mType = mediaTypes_[i].getFullDisplayName().trim();
                // The server's "DEFAULT" name is shown as LB_DEFAULT, so selecting LB_DEFAULT
                // elsewhere finds this entry.
                if ( mType.equals("DEFAULT") )
                    mediaTypeChoice_.addItem(LB_DEFAULT);
                else
                    mediaTypeChoice_.addItem(mType);
            }
        }
    }

    mediaTypeChoice_.setSelectedItem(LB_DEFAULT);

    // The choice is disabled only for a known robot type without slot numbers.
    boolean enable = (robotType == null || robotType.hasSlotNumbers());
    mediaTypeChoiceSetEnabled(enable);
    }

    private void
    mediaTypeChoiceSetEnabled(boolean tf)
    {
        mediaTypeChoice_.setEnabled(tf);
        mediaTypeLabel_.setEnabled(tf);
    }

    private MediaType
    getMediaType()
    {
        int index = mediaTypeChoice_.getSelectedIndex();
        MediaType mtype=null;
        try {
            // mediaTypeChoiceInit adds exactly one list item per mediaTypes_ entry, null entries
            // included, so the list index addresses the array directly. A null array or an
            // out-of-range index, such as -1 with nothing selected, is swallowed and leaves null.
            mtype = mediaTypes_[index];
        }
        catch (Exception e) {}

        // A type whose identifier is "default" is reported as null, the same as no media type
        // chosen.
        if (mtype != null && mtype.getIdentifier().equals("default")) {
            return null;
        }

        return mtype;
    }

    private void
    mediaIdPrefixChoiceInit()
    {
    mediaIDPrefixChoice_.removeAllItems();

    // Populate GUI with default value.
    mediaIDPrefixChoice_.addItem(LB_DEFAULT);  
    mediaIDPrefixChoice_.setSelectedItem(LB_DEFAULT);
    }

    /**
     * Retrieve from server into GUI a list of currently defined 
     * media ID prefixes.
     *
     * @return  0 on success, 1 on failure
     */
    public int
    getMediaPrefixList()
    {
    String [] prefixes=null;
    MediaManagerInfo mm = mediaManagerInfo_;
    int status=0;
    String currentPrefix=null;

    currentPrefix = mediaIDPrefixChoice_.getSelectedItem();
    mediaIDPrefixChoice_.removeAllItems();
    mediaIDPrefixChoice_.addItem(LB_DEFAULT);  

    // Requires a prior initialize with a non-null MediaManagerInfo, since mediaManagerInfo_ is
    // dereferenced here.
    String hostname = mm.getHostname();
    // If the release lookup fails, the number stays 0, which counts as an older release and skips
    // the fetch.
    int releaseNumber=0;
    try {
        releaseNumber = hostAttrPortal.getReleaseNumber(hostname);
    }
    catch (PortalException exc) {
        debugPrint("Could not retrieve release number: ERROR - "+exc.getMessage());
    }
    
    // Call proxy method to get the prefixes; older releases are not asked.
    if ( releaseNumber < 400000 ) {
        prefixes = null;
        status = 1;
    }
    else {
            try {
                prefixes = robotInventoryDelegate_.fetchMediaIdPrefixes();
            }
            catch (PortalException e) {
                status = 1;
            }
    }
    

    if ( prefixes != null ) {
        for (int i=0; i<prefixes.length; i++) {
            // Blank prefixes are not listed.
            if ( ! SharedUtil.isBlank(prefixes[i]) )
                mediaIDPrefixChoice_.addItem(prefixes[i]);
        }
    }

    // The previous selection is put back after the rebuild.
    mediaIDPrefixChoice_.setSelectedItem(currentPrefix);

    return status;
    }

    /**
     * Add passed String to server's list of supported media prefixes.
     *
     * @param  mediaIdPrefix  the media ID prefix to add
     * @return    0 on success, -1 on error, else the status from the server
     */
    protected int
    addMediaPrefix(String mediaIdPrefix)
    {
        int status = 0;

        // Call proxy method to add media prefix to server.
        try{
            // Exceptions are shown through the parent dialog and reported as -1; a nonzero status
            // from the server is only logged.
            status = robotInventoryDelegate_.addMediaIdPrefix(mediaIdPrefix);
        }
        catch (Exception e){
            status = -1;
            parent_.displayErrorMessage(e.getMessage());
        }

        if ( status != 0 ) {
            debugPrint("Could not add the media ID prefix " +mediaIdPrefix);
        }

        return status;
    }

    /**
     * Delete passed String from server's list of supported media prefixes.
     * Return  0 on success, -1 on error, else the status from the server
     */
    protected int
    deleteMediaPrefix(String mediaIdPrefix)
    {
        int status = 0;
        ServerPacket serverPacket = null;

        // Call proxy method to delete media prefix from server.
        try{
            // Errors are handled as in addMediaPrefix.
            status = robotInventoryDelegate_.deleteMediaIdPrefix(mediaIdPrefix);
        }
        catch (Exception e){
            status = -1;
            parent_.displayErrorMessage(e.getMessage());
        }

        if ( status != 0 ) {
            debugPrint ("Could not delete the media ID prefix " +mediaIdPrefix);
        }

        return status;
    }

    private String
    getMediaIDPrefix()
    {
        // Uses the displayed text of the prefix box; the DEFAULT and NOT_USED labels are mapped
        // below to null and a sentinel.
        String item = mediaIDPrefixChoice_.getText();

        debugPrint("getMediaIDPrefix() - displayed prefix is: " + item);

        if ( item.equals(LB_DEFAULT) ) {

            debugPrint("getMediaIDPrefix() returning null because item "
                + "is DEFAULT");
            return null;   
        }
        
        else if ( item.equals(LB_NOT_USED) ) {
            debugPrint("getMediaIDPrefix() returning " +
                "MEDIA_ID_PREFIX_NOT_USED because item is NOT_USED");
            // setDisplay maps this sentinel back to LB_NOT_USED.
            return "nbu_MEDIA_ID_PREFIX_NOT_USED";
        }

        else {
            return item;
        }
    }

    /**
     * This method sets the state of the GUI to the default selections.
     */
    private void
    initialize()
    {
        outVolumeGroupChoice_.setSelectedItem(LB_DEFAULT);
        inVolumeGroupChoice_.setSelectedItem(LB_DEFAULT);
        mediaIDPrefixChoice_.setSelectedItem(LB_DEFAULT);
        useBarcodeRulesCheckbox_.setSelected(true);
        mediaTypeChoice_.setSelectedItem(LB_DEFAULT);
        volumePoolChoice_.setSelectedItem(LB_DEFAULT);
    }

    /**
     * Sets the display options with the options passed in.
     */
    private void
    setDisplay(UpdateOptions options)
    {
        debugPrint("setDisplay(UpdateOptions=" + options + ")");

        if ( options == null ) {
            initialize();
            return;
        }

        // These branches compare references, not text. They match the sentinel literals returned
        // by getOutVolumeGroup because equal string literals are the same interned object. An
        // equal string built at runtime falls to the last branch and is selected by its own text.
        if ( options.outVolumeGroup_ == null ) 
            outVolumeGroupChoice_.setSelectedItem(LB_DEFAULT);
        else if ( options.outVolumeGroup_ == "**********" )
            outVolumeGroupChoice_.setSelectedItem(LB_AUTO_GENERATE);
        else if ( options.outVolumeGroup_ == "---" )
            outVolumeGroupChoice_.setSelectedItem(LB_NO_VOLUME_GROUP );
        else
            outVolumeGroupChoice_.setSelectedItem(options.outVolumeGroup_);

        // The auto-generate sentinel is compared by reference, as above.
        if ( options.inVolumeGroup_ == null ) 
            inVolumeGroupChoice_.setSelectedItem(LB_DEFAULT);
        else if ( options.inVolumeGroup_ == "**********" )
            inVolumeGroupChoice_.setSelectedItem(LB_AUTO_GENERATE);
        else
            inVolumeGroupChoice_.setSelectedItem(options.inVolumeGroup_);

        // The NOT_USED sentinel is the literal from getMediaIDPrefix and is compared by reference,
        // as above.
        if ( options.mediaIDPrefix_ == null )
            mediaIDPrefixChoice_.setSelectedItem(LB_DEFAULT);
        else if ( options.mediaIDPrefix_ == "nbu_MEDIA_ID_PREFIX_NOT_USED" )
            mediaIDPrefixChoice_.setSelectedItem(LB_NOT_USED);
        else
            mediaIDPrefixChoice_.setSelectedItem(options.mediaIDPrefix_);

        useBarcodeRulesCheckbox_.setSelected(options.useBarcodeRules_);

        if ( options.mediaType_ == null )
            mediaTypeChoice_.setSelectedItem(LB_DEFAULT);
        else
            mediaTypeChoice_.setSelectedItem(options.mediaType_.getFullDisplayName());

        if ( options.volumePool_ == null )
            volumePoolChoice_.setSelectedItem(LB_DEFAULT);
        else
            volumePoolChoice_.setSelectedItem(options.volumePool_.getVolumePoolName());

    }

    /**
     * cancelButton_clicked - resets options and hides the panel
     */
    public void 
    cancelButton_clicked()
    {
        debugPrint("cancelButton_clicked()");

        // Reset options if there are any.

        if ( options_ == null ) {
            debugPrint("cancelButton_clicked() - previous options are null, " +
                "so no reset.");    
        }
        else {
            // Restores every control from options_ before the panel is hidden.
            setDisplay(options_);
        }

        setVisible(false);
    }

    
    /**
     * Returns the UpdateOptions indicated by the GUI pick-list items/selections.
     */
    public UpdateOptions
    getUpdateOptions()
    {
        // Each call builds a new UpdateOptions from the current controls; options_ is not changed
        // here.
        UpdateOptions opts = new UpdateOptions();

        opts.outVolumeGroup_ = getOutVolumeGroup();
        opts.inVolumeGroup_ = getInVolumeGroup();
        opts.mediaIDPrefix_ = getMediaIDPrefix();
        opts.useBarcodeRules_ = useBarcodeRulesCheckbox_.isSelected();
        opts.mediaType_ = getMediaType();
        opts.volumePool_ = getVolumePool();
        opts.labelOpticalMediaOption_ = getLabelOpticalMediaOption();

        return opts;
    }


    /**
     * Loads an image through the ImageLoader.
     *
     * @param   path  String representing the image path.
     */
    public synchronized Image 
    getImage (String path)
    {
        return imageLoader_.getImage(path,
                                     new JLabel());
    }

    protected void 
    debugPrint(String msg)
    {
        vrts.shared.utilities.Debug.println
        (8,
         "UpdateOptionsPanel-> " + msg,
         true);
    }
}  /* END CLASS UpdateOptionsPanel */
