/*
 * Shared settings for the app: external-storage folders, screen-size slots, request codes sent to
 * the server, Easemob chat keys, flag strings and counters. The paths are built once when the
 * class loads, from Environment.getExternalStorageDirectory(), so a later change of storage is not
 * seen. Request codes are strings from 1001 upward, and several names share one code:
 * MY_CIRCLEDETAIL_INTERFACE and CIRCLE_DETAILS both hold 1012, and 1015, 1016 and 1059 are shared
 * in the same way. Many fields are public static and not final, so any class can change BASE_URL,
 * circleList or the counters, and every reader sees the new value. SUCCESS_CODE is the string
 * "00000" and is compared with equals, not ==.
 */
package com.quadazo.zanwogirl.content;

import android.os.Environment;

import com.quadazo.zanwogirl.response.CircleList;

import java.util.ArrayList;
import java.util.List;

public class Constant {

	/** ************分享文件夹图片路径******************** */
	public static String SDPATH_SHARE = Environment.getExternalStorageDirectory()
			+ "/Photos_qingchunfan";

	/** ************生命周期动态拍照的图片临时存储文件夹图片路径******************** */
	public static String SDPATH = Environment.getExternalStorageDirectory()
			+ "/Photos_qingchunfan/temporary";

	/** ************生命周期动态照片保存在手机路径******************** */
	public static String SDPATH_BaoCun = Environment.getExternalStorageDirectory()
			+ "/Photos_qingchunfan/xiazai";

	/** ************获取当前屏幕宽高比例******************** */
	public static float scaleWidth = 0.00f;
	/**
	 * These four start at 0.00f and nothing here assigns them; dividing by them before they are
	 * set gives Infinity or NaN rather than an exception, since float division by zero does not
	 * throw.
	 */
	public static float scaleHeight = 0.00f;
	public static float dpWidth = 0.00f;
	public static float dpHeight = 0.00f;
	/** *************表示当前屏幕的宽高************** */
	public static int screenW = 0;
	/**
	 * Starts at 0; unlike the float fields above, integer division by screenW or screenH while
	 * still 0 throws ArithmeticException.
	 */
	public static int screenH = 0;

	/************************* 请求接口标识 ************************************/

	// 登陆接口
	public final static String LOGIN_INTERFACE = "1001";
	// 注册接口
	public final static String REGISTER_INTERFACE = "1002";
	// 获取个人资料接口
	public static final String SELF_DATA_INTERFACE = "1003";
	// 修改个人资料接口
	public static final String SELF_MODIFY_INTERFACE = "1004";
	// 添加宝宝接口1009
	public static final String ADD_BABY_INTERFACE = "1009";
	// 创建圈子接口
	public static final String CREATE_CIRCLE_INTERFACE = "1008";
	// 获取圈子列表
	public static final String RELATION_LIST_INTERFACE = "1010";
	// 圈子详情接口
	public final static String MY_CIRCLEDETAIL_INTERFACE = "1012";
	// 加入圈子接口
	public static final String JOIN_CIRCLE = "1011";
	// 点赞接口
	public static final String DETAIL_DIANZAN_INTERFACE = "1020";
	// 同意加入圈子
	public static final String CIRCLE_FRIEND_LIST_RECROD = "1006";
	// 获取验证码接口
	public static final String GET_YZM_INTERFACE = "1065";
	// 验证验证码接口
	public static final String CHECKOUT_YZM_INTERFACE = "1066";
	// 忘记密码接口
	public static final String FORGET_PWD_INTERFACE = "1067";
	// 修改密码接口
	public static final String XIUGAIMIMA = "1068";
	// 城市列表接口
	public static final String CITY_LIST_INTERFACE = "1069";
	// 我的圈子列表
	public final static String MY_CIRCLELIST_INTERFACE = "1007";
	// 删除圈子接口
	public static final String DELETE_CIRCLE="1015";
	
	// 圈子成员资料
	
	public final static String CIRCLE_FRIEND_LIST="1013";
	
	/**
	 * Code 1014 falls between CIRCLE_FRIEND_LIST (1013) and DELETE_CIRCLE (1015); this TYPE is
	 * unrelated to CacheImgDataList.TYPE, which starts as "0".
	 */
	public static final String TYPE="1014";

