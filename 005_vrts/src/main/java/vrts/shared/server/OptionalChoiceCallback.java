package vrts.shared.server;

import javax.security.auth.callback.ChoiceCallback;

/**
 * A yes/no question whose answer the user may ask to be remembered; the id names the question
 * for the stored answer.
 */
public class OptionalChoiceCallback extends ChoiceCallback {

    private static final long serialVersionUID = 1L;

    private final String id;

    public OptionalChoiceCallback(String id, String prompt, String[] choices, int defaultChoice) {
        super(prompt, choices, defaultChoice, false);
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
