package vrts.nbu.admin.reports2;

import vrts.nbu.admin.LoadInProgressWorker;

/**
 * This class takes input from a LoadInProgressWorker's as to which server to
 * pull data from, and takes care of all the Swing or AWT related stuff.
 */
public class LoadInProgressManager {

    private LoadWorker commonWorker;

    public void startLoad(String server, Object dataStructure, LoadInProgressWorker worker) {
        String[] serverNames = {server};
        startLoad(serverNames, dataStructure, worker);
    }

    public void startLoad(String[] serverNames, Object dataStructure, LoadInProgressWorker worker) {
        commonWorker = new LoadWorker(serverNames, dataStructure, worker);
        commonWorker.start();
    }

    public void stopLoad() {
        if (commonWorker != null) {
            commonWorker.interruptLoad();
        }
    }
}
