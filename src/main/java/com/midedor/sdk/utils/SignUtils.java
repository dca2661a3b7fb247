/*
 * Produces lowercase hex MD5 digests, either of a raw string or of a parameter map. signParams
 * drops empty values via MapUtils.filterEmptyValues, sorts the rest by key, and joins key=value
 * pairs with no separators, skipping reqbody and channelId in any case. It then wraps that between
 * keySecret and ucid and hashes the UTF-8 bytes.
 */
package com.midedor.sdk.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public final class SignUtils {
	
    private static String md5Hex(String data) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        md.reset();
        try {
            md.update(data.getBytes("utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] temp = md.digest();
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < temp.length; ++i) {
            // Masking with 0xFF maps each signed byte to 0..255, and a single digit gets a leading
            // zero, so the result is 32 hex characters; e.g. byte -1 gives "ff", upper-cased to
            // "FF".
            String s =  Integer.toHexString(temp[i] & 0xFF);
            if(s.length() == 1)
                s = "0" + s;
            sb.append(s.toUpperCase());
        }
        return sb.toString();
    }

	/**
	 * 对字符串签名(小写MD5)
	 */
	public static String sign(String data) {
		// md5Hex yields uppercase hex, so lower-casing here gives the lowercase form.
		return md5Hex(data).toLowerCase();
	}

	/**
	 * 进行参数签名
	 * string keySecret(签名所使用的key)
	 * string ucid(ucid参数)
	 * Map map(需要签名的map)
	 * return sign(签名)
	 */
	public static String signParams(String keySecret, String ucid, Map map) {
        StringBuilder buffer = new StringBuilder();
        if (map != null && !map.isEmpty()) {
            map = MapUtils.filterEmptyValues(map);
            // TreeMap uses case-sensitive String order, so uppercase keys sort before lowercase
            // ones.
            Map sorted = new TreeMap(map);
            Iterator iterator = sorted.entrySet().iterator();      
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry)iterator.next();
                String key = (String)entry.getKey();
                if(!key.equalsIgnoreCase("reqbody") && !key.equalsIgnoreCase("channelId")) {
	                buffer.append(key);
	                buffer.append('=');
	                buffer.append((String)entry.getValue());
                }
            }
        }
        // With a null or empty map only keySecret and ucid are hashed; e.g. keySecret "k", map
        // {b=2, a=1}, ucid "u" hashes "ka=1b=2u".
        String origin = keySecret+buffer.toString()+ucid;
        String md5Str = md5Hex(origin);
        return md5Str.toLowerCase();		
	}
}
