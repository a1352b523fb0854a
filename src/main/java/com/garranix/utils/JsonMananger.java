/*
 * Wraps fastjson to convert between JSON text and Java objects or lists. Each call turns any
 * exception into a null return instead of throwing.
 */
package com.garranix.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.TypeUtils;

import java.util.List;

public class JsonMananger {
	private static final String TAG = JsonMananger.class.getSimpleName();

	/**
	 * 支持JavaBean
	 */
	static {
		// Runs once when the class loads, before any method here is used, and sets fastjson's
		// global JavaBean-compatible mode for every JSON call in the process.
		TypeUtils.compatibleWithJavaBean = true;
	}

	/**
	 * 普通对象，解析失败时返回null
	 * 
	 * @param json
	 * @param cls
	 */
	public static <T> T jsonToBean(String json, Class<T> cls) {
		T result = null;
		try {
			result = JSON.parseObject(json, cls);
		} catch (Exception e) {
			// A null result therefore means either a parse failure or JSON that is itself null.
			return null;
		}
		return result;
	}

	/**
	 * 普通List，解析失败时返回null
	 * 
	 * @param json
	 * @param cls
	 */
	public static <T> List<T> jsonToList(String json, Class<T> cls) {
		List<T> result = null;
		try {
			result = JSON.parseArray(json, cls);
		} catch (Exception e) {
			return null;
		}
		return result;
	}

	/**
	 * 对象转json，失败时返回null
	 * 
	 * @param obj
	 */
	public static String beanToJson(Object obj) {
		String json = null;
		try {
			json = JSON.toJSONString(obj);
		} catch (Exception e) {
			return null;
		}
		return json;
	}
}
