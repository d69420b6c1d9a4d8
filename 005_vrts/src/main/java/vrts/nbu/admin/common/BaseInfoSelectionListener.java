package vrts.nbu.admin.common;

import java.util.EventListener;

/**
 * Told when an item (a BaseInfo, such as a storage unit group or a robot)
 * is selected in the console's tree, so the application can show its
 * details.
 */
public interface BaseInfoSelectionListener extends EventListener
{
    public void baseInfoSelected(BaseInfoSelectionEvent e);
}
