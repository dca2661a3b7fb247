/*
 * Turns a map into key=value pairs joined by &, with keys sorted and the sign, sign_type and
 * signType keys left out; keys and values are not URL-encoded.
 */
package com.midedor.sdk.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class QueryStringBuilder {
					
	/**
	 * 把传入的Map转化成URL参数
	*/
	public static String buildQueryString(final Map params) {
		StringBuffer returnString = new StringBuffer();
		try {
			List<String> keys = new ArrayList<String>(params.keySet());
			Collections.sort(keys);
	        for (int i = 0; i < keys.size(); i++) {
	            String key = keys.get(i);
	            if ("sign".equals(key) || "sign_type".equals(key) || "signType".equals(key)) {
	                continue;
	            }
	            if(params.get(key)!=null){
	            	// The & is added only after something has been written, so a skipped first key
	            	// leaves no leading &; e.g. {b=2, a=null, sign=x} gives "a=&b=2".
	            	returnString.append((returnString.length() == 0 ? "":"&")+key + "=" + params.get(key).toString());
	            }else{
	            	returnString.append((returnString.length() == 0 ? "":"&")+key + "=");
	            }
	        }
		}catch(Exception e) {
			e.printStackTrace();
		}
        return returnString.toString();
	}
	
}
