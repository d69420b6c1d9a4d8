package vrts.nbu.admin.deploymentmgmt.command;

import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPolicyInfo;
import vrts.shared.admin.CyviRaAdminCommand;

/**
 * Superclass for any command that operates against an existing class
 * 
 * 
 */
public abstract class ClassCommand extends CyviRaAdminCommand {

    /**
     * The name of the class associated with this command
     */
    public String className = "";

    private int generation = 0;

    public DeploymentPolicyInfo deploymentPolicyInfo = new DeploymentPolicyInfo();

    public ClassCommand(String air) {
        super(air);
    }

    public void doCleanup() {
        super.doCleanup();
        deploymentPolicyInfo.setPolicyName(null);
        generation = 0;
    }

    /**
     * @return Returns the classGeneration.
     */
    public int getGeneration() {
        return generation;
    }

    /**
     * @param integer
     *            the class generation
     */
    public void setGeneration(int integer) {
        generation = integer;
    }

    void appendGeneration(StringBuffer sb) {
        sb.append(DeploymentCommandConstants.GENERATION);
        sb.append(generation);
    }

    public String getClassName() {
        return className;
    }
}
