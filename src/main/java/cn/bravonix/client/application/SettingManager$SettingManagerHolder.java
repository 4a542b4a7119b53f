/*
 * Holds the SettingManager singleton, built on first use of this holder.
 */
package cn.bravonix.client.application;

class SettingManager$SettingManagerHolder {
	static final SettingManager instance = new SettingManager();

	private SettingManager$SettingManagerHolder() {
	}
}
