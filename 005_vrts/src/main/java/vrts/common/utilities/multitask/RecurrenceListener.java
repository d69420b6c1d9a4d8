package vrts.common.utilities.multitask;

import java.util.EventListener;

/**
 * Told by a RecurrenceSystem about each finished operation and about each finished cycle.
 */
public interface RecurrenceListener extends EventListener {

    void recurrenceEventFinished(RecurrenceEvent event);

    /**
     * @param processTime how long the cycle took, in milliseconds
     */
    void recurrenceActivityFinished(long processTime);
}
