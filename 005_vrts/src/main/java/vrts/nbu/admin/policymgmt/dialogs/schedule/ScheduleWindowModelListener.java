/*
 * Callback that a ScheduleWindowModel's registered listeners receive when its windows change.
 */
package vrts.nbu.admin.policymgmt.dialogs.schedule;

import java.util.EventListener;

public interface  ScheduleWindowModelListener extends EventListener {
   public void scheduleWindowChanged(ScheduleWindowModelEvent e);
}
