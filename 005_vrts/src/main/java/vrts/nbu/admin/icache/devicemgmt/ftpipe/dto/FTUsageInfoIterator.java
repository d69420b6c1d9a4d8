package vrts.nbu.admin.icache.devicemgmt.ftpipe.dto;

import java.util.ArrayList;

import vrts.nbu.admin.icache.AbstractIterator;

/**
 * Iterator interface over a collection of FTUsageInfo objects
 */
public class FTUsageInfoIterator extends AbstractIterator
{
  /**
   * Constructor
   */
  public FTUsageInfoIterator()
  {
    super();
  }

  /**
   * Constructor
   * 
   * @param list ArrayList
   */
  public FTUsageInfoIterator(ArrayList list)
  {
    super(list);
  }

  /**
   * Constructor
   * 
   * @param array Object[]
   */
  public FTUsageInfoIterator(Object[] array)
  {
    super(array);
  }
  
  /**
   * @return FTUsageInfo
   */
  public FTUsageInfo nextFTUsageInfo()
  {
    // The cast throws ClassCastException if the backing collection holds anything other than
    // FTUsageInfo.
    return (FTUsageInfo)next();
  }
}
