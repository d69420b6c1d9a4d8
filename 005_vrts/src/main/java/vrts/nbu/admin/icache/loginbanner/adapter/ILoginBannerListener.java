/*
 * Callback for background login banner reads and writes: it receives the results, the combined
 * error text and the completion signal.
 */
package vrts.nbu.admin.icache.loginbanner.adapter;

import java.util.HashMap;

import vrts.nbu.admin.icache.PortalExceptionListener;

public interface ILoginBannerListener extends PortalExceptionListener {

    public void notifyReadComplete(HashMap results);

    public void reportException(String properException);

    public void notifyWriteComplete();
}
