/*
 * Groups a push message category with its Data payload, keeping a reference to the owning
 * JPushMessage.
 */
package cn.bravonix.client.mode;

public class JPushMessage$Message {

	public String category;
	public JPushMessage$Data data;
	final JPushMessage owner;

	public JPushMessage$Message(JPushMessage owner) {
		this.owner = owner;
	}
	
	@Override
	public String toString() {
		return "Message [category=" + category + ", data=" + data + "]";
	}
}
