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
 * The shop's API. Every call returns a BaseBeanRsp whose data has the type of the caller's BaseObserver
 * (BaseObserver2&lt;T&gt; goes with CommonInfo&lt;T&gt;). Paths are relative to RetrofitFactory.BASE_URL;
 * RetrofitFactory's interceptor puts the login token in the authorization-token header.
 * The keys of a Map parameter are set by the caller and sent as form fields.
 */
public interface APIService {

    //==============================Common===========================================

    /**
     * Ads and settings: 1, 2 the home banners, 3 the share settings
     */
    @GET("api/common/adv")
    Observable<BaseBeanRsp<CommonInfo<List<AdvInfoRsp>>>> getTypeAdv(@Query("type") String type);

    /**
     * Version update
     */
    @GET("api/common/appupdate")
    Observable<BaseBeanRsp<AppUpdateRsp>> getAppUpdate(@Query("platform") String platform, @Query("version") String version);

    /**
     * Picture captcha
     */
    @GET("api/common/captcha")
    Observable<BaseBeanRsp<PicInfo>> getPic();

    /**
     * Sends an SMS code (no captcha); event: findpwd and others
     */
    @FormUrlEncoded
    @POST("api/common/sendcode")
    Observable<BaseBeanRsp<String>> sendCode(@Field("mobile") String mobile, @Field("event") String event);

    /**
     * Sends an SMS code; event: mobilelogin, resetpaypwd and others; captchaid/captcha: the picture captcha
     */
    @FormUrlEncoded
    @POST("api/common/sendcode")
    Observable<BaseBeanRsp<String>> sendCode(@Field("mobile") String mobile, @Field("event") String event,
                                             @Field("captchaid") String captchaid, @Field("captcha") String captcha);

    /**
     * Agreement text (AgreementDialog)
     */
    @GET("api/common/agreement")
    Observable<BaseBeanRsp<CommonInfo<String>>> getAgreement(@Query("type") int type);

    /**
     * Agreement address
     */
    @GET("api/common/protocol")
    Observable<BaseBeanRsp<CommonInfo<String>>> getProtocolUrl(@Query("type") String type, @Query("id") String id);

    /**
     * Help article addresses (data.list)
     */
    @GET("api/common/article")
    Observable<BaseBeanRsp<OrderEntity>> getArticle();

    /**
     * Customer service info
     */
    @GET("api/common/service")
    Observable<BaseBeanRsp<CommonInfo<List<CustomerRsp>>>> getService();

    /**
     * Home notices
     */
    @GET("api/common/homenotice")
    Observable<BaseBeanRsp<List<NoticeRsp>>> getHomeNoticeList();

    /**
     * Feedback
     */
    @FormUrlEncoded
    @POST("api/common/feedback")
    Observable<BaseBeanRsp<String>> commitFeedback(@FieldMap Map<String, String> map);

    //==============================User=============================================

    /**
     * Password login
     */
    @FormUrlEncoded
    @POST("api/user/pwdlogin")
    Observable<BaseBeanRsp<CommonInfo<UserInfoRsp>>> pwdlogin(@FieldMap Map<String, String> map);

    /**
     * SMS code login / sign-up (sign-up when password is given)
     */
    @FormUrlEncoded
    @POST("api/user/mobilelogin")
    Observable<BaseBeanRsp<CommonInfo<UserInfoRsp>>> mobilelogin(@FieldMap Map<String, String> map);

    /**
     * Password recovery
     */
    @FormUrlEncoded
    @POST("api/user/findpwd")
    Observable<BaseBeanRsp<String>> findPassword(@FieldMap Map<String, String> map);

    /**
     * Sets or changes the login password
     */
    @FormUrlEncoded
    @POST("api/user/updatepwd")
    Observable<BaseBeanRsp<String>> updatePassword(@Field("password") String password, @Field("newpassword") String newpassword);

    /**
     * Sets or changes the payment password
     */
    @FormUrlEncoded
    @POST("api/user/resetpaypwd")
    Observable<BaseBeanRsp<String>> resetpaypwd(@FieldMap Map<String, String> map);

