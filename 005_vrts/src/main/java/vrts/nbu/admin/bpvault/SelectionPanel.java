/*
 * Builds and runs the Swing panel where a vault profile's selection criteria are edited: a
 * days-and-hours window for when backups were queued, an optional attribute filter (clients,
 * backup types, media servers, policies, schedules, retention levels) and an optional location
 * filter (basic disks, disk groups, source volume groups, volume pools). The constructor lays out
 * the widgets, then initialize keeps one ArrayList of value strings per category in a HashMap
 * keyed by the category label, seeded with a default marker or with a saved ProfileSelectionInfo.
 * Selecting a category copies its list into the right-hand value list, and a Change button opens a
 * modal SelectionDialog on that list. getProfileSelectionInfo reads the maps back into a new
 * ProfileSelectionInfo, and validateData checks the four time fields.
 */
package vrts.nbu.admin.bpvault;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.ImageLoader;
import vrts.common.swing.JVList;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.StackLayout;
import vrts.nbu.admin.RetentionLevelList;
import vrts.nbu.admin.icache.vault.dto.ProfileSelectionInfo;
import vrts.shared.admin.VaultConstants;
import vrts.shared.utilities.SharedUtil;

class SelectionPanel extends JPanel
    implements LocalizedConstants,VaultConstants
{
	/**
	 * Filter switches: their selected state decides whether getProfileSelectionInfo adds the
	 * attribute or location filter, and their action listeners enable or disable the matching half
	 * of the panel.
	 */
	CommonCheckBox m_ChkAttribute;
	CommonCheckBox m_ChkLocation;
	
	/**
	 * Start day, start hour, end day and end hour of the time window; getAttributes reads them in
	 * exactly that order.
	 */
	CommonTextField days1_;
	CommonTextField hours1_;
	CommonTextField days2_;
	CommonTextField hours2_;
		
	CommonLabel    m_AttributeLabel;
	/**
	 * Left-hand category list; its selection listener rebuilds m_AttributeValueModel from
	 * m_AttributeMap for the chosen category.
	 */
	JVList         m_AttributeList;
	DefaultListModel m_AttributeModel;

	CommonLabel    m_AttributeValueLabel;
	/**
	 * Shows the values of the currently selected attribute category; it is a display copy, and
	 * m_AttributeMap stays the stored data.
	 */
	JVList         m_AttributeValueList;
	DefaultListModel m_AttributeValueModel;
	CommonImageButton  m_AttributeChangeButton;

	CommonLabel    m_LocationLabel;
	JVList         m_LocationList;
	DefaultListModel m_LocationModel;

	CommonLabel    m_LocationValueLabel;
	JVList         m_LocationValueList;
	DefaultListModel m_LocationValueModel;
	CommonImageButton  m_LocationChangeButton;

	VaultBaseMgmt        vaultBaseMgmt_ = null;
	EventHandler       eventHandler_ = null;
	ProfileDialog       parentDialog_ = null;
	ProfileSelectionInfo profileSelectionInfo_ = null;

	/**
	 * Policy filter mode: "All", "Include" or "Exclude", turned into codes 0, 1 and 2 by
	 * getPolicyOption and back by setPolicyOptionMode.
	 */
	String         classOptionMode_ = null;
	/**
	 * Most recently opened selection dialog; the "OK" branch of EventHandler asks it whether
	 * exclusion was chosen.
	 */
	SelectionDialog selectionDialog_ = null;
	boolean bDataValid_ = true;

	boolean m_SkipDuplication = true;
	
	VaultDataManager vdm_= null;
	/**
	 * Same object as this; EventHandler uses it to switch the wait cursor on and off.
	 */
	SelectionPanel myself_=null;

	/**
	 * Category label to ArrayList of chosen values. When the only entry is the category's default
	 * marker, getSelectedValues reports no specific values.
	 */
	private HashMap m_AttributeMap = new HashMap();
	private HashMap m_LocationMap = new HashMap(); 
	/**
	 * Location label to the marker string that stands for excluding everything in that location
	 * category.
	 */
	private HashMap m_HashMapExclude = new HashMap();

	/**
	 * Label to the single icon drawn on every row of the value list when that category is
	 * selected.
	 */
	private HashMap m_LocationIconMap = new HashMap();
	private HashMap m_AttributeIconMap = new HashMap();

	/**
	 * Location label to Boolean exclusion flag; initLocations puts false for all four labels, so
	 * isLocationExclude finds a value for each of them.
	 */
	private HashMap m_LocationMapIsExclude = new HashMap();

	
	/**
	 * Parallel with m_AttributesValues, m_AttributesMode, m_AttributeIcons and m_AttributeIcon:
	 * index i of each describes the same category. EventHandler picks the mode by the list's
	 * selected row, so the order must match across all five arrays.
	 */
	private static String[] m_Attributes = { LB_Clients  ,
									  LB_BACKUP_TYPES  ,
									  LB_MEDIA_SERVERS ,
									  LB_BACKUP_POLICIES,
									  LB_Schedules     ,
									  LB_RETENTION_LEVELS,
									};

	private static String[] m_AttributesValues = {  ST_CLIENTS_DEFAULT, 
											 ST_BACKUP_TYPE_DEFAULT,
											 ST_MEDIA_SERVERS_DEFAULT,
											 ST_BACKUP_POLICIES_DEFAULT, 
											 ST_SCHEDULES_DEFAULT ,
											 ST_RETENTION_LEVELS_DEFAULT,
								};

	private static String[] m_AttributesMode = {  "CLIENTS", 
											 "BACKUPS",
											 "MEDIA_SERVERS",
											 "POLICIES", 
											 "SCHEDULES" ,
											 "RETENTION_LEVELS",
										 };

	/**
	 * Parallel with m_LocationsValues, m_LocationsMode, defaultsExcludes, m_LocationIcons and
	 * m_LocationIcon, indexed the same way as the location list rows.
	 */
	private static String[] m_Locations = { LB_BASIC_DISKS			,
									LB_DISK_GROUPS	,
									LB_SOURCE_VOLUME_GROUPS,
									LB_Volume_pools	,
								};

	private static String[] m_LocationsValues = {  ST_BASIC_DISKS_DEFAULT,
									        ST_DISK_GROUPS_DEFAULT , 
									        ST_VOLUME_GROUPS_DEFAULT,
										   ST_VOLUME_POOLS_DEFAULT
									 };

	private static String[] m_LocationsMode = {  "BASIC_DISKS",
									       "DISK_GROUPS" , 
									       "VOLUME_GROUPS",
										"VOLUME_POOLS"
									 };

	private static String[] defaultsExcludes =  {
                                                   ST_BASIC_DISKS_EXCLUDE,
										     ST_DISK_GROUPS_EXCLUDE,
										     ST_VOLUME_GROUPS_EXCLUDE,
										     ST_VOLUME_POOLS_EXCLUDE
										};

	private static final vrts.ImageLoader imageLoader_ = 
        new ImageLoader();

	/**
	 * Per-row icons for the location category list; the renderer picks icons[index], so the array
	 * needs at least as many entries as the list has rows.
	 */
	private static final ImageIcon[] m_LocationIcons = {
								new ImageIcon( imageLoader_.getImage( GF_Basic_Disks, new CommonLabel())),
								new ImageIcon( imageLoader_.getImage( GFs_Disk_Group, new CommonLabel())),
								new ImageIcon( imageLoader_.getImage( GF_Media_Mgmt_Vol_Groups, new CommonLabel())),
								new ImageIcon( imageLoader_.getImage( GF_Media_Mgmt_Vol_Pools, new CommonLabel()))
							};

	/**
	 * Single icons per location category, stored in m_LocationIconMap and drawn on every value row
	 * of that category.
	 */
	private static final ImageIcon[] m_LocationIcon =	  { 
								new ImageIcon( imageLoader_.getImage( GF_Basic_Disk,new CommonLabel())),
								new ImageIcon( imageLoader_.getImage( GF_Disk_Group,	new CommonLabel())),
								new ImageIcon( imageLoader_.getImage( GF_Media_Vol_Group,new CommonLabel())),
								new ImageIcon( imageLoader_.getImage( GF_Media_Vol_Pool ,	new CommonLabel()))
							};

	/**
	 * Per-row icons for the six attribute category rows, indexed by row like m_LocationIcons.
	 */
	private static final ImageIcon[] m_AttributeIcons = {
								new ImageIcon( imageLoader_.getImage( Gs_Clients, new CommonLabel())),
								new ImageIcon( imageLoader_.getImage( Gs_BackupTypes, new CommonLabel())),
								new ImageIcon( imageLoader_.getImage( GF_Medias, new CommonLabel())),
								new ImageIcon( imageLoader_.getImage( GF_BPMGMTMenuIcon, new CommonLabel())),
								new ImageIcon( imageLoader_.getImage( Gs_Schedules, new CommonLabel())),
								new ImageIcon( imageLoader_.getImage( GF_RetenLevels, new CommonLabel())),
							};

	private static final ImageIcon[] m_AttributeIcon  = { 
								new ImageIcon( imageLoader_.getImage( Gs_Client,new CommonLabel())),
								new ImageIcon( imageLoader_.getImage( Gs_BackupType,	new CommonLabel())),
								new ImageIcon( imageLoader_.getImage( GF_Media,new CommonLabel())),
								new ImageIcon( imageLoader_.getImage( Gs_Composite_Class,	new CommonLabel())),
								new ImageIcon( imageLoader_.getImage( Gs_Schedule,new CommonLabel())),
								new ImageIcon( imageLoader_.getImage( GF_RetenLevel ,	new CommonLabel()))
							};


	/**
	 * Backup type names shared by all instances and loaded by the first one only; a name's
	 * position plus one is the backup type code written to the profile.
	 */
	static private List m_BackupTypesList = null;

	/**
	 * Retention level display strings, built as name plus formatted level; a string's position is
	 * the retention code passed to the profile.
	 */
	private List m_RetenLevelList = null ;

	SelectionPanel(  ProfileDialog parentDialog, VaultBaseMgmt vaultBaseMgmt,
								   ProfileSelectionInfo profileSelectionInfo)
	{
		myself_ = this;
		vaultBaseMgmt_ = vaultBaseMgmt;
		parentDialog_  = parentDialog;
		eventHandler_ = new EventHandler();
		profileSelectionInfo_ = profileSelectionInfo;
		// Order matters: initialize writes to the text fields, list models and checkboxes that
		// addComponents creates.
		addComponents();
		initialize();
	}


	void addComponents()
	{
		setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10));
		// Stacks the information label and the time panel at the top, then a two-column grid with
		// the attribute half on the left and the location half on the right.
		setLayout(new StackLayout(1));

		add(createInfoPanel()		, "Top Wide");
		add(createTimeBasedPanel()	, "Top Wide");

		JPanel pb = new JPanel();
		pb.setLayout( new GridLayout(1, 2, 5, 0));
		pb.setBorder( BorderFactory.createEmptyBorder( 5, 0, 0, 0));
		pb.add(createAttributePanel());
		pb.add(createLocationPanel());
		add(pb, "Top Fill" );
	}


	private JComponent createInfoPanel()
	{
		CommonLabel informationLabel = new CommonLabel(LB_SELECTION_MSG);
		informationLabel.setBorder(
		BorderFactory.createTitledBorder(
		BorderFactory.createEtchedBorder()));
		return informationLabel;
	}


	private JPanel createTimeBasedPanel()
	{
		// Grid columns 0, 1, 3, 5, 6 and 8 are used, reading "between [days] [hours] and [days]
		// [hours]"; the message label sits on row 2 below them.
		JPanel timePanel	= new JPanel( new GridBagLayout());
		CommonLabel betweenLabel_		= new CommonLabel(LB_BETWEEN);
		days1_			     	= createTimeBasedTextField(5, true,/*right*/4);
		CommonLabel days1Label_   	= new CommonLabel(LB_DAYS);
		hours1_			     	= createTimeBasedTextField(5, true,/*right*/4);
		CommonLabel	hours1Label_   	= new CommonLabel(LB_HOURS);
		CommonLabel andLabel_      	= new CommonLabel(LB_AND);
		days2_			     	= createTimeBasedTextField(5, true,/*right*/4);
		CommonLabel days2Label_   	= new CommonLabel(LB_DAYS);
		hours2_			     	= createTimeBasedTextField(5, true,/*right*/4);
		CommonLabel hours2Label_   	= new CommonLabel(LB_HOURS);
		CommonLabel msgLabel_      	= new CommonLabel(ST_TRMSG);

		Insets insets =
			new Insets(/*top*/0, /*left*/5, /*bottom*/5, /*right*/5);
		Insets insets1 =
			new Insets(/*top*/0, /*left*/2, /*bottom*/5, /*right*/2);
		//  addTo( component, x, y, anchor, fill,
		//  			insets, weightx, weighty)
		GUIHelper.addTo(timePanel, betweenLabel_,
				0, 0,
				GridBagConstraints.NORTHEAST,
				GridBagConstraints.NONE,
				insets, 0.0, 0.0);

		GUIHelper.addTo(timePanel,
		GUIHelper.createHorizontalWidgetPanel(days1_, days1Label_, /*wash*/true),
				1, 0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE,
				insets1, 0.0, 0.0);

		GUIHelper.addTo(timePanel,
		GUIHelper.createHorizontalWidgetPanel(hours1_, hours1Label_, /*wash*/true),
				3, 0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE,
				insets1, 0.0, 0.0);

		GUIHelper.addTo(timePanel, andLabel_,
				5, 0,
				GridBagConstraints.NORTHEAST,
				GridBagConstraints.NONE,
				insets, 0.0, 0.0);

		GUIHelper.addTo(timePanel,
		GUIHelper.createHorizontalWidgetPanel(days2_, days2Label_, /*wash*/true),
				6, 0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE,
				insets1, 0.0, 0.0);

		GUIHelper.addTo(timePanel,
		GUIHelper.createHorizontalWidgetPanel(hours2_, hours2Label_, /*wash*/true),
				8, 0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE,
				insets1, 0.0, 0.0);
		GUIHelper.addTo(timePanel, msgLabel_,
				/*x*/0,/*y*/2,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE,
				insets, /*weightx*/0.0, /*weighty*/0.0,
				/*gwi*/5, /*ghi*/0);
		  										  			
		// The grid is wrapped in a left-aligned FlowLayout panel that carries the titled border.
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel.setBorder(
		BorderFactory.createTitledBorder(
		BorderFactory.createEtchedBorder(), LBc_BACKUP_QUEUED));
		panel.add(timePanel);
		return panel;
	}

	private CommonTextField createTimeBasedTextField(int largeCount,
									boolean restrictToNumericOnly,
									int horizontalAlignment)
	{

		// Builds each of the four right-aligned, five-column fields; validateData still parses the
		// text, so the input filter alone does not guarantee a number.
		CommonTextField commonTextField = new CommonTextField(largeCount);
		commonTextField.allowLabelCharsOnly(restrictToNumericOnly);
		commonTextField.setHorizontalAlignment(horizontalAlignment);

		return commonTextField;
	}

	
	private JComponent createAttributePanel()
	{

		Insets insets  = new Insets(/*top*/0, /*left*/0, /*bottom*/0, /*right*/0);
		Insets insets1 = new Insets(/*top*/5, /*left*/0, /*bottom*/0, /*right*/0);

		JPanel      panel = new JPanel(new GridBagLayout());
		JPanel attributesPanel = new JPanel(new GridBagLayout());

		m_ChkAttribute  = new CommonCheckBox(CB_ATTRIBUTE);
		m_ChkAttribute.addActionListener(createAttributeListener(m_ChkAttribute));
		attributesPanel.setBorder(	BorderFactory.createTitledBorder
		(BorderFactory.createEtchedBorder()));

	
		m_AttributeLabel = new CommonLabel(LB_ATTRIBUTES);	

		m_AttributeModel = new DefaultListModel();

		m_AttributeList  	= new JVList(m_AttributeModel);
			
		// The renderer gets no single icon, so each category row shows its own icon from
		// m_AttributeIcons.
		m_AttributeList.setCellRenderer(createListCellRenderer(m_AttributeIcons,null));
		
		JScrollPane clientsScroller = new JScrollPane(m_AttributeList);
		FocusedLineBorder focusedBorder = new FocusedLineBorder(getBackground(),		                                                   
			                           m_AttributeList, clientsScroller);
		clientsScroller.setBorder(new CompoundBorder(focusedBorder,
    																clientsScroller.getBorder()));
		clientsScroller.setPreferredSize(new Dimension(150, 200));

		GUIHelper.addTo( attributesPanel, m_AttributeLabel, 0, 0,
		GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets,0.0, 0.0);

		GUIHelper.addTo( attributesPanel, clientsScroller, 0, 1,
		GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets,1.0, 1.0);

		m_AttributeValueLabel = new CommonLabel("");	

		m_AttributeValueModel = new DefaultListModel();
		m_AttributeValueList	= new JVList(m_AttributeValueModel);
		
		// Wires the category list to its value list: each selection change fills
		// m_AttributeValueModel from m_AttributeMap and sets the single-icon renderer.
		m_AttributeList.addListSelectionListener(
								createListSelector(
													m_AttributeList,
													m_AttributeValueLabel,
													m_AttributeValueModel,
													m_AttributeMap,
													m_AttributeIconMap,
													m_AttributeValueList
												)
		);		

		JScrollPane mediaServersScroller = 	new JScrollPane(m_AttributeValueList);
		FocusedLineBorder focusedBorder1 = new FocusedLineBorder(getBackground(),		                                                   
			                           m_AttributeValueList, mediaServersScroller);
		mediaServersScroller.setBorder(new CompoundBorder(focusedBorder1,
    																mediaServersScroller.getBorder()));
		mediaServersScroller.setPreferredSize(new Dimension(150, 200));

		m_AttributeChangeButton = new CommonImageButton(BTe_ChangeA);
		m_AttributeChangeButton.setDefaultCapable(false);
		// Both Change buttons share eventHandler_, which tells them apart by event source.
		m_AttributeChangeButton.addActionListener(eventHandler_);
		
		GUIHelper.addTo( attributesPanel, m_AttributeValueLabel, 1, 0,
										GridBagConstraints.NORTHWEST,
										GridBagConstraints.NONE,
										insets,0.0, 0.0);
	
		GUIHelper.addTo( attributesPanel, mediaServersScroller, 1, 1,
										GridBagConstraints.NORTHWEST,
										GridBagConstraints.BOTH,
										insets,1.0, 1.0);

		GUIHelper.addTo( attributesPanel, m_AttributeChangeButton, 1, 2,
										GridBagConstraints.NORTHEAST,
										GridBagConstraints.NONE,
										insets1, 0.0, 0.0);

		GUIHelper.addTo(panel, m_ChkAttribute,
		0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
		insets, 1.0, 0.0);

		GUIHelper.addTo(panel, attributesPanel,
		0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
		insets, 1.0, 1.0);

		return panel;
	}

	
	private JComponent  createLocationPanel()
	{
		Insets insets  = new Insets(/*top*/0, /*left*/0, /*bottom*/0, /*right*/0);
		Insets insets1 = new Insets(/*top*/5, /*left*/0, /*bottom*/0, /*right*/0);

		JPanel panel = new JPanel(new GridBagLayout());
		JPanel locationPanel = new JPanel(new GridBagLayout());

		m_ChkLocation  = new CommonCheckBox(CB_LOCATION);
		m_ChkLocation.addActionListener(createLocationListener(m_ChkLocation));
		locationPanel.setBorder(
		BorderFactory.createTitledBorder(
		BorderFactory.createEtchedBorder()));

		m_LocationLabel = new CommonLabel(LB_LOCATIONS);	

		m_LocationModel = new DefaultListModel();
		m_LocationList	= new JVList(m_LocationModel);

		// Location categories use per-row icons, the same way as the attribute list.
		m_LocationList.setCellRenderer(createListCellRenderer(m_LocationIcons,null));

		JScrollPane policiesScroller = new JScrollPane(m_LocationList);
		FocusedLineBorder focusedBorder2 = new FocusedLineBorder(getBackground(), m_LocationList, policiesScroller);
		policiesScroller.setBorder(new CompoundBorder(focusedBorder2,
    																policiesScroller.getBorder()));
		policiesScroller.setPreferredSize(new Dimension(150, 200));
		GUIHelper.addTo( locationPanel, m_LocationLabel, 0, 0,
										GridBagConstraints.NORTHWEST,
										GridBagConstraints.NONE,
										insets,0.0, 0.0);
	
		GUIHelper.addTo( locationPanel, policiesScroller, 0, 1,
										GridBagConstraints.NORTHWEST,
										GridBagConstraints.BOTH,
										insets,1.0, 1.0);

		m_LocationValueLabel = new CommonLabel("");	

		m_LocationValueModel = new DefaultListModel();
		m_LocationValueList   = new JVList(m_LocationValueModel);

		 // Same wiring as the attribute side, using the location maps and models.
		 m_LocationList.addListSelectionListener(
			createListSelector(
								m_LocationList,
								m_LocationValueLabel,
								m_LocationValueModel,
								m_LocationMap,
								m_LocationIconMap,
								m_LocationValueList
						   	)
							);		
		
		JScrollPane schedulesScroller = new JScrollPane(m_LocationValueList);
		FocusedLineBorder focusedBorder3 = new FocusedLineBorder(getBackground(), 
			                                               m_LocationValueList, schedulesScroller);
		schedulesScroller.setBorder(new CompoundBorder(focusedBorder3,
    																schedulesScroller.getBorder()));
		schedulesScroller.setPreferredSize(new Dimension(150, 200));
		m_LocationChangeButton = new CommonImageButton(BTe_ChangeG);
		m_LocationChangeButton.setDefaultCapable(false);
		// Handled by eventHandler_ like the attribute button; that handler adds a per-dialog
		// listener that records the exclusion flag.
		m_LocationChangeButton.addActionListener(eventHandler_);
		
		GUIHelper.addTo( locationPanel, m_LocationValueLabel, 1, 0,
										GridBagConstraints.NORTHWEST,	
										GridBagConstraints.NONE,
										insets,0.0, 0.0);

		GUIHelper.addTo( locationPanel, schedulesScroller, 1, 1,
										GridBagConstraints.NORTHWEST,		
										GridBagConstraints.BOTH,
										insets,1.0, 1.0);

		GUIHelper.addTo( locationPanel, m_LocationChangeButton, 1, 2,
										GridBagConstraints.NORTHEAST,		
										GridBagConstraints.NONE,
										insets1, 0.0, 0.0);

		GUIHelper.addTo(panel, m_ChkLocation,
		0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
		insets, 1.0, 0.0);

		GUIHelper.addTo(panel, locationPanel,
		0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
		insets, 1.0, 1.0);

		return panel;
	}
	
	  /**
	   * With icon null, every row gets icons[index] by row position; with icon set, icons is
	   * ignored and all rows share that icon.
	   */
	  private DefaultListCellRenderer createListCellRenderer(final ImageIcon[] icons , final ImageIcon icon)
     {
       return new DefaultListCellRenderer()
       {
           public Component getListCellRendererComponent(JList list, Object value, int index,
                                                         boolean isSelected, boolean cellHasFocus)
           {
              JLabel label = (JLabel)super.getListCellRendererComponent(list, value, index,
                                                          isSelected, cellHasFocus);
              if (null == icon)	
                label.setIcon(icons[index]);
			 else
				label.setIcon(icon);
              return label;
           }
       };
     }		
      
	private void initialize()
	{
		// vdm_ must be set first; the four init methods and the populate methods below read server
		// data through it.
		vdm_ = vaultBaseMgmt_.getVaultDataManager();
		initAttributes(); 
		initLocations();
		initBackupTypes();
		initRetentionLevels();

		// Both halves start disabled; for a saved profile they are switched on again below,
		// directly, since their state otherwise changes only from the checkbox action listeners.
		enableAttributePanel(false);
		enableLocationPanel(false);
		classOptionMode_ = "All";

		if(profileSelectionInfo_==null)
		{
			// A new profile gets default day values that depend on whether the parent dialog skips
			// duplication; hours use the same defaults either way.
			if( parentDialog_.getSkipDuplication() )
			{
				days1_.setText(ST_DAY1_DEFAULT);
				days2_.setText(ST_DAY2_DEFAULT);
			}
			else
			{
				days1_.setText(ST_DAY1_DEFAULT_WITH_DUPLICATION);
				days2_.setText(ST_DAY2_DEFAULT_WITH_DUPLICATION);
			}
			hours1_.setText(ST_HOURS1_DEFAULT);
			hours2_.setText(ST_HOURS2_DEFAULT);
		}
		else
		{


			days1_.setText(profileSelectionInfo_.getStartDay());
			days2_.setText(profileSelectionInfo_.getEndDay());			
			hours1_.setText(profileSelectionInfo_.getStartHour());			
			hours2_.setText(profileSelectionInfo_.getEndHour());			

			m_ChkAttribute.setSelected(profileSelectionInfo_.isPropertyFilterenabled());
			enableAttributePanel(profileSelectionInfo_.isPropertyFilterenabled());
			

			m_ChkLocation.setSelected(profileSelectionInfo_.isLocationFilterenabled());
			enableLocationPanel( profileSelectionInfo_.isLocationFilterenabled() );
													
			// Saved values are loaded only for filters that were enabled, so a disabled filter
			// keeps its default markers.
			if( profileSelectionInfo_.isPropertyFilterenabled() )
				populateAttribute(profileSelectionInfo_);

			if( profileSelectionInfo_.isLocationFilterenabled() )
				populateLocation(profileSelectionInfo_);
		}
		// Selecting row 0 fires the selection listeners, so the value lists show the first
		// category's values, including anything just loaded.
		m_AttributeList	.setSelectedIndex(0);
		m_LocationList.setSelectedIndex(0);

	}

	private void populateLocation(ProfileSelectionInfo info)
	{
		// Current storage-unit names with their bracketed suffix, used by fillSTUNames to restore
		// the full names of saved entries.
		String basicDisks[] = vdm_.getBasicDiskSTU( false );				
		String diskGroups[] = vdm_.getArrayDiskSTU( false );
		// Volume groups and pools are restored as saved; disk names are matched against current
		// storage units first, and saved names with no match are dropped.
		addAllToLocation(LB_SOURCE_VOLUME_GROUPS, info.getSourceVolGrp(), info.isSourceVolGrpExcluse() );	
		addAllToLocation(LB_BASIC_DISKS, fillSTUNames(basicDisks, info.getBasicDisks() ), info.isBasicDiskExclude() );
		addAllToLocation(LB_DISK_GROUPS, fillSTUNames(diskGroups, info.getDiskGroups()), info.isDiskGroupsExclude() );	
		addAllToLocation(LB_Volume_pools, info.getVolumePools() ,info.isVolumePoolExclude());		
	}

	/**
	 * Keeps each full storage-unit name from withSTUName whose part before the last '(' equals a
	 * saved name. For example, "stu1(x)" is kept when diskSTUName holds "stu1". This undoes the
	 * suffix stripping done by filterList when the profile was saved. A null withSTUName (no storage
	 * units) gives none. Every withSTUName entry must contain '(', otherwise substring gets -1 and
	 * throws.
	 */
	private String[] fillSTUNames(String withSTUName[], String diskSTUName[] )
	{
		ArrayList list = new ArrayList();
		for( int i = 0 ; withSTUName != null && i < withSTUName.length; i++)
		{
			String name = withSTUName[i].substring(0,withSTUName[i].lastIndexOf('('));
			// Runs in the inner loop for every saved name, so a name saved twice adds the full
			// name twice.
			for( int j = 0; j < diskSTUName.length; j++)
			{
				if( diskSTUName[j].equals( name ))
				{
					list.add( withSTUName[i]);
				}
			}
		}
		return (String[])list.toArray(new String[0]);
	}
	private void populateAttribute(ProfileSelectionInfo info)
	{
		// Each category is replaced only when the profile holds values for it; addAllToAttribute
		// leaves the default marker in place for an empty array.
		addAllToAttribute(LB_Clients, info.getClients());
		fillBackupTypes( info.getBackupType() );
		addAllToAttribute(LB_MEDIA_SERVERS, info.getMediaServers() );
		addAllToAttribute( LB_BACKUP_POLICIES, info.getPolicies() );
		// Codes outside 0 to 2 make classOptionMode_ null.
		classOptionMode_ = setPolicyOptionMode( info.getPolicyOption() );
		addAllToAttribute(LB_Schedules, info.getSchedules());
		fillRetentionLevels( info.getRetentionLevels() );
	}

	private void initAttributes()
	{
		// Each category starts as a one-element list holding its default marker.
		for (int i=0 ; i < this.m_Attributes.length ; i++)
		{
			ArrayList list = new ArrayList();
			list.add(m_AttributesValues[i]);
			m_AttributeMap.put( m_Attributes[i],list);
			m_AttributeIconMap.put(m_Attributes[i], m_AttributeIcon [i]);
			m_AttributeModel.addElement(m_Attributes[i]);
		}
	}

	private void initLocations()
	{
		// Besides the default marker, each location records its exclude-all marker and starts with
		// the exclusion flag false.
		for(int i=0; i< this.m_Locations.length ; i++ )
		{
			ArrayList list = new ArrayList();
			list.add( m_LocationsValues[i] );
			m_LocationMap.put( m_Locations[i], list );
			m_HashMapExclude.put( m_Locations[i], defaultsExcludes[i] );
			m_LocationIconMap.put(m_Locations[i], m_LocationIcon [i]);
			m_LocationModel.addElement( m_Locations[i] );
			m_LocationMapIsExclude.put( m_Locations[i], new Boolean( false )); 
		}
	}
	private void initBackupTypes()
	{	
		// Static list, so later panels reuse the names loaded by the first panel.
		if( null == m_BackupTypesList )
		{
			m_BackupTypesList = new ArrayList();
			// getBackupTypes and fillBackupTypes rely on this order: code = position + 1.
			String m_BackupTypes[] = vdm_.getBackupTypes();
			for(int i=0; i< m_BackupTypes.length; i++)
				m_BackupTypesList.add( m_BackupTypes[i] );
		}
	}
	private void initRetentionLevels()
	{
		// Builds each entry with the same name-plus-format rule as fillRetentionLevels, so strings
		// loaded from a profile match entries here in getRetentionLevels. With no retention list
		// the list stays empty, and getRetentionLevels then drops every selection.
		if( null == m_RetenLevelList )
		{
			m_RetenLevelList = new ArrayList();
			RetentionLevelList retentionList = vdm_.getRetentionLevelList( false );
			if(retentionList != null)
			{
				int numRetentionLevels = retentionList.getNumberOfRetentionLevels();
				for (int i=0; i <  numRetentionLevels; i++)
				{
					String retLevel = Integer.toString( retentionList.getRetentionLevelFromList(i) );
					m_RetenLevelList.add( retentionList.getRetentionLevelStringFromList(i) + 
										  SharedUtil.format( FMT_RETENTION_LEVEL , retLevel ) );
				}
			}
		}
	}
		
	private ActionListener createAttributeListener( final CommonCheckBox commonCheckBox)
	{
		return new ActionListener() 
		{
		    public void actionPerformed(ActionEvent ae) 
		    {
				enableAttributePanel(commonCheckBox.isSelected());
				
			}
			
		};
	}

	private ActionListener createLocationListener( final CommonCheckBox commonCheckBox)
	{
		return new ActionListener() 
		{
		    public void actionPerformed(ActionEvent ae) 
		    {
				enableLocationPanel(commonCheckBox.isSelected());
			}
			
		};
	}

	private ListSelectionListener createListSelector( final JVList list, 
												final CommonLabel label,
													final DefaultListModel listModel,
													final HashMap hash,
													final HashMap icons,
													final JVList jvList
												)
	{
		return new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{

				// In policy exclude mode the value label shows the exclude wording for the
				// policies category; every other case shows the category label.
				if( "Exclude".equals(classOptionMode_)  && vrts.nbu.LocalizedConstants.LB_BACKUP_POLICIES.equals( list.getSelectedValue().toString() )	)
					label.setText( LocalizedConstants.LB_BACKUP_POLICIES_EXCLUDE );
				else
				label.setText(list.getSelectedValue().toString());

				// Copies the stored list into the display model, so the map's list is never the
				// model itself.
				SelectionPanel.this.initializeListModel(listModel, (List)hash.get(list.getSelectedValue().toString()));

				// A fresh renderer showing the category's single icon on every value row.
				jvList.setCellRenderer( createListCellRenderer(null,(ImageIcon)icons.get(list.getSelectedValue().toString() )));

			}
		};
	}

	ProfileSelectionInfo getProfileSelectionInfo()
	{
		// Builds a new info object from the four time fields on every call and replaces
		// profileSelectionInfo_.
		profileSelectionInfo_ = new ProfileSelectionInfo(getAttributes());

		// An unchecked filter adds nothing, so the returned info holds only the time window for
		// that part.
		if( m_ChkAttribute.isSelected()) 
			fillAttribute(profileSelectionInfo_ );

		if( m_ChkLocation.isSelected()) 
			fillLocation(profileSelectionInfo_ );			
		return profileSelectionInfo_;
	}

	private void fillAttribute(ProfileSelectionInfo profileSelectionInfo_ )
	{
		// Argument order follows createAttributeFilter: backup type codes, policy mode code,
		// clients, media servers, policies, schedules, retention codes. Default markers are
		// removed first, so an untouched category becomes an empty array.
		profileSelectionInfo_ .createAttributeFilter(
													getBackupTypes(getSelectedValues( (List)m_AttributeMap.get(LB_BACKUP_TYPES), ST_BACKUP_TYPE_DEFAULT)),
													getPolicyOption(),
													getSelectedValues((List)m_AttributeMap.get(LB_Clients), ST_CLIENTS_DEFAULT),
													getSelectedValues((List)m_AttributeMap.get(LB_MEDIA_SERVERS), ST_MEDIA_SERVERS_DEFAULT),
													getSelectedValues((List)m_AttributeMap.get(LB_BACKUP_POLICIES), ST_BACKUP_POLICIES_DEFAULT),
													getSelectedValues((List)m_AttributeMap.get(LB_Schedules), ST_SCHEDULES_DEFAULT ),
													getRetentionLevels( getSelectedValues(getFromAttributeMap(LB_RETENTION_LEVELS ) , ST_RETENTION_LEVELS_DEFAULT ))
													
												);
	}

	private void fillLocation(ProfileSelectionInfo profileSelectionInfo_ )
	{
		// Disk entries lose their bracketed suffix through filterList before the include marker is
		// removed; an exclude-all marker is not removed by getSelectedValues and is passed on as a
		// value.
		profileSelectionInfo_.createLocationFilter(	getSelectedValues(getFromLocationMap(LB_SOURCE_VOLUME_GROUPS), ST_VOLUME_GROUPS_DEFAULT ),
											isLocationExclude(LB_SOURCE_VOLUME_GROUPS),
											getSelectedValues(getFromLocationMap(LB_Volume_pools), ST_VOLUME_POOLS_DEFAULT),
											isLocationExclude(LB_Volume_pools),
											getSelectedValues(filterList(getFromLocationMap(LB_BASIC_DISKS), ST_BASIC_DISKS_DEFAULT, ST_BASIC_DISKS_EXCLUDE  ), ST_BASIC_DISKS_DEFAULT ),
										   	isLocationExclude(LB_BASIC_DISKS),
											getSelectedValues(filterList(getFromLocationMap(LB_DISK_GROUPS), ST_DISK_GROUPS_DEFAULT, ST_DISK_GROUPS_EXCLUDE), ST_DISK_GROUPS_DEFAULT ),
											isLocationExclude(LB_DISK_GROUPS)
										 );

	}

	private String[] getAttributes()
	{	
		// Fifth slot is always empty text.
		String[] attributes = new String[5];	
		attributes[0] = days1_.getText();
		attributes[1] = hours1_.getText();
		attributes[2] = days2_.getText();
		attributes[3] = hours2_.getText();
		attributes[4] = "";
		return attributes;	
	}


	private   int getPolicyOption()     
	{
		// An unchecked attribute filter always reports 0, the "All" code, whatever the stored
		// mode.
		if (!m_ChkAttribute.isSelected())
			return 0;

		if(classOptionMode_.equals("All"))
			return 0;

		if (classOptionMode_.equals("Exclude"))
			return 2;

		if (classOptionMode_.equals("Include"))
			return 1; 

		return -1;
	}	

	/**
	 * Turns names into 1-based codes by position in m_BackupTypesList, skipping unknown names.
	 * Example: list [A, B, C] and input [C, X] give [3]. Empty input gives an empty array.
	 */
	private int[] getBackupTypes(String backupTypes[])
	{
		int intTypes[] = new int[0];
		if( backupTypes.length > 0 )
		{
			List list = new ArrayList();
			for(int i=0; i< backupTypes.length;i++)
			{
				if( m_BackupTypesList.contains( backupTypes[i] ))
					list.add( new Integer(m_BackupTypesList.indexOf( backupTypes[i]) ) );
			}
			Integer integerTypes[] = (Integer[])list.toArray( new Integer[0]);
			intTypes = new int[ integerTypes.length ];
			for(int i=0; i< integerTypes.length;i++ )
			{
				intTypes[i] = integerTypes[i].intValue() +1;
			}
		}
		return intTypes; 

	}

	/**
	 * Reverses getBackupTypes: code k shows types[k - 1]; no codes restores the default marker.
	 */
	private void fillBackupTypes(int backupType[])
	{
		ArrayList list= new ArrayList();
		if (backupType.length==0)
			list.add( ST_BACKUP_TYPE_DEFAULT );
		else
		{
			String types[] = vdm_.getBackupTypes();
			for(int i=0; i< backupType.length; i++)
				list.add( types[backupType[i]-1]);
		}
		addAllToAttribute(LB_BACKUP_TYPES, (String[])list.toArray(new String[0]));
	

	} 

	/**
	 * Codes are 0-based positions in m_RetenLevelList, unknown strings skipped. Example: list [L0,
	 * L1, L2] and input [L2, L0] give [2, 0].
	 */
	private int[] getRetentionLevels(String retentionLevel[])
	{
		int intRetentionLevel[] = new int[0];
		if( retentionLevel.length > 0 )
		{
			List list = new ArrayList();
			for(int i=0; i< retentionLevel.length;i++)
			{
				if( m_RetenLevelList.contains(retentionLevel[i]) )
					list.add( new Integer(m_RetenLevelList.indexOf( retentionLevel[i]) ) );
			}

			Integer integerRetentionLevel[] = (Integer[])list.toArray( new Integer[0]);
			intRetentionLevel = new int[ integerRetentionLevel.length ];
			for(int i=0; i< integerRetentionLevel.length;i++ )
			{
				intRetentionLevel[i] = integerRetentionLevel[i].intValue();
			}
		}
		return intRetentionLevel; 

	}

	private void fillRetentionLevels(int retention[] )
	{
		ArrayList array = new ArrayList();
		if(retention.length  == 0)
		{
			array.add( ST_RETENTION_LEVELS_DEFAULT );
		}
		else
		{
			// Each code is used as an index into the server's retention list; with no list the
			// array stays empty and addAllToAttribute keeps the current values.
			RetentionLevelList retentionList = vdm_.getRetentionLevelList( false );
			if(retentionList != null)
			{
				for(int i=0; i< retention.length; i++)
				{
					String retLevel = Integer.toString( retentionList.getRetentionLevelFromList(retention[i]) );
					array.add( retentionList.getRetentionLevelStringFromList( retention[i] ) + 
								SharedUtil.format( FMT_RETENTION_LEVEL,retLevel) );
				}
			}
		}
		addAllToAttribute(LB_RETENTION_LEVELS, (String[])array.toArray(new String[0]));
	}

	/**
	 * Inverse of getPolicyOption for 0, 1 and 2; any other code gives null.
	 */
	private String setPolicyOptionMode( int policyOption )
	{
		switch(policyOption)
		{
			case 0:
				return "All";
			case 1:
				return "Include";
			case 2:
				return "Exclude";
		}
		return null;
	}

	private String[] getSelectedValues(List listModel , String defaultValue )
	{			
		String[] array = new  String[0];
		// Works on a clone so the stored list keeps its marker; the cast needs an ArrayList, which
		// is what every list in this class is.
		ArrayList arrayList = (ArrayList)(((ArrayList)listModel).clone());

		String temp = (String)arrayList.get(0);

		// Only a marker at position 0 is removed. Example: [DEFAULT] gives an empty array, and [a,
		// b] gives [a, b].
		if (defaultValue.equals(temp))
			arrayList.remove(0);

		array = (String[])arrayList.toArray(new String[0]); 
		return array;
	}

	private void initializeListModel(DefaultListModel listModel, List list)
	{
		// Clears first so the model shows exactly the given list, with no rows left from the
		// previous category.
		listModel.removeAllElements();

		String lists[] = (String[])list.toArray(new String[0]);
		for (int i=0; i< lists.length; i++)
			listModel.addElement(lists[i]);
	}

	/**
	 * The checkbox itself stays enabled so the filter can be switched back on.
	 */
	private void enableAttributePanel(boolean state)
	{
		m_AttributeLabel.setEnabled(state);
		m_AttributeList.setEnabled(state);

		m_AttributeValueList.setEnabled(state);
		m_AttributeValueLabel.setEnabled(state);
		m_AttributeChangeButton.setEnabled(state);
	}

	private void enableLocationPanel(boolean state)
	{
		m_LocationLabel.setEnabled(state);
		m_LocationList.setEnabled(state);
		
		m_LocationValueLabel.setEnabled(state);	
		m_LocationValueList.setEnabled(state);
		m_LocationChangeButton.setEnabled(state);
	}

	private void addAllToAttribute(String key, String value[])
	{
		// Null or empty input leaves the existing list, usually the default marker, unchanged.
		if( value == null || value.length == 0)
			return;
		List list = getFromAttributeMap(key);
		// Refills the same list object in place instead of replacing it, so anything already
		// holding the list sees the new values.
		list.clear();
		for(int i=0; i< value.length;i++)
			list.add( value[i]);

		m_AttributeMap.put(key, list );
	}
	private void addAllToLocation(String key, String value[], boolean isExclude )
	{

		// The flag is recorded even when no values follow.
		m_LocationMapIsExclude.put(key,new Boolean( isExclude ) );

		// With exclusion the list first becomes just the exclude-all marker; values given below
		// then replace it. Example: exclusion with no disks leaves [exclude marker], while
		// exclusion with [a, b] leaves [a, b] with the flag true.
		if( isExclude )
		{
			List list = getFromLocationMap(key);
			list.clear();
			list.add( m_HashMapExclude.get( key ) );
		}

		if( value == null || value.length == 0)
			return;

		List list = getFromLocationMap(key);
		list.clear(); 
		for(int i=0; i< value.length;i++)
			list.add( value[i]);

		m_LocationMap.put(key, list );
	}


	private List getFromAttributeMap( String key )
	{
		return (List) m_AttributeMap.get( key );
	} 
	private List getFromLocationMap( String key )
	{
		return (List) m_LocationMap.get( key );
	}


	/**
	 * Strips the text from the last '(' onward from each entry, so "stu1(x)" becomes "stu1". It
	 * works on a copy, so the stored list keeps the full names. It stops at the first entry equal
	 * to the include-all or exclude-all marker and leaves the rest as they are.
	 */
	private List filterList(List list, String includeAll, String excludeAll)
	{
		list = new ArrayList(list);
		for(int i=0; i<list.size(); i++)
		{
			String value = list.get(i).toString();
			if ( includeAll.equals( value ) || excludeAll.equals(value))
							
				return list;
			value = value.substring(0, value.lastIndexOf('(') );
			list.set(i, value);
		}

		return list;
	}

	private boolean isLocationExclude( String key )
	{
		// Unboxes the stored flag; only the four location labels have entries.
		return ((Boolean) m_LocationMapIsExclude.get( key) ).booleanValue();
	}

	public String[] getMediaServers()
	{
		String[] array = null;
		List list = getFromAttributeMap( LB_MEDIA_SERVERS );
		// A default marker first means no specific servers were chosen, so all media servers come
		// from the data manager; otherwise the chosen names are returned.
		String tmp = (String)(list.get(0));
		if (tmp.equals(ST_MEDIA_SERVERS_DEFAULT))
			array = vdm_.getMediaServers( false );
		else
			array = (String[])list.toArray(new String[0]); 

		return array;

	}

	private void showerrormessage(String msg)
    {
		parentDialog_.displayErrorMessage( msg );
    }


    /**
     * Accepts the window only when all four fields are filled, parse as integers, are not all
     * zero, are not negative and both hours are at most 23; days have no upper bound. Each failure
     * shows one message and returns false.
     */
    public boolean validateData()
    {
		int days1;
		int hours1;
		int days2;
		int hours2;
		String days1Text			= days1_.getText();
		String days2Text			= days2_.getText();
		String hours1Text			= hours1_.getText();
		String hours2Text			= hours2_.getText();

		if(!"".equals(days1Text)	 &&
		   !"".equals(days2Text)	 &&
		   !"".equals(hours1Text) &&
		   !"".equals(hours2Text)
		 )
        {
			try
			{
				days1 = Integer.parseInt(days1Text);				
				days2 = Integer.parseInt(days2Text);				
				hours1 = Integer.parseInt(hours1Text);				
				hours2 = Integer.parseInt(hours2Text);				
			}
			catch( java.lang.NumberFormatException nfe)
			{
				// Text that does not parse reports the same message as negative numbers.
				showerrormessage(ST_ERROR_NEGATIVE_VALUES);
				return false;
			}


			// Example: 0, 0, 0, 0 stops here; 0 days 1 hour to 0 days 0 hours passes this check.
			if (days1 == 0 && days2 == 0 && hours1 == 0 && hours2 == 0)
			{
				showerrormessage(ST_ERROR_ALL_ZERO);
				return false;
			}
			
			if (days1 < 0 || days2 < 0 || hours1 < 0 || hours2 < 0)
			{
				showerrormessage(ST_ERROR_NEGATIVE_VALUES);
				return false;
			}
			
			// Example: an hour of 24 is rejected here.
			if (hours1 > 23 || hours2 > 23)
			{
				showerrormessage(ST_ERROR_INVALID_HOURS);
				return false;
			}        
			// Writes the parsed numbers back, so text such as "007" is stored as "7".
			days1_.setText(Integer.toString(days1));
			days2_.setText(Integer.toString(days2));
			hours1_.setText(Integer.toString(hours1));
			hours2_.setText(Integer.toString(hours2));	
		}
		else
		{
			showerrormessage(ST_SELECT_DAYS_HOURS);
			return false;
		}

	       return true;
    }


	/**
	 * Handles both Change buttons and the "OK" action coming from a policies selection dialog.
	 */
	class EventHandler implements ActionListener
	{	

		public void actionPerformed(ActionEvent e)
		{
			Object source = e.getSource();
			if (source == m_AttributeChangeButton)
			{
					myself_.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					// The dialog gets the category's stored list and the value display model;
					// getSelectedAttributeIndex falls back to row 0 when nothing is selected.
					selectionDialog_ = new SelectionDialog(
							parentDialog_ , 
							m_Attributes[getSelectedAttributeIndex()],
							vaultBaseMgmt_,
							m_AttributesMode[getSelectedAttributeIndex()],
							(List)m_AttributeMap.get(m_Attributes[getSelectedAttributeIndex()]),
							m_AttributeValueModel
							);

				 	selectionDialog_.setModal(true);
					// Only policy dialogs report back to this handler, and an existing exclude
					// mode is passed on to the dialog before it opens.
					if ( "POLICIES".equals( m_AttributesMode[ getSelectedAttributeIndex() ] ))
					{
						selectionDialog_.addActionListener( this );
						if( classOptionMode_.equals("Exclude") )
							selectionDialog_.setTOExclude();
					}
					// The cursor is reset before setVisible, because a modal dialog blocks here
					// until it closes.
					myself_.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				 	selectionDialog_.setVisible(true);
				
			}

			if( source == m_LocationChangeButton )
			{
				
					myself_.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					
					selectionDialog_ = new SelectionDialog(
							parentDialog_ , 
							m_Locations[getSelectedLocationIndex()],
							vaultBaseMgmt_,
							m_LocationsMode[getSelectedLocationIndex() ],
							(List)m_LocationMap.get(m_Locations[getSelectedLocationIndex()]),
							m_LocationValueModel
							);
					
				 	selectionDialog_.setModal(true);

					myself_.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					// Location dialogs get their own listener, which records that location's
					// exclusion flag instead of running this handler.
					selectionDialog_.addActionListener(  						 
						createOKListenerforLocation( 	
							m_Locations[getSelectedLocationIndex()],
							selectionDialog_ 
							));
				 	selectionDialog_.setVisible(true);

			}

			// After a policies dialog reports OK, the mode is Exclude if the dialog chose
			// exclusion, else All when the first value shown is the policies default marker, else
			// Include.
			if ( "OK".equals(e.getActionCommand()) )
			{
				if( selectionDialog_.isExclude()  )
				{
					
					classOptionMode_ = "Exclude";
					m_AttributeValueLabel.setText( LocalizedConstants.LB_BACKUP_POLICIES_EXCLUDE );
				}
				else
				{
					m_AttributeValueLabel.setText( vrts.nbu.LocalizedConstants.LB_BACKUP_POLICIES );
					String tmp = (String)m_AttributeValueModel.elementAt(0);
					if (tmp.equals( vrts.nbu.LocalizedConstants.ST_BACKUP_POLICIES_DEFAULT))
						classOptionMode_ = "All";
					else
						classOptionMode_ = "Include";
				}
			
			}
		}
	
	}

    /**
     * Captures the location label and dialog at opening time, so each dialog updates only the flag
     * of the category it was opened for.
     */
    private ActionListener createOKListenerforLocation( final String strLocation, final SelectionDialog dialog )
	{
		return new ActionListener() 
		{
		    public void actionPerformed(ActionEvent ae) 
		    {
				m_LocationMapIsExclude.put( strLocation, new Boolean( dialog.isExclude() ) );	
			}
		};
	}
	
	/**
	 * Selecting row 0 also fires the selection listener and refreshes the value list before the
	 * index is returned.
	 */
	private int getSelectedAttributeIndex()
	{
		if (m_AttributeList.getSelectedValue() == null)
			m_AttributeList	.setSelectedIndex(0);

		return m_AttributeList.getSelectedIndex();
	}

	/**
	 * Same fallback to row 0 as the attribute list.
	 */
	private int getSelectedLocationIndex()
	{
		if (m_LocationList.getSelectedValue() == null)
			m_LocationList.setSelectedIndex(0);

		return m_LocationList.getSelectedIndex();
	}

    public boolean isDataValid()
    {
        return bDataValid_;
    }



}
