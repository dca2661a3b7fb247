/*
 * Copies a map into a new HashMap, dropping null values, empty strings and the literal string
 * "null", and stores each kept value as its toString(); keys must be Strings.
 */
package com.midedor.sdk.utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class MapUtils {
	
    public static Map filterEmptyValues(Map from) {
        Map to = new HashMap();
        Iterator iterator = from.keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String)iterator.next();
            Object v = from.get(key);
            if(!"null".equals(v) && v != null && !"".equals(v))
                to.put(key, v.toString());
        }
        return to;
    }
}
