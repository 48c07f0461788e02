/*
 * Persists the signed-in user's profile as strings in the private "Gold_User" preferences file and
 * uses the defaultAccount boolean as the login flag. saveUser writes every profile field and sets
 * the flag in one commit, getUser rebuilds a User from the same keys with empty-string defaults,
 * and clearUser wipes the file. Every write uses commit, so it reaches disk on the calling thread
 * before the method returns.
 */
package com.galdeza.goldenline.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.galdeza.goldenline.model.User;

public class UserService {
	private Context context;
	private SharedPreferences preferences;
	/**
	 * These key strings name entries on disk, so changing one leaves values saved under the old
	 * name unread.
	 */
	private final String preferencesName="Gold_User";
	private final String keyDefaultAccount="defaultAccount";
	private final String keyPwd="pwd";
	private final String keyUid="uid";
	private final String keyUname="uname";
	private final String keyNickname="nickname";
	private final String keyAvatar="avatar";
	private final String keyGender="gender";
	private final String keyMobile="mobile";
	private final String keyAddress="address";
	private final String keyPoint="point";
	private final String keyCnToken="cn_token";
	private final String keyCnRenrenUid="cn_renrenUid";
	private final String keyQq="qq";
	private final String keyWechat="wechat";
	private final String keyMicroblog="microblog";
	private final String keyBirthday="birthday";
	private final String keySignature="signature";
	private final String keyConstellation="constellation";
	private final String keyType="type";
	/**
	 * keyListTime is paired with the lasttime accessors and keyIpDescribe with the vipDescribe
	 * accessors; saveUser and getUser must keep the same pairing.
	 */
	private final String keyListTime="listtime";
	private final String keyVip="vip";
	private final String keySuperVip="superVip";
	private final String keyGoldBalance="goldBalance";
	private final String keyVipLevel="viplevel";
	private final String keyIpDescribe="ipDescribe";
	private final String keyToken="token";
	private final String keyMaster="master";
	private final String keyCnUid="cn_uid";
	public UserService(Context context) {
		this.context=context;
		if (preferences==null){
			preferences=context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
		}
	}
	//获取已保存账号的标识，默认false
	public boolean isDefaultAccount(){
		// Returns false when nothing was ever saved and also after clearUser, which writes false
		// explicitly.
		return preferences.getBoolean(keyDefaultAccount, false);
	}
	//是否已登录：即已保存账号
	public boolean isLogin(){
		return isDefaultAccount();
	}
	/**
	 * Returns the same flag as isLogin.
	 */
	public boolean isLoggedIn(){
		return isDefaultAccount();
	}
	//保存头像信息
	public void saveAvatar(String avatar){
		SharedPreferences.Editor editor=preferences.edit();
		editor.putString(keyAvatar, avatar);
		// Only the avatar entry changes, and the login flag and other fields stay as they are, so
		// this writes even when no user is saved.
		editor.commit();
	}
	//保存goldBalance
	public void saveGoldBalance(String goldBalance){
		SharedPreferences.Editor editor=preferences.edit();
		editor.putString(keyGoldBalance, goldBalance);
		editor.commit();
	}
	//保存用户信息
	public void saveUser(User user,String pwd){
		SharedPreferences.Editor editor=preferences.edit();
		// A null user commits an empty edit, so stored data and the login flag stay unchanged.
		if (user!=null){
			editor.putBoolean(keyDefaultAccount, true);
			// Each save removes any previously stored pwd entry.
			editor.remove(keyPwd);
			// SharedPreferences treats putString with a null value as remove, so a null User field
			// comes back as "" from getUser.
			editor.putString(keyUid, user.getUid());
			editor.putString(keyUname, user.getUname());
			editor.putString(keyNickname, user.getNickname());
			editor.putString(keyAvatar, user.getAvatar());
			editor.putString(keyGender, user.getGender());
			editor.putString(keyMobile, user.getMobile());
			editor.putString(keyAddress, user.getAddress());
			editor.putString(keyPoint, user.getPoint());
			editor.putString(keyCnToken, user.getCn_token());
			editor.putString(keyCnRenrenUid, user.getCn_renrenUid());
			editor.putString(keyQq, user.getQq());
			editor.putString(keyWechat, user.getWechat());
			editor.putString(keyMicroblog, user.getMicroblog());
			editor.putString(keyBirthday, user.getBirthday());
			editor.putString(keySignature, user.getSignature());
			editor.putString(keyConstellation, user.getConstellation());
			editor.putString(keyType, user.getType());
			editor.putString(keyListTime, user.getLasttime());
			editor.putString(keyVip, user.getVip());
			editor.putString(keySuperVip, user.getSuperVip());
			editor.putString(keyGoldBalance, user.getGoldBalance());
			editor.putString(keyVipLevel, user.getVipLevel());
			editor.putString(keyIpDescribe, user.getVipDescribe());
			editor.putString(keyToken, user.getToken());
			editor.putString(keyMaster, user.getMaster());
			editor.putString(keyCnUid, user.getCn_uid());
		}
		editor.commit();
	}
	//获取user信息，无登录时各字段为空字符串
	public User getUser(){
		// Each call builds a new User that is never null, and changing that object does not touch
		// stored data.
		User user=new User();
		user.setUid(preferences.getString(keyUid, ""));
		user.setUname(preferences.getString(keyUname, ""));
		user.setNickname(preferences.getString(keyNickname, ""));
		user.setAvatar(preferences.getString(keyAvatar, ""));
		user.setGender(preferences.getString(keyGender, ""));
		user.setMobile(preferences.getString(keyMobile, ""));
		user.setAddress(preferences.getString(keyAddress, ""));
		user.setPoint(preferences.getString(keyPoint, ""));
		user.setCn_token(preferences.getString(keyCnToken, ""));
		user.setCn_renrenUid(preferences.getString(keyCnRenrenUid, ""));
		user.setQq(preferences.getString(keyQq, ""));
		user.setWechat(preferences.getString(keyWechat, ""));
		user.setMicroblog(preferences.getString(keyMicroblog, ""));
		user.setBirthday(preferences.getString(keyBirthday, ""));
		user.setSignature(preferences.getString(keySignature, ""));
		user.setConstellation(preferences.getString(keyConstellation, ""));
		user.setType(preferences.getString(keyType, ""));
		user.setLasttime(preferences.getString(keyListTime, ""));
		user.setVip(preferences.getString(keyVip, ""));
		user.setSuperVip(preferences.getString(keySuperVip, ""));
		user.setGoldBalance(preferences.getString(keyGoldBalance, ""));
		user.setVipLevel(preferences.getString(keyVipLevel, ""));
		user.setVipDescribe(preferences.getString(keyIpDescribe, ""));
		user.setToken(preferences.getString(keyToken, ""));
		user.setMaster(preferences.getString(keyMaster, ""));
		user.setCn_uid(preferences.getString(keyCnUid, ""));
		return user;
	}
	//登出，将本地用户信息清空
	public void clearUser(){
		SharedPreferences.Editor editor=preferences.edit();
		// clear removes every key in the file, not just this class's keys. The editor applies
		// clear before the put below whatever the call order, so the false flag survives the
		// commit.
		editor.clear();
		editor.putBoolean(keyDefaultAccount, false);
		editor.commit();
	}
}