    /**
     * The user's verification info
     */
    @GET("api/user/info")
    Observable<BaseBeanRsp<UserAuthInfo>> getUserinfo();

    /**
     * Changes the profile (only the fields changed are sent)
     */
    @FormUrlEncoded
    @POST("api/user/profile")
    Observable<BaseBeanRsp<CommonInfo<UserInfoRsp>>> sendProfile(@FieldMap Map<String, String> map);

    /**
     * Me screen: instalment order counts
     */
    @GET("api/user/stages")
    Observable<BaseBeanRsp<UserStagesRsp>> getUserStages();

    /**
     * Unread message count (notice)
     */
    @GET("api/user/logcount")
    Observable<BaseBeanRsp<CustomerRsp>> getLogCount();

    /**
     * Share invitation
     */
    @GET("api/user/share")
    Observable<BaseBeanRsp<CouponRsp>> getShare();

    /**
     * Delivery addresses
     */
    @FormUrlEncoded
    @POST("api/user/addresslist")
    Observable<BaseBeanRsp<CommonInfo<List<LocationInfoRsp>>>> getAddress_list(@FieldMap Map<String, String> map);

    /**
     * Adds or edits a delivery address (edits when id is given)
     */
    @FormUrlEncoded
    @POST("api/user/saveaddress")
    Observable<BaseBeanRsp<String>> sendAddress(@FieldMap Map<String, String> map);

    /**
     * Deletes a delivery address
     */
    @FormUrlEncoded
    @POST("api/user/deladdress")
    Observable<BaseBeanRsp<String>> addressDel(@Field("id") String id);

    /**
     * Messages
     */
    @GET("api/user/notice")
    Observable<BaseBeanRsp<CommonInfo<List<MessageInfoRsp>>>> getNotice(@Query("page") int page);

    /**
     * Marks messages read; id may be several, comma-separated
     */
    @FormUrlEncoded
    @POST("api/user/noticeread")
    Observable<BaseBeanRsp<CommonInfo<String>>> getNoticeLog(@Field("id") String id);

    /**
     * Message details address
     */
    @GET("api/user/noticeurl")
    Observable<BaseBeanRsp<CommonInfo<String>>> getNoticeUrl(@Query("id") String id);

    /**
     * Deletes messages; id may be several, comma-separated
     */
    @FormUrlEncoded
    @POST("api/user/noticedel")
    Observable<BaseBeanRsp<String>> getLogDelete(@Field("id") String id);

    /**
     * Favourites / browsing history
     */
    @FormUrlEncoded
    @POST("api/user/loglist")
    Observable<BaseBeanRsp<CommonInfo<List<ProduceInfoRsp>>>> getLoglist(@FieldMap Map<String, String> map);

    /**
     * Adds records: type 1 favourite, 2 browsing history; id is one or more goods ids, comma-separated
     */
    @FormUrlEncoded
    @POST("api/user/loginsert")
    Observable<BaseBeanRsp<String>> logInsert(@Field("id") String id, @Field("type") String type);

    /**
     * Deletes records: type 1 favourite, 2 browsing history; id may be several, comma-separated
     */
    @FormUrlEncoded
    @POST("api/user/logdelete")
    Observable<BaseBeanRsp<String>> logDelete(@Field("id") String id, @Field("type") String type);

    /**
     * The home screen's coupon popup; type is Const.LOGINTYPE (1 after sign-up)
     */
    @GET("api/user/coupon")
    Observable<BaseBeanRsp<CouponRsp>> getCoupon(@Query("type") String type);

    /**
     * My coupons; type is the coupon tab
     */
    @GET("api/user/couponlist")
    Observable<BaseBeanRsp<CommonInfo<List<CouponRsp>>>> getCouponList(@Query("type") String type);

    /**
     * Claims a coupon
     */
    @FormUrlEncoded
    @POST("api/user/receivecoupon")
    Observable<BaseBeanRsp<CouponRsp>> getDetailCoupon(@Field("coupon_id") String coupon_id);

