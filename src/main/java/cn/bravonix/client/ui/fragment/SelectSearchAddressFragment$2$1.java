/*
 * Thread that runs one search, reading the fragment's cityName and keyword when it runs rather
 * than when it was created.
 */
package cn.bravonix.client.ui.fragment;

class SelectSearchAddressFragment$2$1 extends Thread {
    final SelectSearchAddressFragment$2 this$1;

    SelectSearchAddressFragment$2$1(SelectSearchAddressFragment$2 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        this.this$1.this$0.search(this.this$1.this$0.cityName, this.this$1.this$0.keyword);
    }
}
