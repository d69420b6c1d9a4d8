package vrts.nbu;

/**
 * The texts of the device configuration wizard's pages under their older
 * name: they are the device management texts.
 */
public interface LocaleResources extends vrts.nbu.admin.devicemgmt.LocalizedConstants
{
}
