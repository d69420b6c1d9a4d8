package vrts.common.utilities.multitask;

/**
 * Runs an OperationDefinition and gives its result. A RecurrenceSystem gives each of its threads
 * its own copy made by cloneIt.
 */
public interface OperationExecutor {

    Object execute(OperationDefinition definition);

    OperationExecutor cloneIt();
}
