package com.quadazo.zanwogirl.model;

/**
 * 帖子评论：界面只声明了这种列表，未读任何成员
 */
public class TieZiPingLun {
}
