package com.quadazo.zanwogirl.content;

public class Url {

	//線上服務器
	 public static String url = System.getProperty("zanwogirl.server", "http://www.server.example:18080");




	 //银联支付订单请求接口-----------------------------------------------------------------------------
	  public static String yinlian=url+"/youth_fan/unionPay/getSerialNum.do";
	  
	  //银联支付订单状态查询接口
	  public static String yinlianOrder=url+"/youth_fan/unionPay/queryOrderState.do";
	  
	  //银联支付验签接口
	  public static String yinlianSign=url+"/youth_fan/unionPay/verifyAppData.do";
	  
	  //微信支付订单请求接口
	  public static String weixin=url+"/youth_fan/weixin/weixin.do";
	  
	  //微信支付订单查询接口
	  public static String weixinOrder=url+"/youth_fan/weixin/queryOrder.do";
	  
	  //支付宝支付订单请求接口
	  public static String ali=url+"/youth_fan/apliay/aliServer.do";

	  //第三方登录
	  public static String otherLogin=url+"/youth_fan/user/uidLogin.do";

	  //点赞网360应用市场下载url
	  public static String apk = "http://openbox.mobilem.360.cn/qcms/view/t/detail?sid=YOUR_APP_SID";

	 //分享及活动页面链接
	 public static String zanba = url+"/youth_fan/praise_share.jsp?praise_id=";
	 public static String high = url+"/youth_fan/high/highDetails.do?highId=";
	 public static String desire = url+"/youth_fan/desire_share.jsp?desire_id=";
	 public static String dream = url+"/youth_fan//activity/desireTerms.do";
	 /*
	 我的发布数量
	  */
	 public static String myReleaseCount=url+"/youth_fan/release/myReleaseCount.do";

	 /*
	 收藏夹数量
	  */
	 public static String myCollectCount=url+"/youth_fan/release/myCollectCount.do";

	 public static String rankList=url+"/youth_fan/index/rankList.do";

	 public static String searchHimRecommend=url+"/youth_fan/meet/searchHimRecommend.do";

	 public static String probablyfriend=url+"/youth_fan/circle/transMailList.do";

	 public static String versionUpdate=url+"/youth_fan/setting/versionUpdate.do";


	 /**申请注册*/
	 public static String regist=url+"/youth_fan/user/regist.do";
	 
	 /**登录*/
	 public static String login=url+"/youth_fan/user/login.do";
	 
	 /**找回密码*/
	 public static String updatepwd=url+"/youth_fan/user/updatepwd.do";
	 
	 /**根据id查询用户个人信息全部*/
	 public static String findUserInfo=url+"/youth_fan/user/findUserInfo.do";
	 
	 /**根据id查询用户头像与昵称*/
	 public static String findNameImgById=url+"/youth_fan/user/findNameImgById.do";
	/**
	 * 根据列表中id 批量获取用户信息
	 */
	 public static String getUserInfoByListId=url+"/youth_fan/user/findNameImgByList.do";
	 
	 
	 /**删除更换的头像，形象照、背景图*/
	 public static String delUserImage=url+"/youth_fan/upload/delUserImage.do";
	 
	 /**修改-保存图片，头像，形象照，背景图*/
	 public static String saveImage=url+"/youth_fan/upload/saveImage.do";
	 
	/**修改-保存第三方登录返回的图片地址*/
	 public static String saveImageUrl=url+"/youth_fan/upload/saveImageUrl.do";
	 
	 /**修改用户基础信息*/
	 public static String updateUserInfo=url+"/youth_fan/user/updateUserInfo.do";
	 
	 /**获取广告图*/
	 public static String advertisement=url+"/youth_fan/ad/advertisement.do";
	 
	 /**点赞页面精选列表和选择类型图片 和点赞详情*/
	 public static String selectedpraise=url+"/youth_fan/index/indexPraise.do";
	/**点赞页面朋友点赞列表*/
	 public static String friendspraise=url+"/youth_fan/index/friendspraise.do";

