/*
 * Declares one no-argument callback, dataLoaded, that implementers receive.
 */
package vrts.nbu.admin.common;

public interface IDataLoadedListener {
    public void dataLoaded();
}
