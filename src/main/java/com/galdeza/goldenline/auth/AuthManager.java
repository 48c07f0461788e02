/*
 * Stores the signed-in user as a system account of this app's type, with the profile saved as Gson
 * JSON in the account's user data. One process-wide instance reads and writes it. Every read looks
 * the account up again instead of caching it.
 */
package com.galdeza.goldenline.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.galdeza.goldenline.model.UserProfile;
import com.google.gson.Gson;

/**
 * The V1 signed-in user, kept as the app's one account in the system's AccountManager (see
 * UserAccountService): account name and password, and the profile as JSON in its user data.
 */
public class AuthManager {
    public static final String ACCOUNT_TYPE = "com.galdeza.goldenline";
    private static final String KEY_PROFILE = "profile";
    private static AuthManager instance;

    private final AccountManager accountManager;

    private AuthManager(Context context) {
        // Only the application context is kept, so the singleton holds no reference to an
        // activity.
        accountManager = AccountManager.get(context.getApplicationContext());
    }

    public static synchronized AuthManager getInstance(Context context) {
        if (instance == null) {
            instance = new AuthManager(context);
        }
        return instance;
    }

    private Account getAccount() {
        Account[] accounts = accountManager.getAccountsByType(ACCOUNT_TYPE);
        // When there are several accounts, only the first is used; saveAccount removes any account
        // with another name.
        return accounts.length > 0 ? accounts[0] : null;
    }

    public boolean isLoggedIn() {
        return getAccount() != null;
    }

    /** The signed-in user's profile; an empty profile (uid 0) when nobody is signed in. */
    public UserProfile getUserProfile() {
        Account account = getAccount();
        String json = account == null ? null : accountManager.getUserData(account, KEY_PROFILE);
        // A missing account and missing profile data both fall back to a fresh UserProfile.
        return json == null ? new UserProfile() : new Gson().fromJson(json, UserProfile.class);
    }

    public UserProfile getUser() {
        return getUserProfile();
    }

    /** Makes this the one signed-in account, replacing any other. */
    @SuppressWarnings("deprecation")
    public void saveAccount(String username, String password, UserProfile profile) {
        Account account = new Account(username, ACCOUNT_TYPE);
        for (Account old : accountManager.getAccountsByType(ACCOUNT_TYPE)) {
            if (!old.equals(account)) {
                accountManager.removeAccount(old, null, null);
            }
        }
        // addAccountExplicitly returns false when it cannot add the account, for example when the
        // name already exists; in that case the password is set on the existing account.
        if (!accountManager.addAccountExplicitly(account, password, null)) {
            accountManager.setPassword(account, password);
        }
        // Each save overwrites the profile stored before.
        accountManager.setUserData(account, KEY_PROFILE, new Gson().toJson(profile));
    }

    public void updateProfile(UserProfile profile) {
        Account account = getAccount();
        // When nobody is signed in, the profile is dropped and not stored.
        if (account != null) {
            accountManager.setUserData(account, KEY_PROFILE, new Gson().toJson(profile));
        }
    }

    @SuppressWarnings("deprecation")
    public void logout() {
        // Removes every account of the type, not just the first.
        for (Account account : accountManager.getAccountsByType(ACCOUNT_TYPE)) {
            accountManager.removeAccount(account, null, null);
        }
    }
}
