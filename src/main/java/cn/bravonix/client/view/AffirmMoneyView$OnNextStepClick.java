/*
 * Callback for the confirm panel's next-step button and its order-detail area.
 */
package cn.bravonix.client.view;

public interface AffirmMoneyView$OnNextStepClick
{
  public abstract void onNextStep();

  public abstract void onOrderDetailClick();
}
