/*
 * Request parameters that carry a session id, an fr value and a device id. Each setter caches the
 * value in a field and also writes it into the inherited store, under a key from Constant.
 */
package com.bravonix.library.network.framework;

/**
 * 统一请求参数
 */
public class BRRequestParams extends BRRequestHead {

	private static final long serialVersionUID = -270201029094252464L;
	
	
	/** 登录凭证 */
	private String sessionId;

	private String fr;
	
	/**
	 * 当前用户使用的设备ID
	 */
	private String deviceId;

	public BRRequestParams() {
		super();
	}

	public BRRequestParams(BRRequestParams src) {
		super(src);
	}

	/**
	 * The superclass no-argument constructor runs implicitly, then the session id is cached and
	 * stored.
	 */
	public BRRequestParams(String sessionId) {
		this.sessionId = sessionId;
		this.put(Constant.SESSION_ID, this.sessionId);
	}

	/**
	 * Goes through the setters, so each of the three values is both cached and stored under its
	 * key.
	 */
	public BRRequestParams(String session, String fr, String deviceId) {
		setSessionId(session);
		setFr(fr);
		setDeviceId(deviceId);
	}

	/**
	 * 获取登录凭证
	 */
	public final String getSessionId() {
		// Refreshes the cached field from the stored value, so a session id put directly under
		// SESSION_ID is returned too.
		sessionId = this.get(Constant.SESSION_ID);
		return sessionId;
	}

	/**
	 * 设置登录凭证
	 */
	public final void setSessionId(String string) {
		sessionId = string;
		this.put(Constant.SESSION_ID, this.sessionId);
	}

	public final void setFr(String fr) {
		this.fr = fr;
		this.put(Constant.FR, this.fr);
	}

	public final void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
		this.put(Constant.DEVICE_ID, this.deviceId);
	}

	public static class Constant {
		/**
		 * 登录凭证
		 */
		public static final String SESSION_ID = "session_id";

		public static final String FR = "fr";

		/**
		 * 设备ID
		 */
		public static final String DEVICE_ID = "deviceid";
	}
}
