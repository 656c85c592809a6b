// Stand-in (stubs/) for the MyCard SDK's constants.
package tw.com.mycard.paymentsdk.baseLib;

public class Config {
    public static final String PaySDK_Result = "PaySDK_Result";
}
