package vrts.shared.admin;

/**
 * One line of the output of a command.
 */
public class CommandOutput {

    /** The output line. */
    protected String output;

    public CommandOutput(String output) {
        this.output = output;
    }

    public String getString() {
        return output;
    }

    public String toString() {
        return output;
    }
}
