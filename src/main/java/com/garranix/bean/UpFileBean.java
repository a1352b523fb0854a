package com.garranix.bean;

/** cardupload：data.status */
public class UpFileBean extends ResultBean {
}
