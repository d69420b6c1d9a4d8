/*
 * Turns the text lines of a policy listing into a PolicyInfo holding the policy header,
 * attributes, clients, backup selections, schedules and optional disaster recovery data. A single
 * ParsePosition acts as a shared cursor: each public parse method reads from its index and moves
 * it past the lines it consumed, so the next parser starts where the last one stopped. The lines
 * must come in a fixed order: CLASS, optional NAMES, the attribute block starting at INFO, then
 * runs of CLIENT, INCLUDE and SCHED lines, and finally an optional DR_ block. Missing prefixes,
 * short lines and malformed numbers or booleans are reported as NBUCommandOutputException with
 * localized messages.
 */
package vrts.nbu.admin.icache.policy.parser;

import java.io.Serializable;
import java.text.ParsePosition;
import java.util.Arrays;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.MissingPrefixException;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.shared.admin.NBUCommandOutputException;
import vrts.shared.utilities.BooleanFormatException;
import vrts.shared.utilities.SharedUtil;

/**
 * This class will parse the output of the command bppllist.
*/
public class BpplinfoParser
    extends AbstractCommandParser
    implements Serializable {

  /**
   * Parses the complete output of the command
   * bppllist, the
   * <code> String </code> passed in must be the complete,
   * original output
   *
   * @param  cmdlineOutput
   *        Output of the command bppllist
   *
   * @param startIdx
   *        ParsePosition to start from, or <code> null </code>
   *        to start from the begining
   *
   * @exception  NBUCommandOutputException
   *        if the output cannot be parsed
   */
  public static PolicyInfo parseBpplinfo(String[] cmdlineOutput, ParsePosition startIdx)
      throws NBUCommandOutputException {

    // Filled step by step and returned only if every section parses; on an exception the partial
    // object is dropped.
    final PolicyInfo policyInfo = new PolicyInfo();
    if (startIdx == null) {
      startIdx = new ParsePosition(0);
    }
    final int outputLen = cmdlineOutput.length;
    // The local idx only tracks the CLASS and NAMES lines; after that the shared startIdx is the
    // cursor the sub-parsers move.
    int idx = startIdx.getIndex();
    // One scratch vector is reused for the client, selection and schedule sections and is cleared
    // after each one is copied out.
    final Vector tmp = new Vector();

    try {

      // Look for the prefixes in order.  If even one of the
      // prefixes is not found in the right position
      // throw the exception

      // CLASS
      if (!cmdlineOutput[idx].startsWith("CLASS ")) {
        // Caught below and rethrown as NBUCommandOutputException naming the missing prefix and the
        // line found instead.
        throw new MissingPrefixException("CLASS ");
      }

      policyInfo.parsePolicyHeader(cmdlineOutput[idx]);
      idx++;

      // NAMES
      if (cmdlineOutput[idx].startsWith("NAMES")) {
        // NAMES is optional; if it is absent idx stays put and the same line is expected to be the
        // INFO line.
        idx++;
      }
      else {
        policyInfo.debugPrint("Unused output line: NAMES not found.  Possible changes to output of bppllist.");
      }

      // Note: All subsequent parse..() methods can throw <code> NBUCommandOutputException </code>
      // which propagates to the caller

      // parse the Policy attributes
      startIdx.setIndex(idx);
      // The cursor is set just before the call so the attribute parser starts right after the
      // header, and it comes back pointing at the first line after the attribute block.
      policyInfo.attributes_ = parsePolicyAttrinfo(cmdlineOutput, startIdx);
      // parse the clients
      while ((startIdx.getIndex() < outputLen)
          && cmdlineOutput[startIdx.getIndex()].startsWith("CLIENT ")) {
        // Each call consumes exactly one line, so the loop stops at the first line that is not a
        // CLIENT line or at the end of the output.
        tmp.addElement(parseClientAttrInfo(cmdlineOutput, startIdx));
      }
      policyInfo.clients_ = new ClientInfo[tmp.size()];
      tmp.copyInto(policyInfo.clients_);
      // Arrays.sort uses natural ordering, so ClientInfo must implement Comparable or a
      // ClassCastException is thrown here.
      Arrays.sort(policyInfo.clients_);
      // Cleared so the next section does not inherit clients.
      tmp.clear();

      // parse the backup selections
      while ((startIdx.getIndex() < outputLen)
          && cmdlineOutput[startIdx.getIndex()].startsWith("INCLUDE ")) {
        // Selections keep the order in which they appear; unlike clients and schedules they are
        // not sorted.
        tmp.addElement(parseBackupSelection(cmdlineOutput, startIdx));
      }
      policyInfo.backupSelections_ = new BackupSelectionInfo[tmp.size()];
      tmp.copyInto(policyInfo.backupSelections_);
      tmp.clear();

      // parse the schedules
      while ((startIdx.getIndex() < outputLen)
          && cmdlineOutput[startIdx.getIndex()].startsWith("SCHED ")) {
        // The loop can only end if the schedule parser moves startIdx past the SCHED line it
        // starts on.
        tmp.addElement(ScheduleInfoParser
            .parseScheduleInfo(cmdlineOutput, startIdx));
      }

      policyInfo.schedules_ = new ScheduleInfo[tmp.size()];
      tmp.copyInto(policyInfo.schedules_);
      // Schedules are sorted with their natural ordering, just like clients.
      Arrays.sort(policyInfo.schedules_);
      tmp.clear();

      // Disaster Recovery

      if ((startIdx.getIndex() < outputLen)
          && cmdlineOutput[startIdx.getIndex()].startsWith("DR_")) {
        // At most one DR_ block is read; without one catalogDRInfo_ keeps whatever PolicyInfo
        // gives it by default.
        policyInfo.catalogDRInfo_ = DisasterRecoveryParser
            .parseDisasterRecoveryInfo(cmdlineOutput, startIdx);
      }

      // startIdx now points at the first unconsumed line, so the caller can continue parsing from
      // there.
      return policyInfo;

    }
    catch (final MissingPrefixException e) {
      policyInfo.errorPrint(e.toString());
      // The message is built from the section label, the missing prefix, and the line at idx.
      final String[] args = {
          LocalizedConstants.ERRMSG_POLICY_POLICIES_STR, e.getPrefix(), cmdlineOutput[idx]
          };
      final String errmsg = SharedUtil.format(LocalizedConstants.ERRMSG_POLICY_MISSING_OUTPUT_LINE,
                                              args);
      throw new NBUCommandOutputException(errmsg);
    }
    catch (NoSuchElementException e) {
      // Reached when a called parser runs out of tokens and lets the NoSuchElementException
      // escape.
      policyInfo.errorPrint(e.toString());
      final String[] args = {
          LocalizedConstants.ERRMSG_POLICY_POLICIES_STR, cmdlineOutput[idx]
          };
      final String errmsg = SharedUtil.format(LocalizedConstants.ERRMSG_POLICY_ELEMENT_NOT_FOUND,
                                              args);
      throw new NBUCommandOutputException(errmsg);
    }
  }

  /**
   * Reads the INFO line by position: each nextToken call is one fixed column, so skipped fields
   * must still be consumed to keep later fields aligned. A missing required token throws
   * NoSuchElementException, and a bad number or flag throws NumberFormatException or
   * BooleanFormatException; parsePolicyAttrinfo catches all three.
   */
  private static void parsePolicyAttrInfo(PolicyAttrInfo policyAttrInfo, String infoCmdlineOutput) {
    final StringTokenizer attrInfoParser = new StringTokenizer(infoCmdlineOutput);

    attrInfoParser.nextToken(); // throw out the "INFO"
    policyAttrInfo.policyType_ = Integer.parseInt(attrInfoParser.nextToken());
    policyAttrInfo.followNFSEnabled_ = SharedUtil.parseBoolean(attrInfoParser.nextToken());
    policyAttrInfo.compressionEnabled_ = SharedUtil.parseBoolean(attrInfoParser.nextToken());
    policyAttrInfo.priority_ = Integer.parseInt(attrInfoParser.nextToken());
    attrInfoParser.nextToken(); // skip unused field
    policyAttrInfo.encryption_ = Integer.parseInt(attrInfoParser.nextToken());
    attrInfoParser.nextToken(); // skip unused field
    policyAttrInfo.maxPolicyJobs_ = Integer.parseInt(attrInfoParser.nextToken());
    policyAttrInfo.crossMountPointsEnabled_ = SharedUtil.parseBoolean(attrInfoParser.nextToken());
    attrInfoParser.nextToken(); // skip unused field
    // The column is stored inverted: a token that parses as true leaves the policy inactive.
    policyAttrInfo.active_ = !SharedUtil.parseBoolean(attrInfoParser.nextToken());
    policyAttrInfo.trueImageRecovery_ = Integer.parseInt(attrInfoParser.nextToken());
    policyAttrInfo.blockLevelIncrementalsEnabled_ = SharedUtil.parseBoolean(attrInfoParser
        .nextToken());
    attrInfoParser.nextToken(); // skip unused field
    policyAttrInfo.individualFileRestoreFromRawEnabled_ = SharedUtil.parseBoolean(attrInfoParser
        .nextToken());
    policyAttrInfo.multipleDataStreamsEnabled_ = SharedUtil.parseBoolean(attrInfoParser.nextToken());
    policyAttrInfo.snapshotBackupEnabled_ = SharedUtil.parseBoolean(attrInfoParser.nextToken());
    attrInfoParser.nextToken(); // skip unused field
    // The raw value is scaled by 1000, so a token of 86400 is stored as 86400000.
    policyAttrInfo.effectiveDate_ = Long.parseLong(attrInfoParser.nextToken()) * 1000;
    policyAttrInfo.setClassId(attrInfoParser.nextToken());
    // copyCount_ later sizes the storage unit, volume pool and share group arrays, so this line
    // has to be parsed before RES, POOL and SHAREGROUP.
    policyAttrInfo.copyCount_ = Integer.parseInt(attrInfoParser.nextToken());
    policyAttrInfo.checkpointEnabled_ = SharedUtil.parseBoolean(attrInfoParser.nextToken());
    policyAttrInfo.checkpointInterval_ = Integer.parseInt(attrInfoParser.nextToken());
    attrInfoParser.nextToken(); // skip unused field
    policyAttrInfo.retainSnapshotsEnabled_ = SharedUtil.parseBoolean(attrInfoParser.nextToken());
    policyAttrInfo.offhostBackupEnabled_ = SharedUtil.parseBoolean(attrInfoParser.nextToken());
    policyAttrInfo.useAlternateClientEnabled_ = SharedUtil.parseBoolean(attrInfoParser.nextToken());
    policyAttrInfo.useDataMoverEnabled_ = SharedUtil.parseBoolean(attrInfoParser.nextToken());
    policyAttrInfo.dataMoverType_ = Integer.parseInt(attrInfoParser.nextToken());
    policyAttrInfo.bareMetalRestoreEnabled_ = SharedUtil.parseBoolean(attrInfoParser.nextToken());
    policyAttrInfo.m_isResSS = SharedUtil.parseBoolean(attrInfoParser.nextToken());
    policyAttrInfo.m_isGranularRestore = SharedUtil.parseBoolean(attrInfoParser.nextToken());
    // Every field from here on is optional; if the line ends early, the remaining attributes keep
    // their defaults.
    if (attrInfoParser.hasMoreTokens()) {
      attrInfoParser.nextToken(); // skip unused field
    }
    if (attrInfoParser.hasMoreTokens()) {
      // "2" selects Hyper-V, otherwise the field is the virtual machine flag
      final Object flag = attrInfoParser.nextToken();
      if (flag.toString().equals("2")) {
        // The virtual machine flag is left unchanged in this case, and m_isUseHyperV later decides
        // whether a HYPERVSERVER line is stored.
        policyAttrInfo.m_isUseHyperV = true;
      }
      else {
        policyAttrInfo.m_isUseVirtualMachine = SharedUtil.parseBoolean(flag.toString());
      }
    }
    if (attrInfoParser.hasMoreTokens()) {
      policyAttrInfo.ignoreClientDirectEnabled_ = SharedUtil.parseBoolean(attrInfoParser
          .nextToken());
    }
    if (attrInfoParser.hasMoreTokens()) {
      policyAttrInfo.m_exchangeDbBackupSource = Integer.parseInt(attrInfoParser.nextToken());
    }
    if (attrInfoParser.hasMoreTokens()) {
      policyAttrInfo.m_generation = Integer.parseInt(attrInfoParser.nextToken());
    }
  }

  /**
   * Everything after "KEY " is kept as one value, so a phrase containing spaces is not split.
   */
  private static void parseKeyword(PolicyAttrInfo policyAttrInfo, String keywordCmdlineOutput) {
    //Keywords can include spaces
    policyAttrInfo.keywordPhrase_ = policyAttrInfo.nullToNull(keywordCmdlineOutput
        .substring("KEY ".length()));
  }

  private static void parseDataClassification(PolicyAttrInfo policyAttrInfo,
                                              String dataClassCmdlineOutput) {
    policyAttrInfo.m_dataClassification =
        policyAttrInfo.nullToNull(dataClassCmdlineOutput
            .substring("DATACLASSIFICATION ".length()));
  }

  /**
   * Reads one share group token per copy, as counted by copyCount_ from the INFO line. Fewer
   * tokens than copies throws NoSuchElementException, extra tokens are ignored, and a copy count
   * of zero gives an empty array.
   */
  private static void parseShareGroup(PolicyAttrInfo policyAttrInfo,
                                      String shareGroupCmdlineOutput) {
    StringTokenizer shareGroupParser;
    shareGroupParser = new StringTokenizer(shareGroupCmdlineOutput);
    shareGroupParser.nextToken(); // throw out the SHAREGROUP
    policyAttrInfo.m_shareGroups = new String[policyAttrInfo.copyCount_];

    for (int i = 0; i < policyAttrInfo.copyCount_; i++) {
      String shareGroup = shareGroupParser.nextToken();
      if (shareGroup == null) {
        shareGroup = "*ANY*";
      }
      policyAttrInfo.m_shareGroups[i] = shareGroup;
    }
  }

  /**
   * Each copy takes the next whitespace-separated token, so with copyCount_ 2 the line "RES a b c"
   * yields a and b and c is ignored.
   */
  private static void parseStorageUnits(PolicyAttrInfo policyAttrInfo,
                                        String storageUnitCmdlineOutput) {
    StringTokenizer storageUnitParser;
    storageUnitParser = new StringTokenizer(storageUnitCmdlineOutput);
    storageUnitParser.nextToken(); // throw out the RES

    policyAttrInfo.storageUnits_ = new String[policyAttrInfo.copyCount_];

    for (int i = 0; i < policyAttrInfo.copyCount_; i++) {
      policyAttrInfo.storageUnits_[i] = policyAttrInfo.nullToNull(storageUnitParser.nextToken());
    }
  }

  /**
   * Works the same way as the storage units: one token per copy, extra tokens ignored, too few
   * throws NoSuchElementException.
   */
  private static void parseVolumePools(PolicyAttrInfo policyAttrInfo,
                                       String volumePoolCmdlineOutput) {
    StringTokenizer volumePoolParser;
    volumePoolParser = new StringTokenizer(volumePoolCmdlineOutput);
    volumePoolParser.nextToken(); // throw out the POOL
    policyAttrInfo.volumePools_ = new String[policyAttrInfo.copyCount_];

    for (int i = 0; i < policyAttrInfo.copyCount_; i++) {
      policyAttrInfo.volumePools_[i] = policyAttrInfo.nullToNull(volumePoolParser.nextToken());
    }

  }

  /**
   * The same ACN text is stored in one of two fields, chosen by the alternate-client flag from the
   * INFO line: if it is set the text is the alternate client name, otherwise the VM proxy server
   * name.
   */
  private static void parseAlternateClientName(PolicyAttrInfo policyAttrInfo, String acnCmdlineOutput) {
    if (policyAttrInfo.isUseAlternateClientEnabled()) {
      policyAttrInfo.alternateClientName_ =
          policyAttrInfo.nullToNull(acnCmdlineOutput
              .substring("ACN ".length()));
    } else {
      policyAttrInfo.m_VMProxyServerName =
          policyAttrInfo.nullToNull(acnCmdlineOutput
              .substring("ACN ".length()));
    }
  }

  /**
   * The prefix has no trailing space, so the stored text is everything after "HYPERVSERVER",
   * including any leading space. If the INFO line did not select Hyper-V, the line is still
   * consumed by the caller but its value is dropped.
   */
  private static void parseHyperVMachineName(PolicyAttrInfo policyAttrInfo, String acnCmdlineOutput) {
    if (policyAttrInfo.m_isUseHyperV) {
      policyAttrInfo.m_hyperVMachineName =
          policyAttrInfo.nullToNull(acnCmdlineOutput
              .substring("HYPERVSERVER".length()));
    }
  }

  private static void parseSnapshotMethod(PolicyAttrInfo policyAttrInfo, String ssmCmdlineOutput) {
    policyAttrInfo.snapshotMethod_ =
        policyAttrInfo.nullToNull(ssmCmdlineOutput
            .substring("SSM ".length()));
  }

  private static void parseSnapshotMethodArgCount(PolicyAttrInfo policyAttrInfo,
                                                  String ssmargcountCmdlineOutput) {
    // Any text after the prefix that is not an integer throws NumberFormatException, which the
    // caller reports as an expected number.
    policyAttrInfo.snapshotMethodArgCount_ =
        Integer.parseInt(ssmargcountCmdlineOutput
            .substring("SSMARGCOUNT ".length()));
    // The Properties object is created only for a positive count; SSMARG lines are only read in
    // that case, so they always find it in place.
    if (policyAttrInfo.snapshotMethodArgCount_ > 0) {
      policyAttrInfo.setSnapshotMethodArgs(new Properties());
    }
  }

  /**
   * The first two tokens after SSMARG become key and value; a missing one becomes an empty string
   * and any tokens after the second are dropped.
   */
  private static void parseSnapshotMethodArg(PolicyAttrInfo policyAttrInfo,
                                             String ssmargCmdlineOutput) {
    StringTokenizer ssmArgParser;
    ssmArgParser = new StringTokenizer(ssmargCmdlineOutput);
    ssmArgParser.nextToken(); // throw out the SSMARG
    String keyword = "";
    String value = "";
    if (ssmArgParser.hasMoreTokens()) {
      keyword = ssmArgParser.nextToken();
    }

    if (ssmArgParser.hasMoreTokens()) {
      value = ssmArgParser.nextToken();
    }

    // A repeated keyword replaces the earlier value, since Properties keeps one value per key.
    policyAttrInfo.getSnapshotMethodArgs().setProperty(keyword, value);
  }

  /**
   * Parses a chunk of the output, the
   * <code> String </code> passed in must be the complete,
   * original output
   *
   * @param  cmdlineOutput
   *        Output of the command bppllist
   *
   * @param startIdx
   *        ParsePosition to start from, or <code> null </code>
   *        to start from the begining
   *
   * @exception  NBUCommandOutputException
   *        if the output cannot be parsed
   */
  public static PolicyAttrInfo parsePolicyAttrinfo(String[] cmdlineOutput,
                                                   ParsePosition startIdx)
      throws NBUCommandOutputException {
    // Returned only when all required lines are present; the caller's cursor is moved only on
    // success.
    final PolicyAttrInfo policyAttrInfo = new PolicyAttrInfo();

    if (startIdx == null) {
      startIdx = new ParsePosition(0);
    }

    final int outputLen = cmdlineOutput.length;
    // idx is written back to startIdx only at the end, so after a failure the caller's position is
    // unchanged.
    int idx = startIdx.getIndex();

    try {
      // If a required line lies past the end of the array, the ArrayIndexOutOfBoundsException is
      // caught below and reported as an unexpected end of output at idx.
      if (!cmdlineOutput[idx].startsWith("INFO ")) {
        throw new MissingPrefixException("INFO ");
      }

      // INFO must be parsed first because copyCount_ and the alternate-client and Hyper-V flags
      // set here drive the lines that follow.
      parsePolicyAttrInfo(policyAttrInfo, cmdlineOutput[idx]);
      idx++;

      if (!cmdlineOutput[idx].startsWith("KEY ")) {
        throw new MissingPrefixException("KEY ");
      }

      parseKeyword(policyAttrInfo, cmdlineOutput[idx]);
      idx++;

      // Check for a missing Backup Command
      if (cmdlineOutput[idx].startsWith("BCMD ")) {
        idx++;
      }
      else {
        policyAttrInfo.debugPrint("Unused output line: BCMD  not found.  Possible changes to output of bppllist.");
      }

      // Check for a missing Restore Command
      if (cmdlineOutput[idx].startsWith("RCMD ")) {
        idx++;
      }
      else {
        policyAttrInfo.debugPrint("Unused output line: RCMD  not found.  Possible changes to output of bppllist.");
      }

      // From here RES, POOL, FOE, SHAREGROUP and DATACLASSIFICATION must appear in exactly this
      // order with no lines between them.
      if (!cmdlineOutput[idx].startsWith("RES ")) {
        throw new MissingPrefixException("RES ");
      }

      parseStorageUnits(policyAttrInfo, cmdlineOutput[idx]);
      idx++;

      if (!cmdlineOutput[idx].startsWith("POOL ")) {
        throw new MissingPrefixException("POOL ");
      }
      parseVolumePools(policyAttrInfo, cmdlineOutput[idx]);
      idx++;

      // The FOE line is skipped

      if (!cmdlineOutput[idx].startsWith("FOE ")) {
        // FOE is required to be present even though its content is ignored.
        throw new MissingPrefixException("FOE ");
      }
      idx++;

      if (!cmdlineOutput[idx].startsWith("SHAREGROUP ")) {
        throw new MissingPrefixException("SHAREGROUP ");
      }

      parseShareGroup(policyAttrInfo, cmdlineOutput[idx]);
      idx++;

      if (!cmdlineOutput[idx].startsWith("DATACLASSIFICATION ")) {
        throw new MissingPrefixException("DATACLASSIFICATION ");
      }

      parseDataClassification(policyAttrInfo, cmdlineOutput[idx]);
      idx++;

      // The remaining lines are optional, and output may end right after DATACLASSIFICATION, hence
      // each bounds check. They are recognized only in the order ACN, HYPERVSERVER, SSM,
      // SSMARGCOUNT, EXCHANGESERVER; a line out of that order, or any other line, ends the block
      // and is left for the caller.
      if (idx < outputLen) {
        if (cmdlineOutput[idx].startsWith("ACN ")) {
          parseAlternateClientName(policyAttrInfo, cmdlineOutput[idx]);
          idx++;
        }
      }

      if (idx < outputLen) {
        if (cmdlineOutput[idx].startsWith("HYPERVSERVER")) {
          parseHyperVMachineName(policyAttrInfo, cmdlineOutput[idx]);
          idx++;
        }
      }

      if (idx < outputLen) {
        if (cmdlineOutput[idx].startsWith("SSM ")) {
          parseSnapshotMethod(policyAttrInfo, cmdlineOutput[idx]);
          idx++;
        }
      }

      if (idx < outputLen) {
        if (cmdlineOutput[idx].startsWith("SSMARGCOUNT ")) {
          parseSnapshotMethodArgCount(policyAttrInfo, cmdlineOutput[idx]);
          idx++;

          // Exactly the announced number of SSMARG lines must follow: with SSMARGCOUNT 2, the next
          // two lines must both start with SSMARG, or MissingPrefixException is thrown naming that
          // prefix.
          for (int i = 0; i < policyAttrInfo.snapshotMethodArgCount_; i++) {
            if ((idx < outputLen)
                && cmdlineOutput[idx].startsWith("SSMARG ")) {
              parseSnapshotMethodArg(policyAttrInfo, cmdlineOutput[idx]);
              idx++;
            }
            else {
              throw new MissingPrefixException("SSMARG ");
            }
          }
        }
      }

      if (idx < outputLen) {
        if (cmdlineOutput[idx].startsWith("EXCHANGESERVER")) {
          parseExchangeServerArg(policyAttrInfo, cmdlineOutput[idx]);
          idx++;
        }
      }

    }
    catch (final NoSuchElementException e) {
      // Covers token shortages in the INFO, SHAREGROUP, RES and POOL lines; the line at idx is the
      // one that was being parsed.
      policyAttrInfo.errorPrint(e.toString());
      final String [] args = {
          LocalizedConstants.ERRMSG_POLICY_POLICY_ATTRIBUTES_STR, cmdlineOutput[idx]
          };
      final String errmsg = SharedUtil.format(LocalizedConstants.ERRMSG_POLICY_ELEMENT_NOT_FOUND,
                                              args);
      throw new NBUCommandOutputException(errmsg);

    }
    catch (final MissingPrefixException e) {
      policyAttrInfo.errorPrint(e.toString());
      final String[] args = {
          LocalizedConstants.ERRMSG_POLICY_POLICY_ATTRIBUTES_STR, e.getPrefix(),
          (idx < outputLen) ? cmdlineOutput[idx] : ""
          };
      final String errmsg = SharedUtil.format(LocalizedConstants.ERRMSG_POLICY_MISSING_OUTPUT_LINE,
                                              args);
      throw new NBUCommandOutputException(errmsg);
    }

    catch (final NumberFormatException e) {
      // Raised by the integer fields of the INFO line or by SSMARGCOUNT.
      policyAttrInfo.errorPrint(e.toString());
      final String[] args = {
          LocalizedConstants.ERRMSG_POLICY_POLICY_ATTRIBUTES_STR,
          LocalizedConstants.ERRMSG_POLICY_EXPECTING_NUMBER, cmdlineOutput[idx]
          };
      final String errmsg = SharedUtil
          .format(LocalizedConstants.ERRMSG_POLICY_UNEXPECTED_FORMAT, args);
      throw new NBUCommandOutputException(errmsg);
    }
    catch (final BooleanFormatException e) {
      // Raised when a flag column in the INFO line does not parse as a boolean.
      policyAttrInfo.errorPrint(e.toString());
      final String[] args = {
          LocalizedConstants.ERRMSG_POLICY_POLICY_ATTRIBUTES_STR,
          LocalizedConstants.ERRMSG_POLICY_EXPECTING_BOOLEAN, cmdlineOutput[idx]
          };
      final String errmsg = SharedUtil
          .format(LocalizedConstants.ERRMSG_POLICY_UNEXPECTED_FORMAT, args);
      throw new NBUCommandOutputException(errmsg);
    }
    catch (final IndexOutOfBoundsException e) {
      // A required line lay past the end of the array; the index is reported because there is no
      // line text to show.
      policyAttrInfo.errorPrint(e.toString());
      final String[] args = {
          LocalizedConstants.ERRMSG_POLICY_POLICY_ATTRIBUTES_STR, Integer.toString(idx)
          };
      final String errmsg = SharedUtil.format(LocalizedConstants.ERRMSG_POLICY_UNEXPECTED_EOS,
                                              args);
      throw new NBUCommandOutputException(errmsg);
    }

    // Moves the shared cursor to the first line not consumed, which the policy parser then checks
    // for CLIENT lines.
    startIdx.setIndex(idx);

    return policyAttrInfo;
  }

  /**
   * Parses a string of the output of grep "^CLIENT "  ,
   * the <code> String </code> passed in must be only
   * a single line of the output containing a CLIENT
   * <p>
   *
   * @param  cmdlineOutput
   *        Output of the command grep "^CLIENT "
   *
   * @param  startIdx
   *        ParsePosition to start from the begining or <code> null </code>
   */
  public static ClientInfo parseClientAttrInfo(String[] cmdlineOutput, ParsePosition startIdx)
      throws NBUCommandOutputException {
    // Consumes exactly one line made of the keyword, client name, hardware and OS; extra tokens
    // are ignored.
    final ClientInfo clientInfo = new ClientInfo();

    if (startIdx == null) {
      startIdx = new ParsePosition(0);
    }

    final int idx = startIdx.getIndex();
    final String output = cmdlineOutput[idx];

    // The cursor moves before the line is validated, so after a failure it already points past the
    // bad line.
    startIdx.setIndex(idx + 1);

    if (output.startsWith("CLIENT ")) {
      try {
        final StringTokenizer clientParser = new StringTokenizer(output);
        clientParser.nextToken(); // throw out the token
        clientInfo.clientName_ = clientParser.nextToken();
        clientInfo.hardware_ = clientParser.nextToken();
        clientInfo.os_ = clientParser.nextToken();
      }
      catch (final NoSuchElementException e) {
        // A CLIENT line with fewer than three fields after the keyword is reported as an
        // unexpected format.
        final String[] args = {
            LocalizedConstants.ERRMSG_POLICY_CLIENTS_STR, "", output
        };
        final String errmsg = SharedUtil.format(LocalizedConstants.ERRMSG_POLICY_UNEXPECTED_FORMAT,
                                                args);
        throw new NBUCommandOutputException(errmsg);
      }
    }
    else {
      // Any other prefix is rejected as unknown and the expected CLIENT prefix is named in the
      // message.
      final String[] args = {
          LocalizedConstants.ERRMSG_POLICY_CLIENTS_STR, "CLIENT ", output
      };
      final String errmsg = SharedUtil.format(LocalizedConstants.ERRMSG_POLICY_UNKNOWN_PREFIX,
                                              args);
      throw new NBUCommandOutputException(errmsg);
    }

    return clientInfo;
  }

  /**
   * Parses a string of the output of grep "^INCLUDE "  ,
   * the <code> String </code> passed in must be only
   * a single line of the output containing an INCLUDE
   * <p>
   *
   * @param  cmdlineOutput
   *        Output of the command grep "^INCLUDE "
   *
   * @param  startIdx
   *        ParsePosition to start from the begining or <code> null </code>
   */
  public static BackupSelectionInfo parseBackupSelection(String[] cmdlineOutput,
                                                         ParsePosition startIdx)
      throws NBUCommandOutputException {
    // Consumes exactly one line and, like the client parser, moves the cursor before checking the
    // prefix.
    final BackupSelectionInfo backupSelectionInfo = new BackupSelectionInfo();

    if (startIdx == null) {
      startIdx = new ParsePosition(0);
    }

    final int idx = startIdx.getIndex();
    final String output = cmdlineOutput[idx];

    startIdx.setIndex(idx + 1);

    if (output.startsWith("INCLUDE ")) {
      // Only outer whitespace is trimmed, so "INCLUDE  /data/my dir " gives "/data/my dir" with
      // its inner space kept.
      backupSelectionInfo.selectionName_ = output
          .substring("INCLUDE ".length()).trim();
    }
    else {
      final String[] args = {
          LocalizedConstants.ERRMSG_POLICY_BACKUP_SELECTIONS_STR, "INCLUDE ",
          output
      };
      final String errmsg = SharedUtil.format(LocalizedConstants.ERRMSG_POLICY_UNKNOWN_PREFIX,
                                              args);

      throw new NBUCommandOutputException(errmsg);
    }

    return backupSelectionInfo;
  }

  /**
   * Collects every token after the keyword, in order, as a preferred server; a line holding only
   * the keyword gives an empty list.
   */
  private static void parseExchangeServerArg(PolicyAttrInfo policyAttrInfo, String cmdlineOutput) {
    final Vector preferredExchangeServers = new Vector();
    final StringTokenizer exchangeServerParser = new StringTokenizer(cmdlineOutput);
    exchangeServerParser.nextToken(); // throw out the token
    String server = "";
    while (exchangeServerParser.hasMoreTokens()) {
      server = exchangeServerParser.nextToken();
      preferredExchangeServers.add(server);
    }
    policyAttrInfo.setPreferredExchangeServers(preferredExchangeServers);
  }
}
