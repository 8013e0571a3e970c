/*
 * Holds the app's server addresses: each endpoint field joins a host from HostConfig to a fixed
 * path when the class is initialized, and a few plain fields hold defaults such as timeouts, page
 * size and separators. Initializers run top to bottom the first time ApiUrls is touched, so each
 * host getter is called once and every later URL reuses that result; a host change made through
 * HostConfig afterwards does not reach these fields. The initializers call methods, so none of the
 * strings are compile-time constants and other classes read them at run time rather than inlining
 * them. Most endpoints are final, while the public static non-final fields can be reassigned by
 * any code, and every later reader sees the new value.
 */
package com.oblalix.jjk.api;

/**
 * Has only static fields and no methods, so it works as a namespace and no instance is ever
 * needed.
 */
public class ApiUrls {

    //主域名
    public static final String baseHost = HostConfig.getBaseHost();

    /**
     * Like baseHost, read from HostConfig once during class initialization; because the field is
     * final, every later read returns that first result.
     */
    public static final String secondaryHost = HostConfig.getSecondaryHost();

    /**
     * Resolved in declaration order after baseHost and secondaryHost; if the HostConfig getter
     * depends on state set up at run time, that state must exist before ApiUrls is first loaded.
     */
    public static final String cdnHost = HostConfig.getCdnHost();

    /**
     * Last of the four host fields; all four stay fixed once the class is loaded because each is
     * final.
     */
    public static final String staticHost = HostConfig.getStaticHost();

    //我的预约详情页地址，后接token
    public static String myBooksDetailsUrl = HostConfig.getWebBaseUrl() + "zzaClient/loadMyBooksDetails.html?token=";

    /**
     * Built from HostConfig.getWebBaseUrl() rather than baseHost and joined with no separator, so
     * that base has to end with a slash for the result to be a well-formed address.
     */
    public static final String checkAllChipsUrl = HostConfig.getWebBaseUrl() + "zzaClient/toCheckAllTheChips.html";

    //与checkAllChipsUrl相同
    public static final String checkAllChipsPage = checkAllChipsUrl;

    //接口基础参数
    public static int connectTimeout = 10 * 1000;
    /**
     * 60 * 1000 gives 60000, six times connectTimeout; these four ints are not final, so a
     * reassignment changes the value for any code that reads them afterwards.
     */
    public static int readTimeout = 60 * 1000;
    /**
     * 20 * 1000 gives 20000, which lies between the connect and read values.
     */
    public static int writeTimeout = 20 * 1000;
    /**
     * Equal to connectTimeout at 10000.
     */
    public static int requestTimeout = 10 * 1000;


    /**
     * Defaults to 20 items per page; the field is mutable, so changing it alters the value for
     * every later reader.
     */
    public static int pageSize = 20;
    /**
     * A plain literal not derived from any host, so it stays the same whichever environment
     * HostConfig selects.
     */
    public static String appPackageName = "com.oblalix.jjk";
    /*
     * 分号分隔符
     * */
    public static String semicolonSeparator = ";";
    /*
     * 逗号分隔符
     * */
    public static String commaSeparator = ",";
    /**
     * Hard-coded absolute address over plain http and independent of HostConfig, unlike the
     * endpoints built from baseHost; switching hosts leaves it unchanged.
     */
    public static String agreementUrl = "http://www.healthapp.example/App/gsjs.html";
    /*
     * 许可协议地址
     * */
    public static String licenseAgreementUrl = "http://www.healthapp.example/App/xkxy.html";
    /*
     * 医疗账号页面
     * */
    public static String medicalAccountUrl = baseHost + "/api-rest/jjk7.0/medical-account.html";

    /**
     * kindZero, kindOne and kindTwo hold 0, 1 and 2 as mutable ints, so code comparing against
     * them sees any reassignment.
     */
    public static int kindZero = 0;
    public static int kindOne = 1;
    public static int kindTwo = 2;
    /**
     * Literal key string; code that reads and writes through this field uses one spelling for the
     * key.
     */
    public static String infoKey = "info";
    /**
     * Holds 60 and is not final.
     */
    public static int expiryMinutes = 60;

    //获取IM的token
    public static final String imTokenUrl = baseHost + "/api-rest/account/im/token";
    //检测版本的接口
    public static final String versionCheckUrl = baseHost + "/api-rest/version/check";


