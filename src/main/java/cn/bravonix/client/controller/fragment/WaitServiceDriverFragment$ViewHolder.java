/*
 * Holds the row view that the adapter keeps in a row's tag.
 */
package cn.bravonix.client.controller.fragment;

import cn.bravonix.client.view.WaitServiceDriverItem;

class WaitServiceDriverFragment$ViewHolder {
		public WaitServiceDriverItem item;
	}
