/*
 * An empty bean with no fields or methods.
 */
package com.garranix.bean;

public class CodeBean {
}