    //消息中心
    public static final String messageCenterUrl = baseHost + "/api-rest/v6/message/center";

    //get-tap
    public static final String tapGetUrl = baseHost + "/api-rest/tap/get";

    //数据上传
    public static final String dataUploadUrl = baseHost + "/api-rest/service/data/upload";

    //修改用户信息
    public static final String changeUserInfoUrl = baseHost + "/api-rest/account/changeUserInfo";
    //用户属性
    public static final String userPropertyUrl = baseHost + "/api-rest/account/userProperty";
    /**
     * Each endpoint from here on is baseHost followed by a path that begins with a slash, so
     * baseHost must carry no trailing slash or the joined URL gets a double slash.
     */
    public static final String userGensUrl = baseHost + "/api-rest/gens/getusergens";
    /**
     * Same baseHost plus path pattern, under the /doctor prefix.
     */
    public static final String doctorSubModuleUrl = baseHost + "/api-rest/doctor/subModule";
    /**
     * Shares the /hospital/weiyi prefix with weiyiHospitalDetailUrl further down; the two differ
     * only in the final segments.
     */
    public static final String weiyiHospitalUrl = baseHost + "/api-rest/hospital/weiyi/url";
    //获取验证码
    public static final String vcodeUrl = baseHost + "/api-rest/account/vcode";
    //获取图片验证码
    public static final String captchaCreateUrl = baseHost + "/api-rest/code/captcha/create";
    /**
     * Uses the plural /reports prefix, like reportsUpdateNewFlagUrl near the end of the class.
     */
    public static final String reportsWithTimeUrl = baseHost + "/api-rest/reports/withtime";
    //所有家人的报告列表
    public static final String allFamilyReportsUrl = baseHost + "/api-rest/v6/allfamilyreports";
    /**
     * Ends in a slash, so a caller appends the next path segment directly; for example appending
     * 42 gives baseHost + "/api-rest/definedreport/get/42", and adding its own leading slash would
     * produce a double slash.
     */
    public static final String definedReportGetUrl = baseHost + "/api-rest/definedreport/get/";
    /**
     * Plain path with no trailing slash or query marker.
     */
    public static final String notificationInitUrl = baseHost + "/api-rest/notification/init";
    /**
     * Under the /account prefix together with the other user-scoped endpoints such as
     * changeUserInfoUrl and userPropertyUrl.
     */
    public static final String accountDoctorsUrl = baseHost + "/api-rest/account/doctors";
    //根据融云id获取
    public static final String rongyunIdLookupUrl = baseHost + "/api-rest/service/getbyRongyunId";
    //获取群组的信息
    public static final String rongyunGroupUrl = baseHost + "/api-rest/service/getRongyunGroupByGroupId";
    //获取首页产品的列表
    public static final String productIndexUrl = baseHost + "/api-rest/product/v7.0/index";
    //获取单个产品信息
    public static final String productV9OneUrl = baseHost + "/api-rest/product/v9/one";
    //优惠券分类列表
    public static final String couponClassifyUrl = baseHost + "/api-rest/coupon/classifyList";
    //订单创建接口
    public static final String orderCreateUrl = baseHost + "/api-rest/order/v9/create";
    //支付订单
    public static final String payOrderUrl = baseHost + "/api-rest/newpayment/v6/payOrder";
    //订单的详情
    public static final String orderDetailUrl = baseHost + "/api-rest/order/v9/detail";
    //订单申请退款
    public static final String orderRefundUrl = baseHost + "/api-rest/m/order/refund/";
    //订单列表
    public static final String orderListUrl = baseHost + "/api-rest/m/order/orderList";
    //上传头像的接口
    public static final String uploadHeadImgUrl = baseHost + "/api-rest/uploadheadimg";
    //创建一个优惠券
    public static final String couponCreateUrl = baseHost + "/api-rest/coupon/v9/create?";
    /**
     * Like uploadHeadImgUrl above, a top-level /api-rest path with no module segment between
     * /api-rest and the action.
     */
    public static final String bindFamilyImgUrl = baseHost + "/api-rest/bindfamilyimg";
    //解绑身份
    public static final String identityUnbindUrl = baseHost + "/api-rest/account/identity/unbind";
    //删除对应的图片接口
    public static final String reportPicDeleteUrl = baseHost + "/api-rest/reportpic/delete";
    //添加自定义的报告信息
    public static final String definedReportAddUrl = baseHost + "/api-rest/definedreport/add";
    //绑定身份
    public static final String identityBindUrl = baseHost + "/api-rest/account/identity/bind";
    /**
     * The version segment is written v5_2 with an underscore, unlike the dotted v7.0 or plain v9
     * segments elsewhere, so it has to be kept exactly as written.
     */
    public static final String importFlagUrl = baseHost + "/api-rest/v5_2/importflag";
    //服务列表
    public static final String getServiceUrl = baseHost + "/api-rest/config/getService";
    //获取标签列表
    public static final String tagGetUrl = baseHost + "/api-rest/tag/get";

