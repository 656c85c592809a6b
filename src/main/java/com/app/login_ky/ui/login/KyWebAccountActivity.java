/*
 * Shows an account deletion page. onCreate sets up a web view with JavaScript and DOM storage
 * enabled, then creates an AccountDeletePresenter with this activity attached as its view, and
 * results come back through showDeleteInfo and onDeleteResult. When showDeleteInfo gets 8, it
 * stores the confirmation text and the panel and protocol addresses, then loads the panel into the
 * web view. The confirm button opens a confirmation dialog only while the agreement checkbox is
 * ticked; confirming asks the presenter to delete and finishes the activity. An onDeleteResult of
 * 7 clears the session, the stored login user and the global login flag, and notifies the login
 * callback.
 */
package com.app.login_ky.ui.login;

import sdk.core.common.LoginState;
import sdk.core.common.session.LoginSessionCleaner;
import sdk.core.common.listener.ConfirmListener;
import sdk.core.common.util.ResUtil;
import sdk.core.common.util.ToastUtil;
import sdk.core.login.account.delete.presenter.AccountDeletePresenter;
import sdk.core.login.account.delete.view.AccountDeleteView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.commom_ky.entity.login.DeleteInfo;
import com.app.commom_ky.utils.account.UserInfoOperateUtil;
import com.app.commom_ky.view.ConfirmDialog;
import com.app.commom_ky.view.LoadingDialog;
import com.app.login_ky.callback.BaseLoginCallBack;
import com.app.login_ky.callback.Delegate;

/**
 * 删除Web入口
 * 会员账号删除
 */
public class KyWebAccountActivity extends Activity implements AccountDeleteView, View.OnClickListener {

    private ImageView closeButton;
    private Button confirmButton;
    private CheckBox agreeCheckBox;
    private WebView webView;
    /**
     * Created lazily by showLoadingView and set back to null by dismissLoadView, so each show that
     * follows a dismiss builds a new dialog.
     */
    private LoadingDialog loadingDialog;
    /**
     * Created and attached in initViews; clicks, callbacks and onDeleteSuccess all use it without
     * a null check, so initViews must run before any of them.
     */
    private AccountDeletePresenter presenter;
    /**
     * Stays null until showDeleteInfo sets it, and is handed to the detail page as the "url" extra
     * when the protocol text is clicked.
     */
    private String protocolUrl;
    private TextView protocolText;
    /**
     * Set by showDeleteInfo as a fixed host joined with the relative panel path from DeleteInfo,
     * then loaded into the web view.
     */
    private String panelUrl;
    //删除确认弹窗提示文字
    private String deleteConfirmText;
    /**
     * Kept in a field so onDeleteSuccess and onDestroy can dismiss it; it is null until the first
     * confirm click with the box ticked.
     */
    ConfirmDialog deleteDialog;


    /**
     * Builds a new dialog on every call and overwrites the reference to any earlier one.
     * Confirming sends the request with the literal "delete" argument and finishes the activity at
     * once, so the delete result can arrive while the activity is finishing. onCancel does nothing
     * here.
     */
    private void showDeleteDialog(String message){
       deleteDialog = new ConfirmDialog(this,
               getString(ResUtil.getStringId("ky_account_delete")),
               message,
               getString(ResUtil.getStringId("ky_confirm")),
               getString(ResUtil.getStringId("ky_cancel"))
       );
       deleteDialog.setConfirmListener(new ConfirmListener() {
           @Override
           public void onConfirm() {
               presenter.requestDelete(KyWebAccountActivity.this,"delete");
               finish();
           }
           @Override
           public void onCancel() {
           }
       });
       deleteDialog.show();
    }

    /**
     * Gated on the agreement checkbox. When ticked, it shows the confirmation with the text from
     * showDeleteInfo, which is null if that has not run yet. When unticked, it only shows a toast.
     */
    private void onConfirmClicked(){
        if(agreeCheckBox.isChecked()){
            showDeleteDialog(deleteConfirmText);
        }else {
            ToastUtil.show(this,getString(ResUtil.getStringId("ky_register_agree_uncheck")));
        }
    }