	 public static String releaseCount=url+"/youth_fan/release/releaseCount.do";
	 /*点赞发表说说*/
	 public static String praiseEssay=url+"/youth_fan/praise/praiseEssay.do";
	/*点赞发表说说*/
	 public static String praiseRepublic=url+"/youth_fan/praise/praiseRepublic.do";
	 /*点赞查询点赞详情*/
	 public static String findPraiseDetail=url+"/youth_fan/praise/praiseDetails.do";
	 /*点赞给点赞点赞*/
	 public static String praiseForPraise=url+"/youth_fan/praise/praiseForPraise.do";
	 /*删除点赞*/
	 public static String deletePraise=url+"/youth_fan/praise/deletePraise.do";
	 /*点赞打赏列表*/
	 public static String praiseRewardList=url+"/youth_fan/praise/praiseRewardList.do";
	 /*点赞评论列表*/
	 public static String praiseCommentList=url+"/youth_fan/praise/praiseCommentList.do";
	 /*点赞添加评论列表*/
	 public static String praiseReply=url+"/youth_fan/praise/praiseReply.do";
	 /*点赞收藏点赞*/
	 public static String collectArticle=url+"/youth_fan/collect/collectArticle.do";
	 /*点赞添加评论*/
	 public static String praiseAddComment=url+"/youth_fan/praise/praiseAddComment.do";
	 /*删除点赞评论*/
	 public static String praiseDeleteComment=url+"/youth_fan/praise/praiseDeleteComment.do";
	 /*点赞评论回复列表*/
	 public static String praiseReplyList=url+"/youth_fan/praise/praiseReplyList.do";
	 /*人气大赞*/
	 public static String loadPopularityList=url+"/youth_fan/index/loadPopularityList.do";
	 /*朋友圈点赞*/
	 public static String findCircleList=url+"/youth_fan/index/findCircleList.do";
	 /*重赞点赞*/
	 public static String findRePraiseList=url+"/youth_fan/index/findRePraiseList.do";
	 /*土豪点赞*/
	 public static String loadRichList=url+"/youth_fan/index/loadRichList.do";
		 
	 
	 
	 /**头头条赞赞赞赞栏*/
	 public static String headTitle=url+"/youth_fan/headTitle/headTitle.do";

	 /**关于我们*/
	 public static String aboutus=url+"/youth_fan/setting/aboutus.do";

	 /**服务条款*/
	 public static String useTerms=url+"/youth_fan/setting/useTerms.do";
	 /**服务条款*/
	 public static String useTermsView=url+"/youth_fan/setting/termsView.do";

	 /**帮助*/
	 public static String help=url+"/youth_fan/setting/help.do";

	 /**建议*/
	 public static String suggest=url+"/youth_fan/setting/suggest.do";
	 

	 /**点击头像或昵称进入他人个人信息*/
	 public static String loadOthersInfomation=url+"/youth_fan/userinfo/loadOthersInfomation.do";



	 /**-------------------------------------------------------------------------------------------------------------------------------------
	  * 地图搜索------嗨友模块-------------------------------------------------------------------------------------------------------------*/
	 /**
	  * 地图搜客-附近人列表   details nearlyPerson
	  url       :   /youth_fan/meet/nearlyPerson.do
	  data      :   {longitude;   //经度,
	  latitude; //纬度}
	  *type      :   post
	  *dataType  :   json
	  *return    :   {
	  content :   nearly Person list}

	 */
	 public static String nearly=url+"/youth_fan/meet/nearlyPerson.do";

	 /**
	  * 获取嗨友推荐列表   Recommend =============================================
	  url       :   /youth_fan/meet/findHimRecommend.do
	  data      :   { }
	  *type      :   post
	  *dataType  :   json
	  *return    :   {
	  content :   Recommend}

	 */
	 public static String findfriend=url+"/youth_fan/meet/findHimRecommend.do";

	 /**
	  * 获取约嗨列表   Recommend ==========================
	  url       :   /youth_fan/meet/highRecommend.do
	  data      :   { }
	  *type      :   post
	  *dataType  :   json
	  *return    :   {
	  content :   Recommend}

	 */
	 public static String yuehai=url+"/youth_fan/meet/highRecommend.do";

	 /**
	  * 获取原望墙列表   Recommend =========================
	  url       :   /youth_fan/meet/desireRecommend.do
	  data      :   { }
	  *type      :   post
	  *dataType  :   json
	  *return    :   {
	  content : Recommend}

	 */
	 public static String yuanwangqiang=url+"/youth_fan/meet/desireRecommend.do";


