/*
 * Builds a bpplinfo command line for one class and parses its output into an AttributesNode,
 * either a new one or one passed in. A caller runs the command first, then calls one
 * processResults variant, since both read the shared result field and then clear it.
 */
package vrts.nbu.admin.policymgmt.command;

import java.util.Enumeration;

import vrts.common.utilities.AdjustTimeZone;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.shared.admin.ClassCommand;
import vrts.shared.admin.CommandOutputException;
import vrts.shared.server.ServerRequest;

/**
 * This command returns the bpplinfo output
 */
public class ClassAttributesCommand extends ClassCommand {
    public static int DEBUG_LEVEL = 8;

    public static String COMMAND = "bpplinfo";
    public ClassAttributesCommand () {
	super(COMMAND);
    }
    public String buildactivateDeactivateBuilder (ServerRequest serverRequestI) {

	AdjustTimeZone adjuster = AdjustTimeZone.getInstance();
	// The command is the qualified path, the class name, -l, and -tzo with the offset taken from
	// the AdjustTimeZone instance.
	String command = getFullyQualifiedCommand(serverRequestI) + 
	    " " + 
	    getClassName() +
	    " -l" +
	    " -tzo " + adjuster.getOffset();
	return command;
    }
 
	@Override
	public Enumeration getResultsEnumeration(){
		return null;
	}
    public AttributesNode processResults () throws CommandOutputException {
	try {
                return (ClassAttributesParser.parse (result));
	} finally {
		// Clearing result in finally drops the output even when parsing throws, so a run's output
		// can be parsed only once.
		result = null;
	}
    }
    //add attributes to existing node
    public void processResults (AttributesNode attributes) throws CommandOutputException {
	try {
	    ClassAttributesParser.parse (attributes, result);
	} finally {
	    result = null;
	}
    }
}
