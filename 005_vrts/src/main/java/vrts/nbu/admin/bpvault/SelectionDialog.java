/*
 * Lets the user pick which items of one category (clients, policies, volume pools, robot MAPs and
 * others, chosen by a mode string) belong in a list model owned by the caller. The constructor
 * builds a two-list layout. A background thread then asks the VaultDataManager for the full item
 * set and posts back to the event thread to split it: items already in the caller's list go to the
 * right-hand "selected" list, and the rest go to the left. Arrow buttons, double-clicks and the
 * include-all and exclude checkboxes move items, or put a marker string in their place. On OK the
 * result is validated and written back into the caller's model, and into the optional extra list
 * when one was given, before listeners receive an "OK" action.
 */
package vrts.nbu.admin.bpvault;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.RetentionLevelList;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.vault.dto.VaultInfo;
import vrts.nbu.admin.icache.vault.dto.VaultRobotInfo;
import vrts.shared.admin.VaultConstants;
import vrts.shared.utilities.SharedUtil;

/**
 * The two interfaces supply the string constants used throughout: labels, default and exclude
 * markers, formats and messages.
 */
public class SelectionDialog extends CommonBaseDialog implements VaultConstants, LocalizedConstants
{
  JCheckBox includeAll_;
  JCheckBox exclude_;
  CommonLabel list1Label_;
  CommonLabel list2Label_;
  /**
   * Left list, shown through unselectedList_; holds the items from masterList_ that are not
   * currently chosen.
   */
  JList list1_;
  DefaultListModel unselectedList_;
  JList list2_;
  /**
   * Model of the right list (list2_), which holds the current choice; it is copied into the
   * caller's model on OK.
   */
  DefaultListModel selectedList_;
  CommonImageButton rightDblButton_, rightSlgButton_;
  CommonImageButton leftDblButton_, leftSlgButton_;

  VaultBaseMgmt vaultBaseMgmt_ = null;
  UIArgumentSupplier argumentSupplier_ = null;

  String mode_;
  /**
   * Every item available for mode_, set by actualInitialize on the loader thread. It stays null
   * for a mode that method does not handle, which leads to the error message instead of filled
   * lists.
   */
  String[] masterList_;

  /**
   * The caller's model: read to seed the right list when m_ListModel is null, and cleared and
   * refilled on OK.
   */
  DefaultListModel parentListModel_ = null;
  /**
   * Optional caller list, set only by the third constructor. When it is non-null it replaces
   * parentListModel_ as the seed for the lists. On OK it receives the same entries as
   * parentListModel_, except the MAPS include-all marker.
   */
  java.util.List m_ListModel = null;
  EventHandler eventHandler_ = null;

  /**
   * Read by actualInitialize and setVisible; while it is true, loaded lists are filled in and the
   * dialog can be shown.
   */
  boolean isDialogValid = true;
  /**
   * Lets the anonymous Runnables reach the dialog, because "this" inside them refers to the
   * Runnable.
   */
  SelectionDialog myself_ = null;

  /**
   * These four maps are static, so the first dialog fills them and every later dialog shares them.
   * Each is keyed by a mode string from modes.
   */
  private static HashMap m_HashMap = null;
  private static HashMap m_HashMapExclude = null;
  private static HashMap m_HelpHashMap = null;
  private static HashMap m_HashErrorMessages = null;
  /**
   * Index i of modes lines up with index i of defaults, defaultsExcludes, m_HelpIds and
   * m_ErrorMessages, so all five arrays must keep the same length and order. MAPS is absent, so
   * map lookups for it yield null; the code branches on MAPS before it reaches any such lookup.
   */
  private static String[] modes = {"CLIENTS", "BACKUPS", "MEDIA_SERVERS", "POLICIES", "SCHEDULES",
                                   "VOLUME_POOLS", "RETENTION_LEVELS", "VOLUME_GROUPS", "BASIC_DISKS",
                                   "DISK_GROUPS"
                                  };

  private static String[] defaults = {ST_CLIENTS_DEFAULT, ST_BACKUP_TYPE_DEFAULT,
                                      ST_MEDIA_SERVERS_DEFAULT, ST_BACKUP_POLICIES_DEFAULT,
                                      ST_SCHEDULES_DEFAULT, ST_VOLUME_POOLS_DEFAULT,
                                      ST_RETENTION_LEVELS_DEFAULT, ST_VOLUME_GROUPS_DEFAULT,
                                      ST_BASIC_DISKS_DEFAULT, ST_DISK_GROUPS_DEFAULT
                                     };

  /**
   * Marker written in place of the list when exclude is checked. Modes whose exclude box is
   * hidden, and POLICIES, which handles exclude without a marker, hold empty entries.
   */
  private static String[] defaultsExcludes = {"", "", "", "",
                                              "", ST_VOLUME_POOLS_EXCLUDE, "",
                                              ST_VOLUME_GROUPS_EXCLUDE, ST_BASIC_DISKS_EXCLUDE,
                                              ST_DISK_GROUPS_EXCLUDE
                                             };

