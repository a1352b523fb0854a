/*
 * Maps server status-code strings to user-facing messages and holds a few shared static values.
 * Callers pass a code and get back either its message or, for codes not listed, the same string
 * unchanged.
 */
package com.garranix.utils;

public class Comment {
	/**
	 * Mutable static state shared across the process, starting empty or false; nothing in this
	 * class writes it.
	 */
	public static String USERID = "";
	public static String CARDNAME = "";
	public static boolean isShow = false;

	/**
	 * 将服务端状态码转换为提示文本，未知状态码原样返回
	 */
	public static String status(String str) {
		// str must be non-null, since equals is called on it. The checks run in sequence, but a
		// replaced message never matches a later code, so "00008" ends as the password-error text.
		if (str.equals("00001")) {
			str = "用户已存在";
		}
		if (str.equals("00002")) {
			str = "用户不存在";
		}
		if (str.equals("00003")) {
			str = "身份证在使用";
		}
		if (str.equals("00004")) {
			str = "该银行卡已存在";
		}
		if (str.equals("00005")) {
			str = "用户不存在";
		}
		if (str.equals("00006")) {
			str = "号码已注册";
		}
		if (str.equals("00007")) {
			str = "号码未注册";
		}
		if (str.equals("00008")) {
			str = "密码错误";
		}
		if (str.equals("00009")) {
			str = "号码已注册";
		}
		if (str.equals("00010")) {
			str = "号码未注册";
		}
		if (str.equals("00011")) {
			str = "验证码错误";
		}
		if (str.equals("00012")) {
			str = "邮箱格式错误";
		}
		if (str.equals("00013")) {
			str = "未知错误";
		}
		if (str.equals("00014")) {
			str = "图片不存在";
		}
		if (str.equals("00015")) {
			str = "邀请码错误";
		}
		if (str.equals("00016")) {
			str = "余额不足";
		}
		if (str.equals("00017")) {
			str = "身份证用户信息错误";
		}
		if (str.equals("00018")) {
			str = "图片上传失败";
		}
		if (str.equals("00019")) {
			str = "银行不支持";
		}
		return str;

	}
}
