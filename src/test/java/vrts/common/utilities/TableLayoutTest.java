/*
 * Places one label with a constraint whose end cell comes before its start cell, then checks where
 * the label lands and how the panel's preferred height follows from that.
 */
package vrts.common.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Dimension;
import javax.swing.JLabel;
import javax.swing.JPanel;
import org.junit.jupiter.api.Test;

class TableLayoutTest {

    @Test
    void backwardRangeEndsInItsFirstCell() {
        JPanel p = new JPanel(new TableLayout(new double[][] { { 5, TableLayout.FILL, 5 }, { 5, 10, TableLayout.PREFERRED } }));
        JLabel l = new JLabel("x");
        l.setPreferredSize(new Dimension(20, 30));
        p.add(l, "1,2,2,1");
        p.setSize(100, 100);
        p.doLayout();
        // Row 2 starts below rows 0 and 1 (5 + 10 = 15), the PREFERRED row takes the label's 30,
        // and the panel asks for 5 + 10 + 30 = 45.
        assertEquals(15, l.getY());
        assertEquals(30, l.getHeight());
        assertEquals(45, p.getPreferredSize().height);
    }
}
