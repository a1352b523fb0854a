package com.garranix.bean;

/** forgetpwd：data.status */
public class ForgotPassWordBean extends ResultBean {
}
