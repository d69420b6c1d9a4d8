package vrts.nbu;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class will let know all the JobPriority Panels about the changes
 * to the job priority list/or change in the job priorities
 */
public class JobPriorityChangeNotifier {

    /**
     * This static list is shared by every panel. Listeners stay until deregistered; one registered
     * twice is notified twice, and deregistering removes a single entry.
     */
    private static ArrayList listenerList = new ArrayList();

    public JobPriorityChangeNotifier(){
    }

    public static void registerLoadListener(IJobPriorityChangeListener loadListener){
        listenerList.add(loadListener);
    }

    public static void deRegisterLoadListener(IJobPriorityChangeListener loadListener){
        listenerList.remove(loadListener);
    }

    /**
     * Listeners are notified in registration order, on the caller's thread.
     */
    public static void notifyLoadListeners(){
        if (listenerList.size() > 0){
            Iterator it = listenerList.iterator();

            while(it.hasNext()){
                IJobPriorityChangeListener listener = (IJobPriorityChangeListener)it.next();
                listener.updateJobPriority();
            }
        }
    }
}
