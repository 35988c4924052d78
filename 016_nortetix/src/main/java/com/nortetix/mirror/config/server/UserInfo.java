package com.nortetix.mirror.config.server;

import java.io.Serializable;

/** Who started a sync and how: the client's user, its token, the script that started it, and the run id. */
public class UserInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String username;
	public String usertoken;
	public String scriptName;
	/** set for every sync run, to tell the sync data of separate runs apart */
	public String syncStartId;
	/** true when the scheduler (not a user) started the sync */
	public boolean autoSync;

	@Override
	public String toString() {
		return "UserInfo{username=" + username + ", scriptName=" + scriptName + ", syncStartId=" + syncStartId + ", autoSync=" + autoSync + "}";
	}
}