	// 获取圈子基本信息
	public static final String CIRCLE_DETAILS = "1012";

	// 修改圈子信息
	public static final String CIRCLEINFO_MODIFY = "1075";

	/**
	 * ***********筛选标签 联系人列表移植 *******************************************
	 * *******************************
	 */
	public static final String DELETE_MEMBERS = "1081";

	/**
	 * Codes 1080 to 1085 are grouped under the heading above but declared out of numeric order,
	 * with REMARK (1080) after MEMBER_DETAILS (1084).
	 */
	public static final String SELECT_CIRCLE = "1082";

	public static final String LABELLIST_INTERFACE = "1083";

	public static final String MEMBER_DETAILS = "1084";

	public static final String REMARK = "1080";

	public static final String GROWRECORDDEL_INTERFACE = "1085";
	
	// 联系人添加方式
	public static final String ADD_FROM = "1048";

	// 记录删除接口
	public final static String RECORDDETAIL_DELETE_INTERFACE = "1019";
	/**
	 * Same code as DELETE_CIRCLE, 1015, so either name selects the same request, and changing one
	 * without the other splits them.
	 */
	public static final String CIRCLE_DELETE = "1015";
	// 记录回复添加修改接口
	public final static String RECORD_REPLYADD_INTERFACE = "1021";
	// 记录回复列表接口
	public final static String RECORD_REPLYLIST_INTERFACE = "1022";
	// 圈子消息列表
	public final static String CIRCLE_MESSAGE_RECORD = "1016";
	// 记录列表接口
	public final static String RECORDLIST_INTERFACE = "1016";
	/**
	 * Code 1018 sits between RECORDDETAIL_INTERFACE (1017) and RECORDDETAIL_DELETE_INTERFACE
	 * (1019); CIRCLE_MESSAGE_RECORD and RECORDLIST_INTERFACE, above, both hold 1016.
	 */
	public final static String RECORD_PUBLISH_INTERFACE = "1018";
	// 场景照片添加修改
	public final static String BIGEVENT_PUBLISH = "1023";
	// 记录详情接口
	public final static String RECORDDETAIL_INTERFACE = "1017";
	// 场景列表接口
	public final static String BIGEVENT_LIST = "1025";
	// 场景详情接口
	public final static String BIGEVENT_DETAIL = "1026";
	// 场景照片删除接口
	public final static String BIGEVENT_DELETE = "1024";

	// 添加/修改相关人表
	public static final String RELATIVE_PUBLISH = "1027";
	// 相关人详情接口
	public static final String RELATIVE_DETAIL = "1029";
	// 相关人列表接口
	public static final String RELATIVE_LIST = "1028";
	// 删除相关人接口
	public static final String RELATIVE_DELETE = "1030";
	/**
	 * Three consecutive codes, 1031 to 1033, for list, detail and more; they follow
	 * RELATIVE_DELETE at 1030.
	 */
	public final static String TIMESTAMP_LIST = "1031";
	public final static String TIMESTAMP_DETAIL = "1032";
	public final static String TIMESTAMP_MORE = "1033";
	// 关于我们接口
	public static final String ABOUTS_US = "1063";
	// 任务列表接口
	public static final String TASKLIST_INTERFACE = "1035";
	// 任务完成接口
	public static final String TASKDONE_INTERFACE = "1036";
	// 任务详情接口
	public static final String TASKDETIL_INTERFACE = "1037";
	/**
	 * YUMMY_INTERFACE (1038) and YUMMYDETSILS_INTERFACE (1039) follow the task codes 1035 to 1037.
	 */
	public static final String YUMMY_INTERFACE = "1038";
	public static final String YUMMYDETSILS_INTERFACE = "1039";
	// 成长记录添加修改
	public static final String AddGROWRECORD_INTERFACE = "1040";
	// 成长记录列表展示
	public static final String GROWRECORD_INTERFACE = "1041";
	// 增长曲线图接口
	public static final String GROWRECORDCHART_INTERFACE = "1042";

	// 修改记录接口
	public final static String RECORD_MODIFY = "1071";

	// 修改相关人接口
	public static final String RELATIVE_MODIFY = "1070";

	// 删除宝贝信息接口
	public static final String BABYINFO_DELETE = "1076";

