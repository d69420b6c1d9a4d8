/*
 * Callback with a single method that receives a HATEvent on completion.
 */
package vrts.nbu.admin.icache.misc.adapter;

public interface HATListener {

    public void complete(HATEvent hatEvent);


}
