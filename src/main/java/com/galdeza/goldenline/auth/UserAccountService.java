/*
 * Exposes an account authenticator to the Android account framework: onBind returns the
 * authenticator's binder only for the authenticator intent action, and the authenticator is
 * created on first use and then reused.
 */
package com.galdeza.goldenline.auth;

import android.accounts.AccountManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class UserAccountService extends Service {

	private AccountAuthenticator authenticator;

	@Override
	public IBinder onBind(Intent intent) {
		// 自定义AuthenticatorService的时候一定要在onBind()方法里面通过getIBinder()方法返回Mauthenticator的IBinder实例
		return intent.getAction().equals(AccountManager.ACTION_AUTHENTICATOR_INTENT) ? getAuthenticator()
				.getIBinder() : null;
	}

	// 获得IAuthenticator
	private AccountAuthenticator getAuthenticator() {
		if (authenticator == null)
			authenticator = new AccountAuthenticator(this);
		return authenticator;
	}

}
