package vrts.nbu.admin.deploymentmgmt.common.adapter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;

import vrts.nbu.admin.policymgmt.util.CommandAdapter;
import vrts.nbu.admin.policymgmt.util.operation.BackupPolicyOperations;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;

    /**
     * <p>
     * This class wraps an {@link OperationConsumer}so that it can act as an
     * Action for an ActionEvent to which it is registered.
     * </p>
     */
    public abstract class OperationAdapter extends CommandAdapter implements
            BackupPolicyOperations, PropertyChangeListener
    {

        private static final long serialVersionUID = 1L;

        /**
         * This debug level is shared by every adapter in the package. It is not final, so it can
         * be changed at run time.
         */
        static int OPERATION_ADAPTER_DEBUG_LEVEL = 8;

        OperationKey key = null;
        OperationConsumer consumer = null;

        public OperationAdapter(OperationKey key, OperationConsumer consumer)
        {
            // This constructor uses an empty name and no icon.
            this("", key, consumer);
        }

        public OperationAdapter(String name, OperationKey key,
                OperationConsumer consumer)
        {
            this(name, null, key, consumer);
        }

        public OperationAdapter(String name, Icon icon, OperationKey key,
                OperationConsumer consumer)
        {
            // The name and icon go to CommandAdapter. The key and consumer are kept for
            // subclasses' processCommand and for propertyChange.
            super(name, icon);
            this.key = key;
            this.consumer = consumer;
        }

        /**
         * This method provides the OperationKey for this action. The key can be
         * used to identify the BackupPolicyOperation represented by the action.
         * 
         * @return An OperationKey identifying the operation.
         */
        public OperationKey getOperationKey()
        {
            return this.key;
        }

        /**
         * Implementation of the PropertyChangeListener interface. Passes the
         * event on to the consumer.
         */
        public void propertyChange(PropertyChangeEvent pce)
        {
            // Each event is forwarded with this adapter's key, so one consumer can tell apart the
            // adapters registered with it. consumer must be non-null.
            consumer.processOperationPropertyChangeEvent(pce, key, this);
        }

    }
