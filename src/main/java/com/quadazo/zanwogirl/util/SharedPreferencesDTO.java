/*
 * Abstract base, extending BaseBean, for objects kept in SharedPreferences; each subclass decides
 * sameness through isSame.
 */
package com.quadazo.zanwogirl.util;

import com.quadazo.zanwogirl.base.BaseBean;

/**
 * 存在SharedPreferences的数据传输对象类
 * 
 */
public abstract class SharedPreferencesDTO<T> extends BaseBean {

	private static final long serialVersionUID = -1594330378580200935L;

	/**
	 * 判断存取对象是否相同
	 */
	public abstract boolean isSame(T t);
}
