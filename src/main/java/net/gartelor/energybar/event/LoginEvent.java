/*
 * Empty marker types for the login-success and logoff events.
 */
package net.gartelor.energybar.event;

public class LoginEvent {
	//登录成功
	public static class LoginSuccess {
	}

	//注销
	public static class Logoff {
	}
}
