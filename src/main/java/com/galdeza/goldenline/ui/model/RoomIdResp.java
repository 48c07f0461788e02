/*
 * Holds a room number and that room's server address, Serializable with a fixed version id; the
 * fields are public and also have getters and setters.
 */
package com.galdeza.goldenline.ui.model;

import java.io.Serializable;

public class RoomIdResp implements Serializable {
    private static final long serialVersionUID = 6152485657970569388L;

    /**
     * The 0 initializer is overwritten by the constructor, which is the only one, so both values
     * must be supplied when creating an instance.
     */
    public int out_roomID = 0;

    public String out_room_ServerAddress;

    public RoomIdResp(int out_roomID, String out_room_ServerAddress) {
        this.out_roomID = out_roomID;
        this.out_room_ServerAddress = out_room_ServerAddress;
    }

    public int getOut_roomID() {
        return out_roomID;
    }

    public void setOut_roomID(int out_roomID) {
        this.out_roomID = out_roomID;
    }

    public String getOut_room_ServerAddress() {
        return out_room_ServerAddress;
    }

    public void setOut_room_ServerAddress(String out_room_ServerAddress) {
        this.out_room_ServerAddress = out_room_ServerAddress;
    }

    @Override
    public String toString() {
        return "RoomIdResp{" +
                "out_roomID=" + out_roomID +
                ", out_room_ServerAddress='" + out_room_ServerAddress + '\'' +
                '}';
    }
}
