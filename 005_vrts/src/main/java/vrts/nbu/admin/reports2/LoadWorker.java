package vrts.nbu.admin.reports2;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.LoadInProgressWorker;

/**
 * This class is the 'raw' worker. It encapsulates all the interaction with the
 * servers associated with the report(loading the data etc). It is insulated as
 * much as possible from user interaction.
 *
 *
 */
class LoadWorker extends SwingWorker {

    private boolean interrupted = false;
    private String[] serverNames;
    private Object object;
    private LoadInProgressWorker worker;

    public LoadWorker(String[] servers, Object obj, LoadInProgressWorker lipWorker) {
        serverNames = servers;
        object = obj;
        worker = lipWorker;
    }

    public void interruptLoad() {
        if (!interrupted) {
            interrupted = true;
            interrupt(); // Interrupt the thread itself
            worker.interrupted(); // Inform the 'other' worker
        }
    }

    public Object construct() {
        for (int i = 0; i < serverNames.length; i++) {
            worker.loadData(serverNames[i], object);
            if (Thread.currentThread().isInterrupted()) {
                break;
            }
        }
        return object;
    }

    public void finished() {
        if (!interrupted) {
            worker.finished();
        }
    }
}
