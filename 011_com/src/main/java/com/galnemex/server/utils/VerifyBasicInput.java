/*
 * Static validators that server code calls to accept or reject user-entered values before use:
 * names, contact data, passwords, file paths, network addresses, load-test settings, variable and
 * class names, cookies, images, colors and message texts. Each method checks one kind of value
 * alone and returns true or false, apart from refurbishSMSPhone, which normalizes a phone number
 * so that verifySMSPhone can accept it. Many checks build on verifyText and verifyNoHTML. The only
 * shared state is the two public static sets: the forbidden file-name characters and the reserved
 * variable names.
 */
package com.galnemex.server.utils;

import com.galnemex.tools.text.FindTextInContent;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;

import javax.imageio.ImageIO;

import org.apache.commons.validator.routines.EmailValidator;
import org.apache.commons.validator.routines.InetAddressValidator;

public class VerifyBasicInput {
	
	/**
	 * The private constructor keeps the class from being instantiated, so every method is called
	 * statically.
	 */
	private VerifyBasicInput() {
	}
	
	
	//*** simple text input checks ***********************************************************

	public static boolean verifyText(String text) {
		// Rejects ASCII control characters (0 to 31, which includes tab and newline) and DEL
		// (127); all characters above 127 pass, and an empty string returns true.
		for (int x=0; x<text.length(); x++) {
			char c = text.charAt(x);
			if (c < 32) return false;	// control chars up to 31
			if (c == 127) return false;
		}
		// text is OK if no non printable characters are found
		return true;
	}	
	
	public static boolean verifyNoHTML(String input) {
		// Adds HTML-special characters on top of the control-character check, so a string passes
		// only if it clears both loops; an empty string still returns true.
		if (VerifyBasicInput.verifyText(input) == false) return false;
		for (int x=0; x<input.length(); x++) {
			char c = input.charAt(x);
			if (c == '<') return false;
			if (c == '>') return false;
			if (c == '&') return false;
			if (c == '\'') return false;
			if (c == '\"') return false;
		}
		// text is OK if no '<', '>', '&', '\'', or "\"" are found
		return true;		
	}	
	
	
	//*** user data checks *******************************************************************
	
	public static boolean verifyNickname(String nickname) {
		// nicknames that start with these letters are forbidden for regular users
		final HashSet<String> forbiddenNicknameStartFragmentSet = new HashSet<String>(Arrays.asList("admin", "administrator", "system", "sys",
				"in-app", "inapp", "support", "sales", "help",
				"galnemex", "ops", "devops", "mail", "real",
				"-", "_"));
		
		// The trimmed length must be at least 2, but the 15-character maximum below counts the
		// untrimmed string.
		if (nickname.trim().length() < 2) return false;
		// Prefixes are compared against the lowercased nickname, so "Sysop" is rejected because it
		// starts with "sys", and "_bob" because it starts with "_".
		for (String forbiddenStartFragment : forbiddenNicknameStartFragmentSet) {
			if (nickname.toLowerCase().startsWith(forbiddenStartFragment)) return false; 
		}

		// Allows only ASCII letters, digits, '-' and '_'; any other character, including a space,
		// rejects the nickname.
		for (int x=0; x<nickname.length(); x++) {
			char c = nickname.charAt(x);
			if (c < 'A' || c > 'Z') {
				if (c < 'a' || c > 'z') {
					if (c < '0' || c > '9') {
						if (c != '-') {
							if(c != '_') return false;
						}
					}
				}
			}
		}
		if (nickname.length() > 15) return false;
		return true;		
	}

	public static boolean verifyAdminNickname(String nickname) {
		if (nickname.trim().length() == 0) return false;
		// The prefix test ignores case, so "ADMIN-Joe" passes; with the 15-character limit below,
		// at most 9 characters can follow "admin-".
		if (nickname.toLowerCase().startsWith("admin-") == false) return false;
		if (VerifyBasicInput.verifyNoHTML(nickname) == false) return false;
		for (int x=0; x<nickname.length(); x++) {
			char c = nickname.charAt(x);
			// Beyond the verifyNoHTML check, this loop rejects spaces and anything outside
			// printable ASCII 33 to 126.
			if (c <= 32) return false;
			if (c > 126) return false;
		}
		if (nickname.length() > 15) return false;
		return true;		
	}	
	
