/*
 * Contract for starting or stopping the named daemons, with outcomes reported through a
 * StopStartServicesListener.
 */
package vrts.nbu.admin.icache.common.adapter;

public interface IDaemonDelegate {

    public void startServicesNBSL(
            String[] daemonsToStart,
            StopStartServicesListener servicesListener);

    void stopServicesNBSL(
            String[] daemonsToStop,
            StopStartServicesListener servicesListener);

}
