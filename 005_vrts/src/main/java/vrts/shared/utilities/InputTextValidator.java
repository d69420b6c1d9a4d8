package vrts.shared.utilities;

/**
 * A check that text fields apply to what is typed: each typed character and the whole text.
 */
public interface InputTextValidator {

    /** True if the whole text is acceptable. */
    boolean isValid(String text);

    /** True if the character may be typed. */
    boolean isValid(char c);
}
