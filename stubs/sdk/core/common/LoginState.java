// Stand-in (stubs/) for the publisher SDK's sign-in state.
package sdk.core.common;

public class LoginState {
    public static boolean isLoggedIn = false;
}
