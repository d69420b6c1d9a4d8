/*
 * Single callback a wizard panel implements for a Next click, returning a boolean.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

public interface IExecuteWizardPanel {

    public boolean nextClicked();    
}
