package vrts.common.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.EventQueue;

import org.junit.jupiter.api.Test;

/** A text listener may set the field's text again (the schedule window's start time field does). */
class CommonTextFieldTest {

    @Test
    void listenerMaySetTheText() throws Exception {
        CommonTextField field = new CommonTextField();
        field.addTextListener(e -> {
            if (!field.getText().equals("20:00:00")) {
                field.setText("20:00:00");
            }
        });
        EventQueue.invokeAndWait(() -> field.setText("2"));
        EventQueue.invokeAndWait(() -> { });
        assertEquals("20:00:00", field.getText());
    }
}
