package com.bridaria.bluetoothcontroller;

import com.unity3d.player.UnityPlayer;

// The plug-in's control messages to the game, each sent in the name of one connection.
public enum w {
    EMPTIED_DATA;

    public void send(int id) {
        // The constant's name is the method the game receives. The id goes as text.
        UnityPlayer.UnitySendMessage("BluetoothController", name(), Integer.toString(id));
    }
}
