package vrts.common.utilities;

import java.awt.CardLayout;

import javax.swing.JPanel;

/**
 * A panel that shows one of its named cards at a time; cards are added with add(name, card).
 */
public class CardPanel extends JPanel {

    private final CardLayout cardLayout = new CardLayout();

    public CardPanel() {
        super();
        setLayout(cardLayout);
    }

    /**
     * Shows the card of the name.
     */
    public void showCard(String name) {
        cardLayout.show(this, name);
    }
}
