package vrts.nbu.admin.policymgmt.util;

/**
 * Defines the contract for attribute change event processing.
 *
 */
public interface AttributeChange {

   /**
    * Adds an attribute change listener.
    *
    * @param listener The attribute change listener
    */
    void addAttributeChangeListener (AttributeChangeListener listener);
}
