/*
 * Holds shared string constants: request parameter names, response codes and field names,
 * preference keys for the logged-in user and the remember-me option, and HTTP header names and
 * values.
 */
package renrivia.voteindia.sapr.util;

public class Constant {

	public final static String NAME = "name";
	public static final String MOBILE = "mobile";
	public static final String EMAIL = "email";
	public static final String PASSWORD = "password";

	public static final String SUCCESS_FULL_RESPONSE_CODE_200 = "200";
	public static final String ACTION = "action";
	public static final String USERID = "userId";
	
	/**
	 * Has the same value as USERID, so both constants name the same key.
	 */
	public static final String KEY_PRE_LOGEN_IN_USER_ID = "userId";
	public static final String KEY_PRE_IS_REMEMBER_ME_SELECTED = "rememberMeCbState";
	public static final String KEY_PRE_REMEMBER_ME_USER_EMAIL_ID = "rememberMeUserEmailId";
	public static final String KEY_PRE_REMEMBER_ME_USER_PASSWORD = "rememberMeUserPassword";
	
	public static final String RESULT_CODE ="resultCode";
	public static final String RESPONSE_CODE = "responseCode";
	public static final String RESPONSE_MESSAGE = "responseMessage";
	
	/**
	 * These five are static but not final, so any code can reassign them, and they are not
	 * compile-time constants.
	 */
	public static String UTF_8 = "UTF-8";
	public static String SERVER_RESPONSE_SUCCESS_CODE = "200";
	public static String CONTENT_TYPE = "Content-type";
	public static String APPLICATION_JSON = "application/json";
	public static String ACCESS = "Access";
}