    //获取用户的异常项
    public static final String userAbnormalItemUrl = baseHost + "/api-rest/report/getuserabnormalitem";
    //快速登录
    public static final String fastLoginUrl = baseHost + "/api-rest/account/fastlogin";
    //获取分享的内容
    public static final String getShareUrl = baseHost + "/api-rest/share/getshare";
    /**
     * Has the same path as gensBindInfoUrlAlt just below.
     */
    public static final String gensBindInfoUrl = baseHost + "/api-rest/gens/getgensbindinfo";

    /**
     * Same content as gensBindInfoUrl, but each concatenation runs separately at class init, so
     * the two are equal by equals() and are distinct String objects, which matters only for an
     * identity comparison with ==.
     */
    public static final String gensBindInfoUrlAlt = baseHost + "/api-rest/gens/getgensbindinfo";

    //通过邮箱获取报告
    public static final String reportByEmailUrl = baseHost + "/api-rest/gens/getreportbyemail";

    /**
     * Part of the /gens group together with gensBindInfoUrl, reportByEmailUrl and
     * gensConfirmBindUrl.
     */
    public static final String gensVerifyCodeUrl = baseHost + "/api-rest/gens/verifycode";

    //确认绑定
    public static final String gensConfirmBindUrl = baseHost + "/api-rest/gens/confirmbind";

    //物流列表
    public static final String logisticsListUrl = baseHost + "/api-rest/logistics/list";

    //全部的服务
    public static final String allServiceUrl = baseHost + "/api-rest/config/getAllService";

    //更新状态信息
    public static final String gensUpdateStatusUrl = baseHost + "/api-rest/gens/updatestatusinfo";

    //获取收货地址列表
    public static final String addressGetUrl = baseHost + "/api-rest/account/address/get";
    //创建收货地址列表
    public static final String addressCreateUrl = baseHost + "/api-rest/account/address/create";
    //删除收货地址列表
    public static final String addressDeleteUrl = baseHost + "/api-rest/account/address/delete";
    //更新收货地址列表
    public static final String addressUpdateUrl = baseHost + "/api-rest/account/address/update";

    //手动添加一次血压
    public static final String bloodPressureAddUrl = baseHost + "/api-rest/service/xueya/add";
    //手动添加一次血糖
    public static final String bloodSugarAddUrl = baseHost + "/api-rest/service/xuetang/add";
    //获取所有的血压
    public static final String bloodPressureAllUrl = baseHost + "/api-rest/service/xueya/getall";
    //获取所有的血糖
    public static final String bloodSugarAllUrl = baseHost + "/api-rest/service/xuetang/getall";

    //获取血压报告
    public static final String bloodPressureSummaryUrl = baseHost + "/api-rest/service/xueya/getsummary";
    //获取血糖报告
    public static final String bloodSugarSummaryUrl = baseHost + "/api-rest/service/xuetang/getsummary";
    //添加到购物车
    public static final String cartAddUrl = baseHost + "/api-rest/cart/v9/add";

    //批量添加到购物车
    public static final String cartAddPatchUrl = baseHost + "/api-rest/cart/v9/add/patch";

    //推荐
    public static final String reviewRecommendUrl = baseHost + "/api-rest/review/recommend";

    //获取最新数据分析
    public static final String dataPowerNewestUrl = baseHost + "/api-rest/service/dataPower/newest";

    //数据分析列表
    public static final String dataPowerListUrl = baseHost + "/api-rest/service/dataPower/list";
    //拉取购物车的列表
    public static final String cartListUrl = baseHost + "/api-rest/cart/v9/list";
    //删除购物车中的一项商品
    public static final String cartDeleteUrl = baseHost + "/api-rest/cart/v9/del";

