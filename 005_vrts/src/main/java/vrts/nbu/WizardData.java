/*
 * Holds the fixed data for one wizard's button: image, label, description, title, and two status
 * messages.
 */
package vrts.nbu;

import java.awt.Image;

import vrts.shared.utilities.SharedUtil;

/* Internal use only
	supply data necessary for creating the button.
*/
class WizardData implements LocalizedConstants
{
	public final Image buttonImage;
	public final String buttonText;
	public final String buttonDescription;
	public final String wizardTitle;
	public final String loadingMsg;
	public final String runningMsg;


	public WizardData(
			Image image, String text, String desc, String title )
	{
			 buttonImage = image;
			 buttonText = text;
			 buttonDescription = desc;
			 wizardTitle = title;
			 // Both status messages are derived once here by formatting the title into localized
			 // patterns.
			 loadingMsg = SharedUtil.format( FMT_Loading, title );
			 runningMsg = SharedUtil.format( FMT_Running, title );
	}
}
