/*
 * Holds the message texts for disk pool and storage server failures. Each is resolved once, when
 * the interface is first initialized, by passing a lookup key and an English default text to
 * ResourceTranslator.translateDefaultBundle. The results are plain strings, so callers fill in the
 * numbered placeholders themselves.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.constants;

import vrts.shared.utilities.ResourceTranslator;

/**
 * Extending the broader icache constants interface lets code that implements or imports this type
 * reach both sets of messages through it.
 */
public interface LocalizedConstants extends vrts.nbu.admin.icache.LocalizedConstants {

  /**
   * Going by the default text, {0} is the disk pool name and {1} is the failure detail.
   */
  public static final String FMT_DELETE_DG_FAILED = ResourceTranslator.translateDefaultBundle("JnBidgFMTDEF", "Failed to delete disk pool {0}:\n{1}\n\n");

  public static final String FMT_DOWN_DG_FAILED = ResourceTranslator.translateDefaultBundle("JnBidgFMTDOF", "Could not down the following Disk Pool(s) \n {0}");

  public static final String FMT_UP_DG_FAILED = ResourceTranslator.translateDefaultBundle("JnBidgFMTUPF", "Could not up the following Disk Pool(s) \n {0}");

  /**
   * {0} is the disk pool and {1} is the list of media servers that could not be added; the remove
   * message below uses the same order.
   */
  public static final String FMT_DG_ADD_SERVER_FAILED = ResourceTranslator.translateDefaultBundle("JnBidgFMTASF", "Failed to add the following Media Server(s) to Disk Pool - {0} \n {1}");

  public static final String FMT_DG_REMOVE_SERVER_FAILED = ResourceTranslator.translateDefaultBundle("JnBidgFMTDSF", "Failed to remove the following Media Server(s) from Disk Pool - {0} \n {1}");

  /**
   * This generic message uses {0} for whatever object was found to be null.
   */
  public static final String OBJECT_RETURNED_IS_NULL = ResourceTranslator.translateDefaultBundle("JnBidgOBJNUL", "{0} is null ");

  public static final String FMT_DELETE_SS_FAILED = ResourceTranslator.translateDefaultBundle("JnBidgFMTDSS", "Failed to delete the following Storage Server(s): {0}");

  public static final String FMT_SYNC_SS_FAILED = ResourceTranslator.translateDefaultBundle("JnBidgFMTUSS", "Failed to update the following Storage Server: {0}");
  
  public static final String ERR_CREDENTIALS_NOT_DEFINED =  ResourceTranslator.translateDefaultBundle("JnBidgFMTCND", "Authentication failed as credentials are not defined.");

  public static final String ERR_ALIAS_CREATION = ResourceTranslator.translateDefaultBundle("JnBidgFMTCLD", "{0} cloud storage server could not be created. Try creating a storage server with a different name.");

  public static final String ERR_INSTANCE_CREATION = ResourceTranslator.translateDefaultBundle("JnBidgFMTINS", "Cloud instance could not be created.");

}