	 /**
	  * 	 约嗨添加   High's add
	  url       :   /youth_fan/meet/addHigh.do
	  data      :   {highid; //约嗨id
	  nicename;//昵称
	  highimg; //约嗨封面URL
	  summary;// 约嗨简介
	  time;   //约嗨时间
	  pattern;//约嗨模式
	  paymode;//支付方式
	  address;//约嗨地点
	  number; //约嗨人数
	  longitude; //经度
	  latitude; //纬度
	  type;    //约嗨类型
	  keyword;}//搜索关键字
	  *type      :   post
	  *dataType  :   json
	  *return    :   {true}
	 */
	 public static String yuehaiadd=url+"/youth_fan/meet/addHigh.do";

	 /**
	  *  地图搜客-附近人列表（更新位置，经纬度）   details nearlyPerson
	  url       :   /youth_fan/meet/uploadNearly.do
	  data      :   {longitude;   //经度,
	  latitude; //纬度}
	  *type      :   post
	  *dataType  :   json
	  *return    :   {true}

	 */
	 public static String uploadNearly=url+"/youth_fan/meet/uploadNearly.do";


	 /**
	  * 上传图片 *uploadImg
	  url:/youth_fan/uploadImg.do*
	  data:{name="nameCard"}
	  type:post
	  dataType:json
	  参数属性含义:name:Card
	  name:Card:String
	  *
	  */
	 public static String uploadimg=url+"/youth_fan/uploadImg.do";

	 /**
	  * 获取约嗨服务器 精彩列表  moreAndmore
	  url       :   /youth_fan/meet/moreExciting.do
	  data      :   {
	  nicename:String,
	  one;//类型
	  *type      :   post
	  *dataType  :   json
	  *return    :   {
	  content : Exciting
	  }

	 */
	 public static String moreAndmore=url+"/youth_fan/meet/moreExciting.do";




	 /**
	  * ------------------------------------------------------------------------------------------------------------------
	  * ----------------------------------------我的模块----------------------------------------------------------
	  * -------------------------------------------------------------------------------------------------------
	  */
	 public static String walletQuery=url+"/youth_fan/wallet/walletQuery.do";
	 /**
	  * 钱包-查询钱包记录	walletQuery
	  url       :   /youth_fan/wallet/walletQuery.do
	  data      :   {}
	  *type      :   post
	  *dataType  :   json
	  *return    :   {orderProduectName:消费类型,orderProductDesc:orderProductNum+订单描述}

	 */
	 public static String praiseRelease=url+"/youth_fan/release/praiseRelease.do";
	 /**
	  * 点赞-我的发布点赞列表
	  url       :   /youth_fan/release/praiseRelease.do
	  data      :   {nicename type}
	  *type      :   post
	  *dataType  :   json
	  *return    :   {content:[{praiseContent:点赞文字内容,picture:点赞图片列表,id:点赞id,type:点赞类型}]}

	 */
	 public static String rewardDetail=url+"/youth_fan/wallet/rewardDetail.do";
	 /**
	  * 钱包-查询钱包记录
	  url       :   /youth_fan/wallet/rewardDetail.do
	  data      :   {}
	  *type      :   post
	  *dataType  :   json
	  *return    :   {获取当前点赞是否发布（打赏）成功}

	 */

	 public static String highRelease=url+"/youth_fan/release/highRelease.do";
	 /**
	  * 点赞-我的发布
	  url       :   /youth_fan/release/highRelease.do
	  data      :   {}
	  *type      :   post
	  *dataType  :   json
	  *return    :  {[{
	  bean转换   public static HighSee content;

	 }]}

	 */

	 public static String desireRelease=url+"/youth_fan/release/desireRelease.do";
	 /**
	  * 点赞-原望墙我的发布
	  url       :   /youth_fan/release/desireRelease.do
	  data      :   {}
	  *type      :   post
	  *dataType  :   json
	  *return    :   {[{
	  原望墙用OldSummer替换原发布表，没问题
	  *转换   public static OldSummer content;
	  *这里message的返回数据如下：
	  *

	 }]}

	 */

	 public static String praiseDel=url+"/youth_fan/release/praiseDel.do";
	 /**
	  *点赞-我的发布删除
	  url       :   /youth_fan/release/praiseDel
	  data      :   {nicename,id}
	  *type      :   post
	  *dataType  :   json
	  *return    :   {true}

	 */