  private String[] m_HelpIds = {"HVIDD_VAULT_CLIENTLIST", "HVIDD_VAULT_BACKUPLIST", "HVIDD_VAULT_MSLIST",
                                "HVIDD_VAULT_POLICYLIST", "HVIDD_VAULT_SCHEDULELIST",
                                "HVIDD_VAULT_POOLLIST", "HVIDD_VAULT_RETENTION_LEVELSLIST",
                                "HVIDD_VAULT_VOLUME_GROUPSLIST", "HVIDD_VAULT_BASIC_DISKSLIST",
                                "HVIDD_VAULT_DISK_GROUPSLIST"
                               };

  private String[] m_ErrorMessages = {ST_SELECT_CLIENTS_INCLUDE, ST_SELECT_BACKUPS_INCLUDE,
                                      ST_SELECT_MEDIA_SERVERS_INCLUDE, ST_SELECT_POLICIES_INCLUDE,
                                      ST_SELECT_SCHEDULES_INCLUDE, ST_SELECT_VOLUME_POOLS_INCLUDE,
                                      ST_SELECT_RETENTION_LEVELS_INCLUDE, ST_SELECT_VOLUME_GROUPS_INCLUDE,
                                      ST_SELECT_BASIC_DISKS_INCLUDE, ST_SELECT_DISK_GROUPS_INCLUDE
                                     };

  /**
   * Modal dialog owned by the management frame. m_ListModel stays null, so parentListModel_ alone
   * seeds the lists and receives the choice.
   */
  public SelectionDialog (String title, VaultBaseMgmt vaultBaseMgmt,
                          String mode, DefaultListModel parentListModel)
  {
    super (vaultBaseMgmt.getFrame (), title, true, null);
    myself_ = this;

    vaultBaseMgmt_ = vaultBaseMgmt;
    vaultBaseMgmt_.setSelectedMgmtObject ();

    argumentSupplier_ = vaultBaseMgmt_.getUIArgumentSupplier ();

    parentListModel_ = parentListModel;
    mode_ = mode;

    eventHandler_ = new EventHandler ();
    addComponents ();
    initialize ();
  }

  /**
   * Same as the first constructor, but non-modal and owned by another dialog.
   */
  public SelectionDialog (CommonBaseDialog parent, String title,
                          VaultBaseMgmt vaultBaseMgmt, String mode,
                          DefaultListModel parentListModel)
  {
    super (parent, title, false, null);
    myself_ = this;

    vaultBaseMgmt_ = vaultBaseMgmt;
    vaultBaseMgmt_.setSelectedMgmtObject ();

    argumentSupplier_ = vaultBaseMgmt_.getUIArgumentSupplier ();

    parentListModel_ = parentListModel;
    mode_ = mode;

    eventHandler_ = new EventHandler ();
    addComponents ();
    initialize ();
  }

  /**
   * Non-modal variant that also takes list as m_ListModel. The list is assigned before
   * addComponents runs, so setLabels already sees it; this is what makes the VOLUME_POOLS
   * checkboxes appear.
   */
  public SelectionDialog (CommonBaseDialog parent, String title,
                          VaultBaseMgmt vaultBaseMgmt, String mode,
                          java.util.List list, DefaultListModel parentListModel)
  {
    super (parent, title, false, null);
    myself_ = this;
    vaultBaseMgmt_ = vaultBaseMgmt;
    vaultBaseMgmt_.setSelectedMgmtObject ();

    argumentSupplier_ = vaultBaseMgmt_.getUIArgumentSupplier ();
    m_ListModel = list;
    parentListModel_ = parentListModel;
    mode_ = mode;

    eventHandler_ = new EventHandler ();
    addComponents ();
    initialize ();
  }

