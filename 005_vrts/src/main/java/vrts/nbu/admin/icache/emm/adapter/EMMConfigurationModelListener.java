package vrts.nbu.admin.icache.emm.adapter;

import java.util.EventListener;

/**
 * Interface implemented by models which have registered listeners for emm configuration model changes.
 */
public interface EMMConfigurationModelListener extends EventListener {
   public abstract void modelChanged(EMMConfigurationModelEvent e);
}
