package vrts.nbu.admin.common;

import java.util.EventListener;

/**
 * Told when another robot (or none) is selected in a robot selection panel.
 */
public interface RobotSelectionListener extends EventListener
{
    public void robotSelectionChanged(RobotSelectionEvent event);
}
