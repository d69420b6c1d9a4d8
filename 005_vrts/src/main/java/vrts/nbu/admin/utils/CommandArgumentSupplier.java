package vrts.nbu.admin.utils;

import java.awt.Frame;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.icache.catalog.dto.CommandArguments;
import vrts.nbu.admin.icache.catalog.dto.ImageMetadataInfo;

/**
 * Gives the image event handlers their parent frame, server data, selected images and paths.
 * DuplicateEventHandler calls validateFields first and does nothing when it returns false.
 * ErrorHandler reads getUIComponent when it is built, and getFrame as a fallback parent.
 */
interface CommandArgumentSupplier extends CommandArguments {

	/** Should return the frame that the component resides in */
	public Frame getFrame();

	/** usually returns the "Source" of the component */
	public UIArgumentSupplier getUIArgumentSupplier();

	/**
	 * Should return a reference to the NBData object used to fetch the
	 * information
	 */
	public NBData getNBData();

	/** should return a reference to the Source UIComponent */
	public UIComponent getUIComponent();

	/**
	 * must display the information provided by the given Images
	 */
	public void display(ImageMetadataInfo[] info);

	/**
	 * Must return the selected ImageInfo objects. How they are selected is up
	 * to the implementor.
	 */
	public ImageMetadataInfo[] getSelectedImageInfos();

	/**
	 * Do any user input validation.
	 * 
	 * @return false - entire processing should be aborted if the user does not
	 *         want to proceed
	 */
	public boolean validateFields();

	/** get the path to the bin directory */
	public String getNBBinPath();

	/** get the filename separator */
	public String getFileSeparator();

	/** return the path to admin cmd */
	public String getNBAdmincmdPath();

}
