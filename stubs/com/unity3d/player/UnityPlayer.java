// Stand-in for Unity's player, the host of this plug-in: it prints each message instead of passing it to the game.
package com.unity3d.player;

public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Unity calls the method; this only prints it.
        System.out.println(gameObject + "." + method + "(" + message + ")");
    }
}
