package com.aldevio.common;

import com.aldevio.bean.response.AdvInfoRsp;
import com.aldevio.bean.response.AppUpdateRsp;
import com.aldevio.bean.response.BIllInfoRsp;
import com.aldevio.bean.response.BalanceRsp;
import com.aldevio.bean.response.BankCardInfoRsp;
import com.aldevio.bean.response.CardCodeRsp;
import com.aldevio.bean.response.ClasslfyAllRsp;
import com.aldevio.bean.response.ClasslfyRsp;
import com.aldevio.bean.response.CommodityDetailsRsp;
import com.aldevio.bean.response.CommodityRsp;
import com.aldevio.bean.response.CommonInfo;
import com.aldevio.bean.response.CouponRsp;
import com.aldevio.bean.response.CustomerRsp;
import com.aldevio.bean.response.DrawBillDetailsRsp;
import com.aldevio.bean.response.DrawBillRsp;
import com.aldevio.bean.response.EnterPriseTypeAuthRsp;
import com.aldevio.bean.response.EnterpriseAuthRsp;
import com.aldevio.bean.response.EnterpriseBillRsp;
import com.aldevio.bean.response.EvaluateCountRsp;
import com.aldevio.bean.response.EvaluateRsp;
import com.aldevio.bean.response.FQBillDetailsRsp;
import com.aldevio.bean.response.FqBillInfoRsp;
import com.aldevio.bean.response.GoodsDetailsRsp;
import com.aldevio.bean.response.GoodsRsp;
import com.aldevio.bean.response.LocationInfoRsp;
import com.aldevio.bean.response.MessageInfoRsp;
import com.aldevio.bean.response.NoticeRsp;
import com.aldevio.bean.response.OrderDetails;
import com.aldevio.bean.response.OrderEntity;
import com.aldevio.bean.response.OrderListRsp;
import com.aldevio.bean.response.OtherRsp;
import com.aldevio.bean.response.PersonWxRsp;
import com.aldevio.bean.response.PicInfo;
import com.aldevio.bean.response.ProduceInfoRsp;
import com.aldevio.bean.response.ProjectCategoryRsp;
import com.aldevio.bean.response.ProjectMessageRsp;
import com.aldevio.bean.response.ProjectRsp;
import com.aldevio.bean.response.ProjectmanagementRsp;
import com.aldevio.bean.response.ShopCartRsp;
import com.aldevio.bean.response.UserAuthInfo;
import com.aldevio.bean.response.UserInfoRsp;
import com.aldevio.bean.response.UserStagesRsp;
import com.aldevio.bean.response.WarehouseRsp;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 商城接口。所有接口都返回 BaseBeanRsp，data 的类型即调用方 BaseObserver 的泛型
 * （BaseObserver2&lt;T&gt; 对应 CommonInfo&lt;T&gt;）。路径相对于 RetrofitFactory.BASE_URL，
 * 登录令牌由 RetrofitFactory 的拦截器放在请求头 authorization-token 中。
 * Map 参数的键由调用方自行设置，按表单字段提交。
 */
public interface APIService {

    //==============================公共=============================================

    /**
     * 广告/配置：1、2 首页 banner，3 分享配置
     */
    @GET("api/common/adv")
    Observable<BaseBeanRsp<CommonInfo<List<AdvInfoRsp>>>> getTypeAdv(@Query("type") String type);

    /**
     * 版本更新
     */
    @GET("api/common/appupdate")
    Observable<BaseBeanRsp<AppUpdateRsp>> getAppUpdate(@Query("platform") String platform, @Query("version") String version);

    /**
     * 图形验证码
     */
    @GET("api/common/captcha")
    Observable<BaseBeanRsp<PicInfo>> getPic();

    /**
     * 发送短信验证码（无图形验证码），event：findpwd 等
     */
    @FormUrlEncoded
    @POST("api/common/sendcode")
    Observable<BaseBeanRsp<String>> sendCode(@Field("mobile") String mobile, @Field("event") String event);

