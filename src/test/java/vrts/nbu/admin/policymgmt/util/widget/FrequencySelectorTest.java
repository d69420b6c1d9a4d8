package vrts.nbu.admin.policymgmt.util.widget;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The schedule dialogs' frequency: the spinner shows no text while the selector is disabled, and
 * shows the frequency in its unit again once the selector is enabled.
 */
class FrequencySelectorTest {

    @Test
    void frequencyShowsAgainWhenEnabled() {
        FrequencySelector f = new FrequencySelector();
        f.setFrequency(2 * 604800L);
        f.setEnabled(false);
        assertEquals("", f.getFrequencySpinner_().getText());
        f.setEnabled(true);
        assertEquals("2", f.getFrequencySpinner_().getText());
        assertEquals(2 * 604800L, f.getFrequency());
    }
}
