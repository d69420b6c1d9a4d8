/*
 * Supplies -add as the operation for the inherited includes-editing command.
 */
package vrts.nbu.admin.policymgmt.command;

public class AddIncludesCommand extends EditIncludesCommand {
    public String getOperation() {
        return "-add";
    }
}
