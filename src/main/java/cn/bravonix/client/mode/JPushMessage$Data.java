/*
 * Holds the payload of a push message: text, order number, user id, a reload value and a selector,
 * tied to the JPushMessage that owns it.
 */
package cn.bravonix.client.mode;

public class JPushMessage$Data {

	public String message;
	public int orderNum;
	public int userid;
	public int reload;
	public String selector;//support_service for the service make a telephone;
	final JPushMessage owner;

	public JPushMessage$Data(JPushMessage owner) {
		this.owner = owner;
	}
	
	@Override
	public String toString() {
		return "Data [message=" + message + ", orderNum=" + orderNum + ", userid=" + userid + ", reload=" + reload + ", selector="
				+ selector + "]";
	}
	
}