    /**
     * 发送短信验证码，event：mobilelogin、resetpaypwd 等；captchaid/captcha 为图形验证码
     */
    @FormUrlEncoded
    @POST("api/common/sendcode")
    Observable<BaseBeanRsp<String>> sendCode(@Field("mobile") String mobile, @Field("event") String event,
                                             @Field("captchaid") String captchaid, @Field("captcha") String captcha);

    /**
     * 协议内容（AgreementDialog）
     */
    @GET("api/common/agreement")
    Observable<BaseBeanRsp<CommonInfo<String>>> getAgreement(@Query("type") int type);

    /**
     * 协议地址
     */
    @GET("api/common/protocol")
    Observable<BaseBeanRsp<CommonInfo<String>>> getProtocolUrl(@Query("type") String type, @Query("id") String id);

    /**
     * 帮助文章地址（data.list）
     */
    @GET("api/common/article")
    Observable<BaseBeanRsp<OrderEntity>> getArticle();

    /**
     * 客服信息
     */
    @GET("api/common/service")
    Observable<BaseBeanRsp<CommonInfo<List<CustomerRsp>>>> getService();

    /**
     * 首页公告
     */
    @GET("api/common/homenotice")
    Observable<BaseBeanRsp<List<NoticeRsp>>> getHomeNoticeList();

    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("api/common/feedback")
    Observable<BaseBeanRsp<String>> commitFeedback(@FieldMap Map<String, String> map);

    //==============================用户=============================================

    /**
     * 密码登录
     */
    @FormUrlEncoded
    @POST("api/user/pwdlogin")
    Observable<BaseBeanRsp<CommonInfo<UserInfoRsp>>> pwdlogin(@FieldMap Map<String, String> map);

    /**
     * 验证码登录 / 注册（带 password 时注册）
     */
    @FormUrlEncoded
    @POST("api/user/mobilelogin")
    Observable<BaseBeanRsp<CommonInfo<UserInfoRsp>>> mobilelogin(@FieldMap Map<String, String> map);

    /**
     * 找回密码
     */
    @FormUrlEncoded
    @POST("api/user/findpwd")
    Observable<BaseBeanRsp<String>> findPassword(@FieldMap Map<String, String> map);

    /**
     * 设置/修改登录密码
     */
    @FormUrlEncoded
    @POST("api/user/updatepwd")
    Observable<BaseBeanRsp<String>> updatePassword(@Field("password") String password, @Field("newpassword") String newpassword);

    /**
     * 设置/修改支付密码
     */
    @FormUrlEncoded
    @POST("api/user/resetpaypwd")
    Observable<BaseBeanRsp<String>> resetpaypwd(@FieldMap Map<String, String> map);

    /**
     * 用户认证信息
     */
    @GET("api/user/info")
    Observable<BaseBeanRsp<UserAuthInfo>> getUserinfo();

    /**
     * 修改个人资料（只提交修改的字段）
     */
    @FormUrlEncoded
    @POST("api/user/profile")
    Observable<BaseBeanRsp<CommonInfo<UserInfoRsp>>> sendProfile(@FieldMap Map<String, String> map);

    /**
     * 我的页面：分期订单数量
     */
    @GET("api/user/stages")
    Observable<BaseBeanRsp<UserStagesRsp>> getUserStages();

    /**
     * 未读消息数（notice）
     */
    @GET("api/user/logcount")
    Observable<BaseBeanRsp<CustomerRsp>> getLogCount();

    /**
     * 分享邀请
     */
    @GET("api/user/share")
    Observable<BaseBeanRsp<CouponRsp>> getShare();

    /**
     * 收货地址列表
     */
    @FormUrlEncoded
    @POST("api/user/addresslist")
    Observable<BaseBeanRsp<CommonInfo<List<LocationInfoRsp>>>> getAddress_list(@FieldMap Map<String, String> map);

