/*
 * Empty interface implemented by both CPAssetDto classes, giving them one shared type.
 */
package vrts.nbu.admin.icache.ism.dto.cpasset;

public interface CPAssetDtoIntf {}
