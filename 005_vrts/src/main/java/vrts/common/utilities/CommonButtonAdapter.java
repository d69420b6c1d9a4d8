package vrts.common.utilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An action listener for buttons whose subclasses handle a click in buttonClicked.
 */
public abstract class CommonButtonAdapter implements ActionListener {

    public void actionPerformed(ActionEvent event) {
        buttonClicked(event);
    }

    /**
     * Handles a click of a button this adapter listens to.
     */
    public abstract void buttonClicked(ActionEvent event);
}