	// 修改场景照片接口
	public final static String BIGEVENT_MODIFY = "1072";

	// 取出宝宝信息接口
	public static final String BABYINFO_DETAIL = "1078";

	// 修改宝贝信息接口
	public static final String BABYINFO_MODIFY = "1079";

	// 注意事项和常见问题及完成率
	// 疫苗注意事项表
	public static final String VACCINELIST_INTERFACE = "1043";
	/**
	 * 1044 sits between VACCINELIST_INTERFACE (1043) and VACCINEDETAILS_INTERFACE (1045).
	 */
	public static final String VACCINEDONE_INTERFACE = "1044";
	// 接种任务详情接口
	public static final String VACCINEDETAILS_INTERFACE = "1045";
	public static final String YUMMYCOLLECTS_INTERFACE = "1058";
	/**
	 * YUMMYCOLLECTSDEL_INTERFACE and COLLECTSLISTDEL both hold 1059, so they select the same
	 * request; MY_COLLECTSLIST takes the next code, 1060.
	 */
	public static final String YUMMYCOLLECTSDEL_INTERFACE = "1059";
	public static final String COLLECTSLISTDEL = "1059";
	public static final String MY_COLLECTSLIST = "1060";
	/**
	 * The expert codes are not contiguous: 1052, 1053, 1055 and 1057, with no name here holding
	 * 1054 or 1056.
	 */
	public static final String EXPERTTYPE_INTERFACE = "1052";
	public static final String EXPERTLIST_INTERFACE = "1053";
	public static final String EXPERTASK_INTERFACE = "1055";
	public static final String EXPERTASKLIST_INTERFACE = "1057";

	// 文章模块

	// 条目分类接口 1046
	public static final String FORUM_CLASSFIY = "1046";
	// 举报帖子接口 1050
	public static final String REPORT_FROM = "1050";
	// 帖子评论 推荐 1051
	public static final String FORUM_TZPL = "1051";
	// 帖子详情 1049
	public static final String FORUM_DETAILS = "1049";
	// 帖子列表展示 1047
	public static final String FORUM_TZLIST = "1047";
	/**
	 * FORUM_REPORT is 1061, a different code from REPORT_FROM (1050) above.
	 */
	public static final String FORUM_REPORT = "1061";

	// 系统公告列表展示
	public static final String GUANGGAO = "1034";

	// 意见反馈
	public static final String FEED_INTERFACE = "1062";

	// 检查更新
	public static final String CHECK_VERSION = "1064";

	/**
	 * 环信相关常量
	 */
	public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
	/**
	 * Like NEW_FRIENDS_USERNAME, these are fixed item_ keys rather than numeric request codes.
	 */
	public static final String GROUP_USERNAME = "item_groups";
	public static final String CHAT_ROOM = "item_chatroom";
	public static final String CHAT_ROBOT = "item_robots";

	/**
	 * 账号在别处登录
	 */
	public static final String ACCOUNT_REMOVED = "account_removed";

	// 环信消息EXT字段
	public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";
	public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
	public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";

	/** ************相册图片拍照路径设置******************** */
	public static final String PICTURE_DIR = "sdcard/JChatDemo/pictures/";

	/**
	 * Static fields initialise in textual order, so this must stay above AUDIO_DIRECTORY and
	 * AUDIO_DIRECTORY1; moved below them, both paths would contain null. Reassigning it later does
	 * not update them, as they are built once at class load.
	 */
	public static String fish_saying_root = "/babysee/audio";
	// 声音文件根目录

	public static String AUDIO_DIRECTORY = Environment.getExternalStorageDirectory()
			+ fish_saying_root + "/audio_record_backups";
	/**
	 * Same folder as the parent of AUDIO_DIRECTORY, but built with getAbsolutePath() instead of
	 * the File's string form; AUDIO_DIRECTORY adds /audio_record_backups.
	 */
	public static String AUDIO_DIRECTORY1 = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ fish_saying_root;

	/** ************榜样——儿童列表中圆形底色状态******************** */
	public static String BOY = "0";
	/**
	 * BOY, GIRL and WAIT are the strings 0, 1 and 2 and, being non-final, can be reassigned;
	 * compare them with equals.
	 */
	public static String GIRL = "1";
	public static String WAIT = "2";
	/**
	 * The suffixes include the leading dot, so they append directly to a base name: name +
	 * AAC_SUFFIX gives name.aac.
	 */
	public static final String AAC_SUFFIX = ".aac";
	public static final String M4A_SUFFIX = ".m4a";
	public static final String PCM_SUFFIX = ".pcm";

