package com.garranix.bean;

/** huan：还款结果 data.status */
public class WaitRePlayBean extends ResultBean {
}