    //问诊界面首页接口
    public static final String doctorIndexUrl = baseHost + "/api-rest/doctor/v9/index";
    //健康课堂列表
    public static final String healthLectureListUrl = baseHost + "/api-rest/service/healthLectureList";

    //健康课堂
    public static final String healthLectureUrl = baseHost + "/api-rest/service/healthLecture";
    //异常数据跟踪
    public static final String abnormalityTracedUrl = baseHost + "/api-rest/abnormality/traced";
    //检查小米授权
    public static final String xiaomiAuthCheckUrl = baseHost + "/api-rest/service/checkXiaoMiAuth";
    /**
     * 解绑小米
     */
    public static final String xiaomiUnbindUrl = baseHost + "/api-rest/service/xiaomi/unbind";

    /**
     * A v7 doctor list, separate from meiyinDoctorListUrl, which uses the same /doctor/v7 prefix
     * just below.
     */
    public static final String doctorListUrl = baseHost + "/api-rest/doctor/v7/list";

    //医生列表
    public static final String meiyinDoctorListUrl = baseHost + "/api-rest/doctor/v7/meiyinDoctorList";

    //查询群成员的排行
    public static final String groupMemberRankUrl = baseHost + "/api-rest/service/groupMemberRank";

    //群组平均步数排行
    public static final String groupAverageStepRankUrl = baseHost + "/api-rest/service/groupAverageStepRank";

    /**
     * 活动调查问卷保存
     */
    public static final String activityQuestionSaveUrl = baseHost + "/api-rest/service/save/activity/question";

    /**
     * 体检预约城市列表接口
     */
    public static final String bookCityListUrl = baseHost + "/api-rest/tijian/book/cityList";

    /**
     * 体检预约列表
     */
    public static final String bookListUrl = baseHost + "/api-rest/tijian/book/bookList";

    /**
     * 体检预约详情
     */
    public static final String bookDetailUrl = baseHost + "/api-rest/tijian/book/bookDetail";

    /**
     * 体检预约父母推荐
     */
    public static final String bookParentsRecommendUrl = baseHost + "/api-rest/tijian/book/parentsRecommend";

    /**
     * 取消体检预约
     */
    public static final String bookCancelUrl = baseHost + "/api-rest/tijian/book/cancel";


    /**
     * 根据体检号和姓名查询体检人
     */
    public static final String bookPersonBySglcheckUrl = baseHost + "/api-rest/tijian/book/getPersonBySglcheckIdName";

    /**
     * 根据手机号和身份证号查询体检人
     */
    public static final String bookPersonByPhoneUrl = baseHost + "/api-rest/tijian/book/getPersonByPhoneIdCardV2";

    /**
     * 填写体检人信息
     */
    public static final String bookWritePersonUrl = baseHost + "/api-rest/tijian/book/writePersonInfo";

    /**
     * 填写团体信息
     */
    public static final String bookWriteGroupUrl = baseHost + "/api-rest/tijian/book/writeGroup";

    /**
     * 保存体检预约
     */
    public static final String bookSaveUrl = baseHost + "/api-rest/tijian/book/save";

    /**
     * 查询门店信息
     */
    public static final String bookBranchInfoUrl = baseHost + "/api-rest/tijian/book/getBranchInfo";

    /**
     * 单位列表
     */
    public static final String bookUnitListUrl = baseHost + "/api-rest/tijian/book/unitList";

    /**
     * 用户推荐
     */
    public static final String bookUserRecommendUrl = baseHost + "/api-rest/tijian/book/userRecommend";


    /**
     * 选择项拉取
     */
    public static final String bookCjOptionUrl = baseHost + "/api-rest/v6/tijian/book/cjOption";

    /**
     * 重新预约
     */
    public static final String bookChangeUrl = baseHost + "/api-rest/tijian/book/change";

    /**
     * 按距离排序获取科室列表
     */
    public static final String bookDeptByDistanceUrl = baseHost + "/api-rest/tijian/book/getDeptListSortByDistance";

    /**
     * 健康计划列表
     */
    public static final String healthPlanListUrl = baseHost + "/api-rest/doctor/listHealthPlan";

    /**
     * 消息类型
     */
    public static final String messageTypeUrl = baseHost + "/api-rest/v6/message/type";

    /**
     * 商品列表
     */
    public static final String productListUrl = baseHost + "/api-rest/product/v9/list";

