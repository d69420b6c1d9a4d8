package vrts.common.utilities;

import java.util.ArrayList;
import java.util.List;

import vrts.shared.utilities.CharValidator;
import vrts.shared.utilities.InputTextValidator;

/**
 * A column of a ColumnizedOptionBox: its title and width, and whether the user may type a value
 * for it (a text of at most a given length, or one of the choices a ChoiceSupplier gives).
 * Validators check typed values; each whole-text validator has the message shown when it
 * refuses a value.
 */
public class ColumnizedTextHeader {

    /** Width of a column whose width is not given, in pixels. */
    private static final int DEFAULT_WIDTH = 80;

    private final String title;
    private final int width;
    private final boolean editable;
    private final int maxLength;
    private final ChoiceSupplier choiceSupplier;
    private final List<InputTextValidator> inputTextValidators = new ArrayList<InputTextValidator>();
    private final List<String> errorMessages = new ArrayList<String>();
    private final List<CharValidator> charValidators = new ArrayList<CharValidator>();

    public ColumnizedTextHeader(String title) {
        this(title, DEFAULT_WIDTH, false, 0, null);
    }

    public ColumnizedTextHeader(String title, int width) {
        this(title, width, false, 0, null);
    }

    /**
     * @param maxLength the largest length of a typed value, 0 for no limit
     */
    public ColumnizedTextHeader(String title, int width, boolean editable, int maxLength) {
        this(title, width, editable, maxLength, null);
    }

    public ColumnizedTextHeader(String title, int width, boolean editable, ChoiceSupplier choices) {
        this(title, width, editable, 0, choices);
    }

    private ColumnizedTextHeader(String title, int width, boolean editable, int maxLength,
            ChoiceSupplier choices) {
        this.title = title;
        this.width = width;
        this.editable = editable;
        this.maxLength = maxLength;
        this.choiceSupplier = choices;
    }

    public String getTitle() {
        return title;
    }

    public int getWidth() {
        return width;
    }

    public boolean isEditable() {
        return editable;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public ChoiceSupplier getChoiceSupplier() {
        return choiceSupplier;
    }

    /**
     * Adds a check of a whole typed value, with the message shown when it refuses the value.
     */
    public void addInputTextValidator(InputTextValidator validator, String errorMessage) {
        inputTextValidators.add(validator);
        errorMessages.add(errorMessage);
    }

    /**
     * Adds a check of each typed character.
     */
    public void addCharValidator(CharValidator validator) {
        charValidators.add(validator);
    }

    List<CharValidator> getCharValidators() {
        return charValidators;
    }

    /**
     * Gives the message of the first whole-text validator that refuses the value, or null.
     */
    String validate(String value) {
        for (int i = 0; i < inputTextValidators.size(); i++) {
            if (!inputTextValidators.get(i).isValid(value)) {
                return errorMessages.get(i);
            }
        }
        return null;
    }
}
