/*
 * Holds the backend endpoint paths as public static strings, each relative to a base URL and
 * written without a leading slash, so a caller joins base and path; passed to postNew, LOGIN
 * yields the base URL followed by "api/login". Most start with "api/", but CUSTOME_SERVICE_LIST,
 * EXCHANGE_DETAIL_LIST, INSTALL_NUMS, CHECK_NEW_VERSION and ETH_COIN_RATE do not, so they resolve
 * one level higher under the same base. LIST_ETH_DATA alone ends in "/", leaving room for a
 * segment to be appended.
 */
package com.torrivo.svideo.util.net;

/**
 * The fields are not final, so any code may reassign one at run time and every later reader sees
 * the new path. Some pairs hold equal strings: VIDEO_LIKE and VIDEO_UNLIKE, PUBLISH_WORKS and
 * DELETE_VIDEO, DEPOSIT_UPDATE and DEPOSIT_DELETE, ANSWER_QUESTION and FINISH_TASK,
 * EXCHANGE_DIMOND and DIMONDS_EXCHANGE. Editing one of a pair does not change its twin. USERINFOS,
 * GETACCOUNT_INFO and GET_USER_INFO share one label but point to three different paths.
 */
public class MiLeVideoApi {
    //注册
    public static String REGIST = "api/register";
    //获取验证码
    public static String GET_V_CODE = "api/getSMSCode";
    //登录
    public static String LOGIN = "api/login";
    //退出
    public static String EXIT = "api/logout";
    //获取用户信息
    public static String USERINFOS = "api/userInfo";

    //验证验证码
    public static String CHECK_V_CODE = "api/checkSMSCode";
    //忘记密码
    public static String FORGETPWD = "api/password";
    //注册检查手机号
    public static String CHECK_PHONE = "api/check";
    //获取用户信息
    public static String GETACCOUNT_INFO = "api/user/getUserByMobile";
    //获取用户信息
    public static String GET_USER_INFO = "api/user/userinfo/getUserInfo";
    //根据用户ID获取用户信息
    public static String GET_USER_INFO_USERID = "api/user/getUserByUserId";
    //更新头像
    public static String CHANGE_HEAD = "api/user/profile/updateFaceUrl";
    //修改登录密码
    public static String CHANGEPWD = "api/updatePassword";
    //获取视频列表
    public static String VIDEO_LIST = "api/video/video/page";
    //获取看过的视频列表
    public static String WATCH_VIDEO_LIST = "api/video/video/seenVideo";

    //获取学习频道
    public static String GET_STUDY_PAGE = "api/video/video/studyPage";
    //按昵称搜索用户
    public static String SEARCH_USER = "api/user/findListByNickName";

    //获取发布作品列表
    public static String WORKS_LIST = "api/video/video/userVideo";
    //视频播放次数
    public static String PLAY_NUMS = "api/video/video/seenVideoPlayNum";
    //发布作品
    public static String PUBLISH_WORKS = "api/video/video";
    //获取收益明细
    public static String REWARDS_DETAILS = "api/reward/rewardicon/page";
    //获取钱包收益明细
    public static String REWARDS_DETAILS_WALLET = "api/reward/rewardjewel/page";
    //获取金币转出规则
    public static String GETCASH_RULE = "api/rule/rulecashout/get";
    //获取金币提现
    public static String GETCASH = "api/user/ethaccount/cashEth";
    //获取钻石提现
    public static String GETCASH_DIMONDS = "api/user/jewelaccount/cashJewel";
    //获取用户虚拟币
    public static String USER_COIN = "api/user/userinfo/getCoin";
    //获取eth账户余额
    public static String ETH_BLANCE = "api/user/ethaccount/info";
    //获取用户活跃度
    public static String USER_HUOYUE_NUM = "api/user/userinfo/getActive";
    //点赞
    public static String VIDEO_LIKE = "api/video/videozan";
    //取消点赞
    public static String VIDEO_UNLIKE = "api/video/videozan";
    //增加关注会员
    public static String ADD_FOCUS_USER = "api/user/userfollowfans/followUser";
    //取消关注会员
    public static String CANCEL_FOCUS = "api/user/userfollowfans/sremFollowUser";
    //赠送礼物
    public static String GIVE_GIFT = "api/sys/gift";
    //会员等级配置表
    public static String LEVEL_RULE_LIST = "api/rule/rulevip/list";

