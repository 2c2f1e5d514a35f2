/*
 * Keeps the signed-in user's name, nickname, uid, avatar and token in a private SharedPreferences
 * file, through a singleton created lazily with double-checked locking. Each add/remove pair
 * writes or deletes one key and commits it synchronously. Getters fall back to empty strings, or
 * to "0" for the uid. Login state is judged from the uid's length, and the token and uid are also
 * appended to URLs as query parameters.
 */
package com.gm.lib.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.gm.common.context.GlobalContext;

public class UserPreference {

    private static UserPreference mInstance = null;
    // The fileName of SharedPreferences
    private static final String fileName = "user_preference";
    Context mContext;
    SharedPreferences mSharedPreferences;
    private String KEY_USER_NAME = "KEY_USER_NAME";
    private String KEY_NICK_NAME = "KEY_NICK_NAME";
    private String KEY_UID = "KEY_UID";

    private String KEY_AVATAR = "KEY_AVATAR";

    private String KEY_TOKEN = "KEY_TOKEN";
    /**
     * The default uid "0" has length 1, which isLogin treats as logged out.
     */
    private String DefaultUid = "0";
    private String DefaultToken = "";


    private UserPreference(Context context) {
        mContext = context;
        mSharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static UserPreference getInstance() {
        if (mInstance == null) {
            synchronized (UserPreference.class) {
                if (mInstance == null) {
                    // The second null check, inside the lock, stops two threads that both passed
                    // the outer check from each building an instance.
                    mInstance = new UserPreference(GlobalContext.getContext());
                }
            }
        }
        return mInstance;
    }

    public boolean isLogin() {
        // Only uids longer than one character count as logged in, so the default "0" reads as
        // logged out, and so does any single-character uid such as "7".
        return getUserUid().length() > 1;
    }

    public void addUserName(String username) {
        SharedPreferences.Editor e = mSharedPreferences.edit();
        e.putString(KEY_USER_NAME, username);
        e.commit();
    }

    public void removeUserName() {
        SharedPreferences.Editor e = mSharedPreferences.edit();
        e.remove(KEY_USER_NAME);
        e.commit();
    }

    public String getUserName() {
        return mSharedPreferences.getString(KEY_USER_NAME, "");
    }

    /**
     * 昵称
     */
    public void addNickName(String username) {
        SharedPreferences.Editor e = mSharedPreferences.edit();
        e.putString(KEY_NICK_NAME, username);
        e.commit();
    }

    public void removeNickName() {
        SharedPreferences.Editor e = mSharedPreferences.edit();
        e.remove(KEY_NICK_NAME);
        e.commit();
    }

    public String getNickName() {
        return mSharedPreferences.getString(KEY_NICK_NAME, "");
    }

    public void addUserUid(String userUid) {
        SharedPreferences.Editor e = mSharedPreferences.edit();
        e.putString(KEY_UID, userUid);
        e.commit();
    }

    /**
     * After removal, getUserUid returns "0" again, which makes isLogin false.
     */
    public void removeUserUid() {
        SharedPreferences.Editor e = mSharedPreferences.edit();
        e.remove(KEY_UID);
        e.commit();
    }


    /**
     * 头像
     */
    public String getUserAvatar() {
        return mSharedPreferences.getString(KEY_AVATAR, "");
    }

    public void addUserAvatar(String Avatar) {
        SharedPreferences.Editor e = mSharedPreferences.edit();
        e.putString(KEY_AVATAR, Avatar);
        e.commit();
    }

    public void removeUserAvatar() {
        SharedPreferences.Editor e = mSharedPreferences.edit();
        e.remove(KEY_AVATAR);
        e.commit();
    }


    public String getUserUid() {
        return mSharedPreferences.getString(KEY_UID, DefaultUid);
    }

    public void addToken(String code) {
        SharedPreferences.Editor e = mSharedPreferences.edit();
        e.putString(KEY_TOKEN, code);
        e.commit();
    }

    public void removeToken() {
        SharedPreferences.Editor e = mSharedPreferences.edit();
        e.remove(KEY_TOKEN);
        e.commit();
    }

    public String getToken() {
        // Defaults to an empty string, so a URL built with no stored token carries "token=" with
        // no value.
        return mSharedPreferences.getString(KEY_TOKEN, DefaultToken);
    }

    /**
     * Drops every key, so isLogin becomes false and getUrlWidthToken produces an empty token and
     * uid 0.
     */
    public void clearSharedPrefs() {
        SharedPreferences.Editor e = mSharedPreferences.edit();
        e.clear();
        e.commit();
    }


    public String getUrlWidthToken(String url) {
        StringBuilder returnUrl = new StringBuilder(url);
        // The separator depends on whether a '?' is already present: "/a" becomes
        // "/a?token=T&uid=U", while "/a?x=1" becomes "/a?x=1&token=T&uid=U".
        if (url.contains("?")) {
            returnUrl.append("&token=" + getToken())
                    .append("&uid=" + getUserUid());
        } else {
            returnUrl.append("?token=" + getToken())
                    .append("&uid=" + getUserUid());
        }

        return returnUrl.toString();
    }


}
