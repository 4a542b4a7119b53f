/*
 * Holds the did and orderNum of one push message as public fields set by the constructor.
 */
package cn.bravonix.client.mode;

/** 获取指派司机信息 接口作为推送 返回的信息封装 */
public class PushGetAssignedDriver {
	public String did;
	public String orderNum;
	public PushGetAssignedDriver(String did, String orderNum) {
		super();
		this.did = did;
		this.orderNum = orderNum;
	}
}
