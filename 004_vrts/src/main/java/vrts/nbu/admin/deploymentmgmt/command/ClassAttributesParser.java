package vrts.nbu.admin.deploymentmgmt.command;

import java.text.ParsePosition;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import vrts.nbu.admin.deploymentmgmt.common.node.AttributesNode;
import vrts.shared.admin.CommandConstants;
import vrts.shared.admin.CommandOutputException;
import vrts.shared.utilities.Debug;

/**
 * Utility class for parsing class attributes
 * 
 * 
 * 
 */
class ClassAttributesParser implements CommandConstants {

	// list of tokens for processINFO
	private static List attributesTokenList = Arrays.asList(new String[] {
			"FOE", "INFO", "KEY", "BCMD", "RCMD", "KEY ", "RES", "POOL",
			"SHAREGROUP", "DATACLASSIFICATION", "ACN", "HYPERVSERVER",
			"SSMARGCOUNT", "ORABKUPDATAFILENAMEFMT",
			"ORABKUPARCHFILENAMEFMT", "ORABKUPCTRLFILENAMEFMT",
			"ORABKUPFRAFILENAMEFMT", "ORABKUPDATAFILEARGS",
			"ORABKUPARCHLOGARGS", "DBBKUPSHAREARGS", "ORABKUPSETID",
			"SSM", "ASCAPPANDATTR", "EXCHANGESERVER" });

	/**
	 * Parses the text output of "bppllist <class> -l" into an attributes
	 * node.
	 * 
	 * @param classAttrs
	 *            text output lines
	 * @return attributes node containing class settings
	 * @exception CommandOutputException
	 */
	static AttributesNode parse(String[] classAttrs)
			throws CommandOutputException {
		return parse(classAttrs, (ParsePosition) null);
	}

	/**
	 * Parses the text output of "bppllist <class> -l" into an attributes
	 * node. If <code>startOffset</code> is not null, parsing starts at that
	 * offset and the offset is updated to the next position after the parsed
	 * output when returning.
	 * 
	 * @param classAttrs
	 *            text output lines
	 * @param startOffset
	 *            offset at which to begin parsing
	 * @return attributes node containing class settings
	 * @exception CommandOutputException
	 */
	static AttributesNode parse(String[] classAttrs, ParsePosition startOffset)
			throws CommandOutputException {
		AttributesNode node = new AttributesNode();
		parse(node, classAttrs, startOffset);
		return node;
	}

	/**
	 * Parses the text output of "bppllist <class> -l" into an attributes
	 * node.
	 * 
	 * @param attrNode
	 *            attributes node to contain parsed data
	 * @param classAttrs
	 *            text output lines
	 * @exception CommandOutputException
	 */
	static void parse(AttributesNode attrNode, String[] classAttrs)
			throws CommandOutputException {
		parse(attrNode, classAttrs, null);
	}

	/**
	 * Parses output from the "bppllist <class> -l" command into the settings
	 * parameter. If <code>sOffset</code> is not null, parsing starts at
	 * that offset and the offset is updated to the next position after the
	 * parsed output when returning.
	 * 
	 * @param attrNode
	 *            attributes node to contain parsed data
	 * @param classAttrs
	 *            text output lines
	 * @param sOffset
	 *            offset at which to begin parsing
	 * @exception CommandOutputException
	 *                if data is missing or invalid
	 */
	static void parse(AttributesNode attrNode, String[] classAttrs,
			ParsePosition sOffset) throws CommandOutputException {
		int classAttrsOffset = (sOffset != null) ? sOffset.getIndex() : 0;
		String currentToken = null;
		StringTokenizer tok = null;
		int originalOffset = classAttrsOffset;

		try {
			try {
				while (classAttrsOffset < classAttrs.length) {
					tok = new StringTokenizer(classAttrs[classAttrsOffset]);
					currentToken = tok.nextToken();

					if (!isAttributeToken(currentToken)) {
						break;
					}
					switch (currentToken) {
					case "INFO":
						processINFO(tok, attrNode);
						break;
					default:
						break;
					}

	                classAttrsOffset++;

				}
			} catch (ArrayIndexOutOfBoundsException ee) {
				Debug.println(ee.getLocalizedMessage());
				throw new NoSuchElementException();
			}
		} catch (NoSuchElementException e) {
			Debug.println(e.getLocalizedMessage());
			StringBuffer err = new StringBuffer("Invalid or unexpected "
					+ "class attributes data: ");
			for (int i = originalOffset; i <= classAttrsOffset
					&& i < classAttrs.length; i++) {
				err.append("\n");
				err.append(classAttrs[i]);
			}
			throw new CommandOutputException(err.toString());
		} finally {
			if (sOffset != null) {
				sOffset.setIndex(classAttrsOffset);
			}
		}
	}

	/**
	 * Checks the token passed to see if it's in the list of attributes tokens.
	 * 
	 * @param token
	 * @return true - if in the list otherwise false
	 */
	private static boolean isAttributeToken(String token) {
		return attributesTokenList.contains(token);
	}

	/**
	 * Processes the INFO token
	 * 
	 * @param tok
	 * @param attrNode
	 * @throws CommandOutputException
	 */
	private static void processINFO(StringTokenizer tok, AttributesNode attrNode)
			throws CommandOutputException {

		attrNode.setClassTypeFromIntString(tok.nextToken());
		// fields not used here are skipped
		tok.nextToken();
		tok.nextToken();
		tok.nextToken();
		tok.nextToken();
		tok.nextToken();
		tok.nextToken();
		tok.nextToken();
		tok.nextToken();
		tok.nextToken();
		attrNode.setActive(tok.nextToken()); // set active
		tok.nextToken();
		tok.nextToken();
		tok.nextToken();
		tok.nextToken();
		tok.nextToken();
		tok.nextToken();
		tok.nextToken();
		tok.nextToken();
		try {
			attrNode.setClassID(tok.nextToken()); // set class id
			tok.nextToken();
			tok.nextToken();
			tok.nextToken();
			tok.nextToken();
			tok.nextToken();
			tok.nextToken();
			tok.nextToken();
			tok.nextToken();
			tok.nextToken();
			tok.nextToken();
			tok.nextToken();
			tok.nextToken();
			// trailing fields are optional
			if (tok.hasMoreTokens()) {
				tok.nextToken();
				if (tok.hasMoreTokens()) {
					tok.nextToken();
					if (tok.hasMoreTokens()) {
						tok.nextToken();
						if (tok.hasMoreTokens()) {
							tok.nextToken();
							if (tok.hasMoreTokens()) {
								attrNode
										.setGeneration(Integer.parseInt(tok
												.nextToken())); // set gen
								if (tok.hasMoreTokens()) {
									tok.nextToken();
									if (tok.hasMoreTokens()) {
										tok.nextToken();
										if (tok.hasMoreTokens()) {
											tok.nextToken();
											if (tok.hasMoreTokens()) {
												tok.nextToken();
												if (tok.hasMoreTokens()) {
													tok.nextToken();
												}
												if (tok.hasMoreTokens()) {
													tok.nextToken();
												}
												if (tok.hasMoreTokens()) {
													tok.nextToken();
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		} catch (NoSuchElementException ex) {
			Debug.println("processINFO tokens missing at end of INFO output; "
					+ "command output is incompatible; ignoring the error "
					+ ex.getLocalizedMessage());
		}
	}

}