	 public static String highDel=url+"/youth_fan/release/highDel.do";
	 /**
	  *约嗨-我的发布删除
	  url       :   /youth_fan/release/highDel
	  data      :   {nicename,id}
	  *type      :   post
	  *dataType  :   json
	  *return    :   {true}

	 */

	 public static String desireDel=url+"/youth_fan/release/desireDel.do";
	 /**
	  *原望墙-我的发布删除
	  url       :   /youth_fan/release/desireDel
	  data      :   {nicename,id}
	  *type      :   post
	  *dataType  :   json
	  *return    :   {true}

	 */


	 public static String myhighcollect=url+"/youth_fan/myCollect/findMyHighCollect.do";

	 /**
	  * 我的约嗨-我的收藏列表
	  url       :   /youth_fan/myCollect/findMyHighCollect.do
	  data      :   {nicename}
	  *type      :   post
	  *dataType  :   json
	  *return    :   {返回集合 [{用对象记录}]}

	 */

	 public static String mydesirecollect=url+"/youth_fan/myCollect/findMyDesireCollect.do";

	 /**
	  * 我的约嗨-我的收藏列表
	  url       :   /youth_fan/myCollect/findMyDesireCollect.do
	  data      :   {nicename}
	  *type      :   post
	  *dataType  :   json
	  *return    :   {返回集合[{用对象记录}] }

	 */

	 public static String mypraisecollect=url+"/youth_fan/myCollect/findMyPraiseCollect.do";

	 /**
	  * 我的约嗨-我的收藏列表
	  url       :   /youth_fan/myCollect/findMyPraiseCollect.do
	  data      :   {nicename}
	  *type      :   post
	  *dataType  :   json
	  *return    :   {返回集合[{用对象记录}] }

	 */

	 public static String myHighreceivedReply=url+"/youth_fan/receivedReply/myHighreceivedReply.do";

	 /**
	  * 收到回复-约嗨
	  url       :   /youth_fan/receivedReply/myHighreceivedReply.do/
	  data      :   {nicename}
	  *type      :   post
	  *dataType  :   json
	  *return    :   {返回集合[{用对象记录}] }

	 */

	 public static String myDesirereceivedReply=url+"/youth_fan/receivedReply/myDesirereceivedReply.do";

	 /**
	  * 收到回复-我的原望墙
	  url       :   /youth_fan/receivedReply/myDesirereceivedReply.do
	  data      :   {nicename}
	  *type      :   post
	  *dataType  :   json
	  *return    :   {返回集合[{转变用类接收}] }

	 */

	 public static String myPraisereceivedReply=url+"/youth_fan/receivedReply/myPraisereceivedReply.do";

	 /**
	  * 收到回复-我的点赞
	  url       :   /youth_fan/receivedReply/myPraisereceivedReply.do
	  data      :   {nicename}
	  *type      :   post
	  *dataType  :   json
	  *return    :   {返回集合[{转变用类接收}] }

	 */
	 /**
	  * -----------------------------------------------------------------------------------------------------------------
	  * --------------------------------------约嗨模块-----------------------------------------------------------------
	  * ------------------------------------------------------------------------------------------------------------------
	  */



	 public static String delHighCollection=url+"/youth_fan/meet/delHighCollection.do";

	 /**
	  *删除约嗨收藏
	  url       :   /youth_fan/meet/delHighCollection.do
	  data      :   {nicename,highrCollectionId(我的约嗨收藏id)}
	  *type      :   post
	  *dataType  :   json
	  *return    :   {true}

	 */
	 public static String highdetil=url+"/youth_fan/meet/highDetails.do";

	 /**
	  * 	 约嗨详情
	  url       :   /youth_fan/meet/highDetails.do
	  data      :   {id}
	  *type      :   post
	  *dataType  :   json
	  *return    :   {返回[{highdetailbean}]}
	 */

	 public static String dianzan=url+"/youth_fan/meet/highForPraise.do";

	 /**
	  * 约嗨点赞
	  url       :   /youth_fan/meet/highForPraise.do
	  data        :{type post dataType :json}
	  参数属性含义:  highId		:	约嗨Id
	  nicename	:	用户昵称
	  *return    :   {true} 点赞成功,false 错误/失败

	 */

	 public static String deletezan=url+"/youth_fan/meet/delHighForPraise.do";

