/*
 * Walks a tree of virtual server info objects breadth-first and returns every virtual machine
 * under the given root. One FIFO list holds both server and VM entries. Each server taken from the
 * front appends its child servers and VMs to the back, and each VM taken from the front moves to
 * the result. The caller's checkbox tree node steps forward once for each server that has a
 * child-server array.
 */
package vrts.nbu.admin.policymgmt.common;

import java.util.ArrayList;

import vrts.nbu.admin.policymgmt.VMVirtualMachineServerInfo;
import vrts.nbu.admin.policymgmt.VmMachineInfo;

public class VMServerNodeValues {

	/**
	 * Appends the server's child servers to the queue in array order; the array must be non-null,
	 * so callers check it first.
	 */
	private void getVSInfo(VMVirtualMachineServerInfo vMVirtualServerInfo, ArrayList<VMVirtualMachineServerInfo> tempList){
		
		VMVirtualMachineServerInfo[] temVmServer = vMVirtualServerInfo.getVirtualServerInfos();
		for ( int i = 0; i < temVmServer.length; i++) {	
			tempList.add(temVmServer[i]);     		
		}
	}
	
	/**
	 * Before queuing each VM, sets its tree node to the server's own tree node, replacing any node
	 * it held; the array must be non-null.
	 */
	private void getVMInfo(VMVirtualMachineServerInfo vMVirtualServerInfo, ArrayList<VmMachineInfo> tempList){
		
		VmMachineInfo[] temVmServer = vMVirtualServerInfo.getVirtualMachineInfos();
		for ( int i = 0; i < temVmServer.length; i++) {
			temVmServer[i].setTreeNode(vMVirtualServerInfo.getTreeNode());
			tempList.add(temVmServer[i]);     		
		}
	}
	
	public ArrayList<VmMachineInfo> populateVmR(CheckboxTreeNode node,VMVirtualMachineServerInfo vMVirtualServerInfo){
		ArrayList tempList = new ArrayList();
		ArrayList<VmMachineInfo> leafList = new ArrayList<>();
		// The queue is seeded with the root's child servers and the VMs directly under the root.
		if(vMVirtualServerInfo.getVirtualServerInfos() != null)
			getVSInfo(vMVirtualServerInfo, tempList);
		if(vMVirtualServerInfo.getVirtualMachineInfos() != null)
			getVMInfo(vMVirtualServerInfo, tempList);
		
		// Because entries come off the front, a root holding servers A and B and VM v1 queues [A,
		// B, v1], so v1 is collected before any VM under A.
		while(tempList.size() > 0){
			if(node != null && node.getNextNode() != null)
				System.out.println("*&&& >>"+node.getNextNode());
		  Object obj = tempList.remove(0);
		  
		  if(obj instanceof VMVirtualMachineServerInfo){
			  if(node != null && node.getNextNode() != null)
					System.out.println("*&&&%$$ >>"+node.getNextNode());
		  VMVirtualMachineServerInfo item = (VMVirtualMachineServerInfo)obj;
			if(item.getVirtualServerInfos() != null){
				// Stepping uses getNextNode, so if that returns null the node stays null and later
				// steps are skipped.
				if(node != null)
				node = (CheckboxTreeNode)node.getNextNode();
				getVSInfo(item, tempList);
				
			}
			if(item.getVirtualMachineInfos() !=null){
				
				getVMInfo(item, tempList);
				
			}
		 
		  
		  }else{
			  
			  VmMachineInfo item = (VmMachineInfo)obj;
			  leafList.add(item);
			  
		  }
			
		}
		return leafList;
	}

	public ArrayList<VmMachineInfo> getVMsforCluster(CheckboxTreeNode node, VMVirtualMachineServerInfo vMVirtualServerInfo) {
		return  populateVmR(node, vMVirtualServerInfo);
		
	}
}
