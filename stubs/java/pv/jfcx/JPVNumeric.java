package pv.jfcx;

import java.awt.Toolkit;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Stand-in for the numeric field of the commercial widget package pv.jfcx (not available here):
 * a text field that holds a number. Only digits (a minus sign when negative numbers are allowed,
 * a point when decimals are enabled) can be typed. With upper/lower validation on, the number is
 * kept within the maximum/minimum: setLong and leaving the field bring it back into bounds, and
 * with validation on key an edit that would leave the bounds is refused. A spinner steps it by
 * one within the bounds.
 */
public class JPVNumeric extends JPVEdit {

    private static final long serialVersionUID = 1L;

    private double minValue = -Double.MAX_VALUE;
    private double maxValue = Double.MAX_VALUE;
    private boolean upperValidation;
    private boolean lowerValidation;
    private boolean validateLimitsOnKey;
    private boolean enableFloatPoint;

    public JPVNumeric(long value) {
        super();
        setHorizontalAlignment(RIGHT);
        setText(Long.toString(value));
        ((AbstractDocument) getDocument()).setDocumentFilter(new NumberFilter());
        addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                validateLimits();
            }
        });
        addActionListener(e -> validateLimits());
    }

    public void setMaxValue(double value) {
        maxValue = value;
        validateLimits();
    }

    public void setMinValue(double value) {
        minValue = value;
        validateLimits();
    }

    public void setUpperValidation(boolean on) {
        upperValidation = on;
        validateLimits();
    }

    public void setLowerValidation(boolean on) {
        lowerValidation = on;
        validateLimits();
    }

    /**
     * With on, an edit whose number is out of the validated bounds is refused as it is typed.
     */
    public void setValidateLimitsOnKey(boolean on) {
        validateLimitsOnKey = on;
    }

    /**
     * Whether a decimal point can be typed.
     */
    public void setEnableFloatPoint(boolean on) {
        enableFloatPoint = on;
    }

    /**
     * The number shown, without its decimals; 0 for an empty field.
     */
    public long getLong() {
        Double value = parse(getText());
        return value == null ? 0L : (long) value.doubleValue();
    }

    /**
     * Shows the number, brought into the validated bounds.
     */
    public void setLong(long value) {
        setValue(value);
    }

    /**
     * Shows the number, brought into the validated bounds.
     */
    public void setValue(double value) {
        String text = format(clamp(value));
        if (!text.equals(getText())) {
            setText(text);
        }
    }

    @Override
    void spin(boolean up) {
        double value = clamp(getLong() + (up ? 1 : -1));
        setText(format(value));
    }

    /** Brings the number shown into the validated bounds. */
    private void validateLimits() {
        Double value = parse(getText());
        if (value != null) {
            double clamped = clamp(value);
            if (clamped != value) {
                setText(format(clamped));
            }
        }
    }

    private double clamp(double value) {
        if (upperValidation && value > maxValue) {
            value = maxValue;
        }
        if (lowerValidation && value < minValue) {
            value = minValue;
        }
        return value;
    }

    private String format(double value) {
        if (value == Math.rint(value) && Math.abs(value) < 1e15) {
            return Long.toString((long) value);
        }
        return Double.toString(value);
    }

    /** The number of the text, or null when it is empty or not (yet) a number. */
    private static Double parse(String text) {
        String t = text == null ? "" : text.trim();
        if (t.isEmpty() || t.equals("-") || t.equals(".") || t.equals("-.")) {
            return null;
        }
        try {
            return Double.valueOf(t);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Lets only number text into the field. */
    private final class NumberFilter extends DocumentFilter {

        public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr)
                throws BadLocationException {
            replace(fb, offset, 0, string, attr);
        }

        public void remove(FilterBypass fb, int offset, int length) throws BadLocationException {
            replace(fb, offset, length, "", null);
        }

        public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
                throws BadLocationException {
            String old = fb.getDocument().getText(0, fb.getDocument().getLength());
            String result = old.substring(0, offset) + (text == null ? "" : text) + old.substring(offset + length);
            if (!acceptable(result)) {
                Toolkit.getDefaultToolkit().beep();
                return;
            }
            fb.replace(offset, length, text, attrs);
        }

        private boolean acceptable(String result) {
            boolean negative = !lowerValidation || minValue < 0;
            String pattern = (negative ? "-?" : "") + (enableFloatPoint ? "[0-9]*\\.?[0-9]*" : "[0-9]*");
            if (!result.matches(pattern)) {
                return false;
            }
            if (validateLimitsOnKey) {
                Double value = parse(result);
                if (value != null && clamp(value) != value) {
                    return false;
                }
            }
            return true;
        }
    }
}
