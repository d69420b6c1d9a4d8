/*
 * Lets a credentials panel have its submit button switched on or off.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

public interface ICloudServerCredentialsPanel {

	public void setSubmitButtonEnable(boolean state);
}