    /**
     * 新增/编辑收货地址（带 id 时编辑）
     */
    @FormUrlEncoded
    @POST("api/user/saveaddress")
    Observable<BaseBeanRsp<String>> sendAddress(@FieldMap Map<String, String> map);

    /**
     * 删除收货地址
     */
    @FormUrlEncoded
    @POST("api/user/deladdress")
    Observable<BaseBeanRsp<String>> addressDel(@Field("id") String id);

    /**
     * 消息列表
     */
    @GET("api/user/notice")
    Observable<BaseBeanRsp<CommonInfo<List<MessageInfoRsp>>>> getNotice();

    /**
     * 消息标为已读，id 可为逗号分隔的多个
     */
    @FormUrlEncoded
    @POST("api/user/noticeread")
    Observable<BaseBeanRsp<CommonInfo<String>>> getNoticeLog(@Field("id") String id);

    /**
     * 消息详情地址
     */
    @GET("api/user/noticeurl")
    Observable<BaseBeanRsp<CommonInfo<String>>> getNoticeUrl(@Query("id") String id);

    /**
     * 删除消息，id 可为逗号分隔的多个
     */
    @FormUrlEncoded
    @POST("api/user/noticedel")
    Observable<BaseBeanRsp<String>> getLogDelete(@Field("id") String id);

    /**
     * 收藏/足迹列表
     */
    @FormUrlEncoded
    @POST("api/user/loglist")
    Observable<BaseBeanRsp<CommonInfo<List<ProduceInfoRsp>>>> getLoglist(@FieldMap Map<String, String> map);

    /**
     * 添加记录：type 1 收藏，2 浏览足迹；id 为商品 id，可为逗号分隔的多个
     */
    @FormUrlEncoded
    @POST("api/user/loginsert")
    Observable<BaseBeanRsp<String>> logInsert(@Field("id") String id, @Field("type") String type);

    /**
     * 删除记录：type 1 收藏，2 浏览足迹；id 可为逗号分隔的多个
     */
    @FormUrlEncoded
    @POST("api/user/logdelete")
    Observable<BaseBeanRsp<String>> logDelete(@Field("id") String id, @Field("type") String type);

    /**
     * 首页弹出优惠券，type 为 Const.LOGINTYPE（注册后为 1）
     */
    @GET("api/user/coupon")
    Observable<BaseBeanRsp<CouponRsp>> getCoupon(@Query("type") String type);

    /**
     * 我的优惠券，type 为卡券页签
     */
    @GET("api/user/couponlist")
    Observable<BaseBeanRsp<CommonInfo<List<CouponRsp>>>> getCouponList(@Query("type") String type);

    /**
     * 领取优惠券
     */
    @FormUrlEncoded
    @POST("api/user/receivecoupon")
    Observable<BaseBeanRsp<CouponRsp>> getDetailCoupon(@Field("coupon_id") String coupon_id);

    /**
     * 银行卡列表
     */
    @GET("api/user/banklist")
    Observable<BaseBeanRsp<List<BankCardInfoRsp>>> getBankListData(@Query("type") String type);

    /**
     * 解绑银行卡，返回剩余的银行卡
     */
    @FormUrlEncoded
    @POST("api/user/bankdel")
    Observable<BaseBeanRsp<List<BankCardInfoRsp>>> removeCardData(@Field("id") String id);

    /**
     * 绑卡发送短信验证码
     */
    @FormUrlEncoded
    @POST("api/user/bindsend")
    Observable<BaseBeanRsp<CardCodeRsp>> getBindingsend(@Field("cardno") String cardno, @Field("mobile") String mobile,
                                                      @Field("tx_amount") String tx_amount, @Field("accountname") String accountname);

