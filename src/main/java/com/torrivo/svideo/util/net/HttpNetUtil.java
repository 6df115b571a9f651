/*
 * Wraps the app's backend HTTP endpoints as static calls that each return an RxJava Observable
 * carrying the raw response text. Every method builds an absolute URL from a fixed base address
 * plus a path constant from MiLeVideoApi. It picks the HTTP verb through a CommonNetUtils helper
 * and attaches either a JSON body via upJson or query parameters appended to the URL. It then
 * finishes with getCall, using StringConvert and RxAdapter. No method shares state with or depends
 * on another, so callers subscribe to the result and parse the string themselves; getUrl alone
 * builds no request and only returns an address.
 */
package com.torrivo.svideo.util.net;

import android.net.Uri;
import android.util.Log;

import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx.RxAdapter;

import org.json.JSONObject;

import rx.Observable;

/**
 * Holds no fields and only static methods, so calls can be made in any order and from any caller.
 * The base address is repeated as a literal in each method, so changing the host means changing
 * every method.
 */
public class HttpNetUtil {
    /**
     * 获取验证码
     *
     * @param jsonObject
     * @return
     */
    public static Observable<String> getVcode(JSONObject jsonObject) {
        // Logs the complete request URL under the tag "requesturl" before the request is built;
        // only the URL is logged, never the JSON body.
        Log.d("requesturl", "http://api.example/enough-api/" + MiLeVideoApi.GET_V_CODE);
        // The JSONObject becomes the POST body through upJson, StringConvert turns the response
        // body into a String, and RxAdapter wraps the call so the caller receives that String
        // through the returned Observable.
        return CommonNetUtils.postOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.GET_V_CODE)
                .upJson(jsonObject)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 注册
     *
     * @param jsonObject
     * @return
     */
    public static Observable<String> regist(JSONObject jsonObject) {
        // Same POST-with-JSON-body shape as getVcode, sent to the REGIST path and without the URL
        // log.
        return CommonNetUtils.postOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.REGIST)
                .upJson(jsonObject)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 登录
     *
     * @param jsonObject
     * @return
     */
    public static Observable<String> login(JSONObject jsonObject) {
        // Credentials travel only in the JSON body here, not in the URL.
        return CommonNetUtils.postOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.LOGIN)
                .upJson(jsonObject)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 退出
     *
     * @return
     */
    public static Observable<String> loginOut() {
        // Builds a POST with no upJson call, so the request carries no body the caller supplied;
        // the server's reply string is passed straight through.
        return CommonNetUtils.postOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.EXIT)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 测试
     *
     * @param jsonObject
     * @return
     */
    public static Observable<String> test(JSONObject jsonObject) {
        // Uses a full literal URL on a different host instead of the shared base address plus a
        // MiLeVideoApi constant, so changing the base address leaves this request unaffected.
        return CommonNetUtils.postOkGoRequest("https://bot.example/botsupport-server/crowd/rec/contentList")
                .upJson(jsonObject)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 检查更新
     *
     * @param jsonObject
     * @return
     */
    public static Observable<String> checkversion(JSONObject jsonObject) {
        // POST with the caller's JSON body to the CHECK_NEW_VERSION path; the version comparison
        // itself is left to the server's reply.
        return CommonNetUtils.postOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.CHECK_NEW_VERSION)
                .upJson(jsonObject)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 获取url
     *
     * @return
     */
    public static String getUrl() {
        // Returns only the concatenated upload address and sends nothing; whoever performs the
        // upload must build that request with this string.
        return "http://api.example/enough-api/" + MiLeVideoApi.UPLOAD_FILE;
    }

    /**
     * 反馈
     *
     * @param jsonObject
     */
    public static Observable<String> coupleBack(JSONObject jsonObject) {
        // Feedback goes out as a JSON POST body to USER_FEED_BACK.
        return CommonNetUtils.postOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.USER_FEED_BACK)
                .upJson(jsonObject)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 检测手机号
     *
     * @param mobile
     * @return
     */
    public static Observable<String> checkPhone(String mobile) {
        // The mobile value travels in the query string of a POST, not in a body, and is
        // concatenated without Uri.encode, so the caller must pass a value already valid in a
        // query; by Java string concatenation a null becomes the text "null".
        return CommonNetUtils.postOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.CHECK_PHONE + "?mobile=" + mobile)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 获取账户信息
     *
     * @param mobile
     * @return
     */
    public static Observable<String> getAccountInfo(String mobile) {
        // Same "?mobile=" query shape as checkPhone but sent as a GET to the GETACCOUNT_INFO path.
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.GETACCOUNT_INFO + "?mobile=" + mobile)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 更改头像
     *
     * @param faceUrl
     * @return
     */
    public static Observable<String> changeHead(String faceUrl) {
        // Sent as a PUT with the new face address in the query; unlike changeSign, faceUrl is not
        // passed through Uri.encode, so any reserved characters in it reach the query string as
        // they are.
        return CommonNetUtils.putOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.CHANGE_HEAD + "?faceUrl=" + faceUrl)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * PUT with the trade password as the only query parameter, concatenated without encoding, so
     * characters such as & or # in it change how the query is read.
     */
    public static Observable<String> setPayPwd(String tradePassword) {
        return CommonNetUtils.putOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.SET_PAY_PWD + "?tradePassword=" + tradePassword)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * POST whose password is carried in the query string rather than in a body, concatenated
     * without encoding.
     */
    public static Observable<String> checkPwd(String password) {
        return CommonNetUtils.postOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.CHECK_PAY_PWD + "?password=" + password)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * PUT with no parameters and no body; the answer about whether a pay password exists comes
     * back as the raw response string.
     */
    public static Observable<String> isPayPwd() {
        return CommonNetUtils.putOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.IS_SET_PAYPWD)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * Both values go through Uri.encode, so for example "a b&c" becomes "a%20b%26c" and an
     * ampersand inside a value cannot start a new parameter; alipayLoginId always comes before
     * reName in the query.
     */
    public static Observable<String> bindAlipay(String alipayLoginId, String reName) {
        return CommonNetUtils.putOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.BIND_ALIPAY
                + "?alipayLoginId=" + Uri.encode(alipayLoginId)
                + "&reName=" + Uri.encode(reName))
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * Sends to the same BIND_ALIPAY path as bindAlipay, but with wxOpenid as the only query
     * parameter, concatenated without encoding.
     */
    public static Observable<String> bindWx(String wxOpenid) {
        return CommonNetUtils.putOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.BIND_ALIPAY
                + "?wxOpenid=" + wxOpenid)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * The int is written in decimal, so setPrivacy 1 produces "?setPrivacy=1" and a negative value
     * keeps its minus sign, as in "?setPrivacy=-1".
     */
    public static Observable<String> personalSet(int setPrivacy) {
        return CommonNetUtils.putOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.PERSONAL_SET
                + "?setPrivacy=" + setPrivacy)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * PUT with a JSON body to the FORGETPWD path; the body's fields are whatever the caller put in
     * the JSONObject.
     */
    public static Observable<String> updatePwd(JSONObject jsonObject) {
        return CommonNetUtils.putOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.FORGETPWD)
                .upJson(jsonObject)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * Both passwords are passed through Uri.encode before joining, so a "&" inside a password
     * becomes "%26" and stays part of its own value; newPassword is listed first and password
     * second.
     */
    public static Observable<String> changePwd(String newPwd, String password) {
        return CommonNetUtils.putOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.CHANGEPWD + "?newPassword=" + Uri.encode(newPwd) + "&password=" + Uri.encode(password))
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * PUT with the caller's JSON body to CHANGE_PAY_PWD, the JSON counterpart of the query-based
     * setPayPwd.
     */
    public static Observable<String> changePayPwd(JSONObject jsonObject) {
        return CommonNetUtils.putOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.CHANGE_PAY_PWD)
                .upJson(jsonObject)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * All three card fields are encoded, so for example a bankName of "AB Bank" is sent as
     * "AB%20Bank"; the parameter order is userName, bankName, bankNum.
     */
    public static Observable<String> bindBankCard(String userName, String bankName, String bankNum) {
        return CommonNetUtils.putOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.CERTIFICATION_BIND_BANK_CARD
                + "?userName=" + Uri.encode(userName)
                + "&bankName=" + Uri.encode(bankName)
                + "&bankNum=" + Uri.encode(bankNum))
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 实名认证身份证正面
     *
     * @param path
     * @return
     */
    public static Observable<String> idTest(String path) {
        // The picture path is appended as idCardPic without encoding, so it must already be valid
        // inside a query string.
        return CommonNetUtils.putOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.CERTIFICATION_ID_AUTH
                + "?idCardPic=" + path)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 实现认证 头部
     *
     * @param livePic
     * @return
     */
    public static Observable<String> headTest(String livePic) {
        // Same unencoded single-parameter PUT as idTest, with the value under livePic and sent to
        // CERTIFICATION_HEAD_AUTH.
        return CommonNetUtils.putOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.CERTIFICATION_HEAD_AUTH
                + "?livePic=" + livePic)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 获取视频评论列表
     *
     * @param limit
     * @param page
     * @param order
     * @param orderField
     * @param videoId
     * @return
     */
    public static Observable<String> getVideoCommentList(int limit, int page, String order, String orderField, long videoId) {
        // Builds a paged GET query in fixed order; with limit 20, page 1 and videoId 42 the tail
        // reads "?limit=20&page=1&order=…&orderField=…&videoId=42". The order and orderField
        // strings are appended unencoded, and a null one appears as "null".
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.VIDEO_COMMENTS_LIST
                + "?limit=" + limit
                + "&page=" + page
                + "&order=" + order
                + "&orderField=" + orderField
                + "&videoId=" + videoId)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * The same four paging parameters as getVideoCommentList, without a video id, sent to
     * ETH_DETAIL.
     */
    public static Observable<String> getEthDetail(int limit, int page, String order, String orderField) {

        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.ETH_DETAIL
                + "?limit=" + limit
                + "&page=" + page
                + "&order=" + order
                + "&orderField=" + orderField)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 获取观看视频用户信息
     *
     * @param id
     * @return
     */
    public static Observable<String> getWatchVideoList(long id) {
        // POST with the id in the query; the long is printed in decimal, so id 7 gives "?id=7".
        return CommonNetUtils.postOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.WATCH_VIDEO_LIST + "?id=" + id)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 答题
     *
     * @param jsonObject
     * @return
     */
    public static Observable<String> answerQuestions(JSONObject jsonObject) {
        // Answers go to ANSWER_QUESTION as a JSON POST body.
        return CommonNetUtils.postOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.ANSWER_QUESTION)
                .upJson(jsonObject)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 获取我的推广信息
     *
     * @return
     */
    public static Observable<String> getHuoYueDuRecordeList() {
        // Plain GET with no parameters to INVITE_DETAILS.
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.INVITE_DETAILS)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 点赞
     *
     * @return
     */
    public static Observable<String> videoLike(JSONObject jsonObject) {
        // Adds a like with a JSON POST to VIDEO_LIKE; videoUnLike uses the same path with DELETE,
        // so only the verb separates adding from removing.
        return CommonNetUtils.postOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.VIDEO_LIKE)
                .upJson(jsonObject)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 取消点赞
     *
     * @return
     */
    public static Observable<String> videoUnLike(long videoId, String username) {
        // DELETE with the video id and the username argument in the query; the username is sent
        // under the key userId and is not encoded.
        return CommonNetUtils.deleteOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.VIDEO_LIKE + "?videoId=" + videoId + "&userId=" + username)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 获取视频是否点赞
     *
     * @param videoId
     * @return
     */
    public static Observable<String> isVideoLike(long videoId) {
        // POST with only the video id in the query to VIDEO_IS_LIKE; no body is attached.
        return CommonNetUtils.postOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.VIDEO_IS_LIKE + "?videoId=" + videoId)
                .getCall(StringConvert.create(), RxAdapter.create());
    }