    /**
     * 医院列表
     */
    public static final String hospitalListUrl = baseHost + "/api-rest/hospital/list/hospitals";

    /**
     * 城市列表
     */
    public static final String hospitalCityListUrl = baseHost + "/api-rest/hospital/list/citys";

    /**
     * 科室列表
     */
    public static final String hospitalDepartmentListUrl = baseHost + "/api-rest/hospital/list/departments";

    /**
     * 按医院或科室查询列表
     */
    public static final String hospitalOrDeptListUrl = baseHost + "/api-rest/hospital/listByHospitalOrDepartment";

    /**
     * 挂号保存
     */
    public static final String hospitalRegistSaveUrl = baseHost + "/api-rest/hospital/regist/save";

    /**
     * 增加陪诊单
     */
    public static final String companionDiagnosticsAddUrl = baseHost + "/api-rest/doctor/v9/companionDiagnostics/add";

    /**
     * 挂号服务记录
     */
    public static final String hospitalRegistersUrl = baseHost + "/api-rest/hospital/list/registers";

    /**
     * 医院详情链接
     */
    public static final String weiyiHospitalDetailUrl = baseHost + "/api-rest/hospital/weiyi/detail/url";

    /**
     * 手术预约列表
     */
    public static final String surgicalAppointmentListUrl = baseHost + "/api-rest/doctor/v9/surgicalAppointment/list";

    /**
     * 陪诊服务列表
     */
    public static final String companionDiagnosticsListUrl = baseHost + "/api-rest/doctor/v9/companionDiagnostics/list";

    /**
     * 转诊服务列表
     */
    public static final String transformDiagnosticsListUrl = baseHost + "/api-rest/doctor/v9/transformDiagnostics/list";

    /**
     * 计步
     */
    public static final String personStepUrl = baseHost + "/api-rest/doctor/v9/activity/personStep";

    /**
     * 报告列表
     */
    public static final String yikangReportListUrl = baseHost + "/api-rest/yikangReport/list";

    /**
     * 新建报告
     */
    public static final String yikangReportAddUrl = baseHost + "/api-rest/yikangReport/add";

    /**
     * 报告导入
     */
    public static final String meiyinImportReportUrl = baseHost + "/api-rest/meiyin/importMeiyinReport";

    /**
     * 轮播图
     */
    public static final String carouselFigureUrl = baseHost + "/api-rest/doctor/v9/carouselFigure";

    /**
     * 切换设备
     */
    public static final String switchDeviceUrl = baseHost + "/api-rest/service/switchDevice";

    /**
     * 活动首页
     */
    public static final String activityHomePageUrl = baseHost + "/api-rest/service/activityHomePage";

    /**
     * 个人排行榜单
     */
    public static final String personalRankListUrl = baseHost + "/api-rest/service/personalRankList";

    /**
     * 团体排行榜单
     */
    public static final String groupRankingListUrl = baseHost + "/api-rest/service/groupRankingList";

    /**
     * 人数参与比例
     */
    public static final String attendPercentListUrl = baseHost + "/api-rest/service/attendPercentListByGroup";

    /**
     * 平均步数列表
     */
    public static final String avgStepNumberListUrl = baseHost + "/api-rest/service/avgStepNumberListByGroup";

    /**
     * 点赞
     */
    public static final String activityLikeUrl = baseHost + "/api-rest/activity/like";

    /**
     * 活动列表
     */
    public static final String activityListUrl = baseHost + "/api-rest/service/activityList";

    /**
     * 首页分组
     */
    public static final String homePageGroupUrl = baseHost + "/api-rest/service/homePageGroup";


    /**
     * 资讯列表
     */
    public static final String informationRecordListUrl = baseHost + "/api-rest/informationRecord/v7/list";

    /**
     * 查询条件列表
     */
    public static final String productSearchConditionUrl = baseHost + "/api-rest/product/v7.0/searchCondition";


    /**
     * 头条列表接口
     */
    public static final String toplineListUrl = baseHost + "/api-rest/informationRecord/topline/list";

    /**
     * One of three doctor index endpoints, alongside doctorIndexUrl on v9 and doctorIndexV72Url on
     * v7.2; the fields differ only in that version segment.
     */
    public static final String doctorIndexV70Url = baseHost + "/api-rest/doctor/v7.0/index";

    /**
     * 优质推荐医生
     */
    public static final String qualityRecommendUrl = baseHost + "/api-rest/doctor/qualityRecommend";

