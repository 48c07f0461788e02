/*
 * Static chat settings: the server domain, the port, the conference-room suffix and a shared VCard
 * that stays null until assigned.
 */
package com.galdeza.goldenline.openfire;

import org.jivesoftware.smackx.vcardtemp.packet.VCard;

//保存各常量
public class Constants {
	public static String SERVERDOMAIN="chat.service.example";
	public static int SERVERPORT=5222;
	public static  String CHAT_ROOM_SERVER="@conference.chat.service.example";
    public static VCard vCard=null;
}
