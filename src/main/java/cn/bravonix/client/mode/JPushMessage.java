/*
 * Top level of a push message: a type string and a nested Message.
 */
package cn.bravonix.client.mode;

public class JPushMessage {

	public String messagetype;
	public JPushMessage$Message message;

	@Override
	public String toString() {
		return "JPushMessage [messagetype=" + messagetype + ", message=" + message + "]";
	}
	
	
}
