package vrts.common.utilities;

import java.awt.Dimension;
import java.awt.Point;

/**
 * An operation (usually a wizard) that another screen starts and that reports to its listeners
 * when it has finished.
 */
public interface ChildOperation {

    void addChildOperationListener(ChildOperationListener listener);

    void removeChildOperationListener(ChildOperationListener listener);

    /**
     * Starts the operation with its starting data and a caller defined hint.
     */
    void startChildOperation(Object initObject, int additionalInfo);

    /**
     * Gives the message to show when the operation ended without completing, or null.
     */
    String getOperationNotCompletedMessage();

    void setLocation(Point location);

    Dimension getSize();
}
