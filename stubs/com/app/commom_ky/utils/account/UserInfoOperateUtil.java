// Stand-in (stubs/) for the publisher SDK's stored user: a guest of this device, kept in SharedPreferences.
package com.app.commom_ky.utils.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.common_mg.bean.KyUserInfo;

import java.security.SecureRandom;
import java.util.UUID;

import sdk.common.core.utils.ActivityHolder;

public class UserInfoOperateUtil {
    private static SharedPreferences prefs() {
        return ActivityHolder.getApplication().getSharedPreferences("ky_user", Context.MODE_PRIVATE);
    }

    /**
     * Signs in this device's guest: the user id is made once and kept, the token is new each time.
     */
    public static KyUserInfo signInGuest() {
        SharedPreferences prefs = prefs();
        String userId = prefs.getString("guest_id", null);
        if (userId == null) {
            userId = String.valueOf(10000000 + new SecureRandom().nextInt(90000000));
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        prefs.edit().putString("guest_id", userId).putString("user_id", userId).putString("token", token).apply();
        return new KyUserInfo(userId, token);
    }

    public static String getUserId() {
        return prefs().getString("user_id", "");
    }

    public static String getToken() {
        return prefs().getString("token", "");
    }

    public static void deleteLoginUser() {
        prefs().edit().remove("user_id").remove("token").apply();
    }
}
