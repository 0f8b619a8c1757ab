/*
 * Stores one static GameRoleInfo, which each setGameRoleInfo call replaces whole, and reads its
 * fields back through static getters. Every getter dereferences the stored role, so calling any of
 * them before the first setGameRoleInfo throws NullPointerException. The field keeps the caller's
 * reference, not a copy, so later changes to that object show through the getters.
 */
package com.quicksdk.apiadapter.ruiyouwangluo;

import com.quicksdk.entity.GameRoleInfo;

/**
 * Keeps the game's latest role for the report to the channel.
 */
public class CheckGameRoleInfo {
    private static GameRoleInfo gameRoleInfo;

    public static void setGameRoleInfo(GameRoleInfo roleInfo) {
        gameRoleInfo = roleInfo;
    }

    public static String getGameRoleID() {
        return gameRoleInfo.getGameRoleID();
    }

    public static String getGameRoleLevel() {
        return gameRoleInfo.getGameRoleLevel();
    }

    public static String getGameRoleName() {
        return gameRoleInfo.getGameRoleName();
    }

    public static String getVipLevel() {
        return gameRoleInfo.getVipLevel();
    }

    public static String getServerID() {
        return gameRoleInfo.getServerID();
    }

    public static String getServerName() {
        return gameRoleInfo.getServerName();
    }
}
