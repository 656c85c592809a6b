// Stand-in (stubs/) for the publisher's account deletion service: answers from the signed-in guest.
package sdk.core.login.account.delete.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.app.commom_ky.entity.login.DeleteInfo;
import com.app.commom_ky.utils.account.UserInfoOperateUtil;

import sdk.core.common.LoginState;
import sdk.core.login.account.delete.view.AccountDeleteView;

public class AccountDeletePresenter {
    public static final int WHAT_DELETE_INFO = 8;
    public static final int WHAT_DELETED = 7;
    public static final int WHAT_FAILED = 0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AccountDeleteView view;

    public AccountDeletePresenter(Context context) {
    }

    public void attachView(AccountDeleteView view) {
        this.view = view;
        view.showLoadingView();
        handler.post(() -> {
            view.dismissLoadView();
            String userId = UserInfoOperateUtil.getUserId();
            if (!LoginState.isLoggedIn || userId.isEmpty()) {
                view.showDeleteInfo(WHAT_FAILED, null);
                return;
            }
            DeleteInfo info = new DeleteInfo();
            info.delete_account_confirm = "確定要刪除帳號 " + userId + " 嗎？";
            info.delete_account_panel = "/account/delete?uid=" + userId;
            info.delete_account_protocol = "/account/delete/protocol";
            view.showDeleteInfo(WHAT_DELETE_INFO, info);
        });
    }

    public void requestDelete(Activity activity, String action) {
        final AccountDeleteView target = view;
        handler.post(() -> target.onDeleteResult("delete".equals(action) ? WHAT_DELETED : WHAT_FAILED));
    }

    public void clearSession() {
        Log.d("KingNetSdk", "delete session cleared");
    }
}
