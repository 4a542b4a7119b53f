/*
 * TypeToken subclass whose only job is to carry the PriceDescription type, so Gson can read the
 * response body into it.
 */
package cn.bravonix.client.ui.fragment;

import cn.bravonix.client.mode.PriceDescription;

import com.google.gson.reflect.TypeToken;

class PriceDescriptionFragment$1$1$1 extends TypeToken<PriceDescription> {
    final PriceDescriptionFragment$1$1 outer;

    PriceDescriptionFragment$1$1$1(PriceDescriptionFragment$1$1 outer) {
        super();
        this.outer = outer;
    }
}