    /**
     * Bank cards
     */
    @GET("api/user/banklist")
    Observable<BaseBeanRsp<List<BankCardInfoRsp>>> getBankListData(@Query("type") String type);

    /**
     * Unbinds a bank card; answers the cards left
     */
    @FormUrlEncoded
    @POST("api/user/bankdel")
    Observable<BaseBeanRsp<List<BankCardInfoRsp>>> removeCardData(@Field("id") String id);

    /**
     * Sends the SMS code for binding a card
     */
    @FormUrlEncoded
    @POST("api/user/bindsend")
    Observable<BaseBeanRsp<CardCodeRsp>> getBindingsend(@Field("cardno") String cardno, @Field("mobile") String mobile,
                                                      @Field("tx_amount") String tx_amount, @Field("accountname") String accountname);

    /**
     * Binds a bank card
     */
    @FormUrlEncoded
    @POST("api/user/bindcard")
    Observable<BaseBeanRsp<CardCodeRsp>> bindingCard(@FieldMap Map<String, String> map);

    //==============================Goods============================================

    /**
     * Home category icons; num is how many
     */
    @GET("api/goods/homecategory")
    Observable<BaseBeanRsp<CommonInfo<List<ClasslfyRsp>>>> getHomelist(@Query("num") int num);

    /**
     * First-level categories
     */
    @GET("api/goods/firstcategory")
    Observable<BaseBeanRsp<CommonInfo<List<ClasslfyRsp>>>> getFirstlist();

    /**
     * All subcategories of a first-level category
     */
    @GET("api/goods/subcategory")
    Observable<BaseBeanRsp<CommonInfo<List<ClasslfyAllRsp>>>> getAlllist(@Query("category_id") String category_id);

    /**
     * Goods list (search, popular, featured, by category, by coupon)
     */
    @FormUrlEncoded
    @POST("api/goods/list")
    Observable<BaseBeanRsp<CommonInfo<List<ProduceInfoRsp>>>> getProduceData(@FieldMap Map<String, String> map);

    /**
     * Goods details
     */
    @GET("api/goods/detail")
    Observable<BaseBeanRsp<CommodityDetailsRsp>> produceDetail(@Query("goods_id") String goods_id);

    /**
     * Coupons that can be claimed for a goods
     */
    @GET("api/goods/coupons")
    Observable<BaseBeanRsp<CommonInfo<List<CouponRsp>>>> getCouponGoodsList(@Query("goods_id") String goods_id);

    /**
     * Review counts of a goods
     */
    @GET("api/goods/evaluatecount")
    Observable<BaseBeanRsp<EvaluateCountRsp>> getEvaluate_count(@Query("goods_id") String goods_id);

    /**
     * Reviews of a goods
     */
    @FormUrlEncoded
    @POST("api/goods/evaluatelist")
    Observable<BaseBeanRsp<CommonInfo<List<EvaluateRsp>>>> getEvaluate_list(@FieldMap Map<String, String> map);

    //==============================Cart=============================================

    /**
     * Adds to the cart
     */
    @FormUrlEncoded
    @POST("api/cart/add")
    Observable<BaseBeanRsp<String>> addShopCart(@FieldMap Map<String, String> map);

    /**
     * Cart
     */
    @FormUrlEncoded
    @POST("api/cart/list")
    Observable<BaseBeanRsp<CommonInfo<List<ShopCartRsp>>>> getShoplist(@FieldMap Map<String, String> map);

    /**
     * Changes a cart quantity
     */
    @FormUrlEncoded
    @POST("api/cart/edit")
    Observable<BaseBeanRsp<String>> editShopCart(@FieldMap Map<String, String> map);

    /**
     * Deletes cart rows; card_id is comma-separated cart ids
     */
    @FormUrlEncoded
    @POST("api/cart/del")
    Observable<BaseBeanRsp<String>> delShopCart(@Field("card_id") String card_id);

    /**
     * Empties the cart
     */
    @POST("api/cart/clear")
    Observable<BaseBeanRsp<String>> clearShopCart();

    //==============================Orders===========================================

