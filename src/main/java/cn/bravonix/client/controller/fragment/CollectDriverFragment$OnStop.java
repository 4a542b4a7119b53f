/*
 * Callback interface declaring one no-argument run() method.
 */
package cn.bravonix.client.controller.fragment;

public interface CollectDriverFragment$OnStop{
		public abstract void run();
	}