	 /**
	  * 约嗨删除赞
	  url       :   /youth_fan/meet/delHighForPraise;
	  *type      :   post
	  *data      ;   {highId 被点赞用户id , nicename}
	  *return    :   {true}

	 */

	 public static String zanlist=url+"/youth_fan/meet/highForPraiseList.do";

	 /**
	  * 	 获取赞列表
	  url       :   /youth_fan/meet/highForPraiseList.do
	  data      :   {highId,}
	  *type      :   post
	  *dataType  :   json
	  *return    :   {{content[{排名,赞文,姓名,头像地址,}],count,}}

	 */

	 public static String pinglun=url+"/youth_fan/meet/addHighComment.do";

	 /**
	  * 	 约嗨评论
	  url:/youth_fan/meet/addHighComment.do*
	  data:{highId,nicename,commentaw}
	  *type:post
	  dataType      :   json
	  参数属性含义:对约嗨进行评论  highId:约嗨ID   nicename:姓名 commentaw:评论内容
	  *return    :   {true}

	 */


	 public static String highCommentList=url+"/youth_fan/meet/highCommentList.do";

	 /**
	  * 	 评论列表
	  url       :   /youth_fan/meet/highCommentList.do
	  data        :{type post dataType :json}
	  参数属性含义:  highId		:	约嗨Id
	  *return    :   {返回原bean}
	 */


	 public static String delHighComment=url+"/youth_fan/meet/delHighComment.do";

	 /**
	  * 	删除评论
	  url       :   /youth_fan/meet/delHighComment.do
	  data        :{type post dataType :json}
	  参数属性含义:  commentId		:	评论Id
	  *return    :   {返回[{HighXentBean}]}

	 */

	 public static String highReply=url+"/youth_fan/meet/highReply.do";

	 /**
	  * 	约嗨回复列表
	  url:/youth_fan/meet/highReply.do
	  **type:post
	  dataType      :   json
	  data          :{commentId}
	  参数属性含义: commentId:评论Id
	  *return    :   {返回[Reply]}

	 */

	 public static String addHighReply=url+"/youth_fan/meet/addHighReply.do";

	 /**
	  *添加约嗨评论回复
	  url       :   /youth_fan/meet/addHighReply.do
	  data      :   {nicename,replyContext:回复内容,highCommentId:被回复评论id,highId约嗨id}
	  *type      :   post
	  *dataType  :   json
	  *return    :   {返回[{Reply}]}

	 */
	 public static String highForPraiseList=url+"/youth_fan/meet/highForPraiseList.do";
	 /**
	  * 获取赞列表
	  url:/youth_fan/meet/highForPraiseList.do*
	  type:post
	  dataType:json
	  data:{highId}
	  *return    :   {返回[HighPraise] 解析获取data部分}

	 */
	 public static String reportArticle=url+"/youth_fan/collect/reportArticle.do";

	 /**
	  * 	 举报文章
	  url       :   /youth_fan/collect/reportArticle.do
	  data      :   {nicename,type,message}
	  参数属性含义:
	  nicename类型 private String	,
	  type类型 private Integer,
	  message类型 private String
	  *

	 */
	 //约嗨收藏
	 public static String collect=url+"/youth_fan/meet/highCollection.do";
	 /**
	  *
	  收藏约嗨
	  url:/youth_fan/meet/highCollection.do*
	  data:{type:post,dataType :json,}
	  参数属性含义:  highId		:	约嗨Id， nicename	:	用户昵称
	  *return    :   {true}
	 */
	 //约嗨图片添加
	 public static String addimg=url+"/youth_fan/meet/addHighImg.do";
	 /**
	  *
	  约嗨图片添加
	  url:/youth_fan/meet/addHighImg.do*
	  data:{type:post,dataType :json,}
	  参数属性含义:  highId	:	约嗨Id	picture:图片
	  *return    :   {true}
	 */

	 /**
	  * -------------------------------------------------------------------------------------------------------------
	  *-------------------------------------圈子功能------------------------------------------------------------------
	  * --------------------------------------------------------------------------------------------------------------
	  */

	 public static String sms=url+"/youth_fan/msg/SMS.do";
	 /**
	  *
	  短信发送（圈子）
	  url:/youth_fan/msg/SMS.do*
	  data:{type:post,dataType :json,}
	  参数属性含义:  longitude		:	经度	latitude:	纬度
	  nicename ： 用户昵称
	  *return    :   {返回[}
	 */
	 public static String friendlist = url + "/youth_fan/circle/friendlist.do";
	 /**朋友列表*/

