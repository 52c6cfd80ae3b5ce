/*
 * A static, mutable holder that stays null until something assigns it and lasts as long as the
 * process.
 */
package com.cytalor.viewed;

/**
 * The device description that LoginActivity builds, such as "android 4.4.2,KITKAT".
 */
public class BuildInfo {

	public static StringBuilder info;
}