    /**
     * Order confirmation data
     */
    @FormUrlEncoded
    @POST("api/order/confirm")
    Observable<BaseBeanRsp<CommodityRsp>> getConfirmOrderData(@FieldMap Map<String, String> map);

    /**
     * Postage; data is a JSON array of goods (goods_id, number, attr_id, province)
     */
    @FormUrlEncoded
    @POST("api/order/postage")
    Observable<BaseBeanRsp<CustomerRsp>> getPostageData(@Field("data") String data, @Field("coupon_id") String coupon_id);

    /**
     * Places an order
     */
    @FormUrlEncoded
    @POST("api/order/publish")
    Observable<BaseBeanRsp<OrderEntity>> publishorder(@FieldMap Map<String, String> map);

    /**
     * Pays an order
     */
    @FormUrlEncoded
    @POST("api/order/pay")
    Observable<BaseBeanRsp<String>> ordePay(@FieldMap Map<String, String> map);

    /**
     * Orders
     */
    @FormUrlEncoded
    @POST("api/order/list")
    Observable<BaseBeanRsp<List<OrderListRsp>>> getOrderlist(@FieldMap Map<String, String> map);

    /**
     * Order details
     */
    @GET("api/order/detail")
    Observable<BaseBeanRsp<OrderDetails>> getOrderdetail(@Query("order_id") String order_id);

    /**
     * Cancels an order
     */
    @FormUrlEncoded
    @POST("api/order/cancel")
    Observable<BaseBeanRsp<String>> cancelOrderd(@Field("order_id") String order_id);

    /**
     * Deletes an order
     */
    @FormUrlEncoded
    @POST("api/order/delete")
    Observable<BaseBeanRsp<String>> deletOrderd(@Field("order_id") String order_id);

    /**
     * Confirms receipt
     */
    @FormUrlEncoded
    @POST("api/order/receive")
    Observable<BaseBeanRsp<String>> confirmorder(@Field("order_id") String order_id);

    /**
     * Posts a review
     */
    @FormUrlEncoded
    @POST("api/order/evaluate")
    Observable<BaseBeanRsp<String>> commitEvaluate(@FieldMap Map<String, String> map);

    //==============================Bills============================================

    /**
     * Credit record; an empty year means the current one
     */
    @GET("api/bill/creditlog")
    Observable<BaseBeanRsp<BalanceRsp>> getCreditLog(@Query("year") String year);

    /**
     * Yearly bill
     */
    @GET("api/bill/list")
    Observable<BaseBeanRsp<BIllInfoRsp>> getBill_list(@Query("year") String year);

    /**
     * Monthly instalment bill; month as yyyy-MM
     */
    @GET("api/bill/stage")
    Observable<BaseBeanRsp<FqBillInfoRsp>> getBillStage(@Query("month") String month);

    /**
     * Instalment details
     */
    @GET("api/bill/stagedetail")
    Observable<BaseBeanRsp<FQBillDetailsRsp>> getStageDetail(@Query("bill_id") String bill_id);

    /**
     * Repays by bank card
     */
    @FormUrlEncoded
    @POST("api/bill/repay")
    Observable<BaseBeanRsp<String>> repaymentPay(@FieldMap Map<String, String> map);

    /**
     * Submits a transfer voucher
     */
    @FormUrlEncoded
    @POST("api/bill/voucher")
    Observable<BaseBeanRsp<String>> publishVoucher(@FieldMap Map<String, String> map);

    /**
     * Company bills
     */
    @GET("api/bill/company")
    Observable<BaseBeanRsp<EnterpriseBillRsp>> getCompanyBill();

    /**
     * Payee details for company transfers
     */
    @GET("api/bill/companyinfo")
    Observable<BaseBeanRsp<EnterpriseBillRsp>> getCompanyInfo();

    //==============================Invoices=========================================

    /**
     * Invoice titles
     */
    @FormUrlEncoded
    @POST("api/invoice/list")
    Observable<BaseBeanRsp<CommonInfo<List<DrawBillRsp>>>> getInvoiceList(@FieldMap Map<String, String> map);

