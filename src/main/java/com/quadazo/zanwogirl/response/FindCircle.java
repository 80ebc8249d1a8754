package com.quadazo.zanwogirl.response;

/**
 * 查找到的圈子：AddCircleListActivity只声明了这种列表，未读任何成员
 */
public class FindCircle {
}
