package vrts.common.utilities.multitask;

/**
 * Describes one operation that a RecurrenceSystem runs in each cycle through its
 * OperationExecutor.
 */
public interface OperationDefinition {

    /**
     * Whether the definition describes the same operation; the RecurrenceSystem removes a
     * definition by this test.
     */
    boolean equals(OperationDefinition definition);
}
