package vrts.nbu.admin.mediamgmt2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.common.RobotFilter;
import vrts.nbu.admin.common.RobotSelectionEvent;
import vrts.nbu.admin.common.RobotSelectionListener;
import vrts.nbu.admin.common.RobotSelectionPanel;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;

/*
 *    JCheckbox("Volume is in a robotic library.")
 *    RobotSelectionPanel( (host, robot) combo box)
*/

class VolumeLocationPanel extends JPanel
     implements MediaManagerMgmtConstants, RobotSelectionListener, LocalizedConstants {

        /**
         * The checkbox gates the robot selector. The selector is enabled only while the box is
         * checked, and listeners receive a null robot while it is unchecked.
         */
        JCheckBox inRobotCheckbox_;
        Vector listeners_ = new Vector(5);
        RobotSelectionPanel robotSelectionPanel_;

    // Constructor
    public VolumeLocationPanel(ServerPortal serverPortal) 
	{			
        super();
        // Starts unchecked; the selector is disabled below to match.
        inRobotCheckbox_ = new  JCheckBox(LB_Volume_is_in_a_robotic_library, false);
        inRobotCheckbox_.addItemListener( new ItemListener() {
			
			public void itemStateChanged(ItemEvent e)
			{
				// Runs on both check and uncheck, so listeners learn when the robot becomes null
				// as well as when one is set.
				inRobotCheckbox_clicked();
			}
        });

        // get the server delegate to be passed to the robot
        // selection panel creation routine.
        ServerDelegate serverDelegate = 
            DelegateControl.getServerDelegate( serverPortal.getSubject(),
                                               serverPortal.getServerName() );
        robotSelectionPanel_ = new RobotSelectionPanel( serverDelegate );
        robotSelectionPanel_.setEnabled( false );
        // Selector changes are forwarded only through notifyListeners, which applies the checkbox
        // rule before passing the robot on.
        robotSelectionPanel_.addRobotSelectionListener( this );

        setLayout(new GridBagLayout());
        GUIHelper.addTo(this, inRobotCheckbox_,    
						GridBagConstraints.NORTHWEST,
						GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0),
						0.0, 0.0, 0, 1);
        GUIHelper.addTo(this, robotSelectionPanel_,
						GridBagConstraints.NORTHWEST,
						GridBagConstraints.HORIZONTAL,
						new Insets(0, 0, 0, 0),
						1.0, 0.0, 0, 1);
    }


	private void inRobotCheckbox_clicked()
	{
		robotSelectionPanel_.setEnabled(inRobotCheckbox_.isSelected());
    notifyListeners();
  }


    // if tf <- true  means the volume is not in a robot.
    //    tf <- false means the volume is     in a robot.
    public void setNonRobotic(boolean tf)
	{
		// setSelected fires itemStateChanged when the state actually changes, so listeners are
		// notified through inRobotCheckbox_clicked.
		inRobotCheckbox_.setSelected(!tf);
		robotSelectionPanel_.setEnabled(!tf);
	}


    
  // initialize with the desired robot selected
  public void 
  initialize( String strMediaManager, HostInfo[] hostInfo )
  {
    initialize(strMediaManager, hostInfo, null);
  }

    public void
    initialize(
            String strMediaManager, 
            HostInfo[] hostInfo,
            RobotInfo robot )
    {

        // forget previous selection. Start over fresh.
        inRobotCheckbox_.setSelected( false );
        robotSelectionPanel_.setEnabled( false );
        // Both controls are cleared before loading, so the box is re-checked only when the given
        // robot is matched below.
        robotSelectionPanel_.initialize(strMediaManager, hostInfo, robot);

        // see if the volume is currently in the (possibly) desired robot
        if( robot != null ) {
            RobotInfo selectedRobot = robotSelectionPanel_.getSelectedRobot();
            if( selectedRobot != null ) {
                // The box is checked only if the selector really selected the requested robot. If
                // that robot was not selected, the volume stays non-robotic.
                if( robotSelectionPanel_.equals( selectedRobot, robot ) ) {
                    setNonRobotic( false );
                }
            }
        }
    }
    
        
    public void 
    addRobotSelectionListener( RobotSelectionListener listener )
    {
        // There is no duplicate check; a listener added twice is notified twice.
        listeners_.addElement( listener );
    }
    
    
    public void
     setRobotFilter( RobotFilter filteringCriteria )
    { 
        robotSelectionPanel_.setRobotFilter(filteringCriteria);
    }
    

    public void
     robotSelectionChanged(RobotSelectionEvent event)
    {
        notifyListeners();
    }


    private void
     notifyListeners()
    {
        RobotInfo robot = null;
        // robot stays null if not a robotic volume
        if( inRobotCheckbox_.isSelected() ) {
            robot = robotSelectionPanel_.getSelectedRobot();
        }

        // The event source is this panel, not the inner selector.
        RobotSelectionEvent event = new RobotSelectionEvent(this, robot);
        Enumeration listenerEnum = listeners_.elements();
        while( listenerEnum.hasMoreElements() ) {
            RobotSelectionListener l = (RobotSelectionListener) listenerEnum.nextElement();
            l.robotSelectionChanged(event);
        }
    }
    

    // return the location where the volume is/will be.
    // a null robot means no robot.
    public RobotInfo getVolumeLocation()
    {
      // return null if not a robotic volume
      if( ! inRobotCheckbox_.isSelected() ) { return null; }

      // This can still be null while the box is checked, if the selector has no robot selected.
      return robotSelectionPanel_.getSelectedRobot();    
    }

}
