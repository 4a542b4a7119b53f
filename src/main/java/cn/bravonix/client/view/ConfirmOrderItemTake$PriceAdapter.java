/*
 * Supplies the three label texts the order row shows; an empty string means no price.
 */
package cn.bravonix.client.view;

interface ConfirmOrderItemTake$PriceAdapter {
	public String getRangeText();
	public String getUpperPrice();
	public String getBasePrice();
}
