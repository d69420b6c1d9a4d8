package vrts.nbu.admin.icache.hostproperties.dto;

import java.util.ArrayList;

import vrts.nbu.admin.icache.AbstractIterator;

/**
 * An iterator over the NamedResourceInfo objects (resource limits) of the
 * host properties.
 */
public class NamedResourceIterator extends AbstractIterator {

    public NamedResourceIterator(ArrayList namedResourceInfoList) {
        super(namedResourceInfoList);
    }

    public NamedResourceIterator(Object[] namedResourceInfos) {
        super(namedResourceInfos);
    }

    public NamedResourceInfo nextResourceLimitInfo() {
        return (NamedResourceInfo) next();
    }

} // NamedResourceIterator
