package com.nortetix.mirror.config.server;

/** The device a client database belongs to was removed on the server. */
public class DeviceWasDeletedException extends InvalidClientToken {
	public DeviceWasDeletedException(String message) {
		super(message);
	}
}
