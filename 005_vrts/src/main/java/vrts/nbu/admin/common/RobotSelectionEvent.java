package vrts.nbu.admin.common;

import java.util.EventObject;

import vrts.nbu.admin.icache.misc.dto.RobotInfo;

/**
 * Carries the selected RobotInfo; the constructor accepts null.
 */
public class RobotSelectionEvent extends EventObject {

    // Data Members
    RobotInfo robot_ = null;

    /**
     *	Construct an RobotSelectionEvent object.
     */
    public RobotSelectionEvent(Object source,
			 RobotInfo r) {
	super(source);
	robot_ = r;
    }

    /**
     *	Get the robot
     */
    public RobotInfo getRobot() {
	return robot_;
    }

    /**
     *	Get a string representation of this object.
     */
    public String toString() {
	String s = "MM.RobotSelectionEvent: ";
	// A null robot_ prints as "null".
	s += " robot_=" + robot_;
	return s;
    }
}