    //获取礼物列表
    public static String GET_GIFT_LIST = "api/sys/gift/page";
    //提交评论
    public static String VIDEO_COMMENTS = "api/video/videocomm";
    //获取评论列表
    public static String VIDEO_COMMENTS_LIST = "api/video/videocomm/page";
    //视频是否点过赞
    public static String VIDEO_IS_LIKE = "api/video/videozan/checkZan";
    //获取关注视频列表
    public static String FOCUS_PAGE = "api/video/video/followPage";
    //获取顶部关注会员头像集合
    public static String FOCUS_USER_LIST = "api/user/userinfo/follow";
    //获取顶部粉丝头像集合
    public static String FANS_LIST = "api/user/userinfo/fans";
    //获取喜欢的作品
    public static String LIKE_WORKS_LIST = "api/video/video/userlikeVideo";
    //获取礼物排行榜
    public static String GIFT_RANKING_LIST = "api/sys/gift/giftsTop";
    //获取点赞排行榜
    public static String GET_LIKE_LIST = "api/video/video/likeTop";
    //获取金币收益排行榜
    public static String GET_REWARD_LIST = "api/user/rewardTop";
    //获取邀请排行趋势
    public static String GET_INVITION_LIST = "api/user/inviteTop";
    //获取提现时间提示
    public static String GETCASH_TIME_TIPS = "api/order/cashout/remind";
    //获取提现支持币种
    public static String GET_CASH_MIBI_LIST = "api/rule/rulecashoutcoin/list";
    //获取提现银行列表
    public static String GET_BANK_LIST = "api/order/order/bankList";
    //获取邀请好友
    public static String INVITE_USER = "api/user/userinfo/getInvite";
    //获取用户推广奖励
    public static String GET_INVITE_REWARDS = "api/inviter/inviter/info";
    //获取分享信息
    public static String GET_SHARE_INFO = "api/share/shareinfo/userShare";
    //获取隐私说明
    public static String GET_AGREE_ARGUMENT = "api/user/userinfo/agreement";
    //获取用户等级
    public static String MY_LEVEL = "api/user/userinfo/getLevel";
    //修改用户昵称
    public static String UPDATE_NICK_NAME = "api/user/updateNickName";
    //修改用户签名
    public static String UPDATE_SIGN = "api/user/updateSignature";
    //获取邀请好友 排行榜的详情
    public static String INVITE_DETAILS = "api/reward/rewardactive/list";
    //阿里云上传接口,获取认证图片需要
    public static String UPLOAD_FILE = "api/sys/alibaba/uploadApi";
    //身份认证
    public static String CERTIFICATION_ID_AUTH = "api/user/profile/idAuth";
    //活体认证
    public static String CERTIFICATION_HEAD_AUTH = "api/user/profile/livingAuth";
    //修改实名认证
    public static String CERTIFICATION_UPDATE = "api/user/profile/updateAuth";
    //获取银行卡
    public static String DEPOSIT_BANK_LIST = "api/order/order/TXBankList";
    //提现
    public static String DEPOSIT_SAVE = "api/alipay/save";
    //获取钻石明细
    public static String GET_DIMONGS_LIST = "api/tran/tranjewel/page";
    //获取VIP列表
    public static String EXCHANGE_VIP_LIST = "api/user/vip/list";
    //创建订单
    public static String DEPOSIT_UPDATE = "api/order/order";
    //微信提现创建订单
    public static String DEPOSIT_WX_SAVE = "api/wxpay/save";
    //提现取消
    public static String DEPOSIT_DELETE = "api/order/order";
    //提现记录
    public static String DEPOSIT_ORDER_LIST = "api/order/order/list";
    //获取支持的钻石兑换礼物列表
    public static String GIFT_RULE = "api/rule/rulegift/list";
    //获取用户钻石信息
    public static String GET_ACCOUNT_DIMOND = "api/user/jewelaccount/getAccountByUserId";