    /**
     * 绑定银行卡
     */
    @FormUrlEncoded
    @POST("api/user/bindcard")
    Observable<BaseBeanRsp<CardCodeRsp>> bindingCard(@FieldMap Map<String, String> map);

    //==============================商品=============================================

    /**
     * 首页分类图标，num 为个数
     */
    @GET("api/goods/homecategory")
    Observable<BaseBeanRsp<CommonInfo<List<ClasslfyRsp>>>> getHomelist(@Query("num") int num);

    /**
     * 一级分类
     */
    @GET("api/goods/firstcategory")
    Observable<BaseBeanRsp<CommonInfo<List<ClasslfyRsp>>>> getFirstlist();

    /**
     * 一级分类下的全部子分类
     */
    @GET("api/goods/subcategory")
    Observable<BaseBeanRsp<CommonInfo<List<ClasslfyAllRsp>>>> getAlllist(@Query("category_id") String category_id);

    /**
     * 商品列表（搜索、热门、精选、按分类、按优惠券）
     */
    @FormUrlEncoded
    @POST("api/goods/list")
    Observable<BaseBeanRsp<CommonInfo<List<ProduceInfoRsp>>>> getProduceData(@FieldMap Map<String, String> map);

    /**
     * 商品详情
     */
    @GET("api/goods/detail")
    Observable<BaseBeanRsp<CommodityDetailsRsp>> produceDetail(@Query("goods_id") String goods_id);

    /**
     * 商品可领优惠券
     */
    @GET("api/goods/coupons")
    Observable<BaseBeanRsp<CommonInfo<List<CouponRsp>>>> getCouponGoodsList(@Query("goods_id") String goods_id);

    /**
     * 商品评价数量
     */
    @GET("api/goods/evaluatecount")
    Observable<BaseBeanRsp<EvaluateCountRsp>> getEvaluate_count(@Query("goods_id") String goods_id);

    /**
     * 商品评价列表
     */
    @FormUrlEncoded
    @POST("api/goods/evaluatelist")
    Observable<BaseBeanRsp<CommonInfo<List<EvaluateRsp>>>> getEvaluate_list(@FieldMap Map<String, String> map);

    //==============================购物车===========================================

    /**
     * 加入购物车
     */
    @FormUrlEncoded
    @POST("api/cart/add")
    Observable<BaseBeanRsp<String>> addShopCart(@FieldMap Map<String, String> map);

    /**
     * 购物车列表
     */
    @FormUrlEncoded
    @POST("api/cart/list")
    Observable<BaseBeanRsp<CommonInfo<List<ShopCartRsp>>>> getShoplist(@FieldMap Map<String, String> map);

    /**
     * 修改购物车数量
     */
    @FormUrlEncoded
    @POST("api/cart/edit")
    Observable<BaseBeanRsp<String>> editShopCart(@FieldMap Map<String, String> map);

    /**
     * 删除购物车，card_id 为逗号分隔的购物车 id
     */
    @FormUrlEncoded
    @POST("api/cart/del")
    Observable<BaseBeanRsp<String>> delShopCart(@Field("card_id") String card_id);

    /**
     * 清空购物车
     */
    @POST("api/cart/clear")
    Observable<BaseBeanRsp<String>> clearShopCart();

    //==============================订单=============================================

    /**
     * 确认订单数据
     */
    @FormUrlEncoded
    @POST("api/order/confirm")
    Observable<BaseBeanRsp<CommodityRsp>> getConfirmOrderData(@FieldMap Map<String, String> map);

    /**
     * 运费计算，data 为商品 JSON 数组（goods_id、number、attr_id、province）
     */
    @FormUrlEncoded
    @POST("api/order/postage")
    Observable<BaseBeanRsp<CustomerRsp>> getPostageData(@Field("data") String data, @Field("coupon_id") String coupon_id);

    /**
     * 提交订单
     */
    @FormUrlEncoded
    @POST("api/order/publish")
    Observable<BaseBeanRsp<OrderEntity>> publishorder(@FieldMap Map<String, String> map);