	public static boolean verifyFirstName(String firstName) {
		if (VerifyBasicInput.verifyNoHTML(firstName) == false) return false;
		// The minimum is checked on the trimmed value, so " A " fails while the 30-character
		// maximum counts surrounding spaces.
		if (firstName.trim().length() < 2) return false;
		if (firstName.length() > 30) return false;
		return true;		
	}	
	
	public static boolean verifyLastName(String lastName) {
		if (VerifyBasicInput.verifyNoHTML(lastName) == false) return false;
		if (lastName.trim().length() < 2) return false;
		if (lastName.length() > 40) return false;
		return true;		
	}	
	
	public static boolean verifyEmail(String email) {
		if (VerifyBasicInput.verifyNoHTML(email) == false) return false;
		// The length cap and HTML check run before the Apache Commons EmailValidator, which then
		// judges the address syntax.
		if (email.length() > 60) return false;
		
		final EmailValidator validator = EmailValidator.getInstance();
		return validator.isValid(email);
	}	

	public static String refurbishSMSPhone(String smsPhone) {
		// Keeps only digits, plus a '+' when it comes before any kept character; later '+' signs
		// and all other characters are dropped. Example: "(0049) 171-555" builds "0049171555".
		StringBuilder sb = new StringBuilder();
		for (int x=0; x<smsPhone.length(); x++) {
			char c = smsPhone.charAt(x);
			if (c == '+' && sb.length() == 0) sb.append('+');
			else if (c >= '0' && c <= '9') sb.append(c);
		}
		
		// if the phone does not start with '+', prepend '+'
		String result = sb.toString();
		// Continuing the example, "0049171555" becomes "+0049171555"; an empty or all-junk input
		// becomes just "+".
		if (result.startsWith("+") == false) result = "+" + result;
		
		// strip all leading zeros that follow the '+'
		while (result.length() >= 2 && result.charAt(1) == '0') {
			// Each pass removes one zero after the '+', so "+0049171555" becomes "+049171555" and
			// then "+49171555".
			result = "+" + result.substring(2);
		}
		return result;
	}

	public static boolean verifySMSPhone(String smsPhone) {
		// the SMS phone number must be entered in international format and starting with '+'
		if (smsPhone.length() > 20) return false;
		// Only the exact shape "+" followed by digits is accepted, which is the form
		// refurbishSMSPhone produces; spaces or dashes fail here.
		if (smsPhone.startsWith("+") == false) return false;
		
		int numDigits = 0;
		for (int x=1; x<smsPhone.length(); x++) {
			char c = smsPhone.charAt(x);
			if (c < '0' || c > '9') return false;
			numDigits++;
		}
		
		// With the 20-character cap this allows 8 to 19 digits; "+49171555" has exactly 8 and
		// passes.
		if (numDigits < 8) return false;
		return true;
	}	
	
	public static boolean verifySMSMessageLength(String smsMessage) {
		// A blank message is rejected; the 160-character cap counts every character, whitespace
		// included.
		if (smsMessage.trim().length() == 0) return false;
		if (smsMessage.length() > 160) return false;
		return true;
	}	

	public static boolean verifyPassword(String password) {
		// Accepts 8 to 128 characters; spaces, tabs and other control characters or DEL anywhere
		// reject the password.
		if (password.length() < 8) return false;
		if (password.length() > 128) return false;
		for (int x=0; x<password.length(); x++) {
			char c = password.charAt(x);
			if (c == ' ') return false;
			if (c == '\t') return false;
			if (c < 32) return false;	// control chars up to 31
			if (c == 127) return false;
		}
		// result is OK if there are 8 to 128 characters without spaces or control chars
		return true;
	}	
	
	
	//*** project, testplan etc. data checks *************************************************	
	
