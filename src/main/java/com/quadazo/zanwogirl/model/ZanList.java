package com.quadazo.zanwogirl.model;

/**
 * 点赞列表：ZanListActivity只声明了这个字段，未读任何成员
 */
public class ZanList {
}
