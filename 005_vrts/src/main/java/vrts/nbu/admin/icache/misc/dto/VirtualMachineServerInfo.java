/*
 * Holds one virtual machine server's name, numeric type and a raw list of its virtual machines,
 * along with the time that list was cached; the inner class describes a single machine. The server
 * name serves as both the key and the display text, and together with the type it decides
 * equality. Each inner instance is tied to an outer instance, whose HYPER-V constant decides how
 * that machine is rendered as text.
 */
package vrts.nbu.admin.icache.misc.dto;

import Symantec.NetBackup.SL.VMServerMgmt.VMVirtualServerInfo;

import java.util.ArrayList;

import vrts.shared.utilities.framework.BaseInfo;

public class VirtualMachineServerInfo extends BaseInfo {

    private String virtualMachineServerName;
    private int type;
    /**
     * Raw ArrayList with no element type enforced, so readers must cast what they take out of it.
     */
    private ArrayList virtualMachineList;
    /**
     * Stored and returned exactly as given; this class applies no unit or conversion.
     */
    private long virtualMachineListcacheUpdateTime;
    private String virtulaMachineHardware;
    /**
     * Instance field, not static; the inner VirtualMachineInfo reads it through its enclosing
     * instance to pick its display form.
     */
    private String HYPERVOPTION = "HYPER-V";
    
    public VirtualMachineServerInfo() {
    }
    public  VirtualMachineServerInfo(VMVirtualServerInfo  vmVirtualServerInfoCorba) {
    }
    
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }

    
    public ArrayList getVirtualMachineList() {
        return virtualMachineList;
    }
    public void setVirtualMachineList(ArrayList virtualMachineList) {
        this.virtualMachineList = virtualMachineList;
    }
    public String getVirtualMachineServerName() {
        return virtualMachineServerName;
    }
    public void setVirtualMachineHardware(String hardware) {
        this.virtulaMachineHardware =  hardware;
    }
    public void setVirtualMachineServerName(String virtualMachineServerName) {
        this.virtualMachineServerName = virtualMachineServerName;
    }
    public long getVirtualListCacheUpdateTime() {
        return virtualMachineListcacheUpdateTime;
    }
    public void setVirtualListCacheUpdateTime(long virtualMachineListcacheUpdateTime) {
        this.virtualMachineListcacheUpdateTime = virtualMachineListcacheUpdateTime;
    }
    @Override
    public String getKey() {
        // The key is the server name, so it stays null until a name is set.
        return this.virtualMachineServerName;
    }
    
    
    @Override
    public String toString() {
        return virtualMachineServerName;
       
    }
    
    @Override
    public boolean equals(Object other) {
        boolean isEqual = false;
        if (other == this) {
          isEqual = true;
        }
        else if (other instanceof VirtualMachineServerInfo) {
          VirtualMachineServerInfo that = (VirtualMachineServerInfo) other;
          // Type is compared along with the name, so two entries with the same server name but
          // different types are unequal; this object's name must be non-null or the call throws
          // NullPointerException.
          isEqual = (this.virtualMachineServerName.equals(that.virtualMachineServerName) && this.type == that.type);
        }
        
        return isEqual;
    }
    
    /**
     * Non-static inner class: each instance keeps a reference to its enclosing
     * VirtualMachineServerInfo and must be created through one, as in server.new
     * VirtualMachineInfo().
     */
    public class VirtualMachineInfo {
        private String virtualMachineName;
        private String ipAddress;
        private String vmUUID;
        private String vmHardware;
        private String vmOS;
        private String moreF;
        private int powerState;
        public String getIpAddress() {
            return ipAddress;
        }
        public void setIpAddress(String ipAddress) {
            this.ipAddress = ipAddress;
        }
        public String getMoreF() {
            return moreF;
        }
        public void setMoreF(String moreF) {
            this.moreF = moreF;
        }
        public int getPowerState() {
            return powerState;
        }
        public void setPowerState(int powerState) {
            this.powerState = powerState;
        }
        public String getVirtualMachineName() {
            return virtualMachineName;
        }
        public void setVirtualMachineName(String virtualMachineName) {
            this.virtualMachineName = virtualMachineName;
        }
        
        public String getVmHardware() {
            return vmHardware;
        }
        public void setVmHardware(String vmHardware) {
            this.vmHardware = vmHardware;
        }
        public String getVmOS() {
            return vmOS;
        }
        public void setVmOS(String vmOS) {
            this.vmOS = vmOS;
        }
        public String getVmUUID() {
                return vmUUID;
            }
        public void setVmUUID(String vmUUID) {
            this.vmUUID = vmUUID;
        }
        @Override
        public boolean equals(Object other) {
            boolean isEqual = false;
            if (other == this) {
              isEqual = true;
            }
            else if (other instanceof VirtualMachineInfo) {
                VirtualMachineInfo that = (VirtualMachineInfo) other;
              // Only the name and IP address count; UUID, OS, hardware and power state are
              // ignored, and both compared fields of this object must be non-null.
              isEqual = (this.virtualMachineName.equals(that.virtualMachineName) && this.ipAddress.equals(that.ipAddress));
            }
            
            return isEqual;
        }
        
        @Override
        public String toString() {
            // Only Hyper-V machines show their UUID: with vmHardware "HYPER-V", name "vm1" and
            // UUID "u1" the result is "vm1(u1 )", while any other hardware gives just "vm1";
            // vmHardware must be non-null.
            if (vmHardware.equals(HYPERVOPTION))
            return virtualMachineName + "(" + vmUUID + " )";
            else return virtualMachineName;
        }
       
    }

}
