/*
 * Declares the single callback that a clickable link label invokes.
 */
package vrts.nbu.common.vsphereRestoreWizard;

public interface LinkLabelInterface {
	public void handleHyperLabelClick();
}