	 public static String addfriend=url+"/youth_fan/circle/addfriend.do";
	 /**

	 朋友添加
	  url:/youth_fan/circle/addfriend.do*
	  data	:	{type:post;dataType:javascript;

	 }

	参数属性含义:	longitude	+经度	latitude	+纬度	cityName	+所在城市	nicename	+用户昵称	***

	 */
	 public static String deletefriend=url+"/youth_fan/circle/deletefriend.do";
	 /**
	  * 删除朋友列表
	  url:/youth_fan/circle/deletefriend.do*
	  data	:	{type:post;dataType:javascript;

	 }
	  参数属性含义:	*nicename	+用户昵称	***

	 */
	 public static String establishcircle=url+"/youth_fan/circle/establishcircle.do";

	 /**
	  * 建立朋友圈（圈子）LlamaFriend【圈子内人员数组】数据结构:一个嵌套bean [{nicename:“名字”,img:”头像链接”,user_id:”用户id”}]
	  url:/youth_fan/circle/establishcircle.do*
	  data	:	{type:post;dataType:javascript;

	 }

	参数属性含义:	circleName:	+圈子名字,LlamaFriend【圈子内人员数组】int[{nicename:”,img:”,user_id:”}]
	nicename+用户昵称

	 */
	 public static String circlelist=url+"/youth_fan/circle/circlelist.do";

	 /**
	  * 圈子列表（圈子）type:post dataType :json,参数属性含义: nicename 用户昵称
	   url:/youth_fan/circle/circlelist.do

	 */
	 public static String circlrdetails=url+"/youth_fan/circle/circlrdetails.do";
	 /**

	 圈子详情（圈子）
	  url:/youth_fan/circle/circlrdetails.do*
	  type:post,dataType :json, 参数属性含义: circleId 圈子ID

	 */


	 public static String deletecirclr=url+"/youth_fan/circle/deletecirclr.do";
	 /**

	 删除圈子（圈子）
	  url:/youth_fan/circle/deletecirclr.do*
	  type:post,dataType :json, 参数属性含义:	circleId	+圈子ID	nicename	+用户昵称

	 */


	 public static String signOutCircle=url+"/youth_fan/circle/signOutCircle.do";
	 /**
	 退出圈子
	  url:/youth_fan/circle/signOutCircle.do*
	  type:post,dataType :json, 参数属性含义:	circleId	+圈子ID	nicename	+用户昵称

	 */


	 public static String updatecirclr=url+"/youth_fan/circle/updatecirclr.do";

	 /**
	 修改圈子名字（圈子）
	  url:/youth_fan/circle/updatecirclr.do*
	  type:post,dataType :json, 参数属性含义:	circleId	+圈子ID	circlename	+圈子名字
	 */


	 public static String addpeople=url+"/youth_fan/circle/addpeople.do";

	 /**

	 添加人员到圈子(圈子)
	  url:/youth_fan/circle/addpeople.do*
	  type:post,dataType :json, 参数属性含义:	circleId	+圈子Id	nicename	+用户昵称	LlamaFriend		+（圈子人员列表）数据结构:一个嵌套bean
	[{nicename:”名字”,img:”头像链接”,user_id:”用户id”}]
	BeanLlamaFriend中resultData
	data	:	{true}
	 */


	 public static String deletepeople=url+"/youth_fan/circle/deletepeople.do";

	 /**

	 删除人员（圈子）
	  url:/youth_fan/circle/deletepeople.do*
	  type:post,dataType :json, 参数属性含义:	circleId	+圈子ID	*circPeoId	+人员圈子表id*BeanFriend中resultData
	data			:	info	:	{int true}

	 */

	 public static String hotcircle=url+"/youth_fan/circle/hotcircle.do";

	 /**

	 热门推荐（圈子）
	  url:/youth_fan/circle/hotcircle.do*
	  type:post,dataType :json, 参数属性含义:	longitude	+经度	latitude	+纬度	cityName	+城市	nicename	+用户昵称
	BeanStudyHotCircle中data
	 */


	 public static String findcirclepeople=url+"/youth_fan/circle/findcirclepeople.do";