	/*****************************************************************
	 * 从圈子详情界面跳到应用宝消息详情的记录标识
	 *******************************************************************************************************/

	public static boolean cehua = true;

	/*****************************************************************
	 * 计时秒数
	 *******************************************************************************************************/

	public static int timeCount = 180;

	/*****************************************************************
	 * 分享图片是否开启标识
	 *******************************************************************************************************/
	public static boolean isAblum = false;

	/*****************************************************************
	 * 添加记录 记录首页调用的标识
	 *******************************************************************************************************/

	public static int userinfoid = 0;

	/*****************************************************************
	 * 消息未读数量
	 *******************************************************************************************************/

	public static int messageCount = 0;

	/*****************************************************************
	 * 邀请未读数量
	 *******************************************************************************************************/

	public static int messageInviteCount = 0;

	/*****************************************************************
	 * 添加记录和回复，跳转到场景列表
	 *******************************************************************************************************/
	public static int publish_record = 0;

	/**
	 * Ints 0 and 1, whereas the zan_ flags below hold the same values as strings, so the two sets
	 * are not interchangeable in comparisons.
	 */
	public static int publish_bigevent = 1;

	/*****************************************************************
	 * 点赞表示
	 *******************************************************************************************************/
	public static String zan_record = "0";
	/**
	 * zan_record is "0" and zan_bigevent "1", matching publish_record and publish_bigevent in
	 * value but not in type.
	 */
	public static String zan_bigevent = "1";

	/*****************************************************************
	 * 上传图片传递的标识
	 *******************************************************************************************************/
	public static String upload_sound = "0";
	/**
	 * upload_sound, upload_pic and upload_video are 0, 1 and 2; the file_ flags below number
	 * differently, with video at 0 and sound at 1.
	 */
	public static String upload_pic = "1";
	public static String upload_video = "2";

	/*****************************************************************
	 * 相关表中的发送文件的标识
	 *******************************************************************************************************/
	// 声音
	public static String file_soundtext = "1";
	// 声音_图文
	public static String file_soundpictext = "2";
	// 图文
	public static String file_pictext = "3";
	// 视频
	public static String file_videotext = "0";
	// 随笔
	public static String file_text = "4";

	/*****************************************************************
	 * 圈子列表
	 *******************************************************************************************************/
	public static List<CircleList> circleList = new ArrayList<CircleList>();

	/*****************************************************************
	 * 接口地址
	 *******************************************************************************************************/
	public static String BASE_URL = "http://203.0.113.10/mumbaby_interface/do?c=";

	// 图片地址
	public static String BASE_IMAGE_URL = "http://203.0.113.10:8080//";
	// 安卓标识
	public static String ANDROID = "0";
	// 版本号
	public static String VERSION = "1.0";

	/*****************************************************************
	 * 密钥
	 *******************************************************************************************************/
	public static String EncryptedPassword = "YOUR_KEY";

	/*****************************************************************
	 * 字符编码
	 *******************************************************************************************************/
	public static String UTF = "UTF-8";

	/*****************************************************************
	 * 网络请求超时返回提示
	 *******************************************************************************************************/
	public static String REQUESTTIMEOUT = "请求超时";

	/*****************************************************************
	 * 网络超时时间设置
	 *******************************************************************************************************/
	public static int connectTime = 15000;

	/*****************************************************************
	 * 时间设置
	 *******************************************************************************************************/
	public static int mMaxTime = 12;

	/*****************************************************************
	 * 网络连接失败
	 *******************************************************************************************************/
	public static String notNetConnect = "没有网络连接";

	/*****************************************************************
	 * 接口返回成功
	 *******************************************************************************************************/
	public static String SUCCESS_CODE = "00000";

	/*****************************************************************
	 * 图片张数
	 *******************************************************************************************************/
	public static int imageCount = 0;

	/*****************************************************************
	 * 圈子列表的数量
	 *******************************************************************************************************/
	public static int circleNum = 50;

}
