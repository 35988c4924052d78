/*
 * Static helpers used across the tools. They cover timestamp formatting in four fixed patterns and
 * gzip and zlib decompression. They also provide searches for a byte pattern within a byte array,
 * and checks on text bytes and identifier names. The remaining helpers strip file extensions and
 * turn bytes into hexadecimal. None of them keep state between calls, apart from the shared
 * formatter constants.
 */
package com.galnemex.tools.lib;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.zip.DataFormatException;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;

public class Utils {

	/**
	 * These shared formatters use the JVM default time zone. The TimeZone overloads below build
	 * their own formatter so they never change these.
	 */
	public final static SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public final static SimpleDateFormat SIMPLE_DATE_FORMAT_WITH_MILLIS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	public final static SimpleDateFormat SOURCE_FILE_DATE_FORMAT = new SimpleDateFormat("dd MMM yyyy HH:mm:ss");
	public final static SimpleDateFormat RESULT_FILENAME_FRAGMENT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd@HH-mm-ss");

	/**
	 * Maps a value from 0 to 15 to its uppercase hexadecimal digit.
	 */
	private final static char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();
	
	// Not instantiable
	private Utils() {}

	
	public static String formatTimestamp(long timestamp) {
		return SIMPLE_DATE_FORMAT.format(new Date(timestamp));
	}
	
	
	/**
	 * A new formatter on each call means setting the zone does not affect SIMPLE_DATE_FORMAT or
	 * other callers.
	 */
	public static String formatTimestamp(TimeZone timeZone, long timestamp) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sdf.setTimeZone(timeZone);
		return sdf.format(new Date(timestamp));
	}	
	
	
	public static String formatTimestampWithMillis(long timestamp) {
		return SIMPLE_DATE_FORMAT_WITH_MILLIS.format(new Date(timestamp));
	}
	
	
	public static String formatTimestampWithMillis(TimeZone timeZone, long timestamp) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		sdf.setTimeZone(timeZone);
		return sdf.format(new Date(timestamp));
	}
	
	
	public static String formatTimestampInSourceFileFormat(long timestamp) {
		return SOURCE_FILE_DATE_FORMAT.format(new Date(timestamp));
	}
	
	
	public static String formatTimestampInSourceFileFormat(TimeZone timeZone, long timestamp) {
		SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy HH:mm:ss");
		sdf.setTimeZone(timeZone);
		return sdf.format(new Date(timestamp));
	}	
		
	
	public static String formatTimestampResultFileNameFragmentFormat(long timestamp) {
		return RESULT_FILENAME_FRAGMENT_DATE_FORMAT.format(new Date(timestamp));
	}
	
	
	public static String formatTimestampResultFileNameFragmentFormat(TimeZone timeZone, long timestamp) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd@HH-mm-ss");
		sdf.setTimeZone(timeZone);
		return sdf.format(new Date(timestamp));
	}	
		
	
	public static TimeZone getDefaultTimeZone() {
		return TimeZone.getDefault();
	}	
	
	
	/**
	 * Turns the pattern into a regex: * becomes the lazy .*? and ? becomes .?, so ? matches zero
	 * or one character. matches requires the whole string to fit, so "a*c" matches "abc" but not
	 * "abcd".
	 */
	public static boolean matchToWildcardString(String checkString, String wildcardString) {
		return checkString.matches(wildcardString.replace("?", ".?").replace("*", ".*?"));
	}
	
	
	/**
	 * Reads in 4 KiB chunks until read returns -1. The output buffer starts at the compressed size
	 * and grows as needed. Errors on close are ignored so they cannot replace the result or the
	 * original exception.
	 */
	public static byte[] gUnZip(byte[] compressedBytes) throws IOException {
		GZIPInputStream zin = null;
		ByteArrayOutputStream bout = null;
		try {
	        zin = new GZIPInputStream(new ByteArrayInputStream(compressedBytes));
	        bout = new ByteArrayOutputStream(compressedBytes.length);
	        byte[] b = new byte[4 * 1024];
	        int len = zin.read(b);
	        while (len != -1) {
	            bout.write(b, 0, len);
	            len = zin.read(b);
	        } // while
	        bout.flush();
	        return bout.toByteArray();
		} finally {
			if (zin!=null) { try { zin.close(); } catch (Exception ex) { } }
			if (bout!=null) { try { bout.close(); } catch (Exception ex) { } }
		}
	}
	
	
	/**
	 * A default Inflater expects zlib-wrapped data. DataFormatException is rethrown as
	 * IOException, so callers deal with one exception type. end() in finally frees the inflater's
	 * native memory even on failure.
	 */
	public static byte[] inflate(byte[] compressedBytes) throws IOException {
		Inflater inflater = new Inflater();
		ByteArrayOutputStream bout = null;
		try {
			 inflater.setInput(compressedBytes);
	         bout = new ByteArrayOutputStream(compressedBytes.length);
	         byte[] b = new byte[8192];
	         while (!inflater.finished()) {
	        	 final int len = inflater.inflate(b);
	             bout.write(b, 0, len);
	         } // while
	         bout.flush();
	         return bout.toByteArray();
		} catch (DataFormatException dfe) {
			throw new IOException(dfe);
		} finally {
			if (bout!=null) { try { bout.close(); } catch (Exception ex) { } }
			inflater.end();
		}
	}
	
	
	/**
	 * Both strings are lowercased first, so the index refers to the lowercased text.
	 */
	public static int caseInsensitiveIndexOf(String text, String search) {
		return text.toLowerCase().indexOf(search.toLowerCase());
	}
	
	
	/**
	 * Tries each start from 0 to src.length - pattern.length, checks the first byte, and then
	 * compares the rest from the end backward. j reaches 0 only when every byte matched. Example:
	 * src {1,2,3,2,3} and pattern {2,3} give c = 4; at i = 1, src[2] == 3, so j drops to 0 and the
	 * method returns 1. A pattern longer than src makes c <= 0 and returns -1.
	 */
	public static int binaryIndex(byte[] src, byte[] pattern) {
		   if (src.length == 0) return -1; // failure
		   int j = 0;
		   int c = src.length - pattern.length + 1;
		   for (int i = 0; i < c; i++) {
		       if (src[i] != pattern[0]) continue;
		       // current first byte matches, are the remaining bytes also equal?
		       for (j = pattern.length - 1; j >= 1 && src[i + j] == pattern[j]; j--);
		       if (j == 0) return i; // all are equal -> we found it
		   }
		   return -1; // failure	
	}
	
	
    /**
     * Starts searching at offset. An empty fragment returns -1. Once a candidate would run past
     * the end of data, the method returns -1 at once, because no later start position could fit
     * either.
     */
    public static int binaryIndex(byte[] data, byte[] searchFragment, int offset){

    	if (searchFragment.length==0) { return -1; }
    	
        for(int x = offset; x < data.length; x++){
            boolean match = true;
            for(int y = 0; y < searchFragment.length; y++){
                if(x+y > data.length-1 ) {
                    return -1;
                }
                if( data[x+y] != searchFragment[y]){
                    match = false;
                    break;
                } // if
            } // for y
            if(match){
                return x;
            } // if
        } // for x
        return -1;
    }	
    

	/**
	 * Looks at up to the first 1024 bytes. Tab, CR, LF and 0x20 to 0x7E count as readable. Bytes
	 * of 0x80 and above are negative in Java, so they count as other. With fewer than 10 bytes,
	 * one unreadable byte is enough to give false. Otherwise, for example, 91 readable bytes out
	 * of 100 gives 91 percent and returns true.
	 */
	public static boolean is90HumanReadableASCII(byte[] bytes) {
	    if (bytes==null) { return false; }
		
		final int MAX_CHECK = 1024;
		int testCount = 0;
		int numHuman = 0;
		int numOther = 0;
		for(byte b:bytes) {
			testCount++;
			if (testCount>MAX_CHECK) { break; }
			if ((b>=0x20 && b <0x7F) || b==0x09 || b==0x0D || b==0x0A) {
				numHuman++;
			} else {
				numOther++;
			} // if
		} // for
		// Not enough bytes for proper calculation
		if (bytes.length<10 ) { return (numOther==0); }
		final float humanPercent = ((float)(numHuman*100))/((float)testCount);
		return (humanPercent>=90);
	}
	
	
	/**
	 * Accepts ASCII letters, underscore, and digits in any position except the first. For example,
	 * "_a1" is valid, while "1a" and the empty string are not.
	 */
	public static boolean isFormalValidVariableName(String variableName) {
		if (variableName.length()==0) { return false; }
		for(int x=0; x<variableName.length(); x++) {
			char c = variableName.charAt(x);
			if (		(c < '0' || c > '9' || x == 0)
				&& 	(c < 'A' || c > 'Z')
				&&	(c < 'a' || c > 'z')
				&&	(c != '_')){
				return false;
			} // if
		} // for x
		return true;
	}	
	
	
	public static String stripFileExtension(String fileName) {
		// Only the last dot counts, so "archive.tar.gz" becomes "archive.tar", ".bashrc" becomes
		// "", and a name with no dot is returned unchanged.
		int lastPointIndex = fileName.lastIndexOf(".");  // "myfile.jpg" -->  "myfile"
		if (lastPointIndex!=-1) {
			fileName = fileName.substring(0, lastPointIndex);
		} // if
		return fileName;
	}	
	
	
	public static String getStrippedFileName(File file) {
		return stripFileExtension(file.getName());
	}
	
	
	/**
	 * Writes two uppercase characters per byte, high nibble first. Masking with 0xFF maps a
	 * negative byte into the range 0 to 255, so byte -1 becomes 255 and then "FF".
	 */
	public static String bytesToHex(byte[] bytes) {
	    char[] hexChars = new char[bytes.length*2];
	    for (int j=0; j<bytes.length; j++) {
	        final int v = bytes[j] & 0xFF;
	        hexChars[j*2]   = HEX_ARRAY[v>>>4];
	        hexChars[j*2+1] = HEX_ARRAY[v&0x0F];
	    } // for
	    return new String(hexChars);
	}	 
	
}
