package com.bravonix.library.network.framework;

import java.util.HashMap;

/**
 * 请求参数表: the request's key/value pairs.
 */
public class BRRequestHead extends HashMap<String, String> {

	private static final long serialVersionUID = 1L;

	public BRRequestHead() {
		super();
	}

	/**
	 * Copies every pair of src.
	 */
	public BRRequestHead(BRRequestHead src) {
		super(src);
	}
}
