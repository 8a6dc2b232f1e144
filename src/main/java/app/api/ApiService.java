/*
 * Declares the HTTP endpoints the app calls as a Retrofit interface, whose implementation Retrofit
 * generates at runtime from the annotations. Each method maps to one request. GET methods send
 * their arguments as URL query parameters, and POST methods marked FormUrlEncoded send them as
 * form fields. The avatar upload instead sends prebuilt multipart parts, so each part keeps its
 * own name and headers. Every method returns a coroutine Deferred that callers await for the
 * converted body, so Retrofit can only create this interface if a call adapter producing Deferred
 * is registered and a converter can build each declared response type, including JSONObject.
 */
package app.api;

import okhttp3.MultipartBody;
import retrofit2.http.Part;

import retrofit2.http.Query;
import retrofit2.http.Path;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Field;
import retrofit2.http.Multipart;
import retrofit2.http.FormUrlEncoded;

import com.bumptech.glide.load.data.AlipaySignResult;
import com.bumptech.glide.load.data.BenefitRsp;
import com.bumptech.glide.load.data.CategoryRsp;
import com.bumptech.glide.load.data.ChatDetailRsp;
import com.bumptech.glide.load.data.CourseCategoryRsp;
import com.bumptech.glide.load.data.CourseDetailRsp;
import com.bumptech.glide.load.data.CourseFavorRsp;
import com.bumptech.glide.load.data.FeatureArticleRsp;
import com.bumptech.glide.load.data.HotSearchRsp;
import com.bumptech.glide.load.data.HuashuSceneRsp;
import com.bumptech.glide.load.data.MessageRsp;
import com.bumptech.glide.load.data.MyFavoriteCourseRsp;
import com.bumptech.glide.load.data.NewChatsCountRsp;
import com.bumptech.glide.load.data.PurchaseRecordRsp;
import com.bumptech.glide.load.data.StoreCategoryRsp;
import com.bumptech.glide.load.data.SuggestionsRsp;
import com.bumptech.glide.load.data.ToneListRsp;
import com.bumptech.glide.load.data.UserInfoRsp;
import com.bumptech.glide.load.data.WechatPayRsp;

import java.util.List;

import kotlinx.coroutines.Deferred;

import org.json.JSONObject;

/**
 * Every path begins with a slash, so Retrofit resolves it against the host of the base URL and
 * discards any path the base URL carries; with a base URL ending in /v1/, /tone/list is still
 * requested at the host root. A null String passed to a Query or Field parameter is left out of
 * the request. The int and double parameters can never be null, so they are always sent, and a
 * double total such as 10 is written as 10.0. The historychat list becomes one repeated
 * historychat query parameter per element, and none at all when the list is empty. The userId in
 * getUserMessages replaces the braces in its path and is URL-encoded there.
 */
public interface ApiService{

    /**
     * Takes no arguments, so this request carries no query string. The tone list it returns is a
     * Deferred, so nothing is read until the caller awaits it. Any network or conversion failure
     * shows up at that await, through the registered call adapter, rather than when the method is
     * called.
     */
    @GET ("/tone/list")
    Deferred<ToneListRsp> getToneList();


    //三行情诗
    @GET ("/doubao/sanhangqingshi")
    Deferred<SuggestionsRsp> getSuggestions(@Query("word") String word, @Query("id") String id);

    //结合历史聊天记录生成回复
    @GET ("/doubao/dummygirlfriend")
    Deferred<SuggestionsRsp> getHistoryChatSuggestions(@Query("word") String word,
            @Query("id") String id, @Query("historychat") List<String> chat);

    //文案提示
    @GET ("/doubao/send-request")
    Deferred<SuggestionsRsp> sendSuggestionRequest(@Query("word") String word,
            @Query("type") int type,//输入的提示类型
            @Query("tone") String tone,//风格
            @Query("id") String id);

    //藏头诗
    @GET ("/doubao/cangtoushi")
    Deferred<SuggestionsRsp> getHiddenSuggestions(@Query("word") String word,
            @Query("id") String id);

    //土味情话
    @GET ("/doubao/tuweiqinghua")
    Deferred<SuggestionsRsp> getTuweiSuggestions(@Query("word") String word,
            @Query("id") String id);

    //话术的对话详情
    @GET ("/huashu/chatdetails")
    Deferred<ChatDetailRsp> getChatDetail(@Query("chatid") int chatId);

    //话术得一级分类
    @GET ("/huashu/categories")
    Deferred<StoreCategoryRsp> getStoreCategories();

    //话术得二级分类
    @GET ("/huashu/secondaryCategories")
    Deferred<CategoryRsp> getSecondaryCategories();

    //话术的场景
    @GET ("/huashu/scenes")
    Deferred<HuashuSceneRsp> getHuashuScenes();