	public static final HashSet<Character> FILE_OR_DIRECTORY_NAME_FORBIDDEN_CHARS = new HashSet<Character>();
	static {
		// These characters are refused in file and directory names by verifyFileOrDirectoryName;
		// the set is public, so other code reads it directly.
		FILE_OR_DIRECTORY_NAME_FORBIDDEN_CHARS.add('<');
		FILE_OR_DIRECTORY_NAME_FORBIDDEN_CHARS.add('>');
		FILE_OR_DIRECTORY_NAME_FORBIDDEN_CHARS.add(':');
		FILE_OR_DIRECTORY_NAME_FORBIDDEN_CHARS.add('\"');
		FILE_OR_DIRECTORY_NAME_FORBIDDEN_CHARS.add('/');
		FILE_OR_DIRECTORY_NAME_FORBIDDEN_CHARS.add('\\');
		FILE_OR_DIRECTORY_NAME_FORBIDDEN_CHARS.add('|');
		FILE_OR_DIRECTORY_NAME_FORBIDDEN_CHARS.add('?');
		FILE_OR_DIRECTORY_NAME_FORBIDDEN_CHARS.add('*');
		FILE_OR_DIRECTORY_NAME_FORBIDDEN_CHARS.add('~');
		FILE_OR_DIRECTORY_NAME_FORBIDDEN_CHARS.add('`');
	}
	public static String getFileOrDirectorNameForbiddenChars() {
		Character chars[] = VerifyBasicInput.FILE_OR_DIRECTORY_NAME_FORBIDDEN_CHARS.toArray(new Character[0]);
		Arrays.sort(chars);
		StringBuilder sb = new StringBuilder();
		for (char c : chars) sb.append(c);
		return sb.toString();
	}
	public static boolean verifyFileOrDirectoryName(String name) {
		// Null, empty and names longer than 128 characters are rejected, as are names with a
		// leading or trailing space.
		if (name == null || name.length() == 0) return false;
		if (name.length() > 128) return false;
		if (name.startsWith(" ")) return false;
		if (name.endsWith(" ")) return false;

		for (int x=0; x<name.length(); x++) {
			char c = name.charAt(x);

			if (c < 32) return false;		// control characters are not allowed
			if (c == 127) return false;
			// Checks each character against the shared forbidden set, so adding a character to
			// that set also changes this validation.
			if (VerifyBasicInput.FILE_OR_DIRECTORY_NAME_FORBIDDEN_CHARS.contains(c) == true) return false;
		}
		
		// The ".." test blocks names that could step into a parent directory, and the checks after
		// it refuse the placeholder markers and the four reserved properties file names in any
		// letter case.
		if (name.contains("..")) return false;
		if (name.contains("<!--$")) return false;		// variable placeholder markers
		if (name.contains("$-->")) return false;
		if (name.equalsIgnoreCase(".project.properties") == true) return false;
		if (name.equalsIgnoreCase(".testplan.properties") == true) return false;
		if (name.equalsIgnoreCase(".test.properties") == true) return false;
		if (name.equalsIgnoreCase(".testjob.properties") == true) return false;
		
		return true;
	}

	/**
	 * Expects a non-null string and accepts 1 to 512 characters.
	 */
	public static boolean verifyRelativeFilePath(String relativePath) {
		if (relativePath.length() == 0) return false;
		if (relativePath.length() > 512) return false;
		
		// The first character may not make the path absolute or home-relative, may not be a quote
		// or space, and must be printable ASCII.
		char firstChar = relativePath.charAt(0);
		if (firstChar == ' ') return false;
		if (firstChar == '~') return false;
		if (firstChar == '/') return false;
		if (firstChar == '\\') return false;
		if (firstChar == '\"') return false;
		if (firstChar == '\'') return false;
		if (firstChar == '`') return false;
		if (firstChar < 32 || firstChar > 126) return false;
		
		// Each pattern is searched anywhere in the path, so "a/../b", "x:y" and "${var}/f" are all
		// rejected.
		String[] forbiddenPatterns = {"..", "~", "`", "${", ":", "<", ">", "?", "*", "<!--$", "$-->"};
		for (String forbiddenPattern : forbiddenPatterns) {
			if (relativePath.contains(forbiddenPattern)) return false;
		}
		return true;
	}

	
	//*** when entering network addresses ****************************************************
	
	public static boolean verifyIPV4Address(String ipAddress) {
		// Delegates to the Apache Commons InetAddressValidator, which checks dotted-quad IPv4
		// syntax without any network lookup.
		InetAddressValidator validator = new InetAddressValidator();
		return validator.isValidInet4Address(ipAddress);
	}