	 /**

	 查看圈子人员(圈子)
	  url:findcirclepeople*
	  type:post,dataType :json, 参数属性含义:	circleId	+圈子Id	nicename	+用户昵称	LlamaFriend	+[圈子成员数组]
	BeanLlamaFriend中resultData	**
	 */

	 public static String findGood=url+"/youth_fan/good/findGood.do";
	 /**

	 查找商品(商城模块)
	  url:findGood*
	  type:post,dataType :json, 参数属性含义:	state	+商品状态	keywordName	+关键字	BeanGood中resultData
	data			:	{id	+商品id	goodName	+商品名称	goodImg	+商品图片	goodAddr	+商品地址类型}

	 */


	 public static String paihangbang=url+"/youth_fan//activity/praiseView.do";

	 /**
	 排行榜页面
	  url:/youth_fan//activity/praiseView.do
	 */

	 /**根据圈子昵称找圈子名字*/
	 public static String findCircleByName=url+"/youth_fan/circle/findCircleByName.do";

	 /**
	  * 查找特定用户 *
	  findUserByNiceName; *
	  url:/youth_fan/user/findUserByNiceName.do* data:* {
	  *nicename:String,//用户昵称
	  **
	  }
	  参数属性含义:nicename:用户昵称*
	  *dataType:json,*
	  *type:post*
	  =======================================
	  *用key:message转换总体的bean*
	  *public static BeanStarUser* content;使用content:[{nicename：“",realname:"",个性签名：”",点赞数量：”",粉丝数量：",}]*

	 */
	 public static String findUserByNiceName=url+"/youth_fan/user/findUserByNiceName.do";
	 //上传单张图片
	 public static String uploadimg2=url+"/youth_fan/uploadImg.do";
	 /**
	  *添加愿望墙
	  url:addDesire.do*
	  type:post*
	  dataType      :   json
	  data:{*
	  nicename:String,//用户昵称*
	  desire:String//愿望墙内容}*

	  *
	  *用key:message转换总体的bean*
	  *public static OldSummer* ()content;使用content:[{readCount:"阅读数",praiseAmout:"赞数量",named:"用户昵称",id:"该条愿望ID",popularity:"人气值", forwardCount:"转发数量",prankCount:"愿望墙排行榜排名",url:"该条愿望的URL", replyAmout:"回复数量"headImg:"发布者头像链接"desire:"愿望正文"}]*

	  *

	 */
	 public static String addDesire=url+"/youth_fan/meet/addDesire.do";

	 /**
	  *加载更多封面列表moreDesire
	  url:moreDesire.do*
	  type:post*
	  dataType      :   json
	  data:{*
	  }
	  *
	  *用key:content:转换总体的bean*
	  *public static OldSummer* ()content;使用content:[{"id":"该条愿望ID" "coverimg":"用户封面URL"}]*

	  *

	 */
	 public static String moreDesire=url+"/youth_fan/meet/moreDesire.do";

	 /**
	  *获取原望墙详情desireDetails.do
	  url:/youth_fan/meet/desireDetails.do*
	  type:post*
	  dataType      :   json
	  data:{*
	  id:String,//原望墙id}*

	  *用key:content:转换总体的bean*
	  *public static BeanDesireDetail* ()content;使用content:[{"id":"该条愿望ID", "readCount":"阅读数量","popularity":"人气值","praiseAmout":"赞数量","named":"用户昵称",special:"是否特殊gif标识","forwardCount":"转发数量","prankCount":"愿望墙排行榜排名","url":"该条愿望的URL", "replyAmout":"回复数量","headImg":"头像链接",desire:"愿望正文",createtime:"制定时间"}]*

	  *

	 */
	 public static String desireDetails=url+"/youth_fan/meet/desireDetails.do";

	 /**
	  *愿望墙点赞desireForPraise.do
	  url:/youth_fan/meet/desireForPraise.do*
	  type:post*
	  dataType      :   json
	  data:{*
	  desireId:String//原望墙id,
	  nicename:String//用户昵称}*

	  *

	 */
	 public static String desireForPraise=url+"/youth_fan/meet/desireForPraise.do";

	 /**
	  *愿望墙取消点赞	delDesireForPraise.do
	  url:/youth_fan/meet/delDesireForPraise.do*
	  type:post*
	  dataType      :   json
	  data:{*
	  desireId:String//原望墙id,
	  nicename:String//用户昵称}*

	  *

	 */
	 public static String delDesireForPraise=url+"/youth_fan/meet/delDesireForPraise.do";


