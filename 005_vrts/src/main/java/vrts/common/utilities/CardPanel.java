package vrts.common.utilities;

import java.awt.CardLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * A panel that shows one of its named cards at a time.
 */
public class CardPanel extends JPanel {

    private final CardLayout cardLayout = new CardLayout();

    public CardPanel() {
        super();
        setLayout(cardLayout);
    }

    /**
     * Adds a card under the name.
     */
    public void addCard(String name, Component card) {
        add(card, name);
    }

    /**
     * Shows the card of the name.
     */
    public void showCard(String name) {
        cardLayout.show(this, name);
    }
}
