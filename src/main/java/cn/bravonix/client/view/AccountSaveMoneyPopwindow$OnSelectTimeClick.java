/*
 * Callback that receives the chosen period's text label and its TYPE_MONTH or TYPE_WEEK code.
 */
package cn.bravonix.client.view;

public interface AccountSaveMoneyPopwindow$OnSelectTimeClick {
        public void onTimeSelected(String timeType,int timeTypeNum);

    }
