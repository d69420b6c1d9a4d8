/*
 * Abstract InputTextValidator whose isValid(char) accepts every character; subclasses supply the
 * rest.
 */
package vrts.nbu.admin.deploymentmgmt;

import vrts.shared.utilities.InputTextValidator;

 abstract class InputValidator implements InputTextValidator {

	public boolean isValid(char c) {
		return true;
	}

}