    //话术的热搜
    @GET ("/huashu/hotsearch")
    Deferred<HotSearchRsp> getHotSearch();

    //今日新增话术数量
    @GET ("/huashu/countTodayNewChats")
    Deferred<NewChatsCountRsp> getTodayNewChatsCount();

    //手机号登录
    @POST ("/login/phone")
    @FormUrlEncoded
    Deferred<UserInfoRsp> loginByPhone(@Field("phone") String phone, @Field("code") String code);

    //发送验证码
    @POST ("/sms/sendCode")
    @FormUrlEncoded
    Deferred<JSONObject> sendSmsCode(@Field("phone") String phone);

    // 设置用户昵称
    @POST ("/user/updateName")
    @FormUrlEncoded
    Deferred<JSONObject> updateUserName(@Field("user_name") String name,
            @Field("id") String userId);

    // 设置用户性别
    @POST ("/user/setsex")
    @FormUrlEncoded
    Deferred<JSONObject> setSex(@Field("user_id") String userId,
            @Field("sex") int sex);

    // 反馈
    @POST ("/feedback/submit")
    @FormUrlEncoded
    Deferred<JSONObject> submitFeedback(@Field("user_id") String userId,
            @Field("content") String content,
            @Field("phone") String phone,
            @Field("img_url") String imgUrl);

    // 上传头像
    @Multipart
    @POST ("/user/upload_avatar")
    Deferred<JSONObject> uploadAvatar(@Part MultipartBody.Part userId, @Part MultipartBody.Part file);

    //退出登录
    @POST ("/user/logout")
    @FormUrlEncoded
    Deferred<JSONObject> logout(@Field("user_id") String userId);

    ///////////////////////////////教程

    //推荐视频/文章列表 (分页)
    @GET ("/articles/featured")
    Deferred<FeatureArticleRsp> getFeaturedArticles(@Query("page") int page,
            @Query("limit") int limit);

    //视频筛选列表
    @GET ("/articles/category")
    Deferred<CourseDetailRsp> getArticlesByCategory(@Query("category_id") int categoryId,
            @Query("page") int page,
            @Query("limit") int limit);

    //视频搜索
    @GET ("/articles/search")
    Deferred<CourseDetailRsp> searchArticles(@Query("keyword") String keyword);

    //获取用户收藏的全部视频
    @GET ("/my/collections")
    Deferred<MyFavoriteCourseRsp> getFavoriteCourses(@Query("user_id") String userId);

    //分类筛选
    @GET ("/categories")
    Deferred<CourseCategoryRsp> getCourseCategories();

    //收藏教程视频
    @POST ("/collections/add")
    @FormUrlEncoded
    Deferred<JSONObject> addCollection(@Field("article_id") String articleId,
            @Field("user_id") String userId);

    //移除教程视频
    @POST ("/collections/remove")
    @FormUrlEncoded
    Deferred<JSONObject> removeCollection(@Field("article_id") String articleId,
            @Field("user_id") String userId);

    //判断是否收藏
    @GET ("/article/check-collection")
    Deferred<CourseFavorRsp> checkCollection(@Query("article_id") String articleId,
            @Query("user_id") String userId);

    //////////////////////////////////////////////////////
    //创建微信支付订单
    @POST ("/pay/wechat")
    @FormUrlEncoded
    Deferred<WechatPayRsp> createWechatPay(@Field("user_id") String userId,
            @Field("total_amount") double totalAmount,
            @Field("subject") String subject,
            @Field("product_id") String benefitId);

    //创建支付宝订单
    @POST ("/pay/alipay")
    @FormUrlEncoded
    Deferred<AlipaySignResult> createAlipaySign(@Field("user_id") String userId,
            @Field("total_amount") double totalAmount,
            @Field("subject") String subject,
            @Field("product_id") String benefitId);

    // 查询用户购买记录。
    @GET ("/pay/transaction-history")
    Deferred<PurchaseRecordRsp> getPurchaseRecords(@Query("user_id") String userId);

    // 查询会员权益
    @GET ("/membership/benefits")
    Deferred<BenefitRsp> getMembershipBenefits();

    // 巨量引擎上报
    @POST ("/juliang/report")
    @FormUrlEncoded
    Deferred<JSONObject> reportEvent(
            @Field("event_type") String event,
            @Field("event_weight") String weight,
            @Field("callback") String callback,
            @Field("platform") String platform,
            @Field("pay_amount") String amount,
            @Field("oaid") String oaid,
            @Field("channel") String channel);


    ///////////
    //个人中心：我的交互消息
    @GET ("/user/comments/{userId}")
    Deferred<MessageRsp> getUserMessages(@Path("userId") String userId);

    //个人中心：用户的个人信息
    @GET ("/user/info")
    Deferred<UserInfoRsp> getUserInfo(@Query("id") String userId);
}
