// Stand-in (stubs/) for the publisher SDK's account deletion info.
package com.app.commom_ky.entity.login;

public class DeleteInfo {
    public String delete_account_confirm;
    public String delete_account_panel;
    public String delete_account_protocol;
}