    /**
     * 订单支付
     */
    @FormUrlEncoded
    @POST("api/order/pay")
    Observable<BaseBeanRsp<String>> ordePay(@FieldMap Map<String, String> map);

    /**
     * 订单列表
     */
    @FormUrlEncoded
    @POST("api/order/list")
    Observable<BaseBeanRsp<List<OrderListRsp>>> getOrderlist(@FieldMap Map<String, String> map);

    /**
     * 订单详情
     */
    @GET("api/order/detail")
    Observable<BaseBeanRsp<OrderDetails>> getOrderdetail(@Query("order_id") String order_id);

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("api/order/cancel")
    Observable<BaseBeanRsp<String>> cancelOrderd(@Field("order_id") String order_id);

    /**
     * 删除订单
     */
    @FormUrlEncoded
    @POST("api/order/delete")
    Observable<BaseBeanRsp<String>> deletOrderd(@Field("order_id") String order_id);

    /**
     * 确认收货
     */
    @FormUrlEncoded
    @POST("api/order/receive")
    Observable<BaseBeanRsp<String>> confirmorder(@Field("order_id") String order_id);

    /**
     * 发表评价
     */
    @FormUrlEncoded
    @POST("api/order/evaluate")
    Observable<BaseBeanRsp<String>> commitEvaluate(@FieldMap Map<String, String> map);

    //==============================账单=============================================

    /**
     * 可用额度记录，year 为空时取当前
     */
    @GET("api/bill/creditlog")
    Observable<BaseBeanRsp<BalanceRsp>> getCreditLog(@Query("year") String year);

    /**
     * 年度账单
     */
    @GET("api/bill/list")
    Observable<BaseBeanRsp<BIllInfoRsp>> getBill_list(@Query("year") String year);

    /**
     * 月度分期账单，month 格式 yyyy-MM
     */
    @GET("api/bill/stage")
    Observable<BaseBeanRsp<FqBillInfoRsp>> getBillStage(@Query("month") String month);

    /**
     * 分期详情
     */
    @GET("api/bill/stagedetail")
    Observable<BaseBeanRsp<FQBillDetailsRsp>> getStageDetail(@Query("bill_id") String bill_id);

    /**
     * 银行卡还款
     */
    @FormUrlEncoded
    @POST("api/bill/repay")
    Observable<BaseBeanRsp<String>> repaymentPay(@FieldMap Map<String, String> map);

    /**
     * 提交转账凭证
     */
    @FormUrlEncoded
    @POST("api/bill/voucher")
    Observable<BaseBeanRsp<String>> publishVoucher(@FieldMap Map<String, String> map);

    /**
     * 企业账单
     */
    @GET("api/bill/company")
    Observable<BaseBeanRsp<EnterpriseBillRsp>> getCompanyBill();

    /**
     * 对公转账收款信息
     */
    @GET("api/bill/companyinfo")
    Observable<BaseBeanRsp<EnterpriseBillRsp>> getCompanyInfo();

    //==============================发票=============================================

    /**
     * 开票信息列表
     */
    @FormUrlEncoded
    @POST("api/invoice/list")
    Observable<BaseBeanRsp<CommonInfo<List<DrawBillRsp>>>> getInvoiceList(@FieldMap Map<String, String> map);

    /**
     * 新增/编辑开票信息（带 id 时编辑）
     */
    @FormUrlEncoded
    @POST("api/invoice/save")
    Observable<BaseBeanRsp<String>> sendInvoice(@FieldMap Map<String, String> map);

    /**
     * 删除开票信息
     */
    @FormUrlEncoded
    @POST("api/invoice/del")
    Observable<BaseBeanRsp<String>> invoiceDel(@Field("id") String id);

