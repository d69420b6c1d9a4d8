package vrts.shared.admin;

/**
 * An admin command that works on one existing backup policy (class). It carries the policy
 * name and the policy generation the change is based on.
 */
public abstract class ClassCommand extends CyviRaAdminCommand {

    /** Name of the policy this command works on. */
    public String className = "";

    private int generation = 0;

    protected ClassCommand(String theCommand) {
        super(theCommand);
    }

    public String getClassName() {
        return className;
    }

    public int getGeneration() {
        return generation;
    }

    public void setGeneration(int generation) {
        this.generation = generation;
    }

    public void doCleanup() {
        super.doCleanup();
        generation = 0;
    }
}