    /**
     * Adds or edits an invoice title (edits when id is given)
     */
    @FormUrlEncoded
    @POST("api/invoice/save")
    Observable<BaseBeanRsp<String>> sendInvoice(@FieldMap Map<String, String> map);

    /**
     * Deletes an invoice title
     */
    @FormUrlEncoded
    @POST("api/invoice/del")
    Observable<BaseBeanRsp<String>> invoiceDel(@Field("id") String id);

    /**
     * An order's invoice details
     */
    @GET("api/invoice/detail")
    Observable<BaseBeanRsp<DrawBillDetailsRsp>> getOrderInvoice(@Query("order_id") String order_id);

    /**
     * Applies for an invoice
     */
    @FormUrlEncoded
    @POST("api/invoice/apply")
    Observable<BaseBeanRsp<String>> commitOrderInvoice(@Field("order_id") String order_id, @Field("invoice_id") String invoice_id,
                                                       @Field("address_id") String address_id, @Field("type") int type);

    //==============================Verification=====================================

    /**
     * Company verification material: type 1 business licence, 2 legal person, 3 power of attorney /
     * other material
     */
    @GET("api/auth/company")
    Observable<BaseBeanRsp<EnterPriseTypeAuthRsp>> getCompanyInfo(@Query("type") String type);

    /**
     * Company verification state
     */
    @GET("api/auth/enterprisestatus")
    Observable<BaseBeanRsp<EnterpriseAuthRsp>> getEnterpriseStatus();

    /**
     * Submits the business licence
     */
    @FormUrlEncoded
    @POST("api/auth/businesslicense")
    Observable<BaseBeanRsp<String>> commitBusinesslicense(@FieldMap Map<String, String> map);

    /**
     * Submits the power of attorney / other material
     */
    @FormUrlEncoded
    @POST("api/auth/entrust")
    Observable<BaseBeanRsp<String>> commitEntrust(@FieldMap Map<String, String> map);

    /**
     * Submits the legal person's material
     */
    @FormUrlEncoded
    @POST("api/auth/law")
    Observable<BaseBeanRsp<String>> commitLaw(@FieldMap Map<String, String> map);

    /**
     * Submits the company account: card number, bank branch
     */
    @FormUrlEncoded
    @POST("api/auth/companyaccount")
    Observable<BaseBeanRsp<String>> commiBanknumber(@Field("banknumber") String banknumber, @Field("bankbranch") String bankbranch);

    /**
     * Other asset verification material
     */
    @GET("api/auth/other")
    Observable<BaseBeanRsp<OtherRsp>> getOtherauth();

    /**
     * Submits other asset verification
     */
    @FormUrlEncoded
    @POST("api/auth/addother")
    Observable<BaseBeanRsp<String>> addOtherauth(@FieldMap Map<String, String> map);

    /**
     * Order number and signature for ID card recognition
     */
    @GET("api/auth/idascorder")
    Observable<BaseBeanRsp<PersonWxRsp>> getIdascOrderid();

    /**
     * Face check signature
     */
    @GET("api/auth/faceid")
    Observable<BaseBeanRsp<PersonWxRsp>> getFaceId(@Query("orderNo") String orderNo);

    /**
     * Submits the face check result
     */
    @FormUrlEncoded
    @POST("api/auth/idasc")
    Observable<BaseBeanRsp<String>> commitAccIdasc(@Field("orderNo") String orderNo, @Field("agreementNo") String agreementNo);

    /**
     * Agrees to the personal verification agreement (isprotocol is set to the value; "1" agrees)
     */
    @FormUrlEncoded
    @POST("api/auth/protocol")
    Observable<BaseBeanRsp<String>> commitProtocol(@Field("isprotocol") String isprotocol);

    //==============================Bid projects=====================================

    /**
     * Project categories
     */
    @GET("api/project/category")
    Observable<BaseBeanRsp<List<ProjectCategoryRsp>>> getProjectCategoryList();

    /**
     * Projects
     */
    @FormUrlEncoded
    @POST("api/project/list")
    Observable<BaseBeanRsp<List<ProjectRsp>>> getProjectList(@FieldMap Map<String, String> map);