    /**
     * 优惠券列表
     */
    public static final String couponListUrl = baseHost + "/api-rest/coupon/v9/list";

    /**
     * 领取优惠券
     */
    public static final String couponTakeUrl = baseHost + "/api-rest/coupon/take";

    /**
     * 健康管理相关产品
     */
    public static final String healthManageProductUrl = baseHost + "/api-rest/product/healthManageProduct";

    /**
     * 上报健康课堂播放次数
     */
    public static final String healthLecturePlayCountUrl = baseHost + "/api-rest/service/addHealthLecturePlayCount";

    /**
     * 查询用户角色
     */
    public static final String userRoleUrl = baseHost + "/api-rest/account/userRole";

    /**
     * 查询炸弹页信息
     */
    public static final String bombManageInfoUrl = baseHost + "/api-rest/account/bombManageInfo";

    /**
     * 查询openApp跳转目标
     */
    public static final String openAppInfoUrl = baseHost + "/api-rest/openApp/info";

    /**
     * 判断是否已存在
     */
    public static final String commonExistUrl = baseHost + "/api-rest/common/exist";

    /**
     * 查询跳转链接
     */
    public static final String commonUrl = baseHost + "/api-rest/common/url";

    /**
     * 最优订单金额计算
     */
    public static final String optimalReduceCalculateUrl = baseHost + "/api-rest/order/v9/optimalReduceCalculate";

    /**
     * 可用优惠券列表
     */
    public static final String couponAvailableSelectedUrl = baseHost + "/api-rest/coupon/availableSelected";

    /**
     * 选中优惠券后计算优惠金额
     */
    public static final String reduceCalculateUrl = baseHost + "/api-rest/order/v9/reduceCalculate";

    /**
     * 所有客服电话
     */
    public static final String customerServicePhoneUrl = baseHost + "/api-rest/product/customerServicePhone";

    /**
     * 获取分享链接
     */
    public static final String shareLinkUrl = baseHost + "/api-rest/common/shareLink";

    /**
     * 资讯专栏
     */
    public static final String informationColumnUrl = baseHost + "/api-rest/informationRecord/column";

    /**
     * 获取好大夫首页访问地址
     */
    public static final String haodfHomePageUrl = baseHost + "/api-rest/haodf/homePageUrl";

    /**
     * 获取好大夫咨询列表访问地址
     */
    public static final String haodfInquiryListUrl = baseHost + "/api-rest/haodf/inquiry/list";

    /**
     * 获取好大夫跳转地址
     */
    public static final String haodfJumpUrl = baseHost + "/api-rest/haodf/jumpUrl";

    /**
     * Sits under /m/order with orderRefundUrl and orderListUrl, not under the /order/v9 prefix
     * that create and detail use.
     */
    public static final String orderCancelUrl = baseHost + "/api-rest/m/order/cancel";

    /**
     * Uses the same /informationRecord prefix as the list, topline and column endpoints.
     */
    public static final String informationDetailUrl = baseHost + "/api-rest/informationRecord/detailInfo";

    /**
     * Under /account/reportImport, a different path from vcodeUrl, which sits directly under
     * /account.
     */
    public static final String reportImportVcodeVerifyUrl = baseHost + "/api-rest/account/reportImport/vcode/verify";

    //更新报告新标识
    public static final String reportsUpdateNewFlagUrl = baseHost + "/api-rest/reports/updateNewFlag";

    //客服IM相关
    public static final String customerServiceImTokenUrl = baseHost + "/api-rest/account/customerService/im/token";

    /**
     * Shares the /account/customerService prefix with customerServiceImTokenUrl just above.
     */
    public static final String customerServiceChatListUrl = baseHost + "/api-rest/account/customerService/chatList";

    /**
     * Sibling of haodfJumpUrl under /haodf, with its own final segment jumpUrlForMessage.
     */
    public static final String haodfMessageJumpUrl = baseHost + "/api-rest/haodf/jumpUrlForMessage";

    /**
     * Joins the /tijian/book group that the booking endpoints above also use.
     */
    public static final String bookRemindersUrl = baseHost + "/api-rest/tijian/book/bookReminders";

    /**
     * Path sits under /account.
     */
    public static final String dingxiangVerifyUrl = baseHost + "/api-rest/account/dingxiang/verify";