  private void addComponents ()
  {
    setLayout (new BorderLayout ());

    JPanel buttonPanel = createButtonPanel ();
    // OK stays disabled until the loader posts the filled lists, so it cannot commit an empty,
    // half-loaded state.
    getButton ("OK").setEnabled (false);
    buttonPanel.setBorder (BorderFactory.createEmptyBorder (0, 10, 10, 10));

    // A 100 by 1 pixel spacer that gives the button row some extra minimum width.
    JPanel p5 = new JPanel ();
    p5.setPreferredSize (new Dimension (100, 1));
    buttonPanel.add (p5);

    add (buttonPanel, BorderLayout.SOUTH);
    setDefaultButton (getButton ("OK"));
    includeAll_ = new JCheckBox ();
    includeAll_.addActionListener (eventHandler_);
    exclude_ = new JCheckBox ();
    exclude_.addActionListener (eventHandler_);
    list1Label_ = new CommonLabel ();
    list2Label_ = new CommonLabel ();
    // setLabels reads mode_ and m_ListModel, so each constructor must assign both before it calls
    // addComponents.
    setLabels ();

    unselectedList_ = new DefaultListModel ();
    list1_ = new JList (unselectedList_);
    list1_.addMouseListener (eventHandler_);
    list1_.addListSelectionListener (eventHandler_);
    JScrollPane list1Scroller = new JScrollPane (list1_);
    FocusedLineBorder focusedBorder = new FocusedLineBorder (getBackground (),
                                                             list1_, list1Scroller);
    list1Scroller.setBorder (new CompoundBorder (focusedBorder,
                                                 list1Scroller.getBorder ()));
    list1Scroller.setPreferredSize (new Dimension (200, 250));

    selectedList_ = new DefaultListModel ();
    list2_ = new JList (selectedList_);
    list2_.addMouseListener (eventHandler_);
    list2_.addListSelectionListener (eventHandler_);
    JScrollPane list2Scroller = new JScrollPane (list2_);
    FocusedLineBorder focusedBorder1 = new FocusedLineBorder (getBackground (),
                                                              list2_, list2Scroller);
    list2Scroller.setBorder (new CompoundBorder (focusedBorder1,
                                                 list2Scroller.getBorder ()));
    list2Scroller.setPreferredSize (new Dimension (200, 250));

    rightDblButton_ = new CommonImageButton (BT_RightDblArrow);
    rightDblButton_.addActionListener (eventHandler_);
    rightSlgButton_ = new CommonImageButton (BT_RightSglArrow);
    rightSlgButton_.addActionListener (eventHandler_);
    leftDblButton_ = new CommonImageButton (BT_LeftDblArrow);
    leftDblButton_.addActionListener (eventHandler_);
    leftSlgButton_ = new CommonImageButton (BT_LeftSglArrow);
    leftSlgButton_.addActionListener (eventHandler_);

    // Seven rows hold glue, the two right arrows, a spacer, the two left arrows and glue again,
    // which centres the arrows vertically.
    JPanel buttPanel = new JPanel (new GridLayout (7, 1, 0, 5));

    buttPanel.add (Box.createVerticalGlue ());
    buttPanel.add (rightSlgButton_);
    buttPanel.add (rightDblButton_);
    buttPanel.add (Box.createRigidArea (new Dimension (0, 1)));
    buttPanel.add (leftDblButton_);
    buttPanel.add (leftSlgButton_);
    buttPanel.add (Box.createVerticalGlue ());
    buttPanel.setBorder (BorderFactory.createEmptyBorder (0, 10, 0, 10));

    JPanel p1 = new JPanel (new BorderLayout ());
    p1.add (list1Label_, BorderLayout.NORTH);
    p1.add (list1Scroller, BorderLayout.CENTER);
    JPanel p2 = new JPanel (new BorderLayout ());
    p2.add (list2Label_, BorderLayout.NORTH);
    p2.add (list2Scroller, BorderLayout.CENTER);

    JPanel pmain = new JPanel (new GridBagLayout ());
    java.awt.Insets insets = new java.awt.Insets (0, 0, 0, 0);
    java.awt.Insets insets1 = new java.awt.Insets (0, 0, 0, 0);
    // Row 0 puts the checkboxes above the left and right columns. Row 1 holds the left list, the
    // arrow column and the right list. The two lists split extra width evenly (weight 0.5 each)
    // and take all extra height.
    GUIHelper.addTo (pmain, includeAll_, 0, 0, GridBagConstraints.NORTHWEST,
                     GridBagConstraints.NONE,
                     insets, 0.0, 0.0);
    GUIHelper.addTo (pmain, exclude_, 2, 0, GridBagConstraints.NORTHWEST,
                     GridBagConstraints.NONE,
                     insets, 0.0, 0.0);
    GUIHelper.addTo (pmain, p1, 0, 1, GridBagConstraints.NORTHWEST,
                     GridBagConstraints.BOTH,
                     insets1, 0.5, 1.0);
    GUIHelper.addTo (pmain, buttPanel, 1, 1,
                     GridBagConstraints.NORTHWEST,
                     GridBagConstraints.VERTICAL, insets, 0.0, 1.0);
    GUIHelper.addTo (pmain, p2, 2, 1, GridBagConstraints.NORTHWEST,
                     GridBagConstraints.BOTH,
                     insets1, 0.5, 1.0);
    pmain.setBorder (BorderFactory.createEmptyBorder (10, 10, 10, 10));
    add (pmain, BorderLayout.CENTER);
    pack ();
  }