    /**
     * 安装上报
     *
     * @param jsonObject
     * @return
     */
    public static Observable<String> installNums(JSONObject jsonObject) {
        // Logs the request URL under the tag "requestUrl", which differs in case from the tag
        // getVcode uses, so a log filter needs both spellings.
        Log.d("requestUrl", "http://api.example/enough-api/" + MiLeVideoApi.INSTALL_NUMS);
        // POST with the caller's JSON body to INSTALL_NUMS.
        return CommonNetUtils.postOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.INSTALL_NUMS)
                .upJson(jsonObject)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 添加评论
     *
     * @param jsonObject
     * @return
     */
    public static Observable<String> addComments(JSONObject jsonObject) {
        // Adds a comment with a JSON POST to VIDEO_COMMENTS; deleteComments targets the same path
        // with DELETE.
        return CommonNetUtils.postOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.VIDEO_COMMENTS)
                .upJson(jsonObject)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 删除评论
     *
     * @param id
     * @return
     */
    public static Observable<String> deleteComments(String id) {
        // The comment id is a String appended as it is, so a null id is sent as "?id=null".
        return CommonNetUtils.deleteOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.VIDEO_COMMENTS + "?id=" + id)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 会员兑换
     *
     * @param jsonObject
     * @return
     */
    public static Observable<String> exchangeVip(JSONObject jsonObject) {
        // The exchange request goes to EXCHANGE_DETAIL as a JSON POST body.
        return CommonNetUtils.postOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.EXCHANGE_DETAIL)
                .upJson(jsonObject)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 获取礼物说明
     *
     * @return
     */
    public static Observable<String> getGiftRule() {
        // GET with no parameters; the rule text comes back as the raw response string.
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.GIFT_RULE)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 获取我的金币
     *
     * @return
     */
    public static Observable<String> getMiBi() {
        // GET with no parameters to USER_COIN.
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.USER_COIN)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 获取充值金额列表
     *
     * @return
     */
    public static Observable<String> getDepositList() {
        // GET with no parameters to GOODS_DEPOSIT_LIST.
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.GOODS_DEPOSIT_LIST)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 充值
     *
     * @param jsonObject
     * @return
     */
    public static Observable<String> toDeposit(JSONObject jsonObject) {
        // Top-up request as a JSON POST to DEPOSIT_SAVE; toWxPay uses a separate path for its own
        // variant.
        return CommonNetUtils.postOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.DEPOSIT_SAVE)
                .upJson(jsonObject)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 微信
     *
     * @param jsonObject
     * @return
     */
    public static Observable<String> toWxPay(JSONObject jsonObject) {
        // Same JSON POST shape as toDeposit, sent to DEPOSIT_WX_SAVE instead.
        return CommonNetUtils.postOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.DEPOSIT_WX_SAVE)
                .upJson(jsonObject)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 用户提现
     *
     * @return
     */
    public static Observable<String> toGetcash(JSONObject jsonObject) {
        // Withdrawal request sent as a JSON POST to GETCASH.
        return CommonNetUtils.postOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.GETCASH)
                .upJson(jsonObject)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 钻石提现
     *
     * @param jsonObject
     * @return
     */
    public static Observable<String> dimondsGetcash(JSONObject jsonObject) {
        // Same shape as toGetcash but sent to GETCASH_DIMONDS.
        return CommonNetUtils.postOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.GETCASH_DIMONDS)
                .upJson(jsonObject)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 钻石兑换
     *
     * @param jsonObject
     * @return
     */
    public static Observable<String> dimondCoinExchange(JSONObject jsonObject) {
        // JSON POST to DIMONDS_EXCHANGE.
        return CommonNetUtils.postOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.DIMONDS_EXCHANGE)
                .upJson(jsonObject)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 校验验证码
     *
     * @param jsonObject
     * @return
     */
    public static Observable<String> checkVcode(JSONObject jsonObject) {
        // JSON POST to CHECK_V_CODE; getVcode requests a code and this call submits one for
        // checking.
        return CommonNetUtils.postOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.CHECK_V_CODE)
                .upJson(jsonObject)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 完成任务
     *
     * @return
     */
    public static Observable<String> finishTask() {
        // POST with neither query nor body to FINISH_TASK.
        return CommonNetUtils.postOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.FINISH_TASK)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 获取提现说明
     *
     * @return
     */
    public static Observable<String> getGetCashRule() {
        // GET with no parameters to GETCASH_RULE.
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.GETCASH_RULE)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 充值说明
     *
     * @return
     */
    public static Observable<String> getGoodsRule() {
        // GET with no parameters to GOODS_RULE.
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.GOODS_RULE)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 获取任务
     *
     * @return
     */
    public static Observable<String> getMsTaskList() {
        // GET with no parameters to MYTASK_LIST.
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.MYTASK_LIST)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 获取分享信息
     *
     * @return
     */
    public static Observable<String> getShareInfo() {
        // GET with no parameters to GET_SHARE_INFO.
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.GET_SHARE_INFO)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 分享上报
     *
     * @return
     */
    public static Observable<String> shareNums() {
        // POST with neither query nor body to SHARE_NUMS.
        return CommonNetUtils.postOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.SHARE_NUMS)
                .getCall(StringConvert.create(), RxAdapter.create());
    }


    /**
     * 邀请用户
     *
     * @return
     */
    public static Observable<String> inviteUser() {
        // GET with no parameters to INVITE_USER.
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.INVITE_USER)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 获取个人活跃度信息
     *
     * @return
     */
    public static Observable<String> personalHuoyuenums() {
        // GET with no parameters to USER_HUOYUE_NUM.
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.USER_HUOYUE_NUM)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 获取个人等级信息
     *
     * @return
     */
    public static Observable<String> myLevel() {
        // GET with no parameters to MY_LEVEL.
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.MY_LEVEL)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 获取个人信息
     *
     * @return
     */
    public static Observable<String> getUserInfo() {
        // GET with no parameters to GET_USER_INFO.
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.GET_USER_INFO)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 获取个人信息
     *
     * @return
     */
    public static Observable<String> getUserInfos() {
        // Differs from getUserInfo only by the USERINFOS path constant; both send a GET with no
        // parameters.
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.USERINFOS)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 获取银行信息
     *
     * @return
     */
    public static Observable<String> getDepositBankList() {
        // GET with no parameters to DEPOSIT_BANK_LIST.
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.DEPOSIT_BANK_LIST)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 获取提现时间
     *
     * @return
     */
    public static Observable<String> getGetcashTime() {
        // GET with no parameters to GETCASH_TIME_TIPS.
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.GETCASH_TIME_TIPS)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 检测设备
     *
     * @return
     */
    public static Observable<String> isDevice() {
        // POST with neither query nor body to IS_DEVICE.
        return CommonNetUtils.postOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.IS_DEVICE)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 是否同意协议
     *
     * @return
     */
    public static Observable<String> isAgreeArgument(int version) {
        // The int argument is sent under the key agreement, so version 3 yields "?agreement=3".
        return CommonNetUtils.postOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.GET_AGREE_ARGUMENT + "?agreement=" + version)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 获取兑换会员的列表
     *
     * @return
     */
    public static Observable<String> getExchangeVipList() {
        // GET with no parameters to EXCHANGE_VIP_LIST.
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.EXCHANGE_VIP_LIST)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 获取推广奖励列表
     *
     * @return
     */
    public static Observable<String> rewardsList() {
        // GET with no parameters to SPREAD_REWARDS_LIST.
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.SPREAD_REWARDS_LIST)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 获取等级说明
     *
     * @return
     */
    public static Observable<String> getLevelRule() {
        // GET with no parameters to LEVEL_RULE_LIST.
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.LEVEL_RULE_LIST)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 获取客服列表
     *
     * @return
     */
    public static Observable<String> getCustomeList() {
        // GET with no parameters to CUSTOME_SERVICE_LIST.
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.CUSTOME_SERVICE_LIST)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 获取成交记录列表
     *
     * @return
     */
    public static Observable<String> getDealDetailList(int limit, int page, String order, String orderField) {
        // Same four-parameter paging query as getVideoList, sent to DEAL_DETAILS.
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.DEAL_DETAILS
                + "?limit=" + limit
                + "&page=" + page
                + "&order=" + order
                + "&orderField=" + orderField)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 检测邀请码是否正常
     *
     * @param inviteCode
     * @return
     */
    public static Observable<String> checkInviteCode(String inviteCode) {
        // The code is appended without encoding under inviteCode.
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.CHECK_INVITE_CODE
                + "?inviteCode=" + inviteCode)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 获取银行列表
     *
     * @return
     */
    public static Observable<String> getBankList() {
        // GET with no parameters to GET_BANK_LIST.
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.GET_BANK_LIST)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 获取收益记录
     *
     * @param limit
     * @param page
     * @param order
     * @param orderField
     * @return
     */
    public static Observable<String> getRewardsDetails(int limit, int page, String order, String orderField) {
        // Paging query in the order limit, page, order, orderField; for limit 10 and page 2 it
        // begins "?limit=10&page=2".
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.REWARDS_DETAILS
                + "?limit=" + limit
                + "&page=" + page
                + "&order=" + order
                + "&orderField=" + orderField)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 获取钱包收益记录
     *
     * @param limit
     * @param page
     * @param order
     * @param orderField
     * @return
     */
    public static Observable<String> getRewardsDetailsWallet(int limit, int page, String order, String orderField) {
        // Identical query to getRewardsDetails, sent to REWARDS_DETAILS_WALLET.
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.REWARDS_DETAILS_WALLET
                + "?limit=" + limit
                + "&page=" + page
                + "&order=" + order
                + "&orderField=" + orderField)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 获取用户信息
     *
     * @param userId
     * @return
     */
    public static Observable<String> getUserInfoFromUserId(String userId) {
        // GET with userId appended unencoded; checkPhones hits the same path with a creator key
        // instead.
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.GET_USER_INFO_USERID
                + "?userId=" + userId)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 关注用户
     *
     * @param followUserId
     * @return
     */
    public static Observable<String> addUserFocus(String followUserId) {
        // Follow is sent as a GET with the target id in the query, unencoded.
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.ADD_FOCUS_USER
                + "?followUserId=" + followUserId)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 取消关注
     *
     * @param followUserId
     * @return
     */
    public static Observable<String> cancelFocus(String followUserId) {
        // Same GET shape as addUserFocus, sent to CANCEL_FOCUS.
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.CANCEL_FOCUS
                + "?followUserId=" + followUserId)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 粉丝列表
     *
     * @param limit
     * @param page
     * @param userId
     * @return
     */
    public static Observable<String> getFansList(int limit, int page, String userId) {
        // Paging plus userId in the order limit, page, userId; for limit 20, page 1 and userId
        // "u1" the query is "?limit=20&page=1&userId=u1".
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.FANS_LIST
                + "?limit=" + limit
                + "&page=" + page
                + "&userId=" + userId)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 搜索用户
     *
     * @param limit
     * @param page
     * @param nickName
     * @return
     */
    public static Observable<String> getsearchList(int limit, int page, String nickName) {
        // Only nickName is encoded, so a search for "Tom & Jerry" is sent as "Tom%20%26%20Jerry"
        // and the ampersand cannot end the parameter; limit and page are plain integers.
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.SEARCH_USER
                + "?limit=" + limit
                + "&page=" + page
                + "&nickName=" + Uri.encode(nickName))
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 关注列表
     *
     * @param limit
     * @param page
     * @param userId
     * @return
     */
    public static Observable<String> getFocusUserList(int limit, int page, String userId) {
        // Same query shape as getFansList, sent to FOCUS_USER_LIST.
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.FOCUS_USER_LIST
                + "?limit=" + limit
                + "&page=" + page
                + "&userId=" + userId)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 删除视频
     *
     * @param id
     * @return
     */
    public static Observable<String> deleteVideo(String id) {
        // DELETE with the video id in the query, unencoded.
        return CommonNetUtils.deleteOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.DELETE_VIDEO
                + "?id=" + id)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 上报视频播放数
     *
     * @param id
     * @return
     */
    public static Observable<String> getPlayNums(long id) {
        // Despite the get prefix this sends a POST, with the video id in the query and no body.
        return CommonNetUtils.postOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.PLAY_NUMS
                + "?id=" + id)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 获取个人视频
     *
     * @param limit
     * @param page
     * @param id
     * @return
     */
    public static Observable<String> getWorksList(int limit, int page, String id) {
        // Paging query ending in userId, taken from the id argument and sent unencoded.
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.WORKS_LIST + "?limit=" + limit
                + "&page=" + page
                + "&userId=" + id)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 获取作品的点赞视频
     *
     * @param limit
     * @param page
     * @param id
     * @return
     */
    public static Observable<String> getWorksMyLike(int limit, int page, String id) {
        // Same query as getWorksList, sent to LIKE_WORKS_LIST.
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.LIKE_WORKS_LIST + "?limit=" + limit
                + "&page=" + page
                + "&userId=" + id)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 更改签名
     *
     * @param signature
     * @return
     */
    public static Observable<String> changeSign(String signature) {
        // The signature is encoded, so spaces, "&" and non-ASCII text arrive intact as one
        // parameter value.
        return CommonNetUtils.putOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.UPDATE_SIGN
                + "?signature=" + Uri.encode(signature))
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * PUT with the new nickname encoded the same way as changeSign, so "a b" is sent as "a%20b".
     */
    public static Observable<String> changeNickName(String nickName) {
        return CommonNetUtils.putOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.UPDATE_NICK_NAME
                + "?nickName=" + Uri.encode(nickName))
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 获取视频列表
     *
     * @param limit
     * @param page
     * @param order
     * @param orderField
     * @return
     */
    public static Observable<String> getVideoList(int limit, int page, String order, String orderField) {
        // Logs only the path part under the tag "requestUrlv"; the paging query built on the next
        // line is not part of the log.
        Log.d("requestUrlv", "http://api.example/enough-api/" + MiLeVideoApi.VIDEO_LIST);
        // Paging GET whose order and orderField strings are not encoded; with limit 10 and page 1
        // the query begins "?limit=10&page=1".
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.VIDEO_LIST
                + "?limit=" + limit
                + "&page=" + page
                + "&order=" + order
                + "&orderField=" + orderField)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 获取关注视频列表
     *
     * @param limit
     * @param page
     * @param order
     * @param orderField
     * @return
     */
    public static Observable<String> focusPage(int limit, int page, String order, String orderField) {
        // Same four-parameter query as getVideoList, sent to FOCUS_PAGE.
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.FOCUS_PAGE
                + "?limit=" + limit
                + "&page=" + page
                + "&order=" + order
                + "&orderField=" + orderField)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 获取学习视频列表
     *
     * @param limit
     * @param page
     * @param order
     * @param orderField
     * @return
     */
    public static Observable<String> stydyPage(int limit, int page, String order, String orderField) {
        // Same four-parameter query as getVideoList, sent to GET_STUDY_PAGE.
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.GET_STUDY_PAGE
                + "?limit=" + limit
                + "&page=" + page
                + "&order=" + order
                + "&orderField=" + orderField)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 获取提现金币列表
     *
     * @return
     */
    public static Observable<String> getCashMiBiList() {
        // GET with no parameters to GET_CASH_MIBI_LIST.
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.GET_CASH_MIBI_LIST)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 邀请收益
     *
     * @return
     */
    public static Observable<String> inviteShouyi() {
        // GET with no parameters to GET_INVITE_REWARDS.
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.GET_INVITE_REWARDS)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 获取邀请列表
     *
     * @return
     */
    public static Observable<String> getInvitationList() {
        // GET with no parameters to GET_INVITION_LIST.
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.GET_INVITION_LIST)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 获取点赞列表
     *
     * @return
     */
    public static Observable<String> getLikeList() {
        // GET with no parameters to GET_LIKE_LIST.
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.GET_LIKE_LIST)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * 打赏列表
     *
     * @return
     */
    public static Observable<String> getRewardList() {
        // GET with no parameters to GET_REWARD_LIST.
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.GET_REWARD_LIST)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * Paging query for GET_GIFT_LIST in the usual order limit, page, order, orderField, with the
     * strings unencoded.
     */
    public static Observable<String> getGiftList(int limit, int page, String order, String orderField) {
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.GET_GIFT_LIST
                + "?limit=" + limit
                + "&page=" + page
                + "&order=" + order
                + "&orderField=" + orderField)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * Adds year and month after the paging fields as raw strings, so a null month is sent as
     * "&month=null"; the server receives year and month exactly as the caller formatted them.
     */
    public static Observable<String> getDimondsList(int limit, int page, String order, String orderField,String year,String month) {
        return CommonNetUtils.getOkGoRequest(
                "http://api.example/enough-api/" + MiLeVideoApi.GET_DIMONGS_LIST+"?limit="+limit+"&page="+page+"&order="+order+"&orderField="+orderField+"&year="+year+"&month="+month
        ).getCall(StringConvert.create(), RxAdapter.create());
    }


    /**
     * GET with the video id in decimal, as in "?videoId=42".
     */
    public static Observable<String> getGiftRankingList(long videoId) {
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.GIFT_RANKING_LIST
                + "?videoId=" + videoId)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * JSON POST to GIVE_GIFT; the gift and its recipient are described only by the caller's body.
     */
    public static Observable<String> sendGift(JSONObject jsonObject) {
        return CommonNetUtils.postOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.GIVE_GIFT)
                .upJson(jsonObject)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * GET with no parameters to GET_ACCOUNT_DIMOND.
     */
    public static Observable<String> getAccountDimonds() {
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.GET_ACCOUNT_DIMOND)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * GET with no parameters to ISBUYVIP3.
     */
    public static Observable<String> isBuyVip3() {
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.ISBUYVIP3)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * GET with no parameters to ACCOUNT_ETH.
     */
    public static Observable<String> accountEth() {
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.ACCOUNT_ETH)
                .getCall(StringConvert.create(), RxAdapter.create());
    }


    /**
     * Shares the GET_USER_INFO_USERID path with getUserInfoFromUserId but sends the value under
     * the key creator, unencoded.
     */
    public static Observable<String> checkPhones(String creator) {
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.GET_USER_INFO_USERID
                + "?creator=" + creator)
                .getCall(StringConvert.create(), RxAdapter.create());
    }


    /**
     * GET with no parameters to ETH_BLANCE.
     */
    public static Observable<String> ethBlance() {
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.ETH_BLANCE)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * Appends the index directly after the LIST_ETH_DATA path with no separator or key, so for
     * index 2 the URL is that path followed by "2"; any "?" or "=" the server expects must already
     * end the constant.
     */
    public static Observable<String> getListEth(int index) {
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.LIST_ETH_DATA + index)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * JSON POST to ETH_BUY; toSold is the matching call for the opposite direction.
     */
    public static Observable<String> toBuyEth(JSONObject jsonObject) {
        return CommonNetUtils.postOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.ETH_BUY)
                .upJson(jsonObject)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * JSON POST to EXCHANGE_HEART.
     */
    public static Observable<String> exchangeHeart(JSONObject jsonObject) {
        return CommonNetUtils.postOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.EXCHANGE_HEART)
                .upJson(jsonObject)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * JSON POST to ETH_SOLD.
     */
    public static Observable<String> toSold(JSONObject jsonObject) {
        return CommonNetUtils.postOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.ETH_SOLD)
                .upJson(jsonObject)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * JSON POST to STO_TRANSFER; the transfer's details come only from the caller's body.
     */
    public static Observable<String> transfer(JSONObject jsonObject) {
        return CommonNetUtils.postOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.STO_TRANSFER)
                .upJson(jsonObject)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * GET with no parameters to ETH_TODAY_PRICE; todaySoldPrice reads a separate path.
     */
    public static Observable<String> todayBuyPrice() {
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.ETH_TODAY_PRICE)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * GET with no parameters to ETH_TODAY_SOLD_PRICE.
     */
    public static Observable<String> todaySoldPrice() {
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.ETH_TODAY_SOLD_PRICE)
                .getCall(StringConvert.create(), RxAdapter.create());
    }

    /**
     * GET with no parameters to ETH_COIN_RATE; the rate is returned as the raw response string for
     * the caller to parse.
     */
    public static Observable<String> getRate() {
        return CommonNetUtils.getOkGoRequest("http://api.example/enough-api/" + MiLeVideoApi.ETH_COIN_RATE)
                .getCall(StringConvert.create(), RxAdapter.create());
    }
}
