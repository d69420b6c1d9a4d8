package vrts.common.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The Change Policy dialog's job priority: the spinner is built as (initial value, step, field
 * width) and its maximum comes from the policy's rule, so a policy's priority 0 shows as 0.
 */
class JVNumberSpinnerTest {

    @Test
    void jobPriorityKeepsZeroAndTheRulesMaximum() {
        JVNumberSpinner priority = new JVNumberSpinner(1, 1, 5);
        priority.setMaximumValue(99999);
        priority.setCurrentValue(0);
        assertEquals(0, priority.getCurrentValue());
        priority.setCurrentValue(100000);
        assertEquals(99999, priority.getCurrentValue());
    }

    @Test
    void aListenerReadingTheValueKeepsTheValueSet() {
        JVNumberSpinner priority = new JVNumberSpinner(1, 1, 5);
        priority.addChangeListener(e -> priority.getCurrentValue());
        priority.setCurrentValue(0);
        assertEquals(0, priority.getCurrentValue());
    }
}
