/*
 * Receives POI search results: a usable result hides the prompt and refills the address list, and
 * anything else shows the prompt instead. The detail-result callback does nothing.
 */
package cn.bravonix.client.controller.fragment;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;

 class SelectSearchAddressFragment$1 implements OnGetPoiSearchResultListener{
			final SelectSearchAddressFragment fragment;

			SelectSearchAddressFragment$1(SelectSearchAddressFragment fragment) {
				this.fragment = fragment;
			}

			@Override
			public void onGetPoiDetailResult(PoiDetailResult arg0) {
			}

			@Override
			public void onGetPoiResult(PoiResult poiResult) {
				if (isValidResult(poiResult)) {
					fragment.hidePrompt();
					SelectSearchAddressFragment.access$3200(fragment, poiResult);
				} else {
					fragment.showPrompt();
				}
				
			}

			/**
			 * Usable means non-null, with a non-null, non-empty POI list and an error other than
			 * RESULT_NOT_FOUND; the null checks come first so the later calls cannot throw.
			 */
			boolean isValidResult(PoiResult poiResult) {
				return poiResult != null && poiResult.getAllPoi() != null && !poiResult.getAllPoi().isEmpty()
				        && poiResult.error != SearchResult.ERRORNO.RESULT_NOT_FOUND;
			}
			
		}