  /**
   * Each mode gets its own texts, and modes without an exclude choice hide exclude_. A mode that
   * matches no branch leaves all four texts empty. For VOLUME_GROUPS, BASIC_DISKS, DISK_GROUPS,
   * and VOLUME_POOLS with m_ListModel set, exclude_ gets a second listener from
   * createExcludeAction in addition to eventHandler_.
   */
  private void setLabels ()
  {
    if (true == mode_.equals("POLICIES"))
    {
      includeAll_.setText (CB_INCLUDE_BACKUP_POLICIES);
      exclude_.setText (CB_EXCLUDE);
      list1Label_.setText (LBc_OTHER_BACKUP_POLICIES);
      list2Label_.setText (LBc_BACKUP_POLICIES_INCLUDE);
    }

    if (true == mode_.equals("CLIENTS"))
    {
      includeAll_.setText (CB_INCLUDE_CLIENTS);
      exclude_.setText ("");
      exclude_.setVisible (false);
      list1Label_.setText (LBc_OTHER_CLIENTS);
      list2Label_.setText (LBc_CLIENTS_INCLUDE);
    }

    if (true == mode_.equals("MEDIA_SERVERS"))
    {
      includeAll_.setText (CB_INCLUDE_MEDIA_SERVERS);
      exclude_.setText ("");
      exclude_.setVisible (false);
      list1Label_.setText (LBc_OTHER_MEDIA_SERVERS);
      list2Label_.setText (LBc_MEDIA_SERVERS_INCLUDE);
    }

    if (true == mode_.equals("SCHEDULES"))
    {
      includeAll_.setText (CB_INCLUDE_SCHEDULES);
      exclude_.setText ("");
      exclude_.setVisible (false);
      list1Label_.setText (LBc_OTHER_SCHEDULES);
      list2Label_.setText (LBc_SCHEDULES_INCLUDE);
    }

    // Without m_ListModel both checkboxes are hidden, so volume pools can only be picked item by
    // item.
    if (true == mode_.equals("VOLUME_POOLS"))
    {
      if (null == m_ListModel)
      {
        includeAll_.setText ("");
        includeAll_.setVisible (false);
        exclude_.setText ("");
        exclude_.setVisible (false);
      }
      else
      {
        includeAll_.setText (CB_INCLUDE_VOLUME_POOLS);
        exclude_.setText (CB_EXCLUDE_VOLUME_POOLS);
        exclude_.addActionListener (createExcludeAction (LBc_VOLUME_POOLS_EXCLUDE,
          LBc_VOLUME_POOLS_INCLUDE,
          list2Label_));
      }

      list1Label_.setText (LBc_OTHER_VOLUME_POOLS);
      list2Label_.setText (LBc_VOLUME_POOLS_INCLUDE);
    }

    if (true == mode_.equals("BACKUPS"))
    {
      includeAll_.setText (CB_INCLUDE_BACKUPS);
      exclude_.setText ("");
      exclude_.setVisible (false);
      list1Label_.setText (LBc_OTHER_BACKUPS);
      list2Label_.setText (LBc_BACKUPS_INCLUDE);
    }

    if (true == mode_.equals("RETENTION_LEVELS"))
    {
      includeAll_.setText (CB_INCLUDE_RETENTION_LEVELS);
      exclude_.setText ("");
      exclude_.setVisible (false);
      list1Label_.setText (LBc_OTHER_RETENTION_LEVELS);
      list2Label_.setText (LBc_RETENTION_LEVELS_INCLUDE);
    }

    if (true == mode_.equals("VOLUME_GROUPS"))
    {
      includeAll_.setText (CB_INCLUDE_VOLUME_GROUPS);
      exclude_.setText (CB_EXCLUDE_VOLUME_GROUPS);
      exclude_.addActionListener (createExcludeAction (LBc_VOLUME_GROUPS_EXCLUDE,
        LBc_VOLUME_GROUPS_INCLUDE,
        list2Label_));
      list1Label_.setText (LBc_OTHER_VOLUME_GROUPS);
      list2Label_.setText (LBc_VOLUME_GROUPS_INCLUDE);
    }

    if (true == mode_.equals("BASIC_DISKS"))
    {
      includeAll_.setText (CB_INCLUDE_BASIC_DISKS);
      exclude_.setText (CB_EXCLUDE_BASIC_DISKS);
      exclude_.addActionListener (createExcludeAction (LBc_BASIC_DISKS_EXCLUDE,
        LBc_BASIC_DISKS_INCLUDE,
        list2Label_));
      list1Label_.setText (LBc_OTHER_BASIC_DISKS);
      list2Label_.setText (LBc_BASIC_DISKS_INCLUDE);
    }

    if (true == mode_.equals("DISK_GROUPS"))
    {
      includeAll_.setText (CB_INCLUDE_DISK_GROUPS);
      exclude_.setText (CB_EXCLUDE_DISK_GROUPS);
      exclude_.addActionListener (createExcludeAction (LBc_DISK_GROUPS_EXCLUDE,
        LBc_DISK_GROUPS_INCLUDE,
        list2Label_));
      list1Label_.setText (LBc_OTHER_DISK_GROUPS);
      list2Label_.setText (LBc_DISK_GROUPS_INCLUDE);
    }

    if (true == mode_.equals("MAPS"))
    {
      includeAll_.setText (CB_USE_ANY_MAP);
      exclude_.setText ("");
      exclude_.setVisible (false);
      list1Label_.setText (LBc_OTHER_MAPS);
      list2Label_.setText (LBc_MAPS_TO_USE);
    }
  }