    /**
     * 订单发票详情
     */
    @GET("api/invoice/detail")
    Observable<BaseBeanRsp<DrawBillDetailsRsp>> getOrderInvoice(@Query("order_id") String order_id);

    /**
     * 申请开票
     */
    @FormUrlEncoded
    @POST("api/invoice/apply")
    Observable<BaseBeanRsp<String>> commitOrderInvoice(@Field("order_id") String order_id, @Field("invoice_id") String invoice_id,
                                                       @Field("address_id") String address_id, @Field("type") int type);

    //==============================认证=============================================

    /**
     * 企业认证资料：type 1 营业执照，2 法人，3 授权委托书/其他材料
     */
    @GET("api/auth/company")
    Observable<BaseBeanRsp<EnterPriseTypeAuthRsp>> getCompanyInfo(@Query("type") String type);

    /**
     * 企业认证状态
     */
    @GET("api/auth/enterprisestatus")
    Observable<BaseBeanRsp<EnterpriseAuthRsp>> getEnterpriseStatus();

    /**
     * 提交营业执照
     */
    @FormUrlEncoded
    @POST("api/auth/businesslicense")
    Observable<BaseBeanRsp<String>> commitBusinesslicense(@FieldMap Map<String, String> map);

    /**
     * 提交授权委托书/其他材料
     */
    @FormUrlEncoded
    @POST("api/auth/entrust")
    Observable<BaseBeanRsp<String>> commitEntrust(@FieldMap Map<String, String> map);

    /**
     * 提交法人认证资料
     */
    @FormUrlEncoded
    @POST("api/auth/law")
    Observable<BaseBeanRsp<String>> commitLaw(@FieldMap Map<String, String> map);

    /**
     * 提交对公账户：卡号、开户支行
     */
    @FormUrlEncoded
    @POST("api/auth/companyaccount")
    Observable<BaseBeanRsp<String>> commiBanknumber(@Field("banknumber") String banknumber, @Field("bankbranch") String bankbranch);

    /**
     * 其他资产认证资料
     */
    @GET("api/auth/other")
    Observable<BaseBeanRsp<OtherRsp>> getOtherauth();

    /**
     * 提交其他资产认证
     */
    @FormUrlEncoded
    @POST("api/auth/addother")
    Observable<BaseBeanRsp<String>> addOtherauth(@FieldMap Map<String, String> map);

    /**
     * 身份证识别订单号与签名
     */
    @GET("api/auth/idascorder")
    Observable<BaseBeanRsp<PersonWxRsp>> getIdascOrderid();

    /**
     * 刷脸签名
     */
    @GET("api/auth/faceid")
    Observable<BaseBeanRsp<PersonWxRsp>> getFaceId(@Query("orderNo") String orderNo);

    /**
     * 提交刷脸结果
     */
    @FormUrlEncoded
    @POST("api/auth/idasc")
    Observable<BaseBeanRsp<String>> commitAccIdasc(@Field("orderNo") String orderNo, @Field("agreementNo") String agreementNo);

    /**
     * 同意个人认证协议（isprotocol 置为该值，"1" 为同意）
     */
    @FormUrlEncoded
    @POST("api/auth/protocol")
    Observable<BaseBeanRsp<String>> commitProtocol(@Field("isprotocol") String isprotocol);

    //==============================招标项目=========================================

    /**
     * 项目分类
     */
    @GET("api/project/category")
    Observable<BaseBeanRsp<List<ProjectCategoryRsp>>> getProjectCategoryList();

    /**
     * 项目列表
     */
    @FormUrlEncoded
    @POST("api/project/list")
    Observable<BaseBeanRsp<List<ProjectRsp>>> getProjectList(@FieldMap Map<String, String> map);

    /**
     * 项目详情
     */
    @GET("api/project/detail")
    Observable<BaseBeanRsp<ProjectRsp>> getProjectDetails(@Query("id") String id);

    //==============================仓库=============================================