	public static boolean verifyIPV4AddressRange(String ipAddressStartRange, String ipAddressEndRange) {

		try {
			// InetAddress.getByName can resolve host names as well as literal addresses; a failed
			// lookup is rethrown unchecked instead of returning false.
			long ipLo = Lib.ipToLong(InetAddress.getByName(ipAddressStartRange));
			long ipHi = Lib.ipToLong(InetAddress.getByName(ipAddressEndRange));
			// The range is valid when the end value, as converted by Lib.ipToLong, is not below
			// the start; equal start and end give a size of 1.
			long rangeSize = ipHi-ipLo+1;
			return (rangeSize >= 1);
		} 
		catch (UnknownHostException ex) {
			throw new RuntimeException(ex);
		}
	}
	
	public static boolean verifyIPV6Address(String ipAddress) {
		InetAddressValidator validator = new InetAddressValidator();
		return validator.isValidInet6Address(ipAddress);
	}

	public static boolean verifyIPAddress(String ipAddress) {
		InetAddressValidator validator = new InetAddressValidator();
		return validator.isValid(ipAddress);
	}
	
	public static boolean verifyHostname(String hostname) {
		if (hostname == null) return false;
		if (hostname.length() == 0) return false;
		if (hostname.length() > 512) return false;
		// A trailing dot is refused; the loop allows only ASCII letters, digits, '.' and '-', and
		// label lengths or placement of dots and dashes are not checked.
		if (hostname.endsWith(".")) return false;
		
		for (int x=0; x<hostname.length(); x++) {
			char c = hostname.charAt(x);			
			if (c < '0' || c > '9') {
				if (c < 'a' || c > 'z') {
					if (c < 'A' || c > 'Z') {
						if (c != '.' && c != '-') return false;
					}
				}
			}
		}
		return true;		
	}
	
	public static boolean verifyPortNumber(String portNumber) {
		if (portNumber == null || portNumber.trim().length() == 0) return false;
		try {
			// Integer.parseInt accepts a leading sign, so "+80" passes, while " 80" with a space
			// throws and returns false; the accepted range is 0 to 65535.
			int port = Integer.parseInt(portNumber);
			if (port < 0 || port >= 65536) return false;
			return true;
		}
		catch (NumberFormatException nex) {
			return false;
		}
	}
	
	public static boolean verifyPortWithWildcards(String portWithWildcards) {
		if (portWithWildcards == null || portWithWildcards.trim().length() == 0) return false;
		// Allows digits with '*' and '?' wildcards in any mix, such as "80*" or "8?8?", and sets
		// no length limit.
		for (int x=0; x<portWithWildcards.length(); x++) {
			char c = portWithWildcards.charAt(x);			
			if (c < '0' || c > '9') {
				if (c != '*' && c != '?') return false;
			}
		}
		return true;
	}
	
	public static boolean verifyHttpHeaderFieldName(String headerFieldName) {
		// only printable ASCII chars from 33(!) up to 126(~) are allowed, and from that these chars are not allowed:
		// ()<>@,;:\"/[]?={}
		// spaces are not allowed
		final HashSet<Character> invalidCharsSet = new HashSet<Character>(Arrays.asList('(', ')', '<', '>', '@', ',', ';', ':', '\\', '"', '/', '[', ']', '?', '=', '{', '}'));
		
		// Beyond the blank check, the loop below rejects any space, control or non-ASCII character
		// and the separators in invalidCharsSet.
		if (headerFieldName == null || headerFieldName.trim().length() == 0) return false;
		for (int x=0; x<headerFieldName.length(); x++) {
			char c = headerFieldName.charAt(x);			
			if (c <= 32 || c > 126 || invalidCharsSet.contains(c)) return false;
		}
		return true;
	}
	
	public static boolean verifyProjectName(String name) {
		if (name.length() == 0) return false;
		if (name.length() > 64) return false;
		
		for (int x=0; x<name.length(); x++) {
			char c = name.charAt(x);
			// Allows characters from 32 to 125, so spaces are accepted while '~' (126) and
			// everything above it are rejected, together with the backtick.
			if (c < 32) return false;
			if (c >= 126) return false;
			if (c == '`') return false;
		}		
		return true;		
	}