    //钻石兑换礼物
    public static String EXCHANGE_DIMOND = "api/user/jewelaccount/exchangeCoin";
    //联系客服
    public static String CUSTOME_SERVICE_LIST = "sys/coustomservice/list";
    //流水明细
    public static String DEAL_DETAILS = "api/tran/tranicon/page";
    //是否设置过支付密码
    public static String IS_SET_PAYPWD = "api/user/userinfo/checkSetTradePassword";
    //平台币流水明细
    public static String ETH_DETAIL = "api/tran/transto/page";

    //钻石兑换平台币
    public static String DIMONDS_EXCHANGE = "api/user/jewelaccount/exchangeCoin";
    //STO额度转换钻石
    public static String EXCHANGE_HEART = "api/user/stoAccount/sellOutToJewel";
    //设置支付密码
    public static String SET_PAY_PWD = "api/user/userinfo/setTradePassword";
    //拉取兑换记录
    public static String EXCHANGE_DETAIL = "api/order/exchangeinfo";
    //拉取提现、冲值记录
    public static String EXCHANGE_DETAIL_LIST = "order/exchangeinfo/list";

    //上传apk安装信息
    public static String INSTALL_NUMS = "sys/sysdownload/save";
    //分享回调
    public static String SHARE_NUMS = "api/share/shareinfo";
    //获取任务列表和查看任务是否完成
    public static String MYTASK_LIST = "api/user/usertask/page";
    //删除视频
    public static String DELETE_VIDEO = "api/video/video";
    //答题
    public static String ANSWER_QUESTION = "api/user/usertask";
    //领取任务奖励
    public static String FINISH_TASK = "api/user/usertask";
    //检查邀请码
    public static String CHECK_INVITE_CODE = "api/checkInviteCode";
    //检查新版本
    public static String CHECK_NEW_VERSION = "sys/version/queryAppVersion";
    //意见反馈
    public static String USER_FEED_BACK = "api/sys/feedback";
    //隐私设置
    public static String PERSONAL_SET = "api/user/userinfo/setPrivacy";
    //获取交易规则
    public static String GOODS_RULE = "api/rule/rulegoods/list";
    //goods交易记录
    public static String GOODS_DEPOSIT_LIST = "api/order/goods/list";
    //获取eth币价格走势
    public static String ETH_COIN_RATE = "rule/rulecoineth/info";
    //判断是否购买过vip3
    public static String ISBUYVIP3 = "api/user/ethaccount/existVip3";
    //首页获取eth币最新价格
    public static String ETH_TODAY_PRICE = "api/rule/stoprice/buyInfo/today";
    //首页获取eth币最新卖出价格
    public static String ETH_TODAY_SOLD_PRICE = "api/rule/stoprice/saleInfo/today";
    //获取eth资产
    public static String ACCOUNT_ETH = "api/user/stoAccount/getAccountByUserId";
    //STO 买入
    public static String ETH_BUY = "api/user/stoAccount/purchase";
    //STO 卖出
    public static String ETH_SOLD = "api/user/stoAccount/sellOut";
    //推广奖励规则
    public static String SPREAD_REWARDS_LIST = "api/rule/ruleactive/list";
    //STO交易
    public static String STO_BUY = "api/user/stoAccount/purchase";
    /**
     * Equal to ETH_SOLD, as STO_BUY equals ETH_BUY. The "api/user/stoAccount/" prefix is also
     * shared by ACCOUNT_ETH, EXCHANGE_HEART, STO_TRANSFER and CHECK_PAY_PWD, so a move of that
     * prefix touches all of them.
     */
    public static String STO_SOLD = "api/user/stoAccount/sellOut";
    //Transfer交易
    public static String STO_TRANSFER = "api/user/stoAccount/transfer";
    //截取STO前几条数据
    public static String LIST_ETH_DATA = "api/rule/stoprice/saleInfo/";
    //检测支付密码是否正确
    public static String CHECK_PAY_PWD = "api/user/stoAccount/checkSalePassword";

    //修改支付密码
    public static String CHANGE_PAY_PWD = "api/updateSalePassword";
    //银行卡认证
    public static String CERTIFICATION_BIND_BANK_CARD = "api/user/profile/bankAuth";
    //同步微信绑定
    public static String BIND_WX = "api/user/profile/bingWx";
    //同步支付宝绑定
    public static String BIND_ALIPAY = "api/user/profile/bingALipay";
    //是否实名认证
    public static String IS_DEVICE = "api/user/userinfo/checkRealName";

}
