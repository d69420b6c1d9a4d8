package vrts.nbu.admin.policymgmt;

import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.shared.utilities.Debug;

class UnknownClassNameValidator extends InputValidator{
	
	public ClassCollection classCollection = null;	
			
	/**
	 * Checks whether the class name is found in the class collection.
	 */
	public boolean isValid(String className){
	
		if (Debug.doDebug(8)) {
			System.out.println(this.getClass().getName() + "  -> " + 
				"UnknownClassNameValidator.isValid(): "+ className );
		}
		ClassNode classNode;
		// classCollection must be set before isValid is called. The input is valid only when the
		// collection knows the name.
		classNode = classCollection.findClass(className);

		if ( classNode != null ) {	// class name is known in the collection
			return true;
		} else {
			return false;			// unknown class name
		}
	}
}
