/*
 * Gson fills this by field name from the answer body; UserServiceProvider passes it whole as the
 * callback's obj.
 */
package com.galdeza.libs.user.model;

import java.io.Serializable;

/**
 * 用户中心的应答：retCode 为 0 表示成功（错误码见 IUserService），data 为用户资料。
 */
public class UserData implements Serializable {

    private int retCode;
    private String retMsg;
    private DataEntity data;

    public int getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public DataEntity getData() {
        return data;
    }
}
