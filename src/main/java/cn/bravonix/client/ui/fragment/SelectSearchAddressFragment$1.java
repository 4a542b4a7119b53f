/*
 * Receives map search results: a null result shows the no-result prompt. Any other result hides
 * the prompt and goes to showSearchResult, which fills the list.
 */
package cn.bravonix.client.ui.fragment;

import cn.bravonix.client.ui.map.BaiduSearchHelp;

import com.baidu.mapapi.search.poi.PoiResult;

class SelectSearchAddressFragment$1 implements BaiduSearchHelp.OnBaiduSearchListener {
    final SelectSearchAddressFragment this$0;

    SelectSearchAddressFragment$1(SelectSearchAddressFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onSearch(PoiResult poiResult) {
        if (poiResult == null) {
            this.this$0.showPrompt();
        } else {
            this.this$0.hidePrompt();
            SelectSearchAddressFragment.access$4800(this.this$0, poiResult);
        }
    }
}
