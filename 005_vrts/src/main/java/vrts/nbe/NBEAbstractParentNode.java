package vrts.nbe;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIParentNode;

/** 
 * An abstract class which is the base class for parent nodes.
 * Esp, aim of this class is to add 'NBEObject' functionality to all abstract classes.
 */

public abstract class NBEAbstractParentNode extends NBEObject implements UIParentNode {

    /**
     * Only forwards the supplier to NBEObject. This class adds no state of its own.
     */
    public NBEAbstractParentNode(UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier);
    }
}
