package vrts.shared.admin;

import java.util.Hashtable;
import java.util.Vector;

import vrts.nbu.admin.icache.misc.dto.GlobalAttrInfo;
import vrts.nbu.admin.icache.policy.parser.ClassAttributeRulesParser;

/**
 * The rules of all policy (class) types of a server, read from the output of the rules
 * command (bpplvalid): one ClassAttributeRule per policy type, indexed by type, the server's
 * global attributes and the names of the policy types that can be chosen.
 */
public class ClassAttributeRules {

    /** Rules indexed by policy type; null for a type the server has no rule for. */
    private ClassAttributeRule[] rules = new ClassAttributeRule[0];

    public GlobalAttrInfo globals = null;

    /** Names of the policy types that can be made active, sorted. */
    public Vector classTypeList = new Vector();

    /** Names of the policy types the policy wizard offers, sorted. */
    public Vector wizardClassTypeList = new Vector();

    /** Policy type name to policy type (Integer). */
    public Hashtable classTypeHash = new Hashtable();

    public ClassAttributeRules() {
    }

    /**
     * Reads the rules from the output lines of the rules command run on the given server.
     */
    public ClassAttributeRules(String[] output, String serverName, String command, int revision)
            throws CommandOutputException {
        if (output == null) {
            throwCommandOutputException(command, "no output");
        }
        ClassAttributeRules parsed =
            ClassAttributeRulesParser.parseClassArrtibuteRules(output, serverName);
        rules = parsed.rules;
        globals = parsed.globals;
        classTypeList = parsed.classTypeList;
        wizardClassTypeList = parsed.wizardClassTypeList;
        classTypeHash = parsed.classTypeHash;
    }

    public ClassAttributeRule[] getRules() {
        return rules;
    }

    public void setRules(ClassAttributeRule[] rules) {
        this.rules = rules;
    }

    /**
     * Returns the rule of the policy type, null if there is none.
     */
    public ClassAttributeRule getRule(int classType) {
        if (rules == null || classType < 0 || classType >= rules.length) {
            return null;
        }
        return rules[classType];
    }

    public GlobalAttrInfo getGlobals() {
        return globals;
    }

    /**
     * Returns the policy type of the given name, -1 if the name is not one of the list.
     */
    public int getClassType(String name) {
        Object type = (name == null) ? null : classTypeHash.get(name);
        return (type == null) ? -1 : ((Integer) type).intValue();
    }

    public Vector getClassTypeList(boolean forWizard) {
        return forWizard ? wizardClassTypeList : classTypeList;
    }

    /** The listed name of a class type (the list is sorted by name, so it is looked up by type). */
    public String getClassTypeStringFromList(int classType) {
        for (Object name : classTypeList) {
            if (getClassType((String) name) == classType) {
                return (String) name;
            }
        }
        return null;
    }

    public void throwCommandOutputException(String command, String message)
            throws CommandOutputException {
        String text = command + ": " + message;
        errorPrintln(this, text);
        throw new NBUCommandOutputException(text);
    }

    public static void errorPrintln(Object source, String message) {
        BackupPolicyObject.errorPrintln(source, message);
    }
}
