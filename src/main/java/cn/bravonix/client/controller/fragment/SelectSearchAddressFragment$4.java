/*
 * Runs the pending search with whatever city and keyword the fragment holds at the moment it
 * executes.
 */
package cn.bravonix.client.controller.fragment;

 class SelectSearchAddressFragment$4 implements Runnable{
			final SelectSearchAddressFragment fragment;

			SelectSearchAddressFragment$4(SelectSearchAddressFragment fragment) {
				this.fragment = fragment;
			}

			@Override
			public void run() {
				SelectSearchAddressFragment.access$3300(fragment, fragment.city, fragment.keyword);
			}
		}
