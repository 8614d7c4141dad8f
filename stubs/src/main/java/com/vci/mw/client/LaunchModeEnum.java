/*
 * Stand-in for the host's launch modes: the desktop client or a web application.
 */
package com.vci.mw.client;

public enum LaunchModeEnum {
	Desktop, WebApp
}