	public static boolean verifyTestplanName(String name) {
		if (name.length() == 0) return false;
		if (name.length() > 64) return false;
		
		for (int x=0; x<name.length(); x++) {
			char c = name.charAt(x);
			// Applies the same 1 to 64 character rule and character range as verifyProjectName.
			if (c < 32) return false;
			if (c >= 126) return false;
			if (c == '`') return false;
		}		
		return true;		
	}
	
	public static boolean verifyTestName(String name) {
		// Test names follow the file and directory name rules, so any change there changes which
		// test names are accepted.
		return verifyFileOrDirectoryName(name);
	}


	//*** proper range borders for sliders etc. ***********************************************
	
	public static boolean verifyLoadTestConcurrentUsers(long concurrentUsers) {
		// Accepts 1 to 10000 concurrent users.
		if (concurrentUsers < 1) return false;
		if (concurrentUsers > 10000) return false;
		return true;
	}
	
	public static boolean verifyLoadTestMaxTestDuration(long maxTestDuration) {
		// Accepts 10 to 86400 seconds.
		if (maxTestDuration < 10) return false;		// minimum test duration: 10 seconds
		if (maxTestDuration > 86400) return false;	// maximum test duration: 24 hours
		return true;
	}

	public static boolean verifyLoadTestMaxLoopsPerUser(long maxLoopsPerUser) {
		// support -1 in case the test shall be run as long as the test duration is over
		if (maxLoopsPerUser < -1) return false;
		// Valid values are -1 (run until the test duration ends) or 1 to 1000; zero is refused.
		if (maxLoopsPerUser == 0) return false;
		if (maxLoopsPerUser > 1000) return false;
		return true;
	}
	
	public static boolean verifyLoadTestDelayPerLoop(long delayPerLoop) {
		if (delayPerLoop < 0) return false;
		// The unit is milliseconds here: 3,600,000 ms equals one hour, and zero means no delay.
		if (delayPerLoop > 3600000) return false;	// maximum delay per loop: 1 hour
		return true;
	}

	public static boolean verifyLoadTestRampUpTime(long rampUpTime) {
		if (rampUpTime < 0) return false;
		// Unlike the loop delay, the ramp-up time is in seconds, 0 to 86400.
		if (rampUpTime > 86400) return false;		// maximum rampup: 24 hours
		return true;
	}
	
	
	//*** user variables *********************************************************************
	
	public static final HashSet<String> RESERVED_VARIABLE_NAMES_SET = new HashSet<String>(Arrays.asList("users", "duration", "maxLoops", "delayPerLoop", "rampupTime", "dataOutputDir", "description", "debugExec", "debugData"));

	/**
	 * Accepts 1 to 128 characters, refuses reserved names, and allows only ASCII letters, digits
	 * and underscores with no digit first.
	 */
	public static boolean verifyVariableName(String variableName) {
		if (variableName.length() == 0) return false;
		if (variableName.length() > 128) return false;
		
		// user-defined variable names must not be identical to the reserved predefined names
		if (VerifyBasicInput.RESERVED_VARIABLE_NAMES_SET.contains(variableName) == true) return false;
		
		for (int x=0; x<variableName.length(); x++) {
			char c = variableName.charAt(x);
			// A digit at index 0 falls through to return false, so "1abc" is rejected while "abc1"
			// passes; the reserved-name lookup above is case-sensitive, so "Users" is allowed but
			// "users" is not.
			if (c >= '0' && c <= '9' && x != 0) continue;	// numbers are accepted except at the start
			if (c >= 'A' && c <= 'Z') continue;				// letters are accepted at all positions
			if (c >= 'a' && c <= 'z') continue;
			if (c == '_') continue;							// underscores are accepted
			
			return false;
		}
		return true;
	}
	
	
	//*** java class names and cookie names **************************************************
	
