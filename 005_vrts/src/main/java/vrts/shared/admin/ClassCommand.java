package vrts.shared.admin;

/**
 * An admin command that works on one existing backup policy (class). It carries the policy
 * name and the policy generation the change is based on.
 */
public abstract class ClassCommand extends CyviRaAdminCommand {

    /** Name of the policy this command works on. */
    public String className = "";

    /**
     * The policy this command works on, for callers that name it through the policy
     * (policyInfo.setPolicyName) rather than through className.
     */
    public vrts.nbu.admin.icache.policy.dto.PolicyInfo policyInfo =
            new vrts.nbu.admin.icache.policy.dto.PolicyInfo();

    private int generation = 0;

    protected ClassCommand(String theCommand) {
        super(theCommand);
    }

    /** className, or the name of policyInfo when className was not set. */
    public String getClassName() {
        if ((className == null || className.length() == 0) && policyInfo != null
                && policyInfo.getPolicyName() != null) {
            return policyInfo.getPolicyName();
        }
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
