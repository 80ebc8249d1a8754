/*
 * Serializable base for entity beans; the fixed serialVersionUID keeps stored copies readable.
 */
package com.quadazo.zanwogirl.base;

import java.io.Serializable;

/**
 * 实体类的父类：可序列化，以便存入SharedPreferences
 */
public class BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;
}