	 public static String desireCommentList=url+"/youth_fan/meet/desireCommentList.do";

	 /**
	  *获取评论列表permitcomment
	  *url:/youth_fan/meet/desireCommentList.do
	  type:post
	  dataType      :   json
	  data:{
	  desireId:String//原望墙id}*

	  *用key:content:转换总体的bean*
	  *public static BeanPermitComment* ()content;使用content:[{"id":"该条评论id", "createtime":"评论时间","picture":"评论用户图像URL","nicename":"评论用户名","circleCreator":"发帖人是否符合圈主权限",commentaw:"评论内容",desireId:"原望墙ID",easeMobName:"em好友头像图片名称"),headImg:"原望墙头像IMG路径/地址",desire:"原望墙文字内容",jurisdiction:"可管理原望墙关键字",circleId:"圈子id",circlePicture"圈子图片",circleName"圈子图片"]*

	 */

	 public static String addDesireComment=url+"/youth_fan/meet/addDesireComment.do";

	 /**
	  *添加评论ddDesireComment.do*
	  *
	  url:/youth_fan/meet/addDesireComment.do*
	  type:post*
	  dataType      :   json
	  data:{*
	  nicename:String  //用户名*,
	  desireId:String //原望墙id*,
	  commentaw:String  //评论内容}*

	 */

	 public static String delDesireComment=url+"/youth_fan/meet/delDesireComment.do";

	 /**
	  *删除评论delDesireComment.do*
	  *
	  url:/youth_fan/meet/delDesireComment.do*
	  type:post*
	  dataType      :   json
	  data:{*
	  nicename:String  //用户名*,
	  commentId:String //评论ID*,}*

	 */

	 public static String desireCollection=url+"/youth_fan/meet/desireCollection.do";

	 /**
	  *收藏原望墙desireCollection.do*
	  *
	  url:/youth_fan/meet/desireCollection.do*
	  type:post*
	  dataType      :   json
	  data:{*
	  nicename:String  //用户名*,
	  desireId:String //原望墙ID*,}*

	 */

	 public static String desireForRewardList=url+"/youth_fan/meet/desireForRewardList.do";

	 /**
	  *获取打赏列表desireForRewardList.do*
	  *
	  url:/youth_fan/meet/desireForRewardList.do*
	  type:post*
	  dataType      :   json
	  data:{*
	  desireId:String //原望墙ID*,}*

	  *用key:content:转换总体的bean*
	  *public static BeanDesireForReward* ()content;使用content:[{nicename:"用户名字",picture:"头像URL"}]*

	 */

	 public static String desireReplyList=url+"/youth_fan/meet/desireReplyList.do";

	 /**
	  *获取回复列表desireReplyList.do*
	  *
	  url:/youth_fan/meet/desireReplyList.do*
	  type:post*
	  dataType      :   json
	  data:{*
	  commentId:String //原望墙ID*,}*

	  *用key:content:转换总体的bean*
	  *public static List<HighCommentBean>* ()content;使用content:[{commentaw:"回复内容",id:"回复id",nicename"回复用户名"}]*

	 */

	 public static String addDesireReply=url+"/youth_fan/meet/addDesireReply.do";

	 /**
	  *添加回复addDesireReply.do*
	  *
	  url:/youth_fan/meet/addDesireReply.do*
	  type:post*
	  dataType      :   json
	  data:{*
	  desireCommentId:String  //评论id*,
	  replyContext:String //回复内容*,
	  nicename:String //用户名*,
	  desireId:String//原望墙ID}*

	 */

	 /**
	  * -------------------------------------------------------------------------------------------------------------
	  *----------------------------------------发现模块----------------------------------------------------------------
	  * -------------------------------------------------------------------------------------------------------------------
	  */

	 public static String receiveReplyCount=url+"/youth_fan/release/receiveReplyCount.do";

	 /**
	  * 	 收到回复-总数量
	  url:/youth_fan/release/receiveReplyCount.do*
	  type:post*
	  dataType      :   json
	  data:{*
	  nicename:String//用户昵称*,}*用key:message转换总体的bean*
	  public static Integer content;*


	 */
}