	public static boolean verifyJavaClassName(String className) {
		if (className.length() == 0) return false;
		if (className.length() > 128) return false;
		
		// The first character must be an uppercase ASCII letter; the loop below checks index 0
		// again but it already passes there.
		char firstChar = className.charAt(0);				// java class names must start with uppercase letter
		if (firstChar < 'A') return false;
		if (firstChar > 'Z') return false;
		
		for (int x=0; x<className.length(); x++) {
			char c = className.charAt(x);
			// numbers are accepted except at the start
			if (c >= '0' && c <= '9' && x != 0) continue;
			// letters are accepted at all positions
			if (c >= 'A' && c <= 'Z') continue;
			if (c >= 'a' && c <= 'z') continue;				
			// underscores are accepted
			if (c == '_') continue;		
			// dollar is accepted (separator for nested classes)
			if (c == '$') continue;							
			
			return false;
		}
		return true;
	}
	
	
	/**
	 * Null or empty names fail, and the name must pass isCookieToken and must not start with '$'.
	 */
	public static boolean verifyCookieName(String cookieName) {
		if (cookieName == null) return false;
		if (cookieName.length() == 0) return false;
		// cookie names must be tokens and must not start with '$'
    	return isCookieToken(cookieName) && cookieName.charAt(0) != '$';
	}
	// a token contains no control chars, no DEL or higher, and none of the separators
    private static boolean isCookieToken(String value) {
		String __separators = ",; ";
		int len = value.length();
		for (int i = 0; i < len; i++) {
		    char c = value.charAt(i);
		    // Rejects control characters, DEL and everything above it, plus comma, semicolon and
		    // space; any other printable ASCII character is accepted.
		    if (c < 0x20 || c >= 0x7f || __separators.indexOf(c) != -1) return false;
        }
		return true;
	}
	
	
	//*** authentication and image checks ****************************************************
	
	public static boolean verifyBasicAuthenticationB64(String authB64) {
		if (authB64 == null || authB64.trim().length() == 0) return false;
		try {
			// Base64.getDecoder throws IllegalArgumentException on malformed input, which the
			// catch turns into false.
			var usernameAndPassword = new String(Base64.getDecoder().decode(authB64), StandardCharsets.UTF_8);
			int colonIndex = usernameAndPassword.indexOf(":");
			if (colonIndex == -1) return false;
			// A colon must be present and must not be first, so "user:" with an empty password
			// passes while ":secret" with an empty user name fails.
			if (colonIndex == 0) return false;
			return true;
		}
		catch (IllegalArgumentException ie) {
			return false;
		}
	}
	
	public static boolean verifyImage(byte[] imageBytes, int maxSize, int minWidth, int maxWidth, int minHeight, int maxHeight, float maxDimensionRatio) {
		// Byte arrays shorter than 10 or longer than maxSize are refused before any decoding is
		// attempted.
		if (imageBytes == null || imageBytes.length < 10 || imageBytes.length > maxSize) return false;
		try {
			var bin = new ByteArrayInputStream(imageBytes);
			try {
				// ImageIO.read returns null when no reader recognizes the format; the getWidth
				// call then throws and the outer catch returns false.
				BufferedImage image = ImageIO.read(bin);
				if (image.getWidth() < minWidth || image.getWidth() > maxWidth) return false;
				if (image.getHeight() < minHeight || image.getHeight() > maxHeight) return false;
				float widthHeightRatio = (float)image.getWidth()/(float)image.getHeight();
				// The aspect ratio must lie between 1/maxDimensionRatio and maxDimensionRatio;
				// with a ratio of 2, a 300x100 image gives 3.0 and is rejected.
				if (widthHeightRatio > maxDimensionRatio || widthHeightRatio < 1/maxDimensionRatio) return false; 
				return true;
			}
			finally {
				// The stream is closed in finally so it is released on every return path,
				// including the early false results above.
				bin.close();
			}
		}
		catch (Exception ex) {
			return false;
		}
	}	

