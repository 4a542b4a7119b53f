/*
 * Receives every price the order row sends through dispatchPrice, including 0 when the choice is
 * cleared.
 */
package cn.bravonix.client.view;

public interface ConfirmOrderItemTake$OnClickItemTake {
	public void onPriceChanged(float price);
}
