/*
 * Converts an Exchange backup source between three forms: the option constants defined here, the
 * index kept by each ExchangeBackupSourceType instance, and that instance's command-line value and
 * display string. Each static method picks the instance that matches its input and reads one of
 * its accessors. Any input that matches none falls back to BLANK_SRC.
 */
package vrts.nbu.admin.policymgmt.dialogs.attributes;

public class IExchangeBackupSourceType implements vrts.nbu.LocalizedConstants {
	
    public static String BLANK_DB_SRC = "";
    public static final int OFF = 3;
    public static final int PASSIVE_ONLY_CONST = 1;
    public static final int ACTIVE_ONLY_CONST = 2;
    public static final int PASSIVE_IF_NA_ACTIVE_CONST = 0;

    /**
     * Maps an option constant to an instance's index. For example, 1 (PASSIVE_ONLY_CONST) returns
     * PASSIVE.getIndex().
     */
    public static int getBackupSourceIndex( int backupSource )
    {
        int retValue = BLANK_SRC.getIndex();
        if ( backupSource == IExchangeBackupSourceType.PASSIVE_ONLY_CONST )
            retValue = PASSIVE.getIndex();
        else if( backupSource == IExchangeBackupSourceType.ACTIVE_ONLY_CONST )
            retValue = ACTIVE.getIndex();
        else if( backupSource == IExchangeBackupSourceType.PASSIVE_IF_NA_ACTIVE_CONST )
            retValue = PASSIVE_IF_NA_ACTIVE.getIndex();
        return retValue;
    }

    /**
     * Reverse lookup by index, returning the matching instance's command-line value, or
     * BLANK_SRC's for an unknown index.
     */
    public static int getBackupSourceCommandLineOption( int index )
    {
        int cmdLineOption = BLANK_SRC.getCmdlineVal();
        if ( index == PASSIVE_IF_NA_ACTIVE.getIndex() )
            cmdLineOption =  PASSIVE_IF_NA_ACTIVE.getCmdlineVal() ;
        else if( index == ACTIVE.getIndex() )
            cmdLineOption = ACTIVE.getCmdlineVal() ;
        else if( index == PASSIVE.getIndex() )
            cmdLineOption = PASSIVE.getCmdlineVal();
        return cmdLineOption;
    }
   

    /**
     * Maps an option constant straight to its display string, going through the same instances as
     * getBackupSourceIndex.
     */
    public static String getDbSourceStringFromOption(int option )
    {
        if(option == IExchangeBackupSourceType.ACTIVE_ONLY_CONST )
            return ACTIVE.getDisplayString();
        else if(option ==  IExchangeBackupSourceType.PASSIVE_ONLY_CONST)
            return PASSIVE.getDisplayString();
        else if( option == IExchangeBackupSourceType.PASSIVE_IF_NA_ACTIVE_CONST )
            return PASSIVE_IF_NA_ACTIVE.getDisplayString();
        
        return BLANK_SRC.getDisplayString();
    }
    

    /**
     * These static instances are created when the class is initialised, before any static method
     * can run, so the methods above never see them as null.
     */
    public static ExchangeBackupSourceType ACTIVE = new ExchangeBackupSourceType(2, 2, RB_ExchangeActive_2010 );
    public static ExchangeBackupSourceType PASSIVE = new ExchangeBackupSourceType(3, 1, RB_ExchangeAnyPassive_2010 );
    public static ExchangeBackupSourceType PASSIVE_IF_NA_ACTIVE = new ExchangeBackupSourceType(1, 0, RB_ExchangeActiveIfPassiveNA_2010);
    public static ExchangeBackupSourceType BLANK_SRC = new ExchangeBackupSourceType(0, 3, BLANK_DB_SRC);
}