  /**
   * Builds the extra exclude listener. Checking the box swaps the right label to the exclude text,
   * disables both lists and the double arrows, and clears include-all. Unchecking restores the
   * include text and re-enables them. EventHandler, which also listens to this checkbox, is what
   * moves the chosen items back to the left.
   */
  private ActionListener createExcludeAction (final String excludeStr,
                                              final String includeStr,
                                              final CommonLabel label)
  {
    return new ActionListener ()
    {
      public void
        actionPerformed (ActionEvent e)
      {
        if (((JCheckBox) e.getSource ()).isSelected ())
        {
          label.setText (excludeStr);
          enablePanel (false);

          if (true == includeAll_.isSelected ())
            includeAll_.setSelected (false);
        }
        else
        {
          label.setText (includeStr);
          enablePanel (true);
        }
      }
    };
  }

  /**
   * The static maps must exist before the loader runs, because initializeLists reads them. The
   * constructor returns at once while the thread loads.
   */
  private void initialize ()
  {
    initilizeHash ();
    myself_.setCursor (Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));

    try
    {
      // The lists are loaded on a background thread; the wait cursor is reset once loading ends.
      Runnable r = new Runnable ()
      {
        public void
          run ()
        {
          debugPrint ("---calling refreshModels from popup:" + Thread.currentThread () +
            (SwingUtilities.isEventDispatchThread () ? " EVD thread" : " worker thread") );
          actualInitialize ();
          myself_.setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
          debugPrint ("---returned from refreshModels:" + Thread.currentThread () +
            (SwingUtilities.isEventDispatchThread () ? " EVD thread" : " worker thread") );
        }
      };

      // The catch only covers creating and starting the thread; anything thrown later inside run
      // is not caught here.
      new Thread (r).start ();
    }

