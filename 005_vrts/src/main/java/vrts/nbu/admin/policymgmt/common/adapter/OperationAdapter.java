package vrts.nbu.admin.policymgmt.common.adapter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;

import vrts.nbu.admin.policymgmt.util.CommandAdapter;
import vrts.nbu.admin.policymgmt.util.operation.BackupPolicyOperations;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;

/**
 * Provides the basic behavior for a command adapter bound to an OperationKey and processed by an
 * OperationConsumer.
 * 
 * {@link OperationConsumer}
 */
public abstract class OperationAdapter extends CommandAdapter implements BackupPolicyOperations, PropertyChangeListener {

    /**
     * Threshold passed to Debug by subclasses. It is package-private and not final, so it can be
     * changed at run time.
     */
    static int OPERATION_ADAPTER_DEBUG_LEVEL = 8;

    OperationKey key = null;

    /**
     * Never null-checked here. propertyChange dereferences it, so a null consumer throws
     * NullPointerException on the first event.
     */
    OperationConsumer consumer = null;

    /**
     * Creates the OperationAdapter using an empty label as command text.
     * 
     * @param inKey
     *            the OperationKey identifying the type of operation to be processed by this adapter
     * @param inConsumer
     *            the OperationConsumer processing this adapter
     */
    public OperationAdapter(OperationKey inKey, OperationConsumer inConsumer) {
        // Uses an empty string rather than null as the label, and no icon, through the next
        // constructor.
        this("", inKey, inConsumer);
    }

    /**
     * Creates the OperationAdapter using the specified label as command text.
     * 
     * @param inLabel
     *            the label to use as command text
     * @param inKey
     *            the OperationKey identifying the type of operation to be processed by this adapter
     * @param inConsumer
     *            the OperationConsumer processing this adapter
     */
    public OperationAdapter(String inLabel, OperationKey inKey, OperationConsumer inConsumer) {
        this(inLabel, null, inKey, inConsumer);
    }

    /**
     * Creates the OperationAdapter using the specified label as command text, with the specified
     * icon prefixed to the label.
     * 
     * @param inLabel
     *            the label to use as command text
     * @param inIcon
     *            the Icon prefixing the label
     * @param inKey
     *            the OperationKey identifying the type of operation to be processed by this adapter
     * @param inConsumer
     *            the OperationConsumer processing this adapter
     */
    public OperationAdapter(String inLabel, Icon inIcon, OperationKey inKey,
            OperationConsumer inConsumer) {
        super(inLabel, inIcon);
        key = inKey;
        consumer = inConsumer;
    }

    /**
     * Returns the OperationKey set for this OperationAdapter, or null if it was not set.
     * 
     * @return the OperationKey identifying this adapter
     */
    public OperationKey getOperationKey() {
        // Null only when a null key was passed to the constructor, since the key is never
        // reassigned here.
        return key;
    }

    /**
     * Implements PropertyChangeListener. Forwards the request to process the property changed event
     * to the OperationConsumer.
     * 
     * {@link PropertyChangeListener#propertyChange}
     */
    public void propertyChange(PropertyChangeEvent inEvent) {
        // Passes both the key and this adapter, so one consumer can serve many adapters and tell
        // them apart.
        consumer.processOperationPropertyChangeEvent(inEvent, key, this);
    }

}