    /**
     * 仓库数据（c_type、is_getname、is_addall）
     */
    @FormUrlEncoded
    @POST("api/stock/depotdata")
    Observable<BaseBeanRsp<ProjectmanagementRsp>> getDepotListData(@FieldMap Map<String, String> map);

    /**
     * 仓库列表（新建仓库页）
     */
    @GET("api/stock/depotlist")
    Observable<BaseBeanRsp<List<ProjectmanagementRsp>>> getDepotList();

    /**
     * 新建仓库
     */
    @FormUrlEncoded
    @POST("api/stock/adddepot")
    Observable<BaseBeanRsp<String>> commitDepot(@FieldMap Map<String, String> map);

    /**
     * 编辑仓库（deid）
     */
    @FormUrlEncoded
    @POST("api/stock/editdepot")
    Observable<BaseBeanRsp<String>> commiEditDepot(@FieldMap Map<String, String> map);

    /**
     * 删除仓库，deid 可为逗号分隔的多个
     */
    @FormUrlEncoded
    @POST("api/stock/deldepot")
    Observable<BaseBeanRsp<String>> delPostData(@Field("deid") String deid);

    /**
     * 仓库商品列表（deid、c_type、s_type、s_title、c_order、c_sort、is_getname）
     */
    @FormUrlEncoded
    @POST("api/stock/goodslist")
    Observable<BaseBeanRsp<List<GoodsRsp>>> getGoodsList(@FieldMap Map<String, String> map);

    /**
     * 商品库存/日耗曲线
     */
    @FormUrlEncoded
    @POST("api/stock/goodsdetail")
    Observable<BaseBeanRsp<GoodsDetailsRsp>> getGoodsDetailsList(@FieldMap Map<String, String> map);

    /**
     * 新增商品
     */
    @FormUrlEncoded
    @POST("api/stock/addgoods")
    Observable<BaseBeanRsp<String>> commitAddGoods(@FieldMap Map<String, String> map);

    /**
     * 编辑商品（goodsid）
     */
    @FormUrlEncoded
    @POST("api/stock/editgoods")
    Observable<BaseBeanRsp<String>> commitEditGoods(@FieldMap Map<String, String> map);

    /**
     * 删除商品，goodsid 可为逗号分隔的多个
     */
    @FormUrlEncoded
    @POST("api/stock/delgoods")
    Observable<BaseBeanRsp<String>> delGoodsData(@Field("goodsid") String goodsid);

    /**
     * 提交出入库，data 为 JSON 数组（id、number），type 为页签
     */
    @FormUrlEncoded
    @POST("api/stock/goodsstore")
    Observable<BaseBeanRsp<GoodsRsp>> commitGoodsStoreData(@Field("data") String data, @Field("type") String type);

    /**
     * 绑定库管的邀请信息
     */
    @GET("api/stock/invite")
    Observable<BaseBeanRsp<ProjectmanagementRsp>> getInviteData();

    /**
     * 库管列表
     */
    @GET("api/stock/managelist")
    Observable<BaseBeanRsp<List<WarehouseRsp>>> getManageListData();

    /**
     * 解除库管
     */
    @FormUrlEncoded
    @POST("api/stock/delmanage")
    Observable<BaseBeanRsp<String>> romveManageData(@Field("manageid") String manageid);

    /**
     * 仓库通知
     */
    @GET("api/stock/messagelist")
    Observable<BaseBeanRsp<ProjectMessageRsp>> getMessageList();

    /**
     * 处理仓库通知，ctype 为操作类型
     */
    @FormUrlEncoded
    @POST("api/stock/messageoperate")
    Observable<BaseBeanRsp<String>> commitMessageOperation(@Field("id") String id, @Field("ctype") String ctype);

    /**
     * 供货仓库列表
     */
    @GET("api/stock/supplylist")
    Observable<BaseBeanRsp<List<ProjectMessageRsp.ListBean>>> getSupplylistData();
}
