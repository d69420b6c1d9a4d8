/*
 * Reads a run of keyword-led output lines into the fields of an AttributesNode. The four-argument
 * parse walks the array from a ParsePosition's index and sends each line's first token to a
 * process helper. It stops at the first line whose keyword is not in the static token list.
 * SSMARGCOUNT, second and later SSM lines, and EXCHANGESERVER read the lines that follow them and
 * move the shared index themselves. Missing tokens or reads past the array end become a
 * CommandOutputException that lists the lines read, and the final index is written back so a
 * caller can carry on after the attribute block.
 */
package vrts.nbu.admin.policymgmt.command;

import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.nbu.admin.icache.policy.dto.SecondarySnapshotMethod;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.shared.admin.CommandConstants;
import vrts.shared.admin.CommandOutputException;

class ClassAttributesParser
	implements CommandConstants
{

	/**
	 * Starts at index 0 and discards the end position.
	 */
	static AttributesNode parse(String attributes[]) throws CommandOutputException 
	{
		return ClassAttributesParser.parse(attributes, (ParsePosition) null);
	}

	/**
	 * Fills a fresh node, so the caller gets back only what these lines set.
	 */
	static AttributesNode parse(String attributes[], ParsePosition p) throws CommandOutputException 
	{
		AttributesNode node = new AttributesNode();
		ClassAttributesParser.parse(node, attributes, p);
		return node;
	}

	/**
	 * Fills a node the caller already holds, starting at index 0.
	 */
	static void parse(AttributesNode node, String attributes[]) throws CommandOutputException 
	{
		ClassAttributesParser.parse(node, attributes, null);
	}
	
	/**
	 * Shared worker for the other overloads; it advances index line by line, and the multi-line
	 * cases leave index on the last line they consumed so the loop's increment lands on the next
	 * unread line.
	 */
	static void parse(
			AttributesNode node,
			String[] attributes,
			ParsePosition p) throws CommandOutputException 
	{
		// Only the first SSM line sets the node's own snapshot method; every later SSM line
		// becomes a secondary method.
		boolean processPrimaryMethod = true;
		// One list collects all secondary methods and is handed to the node again each time one is
		// added.
		List<SecondarySnapshotMethod> methods = new ArrayList<SecondarySnapshotMethod>();
		int index = ( p != null ) ? p.getIndex() : 0;
		// Kept so the error message can show every line from where this call began.
		int startIndex = index;
		int limit = attributes.length;

		try 
		{
			// The inner catch turns overruns from the look-ahead cases (index++ past the end) into
			// NoSuchElementException, so the outer catch builds one kind of error for both.
			try 
			{
			for (; index < attributes.length; index++) 
			{
				StringTokenizer t = new StringTokenizer(attributes[index]);
				// A blank or all-whitespace line has no token, so nextToken throws and the error
				// path is taken.
				String temp = t.nextToken();
				String token = temp;
				// The first unknown keyword ends the block; index still points at it, and the
				// finally block hands that line to the caller. Listed keywords with no case below,
				// such as FOE, BCMD and RCMD, are passed over.
				if (!isAttributeToken(token)) break;

				
				
				switch (token)
				{
					case "INFO":
						processINFO(t, node);
						break;

					case "KEY":
						// Takes the rest of the line verbatim so a phrase keeps its inner spaces,
						// e.g. "KEY weekly full" gives "weekly full".
						processKEY(attributes[index].substring("KEY ".length()), node);
						break;
		
					case "RES":
						// A copy count of 1 reads only the first storage unit on the line.
						processRES(t, node, 1);
						break;
		
					case "POOL":
						processPOOL(t, node, 1);
						break;
		
					case "SHAREGROUP":
						processShareGroup(t, node, 1);
						break;
		
					case "DATACLASSIFICATION":
						processDataClassification(t, node);
						break;

					case "ACN":
						processACN(t, node);
						break;
					case "HYPERVSERVER":
						processHyperVMachineName(t,node);
						break;

					case "SSMARGCOUNT":
		
						// The count read here decides how many following lines are consumed as
						// SSMARG lines.
						processSSMARGCOUNT(t, node);
		
						if (node.getSnapshotMethodArgCount() > 0) 
						{
							Properties properties = new Properties();
							// Each of the next count lines must start with SSMARG, or
							// NoSuchElementException is thrown. Example: count 2 with lines
							// "SSMARG a 1" and "SSMARG b 2" gives {a=1, b=2}, and index is left on
							// the second SSMARG line.
							for (int count = 0; count < node.getSnapshotMethodArgCount(); count++) 
							{
									index++;
									t = new StringTokenizer(attributes[index]);
									token = t.nextToken();
		
									if (token.equals("SSMARG")) 
									{
										String key = "";
										String value = "";
										// A missing key or value stays ""; only the first token
										// after the key becomes the value, and the rest of the
										// line is dropped.
										if (t.hasMoreTokens()) 
										{
											key = t.nextToken();
										}
										if (t.hasMoreTokens()) 
										{
											value = t.nextToken();
										}
										properties.setProperty(key, value);
									} else {
										throw new NoSuchElementException();
							  }
								}
									node.setSnapshotMethodArgs(properties);
								}
								break;
		
					case "ORABKUPDATAFILENAMEFMT":
						processORADatafileFormat(t, node);
						break;

					case "ORABKUPARCHFILENAMEFMT":
						processORAArchlogsFormat(t, node);
						break;

					case "ORABKUPCTRLFILENAMEFMT":
						processORACtrlFileFormat(t, node);
						break;

					case "ORABKUPFRAFILENAMEFMT":
						processORAFRAfileFormat(t, node);
						break;

					case "ORABKUPDATAFILEARGS":
						processORADatafileArgs(t, node);
						break;

					case "ORABKUPARCHLOGARGS":
						processORAArchfileArgs(t, node);
						break;

					case "DBBKUPSHAREARGS":
						processDBBkpShareArgs(t,node);
						break;
					
					case "ORABKUPSETID":
						processORABkpSetId(t,node);
						break;
					
					case "SSM":
								if (processPrimaryMethod) 
								{
							    processSSM(t, node);
							    processPrimaryMethod = false;
								} else {
									SecondarySnapshotMethod ssMethod = null;
									Properties properties = new Properties();
									
									// The new method goes into the shared list before its name is
									// read, so it is listed even if later steps fail.
									ssMethod = new SecondarySnapshotMethod();
									methods.add(ssMethod);
									
									processSSSM(t, ssMethod);
									
									// Looks ahead one line for an optional SSMARGCOUNT that
									// belongs to this secondary method.
									index++;
									int tMethodArgsCount = 0;
									if (index < limit) 
									{
										t = new StringTokenizer(attributes[index]);
										token = t.nextToken();
										
										if (token.equals("SSMARGCOUNT")) 
										{
											tMethodArgsCount =  Integer.parseInt(t.nextToken());
											index++;
											int count = 0;
											// Reads SSMARG lines until the count is reached, a
											// non-SSMARG line appears, or the array ends. If
											// SSMARGCOUNT is the last line, attributes[index]
											// overruns and the error path is taken.
											do
											{
												t = new StringTokenizer(attributes[index]);
												token = t.nextToken();
												
												if (token.equals("SSMARG")) 
												{
													String key = "";
													String value = "";
													if (t.hasMoreTokens()) 
													{
														key = t.nextToken();
													}
													if (t.hasMoreTokens()) 
													{
														value = t.nextToken();
													}
													
													// Later duplicate keys overwrite earlier ones in the
													// Properties.
													properties.setProperty(key, value);
													index++;
													//Arg count
													count++;
												}
												else
												{
													break;
												}
												if(index >= limit || count >= tMethodArgsCount )
												{
													break;
												}
											}while (true);
										}
										
									 ssMethod.setMethodArgs(properties);
								}
		
									// Index now sits one past the last consumed line. Example: SSM
									// at 10, SSMARGCOUNT 1 at 11 and SSMARG at 12 leave index at
									// 13; the decrement to 12 lets the loop resume at 13. With no
									// SSMARGCOUNT, index goes from 11 back to 10.
									index--;
									node.setSecondarySnapshotMethods(methods);
								}
								break;
		
					case "ASCAPPANDATTR":
						processAppProtection(t, node);
						break;
		
					case "EXCHANGESERVER":
							// Gathers consecutive EXCHANGESERVER lines, starting with the current
							// one, into a single list.
							Vector vectServers = new Vector();
							String server;
							do {
									t = new StringTokenizer(attributes[index]);
									token = t.nextToken();
									if (!token.equals("EXCHANGESERVER")) break;
									
									index++;
									// A line with no server name throws NoSuchElementException and
									// goes to the error path.
									server = t.nextToken();
		
									vectServers.add(server);
  						} while (index < limit);
							// Steps back from the first non-matching line, or from limit, so the
							// loop's increment does not skip that line.
							index--;
							node.setPreferredExchangeServers(vectServers);
						}
				}
			
				// Checked after every handled line, so it overrides a frozen-image value that INFO
				// set for class type 40 whenever retain-snapshots is off.
				if (node.getClassType() == 40 &&
					!node.getRetainSnapshots()) 
				{
					node.setFrozenImage(false);
				}
				} catch (ArrayIndexOutOfBoundsException ee) {
					throw new NoSuchElementException();
				}
				}
				catch (NoSuchElementException e) {
					String error =
						"Invalid or unexpected class attributes data: ";
					// Lists the lines from startIndex through the failing line, capped at the
					// array length.
					for (int i = startIndex; i <= index && i < attributes.length; i++) {
						error += ("\n" + attributes[i]);
					}
						throw new CommandOutputException(error);
				}
				finally {
					// Runs on success and on failure, so the caller's position always reflects how
					// far parsing got.
					if (p != null) p.setIndex(index);
			}
		}	

	/**
	 * Exact match only, so the keyword must be a whole token.
	 */
	private static boolean isAttributeToken(String token) 
	{
		return(attributesTokenList.contains(token));
	}

	private static void processKEY(String phrase, AttributesNode node) 
	{
		// "*NULL*" is the sentinel for an absent phrase and is stored as null.
		if (phrase.equals("*NULL*")) phrase = null;
		node.setKeywordPhrase(phrase);
	}

	/**
	 * Reads INFO fields by position. Up to the effective date every token is required, and a
	 * missing one goes to the caller's error path. From the class ID on, a missing token is logged
	 * and ignored, and fields already set are kept.
	 */
	private static void processINFO(StringTokenizer t, AttributesNode node)
			throws CommandOutputException 
			{
				node.setClassTypeFromIntString(t.nextToken());
				node.setFollowNFSMounts(t.nextToken());
				node.setCompression(t.nextToken());
				node.setPriorityFromIntString(t.nextToken());
				// Skipped tokens keep the later fields in their fixed positions.
				t.nextToken(); // unused
				node.setEncryption(t.nextToken());
				t.nextToken(); // unused
				node.setMaxJobsPerClassFromIntString(t.nextToken());
				node.setCrossMountPoints(t.nextToken());
				t.nextToken(); // unused
				node.setActive(t.nextToken());
				node.setTrueImageRecovery(t.nextToken());
				node.setBlockLevelIncr(t.nextToken());
				t.nextToken(); // unused
				node.setIfrfr(t.nextToken());
				node.setConcurrentDataStreams(t.nextToken());
				node.setFrozenImage(t.nextToken());
				t.nextToken(); // unused
				node.setEffectiveDate(t.nextToken());
	
				try {
					node.setClassID(t.nextToken());
					t.nextToken(); // unused
					node.setCheckpointRestart(t.nextToken());
					node.setCheckpointRestartIntervalFromIntString(t.nextToken());
					t.nextToken(); // unused
					node.setRetainSnapshots(t.nextToken());
					node.setOffhostBackup(t.nextToken());
					node.setUseAlternateClient(t.nextToken());
					node.setUseDataMover(t.nextToken());
					node.setDataMoverTypeFromIntString(t.nextToken());
					node.setBareMetalRestore(t.nextToken());
					node.setResidenceIsSS(t.nextToken());
					node.setGranularRestore(t.nextToken());
					// From here on each field is read only when present, so shorter INFO lines
					// still parse.
					if (t.hasMoreTokens())
						t.nextToken(); // unused
					if (t.hasMoreTokens()) {
						Object t1 = t.nextToken();
						node.setUseVirtualMachine((t1.toString()));
					}
					if (t.hasMoreTokens()) {
						node.setIgnoreClientDirect(t.nextToken());
					}
					if (t.hasMoreTokens()) {
						Object flag = t.nextToken();
						node.setExchangeDbBackupSrc(Integer.parseInt(flag.toString()));
					}
					if (t.hasMoreTokens()) {
						node.setGeneration(Integer.parseInt(t.nextToken()));
					}
					if (t.hasMoreTokens()) {
						node.setAutoDiscoveryEnabled(t.nextToken());
					}
					if (t.hasMoreTokens()) {
						node.setDiscoveryInterval(Long.parseLong(t.nextToken()));
					}
					if (t.hasMoreTokens()) {
						node.setEnableAccelerator(t.nextToken());
					}
					if (t.hasMoreTokens()) {
						node.setOptimizedBackup(t.nextToken());
					}
					if (t.hasMoreTokens()) {
						node.setClientListType(Integer.parseInt(t.nextToken()));
					}
					if (t.hasMoreTokens()) {
						node.setBackupSelectionListType(Integer.parseInt(t.nextToken()));
					}
					if (t.hasMoreTokens()) {
						node.setApplicationConsistent(Integer.parseInt(t.nextToken()));
					}
				} catch (NoSuchElementException ex) {
					System.out.println("processINFO tokens missing at end of INFO output; command output is incompatible; ignoring the error");
				}
			}
	

	/**
	 * Reads copyCount storage-unit tokens in order and maps "*NULL*" to null; too few tokens
	 * throws NoSuchElementException.
	 */
	private static void processRES(
			StringTokenizer t,
			AttributesNode node,
			int copyCount) 
	{
		String[] storageUnits = new String[copyCount];
		for (int i = 0; i < copyCount; i++) 
		{
			String storageUnit = t.nextToken();
			if (storageUnit.equals("*NULL*")) storageUnit = null;
			storageUnits[i] = storageUnit;
		}
		node.setStorageUnits(storageUnits);
	}

	private static void processPOOL(
			StringTokenizer t,
			AttributesNode node,
			int copyCount) 
	{
			// Same scheme as the storage units: one token per copy, with "*NULL*" mapped to null.
			String[] volumePools = new String[copyCount];
			for (int i = 0; i < copyCount; i++) 
		{
			String volumePool = t.nextToken();
			if (volumePool.equals("*NULL*")) volumePool = null;
			volumePools[i] = volumePool;
		}
		node.setVolumePools(volumePools);
	}
	
	private static void processDataClassification(StringTokenizer t, AttributesNode node) 
	{
			// The token is required; "*NULL*" stores null.
			String dataClass =getTokenValue(t);
			
			node.setDataClassification(dataClass);
	}

	//parse the string using key=value, key1=value pair
	private static void processORADatafileArgs(StringTokenizer t, AttributesNode node)
		{
			 String value = getTokenValue(t);
			 // A "*NULL*" token gives null here, which yields empty Properties.
			 Properties props = parseString2Properties(value);
			 node.setOraBkupDataFileArgs(props);
	}

	//Parse the list of key value pairs from the string
	private static Properties parseString2Properties(String value) 
	{
		// Example: "a=1,b=2" gives {a=1, b=2}; "a=b=c" keeps only a=b, and a pair with no "="
		// throws NoSuchElementException at the second nextToken.
		final String KEY_VALUE_SEP = "=";
		Properties props = new Properties();
		if (value == null)
		{
			return props;
		}
			 StringTokenizer tokenzier = new StringTokenizer(value, ",");
			 String tokenStr = null;
			 StringTokenizer valueTokenzier = null;
			 while (tokenzier.hasMoreTokens()) 
			 {
					 tokenStr = tokenzier.nextToken();
					 valueTokenzier = new StringTokenizer(tokenStr, KEY_VALUE_SEP);
					 props.setProperty(valueTokenzier.nextToken(), valueTokenzier.nextToken());
			 }
		return props;
	}
	
	private static void processORAArchfileArgs(StringTokenizer t, AttributesNode node)
		{
			 String value = getTokenValue(t);
			 Properties props = parseString2Properties(value);
			 node.setOraBkupArchLogArgs(props);
	}
	
	private static void processDBBkpShareArgs(StringTokenizer t, AttributesNode node)
	{
		String value = getTokenValue(t);
		Properties props = parseString2Properties(value);
		node.setDbBkupShareArgs(props);
	}
	
	private static void processORAFRAfileFormat(StringTokenizer t, AttributesNode node) 
	{
			// With empty allowed, a line with no value stores "" instead of failing.
			String value = getTokenValue(t, true);
			node.setOraBkupFraFileNameFmt(value);
	}

	private static void processORADatafileFormat(StringTokenizer t, AttributesNode node) 
	{
			String value = getTokenValue(t, true);
			node.setOraBkupDataFileNameFmt(value);
	}

	private static void processORABkpSetId(StringTokenizer t, AttributesNode node) 
	{
			String value = getTokenValue(t, true);
			node.setOraBkupSetId(value);
	}

	private static void processORAArchlogsFormat(StringTokenizer t, AttributesNode node) 
	{
			String value = getTokenValue(t, true);
			node.setOraBkupArchFileNameFmt(value);
	}

	private static void processORACtrlFileFormat(StringTokenizer t, AttributesNode node) 
	{
			String value = getTokenValue(t, true);
			node.setOraBkupCtrlFileNameFmt(value);
	}

	private static String getTokenValue(StringTokenizer t)
	{
		return getTokenValue(t, false);
	}
	
	/**
	 * When isEmptyAllowed is set and no token remains, the result is ""; otherwise a token is
	 * required, and "*NULL*" maps to null.
	 */
	private static String getTokenValue(StringTokenizer t, boolean isEmptyAllowed)
	{
			String dataClass = null;
			if (isEmptyAllowed && t.hasMoreTokens() == false)
				{
					dataClass = "";
				}
			else
			{
					dataClass = t.nextToken();
					if (dataClass.equals("*NULL*")) dataClass = null;
			}
			return dataClass;
	}

	private static void processShareGroup(StringTokenizer t, AttributesNode node, int copyCount) 
	{
		String[] shareGroups = new String[copyCount];
			for (int i = 0; i < copyCount; i++) {
				String shareGroup = t.nextToken();
				if (shareGroup == null) shareGroup = "*ANY*"; 

				shareGroups[i] = shareGroup;
		}
		node.setShareGroups(shareGroups);
	}
	
	private static void processAppProtection(StringTokenizer t, AttributesNode node) 
	{
		// Collects every remaining token; a line with only the keyword gives an empty array.
		ArrayList<String> protectionValues = new ArrayList<String>();
		String values = null;
			while (t.hasMoreTokens()) {
				values = t.nextToken();
				protectionValues.add(values);
		}		
		node.setApplicationProtectionAttrs(
				protectionValues.toArray(new String[protectionValues.size()]));
			
	}	

	private static void processACN(StringTokenizer t, AttributesNode node) 
	{
			// Relies on INFO having set the alternate-client and virtual-machine flags earlier in
			// the block; when both are false the token is left unread.
			if (node.getUseAlternateClient() ) 
			{
				String altClientName = t.nextToken();
				if (altClientName.equals("*NULL*")) altClientName = null;
				node.setAlternateClientName(altClientName);
			} 
			else if(node.isUseVirtualMachine()) 
			{
					String vmProxyServer = t.nextToken();
					if (vmProxyServer.equals("*NULL*")) vmProxyServer = null;
					node.setVMProxyServerName(vmProxyServer);
			}
	}

	private static void processHyperVMachineName(StringTokenizer t,AttributesNode node)
	{ 
		// Reads the name only when the HyperV flag is already set on the node; otherwise the line
		// has no effect.
		if(node.isUseHyperVMachine())
		{
			String hyperVname = t.nextToken();
			if (hyperVname.equals("*NULL*")) hyperVname = null;
			node.setHyperVMachineName(hyperVname);
		}
	}
	private static void processSSM(StringTokenizer t, AttributesNode node) 
	{
		String snapshotMethod = t.nextToken();
			if (snapshotMethod.equals("*NULL*")) 
				snapshotMethod = null;
		 node.setSnapshotMethod(snapshotMethod);
	}

	private static void processSSMARGCOUNT(StringTokenizer t, AttributesNode node) 
	{
		node.setSnapshotMethodArgCountFromIntString(t.nextToken());
	}

	private static void processSSSM(StringTokenizer t, SecondarySnapshotMethod method) 
	{
			String snapshotMethod = t.nextToken();
			if (snapshotMethod.equals("*NULL*")) 
				snapshotMethod = null;
			method.setMethodName(snapshotMethod);
	}
	
	/**
	 * Membership here decides whether the loop continues; a keyword handled by the switch but
	 * missing from this list would end parsing.
	 */
	private static List<String> attributesTokenList;
	
	static {
		String[] attributesTokenArray = {
			"FOE",
			"INFO",
			"KEY", "BCMD", "RCMD", "KEY ",
			"RES",
			"POOL",
			"SHAREGROUP",
			"DATACLASSIFICATION",
			"ACN",
			"HYPERVSERVER",
			"SSMARGCOUNT",
			"ORABKUPDATAFILENAMEFMT",
			"ORABKUPARCHFILENAMEFMT",
			"ORABKUPCTRLFILENAMEFMT",
			"ORABKUPFRAFILENAMEFMT",
			"ORABKUPDATAFILEARGS",
			"ORABKUPARCHLOGARGS",
			"DBBKUPSHAREARGS",
			"ORABKUPSETID",
			"SSM",
			"ASCAPPANDATTR",
			"EXCHANGESERVER"
		};

		// Arrays.asList gives a fixed-size list backed by the array.
		attributesTokenList = Arrays.asList(attributesTokenArray);
	}

}
