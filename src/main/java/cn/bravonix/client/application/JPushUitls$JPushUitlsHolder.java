/*
 * Holds the single JPushUitls, created when this holder class is first loaded.
 */
package cn.bravonix.client.application;

/**
 * Store the singleTon.
 */
class JPushUitls$JPushUitlsHolder {
	static JPushUitls instance = new JPushUitls();

	private JPushUitls$JPushUitlsHolder() {
	}
}