    /**
     * Project details
     */
    @GET("api/project/detail")
    Observable<BaseBeanRsp<ProjectRsp>> getProjectDetails(@Query("id") String id);

    //==============================Warehouses=======================================

    /**
     * Warehouse data (c_type, is_getname, is_addall)
     */
    @FormUrlEncoded
    @POST("api/stock/depotdata")
    Observable<BaseBeanRsp<ProjectmanagementRsp>> getDepotListData(@FieldMap Map<String, String> map);

    /**
     * Warehouse list (the new warehouse screen)
     */
    @GET("api/stock/depotlist")
    Observable<BaseBeanRsp<List<ProjectmanagementRsp>>> getDepotList();

    /**
     * Adds a warehouse
     */
    @FormUrlEncoded
    @POST("api/stock/adddepot")
    Observable<BaseBeanRsp<String>> commitDepot(@FieldMap Map<String, String> map);

    /**
     * Edits a warehouse (deid)
     */
    @FormUrlEncoded
    @POST("api/stock/editdepot")
    Observable<BaseBeanRsp<String>> commiEditDepot(@FieldMap Map<String, String> map);

    /**
     * Deletes warehouses; deid may be several, comma-separated
     */
    @FormUrlEncoded
    @POST("api/stock/deldepot")
    Observable<BaseBeanRsp<String>> delPostData(@Field("deid") String deid);

    /**
     * Goods in a warehouse (deid, c_type, s_type, s_title, c_order, c_sort, is_getname)
     */
    @FormUrlEncoded
    @POST("api/stock/goodslist")
    Observable<BaseBeanRsp<List<GoodsRsp>>> getGoodsList(@FieldMap Map<String, String> map);

    /**
     * A goods' stock / daily use curve
     */
    @FormUrlEncoded
    @POST("api/stock/goodsdetail")
    Observable<BaseBeanRsp<GoodsDetailsRsp>> getGoodsDetailsList(@FieldMap Map<String, String> map);

    /**
     * Adds goods
     */
    @FormUrlEncoded
    @POST("api/stock/addgoods")
    Observable<BaseBeanRsp<String>> commitAddGoods(@FieldMap Map<String, String> map);

    /**
     * Edits goods (goodsid)
     */
    @FormUrlEncoded
    @POST("api/stock/editgoods")
    Observable<BaseBeanRsp<String>> commitEditGoods(@FieldMap Map<String, String> map);

    /**
     * Deletes goods; goodsid may be several, comma-separated
     */
    @FormUrlEncoded
    @POST("api/stock/delgoods")
    Observable<BaseBeanRsp<String>> delGoodsData(@Field("goodsid") String goodsid);

    /**
     * Submits stock in/out; data is a JSON array (id, number), type is the tab
     */
    @FormUrlEncoded
    @POST("api/stock/goodsstore")
    Observable<BaseBeanRsp<GoodsRsp>> commitGoodsStoreData(@Field("data") String data, @Field("type") String type);

    /**
     * Invitation for binding a keeper
     */
    @GET("api/stock/invite")
    Observable<BaseBeanRsp<ProjectmanagementRsp>> getInviteData();

    /**
     * Keepers
     */
    @GET("api/stock/managelist")
    Observable<BaseBeanRsp<List<WarehouseRsp>>> getManageListData();

    /**
     * Removes a keeper
     */
    @FormUrlEncoded
    @POST("api/stock/delmanage")
    Observable<BaseBeanRsp<String>> romveManageData(@Field("manageid") String manageid);

    /**
     * Warehouse notices
     */
    @GET("api/stock/messagelist")
    Observable<BaseBeanRsp<ProjectMessageRsp>> getMessageList();

    /**
     * Handles a warehouse notice; ctype is the action
     */
    @FormUrlEncoded
    @POST("api/stock/messageoperate")
    Observable<BaseBeanRsp<String>> commitMessageOperation(@Field("id") String id, @Field("ctype") String ctype);

    /**
     * Supply warehouses
     */
    @GET("api/stock/supplylist")
    Observable<BaseBeanRsp<List<ProjectMessageRsp.ListBean>>> getSupplylistData();
}