    /**
     * Uses /customService, spelled differently from the /account/customerService prefix a few
     * fields above, so the two prefixes cannot be merged by editing just one of them.
     */
    public static final String customServiceAutoReplyUrl = baseHost + "/api-rest/customService/autoReply";

    /**
     * Unlike orderRefundUrl, this v2 path has no trailing slash and is complete as written, while
     * the older field expects a segment appended after its final slash.
     */
    public static final String orderRefundV2Url = baseHost + "/api-rest/m/order/v2/refund";

    /**
     * Also under the /m/order prefix, next to the v2 refund endpoint.
     */
    public static final String refundFailReasonUrl = baseHost + "/api-rest/m/order/refundFailReason";

    /**
     * Uses the singular /report prefix, which differs from the plural /reports used by
     * reportsWithTimeUrl and reportsUpdateNewFlagUrl.
     */
    public static final String reportExportUrl = baseHost + "/api-rest/report/export";

    /**
     * Under /order/v9 together with create, detail and the two calculate endpoints.
     */
    public static final String appointmentCodeUrl = baseHost + "/api-rest/order/v9/appointmentCode";

    /**
     * First of four timing activity fields: the list here, the product under /product, and the
     * remind add and delete endpoints under /timingActivityRemind.
     */
    public static final String timingActivityListUrl = baseHost + "/api-rest/timingActivity/list";

    /**
     * Placed under /product rather than /timingActivity, so it follows the product prefix.
     */
    public static final String timingActivityProductUrl = baseHost + "/api-rest/product/timingActivityProduct";

    /**
     * The add and delete remind endpoints differ only in their last segment.
     */
    public static final String timingActivityRemindAddUrl = baseHost + "/api-rest/timingActivityRemind/add";

    /**
     * Counterpart of the add endpoint just above.
     */
    public static final String timingActivityRemindDeleteUrl = baseHost + "/api-rest/timingActivityRemind/delete";

    /**
     * Another /order/v9 endpoint, alongside create and the calculate endpoints.
     */
    public static final String productCountCheckUrl = baseHost + "/api-rest/order/v9/productCountCheck";

    /**
     * The v7.2 counterpart of doctorIndexV70Url, using a dotted version segment.
     */
    public static final String doctorIndexV72Url = baseHost + "/api-rest/doctor/v7.2/index";

    /**
     * Nested path under /special/column/item.
     */
    public static final String specialColumnContentUrl = baseHost + "/api-rest/special/column/item/content";

    /**
     * Points at an .html page under /api-rest rather than a REST action, as medicalAccountUrl does
     * with its jjk7.0 page.
     */
    public static final String healthDetailUrl = baseHost + "/api-rest/jjk6.0/health_detail.html";

    /**
     * First of six fields under /appoint/registration, a different prefix from the
     * /hospital/regist path used by hospitalRegistSaveUrl.
     */
    public static final String registrationCancelBookUrl = baseHost + "/api-rest/appoint/registration/cancellationOfBook";

    /**
     * Same /appoint/registration prefix; only the final segment changes.
     */
    public static final String registrationUpdateBookTimeUrl = baseHost + "/api-rest/appoint/registration/updateBookTime";

    /**
     * Same registration prefix, final segment createCode.
     */
    public static final String registrationCreateCodeUrl = baseHost + "/api-rest/appoint/registration/createCode";

    /**
     * Same registration prefix, final segment bookServer.
     */
    public static final String registrationBookServerUrl = baseHost + "/api-rest/appoint/registration/bookServer";

    /**
     * Same registration prefix, final segment checkHospital.
     */
    public static final String registrationCheckHospitalUrl = baseHost + "/api-rest/appoint/registration/checkHospital";

    /**
     * Last of the six registration fields.
     */
    public static final String registrationBookNumUrl = baseHost + "/api-rest/appoint/registration/bookNum";

    /**
     * Written v721 with no dots, unlike the v7.0 segment in productIndexUrl, so the spelling has
     * to match that path exactly.
     */
    public static final String productIndexV721Url = baseHost + "/api-rest/product/v721/index";

    /**
     * Under /product with no version segment.
     */
    public static final String columnProductUrl = baseHost + "/api-rest/product/columnProduct";

    /**
     * Under the /floatWindow prefix; the path names a lookup by type.
     */
    public static final String floatWindowByTypeUrl = baseHost + "/api-rest/floatWindow/getByType";
}
