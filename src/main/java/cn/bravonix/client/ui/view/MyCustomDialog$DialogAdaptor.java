/*
 * Supplies the message and both button labels, which MyCustomDialog reads once while building its
 * views.
 */
package cn.bravonix.client.ui.view;

public interface MyCustomDialog$DialogAdaptor {
	public String getLeftButtonName();
	public String getRightButtonName();
	public String getMessage();
}
