/*
 * Accepts a name only when classCollection finds a policy with it.
 */
package vrts.nbu.admin.deploymentmgmt;

import vrts.nbu.admin.deploymentmgmt.common.node.ClassCollection;
import vrts.nbu.admin.deploymentmgmt.common.node.ClassNode;
import vrts.shared.utilities.Debug;

class UnknownClassNameValidator extends InputValidator {
    public ClassCollection classCollection = null;

    public boolean isValid(String classname) {
        ClassNode node = null;
        if (Debug.doDebug(8)) {
 	        Debug.println(this.getClass().getName() + "  -> " + "UnknownClassNameValidator.isValid(): " + classname);
	    }
        // classCollection must be assigned before isValid is called. While it is null, this throws
        // NullPointerException.
        node = classCollection.findClass(classname);
        return (node != null);
    }
}