    catch (Exception e1) {}
  }

  /**
   * The body runs only while m_HashMap is null, that is, for the first dialog created.
   */
  private void initilizeHash ()
  {
    if (null == m_HashMap)
    {
      m_HashMap = new HashMap ();
      m_HelpHashMap = new HashMap ();
      m_HashMapExclude = new HashMap ();
      m_HashErrorMessages = new HashMap ();

      for (int i = 0; i < modes.length; i++)
      {
        m_HashMap.put (modes[i], defaults[i]);
        m_HashMapExclude.put (modes[i], defaultsExcludes[i]);
        m_HelpHashMap.put (modes[i], m_HelpIds[i]);
        m_HashErrorMessages.put (modes[i], m_ErrorMessages[i]);
      }
    }
  }

  /**
   * Runs on the loader thread. It picks the VaultDataManager query for mode_ and stores the result
   * in masterList_. Every Swing update is then posted to the event thread through invokeLater, in
   * order.
   */
  private void actualInitialize ()
  {
    VaultDataManager vdm = vaultBaseMgmt_.getVaultDataManager ();

    if (true == mode_.equals("CLIENTS"))
      masterList_ = vdm.getClients (false);
    else if (true == mode_.equals("POLICIES"))
      masterList_ = vdm.getPolicies (false);
    else if (true == mode_.equals("SCHEDULES"))
      masterList_ = vdm.getSchedules (false);
    else if (true == mode_.equals("MEDIA_SERVERS"))
      masterList_ = vdm.getMediaServers (false);
    else if (true == mode_.equals("VOLUME_POOLS"))
      masterList_ = vdm.getVolumePools (true);
    else if (true == mode_.equals("BACKUPS"))
      masterList_ = vdm.getBackupTypes ();
    else if (true == mode_.equals("RETENTION_LEVELS"))
    {
      int i;
      RetentionLevelList retentionList = vdm.getRetentionLevelList (false);

      // An interrupted load returns before anything is posted, so the lists stay empty and OK
      // stays disabled.
      if (vdm.getLoadInterrupted ())
        return;

      if (retentionList != null)
      {
        int numRetentionLevels = retentionList.getNumberOfRetentionLevels ();
        ArrayList array = new ArrayList ();

        for (i = 0; i < numRetentionLevels; i++)
        {
          // Each entry is the level's text followed by its number formatted through
          // FMT_RETENTION_LEVEL. A null list gives an empty master list rather than the error
          // path.
          String retLevel = Integer.toString (retentionList.getRetentionLevelFromList (i));
          array.add (retentionList.getRetentionLevelStringFromList (i) +
            SharedUtil.format (FMT_RETENTION_LEVEL, retLevel));
        }

        masterList_ = (String[]) array.toArray (new String[0]);
      }

      else
        masterList_ = new String[0];
    }

    else if (true == mode_.equals("VOLUME_GROUPS"))
      masterList_ = vdm.getVolumeGroups (false);
    else if (true == mode_.equals("BASIC_DISKS"))
      masterList_ = vdm.getBasicDiskSTU (false);
    else if (true == mode_.equals("DISK_GROUPS"))
      masterList_ = vdm.getArrayDiskSTU (false);
    else if (true == mode_.equals("MAPS"))
    {
      // MAPs belong to a robot. A selected VaultInfo is mapped to its parent robot, a selected
      // VaultRobotInfo is used directly, and that robot's number selects the MAPs. The selected
      // object must be one of these two types.
      Object object = vaultBaseMgmt_.getSelectedObject ();
      VaultRobotInfo ri = null;

      if (object instanceof VaultInfo)
        ri = ((VaultInfo) object).getParent ();
      else if (object instanceof VaultRobotInfo)
        ri = (VaultRobotInfo) object;

      String robotNumberString = Integer.toString (ri.getRobotNumber ());
      masterList_ = vdm.getACSRobotMAPs (true, robotNumberString);
    }

    // Lists are filled and OK is enabled on the event thread, only when a master list was obtained.
    // Otherwise the error is shown there and OK stays disabled.
    if (true == isDialogValid && null != masterList_)
    {
      SwingUtilities.invokeLater (new Runnable ()
      {
        public void
          run ()
        {
          initializeLists ();
          getButton ("OK").setEnabled (true);
        }
      });
    }
    else
    {
      SwingUtilities.invokeLater (new Runnable ()
      {
        public void
          run ()
        {
          displayErrorMessage (ST_ERROR_NOT_ENOUGH_INFO);
        }
      });
    }

    // The single arrows start disabled, and valueChanged enables each one once its list has a
    // selection. This is posted after the fill, so it runs after initializeLists.
    SwingUtilities.invokeLater (new Runnable ()
    {
      public void
        run ()
      {
        rightSlgButton_.setEnabled (false);
        leftSlgButton_.setEnabled (false);
      }
    });
  }

  /**
   * Sets the starting state from the caller's data: include-all, exclude, or a split between the
   * two lists. MAPS is checked first because it has no entry in the static maps.
   */
  private void initializeLists ()
  {
    if (true == mode_.equals("MAPS"))
    {
      // An empty MAPs list puts every item on the left with include-all cleared. A list starting
      // with ST_MAPs_DEFAULT means include-all stays checked.
      if (true == parentListModel_.isEmpty ())
      {
        addAllToUnselected ();
        includeAll_.setSelected (false);
      }

      else
      {
        String tempString = (String) parentListModel_.firstElement ();

        if (true == tempString.equals (ST_MAPs_DEFAULT))
          addAllToUnselected ();
        else
          addToBothLists ();
      }
    }

    else if (null != m_ListModel)
    {
      // m_ListModel must hold at least one element here. If its first entry is neither this mode's
      // default marker nor its exclude marker, it is a real item list and gets split. Otherwise
      // all items go left and the panel is disabled.
      String tempString = (String) m_ListModel.get (0);

      if (false == tempString.equals (m_HashMap.get (mode_).toString ()) &&
        false == tempString.equals (m_HashMapExclude.get (mode_).toString ()))
        addToBothLists ();

      else
      {
        addAllToUnselected ();
        enablePanel (false);

        // For the exclude marker, exclude replaces the include-all check that addAllToUnselected
        // set. Example: an m_ListModel holding only the exclude marker gives all items on the
        // left, both lists disabled and exclude checked.
        if (true == tempString.equals (m_HashMapExclude.get (mode_).toString ()))
        {
          includeAll_.setSelected (false);
          exclude_.setSelected (true);
        }
      }
    }

    else
      addToBothLists ();
  }

  /**
   * The source is m_ListModel when it is set, otherwise parentListModel_. The right list gets
   * every source entry in source order, even entries missing from masterList_. The left list gets
   * the master items not in the source, in master order. Example: master [a, b, c] and source [c,
   * x] give right [c, x] and left [a, b].
   */
  private void addToBothLists ()
  {
    if (null == m_ListModel)
    {
      for (int j = 0; j < parentListModel_.getSize (); j++)
        selectedList_.addElement (parentListModel_.elementAt (j));

      for (int i = 0; i < masterList_.length; i++)
        if (false == parentListModel_.contains (masterList_[i]))
          unselectedList_.addElement (masterList_[i]);
    }

    else
    {
      for (int j = 0; j < m_ListModel.size (); j++)
        selectedList_.addElement (m_ListModel.get (j));

      for (int i = 0; i < masterList_.length; i++)
        if (false == m_ListModel.contains (masterList_[i]))
          unselectedList_.addElement (masterList_[i]);
    }
  }

  /**
   * list1_ is left enabled so the user can still select items and move them right with the single
   * arrow or a double-click; either action clears include-all again.
   */
  private void addAllToUnselected ()
  {
    includeAll_.setSelected (true);
    enablePanel (false);
    list1_.setEnabled (true);

    for (int i = 0; i < masterList_.length; i++)
      unselectedList_.addElement (masterList_[i]);
  }

  /**
   * The single arrows and the checkboxes are not touched here; valueChanged sets the single arrows
   * from the list selections.
   */
  private void enablePanel (boolean state)
  {
    list1_.setEnabled (state);
    list2_.setEnabled (state);
    rightDblButton_.setEnabled (state);
    leftDblButton_.setEnabled (state);
  }

  /**
   * If validation fails, nothing happens and the dialog stays open. Otherwise the targets are
   * cleared and rewritten in a fixed order: include-all marker, exclude marker, then the right
   * list's items. Example: VOLUME_GROUPS with exclude checked has an empty right list, because
   * checking exclude moved its items left, so the parent ends up holding only the exclude marker.
   */
  public void okButton_clicked ()
  {
    if (true == validateDialog ())
    {
      if (null == m_ListModel)
        parentListModel_.removeAllElements ();
      else
      {
        m_ListModel.clear ();
        parentListModel_.removeAllElements ();
      }

      // MAPS uses ST_MAPs_DEFAULT as its include-all marker and writes it only to
      // parentListModel_.
      if (true == includeAll_.isSelected ())
      {
        if (true == mode_.equals("MAPS"))
          parentListModel_.addElement (ST_MAPs_DEFAULT);
        else
        {
          if (null != m_ListModel)
            m_ListModel.add (m_HashMap.get (mode_).toString ());

          parentListModel_.addElement (m_HashMap.get (mode_).toString ());
        }
      }

      // POLICIES writes no exclude marker. Its chosen items are written as usual, and the caller
      // reads the flag through isExclude.
      if (false == mode_.equals("POLICIES") && true == exclude_.isSelected ())
      {
        if (null != m_ListModel)
          m_ListModel.add (m_HashMapExclude.get (mode_).toString ());

        parentListModel_.addElement (m_HashMapExclude.get (mode_).toString ());
      }

      if (null == m_ListModel)
        for (int i = 0; i < selectedList_.getSize (); i++)
          parentListModel_.addElement (selectedList_.getElementAt (i));

      else
        for (int i = 0; i < selectedList_.getSize (); i++)
        {
          m_ListModel.add (selectedList_.getElementAt (i));
          parentListModel_.addElement (selectedList_.getElementAt (i));
        }

      // The dialog is hidden before firing, so OK listeners find it closed and the model already
      // final.
      setVisible (false);
      fireActionPerformed ("OK");
    }
  }

  /**
   * Modes outside the help map fall back to a generic topic, and MAPS always gets its own topic.
   */
  public void helpButton_clicked ()
  {
    String helpTopicId = "HVIDD_NEW_PROFILE";

    if (null != m_HelpHashMap && true == m_HelpHashMap.containsKey (mode_))
      helpTopicId = m_HelpHashMap.get (mode_).toString ();

    if (true == mode_.equals("MAPS"))
      helpTopicId = "VaultMediaAcessPortHelp";

    String helpSet = "Vault";
    Util.showHelpTopic (helpSet, helpTopicId, Util.getWindow (this));
  }

  /**
   * Repacks after a label change so the dialog fits the new text.
   */
  private void packDialog ()
  {
    pack ();
  }

  /**
   * Shows a message for each failed rule and returns false, so okButton_clicked keeps the dialog
   * open. MAPS passes every rule, so OK with an empty right list yields an empty MAPs list.
   */
  private boolean validateDialog ()
  {
    boolean isvalid = true;

    // Excluding policies needs at least one policy in the right list to exclude.
    if (true == mode_.equals("POLICIES") && true == exclude_.isSelected () &&
      true == selectedList_.isEmpty ())
    {
      displayErrorMessage (ST_SELECT_POLICIES_EXCLUDE);
      isvalid = false;
    }

    // Every other mode needs include-all, exclude, or at least one chosen item. A mode missing
    // from the message map fails without showing a message.
    if (false == mode_.equals("MAPS") && false == includeAll_.isSelected () &&
      true == selectedList_.isEmpty () && false == exclude_.isSelected ())
    {
      if (null != m_HashErrorMessages && true == m_HashErrorMessages.containsKey (mode_))
        displayErrorMessage (m_HashErrorMessages.get (mode_).toString ());

      isvalid = false;
    }

    return isvalid;
  }

  /**
   * Lets the caller read the POLICIES exclude state, which okButton_clicked does not encode as a
   * marker.
   */
  boolean isExclude ()
  {
    return exclude_.isSelected ();
  }

  /**
   * Puts the dialog into the policy-exclude state from outside. setSelected fires no ActionEvent,
   * so this repeats what the POLICIES branch of the exclude handler does.
   */
  void setTOExclude ()
  {
    exclude_.setSelected (true);
    list2Label_.setText (LBc_BACKUP_POLICIES_EXCLUDE);
    packDialog ();
    includeAll_.setSelected (false);
    enablePanel (true);
  }

  /**
   * A single instance handles the arrow buttons, both checkboxes, double-clicks and selection
   * changes on both lists.
   */
  class EventHandler extends MouseAdapter implements ActionListener,
    ListSelectionListener
  {
    public void actionPerformed (ActionEvent e

    )
    {
      Object source = e.getSource ();

      if (source == rightDblButton_)
      {
        // The size is read once because each remove(0) shrinks the model; the moved items keep
        // their order.
        int size = unselectedList_.getSize ();

        for (int i = 0; i < size; i++)
          selectedList_.addElement (unselectedList_.remove (0));
      }

      if (source == rightSlgButton_)
      {
        // getSelectedIndices returns indices in ascending order, so subtracting i tracks the
        // earlier removals. Example: indices [1, 3] remove index 1 and then index 2, which was
        // originally 3.
        int[] selectedIndices = list1_.getSelectedIndices ();

        // Each removal shifts the later indices down by one.
        for (int i = 0; i < selectedIndices.length; i++)
          selectedList_.addElement (unselectedList_.remove (selectedIndices[i] - i));

        // Picking a single item ends include-all, so the panel is re-enabled.
        if (true == includeAll_.isSelected ())
        {
          includeAll_.setSelected (false);
          enablePanel (true);
        }
      }

      if (source == leftDblButton_)
      {
        int size = selectedList_.getSize ();

        for (int i = 0; i < size; i++)
          unselectedList_.addElement (selectedList_.remove (0));
      }

      if (source == leftSlgButton_)
      {
        int[] selectedIndices = list2_.getSelectedIndices ();

        for (int i = 0; i < selectedIndices.length; i++)
          unselectedList_.addElement (selectedList_.remove (selectedIndices[i] - i));
      }

      // Checking include-all disables the panel, clears exclude and moves every chosen item back
      // to the left, leaving only the marker for OK. Unchecking re-enables the panel.
      if (source == includeAll_)
      {
        if (false == includeAll_.isSelected ())
          enablePanel (true);

        if (true == includeAll_.isSelected ())
        {
          enablePanel (false);
          exclude_.setSelected (false);

          if (true == mode_.equals("POLICIES"

          ))
            list2Label_.setText (LBc_BACKUP_POLICIES_INCLUDE);

          int size = selectedList_.getSize ();

          for (int i = 0; i < size; i++)
            unselectedList_.addElement (selectedList_.remove (0));
        }
      }

      // For POLICIES, exclude only relabels the right list, because the chosen policies are the
      // ones excluded. Other modes empty the right list, because the marker replaces it.
      if (source == exclude_)
      {
        if (true == mode_.equals("POLICIES"

        ))
        {
          if (true == exclude_.isSelected ())
          {
            list2Label_.setText (LBc_BACKUP_POLICIES_EXCLUDE);
            packDialog ();
            includeAll_.setSelected (false);
            enablePanel (true);
          }

          if (false == exclude_.isSelected ())
          {
            list2Label_.setText (LBc_BACKUP_POLICIES_INCLUDE);
            packDialog ();
          }
        }

        else if (true == exclude_.isSelected ())
        {
          int size = selectedList_.getSize ();

          for (int i = 0; i < size; i++)
            unselectedList_.addElement (selectedList_.remove (0));
        }
      }
    }

    /**
     * A double-click on the left list moves its selection right and ends include-all, just like
     * the single arrow. On the right list it moves the selection back, and does nothing when
     * nothing is selected.
     */
    public void mouseClicked (MouseEvent e

    )
    {
      Object source = e.getSource ();

      if (e.getClickCount () == 2)
      {
        if (true == (source == list1_) && false == list1_.isSelectionEmpty ())
        {
          int[] selectedIndices = list1_.getSelectedIndices ();

          for (int i = 0; i < selectedIndices.length; i++)
            selectedList_.addElement (unselectedList_.remove (selectedIndices[i] - i));

          list2_.setEnabled (true);

          if (true == includeAll_.isSelected ())
          {
            includeAll_.setSelected (false);
            enablePanel (true);
          }
        }

        if (source == list2_)
        {
          int[] selectedIndices = list2_.getSelectedIndices ();

          for (int i = 0; i < selectedIndices.length; i++)
            unselectedList_.addElement (selectedList_.remove (selectedIndices[i] - i));
        }
      }
    }

    /**
     * Called for either list; both single-arrow states are recomputed from the current selections.
     */
    public void valueChanged (ListSelectionEvent e

    )
    {
      int[] selectedRowsList1 = list1_.getSelectedIndices ();

      if (selectedRowsList1.length > 0)
        rightSlgButton_.setEnabled (true);
      else
        rightSlgButton_.setEnabled (false);

      int[] selectedRowsList2 = list2_.getSelectedIndices ();

      if (selectedRowsList2.length > 0)
        leftSlgButton_.setEnabled (true);
      else
        leftSlgButton_.setEnabled (false);
    }
  }

  /**
   * Both showing and hiding are skipped while isDialogValid is false.
   */
  public void setVisible (boolean state)
  {
    if (true == isDialogValid)
      super.setVisible (state);
  }
}
