/*
 * Callback for any change to the amount field, and for amounts cleared at the 10000 limit.
 */
package cn.bravonix.client.view;

public interface ConfirmOrderItem$OnInputEditTextOver
{
  public abstract void onInputChanged();

  public abstract void onMoneyExceeded();
}