    /**
     * Finds every view by resource name through ResUtil and wires the three clickable views to
     * this activity's onClick. It then configures the web view and creates the presenter last, so
     * it must run after setContentView.
     */
    private void initViews() {
        TextView titleText = findViewById(ResUtil.getViewId("ky_account_text_title"));
        closeButton = findViewById(ResUtil.getViewId("web_account_img_close"));
        closeButton.setOnClickListener(this);
        agreeCheckBox = findViewById(ResUtil.getViewId("ky_account_checkbox"));
        protocolText = findViewById(ResUtil.getViewId("ky_account_text_protocol"));
        protocolText.setOnClickListener(this);
        confirmButton = findViewById(ResUtil.getViewId("ky_account_btn_confirm"));
        confirmButton.setOnClickListener(this);
        webView = findViewById(ResUtil.getViewId("ky_account_webview"));
        // JavaScript and DOM storage are turned on for the panel page, zoom controls and multiple
        // windows are off, and the default cache mode is used.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setBlockNetworkImage(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setNeedInitialFocus(false);
        // The activity is passed in twice: as the presenter's context, and through attachView as
        // the AccountDeleteView that receives its results.
        presenter = new AccountDeletePresenter(this);
        presenter.attachView(this);
    }

    /**
     * Only mWhat equal to 8 counts as usable data; any other value goes to showToast with the
     * data-error string id.
     */
    @Override
    public void showDeleteInfo(int mWhat, DeleteInfo deleteInfo) {
        if(mWhat== 8){
            deleteConfirmText = deleteInfo.delete_account_confirm;
            // The host has no trailing slash and the paths are appended as they are, so a path
            // like /panel gives the host followed by /panel.
            panelUrl = "https://user.portal.example"+deleteInfo.delete_account_panel;
            protocolUrl = "https://user.portal.example"+deleteInfo.delete_account_protocol;
            webView.loadUrl(panelUrl);
        }
        else {
            showToast(ResUtil.getStringId("ky_data_error"));
        }
    }

    /**
     * Tears down the logged-in state in a fixed order. It closes the dialog if one was built,
     * clears the presenter's session, deletes the stored login user, resets the global flag,
     * notifies the login callback if one is registered and runs the session cleaner last. The
     * activity itself is not finished here.
     */
    private void onDeleteSuccess() {
        if(deleteDialog!=null){
            deleteDialog.dismiss();
        }
        presenter.clearSession();
        UserInfoOperateUtil.deleteLoginUser();
        LoginState.isLoggedIn = false;
        BaseLoginCallBack loginCallBack = Delegate.mLoginCallBack;
        if(loginCallBack!=null)
        {
            loginCallBack.onLoginChange();
        }
        LoginSessionCleaner.clean();
    }

    /**
     * Only mWhat equal to 7 is handled, as success; other values are ignored without any feedback.
     */
    @Override
    public void onDeleteResult(int mWhat) {
        if(mWhat==7){
            onDeleteSuccess();
        }
    }

    /**
     * Reuses an existing dialog; a new one is non-cancelable and shows progress.
     */
    @Override
    public void showLoadingView() {
        if(loadingDialog == null){
            loadingDialog = new LoadingDialog.Builder(this)
                    .setCancelable(false)
                    .setShowProgress(true)
                    .create();
            loadingDialog.show();
        }else {
            loadingDialog.show();
        }
    }

    /**
     * Unwraps the dialog's context to the activity behind it and skips dismiss when that activity
     * is finishing or destroyed, so a window that is going away is not touched. The reference is
     * cleared in every case, so the next showLoadingView builds a fresh dialog.
     */
    @Override
    public void dismissLoadView() {
        if(loadingDialog !=null){
            if(loadingDialog.isShowing()){
                Context context = ((ContextWrapper) loadingDialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {

                    } else {
                        loadingDialog.dismiss();
                    }
                } else {
                    loadingDialog.dismiss();
                }
            }
            loadingDialog = null;
        }
    }

    @Override
    public void loadDataFail(String message) {

    }

    @Override
    public void showToast(int tipsId) {
    }

    @Override
    public void showToast(String tips) {

    }
    /**
     * View ids are looked up by name on each click and compared with the clicked view's id.
     */
    @Override
    public void onClick(View view) {
        if(view.getId() == ResUtil.getViewId("ky_account_btn_confirm")){
            onConfirmClicked();
        }else if (view.getId()==ResUtil.getViewId("web_account_img_close")){
            finish();
        }else if(view.getId() == ResUtil.getViewId("ky_account_text_protocol")){
            Intent intent = new Intent(this, KyWebDetailActivity.class);
            intent.putExtra("url",protocolUrl);
            startActivity(intent);
        }
    }

    /**
     * The fullscreen flag and layout are set before initViews, which needs the inflated views.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(ResUtil.getLayoutId("ky_web_account_layout"));
        initViews();
    }

    /**
     * Dismisses any confirmation dialog first. It then stops the web view, disables its
     * JavaScript, clears history and content, and destroys it; webView is null only if initViews
     * never ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(deleteDialog!=null){
            deleteDialog.dismiss();
        }
        if (webView != null) {
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
    }

}