	public static boolean verifyHTMLColor(String color) {
		if (color.startsWith("#") == false) return false;
		// Exactly "#" plus six characters is required, so the three-digit short form "#fff" is
		// rejected.
		if (color.length() != 7) return false;
		
		final HashSet<String> validHexSet = new HashSet<String>(Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"));
		var colorLowerCase = color.toLowerCase();
		
		// Hex digits are compared after lowercasing, so "#FFaa00" passes.
		for (int x=1; x<7; x++) {
			char c = colorLowerCase.charAt(x);
			if (validHexSet.contains(""+c) == false) return false;
		}
		return true;
	}
	
	
	//*** text checks ************************************************************************
	
	public static boolean verifySimpleHtmlMarkup(String content) {
		// make sure, the number of <b> tags matches the number of </b> tags etc.
		String[] htmlTags = {"b", "i", "u", "ol", "ul", "li", "table", "tr", "th", "td"};
		for (String htmlTag : htmlTags) {
			// Only tag counts are compared, not their order or nesting, so "</b><b>" passes; only
			// the exact forms "<tag>" and "</tag>" built here are searched.
			FindTextInContent findTextInContentHtmlStartTag = new FindTextInContent(content, "<" + htmlTag + ">", false);
			int numStartTags = findTextInContentHtmlStartTag.getResultElements().length;
			FindTextInContent findTextInContentHtmlEndTag = new FindTextInContent(content, "</" + htmlTag + ">", false);
			int numEndTags = findTextInContentHtmlEndTag.getResultElements().length;
			if (numStartTags != numEndTags) return false;
		}
		return true;
	}
	
	
	//*** chat messages and other messages ***************************************************	

	public static boolean verifyPublicChatMessageText(String text) {
		if (text == null) return false;
		if (text.length() > 1024) return false;
		// A null, blank or longer than 1024 characters chat message fails.
		if (text.trim().length() == 0) return false;
		return true;
	}	
	
	public static boolean verifyUserProfileText(String text) {
		// note that text can be empty if the user wants to delete the text
		if (text == null) return false;
		// An empty profile text passes; only null and texts over 4096 characters fail.
		if (text.length() > 4096) return false;
		return true;
	}	

	public static boolean verifyInAppUserMessageSubject(String messageSubject) {
		if (messageSubject == null) return false;
		// A subject must contain a non-space character and be at most 128 characters.
		if (messageSubject.trim().length() == 0) return false;
		if (messageSubject.length() > 128) return false;
		return true;
	}
	
	public static boolean verifyInAppUserMessageText(String messageText) {
		if (messageText == null) return false;
		// A message body may be empty, up to 16384 characters.
		if (messageText.length() > 16384) return false;
		return true;
	}
	
	public static boolean verifyUserInputFieldLabel(String label) {
		if (label == null) return false;
		// Labels must be non-blank and at most 32 characters.
		if (label.length() > 32) return false;
		if (label.trim().length() == 0) return false;
		return true;
	}
	
	public static boolean verifyUserInputFieldDefaultValue(String defaultValue) {
		if (defaultValue == null) return false;
		// A default value may be empty, up to 1024 characters.
		if (defaultValue.length() > 1024) return false;
		return true;
	}
	
	
	
	//*** plugins ****************************************************************************
	
	public static boolean verifyHttpSessionPluginTitle(String title) {
		if (title == null) return false;
		// A plugin title must be non-blank and at most 64 characters.
		if (title.trim().length() == 0) return false;
		if (title.length() > 64) return false;
		return true;
	}
	
	public static boolean verifyHttpSessionPluginDescription(String description) {
		if (description == null) return false;
		// A description may be empty, up to 4096 characters.
		if (description.length() > 4096) return false;
		return true;
	}
	
	public static boolean verifyHttpSessionPluginInputOutputLabel(String label) {
		if (label == null) return false;
		// Applies the same 32-character non-blank rule as verifyUserInputFieldLabel.
		if (label.length() > 32) return false;
		if (label.trim().length() == 0) return false;
		return true;
	}
	
	public static boolean verifyHttpSessionPluginMajorVersion(int mayorVersion) {
		// Each version part, major, minor and patch, accepts 0 to 100 inclusive.
		if (mayorVersion < 0 || mayorVersion > 100) return false;
		return true;
	}
	
	public static boolean verifyHttpSessionPluginMinorVersion(int minorVersion) {
		if (minorVersion < 0 || minorVersion > 100) return false;
		return true;
	}
	
	public static boolean verifyHttpSessionPluginPatchVersion(int patchVersion) {
		if (patchVersion < 0 || patchVersion > 100) return false;
		return true;
	}
	
	
}
