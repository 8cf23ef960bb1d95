/*
 * Holds nine pieces of local proxy status as strings, each filled only through its setter. Values
 * are kept exactly as given, with no parsing or checks, so numeric-looking entries such as
 * bufratio or the speeds stay text, and a field never set stays null.
 */
package com.mivinex.android.client.UpAndAu.model;

/** Local proxy status read by LocalProxyInfoParser. */
public class LocalProxyInfo {
	private String version;
	private String buildVersion;
	private String vliveVersion;
	private String bufratio;
	private String downspeed;
	private String vooletvVersion;
	private String agentVersion;
	private String realtimeSpeed;
	private String averageSpeed;

	/**
	 * Setters accept null or empty values without complaint; the last call for a field wins.
	 */
	public void setVersion(String version) {
		this.version = version;
	}

	public void setBuildVersion(String buildVersion) {
		this.buildVersion = buildVersion;
	}

	public void setVliveVersion(String vliveVersion) {
		this.vliveVersion = vliveVersion;
	}

	public void setBufratio(String bufratio) {
		this.bufratio = bufratio;
	}

	public void setDownspeed(String downspeed) {
		this.downspeed = downspeed;
	}

	public void setVooletvVersion(String vooletvVersion) {
		this.vooletvVersion = vooletvVersion;
	}

	public void setAgentVersion(String agentVersion) {
		this.agentVersion = agentVersion;
	}

	public void setRealtimeSpeed(String realtimeSpeed) {
		this.realtimeSpeed = realtimeSpeed;
	}

	public void setAverageSpeed(String averageSpeed) {
		this.averageSpeed = averageSpeed;
	}
}
