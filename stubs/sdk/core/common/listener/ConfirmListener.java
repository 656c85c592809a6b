// Stand-in (stubs/) for the publisher SDK's confirm dialog listener.
package sdk.core.common.listener;

public interface ConfirmListener {
    void onConfirm();

    void onCancel();
}
