// Stand-in (stubs/) for the publisher SDK's account deletion view.
package sdk.core.login.account.delete.view;

import com.app.commom_ky.entity.login.DeleteInfo;

public interface AccountDeleteView {
    void showDeleteInfo(int mWhat, DeleteInfo deleteInfo);

    void onDeleteResult(int mWhat);

    void showLoadingView();

    void dismissLoadView();

    void loadDataFail(String message);

    void showToast(int tipsId);

    void showToast(String tips);
}
